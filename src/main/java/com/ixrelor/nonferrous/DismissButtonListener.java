/*
 * Button click handler that dismisses the dialog stored in InitApp.currentDialog, whatever view
 * was clicked.
 */
package com.ixrelor.nonferrous;

import android.view.View;

final class DismissButtonListener implements View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        InitApp.currentDialog.dismiss();
    }
}
