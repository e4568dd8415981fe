/*
 * Shows products in a RecyclerView with pull-to-refresh and load-more paging. initViews builds and
 * attaches the adapter, then loadMenuData asks for loan types and, whether that succeeds or fails,
 * starts the first updateList request. The page field is shared by every path: refresh sets it to
 * 1, load-more increments it, and a failed request steps it back. updateList sends page together
 * with the filter fields value, type, sort, listType and bannerId. Tapping a row posts a
 * SubmitEvent with that product's id, url and name on the default EventBus.
 */
package com.seldalix.linhuaqianjiujinew.ui.uibm;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seldalix.linhuaqianjiujinew.R;
import com.seldalix.linhuaqianjiujinew.adapter.CommonAdapter;
import com.seldalix.linhuaqianjiujinew.adapter.MultiTypeItemAdapter;
import com.seldalix.linhuaqianjiujinew.adapter.ViewHolder;
import com.seldalix.linhuaqianjiujinew.base.BaseFragment;
import com.seldalix.linhuaqianjiujinew.base.BaseSubscriber;
import com.seldalix.linhuaqianjiujinew.entity.ProductEntity;
import com.seldalix.linhuaqianjiujinew.entity.ProductListEntity;
import com.seldalix.linhuaqianjiujinew.event.SubmitEvent;
import com.seldalix.linhuaqianjiujinew.retrofit.HttpResult;
import com.seldalix.linhuaqianjiujinew.ui.LoginModel;
import com.seldalix.linhuaqianjiujinew.utils.SpHelper;
import com.seldalix.linhuaqianjiujinew.utils.UniversalItemDecoration;
import com.seldalix.linhuaqianjiujinew.views.ChatMorePopWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CenterBlistFragment extends BaseFragment {

    private String value="0-0";
    private int type=0;
    private int sort=0;
    private int listType=0;
    private int bannerId=0;
    private int page=1;
    private int totalPage=0;


    private LoginModel loginModel;

    private ChatMorePopWindow morePopWindow1,morePopWindow2,morePopWindow3;

    @BindView(R.id.rcl_center_fragment_list)
    RecyclerView rcl_list;
    @BindView(R.id.swf_center)
    SwipeRefreshLayout sw_ref;

    private CommonAdapter<ProductEntity> topadapter;
    private CommonAdapter<ProductEntity> listadapter;

    private List<ProductEntity> dataList;

    @Override
    protected int createLayout() {
        return R.layout.center_b_fragment;
    }

    public void initViews() {
        super.initViews();
        listAdapter();
        loginModel =new LoginModel();

        loadMenuData();

        sw_ref.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so the response clears the adapter instead of appending to it.
                page =1;
                updateList();
            }
        });

    }

    private void loadMenuData() {
        addSubscriber(loginModel.getLoanTypes(SpHelper.getId(getContext())),new BaseSubscriber<HttpResult<ProductListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ProductListEntity> o) {
                // The first list request starts once this answers, whether it succeeds or fails.
                dataList = o.data.dataList;
                updateList();
            }

            @Override
            protected void onFail(String msg) {
                updateList();
            }
        });
    }

    private void updateList() {
        // Captured so both callbacks can tell whether page moved between request and response, as
        // it does when a refresh or another load-more runs meanwhile.
        final int requested=page;
        addSubscriber(loginModel.getProductList(SpHelper.getId(getContext()),value,type,sort,page,listType,bannerId),new BaseSubscriber<HttpResult<ProductListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ProductListEntity> o) {
                // A page asked before a refresh reset page is dropped.
                if(requested!=page){
                    return;
                }
                // Clears the spinner a pull-to-refresh left running.
                if(sw_ref.isRefreshing()){
                    sw_ref.setRefreshing(false);
                }
                // Treats a page as ten items, e.g. dataCount 25 gives 3 pages, 20 gives 2, and 0
                // gives 1.
                totalPage = (o.data.dataCount-1)/10+1;

                // Page 1 replaces the rows and later pages append, so a refresh does not duplicate
                // the old rows.
                if(page==1){
                    listadapter.clear().addAll(o.data.dataList).notifyDataSetChanged();
                }else{
                    listadapter.addAll(o.data.dataList).notifyDataSetChanged();
                }

                // With dataCount 25, totalPage is 3, so pages 1 and 2 take showLoadEndForOnce and
                // page 3 takes showLoadEndForAll.
                if(page==totalPage){
                    listadapter.showLoadEndForAll();
                }else{
                    listadapter.showLoadEndForOnce();
                }
            }

            @Override
            protected void onFail(String msg) {
                // Stops the spinner and steps back from the page that failed.
                sw_ref.setRefreshing(false);
                // Steps back only when the failure still matches the live page and is past page 1,
                // so a refresh that reset page to 1 is not pushed to 0. For example, a load-more
                // that moved page from 2 to 3 and then failed returns it to 2, and the next
                // load-more asks for page 3 again.
                if(page==requested&&page>1){
                    page--;
                }
            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Wires up the list: a linear layout, item spacing, and the adapter, which is also stored in
     * listadapter so updateList fills it. It also adds a load-more listener that advances page and
     * requests the next page.
     */
    public void setListAdapter(final CommonAdapter<ProductEntity> adapter) {
        rcl_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcl_list.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                // Both branches give the same result, so every row, the last one included, gets a
                // bottom offset of 20 in the trasion color.
                if(position==adapter.getItemCount()-1){
                    decoration.bottom =20;
                    decoration.decorationColor = getResources().getColor(R.color.trasion);
                } else {
                    decoration.bottom = 20;
                    decoration.decorationColor = getResources().getColor(R.color.trasion);
                }

                return decoration;
            }
        });
        rcl_list.setAdapter(adapter);
        listadapter = adapter;

        adapter.setOnLoadMoreListener(new MultiTypeItemAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                updateList();
            }
        });
    }

    /**
     * Builds the row adapter for item_remen_b_home and hands it to setListAdapter. It must run
     * before any updateList response arrives, because those responses write into listadapter.
     */
    public void listAdapter() {
        listadapter = new CommonAdapter<ProductEntity>(R.layout.item_remen_b_home) {
            @Override
            public void convert(ViewHolder holder, final ProductEntity dataBean, int position) {
                // The first row gets the highlighted style and shows view_item_remen_home_tuijian.
                // Every other row resets the marker, backgrounds and text color, which recycled
                // holders need so that a former first row does not keep its look.
                if (position == 0) {
                    holder.setVisible(R.id.view_item_remen_home_tuijian, View.VISIBLE);
                    holder.setBackground(R.id.rl_item_remen_home, getActivity().getDrawable(R.mipmap.centeritembbg));
                    holder.setBackground(R.id.tv_item_remen_home_sq, getActivity().getDrawable(R.drawable.sqbg));

                    holder.setTextColor(R.id.tv_item_remen_home_sq, getActivity().getResources().getColor(R.color.c_ff));

                } else {
                    holder.setVisible(R.id.view_item_remen_home_tuijian, View.GONE);
                    holder.setBackground(R.id.rl_item_remen_home, getActivity().getDrawable(R.drawable.centeritembg));
                    holder.setBackground(R.id.tv_item_remen_home_sq, getActivity().getDrawable(R.drawable.centrersqbg));
                    holder.setTextColor(R.id.tv_item_remen_home_sq, getActivity().getResources().getColor(R.color.main_color_b));

                }

                holder.setText(R.id.tv_item_remen_home_name, dataBean.name);
                holder.setText(R.id.tv_item_remen_home_money, dataBean.moneyMin + "-" + dataBean.moneyMax + "元");
                int max;
                // Terms over 30 days are shown in whole months by integer division, e.g. dayMax 90
                // gives 3月 and 45 gives 1月; 30 or fewer stay in days.
                if (dataBean.dayMax > 30) {
                    max = dataBean.dayMax / 30;
                    holder.setText(R.id.tv_item_remen_home_qixian, max + "月");
                } else {
                    max = dataBean.dayMax;
                    holder.setText(R.id.tv_item_remen_home_qixian, max + "天");
                }
                // A rateType of 1 selects the daily-rate label, and any other value selects the
                // monthly one.
                holder.setText(R.id.tv_item_remen_home_lilvtype, dataBean.rateType == 1 ? "日息低至" : "月息低至");
                holder.setText(R.id.tv_item_remen_home_lilv, dataBean.rateMin + "%");
                holder.setText(R.id.tv_item_remen_home_renshu, dataBean.loanNum + "人已成功申请");
                // Hides the advert text when it is null or empty and sets VISIBLE explicitly
                // otherwise, since a recycled holder may have been hidden.
                if(dataBean.adver==null||dataBean.adver.isEmpty()){
                    holder.setVisible(R.id.tv_item_remen_home_remen, View.GONE);
                } else {
                    holder.setText(R.id.tv_item_remen_home_remen, dataBean.adver);
                    holder.setVisible(R.id.tv_item_remen_home_remen, View.VISIBLE);
                }

                Glide.with(getActivity()).load(dataBean.imgUrl).into((ImageView) holder.getView(R.id.iv_item_remen_home_logo));
                // The listener captures this row's dataBean, so each click posts the product bound
                // at that moment; the fragment itself only posts the event.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new SubmitEvent(dataBean.productId,dataBean.url,dataBean.name));
                    }
                });
            }
        };
        setListAdapter(listadapter);
    }
}
