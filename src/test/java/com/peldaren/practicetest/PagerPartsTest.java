/*
 * Drives the parts of the question pager directly, without going through a screen.
 * SlideImageAdapter turns a list of Counter objects into image pages, with each count used as a
 * drawable id. TextPagerAdapter pages plain strings at a text size chosen by index. Each
 * TransitionPageTransformer type is applied to a 200×100 view at a fixed offset, and the rotation,
 * alpha, translation and scale it sets are checked.
 */
package com.peldaren.practicetest;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldaren.practicetest.Helper.Counter;
import com.peldaren.practicetest.Helper.TransitionPageTransformer;
import com.peldaren.practicetest.Helper.TransitionPageTransformer.TransitionType;
import com.peldaren.practicetest.questionpager.SlideImageAdapter;
import com.peldaren.practicetest.questionpager.TextPagerAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The pager parts that no screen uses yet. */
public class PagerPartsTest extends AppTestBase {

    @Test
    public void slideImageAdapterPagesItsImages() {
        ArrayList<Counter> slides = new ArrayList<>();
        for (int image : new int[] {R.drawable.math, R.drawable.technology}) {
            Counter slide = new Counter();
            // The Counter's count holds the drawable resource id that the adapter shows on the
            // page.
            slide.setCount(image);
            slides.add(slide);
        }
        SlideImageAdapter adapter = new SlideImageAdapter(app, slides);
        FrameLayout pager = new FrameLayout(app);

        assertEquals(2, adapter.getCount());
        View page = (View) adapter.instantiateItem(pager, 1);
        assertEquals(R.drawable.technology, drawableOf(page.findViewById(R.id.image)));
        // instantiateItem adds the page to the container as well as returning it, so the
        // container's only child is that page.
        assertEquals(page, pager.getChildAt(0));
    }

    @Test
    public void textPagerAdapterPagesItsTextsAtTheChosenSize() {
        // Size index 2 gives 18sp, the same as index 2 of the seven sizes {14, 16, 18, 19, 24, 26,
        // 30} that QuestionScreensTest checks.
        TextPagerAdapter adapter = new TextPagerAdapter(new ArrayList<>(Arrays.asList("First", "Second")), app, 2);
        View page = (View) adapter.instantiateItem(new FrameLayout(app), 1);
        TextView text = page.findViewById(R.id.pager_Content);
        assertEquals("Second", text.getText().toString());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, app.getResources().getDisplayMetrics()),
                text.getTextSize(), 0.01f);
    }

    private View transformed(TransitionType type, float position) {
        View page = new View(app);
        // The page is given an explicit 200-pixel width because the translations below depend on
        // it.
        page.layout(0, 0, 200, 100);
        new TransitionPageTransformer(type).transformPage(page, position);
        return page;
    }

    @Test
    public void transitionsMoveAndScaleThePage() {
        assertEquals(-15f, transformed(TransitionType.FLOW, 0.5f).getRotationY(), 0.001f);

        View depth = transformed(TransitionType.DEPTH, 0.5f);
        assertEquals(0.5f, depth.getAlpha(), 0.001f);
        // -100 is half the 200-pixel width, in the direction opposite to the 0.5 position, so the
        // incoming page is held in place while it fades and shrinks.
        assertEquals(-100f, depth.getTranslationX(), 0.001f);
        assertEquals(0.875f, depth.getScaleX(), 0.001f);
        // At -0.5 the scale stays 1, so in DEPTH only the page on the positive side shrinks.
        assertEquals(1f, transformed(TransitionType.DEPTH, -0.5f).getScaleY(), 0.001f);

        View zoom = transformed(TransitionType.ZOOM, 0.5f);
        assertEquals(0.85f, zoom.getScaleY(), 0.001f);
        assertEquals(-11.25f, zoom.getTranslationX(), 0.001f);
        assertEquals(0.5f, zoom.getAlpha(), 0.001f);

        View slideOver = transformed(TransitionType.SLIDE_OVER, -0.5f);
        assertEquals(0.925f, slideOver.getScaleX(), 0.001f);
        // 100 is again half the width, this time shifted against the -0.5 position.
        assertEquals(100f, slideOver.getTranslationX(), 0.001f);
        assertEquals(0.5f, slideOver.getAlpha(), 0.001f);
    }
}
