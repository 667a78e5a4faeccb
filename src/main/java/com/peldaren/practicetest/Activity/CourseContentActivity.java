/*
 * Shows the sub categories of one parent category, chosen by the position passed in the launching
 * intent, and opens the content screen for whichever one is tapped. onCreate reads every row of
 * the parent table into categories, takes the row at that position, then queries the sub category
 * table by that row's index. loadSubCategories fills subCategories, installs the custom action bar
 * and wires the list and its click handler. Because the position lookup reads categories,
 * loadCategories must run first. A banner and an interstitial ad are requested at start, and the
 * interstitial, once loaded, is shown when the user presses back.
 */
package com.peldaren.practicetest.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldaren.practicetest.Helper.BookmarkStatusHelper;
import com.peldaren.practicetest.Helper.QuizItem;
import com.peldaren.practicetest.Helper.RecyclerItemClickListener;
import com.peldaren.practicetest.R;
import com.peldaren.practicetest.questionpager.SyllabusAdapter;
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

public class CourseContentActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    SyllabusAdapter adapter;
    /**
     * Table names go straight into SQL text; subCategoryTable is also handed to the adapter and to
     * the bookmark helper's status lookup.
     */
    String parentTable = "parent";
    String subCategoryTable = "sub_category";
    /**
     * Title for the custom action bar, taken from the chosen parent category before its sub
     * categories load.
     */
    String selectedTitle = "";
    List list;
    int selectedPosition;
    ImageView backButton;

    BookmarkStatusHelper databaseHelper;

    String dbName ="mobikan.db";
    List<QuizItem> categories;
    ArrayList<QuizItem> subCategories;

    /**
     * Stays null until the load callback delivers an ad, and is set back to null when loading
     * fails, so onBackPressed has to check it.
     */
    private InterstitialAd interstitialAd;
    private final String tag = CourseContentActivity.class.getSimpleName();

    AdView adView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The activity is already finishing once super returns; the interstitial is shown only if
        // one finished loading by then.
        if (interstitialAd != null) {
            interstitialAd.show(CourseContentActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_content);

        databaseHelper = new BookmarkStatusHelper(CourseContentActivity.this,dbName);
        list = new ArrayList();

        recyclerView = findViewById(R.id.course_containt);

        // The callback does nothing, and the ad requests below go out without waiting for it to
        // fire.
        MobileAds.initialize (CourseContentActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView = findViewById (R.id.adView);
        // One request object serves both the banner load and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder ().build ();
        adView.loadAd (adRequest);

        InterstitialAd.load (this, getString (R.string.admob_interstitial_id), adRequest, new InterstitialAdLoadCallback () {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i (tag, loadAdError.getMessage ());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i (tag, "onAdLoaded");
            }
        });

        layoutManager = new LinearLayoutManager(this);

        loadCategories();
        Bundle bundle = getIntent().getExtras() ;
        int gridPosition ;
        if(bundle != null){
            // categoriesId is a list position, not a database id: with rows read in cursor order,
            // a value of 2 picks the third parent row, and that row's index becomes the
            // main_category_id filter.
            gridPosition = bundle.getInt("categoriesId");
            Log.e("Grid Position",""+gridPosition);
            selectedTitle = categories.get(gridPosition).getName();

            if((categories.get(gridPosition).getIndex() != 0 )|| (subCategoryTable != "")){
                loadSubCategories(subCategoryTable,categories.get(gridPosition).getIndex());

            }
        }

        // backButton is assigned only inside showCustomActionBar, which runs only when
        // loadSubCategories finds at least one row; without one, the list stays empty.
        if (backButton != null) backButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

            }
        });
    }

    /**
     * Inflates the custom action bar layout, sets its title and stores its back button in the
     * field that onCreate later gives a click handler.
     */
    private void showCustomActionBar(String title, int size) {
        ActionBar actionBar = getSupportActionBar();
        View view = getLayoutInflater ().inflate (R.layout.custom_actionbar, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams (
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        TextView titleNormal;
        titleNormal = view.findViewById (R.id.actionbar_title);
        backButton = view.findViewById (R.id.back_button);
        titleNormal.setText (title);
        actionBar.setCustomView (view, layoutParams);
        actionBar.setDisplayShowCustomEnabled (true);
        actionBar.setDisplayShowTitleEnabled (false);
    }

    private Cursor queryByMainCategory(String table,int mainCategoryId){
        SQLiteDatabase database = databaseHelper.getWritableDatabase ();
        // Builds the filter by concatenation; for table sub_category and id 3 the text is "select
        // * from sub_category where main_category_id=3".
        String query = "select * from "+table+" where main_category_id="+mainCategoryId;
        return database.rawQuery (query,null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        finish();
    }

    private void loadCategories(){
        // Loads all parent categories from the local database

        Cursor result = databaseHelper.selectAll(parentTable);
        // On an empty table categories stays unset.
        if(result.getCount() == 0){

            Log.e("Sorry No Data Found","");
            databaseHelper.close();
        } else {
            categories = new ArrayList<QuizItem>();
            // Column 0 supplies the index and column 1 the name of each parent row.
            while (result.moveToNext()){
                QuizItem item = new QuizItem();

                item.setIndex(result.getInt(0));
                item.setName(result.getString(1));
                categories.add(item);
            }
            databaseHelper.close();
        }
        result.close();
    }


    private void loadSubCategories(String table, int mainCategoryId){
        // Loads the sub categories of the given main category and shows them in the list

        Cursor result = queryByMainCategory(table,mainCategoryId);

        if(result.getCount() == 0){

            Log.e("Sorry No Data Found","");
            databaseHelper.close();
        } else {
            subCategories = new ArrayList<QuizItem>();
            while (result.moveToNext()){
                QuizItem item = new QuizItem();

                // Sub category rows are read by column position: 1 is the main category id, 2 the
                // index, 3 the name and 4 the status; column 0 is not read.
                item.setMainCategoryId(result.getInt(1));
                item.setIndex(result.getInt(2));
                item.setName(result.getString(3));
                item.setStatus(result.getInt(4));
                subCategories.add(item);
            }
            // Runs only when at least one row came back, so the custom bar and its back button
            // exist only in that case.
            showCustomActionBar(selectedTitle,subCategories.size());

            recyclerView.setLayoutManager(layoutManager);
            adapter = new SyllabusAdapter(subCategories, CourseContentActivity.this,subCategoryTable);
            recyclerView.setAdapter(adapter);

            // Tap positions index into subCategories, which matches what is on screen because the
            // same list backs the adapter.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(CourseContentActivity.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {

                    // Records the tapped position in the field before the row's index is looked up
                    // below.
                    selectedPosition = position;

                    int id = subCategories.get(position).getIndex();
                    Log.e("",""+id);
                    databaseHelper.getStatus(subCategoryTable, id);

                    view.setClickable(true);

                    Intent i = new Intent(CourseContentActivity.this, CourseMainContentActivity.class);
                    // The tapped row's list position, name and database index travel as extras;
                    // the index is what identifies the row in the sub category table.
                    i.putExtra("MainContentPosition",position);
                    i.putExtra("SelectedCourse",subCategories.get(position).getName());
                    i.putExtra("id",subCategories.get(position).getIndex());
                    startActivity(i);
                    // Finishing here removes this list from the back stack, so leaving the content
                    // screen does not return to it.
                    finish();

                }

                @Override
                public void onItemLongClick(View view, int position) {


                }

            }));

            databaseHelper.close();

        }
        // The cursor is closed on both branches, after the helper has been closed.
        result.close();



    }



}
