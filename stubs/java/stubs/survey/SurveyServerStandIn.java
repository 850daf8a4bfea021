package stubs.survey;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the survey server (not served anywhere): a small HTTP server on localhost that
 * answers the survey SDK's calls under /mobilesurveysdk/api from what it holds and what it was
 * sent. It holds client credentials, survey package folders (each with a version) and issues
 * tokens; it keeps every respondent that is uploaded so a test can see what arrived.
 *
 * POST /auth/code {clientId, clientSecret} -> {accessToken, expiresIn, tokenType}
 * GET  /packages/{id}?clientVersion=v      -> the package folder as a zip, named _{id}_v{version}
 * POST /respondents/{id}                   -> kept; fails with failureStatus while failuresLeft > 0
 * POST /hubs/{hubId}/customData/{table}   -> kept (journey records)
 * GET  /websurvey/{id}                     -> the web survey page; it ends by calling mobileBridge.onSurveyEnd()
 * GET  /cfr?projectId=S&contactId=C (X-ClientId: a program key) -> {"status": eligible | ineligible}
 * GET  /configs, /runtime/sdk-loader?programKey=K, /programs/K, /counters/K -> the trigger
 *      program K it holds (version and scenario scripts) and its counters (none)
 */
public final class SurveyServerStandIn {
    private static final String API = "/mobilesurveysdk/api";
    private final HttpServer server;
    private final Map<String, String> clients = new HashMap<>();
    private final Map<String, File> packageFolders = new HashMap<>();
    private final Map<String, Integer> packageVersions = new HashMap<>();
    private final Map<String, Integer> programVersions = new HashMap<>();
    private final Map<String, Map<Long, String>> programScenarios = new HashMap<>();
    private final List<String> eligibleContacts = new ArrayList<>();
    /** The tokens issued, in order. */
    public final List<String> tokens = Collections.synchronizedList(new ArrayList<>());
    /** Journey records as "hubId/table -> JSON body", in arrival order. */
    public final List<String[]> customData = Collections.synchronizedList(new ArrayList<>());
    /** The clientVersion of every package request, in order. */
    public final List<String> packageRequests = Collections.synchronizedList(new ArrayList<>());
    /** Uploaded respondents as "surveyId -> JSON body", in arrival order. */
    public final List<String[]> respondents = Collections.synchronizedList(new ArrayList<>());
    /** The number of respondent uploads still to refuse with status 500. */
    public volatile int failuresLeft = 0;
    public volatile int failureStatus = 500;
    /** The lifetime in seconds of the tokens issued from now on. */
    public volatile int tokenLifetime = 3600;

    public SurveyServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(API, this::handle);
        server.start();
    }

    /** The host to register with BrabeliaServer, e.g. "http://127.0.0.1:40123". */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void addClient(String clientId, String secret) {
        clients.put(clientId, secret);
    }

    public void addPackage(String surveyId, File folder, int version) {
        packageFolders.put(surveyId, folder);
        packageVersions.put(surveyId, version);
    }

    public void addProgram(String programKey, int version, Map<Long, String> scenarioScripts) {
        programVersions.put(programKey, version);
        programScenarios.put(programKey, scenarioScripts);
    }

    /** Makes the contact eligible for the survey in CFR checks. */
    public void addEligibleContact(String surveyId, String contactId) {
        eligibleContacts.add(surveyId + "/" + contactId);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(API.length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher pkg = Pattern.compile("/packages/([^/]+)").matcher(path);
        Matcher resp = Pattern.compile("/respondents/([^/]+)").matcher(path);
        if (path.equals("/auth/code") && exchange.getRequestMethod().equals("POST")) {
            String id = field(body, "clientId");
            if (id == null || !field(body, "clientSecret").equals(clients.get(id))) {
                send(exchange, 401, "{}");
                return;
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            send(exchange, 200, "{\"accessToken\":\"" + token + "\",\"expiresIn\":" + tokenLifetime + ",\"tokenType\":\"Bearer\"}");
        } else if (path.equals("/configs")) {
            send(exchange, 200, "{\"dfRuntimeUrl\":\"" + host() + API + "/runtime/\"}");
        } else if (path.equals("/runtime/sdk-loader")) {
            String key = exchange.getRequestURI().getQuery().replaceFirst("^.*programKey=([^&]*).*$", "$1");
            send(exchange, 200, "{\"programUrl\":\"" + host() + API + "/programs/" + key
                    + "\",\"programVersion\":" + programVersions.getOrDefault(key, 0) + "}");
        } else if (path.startsWith("/programs/") && programVersions.containsKey(path.substring(10))) {
            String key = path.substring(10);
            StringBuilder scenarios = new StringBuilder();
            for (Map.Entry<Long, String> e : programScenarios.get(key).entrySet()) {
                if (scenarios.length() > 0) scenarios.append(',');
                scenarios.append("{\"id\":").append(e.getKey()).append(",\"script\":").append(quote(e.getValue())).append('}');
            }
            send(exchange, 200, "{\"publishedVersion\":" + programVersions.get(key) + ",\"countersUrl\":\"" + host() + API
                    + "/counters/" + key + "\",\"cfrUrl\":\"" + host() + API + "/cfr\",\"scenarios\":[" + scenarios + "]}");
        } else if (path.equals("/cfr") && programVersions.containsKey(exchange.getRequestHeaders().getFirst("X-ClientId"))) {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String contact = query.replaceFirst("^.*projectId=([^&]*).*$", "$1") + "/" + query.replaceFirst("^.*contactId=([^&]*).*$", "$1");
            send(exchange, 200, "{\"status\":\"" + (eligibleContacts.contains(contact) ? "eligible" : "ineligible") + "\"}");
        } else if (path.startsWith("/counters/")) {
            send(exchange, 200, "[]");
        } else if (!authorized(exchange)) {
            send(exchange, 401, "{}");
        } else if (pkg.matches() && packageFolders.containsKey(pkg.group(1))) {
            String id = pkg.group(1);
            packageRequests.add(String.valueOf(exchange.getRequestURI().getQuery()).replaceFirst("^.*clientVersion=([^&]*).*$", "$1"));
            exchange.getResponseHeaders().add("Content-Disposition",
                    "attachment; filename=server_" + id + "_v" + packageVersions.get(id) + ".zip");
            sendBytes(exchange, 200, zip(packageFolders.get(id)));
        } else if (path.matches("/hubs/[^/]+/customData/[^/]+") && exchange.getRequestMethod().equals("POST")) {
            customData.add(new String[]{path.substring(6).replace("/customData", ""), body});
            send(exchange, 200, "{}");
        } else if (path.startsWith("/websurvey/")) {
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            sendBytes(exchange, 200, ("<html><body><h1>Survey " + path.substring(11) + "</h1>"
                    + "<button onclick=\"mobileBridge.onSurveyEnd()\">Done</button></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (resp.matches() && exchange.getRequestMethod().equals("POST")) {
            if (failuresLeft > 0) {
                failuresLeft--;
                send(exchange, failureStatus, "{}");
                return;
            }
            respondents.add(new String[]{resp.group(1), body});
            send(exchange, 200, "{}");
        } else {
            send(exchange, 404, "{}");
        }
    }

    private boolean authorized(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") && tokens.contains(header.substring(7));
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (File f : Files.walk(folder.toPath()).map(p -> p.toFile()).sorted().toArray(File[]::new)) {
                if (f.equals(folder)) continue;
                String name = folder.toPath().relativize(f.toPath()).toString().replace('\\', '/');
                out.putNextEntry(new ZipEntry(f.isDirectory() ? name + "/" : name));
                if (f.isFile()) out.write(Files.readAllBytes(f.toPath()));
            }
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        sendBytes(exchange, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, byte[] data) throws IOException {
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
