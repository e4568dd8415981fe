/*
 * End-to-end Robolectric tests: a BackendServer on port 8080, the port in LoginModel's base URL,
 * answers every request, MainActivity is built fresh for each test, and the tests click, pull and
 * inspect views. Replies are posted to the main looper, so tests wait with await, which keeps
 * idling that looper until their condition holds. The tests change the backend's data in place to
 * steer its answers.
 */
package com.seldalix.linhuaqianjiujinew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.seldalix.linhuaqianjiujinew.adapter.CommonAdapter;
import com.seldalix.linhuaqianjiujinew.adapter.ViewHolder;
import com.seldalix.linhuaqianjiujinew.base.BaseSubscriber;
import com.seldalix.linhuaqianjiujinew.retrofit.HttpResult;
import com.seldalix.linhuaqianjiujinew.ui.InFoRenZhengActivity;
import com.seldalix.linhuaqianjiujinew.ui.LiebiaoActivity;
import com.seldalix.linhuaqianjiujinew.ui.LoginModel;
import com.seldalix.linhuaqianjiujinew.ui.MainActivity;
import com.seldalix.linhuaqianjiujinew.ui.ProductListActivity;
import com.seldalix.linhuaqianjiujinew.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.Observable;

/** The app, started from MainActivity, against the backend stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Started once for the whole class; tests change its data.
     */
    private static BackendServer backend;
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startBackend() throws Exception {
        // 8080 matches the port in LoginModel.BASE_URL.
        backend = BackendServer.start(8080);
    }

    @Before
    public void start() throws Exception {
        // Runs before MainActivity is built, because building it already sends the first requests.
        backend.load();
        // setup drives create through visible, so both fragments exist and their first loads are
        // under way.
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void close() {
        // Tearing down runs onDestroy, which unbinds the views and ends the fragments'
        // subscriptions.
        main.pause().stop().destroy();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 s; each pass idles the main looper so posted replies and
        // fragment transactions run before the next check.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private <T extends View> T view(int id) {
        // Looks in MainActivity's window; the caller's type decides the cast.
        return main.get().findViewById(id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void pull(int id) throws InterruptedException {
        SwipeRefreshLayout swipe = view(id);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // MotionEvent.obtain(downTime, eventTime, action, x, y, metaState): a drag at x 50
            // from y 10 to y 400, which the test expects to start a refresh.
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, action == MotionEvent.ACTION_DOWN ? 10 : 400, 0));
        }
        // Waits for the refresh to finish, which needs its replies to arrive.
        await(() -> !swipe.isRefreshing());
    }

    private Intent next(Class<? extends Activity> screen) {
        // Takes the oldest recorded start request, so consecutive calls see consecutive launches.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void startShowsHomeRowAndLoanTabPages() throws Exception {
        View row = ((RecyclerView) view(R.id.rcl_home_fragment_remen)).getChildAt(1);
        // Name, then ￥ with moneyMax, then the rate with its daily prefix, joined by spaces.
        assertEquals("马上消费金融 ￥50000 日利率0.08%", text(row, R.id.tv_item_remen_home_name) + " "
                + text(row, R.id.tv_item_remen_home_money) + " " + text(row, R.id.tv_item_remen_home_lilv));
        view(R.id.tv_main_loan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The home tab's refresh layout is hidden after the tab switch.
        assertEquals(View.GONE, view(R.id.swf_home).getVisibility());
        RecyclerView loans = view(R.id.rcl_center_fragment_list);
        // 13 children: twelve product rows and the footer, which at index 12 shows the end text.
        await(() -> loans.getChildCount() == 13);
        assertEquals("闪借", text(loans.getChildAt(0), R.id.tv_item_remen_home_name));
        assertEquals("没有更多了", ((TextView) loans.getChildAt(12)).getText());
        // Tapping the last product row opens WebViewActivity titled with that product's name.
        loans.getChildAt(11).performClick();
        assertEquals("好借", next(WebViewActivity.class).getStringExtra("title"));
    }

    @Test
    public void loanTabRefreshReloadsToTheLastPage() throws Exception {
        RecyclerView loans = view(R.id.rcl_center_fragment_list);
        await(() -> loans.getChildCount() == 13);
        // Appends a copy of the first product, so the refreshed list has one more row.
        backend.data.getAsJsonArray("products").add(backend.data.getAsJsonArray("products").get(0));
        pull(R.id.swf_center);
        // Refreshed: 13 rows and the footer.
        await(() -> loans.getChildCount() == 14);
        assertEquals("没有更多了", ((TextView) loans.getChildAt(13)).getText());
        assertEquals(View.VISIBLE, loans.getChildAt(0).findViewById(R.id.view_item_remen_home_tuijian).getVisibility());
        assertEquals(View.GONE, loans.getChildAt(1).findViewById(R.id.view_item_remen_home_tuijian).getVisibility());
        // With the products gone the refresh fails, and the rows stay as they were.
        backend.data.remove("products");
        pull(R.id.swf_center);
        assertEquals(14, loans.getChildCount());
    }

    @Test
    public void homeRefreshLoadsHotRowsFeaturedProductAndFourCategories() throws Exception {
        pull(R.id.swf_home);
        RecyclerView rows = view(R.id.rcl_home_fragment_remen);
        // Four hot rows, with the same product in the featured block, whose presence hides
        // rl_type.
        assertEquals(4, rows.getChildCount());
        assertEquals("轻松花", text(rows.getChildAt(3), R.id.tv_item_remen_home_name));
        assertEquals("轻松花", this.<TextView>view(R.id.tv_name).getText());
        assertEquals(View.GONE, view(R.id.rl_type).getVisibility());
        assertEquals(4, this.<RecyclerView>view(R.id.rcl_home_fragment_youxuan).getChildCount());
        // After the refresh, the center shortcut opens a page instead of the daily list it opens
        // before any refresh (see headerShortcutsOpenDailyList).
        view(R.id.ll_homeheard_center).performClick();
        assertEquals("闪借", next(WebViewActivity.class).getStringExtra("title"));
    }

    @Test
    public void homeRefreshWithoutFeaturedProductKeepsTypeRow() throws Exception {
        for (JsonElement product : backend.data.getAsJsonArray("products")) {
            // Clearing every recommend flag leaves no featured product, so rl_type stays visible.
            product.getAsJsonObject().addProperty("recommend", false);
        }
        pull(R.id.swf_home);
        assertEquals(4, this.<RecyclerView>view(R.id.rcl_home_fragment_remen).getChildCount());
        assertEquals(View.VISIBLE, view(R.id.rl_type).getVisibility());
    }

    @Test
    public void homeRefreshWithOtherAbOnlyStopsSpinner() throws Exception {
        // With ab 1 the refresh leaves the hot list at 2 children.
        backend.data.addProperty("ab", 1);
        pull(R.id.swf_home);
        assertEquals(2, this.<RecyclerView>view(R.id.rcl_home_fragment_remen).getChildCount());
    }

    @Test
    public void categoryTapOpensItsProductList() throws Exception {
        pull(R.id.swf_home);
        // The first category opens the product list, passing its type, title, id and listType as
        // extras.
        this.<RecyclerView>view(R.id.rcl_home_fragment_youxuan).getChildAt(0).performClick();
        Intent intent = next(ProductListActivity.class);
        assertEquals("3 小额速借 1 1", intent.getIntExtra("type", -1) + " " + intent.getStringExtra("title") + " "
                + intent.getIntExtra("id", -1) + " " + intent.getIntExtra("listType", -1));
        // The list screen built from that same Intent loads its rows; three children means three
        // rows, since that screen has no footer.
        ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rcl_product_list);
        await(() -> rows.getChildCount() == 3);
        assertEquals("随心贷", text(rows.getChildAt(2), R.id.tv_item_remen_home_name));
        rows.getChildAt(2).performClick();
        // Tapping a row opens WebViewActivity with that product's url.
        assertEquals("http://loan-portal.example/p/11", next(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void headerShortcutsOpenDailyList() {
        // Before any refresh, all three header shortcuts open the same daily list with type 0.
        for (int id : new int[]{R.id.ll_homeheard_center, R.id.rl_homeheard_ljlq, R.id.ll_homeheard_centertype}) {
            view(id).performClick();
            Intent intent = next(ProductListActivity.class);
            assertEquals("每日下款推荐 0", intent.getStringExtra("title") + " " + intent.getIntExtra("type", -1));
        }
    }

    @Test
    public void productTapOpensPageAndRecordsVisit() throws Exception {
        ((RecyclerView) view(R.id.rcl_home_fragment_remen)).getChildAt(1).performClick();
        Intent intent = next(WebViewActivity.class);
        // Opening the page and logging the visit happen separately; this waits until the log
        // reaches the backend.
        await(() -> backend.records.contains(",2"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        LinearLayout bar = page.findViewById(R.id.top_webview);
        // Child 1 of the title bar is its title, set from the Intent.
        assertEquals("马上消费金融", ((TextView) bar.getChildAt(1)).getText());
        // Robolectric's WebView shadow records the loaded url instead of fetching it.
        assertEquals("http://loan-portal.example/", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void baseSubscriberRoutesSuccessRefusalAndFailure() throws Exception {
        List<String> seen = new ArrayList<>();
        class Recorder extends BaseSubscriber<HttpResult> {
            protected void onSuccess(HttpResult result) {
                seen.add("success");
            }

            protected void onFail(String msg) {
                seen.add(msg);
            }
        }
        // Product 2 succeeds; the await is needed because the reply arrives on the main looper.
        new LoginModel().addRecord(2, "u").subscribe(new Recorder());
        await(() -> seen.size() == 1);
        // Product 99 is refused, and its msg reaches onFail.
        new LoginModel().addRecord(99, "u").subscribe(new Recorder());
        await(() -> seen.size() == 2);
        // An error Observable calls onError during subscribe, so no wait is needed, and the
        // exception's message passes through.
        Observable.<HttpResult>error(new java.io.IOException("no route")).subscribe(new Recorder());
        assertEquals(List.of("success", "unknown product 99", "no route"), seen);
    }

    @Test
    public void loadMoreIsAskedOnlyOnceAfterAPageEnded() {
        int[] asked = {0};
        CommonAdapter<String> adapter = new CommonAdapter<String>(R.layout.item_remen_home) {
            public void convert(ViewHolder holder, String item, int position) {
            }
        };
        adapter.setOnLoadMoreListener(() -> asked[0]++);
        new RecyclerView(main.get(), null).setAdapter(adapter);
        // With no data and no headers the footer is the only item; in the idle state, binding it
        // sets empty text and asks nothing.
        adapter.notifyDataSetChanged();
        assertEquals(0, asked[0]);
        adapter.showLoadEndForOnce();
        // showLoadEndForOnce already notified; this second rebind finds the asked state, so the
        // count stays at 1.
        adapter.notifyDataSetChanged();
        assertEquals(1, asked[0]);
        adapter.showLoadEndForAll();
        // The all-ended state never asks.
        adapter.notifyDataSetChanged();
        assertEquals(1, asked[0]);
    }

    @Test
    public void backControlsCloseTheirScreens() {
        // InFoRenZhengActivity's back image closes it.
        InFoRenZhengActivity info = Robolectric.buildActivity(InFoRenZhengActivity.class).setup().get();
        info.findViewById(R.id.img_back).performClick();
        assertTrue(info.isFinishing());
        LiebiaoActivity list = Robolectric.buildActivity(LiebiaoActivity.class).setup().get();
        LinearLayout bar = list.findViewById(R.id.top_liebiao);
        // Without setTitle the bar shows the activity label.
        assertEquals("列表", ((TextView) bar.getChildAt(1)).getText());
        // Child 0 is the back control.
        bar.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
    }
}
