/*
 * Stands in for the activity endpoints of the apps' backend, which cannot be had here, with the
 * catalogue's "newcomer" and "contest" parts:
 * - the newcomer-exclusive offer: one of its red envelopes, once; 12001 takes an invite code, whose
 *   owner becomes the newcomer's mentor;
 * - the newcomer red envelope: five child tasks, each credited once when done (11001 reading the
 *   app's tutorial, 11002 a bound WeChat or phone, 11003 the user's invite page opened, 11004 and
 *   11005 three and five credited tasks), then the envelope itself once all five are credited;
 * - the recruiting contest: its prizes, each once when the disciples who joined within its period
 *   (the valid ones) reach the prize's number;
 * - the mini-game reward, up to settings.game_awards_per_day a day.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;

public class ActivityEndpoints {
    /** income kinds that are no tasks: the newcomer, recruiting and mini-game rewards */
    private static final String[] NOT_TASKS = {"newcomer", "mentor", "contest", "xiaoyouxi"};

    static void register(final BackendServer server) {
        // sid: XinshouYouhuiBean {mentor_uid, time_left, arrList}
        server.on("/activity/getdetails/newcomer/eclusive", call -> {
            User user = call.user();
            JsonObject data = newcomer(server, "exclusive").deepCopy();
            data.addProperty("mentor_uid", user.mentorUid == 0 ? "" : "" + user.mentorUid);
            return data;
        });

        // sid, invite_code, title, award, activity_id, makeIp: DXWXBean
        server.on("/activity/finish/newcomer/eclusive", call -> {
            User user = call.user();
            JsonObject offer = item(newcomer(server, "exclusive").getAsJsonArray("arrList"), call.intParam("activity_id"));
            if (user.claims.contains(User.NEWCOMER_EXCLUSIVE)) {
                throw new BackendServer.Refusal(901, "新人专属红包已经领取过了");
            }
            if (call.intParam("activity_id") == 12001) {
                MentorEndpoints.join(server, user, call.param("invite_code"));
            }
            return server.credit(user, User.NEWCOMER_EXCLUSIVE, offer.get("award").getAsBigDecimal(), "newcomer",
                    offer.get("title").getAsString());
        });

        // sid: XinshouDetailBean {activity_id, take_activity_id, title, scene, child_list}
        server.on("/activity/getdetails/xinshou/hongbao", call -> {
            User user = call.user();
            JsonObject envelope = newcomer(server, "envelope").deepCopy();
            boolean all = true;
            for (JsonElement element : envelope.getAsJsonArray("child_list")) {
                JsonObject child = element.getAsJsonObject();
                int id = child.get("activity_id").getAsInt();
                boolean claimed = user.claims.contains("newcomer-" + id);
                all &= claimed;
                child.addProperty("take_activity_id", id);
                // 11001 is done by reading the tutorial, which its claim stands for
                child.addProperty("scene", claimed ? "已完成" : id != 11001 && done(user, id) ? "可领奖" : "未开始");
            }
            envelope.addProperty("take_activity_id", envelope.get("activity_id").getAsInt());
            envelope.addProperty("scene", user.claims.contains(User.NEWCOMER_ENVELOPE) ? "已完成" : all ? "可领奖" : "未开始");
            return envelope;
        });

        // sid, take_activity_id, activityTitle, makeIp (a child also: award, parentId): DXWXBean.
        // The envelope's own take_activity_id pays the envelope, a child's pays the child.
        server.on("/activity/finish/xinshou/hongbao", call -> {
            User user = call.user();
            JsonObject envelope = newcomer(server, "envelope");
            int id = call.intParam("take_activity_id");
            if (id == envelope.get("activity_id").getAsInt()) {
                for (JsonElement child : envelope.getAsJsonArray("child_list")) {
                    if (!user.claims.contains("newcomer-" + child.getAsJsonObject().get("activity_id").getAsInt())) {
                        throw new BackendServer.Refusal(901, "请先完成上方任务");
                    }
                }
                return server.credit(user, User.NEWCOMER_ENVELOPE, envelope.get("award").getAsBigDecimal(), "newcomer",
                        envelope.get("title").getAsString());
            }
            JsonObject child = item(envelope.getAsJsonArray("child_list"), id);
            if (!done(user, id)) {
                throw new BackendServer.Refusal(901, "任务还未完成");
            }
            return server.credit(user, "newcomer-" + id, child.get("award").getAsBigDecimal(), "newcomer",
                    child.get("title").getAsString());
        });

        // sid: ShoutuDetailBean {is_open, startT_time, end_time, acquired_awards, effe_tudi_num, prize_list}
        server.on("/activity/shoutu/view/details", call -> {
            User user = call.user();
            JsonObject contest = server.catalogue("contest").getAsJsonObject().deepCopy();
            int valid = validDisciples(server, user);
            BigDecimal acquired = BigDecimal.ZERO;
            for (User.Income income : user.incomes) {
                acquired = income.kind.equals("contest") ? acquired.add(income.amount) : acquired;
            }
            for (JsonElement element : contest.getAsJsonArray("prize_list")) {
                JsonObject prize = element.getAsJsonObject();
                prize.addProperty("prize_status", user.claims.contains("contest-" + prize.get("activity_id").getAsInt()) ? "已领取"
                        : valid >= prize.get("require_num").getAsInt() ? "可领取" : "未达到");
            }
            contest.addProperty("acquired_awards", acquired);
            contest.addProperty("effe_tudi_num", valid);
            return contest;
        });

        // sid, activityId, requireNum, amount, makeIp: a prize, once, while the contest is on
        server.on("/activity/accept/theshoutu/prize", call -> {
            User user = call.user();
            JsonObject contest = server.catalogue("contest").getAsJsonObject();
            JsonObject prize = item(contest.getAsJsonArray("prize_list"), call.intParam("activityId"));
            long now = System.currentTimeMillis();
            if (!contest.get("is_open").getAsBoolean() || now < contest.get("startT_time").getAsLong()
                    || now >= contest.get("end_time").getAsLong()) {
                throw new BackendServer.Refusal(901, "此活动已关闭");
            }
            if (validDisciples(server, user) < prize.get("require_num").getAsInt()) {
                throw new BackendServer.Refusal(901, "未达到领取条件");
            }
            return server.credit(user, "contest-" + prize.get("activity_id").getAsInt(), prize.get("amount").getAsBigDecimal(),
                    "contest", "收徒大赛奖励");
        });

        // sid, taskId, titleName, makeIp: the mini-game reward, settings.game_award each time
        server.on("/zuanshi/view/award/zuanshi/xiaoyouxi", call -> {
            User user = call.user();
            int today = user.countToday("xiaoyouxi");
            if (today >= server.settings().get("game_awards_per_day").getAsInt()) {
                throw new BackendServer.Refusal(901, "今天奖励次数已满，请明天再来。");
            }
            return server.credit(user, "xiaoyouxi-" + LocalDate.now() + "-" + today, server.settings().get("game_award").getAsBigDecimal(),
                    "xiaoyouxi", "小游戏：" + call.param("titleName"));
        });
    }

    private static JsonObject newcomer(BackendServer server, String part) {
        return server.catalogue("newcomer").getAsJsonObject().getAsJsonObject(part);
    }

    /** the entry of list whose activity_id is id; refused with 901 when none is */
    private static JsonObject item(JsonArray list, int id) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get("activity_id").getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        throw new BackendServer.Refusal(901, "任务不存在");
    }

    /** whether the user did what the newcomer child task id asks */
    private static boolean done(User user, int id) {
        switch (id) {
            case 11002:
                return user.weixin || !user.phone.isEmpty();
            case 11003:
                return user.claims.contains(MentorEndpoints.INVITE_OPENED);
            case 11004:
                return tasks(user) >= 3;
            case 11005:
                return tasks(user) >= 5;
            default:
                return true;
        }
    }

    /** how many task awards the user was credited */
    private static int tasks(User user) {
        int count = 0;
        for (User.Income income : user.incomes) {
            count += Arrays.asList(NOT_TASKS).contains(income.kind) ? 0 : 1;
        }
        return count;
    }

    /** the disciples who joined within the contest's period */
    private static int validDisciples(BackendServer server, User user) {
        JsonObject contest = server.catalogue("contest").getAsJsonObject();
        int count = 0;
        for (User disciple : MentorEndpoints.disciples(server, user)) {
            if (disciple.mentorTime >= contest.get("startT_time").getAsLong() && disciple.mentorTime < contest.get("end_time").getAsLong()) {
                count++;
            }
        }
        return count;
    }
}
