// Stand-in for Tencent's analytics StatService: logs what it is told.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

/**
 * Only logs; the library reports these sessions to its server.
 */
public class StatService {
    public static void startStatService(Context context, String key, String version) {
        Log.i("StatService", "start key=" + key + " version=" + version);
    }

    public static void onResume(Context context) {
        Log.i("StatService", "resume " + context);
    }

    public static void onPause(Context context) {
        Log.i("StatService", "pause " + context);
    }
}
