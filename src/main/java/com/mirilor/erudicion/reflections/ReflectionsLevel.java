/*
 * Gives the level grid the thirty reflection screens and the SaveRef file, whose LevelRef key
 * holds progress.
 */
package com.mirilor.erudicion.reflections;

import com.mirilor.erudicion.LevelsActivity;
import com.mirilor.erudicion.R;

/** The level list of the reflections; Menu and Back of every screen open it. */
public class ReflectionsLevel extends LevelsActivity {

    public ReflectionsLevel() {
        // Position in this list is the level number. The first class is level 1, which stays open
        // even with nothing saved, because the grid reads a missing key as 1.
        super(R.string.category_reflections, "SaveRef", "LevelRef",
                Reflection1.class, Reflection2.class, Reflection3.class, Reflection4.class, Reflection5.class, Reflection6.class,
                Reflection7.class, Reflection8.class, Reflection9.class, Reflection10.class, Reflection11.class, Reflection12.class,
                Reflection13.class, Reflection14.class, Reflection15.class, Reflection16.class, Reflection17.class, Reflection18.class,
                Reflection19.class, Reflection20.class, Reflection21.class, Reflection22.class, Reflection23.class, Reflection24.class,
                Reflection25.class, Reflection26.class, Reflection27.class, Reflection28.class, Reflection29.class, Reflection30.class);
    }
}
