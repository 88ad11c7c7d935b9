/*
 * Plain activity that only shows the main layout; unlike the other screens it extends Activity
 * rather than BaseActivity.
 */
package com.meltalia.integral.mymodule.app2;

import android.app.Activity;
import android.os.Bundle;

public class FirstActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

    }
}
