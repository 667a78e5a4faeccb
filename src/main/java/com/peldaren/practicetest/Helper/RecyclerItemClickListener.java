/*
 * Turns taps and long presses on a RecyclerView into item callbacks that carry the touched child
 * view and its adapter position. onInterceptTouchEvent passes an event to a GestureDetector only
 * when a child lies under the touch point. The detector then recognises single taps and long
 * presses and looks up the child again before calling the listener.
 */
package com.peldaren.practicetest.Helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public RecyclerItemClickListener(Context mContext, RecyclerView recyclerView, RecyclerItemClickListener.OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the child is
                // no longer bound, so listeners may receive -1.
                listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // Returning true on a recognised tap claims the gesture from the RecyclerView; touches
        // over empty space never reach the detector.
        return childView != null && gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) { }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
}
