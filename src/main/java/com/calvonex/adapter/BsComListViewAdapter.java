/*
 * Adapts a list of Hospital items for a list view, showing each hospital's name and its id
 * converted to text. Recycled rows keep a ViewHolder in their tag. Each bind resets the name
 * colour to color_tx. Tapping the name recolours that one TextView blue and passes position, id
 * text, name and address to the registered ComOnAddClickListener. Nothing triggers a redraw after
 * the tap, so the blue stays until that row view is bound again, when getView resets it. A
 * listener must be registered before any tap, because the click handler calls it without checking.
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
import com.calvonex.bean.Hospital;

import java.util.List;

/**
 * 医院列表适配器
 * 
 */
public class BsComListViewAdapter extends ArrayAdapter<Hospital> {
	
	private LayoutInflater mLayoutInflater;
	private Context context;
	DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ComOnAddClickListener comOnAddClickListener;
	/**
	 * Records the last tapped position for callers of getSelectIndex; getView does not read it
	 * when choosing colours.
	 */
	private int selectIndex = 0;

	public BsComListViewAdapter(Context context, List<Hospital> arrayList) {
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

	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// Rows are inflated and looked up only when the list supplies no view to recycle.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_listview_com, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.id = (TextView) convertView.findViewById(R.id.id);
			viewHolder.f_layout = (LinearLayout) convertView
					.findViewById(R.id.f_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final Hospital ddbean = getItem(position);
		viewHolder.name.setText(ddbean.getName());
		// Concatenating with "" turns the id into text whatever its type, because setText needs a
		// CharSequence.
		viewHolder.id.setText(""+ddbean.getHospitalId());
		
			// Every bind resets the colour, so a row recycled after being tapped loses its blue.
			viewHolder.name.setTextColor(context.getResources().getColor(
					R.color.color_tx));
		

		// The listener is on the name TextView rather than f_layout, so only taps on the name
		// itself are reported.
		viewHolder.name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectIndex = position;
				((TextView)v.findViewById(R.id.name)).setTextColor(context.getResources().getColor(
						R.color.color_blue));
				String hospitalId = ""+ddbean.getHospitalId();
				String name = ddbean.getName();
				String address = ddbean.getAddress();
				comOnAddClickListener.onItemClick(position,hospitalId,name,address);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView id;
		LinearLayout f_layout;
	}

	/**
	 * item中的回调监听接口
	 */
	public interface ComOnAddClickListener {
		public void onItemClick(int position,String hospitalId,String name,String address);
	}

	/**
	 * 注册回调监听的方法
	 * 
	 */
	public void setOnAddClickListener(
			ComOnAddClickListener comOnAddClickListener) {
		this.comOnAddClickListener = comOnAddClickListener;
	}
}
