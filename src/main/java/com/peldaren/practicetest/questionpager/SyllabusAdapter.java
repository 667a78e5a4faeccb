/*
 * Shows syllabus entries in a RecyclerView. Each card shows the entry's name rendered from HTML,
 * an icon chosen by main category id, and a lock or open-lock icon. The lock state comes from a
 * BookmarkStatusHelper created on mobikan.db in the constructor. Each bind queries it with the
 * adapter's category string and the entry's index. Locked entries have their title dimmed to half
 * opacity.
 */
package com.peldaren.practicetest.questionpager;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldaren.practicetest.Helper.BookmarkStatusHelper;
import com.peldaren.practicetest.Helper.QuizItem;
import com.peldaren.practicetest.R;

import java.util.Collections;
import java.util.List;

public class SyllabusAdapter extends RecyclerView.Adapter<SyllabusAdapter.SyllabusViewHolder>{

    List<QuizItem> items = Collections.emptyList();
    Context context;
    String category;
    /**
     * Created once per adapter and kept for its lifetime; onBindViewHolder calls getStatus each
     * time a card is bound, including rebinds while scrolling.
     */
    BookmarkStatusHelper db;

    public SyllabusAdapter(List<QuizItem> items, Context context,String category) {
        this.items = items;
        this.context=context;
        this.category = category;
        // The same category string is used for every lookup, so one adapter covers the entries of
        // a single category.
        db = new BookmarkStatusHelper(context, "mobikan.db");
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(SyllabusViewHolder holder, int position) {
        String syllabus = items.get(position).getName();
        // This plain text is overwritten below by the HTML-parsed version of the same string.
        holder.title.setText(syllabus);
        // The main category id, not the index, selects the icon; values outside 1 to 17 keep the
        // recycled view's previous icon.
        int mainCategoryId = items.get(position).getMainCategoryId();

        // The id-to-drawable table is the same as GridAdapter's index table, including ids 3 and
        // 17 both mapping to word_knowledge.
        if(mainCategoryId == 1){
            holder.categoryIcon.setImageResource(R.drawable.general_science);
        }
        else if(mainCategoryId == 2){
            holder.categoryIcon.setImageResource(R.drawable.airthmetic_resoning);
        }
        else if(mainCategoryId == 3){
            holder.categoryIcon.setImageResource(R.drawable.word_knowledge);
        }
        else if(mainCategoryId == 4){
            holder.categoryIcon.setImageResource(R.drawable.paragraph_t);
        }
        else if(mainCategoryId == 5){
            holder.categoryIcon.setImageResource(R.drawable.mathematical_knowledge);
        }
        else if(mainCategoryId == 6){
            holder.categoryIcon.setImageResource(R.drawable.electronic_info);
        }
        else if(mainCategoryId == 7){
            holder.categoryIcon.setImageResource(R.drawable.auto_shop);
        }
        else if(mainCategoryId == 8){
            holder.categoryIcon.setImageResource(R.drawable.machenical_comperihenstion);
        }
        else if(mainCategoryId == 9){
            holder.categoryIcon.setImageResource(R.drawable.marathon_runner);
        }
        else if(mainCategoryId == 10){
            holder.categoryIcon.setImageResource(R.drawable.electronic_information_terminology);
        }
        else if(mainCategoryId == 11){
            holder.categoryIcon.setImageResource(R.drawable.airthmetic_resoning_terminology);
        }
        else if (mainCategoryId == 12){
            holder.categoryIcon.setImageResource(R.drawable.paragraph);
        }
        else if (mainCategoryId == 13){
            holder.categoryIcon.setImageResource(R.drawable.marathon_flash_card);
        }
        else if (mainCategoryId == 14){
            holder.categoryIcon.setImageResource(R.drawable.machenical);
        }
        else if (mainCategoryId == 15){
            holder.categoryIcon.setImageResource(R.drawable.mathematical_knowledge_terminology);
        }
        else if(mainCategoryId == 16){
            holder.categoryIcon.setImageResource(R.drawable.general_science1);
        }
        else if (mainCategoryId == 17){
            holder.categoryIcon.setImageResource(R.drawable.word_knowledge);
        }
        // API 24 and above take the flags overload; older releases fall back to the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.title.setText(Html.fromHtml(syllabus, Html.FROM_HTML_MODE_LEGACY));
        }else{
            holder.title.setText(Html.fromHtml(syllabus));
        }

        // status "1" marks an unlocked entry
        if(db.getStatus(category,items.get(position).getIndex()).equals("1")){
            // Both branches set the lock image, visibility and title alpha, so a recycled card
            // never keeps the previous entry's lock state. For example, status "1" shows lockopen
            // at full opacity.
            holder.lockIcon.setImageResource(R.drawable.lockopen);
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.title.setAlpha(1f);
        }
        else{
            // Any status other than "1" counts as locked: the lock image is shown and the title is
            // drawn at alpha 0.5.
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.title.setAlpha(0.5f);
            holder.lockIcon.setImageResource(R.drawable.lock);
        }
    }
    @Override
    public SyllabusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to the list itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_layout, parent, false);
        return new SyllabusViewHolder(itemView);
    }

    /**
     * Caches the title, lock and category views once per inflated card.
     */
    class SyllabusViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        ImageView lockIcon;
        ImageView categoryIcon;
        public SyllabusViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.syllabus);
            lockIcon = itemView.findViewById(R.id.lock);
            categoryIcon = itemView.findViewById(R.id.category_icon);
        }
    }
}
