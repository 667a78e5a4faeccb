/*
 * Pages through a list of Counter entries in a ViewPager, each page showing one image whose
 * drawable resource id is the entry's count value. Pages are inflated when the pager asks for a
 * position and removed in destroyItem. saveState returns null and restoreState does nothing, so no
 * pager state is saved or restored.
 */
package com.peldaren.practicetest.questionpager;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.peldaren.practicetest.Helper.Counter;
import com.peldaren.practicetest.R;

import java.util.ArrayList;

public class SlideImageAdapter extends PagerAdapter {


    private ArrayList<Counter> slides;
    private LayoutInflater inflater;
    private Context context;

    public SlideImageAdapter(Context context, ArrayList<Counter> slides) {
        this.context = context;
        this.slides = slides;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View myImageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
        ImageView myImage = myImageLayout
                .findViewById(R.id.image);
        // getCount here is the Counter's stored value, used directly as a drawable resource id.
        myImage.setImageResource(slides.get(position).getCount());
        // The page view is added at child index 0 and returned as the key object, so
        // isViewFromObject can match it to this view.
        view.addView(myImageLayout, 0);
        return myImageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the inflated page itself as the key object.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
