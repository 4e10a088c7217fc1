/*
 * Turns each CommentList into a review row. getView inflates evaluate_list_item against the parent
 * without attaching it, and caches the text views and the three photo views in a holder. It then
 * writes the phone, time, verdict label, combined grade line, review text and photos. Photos load
 * through the shared ImageLoader with the app's disk cache options and fade-in listener. Every
 * view is rewritten on each bind, so a recycled row never keeps an earlier review's data.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.model.CommentList;
import com.alnedor.util.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of a technician's reviews: phone, time, verdict, the three grades, the text and up to three
 * photos.
 */
public class EvaluateListAdapter extends BaseAdapter {

	private Context mContext;
	private List<CommentList> mList;

	/**
	 * The list is read at every bind, so callers fill it and call notifyDataSetChanged.
	 */
	public EvaluateListAdapter(Context context, List<CommentList> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.evaluate_list_item, parent, false);
			holder = new ViewHolder();
			holder.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_evaluate = (TextView) convertView.findViewById(R.id.tv_evaluate);
			holder.tv_grade = (TextView) convertView.findViewById(R.id.tv_grade);
			holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
			// The order of this array decides which slot shows which URL: slot 0 gets images[0],
			// and so on.
			holder.images = new ImageView[] {
					(ImageView) convertView.findViewById(R.id.img_comment1),
					(ImageView) convertView.findViewById(R.id.img_comment2),
					(ImageView) convertView.findViewById(R.id.img_comment3) };
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CommentList comment = mList.get(position);
		holder.tv_tel.setText(comment.getCellphone());
		holder.tv_time.setText(comment.getCreateTime());
		// Evaluate 1, 2 and 3 are good, middle and bad, as chosen on the review screen.
		switch (comment.getEvaluate()) {
		case 1:
			holder.tv_evaluate.setText("好评");
			break;
		case 2:
			holder.tv_evaluate.setText("中评");
			break;
		case 3:
			holder.tv_evaluate.setText("差评");
			break;
		// Any other code sets an empty label rather than leaving a recycled row's old verdict.
		default:
			holder.tv_evaluate.setText("");
			break;
		}
		// 态度 shows the impress grade, 专业 the technology grade and 守时 the specialty grade. For
		// grades 5, 4 and 5 the line reads 态度：5  专业：4  守时：5.
		holder.tv_grade.setText("态度：" + comment.getImpressGradeNew() + "  专业："
				+ comment.getTechnologyGradeNew() + "  守时：" + comment.getSpecialtyGradeNew());
		holder.tv_comment.setText(comment.getComment());

		String[] images = comment.getImages();
		// Always walks the three slots. With two URLs, slots 0 and 1 load and slot 2 is hidden.
		// With a null or empty array all three are hidden. URLs beyond the third are never shown.
		for (int i = 0; i < holder.images.length; i++) {
			if (images != null && i < images.length) {
				holder.images[i].setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(images[i], holder.images[i],
						AppConfig.diskCacheOptions, AppConfig.getFadeListener());
			} else {
				holder.images[i].setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	private static final class ViewHolder {
		TextView tv_tel;
		TextView tv_time;
		TextView tv_evaluate;
		TextView tv_grade;
		TextView tv_comment;
		ImageView[] images;
	}
}
