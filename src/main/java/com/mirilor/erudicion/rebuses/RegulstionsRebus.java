/*
 * Shows the rebus rules text in a full-screen layout, and from either its Back button or the
 * system back action it opens the RebusesLevel list and finishes itself.
 */
package com.mirilor.erudicion.rebuses;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirilor.erudicion.R;

public class RegulstionsRebus extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regulations_tasks_1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TextView tasks = findViewById(R.id.text_view123);
        tasks.setText(R.string.regulations_rebus);
        Button back = findViewById(R.id.btn_back);
        back.setText(R.string.back);
        back.setOnClickListener(v -> {
            try {
            Intent i = new Intent(RegulstionsRebus.this, RebusesLevel.class);
            startActivity(i);
            finish();
            }catch (Exception e){}
        });
    }
    @Override
    public void onBackPressed() {
        try {
            Intent i = new Intent(RegulstionsRebus.this, RebusesLevel.class);
            startActivity(i);
            finish();
        }catch (Exception e){}
    }
}
