/*
 * Shows the bookmarked questions one per page in a ViewPager, starting at the index passed from
 * the list screen. It offers previous and next buttons, a one-based "n/total" counter, go-to and
 * text-size dialogs, and share actions. Page count, counter totals and share text all come from
 * the static BookmarkedListActivity.bookmarkList. currentPosition, the zero-based page index, is
 * updated by swipes, the arrow buttons and the go-to dialog, each of which also refreshes the
 * button visibility and counter. Answer tallies are static fields of QuestionPagerAdapter. They
 * are zeroed on entry, and leaving through either back path shows a score card when any attempt
 * was recorded. The chosen text size is stored in SharedPreferences, and the pager adapter is
 * rebuilt when it changes.
 */
package com.peldaren.practicetest.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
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
import com.peldaren.practicetest.Helper.TransitionPageTransformer;
import com.peldaren.practicetest.R;
import com.peldaren.practicetest.questionpager.QuestionPagerAdapter;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class BookmarkedMainContentActivity extends AppCompatActivity {
/**
 * backButton is taken from the custom action bar view in setupActionBar, not from the activity
 * layout.
 */
ImageView backButton,previousButton,nextButton,shareButton,shareFacebookButton,shareWhatsappButton;
SharedPreferences prefs;
SharedPreferences.Editor prefsEditor;
ConnectivityManager connectivityManager;
NetworkInfo activeNetworkInfo;
TextView contentNumberView;
BookmarkStatusHelper dbHelper;
ShareDialog shareDialog;
int textSize;
/**
 * currentPosition is the zero-based index of the shown page in bookmarkList; the counter shows
 * currentPosition + 1.
 */
int defaultAnswer=0,incrementStep=1,currentPosition=0,pageChangeCount=0,maxOptions=4;
String questionTable = "question_table";
String dbName="mobikan.db";
AdView bannerAdView;
QuestionPagerAdapter pagerAdapter;
ViewPager viewPager;
TransitionPageTransformer pageTransformer;
int currentIndex=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarked_main_content);
        // Created once here so shareOnFacebook can show link content through it.
        shareDialog = new ShareDialog(this);
        viewPager = findViewById(R.id.question_viewPager);
        previousButton = findViewById(R.id.previous_button);
        nextButton = findViewById(R.id.next_button);
        shareButton = findViewById(R.id.share);
        shareFacebookButton = findViewById(R.id.share_with_facebook);
        shareWhatsappButton = findViewById(R.id.share_with_whatsapp);
        dbHelper = new BookmarkStatusHelper(BookmarkedMainContentActivity.this,dbName);
        prefs = getSharedPreferences("QuestionTextSize", MODE_PRIVATE);
        // Saved text-size index, 3 when nothing is saved. It is also the checked row in the
        // text-size dialog.
        textSize = prefs.getInt("TEXT_SIZE",3);
        Bundle extras=getIntent().getExtras();
        if(extras!=null) {
            currentPosition = extras.getInt("position");
            currentIndex=currentPosition;
            // Only reads currentPosition and the list size, so it can run before the adapter is
            // attached.
            updateNavButtons();
            // A new visit starts from zero, however the last one was left.
            resetScores();
            pagerAdapter = new QuestionPagerAdapter(BookmarkedListActivity.bookmarkList, BookmarkedMainContentActivity.this,textSize);
            viewPager.setAdapter(pagerAdapter);
            // The start page is set after the adapter so the page at that index exists.
            viewPager.setCurrentItem(currentPosition);
            viewPager.setPageMargin(8);
            pageTransformer = new TransitionPageTransformer(TransitionPageTransformer.TransitionType.ZOOM);
            viewPager.setPageTransformer(true, pageTransformer);
            // Builds the custom action bar and assigns backButton, so it must run before the
            // listener below is attached. Index 0 of 5 bookmarks shows "1/5".
            setupActionBar((currentPosition + 1), BookmarkedListActivity.bookmarkList.size());
        }
        setClickListeners();


        if (backButton != null) backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The attempt count is static on QuestionPagerAdapter; resetScores clears it when
                // this screen opens and when it is left through the score card.
                if (QuestionPagerAdapter.getAttemptCount() != 0) {
                    // The total is the number of bookmarks, so questions never answered count as
                    // unattempted on the card.
                    showScoreCard(pagerAdapter.getWrongCount(), pagerAdapter.getCorrectCount(), BookmarkedListActivity.bookmarkList.size());
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }
            }
        });
        // Same banner setup as the list screen, added to this layout's container.
        bannerAdView = new AdView(BookmarkedMainContentActivity.this, getString(R.string.facebook_bannerId), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adBannerContainer = findViewById(R.id.banner_container);
        adBannerContainer.addView(bannerAdView);
        bannerAdView.loadAd();
    }

    /**
     * Expects a one-based question number, for example 3 and 10 give "3/10".
     */
    private void updateCounter(int questionNo, int total) {
        contentNumberView.setText(questionNo+"/"+total);
    }

    /**
     * Builds the title bar with a fixed title and the counter made visible. It also sets
     * backButton and contentNumberView, which other methods use later.
     */
    private void setupActionBar(int questionNo, int total) {
        ActionBar actionBar = getSupportActionBar();
        LayoutInflater inflater = getLayoutInflater();
        View customActionBarView = inflater.inflate(R.layout.custom_actionbar, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        TextView mTitleTextView = customActionBarView.findViewById(R.id.actionbar_title);
        backButton = customActionBarView.findViewById(R.id.back_button);
        contentNumberView = customActionBarView.findViewById(R.id.content_number);
        mTitleTextView.setText("Bookmarked Question");
        contentNumberView.setText(questionNo+"/"+total);
        contentNumberView.setVisibility(View.VISIBLE);
        actionBar.setCustomView(customActionBarView, params);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    private void setClickListeners() {
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the first page the tap does nothing.
                if (currentPosition != 0) {
                    currentPosition--;
                    viewPager.setCurrentItem(currentPosition);
                    updateNavButtons();
                    currentIndex--;
                    updateCounter(currentPosition + 1, BookmarkedListActivity.bookmarkList.size());

                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the last index the tap does nothing. With one bookmark, index 0 is already
                // the last, so it never moves.
                if (currentPosition != BookmarkedListActivity.bookmarkList.size() - 1) {
                    currentPosition++;
                    viewPager.setCurrentItem(currentPosition);
                    updateNavButtons();
                    currentIndex++;
                    updateCounter(currentPosition + 1, BookmarkedListActivity.bookmarkList.size());
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name completes the store link appended to the shared text.
                String appId = getApplicationContext().getPackageName();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The question text comes from the subtitle, followed by the four options. The
                // answer is not included.
                String shareBody = "Question :- " + "\n" + BookmarkedListActivity.bookmarkList.get(currentPosition).getSubtitle() + "\n\nOptions :- " + "\n" +
                        " A - " + BookmarkedListActivity.bookmarkList.get(currentPosition).getOptionA() + "\n B - " + BookmarkedListActivity.bookmarkList.get(currentPosition).getOptionB() + "\n C - " + BookmarkedListActivity.bookmarkList.get(currentPosition).getOptionC() + "\n D - " +
                        BookmarkedListActivity.bookmarkList.get(currentPosition).getOptionD()+"\n\n\n\n"+ "https://play.google.com/store/apps/details?id="+appId;
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                        "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
        shareFacebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes activeNetworkInfo before each share. A null value means no active
                // network, so the dialog is shown instead.
                checkNetwork();
                if (activeNetworkInfo != null) {
                    shareOnFacebook();
                } else {
                    showInternetDialog();
                }

            }
        });
        shareWhatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No network check here; a missing app is handled inside shareOnWhatsapp.
                shareOnWhatsapp();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so page 0 shows counter "1/total". This also keeps
                // currentPosition in step with swipes.
                currentIndex = position + 1;
                currentPosition = position;
                updateNavButtons();
                updateCounter(currentIndex, BookmarkedListActivity.bookmarkList.size());
                pageChangeCount++;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     * Asks for a one-based question number and jumps to it when it lies between 1 and the bookmark
     * count.
     */
    private void showGoToDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BookmarkedMainContentActivity.this);
        builder.setTitle("Go To Question Number");

        LayoutInflater inflater = LayoutInflater.from(this);
        View goToLayout = inflater.inflate(R.layout.go_to_layout, null);
        final EditText goToEditText = goToLayout.findViewById(R.id.goto_editText);

        builder.setView(goToLayout);
        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String goToText = goToEditText.getText().toString();
                // An empty entry is rejected before parsing; a number too large for an int falls to 0
                // and gets the range message.
                if (!goToText.isEmpty()) {
                    int goToInt;
                    try {
                        goToInt = Integer.parseInt(goToText);
                    } catch (NumberFormatException ex) {
                        goToInt = 0;
                    }
                    // With 12 bookmarks, entering "5" sets currentPosition to 4 and the counter to
                    // "5/12". Entering "0" or "13" only shows the range toast.
                    if (goToInt >= 1 && goToInt <= BookmarkedListActivity.bookmarkList.size()) {
                        currentPosition = goToInt - 1;
                        viewPager.setCurrentItem(currentPosition);
                        updateNavButtons();
                        updateCounter(goToInt, BookmarkedListActivity.bookmarkList.size());
                        pageChangeCount++;
                    } else {
                        Toast.makeText(BookmarkedMainContentActivity.this, "Please select between 1 to " + BookmarkedListActivity.bookmarkList.size(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(BookmarkedMainContentActivity.this, "Please enter the Question Number", Toast.LENGTH_SHORT).show();
                }

            }
        });
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });
        builder.show();
    }

    /**
     * The pager adapter takes the text size at construction, so changing it means a new adapter.
     * Replacing the adapter resets the pager, so the current page is set again.
     */
    private void setTextSizeAdapter(int position) {
        pagerAdapter = new QuestionPagerAdapter(BookmarkedListActivity.bookmarkList,BookmarkedMainContentActivity.this,position);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        updateNavButtons();
    }

    /**
     * These counters are static, so they outlive this activity and must be cleared explicitly.
     */
    private void resetScores(){
        QuestionPagerAdapter.attemptCount = 0;
        QuestionPagerAdapter.correctCount = 0;
        QuestionPagerAdapter.wrongCount = 0;
        QuestionPagerAdapter.pendingCount = 0;
    }

    /**
     * Shares only the store link for this app, from the options menu.
     */
    private void shareApp() {
        String appId = getApplicationContext().getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id="+appId;
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                "Subject Here");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Shares the current question as the quote and the store link as the content URL. If the
     * dialog cannot show link content, nothing happens and no message appears.
     */
    private void shareOnFacebook() {
        String appId = getApplicationContext().getPackageName();
                if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setQuote("Question :- " + "\n" + BookmarkedListActivity.bookmarkList.get(currentPosition).getSubtitle() + "\n\nOptions :- " + "\n" +
                            " A - " + BookmarkedListActivity.bookmarkList.get(currentPosition).getOptionA() + "\n B - " + BookmarkedListActivity.bookmarkList.get(currentPosition).getOptionB() + "\n C - " + BookmarkedListActivity.bookmarkList.get(currentPosition).getOptionC() + "\n D - " +
                            BookmarkedListActivity.bookmarkList.get(currentPosition).getOptionD() + "\n")
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id="+appId))
                    .build();
            shareDialog.show(content);

        }

    }

    /**
     * The intent is limited to one app package. If that app is missing, startActivity throws
     * ActivityNotFoundException, which is caught and turned into a toast.
     */
    private void shareOnWhatsapp() {
        String appId = getApplicationContext().getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Question :- " + "\n" + BookmarkedListActivity.bookmarkList.get(currentPosition).getSubtitle() + "\n\nOptions :- " + "\n" +
                " A - " + BookmarkedListActivity.bookmarkList.get(currentPosition).getOptionA() + "\n B - " + BookmarkedListActivity.bookmarkList.get(currentPosition).getOptionB() + "\n C - " + BookmarkedListActivity.bookmarkList.get(currentPosition).getOptionC() + "\n D - " +
                BookmarkedListActivity.bookmarkList.get(currentPosition).getOptionD() + "\n\n\n"+"https://play.google.com/store/apps/details?id="+appId);
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(BookmarkedMainContentActivity.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the result in fields that the share-button listener reads right after this call.
     */
    void checkNetwork() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    }

    /**
     * Cannot be cancelled by touch or back; only its OK button closes it.
     */
    private void showInternetDialog() {

        final Dialog dialog = new Dialog(BookmarkedMainContentActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.internet_check_dialog);
        dialog.setCancelable(false);
        Button ok = dialog.findViewById(R.id.ok);
        TextView errorMsg = dialog.findViewById(R.id.error_msg);
        errorMsg.setText("Please Check Your Internet Connection");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * With a single bookmark, position 0 is also the last index, so both buttons are hidden.
     */
    void updateNavButtons() {
        // With 5 bookmarks: index 0 hides previous only, index 2 shows both, index 4 hides next
        // only.
        if (currentPosition == 0) {
            previousButton.setVisibility(View.INVISIBLE);
            if (currentPosition != BookmarkedListActivity.bookmarkList.size() - 1) {
                nextButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.INVISIBLE);
            }
        } else if (currentPosition == BookmarkedListActivity.bookmarkList.size() - 1) {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Unattempted is total minus wrong and correct. Each correct answer scores 10: 3 correct and 2
     * wrong out of 8 give unattempted 3 and "30/80".
     */
    private void showScoreCard(int wrong, int correct, int total) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(BookmarkedMainContentActivity.this);
        LayoutInflater inflater = LayoutInflater.from(BookmarkedMainContentActivity.this);
        View scoreCardView = inflater.inflate(R.layout.score_card, null);
        TextView wrongScore = scoreCardView.findViewById(R.id.wrong_score);
        TextView correctScore = scoreCardView.findViewById(R.id.correct_score);
        TextView unattemptedScore = scoreCardView.findViewById(R.id.unattemped_score);
        TextView totalScore = scoreCardView.findViewById(R.id.total_score);
        wrongScore.setText(wrong + "");
        correctScore.setText(correct + "");
        unattemptedScore.setText((total - (wrong + correct)) + "");
        totalScore.setText(correct * 10 + "/" + (total * 10));

        builder.setView(scoreCardView);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Counters are reset before leaving.
                resetScores();
                Intent intent = new Intent(BookmarkedMainContentActivity.this, Main2Activity.class);
                // If Main2Activity is already in the task, the activities above it, including the
                // list screen, are cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishes this screen after starting the next one, so back from there does not
                // return here.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        builder.show();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu supplies the text-size, go-to and share-app actions handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.course_main_content_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_TextSize) {
            showTextSizeDialog();
        } else if (id == R.id.action_goto) {
            showGoToDialog();
        } else if (id == R.id.action_share_app) {
            shareApp();
        }

        // Every item also passes through to the default handling, including the three handled
        // above.
        return super.onOptionsItemSelected(item);
    }



    /**
     * Tapping a size rebuilds the pager at once and saves the index. The dialog stays open until
     * its dismiss button is pressed.
     */
    private void showTextSizeDialog() {

        final Dialog fontSizeDialog = new Dialog(BookmarkedMainContentActivity.this, R.style.AlertDialogCustom);
        fontSizeDialog.setContentView(R.layout.custom_text_size);
        fontSizeDialog.setTitle("Joke Text Size");
        ListView listView = fontSizeDialog.findViewById(R.id.fontList);
        Button dismissButton = fontSizeDialog.findViewById(R.id.dismiss_btn);
        ArrayAdapter<String> fontsizeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, getResources().getStringArray(R.array.fontsizelist));
        listView.setAdapter(fontsizeAdapter);
        // The row index is the stored size value, so list order must match the sizes the pager
        // adapter expects.
        listView.setItemChecked(prefs.getInt("TEXT_SIZE",3), true);
        fontSizeDialog.show();
        dismissButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fontSizeDialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setTextSizeAdapter(position);
                prefsEditor = prefs.edit();
                prefsEditor.putInt("TEXT_SIZE",position);
                // apply writes the preference in the background. The next visit reads it in
                // onCreate.
                prefsEditor.apply();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {

            // With any attempt recorded, the screen stays open behind the score card until its Ok
            // button leaves.
            if (QuestionPagerAdapter.getAttemptCount() != 0) {
                showScoreCard(pagerAdapter.getWrongCount(), pagerAdapter.getCorrectCount(), BookmarkedListActivity.bookmarkList.size());
            } else {
                // With no attempts, the screen closes with the slide animation and then the
                // default back handling runs.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                super.onBackPressed();
            }
        

        
    }
}
