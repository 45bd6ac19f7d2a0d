/*
 * Card item that builds its CardItemInfo from literals, opens the file menu scene through
 * SceneRouter, and supplies its own drawable icon.
 */
package app.home.card.item;

import android.content.Context;
import app.home.R;
import app.home.card.CardItem;
import app.home.model.CardItemInfo;
import app.wifi.router.core.SceneRouter;

public final class FileManagerItem extends CardItem {
    @Override
    public CardItemInfo createItem() {
        return new CardItemInfo(
            21, "file_manager", "文件管理", "释放更多的空间",
            "", "立即清理", "清理完成", "已优化到最佳", "home_file_click"
        );
    }

    @Override
    public boolean navigateToScene(Context context) {
        // onHandled runs only after this navigate call returns.
        SceneRouter.navigate(context, "/scenes/fragment/file_menu");
        // 以默认参数调用
        onHandled();
        // Reports true on every call that gets past navigate and onHandled.
        return true;
    }

    @Override
    public int getIconRes() {
        return R.drawable.scenes_icon_guide_file_manager;
    }
}
