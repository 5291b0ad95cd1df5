/*
 * Shows the full details of one job. The entry is read from CommonConfig instead of the intent,
 * and its fields fill text views. Up to three treatment labels are built as TextViews and added to
 * a container. Two buttons open the sign-up form and the complaints screen.
 */
package com.android.mimi.Waistcoat.sub.ui;

import android.base.APPManager;
import android.base.BaseTitleActivity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mimi.Waistcoat.R;
import com.android.mimi.Waistcoat.home.data.HomeItemBean;
import com.android.mimi.Waistcoat.utlis.CommonConfig;

public class MainPositionDetail extends BaseTitleActivity {
    HomeItemBean.RootBean rootBean;
    private TextView tvShilie;
    private TextView comName;
    private TextView tvJobs;
    private TextView tvSalary;
    private TextView shiwanBtn;
    private TextView tvNumber;
    private TextView tvArea;
    private LinearLayout projectDetailLabel;
    private LinearLayout linerCon;
    private TextView tvJobDescription;
    private TextView tvResponsibility;
    private TextView tvCompanyIntroduction;



    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_jz);
        // Runs first so that every view field is assigned before onCreate writes text into them.
        initView();
        initTitleBar("职位详情");
        // The entry must be stored in CommonConfig before this screen starts. If it is null,
        // nothing is filled in, but the two buttons still work.
        rootBean = CommonConfig.getRootBean();
        if (rootBean != null) {
            comName.setText(rootBean.getCompany());
            tvJobs.setText(rootBean.getJobs());
            tvSalary.setText(rootBean.getSalary());
            // Joins three values with runs of spaces into one line. For example, number 5,
            // schooling A and experience B show as "5      A     B".
            tvNumber.setText(rootBean.getNumber()+"      "+rootBean.getSchooling()+"     "+rootBean.getExperience());
            tvArea.setText(rootBean.getArea());
            //初始化动态添加的LinearLayout
            final LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            String data[] = rootBean.gettreatments();
            final int dataLength = data.length;
            // Caps the labels at three: 5 treatments give 3 labels, and 2 give 2.
            int length = (dataLength > 3) ? 3 : data.length;
            for (int i = 0; i < length; i++) {
                final TextView textView = new TextView(this);
                getResources().getDrawable(R.drawable.shape);
                // One params object is shared by every label, so they all end up with the same 10
                // and 5 pixel margins.
                labelParams.setMargins(10, 5, 10, 5);
                textView.setTextSize(12);
                textView.setBackgroundResource(R.drawable.shape);
                // Padding is in pixels, while setTextSize(12) uses scaled sp units.
                textView.setPadding(20, 6, 20, 6);
                textView.setText(data[i].trim() + "");
                textView.setLayoutParams(labelParams);
                textView.setTextColor(getResources().getColor(R.color.na_bg));
                // Labels are appended to whatever projectDetailLabel already holds. They are built
                // once per onCreate.
                projectDetailLabel.addView(textView);
            }
            tvJobDescription.setText(rootBean.getJob_description());
            tvResponsibility.setText(rootBean.getResponsibility());
            tvCompanyIntroduction.setText(rootBean.getCompany_introduction());
        }
    }

    private void initView() {
        comName = (TextView) findViewById(R.id.com_name);
        tvJobs = (TextView) findViewById(R.id.tv_jobs);
        tvSalary = (TextView) findViewById(R.id.tv_salary);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvArea = (TextView) findViewById(R.id.tv_area);
        projectDetailLabel = (LinearLayout) findViewById(R.id.project_detail_label);
        linerCon = (LinearLayout) findViewById(R.id.liner_con);
        tvJobDescription = (TextView) findViewById(R.id.tv_job_description);
        tvResponsibility = (TextView) findViewById(R.id.tv_responsibility);
        tvCompanyIntroduction = (TextView) findViewById(R.id.tv_company_introduction);
        tvShilie = (TextView) findViewById(R.id.tv_shilie);
        // tv_shilie opens the sign-up form MainSignUpAct. It is wired here, so it works even when
        // there is no entry.
        tvShilie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                APPManager.getInstance().showActivity(MainPositionDetail.this, MainSignUpAct.class);
            }
        });
        shiwanBtn = (TextView) findViewById(R.id.shiwan_btn);
        // shiwan_btn opens MaincomplaintsAact.
        shiwanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                APPManager.getInstance().showActivity(MainPositionDetail.this, MaincomplaintsAact.class);
            }
        });

    }
}
