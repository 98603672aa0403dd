/*
 * Hands the level grid the sixty logic task screens, plus the SaveTask file and LevelTask key
 * whose integer marks the highest open task.
 */
package com.mirilor.erudicion.tasks;

import com.mirilor.erudicion.LevelsActivity;
import com.mirilor.erudicion.R;

/** The level list of the logic tasks; Menu and Back of every task open it. */
public class TasksLevel extends LevelsActivity {

    public TasksLevel() {
        // The grid loops over this list, so adding a class adds a button. With a saved value of 5,
        // Task1 to Task5 open, and Task6 onward are disabled with the locked background.
        super(R.string.category_tasks, "SaveTask", "LevelTask",
                Task1.class, Task2.class, Task3.class, Task4.class, Task5.class, Task6.class,
                Task7.class, Task8.class, Task9.class, Task10.class, Task11.class, Task12.class,
                Task13.class, Task14.class, Task15.class, Task16.class, Task17.class, Task18.class,
                Task19.class, Task20.class, Task21.class, Task22.class, Task23.class, Task24.class,
                Task25.class, Task26.class, Task27.class, Task28.class, Task29.class, Task30.class,
                Task31.class, Task32.class, Task33.class, Task34.class, Task35.class, Task36.class,
                Task37.class, Task38.class, Task39.class, Task40.class, Task41.class, Task42.class,
                Task43.class, Task44.class, Task45.class, Task46.class, Task47.class, Task48.class,
                Task49.class, Task50.class, Task51.class, Task52.class, Task53.class, Task54.class,
                Task55.class, Task56.class, Task57.class, Task58.class, Task59.class, Task60.class);
    }
}
