/*
 * Shows a full-screen grid of image buttons, one for each name in Configuration.switchName, for
 * Wi-Fi, Bluetooth, GPS, rotation, airplane mode, ringer, system settings and flashlight. Each
 * button's grid slot is read from SharedPreferences, which are seeded in array order on first run.
 * A broadcast receiver turns state-change intents into Messages carrying a button id and an image
 * resource, and the handler applies them to the matching button. A long press arms a drag;
 * dropping a button over another swaps their slots, saves the swap and broadcasts
 * Configuration.UPDATEAPPWIDGET. A tap starts a service or activity chosen by the button's id.
 */
package com.jalrivan.switchcontrol;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrivan.db.MySqlDb;
import com.jalrivan.uplode.Ht_SystemUtil;

import java.util.ArrayList;
import java.util.Map;

public class MoreControlActivity extends Activity {
    
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at that instance, so a
     * newer instance is not cleared when an older one is destroyed.
     */
    public static MoreControlActivity instant;
    
    RelativeLayout relativeLayout;
    /**
     * Maps each switch name to its grid slot; reloaded from preferences after every swap so later
     * swaps see current slots.
     */
    Map<String, Integer> switchMap;
    /**
     * Set by the long-click listener, read by every button's touch listener, and cleared on
     * ACTION_UP, so only one drag follows each long press.
     */
    boolean onLongForTouch = false;
    
    Context context;
    
    /**
     * Built during construction on the main thread, so handleMessage runs on the UI thread.
     * msg.what is a button id and msg.arg1 is a drawable resource id.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            // find the button by its id
            ImageButton imageButton = (ImageButton) relativeLayout.findViewById(msg.what);
            // update image
            imageButton.setImageResource(msg.arg1);
            super.handleMessage(msg);
        };
    };
    
    private BroadcastReceiver UpdateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The filter registered in onCreate holds exactly the six actions tested below, so one
            // branch always fills in what and arg1 before the message is sent.
            Message msg = handler.obtainMessage();

            Tool tool = new Tool(context);

            if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // wifi button update
                int wifiStutus = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                msg.what = Configuration.wifi;
                msg.arg1 = tool.updateWifi(wifiStutus);

            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // blueTooth button update
                int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                msg.what = Configuration.bluetoothButton;
                msg.arg1 = tool.updateBluetooth(bluetoothState);

            } else if (action.equals(Configuration.UPDATEGPSBROADCAST)) {
                // GPS button update
                msg.what = Configuration.gps;
                // This broadcast carries no state, so the current GPS setting is read from the
                // content resolver instead.
                msg.arg1 =  Tool.updateGPS(getContentResolver());

            } else if (action.equals(Configuration.UPDATEORIENTATIONBROADCAST)) {
                // orientation button update
                boolean orientationStatus = intent.getBooleanExtra("state", false);
                msg.what = Configuration.orientation;
                msg.arg1 = tool.updateOrientation(orientationStatus);

            } else if (action.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
                // mode button update
                boolean modeState = intent.getBooleanExtra("state",false);
                msg.what = Configuration.mode;
                msg.arg1 = tool.updateMode(modeState);
                
            } else if (action.equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                msg.what = Configuration.audio;
                // The ringer intent's extras are not used; the current mode is read through the
                // activity.
                msg.arg1 = tool.updateAudio(MoreControlActivity.this);    
            }
            
            // The image changes in handleMessage, not here.
            handler.sendMessage(msg); // hand Message to handler
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);       

        context = this;
        instant = this;
        
        DisplayMetrics dm = new DisplayMetrics(); 
        getWindowManager().getDefaultDisplay().getMetrics(dm);    
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        
        // Sizes go into static Configuration fields that relativeLayoutInit and the touch listener
        // read later. Widths below 480 other than 320 keep whatever values Configuration already
        // holds. Example: 720 by 1280 gives padding 720/18 = 40 and 1280/18 = 71, and a button of
        // 720/7 = 102 by 1280/8 = 160.
        if(width == 320){
            Configuration.BUTTONPADDINGWIDTH = width/22;
            Configuration.BUTTONPADDINGHEIGHT = height/18;  
            Configuration.BUTTONPADDINGONTOUCHWIDTH = width/22;
            Configuration.BUTTONPADDINGONTOUCHHEIGHT = height/18;     
            
            Configuration.BUTTONWIDTH = width/22;
            Configuration.BUTTONHEIGHT = height/13;
        }else if(width == 480){
            // Example: 480 by 800 gives padding 22 by 44 and a button of 53 by 100.
            Configuration.BUTTONPADDINGWIDTH = width/21;
            Configuration.BUTTONPADDINGHEIGHT = height/18;  
            Configuration.BUTTONPADDINGONTOUCHWIDTH = width/21;
            Configuration.BUTTONPADDINGONTOUCHHEIGHT = height/18;     
            
            Configuration.BUTTONWIDTH = width/9;
            Configuration.BUTTONHEIGHT = height/8;
        }else if(width > 480){
            Configuration.BUTTONPADDINGWIDTH = width/18;
            Configuration.BUTTONPADDINGHEIGHT = height/18;  
            Configuration.BUTTONPADDINGONTOUCHWIDTH = width/18;
            Configuration.BUTTONPADDINGONTOUCHHEIGHT = height/18;     
            
            Configuration.BUTTONWIDTH = width/7;
            Configuration.BUTTONHEIGHT = height/8;
        }
        
        // Root column that stacks the title bar, the button grid and the drag hint images in that
        // order.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setBackgroundColor(Color.parseColor("#dcdcdc"));
        LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(linearLayoutLayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        
        
        LinearLayout titleLinearLayout = new LinearLayout(this);   
        titleLinearLayout.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText(R.string.title);
        text.setTextSize(20);
        titleLinearLayout.addView(text);
        titleLinearLayout.setBackgroundResource(R.drawable.title_bg);
        RelativeLayout.LayoutParams titleLinearLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLinearLayout.setLayoutParams(titleLinearLayoutParams);
        linearLayout.addView(titleLinearLayout, titleLinearLayoutParams);
        
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Kept in a field because the handler, the touch listener and rectCompare all look buttons
        // up inside it.
        relativeLayout = new RelativeLayout(this);
        linearLayout.addView(relativeLayout, relativeLayoutParams);
        
        // tuodongtishi is added before jiantou, so it sits on the left in this centred row.
        LinearLayout imageTipsLayout = new LinearLayout(this);
        imageTipsLayout.setGravity(Gravity.CENTER);
        ImageView imageJianTou = new ImageView(this);
        imageJianTou.setBackgroundResource(R.drawable.jiantou);
        imageJianTou.setLayoutParams(relativeLayoutParams);
        ImageView imageTuoDongTiShi = new ImageView(this);
        imageTuoDongTiShi.setBackgroundResource(R.drawable.tuodongtishi);
        imageTuoDongTiShi.setLayoutParams(relativeLayoutParams);
        imageTipsLayout.addView(imageTuoDongTiShi);
        imageTipsLayout.addView(imageJianTou);
        
        linearLayout.addView(imageTipsLayout);
        
        setContentView(linearLayout);
        
        SharedPreferences sp = getSharedPreferences(Configuration.sharedPreferencesName, 0);
        // A missing slot for the first name marks a first run. Each name then gets its array index
        // as its slot, so names 0, 1 and 2 start in slots 0, 1 and 2.
        int spIsTrue = sp.getInt(Configuration.switchName[0], -1);
        if(spIsTrue == -1){
            SharedPreferences.Editor ed = sp.edit();
            for ( int count = 0; count < Configuration.switchName.length; count++){
                ed.putInt(Configuration.switchName[count], count);
            }
            ed.commit();
        } 
        
        // The cast assumes every value in this preferences file is an Integer; the code shown only
        // writes to it with putInt.
        switchMap = (Map<String, Integer>) sp.getAll();
        
        // Must run after switchMap is loaded, because it reads each slot, and before
        // registerReceiver, so the handler can find the buttons.
        relativeLayoutInit();     
        
        IntentFilter intentF  = new IntentFilter();
        intentF.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentF.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentF.addAction(Configuration.UPDATEGPSBROADCAST);
        intentF.addAction(Configuration.UPDATEORIENTATIONBROADCAST);
        intentF.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        intentF.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        
        // Unregistered in onDestroy.
        registerReceiver(UpdateBroadcastReceiver, intentF);
        
        // connect network
        new NetWorkTask(this).execute();
        
        // Runs after the upload task is started and does nothing when no network is available.
        checkVersion();
    }

    /**
     * Builds one ImageButton per switch name, sets its first image from the current system state,
     * and places it by its stored slot.
     */
    private void relativeLayoutInit(){
 
    	Tool tool = new Tool(this);
 
    	relativeLayout.setPadding(Configuration.RELATIVEPADDING, Configuration.RELATIVEPADDING,
    			Configuration.RELATIVEPADDING, Configuration.RELATIVEPADDING);


        // The index i is tested against the Configuration constants and also becomes the view id,
        // so each constant must equal the index of its name in switchName.
        for( int i = 0; i < Configuration.switchName.length; i++ ){
       	 	String buttonName = Configuration.switchName[i];	                           
            ImageButton button = new ImageButton(this);
            
            // The slot decides where the button is placed; its id stays fixed to i.
            int buttonPosition = switchMap.get(buttonName).intValue();

        	switch( i ){
                case Configuration.wifi:
               	 button.setId(Configuration.wifi);
               	 WifiManager wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
                 int wifiStutus = wifiManager.getWifiState();
                 button.setImageResource(tool.updateWifi(wifiStutus));                       	
               	 break;
                case Configuration.bluetoothButton:
               	 button.setId(Configuration.bluetoothButton);
            	 BluetoothAdapter myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            	 // getDefaultAdapter returns null on devices without Bluetooth, and that case is
            	 // shown as off.
            	 int bluetoothState = myBluetoothAdapter == null ? BluetoothAdapter.STATE_OFF : myBluetoothAdapter.getState();
            	 button.setImageResource(tool.updateBluetooth(bluetoothState));               
               	 break;
                case Configuration.gps:
               	 button.setId(Configuration.gps);          	 
                 button.setImageResource(Tool.updateGPS(getContentResolver()));
               	 break;
                case Configuration.orientation:
               	 button.setId(Configuration.orientation);
               	 // A missing setting defaults to 1, so rotation is then shown as enabled.
               	 int orientationStatus = Settings.System.getInt(getContentResolver(), 
     				   Settings.System.ACCELEROMETER_ROTATION, 1); 

                 button.setImageResource(tool.updateOrientation(orientationStatus==1));
               	 break;
                case Configuration.mode:
               	 button.setId(Configuration.mode);
               	 // A missing setting defaults to 0, so airplane mode is then shown as off.
               	 int airPlaneMode = Settings.System.getInt(getContentResolver(),
            			   Settings.System.AIRPLANE_MODE_ON, 0);

                 button.setImageResource(tool.updateMode(airPlaneMode==1));               	 
               	 break;
                case Configuration.audio:
                 button.setId(Configuration.audio);
                 button.setImageResource(tool.updateAudio(this));
               	 break;
                // Settings and flashlight have no state to read; flashlight always starts with its
                // off image.
                case Configuration.settings:
                 button.setId(Configuration.settings);
                 button.setImageResource(R.drawable.settings);
                 break;
                case Configuration.flashlight:
                 button.setId(Configuration.flashlight); 
                 button.setImageResource(R.drawable.off_flashlight);
               	 break; 
        	}
			RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			// The column is slot % NUM and the row is slot / NUM. For example, with NUM at 3, slot
			// 4 is column 1, row 1, giving left = 3*WPADDING + BUTTONWIDTH and top = 4*HPADDING +
			// BUTTONHEIGHT.
			int left = (Configuration.WPADDING * 3 + Configuration.BUTTONWIDTH)*(buttonPosition % Configuration.NUM);
			int top = (Configuration.HPADDING * 4 + Configuration.BUTTONHEIGHT)*(buttonPosition / Configuration.NUM);
			
			// The tag holds the slot, not the id. The touch listener finds buttons by slot with
			// findViewWithTag and swaps tags on a drop, so a tag always equals the slot at the
			// button's current place.
			button.setTag(buttonPosition);
			
            button.setPadding(Configuration.BUTTONPADDINGWIDTH, Configuration.BUTTONPADDINGHEIGHT,
            		Configuration.BUTTONPADDINGWIDTH, Configuration.BUTTONPADDINGHEIGHT);
            button.setBackgroundResource(R.drawable.morecontrolbutton_long);
            button.getBackground().setAlpha(Configuration.ALPHA);
            
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            relativeLayout.addView(button, layoutParams);
            
            // The touch listener returns false, so long clicks and clicks still reach the other
            // two listeners.
            button.setOnTouchListener(new ButtonTouchListener());
            button.setOnLongClickListener(new ButtonOnLongClickListener());
            button.setOnClickListener(new ButtonOnClickListener());
    	}
    }
    
    /**
     * Screen rectangle of each slot, built on the first drag and indexed by slot. Buttons only
     * ever swap places, so each slot's rectangle stays valid after it is built.
     */
    ArrayList<Rect> rectList;
    
    /**
     * @param rect
     * @return the index of the rectangle containing the center of the parameter, or -1
     */
    private int rectCompare(Rect rect){      
        // Only the dragged button's centre is tested, and the first slot containing it wins.
        // Dropping near the button's own slot returns that slot, and the swap then pairs the
        // button with itself.
        int px = rect.centerX();
        int py = rect.centerY();
		for (int i = 0; i < rectList.size(); i++) {
			if (rectList.get(i).contains(px, py))
				return i;
		}
		return -1;
	}

    /**
    * ButtonTouchListener is the monitor for the button on Touch
    */
    class ButtonTouchListener implements View.OnTouchListener{
        
        /**
         * One listener exists per button, so these fields track only that button's drag. startX
         * and startY are the touch point's offset used to keep the button under the finger.
         */
        int startX = 0;
        int startY = 0;
        int focusChild = 0;
        /**
         * Holds the dragged button's original layout params; null means no drag has started since
         * the last ACTION_UP.
         */
        RelativeLayout.LayoutParams focusChildViewParams = null;
        
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches without a preceding long press are ignored here and fall through to the
            // click handling.
            if(onLongForTouch){
                int action = event.getAction();

                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                
                // The first event after the long press captures the offsets and original params
                // for the rest of the drag.
                if(focusChildViewParams == null){
                    startX = (int) event.getX();
                    // Because startY is rawY minus the top within the parent, v_top equals the
                    // button's current top on the first event and then follows the finger's raw
                    // vertical movement.
                    startY = y - v.getTop();
                    focusChildViewParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                }
            
                // The rectangle where the button is drawn, keeping its width and height. v_left is
                // the raw X minus the touch's X inside the button.
                int v_left = x - startX;
                int v_top = y - startY;
                int v_right = v.getWidth() + x - startX;
                int v_bottom = y - startY + v.getHeight();

                // initialize child ImageButton location
                if ( rectList == null ){
                    int numberChild = Configuration.switchName.length;   
                    rectList = new ArrayList<Rect>();
                    Rect rectTemp;
                    for ( int i = 0; i < numberChild; i++ ){
                        ImageButton imageButton = (ImageButton)relativeLayout.findViewWithTag(i);                          
                        int l = imageButton.getLeft();
                        int t = imageButton.getTop();
                        int r = imageButton.getRight();
                        int b = imageButton.getBottom();

                        rectTemp = new Rect(l, t, r, b);
                        rectList.add(rectTemp);
                    }
                }

                switch (action) {
                    case MotionEvent.ACTION_UP:{  
                        
                        // Slot the dragged button started from.
                        int imageButtonId = (Integer)v.getTag();
                                                
                        Rect rect = new Rect(v_left, v_top, v_right, v_bottom);
                        int openPosition = rectCompare(rect);
                        View endImageButton ;
                        if (openPosition != -1) {
                            endImageButton = relativeLayout.findViewWithTag(openPosition);

                            int endimageButtonId = (Integer)endImageButton.getTag();
                            
                            RelativeLayout.LayoutParams endViewParams = (RelativeLayout.LayoutParams) endImageButton.getLayoutParams();
                            
                            // Swapping the params objects swaps the margins of the two buttons,
                            // and swapping the tags keeps each tag equal to the slot at its
                            // button's new place.
                            endImageButton.setLayoutParams(focusChildViewParams);
                            v.setLayoutParams(endViewParams);
                            
                            endImageButton.setTag(imageButtonId);
                            v.setTag(endimageButtonId);
                            
                            // The target is now placed at the dragged button's old slot and starts
                            // drawn at its own old place. For example, old left 200 and new left 0
                            // give a start offset of 200, sliding to 0 over 1.5 s.
                            float fromXDelta = endViewParams.leftMargin - focusChildViewParams.leftMargin;
                            float fromYDelta = endViewParams.topMargin - focusChildViewParams.topMargin;
                            
                            float toXDelta = 0;
                            float toYDelta = 0;
                            TranslateAnimation trAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
                            trAnimation.setDuration(1500);
                            trAnimation.setInterpolator(new DecelerateInterpolator());
                            endImageButton.startAnimation(trAnimation);

                            endImageButton.invalidate();
                            // swap the two positions in the stored map
                            SharedPreferences sp = getSharedPreferences(Configuration.sharedPreferencesName, 0);
                            SharedPreferences.Editor ed = sp.edit();
                            // The old switchMap is read throughout, so each name is changed at
                            // most once. For example, Wi-Fi in slot 0 dropped on GPS in slot 3
                            // stores Wi-Fi as 3 and GPS as 0.
                            for ( int index = 0; index < Configuration.switchName.length; index++ ){
                                if( switchMap.get(Configuration.switchName[index]) == endimageButtonId){
                                    ed.putInt(Configuration.switchName[index], imageButtonId);
                                }else if( switchMap.get(Configuration.switchName[index]) == imageButtonId){
                                    ed.putInt(Configuration.switchName[index], endimageButtonId);
                                }                            
                            }ed.commit();
                            switchMap = (Map<String, Integer>) sp.getAll();
                                    
                            // Receivers of Configuration.UPDATEAPPWIDGET can then follow the new
                            // order.
                            Intent intent = new Intent(Configuration.UPDATEAPPWIDGET);
                            sendBroadcast(intent);                            
                        }else {
                            // No slot is under the centre, so the button returns to its own params
                            // and slides back from the drop point over 1 s.
                            v.setLayoutParams(focusChildViewParams);
                            
                            float fromXDelta = v_left - focusChildViewParams.leftMargin;
                            float fromYDelta = v_top - focusChildViewParams.topMargin;
                            float toXDelta = 0;
                            float toYDelta = 0;
                            TranslateAnimation trAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
                            trAnimation.setDuration(1000);
                            v.startAnimation(trAnimation);
                        }
                        
                        // Restores the resting look and clears the drag state, so the next touch
                        // without a long press does nothing.
                        v.getBackground().setAlpha(Configuration.ALPHA);
                        v.setPadding(Configuration.BUTTONPADDINGWIDTH, Configuration.BUTTONPADDINGHEIGHT,
                        		Configuration.BUTTONPADDINGWIDTH, Configuration.BUTTONPADDINGHEIGHT);
                        v.invalidate();
                        focusChildViewParams = null;
                        onLongForTouch = false;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {

                        // layout() only moves the drawn position until the next layout pass; the
                        // lasting position is set through layout params on ACTION_UP.
                        v.layout(v_left, v_top, v_right, v_bottom);
                        v.getBackground().setAlpha(Configuration.ALPHAONTOUCH);
                        v.setPadding(Configuration.BUTTONPADDINGONTOUCHWIDTH, Configuration.BUTTONPADDINGONTOUCHHEIGHT,
                        		Configuration.BUTTONPADDINGONTOUCHWIDTH, Configuration.BUTTONPADDINGONTOUCHHEIGHT);
                        v.bringToFront();
                        v.postInvalidate();
                        break;
                    }
                }
            }
            // Returning false leaves the event to the button's own long-click and click handling.
            return false;
        }
    }
    
    /**
     * ButtonOnLongClickListener is the monitor for button on OnLongClick 
     */
    class ButtonOnLongClickListener implements View.OnLongClickListener{

        @Override
        public boolean onLongClick(View v) {
            // Arms the drag that this button's touch listener carries out on the following move
            // and up events.
            onLongForTouch = true; 
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);                        
            v.setBackgroundResource(R.drawable.morecontrolbutton_long);
            v.getBackground().setAlpha(Configuration.ALPHA);
            // Waits 0 ms, vibrates 50 ms, then has empty pause and vibrate steps; the -1 passed
            // below means the pattern plays once.
            long[] pattern = {0, 50, 0, 0};
            vibrator.vibrate(pattern, -1);
            // Returning true consumes the long press, so releasing the finger does not also fire
            // onClick.
            return true;         
        }
    }

    /**
    * ButtonOnClickListener is the monitor for button on OnClick
    */
    class ButtonOnClickListener implements View.OnClickListener{
        
        @Override
        public void onClick(View v) {

           // The id is the Configuration constant given to the button in relativeLayoutInit, not
           // its slot.
           int button = v.getId();
           
           // Switches to the selector background; a long press sets the plain long background
           // again.
           v.setBackgroundResource(R.drawable.morecontrolbutton_selector);
           v.getBackground().setAlpha(Configuration.ALPHA);

           switch (button) {
               case Configuration.wifi:{
                   // The toggle is done by a service started through an action intent; the image
                   // changes later, when the system's state broadcast reaches the receiver.
                   Intent wifi_Intent = new Intent(Configuration.SETWIFIACTION);
                   MoreControlActivity.this.startService(wifi_Intent);
                   break;
               }
               case Configuration.bluetoothButton:{
                   Intent bluetooth_Intent = new Intent(Configuration.SETBLUETOOTHACTION);
                   MoreControlActivity.this.startService(bluetooth_Intent);
                   break;
               }
               case Configuration.gps:{                   
                   // Records the fixed code "a3" in the local database before opening the GPS help
                   // screen.
                   MySqlDb mysql = new MySqlDb(context); 
                   mysql.openSql();
                   mysql.addContent("a3");
                   mysql.closeSql();
                   Intent gps_Intent = new Intent(context, HelpGps.class);
                   MoreControlActivity.this.startActivity(gps_Intent);
                   break;
               }
               case Configuration.orientation:{
                   Intent orientation_Intent = new Intent(Configuration.SETORIENTATIONACTION);
                   MoreControlActivity.this.startService(orientation_Intent);
                   break;
               }
               case Configuration.mode:{
                   Intent mode_Intent = new Intent(Configuration.SETMODEACTION);
                   MoreControlActivity.this.startService(mode_Intent);
                   break;
               }
               case Configuration.audio:{
                   Intent audio_Intent = new Intent(Configuration.SETAUDIOACTION);
                   MoreControlActivity.this.startService(audio_Intent);
                   break;
               }
               case Configuration.settings:{
                   // mysql
                   MySqlDb mysql1 = new MySqlDb(MoreControlActivity.this.context);            
                   mysql1.openSql();
                   mysql1.addContent("a7");
                   mysql1.closeSql();
                   
                   System.out.println("----open setting");
                   Intent Button_Settings_Intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                   MoreControlActivity.this.startActivity(Button_Settings_Intent);
                   break;
               }
               case Configuration.flashlight:{
                       
 
                   // mysql    
                   MySqlDb mysql2 = new MySqlDb(MoreControlActivity.this.context);            
                   mysql2.openSql();
                   mysql2.addContent("a8");
                   mysql2.closeSql();
                   System.out.println("----open flashlight");
                   
                   Intent flashlight_Intent = new Intent(Configuration.SETFLASHLIGHT);
                   MoreControlActivity.this.startService(flashlight_Intent);           
                   break;
               }   
           }
        }  
    }

    // stop receiving state updates
    @Override
    protected void onDestroy(){
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(UpdateBroadcastReceiver);
        if (instant == this) {
            instant = null;
        }
        super.onDestroy();
    }
    
    // onRestart()-> onStart()->onResume()
    @Override
    protected void onRestart(){
        // The lifecycle overrides from here down only call super and add no behaviour.
        super.onRestart();
    }   
    
    // onPause()->onStop()->onDestroy()
    @Override
    protected void onPause(){
        super.onPause();
    }
    
    @Override
    protected void onResume(){
        super.onResume();
    }
    
    @Override
    protected void onStart(){
        super.onStart();
    }
    
    // onStop()->onDestroy()
    @Override
    protected void onStop(){
        super.onStop();
    }
    
    /**
     * Starts the update task only when Ht_SystemUtil reports a network, passing false as its
     * second argument.
     */
    private void checkVersion() {
        if (Ht_SystemUtil.isNetworkAvailable(MoreControlActivity.this)) {
            GetHt_WriteUpadteAppBaseInfoUpdateTask getHt_WriteUpadteAppBaseInfoUpdateTask = new GetHt_WriteUpadteAppBaseInfoUpdateTask(
                    MoreControlActivity.this, false);
            getHt_WriteUpadteAppBaseInfoUpdateTask.execute();
        }
    }
    
}
