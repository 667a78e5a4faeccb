/*
 * Fills a grid with quiz items, one cell per item, each showing the item's name and an icon chosen
 * by the item's index. getView inflates a new cell layout on every call and uses the holder only
 * to reach the cell's title and icon views. getCount follows the size of the item list, so the
 * grid shows exactly as many cells as the list has entries.
 */
package com.peldaren.practicetest.questionpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.practicetest.Helper.QuizItem;
import com.peldaren.practicetest.R;

import java.util.Collections;
import java.util.List;

public class GridAdapter extends BaseAdapter {
    List<QuizItem> items = Collections.emptyList();
    Context context;
    int[] images;
    /**
     * Static, so every GridAdapter shares one inflater, and each constructor call replaces it with
     * one from its own context.
     */
    private static LayoutInflater inflater=null;
    /**
     * The raw list is stored as List<QuizItem>, so each element must be a QuizItem: getView casts
     * it when it calls getName and getIndex.
     */
    public GridAdapter(Context activity,int[] images,List items) {
        context=activity;
        this.images = images;
        this.items=items;
        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }


    /**
     * Returns the position itself, boxed as an Integer, not the QuizItem at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder viewHolder = new GridViewHolder();
        // A fresh view is inflated on each call and convertView is ignored, so cells are never
        // recycled.
        View view = inflater.inflate(R.layout.grid_item, null);
        viewHolder.title = view.findViewById(R.id.grid_title);
        viewHolder.icon = view.findViewById(R.id.grid_Image);
        viewHolder.title.setText(items.get(position).getName());
        // Indices 3 and 17 both map to word_knowledge. An index outside 1 to 17 matches no branch,
        // so the cell keeps the icon defined in grid_item, because the view was just inflated.
        int imageId = items.get(position).getIndex();
        if(imageId == 1){
            viewHolder.icon.setImageResource(R.drawable.general_science);
        }
        else if(imageId == 2){
            viewHolder.icon.setImageResource(R.drawable.airthmetic_resoning);
        }
        else if(imageId == 3){
            viewHolder.icon.setImageResource(R.drawable.word_knowledge);
        }
        else if(imageId == 4){
            viewHolder.icon.setImageResource(R.drawable.paragraph_t);
        }
        else if(imageId == 5){
            viewHolder.icon.setImageResource(R.drawable.mathematical_knowledge);
        }
        else if(imageId == 6){
            viewHolder.icon.setImageResource(R.drawable.electronic_info);
        }
        else if(imageId == 7){
            viewHolder.icon.setImageResource(R.drawable.auto_shop);
        }
        else if(imageId == 8){
            viewHolder.icon.setImageResource(R.drawable.machenical_comperihenstion);
        }
        else if(imageId == 9){
            viewHolder.icon.setImageResource(R.drawable.marathon_runner);
        }
        else if(imageId == 10){
            viewHolder.icon.setImageResource(R.drawable.electronic_information_terminology);
        }
        else if(imageId == 11){
            viewHolder.icon.setImageResource(R.drawable.airthmetic_resoning_terminology);
        }
        else if (imageId == 12){
            viewHolder.icon.setImageResource(R.drawable.paragraph);
        }
        else if (imageId == 13){
            viewHolder.icon.setImageResource(R.drawable.marathon_flash_card);
        }
        else if (imageId == 14){
            viewHolder.icon.setImageResource(R.drawable.machenical);
        }
        else if (imageId == 15){
            viewHolder.icon.setImageResource(R.drawable.mathematical_knowledge_terminology);
        }
        else if(imageId == 16){
            viewHolder.icon.setImageResource(R.drawable.general_science1);
        }
        else if (imageId == 17){
            viewHolder.icon.setImageResource(R.drawable.word_knowledge);
        }
        return view;
    }
    /**
     * Plain holder with no view reuse; it only names the two child views while a cell is being
     * filled.
     */
    class GridViewHolder
    {
        TextView title;
        ImageView icon;
    }
}
