/*
 * Feeds the level grid the sixty rebus screens, plus the SaveRebuses file and LevelRebuses key,
 * and adds a rules button on top of the shared grid.
 */
package com.mirilor.erudicion.rebuses;

import android.os.Bundle;
import android.view.View;

import com.mirilor.erudicion.LevelsActivity;
import com.mirilor.erudicion.R;

/**
 * The level list of the rebuses; Menu and Back of every rebus, and Back of the rules screen, open
 * it. It also opens the rules screen.
 */
public class RebusesLevel extends LevelsActivity {

    public RebusesLevel() {
        // Sixty entries, so the grid builds sixty buttons. With a stored value of 12, buttons 1 to
        // 12 open Rebus1 to Rebus12, and 13 to 60 stay locked.
        super(R.string.category_rebuses, "SaveRebuses", "LevelRebuses",
                Rebus1.class, Rebus2.class, Rebus3.class, Rebus4.class, Rebus5.class, Rebus6.class,
                Rebus7.class, Rebus8.class, Rebus9.class, Rebus10.class, Rebus11.class, Rebus12.class,
                Rebus13.class, Rebus14.class, Rebus15.class, Rebus16.class, Rebus17.class, Rebus18.class,
                Rebus19.class, Rebus20.class, Rebus21.class, Rebus22.class, Rebus23.class, Rebus24.class,
                Rebus25.class, Rebus26.class, Rebus27.class, Rebus28.class, Rebus29.class, Rebus30.class,
                Rebus31.class, Rebus32.class, Rebus33.class, Rebus34.class, Rebus35.class, Rebus36.class,
                Rebus37.class, Rebus38.class, Rebus39.class, Rebus40.class, Rebus41.class, Rebus42.class,
                Rebus43.class, Rebus44.class, Rebus45.class, Rebus46.class, Rebus47.class, Rebus48.class,
                Rebus49.class, Rebus50.class, Rebus51.class, Rebus52.class, Rebus53.class, Rebus54.class,
                Rebus55.class, Rebus56.class, Rebus57.class, Rebus58.class, Rebus59.class, Rebus60.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent sets the layout and builds the grid here, so the rules view can only be found
        // after this call.
        super.onCreate(savedInstanceState);
        View rules = findViewById(R.id.btn_rules);
        rules.setVisibility(View.VISIBLE);
        // open() starts the rules screen and finishes this list, as the level buttons do.
        rules.setOnClickListener(v -> open(RegulstionsRebus.class));
    }
}
