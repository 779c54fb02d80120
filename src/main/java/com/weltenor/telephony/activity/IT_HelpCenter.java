/*
 * Builds a help screen from two parallel string-resource tables. Each question becomes an
 * expandable group whose single child is its answer, and a web view beside the list loads a help
 * page. onCreate must call initData before initListView, because the list is given the adapter
 * that initData creates. initWebView runs last and sets the webView field that onBackPressed
 * reads, so back walks the web view's history and closes the activity only when none is left.
 */
package com.weltenor.telephony.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.weltenor.telephony.activity.adapter.HelpAdapter;
import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * the interface of help center
 *
 */
public class IT_HelpCenter extends BaseActivity {
	private Button backButton;
	ExpandableListView helpList;
	List groups;
	private List children;
	private HelpAdapter adapter;
	WebView webView;
	ProgressBar progressBar;
	/**
	 * questions and answers are matched by index, so both arrays must keep the same length and
	 * order. initData loops over questions.length and reads answers[i], so a shorter answers array
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] questions = new int[] { R.string.question_one,
			R.string.question_two, R.string.question_three,
			R.string.question_four, R.string.question_five,
			R.string.question_six, R.string.question_sevent,
			R.string.question_eight, R.string.question_nine,
			R.string.question_ten, R.string.question_elevent };
	private static final int[] answers = new int[] { R.string.answer_one,
			R.string.answer_two, R.string.answer_three, R.string.answer_four,
			R.string.answer_five, R.string.answer_six, R.string.answer_sevent,
			R.string.answer_eight, R.string.answer_nine, R.string.answer_ten,
			R.string.answer_elevent };

	private void initWebView() {
		// Customize a page to display information
		webView = (WebView) findViewById(R.id.server_webview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar01);
		progressBar.setVisibility(View.GONE);
		webView.loadUrl("http://help.example/phone/help.jsp");
		webView.setWebViewClient(new HelpCenterWebViewClient(this));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setVerticalScrollbarOverlay(true);
	}

	private void initData() {
		groups = new ArrayList();
		children = new ArrayList();
		for (int i = 0; i < questions.length; i++) {
			groups.add((String) getResources().getText(questions[i]));
			// Each group gets its own one-element child list; for example, question three maps to
			// a list holding only answer three.
			List child = new ArrayList();
			child.add((String) getResources().getText(answers[i]));
			children.add(child);
		}
		adapter = new HelpAdapter(groups, children, this);
	}

	private void initListView() {
		backButton = (Button) findViewById(R.id.it_back);
		backButton.setOnClickListener(createBackListener());
		helpList = (ExpandableListView) findViewById(R.id.help_list);
		helpList.setAdapter(adapter);
		helpList.setOnGroupExpandListener(new HelpCenterGroupExpandListener(
				this));
	}

	private ActivityClickListener createBackListener() {
		return new HelpCenterClickListener(this, this);
	}

	@Override
	public void onBackPressed() {
		// canGoBack becomes true once a link inside the help page has been followed, so back first
		// returns to the earlier page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			closeActivity();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.it_help_center);
		initData();
		initListView();
		initWebView();
	}
}
