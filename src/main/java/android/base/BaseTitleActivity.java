/*
 * Wraps every subclass layout in a shared title-bar frame. All setContentView overloads funnel
 * into the three-argument one, which inflates the frame, puts the subclass view in its container,
 * stores the title widgets in public fields and wires the back area to handleBack. The title init
 * methods and noBackView read those fields, so they work only after setContentView has run. Both
 * the system back key and the title-bar back area finish the activity with a left-to-right
 * transition.
 */
package android.base;

import android.Utlis.ToastUtils;
import android.app.ActivityManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mimimake.android.com.common_base.R;

public class BaseTitleActivity extends BaseActivity {

    /**标题栏部分**/
    public View titleContentAll;    //标题栏布局
    public LinearLayout title_bar_back_all;    //返回按钮布局
    public TextView titleTv;    //标题
    public TextView titleSet;   //设置按钮
    public ImageView top_upData;//刷新按钮

    public void setContentView(int layoutResID) {
        // Inflated without a parent, so no layout params are available and null is passed on.
        setContentView(View.inflate(this, layoutResID, null));
    }

    public void setContentView(View view) {
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        View fullFrameView = View.inflate(this,R.layout.base_title_activity, null);
        titleContentAll = fullFrameView.findViewById(R.id.title_bar_all);
        FrameLayout layout = (FrameLayout) fullFrameView.findViewById(R.id.housing_base_container);
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        //当子类没有设置布局参数时，传进来的参数是null
        if(params==null){  //如果没有设置，那么就按matchParent加入整个view
            // Example: a layout passed in by resource id arrives here with null params and fills
            // the whole container.
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layout.addView(view, params);
        titleTv = (TextView)fullFrameView.findViewById(R.id.title_bar_title);
        top_upData=(ImageView)fullFrameView.findViewById(R.id.top_upData) ;
        titleSet=(TextView)fullFrameView.findViewById(R.id.title_setting) ;
        title_bar_back_all = (LinearLayout) fullFrameView.findViewById(R.id.title_bar_back_all);
        title_bar_back_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        // Applied again on every setContentView call.
        setStatusBarColor();
        //设置主题一定要在setContentView前
        setTheme(R.style.BaseTitleTheme);
        // The params chosen for the child view are also used for the whole frame passed to the
        // activity.
        super.setContentView(fullFrameView, params);
    }

    public void initPageTitleBar(String title){
        initTitleBar(title);
        // findViewById on the activity only finds these views after setContentView has installed
        // the frame.
        TextView title_bar_back_desc = (TextView) findViewById(R.id.title_bar_back_desc);
        ImageView title_bar_back_icon = (ImageView)findViewById(R.id.title_bar_back_icon);
        title_bar_back_desc.setVisibility(View.GONE);
        title_bar_back_icon.setVisibility(View.GONE);
    }

    public void initHomepagerTitleBar(){
        // Hides the whole title bar, not only the back area.
        titleContentAll.setVisibility(View.GONE);
    }
    /**
     * 设置标题栏标题，箭头存在
     * @param title
     */
    public void initTitleBar(String title) {
        initTitleBar(title, true);
    }
    /**
     * 设置标题栏标题
     * @param title
     * @param backIconVisible true，箭头存在；false，箭头不存在
     */
    public void initTitleBar(String title, boolean backIconVisible) {
        titleTv.setText(title);
        if (backIconVisible) {
            title_bar_back_all.setVisibility(View.VISIBLE);
        } else {
            title_bar_back_all.setVisibility(View.GONE);
        }

    }
    /**
     * Cancels any toast still showing before finishing, so it does not linger over the previous
     * screen.
     */
    protected void handleBack(){
        ToastUtils.cancel();
        //删除当前Activity
        finish();
        //使用自定义的动画

        overridePendingTransition(R.anim.left_to_right_exit, R.anim.left_to_right_enter);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so every back press goes through handleBack and finishes this
        // activity.
        handleBack();
    }
    /**
     * 处理失败
     */
    public void handleFailed() {
    }
    /**
     * 处理成功
     */
    public void handleSuccess(int id) {
    }

    protected void setStatusBarColor(){
        // Only LOLLIPOP and later can color the status bar and the recents entry.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(getResources().getColor(R.color.dark_blue1));
            setTaskDescription(new ActivityManager.TaskDescription(null,null, getResources().getColor(R.color.dark_blue1) /** 主题色默认值*/));
        }
    }

    protected void setHomepageStatusBarColor(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Uses the same color resource as setStatusBarColor.
            getWindow().setStatusBarColor(getResources().getColor(R.color.dark_blue1));
            setTaskDescription(new ActivityManager.TaskDescription(null,null, getResources().getColor(R.color.dark_blue1) /** 主题色默认值*/));
        }
    }

    public void noBackView() {
        // Throws if called before setContentView has assigned the field.
        title_bar_back_all.setVisibility(View.GONE);
    }

}
