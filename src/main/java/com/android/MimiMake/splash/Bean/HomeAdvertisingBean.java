/*
 * Holds the banner reply: actList and adList under data, each entry with a jump type, jump url,
 * name and picture url. Unlike the other reply beans here it is not Serializable.
 */
package com.android.MimiMake.splash.Bean;

import com.android.MimiMake.ansys.BaseResponse;

import java.util.List;

/**
 * The banners: actList (activities) and adList (ads). jump_type 1 opens jump_url as a web page,
 * 2 treats it as an in-app link key.
 */
public class HomeAdvertisingBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ActListBean> actList;
        /**
         * Either list is null when the reply leaves it out.
         */
        private List<AdListBean> adList;

        public List<ActListBean> getActList() {
            return actList;
        }

        public List<AdListBean> getAdList() {
            return adList;
        }

        public static class AdListBean {
            private int jump_type;
            private String jump_url;
            private String ad_name;
            private String pic_url;

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getAd_name() {
                return ad_name;
            }

            public String getPic_url() {
                return pic_url;
            }
        }

        /**
         * Adds nothing to AdListBean, so activity and ad entries share all fields and can share
         * the same handling.
         */
        public static class ActListBean extends AdListBean {
        }
    }
}
