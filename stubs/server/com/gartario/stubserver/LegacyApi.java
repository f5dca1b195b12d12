// Stand-in for the app's backend, legacy IDefaultRetrofitService generation (Constants.HOST + api/h5|v1|v2/...):
// same data as the v3 answers, in the shapes of com.gartario.yixi.model.entity (inventory api.md §9.2).
package com.gartario.stubserver;

import com.gartario.stubserver.Store.ApiError;
import com.gartario.stubserver.Store.Rec;
import com.gartario.stubserver.StubServer.Req;

import java.util.*;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static com.gartario.stubserver.Store.blank;
import static com.gartario.stubserver.Store.err;
import static com.gartario.stubserver.Store.list;
import static com.gartario.stubserver.Store.o;
import static com.gartario.stubserver.Store.page;

final class LegacyApi {
    private final Store st;
    private final V3Api v3;
    private final List<Object[]> routes = new ArrayList<>(); // {method, Pattern, handler}

    LegacyApi(Store st) {
        this.st = st;
        this.v3 = new V3Api(st);
        auth(); content(); comments(); member(); orders(); events(); misc();
    }

    private void on(String method, String path, BiFunction<Req, Matcher, Object> f) {
        routes.add(new Object[]{method, Pattern.compile("/" + path.replace("{id}", "(\\d+)") + "/?"), f});
    }

    @SuppressWarnings("unchecked")
    Object handle(Req r) {
        for (Object[] rt : routes) {
            if (!rt[0].equals(r.method)) continue;
            Matcher m = ((Pattern) rt[1]).matcher(r.path);
            if (m.matches()) return ((BiFunction<Req, Matcher, Object>) rt[2]).apply(r, m);
        }
        throw new ApiError(404, "接口不存在: " + r.method + " " + r.path);
    }

    private static int id(Matcher m) { return Integer.parseInt(m.group(1)); }

    private static Rec baseList(List<?> all, Req r) {
        return o("items", page(all, r.i("page"), r.i("page_size")), "page", Math.max(1, r.i("page")), "page_size", r.i("page_size"), "total", all.size());
    }

    // ------------------------------------------------------------------ shapes

    private Rec userInfo(Rec u, String token) {
        Rec b = st.userBean(u);
        b.put("id", String.valueOf(u.i("id")));
        return o("token", token, "user", b);
    }

    private String tokenOf(Req r) {
        String a = Optional.ofNullable(r.headers.getFirst("Authorization")).orElse("").trim();
        return a.regionMatches(true, 0, "JWT ", 0, 4) ? a.substring(4).trim() : a;
    }

    private List<Rec> videos(String prefix, boolean ok) { return st.videoUrls(prefix, ok); }

    private Rec speechContent(Rec t, Rec u) {
        int vt = t.i("type");
        boolean ok = st.canPlay(u, vt, t);
        Rec c = st.card(t, u);
        return c.with("video_url", videos("v" + t.i("id"), ok), "video", videos("v" + t.i("id"), ok), "audio_url", st.audioUrl("v" + t.i("id"), ok),
                "audio_duration", seconds(t.s("duration")), "draft", ok ? "/pages/draft/" + t.i("id") + ".html" : "", "episode", String.valueOf(t.i("episode")),
                "episode_title", t.s("title"), "is_check", ok ? 1 : 0, "comment_count", commentCount(vt, t.i("id")));
    }

    /** A home section: its newest four cards (NewHomeMultiAdapter shows 1 to 4) and the count of all. */
    private Rec homeBase(List<Rec> cards) {
        return o("items", cards.stream().sorted(Comparator.comparing((Rec c) -> c.s("created")).reversed()).limit(4).map(c -> o("id", c.i("id"), "title", c.s("title"), "video_cover", c.s("video_cover"), "created", c.s("created"),
                "speaker_name", c.s("speaker_name"))).collect(Collectors.toList()), "total", cards.size(), "itemType", 0);
    }

    /** CommentBean / CommentRepBean shape. */
    private Rec commentBean(Rec c, Rec viewer) {
        Rec u = st.userMini(c.i("user"));
        Rec to = c.i("reply_to") > 0 && c.i("reply_to") != c.i("root") ? st.comment(c.i("reply_to")) : null;
        String toNick = to == null ? "" : st.userMini(to.i("user")).s("nickname");
        int perm = canPin(viewer, c) ? 1 : 0;
        return o("id", String.valueOf(c.i("id")), "content", c.s("content"), "created", c.s("created"), "like_count", st.thumbs(c).size(),
                "is_thumb", viewer != null && st.thumbs(c).contains(viewer.i("id")) ? 1 : 0, "reply_comment_count", st.replies(c).size(),
                "is_top", c.i("is_top") == 1, "permission_top", perm, "to_nickname", toNick,
                "user", o("id", String.valueOf(u.i("id")), "nickname", u.s("nickname"), "avater", u.s("avatar"), "identity", u.i("identity"), "to_nickname", toNick, "to_identity", 1),
                "reply_comments", st.replies(c).stream().map(x -> {
                    Rec xu = st.userMini(x.i("user"));
                    Rec xt = x.i("reply_to") > 0 && x.i("reply_to") != x.i("root") ? st.comment(x.i("reply_to")) : null;
                    return o("id", String.valueOf(x.i("id")), "content", x.s("content"), "avater", xu.s("avatar"), "nickname", xu.s("nickname"),
                            "is_thumb", viewer != null && st.thumbs(x).contains(viewer.i("id")) ? 1 : 0, "to_nickname", xt == null ? "" : st.userMini(xt.i("user")).s("nickname"),
                            "identity", xu.i("identity"), "to_identity", 1, "permission_top", perm);
                }).collect(Collectors.toList()));
    }

    private boolean canPin(Rec viewer, Rec c) {
        if (viewer == null) return false;
        if (viewer.i("identity") == 2) return true;
        Rec it = st.item(c.i("video_type") == 2 ? 12 : c.i("video_type"), c.i("video_id"));
        Rec sp = it == null || !it.containsKey("speaker") ? null : st.speakers.get(it.i("speaker"));
        return sp != null && sp.i("user_id") == viewer.i("id");
    }

    private Rec reply(Rec c, Rec viewer) {
        Rec bean = commentBean(c, viewer);
        String toNick = bean.r("user").s("to_nickname");
        bean.r("user").put("to_nickname", toNick.isEmpty() ? list() : list(toNick)); // CommentUserRepBean: a list
        return o("reply_obj", bean);
    }

    private Rec addComment(Req r, int type, String key) {
        Rec u = r.need();
        int vid = r.i(key);
        if (st.item(type == 2 ? 12 : type, vid) == null) throw new ApiError(404, "内容不存在");
        if (r.s("content").isBlank()) throw err("内容不能为空");
        return reply(st.newComment(u.i("id"), type, vid, r.s("content"), 0), u);
    }

    /** The comments the detail counts: those its list shows (api/h5/comments), replies inside them (DetailPresenter reads the list's total). */
    private int commentCount(int type, int id) {
        return st.topComments(c -> c.i("square") == 0 && c.i("video_type") == Store.normType(type) && c.i("video_id") == id).size();
    }

    private Object toggleCollect(Req r, int type, String key) {
        Rec u = r.need();
        int vid = r.i(key);
        if (st.item(type == 2 ? 12 : type, vid) == null) throw new ApiError(404, "内容不存在");
        boolean had = st.collects.removeIf(c -> c.i("user") == u.i("id") && c.i("kind") == 1 && c.i("video_type") == type && c.i("video_id") == vid);
        if (!had) st.collects.add(o("user", u.i("id"), "kind", 1, "video_type", type, "video_id", vid, "created", Store.now() + String.format(".%06d", st.newId())));
        return o("is_collect", had ? 0 : 1);
    }

    private Rec wanxiangItem(Rec w, Rec u) {
        Rec c = st.wanxiangCard(w, u);
        c.put("wanxiangType", 0); // 0 open for study, 1 expected (MemberPagerAdapter opens only 0)
        return c;
    }

    // ------------------------------------------------------------------ routes

    private void auth() {
        on("GET", "api/v1/bind/info", (r, m) -> {
            Rec u = r.need();
            return o("info", o("is_weibo", blank(u.s("weibo_uid")) ? 0 : 1, "is_qq", blank(u.s("qq_uid")) && blank(u.s("qq_openid")) ? 0 : 1,
                    "is_weixin", blank(u.s("wx_unionid")) && blank(u.s("wx_openid")) ? 0 : 1, "is_mobile", blank(u.s("mobile")) ? 0 : 1,
                    "mobile", u.s("mobile"), "nation_code", u.s("nation_code")));
        });
        on("GET", "api/h5/nations", (r, m) -> o("items", st.data.l("nations")));
        on("POST", "api/v1/send/vcode", (r, m) -> {
            if (!r.s("mobile").matches("\\d{5,15}")) throw err("手机号格式不正确");
            st.sendCode(r.s("mobile"));
            return o();
        });
        on("POST", "api/v1/login", (r, m) -> {
            String mob = r.s("user_name");
            st.checkCode(mob, r.s("v_code"));
            Rec u = st.userBy(x -> x.s("mobile").equals(mob));
            if (r.user != null && blank(r.user.s("mobile")) == false && u == null && !r.user.s("mobile").equals(mob)) { // change phone while signed in
                r.user.put("mobile", mob);
                return userInfo(r.user, tokenOf(r));
            }
            if (u == null) {
                u = st.newUser("一席用户" + mob.substring(Math.max(0, mob.length() - 4)));
                u.with("mobile", mob, "nation_code", blank(r.s("nation_code")) ? "86" : r.s("nation_code"));
            }
            return userInfo(u, st.login(u));
        });
        on("POST", "api/v1/other/signup/v1", (r, m) -> {
            String[] keys = {"wx_unionid", "wx_openid", "weibo_uid", "qq_uid", "qq_openid"};
            List<String> given = Arrays.stream(keys).filter(r::has).collect(Collectors.toList());
            if (given.isEmpty()) throw err("第三方授权信息缺失");
            Rec u = st.userBy(x -> given.stream().anyMatch(k -> x.s(k).equals(r.s(k))));
            if (u == null) {
                u = st.newUser(r.s("nickname"));
                for (String k : given) u.put(k, r.s(k));
                if (r.has("avatar")) u.put("avatar", r.s("avatar"));
            }
            return userInfo(u, st.login(u));
        });
        on("POST", "api/v1/bind/mobile", (r, m) -> {
            Rec me = r.has("token") ? st.userByToken(r.s("token")) : r.user;
            if (me == null) throw new ApiError(401, "请先登录");
            String mob = r.s("mobile");
            st.checkCode(mob, r.s("v_code"));
            Rec owner = st.userBy(x -> x != me && x.s("mobile").equals(mob));
            if (owner == null) {
                me.put("mobile", mob);
                return userInfo(me, st.login(me));
            }
            for (String k : new String[]{"wx_unionid", "wx_openid", "weibo_uid", "qq_uid", "qq_openid"}) if (!blank(me.s(k))) { owner.put(k, me.s(k)); me.remove(k); }
            me.put("deleted", 1);
            return userInfo(owner, st.login(owner));
        });
        on("PUT", "api/v1/change/profile", (r, m) -> {
            Rec u = r.need();
            if (r.has("nickname")) u.put("nickname", r.s("nickname"));
            if (r.has("avatar")) u.put("avatar", r.s("avatar"));
            return userInfo(u, tokenOf(r));
        });
        on("POST", "api/v1/upload/avatar", (r, m) -> {
            Rec u = r.need();
            if (r.s("avatar_binary").isEmpty()) throw err("请选择头像");
            u.put("avatar", "/img/upload/avatar" + u.i("id") + "-" + st.newId() + ".png");
            return userInfo(u, tokenOf(r));
        });
    }

    private void content() {
        on("GET", "api/h5/zhiyas", (r, m) -> baseList(st.zhiyas.values().stream().map(z -> st.zhiyaCard(z, r.user)).collect(Collectors.toList()), r));
        on("GET", "api/h5/synthesis", (r, m) -> {
            List<Rec> shang = st.talks.values().stream().sorted(Comparator.comparing((Rec t) -> t.s("created")).reversed()).limit(4).map(t -> st.card(t, r.user)
                    .with("type", 1, "created_time", t.s("created"), "activity_type", 0, "activity_address", "", "activity_city", "", "screening_infos", list())).collect(Collectors.toList());
            for (Rec e : st.events.values()) shang.add(o("id", e.i("id"), "type", 2, "title", e.s("title"), "titlelanguage", "", "created", e.s("date"), "created_time", e.s("date"),
                    "video_cover", "/img/e" + e.i("id") + ".png", "speaker_name", "", "speaker_intro", "", "activity_type", 1, "activity_address", e.s("address"),
                    "activity_city", e.s("city"), "screening_infos", list(o("name", e.s("title"), "begin_date", e.s("date"), "begin_time", "19:00", "end_date", e.s("date"), "end_time", "22:00"))));
            return o("speech", homeBase(st.talksOf(0, 10).stream().map(t -> st.card(t, r.user)).collect(Collectors.toList())),
                    "zhiya", homeBase(st.zhiyas.values().stream().map(z -> st.zhiyaCard(z, r.user)).collect(Collectors.toList())),
                    "record", homeBase(st.talksOf(4).stream().map(t -> st.card(t, r.user)).collect(Collectors.toList())),
                    "wanxiang", homeBase(st.wanxiangs.values().stream().map(w -> st.wanxiangCard(w, r.user)).collect(Collectors.toList())),
                    "shangxin", shang);
        });
        on("GET", "api/h5/synthesis/record", (r, m) -> searchList(st.talksOf(4), r));
        on("GET", "api/h5/synthesis/speech", (r, m) -> searchList(st.talksOf(0, 10), r));
        on("GET", "api/h5/synthesis/zhiya", (r, m) -> {
            List<Rec> l = st.zhiyas.values().stream().map(z -> st.zhiyaCard(z, r.user)).collect(Collectors.toList());
            return o("items", page(l, r.i("page"), r.i("page_size")), "total", l.size());
        });
        on("GET", "api/h5/speeches", (r, m) -> baseList(st.talksOf(0, 10).stream().sorted(Comparator.comparing((Rec t) -> t.s("created")).reversed())
                .map(t -> st.card(t, r.user).with("id", String.valueOf(t.i("id")))).collect(Collectors.toList()), r));
        on("GET", "api/h5/albums", (r, m) -> baseList(st.albums.values().stream().map(a -> st.albumCard(a, r.user).with("recommendspeechs_count", a.ints("talks").size()))
                .collect(Collectors.toList()), r));
        on("GET", "api/h5/records", (r, m) -> baseList(st.talksOf(4).stream().map(t -> st.card(t, r.user)).collect(Collectors.toList()), r));
        on("GET", "api/h5/tags", (r, m) -> o("items", st.data.recs("categories").stream().map(c -> o("id", String.valueOf(c.i("id")), "title", c.s("title"), "img", c.s("icon"))).collect(Collectors.toList())));
        on("GET", "api/h5/search", (r, m) -> {
            String kw = r.has("keyword") ? r.s("keyword") : "";
            Rec cat = st.data.recs("categories").stream().filter(c -> c.s("title").equals(r.s("tag"))).findFirst().orElse(null);
            List<Rec> l = st.talks.values().stream().filter(t -> (kw.isEmpty() || (t.s("title") + t.s("intro") + st.speaker(t.i("speaker")).s("name")).toLowerCase().contains(kw.toLowerCase()))
                    && (cat == null || t.ints("cats").contains(cat.i("id")))).map(t -> st.card(t, r.user)).collect(Collectors.toList());
            return o("items", page(l, r.i("page"), r.i("page_size")), "total", l.size());
        });
        on("GET", "api/h5/wanxiang/chapter/add/fever/{id}", (r, m) -> { st.playCounts.merge(id(m), 1, Integer::sum); return o(); });
        on("GET", "api/h5/wanxiang/chapter/{id}", (r, m) -> {
            Rec ch = st.chapters.get(id(m));
            if (ch == null) throw new ApiError(404, "内容不存在");
            Rec w = st.wanxiangs.get(ch.i("wanxiang"));
            boolean ok = st.canPlay(r.user, 7, ch);
            Rec sp = st.speakerObj(w.i("speaker"), r.user);
            return o("wanxiang_speaker", o("speaker", sp,
                    "other_videos", w.recs("chapters").stream().filter(c -> c.i("id") != ch.i("id")).map(c -> o("id", c.i("id"), "episode", c.i("episode"), "title", c.s("title"),
                            "video_cover", "/img/w" + c.i("id") + ".png")).collect(Collectors.toList()),
                    "recommend_wanxiang_lists", st.wanxiangs.values().stream().filter(x -> x != w).map(x -> o("id", x.i("id"), "name", x.s("name"), "video_cover", "/img/w" + x.i("id") + ".png",
                            "play_count", 0, "speaker", st.speakerObj(x.i("speaker"), r.user))).collect(Collectors.toList()),
                    "wanxiang_chapter", o("id", ch.i("id"), "title", ch.s("title"), "titlelanguage", "", "episode", ch.i("episode"), "video_play", ok ? 1 : 0,
                            "is_collect", st.isCollected(r.user, 1, 7, ch.i("id")) ? 1 : 0, "cover", "/img/w" + ch.i("id") + ".png", "created", w.s("created"),
                            "play_count", st.plays(ch.i("id"), 0), "audio_url", st.audioUrl("w" + ch.i("id"), ok), "audio_duration", seconds(ch.s("duration")),
                            "video_duration", ch.s("duration"), "comment_size", commentCount(7, ch.i("id")), "draft", ok ? "/pages/draft/" + ch.i("id") + ".html" : "",
                            "video_distinct", videos("w" + ch.i("id"), ok))));
        });
        on("GET", "api/h5/speech/{id}", (r, m) -> {
            Rec t = talk(id(m), 0, 10);
            return o("comment_count", commentCount(t.i("type"), t.i("id")), "speech", speechContent(t, r.user), "recommend_speeches", recommend(t, r.user));
        });
        on("GET", "api/h5/album/{id}", (r, m) -> {
            Rec a = st.albums.get(id(m));
            if (a == null) throw new ApiError(404, "专辑不存在");
            List<Rec> l = a.ints("talks").stream().map(st.talks::get).filter(Objects::nonNull).map(t -> st.card(t, r.user)).collect(Collectors.toList());
            Rec out = baseList(l, r);
            Rec first = st.talks.get(a.ints("talks").get(0));
            out.with("comment_count", 0, "speech", speechContent(first, r.user), "recommend_speeches", recommend(first, r.user), "title", a.s("title"));
            return out;
        });
        on("GET", "api/h5/zhiya/{id}", (r, m) -> {
            int zid = id(m);
            Rec ep = st.talks.get(zid);
            int series = ep != null && ep.i("zhiya") > 0 ? ep.i("zhiya") : zid;
            if (!st.zhiyas.containsKey(series)) throw new ApiError(404, "内容不存在");
            return o("items", st.talks.values().stream().filter(t -> t.i("zhiya") == series).map(t -> speechContent(t, r.user)).collect(Collectors.toList()),
                    "recommend_zhiya_lists", st.talksOf(0).stream().limit(3).map(t -> st.card(t, r.user)).collect(Collectors.toList()));
        });
        on("GET", "api/h5/record/{id}", (r, m) -> {
            Rec t = talk(id(m), 4);
            return o("record", speechContent(t, r.user), "recommend_lists", recommend(t, r.user));
        });
        on("PUT", "api/v1/record/play/add", (r, m) -> played(talk(r.i("record_id"), 4)));
        on("GET", "api/v2/speech/addplay/{id}", (r, m) -> played(talk(id(m), 0, 10)));
        on("PUT", "api/v1/zhiya/play/add", (r, m) -> played(talk(r.i("zhiya_video_id"), 2)));
        on("POST", "api/v1/speech/collection/change", (r, m) -> toggleCollect(r, 0, "speech_id"));
        on("POST", "api/v1/wanxiang/collection/change", (r, m) -> toggleCollect(r, 7, "wanxiang_video_id"));
        on("POST", "api/v1/zhiya/collection/change", (r, m) -> toggleCollect(r, 2, "zhiya_video_id"));
        on("POST", "api/v1/record/collection/change", (r, m) -> toggleCollect(r, 4, "record_id"));
        on("GET", "api/h5/collections/all", (r, m) -> {
            Rec u = r.need();
            List<Rec> l = st.collects.stream().filter(c -> c.i("user") == u.i("id") && c.i("kind") == 1 && c.i("video_type") != 5)
                    .sorted(Comparator.comparing((Rec c) -> c.s("created")).reversed()).map(c -> {
                        int vt = c.i("video_type"), vid = c.i("video_id");
                        Rec it = st.item(vt == 2 ? 12 : vt, vid);
                        if (it == null) return null;
                        int sp = vt == 7 ? st.wanxiangs.get(it.i("wanxiang")).i("speaker") : it.i("speaker");
                        String s = String.valueOf(vid);
                        return o("collection_type", vt, "speech_id", vt == 0 || vt == 10 ? s : "", "record_id", vt == 4 ? s : "", "zhiya_id", vt == 2 ? String.valueOf(it.i("zhiya")) : "",
                                "zhiya_video_id", vt == 2 ? s : "", "quarter_id", "", "wanxiang_chapter_id", vt == 7 ? s : "", "title", it.s("title"),
                                "cover", vt == 7 ? "/img/w" + vid + ".png" : st.cover(vt, vid), "play_count", st.plays(vid, it.i("play_count")),
                                "speaker_name", st.speaker(sp).s("name"), "speaker_intro", st.speaker(sp).s("intro"));
                    }).filter(Objects::nonNull).collect(Collectors.toList());
            return baseList(l, r);
        });
    }

    private Rec talk(int id, int... types) {
        Rec t = st.talks.get(id);
        if (t == null || Arrays.stream(types).noneMatch(x -> x == t.i("type"))) throw new ApiError(404, "内容不存在");
        return t;
    }

    private Object played(Rec t) { st.playCounts.merge(t.i("id"), 1, Integer::sum); return o(); }

    private List<Rec> recommend(Rec t, Rec u) {
        return st.talksOf(0, 10).stream().filter(x -> x.i("id") != t.i("id")).limit(3).map(x -> st.card(x, u)).collect(Collectors.toList());
    }

    private Rec searchList(List<Rec> talks, Req r) {
        List<Rec> l = talks.stream().sorted(r.i("order") == 2 ? Comparator.comparingInt((Rec t) -> -st.plays(t.i("id"), t.i("play_count")))
                : Comparator.comparing((Rec t) -> t.s("created")).reversed()).map(t -> st.card(t, r.user)).collect(Collectors.toList());
        return o("items", page(l, r.i("page"), r.i("page_size")), "total", l.size());
    }

    private void comments() {
        on("POST", "api/v1/comment/reply", (r, m) -> {
            Rec u = r.need();
            Rec target = st.mustComment(r.i("comment_id"));
            if (r.s("content").isBlank()) throw err("内容不能为空");
            return reply(st.newComment(u.i("id"), target.i("video_type"), target.i("video_id"), r.s("content"), target.i("id")), u);
        });
        on("PUT", "api/v1/record/comment/add", (r, m) -> addComment(r, 4, "record_id"));
        on("PUT", "api/v1/speech/comment/add", (r, m) -> addComment(r, 0, "speech_id"));
        on("PUT", "api/v1/wanxiang/comment/add", (r, m) -> addComment(r, 7, "wanxiang_video_id"));
        on("PUT", "api/v1/zhiya/comment/add", (r, m) -> addComment(r, 2, "zhiya_video_id"));
        on("POST", "api/v1/comment/thumb", (r, m) -> {
            Rec u = r.need();
            Rec c = st.mustComment(r.i("comment_id"));
            if (!st.thumbs(c).remove(u.i("id"))) st.thumbs(c).add(u.i("id"));
            return o("like_count", st.thumbs(c).size(), "is_thumb", st.thumbs(c).contains(u.i("id")) ? 1 : 0);
        });
        on("POST", "api/v1/comment/delete", (r, m) -> {
            Rec u = r.need();
            Rec c = st.mustComment(r.i("comment_id"));
            if (c.i("user") != u.i("id")) throw new ApiError(403, "只能删除自己的评论");
            c.put("del", 1);
            return o();
        });
        on("GET", "api/v1/comment/top", (r, m) -> {
            Rec u = r.need();
            Rec c = st.mustComment(r.i("comment_id"));
            if (!canPin(u, c)) throw new ApiError(403, "没有置顶权限");
            c.put("is_top", c.i("is_top") == 1 ? 0 : 1);
            return o("is_top", c.i("is_top"));
        });
        on("GET", "api/h5/my/comments", (r, m) -> {
            Rec u = r.need();
            List<Rec> l = st.comments.stream().filter(c -> c.i("user") == u.i("id") && c.i("del") == 0).sorted(Comparator.comparing((Rec c) -> c.s("created")).reversed())
                    .map(c -> { Rec it = st.item(c.i("video_type"), c.i("video_id")), sp = st.speaker(it == null ? 0 : it.i("speaker")); // a post of the square has no item
                        String cover = st.cover(c.i("video_type"), c.i("video_id"));
                        return o("comment_id", String.valueOf(c.i("id")), "id", c.i("id"), "content", c.s("content"), "created", c.s("created"),
                            "is_thumb", st.thumbs(c).contains(u.i("id")) ? 1 : 0, "like_count", st.thumbs(c).size(), "user", commentBean(c, u).get("user"),
                            "speech", o("id", c.i("video_id"), "video_type", c.i("video_type"), "title", st.itemTitle(c.i("video_type"), c.i("video_id")),
                                    "video_cover", cover, "cover", cover,
                                    "speaker_name", sp.s("name"), "speaker_intro", sp.s("intro"))); }).collect(Collectors.toList());
            return baseList(l, r);
        });
        on("GET", "api/h5/comments", (r, m) -> {
            int type, vid;
            if (r.has("speech_id")) { type = 0; vid = r.i("speech_id"); }
            else if (r.has("zhiyavideo_id")) { type = 2; vid = r.i("zhiyavideo_id"); }
            else if (r.has("record_id")) { type = 4; vid = r.i("record_id"); }
            else if (r.has("wanxiangvideo_id")) { type = 7; vid = r.i("wanxiangvideo_id"); }
            else throw err("缺少内容ID");
            final int ft = type, fv = vid;
            List<Rec> l = st.topComments(c -> c.i("square") == 0 && c.i("video_type") == ft && c.i("video_id") == fv).stream()
                    .sorted(Comparator.comparing((Rec c) -> c.s("created")).reversed()).sorted(Comparator.comparingInt((Rec c) -> -c.i("is_top")))
                    .map(c -> commentBean(c, r.user)).collect(Collectors.toList());
            return baseList(l, r);
        });
        on("GET", "api/h5/comment/all", (r, m) -> {
            Rec c = st.mustComment(r.i("comment_id"));
            List<Rec> reps = st.replies(c).stream().map(x -> commentBean(x, r.user)).collect(Collectors.toList());
            return o("base_comment", commentBean(c, r.user), "reply_info", o("reply_comment_count", reps.size(), "total", reps.size(), "page", Math.max(1, r.i("page")),
                    "reply_comments", page(reps, r.i("page"), r.i("page_size"))));
        });
    }

    private void member() {
        on("GET", "api/h5/member/info", (r, m) -> {
            Rec u = r.need();
            return o("status", st.isMember(u) ? 1 : 0, "end_time", u.s("end_time"), "buy_type", u.i("buy_type"));
        });
        on("GET", "api/h5/member/imgs", (r, m) -> o("imgs", o("back_img", "/img/card_back.png", "front_img", "/img/card_front.png", "join_front_img", "/img/card_join.png")));
        on("GET", "api/h5/wanxiang/setup", (r, m) -> {
            Rec w = st.wanxiangs.get(r.i("wanxiang_id"));
            Rec plan = st.data.recs("member_plans").stream().filter(p -> p.i("buy_type") == 4).findFirst().orElse(o());
            Rec member = o("is_show", 1, "title", plan.s("name"), "price", String.valueOf(plan.i("price")), "intro", "观看全部会员节目", "comprehensive_price", String.valueOf(plan.i("price")),
                    "comprehensive_discount_price", String.valueOf(plan.i("price")));
            Rec course = w == null ? o("is_show", 0) : o("is_show", 1, "title", w.s("name"), "price", String.valueOf(w.i("price")), "intro", w.s("intro"),
                    "comprehensive_price", String.valueOf(w.i("original_price")), "comprehensive_discount_price", String.valueOf(w.i("price")));
            return o("member", member, "course", course, "course_new", course);
        });
        on("GET", "api/h5/wanxiang/basic", (r, m) -> {
            Rec w = st.wanxiangs.values().iterator().next();
            Rec plan = st.data.recs("member_plans").stream().filter(p -> p.i("buy_type") == 4).findFirst().orElse(o());
            return o("wanxiang_basic", o("title", "万象", "description", "一席的系列课程", "buying_tips", "虚拟商品一经购买不支持退款", "member_price", plan.i("price"),
                    "video_url", videos("w" + w.i("id") + "-trailer", true), "video_duration", "01:00", "video_cover", "/img/w" + w.i("id") + ".png", "wanxiang_intro", w.s("intro")));
        });
        on("GET", "api/h5/wanxiang/quarters", (r, m) -> o("wanxiang_quarters", st.wanxiangs.values().stream().map(w -> o("id", String.valueOf(w.i("id")), "cover", "/img/w" + w.i("id") + ".png",
                "cover_title", w.s("name"), "cover_intro", w.s("intro"), "periods_title", w.s("created").substring(0, 7), "quarter_intro", w.s("intro"), "pay_type", 2)).collect(Collectors.toList())));
        on("GET", "api/h5/wanxiang/speak/{id}", (r, m) -> {
            Rec w = st.wanxiangs.get(id(m));
            if (w == null) throw new ApiError(404, "课程不存在");
            boolean bought = st.boughtCourse(r.user, w.i("id"));
            boolean watch = bought || (w.i("member_free") == 1 && st.isMember(r.user)); // show_pay: 0 nothing to buy, 2 获取课程 (single or member)
            List<Rec> vids = w.recs("chapters").stream().map(c -> o("id", String.valueOf(c.i("id")), "episode", c.i("episode"), "title", c.s("title"), "titlelanguage", "",
                    "video_cover", "/img/w" + c.i("id") + ".png", "wanxiangType", 0)).collect(Collectors.toList());
            return o("wanxiang_speaker", o("speaker", st.speakerObj(w.i("speaker"), r.user), "wanxiang_videos", vids, "expect_wanxiang_videos", list(),
                    "wanxiang_quarter", o("price", w.i("price")),
                    "wanxiang", o("name", w.s("name"), "cover", "/img/w" + w.i("id") + ".png", "video", "/media/w" + w.i("id") + "-trailer.mp4", "course_intro", w.s("intro"),
                            "course_info", w.s("intro"), "other_course_info", "", "pay_type", 2, "pay_status", bought ? 1 : 0, "is_single_buy", 1, "show_pay", watch ? 0 : 2)));
        });
        on("GET", "api/h5/wanxiangs", (r, m) -> o("wanxiangs", st.wanxiangs.values().stream().map(w -> wanxiangItem(w, r.user)).collect(Collectors.toList()), "expect_wanxiangs", list()));
    }

    private Rec legacyOrder(Rec x) {
        Rec u = st.user(x.i("user"));
        Rec a = u == null ? o() : st.address(u);
        return o("order_id", x.i("id"), "id", x.i("id"), "status", x.i("status"), "title", x.s("title"), "created", x.s("created"), "order_num", x.s("order_num"),
                "name", a.s("name"), "mobile", u == null ? "" : u.s("mobile"), // a ticket order's address is the venue (OrderDetailPresenter shows it as 演出地点)
                "address", x.i("activity_id") != 0 ? st.events.get(x.i("activity_id")).s("address") : a.s("province") + a.s("city") + a.s("district") + a.s("address"),
                "begin_time", x.i("status") == 1 ? x.s("pay_time") : "", "end_time", u == null ? "" : u.s("end_time"), "real_fee", x.i("price"),
                "order_type", legacyKind(x.i("buy_type")), "order_present_type", x.i("order_type"), "wanxiang_id", x.i("wanxiang_id"), "change_mobile", "", "change_code", "",
                "express", o("delivery", "", "express_num", ""), "contents", list(o("title", x.s("title"), "extension", list())), "cover", x.s("cover"),
                "ticket_num", x.i("ticket_num"), "check_code", x.i("status") == 1 ? x.s("check_code") : "",
                "activity_title", x.s("title"), "screenings", x.i("activity_id") == 0 ? list() : lines(x).stream().map(l -> o("name", l.s("name"), "number", l.i("number"),
                        "start_time", st.events.get(x.i("activity_id")).s("date") + " 19:00", "end_time", st.events.get(x.i("activity_id")).s("date") + " 22:00")).collect(Collectors.toList()),
                "erweima", o("code", x.i("status") == 1 ? x.s("check_code") : "", "url", x.i("status") == 1 ? "/img/qr" + x.s("check_code") + ".png" : ""));
    }

    /**
     * The credentials are built from fixed strings and the order number, and no payment provider
     * is contacted, unlike a real WeChat Pay backend, which must obtain a prepay id and sign the
     * fields with the merchant key.
     */
    private Rec charge(Rec ord, String channel) {
        String stamp = String.valueOf(System.currentTimeMillis() / 1000), alipay = "out_trade_no=" + ord.s("order_num") + "&total_amount=" + ord.i("price");
        // PayPresenter (655-680), MemberBuyPresenter and MemberCourseBuyPresenter read the charge flat: the PayReq fields, and
        // the Alipay order string under return_url.
        return o("charge", o("id", "ch_" + ord.s("order_num"), "channel", channel, "order_no", ord.s("order_num"), "amount", ord.i("price") * 100,
                        "appid", "wx-stub-app", "partnerid", "stub-partner", "prepayid", "prepay-" + ord.s("order_num"), "package", "Sign=WXPay",
                        "noncestr", Integer.toHexString(ord.s("order_num").hashCode()), "timestamp", stamp, "sign", "stub-sign", "return_url", alipay,
                        "credential", o("alipay", o("orderInfo", alipay), "wx", o("partnerId", "stub-partner", "prepayId", "prepay-" + ord.s("order_num"),
                                "packageValue", "Sign=WXPay", "nonceStr", "stub", "timeStamp", stamp, "sign", "stub-sign"))),
                "wanxiang_single_order", o("id", ord.i("id"), "order_num", ord.s("order_num")), "order", o("id", ord.i("id"), "order_num", ord.s("order_num")));
    }

    private Rec ownOrder(Req r, int id) {
        Rec u = r.need();
        return st.orders.stream().filter(x -> x.i("id") == id && x.i("user") == u.i("id")).findFirst().orElseThrow(() -> new ApiError(404, "订单不存在"));
    }

    private Object cancel(Req r, int id) {
        Rec x = ownOrder(r, id);
        if (x.i("status") != 0) throw err("订单无法取消");
        x.put("status", 2);
        return o();
    }

    private void orders() {
        on("GET", "api/h5/order/wanxiang/member/{id}", (r, m) -> o("order", legacyOrder(ownOrder(r, id(m)))));
        on("GET", "api/h5/order/wanxiang/single/{id}/cancel", (r, m) -> cancel(r, id(m)));
        on("GET", "api/h5/order/wanxiang/single/{id}", (r, m) -> o("order", legacyOrder(ownOrder(r, id(m)))));
        on("GET", "api/h5/order/wanxiang/{id}/cancel", (r, m) -> cancel(r, id(m)));
        on("GET", "api/h5/order/{id}/cancel", (r, m) -> cancel(r, id(m)));
        on("GET", "api/h5/order/{id}", (r, m) -> o("order", legacyOrder(ownOrder(r, id(m)))));
        on("GET", "api/h5/order/all", (r, m) -> {
            Rec u = r.need();
            return baseList(st.orders.stream().filter(x -> x.i("user") == u.i("id")).sorted(Comparator.comparing((Rec x) -> x.s("created")).reversed())
                    .map(this::legacyOrder).collect(Collectors.toList()), r);
        });
        on("POST", "api/h5/order/wanxiang", (r, m) -> {
            Rec u = r.need();
            Rec plan = st.data.recs("member_plans").stream().filter(p -> p.i("buy_type") == 4).findFirst().orElseThrow(() -> err("会员类型错误"));
            Rec ord = st.newOrder(u, 4, 0, plan.i("price"), "一席" + plan.s("name"), "/img/member.png");
            ord.put("channel", r.s("channel"));
            return charge(ord, r.s("channel"));
        });
        on("POST", "api/h5/order/single/wanxiang", (r, m) -> {
            Rec u = r.need();
            Rec w = st.wanxiangs.get(r.i("wanxiang_id"));
            if (w == null) throw new ApiError(404, "课程不存在");
            if (st.boughtCourse(u, w.i("id"))) throw err("已购买该课程");
            Rec ord = st.newOrder(u, 11, 0, w.i("price"), w.s("name"), "/img/w" + w.i("id") + ".png");
            ord.with("wanxiang_id", w.i("id"), "channel", r.s("channel"));
            return charge(ord, r.s("channel"));
        });
        on("GET", "api/h5/wanxiang/settlement", (r, m) -> {
            Rec plan = st.data.recs("member_plans").stream().filter(p -> p.i("buy_type") == 4).findFirst().orElse(o());
            Rec w = st.wanxiangs.get(r.i("wanxiang_id"));
            Rec out = o("info", o("title", "一席" + plan.s("name"), "already_bought", st.isMember(r.user) ? 1 : 0, "total_price", plan.i("price"), "member_price", plan.i("price"),
                    "conntent", list(o("cover", "/img/member.png", "title", plan.s("name")))));
            if (w != null) out.put("course", o("title", w.s("name"), "already_bought", st.boughtCourse(r.user, w.i("id")) ? 1 : 0, "total_price", w.i("original_price"),
                    "course_price", w.i("price"), "is_single_buy", 1, "content", w.recs("chapters").stream().map(c -> o("cover", "/img/w" + c.i("id") + ".png", "title", c.s("title"))).collect(Collectors.toList())));
            return out;
        });
    }

    private Rec sceneBean(Rec e) {
        return v3.eventCard(e, null).with("id", e.i("id"), "city", e.s("city"), "address", e.s("address"), "card_cover", "/img/e" + e.i("id") + "c.png",
                "new_cover", "/img/e" + e.i("id") + "n.png", "icon", "/img/e" + e.i("id") + "i.png", "created", e.s("date"), "intro", e.s("address"),
                "speech_titles", e.ints("speakers").stream().map(s -> st.speaker(s).s("name")).collect(Collectors.toList()), "sum_speak", e.ints("speakers").size(),
                "activity_id", e.i("id"), "activity_date", e.s("date"), "buying_tips", "每人限购 " + TICKET_LIMIT + " 张，开场前 30 分钟检票",
                "price", e.recs("specs").stream().mapToInt(x -> x.i("price")).min().orElse(0),
                "type", 1, "is_now_year", e.i("year") == java.time.LocalDate.now().getYear() ? 1 : 0, "status", e.i("status") == 3 ? 1 : 0, // lists: 0 未放映, 1 已放映
                "screening_infos", list(o("name", e.s("title"), "begin_time", e.s("date") + " 19:00", "end_time", e.s("date") + " 22:00")));
    }

    private void events() {
        on("GET", "api/h5/activities", (r, m) -> baseList(st.events.values().stream().map(this::sceneBean).collect(Collectors.toList()), r));
        on("GET", "api/h5/activities/date", (r, m) -> {
            Map<Integer, List<Rec>> byYear = new TreeMap<>(Comparator.reverseOrder());
            for (Rec e : st.events.values()) byYear.computeIfAbsent(e.i("year"), k -> new ArrayList<>()).add(sceneBean(e));
            return o("items", byYear.entrySet().stream().map(en -> o("name", String.valueOf(en.getKey()), "items", en.getValue())).collect(Collectors.toList()));
        });
        on("GET", "api/h5/activities/none/date", (r, m) -> baseList(st.events.values().stream().filter(e -> e.i("activity_type") == r.i("activity_type")) // 0 一席, 1 大院 (ScenePagerAdapter)
                .map(this::sceneBean).collect(Collectors.toList()), r));
        on("GET", "api/h5/activity/{id}/screening", (r, m) -> {
            Rec e = event(id(m));
            return o("pay_title", e.s("title"), "screenings", e.recs("specs").stream().map(s -> {
                int sold = st.orders.stream().filter(x -> x.i("status") == 1).mapToInt(x -> tickets(x, s.i("id"))).sum();
                int mine = r.user == null ? 0 : st.orders.stream().filter(x -> x.i("status") == 1 && x.i("user") == r.user.i("id")).mapToInt(x -> tickets(x, s.i("id"))).sum();
                int left = Math.max(0, s.i("inventory") - sold);
                // pay_num: how many more this buyer may take (PayPresenter caps the count by it and by stock_surplus)
                return o("id", String.valueOf(s.i("id")), "name", s.s("name"), "price", s.i("price"), "stock_surplus", left, "pay_num", Math.min(left, Math.max(0, TICKET_LIMIT - mine)),
                        "status", saleStatus(e), "begin_pay_time", s.s("sale_time"), "end_pay_time", e.s("date"), "begin_time", e.s("date") + " 19:00",
                        "start_time", e.s("date") + " 19:00", "end_time", e.s("date") + " 22:00");
            }).collect(Collectors.toList()));
        });
        on("GET", "api/h5/activity/{id}", (r, m) -> {
            Rec e = event(id(m));
            String sale = e.recs("specs").stream().map(x -> x.s("sale_time")).min(String::compareTo).orElse(e.s("date"));
            long wait = java.time.Duration.between(java.time.LocalDateTime.now(), java.time.LocalDate.parse(sale).atStartOfDay()).getSeconds();
            Rec s = sceneBean(e).with("periods", Integer.parseInt(e.s("periods").replaceAll("\\D", "")), "status", saleStatus(e), "time", sale, "end_sec", Math.max(0, wait));
            List<Rec> speakers = e.ints("speakers").stream().map(id -> {
                Rec sp = st.speaker(id);
                Rec talk = st.talksOf(0, 10).stream().filter(t -> t.i("speaker") == id).findFirst().orElse(null);
                return o("scene_type", 0, "speaker_name", sp.s("name"), "speaker_intro", sp.s("intro"), "cover_url", sp.s("avatar"), "speech_id", talk == null ? "" : String.valueOf(talk.i("id")),
                        "titlelanguage", talk == null ? "" : talk.s("title"), "quotations", sp.s("intro"), "describe", sp.s("intro"), "video_url", list());
            }).collect(Collectors.toList());
            return o("activity", s, "item_day", speakers, "item_evening", list(), "item_initial", list(), "item_one", list());
        });
        on("POST", "api/h5/order/activity", (r, m) -> {
            Rec u = r.need();
            List<Rec> objs = r.json.recs("screenings_objs");
            if (objs.isEmpty()) throw err("请选择场次");
            Rec first = objs.get(0);
            Rec e = st.events.values().stream().filter(x -> x.recs("specs").stream().anyMatch(s -> s.i("id") == first.i("id"))).findFirst().orElseThrow(() -> new ApiError(404, "场次不存在"));
            List<Rec> lines = objs.stream().map(x -> e.recs("specs").stream().filter(s -> s.i("id") == x.i("id")).findFirst()
                    .map(s -> o("spec_id", s.i("id"), "name", s.s("name"), "price", s.i("price"), "number", Math.max(1, x.i("num"))))
                    .orElseThrow(() -> new ApiError(404, "场次不存在"))).collect(Collectors.toList());
            if (e.i("status") == 3) throw err("活动已结束");
            Rec ord = st.newOrder(u, 22, 0, lines.stream().mapToInt(l -> l.i("price") * l.i("number")).sum(), e.s("title"), "/img/e" + e.i("id") + ".png");
            ord.with("activity_id", e.i("id"), "spec_id", first.i("id"), "spec_name", lines.get(0).s("name"), "ticket_num", lines.stream().mapToInt(l -> l.i("number")).sum(),
                    "lines", lines, "channel", r.s("channel"));
            return charge(ord, r.s("channel")).with("order_num", ord.s("order_num"), "activity_order", o("id", ord.i("id"), "order_num", ord.s("order_num")));
        });
    }

    private static final int TICKET_LIMIT = 4; // "每人限购 4 张" (buying_tips)

    /** A ticket order's lines (spec_id, name, number); an order made by the V3 release has its one spec. */
    private static List<Rec> lines(Rec x) {
        return x.containsKey("lines") ? x.recs("lines") : list(o("spec_id", x.i("spec_id"), "name", x.s("spec_name"), "number", x.i("ticket_num")));
    }

    private static int tickets(Rec x, int spec) {
        return lines(x).stream().filter(l -> l.i("spec_id") == spec).mapToInt(l -> l.i("number")).sum();
    }

    /** The MVP release's sale states (ActivitesDetailPresenter.checkStatus): 0 on sale, 4 not yet on sale, 5 sale ended. */
    private static int saleStatus(Rec e) {
        return e.i("status") == 1 ? 0 : e.i("status") == 3 ? 5 : 4;
    }

    private Rec event(int id) {
        Rec e = st.events.get(id);
        if (e == null) throw new ApiError(404, "活动不存在");
        return e;
    }

    private void misc() {
        on("PUT", "api/h5/address", (r, m) -> {
            Rec u = r.need();
            if (r.s("name").isEmpty() || r.s("mobile").isEmpty() || r.s("address").isEmpty()) throw err("请填写完整的收货地址");
            Rec a = o("address_id", String.valueOf(u.i("id")), "name", r.s("name"), "mobile", r.s("mobile"), "province", r.s("province"), "city", r.s("city"),
                    "district", r.s("district"), "address", r.s("address"));
            st.addresses.put(u.i("id"), a);
            return a;
        });
        on("GET", "api/h5/address", (r, m) -> st.address(r.need()));
        on("GET", "api/v1/message/official", (r, m) -> {
            Rec u = r.need();
            List<Rec> l = st.notices(u).stream().map(n -> o("id", n.r("reply").i("id") + n.r("comment").i("id"), "title", n.i("kind") == 1 ? "回复了你" : "赞了你",
                    "content", n.i("kind") == 1 ? n.r("reply").s("content") : n.r("comment").s("content"), "created", n.s("date"),
                    "user", st.userMini(n.i("from")), "is_read", n.i("read"))).collect(Collectors.toList());
            return baseList(l, r);
        });
        on("POST", "api/v1/message/read", (r, m) -> {
            Rec u = r.need();
            for (Rec n : st.notices(u)) if (n.i("kind") == 1) st.readBy(n.r("reply")).add(u.i("id")); else st.readBy(n.r("comment")).add(-n.i("from"));
            return o();
        });
        on("GET", "api/h5/pushs", (r, m) -> baseList(st.data.recs("pushes").stream().map(p -> o("id", p.i("id"), "title", p.s("title"), "msg_content", p.s("msg_content"),
                "created", p.s("date"))).collect(Collectors.toList()), r));
        on("GET", "api/h5/get/common/record", (r, m) -> {
            Rec rec = st.data.r("common_records");
            String c = rec.s(r.s("title"));
            return o("content", c.isEmpty() ? String.join("\n", rec.values().stream().map(String::valueOf).collect(Collectors.toList())) : c, "title", r.s("title"));
        });
        on("PUT", "api/v1/feedback/add", (r, m) -> {
            Rec u = r.need();
            if (r.s("content").isBlank()) throw err("请填写反馈内容");
            List<Object> msgs = new ArrayList<>();
            msgs.add(o("content", r.s("content"), "imgs", list(), "created", Store.now(), "staff", 0));
            st.feedbacks.add(o("id", st.newId(), "user", u.i("id"), "email", "", "created", Store.now(), "updated", Store.now(), "msgs", msgs, "unread", 0));
            return o();
        });
        on("GET", "api/v1/version", (r, m) -> {
            Rec v = st.data.r("app_version");
            return o("new_version", v.s("version"), "version_code", v.i("version_code"), "content", v.s("content"), "download_url", v.s("download_url"), "force", v.i("force"));
        });
    }

    /** The MVP release reads durations as seconds ("1100"); the data keeps "mm:ss". */
    private static String seconds(String clock) {
        int total = 0;
        for (String part : clock.split(":")) {
            total = total * 60 + (part.trim().isEmpty() ? 0 : Integer.parseInt(part.trim()));
        }
        return String.valueOf(total);
    }

    /** The MVP release's order kinds: 1 event tickets, 2 membership, 3 course, 4 other goods. */
    private static int legacyKind(int buyType) {
        if (buyType == 22) return 1;
        if (buyType >= 1 && buyType <= 5) return 2;
        if (buyType == 11 || buyType == 12) return 3;
        return 4;
    }
}
