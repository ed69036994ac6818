// Stand-in for the app's API server (its back end can't be had here): the in-memory data and the rules
// of the replacement server. Seeded from server/seed.json.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;

/** The server's data and rules. Every public method is synchronized; answers are maps and lists for Gson. */
public final class Store {
  /** An API failure: the HTTP status and the text for {"error":{"message":…}}. */
  public static final class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final int status;

    public Fail(int status, String message) {
      super(message);
      this.status = status;
    }
  }

  public static final class Region { public long id; public String nameCn; }
  public static final class Country { public long id, regionId; public String nameCn; }
  public static final class TeacherType { public long id; public String name; }
  public static final class Material { public long id; public String chinese; }

  public static final class Teacher {
    public long id, countryId;
    public int gender;
    public String name, birthday, college, hobby, enIntro;
    public boolean nativeFlag, overThreeYears, video;
    public final List<Long> typeIds = new ArrayList<>();
  }

  /** A 30-minute slot; bookId is set while a book holds it. */
  public static final class Lesson { public long id, teacherId; public Instant start; public Long bookId; }

  public static final class Plan {
    public long id;
    public String title, description;
    public double price;
    public int lessonNumber, additionalDays;
    public boolean nativePlan, ticketSale, purchasable;
  }

  public static final class TicketBatch { public long id; public int number; public Instant expires; public boolean nativeTicket; }

  public static final class Member {
    public long id;
    public String email, password, nickname, qqId, skype, talkTool = "qq", phone;
    public int gender, remainingLessons, lessonsPerDay;
    public boolean freeTrial;
    public Instant planStart, planEnd;
    public final List<TicketBatch> batches = new ArrayList<>();
    public final Set<Long> favorites = new TreeSet<>();
    public final Set<String> usedCoupons = new HashSet<>();
  }

  public enum Way { MONTHLY, TICKET, NATIVE }

  public static final class Book {
    public long id, memberId, lessonId, lessonStyle = 1;
    public int pronunciation = 1, writtenWords = 1, evaluation;
    public boolean substituteFlag;
    public Way way = Way.MONTHLY;
    public Long ticketBatchId;
    public String studentWish = "", qqId, skype, teacherMessage, sentence, evaluationComment;
    public List<String> words = new ArrayList<>();
    public Boolean evaluationStatus;
    public Instant evaluatedAt;
  }

  /** kind: TICKETS, NATIVE_TICKETS or LESSONS. */
  public static final class Coupon { public String code, kind; public int amount, validDays; public Instant expires; }

  public static final class SubscriptionLog { public long id, memberId, planId; public String service; public boolean paid; }

  private static final Duration SLOT = Duration.ofMinutes(30);
  private static final DateTimeFormatter ISO =
      DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
  private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneOffset.UTC);
  private static final DateTimeFormatter CLIENT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx");

  private final SecureRandom random = new SecureRandom();
  private volatile Clock clock;
  private String baseUrl = "http://127.0.0.1:18080";
  private long nextId = 10000;
  private int maxLimit = Integer.MAX_VALUE;

  private final Map<Long, Region> regions = new TreeMap<>();
  private final Map<Long, Country> countries = new TreeMap<>();
  private final Map<Long, TeacherType> teacherTypes = new TreeMap<>();
  private final Map<Long, Teacher> teachers = new TreeMap<>();
  private final Map<Long, Lesson> lessons = new TreeMap<>();
  private final Map<Long, Material> materials = new TreeMap<>();
  private final Map<Long, Plan> plans = new TreeMap<>();
  private final Map<Long, Member> members = new TreeMap<>();
  private final Map<Long, Book> books = new TreeMap<>();
  private final Map<String, Coupon> coupons = new TreeMap<>();
  private final Map<Long, SubscriptionLog> logs = new TreeMap<>();
  private final Map<String, Long> sessions = new LinkedHashMap<>();

  /** Seeds from the class-path resource server/seed.json, with lessons placed relative to clock's now. */
  public Store(Clock clock) {
    this.clock = clock;
    InputStream in = Store.class.getClassLoader().getResourceAsStream("server/seed.json");
    if (in == null) throw new IllegalStateException("resource server/seed.json is not on the class path");
    try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      seed(JsonParser.parseReader(reader).getAsJsonObject());
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  // ---- test hooks and accessors ----

  public Instant now() { return clock.instant(); }
  /** Moves "now" (the seeded lessons stay where they were placed at start). */
  public synchronized void setClock(Clock clock) { this.clock = clock; }
  synchronized void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }

  public synchronized Member member(String email) {
    for (Member m : members.values()) if (m.email.equalsIgnoreCase(email)) return m;
    return null;
  }

  /** A session token for the member, as a login would give (no password needed). */
  public synchronized String tokenFor(String email) {
    Member m = member(email);
    if (m == null) throw new IllegalArgumentException("no member " + email);
    return newToken(m.id);
  }

  public synchronized List<Lesson> lessons() { return new ArrayList<>(lessons.values()); }
  public synchronized List<Book> books() { return new ArrayList<>(books.values()); }
  public synchronized List<Teacher> teachers() { return new ArrayList<>(teachers.values()); }
  public synchronized List<Material> materialList() { return new ArrayList<>(materials.values()); }
  public synchronized List<SubscriptionLog> logs() { return new ArrayList<>(logs.values()); }
  public synchronized Teacher teacherById(long id) { return teachers.get(id); }
  /** Caps the page size of GET /v1/books below the client's limit (tests page over the few seeded books). */
  public synchronized void setMaxLimit(int maxLimit) { this.maxLimit = maxLimit; }

  /** The first free future lesson of a teacher, or null. */
  public synchronized Lesson freeLesson(long teacherId) {
    for (Lesson l : sortedLessons()) {
      if (l.teacherId == teacherId && l.bookId == null && l.start.isAfter(now())) return l;
    }
    return null;
  }

  /** Marks a subscription log paid and applies its plan to the member. No route calls this: tests only. */
  public synchronized void markPaid(long logId) {
    SubscriptionLog log = logs.get(logId);
    if (log == null) throw new IllegalArgumentException("no subscription log " + logId);
    if (log.paid) return;
    log.paid = true;
    Member m = members.get(log.memberId);
    Plan p = plans.get(log.planId);
    Instant now = now();
    if (p.ticketSale) {
      addBatch(m, p.lessonNumber, now.plus(Duration.ofDays(p.additionalDays)), p.nativePlan);
    } else {
      m.freeTrial = false;
      if (planActive(m)) {
        m.planEnd = m.planEnd.plus(Duration.ofDays(p.additionalDays));
      } else {
        m.planStart = now;
        m.planEnd = now.plus(Duration.ofDays(p.additionalDays));
      }
      m.lessonsPerDay = p.lessonNumber;
      m.remainingLessons += p.lessonNumber * p.additionalDays;
    }
  }

  // ---- login and sessions ----

  public synchronized Long memberForToken(String token) { return token == null ? null : sessions.get(token); }

  /** A new token for a right email and password, else null. */
  public synchronized String login(String email, String password) {
    Member m = email == null ? null : member(email.trim());
    return m != null && m.password.equals(password) ? newToken(m.id) : null;
  }

  /** Creates a free-trial member and answers a token; a Fail's message says what is wrong. */
  public synchronized String signup(String email, String password, String nickname, String qqId) {
    if (isEmpty(email) || !email.contains("@")) throw new Fail(400, "Please enter a valid email address.");
    if (password == null || password.length() < 6) throw new Fail(400, "The password must have at least 6 characters.");
    if (isEmpty(nickname) || isEmpty(qqId)) throw new Fail(400, "Please enter a nickname and a QQ id.");
    if (member(email.trim()) != null) throw new Fail(400, "This email address is already registered.");
    Member m = new Member();
    m.id = id();
    m.email = email.trim();
    m.password = password;
    m.nickname = nickname;
    m.qqId = qqId;
    m.skype = "";
    m.phone = "";
    m.freeTrial = true;
    m.remainingLessons = 1;
    members.put(m.id, m);
    return newToken(m.id);
  }

  private String newToken(long memberId) {
    byte[] bytes = new byte[16];
    random.nextBytes(bytes);
    String token = hex(bytes);
    sessions.put(token, memberId);
    return token;
  }

  // ---- routes ----

  /** #1 */
  public synchronized Map<String, Object> me(long mid) {
    Member m = members.get(mid);
    int incoming = 0;
    for (Book b : books.values()) if (b.memberId == mid && incoming(b)) incoming++;
    return obj("email", m.email, "nickname", m.nickname, "phone_number", m.phone, "qq_id", m.qqId,
        "skype", m.skype, "talk_tool_priority", m.talkTool, "gender", m.gender, "free_trial", m.freeTrial,
        "remaining_lessons", m.remainingLessons, "transfer_tickets", tickets(m, false),
        "native_tickets_number", tickets(m, true), "tickets", ticketRows(m, false),
        "native_tickets", ticketRows(m, true), "member_status", memberStatus(m),
        "status", m.freeTrial ? "trial" : planActive(m) ? "monthly" : "none",
        "start_payment_date", iso(m.planStart), "expiration_date", iso(m.planEnd),
        "incoming_lessons_count", incoming);
  }

  /** #2: only nickname, gender, qq_id, skype and talk_tool_priority change. */
  public synchronized Map<String, Object> patchMe(long mid, JsonObject body) {
    Member m = members.get(mid);
    String nickname = has(body, "nickname") ? str(body, "nickname") : m.nickname;
    String qqId = has(body, "qq_id") ? str(body, "qq_id") : m.qqId;
    String skype = has(body, "skype") ? str(body, "skype") : m.skype;
    String tool = has(body, "talk_tool_priority") ? str(body, "talk_tool_priority").toLowerCase(Locale.ROOT) : m.talkTool;
    if (!"skype".equals(tool)) tool = "qq";
    if (isEmpty(nickname)) throw new Fail(400, "Please enter a nickname.");
    if (isEmpty(qqId)) throw new Fail(400, "Please enter a QQ id.");
    if ("skype".equals(tool) && isEmpty(skype)) throw new Fail(400, "Please enter a Skype name.");
    int gender = has(body, "gender") ? body.get("gender").getAsInt() : m.gender;
    if (gender == 1 || gender == 2) m.gender = gender;
    m.nickname = nickname;
    m.qqId = qqId;
    m.skype = skype;
    m.talkTool = tool;
    return obj("id", mid);
  }

  /** #3 */
  public synchronized Map<String, Object> teacher(long mid, long id) {
    Teacher t = teachers.get(id);
    if (t == null) throw new Fail(404, "No such teacher.");
    Member m = members.get(mid);
    Map<String, Object> json = teacherJson(m, t, null);
    List<Object> schedule = new ArrayList<>();
    Instant end = now().plus(Duration.ofDays(7));
    for (Lesson l : sortedLessons()) {
      if (l.teacherId == id && l.start.isAfter(now()) && !l.start.isAfter(end)) schedule.add(lessonJson(m, l));
    }
    json.put("lessons", schedule);
    return json;
  }

  /** #4 */
  public synchronized Map<String, Object> conditionTeachers(long mid, Map<String, String> q) {
    Predicate<Teacher> filter = filter(members.get(mid), q);
    List<Object> found = new ArrayList<>();
    for (Teacher t : teachers.values()) if (filter.test(t)) found.add(t);
    int offset = intParam(q, "offset", 0), limit = intParam(q, "limit", 20);
    List<Object> page = new ArrayList<>();
    for (Object t : slice(found, offset, limit)) page.add(teacherJson(members.get(mid), (Teacher) t, null));
    return obj("data", page, "info", info(found.size(), offset, limit));
  }

  /** #5: free future slots in [start_datetime, end_datetime], paged as (slot, teacher) pairs, grouped by start. */
  public synchronized Map<String, Object> vacantTeachers(long mid, Map<String, String> q) {
    Member m = members.get(mid);
    Predicate<Teacher> filter = filter(m, q);
    Instant from = q.containsKey("start_datetime") ? clientTime(q.get("start_datetime")) : now();
    Instant to = q.containsKey("end_datetime") ? clientTime(q.get("end_datetime")) : now().plus(Duration.ofDays(7));
    List<Lesson> found = new ArrayList<>();
    for (Lesson l : sortedLessons()) {
      if (l.bookId == null && l.start.isAfter(now()) && !l.start.isBefore(from) && !l.start.isAfter(to)
          && filter.test(teachers.get(l.teacherId))) found.add(l);
    }
    int offset = intParam(q, "offset", 0), limit = intParam(q, "limit", 20);
    Map<String, List<Object>> groups = new LinkedHashMap<>();
    for (Lesson l : slice(found, offset, limit)) {
      String key = iso(l.start);
      if (!groups.containsKey(key)) groups.put(key, new ArrayList<>());
      groups.get(key).add(teacherJson(m, teachers.get(l.teacherId), l.id));
    }
    return obj("data", groups, "info", info(found.size(), offset, limit));
  }

  /** #6: reads only the Teacher's id; idempotent. */
  public synchronized Map<String, Object> addFavorite(long mid, JsonObject body) {
    long id = has(body, "id") ? body.get("id").getAsLong() : 0;
    if (!teachers.containsKey(id)) throw new Fail(404, "No such teacher.");
    members.get(mid).favorites.add(id);
    return obj("id", id);
  }

  /** #7 */
  public synchronized Map<String, Object> removeFavorite(long mid, long id) {
    if (!teachers.containsKey(id)) throw new Fail(404, "No such teacher.");
    members.get(mid).favorites.remove(id);
    return obj("id", id);
  }

  /** #8 */
  public synchronized Map<String, Object> regions() {
    List<Object> data = new ArrayList<>();
    for (Region r : regions.values()) {
      List<Object> cs = new ArrayList<>();
      for (Country c : countries.values()) if (c.regionId == r.id) cs.add(obj("country_id", c.id, "name_cn", c.nameCn));
      data.add(obj("region_id", r.id, "name_cn", r.nameCn, "data", cs));
    }
    return whole(data);
  }

  /** #9 */
  public synchronized Map<String, Object> teacherTypes() {
    List<Object> data = new ArrayList<>();
    for (TeacherType t : teacherTypes.values()) data.add(obj("teacher_type", t.id, "name", t.name));
    return whole(data);
  }

  /** #11 */
  public synchronized Map<String, Object> materials() {
    List<Object> data = new ArrayList<>();
    for (Material mat : materials.values()) data.add(obj("id", mat.id, "chinese", mat.chinese));
    return whole(data);
  }

  /** #19 */
  public synchronized Map<String, Object> plans() {
    List<Object> data = new ArrayList<>();
    for (Plan p : plans.values()) {
      data.add(obj("lesson_plan_id", p.id, "title", p.title, "description", p.description, "price", p.price,
          "lesson_number", p.lessonNumber, "additional_days", p.additionalDays, "native_plan", p.nativePlan,
          "ticket_sale", p.ticketSale, "purchasable", p.purchasable));
    }
    return whole(data);
  }

  /** #10 */
  public synchronized Map<String, Object> lesson(long mid, long id) {
    Lesson l = lessons.get(id);
    if (l == null) throw new Fail(404, "No such lesson.");
    return lessonJson(members.get(mid), l);
  }

  /** #12: incoming start ascending, history start descending. */
  public synchronized Map<String, Object> books(long mid, Map<String, String> q) {
    final String status = q.get("status");
    if (!"incoming".equals(status) && !"history".equals(status)) throw new Fail(400, "status must be incoming or history.");
    List<Book> found = new ArrayList<>();
    for (Book b : books.values()) if (b.memberId == mid && incoming(b) == "incoming".equals(status)) found.add(b);
    Comparator<Book> byStart = new Comparator<Book>() {
      @Override public int compare(Book a, Book b) {
        int c = lessons.get(a.lessonId).start.compareTo(lessons.get(b.lessonId).start);
        return c != 0 ? c : Long.compare(a.id, b.id);
      }
    };
    Collections.sort(found, "incoming".equals(status) ? byStart : Collections.reverseOrder(byStart));
    int offset = intParam(q, "offset", 0), limit = Math.min(intParam(q, "limit", 20), maxLimit);
    List<Object> page = new ArrayList<>();
    for (Book b : slice(found, offset, limit)) page.add(bookJson(b));
    return obj("data", page, "info", info(found.size(), offset, limit));
  }

  /** #13 */
  public synchronized Map<String, Object> book(long mid, long id) { return bookJson(ownBook(mid, id)); }

  /** #14 */
  public synchronized Map<String, Object> postBook(long mid, JsonObject body) {
    Member m = members.get(mid);
    long lessonId = has(body, "lesson_id") ? body.get("lesson_id").getAsLong() : 0;
    Lesson l = lessons.get(lessonId);
    if (l == null) throw new Fail(404, "No such lesson.");
    LessonState s = state(m, l);
    if (s.code != 0) throw new Fail(s.code == 3 ? 409 : 400, s.message);
    boolean ticket = has(body, "transfer_ticket") && body.get("transfer_ticket").getAsBoolean();
    boolean nativeTicket = ticket && has(body, "native_ticket_flag") && body.get("native_ticket_flag").getAsBoolean();
    Way way = !ticket ? Way.MONTHLY : nativeTicket ? Way.NATIVE : Way.TICKET;
    if (way == Way.MONTHLY && !s.month || way == Way.TICKET && !s.ticket || way == Way.NATIVE && !s.nativeTicket) {
      throw new Fail(400, "This lesson can't be booked that way.");
    }
    Book b = new Book();
    applyBookFields(b, body);
    if (way == Way.MONTHLY) {
      m.remainingLessons--;
    } else {
      TicketBatch batch = null;
      for (TicketBatch tb : m.batches) {
        if (tb.nativeTicket == (way == Way.NATIVE) && tb.number > 0 && tb.expires.isAfter(now())
            && (batch == null || tb.expires.isBefore(batch.expires))) batch = tb;
      }
      batch.number--;
      b.ticketBatchId = batch.id;
    }
    b.id = id();
    b.memberId = mid;
    b.lessonId = l.id;
    b.way = way;
    b.qqId = m.qqId;
    b.skype = m.skype;
    books.put(b.id, b);
    l.bookId = b.id;
    return obj("id", b.id);
  }

  /** #15: only the lesson wishes change, never the way. */
  public synchronized Map<String, Object> patchBook(long mid, long id, JsonObject body) {
    Book b = ownBook(mid, id);
    if (!changeable(b)) throw new Fail(400, "This booking can no longer be changed.");
    Book copy = new Book();
    copy.lessonStyle = b.lessonStyle;
    copy.pronunciation = b.pronunciation;
    copy.writtenWords = b.writtenWords;
    copy.substituteFlag = b.substituteFlag;
    copy.studentWish = b.studentWish;
    applyBookFields(copy, body);
    b.lessonStyle = copy.lessonStyle;
    b.pronunciation = copy.pronunciation;
    b.writtenWords = copy.writtenWords;
    b.substituteFlag = copy.substituteFlag;
    b.studentWish = copy.studentWish;
    return obj("id", id);
  }

  /** #16: frees the slot and gives the lesson or ticket back. */
  public synchronized Map<String, Object> deleteBook(long mid, long id) {
    Book b = ownBook(mid, id);
    if (!changeable(b)) throw new Fail(400, "This booking can no longer be cancelled.");
    Member m = members.get(mid);
    if (b.way == Way.MONTHLY) {
      m.remainingLessons++;
    } else {
      for (TicketBatch tb : m.batches) if (b.ticketBatchId != null && tb.id == b.ticketBatchId) tb.number++;
    }
    lessons.get(b.lessonId).bookId = null;
    books.remove(id);
    return obj("id", id);
  }

  /** #17 */
  public synchronized Map<String, Object> evaluate(long mid, long id, JsonObject body) {
    Book b = ownBook(mid, id);
    if (incoming(b)) throw new Fail(400, "This lesson has not finished yet.");
    if (b.evaluation != 0) throw new Fail(400, "This lesson is already evaluated.");
    if (!has(body, "evaluation_status")) throw new Fail(400, "Please choose good or bad.");
    String comment = has(body, "evaluation_comment") ? str(body, "evaluation_comment") : "";
    if (comment.length() > 500) throw new Fail(400, "The comment may have at most 500 characters.");
    b.evaluation = 1;
    b.evaluationStatus = body.get("evaluation_status").getAsBoolean();
    b.evaluationComment = comment;
    b.evaluatedAt = now();
    return obj("id", id);
  }

  /** #18: a rejected code is 200 with status false. */
  public synchronized Map<String, Object> coupon(long mid, JsonObject body) {
    Member m = members.get(mid);
    String code = has(body, "coupon_code") ? str(body, "coupon_code").trim() : "";
    Coupon c = coupons.get(code);
    if (c == null) return obj("status", false, "message", "This coupon code does not exist.");
    if (!c.expires.isAfter(now())) return obj("status", false, "message", "This coupon has expired.");
    if (m.usedCoupons.contains(c.code)) return obj("status", false, "message", "You have already used this coupon.");
    m.usedCoupons.add(c.code);
    Instant until = now().plus(Duration.ofDays(c.validDays));
    if ("LESSONS".equals(c.kind)) {
      m.remainingLessons += c.amount;
      return obj("status", true, "message", "Coupon registered: " + c.amount + " lessons added.");
    }
    addBatch(m, c.amount, until, "NATIVE_TICKETS".equals(c.kind));
    return obj("status", true, "message", "Coupon registered: " + c.amount
        + ("NATIVE_TICKETS".equals(c.kind) ? " native tickets" : " tickets") + " added.");
  }

  /** #20: an unpaid log; the client's price is ignored. */
  public synchronized Map<String, Object> subscribe(long mid, String service, JsonObject body) {
    if (!"alipay".equals(service) && !"wechat".equals(service)) throw new Fail(400, "service must be alipay or wechat.");
    Plan p = plans.get(has(body, "lesson_plan_id") ? body.get("lesson_plan_id").getAsLong() : 0L);
    if (p == null || !(p.purchasable || p.ticketSale)) throw new Fail(400, "This plan can't be bought.");
    SubscriptionLog log = new SubscriptionLog();
    log.id = id();
    log.memberId = mid;
    log.planId = p.id;
    log.service = service;
    logs.put(log.id, log);
    if ("alipay".equals(service)) {
      // Alipay's app payment takes an order string signed with the merchant's private key, but
      // this one ends in a fixed placeholder in place of a signature, and the seller and notify
      // fields that Alipay also reads are absent. Only a PayTask that does not check the string,
      // such as the one in this build, can accept it.
      String order = "out_trade_no=ENGOO" + log.id + "&subject=" + p.title + "&total_amount="
          + String.format(Locale.ROOT, "%.2f", p.price) + "&sign=unsigned-stand-in";
      return obj("subscription_log_id", log.id, "order_info", order);
    }
    byte[] nonce = new byte[16];
    random.nextBytes(nonce);
    // A real WeChat pay request needs a prepay id obtained from WeChat Pay's unified order API and
    // a sign computed over these fields with the merchant key. Here the app id, partner id and
    // prepay id are fixed text built locally, and the sign is empty, so WeChat's own check would
    // refuse this request.
    return obj("subscription_log_id", log.id, "appid", "YOUR_WECHAT_APP_ID", "partnerid", "stand-in-partner",
        "prepayid", "wx-stand-in-" + log.id, "package", "Sign=WXPay", "noncestr", hex(nonce),
        "timestamp", String.valueOf(now().getEpochSecond()), "sign", "");
  }

  /** #21: false unless a test called markPaid. */
  public synchronized Map<String, Object> paymentState(long mid, long id) {
    SubscriptionLog log = logs.get(id);
    if (log == null || log.memberId != mid) throw new Fail(404, "No such subscription log.");
    return obj("payment_status", log.paid);
  }

  /** #22 */
  public synchronized Map<String, Object> changePassword(long mid, JsonObject body) {
    Member m = members.get(mid);
    String current = has(body, "current_password") ? str(body, "current_password") : null;
    String password = has(body, "password") ? str(body, "password") : null;
    if (!m.password.equals(current)) throw new Fail(400, "The current password is wrong.");
    if (password == null || password.length() < 6) throw new Fail(400, "The new password must have at least 6 characters.");
    if (password.equals(current)) throw new Fail(400, "The new password must differ from the current one.");
    m.password = password;
    return obj("id", mid);
  }

  // ---- rules ----

  private static final class LessonState { int code; boolean month, ticket, nativeTicket; String message = ""; }

  /** The lesson's status for the member. */
  private LessonState state(Member m, Lesson l) {
    Teacher t = teachers.get(l.teacherId);
    LessonState s = new LessonState();
    int tickets = tickets(m, false), nativeTickets = tickets(m, true);
    s.month = !t.nativeFlag && (m.freeTrial || planActive(m)) && m.remainingLessons > 0;
    s.ticket = !t.nativeFlag && tickets > 0;
    s.nativeTicket = t.nativeFlag && nativeTickets > 0;
    if (!l.start.isAfter(now())) {
      s.code = 2;
      s.message = "This lesson has already started.";
    } else if (l.bookId != null) {
      s.code = 3;
      s.message = "This lesson is already booked.";
    } else if (s.month || s.ticket || s.nativeTicket) {
      s.code = 0;
    } else if (!m.freeTrial && !planActive(m) && tickets == 0 && nativeTickets == 0) {
      s.code = 10;
      s.message = "You have no plan yet. Please buy a plan to book lessons.";
    } else {
      s.code = 4;
      s.message = t.nativeFlag ? "You need a native ticket to book this lesson." : "You have no lessons or tickets left.";
    }
    return s;
  }

  private boolean planActive(Member m) {
    return m.planStart != null && m.planEnd != null && !m.planStart.isAfter(now()) && m.planEnd.isAfter(now());
  }

  private int tickets(Member m, boolean nativeTicket) {
    int n = 0;
    for (TicketBatch tb : m.batches) if (tb.nativeTicket == nativeTicket && tb.expires.isAfter(now())) n += tb.number;
    return n;
  }

  private List<Object> ticketRows(Member m, boolean nativeTicket) {
    List<Object> rows = new ArrayList<>();
    for (TicketBatch tb : m.batches) {
      if (tb.nativeTicket == nativeTicket && tb.number > 0 && tb.expires.isAfter(now())) {
        rows.add(obj("number", tb.number, "expiration_date", iso(tb.expires)));
      }
    }
    return rows;
  }

  private String memberStatus(Member m) {
    if (m.freeTrial) return "free trial";
    if (planActive(m)) return "monthly plan, " + m.lessonsPerDay + " lesson(s) a day, until " + DAY.format(m.planEnd);
    if (tickets(m, false) + tickets(m, true) > 0) return "tickets only";
    return "no plan";
  }

  private void addBatch(Member m, int number, Instant expires, boolean nativeTicket) {
    TicketBatch tb = new TicketBatch();
    tb.id = id();
    tb.number = number;
    tb.expires = expires;
    tb.nativeTicket = nativeTicket;
    m.batches.add(tb);
  }

  /** A book is incoming until its lesson has ended. */
  private boolean incoming(Book b) { return lessons.get(b.lessonId).start.plus(SLOT).isAfter(now()); }

  /** Cancel and edit are allowed until 30 minutes before the start. */
  private boolean changeable(Book b) {
    return Duration.between(now(), lessons.get(b.lessonId).start).compareTo(SLOT) > 0;
  }

  private Book ownBook(long mid, long id) {
    Book b = books.get(id);
    if (b == null || b.memberId != mid) throw new Fail(404, "No such booking.");
    return b;
  }

  /** lesson_style (1, 2 or a material id), pronunciation 1–3, written_words 1–2, substitute flag, wish ≤ 200. */
  private void applyBookFields(Book b, JsonObject body) {
    if (has(body, "lesson_style")) {
      long style = body.get("lesson_style").getAsLong();
      if (style != 1 && style != 2 && !materials.containsKey(style)) throw new Fail(400, "Please choose a lesson style or material.");
      b.lessonStyle = style;
    }
    if (has(body, "pronunciation")) {
      int p = body.get("pronunciation").getAsInt();
      if (p < 1 || p > 3) throw new Fail(400, "Unknown pronunciation choice.");
      b.pronunciation = p;
    }
    if (has(body, "written_words")) {
      int w = body.get("written_words").getAsInt();
      if (w < 1 || w > 2) throw new Fail(400, "Unknown written words choice.");
      b.writtenWords = w;
    }
    if (has(body, "substitute_lesson_flag")) b.substituteFlag = body.get("substitute_lesson_flag").getAsBoolean();
    if (has(body, "student_wish")) {
      String wish = str(body, "student_wish");
      if (wish.length() > 200) throw new Fail(400, "The wish may have at most 200 characters.");
      b.studentWish = wish;
    }
  }

  /** Every filter of the teacher search (#4, #5); a missing parameter puts no restriction. */
  private Predicate<Teacher> filter(final Member m, Map<String, String> q) {
    final String word = q.containsKey("free_word") ? q.get("free_word").toLowerCase(Locale.ROOT) : "";
    final Set<Long> countryIds = longSet(q.get("country_id"));
    final Set<Long> ages = longSet(q.get("age"));
    final Set<Long> types = longSet(q.get("teacher_type"));
    final Integer gender = isEmpty(q.get("gender")) ? null : Integer.valueOf(intParam(q, "gender", 0));
    final boolean favorite = "true".equals(q.get("favorite"));
    final boolean nativeOnly = "true".equals(q.get("native"));
    final boolean overThree = "true".equals(q.get("over_three_years"));
    final LocalDate today = LocalDate.now(clock.withZone(ZoneOffset.UTC));
    return new Predicate<Teacher>() {
      @Override public boolean test(Teacher t) {
        if (!word.isEmpty() && !t.name.toLowerCase(Locale.ROOT).contains(word)
            && !t.enIntro.toLowerCase(Locale.ROOT).contains(word)) return false;
        if (countryIds != null && !countryIds.contains(t.countryId)) return false;
        if (gender != null && t.gender != gender) return false;
        if (ages != null) {
          long age = Period.between(LocalDate.parse(t.birthday), today).getYears();
          long decade = Math.min(40, age / 10 * 10);
          if (!ages.contains(decade)) return false;
        }
        if (types != null && Collections.disjoint(types, t.typeIds)) return false;
        if (favorite && !m.favorites.contains(t.id)) return false;
        if (nativeOnly && !t.nativeFlag) return false;
        return !overThree || t.overThreeYears;
      }
    };
  }

  /** The client's yyyy-MM-dd'T'HH:mm:ss.SSSZ (device zone); plain ISO-8601 is taken too. */
  private static Instant clientTime(String s) {
    try {
      return OffsetDateTime.parse(s, CLIENT_TIME).toInstant();
    } catch (RuntimeException e) {
      try {
        return OffsetDateTime.parse(s).toInstant();
      } catch (RuntimeException e2) {
        throw new Fail(400, "Bad date-time: " + s);
      }
    }
  }

  // ---- JSON shapes ----

  private Map<String, Object> teacherJson(Member m, Teacher t, Long lessonId) {
    List<Object> evaluations = new ArrayList<>();
    List<Book> evaluated = new ArrayList<>();
    for (Book b : books.values()) {
      if (b.evaluation != 0 && b.evaluationStatus != null && lessons.get(b.lessonId).teacherId == t.id) evaluated.add(b);
    }
    Collections.sort(evaluated, new Comparator<Book>() {
      @Override public int compare(Book a, Book b) { return b.evaluatedAt.compareTo(a.evaluatedAt); }
    });
    int good = 0;
    for (Book b : evaluated) {
      if (b.evaluationStatus) good++;
      evaluations.add(obj("regist_datetime", iso(b.evaluatedAt), "evaluation_status", b.evaluationStatus,
          "evaluation_comment", b.evaluationComment));
    }
    Country c = countries.get(t.countryId);
    return obj("id", t.id, "teacher_name", t.name, "gender", t.gender, "birthday", t.birthday,
        "college", t.college, "hobby", t.hobby, "en_intro", t.enIntro, "image", image(t),
        "country_flag", flag(c), "country_name", c.nameCn, "native_flag", t.nativeFlag,
        "over_three_years", t.overThreeYears, "teacher_type", new ArrayList<>(t.typeIds), "good", good,
        "is_fav", m.favorites.contains(t.id), "china_video_service", t.video ? baseUrl + "/videos/" + t.id : null,
        "evaluation", evaluations, "lesson_id", lessonId);
  }

  private Map<String, Object> lessonJson(Member m, Lesson l) {
    Teacher t = teachers.get(l.teacherId);
    Country c = countries.get(t.countryId);
    LessonState s = state(m, l);
    return obj("lesson_id", l.id, "teacher_id", t.id, "teacher_name", t.name, "image", image(t),
        "country_flag", flag(c), "country_name", c.nameCn, "native_flag", t.nativeFlag,
        "lesson_start_datetime", iso(l.start), "status", s.code, "status_message", s.message,
        "is_bookable_by_month", s.month, "is_bookable_by_ticket", s.ticket,
        "is_bookable_by_native_ticket", s.nativeTicket);
  }

  private Map<String, Object> bookJson(Book b) {
    Lesson l = lessons.get(b.lessonId);
    Teacher t = teachers.get(l.teacherId);
    Country c = countries.get(t.countryId);
    boolean changeable = changeable(b);
    return obj("id", b.id, "lesson_id", l.id, "lesson_start_datetime", iso(l.start), "qq_id", b.qqId,
        "skype", b.skype, "teacher_name", t.name, "image", image(t), "country_flag", flag(c),
        "country_name", c.nameCn, "native_flag", t.nativeFlag, "lesson_style", b.lessonStyle,
        "pronunciation", b.pronunciation, "written_words", b.writtenWords,
        "substitute_lesson_flag", b.substituteFlag, "transfer_ticket", b.way != Way.MONTHLY,
        "native_ticket_flag", b.way == Way.NATIVE, "student_wish", b.studentWish,
        "substitute_ticket_id", b.ticketBatchId, "cancelable", changeable, "editable", changeable,
        "evaluation", b.evaluation, "evaluation_status", b.evaluationStatus,
        "evaluation_comment", b.evaluationComment, "teacher_message", b.teacherMessage,
        "sentence", b.sentence, "word", b.words);
  }

  private String image(Teacher t) { return baseUrl + "/img/teacher/" + t.id + ".png"; }
  private String flag(Country c) { return baseUrl + "/img/flag/" + c.id + ".png"; }

  private static Map<String, Object> whole(List<Object> data) { return obj("data", data, "info", info(data.size(), 0, data.size())); }

  private static Map<String, Object> info(int total, int offset, int limit) {
    return obj("total_count", total, "has_next", offset + limit < total);
  }

  private static <T> List<T> slice(List<T> all, int offset, int limit) {
    int from = Math.min(offset, all.size());
    return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
  }

  /** A JSON object from key, value pairs; null values are left out by Gson. */
  static Map<String, Object> obj(Object... kv) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
    return map;
  }

  static String iso(Instant t) { return t == null ? null : ISO.format(t); }

  // ---- helpers ----

  private static final Comparator<Lesson> LESSON_ORDER = new Comparator<Lesson>() {
    @Override public int compare(Lesson a, Lesson b) {
      int c = a.start.compareTo(b.start);
      return c != 0 ? c : Long.compare(a.teacherId, b.teacherId);
    }
  };

  /** Lessons by start, then teacher id. */
  private List<Lesson> sortedLessons() {
    List<Lesson> all = new ArrayList<>(lessons.values());
    Collections.sort(all, LESSON_ORDER);
    return all;
  }

  private long id() { return nextId++; }

  private static int intParam(Map<String, String> q, String key, int def) {
    String v = q.get(key);
    if (isEmpty(v)) return def;
    try {
      int n = Integer.parseInt(v);
      if (n < 0) throw new NumberFormatException();
      return n;
    } catch (NumberFormatException e) {
      throw new Fail(400, "Bad " + key + ": " + v);
    }
  }

  private static Set<Long> longSet(String v) {
    if (isEmpty(v)) return null;
    Set<Long> set = new HashSet<>();
    try {
      for (String part : v.split(",")) if (!part.trim().isEmpty()) set.add(Long.valueOf(part.trim()));
    } catch (NumberFormatException e) {
      throw new Fail(400, "Bad list: " + v);
    }
    return set;
  }

  private static boolean has(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull(); }
  private static String str(JsonObject o, String key) { return has(o, key) ? o.get(key).getAsString() : null; }
  private static boolean isEmpty(String s) { return s == null || s.isEmpty(); }

  private static String hex(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
    return sb.toString();
  }

  // ---- seed ----

  private void seed(JsonObject s) {
    Instant now = now();
    Instant midnight = now.truncatedTo(ChronoUnit.DAYS);
    for (JsonElement e : s.getAsJsonArray("regions")) {
      JsonObject o = e.getAsJsonObject();
      Region r = new Region();
      r.id = o.get("id").getAsLong();
      r.nameCn = str(o, "name_cn");
      regions.put(r.id, r);
      for (JsonElement ce : o.getAsJsonArray("countries")) {
        Country c = new Country();
        c.id = ce.getAsJsonObject().get("id").getAsLong();
        c.nameCn = str(ce.getAsJsonObject(), "name_cn");
        c.regionId = r.id;
        countries.put(c.id, c);
      }
    }
    for (JsonElement e : s.getAsJsonArray("teacher_types")) {
      TeacherType t = new TeacherType();
      t.id = e.getAsJsonObject().get("id").getAsLong();
      t.name = str(e.getAsJsonObject(), "name");
      teacherTypes.put(t.id, t);
    }
    for (JsonElement e : s.getAsJsonArray("materials")) {
      Material mat = new Material();
      mat.id = e.getAsJsonObject().get("id").getAsLong();
      mat.chinese = str(e.getAsJsonObject(), "chinese");
      materials.put(mat.id, mat);
    }
    for (JsonElement e : s.getAsJsonArray("plans")) {
      JsonObject o = e.getAsJsonObject();
      Plan p = new Plan();
      p.id = o.get("id").getAsLong();
      p.title = str(o, "title");
      p.description = str(o, "description");
      p.price = o.get("price").getAsDouble();
      p.lessonNumber = o.get("lesson_number").getAsInt();
      p.additionalDays = o.get("additional_days").getAsInt();
      p.nativePlan = o.get("native_plan").getAsBoolean();
      p.ticketSale = o.get("ticket_sale").getAsBoolean();
      p.purchasable = o.get("purchasable").getAsBoolean();
      plans.put(p.id, p);
    }
    for (JsonElement e : s.getAsJsonArray("coupons")) {
      JsonObject o = e.getAsJsonObject();
      Coupon c = new Coupon();
      c.code = str(o, "code");
      c.kind = str(o, "kind");
      c.amount = o.get("amount").getAsInt();
      c.validDays = o.get("valid_days").getAsInt();
      c.expires = now.plus(Duration.ofDays(o.get("expires_in_days").getAsLong()));
      coupons.put(c.code, c);
    }
    // Lessons: each teacher's daily slots (UTC times) over today and the next 7 days, future ones only.
    List<Lesson> schedule = new ArrayList<>();
    for (JsonElement e : s.getAsJsonArray("teachers")) {
      JsonObject o = e.getAsJsonObject();
      Teacher t = new Teacher();
      t.id = o.get("id").getAsLong();
      t.name = str(o, "name");
      t.gender = o.get("gender").getAsInt();
      t.birthday = str(o, "birthday");
      t.countryId = o.get("country").getAsLong();
      t.nativeFlag = o.get("native").getAsBoolean();
      t.overThreeYears = o.get("over_three_years").getAsBoolean();
      for (JsonElement type : o.getAsJsonArray("types")) t.typeIds.add(type.getAsLong());
      t.college = str(o, "college");
      t.hobby = str(o, "hobby");
      t.enIntro = str(o, "intro");
      t.video = has(o, "video") && o.get("video").getAsBoolean();
      teachers.put(t.id, t);
      for (int day = 0; day <= 7; day++) {
        for (JsonElement slot : o.getAsJsonArray("slots")) {
          Instant start = at(midnight, day, slot.getAsString());
          if (start.isAfter(now) && start.isBefore(midnight.plus(Duration.ofDays(8)))) {
            Lesson l = new Lesson();
            l.teacherId = t.id;
            l.start = start;
            schedule.add(l);
          }
        }
      }
    }
    long lessonId = 501;
    Collections.sort(schedule, LESSON_ORDER);
    for (Lesson l : schedule) {
      l.id = lessonId++;
      lessons.put(l.id, l);
    }
    for (JsonElement e : s.getAsJsonArray("members")) {
      JsonObject o = e.getAsJsonObject();
      Member m = new Member();
      m.id = o.get("id").getAsLong();
      m.email = str(o, "email");
      m.password = str(o, "password");
      m.nickname = str(o, "nickname");
      m.gender = o.get("gender").getAsInt();
      m.qqId = str(o, "qq_id");
      m.skype = str(o, "skype");
      m.talkTool = str(o, "talk_tool");
      m.phone = str(o, "phone");
      m.freeTrial = o.get("free_trial").getAsBoolean();
      m.remainingLessons = o.get("remaining_lessons").getAsInt();
      if (has(o, "plan_started_days_ago")) {
        m.planStart = now.minus(Duration.ofDays(o.get("plan_started_days_ago").getAsLong()));
        m.planEnd = now.plus(Duration.ofDays(o.get("plan_days_left").getAsLong()));
        m.lessonsPerDay = o.get("lessons_per_day").getAsInt();
      }
      for (JsonElement te : o.getAsJsonArray("tickets")) {
        JsonObject tk = te.getAsJsonObject();
        addBatch(m, tk.get("number").getAsInt(), now.plus(Duration.ofDays(tk.get("days").getAsLong())),
            tk.get("native").getAsBoolean());
      }
      for (JsonElement f : o.getAsJsonArray("favorites")) m.favorites.add(f.getAsLong());
      for (JsonElement c : o.getAsJsonArray("used_coupons")) m.usedCoupons.add(c.getAsString());
      members.put(m.id, m);
    }
    // Books: day < 0 is history (with the teacher's notes), day > 0 incoming; the lesson is made if absent.
    for (JsonElement e : s.getAsJsonArray("books")) {
      JsonObject o = e.getAsJsonObject();
      Member m = members.get(o.get("member").getAsLong());
      long teacherId = o.get("teacher").getAsLong();
      Instant start = at(midnight, o.get("day").getAsInt(), str(o, "time"));
      Lesson l = null;
      for (Lesson x : lessons.values()) if (x.teacherId == teacherId && x.start.equals(start)) l = x;
      if (l == null) {
        l = new Lesson();
        l.id = lessonId++;
        l.teacherId = teacherId;
        l.start = start;
        lessons.put(l.id, l);
      }
      Book b = new Book();
      b.id = id();
      b.memberId = m.id;
      b.lessonId = l.id;
      b.way = has(o, "way") ? Way.valueOf(str(o, "way")) : Way.MONTHLY;
      for (TicketBatch tb : m.batches) {
        if (b.way != Way.MONTHLY && b.ticketBatchId == null && tb.nativeTicket == (b.way == Way.NATIVE)) b.ticketBatchId = tb.id;
      }
      applyBookFields(b, o);
      b.qqId = m.qqId;
      b.skype = m.skype;
      b.teacherMessage = str(o, "teacher_message");
      b.sentence = str(o, "sentence");
      if (o.has("words")) for (JsonElement w : o.getAsJsonArray("words")) b.words.add(w.getAsString());
      if (has(o, "evaluation_status")) {
        b.evaluation = 1;
        b.evaluationStatus = o.get("evaluation_status").getAsBoolean();
        b.evaluationComment = str(o, "evaluation_comment");
        b.evaluatedAt = start.plus(Duration.ofHours(2));
      }
      books.put(b.id, b);
      l.bookId = b.id;
    }
  }

  private static Instant at(Instant midnight, int day, String time) {
    return midnight.plus(Duration.ofDays(day)).plusSeconds(LocalTime.parse(time).toSecondOfDay());
  }
}
