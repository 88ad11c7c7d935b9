/*
 * Leaves the splash screen by starting MainActivity with a slide-in-from-right transition, then
 * finishes SplashActivity so the back key can't return to it.
 */
package com.ixrelor.nonferrous;

import android.content.Intent;

class OpenMainRunnable implements Runnable
{
    final SplashActivity splashActivity;

    OpenMainRunnable(SplashActivity splashActivity)
    {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent(splashActivity, MainActivity.class);
        splashActivity.startActivity(intent);
        // Must come right after startActivity to apply to this transition.
        splashActivity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
        splashActivity.finish();
    }
}
