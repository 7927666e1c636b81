/*
 * Drives a bank-card payment as a chain of background tasks, each opened as a page once its
 * response succeeds. A SessionTask leads to the card page, and a CardBindTask carrying the auth
 * and order requests leads to the pay page. The password step, pay, confirm, poll and result query
 * then lead to the result page. The url, session, order id, card and phone number are kept in
 * fields so every later request reuses them. Every listener checks the response through ok, which
 * also toasts failures, and stops the chain on error.
 */
package com.calmeto.android.plugin.fastpay.template;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmeto.android.biz.bind.CardBindTask;
import com.calmeto.android.biz.bind.CardQueryTask;
import com.calmeto.android.biz.order.OrderCancelTask;
import com.calmeto.android.biz.order.OrderConfirmTask;
import com.calmeto.android.biz.order.OrderPayTask;
import com.calmeto.android.biz.order.OrderQueryTask;
import com.calmeto.android.biz.order.OrderRefundTask;
import com.calmeto.android.biz.poll.BalanceQueryTask;
import com.calmeto.android.biz.poll.PollingTask;
import com.calmeto.android.biz.poll.ProgressQueryTask;
import com.calmeto.android.biz.poll.ResultQueryTask;
import com.calmeto.android.biz.poll.StatusQueryTask;
import com.calmeto.android.biz.session.SessionTask;
import com.calmeto.android.common.activity.single.RequestResult;
import com.calmeto.android.common.activity.single.SingleActivity;
import com.calmeto.android.common.util.DrawableUtil;
import com.calmeto.android.common.util.PayProgressHost;
import com.calmeto.android.protocol.api.message.Response;
import com.calmeto.android.protocol.api.message.account.AuthRequest;
import com.calmeto.android.protocol.api.message.account.SessionRequest;
import com.calmeto.android.protocol.api.message.order.OrderCancelRequest;
import com.calmeto.android.protocol.api.message.order.OrderConfirmRequest;
import com.calmeto.android.protocol.api.message.order.OrderCreateRequest;
import com.calmeto.android.protocol.api.message.order.OrderPayRequest;
import com.calmeto.android.protocol.api.message.order.OrderQueryRequest;
import com.calmeto.android.protocol.api.message.order.OrderRefundRequest;
import com.calmeto.android.protocol.api.message.request.BalanceQueryRequest;
import com.calmeto.android.protocol.api.message.request.CardQueryRequest;
import com.calmeto.android.protocol.api.message.request.PollRequest;
import com.calmeto.android.protocol.api.message.request.ResultQueryRequest;
import com.calmeto.android.protocol.request.PwdVerifyInput;
import com.calmeto.android.protocol.request.PwdVerifyResult;

/**
 * 银行卡快捷支付的页面流程：开会话后输入卡号和手机号（验证并下单），再输入交易密码支付，
 * 最后把结果（returnCode、customerNumber、requestId、amount、appId、errMsg、time、hmac）交回调用方；
 * 取消时结果码为 1。
 */
public class FastPaySingleActivity extends SingleActivity {
	/**
	 * Equals Activity.RESULT_FIRST_USER, so it differs from both RESULT_OK and RESULT_CANCELED. It
	 * is sent when the session fails, the user leaves the card page, or the order is cancelled.
	 */
	public static final int RESULT_CANCEL = 1;

	/**
	 * Read from the fastpay.url system property, falling back to a built-in default, and used for
	 * every request.
	 */
	private String url;
	/**
	 * The sessionId from the open-session response. It stays null until that response arrives and
	 * is then passed with every later request.
	 */
	private String session;
	/**
	 * Set from the orderId in the CardBindTask response, and used by every pay, cancel, query and
	 * refund request.
	 */
	private String orderId;
	/**
	 * Trimmed card and phone input, refreshed by CardPage.read before each request that uses them.
	 */
	private String cardNo;
	private String phoneNo;

	@Override
	protected void initView() {
		url = System.getProperty("fastpay.url", "http://fastpay.calmeto.example/api");
		SessionRequest request = new SessionRequest();
		Intent intent = getIntent();
		request.customerNumber = intent.getStringExtra("customerNumber");
		request.requestId = intent.getStringExtra("requestId");
		request.amount = intent.getStringExtra("amount");
		request.productName = intent.getStringExtra("productName");
		request.productDesc = intent.getStringExtra("productDesc");
		request.time = intent.getStringExtra("time");
		request.appId = intent.getStringExtra("appId");
		request.hmac = intent.getStringExtra("hmac");
		// The same task object is handed to open, so createPage sees a SessionTask and shows
		// CardPage.
		final SessionTask task = new SessionTask(this);
		task.listener = new PayProgressHost.ResponseListener() {
			@Override
			public void onResponse(Object response) {
				if (ok(response)) {
					session = ((Response) response).body.optString("sessionId");
					open(task);
				} else {
					// Nothing can follow without a session, so the caller gets RESULT_CANCEL with
					// no data.
					setResult(RESULT_CANCEL);
					finish();
				}
			}
		};
		// No session exists yet, so null fills the session slot of the request, url, session
		// arguments.
		task.execute(request, url, null);
	}

	/**
	 * Not cancelable, so the user cannot dismiss it while a request runs. A new dialog is built
	 * for each task.
	 */
	private AlertDialog waiting() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("请稍候…");
		dialog.setCancelable(false);
		return dialog;
	}

	/** 成功的应答；否则提示它的出错信息 */
	private boolean ok(Object response) {
		// Only code 0 counts as success. Any other code shows the server's message as a toast and
		// returns false.
		Response answer = (Response) response;
		if (answer.code != 0) {
			Toast.makeText(this, answer.message, Toast.LENGTH_SHORT).show();
		}
		return answer.code == 0;
	}

	/**
	 * The listener is set before execute so it is in place when onPostExecute fires. A task cannot
	 * be executed twice, which is why every click creates a new one.
	 */
	private void run(PayProgressHost task, PayProgressHost.ResponseListener listener, Object... arguments) {
		task.listener = listener;
		task.execute(arguments);
	}

	/**
	 * Built from the current cardNo, so it reflects the last read of the card field.
	 */
	private CardQueryRequest cardQuery() {
		CardQueryRequest request = new CardQueryRequest();
		request.cardNo = cardNo;
		return request;
	}

	/**
	 * Picks the page from the class of the finished task: SessionTask gives CardPage, CardBindTask
	 * gives PayPage, and any other task, such as ResultQueryTask, gives ResultPage.
	 */
	@Override
	protected RequestResult createPage(PayProgressHost page) {
		if (page instanceof SessionTask) {
			return new CardPage();
		} else if (page instanceof CardBindTask) {
			return new PayPage();
		}
		return new ResultPage();
	}

	/** 页面：一列文字、输入框和按钮，控件以 tag 区分 */
	abstract class Page extends RequestResult {
		/**
		 * Controls are added to this vertical layout in the order their helpers are called, so
		 * call order is screen order. Padding is in raw pixels.
		 */
		final LinearLayout layout = new LinearLayout(FastPaySingleActivity.this);

		Page() {
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setPadding(16, 16, 16, 16);
		}

		/**
		 * Each helper sets the tag, adds the view and returns it. button returns nothing because
		 * callers only need its click listener.
		 */
		TextView text(String tag, String text) {
			TextView view = new TextView(FastPaySingleActivity.this);
			view.setTag(tag);
			view.setText(text);
			layout.addView(view);
			return view;
		}

		EditText input(String tag, String hint) {
			EditText view = new EditText(FastPaySingleActivity.this);
			view.setTag(tag);
			view.setHint(hint);
			view.setSingleLine();
			layout.addView(view);
			return view;
		}

		void button(String tag, String text, View.OnClickListener listener) {
			Button view = new Button(FastPaySingleActivity.this);
			view.setTag(tag);
			view.setText(text);
			view.setBackgroundDrawable(DrawableUtil.createGreenButton());
			view.setOnClickListener(listener);
			layout.addView(view);
		}

		@Override
		public View getView() {
			return layout;
		}
	}

	/** 输入卡号和手机号 */
	class CardPage extends Page {
		/**
		 * Kept so the click handlers can read the current input. info shows the result of the
		 * bank-name and balance lookups.
		 */
		private EditText card;
		private EditText phone;
		private TextView info;

		@Override
		public void setContent(Object content) {
			// The order label comes straight from the caller's productName and amount extras.
			text("order", getIntent().getStringExtra("productName") + "  " + getIntent().getStringExtra("amount") + "元");
			card = input("cardNo", "银行卡号");
			phone = input("phoneNo", "手机号");
			info = text("info", "");
			button("next", "下一步", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// read runs first in every handler so the requests use what is typed now
					// rather than an earlier value.
					read();
					AuthRequest auth = auth();
					OrderCreateRequest order = new OrderCreateRequest();
					order.customerNumber = getIntent().getStringExtra("customerNumber");
					order.requestId = getIntent().getStringExtra("requestId");
					order.amount = getIntent().getStringExtra("amount");
					order.productName = getIntent().getStringExtra("productName");
					order.time = getIntent().getStringExtra("time");
					// The task gets two request, url, session triples in order: the auth request,
					// then the order request. On success the orderId from the body is stored
					// before the task is opened, and createPage turns it into PayPage.
					final CardBindTask task = new CardBindTask(FastPaySingleActivity.this, waiting());
					run(task, new PayProgressHost.ResponseListener() {
						@Override
						public void onResponse(Object response) {
							if (ok(response)) {
								orderId = ((Response) response).body.optString("orderId");
								open(task);
							}
						}
					}, auth, url, session, order, url, session);
				}
			});
			button("bank", "查询银行卡", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					read();
					// Sends the auth request and the card query as two triples. A successful
					// response's bankName value is shown in info.
					run(new CardQueryTask(FastPaySingleActivity.this, waiting()), showing(info, "bankName"), auth(), url, session,
							cardQuery(), url, session);
				}
			});
			button("balance", "查询余额", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					read();
					BalanceQueryRequest request = new BalanceQueryRequest();
					request.cardNo = cardNo;
					// Needs only the card number. A successful response's balance value replaces
					// the info text.
					run(new BalanceQueryTask(FastPaySingleActivity.this, waiting()), showing(info, "balance"), request, url,
							session);
				}
			});
			button("cancel", "取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same exit as the back key, which cancels the whole flow.
					handleBack();
				}
			});
		}

		private void read() {
			cardNo = card.getText().toString().trim();
			phoneNo = phone.getText().toString().trim();
		}

		private AuthRequest auth() {
			AuthRequest auth = new AuthRequest();
			auth.cardNo = cardNo;
			auth.phoneNo = phoneNo;
			return auth;
		}

		@Override
		public boolean handleBack() {
			setResult(RESULT_CANCEL);
			finish();
			return false;
		}
	}

	/** 应答中 key 的值显示在 view 上 */
	private PayProgressHost.ResponseListener showing(final TextView view, final String key) {
		// A failure only shows a toast. On success the value under key replaces the view text, or
		// the text becomes empty when the key is missing.
		return new PayProgressHost.ResponseListener() {
			@Override
			public void onResponse(Object response) {
				if (ok(response)) {
					view.setText(((Response) response).body.optString(key));
				}
			}
		};
	}

	/** 输入交易密码支付，或取消订单 */
	class PayPage extends Page {
		@Override
		public void setContent(Object content) {
			// orderId was set by the CardBindTask listener before this page opened.
			text("order", "订单 " + orderId + "  " + getIntent().getStringExtra("amount") + "元");
			TextView status = text("status", "");
			// Starts at once with no dialog, so the page stays usable while the bankName lookup
			// fills in status.
			run(new StatusQueryTask(FastPaySingleActivity.this, null), showing(status, "bankName"), cardQuery(), url, session);
			final EditText password = input("password", "交易密码");
			button("pay", "支付", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PwdVerifyInput input = new PwdVerifyInput();
					input.command = "verifyPwd";
					input.phoneNo = phoneNo;
					// The password is not trimmed, unlike the card and phone input.
					input.tradePassword = password.getText().toString();
					run(new ProgressQueryTask(FastPaySingleActivity.this, waiting()), new PayProgressHost.ResponseListener() {
						@Override
						public void onResponse(Object response) {
							// A reply that is not a PwdVerifyResult is treated as a Response and
							// only its message is shown. A result whose passwordVerified is null
							// or false toasts errorMsg, and only TRUE goes on to pay.
							if (!(response instanceof PwdVerifyResult)) {
								ok(response);
							} else if (!Boolean.TRUE.equals(((PwdVerifyResult) response).passwordVerified)) {
								Toast.makeText(FastPaySingleActivity.this, ((PwdVerifyResult) response).errorMsg,
										Toast.LENGTH_SHORT).show();
							} else {
								pay();
							}
						}
					}, input, url, session);
				}
			});
			button("cancelOrder", "取消订单", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OrderCancelRequest request = new OrderCancelRequest();
					request.orderId = orderId;
					run(new OrderCancelTask(FastPaySingleActivity.this, waiting()), new PayProgressHost.ResponseListener() {
						@Override
						public void onResponse(Object response) {
							// Only a successful cancel ends the flow with RESULT_CANCEL. A failed
							// one shows a toast and leaves the page open.
							if (ok(response)) {
								setResult(RESULT_CANCEL);
								finish();
							}
						}
					}, request, url, session);
				}
			});
		}
	}

	/** 支付、确认，查询一次到账，再取结果 */
	private void pay() {
		// Each step starts only from the previous step's successful listener, so the order is
		// fixed: pay, confirm, poll, then queryResult. Any failure shows a toast and stops without
		// leaving the page.
		final OrderPayRequest payRequest = new OrderPayRequest();
		payRequest.orderId = orderId;
		run(new OrderPayTask(this, waiting()), new PayProgressHost.ResponseListener() {
			@Override
			public void onResponse(Object response) {
				if (!ok(response)) {
					return;
				}
				OrderConfirmRequest confirm = new OrderConfirmRequest();
				confirm.orderId = orderId;
				run(new OrderConfirmTask(FastPaySingleActivity.this, waiting()), new PayProgressHost.ResponseListener() {
					@Override
					public void onResponse(Object response) {
						if (!ok(response)) {
							return;
						}
						PollRequest poll = new PollRequest();
						poll.orderId = orderId;
						run(new PollingTask(FastPaySingleActivity.this, waiting()), new PayProgressHost.ResponseListener() {
							@Override
							public void onResponse(Object response) {
								// not paid yet is no failure: the result says how it stands
								if (((Response) response).code == -1) {
									ok(response);
								} else {
									queryResult();
								}
							}
						}, poll, url, session, Boolean.TRUE);
					}
				}, confirm, url, session);
			}
		}, payRequest, url, session);
	}

	private void queryResult() {
		ResultQueryRequest request = new ResultQueryRequest();
		request.orderId = orderId;
		// Declared final so the listener can store the response on it.
		final ResultQueryTask task = new ResultQueryTask(this, waiting());
		run(task, new PayProgressHost.ResponseListener() {
			@Override
			public void onResponse(Object response) {
				if (ok(response)) {
					// ResultPage.setContent casts its content to Response, so the successful
					// response is put on the task before open.
					task.content = response;
					open(task);
				}
			}
		}, request, url, session);
	}

	/** 支付结果：完成后交回调用方；也可查询订单或退款 */
	class ResultPage extends Page {
		/**
		 * Kept for handleBack, which copies its body into the result intent.
		 */
		private Response result;

		@Override
		public void setContent(Object content) {
			result = (Response) content;
			// A returnCode of "0" means paid; any other value, or none, shows errMsg instead.
			final TextView state = text("result", "0".equals(result.body.optString("returnCode")) ? "支付成功"
					: "未完成支付：" + result.body.optString("errMsg"));
			button("done", "完成", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handleBack();
				}
			});
			button("query", "查询订单", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OrderQueryRequest request = new OrderQueryRequest();
					request.orderId = orderId;
					// Query and refund both write their status value over the same result text.
					run(new OrderQueryTask(FastPaySingleActivity.this, waiting()), showing(state, "status"), request, url, session);
				}
			});
			button("refund", "退款", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OrderRefundRequest request = new OrderRefundRequest();
					request.orderId = orderId;
					run(new OrderRefundTask(FastPaySingleActivity.this, waiting()), showing(state, "status"), request, url, session);
				}
			});
		}

		@Override
		public boolean handleBack() {
			// optString gives an empty string for any key missing from the body, so the caller
			// always receives all eight extras.
			Intent data = new Intent();
			for (String key : new String[] { "returnCode", "customerNumber", "requestId", "amount", "appId", "errMsg", "time",
					"hmac" }) {
				data.putExtra(key, result.body.optString(key));
			}
			// RESULT_OK is returned even when returnCode reports an unfinished payment, so the
			// caller must read returnCode.
			setResult(RESULT_OK, data);
			finish();
			return false;
		}
	}
}
