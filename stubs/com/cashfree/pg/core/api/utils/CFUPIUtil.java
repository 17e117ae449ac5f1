// Plain stand-in for the payment SDK class CFUPIUtil: it hands the callback the apps that open upi:// links.
package com.cashfree.pg.core.api.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public final class CFUPIUtil {

    public interface UPIAppsCallback {
        void onUPIApps(List<ResolveInfo> apps);
    }

    public static void a(Context context, UPIAppsCallback callback) {
        callback.onUPIApps(context.getPackageManager()
                .queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), 0));
    }
}
