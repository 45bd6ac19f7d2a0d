/*
 * Reads the ROM name from RomUtils and turns a null or empty name into null.
 */
package app.sdk.core.os;

import com.blankj.utilcode.util.RomUtils;

/** The name of the ROM's OS, or null when it is not known. */
public final class OsNameProvider {

    public String getOsName() {
        String name = RomUtils.getRomInfo().getName();
        return name == null || name.isEmpty() ? null : name;
    }
}
