/*
 * A complaint form with a single text field. onCreate sets the layout and the title and looks up
 * the field. A click checks the trimmed text: if it is empty, a toast asks for content and the
 * screen stays open; otherwise a success toast is shown and the activity closes.
 */
package com.android.mimi.Waistcoat.sub.ui;

import android.Utlis.StringTools;
import android.Utlis.ToastUtil;
import android.base.BaseTitleActivity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.android.mimi.Waistcoat.R;

public class MaincomplaintsAact extends BaseTitleActivity implements View.OnClickListener {

    EditText edWent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaints_jz);
        initTitleBar("投诉");
        initView();
    }

    private void initView() {
        edWent = (EditText) findViewById(R.id.ed_went);
    }

    @Override
    public void onClick(View v) {
        // Trimming first means input that is only whitespace counts as empty.
        String content = edWent.getText().toString().trim();
        if (StringTools.isEmpty(content)) {
            ToastUtil.showToast("请填写投诉内容");
        } else {
            ToastUtil.showToast("投诉成功");
            finish();
        }


    }
}
