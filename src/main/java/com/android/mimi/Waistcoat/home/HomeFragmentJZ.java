/*
 * Builds the home tab: a recommendation list and a three-image banner filled from a JSON raw
 * resource, plus icons that open other screens. onCreateView inflates and wires the layout only on
 * the first call and caches the view, so later calls return it with its listeners and data in
 * place. initView parses the resource with Gson into recommended, hands its root entries to
 * HomeItemAdapter and pairs each banner image with one of those entries in rootBeanList. A tap on
 * a list row or a banner item stores the chosen entry in CommonConfig and then opens
 * MainPositionDetail; taps on the other views are routed by onClick.
 */
package com.android.mimi.Waistcoat.home;

import android.base.APPManager;
import android.base.BaseFragment;
import android.commonView.customerpager.NoScrollListView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AlertInfoDialog;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import banner.BGABanner;

import com.android.mimi.Waistcoat.R;
import com.android.mimi.Waistcoat.home.adapter.HomeItemAdapter;
import com.android.mimi.Waistcoat.home.data.HomeItemBean;
import com.android.mimi.Waistcoat.sub.ui.MainGongLueAct;
import com.android.mimi.Waistcoat.sub.ui.MainKefuAct;
import com.android.mimi.Waistcoat.sub.ui.MainMoreAct;
import com.android.mimi.Waistcoat.sub.ui.MainPositionDetail;
import com.android.mimi.Waistcoat.sub.ui.MainWenyuanAct;
import com.android.mimi.Waistcoat.sub.ui.MainchuandanAct;
import com.android.mimi.Waistcoat.sub.ui.MainfuwuAct;
import com.android.mimi.Waistcoat.sub.ui.MainxiaoshouAct;
import com.android.mimi.Waistcoat.sub.ui.MainxiaoyuanAct;
import com.android.mimi.Waistcoat.utlis.CommonConfig;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 兼职页面
 */

public class HomeFragmentJZ extends BaseFragment implements BGABanner.Adapter<ImageView, Integer>, BGABanner.Delegate<ImageView, Integer>, View.OnClickListener {

    /**
     * Cached root view, non-null after the first onCreateView.
     */
    private View view;
    /**
     * 轮播图
     */
    BGABanner bannerMainRotate;
    FrameLayout frame_rotate;

    NoScrollListView meirongListview;
    /**
     * 推荐信息列表
     */
    HomeItemBean recommended;
    private HomeItemAdapter adapter;
    //顶部定位
    TextView tvWeizi;
    LinearLayout linerDingwei;
    ImageView imgJianzhi;
    ImageView imgKefuyuan;
    ImageView imgZhuandanyuan;
    ImageView imgFuwuyuan;
    ImageView imgWenyuan;
    ImageView imgXiaoshouyuan;
    ImageView imgMore;
    ImageView imgXiaoyuanzhaop;
    /**
     * Drawable ids shown by the banner; index i matches index i of rootBeanList.
     */
    List<Integer> adimgs = new ArrayList<>();
    private List<HomeItemBean.RootBean> rootBeanList = new ArrayList<>();//对应轮播图的实习 兼职数据


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            // Inflating with a null root means the layout's own root layout params are not
            // resolved against container.
            view = inflater.inflate(R.layout.home_page_layout_jz, null);
            initView(view);
        }
        // Set on every call, not only the first one, to mark this tab as the one shown.
        FragmentUtils.lastShownTag = FragmentUtils.FG_HOMEPAGE_TAG;

        return view;
    }

    /**
     * initView for class partTimeJob
     *
     * @param view
     */
    private void initView(View view) {
        tvWeizi = (TextView) view.findViewById(R.id.tv_weizi);
        linerDingwei = (LinearLayout) view.findViewById(R.id.liner_dingwei);
        // Every clickable view uses this fragment as its listener; onClick tells them apart by id.
        linerDingwei.setOnClickListener(this);
        imgJianzhi = (ImageView) view.findViewById(R.id.img_jianzhi);
        imgJianzhi.setOnClickListener(this);
        imgKefuyuan = (ImageView) view.findViewById(R.id.img_kefuyuan);
        imgKefuyuan.setOnClickListener(this);
        imgZhuandanyuan = (ImageView) view.findViewById(R.id.img_zhuandanyuan);
        imgZhuandanyuan.setOnClickListener(this);
        imgFuwuyuan = (ImageView) view.findViewById(R.id.img_fuwuyuan);
        imgFuwuyuan.setOnClickListener(this);
        imgWenyuan = (ImageView) view.findViewById(R.id.img_wenyuan);
        imgWenyuan.setOnClickListener(this);
        imgXiaoshouyuan = (ImageView) view.findViewById(R.id.img_xiaoshouyuan);
        imgXiaoshouyuan.setOnClickListener(this);
        imgMore = (ImageView) view.findViewById(R.id.img_more);
        imgMore.setOnClickListener(this);
        meirongListview = (NoScrollListView) view.findViewById(R.id.meirong_listview);
        imgXiaoyuanzhaop = (ImageView) view.findViewById(R.id.img_xiaoyuanzhaop);
        imgXiaoyuanzhaop.setOnClickListener(this);

        //轮播图
        bannerMainRotate = (BGABanner) view.findViewById(R.id.banner_main_rotate);
        frame_rotate = (FrameLayout) view.findViewById(R.id.frame_rotate);


        // The raw resource is parsed once per fragment instance, and its root list feeds both the
        // list adapter and the banner.
        InputStreamReader inputStreamReader = new InputStreamReader(getResources().openRawResource(R.raw.tuijian));
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        recommended = new Gson().fromJson(bufferedReader, HomeItemBean.class);//推荐兼职和实习数据
        adapter = new HomeItemAdapter(getContext());
        meirongListview.setAdapter(adapter);
        adapter.setData(recommended.getRoot());
        
        meirongListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is stored in CommonConfig before the detail screen is started,
                // so the shared value is already set when it opens.
                HomeItemBean.RootBean rootBean = (HomeItemBean.RootBean) parent.getItemAtPosition(position);
                if (rootBean != null) {
                    CommonConfig.setRootBean(rootBean);
                    APPManager.getInstance().showActivity(getActivity(), MainPositionDetail.class);
                }
            }
        });
        if (recommended != null) {
            frame_rotate.setVisibility(View.VISIBLE);
            adimgs.add(R.drawable.lunbo_1);
            adimgs.add(R.drawable.lunbo_3);
            adimgs.add(R.drawable.lunbo_2);
            // Images 1, 3, 2 are paired with root entries 0, 2, 1, so tapping banner position 1
            // (lunbo_3) opens entry 2. The resource needs at least three root entries, or get
            // throws IndexOutOfBoundsException.
            rootBeanList.add(recommended.getRoot().get(0));
            rootBeanList.add(recommended.getRoot().get(2));
            rootBeanList.add(recommended.getRoot().get(1));
        } else {
            frame_rotate.setVisibility(View.GONE);
        }


        // Autoplay runs only with more than one image: it is on with the three added above and off
        // with an empty list.
        bannerMainRotate.setAutoPlayAble(adimgs.size() > 1);
        // This fragment is both the banner's adapter (fillBannerItem) and its delegate
        // (onBannerItemClick).
        bannerMainRotate.setAdapter(this);
        bannerMainRotate.setData(adimgs, null);
        bannerMainRotate.setDelegate(this);
    }


    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        if (v.getId() == R.id.liner_dingwei) {
            tips();
        } else if (v.getId() == R.id.img_jianzhi) {
            APPManager.getInstance().showActivity(getActivity(), MainGongLueAct.class);
        } else if (v.getId() == R.id.img_kefuyuan) {
            APPManager.getInstance().showActivity(getActivity(), MainKefuAct.class);
        } else if (v.getId() == R.id.img_zhuandanyuan) {
            APPManager.getInstance().showActivity(getActivity(), MainchuandanAct.class);
        } else if (v.getId() == R.id.img_fuwuyuan) {
            APPManager.getInstance().showActivity(getActivity(), MainfuwuAct.class);
        } else if (v.getId() == R.id.img_wenyuan) {
            APPManager.getInstance().showActivity(getActivity(), MainWenyuanAct.class);
        } else if (v.getId() == R.id.img_xiaoshouyuan) {
            APPManager.getInstance().showActivity(getActivity(), MainxiaoshouAct.class);
        } else if (v.getId() == R.id.img_more) {
            APPManager.getInstance().showActivity(getActivity(), MainMoreAct.class);
        } else if (v.getId() == R.id.img_xiaoyuanzhaop) {
            APPManager.getInstance().showActivity(getActivity(), MainxiaoyuanAct.class);
        }
    }

    //提示
    private void tips() {
        // The dialog is final so the button callbacks below can dismiss it.
        final AlertInfoDialog dialog = new AlertInfoDialog(getActivity(), "温馨提示");
        dialog.setDefaultMid("目前城市暂时只开通珠海");
        final AlertInfoDialog.DefaultButtonGroup group = new AlertInfoDialog.DefaultButtonGroup(getActivity());
        // With a single button, confirm and cancel both only dismiss, so the dialog just shows the
        // notice.
        group.setSingleButton();
        group.setOnConfirm(new AlertInfoDialog.DefaultButtonGroup.OnConfirm() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        group.setOnCancel(new AlertInfoDialog.DefaultButtonGroup.OnCancel() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setCustomFooterContent(group);
        dialog.show();


    }


    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, Integer model, int position) {
        // position indexes rootBeanList, which lines up with adimgs because both lists were filled
        // in the same order.
        HomeItemBean.RootBean rootBean = rootBeanList.get(position);
        if (rootBean != null) {
            CommonConfig.setRootBean(rootBean);
            APPManager.getInstance().showActivity(getActivity(), MainPositionDetail.class);
        }
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, Integer model, int position) {
        // model is a drawable resource id from adimgs; white shows while it loads and on failure,
        // and dontAnimate turns off Glide's transition.
        Glide.with(itemView.getContext())
                .load(model)

                .placeholder(R.color.white)
                .error(R.color.white)
                .dontAnimate()
                .into(itemView);
    }


}
