/*
 * Runs one practice quiz screen. On start it reads every question of the sub-category named in the
 * launching intent from a local SQLite table, shuffles each question's answer columns and then the
 * question order, and hands the list to a QuizPagerAdapter that a ViewPager pages through. The
 * pager's page-change listener is the only code that assigns currentQuestionPosition, and the
 * navigation buttons, bookmark star, counter and share actions all read that field. The custom
 * action bar is inflated again on every setActionBar call, which replaces the star and counter
 * views each time. Leaving with any attempted answer shows a score card that writes a status to
 * the category table before returning to Main2Activity.
 */
package com.peldaren.practicetest.Navy;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.peldaren.practicetest.Activity.Main2Activity;
import com.peldaren.practicetest.Helper.BookmarkStatusHelper;
import com.peldaren.practicetest.Helper.ExamQuestion;
import com.peldaren.practicetest.Helper.TransitionPageTransformer;
import com.peldaren.practicetest.R;
import com.peldaren.practicetest.questionpager.QuizPagerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class NavyCourseMainContentActivity extends AppCompatActivity {

    /**
     * Filled by getCapsuleQuestion and left null when the sub-category has no rows; once loaded,
     * its order is shuffled once and each index matches one pager page.
     */
    List<ExamQuestion> examQuestions;
    int mainContentPosition =0;
    QuizPagerAdapter quizPagerAdapter;
    ViewPager capsuleQuestionPager;
    int previousQuestionNumber = 1;
    int nextQuestionNumber = 0;
    int presentQuestionNumber = 0;
    int initialPosition = 0;
    int optionCount = 4;
    int selectedItemPosition = 99;
    String[] answerOptions = new String[0];

    ImageView previousButton, nextButton, shareButton,shareFacebookButton,shareWhatsAppButton;
    ImageView backButton;

    TransitionPageTransformer transitionPageTransformer;
    /**
     * Position in the font size list from the text-size dialog, stored under TEXT_SIZE in the
     * QuestionTextSize preferences; 3 when nothing was saved.
     */
    int textSize;
    SharedPreferences textSizePreferences;
    SharedPreferences.Editor textSizePrefEditor;
    com.facebook.share.widget.ShareDialog shareDialog;

    ConnectivityManager connectivityManager;
    /**
     * Snapshot filled by checkNetwork; null means there was no active network at the last check.
     */
    NetworkInfo network;

    /**
     * Set when the interstitial load succeeds, and that ad is shown at once; null after a failed
     * load.
     */
    private InterstitialAd mInterstitialAd;
    private final String TAG = NavyCourseMainContentActivity.class.getSimpleName();
    AdView mAdView;
    /**
     * Database file handed to BookmarkStatusHelper, which supplies the database used for reading
     * questions, flipping bookmarks and writing status.
     */
    String myDbName = "mobikan.db";

    String navyCourseName = "";

    /**
     * Key from the launching intent's "id" extra; it selects the questions, and the value plus one
     * selects the category row that updateStatus writes.
     */
    int subCategoryId;

    BookmarkStatusHelper bookmarkHelper;

    /**
     * Points at the star in the most recently inflated action bar; each setActionBar call rebinds
     * it.
     */
    ImageView bookmarkImageView;

    /**
     * Zero-based index of the page on screen; assigned only in onPageSelected, so it changes only
     * through the pager.
     */
    int currentQuestionPosition = 0;

    TextView  questionNumberTV;


    /**
     * Questions are read from and bookmarks written to this table; the category table below goes
     * to the adapter and receives the status written after the score card.
     */
    String questionTableName = "navyquestion_table";
    String categoryTableName = "navysub_category";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navy_course_main_content);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The initialization result is ignored; the ad loads below are issued without waiting
            // for it.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Get the AdView to load
        mAdView = findViewById(R.id.adView);

        // Request generic ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // The same request object is reused for the interstitial load below.
        mAdView.loadAd(adRequest);

        InterstitialAd.load(this,getString(R.string.admob_interstitial_id),adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError){
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd){
                mInterstitialAd = interstitialAd;
                // The interstitial appears as soon as it loads, over whichever page is on screen
                // at that moment.
                mInterstitialAd.show(NavyCourseMainContentActivity.this);
                Log.i(TAG, "onAdLoaded");
            }
        });

        capsuleQuestionPager = findViewById(R.id.question_viewPager);
        shareDialog  = new  com.facebook.share.widget.ShareDialog(this);

        previousButton = findViewById(R.id.previous_button);
        nextButton = findViewById(R.id.next_button);
        shareButton = findViewById(R.id.share);
        shareFacebookButton = findViewById(R.id.share_with_facebook);
        shareWhatsAppButton = findViewById(R.id.share_with_whatsapp);
        textSizePreferences = getSharedPreferences("QuestionTextSize", Context.MODE_PRIVATE);
        textSize = textSizePreferences.getInt("TEXT_SIZE",3);

        Bundle extras = getIntent().getExtras();

        // The helper must exist before getCapsuleQuestion runs, because that method opens the
        // helper's database.
        bookmarkHelper = new BookmarkStatusHelper(NavyCourseMainContentActivity.this, myDbName);
        // Without extras nothing is loaded and the pager is left without an adapter.
        if(extras != null){
            mainContentPosition = extras.getInt("MainContentPosition");
            presentQuestionNumber = 1;
            navyCourseName = extras.getString("SelectedCourse");
            subCategoryId = extras.getInt("id");

            getCapsuleQuestion(subCategoryId,questionTableName);
            // A sub-category without questions has nothing to show.
            if (examQuestions == null) {
                finish();
                return;
            }
            // Each question's options were already placed in random order while loading; this
            // shuffles the question order too, so page order differs from the query's row order on
            // every launch.
            Collections.shuffle(examQuestions);

            // textSize is the saved list position, passed on as the adapter's size index.
            quizPagerAdapter = new QuizPagerAdapter(examQuestions,this,textSize,subCategoryId,categoryTableName);
            // A new quiz starts from zero, however the last one was left.
            resetScores();
            capsuleQuestionPager.setAdapter(quizPagerAdapter);
            capsuleQuestionPager.setPageMargin(8);
            transitionPageTransformer = new TransitionPageTransformer(TransitionPageTransformer.TransitionType.ZOOM);
            capsuleQuestionPager.setPageTransformer(true, transitionPageTransformer);
            // currentQuestionPosition is still 0 here, so the previous button starts hidden.
            handlePreviousAndNextButtonVisibility();
            // Also draws the bookmark icon for the first page.
            setActionBar(navyCourseName,currentQuestionPosition+1,examQuestions.size());

            handleButtonListeners();
        }
    }

    /**
     * Wires every click and page listener once, after the pager has its adapter; each handler
     * reads currentQuestionPosition at click time instead of capturing a value.
     */
    private void handleButtonListeners() {
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentQuestionPosition != 0) {
                    // setCurrentItem makes the ViewPager call onPageSelected before it returns, so
                    // currentQuestionPosition already holds the new index when the next two lines
                    // run. Example: moving back from index 4 to index 3 shows 4/total.
                    capsuleQuestionPager.setCurrentItem(currentQuestionPosition - 1);
                    handlePreviousAndNextButtonVisibility();
                    setActionBar(navyCourseName, currentQuestionPosition+1, examQuestions.size());
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last index is size minus one; with 10 questions, a click at index 9 does
                // nothing.
                if (currentQuestionPosition != examQuestions.size()-1) {
                    capsuleQuestionPager.setCurrentItem(currentQuestionPosition + 1);
                    handlePreviousAndNextButtonVisibility();
                    setActionBar(navyCourseName, currentQuestionPosition + 1, examQuestions.size());
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String appPackageName = getApplicationContext().getPackageName();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The text holds the question (the subtitle field) and its four options in their
                // shuffled order, followed by a Play Store link built from this app's package
                // name.
                String question = examQuestions.get(currentQuestionPosition).getSubtitle();
                String optionA = examQuestions.get(currentQuestionPosition).getOptionA();
                String optionB = examQuestions.get(currentQuestionPosition).getOptionB();
                String optionC = examQuestions.get(currentQuestionPosition).getOptionC();
                String optionD = examQuestions.get(currentQuestionPosition).getOptionD();

                String shareBodyText = "Question :- " + "\n" + question +
                        "\n\n" + "Options :- " + "\n" +
                        " A - " + optionA + "\n" + " B - " + optionB + "\n" + " C - " + optionC +
                        "\n" + " D - " + optionD +
                        "\n\n\n\n" + "https://play.google.com/store/apps/details?id=" + appPackageName;
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                // createChooser lets the user pick any installed app that accepts plain text.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }

        });
        shareFacebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only Facebook sharing checks the network first; the generic and WhatsApp shares
                // go out without a check.
                checkNetwork();
                if(network != null) {
                    shareToFacebook();
                }
                else{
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
        capsuleQuestionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions are zero-based while the counter and presentQuestionNumber
                // are one-based.
                int currentQuestion = position + 1;
                currentQuestionPosition = position;
                presentQuestionNumber = currentQuestion;
                // Redraws the star from the new page's in-memory flag, on the views bound by the
                // last setActionBar call.
                updateBookmarkStatus(position);
                handlePreviousAndNextButtonVisibility();
                updateQuestionNumber(currentQuestion,examQuestions.size());
                pageChangeCount++;
            }
        });
    }

    /**
     * Writes to the counter in the action bar already on screen without inflating a new one.
     */
    private void updateQuestionNumber(int currentQuestion, int questionSize) {
        questionNumberTV.setText(currentQuestion +"/" +questionSize);
    }

    /**
     * Counts page selections plus go-to jumps; a go-to jump that changes the page adds two, one
     * through onPageSelected and one in the dialog.
     */
    int pageChangeCount = 0;
    /**
     * Builds the same question text as the generic share, with one fewer line break before the
     * link, and binds the intent to the com.whatsapp package instead of offering a chooser.
     */
    private void shareToWhatsApp() {
        String appPackageName = getApplicationContext().getPackageName();
        String question = examQuestions.get(currentQuestionPosition).getSubtitle();
        String optionA = examQuestions.get(currentQuestionPosition).getOptionA();
        String optionB = examQuestions.get(currentQuestionPosition).getOptionB();
        String optionC = examQuestions.get(currentQuestionPosition).getOptionC();
        String optionD = examQuestions.get(currentQuestionPosition).getOptionD();
        String shareBodyText;
        Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
        whatsAppIntent.setType("text/plain");
        whatsAppIntent.setPackage("com.whatsapp");
        shareBodyText = "Question :- " + "\n" + question +
                "\n\n" + "Options :- " + "\n" +
                " A - " + optionA + "\n" + " B - " + optionB + "\n" + " C - " + optionC
                + "\n" + " D - " + optionD
                        +"\n\n\n" + "https://play.google.com/store/apps/details?id=" + appPackageName;
        whatsAppIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        // A package-bound intent with no matching installed app throws ActivityNotFoundException,
        // which becomes a toast here.
        try {
            startActivity(whatsAppIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Inflates a fresh action bar view on each call and rebinds backButton, questionNumberTV and
     * bookmarkImageView to it, so later listeners and updates reach the views now on screen.
     * presentQsNumber is one-based; that value minus one picks the question whose bookmark is
     * drawn, e.g. 3 draws the star of index 2.
     */
    private void setActionBar(String subCatName, int presentQsNumber, int totalQsNumber) {
        ActionBar actionBar = getSupportActionBar();
        View actionBarView = getLayoutInflater().inflate(R.layout.custom_actionbar,null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        TextView actionbarTitleTV = actionBarView.findViewById(R.id.actionbar_title);
        backButton = actionBarView.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any attempted answer routes through the score card, which also writes the
                // status; with no attempts the screen closes at once.
                if(quizPagerAdapter.getAttemptedCount()!=0){
                    showScoreDialog(quizPagerAdapter.getWrongCount(),quizPagerAdapter.getCorrectCount(),examQuestions.size());
                }
                else{
                    Intent intent = new Intent(NavyCourseMainContentActivity.this, Main2Activity.class);
                    // Main2Activity gets returnvalue 2 on this path and after the score card, but
                    // not on the system back path in onBackPressed.
                    intent.putExtra("returnvalue", 2);
                    startActivity(intent);
                    finish();
                    NavyCourseMainContentActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }

            }
        });
        questionNumberTV = actionBarView.findViewById(R.id.content_number);
        bookmarkImageView = actionBarView.findViewById(R.id.bookmark_btn);
        actionbarTitleTV.setText(subCatName);
        questionNumberTV.setText(presentQsNumber +"/" +totalQsNumber);
        questionNumberTV.setVisibility(View.VISIBLE);
        bookmarkImageView.setVisibility(View.VISIBLE);
        actionBar.setCustomView(actionBarView,params);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // Must run after bookmarkImageView is bound above, since updateBookmarkStatus draws into
        // it.
        updateBookmarkStatus(presentQsNumber - 1);

        bookmarkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads currentQuestionPosition at click time, so the star acts on whichever page
                // is shown then.
                updateBookmark(currentQuestionPosition);
            }
        });
    }

    /**
     * A score of 0 draws the outlined star; any other value draws the filled one.
     */
    private void updateBookmarkStatus(int currentPosition) {
        if(examQuestions.get(currentPosition).getScore() == 0){
            bookmarkImageView.setImageResource(R.drawable.white_star_border);
        }
        else
            bookmarkImageView.setImageResource(R.drawable.white_star);
    }

    /**
     * Writes the flipped flag to the database and to the question on screen.
     */
    private void updateBookmark(int questionPosition) {
        // The question's score field serves as its bookmark flag: 0 becomes 1 and any other value
        // becomes 0. The row is keyed by the rowId read from column 11, and the in-memory flag is
        // changed too, so paging back shows the new state without a reload.
        if(examQuestions.get(questionPosition).getScore() == 0){
            int bookmarkId = examQuestions.get(questionPosition).getRowId();
            bookmarkImageView.setImageResource(R.drawable.white_star);
            bookmarkHelper.updateBookmark(1,bookmarkId,questionTableName);
            examQuestions.get(questionPosition).setScore(1);
            Toast.makeText(NavyCourseMainContentActivity.this,"Bookmarked", Toast.LENGTH_SHORT).show();
        }
        else
        {
            int bookmarkId = examQuestions.get(questionPosition).getRowId();
            bookmarkImageView.setImageResource(R.drawable.white_star_border);
            bookmarkHelper.updateBookmark(0,bookmarkId,questionTableName);
            examQuestions.get(questionPosition).setScore(0);
            Toast.makeText(NavyCourseMainContentActivity.this,"Bookmark removed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads every row of tableName with a matching sub_category_id, taking columns by position: 0
     * is the question text, 7 the bookmark flag, 8 the title and 11 the row id.
     */
    private void getCapsuleQuestion(int subCatId, String tableName) {
        String capsuleQuery = "select * from " + tableName +" where sub_category_id='" + subCatId + "'";
        SQLiteDatabase sqLiteDatabase = bookmarkHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(capsuleQuery, null);
        // With no rows examQuestions stays null, and onCreate closes the screen.
        if (cursor.getCount() == 0) {
            Log.e("Sorry No Data Found", "");
            cursor.close();
            return;
        }
        else {
            // The list is created only when rows exist, so a non-null examQuestions always has at
            // least one entry.
            examQuestions = new ArrayList<>();
            while (cursor.moveToNext()) {
                ExamQuestion examQuestion = new ExamQuestion();
                examQuestion.setRowId(cursor.getInt(11));
                examQuestion.setTitle(cursor.getString(8));
                examQuestion.setSubtitle(cursor.getString(0));
                // Place the four answer columns (1 to 4) in random order
                int[] check = new int[4];
                // nextInt(4) + 1 yields 1 to 4, the answer columns; check records the columns
                // already placed.
                int randomPosition = new Random().nextInt(4) + 1;

                boolean redraw = true;
                check[0]=randomPosition;
                examQuestion.setOptionA(cursor.getString(randomPosition));

                // Each loop redraws until it gets a column not yet used, so the four options take
                // columns 1 to 4 once each. Example: 3 is drawn for A; B draws 3 again, then 1; C
                // draws 4; D keeps drawing until it gets 2, the only column left.
                while (redraw){
                    if(randomPosition == check[0]){
                        randomPosition = new Random().nextInt(4) + 1;
                    }else redraw=false;
                }
                redraw = true;
                examQuestion.setOptionB(cursor.getString(randomPosition));
                check[1]=randomPosition;

                while (redraw){
                    if(randomPosition == check[0] || randomPosition == check[1]){
                        randomPosition = new Random().nextInt(4) + 1;
                    }else redraw=false;
                }
                redraw = true;
                check[2]=randomPosition;
                examQuestion.setOptionC(cursor.getString(randomPosition));

                // Only one column is free here, so each draw succeeds with chance one in four and
                // the loop takes four draws on average.
                while (redraw){
                    if(randomPosition == check[0] || randomPosition == check[1] || randomPosition == check[2]){
                        randomPosition = new Random().nextInt(4) + 1;
                    }else redraw=false;
                }
                examQuestion.setOptionD(cursor.getString(randomPosition));
                // Column 1 holds the correct answer; find where it ended up
                String answerOption ="1";
                // The correct text is compared with the options in order A to D, and the first
                // equal text wins, so two answer columns with the same text store the earlier
                // letter. The result is "1" to "4" for A to D; for example, column 1 placed as
                // option C gives "3".
                if (examQuestion.getOptionA().equals(cursor.getString(1))){
                    answerOption = "1";
                } else if (examQuestion.getOptionB().equals(cursor.getString(1))){
                    answerOption = "2";
                } else if (examQuestion.getOptionC().equals(cursor.getString(1))){
                    answerOption = "3";
                } else if (examQuestion.getOptionD().equals(cursor.getString(1))){
                    answerOption = "4";
                }
                examQuestion.setAnswer(answerOption);
                // Column 7 is the bookmark flag that updateBookmark later writes back.
                examQuestion.setScore(cursor.getInt(7));
                examQuestions.add(examQuestion);
            }
        }
        cursor.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The first question hides the previous button and the last hides the next button; a single
     * question hides both.
     */
    void handlePreviousAndNextButtonVisibility(){
        // Hiding uses INVISIBLE, so the buttons keep their space in the layout.
        int visibility;
        if(currentQuestionPosition == 0){
            previousButton.setVisibility(View.INVISIBLE);
            // With one question, position 0 is also the last, so both buttons are hidden here
            // before the last-page branch is reached.
            nextButton.setVisibility(examQuestions.size() == 1 ? View.INVISIBLE : View.VISIBLE);
            return;
        }
        else if(currentQuestionPosition == examQuestions.size()-1){
            visibility = View.INVISIBLE;
            previousButton.setVisibility(View.VISIBLE);
        }else{
            visibility = View.VISIBLE;
            previousButton.setVisibility(View.VISIBLE);
        }
        nextButton.setVisibility(visibility);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.course_main_content_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_TextSize) {
            showTextSizeDialog();

        } else if (id == R.id.action_goto) {
            showGoToDialog();
        }
        else if (id == R.id.action_share_app) {
            shareApp();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares only the Play Store link for this app's package, with no question text.
     */
    private void shareApp(){
        String appPackageName = getApplicationContext().getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        String shareBodyText = "https://play.google.com/store/apps/details?id=" + appPackageName;
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Unattempted is the total minus wrong and correct, and each correct answer is worth 10 marks.
     * Example: 20 questions with 12 correct and 5 wrong show 3 unattempted and 120/200.
     */
    private void showScoreDialog(int wrongCount,int correctCount,int totalCount) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(NavyCourseMainContentActivity.this);
        View dialogView = LayoutInflater.from(NavyCourseMainContentActivity.this).inflate(R.layout.score_card, null);

        TextView wrongAttemptedScore = dialogView.findViewById(R.id.wrong_score);
        TextView correctAttemptedScore = dialogView.findViewById(R.id.correct_score);
        TextView unAttemptedScore = dialogView.findViewById(R.id.unattemped_score);
        TextView totalScore = dialogView.findViewById(R.id.total_score);
        int unAttemptedTotal = totalCount- (wrongCount+correctCount);

        wrongAttemptedScore.setText(wrongCount+"");
        correctAttemptedScore.setText(correctCount+"");
        unAttemptedScore.setText(unAttemptedTotal+"");
        int totalScoreVal = correctCount*10;
        int totalMarks = totalCount*10;
        totalScore.setText(totalScoreVal+"/"+totalMarks);

        // Only Ok leads on; if the dialog is dismissed any other way, the quiz screen stays open
        // with its counts kept.
        dialogBuilder.setView(dialogView);
        dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The counts are cleared and the status written before the screen is left.
                resetScores();
                updateStatus(categoryTableName,1);
                Intent intent = new Intent(NavyCourseMainContentActivity.this, Main2Activity.class);
                intent.putExtra("returnvalue", 2);
                startActivity(intent);
                finish();
                NavyCourseMainContentActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }

        });

        dialogBuilder.show();
    }

    /**
     * Writes status into the row whose sub_category_id is one more than the current sub-category,
     * not the current one; finishing sub-category 4 sets status on 5. The database handle from the
     * helper is closed afterwards.
     */
    private void updateStatus(String table, int status) {
        SQLiteDatabase db = bookmarkHelper.getWritableDatabase();
        String updateQuery = "Update " + table +
                " set status = '" + status + "'" +
                " where sub_category_id ='" + (subCategoryId+1) + "'";
        db.execSQL(updateQuery);
        db.close();
    }

    /**
     * Clears the four counters directly on the adapter's fields; onCreate calls it before the
     * pager gets the adapter, and the score card calls it before leaving.
     */
    private void resetScores() {
        quizPagerAdapter.attemptedCount=0;
        quizPagerAdapter.correctCount=0;
        quizPagerAdapter.wrongCount=0;
        quizPagerAdapter.skippedCount=0;
    }

    private void showGoToDialog() {
        AlertDialog.Builder goToDialogBuilder = new AlertDialog.Builder(NavyCourseMainContentActivity.this);
        goToDialogBuilder.setTitle("Go To Question Number");
        View dialogView = LayoutInflater.from(NavyCourseMainContentActivity.this).inflate(R.layout.go_to_layout, null);
        final EditText goToEditText = dialogView.findViewById(R.id.goto_editText);
        goToDialogBuilder.setView(dialogView);
        goToDialogBuilder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the entry is checked, so an invalid entry only shows a
                // toast and the dialog must be opened again.
                dialog.dismiss();
                String selectedString = goToEditText.getText().toString();
                if (!selectedString.isEmpty()) {
                    int selectedQuestion;
                    try {
                        selectedQuestion = Integer.parseInt(selectedString);
                    } catch (NumberFormatException ex) {
                        // Out-of-range or non-numeric input falls through to the range message
                        selectedQuestion = 0;
                    }
                    // The entry is 1-based, the pager index is one less.
                    if (selectedQuestion >= 1 && selectedQuestion <= examQuestions.size()) {
                        // Example: entering 5 with 20 questions selects index 4; onPageSelected
                        // updates position, star and counter, and setActionBar then draws the bar
                        // again.
                        capsuleQuestionPager.setCurrentItem(selectedQuestion - 1);
                        handlePreviousAndNextButtonVisibility();
                        setActionBar(navyCourseName, selectedQuestion, examQuestions.size());
                        pageChangeCount++;
                    } else {
                        Toast.makeText(NavyCourseMainContentActivity.this, "Please select between 1 to " + examQuestions.size(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(NavyCourseMainContentActivity.this, "Please enter the Question Number", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });

        goToDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        goToDialogBuilder.show();
    }

    /**
     * Mirrors the action bar back button: any attempt shows the score card and keeps the screen
     * open until Ok. Otherwise the default back handling finishes the activity and Main2Activity
     * is started again, here without the returnvalue extra.
     */
    @Override
    public void onBackPressed() {
        if(quizPagerAdapter.getAttemptedCount()!=0){
            showScoreDialog(quizPagerAdapter.getWrongCount(),quizPagerAdapter.getCorrectCount(),examQuestions.size());
        }
        else{
            super.onBackPressed();
            startActivity(new Intent(this, Main2Activity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    /**
     * Checks the row saved under TEXT_SIZE (default 3). Each pick rebuilds the pager adapter with
     * that row's position as the size and stores it, while the dialog stays open, so several sizes
     * can be tried before dismissing.
     */
    private void showTextSizeDialog() {
        final Dialog dialog = new Dialog(NavyCourseMainContentActivity.this, R.style.AlertDialogCustom);

        dialog.setContentView(R.layout.custom_text_size);
        dialog.setTitle("Joke Text Size");

        ListView fontSizes = dialog.findViewById(R.id.fontList);
        Button dismissBtn = dialog.findViewById(R.id.dismiss_btn);

        ArrayAdapter adapter = new ArrayAdapter<String>(NavyCourseMainContentActivity.this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.fontsizelist));
        fontSizes.setAdapter(adapter);
        fontSizes.setItemChecked(textSizePreferences.getInt("TEXT_SIZE", 3), true);

        // Display custom dialog
        dialog.show();

        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        fontSizes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pick is applied before it is stored; apply writes the preference to disk
                // asynchronously.
                setupQuizAdapter(position);
                textSizePrefEditor = textSizePreferences.edit();
                textSizePrefEditor.putInt("TEXT_SIZE", position);
                textSizePrefEditor.apply();
            }
        });

    }

    /**
     * Builds a new adapter over the same question list and restores currentQuestionPosition as the
     * shown page. From then on, the back button and score card read their counts from this new
     * adapter instance.
     */
    private void setupQuizAdapter(int position) {
        quizPagerAdapter = new QuizPagerAdapter(examQuestions, this, position, subCategoryId,categoryTableName);
        capsuleQuestionPager.setAdapter(quizPagerAdapter);
        capsuleQuestionPager.setCurrentItem(currentQuestionPosition);
        handlePreviousAndNextButtonVisibility();
    }

    /**
     * Shares the Play Store link with the question and options as the quote; when ShareDialog
     * cannot show link content, nothing happens and no message appears.
     */
    private void shareToFacebook() {

        String appPackageName = getApplicationContext().getPackageName();
        String question = examQuestions.get(currentQuestionPosition).getSubtitle();
        String optionA = examQuestions.get(currentQuestionPosition).getOptionA();
        String optionB = examQuestions.get(currentQuestionPosition).getOptionB();
        String optionC = examQuestions.get(currentQuestionPosition).getOptionC();
        String optionD = examQuestions.get(currentQuestionPosition).getOptionD();
        if (com.facebook.share.widget.ShareDialog.canShow(com.facebook.share.model.ShareLinkContent.class)) {
            com.facebook.share.model.ShareLinkContent shareLinkContent = new com.facebook.share.model.ShareLinkContent.Builder()
                    .setQuote("Question :- " + "\n" + question +
                        "\n\n" + "Options :- " + "\n" +
                        " A - " + optionA + "\n" + " B - " + optionB + "\n" + " C - " + optionC
                        + "\n" + " D - " + optionD + "\n")
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName))
                    .build();
            shareDialog.show(shareLinkContent);
        }
    }
    /**
     * Refreshes network on each call; getActiveNetworkInfo returns null when there is no default
     * network.
     */
    void checkNetwork(){
        connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        network = connectivityManager.getActiveNetworkInfo();
    }

    /**
     * The dialog is not cancelable, so only its Ok button closes it.
     */
    private void showNoInternetDialog(){
        final Dialog dialog = new Dialog(NavyCourseMainContentActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.internet_check_dialog);
        dialog.setCancelable(false);
        Button okBtn = dialog.findViewById(R.id.ok);
        TextView errorMsg = dialog.findViewById(R.id.error_msg);
        errorMsg.setText("Please Check Your Internet Connection");
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
