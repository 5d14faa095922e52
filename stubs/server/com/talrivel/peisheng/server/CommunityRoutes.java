/*
 * Part of the backend stand-in (see BackendServer): classes and their topics, experts, questions
 * and the upload of their photos.
 */
package com.talrivel.peisheng.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.talrivel.peisheng.server.BackendServer.fail;
import static com.talrivel.peisheng.server.BackendServer.ok;
import static com.talrivel.peisheng.server.BackendServer.okMessage;
import static com.talrivel.peisheng.server.Routes.filter;
import static com.talrivel.peisheng.server.Routes.page;
import static com.talrivel.peisheng.server.Routes.str;
import static com.talrivel.peisheng.server.Routes.user;

class CommunityRoutes {
    static void register(BackendServer s) {
        s.on("getMyClassList", f -> {
            if (user(s, f) == null) {
                return fail("用户不存在");
            }
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.list("classes")) {
                if (member(e.getAsJsonObject(), f.get("userId"))) {
                    mine.add(classFor(e.getAsJsonObject(), f.get("userId")));
                }
            }
            return ok(page(mine, f.get("page")));
        });
        s.on("getClassDetails", f -> {
            JsonObject learnClass = s.find("classes", "id", f.get("learnClassId"));
            return learnClass == null ? fail("班级不存在") : ok(classFor(learnClass, f.get("userId")));
        });
        s.on("addClass", f -> {
            JsonObject learnClass = s.find("classes", "id", f.get("learnClassId"));
            if (learnClass == null || user(s, f) == null) {
                return fail(learnClass == null ? "班级不存在" : "用户不存在");
            }
            if (member(learnClass, f.get("userId"))) {
                return fail("您已经加入该班级");
            }
            learnClass.getAsJsonArray("memberIds").add(f.get("userId"));
            return okMessage("加入班级成功");
        });
        s.on("getClassTopicList", f -> ok(page(filter(s.list("topics"), t -> str(t, "classId").equals(f.get("learnClassId"))), f.get("page"))));
        s.on("getHotClassList", f -> {
            List<JsonElement> hot = new ArrayList<>();
            filter(s.list("topics"), t -> "0".equals(f.get("learnClassId")) || str(t, "classId").equals(f.get("learnClassId"))).forEach(hot::add);
            hot.sort((a, b) -> b.getAsJsonObject().get("likeNum").getAsInt() - a.getAsJsonObject().get("likeNum").getAsInt());
            JsonArray sorted = new JsonArray();
            hot.forEach(sorted::add);
            return ok(page(sorted, f.get("page")));
        });
        s.on("getMyTopic", f -> {
            if (user(s, f) == null) {
                return fail("用户不存在");
            }
            String[] lists = {"", "authorId", "replierIds", "likerIds", "collectorIds"};
            int which = Routes.num(f.get("which"), 0);
            if (which < 1 || which > 4) {
                return fail("话题类型错误");
            }
            String key = lists[which];
            return ok(page(filter(s.list("topics"), t -> which == 1 ? str(t, key).equals(f.get("userId"))
                    : t.getAsJsonArray(key).contains(new com.google.gson.JsonPrimitive(f.get("userId")))), f.get("page")));
        });
        s.on("getExperListData", f -> ok(page(s.list("experts"), f.get("page"))));
        s.on("getExperDetailData", f -> {
            JsonObject expert = s.find("experts", "id", f.get("expertId"));
            return expert == null ? fail("专家不存在") : ok(expert);
        });
        s.on("getQuestionClassification", f -> {
            JsonObject expert = s.find("experts", "id", f.get("teacherId"));
            JsonObject type = s.find("questionTypes", "id", expert == null ? "0" : str(expert, "typeId"));
            return type == null ? fail("暂无问题分类") : ok(type);
        });
        s.on("updateImg", f -> {
            JsonArray urls = new JsonArray();
            // Only the names of the uploaded files are kept and their bytes are dropped, so the
            // returned upload/ addresses lead to no image on this server. An upload service stores
            // the file it answers for.
            for (String name : f.getOrDefault("files", "").split("\n")) {
                if (!name.isEmpty()) {
                    JsonObject url = new JsonObject();
                    url.addProperty("url", "upload/" + name);
                    urls.add(url);
                }
            }
            return urls.size() == 0 ? fail("没有上传的图片") : ok(urls);
        });
        s.on("putQuestion", f -> {
            JsonObject expert = s.find("experts", "id", f.get("teacherId"));
            if (user(s, f) == null || expert == null) {
                return fail(expert == null ? "专家不存在" : "用户不存在");
            }
            if (f.get("content") == null || f.get("content").trim().isEmpty()) {
                return fail("请描述您的问题");
            }
            JsonObject question = new JsonObject();
            question.addProperty("id", String.valueOf(s.list("questions").size() + 1));
            question.addProperty("ownerId", f.get("userId"));
            question.addProperty("teacherId", f.get("teacherId"));
            question.addProperty("typeId", f.get("typeId"));
            question.addProperty("anonymous", f.get("anonymous"));
            question.addProperty("content", f.get("content"));
            question.addProperty("imgs", f.get("imgs"));
            question.addProperty("status", Double.parseDouble(str(expert, "questionPrice")) > 0 ? 0 : 1);
            s.list("questions").add(question);
            return ok(question);
        });
    }

    private static boolean member(JsonObject learnClass, String userId) {
        for (JsonElement id : learnClass.getAsJsonArray("memberIds")) {
            if (id.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The class as the app reads it: with its member count and whether the user joined.
     */
    private static JsonObject classFor(JsonObject learnClass, String userId) {
        JsonObject copy = learnClass.deepCopy();
        copy.remove("memberIds");
        copy.addProperty("memberNum", learnClass.getAsJsonArray("memberIds").size());
        copy.addProperty("joined", member(learnClass, userId));
        return copy;
    }
}
