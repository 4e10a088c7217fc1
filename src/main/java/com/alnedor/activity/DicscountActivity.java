/*
 * Shows coupons in a ViewPager whose pages DiscountPagerAdapter builds from the statuses array,
 * with a two-button radio group as tabs. A fromTag of 1 cuts the array to the single status 1 and
 * hides the tab bar. That change happens in initView and must precede initListener, where the
 * array is handed to the adapter. Tab and page changes are handled by listeners that each receive
 * this activity, and ShareSDK is started in onCreate and stopped in onDestroy.
 */
package com.alnedor.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.alnedor.R;

/**
 * 优惠券
 **/
@SuppressWarnings("deprecation")
public class DicscountActivity extends BaseActivity {
    ViewPager pager;
    private android.support.v4.app.FragmentPagerAdapter pagerAdapter;
    RadioGroup radioGroup = null;
    RadioButton ingRadio = null;
    RadioButton overRadio = null;
    private TextView backButton, titleView;
    TextView addButton;
    int fromTag = 0;
    int category = -1;
    /**
     * Status values handed to DiscountPagerAdapter: two by default, one when fromTag is 1.
     */
    private int[] statuses = new int[]{1,2};

    String pageTitle = "优惠券";

    @Override
    protected void initData() {
        fromTag = getIntent().getIntExtra("fromTag", 0);
        category = getIntent().getIntExtra("category", -1);
    }

    @Override
    protected void initView() {
        pager = (ViewPager) findViewById(R.id.pager1);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group_order);
        ingRadio = (RadioButton) findViewById(R.id.radio_ing);
        overRadio = (RadioButton) findViewById(R.id.radio_over);

        // fromTag 为 1 时只显示一页，并隐藏切换栏
        if(fromTag ==1){
            statuses = new int[]{1};
            radioGroup.setVisibility(View.GONE);
        }
        backButton = (TextView) findViewById(R.id.tv_back);
        titleView = (TextView) findViewById(R.id.tv_content);
        addButton = (TextView) findViewById(R.id.tv_other);
        titleView.setText("优惠券");
        addButton.setVisibility(View.VISIBLE);
        addButton.setText("添加");
        // The add and back buttons get their own listener classes, each given this activity.
        addButton.setOnClickListener(new DiscountAddListener(this));
        backButton.setOnClickListener(new BackClickListener(this));

    }

    @Override
    protected void initListener() {
        pagerAdapter = new DiscountPagerAdapter(this, getSupportFragmentManager(), statuses);
        pager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initTitle() {
        radioGroup.setOnCheckedChangeListener(new DiscountTabListener(this));
        pager.setOnPageChangeListener(new DiscountPageChangeListener(this));

    }

    @Override
    protected boolean interceptBack() {
        // Returns false without calling finish here; the title-bar back button is handled by
        // BackClickListener.
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.discount_frag_layout);
        super.onCreate(savedInstanceState);
        super.setPageStat(pageTitle, true);
        // ShareSDK is initialised after the base setup and stopped in onDestroy after
        // super.onDestroy.
        ShareSDK.initSDK(this);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        ShareSDK.stopSDK(this);
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

}
