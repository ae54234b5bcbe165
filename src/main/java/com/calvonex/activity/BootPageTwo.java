/*
 * Fragment for the second boot page; it inflates boot_page_two without attaching it, since the
 * fragment manager adds the returned view to the container.
 */
package com.calvonex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvonex.R;

public class BootPageTwo extends Fragment {
     View BootPageTwo;
     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
   	BootPageTwo= inflater.inflate(R.layout.boot_page_two, container, false);
     return BootPageTwo;
     }
    
}
