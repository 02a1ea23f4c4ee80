/*
 * Tests FragmentTabHandler in a bare FragmentActivity with three plain fragments. It checks that
 * one tab shows while the others stay added but hidden. It also checks that a fragment swapped
 * into the handler's own list is the one shown when its tab is shown next.
 */
package com.briralia.handshop.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreensFragmentTabHandlerTest {

    /**
     * One tab shows at a time and the others keep their fragment; a tab swapped in the held list
     * (as ShopMainFragment.changeTab does after remove) is shown on the next showTab.
     */
    @Test
    public void showsOneTabKeepsTheOthersAndFollowsTheHeldList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The handler is given this container's id, so the container needs one set before the
        // handler uses it.
        container.setId(0x7f0affff);
        activity.setContentView(container);
        Fragment first = new Fragment(), second = new Fragment(), third = new Fragment();
        List<Fragment> fragments = new ArrayList<>(Arrays.asList(first, second, third));
        FragmentTabHandler<Fragment> handler = new FragmentTabHandler<>(activity, fragments, container.getId());

        // Preloading tab 2 adds the third fragment before it is ever shown, which is why it later
        // counts as added and hidden.
        handler.preload(2);
        handler.showTab(0);
        handler.showTab(1);
        // Fragment transactions run on the main looper, so it is idled before their state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, handler.getCurrentFragment());
        assertTrue(first.isAdded() && first.isHidden());
        assertTrue(second.isAdded() && !second.isHidden());
        assertTrue(third.isAdded() && third.isHidden());

        Fragment replacement = new Fragment();
        // The fragment is taken out of both the held list and the handler. It is no longer added
        // once the looper runs.
        handler.remove(fragments.remove(1));
        // The replacement goes back in at the same index, so tab 1 now refers to it.
        fragments.add(1, replacement);
        handler.showTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isAdded());
        assertTrue(replacement.isAdded() && !replacement.isHidden());
        // The current tab is still 1, and the handler now reads that index from the changed list.
        assertSame(replacement, handler.getFragment(handler.getCurrentTab()));
    }
}
