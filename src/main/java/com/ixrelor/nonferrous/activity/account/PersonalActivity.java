/*
 * Shows the user's subscriptions as three lists and the contact for their account manager or the
 * hotline. onCreate fills the contact from preferences, then loadPermissions requests the user's
 * permissions, or shows a retry layout when offline. parsePermissions builds the lists only from
 * the JSON string stored under USER_PERMISSION_KEY3, not from a response object, so it reflects
 * whatever was last saved there. Returning with RESULT_OK from the add-subscription screen reloads
 * everything.
 */
package com.ixrelor.nonferrous.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.activity.found.FoundAndOrderActivity;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;
import com.ixrelor.nonferrous.view.PersonalListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalActivity extends BaseActivity implements View.OnClickListener {

	private PersonalListView newsListView = null;
	private PersonalListView infoListView = null;
	private PersonalListView priceListView = null;
	private List<String> newsNames = new ArrayList<>();
	private List<String> infoNames = new ArrayList<>();
	private List<String> priceNames = new ArrayList<>();

	private TextView managerNameText = null;
	private TextView managerPhoneText = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);
		initViews();
		loadPermissions();
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return "我的订阅";
	}

	private void initViews() {
		newsListView = (PersonalListView) findViewById(R.id.newsListView);
		infoListView = (PersonalListView) findViewById(R.id.infoListView);
		priceListView = (PersonalListView) findViewById(R.id.priceListView);
		managerNameText = (TextView) findViewById(R.id.managerNameTextView);
		managerPhoneText = (TextView) findViewById(R.id.managerPhoneTextView);
		managerNameText.setOnClickListener(this);
		findViewById(R.id.managerPhoneContainer).setOnClickListener(this);
		findViewById(R.id.addOrderTextView).setOnClickListener(this);
		findViewById(R.id.backImageView).setOnClickListener(this);
		initManagerInfo(this);
	}

	/**
	 * Offline, only the retry layout is shown and the lists keep whatever they showed before.
	 */
	final void loadPermissions() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			showErrorLayout(findViewById(R.id.errorContainer),
					new PersonalRetryClickListener(this), 3);
			return;
		} else {
			findViewById(R.id.errorContainer).setVisibility(View.GONE);
		}

		PersonalInfoRequest request = new PersonalInfoRequest(this,
				1, "http://mapi.example/nm/2/userpower",
				new PersonalLoginListener(this), new PersonalErrorListener(this));
		((InitApp) getApplication()).addDefaultRequest(request);

	}

	/**
	 * Any request code is accepted; only the result code decides whether to reload.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			loadPermissions();
		}
	}

	/**
	 * Expects an info object holding arrays nms, price and mobile whose entries carry class_name;
	 * nms fills the news list and mobile the info list. Each section has its own try, so a missing
	 * or malformed section leaves its list's visibility unchanged but still binds whatever names
	 * were gathered, while the other sections parse normally. A missing info object goes to the
	 * outer catch and no list is rebound.
	 */
	final void parsePermissions() {
		String permissionJson = PrefsUtils.getString2(PersonalActivity.this,
				"USER_PRIVATE_DATA",
				"USER_PERMISSION_KEY3", "");
		// a reload after adding subscriptions starts from empty lists, and shows a list that is no
		// longer empty
		newsNames.clear(); priceNames.clear(); infoNames.clear();
		try {
			// An empty stored string shows the three placeholder texts and binds nothing.
			if (permissionJson == null
					|| permissionJson.equalsIgnoreCase("")) {
				infoListView.setVisibility(View.GONE);
				findViewById(R.id.infoTextView).setVisibility(View.VISIBLE);
				newsListView.setVisibility(View.GONE);
				findViewById(R.id.newsTextView).setVisibility(View.VISIBLE);
				priceListView.setVisibility(View.GONE);
				findViewById(R.id.priceTextView).setVisibility(View.VISIBLE);
				return;
			}

			JSONObject response = new JSONObject(permissionJson)
					.getJSONObject("info");
			JSONArray array = null;
			try {
				array = response.getJSONArray("nms");
				if (array == null || array.length() == 0) {
					newsListView.setVisibility(View.GONE);
					findViewById(R.id.newsTextView).setVisibility(View.VISIBLE);
				} else {
					newsListView.setVisibility(View.VISIBLE);
					findViewById(R.id.newsTextView).setVisibility(View.GONE);
					for (int i = 0; i < array.length(); i++) {
						JSONObject childObject = array.getJSONObject(i);
						if (childObject != null) {
							// A child lacking class_name throws here, ending this section's loop;
							// names added before it are still bound by the finally block.
							newsNames.add(childObject.getString("class_name"));
						}
					}
				}
			} catch (Exception e) {
			} finally {
				bindList(newsListView, newsNames);
			}

			try {
				array = response.getJSONArray("price");
				if (array == null || array.length() == 0) {
					priceListView.setVisibility(View.GONE);
					findViewById(R.id.priceTextView)
							.setVisibility(View.VISIBLE);
				} else {
					priceListView.setVisibility(View.VISIBLE);
					findViewById(R.id.priceTextView).setVisibility(View.GONE);
					for (int i = 0; i < array.length(); i++) {
						JSONObject childObject = array.getJSONObject(i);
						if (childObject != null) {

							priceNames.add(childObject.getString("class_name"));
						}
					}
				}

			} catch (Exception e) {
			} finally {
				bindList(priceListView, priceNames);
			}

			try {
				array = response.getJSONArray("mobile");
				if (array == null || array.length() == 0) {
					infoListView.setVisibility(View.GONE);
					findViewById(R.id.infoTextView).setVisibility(View.VISIBLE);
				} else {
					infoListView.setVisibility(View.VISIBLE);
					findViewById(R.id.infoTextView).setVisibility(View.GONE);
					for (int i = 0; i < array.length(); i++) {
						JSONObject childObject = array.getJSONObject(i);
						if (childObject != null) {
							infoNames.add(childObject.getString("class_name"));
						}
					}
				}

			} catch (Exception e) {
			} finally {
				bindList(infoListView, infoNames);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A new adapter is made on each bind, so the list shows exactly the names list as it stands at
	 * this call.
	 */
	private void bindList(PersonalListView listview, List<String> names) {
		PersonalGridAdapter adapter = new PersonalGridAdapter(this, names);
		listview.setAdapter(adapter);
	}

	/**
	 * The stored phone decides the labels: any number containing 400 anywhere, the default
	 * 400-000-0000 or one with 400 only in its middle, hides the name and uses the hotline label;
	 * otherwise the name shows in parentheses under the manager label.
	 */
	private void initManagerInfo(Activity activity) {
		String phoneNum = PrefsUtils.getString2(activity,
				"USER_PRIVATE_DATA",
				"PREF_CONTACT_TEL_KEY", "400-000-0000");

		String managerName = PrefsUtils.getString2(activity,
				"USER_PRIVATE_DATA",
				"PREF_CONTACT_NAME_KEY", "");
		managerNameText.setText(phoneNum.indexOf("400") != -1 ? "" : "("
				+ managerName + ")");
		// Wrapped in u tags and parsed as HTML so the number displays underlined.
		managerPhoneText.setText(Html.fromHtml("<u>" + phoneNum + "</u>"));

		((TextView) findViewById(R.id.managerTextView))
				.setText(phoneNum.indexOf("400") != -1 ? getResources()
						.getString(R.string.app_hot_colon_text) : getResources()
						.getString(R.string.app_manager_colon_text));

		// Offline or with no stored user id, only the number is replaced by the hotline; the name
		// and label set above still follow the stored phone.
		if (!NetworkUtils.isNetworkAvailable(activity)
				|| "".equalsIgnoreCase(PrefsUtils.getString2(activity,
						"USER_PRIVATE_DATA",
						"USER_ID_KEY", ""))) {
			managerPhoneText.setText(Html.fromHtml("<u>400-000-0000</u>"));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every start, scrolling to y 20 when the layout has this scroll view.
		if (findViewById(R.id.myScrollView) != null) {
			((ScrollView) findViewById(R.id.myScrollView)).smoothScrollTo(0, 20);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addOrderTextView:
			// Request code 1 is not checked; onActivityResult reloads on any RESULT_OK.
			startActivityForResult(new Intent(this, FoundAndOrderActivity.class), 1);
			overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			break;
		case R.id.backImageView:
			this.finish();
			overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
			break;
		case R.id.managerPhoneContainer:
			// Dials the text on screen, so after the offline override above it is the hotline that
			// gets called.
			call("tel:"
					+ ((TextView) findViewById(R.id.managerPhoneTextView))
							.getText().toString().trim());
			break;
		// Clicks on the manager name, which has this activity as listener, end here and do
		// nothing.
		default:
			break;
		}
	}
}
