// Stand-in for the JPush SDK (cn.jpush.android), which the registry does not serve.
// A notification as the receiver gets it.
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String notificationTitle;
    public String notificationContent;
    /** The extras, as a JSON string. */
    public String notificationExtras;
}
