/*
 * Stands in for the user endpoints of the apps' backend, which cannot be had here: login by device
 * and the user info of the home page.
 */
package server;

import com.google.gson.JsonObject;

public class UserEndpoints {

    static void register(final BackendServer server) {
        // SignRequest: clientId, clientName, channelId, sendIp, dateTime, sign, uuid, imei.
        // The same device finds the same user; every login opens a new session.
        server.on("/user/login/byuuid", call -> {
            String device = call.param("uuid").isEmpty() ? call.param("imei") : call.param("uuid");
            if (device.isEmpty()) {
                throw new BackendServer.Refusal(901, "无法识别设备");
            }
            String sid = server.login(device, call.param("imei"), call.param("channelId"));
            JsonObject data = info(server, server.user(sid));
            data.addProperty("sid", sid);
            return data;
        });

        // UserInfoRequest: sid
        server.on("/user/homepage/peson/info", call -> info(server, call.user()));
    }

    /** the user under the field names of UserInfoBean.DataBean */
    public static JsonObject info(BackendServer server, User user) {
        JsonObject settings = server.settings();
        JsonObject contest = server.catalogue("contest").getAsJsonObject();
        long now = System.currentTimeMillis();
        int gameAwards = user.countToday("xiaoyouxi");

        JsonObject data = server.money(user);
        data.addProperty("uid", user.uid);
        data.addProperty("mid", settings.get("mid").getAsString());
        data.addProperty("token", user.token);
        data.addProperty("user_status", user.status);
        data.addProperty("phone", user.phone);
        data.addProperty("weixin", user.weixin ? "true" : "");
        data.addProperty("zhifubao", user.zhifubao);
        data.addProperty("is_xin_shou", !user.claims.contains(User.NEWCOMER_ENVELOPE));
        data.addProperty("is_newcome_eclusive", !user.claims.contains(User.NEWCOMER_EXCLUSIVE));
        // 2: the newcomer red envelope comes first; 3: open; 1: done
        data.addProperty("one_yuan_tixian_status", user.claims.contains(User.ONE_YUAN_WITHDRAWAL) ? 1
                : user.claims.contains(User.NEWCOMER_ENVELOPE) ? 3 : 2);
        data.addProperty("is_shoutu_huodong", contest.get("is_open").getAsBoolean()
                && contest.get("startT_time").getAsLong() <= now && now < contest.get("end_time").getAsLong());
        data.addProperty("awarded_num_today", gameAwards);
        data.addProperty("is_award_num_full", gameAwards >= settings.get("game_awards_per_day").getAsInt());
        data.addProperty("is_open_tixian_weixin", settings.get("is_open_tixian_weixin").getAsBoolean());
        data.addProperty("is_tixian_lunbo", settings.get("is_tixian_lunbo").getAsBoolean());
        data.addProperty("is_youxizuan", settings.get("is_youxizuan").getAsBoolean());
        data.addProperty("youxizuan_h5_url", settings.get("youxizuan_h5_url").getAsString());
        return data;
    }
}
