/*
 * Binds a list of exam questions to RecyclerView cards. Each card shows the question's subtitle
 * rendered from HTML and an icon chosen from the numeric category id held in the question's title.
 * onCreateViewHolder inflates the card and caches its text and icon views in the holder, and
 * onBindViewHolder fills them for each position as cards scroll into view.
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

import com.peldaren.practicetest.Helper.ExamQuestion;
import com.peldaren.practicetest.R;

import java.util.Collections;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder>{

    /**
     * The constructor replaces this empty default with the caller's list, held by reference, so
     * getItemCount reflects that list's current size.
     */
    List<ExamQuestion> items = Collections.emptyList();
    Context context;

    public QuestionAdapter(List<ExamQuestion> items, Context context) {
        this.items = items;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        String question = items.get(position).getSubtitle();
        // the category id range decides the icon
        int catID =  Integer.parseInt(items.get(position).getTitle());
        // parseInt throws NumberFormatException for a non-numeric title. For example, title "20"
        // falls in 18 to 20 and gets aaa. Ids from 37 to 154, or outside all the ranges, match no
        // branch, so a recycled holder keeps the icon from the question it showed before.
        if(catID >= 1 && catID <= 7){
            holder.categoryIcon.setImageResource(R.drawable.science);
        }
        else if(catID >= 8 && catID <= 12){
            holder.categoryIcon.setImageResource(R.drawable.aptitude);
        }
        else if(catID >= 13 && catID <= 17){
            holder.categoryIcon.setImageResource(R.drawable.indian_culture);
        }
        else if(catID >= 18 && catID <= 20){
            holder.categoryIcon.setImageResource(R.drawable.aaa);
        }
        else if(catID >= 21 && catID <= 23){
            holder.categoryIcon.setImageResource(R.drawable.math);
        }
        else if(catID >= 24 && catID <= 27){
            holder.categoryIcon.setImageResource(R.drawable.technology);
        }
        else if(catID >= 28 && catID <= 31){
            holder.categoryIcon.setImageResource(R.drawable.bbb);
        }
        else if(catID >= 32 && catID <= 36){
            holder.categoryIcon.setImageResource(R.drawable.gk_logo);
        }
        else if(catID >= 155 && catID <= 156){
            holder.categoryIcon.setImageResource(R.drawable.current_affair);
        }
        // This plain text is replaced at once by the HTML-parsed version below. API 24 and above
        // use the overload with legacy mode flags, and older releases use the single-argument
        // fromHtml.
        holder.questionText.setText(question);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.questionText.setText(Html.fromHtml(question, Html.FROM_HTML_MODE_LEGACY));
        }else{
            holder.questionText.setText(Html.fromHtml(question));
        }

    }
    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the card the parent's layout
        // params and leaves adding it to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bookmark_list_card, parent, false);
        return new QuestionViewHolder(itemView);
    }

    /**
     * Looks up the two child views once per inflated card, so rebinding skips findViewById.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder{

        TextView questionText;
        ImageView categoryIcon;
        public QuestionViewHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.question);
            categoryIcon = itemView.findViewById(R.id.category_icon);
        }
    }
}
