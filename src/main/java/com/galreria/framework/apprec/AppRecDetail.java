/*
 * Recommendation entry parsed from the remote config, adding image URLs and readiness flags to
 * AppInfo. The flags start false. ConfigParseTask sets them once an image file exists or was
 * downloaded and decoded. ConfigApplyTask and AppRecManager.getApps read them to decide which
 * entries are shown. toString gives a multi-line CRLF dump of the fields between separator lines.
 */
package com.galreria.framework.apprec;

public final class AppRecDetail extends AppInfo
{
  public String iconUrl;
  public String bannerUrl;
  public boolean iconReady = false;
  public boolean bannerReady = false;

  @Override
  public final String toString()
  {
    String pkNameInfo = "pkName : " + this.pkName;
    String versionInfo = "version : " + this.version + " date = " + this.date;
    String typeInfo = "resType = " + this.resType + " appType = " + this.appType + " location = " + this.location;
    String iconPathInfo = "iconPath : " + this.iconPath;
    String bannerPathInfo = "bannerPath : " + this.bannerPath;
    String iconUrlInfo = "iconUrl : " + this.iconUrl;
    String bannerUrlInfo = "bannerUrl : " + this.bannerUrl;
    String titleInfo = "title : " + this.title;
    String textInfo = "text : " + this.text;
    String titleCnInfo = "titleCn : " + this.titleCn;
    String textCnInfo = "textCn : " + this.textCn;
    return "\r\n===============" + "\r\n" + pkNameInfo + "\r\n" + versionInfo + "\r\n" + typeInfo + "\r\n" + iconPathInfo + "\r\n" + bannerPathInfo + "\r\n" + iconUrlInfo + "\r\n" + bannerUrlInfo + "\r\n" + titleInfo + "\r\n" + textInfo + "\r\n" + titleCnInfo + "\r\n" + textCnInfo + "\r\n" + "===============" + "\r\n";
  }
}
