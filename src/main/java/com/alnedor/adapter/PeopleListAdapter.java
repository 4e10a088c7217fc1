/*
 * Binds PeopleItem rows into person cards showing name, level, service count, star rating,
 * distance and avatar, with two badges that open PeopleAuthActivity. Rows are reused through
 * ViewHolder, so getView first puts every conditional view back to a default state and then
 * reveals only what the item calls for. Badge taps also record an operating trail through
 * AlnedorApplication and OperatingRecordManager, using mActiName as the second label.
 */
package com.alnedor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.activity.OrderPayActivity;
import com.alnedor.activity.PeopleAuthActivity;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.custom.view.RatingView;
import com.alnedor.model.PeopleItem;
import com.alnedor.util.AppConfig;
import com.alnedor.util.OperatingRecordManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class PeopleListAdapter extends BaseAdapter {

	Context mContext;
	List<PeopleItem> list;
	/**
	 * Second label queued by both badge taps; changing it changes what those taps record.
	 */
	String mActiName = "我要预约";
	
	public PeopleListAdapter(Context context, List<PeopleItem> list) {
		this.mContext = context;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView txtname;
		TextView tv_level;
		TextView tv_service_count;
		ImageView imguser;
		ImageView shenfen;
		ImageView zhiye;
		RatingView lstart;
		TextView tv_distince;
		LinearLayout linear_grade;
		RelativeLayout relative_register;
		Button btn_post;
	}

	@SuppressWarnings("static-access")
	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.people_item_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.txtname = (TextView) convertView.findViewById(R.id.txtname);
			viewHolder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
			viewHolder.tv_service_count = (TextView) convertView.findViewById(R.id.tv_service_count);
			viewHolder.imguser = (ImageView) convertView.findViewById(R.id.imguser);
			viewHolder.shenfen = (ImageView) convertView.findViewById(R.id.shenfen);
			viewHolder.zhiye = (ImageView) convertView.findViewById(R.id.zhiye);
			viewHolder.tv_distince = (TextView) convertView.findViewById(R.id.tv_distince);
			viewHolder.linear_grade = (LinearLayout) convertView.findViewById(R.id.linear_grade);
			viewHolder.relative_register = (RelativeLayout) convertView.findViewById(R.id.relative_register);
			viewHolder.btn_post = (Button) convertView.findViewById(R.id.btn_post);
			viewHolder.lstart = (RatingView) convertView.findViewById(R.id.lstart);
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Defaults for a reused row: the register area is shown, while the grade area, the post
		// button and both badges are hidden.
		viewHolder.relative_register.setVisibility(View.VISIBLE);
		viewHolder.linear_grade.setVisibility(View.GONE);
		viewHolder.btn_post.setVisibility(View.GONE);
		viewHolder.zhiye.setVisibility(View.GONE);
		viewHolder.shenfen.setVisibility(View.GONE);

		// Each badge is shown only when its flag is true, so an unflagged person keeps the hidden
		// state from the reset above.
		if (list.get(position).isIsAuthentication()) {
			viewHolder.shenfen.setVisibility(View.VISIBLE);
		}

		if (list.get(position).isIsColoryouStar()) {
			viewHolder.zhiye.setVisibility(View.VISIBLE);

		}
		// Both badges open the same screen with the person's Ucode and queue the same three
		// labels; the activity is started before the trail is saved.
		viewHolder.zhiye.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PeopleAuthActivity.class);
				intent.putExtra("Ucode", list.get(position).getUcode());
				mContext.startActivity(intent);
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl(mActiName);
				AlnedorApplication.getInstance().addPendingUrl("资质认证");
				OperatingRecordManager.saveInitRecord(
						AlnedorApplication.getInstance().takePendingUrls());
			}
		});
		viewHolder.shenfen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PeopleAuthActivity.class);
				intent.putExtra("Ucode", list.get(position).getUcode());
				mContext.startActivity(intent);
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl(mActiName);
				AlnedorApplication.getInstance().addPendingUrl("资质认证");
				OperatingRecordManager.saveInitRecord(
						AlnedorApplication.getInstance().takePendingUrls());
			}
		});

		viewHolder.txtname.setText(list.get(position).getRealName());		
		
		viewHolder.tv_level.setText(list.get(position).getTechnicianlevel());
	
		// INVISIBLE rather than GONE keeps the level's space in the layout; only logo values 3 and
		// 2 reveal it, each with its own left icon, and any other value leaves it hidden.
		viewHolder.tv_level.setVisibility(View.INVISIBLE);
		if(list.get(position).getTechnicianlevelLogo()==3){
			viewHolder.tv_level.setVisibility(View.VISIBLE);
			viewHolder.tv_level.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.techlevel_l),null,null,null);
		}else if(list.get(position).getTechnicianlevelLogo()==2){
			viewHolder.tv_level.setVisibility(View.VISIBLE);
			viewHolder.tv_level.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.techlevel_m),null,null,null);
		}
		viewHolder.tv_service_count.setText("已服务" + list.get(position).getServiceCount() + "人次");
		int score = list.get(position).getStarNum();
		// Passes the star type and star count to RatingView, which decides how they are drawn.
		viewHolder.lstart.setRating(list.get(position).getStarType(), score);
		DecimalFormat decimalFormat = new DecimalFormat("#.#");

		// Distances over 1000 are divided by 1000 and formatted with at most one decimal, e.g.
		// 2340 becomes 2.34 and shows as 2.3 with the kilometre suffix; 1000 or less shows the raw
		// number with a prefix and the metre suffix. The far branch has no prefix.
		if (list.get(position).getDistance() > 1000) {
			Double realjuli = (double) list.get(position).getDistance()
					/ 1000.0;
			viewHolder.tv_distince.setText(decimalFormat.format(realjuli)
					+ "千米");

		} else {
			viewHolder.tv_distince.setText("与您相距"
					+ list.get(position).getDistance() + "米");
		}

		// Opens OrderPayActivity with no extras; the button was hidden in the reset above.
		viewHolder.btn_post.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				((Activity) mContext).startActivity(new Intent(mContext,
						OrderPayActivity.class));
			}

		});

		// Loads the avatar with the shared rounded-avatar options and fade listener from
		// AppConfig.
		ImageLoader.getInstance().displayImage(list.get(position).getPhoto(), viewHolder.imguser, AppConfig.roundedAvatarOptions, AppConfig.getFadeListener());
		return convertView;
	}

}
