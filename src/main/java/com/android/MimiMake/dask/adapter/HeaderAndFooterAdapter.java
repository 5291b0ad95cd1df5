/*
 * Feeds a RecyclerView list of diamond tasks that has an ad banner in its first slot.
 * getItemViewType decides position 0: it is a HeaderHolder carrying a BGABanner when mHeadDatas
 * has at least one ad, and an empty FootHolder otherwise. Every later position is an ItemHolder
 * read from mDatas at the same index. setData and setHeadData only swap references without
 * notifying, so callers must refresh the adapter themselves. Clicks leave through
 * OnItemClickListener for task rows, and through HeadOnItemClickListener or a WebViewActivity
 * launch for banner ads.
 */
package com.android.MimiMake.dask.adapter;

import android.Utlis.GlideImageLoader;
import android.Utlis.StringTools;
import android.app.Activity;
import android.base.APPManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import banner.BGABanner;

import com.android.MimiMake.R;
import com.android.MimiMake.dask.data.DiamondListBean;
import com.android.MimiMake.main.WebViewActivity;
import com.android.MimiMake.splash.Bean.HomeAdvertisingBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HeaderAndFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_FOOTER = 2;
    /**
     * Starts as an empty list rather than null, so getItemCount is 0 before setData is called;
     * setData may still store null, which getItemCount also counts as 0.
     */
    private List<DiamondListBean.DataBean.ListBean> mDatas=new ArrayList<DiamondListBean.DataBean.ListBean>();
    List<HomeAdvertisingBean.DataBean.AdListBean> mHeadDatas;
    /**
     * Image URLs rebuilt from mHeadDatas on every header bind; it is cleared first so repeated
     * binds do not pile up URLs, and null ads are skipped.
     */
    List<String> actimgs=new ArrayList<>();
    public HeaderAndFooterAdapter(Activity context) {
        this.mContext = context;
    }
    /**
     * Keeps the caller's list reference as is and does not call notifyDataSetChanged.
     */
    public void setData(List<DiamondListBean.DataBean.ListBean> mDatas){
        this.mDatas=mDatas;
    }
    public void setHeadData(List<HomeAdvertisingBean.DataBean.AdListBean> mHeadDatas){
        this.mHeadDatas=mHeadDatas;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //根据返回的viewType的值来设定布局
        if (viewType == ITEM_TYPE_HEADER) {
            View view=LayoutInflater.from(mContext).inflate(R.layout.include_bgdbanner,parent,false);
            return new HeaderHolder(view);
        }
        // Reached only for position 0 when there are no ads; it inflates an empty layout so the
        // slot still has a view.
        if (viewType == ITEM_TYPE_FOOTER) {
            View view=LayoutInflater.from(mContext).inflate(R.layout.include_null,parent,false);
            return new FootHolder(view);
        }
        // viewType 0, which getItemViewType returns for every position after the first.
        View view=LayoutInflater.from(mContext).inflate(R.layout.diamond_dask_item, parent,false);
        return new ItemHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            final HeaderHolder headerHolder=(HeaderHolder) holder;
            actimgs.clear();
            // With mHeadDatas null the header is left untouched; a header holder is only created
            // when the list is non-empty, so this branch normally runs.
            if (mHeadDatas != null) {
                for (HomeAdvertisingBean.DataBean.AdListBean ad :  mHeadDatas) {
                    if (ad != null) {
                        actimgs.add(ad.getPic_url());
                    }
                }
                if (mHeadDatas.size()>0){
                    headerHolder.frame.setVisibility(View.VISIBLE);
                }else {
                    headerHolder.frame.setVisibility(View.GONE);
                }
                // The page counter appears only for two or more images and shows the first page,
                // so with 3 ad images it reads "1/3".
                if (actimgs.size() > 1) {
                    headerHolder.liner_num_ad.setVisibility(View.VISIBLE);
                    headerHolder.tv_num.setText( 1+"/"+actimgs.size());
                } else {
                    headerHolder.liner_num_ad.setVisibility(View.GONE);
                }
                // Auto-play is turned on only when there is a second page to rotate to.
                headerHolder.banner_main_rotate.setAutoPlayAble(actimgs.size() > 1);
                headerHolder.banner_main_rotate.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                        // Each page loads its URL with a loading placeholder, falls back to white
                        // on failure, and skips Glide's fade so pages change without animation.
                        Glide.with(itemView.getContext())
                                .load(model)
                                .placeholder(R.mipmap.placeholder_loading)
                                .error(R.color.white)
                                .dontAnimate()
                                .into(itemView);
                    }
                });
                headerHolder.banner_main_rotate.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                        // The banner page index is looked up in mHeadDatas, the list the URLs were
                        // taken from.
                        final HomeAdvertisingBean.DataBean.AdListBean ad = mHeadDatas.get(position);
                        if (ad != null) {
                            // jump_type 2 hands the ad to the header listener if one is set;
                            // jump_type 1 opens WebViewActivity with the ad name under "web_title"
                            // and jump_url under "web_url", but only when that URL is non-empty;
                            // any other type does nothing.
                            if (ad.getJump_type() == 2) {
                                if (headlistener != null ) {
                                    headlistener.onItemClick(ad,position);
                                }
                            } else if (ad.getJump_type() == 1) {
                                if (!StringTools.isEmpty(ad.getJump_url())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("web_title", ad.getAd_name());
                                    bundle.putString("web_url", ad.getJump_url());
                                    APPManager.getInstance().showActivity(mContext, WebViewActivity.class, bundle);
                                }
                            }
                        }
                    }
                });
                headerHolder.banner_main_rotate.setAutoPlayInterval(4000);
                // The URL list becomes the banner's models, which fillBannerItem receives one by
                // one as model.
                headerHolder.banner_main_rotate.setData(actimgs, null);
            }
            } else if (holder instanceof FootHolder) {
            }else {
                // Task rows index mDatas with the adapter position itself, with no offset for the
                // header or footer slot at position 0.
                final DiamondListBean.DataBean.ListBean item = mDatas.get(position);
                if(item!=null){
                    ItemHolder itemHolder=(ItemHolder)holder;
                    // The listener is replaced on every bind and captures this bind's item and
                    // position, so a click reports the data the row showed when it was bound.
                    itemHolder.liner_cash_weixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener!=null && view!=null) {
                                    listener.onItemClick(view,item,position);
                            }
                        }
                    });


                    GlideImageLoader.getInstance().loadImage(mContext,item.getApp_icon_url(),itemHolder.dask_item_icon);
                    itemHolder.dask_item_name.setText(item.getApp_name());
                    // A joined task shows diamond_img2 and a new task that is not joined shows
                    // diamond_img1; in any other case the image is not set here, so a recycled row
                    // keeps what it showed before.
                    if (item.isIs_joining()) {//是否参与
                        itemHolder.diamond_img.setImageResource(R.drawable.diamond_img2);
                    } else {
                        if (item.isIs_new()) {
                            itemHolder.diamond_img.setImageResource(R.drawable.diamond_img1);
                        }
                    }
                    // With 1200 downloads and an apk size of 15 this reads "1200人下载  15M".
                    itemHolder.diamond_down_num.setText(item.getDownloaded_num() + "人下载" + "  " + (item.getApk_size()+"M"));//下载人数／大小
                    itemHolder.dask_item_content.setText("" + item.getZuanshi_describe());//内容简介
                    // The award gets a "+" prefix and a "元" suffix, so 2.5 shows as "+2.5元".
                    itemHolder.dask_item_award.setText("+" + item.getTotal_award() + "元");
                }
            }
    }

    @Override
    public int getItemCount() {
        // The count is the size of mDatas alone; the header or footer takes position 0 inside that
        // count instead of adding an extra row.
        return mDatas==null?0:mDatas.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be a header or footer, and it becomes the footer type when the ad
        // list is null or empty.
        if (position==0){
            if (mHeadDatas!=null && mHeadDatas.size()>0) {
                return ITEM_TYPE_HEADER;
            }else {
                return ITEM_TYPE_FOOTER;
            }
        }
        return 0;
    }

    /**
     * Looks up each row view once when the holder is created, so binding only has to set content.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout liner_cash_weixin;
        public TextView dask_item_name;//名称
        private ImageView dask_item_icon;//图标
        public TextView diamond_down_num;//下载大小
        public TextView dask_item_content;//内容
        public TextView dask_item_award;//赚  钱
        private ImageView diamond_img;
        public ItemHolder(View itemView) {
            super(itemView);
            liner_cash_weixin =(LinearLayout)itemView.findViewById(R.id.liner_cash_weixin);
            dask_item_name=(TextView)itemView.findViewById(R.id.dask_item_name);
            diamond_down_num=(TextView)itemView.findViewById(R.id.diamond_down_num);
            dask_item_content=(TextView)itemView.findViewById(R.id.dask_item_content);
            dask_item_award=(TextView)itemView.findViewById(R.id.dask_item_award);
            dask_item_icon=(ImageView)itemView.findViewById(R.id.dask_item_icon);
            diamond_img=(ImageView)itemView.findViewById(R.id.diamond_img);
        }
    }
    class FootHolder extends RecyclerView.ViewHolder {
        public TextView textViewFoot;
        public FootHolder(View itemView) {
            super(itemView);
            textViewFoot=(TextView)itemView.findViewById(android.R.id.text1);
        }
    }
    /**
     * frame wraps the banner and is shown or hidden by ad count; liner_num_ad holds the tv_num
     * page counter.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView tv_num;
        public LinearLayout liner_num_ad;
        public BGABanner banner_main_rotate;
        public FrameLayout frame;
        public HeaderHolder(View itemView) {
            super(itemView);
            tv_num=(TextView)itemView.findViewById(R.id.tv_num);
            liner_num_ad=(LinearLayout)itemView.findViewById(R.id.liner_num_ad);
            banner_main_rotate= (BGABanner) itemView.findViewById(R.id.banner_main_rotate);
            frame= (FrameLayout) itemView.findViewById(R.id.frame);
        }
    }
    /**
     * Gets the clicked view, the task and the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, DiamondListBean.DataBean.ListBean data, int position);
    }
    /**
     * Gets ads whose jump_type is 2, together with their banner page index.
     */
    public interface HeadOnItemClickListener {
        void onItemClick( HomeAdvertisingBean.DataBean.AdListBean data, int position);
    }
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    private HeadOnItemClickListener headlistener;
    public void setHeadOnItemClickListener(HeadOnItemClickListener listener) {
        this.headlistener = listener;
    }

}
