/*
 * Shows one image loaded from a URL, meant to serve as a single page. getInstance stores the URL
 * in the arguments, and onCreateView inflates the page, loads the image through GlideImageLoader
 * and forwards taps to the listener. The listener is a plain field and not part of the arguments,
 * so a fragment the system recreates has none until setOnPageClickListener is called again.
 */
package com.android.MimiMake.dask.adapter;

import android.Utlis.GlideImageLoader;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HousingClickListener;
import android.widget.ImageView;

import com.android.MimiMake.R;

public class DetailImageFragment extends Fragment {

    public static DetailImageFragment getInstance(String url) {
        DetailImageFragment fragment = new DetailImageFragment();
        // kept in the arguments, which a fragment the system makes again still has
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView img;
        View view;
        view = inflater.inflate(R.layout.maininfo_vp_item, null);
        img = view.findViewById(R.id.desc_img);
        img.setOnClickListener(new HousingClickListener() {
            @Override
            public void housingOnClick(View v) {
                // The listener is read when the tap happens, so it may be set after the view is
                // created.
                if (listener != null) {
                    listener.onClicked();
                }
            }
        });
        // getArguments is dereferenced with no check, so the fragment must be created through
        // getInstance; one built with new and given no arguments would throw here.
        GlideImageLoader.getInstance().loadImage(getActivity(), getArguments().getString("url"), img);
        return view;
    }

    private OnImageClickListener listener;

    public void setOnPageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onClicked();
    }

}
