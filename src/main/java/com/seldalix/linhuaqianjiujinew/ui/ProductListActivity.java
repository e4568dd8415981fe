/*
 * Reads the title and filters from the starting Intent's extras, fills a plain list with one page
 * of products from getProductList, and shows each product with its icon, highest amount and rate.
 */
package com.seldalix.linhuaqianjiujinew.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldalix.linhuaqianjiujinew.R;
import com.seldalix.linhuaqianjiujinew.adapter.CommonAdapter;
import com.seldalix.linhuaqianjiujinew.adapter.ViewHolder;
import com.seldalix.linhuaqianjiujinew.base.BaseActivity;
import com.seldalix.linhuaqianjiujinew.base.BaseSubscriber;
import com.seldalix.linhuaqianjiujinew.entity.ProductEntity;
import com.seldalix.linhuaqianjiujinew.entity.ProductListEntity;
import com.seldalix.linhuaqianjiujinew.event.SubmitEvent;
import com.seldalix.linhuaqianjiujinew.retrofit.HttpResult;
import com.seldalix.linhuaqianjiujinew.utils.SpHelper;
import com.seldalix.linhuaqianjiujinew.views.TopTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * The products of one list: the "id" extra is the type filter (0: all), with its listType and
 * bannerId. A row tap posts a SubmitEvent like the home list.
 */
public class ProductListActivity extends BaseActivity {

    @Override
    protected int createLayout() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting Intent must carry extras; every value below comes from them.
        Bundle extras = getIntent().getExtras();
        ((TopTitleBar) findViewById(R.id.top_product_list)).setTitle(extras.getString("title"));
        CommonAdapter<ProductEntity> adapter = new CommonAdapter<ProductEntity>(R.layout.item_remen_home) {
            @Override
            public void convert(ViewHolder holder, ProductEntity product, int position) {
                holder.setText(R.id.tv_item_remen_home_name, product.name);
                // Only moneyMax is shown, e.g. 50000 gives ￥50000.
                holder.setText(R.id.tv_item_remen_home_money, "￥" + product.moneyMax);
                // rateType 1 adds the daily-rate prefix, e.g. rateType 1 and rateMin "0.08" give
                // 日利率0.08%; any other rateType shows just 0.08%.
                holder.setText(R.id.tv_item_remen_home_lilv, (product.rateType == 1 ? "日利率" : "") + product.rateMin + "%");
                // Glide.with(this activity) ties the image load to the activity's lifecycle.
                Glide.with(ProductListActivity.this).load(product.imgUrl).into((ImageView) holder.getView(R.id.iv_item_remen_home_icon));
                // The event carries productId, url and name; this screen opens nothing itself.
                holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(new SubmitEvent(product.productId, product.url, product.name)));
            }
        };
        RecyclerView list = findViewById(R.id.rcl_product_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // No load-more listener is set, so the adapter has no footer and its count equals the
        // number of rows.
        list.setAdapter(adapter);
        new LoginModel().getProductList(SpHelper.getId(this), "0-0", extras.getInt("id"), 0, 1,
                extras.getInt("listType"), extras.getInt("bannerId")).subscribe(new BaseSubscriber<HttpResult<ProductListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ProductListEntity> result) {
                // clear runs before addAll so the rows are replaced, not appended; the chained
                // calls return the adapter itself.
                adapter.clear().addAll(result.data.dataList).notifyDataSetChanged();
            }

            // A failed request leaves the list as it was.
            @Override
            protected void onFail(String msg) {
            }
        });
    }
}
