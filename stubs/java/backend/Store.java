/*
 * Stands in for the app's backend service (see BackendServer): the in-memory state it keeps -
 * accounts, duets, discussions, check-ins, comments, messages, groups, wallet and orders - and the
 * way each record is shown to a viewer, with the field names the app's beans read.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

class Store {

    static final Gson GSON = new Gson();
    /** Kinds of content, with the leixing code the app switches on: 1 duet, 2 discussion, 3 check-in. */
    static final String HEPAI = "1", TAOLUN = "2", DAKA = "3";

    final JsonObject data;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final List<Apply> applies = new ArrayList<>();
    final List<Msg> msgs = new ArrayList<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<MoneyRecord> records = new ArrayList<>();
    final List<String[]> reports = new ArrayList<>();
    final Map<String, Topic> topics = new LinkedHashMap<>();
    final Map<String, Set<Integer>> searches = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int seq = 0;

    Store() {
        data = GSON.fromJson(new InputStreamReader(Store.class.getResourceAsStream("/backend/backend.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        for (String kind : new String[]{HEPAI, DAKA}) {
            List<Map<String, String>> list = GSON.fromJson(data.get(HEPAI.equals(kind) ? "hepaiHuati" : "dakaHuati"),
                    new TypeToken<List<Map<String, String>>>() { }.getType());
            for (Map<String, String> m : list) {
                Topic t = new Topic();
                t.kind = kind;
                t.id = m.get("id");
                t.name = m.get("name");
                t.content = m.get("content");
                t.isjx = m.getOrDefault("isjx", "0");
                t.created = next();
                topics.put(kind + ":" + t.id, t);
            }
        }
    }

    /** One counter for every id and for ordering by time of creation. */
    synchronized int next() {
        return ++seq;
    }

    static class User {
        int id;
        String phone = "", password = "", nickname = "", headimg = "", sex = "", birthday = "", province = "",
                city = "", jianjie = "", token, inviteCode, wx;
        Integer inviter;
        boolean closed;
        long vipEnd;
        BigDecimal balance = BigDecimal.ZERO;
        final Map<String, String> yueqi = new LinkedHashMap<>();          // instrument id -> years played
        final Map<String, String> notice = new HashMap<>();
        final Set<Integer> follows = new LinkedHashSet<>();
        final Set<Integer> black = new LinkedHashSet<>();
        long created = System.currentTimeMillis();
    }

    static class Post {
        int id, author;
        String kind;
        long created = System.currentTimeMillis();
        final Map<String, String> f = new HashMap<>();                   // the fields released as sent
        List<String> imgs = new ArrayList<>();
        List<Map<String, String>> items = new ArrayList<>();           // duet cells: sort, video, videoImg, memberId
        boolean draft, deleted;
        final Set<Integer> likes = new LinkedHashSet<>(), collects = new LinkedHashSet<>();
        int zhuanfa, views;
    }

    static class Comment {
        int id, post, author;
        Integer main, replyTo;
        String content;
        long created = System.currentTimeMillis();
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    static class Apply {
        int id, hepai, uid;
        String state = "0", reason = "";
        long created = System.currentTimeMillis();
    }

    /** A message made by someone's action; cat names the list it shows in. */
    static class Msg {
        int id, to, from, post;
        String cat, content = "", title = "";
        boolean read;
        long created = System.currentTimeMillis();
    }

    static class Group {
        int id, owner;
        String name = "", icon = "", jieshao = "", gonggao = "", fenggeId = "";
        final Map<Integer, Member> members = new LinkedHashMap<>();
        long created = System.currentTimeMillis();
    }

    static class Member {
        int id, uid;
        String type, name = "", mute = "0";                            // type: 1 owner, 2 admin, 3 member
    }

    static class Order {
        int id, uid;
        String vipType, money;
        boolean paid;
        long created = System.currentTimeMillis();
    }

    static class MoneyRecord {
        int uid;
        String title, money, type, state;                              // type: 1 income, 2 withdrawal
        long created = System.currentTimeMillis();
    }

    static class Topic {
        String kind, id, name, content, icon = "", isjx;
        long created;
        int views;
        final Set<Integer> collectors = new LinkedHashSet<>();
    }

    // ---- look-ups ----

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(t));
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (!u.closed && u.phone.equals(phone)) return u;
        return null;
    }

    User user(String id) {
        try {
            User u = users.get(Integer.parseInt(id.trim()));
            return u == null || u.closed ? null : u;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Duets, discussions and check-ins share one id space, so some calls name any of them. */
    Post anyPost(String id) {
        try {
            Post p = posts.get(Integer.parseInt(id.trim()));
            return p == null || p.deleted ? null : p;
        } catch (RuntimeException e) {
            return null;
        }
    }

    Post post(String id, String kind) {
        Post p = anyPost(id);
        return p == null || !p.kind.equals(kind) ? null : p;
    }

    boolean isVip(User u) {
        return u.vipEnd > System.currentTimeMillis();
    }

    boolean mutual(User a, User b) {
        return a.follows.contains(b.id) && b.follows.contains(a.id);
    }

    int fans(User u) {
        int n = 0;
        for (User o : users.values()) if (!o.closed && o.follows.contains(u.id)) n++;
        return n;
    }

    /** Whether viewer v may see p: drafts and "only me" stay with the author; "2" hides it from the listed ids. */
    boolean canSee(Post p, User v) {
        if (p.deleted) return false;
        boolean own = v != null && v.id == p.author;
        if (own) return true;
        if (p.draft || "1".equals(p.f.get("ifYincang")) || "3".equals(p.f.get("sheinengkan"))) return false;
        if (v != null && "2".equals(p.f.get("sheinengkan"))
                && Arrays.asList(p.f.getOrDefault("sheinengkanuid", "").split(",")).contains(String.valueOf(v.id)))
            return false;
        User a = users.get(p.author);
        return a != null && !a.closed && (v == null || !v.black.contains(p.author));
    }

    /** Members who recorded a cell of the duet, author first. */
    Set<Integer> people(Post p) {
        Set<Integer> s = new LinkedHashSet<>();
        s.add(p.author);
        for (Map<String, String> it : p.items) {
            try {
                s.add(Integer.parseInt(it.get("memberId")));
            } catch (RuntimeException ignored) {
            }
        }
        return s;
    }

    Apply apply(Post p, User u) {
        Apply last = null;
        for (Apply a : applies) if (a.hepai == p.id && a.uid == u.id) last = a;
        return last;
    }

    /** A viewer may record into a duet that asks for no review, or after the author agreed. */
    boolean mayJoin(Post p, User u) {
        if (u == null) return false;
        if (u.id == p.author || !"1".equals(p.f.get("hepaiIfAudit")) || people(p).contains(u.id)) return true;
        Apply a = apply(p, u);
        return a != null && "1".equals(a.state);
    }

    List<Comment> commentsOf(Post p, boolean top) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : comments.values()) if (c.post == p.id && (c.main == null) == top) l.add(c);
        return l;
    }

    int dakaDays(User u) {
        Set<String> days = new HashSet<>();
        for (Post p : posts.values())
            if (p.author == u.id && DAKA.equals(p.kind) && !p.deleted) days.add(date(p.created).substring(0, 10));
        return days.size();
    }

    // ---- how records are shown ----

    Map<String, Object> userMap(User u, User v) {
        Map<String, Object> m = new LinkedHashMap<>();
        String id = String.valueOf(u.id);
        for (String k : new String[]{"id", "uid", "authorId", "memberId", "otherId", "userId"}) m.put(k, id);
        m.put("nickname", u.nickname);
        m.put("name", u.nickname);
        m.put("headimg", u.headimg);
        m.put("avatar", u.headimg);
        m.put("sex", u.sex);
        m.put("city", u.city);
        m.put("jianjie", u.jianjie);
        m.put("ifVip", isVip(u) ? "1" : "0");
        m.put("showId", String.valueOf(100000 + u.id));
        String fans = String.valueOf(fans(u));
        m.put("fans", fans);
        m.put("fansNum", fans);
        m.put("guanzhuliang", fans);
        m.put("ifGuanzhu", v != null && v.follows.contains(u.id) ? "1" : "0");
        m.put("ifBeiGuanzhu", v != null && u.follows.contains(v.id) ? "1" : "0");
        m.put("createDate", date(u.created));
        return m;
    }

    Map<String, Object> postMap(Post p, User v) {
        Map<String, Object> m = new LinkedHashMap<>(p.f);
        m.putIfAbsent("video", "");                                       // the lists test video.isEmpty()
        User a = users.get(p.author);
        String id = String.valueOf(p.id);
        m.put("id", id);
        m.put(HEPAI.equals(p.kind) ? "hepaiId" : TAOLUN.equals(p.kind) ? "taolunId" : "dakaId", id);
        m.put("leixing", p.kind);
        m.put("authorId", String.valueOf(p.author));
        m.put("uid", String.valueOf(p.author));
        m.put("nickname", a.nickname);
        m.put("headimg", a.headimg);
        m.put("ifVip", isVip(a) ? "1" : "0");
        m.put("createDate", date(p.created));
        m.put("imgs", p.imgs);
        m.put("images", p.imgs);
        m.put("dianzanNum", String.valueOf(p.likes.size()));
        m.put("ifDianzan", v != null && p.likes.contains(v.id) ? "1" : "0");
        m.put("collectionNum", String.valueOf(p.collects.size()));
        m.put("shoucangNum", String.valueOf(p.collects.size()));
        m.put("ifCollection", v != null && p.collects.contains(v.id) ? "1" : "0");
        m.put("zhuanfa", String.valueOf(p.zhuanfa));
        m.put("liulanNum", String.valueOf(p.views));
        m.put("ifGuanzhu", v != null && v.follows.contains(p.author) ? "1" : "0");
        m.put("ifBeiGuanzhu", v != null && a.follows.contains(v.id) ? "1" : "0");
        m.put("ifAuthor", v != null && v.id == p.author ? "1" : "0");
        List<Comment> top = commentsOf(p, true);
        m.put("pinglunNum", String.valueOf(top.size() + commentsOf(p, false).size()));
        if (!top.isEmpty()) {
            Comment last = top.get(top.size() - 1);
            m.put("pinglunNickname", users.get(last.author).nickname);
            m.put("pinglunContent", last.content);
        }
        for (String k : new String[]{"title", "content", "video", "videoImg", "huatiInfo", "yuepu"})
            m.putIfAbsent(k, "");
        if (HEPAI.equals(p.kind)) {
            m.put("geziSum", p.f.getOrDefault("type", "1"));
            m.put("items", p.items);
            m.put("dataList", p.items);
            Set<Integer> people = people(p);
            List<Map<String, String>> hp = new ArrayList<>();
            for (Integer uid : people) {
                User u = users.get(uid);
                Map<String, String> h = new LinkedHashMap<>();
                h.put("memberId", String.valueOf(uid));
                h.put("nickname", u.nickname);
                h.put("headimg", u.headimg);
                h.put("ifup", "1");
                hp.add(h);
            }
            m.put("hepaiPeople", hp);
            m.put("hepaiPeopleNum", String.valueOf(people.size()));
            Apply ap = v == null ? null : apply(p, v);
            m.put("hepaiIfAudit", p.f.getOrDefault("hepaiIfAudit", "0"));
            m.put("ifYincang", p.f.getOrDefault("ifYincang", "0"));
            m.put("hepaiAuditState", ap == null ? "3" : ap.state);
            List<String> yp = new ArrayList<>();
            for (String s : p.f.getOrDefault("yuepu", "").split("\\|")) if (!s.isEmpty()) yp.add(s);
            m.put("yuepuList", yp);
            List<Map<String, String>> aite = new ArrayList<>();
            for (String s : p.f.getOrDefault("aitewho", "").split(",")) {
                User u = user(s);
                if (u == null) continue;
                Map<String, String> x = new LinkedHashMap<>();
                x.put("id", String.valueOf(u.id));
                x.put("name", u.nickname);
                aite.add(x);
            }
            m.put("aitewho_jsonArray", aite);
        }
        if (DAKA.equals(p.kind)) {
            Topic t = topics.get(DAKA + ":" + p.f.get("dakaHuatiId"));
            m.put("huatiName", t == null ? "" : t.name);
            m.put("dakaHuatiName", t == null ? "" : t.name);
            m.put("dakaDay", String.valueOf(dakaDays(a)));
        }
        return m;
    }

    Map<String, Object> commentMap(Comment c, User v) {
        User a = users.get(c.author);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(c.id));
        m.put("pinglunId", String.valueOf(c.id));
        m.put("authorId", String.valueOf(c.author));
        m.put("nickname", a.nickname);
        m.put("headimg", a.headimg);
        m.put("ifVip", isVip(a) ? "1" : "0");
        m.put("content", c.content);
        m.put("createDate", date(c.created));
        m.put("dianzanNum", String.valueOf(c.likes.size()));
        m.put("ifDianzan", v != null && c.likes.contains(v.id) ? "1" : "0");
        m.put("ip", "");
        if (c.main != null) {
            m.put("pinglunMainId", String.valueOf(c.main));
            User o = c.replyTo == null ? null : users.get(c.replyTo);
            m.put("otherNickname", o == null ? "" : o.nickname);
            m.put("otherHeadimg", o == null ? "" : o.headimg);
        } else {
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Comment r : comments.values()) if (r.main != null && r.main == c.id) replies.add(commentMap(r, v));
            m.put("huifuNum", String.valueOf(replies.size()));
            m.put("items", replies.size() > 2 ? replies.subList(0, 2) : replies);
            m.put("huifuList", m.get("items"));
        }
        return m;
    }

    Map<String, Object> topicMap(Topic t, User v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("huatiId", t.id);
        m.put("name", t.name);
        m.put("huatiName", t.name);
        m.put("content", t.content);
        m.put("icon", t.icon);
        m.put("isjx", t.isjx);
        Set<Integer> people = new HashSet<>();
        int n = 0;
        for (Post p : tagged(t)) {
            n++;
            people.add(p.author);
        }
        m.put("neirongNum", String.valueOf(n));
        m.put("people", String.valueOf(people.size()));
        m.put("liulanNum", String.valueOf(t.views));
        m.put("iscoll", v != null && t.collectors.contains(v.id) ? "1" : "0");
        m.put("createDate", date(t.created));
        return m;
    }

    /** Published content that carries the topic: duets list it in huatiInfo, check-ins in dakaHuatiId. */
    List<Post> tagged(Topic t) {
        List<Post> l = new ArrayList<>();
        for (Post p : posts.values()) {
            if (p.deleted || p.draft || !p.kind.equals(t.kind)) continue;
            if (DAKA.equals(t.kind) ? t.id.equals(p.f.get("dakaHuatiId")) : huatiIds(p).contains(t.id)) l.add(p);
        }
        return l;
    }

    static List<String> huatiIds(Post p) {
        List<String> ids = new ArrayList<>();
        try {
            List<Map<String, Object>> l = GSON.fromJson(p.f.getOrDefault("huatiInfo", ""),
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            if (l != null) for (Map<String, Object> x : l) ids.add(Api.str(x.get("huatiId")));
        } catch (RuntimeException ignored) {
        }
        return ids;
    }

    Map<String, Object> groupMap(Group g, User v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(g.id));
        m.put("qunId", String.valueOf(g.id));
        m.put("name", g.name);
        m.put("icon", g.icon);
        m.put("jieshao", g.jieshao);
        m.put("gonggao", g.gonggao);
        m.put("fengge_id", g.fenggeId);
        m.put("fenggeId", g.fenggeId);
        m.put("fengge_name", Api.refName(data, "fengge", g.fenggeId));
        m.put("people", String.valueOf(g.members.size()));
        m.put("isadd", v != null && g.members.containsKey(v.id) ? "1" : "0");
        m.put("createDate", date(g.created));
        List<Map<String, Object>> ten = new ArrayList<>();
        for (Member mb : g.members.values()) {
            if (ten.size() == 10) break;
            ten.add(memberMap(mb));
        }
        m.put("chengyuanList10", ten);
        return m;
    }

    Map<String, Object> memberMap(Member mb) {
        User u = users.get(mb.uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(mb.id));
        m.put("uid", String.valueOf(mb.uid));
        m.put("type", mb.type);
        m.put("name", mb.name.isEmpty() ? u.nickname : mb.name);
        m.put("nickname", u.nickname);
        m.put("headimg", u.headimg);
        m.put("jieshouxiaoxibutixing", mb.mute);
        return m;
    }

    /** A message row: the content it is about (if any) and the actor's fields ending in 1. */
    Map<String, Object> msgMap(Msg g, User v) {
        Post p = posts.get(g.post);
        Map<String, Object> m = p == null ? new LinkedHashMap<>() : postMap(p, v);
        User from = users.get(g.from);
        m.put("memberId", String.valueOf(g.from));
        m.put("authorId1", String.valueOf(g.from));
        m.put("nickname1", from == null ? "" : from.nickname);
        m.put("headimg1", from == null ? "" : from.headimg);
        m.put("content1", g.content);
        m.put("createDate1", date(g.created));
        m.put("type1", g.cat);
        String title = p == null ? g.title : p.f.getOrDefault("title", "");
        if (title.isEmpty() && p != null) title = p.f.getOrDefault("content", "");
        m.put("title1", title);
        m.put("img1", p == null ? "" : !p.f.getOrDefault("videoImg", "").isEmpty() ? p.f.get("videoImg")
                : p.imgs.isEmpty() ? "" : p.imgs.get(0));
        m.put("video1", p == null ? "" : p.f.getOrDefault("video", ""));
        if (p == null) {
            m.put("id", String.valueOf(g.id));
            m.put("title", g.title);
            m.put("content", g.content);
            m.put("createDate", date(g.created));
            m.put("imgs", new ArrayList<>());
        }
        return m;
    }
}
