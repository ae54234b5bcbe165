/*
 * Shows a paged list of prescriptions from ServiceApi.apiYSPendingPrescription in an XListView,
 * ten rows per page, drawn by DaiShenFnangAdapter. The refresh task replaces the list with page 1
 * behind a LoadingView dialog it creates once, and the load-more task appends the next page,
 * fetching a partial last page again. The list reloads on every resume and from the empty-view
 * refresh button. When the detail screen opened from a row reports success, the list reloads and a
 * "doc_prescriptioned" broadcast makes PrescriptionedFragment reload as well.
 */
package com.calvonex.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calvonex.R;
import com.calvonex.activity.YaoshiDetailActivity;
import com.calvonex.adapter.DaiShenFnangAdapter;
import com.calvonex.baseactivity.MyApplication;
import com.calvonex.bean.ChufangBean;
import com.calvonex.bean.PrescriptionView;
import com.calvonex.http.ComUtil;
import com.calvonex.http.ServiceApi;
import com.calvonex.util.Constants;
import com.calvonex.util.NetUtils;
import com.calvonex.view.LoadingView;
import com.calvonex.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class PrescriptioningFragment extends Fragment implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Given to the adapter in init and changed in place by both tasks on the main thread, each
	 * change followed by notifyDataSetChanged.
	 */
	private List<PrescriptionView> lists = new ArrayList<PrescriptionView>();
	private DisplayImageOptions options;

	private XListView lv_current;
	private TextView no_show, shuaxin_kongbai;
	private DaiShenFnangAdapter adapter = null;
	/**
	 * Page size passed to the service; a returned page shorter than this ends load-more.
	 */
	private int pageSize = 10;
	private int pageNum = 1;
	private int selected = -1;
	private int state = 0;
	private LoadingView pDialog;
	private apiYSPendingPrescription task; // the refresh pDialog stands for now
	private View view;

	/**
	 * Text form of the doctor id from init; onRefresh and onLoadMore skip the service call when it
	 * is empty.
	 */
	String docterid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_wenzhen_current, container,
				false);

		return view;
	}

	/**
	 * Unlike PrescriptionedFragment, no receiver is registered here; this fragment only sends the
	 * broadcast.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
		setListener();
	}

	private void setListener() {
		lv_current.setOnItemClickListener(this);
		lv_current.setXListViewListener(this);
		lv_current.setPullLoadEnable(false);
	}

	private void init() {
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.moren_tt)
				.showImageOnFail(R.drawable.moren_tt)
				.showStubImage(R.drawable.moren_tt).build();

		docterid = MyApplication.user().getDoctorId() + "";

		no_show = (TextView) view.findViewById(R.id.no_show);
		shuaxin_kongbai = (TextView) view.findViewById(R.id.shuaxin_kongbai);
		shuaxin_kongbai.setOnClickListener(this);

		lv_current = (XListView) view.findViewById(R.id.lv_current);
		// The list shows no_show by itself while the adapter is empty.
		lv_current.setEmptyView(no_show);
		adapter = new DaiShenFnangAdapter(getActivity(), lists);
		lv_current.setAdapter(adapter);
		if ("1".equals(Constants.one_leo)) {
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Each resume, including the first, reloads page 1.
	 */
	@Override
	public void onResume() {
		super.onResume();
		onRefresh();
	}
	/**
	 * Row i of lists sits at position i+1 because position 0 is skipped; the position one past the
	 * data (11 for 10 rows) starts load-more instead.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		selected = position-1;
		Constants.two_leo = "1";
		if (position != 0 && position - 1 < lists.size()) {
			state = position - 1;
			Intent it = new Intent(getActivity(), YaoshiDetailActivity.class);
			it.putExtra("id", lists.get(position - 1).getPid() + "");
			// The detail result comes back to onActivityResult under request code 202.
			startActivityForResult(it, 202);
			
		} else if (position - 1 == lists.size()) {
			lv_current.startLoadMore();
		}
		
	}

	/**
	 * Restarts at page 1 and the refresh task clears the list, so any loaded pages are replaced.
	 * Without a doctor id only a login toast is shown and onLoad ends the pull state.
	 */
	@Override
	public void onRefresh() {
		if(!"".equals(docterid))
		{
			pageNum=1;
			new apiYSPendingPrescription().execute(pageNum + "", pageSize + "");
		}else
		{
			Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
			lv_current.onLoad();
		}
		
	}

	@Override
	public void onLoadMore() {
		if(!"".equals(docterid))
		{
			// With 30 rows this asks for page 4; with 34 rows it also asks for page 4, and
			// onPostExecute removes the 4 old rows before appending the fresh page.
			pageNum=lists.size() / pageSize+1;
			new apiGetChufangMore().execute(pageNum+"",pageSize + "");
		}else
		{
			Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
			lv_current.onLoad();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shuaxin_kongbai:
			onRefresh();
			break;

		default:
			break;
		}
	}

	/**
	 * Both the local reload and the broadcast happen only for request 202 with data carrying a
	 * "success" extra of 1.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 202) {
			if(data!=null)
			{
				int success = (Integer) data.getSerializableExtra("success");
				if (success == 1) {
					onRefresh();
					//通知已审核列表刷新
					getActivity().sendBroadcast(new Intent("doc_prescriptioned"));
				}
			}
		}
	}

	/**
	 * Refresh task: loads page 1 with the dialog shown and swaps the list contents for it.
	 */
	class apiYSPendingPrescription extends AsyncTask<String, String, ChufangBean> {

		@Override
		protected ChufangBean doInBackground(String... params) {
			ServiceApi sa=new ServiceApi(getActivity());
			return sa.apiYSPendingPrescription(params[0], params[1]);
		}

		@Override
		protected void onPreExecute() {
			LoadingView.setShow(true);
			// Kept so the cancel listener, which is created only once, always cancels the refresh
			// currently running.
			task = this;
			// Built on the first refresh and reused afterwards, including by apiGetChufangMore,
			// which only dismisses it.
			if (pDialog == null) {
				pDialog = new LoadingView(getActivity(), "正在获取就诊卡，请稍等 …",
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
		protected void onPostExecute(ChufangBean result) {
			pDialog.missDalog();
			// Cleared even when the response is null, so a failed refresh leaves an empty list and
			// both empty views visible.
			lists.clear();
			if (result != null && result.getResponse().size() > 0) {
				lists.addAll(result.getResponse());
				shuaxin_kongbai.setVisibility(View.GONE);

				lv_current.setAdapter(adapter);
				// Load-more is offered only when the first page came back full.
				lv_current.setPullLoadEnable(lists.size() >= pageSize);
				lv_current.setMore(lists.size() >= pageSize);
			} else {
				no_show.setVisibility(View.VISIBLE);
				shuaxin_kongbai.setVisibility(View.VISIBLE);

			}
			// Notifies in either branch so an emptied list is redrawn.
			adapter.notifyDataSetChanged();
			lv_current.onLoad();
		}
	}
	

	/**
	 * Load-more task: same service call as the refresh, but with the computed page number and no
	 * dialog shown.
	 */
	class apiGetChufangMore extends AsyncTask<String, String, ChufangBean> {

		@Override
		protected ChufangBean doInBackground(String... params) {
			ServiceApi sa=new ServiceApi(getActivity());
			return sa.apiYSPendingPrescription(params[0],params[1]);
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(ChufangBean result) {
			// Relies on pDialog having been created by an earlier refresh.
			pDialog.missDalog();
			if (result != null) {
				if (result.getResponse().size() > 0) {

					// drop the incomplete last page before appending the loaded one
					int partial = lists.size() % pageSize;

					// With 25 rows, partial is 5 and indices 24 down to 20 are removed. With 20
					// rows, partial is 0 and nothing is removed.
					int size = lists.size();
					for (int i = size - 1; i > size - partial - 1; i--) {
						lists.remove(i);
					}

					lists.addAll(result.getResponse());
					adapter.notifyDataSetChanged();
				}
			}

			if (lists.size() < 0) {
				if (result != null) {
					if (result.getResponse().size() > 0) {

					} else {

					}
				}
			} else {
				if (!NetUtils.hasNetwork(getActivity())) {

				}
			}
			// Ends the loading state in every case, rows or not.
			lv_current.onLoad();
			// Load-more stops when ComUtil.getMsg is true and the page was missing or empty, or
			// the total is not a multiple of pageSize: 20 rows plus 3 gives 23, and 23 % 10 is 3,
			// so no more pages are offered.
			if (ComUtil.getMsg(getActivity())
					&& (result == null || result.getResponse().size() == 0 ||(lists!=null&&lists.size()%pageSize!=0))) {
				lv_current.setMore(false);
			}
		}

		private void asyncloadImage(ImageView iv, String imgPath) {
			ImageLoader.getInstance().displayImage(imgPath, iv, options);
		}

	}
}
