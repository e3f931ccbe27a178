/*
 * Per-screen settings passed serialized in the launch extras: background file names, window mode,
 * wake-up time and install delay, all in public fields that are set directly.
 */
package unnamed;

import java.io.Serializable;

public class ConfigInfo implements Serializable {
    public String lockerBackgroundFile;
    public boolean lockerWindowMode;
    public String defenderBackgroundFile;
    public long defenderWakeUpTime;
    public String chargerBackgroundFile;
    /**
     * Starts non-null, with zero hours.
     */
    public InstallDelay installDelay = new InstallDelay();

    public InstallDelay getInstallDelay() {
        return installDelay;
    }

    public static class InstallDelay implements Serializable {
        public long hours;

        public long getHours() {
            return hours;
        }
    }
}
