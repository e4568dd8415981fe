/*
 * Builds the home screen as a pull-to-refresh product list. An inflated header view sits above the
 * list and holds a four-column category grid, a featured-product card and several tappable promo
 * areas. initViews wires the header, creates both adapters, seeds the product list with one
 * locally built entry and installs the refresh handler, which calls getab and, when it returns 0,
 * loads the home data through initBanners. Taps either open ProductListActivity with a bundle or
 * post a SubmitEvent. The fragment receives its own events in submitEvent, which opens
 * WebViewActivity and reports the visit through addRecord. EventBus registration in initViews is
 * paired with unregistration in onDestroy.
 */
package com.seldalix.linhuaqianjiujinew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seldalix.linhuaqianjiujinew.R;
import com.seldalix.linhuaqianjiujinew.adapter.CommonAdapter;
import com.seldalix.linhuaqianjiujinew.adapter.ViewHolder;
import com.seldalix.linhuaqianjiujinew.base.BaseFragment;
import com.seldalix.linhuaqianjiujinew.base.BaseSubscriber;
import com.seldalix.linhuaqianjiujinew.entity.BannerEntity;
import com.seldalix.linhuaqianjiujinew.entity.GetABBean;
import com.seldalix.linhuaqianjiujinew.entity.HomeMainEntity;
import com.seldalix.linhuaqianjiujinew.entity.ProductEntity;
import com.seldalix.linhuaqianjiujinew.event.SubmitEvent;
import com.seldalix.linhuaqianjiujinew.retrofit.HttpResult;
import com.seldalix.linhuaqianjiujinew.utils.SpHelper;
import com.seldalix.linhuaqianjiujinew.utils.UniversalItemDecoration;
import com.seldalix.linhuaqianjiujinew.views.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    /**
     * Filled by HomeFragment_ViewBinding from the fragment's layout; it is the outer list whose
     * adapter carries headerView as its first row.
     */
    @BindView(R.id.rcl_home_fragment_remen)
    RecyclerView                   rcl_remen;
    /**
     * Not bound from the layout, because it lives inside headerView; initViews finds it there
     * before youxuanAdapter configures it.
     */
    RecyclerView                   rcl_youxuan;
    RelativeLayout                 ll_remen;
    /**
     * Inflated with a null parent, so it enters the screen only when remenAdapter adds it as the
     * product adapter's header.
     */
    private View                   headerView;
    private LinearLayout           ll_top;
    private LinearLayout           ll_center;
    private View                   view_top;
    private View                   view_center;
    private LinearLayout           ll_type2;
    private LinearLayout           rl_type;
    private LinearLayout           rl_ljlq;
    private TextView               tv_name;
    private TextView               tv_lilv;
    private TextView               tv_money;
    private TextView               tv_adver;
    /**
     * Holds at most four category entries, because initBanners trims longer lists to four.
     */
    private CommonAdapter<HomeMainEntity.MenuEntity> youxuanadapter;
    /**
     * Product adapter whose header is headerView; its items start as the seed entry and are
     * replaced by server data.
     */
    private CommonAdapter<ProductEntity> remenadapter;
    /**
     * Replaced only when the server returns a non-empty banner list; otherwise the previous value
     * stays.
     */
    List<BannerEntity> bannerList;
    private TextView tv_cp;
    private List<ProductEntity> dbList;
    /**
     * Created in initViews; supplies the getab, getHomeList and addRecord calls used below.
     */
    private LoginModel loginModel;
    /**
     * Bound by HomeFragment_ViewBinding; its spinner is stopped by whichever request path ends the
     * refresh.
     */
    @BindView(R.id.swf_home)
    SwipeRefreshLayout sw_ref;
    /**
     * Starts as the single seed entry; after a load with recommendations, its first element fills
     * the header card.
     */
    public List<ProductEntity> jrtjList;

    /**
     * The root layout's ids rcl_home_fragment_remen and swf_home are what the binding class looks
     * up for rcl_remen and sw_ref.
     */
    @Override
    protected int createLayout() {
        return R.layout.home_fragment;
    }

    @Override
    public void initViews() {
        // Base setup runs before any of the view fields below are touched.
        super.initViews();
        // Registration is needed so that submitEvent receives the SubmitEvents posted by this
        // fragment's own click handlers; onDestroy undoes it.
        EventBus.getDefault().register(this);
        loginModel = new LoginModel();
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.homeheardview, null);
        rcl_youxuan = headerView.findViewById(R.id.rcl_home_fragment_youxuan);
        ll_top = headerView.findViewById(R.id.ll_homeheard_center);
        ll_center = headerView.findViewById(R.id.ll_homeheard_centertype);
        rl_ljlq=headerView.findViewById(R.id.rl_homeheard_ljlq);
        view_top = headerView.findViewById(R.id.view_homeheard_top);
        view_center = headerView.findViewById(R.id.view_homeheard_center);
        tv_cp =  headerView.findViewById(R.id.tv_homeheard_cp);
        rl_type = headerView.findViewById(R.id.rl_type);
        tv_name = headerView.findViewById(R.id.tv_name);
        tv_lilv = headerView.findViewById(R.id.tv_lilv);
        tv_money = headerView.findViewById(R.id.tv_money);
        tv_adver = headerView.findViewById(R.id.tv_adver);
        // Must come after rcl_youxuan is looked up in the header, because setYouXuanAdapter sets
        // its layout manager and would otherwise hit a null field.
        youxuanAdapter();
        // view_top, view_center and tv_cp each post the same fixed SubmitEvent with product id 1,
        // so all three open one web page through submitEvent.
        view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new
                        SubmitEvent(1,"http://loan-portal.example/",
                        "马上消费金融"));
            }
        });
        view_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new
                        SubmitEvent( 1,"http://loan-portal.example/",
                        "马上消费金融"));
            }
        });
        tv_cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new
                        SubmitEvent( 1,"http://loan-portal.example/",
                        "马上消费金融"));
            }
        });

        // ll_top, rl_ljlq and ll_center open ProductListActivity with identical bundles: type 0,
        // id 0, listType 0, bannerId 0 and empty img and url. initBanners later gives ll_top a
        // different listener once server products arrive.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
                bundle.putString("title", "每日下款推荐");
                bundle.putInt("id", 0);
                bundle.putSerializable("dbList", "");
                bundle.putInt("listType",0);
                bundle.putString("img", "");
                bundle.putString("url", "");
                bundle.putInt("bannerId", 0);
                startActivity(ProductListActivity.class, bundle);
            }
        });
        rl_ljlq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
                bundle.putString("title", "每日下款推荐");
                bundle.putInt("id", 0);
                bundle.putSerializable("dbList", "");
                bundle.putInt("listType",0);
                bundle.putString("img", "");
                bundle.putString("url", "");
                bundle.putInt("bannerId", 0);
                startActivity(ProductListActivity.class, bundle);
            }
        });
        ll_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
                bundle.putString("title", "每日下款推荐");
                bundle.putInt("id", 0);
                bundle.putSerializable("dbList", "");
                bundle.putInt("listType",0);
                bundle.putString("img", "");
                bundle.putString("url", "");
                bundle.putInt("bannerId", 0);
                startActivity(ProductListActivity.class, bundle);
            }
        });
        // Must run after headerView is inflated, since remenAdapter adds it as the list header.
        remenAdapter();
        // This locally built entry lets the list show one product before any refresh. Because
        // rateType is 1, its row renders the daily-rate label followed by 0.08%.
        List<ProductEntity> list = new ArrayList<>();
        ProductEntity entity = new ProductEntity("马上消费金融");
        entity.moneyMax = 50000;
        entity.rateType = 1;
        entity.rateMin = "0.08";
        entity.success = 98;
        entity.loanNum = "3485985";
        entity.dayMax = 360;
        entity.productId = 2;
        entity.adver = "下款快";
        entity.url = "http://loan-portal.example/";
        entity.imgUrl = "https://static-assets.example/static/img/top_logo.f72f366.png";
        list.add(entity);
        // clear() returns the adapter so the calls chain. A successful refresh replaces this
        // content with server data.
        remenadapter.clear().addAll(list).notifyDataSetChanged();
        // The header card is not filled from this seed list; only initBanners writes the card's
        // texts.
        jrtjList=list;

        // A refresh first asks getab. Only ab == 0 loads the home data, and initBanners then stops
        // the spinner itself; any other value, or a failed call, stops it here.
        sw_ref.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The user id read through SpHelper is sent with the A/B query.
                addSubscriber(loginModel.getab(SpHelper.getId(getContext())), new BaseSubscriber<HttpResult<GetABBean>>() {
                    @Override
                    protected void onSuccess(HttpResult<GetABBean> tHttpResult) {

                        Log.e("tagggggggggggg", "=====" + tHttpResult.data.getAb());
                        if (tHttpResult.data.getAb() == 0) {
                            initBanners();
                        } else {
                            if (sw_ref.isRefreshing()) {
                                sw_ref.setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        sw_ref.setRefreshing(false);
                    }
                });
            }
        });

    }

    /**
     * Fetches all home sections in one call. Each of the four lists is applied only when it is
     * non-null and non-empty, so a section the server leaves empty keeps its earlier content,
     * except the header card, whose placeholder is shown again.
     */
    private void initBanners() {
        addSubscriber(loginModel.getHomeList(SpHelper.getId(getContext())), new BaseSubscriber<HttpResult<HomeMainEntity>>() {
            @Override
            protected void onSuccess(HttpResult<HomeMainEntity> result) {
                // The spinner is stopped before the sections are applied, whether or not any of
                // them has data.
                if (sw_ref.isRefreshing()) {
                    sw_ref.setRefreshing(false);
                }

                if (result.data.bannerList != null && result.data.bannerList.size() != 0) {
                    bannerList = result.data.bannerList;
                }
                // The server product list replaces the seed entry in the adapter.
                if (result.data.rmList != null && result.data.rmList.size() != 0) {
                    remenadapter.clear().addAll(result.data.rmList).notifyDataSetChanged();

                    // From now on ll_top opens the first hot product's web page instead of the
                    // product list. The listener reads rmList at tap time, from this result.
                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            EventBus.getDefault().post(new
                                    SubmitEvent(result.data.rmList.get(0).productId, result.data.rmList.get(0).url,
                                    result.data.rmList.get(0).name));
                        }
                    });
                }

                // With recommendations present, rl_type is hidden and the card shows the first
                // entry. Without them, rl_type is made visible and the card texts are left as they
                // were.
                if (result.data.jrtjList != null && result.data.jrtjList.size() != 0) {
                    jrtjList=result.data.jrtjList;
                            rl_type.setVisibility(View.GONE);
                    // For example, rateType 1 with rateMin "0.5" shows the daily label plus 0.5%;
                    // any other rateType gets the monthly label instead.
                    tv_lilv.setText((jrtjList.get(0).rateType==1?"最低日利率":"最低月利率")+jrtjList.get(0).rateMin+"%");
                    // Appending "" turns the number into text. Passing the int directly would
                    // select the resource-id overload of setText.
                    tv_money.setText(jrtjList.get(0).moneyMax+"");
                    // Concatenation means a null name or adver is displayed as the text null
                    // rather than throwing.
                    tv_name.setText(jrtjList.get(0).name+"");
                    tv_adver.setText(jrtjList.get(0).adver+"");
                }
                else{
                    rl_type.setVisibility(View.VISIBLE);
                }

                // The grid shows one row of at most four categories. A list of 6 keeps entries 0
                // to 3 through subList(0,4); a list of 3 is shown whole.
                if (result.data.typeList != null && result.data.typeList.size() != 0) {
                    if(result.data.typeList.size()>4){
                        youxuanadapter.clear().addAll(result.data.typeList.subList(0,4)).notifyDataSetChanged();                    }
                    else {
                        youxuanadapter.clear().addAll(result.data.typeList).notifyDataSetChanged();
                    }
                    jrtjList=result.data.jrtjList;
                }
            }

            @Override
            protected void onFail(String msg) {
                // On failure the spinner stops and the message is only logged, so the previous
                // content stays on screen.
                if (sw_ref.isRefreshing()) {
                    sw_ref.setRefreshing(false);
                }
                Log.d("eerr", msg);
            }
        });
    }

    /**
     * Uses four columns to match the four-category cap. addItemDecoration adds rather than
     * replaces, so each further call would stack another spacing decoration; youxuanAdapter calls
     * it once.
     */
    public void setYouXuanAdapter(CommonAdapter<HomeMainEntity.MenuEntity> adapter) {
        rcl_youxuan.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rcl_youxuan.addItemDecoration(new GridSpacingItemDecoration(4, 13, true));
        rcl_youxuan.setAdapter(adapter);
        // Stored so initBanners updates the same adapter the grid displays.
        youxuanadapter = adapter;
    }

    /**
     * Lays the products out vertically. Every item, the last included, gets a bottom offset of 1
     * drawn in the trasion color. Like the grid, each call adds one more decoration.
     */
    public void setReMenAdapter(CommonAdapter<ProductEntity> adapter) {
        rcl_remen.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcl_remen.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                if (position == adapter.getItemCount() - 1) {
                    decoration.bottom = 1;
                    decoration.decorationColor = getResources().getColor(R.color.trasion);
                } else {
                    decoration.bottom = 1;
                    decoration.decorationColor = getResources().getColor(R.color.trasion);
                }
                return decoration;
            }
        });
        rcl_remen.setAdapter(adapter);
        remenadapter = adapter;
    }

    /**
     * Binds each category's name and its icon, loaded by Glide from imgUrl. Tapping opens
     * ProductListActivity with type 3 and the category's typeId, listType, listImgUrl and listUrl.
     */
    public void youxuanAdapter() {
        youxuanadapter = new CommonAdapter<HomeMainEntity.MenuEntity>(R.layout.item_youxuan_home) {
            @Override
            public void convert(ViewHolder holder, HomeMainEntity.MenuEntity dataBean, int i) {
                holder.setText(R.id.tv_youxuanadaoter_name, dataBean.name);
                Glide.with(getActivity()).
                        load(dataBean.imgUrl)
                        .into((ImageView) holder.getView(R.id.iv_youxuanadaoter_icon));
                // The listener is set again on every bind, so a recycled row always opens the
                // category it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ProductListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type",3);
                        bundle.putString("title", dataBean.name);
                        bundle.putInt("id", dataBean.typeId);
                        bundle.putInt("listType", dataBean.listType);
                        bundle.putString("img", dataBean.listImgUrl);
                        bundle.putString("url", dataBean.listUrl);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        setYouXuanAdapter(youxuanadapter);
    }

    /**
     * Each product row shows its name, the yuan sign plus moneyMax, and rateMin plus "%". The
     * daily-rate prefix is added only when rateType is 1, so rateType 2 with rateMin "1.2" shows
     * just 1.2%. Tapping a row posts a SubmitEvent for that product.
     */
    public void remenAdapter() {
        remenadapter = new CommonAdapter<ProductEntity>(R.layout.item_remen_home) {
            @Override
            public void convert(ViewHolder holder, ProductEntity dataBean, int i) {
                holder.setText(R.id.tv_item_remen_home_name, dataBean.name);
                holder.setText(R.id.tv_item_remen_home_money, "￥" + String.valueOf(dataBean.moneyMax));
                holder.setText(R.id.tv_item_remen_home_lilv,(dataBean.rateType==1?"日利率":"")+dataBean.rateMin+"%");
                Glide.with(getActivity()).load(dataBean.imgUrl).into((ImageView) holder.getView(R.id.iv_item_remen_home_icon));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new
                                SubmitEvent(dataBean.productId,dataBean.url
                                ,dataBean.name));
                    }
                });
            }
        };
        // Added before the adapter is attached, so the header with the grid and card scrolls as
        // the list's first row.
        remenadapter.addHeaderView(headerView);
        setReMenAdapter(remenadapter);
    }
    /**
     * Delivered on the main thread, so the activity start happens on the UI thread even for events
     * posted elsewhere. The web page opens first, and then addRecord reports event.id with the
     * user id. Both callbacks are empty, so a failed record does not affect the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void submitEvent(SubmitEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("title", event.title);
        bundle.putString("url", event.url);
        startActivity(WebViewActivity.class, bundle);
        addSubscriber(loginModel.addRecord(event.id,SpHelper.getId(getContext())), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onFail(String msg) {

            }

            @Override
            protected void onSuccess(HttpResult httpResult) {

            }
        });
    }
    /**
     * After unregistering, the fragment no longer receives SubmitEvents, including ones its own
     * views would post.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
