// Stand-in for the JPush SDK (cn.jpush.android), which the registry does not serve.
// A custom (non-notification) message as the receiver gets it.
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
}
