/*
 * Lists the thirty logic-in-pictures screens for the shared level grid, which reads progress from
 * the Save2 file under the LevelLogPic key.
 */
package com.mirilor.erudicion.logicPic;

import com.mirilor.erudicion.LevelsActivity;
import com.mirilor.erudicion.R;

/** The level list of the logic-in-pictures tasks; Menu and Back of every screen open it. */
public class LogicInPicturesLevel extends LevelsActivity {

    public LogicInPicturesLevel() {
        // Order matters: button n opens the n-th class here and unlocks while the stored value is
        // at least n. With no saved value, only LogicInPictures1 is open.
        super(R.string.category_logic_pic, "Save2", "LevelLogPic",
                LogicInPictures1.class, LogicInPictures2.class, LogicInPictures3.class, LogicInPictures4.class, LogicInPictures5.class, LogicInPictures6.class,
                LogicInPictures7.class, LogicInPictures8.class, LogicInPictures9.class, LogicInPictures10.class, LogicInPictures11.class, LogicInPictures12.class,
                LogicInPictures13.class, LogicInPictures14.class, LogicInPictures15.class, LogicInPictures16.class, LogicInPictures17.class, LogicInPictures18.class,
                LogicInPictures19.class, LogicInPictures20.class, LogicInPictures21.class, LogicInPictures22.class, LogicInPictures23.class, LogicInPictures24.class,
                LogicInPictures25.class, LogicInPictures26.class, LogicInPictures27.class, LogicInPictures28.class, LogicInPictures29.class, LogicInPictures30.class);
    }
}
