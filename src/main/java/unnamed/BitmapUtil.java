/*
 * Decodes an image file, giving null for a null path or an undecodable file.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {
    public static Bitmap decodeFile(String path) {
        return path != null ? BitmapFactory.decodeFile(path) : null;
    }
}
