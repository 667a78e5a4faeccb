/*
 * Runs a quiz for one sub-category. On creation it reads every question row whose sub_category_id
 * matches the extra "id", builds a second list holding each row's bookmark status from the same
 * query, and pages through the questions in a ViewPager backed by QuizPagerAdapter. The
 * page-selection listener keeps currentPosition and questionNumber in step with the pager and
 * refreshes the arrows, the bookmark star and the "n/total" counter; the Previous, Next and go-to
 * controls all lean on it. Scores live in static counters on QuizPagerAdapter. Leaving after any
 * attempt shows a score card that resets them, writes a status to the sub_category table and
 * returns to Main2Activity; leaving with no attempt returns at once. Around this sit banner and
 * interstitial ads, a stored text-size choice, and sharing of the current question as plain text,
 * through a Facebook share dialog or straight to WhatsApp.
 */
package com.peldaren.practicetest.AirForce;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.peldaren.practicetest.Activity.Main2Activity;
import com.peldaren.practicetest.Helper.BookmarkStatusHelper;
import com.peldaren.practicetest.Helper.ExamQuestion;
import com.peldaren.practicetest.Helper.TransitionPageTransformer;
import com.peldaren.practicetest.R;
import com.peldaren.practicetest.questionpager.QuizPagerAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class AirCourseMainContentActivity extends AppCompatActivity {

    /**
     * Shared by every read and write in this class; each query opens the database through
     * getWritableDatabase.
     */
    BookmarkStatusHelper dbHelper;

    ImageView bookmarkButton, backButton,  previousButton,
            nextButton, shareButton, shareWithFacebookButton, shareWhatsAppButton;

    ViewPager questionPager;
    TransitionPageTransformer pageTransformer;
    com.facebook.share.widget.ShareDialog shareDialog;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    QuizPagerAdapter questionAdapter;
    TextView contentNumberView;
    /**
     * Stays null when the sub-category has no rows, which onCreate checks so it can finish early.
     */
    List<ExamQuestion> questions;
    /**
     * Kept parallel to questions: entry i carries only the row id and status of question i.
     * toggleBookmark replaces the whole list after each change.
     */
    List<ExamQuestion> bookmarkItems;
    String databaseName = "mobikan.db";
    String courseName = "";
    int selectedPosition = 0;
    /**
     * 1-based number of the visible question; onPageSelected keeps it at currentPosition + 1.
     */
    int questionNumber = 0;

    String questionTable = "airquestion_table";
    String subCategoryTable = "sub_category";

    String[] selectedIds = {};

    int maxCount = 99;
    int correctAnswers = 0, unattemptedCount = 1,
            pageChangeCount = 0;
    /**
     * textSize is a position in the fontsizelist array, read from preferences with 3 as the
     * default when nothing is stored.
     */
    int mainContentPosition = 0, textSize;
    /**
     * 0-based index of the page on screen. It is assigned only in onPageSelected, and the
     * bookmark, share and arrow logic all read it.
     */
    int currentPosition = 0;
    /**
     * Taken from the "id" extra; it filters both database loads and is handed to every adapter
     * built here.
     */
    int subCategoryId;

    /**
     * Follows the same rule as the action-bar back button. If any answer has been attempted, the
     * score card takes over and the activity stays open until its OK is pressed.
     */
    @Override
    public void onBackPressed() {


        if(QuizPagerAdapter.getAttemptedCount()!=0) {
            showScoreCard(QuizPagerAdapter.getWrongCount(), QuizPagerAdapter.getCorrectCount(), questions.size());
        }else{

            // super.onBackPressed finishes this activity, and then Main2Activity is started with
            // returnvalue 2.
            super.onBackPressed();
            Intent intent = new Intent(AirCourseMainContentActivity.this, Main2Activity.class);

            intent.putExtra("returnvalue", 2);

            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    AdView adView;
    /**
     * Holds the loaded interstitial, or null after a load failure.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    private final String TAG = AirCourseMainContentActivity.class
            .getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_course_main_content);

        // The initialization result is ignored; the banner and interstitial requests below are
        // sent right away without waiting for it.
        MobileAds.initialize(AirCourseMainContentActivity.this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {}
                });

        adView = findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        adView.loadAd(adRequest);

        // The same AdRequest object serves both the banner and the interstitial.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(AirCourseMainContentActivity.this,
                getString(R.string.admob_interstitial_id), adRequest,
                new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError e) {
                        Log.i(TAG, e.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        interstitialAd = ad;
                        // The interstitial is shown as soon as it loads, so it can appear over the
                        // quiz whenever the load completes.
                        interstitialAd.show(AirCourseMainContentActivity.this);
                        Log.i(TAG, "onAdLoaded");
                    }
                });
        questionPager = findViewById(R.id.question_viewPager);
        shareDialog = new com.facebook.share.widget.ShareDialog(this);
        previousButton = findViewById(R.id.previous_button);
        nextButton = findViewById(R.id.next_button);
        shareButton = findViewById(R.id.share);
        shareWithFacebookButton = findViewById(R.id.share_with_facebook);
        shareWhatsAppButton = findViewById(R.id.share_with_whatsapp);

        // The text-size choice is shared with showTextSizeDialog through these "QuestionTextSize"
        // preferences under the key TEXT_SIZE.
        prefs = getSharedPreferences("QuestionTextSize", MODE_PRIVATE);
        textSize = prefs.getInt("TEXT_SIZE", 3);

        Bundle bundle = getIntent().getExtras();
        dbHelper = new BookmarkStatusHelper(this, databaseName);

        // Without extras nothing is loaded and no listener is attached, so only the bare layout
        // shows.
        if(bundle != null)
        {
            mainContentPosition = bundle.getInt("MainContentPosition");
             questionNumber = 1;
            courseName = bundle.getString("SelectedCourse");
            // The "id" extra picks the questions; courseName only fills the action-bar title.
            subCategoryId = bundle.getInt("id");


            // Questions must be loaded before bookmarks, and both before the adapter is built.
            // setupActionBar reads bookmarkItems for the first icon. If the query finds no rows,
            // both lists are left unassigned and there is nothing to show.
            loadQuestions(subCategoryId, questionTable);
            loadBookmarks(questionTable, subCategoryId);
            if (questions == null) {
                // The return keeps the rest of onCreate from using the null list.
                finish();
                return;
            }

            // A new quiz starts from zero, however the last one was left.
            resetScores();
            questionAdapter = new QuizPagerAdapter(questions, this, textSize, subCategoryId, subCategoryTable);

            questionPager.setAdapter(questionAdapter);

            // The margin between pages is given in pixels.
            questionPager.setPageMargin(8);
            // apply the zoom page transformer
            pageTransformer = new TransitionPageTransformer(TransitionPageTransformer.TransitionType.ZOOM);
            questionPager.setPageTransformer(true, pageTransformer);

            // Runs with currentPosition still 0, so the previous arrow starts hidden.
            updateNavigationButtons();
            // The counter starts at "1/total"; adding 1 turns the 0-based index into a question
            // number.
            setupActionBar(courseName, currentPosition + 1, questions.size());
            setupListeners();
        }
    }

    /**
     * Inflates a fresh custom action-bar view on every call and binds the back and bookmark
     * listeners again, which is why the arrow and go-to handlers call it after each jump.
     * questionNumber is 1-based and also chooses which bookmark status the star shows.
     */
    private void setupActionBar(String courseName, int questionNumber, int listSize) {

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View customView = layoutInflater.inflate(R.layout.custom_actionbar, null);
        actionBar.setCustomView(customView, new androidx.appcompat.app.ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));

        TextView title = customView
                .findViewById(R.id.actionbar_title);
        backButton = customView
                .findViewById(R.id.back_button);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                 // Any attempted answer sends the exit through the score card, which clears the
                 // static counters and writes the status before leaving.
                 if(QuizPagerAdapter.getAttemptedCount()!=0){

                     showScoreCard(QuizPagerAdapter.getWrongCount(), QuizPagerAdapter.getCorrectCount(), questions.size());
                }

                else {

                    AirCourseMainContentActivity.this.finish();
                    Intent intent = new Intent(AirCourseMainContentActivity.this, Main2Activity.class);

                    intent.putExtra("returnvalue", 2);
                    startActivity(intent);

                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }
            }
        });


        contentNumberView = customView
                .findViewById(R.id.content_number);
        bookmarkButton = customView
                .findViewById(R.id.bookmark_btn);

        title.setText(courseName);
        // For question 3 of 20 this reads "3/20".
        contentNumberView.setText(questionNumber + "/" + listSize);
        contentNumberView.setVisibility(View.VISIBLE);
        bookmarkButton.setVisibility(View.VISIBLE);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // Converts back to a 0-based index into bookmarkItems.
        updateBookmarkIcon(questionNumber - 1);

        bookmarkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads currentPosition at click time, not the questionNumber this view was built
                // with, so the toggle always applies to the page on screen.
                toggleBookmark(currentPosition);
            }
        });

    }

    /**
     * A status of 0 shows the outlined star; any other value, such as the 1 written by
     * toggleBookmark, shows the filled one. position must be a valid index into bookmarkItems.
     */
    private void updateBookmarkIcon(int position){


        if (bookmarkItems.get(position).getScore() == 0) {
            bookmarkButton.setImageResource(R.drawable.white_star_border);
        } else {
            bookmarkButton.setImageResource(R.drawable.white_star);
        }

    }

    /**
     * Called once from onCreate; it wires the arrows, the three share buttons and the page-change
     * listener.
     */
    private void setupListeners() {

        OnClickListener previousClick = new OnClickListener() {
            @Override
            public void onClick(View v) {

                // On the first page the click does nothing; the arrow is also hidden there.
                if (currentPosition != 0) {

                    // ViewPager calls onPageSelected from inside setCurrentItem, so
                    // currentPosition already holds the new index when the next two lines run.
                    questionPager.setCurrentItem(currentPosition - 1);
                    updateNavigationButtons();
                    setupActionBar(courseName, currentPosition + 1, questions.size());
                }

            }
        };
        previousButton.setOnClickListener(previousClick);

        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops at the last index, questions.size() - 1; for 10 questions that is index 9.
                if (currentPosition != (questions.size() - 1)) {
                    questionPager.setCurrentItem(currentPosition + 1);
                    updateNavigationButtons();
                    setupActionBar(courseName, currentPosition + 1, questions.size());

                }
            }
        };
        nextButton.setOnClickListener(onClickListener);

        OnClickListener onClickShareButton = new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared text is the question, four option lines "A - …" to "D - …", then the
                // store listing address built from this app's package name.
                String appPackageName = getApplicationContext().getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                String mainContentText = "Question :- \n" + questions.get(currentPosition).getSubtitle() + "\n\n" +
                        "Options :- \n" + " A - " + questions.get(currentPosition).getOptionA() + "\n B - " +
                        questions.get(currentPosition).getOptionB() + "\n C - " +
                        questions.get(currentPosition).getOptionC() + "\n D - " +
                        questions.get(currentPosition).getOptionD() + "\n\n\n\n" +
                        "https://play.google.com/store/apps/details?id=" + appPackageName;

                String sharingSubject = "Subject Here";
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, sharingSubject);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, mainContentText);
                startActivity(Intent.createChooser(shareIntent, "Share via"));

            }
        };
        shareButton.setOnClickListener(onClickShareButton);

        OnClickListener onClickShareWithFacebookButton = new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Refreshes activeNetworkInfo on each tap. A null result means there is no default
                // network, so the no-internet dialog is shown instead of the share dialog.
                refreshNetworkInfo();

                if(activeNetworkInfo != null) {
                    shareToFacebook();
                }
                else{
                    showNoInternetDialog();
                }

            }
        };
        shareWithFacebookButton.setOnClickListener(onClickShareWithFacebookButton);

        OnClickListener onClickShareWithWhatsAppButton = new OnClickListener() {
            @Override
            public void onClick(View v) {

                shareToWhatsApp();

            }
        };
        shareWhatsAppButton.setOnClickListener(onClickShareWithWhatsAppButton);

        // Swipes reach only this listener, so it is where the star, the arrows and the counter are
        // kept in step with the page on screen.
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {

                // Fires for swipes, arrow clicks and go-to jumps alike, so it is the one place
                // that moves currentPosition.
                questionNumber = position + 1;
                currentPosition = position;

                // Unlike the arrow handlers, this updates the existing action-bar views in place
                // rather than inflating them again.
                updateBookmarkIcon(position);
                updateNavigationButtons();
                updateQuestionNumber(questionNumber, questions.size());

                pageChangeCount++;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        questionPager.addOnPageChangeListener(pageChangeListener);

    }


    void updateNavigationButtons() {

        // Only the first and last pages hide an arrow; a single question hides both. Every other
        // page shows both.
        if(currentPosition == 0) {
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(questions.size() == 1 ? View.INVISIBLE : View.VISIBLE);
        }
        else if(currentPosition == (questions.size() -1)) {
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.VISIBLE);
        }
        else{
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Flips the stored status of the question at position between 0 and 1 by its row id, and
     * changes the star at once. bookmarkItems is then read again so the next tap sees the new
     * status.
     */
    private void toggleBookmark(int position){

        if (bookmarkItems.get(position).getScore() == 0) {
            bookmarkButton.setImageResource(R.drawable.white_star);
            // The decision above reads bookmarkItems, but the write uses the row id from
            // questions. Both lists come from the same query, so one index names the same row in
            // each.
            dbHelper.updateBookmark(1, questions
                    .get(position).getRowId(), questionTable);

            // loadBookmarks assigns a new list after this clear, rebuilt from the database.
            bookmarkItems.clear();
            loadBookmarks(questionTable, subCategoryId);
            Toast.makeText(this, "Bookmarked", Toast.LENGTH_SHORT)
                    .show();
        } else {
            bookmarkButton.setImageResource(R.drawable.white_star_border);
            dbHelper.updateBookmark(0, questions
                    .get(position).getRowId(), questionTable);
            bookmarkItems.clear();
            loadBookmarks(questionTable, subCategoryId);
            Toast.makeText(this, "Bookmark removed", Toast.LENGTH_SHORT)
                    .show();
        }

    }


    /**
     * Returns an open cursor over every column of the rows whose sub_category_id matches. Callers
     * read it by column index and must close it. The id is placed as a quoted value in the SQL
     * text.
     */
    private Cursor queryByCategory(String tableName, int subCategoryId) {

        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + tableName
                + " where sub_category_id" + "='" + subCategoryId + "'", null);

        return cursor;
    }

    /**
     * This loads only the row id (column 11) and status (column 7) for each row, in query order.
     * With no rows it returns before replacing bookmarkItems.
     */
    private void loadBookmarks(String tableName, int subCategoryId){

        Cursor cursor =  queryByCategory(tableName, subCategoryId);

        if (cursor.getCount() == 0) {
            Log.e("Sorry No Data Found", "");
            cursor.close();
            dbHelper.close();
            return;
        }

        bookmarkItems = new ArrayList<>();

        while (cursor.moveToNext()) {

            ExamQuestion questionData = new ExamQuestion();

            // Uses the same column positions as loadQuestions, which keeps each row id paired with
            // its entry in questions.
            questionData.setRowId(cursor.getInt(11));
            questionData.setScore(cursor.getInt(7));

            bookmarkItems.add(questionData);
        }
        cursor.close();
        dbHelper.close();
    }

    /**
     * Column positions read: 0 is the question text (stored as subtitle), 1 to 4 are options A to
     * D, 5 is the answer, 7 the status, 8 the title and 11 the row id. Columns 6, 9 and 10 are not
     * read.
     */
    private void loadQuestions(int subCategoryId, String tableName){

        Cursor cursor =  queryByCategory(tableName, subCategoryId);

        // An empty result leaves questions null, which onCreate checks so it can finish.
        if (cursor.getCount() == 0) {
            Log.e("Sorry No Data Found", "");
            cursor.close();
            return;
        }

        questions = new ArrayList<>();

        while (cursor.moveToNext()) {

            ExamQuestion questionData = new ExamQuestion();

            questionData.setRowId(cursor.getInt(11));
            questionData.setTitle(cursor.getString(8));
            questionData.setSubtitle(cursor.getString(0));
            questionData.setOptionA(cursor.getString(1));
            questionData.setOptionB(cursor.getString(2));
            questionData.setOptionC(cursor.getString(3));
            questionData.setOptionD(cursor.getString(4));
            questionData.setAnswer(cursor.getString(5));
            questionData.setScore(cursor.getInt(7));

            questions.add(questionData);
        }
        cursor.close();
    }

    /**
     * Called on every page change; with question 4 of 25 it shows "4/25".
     */
    private void updateQuestionNumber(int questionNumber, int totalQuestion){

        contentNumberView.setText(questionNumber + "/" + totalQuestion);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.course_main_content_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each branch opens its own dialog or chooser, and every item, handled or not, is still
        // passed to the superclass, whose result is returned.
        int id = item.getItemId();

        if (id == R.id.action_TextSize) {

            showTextSizeDialog();

        } else if (id == R.id.action_goto) {

            showGoToDialog();

        }else if(id == R.id.action_share_app){

            shareApp();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * The number typed is 1-based. A valid entry moves the pager to pageNumber - 1 and builds the
     * action bar again with pageNumber itself.
     */
    private void showGoToDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(AirCourseMainContentActivity.this);
        builder.setTitle("Go To Question Number");
        LayoutInflater inflater = LayoutInflater.from(AirCourseMainContentActivity.this);
        View dialogView = inflater.inflate(R.layout.go_to_layout, null);

        final EditText goToEditText = dialogView.findViewById(R.id.goto_editText);

        builder.setView(dialogView);

        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int whichButton) {
                // The dialog closes before the input is checked, so an invalid entry leaves only
                // the toast on screen.
                dialog.dismiss();

                String questionNumberToGoTo = goToEditText.getText()
                        .toString();

                // Empty text gets its own prompt rather than the range message.
                if (!questionNumberToGoTo.isEmpty()) {
                    int pageNumber;
                    try {
                        // Text that is not a number also lands in the catch and becomes 0.
                        pageNumber = Integer.parseInt(questionNumberToGoTo);
                    } catch (NumberFormatException e) {
                        // A number too large for an int gets the range message below.
                        pageNumber = 0;
                    }

                    // With 20 questions, entering "0" or "21" shows "Please select between 1 to
                    // 20", while "5" moves to index 4 and the counter shows "5/20".
                    if (pageNumber < 1 || pageNumber > questions.size())
                        Toast.makeText(
                                AirCourseMainContentActivity.this,
                                "Please select between 1 to "
                                        + questions.size(),
                                Toast.LENGTH_SHORT).show();
                    else {

                        questionPager.setCurrentItem(pageNumber - 1);
                        updateNavigationButtons();
                        setupActionBar(courseName, pageNumber, questions.size());

                        pageChangeCount++;
                    }
                } else {
                    Toast.makeText(AirCourseMainContentActivity.this,
                            "Please enter the Question Number",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }


    /**
     * The position of a list row is the value stored: picking row p saves p under TEXT_SIZE and
     * rebuilds the pager with it. The dialog stays open until its dismiss button is pressed, so
     * several sizes can be tried in a row.
     */
    private void showTextSizeDialog(){

        final Dialog dialog = new Dialog(AirCourseMainContentActivity.this, R.style.AlertDialogCustom);
        dialog.setContentView(R.layout.custom_text_size);
        dialog.setTitle("Joke Text Size");

        ListView fontListView = dialog
                .findViewById(R.id.fontList);
        Button dismissButton = dialog
                .findViewById(R.id.dismiss_btn);
        String[] fontSizeArray = getResources().getStringArray(
                R.array.fontsizelist);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                AirCourseMainContentActivity.this, android.R.layout.simple_list_item_single_choice,
                fontSizeArray);
        fontListView.setAdapter(adapter);
        // Marks the saved choice, which is position 3 when nothing is stored yet.
        fontListView.setItemChecked(prefs.getInt("TEXT_SIZE", 3), true);

        dialog.show();

        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        fontListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The new size is applied before it is saved; apply() writes the preference in the
                // background, so the pager changes at once.
                applyTextSize(position);
                prefsEditor = prefs.edit();
                prefsEditor.putInt("TEXT_SIZE", position);
                prefsEditor.apply();
            }
        });
    }

    /**
     * Replaces the adapter rather than updating it, then moves the pager back to currentPosition
     * so the same question stays on screen.
     */
    private void applyTextSize(int textSizePosition){

        questionAdapter = new QuizPagerAdapter(questions, AirCourseMainContentActivity.this,
                textSizePosition, subCategoryId, subCategoryTable);
        questionPager.setAdapter(questionAdapter);
        questionPager.setCurrentItem(currentPosition);
        updateNavigationButtons();
    }

    /**
     * Called only from showScoreCard, with the sub_category table and status 1. It writes status
     * into tableName for the rows chosen by the sub_category_id condition below, then closes the
     * database handle.
     */
    private void updateStatus(String tableName, int status){

        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.execSQL( "Update "+tableName+" set " + "status"+
                " = '"+status+"' where sub_category_id"+(" ='")+(subCategoryId+1)+"'");
        sqLiteDatabase.close();
    }

    /**
     * These static counters outlive this activity. They are cleared when the quiz opens and
     * before leaving.
     */
    private void resetScores(){

        // With attemptedCount back at zero, the back button and back arrow skip the score card
        // again.
        QuizPagerAdapter.attemptedCount = 0;
        QuizPagerAdapter.correctCount = 0;
        QuizPagerAdapter.wrongCount = 0;
        QuizPagerAdapter.skippedCount = 0;
    }

    /**
     * Shares only the store listing address for this package, through the system chooser.
     */
    private void shareApp(){
        String appPackageName = getApplicationContext().getPackageName();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id=" + appPackageName;
        String sharingSubject = "Subject Here";
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, sharingSubject);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Called only after at least one answer has been attempted. It shows the counts passed in and
     * the total points, and its OK button clears the counters, writes status 1 and leaves for
     * Main2Activity.
     */
    private void showScoreCard(final int wrongCount, int correctCount, int totalQuestion) {

        AlertDialog.Builder builder = new AlertDialog.Builder(AirCourseMainContentActivity.this);

        LayoutInflater inflater = LayoutInflater.from(AirCourseMainContentActivity.this);
        View view = inflater.inflate(R.layout.score_card, null, false);
        TextView totalWrong = view.findViewById(R.id.wrong_score);
        TextView totalCorrect = view.findViewById(R.id.correct_score);
        TextView totalUnattempted = view.findViewById(R.id.unattemped_score);
        TextView totalScore = view.findViewById(R.id.total_score);

        totalWrong.setText(wrongCount + "");
        totalCorrect.setText(correctCount + "");
        // The unattempted count is derived rather than counted: with 20 questions, 3 wrong and 12
        // correct it shows 5, and the total reads "120/200" at 10 points per correct answer.
        totalUnattempted.setText(totalQuestion - (wrongCount + correctCount) + "");
        totalScore.setText(((correctCount * 10)+ "/"+ (totalQuestion*10)));

        builder.setView(view);

        // No negative button is set, so OK is the dialog's only button.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int which) {

                dialog.dismiss();

                // The counters are cleared before leaving so the next quiz starts from zero.
                resetScores();

                updateStatus(subCategoryTable, 1);


                Intent intent = new Intent(AirCourseMainContentActivity.this, Main2Activity.class);

                intent.putExtra("returnvalue", 2);
                startActivity(intent);
                // Main2Activity is started before this activity finishes, and the slide transition
                // is applied to that switch.
                AirCourseMainContentActivity.this.finish();

                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

        builder.show();
    }

    /**
     * Looks up the current default network on every call and stores it in the field that the
     * Facebook share click reads; getActiveNetworkInfo returns null when there is none.
     */
    void refreshNetworkInfo() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    }

    ConnectivityManager connectivityManager;
    NetworkInfo activeNetworkInfo;

    /**
     * Shares a link to the store listing, with the question and its options as the quote. When
     * ShareDialog.canShow reports that link content can't be shown, the method returns without any
     * message.
     */
    private void shareToFacebook(){

        String appPackageName = getApplicationContext().getPackageName();
        String mainContentText = "Question :- \n" + questions.get(currentPosition).getSubtitle() + "\n\n" +
                "Options :- \n" + " A - " + questions.get(currentPosition).getOptionA() + "\n B - " +
                questions.get(currentPosition).getOptionB() + "\n C - " +
                questions.get(currentPosition).getOptionC() + "\n D - " +
                questions.get(currentPosition).getOptionD() + "\n";

        if (com.facebook.share.widget.ShareDialog.canShow(com.facebook.share.model.ShareLinkContent.class)) {
            com.facebook.share.model.ShareLinkContent content = new com.facebook.share.model.ShareLinkContent.Builder()
                    .setQuote(mainContentText)
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName))
                    .build();
            shareDialog.show(content);
        }
    }

    private void shareToWhatsApp(){

        String appPackageName = getApplicationContext().getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // setPackage limits the send to the WhatsApp app, so no chooser appears.
        sendIntent.setPackage("com.whatsapp");

        String mainContentText = "Question :- \n" + questions.get(currentPosition).getSubtitle() + "\n\n" +
                "Options :- \n" + " A - " + questions.get(currentPosition).getOptionA() + "\n B - " +
                questions.get(currentPosition).getOptionB() + "\n C - " +
                questions.get(currentPosition).getOptionC() + "\n D - " +
                questions.get(currentPosition).getOptionD() + "\n\n\n" +
                "https://play.google.com/store/apps/details?id=" + appPackageName;

        sendIntent.putExtra(Intent.EXTRA_TEXT, mainContentText);
        try {
            // If WhatsApp is not installed, startActivity throws ActivityNotFoundException, and
            // the toast below reports it instead.
            startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog is not cancelable, so back presses and taps outside it don't close it; only OK
     * dismisses it.
     */
    private void showNoInternetDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.internet_check_dialog); // Give the layout to that dialog
        dialog.setCancelable(false);

        Button okButton = dialog
                .findViewById(R.id.ok);
        TextView errorMessage = dialog
                .findViewById(R.id.error_msg);
        errorMessage.setText("Please Check Your Internet Connection");

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        dialog.show();
    }

}
