/*
 * Stands in for the recruiting endpoints of the apps' backend, which cannot be had here: each
 * user's invite code and invite page, the mentor home, disciples (users who entered the user's
 * code) and grand-disciples (users who entered a disciple's code), and the level red packets of
 * the catalogue's "level_bonuses", each claimable once when the disciples reach its "need".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MentorEndpoints {
    /** the claim key a user gets once somebody opened their invite page */
    public static final String INVITE_OPENED = "invite-page-opened";

    static void register(final BackendServer server) {
        // sid: MentorHomeInfoBean
        server.on("/mentor/home/info", call -> {
            User user = call.user();
            List<User> disciples = disciples(server, user);
            List<User> grandDisciples = grandDisciples(server, user);
            BigDecimal pupilAllot = server.settings().get("pupil_allot").getAsBigDecimal();
            BigDecimal discipleAllot = server.settings().get("disciple_allot").getAsBigDecimal();
            JsonObject data = new JsonObject();
            data.addProperty("user_level", level(server, disciples.size()));
            data.addProperty("prentice_income", income(disciples).multiply(pupilAllot)
                    .add(income(grandDisciples).multiply(discipleAllot)).setScale(2, RoundingMode.HALF_UP));
            data.addProperty("pupil_count", disciples.size());
            data.addProperty("disciple_count", grandDisciples.size());
            // shown as percentages
            data.addProperty("pupil_allot", pupilAllot.movePointRight(2));
            data.addProperty("disciple_allot", discipleAllot.movePointRight(2));
            data.addProperty("my_invite_code", user.inviteCode);
            data.addProperty("my_invite_url", server.url() + "/invite/" + user.inviteCode);
            return data;
        });

        // GET of an invite page, the page that shares and the QR code point at
        server.on("/invite/", call -> {
            User owner = byCode(server, call.exchange.getRequestURI().getPath().substring("/invite/".length()));
            if (owner == null) {
                call.reply(404, "text/plain", "no such invite code".getBytes(StandardCharsets.UTF_8));
                return null;
            }
            owner.claims.add(INVITE_OPENED);
            String page = "<html><head><meta charset=\"utf-8\"><title>MimiMake</title></head><body>"
                    + "<h1>邀请码 " + owner.inviteCode + "</h1><p>下载MimiMake，填写邀请码领取新人红包</p></body></html>";
            call.reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return null;
        });

        // sid: MentorLeverBean {userLevel, list}
        server.on("/mentor/get/userlever/view", call -> {
            User user = call.user();
            int count = disciples(server, user).size();
            JsonArray list = new JsonArray();
            for (JsonElement element : server.catalogue("level_bonuses").getAsJsonArray()) {
                JsonObject level = element.getAsJsonObject();
                int need = level.get("need").getAsInt();
                JsonObject item = new JsonObject();
                item.add("lever", level.get("lever"));
                item.add("require", level.get("require"));
                item.addProperty("progress", Math.min(count, need) + "/" + need);
                item.add("privilege", level.get("privilege"));
                item.addProperty("money_status", user.claims.contains("level-" + level.get("lever").getAsString()) ? "已领奖"
                        : count >= need ? "可领奖" : "不可领奖");
                item.add("extra_money", level.get("extra_money"));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("userLevel", "" + level(server, count));
            data.add("list", list);
            return data;
        });

        // sid, lever, amount, makeIp: the level's red packet, once, when the disciples reach its need
        server.on("/mentor/accept/shoutu/lever/bonus", call -> {
            User user = call.user();
            JsonObject level = server.find("level_bonuses", "lever", call.param("lever"));
            if (disciples(server, user).size() < level.get("need").getAsInt()) {
                throw new BackendServer.Refusal(901, "徒弟人数未达到领取条件");
            }
            return server.credit(user, "level-" + call.param("lever"), level.get("extra_money").getAsBigDecimal(),
                    "mentor", "收徒红包V." + call.param("lever"));
        });

        // sid: PupliListBean, the disciples and the grand-disciples
        server.on("/mentor/get/puplil/list", call -> people(disciples(server, call.user())));
        server.on("/mentor/get/disciple/list", call -> people(grandDisciples(server, call.user())));

        // sid: {data: the number of disciples}
        server.on("/mentor/get/puplil/count", call -> disciples(server, call.user()).size());
    }

    /** the user whose invite code (or uid, as the app sends a known mentor) this is, or null */
    static User byCode(BackendServer server, String code) {
        for (User user : server.users()) {
            if (code.equals("" + user.inviteCode) || code.equals("" + user.uid)) {
                return user;
            }
        }
        return null;
    }

    /** The newcomer enters code: its owner becomes the newcomer's mentor. Refused for an unknown or own code. */
    static void join(BackendServer server, User newcomer, String code) {
        User mentor = byCode(server, code.trim());
        if (mentor == null) {
            throw new BackendServer.Refusal(901, "邀请码不存在");
        } else if (mentor == newcomer) {
            throw new BackendServer.Refusal(901, "不能填写自己的邀请码");
        } else if (newcomer.mentorUid != mentor.uid) {
            newcomer.mentorUid = mentor.uid;
            newcomer.mentorTime = System.currentTimeMillis();
        }
    }

    /** the users who entered this user's code */
    public static List<User> disciples(BackendServer server, User user) {
        List<User> list = new ArrayList<>();
        for (User other : server.users()) {
            if (other.mentorUid == user.uid) {
                list.add(other);
            }
        }
        return list;
    }

    /** the users who entered the code of one of this user's disciples */
    static List<User> grandDisciples(BackendServer server, User user) {
        List<User> list = new ArrayList<>();
        for (User disciple : disciples(server, user)) {
            list.addAll(disciples(server, disciple));
        }
        return list;
    }

    /** the number of levels whose need the disciples reach */
    private static int level(BackendServer server, int disciples) {
        int level = 0;
        for (JsonElement element : server.catalogue("level_bonuses").getAsJsonArray()) {
            if (disciples >= element.getAsJsonObject().get("need").getAsInt()) {
                level++;
            }
        }
        return level;
    }

    private static BigDecimal income(List<User> users) {
        BigDecimal sum = BigDecimal.ZERO;
        for (User user : users) {
            sum = sum.add(user.totalIncome);
        }
        return sum;
    }

    /** the users under the field names of PupliListBean.DataBean */
    private static JsonArray people(List<User> users) {
        JsonArray list = new JsonArray();
        for (User user : users) {
            JsonObject item = new JsonObject();
            item.addProperty("head_img_url", user.headImgUrl);
            item.addProperty("nick_name", user.nickName);
            item.addProperty("UID", user.uid);
            item.addProperty("total_income", user.totalIncome);
            item.addProperty("create_time", user.mentorTime);
            list.add(item);
        }
        return list;
    }
}
