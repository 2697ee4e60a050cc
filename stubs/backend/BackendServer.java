// Stand-in for GuestManagment's backend API server (not to be had here): answers the POSTs that the app's
// NetworkStores sends, computing every answer from an in-memory state loaded from seed.json beside it.
// Run it alone with main([port]); tests start it on port 0 and point Constants.BASE_URL at it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

public class BackendServer {
    private static final int GRAPH_DAYS = 7;

    private final HttpServer server;
    private final JsonArray buildings;
    private final JsonArray flats;
    private final List<JsonObject> requests = new ArrayList<>();

    public BackendServer(int port) throws IOException {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        buildings = seed.getAsJsonArray("buildings");
        flats = seed.getAsJsonArray("flats");
        for (JsonElement element : seed.getAsJsonArray("requests")) {
            JsonObject request = element.getAsJsonObject();
            request.addProperty("date", LocalDate.now().minusDays(request.remove("days_ago").getAsLong()).toString());
            requests.add(request);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("list_buildings", body -> {
            JsonObject answer = success();
            answer.add("buildings", buildings);
            return answer;
        });
        route("user_login", this::login);
        route("dashboard", this::dashboard);
        route("pending_request", this::pendingRequest);
        route("update_request_status", this::updateStatus);
        route("list_requests_byflat", this::requestsOfFlat);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The push token that the flat's last login sent. */
    public synchronized String deviceId(String flatId) {
        JsonObject flat = find(flats, "flat_id", flatId);
        return flat == null || !flat.has("device_id") ? null : flat.get("device_id").getAsString();
    }

    private void route(String path, Function<JsonObject, JsonObject> handler) {
        server.createContext("/" + path, exchange -> {
            byte[] answer;
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                answer = handler.apply(text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject())
                        .toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
    }

    private JsonObject login(JsonObject body) {
        JsonObject flat = null;
        for (JsonElement element : flats) {
            JsonObject candidate = element.getAsJsonObject();
            if (string(candidate, "building_id").equals(string(body, "building_id"))
                    && string(candidate, "username").equals(string(body, "username"))) {
                flat = candidate;
            }
        }
        if (flat == null || !string(flat, "password").equals(string(body, "password"))) {
            return failure("Invalid user name or password");
        }
        flat.addProperty("device_id", string(body, "device_id"));
        JsonObject answer = success();
        answer.addProperty("flat_id", string(flat, "flat_id"));
        answer.addProperty("message", "Login successful");
        return answer;
    }

    private JsonObject dashboard(JsonObject body) {
        List<JsonObject> ofFlat = requestsOf(string(body, "flat_id"));
        String today = LocalDate.now().toString();
        JsonObject details = new JsonObject();
        details.addProperty("todays_requests", ofFlat.stream().filter(r -> string(r, "date").equals(today)).count());
        details.addProperty("rejected_requests", countWithStatus(ofFlat, "2"));
        details.addProperty("accepted_requests", countWithStatus(ofFlat, "1"));
        details.addProperty("total_requests", ofFlat.size());
        details.addProperty("pending_requests", countWithStatus(ofFlat, "0"));
        JsonArray days = new JsonArray();
        JsonArray counts = new JsonArray();
        for (int daysAgo = GRAPH_DAYS - 1; daysAgo >= 0; daysAgo--) {
            LocalDate day = LocalDate.now().minusDays(daysAgo);
            days.add(day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
            counts.add(ofFlat.stream().filter(r -> string(r, "date").equals(day.toString())).count());
        }
        JsonObject answer = success();
        answer.add("dashboard_details", details);
        answer.add("graph_detail_days", days);
        answer.add("graph_detail_count", counts);
        return answer;
    }

    private JsonObject pendingRequest(JsonObject body) {
        JsonObject answer = success();
        requestsOf(string(body, "flat_id")).stream().filter(r -> string(r, "accepted_status").equals("0"))
                .findFirst().ifPresent(r -> answer.add("request_list", item(r)));
        return answer;
    }

    private JsonObject updateStatus(JsonObject body) {
        String status = string(body, "accepted_status");
        JsonObject request = null;
        for (JsonObject candidate : requests) {
            if (string(candidate, "user_id").equals(string(body, "user_id"))) {
                request = candidate;
            }
        }
        if (request == null) {
            return failure("No such request");
        }
        if (!status.equals("1") && !status.equals("2")) {
            return failure("Invalid status");
        }
        request.addProperty("accepted_status", status);
        JsonObject answer = success();
        answer.addProperty("message", status.equals("1") ? "Visitor accepted" : "Visitor rejected");
        return answer;
    }

    private JsonObject requestsOfFlat(JsonObject body) {
        JsonArray list = new JsonArray();
        requestsOf(string(body, "flat_id")).forEach(r -> list.add(item(r)));
        JsonObject answer = success();
        answer.add("request_list", list);
        return answer;
    }

    /** The flat's requests, newest first. */
    private List<JsonObject> requestsOf(String flatId) {
        List<JsonObject> ofFlat = new ArrayList<>();
        for (JsonObject request : requests) {
            if (string(request, "flat_id").equals(flatId)) {
                ofFlat.add(request);
            }
        }
        ofFlat.sort(Comparator.comparing((JsonObject r) -> string(r, "date")).reversed());
        return ofFlat;
    }

    private JsonObject item(JsonObject request) {
        JsonObject item = request.deepCopy();
        item.addProperty("flat_num", string(find(flats, "flat_id", string(request, "flat_id")), "flat_num"));
        String status = string(request, "accepted_status");
        item.addProperty("status_message", status.equals("1") ? "Accepted" : status.equals("2") ? "Rejected" : "Waiting for approval");
        return item;
    }

    private static long countWithStatus(List<JsonObject> requests, String status) {
        return requests.stream().filter(r -> string(r, "accepted_status").equals(status)).count();
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (string(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "failed");
        answer.addProperty("message", message);
        return answer;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("GuestManagment stand-in backend on http://127.0.0.1:" + backend.port() + "/");
    }
}
