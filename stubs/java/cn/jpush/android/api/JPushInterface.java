// Stand-in for JPush's JPushInterface: its running state lives in its own preferences
// (stopped until init; stopPush stops, resumePush runs again).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    static void set(Context context, boolean stopped) {
        context.getSharedPreferences("jpush", 0).edit().putBoolean("stopped", stopped).apply();
    }

    public static void init(Context context) {
        set(context, false);
    }

    public static void stopPush(Context context) {
        set(context, true);
    }

    public static void resumePush(Context context) {
        set(context, false);
    }

    public static boolean isPushStopped(Context context) {
        return context.getSharedPreferences("jpush", 0).getBoolean("stopped", true);
    }
}
