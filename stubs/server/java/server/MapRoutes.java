package server;

import static server.StandInServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/**
 * The map's endpoints of the stand-in server: the frame lists of the map layers (radar, air
 * quality, satellite and the others), the frame images on the radar host, the typhoons near a
 * place and the lightning strikes inside a box. Every answer is computed from the request, the
 * clock and map.json / typhoons.json.
 */
final class MapRoutes {
    private static final String RADAR_HOST = "cdn.radar.example";
    private static final double KM_PER_DEGREE = 111.2;

    private final JsonObject map;
    private final JsonObject layers;
    private final JsonObject typhoons;

    MapRoutes(Path dataDir) throws IOException {
        map = JsonParser.parseString(Files.readString(dataDir.resolve("map.json"))).getAsJsonObject();
        layers = map.getAsJsonObject("layers");
        typhoons = JsonParser.parseString(Files.readString(dataDir.resolve("typhoons.json"))).getAsJsonObject();
    }

    /** The answer to a request of the map, or null when the request is not one of the map's. */
    StandInServer.Reply route(String method, String host, String path, Map<String, String> query) throws IOException {
        String[] parts = path.split("/");
        if (!method.equals("GET")) return null;
        if (host.equals(RADAR_HOST) && parts.length == 4) return frameImage(parts[1], parts[2], parts[3]);
        if (!host.equals("api.weatherapp.example")) return null;
        if (parts.length == 6 && parts[1].equals("v1") && parts[2].equals("layers")) {
            return frames(StandInServer.decode(parts[4]), parts[5], query);
        }
        if (parts.length == 5 && parts[1].equals("v2") && parts[4].equals("typhoon")) return typhoons(StandInServer.decode(parts[3]));
        if (path.equals("/v1/lightning")) return lightning(query);
        return null;
    }

    /**
     * A layer's frames at "lng,lat": [url, time, [swLat, swLng, neLat, neLng]], oldest first, the
     * newest at the last whole step before now; the layer's forecast frames follow now. Outside
     * the coverage the list fails.
     */
    private StandInServer.Reply frames(String lngLat, String layer, Map<String, String> query) {
        double[] at = StandInServer.lngLat(lngLat);
        JsonObject def = layers.getAsJsonObject(layer);
        if (at == null || def == null || !covered(at[1], at[0])) {
            return StandInServer.Reply.json(obj("status", "failed", "error", "no layer " + layer + " at " + lngLat));
        }
        String range = query.getOrDefault("range", def.get("range").getAsString());
        int count = map.get("frames").getAsInt();
        long step = hours(range) * 3600 / count;
        long last = System.currentTimeMillis() / 1000 / step * step;
        double km = map.get("1".equals(query.get("detail")) ? "detail_box_km" : "box_km").getAsDouble();
        List<Double> box = box(at[1], at[0], km);
        List<Object> images = new ArrayList<>();
        for (int i = count - 1; i >= 0; i--) {
            images.add(frame(layer, last - i * step, box));
        }
        Map<String, Object> answer = obj("status", "ok", "images", images);
        if (def.has("forecast") && range.equals(def.get("range").getAsString())) {
            List<Object> forecast = new ArrayList<>();
            for (long t = last + step; t <= last + hours(def.get("forecast").getAsString()) * 3600; t += step) {
                forecast.add(frame(layer, t, box));
            }
            answer.put("forecast_images", forecast);
        }
        return StandInServer.Reply.json(answer);
    }

    private boolean covered(double lat, double lng) {
        for (JsonElement e : map.getAsJsonArray("coverage")) {
            JsonArray box = e.getAsJsonArray();
            if (lat >= box.get(0).getAsDouble() && lng >= box.get(1).getAsDouble()
                    && lat <= box.get(2).getAsDouble() && lng <= box.get(3).getAsDouble()) {
                return true;
            }
        }
        return false;
    }

    private static List<Object> frame(String layer, long time, List<Double> box) {
        String corners = String.format(Locale.ROOT, "%.4f,%.4f,%.4f,%.4f", box.get(0), box.get(1), box.get(2), box.get(3));
        return List.of("/" + layer + "/" + time + "/" + corners + ".png", time, box);
    }

    /** A square of km around the point, south-west corner first. */
    private static List<Double> box(double lat, double lng, double km) {
        double dLat = km / 2 / KM_PER_DEGREE;
        double dLng = dLat / Math.cos(Math.toRadians(lat));
        return List.of(round4(Math.max(-85, lat - dLat)), round4(lng - dLng), round4(Math.min(85, lat + dLat)), round4(lng + dLng));
    }

    /** "2h" gives 2. */
    private static long hours(String range) {
        return Long.parseLong(range.replace("h", ""));
    }

    /** A frame: the layer's colour, with a darker band whose place follows the frame's time. */
    private StandInServer.Reply frameImage(String layer, String time, String corners) throws IOException {
        JsonObject def = layers.getAsJsonObject(layer);
        if (def == null || !time.matches("\\d+") || !corners.matches("[-\\d.,]+\\.png")) {
            return new StandInServer.Reply(404, "text/plain", ("no frame " + layer + "/" + time + "/" + corners).getBytes(StandardCharsets.UTF_8));
        }
        int size = map.get("image_size").getAsInt();
        JsonArray rgba = def.getAsJsonArray("color");
        int color = rgba.get(3).getAsInt() << 24 | rgba.get(0).getAsInt() << 16 | rgba.get(1).getAsInt() << 8 | rgba.get(2).getAsInt();
        int band = (int) Math.floorMod(Long.parseLong(time) / 60, size);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                image.setRGB(x, y, Math.abs(x - band) < size / 8 ? (color | 0xff000000) & 0xff7f7f7f : color);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new StandInServer.Reply(200, "image/png", png.toByteArray());
    }

    /** The typhoons whose current position lies within max_km of "lng,lat", with their tracks. */
    private StandInServer.Reply typhoons(String lngLat) {
        double[] at = StandInServer.lngLat(lngLat);
        if (at == null) return StandInServer.Reply.json(obj("status", "failed", "error", "bad location " + lngLat));
        long now = System.currentTimeMillis() / 1000;
        long base = now / 3600 * 3600;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("GMT+" + typhoons.get("tz_hours").getAsInt()));
        List<Object> activities = new ArrayList<>();
        for (JsonElement e : typhoons.getAsJsonArray("typhoons")) {
            JsonObject typhoon = e.getAsJsonObject();
            JsonArray points = typhoon.getAsJsonArray("points");
            JsonObject current = points.get(points.size() - 1).getAsJsonObject();
            double lat = current.get("lat").getAsDouble();
            double lng = current.get("lng").getAsDouble();
            double km = StandInServer.km(at[1], at[0], lat, lng);
            if (km > typhoons.get("max_km").getAsDouble()) continue;
            JsonElement landHours = typhoon.get("land_hours");
            boolean lands = landHours != null && !landHours.isJsonNull();
            activities.add(obj("type", "typhoon", "distance", Math.round(km), "latency", (now - base) / 60,
                    "tfid", typhoon.get("tfid").getAsString(), "name", typhoon.get("name").getAsString(),
                    "movespeed", typhoon.get("movespeed").getAsString(), "strong", typhoon.get("strong").getAsString(),
                    "power", typhoon.get("power").getAsString(),
                    "land_address", lands ? typhoon.get("land_address").getAsString() : null,
                    "land_time", lands ? format.format(new Date((base + landHours.getAsLong() * 3600) * 1000)) : null,
                    "radius10", typhoon.get("radius10").getAsString(), "radius7", typhoon.get("radius7").getAsString(),
                    "location", List.of(lat, lng),
                    "points", timed(points, base, format), "forecast", timed(typhoon.getAsJsonArray("forecast"), base, format),
                    "typhoon_name_info", obj("meaning", typhoon.get("name_meaning").getAsString(), "country", typhoon.get("name_country").getAsString())));
        }
        return StandInServer.Reply.json(obj("status", "ok", "activities", activities));
    }

    /** Track points with their "hours" from now written as a time. */
    private static JsonArray timed(JsonArray points, long base, SimpleDateFormat format) {
        JsonArray copy = new JsonArray();
        for (JsonElement e : points) {
            JsonObject point = e.getAsJsonObject().deepCopy();
            long hours = point.remove("hours").getAsLong();
            point.addProperty("time", format.format(new Date((base + hours * 3600) * 1000)));
            copy.add(point);
        }
        return copy;
    }

    /**
     * The strikes of the last "duration" minutes inside bounds=lngSW,latSW,lngNE,latNE. Each storm
     * strikes per_minute times a minute on average; a minute's strikes are the same at every request.
     */
    private StandInServer.Reply lightning(Map<String, String> query) {
        String[] bounds = query.getOrDefault("bounds", "").split(",");
        if (bounds.length != 4) return StandInServer.Reply.json(obj("status", "failed", "error", "bounds are lngSW,latSW,lngNE,latNE"));
        double west = Double.parseDouble(bounds[0]);
        double south = Double.parseDouble(bounds[1]);
        double east = Double.parseDouble(bounds[2]);
        double north = Double.parseDouble(bounds[3]);
        int duration = StandInServer.bounded(query.get("duration"), 90, 1, 24 * 60);
        long minute = System.currentTimeMillis() / 60000;
        JsonArray storms = map.getAsJsonArray("storms");
        List<Object> strikes = new ArrayList<>();
        for (int s = 0; s < storms.size(); s++) {
            JsonObject storm = storms.get(s).getAsJsonObject();
            double rate = storm.get("per_minute").getAsDouble();
            for (long m = minute - duration + 1; m <= minute; m++) {
                // the seed spread over all bits: Random's first draws of nearby seeds are nearly
                // the same, and a storm would then stay silent for hours
                Random random = new Random((m * 31 + s) * 0x9E3779B97F4A7C15L);
                int count = (int) rate + (random.nextDouble() < rate % 1 ? 1 : 0);
                for (int i = 0; i < count; i++) {
                    double angle = random.nextDouble() * 2 * Math.PI;
                    double km = storm.get("radius_km").getAsDouble() * Math.sqrt(random.nextDouble());
                    double lat = storm.get("lat").getAsDouble() + km * Math.cos(angle) / KM_PER_DEGREE;
                    double lng = storm.get("lng").getAsDouble() + km * Math.sin(angle) / (KM_PER_DEGREE * Math.cos(Math.toRadians(lat)));
                    if (lat >= south && lat <= north && lng >= west && lng <= east) {
                        strikes.add(obj("lat", round4(lat), "lng", round4(lng), "time", m * 60));
                    }
                }
            }
        }
        return StandInServer.Reply.json(obj("status", "ok", "data", strikes));
    }

    private static double round4(double value) {
        return Math.round(value * 10000) / 10000.0;
    }
}
