/*
 * Builds and caches the device attributes that UmengTracker attaches to analytics events. The
 * attribute map is built once, under a lock on the singleton, and kept in the static deviceParams
 * field. Later calls reuse that map and only overwrite its "wall" entry, which comes from
 * wallCache rather than a fresh WallChecker query. clearCache empties that cache so the next read
 * asks WallChecker again. The project id falls back to the SDK's app id, and formatCount is a
 * separate helper for showing counts in thousands.
 */
package app.analytics.event;

import android.os.Build;

import androidx.collection.ArrayMapKt;

import com.blankj.utilcode.util.RomUtils;

import java.util.Arrays;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import app.common.base.lib.util.cache.TimedCache;
import app.sdk.core.boot.SdkManager;
import app.sdk.core.os.OsNameProvider;
import app.sdk.core.track.wall.WallChecker;

public final class DeviceParams {


    public static Map<String, String> deviceParams;
    /**
     * Holds the last wall status; getWallStatus treats a null or empty read as a miss and
     * recomputes it.
     */
    public static final TimedCache<String> wallCache = new TimedCache<>(30 * 1000);

    public static final DeviceParams INSTANCE = new DeviceParams();

    /**
     * 返回缓存的设备参数，命中缓存时刷新其中的 wall 字段；构建失败时返回空表且不缓存
     */
    public final Map<String, String> getDeviceParams() {
        Map<String, String> result = deviceParams;
        boolean isEmpty = result == null || result.isEmpty();
        if (!isEmpty) {
            // The cached map comes from arrayMapOf, so it passes this check and its wall entry is
            // overwritten in place, which callers already holding the map will see.
            Map<String, String> mutableParams = TypeIntrinsics.isMutableMap(result) ? result : null;
            if (mutableParams != null) {
                mutableParams.put("wall", INSTANCE.getWallStatus());
            }
        } else {
            DeviceParams thiz = DeviceParams.INSTANCE;
            synchronized (thiz) {
                try {
                    RomUtils.RomInfo romInfo = RomUtils.getRomInfo();
                    String osName = (new OsNameProvider()).getOsName();

                    result = ArrayMapKt.arrayMapOf(new Pair[]
                                    {TuplesKt.to("brand", Build.BRAND),
                                    TuplesKt.to("model", Build.MODEL),
                                    TuplesKt.to("sysVer", String.valueOf(Build.VERSION.SDK_INT)),
                                    TuplesKt.to("os", osName != null ? osName : ""),
                                    TuplesKt.to("osui", romInfo.getVersion()),

                                    TuplesKt.to("wall", thiz.getWallStatus()),
                                    TuplesKt.to("prjid", thiz.getProjectId())});
                    // Stored only after every entry was built, so a failure leaves deviceParams
                    // null and the next call tries the whole build again.
                    deviceParams = result;
                } catch (Exception e) {
                    // The empty map is returned but never cached.
                    result = MapsKt.emptyMap();
                }
            }
        }
        return result;
    }

    public static String projectId = "11000";

    public final String getProjectId() {
        CharSequence id = projectId;
        boolean isEmpty = id == null || id.length() == 0;
        // "11000" counts as unset, so the SDK's app id is asked again on every call until it is
        // another non-empty id.
        if (isEmpty || Intrinsics.areEqual(projectId, "11000")) {
            projectId = SdkManager.INSTANCE.getAppId();
        }

        return projectId;
    }

    /**
     * Divides by 1000 and keeps one decimal above 1000, two otherwise, using the default locale's
     * separator: 1500 gives "1.5", 500 gives "0.50", 1000 gives "1.00".
     */
    public final String formatCount(long count) {
        if (count <= 0) {
            return "0";
        } else {
            float size = (float) count / 1000.0F;
            if (count > 1000) {
                return String.format("%.1f", Arrays.copyOf(new Object[]{size}, 1));
            } else {
                return String.format("%.2f", Arrays.copyOf(new Object[]{size}, 1));
            }
        }
    }

    /**
     * Maps WallChecker.isEnabled to "ok" or "none" and stores the result, so repeated events read
     * the cache until it stops returning a value.
     */
    public final String getWallStatus() {
        String result = wallCache.get();
        String status;
        if (result == null || result.length() == 0) {
            if (WallChecker.INSTANCE.isEnabled()) {
                status = "ok";
            } else {
                status = "none";
            }

            wallCache.put(status);
            result = status;
        }

        return result;
    }

    /**
     * Putting null forces the next getWallStatus call to query WallChecker again.
     */
    public final void clearCache() {
        wallCache.put(null);
    }


}
