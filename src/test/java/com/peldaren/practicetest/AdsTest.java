/*
 * Walks through the screens that carry ads in the test environment, where no ad loads, and checks
 * that each one keeps working. The army and navy category screens and the bookmarks list must
 * leave on back with nothing started in their place. The bookmarks list holds the second ads
 * library's banner view in its container. An army test stays open with its three pages even though
 * no interstitial appears.
 */
package com.peldaren.practicetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.peldaren.practicetest.Activity.BookmarkedListActivity;
import com.peldaren.practicetest.Activity.CourseContentActivity;
import com.peldaren.practicetest.Activity.Main2Activity;
import com.peldaren.practicetest.Navy.NavyCourseContentActivity;

import org.junit.Test;

/** Banners and interstitials go through the stand-ins; an interstitial that fails is never shown. */
public class AdsTest extends AppTestBase {

    /**
     * Back must finish the screen directly; a recorded intent here would mean another screen was
     * launched instead.
     */
    private void assertLeavesWithoutAnInterstitial(Activity screen) {
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void screensKeepRunningWithBlankBannersAndNoInterstitial() {
        Main2Activity main = start();
        tapCategory(main, 0, 0);
        CourseContentActivity army = follow(main, CourseContentActivity.class);
        assertTrue(army.findViewById(R.id.adView) instanceof AdView);
        assertLeavesWithoutAnInterstitial(army);

        tapCategory(main, 1, 0);
        assertLeavesWithoutAnInterstitial(follow(main, NavyCourseContentActivity.class));

        shadowOf(main).clickMenuItem(R.id.action_bookmarks);
        BookmarkedListActivity bookmarks = follow(main, BookmarkedListActivity.class);
        ViewGroup banner = bookmarks.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertLeavesWithoutAnInterstitial(bookmarks);

        // The tests show an interstitial as soon as one loads; none does.
        Activity test = openArmyTest(0, 0);
        assertFalse(test.isFinishing());
        assertNull(shadowOf(test).getNextStartedActivity());
        assertEquals(3, pager(test).getAdapter().getCount());
    }
}
