package server;

import static server.StandInServer.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's place endpoints: the users' reports of the sky they see, kept in memory.
 */
final class PlaceRoutes {
    private static final double REPORT_AREA_KM = 50;
    private static final long REPORT_HOUR_MS = 3600_000;

    private final List<double[]> reports = new ArrayList<>();  // {lat, lng, time ms}

    /** The answer to a place request, or null when the request is not one of these endpoints. */
    Object route(String method, String host, String path, Map<String, String> query) {
        if (!method.equals("GET")) return null;
        if (host.equals("weatherapp.example") && path.equals("/fcgi-bin/v1/user_get.py")) return report(query);
        return null;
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
