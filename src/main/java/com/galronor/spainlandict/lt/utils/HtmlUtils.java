package com.galronor.spainlandict.lt.utils;

import com.google.gson.Gson;

/**
 * Prepares server HTML for WebView.loadDataWithBaseURL.
 */
public class HtmlUtils {

    /**
     * The Retrofit stack hands text payloads on as JSON text, so a quoted JSON string is decoded
     * first. The fragment is then put in a page that fits the screen width, with images scaled
     * down to it.
     */
    public static String getNewContent(String html) {
        if (html == null) {
            html = "";
        }
        String content = html.trim();
        if (content.length() >= 2 && content.startsWith("\"") && content.endsWith("\"")) {
            try {
                content = new Gson().fromJson(content, String.class);
            } catch (Exception e) {
                content = html;
            }
        }
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;} body{margin:0;padding:8px;word-wrap:break-word;}</style>"
                + "</head><body>" + content + "</body></html>";
    }
}
