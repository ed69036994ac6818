// Stand-in for the app's API server (its back end can't be had here): a small HTTP server on 127.0.0.1
// for the API routes that EngooService and AuthService declare, the login and sign-up pages and plain web pages.
// The data and rules live in Store; this class does HTTP, routing, the token check and HTML.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Start with {@link #start(int)} (0 = any free port), stop with {@link #stop()}; tests reach the data by {@link #store()}. */
public final class ApiServer {
  public static final int DEFAULT_PORT = 18080;

  private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  private static final Pattern ID = Pattern.compile("/(\\d{1,18})(?=/|$)");
  private static final String TOKEN_PREFIX = "Token token=";
  /** A 1x1 PNG, for the image URLs. */
  private static final byte[] PNG = Base64.getDecoder().decode(
      "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

  private final HttpServer http;
  private final ExecutorService pool;
  private final Store store;

  private ApiServer(HttpServer http, ExecutorService pool, Store store) {
    this.http = http;
    this.pool = pool;
    this.store = store;
  }

  public static ApiServer start(int port) { return start(port, Clock.systemUTC()); }

  /** Binds 127.0.0.1:port (0 = any free port) and seeds a fresh store with lessons placed around clock's now. */
  public static ApiServer start(int port, Clock clock) {
    Store store = new Store(clock);
    try {
      HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
      ExecutorService pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override public Thread newThread(Runnable r) {
          Thread t = new Thread(r, "api-server");
          t.setDaemon(true);
          return t;
        }
      });
      final ApiServer server = new ApiServer(http, pool, store);
      store.setBaseUrl(server.baseUrl());
      http.createContext("/", exchange -> server.handle(exchange));
      http.setExecutor(pool);
      http.start();
      return server;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public int port() { return http.getAddress().getPort(); }

  /** e.g. http://127.0.0.1:18080 (no trailing slash; the app's url_api_host adds one). */
  public String baseUrl() { return "http://127.0.0.1:" + port(); }

  public Store store() { return store; }

  public void stop() {
    http.stop(0);
    pool.shutdownNow();
  }

  /** Runs on port 18080, or -Dengoo.port=N, until killed. */
  public static void main(String[] args) throws InterruptedException {
    final ApiServer server = start(Integer.getInteger("engoo.port", DEFAULT_PORT));
    Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    System.out.println("Engoo stand-in API server on " + server.baseUrl() + "/");
    new CountDownLatch(1).await();
  }

  // ---- dispatch ----

  private void handle(HttpExchange ex) throws IOException {
    try {
      String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
      String path = ex.getRequestURI().getRawPath();
      Map<String, String> query = parse(ex.getRequestURI().getRawQuery(), false);
      if (path.startsWith("/v1/") || path.equals("/members/password/change")) {
        long mid = auth(ex);
        List<Long> ids = new ArrayList<>();
        Matcher m = ID.matcher(path);
        StringBuffer route = new StringBuffer(method).append(' ');
        while (m.find()) {
          ids.add(Long.valueOf(m.group(1)));
          m.appendReplacement(route, "/{id}");
        }
        m.appendTail(route);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(api(route.toString(), mid, ids, query, ex)));
      } else {
        web(ex, method, path, query);
      }
    } catch (Store.Fail f) {
      sendError(ex, f.status, f.getMessage());
    } catch (JsonParseException | NumberFormatException | IllegalStateException | UnsupportedOperationException
        | ClassCastException e) {
      sendError(ex, 400, "Bad request: " + e.getMessage());
    } catch (RuntimeException e) {
      e.printStackTrace();
      sendError(ex, 500, "Internal server error: " + e);
    } finally {
      ex.close();
    }
  }

  private Object api(String route, long mid, List<Long> ids, Map<String, String> q, HttpExchange ex) throws IOException {
    switch (route) {
      case "GET /v1/members/me": return store.me(mid);
      case "PATCH /v1/members/me": return store.patchMe(mid, body(ex));
      case "GET /v1/teachers/{id}": return store.teacher(mid, ids.get(0));
      case "GET /v1/condition_teachers": return store.conditionTeachers(mid, q);
      case "GET /v1/vacant_teachers": return store.vacantTeachers(mid, q);
      case "POST /v1/favorite_teachers": return store.addFavorite(mid, body(ex));
      case "DELETE /v1/favorite_teachers/{id}": return store.removeFavorite(mid, ids.get(0));
      case "GET /v1/countries/region": return store.regions();
      case "GET /v1/teacher_types": return store.teacherTypes();
      case "GET /v1/lessons/{id}": return store.lesson(mid, ids.get(0));
      case "GET /v1/materials": return store.materials();
      case "GET /v1/books": return store.books(mid, q);
      case "GET /v1/books/{id}": return store.book(mid, ids.get(0));
      case "POST /v1/books": return store.postBook(mid, body(ex));
      case "PATCH /v1/books/{id}": return store.patchBook(mid, ids.get(0), body(ex));
      case "DELETE /v1/books/{id}": return store.deleteBook(mid, ids.get(0));
      case "POST /v1/books/{id}/evaluate": return store.evaluate(mid, ids.get(0), body(ex));
      case "POST /v1/coupons": return store.coupon(mid, body(ex));
      case "GET /v1/lesson_plans": return store.plans();
      case "POST /v1/subscription_logs": return store.subscribe(mid, q.get("service"), body(ex));
      case "GET /v1/subscription_logs/{id}": return store.paymentState(mid, ids.get(0));
      case "POST /members/password/change": return store.changePassword(mid, body(ex));
      default: throw new Store.Fail(404, "No such route: " + route);
    }
  }

  /** Authorization: Token token=<hex>; a missing, "null" or unknown token is 401. */
  private long auth(HttpExchange ex) {
    String header = ex.getRequestHeaders().getFirst("Authorization");
    if (header == null || !header.startsWith(TOKEN_PREFIX)) throw new Store.Fail(401, "Please sign in.");
    Long mid = store.memberForToken(header.substring(TOKEN_PREFIX.length()).trim());
    if (mid == null) throw new Store.Fail(401, "Your session has expired. Please sign in again.");
    return mid;
  }

  private static JsonObject body(HttpExchange ex) throws IOException {
    String text = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
    if (text.isEmpty()) return new JsonObject();
    JsonElement json = JsonParser.parseString(text);
    if (!json.isJsonObject()) throw new Store.Fail(400, "The body must be a JSON object.");
    return json.getAsJsonObject();
  }

  // ---- web pages: login, signup, materials, videos, plain pages, images ----

  private void web(HttpExchange ex, String method, String path, Map<String, String> q) throws IOException {
    if (path.equals("/login") && method.equals("GET")) {
      html(ex, 200, "registration".equals(q.get("mode")) ? signupForm() : loginForm());
    } else if (path.equals("/login") && method.equals("POST")) {
      Map<String, String> form = parse(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), true);
      String token = store.login(form.get("email"), form.get("password"));
      // A wrong email or password gets the callback without a token, which the app reports.
      redirect(ex, token == null ? "error=wrong_email_or_password" : "auth_token=" + token);
    } else if (path.equals("/signup") && method.equals("POST")) {
      Map<String, String> form = parse(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), true);
      String fragment;
      try {
        fragment = "auth_token=" + store.signup(form.get("email"), form.get("password"), form.get("nickname"), form.get("qq_id"));
      } catch (Store.Fail f) {
        fragment = "error=signup_refused";
      }
      redirect(ex, fragment);
    } else if (path.equals("/auth/callback") && method.equals("GET")) {
      html(ex, 200, page("Signed in", "<p>Signed in.</p>"));
    } else if (path.equals("/materials") && method.equals("GET")) {
      StringBuilder list = new StringBuilder("<ul>");
      for (Store.Material m : store.materialList()) list.append("<li>").append(esc(m.chinese)).append("</li>");
      html(ex, 200, page("Materials", list.append("</ul>").toString()));
    } else if (path.matches("/videos/\\d{1,18}") && method.equals("GET")) {
      Store.Teacher t = store.teacherById(Long.parseLong(path.substring("/videos/".length())));
      if (t == null || !t.video) html(ex, 404, page("Not found", "<p>No such video.</p>"));
      else html(ex, 200, page("Video: " + t.name, "<p>A short introduction video of " + esc(t.name) + ".</p>"));
    } else if (path.startsWith("/pages/") && path.length() > "/pages/".length() && method.equals("GET")) {
      String name = decode(path.substring("/pages/".length()), false);
      html(ex, 200, page(name, "<p>" + esc(name) + "</p>"));
    } else if (path.startsWith("/img/") && path.endsWith(".png") && method.equals("GET")) {
      ex.getResponseHeaders().set("Cache-Control", "no-store");
      ex.getResponseHeaders().set("Content-Type", "image/png");
      ex.sendResponseHeaders(200, PNG.length);
      ex.getResponseBody().write(PNG);
    } else {
      html(ex, 404, page("Not found", "<p>Nothing here.</p>"));
    }
  }

  private static String loginForm() {
    return page("Sign in", "<form method=\"post\" action=\"/login\">"
        + "<p><label>Email <input type=\"email\" name=\"email\"></label></p>"
        + "<p><label>Password <input type=\"password\" name=\"password\"></label></p>"
        + "<p><button type=\"submit\">Sign in</button></p></form>"
        + "<p><a href=\"/login?mode=registration\">Create an account</a></p>");
  }

  private static String signupForm() {
    return page("Sign up", "<form method=\"post\" action=\"/signup\">"
        + "<p><label>Email <input type=\"email\" name=\"email\"></label></p>"
        + "<p><label>Password <input type=\"password\" name=\"password\"></label></p>"
        + "<p><label>Nickname <input type=\"text\" name=\"nickname\"></label></p>"
        + "<p><label>QQ <input type=\"text\" name=\"qq_id\"></label></p>"
        + "<p><button type=\"submit\">Sign up</button></p></form>"
        + "<p><a href=\"/login?mode=login\">I have an account</a></p>");
  }

  private static String page(String title, String body) {
    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
        + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head>"
        + "<body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
  }

  /** 302 to the callback whose fragment carries the token (or the error), as LoginRequest expects. */
  private void redirect(HttpExchange ex, String fragment) throws IOException {
    ex.getResponseHeaders().set("Location", baseUrl() + "/auth/callback#" + fragment);
    ex.getResponseHeaders().set("Cache-Control", "no-store");
    ex.sendResponseHeaders(302, -1);
  }

  // ---- responses and parsing ----

  private static void sendError(HttpExchange ex, int status, String message) throws IOException {
    Map<String, Object> detail = new LinkedHashMap<>();
    detail.put("message", message);
    Map<String, Object> body = new LinkedHashMap<>();
    body.put("error", detail);
    send(ex, status, "application/json; charset=utf-8", GSON.toJson(body));
  }

  private static void html(HttpExchange ex, int status, String html) throws IOException {
    send(ex, status, "text/html; charset=utf-8", html);
  }

  private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", type);
    ex.getResponseHeaders().set("Cache-Control", "no-store");
    ex.sendResponseHeaders(status, bytes.length);
    ex.getResponseBody().write(bytes);
  }

  private static byte[] read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
    return out.toByteArray();
  }

  /** A query (a literal '+' stays '+') or a form body ('+' is a space); the first value of a key wins. */
  private static Map<String, String> parse(String raw, boolean form) {
    Map<String, String> map = new LinkedHashMap<>();
    if (raw == null || raw.isEmpty()) return map;
    for (String pair : raw.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String key = decode(eq < 0 ? pair : pair.substring(0, eq), form);
      String value = eq < 0 ? "" : decode(pair.substring(eq + 1), form);
      if (!map.containsKey(key)) map.put(key, value);
    }
    return map;
  }

  private static String decode(String s, boolean form) {
    try {
      return URLDecoder.decode(form ? s : s.replace("+", "%2B"), "UTF-8");
    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
      throw new Store.Fail(400, "Bad encoding: " + s);
    }
  }

  private static String esc(String s) {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
