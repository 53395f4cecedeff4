/*
 * Exercises AmountView, a quantity stepper, through its child views. Child 0 acts as the minus
 * button, child 2 as the plus button, and etAmount as the typed field. Each test sets a minimum, a
 * maximum and a count, then attaches a listener that appends each reported count to a list. It
 * then checks the shown text and the order of the reports, which shows which changes reach the
 * listener and which are clamped away.
 */
package com.dalreno.tule.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The quantity rules ModelBuyDialog sets up (minimum = the SKU's purchaseNum, maximum =
 * min(999, stock)) and the count it keeps from the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AmountViewTest {

    private AmountView amountView;
    /**
     * Holds every count the listener reports, in order; JUnit makes a new test instance for each
     * test, so reports do not carry over between tests.
     */
    private final List<Integer> reported = new ArrayList<>();

    @Before
    public void setUp() {
        amountView = new AmountView(RuntimeEnvironment.getApplication());
    }

    /**
     * Depends on AmountView placing the minus control first among its children; if the children
     * were reordered, these helpers would click the wrong view.
     */
    private View minus() {
        return amountView.getChildAt(0);
    }

    private View plus() {
        return amountView.getChildAt(2);
    }

    private String shown() {
        return amountView.etAmount.getText().toString();
    }

    @Test
    public void staysWithinPurchaseMinimumAndStock() {
        // as ModelBuyDialog: purchaseNum 5, stock 7
        amountView.setMinNum(5);
        amountView.setNum(5);
        amountView.setMaxNum(Math.min(999, 7));
        // The listener is attached after the setup calls, so setNum(5) above is not reported.
        amountView.setmOnNumberChangeListenner(reported::add);

        // Minus at the minimum of 5 leaves 5 and reports nothing, since the list later holds only
        // 6 and 7.
        minus().performClick();
        assertEquals("5", shown());

        // Three clicks from 5 give 6, then 7, then stop at the maximum of 7; the third click
        // reports nothing, so the list is [6, 7].
        plus().performClick();
        plus().performClick();
        plus().performClick();
        assertEquals("7", shown());
        assertEquals(List.of(6, 7), reported);
    }

    @Test
    public void typedAmountIsCorrectedIntoRange() {
        amountView.setMinNum(2);
        amountView.setMaxNum(10);
        amountView.setNum(3);
        amountView.setmOnNumberChangeListenner(reported::add);

        // Typed text above the maximum is replaced by it: 50 shows and reports 10. Typing 1, below
        // the minimum of 2, shows and reports 2.
        amountView.etAmount.setText("50");
        assertEquals("10", shown());
        amountView.etAmount.setText("1");
        assertEquals("2", shown());
        assertEquals(List.of(10, 2), reported);
    }

    @Test
    public void newSkuRaisesTheMinimumAndLowersTheMaximum() {
        amountView.setNum(8);
        amountView.setmOnNumberChangeListenner(reported::add);

        // stock 20 with purchaseNum 10: count is set to the minimum
        amountView.setMinNum(10);
        // setNum(10) is reported as 10, and setMaxNum(20) leaves it alone because 10 is already in
        // range.
        amountView.setNum(10);
        amountView.setMaxNum(20);
        assertEquals("10", shown());

        // the stock falls below the count
        amountView.setMinNum(1);
        amountView.setNum(15);
        // setNum(15) is reported even though it is above the coming maximum. setMaxNum(12) then
        // lowers the count to 12 and reports that too, giving [10, 15, 12].
        amountView.setMaxNum(12);
        assertEquals("12", shown());
        assertEquals(List.of(10, 15, 12), reported);
    }
}
