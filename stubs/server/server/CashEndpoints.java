/*
 * Stands in for the withdrawal endpoints of the apps' backend, which cannot be had here: the
 * amounts a channel offers (regular and the one-yuan activity, WeChat and Alipay, from the
 * catalogue), the withdrawal itself and the withdrawal records.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

public class CashEndpoints {

    static void register(final BackendServer server) {
        for (final String channel : new String[]{"weixin", "zhifubao"}) {
            // sid: TixianSetBean, the amounts of the channel {amt_no, amt_renminbi, coin, discounts}
            server.on("/tixian/category/" + channel, call -> offer(server, call, channel));
            server.on("/activity/category/" + channel + "/oneyuan", call -> offer(server, call, channel + "_oneyuan"));
            // sid, amt_no, amount, aliAccount and aliRealname or wxRealname, phoneModel, makeIp
            server.on("/tixian/" + channel + "/tixian", call -> withdraw(server, call, channel, false));
            server.on("/activity/" + channel + "/oneyuan/tixian", call -> withdraw(server, call, channel, true));
        }

        // sid, pageNum: TixianFlowBean, the latest first
        server.on("/tixian/user/tixian/flow", call -> server.page(latestFirst(call.user().withdrawals), call.intParam("pageNum")));
    }

    /** the amounts of a channel to a known user */
    private static JsonArray offer(BackendServer server, BackendServer.Call call, String kind) {
        call.user();
        return options(server, kind);
    }

    private static JsonArray options(BackendServer server, String kind) {
        return server.catalogue("withdrawal").getAsJsonObject().getAsJsonArray(kind);
    }

    /**
     * A withdrawal needs a bound phone, and WeChat for the WeChat channel, the name (and the Alipay
     * account), one of the channel's amounts and a balance that covers its coin; the one-yuan
     * activity opens after the newcomer red envelope and is taken once. The coin is debited and
     * the withdrawal recorded.
     */
    private static JsonObject withdraw(BackendServer server, BackendServer.Call call, String channel, boolean oneYuan) {
        User user = call.user();
        boolean weixin = channel.equals("weixin");
        if (user.phone.isEmpty()) {
            throw new BackendServer.Refusal(901, "请先绑定手机号");
        }
        if (weixin && !user.weixin) {
            throw new BackendServer.Refusal(901, "请先绑定微信");
        }
        if (call.param(weixin ? "wxRealname" : "aliRealname").isEmpty() || !weixin && call.param("aliAccount").isEmpty()) {
            throw new BackendServer.Refusal(901, weixin ? "请填写姓名" : "请填写支付宝账号和姓名");
        }
        JsonObject option = null;
        for (JsonElement item : options(server, channel + (oneYuan ? "_oneyuan" : ""))) {
            if (item.getAsJsonObject().get("amt_no").getAsString().equals(call.param("amt_no"))) {
                option = item.getAsJsonObject();
            }
        }
        BigDecimal amount = option == null ? null : option.get("amt_renminbi").getAsBigDecimal();
        if (amount == null || !call.param("amount").matches("\\d+(\\.\\d+)?") || amount.compareTo(new BigDecimal(call.param("amount"))) != 0) {
            throw new BackendServer.Refusal(901, "提现金额不存在");
        }
        BigDecimal coin = option.get("coin").getAsBigDecimal();
        if (user.balance.compareTo(coin) < 0) {
            throw new BackendServer.Refusal(901, "余额不足");
        }
        if (oneYuan && !user.claims.contains(User.NEWCOMER_ENVELOPE)) {
            throw new BackendServer.Refusal(901, "完成新手红包后才能参加此活动");
        }
        if (oneYuan && !user.claims.add(User.ONE_YUAN_WITHDRAWAL)) {
            throw new BackendServer.Refusal(901, "您已参加过1元提现活动");
        }
        user.balance = user.balance.subtract(coin);
        user.withdrawals.add(new User.Withdrawal((oneYuan ? "1元提现-" : "") + (weixin ? "微信提现" : "支付宝提现"), amount, System.currentTimeMillis()));
        JsonObject data = server.money(user);
        data.addProperty("amount", amount);
        return data;
    }

    /** records as JSON, the latest first */
    static JsonArray latestFirst(List<?> records) {
        JsonArray all = new Gson().toJsonTree(records).getAsJsonArray();
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            list.add(all.get(i));
        }
        return list;
    }
}
