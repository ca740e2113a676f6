// Stand-in for the Meizu push SDK: a notification message; the stand-in delivers none.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
}
