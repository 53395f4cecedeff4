// Stand-in for the JPush SDK (cn.jpush.android), which the registry does not serve.
// The SDK's service that the app subclasses; the push service is outside this build, so it
// offers no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
