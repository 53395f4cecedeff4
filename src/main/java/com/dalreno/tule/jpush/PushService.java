/*
 * Subclasses the push SDK's JCommonService without changes, giving the app its own service class.
 */
package com.dalreno.tule.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
