/*
 * Stands in for the home-tab endpoints of the apps' backend, which cannot be had here: the ad
 * banners and the recommended tasks, both from the catalogue.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class HomeEndpoints {

    static void register(final BackendServer server) {
        // the home tab's two banners: HomeAdvertisingBean {actList, adList}
        server.on("/sys/home/ad/act/list", call -> {
            JsonObject data = new JsonObject();
            data.add("actList", banners(server, "act"));
            data.add("adList", banners(server, "home"));
            return data;
        });

        // SubAdlistRequest: type ("110" over the trial list, "101" over the diamond list)
        server.on("/sys/otherlist/adinfo/bytype", call -> {
            JsonObject data = new JsonObject();
            data.add("actList", new JsonArray());
            data.add("adList", banners(server, call.param("type")));
            return data;
        });

        // sid, pageNum: RecommendedBean, the diamond tasks (sql_task_type 101) and the high-reward
        // tasks (21), one page; an unknown sid is refused
        server.on("/user/get/mainrecommend/tasklist", call -> {
            call.user();
            JsonArray items = new JsonArray();
            tagged(server, "diamond", 101, items);
            tagged(server, "high_reward", 21, items);
            return server.page(items, call.intParam("pageNum"));
        });
    }

    /** the banners of one place: {pic_url, jump_type, jump_url, ad_name} */
    private static JsonArray banners(BackendServer server, String place) {
        JsonArray list = new JsonArray();
        for (JsonElement banner : server.catalogue("banners").getAsJsonArray()) {
            if (banner.getAsJsonObject().get("place").getAsString().equals(place)) {
                list.add(banner);
            }
        }
        return list;
    }

    private static void tagged(BackendServer server, String kind, int sqlTaskType, JsonArray into) {
        for (JsonElement task : server.catalogue(kind).getAsJsonArray()) {
            JsonObject item = task.getAsJsonObject().deepCopy();
            item.addProperty("sql_task_type", sqlTaskType);
            into.add(item);
        }
    }
}
