/*
 * Robolectric tests that drive the app's screens by clicking views and then read back which
 * activity was started, which dialog is showing, what was logged under the "Ads" tag and what
 * level number is stored in shared preferences. The static helpers are shared with CategoriesTest.
 * Ad loads are posted to the main looper, so ad-dependent views change only once a test calls
 * idle(). Each test opens fresh activities, so no shared state is assumed between tests.
 */
package com.mirilor.erudicion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.mirilor.erudicion.rebuses.RebusesLevel;
import com.mirilor.erudicion.riddles.Riddle1;
import com.mirilor.erudicion.riddles.Riddle2;
import com.mirilor.erudicion.riddles.Riddle3;
import com.mirilor.erudicion.riddles.Riddle5;
import com.mirilor.erudicion.riddles.Riddle60;
import com.mirilor.erudicion.riddles.RiddlesLevels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * setup() runs the activity through create, start and resume so its views are laid out and
     * clickable.
     */
    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Robolectric removes each started intent from the queue as it is read, so consecutive calls
     * return successive starts and null once none are left.
     */
    static Class<?> nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : classOf(intent);
    }

    /**
     * Turns a missing class into an AssertionError so callers need no throws clause and the test
     * simply fails.
     */
    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Missing progress reads as 1, the first level: fresh preferences give 1, and solving Riddle1
     * stores 2.
     */
    static int progress(String file, String key) {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, 1);
    }

    /**
     * commit() writes synchronously, so the value is in place before the next activity reads it on
     * creation.
     */
    private static void setRiddleProgress(int level) {
        RuntimeEnvironment.getApplication().getSharedPreferences("SaveRidl", Context.MODE_PRIVATE)
                .edit().putInt("LevelRidl", level).commit();
    }

    /**
     * Types into the answer field and clicks the check button, the same path a player takes.
     */
    static void answer(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(text);
        screen.findViewById(R.id.btn_check).performClick();
    }

    /**
     * Returns null for a dialog that was dismissed, so tests can assert that a dialog has closed.
     */
    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Resolved through the package manager, so this follows the launcher activity declared in the
     * manifest.
     */
    static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void launcherOpensStartScreenWhoseRiddlesButtonOpensTheirList() {
        Class<?> launcher = classOf(launcherIntent());
        assertEquals(MainActivity.class, launcher);
        MainActivity start = open(MainActivity.class);
        start.findViewById(R.id.btn_riddles).performClick();
        assertEquals(RiddlesLevels.class, nextStarted(start));
    }

    @Test
    public void levelListOpensUnlockedLevelsOnly() {
        // With progress 3, buttons at indices 0 to 2 (levels 1–3) are unlocked and index 3 (level
        // 4) is the first locked one.
        setRiddleProgress(3);
        RiddlesLevels list = open(RiddlesLevels.class);
        GridLayout grid = list.findViewById(R.id.levels_grid);
        assertEquals(60, grid.getChildCount());
        Button locked = (Button) grid.getChildAt(3);
        assertFalse(locked.isEnabled());
        // The locked button is clicked anyway to confirm that nothing is started.
        locked.performClick();
        assertNull(nextStarted(list));
        grid.getChildAt(2).performClick();
        assertEquals(Riddle3.class, nextStarted(list));
    }

    @Test
    public void everyLevelButtonLiesWithinAPhoneScreen() {
        // Two narrow portrait screens; each button's left edge must be at or after 0 and its right
        // edge at or before the decor view's width.
        for (String screen : new String[] {"w320dp-h470dp-port", "w360dp-h640dp-port"}) {
            RuntimeEnvironment.setQualifiers(screen);
            RebusesLevel list = open(RebusesLevel.class);
            GridLayout grid = list.findViewById(R.id.levels_grid);
            int width = list.getWindow().getDecorView().getWidth();
            int[] place = new int[2];
            for (int i = 0; i < grid.getChildCount(); i++) {
                Button button = (Button) grid.getChildAt(i);
                button.getLocationOnScreen(place);
                // The message names the qualifier and the 1-based level, so a failure points at
                // the offending button.
                assertTrue(screen + " level " + (i + 1),
                        place[0] >= 0 && place[0] + button.getWidth() <= width);
            }
        }
    }

    @Test
    public void levelListBackReturnsToStartScreen() {
        RiddlesLevels list = open(RiddlesLevels.class);
        list.onBackPressed();
        assertEquals(MainActivity.class, nextStarted(list));
        assertTrue(list.isFinishing());
    }

    @Test
    public void riddleChecksAnswerSavesProgressAndContinues() {
        Riddle1 riddle = open(Riddle1.class);
        // A wrong answer must show the wrong-answer dialog and leave the stored progress at its
        // default of 1.
        answer(riddle, "мокрых");
        Dialog wrong = shownDialog();
        assertEquals(getString(R.string.wrong_answer), textOf(wrong));
        assertEquals(1, progress("SaveRidl", "LevelRidl"));
        wrong.findViewById(R.id.btn_continue).performClick();
        assertNull(shownDialog());

        // Padding, a capital letter and trailing punctuation are expected to be ignored when the
        // answer is checked.
        answer(riddle, " Сухих! ");
        Dialog end = shownDialog();
        assertEquals(getString(R.string.level_passed), textOf(end));
        assertEquals(2, progress("SaveRidl", "LevelRidl"));
        end.findViewById(R.id.btn_continue).performClick();
        assertEquals(Riddle2.class, nextStarted(riddle));
    }

    @Test
    public void replayingAnEarlierLevelKeepsTheHigherProgress() {
        // Solving level 1 would store 2, but the saved 5 must remain.
        setRiddleProgress(5);
        answer(open(Riddle1.class), "сухих");
        assertEquals(5, progress("SaveRidl", "LevelRidl"));
    }

    @Test
    public void lastLevelLeadsBackToTheLevelList() {
        Riddle60 riddle = open(Riddle60.class);
        answer(riddle, "музыка");
        // Level 60 stores 61, one past the last level.
        assertEquals(61, progress("SaveRidl", "LevelRidl"));
        shownDialog().findViewById(R.id.btn_continue).performClick();
        assertEquals(RiddlesLevels.class, nextStarted(riddle));
    }

    @Test
    public void menuAndBackOpenTheLevelList() {
        Riddle1 riddle = open(Riddle1.class);
        riddle.findViewById(R.id.btn_un_btn_menu).performClick();
        assertEquals(RiddlesLevels.class, nextStarted(riddle));
        // A second instance is opened because the menu click started a new screen from the first
        // one.
        Riddle1 again = open(Riddle1.class);
        again.onBackPressed();
        assertEquals(RiddlesLevels.class, nextStarted(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void nextOpensTheFollowingLevelOnceThisOneIsSolved() {
        Riddle1 riddle = open(Riddle1.class);
        riddle.findViewById(R.id.btn_un_btn_next).performClick();
        // Before the level is solved, next starts nothing.
        assertNull(nextStarted(riddle));
        answer(riddle, "сухих");
        // btn_close dismisses the success dialog without moving on, so the following click tests
        // the next button itself.
        shownDialog().findViewById(R.id.btn_close).performClick();
        riddle.findViewById(R.id.btn_un_btn_next).performClick();
        assertEquals(Riddle2.class, nextStarted(riddle));
    }

    @Test
    public void hintIsEnabledOnceTheAdLoadsAndShownAfterTheReward() {
        // Only create() runs, so the ad load still waits in the main looper queue and the hint
        // must be disabled.
        Riddle1 riddle = Robolectric.buildActivity(Riddle1.class).create().get();
        Button hint = riddle.findViewById(R.id.btn_un_btn_hint);
        assertFalse(hint.isEnabled());
        hint.performClick();
        assertNull(shownDialog());

        // Running the queued load enables the hint; the click then plays the reward and shows the
        // hint dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hint.isEnabled());
        hint.performClick();
        Dialog dialog = shownDialog();
        assertEquals(getString(R.string.riddle_one_hint),
                ((TextView) dialog.findViewById(R.id.textView_hint)).getText().toString());
        dialog.findViewById(R.id.btn_close).performClick();
        assertNull(shownDialog());
    }

    @Test
    public void everyFifthLevelShowsAnInterstitialAdOnceLoaded() {
        // Logs are cleared so that lines from earlier activity only cannot satisfy the check.
        ShadowLog.clear();
        Robolectric.buildActivity(Riddle5.class).create();
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
        // The interstitial is shown only after its queued load runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("interstitial ad shown", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Assumes the dialog's message TextView is the first child of the layout holding the continue
     * button.
     */
    private static String textOf(Dialog dialog) {
        ViewGroup content = (ViewGroup) dialog.findViewById(R.id.btn_continue).getParent();
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
