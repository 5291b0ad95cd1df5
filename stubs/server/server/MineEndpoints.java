/*
 * Stands in for the user-centre endpoints of the apps' backend, which cannot be had here: income
 * records, messages with their read marks, the nickname and avatar, binding WeChat through the
 * official account's code and binding a phone through an SMS code. No SMS is sent and no official
 * account answers: the codes they would carry are kept on the user (User.phoneCode, weixinCode).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

public class MineEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final BackendServer server) {
        // sid, pageNum: IncomeFlowBean, the latest first
        server.on("/usercenter/user/income/flow", call -> server.page(CashEndpoints.latestFirst(call.user().incomes), call.intParam("pageNum")));

        // sid, pageNum: MsgBean, one page of the messages, open_times 1 once the user has read
        // one, and totalUnRead over all of them
        server.on("/usercenter/user/message/center", call -> {
            User user = call.user();
            JsonArray items = new JsonArray();
            int unread = 0;
            for (JsonElement message : server.catalogue("messages").getAsJsonArray()) {
                JsonObject item = message.getAsJsonObject().deepCopy();
                boolean read = user.readMessages.contains(item.get("mid").getAsInt());
                item.addProperty("open_times", read ? 1 : 0);
                unread += read ? 0 : 1;
                items.add(item);
            }
            JsonObject data = server.page(items, call.intParam("pageNum"));
            data.addProperty("totalUnRead", unread);
            return data;
        });

        // sid, mid ("1,2,"): marks those messages read
        server.on("/usercenter/user/read/message", call -> {
            User user = call.user();
            for (JsonElement message : server.catalogue("messages").getAsJsonArray()) {
                int mid = message.getAsJsonObject().get("mid").getAsInt();
                if (("," + call.param("mid") + ",").contains("," + mid + ",")) {
                    user.readMessages.add(mid);
                }
            }
            return new JsonObject();
        });

        // sid: UseInfoNickBean
        server.on("/usercenter/user/headimg/nick", call -> {
            User user = call.user();
            JsonObject data = new JsonObject();
            data.addProperty("head_img_url", user.headImgUrl);
            data.addProperty("nick_name", user.nickName);
            return data;
        });

        // sid: QrcodeBean, the official account's QR code. Following it gives the user the code
        // that binds WeChat to this account.
        server.on("/mentor/get/gzh/qrcode", call -> {
            User user = call.user();
            if (user.weixinCode.isEmpty()) {
                user.weixinCode = code();
            }
            return server.catalogue("official_account");
        });

        // sid, captcha: binds WeChat with the official account's code
        server.on("/weixin/gongzhonghao/bingding/weixin", call -> {
            User user = call.user();
            if (user.weixin) {
                throw new BackendServer.Refusal(901, "该账号已绑定微信");
            }
            if (user.weixinCode.isEmpty() || !user.weixinCode.equals(call.param("captcha"))) {
                throw new BackendServer.Refusal(901, "验证码错误");
            }
            user.weixin = true;
            user.weixinCode = "";
            return new JsonObject();
        });

        // sid, sendIp, dateTime, phoneNum, sign: sends a new code to the phone
        server.on("/sys/send/phone/code", call -> {
            User user = call.user();
            if (!call.param("phoneNum").matches("1[3-9]\\d{9}")) {
                throw new BackendServer.Refusal(901, "手机号码格式不正确");
            }
            user.codePhone = call.param("phoneNum");
            user.phoneCode = code();
            return new JsonObject();
        });

        // sid, sendIp, code, phone: binds the phone the last code went to, with that code, once
        server.on("/sys/bingding/phone", call -> {
            User user = call.user();
            if (!user.phone.isEmpty()) {
                throw new BackendServer.Refusal(901, "该账号已绑定手机号");
            }
            if (user.phoneCode.isEmpty() || !user.codePhone.equals(call.param("phone")) || !user.phoneCode.equals(call.param("code"))) {
                throw new BackendServer.Refusal(901, "验证码错误");
            }
            user.phone = user.codePhone;
            user.phoneCode = "";
            return new JsonObject();
        });
    }

    /** six random digits */
    private static String code() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }
}
