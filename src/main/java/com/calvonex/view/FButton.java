package com.calvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The flat button of the forms and dialogs; its look comes from the layout. */
public class FButton extends Button {

	public FButton(Context context) {
		super(context);
	}

	public FButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
