// Stand-in for the JPush SDK (cn.jpush.android), which the registry does not serve.
// The result of a tag, alias or mobile-number operation as the receiver gets it.
package cn.jpush.android.api;

import java.io.Serializable;

public class JPushMessage implements Serializable {
}
