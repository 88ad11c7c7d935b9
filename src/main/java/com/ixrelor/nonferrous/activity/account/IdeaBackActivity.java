/*
 * Collects feedback text plus name and phone fields and sends it as a POST through the
 * application's request queue. The commit button checks that the content is not blank, then
 * submitFeedback either shows a retry error layout when offline or queues an IdeaBackRequest built
 * from this activity with success and error listener classes. Both phone views dial the same fixed
 * hotline through the inherited call method.
 */
package com.ixrelor.nonferrous.activity.account;

import com.android.volley.Request;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.BaseActivity;
import com.ixrelor.nonferrous.util.NetworkUtils;
import com.ixrelor.nonferrous.view.CustomTitleBar;

public class IdeaBackActivity extends BaseActivity implements View.OnClickListener {

	EditText usernameEdit = null;
	EditText phoneEdit = null;
	EditText contentEdit = null;
	TextView contentNumText = null;

	private Button commitButton = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_idea_back);
		initViews();
		((CustomTitleBar) findViewById(R.id.ideaBackTitleBar))
				.setLeftImageOnClickListener(new IdeaBackCloseListener(this));
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected String getPageTitle() {
		return "意见反馈";
	}

	private void initViews() {
		usernameEdit = (EditText) findViewById(R.id.usernameEditText);
		phoneEdit = (EditText) findViewById(R.id.phoneEditText);
		contentEdit = (EditText) findViewById(R.id.contentEditText);
		contentNumText = (TextView) findViewById(R.id.contentNumTextView);
		commitButton = (Button) findViewById(R.id.commitBtn);
		commitButton.setOnClickListener(this);
		findViewById(R.id.successPhoneTextView).setOnClickListener(this);
		findViewById(R.id.phoneContainer).setOnClickListener(this);

		contentEdit.addTextChangedListener(new CharLimitWatcher(this));
		commitButton.setOnClickListener(this);

	}

	/**
	 * The form fields are not read here; the request only receives this activity, along with the
	 * listeners for success and failure.
	 */
	final void submitFeedback() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// Offline, the error container is shown with SubmitClickListener as its retry action
			// and no request is sent.
			findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
			showErrorLayout(findViewById(R.id.errorContainer),
					new SubmitClickListener(this), 3);
			return;
		} else {
			findViewById(R.id.errorContainer).setVisibility(View.GONE);
		}

		IdeaBackRequest request = new IdeaBackRequest(this, Request.Method.POST,
				"http://mapi.example/nm/2/user/feedback?", new SubmitSuccessListener(this),
				new SubmitErrorListener(this));
		((InitApp) getApplication()).addDefaultRequest(request);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commitBtn:

			// Whitespace counts as empty: content of three spaces trims to length 0, so the hint
			// toast shows and nothing is sent.
			if (contentEdit.getText().toString().trim() == null
					|| contentEdit.getText().toString().trim().length() == 0) {
				Toast.makeText(this,
						getResources().getString(R.string.idea_back_note_hint),
						Toast.LENGTH_SHORT).show();
				break;
			}
			submitFeedback();
			break;
		case R.id.successPhoneTextView:
			call("tel:4000000000");
			break;
		case R.id.phoneContainer:
			call("tel:4000000000");
			break;
		default:
			break;
		}
	}

}
