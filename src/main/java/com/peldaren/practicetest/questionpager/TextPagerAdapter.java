/*
 * Pages through a list of strings in a ViewPager, one text page per string. All pages use the same
 * text size, picked from a fixed table by the index given to the constructor. Pages are inflated
 * when the pager asks for a position and removed when it destroys them.
 */
package com.peldaren.practicetest.questionpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.peldaren.practicetest.R;

import java.util.ArrayList;

public class TextPagerAdapter extends PagerAdapter {

    ArrayList<String> texts ;
    Context context;
    int textSizeIndex;
    /**
     * Sizes are in scaled pixels, the unit setTextSize(float) uses. Valid indices are 0 to 6; for
     * example, index 2 gives 18, and an index outside that range throws
     * ArrayIndexOutOfBoundsException in instantiateItem.
     */
    float[] textSizes = new float[]{14,16,18,19,24,26,30};
    public TextPagerAdapter(ArrayList<String> texts , Context context,int textSizeIndex) {
        this.texts = texts;
        this.context = context;
        this.textSizeIndex = textSizeIndex;
    }
    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }
    @Override
    public int getCount() {
        return texts.size();
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent and then added to the container, with the page view itself
            // returned as the key object.
            View item = inflater.inflate(R.layout.current_affairs_custom_viewpager, null);
            TextView textView = item.findViewById(R.id.pager_Content);
            textView.setText(texts.get(position));
            textView.setTextSize(textSizes[textSizeIndex]);
            container.addView(item);
            return item;

    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the same view it added to the
        // container.
        return view == object;
    }

}
