package com.mirilor.erudicion;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The level list of one category: a button per level. Levels up to the progress stored under
 * the category's preferences file and key (1 when unset) open their screen; later ones are
 * locked. Each category's list is a small subclass naming its title, progress and screens.
 */
public abstract class LevelsActivity extends AppCompatActivity {

    private final int title;
    private final String prefsName;
    private final String levelKey;
    private final Class<?>[] levels;

    protected LevelsActivity(int title, String prefsName, String levelKey, Class<?>... levels) {
        this.title = title;
        this.prefsName = prefsName;
        this.levelKey = levelKey;
        this.levels = levels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //делаем приложение полноэкранным
        ((TextView) findViewById(R.id.levels_title)).setText(title);
        int level = getSharedPreferences(prefsName, MODE_PRIVATE).getInt(levelKey, 1); //текущий уровень
        GridLayout grid = findViewById(R.id.levels_grid);
        for (int i = 0; i < levels.length; i++) {
            final Class<?> screen = levels[i];
            Button button = new Button(this);
            button.setText(String.valueOf(i + 1));
            button.setMinWidth(0); //пять кнопок в ряд помещаются на экран телефона
            button.setMinimumWidth(0);
            if (i + 1 <= level) {
                button.setOnClickListener(v -> open(screen));
            } else {
                button.setEnabled(false); //уровень закрыт
                button.setBackgroundResource(R.drawable.level_locked);
                button.setTextColor(Color.WHITE);
            }
            grid.addView(button);
        }
    }

    protected void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        finish();
    }

    //переход к списку категорий
    @Override
    public void onBackPressed() {
        open(MainActivity.class);
    }
}
