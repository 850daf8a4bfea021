/*
 * STAND-IN: a small working replacement of the app's own backend (the "BFF" under azureBaseUrl, the
 * Apigee microservices under apigeeBaseUrl, the app configuration under appConfigurationBaseUrl and
 * api/partner under sydarexWebBaseUrl) and of the two third-party hosts the catalogues use (the
 * retailer's postcode region map and Salefinder's getSale). It is not the real service: it keeps one
 * member's state in memory, seeded from seed.json beside it (stubs/resources/stubs/server), and
 * answers from that state and from what the app sends. All base URLs point at the one server: the
 * paths differ. Requests without what the real service requires (a bearer token on the user, access
 * and Apigee clients, the subscription key on the basic client) get 401, unless the server is
 * started for the app's Stub environment, whose clients send neither.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import javax.imageio.ImageIO;

public final class BackendServer {

    private static final String BFF = "/digital/flybuysappbff/v1/";
    private static final String SUBSCRIPTION_KEY = "Ocp-Apim-Subscription-Key";
    private static final int POINTS_PER_DOLLAR = 200;
    private static final int MINIMUM_REDEMPTION_POINTS = 2000;
    private static final String LOCAL_TIME = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final boolean requireCredentials;
    private final String base;
    private final Random random = new Random();
    private final JsonObject state;
    private final Map<String, Verification> verifications = new HashMap<>();
    private final Map<Long, Integer> playsByWindow = new HashMap<>();
    private final Set<Long> claimedWindows = new HashSet<>();
    private JsonObject session;
    private long sessionWindowStart;
    private int playsSinceCampaignStarted;
    private String ssoToken;
    private boolean closed;
    private volatile String lastOtp;

    private static final class Verification {
        final String type;
        final String value;
        String otp;

        Verification(String type, String value) {
            this.type = type;
            this.value = value;
        }
    }

    /** An answer other than 200 with a JSON body. */
    private static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    /** A refusal, answered with the error body of the host family it was sent to. */
    private static final class Refusal extends RuntimeException {
        final int status;
        final String code;

        Refusal(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final class Request {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final HttpExchange exchange;
        final String body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(key), decode(value));
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(body);
                if (element.isJsonObject()) return element.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // answered as a bad request below
            }
            throw new Refusal(400, "BAD_REQUEST", "A JSON object body is required");
        }

        JsonArray jsonArray() {
            try {
                JsonElement element = JsonParser.parseString(body);
                if (element.isJsonArray()) return element.getAsJsonArray();
            } catch (RuntimeException ignored) {
                // answered as a bad request below
            }
            throw new Refusal(400, "BAD_REQUEST", "A JSON array body is required");
        }

        private static String decode(String value) {
            return URLDecoder.decode(value, StandardCharsets.UTF_8);
        }
    }

    private BackendServer(int port, boolean requireCredentials) throws IOException {
        this.requireCredentials = requireCredentials;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + http.getAddress().getPort();
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json is not on the classpath");
            state = resolve(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))).getAsJsonObject();
        }
        http.createContext("/", exchange -> {
            try {
                answer(exchange, route(new Request(exchange)));
            } catch (Refusal refusal) {
                answer(exchange, error(exchange.getRequestURI().getPath(), refusal));
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer(exchange, error(exchange.getRequestURI().getPath(), new Refusal(500, "SERVER_ERROR", String.valueOf(e))));
            } finally {
                exchange.close();
            }
        });
        http.start();
    }

    /** Starts the replacement on localhost (port 0 takes a free port), refusing requests without credentials. */
    public static BackendServer start(int port) throws IOException {
        return start(port, true);
    }

    /** requireCredentials false serves the app's Stub environment, whose clients send no token and no key. */
    public static BackendServer start(int port, boolean requireCredentials) throws IOException {
        return new BackendServer(port, requireCredentials);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL for every base-URL setting of the app, with its trailing slash. */
    public String baseUrl() {
        return base + "/";
    }

    /** The one-time password of the latest verification, as the member would read it from an SMS or e-mail. */
    public String lastOtp() {
        return lastOtp;
    }

    /** The replacement's state in memory (seed.json's shape): a test edits it as the service's operators would, e.g. the configuration's versions and messages. */
    public JsonObject state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    /** Usage: BackendServer [port] [--stub-environment]. */
    public static void main(String[] args) throws IOException {
        int port = 8080;
        boolean requireCredentials = true;
        for (String arg : args) {
            if (arg.equals("--stub-environment")) requireCredentials = false;
            else port = Integer.parseInt(arg);
        }
        BackendServer server = start(port, requireCredentials);
        System.out.println("stubs.server: app backend replacement on " + server.baseUrl()
                + (requireCredentials ? "" : " (Stub environment: no credentials required)"));
    }

    // ---- routing ----

    private Object route(Request request) {
        String path = request.path;
        checkCredentials(request);
        if (path.startsWith(BFF)) return bff(request, path.substring(BFF.length()));
        if (path.equals("/ms-member-profile/v1/members/me")) {
            if (is(request, "GET")) return state.get("member");
            if (is(request, "PATCH")) return patchMember(request);
        }
        if (path.equals("/v1/members/me/email") && is(request, "PUT")) return changeEmail(request);
        if (path.equals("/v1/members/me/verifications") && is(request, "POST")) return startVerification(request);
        if (path.startsWith("/v1/members/me/verifications/") && is(request, "POST")) {
            String[] parts = path.substring("/v1/members/me/verifications/".length()).split("/");
            if (parts.length == 2 && parts[1].equals("resend-otp")) return resendOtp(parts[0]);
            if (parts.length == 2 && parts[1].equals("complete")) return completeVerification(parts[0], request);
        }
        if (path.equals("/ms-digital-data/v1/experience/me/digitaldata")) {
            if (is(request, "GET")) return digitalData(request.query.get("fields"));
            if (is(request, "PUT")) return updateDigitalData(request);
        }
        if (path.equals("/ms-address-completion/v1/address-completion/search") && is(request, "GET")) return searchAddress(request);
        if (path.startsWith("/ms-address-completion/v1/address-completion/retrieve/") && is(request, "GET")) {
            return retrieveAddress(path.substring(path.lastIndexOf('/') + 1));
        }
        if (path.equals("/v1/mobile/config") && is(request, "GET")) return state.get("config");
        if (path.equals("/api/partner") && is(request, "GET")) return state.get("partners");
        if (path.equals("/content/dam/coles/postcode-to-region-mapping/postcodeRegionMap.json") && is(request, "GET")) {
            return state.get("regionMap");
        }
        if (path.equals("/index.php/api/sales/retailer/") && is(request, "GET")) return sale(request);
        if (path.startsWith("/images/") && is(request, "GET")) return image(path);
        throw new Refusal(404, "NOT_FOUND", "No route for " + request.method + " " + path);
    }

    private Object bff(Request request, String bffPath) {
        if (bffPath.equals("data/member/ecntToken") && is(request, "GET")) {
            ssoToken = UUID.randomUUID().toString();
            return obj("memberEcntToken", ssoToken);
        }
        if (bffPath.startsWith("data/accounts/") && bffPath.endsWith("/token") && is(request, "GET")) {
            String partner = bffPath.substring("data/accounts/".length(), bffPath.length() - "/token".length());
            JsonElement url = state.getAsJsonObject("partnerUrls").get(partner);
            if (url == null) throw new Refusal(404, "NOT_FOUND", "Unknown partner " + partner);
            if (ssoToken == null) ssoToken = UUID.randomUUID().toString();
            return obj("tokenValue", url.getAsString() + "?token=" + ssoToken);
        }
        JsonObject card = state.getAsJsonObject("card");
        switch (request.method + " " + bffPath) {
            case "GET members/me/card/replacement/status":
                return obj("cardReplaceable", card.get("replaceable").getAsBoolean());
            case "POST members/me/card/replacement":
                if (!card.get("replaceable").getAsBoolean()) {
                    throw new Refusal(409, "REPLACEMENT_PENDING", "A replacement card is already on its way");
                }
                card.addProperty("replaceable", false);
                return null;
            case "GET data/accounts/points":
                return obj("Customer", customer());
            case "GET data/member/householdInfo":
                return state.get("household");
            case "POST data/member/redeemPoints":
                return redeem(request.json());
            case "GET data/accounts/balance":
                return obj("dollarBalance", card.get("dollarBalance").getAsBigDecimal());
            case "GET catalogue":
                return obj("catalogues", state.get("catalogues"));
            case "POST members/me/close":
                return close(request.json());
            case "GET data/viewContent":
                JsonElement view = state.getAsJsonObject("viewContent").get(String.valueOf(request.query.get("viewName")));
                if (view == null) throw new Refusal(404, "NOT_FOUND", "No view named " + request.query.get("viewName"));
                return view;
            case "GET members/me/game":
                return gameSetup();
            case "POST members/me/game/session":
                return startGameSession();
            case "PATCH members/me/game/session":
                return endGameSession(request.json());
            case "GET data/member/preferences":
                return preferences();
            case "GET members/me/offers":
                return obj("CustomerOffers", state.get("offers"));
            case "PUT members/me/offers/hideOffer":
                return hideOffer(request.json());
            case "POST members/me/offers/activateOffer":
                return activateOffer(request.json());
            case "GET members/me/earnwall/configs":
                return state.getAsJsonObject("earnwall").get("configs");
            case "GET members/me/earnwall/dashboard":
                return state.getAsJsonObject("earnwall").get("dashboard");
            case "GET data/member/transactionHistory":
                return state.get("transactions");
            case "GET data/member/transactionTally":
                return tally(request.query.get("licenseeType"));
            case "GET members/me/velocity/autosweep": {
                JsonObject velocity = state.getAsJsonObject("velocity");
                return obj("autosweep", velocity.get("autosweep").getAsBoolean(),
                        "isLinkedToVelocity", velocity.get("isLinkedToVelocity").getAsBoolean());
            }
            case "PUT members/me/velocity/autosweep":
                setAutoSweep(bool(request.json(), "autosweep"));
                return null;
            case "GET members/me/velocity/pointsDetail":
                return state.getAsJsonObject("velocity").get("pointsDetail");
            case "GET members/me/fuelSpend":
                return state.get("fuelSpend");
            case "GET members/me/velocity/lite": {
                JsonObject velocity = state.getAsJsonObject("velocity");
                boolean linked = velocity.get("isLinkedToVelocity").getAsBoolean();
                return obj("isConnect", linked ? velocity.get("isConnect").getAsString() : "no",
                        "velocitySummaryLite", linked ? velocity.get("summary") : JsonNull.INSTANCE);
            }
            case "POST passes/me/save/googlepass":
                return new JsonPrimitive(googlePassJwt());
            default:
                break;
        }
        if (bffPath.startsWith("data/member/cardStatus/") && is(request, "GET")) {
            String number = bffPath.substring("data/member/cardStatus/".length());
            JsonElement status = state.getAsJsonObject("cardStatuses").get(number);
            if (status == null) throw new Refusal(404, "CARD_NOT_FOUND", "Unknown card " + number);
            return obj("sydarexCardStatus", obj("joinCode", status.getAsString()));
        }
        if (bffPath.startsWith("data/member/preferences/") && is(request, "PUT")) {
            return setPreference(parseInt(bffPath.substring("data/member/preferences/".length())), bool(request.json(), "enabled"));
        }
        if (bffPath.startsWith("members/me/stateManagement/")) {
            String name = bffPath.substring("members/me/stateManagement/".length());
            JsonObject states = state.getAsJsonObject("stateManagement");
            if (is(request, "GET")) {
                JsonElement status = states.get(name);
                return obj("stateName", name, "status", status == null ? "not-set" : status.getAsString(), "houseHoldLevel", false);
            }
            if (is(request, "PUT")) {
                states.addProperty(name, string(request.json(), "status"));
                return null;
            }
        }
        throw new Refusal(404, "NOT_FOUND", "No route for " + request.method + " " + request.path);
    }

    private static boolean is(Request request, String method) {
        return request.method.equals(method);
    }

    /** What each host requires, as the real services would ask for it. */
    private void checkCredentials(Request request) {
        String path = request.path;
        boolean member = path.startsWith(BFF) || path.startsWith("/ms-") || path.startsWith("/v1/members/");
        boolean basic = path.startsWith(BFF + "data/member/cardStatus/") || path.startsWith(BFF + "members/me/game");
        boolean keyed = basic || path.equals(BFF + "catalogue");
        boolean bearer = member && !basic;
        if (requireCredentials) {
            String key = request.header(SUBSCRIPTION_KEY);
            if (keyed && (key == null || key.isBlank())) {
                throw new Refusal(401, "UNAUTHORIZED", "Access denied due to missing subscription key");
            }
            String authorization = request.header("Authorization");
            String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : "";
            if (bearer && (token.isEmpty() || token.equals("null"))) {
                throw new Refusal(401, "UNAUTHORIZED", "A bearer token is required");
            }
        }
        if (bearer && closed) throw new Refusal(401, "UNAUTHORIZED", "The member's account is closed");
    }

    // ---- card, points, account ----

    private JsonObject customer() {
        JsonObject card = state.getAsJsonObject("card");
        JsonObject member = state.getAsJsonObject("member");
        long points = card.get("points").getAsLong();
        return obj("PointsBalance", points,
                "FirstName", member.getAsJsonObject("name").get("given_name"),
                "omnitureId", card.get("omnitureId"),
                "pointsValue", (points / MINIMUM_REDEMPTION_POINTS) * (MINIMUM_REDEMPTION_POINTS / POINTS_PER_DOLLAR),
                "barCode", card.get("barCode"),
                "isMaxMember", card.get("isMaxMember"),
                "isVelocityAccountLinked", state.getAsJsonObject("velocity").get("isLinkedToVelocity"),
                "notificationsId", card.get("notificationsId"));
    }

    private Object redeem(JsonObject request) {
        JsonObject card = state.getAsJsonObject("card");
        long points = number(request, "redemptionPoints").longValue();
        long dollars = number(request, "activityAmount").longValue();
        if (!card.get("accessCode").getAsString().equals(string(request, "accessCode"))) {
            throw new Refusal(403, "INVALID_ACCESS_CODE", "The access code is wrong");
        }
        if (points < MINIMUM_REDEMPTION_POINTS || points % MINIMUM_REDEMPTION_POINTS != 0 || points != dollars * POINTS_PER_DOLLAR) {
            throw new Refusal(400, "INVALID_REDEMPTION", points + " points don't buy $" + dollars);
        }
        long balance = card.get("points").getAsLong();
        if (points > balance) throw new Refusal(400, "INSUFFICIENT_POINTS", "Only " + balance + " points are available");
        card.addProperty("points", balance - points);
        card.addProperty("dollarBalance", card.get("dollarBalance").getAsBigDecimal().add(BigDecimal.valueOf(dollars)));
        String today = LocalDate.now().toString();
        JsonArray transactions = new JsonArray();
        transactions.add(obj("type", "REDEMPTION", "transactionDate", today,
                "processingDate", today, "partner", "Sydarex", "licenseeType", "SYDAREX",
                "description", "Redeemed as $" + dollars, "dollarsSpent", JsonNull.INSTANCE,
                "points", obj("standard", -points, "bonus", 0, "total", -points), "pppReward", false));
        transactions.addAll(state.getAsJsonArray("transactions"));
        state.add("transactions", transactions);
        return null;
    }

    private Object close(JsonObject request) {
        if (string(request, "reasonForClosure").isBlank()) throw new Refusal(400, "BAD_REQUEST", "A reason is required");
        closed = true;
        state.getAsJsonObject("cardStatuses").addProperty(state.getAsJsonObject("member").get("card_number").getAsString(), "C");
        return null;
    }

    private String googlePassJwt() {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        JsonObject member = state.getAsJsonObject("member");
        String claims = GSON.toJson(obj("iss", "stubs.server", "typ", "savetowallet", "cardNumber", member.get("card_number"),
                "name", member.getAsJsonObject("name").get("given_name")));
        // The token's header is {"alg":"none"} and its signature part is left empty, so the JWT is
        // unsigned. Google Wallet takes only save-to-wallet JWTs signed with the issuer's key, so
        // this token can exercise how the app handles the reply but can't add a real pass.
        return encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
    }

    // ---- preferences and Velocity ----

    private JsonArray preferences() {
        JsonArray answer = state.getAsJsonArray("preferences").deepCopy();
        // Preference 7 is the Velocity auto-transfer: one setting, read back through both routes
        answer.add(obj("preferenceId", 7, "enabled", state.getAsJsonObject("velocity").get("autosweep").getAsBoolean()));
        return answer;
    }

    private Object setPreference(int id, boolean enabled) {
        if (id == 7) {
            setAutoSweep(enabled);
            return null;
        }
        for (JsonElement preference : state.getAsJsonArray("preferences")) {
            if (preference.getAsJsonObject().get("preferenceId").getAsInt() == id) {
                preference.getAsJsonObject().addProperty("enabled", enabled);
                return null;
            }
        }
        state.getAsJsonArray("preferences").add(obj("preferenceId", id, "enabled", enabled));
        return null;
    }

    private void setAutoSweep(boolean enabled) {
        JsonObject velocity = state.getAsJsonObject("velocity");
        if (!velocity.get("isLinkedToVelocity").getAsBoolean()) {
            throw new Refusal(409, "VELOCITY_NOT_LINKED", "No Velocity account is linked");
        }
        velocity.addProperty("autosweep", enabled);
    }

    // ---- offers ----

    private JsonObject offer(String offerId) {
        for (JsonElement offer : state.getAsJsonArray("offers")) {
            if (offer.getAsJsonObject().get("OfferId").getAsString().equals(offerId)) return offer.getAsJsonObject();
        }
        throw new Refusal(404, "OFFER_NOT_FOUND", "No offer " + offerId);
    }

    private Object hideOffer(JsonObject request) {
        JsonObject offer = offer(string(request, "offerId"));
        offer.addProperty("Hidden", Boolean.parseBoolean(string(request, "hide")));
        return null;
    }

    private Object activateOffer(JsonObject request) {
        JsonObject offer = offer(string(request, "offerId"));
        String status = offer.get("Status").getAsString();
        if (status.equalsIgnoreCase("EXPIRED") || OffsetDateTime.parse(offer.get("EndDate").getAsString()).isBefore(OffsetDateTime.now())) {
            throw new Refusal(400, "OFFER_EXPIRED", "The offer has ended");
        }
        offer.addProperty("Status", "ACTIVATED");
        // An offer the seed marks so is activated with a delay, which the app tells the member
        JsonElement delayed = offer.get("ActivationRequestDelayed");
        return obj("Activation", obj("ActivationRequestDelayed", delayed != null && delayed.getAsBoolean()));
    }

    // ---- transactions ----

    private JsonObject tally(String licenseeType) {
        if (licenseeType == null || licenseeType.isBlank()) throw new Refusal(400, "BAD_REQUEST", "licenseeType is required");
        int sum = 0;
        String oldest = null;
        Map<String, Integer> months = new TreeMap<>(Collections.reverseOrder());
        for (JsonElement element : state.getAsJsonArray("transactions")) {
            JsonObject transaction = element.getAsJsonObject();
            if (!licenseeType.equalsIgnoreCase(transaction.get("licenseeType").getAsString())) continue;
            String date = transaction.get("transactionDate").getAsString();
            int total = transaction.getAsJsonObject("points").get("total").getAsInt();
            sum += total;
            if (oldest == null || date.compareTo(oldest) < 0) oldest = date;
            months.merge(date.substring(0, 7), total, Integer::sum);
        }
        JsonArray tallies = new JsonArray();
        months.forEach((month, total) -> tallies.add(obj("yearMonth", month, "total", total)));
        return obj("sumPoints", sum, "oldestTransactionDate", oldest, "transactions", tallies);
    }

    // ---- member profile, e-mail and mobile verification, digital data ----

    private Object patchMember(Request request) {
        List<String> contentTypes = request.exchange.getRequestHeaders().getOrDefault("Content-Type", List.of());
        if (contentTypes.stream().noneMatch(type -> type.contains("json-patch+json"))) {
            throw new Refusal(415, "UNSUPPORTED_MEDIA_TYPE", "A JSON patch is sent as application/json-patch+json");
        }
        JsonObject member = state.getAsJsonObject("member").deepCopy();
        for (JsonElement element : request.jsonArray()) {
            JsonObject operation = element.getAsJsonObject();
            String op = string(operation, "op");
            String field = string(operation, "path").replaceFirst("^/", "");
            JsonElement value = operation.get("value");
            if (!op.equals("add") && !op.equals("replace")) throw new Refusal(400, "BAD_REQUEST", "Unsupported op " + op);
            if (value == null || value.isJsonNull()) throw new Refusal(400, "BAD_REQUEST", "A value is required");
            switch (field) {
                case "name":
                    if (string(value.getAsJsonObject(), "given_name").isBlank() || string(value.getAsJsonObject(), "family_name").isBlank()) {
                        throw new Refusal(400, "INVALID_NAME", "Both names are required");
                    }
                    break;
                case "gender":
                    if (!List.of("M", "F", "N").contains(value.getAsString())) throw new Refusal(400, "INVALID_GENDER", "Gender is M, F or N");
                    break;
                case "postal_address":
                case "residential_address":
                    JsonObject address = value.getAsJsonObject();
                    for (String key : new String[] {"suburb", "state", "postcode"}) {
                        if (string(address, key).isBlank()) throw new Refusal(400, "INVALID_ADDRESS", key + " is required");
                    }
                    break;
                default:
                    throw new Refusal(400, "BAD_REQUEST", "/" + field + " can't be patched");
            }
            if (op.equals("replace") && !member.has(field)) throw new Refusal(400, "BAD_REQUEST", "Nothing to replace at /" + field);
            member.add(field, value);
        }
        state.add("member", member);
        return member;
    }

    private Object changeEmail(Request request) {
        String address = string(request.json(), "address").trim();
        if (!address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refusal(400, "INVALID_EMAIL", "Not an e-mail address");
        for (JsonElement taken : state.getAsJsonArray("emailsInUse")) {
            if (taken.getAsString().equalsIgnoreCase(address)) throw new Refusal(409, "EMAIL_IN_USE", "The e-mail address is in use");
        }
        state.getAsJsonObject("member").add("email", obj("address", address, "verified", false));
        issue(new Verification("email", address));
        return null;
    }

    private Object startVerification(Request request) {
        JsonObject body = request.json();
        String type = string(body, "type");
        JsonObject member = state.getAsJsonObject("member");
        if (type.equals("email")) {
            JsonObject email = member.getAsJsonObject("email");
            if (email.get("verified").getAsBoolean()) throw new Refusal(409, "ALREADY_VERIFIED", "The e-mail address is verified");
            return obj("reference", issue(new Verification(type, email.get("address").getAsString())));
        }
        if (type.equals("mobile_phone")) {
            String number = string(body, "phone_number").replace(" ", "");
            if (!number.matches("\\+614\\d{8}")) throw new Refusal(400, "INVALID_MOBILE", "Not an Australian mobile number");
            return obj("reference", issue(new Verification(type, number)));
        }
        throw new Refusal(400, "BAD_REQUEST", "Unknown verification type " + type);
    }

    private String issue(Verification verification) {
        String reference = UUID.randomUUID().toString();
        verifications.put(reference, verification);
        newOtp(reference, verification);
        return reference;
    }

    private void newOtp(String reference, Verification verification) {
        verification.otp = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        lastOtp = verification.otp;
        System.out.println("stubs.server: OTP " + verification.otp + " for " + verification.type + " " + verification.value
                + " (reference " + reference + ")");
    }

    private Verification verification(String reference) {
        Verification verification = verifications.get(reference);
        if (verification == null) throw new Refusal(404, "NOT_FOUND", "No verification " + reference);
        return verification;
    }

    private Object resendOtp(String reference) {
        newOtp(reference, verification(reference));
        return null;
    }

    private Object completeVerification(String reference, Request request) {
        Verification verification = verification(reference);
        if (!string(request.json(), "otp").equals(verification.otp)) throw new Refusal(400, "INVALID_OTP", "The code is wrong");
        verifications.remove(reference);
        JsonObject member = state.getAsJsonObject("member");
        if (verification.type.equals("email")) {
            member.add("email", obj("address", verification.value, "verified", true));
        } else {
            member.add("mobile_phone", obj("number", verification.value));
        }
        return null;
    }

    private JsonObject digitalData(String field) {
        JsonObject data = state.getAsJsonObject("digitalData");
        if (field == null || !data.has(field)) throw new Refusal(400, "BAD_REQUEST", "fields is one of " + data.keySet());
        return obj("fullcardnumber", state.getAsJsonObject("member").get("card_number"), field, data.get(field));
    }

    private Object updateDigitalData(Request request) {
        JsonObject data = state.getAsJsonObject("digitalData");
        JsonObject body = request.json();
        if (body.size() == 0) throw new Refusal(400, "BAD_REQUEST", "Nothing to update");
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (!data.has(entry.getKey())) throw new Refusal(400, "BAD_REQUEST", "Unknown field " + entry.getKey());
            data.addProperty(entry.getKey(), entry.getValue().getAsBoolean());
        }
        return null;
    }

    // ---- addresses ----

    private JsonArray searchAddress(Request request) {
        String text = request.query.getOrDefault("address", "").trim().toUpperCase(Locale.ROOT);
        if (text.isEmpty()) throw new Refusal(400, "BAD_REQUEST", "address is required");
        int limit = request.query.containsKey("limit") ? parseInt(request.query.get("limit")) : 10;
        JsonArray results = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("addresses")) {
            JsonObject address = element.getAsJsonObject();
            String line = address.get("street_address").getAsString() + " " + address.get("suburb").getAsString() + " "
                    + address.get("state").getAsString() + " " + address.get("postcode").getAsString();
            boolean all = true;
            for (String word : text.split("[\\s,]+")) all &= line.toUpperCase(Locale.ROOT).contains(word);
            if (all && results.size() < limit) results.add(obj("key", address.get("dpid"), "address", line));
        }
        return results;
    }

    private JsonObject retrieveAddress(String key) {
        for (JsonElement element : state.getAsJsonArray("addresses")) {
            if (element.getAsJsonObject().get("dpid").getAsString().equals(key)) return element.getAsJsonObject();
        }
        throw new Refusal(404, "NOT_FOUND", "No address " + key);
    }

    // ---- catalogue third parties ----

    private JsonObject sale(Request request) {
        if (!request.query.containsKey("id") || request.query.getOrDefault("apikey", "").isEmpty()) {
            throw new Refusal(401, "UNAUTHORIZED", "id and apikey are required");
        }
        JsonArray items = new JsonArray();
        JsonElement saleId = state.getAsJsonObject("sales").get(request.query.getOrDefault("storeId", ""));
        if (saleId != null) items.add(obj("items", obj("saleId", saleId)));
        return obj("items", items);
    }

    /** A plain solid square for each image the data names, its colour taken from its name. */
    private Reply image(String path) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.6f, 0.8f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, colour.getRGB());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, png.toByteArray(), "image/png");
    }

    // ---- the game ----

    private List<long[]> windows() {
        List<long[]> windows = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(LOCAL_TIME, Locale.ROOT);
        for (JsonElement element : state.getAsJsonObject("game").getAsJsonArray("windows")) {
            try {
                windows.add(new long[] {format.parse(string(element.getAsJsonObject(), "startAt")).getTime(),
                        format.parse(string(element.getAsJsonObject(), "endAt")).getTime()});
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        return windows;
    }

    private long[] currentWindow() {
        long now = System.currentTimeMillis();
        for (long[] window : windows()) if (window[0] <= now && now < window[1]) return window;
        return null;
    }

    private int playsLeft(long[] window) {
        int perWindow = state.getAsJsonObject("game").get("playsPerWindow").getAsInt();
        return window == null ? perWindow : perWindow - playsByWindow.getOrDefault(window[0], 0);
    }

    private JsonObject gameSetup() {
        JsonObject game = state.getAsJsonObject("game");
        long day = ChronoUnit.DAYS.between(LocalDate.parse(game.get("campaignStart").getAsString()), LocalDate.now()) + 1;
        long[] window = currentWindow();
        return obj("campaignId", game.get("campaignId"), "gameCampaignDay", day, "playsLeftInWindow", playsLeft(window),
                "playsInCurrentWindow", window == null ? 0 : playsByWindow.getOrDefault(window[0], 0),
                "playWindows", game.get("windows"), "offers", game.get("offers"));
    }

    private JsonObject startGameSession() {
        long[] window = currentWindow();
        if (window == null) throw new Refusal(409, "NO_PLAY_WINDOW", "No game window is open");
        if (playsLeft(window) <= 0) throw new Refusal(409, "NO_PLAYS_LEFT", "No plays are left in this window");
        playsByWindow.merge(window[0], 1, Integer::sum);
        playsSinceCampaignStarted++;
        JsonObject game = state.getAsJsonObject("game");
        JsonObject parameters = game.getAsJsonObject("session");
        List<String> offerIds = new ArrayList<>();
        for (JsonElement offer : game.getAsJsonArray("offers")) offerIds.add(offer.getAsJsonObject().get("OfferId").getAsString());
        Collections.shuffle(offerIds, random);
        JsonArray allocation = new JsonArray();
        offerIds.stream().limit(parameters.get("offersPerSession").getAsInt()).forEach(allocation::add);
        SimpleDateFormat format = new SimpleDateFormat(LOCAL_TIME, Locale.ROOT);
        session = obj("currentWindow", obj("startAt", format.format(window[0]), "endAt", format.format(window[1])),
                "playsLeftInWindow", playsLeft(window), "playsInCurrentWindow", playsByWindow.get(window[0]),
                "playsSinceCampaignStarted", playsSinceCampaignStarted);
        for (String key : new String[] {"timeout", "obstaclesPerSession", "sessionDuration", "hazardDropPercentage", "hazardDropTime", "offerDropTime"}) {
            session.add(key, parameters.get(key));
        }
        session.add("offerAllocation", allocation);
        session.addProperty("sessionId", UUID.randomUUID().toString());
        sessionWindowStart = window[0];
        return session;
    }

    private Object endGameSession(JsonObject request) {
        if (session == null) throw new Refusal(409, "NO_SESSION", "No game session is open");
        String claim = request.has("claimOfferId") && !request.get("claimOfferId").isJsonNull() ? request.get("claimOfferId").getAsString() : "";
        JsonArray caught = request.has("offerIdsCaught") ? request.getAsJsonArray("offerIdsCaught") : new JsonArray();
        if (!claim.isEmpty()) {
            if (!caught.contains(new JsonPrimitive(claim)) || !session.getAsJsonArray("offerAllocation").contains(new JsonPrimitive(claim))) {
                throw new Refusal(400, "INVALID_CLAIM", "Only an offer caught in this session can be claimed");
            }
            if (!claimedWindows.add(sessionWindowStart)) throw new Refusal(409, "ALREADY_CLAIMED", "An offer was claimed in this window");
            for (JsonElement offer : state.getAsJsonObject("game").getAsJsonArray("offers")) {
                if (offer.getAsJsonObject().get("OfferId").getAsString().equals(claim)) {
                    JsonObject claimed = offer.getAsJsonObject().deepCopy();
                    claimed.addProperty("Status", "ACTIVATED");
                    state.getAsJsonArray("offers").add(claimed);
                }
            }
        }
        session = null;
        return null;
    }

    // ---- plumbing ----

    private void answer(HttpExchange exchange, Object result) throws IOException {
        Reply reply = result instanceof Reply ? (Reply) result
                : new Reply(200, result == null ? new byte[0] : GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8), "application/json");
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** The BFF answers errors as ErrorInfo{errorInfo}, the Apigee services as ErrorResponse{code, message, description}. */
    private Reply error(String path, Refusal refusal) {
        JsonObject body = path.startsWith(BFF)
                ? obj("errorInfo", obj("Message", refusal.getMessage(), "Code", refusal.code,
                        "dateTime", OffsetDateTime.now().toString(), "Source", "stubs.server"))
                : obj("code", refusal.code, "message", refusal.getMessage(), "description", refusal.getMessage());
        return new Reply(refusal.status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** Turns the seed's relative dates and '@base' into values for now and this server. */
    private JsonElement resolve(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) entry.setValue(resolve(entry.getValue()));
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, resolve(array.get(i)));
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String value = element.getAsString();
            if (value.startsWith("@base")) return new JsonPrimitive(base + value.substring(5));
            if (value.startsWith("@iso:")) {
                return new JsonPrimitive(OffsetDateTime.now().truncatedTo(ChronoUnit.MILLIS).plusDays(parseInt(value.substring(5)))
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")));
            }
            if (value.startsWith("@date:")) return new JsonPrimitive(LocalDate.now().plusDays(parseInt(value.substring(6))).toString());
            if (value.startsWith("@local:")) {
                return new JsonPrimitive(LocalDateTime.now().plusHours(parseInt(value.substring(7)))
                        .format(DateTimeFormatter.ofPattern(LOCAL_TIME, Locale.ROOT)));
            }
        }
        return element;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            object.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return object;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) throw new Refusal(400, "BAD_REQUEST", key + " is required");
        return value.getAsString();
    }

    private static Number number(JsonObject object, String key) {
        try {
            return object.get(key).getAsBigDecimal();
        } catch (RuntimeException e) {
            throw new Refusal(400, "BAD_REQUEST", key + " must be a number");
        }
    }

    private static boolean bool(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean()) {
            throw new Refusal(400, "BAD_REQUEST", key + " must be true or false");
        }
        return value.getAsBoolean();
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.replace("+", ""));
        } catch (NumberFormatException e) {
            throw new Refusal(400, "BAD_REQUEST", value + " is not a number");
        }
    }
}
