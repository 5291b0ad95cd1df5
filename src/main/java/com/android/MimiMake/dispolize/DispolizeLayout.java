/*
 * Compound reward view: it inflates a layout into itself, then fills the button, amount, count and
 * title texts and the line's visibility from XML attributes. Setters then let callers replace
 * those texts, the progress bar and the button-row background. The money and dispolizeNum fields
 * are only partly tied to the shown text: setProgress updates both the count and the text, while
 * the plain setters change only one or the other.
 */
package com.android.MimiMake.dispolize;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.MimiMake.R;
import com.android.base.utils.LogMgr;

public class DispolizeLayout extends FrameLayout {
    private Context context;
    private Button button;
    private TextView tvTitle;
    private TextView tvNum;
    private TextView tvMoney;
    private double money; //红包金额
    private int dispolizeNum; //徒弟数

    public LinearLayout getLiner_bt() {
        return liner_bt;
    }

    private LinearLayout liner_bt;

    private ProgressBar progressBar;
    private View line;
    private ImageView img;

    public DispolizeLayout(@NonNull Context context) {
        this(context, null);
    }

    public DispolizeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DispolizeLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initialized();
        // Must follow initialized, because the attribute code writes into the views it looks up.
        getFromAttributesAndPreInit(context, attrs);
    }

    /**
     * Any exception while reading is only logged, leaving the remaining views with their layout
     * defaults; the TypedArray is recycled either way.
     */
    private void getFromAttributesAndPreInit(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.dispolize_reward);
        try {
            getFromAttributesAndPreInitNoCheck(typedArray);
        } catch (Exception e) {
            LogMgr.error(e.getMessage());
        } finally {
            typedArray.recycle();
        }
    }


    /**
     * Indices are positions in the dispolize_reward styleable array. With no attributes, the
     * defaults are amount 1, count 1 and the line shown, e.g. count 1 gives "1/1" and a title
     * needing 1.
     */
    private void getFromAttributesAndPreInitNoCheck(TypedArray typedArray) {
        String lever = typedArray.getString(3);
        button.setText(lever);

        // Read as an int, so the amount is always whole; 5 shows as "领取5.0元红包" because the double
        // is concatenated.
        money = typedArray.getInt(0, 1);
        tvMoney.setText("领取"+ money +"元红包");

        dispolizeNum=typedArray.getInt(1, 1);
        tvNum.setText("1/"+dispolizeNum);

        tvTitle.setText("需要" + dispolizeNum + "名徒弟提现成功");
        boolean isShowView = typedArray.getBoolean(2, true);
        line.setVisibility(isShowView ? VISIBLE : GONE);
    }

    private void initialized() {
        // Inflated without a parent, so the root's own layout parameters are dropped and addView
        // gives it FrameLayout defaults.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dispolize_reward_layout, null);
        button = rootView.findViewById(R.id.v_btn);
        liner_bt = rootView.findViewById(R.id.liner_bt);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvNum = rootView.findViewById(R.id.tv_num);
        tvMoney = rootView.findViewById(R.id.tv_money);
        progressBar = rootView.findViewById(R.id.progesss1);
        line = rootView.findViewById(R.id.line);
        img = rootView.findViewById(R.id.img);

        addView(rootView);
    }

    public void setLinerBackground(boolean isclick){
         if(isclick){
             liner_bt.setBackground(context.getResources().getDrawable(R.drawable.img011));
         }else{
             liner_bt.setBackground(context.getResources().getDrawable(R.drawable.img010));
         }
    }

    public void setImgVISIBLE() {
        if (img != null) {
            img.setVisibility(VISIBLE);
        }
    }

    public void setImgGONE() {
        if (img != null) {
            img.setVisibility(GONE);
        }
    }


    public void setProportion(String proportion) {
        tvNum.setText(proportion);
    }

    public void setMoney(String money) {
        tvMoney.setText(money);
    }

    public void setLever(String lever) {
        button.setText(lever);
    }

    public void setTvTitle(String text) {
        tvTitle.setText(text);
    }

    /**
     * The count is capped at the total, and the percent is truncated. For example, 2 of 3 gives 66
     * and "2/3", and 5 of 3 gives 100 and "3/3". A total of 0 with num 0 gives 0/0, a float NaN,
     * which casts to 0.
     */
    public void setProgress(int num,int totalnum) {
        this.dispolizeNum=totalnum;
        if(num>=totalnum){
            num=totalnum;
        }
        int proportion = (int) (((num * 1.0f) / totalnum) * 100);
        progressBar.setProgress(proportion);
        tvNum.setText(num+"/"+totalnum);
    }

    public int getDispolizeNum() {
        return dispolizeNum;
    }

    /**
     * Stores the count only; no text or progress is refreshed.
     */
    public void setDispolizeNum(int dispolizeNum) {
        this.dispolizeNum = dispolizeNum;
    }


    public double getMoney() {
        return money;
    }

    /**
     * Stores the amount only; the shown text changes through setMoney(String), which in turn
     * leaves this field alone.
     */
    public void setMoney(double money) {
        this.money = money;
    }


}
