// Stand-in for the Xiaomi push SDK (MiPush): the service region a registration is made in.
package com.xiaomi.channel.commonutils.android;

public enum Region {
    /**
     * Only Global exists in this stub; MiPush also defines China, Europe, Russia and India.
     */
    Global
}
