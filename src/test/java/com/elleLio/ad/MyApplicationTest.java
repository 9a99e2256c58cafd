/*
 * Checks that starting the process under Robolectric brings up MyApplication, and that by then
 * both the ad SDK and UMConfigure report being initialised.
 */
package com.elleLio.ad;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elleLio.ad.ttAd.TTAdManagerHolder;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void theManifestsApplicationStartsTheSdks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getApplication());
        // This is non-null only once TTAdManagerHolder.init has run, because the holder's manager
        // stays null until then.
        assertNotNull(TTAdManagerHolder.get());
        assertTrue(UMConfigure.getInitStatus());
    }
}
