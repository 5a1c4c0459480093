/*
 * Static Android helpers: one reports whether the package manager knows a package, and the other
 * sends a market details link that carries a referrer. Both catch their failure exception instead
 * of throwing it.
 */
package com.talrobex.superlock.theme.all_female_dancer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 检测应用是否已安装，打开应用商店详情页
 */
public class AppInstallHelper {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openStorePage(Context context, String packageName, String from) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName + "&referrer=" + from));
        // This flag is needed when the context is not an activity, because such a context cannot
        // otherwise start one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
