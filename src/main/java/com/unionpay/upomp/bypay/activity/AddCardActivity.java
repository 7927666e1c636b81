/*
 * Collects a card number, a phone number and an expiry month, then submits them with the order to
 * the pay server. The screen is built in code: two text inputs, a month view whose context menu
 * fills in the month, and a pay button. The button starts PayTask with the order xml received from
 * SplashActivity. The task reads the order id and amount from that xml, sends a URL-encoded form,
 * and returns the server's answer as result xml. If anything fails, it returns a fixed error xml
 * instead. The result always goes back to SplashActivity with RESULT_OK.
 */
package com.unionpay.upomp.bypay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unionpay.upomp.bypay.model.AddCardMenuListener;
import com.unionpay.upomp.bypay.model.PayConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 添加银行卡：卡号、手机号和有效期月份，交银联支付后把结果 xml 交回 SplashActivity
 */
public class AddCardActivity extends Activity {
	/**
	 * Chosen when the user long-presses the month view and picks from the context menu set up by
	 * AddCardMenuListener.
	 */
	public MenuItem.OnMenuItemClickListener monthItemClickListener = new MenuItem.OnMenuItemClickListener() {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The menu item id is used directly as an index into PayConfig.monthItems. Item ids
			// must therefore match array positions, or this throws.
			month = PayConfig.monthItems[item.getItemId()];
			monthView.setText(month);
			return true;
		}
	};

	/**
	 * Stays empty until a month is picked. An empty month is still submitted as "month=".
	 */
	private String month = "";
	private TextView monthView;
	private EditText cardView;
	private EditText phoneView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Each view gets a tag because the screen has no layout file, and tags are the way to find
		// its views.
		cardView = input(layout, "cardNo", "银行卡号");
		phoneView = input(layout, "phoneNo", "手机号");
		monthView = new TextView(this);
		monthView.setTag("month");
		monthView.setHint("有效期月份（长按选择）");
		monthView.setOnCreateContextMenuListener(new AddCardMenuListener(this));
		layout.addView(monthView);
		Button pay = new Button(this);
		pay.setTag("pay");
		pay.setText("支付");
		pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The task's parameters are positional: index 0 is the order xml, 1 the card
				// number, 2 the phone number and 3 the month. doInBackground reads them in that
				// order.
				new PayTask().execute(getIntent().getStringExtra("xml"), cardView.getText().toString(),
						phoneView.getText().toString(), month);
			}
		});
		layout.addView(pay);
		setContentView(layout);
	}

	private EditText input(LinearLayout layout, String tag, String hint) {
		EditText view = new EditText(this);
		view.setTag(tag);
		view.setHint(hint);
		layout.addView(view);
		return view;
	}

	/** 把订单和卡交给银联；应答为结果 xml */
	class PayTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... order) {
			String xml = order[0];
			try {
				// The order id, card number and phone number are URL-encoded. The amount and month
				// are added as they are. For example, an order "A 1" with amount 100 becomes
				// "merchantOrderId=A+1&amount=100&cardNo=...". A missing tag in the order xml
				// gives an empty value.
				String form = "merchantOrderId=" + URLEncoder.encode(SplashActivity.element(xml, "merchantOrderId"), "UTF-8")
						+ "&amount=" + SplashActivity.element(xml, "merchantOrderAmt") + "&cardNo="
						+ URLEncoder.encode(order[1], "UTF-8") + "&phoneNo=" + URLEncoder.encode(order[2], "UTF-8") + "&month="
						+ order[3];
				// The system property "unionpay.url" overrides the built-in address. Setting
				// setDoOutput makes HttpURLConnection send the body as a POST.
				HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("unionpay.url",
						"http://upomp.unionpay.example/pay")).openConnection();
				conn.setDoOutput(true);
				conn.setConnectTimeout(20000);
				// Reading waits up to 30 seconds, longer than the 20-second connect limit.
				conn.setReadTimeout(30000);
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream answer = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				for (int n; (n = in.read(buf)) > 0;) {
					answer.write(buf, 0, n);
				}
				in.close();
				// The response status code is not checked here. Any status whose body can be read
				// is returned as the result.
				return answer.toString("UTF-8");
			} catch (Exception e) {
				// Every failure, including encoding or a null order xml, is turned into a result
				// xml with respCode 9999. That way the caller always receives xml and never an
				// exception.
				return "<upomp><respCode>9999</respCode><respDesc>网络异常</respDesc></upomp>";
			}
		}

		@Override
		protected void onPostExecute(String resultXml) {
			// RESULT_OK is sent even for the 9999 error xml, because SplashActivity only passes on
			// results marked OK. The outcome is carried in the xml's respCode.
			setResult(RESULT_OK, new Intent().putExtra("xml", resultXml));
			finish();
		}
	}
}
