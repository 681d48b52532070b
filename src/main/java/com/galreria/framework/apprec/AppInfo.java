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
        // Tests the banner bit, so location 3 is both a banner and an icon.
        return (location & 2) != 0;
    }

    public final boolean hasIcon() {
        return (location & 1) != 0;
    }

    @Override
    public String toString() {
        String line1 = "pkName : " + pkName;
        String line2 = "version : " + version + " date = " + date;
        String line3 = "resType = " + resType + " appType = " + appType + " location = " + location;
        String line4 = "iconPath : " + iconPath;
        String line5 = "bannerPath : " + bannerPath;
        String line6 = "title : " + title;
        String line7 = "text : " + text;
        String line8 = "titleCn : " + titleCn;
        String line9 = "textCn : " + textCn;

        // Multi-line CRLF text framed by rule lines. Null fields print as "null".
        String result = "\r\n===============\r\n" + line1 + "\r\n" +
                line2 + "\r\n" + line3 + "\r\n" + line4 + "\r\n" +
                line5 + "\r\n" + line6 + "\r\n" + line7 + "\r\n" +
                line8 + "\r\n" + line9 + "\r\n===============\r\n";

        return result;
    }
}
