/* Stand-in for the channel SDK (no registry serves it): only what the plug-in calls. */
package com.quicksdk.notifier;

/** A switch ends in a sign-in, so it is told what a login is told. */
public interface SwitchAccountNotifier extends LoginNotifier {
}
