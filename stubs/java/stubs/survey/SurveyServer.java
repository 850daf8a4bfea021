/*
 * STAND-IN: a small working replacement of the survey server that the SDK (com.brabelia.mobilesdk)
 * syncs with. It is not the real service: it keeps its state in memory and answers from what it holds
 * and what it was sent. It holds one client (id and secret) and issues it tokens (POST /auth/code);
 * the survey API under /mobilesurveysdk/api refuses a missing, unknown or expired token with 401. It
 * holds survey packages as folders and zips one at request time (GET /packages/{id}), keeps the
 * respondents (POST /respondents/{id}) and journey custom data (POST /hubs/{hub}/customData/{table})
 * it receives, serves trigger programs from the runtime it names in GET /configs (sdk-loader, the
 * program with its scenarios, counters counted from the respondents received, the CFR check against
 * the contacts it holds) and a small web survey page whose button calls mobileBridge.onSurveyEnd().
 * The SDK reaches it through a server whose host is "http://localhost:PORT" (BrabeliaServer.configure,
 * or the system property brabelia.host.australia read by configureAustralia).
 */
package stubs.survey;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class SurveyServer {

    private static final String API = "/mobilesurveysdk/api/";
    private static final String RUNTIME = "/df/";
    private static final String TOKEN_TYPE = "Bearer";
    private static final long HOUR = 3_600_000L;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final String base;
    private final String clientId;
    private final String clientSecret;
    private int tokenLifetimeSeconds = 3600;
    private int tokensIssued;
    private int failingUploads;
    private final Map<String, Long> tokenExpiry = new HashMap<>();
    private final Map<String, Package> packages = new HashMap<>();
    private final Map<String, Program> programs = new HashMap<>();
    private final Map<String, List<JsonObject>> respondents = new LinkedHashMap<>();
    private final List<Complete> completes = new ArrayList<>();
    private final Map<String, List<JsonObject>> customData = new LinkedHashMap<>();
    private final Map<String, String> cfrContacts = new HashMap<>();

    private static final class Package {
        Path folder;
        int version;
    }

    private static final class Program {
        long version;
        final Map<Long, String> scenarios = new LinkedHashMap<>();
    }

    /** One respondent that arrived with its program context, for the counters. */
    private static final class Complete {
        final String programKey;
        final long scenarioId;
        final String surveyId;
        final long at = System.currentTimeMillis();

        Complete(String programKey, long scenarioId, String surveyId) {
            this.programKey = programKey;
            this.scenarioId = scenarioId;
            this.surveyId = surveyId;
        }
    }

    private static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;
        final String fileName;

        Reply(int status, byte[] body, String contentType, String fileName) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
            this.fileName = fileName;
        }
    }

    private static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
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
            // The SDK joins its runtime URL and "/loader/test/program" into a double slash.
            path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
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
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Refusal(400, "A JSON object body is required");
            }
        }

        private static String decode(String value) {
            return URLDecoder.decode(value, StandardCharsets.UTF_8);
        }
    }

    private SurveyServer(int port, String clientId, String clientSecret) throws IOException {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + http.getAddress().getPort();
        http.createContext("/", exchange -> {
            try {
                answer(exchange, route(new Request(exchange)));
            } catch (Refusal refusal) {
                answer(exchange, error(refusal.status, refusal.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer(exchange, error(500, String.valueOf(e)));
            } finally {
                exchange.close();
            }
        });
        http.start();
    }

    /** Starts the replacement on localhost (port 0 takes a free port) for the one client it issues tokens to. */
    public static SurveyServer start(int port, String clientId, String clientSecret) throws IOException {
        return new SurveyServer(port, clientId, clientSecret);
    }

    /** The host to register with BrabeliaServer.configure or the property brabelia.host.australia. */
    public String host() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** Seconds a new token lives (the expiresIn it reports); the SDK renews 15 minutes before. */
    public synchronized void setTokenLifetime(int seconds) {
        tokenLifetimeSeconds = seconds;
    }

    public synchronized int tokensIssued() {
        return tokensIssued;
    }

    /** Holds the package folder for a survey, or replaces it; each call publishes a new version. */
    public synchronized int addPackage(String surveyId, Path folder) {
        if (!Files.isDirectory(folder)) throw new IllegalArgumentException("Not a folder: " + folder);
        Package p = packages.computeIfAbsent(surveyId, id -> new Package());
        p.folder = folder;
        return ++p.version;
    }

    /** The same for a folder on the class path, e.g. "stubs/survey/packages/p1" under stubs/resources. */
    public int addPackage(String surveyId, String classpathFolder) {
        URL url = SurveyServer.class.getClassLoader().getResource(classpathFolder);
        if (url == null) throw new IllegalArgumentException("Not on the class path: " + classpathFolder);
        try {
            return addPackage(surveyId, Paths.get(url.toURI()));
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Publishes a new version of a held package; returns it. */
    public synchronized int bumpPackage(String surveyId) {
        Package p = packages.get(surveyId);
        if (p == null) throw new IllegalArgumentException("No package for " + surveyId);
        return ++p.version;
    }

    /** Adds or replaces a scenario of a trigger program, publishing a new program version. */
    public synchronized void setScenario(String programKey, long scenarioId, String script) {
        Program program = programs.computeIfAbsent(programKey, k -> new Program());
        program.scenarios.put(scenarioId, script);
        program.version++;
    }

    /** The next n respondent uploads are answered 500. */
    public synchronized void failNextUploads(int n) {
        failingUploads = n;
    }

    /** The respondents received for a survey, as sent. */
    public synchronized List<JsonObject> respondents(String surveyId) {
        return new ArrayList<>(respondents.getOrDefault(surveyId, List.of()));
    }

    /** The custom data uploads received for a hub's table, as sent. */
    public synchronized List<JsonObject> customData(long hubId, String table) {
        return new ArrayList<>(customData.getOrDefault(hubId + "/" + table, List.of()));
    }

    /** A contact the CFR check knows for a project, with the status it answers. */
    public synchronized void addCfrContact(String projectId, String contactId, String status) {
        cfrContacts.put(projectId + "/" + contactId, status);
    }

    /** Usage: SurveyServer [port] [surveyId=packageFolder ...]; the client is the one SydarexApp registers. */
    public static void main(String[] args) throws IOException {
        int port = 8090;
        Map<String, Path> folders = new LinkedHashMap<>();
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq > 0) folders.put(arg.substring(0, eq), Paths.get(arg.substring(eq + 1)));
            else port = Integer.parseInt(arg);
        }
        SurveyServer server = start(port, "YOUR_BRABELIA_CLIENT_ID", "YOUR_BRABELIA_CLIENT_SECRET");
        folders.forEach(server::addPackage);
        System.out.println("stubs.survey: survey server replacement on " + server.host() + ", packages " + folders.keySet());
    }

    // ---- routing ----

    private synchronized Object route(Request q) {
        String p = q.path;
        if (p.startsWith(RUNTIME)) return runtime(q, p.substring(RUNTIME.length()));
        if (!p.startsWith(API)) throw new Refusal(404, "No route for " + q.method + " " + p);
        String r = p.substring(API.length());
        if (r.equals("auth/code") && is(q, "POST")) return token(q.json());
        if (r.equals("configs") && is(q, "GET")) return obj("dfRuntimeUrl", base + RUNTIME);
        checkToken(q);
        String[] parts = r.split("/");
        if (parts.length == 2 && parts[0].equals("packages") && is(q, "GET")) return zip(parts[1], q.query.get("clientVersion"));
        if (parts.length == 2 && parts[0].equals("respondents") && is(q, "POST")) return respondent(parts[1], q.json());
        if (parts.length == 4 && parts[0].equals("hubs") && parts[2].equals("customData") && is(q, "POST")) {
            return journey(parts[1] + "/" + parts[3], q.json());
        }
        if (parts.length == 2 && parts[0].equals("websurvey") && is(q, "GET")) return webSurvey(parts[1], q);
        throw new Refusal(404, "No route for " + q.method + " " + p);
    }

    /** The trigger runtime that GET /configs points at: sdk-loader, programs, counters and the CFR check. */
    private Object runtime(Request q, String r) {
        if (!is(q, "GET")) throw new Refusal(405, q.method + " is not served here");
        if (r.equals("sdk-loader")) {
            String key = q.query.get("programKey");
            return obj("programUrl", base + RUNTIME + "programs/" + key, "programVersion", held(key).version);
        }
        if (r.equals("loader/test/program")) return program(q.query.get("programKey"));
        String[] parts = r.split("/");
        if (parts.length == 2 && parts[0].equals("programs")) return program(parts[1]);
        if (parts.length == 3 && parts[0].equals("programs") && parts[2].equals("counters")) return counters(parts[1]);
        if (r.equals("cfr")) return cfr(q);
        throw new Refusal(404, "No route for GET " + q.path);
    }

    private static boolean is(Request q, String method) {
        return q.method.equals(method);
    }

    // ---- token ----

    private JsonObject token(JsonObject credentials) {
        if (!clientId.equals(string(credentials, "clientId")) || !clientSecret.equals(string(credentials, "clientSecret"))) {
            throw new Refusal(401, "Unknown client or wrong secret");
        }
        String token = UUID.randomUUID().toString();
        tokenExpiry.put(token, System.currentTimeMillis() + tokenLifetimeSeconds * 1000L);
        tokensIssued++;
        return obj("accessToken", token, "expiresIn", tokenLifetimeSeconds, "tokenType", TOKEN_TYPE);
    }

    private void checkToken(Request q) {
        String authorization = q.header("Authorization");
        String prefix = TOKEN_TYPE + " ";
        Long expiry = authorization != null && authorization.startsWith(prefix) ? tokenExpiry.get(authorization.substring(prefix.length())) : null;
        if (expiry == null) throw new Refusal(401, "A valid token is required");
        if (expiry <= System.currentTimeMillis()) throw new Refusal(401, "The token has expired");
    }

    // ---- surveys ----

    /** The package as a zip made now from its folder, named <server>_<surveyId>_v<version> as the SDK parses it. */
    private Object zip(String surveyId, String clientVersion) {
        Package p = packages.get(surveyId);
        if (p == null) throw new Refusal(404, "No package for survey " + surveyId);
        if (String.valueOf(p.version).equals(clientVersion)) return new Reply(304, new byte[0], "application/zip", null);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> walk = Files.walk(p.folder)) {
            for (Path path : walk.sorted().collect(Collectors.toList())) {
                if (path.equals(p.folder)) continue;
                String name = p.folder.relativize(path).toString().replace('\\', '/');
                boolean folder = Files.isDirectory(path);
                zip.putNextEntry(new ZipEntry(folder ? name + "/" : name));
                if (!folder) Files.copy(path, zip);
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, bytes.toByteArray(), "application/zip", "survey_" + surveyId + "_v" + p.version + ".sdkpak");
    }

    private Object respondent(String surveyId, JsonObject payload) {
        if (!packages.containsKey(surveyId)) throw new Refusal(404, "No survey " + surveyId);
        if (failingUploads > 0) {
            failingUploads--;
            throw new Refusal(500, "Upload failed as the test asked");
        }
        respondents.computeIfAbsent(surveyId, id -> new ArrayList<>()).add(payload);
        JsonElement context = payload.get("DigitalFeedbackContext");
        if (context != null && context.isJsonObject()) {
            JsonObject c = context.getAsJsonObject();
            completes.add(new Complete(string(c, "ProgramKey"), c.get("ScenarioId").getAsLong(), surveyId));
        }
        return null;
    }

    private Object journey(String key, JsonObject upload) {
        JsonElement names = upload.get("fieldsNames");
        JsonElement records = upload.get("records");
        if (names == null || !names.isJsonArray() || records == null || !records.isJsonArray()
                || names.getAsJsonArray().size() != records.getAsJsonArray().size()) {
            throw new Refusal(400, "fieldsNames and records must be lists of the same length");
        }
        customData.computeIfAbsent(key, k -> new ArrayList<>()).add(upload);
        return null;
    }

    private Object webSurvey(String projectId, Request q) {
        if (!packages.containsKey(projectId)) throw new Refusal(404, "No survey " + projectId);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Survey " + escape(projectId) + "</title></head>"
                + "<body><h1>Survey " + escape(projectId) + "</h1><p>Program " + escape(q.query.getOrDefault("programKey", ""))
                + ", scenario " + escape(q.query.getOrDefault("scenarioId", "")) + "</p><p>" + escape(q.query.getOrDefault("customData", ""))
                + "</p><button id=\"finish\" onclick=\"mobileBridge.onSurveyEnd()\">Finish</button></body></html>";
        return new Reply(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8", null);
    }

    // ---- trigger programs ----

    private Program held(String key) {
        Program program = key == null ? null : programs.get(key);
        if (program == null) throw new Refusal(404, "No program " + key);
        return program;
    }

    private JsonObject program(String key) {
        Program program = held(key);
        JsonArray scenarios = new JsonArray();
        program.scenarios.forEach((id, script) -> scenarios.add(obj("id", id, "script", script)));
        return obj("publishedVersion", program.version, "countersUrl", base + RUNTIME + "programs/" + key + "/counters",
                "cfrUrl", base + RUNTIME + "cfr", "scenarios", scenarios);
    }

    /** Completes per scenario and survey, counted from the respondents that arrived with this program's context. */
    private JsonArray counters(String key) {
        held(key);
        long now = System.currentTimeMillis();
        Map<String, long[]> counts = new LinkedHashMap<>();
        for (Complete c : completes) {
            if (!c.programKey.equals(key)) continue;
            long[] n = counts.computeIfAbsent(c.scenarioId + "/" + c.surveyId, k -> new long[4]);
            long age = now - c.at;
            if (age < HOUR) n[0]++;
            if (age < 24 * HOUR) n[1]++;
            if (age < 7 * 24 * HOUR) n[2]++;
            n[3]++;
        }
        JsonArray answer = new JsonArray();
        counts.forEach((k, n) -> answer.add(obj("scenarioId", Long.parseLong(k.substring(0, k.indexOf('/'))),
                "surveyId", k.substring(k.indexOf('/') + 1), "completesCurrentHour", n[0], "completesCurrentDay", n[1],
                "completesCurrentWeek", n[2], "completesTotal", n[3])));
        return answer;
    }

    /** The CFR check: the program named by X-ClientId asks about one contact of a project. */
    private JsonObject cfr(Request q) {
        String client = q.header("X-ClientId");
        if (client == null || !programs.containsKey(client)) throw new Refusal(401, "X-ClientId must name a program");
        String status = cfrContacts.get(q.query.get("projectId") + "/" + q.query.get("contactId"));
        if (status == null) throw new Refusal(404, "Unknown contact " + q.query.get("contactId"));
        return obj("status", status);
    }

    // ---- plumbing ----

    private void answer(HttpExchange exchange, Object result) throws IOException {
        Reply reply = result instanceof Reply ? (Reply) result
                : new Reply(200, result == null ? new byte[0] : GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8), "application/json", null);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.fileName != null) exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + reply.fileName);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Reply error(int status, String message) {
        return new Reply(status, GSON.toJson(obj("message", message)).getBytes(StandardCharsets.UTF_8), "application/json", null);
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
        if (value == null || !value.isJsonPrimitive()) throw new Refusal(400, key + " is required");
        return value.getAsString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
