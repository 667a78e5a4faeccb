/*
 * Lists categories from a database table in a grid and opens a detail screen for the tapped one.
 * onCreateView opens mobikan.db through BookmarkStatusHelper and turns every row of parentTable
 * into a QuizItem. It closes the cursor and helper, then binds the list to a GridAdapter.
 * parentTable and courseContentActivity are plain fields read only in onCreateView, so a subclass
 * can point the same flow at another table and target screen by assigning them in its constructor.
 */
package com.peldaren.practicetest.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.peldaren.practicetest.Activity.CourseContentActivity;
import com.peldaren.practicetest.Helper.BookmarkStatusHelper;
import com.peldaren.practicetest.Helper.QuizItem;
import com.peldaren.practicetest.R;
import com.peldaren.practicetest.questionpager.GridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The army categories as a grid; a tap opens the category's sub-categories, which read the grid
 * position from "categoriesId".
 */
public class TabOneFragment extends Fragment {

    /**
     * Table read by selectAll; the navy tab sets it to "navyparent" before onCreateView runs.
     */
    String parentTable = "parent";
    Class<?> courseContentActivity = CourseContentActivity.class;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        GridView gridView = view.findViewById(R.id.category_grid);

        BookmarkStatusHelper dbHelper = new BookmarkStatusHelper(getActivity(), "mobikan.db");
        Cursor cursor = dbHelper.selectAll(parentTable);
        List<QuizItem> categories = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Column 0 holds the category index and column 1 its name.
            QuizItem item = new QuizItem();
            item.setIndex(cursor.getInt(0));
            item.setName(cursor.getString(1));
            categories.add(item);
        }
        cursor.close();
        // Both are closed before the grid is built, because each row's values were copied into a
        // QuizItem and the adapter keeps no cursor.
        dbHelper.close();

        gridView.setAdapter(new GridAdapter(getActivity(), null, categories));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), courseContentActivity);
                // Sends the zero-based grid position (0 for the first cell), not the index read
                // from column 0.
                intent.putExtra("categoriesId", position);
                startActivity(intent);
            }
        });
        return view;
    }
}
