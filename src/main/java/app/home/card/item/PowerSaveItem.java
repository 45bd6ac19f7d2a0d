/*
 * Gives a CardItem subclass whose createItem assembles a new CardItemInfo from constant literals
 * on each invocation.
 */
package app.home.card.item;

import app.home.card.CardItem;
import app.home.model.CardItemInfo;

public final class PowerSaveItem extends CardItem {
    @Override
    public CardItemInfo createItem() {
        return new CardItemInfo(
            30, "power_speed", "省电加速", "优化耗电应用",
            "", "立即加速", "加速完成", "手机已优化最佳", "home_savepower_click"
        );
    }
}
