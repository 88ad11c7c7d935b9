/*
 * Dialog key listener that consumes only the back key, returning true so the dialog stays open,
 * while other keys go on to normal handling.
 */
package com.ixrelor.nonferrous;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener implements DialogInterface.OnKeyListener
{

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
