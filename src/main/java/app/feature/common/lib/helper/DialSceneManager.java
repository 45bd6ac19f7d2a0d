/*
 * Process-wide holder of the current game type and a count of received rewards, shared through
 * INSTANCE.
 */
package app.feature.common.lib.helper;

import app.common.module.libcommon.viewmodel.GameType;

/** The game the lucky-wheel dialog is shown for, and the doubled rewards granted in it. */
public final class DialSceneManager {
    public static final DialSceneManager INSTANCE = new DialSceneManager();

    /**
     * LOTTERY until setScene is called.
     */
    private GameType scene = GameType.LOTTERY;
    private int rewardCount;

    private DialSceneManager() {
    }

    public GameType getScene() {
        return scene;
    }

    public void setScene(GameType scene) {
        this.scene = scene;
    }

    public void onRewardReceived() {
        // Only ever grows; nothing in this class resets it.
        rewardCount++;
    }

    public int getRewardCount() {
        return rewardCount;
    }
}
