/* Stand-in for the host game SDK (no registry serves it): only what the plug-in calls. */
package com.hzwx.fx.sdk.core.listener;

public interface InitCallback {
    void initFinish();
}
