/*
 * Shows a person's qualification details. initData reads the person's ucode from the launching
 * intent, onCreate sets the layout, runs the base setup and then sends a service-1028 request
 * whose reply goes to PeopleAuthCallback. The five star images start hidden, and the text views,
 * stars and section layouts are package-private so other classes in this package can fill them.
 * Only the back view has a click action, which finishes the screen.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestPeopleAuth;
import com.alnedor.response.model.ResponsePeopleAuth;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;

public class PeopleAuthActivity extends BaseActivity implements View.OnClickListener
{

    private TextView backView, titleView, otherView;
    /**
     * Read from the Ucode extra; if the extra is missing the request is sent with a null ucode.
     */
    private String ucode;
    private String titleText = "资质认证";
    /**
     * Package-private so other classes in this package can set their text.
     */
    TextView nameView, altNameView, cardCodeView, serviceYearsView, levelView;
    ImageView starImage1, starImage2, starImage3, starImage4, starImage5;
    LinearLayout sectionLayout1, sectionLayout2, sectionLayout3;

    @Override
    public void onClick(View v)
    {
        // Only the back view has a case; every other id falls to the empty default.
        switch (v.getId())
        {
            case R.id.tv_back:
                this.interceptBack();
                break;
            default:
                break;
        }
    }

    private void requestAuthInfo()
    {
        // The loading dialog is shown before the request is built, and the task is also passed to
        // addTask.
        LoadingDialogUtil.showLoading(this);
        RequestBaseModel model = new RequestBaseModel();
        RequestPeopleAuth req = new RequestPeopleAuth();
        req.setUcode(ucode);
        model.setS(1028);
        model.setD(req);
        model.setI(AppPreferences.getString2("I", ""));
        model.setM();
        ActivityHttpTask task = new ActivityHttpTask<ResponsePeopleAuth>(this,
                model, "", ResponsePeopleAuth.class, new PeopleAuthCallback(this));
        TaskExecutor.getInstance().execute(task);
        this.addTask(task);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        this.setContentView(R.layout.people_auth_layout);
        super.onCreate(savedInstanceState);
        super.setPageStat(titleText,true);
        // Sent after super.onCreate, so it relies on initData having already stored the intent's
        // ucode by then.
        this.requestAuthInfo();
    }

    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        this.ucode = intent.getStringExtra("Ucode");
    }

    @Override
    protected void initView()
    {
        this.backView = (TextView) this.findViewById(R.id.tv_back);
        this.titleView = (TextView) this.findViewById(R.id.tv_content);
        this.otherView = (TextView) this.findViewById(R.id.tv_other);
        this.titleView.setText("资质认证");
        this.otherView.setVisibility(View.GONE);
        this.nameView = (TextView) this.findViewById(R.id.tv_name);
        this.altNameView = (TextView) this.findViewById(R.id.tv_name1);
        this.cardCodeView = (TextView) this.findViewById(R.id.Cardcode);

        this.serviceYearsView = (TextView) this.findViewById(R.id.ServiceYears);
        this.levelView = (TextView) this.findViewById(R.id.Level);
        this.starImage1 = (ImageView) this.findViewById(R.id.iv1);
        this.starImage2 = (ImageView) this.findViewById(R.id.iv2);
        this.starImage3 = (ImageView) this.findViewById(R.id.iv3);
        this.starImage4 = (ImageView) this.findViewById(R.id.iv4);
        this.starImage5 = (ImageView) this.findViewById(R.id.iv5);
        // All five stars start hidden; any that should be shown must be made visible later.
        this.starImage1.setVisibility(View.GONE);
        this.starImage2.setVisibility(View.GONE);
        this.starImage3.setVisibility(View.GONE);
        this.starImage4.setVisibility(View.GONE);
        this.starImage5.setVisibility(View.GONE);

        this.sectionLayout1 = (LinearLayout) this.findViewById(R.id.linear1);
        this.sectionLayout2 = (LinearLayout) this.findViewById(R.id.linear2);
        this.sectionLayout3 = (LinearLayout) this.findViewById(R.id.linear3);
    }

    @Override
    protected void initListener()
    {
    }

    @Override
    protected void initTitle()
    {
        this.backView.setOnClickListener(this);
    }

    @Override
    protected boolean interceptBack()
    {
        this.finish();
        return false;
    }

}
