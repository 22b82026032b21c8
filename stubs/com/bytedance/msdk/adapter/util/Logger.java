// Stand-in for the ad-mediation SDK (an ad service that no registry here serves): see README.
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public class Logger {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
