/*
 * Shows a six-digit PIN pad in a popup window over an activity and, once six digits are typed,
 * starts one of four signing tasks chosen by the function string and request code. showNumKeyBoard
 * loads a background image from assets and fills KeyBoardConsts' digit map. It then gets the pad
 * layout from KeyBoardLayoutUtils and wires the close, cancel, digit and delete controls by fixed
 * view ids, so those ids must match the ones the layout assigns. One StringBuffer shared by all
 * the listeners holds the typed digits, and the six masked fields mirror its length. The other
 * static helpers build plain rows, colored TextViews and buttons with fixed colors and a 20sp text
 * size.
 */
package cn.org.bjca.signet.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.org.bjca.signet.helper.bean.AddSignDataJobResponse;
import cn.org.bjca.signet.helper.bean.UserGetSignDataResponse;
import cn.org.bjca.signet.helper.bean.UserSignInitResponse;

import java.io.IOException;
import java.io.InputStream;

public class KeyBoardUtils {

    private static boolean isUpper = false;

    public static void showNumKeyBoard(final String msspID,
                                       final View mView,
                                       final Activity mActivity,
                                       final UserGetSignDataResponse mSignDataBean,
                                       final String mToken,
                                       final int mIntentRequestCode,
                                       final String mFunction,
                                       final String mSignDataGroupId,
                                       final UserSignInitResponse mSignInitBean,
                                       final AddSignDataJobResponse mSignAddDataBean) {

        // The background comes from the app's assets; an IOException while opening is swallowed
        // and leaves is as null.
        AssetManager am = mActivity.getAssets();
        InputStream is = null;
        try {
            is = am.open("custom_img.jpg");

        } catch (IOException e) {

        }
        Drawable background = Drawable.createFromStream(is, null);
        // The stream is closed only after createFromStream has finished with it, and a failure to
        // close is ignored.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                // the drawable is already decoded
            }
        }

        // This must run before numBoardMap is read, both by the label loop below and by every
        // digit click.
        KeyBoardConsts.initMap();

        View view = KeyBoardLayoutUtils.getNumLayout(mActivity);

        // The true argument makes the popup focusable, so it takes input focus while shown.
        final PopupWindow popupWindow = new PopupWindow(view,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        // Returning false never consumes a touch, so every touch reaches the popup's own views as
        // usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(background);
        popupWindow.showAtLocation(mView,
                Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(mView);


        // close keyboard area
        LinearLayout closekeyboardLayout = (LinearLayout) view.findViewById(0x20030007);
        // The close area and the cancel button both dismiss the popup and finish the host
        // activity, so backing out ends the screen without starting any signing task.
        closekeyboardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mActivity.finish();
            }
        });
        Button cancelBtn = (Button) view.findViewById(0x20002000);
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mActivity.finish();
            }
        });
        // All the listeners below share this buffer; its length is always the index of the next
        // mask field to star, and it is read as the PIN when the task starts.
        final StringBuffer inputBuffer = new StringBuffer();
        final EditText[] inputEdits = new EditText[6];
        // The six mask fields must use consecutive ids starting at 0x21000000. They are disabled so
        // only the digit buttons change them.
        for (int i = 0; i < 6; i++) {
            inputEdits[i] = (EditText) view.findViewById(0x21000000 + i);
            inputEdits[i].setEnabled(false);
        }

        Button numBtns[] = new Button[10];
        // Ten digit buttons sit on consecutive ids from 0x20001000. Each label is read from
        // numBoardMap, so a button's position need not match its digit.
        for (int i = 0; i < 10; i++) {
            numBtns[i] = (Button) view.findViewById(0x20001000 + i);
            numBtns[i].setText(String.valueOf(KeyBoardConsts.numBoardMap.get(0x20001000 + i).charValue()));
            numBtns[i].setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The guard keeps the index within 0..5: after three digits the length is 3,
                    // so the fourth press stars inputEdits[3].
                    if (inputBuffer.length() < 6) {
                        inputEdits[inputBuffer.length()].setText("*");
                    }
                    // The digit is looked up in numBoardMap by the clicked view's id, not read
                    // back from the button's label, though both come from the same map.
                    inputBuffer.append(KeyBoardConsts.numBoardMap.get(v.getId()).charValue());
                    // Only the press that brings the length to exactly 6 schedules the task; the
                    // Handler is bound to the UI thread's looper, and the work runs 30 ms later.
                    if (inputBuffer.length() == 6) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                popupWindow.dismiss();
                                // The function names are compared ignoring case and are distinct,
                                // so at most one of the three branches runs; any other name just
                                // closes the popup. Each branch casts mView to WebView, so mView
                                // must be a WebView or the cast throws.
                                if (mFunction.equalsIgnoreCase("userSignData")) {
                                    KeyBoardSignDataTask signDataTask = new KeyBoardSignDataTask(
                                            msspID,
                                            (WebView) mView,
                                            mActivity,
                                            mSignDataBean,
                                            mToken,
                                            mIntentRequestCode,
                                            inputBuffer.toString(),
                                            mFunction);
                                    // execute((Void) null) passes a single null parameter; the
                                    // task gets everything it needs through its constructor.
                                    signDataTask.execute((Void) null);
                                }

                                if (mFunction.equalsIgnoreCase("userSignDocu")) {
                                    KeyBoardSignDocuTask signDocuTask = new KeyBoardSignDocuTask(
                                            msspID,
                                            mActivity,
                                            mToken,
                                            inputBuffer.toString(),
                                            (WebView) mView,
                                            mFunction
                                    );
                                    signDocuTask.execute((Void) null);
                                }

                                if (mFunction.equalsIgnoreCase("userSignDataFinish")) {
                                    // The request code chooses the task: 1035 uses the init
                                    // response, 1036 uses the add-job response, and any other code
                                    // starts nothing after the popup closes.
                                    if (1035 == mIntentRequestCode) {
                                        KeyBoardSignFinishTask signDataTask = new KeyBoardSignFinishTask(
                                                mActivity,
                                                inputBuffer.toString(),
                                                msspID,
                                                mToken,
                                                mFunction,
                                                mSignInitBean,
                                                (WebView) mView,
                                                mIntentRequestCode,
                                                mSignDataGroupId);
                                        signDataTask.execute((Void) null);
                                    } else if (1036 == mIntentRequestCode) {
                                        KeyBoardSignAddDataTask signAddDataTask = new KeyBoardSignAddDataTask(
                                                mActivity,
                                                inputBuffer.toString(),
                                                msspID,
                                                mToken,
                                                mFunction,
                                                mSignAddDataBean,
                                                (WebView) mView,
                                                mIntentRequestCode,
                                                mSignDataGroupId);
                                        signAddDataTask.execute((Void) null);
                                    }
                                }

                            }
                        }, 30);
                    }
                }
            });
        }
        // The delete area and the delete button do the same thing: they clear the last starred
        // field and drop the last digit, so "12" becomes "1" and inputEdits[1] is emptied. On an
        // empty buffer they do nothing.
        LinearLayout deleteLayout = (LinearLayout) view.findViewById(0x20030006);
        deleteLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (inputBuffer.length() != 0) {
                    inputEdits[inputBuffer.length() - 1].setText("");
                    inputBuffer.delete(inputBuffer.length() - 1, inputBuffer.length());
                }

            }
        });
        Button deleteNumBtn = (Button) view.findViewById(0x20002002);
        deleteNumBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputBuffer.length() != 0) {
                    inputEdits[inputBuffer.length() - 1].setText("");
                    inputBuffer.delete(inputBuffer.length() - 1, inputBuffer.length());
                }
            }
        });
    }

    /**
     * Returns a white, centered horizontal row for holding keys.
     */
    public static LinearLayout getKeyArea(Context context) {
        LinearLayout keyArea = new LinearLayout(context);
        keyArea.setBackgroundColor(0xffffffff);
        keyArea.setGravity(Gravity.CENTER);
        keyArea.setOrientation(LinearLayout.HORIZONTAL);
        return keyArea;
    }

    /**
     * Returns a TextView with a light gray background; its size is left to whoever adds it to a
     * layout.
     */
    public static TextView getLine(Context context) {
        TextView line = new TextView(context);
        line.setBackgroundColor(0xffe1e1e1);
        return line;
    }

    /**
     * Same as getLine, but with a blue background.
     */
    public static TextView getBlueLine(Context context) {
        TextView line = new TextView(context);
        line.setBackgroundColor(0xff0073c8);
        return line;
    }

    /**
     * Setting the id here is what lets showNumKeyBoard find this button later with findViewById.
     * The button has a white background and blue 20sp text.
     */
    public static Button getButton(Context context, int id) {
        Button button = new Button(context);
        button.setId(id);
        button.setBackgroundColor(0xffffffff);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(0xff0073c8);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        button.setVisibility(Button.VISIBLE);
        return button;
    }

    /**
     * Like getButton, but with a light gray background and gray text.
     */
    public static Button getFirstRowButton(Context context, int id) {
        Button button = new Button(context);
        button.setId(id);
        button.setBackgroundColor(0xfff5f5f5);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(0xff999999);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        button.setVisibility(Button.VISIBLE);
        return button;
    }

    /**
     * Like getFirstRowButton, but with a slightly darker gray background.
     */
    public static Button getSecondRowButton(Context context, int id) {
        Button button = new Button(context);
        button.setId(id);
        button.setBackgroundColor(0xffeaeaea);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(0xff999999);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        button.setVisibility(Button.VISIBLE);
        return button;
    }
}
