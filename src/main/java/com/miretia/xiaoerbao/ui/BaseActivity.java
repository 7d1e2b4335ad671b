/*
 * Wraps each subclass screen in a shared frame (act_base) with a title bar, optional right text
 * and image buttons, a tab title area and a bottom menu bar. onCreate sets that frame as the
 * window content and looks up its views, so subclasses must call super.onCreate before their own
 * setContentView; the overrides then add the subclass layout inside supper_main_content_ll instead
 * of replacing the window. The bottom bar shows for MainActivity, or when the launching Intent
 * carries showMenu. The showId extra picks the highlighted item, and supperButtonClick starts each
 * tab activity with those same extras.
 */
package com.miretia.xiaoerbao.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.utils.PromptHelper;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity {

    /**
     * When true, updateBottomBar shows the bottom menu even on screens other than MainActivity;
     * supperButtonClick always sets it.
     */
    protected static final String EXTRA_KEY_SHOW_MENU = "showMenu";
    /**
     * Holds the view id of the bottom-bar container to highlight (for example R.id.gohome_ll), not
     * an index.
     */
    private static final String EXTRA_KEY_SHOW_MENU_ID = "showId";
    private String titleName;// 标题头tab上的文字
    private String logName;
    public LinearLayout back;
    private List<SoftReference<Bitmap>> mBitmapStack = new ArrayList<SoftReference<Bitmap>>();
    private LinearLayout super_main_layout_parent, supper_main_content_ll, supper_tabs_title_ll,
             supper_search_box_ll;
    public ImageView supper_image_button_iv;
    private RelativeLayout supper_title_view_rl,supper_main_bottom_mainmenu_ll;
    private TextView supper_title_tv,supper_right_button_tv ;

    /**
     * Stores a container view id; it stays 0 unless the bottom menu is shown, and
     * supperButtonClick ignores clicks on this id.
     */
    private int mCurrentPageId = 0;
    private ImageView[] buttomButtonImg = new ImageView[5];
    /**
     * Icon view ids of the bottom bar, in the same order as the columns of
     * bottomButtonImgResource.
     */
    public final int[] bottomButtonImgID = {R.id.gohome_img, R.id.information_img,
            R.id.coupons_img, R.id.service_img,};

    /**
     * Row 0 holds the unselected icons and row 1 the selected ones; column i belongs to
     * bottomButtonImgID[i].
     */
    public final int[][] bottomButtonImgResource = {{R.mipmap.page_xeb_tab_btn_nhome,
            R.mipmap.page_xeb_tab_btn_nbb, R.mipmap.page_xeb_tab_btn_nxx,
            R.mipmap.page_xeb_tab_btn_nlr},
            {R.mipmap.page_xeb_tab_btn_home, R.mipmap.page_xeb_tab_btn_bb,
            R.mipmap.page_xeb_tab_btn_xx, R.mipmap.page_xeb_tab_btn_lr}};


    private ImageView supper_main_back_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Goes through super so the frame becomes the window content; the overridden
        // setContentView would add into supper_main_content_ll, which is not looked up yet.
        super.setContentView(R.layout.act_base);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );

        supper_main_content_ll = (LinearLayout) findViewById(R.id.supper_main_content_ll);
        supper_title_view_rl = (RelativeLayout) findViewById(R.id.supper_title_view_rl);
        supper_title_tv = (TextView) findViewById(R.id.supper_title_tv);
        supper_main_bottom_mainmenu_ll = (RelativeLayout) findViewById(R.id.supper_main_bottom_mainmenu_ll);
        supper_right_button_tv = (TextView) findViewById(R.id.supper_right_button_tv);
        supper_image_button_iv = (ImageView) findViewById(R.id.supper_image_button_iv);

        supper_search_box_ll = (LinearLayout) findViewById(R.id.supper_search_box_ll);
        supper_tabs_title_ll = (LinearLayout) findViewById(R.id.supper_tabs_title_ll);
        back = (LinearLayout) findViewById(R.id.supper_back_button_ll);

        super_main_layout_parent = (LinearLayout) findViewById(R.id.super_main_layout_parent);

        for (int i = 0; i < bottomButtonImgID.length; i++) {
            buttomButtonImg[i] = (ImageView) findViewById(bottomButtonImgID[i]);
        }

        // Default log name; setTitleText replaces it with the title.
        logName = this.getClass().getSimpleName();
        // Must run after the lookups above, because it uses the bottom-bar views and the back
        // button.
        updateBottomBar();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private void updateBottomBar() {

        boolean showMenu = getIntent().getBooleanExtra(EXTRA_KEY_SHOW_MENU, false);
        if (this instanceof MainActivity || showMenu) {
            mCurrentPageId = getIntent().getIntExtra(EXTRA_KEY_SHOW_MENU_ID, R.id.gohome_ll);
            showMainBottomBar();
            // If no view has this id, or it is not a LinearLayout, updateMainBottomBarItem changes
            // nothing.
            View v = findViewById(mCurrentPageId);
            updateMainBottomBarItem(v);
            // 显示底部菜单时隐藏头部的返回按钮
            hideTopBackKey();
        }
    }

    public void showMainBottomBar() {

        supper_main_bottom_mainmenu_ll.setVisibility(View.VISIBLE);
        // Sets a bottom margin equal to the bar height so the bar does not cover the content; this
        // assumes the content's layout params are RelativeLayout params.
        int bottomMargin = (int)this.getResources().getDimension(R.dimen.main_bottom_bar_height);
        ((RelativeLayout.LayoutParams) supper_main_content_ll.getLayoutParams()).bottomMargin = bottomMargin;


    }

    /**
     * layout selects the row (0 unselected, 1 selected) and index selects the column of
     * bottomButtonImgResource.
     */
    public void customBottomIcon(ImageView imageView, int index, int layout) {

        imageView.setImageResource(bottomButtonImgResource[layout][index]);

    }

    /**
     * Expects the container's child 0 to be the icon and child 1 the label. For example, if child
     * 0 of information_ll has the id information_img, index 1 gets its selected icon and every
     * other icon gets its unselected one.
     */
    private void updateMainBottomBarItem(View v) {
        if (v instanceof LinearLayout) {

            ((TextView)((LinearLayout)v).getChildAt(1)).setTextColor(getResources().getColor(R.color.main_tone_blue));

            ImageView img = (ImageView) ((LinearLayout)v).getChildAt(0);
            for(int i = 0; i < bottomButtonImgID.length;i++){
                if(img.getId() == bottomButtonImgID[i]){
                    customBottomIcon(buttomButtonImg[i],i,1);
                }else{
                    customBottomIcon(buttomButtonImg[i],i,0);
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // 记住回收bitmap，避免内存溢出。
        while (mBitmapStack.size() > 0) {
            // Removing from the front until the list is empty drains it; cleared references and
            // bitmaps that are already recycled are skipped.
            SoftReference<Bitmap> ref = mBitmapStack.remove(0);
            if (ref != null) {
                Bitmap bmp = ref.get();
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                    System.out.println("Recycle bitmap");
                }
            }
        }

        super.onDestroy();
    }

    public void hideTopBackKey(){
        // INVISIBLE keeps the button's space, so the title does not shift.
        back.setVisibility(View.INVISIBLE);

    }

    /**
     * An empty name leaves the text and visibility unchanged, and a null listener keeps the
     * previous one.
     */
    public void enableRightButton(String name, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(name)) {
            supper_right_button_tv.setText(name);
            supper_right_button_tv.setVisibility(View.VISIBLE);
        }
        if (listener != null){
            supper_right_button_tv.setOnClickListener(listener);
        }

    }
    public TextView getRightButton(){
        return supper_right_button_tv;
    }
    public void disableRightButton() {
        supper_right_button_tv.setVisibility(View.GONE);
    }

    /**
     * Unlike enableRightButton, visibility depends on the listener rather than the name, and a
     * non-empty name also sets a fixed text colour.
     */
    public void enableRighttext(String name, View.OnClickListener listener) {

        if (!TextUtils.isEmpty(name)) {
            supper_right_button_tv.setText(name);
            supper_right_button_tv.setTextColor(Color.rgb(40,17,253));
        }
        if (listener != null) {
            supper_right_button_tv.setVisibility(View.VISIBLE);
            supper_right_button_tv.setOnClickListener(listener);
        }

    }
    /**
     * A null colour means white; any other string goes to Color.parseColor, which throws
     * IllegalArgumentException for a format it cannot read.
     */
    public void enableRightButtonTextColor(String color){
        if(color == null){
            supper_right_button_tv.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            supper_right_button_tv.setTextColor(Color.parseColor(color));
        }


    }
    /**
     * A null listener leaves the button fully unchanged, including its image.
     */
    public void enableImageButton(int resoureId,View.OnClickListener listener) {

        if (listener != null) {
            supper_image_button_iv.setVisibility(View.VISIBLE);
            supper_image_button_iv.setImageResource(resoureId);
            supper_image_button_iv.setOnClickListener(listener);
        }


    }

    /**
     * Only the array length is checked; the tab names are not used here. An empty array changes
     * nothing.
     */
    public void enableTabTitle(String[] tab) {
        if (tab.length != 0) {
            supper_tabs_title_ll.setVisibility(View.VISIBLE);
            supper_search_box_ll.setVisibility(View.GONE);
            supper_title_tv.setVisibility(View.GONE);
        }
    }

    public void hideSupperTitleView(){
        supper_title_view_rl.setVisibility(View.GONE);
    }
    public void setTitleText(int id) {
        String name = this.getResources().getString(id);
        setTitleText(name);
    }
    /**
     * The argument is a colour value, not a resource id.
     */
    public void setTitleViewColor(int id){
        supper_title_view_rl.setBackgroundColor(id);
    }
    public void setTitleTvColor(int id){
        // 0 stands for the default white, so a fully transparent colour (0) cannot be set through
        // this method.
        if(id!=0){
            supper_title_tv.setTextColor(id);
        }else{
            supper_title_tv.setTextColor(Color.parseColor("#FFFFFF"));
        }


    }
    public void setTitleText(String name) {

        titleName = name;
        supper_title_tv.setText(name);
        logName = name;
    }

    public String getTitleText() {

        return titleName;
    }

    @Override
    public void setContentView(int resId) {

        // The layout is inflated without a parent, so the parameters added below decide its size
        // in the content area.
        View v = LayoutInflater.from(BaseActivity.this).inflate(resId, null);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        supper_main_content_ll.addView(v, lParams);

    }

    @Override
    public void setContentView(View view) {

        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        supper_main_content_ll.addView(view, lParams);

    }

    /**
     * Each bottom-bar container id starts its activity with showMenu true and showId set to that
     * id, so the new screen highlights the same item. Clicks on the current item or on other ids
     * do nothing.
     */
    public void supperButtonClick(View view) {
        int id = view.getId();
        if (id == mCurrentPageId) {
            return;
        }
        switch (id) {
            case R.id.gohome_ll:
                startActivity(new Intent(BaseActivity.this, MainActivity.class).putExtra(
                        EXTRA_KEY_SHOW_MENU, true).putExtra(EXTRA_KEY_SHOW_MENU_ID, id));
                judgeToFinish();
                break;
            case R.id.information_ll:
                startActivity(new Intent(BaseActivity.this, ReportActivity.class).putExtra(
                        EXTRA_KEY_SHOW_MENU, true).putExtra(EXTRA_KEY_SHOW_MENU_ID, id));
                judgeToFinish();
                break;
            case R.id.coupons_ll:
                startActivity(new Intent(BaseActivity.this, SearchActivity.class).putExtra(
                        EXTRA_KEY_SHOW_MENU, true).putExtra(EXTRA_KEY_SHOW_MENU_ID, id));
                judgeToFinish();
                break;
            case R.id.service_ll:
                startActivity(new Intent(BaseActivity.this, RecordActivity.class).putExtra(
                        EXTRA_KEY_SHOW_MENU, true).putExtra(EXTRA_KEY_SHOW_MENU_ID, id));
                judgeToFinish();
                break;

        }

    }

    /**
     * Time of the last back press that showed the exit prompt, or of the press that exited.
     */
    private long lastBackClick = 0;

    @Override
    public void onBackPressed() {
        if (this instanceof MainActivity) {
            // With presses at t=0 and t=600 ms, the second press skips this branch and exits. With
            // presses at t=0 and t=1500 ms, the second press shows the prompt again.
            if (System.currentTimeMillis() - lastBackClick > 1000) {
                PromptHelper.displayMessage(this, "连按两次返回键退出", 1000);
                lastBackClick = System.currentTimeMillis();
                return;
            }
            lastBackClick = System.currentTimeMillis();
        }
        super.onBackPressed();
    }

    /**
     * The home screen is not finished when it leaves, so it stays in the back stack, while other
     * tab screens finish so that switching tabs does not pile them up; the transition is set to
     * none.
     */
    private void judgeToFinish() {

        if (mCurrentPageId != R.id.gohome_ll) {
            finish();
        }
        overridePendingTransition(0, 0);
    }
}
