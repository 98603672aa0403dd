/*
 * Start screen of the app: it runs full screen and ties each of seven category buttons to that
 * category's level list. A tap starts the list and finishes this screen, so it is not left beneath
 * the list. Back on the list then opens a fresh start screen.
 */
package com.mirilor.erudicion;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.mirilor.erudicion.cubs.HowManyCubesLevel;
import com.mirilor.erudicion.logicPic.LogicInPicturesLevel;
import com.mirilor.erudicion.math.MathTasksLevel;
import com.mirilor.erudicion.rebuses.RebusesLevel;
import com.mirilor.erudicion.reflections.ReflectionsLevel;
import com.mirilor.erudicion.riddles.RiddlesLevels;
import com.mirilor.erudicion.tasks.TasksLevel;

/** The start screen: a button per puzzle category, each opening its level list. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before opens() looks up the buttons by id.
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //делаем приложение полноэкранным
        opens(R.id.btn_riddles, RiddlesLevels.class);
        opens(R.id.btn_tasks, TasksLevel.class);
        opens(R.id.btn_math, MathTasksLevel.class);
        opens(R.id.btn_rebuses, RebusesLevel.class);
        opens(R.id.btn_reflections, ReflectionsLevel.class);
        opens(R.id.btn_logic_pic, LogicInPicturesLevel.class);
        opens(R.id.btn_cubs, HowManyCubesLevel.class);
    }

    private void opens(int buttonId, Class<?> levelList) {
        findViewById(buttonId).setOnClickListener(v -> {
            // Inside the lambda this is still the activity, since lambdas do not rebind it.
            startActivity(new Intent(this, levelList));
            finish();
        });
    }
}
