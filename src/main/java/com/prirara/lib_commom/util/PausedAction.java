/*
 * Runs a callback at once, or holds it until resume. pause with justDelay true stores the
 * callback, replacing any held one, and resume runs the held callback once and then clears it.
 */
package com.prirara.lib_commom.util;

/**
 * <pre>
 *     desc   : 触发暂停执行某个动作，触发继续时再延时执行
 * </pre>
 */
public class PausedAction {

    private ActionCallback mCallback;

    public void pause(boolean justDelay, ActionCallback callback) {
        if (justDelay) {
            mCallback = callback;
        } else {
            callback.call();
        }
    }

    public void resume() {
        if (mCallback != null) {
            mCallback.call();
            mCallback = null;
        }
    }

    public interface ActionCallback {
        void call();
    }
}
