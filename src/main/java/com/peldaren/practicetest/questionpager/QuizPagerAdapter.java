/*
 * Shows one multiple-choice question per ViewPager page and grades taps on its four options.
 * instantiateItem inflates each card and tags its views with the page position. setPrimaryItem
 * then loads the current page's answer into the shared correctOption field, finds that page's
 * views by their tags, attaches fresh click listeners and greys out neighbours that were already
 * answered. A listener marks the tap right or wrong, locks the page, bumps the static counters and
 * refreshes the score line. After the last question a score card opens; its Ok button clears the
 * counters, writes a status value to SQLite and closes the Activity.
 */
package com.peldaren.practicetest.questionpager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

import com.peldaren.practicetest.R;
import com.peldaren.practicetest.Helper.BookmarkStatusHelper;
import com.peldaren.practicetest.Helper.ExamQuestion;

import java.util.Collections;
import java.util.List;

/**
 * Each page's key object is its inflated View. Per-question progress lives only in the answered
 * array and the static counters, so a rebuilt page can be restyled from that state alone.
 */
public class QuizPagerAdapter extends PagerAdapter {
    Context context;
    /**
     * These fields are reassigned for every page that is inflated, so the four option fields point
     * at whichever card was inflated last. Click handling uses views looked up by tag instead. The
     * three score fields are set to the primary page's views in setPrimaryItem before
     * updateScoreViews writes to them.
     */
    TextView optionAView, optionBView, optionCView, optionDView, correctAttemptView, incorrectAttemptView, scoreView;
    /**
     * Shared by all four listeners and read at tap time, so it holds the answer of the page most
     * recently made primary. loadCorrectOption replaces this starting value before any listener is
     * attached. The listeners treat 1, 2, 3 and 4 as options A, B, C and D.
     */
    int correctOption = 99;
    /**
     * Text sizes indexed by textSizeIndex; TextView.setTextSize(float) treats them as sp. Only
     * indexes 0 to 6 exist, so any other index makes instantiateItem throw
     * ArrayIndexOutOfBoundsException.
     */
    float[] textSizes = new float[]{14f, 16f, 18f, 19f, 24f, 26f, 30f};
    List<ExamQuestion> questions = Collections.emptyList();
    /**
     * These counters are static, so they are shared by every adapter instance and survive the
     * adapter itself. The score card's Ok button zeroes them, and so does each quiz screen when it
     * opens.
     */
    public static int attemptedCount, correctCount, wrongCount, skippedCount;
    public String databaseName = "mobikan.db";
    /**
     * Built once from databaseName in the constructor; only updateStatus uses it, when the score
     * card is confirmed.
     */
    BookmarkStatusHelper dbHelper;
    int subCategoryId;
    String tableName;
    /**
     * One flag per question, indexed by page position and set by a listener once that page is
     * answered. instantiateItem and styleAnsweredOptions read it to lock and grey the page, so it
     * is what keeps an answered page locked across rebuilds.
     */
    boolean[] answered = new boolean[0];
    int textSizeIndex;

    /**
     * The answered array is sized from the list here, so the list must keep that size; a longer
     * list would let getCount report positions past the end of answered. The context is later cast
     * to Activity when the score card closes, so it has to be one.
     */
    public QuizPagerAdapter(List<ExamQuestion> question, Context context ,int textSizeIndex,int subCategoryId,String tableName) {
        this.questions = question;
        this.context = context;
        this.textSizeIndex= textSizeIndex;
        this.answered = new boolean[questions.size()];
        this.subCategoryId=subCategoryId;
        this.tableName=tableName;
        dbHelper = new BookmarkStatusHelper(context, databaseName);
    }

    /**
     * These static accessors let other code read the shared totals without holding an adapter
     * instance.
     */
    public static int getCorrectCount() {
        return correctCount;
    }

    public static int getWrongCount() {
        return wrongCount;
    }

    /**
     * Parses the stored answer text as an integer, and a non-numeric answer throws
     * NumberFormatException. Example: an answer of "3" makes a later tap on option C count as
     * correct and any other option count as wrong.
     */
    private void loadCorrectOption(int position) {
        correctOption = Integer.parseInt(questions.get(position).getAnswer());
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    /**
     * Returning POSITION_NONE makes ViewPager destroy and recreate every page on
     * notifyDataSetChanged. Each card is then rebuilt through instantiateItem and picks up its
     * answered state again.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * instantiateItem returns the page View itself as the key, so an identity comparison is
     * enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent; the view is attached to the container by hand at the end of
        // this method.
        View view = LayoutInflater.from(context).inflate(R.layout.bookmarked_question_view_pager_card, null);
        TextView correctAttempt = view.findViewById(R.id.correct_Attempt);
        TextView incorrectAttempt = view.findViewById(R.id.incorrect_Attempt);
        TextView quizScore = view.findViewById(R.id.quiz_Score);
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

        // An option whose text is empty is hidden, so a question with fewer than four choices
        // shows only the filled ones. Calling equals on a null option text throws
        // NullPointerException.
        if(questions.get(position).getOptionA().equals(""))
        {
            optionAView.setVisibility(View.GONE);
        }
        if(questions.get(position).getOptionB().equals(""))
        {
            optionBView.setVisibility(View.GONE);
        }
        if(questions.get(position).getOptionC().equals(""))
        {
            optionCView.setVisibility(View.GONE);
        }
        if(questions.get(position).getOptionD().equals(""))
        {
            optionDView.setVisibility(View.GONE);
        }
        // Every text view on the card gets the same size from textSizes; for example, index 2
        // gives 18.
        questionView.setTextSize(textSizes[textSizeIndex]);
        optionAView.setTextSize(textSizes[textSizeIndex]);
        optionBView.setTextSize(textSizes[textSizeIndex]);
        optionCView.setTextSize(textSizes[textSizeIndex]);
        optionDView.setTextSize(textSizes[textSizeIndex]);
        // Each tag carries the page position as a suffix, for example "QuizOptionB4" for page 4.
        // setPrimaryItem and styleAnsweredOptions find a page's views through the container with
        // findViewWithTag, so these strings, including "QuizQuestoin", must match those lookups
        // exactly.
        correctAttempt.setTag("correct" + position);
        incorrectAttempt.setTag("incorrect" + position);
        quizScore.setTag("score" + position);
        questionView.setTag("QuizQuestoin" + position);
        optionAView.setTag("QuizOptionA" + position);
        optionBView.setTag("QuizOptionB" + position);
        optionCView.setTag("QuizOptionC" + position);
        optionDView.setTag("QuizOptionD" + position);

        // A page rebuilt after its question was answered comes back disabled and grey, so its
        // options cannot be tapped and scored again.
        if (answered[position]) {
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

        // The tag lookups in setPrimaryItem and styleAnsweredOptions only find views that have
        // been added to the container.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the page View, so it is removed directly.
        container.removeView((View) object);
    }

    /**
     * ViewPager calls this whenever it settles on a current page, and may call it again for the
     * same page. Each call reloads correctOption and replaces the four listeners through
     * setOnClickListener, so handlers are never stacked.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        loadCorrectOption(position);
        // Grey out the neighbouring pages if their question was already answered
        if (position >= 0 && position <= questions.size() - 1) {
            // Only the pages directly beside the current one are restyled. For position 0 only
            // page 1 is touched, and on the last page only the one before it.
            if (position > 0) {
                styleAnsweredOptions(position - 1, container);
            }
            if (position < questions.size() - 1) {
                styleAnsweredOptions(position + 1, container);
            }
        }
        // Logs the current question and its fourth option at error level each time a page becomes
        // primary.
        Log.e("Question",""+questions.get(position).getSubtitle());
        Log.e("OpD",""+questions.get(position).getOptionD());

        // These views are found by the position tags set in instantiateItem. That way the
        // listeners below act on the primary page's card, not on the last inflated card held in
        // the option fields.
        TextView question = container.findViewWithTag("QuizQuestoin" + position);
        TextView optionA = container.findViewWithTag("QuizOptionA" + position);
        TextView optionB = container.findViewWithTag("QuizOptionB" + position);
        TextView optionC = container.findViewWithTag("QuizOptionC" + position);
        TextView optionD = container.findViewWithTag("QuizOptionD" + position);
        correctAttemptView = container.findViewWithTag("correct" + position);
        scoreView = container.findViewWithTag("score" + position);
        incorrectAttemptView = container.findViewWithTag("incorrect" + position);
        // The score line is written only after at least one attempt; before that the card keeps
        // its layout text. Example: 2 correct and 1 wrong show 2, 1 and "Score : 20".
        if (attemptedCount != 0) {
            updateScoreViews(correctCount, wrongCount, (10 * (correctCount)));
        }
        // Each listener takes the tapped option first, and the rest follow the parameter order of
        // its own constructor, which differs per class. These arguments must stay in step with
        // those constructors.
        optionA.setOnClickListener(new OptionAListener(optionA, optionB, optionC, optionD, position));
        optionB.setOnClickListener(new OptionBListener(optionB, optionA, optionC, optionD, position));
        optionC.setOnClickListener(new OptionCListener(optionC, optionA, optionB, optionD, position));
        optionD.setOnClickListener(new OptionDListener(optionC, optionD, position,optionA,optionB));
    }

    /**
     * Grades a tap on option A against correctOption. A right answer gets the correct background
     * and counts as correct. A wrong one gets the incorrect background and a vibration, and one
     * second later the right option is highlighted. Either way all four options are disabled in
     * the same click, and on the last page the score card opens 400 ms after the final highlight.
     */
    class OptionAListener implements View.OnClickListener {
        final TextView optionA;
        final TextView optionB;
        final TextView optionC;
        final TextView optionD;
        final int position;

        OptionAListener(TextView optionA, TextView optionB, TextView optionC, TextView optionD, int position) {
            this.optionA = optionA;
            this.optionB = optionB;
            this.optionC = optionC;
            this.optionD = optionD;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Padding is read before the background changes and set again afterwards, because
            // setBackgroundResource can replace a view's padding with the drawable's own padding.
            int paddingLeft = optionA.getPaddingLeft();
            int paddingRight = optionB.getPaddingRight();
            int paddingTop = optionC.getPaddingTop();
            int paddingBottom = optionD.getPaddingBottom();

            if (correctOption == 1) {
                optionA.setTextColor(Color.WHITE);
                optionA.setBackgroundResource(R.drawable.selected_quiz_correct);
                optionA.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                optionA.setEnabled(false);
                optionB.setEnabled(false);
                optionC.setEnabled(false);
                optionD.setEnabled(false);
                // The counters are static, so the totals span every page and are what
                // showScoreCard later receives. The score line gives 10 points per correct answer;
                // for example, 4 correct show "Score : 40".
                correctCount++;
                attemptedCount++;
                updateScoreViews(correctCount, wrongCount, (10 * (correctCount)));
                // Marking the page answered here is what makes instantiateItem and
                // styleAnsweredOptions lock it later.
                answered[position] = true;
                // The short delay lets the correct highlight show before the dialog appears.
                // position is the page this listener was built for, so the card opens only when
                // the answered question is the last one.
                optionA.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (position == questions.size() - 1) {
                            showScoreCard(wrongCount, correctCount, questions.size());
                        }
                    }
                }, 400);

            } else {
                // A wrong tap still counts as an attempt, so later pages show the score line even
                // if nothing has been answered correctly yet.
                attemptedCount++;
                wrongCount++;
                updateScoreViews(correctCount, wrongCount, (10 * (correctCount)));
                optionA.setTextColor(Color.WHITE);
                optionA.setBackgroundResource(R.drawable.selected_quiz_incorrect);
                optionA.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                answered[position] = true;
                optionA.setEnabled(false);
                optionB.setEnabled(false);
                optionC.setEnabled(false);
                optionD.setEnabled(false);
                // The vibration comes only on wrong answers.
                vibrate();
                // Only the branch matching correctOption runs; it reveals that option after 1000
                // ms. On the last page the score card follows 400 ms later, about 1.4 seconds
                // after the tap.
                if (correctOption == 2) {
                    optionB.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            optionB.setTextColor(Color.WHITE);
                            optionB.setBackgroundResource(R.drawable.selected_quiz_correct);
                            optionB.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                            optionB.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (position == questions.size() - 1) {
                                        showScoreCard(wrongCount, correctCount, questions.size());
                                    }
                                }
                            }, 400);


                        }
                    }, 1000);
                } else if (correctOption == 3) {
                    optionC.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            optionC.setTextColor(Color.WHITE);
                            optionC.setBackgroundResource(R.drawable.selected_quiz_correct);
                            optionC.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

                            optionC.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (position == questions.size() - 1) {
                                        showScoreCard(wrongCount, correctCount, questions.size());
                                    }
                                }
                            }, 400);

                        }
                    }, 1000);
                } else if (correctOption == 4) {
                    optionD.postDelayed(new Runnable() {
                        @Override

                        public void run() {
                            optionD.setTextColor(Color.WHITE);
                            optionD.setBackgroundResource(R.drawable.selected_quiz_correct);
                            optionD.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                            optionD.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (position == questions.size() - 1) {
                                        showScoreCard(wrongCount, correctCount, questions.size());
                                    }
                                }
                            }, 400);

                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Grades a tap on option B in the same way as OptionAListener. The constructor takes optionB
     * first, then A, C and D.
     */
    class OptionBListener implements View.OnClickListener {
        final TextView optionA;
        final TextView optionB;
        final TextView optionC;
        final TextView optionD;
        final int position;

        OptionBListener(TextView optionB, TextView optionA, TextView optionC, TextView optionD, int position) {
            this.optionA = optionA;
            this.optionB = optionB;
            this.optionC = optionC;
            this.optionD = optionD;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int paddingLeft = optionB.getPaddingLeft();
            int paddingRight = optionB.getPaddingRight();
            int paddingTop = optionB.getPaddingTop();
            int paddingBottom = optionB.getPaddingBottom();
            // Only the first tap on a page is counted, since all four options are disabled in the
            // same click and disabled views receive no clicks.
            if (correctOption == 2) {
                optionB.setTextColor(Color.WHITE);
                optionB.setBackgroundResource(R.drawable.selected_quiz_correct);
                optionB.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                optionA.setEnabled(false);
                optionB.setEnabled(false);
                optionC.setEnabled(false);
                optionD.setEnabled(false);
                correctCount++;
                attemptedCount++;
                updateScoreViews(correctCount, wrongCount, (10 * correctCount));
                answered[position] = true;
                optionB.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (position == questions.size() - 1) {
                            showScoreCard(wrongCount, correctCount, questions.size());
                        }
                    }
                }, 400);
            } else {
                // On a wrong tap on B the right option, whichever of A, C or D it is, is revealed
                // after one second.
                optionA.setEnabled(false);
                optionB.setEnabled(false);
                optionC.setEnabled(false);
                optionD.setEnabled(false);
                vibrate();
                attemptedCount++;
                wrongCount++;
                updateScoreViews(correctCount, wrongCount, (10 * (correctCount)));
                optionB.setTextColor(Color.WHITE);
                optionB.setBackgroundResource(R.drawable.selected_quiz_incorrect);
                optionB.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                answered[position] = true;
                // Each reveal also schedules the last-page check, so on the final question the
                // score card opens only after the right option has been shown.
                if (correctOption == 1) {
                    optionA.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            optionA.setTextColor(Color.WHITE);
                            optionA.setBackgroundResource(R.drawable.selected_quiz_correct);
                            optionA.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                            optionA.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (position == questions.size() - 1) {
                                        showScoreCard(wrongCount, correctCount, questions.size());
                                    }
                                }
                            }, 400);


                        }
                    }, 1000);
                } else if (correctOption == 3) {
                    optionC.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            optionC.setTextColor(Color.WHITE);
                            optionC.setBackgroundResource(R.drawable.selected_quiz_correct);
                            optionC.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                            optionC.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (position == questions.size() - 1) {
                                        showScoreCard(wrongCount, correctCount, questions.size());
                                    }
                                }
                            }, 400);

                        }
                    }, 1000);
                } else if (correctOption == 4) {
                    optionD.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            optionD.setTextColor(Color.WHITE);
                            optionD.setBackgroundResource(R.drawable.selected_quiz_correct);
                            optionD.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                            optionD.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (position == questions.size() - 1) {
                                        showScoreCard(wrongCount, correctCount, questions.size());
                                    }
                                }
                            }, 400);
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Grades a tap on option C in the same way. The constructor takes optionC first, then A, B and
     * D, and the correct path waits 300 ms before the last-page check instead of 400.
     */
    class OptionCListener implements View.OnClickListener {
        final TextView optionA;
        final TextView optionB;
        final TextView optionC;
        final TextView optionD;
        final int position;

        OptionCListener(TextView optionC, TextView optionA, TextView optionB, TextView optionD, int position) {
            this.optionA = optionA;
            this.optionB = optionB;
            this.optionC = optionC;
            this.optionD = optionD;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int paddingLeft = optionC.getPaddingLeft();
            int paddingRight = optionC.getPaddingRight();
            int paddingTop = optionC.getPaddingTop();
            int paddingBottom = optionC.getPaddingBottom();
            if (correctOption == 3) {
                optionC.setTextColor(Color.WHITE);
                optionC.setBackgroundResource(R.drawable.selected_quiz_correct);
                optionC.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                optionA.setEnabled(false);
                optionB.setEnabled(false);
                optionC.setEnabled(false);
                optionD.setEnabled(false);
                correctCount++;
                attemptedCount++;
                updateScoreViews(correctCount, wrongCount, (10 * (correctCount)));
                answered[position] = true;
                optionC.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (position == questions.size() - 1) {
                            showScoreCard(wrongCount, correctCount, questions.size());
                        }
                    }
                }, 300);

            } else {

                // The options are locked and the vibration starts before the counters change, all
                // within the same click.
                optionA.setEnabled(false);
                optionB.setEnabled(false);
                optionC.setEnabled(false);
                optionD.setEnabled(false);
                vibrate();
                attemptedCount++;
                wrongCount++;
                updateScoreViews(correctCount, wrongCount, (10 * (correctCount)));
                answered[position] = true;
                optionC.setTextColor(Color.WHITE);
                optionC.setBackgroundResource(R.drawable.selected_quiz_incorrect);
                optionC.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                // Reveals A, B or D after one second depending on correctOption, then checks for
                // the last page 400 ms later.
                if (correctOption == 1) {
                    optionA.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            optionA.setTextColor(Color.WHITE);
                            optionA.setBackgroundResource(R.drawable.selected_quiz_correct);
                            optionA.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

                            optionA.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (position == questions.size() - 1) {
                                        showScoreCard(wrongCount, correctCount, questions.size());
                                    }
                                }
                            }, 400);

                        }
                    }, 1000);
                } else if (correctOption == 2) {
                    optionB.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            optionB.setTextColor(Color.WHITE);
                            optionB.setBackgroundResource(R.drawable.selected_quiz_correct);
                            optionB.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                            optionB.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (position == questions.size() - 1) {
                                        showScoreCard(wrongCount, correctCount, questions.size());
                                    }
                                }
                            }, 400);

                        }
                    }, 1000);
                } else if (correctOption == 4) {
                    optionD.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            optionD.setTextColor(Color.WHITE);
                            optionD.setBackgroundResource(R.drawable.selected_quiz_correct);
                            optionD.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                            optionD.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (position == questions.size() - 1) {
                                        showScoreCard(wrongCount, correctCount, questions.size());
                                    }
                                }
                            }, 400);

                        }
                    }, 1000);
                }
            }
        }

    }

    /**
     * Grades a tap on option D in the same way. The constructor takes optionC, optionD, the
     * position, then optionA and optionB, matching the call in setPrimaryItem.
     */
    class OptionDListener implements View.OnClickListener {
        final TextView optionC;
        final TextView optionD;
        final int position;
        final TextView optionA;
        final TextView optionB;

        OptionDListener(TextView optionC, TextView optionD, int position, TextView optionA, TextView optionB) {
            this.optionC = optionC;
            this.optionD = optionD;
            this.position = position;
            this.optionA = optionA;
            this.optionB = optionB;
        }

        @Override
        public void onClick(View v) {
            int paddingLeft = optionC.getPaddingLeft();
            int paddingRight = optionC.getPaddingRight();
            int paddingTop = optionC.getPaddingTop();
            int paddingBottom = optionC.getPaddingBottom();
            if (correctOption == 4) {
                optionD.setTextColor(Color.WHITE);
                optionD.setBackgroundResource(R.drawable.selected_quiz_correct);
                optionD.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                // A correct tap on D counts first and locks the options afterwards, all in the
                // same click, so the second-tap guard still holds.
                correctCount++;
                attemptedCount++;
                updateScoreViews(correctCount, wrongCount, (10 * (correctCount)));
                answered[position] = true;
                optionA.setEnabled(false);
                optionB.setEnabled(false);
                optionC.setEnabled(false);
                optionD.setEnabled(false);

                optionD.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (position == questions.size() - 1) {
                            showScoreCard(wrongCount, correctCount, questions.size());
                        }
                    }
                }, 400);
            } else {
                // Wrong-answer path for D: the options are locked, the device vibrates, the
                // counters change, and D is marked incorrect.
                optionA.setEnabled(false);
                optionB.setEnabled(false);
                optionC.setEnabled(false);
                optionD.setEnabled(false);
                vibrate();
                attemptedCount++;
                wrongCount++;
                updateScoreViews(correctCount, wrongCount, (10 * (correctCount)));
                answered[position] = true;
                optionD.setTextColor(Color.WHITE);
                optionD.setBackgroundResource(R.drawable.selected_quiz_incorrect);
                optionD.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                // Reveals A, B or C after one second depending on correctOption, then checks for
                // the last page 400 ms later.
                if (correctOption == 1) {
                    optionA.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            optionA.setTextColor(Color.WHITE);
                            optionA.setBackgroundResource(R.drawable.selected_quiz_correct);
                            optionA.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                            optionA.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (position == questions.size() - 1) {
                                        showScoreCard(wrongCount, correctCount, questions.size());
                                    }
                                }
                            }, 400);

                        }
                    }, 1000);
                } else if (correctOption == 2) {
                    optionB.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            optionB.setTextColor(Color.WHITE);
                            optionB.setBackgroundResource(R.drawable.selected_quiz_correct);
                            optionB.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                            optionB.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (position == questions.size() - 1) {
                                        showScoreCard(wrongCount, correctCount, questions.size());
                                    }
                                }
                            }, 400);

                        }
                    }, 1000);
                } else if (correctOption == 3) {
                    optionC.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            optionC.setTextColor(Color.WHITE);
                            optionC.setBackgroundResource(R.drawable.selected_quiz_correct);
                            optionC.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                            optionC.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (position == questions.size() - 1) {
                                        showScoreCard(wrongCount, correctCount, questions.size());
                                    }
                                }
                            }, 400);

                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Writes the running totals into the primary page's score views. The null check makes this do
     * nothing until setPrimaryItem has found all three views. Example: 5 correct, 2 wrong and a
     * total of 50 show 5, 2 and "Score : 50".
     */
    final void updateScoreViews(int correctCount, int wrongCount, int totalScore) {

        if (correctAttemptView != null && incorrectAttemptView != null && scoreView != null) {
            correctAttemptView.setText("" + correctCount);
            incorrectAttemptView.setText("" + wrongCount);
            scoreView.setText("Score : " + totalScore);
        }
    }

    /**
     * Builds the end-of-quiz dialog from the totals passed in. Unattempted is the question count
     * minus right and wrong answers, and the mark is out of ten per question. Example: 10
     * questions with 6 correct and 3 wrong give 1 unattempted and "60/100".
     */
    final void showScoreCard(final int wrongCount, final int correctCount, final int totalCount) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View scoreCardView = LayoutInflater.from(context).inflate(R.layout.score_card, null);
        TextView wrong = scoreCardView.findViewById(R.id.wrong_score);
        TextView correct = scoreCardView.findViewById(R.id.correct_score);
        TextView unattempted = scoreCardView.findViewById(R.id.unattemped_score);
        TextView total = scoreCardView.findViewById(R.id.total_score);

        wrong.setText(wrongCount + "");
        correct.setText("" + correctCount);
        unattempted.setText("" + (totalCount - (wrongCount + correctCount)));
        total.setText((10 * correctCount) + "/" + (totalCount * 10));
        builder.setView(scoreCardView);
        // Ok clears the static counters before closing, so the next quiz starts from zero. It then
        // writes status 1 for this sub-category and finishes the host Activity with a slide
        // animation. The cast requires the adapter's context to be an Activity.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                resetCounters();
                updateStatus(tableName,1);
                ((Activity)context).finish();
                ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        builder.show();
    }

    /**
     * Zeroes all four shared counters. Because they are static, this affects every adapter
     * instance at once.
     */
    private void resetCounters() {
        attemptedCount = 0;
        correctCount = 0;
        wrongCount = 0;
        skippedCount = 0;
    }

    /**
     * Vibrates for 300 ms on a wrong answer; the app needs the VIBRATE permission for this call.
     */
    final void vibrate() {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(300);
    }

    public static int getAttemptedCount() {
        return attemptedCount;
    }

    /**
     * Restyles the page at position i as answered: disabled, grey text and the plain rounded
     * background. That background replaces the correct or incorrect highlight left by a tap, so a
     * revisited page shows only that it is done. Pages not yet answered are left unchanged.
     */
    private void styleAnsweredOptions(int i, ViewGroup container) {
        TextView question = container.findViewWithTag("QuizQuestoin" + i);
        TextView optionA = container.findViewWithTag("QuizOptionA" + i);
        TextView optionB = container.findViewWithTag("QuizOptionB" + i);
        TextView optionC = container.findViewWithTag("QuizOptionC" + i);
        TextView optionD = container.findViewWithTag("QuizOptionD" + i);

        // Padding is captured before the backgrounds change, because setBackgroundResource can
        // reset it, and is then applied to all four options.
        int paddingLeft = optionA.getPaddingLeft();
        int paddingRight = optionB.getPaddingRight();
        int paddingTop = optionC.getPaddingTop();
        int paddingBottom = optionD.getPaddingBottom();


        if (answered[i]) {
            question.setEnabled(false);
            optionA.setEnabled(false);
            optionB.setEnabled(false);
            optionC.setEnabled(false);
            optionD.setEnabled(false);
            question.setTextColor(Color.GRAY);
            optionA.setTextColor(Color.GRAY);
            optionB.setTextColor(Color.GRAY);
            optionC.setTextColor(Color.GRAY);
            optionD.setTextColor(Color.GRAY);

            optionA.setBackgroundResource(R.drawable.background_with_round_corner);
            optionB.setBackgroundResource(R.drawable.background_with_round_corner);
            optionC.setBackgroundResource(R.drawable.background_with_round_corner);
            optionD.setBackgroundResource(R.drawable.background_with_round_corner);

            optionA.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            optionB.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            optionC.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            optionD.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        }
    }

    /**
     * Sets status to the given value on rows of tableName whose sub_category_id equals
     * subCategoryId + 1; for example, subCategoryId 2 updates rows with sub_category_id '3'. The
     * SQL is built by concatenation with quoted values, so tableName must name an existing table
     * with those columns. The database is closed right after the update.
     */
    private void updateStatus(String tableName, int status) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("Update " + tableName + " set status = '" + status + "' where sub_category_id ='" + (subCategoryId+1) + "'");
        db.close();
    }


}
