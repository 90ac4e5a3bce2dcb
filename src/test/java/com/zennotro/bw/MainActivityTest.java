/*
 * Robolectric tests that start MainActivity and check three things: that its views are present,
 * that the activity passed the expected values to the channel proxy's init and to SuperHelper, and
 * that the pay button turns down an empty or non-numeric amount. JUnit makes a new instance for
 * each test, so each test gets a freshly started activity.
 */
package com.zennotro.bw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.widget.EditText;
import android.widget.TextView;

import com.mellerel.presenter.SuperHelper;
import com.zhengchong.zcgamesdk.ZCProxy;
import com.zhengchong.zcgamesdk.model.PayInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume before any test body runs, so
     * the views and the init call are already in place.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    @After
    public void destroy() {
        // Finishes the lifecycle in Android's order so the activity does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void startShowsTheViewsAndInitialisesTheChannelFromTheManifest() {
        for (int id : new int[]{R.id.tv_userInfo, R.id.edit_pay, R.id.btn_login, R.id.btn_uploadUserInfo,
                R.id.btn_pay, R.id.btn_logout, R.id.btn_finish}) {
            assertNotNull(activity.findViewById(id));
        }
        // ZCProxy keeps these values in static fields, so these assertions read what the activity
        // handed to init during setup.
        assertEquals("123", ZCProxy.getAppId());
        assertEquals("bw-app-key", ZCProxy.getAppKey());
        assertEquals(1, ZCProxy.getScreenType());
        assertEquals("100", SuperHelper.geApi().getGame_id());
        assertEquals("7", SuperHelper.getqudaoID(activity));
    }

    @Test
    public void anEmptyOrNonNumericAmountStartsNoPay() {
        activity.findViewById(R.id.btn_login).performClick();
        EditText amount = activity.findViewById(R.id.edit_pay);
        // This is whatever order the static proxy last stored, possibly null; assertSame below
        // shows that no click stored a new one through startPay.
        PayInfo lastPay = ZCProxy.getPayInfo();
        // The empty string and a word that is not a number must each give the same prompt and
        // leave the stored order unchanged.
        for (String typed : new String[]{"", "six"}) {
            amount.setText(typed);
            activity.findViewById(R.id.btn_pay).performClick();
            assertEquals("Enter the amount to pay", ((TextView) activity.findViewById(R.id.tv_userInfo)).getText().toString());
            assertSame(lastPay, ZCProxy.getPayInfo());
        }
    }
}
