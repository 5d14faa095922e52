/*
 * Part of the backend stand-in (see BackendServer): the answers of each API method, computed from
 * the seed data and what the app has posted.
 */
package com.talrivel.peisheng.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static com.talrivel.peisheng.server.BackendServer.fail;
import static com.talrivel.peisheng.server.BackendServer.ok;
import static com.talrivel.peisheng.server.BackendServer.okMessage;

class Routes {
    static void register(BackendServer s) {
        registerCoupons(s);
        registerHome(s);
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

    static JsonObject user(BackendServer s, Map<String, String> form) {
        return s.find("users", "id", form.get("userId"));
    }

    private static JsonArray owned(BackendServer s, String list, String userId) {
        JsonArray result = new JsonArray();
        for (JsonElement element : s.list(list)) {
            JsonElement owner = element.getAsJsonObject().get("ownerId");
            if (owner != null && owner.getAsString().equals(userId)) {
                result.add(element);
            }
        }
        return result;
    }

    private static void registerCoupons(BackendServer s) {
        s.on("getCouponList", f -> {
            if (user(s, f) == null) {
                return fail("用户不存在");
            }
            JsonArray coupons = new JsonArray();
            for (JsonElement coupon : owned(s, "coupons", f.get("userId"))) {
                String code = f.get("couponcode");
                if (code == null || code.isEmpty() || code.equals(coupon.getAsJsonObject().get("couponCode").getAsString())) {
                    coupons.add(coupon);
                }
            }
            return ok(coupons);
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
            if (!card.get("password").getAsString().equals(f.get("cardPassword"))) {
                return fail("卡号或密码错误");
            }
            if (card.has("ownerId")) {
                return fail("该卡已被激活");
            }
            card.addProperty("ownerId", f.get("userId"));
            return okMessage("激活成功");
        });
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
            int unpaid = 0;
            for (JsonElement order : owned(s, "orders", f.get("userId"))) {
                if (!order.getAsJsonObject().get("paid").getAsBoolean()) {
                    unpaid++;
                }
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("orderNum", unpaid);
            return ok(entity);
        });
    }
}
