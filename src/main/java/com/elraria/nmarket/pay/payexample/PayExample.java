/*
 * Demo activity that starts a payment and checks the signed result it gets back. onCreate sets up
 * PayConnect with the wares ID, then showView loads the layout and gives each button a listener
 * built with this activity. startPay launches PayProxyActivity with request code 199.
 * onActivityResult acts only on that code: it reads the "signvalue" extra and checks it with
 * PayUtil.isLegalSign against the exOrderNo field.
 */
package com.elraria.nmarket.pay.payexample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.elraria.nmarket.pay.api.android.PayConnect;
import com.elraria.nmarket.pay.api.android.PayProxyActivity;
import com.elraria.nmarket.pay.api.android.PayRequest;
import com.elraria.nmarket.pay.api.android.PayUtil;

public class PayExample extends Activity {
	String waresID = "10000100000002100001";
	/**
	 * onActivityResult checks signatures against this field, not against the exorderno argument
	 * given to startPay.
	 */
	String exOrderNo = "ex1101";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 199 must match the request code used in startPay; results with any other code go
		// straight to the superclass.
		if (requestCode == 199) {
			// Both RESULT_OK and a non-null Intent are required; a cancelled or empty result only
			// logs an error.
			if (android.app.Activity.RESULT_OK == resultCode && null != data) {
				String signValue = data.getStringExtra("signvalue");
				data.getStringExtra("resultinfo");
				Log.e("xx", "signValue = " + signValue);
				// A null signature is only logged; it is still passed to isLegalSign below.
				if (null == signValue) {
					Log.e("xx", "signValue is null ");
				}
				if (PayUtil.isLegalSign(signValue, exOrderNo, this)) {
					Log.e("payexample", "islegalsign: " + true);
				}
			} else
				Log.e("fang", "return Error");

		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView, which showView calls next.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Runs before showView, so PayConnect is initialised before any button exists.
		PayConnect.getInstance(this).init(waresID);
		showView();
	}

	public void showView() {
		setContentView(R.layout.account_management);

		Button btn1 = (Button) findViewById(R.id.Button01);
		btn1.setOnClickListener(new PayOneClickListener(this));

		Button btn2 = (Button) findViewById(R.id.Button02);
		btn2.setOnClickListener(new PayTwoClickListener(this));

		Button btn3 = (Button) findViewById(R.id.Button03);
		btn3.setOnClickListener(new PayThreeClickListener(this));

		Button btn4 = (Button) findViewById(R.id.Button04);
		btn4.setOnClickListener(new Pay4ClickListener(this));

		Button btn5 = (Button) findViewById(R.id.Button05);
		btn5.setOnClickListener(new Pay5ClickListener(this));

		Button btn6 = (Button) findViewById(R.id.Button06);
		btn6.setOnClickListener(new Pay6ClickListener(this));

		EditText amountTxt = (EditText) findViewById(R.id.amountTxt);
		Button btn10 = (Button) findViewById(R.id.Button10);
		btn10.setOnClickListener(new AmountPayClickListener(this, amountTxt));

		Button btn7 = (Button) findViewById(R.id.Button07);
		btn7.setOnClickListener(new FinishClickListener(this));
	}

	public void startPay(String waresid, int chargeid, int num, String exorderno, int price, int keyFlag) {

		Intent intent = new Intent(this, PayProxyActivity.class);
		PayRequest payReq = new PayRequest(this);
		payReq.addParam("waresid", waresid);
		payReq.addParam("ChargePoint", chargeid);
		payReq.addParam("Quantity", num);
		payReq.addParam("exOrderNo", exorderno);
		payReq.addParam("price", price);
		payReq.addParam("keyFlag", keyFlag);
		// Launched with request code 199, the code onActivityResult filters on.
		startActivityForResult(intent, 199); // 如果这个请求码是小于0的数字，那么在onActivityResult里面接收不到结果
	}

}
