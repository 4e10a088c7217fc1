/*
 * Shows one order's details: the screen reads the order id from the launching intent, reloads the
 * details on every resume through a service-1014 request, and fills its views from the order held
 * by the application object. bindOrder copies that order into the text views, images and lists,
 * then calls updateButtons, which shows only the actions that fit the order's completion, pay and
 * state flags. Button taps in onClick run the action and save a tracking record built from pending
 * entries on the application. A push receiver is registered in onResume and removed in onPause or
 * onDestroy, so it only listens while the screen is in front.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.CurrentMessageAdapter;
import com.alnedor.adapter.ProducChildNoCheckAdapter;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.custom.view.NoScrollListView;
import com.alnedor.model.CustomerOrderRecord;
import com.alnedor.model.Order;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestOrderDetail;
import com.alnedor.request.model.RequestPeopleTime;
import com.alnedor.request.model.RequestShare;
import com.alnedor.response.model.ResponseOrderDetail;
import com.alnedor.response.model.ResponsePeopleCanOrderTime;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.PayOrderManager;
import com.alnedor.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Per instance, so each detail screen keeps its own id for onResume and the share button.
     */
    String orderId;
    /**
     * Replaced in bindOrder by the application's shared order; until then it is the empty Order
     * made in initData, so reads before binding see default values.
     */
    Order order;
    /**
     * Package-private and not assigned in this class; updateEmptyState and onResume test it for
     * null, and requestAvailableTime reads the person's ucode from its tech info.
     */
    ResponseOrderDetail orderDetail;
    private TextView backView, titleView, otherView;
    private ScrollView rootView;
    private View emptyView;
    private NoScrollListView stateList, childList;
    private CurrentMessageAdapter messageAdapter;
    private List<CustomerOrderRecord> recordList;
    private TextView remarkView, addressView, timeView, totalMoneyView, cashPayView, onlinePayView, couponView,
            appMoneyView, cusSubsidiesView,
            productionNameView, productionMoneyView, peopleNameView, orderNumberView, accountPayView , childProductTitleView;
    RadioGroup orderRadioGroup = null;
    RadioButton ingRadio = null , overRadio = null;
    private LinearLayout ongoingLayout, finishedLayout;
    private ImageView productionImage, peopleImage;
    private Button cancelOrderButton, payButton, rebuyButton, commentButton, surveyButton, editTimeButton, shareButton;
    private OrderDetailPushReceiver pushReceiver;
    /**
     * Chooses whether the reload in onResume shows the loading dialog.
     */
    private boolean showLoading = true;
    /**
     * Used as the page name for the page stat and as the second entry of most tracking records.
     */
    private String titleText = "订单详情";

    /**
     * Each tracked action adds "2", a page name and the action label to the application's pending
     * entries, then saves them as one record.
     */
    @Override
    public void onClick(View v)
    {
        // Share and back save no tracking record; the other tracked cases run their action first
        // and then save the record, except rebuy and edit time, which save it first.
        switch (v.getId())
        {
            case R.id.tv_back:
                this.interceptBack();
                break;
            case R.id.btn_cancle_order:
                this.openCancelOrder();
                AlnedorApplication.getInstance().addPendingUrl("2");
                AlnedorApplication.getInstance().addPendingUrl(this.titleText);
                AlnedorApplication.getInstance().addPendingUrl("取消订单");
                OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
                break;
            case R.id.btn_pay:
                // Passes the bound order's id and current pay state, so payment works from
                // whatever bindOrder last loaded.
                PayOrderManager.getInstance().requestPayOrder(this, this.order.getOrderId(), order.getPayState());
                AlnedorApplication.getInstance().addPendingUrl("2");
                AlnedorApplication.getInstance().addPendingUrl(this.titleText);
                AlnedorApplication.getInstance().addPendingUrl("去付款");
                OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
                break;
            case R.id.btn_pingjia:
                this.openComment();
                AlnedorApplication.getInstance().addPendingUrl("2");
                AlnedorApplication.getInstance().addPendingUrl(this.titleText);
                AlnedorApplication.getInstance().addPendingUrl("评价");
                OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
                break;
            case R.id.btn_share:
                RequestShare req = new RequestShare();
                req.setType(3);
                // Uses the id from the launching intent, not the id of the bound order.
                req.setOrderId(orderId);
                Intent intent = new Intent(this , ShareActivity.class);
                intent.putExtra("req", req);
                intent.putExtra("imageurl", order.getPhoto());
                startActivity(intent);
                break;
            case R.id.btn_wenjuan:
                Intent intent1 = new Intent(OrderDetailActivity.this, WebViewActivity.class);
                // The survey page gets the bound order's id as a query value; FromTag 2 is handed
                // to the web view unchanged.
                intent1.putExtra("url", "http://wap.survey-portal.example/Survey.aspx?orderid=" + order.getOrderId());
                intent1.putExtra("FromTag", 2);
                this.startActivity(intent1);
                AlnedorApplication.getInstance().addPendingUrl("2");
                AlnedorApplication.getInstance().addPendingUrl(this.titleText);
                AlnedorApplication.getInstance().addPendingUrl("问卷调查");
                OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
                break;
            case R.id.btn_rebuy:
                AlnedorApplication.getInstance().addPendingUrl("2");
                // This record uses the order list page name instead of titleText.
                AlnedorApplication.getInstance().addPendingUrl("我的订单");
                AlnedorApplication.getInstance().addPendingUrl("再次预约");
                OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
                // Business types 1 to 4 ask for the person's open times before rebooking, type 5
                // opens the stylist's home page by ucode, and any other type only leaves the
                // tracking record.
                switch (order.getBusinessType())
                {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        this.requestRebuyTime();
                        break;
                    case 5:
                        Intent intent2 = new Intent(this, StylistHomeActivity.class);
                        intent2.putExtra("ucode", order.getUcode());
                        this.startActivity(intent2);
                        break;
                }
                break;
            case R.id.btn_edit_time:
                AlnedorApplication.getInstance().addPendingUrl("2");
                AlnedorApplication.getInstance().addPendingUrl(this.titleText);
                AlnedorApplication.getInstance().addPendingUrl("修改时间");
                OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
                // Types 1 to 4 ask for open times to reschedule, type 5 only shows a toast, and
                // other types do nothing beyond the tracking record.
                switch (order.getBusinessType())
                {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        this.requestAvailableTime();
                        break;
                    case 5:
                        ToastUtil.showToast("此订单暂不支持修改时间");
                        break;
                }
                break;
        }
    }

    /**
     * Passing true shows the ongoing layout and hides the finished one, false does the reverse, so
     * exactly one of the two is visible after each call.
     */
    final void switchPanel(boolean ing)
    {
        if (ing){
            ongoingLayout.setVisibility(View.VISIBLE);
            finishedLayout.setVisibility(View.GONE);
        } else
        {
            ongoingLayout.setVisibility(View.GONE);
            finishedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the order from the application object rather than from orderDetail, so that shared
     * order must be set before this runs.
     */
    final void bindOrder()
    {
        this.order = ((AlnedorApplication) getApplication()).getOrder();
        this.productionNameView.setText(this.order.getProductName() + "");
        this.productionMoneyView.setText("¥" + order.getTotalMoney());
        this.peopleNameView.setText(this.order.getRealName() + "");
        ImageLoader.getInstance().displayImage(order.getImageUrl(), this.productionImage, AppConfig.roundedIconOptions);
        ImageLoader.getInstance().displayImage(order.getPhoto(), this.peopleImage, AppConfig.roundedAvatarOptions);
        this.addressView.setText(this.order.getAddress() + "");
        this.remarkView.setText(this.order.getCustomerRemark() + "");
        this.totalMoneyView.setText("¥" + order.getTotalMoney());
        if(order.getAccountPay() >= 0){
            ((TextView)findViewById(R.id.accountPayStr)).setText("账户支付：");
        }else{
            ((TextView)findViewById(R.id.accountPayStr)).setText("账户返还：");
        }
        // The sign picks the label and the absolute value is shown; for example -12.5 gets the
        // return label and the text ¥12.5, while 0 counts as a payment.
        this.accountPayView.setText("¥" + Math.abs(order.getAccountPay()));
        this.onlinePayView.setText("¥" + order.getOnlinePay());
        this.couponView.setText("¥" + order.getCouponMoney());
        this.appMoneyView.setText("¥" + order.getAppMoney());
        this.cusSubsidiesView.setText("¥" + order.getCusSubsidies());
        this.cashPayView.setText("¥" + order.getCashPay());
        this.timeView.setText(this.order.getOrderTime() + "");
        this.orderNumberView.setText("订单编号：" + order.getOrderId());
        // The child title is only made visible here, never hidden again, so it stays visible after
        // a rebind to an order with no children.
        if (order.getListChilds().size() > 0)
        {
            this.childProductTitleView.setVisibility(View.VISIBLE);
        }

        // 绑定子项目和状态信息
        this.childList.setAdapter(new ProducChildNoCheckAdapter(order.getListChilds(), this));
        // The state list shows the records in reverse order, e.g. [A, B, C] becomes [C, B, A]; a
        // null or empty list becomes a new empty list so the adapter never gets null.
        if (order.getCusOrderRecordList() != null && order.getCusOrderRecordList().size() > 0)
        {
            this.recordList = reverseRecords(order.getCusOrderRecordList());
        } else
        {
            this.recordList = new ArrayList<CustomerOrderRecord>();
        }
        this.messageAdapter = new CurrentMessageAdapter(OrderDetailActivity.this,
                this.recordList);
        this.stateList.setAdapter(this.messageAdapter);

        updateButtons();
    }

    /**
     * Hides every action button first so a rebind never keeps a button from the previous state,
     * then shows only those the order's flags allow.
     */
    private void updateButtons()
    {
        payButton.setVisibility(View.GONE);
        cancelOrderButton.setVisibility(View.GONE);
        commentButton.setVisibility(View.GONE);
        rebuyButton.setVisibility(View.GONE);
        surveyButton.setVisibility(View.GONE);
        editTimeButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);

        if(order.getIsOver() == 1)  //  判断是否完成
        {
            // For a finished order in state 5 with isComment false, isShare true and isSurveys
            // false, rebuy, comment and survey appear and share stays hidden; states 7 to 10 hide
            // all three optional buttons.
            int orderState = order.getOrderState();
            // 完成则必须显示再次预约按钮
            rebuyButton.setVisibility(View.VISIBLE);

            // 根据状态以及是否提交来考虑是否显示评论、分享、问卷按钮
            if (!order.isIsComment() && orderState != 7 && orderState != 8
                    && orderState != 9 && orderState != 10)
            {
                commentButton.setVisibility(View.VISIBLE);
            }
            if (!order.isIsShare() && orderState != 7 && orderState != 8
                    && orderState != 9 && orderState != 10)
            {
                shareButton.setVisibility(View.VISIBLE);
            }
            if (!order.isIsSurveys() && orderState != 7 && orderState != 8
                    && orderState != 9  && orderState != 10)
            {
                surveyButton.setVisibility(View.VISIBLE);
            }
        }else{
            // 判断是否显示修改时间按钮
            if (order.getCanUpdateTime() == 1)
            {
                editTimeButton.setVisibility(View.VISIBLE);
            } else
            {
                editTimeButton.setVisibility(View.GONE);
            }

            // 判断是否显示取消订单按钮
            if (order.getCanCancel() != 0)  // 不能等于0才显示
            {
                cancelOrderButton.setVisibility(View.VISIBLE);
            }

            // 根据支付状态决定是否显示去付款按钮
            int payState = order.getPayState();
            // Pay states 0, 2 and 3 show the pay button; 1 and any other value leave it hidden
            // from the reset above.
            switch (payState)
            {
                case 0:
                case 2:
                case 3:
                    payButton.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    payButton.setVisibility(View.GONE);
                    break;
            }
        }

        // When the cache flag is on, share is shown whatever the order's state, overriding the
        // rules above.
        if(AppConfig.isCacheEnabled){
            shareButton.setVisibility(AppConfig.isCacheEnabled ? View.VISIBLE:View.GONE);
        }
    }

    final void openComment()
    {
        Intent intent = new Intent(OrderDetailActivity.this,
                CommentActivity.class);
        intent.putExtra("OrderId", order.getOrderId());
        intent.putExtra("Ucode", order.getUcode());
        intent.putExtra("imageurl", order.getPhoto());
        this.startActivity(intent);
    }

    /**
     * Needs orderDetail to be loaded, since the person's ucode comes from its tech info; the reply
     * goes to ReRegisterFromInfoCallback.
     */
    private void requestAvailableTime()
    {
        LoadingDialogUtil.showLoading(this);
        RequestBaseModel model = new RequestBaseModel();
        RequestPeopleTime req = new RequestPeopleTime();
        req.setData(orderDetail.getTechInfo().getUcode());
        model.setD(req);
        model.setS(1007);
        model.setI(AppPreferences.getString2("I", ""));
        model.setM();
        ActivityHttpTask task = new ActivityHttpTask<ResponsePeopleCanOrderTime>(this,
                model, "", ResponsePeopleCanOrderTime.class,
                new ReRegisterFromInfoCallback(this));
        TaskExecutor.getInstance().execute(task);
    }

    /**
     * Same service 1007 request as requestAvailableTime, but the ucode comes from the bound order
     * and the reply goes to ReRegisterFromDetailCallback.
     */
    private void requestRebuyTime()
    {
        LoadingDialogUtil.showLoading(this);
        RequestBaseModel model = new RequestBaseModel();
        RequestPeopleTime req = new RequestPeopleTime();
        req.setData(order.getUcode());
        model.setD(req);
        model.setS(1007);
        model.setI(AppPreferences.getString2("I", ""));
        model.setM();
        ActivityHttpTask task = new ActivityHttpTask<ResponsePeopleCanOrderTime>(this,
                model, "", ResponsePeopleCanOrderTime.class,
                new ReRegisterFromDetailCallback(this));
        TaskExecutor.getInstance().execute(task);
    }

    private void openCancelOrder()
    {
        Intent intent = new Intent(OrderDetailActivity.this,
                CancleOrderActivity.class);
        intent.putExtra("OrderId", this.order.getOrderId());
        startActivity(intent);
        // Finishing here means backing out of the cancel screen does not return to this detail
        // screen.
        this.finish();
    }

    final void updateEmptyState()
    {
        // A null orderDetail shows the tappable empty view instead of the content; either way the
        // loading dialog is dismissed.
        if (orderDetail == null)
        {
            this.emptyView.setVisibility(View.VISIBLE);
            this.rootView.setVisibility(View.GONE);
        } else
        {
            this.emptyView.setVisibility(View.GONE);
            this.rootView.setVisibility(View.VISIBLE);
        }
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is set before super.onCreate, so it exists by the time the base class's
        // creation steps run.
        this.setContentView(R.layout.current_order_layout);
        super.onCreate(savedInstanceState);
        super.setPageStat(titleText, true);
    }

    private void registerPushReceiver()
    {
        this.pushReceiver = new OrderDetailPushReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.alnedor.push.receive.message.action");
        this.registerReceiver(this.pushReceiver, filter);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Registered on each resume and cleared in onPause, so at most one receiver instance is
        // live at a time.
        this.registerPushReceiver();
        // Refreshes the buttons from the current order before the fresh load returns.
        if (orderDetail != null)
        {
            updateButtons();
        }
        // A screen opened without an OrderId extra never loads, leaving orderDetail null.
        if (orderId != null)
        {
            if (showLoading)
            {
                this.loadOrderDetail(orderId, true, false);
            } else
            {
                this.loadOrderDetail(orderId, false, false);
            }
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The null check skips unregistering when onPause already did it; unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        if (this.pushReceiver != null)
        {
            this.unregisterReceiver(this.pushReceiver);
            this.pushReceiver = null;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (this.pushReceiver != null)
        {
            this.unregisterReceiver(this.pushReceiver);
            this.pushReceiver = null;
        }
    }

    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        this.orderId = intent.getStringExtra("OrderId");
        // Gives order a non-null empty value so handlers that read it before bindOrder do not hit
        // null.
        this.order = new Order();
    }

    @Override
    protected void initView()
    {
        this.rootView = (ScrollView) this.findViewById(R.id.root_view);
        this.emptyView = this.findViewById(R.id.empty);
        this.emptyView.setOnClickListener(new OrderDetailReloadClickListener(this));
        this.backView = (TextView) this.findViewById(R.id.tv_back);
        this.titleView = (TextView) this.findViewById(R.id.tv_content);
        this.otherView = (TextView) this.findViewById(R.id.tv_other);
        this.titleView.setText("订单详情");
        this.otherView.setVisibility(View.GONE);
        this.stateList = (NoScrollListView) this.findViewById(R.id.list_state);
        this.childList = (NoScrollListView) this.findViewById(R.id.listView);
        this.childProductTitleView = (TextView) this.findViewById(R.id.tv_child_produc);
        this.cashPayView = (TextView) this.findViewById(R.id.CashPay);
        this.totalMoneyView = (TextView) this.findViewById(R.id.TotalMoney);
        this.accountPayView = (TextView) this.findViewById(R.id.AccountPay);
        this.onlinePayView = (TextView) this.findViewById(R.id.OnlinePay);
        this.couponView = (TextView) this.findViewById(R.id.Coupon);
        this.appMoneyView = (TextView) this.findViewById(R.id.AppMoney);
        this.cusSubsidiesView = (TextView) this.findViewById(R.id.CusSubsidies);
        this.remarkView = (TextView) this.findViewById(R.id.tv_mark);
        this.addressView = (TextView) this.findViewById(R.id.tv_address);
        this.timeView = (TextView) this.findViewById(R.id.tv_time);
        this.productionNameView = (TextView) this.findViewById(R.id.tv_production_name);
        this.productionMoneyView = (TextView) this.findViewById(R.id.tv_production_money);
        this.peopleNameView = (TextView) this.findViewById(R.id.tv_people_name);
        this.productionImage = (ImageView) this.findViewById(R.id.iv_production);
        this.peopleImage = (ImageView) this.findViewById(R.id.iv_people);
        this.orderNumberView = (TextView) this.findViewById(R.id.tv_order_number);



        this.orderRadioGroup = (RadioGroup) this.findViewById(R.id.radio_group_order);
        this.ingRadio = (RadioButton) this.findViewById(R.id.radio_ing);
        this.overRadio = (RadioButton) this.findViewById(R.id.radio_over);
        this.ongoingLayout = (LinearLayout) this.findViewById(R.id.linearView1);
        this.finishedLayout = (LinearLayout) this.findViewById(R.id.linearView2);


        this.cancelOrderButton = (Button) this.findViewById(R.id.btn_cancle_order);
        this.payButton = (Button) this.findViewById(R.id.btn_pay);
        this.rebuyButton = (Button) this.findViewById(R.id.btn_rebuy);
        this.commentButton = (Button) this.findViewById(R.id.btn_pingjia);
        this.surveyButton = (Button) this.findViewById(R.id.btn_wenjuan);
        this.editTimeButton = (Button) this.findViewById(R.id.btn_edit_time);
        this.shareButton = (Button) this.findViewById(R.id.btn_share);
    }

    @Override
    protected void initListener()
    {
    }

    @Override
    protected void initTitle()
    {
        // Listeners are attached here rather than in initListener, which is empty; onClick has no
        // case for tv_other, so taps on it do nothing.
        this.productionImage.setOnClickListener(new OrderDetailImageClickListener(this));

        this.shareButton.setOnClickListener(this);
        this.editTimeButton.setOnClickListener(this);
        this.rebuyButton.setOnClickListener(this);
        this.commentButton.setOnClickListener(this);
        this.cancelOrderButton.setOnClickListener(this);
        this.payButton.setOnClickListener(this);
        this.backView.setOnClickListener(this);
        this.otherView.setOnClickListener(this);
        this.surveyButton.setOnClickListener(this);
        this.orderRadioGroup.setOnCheckedChangeListener(new OrderDetailTabCheckListener(this));
    }

    @Override
    protected boolean interceptBack()
    {
        this.finish();
        // onClick ignores the returned value; the screen is always finished.
        return false;
    }

    /**
     * Builds a new list and leaves the input untouched; an empty input gives an empty list, and
     * the input must not be null.
     */
    public List<CustomerOrderRecord> reverseRecords(List<CustomerOrderRecord> records)
    {
        List<CustomerOrderRecord> temp = new ArrayList<CustomerOrderRecord>();
        // Walks from the last index down to 0, so the newest-last order of the input becomes
        // newest-first in the result.
        for (int j = records.size() - 1; j >= 0; j--)
        {
            temp.add(records.get(j));
        }
        return temp;
    }

    /**
     * isFromNotify is handed to OrderDetailLoadCallback with the task; onResume always passes
     * false.
     */
    public void loadOrderDetail(String orderId, boolean showLoading, boolean isFromNotify)
    {
        if (showLoading)
        {
            LoadingDialogUtil.showLoading(this);
        }

        RequestBaseModel model = new RequestBaseModel();
        RequestOrderDetail req = new RequestOrderDetail();
        req.setData(orderId);
        model.setD(req);
        model.setS(1014);
        model.setI(AppPreferences.getString2("I", ""));
        model.setM();
        ActivityHttpTask task = new ActivityHttpTask<ResponseOrderDetail>(this,
                model, "", ResponseOrderDetail.class,
                new OrderDetailLoadCallback(this, isFromNotify));
        TaskExecutor.getInstance().execute(task);
        // Unlike the two time requests, this task is also passed to addTask.
        this.addTask(task);
    }

}
