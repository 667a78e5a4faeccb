/*
 * Applies one of four ViewPager page animations, chosen at construction, by setting rotation,
 * alpha, translation and scale from each page's position. Position 0 is the centred page, -1 is
 * one page to the left and 1 is one page to the right. The type is switched on for every visible
 * page each time the pager calls transformPage.
 */
package com.peldaren.practicetest.Helper;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class TransitionPageTransformer implements ViewPager.PageTransformer {

    private final TransitionType transitionType;

    public TransitionPageTransformer(TransitionType transitionType) {
        this.transitionType = transitionType;
    }

    @Override
    public void transformPage(View view, float position) {
        switch (transitionType) {
            case FLOW:
                // Rotates around the Y axis by 30 degrees per page of offset; for example,
                // position 0.5 gives -15 degrees.
                view.setRotationY(position * -30f);
                break;
            case DEPTH:
                float scaleFactor = 1f;
                float translationX = 0f;
                float alpha = 1f;

                // Only the incoming page on the right is changed. Translating it by
                // -width*position cancels the pager's slide, so it stays in place while it fades
                // and shrinks. Example: position 0.4 gives alpha 0.6 and scale 0.9. Other pages
                // are reset to the defaults.
                if (0 < position && position < 1) { // right page
                    alpha = 1 - position;

                    // Counteract the default swipe
                    translationX = view.getWidth() * -position;

                    // Scale the page down (between 0.75 and 1)
                    scaleFactor = 0.75f + 0.25f * (1 - Math.abs(position));
                }
                view.setAlpha(alpha);
                view.setTranslationX(translationX);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                break;
            case ZOOM:
                scaleFactor = 1f;
                translationX = 0f;
                alpha = 1f;

                if (position >= -1 && position <= 1) {
                    // Modify the default slide transition to shrink the page as well
                    scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
                    float vertMargin = view.getHeight() * (1 - scaleFactor) / 2;
                    float horzMargin = view.getWidth() * (1 - scaleFactor) / 2;
                    // The margins push the shrunken page back toward the centre: pages on the left
                    // move right, and pages on the right move left.
                    if (position < 0) {
                        translationX = horzMargin - vertMargin / 2;
                    } else {
                        translationX = -horzMargin + vertMargin / 2;
                    }

                    // Fade the page relative to its size.
                    alpha = 0.5f + (scaleFactor - 0.85f) / (1 - 0.85f) * (1 - 0.5f);
                }
                view.setAlpha(alpha);
                view.setTranslationX(translationX);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                break;
            case SLIDE_OVER:
                scaleFactor = 1f;
                translationX = 0f;
                alpha = 1f;

                // Only the outgoing page on the left changes. Scale runs from 1 at position 0 to
                // 0.85 at -1, and alpha fades with a floor of 0.35. Translating by -position*width
                // cancels the slide, so the next page moves over this one. Example: position -0.5
                // gives scale 0.925 and alpha 0.5.
                if (position < 0 && position > -1) { // (-1,0)
                    scaleFactor = 0.85f + (1 - 0.85f) * Math.abs(Math.abs(position) - 1);

                    alpha = Math.max(0.35f, 1 - Math.abs(position));

                    float width = -view.getWidth();
                    float translation = position * width;
                    if (translation > width) {
                        translationX = translation;
                    }

                }
                view.setTranslationX(translationX);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setAlpha(alpha);
                break;
        }
    }

    public enum TransitionType {FLOW, DEPTH, ZOOM, SLIDE_OVER}
}
