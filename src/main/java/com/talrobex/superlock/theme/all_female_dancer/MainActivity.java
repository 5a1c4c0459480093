/*
 * Serves as the launcher entry for a theme. When the main app is installed and its transition
 * activity resolves, it forwards there with this theme's identifier and closes. Otherwise it shows
 * a dialog offering the main app's store page. Every path ends by finishing this activity, either
 * right after launching or once the dialog goes away.
 */
package com.talrobex.superlock.theme.all_female_dancer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 主题入口：已安装主程序时跳转到主程序，否则提示下载主程序
 */
public class MainActivity extends Activity {

    /**
     * Both the download button and any dismissal call finish, so the theme activity never stays
     * open behind or after the dialog.
     */
    private void showDownloadDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(String.format(getString(R.string.download_main_app_desc), "Lock Master", "Lock Master"))
                .setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppInstallHelper.openStorePage(MainActivity.this,
                                "com.talrobex.superlock", "all_female_dancer");
                        finish();
                    }
                }).create();
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the main app is missing, or its activity does not resolve below, control falls
        // through to the download dialog.
        if (AppInstallHelper.isAppInstalled(this, "com.talrobex.superlock")) {
            Intent startMainAppIntent = new Intent();
            startMainAppIntent.setComponent(new ComponentName("com.talrobex.superlock",
                    "com.talrobex.superlock.ui.activity.StartAppTransitionActivity"));
            startMainAppIntent.putExtra("key_from", "all_female_dancer");
            startMainAppIntent.setPackage("com.talrobex.superlock.theme.all_female_dancer");
            // The activity is started in a new task, and resolveActivity is checked first so that
            // startActivity is only called for a target that actually matches.
            startMainAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (getPackageManager().resolveActivity(startMainAppIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                startActivity(startMainAppIntent);
                finish();
                return;
            }
        }
        showDownloadDialog();
    }

}
