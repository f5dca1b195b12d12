// Stand-in for the backend's CDN and H5 host: tiny generated placeholder media (PNG images, MP4 clips with a
// 1-second empty movie header, WAV tones, one-page PDFs) and plain HTML pages for the app's web views.
package com.gartario.stubserver;

import com.gartario.stubserver.Store.Rec;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Media {

    static final class Reply {
        final int status; final String type; final byte[] body;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    static boolean serves(String path) {
        return path.equals("/") || path.equals("/favicon.ico") || path.startsWith("/img/") || path.startsWith("/media/")
                || path.startsWith("/pages/") || path.startsWith("/wx/") || path.startsWith("/h5/");
    }

    static Reply get(String path, Store store) {
        String p = path.toLowerCase();
        try {
            // Every /img/ path and the favicon get a generated 16x16 single-colour PNG, cached per
            // exact path, whatever extension the path names, where a real image host returns the
            // stored file.
            if (p.startsWith("/img/") || p.equals("/favicon.ico")) return new Reply(200, "image/png", CACHE.computeIfAbsent(path, Media::png));
            if (p.startsWith("/media/")) {
                if (p.endsWith(".mp4")) return new Reply(200, "video/mp4", mp4());
                // An .mp3 request gets the same generated WAV bytes under audio/wav, not the MP3
                // data a real media host would send.
                if (p.endsWith(".wav") || p.endsWith(".mp3")) return new Reply(200, "audio/wav", wav());
                if (p.endsWith(".pdf")) return new Reply(200, "application/pdf", pdf(path));
                // Any other /media/ file is answered with a short text body naming the path, never
                // with the file's real contents.
                return new Reply(200, "application/octet-stream", ("placeholder " + path).getBytes(StandardCharsets.UTF_8));
            }
            String html;
            synchronized (store) { html = page(path, store); }
            if (html == null) return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return new Reply(500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 16x16 PNG whose colour is derived from the path. */
    private static byte[] png(String path) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f)));
        g.fillRect(0, 0, 16, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    /** ftyp + moov/mvhd: a placeholder movie one second long with no tracks. */
    private static byte[] mp4() {
        ByteBuffer b = ByteBuffer.allocate(24 + 116);
        b.putInt(24).put("ftyp".getBytes()).put("isom".getBytes()).putInt(0x200).put("isom".getBytes()).put("mp41".getBytes());
        b.putInt(116).put("moov".getBytes());
        b.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(1000).putInt(0x00010000).putShort((short) 0x0100);
        b.put(new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) b.putInt(m);
        b.put(new byte[24]).putInt(1);
        return b.array();
    }

    /** One second of a 440 Hz tone, 8 kHz 8-bit mono. */
    private static byte[] wav() {
        int n = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 40 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        return b.array();
    }

    private static byte[] pdf(String path) {
        String text = "Transcript " + path.replaceAll("[^A-Za-z0-9/._-]", "");
        String stream = "BT /F1 12 Tf 40 760 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            off[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : off) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ------------------------------------------------------------------ pages

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static int idIn(String path) {
        String digits = path.replaceAll(".*?(\\d+)\\D*$", "$1");
        try { return Integer.parseInt(digits); } catch (NumberFormatException e) { return 0; }
    }

    private static String page(String path, Store st) {
        if (path.equals("/")) return html("一席 backend stand-in", "<p>ProjectApi /v3/..., legacy api/h5/..., loopj api/v1/...</p>");
        if (path.startsWith("/h5/newprivacy")) return html("隐私政策", "<p>本应用仅为演示，所有数据保存在本机的替身服务器中。</p>");
        if (path.startsWith("/wx/h5")) return spa(st);
        int id = idIn(path);
        if (path.startsWith("/pages/draft/")) {
            Rec t = st.talks.get(id);
            Rec c = st.chapters.get(id);
            String title = t != null ? t.s("title") : c != null ? c.s("title") : "文稿";
            String intro = t != null ? t.s("intro") : c != null ? c.s("intro") : "";
            return html(title, "<p>" + esc(intro) + "</p><p>（文稿）大家好，今天想和大家聊一聊" + esc(title) + "。</p>"
                    + "<img src=\"/img/draft" + id + ".png\" onclick=\"window.yixiapp&&yixiapp.imageEnlargement&&yixiapp.imageEnlargement(this.src)\">");
        }
        if (path.startsWith("/pages/goods/") && st.goods.containsKey(id)) {
            Rec g = st.goods.get(id);
            return html(g.s("name"), "<p>" + esc(g.s("description")) + "</p><p>¥" + esc(g.s("price")) + "</p>");
        }
        if (path.startsWith("/pages/wanxiang/") && st.wanxiangs.containsKey(id)) {
            Rec w = st.wanxiangs.get(id);
            return html(w.s("name"), "<p>" + esc(w.s("intro")) + "</p>");
        }
        if (path.startsWith("/pages/event/") && st.events.containsKey(id)) return html(st.events.get(id).s("title"), eventBody(st.events.get(id)) + eventButtons(st.events.get(id)));
        if (path.startsWith("/pages/talk/") && st.talks.containsKey(id)) {
            Rec t = st.talks.get(id);
            return html(t.s("title"), "<p>" + esc(t.s("intro")) + "</p>");
        }
        if (path.startsWith("/pages/")) return html("一席", "<p>" + esc(path) + "</p>");
        return null;
    }

    private static String eventBody(Rec e) {
        StringBuilder sb = new StringBuilder("<p>" + esc(e.s("city")) + " · " + esc(e.s("date")) + "</p><p>" + esc(e.s("address")) + "</p><ul>");
        for (Rec s : e.recs("specs")) sb.append("<li>").append(esc(s.s("name"))).append(" ¥").append(s.i("price")).append("</li>");
        return sb.append("</ul><button onclick=\"window.yixiapp&&yixiapp.ticket_purchase&&yixiapp.ticket_purchase(").append(e.i("id"))
                .append(")\">购票</button>").toString();
    }

    /** SceneXQAc's bridge: to_discuss opens the event's thread, to_comment_input the thread with the comment box. */
    private static String eventButtons(Rec e) {
        StringBuilder sb = new StringBuilder();
        for (String[] b : new String[][]{{"to_discuss", "讨论"}, {"to_comment_input", "写评论"}})
            sb.append("<button onclick=\"window.yixiapp&&yixiapp.").append(b[0]).append("&&yixiapp.").append(b[0]).append("(")
                    .append(e.i("id")).append(")\">").append(b[1]).append("</button>");
        return sb.toString();
    }

    /** The FAQ page's way to my feedback: MyAdviceWebviewAc's bridge toFeedback. */
    private static final String FEEDBACK_BUTTON = "<button onclick=\"window.yixiapp&&yixiapp.toFeedback&&yixiapp.toFeedback()\">我要反馈</button>";
    /** The red-book page's buy button: WebviewJsAc's bridge buy_redbook opens the checkout (buy_type 21). */
    private static final String REDBOOK_BUTTON = "<button onclick=\"window.yixiapp&&yixiapp.buy_redbook&&yixiapp.buy_redbook()\">购买红本</button>";

    /** The H5 single-page shell: the route after '#/' picks one of the sections below. */
    private static String spa(Store st) {
        StringBuilder sb = new StringBuilder();
        String[][] routes = {
                {"yinsirule", "隐私政策", "本应用仅为演示，所有数据保存在本机的替身服务器中。"},
                {"userrule", "用户协议", "使用本应用即表示同意一席社区公约。"},
                {"commonPro", "常见问题", "如何下载？在播放页点击下载按钮。"},
                {"app_feedback", "常见问题与反馈", "遇到问题可在“我的反馈”中提交。"},
                {"vip_commonpro", "会员常见问题", "会员可观看全部会员节目。"},
                {"viprule", "会员规则", "会员在有效期内可观看全部会员节目、下载与 1080P。"},
                {"renewrule", "自动续费规则", "连续包季/包年到期自动续费，可随时取消。"},
                {"admin_member", "管理员入口", "仅限工作人员。"},
                {"fellback", "意见反馈", "感谢你的反馈。"},
                {"red_book", "红本", "会员专属纪念册。"},
                {"yixi_scene_y", "一席活动", "近期活动列表。"}};
        for (String[] r : routes) sb.append("<section id=\"").append(r[0]).append("\" hidden><h1>").append(esc(r[1])).append("</h1><p>")
                .append(esc(r[2])).append("</p>").append(r[0].equals("app_feedback") ? FEEDBACK_BUTTON : r[0].equals("red_book") ? REDBOOK_BUTTON : "").append("</section>");
        for (Rec e : st.events.values())
            sb.append("<section id=\"app_scene_detail/").append(e.i("id")).append("\" hidden><h1>").append(esc(e.s("title"))).append("</h1>")
                    .append(eventBody(e)).append(eventButtons(e)).append("</section>");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>一席</title></head><body>" + sb
                + "<script>function show(){var h=(location.hash||'').replace(/^#\\/?/,'');var ss=document.getElementsByTagName('section');"
                + "for(var i=0;i<ss.length;i++){ss[i].hidden=!(h===ss[i].id||h.indexOf(ss[i].id+'/')===0||(ss[i].id.indexOf('/')>0&&h.replace('yixi_scene_details/','app_scene_detail/')===ss[i].id));}}"
                + "window.onhashchange=show;show();</script></body></html>";
    }
}
