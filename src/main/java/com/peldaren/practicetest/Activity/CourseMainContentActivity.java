/*
 * Shows one sub category's multiple-choice questions in a swipeable pager, with bookmarking, text
 * size and go-to controls, sharing and ads. onCreate reads the sub category id from the launching
 * intent, loads the questions and a parallel list of bookmark flags from the same table query,
 * then builds a QuizPagerAdapter and wires the buttons. currentPosition, the zero-based page
 * index, is shared state: the page listener updates it, and the bookmark, share and navigation
 * handlers read it. Score counters are static fields on QuizPagerAdapter, zeroed when a quiz opens
 * and after the score card, which back navigation shows once any question has been attempted.
 */
package com.peldaren.practicetest.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.peldaren.practicetest.Helper.BookmarkStatusHelper;
import com.peldaren.practicetest.Helper.ExamQuestion;
import com.peldaren.practicetest.Helper.TransitionPageTransformer;
import com.peldaren.practicetest.R;
import com.peldaren.practicetest.questionpager.QuizPagerAdapter;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the loaded question data and the views that setupActionBar rebuilds. All work, database
 * queries included, runs inside lifecycle and click callbacks.
 */
public class CourseMainContentActivity extends AppCompatActivity {

    /**
     * Index into the fontsizelist array, read from preferences with a default of 3 and handed to
     * the adapter as its text size.
     */
    int textSize;
    SharedPreferences textSizePrefs;
    SharedPreferences.Editor prefsEditor;
    int subCategoryId;
    TextView contentNumberText;
    ImageView backButton, previousButton, nextButton, bookmarkButton, shareButton, shareFacebookButton, shareWhatsAppButton;
    ViewPager questionPager;

    TransitionPageTransformer zoomTransformer;
    /**
     * Parallel lists filled by the same query in the same row order, so index i in bookmarks holds
     * the row id and bookmark flag (its score) of question i.
     */
    List<ExamQuestion> questions, bookmarks;

    /**
     * currentPosition is the zero-based page index, kept in step by onPageSelected.
     */
    int mainContentPosition = 0, currentPosition = 0;
    String courseName = "";
    int lastPosition = 0;
    /**
     * One-based number shown in the action bar counter; for example, page index 4 shows 5.
     */
    int questionNumber = 0;
    /**
     * Questions and bookmark flags are read from and written to selectedCoursetable.
     * subCategoryTable receives the completion status and is passed to the adapter.
     */
    String selectedCoursetable = "question_table",
            subCategoryTable = "sub_category";
    String[] selectedOptions = {};

    /**
     * Opens the database named by databaseName. loadBookmarks and updateStatus close it after use,
     * and the next getWritableDatabase call opens it again.
     */
    BookmarkStatusHelper dbHelper;

    QuizPagerAdapter pagerAdapter;
    int pageLimit = 99, unusedFlag, initialPage = 1;
    /**
     * Incremented on each page selection and on each go-to jump.
     */
    int navigationCount = 0;
    int defaultOption = 4;
    private final String LOGTAG = CourseMainContentActivity.class.getSimpleName();
    String databaseName = "mobikan.db";
    AdView adView;
    /**
     * Null until the load callback delivers an ad, and set back to null when loading fails.
     */
    private InterstitialAd mInterstitialAd;

    ConnectivityManager connectivityManager;
    /**
     * Snapshot taken by checkNetwork. Null means no active network, and the Facebook share button
     * tests for that.
     */
    NetworkInfo networkInfo;
    ShareDialog shareDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_main_content);

        // Initialize the ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Set up ads
        adView = findViewById(R.id.adView);

        // One request object serves both the banner and the interstitial load below.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        InterstitialAd.load(this,getString(R.string.admob_interstitial_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(LOGTAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // The interstitial is shown as soon as it arrives, so it can appear over
                        // whichever question the user has reached by then.
                        mInterstitialAd.show(CourseMainContentActivity.this);

                        Log.i(LOGTAG, "onAdLoaded");
                    }
                });

        questionPager = findViewById(R.id.question_viewPager);

        //Social Share
        shareDialog = new ShareDialog(this);

        // get the references of buttons
        previousButton = findViewById(R.id.previous_button);
        nextButton = findViewById(R.id.next_button);
        shareButton = findViewById(R.id.share);
        shareFacebookButton = findViewById(R.id.share_with_facebook);
        shareWhatsAppButton = findViewById(R.id.share_with_whatsapp);


        //getting saved text size
        textSizePrefs = getSharedPreferences("QuestionTextSize", Context.MODE_PRIVATE);
        // Uses the same key and default as showTextSizeDialog, so the row the dialog checks
        // matches the size used here.
        textSize = textSizePrefs.getInt("TEXT_SIZE", 3);

        // receive the content position
        Bundle extras = getIntent().getExtras();

        // get access to the database
        dbHelper = new BookmarkStatusHelper(this, databaseName);

        // Without extras nothing below runs: no questions are loaded, no adapter is created and no
        // button listeners are set.
        if (extras != null) {

            mainContentPosition = extras.getInt("MainContentPosition");
            questionNumber = 1;

            // receive the course name
            courseName = extras.getString("SelectedCourse");

            subCategoryId = extras.getInt("id");

            // load the questions
            loadQuestions(subCategoryId, selectedCoursetable);
            // Bookmarks are loaded after questions. Both run the same query, so the two lists line
            // up index for index.
            loadBookmarks(selectedCoursetable, subCategoryId);
            // A sub category without questions has nothing to show.
            if (questions == null) {
                finish();
                return;
            }

            // A new quiz starts from zero, however the last one was left.
            resetCounters();
            // textSize chooses the adapter's text size. The same adapter instance later supplies
            // the wrong and correct counts to the score card.
            pagerAdapter = new QuizPagerAdapter(questions,CourseMainContentActivity.this, textSize, subCategoryId, subCategoryTable);
            questionPager.setAdapter(pagerAdapter);

            //setting page margin
            questionPager.setPageMargin(8);
            zoomTransformer = new TransitionPageTransformer(TransitionPageTransformer.TransitionType.ZOOM);
            // true reverses the order in which pages are drawn while the zoom transformer animates
            // a swipe.
            questionPager.setPageTransformer(true, zoomTransformer);

            // Page 0 is current here, so Previous is hidden and Next is shown unless there is only
            // one question.
            updateNavButtons();

            // to get question position / page position / content pane position!
            setupActionBar(courseName, currentPosition + 1, questions.size());

            //Listeners for navigation buttons
            setupListeners();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.course_main_content_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.action_TextSize) {
            showTextSizeDialog(); //for setting text size
        } else if (id == R.id.action_goto) {
            showGoToDialog();
        } else if (id == R.id.action_share_app) {
            shareApp();
        }

        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Fills the score card from the adapter's counters. Unattempted is the remainder, and the
     * total counts ten points per question: with 10 questions, 7 correct and 2 wrong, it shows 1
     * unattempted and 70/100. Only the Ok button resets the counters and leaves. Dismissing the
     * dialog any other way keeps the quiz open with its counts.
     */
    private void showScoreDialog(int wrong_score, int correct_score, int questions) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(CourseMainContentActivity.this);
        LayoutInflater linflater = LayoutInflater.from(CourseMainContentActivity.this);
        View view = linflater.inflate(R.layout.score_card, null);

        TextView wrongScore = view.findViewById(R.id.wrong_score);
        TextView correctScore = view.findViewById(R.id.correct_score);
        TextView unattemptedScore = view.findViewById(R.id.unattemped_score);
        TextView totalScore = view.findViewById(R.id.total_score);

        wrongScore.setText("" + wrong_score);
        correctScore.setText("" + correct_score);
        unattemptedScore.setText("" + (questions - (wrong_score + correct_score)));
        totalScore.setText((correct_score * 10) + "/" + (questions * 10));

        dialogBuilder.setView(view);
        dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                // reset the counters and update the status in the table
                dialog.dismiss();
                // The counters are static on QuizPagerAdapter and outlive this activity; they are
                // zeroed here and again when a quiz opens.
                resetCounters();
                //updating database
                updateStatus(subCategoryTable, 1);

                //backing to main activity
                Intent intent = new Intent(CourseMainContentActivity.this,
                        Main2Activity.class);
                // Sends returnvalue 2 to Main2Activity, as onBackPressed also does.
                intent.putExtra("returnvalue", 2);
                startActivity(intent);
                finish(); // finishing current course main content ..
                // The slide animation applies to the switch started by the finish above.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        dialogBuilder.show();
    }


    /**
     * Lists the font size choices with the saved index checked. Picking one rebuilds the pager at
     * once and stores the index, while Dismiss only closes the dialog.
     */
    private void showTextSizeDialog() {
        final Dialog dialog = new Dialog(CourseMainContentActivity.this, R.style.AlertDialogCustom);
        dialog.setContentView(R.layout.custom_text_size);
        dialog.setTitle("Joke Text Size");

        ListView list_font_size = dialog.findViewById(R.id.fontList);
        Button dismiss = dialog.findViewById(R.id.dismiss_btn);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(CourseMainContentActivity.this,
                android.R.layout.simple_list_item_single_choice, getResources().getStringArray(R.array.fontsizelist));
        list_font_size.setAdapter(arrayAdapter);
        list_font_size.setItemChecked(textSizePrefs.getInt("TEXT_SIZE", 3), true);//check the saved size

        dialog.show();
        dismiss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        list_font_size.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row index is used directly as the new text size, the same value that
                // is stored as TEXT_SIZE.
                setupPager(position);

                //changing font size permanently
                prefsEditor = textSizePrefs.edit();
                prefsEditor.putInt("TEXT_SIZE", position);
                // apply writes the preference in the background. The dialog and onCreate read it
                // back under the same key.
                prefsEditor.apply();
            }
        });
    }

    /**
     * Reads the flag from bookmarks rather than questions, because only bookmarks is reloaded
     * after a toggle. current_position must be within the list.
     */
    private void updateBookmarkIcon(int current_position) {
        //it updates bookmarks
        if(bookmarks.get(current_position).getScore() == 0){
            bookmarkButton.setImageResource(R.drawable.white_star_border);
        }else{
            bookmarkButton.setImageResource(R.drawable.white_star);
        }
    }

    /**
     * Decides from the current flag, writes the opposite value to that question's row, then
     * reloads bookmarks so the next check and icon match the database. For example, flag 0 on
     * question 3 writes 1 to its row id and shows Bookmarked, and a second tap writes 0.
     */
    private void toggleBookmark(int current_position) {
        //it called when bookmark_btn is clicked
        //it updates bookmarks list and show toast message also
        String bookmark_msg = "";
        if(bookmarks.get(current_position).getScore() == 0){
            //set 1 to bookmark
            bookmarkButton.setImageResource(R.drawable.white_star);
            dbHelper.updateBookmark(1,questions.get(current_position).getRowId(),selectedCoursetable);
            // Clears the old list before reloading. When rows exist, loadBookmarks assigns a new
            // list in its place.
            bookmarks.clear();
            loadBookmarks(selectedCoursetable, subCategoryId);
            bookmark_msg = "Bookmarked";
        }else{
            //set 0 to remove bookmark
            bookmarkButton.setImageResource(R.drawable.white_star_border);
            dbHelper.updateBookmark(0,questions.get(current_position).getRowId(),selectedCoursetable);
            bookmarks.clear();
            loadBookmarks(selectedCoursetable, subCategoryId); //it updates score value in bookmarks list when change
            bookmark_msg = "Bookmark removed";
        }
        Toast toast = Toast.makeText(CourseMainContentActivity.this, bookmark_msg,Toast.LENGTH_SHORT);
        toast.show();
    }

    // update the question number
    private void updateQuestionNumber(int questionNumber, int pageSize) {
        // Writes to the counter of the most recently inflated action bar view, because
        // setupActionBar reassigns contentNumberText on every call.
        contentNumberText.setText(questionNumber + "/" + pageSize);
    }

    /**
     * contentPagePosition is 1-based (the number shown to the user). It is called again on every
     * button navigation, which inflates a fresh custom view and re-binds the back and bookmark
     * buttons each time.
     */
    private void setupActionBar(String courseName, int contentPagePosition, int testContentSize) {
        ActionBar mActionBar = getSupportActionBar();
        LayoutInflater mInflater = getLayoutInflater();
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        TextView mTitleTextView = mCustomView.findViewById(R.id.actionbar_title);

        backButton = mCustomView.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Any attempted answer, counted statically in QuizPagerAdapter, brings up the
                // score card instead of leaving.
                boolean testIsStarted = (QuizPagerAdapter.getAttemptedCount() != 0);
                if (testIsStarted) {
                    showScoreDialog(pagerAdapter.getWrongCount(), pagerAdapter.getCorrectCount(), questions.size());
                } else {
                    // Unlike onBackPressed, this path starts Main2Activity without the returnvalue
                    // extra.
                    finish();

                    Intent intent = new Intent(CourseMainContentActivity.this,
                            Main2Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                }

            }
        });

        contentNumberText = mCustomView.findViewById(R.id.content_number);

        bookmarkButton = mCustomView.findViewById(R.id.bookmark_btn);

        mTitleTextView.setText(courseName);
        // For example, contentPagePosition 5 with 20 questions shows 5/20.
        contentNumberText.setText(contentPagePosition + "/" + testContentSize);

        // to hide or show the bookmark button.
        contentNumberText.setVisibility(View.VISIBLE);
        bookmarkButton.setVisibility(View.VISIBLE);

        // finally change the layout dude ..
        mActionBar.setCustomView(mCustomView, layoutParams);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(false);

        //it updates bookmark icon with respect to the shown position
        updateBookmarkIcon(contentPagePosition - 1);

        // bookmark button operations
        bookmarkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // currentPosition is read at click time, so the listener follows later swipes even
                // though this view was built for an earlier page.
                toggleBookmark(currentPosition);
            }
        });
    }

    // query the questions of the given sub category
    private Cursor queryQuestions(String selectedCoursetable, int subCategoryId) {
        // Returns an open cursor over the sub category's rows in table order, and callers must
        // close it. The id is an int, so only the table name changes the SQL text.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor question = db.rawQuery("select * from " + selectedCoursetable + " where sub_category_id=" + subCategoryId,
                null);
        return question;

    }

    private void loadBookmarks(String selectedCoursetable, int subCategoryId) {

        Cursor question = queryQuestions(selectedCoursetable, subCategoryId);
        // double check if there are any question in the database or not !
        if (question.getCount() == 0) {

            // With no rows, bookmarks keeps its previous value, which is null on the first load.
            Log.e("Sorry No Data Found", "");
            // Closing the helper here means every later query opens the database again.
            dbHelper.close();
        } else {

            // it uses standard array list ..get all the questions and options
            // or as per the iteration add to the standard list
            bookmarks = new ArrayList<ExamQuestion>();

            // sequentally gets the question .. and add it to the array list ..
            while (question.moveToNext()) {

                // bookmark state of each question
                ExamQuestion bookmark = new ExamQuestion();

                // Columns are read by position from select *, so these indexes depend on the
                // table's column order. Index 11 supplies the row id and index 7 the score, which
                // serves as the bookmark flag.
                bookmark.setRowId(question.getInt(11));
                bookmark.setScore(question.getInt(7));

                // and add it to the question array (list)
                bookmarks.add(bookmark);
            }

            dbHelper.close();
        }
        question.close();
    }

    /**
     * Builds the full question list. With no rows, questions stays null, which onCreate treats as
     * nothing to show. Unlike loadBookmarks, this method leaves the helper open.
     */
    private void loadQuestions(int subCategoryId, String selectedCoursetable) {

        Cursor question = queryQuestions(selectedCoursetable, subCategoryId);
        // double check if there are any question in the database or not !
        if (question.getCount() == 0) {

            Log.e("Sorry No Data Found", "");
        } else {

            // it uses standard array list ..get all the questions and options
            // or as per the iteration add to the standard list
            questions = new ArrayList<ExamQuestion>();

            // sequentally gets the question .. and add it to the array list ..
            while (question.moveToNext()) {

                ExamQuestion eachQuestion = new ExamQuestion();

                // Uses the same positional columns as loadBookmarks: 8 title, 0 subtitle, 1 to 4
                // options, 5 answer, 7 score and 11 row id.
                eachQuestion.setRowId(question.getInt(11));
                eachQuestion.setTitle(question.getString(8));
                eachQuestion.setSubtitle(question.getString(0));
                eachQuestion.setOptionA(question.getString(1));
                eachQuestion.setOptionB(question.getString(2));
                eachQuestion.setOptionC(question.getString(3));
                eachQuestion.setOptionD(question.getString(4));
                eachQuestion.setAnswer(question.getString(5));
                eachQuestion.setScore(question.getInt(7));

                // and add it to the question array (list)
                questions.add(eachQuestion);
            }

        }
        question.close();
    }

    /**
     * Must run after the adapter is set and questions is loaded, because every handler indexes
     * questions with currentPosition.
     */
    private void setupListeners() {

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (currentPosition != 0) {
                    // Moving the pager fires onPageSelected, which updates currentPosition before
                    // the action bar is rebuilt from it.
                    questionPager.setCurrentItem(currentPosition - 1);
                    updateNavButtons();
                    setupActionBar(courseName, currentPosition + 1, questions.size());
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // On the last page the click is ignored, and the button is hidden there as well.
                if (currentPosition != questions.size() - 1) {
                    questionPager.setCurrentItem(currentPosition + 1);
                    updateNavButtons();
                    setupActionBar(courseName, currentPosition + 1, questions.size());
                }

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String applink = getApplicationContext().getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                // Builds the shared text from the subtitle as the question, the four options, and
                // a store link made from the package name.
                String shareBodyText = "Question :- \n" + questions.get(currentPosition).getSubtitle()+ "\n\nOptions :- \n"
                        + " A - "+questions.get(currentPosition).getOptionA() + "\n"
                        + " B - "+ questions.get(currentPosition).getOptionB() + "\n"
                        + " C - "+ questions.get(currentPosition).getOptionC() + "\n"
                        + " D - "+ questions.get(currentPosition).getOptionD() + "\n"
                        + "\n\n\n" + "https://play.google.com/store/apps/details?id=" + applink;
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here"); //Optional line
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(sendIntent, "Share via"));

            }
        });

        shareFacebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Takes a new network snapshot on every click.
                checkNetwork();

                if (networkInfo != null) {
                    shareToFacebook();
                } else {
                    showNoInternetDialog();
                }


            }
        });
        shareWhatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWhatsApp();
            }
        });

        // Fires for swipes and for setCurrentItem calls alike. It keeps currentPosition, the
        // bookmark icon, the navigation buttons and the counter in step.
        questionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                          int positionOffsetPixels) {
                // scrolled
            }

            @Override
            public void onPageSelected(int position) {
                // For example, selecting page index 4 sets questionNumber to 5 and shows 5/N.
                questionNumber = position + 1;
                currentPosition = position;

                //for update bookmarks based on current position
                updateBookmarkIcon(position);

                updateNavButtons();

                updateQuestionNumber(questionNumber, questions.size());

                navigationCount = navigationCount + 1;
            }
        });
    }

    /**
     * Accepts a one-based number. Blank input and out-of-range values only show a toast and leave
     * the page unchanged.
     */
    private void showGoToDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Go To Question Number");

        LayoutInflater linflater = LayoutInflater.from(CourseMainContentActivity.this);
        View view = linflater.inflate(R.layout.go_to_layout, null);

        final EditText goto_editText = view.findViewById(R.id.goto_editText);

        dialogBuilder.setView(view);

        dialogBuilder.setPositiveButton("Go", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

                String questionNumber = goto_editText.getText().toString();

                if (!questionNumber.isEmpty()) {

                    int selectedQuestion;
                    try {
                        selectedQuestion = Integer.parseInt(questionNumber);
                    } catch (NumberFormatException ex) {
                        // A number too large for an int gets the range message below.
                        selectedQuestion = 0;
                    }
                    // With 10 questions, 3 opens index 2 and shows 3/10, while 0, -1 or 12 lead to
                    // the toast.
                    if (selectedQuestion >= 1 && selectedQuestion <= questions.size()) {

                        questionPager.setCurrentItem(selectedQuestion - 1);
                        updateNavButtons();
                        // The typed number is already one-based, so it is passed directly.
                        setupActionBar(courseName, selectedQuestion, questions.size());

                        navigationCount = navigationCount + 1;

                    } else {

                        Toast.makeText(CourseMainContentActivity.this,
                                "Please select between 1 to " + questions.size(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // if user did not enter any values .. .
                    Toast.makeText(CourseMainContentActivity.this, "Please enter the Question Number",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        // if the user cancels the dialog by pressing the cancel button ..
        dialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        dialogBuilder.show();
    }

    // rebuilds the pager with the chosen text size
    private void setupPager(int position) {
        // The row index from the text size list becomes the adapter's text size.
        pagerAdapter = new QuizPagerAdapter(questions,CourseMainContentActivity.this, position, subCategoryId, subCategoryTable);

        questionPager.setAdapter(pagerAdapter);
        // A newly set adapter starts the pager again, so the page the user was on is restored
        // here.
        questionPager.setCurrentItem(currentPosition);
        updateNavButtons();
    }


    /**
     * Sets status on the rows whose sub_category_id is one more than this sub category's id. With
     * id 4, the row for 5 gets status 1 after the score card. The database is closed afterward.
     */
    private void updateStatus(String table, int status_number) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "Update " + table
                + " set status = '" + status_number + "' "
                + "where sub_category_id ='" + (subCategoryId + 1) + "'";

        db.execSQL(sql);
        db.close();
    }

    //resetting counts
    private void resetCounters() {
        // These counters are static on QuizPagerAdapter, so they keep their values across activity
        // instances until they are reset here.
        QuizPagerAdapter.attemptedCount = 0;
        QuizPagerAdapter.correctCount = 0;
        QuizPagerAdapter.wrongCount = 0;
        QuizPagerAdapter.skippedCount = 0;
    }

    /**
     * Shares only the store link for this app's package, through the system chooser.
     */
    private void shareApp() {
        String applink = getApplicationContext().getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        String shareBodyText = "https://play.google.com/store/apps/details?id=" + applink;
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here"); //Optional line
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    private void shareToFacebook() {
        String applink = getApplicationContext().getPackageName();
        // When the Facebook dialog cannot show link content, the method returns without any
        // message.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setQuote("Question :- \n" + questions.get(currentPosition).getSubtitle()+ "\n\nOptions :- \n"
                            + " A - "+questions.get(currentPosition).getOptionA() + "\n "
                            + "B - "+ questions.get(currentPosition).getOptionB() + "\n "
                            + "C - "+ questions.get(currentPosition).getOptionC() + "\n "
                            + "D - "+ questions.get(currentPosition).getOptionD() + "\n")
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + applink))
                    .build();

            shareDialog.show(linkContent);
        }

    }

    private void shareToWhatsApp() {

        String applink = getApplicationContext().getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Naming the WhatsApp package skips the chooser. If that app is not installed,
        // startActivity throws ActivityNotFoundException, which is caught below.
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Question :- \n" + questions.get(currentPosition).getSubtitle()+ "\n\nOptions :- \n"
                + " A - "+questions.get(currentPosition).getOptionA() + "\n "
                + "B - "+ questions.get(currentPosition).getOptionB() + "\n "
                + "C - "+ questions.get(currentPosition).getOptionC() + "\n "
                + "D - "+ questions.get(currentPosition).getOptionD()
                + "\n\n\n"
                + "https://play.google.com/store/apps/details?id=" + applink);
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(CourseMainContentActivity.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog cannot be cancelled, so only the OK button closes it.
     */
    private void showNoInternetDialog() {
        final Dialog dialog = new Dialog(CourseMainContentActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.internet_check_dialog);
        dialog.setCancelable(false);
        Button ok = dialog.findViewById(R.id.ok);
        TextView err = dialog.findViewById(R.id.error_msg);
        err.setText("Please Check Your Internet Connection");
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();


            }
        });

        dialog.show(); //for showing no internet connection dialog box
    }

    void checkNetwork() {

        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active. The result is kept in a
        // field for the caller to test.
        networkInfo = connectivityManager.getActiveNetworkInfo();

    }

    @Override
    public void onBackPressed() {
        // Same check as the action bar back button: any attempted answer brings up the score card
        // instead.
        boolean testIsStarted = (QuizPagerAdapter.getAttemptedCount() != 0);
        if (testIsStarted) {
            showScoreDialog(pagerAdapter.getWrongCount(), pagerAdapter.getCorrectCount(), questions.size());
        } else {

            // super finishes the activity, and Main2Activity is then started with returnvalue 2.
            super.onBackPressed();
            Intent intent = new Intent(CourseMainContentActivity.this,
                    Main2Activity.class);
            intent.putExtra("returnvalue",2);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);

        }


    }

    /**
     * Previous is hidden on the first page and Next on the last. With a single question, position
     * 0 is both, so both are hidden.
     */
    void updateNavButtons() {
        if (currentPosition == 0) {
            previousButton.setVisibility(View.INVISIBLE);
            if (currentPosition != questions.size() - 1) {
                nextButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.INVISIBLE);
            }
        } else if (currentPosition == questions.size() - 1) {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

}
