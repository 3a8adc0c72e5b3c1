/* Stand-in for the channel SDK (no registry serves it): only what the plug-in calls. */
package com.quicksdk;

public abstract class BaseCallBack {

    public abstract void onSuccess(Object... objects);

    public abstract void onFailed(Object... objects);
}
