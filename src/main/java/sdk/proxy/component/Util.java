/*
 * Sends the user to this app's page in the system settings.
 */
package sdk.proxy.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class Util {
    /**
     * Opens this app's details screen in the system settings, where the user can grant permissions.
     */
    public static void go2SettingActivity(Context context) {
        // The package URI chooses which app's details the settings screen shows.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // The context may be the application, which can start an activity only in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
