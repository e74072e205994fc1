/*
 * Robolectric test of the income records screen. It signs in, reaches the screen through the user
 * page's web page as that page's script would, and checks that each of the two tabs shows its own
 * total and rows. The figures match what StoreRequestTest reads from the same backend for income
 * types 0 and 1.
 */
package com.galnorex.store.ui.store;

import android.support.v4.content.ContextCompat;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.host.ActivityHost;
import com.galnorex.store.host.Backend;
import com.galnorex.store.host.Screen;
import com.galnorex.store.ui.common.AndroidWebInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncomeRecordsActivityTest {

    private ActivityHost host;

    /** The user page asks for the records, as its 收益记录 button does. */
    @Before
    public void logInAndOpen() throws Exception {
        Backend.use();
        host = new ActivityHost();
        host.startLoggedIn("13800000001", "abc12345");
        host.click(host.view("btn_user", 1));
        // The JavaScript interface registered under the name android is fetched from the shadow
        // WebView and called directly, because Robolectric runs no page script.
        WebView page = Screen.inside(host.view("fl_store", 1), WebView.class);
        ((AndroidWebInterface) shadowOf(page).getJavascriptInterface("android")).goIncomeRecords();
        host.settle();
        assertTrue(host.top() instanceof IncomeRecordsActivity);
    }

    @After
    public void close() {
        host.finishAll();
    }

    private List<String> texts(String id) {
        List<String> texts = new ArrayList<>();
        TextView view;
        // Asks for the 1st, 2nd, … view with that id until host.view gives null, so the list holds
        // every row's text in order.
        while ((view = (TextView) host.view(id, texts.size() + 1)) != null) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    @Test
    public void eachTabListsItsIncomeAndTheHeaderShowsItsTotal() {
        assertTrue(host.view("tv_transfer", 1).isSelected());
        // total is kept across the tab click below, so the later checks prove that the header view
        // is rewritten in place rather than replaced.
        TextView total = (TextView) host.view("tv_price", 1);
        assertEquals("15.50", total.getText().toString());
        assertEquals(ContextCompat.getColor(host.top(), R.color.color_E93323), total.getCurrentTextColor());
        assertEquals(3, texts("tv_money").size());

        // Clicking the partner tab must select it and also reload both the total and the rows.
        host.click(host.view("tv_partner", 1));
        assertTrue(host.view("tv_partner", 1).isSelected());
        assertEquals("48.80", total.getText().toString());
        assertEquals(2, texts("tv_money").size());
        assertTrue(texts("tv_city").contains("合伙人收益"));
    }
}
