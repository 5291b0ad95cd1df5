/*
 * Feeds an expandable list from two parallel lists passed in through setData, one title per group
 * and one list of titles per group's children. Group rows show a title and an arrow image that
 * follows the expanded state, and child rows show one title. Each row view is inflated once and
 * its child views are cached in a holder kept in the view's tag, so recycled rows skip the
 * lookups. setData must run before the list asks for counts, because groups and children start out
 * null and getGroupCount reads groups directly.
 */
package com.android.MimiMake.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.MimiMake.R;

import java.util.List;

/**
 * Two-level list: groups holds one title per group, and children holds the child titles for each
 * group at the same index. Both lists must have the same length.
 */
public class ExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    public List<String> groups;
    public List<List<String>> children;

    public ExpandableAdapter(Context context) {
        this.context = context;
    }


    /**
     * Both lists are kept by reference, and the notify call makes the list query the counts again
     * and rebind its visible rows.
     */
    public void setData(List<String> groups, List<List<String>> children) {
        this.groups = groups;
        this.children = children;
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A position past the end gives null instead of an exception; with 3 groups, position 3
        // returns null.
        if (groupPosition<getGroupCount()) {
            return groups.get(groupPosition);
        }else {
            return null;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Both lists are indexed directly, so the positions must lie within the sizes that the two
        // count methods report.
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the child position, so the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
    LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewGroupHolder groupHolder = null;
        // A fresh row is inflated and its views are looked up once; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            groupHolder = new ViewGroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.drug_group_item, null);
            groupHolder.title = (TextView) convertView.findViewById(R.id.all_list_text_id);
            groupHolder.imageView = (ImageView) convertView.findViewById(R.id.img_zhenduan);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (ViewGroupHolder) convertView.getTag();
        }
        // When the position is past the end, the recycled row keeps whatever text and arrow it
        // showed before.
        if (groupPosition < getGroupCount()) {
            String title = (String) getGroup(groupPosition);
            groupHolder.title.setText(title);
            // An expanded group gets icon_arrow_2 as its background and a collapsed one gets
            // icon_arrow_1.
            if (isExpanded) {
                groupHolder.imageView.setBackgroundResource(R.drawable.icon_arrow_2);
            }else {
                groupHolder.imageView.setBackgroundResource(R.drawable.icon_arrow_1);
            }
        }
        return convertView;
    }
    static class ViewGroupHolder {

        private TextView title;
        private ImageView imageView;
    }
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewCHildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ViewCHildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.drug_child_item, null);
            childHolder.title = (TextView) convertView.findViewById(R.id.all_list_text_item_id);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ViewCHildHolder) convertView.getTag();
        }
        // Same guard as for groups: a child position past the count leaves the old text in the
        // row.
        if (childPosition < getChildrenCount(groupPosition)) {
            String childTitle = (String) getChild(groupPosition, childPosition);
            childHolder.title.setText(childTitle);
        }
        return convertView;
    }
    static class ViewCHildHolder {
        private TextView title;
    }
    /**
     * Returning true for every child lets child clicks reach the list's click listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        System.out.println("hello");
        return true;
    }
}
