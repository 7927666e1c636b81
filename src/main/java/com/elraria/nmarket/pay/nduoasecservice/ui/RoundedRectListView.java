/*
 * ListView that switches its row selector to match where a press lands, so top, bottom and middle
 * rows each get their own pressed drawable. The choice is made in onInterceptTouchEvent on every
 * ACTION_DOWN, with drawables resolved by resource name.
 */
package com.elraria.nmarket.pay.nduoasecservice.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

public class RoundedRectListView extends ListView{

    public RoundedRectListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RoundedRectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedRectListView(Context context) {
        super(context);
        init();
    }
    
    protected void init() {            
       // 选择器在 onInterceptTouchEvent 中按位置设置
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN :
                int position = pointToPosition((int)ev.getX(), (int)ev.getY());
                
                // A press outside any row keeps the previous selector. Example with 3 rows: row 0
                // gets the top selector, row 2 the bottom one and row 1 the normal one. With a
                // single row, row 0 is both first and last, so it gets the normal selector.
                if(position != INVALID_POSITION) {
                    if(position == 0 && position != getAdapter().getCount() - 1) {
                        LogUtil.e("top");
                        setSelector(UiUtils.findIdByResName(getContext(), "drawable", 
                                "appchina_pay_list_item_top_selector"));
                    } else if(position != 0 && position == getAdapter().getCount() - 1) {
                        LogUtil.e("bottom");
                        setSelector(UiUtils.findIdByResName(getContext(), "drawable", 
                                "appchina_pay_list_item_bottom_selector"));
                    }else{
                    	LogUtil.e("normal");
                        setSelector(UiUtils.findIdByResName(getContext(), "drawable", 
                        		"appchina_pay_list_item_selector"));
                    }
                }
            break;
        }
        // Interception behaviour is unchanged; the method only sets the selector as a side effect.
        return super.onInterceptTouchEvent(ev);
    }    
}
