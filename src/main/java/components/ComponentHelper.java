/*
 * Enables or disables an app component through the package manager.
 */
package components;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public final class ComponentHelper {
    private ComponentHelper() {
    }

    // Sets the component's enabled state without killing the app.
    public static void setComponentState(PackageManager packageManager, ComponentName component, int state) {
        // DONT_KILL_APP keeps the running app alive after the change.
        packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }
}
