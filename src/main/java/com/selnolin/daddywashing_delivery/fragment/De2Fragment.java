/*
 * Supplies a placeholder page: a fragment that inflates the fragment_de2 layout and adds no
 * behaviour of its own.
 */
package com.selnolin.daddywashing_delivery.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnolin.daddywashing_delivery.R;

public class De2Fragment extends Fragment {

    public static De2Fragment instantiation() {
        return new De2Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment framework,
        // which does it after onCreateView returns.
        View view = inflater.inflate(R.layout.fragment_de2, container, false);
        return view;
    }

}
