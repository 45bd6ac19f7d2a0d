/*
 * Robolectric tests that parse config models from JSON through JsonUtils, which reads fields by
 * name, and check the values their getters and wrappers derive. They also check the fixed CONFIG
 * that ChannelConfig holds and how a ChannelCodeRegistry's per-ROM overrides switch it off for the
 * current device.
 */
package sdk.config.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.RomUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.loader.ChannelConfig;
import common.json.util.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class ConfigModelsTest {

    @Test
    public void gsonReadsTheModelsByTheirNames() throws Exception {
        // No coded key resolves here, so a @ServerKey field goes by its own name.
        SdkConfig sdk = JsonUtils.fromJson("{\"sdkType\":\"tt\",\"appid\":\"a1\",\"appkey\":null,"
                + "\"secondaryValue\":\"two\",\"s1\":\"coded\"}", SdkConfig.class);
        // sdkType "tt" counts as Toutiao, and appid comes back through the wrapper.
        assertTrue(sdk.isToutiao());
        assertEquals("a1", new SdkConfigWrapper(sdk).getAppId());
        assertEquals("two", sdk.getSecondaryValue());
        // The "s1" value is not picked up by any field, so getSec gives an empty string rather
        // than "coded".
        assertEquals("", new ToutiaoConfigWrapper(sdk).getSec());

        ProfileConfig profile = JsonUtils.fromJson("{\"wallpaper\":\"1\",\"r_enable\":\"0\",\"yx\":\"\",\"csy\":\"\",\"ggl\":\"1\"}", ProfileConfig.class);
        assertEquals("1", profile.getWallpaper());
        // r_enable "0" makes isEnable false. An empty "yx" still counts as enabled, while an empty
        // "csy" does not.
        assertFalse(profile.isEnable());
        assertTrue(profile.isEnable2());
        assertTrue(profile.isYxEnabled());
        assertFalse(profile.isCsyEnabled());
        assertTrue(profile.isGoogleEnabled());

        TaskResult tasks = JsonUtils.fromJson("{\"tasks\":[{\"dpId\":\"d\",\"taskid\":\"t9\"}],\"message\":\"m\"}", TaskResult.class);
        assertTrue(tasks.hasTasks());
        assertEquals("t9", tasks.getTasks().get(0).getTaskId());
        // The task's model is missing from the JSON, and its getter gives "0".
        assertEquals("0", tasks.getTasks().get(0).getModel());
        // An empty tasks array counts as having no tasks.
        assertFalse(JsonUtils.fromJson("{\"tasks\":[]}", TaskResult.class).hasTasks());
        assertEquals("card", JsonUtils.fromJson("{\"msgType\":\"card\"}", MessageConfig.class).getMsgType());

        assertEquals(Long.valueOf(42L), new LongValueCallable<Object>(42L).call());
        // The channel's fixed config has sdkType "360", so it is not Toutiao.
        assertEquals("360", ChannelConfig.CONFIG.getConfig().getSdkType());
        assertFalse(ChannelConfig.CONFIG.getConfig().isToutiao());
    }

    @Test
    public void deviceSwitchFollowsTheOverrideOfTheRom() {
        ChannelCodeRegistry registry = new ChannelCodeRegistry() { };
        // The first code key maps to "H".
        assertEquals("H", registry.getCodeMap().get(registry.getCodeKeys().get(0)));
        assertTrue(registry.isEnabledForDevice());
        // Putting "0" under the name of the device's own ROM switches the registry off for this
        // device.
        registry.getOverrides().put(RomUtils.getRomInfo().getName(), "0");
        assertFalse(registry.isEnabledForDevice());
        registry.getOverrides().put("vivo", "");
        assertTrue(registry.isVivo());
        // getOverrides acts as a plain map: a key that was never put reads as null.
        assertNull(registry.getOverrides().get("oppo"));
    }
}
