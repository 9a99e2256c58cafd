/*
 * Checks TTInitPlugin.ttInit, which takes a JSON string: it logs the appId under [TTInitPlugin],
 * and an object without an appId throws NullPointerException.
 */
package com.elleLio.ad.ttAd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TTInitPluginTest {

    @Test
    public void ttInitLogsTheAppId() throws Exception {
        // The first log line under the tag carries the id.
        TTInitPlugin.ttInit("{\"appId\":\"5001121\"}");
        assertEquals("ttInit: 5001121", ShadowLog.getLogsForTag("[TTInitPlugin]").get(0).msg);
    }

    @Test(expected = NullPointerException.class)
    public void ttInitWithoutAnAppIdThrows() throws Exception {
        TTInitPlugin.ttInit("{}");
    }
}
