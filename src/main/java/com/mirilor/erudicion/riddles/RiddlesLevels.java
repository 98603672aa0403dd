/*
 * Names the sixty riddle screens for the shared level grid, plus the SaveRidl file and LevelRidl
 * key it reads progress from. MainActivity's riddles button opens it.
 */
package com.mirilor.erudicion.riddles;

import com.mirilor.erudicion.LevelsActivity;
import com.mirilor.erudicion.R;

/** The level list of the riddles; Menu and Back of every riddle screen open it. */
public class RiddlesLevels extends LevelsActivity {

    /**
     * No-argument constructor, as the system creates activities from their class.
     */
    public RiddlesLevels() {
        // Button n opens the n-th class. A stored value of 60 or more unlocks every riddle, since
        // the grid only loops over the list's length.
        super(R.string.category_riddles, "SaveRidl", "LevelRidl",
                Riddle1.class, Riddle2.class, Riddle3.class, Riddle4.class, Riddle5.class, Riddle6.class,
                Riddle7.class, Riddle8.class, Riddle9.class, Riddle10.class, Riddle11.class, Riddle12.class,
                Riddle13.class, Riddle14.class, Riddle15.class, Riddle16.class, Riddle17.class, Riddle18.class,
                Riddle19.class, Riddle20.class, Riddle21.class, Riddle22.class, Riddle23.class, Riddle24.class,
                Riddle25.class, Riddle26.class, Riddle27.class, Riddle28.class, Riddle29.class, Riddle30.class,
                Riddle31.class, Riddle32.class, Riddle33.class, Riddle34.class, Riddle35.class, Riddle36.class,
                Riddle37.class, Riddle38.class, Riddle39.class, Riddle40.class, Riddle41.class, Riddle42.class,
                Riddle43.class, Riddle44.class, Riddle45.class, Riddle46.class, Riddle47.class, Riddle48.class,
                Riddle49.class, Riddle50.class, Riddle51.class, Riddle52.class, Riddle53.class, Riddle54.class,
                Riddle55.class, Riddle56.class, Riddle57.class, Riddle58.class, Riddle59.class, Riddle60.class);
    }
}
