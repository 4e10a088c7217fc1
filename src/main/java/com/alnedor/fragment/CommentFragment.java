/*
 * Shows one technician's profile, passed in the fragment arguments, as a header above a list of
 * comments that can be filtered by product type. onCreateView reads the arguments, inflates and
 * attaches the header, fills it from the profile, wires the two tab strips and the list listeners,
 * then loads comments for the first product type. Every load goes through requestComments, which
 * sends the current page and productTypeId. onDataLoaded then redraws from the shared comments
 * list and switches the empty view between a tap-to-refresh prompt and a no-data message.
 */
package com.alnedor.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.EvaluateListAdapter;
import com.alnedor.custom.view.ListTabPageIndicator;
import com.alnedor.custom.view.OnLoadListener;
import com.alnedor.custom.view.OnRefreshListener;
import com.alnedor.custom.view.RatingView;
import com.alnedor.custom.view.ReflashLoadListView;
import com.alnedor.model.CommentList;
import com.alnedor.model.PeopleDetails;
import com.alnedor.model.ProductType;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestCommentList;
import com.alnedor.response.model.ResponseCommentList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class CommentFragment extends BaseFragment implements OnRefreshListener,OnLoadListener{
	
	
	///////界面元素
	ReflashLoadListView listView;
	
	private TextView nameText;
	private TextView avgPriceText;	//均价
	private TextView serviceCountText;	//已服务n人次
	private TextView attitudeText;	//印象分
	private TextView professionText;
	private TextView timeText;
	private TextView describeText;
	
	private ImageView avatarImage;
	private ImageView identityImage;	//是否已通过身份认证
	private ImageView occupationImage;
	private RatingView ratingView;
	
	private View rootView;
	private View emptyView;	
	private TextView emptyText;
	private View headerView;
	
	/**
	 * headerTabs lives in the fragment layout and headerTabsCopy inside the list header;
	 * bindListeners gives both the same product types and the same click listener.
	 */
	ListTabPageIndicator headerTabs;
	ListTabPageIndicator headerTabsCopy;
	
	private EvaluateListAdapter adapter;
	/**
	 * The adapter is built over this exact list, so filling it and calling notifyDataSetChanged is
	 * what updates the screen; onDataLoaded also reads its size to decide the empty state.
	 */
	List<CommentList> comments=new ArrayList<CommentList>();
	
	///////数据相关
	PeopleDetails people;	
	private CommentTabListener tabClickListener;
	
	///////用于请求评价列表
	private List<ProductType> productTypes=new ArrayList<ProductType>();
	String headerTitle="技师主页";
	
	/**
	 * requestComments reads productTypeId and page on every call; filterByType and onRefresh set
	 * page back to 1.
	 */
	private int productTypeId;
	int page=1;
	
	//////初始化的东西

	//////获取传递来的参数
	protected void getDataFromParams(){
		// Requires arguments holding the profile under "mPeopleDetails" and the product-type list
		// under "TITLE"; with no arguments, getArguments returns null and the next line throws.
		Bundle bundle=getArguments();
		people=(PeopleDetails)bundle.getSerializable("mPeopleDetails");
		// productTypes belongs to this instance, so this assignment replaces the list for this
		// fragment only.
		productTypes=(List<ProductType>)bundle.getSerializable("TITLE");
		// Built here because bindListeners later attaches this single instance to both tab strips.
		tabClickListener=new CommentTabListener(this);
	}
	
	

	/**
	 * Index 0 selects the first entry of productTypes, and an index outside the list throws. The
	 * method shows the loading dialog, which onDataLoaded dismisses, and restarts from page 1.
	 */
	void filterByType(int productTypeIndex){
		
		LoadingDialogUtil.showLoading(getActivity());
		
		page=1;
		this.productTypeId=this.productTypes.get(productTypeIndex).getProductTypeId();
		requestComments();
	}
	
	//////数据加载的处理
	final void onDataLoaded(int nLoadResult){	
		LoadingDialogUtil.dismissLoading();
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		listView.onLoadComplete();
		listView.hideFooter();
		
		// With no comments, result codes 1 and 3 show "tap the screen to refresh" with a refresh
		// listener on the empty view; any other code shows "no data in this category" and puts a
		// different listener in place of the refresh one.
		if (comments.size()> 0) {
			emptyView.setVisibility(View.GONE);
		}else{
			emptyView.setVisibility(View.VISIBLE);
			if(nLoadResult==1||nLoadResult==3){//需要刷新
				emptyText.setText("点击屏幕可以刷新哦");
				emptyView.setOnClickListener(new CommentRefreshClickListener(this));
			}else{
				emptyText.setText("当前分类没有数据哦");
				emptyView.setOnClickListener(new CommentNoOpClickListener(this));
			}
		}
	}
	
	final void requestComments(){
		listView.showFooter();
		RequestBaseModel baseModel=new RequestBaseModel();
		RequestCommentList data=new RequestCommentList();
		
		data.setPage(page);
		data.setEaluate(this.productTypeId);
		// people must already be set by getDataFromParams, because its ucode goes into the
		// request.
		data.setUcode(people.getUcode());
		
		baseModel.setI(AppPreferences.getString2("I",""));
		baseModel.setD(data);
		baseModel.setS(1009);
		baseModel.setM();
		
		ActivityHttpTask<ResponseCommentList> task = new ActivityHttpTask<ResponseCommentList>(
				getActivity(),
				baseModel,
				"",
				ResponseCommentList.class,
				new CommentListCallback(this) );
		TaskExecutor.getInstance().execute(task);
		addRequest(task);
	}
	
	protected void setupHeader(){
		LayoutInflater inflater=LayoutInflater.from(getActivity());
		// Inflated with a null parent, so list LayoutParams are set explicitly below. The header
		// is added before bindHeaderData calls setAdapter, since older ListView versions reject
		// headers added after an adapter.
		headerView =inflater.inflate(R.layout.head_test, null);
		headerTabs=(ListTabPageIndicator)rootView.findViewById(R.id.top_header);
		headerTabsCopy=(ListTabPageIndicator)headerView.findViewById(R.id.top_header);
		
		// The list is looked up here, and both bindHeaderData and bindListeners use it, so
		// setupHeader has to run first.
		listView =(ReflashLoadListView)rootView.findViewById(R.id.xListView);
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
		listView.addHeaderView(headerView);	
	    
		nameText=(TextView)headerView.findViewById(R.id.txtname);
		avgPriceText=(TextView)headerView.findViewById(R.id.tv_average_price);
		serviceCountText=(TextView)headerView.findViewById(R.id.tv_service_count);
		attitudeText=(TextView)headerView.findViewById(R.id.tv_attitude);
		professionText=(TextView)headerView.findViewById(R.id.tv_profe);
		timeText=(TextView)headerView.findViewById(R.id.tv_time);	
		
		avatarImage=(ImageView)headerView.findViewById(R.id.imguser);
		occupationImage=(ImageView)headerView.findViewById(R.id.zhiye);
		identityImage=(ImageView)headerView.findViewById(R.id.shenfen);
		ratingView=(RatingView)headerView.findViewById(R.id.lstart);	
		describeText=(TextView)headerView.findViewById(R.id.tv_describe);

	}

	protected void bindHeaderData() {
		emptyView = rootView.findViewById(R.id.empty);
		emptyText=(TextView)emptyView.findViewById(R.id.tv_empty);
		
		adapter=new EvaluateListAdapter(getActivity(),comments);
		listView.setAdapter(adapter);

		nameText.setText(people.getRealName());
		// Labels are built by concatenation; for example, an average price of 120 gives "均价：¥120"
		// and a service count of 8 gives "已服务8人次".
		avgPriceText.setText("均价：¥"+people.getAvgPrice());
		serviceCountText.setText("已服务"+people.getServiceCount()+"人次");
		ImageLoader.getInstance().displayImage( people.getPhoto(),avatarImage,AppConfig.roundedAvatarOptions, AppConfig.getFadeListener() );
		attitudeText.setText(people.getImpressGrade()+"分");	
		professionText.setText(people.getTechnologyGrade()+"分");
		timeText.setText(people.getSpecialtyGrade()+"分");
		describeText.setText(people.getDescription());
		ratingView.setRating(people.getStarType(),people.getStarNum());	
	    
		boolean isIdentity = people.isIsAuthentication();
		boolean isOccupation = people.isIsOccupation();
		
		// The badges are only ever made visible here, never hidden, so a false flag leaves
		// whatever visibility the layout declares.
		if(isIdentity){
			identityImage.setVisibility(View.VISIBLE);
		}
		if(isOccupation){
			occupationImage.setVisibility(View.VISIBLE);
		}
		
        occupationImage.setOnClickListener(new CommentAuthClickListener(this));
        identityImage.setOnClickListener(new CommentAuthButtonListener(this));
	}
	
	protected void bindListeners(){
		headerTabs.setProductTypes(productTypes);
		headerTabs.setOnClickListener(tabClickListener);
		
		headerTabsCopy.setProductTypes(productTypes);
		headerTabsCopy.setOnClickListener(tabClickListener);
		
		listView.setOnScrollListener(new CommentScrollListener(this));
		
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		// Pull-to-refresh and load-more are switched off here; the initial load comes from
		// filterByType(0) in onCreateView.
		listView.setAutoLoadMore(false);
		listView.setCanLoadMore(false);
		listView.setCanRefresh(false);
	}	
	
	@Override
	public void onRefresh() {
		page=1;
		requestComments();
	}
	
	@Override
	public void onLoadMore() {
		requestComments();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_item, container, false);
		getDataFromParams();
		setupHeader();
		bindHeaderData();
		bindListeners();
		// Needs productTypes to hold at least one entry.
		filterByType(0);
		return rootView;
	}
}
