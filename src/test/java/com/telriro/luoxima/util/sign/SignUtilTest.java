/*
 * Checks two SignUtil helpers. The request timestamp is the server time plus the local time
 * elapsed since that time was fetched, and it is null while no fetch is recorded. The md5 hex
 * output keeps a leading zero for small bytes.
 */
package com.telriro.luoxima.util.sign;

import com.telriro.luoxima.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {

    @Test
    public void timestampIsServerTimePlusLocalTimeSinceFetched() {
        App app = App.getInstance();
        // No server time has been set in this fresh app, so there is nothing to build a timestamp
        // from.
        assertNull(SignUtil.getStartTimestamp());

        app.setServerTime("2016-03-05 08:09:10");
        app.setServerTimeFetchedAt(System.currentTimeMillis() - 65000);
        String timestamp = SignUtil.getStartTimestamp();
        // 08:09:10 plus the 65 s since the fetch gives 08:10:15. The upper bound 08:10:25 allows
        // ten seconds for the test itself, and the digit-only yyyyMMddHHmmss form makes string
        // order match time order.
        assertTrue(timestamp, timestamp.compareTo("20160305081015") >= 0
                && timestamp.compareTo("20160305081025") <= 0);

        app.setServerTimeFetchedAt(0);
        // A fetch time of zero counts as no fetch, so the timestamp is null again.
        assertNull(SignUtil.getStartTimestamp());
    }

    @Test
    public void md5HexPadsBytesBelowSixteen() {
        // The expected digest holds the bytes 00, 04 and 09; without padding each would lose a
        // digit and the string would be shorter than 32 characters.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", SignUtil.md5Hex(""));
    }
}
