// Stands in for the app's shop API server, which is not here: what the app writes and reads back within a run.
package com.telveno.stub;

import com.telveno.stub.ShopApiStub.Handler;
import com.telveno.stub.ShopApiStub.Req;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The in-memory state of one run (users and their tokens, cart lines, addresses, orders, collections, comments,
 * likes and follows) and the table from path to the handlers that read and change it. Data comes from
 * shop/users.json and shop/goods.json; answers take their item shapes from the api/ data files.
 */
@SuppressWarnings("unchecked")
final class Shop {

    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Map<String, Object>> users;
    private final List<Map<String, Object>> goods;
    private final Map<String, Object> config;
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    private final Map<String, String> checkCodes = new HashMap<>();
    /** Comments added in this run, by kind and id of what they are on. */
    private final Map<String, List<Map<String, Object>>> comments = new HashMap<>();
    private final AtomicInteger seq = new AtomicInteger(100);
    /** When the run began (Unix seconds): the data file's open groups were opened then. */
    private final long started = System.currentTimeMillis() / 1000;
    /** The version code the version check offers, when a run asks for a newer one than the data's. */
    volatile int latestVersion;

    Shop() {
        config = (Map<String, Object>) ShopApiStub.load("users");
        users = (List<Map<String, Object>>) config.get("users");
        goods = (List<Map<String, Object>>) ((Map<String, Object>) ShopApiStub.load("goods")).get("goods");
        for (Map<String, Object> u : users) {
            List<Map<String, Object>> seeds = (List<Map<String, Object>>) u.remove("orders");
            u.put("orders", new ArrayList<>());
            u.put("cart", new ArrayList<>());
            Map<String, Set<String>> sets = new HashMap<>();
            Map<String, Object> seeded = (Map<String, Object>) u.remove("collections");
            if (seeded != null) for (Map.Entry<String, Object> e : seeded.entrySet()) sets.put(e.getKey(), new LinkedHashSet<>((List<String>) e.getValue()));
            u.put("sets", sets);
            for (Map<String, Object> s : seeds) {
                Map<String, Object> o = newOrder(u, (List<Map<String, Object>>) s.get("lines"), firstAddress(u)), f = (Map<String, Object>) s.get("collage");
                status(o, s(s.get("status")));
                for (Map<String, Object> x : postsOf(u, "message")) if (x.get("id").equals(s.get("message"))) x.putAll(m("url", s(x.get("url")) + o.get("order_id"), "add_time", s(o.get("shipping_time"))));  // the message of this order links its detail, sent when it shipped
                if (f == null) continue;  // a group order: its record (我的拼团), as add_order writes it, of this order
                f.putAll(m("id", o.get("order_id"), "order_sn", o.get("order_sn"), "add_time", o.get("add_time")));
                postsOf(u, "collage").add(0, f);
            }
        }
        account();
        cart();
        addresses();
        orders();
        toggles();
        comments();
        wallet();
        refunds();
        pages();
        posts();
        collage();
        oversea();
        community();
        details();
        points();
        cards();
        search();
        home();
    }

    /** The handler's answer for the path (or for PATH of PATH/ID), or null when no handler has it. */
    Object handle(Req r) {
        Handler h = routes.get(r.path);
        if (h == null && r.path.matches(".*/[0-9]+")) h = routes.get(r.path.substring(0, r.path.lastIndexOf('/')));
        return h == null ? null : h.handle(r);
    }

    Map<String, Object> userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    // ---- envelope ----

    static Map<String, Object> ok(Object data) {
        return m("result_code", "ok", "result_msg", "", "error_code", "", "data", data);
    }

    static Map<String, Object> fail(String msg) {
        return fail("", msg, null);
    }

    static Map<String, Object> fail(String errorCode, String msg, Object data) {
        return m("result_code", "fail", "result_msg", msg, "error_code", errorCode, "data", data);
    }

    /** error_code 101 is the one the app's parsers answer with its login page. */
    private static Map<String, Object> needLogin() {
        return fail("101", "请先登录", null);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String s(Object o) {
        return o == null ? "" : o.toString();
    }

    private static double num(Object o) {
        try {
            return Double.parseDouble(s(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Seconds since 1970 of a day (yyyy-MM-dd), or of now when day is null: coupons carry their times so. */
    private static String epoch(Object day) {
        try {
            return String.valueOf((day == null ? new Date() : new SimpleDateFormat("yyyy-MM-dd").parse(s(day))).getTime() / 1000);
        } catch (java.text.ParseException e) {
            return s(day);
        }
    }

    /** A time in seconds since 1970 as the screens show it (yyyy-MM-dd HH:mm). */
    private static String when(Object secs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((long) num(secs) * 1000));
    }

    /** Now in the form of the value it replaces: Unix seconds where that was a number or numeric text, else a date. */
    private static Object stamp(Object was) {
        long secs = System.currentTimeMillis() / 1000;
        return was instanceof Number ? (Object) secs : s(was).matches("[0-9]+") ? String.valueOf(secs) : now();
    }

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** A handler that needs the signed-in user. */
    private interface UserHandler {
        Object handle(Req r, Map<String, Object> user);
    }

    private void onUser(String path, UserHandler h) {
        routes.put(path, r -> r.user == null ? needLogin() : h.handle(r, r.user));
    }

    /** The data of an api/ file, for item shapes and fixed parts of stateful answers. */
    private static Object file(String path) {
        Object v = ShopApiStub.load("api/" + path);
        if (v instanceof Map && ((Map<?, ?>) v).containsKey("result_code")) v = ((Map<?, ?>) v).get("data");
        return v == null ? new LinkedHashMap<String, Object>() : v;
    }

    /** The data of a list's api/ file for the request's page (see ShopApiStub.paged). */
    private static Object file(String path, Req r) {
        return ShopApiStub.paged(file(path), r.page());
    }

    // ---- users and sign-in ----

    private Map<String, Object> userById(String id) {
        for (Map<String, Object> u : users) if (id.equals(u.get("user_id"))) return u;
        return null;
    }

    private Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> u : users) {
            if (phone.equals(u.get("mobile_phone")) || phone.equals(u.get("username"))) return u;
        }
        return null;
    }

    /**
     * The token the app keeps as mtoken: base64 of the base64 of a DES text holding the session cookie
     * {"cn":..,"cv":..}, which the app's AppUtil.saveLogin opens with the key it names.
     */
    private String signIn(Map<String, Object> user) {
        String cookie = Json.write(m("cn", "shop_session", "cv", "s" + seq.incrementAndGet() + "u" + user.get("user_id")));
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(s(config.get("token_key")).getBytes(StandardCharsets.UTF_8))));
            byte[] inner = Base64.getEncoder().encode(c.doFinal(cookie.getBytes(StandardCharsets.UTF_8)));
            String token = Base64.getEncoder().encodeToString(inner);
            tokens.put(token, user);
            return token;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean smsOk(Req r) {
        return s(config.get("sms_code")).equals(r.p("phone_checkcode").trim());
    }

    /** The failure body of the phone-code screens: they read these three keys of data. */
    private static Map<String, Object> codeFail(String phoneMsg, String checkMsg) {
        return fail("", phoneMsg.isEmpty() ? checkMsg : phoneMsg,
                m("check_code_m", checkMsg, "phone_checkcode", phoneMsg, "captcha_enabled", "0"));
    }

    private Map<String, Object> checkFail(Req r) {
        String sent = r.p("check_code_m").trim();
        String want = checkCodes.get(r.p("mobile_phone").isEmpty() ? r.p("username") : r.p("mobile_phone"));
        if (sent.isEmpty() || sent.equals(want) || want == null && checkCodes.containsValue(sent)) return null;  // a code asked for under another name (the saved one) still passes
        return codeFail("", "图形验证码错误");
    }

    private Map<String, Object> newUser(String phone, String password) {
        Map<String, Object> u = (Map<String, Object>) Json.copy(config.get("new_user"));
        u.put("user_id", String.valueOf(seq.incrementAndGet()));
        u.put("username", phone);
        u.put("mobile_phone", phone);
        u.put("password", password);
        u.put("nickname", phone);
        u.put("orders", new ArrayList<>());
        u.put("cart", new ArrayList<>());
        u.put("addresses", new ArrayList<>());
        u.put("sets", new HashMap<String, Set<String>>());
        users.add(u);
        return u;
    }

    /** Whether a password keeps to the 6-16 characters the sign-in screens ask for. */
    private static boolean passwordFits(String password) {
        return password.length() >= 6 && password.length() <= 16;
    }

    private void account() {
        on("rpcuser/login", r -> {
            Map<String, Object> u = userByPhone(r.p("username").trim());
            Map<String, Object> bad = checkFail(r);
            if (bad != null) return bad;
            if (u == null || !s(u.get("password")).equals(r.p("password"))) {
                return fail("", "用户名或密码错误", m("captcha_enabled", false));
            }
            return ok(m("mtoken", signIn(u), "username", u.get("username"), "captcha_enabled", false));
        });
        on("rpcuser/is_login", r -> ok(m("is_login", r.user != null)));
        on("rpcuser/logout", r -> {
            tokens.remove(r.p("mtoken"));
            Map<String, Object> done = ok(m());
            done.put("result_msg", "已退出登录");
            return done;
        });
        // scan-code login: the signed-in user sees the scanned code's request and agrees to it
        onUser("rpcuser/qrloginscancode", (r, u) -> ok(file(r.path)));
        onUser("rpcuser/qrloginauthorization", (r, u) -> ok(file(r.path)));
        Handler phoneCode = r -> r.p("mobile_phone").trim().matches("1[0-9]{10}") ? ok(m("mobile_phone", r.p("mobile_phone")))
                : fail("请输入正确的手机号");
        on("rpcuser/getphonecode", phoneCode);
        on("user/getphonecode", phoneCode);
        on("rpcuser/getregistephonecode", r -> userByPhone(r.p("mobile_phone").trim()) != null ? fail("该手机号已注册") : phoneCode.handle(r));
        on("rpcuser/getbindregistephonecode", phoneCode);
        on("rpcuser/getcodenophone", r -> r.user == null ? needLogin() : ok(m("mobile_phone", r.user.get("mobile_phone"))));
        on("rpcuser/gencheckcode", r -> {
            String code = String.valueOf(1000 + seq.incrementAndGet() % 9000);
            checkCodes.put(r.p("username"), code);
            return ok(m("check_code_m", code));
        });
        on("rpcuser/phone_checkcode", r -> {
            Map<String, Object> bad = checkFail(r);
            if (bad != null) return bad;
            return smsOk(r) ? ok(m("mobile_phone", r.p("mobile_phone"), "phone_checkcode", r.p("phone_checkcode")))
                    : codeFail("短信验证码错误", "");
        });
        // fast login: a phone with the right code signs in, and is registered first if new
        on("rpcuser/shortcut_login", r -> {
            Map<String, Object> bad = checkFail(r);
            if (bad != null) return bad;
            if (!smsOk(r)) return codeFail("短信验证码错误", "");
            String phone = r.p("mobile_phone").trim();
            Map<String, Object> u = userByPhone(phone);
            if (u == null) u = newUser(phone, "");
            return ok(m("mtoken", signIn(u), "username", u.get("username")));
        });
        on("rpcuser/register", r -> {
            String phone = r.p("mobile_phone").trim();
            if (!smsOk(r)) return codeFail("短信验证码错误", "");
            if (userByPhone(phone) != null) return codeFail("该手机号已注册", "");
            if (!passwordFits(r.p("password"))) return codeFail("密码长度为6-16位之间", "");
            Map<String, Object> u = newUser(phone, r.p("password"));
            List<Map<String, Object>> gift = (List<Map<String, Object>>) file("rpcuser/register_coupons");
            for (Map<String, Object> c : gift) {
                String sn = "N" + seq.incrementAndGet();
                couponsOf(u).add(m("bonus_id", sn, "serial_number", sn, "par_value", s(c.get("par_value")), "min_amount", c.get("min_amount"),
                        "max_amount", "0", "type_name", "新人券", "source", "注册礼包", "get_time", epoch(null), "expired_time", epoch(c.get("expired_time")),
                        "used_time", "", "is_geted", "1", "status", "0", "seller_id", "0", "rule_info", "全场通用"));
            }
            return ok(m("mtoken", signIn(u), "coupon_info", gift));
        });
        Handler reset = r -> {
            Map<String, Object> u = userByPhone(r.p("mobile_phone").trim());
            if (u == null) return fail("该手机号未注册");
            if (!smsOk(r)) return fail("短信验证码错误");
            String p = r.p("password");
            String again = r.params.containsKey("confirm_password") ? r.p("confirm_password") : r.p("repassword");
            if (!p.equals(again)) return fail("两次输入密码不一致");
            if (!passwordFits(p)) return fail("密码长度为6-16位之间");
            u.put("password", p);
            return ok(m());
        };
        on("rpcuser/fphone", reset);
        on("rpcuser/forgetpassword", r -> {
            Map<String, Object> u = userByPhone(r.p("username").trim());
            for (Map<String, Object> x : users) if (u == null && r.p("username").trim().equals(x.get("email"))) u = x;  // an email finds its user
            Map<String, Object> bad = checkFail(r);
            if (bad != null) return bad;
            return u == null ? fail("该用户不存在") : ok(m("mobile_phone", u.get("mobile_phone")));
        });
        // third-party sign-in (stand-in): the identity from the provider gets its own user on first use
        Handler provider = r -> {
            String id = r.p("provider_name") + ":" + r.p("identify");
            Map<String, Object> u = null;
            for (Map<String, Object> x : users) if (id.equals(x.get("provider_id"))) u = x;
            if (u == null) {
                u = newUser("", "");
                u.put("provider_id", id);
                u.put("nickname", r.p("nickname"));
            }
            return ok(m("mtoken", signIn(u), "username", u.get("username"), "captcha_enabled", false));
        };
        on("rpcuser/provider", provider);
        on("rpcuser/provider_new", provider);
        onUser("rpcuser/bindphone", (r, u) -> {
            if (!smsOk(r)) return fail("短信验证码错误");
            u.put("mobile_phone", r.p("mobile_phone"));
            return ok(m("mtoken", r.p("mtoken")));
        });
        onUser("rpcucenter/modify_phone", (r, u) -> {
            if (!smsOk(r)) return fail("短信验证码错误");
            u.put("mobile_phone", r.p("mobile_phone"));
            return okSays(m("mobile_phone", r.p("mobile_phone")), "ok");  // the account screen reloads when the bind screen hands back "ok"
        });
        onUser("rpcucenter/updatepassword", (r, u) -> {
            if (!s(u.get("password")).equals(r.p("oldpwd"))) return fail("原密码错误");
            if (!r.p("newpwd").equals(r.p("renewpwd"))) return fail("两次输入密码不一致");
            if (!passwordFits(r.p("newpwd"))) return fail("密码长度为6-16位之间");
            u.put("password", r.p("newpwd"));
            return ok(m());
        });
        UserHandler payPassword = (r, u) -> {
            if (!smsOk(r)) return fail("短信验证码错误");
            if (!r.p("password").equals(r.p("repassword"))) return fail("两次输入密码不一致");
            u.put("pay_password", r.p("password"));
            Map<String, Object> done = ok(m());
            done.put("result_msg", "支付密码设置成功");
            return done;
        };
        onUser("rpcucenter/set_pay_password", payPassword);
        onUser("set_pay_password", payPassword);
        onUser("rpcucenter/validated_email", (r, u) -> {
            if (!r.p("email").trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("请输入正确的邮箱地址");
            u.put("email", r.p("email"));
            return okSays(m("email", r.p("email")), "邮箱绑定成功");
        });
        onUser("rpcucenter/update_user_info", (r, u) -> {
            boolean changed = false;
            for (String k : new String[]{"nickname", "sex", "birthday", "email"}) {
                if (!r.p(k).isEmpty() && !"null".equals(r.p(k))) {
                    u.put(k, r.p(k));
                    changed = true;
                }
            }
            if (!changed) return fail("昵称不能为空");  // only the nickname dialog sends no field: its field was left empty
            Map<String, Object> done = ok(profile(u, "rpcucenter/userinfo"));
            done.put("result_msg", "修改成功");
            return done;
        });
        // setavatar names the picture uploaded (filepath); the other one takes the picture itself
        UserHandler avatar = (r, u) -> {
            u.put("avatar", r.p("filepath").isEmpty() ? "{{base}}img/avatar" + u.get("user_id") + "-" + seq.incrementAndGet() + ".png" : r.p("filepath"));
            return okSays(m("filepath", u.get("avatar"), "avatar", u.get("avatar")), "头像修改成功");
        };
        onUser("rpcucenter/setavatar", avatar);
        onUser("aattachment/saveavataren64", avatar);
        onUser("rpcucenter/userinfo", (r, u) -> ok(profile(u, "rpcucenter/userinfo")));
        onUser("rpcucenter/user_center", (r, u) -> ok(profile(u, "rpcucenter/user_center")));
    }

    /** The user's own fields over the fixed parts of the profile answer. */
    private Map<String, Object> profile(Map<String, Object> u, String path) {
        Map<String, Object> d = (Map<String, Object>) file(path);
        for (Map.Entry<String, Object> e : u.entrySet()) {
            if (e.getValue() instanceof String && !"password".equals(e.getKey()) && !"pay_password".equals(e.getKey())) {
                d.put(e.getKey(), e.getValue());
            }
        }
        d.put("id", u.get("user_id"));
        Map<String, Object> home = firstAddress(u);  // the account's 收货地址: the default address as the user entered it
        d.put("address_detail", home == null ? "" : s(home.get("receiver_city_name")) + home.get("receiver_district_name") + home.get("receiver_address"));
        d.put("collect_total", String.valueOf(set(u, "goods").size()));
        d.put("collect_store_total", String.valueOf(set(u, "store").size()));
        d.put("collect_flagship_total", String.valueOf(set(u, "flagship").size()));
        d.put("collect_brand_total", String.valueOf(set(u, "brand").size()));  // no path collects brands
        d.put("follow_users_total", String.valueOf(set(u, "follow").size()));
        // the user center's badges: orders to pay, shipped, goods to comment, after-sales open, store orders waiting; usable coupons
        if (d.get("my_order") instanceof List) {
            int[] n = new int[5];
            for (Map<String, Object> o : ordersOf(u)) {
                if ("待付款".equals(o.get("status"))) n[0]++;
                if ("已发货".equals(o.get("status"))) n[1]++;
                if ("交易完成".equals(o.get("status"))) for (Map<String, Object> it : (List<Map<String, Object>>) o.get("Proinfo")) if (!it.containsKey("commented")) n[2]++;
            }
            for (Map<String, Object> f : refundsOf(u)) if (!"5".equals(f.get("status"))) n[3]++;
            for (Map<String, Object> x : postsOf(u, "storeorder")) if (!s(x.get("act_type")).isEmpty()) n[4]++;
            List<Object> counts = new ArrayList<>();
            for (int c : n) counts.add(String.valueOf(c));
            d.put("my_order", counts);
            long coupons = couponsOf(u).stream().filter(c -> "0".equals(c.get("status"))).count();
            ((List<Object>) d.get("my_asset_str")).set(2, coupons == 0 ? "" : coupons + "张");
            d.put("my_booking", postsOf(u, "booking").isEmpty() ? "" : postsOf(u, "booking").size() + "个预约");  // the user's store bookings
        }
        return d;
    }

    // ---- goods ----

    /** {goods, sku} for a product (SKU) id, or for a goods id (its first SKU); null when unknown. */
    private Object[] product(String id) {
        for (Map<String, Object> g : goods) {
            for (Map<String, Object> k : (List<Map<String, Object>>) g.get("skus")) {
                if (s(k.get("product_id")).equals(id)) return new Object[]{g, k};
            }
        }
        for (Object x : itemsOf(file("rpcshop/exchange_list"))) {  // an exchange goods is a product of its own: its regular SKU under its own id
            Map<String, Object> e = (Map<String, Object>) x;
            if (!s(e.get("product_id")).equals(id)) continue;
            Object[] p = product(s(e.get("regular_product_id")));
            Map<String, Object> k = (Map<String, Object>) Json.copy(p[1]);
            k.put("product_id", id);
            return new Object[]{p[0], k};
        }
        for (Map<String, Object> g : goods) {
            if (s(g.get("goods_id")).equals(id)) return new Object[]{g, ((List<?>) g.get("skus")).get(0)};
        }
        return null;
    }

    private static String attrs(Map<String, Object> sku, String sep) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) sku.get("attrs")).entrySet()) {
            if (b.length() > 0) b.append(sep);
            b.append(e.getKey()).append(':').append(e.getValue());
        }
        return b.toString();
    }

    /** Sets the goods fields that the item map has, by their names, from the goods and SKU. */
    static void fill(Map<String, Object> item, Map<String, Object> g, Map<String, Object> k) {
        for (Map.Entry<String, Object> e : item.entrySet()) {
            String key = e.getKey();
            Object v;
            switch (key) {
                case "product_id": case "pid": v = k.get("product_id"); break;
                case "goods_id": case "good_id": case "gid": v = g.get("goods_id"); break;
                case "good_name": case "goods_name": case "product_name": case "name": case "title": case "sku_title":
                case "mbpage_title": case "good_title": case "p_title": v = g.get("name"); break;
                case "brand_id": case "brand_name": case "seller_id": case "cata_id": v = g.get(key); break;
                case "price": case "product_price": case "promote_price": case "mobile_price": case "shop_price":
                case "show_price": case "last_price": case "sale_price": case "rank1_price": case "rank2_price":
                case "rank3_price": v = k.get("price"); break;
                case "fightgroups_price": v = groupPrice(g); break;
                case "market_price": v = k.get("market_price"); break;
                case "product_sn": v = g.get("product_sn"); break;
                case "thumb": case "product_thumb": case "goods_thumb": case "product_img": case "img": case "image":
                case "pic": case "goods_img": case "p_thumb": case "recommend_pic": v = g.get("thumb"); break;
                case "attr_values_str": case "properties_sku": case "goods_attr": v = attrs(k, "  "); break;
                default: continue;
            }
            Object old = e.getValue();
            e.setValue(old instanceof Long ? (Object) Math.round(num(v)) : old instanceof Double ? (Object) num(v) : v);
        }
    }

    /** The group price of the group buy of the goods (its id): the group buys' list has it. */
    private static Object groupPrice(Map<String, Object> g) {
        return listed("fightgroups/index", "list", "id", s(g.get("goods_id"))).get("fightgroups_price");
    }

    // ---- cart ----

    private static List<Map<String, Object>> cartOf(Map<String, Object> u) {
        return (List<Map<String, Object>>) u.get("cart");
    }

    /** Rows the app sends as JSON (its local cart, or the goods to add): [{"product_id":..,"number":..}]. */
    private static List<Map<String, Object>> rows(Req r) {
        String text = r.params.containsKey("cartinfo") ? r.p("cartinfo") : r.p("productinfo");
        if (text.trim().startsWith("[")) return (List<Map<String, Object>>) Json.parse(text);
        if (!r.p("product_id").isEmpty() && !r.p("number").isEmpty()) {
            List<Map<String, Object>> one = new ArrayList<>();
            one.add(m("product_id", r.p("product_id"), "number", r.p("number")));
            return one;
        }
        return new ArrayList<>();
    }

    /** Adds rows to the lines (same product, both exchange or both not: quantities add up); returns a message when stock is short. */
    private String addRows(List<Map<String, Object>> lines, List<Map<String, Object>> rows) {
        for (Map<String, Object> row : rows) {
            Object[] p = product(s(row.get("product_id")));
            if (p == null) return "商品不存在";
            Map<String, Object> k = (Map<String, Object>) p[1];
            int n = (int) Math.max(1, num(row.get("number")));
            Map<String, Object> line = null;
            for (Map<String, Object> l : lines) if (s(l.get("product_id")).equals(s(k.get("product_id"))) && "1".equals(s(l.get("is_exchange"))) == "1".equals(s(row.get("is_exchange")))) line = l;
            int have = line == null ? 0 : (int) num(line.get("number"));
            if (have + n > num(k.get("stock"))) return "库存不足";
            if (line == null) {
                String status = row.containsKey("status") ? s(row.get("status")) : "1";
                lines.add(m("ss_id", String.valueOf(seq.incrementAndGet()), "product_id", s(k.get("product_id")),
                        "number", String.valueOf(n), "status", status.isEmpty() ? "1" : status, "is_exchange", s(row.get("is_exchange"))));
            } else {
                line.put("number", String.valueOf(have + n));
            }
        }
        return null;
    }

    /** A line's unit price: an exchange line (is_exchange 1) at the exchange list's promote price, a group order's at its group price, else the SKU's. */
    private static double price(Map<String, Object> l, Map<String, Object> k) {
        if (l.containsKey("fightgroups_price")) return num(l.get("fightgroups_price"));
        if ("1".equals(s(l.get("is_exchange")))) {
            for (Object x : itemsOf(file("rpcshop/exchange_list"))) {
                if (s(((Map<String, Object>) x).get("product_id")).equals(s(k.get("product_id")))) return num(((Map<String, Object>) x).get("promote_price"));
            }
        }
        return num(k.get("price"));
    }

    private List<Map<String, Object>> pick(List<Map<String, Object>> lines, String ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids.split("[,:|\\s]+")) {
            for (Map<String, Object> l : lines) {
                if (id.equals(l.get("ss_id")) || id.equals(l.get("product_id"))) out.add(l);
            }
        }
        return out;
    }

    /** The cart in the shape of the app's ShoppingCartData: lines grouped by seller, totals of the checked lines. */
    private Map<String, Object> cartData(List<Map<String, Object>> lines, boolean login) {
        Map<String, Object> d = (Map<String, Object>) file("rpcshop/cartinfo");
        Map<String, Object> groupShape = (Map<String, Object>) ((List<?>) d.get("goodlists")).get(0);
        Map<String, Object> itemShape = (Map<String, Object>) ((List<?>) groupShape.get("goodlist")).get(0);
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        double total = 0;
        int checked = 0, all = 0;
        boolean allChecked = true;
        for (Map<String, Object> l : lines) {
            Object[] p = product(s(l.get("product_id")));
            Map<String, Object> g = (Map<String, Object>) p[0], k = (Map<String, Object>) p[1];
            Map<String, Object> grp = groups.get(s(g.get("seller_id")));
            if (grp == null) {
                grp = (Map<String, Object>) Json.copy(groupShape);
                grp.put("seller_id", g.get("seller_id"));
                grp.put("ss_id", "s" + g.get("seller_id"));
                grp.put("service_name", g.get("seller_name"));
                grp.put("goodlist", new ArrayList<>());
                grp.put("numbers", 0);
                grp.put("goods_amount", 0.0);
                groups.put(s(g.get("seller_id")), grp);
            }
            Map<String, Object> it = (Map<String, Object>) Json.copy(itemShape);
            fill(it, g, k);
            int n = (int) num(l.get("number"));
            boolean on = "1".equals(l.get("status"));
            it.put("ss_id", l.get("ss_id"));
            it.put("number", n);
            it.put("status", on ? 1 : 0);
            it.put("price", price(l, k));  // an exchange line shows its exchange price
            it.put("promote_price", price(l, k));
            it.put("total_price", price(l, k) * n);
            ((List<Object>) grp.get("goodlist")).add(it);
            all += n;
            if (on) {
                checked += n;
                total += price(l, k) * n;
                grp.put("numbers", ((Number) grp.get("numbers")).intValue() + n);
                grp.put("goods_amount", num(grp.get("goods_amount")) + price(l, k) * n);
            } else {
                allChecked = false;
            }
        }
        for (Map<String, Object> grp : groups.values()) {
            double a = num(grp.get("goods_amount"));
            grp.put("order_amount", a);
            grp.put("prices", a);
            ((Map<String, Object>) grp.get("show_ship_fee_info")).put("order_amount", (int) a);
        }
        d.put("goodlists", new ArrayList<>(groups.values()));
        d.put("goods_amount", total);
        d.put("prices", total);
        d.put("order_amount", money(total));
        d.put("order_amount_cent", Math.round(total * 100));
        d.put("numbers", checked);
        d.put("number_total", all);
        d.put("is_all_selected", allChecked ? "1" : "0");
        d.put("is_login", login ? 1 : 0);
        d.put("is_exchange", offersExchange(lines) ? 1 : 0);
        // the fashion manager service comes with checked goods of its min_amount: what the bag is still short of it, none once reached
        Map<String, Object> fm = (Map<String, Object>) d.get("fashionmanager_info");
        double more = num(fm.get("min_amount")) - total;
        fm.put("diff_price", money(Math.max(0, more)));
        fm.put("desc_info", more > 0 ? "再买" + money(more) + "元可享时尚管家服务" : "");
        return d;
    }

    /** The cart offers the exchange goods there are, once, to a bag with goods of its own. */
    private static boolean offersExchange(List<Map<String, Object>> lines) {
        boolean goodsIn = false, exchanged = false;
        for (Map<String, Object> l : lines) if ("1".equals(s(l.get("is_exchange")))) exchanged = true; else goodsIn = true;
        return !itemsOf(file("rpcshop/exchange_list")).isEmpty() && goodsIn && !exchanged;
    }

    private void cart() {
        // signed in: the server cart, after taking in the rows the app kept while signed out; else the rows sent
        // an empty cart answers fail: the cart screens show their empty state and recommendations on it
        Handler info = r -> {
            List<Map<String, Object>> lines = r.user == null ? new ArrayList<>() : cartOf(r.user);
            String short_ = addRows(lines, rows(r));
            if (short_ != null && r.user == null) return fail(short_);
            return lines.isEmpty() ? fail("购物车中还没有商品") : ok(cartData(lines, r.user != null));
        };
        on("rpcshop/cartinfo", info);
        onUser("rpcshop/cartadd", (r, u) -> {
            for (Map<String, Object> row : rows(r)) if ("1".equals(s(row.get("is_exchange"))) && !offersExchange(cartOf(u))) return fail("当前购物车不能换购商品");
            String short_ = addRows(cartOf(u), rows(r));
            return short_ != null ? fail(short_) : ok(m("number_total", cartData(cartOf(u), true).get("number_total")));
        });
        UserHandler step = (r, u) -> {
            boolean up = r.path.endsWith("increase");
            for (Map<String, Object> l : pick(cartOf(u), r.p("product_id"))) {
                int n = (int) num(l.get("number")) + (up ? 1 : -1);
                if (n < 1) return fail("商品数量不能小于1");
                if (n > num(((Map<String, Object>) product(s(l.get("product_id")))[1]).get("stock"))) {
                    Map<String, Object> f = fail("库存不足");
                    f.put("result_code", "error");  // the cart screen reads result_code error as too little stock
                    return f;
                }
                l.put("number", String.valueOf(n));
            }
            return ok(m());
        };
        onUser("rpcshop/cartincrease", step);
        onUser("rpcshop/cartdecrease", step);
        onUser("rpcshop/cartdelete", (r, u) -> {
            cartOf(u).removeAll(pick(cartOf(u), r.p("product_id") + ":" + r.p("ss_id")));
            return ok(m());
        });
        onUser("rpcshop/cartclear", (r, u) -> {
            cartOf(u).clear();
            return ok(m());
        });
        onUser("rpcshop/cartupstatus", (r, u) -> {
            String ids = r.p("ss_id") + ":" + r.p("product_id");
            boolean everything = "1".equals(r.p("allenable")) || ids.equals(":");
            for (Map<String, Object> l : everything ? cartOf(u) : pick(cartOf(u), ids)) l.put("status", r.p("status"));
            return ok(m());
        });
        on("rpcshop/checkcarthave", r -> ok(m("ishave", r.user == null ? 0 : cartOf(r.user).size())));  // the bag badges add it to the guest's lines
        on("rpcshop/checkcanbuy", r -> {
            Object[] p = product(r.p("product_id"));
            int n = (int) Math.max(1, num(r.p("number")));
            if (r.user != null) {
                for (Map<String, Object> l : pick(cartOf(r.user), r.p("product_id"))) n += (int) num(l.get("number"));
            }
            boolean can = p != null && n <= num(((Map<String, Object>) p[1]).get("stock"));
            return ok(m("canbuy", can ? 1 : 0, "msg", can ? "" : "库存不足"));
        });
    }

    // ---- addresses ----

    private static List<Map<String, Object>> addressesOf(Map<String, Object> u) {
        return (List<Map<String, Object>>) u.get("addresses");
    }

    private static Map<String, Object> firstAddress(Map<String, Object> u) {
        Map<String, Object> first = null;
        for (Map<String, Object> a : addressesOf(u)) {
            if ("1".equals(a.get("default"))) return a;
            if (first == null) first = a;
        }
        return first;
    }

    private static Map<String, Object> address(Map<String, Object> u, String id) {
        for (Map<String, Object> a : addressesOf(u)) if (s(a.get("address_id")).equals(id)) return a;
        return firstAddress(u);
    }

    private static String regionName(String id) {
        Map<String, Object> regions = (Map<String, Object>) ShopApiStub.load("regions");
        Map<String, Object> r = (Map<String, Object>) regions.get(id);
        return r == null ? id : s(r.get("name"));
    }

    private void addresses() {
        UserHandler list = (r, u) -> ok(m("address_list", addressesOf(u)));
        onUser("rpcshop/address_list", list);
        // a new address, or (edit_address_id) a change of one; default_address 1 makes it the default
        onUser("rpcshop/add_address", (r, u) -> {
            String id = r.p("edit_address_id").trim();
            Map<String, Object> a = null;
            for (Map<String, Object> x : addressesOf(u)) if (s(x.get("address_id")).equals(id)) a = x;
            if (r.p("receiver_name").trim().isEmpty() || !r.p("mobile_phone").trim().matches("1[0-9]{10}")) return fail("请填写收货人和正确的手机号");
            if (a == null) {
                a = m("address_id", String.valueOf(seq.incrementAndGet()), "default", "0", "email", "");
                addressesOf(u).add(a);
            }
            for (String k : new String[]{"receiver_name", "receiver_address", "mobile_phone", "zipcode", "receiver_province",
                    "receiver_city", "receiver_district"}) {
                if (r.params.containsKey(k)) a.put(k, r.p(k));
            }
            for (String k : new String[]{"receiver_province", "receiver_city", "receiver_district"}) {
                a.put(k + "_name", regionName(s(a.get(k))));
            }
            if ("1".equals(r.p("default_address")) || addressesOf(u).size() == 1) {
                for (Map<String, Object> x : addressesOf(u)) x.put("default", x == a ? "1" : "0");
            }
            return ok(m("address_id", a.get("address_id")));
        });
        on("rpcshop/zipcode", r -> {
            Map<String, Object> region = (Map<String, Object>) ((Map<String, Object>) ShopApiStub.load("regions")).get(r.p("receiver_district"));
            return region == null || region.get("zipcode") == null ? fail("没有该地区的邮编") : ok(region.get("zipcode"));
        });
    }

    // ---- orders ----

    private static List<Map<String, Object>> ordersOf(Map<String, Object> u) {
        return (List<Map<String, Object>>) u.get("orders");
    }

    /** An order of the given cart lines, in the shape the app's order detail reads (the list reads the same map). */
    private Map<String, Object> newOrder(Map<String, Object> u, List<Map<String, Object>> lines, Map<String, Object> addr) {
        Map<String, Object> o = (Map<String, Object>) file("ucenter/orderdetail");
        for (Map.Entry<String, Object> e : ((Map<String, Object>) file("rpcucenter/orderdetail")).entrySet()) o.putIfAbsent(e.getKey(), e.getValue());
        Map<String, Object> itemShape = (Map<String, Object>) ((List<?>) o.get("Proinfo")).get(0);
        int id = seq.incrementAndGet();
        String sn = new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
        List<Object> items = new ArrayList<>();
        Map<String, Map<String, Object>> subs = new LinkedHashMap<>();
        double total = 0;
        int count = 0;
        for (Map<String, Object> l : lines) {
            Object[] p = product(s(l.get("product_id")));
            Map<String, Object> g = (Map<String, Object>) p[0], k = (Map<String, Object>) p[1];
            Map<String, Object> it = (Map<String, Object>) Json.copy(itemShape);
            fill(it, g, k);
            int n = (int) num(l.get("number"));
            it.put("rec_id", seq.incrementAndGet());
            it.put("order_id", id);
            it.put("product_number", n);
            it.put("actual_amount", money(price(l, k) * n));
            it.put("promote_price", money(price(l, k)));  // the line's own price (an exchange's, a group buy's), not the SKU's
            it.put("is_canceled", 0);
            it.put("is_refund", 0);
            items.add(it);
            total += price(l, k) * n;
            count += n;
            Map<String, Object> sub = subs.get(s(g.get("seller_id")));
            if (sub == null) {
                sub = m("store_title", g.get("seller_name"), "service_name", g.get("seller_name"), "order_sn", sn + "-" + g.get("seller_id"),
                        "Proinfo", new ArrayList<>(), "product", new ArrayList<>(), "product_count", 0, "order_amount", "0.00");
                subs.put(s(g.get("seller_id")), sub);
            }
            ((List<Object>) sub.get("Proinfo")).add(it);
            ((List<Object>) sub.get("product")).add(it);
            sub.put("product_count", ((Number) sub.get("product_count")).intValue() + n);
            sub.put("order_amount", money(num(sub.get("order_amount")) + price(l, k) * n));
        }
        o.put("order_id", id);
        o.put("order_sn", sn);
        o.put("user_id", u.get("user_id"));
        o.put("username", u.get("username"));
        o.put("add_time", System.currentTimeMillis() / 1000);
        o.put("Proinfo", items);
        o.put("sub_orders", new ArrayList<>(subs.values()));
        o.put("Productinfo", new ArrayList<>(subs.values()));
        o.put("product_count", count);
        for (String k : new String[]{"goods_amount", "order_amount", "amount"}) o.put(k, money(total));
        for (String k : new String[]{"money_paid", "shipping_fee", "tax_fee", "pack_fee", "invoice_fee", "bonus_price",
                "discount_all_price", "promote_price", "pay_fee"}) o.put(k, "0.00");
        if (addr != null) {
            for (String k : new String[]{"receiver_name", "mobile_phone", "receiver_address", "receiver_province", "receiver_city",
                    "receiver_district", "receiver_province_name", "receiver_city_name", "receiver_district_name", "zipcode", "email"}) {
                o.put(k, addr.get(k));
            }
            o.put("delivery_address_id", addr.get("address_id"));
            o.put("receiver_detail", s(addr.get("receiver_province_name")) + s(addr.get("receiver_city_name"))
                    + s(addr.get("receiver_district_name")) + s(addr.get("receiver_address")));
        } else {  // a user with no address (a seeded group order's head): no receiver, not the data file's
            for (String k : new String[]{"receiver_name", "mobile_phone", "receiver_address", "receiver_detail", "email", "zipcode"}) o.put(k, "");
        }
        o.put("status", "待付款");
        ordersOf(u).add(0, o);
        return o;
    }

    /** Sets the order's status text and the codes and actions that go with it. */
    private static void status(Map<String, Object> o, String status) {
        o.put("status", status);
        String[] acts;
        switch (status) {
            case "待付款": acts = new String[]{"cancel", "pay", "pay_method_change"}; break;
            case "待发货": acts = new String[]{"reminder", "refund"}; break;
            case "已发货": acts = new String[]{"viewship", "confirm", "refund"}; break;
            case "交易完成": acts = new String[]{"viewship", "comment", "rebuy", "drawback"}; break;
            default: acts = new String[]{"delete", "rebuy"};
        }
        Map<String, Object> av = (Map<String, Object>) o.get("available_do");
        for (Map.Entry<String, Object> e : av.entrySet()) e.setValue(0);
        for (String a : acts) av.put(a, 1);
        o.put("order_status", "已取消".equals(status) ? 2 : "交易完成".equals(status) ? 5 : 1);
        o.put("shipping_status", "已发货".equals(status) ? 1 : "交易完成".equals(status) ? 2 : 0);
        o.put("pay_status", 0);
        o.put("shipping_status_name", status);
        o.put("is_show_comments", "交易完成".equals(status));
        // unpaid: the pay deadline (Unix seconds), a day after the order; sent: a shipment of each store's part (the detail's
        // logistics row reads shipping_info_num 1 for one, 2 for a split order)
        o.put("end_pay_time", "待付款".equals(status) ? String.valueOf((long) num(o.get("add_time")) + 86400) : "0");
        boolean sent = "已发货".equals(status) || "交易完成".equals(status);
        if (sent && num(o.get("shipping_time")) < num(o.get("add_time"))) o.put("shipping_time", System.currentTimeMillis() / 1000);
        o.put("last_shipping_info", sent ? ("交易完成".equals(status) ? "已签收" : "已发货, 运输中") : "");
        // each shipment's track: its last state at the shipping time (the order tracking screen lists the shipments)
        List<Object> ships = new ArrayList<>(), parcels = new ArrayList<>();
        for (Map<String, Object> sub : sent ? (List<Map<String, Object>>) o.get("sub_orders") : new ArrayList<Map<String, Object>>()) {
            Map<String, Object> parcel = m("shipping_sn", sub.get("order_sn"), "shipping_name", o.get("shipping_name"), "shipping_info",
                    java.util.Collections.singletonList(m("time", when(o.get("shipping_time")), "context", o.get("last_shipping_info"))));
            parcels.add(parcel);
            ships.add(m("order_sn", sub.get("order_sn"), "shipping_sn", sub.get("order_sn"), "shipping_name", o.get("shipping_name"),
                    "last_shipping_info", o.get("last_shipping_info"), "shipping_state", status, "shipping_time_str", s(o.get("shipping_time")),
                    "product_info", sub.get("Proinfo"), "shipping_info", java.util.Collections.singletonList(parcel)));
        }
        o.put("shipping_info_mult", ships);
        o.put("shipping_info_num", Math.min(ships.size(), 2));
        o.put("shipping_info", parcels);
        o.put("shipping_status_str", status);
        o.put("shipping_time_str", sent ? when(o.get("shipping_time")) : "");
    }

    /** The order named by order_sn (plain or base64, as the app sends either) or order_id. */
    private static Map<String, Object> order(Map<String, Object> u, Req r) {
        List<String> keys = new ArrayList<>();
        for (String k : new String[]{r.p("order_sn"), r.p("order_id")}) {
            if (k.isEmpty()) continue;
            keys.add(k);
            try {
                keys.add(new String(Base64.getDecoder().decode(k.trim()), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                // not base64: the plain value is the key
            }
        }
        for (Map<String, Object> o : ordersOf(u)) {
            if (keys.contains(s(o.get("order_sn"))) || keys.contains(s(o.get("order_id")))) return o;
        }
        return null;
    }

    /** A handler on one order of the user: answers "no such order" itself. */
    private interface OrderHandler {
        Object handle(Req r, Map<String, Object> user, Map<String, Object> order);
    }

    private void onOrder(String path, OrderHandler h) {
        onUser(path, (r, u) -> {
            Map<String, Object> o = order(u, r);
            return o == null ? fail("订单不存在") : h.handle(r, u, o);
        });
    }

    private static Map<String, Object> move(Map<String, Object> o, String from, String to) {
        if (!from.equals(o.get("status"))) return fail("订单状态为" + o.get("status") + ", 不能操作");
        status(o, to);
        return okSays(m("order_sn", o.get("order_sn"), "status", to), "已取消".equals(to) ? "订单已取消" : "已确认收货");
    }

    private void orders() {
        // order_status: 1 unpaid, 5 to ship, 4 shipped, 0 all
        onUser("rpcucenter/orderlist", (r, u) -> {
            String want = m("1", "待付款", "5", "待发货", "4", "已发货", "3", "交易完成").containsKey(r.p("order_status"))
                    ? s(m("1", "待付款", "5", "待发货", "4", "已发货", "3", "交易完成").get(r.p("order_status"))) : null;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : ordersOf(u)) if (want == null || want.equals(o.get("status"))) list.add(o);
            return ok(m("next_page", "", "list", r.page() > 1 ? new ArrayList<>() : list));
        });
        OrderHandler detail = (r, u, o) -> ok(o);
        onOrder("ucenter/orderdetail", detail);
        onOrder("rpcucenter/orderdetail", detail);
        onOrder("rpcucenter/cancel_order", (r, u, o) -> {
            for (Map<String, Object> c : couponsOf(u)) {
                if (s(c.get("serial_number")).equals(o.get("bonus_serial")) && "待付款".equals(o.get("status"))) c.put("status", "0");
            }
            if ("待付款".equals(o.get("status"))) postsOf(u, "collage").removeIf(f -> s(f.get("id")).equals(s(o.get("order_id"))));  // a group order's record: its group closes, or it leaves the group
            if ("待付款".equals(o.get("status")) && num(o.get("surplus_val")) > 0) toBalance(u, num(o.get("surplus_val")), "订单 " + o.get("order_sn") + " 取消, 余额退回");
            return move(o, "待付款", "已取消");
        });
        OrderHandler confirm = (r, u, o) -> move(o, "已发货", "交易完成");
        onOrder("rpcucenter/update_shipping_status", confirm);
        onOrder("ucenter/shipping_status", confirm);
        onOrder("ucenter/reminder_shipping", (r, u, o) -> "待发货".equals(o.get("status")) ? okSays(m(), "已提醒卖家发货") : fail("订单不是待发货状态"));
        onOrder("ucenter/delete_order", (r, u, o) -> {
            if (!"已取消".equals(o.get("status")) && !"交易完成".equals(o.get("status"))) return fail("该订单不能删除");
            ordersOf(u).remove(o);
            return okSays(m(), "订单已删除");
        });
        // checkout: the checked cart lines, the chosen (or default) address, and the fixed fees of the data file
        onUser("rpcshop/cartconfirm", (r, u) -> {
            Map<String, Object> d = cartData(checked(u), true);
            Map<String, Object> a = address(u, r.p("delivery_address_id"));
            d.putAll((Map<String, Object>) file("rpcshop/cartconfirm"));
            discounts(u, d, r);
            d.put("delivery_address_id", a == null ? 0 : (int) num(a.get("address_id")));
            d.put("address_receiver_name", a == null ? "" : a.get("receiver_name"));
            d.put("address_mobile_phone", a == null ? "" : a.get("mobile_phone"));
            d.put("address_receiver_detail", a == null ? "" : s(a.get("receiver_province_name")) + s(a.get("receiver_city_name"))
                    + s(a.get("receiver_district_name")) + s(a.get("receiver_address")));
            d.put("receiver_detail", d.get("address_receiver_detail"));
            d.put("goodlist", d.get("goodlists"));
            String pay = payName((Map<String, Object>) file("rpcshop/get_payment_new"), m("pay_method_id", r.p("payment_id")));
            if (!pay.isEmpty()) d.put("pay_method", pay);  // the method chosen at checkout
            // overseas goods (is_foreign) need the recipient's identity: the record named by auth_id
            Map<String, Object> id = identity(u, r);
            d.put("is_foreign", foreign(u) ? "1" : "0");
            d.put("auth_id", id == null ? "" : s(id.get("id")));
            d.put("auth_name", id == null ? "" : s(id.get("real_name")));
            d.put("auth_cardid", id == null ? "" : s(id.get("hide_card_number")));
            // the delivery chosen per store: pay_type|seller_store|delivery_type_id|date, comma separated
            for (String e : r.p("delivery_sn").split(",")) {
                String[] f = e.split("\\|");
                if (f.length < 3) continue;
                for (Map<String, Object> g : (List<Map<String, Object>>) d.get("goodlists")) {
                    if (f[1].startsWith(s(g.get("seller_id")) + "_")) g.put("delivery_type_id", (int) num(f[2]));
                }
            }
            return ok(d);
        });
        onUser("rpcshop/cartgenorder", (r, u) -> {
            List<Map<String, Object>> lines = checked(u);
            if (lines.isEmpty()) return fail("请选择要结算的商品");
            Map<String, Object> a = address(u, r.p("delivery_address_id"));
            if (a == null) return fail("请填写收货地址");
            if (foreign(u) && identity(u, r) == null) return fail("海关验证商品需要添加收件人身份信息");
            Map<String, Object> o = newOrder(u, lines, a);
            status(o, "待付款");
            Map<String, Object> d = cartData(lines, true);
            discounts(u, d, r);
            for (String k : new String[]{"bonus_price", "surplus_val", "order_amount"}) o.put(k, d.get(k) instanceof Double ? money(num(d.get(k))) : d.get(k));
            o.put("discount_all_price", o.get("bonus_price"));  // the order detail's 优惠券 row reads the discount total
            if (num(o.get("surplus_val")) > 0) toBalance(u, -num(o.get("surplus_val")), "订单 " + o.get("order_sn") + " 使用余额");  // the balance used leaves it until the order is cancelled
            Map<String, Object> c = chosenCoupon(u, r.p("bonus_id"), num(d.get("goods_amount")));
            if (c != null) {
                c.put("status", "1");
                c.put("used_time", epoch(null));
                o.put("bonus_serial", c.get("serial_number"));
            }
            u.remove("chosen_surplus");
            o.put("pay_note", r.p("pay_note"));
            String pay = payName((Map<String, Object>) file("rpcshop/get_payment_new"), m("pay_method_id", r.p("payment_id")));
            if (!pay.isEmpty()) o.putAll(m("pay_method_id", r.p("payment_id"), "pay_method", pay));
            // the delivery chosen at checkout (delivery_sn: pay_type|seller_store|delivery_type_id|date for each choice made; the last counts, as on the checkout)
            String[] chosen = r.p("delivery_sn").split(","), sn = chosen[chosen.length - 1].split("\\|");
            String way = sn.length >= 3 ? sn[2] : r.p("delivery_type_id");
            for (Map<String, Object> t : (List<Map<String, Object>>) ((Map<String, Object>) file("rpcshop/get_delivery_type")).get("delivery_type")) {
                if (s(t.get("delivery_type_id")).equals(way)) o.putAll(m("delivery_type_id", (long) num(way), "delivery_type_name", t.get("delivery_type_name"),
                        "delivery_desc", t.get("delivery_type_name")));
            }
            // each store's pickup store (seller_store of its last choice, where that is 专柜自提 12), kept with the order
            Map<String, String> pickup = new LinkedHashMap<>();
            for (String e : chosen) {
                String[] f = e.split("\\|");
                if (f.length >= 3) pickup.put(f[1].split("_")[0], "12".equals(f[2]) ? f[1].substring(f[1].indexOf('_') + 1) : null);
            }
            pickup.values().removeIf(java.util.Objects::isNull);
            o.put("pickup_stores", pickup);
            cartOf(u).removeAll(lines);
            return ok(m("order_sn", o.get("order_sn"), "order_id", o.get("order_id"), "order_amount", o.get("order_amount"), "type", "2"));
        });
        // payment is not taken: these name the method and its parameters, and the order stays unpaid
        Map<String, Object> methods = (Map<String, Object>) file("rpcshop/get_payment_new");
        onUser("rpcshop/get_payment_new", (r, u) -> {
            Map<String, Object> o = order(u, r);
            if (o == null && (r.p("order_id") + r.p("order_sn")).isEmpty()) o = m("order_amount", r.p("order_amount"));  // the checkout's choice, before the order
            if (o == null) return fail("订单不存在");
            if (!r.p("payment_id").isEmpty()) o.putAll(m("pay_method_id", r.p("payment_id"), "pay_method", payName(methods, m("pay_method_id", r.p("payment_id")))));
            Map<String, Object> d = (Map<String, Object>) Json.copy(methods);
            for (Map<String, Object> pm : (List<Map<String, Object>>) d.get("payment_list")) {
                pm.put("selected", s(pm.get("pay_type_id")).equals(s(o.get("pay_method_id"))) ? "1" : "0");
            }
            d.put("order_amount", o.get("order_amount"));
            return ok(d);
        });
        onOrder("rpcshop/up_payment", (r, u, o) -> {
            o.putAll(m("pay_method_id", r.p("pay_method_id"), "pay_method", payName(methods, m("pay_method_id", r.p("pay_method_id")))));
            return ok(m("order_sn", o.get("order_sn"), "pay_method_id", r.p("pay_method_id")));
        });
        onOrder("rpcshop/gotopay", (r, u, o) -> {
            if (!"待付款".equals(o.get("status"))) return fail("订单状态为" + o.get("status") + ", 不能支付");
            return ok(m("order_info", java.util.Collections.singletonList(m("is_face_pay", 0, "pay_method_id", s(o.get("pay_method_id")),
                    "order_sn", o.get("order_sn"), "order_amount", o.get("order_amount"), "pay_name", payName(methods, o))),
                    "user_center", "1"));
        });
        onOrder("rpcpay/paychanel", (r, u, o) -> !"待付款".equals(o.get("status")) ? fail("订单状态为" + o.get("status") + ", 不能支付") : ok(m("pay_method_id", s(o.get("pay_method_id")), "order_amount", o.get("order_amount"),
                "order_sn", o.get("order_sn"), "app_pay_paras", m("notify_url", "{{base}}rpcpay/notify", "prepay_id",
                        "stand-in-" + o.get("order_sn")))));
        onOrder("rpcshop/paysuccess", (r, u, o) -> ok(m("order_id", o.get("order_id"), "amount", o.get("order_amount"),
                "success_msg", "订单未支付: 示例服务不收款. ", "share_info", o.get("share_info"))));
        // an order shared earns its share coupon once, among the user's coupons
        onOrder("rpccoupon/ordershare_coupon", (r, u, o) -> {
            if (o.containsKey("share_coupon")) return fail("该订单已领取过分享券");
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            String sn = "S" + seq.incrementAndGet();
            o.put("share_coupon", sn);
            couponsOf(u).add(m("bonus_id", sn, "serial_number", sn, "par_value", s(d.get("amount")), "min_amount", d.get("min_amount"), "max_amount", "0",
                    "type_name", "分享券", "source", "订单分享", "get_time", epoch(null), "expired_time", epoch(d.get("expired_time")), "used_time", "",
                    "is_geted", "1", "status", "0", "seller_id", "0", "rule_info", "全场通用"));
            return okSays(d, "分享成功, 优惠券已放入您的账户");
        });
        // the ways a seller's goods (the first of product_ids, else seller_id) are delivered: express, to the door where its stores
        // deliver home (istohome), picked up where they let pick up (is_self)
        on("rpcshop/get_delivery_type", r -> {
            Object[] p = product(ids(r.p("product_ids")).isEmpty() ? "" : ids(r.p("product_ids")).get(0));
            String seller = p == null ? r.p("seller_id") : s(((Map<String, Object>) p[0]).get("seller_id"));
            boolean self = false, home = false;
            for (Map<String, Object> st : stores()) {
                if (!seller.equals(s(st.get("seller_id")))) continue;
                self |= "1".equals(st.get("is_self"));
                home |= "1".equals(st.get("istohome"));
            }
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            for (Map<String, Object> t : (List<Map<String, Object>>) d.get("delivery_type")) {
                long way = (long) num(t.get("delivery_type_id"));
                if (way == 11 || way == 12) t.put("enabled", (way == 12 ? self : home) ? 1L : 0L);
            }
            d.put("is_self", self ? 1L : 0L);
            return ok(d);
        });
    }

    private static String payName(Map<String, Object> methods, Map<String, Object> o) {
        for (Map<String, Object> pm : (List<Map<String, Object>>) methods.get("payment_list")) {
            if (s(pm.get("pay_type_id")).equals(s(o.get("pay_method_id")))) return s(pm.get("pay_name"));
        }
        return "";
    }

    /** Whether a checked cart line is of overseas goods. */
    private boolean foreign(Map<String, Object> u) {
        for (Map<String, Object> l : checked(u)) if ("1".equals(((Map<String, Object>) product(s(l.get("product_id")))[0]).get("is_foreign"))) return true;
        return false;
    }

    /** The user's real-name record named by the request's auth_id, or null. */
    private static Map<String, Object> identity(Map<String, Object> u, Req r) {
        for (Map<String, Object> x : postsOf(u, "auth")) if (s(x.get("id")).equals(r.p("auth_id"))) return x;
        return null;
    }

    private static List<Map<String, Object>> checked(Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : cartOf(u)) if ("1".equals(l.get("status"))) out.add(l);
        return out;
    }

    // ---- collections, likes, follows ----

    private static Set<String> set(Map<String, Object> u, String kind) {
        return ((Map<String, Set<String>>) u.get("sets")).computeIfAbsent(kind, k -> new LinkedHashSet<>());
    }

    private static List<String> ids(String text) {
        List<String> out = new ArrayList<>();
        for (String id : text.split("[,:|\\s]+")) if (!id.isEmpty()) out.add(id);
        return out;
    }

    /** add (and remove, when given) paths of one kind; the answer is the path's data file, if any. */
    private void addRemove(String kind, String idParam, String add, String remove) {
        if (add != null) onUser(add, (r, u) -> {
            for (String id : ids(r.p(idParam)))  // when each was collected (collected lists show it)
                if (set(u, kind).add(id)) ((Map<String, Long>) u.computeIfAbsent("collected-at", k -> new HashMap<String, Long>())).put(kind + ":" + id, System.currentTimeMillis() / 1000);
            return ok(file(add));
        });
        if (remove != null) onUser(remove, (r, u) -> {
            set(u, kind).removeAll(ids(r.p(idParam)));
            return ok(file(remove));
        });
    }

    /**
     * One path that adds or removes: the parameter says the wanted state, or (current) the state it has now; the answer has the
     * state, the count of users in it and (says: on, off) what was done.
     */
    private void flip(String kind, String idParam, String path, String stateParam, boolean current, String... says) {
        onUser(path, (r, u) -> {
            String id = r.p(idParam);
            boolean on = "1".equals(r.p(stateParam)) != current;
            if (on) set(u, kind).add(id); else set(u, kind).remove(id);
            Map<String, Object> d = file(path) instanceof Map ? (Map<String, Object>) file(path) : m();
            d.put("status", on ? 1 : 0);
            d.put("count", (long) likersOf(kind, id, u).size());
            return says.length == 0 ? ok(d) : okSays(d, says[on ? 0 : 1]);
        });
    }

    /**
     * The user's collection list of a kind: each id collected, as the file's item of that id (or its first item
     * with the id put in), the goods fields filled from its goods for goods.
     */
    private void collected(String path, String kind, String idKey) {
        onUser(path, (r, u) -> {
            Map<String, Object> d = (Map<String, Object>) file(path);
            List<Map<String, Object>> seed = (List<Map<String, Object>>) d.get("list");
            List<Object> list = new ArrayList<>();
            for (String id : set(u, kind)) {
                Map<String, Object> it = null;
                for (Map<String, Object> x : seed) if (id.equals(s(x.get(idKey)))) it = x;
                if (it == null) {
                    it = (Map<String, Object>) Json.copy(seed.get(0));
                    it.put(idKey, id);
                    for (Map<String, Object> w : "article".equals(kind) ? users : new ArrayList<Map<String, Object>>()) for (Map<String, Object> a : postsOf(w, kind))  // one published here
                        if (id.equals(s(a.get("id"))) && a.get("thumb_info") != null) it.putAll(m("title", a.get("title"), "content", ((Map<String, Object>) a.get("thumb_info")).get("content"), "thumb", a.get("img_list"),
                                "type_name", "", "user_id", w.get("user_id"), "publiser", m("user_id", w.get("user_id"), "nickname", w.get("nickname"), "avatar", w.get("avatar"))));
                }
                Object[] p = "goods".equals(kind) ? product(id) : null;
                if (p != null) fill(it, (Map<String, Object>) p[0], (Map<String, Object>) p[1]);
                Long at = ((Map<String, Long>) u.getOrDefault("collected-at", m())).get(kind + ":" + id);
                if (at != null && it.containsKey("add_time")) it.put("add_time", s(it.get("add_time")).matches("[0-9]+") ? String.valueOf(at) : when(at));
                list.add(0, it);
            }
            if (list.isEmpty() && "follow".equals(kind)) return ok(list);  // no one followed: an empty data array, which the followed users' screen reads as none
            d.put("list", r.page() > 1 ? new ArrayList<>() : list);
            d.put("count", String.valueOf(list.size()));
            d.put("next_page", "");
            return ok(d);
        });
    }

    /** The users who like (or follow) something: those whose set of the kind holds its id, the signed-in user (me) first. */
    private List<Map<String, Object>> likersOf(String kind, String id, Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : users) if (set(u, kind).contains(id)) out.add(u == me ? 0 : out.size(), u);
        return out;
    }

    /** The list of users who like (or follow) something, in the shape of the file's list, and their count. */
    private void likers(String path, String kind, String idParam) {
        on(path, r -> {
            Object d = file(path, r);
            List<Object> list = d instanceof List ? (List<Object>) d : firstList((Map<String, Object>) d);
            if (list != null && !list.isEmpty()) {
                List<Map<String, Object>> who = likersOf(kind, r.p(idParam), r.user);
                Object shape = list.get(0);
                list.clear();
                for (Map<String, Object> u : r.page() > 1 ? new ArrayList<Map<String, Object>>() : who) {
                    Map<String, Object> it = (Map<String, Object>) Json.copy(shape);
                    person(it, u);
                    if (it.containsKey("url")) it.put("url", u.get("avatar"));  // a follower's avatar
                    list.add(it);
                }
                for (String k : new String[]{"count", "liked_count", "vcount"}) {
                    Object n = d instanceof Map ? ((Map<String, Object>) d).get(k) : null;
                    if (n != null) ((Map<String, Object>) d).put(k, n instanceof Number ? (Object) (long) who.size() : String.valueOf(who.size()));
                }
            }
            return ok(d);
        });
    }

    private static List<Object> firstList(Map<String, Object> d) {
        for (Object v : d.values()) if (v instanceof List) return (List<Object>) v;
        return null;
    }

    /** Sets the person fields the item has from the user. */
    private static void person(Map<String, Object> it, Map<String, Object> u) {
        for (Map.Entry<String, Object> e : it.entrySet()) {
            String k = e.getKey();
            if (k.equals("nickname") || k.equals("user_name") || k.equals("username") || k.equals("nick_name")) e.setValue(u.get("nickname"));
            else if (k.equals("avatar") || k.equals("head_img") || k.equals("user_avatar")) e.setValue(u.get("avatar"));
            else if (k.equals("user_id") || k.equals("uid")) e.setValue(u.get("user_id"));
        }
    }

    private void toggles() {
        addRemove("goods", "product_id", "rpcshop/good_addcollect", null);
        addRemove("goods", "product_id", "rpcucenter/add_favorites", null);
        addRemove("store", "id", "rpcgood/store_collection", null);
        addRemove("store", "store_id", null, "rpcgood/collected_store_status");
        addRemove("flagship", "id", "rpcgood/addcollect", null);
        addRemove("article", "article_id", "rpccommunity/addcollected", "rpccommunity/deletecollected");
        addRemove("garticle", "id", "rpcfashion/add_goods_article_collect", null);
        addRemove("video", "id", "rpcvideo/video_collect", null);
        addRemove("advice", "id", null, "ovsadvice/cancel_collect");
        addRemove("like-article", "article_id", "rpccommunity/addliked", "rpccommunity/deleteliked");
        addRemove("like-garticle", "gid", "rpcfashion/goods_article_addliked", "rpcfashion/goods_article_deleteliked");
        addRemove("like-video", "id", "rpcfashion/video_addliked", "rpcfashion/video_deleteliked");
        addRemove("like-activity", "activity_id", "rpcmember/add_activity_liked", "rpcmember/cancel_activity_liked");
        addRemove("like-comment", "comment_id", "rpcmember/add_activity_comments_liked", "rpcmember/cancel_activity_comments_liked");
        // a report is liked once: a second like answers "error", which the app reads as liked already
        onUser("rpcmember/addlike", (r, u) -> set(u, "like-report").add(r.p("report_id")) ? ok(file("rpcmember/addlike")) : m("result_code", "error", "result_msg", "您已经点赞了"));
        addRemove("follow", "fans_id", "rpccommunity/addfans", "rpccommunity/deletefans");
        addRemove("subscribe", "video_id", "rpcvideo/video_subscribe", "rpcvideo/cancel_video_subscribe");
        flip("follow", "publisher_id", "rpcvideo/likepublisher", "type", false);
        flip("like-country", "id", "ovscountry/add_cancel_liked", "status", true, "点赞成功", "已取消点赞");
        flip("like-advice", "id", "ovsadvice/add_article_cancel_liked", "status", true, "点赞成功", "已取消点赞");
        // removal from the user's collection lists; type is goods, store, article or flagship
        onUser("rpcucenter/delete_collected", (r, u) -> ok(set(u, r.p("type")).remove(r.p("id")) ? m() : m()));
        onUser("rpcucenter/pldelete_collected", (r, u) -> {
            set(u, r.p("type")).removeAll(ids(r.p("ids_str")));
            return ok(m());
        });
        onUser("rpcucenter/truncate_collected", (r, u) -> {
            set(u, r.p("type")).clear();
            return ok(m());
        });
        collected("rpcucenter/collect_goods", "goods", "product_id");
        collected("rpcucenter/collected_stores", "store", "store_id");
        collected("rpcucenter/collected_flagship", "flagship", "page_id");
        collected("rpcucenter/article_collected", "article", "article_id");
        collected("rpcvideo/get_subscribe_list", "subscribe", "id");
        collected("rpcucenter/follow_users", "follow", "fans_id");
        collected("ovsproject/collect_list", "project", "id");
        collected("ovsadvice/collect_list", "advice", "article_id");
        likers("rpccommunity/get_liked_list", "like-article", "article_id");
        likers("rpccommunity/article_liked", "like-article", "article_id");
        likers("rpcfashion/get_goodsarticle_liked_list", "like-garticle", "gid");
        likers("rpcfashion/get_video_liked_list", "like-video", "id");
        likers("rpcmember/get_report_like", "like-report", "report_id");
        likers("rpcmember/activity_liked_list", "like-activity", "activity_id");
        marked("rpcvideo/get_subscribe_list", "subscribe", "id", "id", "is_subscribed");
        // the community's likes, collects and follows say what they did
        for (String[] t : new String[][]{{"rpccommunity/addliked", "like-article", "article_id", "点赞"}, {"rpccommunity/deleteliked", "like-article", "article_id", "点赞"},
                {"rpcfashion/goods_article_addliked", "like-garticle", "gid", "点赞"}, {"rpcfashion/goods_article_deleteliked", "like-garticle", "gid", "点赞"},
                {"rpcfashion/video_addliked", "like-video", "id", "点赞"}, {"rpcfashion/video_deleteliked", "like-video", "id", "点赞"},
                {"rpccommunity/addcollected", "article", "article_id", "收藏"}, {"rpccommunity/deletecollected", "article", "article_id", "收藏"},
                {"rpcfashion/add_goods_article_collect", "garticle", "id", "收藏"}, {"rpcvideo/video_collect", "video", "id", "收藏"},
                {"rpcgood/addcollect", "flagship", "id", "收藏"}, {"rpcshop/good_addcollect", "goods", "product_id", "收藏"},
                {"rpccommunity/addfans", "follow", "fans_id", "关注"}, {"rpccommunity/deletefans", "follow", "fans_id", "关注"},
                {"rpcvideo/likepublisher", "follow", "publisher_id", "关注"},
                {"rpcmember/add_activity_comments_liked", "like-comment", "comment_id", "点赞"}, {"rpcmember/cancel_activity_comments_liked", "like-comment", "comment_id", "点赞"},
                {"rpcvideo/video_subscribe", "subscribe", "video_id", "订阅"}, {"rpcvideo/cancel_video_subscribe", "subscribe", "video_id", "订阅"}}) {
            toggled(t[0], t[1], t[2], t[3]);
        }
        // a show is subscribed to with the SMS code sent to the phone (check_code, the code request says it is sent); a wrong one is refused
        says("rpcuser/getphonecode", "验证码已发送");
        Handler subscribe = routes.get("rpcvideo/video_subscribe");
        on("rpcvideo/video_subscribe", r -> s(config.get("sms_code")).equals(r.p("check_code").trim()) ? subscribe.handle(r) : fail("短信验证码错误"));
    }

    /** The path's answer saying what it did: the action done when the id is now in the user's set of the kind, else undone. */
    private void toggled(String path, String kind, String idParam, String action) {
        Handler h = routes.get(path);
        on(path, r -> {
            Map<String, Object> reply = (Map<String, Object>) h.handle(r);
            if ("ok".equals(reply.get("result_code"))) reply.put("result_msg", (set(r.user, kind).contains(r.p(idParam)) ? "" : "取消") + action + "成功");
            return reply;
        });
    }

    // ---- comments ----

    /** add and list paths of comments on one kind of thing: added comments come first, above the file's, which name what they are on in their field key. */
    private void comments(String kind, String idParam, String add, String listIdParam, String list, String key) {
        if (add != null) onUser(add, (r, u) -> {
            if (r.p("content").trim().isEmpty()) return fail("请输入评论内容");
            Object d = file(list);
            List<Object> seed = d instanceof List ? (List<Object>) d : firstList((Map<String, Object>) d);
            Map<String, Object> c = seed == null || seed.isEmpty() ? m() : (Map<String, Object>) Json.copy(seed.get(0));
            // a reply names the comment it answers (p_id: its id, or a report's p_cid: its c_id, one on the same item) and its writer;
            // else it is a top-level one (p_id 0)
            Map<String, Object> to = null;
            List<Object> onItem = new ArrayList<>(comments.getOrDefault(kind + ":" + r.p(idParam), new ArrayList<>()));
            if (seed != null) onItem.addAll(seed);
            for (Object x : onItem) {
                Map<String, Object> was = (Map<String, Object>) x;
                if ((key == null || r.p(idParam).equals(s(was.get(key)))) && (r.p("p_id") + r.p("p_cid")).equals(s(was.get("id")) + s(was.get("c_id")))) to = was;
            }
            person(c, u);
            for (Map.Entry<String, Object> e : c.entrySet()) {
                String k = e.getKey();
                if (k.equals("content") || k.equals("comment_content") || k.equals("contents")) e.setValue(r.p("content"));
                else if (k.contains("time") || k.contains("date")) e.setValue(stamp(e.getValue()));
                else if (k.equals("id") || k.equals("comment_id") || k.equals("c_id")) e.setValue(String.valueOf(seq.incrementAndGet()));
                else if (k.equals("p_id")) e.setValue(to == null ? "0" : to.get("id"));
                else if (k.equals("p_username") || k.equals("pusername")) e.setValue(to == null ? "" : to.get("username"));
                else if (k.equals("images_url")) e.setValue(pictures(r).stream().map(x -> m("image_url", x)).collect(java.util.stream.Collectors.toList()));
                else if (e.getValue() instanceof List) e.setValue(new ArrayList<>());
            }
            c.put("content", r.p("content"));
            if (key != null) c.put(key, r.p(idParam));
            comments.computeIfAbsent(kind + ":" + r.p(idParam), k -> new ArrayList<>()).add(0, c);
            Map<String, Object> reply = ok(c);
            reply.put("result_msg", "评论成功");
            return reply;
        });
        on(list, r -> {
            Object d = file(list, r);
            List<Object> seed = d instanceof List ? (List<Object>) d : firstList((Map<String, Object>) d);
            if (seed != null && key != null) seed.removeIf(x -> !r.p(listIdParam).equals(s(((Map<String, Object>) x).get(key))));
            if (seed != null && r.page() <= 1) seed.addAll(0, comments.getOrDefault(kind + ":" + r.p(listIdParam), new ArrayList<>()));
            return ok(d);
        });
    }

    private void comments() {
        comments("article", "article_id", "rpccommunity/add_comments", "article_id", "rpccommunity/comments_list", "article_id");
        comments("garticle", "id", "rpcfashion/add_goods_article_comments", "id", "rpcfashion/get_goods_article_comments_list", "gid");
        comments("video", "id", "rpcfashion/add_video_comments", "id", "rpcfashion/get_video_comments_list", "video_id");
        comments("report", "report_id", "rpcmember/add_comments", "report_id", "rpcmember/comments_list", "report_id");
        comments("activity", "activity_id", "rpcucenter/add_activity_comments", "activity_id", "rpcmember/activity_comments_list", "activity_id");
        // a goods' comments (goods_id is a goods or SKU id): those added in this run, then the data's on that goods
        on("rpcgood/get_comment_list", r -> {
            Map<String, Object> d = (Map<String, Object>) file("rpcgood/get_comment_list");
            List<Map<String, Object>> all = goodsComments(r.p("goods_id")), list = r.page() > 1 ? new ArrayList<>() : all;
            d.putAll(m("comments_list", list, "count", String.valueOf(list.size()), "next_page", ""));
            // its grades: the average stars its comments gave the goods, the service and the delivery (0 with none)
            for (String[] g : new String[][]{{"goods_grade", "appearance"}, {"service_grade", "service"}, {"express_grade", "express"}}) {
                double sum = 0;
                for (Map<String, Object> c : all) sum += num(c.get(g[1]));
                ((Map<String, Object>) d.get("grade")).put(g[0], all.isEmpty() ? 0L : Math.round(sum / all.size()));
            }
            return ok(d);
        });
        likers("rpcvideo/followerlist", "follow", "publisher_id");
        likers("rpccommunity/user_fans_list", "follow", "user_id");
        // goods bought: a finished order's goods wait for a comment; the comment goes on the goods and into "my comments"
        onUser("rpcucenter/stay_comment_list", (r, u) -> ok(toComment(u, r, "rpcucenter/stay_comment_list", null)));
        onUser("ucenter/order_comment_products", (r, u) -> ok(toComment(u, r, "ucenter/order_comment_products", r.p("order_id"))));
        onUser("rpcucenter/comment_list", (r, u) -> ok(m("comments_total", String.valueOf(postsOf(u, "comment").size()), "next_page", "",
                "comments_list", r.page() > 1 ? new ArrayList<>() : postsOf(u, "comment"))));
        onUser("rpcucenter/add_comment", (r, u) -> {
            if (r.p("content").trim().isEmpty()) return fail("请输入评论内容");
            for (Map<String, Object> o : ordersOf(u)) {
                if (!s(o.get("order_id")).equals(r.p("order_id")) || !"交易完成".equals(o.get("status"))) continue;
                for (Map<String, Object> it : (List<Map<String, Object>>) o.get("Proinfo")) {
                    if (!s(it.get("product_id")).equals(r.p("product_id"))) continue;
                    if (it.containsKey("commented")) return fail("该商品已评价");
                    it.put("commented", "1");
                    Map<String, Object> mine = row(itemsOf(file("rpcucenter/comment_list")), o, it);
                    for (String k : new String[]{"title", "content", "appearance", "express", "service"}) mine.put(k, r.p(k));
                    String goodsId = s(((Map<String, Object>) product(s(it.get("product_id")))[0]).get("goods_id"));
                    mine.putAll(m("id", String.valueOf(seq.incrementAndGet()), "userid", u.get("user_id"), "username", u.get("nickname"),
                            "good_id", goodsId, "add_time", String.valueOf(System.currentTimeMillis() / 1000)));
                    postsOf(u, "comment").add(0, mine);
                    Map<String, Object> shown = (Map<String, Object>) Json.copy(itemsOf(file("rpcgood/get_comment_list")).get(0));
                    person(shown, u);
                    shown.putAll(m("id", mine.get("id"), "userid", u.get("user_id"), "good_id", goodsId, "title", r.p("title"), "content", r.p("content"),
                            "rank_name", u.get("rank_name"), "add_time", mine.get("add_time"), "images", pictures(r)));
                    for (String k : new String[]{"appearance", "express", "service"}) shown.put(k, r.p(k));
                    comments.computeIfAbsent("goods:" + goodsId, k -> new ArrayList<>()).add(0, shown);
                    return okSays(m("id", mine.get("id")), "评价成功");
                }
            }
            return fail("没有可评价的该商品");
        });
    }

    /** The pictures a comment was sent with (images_url: a JSON array of their addresses), none if it has none. */
    private static List<Object> pictures(Req r) {
        return r.p("images_url").isEmpty() ? new ArrayList<>() : (List<Object>) Json.parse(r.p("images_url"));
    }

    /** The comments on the goods of a goods or SKU id: those added in this run, then the data's. */
    private List<Map<String, Object>> goodsComments(String id) {
        Object[] p = product(id);
        String goodsId = p == null ? id : s(((Map<String, Object>) p[0]).get("goods_id"));
        List<Map<String, Object>> list = new ArrayList<>(comments.getOrDefault("goods:" + goodsId, new ArrayList<>()));
        for (Object c : itemsOf(file("rpcgood/get_comment_list"))) if (goodsId.equals(((Map<String, Object>) c).get("good_id"))) list.add((Map<String, Object>) c);
        return list;
    }

    /** A list row in the shape of the first seed item, with the fields of the order and the goods line it names. */
    private static Map<String, Object> row(List<Object> seed, Map<String, Object> o, Map<String, Object> it) {
        Map<String, Object> e = (Map<String, Object>) Json.copy(seed.get(0));
        for (Map.Entry<String, Object> f : e.entrySet()) {
            Object v = it.containsKey(f.getKey()) ? it.get(f.getKey()) : o.get(f.getKey());
            if (v != null && !(v instanceof Map) && !(v instanceof List)) {
                f.setValue(f.getValue() instanceof String ? s(v) : f.getValue() instanceof Number ? (Object) Math.round(num(v)) : v);
            }
        }
        return e;
    }

    /** The goods of the user's finished orders (of one order, when given) that have no comment yet. */
    private Map<String, Object> toComment(Map<String, Object> u, Req r, String path, String orderId) {
        Map<String, Object> d = (Map<String, Object>) file(path);
        List<Object> seed = itemsOf(d), rows = new ArrayList<>();
        for (Map<String, Object> o : ordersOf(u)) {
            if (!"交易完成".equals(o.get("status")) || orderId != null && !orderId.equals(s(o.get("order_id")))) continue;
            for (Map<String, Object> it : (List<Map<String, Object>>) o.get("Proinfo")) if (!it.containsKey("commented")) rows.add(row(seed, o, it));
        }
        d.put("comments_list", r.page() > 1 ? new ArrayList<>() : rows);
        d.put("comments_total", d.get("comments_total") instanceof String ? String.valueOf(rows.size()) : (Object) (long) rows.size());
        if (d.containsKey("next_page")) d.put("next_page", "");
        return d;
    }

    // ---- coupons and balance at checkout ----

    private static List<Map<String, Object>> couponsOf(Map<String, Object> u) {
        return (List<Map<String, Object>>) u.computeIfAbsent("coupons", k -> new ArrayList<>());
    }

    /** The coupon the checkout sends (bonus_id: the serial number chosen, or the bonus_id it was answered), if the checked goods reach its minimum. */
    private static Map<String, Object> chosenCoupon(Map<String, Object> u, String bonusId, double goodsAmount) {
        for (Map<String, Object> c : couponsOf(u)) {
            if ((s(c.get("serial_number")).equals(bonusId) || s(c.get("bonus_id")).equals(bonusId)) && "0".equals(c.get("status"))
                    && goodsAmount >= num(c.get("min_amount"))) return c;
        }
        return null;
    }

    /** Applies the chosen coupon and the balance the checkout sends (surplus_val, no more than the balance screen took) to a cart answer's amounts. */
    private static void discounts(Map<String, Object> u, Map<String, Object> d, Req r) {
        double goodsAmount = num(d.get("goods_amount"));
        Map<String, Object> c = chosenCoupon(u, r.p("bonus_id"), goodsAmount);
        double bonus = c == null ? 0 : num(c.get("par_value"));
        double surplus = Math.min(Math.min(num(u.get("chosen_surplus")), num(r.p("surplus_val"))), Math.max(0, goodsAmount - bonus));
        d.put("bonus_id", c == null ? "0" : s(c.get("bonus_id")));
        d.put("bonus_price", bonus);
        d.put("bonus_select_title", c == null ? "不使用优惠券" : s(c.get("type_name")));
        d.put("surplus_val", surplus);
        d.put("order_amount", money(goodsAmount - bonus - surplus));
    }

    private void wallet() {
        onUser("rpcshop/getcartcoupons", (r, u) -> {
            if (!r.p("serial_number").isEmpty()) return ok(m());  // the coupon chosen: the checkout sends it then (bonus_id)
            double amount = num(cartData(checked(u), true).get("goods_amount"));
            List<Object> yes = new ArrayList<>(), no = new ArrayList<>();
            for (Map<String, Object> c : couponsOf(u)) {
                if ("0".equals(c.get("status")) && amount >= num(c.get("min_amount"))) yes.add(c); else no.add(c);
            }
            return ok(m("available", yes, "available_total", String.valueOf(yes.size()), "unavailable", no,
                    "unavailable_total", String.valueOf(no.size())));
        });
        // the user's coupons, usable (coupons_status 0: not used) or not (1)
        onUser("rpcucenter/get_coupons", (r, u) -> {
            boolean usable = !"1".equals(r.p("coupons_status"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : couponsOf(u)) if ("0".equals(c.get("status")) == usable && r.page() <= 1) list.add(c);
            return ok(m("coupons_status", usable ? 0L : 1L, "my_coupons", list, "next_page", "", "count", String.valueOf(list.size())));
        });
        onUser("rpcucenter/account", (r, u) -> ok(m("user_money", u.get("user_money"), "user_money_cent",
                String.valueOf(Math.round(num(u.get("user_money")) * 100)), "order_amount", cartData(checked(u), true).get("order_amount"))));
        // the balance to use for the next order, after the pay password
        // the balance screen reads result_code error with its message, and ok with "满足支付条件"
        onUser("rpcshop/save_surplus", (r, u) -> {
            String bad = s(u.get("pay_password")).isEmpty() ? "请先设置支付密码"
                    : !s(u.get("pay_password")).equals(r.p("surplus_pw")) ? "支付密码错误"
                    : num(r.p("surplus_val")) > num(u.get("user_money")) ? "余额不足" : null;
            if (bad != null) return m("result_code", "error", "result_msg", bad, "error_code", "", "data", null);
            u.put("chosen_surplus", r.p("surplus_val"));
            return m("result_code", "ok", "result_msg", "满足支付条件", "error_code", "", "data", m("surplus_val", r.p("surplus_val")));
        });
        onOrder("rpcpay/balancepayinfo", (r, u, o) -> ok(m("mob", u.get("mobile_phone"), "order_amount", o.get("order_amount"),
                "user_money", u.get("user_money"))));
        onOrder("rpcpay/banlancepay", (r, u, o) -> fail("", "支付未完成: 示例服务不收款, 订单保持待付款", m()));
        onUser("rpcucenter/get_uubee_credit_status", (r, u) -> ok(m("status", 0, "credit_status", 0)));
    }

    // ---- after-sales ----

    private static List<Map<String, Object>> refundsOf(Map<String, Object> u) {
        return (List<Map<String, Object>>) u.computeIfAbsent("refunds", k -> new ArrayList<>());
    }

    private static Map<String, Object> refund(Map<String, Object> u, String id) {
        for (Map<String, Object> f : refundsOf(u)) if (s(f.get("id")).equals(id)) return f;
        return null;
    }

    private Map<String, Object> writeRefund(Req r, Map<String, Object> u, Map<String, Object> f) {
        Map<String, Object> o = null;
        for (Map<String, Object> x : ordersOf(u)) if (s(x.get("order_id")).equals(r.p("order_id")) || s(x.get("order_sn")).equals(r.p("order_id"))) o = x;
        if (o == null) return fail("订单不存在");
        if ("待付款".equals(o.get("status")) || "已取消".equals(o.get("status"))) return fail("该订单不能申请售后");
        Map<String, Object> item = null;
        for (Map<String, Object> it : (List<Map<String, Object>>) o.get("Proinfo")) {
            if (ids(r.p("product_id")).contains(s(it.get("product_id")))) item = it;
        }
        if (item == null) return fail("订单中没有该商品");
        int n = (int) Math.max(1, Math.min(num(r.p("product_number")), num(item.get("product_number"))));
        Map<String, Object> g = (Map<String, Object>) Json.copy(((List<?>) f.get("goods_info")).get(0));
        for (String k : g.keySet().toArray(new String[0])) if (item.containsKey(k)) g.put(k, item.get(k));
        g.put("product_number", String.valueOf(n));
        g.put("refund_id", f.get("id"));
        f.put("order_id", o.get("order_id"));
        f.put("order_sn", o.get("order_sn"));
        f.put("refund_type", r.p("refund_type"));
        f.put("reason_id", r.p("reason_id"));
        f.put("remark", r.p("remark"));
        f.put("payment_method", r.p("payment_method"));
        f.put("refund_money", money(num(item.get("product_price")) * n));
        f.put("goods_info", java.util.Collections.singletonList(g));
        f.put("goods_list", f.get("goods_info"));
        return ok(m("id", f.get("id"), "refund_sn", f.get("refund_sn")));
    }

    private void refunds() {
        onUser("rpcucenter/add_refund", (r, u) -> {
            Map<String, Object> f = (Map<String, Object>) file("rpcucenter/refund_detail");
            int id = seq.incrementAndGet();
            f.put("id", String.valueOf(id));
            f.put("refund_sn", "R" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
            f.put("apply_time", epoch(null));  // the after-sales screens read Unix seconds
            f.put("status", "1");
            f.put("status_cn", "审核中");
            f.put("express_name", "");
            f.put("express_sn", "");
            f.put("schedule_url", "{{base}}ucenter/refund_schedule/" + id);
            for (String product : ids(r.p("product_id"))) if (refundOpen(u, r.p("order_id"), product)) return fail("该商品已申请售后, 请等待处理");
            Map<String, Object> answer = writeRefund(r, u, f);
            if ("ok".equals(answer.get("result_code"))) {
                refundsOf(u).add(0, f);
                answer.put("result_msg", "售后申请已提交, 请等待审核");
            }
            return answer;
        });
        onUser("rpcucenter/eidt_refund", (r, u) -> {
            Map<String, Object> f = refund(u, r.p("id"));
            Map<String, Object> answer = f == null ? fail("售后单不存在") : writeRefund(r, u, f);
            if ("ok".equals(answer.get("result_code"))) answer.put("result_msg", "售后申请已修改");
            return answer;
        });
        onUser("rpcucenter/cancel_refund", (r, u) -> {
            Map<String, Object> f = refund(u, r.p("id"));
            if (f == null) return fail("售后单不存在");
            f.put("status", "5");
            f.put("status_cn", "已取消");
            f.put("is_apply", 1);
            return okSays(m(), "售后申请已撤销");
        });
        onUser("rpcucenter/add_express", (r, u) -> {
            Map<String, Object> f = refund(u, r.p("id"));
            if (f == null) return fail("售后单不存在");
            if (r.p("express_sn").trim().isEmpty()) return fail("请填写快递单号");
            f.put("express_name", r.p("express_name"));
            f.put("express_sn", r.p("express_sn"));
            f.put("status", "2");
            f.put("status_cn", "待收货");
            f.put("status_bar", 2);  // the goods on their way back: the seller handles the application
            return okSays(m(), "物流信息已提交");
        });
        // the list names each application's state in words
        // a refund's progress page (its schedule_url)
        onUser("ucenter/refund_schedule", (r, u) -> {
            Map<String, Object> f = refund(u, r.path.substring(r.path.lastIndexOf('/') + 1));
            return page("售后进度", f == null ? "<p>售后单不存在</p>" : "<p>售后单 " + f.get("refund_sn") + " 申请于 " + when(f.get("apply_time")) + ": " + f.get("status_cn") + "</p>");
        });
        onUser("rpcucenter/refund_list", (r, u) -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : r.page() > 1 ? new ArrayList<Map<String, Object>>() : refundsOf(u)) {
                Map<String, Object> e = (Map<String, Object>) Json.copy(f);
                e.put("status", f.get("status_cn"));
                list.add(e);
            }
            return ok(m("list", list, "next_page", ""));
        });
        onUser("rpcucenter/refund_detail", (r, u) -> {
            Map<String, Object> f = refund(u, r.p("id"));
            return f == null ? fail("售后单不存在") : ok(f);
        });
        // orders that can have after-sales: paid ones (none are here, payment is not taken) and the seeded shipped ones
        onUser("rpcucenter/service_order", (r, u) -> {
            Map<String, Object> d = (Map<String, Object>) file("rpcucenter/service_order");
            Map<String, Object> shape = (Map<String, Object>) ((List<?>) d.get("list")).get(0);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : ordersOf(u)) {
                if ("待付款".equals(o.get("status")) || "已取消".equals(o.get("status"))) continue;
                Map<String, Object> e = (Map<String, Object>) Json.copy(shape);
                e.put("order_id", s(o.get("order_id")));
                e.put("order_sn", o.get("order_sn"));
                e.put("status", o.get("status"));
                e.put("add_time", o.get("add_time"));
                // a goods line takes an application while none of its own is open (cancelled ones are closed)
                List<Object> goods = new ArrayList<>();
                for (Map<String, Object> it : (List<Map<String, Object>>) o.get("Proinfo")) {
                    Map<String, Object> g = (Map<String, Object>) Json.copy(it);
                    g.put("is_show", refundOpen(u, s(o.get("order_id")), s(it.get("product_id"))) ? 0 : 1);
                    goods.add(g);
                }
                e.put("proinfo", goods);
                list.add(e);
            }
            d.put("list", r.page() > 1 ? new ArrayList<>() : list);
            d.put("next_page", "");
            return ok(d);
        });
    }

    /** Whether the order's (by id or number) goods line has an application of its own open (cancelled ones, status 5, are closed). */
    private static boolean refundOpen(Map<String, Object> u, String order, String product) {
        for (Map<String, Object> f : refundsOf(u)) {
            if ((s(f.get("order_id")).equals(order) || s(f.get("order_sn")).equals(order)) && !"5".equals(f.get("status"))
                    && s(((Map<String, Object>) ((List<?>) f.get("goods_info")).get(0)).get("product_id")).equals(product)) return true;
        }
        return false;
    }

    // ---- web pages the app opens in its web views ----

    static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body
                + "</body></html>";
    }

    private void pages() {
        // the member center's news: the member events; a member right; the about screen's Weibo and service agreement; the point shop
        on("news", r -> {
            StringBuilder b = new StringBuilder();
            for (Object e : itemsOf(file("rpcmember/member_acitity_list"))) b.append("<p>").append(((Map<String, Object>) e).get("title")).append(": ").append(((Map<String, Object>) e).get("activity_time")).append("</p>");
            return page("会员资讯", b.toString());
        });
        on("rights", r -> {
            for (Map<String, Object> x : (List<Map<String, Object>>) file("rpcmember/member_rights_new")) {
                if (("{{base}}" + r.path).equals(x.get("url"))) return page(s(x.get("rights_title")), "<p>" + x.get("rights_detail") + "</p>");
            }
            return page("会员权益", "<p>权益不存在</p>");
        });
        on("about/weibo", r -> page(((Map<String, Object>) file("rpcucenter/about")).get("sina_title") + "新浪微博", "<p>关注我们, 获取新品与活动消息.</p>"));
        on("help/refund", r -> page("退换货政策", "<p>签收后7天内可申请退货或换货, 商品应完好并附发票和赠品; 审核通过后请寄回商品并填写物流信息, 收货确认后退款原路返回.</p>"));
        on("help/points", r -> page("积分规则", "<p>每天签到一次, 连续签到按签到日历得积分, 每第5天得无门槛券; 积分可在积分商城兑换优惠券和服务, 兑换扣除所标积分.</p>"));
        on("about/agreement", r -> page("用户服务协议", "<p>注册和使用本商城即表示您同意本协议: 账户由您本人使用并妥善保管; 订单以支付成功为准; 个人信息仅用于提供服务.</p>"));
        on("point/exchange", r -> {
            StringBuilder b = new StringBuilder();
            for (Map<String, Object> x : (List<Map<String, Object>>) ((Map<String, Object>) file("rpcpoint/point_index")).get("coupon_list")) {
                b.append("<p>").append(x.get("type_name")).append(": ").append(x.get("consumer_points")).append("积分</p>");
            }
            return page("礼品兑换", b.toString());
        });
        // bank payment pages: they show the order; payment is not taken, so the order stays unpaid
        OrderHandler pay = (r, u, o) -> page("银行支付", "<p>订单 " + o.get("order_sn") + " 应付 ¥" + o.get("order_amount")
                + "</p><p>示例服务不收款, 订单保持待付款.</p>");
        onOrder("rpcpay/paywebview", pay);
        onOrder("rpcpay/upop", pay);
        // the store an order is picked up at: the one chosen at checkout for its (first) part picked up, else its goods' seller's
        onOrder("rpcucenter/orderselftostore", (r, u, o) -> {
            Map<String, String> chosen = (Map<String, String>) o.getOrDefault("pickup_stores", new LinkedHashMap<>());
            Object seller = ((Map<String, Object>) product(s(((List<Map<String, Object>>) o.get("Proinfo")).get(0).get("product_id")))[0]).get("seller_id");
            for (Map<String, Object> st : stores()) {
                if (chosen.isEmpty() ? !seller.equals(st.get("seller_id")) : !chosen.values().iterator().next().equals(s(st.get("store_id")))) continue;
                Map<String, Object> d = (Map<String, Object>) file(r.path);
                d.putAll(m("self_address", st.get("address"), "store_name", st.get("title"), "store_address", st.get("address"), "store_tel", st.get("store_tel"),
                        "store_thumb", st.get("store_thumb"), "business_hours", st.get("business_hours"), "self_time", st.get("business_hours"),
                        "location_lag", st.get("location_lag"), "location_lng", st.get("location_lng")));
                return ok(d);
            }
            return fail("该订单没有自提门店");
        });
        // the order's shipments, each with its track, as its detail hands them to the tracking screen
        onOrder("rpcucenter/shipping_info", (r, u, o) -> {
            StringBuilder b = new StringBuilder("<p>订单 " + o.get("order_sn") + ": " + o.get("shipping_status_str") + "</p>");
            for (Map<String, Object> p : (List<Map<String, Object>>) o.get("shipping_info")) {
                b.append("<h2>").append(p.get("shipping_name")).append(' ').append(p.get("shipping_sn")).append("</h2>");
                for (Map<String, Object> t : (List<Map<String, Object>>) p.get("shipping_info")) b.append("<p>").append(t.get("time")).append(' ').append(t.get("context")).append("</p>");
            }
            return page("物流跟踪", ((List<?>) o.get("shipping_info")).isEmpty() ? b + "<p>暂无物流信息</p>" : b.toString());
        });
        on("rpcucenter/webview_uubee_credit", r -> page("五道白条", "<p>分期额度申请 (示例服务)</p>"));
        on("rpcucenter/webview_uubee_repay", r -> page("五道白条还款", "<p>暂无待还款项</p>"));
        on("rpchome/found", r -> page("发现", "<p><a href=\"{{base}}good/detail/1\">Silk Scarf</a></p><p><a href=\"{{base}}good/detail/2\">Leather Tote Bag</a></p>"));
        // a special on a community article (its id): the article's title and text
        on("rpchome/promote", r -> {
            Map<String, Object> a = listed("rpcfashion/article_list", "list", "id", r.path.substring(r.path.lastIndexOf('/') + 1));
            return a == null ? page("专题", "<p>专题不存在</p>") : page(s(a.get("title")), "<p>" + ((Map<String, Object>) a.get("thumb_info")).get("content") + "</p>");
        });
        on("rpchome/lucky_day", r -> page("每日抽奖", "<p>每天可抽奖一次, 奖品为优惠券和积分.</p>"));
        // the flash sales page that their share links: each sale with its text, linking its goods
        on("rpcpromote/flashsales_page", r -> {
            StringBuilder b = new StringBuilder();
            for (Object x : itemsOf(file("rpcpromote/flashsales"))) {
                Map<String, Object> f = (Map<String, Object>) x;
                b.append("<p><a href=\"").append(f.get("target_url")).append("\">").append(f.get("sales_title")).append("</a> ").append(f.get("sales_desc")).append("</p>");
            }
            return page("限时闪购", b.toString());
        });
    }

    // ---- what the user publishes or books: kept per kind, listed first on the list paths ----

    private static List<Map<String, Object>> postsOf(Map<String, Object> u, String kind) {
        return (List<Map<String, Object>>) u.computeIfAbsent("posts:" + kind, k -> new ArrayList<>());
    }

    /** The first list of maps in an answer's data (the data itself when it is a list). */
    private static List<Object> itemsOf(Object d) {
        if (d instanceof List) return (List<Object>) d;
        if (d instanceof Map) {
            for (Object v : ((Map<String, Object>) d).values()) if (v instanceof List && !((List<?>) v).isEmpty() && ((List<?>) v).get(0) instanceof Map) return (List<Object>) v;
        }
        return null;
    }

    /**
     * add creates an item in the shape of the first list path's items, its fields taken from the parameters of the same
     * name, with a new idKey; the list paths show the user's items (on a publisher's page, theirs) above the file's.
     */
    private void posts(String kind, String add, String idKey, String... lists) {
        onUser(add, (r, u) -> {
            List<Object> seed = itemsOf(file(lists[0]));
            Map<String, Object> it = seed == null ? m() : (Map<String, Object>) Json.copy(seed.get(0));
            for (Map.Entry<String, Object> e : it.entrySet()) {
                String k = e.getKey();
                if (r.params.containsKey(k)) e.setValue(e.getValue() instanceof Number ? (Object) num(r.p(k)) : r.p(k));
                else if (k.equals("add_time") || k.equals("created") || k.equals("update_time")) e.setValue(stamp(e.getValue()));
            }
            person(it, u);
            String id = String.valueOf(seq.incrementAndGet());
            it.put(idKey, id);
            postsOf(u, kind).add(0, it);
            return ok(m(idKey, id, "id", id));
        });
        for (String list : lists) {
            on(list, r -> {
                Object d = file(list, r);
                List<Object> items = itemsOf(d);
                Map<String, Object> owner = r.params.containsKey("user_id") ? userById(r.p("user_id")) : r.user;  // a publisher's page lists theirs
                if (items != null && owner != null && r.page() <= 1) items.addAll(0, postsOf(owner, kind));
                if (items != null) counted(d, items);
                return ok(d);
            });
        }
    }

    /** The path lists the user's own items of the kind alone (seeded in users.json; none when signed out), in its file's shape. */
    private void mine(String kind, String path) {
        on(path, r -> {
            Object d = ShopApiStub.paged(file(path), 1);
            List<Object> items = itemsOf(d);
            items.clear();
            if (r.user != null && r.page() <= 1) items.addAll(postsOf(r.user, kind));
            counted(d, items);
            return ok(d);
        });
    }

    /** Sets the list's count fields (count, vcount) to the number of items it answers, in their own type. */
    private static void counted(Object d, List<Object> items) {
        for (String k : new String[]{"count", "vcount"}) {
            Object n = d instanceof Map ? ((Map<String, Object>) d).get(k) : null;
            if (n != null) ((Map<String, Object>) d).put(k, n instanceof Number ? (Object) (long) items.size() : String.valueOf(items.size()));
        }
    }

    /** Removes the user's items of a kind named by the parameter (all of them when idParam is null). */
    private void drop(String kind, String path, String idKey, String idParam) {
        onUser(path, (r, u) -> {
            if (idParam == null) postsOf(u, kind).clear();
            else postsOf(u, kind).removeIf(it -> ids(r.p(idParam)).contains(s(it.get(idKey))));
            return ok(m());
        });
    }

    /** Sets a field of the user's item of a kind, named by the parameter, from another parameter. */
    private void change(String kind, String path, String idKey, String idParam, String... fieldParam) {
        onUser(path, (r, u) -> {
            for (Map<String, Object> it : postsOf(u, kind)) {
                String want = r.p(idParam);
                if (!want.equals(s(it.get(idKey))) && !want.equals(s(it.get("id"))) && !want.equals(s(it.get("activity_sn")))) continue;
                for (int k = 0; k < fieldParam.length; k += 2) it.put(fieldParam[k], r.p(fieldParam[k + 1]));
                return ok(m());
            }
            return fail("没有该记录");
        });
    }

    /** Keeps what the user sends (feedback, reports): nothing reads it back. */
    private void keep(String kind, String path) {
        onUser(path, (r, u) -> {
            if (r.p("content").trim().isEmpty() && r.p("contents").trim().isEmpty() && r.params.containsKey("content")) return fail("请填写内容");
            Map<String, Object> it = new LinkedHashMap<>(r.params);
            it.remove("mtoken");
            it.put("id", String.valueOf(seq.incrementAndGet()));
            postsOf(u, kind).add(0, it);
            return ok(m("id", it.get("id")));
        });
    }

    /** The path's answer, with the message the app shows when it succeeds. */
    private void says(String path, String msg) {
        Handler h = routes.get(path);
        on(path, r -> {
            Map<String, Object> reply = (Map<String, Object>) h.handle(r);
            if ("ok".equals(reply.get("result_code"))) reply.put("result_msg", msg);
            return reply;
        });
    }

    /** A yes/no fact about the user: set by one path, asked by another (ok when set). */
    private void flag(String name, String set, String check) {
        onUser(set, (r, u) -> {
            u.put("flag:" + name, "1");
            return ok(file(set));
        });
        onUser(check, (r, u) -> u.containsKey("flag:" + name) ? ok(file(check)) : fail("", "未开通", m()));
    }

    private void posts() {
        posts("article", "rpccommunity/add_article", "id", "rpcucenter/article_list");
        mine("article", "rpcucenter/article_list");
        // the app sends the article as JSON in datas: its title, first image (its picture and tags, each tag's url the goods id), image
        // and tag counts go on the user's article, its own
        Handler article = routes.get("rpccommunity/add_article");
        on("rpccommunity/add_article", r -> {
            if (r.user == null) return article.handle(r);
            Map<String, Object> d = (Map<String, Object>) Json.parse(r.p("datas"));
            List<Map<String, Object>> images = (List<Map<String, Object>>) d.get("thumb_info");
            if (s(d.get("title")).trim().isEmpty() || images == null || images.isEmpty()) return fail("请填写标题并选择图片");
            r.params.put("title", s(d.get("title")));
            Map<String, Object> reply = (Map<String, Object>) article.handle(r);
            if ("ok".equals(reply.get("result_code"))) {
                int tags = 0;
                for (Map<String, Object> image : images) tags += image.get("img_tags") instanceof List ? ((List<?>) image.get("img_tags")).size() : 0;
                for (Map<String, Object> t : (List<Map<String, Object>>) images.get(0).getOrDefault("img_tags", new ArrayList<>())) {
                    t.putAll(m("id", t.get("url"), "url", "{{base}}good/detail/" + t.get("url")));
                }
                postsOf(r.user, "article").get(0).putAll(m("img_list", images.get(0).get("thumb"), "img_count", String.valueOf(images.size()),
                        "tag_count", String.valueOf(tags), "thumb_info", images.get(0), "user_id", r.user.get("user_id"), "is_publish", s(d.get("is_publish"))));
                postsOf(r.user, "article").removeIf(x -> s(x.get("id")).equals(s(d.get("article_id"))));  // a draft published (or saved again) is replaced
                reply.put("result_msg", "发布成功");
            }
            return reply;
        });
        drop("article", "rpcucenter/pldelect_article", "id", "ids_str");
        onUser("rpcucenter/empty_articledraft", (r, u) -> {  // the drafts alone
            postsOf(u, "article").removeIf(x -> "0".equals(s(x.get("is_publish"))));
            return ok(m());
        });
        posts("video", "rpccommunity/addvedio", "id", "rpccommunity/vediolist", "rpccommunity/usershome_vediolist");
        // the user's video has the user as its publisher (publiser), as the publisher home's rows read it, and the file and goods sent
        Handler video = routes.get("rpccommunity/addvedio");
        on("rpccommunity/addvedio", r -> {
            Map<String, Object> reply = (Map<String, Object>) video.handle(r);
            if ("ok".equals(reply.get("result_code"))) postsOf(r.user, "video").get(0).putAll(m("publiser", m("nickname", r.user.get("nickname")), "url", r.p("url"), "product_id", r.p("product_id")));
            return reply;
        });
        mine("video", "rpccommunity/vediolist");
        drop("video", "rpccommunity/deletevedio", "id", "vedio_ids");
        drop("video", "rpccommunity/truncatevedio", "id", null);
        for (String path : new String[]{"rpcucenter/pldelect_article", "rpccommunity/deletevedio"}) says(path, "删除成功");
        for (String path : new String[]{"rpcucenter/empty_articledraft", "rpccommunity/truncatevedio"}) says(path, "清空成功");
        posts("booking", "rpcgood/booking", "id", "rpcucenter/booking");
        mine("booking", "rpcucenter/booking");
        // a booking still waiting when its time is over has lapsed (status 5)
        Handler bookings = routes.get("rpcucenter/booking");
        on("rpcucenter/booking", r -> {
            if (r.user != null) for (Map<String, Object> b : postsOf(r.user, "booking"))
                if ("1".equals(b.get("status")) && num(b.get("booking_end_time")) < System.currentTimeMillis() / 1000) b.put("status", "5");
            return bookings.handle(r);
        });
        // a booking is for the store, day and slot the app sends (yyyy/MM/dd, HH:mm-HH:mm), at a store that takes bookings (is_bespeak 1),
        // with its manager as the clerk; the list has its times in epoch seconds
        Handler book = routes.get("rpcgood/booking");
        on("rpcgood/booking", r -> {
            if (stores().stream().noneMatch(st -> s(st.get("store_id")).equals(r.p("store_id")) && "1".equals(st.get("is_bespeak")))) return fail("该门店暂未开通预约");
            String[] slot = r.p("specific_time").split("-");
            SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            long start, end;
            try {
                start = f.parse(r.p("booking_time") + " " + slot[0]).getTime() / 1000;
                end = f.parse(r.p("booking_time") + " " + slot[slot.length - 1]).getTime() / 1000;
            } catch (java.text.ParseException e) {
                return fail("请选择到店时间");
            }
            Map<String, Object> reply = (Map<String, Object>) book.handle(r);
            if (!"ok".equals(reply.get("result_code"))) return reply;
            Map<String, Object> b = postsOf(r.user, "booking").get(0);
            b.put("booking_start_time", String.valueOf(start));
            b.put("booking_end_time", String.valueOf(end));
            b.put("status", "1");
            for (Map<String, Object> st : stores()) {
                if (s(st.get("store_id")).equals(r.p("store_id"))) {
                    b.put("store_title", st.get("title"));
                    b.put("store_thumb", st.get("store_thumb"));
                    b.put("mbpage_title", st.get("brand_name"));
                    b.put("dispatch_username", st.get("store_manager"));
                }
            }
            return reply;
        });
        drop("booking", "rpcucenter/cancel_booking", "id", "booking_id");
        change("booking", "rpcucenter/uptime_booking", "id", "booking_id", "booking_start_time", "start_time", "booking_end_time", "end_time");
        says("rpcucenter/cancel_booking", "预约已取消");
        says("rpcucenter/uptime_booking", "预约时间已修改");
        posts("activity-order", "rpcucenter/add_activity_order", "order_id", "rpcucenter/activity_order_list");
        mine("activity-order", "rpcucenter/activity_order_list");
        // an event order is for the event the app names (its title, place and time), its amount the event's price for each place taken;
        // an event over, or with fewer places left (number 0: no limit) than asked, takes none
        Handler join = routes.get("rpcucenter/add_activity_order");
        on("rpcucenter/add_activity_order", r -> {
            Map<String, Object> event = listed("rpcfashion/activity_list", "list", "id", r.p("activity_id"));
            long left = event == null ? 0 : (long) num(event.get("number")) - enrolled(event.get("id"));
            if (event != null && !ahead(event)) return fail("活动已结束");
            if (event != null && num(event.get("number")) > 0 && left < num(r.p("join_number"))) return fail(left > 0 ? "名额不足, 仅剩" + left + "个名额" : "活动名额已满");
            Map<String, Object> reply = (Map<String, Object>) join.handle(r);
            if (!"ok".equals(reply.get("result_code"))) return reply;
            Map<String, Object> o = postsOf(r.user, "activity-order").get(0);
            Map<String, Object> ev = listed("rpcfashion/activity_list", "list", "id", r.p("activity_id"));
            if (ev == null) ev = (Map<String, Object>) file("rpcmember/activity_detail");
            for (String k : new String[]{"title", "thumb", "activity_address", "start_time"}) o.put(k, ev.get(k));
            o.put("order_amount_total", money(num(ev.get("activity_price")) * num(r.p("join_number"))));
            for (String k : new String[]{"customer_name", "customer_phone", "customer_address", "customer_message"}) o.put(k, r.p(k));
            return reply;
        });
        // a cancelled booking ends (order_status 3, the ended tab) with the reason given; one ended already is not cancelled again
        onUser("rpcucenter/cancel_activity_order", (r, u) -> {
            for (Map<String, Object> o : postsOf(u, "activity-order")) {
                if (!r.p("activity_sn").equals(s(o.get("order_id")))) continue;
                if (!"1".equals(s(o.get("order_status")))) return fail(cancelled(o) ? "该报名已取消" : "该报名已结束");
                o.putAll(m("order_status", "3", "end_reason", r.p("reason_content")));
                return okSays(m(), "已取消报名");
            }
            return fail("没有该记录");
        });
        // a booking's review ends it (order_status 3)
        Handler review = routes.get("rpcucenter/add_activity_comments");
        on("rpcucenter/add_activity_comments", r -> {
            Map<String, Object> reply = (Map<String, Object>) review.handle(r);
            if ("ok".equals(reply.get("result_code"))) for (Map<String, Object> o : postsOf(r.user, "activity-order")) if (r.p("activity_sn").equals(s(o.get("order_id")))) o.put("order_status", "3");
            return reply;
        });
        posts("event", "rpcmember/add_member_acitity", "id", "rpccommunity/my_activity_list");
        mine("event", "rpccommunity/my_activity_list");
        // a published event is its own: its id, name and content, its times (sent as yyyy-MM-dd  HH:mm) in seconds, its first image
        Handler publish = routes.get("rpcmember/add_member_acitity");
        on("rpcmember/add_member_acitity", r -> {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String start, end;
            try {
                start = String.valueOf(f.parse(r.p("start_time").replaceAll("\\s+", " ")).getTime() / 1000);
                end = r.p("end_time").trim().isEmpty() ? "" : String.valueOf(f.parse(r.p("end_time").replaceAll("\\s+", " ")).getTime() / 1000);
            } catch (java.text.ParseException e) {
                return fail("请选择活动时间");
            }
            Map<String, Object> reply = (Map<String, Object>) publish.handle(r);
            if (!"ok".equals(reply.get("result_code"))) return reply;
            Map<String, Object> e = postsOf(r.user, "event").get(0);
            e.putAll(m("activity_id", e.get("id"), "activity_name", r.p("title"), "activity_prompt", r.p("activity_detail"), "start_time", start,
                    "activity_time", start, "end_time", end, "offline_name", "0".equals(r.p("is_offline")) ? "线上活动" : "线下活动"));
            if (r.p("thumb").isEmpty()) e.put("thumb", r.p("images_url").split(",")[0]);
            return reply;
        });
        // an event its publisher ends goes to the ended tab (status 2)
        onUser("rpccommunity/end_activity", (r, u) -> {
            for (Map<String, Object> e : postsOf(u, "event")) {
                if (!r.p("activity_id").equals(s(e.get("id")))) continue;
                e.put("status", "2");
                return okSays(m(), "活动已结束");
            }
            return fail("没有该记录");
        });
        keep("enroll", "rpcmember/add_enroll");
        says("rpcmember/add_enroll", "报名成功");
        posts("live", "rpcvideo/release_liveshow", "id", "rpcvideo/my_liveshow_list");
        mine("live", "rpcvideo/my_liveshow_list");
        // a published live has no recording or subscribers yet and the cover uploaded for it; it is published (status 1) until it
        // is over (2) or cancelled (5)
        Handler release = routes.get("rpcvideo/release_liveshow");
        on("rpcvideo/release_liveshow", r -> {
            Map<String, Object> reply = (Map<String, Object>) release.handle(r);
            if ("ok".equals(reply.get("result_code"))) {
                postsOf(r.user, "live").get(0).putAll(m("vid", "", "show_thumb", r.p("thumb"), "subscribe_count", "0", "status", "1"));
            }
            return reply;
        });
        // my lives by tab (type): 1 those to go live with (published), 2 those of them yet to begin, 3 those over
        Handler myLives = routes.get("rpcvideo/my_liveshow_list");
        on("rpcvideo/my_liveshow_list", r -> {
            Map<String, Object> reply = (Map<String, Object>) myLives.handle(r);
            previews(reply.get("data"));  // a seeded show of type 预告 begins a day after the run began, as the other lists have it
            long now = System.currentTimeMillis() / 1000;
            ((List<Map<String, Object>>) ((Map<String, Object>) reply.get("data")).get("list")).removeIf(x -> "3".equals(r.p("type"))
                    ? !"2".equals(x.get("status")) : !"1".equals(x.get("status")) || "2".equals(r.p("type")) && num(x.get("start_time")) <= now);
            return reply;
        });
        change("live", "rpcvideo/up_liveshow", "id", "liveshow_id", "status", "status");
        change("live", "rpcvideo/liveshow_public", "id", "id", "is_public", "public");
        posts("vid", "rpcvideo/add_vid", "id", "rpcvideo/get_liveshow_vid_list");
        Handler vids = routes.get("rpcvideo/get_liveshow_vid_list");  // a show's recordings, public as its publisher set it
        on("rpcvideo/get_liveshow_vid_list", r -> {
            Map<String, Object> reply = (Map<String, Object>) vids.handle(r);
            for (Map<String, Object> live : r.user == null ? new ArrayList<Map<String, Object>>() : postsOf(r.user, "live"))
                if (s(live.get("id")).equals(r.p("liveshow_id")) && live.containsKey("is_public")) ((Map<String, Object>) reply.get("data")).put("is_public", live.get("is_public"));
            return reply;
        });
        change("live", "rpcvideo/set_vid_current", "id", "liveshow_id", "vid", "vid");  // the show's recording played back
        change("vid", "rpcvideo/up_vid_duration", "vid", "vid", "duration", "duration");
        keep("feedback", "rpcucenter/add_feedback");
        Handler feedback = routes.get("rpcucenter/add_feedback");  // the feedback screen counts to 500 (N/500): no more is taken
        on("rpcucenter/add_feedback", r -> r.p("content").length() > 500 ? fail("反馈内容不能超过500字") : feedback.handle(r));
        says("rpcucenter/add_feedback", "感谢您的反馈");
        keep("report", "rpccommunity/addreport");
        says("rpccommunity/addreport", "举报成功");
        flag("streamer", "rpccommunity/register", "rpccommunity/is_already_register");
        flag("cps", "rpccps/register_cps", "rpccps/check_cps_user");
        keep("fashionista", "rpcucenter/add_fashionista");
        says("rpcucenter/add_fashionista", "申请已提交");
        // the user's fashionista standing: an application is read back as approved (is_apply 1, status 1), with what it said; the
        // talents of the community's list (rpcfashion/fashionista_list, the seeded users) are approved ones
        onUser("rpcucenter/fashionista_info", (r, u) -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path), info = (Map<String, Object>) d.get("user_info");
            Map<String, Object> socialer = (Map<String, Object>) info.get("socialer");
            if (!s(u.get("user_id")).equals(s(info.get("user_id")))) for (String k : new String[]{"real_name", "identity_card", "user_describe"}) socialer.put(k, "");  // the file's words are its own user's
            person(info, u);
            info.putAll(m("username", u.get("nickname"), "mobile_phone", u.get("mobile_phone"), "sex", u.get("sex"), "rank_id", u.get("rank_id"),
                    "is_apply", postsOf(u, "fashionista").isEmpty() && listed("rpcfashion/fashionista_list", "list", "suid", s(u.get("user_id"))) == null ? 0L : 1L));
            person(socialer, u);
            socialer.putAll(m("suid", u.get("user_id"), "face_img", u.get("avatar"), "status", "1"));
            if (!postsOf(u, "fashionista").isEmpty()) {
                for (String k : new String[]{"real_name", "identity_card", "title_rank", "user_describe"}) socialer.put(k, postsOf(u, "fashionista").get(0).get(k));
                info.put("nickname", postsOf(u, "fashionista").get(0).get("nickname"));  // and the nickname she applied with
            }
            return ok(d);
        });
        keep("checkin", "rpcucenter/joined_activity");
        onUser("rpcshop/changestorecart", (r, u) -> {
            u.put("pickup_store", r.p("new_store_id"));
            return ok(m("store_id", r.p("new_store_id")));
        });
        // store (counter) orders: the user's own, whose status the app changes
        mine("storeorder", "rpcstoreorder/list");
        // 确认收货 (receive_goods) finishes the order, 取消订单 (cancel_order) cancels it; either leaves it no action
        onUser("rpcstoreorder/update_status", (r, u) -> {
            for (Map<String, Object> it : postsOf(u, "storeorder")) {
                if (!r.p("order_id").equals(s(it.get("order_id")))) continue;
                String to = "cancel_order".equals(r.p("act_type")) ? "已取消" : "交易完成";
                it.putAll(m("status", to, "act_type", "", "act_name", ""));
                return okSays(m("order_id", it.get("order_id"), "status", to), "已取消".equals(to) ? "订单已取消" : "已确认收货");
            }
            return fail("没有该记录");
        });
        on("rpccloudcos/upload", r -> r.user == null ? needLogin()
                : ok(m("url", "{{base}}img/upload-" + seq.incrementAndGet() + ".png", "filepath", r.p("file"))));
        onUser("rpccommunity/token", (r, u) -> ok(UploadService.token(u.get("user_id"))));
        on("rpcsys/statistics", r -> ok(m()));
        // the news center: the user's messages (seeded in users.json), newest first; the page lists them and they are then read
        UserHandler read = (r, u) -> {
            for (Map<String, Object> x : postsOf(u, "message")) x.put("is_read", "1");
            return ok(file("rpcmessage/readed"));
        };
        onUser("rpcmessage/readed", read);
        on("message/list", r -> {
            if (r.user == null) return page("我的消息", "<p>请先登录</p>");
            StringBuilder b = new StringBuilder();
            for (Map<String, Object> x : postsOf(r.user, "message")) {
                b.append("<li><a href=\"").append(x.get("url")).append("\">").append(x.get("title")).append("</a>").append("0".equals(x.get("is_read")) ? " (未读)" : "")
                        .append("<br>").append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((long) num(x.get("add_time")) * 1000))).append(' ').append(x.get("content")).append("</li>");
            }
            read.handle(r, r.user);
            return page("我的消息", b.length() == 0 ? "<p>暂无消息</p>" : "<ul>" + b + "</ul>");
        });
        // the unread count, and the newest unread message
        on("rpcmessage/getlatestmess", r -> {
            Map<String, Object> d = (Map<String, Object>) file("rpcmessage/getlatestmess");
            List<Map<String, Object>> unread = new ArrayList<>();
            for (Map<String, Object> x : r.user == null ? new ArrayList<Map<String, Object>>() : postsOf(r.user, "message")) if ("0".equals(x.get("is_read"))) unread.add(x);
            d.putAll(m("num", String.valueOf(unread.size()), "title", unread.isEmpty() ? "" : unread.get(0).get("title"), "url", unread.isEmpty() ? "" : unread.get(0).get("url")));
            return ok(d);
        });
        on("rpcsystem/latestversion", r -> {
            Map<String, Object> d = (Map<String, Object>) file("rpcsystem/latestversion");
            if (latestVersion > num(d.get("version_num"))) {
                d.put("version_num", String.valueOf(latestVersion));
                d.put("version", "1." + latestVersion);
                d.put("url", "{{base}}download/shop-" + latestVersion + ".apk");
            }
            return ok(d);
        });
    }

    // ---- collage (group buy): an order of the collage's goods, and its collage record ----

    /** The groups opened in a group buy (the data file's open groups of its id, opened as the run began, then those users
     * opened with an order of their own as head, the first opened first), each open a day and with how many it still needs. */
    private List<Map<String, Object>> groups(String id) {
        List<Map<String, Object>> out = new ArrayList<>(), shapes = (List<Map<String, Object>>) ((Map<String, Object>) file("fightgroups/detail")).get("opengroups_info");
        for (Map<String, Object> g : shapes) if (s(g.get("fightgroups_id")).equals(id)) out.add(g);
        for (Map<String, Object> g : out) g.putAll(m("add_time", started, "end_time", String.valueOf(started + 86400)));
        for (Map<String, Object> u : users) {
            for (Map<String, Object> f : postsOf(u, "collage")) {
                if (!s(f.get("fightgroups_id")).equals(id) || !s(f.get("p_user_id")).equals(s(u.get("user_id")))) continue;
                Map<String, Object> g = m("groups_number", f.get("groups_number"));
                g.putAll(m("id", f.get("id"), "user_id", (long) num(u.get("user_id")), "user_avatar", u.get("avatar"), "user_name", u.get("nickname"),
                        "fightgroups_id", (long) num(id), "add_time", f.get("add_time"), "end_time", String.valueOf((long) num(f.get("add_time")) + 86400), "rank_name", u.get("rank_name")));
                out.add(g);
            }
        }
        for (Map<String, Object> g : out) g.put("diff_groups_number", Math.max(0, (long) num(g.get("groups_number")) - members(g).size()));
        out.sort(java.util.Comparator.comparingLong(g -> (long) num(g.get("id"))));
        return out;
    }

    /** The open group of its id, in whichever group buy of the list it is, or null. */
    private Map<String, Object> group(String id) {
        for (Object b : itemsOf(file("fightgroups/index"))) {
            for (Map<String, Object> g : groups(s(((Map<String, Object>) b).get("id")))) if (s(g.get("id")).equals(id)) return g;
        }
        return null;
    }

    /** A group's members: its head, then the users whose collage order joined the head's group. */
    private List<Map<String, Object>> members(Map<String, Object> group) {
        String head = s(group.get("user_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(m("user_id", (long) num(head), "username", group.get("user_name"), "user_avatar", group.get("user_avatar"), "is_head", 1L));
        for (Map<String, Object> u : users) {
            for (Map<String, Object> f : postsOf(u, "collage")) {
                if (s(f.get("fightgroups_id")).equals(s(group.get("fightgroups_id"))) && s(f.get("p_user_id")).equals(head) && !head.equals(u.get("user_id"))) {
                    out.add(m("user_id", (long) num(u.get("user_id")), "username", u.get("nickname"), "user_avatar", u.get("avatar"), "is_head", 0L));
                }
            }
        }
        return out;
    }

    private void collage() {
        // a group buy is of the goods (or, once a SKU is chosen, the SKU) of its id; its group price is the SKU's price
        on("fightgroups/detail", r -> {
            Object[] p = product(r.p("id"));
            if (p == null) return fail("拼团不存在");
            Map<String, Object> g = (Map<String, Object>) p[0], d = (Map<String, Object>) file(r.path);
            fill((Map<String, Object>) d.get("product_info"), g, (Map<String, Object>) p[1]);
            ((Map<String, Object>) d.get("product_info")).putAll(m("id", (long) num(g.get("goods_id")), "brand_name", g.get("brand_name"),
                    "fightgroups_desc", "About " + g.get("name") + "."));
            d.putAll(m("share_title", g.get("name"), "share_image", g.get("thumb"), "share_content", "About " + g.get("name") + ".",
                    "share_url", "{{base}}good/detail/" + g.get("goods_id")));
            List<Map<String, Object>> open = groups(r.p("id"));
            open.removeIf(x -> num(x.get("diff_groups_number")) == 0);
            d.put("opengroups_info", open);
            return ok(d);
        });
        // the open group of its id: its members against its size, and what the user can do there (status_num 0 join,
        // 2 invite friends, 1 failed, 3 formed) with the text of its state
        on("fightgroups/joinedgroups", r -> {
            Map<String, Object> grp = group(r.p("id"));
            Object[] p = grp == null ? null : product(s(grp.get("fightgroups_id")));
            if (p == null) return fail("拼团不存在");
            Map<String, Object> g = (Map<String, Object>) p[0], d = (Map<String, Object>) file(r.path);
            String me = r.user == null ? "" : s(r.user.get("user_id"));
            boolean in = false;
            for (Map<String, Object> a : members(grp)) if (s(a.get("user_id")).equals(me)) in = true;
            boolean over = num(grp.get("end_time")) < System.currentTimeMillis() / 1000;
            long diff = (long) num(grp.get("diff_groups_number"));
            fill(d, g, (Map<String, Object>) p[1]);
            d.putAll(m("brand_name", g.get("brand_name"), "fightgroups_desc", "About " + g.get("name") + ".", "fightgroups_id", s(grp.get("fightgroups_id")),
                    "share_title", g.get("name"), "share_image", g.get("thumb"), "share_content", "About " + g.get("name") + ".",
                    "share_url", "{{base}}good/detail/" + g.get("goods_id")));
            d.putAll(m("groups_number", (long) num(grp.get("groups_number")), "diff_groups_number", diff, "end_time", s(grp.get("end_time")),
                    "add_time", grp.getOrDefault("add_time", d.get("add_time")), "users_avatars", members(grp), "is_self", in ? 1L : 0L, "status_num", diff == 0 ? "3" : over ? "1" : in ? "2" : "0",
                    "status_info", diff == 0 ? "拼团成功" : over ? "拼团失败" : "还差" + diff + "人成团"));
            return ok(d);
        });
        on("fightgroups/detailsku", r -> {
            Object[] p = product(r.p("id"));
            if (p == null) return fail("拼团不存在");
            Map<String, Object> g = (Map<String, Object>) p[0], k = (Map<String, Object>) p[1], d = (Map<String, Object>) file(r.path);
            fill((Map<String, Object>) d.get("good_info"), g, k);
            d.put("sku", skuChoice(g, k));
            d.put("product_number", (long) num(k.get("stock")));
            return ok(d);
        });
        // the order to confirm: the group buy's SKU, to the address chosen (else the default one)
        onUser("fightgroups/orderinfo", (r, u) -> {
            Object[] p = product(r.p("id"));
            if (p == null) return fail("拼团不存在");
            Map<String, Object> k = (Map<String, Object>) p[1], d = (Map<String, Object>) file(r.path);
            Map<String, Object> line = (Map<String, Object>) d.get("goodlist"), a = address(u, r.p("address_id"));
            fill(line, (Map<String, Object>) p[0], k);
            line.put("goods_amount", line.get("fightgroups_price"));
            d.put("order_amount", line.get("fightgroups_price"));
            u.put("collage_head", r.p("user_id"));  // the head of the group joined (none: the user opens a group)
            if (a != null) u.put("collage_address", a.get("address_id"));  // add_order sends only the group buy's id
            d.put("p_user_id", (long) num(r.p("user_id").isEmpty() ? u.get("user_id") : r.p("user_id")));
            d.put("user_address", a == null ? null : m("address_id", (long) num(a.get("address_id")), "receiver_name", a.get("receiver_name"),
                    "receiver_province", (long) num(a.get("receiver_province")), "receiver_city", (long) num(a.get("receiver_city")),
                    "receiver_district", (long) num(a.get("receiver_district")), "province_name", a.get("receiver_province_name"),
                    "city_name", a.get("receiver_city_name"), "district_name", a.get("receiver_district_name"),
                    "receiver_address", a.get("receiver_address"), "user_id", (long) num(u.get("user_id")), "mobile_phone", a.get("mobile_phone"),
                    "email", a.get("email"), "zipcode", a.get("zipcode")));
            return ok(d);
        });
        onUser("fightgroups/checkcangroup", (r, u) -> {
            Object[] p = product(r.p("id"));  // the group buy of the goods, whichever SKU is chosen: a user heads (the file's groups too) or joins one group of it
            for (Map<String, Object> g : p == null ? new ArrayList<Map<String, Object>>() : groups(s(((Map<String, Object>) p[0]).get("goods_id")))) {
                for (Map<String, Object> a : members(g)) if (s(a.get("user_id")).equals(s(u.get("user_id")))) return fail("", "已参团", m("title", "您已参加该团", "msg", "请在我的拼团中查看"));
            }
            return ok(m("title", "", "msg", ""));
        });
        onUser("fightgroups/add_order", (r, u) -> {
            Object[] p = product(r.p("id"));
            Map<String, Object> a = address(u, s(u.remove("collage_address")));
            if (p == null) return fail("拼团不存在");
            if (a == null) return fail("请填写收货地址");
            Map<String, Object> line = m("product_id", ((Map<String, Object>) p[1]).get("product_id"), "number", "1", "fightgroups_price", groupPrice((Map<String, Object>) p[0]));
            Map<String, Object> o = newOrder(u, java.util.Collections.singletonList(line), a);
            status(o, "待付款");
            String head = s(u.remove("collage_head"));
            Map<String, Object> f = (Map<String, Object>) Json.copy(itemsOf(file("fightgroups/myfightgrouporders")).get(0));
            fill(f, (Map<String, Object>) p[0], (Map<String, Object>) p[1]);
            f.put("id", o.get("order_id"));
            f.put("order_sn", o.get("order_sn"));
            f.put("order_amount", o.get("order_amount"));
            f.put("fightgroups_id", (long) num(((Map<String, Object>) p[0]).get("goods_id")));  // the goods' group buy, whichever SKU
            f.put("status", 1L);
            f.put("status_desc", "待付款");
            f.put("add_time", System.currentTimeMillis() / 1000);
            f.putAll(m("receiver_name", a.get("receiver_name"), "mobile_phone", a.get("mobile_phone"), "receiver_detail", o.get("receiver_detail"),
                    "delivery_address_id", (long) num(a.get("address_id")), "pay_method", "", "shipping_name", "", "shipping_sn", "",
                    "user_id", (long) num(u.get("user_id")), "p_user_id", (long) num(head.isEmpty() ? u.get("user_id") : head), "goods_amount", o.get("goods_amount")));
            postsOf(u, "collage").add(0, f);
            return ok(m("order_sn", o.get("order_sn"), "order_id", s(o.get("order_id")), "order_amount", o.get("order_amount"),
                    "type", "2", "is_fightgroup", "1", "fight_order_id", s(o.get("order_id"))));
        });
        onUser("fightgroups/myfightgrouporders", (r, u) -> {
            Map<String, Object> d = (Map<String, Object>) file("fightgroups/myfightgrouporders");
            List<Map<String, Object>> mine = new ArrayList<>();  // the tab's (status 1 拼团中, 2 待收货; 0 全部)
            for (Map<String, Object> f : postsOf(u, "collage")) if (unset(r.p("status")).isEmpty() || r.p("status").equals(s(f.get("status")))) mine.add(f);
            d.put("list", r.page() > 1 ? new ArrayList<>() : mine);
            d.put("count", mine.size());
            d.put("next_page", "");
            return ok(d);
        });
        onUser("fightgroups/orderdetail", (r, u) -> {
            for (Map<String, Object> f : postsOf(u, "collage")) {
                if (!s(f.get("id")).equals(r.p("order_id"))) continue;
                Map<String, Object> d = (Map<String, Object>) file("fightgroups/orderdetail");
                for (String k : d.keySet().toArray(new String[0])) if (f.containsKey(k)) d.put(k, f.get(k));
                d.put("status", f.get("status"));
                Map<String, Object> o = order(u, r);  // its order: the pay method 我的订单 shows
                if (o != null) d.put("pay_method", o.get("pay_method"));
                return ok(d);
            }
            return fail("订单不存在");
        });
        onUser("fightgroups/confirm_shipping", (r, u) -> {
            for (Map<String, Object> f : postsOf(u, "collage")) {
                if (!s(f.get("id")).equals(r.p("order_id"))) continue;
                if (!"已发货".equals(f.get("status_desc"))) return fail("订单不是已发货状态");
                f.put("status_desc", "交易完成");
                return ok(m());
            }
            return fail("订单不存在");
        });
    }

    // ---- oversea module: the project, country, article or expert asked for; the user's bookings and questions ----

    /** The item of a list file's list (under key) whose idKey is the id, or null. */
    private static Map<String, Object> listed(String path, String key, String idKey, String id) {
        for (Map<String, Object> x : (List<Map<String, Object>>) ((Map<String, Object>) file(path)).get(key)) if (s(x.get(idKey)).equals(id)) return x;
        return null;
    }

    /** The user's item of a kind whose idKey is the request's id parameter, or null. */
    private static Map<String, Object> own(Map<String, Object> u, String kind, String idKey, String id) {
        for (Map<String, Object> x : postsOf(u, kind)) if (s(x.get(idKey)).equals(id)) return x;
        return null;
    }

    /** The oversea projects of a country and a category (parent_id) or sub-category (cata_id), "" or 0 for any. */
    private static List<Map<String, Object>> projects(String country, String cata) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : (List<Map<String, Object>>) ((Map<String, Object>) file("ovsproject/ovsproject_list")).get("ovsproject_project")) {
            if ((unset(country).isEmpty() || unset(country).equals(s(p.get("country_id"))))
                    && (unset(cata).isEmpty() || unset(cata).equals(s(p.get("parent_id"))) || unset(cata).equals(s(p.get("cata_id"))))) out.add(p);
        }
        return out;
    }

    /** A group of the project filter as the drawer reads it, led by 全部 (id 0, what its reset chooses). */
    private static Map<String, Object> filterGroup(String name, List<Object> values) {
        values.add(0, m("id", 0L, "name", "全部"));
        for (Object v : values) ((Map<String, Object>) v).put("checked", false);
        return m("filter_name", name, "filter_value_name", values);
    }

    /** The sub-categories of a category (0: of all), as the drawer's third group. */
    private static Map<String, Object> subCatas(String parent) {
        Map<String, Object> d = (Map<String, Object>) file("ovsproject/ovsproject_cata");
        List<Object> values = (List<Object>) d.get("filter_value_name");
        values.removeIf(v -> !unset(parent).isEmpty() && !unset(parent).equals(s(((Map<String, Object>) v).get("parent_id"))));
        return filterGroup(s(d.get("filter_name")), values);
    }

    /** Sections of projects by category name, each left with those of the projects that are of its category; empty ones go. */
    private static void sections(List<Map<String, Object>> sections, List<Map<String, Object>> projects) {
        sections.removeIf(sec -> {
            List<Map<String, Object>> list = (List<Map<String, Object>>) sec.get("project_list");
            list.removeIf(x -> !projects.stream().anyMatch(p -> p.get("id").equals(x.get("id"))
                    && sec.get("cata_name").equals(listed("ovsproject/ovsproject_list", "overseas_cata", "id", s(p.get("parent_id"))).get("name"))));
            return list.isEmpty();
        });
    }

    /** The questions and answers of a country and a category, "" or 0 for any. */
    private static List<Map<String, Object>> questions(String country, String cata) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : (List<Map<String, Object>>) ((Map<String, Object>) file("ovsadvice/ovsadvice_question")).get("question_list")) {
            if ((unset(country).isEmpty() || unset(country).equals(q.get("country_id"))) && (unset(cata).isEmpty() || unset(cata).equals(q.get("cata_id")))) out.add(q);
        }
        return out;
    }

    /** The module's articles of a country ("" for any) and type (1: news and cases, 2: policy and hot topics), as lists show them. */
    private static List<Map<String, Object>> articles(String country, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : (List<Map<String, Object>>) ((Map<String, Object>) file("ovsadvice/ovsadvice_advice")).get("ovsadvice_advice")) {
            if ((country.isEmpty() || country.equals(a.get("country_id"))) && type.equals(a.get("type"))) out.add(m("article_id", a.get("article_id"), "title", a.get("title"), "thumb", a.get("thumb")));
        }
        return out;
    }

    /** The question filter's countries and categories, each led by 全部 (id "0", what its reset chooses and the list reads back for any). */
    private static void ledByAll(Map<String, Object> d) {
        for (String k : new String[]{"country", "catas_top"}) ((List<Object>) d.get(k)).add(0, m("id", "0", "name", "全部"));
    }

    private static Map<String, Object> okSays(Object data, String msg) {
        Map<String, Object> reply = ok(data);
        reply.put("result_msg", msg);
        return reply;
    }

    private void oversea() {
        on("ovsproject/ovsproject_detail", r -> {
            Map<String, Object> p = listed("ovsproject/ovsproject_list", "ovsproject_project", "id", r.p("id"));
            if (p == null) return fail("项目不存在");
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            Object title = p.get("project_title"), desc = p.get("project_desc");
            ((Map<String, Object>) d.get("project_info")).putAll(m("project_title", title, "project_price", p.get("project_price"), "project_desc", desc,
                    "agreement_name", title + "服务协议", "agreement_content", desc));
            d.put("project_images", java.util.Collections.singletonList(m("img", p.get("project_img"))));
            ((Map<String, Object>) d.get("bespeak_info")).put("title", "预约" + title);
            d.put("share_info", m("share_title", title, "share_content", desc, "share_images", p.get("project_img"),
                    "share_url", "{{base}}ovsproject/detail?id=" + p.get("id")));
            ((List<Map<String, Object>>) d.get("hot_project")).removeIf(x -> s(x.get("id")).equals(r.p("id")));
            d.put("project_advice", articles(s(p.get("country_id")), "2"));
            return ok(d);
        });
        on("ovscountry/ovscountry_detail", r -> {
            Map<String, Object> c = listed("ovscountry/ovscountry_list", "ovsproject_country", "c_id", r.p("id"));
            if (c == null) return fail("国家不存在");
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            ((Map<String, Object>) d.get("country_info")).putAll(m("name", c.get("name"), "national_flag", c.get("national_flag"),
                    "c_id", (long) num(c.get("c_id")), "banner_m", "{{base}}img/country" + c.get("c_id") + ".png", "introduce", "About " + c.get("name") + ".",
                    "liked", (long) likersOf("like-country", r.p("id"), null).size()));
            sections((List<Map<String, Object>>) d.get("project_info"), projects(r.p("id"), ""));
            d.put("interaction_answer", questions(r.p("id"), ""));
            d.putAll(m("country_success_case", articles(r.p("id"), "1"), "country_advice", articles(r.p("id"), "2")));
            return ok(d);
        });
        // a category of services: its projects (as hot ones and in its section) and its questions
        on("ovscata/ovscata_detail", r -> {
            Map<String, Object> c = listed("ovsproject/ovsproject_list", "overseas_cata", "id", r.p("cata_id"));
            if (c == null) return fail("类别不存在");
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            ((Map<String, Object>) d.get("ovscata")).putAll(m("cata_name", c.get("name"), "img", "{{base}}img/ovscata" + c.get("id") + ".png",
                    "introduce", "About " + c.get("name") + "."));
            List<Map<String, Object>> mine = projects("", r.p("cata_id"));
            ((List<Map<String, Object>>) d.get("hot_project")).removeIf(x -> !mine.stream().anyMatch(p -> p.get("id").equals(x.get("id"))));
            sections((List<Map<String, Object>>) d.get("project_cata"), mine);
            d.put("interaction_answer", questions("", r.p("cata_id")));
            return ok(d);
        });
        // the projects of the country, category (parent_id) and sub-category or category (cata_id) asked for, 0 for any, which the
        // screen reads back; its filter offers the countries, the categories and the sub-categories of the category asked for
        on("ovsproject/ovsproject_list", r -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path, r);
            List<Map<String, Object>> list = (List<Map<String, Object>>) d.get("ovsproject_project");
            list.retainAll(projects(r.p("country_id"), r.p("parent_id")));
            list.retainAll(projects("", r.p("cata_id")));
            d.putAll(m("country_id", (long) num(r.p("country_id")), "parent_id", (long) num(r.p("parent_id")), "cata_id", (long) num(r.p("cata_id"))));
            List<Object> countries = new ArrayList<>(), catas = new ArrayList<>();
            for (Map<String, Object> c : (List<Map<String, Object>>) ((Map<String, Object>) file("ovscountry/ovscountry_list")).get("ovsproject_country")) {
                countries.add(m("id", (long) num(c.get("c_id")), "name", c.get("name")));
            }
            for (Map<String, Object> c : (List<Map<String, Object>>) d.get("overseas_cata")) catas.add(m("id", c.get("id"), "name", c.get("name")));
            d.put("filter_data", java.util.Arrays.asList(filterGroup("国家", countries), filterGroup("服务类别", catas), subCatas(r.p("parent_id"))));
            return ok(d);
        });
        on("ovsproject/ovsproject_cata", r -> ok(subCatas(r.p("id"))));
        // the question filter of a category (0: all): the countries with questions of it, led by 全部, the one chosen
        on("ovsadvice/question_filter", r -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            Set<String> asked = new LinkedHashSet<>();
            for (Map<String, Object> q : questions("", r.p("cata_id"))) asked.add(s(q.get("country_id")));
            ((List<Map<String, Object>>) d.get("country")).removeIf(c -> !asked.contains(s(c.get("id"))));
            d.putAll(m("cata_id", r.p("cata_id"), "country_id", "0"));
            ledByAll(d);
            return ok(d);
        });
        on("ovsadvice/ovsadvice_detail", r -> {
            Map<String, Object> a = listed("ovsadvice/ovsadvice_advice", "ovsadvice_advice", "article_id", r.p("id"));
            if (a == null) return fail("文章不存在");
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            ((Map<String, Object>) d.get("article_info")).putAll(m("title", a.get("title"), "content", "About " + a.get("title") + ".",
                    "liked", (long) likersOf("like-advice", r.p("id"), null).size()));
            d.put("share_info", m("share_title", a.get("title"), "share_content", "About " + a.get("title") + ".", "share_images", a.get("thumb"),
                    "share_url", "{{base}}ovsadvice/detail/" + a.get("article_id")));
            d.put("other_article_info", articles("", s(a.get("type"))));  // the other articles of its type
            ((List<Map<String, Object>>) d.get("other_article_info")).removeIf(x -> s(x.get("article_id")).equals(r.p("id")));
            return ok(d);
        });
        // an article's page (its share link, the module's banners)
        on("ovsadvice/detail", r -> {
            Map<String, Object> a = listed("ovsadvice/ovsadvice_advice", "ovsadvice_advice", "article_id", r.path.substring(r.path.lastIndexOf('/') + 1));
            return a == null ? page("资讯", "<p>文章不存在</p>") : page(s(a.get("title")), "<p>About " + a.get("title") + ".</p>");
        });
        narrowed("ovsadvice/ovsadvice_advice", "type", "type");
        on("overseas/question_show", r -> {
            Map<String, Object> q = listed("ovsadvice/ovsadvice_question", "question_list", "question_id", r.p("id"));
            return q == null ? fail("问题不存在") : ok(q);
        });
        // the question screen's picker: the service types of the questions and answers, each with the countries that have projects of it
        on("overseas/question_term", r -> {
            List<Object> catas = new ArrayList<>();
            for (Map<String, Object> c : (List<Map<String, Object>>) ((Map<String, Object>) file("ovsadvice/question_filter")).get("catas_top")) {
                List<Object> countries = new ArrayList<>();
                for (Map<String, Object> k : (List<Map<String, Object>>) ((Map<String, Object>) file("ovscountry/ovscountry_list")).get("ovsproject_country")) {
                    if (!projects(s(k.get("c_id")), s(c.get("id"))).isEmpty()) countries.add(m("name", k.get("name"), "id", (long) num(k.get("c_id"))));
                }
                if (!countries.isEmpty()) catas.add(m("name", c.get("name"), "id", c.get("id"), "country_info", countries));
            }
            return ok(m("cata_info", catas));
        });
        on("ovsexpert/detail", r -> {
            Map<String, Object> e = listed("ovsexpert/list", "list", "id", r.p("id"));
            if (e == null) return fail("专家不存在");
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            d.put("expert_info", e);
            return ok(d);
        });
        // the questions and answers of the country and category asked for (0 or none: all), which the screen reads back
        on("ovsadvice/ovsadvice_question", r -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path, r);
            ((List<Map<String, Object>>) d.get("question_list")).retainAll(questions(r.p("country_id"), r.p("cata_id")));
            d.putAll(m("country_id", r.p("country_id"), "cata_id", r.p("cata_id")));
            ledByAll(d);
            return ok(d);
        });
        // a project collected from its detail, or let go (from its detail, or several from the collection list)
        onUser("ovsproject/add_collect", (r, u) -> okSays(m("is_collect", 1L), set(u, "project").add(r.p("id")) ? "收藏成功" : "已收藏过该项目"));
        onUser("ovsproject/cancel_collect", (r, u) -> okSays(m("is_collect", 0L), set(u, "project").removeAll(ids(r.p("id"))) ? "已取消收藏" : "该项目未收藏"));
        // a booking of a project or an expert waits for an adviser to confirm it; it is listed under what was booked
        UserHandler appoint = (r, u) -> {
            if (r.p("name").trim().isEmpty()) return fail("姓名不能为空");
            if (!smsOk(r)) return fail("手机验证码不正确");
            if (!r.p("mobile_phone").trim().matches("1[0-9]{10}")) return fail("手机号格式不正确");
            boolean expert = r.path.startsWith("ovsexpert");
            Map<String, Object> what = expert ? listed("ovsexpert/list", "list", "id", r.p("expert_id"))
                    : listed("ovsproject/ovsproject_list", "ovsproject_project", "id", r.p("project_id"));
            if (what == null) return fail(expert ? "专家不存在" : "项目不存在");
            int id = seq.incrementAndGet();
            Object title = expert ? what.get("expert_name") : what.get("project_title"), price = expert ? "0.00" : what.get("project_price");
            postsOf(u, "appoint").add(0, m("id", (long) id, "order_id", String.valueOf(id), "appoint_sn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id,
                    "project_id", expert ? 0L : (long) num(what.get("id")), "expert_id", expert ? what.get("id") : "", "project_title", title,
                    "product_name", title, "project_img", what.get(expert ? "expert_img" : "project_img"), "status", 0L, "status_name", "待确认",
                    "order_status_desc", "待确认", "name", r.p("name"), "username", r.p("name"), "investor_last_name", r.p("name"), "investor_first_name", "",
                    "mobile_phone", r.p("mobile_phone"), "detail", r.p("appoint_time") + " " + r.p("remarks"), "remarks", r.p("remarks"),
                    "add_time", now(), "reply_time", "", "edit_time", 0L, "edit_user", "", "flag", "服务费", "service_price", "0",
                    "discount_price", price, "order_invest_amount", price, "start_interest_day", ""));
            return okSays(m("order_id", String.valueOf(id), "id", String.valueOf(id)), "预约成功, 顾问将尽快与您联系");
        };
        onUser("ovsproject/add_appoint", appoint);
        onUser("ovsexpert/add_appoint_expert", appoint);
        onUser("overseas/question", (r, u) -> {
            if (r.p("content").trim().isEmpty()) return fail("请输入您的问题");
            int id = seq.incrementAndGet();
            postsOf(u, "ovs-question").add(0, m("id", (long) id, "question", r.p("content"), "add_time", now(), "question_status", 1L, "reply_cont", "",
                    "country_id", r.p("country_id"), "cata_id", r.p("cata_id")));
            return okSays(m("id", String.valueOf(id)), "提问成功, 专家回复后会通知您");
        });
        // the user's own: bookings (type 1), assessments (2), questions (3); bookings are the module's orders too
        String[] center = {"", "appoint", "evaluate", "ovs-question"};
        onUser("overseas/overseas_center", (r, u) -> ok(m("list", r.page() > 1 ? new ArrayList<>() : postsOf(u, center[(int) Math.max(0, Math.min(3, num(r.p("type"))))]),
                "next_page", "")));
        onUser("ovsucenter/orderlist", (r, u) -> ok(m("list", r.page() > 1 ? new ArrayList<>() : postsOf(u, "appoint"), "next_page", "")));
        // a detail of the user's own: path, kind, the id's key, what a missing one says
        for (String[] d : new String[][]{{"ovsucenter/orderdetail", "appoint", "order_id", "订单不存在"},
                {"overseas/appoint_detail", "appoint", "id", "预约不存在"}, {"overseas/evaluate_detail", "evaluate", "id", "评估不存在"},
                {"overseas/question_detail", "ovs-question", "id", "问题不存在"}}) {
            onUser(d[0], (r, u) -> {
                Map<String, Object> a = own(u, d[1], d[2], r.p(d[2]));
                return a == null ? fail(d[3]) : ok(a);
            });
        }
        // a guest is user 0, whom the page asks to sign in (and no login page is pushed on a guest's browsing), with the service's contacts
        on("ovsucenter/index", r -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            person(d, r.user == null ? m("nickname", "", "avatar", "", "user_id", "0") : r.user);
            d.put("ovs_order_total", r.user == null ? "0" : String.valueOf(postsOf(r.user, "appoint").size()));
            return ok(d);
        });
        // 海外购 (OverseaActivity): each banner's second line is its goods' brand, each country of 热门国家 its service projects;
        on("rpcoversea/slide", r -> {
            List<Map<String, Object>> d = (List<Map<String, Object>>) file(r.path);
            for (Map<String, Object> sl : d) sl.put("slide_en_title", ((Map<String, Object>) product(s(sl.get("slide_url")).replaceAll(".*/", ""))[0]).get("brand_name"));
            return ok(d);
        });
        // and the blocks it reads by place: 热门国家, the module's 精选服务, 专家推荐 and 海外资讯, then the best-selling goods' editor picks,
        // their brands, the three best sellers and the other goods
        on("rpcoversea/home_all_info", r -> {
            List<Map<String, Object>> d = (List<Map<String, Object>>) file(r.path);
            List<List<Map<String, Object>>> ads = new ArrayList<>();
            for (Map<String, Object> sec : d) ads.add((List<Map<String, Object>>) sec.get("list"));
            for (Map<String, Object> ad : ads.get(0)) {
                Map<String, Object> c = listed("ovscountry/ovscountry_list", "ovsproject_country", "name", s(ad.get("ad_name")));
                ad.put("ad_title", String.join(" ", projects(s(c.get("c_id")), "").stream().map(p -> s(p.get("project_title"))).toArray(String[]::new)));
            }
            for (Map<String, Object> p : projects("", "")) {
                ads.get(1).add(m("ad_name", p.get("project_title"), "ad_title", p.get("project_desc"), "ad_code", p.get("project_img"), "ad_link", "{{base}}ovsproject/detail?id=" + p.get("id")));
            }
            for (Map<String, Object> e : (List<Map<String, Object>>) ((Map<String, Object>) file("ovsexpert/list")).get("list")) {
                ads.get(2).add(m("ad_name", e.get("expert_name"), "ad_title", e.get("introduce"), "ad_code", e.get("expert_img"), "ad_link", "{{base}}ovsexpert/page?id=" + e.get("id")));
            }
            for (Map<String, Object> a : (List<Map<String, Object>>) ((Map<String, Object>) file("ovsadvice/ovsadvice_advice")).get("ovsadvice_advice")) {
                if ("2".equals(a.get("type"))) ads.get(3).add(m("ad_name", a.get("title"), "ad_title", a.get("add_time"), "ad_code", a.get("thumb"), "ad_link", "{{base}}ovsadvice/detail/" + a.get("article_id")));
            }
            List<Map<String, Object>> sold = ranked("sales", g -> true);
            Map<String, Map<String, Object>> brands = new LinkedHashMap<>();
            for (Map<String, Object> g : sold) {
                Map<String, Object> pick = (Map<String, Object>) g.get("editor_recommend");
                ads.get(4).add(m("ad_name", g.get("name"), "ad_title", pick.get("ad_title"), "ad_code", g.get("thumb"), "ad_link", pick.get("ad_url")));
                brands.putIfAbsent(s(g.get("brand_id")), m("ad_name", g.get("brand_name"), "ad_title", g.get("name"), "ad_code", "{{base}}img/brand" + g.get("brand_id") + ".png",
                        "ad_link", "{{base}}brand/detail/" + g.get("brand_id")));
            }
            ads.get(5).addAll(brands.values());
            d.get(6).put("list", goodsLike(ads.get(6), sold.subList(0, 3), g -> true));
            d.get(7).put("list", goodsLike(ads.get(6), sold.subList(3, sold.size()), g -> true));
            return ok(d);
        });
        // its two More links' pages: 正在流行 (the cover flow's) lists those policy articles, 潮流大师 the best sellers' editor picks
        on("rpcoversea/popular", r -> {
            StringBuilder b = new StringBuilder();
            for (Map<String, Object> a : articles("", "2")) b.append("<p><a href=\"{{base}}ovsadvice/detail/").append(a.get("article_id")).append("\">").append(a.get("title")).append("</a></p>");
            return page("正在流行", b.toString());
        });
        on("rpcoversea/trend", r -> {
            StringBuilder b = new StringBuilder();
            for (Map<String, Object> g : ranked("sales", x -> true)) {
                Map<String, Object> pick = (Map<String, Object>) g.get("editor_recommend");
                b.append("<p><a href=\"").append(pick.get("ad_url")).append("\">").append(pick.get("ad_title")).append("</a></p>");
            }
            return page("潮流大师", b.toString());
        });
        // a service project's page (its share link, 海外购's 精选服务), its id a parameter: the web screen takes a path id for a special's
        on("ovsproject/detail", r -> {
            Map<String, Object> p = listed("ovsproject/ovsproject_list", "ovsproject_project", "id", r.p("id"));
            return p == null ? page("服务项目", "<p>项目不存在</p>") : page(s(p.get("project_title")), "<p>" + p.get("project_desc") + "</p>");
        });
        // an expert's page (海外购's 专家推荐), its id a parameter
        on("ovsexpert/page", r -> {
            Map<String, Object> e = listed("ovsexpert/list", "list", "id", r.p("id"));
            return e == null ? page("专家", "<p>专家不存在</p>") : page(s(e.get("expert_name")), "<p>" + e.get("introduce") + "</p>");
        });
    }

    // ---- community: the post, video, event or order asked for, lists narrowed as asked, the goods asked for ----

    /** Copies the item's plain values onto the keys the map has (inner maps in turn). */
    private static void overlay(Map<String, Object> d, Map<String, Object> it) {
        for (String k : d.keySet().toArray(new String[0])) {
            Object v = it.get(k), cur = d.get(k);
            if (cur instanceof Map && v instanceof Map) overlay((Map<String, Object>) cur, (Map<String, Object>) v);
            else if (v != null && !(cur instanceof Map) && !(cur instanceof List) && !(v instanceof Map) && !(v instanceof List)) d.put(k, v);
        }
    }

    /**
     * A detail path answered with the item of the asked id from a list file (else from the users' own items of a kind; only
     * from those when listPath is null), over the detail file.
     */
    private interface More {
        /** Sets what else the detail d of list item it answers for the request. */
        void fill(Req r, Map<String, Object> d, Map<String, Object> it);
    }

    private void detailOf(String path, String idParam, String listPath, String idKey, String kind, More more) {
        on(path, r -> {
            Map<String, Object> it = null;
            List<Object> seed = listPath == null ? new ArrayList<>() : itemsOf(file(listPath));
            for (Object x : seed) if (it == null && s(((Map<String, Object>) x).get(idKey)).equals(r.p(idParam))) it = (Map<String, Object>) x;
            for (Map<String, Object> u : users) for (Object x : postsOf(u, kind)) if (it == null && s(((Map<String, Object>) x).get(idKey)).equals(r.p(idParam))) it = (Map<String, Object>) x;
            if (it == null) return fail("内容不存在");
            Map<String, Object> d = (Map<String, Object>) file(path);
            overlay(d, it);
            more.fill(r, d, it);
            return ok(d);
        });
    }

    /** The path's answer with its list narrowed to the items whose field is the parameter's value (all of them when none is sent). */
    private void narrowed(String path, String param, String field) {
        Handler h = routes.get(path);
        on(path, r -> {
            Map<String, Object> reply = h == null ? ok(file(path, r)) : (Map<String, Object>) h.handle(r);
            List<Object> items = itemsOf(reply.get("data"));
            String want = r.p(param);
            if (items != null && !want.isEmpty()) items.removeIf(x -> !want.equals(s(((Map<String, Object>) x).get(field))));
            if (items != null) counted(reply.get("data"), items);
            return reply;
        });
    }

    /** Whether a comma-separated list of product (or goods) ids names the goods. */
    private boolean names(String ids, Object g) {
        for (String id : ids(ids)) {
            Object[] p = product(id);
            if (p != null && p[0] == g) return true;
        }
        return false;
    }

    /** Goods rows in the shape of a list's first item, one for each product id of a comma-separated list. */
    private List<Object> goodsRows(Object shape, String ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids(ids)) {
            Object[] p = product(id);
            if (p == null) continue;
            Map<String, Object> it = (Map<String, Object>) Json.copy(shape);
            fill(it, (Map<String, Object>) p[0], (Map<String, Object>) p[1]);
            if (it.containsKey("brand_en_name")) it.put("brand_en_name", ((Map<String, Object>) p[0]).get("brand_name"));  // fill leaves it
            out.add(it);
        }
        return out;
    }

    private void community() {
        detailOf("rpccommunity/article_content_detail", "article_id", "rpcfashion/article_list", "id", "article", (r, d, it) -> {
            Map<String, Object> thumb = (Map<String, Object>) it.get("thumb_info"), text = (Map<String, Object>) ((List<?>) d.get("image_text")).get(0);
            if (thumb != null) {
                overlay(text, thumb);
                text.put("img_tags", thumb.get("img_tags"));  // the goods its picture tags (overlay leaves lists)
            }
            d.put("image_text", java.util.Collections.singletonList(text));
            Map<String, Object> who = userById(s(it.get("user_id")));
            if (who != null) person((Map<String, Object>) d.get("publiser"), who);
        });
        detailOf("rpcfashion/goods_article_detail", "id", "rpcfashion/goods_list", "gid", "garticle", (r, d, it) -> {
            d.put("goods_list", goodsRows(((List<?>) d.get("goods_list")).get(0), s(it.get("gid"))));
            for (Object g : (List<?>) d.get("goods_list")) ((Map<String, Object>) g).put("content", "About " + ((Map<String, Object>) g).get("sku_title") + ".");  // fill leaves it
            ((List<Map<String, Object>>) d.get("cognate")).removeIf(c -> s(c.get("gid")).equals(r.p("id")));  // the related posts, not itself
        });
        detailOf("rpcvideo/videodetail", "id", "rpcfashion/video_list", "id", "video", (r, d, it) -> {
            overlay((Map<String, Object>) d.get("video"), it);
            Map<String, Object> who = userById(s(it.get("user_id")));
            if (who != null) ((Map<String, Object>) d.get("publisher")).putAll(m("suid", who.get("user_id"), "nickname", who.get("nickname")));
            d.put("product", goodsRows(((List<?>) d.get("product")).get(0), s(it.get("product_id"))));  // the goods it shows, their brands
            ((List<Map<String, Object>>) d.get("brand_list")).removeIf(b -> goods.stream().noneMatch(g -> b.get("brand_id").equals(g.get("brand_id")) && names(s(it.get("product_id")), g)));
            ((List<Map<String, Object>>) d.get("relation_vedios")).removeIf(v -> s(v.get("id")).equals(r.p("id")));
        });
        // a member's experience report, with its share and the users who like it
        detailOf("rpcmember/report_detail", "id", "rpcmember/experience_report", "report_id", "exp-report", (r, d, it) -> {
            d.put("share", m("title", it.get("report_title"), "thumb", it.get("thumb"), "url", "{{base}}member/report_detail/" + it.get("report_id")));
            List<Object> likes = new ArrayList<>();
            for (Map<String, Object> u : likersOf("like-report", r.p("id"), r.user)) likes.add(m("avatar", u.get("avatar"), "username", u.get("nickname")));
            d.put("user_like_list", likes);
            d.put("like_number", String.valueOf(likes.size()));
        });
        detailOf("rpcmember/activity_detail", "id", "rpcfashion/activity_list", "id", "event", (r, d, it) -> {
            d.put("activity_name", it.get("title"));
            d.put("activity_detail", it.containsKey("activity_detail") ? it.get("activity_detail") : "About " + it.get("title") + ".");
            d.put("activity_time", when(it.get("start_time")));
            d.put("is_show_enroll", ahead(it) ? "1" : "0");
            d.put("enroll_number", String.valueOf(enrolled(it.get("id"))));
            d.put("images_list", java.util.Collections.singletonList(m("image_url", it.get("thumb"))));
            Map<String, Object> who = userById(s(it.get("user_id")));
            if (who != null) person((Map<String, Object>) d.get("user_info"), who);
            List<Object> likes = new ArrayList<>();  // the avatars of the users who like it
            for (Map<String, Object> u : likersOf("like-activity", r.p("id"), r.user)) likes.add(m("avatar", u.get("avatar")));
            d.put("user_like_list", likes);
        });
        // a booked event: the user's order of the id asked, with its event, its time as text and its state by order_status: 1 awaiting
        // the publisher's review (booked; then awaiting payment once it passed it, checked_status 1), 2 over and awaiting the user's review,
        // 3 ended (cancelled, when it has a reason; refused, checked_status 2)
        detailOf("rpcucenter/activity_order_detail", "id", null, "order_id", "activity-order", (r, d, it) -> {
            Map<String, Object> info = (Map<String, Object>) d.get("info");
            overlay(info, it);
            Map<String, Object> ev = listed("rpcfashion/activity_list", "list", "id", s(it.get("activity_id")));
            Map<String, Object> host = ev == null ? null : userById(s(ev.get("user_id")));  // its publisher, whom 联系发布者 calls
            if (host != null) info.put("mobile_phone", host.get("mobile_phone"));
            info.putAll(m("id", it.get("order_id"), "activity_sn", it.get("order_id"), "order_sn", it.get("order_id"), "activity_name", it.get("title"), "order_amount", it.get("order_amount_total"),
                    "activity_time", when(it.get("start_time")), "activity_price", ev == null ? info.get("activity_price") : ev.get("activity_price"),
                    "customer_name", it.containsKey("customer_name") ? it.get("customer_name") : r.user == null ? "" : r.user.get("nickname"),
                    "customer_phone", it.containsKey("customer_phone") ? it.get("customer_phone") : r.user == null ? "" : r.user.get("mobile_phone"),
                    "customer_message", s(it.get("customer_message")), "end_reason", s(it.get("end_reason")),
                    "pay_method", ""));
            int st = (int) num(it.get("order_status"));
            boolean cancelled = cancelled(it), refused = "2".equals(it.get("checked_status")), passed = st == 1 && "1".equals(it.get("checked_status"));
            String done = st > 1 ? "1" : "0";
            info.putAll(m("checked_status", passed ? "1" : done, "pay_status", done, "join_status", done, "comment_status", st == 3 ? "1" : "0", "end_status", st == 3 ? "1" : "0"));
            ((Map<String, Object>) info.get("spend_info")).putAll(m("nav", cancelled || refused ? 0L : passed ? 3L : st == 1 ? 1L : 5L, "now_time", System.currentTimeMillis() / 1000,
                    "detail_status", bookingState(it),
                    "status_remark", cancelled ? it.get("end_reason") : refused ? "活动发布者未通过审核" : passed ? "审核已通过, 请付款" : new String[]{"", "等待活动发布者审核", "活动已结束, 欢迎评价", "感谢参与"}[st]));
        });
        // the buyers' posts on a goods (product_id: a goods or SKU id): the community articles whose pictures tag it
        on("rpcgood/article_dp_list", r -> {
            Object[] p = product(r.p("product_id"));
            if (p == null) return fail("商品不存在");
            Map<String, Object> g = (Map<String, Object>) p[0], d = (Map<String, Object>) file(r.path);
            ((Map<String, Object>) d.get("product_info")).putAll(m("title", g.get("name"), "thumb", g.get("thumb")));
            List<Object> list = new ArrayList<>();
            for (Object o : r.page() > 1 ? new ArrayList<>() : itemsOf(file("rpcfashion/article_list"))) {
                StringBuilder tagged = new StringBuilder();
                for (Map<String, Object> t : (List<Map<String, Object>>) ((Map<String, Object>) ((Map<String, Object>) o).get("thumb_info")).get("img_tags")) tagged.append(t.get("id")).append(',');
                if (names(tagged.toString(), g)) list.add(o);
            }
            d.putAll(m("list", list, "next_page", ""));
            return ok(d);
        });
        // the videos that show a goods (id: a goods or SKU id)
        on("rpcgood/product_liveshow_list", r -> {
            Object[] p = product(r.p("id"));
            if (p == null) return fail("商品不存在");
            Map<String, Object> d = (Map<String, Object>) file(r.path), shape = (Map<String, Object>) ((List<?>) d.get("list")).get(0);
            List<Object> list = new ArrayList<>();
            for (Object o : r.page() > 1 ? new ArrayList<>() : itemsOf(file("rpcfashion/video_list"))) {
                Map<String, Object> v = (Map<String, Object>) o, it = (Map<String, Object>) Json.copy(shape);
                if (!names(s(v.get("product_id")), p[0])) continue;
                overlay(it, v);
                it.putAll(m("remark", v.get("describe"), "url", v.get("share_url")));
                list.add(it);
            }
            d.putAll(m("list", list, "count", (long) list.size(), "next_page", 0L));
            return ok(d);
        });
        // experience reports: the recommended ones (sort recommend) or all (new), newest first
        on("rpcmember/experience_report", r -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path, r);
            List<Object> list = itemsOf(d) == null ? new ArrayList<>() : itemsOf(d);
            if ("recommend".equals(r.p("sort"))) list.removeIf(x -> !"1".equals(((Map<String, Object>) x).get("is_recommend")));
            list.sort((a, b) -> Double.compare(num(((Map<String, Object>) b).get("add_time")), num(((Map<String, Object>) a).get("add_time"))));
            counted(d, list);
            return ok(d);
        });
        // the goods asked for (product_id: one or a comma-separated list)
        on("rpccommunity/product_info", r -> ok(goodsRows(((List<?>) file(r.path)).get(0), r.p("product_id"))));
        on("rpcgood/product_info", r -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            d.put("product_info", goodsRows(((List<?>) d.get("product_info")).get(0), r.p("product_id")));
            return ok(d);
        });
        // lists narrowed to the type or state asked for
        narrowed("rpcvideo/video_by_typeid", "type_id", "type_id");
        on("rpcvideo/liveshow_list", r -> {  // all of them, or (id 1, the 直播预告 tab) those of type 预告 (to begin)
            Map<String, Object> d = (Map<String, Object>) previews(file(r.path, r));
            if ("1".equals(r.p("id"))) itemsOf(d).removeIf(x -> !"预告".equals(((Map<String, Object>) x).get("liveshow_type")));
            return ok(d);
        });
        narrowed("rpccommunity/vediolist", "status", "status");
        narrowed("rpcucenter/article_list", "status", "status");
        narrowed("rpcucenter/article_list", "is_publish", "is_publish");  // my articles or my drafts
        narrowed("rpcucenter/activity_order_list", "status", "order_status");
        narrowed("rpccommunity/my_activity_list", "status", "status");
        // a user's (or publisher's) own posts, videos, lives and events
        narrowed("rpccommunity/usershome_vediolist", "user_id", "user_id");
        narrowed("rpccommunity/userhome_activity", "user_id", "user_id");
        on("rpcvideo/talent_liveshow_list", r -> ok(previews(file(r.path, r))));
        // an event's experience reports (ea_id: the event the report is of)
        narrowed("rpcmember/activity_report_list", "id", "ea_id");
        narrowed("rpcvideo/talent_liveshow_list", "suid", "suid");
        // the community's events, a user's on their home and the member center's: open for enrolment while still ahead, with the
        // places taken at each
        for (String path : new String[]{"rpcfashion/activity_list", "rpccommunity/userhome_activity", "rpcmember/member_acitity_list"}) {
            Handler h = routes.get(path);
            on(path, r -> {
                Map<String, Object> reply = h == null ? ok(file(path, r)) : (Map<String, Object>) h.handle(r);
                List<Object> items = itemsOf(reply.get("data"));
                for (Object x : items == null ? new ArrayList<>() : items) {
                    Map<String, Object> e = (Map<String, Object>) x;
                    e.put("is_show_enroll", ahead(e) ? 1L : 0L);
                    for (String k : new String[]{"enroll_number", "enroll_total"}) if (e.containsKey(k)) e.put(k, String.valueOf(enrolled(e.get("id"))));
                }
                return reply;
            });
        }
        // the user's bookings and events, each row naming its state (see activity_order_detail; an event: 0 awaiting review, 1 open,
        // 2 ended) and an event the places taken at it
        for (String path : new String[]{"rpcucenter/activity_order_list", "rpccommunity/my_activity_list"}) {
            Handler h = routes.get(path);
            on(path, r -> {
                Map<String, Object> reply = (Map<String, Object>) h.handle(r);
                List<Object> items = itemsOf(reply.get("data"));
                if (items != null) items.replaceAll(x -> {
                    Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) x);
                    if (row.containsKey("order_status")) row.put("order_status", bookingState(row));
                    else row.putAll(m("show_status", new String[]{"待审核", "进行中", "已结束"}[(int) num(row.get("status"))], "enroll_total", String.valueOf(enrolled(row.get("id")))));
                    return row;
                });
                return reply;
            });
        }
        narrowed("rpcvideo/getvlist_bypid", "publisher_id", "user_id");
        // the community's videos of the type asked for, the recorded parts of the live show asked for
        narrowed("rpcfashion/video_list", "type_id", "type_id");
        narrowed("rpcvideo/get_liveshow_vid_list", "liveshow_id", "liveshow_id");
        // the related articles of an article, and the group buys recommended beside a group (its id): the others
        for (String path : new String[]{"rpccommunity/cognate_article", "fightgroups/recommendgroups"}) {
            on(path, r -> {
                Object d = file(path, r);
                List<Object> items = itemsOf(d);
                Map<String, Object> grp = path.startsWith("fightgroups/") ? group(r.p("id")) : null;
                String id = grp == null ? r.p("id") : s(grp.get("fightgroups_id"));
                if (items != null) items.removeIf(x -> s(((Map<String, Object>) x).get("id")).equals(id));
                if (items != null) counted(d, items);
                return ok(d);
            });
        }
        // the orders of the signed-in publisher's events (the other users' bookings of them) by stage: tab 0 awaiting review .. 3
        // ended are stages 2 .. 5 (see order_detail); each names its booker, its places and the places its event has left
        on("rpccommunity/activity_order", r -> {
            Map<String, Object> d = (Map<String, Object>) ShopApiStub.paged(file(r.path), 1);
            List<Object> items = itemsOf(d);
            Map<String, Object> shape = (Map<String, Object>) items.get(0);
            items.clear();
            for (Map<String, Object>[] b : r.user == null || r.page() > 1 ? new ArrayList<Map<String, Object>[]>() : eventOrders(r.user)) {
                long stage = eventStage(r.user, s(b[1].get("order_id")));
                if (!r.p("status").isEmpty() && stage != num(r.p("status")) + 2) continue;
                Map<String, Object> row = (Map<String, Object>) Json.copy(shape);
                overlay(row, b[1]);
                row.putAll(m("title", b[2].get("title"), "number", String.valueOf((long) num(b[2].get("number")) - enrolled(b[2].get("id"))),
                        "show_status", EVENT_STAGES[(int) stage], "publiser", m("nickname", b[0].get("nickname"), "url", b[0].get("avatar"))));
                items.add(row);
            }
            return ok(d);
        });
        // live shows of the community home: type 0 those begun (live or over), type 1 those yet to begin; each liked as the app likes
        // it (rpcfashion/video_addliked with its id): its likes_num the users who like it, is_lock when the signed-in user is one
        on("rpcfashion/liveshow_list", r -> {
            Map<String, Object> d = (Map<String, Object>) previews(file(r.path, r));
            long now = System.currentTimeMillis() / 1000;
            if (!r.p("id").isEmpty()) itemsOf(d).removeIf(x -> (num(((Map<String, Object>) x).get("start_time")) > now) != "1".equals(r.p("id")));
            likesCounted(d, "likes_num", "id", "like-video");
            return ok(d);
        });
        marked("rpcfashion/liveshow_list", "like-video", "id", "id", "is_lock");
        Handler subscribed = routes.get("rpcvideo/get_subscribe_list");
        on("rpcvideo/get_subscribe_list", r -> {
            Map<String, Object> reply = (Map<String, Object>) subscribed.handle(r);
            previews(reply.get("data"));
            for (Object x : itemsOf(reply.get("data"))) {  // each show's state as this list reads it: live with no vid, to begin with one, or over (2)
                Map<String, Object> it = (Map<String, Object>) x, show = listed("rpcvideo/liveshow_list", "list", "id", s(it.get("id")));
                if (show != null) it.putAll(m("status", show.get("status"), "vid", s(show.get("vid")).isEmpty() ? it.get("id") : ""));
            }
            return reply;
        });
    }

    /** Whether the show is one its streamer cancelled (status 5 in their lives). */
    private boolean showCancelled(Object show) {
        for (Map<String, Object> u : users) for (Map<String, Object> live : postsOf(u, "live"))
            if ("5".equals(s(live.get("status"))) && s(live.get("id")).equals(s(((Map<String, Object>) show).get("id")))) return true;
        return false;
    }

    /** The items of d that are a seeded live show of type 预告 (rpcvideo/liveshow_list) are yet to begin: a day after the run began. */
    private Object previews(Object d) {
        for (Object x : itemsOf(d) == null ? new ArrayList<>() : itemsOf(d)) {
            Map<String, Object> show = listed("rpcvideo/liveshow_list", "list", "id", s(((Map<String, Object>) x).get("id")));
            if (show != null && "预告".equals(show.get("liveshow_type"))) ((Map<String, Object>) x).put("start_time", String.valueOf(started + 86400));
        }
        return d;
    }

    // ---- detail pages: the goods asked for, and the user's collect, like and follow marks ----

    /** Sets field to 1/0 in every map of d that has it: whether its idField (or else the request's id) is in the set. */
    private static void mark(Object d, String field, Set<String> set, String idField, String id) {
        if (d instanceof List) for (Object o : (List<Object>) d) mark(o, field, set, idField, id);
        if (!(d instanceof Map)) return;
        Map<String, Object> mp = (Map<String, Object>) d;
        if (mp.containsKey(field)) {
            String own = idField != null && mp.containsKey(idField) ? s(mp.get(idField)) : id;
            boolean on = set.contains(own);
            mp.put(field, mp.get(field) instanceof String ? (on ? "1" : "0") : (Object) (on ? 1L : 0L));
        }
        for (Object v : mp.values()) if (v instanceof Map || v instanceof List) mark(v, field, set, idField, id);
    }

    /** Sets the url of each publisher (publiser) in d, which the app shows as their avatar, to the avatar of the user it names. */
    void avatars(Object d) {
        if (d instanceof List) for (Object o : (List<Object>) d) avatars(o);
        if (!(d instanceof Map)) return;
        Object p = ((Map<String, Object>) d).get("publiser");
        Map<String, Object> who = p instanceof Map && ((Map<String, Object>) p).containsKey("url") ? userById(s(((Map<String, Object>) p).get("user_id"))) : null;
        if (who != null) ((Map<String, Object>) p).put("url", who.get("avatar"));
        for (Object v : ((Map<String, Object>) d).values()) avatars(v);
    }

    /** The path's answer (its handler's, else its file) with field marked from the user's set of the kind (marks are 0 when signed out). */
    private void marked(String path, String kind, String idParam, String idField, String... fields) {
        Handler h = routes.get(path);
        on(path, r -> {
            Map<String, Object> reply = h == null ? ok(file(path, r)) : (Map<String, Object>) h.handle(r);
            Set<String> set = r.user == null ? new LinkedHashSet<>() : set(r.user, kind);
            for (String f : fields) mark(reply.get("data"), f, set, idField, r.p(idParam));
            return reply;
        });
    }

    /** The paths' answers with their publishers (by user_id) marked as usershome marks them: is_fans when the signed-in user follows them, is_self when it is them. */
    private void followMarked(String... paths) {
        for (String path : paths) {
            Handler h = routes.get(path);
            on(path, r -> {
                Map<String, Object> reply = h == null ? ok(file(path, r)) : (Map<String, Object>) h.handle(r);
                mark(reply.get("data"), "is_fans", r.user == null ? new LinkedHashSet<>() : set(r.user, "follow"), "user_id", null);
                mark(reply.get("data"), "is_self", r.user == null ? new LinkedHashSet<>() : java.util.Collections.singleton(s(r.user.get("user_id"))), "user_id", null);
                return reply;
            });
        }
    }

    /**
     * The answer of the path's handler (a detail) with the id asked for in its idField (OUTER.FIELD for a field of an inner
     * object), and one more field marked from the user's set of another kind (a collect beside a like).
     */
    private void alsoMarked(String path, String idField, String kind, String idParam, String field) {
        Handler h = routes.get(path);
        on(path, r -> {
            Map<String, Object> reply = (Map<String, Object>) h.handle(r);
            Map<String, Object> d = (Map<String, Object>) reply.get("data");
            Map<String, Object> own = idField.contains(".") ? (Map<String, Object>) d.get(idField.replaceAll("\\..*", "")) : d;
            if (!r.p(idParam).isEmpty()) own.put(idField.replaceAll(".*\\.", ""), r.p(idParam));
            mark(d, field, r.user == null ? new LinkedHashSet<>() : set(r.user, kind), null, r.p(idParam));
            return reply;
        });
    }

    /** Whether an event is still ahead (its start_time, in seconds, after now). */
    private static boolean ahead(Map<String, Object> event) {
        return num(event.get("start_time")) > System.currentTimeMillis() / 1000;
    }

    /** The names of the stages of an order of the publisher's event (see order_detail). */
    private static final String[] EVENT_STAGES = {"", "已预约", "待审核", "待付款", "待参加", "已结束"};

    private static Map<String, Long> eventStages(Map<String, Object> u) {
        return (Map<String, Long>) u.computeIfAbsent("event-stages", k -> new HashMap<String, Long>());
    }

    /** The stage of an order of the publisher's event: the one it reached in this run unless its booker cancelled it since, else awaiting
     *  review while booked (else ended). */
    private long eventStage(Map<String, Object> u, String order) {
        Long stage = eventStages(u).get(order);
        Map<String, Object>[] b = eventOrder(u, order);
        if (stage != null && (b == null || !cancelled(b[1]))) return stage;
        return b != null && !"1".equals(s(b[1].get("order_status"))) ? 5 : 2;
    }

    /** The bookings of the publisher's community events by other users: each its booker, the order and the event. */
    private List<Map<String, Object>[]> eventOrders(Map<String, Object> publisher) {
        List<Map<String, Object>[]> out = new ArrayList<>();
        for (Map<String, Object> u : users) {
            for (Map<String, Object> o : u == publisher ? new ArrayList<Map<String, Object>>() : postsOf(u, "activity-order")) {
                Map<String, Object> ev = listed("rpcfashion/activity_list", "list", "id", s(o.get("activity_id")));
                if (ev != null && s(publisher.get("user_id")).equals(s(ev.get("user_id")))) out.add(new Map[]{u, o, ev});
            }
        }
        return out;
    }

    private Map<String, Object>[] eventOrder(Map<String, Object> publisher, String order) {
        for (Map<String, Object>[] b : eventOrders(publisher)) if (s(b[1].get("order_id")).equals(order)) return b;
        return null;
    }

    /** A booking the user cancelled (ended with a reason). */
    private static boolean cancelled(Map<String, Object> o) {
        return "3".equals(s(o.get("order_status"))) && !s(o.get("end_reason")).isEmpty();
    }

    /** The places taken at an event: those of its bookings not cancelled nor refused by its publisher, and its member enrolments (one each). */
    private long enrolled(Object event) {
        long n = 0;
        for (Map<String, Object> u : users) {
            for (Map<String, Object> o : postsOf(u, "activity-order")) if (s(event).equals(s(o.get("activity_id"))) && !cancelled(o)
                    && users.stream().noneMatch(p -> set(p, "event-rejected").contains(s(o.get("order_id"))))) n += (long) num(o.get("join_number"));
            for (Map<String, Object> e : postsOf(u, "enroll")) if (s(event).equals(s(e.get("activity_id")))) n++;
        }
        return n;
    }

    /** The name of a booking's state (order_status 1 awaiting the publisher's review, 2 over and awaiting the user's review, 3 ended). */
    private static String bookingState(Map<String, Object> o) {
        return cancelled(o) ? "已取消" : "2".equals(o.get("checked_status")) ? "已拒绝" : "1".equals(o.get("checked_status")) && "1".equals(o.get("order_status")) ? "待付款"
                : new String[]{"", "待审核", "待评价", "已结束"}[(int) num(o.get("order_status"))];
    }

    /** The SKU choice of a goods in the app's shape: each attribute value names the SKU it leads to ("is"), 0 for the current one. */
    private Map<String, Object> skuChoice(Map<String, Object> g, Map<String, Object> cur) {
        List<Map<String, Object>> skus = (List<Map<String, Object>>) g.get("skus");
        Map<String, Object> curAttrs = (Map<String, Object>) cur.get("attrs");
        List<Object> current = new ArrayList<>(), all = new ArrayList<>();
        for (String name : curAttrs.keySet()) {
            current.add(m("attr_name", name, "attr_val", curAttrs.get(name)));
            List<Object> vals = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (Map<String, Object> k : skus) seen.add(s(((Map<String, Object>) k.get("attrs")).get(name)));
            int n = 0;
            for (String v : seen) {
                Map<String, Object> to = null;
                for (Map<String, Object> k : skus) {
                    Map<String, Object> a = (Map<String, Object>) k.get("attrs");
                    if (!v.equals(a.get(name))) continue;
                    boolean rest = true;
                    for (String o : curAttrs.keySet()) if (!o.equals(name) && !s(curAttrs.get(o)).equals(a.get(o))) rest = false;
                    if (rest || to == null) to = k;
                    if (rest) break;
                }
                vals.add(m("attr_value", v, "attr_value_id", name.hashCode() % 1000 + "-" + (++n), "diy_name", v,
                        "is", v.equals(curAttrs.get(name)) ? 0L : (long) num(to.get("product_id")), "sku_img", g.get("thumb"), "count", (long) num(to.get("stock")),
                        "product_number", s(to.get("stock")), "isChecked", v.equals(curAttrs.get(name))));
            }
            all.add(m("attr_name", name, "attr_val", vals));
        }
        return m("current", current, "all", all);
    }

    private void details() {
        // goods detail: the file's answer with the goods asked for (id is a SKU or goods id) filled in
        Handler goodsDetail = r -> {
            String id = r.p("id").isEmpty() ? r.p("product_id") : r.p("id");
            Object[] p = product(id);
            if (p == null) return fail("商品不存在");
            Map<String, Object> g = (Map<String, Object>) p[0], k = (Map<String, Object>) p[1];
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            Map<String, Object> info = (Map<String, Object>) d.get("goods_info");
            fill(info, g, k);
            info.put("id", k.get("product_id"));
            info.put("product_number", s(k.get("stock")));
            info.put("goods_number", s(k.get("stock")));
            info.put("status", "1");
            info.put("is_oversea", "1".equals(g.get("is_foreign")) ? "1" : "0");  // overseas goods carry the oversea mark
            // every rank pays the SKU's price (无折扣); the rank named and marked is the signed-in user's
            Map<String, Object> rank = (Map<String, Object>) d.get("user_price_info");
            rank.put("rank_price", k.get("price"));
            if (r.user != null) rank.put("rank_name", r.user.get("rank_name"));
            for (Map<String, Object> x : (List<Map<String, Object>>) d.get("rank"))
                x.putAll(m("rank_price", k.get("price"), "show_price", k.get("price"), "current", x.get("rank_name").equals(rank.get("rank_name")) ? 1L : 0L));
            // a flash sale's countdown (to the run's first day's end, as group buys) on the goods of the flash sale list alone
            boolean onSale = false;
            for (Object x : itemsOf(file("rpcpromote/flashsales"))) onSale |= s(((Map<String, Object>) x).get("target_url")).replaceAll(".*/", "").equals(s(g.get("goods_id")));
            ((Map<String, Object>) d.get("flashsale_info")).putAll(m("now_time", String.valueOf(System.currentTimeMillis() / 1000), "end_time", String.valueOf(started + 86400)));
            if (!onSale) d.put("flashsale_info", null);
            // picked up at a store where its seller has one that lets pick up
            for (Map<String, Object> x : (List<Map<String, Object>>) d.get("service_info")) if ("门店自提".equals(x.get("name"))) x.put("status", pickup(g).isEmpty() ? 0L : 1L);
            Map<String, Object> choice = skuChoice(g, k);
            Map<String, Object> sku = (Map<String, Object>) d.get("sku");
            if (sku != null) {
                sku.put("all", choice.get("all"));
                sku.put("current", sku.get("current") instanceof Map
                        ? m("attr", choice.get("current"), "product_number", s(k.get("stock"))) : choice.get("current"));
            }
            info.put("send_store", g.get("seller_name") + "发货");
            info.put("self_to_store", g.get("seller_name"));
            if (d.get("detail_info") instanceof Map) ((Map<String, Object>) d.get("detail_info")).put("self_store", g.get("seller_name"));
            // the stores that have it (its seller's), and its brand's flagship with the brand's stores
            Map<String, Object> own = null;
            int count = 0;
            for (Map<String, Object> st : stores()) {
                if (s(st.get("seller_id")).equals(s(g.get("seller_id")))) {
                    count++;
                    if (own == null) own = st;
                }
            }
            Map<String, Object> storeInfo = (Map<String, Object>) info.get("store_info");
            if (own != null && storeInfo != null) for (String f : storeInfo.keySet().toArray(new String[0])) if (own.containsKey(f)) storeInfo.put(f, own.get(f));
            if (d.containsKey("store_count")) d.put("store_count", (long) count);
            List<Object> brandStores = new ArrayList<>();
            Map<String, Object> flagship = (Map<String, Object>) d.get("flagship_stores");
            for (Map<String, Object> st : stores()) {
                if (!s(st.get("brand_id")).equals(s(g.get("brand_id")))) continue;
                Map<String, Object> it = (Map<String, Object>) Json.copy(((List<?>) flagship.get("store_list")).get(0));
                for (String f : it.keySet().toArray(new String[0])) if (st.containsKey(f)) it.put(f, st.get(f));
                brandStores.add(it);
            }
            flagship.put("store_list", brandStores);
            // its share, editor's recommendation, parameters and comments
            d.putAll(m("share_title", g.get("name"), "shara_content", "About " + g.get("name") + ".", "shara_image", g.get("thumb"),
                    "shara_url", "{{base}}good/detail/" + g.get("goods_id")));
            d.put("editor_recommend", g.get("editor_recommend"));
            d.put("para_arr", g.get("params"));
            int shot = 0;  // its gallery: its own picture, then further views of it
            for (Map<String, Object> x : (List<Map<String, Object>>) d.get("goods_gallery"))
                x.putAll(m("good_id", g.get("goods_id"), "filepath", ++shot == 1 ? g.get("thumb") : s(g.get("thumb")).replace(".png", "-" + shot + ".png")));
            List<Map<String, Object>> said = goodsComments(s(g.get("goods_id")));
            Map<String, Object> first = (Map<String, Object>) d.get("comment_info");
            if (!said.isEmpty()) for (String f : said.get(0).keySet()) if (first.containsKey(f)) first.put(f, said.get(0).get(f));
            if (!said.isEmpty()) first.put("level_info", num(said.get(0).get("appearance")));  // its hearts: the goods' stars it gave
            if (!said.isEmpty()) {  // its pictures, which the goods detail reads as entries with an image_url
                List<Object> pics = new ArrayList<>();
                for (Object url : (List<?>) said.get(0).get("images")) pics.add(m("id", String.valueOf(pics.size() + 1), "cid", first.get("id"), "image_url", url));
                first.put("images", pics);
            }
            d.put("comment_info", said.isEmpty() ? null : first);
            d.put("comment_count", String.valueOf(said.size()));
            ((Map<String, Object>) d.get("flagship_stores")).putAll(m("brand_id", g.get("brand_id"), "page_id", g.get("brand_id"), "seller_id", g.get("seller_id"),
                    "title", g.get("brand_name") + " 旗舰店", "page_logo", "{{base}}img/brand" + g.get("brand_id") + ".png"));
            if (r.user != null) mark(d, "is_collected", set(r.user, "goods"), null, s(k.get("product_id")));
            return ok(d);
        };
        on("rpcgood/goodsdetail", goodsDetail);
        // the shop's own pages that a goods detail links (about_5lux): the entry of the id, its title and text
        on("rpcgood/about_5lux", r -> {
            Map<String, Object> a = listed("rpcgood/goodsdetail", "about_5lux", "ad_id", r.path.substring(r.path.lastIndexOf('/') + 1));
            return a == null ? page("关于我们", "<p>页面不存在</p>") : page(s(a.get("ad_title")), "<p>" + a.get("ad_subtitle") + "</p>");
        });
        // the description under a goods detail (id): its picture, parameters and editor's words; the reminder beside it
        on("good/goodsdescitem", r -> {
            Object[] p = product(r.p("id"));
            if (p == null) return page("商品详情", "<p>商品不存在</p>");
            Map<String, Object> g = (Map<String, Object>) p[0];
            StringBuilder b = new StringBuilder("<p><img src=\"" + g.get("thumb") + "\" width=\"100%\"></p>");
            for (Object x : (List<Object>) g.get("params")) b.append("<p>").append(x).append("</p>");
            return page(s(g.get("name")), b.append("<p>").append(((Map<String, Object>) g.get("editor_recommend")).get("ad_title")).append("</p>").toString());
        });
        on("widget/reminder_info", r -> page("温馨提示", "<p>商品图片仅供参考, 颜色以实物为准; 门店自提的商品请在约定时间内到店提取.</p>"));
        // the goods asked for as it is shared, and the other goods as recommended beside it
        on("rpcgood/goodsdetail_share", r -> {
            Object[] p = product(r.p("id"));
            if (p == null) return fail("商品不存在");
            Map<String, Object> g = (Map<String, Object>) p[0], d = (Map<String, Object>) file(r.path);
            d.putAll(m("share_url", "{{base}}good/detail/" + g.get("goods_id"), "share_title", g.get("name"), "share_image", g.get("thumb"),
                    "share_content", "About " + g.get("name") + ".", "share_block_title", g.get("name")));
            return ok(d);
        });
        on("rpcgood/goodsdetail_recommend", r -> {
            Object[] p = product(r.p("id"));
            if (p == null) return fail("商品不存在");
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            for (String k : new String[]{"recommend", "you_like"}) d.put(k, goodsLike(d.get(k), g -> g != p[0]));
            return ok(d);
        });
        on("rpcgood/good_detail", goodsDetail);
        on("rpcgood/gooddetail_sku2", r -> {
            Object[] p = product(r.p("id").isEmpty() ? r.p("product_id") : r.p("id"));
            if (p == null) return fail("商品不存在");
            Map<String, Object> g = (Map<String, Object>) p[0], k = (Map<String, Object>) p[1];
            Map<String, Object> d = (Map<String, Object>) file("rpcgood/gooddetail_sku2");
            Map<String, Object> info = (Map<String, Object>) d.get("good_info");
            info.put("show_price", k.get("price"));
            info.put("sku_title", g.get("name"));
            info.put("thumb", g.get("thumb"));
            d.put("product_number", s(k.get("stock")));
            d.put("sku", skuChoice(g, k));
            return ok(d);
        });
        // the stores that have the goods (its seller's) in the city asked for (cityid, 0 for all), and the cities they are in
        on("rpcgood/get_product_store_list", r -> {
            // the checkout's delivery screen names its goods by product_ids (the first counts)
            Object[] p = product(r.p("product_id").isEmpty() && !ids(r.p("product_ids")).isEmpty() ? ids(r.p("product_ids")).get(0) : r.p("product_id"));
            if (p == null) return fail("商品不存在");
            Map<String, Object> g = (Map<String, Object>) p[0], d = (Map<String, Object>) file(r.path);
            fill((Map<String, Object>) d.get("product_info"), g, (Map<String, Object>) p[1]);
            Map<String, Object> shape = (Map<String, Object>) ((List<?>) d.get("store_list")).get(0);
            List<Object> list = new ArrayList<>();
            Map<String, List<Object>> cities = new LinkedHashMap<>();
            Set<String> seen = new LinkedHashSet<>();
            String city = unset(r.p("cityid"));
            for (Map<String, Object> st : stores()) {
                if (!s(st.get("seller_id")).equals(s(g.get("seller_id")))) continue;
                Map<String, Object> region = (Map<String, Object>) ((Map<String, Object>) ShopApiStub.load("regions")).get(s(st.get("city")));
                if (seen.add(s(st.get("city")))) cities.computeIfAbsent(s(region.get("letter")), l -> new ArrayList<>()).add(m("city", st.get("city"), "region_name", region.get("name")));
                if (!city.isEmpty() && !city.equals(st.get("city"))) continue;
                Map<String, Object> it = (Map<String, Object>) Json.copy(shape);
                for (String f : it.keySet().toArray(new String[0])) if (st.containsKey(f)) it.put(f, st.get(f));
                list.add(it);
            }
            List<Object> screen = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : cities.entrySet()) screen.add(m("first_name", e.getKey(), "child", e.getValue()));
            d.putAll(m("store_list", list, "store_count", String.valueOf(list.size()), "screencity", screen));
            return ok(d);
        });
        marked("rpcgood/store_detail", "store", "id", "store_id", "is_collect");
        marked("rpcgood/storelist2", "store", "store_id", "store_id", "is_collection");
        marked("rpcgood/flagship_store_list", "store", "store_id", "store_id", "is_collection");
        marked("rpcgood/brand_store_v2", "flagship", "id", "id", "is_collect");
        marked("rpcgood/flagship_detail", "flagship", "id", null, "isguanzhu");
        marked("rpccommunity/article_content_detail", "like-article", "article_id", null, "is_liked");
        marked("rpcfashion/goods_article_detail", "like-garticle", "id", null, "is_liked");
        marked("rpcfashion/goods_article_detail", "goods", "id", "product_id", "is_collected");
        marked("rpcgood/product_info", "goods", "product_id", "product_id", "is_collected");  // a live show's goods
        marked("rpcvideo/videodetail", "like-video", "id", null, "is_like");
        marked("ovsproject/ovsproject_detail", "project", "id", null, "is_collect");
        marked("ovscountry/ovscountry_detail", "like-country", "id", null, "is_liked");
        marked("ovsadvice/ovsadvice_detail", "like-advice", "id", null, "is_liked");
        marked("rpcmember/activity_detail", "like-activity", "id", null, "is_liked");
        marked("rpcmember/report_detail", "like-report", "id", null, "is_like");
        // a live show: the one of the live list asked for, live (status 1; yet to begin while it has no vid) or over, its streamer
        // (followed or not) and goods its own
        on("rpcvideo/liveshow_detail", r -> {
            Map<String, Object> show = listed("rpcvideo/liveshow_list", "list", "id", r.p("id"));
            if (show == null) return fail("直播不存在");
            previews(java.util.Collections.singletonList(show));
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            for (String k : d.keySet().toArray(new String[0])) if (show.containsKey(k) && !k.startsWith("user_")) d.put(k, show.get(k));
            d.putAll(m("liveshow_id", show.get("id"), "watched_count", (long) num(show.get("watched_count")),
                    "Watching_count", (long) num(show.get("watching_count")), "user_id", show.get("suid"),
                    "user_liked", r.user != null && set(r.user, "follow").contains(s(show.get("suid"))) ? "1" : "0",
                    "likes_num", (long) likersOf("follow", s(show.get("suid")), null).size()));  // the streamer's followers
            return ok(d);
        });
        // the community home: its 明日预告 the seeded show yet to begin (a day after the run began), subscribed or not; its hot
        // videos watched as often as the videos were viewed
        on("rpcvideo/home_all_info", r -> {
            List<Object> d = (List<Object>) file(r.path);
            for (Object o : d) {
                Map<String, Object> block = (Map<String, Object>) o;
                if (num(block.get("type")) == 2) {
                    Map<String, Object> live = (Map<String, Object>) block.get("list"), tomorrow = (Map<String, Object>) live.remove("tomorrow");  // none while no show is yet to begin
                    for (Object x : itemsOf(previews(file("rpcvideo/liveshow_list")))) {
                        Map<String, Object> show = (Map<String, Object>) x;
                        if (!"预告".equals(show.get("liveshow_type")) || showCancelled(show)) continue;
                        overlay(tomorrow, show);
                        tomorrow.putAll(m("liveshow_id", show.get("id"), "user_id", show.get("suid")));
                        live.put("tomorrow", tomorrow);
                    }
                }
                if (num(block.get("type")) == 5) for (Object v : (List<Object>) block.get("list")) person((Map<String, Object>) v, userById(s(((Map<String, Object>) v).get("publisher_id"))));  // the talents' own faces
                if (num(block.get("type")) == 3) for (Object v : (List<Object>) block.get("list")) {
                    Map<String, Object> video = listed("rpcfashion/video_list", "vlist", "id", s(((Map<String, Object>) v).get("id")));
                    if (video != null) ((Map<String, Object>) v).put("viewers", (long) num(video.get("views")));
                }
            }
            mark(d, "is_subscribed", r.user == null ? new LinkedHashSet<>() : set(r.user, "subscribe"), "id", null);
            return ok(d);
        });
        // each live show's subscriber count: the users who subscribe to it; marked when the signed-in user is one
        for (String path : new String[]{"rpcfashion/liveshow_list", "rpcvideo/liveshow_list", "rpcvideo/liveshow_detail", "rpcvideo/get_subscribe_list",
                "rpcvideo/talent_liveshow_list", "rpcvideo/my_liveshow_list", "rpcvideo/home_all_info"}) {
            Handler h = routes.get(path);
            on(path, r -> {
                Map<String, Object> reply = h == null ? ok(file(path, r)) : (Map<String, Object>) h.handle(r);
                likesCounted(reply.get("data"), "subscribe_count", "id", "subscribe");
                mark(reply.get("data"), "user_subscribe", r.user == null ? new LinkedHashSet<>() : set(r.user, "subscribe"), "id", null);
                List<Object> shows = itemsOf(reply.get("data"));
                if (shows != null) shows.removeIf(this::showCancelled);  // a show its streamer cancelled is listed no more
                return reply;
            });
        }
        alsoMarked("rpccommunity/article_content_detail", "id", "article", "article_id", "is_collected");
        alsoMarked("rpcfashion/goods_article_detail", "gid", "garticle", "id", "is_collect");
        alsoMarked("rpcvideo/videodetail", "video.id", "video", "id", "is_collect");
        // the orders of the publisher's events (other users' bookings of them: each its booker, places and amount, and the places
        // of the event's orders by stage): an order's stage (spend_info.final_status: 2 awaiting review, 3 awaiting payment, 4
        // awaiting the user, 5 ended) moves on with the publisher's review and the user's check-in
        onUser("rpccommunity/order_detail", (r, u) -> {
            Map<String, Object>[] b = eventOrder(u, r.p("order_id"));
            if (b == null) return fail("订单不存在");
            Map<String, Object> d = (Map<String, Object>) file("rpccommunity/order_detail"), o = b[1], ev = b[2];
            Map<String, Object> spend = (Map<String, Object>) d.get("spend_info");
            long stage = eventStage(u, r.p("order_id"));
            d.put("order_id", r.p("order_id"));
            d.put("activity_sn", r.p("order_id"));
            spend.put("final_status", stage);
            spend.put("status_describe", EVENT_STAGES[(int) stage]);
            long[] places = new long[6];
            for (Map<String, Object>[] x : eventOrders(u)) {
                String id = s(x[1].get("order_id"));
                if (x[2].get("id").equals(ev.get("id")) && !set(u, "event-rejected").contains(id)) places[(int) eventStage(u, id)] += (long) num(x[1].get("join_number"));
            }
            d.putAll(m("user_id", b[0].get("user_id"), "publisher_id", u.get("user_id"), "activity_id", ev.get("id"), "activity_price", ev.get("activity_price"),
                    "join_number", o.get("join_number"), "order_amount", o.get("order_amount_total"), "add_time", o.get("add_time"),
                    "customer_name", o.containsKey("customer_name") ? o.get("customer_name") : b[0].get("nickname"),
                    "customer_phone", o.containsKey("customer_phone") ? o.get("customer_phone") : b[0].get("mobile_phone"),
                    "customer_address", s(o.get("customer_address")), "customer_message", s(o.get("customer_message")),
                    "activity_name", ev.get("title"), "thumb", ev.get("thumb"), "activity_address", ev.get("activity_address"),
                    "activity_start_time", ev.get("start_time"), "activity_time", when(ev.get("start_time")), "total_number", s(ev.get("number")),
                    "await_pay", String.valueOf(places[3]), "await_join", String.valueOf(places[4]), "already_join", String.valueOf(places[5]),
                    "checked_number", String.valueOf(places[3] + places[4] + places[5])));
            return ok(d);
        });
        onUser("rpccommunity/checked_users_order", (r, u) -> {
            String order = r.p("activity_sn").replaceFirst("^E", "");
            Map<String, Object>[] b = eventOrder(u, order);
            if (b == null || eventStage(u, order) != 2) return fail("该订单不在审核中");
            eventStages(u).put(order, "1".equals(r.p("status")) ? 3L : 5L);
            if (!"1".equals(r.p("status"))) set(u, "event-rejected").add(order);
            b[1].putAll(m("checked_status", r.p("status"), "order_status", "1".equals(r.p("status")) ? "1" : "3"));  // the booker's: passed (1), or refused (2) and ended
            Map<String, Object> reply = ok(m());
            reply.put("result_msg", "1".equals(r.p("status")) ? "审核通过" : "已拒绝");
            return reply;
        });
        onUser("rpccommunity/joined_users_activity", (r, u) -> {
            String order = r.p("activity_sn").replaceFirst("^E", "");
            if (eventStage(u, order) != 4) return fail("该订单不在待参加中");
            eventStages(u).put(order, 5L);
            return ok(m());
        });
        // a user's community home: the user asked for (is_self when it is the signed-in one), whether the signed-in user is a
        // fan, the users following them and the likes they got
        on("rpccommunity/usershome", r -> {
            Map<String, Object> d = (Map<String, Object>) file("rpccommunity/usershome", r);
            Map<String, Object> info = (Map<String, Object>) d.get("user_info"), who = userById(r.p("user_id"));
            if (who == null) return fail("用户不存在");
            List<Object> posts = itemsOf(d);
            if (posts != null) posts.removeIf(x -> !r.p("user_id").equals(s(((Map<String, Object>) x).get("user_id"))));  // the user's own posts
            for (Map<String, Object> a : postsOf(who, "article")) {  // and the articles published here since (each with its picture), in the list's shape
                if (posts == null || !a.containsKey("thumb_info") || !"1".equals(a.get("is_publish"))) continue;
                Map<String, Object> row = (Map<String, Object>) Json.copy(((List<?>) ((Map<String, Object>) file("rpccommunity/usershome")).get("list")).get(0));
                overlay(row, a);
                row.putAll(m("type_name", "", "thumb_info", m("article_id", a.get("id")), "publiser", m("nickname", who.get("nickname"), "user_id", who.get("user_id"), "url", who.get("avatar"))));
                ((Map<String, Object>) row.get("thumb_info")).putAll((Map<String, Object>) a.get("thumb_info"));
                posts.add(0, row);
            }
            if (posts != null) counted(d, posts);
            boolean fan = r.user != null && set(r.user, "follow").contains(r.p("user_id"));
            if (!r.p("user_id").equals(s(info.get("user_id")))) info.put("user_describe", "");  // the file's words are its own user's
            person(info, who);
            info.putAll(m("username", who.get("nickname"), "sex", who.get("sex"), "rank_id", String.format("%02d", (long) num(who.get("rank_id"))),  // the badge's two digits
                    "title_rank", "时尚达人", "is_self", r.user == who ? 1L : 0L));
            for (Map<String, Object> f : postsOf(who, "fashionista")) info.putAll(m("title_rank", f.get("title_rank"), "user_describe", f.get("user_describe")));  // what she applied with
            info.put("user_id", r.p("user_id"));
            info.put("is_fans", fan ? 1L : 0L);
            info.put("fans_count", String.valueOf(likersOf("follow", r.p("user_id"), r.user).size()));
            long got = 0;  // 获赞: the likes on the user's articles, videos and events
            for (String[] k : new String[][]{{"rpcfashion/article_list", "like-article"}, {"rpcfashion/video_list", "like-video"}, {"rpcfashion/activity_list", "like-activity"}}) {
                for (Object x : itemsOf(file(k[0]))) if (r.p("user_id").equals(s(((Map<String, Object>) x).get("user_id")))) got += likersOf(k[1], s(((Map<String, Object>) x).get("id")), null).size();
            }
            for (String[] k : new String[][]{{"article", "thumb_info", "like-article"}, {"video", "publiser", "like-video"}})  // and on those published here
                for (Map<String, Object> x : postsOf(who, k[0])) if (x.containsKey(k[1])) got += likersOf(k[2], s(x.get("id")), null).size();
            info.put("liked_count", got);
            long kept = 0;  // 收藏: the goods, stores, articles, goods posts, videos, projects and advice the user collects
            for (String k : new String[]{"goods", "store", "article", "garticle", "video", "project", "advice"}) kept += set(who, k).size();
            info.put("collection_count", kept);
            return ok(d);
        });
        // a publisher's page: whether the signed-in user follows them, and their follower count (the users following them);
        // the follow call answers that count too
        on("rpcvideo/publisherpage", r -> {
            Map<String, Object> d = (Map<String, Object>) file("rpcvideo/publisherpage", r), who = userById(r.p("publisher_id"));
            if (who == null) return fail("用户不存在");
            person((Map<String, Object>) d.get("publisher"), who);
            ((Map<String, Object>) d.get("publisher")).put("face_img", who.get("avatar"));
            d.put("share_url", "{{base}}page/user/" + who.get("user_id"));
            boolean fan = r.user != null && set(r.user, "follow").contains(r.p("publisher_id"));
            d.put("liked", fan ? 1L : 0L);
            Map<String, Object> publisher = (Map<String, Object>) d.get("publisher");
            publisher.put("liked", String.valueOf(likersOf("follow", r.p("publisher_id"), r.user).size()));
            return ok(d);
        });
        Handler likePublisher = routes.get("rpcvideo/likepublisher");
        on("rpcvideo/likepublisher", r -> {
            Map<String, Object> reply = (Map<String, Object>) likePublisher.handle(r);
            Map<String, Object> d = (Map<String, Object>) reply.get("data");
            if (d != null) d.put("liked", String.valueOf(likersOf("follow", r.p("publisher_id"), r.user).size()));
            return reply;
        });
        followMarked("rpcfashion/worthbuy_list", "rpcfashion/video_list", "rpcfashion/activity_list", "rpcfashion/liveshow_list",
                "rpccommunity/article_content_detail", "rpcfashion/goods_article_detail", "rpcmember/activity_detail");
        // the community's lists (after their own handlers): each article, video and event with the comments on it as its comments_count
        // and the users who like it as its like count, marked when the signed-in user likes it (the kind's like set, count and mark)
        String[] article = {"article", "rpccommunity/comments_list", "article_id", "like-article", "liked_count", "is_liked"},
                video = {"video", "rpcfashion/get_video_comments_list", "video_id", "like-video", "liked_count", "is_like"},
                event = {"activity", "rpcmember/activity_comments_list", "activity_id", "like-activity", "liked_total", "is_liked"};
        for (Object[] t : new Object[][]{{"rpcfashion/article_list", article}, {"rpcfashion/worthbuy_list", article}, {"rpccommunity/home", article},
                {"rpccommunity/usershome", article}, {"rpccommunity/cognate_article", article}, {"rpcgood/article_list", article},
                {"rpcgood/article_dp_list", article}, {"rpcfashion/video_list", video}, {"rpcfashion/activity_list", event},
                {"rpccommunity/userhome_activity", event}, {"rpcmember/activity_detail", event}}) {
            String path = (String) t[0];
            Handler h = routes.get(path);
            on(path, r -> {
                Map<String, Object> reply = h == null ? ok(file(path, r)) : (Map<String, Object>) h.handle(r);
                commentsCounted(reply.get("data"), (String[]) t[1]);
                String[] kind = (String[]) t[1];
                likesCounted(reply.get("data"), kind[4], "id", kind[3]);
                mark(reply.get("data"), kind[5], r.user == null ? new LinkedHashSet<>() : set(r.user, kind[3]), "id", null);
                return reply;
            });
        }
        // the experience reports (their lists and the member center's) and an event's comments: the users who like each as its
        // like count, marked when the signed-in user likes it (path, like set, count, id and mark)
        for (String[] t : new String[][]{{"rpcmember/experience_report", "like-report", "like_number", "report_id", "is_like"},
                {"rpcmember/activity_report_list", "like-report", "like_number", "report_id", "is_like"},
                {"rpcmember/member_all", "like-report", "like_number", "report_id", "is_like"},
                {"rpcmember/activity_comments_list", "like-comment", "liked_total", "id", "is_liked"}}) {
            Handler h = routes.get(t[0]);
            on(t[0], r -> {
                Map<String, Object> reply = h == null ? ok(file(t[0], r)) : (Map<String, Object>) h.handle(r);
                likesCounted(reply.get("data"), t[2], t[3], t[1]);
                mark(reply.get("data"), t[4], r.user == null ? new LinkedHashSet<>() : set(r.user, t[1]), t[3], null);
                return reply;
            });
        }
        storesAndFlagships();
    }

    /** Sets comments_count in every map of d that has it: the comments (kind: the kind, its list file and key) on the item of its id. */
    private void commentsCounted(Object d, String[] kind) {
        if (d instanceof List) for (Object o : (List<Object>) d) commentsCounted(o, kind);
        if (!(d instanceof Map)) return;
        Map<String, Object> mp = (Map<String, Object>) d;
        if (mp.containsKey("comments_count")) {
            long n = comments.getOrDefault(kind[0] + ":" + s(mp.get("id")), new ArrayList<>()).size();
            for (Object c : itemsOf(file(kind[1]))) if (s(mp.get("id")).equals(s(((Map<String, Object>) c).get(kind[2])))) n++;
            mp.put("comments_count", String.valueOf(n));
        }
        for (Object v : mp.values()) if (v instanceof Map || v instanceof List) commentsCounted(v, kind);
    }

    /** Sets field in every map of d that has it and its idKey: the number of users whose set of the kind holds that id. */
    private void likesCounted(Object d, String field, String idKey, String kind) {
        if (d instanceof List) for (Object o : (List<Object>) d) likesCounted(o, field, idKey, kind);
        if (!(d instanceof Map)) return;
        Map<String, Object> mp = (Map<String, Object>) d;
        if (mp.containsKey(field) && mp.containsKey(idKey)) {
            long n = likersOf(kind, s(mp.get(idKey)), null).size();
            mp.put(field, mp.get(field) instanceof Number ? (Object) n : String.valueOf(n));
        }
        for (Object v : mp.values()) if (v instanceof Map || v instanceof List) likesCounted(v, field, idKey, kind);
    }

    // ---- stores and flagships: the store or flagship asked for, with the goods its seller or brand sells ----

    private static List<Map<String, Object>> stores() {
        return (List<Map<String, Object>>) ((Map<String, Object>) file("rpcgood/storelist2")).get("store_list");
    }

    /** Items in the shape of the list's first item, one for each goods that passes. */
    private List<Object> goodsLike(Object shape, java.util.function.Predicate<Map<String, Object>> which) {
        return goodsLike(shape, goods, which);
    }

    /** The same, of the goods given in their order; the number left is the stock of the goods' first SKU. */
    private static List<Object> goodsLike(Object shape, List<Map<String, Object>> from, java.util.function.Predicate<Map<String, Object>> which) {
        List<Object> out = new ArrayList<>();
        if (!(shape instanceof List) || ((List<?>) shape).isEmpty()) return out;
        for (Map<String, Object> g : from) {
            if (!which.test(g)) continue;
            Map<String, Object> it = (Map<String, Object>) Json.copy(((List<?>) shape).get(0));
            fill(it, g, ((List<Map<String, Object>>) g.get("skus")).get(0));
            for (String k : new String[]{"brands_name", "brands_en_name", "brand_en_name"}) if (it.containsKey(k)) it.put(k, g.get("brand_name"));
            if (it.containsKey("is_self_to_store_name")) it.put("is_self_to_store_name", "");
            for (String k : new String[]{"brand_cn_name", "brands_cn_name"}) if (it.containsKey(k)) it.put(k, g.get("brand_ch_name"));
            Object left = ((List<Map<String, Object>>) g.get("skus")).get(0).get("stock");
            if (it.containsKey("product_number")) it.put("product_number", it.get("product_number") instanceof Number ? (Object) (long) num(left) : s(left));
            out.add(it);
        }
        return out;
    }

    /**
     * Whether a store (by seller_id) or a flagship (by brand_id) has the words (lower case) in its title, its brand's name or
     * the name of a goods it sells.
     */
    private boolean has(Map<String, Object> x, String by, String words) {
        StringBuilder text = new StringBuilder(s(x.get("title")) + " " + s(x.get("brand_name")));
        for (Map<String, Object> g : goods) if (s(g.get(by)).equals(s(x.get(by)))) text.append(' ').append(g.get("name"));
        return text.toString().toLowerCase().contains(words);
    }

    /** The store's distance in km from the request's latitude and longitude; none without them. */
    private static String awayFrom(Map<String, Object> store, Req r) {
        if (r.p("latitude").isEmpty() || r.p("longitude").isEmpty() || "null".equals(r.p("latitude"))) return "";
        double lat = Math.toRadians(num(r.p("latitude"))), to = Math.toRadians(num(store.get("location_lag")));
        double a = Math.pow(Math.sin((to - lat) / 2), 2) + Math.cos(lat) * Math.cos(to)
                * Math.pow(Math.sin(Math.toRadians(num(store.get("location_lng")) - num(r.p("longitude"))) / 2), 2);
        return String.format(java.util.Locale.ROOT, "%.2f", 12742 * Math.asin(Math.sqrt(a)));
    }

    /** A store list's rows: each one's distance from where the user is, in km (without a location there is none: the list
     * shows the city), and its collectors' count. */
    private void distancesAndCollectors(List<Map<String, Object>> stores, Req r) {
        for (Map<String, Object> x : stores) {
            x.put("away_from", awayFrom(x, r));
            x.put("popularity", String.valueOf(likersOf("store", s(x.get("store_id")), null).size()));
        }
    }

    private void storesAndFlagships() {
        // the store list narrows by city (region_id), brand, bookable (is_bespeak 1) and keywords (of the store, its brand or the goods it sells)
        Handler list = routes.get("rpcgood/storelist2");
        on("rpcgood/storelist2", r -> {
            Map<String, Object> reply = (Map<String, Object>) list.handle(r);
            String city = r.p("region_id").replaceAll("^0$", ""), brand = r.p("brand_id").replaceAll("^0$", ""), words = r.p("keywords").trim().toLowerCase();
            ((List<Map<String, Object>>) ((Map<String, Object>) reply.get("data")).get("store_list")).removeIf(x ->
                    !city.isEmpty() && !city.equals(x.get("city")) || !brand.isEmpty() && !brand.equals(x.get("brand_id"))
                    || "1".equals(r.p("is_bespeak")) && !"1".equals(x.get("is_bespeak")) || !has(x, "seller_id", words));
            distancesAndCollectors((List<Map<String, Object>>) ((Map<String, Object>) reply.get("data")).get("store_list"), r);
            // the nearby list: nearest first
            if ("1".equals(r.p("is_nearby")) && !awayFrom(stores().get(0), r).isEmpty()) {
                ((List<Map<String, Object>>) ((Map<String, Object>) reply.get("data")).get("store_list"))
                        .sort(java.util.Comparator.comparingDouble(x -> num(x.get("away_from"))));
            }
            return reply;
        });
        // the store list's filters offer the cities and brands (of the city asked for, city_id) that have a store in it (is_bespeak 1: bookable)
        for (String[] f : new String[][]{{"rpcgood/choosefilter_city", "region_id", "city"}, {"rpcgood/choosefilter_brand", "brand_id", "brand_id"}}) {
            on(f[0], r -> {
                Map<String, Object> d = (Map<String, Object>) file(f[0]);
                String city = unset(r.p("city_id"));
                for (Map<String, Object> g : (List<Map<String, Object>>) d.get("list")) ((List<Map<String, Object>>) g.get("child")).removeIf(c -> stores().stream().noneMatch(st ->
                        s(c.get(f[1])).equals(st.get(f[2])) && (city.isEmpty() || city.equals(st.get("city"))) && (!"1".equals(r.p("is_bespeak")) || "1".equals(st.get("is_bespeak")))));
                ((List<Map<String, Object>>) d.get("list")).removeIf(g -> ((List<?>) g.get("child")).isEmpty());
                return ok(d);
            });
        }
        // a store's detail: its record in the store list, its seller's events and the goods its seller sells; its flagship is its brand's
        Handler detail = routes.get("rpcgood/store_detail");
        on("rpcgood/store_detail", r -> {
            Map<String, Object> store = null;
            for (Map<String, Object> x : stores()) if (s(x.get("store_id")).equals(r.p("id"))) store = x;
            if (store == null) return fail("门店不存在");
            Object seller = store.get("seller_id");
            Map<String, Object> reply = (Map<String, Object>) detail.handle(r);
            Map<String, Object> d = (Map<String, Object>) reply.get("data"), products = (Map<String, Object>) d.get("products_list_info");
            ((Map<String, Object>) d.get("store_info")).putAll(store);
            ((List<Map<String, Object>>) d.get("activity_promote")).removeIf(x -> !seller.equals(x.get("seller_id")));
            // its tabs are the categories of the goods its seller sells; a tab (cata_id) lists the goods of its category
            String cata = r.p("cata_id").replaceAll("^(0|null)$", "");
            products.put("storeproducts_list", goodsLike(products.get("storeproducts_list"), g -> seller.equals(g.get("seller_id")) && (cata.isEmpty() || cata.equals(g.get("cata_id")))));
            products.put("products_total", String.valueOf(((List<?>) products.get("storeproducts_list")).size()));
            Map<String, Object> catas = new LinkedHashMap<>();
            for (Map<String, Object> g : goods) if (seller.equals(g.get("seller_id"))) catas.putIfAbsent(s(g.get("cata_id")), m("cata_id", (long) num(g.get("cata_id")), "cata_name", catName(s(g.get("cata_id")), true)));
            d.put("store_catas", new ArrayList<>(catas.values()));
            d.put("new_store_products", goodsLike(d.get("new_store_products"), g -> seller.equals(g.get("seller_id"))));
            d.put("recommend_store_products", goodsLike(d.get("recommend_store_products"), g -> !seller.equals(g.get("seller_id"))));
            ((Map<String, Object>) d.get("store_info")).put("away_from", awayFrom(store, r));
            d.put("mb_page_id", store.get("brand_id"));
            return reply;
        });
        // a flagship's stores: those of its brand (id) in the city asked for (region_id, 0 for all), with how far they are
        Handler brandStores = routes.get("rpcgood/flagship_store_list");
        on("rpcgood/flagship_store_list", r -> {
            Map<String, Object> reply = (Map<String, Object>) brandStores.handle(r), d = (Map<String, Object>) reply.get("data");
            String city = unset(r.p("region_id"));
            ((List<Map<String, Object>>) d.get("store_list")).removeIf(x -> !r.p("id").equals(x.get("brand_id")) || !city.isEmpty() && !city.equals(x.get("city")));
            distancesAndCollectors((List<Map<String, Object>>) d.get("store_list"), r);
            d.putAll(m("mpage_id", r.p("id"), "region_id", r.p("region_id")));
            return reply;
        });
        // the cart's 猜你喜欢: the goods with their own prices
        on("rpchome/getrecomment", r -> ok(goodsLike(file(r.path), g -> true)));
        // the mall's flagship carousel: under each flagship (its mb_page_id is its brand's) the stores of its brand
        on("rpchome/get_flagship_recommend", r -> {
            List<Map<String, Object>> d = (List<Map<String, Object>>) file(r.path);
            for (Map<String, Object> f : d) {
                List<Object> own = new ArrayList<>();
                for (Map<String, Object> st : stores()) {
                    if (s(st.get("brand_id")).equals(s(f.get("mb_page_id")))) own.add(m("store_id", st.get("store_id"), "store_thumb", st.get("store_thumb"), "store_title", st.get("title")));
                }
                f.put("store_infos", own);
            }
            return ok(d);
        });
        // a flagship (its id is its brand's): the brand's name and logo, its goods as new goods and the others as recommended
        Handler flagship = routes.get("rpcgood/flagship_detail");
        on("rpcgood/flagship_detail", r -> {
            String brand = null;
            for (Map<String, Object> g : goods) if (s(g.get("brand_id")).equals(r.p("id"))) brand = s(g.get("brand_name"));
            if (brand == null) return fail("旗舰店不存在");
            Map<String, Object> reply = (Map<String, Object>) flagship.handle(r);
            Map<String, Object> d = (Map<String, Object>) reply.get("data"), page = (Map<String, Object>) d.get("pageinfo");
            page.put("share_title", brand + " 旗舰店");
            page.put("share_content", "About " + brand + ".");
            page.put("page_logo", "{{base}}img/brand" + r.p("id") + ".png");
            page.put("img_url", page.get("page_logo"));  // its share's picture
            d.put("new_goods", goodsLike(d.get("new_goods"), g -> r.p("id").equals(g.get("brand_id"))));
            d.put("recommend_goods", goodsLike(d.get("recommend_goods"), g -> !r.p("id").equals(g.get("brand_id"))));
            return reply;
        });
    }

    // ---- points ----

    private void points() {
        onUser("rpcpoint/point_index", (r, u) -> {
            Map<String, Object> d = (Map<String, Object>) file("rpcpoint/point_index");
            ((Map<String, Object>) d.get("user_info")).putAll(m("points", u.get("points"), "avatar", u.get("avatar"), "username", u.get("nickname")));
            for (Map<String, Object> x : (List<Map<String, Object>>) d.get("goods_list")) {  // each liked goods with its own prices and pick-up store
                Object[] p = product(s(x.get("product_id")));
                fill(x, (Map<String, Object>) p[0], (Map<String, Object>) p[1]);
                x.put("is_self_to_store_name", pickup((Map<String, Object>) p[0]));
            }
            d.put("is_sign", new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(u.get("signed_on")) ? 1L : 0L);
            return ok(d);
        });
        onUser("rpcpoint/get_sign_info", (r, u) -> {
            Map<String, Object> d = (Map<String, Object>) file("rpcpoint/get_sign_info");
            d.put("is_sign", new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(u.get("signed_on")) ? 1L : 0L);
            d.put("continuity_num", (long) num(u.getOrDefault("continuity_num", d.get("continuity_num"))) + (long) d.get("is_sign"));  // the days before today (a new user's own: none), and today once signed
            return ok(d);
        });
        onUser("rpcpoint/user_sign", (r, u) -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (today.equals(u.get("signed_on"))) return fail("今天已经签到过了");
            u.put("signed_on", today);
            // the streak's day earns what the app's sign calendar (MyPointActivity.signPoints) shows for it: its points, every fifth day a no-threshold coupon of as many yuan
            int day = (int) num(u.getOrDefault("continuity_num", ((Map<String, Object>) file("rpcpoint/get_sign_info")).get("continuity_num"))) % 15;
            long award = new long[]{10, 11, 24, 13, 10, 14, 15, 32, 17, 20, 18, 19, 40, 21, 30}[day];
            boolean coupon = (day + 1) % 5 == 0;
            if (coupon) couponsOf(u).add(m("bonus_id", "S" + seq.incrementAndGet(), "serial_number", "S" + seq.get(), "par_value", String.valueOf(award), "min_amount", "0", "max_amount", "0",
                    "type_name", award + "元无门槛券", "source", "签到奖励", "get_time", epoch(null), "expired_time", epoch("2030-12-31"), "used_time", "", "is_geted", "1", "status", "0", "seller_id", "0", "rule_info", "全场通用"));
            else {
                u.put("points", String.valueOf((long) num(u.get("points")) + award));
                pointLog(u, "签到", award);
            }
            Map<String, Object> done = ok(m("points", u.get("points"), "type", "sign", "sign_points", String.valueOf(award)));
            done.put("result_msg", coupon ? "签到成功, 获得" + award + "元无门槛券" : "签到成功, 积分+" + award);
            return done;
        });
        // exchange points for a coupon (type 1, it goes among the user's coupons) or a service of the point shop (by its type_id)
        onUser("rpcpoint/exchange_point", (r, u) -> {
            Map<String, Object> item = null;
            for (Object list : ((Map<String, Object>) file("rpcpoint/point_index")).values()) {
                if (!(list instanceof List)) continue;
                for (Object o : (List<Object>) list) {
                    if (o instanceof Map && s(((Map<String, Object>) o).get("type_id")).equals(r.p("type_id"))) item = (Map<String, Object>) o;
                }
            }
            if (item == null) return fail("兑换项目不存在");
            long cost = (long) num(item.get("consumer_points"));
            if (cost > num(u.get("points"))) return fail("积分不足");
            u.put("points", String.valueOf((long) num(u.get("points")) - cost));
            pointLog(u, "兑换" + item.get("type_name"), -cost);
            String sn = "P" + seq.incrementAndGet();
            Map<String, Object> got = (Map<String, Object>) Json.copy(itemsOf(file("rpcpoint/my_exchange")).get(0));
            got.putAll(m("id", sn.substring(1), "user_id", u.get("user_id"), "type", s(item.get("type")), "type_id", r.p("type_id"), "type_name", item.get("type_name"),
                    "par_value", item.get("par_value"), "min_amount", item.get("min_amount"), "status", "0", "serial_number", sn,
                    "start_time", epoch(null), "end_time", epoch(item.get("expired_time"))));
            postsOf(u, "exchange").add(0, got);
            if ("1".equals(s(item.get("type")))) {
                couponsOf(u).add(m("bonus_id", sn, "serial_number", sn, "par_value", item.get("par_value"), "min_amount", item.get("min_amount"),
                        "max_amount", "0", "type_name", item.get("type_name"), "source", "积分兑换", "get_time", epoch(null),
                        "expired_time", epoch(item.get("expired_time")), "used_time", "", "is_geted", "1", "status", "0", "seller_id", "0",
                        "rule_info", item.get("rule_info")));
            }
            return okSays(m("points", u.get("points"), "type", s(item.get("type"))), "兑换成功");
        });
        onUser("rpcpoint/my_exchange", (r, u) -> ok(m("list", r.page() > 1 ? new ArrayList<>() : postsOf(u, "exchange"), "next_page", "")));
        UserHandler log = (r, u) -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            Object info = d.get("user_info");
            if (info instanceof Map) ((Map<String, Object>) info).putAll(userRank(u));
            List<Object> items = itemsOf(d);  // the user's own point changes (seeded in users.json)
            items.clear();
            if (r.page() <= 1) items.addAll(postsOf(u, "pointlog"));
            d.put("next_page", "");
            if (d.containsKey("points")) d.put("points", u.get("points"));
            return ok(d);
        };
        onUser("rpcpoint/point_log_new", log);
        onUser("rpcucenter/point_log", log);
        onUser("rpcucenter/integral", (r, u) -> ok(m("points", u.get("points"))));
    }

    private void pointLog(Map<String, Object> u, String what, long points) {
        List<Object> seed = itemsOf(file("rpcpoint/point_log_new"));
        Map<String, Object> e = seed == null ? m() : (Map<String, Object>) Json.copy(seed.get(0));
        String at = epoch(null);  // the point lists read Unix seconds
        e.putAll(m("id", String.valueOf(seq.incrementAndGet()), "user_id", u.get("user_id"), "type_name", what, "remarks", what,
                "points", String.valueOf(points), "add_time", at, "post_time", at, "update_time", at, "pay_time", "0", "spent_money", "0.00"));
        postsOf(u, "pointlog").add(0, e);
    }

    /** The user's rank and the next one up the ladder of rpcucenter/member (rank points are the money spent). */
    private static Map<String, Object> userRank(Map<String, Object> u) {
        long spent = (long) num(u.get("spent_money"));
        Map<String, Object> next = null;
        for (Map<String, Object> k : (List<Map<String, Object>>) ((Map<String, Object>) file("rpcucenter/member")).get("rank_all")) {
            if (next == null && num(k.get("min_points")) > spent) next = k;
        }
        return m("user_name", u.get("nickname"), "avatar", u.get("avatar"), "user_money", u.get("user_money"), "points", u.get("points"),
                "rank_id", u.get("rank_level"), "rank_level", u.get("rank_level"), "rank_name", u.get("rank_name"), "rank_points", String.valueOf(spent),
                "next_rank_points", next == null ? 0L : (long) num(next.get("min_points")) - spent, "next_rank_name", next == null ? "" : next.get("rank_name"),
                "next_rank_id", next == null ? 0L : (long) num(next.get("rank_id")), "next_rank_level", next == null ? "" : next.get("rank_id"));
    }

    // ---- real-name records, bank cards, gift cards and coupon codes ----

    private void cards() {
        // real-name records for overseas goods (and the CPS account): add or (edit_id) change, list, delete
        UserHandler auth = (r, u) -> {
            // the identity screens read result_code error with its message
            if (r.p("real_name").trim().isEmpty() || !r.p("card_number").trim().matches("[0-9Xx]{15,18}")) return m("result_code", "error", "result_msg", "请填写正确的姓名和身份证号", "error_code", "", "data", null);
            Map<String, Object> a = null;
            for (Map<String, Object> x : postsOf(u, "auth")) if (s(x.get("id")).equals(r.p("edit_id"))) a = x;
            if (a == null) {
                a = m("id", String.valueOf(seq.incrementAndGet()));
                postsOf(u, "auth").add(0, a);
            }
            String card = r.p("card_number").trim();
            a.putAll(m("real_name", r.p("real_name"), "card_number", card, "hide_card_number",
                    card.substring(0, 4) + "**********" + card.substring(card.length() - 4), "front_image", r.p("front_image"),
                    "opposite_image", r.p("opposite_image"), "status", "1", "mobile_phone", u.get("mobile_phone")));
            return okSays(m("id", a.get("id")), "提交成功");
        };
        onUser("rpcshop/add_authentication", auth);
        onUser("rpccps/add_authentication", auth);
        onUser("rpcshop/authentication_list", (r, u) -> ok(m("next_page", "", "list", postsOf(u, "auth"))));
        drop("auth", "rpcshop/delete_authentication", "id", "id");
        onUser("rpccps/get_authentication_info", (r, u) -> {
            Map<String, Object> d = (Map<String, Object>) file("rpccps/get_authentication_info");
            List<Map<String, Object>> a = postsOf(u, "auth"), c = postsOf(u, "bankcard");
            d.put("list_info", a.isEmpty() ? m() : a.get(0));
            d.put("banklist", c.isEmpty() ? new ArrayList<>() : c.get(0));  // no card: an empty list, which the app reads as none
            d.put("states", a.isEmpty() ? 0L : 1L);  // 1: real name verified, which both card screens read so
            return ok(d);
        });
        onUser("rpccps/bind_card", (r, u) -> {
            if (!smsOk(r)) {
                if (!s(config.get("sms_code")).equals(r.p("mobile_phone_code"))) return fail("短信验证码错误");
            }
            if (!r.p("card_number").trim().matches("[0-9]{12,19}")) return fail("请填写正确的银行卡号");
            Map<String, Object> c = (Map<String, Object>) Json.copy(itemsOf(file("rpccps/bankcard_list")).get(0));
            Object typeName = r.p("card_type");  // the name of the card type (0, 1) among the bank's types
            for (Map<String, Object> b : (List<Map<String, Object>>) file("rpccps/banktype_list")) {
                if (b.get("bank_name").equals(r.p("bank_name"))) for (Map<String, Object> t : (List<Map<String, Object>>) b.get("type_info")) if (t.get("id").equals(r.p("card_type"))) typeName = t.get("card_type_name");
            }
            c.putAll(m("id", String.valueOf(seq.incrementAndGet()), "user_id", u.get("user_id"), "bank_name", r.p("bank_name"),
                    "card_type", r.p("card_type"), "card_type_name", typeName, "card_number", r.p("card_number"),
                    "mobile_phone", r.p("mobile_phone"), "add_time", now()));
            postsOf(u, "bankcard").add(0, c);
            return ok(m("id", c.get("id")));
        });
        onUser("rpccps/bankcard_list", (r, u) -> ok(m("count", String.valueOf(postsOf(u, "bankcard").size()), "next_page", "",
                "next_url", "", "list", postsOf(u, "bankcard"))));
        // earnings withdrawal: the earnings go down by the amount, onto a bound card, with no extra (cash_index gives a card no ratio)
        onUser("rpccps/bank_withdraw", (r, u) -> {
            if (postsOf(u, "bankcard").isEmpty()) return fail("请先绑定银行卡");
            Map<String, Object> refused = cashOut(u, num(r.p("balance_money")));
            return refused != null ? refused : ok(m("balance_money", u.get("cps_income")));
        });
        // the user's own profit orders and income (seeded in users.json); a profit order with its goods, an income of its order
        mine("soon", "rpccps/soon_account_list");
        mine("income", "rpccps/income_statement_list");
        // an earning has arrived once its friend's order is confirmed received (the rule page): whether its confirm time has passed
        for (Map<String, Object> u : users) for (Map<String, Object> e : postsOf(u, "income")) e.put("is_arrival", num(e.get("confirm_shipping_time")) > 0 && num(e.get("confirm_shipping_time")) * 1000 <= System.currentTimeMillis() ? 1L : 0L);
        onUser("rpccps/soon_account_orderdetail", (r, u) -> {
            Map<String, Object> o = own(u, "soon", "order_id", r.p("order_id"));
            if (o == null) return fail("订单不存在");
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            List<Object> lines = new ArrayList<>();
            for (Map<String, Object> l : (List<Map<String, Object>>) o.get("goods")) {
                Object[] p = product(s(l.get("product_id")));
                Map<String, Object> it = (Map<String, Object>) Json.copy(((List<?>) d.get("goods_list")).get(0));
                fill(it, (Map<String, Object>) p[0], (Map<String, Object>) p[1]);
                it.put("product_number", l.get("number"));
                lines.add(it);
            }
            for (String k : new String[]{"order_sn", "username", "order_amount", "add_time", "pay_time"}) d.put(k, o.get(k));
            d.put("goods_list", lines);
            return ok(d);
        });
        // earnings withdrawn to the balance with the bonus ratio cash_index promises a balance withdrawal (type 0) (the screen reads a list)
        onUser("rpccps/balance", (r, u) -> {
            double want = num(r.p("balance_money"));
            Map<String, Object> refused = cashOut(u, want);
            if (refused != null) return refused;
            toBalance(u, want * (1 + num(listed("rpccps/cash_index", "cash_style_list", "type", "0").get("ratio"))), "分享收益提现至余额");
            return okSays(new ArrayList<>(), "提现成功");
        });
        // a share-for-rebate activity (of rpccps/cps_home): its page and its share, of the goods it promotes
        on("rpccps/get_activity_url", r -> {
            Map<String, Object> a = listed("rpccps/cps_home", "list", "activity_id", r.p("activity_id"));
            if (a == null) return fail("活动不存在");
            Map<String, Object> g = (Map<String, Object>) product(s(a.get("goods_id")))[0], d = (Map<String, Object>) file(r.path);
            d.putAll(m("activity_url", "{{base}}cps/activity/" + a.get("activity_id"), "share_title", a.get("act_title"), "share_desc", "About " + g.get("name") + ".",
                    "share_img", g.get("thumb"), "share_url", "{{base}}good/detail/" + g.get("goods_id")));
            return ok(d);
        });
        on("cps/activity", r -> {
            Map<String, Object> a = listed("rpccps/cps_home", "list", "activity_id", r.path.substring(r.path.lastIndexOf('/') + 1));
            if (a == null) return page("分享返利", "<p>活动不存在</p>");
            Map<String, Object> g = (Map<String, Object>) product(s(a.get("goods_id")))[0];
            long rate = Math.round(100 * num(((Map<String, Object>) ((Map<String, Object>) file("rpccps/income_detail")).get("info")).get("rebate_rate")));
            return page(s(a.get("act_title")), "<p>把 " + g.get("name") + " 分享给好友, 好友下单并确认收货后, 您可得订单金额 " + rate + "% 的返利.</p><p><a href=\"{{base}}good/detail/"
                    + g.get("goods_id") + "\">" + g.get("name") + "</a></p>");
        });
        // the share program's pages: its steps, its agreement and its rules
        on("rpccps/guide", r -> page("分享赚钱", "<ol><li>注册成为分享者</li><li>把商品或分享返利活动分享给好友</li><li>好友下单并确认收货后, 返利计入您的分享收益</li></ol>"));
        on("rpccps/agreement", r -> page("分享奖励协议", "<p>分享者分享的商品由好友购买并确认收货后, 按活动的返利比例获得奖励; 退货的订单不计奖励.</p>"));
        on("rpccps/rule", r -> page("分享赚钱规则说明", "<p>好友付款后返利为待入账收益, 确认收货后入账, 入账收益可提现到余额或银行卡.</p>"));
        // the invite program's page (the invite screen's 活动详情): the rewards its invite list records
        on("rpccoupon/invite_rule", r -> page("活动详情", "<p>好友通过您的邀请注册, 您可获得20元奖励; 好友完成首单, 您再获得50元奖励. 奖励计入邀请明细.</p>"));
        // the inviter is the user, with the rewards of the friends they invited (seeded in users.json) and their total in yuan
        onUser("rpccoupon/get_invite_userinfo", (r, u) -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            double total = 0;
            for (Map<String, Object> w : postsOf(u, "invite")) total += num(w.get("amount"));
            ((Map<String, Object>) d.get("userinfo")).putAll(m("avatar", u.get("avatar"), "username", u.get("nickname"), "total_ticket",
                    money(total), "share_title", u.get("nickname") + " 邀请您加入示例商城", "share_url", "{{base}}page/user/" + u.get("user_id"),
                    "share_img", u.get("avatar")));
            d.put("reward", postsOf(u, "invite"));
            return ok(d);
        });
        // a finished invite share: the user's first earns the file's cash into the balance, later ones earn nothing (status 1)
        onUser("rpccoupon/get_cash_coupon", (r, u) -> {
            if (u.put("share_rewarded", true) != null) return ok(m("sataus", 1L, "amount", 0L));
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            toBalance(u, num(d.get("amount")), "分享奖励");
            return ok(d);
        });
        onUser("rpcucenter/balancedetail", (r, u) -> ok(m("list", r.page() > 1 ? new ArrayList<>() : postsOf(u, "balance"), "next_page", "")));
        // a reward's detail: the user's income row, with the activity it was earned by (of rpccps/cps_home) and the share of that activity's goods
        onUser("rpccps/income_detail", (r, u) -> {
            Map<String, Object> row = own(u, "income", "order_sn", r.p("order_sn")), d = (Map<String, Object>) file(r.path);
            if (row == null) return fail("订单不存在");
            Map<String, Object> info = (Map<String, Object>) d.get("info"), g = (Map<String, Object>) product(s(listed("rpccps/cps_home", "list", "activity_id", s(row.get("activity_id"))).get("goods_id")))[0];
            overlay(info, row);
            info.putAll(m("share_title", g.get("name"), "share_desc", "About " + g.get("name") + ".", "share_img", g.get("thumb"), "share_url", "{{base}}good/detail/" + g.get("goods_id")));
            info.put("order_amount", money(num(row.get("rebate_price")) / num(info.get("rebate_rate"))));  // the rebate is the rate of the order
            return ok(d);
        });
        // share profits: the balance is the user's earnings; the totals are those of the user's profit orders, income and withdrawals
        onUser("rpccps/user_cps_index", (r, u) -> {
            Map<String, Object> d = (Map<String, Object>) file("rpccps/user_cps_index");
            d.put("balance", s(u.get("cps_income")));
            double soon = 0, income = 0;
            for (Map<String, Object> o : postsOf(u, "soon")) soon += num(o.get("ratio_price"));
            for (Map<String, Object> o : postsOf(u, "income")) income += num(o.get("rebate_price"));
            d.putAll(m("soon_account_total", (long) soon, "income_total", money(income), "order_total", String.valueOf(postsOf(u, "income").size()),
                    "cash_total", money(num(u.get("cps_cashed")))));
            double rate = num(((Map<String, Object>) ((Map<String, Object>) file("rpccps/income_detail")).get("info")).get("rebate_rate"));
            for (Map<String, Object> x : (List<Map<String, Object>>) d.get("goods_list")) {  // each hot goods with its own price, sales and what sharing it earns
                Object[] p = product(s(x.get("product_id")));
                fill(x, (Map<String, Object>) p[0], (Map<String, Object>) p[1]);
                x.putAll(m("sale_number", ((Map<String, Object>) p[0]).get("sales"), "prompt_title", "¥" + money(num(x.get("product_price")) * rate)));
            }
            return ok(d);
        });
        // the sharer's home: the share-for-rebate activities, with the user's income so far and the earnings yet to come, as the index has them
        onUser("rpccps/cps_home", (r, u) -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path, r), index = (Map<String, Object>) ((Map<String, Object>) routes.get("rpccps/user_cps_index").handle(r)).get("data");
            d.putAll(m("amount_total", index.get("income_total"), "not_amount_total", index.get("soon_account_total")));
            return ok(d);
        });
        onUser("rpccps/cash_index", (r, u) -> {
            Map<String, Object> d = (Map<String, Object>) file("rpccps/cash_index");
            d.put("income_total", s(u.get("cps_income")));
            return ok(d);
        });
        // gift cards: exchange a card number (from the data file's cards) onto the user, list them
        // (the screen reads data.captcha_enabled of every answer)
        onUser("rpcucenter/giftcard_exchange", (r, u) -> {
            Map<String, Object> noCaptcha = m("captcha_enabled", false);
            if (!s(config.get("sms_code")).equals(r.p("mobile_phone_code").trim())) return fail("", "短信验证码错误", noCaptcha);
            for (Object o : (List<Object>) config.get("gift_cards")) {
                Map<String, Object> c = (Map<String, Object>) o;
                if (!c.get("giftcard_sn").equals(r.p("card_num").trim()) || !c.get("card_code").equals(r.p("card_code").trim())) continue;
                if (c.containsKey("add_user")) return fail("", "该礼品卡已被使用", noCaptcha);
                c.put("add_user", u.get("user_id"));
                c.put("activating_time", now());
                Map<String, Object> mine = new LinkedHashMap<>(c);
                mine.remove("card_code");
                postsOf(u, "giftcard").add(0, mine);
                toBalance(u, num(c.get("gc_price")), "礼品卡充值 " + c.get("giftcard_sn"));
                noCaptcha.putAll(mine);
                return ok(noCaptcha);
            }
            return fail("", "礼品卡卡号或密码错误", noCaptcha);
        });
        onUser("rpcucenter/giftcard", (r, u) -> ok(m("list", postsOf(u, "giftcard"), "user_money", u.get("user_money"))));
        // a coupon code from the data file's codes becomes a coupon of the user
        // (the coupon screen reads data.captcha_enabled of every answer as a boolean)
        onUser("rpcshop/exchange", (r, u) -> {
            Map<String, Object> codes = (Map<String, Object>) config.get("coupon_codes");
            String code = r.p("sec_code").trim().isEmpty() ? r.p("coupon_code").trim() : r.p("sec_code").trim();
            Map<String, Object> c = (Map<String, Object>) codes.get(code), noCaptcha = m("captcha_enabled", false, "check_code_m", "");
            if (c == null) return fail("", "兑换码无效", noCaptcha);
            if (r.params.containsKey("phone_checkcode") && !smsOk(r)) return fail("", "短信验证码错误", noCaptcha);
            for (Map<String, Object> x : couponsOf(u)) if (code.equals(x.get("serial_number"))) return fail("", "该兑换码已使用", noCaptcha);
            Map<String, Object> mine = new LinkedHashMap<>(c);
            mine.put("serial_number", code);
            mine.put("bonus_id", String.valueOf(seq.incrementAndGet()));
            mine.put("get_time", epoch(null));
            couponsOf(u).add(mine);
            noCaptcha.putAll(mine);
            Map<String, Object> done = ok(noCaptcha);
            done.put("result_msg", "兑换成功");
            return done;
        });
        on("rpcucenter/userqrcode", r -> r.user == null ? needLogin() : ok(m("qr", "{{base}}img/qr-" + r.user.get("user_id") + ".png", "type", "1")));
        // the VIP center of the user: the rank ladder is the data file's; rank points are the money spent
        onUser("rpcucenter/member", (r, u) -> {
            Map<String, Object> d = (Map<String, Object>) file("rpcucenter/member");
            d.put("user_rank", userRank(u));
            return ok(d);
        });
        onUser("rpcucenter/member_card", (r, u) -> ok(m("user_info", m("avatar", u.get("avatar"), "sex", u.get("sex"), "user_name", u.get("nickname"),
                "points", u.get("points"), "user_money", u.get("user_money"), "card_number", (long) num(u.get("user_id")),
                "rank_level", u.get("rank_level"), "rank_name", u.get("rank_name"), "qrcode", m("qr", "{{base}}img/qr-" + u.get("user_id") + ".png")))));
        // a secret code of the data file opens its page; another one is answered with a message
        onUser("rpcucenter/secret_code", (r, u) -> {
            Object url = ((Map<String, Object>) config.get("secret_codes")).get(r.p("code").trim());
            Map<String, Object> d = ok(m("return_info", url == null ? "" : url, "is_url", url == null ? 0L : 1L));
            if (url == null) d.put("result_msg", "口令码无效或已过期");
            return d;
        });
    }

    /** Share earnings withdrawn (in hundreds, as the screens ask, and no more than there are): null once taken from the
     * earnings into what was cashed, else the refusal. */
    private static Map<String, Object> cashOut(Map<String, Object> u, double want) {
        double have = num(u.get("cps_income"));
        if (want < 100 || want % 100 != 0) return fail("提现金额必须为100元整数倍");  // nothing, 0 or 50 is under it
        if (want > have) return fail("可提现金额不足");
        u.put("cps_income", money(have - want));
        u.put("cps_cashed", money(num(u.get("cps_cashed")) + want));
        return null;
    }

    /** Money into the user's balance (out of it when less than 0), and its line in the balance detail (in_out_type 1 in, 0 out, the time in Unix seconds). */
    private static void toBalance(Map<String, Object> u, double amount, String what) {
        u.put("user_money", money(num(u.get("user_money")) + amount));
        postsOf(u, "balance").add(0, m("the_time", String.valueOf(System.currentTimeMillis() / 1000), "in_out_type", amount < 0 ? "0" : "1", "amount", money(Math.abs(amount)),
                "change_desc", what));
    }

    // ---- home, mall and gift lists: built from the goods, their brands and the community articles ----

    /** The goods, highest first by a field of theirs (a count, or a day as yyyy-MM-dd), of those that pass. */
    private List<Map<String, Object>> ranked(String field, java.util.function.Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : goods) if (which.test(g)) out.add(g);
        out.sort((a, b) -> num(a.get(field)) != num(b.get(field)) ? Double.compare(num(b.get(field)), num(a.get(field))) : s(b.get(field)).compareTo(s(a.get(field))));
        return out;
    }

    private void home() {
        // 热门推荐: the goods most sold first; 最新上架: the goods last put on sale (on_sale) first (one page)
        for (String[] list : new String[][]{{"rpcgood/hotrecomment", "sales"}, {"rpcgood/news", "on_sale"}}) {
            on(list[0], r -> {
                Map<String, Object> d = (Map<String, Object>) file(list[0]);
                List<Object> rows = r.page() > 1 ? new ArrayList<>() : goodsLike(d.get("goods_list"), ranked(list[1], g -> true), g -> true);
                d.putAll(m("goods_list", rows, "next_page", ""));
                if (d.containsKey("count")) d.put("count", String.valueOf(rows.size()));
                return ok(d);
            });
        }
        // new styles: a row a brand (the one with the newest goods first) with its goods, newest first; the newest goods heads the page
        on("rpchome/new_product", r -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path), row = (Map<String, Object>) ((List<?>) d.get("list")).get(0);
            List<Map<String, Object>> newest = ranked("on_sale", g -> true);
            Map<String, Object> top = newest.get(0);
            d.put("newad", m("ad_code", top.get("thumb"), "ad_link", "{{base}}good/detail/" + top.get("goods_id"), "ad_name", top.get("name")));
            Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
            for (Map<String, Object> g : r.page() > 1 ? new ArrayList<Map<String, Object>>() : newest) {
                rows.computeIfAbsent(s(g.get("brand_id")), b -> {
                    Map<String, Object> it = (Map<String, Object>) Json.copy(row);
                    it.putAll(m("id", b, "brand_id", b, "brand_name", g.get("brand_name"), "thumb", "{{base}}img/brand" + b + ".png",
                            "goods_list", goodsLike(row.get("goods_list"), newest, x -> b.equals(x.get("brand_id")))));
                    return it;
                });
            }
            d.putAll(m("list", new ArrayList<>(rows.values()), "next_page", ""));
            return ok(d);
        });
        // the new goods of one brand of the new styles (id: the brand's)
        on("rpchome/news_more", r -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            d.putAll(m("list", r.page() > 1 ? new ArrayList<>() : goodsLike(d.get("list"), ranked("on_sale", g -> r.p("id").equals(g.get("brand_id"))), g -> true),
                    "next_page", ""));
            return ok(d);
        });
        // the mall home: each fashion guide with the goods of its goods' brand, 海外推荐 the overseas goods
        on("rpchome/home_all_info_v3", r -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path);
            for (Map<String, Object> guide : (List<Map<String, Object>>) ((Map<String, Object>) d.get("fashion_guide")).get("list")) {
                Object brand = ((Map<String, Object>) product(s(((Map<String, Object>) guide.get("ad_top")).get("ad_link")).replaceAll(".*/", ""))[0]).get("brand_id");
                guide.put("product_info", goodsLike(guide.get("product_info"), g -> brand.equals(g.get("brand_id"))));
            }
            // 海外推荐: the overseas goods (is_foreign), in the block's slots (sort_order) from 1
            Map<String, Object> oversea = (Map<String, Object>) d.get("oversea_recommend");
            List<Object> ads = new ArrayList<>();
            for (Map<String, Object> g : goods) {
                if (!"1".equals(g.get("is_foreign"))) continue;
                Map<String, Object> ad = (Map<String, Object>) Json.copy(((List<?>) oversea.get("list")).get(0));
                ad.putAll(m("sort_order", String.valueOf(ads.size() + 1), "ad_name", g.get("name"), "ad_title", g.get("name"),
                        "ad_link", "{{base}}good/detail/" + g.get("goods_id"), "ad_code", g.get("thumb")));
                ads.add(ad);
            }
            oversea.put("list", ads);
            editorsWords(d);
            return ok(d);
        });
        // the mall tab of a category: its brands as the ads over its goods list
        on("rpcfiveshop/cata_recommend", r -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path), shape = (Map<String, Object>) ((List<?>) d.get("ads_list")).get(0);
            String cata = unset(r.p("cata_id"));
            Map<String, Object> ads = new LinkedHashMap<>();
            for (Map<String, Object> g : ranked("sales", g -> cata.isEmpty() || cata.equals(g.get("cata_id")))) {
                Map<String, Object> ad = (Map<String, Object>) Json.copy(shape);
                ad.putAll(m("ad_name", g.get("brand_name"), "ad_title", g.get("brand_name"), "ad_subtitle", g.get("name"), "ad_link", "{{base}}brand/detail/" + g.get("brand_id"),
                        "ad_code", "{{base}}img/brand" + g.get("brand_id") + ".png"));
                ads.putIfAbsent(s(g.get("brand_id")), ad);
            }
            d.putAll(m("cata_id", r.p("cata_id"), "recommend_name", cata.isEmpty() ? "全部" : catName(cata), "ads_list", new ArrayList<>(ads.values())));
            return ok(d);
        });
        // the gift tags of a kind (tag_type who or where), from those of the gift page
        on("rpcgift/gift_more", r -> {
            Object tags = ((Map<String, Object>) file("rpcgift/gift_tags")).get("gift_" + r.p("tag_type"));
            return ok(m("next_page", "", "gift_tags", tags == null || r.page() > 1 ? new ArrayList<>() : tags));
        });
        // a special on a community article (id): its title, picture and text, and its page
        on("rpchome/promote_share", r -> {
            Map<String, Object> a = listed("rpcfashion/article_list", "list", "id", r.p("id"));
            if (a == null) return fail("专题不存在");
            Map<String, Object> thumb = (Map<String, Object>) a.get("thumb_info");
            return ok(m("spec_title", a.get("title"), "spec_url", "{{base}}rpchome/promote/" + a.get("id"), "thumb", thumb.get("thumb"), "content", thumb.get("content")));
        });
        // the home's articles: the community articles, each with its text, its special (article/promote/id) and the goods its
        // pictures tag; its flash sales, and those of the flash sale list, with their discounts
        on("rpchome/other_advert", r -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path), shape = (Map<String, Object>) ((Map<String, Object>) ((List<?>) d.get("article_list")).get(0)).get("ads_info");
            List<Object> articles = new ArrayList<>();
            for (Object o : itemsOf(file("rpcfashion/article_list"))) {
                Map<String, Object> a = (Map<String, Object>) o, thumb = (Map<String, Object>) a.get("thumb_info"), ad = (Map<String, Object>) Json.copy(shape);
                StringBuilder tagged = new StringBuilder();
                for (Map<String, Object> t : (List<Map<String, Object>>) thumb.get("img_tags")) tagged.append(t.get("id")).append(',');
                List<Object> rows = adGoods(shape, tagged.toString());
                ad.putAll(m("ad_name", a.get("title"), "ad_title", thumb.get("content"), "ad_subtitle", thumb.get("content"), "ad_link", "{{base}}article/promote/" + a.get("id"),
                        "ad_code", thumb.get("thumb"), "product_info", rows));
                articles.add(m("ads_info", ad));
            }
            d.put("article_list", articles);
            saleDiscounts(d.get("flash_sales"));
            return ok(d);
        });
        on("rpcpromote/flashsales", r -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path, r);
            saleDiscounts(d.get("list"));
            return ok(d);
        });
        // the home's next page: each goods ad with its editor's words and the goods of its brand
        on("rpchome/article_list_ads", r -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path, r);
            for (Map<String, Object> ad : (List<Map<String, Object>>) d.get("ads_info")) {
                Map<String, Object> g = (Map<String, Object>) product(s(ad.get("ad_link")).replaceAll(".*/", ""))[0], words = (Map<String, Object>) g.get("editor_recommend");
                StringBuilder kin = new StringBuilder();
                for (Map<String, Object> o : goods) if (o.get("brand_id").equals(g.get("brand_id"))) kin.append(o.get("goods_id")).append(',');
                List<Object> rows = adGoods(ad, kin.toString());
                ad.putAll(m("ad_title", words.get("ad_title"), "ad_subtitle", words.get("ad_title"), "product_info", rows));
            }
            return ok(d);
        });
    }

    /** An ad's goods rows (in the shape of its product_info) for a comma-separated list of goods ids, each titled by its goods. */
    private List<Object> adGoods(Map<String, Object> ad, String ids) {
        List<Object> rows = goodsRows(((List<?>) ad.get("product_info")).get(0), ids);
        for (Object x : rows) ((Map<String, Object>) x).putAll(m("ad_title", ((Map<String, Object>) x).get("sku_title"), "ad_subtitle", ((Map<String, Object>) x).get("sku_title")));
        return rows;
    }

    /** Under each goods ad whose title only repeats its name, the editor's words on the goods it links (good/detail/N). */
    private void editorsWords(Object o) {
        if (o instanceof List) for (Object x : (List<?>) o) editorsWords(x);
        if (!(o instanceof Map)) return;
        Map<String, Object> ad = (Map<String, Object>) o;
        if (ad.containsKey("ad_name") && s(ad.get("ad_name")).equals(s(ad.get("ad_title"))) && s(ad.get("ad_link")).contains("good/detail/"))
            ad.put("ad_title", ((Map<String, Object>) ((Map<String, Object>) product(s(ad.get("ad_link")).replaceAll(".*/", ""))[0]).get("editor_recommend")).get("ad_title"));
        for (Object v : ad.values()) editorsWords(v);
    }

    /** Each flash sale's discount: the price of the goods it links (target_url) to its market price, as 8.2折. */
    private void saleDiscounts(Object sales) {
        for (Object x : (List<Object>) sales) {
            Map<String, Object> f = (Map<String, Object>) x, k = (Map<String, Object>) product(s(f.get("target_url")).replaceAll(".*/", ""))[1];
            f.put("discount_info", String.format("%.1f折", 10 * num(k.get("price")) / num(k.get("market_price"))));
        }
    }

    // ---- search ----

    /** Search results, a category's or a brand's goods: goods.json in the shape of the files' first rows, with the filters echoed. */
    private void search() {
        on("rpcsearchnew/index_new", r -> {
            Map<String, Object> d = (Map<String, Object>) file("rpcsearchnew/index_new");
            String cat = unset(r.p("cid")), brand = unset(r.p("brand_id"));
            List<Map<String, Object>> hits = goodsRows(r, d, cat, brand, unset(r.p("location")));
            d.putAll(m("goods_list", hits.isEmpty() && r.page() <= 1 ? null : hits, "keywords", r.p("keyword"), "count", String.valueOf(hits.size()),
                    "next_page", 0L, "cid", cat, "cata_name", catName(cat), "brand_id", brand, "sort", r.p("sort"), "order", r.p("order"), "price", r.p("price"),
                    "is_self_to_store", r.p("is_self").isEmpty() ? "0" : r.p("is_self"), "location_id", unset(r.p("location")),
                    "is_self_to_store_name", choice(r.path, "express_info", r.p("is_self"), "name"), "location_name", choice(r.path, "location_list", r.p("location"), "address")));
            echoAttr(d, r.p("attr"));
            return ok(d);
        });
        goodsList("rpcgood/list_new", "id", "brand_id", "location");
        goodsList("rpcgood/overseas_new", "id", "brand_id", "location");  // 海外购's lists: a category's goods (links overseas/list/N/CATEGORY, 0: all)
        goodsList("rpcgood/brand_detail", "cata_id", "id", "location_id");
        goodsList("rpcgood/flagship_goods_v2", "cata_id", "id", "location_id");
        // tips as the user types: the brands and goods whose names have the words, each with the goods a search for it finds;
        // the flagships of those goods' brands and the stores that sell them (the goods keys of rpcsearch tip no stores)
        Handler tips = r -> {
            String words = r.p("search").trim().toLowerCase();
            Set<String> names = new LinkedHashSet<>(), brands = new LinkedHashSet<>();
            for (Map<String, Object> g : words.isEmpty() ? new ArrayList<Map<String, Object>>() : goods) {
                if (s(g.get("brand_name")).toLowerCase().contains(words)) names.add(s(g.get("brand_name")));
                if (named(g, words)) {
                    names.add(s(g.get("name")));
                    brands.add(s(g.get("brand_name")));
                }
            }
            List<Object> others = new ArrayList<>(), shops = new ArrayList<>();
            for (String v : names) {
                others.add(m("cid", "", "is_type", 0L, "label", v, "value", v, "uri", "{{base}}search/index?keyword=" + enc(v), "store_total", 0L,
                        "total", goods.stream().filter(g -> named(g, v.toLowerCase())).count()));
            }
            for (String b : r.path.startsWith("rpcsearchnew") ? brands : new LinkedHashSet<String>()) {
                long n = itemsOf(file("rpcsearchnew/search_mbpagelist")).stream().filter(x -> has((Map<String, Object>) x, "brand_id", b.toLowerCase())).count();
                if (n > 0) shops.add(m("is_type", 3L, "label", b, "value", b, "uri", "{{base}}flagship/search_mbpagelist?keywords=" + enc(b), "store_total", n));
            }
            long n = stores().stream().filter(x -> has(x, "seller_id", words)).count();
            if (r.path.startsWith("rpcsearchnew") && !words.isEmpty() && n > 0) {
                shops.add(m("is_type", 4L, "label", r.p("search").trim(), "value", r.p("search").trim(), "uri", "{{base}}store/list?keywords=" + enc(r.p("search").trim()),
                        "store_total", n));
            }
            return ok(m("keywords", others, "store_info", shops, "other_info", others));
        };
        on("rpcsearchnew/getkey", tips);
        on("rpcsearch/getkey", tips);
        on("rpcsearch/getproductkey", tips);
        // the flagships whose title, brand or brand's goods have the keyword
        on("rpcsearchnew/search_mbpagelist", r -> {
            Map<String, Object> d = (Map<String, Object>) file(r.path, r);
            List<Map<String, Object>> list = (List<Map<String, Object>>) d.get("mbpage_list");
            list.removeIf(x -> !has(x, "brand_id", r.p("keyword").trim().toLowerCase()));
            d.put("count", (long) list.size());
            return ok(d);
        });
        marked("rpcsearchnew/search_mbpagelist", "flagship", "id", "pid", "is_collect");  // the flagships the user follows
        // the sections of the top category asked for
        on("rpcgood/catlist_v3", r -> {
            List<Object> d = (List<Object>) file("rpcgood/catlist_v3");
            d.removeIf(c -> !r.p("id").equals(((Map<String, Object>) c).get("id")));
            return ok(d);
        });
    }

    private void goodsList(String path, String catParam, String brandParam, String locationParam) {
        on(path, r -> {
            Map<String, Object> d = (Map<String, Object>) file(path);
            String cat = unset(r.p(catParam)), brand = unset(r.p(brandParam));
            List<Map<String, Object>> rows = goodsRows(r, d, cat, brand, unset(r.p(locationParam)));
            for (Map<String, Object> g : goods) if (s(g.get("brand_id")).equals(brand)) d.put("brand_name", g.get("brand_name"));  // also when none is left
            List<Object> cates = (List<Object>) d.get("all_cate");  // the asked category's group first: the mall's 重置 goes back to it
            for (Object c : new ArrayList<>(cates)) if (((List<?>) ((Map<?, ?>) c).get("children")).contains(cat) && cates.remove(c)) cates.add(0, c);
            d.putAll(m("goods_list", rows, "next_page", "", "total", String.valueOf(rows.size()), "catid", r.p(catParam), "cata_name", cat.isEmpty() ? d.get("cata_name") : catName(cat),
                    "brand_id", (long) num(brand), "sort", r.p("sort"), "order", r.p("order"), "price", r.p("price"),
                    "is_self_to_store", r.p("is_self").isEmpty() ? "0" : r.p("is_self"), "location_id", unset(r.p(locationParam)),
                    "is_self_to_store_name", choice(path, "express_info", r.p("is_self"), "name"), "location_name", choice(path, "location_list", r.p(locationParam), "address")));
            echoAttr(d, r.p("attr"));
            return ok(d);
        });
    }

    /** The goods (on page 1) of the category, brand, keyword, price range ("LOW-HIGH"), pickup (is_self 1) and place (location, of the
     * file's location_list) asked for, in the price order asked for. */
    private List<Map<String, Object>> goodsRows(Req r, Map<String, Object> d, String cat, String brand, String location) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String[] range = r.p("price").split("-");
        // the attribute values chosen (attr: a value id a group of filter), which one of the goods' skus has
        List<String> ids = java.util.Arrays.asList(r.p("attr").split("-")), picked = new ArrayList<>();
        for (Object grp : (List<Object>) d.get("filter")) for (Map<String, Object> v : (List<Map<String, Object>>) ((Map<String, Object>) grp).get("attr_list"))
            if (ids.contains(s(v.get("attr_value_id")))) picked.add(s(v.get("attr_value")));
        String by = "salesnum".equals(r.p("sort")) ? "sales" : "inputtime".equals(r.p("sort")) ? "on_sale" : null;  // the most sold, the newest first
        for (Map<String, Object> g : r.page() > 1 ? new ArrayList<Map<String, Object>>() : by == null ? goods : ranked(by, x -> true)) {
            Map<String, Object> k = ((List<Map<String, Object>>) g.get("skus")).get(0);
            if (!cat.isEmpty() && !cat.equals(g.get("cata_id")) || !brand.isEmpty() && !brand.equals(g.get("brand_id"))
                    || !named(g, r.p("keyword").toLowerCase().trim())
                    || range.length == 2 && (num(k.get("price")) < num(range[0]) || num(k.get("price")) > num(range[1]))
                    || "1".equals(r.p("is_self")) && pickup(g).isEmpty() || !location.isEmpty() && !shipsFrom(g, d, location)
                    || ((List<Map<String, Object>>) g.get("skus")).stream().noneMatch(x -> ((Map<?, ?>) x.get("attrs")).values().containsAll(picked))) continue;
            Map<String, Object> row = (Map<String, Object>) Json.copy(((List<Object>) d.get("goods_list")).get(0));
            fill(row, g, k);
            row.put("brands_id", g.get("brand_id"));
            row.put("brand_en_name", g.get("brand_name"));
            row.put("brand_ch_name", g.get("brand_ch_name"));
            row.put("is_self_to_store_name", pickup(g));
            rows.add(row);
        }
        int sign = "DESC".equals(r.p("order")) ? -1 : 1;
        if ("product_price".equals(r.p("sort"))) rows.sort((a, b) -> sign * Double.compare(num(a.get("product_price")), num(b.get("product_price"))));
        return rows;
    }

    /** The store a goods is picked up at: its seller's that lets pick up (is_self), "" for none. */
    private static String pickup(Map<String, Object> g) {
        for (Map<String, Object> st : stores()) if (s(st.get("seller_id")).equals(s(g.get("seller_id"))) && "1".equals(s(st.get("is_self")))) return s(st.get("title"));
        return "";
    }

    /** The field of the file's filter choice (an item of its list key) of the id, "" for none: the name the filter panel reads back. */
    private static String choice(String path, String key, String id, String field) {
        Map<String, Object> x = listed(path, key, "id", id);
        return x == null ? "" : s(x.get(field));
    }

    /** Whether a store of the goods' seller is at the place (id) of the list's location_list: in its city, or at its address. */
    private static boolean shipsFrom(Map<String, Object> g, Map<String, Object> d, String id) {
        for (Map<String, Object> place : (List<Map<String, Object>>) d.get("location_list")) {
            String at = s(place.get("address"));
            for (Map<String, Object> st : stores()) if (id.equals(s(place.get("id"))) && s(st.get("seller_id")).equals(s(g.get("seller_id")))
                    && (s(st.get("city_name")).startsWith(at) || s(st.get("address")).equals(at))) return true;
        }
        return false;
    }

    /** Whether the goods' brand and name have the words (lower case), as a search for them finds it. */
    private static boolean named(Map<String, Object> g, String words) {
        return (g.get("brand_name") + " " + g.get("name")).toLowerCase().contains(words);
    }

    /** The name of a category of rpcgood/catlist_v3, "" for none. */
    private static String catName(String id) {
        return catName(id, false);
    }

    /** The name of the category (its id), or of the top category it is under. */
    private static String catName(String id, boolean top) {
        for (Object c : (List<Object>) file("rpcgood/catlist_v3")) {
            for (Map<String, Object> k : (List<Map<String, Object>>) ((Map<String, Object>) c).get("child_list")) {
                if (k.get("id").equals(id)) return s((top ? (Map<String, Object>) c : k).get("cata_name"));
            }
        }
        return "";
    }

    /** The attribute filter as the app reads it back: a chosen value id a group ("0" for none) and its name ("全部" for none). */
    private static void echoAttr(Map<String, Object> d, String attr) {
        List<Object> groups = (List<Object>) d.get("filter");
        String[] sent = attr.split("-", -1);
        List<String> ids = new ArrayList<>(), names = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            String id = i < sent.length && !sent[i].isEmpty() ? sent[i] : "0", name = "全部";
            for (Map<String, Object> v : (List<Map<String, Object>>) ((Map<String, Object>) groups.get(i)).get("attr_list")) {
                if (id.equals(v.get("attr_value_id"))) name = s(v.get("attr_value"));
            }
            ids.add(id);
            names.add(name);
        }
        d.put("attr", String.join("-", ids));
        d.put("attr_name", String.join("-", names));
    }

    /** A value in a URL's query. */
    private static String enc(String v) {
        return java.net.URLEncoder.encode(v, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** The app sends 0 for a filter it doesn't set. */
    private static String unset(String v) {
        return "0".equals(v) ? "" : v;
    }
}
