package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in server's web pages (privacy, agreements, help and the in-house ad page): plain HTML
 * in the request's language, built from pages.json.
 */
final class PageRoutes {
    private final JsonObject pages;

    PageRoutes(JsonObject pages) {
        this.pages = pages;
    }

    /** The page at the host and path, or null when there is none. */
    String route(String method, String host, String path, Map<String, String> query) {
        if (!method.equals("GET")) return null;
        for (JsonElement e : pages.getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject();
            if (page.get("host").getAsString().equals(host) && page.get("path").getAsString().equals(path)) {
                String lang = StandInServer.lang(query.get("lang"));
                return html(lang, StandInServer.inLanguage(page, lang).getAsJsonObject());
            }
        }
        return null;
    }

    private static String html(String lang, JsonObject texts) {
        String title = escape(texts.get("title").getAsString());
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html lang=\"").append(lang).append("\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(title).append("</title>");
        if (texts.has("script")) page.append("<script>").append(texts.get("script").getAsString()).append("</script>");
        page.append("</head>\n<body><h1>").append(title).append("</h1>\n");
        for (JsonElement paragraph : texts.getAsJsonArray("text")) {
            page.append("<p>").append(escape(paragraph.getAsString())).append("</p>\n");
        }
        if (texts.has("links")) {
            for (JsonElement e : texts.getAsJsonArray("links")) {
                JsonObject link = e.getAsJsonObject();
                page.append("<p><a href=\"").append(escape(link.get("href").getAsString())).append("\">")
                        .append(escape(link.get("text").getAsString())).append("</a></p>\n");
            }
        }
        return page.append("</body></html>\n").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
