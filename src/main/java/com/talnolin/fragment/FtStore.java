/*
 * Shows a paged store screen: a list of theme banners above a two-column grid of goods, filled
 * from either a category's goods list or a search query. initView reads the arguments, and
 * setListener connects pull-to-refresh and load-more to getJsonData, which sets the page and sends
 * the request with this fragment as the receiver. onGetResult rebuilds both adapters after a
 * refresh, or appends goods after a load-more. page, more, isRefresh and isheadview carry state
 * between these calls: a failed load-more steps page back, and more controls whether load-more
 * sends a request at all.
 */
package com.talnolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.melviren.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnolin.Global;
import com.talnolin.activities.home.StoreDetailsActivtiy;
import com.talnolin.activities.home.StoreSearchActivity;
import com.talnolin.activities.home.SubjectListActivity;
import com.talnolin.base.BaseFragmentLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.views.ListViewForScrollView;
import com.talnolin.vo.StoreBean;
import com.talnolin.vo.StoreListBean;

import java.util.List;

public class FtStore extends BaseFragmentLB {

    @Bind(R.id.lv_refresh)
    ListViewForScrollView lvRefresh;
    @Bind(R.id.gridview)
    GridViewForScrollView gridview;
    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.to_top_iv)
    View to_top_iv;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.no_product_tv)
    TextView no_product_tv;

    /**
     * One-based page number. A refresh sets it to 1, each load-more raises it by one, and a failed
     * load-more lowers it again.
     */
    public int page = 1;
    public int count = 30;
    public static final String TYPE_ID="typeId";
    public static final String IS_FROM_SEARCH="is_from_search";
    public static final String SEARCHCONTENT="searchContent";
    public static final String SORT="sort";
    /**
     * Category id from the arguments, 0 when missing. Only for 0 is the shopping cart count saved
     * to preferences.
     */
    public int typeId;
    int sort;
    String searchContent;
    boolean is_from_search;
    /**
     * Side length in pixels of each square goods image, set in initView.
     */
    public int picWidth;

    CommonAdapter listadapter;  //显示主题自适应布局的数据适配器
     CommonAdapter adapter;  //显示商品自定义布局的数据适配器
    /**
     * Holds the goods item that was tapped last, set by both the grid click and the cell click.
     */
    StoreListBean.StoreGoodsVosEntity itemEntity;
    /**
     * The header click listener reads this field at click time, so after a later refresh the
     * header opens the newest recommended item.
     */
    StoreListBean.RecommendGoods recommendgoods;
    public static final int REQUEST_CODE=11;
    /**
     * Shared by the theme and goods images; the header banner at 262 is loaded without these
     * options.
     */
    final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageForEmptyUri(R.drawable.default_load_img90) // 设置图片Uri为空的时候显示的图片
            .build();
    /**
     * True when the last successful answer held at least one goods item. While false, load-more
     * sends no request.
     */
    boolean more;
    /**
     * Keeps the recommend header from being added again on each refresh, since every addHeaderView
     * call adds another row.
     */
    boolean isheadview=false;

    public FtStore() {
    }

    @Override
    protected Object setTitle() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.ft_store;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Arguments must be set: with none, bundle is null and the next line throws.
        Bundle bundle = getArguments();
        typeId = bundle.getInt(TYPE_ID, 0);
        is_from_search= bundle.getBoolean(IS_FROM_SEARCH,false);
      // Search text and sort are read only for search pages; sort defaults to 0.
      if(is_from_search){
          searchContent=bundle.getString(SEARCHCONTENT);
          sort=bundle.getInt(SORT,0);
      }
        // Two columns with 24dp taken off in total. For example, if 24dp is 72px on a 1080px-wide
        // screen, each cell is (1080 - 72) / 2 = 504px.
        picWidth=(ScreenUtils.getScreenWidth(getActivity())-ScreenUtils.dp2px(getActivity(), 24.0F))/2;
        isheadview=false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A search page shown after a new query in the search screen's box loads that query.
        if (isVisibleToUser && is_from_search && getView() != null && !searchContent.equals(StoreSearchActivity.searchContent)) {
            // Recording the query means that showing the page again without a new search does not
            // reload it.
            searchContent = StoreSearchActivity.searchContent;
            getJsonData(true);
        }
    }


    @Override
    protected void setListener() {
        to_top_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(scrollView!=null){
                    scrollView.scrollTo(0, 0);
                }
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions line up with adapter's items because the grid has no header rows.
                StoreListBean.StoreGoodsVosEntity item= (StoreListBean.StoreGoodsVosEntity) adapter.getItem(position);
                itemEntity=item;
                Intent it=new Intent(getActivity(),StoreDetailsActivtiy.class);
                it.putExtra("id",item.id);
                getActivity().startActivity(it);
            }
        });

        // 设置自定义头部视图（也可以不用设置）
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        // 设置代理
        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh always starts again from page 1.
                getJsonData(true);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (more) {
                    getJsonData(false);
                }
                return false;
            }

        });
    }

    @Override
    protected void getJsonData(final boolean isRefresh) {
        // Stored in the inherited field so that onGetResult knows whether to replace the lists or
        // append to them.
        this.isRefresh=isRefresh;
        // Example: a refresh followed by two load-mores asks for pages 1, 2 and 3. If the third
        // answer fails, page goes back to 2, so the next load-more asks for 3 again.
        if (isRefresh) page = 1;
        else page++;

        if(is_from_search){
            Lg.e("--is_from_search-sort--"+ sort);
            // The query sent is StoreSearchActivity.searchContent, not this fragment's copy. Its
            // parameter names are listed in the same order as the values passed after this.
            EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/goodssearch?name,page,count,sort", this, StoreSearchActivity.searchContent, page, count,sort);
        }else{
            // Category request carrying the access token, typeId, page and count, in the order of
            // the names in the template.
            EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/goodslist?token,typeid,page,count", this, Global.getAccessToken(), typeId, page, count);
        }

    }

    /**
     * Handles the answer to either request from getJsonData.
     */
    public void onGetResult(APIEvent event) {
        Lg.e("---onGetResult--1--");
        // Null check because the views may already be unbound when the answer arrives.
        if(bgaRefreshLayout!=null){
            bgaRefreshLayout.endRefreshing();
        }
        Lg.e("---onGetResult--2--");
        final APIData<StoreListBean> data = event.getData();
        Object answer = event.getData().data; // the category tabs' STORE_LIST answers a StoreBean
        // Converts the answer by writing the StoreBean to JSON and reading it back as a
        // StoreListBean, so fields with matching JSON names carry over and the rest keep their
        // defaults.
        if (answer instanceof StoreBean) data.data = new Gson().fromJson(new Gson().toJson(answer), StoreListBean.class);
        // Code 0 means success. On any other code, only a load-more is undone; for a refresh,
        // ending the indicator above is all that happens.
        if(data.code==0){
            int num=data.data.shopingCartNumber;
            if(typeId==0){
                SPUtils.put("shopping_cart_count",num);
            }
            // A zero count leaves the badge text unchanged. The badge is looked up in the host
            // activity, and the try block catches the exception if it is missing there.
            if(num!=0){
                try {
                    TextView shopingCartTv= (TextView) getActivity().findViewById(R.id.amount_shopping_tv);
                    shopingCartTv.setText(String.valueOf(num));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            List<StoreListBean.StoreSpecialVosEntity> themelist = data.data.storeSpecialVos;
            List<StoreListBean.StoreGoodsVosEntity> goodist=data.data.storeGoodsVos;
            recommendgoods=data.data.recommendgoods;

            if(goodist==null||goodist.size()==0){
                more=false;
            }else{
                more=true;
            }

            // Back-to-top appears only for later pages that brought goods. For example, page 2
            // with 30 items shows it, while any refresh hides it.
            if(page!=1&&(goodist!=null&&goodist.size()!=0)){
                to_top_iv.setVisibility(View.VISIBLE);
            }else{
                to_top_iv.setVisibility(View.GONE);
            }

            if(isRefresh){
                // The header is added once. Later refreshes neither remove it nor rebuild it, even
                // when recommendgoods is null.
                if(recommendgoods!=null&&!isheadview){
                    //在listview上边添加一张图片自适应屏幕宽的图片
                    View headView= getActivity().getLayoutInflater().inflate(R.layout.a_scale_screen_iv_layout, null);
                    ImageView iv= (ImageView) headView.findViewById(R.id.full_screen_iv);
                    // The banner is half the screen width in height, for example 1080 by 540 px.
                    LinearLayout.LayoutParams lp= new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenWidth(getActivity()) / 2);
                    iv.setLayoutParams(lp);
                    iv.setBackgroundResource(R.color.a);
                    ImageLoader.getInstance().displayImage(recommendgoods.bigimg, iv);
                    lvRefresh.addHeaderView(headView);
                    isheadview=true;
                    headView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(getActivity(), StoreDetailsActivtiy.class);
                            it.putExtra("id", recommendgoods.id);
                            // data is the answer that built the header, so every later click
                            // passes the cart count from that first answer.
                            it.putExtra("shopping_cart_count", data.data.shopingCartNumber);
                            getActivity().startActivityForResult(it, REQUEST_CODE);
                        }
                    });
                }

                // The empty notice is shown only when both the goods list and the theme list are
                // empty or missing.
                if((goodist==null||goodist.size()==0)&&(themelist==null||themelist.size()==0)){
                    no_product_tv.setVisibility(View.VISIBLE);
                }else{
                    no_product_tv.setVisibility(View.GONE);
                }


                // A new theme adapter is built on every refresh.
                listadapter = new CommonAdapter<StoreListBean.StoreSpecialVosEntity>(getActivity(), themelist, R.layout.item_iv) {
                    @Override
                    public void convert(ViewHolder holder,final StoreListBean.StoreSpecialVosEntity item) {
                        View.OnClickListener click=new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Lg.e("----click---");
                                Intent it=new Intent(getActivity(), SubjectListActivity.class);
                                it.putExtra("id", item.id);
                                it.putExtra("obj", item);
                                it.putExtra("title", item.lasttitle);
                                getActivity().startActivity(it);
                            }
                        };
                        // Tapping a theme row's subtitle, title, see-all text or body opens that
                        // theme's subject list.
                        holder.setText(R.id.subhead_tv,"- "+item.firsttitle+" -",click).setText(R.id.mainhead_tv,item.lasttitle,click)
                                .setView(R.id.see_all_tv,click).setView(R.id.ll,click);
                        ImageView full_screen_iv= (ImageView) holder.getView(R.id.full_screen_iv);
                        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenWidth(getActivity()) / 2);
                        full_screen_iv.setLayoutParams(lp);
                        ImageLoader.getInstance().displayImage(item.bgimage,full_screen_iv,options);
                    }
                };

                // With no theme list, the list view keeps its previous adapter.
                if(themelist!=null){
                    lvRefresh.setAdapter(listadapter);
                }

                // The goods adapter is replaced on every refresh; load-more appends to it at 335.
                adapter = new CommonAdapter<StoreListBean.StoreGoodsVosEntity>(getActivity(), goodist, R.layout.item_store) {
                    @Override
                    public void convert(ViewHolder holder,final StoreListBean.StoreGoodsVosEntity item) {
                        View.OnClickListener click = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Lg.e("----click---");
                                itemEntity = item;
                                Intent it = new Intent(getActivity(), StoreDetailsActivtiy.class);
                                it.putExtra("id", item.id);
                                getActivity().startActivityForResult(it, REQUEST_CODE);
                            }
                        };
                        holder.setText(R.id.name_tv, item.name, click).setText(R.id.price_tv, getString(R.string.rmb)+item.price, click);
                        ImageView video_thumb_iv = (ImageView) holder.getView(R.id.iv);
                        video_thumb_iv.setOnClickListener(click);
                        // Square cells using the picWidth computed in initView.
                        video_thumb_iv.setLayoutParams(new LinearLayout.LayoutParams(picWidth, picWidth));
                        ImageLoader.getInstance().displayImage(item.smallimg, video_thumb_iv, options);
                    }
                };
                gridview.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }else{
                // Load-more path: stops the loading-more indicator and appends the new page to the
                // existing goods.
                bgaRefreshLayout.endLoadingMore();
                adapter.addMore(goodist);
                adapter.notifyDataSetChanged();
            }
        }else if(!isRefresh){
            if(bgaRefreshLayout!=null){
                bgaRefreshLayout.endLoadingMore();
            }
            page--;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with REQUEST_CODE reloads from page 1, whatever resultCode is. Goods cells
        // and the header start the details screen with this code.
        if (requestCode == REQUEST_CODE) {
            getJsonData(true);
        }
    }

}
