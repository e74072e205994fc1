package com.galnorex.store.host;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * The console's plain activity for a fragment that no activity of the app hosts: it shows the
 * fragment whose class the extra FRAGMENT names, with the other extras as its arguments.
 */
public class FragmentScreen extends AppCompatActivity {

    public static final String FRAGMENT = "fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle arguments = getIntent().getExtras();
            Fragment fragment = Fragment.instantiate(this, arguments.getString(FRAGMENT), arguments);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
