/*
 * Walks each puzzle category the way a player does: from the start screen through its level list
 * into level 1, solves it, checks that the category's own preferences file and key now hold 2, and
 * confirms that continue opens level 2. Each hop goes through follow, which builds the next
 * activity from the intent that was actually started, so extras pass along as they would on a
 * device. Separate tests cover answer spelling, the rebus rules screen and distinct task texts.
 */
package com.mirilor.erudicion;

import static com.mirilor.erudicion.AppTest.answer;
import static com.mirilor.erudicion.AppTest.getString;
import static com.mirilor.erudicion.AppTest.open;
import static com.mirilor.erudicion.AppTest.progress;
import static com.mirilor.erudicion.AppTest.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridLayout;
import android.widget.TextView;

import com.mirilor.erudicion.cubs.Cubs1;
import com.mirilor.erudicion.cubs.Cubs2;
import com.mirilor.erudicion.cubs.HowManyCubesLevel;
import com.mirilor.erudicion.logicPic.LogicInPictures1;
import com.mirilor.erudicion.logicPic.LogicInPictures2;
import com.mirilor.erudicion.logicPic.LogicInPicturesLevel;
import com.mirilor.erudicion.math.MathTask1;
import com.mirilor.erudicion.math.MathTask2;
import com.mirilor.erudicion.math.MathTasksLevel;
import com.mirilor.erudicion.rebuses.Rebus1;
import com.mirilor.erudicion.rebuses.Rebus2;
import com.mirilor.erudicion.rebuses.RebusesLevel;
import com.mirilor.erudicion.rebuses.RegulstionsRebus;
import com.mirilor.erudicion.reflections.Reflection1;
import com.mirilor.erudicion.reflections.Reflection2;
import com.mirilor.erudicion.reflections.Reflection5;
import com.mirilor.erudicion.reflections.Reflection6;
import com.mirilor.erudicion.reflections.ReflectionsLevel;
import com.mirilor.erudicion.tasks.Task1;
import com.mirilor.erudicion.tasks.Task2;
import com.mirilor.erudicion.tasks.Task20;
import com.mirilor.erudicion.tasks.TasksLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each category as the app joins it: start screen, level list, first level, second level. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /** Opens the screen the activity started, as the system would, and returns it. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from, Class<?> expected) {
        // assertNotNull gives a clear failure when nothing was started, before the component is
        // read.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // Comparing class names checks the target even when the expected class is never loaded
        // through the intent.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Passing the started intent lets the new screen read any extras it was given.
        return Robolectric.buildActivity((Class<Activity>) expected, intent).setup().get();
    }

    /**
     * The preferences file and key differ per category, so each caller passes the pair its screens
     * use.
     */
    private static void solveFirstLevel(int categoryButton, Class<?> list, Class<?> first,
            String rightAnswer, String file, String key, Class<?> second) {
        MainActivity start = open(MainActivity.class);
        start.findViewById(categoryButton).performClick();
        // The first grid child is level 1, which is unlocked even with no saved progress.
        Activity levels = follow(start, list);
        ((GridLayout) levels.findViewById(R.id.levels_grid)).getChildAt(0).performClick();
        Activity level = follow(levels, first);
        answer(level, rightAnswer);
        Dialog end = shownDialog();
        assertNotNull(end);
        // 2 means level 1 was recorded as solved in this category's file under its key.
        assertEquals(2, progress(file, key));
        end.findViewById(R.id.btn_continue).performClick();
        follow(level, second);
    }

    @Test
    public void solvesTheFirstOfLogicTasksAndGoesOnToTheSecond() {
        solveFirstLevel(R.id.btn_tasks, TasksLevel.class, Task1.class, "15", "SaveTask", "LevelTask",
                Task2.class);
    }

    @Test
    public void logicTaskAcceptsAnAnswerSpelledWithYo() {
        // Solving level 20 with an answer spelled with the letter ё must be accepted and store 21.
        answer(open(Task20.class), "Не приведёт");
        assertEquals(21, progress("SaveTask", "LevelTask"));
    }

    @Test
    public void solvesTheFirstOfMathsTasksAndGoesOnToTheSecond() {
        solveFirstLevel(R.id.btn_math, MathTasksLevel.class, MathTask1.class, "14", "SaveMath", "LevelMathTask",
                MathTask2.class);
    }

    @Test
    public void solvesTheFirstOfRebusesAndGoesOnToTheSecond() {
        solveFirstLevel(R.id.btn_rebuses, RebusesLevel.class, Rebus1.class, "сон", "SaveRebuses", "LevelRebuses",
                Rebus2.class);
    }

    @Test
    public void rebusListOpensTheRulesWhoseBackReturnsToTheList() {
        Activity levels = open(RebusesLevel.class);
        levels.findViewById(R.id.btn_rules).performClick();
        // The rules screen must show the regulations_rebus string resource.
        Activity rules = follow(levels, RegulstionsRebus.class);
        assertEquals(getString(R.string.regulations_rebus),
                ((TextView) rules.findViewById(R.id.text_view123)).getText().toString());
        rules.findViewById(R.id.btn_back).performClick();
        // Back on the rules screen must start the rebus level list again.
        follow(rules, RebusesLevel.class);
    }

    @Test
    public void solvesTheFirstOfReflectionsAndGoesOnToTheSecond() {
        solveFirstLevel(R.id.btn_reflections, ReflectionsLevel.class, Reflection1.class, "3", "SaveRef", "LevelRef",
                Reflection2.class);
    }

    @Test
    public void reflectionSixAsksItsOwnTaskNotTheFifth() {
        // Guards against two consecutive levels showing the same task text.
        assertNotEquals(((TextView) open(Reflection5.class).findViewById(R.id.tasks_view)).getText().toString(),
                ((TextView) open(Reflection6.class).findViewById(R.id.tasks_view)).getText().toString());
    }

    @Test
    public void solvesTheFirstOfLogicInPicturesAndGoesOnToTheSecond() {
        solveFirstLevel(R.id.btn_logic_pic, LogicInPicturesLevel.class, LogicInPictures1.class, "213", "Save2", "LevelLogPic",
                LogicInPictures2.class);
    }

    @Test
    public void solvesTheFirstOfHowManyCubesAndGoesOnToTheSecond() {
        solveFirstLevel(R.id.btn_cubs, HowManyCubesLevel.class, Cubs1.class, "6", "Save1", "Level",
                Cubs2.class);
    }
}
