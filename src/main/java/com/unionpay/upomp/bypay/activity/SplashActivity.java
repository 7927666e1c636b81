/*
 * Entry screen of the pay plug-in. It reads the order fields from the "xml" extra, records them in
 * a PaymentInfo and in PayConfig.merchantId, and shows the description and amount. Adding a card
 * starts AddCardActivity for a result. Cancelling ends at once with a respCode 0001 xml. Both
 * paths finish through end, which stores the result xml with a_2.a(String) before closing, so the
 * host reads the outcome from a_2 and not from this activity's result.
 */
package com.unionpay.upomp.bypay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unionpay.upomp.bypay.b.a_2;
import com.unionpay.upomp.bypay.model.PayConfig;
import com.unionpay.upomp.bypay.model.PaymentInfo;
import com.unionpay.upomp.bypay.util.ResourceUtil;
import com.unionpay.upomp.bypay.util.SdkSession;

/**
 * 银联插件的入口：显示订单（"xml"），添加银行卡支付；结果 xml（含 respCode）留给 a_2.a()，取消为 0001
 */
public class SplashActivity extends Activity {
	/**
	 * Request code for AddCardActivity. onActivityResult ignores results carrying any other code.
	 */
	static final int ADD_CARD = 1;

	final PaymentInfo payment = new PaymentInfo();

	/**
	 * Returns the text between the first opening tag and the first closing tag of that name. For
	 * example, with tag "merchantId" and xml "<a><merchantId>M1</merchantId></a>", begin is 3, the
	 * text starts at 3 + 10 + 2 = 15, and the result is "M1". A missing tag, or a closing tag
	 * found before the opening one, gives "".
	 */
	static String element(String xml, String tag) {
		int begin = xml.indexOf("<" + tag + ">");
		int end = xml.indexOf("</" + tag + ">");
		return begin < 0 || end < begin ? "" : xml.substring(begin + tag.length() + 2, end);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These static values are set before anything else, so any plug-in code that runs later
		// sees this application context and a fresh session.
		ResourceUtil.context = getApplicationContext();
		SdkSession.reset();
		String xml = getIntent().getStringExtra("xml");
		PayConfig.merchantId = element(xml, "merchantId");
		payment.setMerchantId(PayConfig.merchantId);
		payment.setOrderNo(element(xml, "merchantOrderId"));
		payment.setAmount(element(xml, "merchantOrderAmt"));
		payment.setProductName(element(xml, "merchantOrderDesc"));
		// The currency is fixed here and does not come from the order xml.
		payment.setCurrency("156");

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView order = new TextView(this);
		order.setTag("order");
		// The amount is in hundredths of a yuan. For example, 1234 shows as "12.34元" and 5 shows
		// as "0.05元".
		int amount = Integer.parseInt(element(xml, "merchantOrderAmt"));
		order.setText(element(xml, "merchantOrderDesc") + "  " + String.format("%d.%02d元", amount / 100, amount % 100));
		layout.addView(order);
		// The same order xml is passed on, because AddCardActivity reads the order id and amount
		// from it.
		final Intent addCard = new Intent(this, AddCardActivity.class).putExtra("xml", xml);
		button(layout, "addCard", "添加银行卡支付", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(addCard, ADD_CARD);
			}
		});
		button(layout, "cancel", "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling does not go through AddCardActivity. It ends directly with code 0001.
				end("<upomp><respCode>0001</respCode><respDesc>用户取消</respDesc></upomp>");
			}
		});
		setContentView(layout);
	}

	private void button(LinearLayout layout, String tag, String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setTag(tag);
		button.setText(text);
		button.setOnClickListener(listener);
		layout.addView(button);
	}

	/**
	 * The result is stored before finishing, so it is in place by the time the screen closes.
	 */
	void end(String resultXml) {
		a_2.a(resultXml);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result that is not OK, such as the back key on the card screen, leaves this screen
		// open with no result stored.
		if (requestCode == ADD_CARD && resultCode == RESULT_OK) {
			end(data.getStringExtra("xml"));
		}
	}
}
