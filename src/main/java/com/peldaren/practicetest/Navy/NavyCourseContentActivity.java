/*
 * Shows the subcategories of one navy parent category as a list and opens the tapped one in
 * NavyCourseMainContentActivity. onCreate opens the database helper, starts a banner ad and an
 * interstitial load, then reads every parent row into the static categories list. When the
 * launching intent has extras, the "categoriesId" extra picks a parent by its list position, and
 * that parent's id selects the subcategory rows shown through a SyllabusAdapter. The click handler
 * reads the static courses list by adapter position, so that list has to be filled before any tap.
 * Once the interstitial has loaded, it is shown when the user presses back.
 */
package com.peldaren.practicetest.Navy;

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

public class NavyCourseContentActivity extends AppCompatActivity {
    public static String databaseName = "mobikan.db";
    /**
     * Refilled on each loadSubCategories call and handed to the adapter, so adapter positions and
     * indexes into this list line up.
     */
    public static ArrayList<QuizItem> courses;
    /**
     * Filled in cursor order and assigned only when the parent table has rows; onCreate indexes it
     * by the categoriesId extra, so that extra is a list position, not a row id.
     */
    public static List<QuizItem> categories;
    public static List items;
    RecyclerView.LayoutManager layoutManager;
    public static String parentTable = "navyparent";
    int selectedPosition;


    RecyclerView recyclerView;
    SyllabusAdapter adapter;
    BookmarkStatusHelper dbHelper;
    ImageView backButton;

    String title = "";

    AdView adView;
    String subCategoryTable = "navysub_category";

    private final String logTag = NavyCourseContentActivity.class.getSimpleName();

    private InterstitialAd interstitialAd;

    /**
     * The default back handling runs first, and the interstitial is shown only if its load
     * callback has stored an ad; while loading is pending or after a failure the field is null and
     * back just leaves.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if(interstitialAd != null){
            interstitialAd.show(NavyCourseContentActivity.this);
        }
    }

    /**
     * Inflates custom_actionbar, installs it as the action bar's custom view filling the bar, and
     * hides the default title. Each call inflates a fresh view and reassigns backButton, so
     * onCreate's click listener ends up on the view from the last call.
     */
    private void setupActionBar(String Title,int majorCategoriesSize){
        ActionBar actionBar = getSupportActionBar();

        View view = getLayoutInflater().inflate(R.layout.custom_actionbar, null);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        TextView actionBarTitle = view.findViewById(R.id.actionbar_title);
        backButton = view.findViewById(R.id.back_button);

        actionBarTitle.setText(Title);
        actionBar.setCustomView(view,params);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }
    /**
     * The category id is concatenated into the SQL as quoted text. The caller gets an open cursor
     * and must close it.
     */
    private Cursor queryCoursesByCategory(String tableName, int categoryIndex) {
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        String query="select * from " + tableName + " where main_category_id='" + categoryIndex + "'";
        Cursor res=db.rawQuery(query,null);
        return res;
    }
    /**
     * Column 0 is read as the parent id and column 1 as its name.
     */
    private void loadParentCategories(){
        Cursor res=dbHelper.selectAll(parentTable);

        if(res.getCount()==0) {
            Log.e("Sorry No Data Found","");
            dbHelper.close();
        }else {
            categories = new ArrayList<>();

            while (res.moveToNext()) {
                QuizItem quizItem = new QuizItem();
                quizItem.setIndex(res.getInt(0));
                quizItem.setName(res.getString(1));
                categories.add(quizItem);
            }
            dbHelper.close();
        }
        res.close();
    }
    /**
     * Apart from filling courses, when rows exist it wires the layout manager, adapter and tap
     * listener into the recycler view, so layoutManager must already be set. onCreate does this
     * before calling here. With zero rows the recycler view gets no adapter.
     */
    private void loadSubCategories(String tableName, int categoryIndex){
            Cursor res = queryCoursesByCategory(tableName, categoryIndex);
            // Created before the check, so with no rows courses is empty rather than null or an
            // earlier list.
            courses = new ArrayList<>();
            if (res.getCount() == 0) {
                Log.e("Sorry No Data Found", "");
                dbHelper.close();
            } else {

                while (res.moveToNext()) {

                    QuizItem quizItem = new QuizItem();
                    // Subcategory rows are read by column position: 1 is the main category id, 2 the
                    // id, and 3 the display name.
                    quizItem.setMainCategoryId(res.getInt(1));
                    quizItem.setIndex(res.getInt(2));
                    quizItem.setName(res.getString(3));
                    courses.add(quizItem);
                }
                setupActionBar(title,courses.size());
                recyclerView.setLayoutManager(layoutManager);
                adapter = new SyllabusAdapter(courses, this,subCategoryTable);
                recyclerView.setAdapter(adapter);

                // A tap on position 2, for example, sends MainContentPosition 2, the name at
                // courses index 2 and that item's id. This activity then finishes, so it is not
                // left behind the new screen.
                recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(NavyCourseContentActivity.this, recyclerView ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        selectedPosition = position;

                        int quizId = NavyCourseContentActivity.courses.get(position).getIndex();
                        Log.e("",""+quizId);

                        dbHelper.getStatus(subCategoryTable,quizId);
                        view.setClickable(true);

                        Intent intent = new Intent(NavyCourseContentActivity.this, NavyCourseMainContentActivity.class);
                        intent.putExtra("MainContentPosition", position);
                        intent.putExtra("SelectedCourse", NavyCourseContentActivity.courses.get(position).getName());
                        intent.putExtra("id", NavyCourseContentActivity.courses.get(position).getIndex());
                        startActivity(intent);
                        NavyCourseContentActivity.this.finish();
                    }

                    @Override public void onItemLongClick(View view, int position) {
                    }
                }));
                dbHelper.close();
            }
            res.close();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navy_course_content);
        dbHelper = new BookmarkStatusHelper(NavyCourseContentActivity.this, databaseName);
        items = new ArrayList<>();
        recyclerView = findViewById(R.id.navycourse_containt);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView =findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // Reuses the banner's AdRequest. The callback stores the loaded ad, or null on failure, in
        // the field that onBackPressed checks.
        InterstitialAd.load(this,
                getString(R.string.admob_interstitial_id),
                adRequest, new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(logTag, loadAdError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(logTag, "onAdLoaded");

                    }
                });

        // Has to run before the extras are read below, because the parent lookup indexes
        // categories.
        loadParentCategories();

        // Created before loadSubCategories runs, because that method hands it to the recycler
        // view.
        layoutManager = new LinearLayoutManager(this);


        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // Bundle.getInt returns 0 when the key is absent, so extras without categoriesId
            // select the first parent row.
            int categoriesId = bundle.getInt("categoriesId");
            Log.e("Grid Position", ""+categoriesId );

            title = NavyCourseContentActivity.categories.get(categoriesId).getName();
            loadSubCategories(subCategoryTable, NavyCourseContentActivity.categories.get(categoriesId).getIndex());
            // Installs the action bar a second time. When subcategory rows existed, this replaces
            // the view installed inside loadSubCategories. When there were none, this is the only
            // call, so backButton is set either way once extras are present.
            setupActionBar(NavyCourseContentActivity.categories.get(categoriesId).getName(),courses.size());
        }

        // backButton is assigned only inside setupActionBar, which runs only when extras were given.
        if (backButton != null) backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slide animation is applied after finish so that it governs this activity's
                // exit.
                NavyCourseContentActivity.this.finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NavyCourseContentActivity.this.finish();
    }
}
