/*
 * Stands in for the task endpoints of MimiMake's backend, which cannot be had here: the lists of
 * the trial, high-reward, sign-in, screenshot and diamond tasks, their details, the claims and the
 * download and install marks, all from the catalogue.
 *
 * Rules:
 * - A task's copies ("remaining") go down by one with each credited claim; a task with none left
 *   cannot be taken or claimed.
 * - A user's take of a task (takeJietuId, take_jietu_id, takeQiandaoId) is uid * 10000 + the
 *   task's id; details and claims refuse another user's take.
 * - A trial is credited once, and only after the app reported its install
 *   (/count/mark/success/installed/shiwan). The marks are kept in the user's claims as
 *   "<mark>-<kind>-<taskBaseId>", e.g. "success-installed-shiwan-1001".
 * - A screenshot or high-reward claim names its pictures as commitpic_1..3, which must be files the
 *   Qiniu upload stored; it also needs the phone and WeChat the task asks for (additional_type
 *   "11" phone, "21" WeChat, "31" both). It is credited once.
 * - A sign-in task gives one award a day, day after day (day_awards); today's open sign-ins are
 *   day_0, those signed today that open again tomorrow are day_1.
 * - The child tasks of a diamond task are done in order within their group: the first one not yet
 *   claimed can be claimed ("可领取"), the later ones wait ("未完成").
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class TaskEndpoints {

    static void register(final BackendServer server) {
        final Map<String, Integer> taken = new HashMap<>();

        // ShiwanDaskRequest / GaoeDaskRequest: sid, pageNum
        server.on("/task/task/mainlist/shiwan", call -> {
            call.user();
            return server.page(withRemaining(server, taken, "trial"), call.intParam("pageNum"));
        });
        server.on("/task/task/mainlist/gaoe", call -> {
            call.user();
            return server.page(withRemaining(server, taken, "high_reward"), call.intParam("pageNum"));
        });

        // JietuDaskRequest: sid, pageNum; each task with the user's take
        server.on("/task/task/mainlist/jietu", call -> {
            User user = call.user();
            JsonArray items = new JsonArray();
            for (JsonElement task : server.catalogue("screenshot").getAsJsonArray()) {
                JsonObject item = task.getAsJsonObject().deepCopy();
                item.addProperty("take_jietu_id", take(user, item.get("task_jietu_id").getAsInt()));
                items.add(item);
            }
            return server.page(items, call.intParam("pageNum"));
        });

        // ShiwanDaskDetailRequest / GaoeDaskDetailRequest: sid, taskBaseId, taskType, appPackge, cpId
        server.on("/task/task/details/shiwan", call -> {
            call.user();
            JsonObject task = server.find("trial", "task_base_id", call.param("taskBaseId")).deepCopy();
            task.addProperty("canTake", left(taken, "trial", task) > 0);
            return task;
        });
        server.on("/task/task/details/gaoe", call -> {
            User user = call.user();
            JsonObject task = server.find("high_reward", "task_base_id", call.param("taskBaseId")).deepCopy();
            task.addProperty("canTake", left(taken, "high_reward", task) > 0);
            task.addProperty("takeJietuId", take(user, task.get("taskJietuId").getAsInt()));
            return task;
        });

        // JietuDaskDetailRequest: sid, takeJietuId, taskJietuId, taskBaseId, jietuOrder
        server.on("/task/task/details/jietu", call -> screenshot(server, call));

        // sid, taskBaseId, taskType, appPackge, cpId, makeIp, sign; read as raw JSON by the app
        server.on("/task/finish/taketask/shiwan", call -> {
            User user = call.user();
            JsonObject task = server.find("trial", "task_base_id", call.param("taskBaseId"));
            if (!user.claims.contains("success-installed-shiwan-" + call.param("taskBaseId"))) {
                throw new BackendServer.Refusal(901, "任务还没有完成，请先安装并试玩应用");
            }
            return claim(server, taken, user, "trial", task, "试玩【" + task.get("appName").getAsString() + "】");
        });

        // LedToWardRequest: sid, taskBaseId, taskType, appPackge, cpId, taskJietuId, takeJietuId,
        // commitpic_1..3, phone, weixin, additionalChar, makeIp, sign
        server.on("/task/finish/taketask/gaoe", call -> {
            User user = call.user();
            JsonObject task = server.find("high_reward", "task_base_id", call.param("taskBaseId"));
            if (call.intParam("takeJietuId") != take(user, task.get("taskJietuId").getAsInt())) {
                throw new BackendServer.Refusal(901, "任务不存在");
            }
            checkSubmission(server, call, task);
            return claim(server, taken, user, "high_reward", task, "高额【" + task.get("appName").getAsString() + "】");
        });
        // LedToWardRequest: sid, taskBaseId, taskJietuId, takeJietuId, jietuOrder, commitpic_1..3,
        // phone, weixin, additionalChar, makeIp, sign
        server.on("/task/finish/taketask/jietu", call -> {
            JsonObject task = screenshot(server, call);
            checkSubmission(server, call, task);
            return claim(server, taken, call.user(), "screenshot", task, "截图【" + task.get("appName").getAsString() + "】");
        });

        // QianDaoDaskRequest: sid. {day_0, day_1}
        server.on("/task/task/mainlist/qiandao", call -> {
            User user = call.user();
            JsonArray today = new JsonArray();
            JsonArray tomorrow = new JsonArray();
            for (JsonElement element : server.catalogue("sign_in").getAsJsonArray()) {
                JsonObject task = element.getAsJsonObject();
                JsonArray awards = task.getAsJsonArray("day_awards");
                int signed = signedDays(user, task);
                if (signed < awards.size()) {
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"task_base_id", "cpId", "appName", "appIconUrl", "task_type", "appPackge"}) {
                        item.add(field, task.get(field));
                    }
                    item.add("award", awards.get(signed));
                    item.addProperty("takeQiandaoId", take(user, task.get("task_base_id").getAsInt()));
                    (user.claims.contains(signInKey(task)) ? tomorrow : today).add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("day_0", today);
            data.add("day_1", tomorrow);
            return data;
        });

        // QianDaoDaskDetailRequest: sid, taskBaseId, takeQiandaoId
        server.on("/task/task/details/qiandao", call -> {
            User user = call.user();
            JsonObject task = signIn(server, call, user);
            JsonObject data = new JsonObject();
            for (String field : new String[]{"describe_keyword", "require_time", "apk_size", "describe", "app_download_url"}) {
                data.add(field, task.get(field));
            }
            JsonArray awards = task.getAsJsonArray("day_awards");
            int signed = signedDays(user, task);
            boolean signedToday = user.claims.contains(signInKey(task));
            JsonArray days = new JsonArray();
            for (int day = 0; day < awards.size(); day++) {
                JsonObject item = new JsonObject();
                item.add("award", awards.get(day));
                item.addProperty("day_order", day + 1);
                item.addProperty("scene", day < signed ? "签到已完成" : day == signed && !signedToday ? "签到进行中" : "签到未开始");
                days.add(item);
            }
            data.add("all_award", days);
            return data;
        });

        // sid, taskBaseId, takeQiandaoId, makeIp, sign; read as raw JSON by the app
        server.on("/task/finish/taketask/qiandao", call -> {
            User user = call.user();
            JsonObject task = signIn(server, call, user);
            JsonArray awards = task.getAsJsonArray("day_awards");
            int signed = signedDays(user, task);
            if (signed >= awards.size()) {
                throw new BackendServer.Refusal(901, "该签到任务已全部完成");
            }
            return server.credit(user, signInKey(task), awards.get(signed).getAsBigDecimal(), "sign_in",
                    "签到【" + task.get("appName").getAsString() + "】第" + (signed + 1) + "天");
        });

        // download and install marks: sid, taskBaseId, taskType, appPackge, cpId, makeIp (gaoe adds
        // taskJietuId, takeJietuId); kept as done once by the user
        for (String mark : new String[]{"beging/daownload", "finish/daownload", "success/installed"}) {
            for (String kind : new String[]{"shiwan", "gaoe"}) {
                server.on("/count/mark/" + mark + "/" + kind, call -> {
                    User user = call.user();
                    server.find(kind.equals("shiwan") ? "trial" : "high_reward", "task_base_id", call.param("taskBaseId"));
                    user.claims.add(mark.replace('/', '-') + "-" + kind + "-" + call.param("taskBaseId"));
                    return new JsonObject();
                });
            }
        }

        // DiamondListRequest: sid, pageNum
        server.on("/zuanshi/view/get/zuanshi/list", call -> {
            User user = call.user();
            JsonArray items = new JsonArray();
            for (JsonElement task : server.catalogue("diamond").getAsJsonArray()) {
                JsonObject item = task.getAsJsonObject().deepCopy();
                item.addProperty("is_joining", diamond(user, item).get("had_award").getAsDouble() > 0);
                item.remove("tasks_list");
                items.add(item);
            }
            return server.page(items, call.intParam("pageNum"));
        });

        // DiamondDetailRequest: sid, zuanshiId, zuanshiType, appPackge
        server.on("/zuanshi/view/get/details/zuanshi", call ->
                diamond(call.user(), server.find("diamond", "zuanshiId", call.param("zuanshiId"))));

        // sid, zuanshiId, zuanshiChildId, titleName, makeIp; read as raw JSON by the app
        server.on("/zuanshi/view/award/zuanshi/childtask", call -> {
            User user = call.user();
            JsonObject task = diamond(user, server.find("diamond", "zuanshiId", call.param("zuanshiId")));
            for (JsonElement group : task.getAsJsonArray("tasks_list")) {
                for (JsonElement element : group.getAsJsonObject().getAsJsonArray("list")) {
                    JsonObject child = element.getAsJsonObject();
                    if (child.get("zuanshiChildId").getAsString().equals(call.param("zuanshiChildId"))) {
                        if (child.get("scene").getAsString().equals("未完成")) {
                            throw new BackendServer.Refusal(901, "请先完成前面的任务");
                        }
                        return server.credit(user, "diamond-" + call.param("zuanshiChildId"), child.get("award_amount").getAsBigDecimal(),
                                "diamond", task.get("app_name").getAsString() + "：" + child.get("task_description").getAsString());
                    }
                }
            }
            throw new BackendServer.Refusal(901, "任务不存在");
        });
    }

    /** the user's take of a task */
    static int take(User user, int taskId) {
        return user.uid * 10000 + taskId;
    }

    private static int left(Map<String, Integer> taken, String kind, JsonObject task) {
        String id = kind + "-" + task.get("task_base_id").getAsString();
        return task.get("remaining").getAsInt() - taken.getOrDefault(id, 0);
    }

    private static JsonArray withRemaining(BackendServer server, Map<String, Integer> taken, String kind) {
        JsonArray items = new JsonArray();
        for (JsonElement task : server.catalogue(kind).getAsJsonArray()) {
            JsonObject item = task.getAsJsonObject().deepCopy();
            item.addProperty("remaining", left(taken, kind, item));
            items.add(item);
        }
        return items;
    }

    /** credits a task of a kind with copies once, and takes one of its copies */
    private static JsonObject claim(BackendServer server, Map<String, Integer> taken, User user, String kind, JsonObject task, String description) {
        String id = kind + "-" + task.get("task_base_id").getAsString();
        if (task.has("remaining") && left(taken, kind, task) <= 0) {
            throw new BackendServer.Refusal(901, "任务已经被领光了，正在补充中");
        }
        JsonObject data = server.credit(user, kind.equals("screenshot") ? kind + "-" + task.get("task_jietu_id").getAsString() : id,
                task.get("award").getAsBigDecimal(), kind, description);
        taken.merge(id, 1, Integer::sum);
        return data;
    }

    /** the screenshot task of taskJietuId, refused unless takeJietuId is the user's take of it */
    private static JsonObject screenshot(BackendServer server, BackendServer.Call call) {
        JsonObject task = server.find("screenshot", "task_jietu_id", call.param("taskJietuId"));
        if (call.intParam("takeJietuId") != take(call.user(), task.get("task_jietu_id").getAsInt())) {
            throw new BackendServer.Refusal(901, "任务不存在");
        }
        return task;
    }

    /** pictures that the upload stored, and the phone and WeChat the task asks for */
    private static void checkSubmission(BackendServer server, BackendServer.Call call, JsonObject task) {
        if (call.param("commitpic_1").isEmpty()) {
            throw new BackendServer.Refusal(901, "请上传截图");
        }
        for (int i = 1; i <= 3; i++) {
            String picture = call.param("commitpic_" + i);
            if (!picture.isEmpty() && server.stored(picture) == null) {
                throw new BackendServer.Refusal(901, "截图未上传成功，请重新提交");
            }
        }
        String type = task.get("additional_type").getAsString();
        if ((type.equals("11") || type.equals("31")) && call.param("phone").isEmpty()) {
            throw new BackendServer.Refusal(901, "请填写手机号码");
        }
        if ((type.equals("21") || type.equals("31")) && call.param("weixin").isEmpty()) {
            throw new BackendServer.Refusal(901, "请填写微信号");
        }
    }

    private static JsonObject signIn(BackendServer server, BackendServer.Call call, User user) {
        JsonObject task = server.find("sign_in", "task_base_id", call.param("taskBaseId"));
        if (call.intParam("takeQiandaoId") != take(user, task.get("task_base_id").getAsInt())) {
            throw new BackendServer.Refusal(901, "任务不存在");
        }
        return task;
    }

    /** the claim key of today's sign-in of a task */
    private static String signInKey(JsonObject task) {
        return "sign_in-" + task.get("task_base_id").getAsString() + "-" + LocalDate.now();
    }

    private static int signedDays(User user, JsonObject task) {
        String prefix = "sign_in-" + task.get("task_base_id").getAsString() + "-";
        int days = 0;
        for (String claim : user.claims) {
            if (claim.startsWith(prefix)) {
                days++;
            }
        }
        return days;
    }

    /** a diamond task as the user sees it: had_award and the scene of each child task */
    private static JsonObject diamond(User user, JsonObject task) {
        JsonObject data = task.deepCopy();
        BigDecimal had = BigDecimal.ZERO;
        for (JsonElement group : data.getAsJsonArray("tasks_list")) {
            boolean open = true;
            for (JsonElement element : group.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject child = element.getAsJsonObject();
                if (user.claims.contains("diamond-" + child.get("zuanshiChildId").getAsString())) {
                    child.addProperty("scene", "已领取");
                    had = had.add(child.get("award_amount").getAsBigDecimal());
                } else {
                    child.addProperty("scene", open ? "可领取" : "未完成");
                    open = false;
                }
            }
        }
        data.addProperty("had_award", had);
        return data;
    }
}
