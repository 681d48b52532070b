/*
 * Plain data for one recommended app: package name, cached image paths, titles and texts in a
 * default and a Chinese form, plus type codes. location is a bit set where 1 means icon and 2
 * means banner, so the default 3 has both; isBanner and hasIcon test those bits.
 */
package com.galreria.framework.apprec;

public class AppInfo {
    public String pkName;
    public String iconPath; // 本地缓存路径
    public String bannerPath;
    public String title;
    public String text;
    public String titleCn;
    public String textCn;
    // 点击后要执行的动作 1-打开App
    public int clickAction = 1;
    public int kind = 2;
    // 图片位置 1-icon，2-banner
    public int location = 3;
    // App资源的类型
    public int resType = 0;
    // App类型 0-app，1-壁纸
    public int appType = 0;
    // 版本
    public String version = "1.0.0";
    // 时间
    public String date = "20150923";

    public final boolean isBanner() {
        return (location & 2) != 0;
    }

    public final boolean hasIcon() {
        return (location & 1) != 0;
    }

    /**
     * Builds a multi-line dump framed by separator lines, using CRLF line ends; null fields print
     * as "null".
     */
    @Override
    public String toString() {
        String pkNameInfo = "pkName : " + pkName;
        String versionInfo = "version : " + version + " date = " + date;
        String typeInfo = "resType = " + resType + " appType = " + appType + " location = " + location;
        String iconPathInfo = "iconPath : " + iconPath;
        String bannerPathInfo = "bannerPath : " + bannerPath;
        String titleInfo = "title : " + title;
        String textInfo = "text : " + text;
        String titleCnInfo = "titleCn : " + titleCn;
        String textCnInfo = "textCn : " + textCn;

        String result = "\r\n===============\r\n" + pkNameInfo + "\r\n" +
                versionInfo + "\r\n" + typeInfo + "\r\n" + iconPathInfo + "\r\n" +
                bannerPathInfo + "\r\n" + titleInfo + "\r\n" + textInfo + "\r\n" +
                titleCnInfo + "\r\n" + textCnInfo + "\r\n===============\r\n";

        return result;
    }
}
