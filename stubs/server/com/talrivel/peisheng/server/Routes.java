/*
 * Part of the backend stand-in (see BackendServer): the users, the home screen, check-ins,
 * coupons, orders and promotion income, computed from the seed data and what the app has posted.
 */
package com.talrivel.peisheng.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import static com.talrivel.peisheng.server.BackendServer.fail;
import static com.talrivel.peisheng.server.BackendServer.ok;
import static com.talrivel.peisheng.server.BackendServer.okMessage;

class Routes {
    static final int PAGE_SIZE = 5;
    private static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        registerUsers(s);
        registerHome(s);
        registerCoupons(s);
        registerOrders(s);
        registerAgents(s);
        CourseRoutes.register(s);
        CommunityRoutes.register(s);
    }

    /**
     * A file served for download: its seeded size of bytes, made from its name.
     */
    static byte[] file(BackendServer s, String name) {
        JsonObject file = s.find("files", "name", name);
        if (file == null) {
            return null;
        }
        byte[] bytes = new byte[file.get("size").getAsInt()];
        byte[] seed = name.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = seed[i % seed.length];
        }
        return bytes;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    static JsonObject user(BackendServer s, Map<String, String> f) {
        return s.find("users", "id", f.get("userId"));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * The elements of list that match.
     */
    static JsonArray filter(JsonArray list, Predicate<JsonObject> match) {
        JsonArray result = new JsonArray();
        for (JsonElement e : list) {
            if (match.test(e.getAsJsonObject())) {
                result.add(e);
            }
        }
        return result;
    }

    /**
     * Page `page` (from 1) of list, PAGE_SIZE a page.
     */
    static JsonArray page(JsonArray list, String page) {
        return page(list, page, PAGE_SIZE);
    }

    /**
     * Page `page` (from 1) of list, `size` a page.
     */
    static JsonArray page(JsonArray list, String page, int size) {
        JsonArray result = new JsonArray();
        int from = (Math.max(1, num(page, 1)) - 1) * size;
        for (int i = from; i < list.size() && i < from + size; i++) {
            result.add(list.get(i));
        }
        return result;
    }

    static JsonArray owned(BackendServer s, String list, String userId) {
        return filter(s.list(list), o -> str(o, "ownerId").equals(userId));
    }

    /**
     * The user as the app reads it, without the password.
     */
    static JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        return info;
    }

    private static JsonObject codes(BackendServer s) {
        if (!s.data.has("codes")) {
            s.data.add("codes", new JsonObject());
        }
        return s.data.getAsJsonObject("codes");
    }

    /**
     * Sends a new code to a phone or an email: kept by the server, read by its owner.
     */
    static String sendCode(BackendServer s, String to) {
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        codes(s).addProperty(to, code);
        return code;
    }

    static boolean codeMatches(BackendServer s, String to, String code) {
        JsonElement sent = codes(s).get(to);
        return sent != null && sent.getAsString().equals(code);
    }

    private static boolean taken(BackendServer s, String key, String value, String userId) {
        JsonObject owner = s.find("users", key, value);
        return owner != null && !str(owner, "id").equals(userId);
    }

    private static void registerUsers(BackendServer s) {
        s.on("login", f -> {
            JsonObject user = s.find("users", "userName", f.get("account"));
            if (user == null) {
                user = s.find("users", "mobile", f.get("account"));
            }
            if (user == null) {
                return fail("用户不存在");
            }
            if (!str(user, "password").equals(f.get("password"))) {
                return fail("账号或密码错误");
            }
            user.addProperty("sid", "sid-" + str(user, "id") + "-" + Long.toHexString(RANDOM.nextLong()));
            return ok(userInfo(user));
        });
        s.on("getUserInfo", f -> user(s, f) == null ? fail("用户不存在") : ok(userInfo(user(s, f))));
        s.on("sendMobileCode", f -> {
            String mobile = f.get("userMobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return fail("手机号格式不正确");
            }
            sendCode(s, mobile);
            return okMessage("验证码已发送");
        });
        s.on("sendEmailCode", f -> {
            String email = f.get("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return fail("邮箱格式不正确");
            }
            sendCode(s, email);
            return okMessage("验证码已发送");
        });
        s.on("completeInformation", f -> {
            JsonObject user = s.find("users", "userName", f.get("userName"));
            if (user == null) {
                return fail("用户不存在");
            }
            if (!codeMatches(s, f.get("userMobile"), f.get("verifyCode"))) {
                return fail("验证码错误");
            }
            if (taken(s, "mobile", f.get("userMobile"), str(user, "id"))) {
                return fail("该手机号已被绑定");
            }
            user.addProperty("mobile", f.get("userMobile"));
            JsonObject entity = new JsonObject();
            entity.addProperty("subjectIds", str(user, "subjectIds"));
            JsonObject answer = ok(entity);
            answer.addProperty("message", "资料已完善");
            return answer;
        });
        s.on("updateUserInfo", f -> {
            JsonObject user = user(s, f);
            if (user == null) {
                return fail("用户不存在");
            }
            String[][] fields = {{"nickName", "nickName"}, {"realName", "realName"}, {"signature", "signature"}, {"headUrl", "headUrl"}, {"userAge", "userAge"}};
            for (String[] field : fields) {
                if (f.get(field[0]) != null) {
                    user.addProperty(field[1], f.get(field[0]));
                }
            }
            return okMessage("修改成功");
        });
        s.on("updateUserPwd", f -> {
            JsonObject user = user(s, f);
            if (user == null) {
                return fail("用户不存在");
            }
            if (!str(user, "password").equals(f.get("userOldPwd"))) {
                return fail("原密码错误");
            }
            if (f.get("userNewPwd") == null || f.get("userNewPwd").length() < 6) {
                return fail("新密码不能少于6位");
            }
            user.addProperty("password", f.get("userNewPwd"));
            return okMessage("密码修改成功");
        });
        s.on("bindingPhoneNum", f -> bind(s, f, "mobile", f.get("userMobile"), f.get("phoneCode")));
        s.on("bindingEmailNum", f -> bind(s, f, "email", f.get("userEmail"), f.get("emailCode")));
        s.on("checkBindingPhoneNum", f -> taken(s, "mobile", f.get("userMobile"), "") ? fail("该手机号已被绑定") : okMessage("可以绑定"));
        s.on("checkBindingEmailNum", f -> taken(s, "email", f.get("userEmail"), "") ? fail("该邮箱已被绑定") : okMessage("可以绑定"));
    }

    private static JsonObject bind(BackendServer s, Map<String, String> f, String key, String value, String code) {
        JsonObject user = user(s, f);
        if (user == null) {
            return fail("用户不存在");
        }
        if (!codeMatches(s, value, code)) {
            return fail("验证码错误");
        }
        if (taken(s, key, value, str(user, "id"))) {
            return fail("mobile".equals(key) ? "该手机号已被绑定" : "该邮箱已被绑定");
        }
        user.addProperty(key, value);
        return okMessage("绑定成功");
    }

    private static void registerHome(BackendServer s) {
        s.on("checkVersion", f -> {
            JsonObject version = s.data.getAsJsonObject("version").deepCopy();
            version.addProperty("anUrl", s.base() + version.get("anUrl").getAsString());
            return ok(version);
        });
        s.on("checkUserLogin", f -> {
            String sid = f.get("sid");
            return sid == null || sid.isEmpty() || s.find("users", "sid", sid) != null ? okMessage("登录中") : fail("您的账号已在其他设备登录");
        });
        s.on("getQueryCrmInitOrder", f -> {
            if (user(s, f) == null) {
                return fail("用户不存在");
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("orderNum", filter(owned(s, "orders", f.get("userId")), o -> !o.get("paid").getAsBoolean()).size());
            return ok(entity);
        });
        s.on("getCheckInShowData", f -> user(s, f) == null ? fail("用户不存在") : ok(checkIns(s, f.get("userId"))));
        s.on("checkIn", f -> {
            if (user(s, f) == null) {
                return fail("用户不存在");
            }
            JsonObject stats = checkIns(s, f.get("userId"));
            if (stats.get("todayChecked").getAsBoolean()) {
                return fail("今天已经签到过了");
            }
            JsonObject record = new JsonObject();
            record.addProperty("ownerId", f.get("userId"));
            record.addProperty("date", today());
            s.list("checkIns").add(record);
            JsonObject answer = ok(checkIns(s, f.get("userId")));
            answer.addProperty("message", "签到成功");
            return answer;
        });
    }

    /**
     * A user's check-in dates, their count, the run of days up to today (or yesterday) and
     * whether today is in.
     */
    private static JsonObject checkIns(BackendServer s, String userId) {
        JsonArray dates = new JsonArray();
        java.util.Set<String> set = new java.util.TreeSet<>();
        for (JsonElement e : owned(s, "checkIns", userId)) {
            set.add(str(e.getAsJsonObject(), "date"));
        }
        set.forEach(dates::add);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        long day = 24L * 3600 * 1000;
        long cursor = System.currentTimeMillis();
        if (!set.contains(format.format(new Date(cursor)))) {
            cursor -= day;
        }
        int run = 0;
        while (set.contains(format.format(new Date(cursor)))) {
            run++;
            cursor -= day;
        }
        JsonObject entity = new JsonObject();
        entity.add("dates", dates);
        entity.addProperty("checkInDays", set.size());
        entity.addProperty("continuousDays", run);
        entity.addProperty("todayChecked", set.contains(today()));
        return entity;
    }

    private static void registerCoupons(BackendServer s) {
        s.on("getCouponList", f -> {
            if (user(s, f) == null) {
                return fail("用户不存在");
            }
            String code = f.get("couponcode");
            return ok(filter(owned(s, "coupons", f.get("userId")), c -> code == null || code.equals(str(c, "couponCode"))));
        });
        s.on("getGiftCardList", f -> user(s, f) == null ? fail("用户不存在") : ok(owned(s, "giftCards", f.get("userId"))));
        s.on("activationCard", f -> {
            if (user(s, f) == null) {
                return fail("用户不存在");
            }
            JsonObject card = s.find("giftCards", "cardCode", f.get("cardCode"));
            if (card == null) {
                return fail("卡号不存在");
            }
            if (!str(card, "password").equals(f.get("cardPassword"))) {
                return fail("卡号或密码错误");
            }
            if (card.has("ownerId")) {
                return fail("该卡已被激活");
            }
            card.addProperty("ownerId", f.get("userId"));
            return okMessage("激活成功");
        });
    }

    /**
     * What an order buys: a member plan or an asked question.
     */
    private static JsonObject goods(BackendServer s, String orderType, String goodsId) {
        if ("MEMBER".equals(orderType)) {
            JsonObject plan = s.find("memberPlans", "id", goodsId);
            return plan == null ? null : named(str(plan, "memberName"), str(plan, "price"));
        }
        JsonObject question = s.find("questions", "id", goodsId);
        if (question == null) {
            return null;
        }
        JsonObject expert = s.find("experts", "id", str(question, "teacherId"));
        return named("向" + str(expert, "name") + "提问", str(expert, "questionPrice"));
    }

    private static JsonObject named(String name, String price) {
        JsonObject goods = new JsonObject();
        goods.addProperty("commodityName", name);
        goods.addProperty("price", price);
        return goods;
    }

    /**
     * The order's prices for the user: the coupons that apply, and the chosen one taken off.
     */
    private static JsonObject order(BackendServer s, Map<String, String> f) {
        JsonObject user = user(s, f);
        JsonObject goods = goods(s, f.get("orderType"), f.get("goodsId"));
        if (user == null || goods == null) {
            return fail(user == null ? "用户不存在" : "商品不存在");
        }
        double price = Double.parseDouble(str(goods, "price"));
        JsonArray usable = new JsonArray();
        double off = 0;
        for (JsonElement e : owned(s, "coupons", f.get("userId"))) {
            JsonObject coupon = e.getAsJsonObject();
            if (Double.parseDouble(str(coupon, "limitAmount")) <= price) {
                JsonObject item = new JsonObject();
                item.addProperty("code", str(coupon, "couponCode"));
                item.add("coupon", coupon);
                usable.add(item);
                if (str(coupon, "couponCode").equals(f.get("couponCode"))) {
                    off = Double.parseDouble(str(coupon, "amount"));
                }
            }
        }
        if (f.get("couponCode") != null && off == 0) {
            return fail("优惠券不可用");
        }
        goods.add("couponCodeList", usable);
        goods.addProperty("couponPrice", String.format(Locale.US, "%.2f", off));
        goods.addProperty("payPrice", String.format(Locale.US, "%.2f", Math.max(0, price - off)));
        goods.addProperty("balance", str(user, "balance"));
        return ok(goods);
    }

    private static void registerOrders(BackendServer s) {
        s.on("queryUserMemberList", f -> ok(s.list("memberPlans")));
        s.on("getOrderInfo", f -> order(s, f));
        s.on("payOrder", f -> {
            JsonObject answer = order(s, f);
            if (!answer.get("success").getAsBoolean()) {
                return answer;
            }
            JsonObject goods = answer.getAsJsonObject("entity");
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + s.list("orders").size());
            order.addProperty("ownerId", f.get("userId"));
            order.addProperty("title", str(goods, "commodityName"));
            order.addProperty("price", str(goods, "payPrice"));
            order.addProperty("payType", f.get("payType"));
            order.addProperty("paid", false);
            s.list("orders").add(order);
            return ok(order);
        });
    }

    private static JsonArray incomes(BackendServer s, String agentId) {
        return filter(s.list("incomes"), o -> str(o, "agentId").equals(agentId));
    }

    private static void registerAgents(BackendServer s) {
        s.on("getIncomeSum", f -> {
            JsonObject agent = s.find("agents", "id", f.get("agentId"));
            if (agent == null) {
                return fail("推广员不存在");
            }
            double sum = 0;
            for (JsonElement e : incomes(s, f.get("agentId"))) {
                sum += Double.parseDouble(str(e.getAsJsonObject(), "income"));
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("incomeSumPrice", String.format(Locale.US, "%.2f", sum));
            entity.addProperty("orderNum", incomes(s, f.get("agentId")).size());
            entity.addProperty("cycleNum", agent.get("cycleNum").getAsInt());
            return ok(entity);
        });
        s.on("getSettlementState", f -> {
            JsonObject agent = s.find("agents", "id", f.get("agentId"));
            if (agent == null) {
                return fail("推广员不存在");
            }
            long since;
            try {
                since = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(str(agent, "lastSettlement")).getTime()) / (24L * 3600 * 1000);
            } catch (java.text.ParseException e) {
                return fail("结算日期错误");
            }
            int days = (int) Math.max(0, agent.get("cycleDays").getAsInt() - since);
            JsonObject entity = new JsonObject();
            entity.addProperty("days", days);
            entity.addProperty("availabled", days == 0 && incomes(s, f.get("agentId")).size() > 0);
            return ok(entity);
        });
        s.on("getIncomeList", f -> s.find("agents", "id", f.get("agentId")) == null ? fail("推广员不存在")
                : ok(page(incomes(s, f.get("agentId")), f.get("page"))));
        s.on("queryChildAgentUserList", f -> {
            if (s.find("agents", "id", f.get("agentId")) == null) {
                return fail("推广员不存在");
            }
            JsonArray children = filter(s.list("agents"), o -> str(o, "parentId").equals(f.get("agentId")));
            JsonObject entity = new JsonObject();
            entity.addProperty("totalCount", children.size());
            entity.add("agentUserList", page(children, f.get("page")));
            return ok(entity);
        });
    }
}
