/*
 * Robolectric tests of the theme's launcher activity: it forwards to the main app's transition
 * activity when that resolves; otherwise it shows a download dialog, and either the button or the
 * back key finishes the activity. A broadcast aimed at this package disables its launcher entry.
 */
package com.talrobex.superlock.theme.all_female_dancer;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LauncherEntryTest {
    private static final String MAIN_APP = "com.talrobex.superlock";
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Assumes start() showed the dialog; a null latest dialog would fail here with an exception
     * before any assertion.
     */
    private AlertDialog clickDownload(MainActivity activity) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click handler's queued main-looper work so that finishing is visible to the
        // check.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        return dialog;
    }

    @Test
    public void opensMainAppWhenInstalled() {
        ComponentName target = new ComponentName(MAIN_APP, MAIN_APP + ".ui.activity.StartAppTransitionActivity");
        // With this component resolvable, the activity forwards instead of showing the dialog.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        MainActivity activity = start();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(target, started.getComponent());
        assertEquals("all_female_dancer", started.getStringExtra("key_from"));
        assertTrue(activity.isFinishing());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void downloadOpensStorePageWithoutMainApp() {
        MainActivity activity = start();
        AlertDialog dialog = clickDownload(activity);
        assertEquals("This theme needs Lock Master. Download Lock Master now?",
                shadowOf(dialog).getMessage().toString());
        assertEquals("Download", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("market://details?id=com.talrobex.superlock&referrer=all_female_dancer",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadWithoutStoreStillFinishes() {
        // An activity in the main package that is not the launch target still leaves the dialog
        // path in place. checkActivities makes starts with no resolving activity throw, so the
        // market intent fails and is caught.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(MAIN_APP, MAIN_APP + ".Other"));
        shadowOf(app).checkActivities(true);
        clickDownload(start());
    }

    @Test
    public void backOnDialogFinishes() {
        MainActivity activity = start();
        ShadowAlertDialog.getLatestDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends the broadcast, drains the main looper so receivers run, then reads MainActivity's
     * component state.
     */
    private boolean disabledAfter(String action, String packageName) {
        app.sendBroadcast(new Intent(action).setPackage(packageName));
        ShadowLooper.idleMainLooper();
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, MainActivity.class))
                == COMPONENT_ENABLED_STATE_DISABLED;
    }

    @Test
    public void hideBroadcastDisablesLauncherEntryOnlyForThisTheme() {
        String hide = MAIN_APP + ".ACTION_DISABLE_THEME_LAUNCHER";
        // A null package, a foreign package and a wrong action must all leave the entry enabled;
        // only the hide action aimed at this package disables it.
        assertFalse(disabledAfter(hide, null));
        assertFalse(disabledAfter(hide, "com.example.other"));
        assertFalse(disabledAfter(MAIN_APP + ".OTHER", app.getPackageName()));
        assertTrue(disabledAfter(hide, app.getPackageName()));
    }
}
