/*
 * Builds a one-line text of an object's non-static fields by reflection, recursing into fields
 * whose declared type is in the unnamed package.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class Dumper {
    public static String dump(Object o) {
        if (o == null)
            return "null";
        StringBuilder sb = new StringBuilder(o.getClass().getSimpleName()).append('{');
        // Only fields declared by the object's own class; inherited fields are skipped.
        for (Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            f.setAccessible(true);
            try {
                Object value = f.get(o);
                // Recursion depends on the declared type, so the installDelay field of a
                // ConfigInfo prints as InstallDelay{hours=0 }.
                sb.append(f.getName()).append('=')
                        .append(f.getType().getName().startsWith("unnamed.") ? dump(value) : value)
                        .append(' ');
            } catch (IllegalAccessException e) {
                // An unreadable field prints as name=? instead of failing the dump.
                sb.append(f.getName()).append("=? ");
            }
        }
        return sb.append('}').toString();
    }
}
