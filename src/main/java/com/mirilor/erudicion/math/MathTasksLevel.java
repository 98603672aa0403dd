/*
 * Supplies the level grid with the thirty maths task screens, plus the SaveMath file and
 * LevelMathTask key it reads progress from.
 */
package com.mirilor.erudicion.math;

import com.mirilor.erudicion.LevelsActivity;
import com.mirilor.erudicion.R;

/** The level list of the maths tasks; Menu and Back of every task open it. */
public class MathTasksLevel extends LevelsActivity {

    public MathTasksLevel() {
        // Button n opens the n-th class listed. A stored value of 4 enables MathTask1 through
        // MathTask4 and locks the rest.
        super(R.string.category_math, "SaveMath", "LevelMathTask",
                MathTask1.class, MathTask2.class, MathTask3.class, MathTask4.class, MathTask5.class, MathTask6.class,
                MathTask7.class, MathTask8.class, MathTask9.class, MathTask10.class, MathTask11.class, MathTask12.class,
                MathTask13.class, MathTask14.class, MathTask15.class, MathTask16.class, MathTask17.class, MathTask18.class,
                MathTask19.class, MathTask20.class, MathTask21.class, MathTask22.class, MathTask23.class, MathTask24.class,
                MathTask25.class, MathTask26.class, MathTask27.class, MathTask28.class, MathTask29.class, MathTask30.class);
    }
}
