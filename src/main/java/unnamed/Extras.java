/*
 * Defines the bundle keys that launch intents use, with typed getters and setters for them and
 * nested readers that pick each screen's settings out of a ConfigInfo. put writes all five values
 * at once, and each getter reads back its own key.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public class Extras {
    static final String CHANCE = "chance";
    static final String SLOT_ID = "slot_id";
    static final String CONFIG = "config";
    static final String CONFIG_INFO = "config_info";
    static final String BACKGROUND_FILE_PATH = "background_file_path";
    static final String FLAGGED = "flagged";

    /**
     * Getters return null when the key is absent; getConfig and getConfigInfo throw
     * ClassCastException if another type sits under their key.
     */
    public static String getChance(Bundle extras) {
        return extras.getString(CHANCE);
    }

    public static String getSlotId(Bundle extras) {
        return extras.getString(SLOT_ID);
    }

    public static Config getConfig(Bundle extras) {
        return (Config) extras.getSerializable(CONFIG);
    }

    public static ConfigInfo getConfigInfo(Bundle extras) {
        return (ConfigInfo) extras.getSerializable(CONFIG_INFO);
    }

    /**
     * Null arguments are stored as nulls, overwriting any earlier value under the same key.
     */
    public static void put(Bundle extras, String chance, String slotId, Config config, ConfigInfo configInfo, String backgroundFilePath) {
        extras.putString(CHANCE, chance);
        extras.putString(SLOT_ID, slotId);
        extras.putSerializable(CONFIG, config);
        extras.putSerializable(CONFIG_INFO, configInfo);
        extras.putString(BACKGROUND_FILE_PATH, backgroundFilePath);
    }

    /**
     * Reads from an Intent, while setFlagged writes to a Bundle, so the flag is seen only once
     * that Bundle is in the intent's extras; a missing flag means false.
     */
    public static boolean isFlagged(Intent intent) {
        return intent.getBooleanExtra(FLAGGED, false);
    }

    public static void setFlagged(Bundle extras) {
        extras.putBoolean(FLAGGED, true);
    }

    public static class LockerSettings {
        /**
         * Throws NullPointerException when configInfo is null, as do the other settings readers.
         */
        public static String getBackgroundFile(ConfigInfo configInfo) {
            return configInfo.lockerBackgroundFile;
        }

        public static boolean isWindowMode(ConfigInfo configInfo) {
            return configInfo.lockerWindowMode;
        }
    }

    public static class DefenderSettings {
        public static String getBackgroundFile(ConfigInfo configInfo) {
            return configInfo.defenderBackgroundFile;
        }

        public static long getWakeUpTime(ConfigInfo configInfo) {
            return configInfo.defenderWakeUpTime;
        }
    }

    public static class ChargerSettings {
        public static String getBackgroundFile(ConfigInfo configInfo) {
            return configInfo.chargerBackgroundFile;
        }
    }
}
