/*
 * All of its behaviour comes from the vivo SDK's OpenClientPushMessageReceiver.
 */
package io.dcloud.uniplugin.push.service;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {

}
