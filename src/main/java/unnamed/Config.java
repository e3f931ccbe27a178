/*
 * Carries no fields; it is Serializable so Extras can put it in a Bundle.
 */
package unnamed;

import java.io.Serializable;

public class Config implements Serializable {
}
