/*
 * Lists every bookmarked question from three tables of the local SQLite database and opens the
 * tapped one in a paged detail screen. onCreate builds the database helper and layout manager,
 * then loadBookmarks queries each table through queryBookmarks, copies each row into an
 * ExamQuestion and binds the result to a RecyclerView. The static bookmarkList is how the data
 * reaches the detail screen: that screen reads the list directly and gets only the tapped index as
 * an extra. Because the list holds general, then navy, then air rows, that order decides what each
 * index means. A banner ad and an interstitial ad are loaded on creation, and the interstitial is
 * shown on back only if it has finished loading.
 */
package com.peldaren.practicetest.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldaren.practicetest.Helper.BookmarkStatusHelper;
import com.peldaren.practicetest.Helper.ExamQuestion;
import com.peldaren.practicetest.Helper.RecyclerItemClickListener;
import com.peldaren.practicetest.R;
import com.peldaren.practicetest.questionpager.QuestionAdapter;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;

public class BookmarkedListActivity extends AppCompatActivity {
ImageView backButton;
RecyclerView recyclerView;
RecyclerView.LayoutManager layoutManager;
/**
 * Static so BookmarkedMainContentActivity can read it by index. It gets a new list on each load
 * that finds at least one bookmark. When every table is empty it is not reassigned and keeps
 * whatever it held before.
 */
public static ArrayList<ExamQuestion> bookmarkList;
QuestionAdapter adapter;
BookmarkStatusHelper dbHelper;
/**
 * Table names passed to loadBookmarks. Each table must have a bookmark column and the column
 * layout that loadBookmarks reads by position.
 */
String questionTable = "question_table";
String navyTable = "navyquestion_table";
String airTable = "airquestion_table";
/**
 * Database file opened by BookmarkStatusHelper. The same name is used by the detail screen.
 */
String dbName = "mobikan.db";
AdView bannerAdView;
private InterstitialAd interstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarked_list);
        // Must exist before loadBookmarks, which queries through it and closes it when done.
        dbHelper = new BookmarkStatusHelper(this, dbName);
        recyclerView = findViewById(R.id.bookmark_content);
        layoutManager = new LinearLayoutManager(BookmarkedListActivity.this);
        loadBookmarks(questionTable, navyTable, airTable);
        setupActionBar("BookMark");

        // Banner ad from the ad SDK, added to the layout's container and loaded straight away.
        bannerAdView = new AdView(BookmarkedListActivity.this, getString(R.string.facebook_bannerId), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adBannerContainer = findViewById(R.id.banner_container);
        adBannerContainer.addView(bannerAdView);
        bannerAdView.loadAd();

        // Loaded here so it may be ready by the time onBackPressed checks isAdLoaded.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstitial));

        // Load a new interstitial ad
        interstitialAd.loadAd();

    }



    /**
     * Replaces the default action bar title with the custom layout. Its back button finishes this
     * screen with a slide-out animation.
     */
    private void setupActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        LayoutInflater inflater = getLayoutInflater();
        View customActionBarView = inflater.inflate(R.layout.custom_actionbar, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        TextView mTitleTextView = customActionBarView.findViewById(R.id.actionbar_title);
        backButton = customActionBarView.findViewById(R.id.back_button);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called after finish so the closing transition uses these slide animations
                // instead of the default.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });


        mTitleTextView.setText(title);
        actionBar.setCustomView(customActionBarView, params);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * Builds bookmarkList from every row whose bookmark flag is 1 and attaches the adapter and
     * click handling. If nothing is bookmarked, only a toast is shown and the RecyclerView is left
     * without an adapter.
     */
    private void loadBookmarks(String questionTable, String navyTable, String airTable) {
        // All three cursors are queried before the empty check; each is closed once it is read.
        Cursor questionCursor = queryBookmarks(questionTable,1);
        Cursor navyQuestionCursor = queryBookmarks(navyTable,1);
        Cursor airQuestionCursor = queryBookmarks(airTable,1);
        // Returns before bookmarkList is reassigned, so the list, adapter and touch listener are
        // all skipped in this case.
        if(questionCursor.getCount()==0&&navyQuestionCursor.getCount()==0&&airQuestionCursor.getCount()==0){
            Toast.makeText(this, "Nothing Bookmarked", Toast.LENGTH_SHORT).show();
            questionCursor.close();
            navyQuestionCursor.close();
            airQuestionCursor.close();
            dbHelper.close();
            return;
        }
        // A fresh list, so rows from an earlier load are never carried over.
        bookmarkList=new ArrayList<>();
        if(questionCursor.getCount()!=0) {
            while (questionCursor.moveToNext()) {
                ExamQuestion examQuestion = new ExamQuestion();
                    // Columns are read by index rather than by name: 11 row id, 8 title, 0
                    // subtitle, 1 to 4 options, 5 answer, 7 score. The same indexes are used for
                    // all three tables.
                    examQuestion.setRowId(questionCursor.getInt(11));
                    examQuestion.setTitle(questionCursor.getString(8));
                    examQuestion.setSubtitle(questionCursor.getString(0));
                    examQuestion.setOptionA(questionCursor.getString(1));
                    examQuestion.setOptionB(questionCursor.getString(2));
                    examQuestion.setOptionC(questionCursor.getString(3));
                    examQuestion.setOptionD(questionCursor.getString(4));
                    examQuestion.setAnswer(questionCursor.getString(5));
                    examQuestion.setScore(questionCursor.getInt(7));
                    bookmarkList.add(examQuestion);
            }
        }
        questionCursor.close();
        // Navy rows are appended after the general rows, so their list indexes start at the
        // general table's row count.
        if(navyQuestionCursor.getCount()!=0){
            while (navyQuestionCursor.moveToNext()) {
                ExamQuestion examQuestion = new ExamQuestion();
                    examQuestion.setRowId(navyQuestionCursor.getInt(11));
                    examQuestion.setTitle(navyQuestionCursor.getString(8));
                    examQuestion.setSubtitle(navyQuestionCursor.getString(0));
                    examQuestion.setOptionA(navyQuestionCursor.getString(1));
                    examQuestion.setOptionB(navyQuestionCursor.getString(2));
                    examQuestion.setOptionC(navyQuestionCursor.getString(3));
                    examQuestion.setOptionD(navyQuestionCursor.getString(4));
                    examQuestion.setAnswer(navyQuestionCursor.getString(5));
                    examQuestion.setScore(navyQuestionCursor.getInt(7));
                    bookmarkList.add(examQuestion);
            }
        }
        navyQuestionCursor.close();
        // Air rows come last. For example, 2 general, 1 navy and 3 air bookmarks give indexes 0–1,
        // 2 and 3–5.
        if (airQuestionCursor.getCount() != 0) {
            while (airQuestionCursor.moveToNext()) {
                ExamQuestion examQuestion = new ExamQuestion();
                    examQuestion.setRowId(airQuestionCursor.getInt(11));
                    examQuestion.setTitle(airQuestionCursor.getString(8));
                    examQuestion.setSubtitle(airQuestionCursor.getString(0));
                    examQuestion.setOptionA(airQuestionCursor.getString(1));
                    examQuestion.setOptionB(airQuestionCursor.getString(2));
                    examQuestion.setOptionC(airQuestionCursor.getString(3));
                    examQuestion.setOptionD(airQuestionCursor.getString(4));
                    examQuestion.setAnswer(airQuestionCursor.getString(5));
                    examQuestion.setScore(airQuestionCursor.getInt(7));
                    bookmarkList.add(examQuestion);
            }
        }
        airQuestionCursor.close();


        // The layout manager is created in onCreate before this runs.
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same list object that the detail screen indexes, so adapter
        // positions and list indexes match.
        adapter = new QuestionAdapter(bookmarkList, BookmarkedListActivity.this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(BookmarkedListActivity.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent newIntent = new Intent(BookmarkedListActivity.this, BookmarkedMainContentActivity.class);
                // The detail screen uses this position both as its start page and as an index into
                // the static bookmarkList.
                newIntent.putExtra("position", position);
                startActivity(newIntent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }

            // Long press is received but does nothing.
            @Override
            public void onItemLongClick(View view, final int position) {

            }
        }));

        // Closed only after all three cursors have been read and closed.
        dbHelper.close();
    }



    /**
     * Returns every column of rows whose bookmark column equals id, compared as quoted text. The
     * caller owns the returned cursor and must close it.
     */
    private Cursor queryBookmarks(String table,int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + table + " where bookmark='"+id+"'", null);
        return cursor;
    }

    /**
     * The back navigation runs first. The interstitial is shown only if loading has finished;
     * otherwise no ad is shown.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }

    }
}
