// Stand-in for the Xiaomi push SDK (MiPush): a pushed message; the stand-in delivers none.
package com.xiaomi.mipush.sdk;

/**
 * Empty in this stub; the MiPush message carries content, title and extras.
 */
public class MiPushMessage {
}
