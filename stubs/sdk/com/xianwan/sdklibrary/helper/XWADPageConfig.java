package com.xianwan.sdklibrary.helper;

/** Plain stand-in for the XianWan wall's page settings (see XWADPage): accepted, not kept. */
public final class XWADPageConfig {
    private XWADPageConfig() {
    }

    public static class Builder {
        public Builder(String userId) {
        }

        public Builder pageType(int pageType) {
            return this;
        }

        public Builder actionBarTitle(String title) {
            return this;
        }

        public Builder msaOAID(String oaid) {
            return this;
        }

        public XWADPageConfig build() {
            return new XWADPageConfig();
        }
    }
}
