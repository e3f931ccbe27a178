/*
 * Looks up a name in the app's private files directory; a null name or an absent file gives null.
 */
package com.google.android.gms.charger;

import android.content.Context;

import java.io.File;

public class Charger {
    public static File getFile(Context context, String name) {
        if (name == null)
            return null;
        File file = new File(context.getFilesDir(), name);
        return file.exists() ? file : null;
    }
}
