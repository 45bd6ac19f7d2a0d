/*
 * Immutable holder of the tab titles that BgMainViewModel builds after loading. The list is kept
 * exactly as given.
 */
package common.app.core.data.model;

import java.util.List;

/** The change-background home's set-up as the content server gives it: its tab titles. */
public class ConfigData {

    private final List<String> tabTitles;

    public ConfigData(List<String> tabTitles) {
        this.tabTitles = tabTitles;
    }

    public List<String> getTabTitles() {
        return tabTitles;
    }
}
