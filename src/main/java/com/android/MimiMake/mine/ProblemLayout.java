/*
 * Custom FrameLayout that shows a title above an expandable question-and-answer list. The
 * constructors all end in the three-argument one, which inflates problem_view and then fills the
 * title from the problem styleable. setAdapterData supplies the rows, and an expand listener keeps
 * at most one group open.
 */
package com.android.MimiMake.mine;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.MimiMake.R;
import com.android.MimiMake.mine.adapter.ExpandableAdapter;
import com.android.MimiMake.widget.CustomExpandableListView;
import com.android.base.utils.LogMgr;

import java.util.List;

/**
 * Titled section holding an expandable question list. The title comes from the problem styleable
 * and the rows from setAdapterData.
 */
public class ProblemLayout extends FrameLayout {
    private CustomExpandableListView contentlist;
    private TextView titlebar;
    private ExpandableAdapter adapter;

    public ProblemLayout(@NonNull Context context) {
        this(context,null);
    }

    public ProblemLayout(@NonNull Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * initialized must run before the attributes are read, because setting the title needs
     * titlebar to be inflated.
     */
    public ProblemLayout(@NonNull Context context,  @Nullable AttributeSet attrs,  @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialized();
        getFromAttributesAndPreInit(context,attrs);
    }


    private void getFromAttributesAndPreInit(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.problem);
        // Any exception while reading is only logged, so a bad attribute leaves the title unset
        // instead of failing inflation. The finally block always recycles the TypedArray.
        try {
            getFromAttributesAndPreInitNoCheck(typedArray);
        } catch (Exception e) {
            LogMgr.error(e.getMessage());
        } finally {
            typedArray.recycle();
        }
    }
    private void getFromAttributesAndPreInitNoCheck(TypedArray typedArray) {
        // first attribute of the "problem" styleable holds the title text
        titlebar.setText(typedArray.getString(0));
    }

    private void initialized() {
        // Inflated with a null root, so no parent layout params are applied here; addView at the
        // end attaches it to this FrameLayout.
        View layoutView= LayoutInflater.from(getContext()).inflate(R.layout.problem_view,null);
        contentlist=layoutView.findViewById(R.id.expand_list);
        // Removes the default expand arrow drawn beside each group.
        contentlist.setGroupIndicator(null);
        titlebar=layoutView.findViewById(R.id.title);
        // keep only one group expanded at a time
        contentlist.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // A group can only expand after setAdapterData has set an adapter, so the adapter
                // is present here.
                int groupCount= contentlist.getExpandableListAdapter().getGroupCount();
                // Collapses every group except the one just expanded. With three groups, expanding
                // group 1 collapses groups 0 and 2.
                for(int i=0;i<groupCount;i++){
                    if(groupPosition!=i){
                        contentlist.collapseGroup(i);
                    }
                }
            }
        });
        addView(layoutView);
    }

    /**
     * Each call builds a new adapter and replaces the previous one. parentList and childList must
     * be the same length and in the same order, because group i takes its children from childList
     * entry i.
     */
    public void setAdapterData(List<String> parentList, List<List<String>> childList){
        adapter=new ExpandableAdapter(getContext());
        adapter.setData(parentList,childList);
        contentlist.setAdapter(adapter);
    }

}
