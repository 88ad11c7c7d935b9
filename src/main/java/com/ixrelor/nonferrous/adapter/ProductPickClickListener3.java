/*
 * Processes a tap on a product cell. A user who is not logged in is sent to the login screen,
 * while a logged-in user has the product's tag appended to the owner adapter's selectedItems. The
 * owner's orderView count text and its visibility decide between starting a new selection and
 * adding to the current one. Each successful add refreshes the adapter and shows firstPanel while
 * hiding the other three panels.
 */
package com.ixrelor.nonferrous.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.activity.login.LoginActivity;

import java.util.ArrayList;

/**
 * 点击产品时加入已选列表，未登录时先跳转登录
 */
class ProductPickClickListener3 implements View.OnClickListener {
    FoundAndOrderAdapter owner ;
    ProductPickClickListener3(FoundAndOrderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        InitApp app = (InitApp) owner.activity.getApplicationContext();
        if (!app.isLoggedIn()) {
            Intent intent = new Intent(owner.activity, LoginActivity.class);
            // Opens the login screen for a result with request code 1, and nothing is selected on
            // this tap.
            owner.activity.startActivityForResult(new Intent(owner.activity, LoginActivity.class),1);
        } else {
            LinearLayout linearLayout = (LinearLayout) v;
            // Relies on the tapped LinearLayout holding the name TextView as its second child,
            // whose String tag identifies the product.
            final TextView productNameTextView = (TextView) linearLayout.getChildAt(1);
            // A blank name marks an empty cell, and the tap then has no effect.
            if (!TextUtils.isEmpty(productNameTextView.getText().toString().trim())) {
                // While orderView is visible, additions go to the existing list after a duplicate
                // check.
                if (owner .orderView.isShown()) {
                    boolean isAdd = true;
                    for (int i = 0; i < owner .selectedItems.size(); i++) {
                        // A tag already in the list triggers a toast, and the loop exits without
                        // adding.
                        if (owner .selectedItems.get(i).equals((String) productNameTextView.getTag())) {
                            Toast.makeText(owner.activity, "该产品已选择", Toast.LENGTH_SHORT)
                                    .show();
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        // At a count text of "5" the limit dialog is shown, so with 4 products
                        // selected one more add succeeds and the next distinct one is refused.
                        if (owner .orderView.getText().equals("5")) {
                            owner .showLimitDialog();
                        } else {
                            owner .animateToCart(productNameTextView);
                            owner .selectedItems.add((String) productNameTextView
                                    .getTag());
                            owner .orderView.increment(1);
                            owner .notifyDataSetChanged();
                            owner.firstPanel.setVisibility(View.VISIBLE);
                            owner .secondPanel.setVisibility(View.GONE);
                            owner .thirdPanel.setVisibility(View.GONE);
                            owner .fourthPanel.setVisibility(View.GONE);
                        }
                    }
                } else {
                    owner .animateToCart(productNameTextView);
                    // When orderView is hidden, earlier selections are dropped, the list starts
                    // over with this one product, and the count text restarts at "1".
                    owner .selectedItems = new ArrayList<String>();
                    owner .selectedItems.add((String) productNameTextView
                            .getTag());
                    owner.orderView.setText("1");
                    owner.orderView.show();
                    owner.notifyDataSetChanged();
                    owner.firstPanel.setVisibility(View.VISIBLE);
                    owner.secondPanel.setVisibility(View.GONE);
                    owner.thirdPanel.setVisibility(View.GONE);
                    owner.fourthPanel.setVisibility(View.GONE);
                }
            }
        }
    }
}
