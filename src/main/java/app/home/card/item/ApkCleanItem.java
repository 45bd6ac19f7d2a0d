/*
 * Supplies a CardItem whose createItem builds a new CardItemInfo from fixed literal values on
 * every call.
 */
package app.home.card.item;

import app.home.card.CardItem;
import app.home.model.CardItemInfo;

public final class ApkCleanItem extends CardItem {
    @Override
    public CardItemInfo createItem() {
        return new CardItemInfo(
            36, "apk_clean", "安装包清理", "清理无用的安装包",
            "", "立即清理", "清理完成", "已优化到最佳", "home_installe_click"
        );
    }
}
