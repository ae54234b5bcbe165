/*
 * Lets the user pick a city and an area from a popup list and submit an account and password with
 * them. Tapping pop_l runs apiCityList, and a non-empty result fills CityList. initPopuptWindow
 * then builds and shows the popup, preselects the first city and loads that city's areas with
 * apiGetTownList. Choosing a city reloads the areas, and choosing an area closes the popup and
 * shows the area in qu_t. The submit button checks the fields and runs apiBskyBasicBindings, which
 * opens SubmitSuccessActivity on code "00". All three tasks share one LoadingView and the task
 * field.
 */
package com.calvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.calvonex.R;
import com.calvonex.adapter.BsAreaListViewAdapter;
import com.calvonex.adapter.BsCityListViewAdapter;
import com.calvonex.adapter.BsComListViewAdapter;
import com.calvonex.baseactivity.BaseActivity;
import com.calvonex.bean.Area;
import com.calvonex.bean.City;
import com.calvonex.bean.JsonBean;
import com.calvonex.http.ServiceApi;
import com.calvonex.util.Dao;
import com.calvonex.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class LoginService extends BaseActivity {
	private EditText account_text, password_text;
	private LinearLayout pop_l;
	private View popupWindow_view; // PopupWindow的View
	private ListView CityListview, ComListview, area_listview;
	private TextView sheng_t, shi_t, qu_t, tjsh_t;
	private ImageView fangxiang_img;
	/**
	 * Filled only by apiCityList, which calls initPopuptWindow right after adding at least one
	 * city, so the get(0) calls there always find an element.
	 */
	private List<City> CityList = new ArrayList<City>();
	BsCityListViewAdapter mBsCityListViewAdapter;

	BsComListViewAdapter mBsComListViewAdapter;

	private List<Area> ComList = new ArrayList<Area>();
	BsAreaListViewAdapter mBsAreaListViewAdapter;
	/**
	 * Holds the areas of the selected city; apiGetTownList refills it on success and swaps in a
	 * new empty list when a lookup returns nothing.
	 */
	private List<Area> AreaList = new ArrayList<Area>();
	private ImageView btnBack;
	private TextView titleText;
	private PopupWindow popupWindow; // PopupWindow 对象
	private LoadingView pDialog;
	private AsyncTask<?, ?, ?> task; // the task pDialog stands for now
	private boolean isFirstlode = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_servicelogin);
		findViewById();
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			this.finish();
			break;
		case R.id.pop_l:
			// Each tap fetches the city list again and, if it is not empty, builds a new popup.
			new apiCityList().execute();

			break;
		case R.id.tjsh_t:// 提交申请
			// Checks run in order, and the first failure shows a toast and sends nothing; city and
			// area fail while their labels still hold the placeholder text.
			if ("城市".equals(shi_t.getText())) {
				Toast.makeText(this, "请选择一个城市！", Toast.LENGTH_SHORT).show();
			} else if ("区域".equals(qu_t.getText())) {
				Toast.makeText(this, "请选择一个区域！", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(account_text.getText())) {
				Toast.makeText(this, "账号不能为空哦！", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(password_text.getText())) {
				Toast.makeText(this, "密码不能为空哦！", Toast.LENGTH_SHORT).show();
			} else {

				// The order must match params[0]..params[5] in apiBskyBasicBindings: account,
				// password, city name, area name, stored account, stored password (as the login
				// stores them). Concatenating with "" turns a null from getData into the text "null".
				new apiBskyBasicBindings().execute(
						account_text.getText().toString(),
						password_text.getText().toString(), shi_t.getText()
								.toString(), qu_t.getText().toString(),
						Dao.getInstance("pharmacy").getData(this, "loginaccount") + "",
						Dao.getInstance("pharmacy").getData(this, "password")
								+ "");
			}

			break;
		}
	}

	@Override
	protected void findViewById() {
		account_text = (EditText) findViewById(R.id.account_text);
		password_text = (EditText) findViewById(R.id.password_text);
		tjsh_t = (TextView) findViewById(R.id.tjsh_t);
		fangxiang_img = (ImageView) findViewById(R.id.fangxiang_img);
		pop_l = (LinearLayout) findViewById(R.id.pop_l);
		btnBack = (ImageView) findViewById(R.id.btnBack);
		titleText = (TextView) findViewById(R.id.titleText);
		sheng_t = (TextView) findViewById(R.id.sheng_t);
		shi_t = (TextView) findViewById(R.id.shi_t);
		qu_t = (TextView) findViewById(R.id.qu_t);
	}

	@Override
	protected void initView() {

		titleText.setText("登录");
		btnBack.setOnClickListener(this);
		tjsh_t.setOnClickListener(this);
		pop_l.setOnClickListener(this);

	}

	/**
	 * 创建PopupWindow
	 */
	protected void initPopuptWindow() {
		// 获取LayoutInflater实例
		popupWindow_view = LayoutInflater.from(this).inflate(
				R.layout.dialog_area_list, null, false);
		// 创建PopupWindow实例

		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The last argument makes the popup focusable, so it takes touches and key events while it
		// is open.
		popupWindow = new PopupWindow(popupWindow_view,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, true);
		// The window was just created and is not yet shown, so this always switches the arrow
		// image to sl; onDismiss switches it back to xl.
		if (!popupWindow.isShowing()) {
			fangxiang_img.setBackgroundResource(R.drawable.sl);
		}
		popupWindow.setContentView(popupWindow_view);
		popupWindow.showAsDropDown(pop_l);
		CityListview = (ListView) popupWindow_view
				.findViewById(R.id.city_listview);
		area_listview = (ListView) popupWindow_view
				.findViewById(R.id.area_listview);
		// Any dismissal resets the arrow and nulls popupWindow, so the next city fetch builds a
		// fresh window.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ComList.clear();
				popupWindow.dismiss();
				fangxiang_img.setBackgroundResource(R.drawable.xl);
				popupWindow = null;
			}
		});
		// A touch that reaches the popup's root view closes the popup and clears city_leo;
		// returning false leaves the event unconsumed.
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// 如果PopupWindow不为空并且正显示
				if (null != popupWindow && popupWindow.isShowing()) {
					ComList.clear();
					city_leo = "";
					// 消失PopupWindow
					popupWindow.dismiss();
					popupWindow = null;

				}
				return false;
			}
		});
		mBsCityListViewAdapter = new BsCityListViewAdapter(LoginService.this,
				CityList);
		mBsCityListViewAdapter.notifyDataSetChanged();
		CityListview.setAdapter(mBsCityListViewAdapter);
		// Preselects the first city in the label and resets the area label until an area is
		// chosen.
		shi_t.setText(CityList.get(0).getCity());
		qu_t.setText("区域");
		
		// Picking a city records its id and name, resets the area label and reloads the area list
		// for that id.
		mBsCityListViewAdapter
				.setOnAddClickListener(new BsCityListViewAdapter.CityOnAddClickListener() {

					@Override
					public void onItemClick(int position, String cityid,
							String city) {
						isone_leo_hos = false;
						cityid_leo = cityid;
						city_leo = city;
						shi_t.setText(city);
						qu_t.setText("区域");
						// The three strings go to apiGetTown as params[0] to params[2]; the first
						// load below uses the same "1" and "1000".
						new apiGetTownList().execute("1", "1000", cityid_leo);

					}
				});
		// Loads the areas of the preselected city; this must follow the area_listview lookup
		// above, because the task's onPostExecute sets that list's adapter.
		cityid_leo=CityList.get(0).getCityid();
		new apiGetTownList().execute("1", "1000", cityid_leo);
		
	}
	private String cityid_leo = "", cityid_leo_two = "", city_leo = "";
	private boolean isone_leo_hos = true;

	/**
	 * Sends the six strings built in onClick to the binding call on a worker thread.
	 */
	class apiBskyBasicBindings extends AsyncTask<String, String, JsonBean> {
		@Override
		protected JsonBean doInBackground(String... params) {
			return new ServiceApi(LoginService.this)
					.apiBskyBasicBindings(params[0], params[1], params[2],
							params[3], params[4], params[5]);
		}

		@Override
		protected void onPreExecute() {
			// One dialog is shared by all three tasks and created only by the first task to run.
			// Its cancel listener cancels the task that shows it now.
			task = this;
			if (pDialog == null) {
				pDialog = new LoadingView(LoginService.this, "正在发送请求，请稍等 …",
						new LoadingView.OnCancelListener() {
							@Override
							public void onCancel() {
								task.cancel(true);
							}
						});
			}
			pDialog.showDalog();
		}

		@Override
		protected void onPostExecute(JsonBean result) {
			// The dialog is hidden first; a null result, or any code other than "00" and "01",
			// leaves the screen without feedback.
			pDialog.missDalog();
			if (result != null) {
				if ("00".equals(result.getErrorcode())) {

					Intent i = new Intent(LoginService.this,
							SubmitSuccessActivity.class);
					startActivity(i);
				} else if ("01".equals(result.getErrorcode())) {
					Toast.makeText(LoginService.this, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Fetches all cities; a non-empty result replaces CityList and opens the popup.
	 */
	class apiCityList extends AsyncTask<String, String, List<City>> {
		@Override
		protected List<City> doInBackground(String... params) {
			return new ServiceApi(LoginService.this).apiCityList();
		}

		@Override
		protected void onPreExecute() {
			task = this;
			if (pDialog == null) {
				pDialog = new LoadingView(LoginService.this, "正在发送请求，请稍等 …",
						new LoadingView.OnCancelListener() {
							@Override
							public void onCancel() {
								task.cancel(true);
							}
						});
			}
			pDialog.showDalog();
		}

		@Override
		protected void onPostExecute(List<City> result) {
			pDialog.missDalog();
			// CityList is emptied before the result is checked, so a failed or empty fetch leaves
			// it empty and shows no popup.
			CityList.clear();
			if (result != null && result.size() > 0) {
				CityList.addAll(result);
				initPopuptWindow();
			}
		}
	}

	// 获取社区
	class apiGetTownList extends AsyncTask<String, String, List<Area>> {
		/**
		 * Loads the areas of one city into area_listview, which initPopuptWindow must already have
		 * looked up.
		 */
		@Override
		protected List<Area> doInBackground(String... params) {

			return new ServiceApi(LoginService.this).apiGetTown(
					params[0], params[1], params[2]);
		}

		@Override
		protected void onPreExecute() {
			task = this;
			if (pDialog == null) {
				pDialog = new LoadingView(LoginService.this, "正在发送请求，请稍等 …",
						new LoadingView.OnCancelListener() {
							@Override
							public void onCancel() {
								task.cancel(true);
							}
						});
			}
			pDialog.showDalog();
		}

		@Override
		protected void onPostExecute(List<Area> result) {
			pDialog.missDalog();
			AreaList.clear();
			if (result != null && result.size() > 0) {
				AreaList.addAll(result);
				// Each result gets a new adapter over the shared AreaList.
				mBsAreaListViewAdapter = new BsAreaListViewAdapter(
						LoginService.this, AreaList);
				area_listview.setAdapter(mBsAreaListViewAdapter);
				mBsAreaListViewAdapter.notifyDataSetChanged();
				mBsAreaListViewAdapter
						.setOnAddClickListener(new BsAreaListViewAdapter.AreaOnAddClickListener() {

							@Override
							public void onItemClick(int position,
									String areaid, String area) {
								// Choosing an area clears the list and shows the area name;
								// closing the popup runs its dismiss listener, which nulls
								// popupWindow.
								AreaList.clear();
								popupWindow.dismiss();
								qu_t.setText(area);
							}
						});
			} else {
				// On a null or empty result, a fresh empty list and adapter replace the old ones,
				// so the previous city's areas no longer show.
				AreaList = new ArrayList<Area>();

				mBsAreaListViewAdapter = new BsAreaListViewAdapter(
						LoginService.this, AreaList);
				area_listview.setAdapter(mBsAreaListViewAdapter);
				mBsAreaListViewAdapter.notifyDataSetChanged();

			}
		}
	}

}
