/*
 * Shows a launch layout, makes sure the privacy agreement is handled, then after a fixed 1500 ms
 * delay starts UnityPlayerActivity and finishes itself. onCreate hands off to initApp, which
 * branches on PrivacyAdapter: when isCheckPrivacy is true the delayed launch is scheduled at once,
 * otherwise the privacy dialog either ends the process or schedules the same delayed launch.
 */
package com.telnodex.taiqiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;
import com.zy.privacy.IPrivacyDialogDelegate;
import com.zy.privacy.PrivacyAdapter;

public class CheckPermissionActivity extends Activity {
    	
    	/**
    	 * Both delayed runnables read this flag; since it starts false, they take the branch that
    	 * starts the Unity activity.
    	 */
    	boolean bNeedShowTwoSplash = false;
    	void ShowSplash2(int delayTime)
    	{
    		
    	}
    	@Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
     
            initApp();
            
        }
    	

		private static int getIntValue(Context ctx, String prefFileName,
				String keyName, int defValue) {
			SharedPreferences prefs = ctx.getSharedPreferences(prefFileName,
					Context.MODE_PRIVATE);
			return prefs.getInt(keyName, defValue);
		}

    
    private void initApp()
    {
    	
    	// The layout is set before branching so it stays visible during the delay or behind the
    	// privacy dialog.
    	setContentView(R.layout.activity_splash_one);
    	Log.d("8qTest", "加载启动界面 ");
    	if(PrivacyAdapter.instance().isCheckPrivacy(this))
    	{
    		new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if(bNeedShowTwoSplash)
						{
							ShowSplash2(1500);
						}
						else
						{
							Intent intent = new Intent(CheckPermissionActivity.this, UnityPlayerActivity.class);
		    	    		// finish() drops this screen from the back stack, so pressing back
		    	    		// from the game does not return here.
		    	    		startActivity(intent);
		    	    		finish();
						}
								
						
					}
				}, 1500);
    		
    		
    	}
    	else
    	{
    		// Exit ends the whole process through System.exit(0) rather than just this activity,
    		// while agreeing schedules the same 1500 ms launch as the other branch.
    		PrivacyAdapter.instance().showPrivacy(this, new  IPrivacyDialogDelegate() {
    			
    	    	@Override
    	    	public void onExitButtonClicked() {
    	    		//这里处理用户点击取消按钮后的操作，直接退出游戏
    	    		System.exit(0);
    	    	}
    	    	@Override
    	    	public void onAgreeButtonClicked(){
    	    		//用户同意协议后延迟进入游戏
    	    		new Handler().postDelayed(new Runnable() {
    					
    					@Override
    					public void run() {
    						if(bNeedShowTwoSplash)
    						{
    							ShowSplash2(1500);
    						}
    						else
    						{
    							Intent intent = new Intent(CheckPermissionActivity.this, UnityPlayerActivity.class);
    		    	    		startActivity(intent);
    		    	    		finish();
    						}
    								
    						
    					}
    				}, 1500);
    	    	}
    	    });
    	}
    }
	private void requestSpreadAd(){
		
		Log.d("8qTest", "requestSpreadAd is go");
	}
    
    @Override
    protected void onPause() {
        super.onPause();

    }
 
    @Override
    protected void onResume() {

        super.onResume();

    }

 
}
