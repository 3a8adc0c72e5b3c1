/* Stand-in for the channel SDK (no registry serves it): only what the plug-in calls. */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
