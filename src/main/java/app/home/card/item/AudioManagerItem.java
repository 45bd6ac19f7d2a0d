/*
 * Provides a CardItem subclass that returns a newly constructed CardItemInfo, filled from constant
 * literals, each time createItem runs.
 */
package app.home.card.item;

import app.home.card.CardItem;
import app.home.model.CardItemInfo;

public final class AudioManagerItem extends CardItem {
    @Override
    public CardItemInfo createItem() {
        return new CardItemInfo(
            18, "audio_manager", "音乐管理", "清理不需要的音乐",
            "", "立即清理", "清理完成", "已优化到最佳", "home_music_click"
        );
    }
}
