/*
 * Fragment for the last boot page: it inflates boot_page_three, then wires its right_use image so
 * a tap opens NewLoginAvtivity and finishes the host activity, taking the boot pages off the back
 * stack.
 */
package com.calvonex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvonex.R;

public class BootPageThree extends Fragment implements View.OnClickListener {

  View BootPage_Three;
  private ImageView right_use;
     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
   	BootPage_Three= inflater.inflate(R.layout.boot_page_three, container, false);
   	  // Must run after the inflate above, because initView searches BootPage_Three for right_use.
   	  initView();
    return BootPage_Three;
     }
     
    public void initView(){
    	  right_use=(ImageView) BootPage_Three.findViewById(R.id.right_use);
          right_use.setOnClickListener(this);
    }
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_use:
			getActivity().startActivity(new Intent(getActivity(), NewLoginAvtivity.class));
			getActivity().finish();
			break;
		default:
			break;
		}
	}
}
