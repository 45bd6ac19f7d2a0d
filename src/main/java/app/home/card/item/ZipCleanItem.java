/*
 * Implements CardItem; createItem returns a fresh CardItemInfo built entirely from hard-coded
 * literal arguments per call.
 */
package app.home.card.item;

import app.home.card.CardItem;
import app.home.model.CardItemInfo;

public final class ZipCleanItem extends CardItem {
    @Override
    public CardItemInfo createItem() {
        return new CardItemInfo(
            37, "zip_clean", "压缩包清理", "清理无用的压缩包",
            "", "立即清理", "清理完成", "已优化到最佳", "home_zip_click"
        );
    }
}
