/*
 * Holds on/off switches, one per manufacturer, as strings and decides whether a feature is on for
 * the current device. The constructor fixes the code table and its key list, and leaves the
 * overrides map empty. Callers fill that shared map through getOverrides, and every check reads it
 * through getOverride, where the string "1" or a missing or empty entry means on.
 */
package sdk.config.model;

import com.blankj.utilcode.util.RomUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChannelCodeRegistry {

  /**
   * Manufacturer names mapped to their short codes.
   */
  public final LinkedHashMap<String, String> codeMap;

  /**
   * A list of the keys of the [codeMap]
   */
  public final List<String> codeKeys;

  /**
   * Switch values keyed by manufacturer name; a missing or empty value counts as "1".
   */
  public final HashMap<String, String> overrides;

  public ChannelCodeRegistry() {
    super();
    // A LinkedHashMap keeps insertion order, so iteration and codeKeys run huawei, oppo, vivo,
    // xiaomi.
    this.codeMap = MapsKt.linkedMapOf(
      TuplesKt.to("huawei", "H"), TuplesKt.to("oppo", "O"), TuplesKt.to("vivo", "V"), TuplesKt.to("xiaomi", "XM")
    );
    Set<String> keySet = this.codeMap.keySet();
    // codeKeys is a new list copied once here, so entries added to codeMap later do not show up in
    // it.
    this.codeKeys = CollectionsKt.toList(keySet);
    // Starts empty, so every switch reads as on until an entry is stored.
    this.overrides = new HashMap<>();
  }

  public final LinkedHashMap<String, String> getCodeMap() {
    return this.codeMap;
  }

  public final List<String> getCodeKeys() {
    return this.codeKeys;
  }

  public final String getOverride(String manufacturer) {
    String value = this.overrides.get(manufacturer);
    // For example, no entry or "" gives "1" (on), "0" gives "0" (off), and "yes" is returned as is
    // but fails the later comparison with "1".
    return value == null || value.length() == 0 ? "1" : value;
  }

  /**
   * Only the first matching ROM check decides, so a device that RomUtils reports as Huawei never
   * consults the xiaomi, vivo or oppo entries.
   */
  public final boolean isEnabledForDevice() {
    boolean enabled;
    if (RomUtils.isHuawei()) {
      enabled = this.isHuawei();
    } else if (RomUtils.isXiaomi()) {
      enabled = this.isXiaomi();
    } else if (RomUtils.isVivo()) {
      enabled = this.isVivo();
    } else if (RomUtils.isOppo()) {
      enabled = this.isOppo();
    } else {
      // Other ROMs fall back to the value stored under the ROM's name.
      RomUtils.RomInfo romInfo = RomUtils.getRomInfo();
      String romName = romInfo.getName();
      // The lookup uses the ROM name exactly as RomUtils reports it, and HashMap keys are
      // case-sensitive, so an entry must match that spelling to switch this ROM off.
      enabled = Intrinsics.areEqual(this.getOverride(romName), "1");
    }

    return enabled;
  }

  public final HashMap<String, String> getOverrides() {
    return this.overrides;
  }

  public final boolean isHuawei() {
    return Intrinsics.areEqual(this.getOverride("huawei"), "1");
  }

  public final boolean isXiaomi() {
    return Intrinsics.areEqual(this.getOverride("xiaomi"), "1");
  }

  public final boolean isVivo() {
    return Intrinsics.areEqual(this.getOverride("vivo"), "1");
  }

  public final boolean isOppo() {
    return Intrinsics.areEqual(this.getOverride("oppo"), "1");
  }
}
