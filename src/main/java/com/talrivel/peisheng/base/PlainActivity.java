package com.talrivel.peisheng.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.talrivel.peisheng.R;

/**
 * A screen the app opens but whose content it does not define (messages, orders, live history, the
 * exam screens and the like): a title bar with the screen's label and a back button, and what the
 * caller handed it.
 */
public class PlainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.plain_title)).setText(getTitle());
        findViewById(R.id.plain_back).setOnClickListener(v -> finish());
        StringBuilder extras = new StringBuilder();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                extras.append(key).append(": ").append(bundle.get(key)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.plain_extras)).setText(extras);
    }
}
