// Stand-in for the app's backend, oldest loopj YixiAPI generation (BASE_URL .../api/v1/, youku.php stream
// resolver): {"res":0,"msg":"","data":...}, session in a cookie; same data as the newer answers.
package com.gartario.stubserver;

import com.gartario.stubserver.Store.ApiError;
import com.gartario.stubserver.Store.Rec;
import com.gartario.stubserver.StubServer.Req;

import java.util.*;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static com.gartario.stubserver.Store.list;
import static com.gartario.stubserver.Store.o;
import static com.gartario.stubserver.Store.page;

final class OldApi {
    private static final int PAGE = 10;
    private final Store st;
    private final List<Object[]> routes = new ArrayList<>();
    private final Set<String> likes = new HashSet<>(); // "user:lecture"
    private final Map<String, String> wxTokens = new HashMap<>(); // WeChat OAuth stand-in: access token -> openid

    OldApi(Store st) {
        this.st = st;
        routes();
    }

    /** Paths of this generation: api/v1/... without a trailing slash, and the stream resolver. */
    static boolean owns(String path) {
        return (path.startsWith("/api/v1/") && !path.endsWith("/")) || path.endsWith("/youku.php") || path.equals("/wxcallback") || path.startsWith("/sns/");
    }

    private void on(String method, String path, BiFunction<Req, Matcher, Object> f) {
        routes.add(new Object[]{method, Pattern.compile("/api/v1/" + path.replaceAll("\\{[a-z]+}", "([^/]+)")), f});
    }

    @SuppressWarnings("unchecked")
    String handle(Req r) {
        r.user = st.userByToken(r.cookie("yixi_session"));
        if (r.path.endsWith("/youku.php")) { // video-host resolver stand-in: the local file, absolute, with its size (LectureDetailFragment 266-273)
            Rec t = st.talks.get(num(r.s("id")));
            String path = t == null ? "" : "/media/v" + t.i("id") + ".mp4";
            List<Rec> segs = t != null && st.canPlay(r.user, t.i("type"), t)
                    ? list(o("url", base(r) + path.substring(1), "size", String.valueOf(Media.get(path, st).body.length))) : list();
            return Store.Json.write(o("files", o("3gphd", o("segs", segs))), base(r));
        }
        if (r.path.startsWith("/sns/")) return Store.Json.write(weChatOAuth(r), base(r));
        Object data;
        int res = 0;
        String msg = "";
        try {
            data = null;
            boolean found = false;
            for (Object[] rt : routes) {
                if (!rt[0].equals(r.method) && !(rt[0].equals("GET") && r.method.equals("HEAD"))) continue;
                Matcher m = ((Pattern) rt[1]).matcher(r.path);
                if (m.matches()) { data = ((BiFunction<Req, Matcher, Object>) rt[2]).apply(r, m); found = true; break; }
            }
            if (r.path.equals("/wxcallback")) { data = weChatLogin(r); found = true; }
            if (!found) throw new ApiError(404, "not found: " + r.path);
        } catch (ApiError e) {
            data = null;
            res = e.code == 401 ? -1 : e.code;
            msg = e.getMessage();
        }
        Rec env = o("res", res, "msg", msg);
        if (data != null) env.put("data", data);
        return Store.Json.write(env, base(r));
    }

    private static String base(Req r) {
        String host = Optional.ofNullable(r.headers.getFirst("Host")).orElse("127.0.0.1");
        return "http://" + host + "/";
    }

    private static int num(String s) {
        Matcher m = Pattern.compile("\\d+").matcher(s == null ? "" : s);
        return m.find() ? Integer.parseInt(m.group()) : 0;
    }

    private Rec need(Req r) {
        if (r.user == null) throw new ApiError(401, "请先登录");
        return r.user;
    }

    private Rec userInfo(Rec u) {
        return o("userID", u.i("id"), "id", u.i("id"), "nickname", u.s("nickname"), "desc", u.s("desc"), "pic", u.s("avatar"),
                "background", u.s("background").isEmpty() ? "/img/bg" + u.i("id") + ".png" : u.s("background"), "email", u.s("email"));
    }

    private Rec lecture(Rec t, Rec u) {
        int id = t.i("id");
        Rec sp = st.speaker(t.i("speaker"));
        int likeCount = (int) likes.stream().filter(k -> k.endsWith(":" + id)).count();
        return o("id", id, "lecid", id, "title", t.s("title"), "desc", t.s("intro"), "cover", st.cover(t.i("type"), id), "pic", sp.s("avatar"),
                "lecturer", o("id", sp.i("id"), "nickname", sp.s("name"), "pic", sp.s("avatar"), "background", sp.s("cover"), "desc", sp.s("intro")),
                "background", st.cover(t.i("type"), id), "nickname", sp.s("name"), "time", t.s("created"), "date", t.s("created"), "viewnum", st.plays(id, t.i("play_count")),
                "likenum", likeCount, "cmtnum", st.commentCount(t.i("type"), id), "liked", u != null && likes.contains(u.i("id") + ":" + id) ? 1 : 0,
                "bookmarked", st.isCollected(u, 1, t.i("type"), id) ? 1 : 0, "purecontent", t.s("intro"), "video", "v" + id, "site", "local", "size", "1",
                "type", t.i("type") == 4 ? "record" : "lec");
    }

    private List<Rec> lectures(Rec u, Comparator<Rec> order) {
        return st.talksOf(0, 10).stream().sorted(order).map(t -> lecture(t, u)).collect(Collectors.toList());
    }

    private Rec oldComment(Rec c) {
        Rec u = st.userMini(c.i("user"));
        Rec to = c.i("reply_to") > 0 ? st.comment(c.i("reply_to")) : null;
        // the rows read the author at the top (user_id) and the users by id (CommentAdapter 105-135, LectureCommentsActivity 128, 212)
        Rec out = o("id", c.i("id"), "user_id", u.i("id"), "to_id", to == null ? 0 : to.i("user"), "lecture_id", c.i("video_id"), "content", c.s("content"),
                "created_at", c.s("created"), "user", o("id", u.i("id"), "user_id", u.i("id"), "nickname", u.s("nickname"), "pic", u.s("avatar")));
        out.put("touser", to == null ? null : o("id", to.i("user"), "user_id", to.i("user"), "nickname", st.userMini(to.i("user")).s("nickname")));
        return out;
    }

    private void routes() {
        on("GET", "user/logout", (r, m) -> { r.setCookies.put("yixi_session", "deleted"); st.tokens.remove(r.cookie("yixi_session")); return null; });
        on("POST", "user/login", (r, m) -> {
            Rec u = st.userBy(x -> x.s("email").equalsIgnoreCase(r.s("email")) && !x.s("password").isEmpty());
            if (u == null || !u.s("password").equals(r.s("password"))) throw new ApiError(2, "邮箱或密码错误");
            r.setCookies.put("yixi_session", st.login(u));
            return u.i("id");
        });
        on("POST", "user/register", (r, m) -> {
            if (!r.s("email").contains("@") || r.s("password").length() < 6) throw new ApiError(3, "邮箱或密码格式不正确");
            if (st.userBy(x -> x.s("email").equalsIgnoreCase(r.s("email"))) != null) throw new ApiError(4, "该邮箱已注册");
            Rec u = st.newUser(r.s("email").substring(0, r.s("email").indexOf('@')));
            u.with("email", r.s("email"), "password", r.s("password"));
            r.setCookies.put("yixi_session", st.login(u));
            return u.i("id");
        });
        on("POST", "user/forgetpass", (r, m) -> {
            if (st.userBy(x -> x.s("email").equalsIgnoreCase(r.s("email"))) == null) throw new ApiError(5, "该邮箱未注册");
            st.sendCode(r.s("email")); // the mail sender stand-in keeps the reset code
            return null;
        });
        on("GET", "album", (r, m) -> st.albums.values().stream().map(a -> {
            List<Rec> lecs = a.ints("talks").stream().map(st.talks::get).filter(Objects::nonNull).map(t -> lecture(t, r.user)).collect(Collectors.toList());
            String newpc = a.s("intro") + lecs.stream().map(l -> "[lecid:" + l.i("id") + "]" + l.s("desc")).collect(Collectors.joining(""));
            return o("id", a.i("id"), "title", a.s("title"), "desc", a.s("intro"), "background", a.s("cover"), "lecturer", lecs.isEmpty() ? "" : lecs.get(0).r("lecturer").s("nickname"),
                    "lectures", lecs, "newpc", newpc, "video", lecs.isEmpty() ? "" : lecs.get(0).s("video"));
        }).collect(Collectors.toList()));
        on("GET", "lecture/list/date/{page}/desc", (r, m) -> {
            Map<String, List<Rec>> byDate = new TreeMap<>(Comparator.reverseOrder());
            for (Rec t : st.talksOf(0, 10)) byDate.computeIfAbsent(t.s("created"), k -> new ArrayList<>()).add(lecture(t, r.user));
            return byDate.entrySet().stream().map(e -> o("date", e.getKey(), "lectures", e.getValue())).collect(Collectors.toList());
        });
        on("GET", "lecture/list/view/{page}/desc", (r, m) -> page(lectures(r.user, Comparator.comparingInt((Rec t) -> -st.plays(t.i("id"), t.i("play_count")))), num(m.group(1)), PAGE));
        on("GET", "lecture/list/like/{page}/desc", (r, m) -> page(st.talksOf(0, 10).stream().map(t -> lecture(t, r.user))
                .sorted(Comparator.comparingInt((Rec l) -> -l.i("likenum"))).collect(Collectors.toList()), num(m.group(1)), PAGE));
        on("GET", "record/{page}", (r, m) -> page(st.talksOf(4).stream().map(t -> lecture(t, r.user)).collect(Collectors.toList()), num(m.group(1)), PAGE));
        on("GET", "zhiya/list/{page}", (r, m) -> page(st.zhiyas.values().stream().map(z -> o("id", z.i("id"), "title", z.s("title"), "desc", z.s("intro"),
                "cover", "/img/z" + z.i("id") + ".png")).collect(Collectors.toList()), num(m.group(1)), PAGE));
        on("GET", "zhiya/detail/{id}", (r, m) -> {
            Rec z = st.zhiyas.get(num(m.group(1)));
            if (z == null) throw new ApiError(404, "内容不存在");
            List<Rec> eps = st.talks.values().stream().filter(t -> t.i("zhiya") == z.i("id")).map(t -> lecture(t, r.user)).collect(Collectors.toList());
            return o("zhiyaid", z.i("id"), "title", z.s("title"), "desc", z.s("intro"), "cover", "/img/z" + z.i("id") + ".png", "contents", eps,
                    "video", eps.isEmpty() ? "" : eps.get(0).s("video"));
        });
        on("GET", "lecture/detail/{id}", (r, m) -> lecture(talk(m), r.user));
        on("GET", "lecture/{id}/related", (r, m) -> {
            Rec t = talk(m);
            return st.talksOf(0, 10).stream().filter(x -> x.i("id") != t.i("id")).limit(4).map(x -> lecture(x, r.user)).collect(Collectors.toList());
        });
        on("GET", "lecture/comments/{id}/page/{page}", (r, m) -> {
            Rec t = talk(m);
            List<Rec> l = st.comments.stream().filter(c -> c.i("del") == 0 && c.i("square") == 0 && c.i("video_type") == t.i("type") && c.i("video_id") == t.i("id"))
                    .sorted(Comparator.comparing((Rec c) -> c.s("created")).reversed()).map(this::oldComment).collect(Collectors.toList());
            return page(l, num(m.group(2)), PAGE);
        });
        on("GET", "lecture/delcomment/{id}", (r, m) -> {
            Rec u = need(r);
            Rec c = st.mustComment(num(m.group(1)));
            if (c.i("user") != u.i("id")) throw new ApiError(6, "只能删除自己的评论");
            c.put("del", 1);
            return null;
        });
        on("POST", "lecture/comment", (r, m) -> {
            Rec u = need(r);
            Rec t = st.talks.get(r.i("lecture_id"));
            if (t == null) throw new ApiError(404, "内容不存在");
            if (r.s("content").isBlank()) throw new ApiError(7, "内容不能为空");
            Rec target = r.i("to_id") > 0 ? st.comments.stream().filter(c -> c.i("user") == r.i("to_id") && c.i("video_id") == t.i("id") && c.i("del") == 0)
                    .reduce((a, b) -> b).orElse(null) : null;
            Rec c = st.newComment(u.i("id"), t.i("type"), t.i("id"), r.s("content"), target == null ? 0 : target.i("id"));
            return c.i("id");
        });
        on("GET", "user/{userid}/bookmarks/{page}", (r, m) -> {
            int uid = num(m.group(1));
            List<Rec> l = st.collects.stream().filter(c -> c.i("user") == uid && c.i("kind") == 1 && st.talks.containsKey(c.i("video_id")))
                    .map(c -> lecture(st.talks.get(c.i("video_id")), r.user)).collect(Collectors.toList());
            return page(l, num(m.group(2)), PAGE);
        });
        on("GET", "lecture/like/{id}", (r, m) -> { likes.add(need(r).i("id") + ":" + talk(m).i("id")); return null; });
        on("GET", "lecture/unlike/{id}", (r, m) -> { likes.remove(need(r).i("id") + ":" + talk(m).i("id")); return null; });
        on("GET", "lecture/addbookmark/{lecid}", (r, m) -> {
            Rec u = need(r);
            Rec t = talk(m);
            if (!st.isCollected(u, 1, t.i("type"), t.i("id")))
                st.collects.add(o("user", u.i("id"), "kind", 1, "video_type", t.i("type"), "video_id", t.i("id"), "created", Store.now() + String.format(".%06d", st.newId())));
            return null;
        });
        on("GET", "lecture/delbookmark/{lecid}", (r, m) -> {
            Rec u = need(r);
            Rec t = talk(m);
            st.collects.removeIf(c -> c.i("user") == u.i("id") && c.i("kind") == 1 && c.i("video_id") == t.i("id"));
            return null;
        });
        on("GET", "searchkeywords", (r, m) -> st.data.l("hot_keywords"));
        on("GET", "search/{keyword}", (r, m) -> {
            String kw = StubServer.dec(m.group(1)).toLowerCase(Locale.ROOT);
            return o("lecs", st.talks.values().stream().filter(t -> (t.s("title") + t.s("intro") + st.speaker(t.i("speaker")).s("name")).toLowerCase(Locale.ROOT).contains(kw))
                            .map(t -> lecture(t, r.user)).collect(Collectors.toList()),
                    "lecturers", st.speakers.values().stream().filter(s -> (s.s("name") + s.s("intro")).toLowerCase(Locale.ROOT).contains(kw)).map(this::lecturer).collect(Collectors.toList()));
        });
        on("GET", "category/list", (r, m) -> st.data.recs("categories").stream().map(c -> o("id", c.i("id"), "name", c.s("title"))).collect(Collectors.toList()));
        on("GET", "category/{id}/lecturers", (r, m) -> st.speakers.values().stream().filter(s -> s.i("cate") == num(m.group(1))).map(this::lecturer).collect(Collectors.toList()));
        on("GET", "user/info/{id}", (r, m) -> {
            Rec u = st.user(num(m.group(1)));
            if (u == null) throw new ApiError(404, "用户不存在");
            return userInfo(u);
        });
        on("GET", "user/replylist/{page}", (r, m) -> {
            Rec u = need(r);
            List<Rec> l = st.notices(u).stream().filter(n -> n.i("kind") == 1).map(n -> {
                Rec c = n.r("reply");
                Rec t = st.talks.get(c.i("video_id"));
                return o("id", c.i("id"), "user_id", c.i("user"), "content", c.s("content"), "created_at", c.s("created"), "lecture_id", c.i("video_id"), "title", t == null ? "" : t.s("title"),
                        "lecture", t == null ? null : lecture(t, u), "type", t != null && t.i("type") == 4 ? "record" : "lec",
                        "user", o("user_id", c.i("user"), "nickname", st.userMini(c.i("user")).s("nickname")));
            }).collect(Collectors.toList());
            return page(l, num(m.group(1)), PAGE);
        });
        on("POST", "user/setting", (r, m) -> {
            Rec u = need(r);
            if (r.has("nickname")) u.put("nickname", r.s("nickname"));
            if (r.p.containsKey("desc")) u.put("desc", r.s("desc"));
            if (r.has("portrait")) u.put("avatar", "/img/upload/avatar" + u.i("id") + "-" + st.newId() + ".png");
            if (r.has("background")) u.put("background", "/img/upload/bg" + u.i("id") + "-" + st.newId() + ".png");
            return userInfo(u);
        });
        on("POST", "feedback", (r, m) -> {
            if (r.s("content").isBlank()) throw new ApiError(7, "内容不能为空");
            List<Object> msgs = new ArrayList<>();
            msgs.add(o("content", r.s("content"), "imgs", list(), "created", Store.now(), "staff", 0));
            st.feedbacks.add(o("id", st.newId(), "user", r.user == null ? 0 : r.user.i("id"), "email", r.s("email"), "created", Store.now(), "updated", Store.now(), "msgs", msgs, "unread", 0));
            return null;
        });
        on("POST", "stat/open", (r, m) -> null);
        on("POST", "stat/lectureplayed", (r, m) -> { st.playCounts.merge(r.i("id"), 1, Integer::sum); return null; });
    }

    /**
     * Stand-in for WeChat's OAuth (api.weixin.qq.com, setting yixi.wx.url): the code the WeChat app handed over names the
     * account (openid "o" + code); its token gives the user info that YixiAPI.getWXUserinfo reads.
     */
    private Rec weChatOAuth(Req r) {
        if (r.path.equals("/sns/oauth2/access_token")) {
            // Only a missing code or appid is refused here. WeChat also requires the app secret
            // and grant_type=authorization_code, and it refuses a code that is unknown, already
            // used, or more than a few minutes old. This stub accepts any code value any number of
            // times.
            if (!r.has("code") || !r.has("appid")) return o("errcode", 40029, "errmsg", "invalid code");
            // The openid is built from the code, so the same code always names the same account.
            // At WeChat the openid is fixed per user and app and has no relation to the code,
            // which changes on every sign-in.
            String token = "wxat-" + st.newId(), openid = "o" + r.s("code");
            // The token stays valid as long as the server runs, even though the answer announces
            // expires_in 7200. WeChat's access tokens stop working after that time.
            wxTokens.put(token, openid);
            // The scope is always snsapi_userinfo, whatever scope the app asked for. WeChat
            // reports the scope the user actually authorised.
            return o("access_token", token, "expires_in", 7200, "refresh_token", "wxrt-" + token, "openid", openid, "scope", "snsapi_userinfo", "unionid", "u" + r.s("code"));
        }
        // Every /sns/ path other than the token exchange is answered as the user-info call. That
        // includes a refresh-token request, which at WeChat has its own endpoint and returns a new
        // token. The refresh_token issued above is never read back.
        String openid = wxTokens.get(r.s("access_token"));
        if (openid == null || !openid.equals(r.s("openid"))) return o("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
        return o("openid", openid, "nickname", "微信" + openid.substring(1), "sex", 0, "headimgurl", "/img/wx-" + openid + ".png", "unionid", "u" + openid.substring(1));
    }

    /** wxcallback: the oldest release's WeChat sign-in (YixiAPI.postLoginWX); an unknown openid is a new account. */
    private Object weChatLogin(Req r) {
        if (!r.has("openid")) throw new ApiError(8, "微信授权信息缺失");
        Rec u = st.userBy(x -> x.s("wx_openid").equals(r.s("openid")));
        if (u == null) u = st.newUser(r.s("nickname")).with("wx_openid", r.s("openid"));
        r.setCookies.put("yixi_session", st.login(u));
        return u.i("id");
    }

    private Rec talk(Matcher m) {
        Rec t = st.talks.get(num(m.group(1)));
        if (t == null) throw new ApiError(404, "内容不存在");
        return t;
    }

    private Rec lecturer(Rec s) {
        return o("id", s.i("id"), "nickname", s.s("name"), "pic", s.s("avatar"), "background", s.s("cover"), "desc", s.s("intro"),
                "lectures_with_cover", st.talks.values().stream().filter(t -> t.i("speaker") == s.i("id")).map(t -> lecture(t, null)).collect(Collectors.toList()));
    }
}
