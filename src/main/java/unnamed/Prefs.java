/*
 * Stores long values in the app-private shared preferences file named charger.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    static SharedPreferences get(Context context) {
        return context.getSharedPreferences("charger", Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when the key is absent. putLong saves through apply, so a value reads back
     * at once but reaches disk later.
     */
    public static long getLong(Context context, String key, long defValue) {
        return get(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        get(context).edit().putLong(key, value).apply();
    }
}
