/*
 * Binds PrescriptionView items to rows of the yi_shenfang_item layout, using ViewHolder recycling
 * and the same code-or-pid, hospital, department, doctor and billing-time texts. When a validity
 * period is present, it is parsed together with the current time and passed to Time for a
 * countdown string. The row's colors and image are chosen by the prescription state: state 4 greys
 * the texts and shows the wtg image, and state 2 keeps them black and shows ytg. Time also prints
 * its full day, hour, minute and second split to standard output.
 */
package com.calvonex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calvonex.R;
import com.calvonex.bean.PrescriptionView;
import com.calvonex.bean.UserInterrogation;
import com.calvonex.view.LoadingView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YiShenFnangAdapter extends ArrayAdapter<PrescriptionView> {
	 /**
	  * Static, so one map is shared by every instance of this adapter for as long as the class
	  * stays loaded.
	  */
	 public static Map<String,Bitmap> gridviewBitmapCaches = new HashMap<String,Bitmap>();
	
	/**
	 * ImageLoader singleton for the process, and the same instance the cache-clearing methods act
	 * on.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private  Context context;
	private LayoutInflater mLayoutInflater;
	
	//图片加载配置
	DisplayImageOptions options; 
	DisplayImageOptions options1; 
	private int spare=0;
	private int with=0;
	private int location=0;
	private  List<PrescriptionView> arrayList;
	LoadingView pDialog;
	private UserInterrogation mUserInterrogation;
	private Gson gson =new Gson();
	
	public YiShenFnangAdapter(Context context , List<PrescriptionView> arrayList) {
    	super(context, 0, arrayList);
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Caches in memory and on disk, with item_today_false as the placeholder while loading,
        // for an empty URI and on failure. Bitmaps are decoded as RGB_565, two bytes per pixel.
        options = new DisplayImageOptions.Builder()
        .cacheInMemory(true)  
         .cacheOnDisc(true)  
        .showImageForEmptyUri(R.drawable.item_today_false) //没有图片资源时的默认图片
        .showImageOnFail(R.drawable.item_today_false)     //加载图片出现问题时，显示的图片
        .showStubImage(R.drawable.item_today_false) //加载图片时的图片
        .cacheOnDisc(true)
        .showImageForEmptyUri(R.drawable.item_today_false)
         .showImageOnFail(R.drawable.item_today_false)
         .showStubImage(R.drawable.item_today_false)
        .bitmapConfig(Bitmap.Config.RGB_565)
         
        .build();
         
        this.arrayList = arrayList;
        this.spare=spare;
        
        // Example: on a display 720 pixels wide, getWidth gives 144, so with becomes 107.
        this.with=getWidth(context)-37;
    }
	
	/**
	 * Returns one fifth of the default display width, truncated. The cast requires an Activity
	 * context and throws ClassCastException for any other Context.
	 */
	public int getWidth(Context context){
        WindowManager wm = (WindowManager)((Activity)context).getSystemService(context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width/5;
    }
	@SuppressLint("ResourceAsColor")
	@Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder viewHolder;
        // Inflates and looks up child views only for a new row; recycled rows take the holder from
        // their tag.
        if (convertView == null) {
        	viewHolder = new ViewHolder();	
        	convertView = mLayoutInflater.inflate(R.layout.yi_shenfang_item, null);
        	viewHolder.tv_chufang_id = (TextView) convertView.findViewById(R.id.tv_chufang_id);
        	viewHolder.tv_chufang_id_label = (TextView) convertView.findViewById(R.id.tv_chufang_id_label);
        	viewHolder.tv_chufang_time = (TextView) convertView.findViewById(R.id.tv_chufang_time);
        	viewHolder.tv_chufang_hospital = (TextView) convertView.findViewById(R.id.tv_chufang_hospital);
        	viewHolder.tv_chufang_hospital_label = (TextView) convertView.findViewById(R.id.tv_chufang_hospital_label);
        	// Only this holder has a time label, and both state branches hide it together with the
        	// countdown value.
        	viewHolder.tv_chufang_time_label = (TextView) convertView.findViewById(R.id.tv_chufang_time_label);
        	viewHolder.tv_chufang_departmentname = (TextView) convertView.findViewById(R.id.tv_chufang_departmentname);
        	viewHolder.tv_chufang_departmentname_label = (TextView) convertView.findViewById(R.id.tv_chufang_departmentname_label);
        	viewHolder.tv_chufang_doctor = (TextView) convertView.findViewById(R.id.tv_chufang_doctor);
        	viewHolder.tv_chufang_doctor_label = (TextView) convertView.findViewById(R.id.tv_chufang_doctor_label);
        	viewHolder.tv_chufang_date =(TextView) convertView.findViewById(R.id.tv_chufang_date);
        	viewHolder.tv_chufang_date_label =(TextView) convertView.findViewById(R.id.tv_chufang_date_label);
        	viewHolder.tv_chufang_time_des = (TextView) convertView.findViewById(R.id.tv_chufang_time_des);
        	viewHolder.tv_yaoshi_out_date = (ImageView) convertView.findViewById(R.id.tv_yaoshi_out_date);
            convertView.setTag(viewHolder);
        } else {
        	// A recycled row keeps the previous item's texts, colors and visibility until they are
        	// set again below.
        	viewHolder = (ViewHolder) convertView.getTag();
        	
        }
         
        
        final PrescriptionView p = getItem(position);
        // For a null item the view is returned without binding.
        if(p!=null){
        	
        	// TextUtils.isEmpty treats null and an empty string alike, so both show the pid
        	// instead.
        	if(!TextUtils.isEmpty(p.getCode())){
        		 viewHolder.tv_chufang_id.setText(""+p.getCode());
			}
        	else{
	        	 viewHolder.tv_chufang_id.setText(""+p.getPid());
			}
        	if(p.getHospitalname()!=null){
	        	 viewHolder.tv_chufang_hospital.setText(""+p.getHospitalname());
			}else{
	        	 viewHolder.tv_chufang_hospital.setText("");
			}
        	if(p.getDepartmentname()!=null){
	        	 viewHolder.tv_chufang_departmentname.setText(""+p.getDepartmentname());
			}else{
	        	 viewHolder.tv_chufang_departmentname.setText("");
			}
        	if(p.getDoctorName()!=null){
	        	 viewHolder.tv_chufang_doctor.setText(""+p.getDoctorName());
			}else{
	        	 viewHolder.tv_chufang_doctor.setText("");
			}
        	if(p.getBillingTime()!=null){
        		 viewHolder.tv_chufang_date.setText(""+p.getBillingTime());
			}else{
        		 viewHolder.tv_chufang_date.setText("");
			}
        	
        	if(p.getValidityPeriod()!=null){
        		
        		// Set only when a validity period exists. The else branch clears it so that a
        		// recycled row does not keep the note.
        		viewHolder.tv_chufang_time_des.setText("（当天有效）");
        		// Both dates use this one pattern, so the comparison is made at one-second
        		// precision.
        		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        		try {
        			Date daoqi =  df.parse(p.getValidityPeriod());
        			// Round-tripping the current time through the pattern drops its milliseconds,
        			// matching daoqi.
        			Date dangqian =df.parse(df.format(new Date())); 
        			// Writes a countdown such as "1小时30分", or "已过期" (expired). If a ParseException
        			// occurs, this step is skipped.
        			viewHolder.tv_chufang_time.setText(""+Time(dangqian, daoqi));
        	} catch (ParseException e) {
			  e.printStackTrace();
			}
        	}else{
        		viewHolder.tv_chufang_time_des.setText("");
        	}
				
				// The state branches run whatever the validity period. Both branches hide the
				// countdown label and value, and only the colors and the image differ.
				if(p.getPrescriptionState()==4){
					viewHolder.tv_chufang_id.setTextColor(context.getResources().getColor(R.color.new_bg_huise));
					viewHolder.tv_chufang_hospital.setTextColor(context.getResources().getColor(R.color.new_bg_huise));
					viewHolder.tv_chufang_departmentname.setTextColor(context.getResources().getColor(R.color.new_bg_huise));
					viewHolder.tv_chufang_date.setTextColor(context.getResources().getColor(R.color.new_bg_huise));
					viewHolder.tv_chufang_doctor.setTextColor(context.getResources().getColor(R.color.new_bg_huise));
					viewHolder.tv_chufang_id_label.setTextColor(context.getResources().getColor(R.color.new_bg_huise));
					viewHolder.tv_chufang_hospital_label.setTextColor(context.getResources().getColor(R.color.new_bg_huise));
					viewHolder.tv_chufang_departmentname_label.setTextColor(context.getResources().getColor(R.color.new_bg_huise));
					viewHolder.tv_chufang_date_label.setTextColor(context.getResources().getColor(R.color.new_bg_huise));
					viewHolder.tv_chufang_doctor_label.setTextColor(context.getResources().getColor(R.color.new_bg_huise));
					viewHolder.tv_chufang_time_des.setTextColor(context.getResources().getColor(R.color.new_bg_huise));
					
					// Only the drawable changes with the state; the image view keeps the
					// visibility given by the layout.
					viewHolder.tv_yaoshi_out_date.setImageResource(R.drawable.wtg);
					viewHolder.tv_chufang_time_label.setVisibility(View.GONE);
					viewHolder.tv_chufang_time.setVisibility(View.GONE);
				}
				else if(p.getPrescriptionState()==2){
					viewHolder.tv_chufang_id.setTextColor(context.getResources().getColor(R.color.new_text_black));
					viewHolder.tv_chufang_hospital.setTextColor(context.getResources().getColor(R.color.new_text_black));
					viewHolder.tv_chufang_departmentname.setTextColor(context.getResources().getColor(R.color.new_text_black));
					viewHolder.tv_chufang_date.setTextColor(context.getResources().getColor(R.color.new_text_black));
					viewHolder.tv_chufang_doctor.setTextColor(context.getResources().getColor(R.color.new_text_black));
					
					viewHolder.tv_chufang_id_label.setTextColor(context.getResources().getColor(R.color.new_text_black));
					viewHolder.tv_chufang_hospital_label.setTextColor(context.getResources().getColor(R.color.new_text_black));
					viewHolder.tv_chufang_departmentname_label.setTextColor(context.getResources().getColor(R.color.new_text_black));
					viewHolder.tv_chufang_date_label.setTextColor(context.getResources().getColor(R.color.new_text_black));
					viewHolder.tv_chufang_doctor_label.setTextColor(context.getResources().getColor(R.color.new_text_black));
					viewHolder.tv_chufang_time_des.setTextColor(context.getResources().getColor(R.color.new_text_black));
					
					viewHolder.tv_yaoshi_out_date.setImageResource(R.drawable.ytg);
					viewHolder.tv_chufang_time_label.setVisibility(View.GONE);
					viewHolder.tv_chufang_time.setVisibility(View.GONE);
				}
        }
        return convertView;
    }
    /**
     * Holds the child views of one inflated row, including the time label this layout adds.
     */
    class ViewHolder{
    	TextView tv_chufang_id,tv_chufang_time,
    	tv_chufang_departmentname,tv_chufang_doctor,
    	tv_chufang_hospital,tv_chufang_id_label,tv_chufang_hospital_label,
    	tv_chufang_departmentname_label,tv_chufang_date_label,tv_chufang_doctor_label,
    	tv_chufang_date, tv_chufang_time_des,tv_chufang_time_label;
    	ImageView tv_yaoshi_out_date;
    }
    
    /**
     * 清除imageloadre中的内存缓存
     */
    public void clearMemoryCache(){
        // Clears the memory cache of the shared ImageLoader, which affects every user of the
        // loader.
        ImageLoader.getInstance().clearMemoryCache();
    }
    /**
     * 清除imageloadre中的磁盘缓存
     */
    public void clearDiscCache(){
        // Clears the disk cache of the shared ImageLoader, not just the images of this list.
        ImageLoader.getInstance().clearDiscCache();
    }
    
	/**
	 * Splits end minus now into days, hours, minutes and seconds by truncating long division. It
	 * returns hours and minutes, or "已过期" when no part is positive. Example: 5,400,000 ms gives
	 * days 0, hours 1, minutes 30 and s 0; it prints "0天1小时30分0秒" and returns "1小时30分". Equal
	 * dates give only zeros and return "已过期".
	 */
	public String Time(Date dangqian,Date daoqi){
		String shengyu="";
		long diff = daoqi.getTime()-dangqian.getTime();//这样得到的差值是毫秒级别
		// 86,400,000 fits in an int, so the constant does not overflow before it divides the long
		// difference.
		long days = diff / (1000 * 60 * 60 * 24);
		long hours = (diff-days*(1000 * 60 * 60 * 24))/(60 *60 * 1000) ;
		long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(60* 1000);   
		// Counts whole seconds, so a gap under one second gives s 0 and is reported as expired.
		long s = (diff/1000-days*24*60*60-hours*60*60-minutes*60);
		// Runs on each call, once for each bound row whose validity period parses.
		System.out.println(days+"天"+hours+"小时"+minutes+"分"+s+"秒");
		if(days>0||hours>0||minutes>0||s>0){
			shengyu=hours+"小时"+minutes+"分";
		}
		else{
			shengyu="已过期";
		}
		return shengyu;
	}
}
