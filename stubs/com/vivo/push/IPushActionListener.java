// Stand-in for the vivo push SDK: the push switch callback; state 0 is success.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
