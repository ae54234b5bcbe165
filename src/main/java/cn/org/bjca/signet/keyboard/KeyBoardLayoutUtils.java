/*
 * Builds two keyboard layouts as plain view trees in code, with no XML. getFullLayout returns a
 * character keyboard with a title bar, a read-only input box, 36 character keys and action keys.
 * getNumLayout returns a six-digit PIN pad with six one-character boxes. Every size is a fraction
 * of the display's pixel width and height, read again on each call, so each result fits the
 * current screen. Both methods decode background images from the app's assets, take row
 * containers, buttons and divider views from KeyBoardUtils, and give interactive views fixed ids
 * so callers can find them with findViewById.
 */
package cn.org.bjca.signet.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds no fields, so calls never affect each other; each method returns a new, detached tree that
 * the caller adds to its own window or dialog.
 */
public class KeyBoardLayoutUtils {


    /**
     * Builds the character keyboard from top to bottom: the title bar with an exit button, the
     * input box, four character rows and an action row. A one-pixel-high getLine view separates
     * each band. The root is a vertical LinearLayout, so the order of the addView calls is the
     * on-screen order. The annotation silences lint's API-level check for calls such as
     * setBackground.
     */
    @SuppressLint("NewApi")
    public static LinearLayout getFullLayout(Context context) {
        LinearLayout keyboardLayout = new LinearLayout(context);

        // Reads the display size in raw pixels on each call. getHeight and getWidth follow the
        // current rotation, which is why the branch below compares them.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = windowManager.getDefaultDisplay().getHeight();
        int width = windowManager.getDefaultDisplay().getWidth();


        int keyboardwidth = 0;
        int keyboardheight = 0;
        // Width always takes the shorter side and height takes 70% of the longer side, so portrait
        // and landscape give the same size. Example: 1080x1920 in portrait gives width 1080 and
        // height (int)(1920*0.7)=1344. The same screen rotated to 1920x1080 takes the else branch
        // and also yields 1080x1344. A square 1000x1000 screen takes the else branch and gives
        // 1000x700.
        if (height > width) {
            keyboardwidth = width;
            keyboardheight = (int) (height * 0.7);
        } else {
            keyboardheight = (int) (width * 0.7);
            keyboardwidth = height;
        }
        keyboardLayout.setLayoutParams(new LinearLayout.LayoutParams(keyboardwidth, keyboardheight));
        keyboardLayout.setBackgroundColor(Color.WHITE);
        keyboardLayout.setGravity(Gravity.CENTER);
        keyboardLayout.setOrientation(LinearLayout.VERTICAL);
        keyboardLayout.setVisibility(View.VISIBLE);


        // The title bar holds the exit button, then the title, laid out horizontally and centred,
        // both on the same light grey as the bar.
        LinearLayout summitLayout = new LinearLayout(context);
        summitLayout.setGravity(Gravity.CENTER);
        summitLayout.setOrientation(LinearLayout.HORIZONTAL);
        summitLayout.setBackgroundColor(0xfff2f2f2);


        Button buttonExit = new Button(context);
        // Ids 0x30000000 to 0x30000006 go to the non-character views of this method. findViewById
        // lookups that use one of these values stop matching if it changes here.
        buttonExit.setId(0x30000000);
        buttonExit.setBackgroundColor(0xfff2f2f2);
        buttonExit.setGravity(Gravity.CENTER);

        // The same loading pattern repeats for every asset image in this file. If open fails, the
        // stream stays null. The stream is closed only after createFromStream has decoded it,
        // because closing it first would leave nothing to read.
        AssetManager assetManager = context.getAssets();
        InputStream exitBackStream = null;
        try {
            exitBackStream = assetManager.open("v1_7_back_blue_nor.png");
        } catch (IOException e) {
            // a missing asset leaves the button without a background image
        }
        Drawable exitback = Drawable.createFromStream(exitBackStream, null);
        if (exitBackStream != null) {
            try {
                exitBackStream.close();
            } catch (IOException e) {
                // the drawable is already decoded
            }
        }
        buttonExit.setBackground(exitback);

        // The exit button is 5% of the width by 7% of the height: 54x94 px for a 1080x1344
        // keyboard.
        int buttonExitWith = (int) (keyboardwidth * 0.05);
        int buttonExitHeight = (int) (keyboardheight * 0.07);
        LinearLayout.LayoutParams btnExitLayoutParams = new LinearLayout.LayoutParams(buttonExitWith, buttonExitHeight);
        summitLayout.addView(buttonExit, btnExitLayoutParams);


        TextView keyboardTitle = new TextView(context);
        keyboardTitle.setId(0x30000001);
        keyboardTitle.setBackgroundColor(0xfff2f2f2);
        keyboardTitle.setGravity(Gravity.CENTER);
        keyboardTitle.setTextColor(0xff717171);
        keyboardTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        keyboardTitle.setText("Acme安全输入组件");
        keyboardTitle.setVisibility(View.VISIBLE);
        // The title takes 90% of the width, so together with the 5% exit button the bar is 95%
        // full and centre gravity leaves about 2.5% on each side. At 1080x1344 the title is
        // 972x134 px.
        int summitwidth = (int) (keyboardwidth * 0.9);
        int summitheight = (int) (keyboardheight * 0.10);
        LinearLayout.LayoutParams summitTitleLayoutParams = new LinearLayout.LayoutParams(summitwidth, summitheight);
        summitLayout.addView(keyboardTitle, summitTitleLayoutParams);

        // The bar is 12% of the height, 161 px in the example. That is taller than the 134 px
        // title, and centre gravity splits the spare space above and below.
        int summitLayoutHeight = (int) (keyboardheight * 0.12);
        LinearLayout.LayoutParams summitLayoutParams = new LinearLayout.LayoutParams(keyboardwidth, summitLayoutHeight);
        keyboardLayout.addView(summitLayout, summitLayoutParams);

        // This is the first of six full-width one-pixel bands. They follow the title bar, the
        // input box and each of the first four key rows; the action row has none below it.
        keyboardLayout.addView(KeyBoardUtils.getLine(context), new LinearLayout.LayoutParams(keyboardwidth, 1));

        LinearLayout editLayout = new LinearLayout(context);
        editLayout.setBackgroundColor(Color.WHITE);
        editLayout.setGravity(Gravity.CENTER);
        editLayout.setOrientation(LinearLayout.VERTICAL);

        // The input box is single-line, holds at most 20 characters through LengthFilter, and
        // cannot take focus. A tap therefore neither focuses it nor brings up the system keyboard,
        // so text reaches it only from code.
        EditText keyboardInputBox = new EditText(context);
        keyboardInputBox.setId(0x30000002);
        keyboardInputBox.setBackgroundColor(0xfff2f2f2);
        keyboardInputBox.setGravity(Gravity.CENTER);
        keyboardInputBox.setScrollX(5);
        keyboardInputBox.setScrollY(5);
        keyboardInputBox.setSingleLine();
        keyboardInputBox.setMaxEms(10);
        keyboardInputBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        keyboardInputBox.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        keyboardInputBox.setFocusable(false);
        keyboardInputBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);

        // The box is 80% by 10% (864x134 px at 1080x1344) inside a white band 20% tall (268 px).
        // Centring leaves 67 px above and below it.
        int editwidth = (int) (keyboardwidth * 0.8);
        int editheight = (int) (keyboardheight * 0.10);
        LinearLayout.LayoutParams editLayoutParams = new LinearLayout.LayoutParams(editwidth, editheight);
        editLayout.addView(keyboardInputBox, editLayoutParams);

        int editLayoutHeight = (int) (keyboardheight * 0.20);
        LinearLayout.LayoutParams editLayoutOuterParams = new LinearLayout.LayoutParams(keyboardwidth, editLayoutHeight);
        keyboardLayout.addView(editLayout, editLayoutOuterParams);

        keyboardLayout.addView(KeyBoardUtils.getLine(context), new LinearLayout.LayoutParams(keyboardwidth, 1));

        // Row 1 has ten keys with ids 0x30010001 to 0x3001000A. Each label is the characterMap
        // entry for the same id the button gets, so a label changes through that map entry, not
        // through this loop. Each key is 10% wide and 11% tall (108x147 px at 1080x1344). The test
        // i < 9 puts a one-pixel divider after each of the first nine keys only, so the row ends
        // on a key.
        LinearLayout firstKeyLayout = KeyBoardUtils.getKeyArea(context);
        for (int i = 0; i < 10; i++) {
            Button key = KeyBoardUtils.getButton(context, 0x30010001 + i);
            key.setText(String.valueOf(KeyBoardConsts.characterMap.get(0x30010001 + i)));

            int keywidth = (int) (keyboardwidth * 0.10);
            int keyheight = (int) (keyboardheight * 0.11);
            LinearLayout.LayoutParams firstKeyLayoutParams = new LinearLayout.LayoutParams(keywidth, keyheight);


            firstKeyLayout.addView(key, firstKeyLayoutParams);
            if (i < 9) {
                firstKeyLayout.addView(KeyBoardUtils.getLine(context), new LinearLayout.LayoutParams(1, keyheight));
            }
        }

        // The row band is as tall as its keys, so the keys fill it vertically. The same 11% height
        // applies to every key row below.
        int firstKeyLayoutheight = (int) (keyboardheight * 0.11);
        LinearLayout.LayoutParams firstKeyLayoutParams = new LinearLayout.LayoutParams(keyboardwidth, firstKeyLayoutheight);
        keyboardLayout.addView(firstKeyLayout, firstKeyLayoutParams);

        keyboardLayout.addView(KeyBoardUtils.getLine(context), new LinearLayout.LayoutParams(keyboardwidth, 1));


        // Row 2 starts the second id run at 0x30020000. Rows 3 and 4 continue it at offsets 10 to
        // 18 and 19 to 25. The 26 keys of these three rows therefore use offsets 0 to 25 with no
        // gap or overlap, and moving keys between rows must keep that.
        LinearLayout secondKeyLayout = KeyBoardUtils.getKeyArea(context);

        for (int j = 0; j < 10; j++) {
            Button key = KeyBoardUtils.getButton(context, 0x30020000 + j);
            key.setText(String.valueOf(KeyBoardConsts.characterMap.get(0x30020000 + j)));

            int keywidth = (int) (keyboardwidth * 0.10);
            int keyheight = (int) (keyboardheight * 0.11);
            LinearLayout.LayoutParams secondKeyLayoutParams = new LinearLayout.LayoutParams(keywidth, keyheight);

            secondKeyLayout.addView(key, secondKeyLayoutParams);
            if (j < 9) {
                secondKeyLayout.addView(KeyBoardUtils.getLine(context), new LinearLayout.LayoutParams(1, keyheight));
            }
        }

        int secondKeyLayoutheight = (int) (keyboardheight * 0.11);
        LinearLayout.LayoutParams secondKeyLayoutParams = new LinearLayout.LayoutParams(keyboardwidth, secondKeyLayoutheight);
        keyboardLayout.addView(secondKeyLayout, secondKeyLayoutParams);

        keyboardLayout.addView(KeyBoardUtils.getLine(context), new LinearLayout.LayoutParams(keyboardwidth, 1));

        LinearLayout thirdKeyLayout = KeyBoardUtils.getKeyArea(context);

        // Row 3 has nine keys, so a getLine view 5.5% wide on each side pads the row. This shifts
        // the keys by about half a key against the rows above: 59 px on each side at 1080.
        int leftSpacerWidth = (int) (keyboardwidth * 0.055);
        int leftSpacerHeight = (int) (keyboardheight * 0.11);
        LinearLayout.LayoutParams leftSpacerLayoutParams = new LinearLayout.LayoutParams(leftSpacerWidth, leftSpacerHeight);
        thirdKeyLayout.addView(KeyBoardUtils.getLine(context), leftSpacerLayoutParams);

        // The nine keys use offsets 10 to 18, and k < 8 places eight dividers, one between each
        // pair.
        for (int k = 0; k < 9; k++) {
            Button key = KeyBoardUtils.getButton(context, 0x30020000 + 10 + k);
            key.setText(String.valueOf(KeyBoardConsts.characterMap.get(0x30020000 + 10 + k)));

            int keywidth = (int) (keyboardwidth * 0.10);
            int keyheight = (int) (keyboardheight * 0.11);
            LinearLayout.LayoutParams thirdKeyLayoutParams = new LinearLayout.LayoutParams(keywidth, keyheight);
            thirdKeyLayout.addView(key, thirdKeyLayoutParams);
            if (k < 8) {
                thirdKeyLayout.addView(KeyBoardUtils.getLine(context), new LinearLayout.LayoutParams(1, keyheight));
            }
        }

        int rightSpacerWidth = (int) (keyboardwidth * 0.055);
        int rightSpacerHeight = (int) (keyboardheight * 0.11);
        LinearLayout.LayoutParams rightSpacerLayoutParams = new LinearLayout.LayoutParams(rightSpacerWidth, rightSpacerHeight);
        thirdKeyLayout.addView(KeyBoardUtils.getLine(context), rightSpacerLayoutParams);

        int thirdKeyLayoutheight = (int) (keyboardheight * 0.11);
        LinearLayout.LayoutParams thirdKeyLayoutParams = new LinearLayout.LayoutParams(keyboardwidth, thirdKeyLayoutheight);
        keyboardLayout.addView(thirdKeyLayout, thirdKeyLayoutParams);

        keyboardLayout.addView(KeyBoardUtils.getLine(context), new LinearLayout.LayoutParams(keyboardwidth, 1));

        LinearLayout fourthKeyLayout = KeyBoardUtils.getKeyArea(context);

        // Shift and Del flank this row at 15% width each (162 px at 1080), with a 10sp label so
        // the word fits. Their ids 0x30000003 and 0x30000004 belong to the same series as the exit
        // button, title and input box.
        Button shiftKey = KeyBoardUtils.getButton(context, 0x30000003);
        shiftKey.setText("shift");
        shiftKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);

        int shiftKeyWidth = (int) (keyboardwidth * 0.15);
        int shiftKeyHeight = (int) (keyboardheight * 0.11);
        LinearLayout.LayoutParams shiftKeyLayoutParams = new LinearLayout.LayoutParams(shiftKeyWidth, shiftKeyHeight);
        fourthKeyLayout.addView(shiftKey, shiftKeyLayoutParams);
        fourthKeyLayout.addView(KeyBoardUtils.getLine(context), new LinearLayout.LayoutParams(1, shiftKeyHeight));

        // The seven keys use offsets 19 to 25. The test s < 7 holds on every pass, so a divider
        // follows each key, including the last one before Del; shift's divider is added just above
        // the loop.
        for (int s = 0; s < 7; s++) {
            Button key = KeyBoardUtils.getButton(context, 0x30020000 + 19 + s);
            key.setText(String.valueOf(KeyBoardConsts.characterMap.get(0x30020000 + 19 + s)));

            int keywidth = (int) (keyboardwidth * 0.10);
            int keyheight = (int) (keyboardheight * 0.11);
            LinearLayout.LayoutParams forthKeyLayoutParams = new LinearLayout.LayoutParams(keywidth, keyheight);

            fourthKeyLayout.addView(key, forthKeyLayoutParams);
            if (s < 7) {
                fourthKeyLayout.addView(KeyBoardUtils.getLine(context), new LinearLayout.LayoutParams(1, keyheight));
            }

        }

        Button delKey = KeyBoardUtils.getButton(context, 0x30000004);
        delKey.setText("Del");
        delKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);

        int delKeyWidth = (int) (keyboardwidth * 0.15);
        int delKeyHeight = (int) (keyboardheight * 0.11);
        LinearLayout.LayoutParams delKeyLayoutParams = new LinearLayout.LayoutParams(delKeyWidth, delKeyHeight);
        fourthKeyLayout.addView(delKey, delKeyLayoutParams);


        int fourthKeyLayoutHeight = (int) (keyboardheight * 0.11);
        LinearLayout.LayoutParams fourthKeyLayoutParams = new LinearLayout.LayoutParams(keyboardwidth, fourthKeyLayoutHeight);
        keyboardLayout.addView(fourthKeyLayout, fourthKeyLayoutParams);

        // This is the sixth and last one-pixel band, between the character rows and the action
        // row.
        keyboardLayout.addView(KeyBoardUtils.getLine(context), new LinearLayout.LayoutParams(keyboardwidth, 1));

        LinearLayout fifthKeyLayout = KeyBoardUtils.getKeyArea(context);

        // The action row holds two buttons, each half the width (540 px at 1080), with a one-pixel
        // divider between them. Their labels are fixed strings here and their ids are 0x30000005
        // and 0x30000006.
        Button enterKey = KeyBoardUtils.getButton(context, 0x30000005);
        enterKey.setText("确认签署");
        int enterKeyWidth = (int) (keyboardwidth * 0.5);
        int enterKeyHeight = (int) (keyboardheight * 0.11);
        LinearLayout.LayoutParams enterKeyLayoutParams = new LinearLayout.LayoutParams(enterKeyWidth, enterKeyHeight);
        fifthKeyLayout.addView(enterKey, enterKeyLayoutParams);

        fifthKeyLayout.addView(KeyBoardUtils.getLine(context), new LinearLayout.LayoutParams(1, enterKeyHeight));

        Button noRememberKey = KeyBoardUtils.getButton(context, 0x30000006);
        noRememberKey.setText("忘记口令");
        int noRememberKeyWidth = (int) (keyboardwidth * 0.5);
        int noRememberKeyHeight = (int) (keyboardheight * 0.11);
        LinearLayout.LayoutParams noRememberKeyLayoutParams = new LinearLayout.LayoutParams(noRememberKeyWidth, noRememberKeyHeight);
        fifthKeyLayout.addView(noRememberKey, noRememberKeyLayoutParams);

        int fifthKeyLayoutHeight = (int) (keyboardheight * 0.11);
        LinearLayout.LayoutParams fifthKeyLayoutParams = new LinearLayout.LayoutParams(keyboardwidth, fifthKeyLayoutHeight);
        keyboardLayout.addView(fifthKeyLayout, fifthKeyLayoutParams);

        // In the 1080x1344 example the bands total 161 + 268 + 5*147 plus six 1-px lines, which is
        // 1170 px. That is less than the root's requested 1344, and centre gravity splits the rest
        // above and below.
        return keyboardLayout;
    }

    /**
     * 数字键盘布局
     */
    @SuppressLint("NewApi")
    public static LinearLayout getNumLayout(Context context) {
        // Builds the PIN pad as four bands in a vertical root: a thin white gap, a header row, a
        // bordered strip of six one-character boxes, and two rows of digit keys that include
        // delete. Unlike getFullLayout, the height is the full longer side, not 70% of it.
        LinearLayout keyboardLayout = new LinearLayout(context);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = windowManager.getDefaultDisplay().getHeight();
        int width = windowManager.getDefaultDisplay().getWidth();


        // the keyboard width is the shorter screen side, its height the longer one
        int keyboardwidth = height;
        int keyboardheight = width;
        // Example: 1080x1920 passes the test and gives width 1080, height 1920. Landscape
        // 1920x1080 fails it and keeps the defaults, which are also width 1080 and height 1920.
        if (height > width) {
            keyboardwidth = width;
            keyboardheight = height;
        }

        keyboardLayout.setLayoutParams(new LinearLayout.LayoutParams(keyboardwidth, keyboardheight));
        keyboardLayout.setBackgroundColor(Color.WHITE);
        keyboardLayout.setGravity(Gravity.CENTER);
        keyboardLayout.setOrientation(LinearLayout.VERTICAL);
        keyboardLayout.setVisibility(View.VISIBLE);


        // The top gap is 1% of the height: 19 px at 1920.
        LinearLayout topTransitionLayout = new LinearLayout(context);
        topTransitionLayout.setBackgroundColor(Color.WHITE);
        int topTransitionHeight = (int) (keyboardheight * 0.01);
        LinearLayout.LayoutParams topTransitionLinearParams = new LinearLayout.LayoutParams(keyboardwidth, topTransitionHeight);
        keyboardLayout.addView(topTransitionLayout, topTransitionLinearParams);


        AssetManager assetManager = context.getAssets();
        // The header row is 6% of the height (115 px at 1920). From left to right it holds an
        // empty square area, a 25%-wide area with an icon pushed to its end, the title at 50%
        // width, and a square area holding the exit button. At 1080x1920 these take 115 + 270 +
        // 540 + 115 = 1040 of 1080 px, and centre gravity splits the remaining 40.
        LinearLayout certLayout = new LinearLayout(context);
        certLayout.setGravity(Gravity.CENTER);
        certLayout.setOrientation(LinearLayout.HORIZONTAL);
        certLayout.setBackgroundColor(0xffffffff);

        LinearLayout leftTransition = KeyBoardUtils.getKeyArea(context);
        // Both sides of this area come from keyboardheight, so it stays square on any screen. It
        // holds nothing and is the same 115 px as the exit area on the right.
        LinearLayout.LayoutParams leftTransitionParams = new LinearLayout.LayoutParams((int) (keyboardheight * 0.06), (int) (keyboardheight * 0.06));
        certLayout.addView(leftTransition, leftTransitionParams);

        LinearLayout rightLayout = KeyBoardUtils.getKeyArea(context);
        rightLayout.setGravity(Gravity.END);
        rightLayout.setBackgroundColor(0xffffffff);
        // The icon is a TextView without text, used only to show its background drawable. It is
        // 3.5% of the height on each side (67 px at 1920).
        TextView rightImg = new TextView(context);

        InputStream rightImgStream = null;
        try {
            rightImgStream = assetManager.open("5-1.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Drawable rightImgBack = Drawable.createFromStream(rightImgStream, null);
        if (rightImgStream != null) {
            try {
                rightImgStream.close();
            } catch (IOException e) {
                // the drawable is already decoded
            }
        }

        rightImg.setGravity(Gravity.END);
        rightImg.setBackground(rightImgBack);
        rightImg.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams rightImgParams = new LinearLayout.LayoutParams((int) (keyboardheight * 0.035), (int) (keyboardheight * 0.035));
        rightLayout.addView(rightImg, rightImgParams);

        int rightLayoutWidth = (int) (keyboardwidth * 0.25);
        int rightLayoutHeight = (int) (keyboardheight * 0.06);
        certLayout.addView(rightLayout, new LinearLayout.LayoutParams(rightLayoutWidth, rightLayoutHeight));


        TextView certTitle = new TextView(context);
        // The ids in this method all begin with 0x2 and those of getFullLayout with 0x3, so the
        // two layouts never share an id.
        certTitle.setId(0x20000000);
        certTitle.setBackgroundColor(0xffffffff);
        certTitle.setGravity(Gravity.START);
        certTitle.setTextColor(0xff999999);
        certTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        certTitle.setText("  数字证书认证");
        certTitle.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams certTitleParams = new LinearLayout.LayoutParams((int) (keyboardwidth * 0.5), (int) (keyboardheight * 0.06));
        certLayout.addView(certTitle, certTitleParams);

        //add button
        LinearLayout buttonLayout = KeyBoardUtils.getKeyArea(context);
        // The exit button sits inside a square container with id 0x20030007, 6% of the height on
        // each side (115 px). The button itself is 3% square (57 px at 1920), and end gravity
        // pushes it to the container's right edge.
        buttonLayout.setId(0x20030007);
        buttonLayout.setGravity(Gravity.END);
        Button buttonExit = new Button(context);
        buttonExit.setId(0x20002000);
        buttonExit.setBackgroundColor(0xfff2f2f2);
        buttonExit.setGravity(Gravity.END);
        InputStream exitBackStream = null;
        try {
            exitBackStream = assetManager.open("1-25.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Drawable exitbackImg = Drawable.createFromStream(exitBackStream, null);
        if (exitBackStream != null) {
            try {
                exitBackStream.close();
            } catch (IOException e) {
                // the drawable is already decoded
            }
        }
        buttonExit.setBackground(exitbackImg);
        LinearLayout.LayoutParams buttonExitParams = new LinearLayout.LayoutParams((int) (keyboardheight * 0.03), (int) (keyboardheight * 0.03));
        buttonLayout.addView(buttonExit, buttonExitParams);
        LinearLayout.LayoutParams buttonLayParam = new LinearLayout.LayoutParams((int) (keyboardheight * 0.06), (int) (keyboardheight * 0.06));
        certLayout.addView(buttonLayout, buttonLayParam);
        LinearLayout.LayoutParams buttonInputBlueHeiParam = new LinearLayout.LayoutParams(keyboardwidth, (int) (keyboardheight * 0.06));
        keyboardLayout.addView(certLayout, buttonInputBlueHeiParam);

        //password
        LinearLayout buttonInputBlueLayout = new LinearLayout(context);
        buttonInputBlueLayout.setBackgroundColor(Color.WHITE);
        buttonInputBlueLayout.setGravity(Gravity.CENTER);
        buttonInputBlueLayout.setOrientation(LinearLayout.VERTICAL);
        // The top line, box row and bottom line all use the width (int)(width*0.72)+12, which is
        // 777 + 12 = 789 px at 1080, so the border edges line up.
        LinearLayout.LayoutParams buttonInputBlueTopParam = new LinearLayout.LayoutParams((int) (keyboardwidth * 0.72) + 12, 2);
        buttonInputBlueLayout.addView(KeyBoardUtils.getBlueLine(context), buttonInputBlueTopParam);
        //输入框
        LinearLayout buttonInputsLayout = new LinearLayout(context);
        buttonInputsLayout.setBackgroundColor(Color.WHITE);
        buttonInputsLayout.setGravity(Gravity.CENTER);
        buttonInputsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The box row alternates seven 2-px vertical blue lines with six boxes. Each box is 12% of
        // the width on both sides, so it stays square. At 1080 the boxes and lines take 6*129 +
        // 7*2 = 788 px.
        LinearLayout.LayoutParams buttonInputBlueParam = new LinearLayout.LayoutParams(2, (int) (keyboardwidth * 0.12));
        buttonInputsLayout.addView(KeyBoardUtils.getBlueLine(context), buttonInputBlueParam);

        //first
        EditText firstEdit = new EditText(context);
        // The boxes take ids 0x21000000 to 0x21000005 from left to right, so box i has id
        // 0x21000000 + i. Each holds at most one character through LengthFilter(1) and cannot take
        // focus, so characters reach it only from code. The next five repeat these settings; their
        // background 0xffffffff is the same opaque white as Color.WHITE used here.
        firstEdit.setId(0x21000000);
        firstEdit.setBackgroundColor(Color.WHITE);
        firstEdit.setGravity(Gravity.CENTER);
        firstEdit.setScrollX(5);
        firstEdit.setScrollY(5);
        firstEdit.setSingleLine();
        firstEdit.setMaxEms(1);
        firstEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        firstEdit.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        firstEdit.setFocusable(false);
        firstEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        firstEdit.setTextColor(0xff333333);

        LinearLayout.LayoutParams firstEditParam = new LinearLayout.LayoutParams((int) (keyboardwidth * 0.12), (int) (keyboardwidth * 0.12));
        buttonInputsLayout.addView(firstEdit, firstEditParam);

        LinearLayout.LayoutParams buttonInputBlueParam1 = new LinearLayout.LayoutParams(2, (int) (keyboardwidth * 0.12));
        buttonInputsLayout.addView(KeyBoardUtils.getBlueLine(context), buttonInputBlueParam1);

        //second
        EditText secondEdit = new EditText(context);
        secondEdit.setId(0x21000001);
        secondEdit.setBackgroundColor(0xffffffff);
        secondEdit.setGravity(Gravity.CENTER);
        secondEdit.setScrollX(5);
        secondEdit.setScrollY(5);
        secondEdit.setSingleLine();
        secondEdit.setMaxEms(1);
        secondEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        secondEdit.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        secondEdit.setFocusable(false);
        secondEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        secondEdit.setTextColor(0xff333333);
        LinearLayout.LayoutParams secondEditParam = new LinearLayout.LayoutParams((int) (keyboardwidth * 0.12), (int) (keyboardwidth * 0.12));
        buttonInputsLayout.addView(secondEdit, secondEditParam);

        LinearLayout.LayoutParams buttonInputBlueParam2 = new LinearLayout.LayoutParams(2, (int) (keyboardwidth * 0.12));
        buttonInputsLayout.addView(KeyBoardUtils.getBlueLine(context), buttonInputBlueParam2);

        //third
        EditText thirdEdit = new EditText(context);
        thirdEdit.setId(0x21000002);
        thirdEdit.setBackgroundColor(0xffffffff);
        thirdEdit.setGravity(Gravity.CENTER);
        thirdEdit.setScrollX(5);
        thirdEdit.setScrollY(5);
        thirdEdit.setSingleLine();
        thirdEdit.setMaxEms(1);
        thirdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        thirdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        thirdEdit.setFocusable(false);
        thirdEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        thirdEdit.setTextColor(0xff333333);
        LinearLayout.LayoutParams thirdEditParam = new LinearLayout.LayoutParams((int) (keyboardwidth * 0.12), (int) (keyboardwidth * 0.12));
        buttonInputsLayout.addView(thirdEdit, thirdEditParam);


        LinearLayout.LayoutParams buttonInputBlueParam3 = new LinearLayout.LayoutParams(2, (int) (keyboardwidth * 0.12));
        buttonInputsLayout.addView(KeyBoardUtils.getBlueLine(context), buttonInputBlueParam3);

        //Forth
        EditText forthEdit = new EditText(context);
        forthEdit.setId(0x21000003);
        forthEdit.setBackgroundColor(0xffffffff);
        forthEdit.setGravity(Gravity.CENTER);
        forthEdit.setScrollX(5);
        forthEdit.setScrollY(5);
        forthEdit.setSingleLine();
        forthEdit.setMaxEms(1);
        forthEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        forthEdit.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        forthEdit.setFocusable(false);
        forthEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        forthEdit.setTextColor(0xff333333);
        LinearLayout.LayoutParams forthEditParam = new LinearLayout.LayoutParams((int) (keyboardwidth * 0.12), (int) (keyboardwidth * 0.12));
        buttonInputsLayout.addView(forthEdit, forthEditParam);

        LinearLayout.LayoutParams buttonInputBlueParam4 = new LinearLayout.LayoutParams(2, (int) (keyboardwidth * 0.12));
        buttonInputsLayout.addView(KeyBoardUtils.getBlueLine(context), buttonInputBlueParam4);


        //fifth
        EditText fifthEdit = new EditText(context);
        fifthEdit.setId(0x21000004);
        fifthEdit.setBackgroundColor(0xffffffff);
        fifthEdit.setGravity(Gravity.CENTER);
        fifthEdit.setScrollX(5);
        fifthEdit.setScrollY(5);
        fifthEdit.setSingleLine();
        fifthEdit.setMaxEms(1);
        fifthEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        fifthEdit.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        fifthEdit.setFocusable(false);
        fifthEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        fifthEdit.setTextColor(0xff333333);
        LinearLayout.LayoutParams fifthEditParam = new LinearLayout.LayoutParams((int) (keyboardwidth * 0.12), (int) (keyboardwidth * 0.12));
        buttonInputsLayout.addView(fifthEdit, fifthEditParam);


        LinearLayout.LayoutParams buttonInputBlueParam5 = new LinearLayout.LayoutParams(2, (int) (keyboardwidth * 0.12));
        buttonInputsLayout.addView(KeyBoardUtils.getBlueLine(context), buttonInputBlueParam5);

        //sixth
        EditText sixthEdit = new EditText(context);
        sixthEdit.setId(0x21000005);
        sixthEdit.setBackgroundColor(0xffffffff);
        sixthEdit.setGravity(Gravity.CENTER);
        sixthEdit.setScrollX(5);
        sixthEdit.setScrollY(5);
        sixthEdit.setSingleLine();
        sixthEdit.setMaxEms(1);
        sixthEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        sixthEdit.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        sixthEdit.setFocusable(false);
        sixthEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        sixthEdit.setTextColor(0xff333333);
        LinearLayout.LayoutParams sixthEditParam = new LinearLayout.LayoutParams((int) (keyboardwidth * 0.12), (int) (keyboardwidth * 0.12));
        buttonInputsLayout.addView(sixthEdit, sixthEditParam);

        LinearLayout.LayoutParams buttonInputBlueParam6 = new LinearLayout.LayoutParams(2, (int) (keyboardwidth * 0.12));
        buttonInputsLayout.addView(KeyBoardUtils.getBlueLine(context), buttonInputBlueParam6);

        LinearLayout.LayoutParams buttonInputsLayoutParam = new LinearLayout.LayoutParams((int) (keyboardwidth * 0.72) + 12, (int) (keyboardwidth * 0.12));
        buttonInputBlueLayout.addView(buttonInputsLayout, buttonInputsLayoutParam);
        LinearLayout.LayoutParams buttonInputBlueBottomParam1 = new LinearLayout.LayoutParams((int) (keyboardwidth * 0.72) + 12, 2);
        buttonInputBlueLayout.addView(KeyBoardUtils.getBlueLine(context), buttonInputBlueBottomParam1);

        LinearLayout.LayoutParams buttonInputBlueLaytParams = new LinearLayout.LayoutParams(keyboardwidth, (int) (keyboardheight * 0.19));
        keyboardLayout.addView(buttonInputBlueLayout, buttonInputBlueLaytParams);


        // The key area is a horizontal wrapper around one vertical container with id 0x20030005.
        // That container holds two rows, each 9% of the height (172 px at 1920), and each row has
        // six cells of width/6 (180 px at 1080). Integer division leaves up to five pixels unused
        // when the width is not a multiple of six.
        LinearLayout keyareaLayout = new LinearLayout(context);
        keyareaLayout.setBackgroundColor(Color.WHITE);
        keyareaLayout.setGravity(Gravity.CENTER);
        keyareaLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout leftKeyLayout = KeyBoardUtils.getKeyArea(context);
        leftKeyLayout.setId(0x20030005);

        leftKeyLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout firstLayout = KeyBoardUtils.getKeyArea(context);
        firstLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Row 1 holds digits 1 to 6 from getFirstRowButton; row 2 uses getSecondRowButton. Every
        // digit key's id is 0x20001000 plus its digit, with 0 at 0x20001000 itself, so the id
        // minus 0x20001000 equals the digit shown.
        Button firstKeyFirst = KeyBoardUtils.getFirstRowButton(context, 0x20001001);
        firstKeyFirst.setText("1");

        int firstKeyFirstWidth = keyboardwidth / 6;
        int firstKeyFirstHeight = (int) (keyboardheight * 0.09);
        LinearLayout.LayoutParams firstKeyFirstLayoutParams = new LinearLayout.LayoutParams(firstKeyFirstWidth, firstKeyFirstHeight);
        firstLayout.addView(firstKeyFirst, firstKeyFirstLayoutParams);


        Button firstKeySecond = KeyBoardUtils.getFirstRowButton(context, 0x20001002);
        firstKeySecond.setText("2");

        int firstKeySecondWidth = keyboardwidth / 6;
        int firstKeySecondHeight = (int) (keyboardheight * 0.09);
        LinearLayout.LayoutParams firstKeySecondLayoutParams = new LinearLayout.LayoutParams(firstKeySecondWidth, firstKeySecondHeight);
        firstLayout.addView(firstKeySecond, firstKeySecondLayoutParams);


        Button firstKeyThird = KeyBoardUtils.getFirstRowButton(context, 0x20001003);
        firstKeyThird.setText("3");
        int firstKeyThirdWidth = keyboardwidth / 6;
        int firstKeyThirdHeight = (int) (keyboardheight * 0.09);
        LinearLayout.LayoutParams firstKeyThirdLayoutParams = new LinearLayout.LayoutParams(firstKeyThirdWidth, firstKeyThirdHeight);
        firstLayout.addView(firstKeyThird, firstKeyThirdLayoutParams);


        Button firstKeyForth = KeyBoardUtils.getFirstRowButton(context, 0x20001004);
        firstKeyForth.setText("4");

        int firstKeyForthWidth = keyboardwidth / 6;
        int firstKeyForthHeight = (int) (keyboardheight * 0.09);
        LinearLayout.LayoutParams firstKeyForthLayoutParams = new LinearLayout.LayoutParams(firstKeyForthWidth, firstKeyForthHeight);
        firstLayout.addView(firstKeyForth, firstKeyForthLayoutParams);

        Button firstKeyFifth = KeyBoardUtils.getFirstRowButton(context, 0x20001005);
        firstKeyFifth.setText("5");

        int firstKeyFifthWidth = keyboardwidth / 6;
        int firstKeyFifthHeight = (int) (keyboardheight * 0.09);
        LinearLayout.LayoutParams firstKeyFifthLayoutParams = new LinearLayout.LayoutParams(firstKeyFifthWidth, firstKeyFifthHeight);
        firstLayout.addView(firstKeyFifth, firstKeyFifthLayoutParams);

        Button firstKeySixth = KeyBoardUtils.getFirstRowButton(context, 0x20001006);
        firstKeySixth.setText("6");

        int firstKeySixthWidth = keyboardwidth / 6;
        int firstKeySixthHeight = (int) (keyboardheight * 0.09);
        LinearLayout.LayoutParams firstKeySixthLayoutParams = new LinearLayout.LayoutParams(firstKeySixthWidth, firstKeySixthHeight);
        firstLayout.addView(firstKeySixth, firstKeySixthLayoutParams);

        LinearLayout.LayoutParams firstLayoutParams = new LinearLayout.LayoutParams(keyboardwidth, (int) (keyboardheight * 0.09));
        leftKeyLayout.addView(firstLayout, firstLayoutParams);

        LinearLayout secondLayout = KeyBoardUtils.getKeyArea(context);
        // Row 2 starts with a blank key (id 0x20002001, empty text), which places 7, 8, 9 and 0
        // under the second to fifth keys of row 1.
        Button secondKeyFirst = KeyBoardUtils.getSecondRowButton(context, 0x20002001);
        secondKeyFirst.setText("");

        int secondKeyFirstWidth = keyboardwidth / 6;
        int secondKeyFirstHeight = (int) (keyboardheight * 0.09);
        LinearLayout.LayoutParams secondKeyFirstLayoutParams = new LinearLayout.LayoutParams(secondKeyFirstWidth, secondKeyFirstHeight);
        secondLayout.addView(secondKeyFirst, secondKeyFirstLayoutParams);

        Button secondKeySecond = KeyBoardUtils.getSecondRowButton(context, 0x20001007);
        secondKeySecond.setText("7");

        int secondKeySecondWidth = keyboardwidth / 6;
        int secondKeySecondHeight = (int) (keyboardheight * 0.09);
        LinearLayout.LayoutParams secondKeySecondLayoutParams = new LinearLayout.LayoutParams(secondKeySecondWidth, secondKeySecondHeight);
        secondLayout.addView(secondKeySecond, secondKeySecondLayoutParams);

        Button secondKeyThird = KeyBoardUtils.getSecondRowButton(context, 0x20001008);
        secondKeyThird.setText("8");
        int secondKeyThirdWidth = keyboardwidth / 6;
        int secondKeyThirdHeight = (int) (keyboardheight * 0.09);
        LinearLayout.LayoutParams secondKeyThirdLayoutParams = new LinearLayout.LayoutParams(secondKeyThirdWidth, secondKeyThirdHeight);
        secondLayout.addView(secondKeyThird, secondKeyThirdLayoutParams);

        Button secondKeyForth = KeyBoardUtils.getSecondRowButton(context, 0x20001009);
        secondKeyForth.setText("9");

        int secondKeyForthWidth = keyboardwidth / 6;
        int secondKeyForthHeight = (int) (keyboardheight * 0.09);
        LinearLayout.LayoutParams secondKeyForthLayoutParams = new LinearLayout.LayoutParams(secondKeyForthWidth, secondKeyForthHeight);
        secondLayout.addView(secondKeyForth, secondKeyForthLayoutParams);

        Button secondKeyFifth = KeyBoardUtils.getSecondRowButton(context, 0x20001000);
        secondKeyFifth.setText("0");

        int secondKeyFifthWidth = keyboardwidth / 6;
        int secondKeyFifthHeight = (int) (keyboardheight * 0.09);
        LinearLayout.LayoutParams secondKeyFifthLayoutParams = new LinearLayout.LayoutParams(secondKeyFifthWidth, secondKeyFifthHeight);
        secondLayout.addView(secondKeyFifth, secondKeyFifthLayoutParams);

        // The delete key has its own cell container, id 0x20030006, whose grey background fills
        // the full width/6 by 9% cell (180x172 px). The key inside is half that size in each
        // direction, width/12 by 4.5% of the height: 90x86 px at 1080x1920.
        LinearLayout deleteKeyLayout = KeyBoardUtils.getKeyArea(context);
        deleteKeyLayout.setId(0x20030006);
        deleteKeyLayout.setBackgroundColor(0xffeaeaea);
        Button deleteKey = KeyBoardUtils.getSecondRowButton(context, 0x20002002);
        deleteKey.setGravity(Gravity.NO_GRAVITY);
        InputStream delkeyInputStream = null;
        try {
            delkeyInputStream = assetManager.open("1-21.png");
        } catch (IOException e) {
            // a missing asset leaves the key without a background image
        }
        Drawable delBack = Drawable.createFromStream(delkeyInputStream, null);
        if (delkeyInputStream != null) {
            try {
                delkeyInputStream.close();
            } catch (IOException e) {
                // the drawable is already decoded
            }
        }
        deleteKey.setBackground(delBack);

        int deleteKeyWidth = keyboardwidth / 12;
        int deleteKeyHeight = (int) (keyboardheight * 0.045);
        LinearLayout.LayoutParams deleteKeyLayoutParams = new LinearLayout.LayoutParams(deleteKeyWidth, deleteKeyHeight);
        deleteKeyLayout.addView(deleteKey, deleteKeyLayoutParams);

        LinearLayout.LayoutParams deleteKeyLayoutLayoutParams = new LinearLayout.LayoutParams(keyboardwidth / 6, (int) (keyboardheight * 0.09));
        secondLayout.addView(deleteKeyLayout, deleteKeyLayoutLayoutParams);
        LinearLayout.LayoutParams secondLayoutParams = new LinearLayout.LayoutParams(keyboardwidth, (int) (keyboardheight * 0.09));
        leftKeyLayout.addView(secondLayout, secondLayoutParams);

        // The container and its wrapper are both 18% of the height (345 px at 1920). The two 9%
        // rows round down to 172 px each, leaving 1 px spare.
        LinearLayout.LayoutParams leftKeyLayoutParams = new LinearLayout.LayoutParams(keyboardwidth, (int) (keyboardheight * 0.18));
        keyareaLayout.addView(leftKeyLayout, leftKeyLayoutParams);


        LinearLayout.LayoutParams keyareaLayoutParams = new LinearLayout.LayoutParams(keyboardwidth, (int) (keyboardheight * 0.18));
        keyboardLayout.addView(keyareaLayout, keyareaLayoutParams);

        // At 1080x1920 the bands total 19 + 115 + 364 + 345 = 843 px of the 1920 requested for the
        // root, and centre gravity splits the rest above and below.
        return keyboardLayout;
    }

}
