/*
 * Parses an app recommendation XML stream into a list of AppRecDetail entries, one per app element
 * with a non-empty pkname. Date and version from the most recent app_config element are copied
 * into each later entry. Image URLs are turned into local cache paths by RecImages.buildCachePath.
 * Returns null if the parser cannot be set up; otherwise returns the entries read before the
 * document ended or an error stopped parsing. The stream is closed on every path.
 */
package com.galreria.framework.apprec;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.galreria.util.StreamUtils;
import com.galreria.util.StringUtils;

final class ConfigParser {
    public static ArrayList parseConfig(InputStream in) {
        XmlPullParser parser;
        try {
            // 获得pull解析器对象
            parser = XmlPullParserFactory.newInstance().newPullParser();
            // 指定解析的文件和编码格式
            parser.setInput(in, "UTF-8");
        } catch (Exception e) {
            // A setup failure closes the stream here, since the finally block below is never
            // reached on that path.
            StreamUtils.closeQuietly(in);
            return null;
        }

        ArrayList applist = new ArrayList();

        // Defaults used when no app_config element comes before an app; an app_config without a
        // date or version attribute sets that value to null.
        String version = "1.0.0";
        String date = "20150923";

        // Depth before the first event; reading stops at an end tag no deeper than this, or at the
        // end of the document.
        int outDepth = parser.getDepth();

        try {
            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (eventType == XmlPullParser.END_TAG && parser.getDepth() <= outDepth) {
                    break;
                }

                // Only start tags reach the name checks below; text and other end tags are
                // skipped.
                if (eventType == XmlPullParser.END_TAG || eventType == XmlPullParser.TEXT) {
                    continue;
                }

                String nodeName = parser.getName();

                if ("app_config".equalsIgnoreCase(nodeName)) {
                    date = parser.getAttributeValue(null, "date");
                    version = parser.getAttributeValue(null, "version");
                } else if ("app".equalsIgnoreCase(nodeName)) {

                    String pkName = parser.getAttributeValue(null, "pkname");

                    if (!StringUtils.isEmpty(pkName)) {
                        AppRecDetail app = new AppRecDetail();
                        app.date = date;
                        app.version = version;
                        app.pkName = pkName;

                        // Parsed entries get resType 1, which makes AppItemView pick the Chinese
                        // title in a Chinese locale.
                        app.resType = 1;

                        // app type value : [app or wallpaper]
                        String type = parser.getAttributeValue(null, "type");
                        // Only "wallpaper" gives appType 1; "app", any other value or a missing
                        // attribute gives 0.
                        if ("app".equals(type)) {
                            app.appType = 0;
                        } else if ("wallpaper".equals(type)) {
                            app.appType = 1;
                        } else {
                            app.appType = 0;
                        }

                        // location value : [icon or banner]
                        String location = parser.getAttributeValue(null, "location");
                        app.location = parseLocation(location);

                        app.iconUrl = parser.getAttributeValue(null, "iconPath");
                        // A missing URL, or one ending in a slash, gives a null cache path.
                        app.iconPath = RecImages.buildCachePath(app.iconUrl);

                        app.bannerUrl = parser.getAttributeValue(null, "bannerPath");
                        app.bannerPath = RecImages.buildCachePath(app.bannerUrl);

                        app.title = parser.getAttributeValue(null, "title");
                        app.text = parser.getAttributeValue(null, "text");

                        app.titleCn = parser.getAttributeValue(null, "title_cn");
                        app.textCn = parser.getAttributeValue(null, "text_cn");

                        applist.add(app);
                    }
                }
            }
        } catch (Exception e) {
            // keep the entries parsed so far
        } finally {
            StreamUtils.closeQuietly(in);
        }

        return applist;
    }

    /**
     * Starts from 1, so the icon bit is always set and "banner" only adds bit 2. "banner" and
     * "icon|banner" both give 3, a missing value gives 1, and 2 alone never occurs.
     */
    private static int parseLocation(String location) {
        int result = 1;
        if (!StringUtils.isEmpty(location)) {
            String[] items = location.split("\\|");
            for (int i = 0; i < items.length; i++) {
                if ("icon".equals(items[i])) {
                    result |= 1;
                } else if ("banner".equals(items[i])) {
                    result |= 2;
                }
            }
        }

        return result;
    }
}
