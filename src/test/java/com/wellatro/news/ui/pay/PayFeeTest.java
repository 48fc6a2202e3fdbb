package com.wellatro.news.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.payfm.CashierActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.Account2;
import unnamed.GlobalDataCache;
import unnamed.PayFeeTargetInfo;

/**
 * The reward page as the article's page opens it: a guest is sent to sign in, a signed-in reader's
 * chosen amount goes to the cashier, and a custom amount of 0 goes nowhere.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFeeTest {

    private final Account2 before = GlobalDataCache.getInstance().getAccount();

    /** Puts back the account the app had, so later tests see the app as it was. */
    @After
    public void restoreAccount() {
        GlobalDataCache.getInstance().setAccount(before);
    }

    private static PayFeeActivity open() {
        PayFeeTargetInfo target = new PayFeeTargetInfo();
        target.docId = "d101";
        target.targetNickname = "River News";
        target.defFee = Arrays.asList(1.0, 5.0, 10.0);
        Intent intent = new Intent().putExtra("pay_fee_data", target);
        PayFeeActivity page = Robolectric.buildActivity(PayFeeActivity.class, intent).setup().get();
        GridView grid = (GridView) page.findViewById(R.id.grid_payfee_amount);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 600);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void signIn() {
        Account2 account = new Account2();
        account.accountType = 1;
        account.username = "ada";
        account.userId = 1;
        GlobalDataCache.getInstance().setAccount(account);
    }

    @Test
    public void guestIsSentToSignInFirst() {
        PayFeeActivity page = open();
        page.findViewById(R.id.img_btn_payfee_pay).performClick();
        assertEquals(NormalLoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenAmountGoesToTheCashier() {
        signIn();
        PayFeeActivity page = open();
        GridView grid = (GridView) page.findViewById(R.id.grid_payfee_amount);
        grid.getChildAt(1).findViewById(R.id.ll_item_payfee_layout).performClick();
        page.findViewById(R.id.img_btn_payfee_pay).performClick();
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("5.0", cashier.getStringExtra("key_price"));
        assertEquals("d101", cashier.getStringExtra("key_programme"));
    }

    @Test
    public void customAmountOfZeroPaysNothing() {
        signIn();
        PayFeeActivity page = open();
        page.findViewById(R.id.txt_payfee_custom).performClick();
        PayFeeActivity.getCustomAmountEdit(page).setText("0");
        page.findViewById(R.id.img_btn_payfee_pay).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The custom amount keeps two decimals, and a leading 0 takes only a point after it. */
    @Test
    public void customAmountInputIsKeptToAMoneyForm() {
        PayFeeActivity page = open();
        page.findViewById(R.id.txt_payfee_custom).performClick();
        android.widget.EditText edit = PayFeeActivity.getCustomAmountEdit(page);
        edit.setText("12.345");
        assertEquals("12.34", edit.getText().toString());
        edit.setText(".");
        assertEquals("0.", edit.getText().toString());
        edit.setText("05");
        assertEquals("0", edit.getText().toString());
    }
}
