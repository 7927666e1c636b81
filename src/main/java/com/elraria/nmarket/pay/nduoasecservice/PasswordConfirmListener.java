/*
 * Handles the confirm button of the transaction-password dialog: it stores the trimmed input in
 * the task's mLoginPwd and either re-opens the dialog with a toast, or, once the value passes
 * every check, hands the same listener on to task.userAuth.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;
import android.widget.EditText;

import com.elraria.nmarket.pay.nduoasecservice.ui.MyToastView;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class PasswordConfirmListener  implements DialogInterface.OnClickListener {
		
		private final EditText pwdInput;
		private final StartTask.OnBegSessionListener listener;
		private StartTask task;

		PasswordConfirmListener(final StartTask task, final EditText pwdInput,
				StartTask.OnBegSessionListener listener) {
			this.task = task;
			this.pwdInput = pwdInput;
			this.listener = listener;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			// Trimming comes first, so input made only of spaces counts as empty, and the length
			// limits apply to the trimmed text.
			task.mLoginPwd = this.pwdInput.getText().toString().trim();
			if (task.mLoginPwd == null || "".equals(task.mLoginPwd)) {
				MyToastView.show(task.mActivity, "请输入交易密码");
				task.showDialog(listener);
			} else if (task.mLoginPwd.length() < 6 || task.mLoginPwd.length() > 20) {
				MyToastView.show(task.mActivity,task.mActivity.getString(UiUtils.findIdByResName(task.mActivity, "string", "appchina_pay_error_password2")));
				task.showDialog(listener);
			} else {
				// Every rejection passes the same listener back to showDialog, so the user can
				// retry while the original session callback is kept.
				if (!task.isOk(task.mLoginPwd)) {
					MyToastView.show(task.mActivity,task.mActivity.getString(UiUtils.findIdByResName(task.mActivity, "string", "appchina_pay_error_password4")));
					task.showDialog(listener);
				} else {
					task.userAuth(listener);
				}
			}
		}
	}
