/* Stand-in for the host game SDK (no registry serves it): only what the plug-in calls. */
package com.hzwx.fx.sdk.core.entity;

public class FxUserBean {

    private static final FxUserBean INSTANCE = new FxUserBean();

    private boolean isInit;

    public static FxUserBean getInstance() {
        return INSTANCE;
    }

    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }
}
