package mm.sms.purchasesdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nordanex.MidpRunner;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

// 在 PurchaseListenerTest 能编译之前：订购的回答经监听器到达未付费分支
@RunWith(MidpRunner.class)
public class OrderUnpaidTest {
	@Test
	public void everyOrderIsAnsweredUnpaidThroughTheListener() {
		final int[] result = { -1, -1 };
		a_2 listener = new a_2() {
			public void a(int code) {
				result[0] = code;
			}

			public void a(int code, HashMap arg) {
				result[1] = code;
			}
		};
		c_2 sdk = c_2.a();
		sdk.a(RuntimeEnvironment.getApplication(), listener);
		sdk.a(RuntimeEnvironment.getApplication(), "YOUR_PAYCODE_1", listener);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(result[0] != -1);
		assertTrue(result[1] != -1 && result[1] != 1001 && result[1] != 1214);
	}
}
