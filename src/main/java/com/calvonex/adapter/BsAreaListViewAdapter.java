/*
 * Adapts a list of Area items for a list view, showing each item's name and id and colouring the
 * name of the row at selectIndex differently. Rows are recycled: a ViewHolder stored in the row's
 * tag avoids repeated findViewById calls. Tapping a row's f_layout records its position in
 * selectIndex and passes position, id and name to the registered AreaOnAddClickListener. It then
 * calls notifyDataSetChanged, so getView runs again and the highlight moves to the tapped row.
 * setOnAddClickListener must be called before any tap, because the click handler calls the
 * listener without checking it.
 */
package com.calvonex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calvonex.R;
import com.calvonex.bean.Area;

import java.util.List;

/**
 * 区县列表
 * 
 */
public class BsAreaListViewAdapter extends ArrayAdapter<Area> {
	private LayoutInflater mLayoutInflater;
	private Context context;
	DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private AreaOnAddClickListener areaOnAddClickListener;
	private boolean isonclick = false;
	private int selectIndex = 0;

	public BsAreaListViewAdapter(Context context, List<Area> arrayList) {
		// Passing 0 as the resource is possible because getView inflates its own row layout
		// instead of relying on ArrayAdapter's default view.
		super(context, 0, arrayList);
		this.context = context;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.yy_tht)
				.showImageOnFail(R.drawable.yy_tht)
				.showStubImage(R.drawable.yy_tht).build();
		selectIndex = 0;
	}

	public int getSelectIndex() {
		return selectIndex;
	}

	/**
	 * This does not redraw; the caller must call notifyDataSetChanged for the new highlight to
	 * appear.
	 */
	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder is attached as the tag for later reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.area_list_item, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name_area);
			viewHolder.areaid = (TextView) convertView.findViewById(R.id.areaid);
			viewHolder.f_layout = (LinearLayout) convertView
					.findViewById(R.id.f_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final Area ddbean = getItem(position);
		viewHolder.name.setText(ddbean.getArea());
		viewHolder.areaid.setText(ddbean.getAreaid());

		// Both branches are needed because a recycled row keeps its previous colour; with
		// selectIndex 2, row 2 gets color_title_bg and every other row is reset to color_tx.
		if (selectIndex == position) {
			viewHolder.name.setTextColor(context.getResources().getColor(
					R.color.color_title_bg));
		} else {
			viewHolder.name.setTextColor(context.getResources().getColor(
					R.color.color_tx));
		}
		viewHolder.f_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// position is the final parameter captured when the row was bound, so it names the
				// row the listener was last set for.
				selectIndex = position;
				String areaid = ddbean.getAreaid();
				String area = ddbean.getArea();
				areaOnAddClickListener.onItemClick(position,areaid,area);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView areaid;
		LinearLayout f_layout;
	}

	/**
	 * item中的回调监听接口
	 */
	public interface AreaOnAddClickListener {
		public void onItemClick(int position,String areaid,String area);
	}

	/**
	 * 注册回调监听的方法
	 * 
	 */
	public void setOnAddClickListener(
			AreaOnAddClickListener areaOnAddClickListener) {
		this.areaOnAddClickListener = areaOnAddClickListener;
	}
}
