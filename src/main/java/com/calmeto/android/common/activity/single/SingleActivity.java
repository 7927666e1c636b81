package com.calmeto.android.common.activity.single;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.calmeto.android.common.util.PayProgressHost;

/**
 * base class of models, uses PayProgressHost as request data holder and
 * RequestResult as view producer
 * 
 * 
 */
public abstract class SingleActivity extends Activity {
	/**
	 * view and data histories
	 */
	private static final int HISTORY_SIZE = 32;
	/**
	 * Ring buffer of HISTORY_SIZE pages. After 32 opens, each new page overwrites the oldest slot.
	 */
	private PayProgressHost[] history = new PayProgressHost[HISTORY_SIZE];
	/**
	 * Slot of the page currently shown. It stays -1 until the first open.
	 */
	private int historyIndex = -1;
	private int historySize = 0;

	/**
	 * current page and data
	 */
	private RequestResult currentPage;
	private PayProgressHost currentRequest;

	/**
	 * go back to last view and data in history. if there is no earlier entry
	 * in history, return {@code false}.
	 * 
	 * @return whether an earlier page was shown
	 */
	private boolean goBack() {
		boolean ret = true;
		// Needs at least two entries: the current one is dropped and the previous one shown. The
		// modulo wraps index 0 to 31.
		if (historySize > 1) {
			--historySize;
			--historyIndex;
			historyIndex = (historyIndex + HISTORY_SIZE) % HISTORY_SIZE;
			showPage(history[historyIndex]);
		} else
			ret = false;
		return ret;
	}

	/**
	 * find proper view producer and display it.
	 */
	private void showPage(PayProgressHost req) {
		if (currentPage != null) {
			currentPage = null;
		}
		try {
			// A null page or an exception leaves currentRequest unchanged. Exceptions are only
			// printed.
			currentPage = createPage(req);
			if (currentPage != null) {
				currentRequest = req;
				currentPage.attach(this);
				currentPage.setContent(currentRequest.content);
				currentRequest.view = currentPage.getView();
				setContentView(currentRequest.view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * user open a new {@code page}
	 * 
	 * @param page
	 *            new page data
	 */
	public final void open(PayProgressHost page) {
		// The page is recorded in history even if showing it failed. Past HISTORY_SIZE pages the
		// oldest is overwritten, so the size stops there.
		if (historySize < HISTORY_SIZE)
			historySize++;
		showPage(page);
		historyIndex = (historyIndex + 1) % HISTORY_SIZE;
		history[historyIndex] = page;
	}

	/**
	 * request go back to last result
	 */
	public final void back() {
		if (!goBack())
			finish();
	}

	/**
	 * show {@code page} in place of the current history entry
	 */
	public final void replace(PayProgressHost page) {
		showPage(page);
		// Requires an earlier open, since historyIndex is -1 before that. The history size is
		// unchanged.
		history[historyIndex] = page;
	}

	/**
	 * create new view producer of {@code page}
	 */
	protected abstract RequestResult createPage(PayProgressHost page);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before any content view is set, so this precedes
		// initView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		initView();
	}

	protected abstract void initView();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// If the page's handleBack returns false, the key is consumed. Otherwise history is
			// popped, and with no earlier page the default handling applies.
			if (currentPage != null && !currentPage.handleBack())
				return true;
			else if (goBack())
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
