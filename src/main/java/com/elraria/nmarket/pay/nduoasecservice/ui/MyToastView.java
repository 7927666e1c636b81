/*
 * Static helpers for short toasts. The two-argument show centres a LENGTH_SHORT toast, and the
 * three-argument one places it at the bottom with the given duration.
 */
package com.elraria.nmarket.pay.nduoasecservice.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class MyToastView extends Toast {

	public MyToastView(Context context) {
		super(context);
	}
	
	public static void show(Context context,String tips){
		Toast t = Toast.makeText(context, tips, Toast.LENGTH_SHORT);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}
	
	public static void show(Context context,String tips,int in){
		Toast t = Toast.makeText(context, tips, in);
		t.setGravity(Gravity.BOTTOM, 0, 0);
		t.show();
	}
}
