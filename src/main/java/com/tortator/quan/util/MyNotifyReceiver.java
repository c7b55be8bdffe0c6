/*
 * Dispatches on the broadcast action: "AlphaDown" calls
 * WindowService.createWindows.updateDownView, and any other action calls updateUpView.
 */
package com.tortator.quan.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyNotifyReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("AlphaDown")) {
			WindowService.createWindows.updateDownView();
		}else {
			WindowService.createWindows.updateUpView();
		}
	}

}
