package server;

import static server.StandInServer.obj;

import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The stand-in server's invitation codes: a code issued in invitations.json is accepted and
 * answered with the inviter's name; any other code is refused.
 */
final class InvitationRoutes {
    private final JsonObject codes;

    InvitationRoutes(JsonObject invitations) {
        codes = invitations.getAsJsonObject("codes");
    }

    /** The answer to an invitation request, or null when the request is not one. */
    Object route(String method, String host, String path, JsonObject body) {
        if (!method.equals("POST") || !host.equals("api.weatherapp.example") || !path.equals("/v1/invitation")) return null;
        String code = body.has("invitation_code") ? body.get("invitation_code").getAsString().trim().toUpperCase(Locale.ROOT) : "";
        if (code.isEmpty()) return obj("rc", "-400", "msg", "no invitation code");
        if (!codes.has(code)) return obj("rc", "-404", "msg", "no such invitation code: " + code);
        return obj("rc", 0, "invitation_code", code, "inviter", codes.get(code).getAsString());
    }
}
