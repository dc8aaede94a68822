package server;

import static server.StandInServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's place endpoints: the place search over the gazetteer (cities.json) and the
 * users' reports of the sky they see, kept in memory.
 */
final class PlaceRoutes {
    private static final int MAX_RESULTS = 10;
    private static final double REPORT_AREA_KM = 50;
    private static final long REPORT_HOUR_MS = 3600_000;

    private final JsonObject cities;
    private final List<double[]> reports = new ArrayList<>();  // {lat, lng, time ms}

    PlaceRoutes(Path dataDir) throws IOException {
        cities = JsonParser.parseString(Files.readString(dataDir.resolve("cities.json"))).getAsJsonObject();
    }

    /** The answer to a place request, or null when the request is not one of these endpoints. */
    Object route(String method, String host, String path, Map<String, String> query) {
        if (!method.equals("GET")) return null;
        if (host.equals("api.weatherapp.example") && path.equals("/v1/poi/search")) return search(query);
        if (host.equals("weatherapp.example") && path.equals("/fcgi-bin/v1/user_get.py")) return report(query);
        return null;
    }

    /**
     * The gazetteer places whose name, region or country, in either language, holds the query:
     * those inside the bounds asked first, then those whose name starts with it, in gazetteer order.
     */
    private Map<String, Object> search(Map<String, String> query) {
        String text = query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        String lang = StandInServer.lang(query.get("lang"));
        double west = StandInServer.number(query.get("lngWest"), -180);
        double south = StandInServer.number(query.get("latSouth"), -90);
        double east = StandInServer.number(query.get("lngEast"), 180);
        double north = StandInServer.number(query.get("latNorth"), 90);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : cities.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            String names = (city.get("en").getAsString() + "," + city.get("zh").getAsString()).toLowerCase(Locale.ROOT);
            if (!text.isEmpty() && names.contains(text)) found.add(city);
        }
        found.sort(Comparator.comparing((JsonObject city) -> !inside(city, west, south, east, north))
                .thenComparing(city -> !StandInServer.inLanguage(city, lang).getAsString().toLowerCase(Locale.ROOT).startsWith(text)));
        List<Object> items = new ArrayList<>();
        for (JsonObject city : found.subList(0, Math.min(MAX_RESULTS, found.size()))) {
            List<String> parts = new ArrayList<>();
            for (String part : StandInServer.inLanguage(city, lang).getAsString().split(",")) {
                if (!parts.contains(part)) parts.add(part);
            }
            items.add(obj("name", String.join(", ", parts), "city", parts.get(0),
                    "location", obj("lat", city.get("lat").getAsDouble(), "lng", city.get("lng").getAsDouble())));
        }
        return obj("status", "ok", "items", items);
    }

    /** Whether the place lies in the box; a box whose west edge is east of its east edge crosses 180°. */
    private static boolean inside(JsonObject city, double west, double south, double east, double north) {
        double lat = city.get("lat").getAsDouble();
        double lng = city.get("lng").getAsDouble();
        boolean inLng = west <= east ? lng >= west && lng <= east : lng >= west || lng <= east;
        return inLng && lat >= south && lat <= north;
    }

    /**
     * A sky report: main_info is the sky's class (one digit), sub_info two more digits, at
     * longitude/latitude. The answer counts the reports of the last hour within 50 km.
     */
    private Map<String, Object> report(Map<String, String> query) {
        String main = query.getOrDefault("main_info", "");
        String sub = query.getOrDefault("sub_info", "");
        double lat = StandInServer.number(query.get("latitude"), Double.NaN);
        double lng = StandInServer.number(query.get("longitude"), Double.NaN);
        if (!main.matches("\\d") || !sub.matches("\\d,\\d") || !(Math.abs(lat) <= 90) || !(Math.abs(lng) <= 180)) {
            return obj("status", "failed", "error", "bad report " + query);
        }
        long now = System.currentTimeMillis();
        int nearby = 0;
        synchronized (reports) {
            reports.add(new double[] {lat, lng, now});
            for (double[] report : reports) {
                if (now - report[2] < REPORT_HOUR_MS && StandInServer.km(lat, lng, report[0], report[1]) <= REPORT_AREA_KM) nearby++;
            }
        }
        return obj("status", "ok", "main_info", main, "sub_info", sub, "reports_nearby", nearby);
    }
}
