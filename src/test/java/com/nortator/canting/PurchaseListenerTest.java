/*
 * Puts a GameSystem whose payment callbacks record or fail into GameSystem.instance before the
 * host starts. It then runs a purchase through the activity's own listener and checks that the
 * unpaid answer reaches jifeiFail.
 */
package com.nortator.canting;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nordanex.MidpRunner;
import com.nordanex.TestHost;

import old.GameSystem;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpRunner.class)
public class PurchaseListenerTest {
	@Test
	public void orderAnsweredUnpaidReachesFailureBranch() throws Exception {
		// A one-slot array lets the anonymous subclass report back.
		final boolean[] failed = { false };
		GameSystem.instance = new GameSystem() {
			public void jifeiFail() {
				failed[0] = true;
			}

			public void jifeiSuccesss() {
				fail("the stand-in answered paid");
			}
		};
		CantingActivity activity = TestHost.start();
		CantingActivity.startPurchase(activity, activity.purchaseListener);
		// Idling the main looper runs the work the purchase posted there before the flag is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(failed[0]);
	}
}
