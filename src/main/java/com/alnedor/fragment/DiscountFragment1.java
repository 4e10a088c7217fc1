/*
 * Lists the current customer's discounts for a category supplied in the fragment arguments, with
 * pull-to-refresh, and offers a dialog for entering a coupon code. onCreateView reads the
 * arguments, configures the list, creates the shared discounts list and its adapter, attaches the
 * item-click listener and puts the list into its refreshing state. requestAddDiscount sends a
 * typed code as a separate request. onRequestFinished redraws the list and toggles the empty view
 * based on the size of discounts.
 */
package com.alnedor.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.alnedor.R;
import com.alnedor.adapter.DiscountListAdapter;
import com.alnedor.custom.view.OnLoadListener;
import com.alnedor.custom.view.OnRefreshListener;
import com.alnedor.custom.view.ReflashLoadListView;
import com.alnedor.model.Discount;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestAddDiscount;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestDiscount;
import com.alnedor.response.model.ResponseAddDiscount;
import com.alnedor.response.model.ResponseDiscount;
import com.alnedor.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class DiscountFragment1 extends BaseFragment implements OnRefreshListener,OnLoadListener{
	
	ReflashLoadListView listView;
	private View rootView;
	private View emptyView;
	
	private DiscountListAdapter adapter;
	/**
	 * Created in createAdapter and shared with the adapter; onRequestFinished decides the empty
	 * view from its size.
	 */
	List<Discount> discounts;
	
	int type=0;
	int page=1;
	
	/**
	 * Starts at -1, but setupHeader overwrites it from the "category" argument, and Bundle.getInt
	 * yields 0 when that key is absent.
	 */
	private int category=-1;
	/**
	 * Sends the stored customer id with the given code. Unlike the list request path, it shows no
	 * loading dialog, and its result goes to AddDiscountCallback.
	 */
	void requestAddDiscount(String code){

		RequestBaseModel baseModel =new RequestBaseModel();
		RequestAddDiscount data=new RequestAddDiscount();
		data.setCustomerId(AppPreferences.getString2(AppPreferences.customerId,""));
		data.setCouponCode(code);
		
		baseModel.setD(data);
		baseModel.setS(1024);
		baseModel.setI(AppPreferences.getString2("I",""));
		baseModel.setM();
		
		ActivityHttpTask<ResponseAddDiscount> task = new ActivityHttpTask<ResponseAddDiscount>(
				getActivity(),
				baseModel,
				"",
				ResponseAddDiscount.class,
				new AddDiscountCallback(this) );

		TaskExecutor.getInstance().execute(task);
		addRequest(task);
	}

	private void refreshDiscounts(){
		page=1;
		requestDiscounts();
	}

	private void requestDiscounts(){
		RequestBaseModel baseModel =new RequestBaseModel();
		RequestDiscount data=new RequestDiscount();
		data.setData(AppPreferences.getString2(AppPreferences.customerId,""));
		// The category from the arguments filters the list, while the type sent is fixed at 0.
		data.setCategory(category);
		data.setType(0);
		baseModel.setD(data);
		baseModel.setS(1010);
		baseModel.setI(AppPreferences.getString2("I",""));
		baseModel.setM();
		ActivityHttpTask<ResponseDiscount> task = new ActivityHttpTask<ResponseDiscount>(
				getActivity(),
				baseModel,
				"",
				ResponseDiscount.class,
				new DiscountListCallback(this) );
		TaskExecutor.getInstance().execute(task);
		addRequest(task);	
	}
	
	/**
	 * Ends both the refresh and the load-more states, so whichever gesture started the request
	 * stops animating.
	 */
	final void onRequestFinished(){		
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		listView.onLoadComplete();		
		if(discounts.size()>0){
			emptyView.setVisibility(View.GONE);
		}else{
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	protected void setupListView() {
		listView =(ReflashLoadListView)rootView.findViewById(R.id.xListView);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setAutoLoadMore(false);
		listView.setCanLoadMore(false);
		listView.setCanRefresh(true);
	}

	protected void setupHeader() {
		// Reads the fragment arguments; it must run before the first request so that category is
		// set, and it throws if no arguments were supplied.
		Bundle bundle = getArguments();
		type = bundle.getInt("arg");
		category =  bundle.getInt("category");
	}

	protected void createAdapter() {
		discounts = new ArrayList<Discount>();
		adapter = new DiscountListAdapter(getActivity(),discounts);	
		listView.setAdapter(adapter);
		emptyView = rootView.findViewById(R.id.empty);
		
	}

	protected void bindListeners() {
		listView.setOnItemClickListener(new DiscountItemClickListener(this));
	}
	
	public void showAddCodeDialog(){
		// show() comes before setContentView, so the dialog's window exists when the custom layout
		// replaces the alert content and the findViewById calls below search it.
		final Dialog dlgConfirm = new AlertDialog.Builder(getActivity()).create();
		dlgConfirm.show();
		dlgConfirm.setContentView(R.layout.dialog_add_code);
		View subView = dlgConfirm.findViewById(R.id.timePickerlayout);				
		final EditText editText = (EditText) subView.findViewById(R.id.edit_address);
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the code field receive the soft keyboard, and
		// SOFT_INPUT_STATE_ALWAYS_VISIBLE opens the keyboard as the dialog appears.
		dlgConfirm.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dlgConfirm.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		Button PositiveButton = (Button) dlgConfirm.findViewById(R.id.dialog_PositiveButton);
		Button NegativeButton = (Button) dlgConfirm.findViewById(R.id.dialog_NegativeButton);
		// The submit listener is given both the text field and the dialog; the cancel listener
		// gets only the dialog.
		PositiveButton.setOnClickListener(new CouponSubmitListener(this,editText,dlgConfirm));
		NegativeButton.setOnClickListener(new DialogDismissListener(this,dlgConfirm));
	}

	@Override
	public void onRefresh() {
		refreshDiscounts();
	}

	@Override
	public void onLoadMore() {
		requestDiscounts();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.discount_fragment_layout, container, false);
		setupHeader();
		setupListView();
		createAdapter();	
		bindListeners();
		listView.startRefreshing();	
		return rootView;
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
}
