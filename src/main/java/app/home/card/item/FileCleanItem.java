/*
 * Defines a CardItem whose createItem call constructs a new CardItemInfo out of fixed literals
 * each time.
 */
package app.home.card.item;

import app.home.card.CardItem;
import app.home.model.CardItemInfo;

public final class FileCleanItem extends CardItem {
    @Override
    public CardItemInfo createItem() {
        return new CardItemInfo(
            35, "file_clean", "文件清理", "释放更多的空间",
            "", "立即清理", "清理完成", "已优化到最佳", "home_file_click"
        );
    }
}
