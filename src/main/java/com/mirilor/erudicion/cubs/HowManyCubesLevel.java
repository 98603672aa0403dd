package com.mirilor.erudicion.cubs;

import com.mirilor.erudicion.LevelsActivity;
import com.mirilor.erudicion.R;

/** The level list of the how-many-cubes tasks; Menu and Back of every cubes screen open it. */
public class HowManyCubesLevel extends LevelsActivity {

    public HowManyCubesLevel() {
        super(R.string.category_cubs, "Save1", "Level",
                Cubs1.class, Cubs2.class, Cubs3.class, Cubs4.class, Cubs5.class, Cubs6.class,
                Cubs7.class, Cubs8.class, Cubs9.class, Cubs10.class, Cubs11.class, Cubs12.class,
                Cubs13.class, Cubs14.class, Cubs15.class, Cubs16.class, Cubs17.class, Cubs18.class,
                Cubs19.class, Cubs20.class, Cubs21.class, Cubs22.class, Cubs23.class, Cubs24.class,
                Cubs25.class, Cubs26.class, Cubs27.class, Cubs28.class, Cubs29.class, Cubs30.class);
    }
}
