/*
 * Shows the shared paged game list, with the request type set to "4".
 */
package com.dorvovik.GameCenter.fragment.tab_fragment.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovik.GameCenter.fragment.tab_fragment.TabGamelistFragment;

public class PolicyFragment extends TabGamelistFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaces the default "-1" before delegating; refresh reads type when building each
        // request, so later requests send "4".
        type="4";
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
