/*
 * Checks the air force test opened from the start menu: the title and the 1/4 counter, colouring
 * of a wrong pick and the delayed reveal of the right option, scoring and the score card on back,
 * and that an empty question table closes the screen instead of crashing.
 */
package com.peldaren.practicetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.peldaren.practicetest.Activity.Main2Activity;
import com.peldaren.practicetest.AirForce.AirCourseMainContentActivity;

import org.junit.Test;

public class AirForceTest extends AppTestBase {

    @Test
    public void airForceTestIsAnsweredAndScoredAsTheArmyOne() {
        AirCourseMainContentActivity test = openAirTest();
        assertEquals("Air Force", actionBarText(test, R.id.actionbar_title));
        assertEquals("1/4", actionBarText(test, R.id.content_number));
        assertEquals("Which force holds an airplane up in flight?", pageText(test, "question", 0).getText().toString());

        TextView wrong = pageText(test, "A", 0);
        wrong.performClick();
        assertEquals(R.drawable.selected_quiz_incorrect, backgroundOf(wrong));
        // The right option is shown only after a delayed post, so the main looper is run for a
        // second first.
        idle(1000);
        assertEquals(R.drawable.selected_quiz_correct, backgroundOf(pageText(test, "C", 0)));

        test.findViewById(R.id.next_button).performClick();
        assertEquals("2/4", actionBarText(test, R.id.content_number));
        pageText(test, "B", 1).performClick();
        assertEquals("Score : 10", tagged(test, "score1").getText().toString());

        test.onBackPressed();
        Dialog card = latestDialog();
        // One wrong, one right and two of four unanswered give 10 of 40 points, at 10 per right
        // answer.
        assertScoreCard(card, "1", "1", "2", "10/40");
        clickOk(card);
        assertEquals(Main2Activity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertTrue(test.isFinishing());
    }

    @Test
    public void airForceTestWithoutQuestionsClosesWithoutCrashing() {
        start();
        // The table is emptied after the first start() has copied the database; the start() inside
        // openAirTest keeps that copy because its version is current.
        execute("delete from airquestion_table");
        assertTrue(openAirTest().isFinishing());
    }
}
