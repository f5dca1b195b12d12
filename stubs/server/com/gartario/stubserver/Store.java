// Stand-in for the app's backend data: the catalogue seeded from stubs/server/data.json and every
// user-made record (accounts, codes, tokens, comments, likes, favourites, follows, orders...) kept in memory.
package com.gartario.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Holds the stub backend's whole state in memory. The constructor parses the seed JSON into Rec
 * maps and indexes catalogue entries by id, and the remaining methods read and change these maps,
 * sets and lists to build response objects. Rec gives loosely typed getters that turn missing or
 * mismatched values into 0, empty strings or fresh containers. Json converts Gson trees into Rec
 * and List values and writes them back, making server paths absolute and repeating camelCase keys
 * in snake_case. Users, comments and orders all draw their new ids from one shared counter.
 */
final class Store {

    /** One JSON object: a map with typed getters. */
    static final class Rec extends LinkedHashMap<String, Object> {
        /**
         * Coerces the value to an int: numbers are truncated, booleans give 1 or 0, and numeric
         * strings are parsed as a double and then truncated, so "3.9" gives 3. A missing key, a
         * blank or unparsable string, or any other type gives 0.
         */
        int i(String k) {
            Object v = get(k);
            if (v instanceof Number) return ((Number) v).intValue();
            if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
            if (v instanceof String && !((String) v).isBlank()) {
                try { return (int) Double.parseDouble(((String) v).trim()); } catch (NumberFormatException e) { return 0; }
            }
            return 0;
        }
        /**
         * A missing or null value gives an empty string. Nested records and lists are written as
         * JSON with an empty base, so any server paths inside them stay relative.
         */
        String s(String k) { Object v = get(k); return v == null ? "" : v instanceof Rec || v instanceof List ? Json.write(v, "") : String.valueOf(v); }
        /**
         * A missing or non-record value gives a new empty Rec that is not stored in this map, so
         * anything written to it is lost.
         */
        Rec r(String k) { Object v = get(k); return v instanceof Rec ? (Rec) v : new Rec(); }
        @SuppressWarnings("unchecked")
        List<Object> l(String k) {
            Object v = get(k);
            if (v instanceof List) return (List<Object>) v;
            List<Object> n = new ArrayList<>();
            put(k, n);
            return n;
        }
        /**
         * Elements that are not objects are skipped.
         */
        List<Rec> recs(String k) { return l(k).stream().filter(x -> x instanceof Rec).map(x -> (Rec) x).collect(Collectors.toList()); }
        /**
         * Elements that are not numbers are parsed from their text, so "7" gives 7. A null element
         * throws NullPointerException, and text such as "1.5" throws NumberFormatException.
         */
        List<Integer> ints(String k) { return l(k).stream().map(x -> x instanceof Number ? ((Number) x).intValue() : Integer.parseInt(x.toString())).collect(Collectors.toList()); }
        /**
         * Reads the arguments as alternating keys and values. A trailing key with no value is
         * ignored, so with("a", 1, "b") sets only a. Keys go through String.valueOf.
         */
        Rec with(Object... kv) { for (int n = 0; n + 1 < kv.length; n += 2) put(String.valueOf(kv[n]), kv[n + 1]); return this; }
        /**
         * The copy is shallow: nested records, lists and sets are shared with the original.
         */
        Rec copy() { Rec c = new Rec(); c.putAll(this); return c; }
    }

    static Rec o(Object... kv) { return new Rec().with(kv); }
    /**
     * Returns a growable ArrayList rather than the fixed-size Arrays.asList view, so Json.w can
     * append the snake_case key to it.
     */
    @SafeVarargs static <T> List<T> list(T... xs) { return new ArrayList<>(Arrays.asList(xs)); }

    /** A business error: HTTP 200 with a non-zero code in the envelope. */
    static final class ApiError extends RuntimeException {
        /**
         * The envelope code. err uses 1; checkCode uses 2 for a wrong code; mustItem and
         * mustComment use 404.
         */
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }
    static ApiError err(String msg) { return new ApiError(1, msg); }

    /** Minimal JSON reader/writer over Rec / List / String / Number / Boolean. */
    static final class Json {
        static Object read(String s) { return conv(JsonParser.parseString(s)); }
        static Object conv(JsonElement e) {
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonObject()) {
                Rec r = new Rec();
                for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) r.put(en.getKey(), conv(en.getValue()));
                return r;
            }
            if (e.isJsonArray()) {
                List<Object> l = new ArrayList<>();
                for (JsonElement x : (JsonArray) e) l.add(conv(x));
                return l;
            }
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                // Whole numbers whose magnitude is below Integer.MAX_VALUE become Integer, other
                // whole numbers become Long, and fractions stay Double. For example 5.0 gives 5,
                // 3000000000 gives a Long, and 2.5 stays 2.5.
                if (d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE) return (int) d;
                if (d == Math.rint(d)) return (long) d;
                return d;
            }
            return p.getAsString();
        }

        /** Writes v; strings that are server paths (/img/, /media/, /pages/, /wx/, /h5/) get the base URL. */
        static String write(Object v, String base) { StringBuilder sb = new StringBuilder(); w(v, base, sb); return sb.toString(); }
        /**
         * Writes v recursively. Strings pass through abs first. Whole doubles and floats print
         * without a fraction, so 2.0 gives 2. Other numbers and booleans print as Java prints
         * them, maps and collections recurse, and any other value is written as its quoted
         * toString. Map keys are quoted but never made absolute.
         */
        private static void w(Object v, String base, StringBuilder sb) {
            if (v == null) sb.append("null");
            else if (v instanceof String) str(abs((String) v, base), sb);
            else if (v instanceof Double || v instanceof Float) {
                double d = ((Number) v).doubleValue();
                sb.append(d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d));
            } else if (v instanceof Number || v instanceof Boolean) sb.append(v);
            else if (v instanceof Map) {
                Map<?, ?> m = (Map<?, ?>) v;
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> en : m.entrySet()) {
                    String k = String.valueOf(en.getKey());
                    List<String> keys = list(k);
                    String snake = snake(k);
                    // Both keys carry the same value, so {"userId":5} is written as
                    // "userId":5,"user_id":5. The extra key is left out when the map already holds
                    // the snake_case key, since that entry is written on its own turn.
                    if (!snake.equals(k) && !m.containsKey(snake)) keys.add(snake); // camelCase keys go out in snake_case too
                    for (String key : keys) {
                        if (!first) sb.append(',');
                        first = false;
                        str(key, sb);
                        sb.append(':');
                        w(en.getValue(), base, sb);
                    }
                }
                sb.append('}');
            } else if (v instanceof Collection) {
                sb.append('[');
                boolean first = true;
                for (Object x : (Collection<?>) v) {
                    if (!first) sb.append(',');
                    first = false;
                    w(x, base, sb);
                }
                sb.append(']');
            } else str(String.valueOf(v), sb);
        }
        /**
         * Puts an underscore before each upper-case letter and lowers it. "avatarUrl" gives
         * "avatar_url", "ID" gives "_i_d", and a leading capital gives a leading underscore.
         */
        static String snake(String k) {
            StringBuilder b = new StringBuilder();
            for (char c : k.toCharArray()) {
                if (Character.isUpperCase(c)) b.append('_').append(Character.toLowerCase(c));
                else b.append(c);
            }
            return b.toString();
        }
        /**
         * Only applies when base is non-empty. "/img/a.png" with base B becomes B + "img/a.png",
         * because the leading slash is dropped; a base without a trailing slash is therefore
         * joined without one. Other absolute paths and relative strings pass through unchanged.
         */
        static String abs(String s, String base) {
            if (base.isEmpty() || !s.startsWith("/")) return s;
            for (String p : new String[]{"/img/", "/media/", "/pages/", "/wx/", "/h5/"})
                if (s.startsWith(p)) return base + s.substring(1);
            return s;
        }
        private static void str(String s, StringBuilder sb) {
            sb.append('"');
            for (char c : s.toCharArray()) {
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                }
            }
            sb.append('"');
        }
    }

    // ------------------------------------------------------------------ catalogue (seed)

    final Rec data;
    /**
     * Keyed by user id. Values are copies of the seed users, so top-level edits leave the records
     * inside data unchanged.
     */
    final Map<Integer, Rec> users = new LinkedHashMap<>();
    /**
     * Maps a login token to a user id. login fills it and userByToken reads it.
     */
    final Map<String, Integer> tokens = new HashMap<>();
    /**
     * Maps a trimmed mobile number or e-mail address to the last code sent. A new send replaces
     * the old code, and a successful check removes it, so each code works once.
     */
    final Map<String, String> codes = new HashMap<>();
    /**
     * Comments and square posts in creation order. Entries with del = 1 stay in the list, but
     * counts, replies and notices skip them, and mustComment rejects them.
     */
    final List<Rec> comments = new ArrayList<>();
    final List<Rec> collects = new ArrayList<>();      // user, kind (1 favourite, 2 watch later, 3 article history), video_type, video_id
    /**
     * isLooked builds the type part with normType, so types 12 and 2 share an entry.
     */
    final Set<String> looked = new LinkedHashSet<>();   // "user:type:id"
    /**
     * followState checks both directions, so "a>b" together with "b>a" means the two users follow
     * each other.
     */
    final Set<String> follows = new LinkedHashSet<>();  // "from>to"
    final Set<String> shields = new HashSet<>();        // "from>to"
    final List<Rec> primsgs = new ArrayList<>();
    final List<Rec> feedbacks = new ArrayList<>();
    final Map<Integer, Rec> addresses = new HashMap<>();
    final List<Rec> orders = new ArrayList<>();
    final List<Rec> complaints = new ArrayList<>();
    final Map<Integer, Set<Integer>> svThumbs = new HashMap<>(), svCollects = new HashMap<>(), svLooks = new HashMap<>();
    final Map<String, Long> courses = new LinkedHashMap<>(); // "user:wanxiang" -> added at
    final Map<Integer, List<Rec>> covers = new HashMap<>();
    final Set<String> wantJoin = new HashSet<>();
    final Map<Integer, Set<Integer>> readPushes = new HashMap<>();
    final Map<String, Rec> exchanges = new LinkedHashMap<>(); // code -> redemption record
    final List<Rec> giftClaims = new ArrayList<>();
    final Map<Integer, Rec> redbooks = new HashMap<>();
    /**
     * Catalogue records indexed by id in seed order. These are the same Rec objects that data
     * holds, so a change made through either one is seen by both.
     */
    final Map<Integer, Rec> talks = new LinkedHashMap<>(), speakers = new LinkedHashMap<>(), albums = new LinkedHashMap<>(),
            zhiyas = new LinkedHashMap<>(), wanxiangs = new LinkedHashMap<>(), chapters = new LinkedHashMap<>(),
            events = new LinkedHashMap<>(), goods = new LinkedHashMap<>(), smallVideos = new LinkedHashMap<>();
    /**
     * Extra plays per id, added to the seed play_count by plays. The key is the id alone, whatever
     * the item type.
     */
    final Map<Integer, Integer> playCounts = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    /**
     * Shared by users, comments and orders; the first newId returns 20001. Each seeded comment and
     * square post also uses up one value, because newComment draws an id before the seed id
     * overwrites it.
     */
    int nextId = 20000;
    /**
     * The number of the order most recently created by newOrder.
     */
    String lastOrderNo = "";

    /**
     * Reads the given file when it exists, otherwise the /data.json classpath resource, and throws
     * IOException if neither is found. The JSON root must be an object, or the cast throws
     * ClassCastException.
     */
    Store(Path dataFile) throws IOException {
        String text;
        if (dataFile != null && Files.exists(dataFile)) text = Files.readString(dataFile, StandardCharsets.UTF_8);
        else try (InputStream in = Store.class.getResourceAsStream("/data.json")) {
            if (in == null) throw new IOException("stubs/server/data.json not found");
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        data = (Rec) Json.read(text);
        // Users are copied so that edits stay off the seed record. The other catalogue lists are
        // indexed without copying.
        for (Rec u : data.recs("users")) users.put(u.i("id"), u.copy());
        for (Rec s : data.recs("speakers")) speakers.put(s.i("id"), s);
        for (Rec t : data.recs("talks")) talks.put(t.i("id"), t);
        for (Rec a : data.recs("albums")) albums.put(a.i("id"), a);
        for (Rec z : data.recs("zhiyas")) zhiyas.put(z.i("id"), z);
        for (Rec w : data.recs("wanxiangs")) {
            wanxiangs.put(w.i("id"), w);
            // Each chapter is tagged with its course id so that canPlay can reach the course from
            // the chapter. Chapters of all courses share one map, so if two chapters have the same
            // id, the last one wins.
            for (Rec c : w.recs("chapters")) { c.put("wanxiang", w.i("id")); chapters.put(c.i("id"), c); }
        }
        for (Rec e : data.recs("events")) events.put(e.i("id"), e);
        for (Rec g : data.recs("goods")) goods.put(g.i("id"), g);
        for (Rec v : data.recs("small_videos")) smallVideos.put(v.i("id"), v);
        // Square posts become comments with square = 1. newComment gives them a fresh id and time,
        // and the seed's own id and created values then overwrite both.
        for (Rec p : data.recs("square_posts")) {
            Rec c = newComment(p.i("user"), p.i("video_type"), p.i("video_id"), p.s("content"), 0);
            c.with("id", p.i("id"), "square", 1, "square_type", p.i("square_type"), "imgs", new ArrayList<>(p.l("imgs")),
                    "created", p.s("created"), "views", p.i("views"), "link", p.s("link"), "video", p.s("video"), "video_cover", p.s("video_cover"));
        }
        for (Rec s : data.recs("comments")) {
            // Comments are added in file order. A reply finds its parent, and so takes the
            // parent's root and item, only when the parent appears earlier in the file, because
            // newComment looks the parent up at once.
            Rec c = newComment(s.i("user"), s.i("video_type"), s.i("video_id"), s.s("content"), s.i("parent"));
            c.with("id", s.i("id"), "created", s.s("created"));
        }
        // Seeded private messages start unread.
        for (Rec m : data.recs("private_messages")) primsgs.add(m.copy().with("read", 0));
        for (Rec f : data.recs("feedbacks")) {
            List<Object> msgs = new ArrayList<>();
            // Each message gets an empty image list and msg_type 0. The thread starts unread, with
            // updated set to its creation time.
            for (Rec m : f.recs("msgs")) msgs.add(m.copy().with("imgs", new ArrayList<>(), "msg_type", 0));
            feedbacks.add(f.copy().with("msgs", msgs, "updated", f.s("created"), "unread", 1));
        }
        // Fixed follow relations between seed user ids: 6 and 2 follow each other, and 7 follows
        // 3.
        follows.add("6>2");
        follows.add("2>6");
        follows.add("7>3");
    }

    // ------------------------------------------------------------------ small helpers

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }
    static String today() { return LocalDate.now().toString(); }
    int newId() { return ++nextId; }
    /**
     * Four digits with leading zeros, from 0000 to 9999.
     */
    String code() { return String.format("%04d", rnd.nextInt(10_000)); }
    /**
     * 16 random bytes written as 32 lower-case hex characters.
     */
    String token() { byte[] b = new byte[16]; rnd.nextBytes(b); StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }

    /**
     * Pages start at 1, and a page of 0 or below counts as 1. A size of 0 or below returns the
     * same list, unpaged and uncopied, and a page past the end gives an empty list. For example,
     * 25 items with page 3 and size 10 give items 20 to 24.
     */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) return all;
        int p = Math.max(page, 1);
        int from = Math.min((p - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    // ------------------------------------------------------------------ users, codes, tokens

    Rec user(int id) { return users.get(id); }

    /**
     * Returns the first matching user in insertion order. Users with a deleted key are skipped,
     * whatever its value.
     */
    Rec userBy(Predicate<Rec> p) { return users.values().stream().filter(u -> !u.containsKey("deleted") && p.test(u)).findFirst().orElse(null); }

    /**
     * Accepts a bare token, or one prefixed with "JWT " or "Bearer " in any letter case. An
     * unknown token, or a token whose user is deleted, gives null.
     */
    Rec userByToken(String auth) {
        if (blank(auth)) return null;
        String t = auth.trim();
        if (t.regionMatches(true, 0, "JWT ", 0, 4)) t = t.substring(4).trim();
        else if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        Integer id = tokens.get(t);
        Rec u = id == null ? null : users.get(id);
        return u == null || u.containsKey("deleted") ? null : u;
    }

    /**
     * Adds a new random token without removing the user's earlier tokens, so several tokens can
     * map to one user.
     */
    String login(Rec u) {
        String t = token();
        tokens.put(t, u.i("id"));
        return t;
    }

    /**
     * Takes the next shared id. A blank nickname becomes a default built from that id, and the
     * user starts as a non-member with empty contact fields.
     */
    Rec newUser(String nickname) {
        int id = newId();
        Rec u = o("id", id, "nickname", blank(nickname) ? "用户" + id : nickname, "avatar", "/img/avatar.png", "desc", "", "account_type", 1,
                "auth_info", "", "mobile", "", "nation_code", "86", "email", "", "password", "", "identity", 1, "gender", 0, "is_member", 0,
                "buy_type", 0, "end_time", "", "created", now());
        users.put(id, u);
        return u;
    }

    /** Issues a fresh random code for a mobile number or e-mail address (the SMS/e-mail sender stand-in keeps it). */
    String sendCode(String key) {
        if (blank(key)) throw err("请输入手机号或邮箱");
        String c = code();
        // Keyed by the trimmed value, so " a@b " and "a@b" share one code. Sending again replaces
        // the earlier code.
        codes.put(key.trim(), c);
        System.out.println("[stub-server] verification code for " + key.trim() + ": " + c); // what the SMS / e-mail would have carried
        return c;
    }

    /**
     * Compares trimmed values. A blank code fails with code 1. A wrong code, or no stored code,
     * fails with code 2 and leaves the stored code in place. A match removes the code.
     */
    void checkCode(String key, String code) {
        if (blank(code)) throw err("请输入验证码");
        String c = key == null ? null : codes.get(key.trim());
        if (c == null || !c.equals(code.trim())) throw new ApiError(2, "验证码错误");
        codes.remove(key.trim());
    }

    /**
     * Requires is_member 1 and an end date not yet passed. end_time is compared as text with
     * today's yyyy-MM-dd, so it must use that form; an end_time equal to today still counts, and
     * an empty end_time never expires.
     */
    boolean isMember(Rec u) {
        if (u == null || u.i("is_member") != 1) return false;
        String end = u.s("end_time");
        return end.isEmpty() || end.compareTo(today()) >= 0;
    }

    /**
     * Builds the profile object from the user's fields plus live counts: unpaid orders (status 0),
     * favourites (kind 1) and unread items from unreadCount.
     */
    Rec userBean(Rec u) {
        int id = u.i("id");
        int unpaid = (int) orders.stream().filter(x -> x.i("user") == id && x.i("status") == 0).count();
        int coll = (int) collects.stream().filter(x -> x.i("user") == id && x.i("kind") == 1).count();
        // A user with buy_type 5 has one gift. Claims with vip 0 and vip 1 are counted separately,
        // so the two remaining counts drop independently and stop at 0. This check reads the
        // is_member flag directly, so it ignores end_time.
        int gifts = u.i("is_member") == 1 && u.i("buy_type") == 5 ? 1 : 0;
        int used = (int) giftClaims.stream().filter(x -> x.i("user") == id && x.i("vip") == 0).count();
        int usedVouchers = (int) giftClaims.stream().filter(x -> x.i("user") == id && x.i("vip") == 1).count();
        return o("id", id, "user_id", id, "nickname", u.s("nickname"), "desc", u.s("desc"), "avatar", u.s("avatar"),
                "mobile", u.s("mobile"), "nation_code", u.s("nation_code"), "email", u.s("email"), "gender", u.i("gender"), "sign", "",
                "end_time", u.s("end_time"), "buy_type", u.i("buy_type"), "is_member", isMember(u) ? 1 : 0,
                "is_register", blank(u.s("nickname")) ? 0 : 1, "is_mobile", blank(u.s("mobile")) ? 0 : 1, "identity", u.i("identity"),
                "auth_info", u.s("auth_info"), "is_need_change_userinfo", 0, "account_type", u.i("account_type"),
                "order_count", unpaid, "msg_notread_count", unreadCount(u), "download_count", 0, "collection_count", coll,
                "receives_count", Math.max(0, gifts - used), "receives_count_vip", Math.max(0, gifts - usedVouchers), "speaker_rank", "");
    }

    /** The small user object used inside comments, lists and messages. */
    Rec userMini(int id) {
        Rec u = users.get(id);
        if (u == null) u = o("id", id, "nickname", "已注销用户", "avatar", "/img/avatar.png", "account_type", 1, "desc", "");
        // Repeats some fields under other keys (avatar and avater, account_type and accountType,
        // intro and desc), so a reader using any of these names finds them.
        return o("id", id, "user_id", id, "nickname", u.s("nickname"), "avatar", u.s("avatar"), "avater", u.s("avatar"),
                "account_type", u.i("account_type"), "accountType", u.i("account_type"), "intro", u.s("desc"), "desc", u.s("desc"),
                "is_member", isMember(u) ? 1 : 0, "is_valid", u.containsKey("deleted") ? 0 : 1, "identity", u.i("identity"),
                "auth_info", u.s("auth_info"));
    }

    /**
     * Returns 0 when the viewer is the target, 1 when only the viewer follows, and 3 when both
     * follow each other. It returns 2 when there is no viewer, no follow, or only the target
     * follows back.
     */
    int followState(Rec viewer, int target) {
        if (viewer == null) return 2;
        if (viewer.i("id") == target) return 0;
        boolean f = follows.contains(viewer.i("id") + ">" + target), g = follows.contains(target + ">" + viewer.i("id"));
        return f && g ? 3 : f ? 1 : 2;
    }

    /**
     * Adds unread private messages sent to the user, pushes missing from the user's read set, and
     * unread reply and like notices. The notices are rebuilt from every comment on each call.
     */
    int unreadCount(Rec u) {
        int id = u.i("id");
        int msgs = (int) primsgs.stream().filter(m -> m.i("to") == id && m.i("read") == 0).count();
        Set<Integer> read = readPushes.getOrDefault(id, Set.of());
        int pushes = (int) data.recs("pushes").stream().filter(p -> !read.contains(p.i("id"))).count();
        return msgs + pushes + (int) notices(u).stream().filter(n -> n.i("read") == 0).count();
    }

    // ------------------------------------------------------------------ catalogue lookups

    Rec speaker(int id) { return speakers.getOrDefault(id, o("id", id, "name", "", "intro", "", "avatar", "", "cover", "")); }

    Rec speakerOfUser(int userId) { return speakers.values().stream().filter(s -> s.i("user_id") == userId).findFirst().orElse(null); }

    /** Speaker object in the superset shape the app's speaker beans read. */
    Rec speakerObj(int id, Rec viewer) {
        Rec s = speaker(id);
        int uid = s.i("user_id");
        Rec u = users.get(uid);
        // A speaker with user_id 0 gets follow_type 0. When the speaker's user is missing,
        // account_type is 3 and auth_info is empty. video_count and speaker_comments_number are
        // counted live from talks and comments.
        int ft = uid == 0 ? 0 : followState(viewer, uid);
        return o("id", s.i("id"), "name", s.s("name"), "intro", s.s("intro"), "avatar", s.s("avatar"), "cover", s.s("cover"),
                "rank", s.i("rank"), "ranking", s.i("rank"), "user_id", uid, "userId", uid, "account_type", u == null ? 3 : u.i("account_type"),
                "accountType", u == null ? 3 : u.i("account_type"), "auth_info", u == null ? "" : u.s("auth_info"),
                "authInfo", u == null ? "" : u.s("auth_info"), "follow_type", ft, "followType", ft, "quotations", s.s("quotations"),
                "video_count", (int) talks.values().stream().filter(t -> t.i("speaker") == id).count(),
                "speaker_comments_number", (int) comments.stream().filter(c -> c.i("user") == uid).count());
    }

    int videoType(Rec t) { return t.i("type"); }

    /** Looks up any playable or listable item by (video_type, id). */
    Rec item(int type, int id) {
        switch (type) {
            // Types 0, 4 and 10 match only talks whose own type is not 2. Types 2 and 12 prefer a
            // talk of type 2 and otherwise fall back to the zhiya with that id. Any type not
            // listed returns the talk with that id, whatever its type.
            case 0: case 4: case 10: { Rec t = talks.get(id); return t != null && t.i("type") != 2 ? t : null; }
            case 2: case 12: { Rec t = talks.get(id); if (t != null && t.i("type") == 2) return t; Rec z = zhiyas.get(id); return z; }
            case 5: return albums.get(id);
            case 7: return chapters.get(id);
            case 17: return wanxiangs.get(id);
            case 3: case 11: return events.get(id); // 11: an event's discussion (SceneMessageAc)
            default: { Rec t = talks.get(id); return t; }
        }
    }

    /**
     * Throws ApiError 404 when item finds nothing.
     */
    Rec mustItem(int type, int id) {
        Rec r = item(type, id);
        if (r == null) throw new ApiError(404, "内容不存在");
        return r;
    }

    /**
     * An existing album uses its own cover. Every other case gets a path built from a per-type
     * letter and the id, so type 0 with id 12 gives /img/c12.png.
     */
    String cover(int type, int id) {
        switch (type) {
            case 5: return albums.containsKey(id) ? albums.get(id).s("cover") : "/img/c" + id + ".png";
            case 17: return "/img/w" + id + ".png";
            case 3: return "/img/e" + id + ".png";
            default: return "/img/c" + id + ".png";
        }
    }

    /**
     * Returns name only for records that have name and no title key, as wanxiangCard's course
     * records do; all others return title. An unknown item gives an empty string.
     */
    String itemTitle(int type, int id) {
        Rec r = item(type, id);
        if (r == null) return "";
        return r.containsKey("name") && !r.containsKey("title") ? r.s("name") : r.s("title");
    }

    int plays(int id, int base) { return base + playCounts.getOrDefault(id, 0); }

    /**
     * Counts live, non-square comments on the item, top-level comments and replies alike. Type 12
     * is normalised to 2, matching how comments are stored.
     */
    int commentCount(int type, int id) {
        return (int) comments.stream().filter(c -> c.i("del") == 0 && c.i("square") == 0 && c.i("video_type") == normType(type) && c.i("video_id") == id).count();
    }

    /**
     * Maps 12 to 2 so that both reach the same comments, collects and looked entries. Every other
     * type is returned unchanged.
     */
    static int normType(int t) { return t == 12 ? 2 : t; }

    boolean isLooked(Rec u, int type, int id) { return u != null && looked.contains(u.i("id") + ":" + normType(type) + ":" + id); }

    boolean isCollected(Rec u, int kind, int type, int id) {
        return u != null && collects.stream().anyMatch(c -> c.i("user") == u.i("id") && c.i("kind") == kind && c.i("video_type") == normType(type) && c.i("video_id") == id);
    }

    /** The card every list shows for a talk/record/zhiya episode: a superset of the list beans' keys. */
    Rec card(Rec t, Rec viewer) {
        int id = t.i("id"), type = t.i("type");
        Rec sp = speakerObj(t.i("speaker"), viewer);
        int cc = commentCount(type, id);
        return o("id", id, "video_id", id, "video_type", type, "type", type, "videoType", type, "title", t.s("title"),
                "titlelanguage", t.s("titlelanguage"), "intro", t.s("intro"), "desc", t.s("intro"), "sub_title", sp.s("name") + " · " + sp.s("intro"),
                "subtitle", sp.s("name") + " · " + sp.s("intro"), "cover", cover(type, id), "video_cover", cover(type, id),
                "video_duration", t.s("duration"), "created", t.s("created"), "member_type", t.i("member_type"), "is_yixi_children", t.i("children"),
                "play_count", plays(id, t.i("play_count")), "total_play_count", plays(id, t.i("play_count")), "comment_count", cc,
                "collect_count", (int) collects.stream().filter(c -> c.i("video_id") == id && c.i("kind") == 1).count(),
                "collections", isCollected(viewer, 1, type, id) ? 1 : 0, "is_collect", isCollected(viewer, 1, type, id) ? 1 : 0,
                "is_looked", isLooked(viewer, type, id) ? 1 : 0, "speaker", sp, "speaker_name", sp.s("name"), "speakerName", sp.s("name"),
                "speaker_intro", sp.s("intro"), "creator", sp.s("name"), "episode", t.i("episode"), "zhiyavideo_type", t.i("zhiyavideo_type"),
                "speechother_type", t.i("member_type"), "tag", "", "year", t.i("year"), "count", 1, "episodes", 1);
    }

    /**
     * Returns talks whose type is any of the given ones, in seed order. Passing no types gives an
     * empty list.
     */
    List<Rec> talksOf(int... types) {
        Set<Integer> ts = Arrays.stream(types).boxed().collect(Collectors.toSet());
        return talks.values().stream().filter(t -> ts.contains(t.i("type"))).collect(Collectors.toList());
    }

    /**
     * Builds a card from the first episode in seed order, then overrides it with the zhiya's own
     * fields. With no episodes, card runs on an empty record, so the speaker comes from id 0 and
     * video_id is 0. is_looked is 1 only when every episode was looked, which holds trivially for
     * none. member_type is 2 if any episode is member-only.
     */
    Rec zhiyaCard(Rec z, Rec viewer) {
        List<Rec> eps = talks.values().stream().filter(t -> t.i("zhiya") == z.i("id")).collect(Collectors.toList());
        Rec first = eps.isEmpty() ? o() : eps.get(0);
        Rec c = card(first, viewer);
        c.with("id", z.i("id"), "video_id", first.i("id"), "video_type", 2, "type", 2, "title", z.s("title"), "intro", z.s("intro"),
                "desc", z.s("intro"), "cover", "/img/z" + z.i("id") + ".png", "video_cover", "/img/z" + z.i("id") + ".png",
                "episodes", eps.size(), "count", eps.size(), "created", z.s("created"), "tag", z.s("tag"),
                "is_looked", eps.stream().allMatch(e -> isLooked(viewer, 2, e.i("id"))) ? 1 : 0,
                "member_type", eps.stream().anyMatch(e -> e.i("member_type") == 2) ? 2 : 1,
                "play_count", eps.stream().mapToInt(e -> plays(e.i("id"), e.i("play_count"))).sum());
        // Copies the summed count, because card set total_play_count from the first episode alone.
        c.put("total_play_count", c.get("play_count"));
        return c;
    }

    /**
     * The speaker shown is the speaker of the album's first talk. An empty album, or a missing
     * first talk, gives empty speaker fields and user_id 0. Plays sum over the listed talks and
     * skip ids with no talk. Comment counts use type 0, so comments stored under another type are
     * not counted.
     */
    Rec albumCard(Rec a, Rec viewer) {
        List<Integer> ids = a.ints("talks");
        Rec first = ids.isEmpty() ? null : talks.get(ids.get(0));
        Rec sp = first == null ? o() : speakerObj(first.i("speaker"), viewer);
        int colls = (int) collects.stream().filter(c -> c.i("video_type") == 5 && c.i("video_id") == a.i("id") && c.i("kind") == 1).count();
        return o("id", a.i("id"), "video_id", a.i("id"), "video_type", 5, "type", 5, "title", a.s("title"), "titlelanguage", a.s("titlelanguage"),
                "intro", a.s("intro"), "cover", a.s("cover"), "video_cover", a.s("cover"), "count", ids.size(), "episodes", ids.size(),
                "collections", colls, "collect_count", colls, "is_collection", isCollected(viewer, 1, 5, a.i("id")) ? 1 : 0,
                "is_collect", isCollected(viewer, 1, 5, a.i("id")) ? 1 : 0, "avatar", sp.s("avatar"), "nickname", sp.s("name"),
                "creator", sp.s("name"), "speaker", sp, "speaker_name", sp.s("name"), "created", first == null ? "" : first.s("created"), "member_type", 1,
                "play_count", ids.stream().map(talks::get).filter(Objects::nonNull).mapToInt(t -> plays(t.i("id"), t.i("play_count"))).sum(),
                "sub_title", ids.size() + "个节目", "user_id", sp.i("user_id"), "identity", 1, "is_yixi_children", 0, "video_duration", "",
                "comment_count", ids.stream().mapToInt(t -> commentCount(0, t)).sum());
    }

    /**
     * The chapter count comes from the course's embedded chapters list. member_type is 2 when
     * members get the course free. already_bought comes from boughtCourse, and is_add_my_course
     * checks courses for "user:id".
     */
    Rec wanxiangCard(Rec w, Rec viewer) {
        Rec sp = speakerObj(w.i("speaker"), viewer);
        int id = w.i("id");
        boolean bought = boughtCourse(viewer, id);
        return o("id", id, "wanxiang_id", id, "video_id", id, "video_type", 17, "type", 17, "name", w.s("name"), "title", w.s("name"),
                "intro", w.s("intro"), "wanxiang_intro", w.s("intro"), "cover", "/img/w" + id + ".png", "video_cover", "/img/w" + id + ".png",
                "cover_left", "/img/w" + id + "l.png", "cover_right", "/img/w" + id + "r.png", "wanxiang_pic", "/img/w" + id + "p.png",
                "speaker", sp, "speaker_name", sp.s("name"), "speaker_intro", sp.s("intro"), "video_count", w.recs("chapters").size(),
                "episodes", w.recs("chapters").size(), "count", w.recs("chapters").size(), "member_type", w.i("member_free") == 1 ? 2 : 1,
                "pay_type", payType(w), "is_free_time", 0, "is_single_buy", 1, "price", w.i("price"), "course_original_price", w.i("original_price"),
                "video", "/media/w" + id + "-trailer.mp4", "tag", w.s("tag"), "already_bought", bought ? 1 : 0, "already_bought_article", 0,
                "is_add_my_course", viewer != null && courses.containsKey(viewer.i("id") + ":" + id) ? 1 : 0, "created", w.s("created"), "video_duration", "",
                "share_info", share(w.s("name"), w.s("intro"), "/img/w" + id + ".png", "/pages/wanxiang/" + id + ".html"));
    }

    Rec share(String name, String intro, String cover, String url) { return o("name", name, "intro", intro, "cover", cover, "url", url, "title", name); }

    Rec sharePic(String name, String intro, String cover, String url, int type) {
        return o("name", name, "intro", intro, "cover", cover, "url", url, "video_type", type, "nickname", "", "avatar", "", "account_type", 0, "allContents", intro);
    }

    // ------------------------------------------------------------------ entitlement (member-only content stays locked)

    boolean boughtCourse(Rec u, int wanxiangId) {
        if (u == null) return false;
        return orders.stream().anyMatch(o -> o.i("user") == u.i("id") && o.i("status") == 1 && o.i("wanxiang_id") == wanxiangId
                && (o.i("buy_type") == 11 || o.i("buy_type") == 12 || o.i("buy_type") == 13))
                || exchanges.values().stream().anyMatch(x -> x.i("user") == u.i("id") && x.i("wanxiang") == wanxiangId);
    }

    /** True when the viewer may play the item: free items, members for member-only items, buyers for paid chapters. */
    boolean canPlay(Rec u, int type, Rec t) {
        if (t == null) return false;
        // Type 7 is a chapter. It plays when it is free, when the course was bought, or for
        // members when the course is member-free. A chapter whose course is missing plays only if
        // it is free or bought.
        if (type == 7) {
            Rec w = wanxiangs.get(t.i("wanxiang"));
            return t.i("is_free") == 1 || boughtCourse(u, t.i("wanxiang")) || (w != null && w.i("member_free") == 1 && isMember(u));
        }
        if (type == 17) return boughtCourse(u, t.i("id")) || (t.i("member_free") == 1 && isMember(u));
        // Other items are locked only when member_type or zhiyavideo_type is 2.
        boolean memberOnly = t.i("member_type") == 2 || t.i("zhiyavideo_type") == 2;
        return !memberOnly || isMember(u);
    }

    /** Media of an item; empty strings when the viewer may not play it. */
    List<Rec> videoUrls(String prefix, boolean ok) {
        return list(o("type", 1, "type_name", "1080P", "video_url", ok ? "/media/" + prefix + "-2.mp4" : ""),
                o("type", 2, "type_name", "720P", "video_url", ok ? "/media/" + prefix + "-3.mp4" : ""),
                o("type", 3, "type_name", "480P", "video_url", ok ? "/media/" + prefix + ".mp4" : ""));
    }

    /**
     * Media of an item as VplayerHomeAc files them (setMediaPlayerData, setData): type 1 is "480P 流畅", type 2 "720P 高清",
     * any other "1080P 超清(会员)"; the 1080P file only for a viewer with the 1080P right (hd), empty strings when the viewer
     * may not play the item. The files keep the names the app derives one from another (x-2 = 480P, x-3 = 720P, x = 1080P).
     */
    List<Rec> videoUrls(String prefix, boolean ok, boolean hd) {
        return list(o("type", 1, "type_name", "480P", "video_url", ok ? "/media/" + prefix + "-2.mp4" : ""),
                o("type", 2, "type_name", "720P", "video_url", ok ? "/media/" + prefix + "-3.mp4" : ""),
                o("type", 3, "type_name", "1080P", "video_url", ok && hd ? "/media/" + prefix + ".mp4" : ""));
    }

    /** How a course is sold, as wanxiang_play_auth_item.payType reads it: 0 free, 1 sold singly, 2 free for members. */
    int payType(Rec w) {
        // member_free takes priority over price, so a member-free course with a price still gives
        // 2.
        return w.i("member_free") == 1 ? 2 : w.i("price") > 0 ? 1 : 0;
    }

    /**
     * A locked item gets an empty URL.
     */
    String audioUrl(String prefix, boolean ok) { return ok ? "/media/" + prefix + ".wav" : ""; }

    // ------------------------------------------------------------------ comments

    Rec newComment(int user, int type, int videoId, String content, int parent) {
        Rec c = o("id", newId(), "user", user, "video_type", normType(type), "video_id", videoId, "content", content, "parent", parent,
                "reply_to", parent, "created", now(), "thumbs", new LinkedHashSet<Integer>(), "is_top", 0, "is_first", 0, "is_show", 1,
                "del", 0, "square", 0, "square_type", 0, "imgs", new ArrayList<>(), "video", "", "video_cover", "", "link", "", "views", 0,
                "read_by", new HashSet<Integer>());
        if (parent > 0) {
            Rec p = comment(parent);
            if (p != null) {
                c.put("root", p.i("root") > 0 ? p.i("root") : p.i("id"));
                c.put("video_type", p.i("video_type"));
                c.put("video_id", p.i("video_id"));
            }
        }
        comments.add(c);
        return c;
    }

    Rec comment(int id) { return comments.stream().filter(c -> c.i("id") == id).findFirst().orElse(null); }

    Rec mustComment(int id) {
        Rec c = comment(id);
        if (c == null || c.i("del") == 1) throw new ApiError(404, "评论不存在或已删除");
        return c;
    }

    /**
     * Ids of users who liked the comment. The cast holds for records built by newComment, which
     * stores a mutable set here.
     */
    @SuppressWarnings("unchecked")
    Set<Integer> thumbs(Rec c) { return (Set<Integer>) c.get("thumbs"); }

    /**
     * Records which notices were read: the target owner's id on a reply marks that reply notice
     * read, and a negated liker id on the liked comment marks that like notice read.
     */
    @SuppressWarnings("unchecked")
    Set<Integer> readBy(Rec c) { return (Set<Integer>) c.get("read_by"); }

    /**
     * Returns every live comment in the thread under c, found by root, whether it answers c or
     * another reply.
     */
    List<Rec> replies(Rec c) {
        return comments.stream().filter(r -> r.i("del") == 0 && r.i("root") == c.i("id")).collect(Collectors.toList());
    }

    /**
     * Returns live, shown top-level comments (parent 0) that also pass p, in creation order.
     */
    List<Rec> topComments(Predicate<Rec> p) {
        return comments.stream().filter(c -> c.i("del") == 0 && c.i("parent") == 0 && c.i("is_show") == 1 && p.test(c)).collect(Collectors.toList());
    }

    /** Reply/like notices for a user, computed from comments and likes. */
    List<Rec> notices(Rec u) {
        int id = u.i("id");
        List<Rec> out = new ArrayList<>();
        for (Rec c : comments) {
            if (c.i("del") == 1) continue;
            if (c.i("reply_to") > 0 && c.i("user") != id) {
                Rec target = comment(c.i("reply_to"));
                if (target != null && target.i("user") == id)
                    out.add(o("kind", 1, "from", c.i("user"), "comment", target, "reply", c, "date", c.s("created"), "read", readBy(c).contains(id) ? 1 : 0));
            }
            if (c.i("user") == id)
                for (int t : thumbs(c)) if (t != id) out.add(o("kind", 2, "from", t, "comment", c, "date", c.s("created"), "read", readBy(c).contains(-t) ? 1 : 0));
        }
        Collections.reverse(out);
        return out;
    }

    // ------------------------------------------------------------------ orders

    Rec newOrder(Rec u, int buyType, int orderType, int price, String title, String cover) {
        String no = "YX" + System.currentTimeMillis() + String.format("%03d", rnd.nextInt(1000));
        Rec o = o("id", newId(), "order_num", no, "user", u.i("id"), "buy_type", buyType, "order_type", orderType, "status", 0,
                "price", price, "title", title, "cover", cover, "created", now(), "pay_time", "", "channel", "", "wanxiang_id", 0,
                "spec_id", 0, "ticket_num", 0, "activity_id", 0, "check_code", "", "check_count", 0, "address", "", "buy_count", 1);
        orders.add(o);
        lastOrderNo = no;
        return o;
    }

    /**
     * Searches the orders in turn and returns null when none matches.
     */
    Rec order(String no) { return orders.stream().filter(o -> o.s("order_num").equals(no)).findFirst().orElse(null); }

    /** Marks an order paid and grants what it bought (membership, course, tickets). Only tests call this (payment stand-in). */
    boolean markPaid(String no) {
        Rec o = order(no);
        // An order with status 2 cannot be paid. An order already paid returns true without
        // granting anything again, so repeat calls grant only once.
        if (o == null || o.i("status") == 2) return false;
        if (o.i("status") == 1) return true;
        o.put("status", 1);
        o.put("pay_time", now());
        Rec u = users.get(o.i("user"));
        int bt = o.i("buy_type");
        // Buy types 1 to 5 on an order of type 0 are membership plans. The plan's days, or 366
        // when the seed has no such plan, are added to the current end date when the user is an
        // active member with one, and otherwise to today.
        if (u != null && bt >= 1 && bt <= 5 && o.i("order_type") == 0) {
            Rec plan = data.recs("member_plans").stream().filter(p -> p.i("buy_type") == bt).findFirst().orElse(o("days", 366));
            LocalDate from = isMember(u) && !u.s("end_time").isEmpty() ? LocalDate.parse(u.s("end_time")) : LocalDate.now();
            u.with("is_member", 1, "buy_type", bt, "end_time", from.plusDays(plan.i("days")).toString());
        }
        // A paid course order adds the course to the user's courses once, keeping the time of the
        // first add.
        if (u != null && o.i("wanxiang_id") > 0 && o.i("order_type") == 0) courses.putIfAbsent(u.i("id") + ":" + o.i("wanxiang_id"), System.currentTimeMillis());
        // Event orders get an eight-digit check code with leading zeros.
        if (o.i("activity_id") > 0) o.put("check_code", String.format("%08d", rnd.nextInt(100_000_000)));
        return true;
    }

    /**
     * A user with no saved address gets an all-empty record that is not stored.
     */
    Rec address(Rec u) {
        Rec a = addresses.get(u.i("id"));
        return a == null ? o("name", "", "mobile", "", "province", "", "city", "", "district", "", "address", "", "address_id", "") : a;
    }

    /**
     * Reads the whole stream as UTF-8 and leaves it open.
     */
    static String slurp(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    static InputStreamReader reader(InputStream in) { return new InputStreamReader(in, StandardCharsets.UTF_8); }
}
