// Stand-in for the uni-app runtime: the JS callback a module method answers through.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    /**
     * uni-app's callback also offers invokeAndKeepAlive, which this stub lacks.
     */
    void invoke(Object data);
}
