/*
 * Drives a RecyclerView that mixes an ad banner, a blank row, an empty-state row and task rows,
 * all chosen by position in getItemViewType. Position 0 is the banner when there are ads and the
 * blank row otherwise. Position 1 is the empty-state row when the last page is empty. Every other
 * position is a task row. The item count is the size of the data list, and task rows read that
 * list at the raw adapter position. Banner clicks either go to a listener or open WebViewActivity,
 * and task-row clicks go to a second listener.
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
import com.android.MimiMake.dask.data.ShiwanDaskListItemBean;
import com.android.MimiMake.main.WebViewActivity;
import com.android.MimiMake.splash.Bean.HomeAdvertisingBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TryDaskHeaderAndFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * All three custom types are non-zero, so they never clash with the default type 0 that task
     * rows get from super.getItemViewType.
     */
    private static final int ITEM_TYPE_HEADER = 1;//列表头部
    private static final int ITEM_TYPE_FOOTER = 2;//列表底部
    private static final int ITEM_TYPE_NULL = 3;//列表空
    private Activity mContext;
    private List<ShiwanDaskListItemBean.DataBean.ListBean> mDatas = new ArrayList<>();
    /**
     * Starts as an empty list, so before setData is called position 1 is the empty-state row.
     */
    private List<ShiwanDaskListItemBean.DataBean.ListBean> mLastPage = new ArrayList<>();

    public TryDaskHeaderAndFooterAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * Both lists are kept as passed, not copied, and nothing is notified here. Rows come from
     * list. lastPage only decides whether position 1 is the empty row, so it must not be null.
     */
    public void setData(List<ShiwanDaskListItemBean.DataBean.ListBean> list, List<ShiwanDaskListItemBean.DataBean.ListBean> lastPage) {
        // A null list makes getItemCount return 0.
        mDatas = list;
        mLastPage = lastPage;
    }

    /**
     * Banner image URLs are rebuilt from mHeadDatas each time the header is bound.
     */
    List<String> actimgs = new ArrayList<>();
    /**
     * Stays null until setHeadData is called. While it is null or empty, position 0 is bound as
     * the blank row.
     */
    private List<HomeAdvertisingBean.DataBean.AdListBean> mHeadDatas;

    public void setHeadData(List<HomeAdvertisingBean.DataBean.AdListBean> adList) {
        // Nothing is notified here. The new ads appear only when position 0 is next bound.
        this.mHeadDatas = adList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row type gets its own layout, inflated against the parent without being attached.
        if (viewType == ITEM_TYPE_HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.include_bgdbanner, parent, false);
            return new HeaderHolder(view);
        } else if (viewType == ITEM_TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.include_null, parent, false);
            return new FootHolder(view);
        } else if (viewType == ITEM_TYPE_NULL) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.include_no_data, parent, false);
            return new HolderNull(view);
        }
        {
            // Any other type, in practice the default 0, becomes a task row.
            View view = LayoutInflater.from(mContext).inflate(R.layout.dask_item, parent, false);
            return new ItemHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            // The list is cleared first so a rebind does not append duplicate URLs.
            actimgs.clear();
            if (mHeadDatas != null) {
                for (HomeAdvertisingBean.DataBean.AdListBean ad : mHeadDatas) {
                    // Null ads are skipped, so they add no banner image.
                    if (ad != null) {
                        actimgs.add(ad.getPic_url());
                    }
                }
                // The banner frame shows only when the ad list has entries.
                if (mHeadDatas.size() > 0) {
                    ((HeaderHolder) holder).frame.setVisibility(View.VISIBLE);
                } else {
                    ((HeaderHolder) holder).frame.setVisibility(View.GONE);
                }
                // The page counter and autoplay are on only with two or more images. With 3 images
                // the counter starts at "1/3".
                if(actimgs.size()>1){
                    ((HeaderHolder) holder).liner_num_ad.setVisibility(View.VISIBLE);
                    ((HeaderHolder) holder).tv_num.setText( (1) + "/" + (actimgs.size()));
                }else {
                    ((HeaderHolder) holder).liner_num_ad.setVisibility(View.GONE);
                }
                ((HeaderHolder) holder).banner_main_rotate.setAutoPlayAble(actimgs.size() > 1);
                ((HeaderHolder) holder).banner_main_rotate.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                        // A loading placeholder shows while each image loads, white shows on
                        // error, and the fade animation is turned off.
                        Glide.with(itemView.getContext()).load(model)
                                .placeholder(R.mipmap.placeholder_loading)
                                .error(R.color.white)
                                .dontAnimate()
                                .into(itemView);
                    }
                });

                ((HeaderHolder) holder).banner_main_rotate.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                        // The banner's click position is used as an index into mHeadDatas.
                        HomeAdvertisingBean.DataBean.AdListBean ad = mHeadDatas.get(position);
                        if (ad != null) {
                            // Jump type 2 goes to the header listener, if one is set. Jump type 1
                            // opens WebViewActivity with the ad name and the URL, but only when
                            // the URL is not empty. Any other type does nothing.
                            if (ad.getJump_type() == 2) {
                                if (headlistener != null) {
                                    headlistener.onItemClick(ad, position);
                                }
                            } else if (ad.getJump_type() == 1) {
                                if (!StringTools.isEmpty(ad.getJump_url())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("web_title", ad.getAd_name());
                                    bundle.putString("web_url", ad.getJump_url());
                                    APPManager.getInstance().showActivity((Activity) mContext, WebViewActivity.class, bundle);
                                }
                            }


                        }

                    }
                });
                ((HeaderHolder) holder).banner_main_rotate.setAutoPlayInterval(4000);
                ((HeaderHolder) holder).banner_main_rotate.setData(actimgs, null);
            }
        } else if (holder instanceof FootHolder) {
        } else if (holder instanceof HolderNull) {
            ((HolderNull) holder).liner_no.setVisibility(View.VISIBLE);
        } else {//中部index
            // The position is used unshifted, so mDatas entries at positions taken by the special
            // rows are never shown as task rows.
            final ShiwanDaskListItemBean.DataBean.ListBean listBean = mDatas.get(position);
            if (listBean != null) {
                ((ItemHolder) holder).liner_cash_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, the click is ignored. The position passed is the
                        // one captured when this row was bound.
                        if (listener != null &&v!=null) {
                            listener.onItemClick(v,listBean, position);
                        }
                    }
                });
                GlideImageLoader.getInstance().loadImage(mContext, listBean.getAppIconUrl(), ((ItemHolder) holder).dask_item_icon);
                ((ItemHolder) holder).dask_item_name.setText(listBean.getAppName());
                ((ItemHolder) holder).dask_item_num.setText("剩余" + listBean.getRemaining() + "份");
                ((ItemHolder) holder).dask_item_award.setText("+" + listBean.getAward());
                ((ItemHolder) holder).dask_item_isjietu.setVisibility(listBean.isIsJieTu() ? View.VISIBLE : View.GONE);
                ((ItemHolder) holder).dask_item_isqiandao.setVisibility(listBean.isIsQianDao() ? View.VISIBLE : View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // The count does not add the header or the empty-state row. They take up positions inside
        // the data list's range.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The banner is used only for a non-empty ad list.
        if (position == 0) {
            if (mHeadDatas != null && mHeadDatas.size() > 0) {
                return ITEM_TYPE_HEADER;
            } else {
                return ITEM_TYPE_FOOTER;
            }
        } else if (position == 1 && mLastPage.size() == 0) {
            // Reached only when mLastPage is empty. mLastPage must not be null, or this check
            // throws.
            return ITEM_TYPE_NULL;
        } else {
            // The base adapter returns 0 here, and 0 is bound as a task row.
            return super.getItemViewType(position);
        }

    }


    /**
     * Holds the views of a task row, looked up once when the holder is created.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout liner_cash_weixin;
        public TextView dask_item_award;
        public TextView dask_item_name;
        public TextView dask_item_num;
        public TextView dask_item_isjietu;
        public TextView dask_item_isqiandao;
        private ImageView dask_item_icon;

        public ItemHolder(View itemView) {
            super(itemView);
            liner_cash_weixin = itemView.findViewById(R.id.liner_cash_weixin);
            dask_item_award = itemView.findViewById(R.id.dask_item_award);
            dask_item_name = itemView.findViewById(R.id.dask_item_name);
            dask_item_num = itemView.findViewById(R.id.dask_item_num);
            dask_item_isjietu = itemView.findViewById(R.id.dask_item_isjietu);
            dask_item_isqiandao = itemView.findViewById(R.id.dask_item_isqiandao);
            dask_item_icon = itemView.findViewById(R.id.dask_item_icon);

        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView tv_num;
        public LinearLayout liner_num_ad;
        public BGABanner banner_main_rotate;
        public FrameLayout frame;
        public HeaderHolder(View itemView) {
            super(itemView);
            tv_num = itemView.findViewById(R.id.tv_num);
            liner_num_ad = itemView.findViewById(R.id.liner_num_ad);
            banner_main_rotate = itemView.findViewById(R.id.banner_main_rotate);
            frame = itemView.findViewById(R.id.frame);
        }
    }


    /**
     * Holds the blank row. Its text view is looked up by the platform id text1, and binding leaves
     * the row as inflated.
     */
    class FootHolder extends RecyclerView.ViewHolder {
        public TextView textViewFoot;

        public FootHolder(View itemView) {
            super(itemView);
            textViewFoot = itemView.findViewById(android.R.id.text1);
        }
    }


    /**
     * Holds the empty-state row. Binding makes its container visible.
     */
    class HolderNull extends RecyclerView.ViewHolder {
        private LinearLayout liner_no;

        public HolderNull(View itemView) {
            super(itemView);
            liner_no = itemView.findViewById(R.id.liner_no);

        }
    }

    /**
     * Receives a task-row click with the clicked view, the bound item and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, ShiwanDaskListItemBean.DataBean.ListBean data, int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives banner clicks for ads whose jump type is 2.
     */
    public interface HeadOnItemClickListener {
        void onItemClick(HomeAdvertisingBean.DataBean.AdListBean data, int position);
    }

    private HeadOnItemClickListener headlistener;

    public void setHeadOnItemClickListener(HeadOnItemClickListener listener) {
        this.headlistener = listener;
    }
}
