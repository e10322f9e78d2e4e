/*
 * Stands in for the app's backend service (see BackendServer): the route table, one handler per
 * http/Url path the app calls, each answering from the Store in the BaseBean envelope
 * (result "0" and the data, or result "1" with resultNote saying why).
 */
package backend;

import backend.Store.*;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.*;
import java.util.function.Predicate;

class Api {

    interface Handler {
        Map<String, Object> handle(Req r);
    }

    static class Fail extends RuntimeException {
        Fail(String note) {
            super(note);
        }
    }

    /** One call: its parameters (JSON, form or multipart fields) and the user it acts as. */
    static class Req {
        final Store s;
        final Map<String, Object> p;
        final String token;

        Req(Store s, Map<String, Object> p, String token) {
            this.s = s;
            this.p = p;
            this.token = token;
        }

        String str(String k) {
            return Api.str(p.get(k)).trim();
        }

        String need(String k, String what) {
            String v = str(k);
            if (v.isEmpty()) throw new Fail("请输入" + what);
            return v;
        }

        /** The caller: the uid the app puts in the map, else the user holding the token. */
        User viewer() {
            User u = s.user(str("uid"));
            if (u == null && token != null)
                for (User x : s.users.values()) if (!x.closed && token.equals(x.token)) u = x;
            return u;
        }

        User me() {
            User u = viewer();
            if (u == null) throw new Fail("请先登录");
            return u;
        }

        User other(String k) {
            User u = s.user(str(k));
            if (u == null) throw new Fail("用户不存在");
            return u;
        }

        Post post(String k, String kind) {
            Post p = kind == null ? s.anyPost(str(k)) : s.post(str(k), kind);
            if (p == null) throw new Fail("内容不存在或已删除");
            return p;
        }
    }

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", "0");
        m.put("resultNote", "成功");
        return m;
    }

    static Map<String, Object> ok(String note) {
        Map<String, Object> m = ok();
        m.put("resultNote", note);
        return m;
    }

    static Map<String, Object> with(Map<String, Object> m, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The one paging helper: pageNo from 1, pageSize 10 unless sent. */
    static Map<String, Object> page(Req r, List<?> all) {
        int no = Math.max(1, num(r.str("pageNo"), 1)), size = Math.max(1, num(r.str("pageSize"), 10));
        int from = (int) Math.min((long) (no - 1) * size, all.size()), to = (int) Math.min((long) from + size, all.size());
        return with(ok(), "totalCount", all.size(), "totalPage", (all.size() + size - 1) / size,
                "pageNo", no, "pageSize", size, "dataList", new ArrayList<>(all.subList(from, to)));
    }

    static int num(String s, int def) {
        try {
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    static List<String> list(Object o) {
        List<String> l = new ArrayList<>();
        if (o instanceof List) for (Object x : (List<?>) o) l.add(str(x));
        else for (String x : str(o).split("[,|]")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    static String refName(JsonObject data, String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get("name").getAsString();
        return "";
    }

    static Map<String, Object> toggle(Set<Integer> set, int id, String on, String off) {
        boolean now = set.add(id);
        if (!now) set.remove(id);
        return ok(now ? on : off);
    }

    final Store s;
    final Map<String, Handler> routes = new HashMap<>();

    Api(Store s) {
        this.s = s;
        accounts();
        content();
        people();
        me();
        groups();
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    // ---- helpers over the store ----

    List<Map<String, Object>> posts(User v, Predicate<Post> f, Comparator<Post> order) {
        List<Post> l = new ArrayList<>();
        for (Post p : s.posts.values()) if (s.canSee(p, v) && f.test(p)) l.add(p);
        l.sort(order);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Post p : l) out.add(s.postMap(p, v));
        return out;
    }

    static final Comparator<Post> NEWEST = (a, b) -> b.id - a.id;
    static final Comparator<Post> HOTTEST = Comparator.<Post>comparingInt(p -> -(p.likes.size() + p.collects.size() + p.views)).thenComparing(NEWEST);

    Msg msg(User to, User from, String cat, Post p, String content) {
        if (to == null || from != null && to.id == from.id) return null;
        Msg g = new Msg();
        g.id = s.next();
        g.to = to.id;
        g.from = from == null ? 0 : from.id;
        g.cat = cat;
        g.post = p == null ? 0 : p.id;
        g.content = content;
        s.msgs.add(g);
        return g;
    }

    /** A message list; fetching it marks that kind read. */
    Map<String, Object> msgPage(Req r, String cat) {
        User me = r.me();
        List<Map<String, Object>> l = new ArrayList<>();
        for (int i = s.msgs.size() - 1; i >= 0; i--) {
            Msg g = s.msgs.get(i);
            if (g.to != me.id || !g.cat.equals(cat)) continue;
            Post p = s.posts.get(g.post);
            if (p != null && !s.canSee(p, me)) continue;
            g.read = true;
            l.add(s.msgMap(g, me));
        }
        return page(r, l);
    }

    int unread(User u, String cat) {
        int n = 0;
        for (Msg g : s.msgs) if (u != null && g.to == u.id && !g.read && g.cat.equals(cat)) n++;
        return n;
    }

    void checkCode(Req r) {
        String phone = r.need("phone", "手机号"), code = r.need("code", "验证码");
        if (!code.equals(s.codes.get(phone))) throw new Fail("验证码错误");
    }

    Map<String, Object> login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return with(ok("登录成功"), "uid", String.valueOf(u.id), "token", u.token, "isBind", u.phone.isEmpty() ? "0" : "1");
    }

    User newUser(String phone, String password, String nickname) {
        User u = new User();
        u.id = s.next();
        u.phone = phone;
        u.password = password;
        u.nickname = nickname;
        u.inviteCode = Integer.toString(100000 + u.id, 36).toUpperCase(Locale.ROOT);
        for (int i = 1; i <= 5; i++) u.notice.put("notice" + i, "1");
        s.users.put(u.id, u);
        JsonObject w = s.data.getAsJsonObject("welcome");
        Msg g = msg(u, null, "xitong", null, w.get("content").getAsString());
        g.title = w.get("title").getAsString();
        return u;
    }

    // ---- accounts ----

    void accounts() {
        on("/sendSms", r -> {
            String phone = r.need("phone", "手机号");
            if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            // No text message is sent in this stub. The six-digit code is only kept in the store
            // under the phone number and printed to standard output.
            String code = String.format("%06d", new Random().nextInt(1000000));
            s.codes.put(phone, code);
            System.out.println("[backend] SMS to " + phone + ": 您的验证码是" + code + "，5分钟内有效。");
            return ok("验证码已发送");
        });
        on("/checkPhoneCode", r -> {
            checkCode(r);
            return ok("验证成功");
        });
        on("/login/registered", r -> {
            checkCode(r);
            String phone = r.str("phone");
            if (s.byPhone(phone) != null) throw new Fail("该手机号已注册");
            User u = newUser(phone, r.need("password", "密码"), r.str("nickname"));
            s.codes.remove(phone);
            String ic = r.str("inviteCode");
            if (!ic.isEmpty()) {
                User inv = null;
                for (User x : s.users.values()) if (!x.closed && ic.equalsIgnoreCase(x.inviteCode)) inv = x;
                if (inv == null) throw new Fail("邀请码不存在");
                u.inviter = inv.id;
                BigDecimal reward = new BigDecimal(s.data.get("inviteReward").getAsString());
                inv.balance = inv.balance.add(reward);
                MoneyRecord rec = new MoneyRecord();
                rec.uid = inv.id;
                rec.title = "推广奖励";
                rec.money = reward.toPlainString();
                rec.type = "1";
                rec.state = "1";
                s.records.add(rec);
            }
            return with(login(u), "resultNote", "注册成功");
        });
        on("/login/phoneLogin", r -> {
            User u = s.byPhone(r.need("phone", "手机号"));
            if (u == null) throw new Fail("该手机号未注册");
            if (!r.str("code").isEmpty()) {
                checkCode(r);
                s.codes.remove(u.phone);
            } else if (!u.password.equals(r.need("password", "密码"))) throw new Fail("密码错误");
            return login(u);
        });
        on("/login/forgetPassword", r -> {
            checkCode(r);
            User u = s.byPhone(r.str("phone"));
            if (u == null) throw new Fail("该手机号未注册");
            u.password = r.need("password", "新密码");
            s.codes.remove(u.phone);
            return ok("密码已重置");
        });
        on("/login/wxAuthorization", r -> {
            // WeChat authorization always fails in this stub, whatever the request holds, so phone
            // number and password or code are the only ways to log in.
            throw new Fail("微信登录暂不可用，请使用手机号登录");
        });
        on("/login/wxAuthorizationBindPhone", r -> {
            checkCode(r);
            String phone = r.str("phone");
            User u = s.byPhone(phone);
            if (u == null) u = newUser(phone, r.need("password", "密码"), r.str("nickname"));
            u.wx = r.str("wx");
            s.codes.remove(phone);
            return login(u);
        });
        // A guest (no one logged in) is answered "log in first" with an empty profile, which the
        // "mine" tab shows at start.
        on("/my/getMyInfo", r -> r.viewer() == null
                ? with(new LinkedHashMap<>(), "result", "1", "resultNote", "请先登录", "ifVip", "0", "guanzhuNum", "0", "fansNum", "0", "shoucangNum", "0")
                : with(profile(r.me(), r.me()), "inviteCode", r.me().inviteCode, "token", r.me().token));
        on("/my/getOtherInfo", r -> profile(r.other("otherId"), r.viewer()));
        on("/my/cancellation", r -> {
            User u = r.me();
            u.closed = true;
            u.token = null;
            return ok("账号已注销");
        });
    }

    Map<String, Object> profile(User u, User v) {
        Map<String, Object> m = ok();
        m.putAll(s.userMap(u, v));
        int[] n = new int[6];
        int likes = 0, dakaTime = 0, weekTime = 0;
        long weekAgo = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
        for (Post p : s.posts.values()) {
            if (p.deleted) continue;
            boolean own = p.author == u.id;
            if (own) likes += p.likes.size();
            if (Store.HEPAI.equals(p.kind)) {
                if (own && !p.draft) n[1]++;
                if (own && p.draft) n[3]++;
                if (!own && s.people(p).contains(u.id)) n[2]++;
            } else if (own) n[Store.TAOLUN.equals(p.kind) ? 4 : 5]++;
            if (own && Store.DAKA.equals(p.kind)) {
                int t = num(p.f.get("dakatime"), 0);
                dakaTime += t;
                if (p.created > weekAgo) weekTime += t;
            }
        }
        for (int i = 1; i <= 5; i++) m.put("num" + i + i, String.valueOf(n[i]));
        int following = 0, collected = 0;
        for (Integer id : u.follows) if (s.user(String.valueOf(id)) != null) following++;
        for (Post p : s.posts.values()) if (!p.deleted && p.collects.contains(u.id)) collected++;
        with(m, "guanzhuNum", String.valueOf(following), "shoucangNum", String.valueOf(collected),
                "dianzanNum", String.valueOf(likes), "birthday", u.birthday, "province", u.province,
                "balance", u.balance.setScale(2).toPlainString(), "vipEndTime", s.isVip(u) ? Store.date(u.vipEnd) : "",
                "messageNotice", u.notice.getOrDefault("notice1", "1"), "xinzengfensi", String.valueOf(unread(u, "fensi")),
                "dakaNum", String.valueOf(n[5]), "dakaDay", String.valueOf(s.dakaDays(u)),
                "daka_time", String.valueOf(dakaTime), "benzhou_daka_time", String.valueOf(weekTime));
        m.putAll(u.notice);
        List<Map<String, String>> yq = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, String> e : u.yueqi.entrySet()) {
            String[] ref = instrument(e.getKey());
            if (ref == null) continue;
            Map<String, String> x = new LinkedHashMap<>();
            x.put("id", e.getKey());
            x.put("name", ref[1]);
            x.put("icon", "");
            x.put("year", e.getValue());
            yq.add(x);
            names.add(ref[1]);
            if (!m.containsKey("yueqiid1")) with(m, "yueqiid1", ref[0], "yueqiid2", e.getKey());
        }
        m.put("dataList", yq);
        m.put("yueqi", String.join(",", names));
        Post lastDaka = null;
        for (Post p : s.posts.values()) if (p.author == u.id && Store.DAKA.equals(p.kind) && !p.deleted) lastDaka = p;
        if (lastDaka != null) {
            Topic t = s.topics.get(Store.DAKA + ":" + lastDaka.f.get("dakaHuatiId"));
            with(m, "dakaHuatiId", lastDaka.f.getOrDefault("dakaHuatiId", ""), "dakaHuatiName", t == null ? "" : t.name);
        }
        return m;
    }

    /** {category id, name} of an instrument id. */
    String[] instrument(String id) {
        for (JsonElement c : s.data.getAsJsonArray("yueqi"))
            for (JsonElement i : c.getAsJsonObject().getAsJsonArray("items"))
                if (i.getAsJsonObject().get("id").getAsString().equals(id))
                    return new String[]{c.getAsJsonObject().get("id").getAsString(), i.getAsJsonObject().get("name").getAsString()};
        return null;
    }

    // ---- duets, discussions, check-ins ----

    Post release(Req r, String kind, String... fields) {
        User me = r.me();
        Post p = new Post();
        p.kind = kind;
        p.author = me.id;
        for (String k : fields) if (r.p.containsKey(k)) p.f.put(k, r.str(k));
        p.imgs = list(r.p.get("imgs"));
        if (Store.TAOLUN.equals(kind) || Store.DAKA.equals(kind)) {
            if (r.str("content").isEmpty() && p.imgs.isEmpty() && r.str("video").isEmpty()) throw new Fail("请输入内容");
        }
        p.id = s.next();
        s.posts.put(p.id, p);
        published(p, me);
        return p;
    }

    /** Tells the author's fans and everyone @-named that something new is out. */
    void published(Post p, User me) {
        if (p.draft) return;
        for (User u : s.users.values()) if (!u.closed && u.follows.contains(me.id)) msg(u, me, "gengxin", p, "发布了新作品");
        for (String id : p.f.getOrDefault("aitewho", "").split(",")) msg(s.user(id), me, "aite", p, "在作品中@了你");
    }

    void content() {
        on("/index/releasedHepai", r -> {
            User me = r.me();
            Post old = s.post(r.str("hepaiId"), Store.HEPAI);
            if (old == null) old = s.post(r.str("id"), Store.HEPAI);
            boolean draft = "0".equals(r.str("saveType"));
            Post p = old;
            if (p == null) {
                p = new Post();
                p.kind = Store.HEPAI;
                p.author = me.id;
                p.id = s.next();
            } else if (p.author != me.id && !s.mayJoin(p, me)) throw new Fail("请先申请合奏资格");
            boolean join = p.author != me.id, wasDraft = old != null && old.draft;
            if (!join) {
                for (String k : new String[]{"type", "title", "content", "video", "videoImg", "videos", "gezitype", "isTripe",
                        "jiepaiqiIfOpen", "jiepaiqiJiepai", "jiepaiqiBpm", "yuepu", "hepaiIfAudit", "ifxiazai",
                        "sheinengkan", "sheinengkanuid", "city", "aitewho"})
                    if (r.p.containsKey(k)) p.f.put(k, r.str(k));
                Object hi = r.p.get("huatiInfo");
                p.f.put("huatiInfo", hi == null ? "" : hi instanceof String ? (String) hi : Store.GSON.toJson(hi));
                p.draft = draft;
            }
            p.f.put("geziNow", r.str("geziNow"));
            List<Map<String, String>> items = new ArrayList<>();
            Object infos = r.p.get("infos");
            if (infos instanceof List) for (Object o : (List<?>) infos) {
                if (!(o instanceof Map)) continue;
                Map<String, String> it = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                    if (!(e.getValue() instanceof Map || e.getValue() instanceof List)) it.put(str(e.getKey()), str(e.getValue()));
                if (it.getOrDefault("memberId", "").isEmpty() || it.getOrDefault("sort", "").equals(r.str("geziNow")))
                    it.put("memberId", String.valueOf(me.id));
                items.add(it);
            }
            if (items.isEmpty()) {
                Map<String, String> it = new LinkedHashMap<>();
                it.put("sort", r.str("geziNow").isEmpty() ? "1" : r.str("geziNow"));
                it.put("video", r.str("video"));
                it.put("videoImg", r.str("videoImg"));
                it.put("memberId", String.valueOf(me.id));
                items.add(it);
            }
            p.items = items;
            if (join) {
                p.f.put("video", r.str("video"));
                msg(s.users.get(p.author), me, "canyuwode", p, "参与了你的合奏");
            }
            s.posts.put(p.id, p);
            if (!join && (old == null || wasDraft)) published(p, me);
            return with(ok(draft ? "已保存到草稿" : "发布成功"), "hepaiId", String.valueOf(p.id), "id", String.valueOf(p.id));
        });
        on("/index/releaseTaolun", r -> with(ok("发布成功"), "id",
                String.valueOf(release(r, Store.TAOLUN, "title", "content", "video", "videoImg", "aitewho").id)));
        on("/index/releaseDaka", r -> {
            Post p = release(r, Store.DAKA, "content", "video", "videoImg", "dakaHuatiId", "dakatime", "sheinengkan",
                    "sheinengkanuid", "yueqiid1", "yueqiid2");
            return with(ok("打卡成功"), "id", String.valueOf(p.id));
        });

        on("/index/getHepaiPage", r -> {
            User v = r.viewer();
            String type = r.str("type"), kw = r.str("keyword"), city = r.str("city"), huati = r.str("huatiId");
            if (!kw.isEmpty()) searched(kw, v);
            return page(r, posts(v, p -> Store.HEPAI.equals(p.kind)
                            && (kw.isEmpty() || p.f.getOrDefault("title", "").contains(kw) || p.f.getOrDefault("content", "").contains(kw)
                            || s.users.get(p.author).nickname.contains(kw))
                            && (!"4".equals(type) || city.isEmpty() || city.equals(p.f.get("city")))
                            && (!"3".equals(type) || num(p.f.get("type"), 1) > 1)
                            && (huati.isEmpty() || Store.huatiIds(p).contains(huati)),
                    "2".equals(type) ? HOTTEST : NEWEST));
        });
        on("/index/getHepaiBelowGoodPage", r -> {
            String id = r.str("hepaiId");
            return page(r, posts(r.viewer(), p -> Store.HEPAI.equals(p.kind) && !String.valueOf(p.id).equals(id), HOTTEST));
        });
        on("/index/getTaolunPage", r -> {
            User v = r.viewer();
            String kw = r.str("keyword");
            if (!kw.isEmpty()) searched(kw, v);
            return page(r, posts(v, p -> Store.TAOLUN.equals(p.kind) && (kw.isEmpty() || p.f.getOrDefault("content", "").contains(kw)
                    || s.users.get(p.author).nickname.contains(kw)), "2".equals(r.str("type")) ? HOTTEST : NEWEST));
        });
        on("/index/getDakaPage", r -> {
            String y1 = r.str("yueqiid1"), y2 = r.str("yueqiid2");
            return page(r, posts(r.viewer(), p -> Store.DAKA.equals(p.kind) && (y1.isEmpty() || y1.equals(p.f.get("yueqiid1")))
                    && (y2.isEmpty() || y2.equals(p.f.get("yueqiid2"))), "2".equals(r.str("type")) ? HOTTEST : NEWEST));
        });
        on("/guanzhu/getMyGuanzhuYonghuHepaiPage", r -> {
            User me = r.viewer();
            if (me == null) return page(r, new ArrayList<>());
            return page(r, posts(me, p -> me.follows.contains(p.author), NEWEST));
        });
        on("/my/getMyHepaiPage", r -> {
            User me = r.me();
            String type = r.str("type");
            return page(r, posts(me, p -> Store.HEPAI.equals(p.kind) && ("2".equals(type)
                    ? p.author != me.id && s.people(p).contains(me.id)
                    : p.author == me.id && p.draft == "3".equals(type)), NEWEST));
        });
        on("/my/getOtherHepaiPage", r -> {
            User o = r.other("otherId");
            boolean released = "1".equals(r.str("type"));
            return page(r, posts(r.viewer(), p -> Store.HEPAI.equals(p.kind) && (released ? p.author == o.id
                    : p.author != o.id && s.people(p).contains(o.id)), NEWEST));
        });
        on("/my/getMyTaolunPage", r -> mine(r, r.me(), Store.TAOLUN));
        on("/my/getMyDakaPage", r -> mine(r, r.me(), Store.DAKA));
        on("/my/getOtherTaolunPage", r -> mine(r, r.other("otherId"), Store.TAOLUN));
        on("/my/getOtherDakaPage", r -> mine(r, r.other("otherId"), Store.DAKA));
        on("/my/getMyCollectionHepaiPage", r -> {
            User me = r.me();
            return page(r, posts(me, p -> p.collects.contains(me.id), NEWEST));
        });
        on("/my/getMyDakaInfo", r -> {
            User me = r.me();
            String[] t = r.str("time").split("-");
            String month = t.length < 2 ? "" : t[0] + "-" + (t[1].length() == 1 ? "0" + t[1] : t[1]);
            Set<String> days = new TreeSet<>();
            for (Post p : s.posts.values())
                if (p.author == me.id && Store.DAKA.equals(p.kind) && !p.deleted && Store.date(p.created).startsWith(month))
                    days.add(Store.date(p.created).substring(0, 10));
            List<Map<String, String>> l = new ArrayList<>();
            for (String d : days) l.add(Collections.singletonMap("time", d));
            String today = Store.date(System.currentTimeMillis()).substring(0, 10);
            boolean todayDone = false;
            for (Post p : s.posts.values())
                if (p.author == me.id && Store.DAKA.equals(p.kind) && !p.deleted && Store.date(p.created).startsWith(today)) todayDone = true;
            return with(ok(), "dakaDay", String.valueOf(s.dakaDays(me)), "todayIfDaka", todayDone ? "1" : "0", "dataList", l);
        });

        on("/index/getHepaiDetails", r -> details(r, "hepaiId", Store.HEPAI));
        on("/index/getTaolunDetails", r -> details(r, "taolunId", Store.TAOLUN));
        on("/index/getDakaDetails", r -> details(r, "dakaId", Store.DAKA));

        on("/index/hepaiDianzan", r -> like(r, "hepaiId", null));
        on("/index/taolunDianzan", r -> like(r, "taolunId", Store.TAOLUN));
        on("/index/dakaDianzan", r -> like(r, "dakaId", Store.DAKA));
        on("/index/hepaiCollection", r -> {
            User me = r.me();
            Post p = r.post("hepaiId", null);
            Map<String, Object> m = toggle(p.collects, me.id, "收藏成功", "已取消收藏");
            if (p.collects.contains(me.id)) msg(s.users.get(p.author), me, "shoucang", p, "收藏了你的作品");
            return m;
        });
        on("/index/addHepaiZhuanfa", r -> forward(r, "hepaiId", null));
        on("/index/addTaolunZhuanfa", r -> forward(r, "taolunId", Store.TAOLUN));
        on("/index/addDakaZhuanfa", r -> forward(r, "dakaId", Store.DAKA));
        on("/index/hepai_zhuanfa", r -> {
            User me = r.me();
            Post p = r.post("id", null);
            p.zhuanfa++;
            for (User u : s.users.values()) if (!u.closed && u.follows.contains(me.id)) msg(u, me, "gengxin", p, "转发了作品");
            return ok("已转发到动态");
        });
        on("/my/deleteHepai", r -> {
            Post p = r.post("hepaiId", null);
            if (p.author != r.me().id) throw new Fail("只能删除自己的作品");
            p.deleted = true;
            return ok("删除成功");
        });
        on("/my/updateHepaiQuanxian", r -> {
            Post p = r.post("hepaiId", null);
            if (p.author != r.me().id) throw new Fail("只能修改自己的作品");
            for (String k : new String[]{"hepaiIfAudit", "ifYincang", "ifxiazai", "sheinengkan", "sheinengkanuid"})
                if (r.p.containsKey(k)) p.f.put(k, r.str(k));
            return ok("设置成功");
        });
        on("/index/applyJoinHepai", r -> {
            User me = r.me();
            Post p = r.post("hepaiId", Store.HEPAI);
            if (s.mayJoin(p, me)) return ok("你已有合奏资格，可直接参与");
            Apply a = s.apply(p, me);
            if (a != null && "0".equals(a.state)) throw new Fail("已提交申请，请等待作者审核");
            a = new Apply();
            a.id = s.next();
            a.hepai = p.id;
            a.uid = me.id;
            s.applies.add(a);
            msg(s.users.get(p.author), me, "hezoushenqing", p, "申请参与你的合奏");
            return ok("申请已提交");
        });
        on("/message/hezouApplyAudit", r -> {
            User me = r.me();
            Apply a = null;
            for (Apply x : s.applies) if (String.valueOf(x.id).equals(r.str("id"))) a = x;
            Post p = a == null ? null : s.posts.get(a.hepai);
            if (p == null || p.author != me.id) throw new Fail("申请不存在");
            if (!"0".equals(a.state)) throw new Fail("该申请已处理");
            String type = r.str("type");
            if (!"1".equals(type) && !"2".equals(type)) throw new Fail("审核结果无效");
            a.state = type;
            a.reason = r.str("jujueReason");
            msg(s.users.get(a.uid), me, "wodehezou", p, "1".equals(type) ? "同意了你的合奏申请" : "拒绝了你的合奏申请" + (a.reason.isEmpty() ? "" : "：" + a.reason));
            return ok("1".equals(type) ? "已同意" : "已拒绝");
        });
        on("/index/addZuijinpingzhong", r -> {
            User me = r.viewer();
            Post p = r.post("hepaiId", null);
            p.views++;
            if (me != null) msg(s.users.get(p.author), me, "tingzhong", p, "听了你的作品");
            return ok();
        });

        on("/index/hepaiPinglun", r -> comment(r, "hepaiId", Store.HEPAI));
        on("/index/taolunPinglun", r -> comment(r, "taolunId", Store.TAOLUN));
        on("/index/dakaPinglun", r -> comment(r, "dakaId", Store.DAKA));
        on("/index/getHepaiPinglunPage", r -> comments(r, "hepaiId", Store.HEPAI));
        on("/index/getTaolunPinglunPage", r -> comments(r, "taolunId", Store.TAOLUN));
        on("/index/getDakaPinglunPage", r -> comments(r, "dakaId", Store.DAKA));
        on("/index/huifuPage", r -> {
            User v = r.viewer();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Comment c : s.comments.values()) if (c.main != null && str(c.main).equals(r.str("id"))) l.add(s.commentMap(c, v));
            return page(r, l);
        });
        Handler likeComment = r -> {
            User me = r.me();
            Comment c = s.comments.get(num(r.str("pinglunId"), -1));
            if (c == null) throw new Fail("评论不存在");
            Map<String, Object> m = toggle(c.likes, me.id, "点赞成功", "已取消点赞");
            if (c.likes.contains(me.id)) msg(s.users.get(c.author), me, "zan", s.posts.get(c.post), "赞了你的评论");
            return m;
        };
        on("/index/hepaiPinglunDianzan", likeComment);
        on("/index/taolunPinglunDianzan", likeComment);
        on("/index/dakaPinglunDianzan", likeComment);

        on("/index/getHepaiHuatiPage", r -> topics(r, Store.HEPAI));
        on("/index/getDakaHuatiPage", r -> topics(r, Store.DAKA));
        on("/v2/huati_details", r -> {
            Topic t = s.topics.get(Store.HEPAI + ":" + r.str("id"));
            if (t == null) throw new Fail("话题不存在");
            t.views++;
            Map<String, Object> m = ok();
            m.putAll(s.topicMap(t, r.viewer()));
            return m;
        });
        on("/v2/collection_huati", r -> {
            Topic t = s.topics.get(Store.HEPAI + ":" + r.str("id"));
            if (t == null) throw new Fail("话题不存在");
            return toggle(t.collectors, r.me().id, "收藏成功", "已取消收藏");
        });
        on("/v2/collection_huati_page", r -> {
            User me = r.me();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Topic t : s.topics.values()) if (t.collectors.contains(me.id)) l.add(s.topicMap(t, me));
            return page(r, l);
        });
        on("/index/jubaoReasonList", r -> {
            List<Map<String, String>> l = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("jubaoReasons")) {
                Map<String, String> x = new LinkedHashMap<>();
                x.put("id", e.getAsJsonObject().get("id").getAsString());
                x.put("name", e.getAsJsonObject().get("name").getAsString());
                x.put("title", x.get("name"));
                l.add(x);
            }
            return with(ok(), "dataList", l);
        });
        on("/index/jubaoDynamic", r -> {
            User me = r.me();
            String reason = r.need("reasonId", "举报原因");
            if (refName(s.data, "jubaoReasons", reason).isEmpty()) throw new Fail("举报原因无效");
            r.post("dynamicId", null);
            s.reports.add(new String[]{String.valueOf(me.id), r.str("dynamicId"), reason});
            return ok("举报成功，我们会尽快处理");
        });
    }

    Map<String, Object> mine(Req r, User u, String kind) {
        return page(r, posts(r.viewer(), p -> p.kind.equals(kind) && p.author == u.id && !p.draft, NEWEST));
    }

    Map<String, Object> details(Req r, String key, String kind) {
        Post p = r.post(key, kind);
        User v = r.viewer();
        if (!s.canSee(p, v)) throw new Fail("内容不可见");
        p.views++;
        Map<String, Object> m = ok();
        m.putAll(s.postMap(p, v));
        return m;
    }

    Map<String, Object> like(Req r, String key, String kind) {
        User me = r.me();
        Post p = r.post(key, kind);
        Map<String, Object> m = toggle(p.likes, me.id, "点赞成功", "已取消点赞");
        if (p.likes.contains(me.id)) msg(s.users.get(p.author), me, "zan", p, "赞了你的作品");
        return with(m, "dianzanNum", String.valueOf(p.likes.size()));
    }

    Map<String, Object> forward(Req r, String key, String kind) {
        r.me();
        Post p = r.post(key, kind);
        p.zhuanfa++;
        return with(ok("转发成功"), "zhuanfa", String.valueOf(p.zhuanfa));
    }

    Map<String, Object> comment(Req r, String key, String kind) {
        User me = r.me();
        Post p = r.post(key, kind);
        Comment c = new Comment();
        c.content = r.need("content", "评论内容");
        c.post = p.id;
        c.author = me.id;
        if ("2".equals(r.str("type"))) {
            Comment to = s.comments.get(num(r.str("pinglunId"), -1));
            Comment main = s.comments.get(num(r.str("pinglunIdMain"), -1));
            if (main == null) main = to;
            if (to == null || main == null || main.post != p.id) throw new Fail("评论不存在");
            c.main = main.main == null ? main.id : main.main;
            c.replyTo = to.author;
            msg(s.users.get(to.author), me, "pinglun", p, c.content);
        }
        c.id = s.next();
        s.comments.put(c.id, c);
        if (c.replyTo == null || c.replyTo != p.author) msg(s.users.get(p.author), me, "pinglun", p, c.content);
        return with(ok("评论成功"), "id", String.valueOf(c.id));
    }

    Map<String, Object> comments(Req r, String key, String kind) {
        User v = r.viewer();
        Post p = r.post(key, kind);
        List<Map<String, Object>> l = new ArrayList<>();
        List<Comment> top = s.commentsOf(p, true);
        for (int i = top.size() - 1; i >= 0; i--) l.add(s.commentMap(top.get(i), v));
        return page(r, l);
    }

    Map<String, Object> topics(Req r, String kind) {
        User v = r.viewer();
        List<Topic> l = new ArrayList<>();
        for (Topic t : s.topics.values()) if (t.kind.equals(kind) && (!"1".equals(r.str("isjx")) || "1".equals(t.isjx))) l.add(t);
        if ("2".equals(r.str("type"))) l.sort(Comparator.comparingInt(t -> -(s.tagged(t).size() * 10 + t.views)));
        else if ("1".equals(r.str("type"))) l.sort((a, b) -> Long.compare(b.created, a.created));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Topic t : l) out.add(s.topicMap(t, v));
        return page(r, out);
    }

    void searched(String word, User v) {
        s.searches.computeIfAbsent(word, k -> new LinkedHashSet<>()).add(v == null ? 0 : v.id);
    }

    // ---- people and messages ----

    List<Map<String, Object>> users(User v, Predicate<User> f) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (User u : s.users.values()) if (!u.closed && f.test(u)) l.add(s.userMap(u, v));
        return l;
    }

    void people() {
        on("/index/memberGuanzhu", r -> {
            User me = r.me(), o = r.other("otherId");
            if (o.id == me.id) throw new Fail("不能关注自己");
            Map<String, Object> m = toggle(me.follows, o.id, "关注成功", "已取消关注");
            if (me.follows.contains(o.id)) msg(o, me, "fensi", null, "关注了你");
            return m;
        });
        on("/guanzhu/getMyGuanzhuYonghu", r -> {
            User me = r.me();
            List<Map<String, Object>> l = new ArrayList<>();
            List<Integer> ids = new ArrayList<>(me.follows);
            Collections.reverse(ids);
            for (Integer id : ids) {
                User u = s.user(String.valueOf(id));
                if (u != null) l.add(with(s.userMap(u, me), "state", s.mutual(me, u) ? "2" : "1"));
            }
            return page(r, l);
        });
        on("/guanzhu/getMyFansPage", r -> {
            User me = r.me();
            Set<Integer> fresh = new HashSet<>();
            for (Msg g : s.msgs) if (g.to == me.id && g.cat.equals("fensi") && !g.read) fresh.add(g.from);
            boolean onlyNew = "1".equals(r.str("type"));
            for (Msg g : s.msgs) if (g.to == me.id && g.cat.equals("fensi")) g.read = true;
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> m : users(me, u -> u.follows.contains(me.id) && (!onlyNew || fresh.contains(u.id))))
                l.add(0, with(m, "state", "1".equals(m.get("ifGuanzhu")) ? "2" : "1"));
            return page(r, l);
        });
        on("/v2/haoyouliebiao", r -> {
            User me = r.me();
            return page(r, users(me, u -> u.id != me.id && s.mutual(me, u)));
        });
        on("/guanzhu/searchMember", r -> {
            User v = r.viewer();
            String kw = r.need("keyword", "搜索内容");
            searched(kw, v);
            return page(r, users(v, u -> u.nickname.contains(kw) || String.valueOf(100000 + u.id).equals(kw)));
        });
        on("/v2/sousuoHotList", r -> {
            Map<String, Integer> count = new LinkedHashMap<>();
            for (JsonElement e : s.data.getAsJsonArray("hotWords")) count.put(e.getAsString(), 0);
            for (Map.Entry<String, Set<Integer>> e : s.searches.entrySet()) count.put(e.getKey(), e.getValue().size());
            List<Map.Entry<String, Integer>> l = new ArrayList<>(count.entrySet());
            l.sort((a, b) -> b.getValue() - a.getValue());
            List<Map<String, String>> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : l.subList(0, Math.min(10, l.size()))) {
                Map<String, String> x = new LinkedHashMap<>();
                x.put("keyword", e.getKey());
                x.put("num", String.valueOf(e.getValue()));
                out.add(x);
            }
            return with(ok(), "dataList", out);
        });
        on("/my/joinBlacklist", r -> {
            User me = r.me(), o = r.other("otherId");
            if (o.id == me.id) throw new Fail("不能拉黑自己");
            me.black.add(o.id);
            me.follows.remove(o.id);
            return ok("已加入黑名单");
        });
        on("/my/rescindBlacklist", r -> {
            if (!r.me().black.remove(num(r.str("otherId"), -1))) throw new Fail("该用户不在黑名单中");
            return ok("已移出黑名单");
        });
        on("/my/blacklistPage", r -> {
            User me = r.me();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Integer id : me.black) {
                User u = s.users.get(id);
                if (u != null && !u.closed) l.add(s.userMap(u, me));
            }
            return page(r, l);
        });

        on("/message/getMessageInfo", r -> {
            User me = r.viewer(); // a guest has no messages
            int pl = unread(me, "pinglun"), zan = unread(me, "zan"), sq = unread(me, "hezoushenqing"),
                    wd = unread(me, "wodehezou"), cy = unread(me, "canyuwode");
            return with(ok(), "pinglun", str(pl), "zan", str(zan), "pinglunzan", str(pl + zan), "hezoushenqing", str(sq),
                    "wodehezou", str(wd), "canyuwode", str(cy), "hezoutongzhi", str(sq + wd + cy),
                    "shoucang_num", str(unread(me, "shoucang")), "aite_num", str(unread(me, "aite")),
                    "zuijintingzhong", str(unread(me, "tingzhong")), "xinzengfensi", str(unread(me, "fensi")),
                    "guanzhuGengxinNum", str(unread(me, "gengxin")), "xitongxiaoxi", str(unread(me, "xitong")));
        });
        on("/message/getPinglunZanMessagePage", r -> msgPage(r, "1".equals(r.str("leixing")) ? "zan" : "pinglun"));
        on("/message/getHezouAiteMessagePage", r -> msgPage(r, "aite"));
        on("/message/getHezouShoucangMessagePage", r -> msgPage(r, "shoucang"));
        on("/message/canyuwodePage", r -> msgPage(r, "canyuwode"));
        on("/message/getHaoyouUpdateMessagePage", r -> msgPage(r, "gengxin"));
        on("/message/getPlatformMessagePage", r -> msgPage(r, "xitong"));
        on("/message/getZuijinTingzhongPage", r -> {
            User me = r.me();
            int all = 0, today = 0;
            String day = Store.date(System.currentTimeMillis()).substring(0, 10);
            for (Msg g : s.msgs)
                if (g.to == me.id && g.cat.equals("tingzhong")) {
                    all++;
                    if (Store.date(g.created).startsWith(day)) today++;
                }
            return with(msgPage(r, "tingzhong"), "shoutingSum", str(all), "shoutingToday", str(today));
        });
        on("/message/getHezouMessagePage", r -> {
            User me = r.me();
            for (Msg g : s.msgs) if (g.to == me.id && g.cat.equals("hezoushenqing")) g.read = true;
            return page(r, applies(me, a -> s.posts.get(a.hepai).author == me.id));
        });
        on("/message/getMyHezouMessagePage", r -> {
            User me = r.me();
            for (Msg g : s.msgs) if (g.to == me.id && g.cat.equals("wodehezou")) g.read = true;
            return page(r, applies(me, a -> a.uid == me.id));
        });
    }

    /** Join requests, newest first: the duet's fields, the applicant as author, and the request's state. */
    List<Map<String, Object>> applies(User me, Predicate<Apply> f) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (int i = s.applies.size() - 1; i >= 0; i--) {
            Apply a = s.applies.get(i);
            Post p = s.posts.get(a.hepai);
            User u = s.users.get(a.uid);
            if (p == null || p.deleted || !f.test(a)) continue;
            Map<String, Object> m = s.postMap(p, me);
            String title = p.f.getOrDefault("title", "");
            with(m, "hepaiId", String.valueOf(p.id), "authorId", String.valueOf(u.id), "memberId", String.valueOf(u.id),
                    "nickname", u.nickname, "headimg", u.headimg, "state", a.state, "state1", a.state, "jujueReason", a.reason,
                    "createDate1", Store.date(a.created), "title1", title, "img1", p.f.getOrDefault("videoImg", ""),
                    "nickname1", u.nickname, "headimg1", u.headimg, "authorId1", String.valueOf(u.id));
            if (a.uid != me.id) m.put("id", String.valueOf(a.id));
            m.put("applyId", String.valueOf(a.id));
            l.add(m);
        }
        return l;
    }

    // ---- me: profile, wallet, VIP, invites ----

    void me() {
        on("/my/updateNickname", r -> set(r, u -> u.nickname = r.need("nickname", "昵称")));
        on("/my/updateSex", r -> set(r, u -> u.sex = r.need("sex", "性别")));
        on("/my/updateBirthday", r -> set(r, u -> u.birthday = r.need("birthday", "生日")));
        on("/my/updateCity", r -> set(r, u -> {
            u.city = r.need("city", "城市");
            u.province = r.str("province");
        }));
        on("/my/updateJianjie", r -> set(r, u -> u.jianjie = r.str("jianjie")));
        on("/my/updateHeadimg", r -> set(r, u -> u.headimg = r.need("headimg", "头像")));
        on("/my/updateNotice", r -> set(r, u -> {
            String c = r.str("column");
            if (!c.matches("notice[1-5]")) throw new Fail("设置项无效");
            u.notice.put(c, "1".equals(r.str("value")) ? "1" : "0");
        }));
        on("/my/getYueqiList", r -> {
            User me = r.viewer();
            List<Map<String, Object>> l = new ArrayList<>();
            for (JsonElement c : s.data.getAsJsonArray("yueqi")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.getAsJsonObject().get("id").getAsString());
                m.put("name", c.getAsJsonObject().get("name").getAsString());
                List<Map<String, Object>> items = new ArrayList<>();
                for (JsonElement i : c.getAsJsonObject().getAsJsonArray("items")) {
                    String id = i.getAsJsonObject().get("id").getAsString();
                    boolean mine = me != null && me.yueqi.containsKey(id);
                    items.add(with(new LinkedHashMap<>(), "id", id, "name", i.getAsJsonObject().get("name").getAsString(),
                            "icon", "", "year", mine ? me.yueqi.get(id) : "", "check", mine));
                }
                m.put("items", items);
                l.add(m);
            }
            return with(ok(), "dataList", l);
        });
        on("/my/updateYueqi", r -> set(r, u -> {
            Map<String, String> chosen = new LinkedHashMap<>();
            Object infos = r.p.get("infos");
            if (infos instanceof List) for (Object o : (List<?>) infos)
                if (o instanceof Map) {
                    String id = str(((Map<?, ?>) o).get("id"));
                    if (instrument(id) == null) throw new Fail("乐器不存在");
                    chosen.put(id, str(((Map<?, ?>) o).get("year")));
                }
            u.yueqi.clear();
            u.yueqi.putAll(chosen);
        }));

        on("/my/getMyMoneyRecordPage", r -> {
            User me = r.me();
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = s.records.size() - 1; i >= 0; i--) {
                MoneyRecord x = s.records.get(i);
                if (x.uid == me.id) l.add(with(new LinkedHashMap<>(), "title", x.title, "money", x.money, "type", x.type,
                        "state", x.state, "createDate", Store.date(x.created)));
            }
            return with(page(r, l), "balance", me.balance.setScale(2).toPlainString());
        });
        on("/my/withdraw", r -> {
            User me = r.me();
            BigDecimal m;
            try {
                m = new BigDecimal(r.need("money", "提现金额"));
            } catch (NumberFormatException e) {
                throw new Fail("提现金额无效");
            }
            if (m.signum() <= 0) throw new Fail("提现金额无效");
            if (m.compareTo(me.balance) > 0) throw new Fail("余额不足");
            me.balance = me.balance.subtract(m);
            MoneyRecord x = new MoneyRecord();
            x.uid = me.id;
            x.title = "提现";
            x.money = m.setScale(2).toPlainString();
            x.type = "2";
            x.state = "0";
            s.records.add(x);
            return with(ok("提现申请已提交"), "balance", me.balance.setScale(2).toPlainString());
        });
        on("/my/getVipSet", r -> {
            JsonObject vip = s.data.getAsJsonObject("vip");
            User v = r.viewer();
            return with(ok(), "month", vip.get("month").getAsString(), "jidu", vip.get("jidu").getAsString(),
                    "year", vip.get("year").getAsString(), "yongjiu", vip.get("yongjiu").getAsString(),
                    "vipImg", vip.get("vipImg").getAsString(), "ifVip", v != null && s.isVip(v) ? "1" : "0",
                    "vipEndTime", v != null && s.isVip(v) ? Store.date(v.vipEnd) : "");
        });
        on("/my/buyVipCreateOrder", r -> {
            User me = r.me();
            String[] keys = {"", "month", "jidu", "year", "yongjiu"};
            int t = num(r.str("vipType"), 0);
            if (t < 1 || t > 4) throw new Fail("会员类型无效");
            Order o = new Order();
            o.id = s.next();
            o.uid = me.id;
            o.vipType = String.valueOf(t);
            o.money = s.data.getAsJsonObject("vip").get(keys[t]).getAsString();
            s.orders.put(o.id, o);
            return with(ok("订单已创建"), "orderId", String.valueOf(o.id), "money", o.money);
        });
        on("/my/vipOrderPay", r -> {
            User me = r.me();
            Order o = s.orders.get(num(r.str("orderId"), -1));
            if (o == null || o.uid != me.id) throw new Fail("订单不存在");
            if (o.paid) throw new Fail("订单已支付");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            if ("2".equals(r.str("payType")))
                return with(ok(), "orderId", str(o.id), "payInfo", "out_trade_no=" + o.id + "&total_amount=" + o.money + "&subject=VIP");
            // The WeChat Pay fields come back with an empty appid, partnerid and sign, and a
            // prepayid made up locally. The WeChat Pay SDK needs a prepay id and a signature
            // issued through WeChat, so this payload cannot open a real payment.
            Map<String, Object> pay = with(new LinkedHashMap<>(), "appid", "", "partnerid", "", "prepayid", "local-" + o.id,
                    "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "",
                    "packageValue", "Sign=WXPay");
            return with(ok(), "orderId", str(o.id), "payInfo", pay);
        });
        on("/my/getMyTuiguangPage", r -> {
            User me = r.me();
            List<Map<String, Object>> l = users(me, u -> u.inviter != null && u.inviter == me.id);
            Collections.reverse(l);
            return with(page(r, l), "inviteCode", me.inviteCode);
        });
        on("/my/getMyJiangliPage", r -> {
            User me = r.me();
            List<Map<String, Object>> l = new ArrayList<>();
            String reward = new BigDecimal(s.data.get("inviteReward").getAsString()).setScale(2).toPlainString();
            for (Map<String, Object> m : users(me, u -> u.inviter != null && u.inviter == me.id)) l.add(0, with(m, "yongjin", reward));
            return page(r, l);
        });
        on("/my/versionUpdate", r -> {
            Map<String, Object> m = ok();
            for (Map.Entry<String, JsonElement> e : s.data.getAsJsonObject("version").entrySet()) m.put(e.getKey(), e.getValue().getAsString());
            return m;
        });
    }

    interface Edit {
        void apply(User u);
    }

    Map<String, Object> set(Req r, Edit e) {
        e.apply(r.me());
        return ok("修改成功");
    }

    // ---- groups ----

    Group group(Req r) {
        Group g = s.groups.get(num(r.str("qunId").isEmpty() ? r.str("id") : r.str("qunId"), -1));
        if (g == null) throw new Fail("群聊不存在");
        return g;
    }

    Member member(Group g, User u) {
        Member m = g.members.get(u.id);
        if (m == null) throw new Fail("你不在该群中");
        return m;
    }

    void add(Group g, User u, String type) {
        if (g.members.containsKey(u.id)) return;
        Member m = new Member();
        m.id = s.next();
        m.uid = u.id;
        m.type = type;
        g.members.put(u.id, m);
    }

    Member membership(Req r) {
        User me = r.me();
        for (Group g : s.groups.values())
            for (Member m : g.members.values()) if (m.uid == me.id && str(m.id).equals(r.str("id"))) return m;
        throw new Fail("群成员不存在");
    }

    void groups() {
        on("/v2/qunfenggeList", r -> {
            List<Map<String, String>> l = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("fengge")) {
                Map<String, String> x = new LinkedHashMap<>();
                x.put("id", e.getAsJsonObject().get("id").getAsString());
                x.put("name", e.getAsJsonObject().get("name").getAsString());
                l.add(x);
            }
            return with(ok(), "dataList", l);
        });
        on("/v2/create_qun", r -> {
            User me = r.me();
            Group g = new Group();
            g.id = s.next();
            g.owner = me.id;
            g.name = r.need("name", "群名称");
            g.icon = r.str("icon");
            g.jieshao = r.str("jieshao");
            g.fenggeId = r.str("fenggeId");
            add(g, me, "1");
            for (String id : list(r.p.get("uids"))) {
                User u = s.user(id);
                if (u != null) add(g, u, "3");
            }
            s.groups.put(g.id, g);
            return with(ok("创建成功"), "id", str(g.id), "qunId", str(g.id));
        });
        on("/v2/qun_details", r -> {
            Group g = group(r);
            User v = r.viewer();
            Member m = v == null ? null : g.members.get(v.id);
            Map<String, Object> out = ok();
            out.putAll(s.groupMap(g, v));
            return with(out, "qmId", m == null ? "" : str(m.id), "qmType", m == null ? "" : m.type);
        });
        on("/v2/qun_people_page", r -> {
            Group g = group(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Member m : g.members.values()) l.add(s.memberMap(m));
            return page(r, l);
        });
        on("/v2/update_qun_info", r -> {
            Group g = group(r);
            if ("3".equals(member(g, r.me()).type)) throw new Fail("只有群主和管理员可以修改");
            if (r.p.containsKey("name")) g.name = r.need("name", "群名称");
            if (r.p.containsKey("icon")) g.icon = r.str("icon");
            if (r.p.containsKey("fenggeId")) g.fenggeId = r.str("fenggeId");
            if (r.p.containsKey("jieshao")) g.jieshao = r.str("jieshao");
            if (r.p.containsKey("gonggao")) g.gonggao = r.str("gonggao");
            return ok("修改成功");
        });
        on("/v2/update_qunnei_nicheng", r -> {
            membership(r).name = r.str("name");
            return ok("修改成功");
        });
        on("/v2/update_qunnei_jieshouxiaoxibutixing", r -> {
            membership(r).mute = "1".equals(r.str("jieshouxiaoxibutixing")) ? "1" : "0";
            return ok("设置成功");
        });
        on("/v2/tuichu_qun", r -> {
            User me = r.me();
            Group g = group(r);
            Member mine = member(g, me);
            List<String> ids = list(r.p.get("uids"));
            if (ids.isEmpty()) ids.add(str(me.id));
            for (String id : ids) {
                int uid = num(id, -1);
                if (uid == g.owner) throw new Fail("群主不能退出，请解散群聊");
                if (uid != me.id && "3".equals(mine.type)) throw new Fail("只有群主和管理员可以移除成员");
                g.members.remove(uid);
            }
            return ok(ids.contains(str(me.id)) ? "已退出群聊" : "已移除");
        });
        on("/v2/jiesan_qun", r -> {
            Group g = group(r);
            if (g.owner != r.me().id) throw new Fail("只有群主可以解散群聊");
            s.groups.remove(g.id);
            return ok("群聊已解散");
        });
        on("/v2/join_qun", r -> {
            User me = r.me();
            Group g = group(r);
            List<String> ids = list(r.p.get("uids"));
            if (ids.isEmpty()) ids.add(str(me.id));
            if (!(ids.size() == 1 && ids.get(0).equals(str(me.id)))) member(g, me);
            for (String id : ids) {
                User u = s.user(id);
                if (u == null) throw new Fail("用户不存在");
                add(g, u, "3");
            }
            return ok("加入成功");
        });
        on("/v2/qun_page", r -> {
            User v = r.viewer();
            String kw = r.str("keyword"), fg = r.str("fenggeId");
            if (!kw.isEmpty()) searched(kw, v);
            List<Group> l = new ArrayList<>();
            for (Group g : s.groups.values())
                if ((kw.isEmpty() || g.name.contains(kw)) && (fg.isEmpty() || fg.equals(g.fenggeId))) l.add(g);
            if ("1".equals(r.str("istuijian"))) l.sort(Comparator.comparingInt(g -> -g.members.size()));
            else l.sort((a, b) -> b.id - a.id);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Group g : l) out.add(s.groupMap(g, v));
            return page(r, out);
        });
        on("/v2/join_qun_page", r -> {
            User v = r.viewer();
            User who = r.str("otherId").isEmpty() ? r.me() : r.other("otherId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Group g : s.groups.values()) if (g.members.containsKey(who.id)) out.add(s.groupMap(g, v));
            return page(r, out);
        });
    }
}
