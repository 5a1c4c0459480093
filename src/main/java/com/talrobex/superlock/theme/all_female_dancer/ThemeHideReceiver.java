/*
 * Lets a broadcast disable this theme's launcher entry. Only intents whose target package starts
 * with the main app's package prefix and whose action is the disable action cause MainActivity to
 * be disabled. Any other intent is ignored.
 */
package com.talrobex.superlock.theme.all_female_dancer;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 供主程序主动调用禁用主题入口
 */
public class ThemeHideReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String receiverPackageName = intent.getPackage();
        if (receiverPackageName != null && receiverPackageName.startsWith("com.talrobex.superlock")) {
            if ("com.talrobex.superlock.ACTION_DISABLE_THEME_LAUNCHER".equals(action)) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // DONT_KILL_APP keeps the process running while the component is disabled. Any
                    // Throwable is swallowed, leaving the entry's state unchanged.
                    packageManager.setComponentEnabledSetting(new ComponentName(context, MainActivity.class),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);

                } catch (Throwable e) {

                }
            }
        }
    }
}
