/*
 * Checks that App reads its name, WeChat and QQ ids, key flag and version code from the manifest.
 * It also checks that onCreate leaves getTencent null once the QQ meta-data entry is gone.
 */
package com.lt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startsFromTheManifest() {
        App app = App.getInstance();
        assertEquals("优品商城", app.getAppName());
        assertEquals("wx-sample-appid", app.getWeixinId());
        assertEquals("sample-qq-appid", app.getQqAppId());
        assertFalse(app.hasBaiscKey());
        assertEquals(1, app.getVersionCode());
        // Removes the QQ entry from the installed package's meta-data in place, so the following
        // onCreate sees it missing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.remove("QQ");
        app.onCreate();
        assertNull(app.getTencent());
    }
}
