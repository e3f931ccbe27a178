/*
 * Lets the activity show above the lock screen and hides its status bar.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityHelper {
    public static void setup(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
