// Stand-in for the ad network, which can't be had here: no ad is ever loaded.
package unnamed;

public class AdManager {
    static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public boolean hasAd(String slotId) {
        return false;
    }
}
