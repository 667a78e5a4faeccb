/*
 * Pages a list of exam questions, one card per question, and drives the answer flow together with
 * the option click listeners. instantiateItem inflates a card, fills the question and option text
 * at the chosen size, and tags each view with its position. setPrimaryItem then loads the
 * zero-based correct option for the page shown, greys answered neighbours, binds the score views
 * and attaches fresh listeners found through those tags. The listeners update the static tallies,
 * call updateScore and mark answeredFlags; after the last question they call showScoreCard, whose
 * Ok button resets the tallies and returns to Main2Activity.
 */
package com.peldaren.practicetest.questionpager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

import com.peldaren.practicetest.Activity.Main2Activity;
import com.peldaren.practicetest.Helper.BookmarkStatusHelper;
import com.peldaren.practicetest.Helper.ExamQuestion;
import com.peldaren.practicetest.R;

import java.util.Collections;
import java.util.List;

public class QuestionPagerAdapter extends PagerAdapter {

    /**
     * Static, so the tallies are shared by every adapter instance and outlive it; they are cleared
     * when the score card's Ok button is pressed and when the bookmark screen opens.
     */
    public static int correctCount, attemptCount, wrongCount, pendingCount;

    /**
     * Zero-based index of the right option for the page last made primary. It starts at 99,
     * outside 0 to 3, so no option counts as correct until loadCorrectOption runs.
     */
    int correctOptionIndex = 99;

    Context context;
    BookmarkStatusHelper dbHelper;
    String databaseName = "mobikan.db", tableName = "question_table";

    /**
     * One flag per question, sized in the constructor. The click listeners set entries to true and
     * this class never clears them, so an answered page is greyed whenever it is built or styled
     * again.
     */
    boolean[] answeredFlags = {};

    List<ExamQuestion> questions = Collections.emptyList();

    /**
     * Score views of the current page, found by tag in setPrimaryItem. updateScore writes to them
     * only when all three are non-null.
     */
    TextView correctAttemptView;
    TextView quizScoreView;
    TextView incorrectAttemptView;

    /**
     * Overwritten by every instantiateItem call, so these hold the views of the page built last.
     * The click wiring looks views up by tag instead.
     */
    TextView optionAView;
    TextView optionBView;
    TextView optionCView;
    TextView optionDView;

    /**
     * Sizes are in scaled pixels, the unit TextView.setTextSize(float) uses. textSizeIndex must be
     * 0 to 6; for example, 2 gives 18.
     */
    float[] optionTextSizes = {14, 16, 18, 19, 24, 26, 30};

    int textSizeIndex;

    public static int getCorrectCount() {
        return correctCount;
    }

    public static int getAttemptCount() {
        return attemptCount;
    }

    public static int getWrongCount() {
        return wrongCount;
    }


    /**
     * questions must be non-null because its size fixes answeredFlags and getCount. context must
     * be an Activity, since showScoreCard casts it.
     */
    public QuestionPagerAdapter(List<ExamQuestion> questions, Context context, int textSizeIndex) {
        this.questions = questions;
        this.context = context;
        this.textSizeIndex = textSizeIndex;

        dbHelper = new BookmarkStatusHelper(context, databaseName);
        answeredFlags = new boolean[questions.size()];
    }

    private void resetCounts() {
        attemptCount = 0;
        correctCount = 0;
        wrongCount = 0;
        pendingCount = 0;
    }

    /**
     * Builds a dialog from the score_card layout showing the wrong, correct and unanswered counts
     * and a score of ten points per question. For 10 questions with 7 correct and 2 wrong, it
     * shows 2, 7, 1 and "70/100".
     */
    final void showScoreCard(int wrongCount, int correctCount, int totalTestQuestions) {
        AlertDialog.Builder scoreDialogBuilder = new AlertDialog.Builder(context);
        View scoreView = LayoutInflater.from(context).inflate(R.layout.score_card, null);

        TextView wrongAttemptsTextView = scoreView.findViewById(R.id.wrong_score);
        TextView correctAttemptsTextView = scoreView.findViewById(R.id.correct_score);
        TextView unattempedQuestionTextView = scoreView.findViewById(R.id.unattemped_score);
        TextView totalQuizScoreTextView = scoreView.findViewById(R.id.total_score);

        wrongAttemptsTextView.setText("" + wrongCount);
        correctAttemptsTextView.setText("" + correctCount);
        unattempedQuestionTextView.setText("" + (totalTestQuestions - (correctCount + wrongCount)));
        totalQuizScoreTextView.setText("" + (correctCount * 10) + "/" + (totalTestQuestions * 10));

        scoreDialogBuilder.setView(scoreView);
        scoreDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Counts are static, so they are cleared before leaving.
                resetCounts();
                Intent intent = new Intent(context, Main2Activity.class);
                // CLEAR_TOP brings an existing Main2Activity forward and closes the activities
                // above it. The current activity then gets its exit animation and is finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                ((Activity) context).finish();
            }
        });
        scoreDialogBuilder.show();

    }

    /**
     * Vibrates for 300 ms. In the listeners it is called only on wrong answers.
     */
    final void vibrate() {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(300);
    }

    /**
     * Writes the tallies into the current page's score views. Until setPrimaryItem has found those
     * views, nothing is shown.
     */
    final void updateScore(int correctCount, int incorrectCount, int quizScore) {
        if (correctAttemptView != null && incorrectAttemptView != null && quizScoreView != null) {
            correctAttemptView.setText("" + correctCount);
            incorrectAttemptView.setText("" + incorrectCount);
            quizScoreView.setText("Score : " + quizScore);
        }
    }

    /**
     * When the page at position is answered, this disables and greys it and resets the option
     * backgrounds that a click may have coloured to the plain rounded style. setPrimaryItem calls
     * it for the neighbours of the shown page, so their tagged views must already be in the
     * container.
     */
    private void styleAnsweredQuestion(int position, ViewGroup container) {
        TextView questionTextView = container.findViewWithTag("question" + position);

        TextView radioOptionATextView = container.findViewWithTag("optionA" + position);
        TextView radioOptionBTextView = container.findViewWithTag("optionB" + position);
        TextView radioOptionCTextView = container.findViewWithTag("optionC" + position);
        TextView radioOptionDTextView = container.findViewWithTag("optionD" + position);

        // Padding is saved before setBackgroundResource, which can replace it, and is then
        // reapplied to all four options.
        int paddingLeft = radioOptionATextView.getPaddingLeft();
        int paddingRight = radioOptionBTextView.getPaddingRight();
        int paddingTop = radioOptionCTextView.getPaddingTop();
        int paddingBottom = radioOptionDTextView.getPaddingBottom();

        if (answeredFlags[position]) {
            questionTextView.setEnabled(false);
            radioOptionATextView.setEnabled(false);
            radioOptionBTextView.setEnabled(false);
            radioOptionCTextView.setEnabled(false);
            radioOptionDTextView.setEnabled(false);

            questionTextView.setTextColor(Color.GRAY);
            radioOptionATextView.setTextColor(Color.GRAY);
            radioOptionBTextView.setTextColor(Color.GRAY);
            radioOptionCTextView.setTextColor(Color.GRAY);
            radioOptionDTextView.setTextColor(Color.GRAY);

            radioOptionATextView.setBackgroundResource(R.drawable.background_with_round_corner);
            radioOptionBTextView.setBackgroundResource(R.drawable.background_with_round_corner);
            radioOptionCTextView.setBackgroundResource(R.drawable.background_with_round_corner);
            radioOptionDTextView.setBackgroundResource(R.drawable.background_with_round_corner);

            radioOptionATextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            radioOptionBTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            radioOptionCTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            radioOptionDTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

    }

    // stored answers are 1-based, option indexes start at 0
    private void loadCorrectOption(int questionNumber) {
        // An answer of "3" parses to 3, then becomes 2 after the decrement, meaning option C. Text
        // that is not an integer makes parseInt throw NumberFormatException.
        correctOptionIndex = Integer.parseInt(questions.get(questionNumber).getAnswer());
        correctOptionIndex--;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as the page key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {

        // Inflated without a parent and added to the container below. The same view is returned as
        // the key that isViewFromObject compares.
        View view = LayoutInflater.from(context).inflate(R.layout.bookmarked_question_view_pager_card, null);

        TextView correctTextView = view.findViewById(R.id.correct_Attempt);
        TextView incorrectTextView = view.findViewById(R.id.incorrect_Attempt);
        TextView quizScoreTextView = view.findViewById(R.id.quiz_Score);

        TextView questionView = view.findViewById(R.id.bookmark_question);

        optionAView = view.findViewById(R.id.radio_option_a);
        optionBView = view.findViewById(R.id.radio_option_b);
        optionCView = view.findViewById(R.id.radio_option_c);
        optionDView = view.findViewById(R.id.radio_option_d);

        questionView.setText(questions.get(position).getSubtitle());

        optionAView.setText(questions.get(position).getOptionA());
        optionBView.setText(questions.get(position).getOptionB());
        optionCView.setText(questions.get(position).getOptionC());
        optionDView.setText(questions.get(position).getOptionD());

        // textSizeIndex selects one size for the question and all four options.
        questionView.setTextSize(optionTextSizes[textSizeIndex]);

        optionAView.setTextSize(optionTextSizes[textSizeIndex]);
        optionBView.setTextSize(optionTextSizes[textSizeIndex]);
        optionCView.setTextSize(optionTextSizes[textSizeIndex]);
        optionDView.setTextSize(optionTextSizes[textSizeIndex]);

        // Tags carry the page position, for example "optionA4" for page 4, so setPrimaryItem and
        // styleAnsweredQuestion can find this page's views inside the shared container.
        correctTextView.setTag("correct" + position);
        incorrectTextView.setTag("incorrect" + position);
        quizScoreTextView.setTag("score" + position);

        questionView.setTag("question" + position);
        optionAView.setTag("optionA" + position);
        optionBView.setTag("optionB" + position);
        optionCView.setTag("optionC" + position);
        optionDView.setTag("optionD" + position);

        // A page rebuilt after its question was answered comes back disabled and grey, so it is
        // not offered for answering again.
        if (answeredFlags[position]) {
            optionAView.setEnabled(false);
            optionBView.setEnabled(false);
            optionCView.setEnabled(false);
            optionDView.setEnabled(false);

            questionView.setTextColor(Color.GRAY);

            optionAView.setTextColor(Color.GRAY);
            optionBView.setTextColor(Color.GRAY);
            optionCView.setTextColor(Color.GRAY);
            optionDView.setTextColor(Color.GRAY);
        }

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // Runs on every primary-item call, so correctOptionIndex follows the page being shown when
        // an option is tapped.
        loadCorrectOption(position);

        // For position 0 only the next page is styled, and for the last position only the previous
        // one, which keeps the lookups inside the list.
        if (position >= 0 && position <= questions.size() - 1) {
            if (position > 0)
                styleAnsweredQuestion(position - 1, container);
            if (position < questions.size() - 1)
                styleAnsweredQuestion(position + 1, container);
        }

        // These fields move to the new page's views, so later updateScore calls write there.
        correctAttemptView = container.findViewWithTag("correct" + position);
        quizScoreView = container.findViewWithTag("score" + position);
        incorrectAttemptView = container.findViewWithTag("incorrect" + position);

        // Pushes the running totals to the views of this page once they are found.
        if (attemptCount != 0)
            updateScore(correctCount, wrongCount, correctCount * 10);


        TextView questionTextView = container.findViewWithTag("question" + position);

        TextView optionATextView = container.findViewWithTag("optionA" + position);
        TextView optionBTextView = container.findViewWithTag("optionB" + position);
        TextView optionCTextView = container.findViewWithTag("optionC" + position);
        TextView optionDTextView = container.findViewWithTag("optionD" + position);

        // Listeners are created anew on each call, each holding this page's position and views.
        // The argument order differs per constructor and matches each one's parameters.
        optionATextView.setOnClickListener(new OptionOneClickListener(this, optionATextView, optionBTextView, optionCTextView, optionDTextView, position));

        optionBTextView.setOnClickListener(new OptionTwoClickListener(this, optionBTextView, optionATextView, optionCTextView, optionDTextView, position));

        optionCTextView.setOnClickListener(new OptionThreeClickListener(this, optionCTextView, optionATextView, optionBTextView, optionDTextView, position));

        optionDTextView.setOnClickListener(new OptionFourClickListener(this, optionCTextView, optionDTextView, optionATextView, optionBTextView, position));

        // Calls close on the helper created in the constructor each time a page becomes primary.
        dbHelper.close();
    }
}
