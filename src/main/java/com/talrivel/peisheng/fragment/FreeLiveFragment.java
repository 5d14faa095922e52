/*
 * Inflates the shared plain layout and puts a fixed label in its text view; it makes no request
 * and keeps no state.
 */
package com.talrivel.peisheng.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.peisheng.R;

/**
 * The free live lectures page of the study tab, in its plainest form.
 */
public class FreeLiveFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        ((TextView) view.findViewById(R.id.plain_text)).setText("免费直播");
        return view;
    }
}
