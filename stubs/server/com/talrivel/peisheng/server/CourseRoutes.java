/*
 * Part of the backend stand-in (see BackendServer): subjects, courses and their directories, play
 * codes and STS credentials, study records, comments, quizzes and the exam statistics.
 */
package com.talrivel.peisheng.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.UUID;

import static com.talrivel.peisheng.server.BackendServer.fail;
import static com.talrivel.peisheng.server.BackendServer.ok;
import static com.talrivel.peisheng.server.BackendServer.okMessage;
import static com.talrivel.peisheng.server.Routes.filter;
import static com.talrivel.peisheng.server.Routes.num;
import static com.talrivel.peisheng.server.Routes.owned;
import static com.talrivel.peisheng.server.Routes.page;
import static com.talrivel.peisheng.server.Routes.str;
import static com.talrivel.peisheng.server.Routes.user;

class CourseRoutes {
    static void register(BackendServer s) {
        s.on("getVocationData", f -> ok(s.list("vocations")));
        s.on("querySubjectList", f -> {
            JsonArray subjects = new JsonArray();
            for (JsonElement vocation : s.list("vocations")) {
                subjects.addAll(vocation.getAsJsonObject().getAsJsonArray("childSubjectList"));
            }
            return ok(subjects);
        });
        s.on("getBanner", f -> {
            JsonArray banners = new JsonArray();
            for (JsonElement e : s.list("banners")) {
                JsonObject banner = e.getAsJsonObject().deepCopy();
                banner.addProperty("imageUrl", s.base() + str(banner, "imageUrl"));
                banners.add(banner);
            }
            return ok(banners);
        });
        s.on("getRecommendList", f -> {
            JsonObject entity = new JsonObject();
            entity.add("courseMapList", filter(s.list("courses"), c -> c.has("recommend") && c.get("recommend").getAsBoolean()));
            return ok(entity);
        });
        s.on("getMyCourseList", f -> {
            if (user(s, f) == null) {
                return fail("用户不存在");
            }
            JsonArray mine = new JsonArray();
            for (JsonElement e : owned(s, "orders", f.get("userId"))) {
                JsonObject order = e.getAsJsonObject();
                if (order.has("courseId") && order.get("paid").getAsBoolean()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("orderNo", str(order, "orderNo"));
                    item.add("course", s.find("courses", "id", str(order, "courseId")));
                    mine.add(item);
                }
            }
            return ok(page(mine, f.get("page")));
        });
        s.on("getCourseListData", f -> {
            int subject = num(f.get("subjectId"), 0);
            JsonArray found = filter(s.list("courses"), c -> (subject == 0 || c.get("subjectId").getAsInt() == subject)
                    && (f.get("year") == null || f.get("year").equals(str(c, "year")))
                    && (f.get("courseTypeKey") == null || f.get("courseTypeKey").equals(str(c, "courseTypeKey"))));
            List<JsonElement> sorted = new ArrayList<>();
            found.forEach(sorted::add);
            Comparator<JsonElement> byTime = Comparator.comparing(c -> str(c.getAsJsonObject(), "createTime"));
            Comparator<JsonElement> byPrice = Comparator.comparingDouble(c -> c.getAsJsonObject().get("price").getAsDouble());
            String price = f.get("priceOrderBy");
            String time = f.get("timeOrderBy");
            if (price != null) {
                sorted.sort("3".equals(price) ? byPrice.reversed() : byPrice);
            } else if (time != null) {
                sorted.sort("2".equals(time) ? byTime.reversed() : byTime);
            }
            JsonArray ordered = new JsonArray();
            sorted.forEach(ordered::add);
            return ok(page(ordered, f.get("page")));
        });
        s.on("getCourseDetail", f -> {
            JsonObject course = s.find("courses", "id", f.get("courseId"));
            if (course == null) {
                return fail("课程不存在");
            }
            JsonObject detail = course.deepCopy();
            detail.remove("catalogList");
            JsonObject order = order(s, f.get("userId"), str(course, "id"));
            detail.addProperty("isBuy", order != null);
            detail.addProperty("orderNo", order == null ? null : str(order, "orderNo"));
            detail.addProperty("shareUrl", s.base() + "share/course/" + str(course, "id"));
            return ok(detail);
        });
        s.on("getCourseDirectory", f -> {
            JsonObject course = s.find("courses", "id", f.get("courseId"));
            if (course == null) {
                return fail("课程不存在");
            }
            JsonArray courseList = new JsonArray();
            List<String> ids = "PACKAGE".equals(str(course, "courseTypeKey"))
                    ? Arrays.asList(str(course, "courseIds").split(",")) : Arrays.asList(str(course, "id"));
            for (String id : ids) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Integer.parseInt(id));
                item.add("course", withRecords(s, s.find("courses", "id", id), f.get("userId")));
                courseList.add(item);
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("isBuy", order(s, f.get("userId"), str(course, "id")) != null);
            entity.add("courseList", courseList);
            return ok(entity);
        });
        s.on("getVideoPlayCode", f -> {
            JsonObject course = s.find("courses", "id", f.get("courseId"));
            JsonObject lesson = course == null ? null : f.get("catalogId") == null ? firstLesson(course) : lesson(s, f.get("catalogId"));
            if (lesson == null) {
                return fail("课程不存在");
            }
            String buyer = f.get("packCourseId") != null ? f.get("packCourseId") : f.get("courseId");
            boolean bought = order(s, f.get("userId"), buyer) != null || order(s, f.get("userId"), str(course, "id")) != null;
            if (!bought && num(str(lesson, "audition"), 0) != 2) {
                return fail("请购买后观看");
            }
            if (course.has("protocol") && course.get("protocol").getAsBoolean()
                    && filter(s.list("agreements"), a -> str(a, "userId").equals(f.get("userId")) && str(a, "courseId").equals(f.get("courseId"))).size() == 0) {
                return fail("notReadProtocol");
            }
            JsonObject info = lesson.deepCopy();
            info.remove("subCatalogList");
            // An article's audio and images are served here: their addresses get this server's base.
            if (str(info, "playUrl").startsWith("files/")) {
                info.addProperty("playUrl", s.base() + str(info, "playUrl"));
            }
            if (info.has("articleContext")) {
                info.addProperty("articleContext", str(info, "articleContext").replace("src=\"files/", "src=\"" + s.base() + "files/"));
            }
            JsonObject material = new JsonObject();
            for (String key : new String[]{"studentCode", "playbackCode", "roomId"}) {
                material.addProperty(key, str(lesson, key));
            }
            info.add("material", material);
            info.addProperty("studyNum", course.get("studyNum").getAsInt());
            info.addProperty("createTime", str(course, "createTime"));
            return ok(info);
        });
        s.on("getAliSTS", f -> {
            JsonObject sts = new JsonObject();
            // These keys and this token are random and carry no expiry, so no Aliyun service will
            // accept them. Real STS credentials are issued by Aliyun for a limited time.
            sts.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            sts.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            sts.addProperty("securityToken", UUID.randomUUID().toString());
            JsonObject entity = new JsonObject();
            entity.add("securityTokenInfo", sts);
            return ok(entity);
        });
        s.on("getAgreePlayProtocol", f -> {
            JsonObject agreement = new JsonObject();
            agreement.addProperty("userId", f.get("userId"));
            agreement.addProperty("courseId", f.get("courseId"));
            s.list("agreements").add(agreement);
            return okMessage("已同意观看协议");
        });
        s.on("getSavePlayRecord", f -> {
            if (user(s, f) == null || lesson(s, f.get("catalogId")) == null) {
                return fail("课程不存在");
            }
            JsonArray mine = filter(s.list("playRecords"), r -> str(r, "userId").equals(f.get("userId")) && str(r, "catalogId").equals(f.get("catalogId")));
            JsonObject record = mine.size() > 0 ? mine.get(0).getAsJsonObject() : new JsonObject();
            if (mine.size() == 0) {
                s.list("playRecords").add(record);
            }
            record.addProperty("userId", f.get("userId"));
            record.addProperty("courseId", f.get("courseId"));
            record.addProperty("catalogId", f.get("catalogId"));
            record.addProperty("finish", Math.max(num(f.get("finish"), 0), record.has("finish") ? record.get("finish").getAsInt() : 0));
            record.addProperty("lastPosition", f.get("lastPosition"));
            record.addProperty("videoTotalTime", f.get("videoTotalTime"));
            return okMessage("学习记录已保存");
        });
        s.on("getCourseComment", f -> {
            JsonArray comments = filter(s.list("comments"), c -> str(c, "courseId").equals(f.get("courseId")));
            JsonArray newest = new JsonArray();
            for (int i = comments.size() - 1; i >= 0; i--) {
                newest.add(comments.get(i));
            }
            JsonObject entity = new JsonObject();
            entity.add("commentMapList", page(newest, f.get("page"), num(f.get("pageSize"), Routes.PAGE_SIZE)));
            return ok(entity);
        });
        s.on("commentCourse", f -> {
            JsonObject user = user(s, f);
            if (user == null) {
                return fail("用户不存在");
            }
            int stars = num(f.get("score"), 0);
            if (f.get("content") == null || f.get("content").trim().isEmpty() || stars < 1 || stars > 5) {
                return fail("请填写反馈内容和1到5星的评分");
            }
            JsonObject author = new JsonObject();
            author.addProperty("nickname", str(user, "nickName"));
            author.addProperty("avatar", str(user, "headUrl"));
            JsonObject comment = new JsonObject();
            comment.addProperty("courseId", f.get("courseId"));
            comment.addProperty("catalogId", f.get("catalogId"));
            comment.add("user", author);
            comment.addProperty("createTime", Routes.now());
            comment.addProperty("comment", f.get("content"));
            comment.addProperty("stars", stars);
            s.list("comments").add(comment);
            return okMessage("反馈成功");
        });
        s.on("getCourseExam", f -> {
            JsonObject lesson = lesson(s, f.get("catalogId"));
            if (lesson == null) {
                return fail("课程不存在");
            }
            JsonArray questions = questions(s, lesson);
            if (questions.size() == 0) {
                return ok(null);
            }
            JsonArray shown = new JsonArray();
            for (JsonElement q : questions) {
                JsonObject question = q.getAsJsonObject().deepCopy();
                question.remove("answer");
                shown.add(question);
            }
            JsonObject entity = new JsonObject();
            entity.add("questionMapList", shown);
            return ok(entity);
        });
        s.on("saveCourseExam", f -> {
            JsonObject lesson = lesson(s, f.get("catalogId"));
            if (user(s, f) == null || lesson == null) {
                return fail("课程不存在");
            }
            JsonArray questions = questions(s, lesson);
            JsonArray answers = new JsonParser().parse(f.get("answers")).getAsJsonArray();
            int right = 0;
            for (JsonElement q : questions) {
                JsonObject question = q.getAsJsonObject();
                for (JsonElement a : answers) {
                    JsonObject answer = a.getAsJsonObject();
                    if (answer.get("questionId").getAsInt() == question.get("id").getAsInt() && correct(question, answer.getAsJsonObject("answer"))) {
                        right++;
                    }
                }
            }
            int score = questions.size() == 0 ? 0 : right * 100 / questions.size();
            JsonObject record = new JsonObject();
            record.addProperty("ownerId", f.get("userId"));
            record.addProperty("questionNum", questions.size());
            record.addProperty("rightNum", right);
            record.addProperty("score", score);
            s.list("examRecords").add(record);
            return okMessage("答对" + right + "题,共" + questions.size() + "题,得分" + score);
        });
        s.on("getExamData", f -> user(s, f) == null ? fail("用户不存在") : ok(examStats(s, f.get("userId"))));
    }

    /**
     * The user's paid order of the course, or null.
     */
    static JsonObject order(BackendServer s, String userId, String courseId) {
        JsonArray paid = filter(owned(s, "orders", userId), o -> courseId.equals(str(o, "courseId")) && o.get("paid").getAsBoolean());
        return paid.size() == 0 ? null : paid.get(0).getAsJsonObject();
    }

    /**
     * The chapter or lesson with this catalog id, in any course.
     */
    /**
     * The live vendor's playback token: the sign is the MD5 of the sorted fields, "key=value" joined
     * by "&", then "&partner_key=" and the partner key. A room and session of the vendor's
     * (playbackRooms) get a token; an unknown room or a wrong sign gets a non-zero code with a
     * message.
     */
    static JsonObject playbackToken(BackendServer s, Map<String, String> f) {
        TreeMap<String, String> fields = new TreeMap<>(f);
        String sign = fields.remove("sign");
        StringJoiner text = new StringJoiner("&");
        fields.forEach((k, v) -> text.add(k + "=" + v));
        JsonObject answer = new JsonObject();
        boolean room = filter(s.list("playbackRooms"), r -> str(r, "roomId").equals(f.get("room_id"))
                && str(r, "sessionId").equals(f.get("session_id"))).size() > 0;
        if (!BackendServer.md5(text + "&partner_key=" + s.data.get("partnerKey").getAsString()).equals(sign)) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", "签名错误");
        } else if (!room) {
            answer.addProperty("code", 2);
            answer.addProperty("msg", "回放房间不存在");
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("token", BackendServer.md5(f.get("room_id") + "&" + f.get("session_id") + "&" + f.get("timestamp")));
            answer.addProperty("code", 0);
            answer.add("data", data);
        }
        return answer;
    }

    static JsonObject lesson(BackendServer s, String catalogId) {
        for (JsonElement c : s.list("courses")) {
            JsonArray catalogs = c.getAsJsonObject().getAsJsonArray("catalogList");
            for (int i = 0; catalogs != null && i < catalogs.size(); i++) {
                JsonObject chapter = catalogs.get(i).getAsJsonObject();
                if (str(chapter, "id").equals(catalogId)) {
                    return chapter;
                }
                for (JsonElement sub : chapter.getAsJsonArray("subCatalogList")) {
                    if (str(sub.getAsJsonObject(), "id").equals(catalogId)) {
                        return sub.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /**
     * The first chapter or lesson of the course that has material, or null.
     */
    private static JsonObject firstLesson(JsonObject course) {
        for (JsonElement c : course.getAsJsonArray("catalogList")) {
            JsonObject chapter = c.getAsJsonObject();
            if (chapter.get("materialId").getAsInt() > 0) {
                return chapter;
            }
            for (JsonElement sub : chapter.getAsJsonArray("subCatalogList")) {
                if (sub.getAsJsonObject().get("materialId").getAsInt() > 0) {
                    return sub.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The course with each lesson's study record of the user.
     */
    private static JsonObject withRecords(BackendServer s, JsonObject course, String userId) {
        JsonObject copy = course.deepCopy();
        for (JsonElement c : copy.getAsJsonArray("catalogList")) {
            addRecord(s, c.getAsJsonObject(), userId);
            for (JsonElement sub : c.getAsJsonObject().getAsJsonArray("subCatalogList")) {
                addRecord(s, sub.getAsJsonObject(), userId);
            }
        }
        return copy;
    }

    private static void addRecord(BackendServer s, JsonObject lesson, String userId) {
        JsonArray records = filter(s.list("playRecords"), r -> str(r, "userId").equals(userId) && str(r, "catalogId").equals(str(lesson, "id")));
        JsonObject record = new JsonObject();
        record.addProperty("finish", records.size() == 0 ? 0 : records.get(0).getAsJsonObject().get("finish").getAsInt());
        lesson.add("coursePlayRecord", record);
    }

    private static JsonArray questions(BackendServer s, JsonObject lesson) {
        List<String> ids = Arrays.asList(str(lesson, "questionIds").split(","));
        return filter(s.list("quizQuestions"), q -> ids.contains(str(q, "id")));
    }

    /**
     * The parts of an answer joined with "@", trimmed, and sorted when their order does not count.
     */
    private static String normalized(String answer, boolean sort) {
        String[] parts = answer.trim().split("@");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        if (sort) {
            Arrays.sort(parts);
        }
        return String.join("@", parts);
    }

    /**
     * Compares an answer with the question's: keys of a multiple choice in any order, blanks in
     * order, each sub-question of a composite one.
     */
    private static boolean correct(JsonObject question, JsonObject answer) {
        if (question.get("type").getAsInt() != 4) {
            boolean multiple = question.get("type").getAsInt() == 2;
            return normalized(str(answer, "answer"), multiple).equals(normalized(str(question, "answer"), multiple));
        }
        JsonArray expected = question.getAsJsonArray("answer");
        JsonObject sub = answer.getAsJsonObject("sub");
        for (int i = 0; i < expected.size(); i++) {
            String given = sub == null || !sub.has(String.valueOf(i + 1)) ? "" : sub.get(String.valueOf(i + 1)).getAsString();
            boolean multiple = question.getAsJsonArray("subTrunks").get(i).getAsJsonObject().get("type").getAsInt() == 2;
            if (!normalized(given, multiple).equals(normalized(expected.get(i).getAsString(), multiple))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The user's questions done, accuracy, papers and average score, rank by average score among
     * the users with papers, and the share of them ranked below.
     */
    private static JsonObject examStats(BackendServer s, String userId) {
        java.util.Map<String, double[]> byUser = new java.util.HashMap<>();
        for (JsonElement e : s.list("examRecords")) {
            JsonObject r = e.getAsJsonObject();
            double[] t = byUser.computeIfAbsent(str(r, "ownerId"), k -> new double[4]);
            t[0] += r.get("questionNum").getAsInt();
            t[1] += r.get("rightNum").getAsInt();
            t[2] += 1;
            t[3] += r.get("score").getAsInt();
        }
        double[] mine = byUser.getOrDefault(userId, new double[4]);
        double avg = mine[2] == 0 ? 0 : mine[3] / mine[2];
        int rank = 0;
        int below = 0;
        if (mine[2] > 0) {
            rank = 1;
            for (Map.Entry<String, double[]> other : byUser.entrySet()) {
                double otherAvg = other.getValue()[3] / other.getValue()[2];
                if (otherAvg > avg) {
                    rank++;
                } else if (otherAvg < avg) {
                    below++;
                }
            }
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("totalCount", (int) mine[0]);
        entity.addProperty("accuracy", mine[0] == 0 ? "0%" : Math.round(mine[1] * 100 / mine[0]) + "%");
        entity.addProperty("examCount", (int) mine[2]);
        entity.addProperty("avgScore", String.format(Locale.US, "%.1f", avg));
        entity.addProperty("rank", rank);
        entity.addProperty("rankPercent", String.format(Locale.US, "%.2f", byUser.size() <= 1 ? (mine[2] > 0 ? 1.0 : 0.0) : (double) below / (byUser.size() - 1)));
        return entity;
    }
}
