/*
 * Fragment for the first boot page; it inflates boot_page_one without attaching it, since the
 * fragment manager adds the returned view to the container.
 */
package com.calvonex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvonex.R;

public class BootPageOne extends Fragment {
     View BootPageOne;
     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
   	BootPageOne= inflater.inflate(R.layout.boot_page_one, container, false); 
    return BootPageOne;
     }
}
