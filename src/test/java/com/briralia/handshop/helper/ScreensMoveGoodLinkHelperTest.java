/*
 * Checks how MoveGoodLinkHelper.recognition sorts pasted shop text: a share password wins over a
 * link in the same text, a bare link becomes a link request, and text with neither gives null.
 */
package com.briralia.handshop.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreensMoveGoodLinkHelperTest {

    @Test
    public void recognisesSharePasswordBeforeLinkAndNothingElse() {
        // The text holds both a link and a ￥…￥ password, and the result is a password that keeps
        // the whole text as its origin and takes its title from inside the 【】 brackets.
        String shared = "【夏季新款连衣裙】 https://m.tb.example/h.1 ￥AbCd1234Ef￥ 打开淘宝查看";
        MoveGoodLinkHelper.RecognitionResult password = MoveGoodLinkHelper.recognition(shared);
        assertTrue(password.isPassword());
        assertEquals(shared, password.getOriginData());
        assertEquals("夏季新款连衣裙", password.getTitle());

        MoveGoodLinkHelper.RecognitionResult link = MoveGoodLinkHelper.recognition("看看这家店 https://shop.example/s?id=42 吧");
        assertFalse(link.isPassword());
        assertEquals("https://shop.example/s?id=42", link.getOriginData());
        assertEquals(MoveGoodLinkHelper.TYPE_LINK, link.getRequestType());

        // Both the ￥12￥ pair and the empty string yield null rather than a result object.
        assertNull(MoveGoodLinkHelper.recognition("￥12￥ 不是口令"));
        assertNull(MoveGoodLinkHelper.recognition(""));
    }
}
