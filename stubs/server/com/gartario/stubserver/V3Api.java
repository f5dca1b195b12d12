// Stand-in for the app's backend, ProjectApi generation (/v3/..., /api/admin/...): every answer is computed
// from the data in Store. Shapes follow the app's response beans (inventory api.md §9).
package com.gartario.stubserver;

import com.gartario.stubserver.Store.ApiError;
import com.gartario.stubserver.Store.Rec;
import com.gartario.stubserver.StubServer.Req;

import java.time.LocalDate;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static com.gartario.stubserver.Store.blank;
import static com.gartario.stubserver.Store.err;
import static com.gartario.stubserver.Store.list;
import static com.gartario.stubserver.Store.o;
import static com.gartario.stubserver.Store.page;

final class V3Api {
    private final Store st;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private static final String[] THIRD = {"wx_unionid", "wx_openid", "weibo_uid", "qq_uid", "qq_openid", "apple_openid"};

    V3Api(Store st) {
        this.st = st;
        auth(); home(); play(); comments(); collections(); search(); speakers(); smallVideos();
        member(); orders(); events(); mall(); square(); social(); messages(); settings();
    }

    private void on(String key, Function<Req, Object> f) { routes.put(key, f); }

    Object handle(Req r) {
        String path = r.path.endsWith("/") ? r.path : r.path + "/";
        Function<Req, Object> f = routes.get(r.method + " " + path);
        if (f == null) throw new ApiError(404, "接口不存在: " + r.method + " " + r.path);
        return f.apply(r);
    }

    private static String tokenOf(Req r) {
        String a = Optional.ofNullable(r.headers.getFirst("Authorization")).orElse("").trim();
        return a.regionMatches(true, 0, "JWT ", 0, 4) ? a.substring(4).trim() : a;
    }

    private Rec uverify(Rec u, String token) { return o("token", token, "user", st.userBean(u)); }

    static List<Integer> ids(String s) {
        List<Integer> out = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(s == null ? "" : s);
        while (m.find()) out.add(Integer.parseInt(m.group()));
        return out;
    }

    private static Rec paged(List<?> all, Req r, String key) {
        return o(key, page(all, r.i("page"), r.i("page_size")), "total", all.size());
    }

    // ================================================================== AUTH

    private void auth() {
        on("POST /v3/api/v1/send/email_vcode/", r -> {
            if (!r.s("email").matches("[^@\\s]+@[^@\\s]+")) throw err("邮箱格式不正确");
            st.sendCode(r.s("email"));
            return o();
        });
        on("POST /v3/api/v1/send/vcode/", r -> {
            String m = r.has("mobile") ? r.s("mobile") : r.user != null ? r.user.s("mobile") : "";
            if (!m.matches("\\d{5,15}")) throw err("手机号格式不正确");
            st.sendCode(m);
            return o();
        });
        on("POST /v3/api/v1/login/", r -> {
            String m = r.s("user_name");
            st.checkCode(m, r.s("v_code"));
            Rec u = st.userBy(x -> x.s("mobile").equals(m));
            if (u == null) {
                u = st.newUser("一席用户" + m.substring(Math.max(0, m.length() - 4)));
                u.with("mobile", m, "nation_code", r.has("nation_code") ? r.s("nation_code") : "86");
            }
            return uverify(u, st.login(u));
        });
        on("POST /v3/api/v1/login_email/", r -> {
            String e = r.s("user_name");
            st.checkCode(e, r.s("v_code"));
            Rec u = st.userBy(x -> x.s("email").equalsIgnoreCase(e));
            if (u == null) {
                u = st.newUser(e.contains("@") ? e.substring(0, e.indexOf('@')) : e);
                u.put("email", e);
            }
            return uverify(u, st.login(u));
        });
        on("POST /v3/api/v1/login_password/", r -> {
            String n = r.s("user_name");
            Rec u = st.userBy(x -> (x.s("mobile").equals(n) || x.s("email").equalsIgnoreCase(n)) && !x.s("password").isEmpty());
            if (u == null || !u.s("password").equals(r.s("password"))) throw new ApiError(3, "账号或密码错误");
            return uverify(u, st.login(u));
        });
        on("POST /v3/api/h5/login/set_password/", r -> {
            if (r.s("password").length() < 6) throw err("密码至少6位");
            r.need().put("password", r.s("password"));
            return o();
        });
        on("POST /v3/api/v1/login_out/", r -> { st.tokens.remove(tokenOf(r)); return o(); });
        on("GET /v3/api/h5/nations/", r -> o("items", st.data.l("nations")));
        on("GET /v3/api/v1/user/", r -> uverify(r.need(), tokenOf(r)));
        on("POST /v3/api/v1/check_user/", r -> { Rec u = r.need(); st.checkCode(ownKey(u), r.s("v_code")); u.put("checked", 1); return o(); });
        on("POST /v3/api/v1/change_mobile/", r -> {
            Rec u = r.need();
            String m = r.s("mobile");
            st.checkCode(m, r.s("v_code"));
            if (st.userBy(x -> x != u && x.s("mobile").equals(m)) != null) throw err("该手机号已被其他账号使用");
            u.with("mobile", m, "nation_code", r.has("nation_code") ? r.s("nation_code") : "86");
            return o();
        });
        on("POST /v3/api/v1/cancel_mobile/", r -> {
            Rec u = r.need();
            st.checkCode(ownKey(u), r.s("v_code"));
            u.put("deleted", 1);
            st.tokens.values().removeIf(id -> id == u.i("id"));
            return o();
        });
        on("POST /v3/api/v1/other/signup/v1/", r -> {
            List<String> given = Arrays.stream(THIRD).filter(r::has).collect(Collectors.toList());
            if (given.isEmpty()) throw err("第三方授权信息缺失");
            Rec u = st.userBy(x -> given.stream().anyMatch(k -> x.s(k).equals(r.s(k))));
            boolean fresh = u == null;
            if (fresh) {
                u = st.newUser(r.s("nickname"));
                for (String k : given) u.put(k, r.s(k));
                if (r.has("avatar")) u.put("avatar", r.s("avatar"));
                u.put("gender", r.i("gender"));
                String plat = given.get(0).startsWith("wx") ? "wx" : given.get(0).startsWith("qq") ? "qq" : given.get(0).startsWith("weibo") ? "weibo" : "apple";
                u.put(plat + "_nickname", r.s("nickname"));
            }
            Rec out = uverify(u, st.login(u));
            out.put("bind_code", blank(u.s("mobile")) ? 1 : 0); // 1: the account has no phone yet; the app sends the user to bind one
            return out;
        });
        on("POST /v3/api/v1/bind/other/", r -> {
            Rec u = r.need();
            List<String> given = Arrays.stream(THIRD).filter(r::has).collect(Collectors.toList());
            if (given.isEmpty()) throw err("第三方授权信息缺失");
            Rec other = st.userBy(x -> x != u && given.stream().anyMatch(k -> x.s(k).equals(r.s(k))));
            if (other != null) {
                boolean separate = blank(other.s("mobile"));
                return o("bind_code", separate ? 1 : 2, "bind_msg", separate ? "手机号和该第三方账号已分别注册，无法绑定" : "该第三方账号已被其他一席账号绑定", "token", "");
            }
            for (String k : given) u.put(k, r.s(k));
            for (String n : new String[]{"wx_nickname", "weibo_nickname", "qq_nickname", "apple_nickname"}) if (r.has(n)) u.put(n, r.s(n));
            return o("bind_code", 0, "bind_msg", "绑定成功", "token", tokenOf(r));
        });
        on("POST /v3/api/v1/unbind/other/", r -> {
            Rec u = r.need();
            st.checkCode(ownKey(u), r.s("v_code"));
            String[][] keys = {{}, {"wx_unionid", "wx_openid", "wx_nickname"}, {"qq_uid", "qq_openid", "qq_nickname"}, {"weibo_uid", "weibo_nickname"}, {"apple_openid", "apple_nickname"}};
            int t = r.i("unbind_type");
            if (t < 1 || t >= keys.length) throw err("解绑类型错误");
            for (String k : keys[t]) u.remove(k);
            return o();
        });
        on("POST /v3/api/v1/bind/mobile/", r -> bindMobile(r, true));
        on("POST /v3/api/h5/ubind_mobile/", r -> bindMobile(r, false));
        on("GET /v3/api/v1/bind/info/", r -> {
            Rec u = r.need();
            return o("info", o("is_weixin", has(u, "wx_unionid", "wx_openid"), "is_qq", has(u, "qq_uid", "qq_openid"), "is_weibo", has(u, "weibo_uid"),
                    "is_apple", has(u, "apple_openid"), "is_mobile", blank(u.s("mobile")) ? 0 : 1, "mobile", u.s("mobile"), "nation_code", u.s("nation_code"),
                    "wx_nickname", u.s("wx_nickname"), "qq_nickname", u.s("qq_nickname"), "weibo_nickname", u.s("weibo_nickname"), "apple_nickname", u.s("apple_nickname")));
        });
        on("POST /v3/api/h5/u_verify/", r -> {
            String m = carrierMobile(r.s("token"));
            Rec u = st.userBy(x -> x.s("mobile").equals(m));
            if (u == null) {
                u = st.newUser("一席用户" + m.substring(Math.max(0, m.length() - 4)));
                u.put("mobile", m);
            }
            return uverify(u, st.login(u));
        });
    }

    private static int has(Rec u, String... keys) { for (String k : keys) if (!blank(u.s(k))) return 1; return 0; }

    private static String ownKey(Rec u) { return blank(u.s("mobile")) ? u.s("email") : u.s("mobile"); }

    /** The carrier one-tap stand-in hands over a token carrying the phone number (its last run of digits). */
    private static String carrierMobile(String token) {
        Matcher m = Pattern.compile("\\d{5,15}").matcher(token == null ? "" : token);
        String last = null;
        while (m.find()) last = m.group();
        if (last == null) throw err("一键登录失败，请使用其他方式登录");
        return last;
    }

    private Object bindMobile(Req r, boolean withCode) {
        Rec me = r.need();
        String m = withCode ? r.s("mobile") : r.has("mobile") ? r.s("mobile") : carrierMobile(r.s("token"));
        if (withCode) st.checkCode(m, r.s("v_code"));
        if (!m.matches("\\d{5,15}")) throw err("手机号格式不正确");
        Rec owner = st.userBy(x -> x != me && x.s("mobile").equals(m));
        if (owner == null) {
            me.with("mobile", m, "nation_code", r.has("nation_code") ? r.s("nation_code") : "86");
            return o("bind_code", 0, "token", tokenOf(r), "user", st.userBean(me));
        }
        if (r.i("is_exchange") != 1) {   // nothing bound yet: the app sends the same code again once the user confirms
            if (withCode) st.codes.put(m, r.s("v_code").trim());
            return o("bind_code", 2, "token", "", "user", st.userBean(me));
        }
        for (String k : THIRD) if (!blank(me.s(k)) && !blank(owner.s(k)) && !me.s(k).equals(owner.s(k)))
            return o("bind_code", 5, "token", "", "user", st.userBean(me));
        // the third-party account merges into the phone account
        for (String k : THIRD) if (!blank(me.s(k))) { owner.put(k, me.s(k)); me.remove(k); }
        for (String n : new String[]{"wx_nickname", "weibo_nickname", "qq_nickname", "apple_nickname"}) if (!blank(me.s(n))) owner.put(n, me.s(n));
        if (blank(me.s("mobile"))) me.put("deleted", 1);
        return o("bind_code", 3, "token", st.login(owner), "user", st.userBean(owner));
    }

    // ================================================================== HOME

    private List<Rec> sorted(List<Rec> in, int order) {
        List<Rec> l = new ArrayList<>(in);
        if (order == 2) l.sort(Comparator.comparingInt((Rec t) -> st.plays(t.i("id"), t.i("play_count"))).reversed());
        else if (order == 3) l.sort(Comparator.comparing(t -> t.s("created")));
        else l.sort(Comparator.comparing((Rec t) -> t.s("created")).reversed());
        return l;
    }

    private List<Rec> lookedFilter(List<Rec> cards, int lookedType) {
        if (lookedType == 1) return cards.stream().filter(c -> c.i("is_looked") == 1).collect(Collectors.toList());
        if (lookedType == 2) return cards.stream().filter(c -> c.i("is_looked") == 0).collect(Collectors.toList());
        return cards;
    }

    private Rec appPathed(Rec x) {
        Rec c = x.copy();
        if (x.containsKey("sub_type")) c.put("app_path", appPath(x));
        else c.putIfAbsent("app_path", "");
        c.remove("params");
        c.remove("sub_type");
        return c;
    }

    static String appPath(Rec x) {
        return Store.Json.write(o("sub_type", x.i("sub_type"), "params", Store.Json.write(x.r("params"), "")), "");
    }

    private void home() {
        on("GET /v3/api/h5/full_screen/", r -> o("item", appPathed(st.data.r("full_screen"))));
        on("GET /v3/api/h5/video_cates/", r -> {
            List<Rec> cats = st.data.recs("categories");
            Map<String, List<String>> groups = new LinkedHashMap<>();
            for (Rec c : cats) groups.computeIfAbsent(c.s("group"), k -> new ArrayList<>()).add(c.s("title"));
            List<String> titles = cats.stream().map(c -> c.s("title")).collect(Collectors.toList());
            return o("first_items", cats.stream().map(c -> o("id", c.i("id"), "title", c.s("title"), "new_img", c.s("icon"),
                            "video_count", (int) st.talks.values().stream().filter(t -> t.ints("cats").contains(c.i("id"))).count())).collect(Collectors.toList()),
                    "all_items", o("keys", new ArrayList<>(groups.keySet()), "values", new ArrayList<>(groups.values())),
                    "second_all_items", titles, "second_items", titles);
        });
        on("GET /v3/api/h5/synthesis/speech/", r -> {
            // the last query value is what CategoryHomeAc passes as limit_children: 1 the main list, 2 Yixi youth (is_yixi_children)
            int youth = r.i("order_category") == 2 ? 1 : 0;
            List<Rec> src = st.talksOf(0, 10).stream().filter(t -> t.i("children") == youth).collect(Collectors.toList());
            List<Rec> cards = sorted(src, r.i("order")).stream().map(t -> st.card(t, r.user)).collect(Collectors.toList());
            int lookedCount = (int) cards.stream().filter(c -> c.i("is_looked") == 1).count();
            List<Rec> l = lookedFilter(cards, r.i("looked_type"));
            return o("items", page(l, r.i("page"), r.i("page_size")), "total", l.size(), "looked_count", lookedCount);
        });
        on("GET /v3/api/h5/synthesis/record/", r -> {
            List<Rec> cards = sorted(st.talksOf(4), r.i("order")).stream().map(t -> st.card(t, r.user)).collect(Collectors.toList());
            return o("items", lookedFilter(cards, r.i("looked_type")), "total", cards.size(), "simple_set_total", cards.size(),
                    "looked_count", (int) cards.stream().filter(c -> c.i("is_looked") == 1).count());
        });
        on("GET /v3/api/h5/synthesis/zhiya/", r -> {
            // order: 1 the newest first, 2 the most played first (CategoryHomeAc); 101 / 102 / 103 one season's series,
            // 第一季 / 第二季 / 第三季 (CategoryYearSeasonAc), the newest first
            int order = r.i("order");
            int season = order > 100 ? order - 100 : 0;
            List<Rec> cards = st.zhiyas.values().stream().filter(z -> season == 0 || z.i("season") == season)
                    .map(z -> st.zhiyaCard(z, r.user)).collect(Collectors.toList());
            if (order == 2) cards.sort(Comparator.comparingInt((Rec c) -> c.i("play_count")).reversed());
            else cards.sort(Comparator.comparing((Rec c) -> c.s("created")).reversed());
            return o("items", lookedFilter(cards, r.i("looked_type")), "total", cards.size(), "simple_set_total", cards.size(),
                    "looked_count", (int) cards.stream().filter(c -> c.i("is_looked") == 1).count());
        });
        on("GET /v3/api/h5/synthesis/", r -> synthesis(r.user));
        on("GET /v3/api/h5/top_ten_list/", r -> {
            List<Rec> tops = st.data.recs("top_ten");
            // a year picked in CategoryToptenListAc asks for that year's ranking; none that year: no item ("没有该年度排名")
            List<Rec> ofYear = tops.stream().filter(x -> r.i("year") == 0 || x.i("year") == r.i("year")).collect(Collectors.toList());
            Rec t = ofYear.stream().filter(x -> x.i("id") == r.i("id")).findFirst().orElse(r.i("year") > 0 && !ofYear.isEmpty() ? ofYear.get(0) : null);
            List<Integer> years = tops.stream().map(x -> x.i("year")).distinct().collect(Collectors.toList());
            if (t == null && r.i("year") > 0) return o("item", null, "years", years);
            if (t == null) throw new ApiError(404, "榜单不存在");
            List<Rec> items = t.ints("talks").stream().map(st.talks::get).filter(Objects::nonNull).map(x -> st.card(x, r.user)).collect(Collectors.toList());
            return o("item", o("id", t.i("id"), "name", t.s("name"), "desc", t.s("desc"), "cover", t.s("cover"), "year", t.i("year"), "items", items,
                            "share_info", st.share(t.s("name"), t.s("desc"), t.s("cover"), "/pages/top/" + t.i("id") + ".html")),
                    "years", years);
        });
        on("GET /v3/api/h5/all_hot_list/", r -> {
            List<Rec> all = st.topComments(c -> true).stream().sorted(Comparator.comparingInt((Rec c) -> st.thumbs(c).size() + st.replies(c).size()).reversed())
                    .filter(c -> r.s("year_month").isEmpty() || c.s("created").startsWith(r.s("year_month")))
                    .map(c -> hotItem(c, r.user, 1)).collect(Collectors.toList());
            return o("items", page(all, r.i("page"), r.i("page_size")), "total", all.size());
        });
        on("GET /v3/api/h5/albums/", r -> st.albums.values().stream().map(a -> st.albumCard(a, r.user)).collect(Collectors.toList()));
        on("GET /v3/api/h5/synthesis/speech/year/", r -> {
            // StickySpeakYearAc sends the year it shows in "order" (ProjectApi.speech_year) and lists it month by month
            int year = r.i("order");
            Map<String, List<Rec>> byMonth = new LinkedHashMap<>();
            for (Rec t : sorted(st.talksOf(0, 10), 1)) if (t.i("year") == year && t.s("created").length() >= 7)
                byMonth.computeIfAbsent(Integer.parseInt(t.s("created").substring(5, 7)) + "月", k -> new ArrayList<>()).add(st.card(t, r.user));
            return o("items", byMonth.entrySet().stream().map(e -> o("title_bar", year + "年" + e.getKey(), "year", year, "speech_item", e.getValue())).collect(Collectors.toList()));
        });
    }

    private Rec synthesis(Rec u) {
        List<Rec> newest = sorted(st.talksOf(0, 4, 10), 1);
        Rec firstW = st.wanxiangs.values().stream().findFirst().orElse(o());
        Rec sx = newest.isEmpty() ? o() : newest.get(0);
        return o("banner_items", st.data.recs("banners").stream().map(this::appPathed).map(b -> b.with("share_info", st.share(b.s("title"), "", b.s("bg_pic"), b.s("h5_path")))).collect(Collectors.toList()),
                "activity_items", st.events.values().stream().map(e -> eventCard(e, u).with("index_title", e.s("title"), "activity_detail_url", "/wx/h5/#/app_scene_detail/" + e.i("id"))).collect(Collectors.toList()),
                "column_items", st.data.recs("columns").stream().map(c -> o("name", c.s("name"), "icon", c.s("icon"), "icon_dark", c.s("icon_dark"),
                        "urlEntity", o("sub_type", c.i("sub_type"), "params", "{}"), "url", appPath(c))).collect(Collectors.toList()),
                "shangxin_first_item", list(o("id", sx.i("id"), "title", sx.s("title"), "title_first_line", sx.s("title"), "title_second_line", sx.s("titlelanguage"),
                        "intro", sx.s("intro"), "bg_pic", st.cover(sx.i("type"), sx.i("id")), "creator", st.speaker(sx.i("speaker")).s("name"), "tag", "上新",
                        "member_type", sx.i("member_type"), "type", 2, "h5_path", "", "app_path", appPath(o("sub_type", 1, "params", o("video_type", sx.i("type"), "video_id", sx.i("id"), "album_id", 0))))),
                "shangxin_items", newest.stream().map(t -> st.card(t, u)).collect(Collectors.toList()),
                "all_hot_items", st.topComments(c -> true).stream().limit(4).map(c -> hotItem(c, u, 4)).collect(Collectors.toList()),
                "all_watch_items", sorted(st.talksOf(0, 10), 2).stream().limit(4).map(t -> st.card(t, u)).collect(Collectors.toList()),
                "small_videos", st.smallVideos.values().stream().map(v -> smallVideo(v, u)).collect(Collectors.toList()),
                "markets", st.goods.values().stream().map(g -> o("id", g.i("id"), "title", g.s("name"), "bgPic", g.s("cover"), "type", 1, "h5Path", "/pages/goods/" + g.i("id") + ".html",
                        "appPath", appPath(o("sub_type", 20, "params", o("id", g.i("id")))))).collect(Collectors.toList()),
                "speaker_items", st.speakers.values().stream().map(s -> st.speakerObj(s.i("id"), u)).collect(Collectors.toList()),
                "top_ten_items", st.data.recs("top_ten").stream().map(t -> o("id", t.i("id"), "name", t.s("name"), "year", t.i("year"),
                        "items", t.ints("talks").stream().map(st.talks::get).filter(Objects::nonNull).map(x -> st.card(x, u)).collect(Collectors.toList()))).collect(Collectors.toList()),
                "album_items", st.albums.values().stream().map(a -> st.albumCard(a, u).with("items", a.ints("talks").stream().map(st.talks::get).filter(Objects::nonNull)
                        .map(t -> o("id", t.i("id"), "cover", st.cover(0, t.i("id")), "title_join", t.s("title"), "titlelanguage", t.s("titlelanguage"), "videoType", t.i("type"))).collect(Collectors.toList()))).collect(Collectors.toList()),
                "wanxiang_selected_items", st.wanxiangs.values().stream().map(w -> o("id", w.i("id"), "wanxiang_id", w.i("id"), "title", w.s("name"), "wanxiang_name", w.s("name"),
                        "intro", w.s("intro"), "cover", "/img/w" + w.i("id") + ".png", "wanxiang_pic", "/img/w" + w.i("id") + "p.png", "speaker_name", st.speaker(w.i("speaker")).s("name"),
                        "type", 17, "typeName", "万象", "video_url", "/media/w" + w.i("id") + "-trailer.mp4", "tag", w.s("tag"), "tag_type", 1,
                        "come_from_info", "万象 · " + w.s("name"), "titlelanguage", "", "video_id", w.recs("chapters").get(0).i("id"), "video_type", 7,
                        "share_info", st.share(w.s("name"), w.s("intro"), "/img/w" + w.i("id") + ".png", "/pages/wanxiang/" + w.i("id") + ".html"))).collect(Collectors.toList()),
                "first_wanxiang_id", firstW.i("id"));
    }

    /**
     * A hot square post / comment in AllHotItemsBean shape: a comment is type 1; a square post is {@code postType}, 4 on
     * Home (YixizhidiMessageAdapter opens it on the square), 1 in the hot list, whose TopHotContentAdapter knows no 4.
     */
    private Rec hotItem(Rec c, Rec viewer, int postType) {
        Rec co = commentObj(c, viewer);
        Rec it = st.item(c.i("video_type"), c.i("video_id"));
        Rec sp = it != null && it.containsKey("speaker") ? st.speakerObj(it.i("speaker"), viewer) : o();
        Rec u = co.r("user");
        return co.with("comment_id", c.i("id"), "comment_content", c.s("content"), "comment_content_quate", c.s("content"), "nickname", u.s("nickname"),
                "avatar", u.s("avatar"), "account_type", u.i("account_type"), "user_id", u.i("id"), "reply_comment_count", co.i("reply_count"),
                "share_title", c.s("content"), "show_date", c.s("created").length() >= 10 ? c.s("created").substring(0, 10) : c.s("created"),
                "year_month", c.s("created").length() >= 7 ? c.s("created").substring(0, 7) : "", "index_tag", c.i("square") == 1 ? "广场" : "评论",
                "speak_id", sp.i("id"), "speak_name", sp.s("name"), "speak_avatar", sp.s("avatar"), "speak_intro", sp.s("intro"),
                "type", c.i("square") == 1 ? postType : 1, "url", "/pages/comment/" + c.i("id") + ".html");
    }

    // ================================================================== PLAY

    private void play() {
        on("GET /v3/api/h5/play_detail/", r -> playDetail(r.i("video_type"), r.i("video_id"), r.i("album_id"), r.user));
        on("GET /v3/api/h5/album_detail/", r -> {
            Rec a = st.albums.get(r.i("id"));
            if (a == null) throw new ApiError(404, "专辑不存在");
            Rec card = st.albumCard(a, r.user);
            return o("items", a.ints("talks").stream().map(st.talks::get).filter(Objects::nonNull).map(t -> st.card(t, r.user)).collect(Collectors.toList()),
                    "temp_album", card.with("youzan_name", a.s("youzan_name"), "youzan_path", a.s("youzan_path"), "collectionsContent", card.i("collections") + "人收藏"),
                    "share_info", st.share(a.s("title"), a.s("intro"), a.s("cover"), "/pages/album/" + a.i("id") + ".html"),
                    "share_pic_info", st.sharePic(a.s("title"), a.s("intro"), a.s("cover"), "/pages/album/" + a.i("id") + ".html", 5));
        });
        on("GET /v3/api/h5/wanxiang_check/", r -> {
            int type = r.i("video_type"), id = r.i("video_id");
            Rec it = st.item(type == 2 ? 12 : type, id);
            if (it == null) throw new ApiError(404, "内容不存在");
            if (st.canPlay(r.user, type, it)) return o("code", 0);
            return o("code", r.user == null ? 1 : 2);
        });
        on("GET /v3/api/h5/draft_info/", r -> {
            Rec it = st.mustItem(r.i("video_type"), r.i("video_id"));
            boolean ok = st.canPlay(r.user, r.i("video_type"), it);
            return o("draft_url", ok ? "/pages/draft/" + it.i("id") + ".html" : "", "pdf_draft_url", ok ? "/media/d" + it.i("id") + ".pdf" : "",
                    "speaker", st.speakerObj(it.i("speaker"), r.user), "title", it.s("title"));
        });
        on("GET /v3/api/h5/pre_video/", r -> {
            int id = r.i("id");
            Rec w = st.wanxiangs.get(id);
            Rec a = r.i("type") == 2 ? st.albums.get(id) : null;
            Rec t = st.talks.get(id);
            String title, intro, cover;
            int speaker;
            if (w != null && r.i("type") != 2) { title = w.s("name"); intro = w.s("intro"); cover = "/img/w" + id + ".png"; speaker = w.i("speaker"); }
            else if (a != null) { Rec f = st.talks.get(a.ints("talks").get(0)); title = a.s("title"); intro = a.s("intro"); cover = a.s("cover"); speaker = f.i("speaker"); }
            else if (t != null) { title = t.s("title"); intro = t.s("intro"); cover = st.cover(0, id); speaker = t.i("speaker"); }
            else throw new ApiError(404, "预告片不存在");
            String video = w != null && r.i("type") != 2 ? "/media/w" + id + "-trailer.mp4" : "/media/pre" + id + ".mp4"; // a course's own trailer
            return o("id", id, "title", title, "intro", intro, "cover", cover, "video_url", video,
                    "speaker", st.speakerObj(speaker, r.user), "share_info", st.share(title, intro, cover, "/pages/pre/" + id + ".html"));
        });
        on("POST /v3/api/h5/play_count/", r -> {
            int id = r.i("video_id");
            if (st.item(r.i("video_type") == 2 ? 12 : r.i("video_type"), id) == null) throw new ApiError(404, "内容不存在");
            st.playCounts.merge(id, 1, Integer::sum);
            return o();
        });
    }

    Rec playDetail(int type, int id, int childId, Rec u) {
        if (type == 17) { // a whole course: play its first chapter
            Rec w = st.wanxiangs.get(id);
            if (w == null || w.recs("chapters").isEmpty()) throw new ApiError(404, "内容不存在");
            type = 7;
            id = w.recs("chapters").get(0).i("id");
        }
        Rec it = st.mustItem(type, id);
        int vt = type == 12 ? 2 : type;
        Rec out = o("comment_selected_items", list(), "market_recomment_items", list(), "small_video_items", list(), "speaker_periphery_items", list(),
                "speech_album_items", list(), "speech_choice_items", list(), "speech_recommend_items", list(), "wanxiang_choice_items", list(),
                "wanxiang_dir_items", list(), "zhiya_choice_items", list(), "zhiya_third_dir_items", list());
        boolean ok = st.canPlay(u, vt, it);
        String media = (vt == 7 ? "w" : "v") + id;
        Rec base;
        int speakerId;
        boolean hd = st.isMember(u); // the 1080P right (C.canView1080P): a member, or one who may play the whole course
        if (vt == 7) {
            Rec w = st.wanxiangs.get(it.i("wanxiang"));
            boolean course = st.canPlay(u, 17, w);
            hd = hd || course;
            final boolean chd = hd;
            speakerId = w.i("speaker");
            base = o("id", id, "pid", w.i("id"), "title", it.s("title"), "name", w.s("name"), "intro", it.s("intro"), "created", w.s("created"),
                    "video_cover", "/img/w" + id + ".png", "video_duration", it.s("duration"), "member_type", it.i("is_free") == 1 ? 1 : 2,
                    "zhiyavideo_type", 0, "speechother_type", 0, "price", w.i("price"), "course_original_price", w.i("original_price"),
                    "article_discount_price", w.i("price"));
            List<Rec> chs = w.recs("chapters");
            out.put("wanxiang_choice_items", chs.stream().map(c -> {
                boolean cok = st.canPlay(u, 7, c);
                return o("id", c.i("id"), "episode", c.i("episode"), "title", c.s("title"), "is_free", c.i("is_free"), "member_type", c.i("is_free") == 1 ? 1 : 2,
                        "video_cover", "/img/w" + c.i("id") + ".png", "video_duration", c.s("duration"), "video_url", st.videoUrls("w" + c.i("id"), cok, chd),
                        "audio_url", st.audioUrl("w" + c.i("id"), cok));
            }).collect(Collectors.toList()));
            out.put("wanxiang_dir_items", it.recs("sections").stream().map(s -> o("id", s.i("id"), "title", s.s("title"), "video_duration", s.s("duration"),
                    "audio_duration", s.s("duration"), "member_type", it.i("is_free") == 1 ? 1 : 2, "index", 0,
                    "video_url", st.videoUrls("w" + s.i("id"), ok, chd), "audio_url", st.audioUrl("w" + s.i("id"), ok))).collect(Collectors.toList()));
            boolean bought = st.boughtCourse(u, w.i("id"));
            // videoPlay is the course's 1080P / download right (VplayerHomeAc copies it into C.wanxiang_video_play); payType its way of sale
            out.put("wanxiang_play_auth_item", o("isFreeTime", 0, "payStatus", bought ? 2 : 0, "payType", st.payType(w), "videoPlay", course ? 1 : 0,
                    "is_free_time", 0, "pay_status", bought ? 2 : 0, "pay_type", st.payType(w), "video_play", course ? 1 : 0, "free_time_days", 0));
        } else {
            speakerId = it.i("speaker");
            base = st.card(it, u);
            base.put("pid", 0); // the app reads pid as the course (万象) id: only a course chapter has one
            base.put("name", base.s("title"));
            base.put("price", 0);
            base.put("course_original_price", 0);
            base.put("article_discount_price", 0);
            if (vt == 2) {
                out.put("zhiya_choice_items", st.talks.values().stream().filter(t -> t.i("zhiya") == it.i("zhiya") && t.i("zhiya") > 0)
                        .map(t -> o("id", t.i("id"), "title", t.s("title"), "video_cover", st.cover(2, t.i("id")), "video_duration", t.s("duration"),
                                "zhiyavideo_type", t.i("zhiyavideo_type"), "episode", t.i("episode"))).collect(Collectors.toList()));
            }
            Rec album = childId > 0 ? st.albums.get(childId) : st.albums.get(it.i("album"));
            if (album != null && album.ints("talks").contains(id))
                out.put("speech_album_items", album.ints("talks").stream().map(st.talks::get).filter(Objects::nonNull).map(t -> o("id", t.i("id"), "title", t.s("title"),
                        "cover", st.cover(0, t.i("id")), "member_type", t.i("member_type"), "video_duration", t.s("duration"))).collect(Collectors.toList()));
            final int sid = speakerId, tid = id;
            // the current talk stays in: autoPlayNextSpeech plays the one after it
            out.put("speech_choice_items", st.talks.values().stream().filter(t -> t.i("speaker") == sid).map(t -> st.card(t, u)).collect(Collectors.toList()));
            out.put("speech_recommend_items", sorted(st.talksOf(0, 10), 2).stream().filter(t -> t.i("id") != tid).limit(4).map(t -> st.card(t, u)).collect(Collectors.toList()));
            out.put("wanxiang_play_auth_item", o("isFreeTime", 0, "payStatus", 0, "payType", 0, "videoPlay", 0,
                    "is_free_time", 0, "pay_status", 0, "pay_type", 0, "video_play", 0, "free_time_days", 0));
        }
        final int fid = id, sid = speakerId;
        base.put("speaker", st.speakerObj(speakerId, u));
        base.put("video_url", st.videoUrls(media, ok, hd));
        base.put("audio_url", st.audioUrl(media, ok));
        base.put("draft_url", ok ? "/pages/draft/" + id + ".html" : "");
        base.put("pdf_draft_url", ok ? "/media/d" + id + ".pdf" : "");
        base.put("play_count", st.plays(id, it.i("play_count")));
        base.put("comment_count", st.commentCount(vt, id));
        base.put("is_collect", st.isCollected(u, 1, vt, id) ? 1 : 0);
        base.put("is_add_watch", st.isCollected(u, 2, vt, id) ? 1 : 0);
        base.put("is_looked", st.isLooked(u, vt, id) ? 1 : 0);
        base.put("videocate_items", it.ints("cats").stream().map(c -> st.data.recs("categories").stream().filter(x -> x.i("id") == c).map(x -> x.s("title")).findFirst().orElse(""))
                .collect(Collectors.toList()));
        out.put("base_items", base);
        final int fvt = vt;
        out.put("comment_selected_items", st.topComments(c -> c.i("square") == 0 && c.i("video_type") == fvt && c.i("video_id") == fid).stream().limit(3)
                .map(c -> commentObj(c, u)).collect(Collectors.toList()));
        out.put("small_video_items", st.smallVideos.values().stream().filter(v -> v.r("long_video").i("video_id") == fid).map(v -> smallVideo(v, u)).collect(Collectors.toList()));
        List<Rec> gs = st.goods.values().stream().filter(g -> g.i("speaker") == sid).collect(Collectors.toList());
        out.put("speaker_periphery_items", gs.stream().map(this::periphery).collect(Collectors.toList()));
        out.put("market_recomment_items", gs.stream().map(g -> o("productId", g.i("id"), "cateId", g.i("cate"), "name", g.s("name"), "img", g.s("cover"),
                "description", g.s("description"), "tag", g.s("tag"))).collect(Collectors.toList()));
        String title = base.s("title"), cover = base.s("video_cover");
        out.put("share_info", st.share(title, base.s("intro"), cover, "/pages/talk/" + id + ".html"));
        out.put("share_pic_info", st.sharePic(title, base.s("intro"), cover, "/pages/talk/" + id + ".html", vt));
        return out;
    }

    Rec periphery(Rec g) {
        return o("id", g.i("id"), "img", g.s("cover"), "name", g.s("name"), "priceStr", "¥" + g.s("price"), "originPriceStr", "¥" + g.s("origin_price"),
                "path", "/pages/goods/" + g.i("id") + ".html", "tag", g.s("tag"), "type", 1);
    }

    // ================================================================== COMMENTS

    /** A comment / square post in the superset shape of the app's comment beans. */
    Rec commentObj(Rec c, Rec viewer) {
        int vt = c.i("video_type"), vid = c.i("video_id");
        Rec it = vid > 0 ? st.item(vt, vid) : null;
        List<Rec> reps = st.replies(c);
        Rec base = it == null ? null : o("id", vid, "video_id", vid, "video_type", vt, "title", st.itemTitle(vt, vid),
                "sub_title", it.containsKey("speaker") ? st.speaker(it.i("speaker")).s("name") : it.s("city"),
                "subTitle", it.containsKey("speaker") ? st.speaker(it.i("speaker")).s("name") : it.s("city"),
                "compuSubTitle", it.containsKey("speaker") ? st.speaker(it.i("speaker")).s("name") : it.s("city"),
                "cover", vt == 3 || vt == 11 ? "/img/e" + vid + ".png" : st.cover(vt, vid), "activity_address", it.s("address"),
                "speaker", it.containsKey("speaker") ? st.speakerObj(it.i("speaker"), viewer) : o("name", "", "intro", ""));
        Set<Integer> th = st.thumbs(c);
        int myThumb = viewer != null && th.contains(viewer.i("id")) ? 1 : 0;
        Rec parent = c.i("reply_to") > 0 ? st.comment(c.i("reply_to")) : null;
        Rec root = c.i("root") > 0 ? st.comment(c.i("root")) : null;
        Rec out = o("id", c.i("id"), "comment_id", c.i("id"), "content", c.s("content"), "created", c.s("created"), "is_del", c.i("del"),
                "is_thumb", myThumb, "thumb_count", th.size(), "reply_count", reps.size(), "is_top", c.i("is_top"), "is_first", c.i("is_first"),
                "is_show", c.i("is_show"), "square_type", c.i("square_type"), "is_from_square", c.i("square"), "view_count", c.i("views"),
                "url", "/pages/comment/" + c.i("id") + ".html", "video_id", vid, "video_type", vt, "title", base == null ? "" : base.s("title"),
                "sub_title", base == null ? "" : base.s("sub_title"), "cover", base == null ? "" : base.s("cover"),
                "user", st.userMini(c.i("user")), "is_base_info", base == null ? 0 : 1, "img_list", imgObjs(c.l("imgs")),
                "order_location", 0, "dynamic_id", root == null ? c.i("id") : root.i("id"),
                "reply_comment_items", reps.stream().map(x -> replyObj(x, viewer)).collect(Collectors.toList()));
        out.put("base_info", base != null ? base : o("id", 0, "video_id", 0, "video_type", vt, "title", "", "sub_title", "", "cover", "")); // is_base_info tells if it is shown
        if (!c.s("link").isEmpty()) out.put("linkInfo", o("link", c.s("link"), "linkTitle", linkTitle(c.s("link"))));
        if (!c.s("video").isEmpty()) out.put("videoInfo", o("url", c.s("video"), "cover", c.s("video_cover"), "width", 720, "height", 1280));
        if (parent != null) out.put("parent_comment", o("id", parent.i("id"), "content", parent.s("content"), "is_del", parent.i("del"), "user", st.userMini(parent.i("user"))));
        Rec post = root != null ? root : c; // a post is its own dynamic (MyMessageAdapter: square_type 3 and id == dynamic_info.id)
        if (post.i("square") == 1) {
            Rec dyn = o("id", post.i("id"), "content", post.s("content"), "img_list", imgObjs(post.l("imgs")), "nickname", st.userMini(post.i("user")).s("nickname"));
            if (!post.s("link").isEmpty()) dyn.put("linkInfo", o("link", post.s("link"), "linkTitle", linkTitle(post.s("link"))));
            if (!post.s("video").isEmpty()) dyn.put("videoInfo", o("url", post.s("video"), "cover", post.s("video_cover"), "width", 720, "height", 1280));
            out.put("dynamic_info", dyn);
        } else out.put("dynamic_info", o("id", 0, "content", "", "img_list", list(), "nickname", "")); // the lists read it on every item
        return out;
    }

    Rec replyObj(Rec x, Rec viewer) {
        Rec to = x.i("reply_to") > 0 ? st.comment(x.i("reply_to")) : null;
        Set<Integer> th = st.thumbs(x);
        List<Rec> sibl = st.replies(st.comment(x.i("root")) == null ? x : st.comment(x.i("root")));
        return o("id", x.i("id"), "content", x.s("content"), "created", x.s("created"), "is_del", x.i("del"), "user", st.userMini(x.i("user")),
                "is_thumb", viewer != null && th.contains(viewer.i("id")) ? 1 : 0, "thumb_count", th.size(),
                "reply_nickname", to == null || to.i("id") == x.i("root") ? "" : st.userMini(to.i("user")).s("nickname"),
                "is_newest_reply", !sibl.isEmpty() && sibl.get(sibl.size() - 1) == x ? 1 : 0);
    }

    /** Post pictures as the app's ImgListBean: url, width, height. */
    static List<Rec> imgObjs(List<Object> urls) {
        return urls.stream().map(u -> o("url", String.valueOf(u), "width", 640, "height", 480)).collect(Collectors.toList());
    }

    static List<String> lines(String s) { return s.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.split("[\n；;]"))); }

    static String linkTitle(String link) {
        String host = link.replaceFirst("^[a-zA-Z]+://", "");
        int slash = host.indexOf('/');
        return "网页链接 · " + (slash > 0 ? host.substring(0, slash) : host);
    }

    private List<Rec> ordered(List<Rec> l, int orderType) {
        List<Rec> out = new ArrayList<>(l);
        Comparator<Rec> byTime = Comparator.comparing(c -> c.s("created"));
        out.sort(orderType == 2 ? byTime : byTime.reversed());
        out.sort(Comparator.comparingInt((Rec c) -> -c.i("is_top")));
        return out;
    }

    private Rec addComment(Req r, boolean square) {
        Rec u = r.need();
        String content = r.s("content");
        List<String> imgs = new ArrayList<>();
        String raw = r.s("imgs");
        if (!raw.isEmpty()) {
            if (raw.startsWith("[")) { Object j = Store.Json.read(raw); if (j instanceof List) for (Object x : (List<?>) j) imgs.add(String.valueOf(x)); }
            else for (String s : raw.split(",")) if (!s.isBlank()) imgs.add(s.trim());
        }
        if (content.isBlank() && imgs.isEmpty() && r.s("video").isEmpty()) throw err("内容不能为空");
        int vt = Store.normType(r.i("video_type")), vid = r.i("video_id");
        if (vid > 0 && st.item(vt == 2 ? 12 : vt, vid) == null) throw new ApiError(404, "内容不存在");
        Rec c = st.newComment(u.i("id"), vt, vid, content, 0);
        if (square) c.with("square", 1, "square_type", 3); // 3: a post of its own (动态), as the app reads it
        c.with("imgs", imgs, "video", r.has("video") ? (r.s("video").startsWith("http") || r.s("video").startsWith("/") ? r.s("video") : "/media/upload/" + r.s("video")) : "",
                "video_cover", r.has("video_cover") ? "/img/upload/cover" + c.i("id") + ".png" : "", "link", r.s("link"));
        return o("item", commentObj(c, u));
    }

    private void comments() {
        on("GET /v3/api/h5/my/comments/", r -> {
            if (r.p.containsKey("is_my_follow") || r.p.containsKey("is_read")) return squareConcern(r);
            int uid = r.i("user_id") > 0 ? r.i("user_id") : r.need().i("id");
            boolean self = r.user != null && r.user.i("id") == uid;
            List<Rec> mine = st.comments.stream().filter(c -> c.i("del") == 0 && c.i("user") == uid && (self || c.i("is_show") == 1))
                    .sorted(Comparator.comparing((Rec c) -> c.s("created")).reversed()).collect(Collectors.toList());
            mine.sort(Comparator.comparingInt((Rec c) -> -c.i("is_first")));
            return paged(mine.stream().map(c -> commentObj(c, r.user)).collect(Collectors.toList()), r, "items");
        });
        on("PUT /v3/api/h5/my/comments/", r -> {
            Rec c = mustOwn(r);
            c.put("is_show", c.i("is_show") == 1 ? 0 : 1);
            return o();
        });
        on("POST /v3/api/h5/my/comments/", r -> {
            Rec c = mustOwn(r);
            if (r.i("is_first") == 1) st.comments.stream().filter(x -> x.i("user") == c.i("user")).forEach(x -> x.put("is_first", 0));
            c.put("is_first", r.i("is_first") == 1 ? 1 : 0);
            return o();
        });
        on("GET /v3/api/h5/comment_reply_show/", r -> {
            Rec c = st.mustComment(r.i("comment_id"));
            Rec item = commentObj(c, r.user);
            List<Rec> reps = st.replies(c);
            item.put("reply_comment_items", page(reps, r.i("page"), r.i("page_size")).stream().map(x -> replyObj(x, r.user)).collect(Collectors.toList()));
            if (r.user != null) st.readBy(c).add(r.user.i("id"));
            return o("comment_item", item, "total", reps.size());
        });
        on("POST /v3/api/v1/comment/thumb/", r -> {
            Rec u = r.need();
            Rec c = st.mustComment(r.i("comment_id"));
            if (r.i("action") == 2) st.thumbs(c).remove(u.i("id"));
            else st.thumbs(c).add(u.i("id"));
            return o("count", st.thumbs(c).size());
        });
        on("POST /v3/api/v1/comment/reply/", r -> {
            Rec u = r.need();
            Rec target = st.mustComment(r.i("comment_id"));
            if (r.s("content").isBlank()) throw err("内容不能为空");
            Rec c = st.newComment(u.i("id"), target.i("video_type"), target.i("video_id"), r.s("content"), target.i("id"));
            return o("item", commentObj(c, u));
        });
        on("POST /v3/api/h5/comment_show/", r -> addComment(r, r.i("is_from_square") == 1));
        on("GET /v3/api/h5/comment_show/", r -> {
            List<Rec> l;
            if (r.i("comment_id") > 0) l = st.replies(st.mustComment(r.i("comment_id")));
            else {
                int vt = Store.normType(r.i("video_type")), vid = r.i("video_id");
                l = st.topComments(c -> c.i("square") == 0 && (vid == 0 ? vt == 0 || c.i("video_type") == vt : c.i("video_type") == vt && c.i("video_id") == vid));
            }
            if (r.i("square_type") == 1) l.sort(Comparator.comparingInt((Rec c) -> st.thumbs(c).size()).reversed());
            else l = ordered(l, r.i("comment_order_type"));
            return o("comment_items", page(l, r.i("page"), r.i("page_size")).stream().map(c -> commentObj(c, r.user)).collect(Collectors.toList()), "total", l.size());
        });
        on("POST /v3/api/v1/comment/delete/", r -> {
            Rec c = st.mustComment(r.i("comment_id"));
            Rec u = r.need();
            Rec root = c.i("root") > 0 ? st.comment(c.i("root")) : null;
            if (c.i("user") != u.i("id") && (root == null || root.i("user") != u.i("id"))) throw new ApiError(403, "只能删除自己的评论");
            c.put("del", 1);
            return o();
        });
        on("POST /v3/api/v1/complaint_comment/", r -> {
            Rec u = r.need();
            Rec c = st.mustComment(r.i("comment_id"));
            st.complaints.add(o("user", u.i("id"), "comment", c.i("id"), "type", r.s("type"), "created", Store.now()));
            if (r.i("is_show") == 1 || r.i("is_show") == 2) c.computeIfAbsent("hidden_for", k -> new HashSet<Integer>());
            return o();
        });
        on("GET /v3/api/h5/common_rule/", r -> o("common_rule", lines(st.data.s("common_rule"))));
    }

    private Rec mustOwn(Req r) {
        Rec c = st.mustComment(r.i("comment_id"));
        if (c.i("user") != r.need().i("id")) throw new ApiError(403, "只能操作自己的评论");
        return c;
    }

    // ================================================================== COLLECTIONS, HISTORY, COURSES

    private Rec collectItem(Rec c, Rec u) {
        int vt = c.i("video_type"), id = c.i("video_id");
        Rec card;
        if (vt == 5 && st.albums.containsKey(id)) card = st.albumCard(st.albums.get(id), u);
        else if (vt == 17 && st.wanxiangs.containsKey(id)) card = st.wanxiangCard(st.wanxiangs.get(id), u);
        else if (vt == 7 && st.chapters.containsKey(id)) {
            Rec ch = st.chapters.get(id);
            Rec w = st.wanxiangs.get(ch.i("wanxiang"));
            card = st.wanxiangCard(w, u).with("id", id, "video_id", id, "video_type", 7, "type", 7, "title", ch.s("title"), "video_duration", ch.s("duration"));
        } else {
            Rec t = st.item(vt == 2 ? 12 : vt, id);
            if (t == null) return null;
            card = t.containsKey("type") ? st.card(t, u) : st.zhiyaCard(t, u);
        }
        Rec sp = card.r("speaker");
        return card.with("nickname", sp.s("name"), "avatar", sp.s("avatar"), "user_id", sp.i("user_id"), "identity", 1, "collected_at", c.s("created"));
    }

    private void collections() {
        on("GET /v3/api/v1/mycourse/", r -> {
            Rec u = r.need();
            List<Rec> items = st.courses.keySet().stream().filter(k -> k.startsWith(u.i("id") + ":")).map(k -> st.wanxiangs.get(Integer.parseInt(k.split(":")[1])))
                    .filter(Objects::nonNull).map(w -> {
                        List<Rec> chs = w.recs("chapters");
                        Rec last = chs.stream().filter(c -> st.isLooked(u, 7, c.i("id"))).reduce((a, b) -> b).orElse(chs.get(0));
                        Rec card = st.wanxiangCard(w, u);
                        return card.with("episode", last.i("episode"), "video_id", last.i("id"), "status", st.boughtCourse(u, w.i("id")) ? 1 : 0,
                                "lastSee", last.s("title"), "timestamp", st.courses.get(u.i("id") + ":" + w.i("id")) / 1000);
                    }).collect(Collectors.toList());
            return o("mycourse_items", page(items, r.i("page"), r.i("page_size")), "total", items.size());
        });
        on("POST /v3/api/v1/mycourse/", r -> {
            Rec u = r.need();
            if (!st.wanxiangs.containsKey(r.i("wanxiang_id"))) throw new ApiError(404, "课程不存在");
            st.courses.putIfAbsent(u.i("id") + ":" + r.i("wanxiang_id"), System.currentTimeMillis());
            return o();
        });
        on("POST /v3/api/v1/mycourse/del/", r -> {
            Rec u = r.need();
            for (int id : ids(r.s("wanxiang_ids"))) st.courses.remove(u.i("id") + ":" + id);
            return o();
        });
        on("GET /v3/api/v1/collection/change/", r -> {
            Rec u = r.need();
            int kind = r.i("type") == 0 ? 1 : r.i("type");
            int ct = r.i("collection_type");
            List<Rec> l = st.collects.stream().filter(c -> c.i("user") == u.i("id") && c.i("kind") == kind
                            && (kind == 2 || ct == 0 || (ct == 2) == (c.i("video_type") == 5)))
                    .sorted(Comparator.comparing((Rec c) -> c.s("created")).reversed())
                    .map(c -> collectItem(c, u)).filter(Objects::nonNull).collect(Collectors.toList());
            return o("items", page(l, r.i("page"), r.i("page_size")), "total", l.size());
        });
        on("POST /v3/api/v1/collection/change/", r -> {
            Rec u = r.need();
            int vt = Store.normType(r.i("video_type")), id = r.i("video_id"), kind = r.i("type") == 0 ? 1 : r.i("type");
            if (st.item(vt == 2 ? 12 : vt, id) == null) throw new ApiError(404, "内容不存在");
            if (!st.isCollected(u, kind, vt, id))
                st.collects.add(o("user", u.i("id"), "kind", kind, "video_type", vt, "video_id", id, "created", Store.now() + String.format(".%06d", st.newId())));
            return o();
        });
        on("POST /v3/api/v1/collection/delete/", r -> {
            Rec u = r.need();
            String info = r.s("collection_info");
            List<int[]> keys = new ArrayList<>();
            if (info.startsWith("[")) {
                for (Object x : (List<?>) Store.Json.read(info.replace("null", "{}")))
                    if (x instanceof Rec) keys.add(new int[]{((Rec) x).i("id"), ((Rec) x).i("video_type"), ((Rec) x).i("type")});
            } else for (String p : info.split(",")) {
                List<Integer> n = ids(p);
                if (n.size() >= 2) keys.add(new int[]{n.get(0), n.get(1), n.size() > 2 ? n.get(2) : 0});
            }
            for (int[] k : keys)
                st.collects.removeIf(c -> c.i("user") == u.i("id") && c.i("video_id") == k[0] && c.i("video_type") == Store.normType(k[1]) && (k[2] == 0 || c.i("kind") == k[2]));
            return o();
        });
        on("GET /v3/api/h5/zhiyavideo_looked/", r -> {
            List<Rec> groups = st.zhiyas.values().stream().map(z -> lookedGroup(z.i("id"), z.s("title"), st.speaker(z.i("speaker")).s("name"),
                    st.talks.values().stream().filter(t -> t.i("zhiya") == z.i("id")).map(t -> st.card(t, r.user)).collect(Collectors.toList()))).collect(Collectors.toList());
            return lookedPage(groups, r);
        });
        on("GET /v3/api/h5/wanxiangvideo_looked/", r -> {
            List<Rec> groups = st.wanxiangs.values().stream().map(w -> lookedGroup(w.i("id"), w.s("name"), st.speaker(w.i("speaker")).s("name"),
                    w.recs("chapters").stream().map(c -> o("id", c.i("id"), "title", c.s("title"), "video_cover", "/img/w" + c.i("id") + ".png", "video_duration", c.s("duration"),
                            "video_type", 7, "member_type", c.i("is_free") == 1 ? 1 : 2, "is_looked", st.isLooked(r.user, 7, c.i("id")) ? 1 : 0, "created", w.s("created"),
                            "play_count", 0, "is_yixi_children", 0, "episode", c.i("episode"))).collect(Collectors.toList()))).collect(Collectors.toList());
            return lookedPage(groups, r);
        });
        on("POST /v3/api/h5/looked_count/", r -> {
            Rec u = r.need();
            int vt = Store.normType(r.i("video_type"));
            for (int id : ids(r.s("video_id_list"))) {
                String k = u.i("id") + ":" + vt + ":" + id;
                if (r.i("type") == 2) st.looked.remove(k); else st.looked.add(k);
            }
            return o();
        });
        on("GET /v3/api/h5/looked_count/", r -> {
            Rec u = r.user;
            Object[][] kinds = {{0, "演讲", st.talksOf(0, 10).size()}, {12, "枝桠", st.talksOf(2).size()}, {7, "万象", st.chapters.size()}, {4, "记录", st.talksOf(4).size()}};
            List<Rec> items = new ArrayList<>();
            for (Object[] k : kinds) {
                int vt = Store.normType((Integer) k[0]), total = (Integer) k[2];
                int n = u == null ? 0 : (int) st.looked.stream().filter(x -> x.startsWith(u.i("id") + ":" + vt + ":")).count();
                items.add(o("video_type", k[0], "name", k[1], "looked_count", n, "total", total, "progress", total == 0 ? 0 : n * 100 / total,
                        "icon", "/img/looked" + k[0] + ".png", "icon_dark", "/img/looked" + k[0] + "d.png", "bg_color", "#F5F1EA", "bg_color_dark", "#2A2A2A"));
            }
            return o("items", items);
        });
    }

    private Rec lookedGroup(int id, String name, String sub, List<Rec> videos) {
        return o("id", id, "name", name, "groupTitle", name, "groupSubTitle", sub, "episode", videos.size(), "video_items", videos,
                "looked", (int) videos.stream().filter(v -> v.i("is_looked") == 1).count());
    }

    private Rec lookedPage(List<Rec> groups, Req r) {
        int lt = r.i("looked_type");
        List<Rec> l = groups.stream().filter(g -> lt == 0 || (lt == 1 ? g.i("looked") > 0 : g.i("looked") < g.i("episode"))).collect(Collectors.toList());
        int size = r.i("page_size") <= 0 ? Math.max(1, l.size()) : r.i("page_size");
        return o("items", page(l, r.i("page"), r.i("page_size")), "pageTotal", (l.size() + size - 1) / size, "total", l.size());
    }

    // ================================================================== SEARCH

    private boolean match(String kw, String... texts) {
        if (kw.isBlank()) return true;
        String k = kw.toLowerCase(Locale.ROOT);
        for (String t : texts) if (t != null && t.toLowerCase(Locale.ROOT).contains(k)) return true;
        return false;
    }

    /** search_type as SearchHomeAc's result tabs send it (tab index + 1): 1 全部, 2 讲者, 3 单集, 4 合辑. */
    private List<Rec> searchAll(String kw, int searchType, Rec u) {
        boolean all = searchType <= 1;
        List<Rec> out = new ArrayList<>();
        if (all || searchType == 3) for (Rec t : st.talks.values()) {
            Rec sp = st.speaker(t.i("speaker"));
            if (match(kw, t.s("title"), t.s("intro"), t.s("titlelanguage"), sp.s("name"))) out.add(st.card(t, u).with("video_type", t.i("type") == 2 ? 12 : t.i("type")));
        }
        if (all || searchType == 4) {
            for (Rec w : st.wanxiangs.values()) if (match(kw, w.s("name"), w.s("intro"), st.speaker(w.i("speaker")).s("name"))) out.add(st.wanxiangCard(w, u));
            for (Rec a : st.albums.values()) if (match(kw, a.s("title"), a.s("intro"))) out.add(st.albumCard(a, u));
        }
        if (all || searchType == 2)
            for (Rec s : st.speakers.values()) if (match(kw, s.s("name"), s.s("intro"))) // type 1: SearchResultFg lists it as a speaker
                out.add(st.speakerObj(s.i("id"), u).with("type", 1, "video_type", 6, "title", s.s("name"), "video_cover", s.s("avatar"), "video_id", s.i("id"),
                        "speaker", st.speakerObj(s.i("id"), u), "count", (int) st.talks.values().stream().filter(t -> t.i("speaker") == s.i("id")).count()));
        return out;
    }

    private void search() {
        on("GET /v3/api/h5/search/new/v2/", r -> o("items", searchAll(r.s("keyword"), r.i("search_type"), r.user), "keyword", r.s("keyword")));
        on("GET /v3/api/h5/video_list/", r -> {
            int vt = r.i("video_type");
            List<Rec> l = searchAll(r.s("title"), 3, r.user).stream().filter(c -> vt == 0 || c.i("video_type") == vt || (vt == 2 && c.i("video_type") == 12))
                    .collect(Collectors.toList());
            if (r.p.containsKey("title") && !r.s("title").isEmpty()) { // a category/topic title: items of that category too
                st.data.recs("categories").stream().filter(c -> c.s("title").equals(r.s("title"))).findFirst().ifPresent(cat ->
                        st.talks.values().stream().filter(t -> t.ints("cats").contains(cat.i("id")) && l.stream().noneMatch(x -> x.i("id") == t.i("id")))
                                .forEach(t -> l.add(st.card(t, r.user))));
            }
            return o("items", l, "total", l.size());
        });
        on("GET /v3/api/h5/search/keyword/", r -> {
            List<String> values = new ArrayList<>();
            for (Rec t : st.talks.values()) values.add(t.s("title"));
            for (Rec s : st.speakers.values()) values.add(s.s("name"));
            return o("keys", values.stream().map(v -> v.toLowerCase(Locale.ROOT)).collect(Collectors.toList()), "values", values);
        });
        on("GET /v3/api/h5/search/hot_keyword/", r -> o("items", st.data.l("hot_keywords")));
    }

    // ================================================================== SPEAKERS

    private void speakers() {
        on("GET /v3/api/h5/speaker_list/", r -> {
            List<Rec> sps = st.speakers.values().stream().filter(s -> match(r.s("title"), s.s("name"), s.s("intro"))
                    && (r.i("search_type") <= 1 || !r.has("title") || true)).collect(Collectors.toList());
            Map<String, List<Rec>> alpha = new TreeMap<>();
            for (Rec s : sps) alpha.computeIfAbsent(s.s("first_alpha"), k -> new ArrayList<>()).add(o("id", s.i("id"), "name", s.s("name"), "intro", s.s("intro"), "cover", s.s("avatar")));
            List<Rec> full = sps.stream().map(s -> spCard(s, r.user)).collect(Collectors.toList());
            return o("items", alpha.entrySet().stream().map(e -> o("first_alpha", e.getKey(), "title", e.getKey(), "list", e.getValue())).collect(Collectors.toList()),
                    "cate_items", speakerCates(),
                    "speaker_all_items", page(full, r.i("page"), r.i("page_size")),
                    "speaker_enter_items", full.stream().filter(x -> x.i("rank") <= 2).collect(Collectors.toList()),
                    "speaker_recommend_items", full.stream().filter(x -> x.i("followType") == 2 || r.user == null).limit(3).collect(Collectors.toList()),
                    "total", full.size());
        });
        on("GET /v3/api/h5/speaker_cates/", r -> {
            Map<String, List<String>> fam = new TreeMap<>();
            for (Rec s : st.speakers.values()) fam.computeIfAbsent(s.s("first_alpha"), k -> new ArrayList<>()).add(s.s("name"));
            return o("cate_items", speakerCateNames(), "family_name_items", o("keys", new ArrayList<>(fam.keySet()), "values", new ArrayList<>(fam.values())));
        });
        on("GET /v3/api/h5/speaker/detail/", r -> {
            Rec s = st.speakers.get(r.i("speaker_id"));
            if (s == null) throw new ApiError(404, "讲者不存在");
            int sid = s.i("id");
            Rec sp = st.speakerObj(sid, r.user);
            Function<Rec, Rec> mini = t -> st.card(t, r.user);
            List<Rec> gs = st.goods.values().stream().filter(g -> g.i("speaker") == sid).map(this::periphery).collect(Collectors.toList());
            return o("speaker", sp.with("quotations", s.s("quotations"), "tags", s.l("tags")),
                    "speech_items", st.talks.values().stream().filter(t -> t.i("speaker") == sid && t.i("type") == 0).map(mini).collect(Collectors.toList()),
                    "speech_other_items", st.talks.values().stream().filter(t -> t.i("speaker") == sid && t.i("type") == 10).map(mini).collect(Collectors.toList()),
                    "record_items", st.talks.values().stream().filter(t -> t.i("speaker") == sid && t.i("type") == 4).map(mini).collect(Collectors.toList()),
                    "zhiya_items", st.zhiyas.values().stream().filter(z -> z.i("speaker") == sid).map(z -> st.zhiyaCard(z, r.user)).collect(Collectors.toList()),
                    "wanxiang_items", st.wanxiangs.values().stream().filter(w -> w.i("speaker") == sid).map(w -> st.wanxiangCard(w, r.user)).collect(Collectors.toList()),
                    "small_video_items", st.smallVideos.values().stream().filter(v -> v.i("speaker") == sid).map(v -> smallVideo(v, r.user)).collect(Collectors.toList()),
                    "speaker_periphery_items", gs, "peripheryNumber", gs.size(),
                    "share_info", st.share(s.s("name"), s.s("intro"), s.s("avatar"), "/pages/speaker/" + sid + ".html"));
        });
    }

    private List<Rec> speakerCates() {
        return st.data.recs("categories").stream().map(c -> o("id", c.i("id"), "name", c.s("title"), "intro", c.s("group"), "cover", c.s("icon"))).collect(Collectors.toList());
    }

    private List<String> speakerCateNames() { return st.data.recs("categories").stream().map(c -> c.s("title")).collect(Collectors.toList()); }

    private Rec spCard(Rec s, Rec viewer) {
        Rec sp = st.speakerObj(s.i("id"), viewer);
        Rec newest = sorted(st.talks.values().stream().filter(t -> t.i("speaker") == s.i("id")).collect(Collectors.toList()), 1).stream().findFirst().orElse(o());
        return sp.with("allTags", String.join(" · ", s.l("tags").stream().map(String::valueOf).collect(Collectors.toList())),
                "newestContent", newest.s("title"), "cover", s.s("avatar"), "type", 1, "group", s.s("first_alpha"));
    }

    // ================================================================== SMALL VIDEOS

    Rec smallVideo(Rec v, Rec u) {
        int id = v.i("id");
        Set<Integer> th = st.svThumbs.computeIfAbsent(id, k -> new HashSet<>()), co = st.svCollects.computeIfAbsent(id, k -> new HashSet<>());
        Rec sp = st.speakerObj(v.i("speaker"), u);
        Rec lv = v.r("long_video");
        Rec longItem = st.item(lv.i("video_type"), lv.i("video_id"));
        List<Rec> gs = st.goods.values().stream().filter(g -> g.i("speaker") == v.i("speaker")).collect(Collectors.toList());
        Rec out = o("id", id, "name", v.s("name"), "description", v.s("description"), "video_cover", "/img/sv" + id + ".png", "video", "/media/sv" + id + ".mp4",
                "video_720", "/media/sv" + id + "-720.mp4", "video_duration", v.s("duration"), "status", 1, "status_720", 1, "is_valid", 1, "is_home", 1,
                "is_thumb", u != null && th.contains(u.i("id")) ? 1 : 0, "updated", "2025-01-01 00:00:00", "like_count", v.i("like_count") + th.size(),
                "speaker_id", v.i("speaker"), "speaker_periphery_id", gs.isEmpty() ? 0 : gs.get(0).i("id"), "speaker", sp,
                "message_count", 0, "view_count", v.i("view_count") + st.svLooks.computeIfAbsent(id, k -> new HashSet<>()).size(),
                "is_collect", u != null && co.contains(u.i("id")) ? 1 : 0, "collect_count", co.size(),
                "share_info", st.share(v.s("name"), v.s("description"), "/img/sv" + id + ".png", "/pages/sv/" + id + ".html"), "comment_top", "");
        if (!gs.isEmpty()) out.put("speaker_periphery", periphery(gs.get(0)));
        if (longItem != null) out.put("long_video", o("id", id, "video_id", lv.i("video_id"), "video_type", lv.i("video_type"), "video_name", st.itemTitle(lv.i("video_type"), lv.i("video_id")),
                "member_type", longItem.i("member_type")));
        return out;
    }

    private List<Rec> svList(Collection<Integer> ids, int first, Rec u) {
        List<Rec> l = new ArrayList<>();
        if (st.smallVideos.containsKey(first)) l.add(smallVideo(st.smallVideos.get(first), u));
        for (int id : ids) if (id != first && st.smallVideos.containsKey(id)) l.add(smallVideo(st.smallVideos.get(id), u));
        return l;
    }

    private void smallVideos() {
        on("GET /v3/api/h5/small_video_show/", r -> paged(st.smallVideos.values().stream().map(v -> smallVideo(v, r.user)).collect(Collectors.toList()), r, "items"));
        on("POST /v3/api/h5/small_video_thumb/", r -> svToggle(r, st.svThumbs));
        on("POST /v3/api/h5/small_video_collect/", r -> svToggle(r, st.svCollects));
        on("POST /v3/api/h5/small_video_look/", r -> {
            Rec u = r.need();
            if (!st.smallVideos.containsKey(r.i("small_video_id"))) throw new ApiError(404, "视频不存在");
            st.svLooks.computeIfAbsent(r.i("small_video_id"), k -> new LinkedHashSet<>()).remove(u.i("id"));
            st.svLooks.get(r.i("small_video_id")).add(u.i("id"));
            return o();
        });
        on("GET /v3/api/h5/small_video_speaker/", r -> o("items", svList(st.smallVideos.values().stream()
                .filter(v -> r.i("speaker_id") == 0 || v.i("speaker") == r.i("speaker_id")).map(v -> v.i("id")).collect(Collectors.toList()), r.i("id"), r.user)));
        on("GET /v3/api/h5/small_video_history/", r -> {
            Rec u = r.need();
            List<Integer> ids = st.svLooks.entrySet().stream().filter(e -> e.getValue().contains(u.i("id"))).map(Map.Entry::getKey).collect(Collectors.toList());
            return o("items", svList(ids, r.i("id"), u));
        });
        on("GET /v3/api/h5/small_video_bycollect/", r -> {
            Rec u = r.need();
            List<Integer> ids = st.svCollects.entrySet().stream().filter(e -> e.getValue().contains(u.i("id"))).map(Map.Entry::getKey).collect(Collectors.toList());
            return o("items", svList(ids, r.i("id"), u));
        });
    }

    private Object svToggle(Req r, Map<Integer, Set<Integer>> m) {
        Rec u = r.need();
        int id = r.i("small_video_id");
        if (!st.smallVideos.containsKey(id)) throw new ApiError(404, "视频不存在");
        Set<Integer> s = m.computeIfAbsent(id, k -> new HashSet<>());
        if (r.i("action") == 2) s.remove(u.i("id")); else s.add(u.i("id"));
        int base = m == st.svThumbs ? st.smallVideos.get(id).i("like_count") : 0;
        return o("count", base + s.size());
    }

    // ================================================================== MEMBER, WANXIANG

    private Rec giftYear(Rec g, Rec u) {
        List<Rec> specs = g.recs("specs").stream().map(s -> {
            int claimed = (int) st.giftClaims.stream().filter(c -> c.i("spec") == s.i("id")).count();
            int left = Math.max(0, s.i("inventory") - claimed);
            // exchange_number is the count already put in the bag, which the app raises itself: none yet
            return o("id", s.i("id"), "name", s.s("name"), "price", s.i("price"), "inventory", left, "inventory_low", left <= 3 ? 1 : 0, "coupon", s.i("coupon"),
                    "exchange_number", 0, "receives", claimed, "stockTotal", s.i("inventory"), "url", "/pages/goods/" + g.i("product_id") + ".html");
        }).collect(Collectors.toList());
        int minPrice = specs.stream().mapToInt(s -> s.i("price")).min().orElse(0);
        return o("id", g.i("id"), "name", g.s("name"), "cover", g.s("cover"), "product_id", g.i("product_id"), "is_vipyear", g.i("vip"), "price_min", minPrice, "groupPriceMin", minPrice,
                "groupPrice", minPrice, "fee_inventory", specs.stream().mapToInt(s -> s.i("inventory")).sum(), "url", "/pages/goods/" + g.i("product_id") + ".html",
                "gift_spec_items", specs, "couponNumber", 1, "couponNumberOfNeed", 1, "giftNumber", 1);
    }

    private Rec memberJoin(Rec u) {
        List<Rec> plans = st.data.recs("member_plans").stream().map(p -> o("buy_type", p.i("buy_type"), "name", p.s("name"), "price", p.i("price"),
                "notice", p.s("notice"), "tab", p.s("tab"))).collect(Collectors.toList());
        int gifts = u == null ? 0 : st.userBean(u).i("receives_count");
        int vouchers = u == null ? 0 : st.userBean(u).i("receives_count_vip");
        return o("item", o("price_info", plans, "is_member", st.isMember(u) ? 1 : 0, "end_time", u == null ? "" : u.s("end_time"), "buy_type", u == null ? 0 : u.i("buy_type")),
                "member_items", st.data.l("member_items"),
                "member_program_items", memberPrograms(u, false), "gift_year_items", st.data.recs("gift_years").stream().filter(g -> g.i("vip") == 0).map(g -> giftYear(g, u)).collect(Collectors.toList()),
                "gift_year_items_vip", st.data.recs("gift_years").stream().filter(g -> g.i("vip") == 1).map(g -> giftYear(g, u)).collect(Collectors.toList()),
                "receives_count", gifts, "receives_count_vip", vouchers, "receives_count_vip_tips", vouchers > 0 ? "你有" + vouchers + "份年度礼物待领取" : "",
                "recv_rule", list("会员每年可领取一份年度礼物", "礼物寄出后不支持退换"), "recv_rule_vip", list("尊享会员每年可领取一份尊享礼物", "礼物寄出后不支持退换"), "remind", list(o("title", "会员规则", "url", "/wx/h5/#/viprule"), o("title", "自动续费规则", "url", "/wx/h5/#/renewrule")),
                "renew_state", u != null && st.isMember(u) && u.i("buy_type") <= 2 ? list("自动续费中", "下次扣款日 " + u.s("end_time")) : list(), "why_join_member", "/wx/h5/#/viprule",
                "share_info", st.share("加入一席会员", "看全部会员节目", "/img/member.png", "/wx/h5/#/viprule"));
    }

    private List<Rec> memberPrograms(Rec u, boolean updates) {
        List<Rec> l = st.talks.values().stream().filter(t -> t.i("member_type") == 2)
                .map(t -> o("id", t.i("id"), "video_id", t.i("id"), "video_type", t.i("type") == 2 ? 12 : t.i("type"), "title", t.s("title"),
                        "cover", st.cover(t.i("type"), t.i("id")), "speaker_name", st.speaker(t.i("speaker")).s("name"), "slogan", t.s("intro"), "member_type", 2))
                .collect(Collectors.toList());
        return updates ? l.stream().limit(2).collect(Collectors.toList()) : l;
    }

    private void member() {
        on("GET /v3/api/h5/wanxiangs/", r -> {
            int cate = r.i("wanxiang_cate_id");
            List<Rec> ws = st.wanxiangs.values().stream().filter(w -> cate == 0 || w.i("cate") == cate).map(w -> st.wanxiangCard(w, r.user)).collect(Collectors.toList());
            List<Rec> hot = st.comments.stream().filter(c -> c.i("del") == 0 && c.i("video_type") == 7 && c.i("parent") == 0).map(c -> {
                Rec ch = st.chapters.get(c.i("video_id"));
                Rec w = ch == null ? o() : st.wanxiangs.get(ch.i("wanxiang"));
                Rec u = st.userMini(c.i("user"));
                return o("comment_id", c.i("id"), "wanxiang_id", w.i("id"), "wanxiang_video_id", c.i("video_id"), "cover", "/img/w" + c.i("video_id") + ".png",
                        "episode", ch == null ? 0 : ch.i("episode"), "title", ch == null ? "" : ch.s("title"), "speak_name", st.speaker(w.i("speaker")).s("name"),
                        "wanxiang_name", w.s("name"), "avatar", u.s("avatar"), "nickname", u.s("nickname"), "comment", c.s("content"),
                        "thumb_count", st.thumbs(c).size(), "is_thumb", r.user != null && st.thumbs(c).contains(r.user.i("id")) ? 1 : 0);
            }).collect(Collectors.toList());
            List<Rec> free = st.chapters.values().stream().filter(c -> c.i("is_free") == 1).map(c -> {
                Rec w = st.wanxiangs.get(c.i("wanxiang"));
                Rec sp = st.speaker(w.i("speaker"));
                return o("id", c.i("id"), "cover", "/img/w" + c.i("id") + ".png", "title", c.s("title"), "speaker_name", sp.s("name"), "speaker_intro", sp.s("intro"),
                        "intro", c.s("intro"), "type", 3, "is_subscript", 1);
            }).collect(Collectors.toList());
            int looked = r.user == null ? 0 : (int) st.chapters.keySet().stream().filter(id -> st.isLooked(r.user, 7, id)).count();
            return o("wanxiangs", ws, "expect_wanxiangs", list(), "hot_items", hot, "free_items", free, "wanxiang_cate_items", st.data.l("wanxiang_cates"),
                    "looked_count", looked, "simple_set_total", st.chapters.size(),
                    "share_info", st.share("万象", "一席的系列课程", "/img/wanxiang.png", "/pages/wanxiang/index.html"));
        });
        on("GET /v3/api/h5/wanxiang/detail/", r -> {
            Rec w = st.wanxiangs.get(r.i("wanxiang_id"));
            if (w == null) throw new ApiError(404, "课程不存在");
            Rec u = r.user;
            Rec card = st.wanxiangCard(w, u);
            boolean bought = st.boughtCourse(u, w.i("id"));
            List<Rec> chs = new ArrayList<>(w.recs("chapters"));
            if (r.i("sort_type") == 2) Collections.reverse(chs);
            Rec base = card.with("episode", chs.size(), "article_price", w.i("price"), "article_discount_price", w.i("price"), "buy_type", 11,
                    "img_list", list("/img/w" + w.i("id") + "a.png", "/img/w" + w.i("id") + "b.png"));
            Rec free = w.recs("chapters").stream().filter(c -> c.i("is_free") == 1).findFirst().orElse(null);
            base.put("video_free_url", free == null ? null : o("id", free.i("id"), "episode", free.i("episode")));
            base.put("speaker_intro", card.r("speaker").s("intro"));
            List<Integer> chIds = w.recs("chapters").stream().map(c -> c.i("id")).collect(Collectors.toList());
            // pay_status 2: the viewer bought the course (WanxiangHomeAc.showMoreDialog reads 2 as 已购买, its detail answer > 0 as paid)
            return o("base_item", base,
                    "wanxiang_videos", chs.stream().map(c -> o("id", c.i("id"), "episode", c.i("episode"), "title", c.s("title"), "intro", c.s("intro"), "is_free", c.i("is_free"),
                            "is_putaway", 1, "video_cover", "/img/w" + c.i("id") + ".png", "video_duration", c.s("duration"),
                            "is_looked", st.isLooked(u, 7, c.i("id")) ? 1 : 0)).collect(Collectors.toList()),
                    "wanxiang_play_auth_item", o("free_time_days", 0, "is_free_time", 0, "pay_status", bought ? 2 : 0, "pay_type", st.payType(w),
                            "video_play", st.canPlay(u, 17, w) ? 1 : 0),
                    "comment_selected_items", st.topComments(c -> c.i("video_type") == 7 && chIds.contains(c.i("video_id"))).stream().limit(3).map(c -> commentObj(c, u)).collect(Collectors.toList()),
                    "small_video_items", list(), "share_info", card.get("share_info"),
                    "share_pic_info", st.sharePic(w.s("name"), w.s("intro"), "/img/w" + w.i("id") + ".png", "/pages/wanxiang/" + w.i("id") + ".html", 17));
        });
        on("GET /v3/api/h5/member_join/", r -> memberJoin(r.user));
        on("GET /v3/api/h5/vip_year_gifts/", r -> o("gift_year_items_vip", st.data.recs("gift_years").stream().filter(g -> g.i("vip") == 1).map(g -> giftYear(g, r.user)).collect(Collectors.toList())));
        on("GET /v3/api/h5/member_program/", r -> {
            List<Function<Rec, Rec>> dummy = null;
            Function<Integer, List<Rec>> byType = t -> st.talks.values().stream().filter(x -> x.i("type") == t && x.i("member_type") == 2)
                    .map(x -> o("video_id", x.i("id"), "video_type", t == 2 ? 12 : t, "speaker_name", st.speaker(x.i("speaker")).s("name"),
                            "cover", st.cover(t, x.i("id")), "title", x.s("title"))).collect(Collectors.toList());
            return o("member_program_items", memberPrograms(r.user, false), "member_program_update_items", memberPrograms(r.user, true),
                    "speech_items", byType.apply(0), "zhiyavideo_items", byType.apply(2), "record_items", byType.apply(4),
                    "wanxiang_items", st.wanxiangs.values().stream().filter(w -> w.i("member_free") == 1).map(w -> o("video_id", w.i("id"), "video_type", 17,
                            "speaker_name", st.speaker(w.i("speaker")).s("name"), "cover", "/img/w" + w.i("id") + ".png", "title", w.s("name"))).collect(Collectors.toList()));
        });
        on("GET /v3/api/h5/member_equity_detail/", r -> {
            Rec mi = st.data.recs("member_items").stream().filter(x -> x.i("type") == r.i("equity_id")).findFirst().orElseThrow(() -> new ApiError(404, "权益不存在"));
            return o("item", mi);
        });
        on("GET /v3/api/h5/order/wanxiang/give/", r -> {
            Rec u = r.need();
            Rec ord = st.orders.stream().filter(x -> x.i("id") == r.i("exchange_id") && x.i("order_type") == 1).findFirst().orElseThrow(() -> new ApiError(404, "礼物不存在"));
            return o("item", orderItem(ord).with("giver", st.userMini(ord.i("user")).s("nickname"), "is_received", ord.i("receiver") > 0 ? 1 : 0,
                    "can_receive", ord.i("status") == 1 && ord.i("receiver") == 0 && ord.i("user") != u.i("id") ? 1 : 0));
        });
        on("POST /v3/api/h5/order/wanxiang/give/", r -> {
            Rec u = r.need();
            Rec ord = st.orders.stream().filter(x -> x.i("id") == r.i("exchange_id") && x.i("order_type") == 1).findFirst().orElseThrow(() -> new ApiError(404, "礼物不存在"));
            if (ord.i("status") != 1) throw err("礼物尚未支付");
            if (ord.i("receiver") > 0) throw err("礼物已被领取");
            ord.with("receiver", u.i("id"), "remark", r.s("remark"), "giver", r.s("giver"));
            Rec g = st.newOrder(u, ord.i("buy_type"), 0, 0, ord.s("title"), ord.s("cover"));
            g.put("wanxiang_id", ord.i("wanxiang_id"));
            st.markPaid(g.s("order_num"));
            return o();
        });
    }

    // ================================================================== ORDERS

    private static final String[] STATUS = {"待付款", "已付款", "已取消", "已退款"};

    private Rec orderItem(Rec x) {
        int left = 0;
        if (x.i("status") == 0) {
            try {
                long created = java.time.LocalDateTime.parse(x.s("created").replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
                left = (int) Math.max(0, created + 1800 - System.currentTimeMillis() / 1000);
            } catch (RuntimeException ignored) { }
        }
        Rec e = x.i("activity_id") > 0 ? st.events.get(x.i("activity_id")) : null;
        return o("id", x.i("id"), "order_id", x.i("id"), "order_num", x.s("order_num"), "name", x.s("title"), "title", x.s("title"), "cover", x.s("cover"),
                "creator", x.i("wanxiang_id") > 0 ? st.speaker(st.wanxiangs.get(x.i("wanxiang_id")).i("speaker")).s("name") : "一席",
                "buy_type", x.i("buy_type"), "order_type", x.i("order_type"), "order_cate", x.i("activity_id") > 0 ? 2 : x.i("buy_type") == 24 ? 3 : 1,
                "status", x.i("status"), "statusText", STATUS[Math.min(3, x.i("status"))], "pay_price", x.i("price"), "price", x.i("price"),
                "pay_time", x.s("pay_time"), "created", x.s("created"), "ex_seconds", left, "leftSeconds", left, "spec_id", x.i("spec_id"),
                "ticket_num", x.i("ticket_num"), "activity_date", e == null ? "" : e.s("date"), "activity_address", e == null ? "" : e.s("address"),
                "check_code", x.i("status") == 1 ? x.s("check_code") : "", "give_status", x.i("order_type") == 1 ? (x.i("receiver") > 0 ? 1 : 2) : 0, // MyOrderAdapter.setStatus: 1 已领取, 2 未领取
                "note", x.s("address"), "youzanOrder", false, "wanxiang_id", x.i("wanxiang_id"), "spec_name", x.s("spec_name"), "pay_way", payWay(x));
    }

    /** The pay way codes of MyOrderInfoAc.PAY_WAYS and ApiOrderCheckEntity.getPayWayTitle: 2 微信App, 3 支付宝移动; 0 (none) for an unpaid or free order. */
    private static int payWay(Rec x) {
        if (x.i("status") != 1 && x.i("status") != 3) return 0;
        return x.s("channel").startsWith("wx") ? 2 : x.s("channel").startsWith("ali") ? 3 : 0;
    }

    private Rec charge(Rec ord, String channel) {
        String n = ord.s("order_num");
        return o("charge", o("partnerid", "stub-partner", "prepayid", "prepay-" + n, "package", "Sign=WXPay", "packageX", "Sign=WXPay", "noncestr", st.token().substring(0, 16),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stub-sign-" + n, "appid", "stub-app",
                        "return_url", "https://openapi.alipay.com/gateway.do?out_trade_no=" + n + "&channel=" + channel),
                "item", orderItem(ord));
    }

    private Rec settlementTarget(int buyType, int wanxiangId) {
        if (buyType >= 1 && buyType <= 5) {
            Rec p = st.data.recs("member_plans").stream().filter(x -> x.i("buy_type") == buyType).findFirst().orElseThrow(() -> err("会员类型错误"));
            return o("title", "一席" + p.s("name"), "price", p.i("price"), "origin_price", p.i("price"), "cover", "/img/member.png", "notice", p.s("notice"), "creator", "一席", "address", 0);
        }
        if (buyType == 21) {
            Rec rb = st.data.r("redbook");
            return o("title", rb.s("title"), "price", 99, "origin_price", 99, "cover", rb.s("cover"), "notice", rb.s("intro"), "creator", "一席", "address", 1);
        }
        if (buyType == 23) { // 神仙套装 (WebviewJsAc buy_gift), wanxiang_id 0
            Rec gs = st.data.r("gift_set");
            return o("title", gs.s("title"), "price", gs.i("price"), "origin_price", gs.i("origin_price"), "cover", gs.s("cover"), "notice", gs.s("intro"), "creator", "一席", "address", 1);
        }
        Rec w = st.wanxiangs.get(wanxiangId);
        if (w == null) throw new ApiError(404, "课程不存在");
        return o("title", w.s("name"), "price", w.i("price"), "origin_price", w.i("original_price"), "cover", "/img/w" + w.i("id") + ".png",
                "notice", "购买后可永久观看", "creator", st.speaker(w.i("speaker")).s("name"), "address", buyType == 13 ? 1 : 0);
    }

    private void orders() {
        on("GET /v3/api/h5/wanxiang/settlement/", r -> {
            Rec t = settlementTarget(r.i("buy_type"), r.i("wanxiang_id"));
            int memberPrice = st.isMember(r.user) && r.i("buy_type") > 5 ? t.i("price") * 8 / 10 : t.i("price");
            return o("title", t.s("title"), "cover", t.s("cover"), "creator", t.s("creator"), "price", t.i("price"), "origin_price", t.i("origin_price"),
                    "member_pirce", memberPrice, "member_price", memberPrice, "notice", lines(t.s("notice")), "is_need_address", t.i("address"), "is_wx_pay", 1,
                    "max_buy_count", r.i("order_type") == 1 || r.i("buy_type") == 23 ? 10 : 1);
        });
        on("GET /v3/api/h5/order/all/", r -> {
            Rec u = r.need();
            int ot = r.i("order_type"); // MyOrderAc's tabs: 0 购买, 1 赠送
            // Paid (and refunded) orders; of the unpaid ones only a ticket order still in its pay time, which
            // MyOrderAdapter (50, 80, 151) reads as status 9: a countdown and a tap to pay it.
            List<Rec> l = st.orders.stream().filter(x -> x.i("user") == u.i("id") && x.i("order_type") == ot)
                    .sorted(Comparator.comparing((Rec x) -> x.s("created")).reversed()).map(this::orderItem)
                    .filter(x -> x.i("status") == 1 || x.i("status") == 3 || x.i("status") == 0 && x.i("buy_type") == 22 && x.i("ex_seconds") > 0)
                    .map(x -> x.i("status") == 0 ? x.with("status", 9, "pay_time", x.s("created")) : x).collect(Collectors.toList()); // shown as 下单时间
            return o("items", page(l, r.i("page"), r.i("page_size")), "total", l.size());
        });
        on("GET /v3/api/h5/order/detail/", r -> {
            Rec u = r.need();
            Rec x = st.orders.stream().filter(y -> y.i("id") == r.i("order_id") && y.i("user") == u.i("id")).findFirst().orElseThrow(() -> new ApiError(404, "订单不存在"));
            return o("item", orderItem(x));
        });
        on("POST /v3/api/h5/order/wanxiang/", r -> {
            Rec u = r.need();
            int bt = r.i("buy_type"), count = Math.max(1, r.i("buy_count"));
            Rec t = settlementTarget(bt, r.i("wanxiang_id"));
            if (t.i("address") == 1 && r.s("address").isEmpty() && st.addresses.get(u.i("id")) == null) throw err("请填写收货地址");
            int unit = st.isMember(u) && bt > 5 ? t.i("price") * 8 / 10 : t.i("price");
            Rec ord = st.newOrder(u, bt, r.i("order_type"), unit * count, t.s("title"), t.s("cover"));
            ord.with("wanxiang_id", r.i("wanxiang_id"), "channel", r.s("channel"), "address", r.s("address"), "buy_count", count);
            return charge(ord, r.s("channel"));
        });
        on("GET /v3/api/h5/order/wanxiang/", r -> {
            Rec u = r.need();
            Rec x = st.order(r.s("order_num"));
            if (x == null || x.i("user") != u.i("id")) throw new ApiError(404, "订单不存在");
            boolean paid = x.i("status") == 1;
            Rec e = x.i("activity_id") > 0 ? st.events.get(x.i("activity_id")) : null;
            return o("code", paid ? 0 : 1, "status", x.i("status"), "return_url", "",
                    "activity_order_info", e == null ? null : orderItem(x).with("activity_id", e.i("id"), "activity_title", e.s("title"), "city", e.s("city")),
                    "coupon_order_info", x.i("buy_type") == 24 ? orderItem(x).with("code", paid ? x.s("coupon_code") : "") : null);
        });
        on("POST /v3/api/h5/coupon_order/create/", r -> {
            Rec u = r.need();
            Rec spec = st.data.recs("coupon_specs").stream().filter(s -> s.i("id") == r.i("spec_id")).findFirst().orElseThrow(() -> new ApiError(404, "商品不存在"));
            Rec ord = st.newOrder(u, 24, 0, spec.i("price"), spec.s("name"), spec.s("cover"));
            ord.with("spec_id", spec.i("id"), "spec_name", spec.s("name"), "channel", r.s("channel"), "coupon_code", "YIXI-CP-" + ord.i("id"));
            return charge(ord, r.s("channel"));
        });
        on("GET /v3/api/h5/coupon_unpaid/", r -> {
            Rec spec = st.data.recs("coupon_specs").stream().filter(s -> s.i("id") == r.i("spec_id")).findFirst().orElseThrow(() -> new ApiError(404, "商品不存在"));
            return o("cover", spec.s("cover"), "notice", lines(spec.s("notice")), "price", spec.i("price"), "specName", spec.s("name"), "title", spec.s("name"));
        });
    }

    // ================================================================== EVENTS

    private Rec spec(int specId) {
        for (Rec e : st.events.values()) for (Rec s : e.recs("specs")) if (s.i("id") == specId) return s.copy().with("event", e.i("id"));
        throw new ApiError(404, "票种不存在");
    }

    private int sold(int specId) {
        return st.orders.stream().filter(x -> x.i("spec_id") == specId && x.i("activity_id") > 0 && x.i("status") == 1).mapToInt(x -> x.i("ticket_num")).sum();
    }

    Rec eventCard(Rec e, Rec u) {
        String names = e.ints("speakers").stream().map(id -> st.speaker(id).s("name")).collect(Collectors.joining("、"));
        return o("id", e.i("id"), "title", e.s("title"), "activity_city", e.s("city"), "activity_address", e.s("address"), "cover", "/img/e" + e.i("id") + ".png",
                "cover_side", "/img/e" + e.i("id") + "s.png", "month_day", e.s("month_day"), "periods", e.s("periods").replaceAll("\\D", ""), "status", e.i("status"),
                "statusTag", e.i("status") == 1 ? "售票中" : e.i("status") == 3 ? "已结束" : "即将开始", "year", e.i("year"), "date", e.s("date"),
                "speakerNamesComp", names, "compuYearCity", e.i("year") + " · " + e.s("city"), "video_type", 3);
    }

    private void events() {
        on("GET /v3/api/h5/activities/", r -> {
            List<Rec> l = st.events.values().stream().filter(e -> (r.i("activity_year") == 0 || e.i("year") == r.i("activity_year"))
                    && (r.s("activity_city").isEmpty() || e.s("city").equals(r.s("activity_city")))).map(e -> eventCard(e, r.user)).collect(Collectors.toList());
            List<Rec> pre = st.events.values().stream().filter(e -> e.i("status") != 3).map(e -> o("id", e.i("id"), "cover", "/img/e" + e.i("id") + ".png",
                    "activity_status", e.i("status"), "yearMonth", e.s("date").substring(0, 7),
                    "isSub", r.user != null && r.user.l("sub_cities").contains(e.s("city")) ? 1 : 0, "notify", r.user != null && st.wantJoin.contains(r.user.i("id") + ":" + e.i("id")) ? 1 : 0))
                    .collect(Collectors.toList());
            List<Object> subs = r.user == null ? list() : new ArrayList<>(r.user.l("sub_cities"));
            Rec newest = l.stream().max(Comparator.comparing(c -> c.s("date"))).orElse(null);
            Rec items = o("activity_new_item", newest, "activity_items", page(l, r.i("page"), r.i("page_size")), "activity_pre_items", pre,
                    "activity_cities", st.events.values().stream().map(e -> e.s("city")).distinct().collect(Collectors.toList()),
                    "activity_years", st.events.values().stream().map(e -> e.i("year")).distinct().sorted(Comparator.reverseOrder()).collect(Collectors.toList()),
                    "all_city_items", st.events.values().stream().map(e -> e.s("city")).distinct().collect(Collectors.toList()), "sub_city_items", subs);
            return o("items", items, "total", l.size());
        });
        on("GET /v3/api/h5/activity/detail/", r -> {
            Rec e = st.events.get(r.i("id"));
            if (e == null) throw new ApiError(404, "活动不存在");
            List<Rec> specs = e.recs("specs").stream().map(s -> {
                int left = Math.max(0, s.i("inventory") - sold(s.i("id")));
                // inventory is the whole stock: the app takes inventory - sales as what is left
                return o("id", s.i("id"), "name", s.s("name"), "price", s.i("price"), "inventory", s.i("inventory"), "sales", sold(s.i("id")), "member_type", s.i("member_type"),
                        "sale_time", s.s("sale_time"), "stockFew", left > 0 && left <= 5 ? 1 : 0);
            }).collect(Collectors.toList());
            int top = specs.stream().mapToInt(s -> s.i("price")).max().orElse(0), bottom = specs.stream().mapToInt(s -> s.i("price")).min().orElse(0);
            Rec item = eventCard(e, r.user).with("seat_cover", e.s("seat_cover"), "bottom_price", bottom, "top_price", top, "buy_many_nums", 4, "can_buy_nums", 4,
                    "pay_tag", e.i("status") == 1 ? "购票" : "已结束", "firstDate", e.s("date"),
                    "activity_date_items", list(o("date", e.s("date"), "title", e.s("title"))));
            return o("activity_item", item, "goods_spec_items", specs,
                    "share_info", st.share(e.s("title"), e.s("address"), "/img/e" + e.i("id") + ".png", "/wx/h5/#/app_scene_detail/" + e.i("id")));
        });
        on("POST /v3/api/h5/activity/detail/", r -> {
            Rec u = r.need();
            Object cities = r.s("sub_city_items").isEmpty() ? list() : Store.Json.read(r.s("sub_city_items"));
            if (!(cities instanceof List)) throw err("城市格式错误");
            u.put("sub_cities", cities);
            return o();
        });
        on("GET /v3/api/h5/activity/unpaid/", r -> {
            Rec s = spec(r.i("spec_id"));
            Rec e = st.events.get(s.i("event"));
            int n = Math.max(1, r.i("ticket_num"));
            return o("title", e.s("title"), "cover", "/img/e" + e.i("id") + ".png", "spec_name", s.s("name"), "price", s.i("price"), "ticket_num", n,
                    "totalPrice", s.i("price") * n, "notice", list("门票售出后不支持退换", "请凭票码入场"), "buy_type", 22);
        });
        on("POST /v3/api/h5/activity/order/create/", r -> {
            Rec u = r.need();
            Rec s = spec(r.i("spec_id"));
            Rec e = st.events.get(s.i("event"));
            int n = Math.max(1, r.i("ticket_num"));
            if (e.i("status") == 3) throw err("活动已结束");
            if (s.i("member_type") == 2 && !st.isMember(u)) throw new ApiError(6, "会员票仅限会员购买");
            if (s.i("inventory") - sold(s.i("id")) < n) throw new ApiError(7, "余票不足");
            Rec ord = r.i("order_id") > 0 ? st.orders.stream().filter(x -> x.i("id") == r.i("order_id") && x.i("user") == u.i("id") && x.i("status") == 0).findFirst().orElse(null) : null;
            if (ord == null) {
                ord = st.newOrder(u, 22, 0, s.i("price") * n, e.s("title"), "/img/e" + e.i("id") + ".png");
                ord.with("activity_id", e.i("id"), "spec_id", s.i("id"), "spec_name", s.s("name"), "ticket_num", n);
            }
            ord.put("channel", r.s("channel"));
            return charge(ord, r.s("channel"));
        });
        on("GET /api/admin/activity/sales_detail/", r -> {
            Rec u = r.need();
            if (u.i("identity") != 2) throw new ApiError(403, "没有核销权限");
            Rec e = st.events.values().stream().filter(x -> x.i("status") != 3).findFirst().orElse(st.events.values().iterator().next());
            return o("title", e.s("title"), "items", e.recs("specs").stream().map(s -> {
                int sales = sold(s.i("id"));
                int checked = st.orders.stream().filter(x -> x.i("spec_id") == s.i("id") && x.i("status") == 1).mapToInt(x -> x.i("check_count")).sum();
                return o("name", s.s("name"), "price", s.i("price"), "inventory", s.i("inventory"), "feeInventory", s.i("inventory") - sales, "sales", sales,
                        "checkedNum", checked, "uncheckNum", sales - checked);
            }).collect(Collectors.toList()));
        });
        on("GET /v3/api/h5/activity/user_order/", r -> {
            Rec u = r.need();
            if (u.i("identity") != 2) throw new ApiError(403, "没有核销权限");
            Rec buyer = st.userBy(x -> x.s("mobile").equals(r.s("mobile")));
            List<Rec> l = buyer == null ? list() : st.orders.stream().filter(x -> x.i("user") == buyer.i("id") && x.i("activity_id") > 0).map(this::orderItem).collect(Collectors.toList());
            return o("items", l, "total", l.size());
        });
        on("GET /v3/api/h5/activity/order/check/", r -> ticket(r, false));
        on("POST /v3/api/h5/activity/order/check/", r -> ticket(r, true));
        on("POST /api/admin/activity/order/app_refund/", r -> {
            Rec u = r.need();
            if (u.i("identity") != 2) throw new ApiError(403, "没有退款权限");
            throw new ApiError(8, "退款需由支付平台处理，暂不支持"); // the payment provider is a stand-in: refunds are refused
        });
        on("GET /v3/api/h5/activity/want_join/", r -> {
            Rec e = st.events.values().stream().filter(x -> x.i("status") != 3).findFirst().orElse(null);
            if (e == null) return o("item", null);
            int status = r.user != null && st.wantJoin.contains(r.user.i("id") + ":" + e.i("id")) ? 1 : 0;
            return o("item", o("id", e.i("id"), "title", e.s("title"), "subTitle", e.s("city") + " · " + e.s("date"), "videoCover", "/img/e" + e.i("id") + ".png",
                    "url", "/wx/h5/#/app_scene_detail/" + e.i("id"), "status", status));
        });
        on("PUT /v3/api/h5/activity/want_join/", r -> {
            Rec u = r.need();
            if (!st.events.containsKey(r.i("id"))) throw new ApiError(404, "活动不存在");
            String k = u.i("id") + ":" + r.i("id");
            if (!st.wantJoin.remove(k)) st.wantJoin.add(k);
            return o();
        });
    }

    private Rec ticket(Req r, boolean check) {
        Rec u = r.need();
        if (u.i("identity") != 2) throw new ApiError(403, "没有核销权限");
        Rec x = st.orders.stream().filter(y -> y.i("activity_id") > 0 && y.i("status") == 1 && y.s("check_code").equals(r.s("check_code"))).findFirst()
                .orElseThrow(() -> new ApiError(404, "无效的票码"));
        if (check) {
            int n = Math.max(1, r.i("check_count"));
            if (x.i("check_count") + n > x.i("ticket_num")) throw err("可核销数量不足");
            x.with("check_count", x.i("check_count") + n, "check_time", Store.now(), "checker", u.i("id"));
        }
        Rec e = st.events.get(x.i("activity_id"));
        return o("activity_id", e.i("id"), "order_num", x.s("order_num"), "spec_id", x.i("spec_id"), "spec_name", x.s("spec_name"), "price", x.i("price"),
                "ticket_num", x.i("ticket_num"), "title", e.s("title"), "cover", "/img/e" + e.i("id") + ".png", "check_count", x.i("check_count"),
                "created", x.s("created"), "pay_time", x.s("pay_time"), "pay_way", payWay(x), "order_type", x.i("order_type"),
                "check_code", x.s("check_code"), "user_nickname", st.userMini(x.i("user")).s("nickname"), "check_time", x.s("check_time"),
                "check_nickname", x.i("checker") > 0 ? st.userMini(x.i("checker")).s("nickname") : "", "seat_num", "", "seat_cover", e.s("seat_cover"),
                "goods_spec_items", list(o("id", x.i("spec_id"), "name", x.s("spec_name"), "checked_num", x.i("check_count"), "uncheck_num", x.i("ticket_num") - x.i("check_count"))));
    }

    // ================================================================== MALL

    private Rec addressFromJson(String json) {
        if (json.isBlank()) return null;
        Object a = Store.Json.read(json);
        if (!(a instanceof Rec)) throw err("地址格式错误");
        Rec x = (Rec) a;
        if (blank(x.s("name")) || blank(x.s("mobile")) || blank(x.s("address"))) throw err("请填写完整的收货地址");
        return x;
    }

    private void mall() {
        on("GET /v3/api/h5/red_book/", r -> {
            Rec u = r.need();
            Rec rb = st.data.r("redbook");
            Rec claim = st.redbooks.get(u.i("id"));
            return o("item", o("title", rb.s("title"), "intro", rb.s("intro"), "cover", rb.s("cover"), "is_get_red_book", claim == null ? 0 : 1,
                    "address_info", claim == null ? st.address(u) : claim.r("address"), "delivery", claim == null ? "" : "示例快递", "express_num", claim == null ? "" : "SF" + claim.i("id")));
        });
        on("POST /v3/api/h5/red_book/", r -> {
            Rec u = r.need();
            if (!st.isMember(u)) throw new ApiError(6, "红本仅限会员领取");
            if (st.redbooks.containsKey(u.i("id"))) throw err("已经领取过了");
            st.redbooks.put(u.i("id"), o("id", st.newId(), "address", addressFromJson(r.s("address_info"))));
            return o();
        });
        on("POST /v3/api/h5/gift_year_detail/", r -> claimGifts(r, "receives_count", list(o("gift_year_id", r.i("gift_year_id"), "gift_spec_id", r.i("gift_spec_id")))));
        on("POST /v3/api/h5/vipgift_year_detail/", r -> {
            Object items = Store.Json.read(r.s("items").isEmpty() ? "[]" : r.s("items"));
            List<Rec> l = new ArrayList<>();
            if (items instanceof List) for (Object x : (List<?>) items) if (x instanceof Rec) l.add((Rec) x);
            return claimGifts(r, "receives_count_vip", l);
        });
        on("GET /v3/api/h5/rece_gift_year_record/", r -> { List<Rec> l = giftRecords(r.need(), 0); return o("items", l, "total", l.size()); });
        on("GET /v3/api/h5/rece_vipgift_year_record/", r -> o("items", giftRecords(r.need(), 1).stream().filter(x -> r.i("orderid") == 0 || x.i("orderid") == r.i("orderid")).collect(Collectors.toList())));
        on("GET /v3/api/h5/rece_gift_year_detail/", r -> o("item", giftRecords(r.need(), -1).stream().filter(x -> x.i("id") == r.i("id")).findFirst().orElseThrow(() -> new ApiError(404, "记录不存在"))));
        on("POST /v3/api/h5/consume/exchange/", r -> {
            Rec u = r.need();
            Rec c = st.data.recs("exchange_codes").stream().filter(x -> x.s("code").equalsIgnoreCase(r.s("code"))).findFirst().orElse(null);
            Rec coupon = st.orders.stream().filter(x -> x.s("coupon_code").equalsIgnoreCase(r.s("code")) && x.i("status") == 1).findFirst().orElse(null);
            if (c == null && coupon != null) c = o("code", coupon.s("coupon_code"), "title", "万象兑换券", "cover", coupon.s("cover"), "tag", "课程", "notice", "已兑换", "needs_address", 0, "wanxiang", 701);
            if (c == null) throw new ApiError(9, "兑换码无效");
            if (st.exchanges.containsKey(c.s("code"))) throw new ApiError(10, "兑换码已被使用");
            Rec x = o("id", st.newId(), "user", u.i("id"), "code", c.s("code"), "title", c.s("title"), "cover", c.s("cover"), "tag", c.s("tag"), "notice", c.s("notice"),
                    "needs_address", c.i("needs_address"), "wanxiang", c.i("wanxiang"), "exchange_time", Store.now(), "value", c.s("value"), "status", c.i("needs_address") == 1 ? 2 : 1); // MyExchangeInfoAc: 1 nothing to claim, 2 to claim, 3/4 claimed
            st.exchanges.put(c.s("code"), x);
            if (c.i("wanxiang") > 0) st.courses.putIfAbsent(u.i("id") + ":" + c.i("wanxiang"), System.currentTimeMillis());
            return o("id", x.i("id"), "content", "兑换成功：" + c.s("title"));
        });
        on("GET /v3/api/h5/consume/exchange_list/", r -> {
            Rec u = r.need();
            return st.exchanges.values().stream().filter(x -> x.i("user") == u.i("id")).map(x -> o("id", x.i("id"), "title", x.s("title"), "cover", x.s("cover"),
                    "tag", x.s("tag"), "exchange_time", x.s("exchange_time"), "value", x.s("value"))).collect(Collectors.toList());
        });
        on("GET /v3/api/h5/consume/exchange_detail/", r -> {
            Rec x = exchange(r);
            return o("id", x.i("id"), "title", x.s("title"), "article_name", x.s("title"), "cover", x.s("cover"), "tag", x.s("tag"), "code", x.s("code"),
                    "notice", lines(x.s("notice")), "value", x.s("value"), "exchange_time", x.s("exchange_time"), "status", x.i("status"), "address_info", x.containsKey("address") ? x.r("address") : st.address(r.user),
                    "delivery", x.i("status") == 3 ? "示例快递" : "", "express_num", x.i("status") == 3 ? "SF" + x.i("id") : "");
        });
        on("POST /v3/api/h5/consume/exchange_detail/", r -> {
            Rec x = exchange(r);
            if (x.i("needs_address") != 1) throw err("该兑换无需填写地址");
            if (x.i("status") == 3) throw err("已发货，无法修改地址");
            x.with("address", addressFromJson(r.s("address_info")), "status", 3);
            return o();
        });
        on("GET /v3/api/h5/goods_home/", r -> {
            List<Rec> cats = st.data.recs("goods_categories");
            int cid = r.i("category_id") > 0 ? r.i("category_id") : cats.get(0).i("id");
            int idx = 0;
            for (int k = 0; k < cats.size(); k++) if (cats.get(k).i("id") == cid) idx = k;
            return o("bannerItems", st.goods.values().stream().limit(2).map(g -> o("title", g.s("name"), "bgPic", g.s("cover"), "appPath", appPath(o("sub_type", 20, "params", o("id", g.i("id"))))))
                            .collect(Collectors.toList()),
                    "category", cats, "product", goodsCategory(cid, r.user), "upCateId", idx > 0 ? cats.get(idx - 1).i("id") : 0,
                    "nextCateId", idx + 1 < cats.size() ? cats.get(idx + 1).i("id") : 0);
        });
        on("GET /v3/api/h5/goods_category/", r -> goodsCategory(r.i("id"), r.user));
        on("GET /v3/api/h5/goods_detail/", r -> {
            Rec g = st.goods.get(r.i("id"));
            if (g == null) throw new ApiError(404, "商品不存在");
            Rec gy = st.data.recs("gift_years").stream().filter(x -> x.i("product_id") == g.i("id")).findFirst().orElse(null);
            Rec item = o("id", g.i("id"), "cover", g.s("cover"), "name", g.s("name"), "price", g.s("price"), "origin_price", g.s("origin_price"), "description", g.s("description"),
                    "intro", g.s("intro"), "speaker", st.speakerObj(g.i("speaker"), r.user), "speaker_say", g.s("speaker_say"), "path", "/pages/goods/" + g.i("id") + ".html",
                    "h5_wx_path", "/pages/goods/" + g.i("id") + ".html", "h5_url", "/pages/goods/" + g.i("id") + ".html", "img_list", g.l("imgs"),
                    "small_video_items", st.smallVideos.values().stream().filter(v -> v.i("speaker") == g.i("speaker")).map(v -> smallVideo(v, r.user)).collect(Collectors.toList()),
                    "share_info", st.share(g.s("name"), g.s("description"), g.s("cover"), "/pages/goods/" + g.i("id") + ".html"), "speaker_periphery_id", g.i("id"),
                    "gift_year_id", gy == null ? 0 : gy.i("id"), "url", "/pages/goods/" + g.i("id") + ".html",
                    "receives_count", r.user == null ? 0 : st.userBean(r.user).i("receives_count"));
            if (gy != null) item.put("gift_year_item", giftYear(gy, r.user));
            return o("item", item);
        });
        on("GET /v3/api/h5/address/", r -> st.address(r.need()));
        on("POST /v3/api/h5/address/", r -> {
            Rec u = r.need();
            if (r.s("name").isEmpty() || r.s("mobile").isEmpty() || r.s("address").isEmpty()) throw err("请填写完整的收货地址");
            Rec a = o("address_id", String.valueOf(u.i("id")), "name", r.s("name"), "mobile", r.s("mobile"), "province", r.s("province"), "city", r.s("city"),
                    "district", r.s("district"), "address", r.s("address"));
            st.addresses.put(u.i("id"), a);
            return a;
        });
    }

    private Rec exchange(Req r) {
        Rec u = r.need();
        return st.exchanges.values().stream().filter(x -> x.i("id") == r.i("id") && x.i("user") == u.i("id")).findFirst().orElseThrow(() -> new ApiError(404, "兑换记录不存在"));
    }

    private Rec goodsCategory(int cid, Rec u) {
        List<Rec> content = st.goods.values().stream().filter(g -> g.i("cate") == cid).collect(Collectors.groupingBy(g -> g.i("speaker"), LinkedHashMap::new, Collectors.toList()))
                .entrySet().stream().map(e -> o("speaker", st.speakerObj(e.getKey(), u), "goods", e.getValue().stream().map(g -> o("id", g.i("id"), "name", g.s("name"),
                        "img", g.s("cover"), "description", g.s("description"), "price", g.s("price"))).collect(Collectors.toList()))).collect(Collectors.toList());
        return o("content", content, "id", cid);
    }

    /** allowance: the user's year gifts (receives_count) or gift vouchers (receives_count_vip), each used up by its own claims. */
    private Object claimGifts(Req r, String allowance, List<Rec> items) {
        Rec u = r.need();
        if (!st.isMember(u)) throw new ApiError(6, "年度礼物仅限会员领取");
        Rec addr = addressFromJson(r.s("address_info"));
        if (items.isEmpty()) throw err("请选择礼物");
        int left = st.userBean(u).i(allowance);
        if (left < items.size()) throw new ApiError(11, "可领取的礼物数量不足");
        int orderId = st.newId();
        for (Rec it : items) {
            int gid = it.i("gift_year_id") > 0 ? it.i("gift_year_id") : it.i("id");
            int sid = it.i("gift_spec_id") > 0 ? it.i("gift_spec_id") : it.i("spec_id");
            Rec g = st.data.recs("gift_years").stream().filter(x -> x.i("id") == gid).findFirst().orElseThrow(() -> new ApiError(404, "礼物不存在"));
            Rec s = g.recs("specs").stream().filter(x -> x.i("id") == sid).findFirst().orElse(g.recs("specs").get(0));
            if (s.i("inventory") - (int) st.giftClaims.stream().filter(c -> c.i("spec") == s.i("id")).count() <= 0) throw new ApiError(12, "库存不足");
            st.giftClaims.add(o("id", st.newId(), "orderid", orderId, "user", u.i("id"), "gift", g.i("id"), "spec", s.i("id"), "name", g.s("name"), "spec_name", s.s("name"),
                    "cover", g.s("cover"), "address", addr, "time", Store.now(), "vip", allowance.endsWith("_vip") ? 1 : 0));
        }
        return o("orderid", orderId);
    }

    /** vip: 0 the year gifts' claims, 1 the vouchers', -1 both. */
    private List<Rec> giftRecords(Rec u, int vip) {
        return st.giftClaims.stream().filter(c -> c.i("user") == u.i("id") && (vip < 0 || c.i("vip") == vip)).map(c -> o("id", c.i("id"), "orderid", c.i("orderid"), "name", c.s("name"), "spec_name", c.s("spec_name"),
                "cover", c.s("cover"), "rece_count", 1, "rece_time", c.s("time"), "receTime", c.s("time"), "status", 1,
                "gifts", list(o("name", c.s("name"), "cover", c.s("cover"), "number", 1, "coupon", 1, "url", "")))).collect(Collectors.toList());
    }

    // ================================================================== SQUARE

    private Object squareConcern(Req r) {
        Rec u = r.need();
        int mf = r.i("is_my_follow"), rd = r.i("is_read");
        Predicate<Rec> followed = c -> st.follows.contains(u.i("id") + ">" + c.i("user"));
        List<Rec> posts = st.topComments(c -> c.i("square") == 1 && c.i("user") != u.i("id") && (mf == 0 || (mf == 1) == followed.test(c))
                        && (rd == 0 || (rd == 1) != st.readBy(c).contains(u.i("id")))) // is_read 1: only the unread (SquareMessageFgV2 100, SquareConcernFgV2 56)
                .stream().sorted(Comparator.comparing((Rec c) -> c.s("created")).reversed()).collect(Collectors.toList());
        List<Rec> pageItems = page(posts, r.i("page"), r.i("page_size"));
        List<Rec> out = pageItems.stream().map(c -> commentObj(c, u)).collect(Collectors.toList());
        if (rd == 1) for (Rec c : pageItems) st.readBy(c).add(u.i("id")); // the new ones, now seen (the full list is the tab's preload)
        List<Rec> rec = st.speakers.values().stream().filter(s -> st.followState(u, s.i("user_id")) == 2).map(s -> {
            Rec sp = st.speakerObj(s.i("id"), u);
            return o("id", s.i("id"), "userId", s.i("user_id"), "name", s.s("name"), "cover", s.s("avatar"), "accountType", sp.i("account_type"),
                    "auth_info", sp.s("auth_info"), "follow_type", sp.i("follow_type"));
        }).collect(Collectors.toList());
        return o("items", out, "total", posts.size(), "hint", posts.isEmpty() ? "关注的人还没有发布新动态" : "", "recommendFollowItems", rec);
    }

    private void square() {
        on("GET /v3/api/h5/link_title/", r -> {
            if (!r.s("link").matches("(?i)https?://\\S+")) throw err("链接格式不正确");
            return o("link_title", linkTitle(r.s("link")));
        });
        on("GET /v3/api/admin/uptoken/", r -> { r.need(); return o("uptoken", st.data.s("uptoken"), "domain", st.data.s("qiniu_base")); });
        on("GET /v3/api/h5/square_add_show/", r -> o("items", st.talksOf(0).stream().limit(4).map(t -> st.card(t, r.user)).collect(Collectors.toList()),
                "intro", "分享你的想法，可以附上图片、视频或链接"));
        on("GET /v3/api/h5/square_show/", r -> {
            List<Rec> posts = ordered(st.topComments(c -> c.i("square") == 1), r.i("comment_order_type") == 2 ? 2 : 1);
            return o("comment_items", page(posts, r.i("page"), r.i("page_size")).stream().map(c -> commentObj(c, r.user)).collect(Collectors.toList()),
                    "total", posts.size(), "square_intro", "一席广场：聊聊你看过的演讲");
        });
        on("GET /v3/api/h5/square_detail/", r -> {
            Rec c = st.mustComment(r.i("id"));
            c.put("views", c.i("views") + 1);
            if (r.user != null) st.readBy(c).add(r.user.i("id"));
            return o("comment_item", commentObj(c, r.user));
        });
        on("GET /v3/api/h5/square_search/", r -> {
            String kw = r.s("keyword");
            int t = r.i("search_type");
            List<Rec> out = new ArrayList<>();
            if (t == 0 || t == 1) for (Rec x : st.talks.values()) if (match(kw, x.s("title"), st.speaker(x.i("speaker")).s("name"))) out.add(joinItem(x.i("type"), x.i("id")));
            if (t == 0 || t == 2) for (Rec a : st.albums.values()) if (match(kw, a.s("title"))) out.add(joinItem(5, a.i("id")));
            if (t == 0 || t == 3) for (Rec e : st.events.values())
                if (match(kw, e.s("title"), e.s("city")) && (r.s("activity_city").isEmpty() || e.s("city").equals(r.s("activity_city")))
                        && (r.s("activity_year").isEmpty() || r.s("activity_year").equals("0") || String.valueOf(e.i("year")).equals(r.s("activity_year")))) out.add(joinItem(3, e.i("id")));
            return o("items", out);
        });
        on("GET /v3/api/h5/square_search_before/", r -> o("activity_years", st.events.values().stream().map(e -> e.i("year")).distinct().collect(Collectors.toList()),
                "activity_cities", st.events.values().stream().map(e -> e.s("city")).distinct().collect(Collectors.toList()),
                "join_items", r.user == null ? list() : st.comments.stream().filter(c -> c.i("user") == r.user.i("id") && c.i("video_id") > 0 && c.i("del") == 0)
                        .map(c -> c.i("video_type") + ":" + c.i("video_id")).distinct().map(k -> joinItem(Integer.parseInt(k.split(":")[0]), Integer.parseInt(k.split(":")[1])))
                        .collect(Collectors.toList()),
                "new_activity_items", st.events.values().stream().map(e -> joinItem(3, e.i("id"))).collect(Collectors.toList()),
                "new_video_items", sorted(st.talksOf(0, 4), 1).stream().limit(4).map(t -> joinItem(t.i("type"), t.i("id"))).collect(Collectors.toList()),
                "all_albums", st.albums.values().stream().map(a -> joinItem(5, a.i("id"))).collect(Collectors.toList())));
    }

    private Rec joinItem(int type, int id) {
        Rec it = st.item(type == 2 ? 12 : type, id);
        String sub = it == null ? "" : it.containsKey("speaker") ? st.speaker(it.i("speaker")).s("name") : it.s("city");
        return o("id", id, "video_type", type, "title", st.itemTitle(type, id), "sub_title", sub, "video_cover", type == 3 ? "/img/e" + id + ".png" : st.cover(type, id));
    }

    // ================================================================== SOCIAL

    private void social() {
        on("GET /v3/api/v1/user_center/", r -> {
            int uid = r.i("user_id") > 0 ? r.i("user_id") : r.need().i("id");
            Rec u = st.user(uid);
            if (u == null || u.containsKey("deleted")) throw new ApiError(404, "用户不存在");
            Rec sp = st.speakerOfUser(uid);
            Rec ub = st.userBean(u);
            if (r.user == null || r.user.i("id") != uid) for (String k : new String[]{"mobile", "email"}) ub.put(k, "");
            Rec user = ub.with("speaker_rank", sp == null ? "" : String.valueOf(sp.i("rank")));
            Function<Integer, List<Rec>> of = t -> sp == null ? list() : st.talks.values().stream().filter(x -> x.i("speaker") == sp.i("id") && x.i("type") == t).map(x -> st.card(x, r.user)).collect(Collectors.toList());
            List<Rec> cv = st.covers.getOrDefault(uid, list());
            Rec cur = cv.stream().filter(c -> c.i("current") == 1).findFirst().orElse(null);
            int ft = st.followState(r.user, uid);
            return o("user", user, "speech_items", of.apply(0), "speech_other_items", of.apply(10), "record_items", of.apply(4),
                    "zhiya_items", sp == null ? list() : st.zhiyas.values().stream().filter(z -> z.i("speaker") == sp.i("id")).map(z -> st.zhiyaCard(z, r.user)).collect(Collectors.toList()),
                    "wanxiang_items", sp == null ? list() : st.wanxiangs.values().stream().filter(w -> w.i("speaker") == sp.i("id")).map(w -> st.wanxiangCard(w, r.user)).collect(Collectors.toList()),
                    "speaker_periphery_items", sp == null ? list() : st.goods.values().stream().filter(g -> g.i("speaker") == sp.i("id")).map(this::periphery).collect(Collectors.toList()),
                    "small_video_items", sp == null ? list() : st.smallVideos.values().stream().filter(v -> v.i("speaker") == sp.i("id")).map(v -> smallVideo(v, r.user)).collect(Collectors.toList()),
                    // MyPageV3Ac 921: follower_num is the left counter (launchMyConcern type 1, whom uid follows), followed_num the fans
                    "follower_num", (int) st.follows.stream().filter(f -> f.startsWith(uid + ">")).count(),
                    "followed_num", (int) st.follows.stream().filter(f -> f.endsWith(">" + uid)).count(), "new_followed_num", 0,
                    "is_follow", ft == 1 || ft == 3 ? 1 : 0, "is_followed", ft == 3 || (r.user != null && st.follows.contains(uid + ">" + r.user.i("id"))) ? 1 : 0, "follow_type", ft,
                    "comment_word_count", st.comments.stream().filter(c -> c.i("user") == uid && c.i("del") == 0).mapToInt(c -> c.s("content").length()).sum(),
                    "collection_count", (int) st.collects.stream().filter(c -> c.i("user") == uid && c.i("kind") == 1).count(),
                    "cover", cur == null ? "/img/cover_default.png" : cur.s("cover"), "cover_update_timestamp", cur == null ? "" : cur.s("time"),
                    "share_info", st.share(u.s("nickname"), u.s("desc"), u.s("avatar"), "/pages/user/" + uid + ".html"));
        });
        on("GET /v3/api/v1/user_covers/", r -> {
            Rec u = r.need();
            List<Rec> mine = st.covers.getOrDefault(u.i("id"), list());
            List<Rec> all = new ArrayList<>();
            // type 0: a cover of the list, which ChoicePhotoAc (212) previews and sets; its own type 1 is the gallery entry
            for (int k = 1; k <= 3; k++) all.add(o("id", k, "cover", "/img/cover" + k + ".png", "title", "封面" + k, "type", 0));
            for (Rec c : mine) all.add(o("id", c.i("id"), "cover", c.s("cover"), "title", "我的封面", "type", 0));
            return o("items", page(all, r.i("page"), r.i("page_size")), "total", all.size());
        });
        on("POST /v3/api/v1/user_covers/", r -> {
            Rec u = r.need();
            if (r.s("cover_binary").isEmpty()) throw err("请选择图片");
            List<Rec> mine = st.covers.computeIfAbsent(u.i("id"), k -> new ArrayList<>());
            mine.forEach(c -> c.put("current", 0));
            int id = st.newId();
            mine.add(o("id", id, "cover", "/img/upload/cover" + id + ".png", "current", 1, "time", String.valueOf(System.currentTimeMillis() / 1000)));
            return o();
        });
        on("PUT /v3/api/v1/user_covers/", r -> {
            Rec u = r.need();
            int id = r.i("cover_id");
            List<Rec> mine = st.covers.computeIfAbsent(u.i("id"), k -> new ArrayList<>());
            Rec c = mine.stream().filter(x -> x.i("id") == id).findFirst().orElse(null);
            if (c == null) {
                if (id < 1 || id > 3) throw new ApiError(404, "封面不存在");
                c = o("id", id, "cover", "/img/cover" + id + ".png", "builtin", 1);
                mine.add(c);
            }
            mine.forEach(x -> x.put("current", 0));
            c.with("current", 1, "time", String.valueOf(System.currentTimeMillis() / 1000));
            return o();
        });
        on("POST /v3/api/v1/user_follow/", r -> {
            Rec u = r.need();
            int t = r.i("target_user_id");
            if (st.user(t) == null) throw new ApiError(404, "用户不存在");
            if (t == u.i("id")) throw err("不能关注自己");
            if (r.i("follow_type") == 2) st.follows.remove(u.i("id") + ">" + t); else st.follows.add(u.i("id") + ">" + t);
            int ft = st.followState(u, t);
            return o("follow_type", ft, "followType", ft);
        });
        on("GET /v3/api/v1/user_follow/", r -> {
            int uid = r.i("user_id") > 0 ? r.i("user_id") : r.need().i("id");
            boolean following = r.i("follow_type") == 1;
            List<Integer> ids = st.follows.stream().filter(f -> following ? f.startsWith(uid + ">") : f.endsWith(">" + uid))
                    .map(f -> Integer.parseInt(f.split(">")[following ? 1 : 0])).collect(Collectors.toList());
            Collections.reverse(ids);
            List<Rec> l = ids.stream().map(id -> {
                Rec m = st.userMini(id);
                int ft = st.followState(r.user, id);
                return m.with("is_follow", ft == 1 || ft == 3 ? 1 : 0, "is_followed", r.user != null && st.follows.contains(id + ">" + r.user.i("id")) ? 1 : 0, "follow_type", ft);
            }).collect(Collectors.toList());
            return o("items", page(l, r.i("page"), r.i("page_size")), "total", l.size());
        });
        on("GET /v3/api/v1/user_num_count/", r -> {
            Rec u = r.need();
            int id = u.i("id");
            return o("my_course_count", (int) st.courses.keySet().stream().filter(k -> k.startsWith(id + ":")).count(),
                    "after_look_count", (int) st.collects.stream().filter(c -> c.i("user") == id && c.i("kind") == 2).count(),
                    "collection_count", (int) st.collects.stream().filter(c -> c.i("user") == id && c.i("kind") == 1).count(),
                    "comment_thumb_count", st.comments.stream().filter(c -> c.i("user") == id && c.i("del") == 0).mapToInt(c -> st.thumbs(c).size()).sum());
        });
        on("POST /v3/api/v1/complaint/", r -> {
            Rec u = r.need();
            if (st.user(r.i("target_user_id")) == null) throw new ApiError(404, "用户不存在");
            if (r.s("content").isBlank() && r.s("type").isBlank()) throw err("请选择举报原因");
            st.complaints.add(o("user", u.i("id"), "target", r.i("target_user_id"), "content", r.s("content"), "type", r.s("type"), "imgs", r.s("imgs"), "created", Store.now()));
            return o();
        });
    }

    // ================================================================== MESSAGES

    private void messages() {
        on("GET /v3/api/h5/my/comments/like/", r -> { // each like received: my comment, with the liker as its user
            Rec u = r.need();
            List<Rec> l = st.notices(u).stream().filter(n -> n.i("kind") == 2).map(n -> commentObj(n.r("comment"), u).with("user", st.userMini(n.i("from"))))
                    .collect(Collectors.toList());
            return paged(l, r, "items");
        });
        on("GET /v3/api/v1/message/", r -> {
            Rec u = r.need();
            List<Rec> ns = st.notices(u);
            List<Rec> l = ns.stream().map(n -> {
                Rec c = n.r("comment"), rep = n.r("reply"), from = st.userMini(n.i("from"));
                Rec root = c.i("root") > 0 ? st.comment(c.i("root")) : c;
                return o("message_type", n.i("kind"), "user_id", from.i("id"), "nickname", from.s("nickname"), "avatar_url", from.s("avatar"),
                        "account_type", from.i("account_type"), "comment_id", c.i("id"), "comment_content", c.s("content"), "comment_is_del", c.i("del"),
                        "comment_reply_content", rep.s("content"), "comment_reply_is_del", rep.i("del"), "date", n.s("date"),
                        "dynamic_id", root == null ? c.i("id") : root.i("id"), "square_type", root == null ? 0 : root.i("square_type"),
                        "title", st.itemTitle(c.i("video_type"), c.i("video_id")), "video_id", c.i("video_id"), "video_type", c.i("video_type"));
            }).collect(Collectors.toList());
            for (Rec n : ns) { // seen once listed
                if (n.i("kind") == 1) st.readBy(n.r("reply")).add(u.i("id")); else st.readBy(n.r("comment")).add(-n.i("from"));
            }
            return paged(l, r, "items");
        });
        on("GET /v3/api/h5/show/red/point/", r -> {
            Rec u = r.user;
            if (u == null) return o("show_push_point", 0, "show_feedback_point", 0, "show_message_point", 0, "show_version_point", 0, "show_primsg_point", 0,
                    "show_square_point", 0, "show_follow_point", 0, "follow_user_avatars", list());
            Set<Integer> read = st.readPushes.getOrDefault(u.i("id"), Set.of());
            List<Rec> unreadFollow = st.topComments(c -> c.i("square") == 1 && st.follows.contains(u.i("id") + ">" + c.i("user")) && !st.readBy(c).contains(u.i("id")));
            return o("show_push_point", st.data.recs("pushes").stream().anyMatch(p -> !read.contains(p.i("id"))) ? 1 : 0,
                    "show_feedback_point", st.feedbacks.stream().anyMatch(f -> f.i("user") == u.i("id") && f.i("unread") == 1) ? 1 : 0,
                    "show_message_point", st.notices(u).stream().anyMatch(n -> n.i("read") == 0) ? 1 : 0, "show_version_point", 0,
                    "show_primsg_point", st.primsgs.stream().anyMatch(m -> m.i("to") == u.i("id") && m.i("read") == 0) ? 1 : 0,
                    "show_square_point", unreadFollow.isEmpty() ? 0 : 1, "show_follow_point", unreadFollow.isEmpty() ? 0 : 1,
                    "follow_user_avatars", unreadFollow.stream().map(c -> st.userMini(c.i("user")).s("avatar")).distinct().limit(3).collect(Collectors.toList()));
        });
        on("GET /v3/api/h5/pushs/", r -> {
            Rec u = r.user;
            Set<Integer> read = u == null ? new HashSet<>() : st.readPushes.computeIfAbsent(u.i("id"), k -> new HashSet<>());
            List<Rec> ps = new ArrayList<>(st.data.recs("pushes"));
            Collections.reverse(ps);
            List<Rec> l = ps.stream().filter(p -> r.i("is_read") == 0 || (r.i("is_read") == 1) == read.contains(p.i("id")))
                    .map(p -> appPathed(p).with("is_read", read.contains(p.i("id")) ? 1 : 0)).collect(Collectors.toList());
            List<Rec> pg = page(l, r.i("page"), r.i("page_size"));
            if (!pg.isEmpty()) pg.get(pg.size() - 1).put("is_last", 1);
            if (u != null) for (Rec p : pg) read.add(p.i("id"));
            return o("items", pg, "total", l.size());
        });
        on("GET /v3/api/v1/primsg_list/", r -> {
            Rec u = r.need();
            int me = u.i("id");
            Map<Integer, Rec> last = new LinkedHashMap<>();
            for (Rec m : st.primsgs) if ((m.i("from") == me || m.i("to") == me) && !m.containsKey("hidden_" + me)) last.put(m.i("from") == me ? m.i("to") : m.i("from"), m);
            List<Rec> l = last.entrySet().stream().map(e -> {
                Rec other = st.userMini(e.getKey());
                return o("target_user_id", e.getKey(), "nickname", other.s("nickname"), "avatar", other.s("avatar"), "account_type", other.i("account_type"),
                        "content", e.getValue().s("content"), "created", e.getValue().s("created"), "is_sheild", st.shields.contains(me + ">" + e.getKey()) ? 1 : 0,
                        "unread_num", (int) st.primsgs.stream().filter(m -> m.i("from") == e.getKey() && m.i("to") == me && m.i("read") == 0).count());
            }).collect(Collectors.toList());
            Collections.reverse(l);
            return paged(l, r, "items");
        });
        on("POST /v3/api/v1/primsg_del/", r -> {
            Rec u = r.need();
            int t = r.i("target_user_id");
            for (Rec m : st.primsgs) if ((m.i("from") == u.i("id") && m.i("to") == t) || (m.i("to") == u.i("id") && m.i("from") == t)) m.put("hidden_" + u.i("id"), 1);
            return o();
        });
        on("POST /v3/api/v1/shield/", r -> {
            Rec u = r.need();
            if (st.user(r.i("target_user_id")) == null) throw new ApiError(404, "用户不存在");
            String k = u.i("id") + ">" + r.i("target_user_id");
            if (r.i("is_shield") == 1) st.shields.add(k); else st.shields.remove(k);
            return o();
        });
        on("GET /v3/api/v1/primsg_detail/", r -> {
            Rec u = r.need();
            int me = u.i("id"), t = r.i("target_user_id");
            List<Rec> l = st.primsgs.stream().filter(m -> ((m.i("from") == me && m.i("to") == t) || (m.i("from") == t && m.i("to") == me)) && !m.containsKey("hidden_" + me)
                    && (r.i("primsg_id") == 0 || m.i("id") < r.i("primsg_id"))).collect(Collectors.toList());
            l.stream().filter(m -> m.i("to") == me).forEach(m -> m.put("read", 1));
            Collections.reverse(l); // newest first: PrivateTalkContentAdapter shows the list reversed, older pages come by primsg_id
            List<Rec> out = l.stream().map(m -> {
                Rec from = st.userMini(m.i("from"));
                return o("id", m.i("id"), "user_id", m.i("from"), "nickname", from.s("nickname"), "avatar", from.s("avatar"), "account_type", from.i("account_type"),
                        "content", m.s("content"), "created", m.s("created"), "day", m.s("created").substring(0, 10));
            }).collect(Collectors.toList());
            return o("items", out, "total", out.size(), "is_shield", st.shields.contains(me + ">" + t) ? 1 : 0);
        });
        on("POST /v3/api/v1/primsg_detail/", r -> {
            Rec u = r.need();
            int t = r.i("target_user_id");
            if (st.user(t) == null) throw new ApiError(404, "用户不存在");
            if (r.s("content").isBlank()) throw err("内容不能为空");
            if (st.shields.contains(t + ">" + u.i("id"))) throw new ApiError(13, "对方已屏蔽你的私信");
            Rec m = o("id", st.newId(), "from", u.i("id"), "to", t, "content", r.s("content"), "created", Store.now(), "read", 0);
            st.primsgs.add(m);
            return o("primsg_id", m.i("id"));
        });
    }

    // ================================================================== SETTINGS, FEEDBACK, VERSION

    private void settings() {
        on("POST /v3/api/v1/upload/avatar/", r -> {
            Rec u = r.need();
            if (r.s("avatar_binary").isEmpty()) throw err("请选择头像");
            u.put("avatar", "/img/upload/avatar" + u.i("id") + "-" + st.newId() + ".png");
            return o();
        });
        on("POST /v3/api/v1/change/profile/", r -> {
            Rec u = r.need();
            if (r.has("nickname")) {
                String n = r.s("nickname");
                if (n.length() > 20) throw err("昵称不能超过20个字");
                if (st.userBy(x -> x != u && x.s("nickname").equals(n)) != null) throw new ApiError(14, "昵称已被占用");
                u.put("nickname", n);
            }
            if (r.i("is_change_desc") == 1 || r.has("desc")) u.put("desc", r.s("desc"));
            return o();
        });
        on("GET /v3/api/h5/push/", r -> o("item", push(r.need())));
        on("PUT /v3/api/h5/push/", r -> {
            Rec p = push(r.need());
            for (String k : new String[]{"content", "activity", "reply_thumb", "pri_msg", "system"}) if (r.has(k)) p.put(k, r.i(k));
            return o("item", p);
        });
        on("GET /v3/api/v1/feedback/detail/", r -> {
            Rec f = feedback(r);
            f.put("unread", 0);
            return o("items", f.recs("msgs").stream().map(m -> {
                Rec who = m.i("staff") == 1 ? o("nickname", "一席客服", "avatar", "/img/u1.png") : st.userMini(f.i("user"));
                return o("content", m.s("content"), "created", m.s("created"), "img_list", m.l("imgs"), "nickname", who.s("nickname"), "avatar_url", who.s("avatar"),
                        "is_staff", m.i("staff"), "msg_type", m.i("msg_type"));
            }).collect(Collectors.toList()), "id", f.i("id"));
        });
        on("POST /v3/api/v1/feedback/detail/", r -> {
            Rec f = feedback(r);
            if (r.s("content").isBlank() && r.s("imgs").isBlank()) throw err("内容不能为空");
            f.l("msgs").add(o("content", r.s("content"), "imgs", imgs(r.s("imgs")), "created", Store.now(), "staff", 0, "msg_type", r.i("msg_type")));
            f.put("updated", Store.now());
            return o();
        });
        on("GET /v3/api/v1/feedback/list/", r -> {
            Rec u = r.need();
            List<Rec> l = st.feedbacks.stream().filter(f -> f.i("user") == u.i("id")).map(f -> {
                Rec first = f.recs("msgs").get(0);
                boolean replied = f.recs("msgs").stream().anyMatch(m -> m.i("staff") == 1);
                return o("id", f.i("id"), "content", first.s("content"), "created", f.s("created"), "updated", f.s("updated"), "is_read", f.i("unread") == 1 ? 0 : 1, "is_reply", replied ? 1 : 0,
                        "reply_count", f.recs("msgs").size() - 1, "img_list", first.l("imgs"), "status", f.recs("msgs").stream().anyMatch(m -> m.i("staff") == 1) ? 1 : 0);
            }).collect(Collectors.toList());
            Collections.reverse(l);
            return o("items", l, "total", l.size());
        });
        on("POST /v3/api/v1/feedback/list/", r -> {
            Rec u = r.need();
            if (r.s("content").isBlank()) throw err("请填写反馈内容");
            int id = st.newId();
            List<Object> msgs = new ArrayList<>();
            msgs.add(o("content", r.s("content"), "imgs", imgs(r.s("imgs")), "created", Store.now(), "staff", 0));
            msgs.add(o("content", "感谢反馈，我们已收到，会尽快处理。", "imgs", list(), "created", Store.now(), "staff", 1)); // automatic receipt
            st.feedbacks.add(o("id", id, "user", u.i("id"), "email", r.s("email"), "created", Store.now(), "updated", Store.now(), "msgs", msgs, "unread", 1));
            return o();
        });
        on("GET /v3/api/h5/app_version_download/", r -> {
            Rec v = st.data.r("app_version").copy();
            v.put("content", Arrays.asList(v.s("content").split("\n"))); // the app lists the notes line by line
            // HomeNewFg/VersionsInfoAc.api_checkVersion show version_code as "版本号：v..." and compare it with
            // U.appversion (C.hasNewUpgradeApk): the release's dotted version, offered when newer than the one sent
            v.put("version_code", v.s("version"));
            String sent = Optional.ofNullable(r.headers.getFirst("version")).orElse("");
            v.put("update", !sent.isEmpty() && dotted(v.s("version")).compareTo(dotted(sent)) > 0 ? 1 : 0);
            return v;
        });
    }

    /** A dotted version ("5.6.0", "1.0") as comparable text, each part padded as C.hasNewUpgradeApk does. */
    private static String dotted(String version) {
        String[] parts = version.trim().split("\\.");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            int n = 0;
            try { if (i < parts.length) n = Integer.parseInt(parts[i].trim()); } catch (NumberFormatException e) { n = 0; }
            out.append(String.format("%03d", n));
        }
        return out.toString();
    }

    private List<String> imgs(String raw) {
        List<String> out = new ArrayList<>();
        if (raw.isBlank()) return out;
        if (raw.trim().startsWith("[")) {
            Object j = Store.Json.read(raw);
            if (j instanceof List) for (Object x : (List<?>) j) out.add(String.valueOf(x).startsWith("http") ? String.valueOf(x) : "/img/upload/fb" + st.newId() + ".png");
            return out;
        }
        for (String s : raw.split(",")) if (!s.isBlank()) out.add(s.startsWith("http") ? s : "/img/upload/fb" + st.newId() + ".png");
        return out;
    }

    private Rec feedback(Req r) {
        Rec u = r.need();
        return st.feedbacks.stream().filter(f -> f.i("id") == r.i("id") && f.i("user") == u.i("id")).findFirst().orElseThrow(() -> new ApiError(404, "反馈不存在"));
    }

    private Rec push(Rec u) {
        Object p = u.get("push");
        if (!(p instanceof Rec)) { p = o("content", 1, "activity", 1, "reply_thumb", 1, "pri_msg", 1, "system", 1); u.put("push", p); }
        return (Rec) p;
    }

    static LocalDate date(String s) { return LocalDate.parse(s.substring(0, 10)); }
}
