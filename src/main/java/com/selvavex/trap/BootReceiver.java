package com.selvavex.trap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnolio.Util;

/**
 * Forwards each broadcast it is registered for to CalnoLio.onReboot, passing the receiver's
 * context.
 */
public class BootReceiver  extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		Util.getCalnoLioInstance().onReboot(context);
	}

}
