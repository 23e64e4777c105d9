/*
 * Screen for a customer's quarterly inspection tasks that keeps a local copy of tasks, site
 * checklists, repair records and photos in step with the server. A download chain (startDown,
 * GetInspectSite, GetInspectTask, then paged GetAllUndealRepair) wipes the local tables first and
 * refills them, with each reply starting the next request. An upload chain sends stored photos one
 * at a time through a Handler, posts the tasks with the returned file references, then does the
 * same for finished repair records. NFC tags and QR scans resolve to a site's tasks and open the
 * task screen; while bind mode is armed through setBindNFC, a tag's code is instead attached to a
 * task and queued in SharedPreferences for upNFC. The downing and uploading flags and the cursor
 * fields are shared state moved only by these chains, and the OkHttp callbacks do their view and
 * DAO work inside runOnUiThread.
 */
package com.gw.gdsystem.workguangdongmanagersys.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.gdsystem.workguangdongmanagersys.MyApplication;
import com.gw.gdsystem.workguangdongmanagersys.R;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersChooseItemActivity;
import com.gw.gdsystem.workguangdongmanagersys.activity.quarters.QuartersQRNFCActivity;
import com.gw.gdsystem.workguangdongmanagersys.base.BaseNfcActivity;
import com.gw.gdsystem.workguangdongmanagersys.base.BasePager;
import com.gw.gdsystem.workguangdongmanagersys.base.NdefMessageParser;
import com.gw.gdsystem.workguangdongmanagersys.base.ParsedNdefRecord;
import com.gw.gdsystem.workguangdongmanagersys.bean.AllUndealRepairBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.BindNFCBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectSiteBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.PostRepairBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.UpDate;
import com.gw.gdsystem.workguangdongmanagersys.bean.UpPicBean;
import com.gw.gdsystem.workguangdongmanagersys.dao.AllUndealRepairDAO;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectDetialListDAO;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectListDAO;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectTaskDetailListDAO;
import com.gw.gdsystem.workguangdongmanagersys.dao.InspectTaskListDAO;
import com.gw.gdsystem.workguangdongmanagersys.dao.PicPath;
import com.gw.gdsystem.workguangdongmanagersys.dao.PicPathDAO;
import com.gw.gdsystem.workguangdongmanagersys.page.quarters.Quarters1Pager;
import com.gw.gdsystem.workguangdongmanagersys.page.quarters.Quarters3Pager;
import com.gw.gdsystem.workguangdongmanagersys.util.Config;
import com.gw.gdsystem.workguangdongmanagersys.util.OkHttpUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.RequestHttpPostImg;
import com.gw.gdsystem.workguangdongmanagersys.util.SPUtils;
import com.gw.gdsystem.workguangdongmanagersys.util.Utils;
import com.gw.gdsystem.workguangdongmanagersys.view.CustomProgressDialog;
import com.gw.gdsystem.workguangdongmanagersys.view.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import push.jerry.cn.scan.CaptureActivity;

/**
 * Header controls route to onClick here, while the two tab areas use DealOnClickListener.
 */
public class QuarterTestActivity extends BaseNfcActivity implements View.OnClickListener {

	private Context context;
	private ImageView iv_get_out;
	private TextView tv_zxing;
	private ViewPager viewpager;
	private ArrayList<BasePager> basePagers;
	private RelativeLayout ll_deal_up;
	private RelativeLayout ll_no_deal;
	private ImageView iv_nofinish;
	private TextView tv_no_deal;
	private TextView tv_yuup;
	private TextView tv_deal_complete;
	private TextView tv_no_deal_num;
	/**
	 * Index of the visible page: 0 is the Quarters1Pager list, 1 the Quarters3Pager list. It
	 * drives setState, the NFC handling in onNewIntent and which pager resumeData refreshes.
	 */
	int pos = 0;
	/**
	 * Runs the polling task; it is created in initData and shut down in onDestroy.
	 */
	private ScheduledExecutorService newScheduledThreadPool;
	/**
	 * Runs on a pool thread, not the UI thread, so it only fires the request; the reply is handled
	 * by mCallback2.
	 */
	TimerTask task = new TimerTask() {
		public void run() {
			String uri = new Config(context).GetInspectInfoCount;
			OkHttpUtils.getInstance().getData(context, uri, mCallback2);
		}
	};
	/**
	 * Shared by the poll, onResume and a successful task upload to fetch GetInspectInfoCount.
	 */
	okhttp3.Callback mCallback2 = new okhttp3.Callback() {
		@Override
		public void onFailure(Call call, IOException e) {
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			// The body is read on the OkHttp thread; parsing is moved to the UI thread through the
			// Activity held in context.
			final String s = response.body().string();
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						Gson gson = new Gson();
						UpDate upDate = gson.fromJson(s, UpDate.class);
						String message = upDate.getMessage();
						// The Message is expected as text split on '/', for example "3/10" gives
						// parts[0] = "3" and the integer 3; any parse or null failure is swallowed
						// by the catch.
						String[] parts = message.split("/");
						Integer.parseInt(parts[0]);
					} catch (Exception e) {
					}
				}
			});
		}
	};
	private PicPathDAO picPathDAO;
	private Dialog downDialog;
	/**
	 * True from startDown until the download chain ends or fails; openDown checks it so a second
	 * download cannot start over a running one.
	 */
	boolean downing;
	/**
	 * Set in onClick before the upload confirmation and reset when that dialog is cancelled or the
	 * upload chain ends.
	 */
	boolean uploading;
	private float mDensity;
	private TextView tv_name;
	private TextView tv_up_nfccard;
	private TextView tv_up_nfc;
	private TextView tv_nfc_num;
	private LinearLayout ll_up_nfc;
	private InspectDetialListDAO inspectDetialListDAO;
	private InspectListDAO inspectListDAO;
	private InspectTaskDetailListDAO inspectTaskDetailListDAO;
	private InspectTaskListDAO inspectTaskListDAO;
	private ImageView iv_wait;
	private TextView tv_wait;
	private String customerID;
	private String customerName;
	/**
	 * NFC bindings made on this device but not yet sent; each key is a task id and each value a
	 * tag code. It mirrors the JSON stored under "BingNFCBean".
	 */
	private ArrayList<BindNFCBean> bingNFCBeans;
	/**
	 * Lets the first resumeData after onCreate skip refreshing the pagers, because initData has
	 * just initialised the visible one.
	 */
	boolean firstStart = false;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The translucent status flag is set before super.onCreate and setContentView so it
		// applies to the window from its first layout.
		Window window = getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quarter_test);
		context = this;
		firstStart = true;
		// Order matters: initData calls setState and writes tv_name, so the views must be bound
		// first, and listeners are attached last.
		try {
			initView();
			initData();
			setLisetener();
		} catch (Exception e) {

		}
	}

	private void initView() {
		iv_get_out = (ImageView) findViewById(R.id.iv_get_out);
		tv_zxing = (TextView) findViewById(R.id.tv_zxing);
		viewpager = (ViewPager) findViewById(R.id.vp_content);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_up_nfccard = (TextView) findViewById(R.id.tv_up_nfccard);
		tv_up_nfc = (TextView) findViewById(R.id.tv_up_nfc);
		tv_nfc_num = (TextView) findViewById(R.id.tv_nfc_num);


		ll_deal_up = (RelativeLayout) findViewById(R.id.ll_deal_up);
		ll_no_deal = (RelativeLayout) findViewById(R.id.ll_no_deal);
		iv_nofinish = (ImageView) findViewById(R.id.iv_nofinish);
		tv_yuup = (TextView) findViewById(R.id.tv_yuup);
		tv_deal_complete = (TextView) findViewById(R.id.tv_deal_complete);
		tv_no_deal_num = (TextView) findViewById(R.id.tv_no_deal_num);
		tv_no_deal = (TextView) findViewById(R.id.tv_no_deal);
		ll_up_nfc = (LinearLayout) findViewById(R.id.ll_up_nfc);
		iv_wait = (ImageView) findViewById(R.id.iv_wait);
		tv_wait = (TextView) findViewById(R.id.tv_wait);
	}

	/**
	 * The two tab areas share one DealOnClickListener class; the other controls go through
	 * onClick. tv_name is registered but onClick has no case for it.
	 */
	private void setLisetener() {
		ll_no_deal.setOnClickListener(new DealOnClickListener());
		ll_deal_up.setOnClickListener(new DealOnClickListener());
		iv_get_out.setOnClickListener(this);
		tv_name.setOnClickListener(this);
		tv_zxing.setOnClickListener(this);
		ll_up_nfc.setOnClickListener(this);
		tv_up_nfccard.setOnClickListener(this);
	}

	@SuppressLint("SetTextI18n")
	private void initData() {
		// pos is still 0 here because the Intent is read below; the correct tab state follows from
		// the page change listener once the pager moves.
		setState();
		allUndealRepairDAO = new AllUndealRepairDAO(this);
		inspectTaskListDAO = new InspectTaskListDAO(this);
		inspectTaskDetailListDAO = new InspectTaskDetailListDAO(this);
		inspectDetialListDAO = new InspectDetialListDAO(this);
		inspectListDAO = new InspectListDAO(this);
		picPathDAO = new PicPathDAO(context);
		Intent intent = getIntent();
		// A caller can open the screen on the second page by passing "pos" = 1; the default is the
		// first page.
		pos = intent.getIntExtra("pos", 0);
		customerID = intent.getStringExtra("customerID");
		customerName = intent.getStringExtra("customerName");
		if (!TextUtils.isEmpty(customerName)) {
			tv_name.setText(customerName);
		}

		// Pager order is fixed: index 0 is Quarters1Pager and index 1 is Quarters3Pager.
		// resumeData, upNFC and buildTagViews cast by these indexes.
		basePagers = new ArrayList<>();
		Quarters1Pager quarters1Pager = new Quarters1Pager(this, customerID);
		Quarters3Pager quarters3Pager = new Quarters3Pager(this, customerID);
		basePagers.add(quarters1Pager);
		basePagers.add(quarters3Pager);
		MyPagerAdapter myPagerAdapter = new MyPagerAdapter();
		viewpager.setAdapter(myPagerAdapter);
		viewpager.addOnPageChangeListener(new MyOnPageChangeListener());
		viewpager.setCurrentItem(pos, false);//false不加动画
		// When pos is 1, setCurrentItem moves off page 0 and onPageSelected runs that page's
		// initData and setState, so only page 0 is initialised directly here.
		switch (pos) {
			case 0://未完成
				basePagers.get(pos).initData();
				break;
			case 1://已完成
				break;
		}
		inspectTaskListDAO = new InspectTaskListDAO(context);
		// The "[]" default makes the list empty rather than null when nothing is saved, so later
		// size checks need no null guard.
		bingNFCBeans = new Gson().fromJson(SPUtils.getInstance(context).getString("BingNFCBean", "[]"), new TypeToken<ArrayList<BindNFCBean>>() {
		}.getType());
		// The button label shows the pending count, for example two queued bindings give
		// "上传NFC(2)".
		if (bingNFCBeans.size() > 0) {
			tv_up_nfccard.setText("上传NFC(" + bingNFCBeans.size() + ")");
		} else {
			tv_up_nfccard.setText("上传NFC");
		}
		newScheduledThreadPool = Executors.newScheduledThreadPool(2);
		// First poll after 1 second, then every 20 seconds, until onDestroy shuts the pool down.
		newScheduledThreadPool.scheduleAtFixedRate(task, 1000, 20 * 1000, TimeUnit.MILLISECONDS);

		// The flag defaults to true, so a first run starts a download; UndealRepairCallback stores
		// false once a download completes.
		if (SPUtils.getInstance(this).getBoolean("QUARTERDOWN", true)) {
			openDown(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		resumeData();
		String uri = new Config(context).GetInspectInfoCount;
		OkHttpUtils.getInstance().getData(context, uri, mCallback2);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops further polls; a request already in flight can still reach mCallback2.
		newScheduledThreadPool.shutdown();
	}

	/**
	 * Highlights the tab matching pos: the selected tab gets the selected drawable state and white
	 * text, the other grey text.
	 */
	private void setState() {
		switch (pos) {
			case 0:
				ll_no_deal.setSelected(true);
				ll_deal_up.setSelected(false);
				iv_nofinish.setSelected(true);
				iv_wait.setSelected(false);
				tv_no_deal.setTextColor(Color.parseColor("#ffffff"));
				tv_wait.setTextColor(Color.parseColor("#666666"));
				break;
			case 1:
				ll_no_deal.setSelected(false);
				ll_deal_up.setSelected(true);
				iv_nofinish.setSelected(false);
				iv_wait.setSelected(true);
				tv_no_deal.setTextColor(Color.parseColor("#666666"));
				tv_wait.setTextColor(Color.parseColor("#ffffff"));
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_get_out:
				finish();
				break;
			case R.id.ll_up_nfc:
				// Uploading needs the network, so an offline device gets a toast and nothing
				// changes.
				boolean isNetAvailable = Utils.isNetworkAvailable(context);
				if (!isNetAvailable) {
					Toast.makeText(context, "网络已经断开", Toast.LENGTH_SHORT).show();
					return;
				}
				// tv_yuup holds the count of tasks in local states 1 and 2 written by resumeData,
				// so this reads that count back instead of querying the DAO again.
				if (Integer.parseInt(tv_yuup.getText().toString()) == 0) {
					Toast.makeText(context, "没有需要上传的任务", Toast.LENGTH_SHORT).show();
					return;
				} else {
					// uploading is set before the dialog is shown; the dialog's cancel button
					// clears it again.
					uploading = true;
					NormalDialogUp();
				}
				break;
			case R.id.tv_up_nfccard:
				// upNFC sends the whole queued list in one request, so an empty queue only gets a
				// toast.
				if (bingNFCBeans.size() > 0) {
					upNFC();
				} else {
					Toast.makeText(this, "暂时没有要上传的NFC", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tv_zxing:
				// The scan result is used directly as a site id, unlike an NFC read, which
				// buildTagViews first maps to a site id through getByNFCId.
				CaptureActivity.open(context, new CaptureActivity.OnScanResultListener() {
					@Override
					public void onResult(String text) {
						String s = text.toString();
						ArrayList<InspectTaskBean> inspectTaskBeans = inspectTaskListDAO.getBySiteId(s);
						// No task, one task or several tasks decide the screen: none gives a
						// toast, one opens QuartersQRNFCActivity with its task ID, more open
						// QuartersChooseItemActivity for that site.
						if (inspectTaskBeans.size() == 0) {
							Toast.makeText(QuarterTestActivity.this, "没有扫描巡查设备", Toast.LENGTH_SHORT).show();
						} else {
							if (inspectTaskBeans.size() == 1) {
								Intent intent = new Intent(context, QuartersQRNFCActivity.class);
								intent.putExtra("ID", inspectTaskBeans.get(0).getUVInspectTaskEnt().getID());
								context.startActivity(intent);
							} else {
								Intent intent = new Intent(context, QuartersChooseItemActivity.class);
								intent.putExtra("SiteID", s);
								startActivity(intent);
							}
						}
					}
				});
				break;
		}
	}

	/**
	 * Posts all queued bindings; only a reply with IsSuccess 1 clears the queue, so on failure
	 * they stay saved for a later retry.
	 */
	private void upNFC() {
		String uri = new Config(context).PostNFCCode;
		OkHttpUtils.getInstance().postData(context, uri, bingNFCBeans, new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				QuarterTestActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(QuarterTestActivity.this, "网络异常，上传失败", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String s = response.body().string();
				QuarterTestActivity.this.runOnUiThread(new Runnable() {
					@SuppressLint("SetTextI18n")
					@Override
					public void run() {
						try {
							Gson gson = new Gson();
							UpDate upDate = gson.fromJson(s, UpDate.class);
							if (upDate.isIsSuccess() == 1) {
								// The stored JSON is reset to an empty list before the local tasks
								// are updated, so a restart will not resend these bindings.
								SPUtils.getInstance(QuarterTestActivity.this.context).save("BingNFCBean", "[]");
								if (bingNFCBeans != null && bingNFCBeans.size() > 0) {
									// Each key is a task id and each value a tag code, as queued
									// by buildTagViews, so the local task table gets the code of
									// each bound tag.
									for (int i = 0; i < bingNFCBeans.size(); i++) {
										String key = bingNFCBeans.get(i).getKey();
										inspectTaskListDAO.updata(bingNFCBeans.get(i).getKey(), bingNFCBeans.get(i).getValue());
									}
								}
								((Quarters1Pager) basePagers.get(0)).onResume();
								// The list is emptied after page 0 is refreshed and the saved copy
								// reset, keeping memory, preferences and the button label in
								// agreement.
								bingNFCBeans.clear();
								tv_up_nfccard.setText("上传NFC");
								Toast.makeText(QuarterTestActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(QuarterTestActivity.this, "上传失败：" + upDate.getMessage(), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Toast.makeText(QuarterTestActivity.this, "接口异常...", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
	}

	@Override
	public void onNewIntent(Intent intent) {
		if (pos == 0) {//未进行的页面
			Tag detectedTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			Log.e("TAG", "detectedTag类型:" + detectedTag.toString());
			resolveIntent(intent);
		}
	}

	/**
	 * Only tag, tech and NDEF discovery actions are handled; other intents fall through untouched.
	 */
	private void resolveIntent(Intent intent) {
		String action = intent.getAction();
		if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
			NdefMessage[] msgs = null;
			// 获取到TAG中包含的数据
			Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
			// Instead of the tag's own NDEF messages, a single record is built whose payload is
			// the decimal text of the tag id, so every tag type yields the same code shape.
			byte[] empty = new byte[] {};
			byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
			Parcelable tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			byte[] payload = dumpTagData(tag).getBytes();
			NdefRecord record = new NdefRecord(NdefRecord.TNF_UNKNOWN, empty, id, payload);
			NdefMessage msg = new NdefMessage(new NdefRecord[] { record });
			msgs = new NdefMessage[] { msg };
			if (msgs == null || msgs.length == 0) {
				return;
			}
			// The parsed records' view texts are joined and trimmed to form the code passed to
			// buildTagViews.
			List<ParsedNdefRecord> records = NdefMessageParser.parse(msgs[0]);
			final int size = records.size();
			String QRCode = "";
			for (int i = 0; i < size; i++) {
				ParsedNdefRecord parsedRecord = records.get(i);
				QRCode += parsedRecord.getViewText();
			}
			buildTagViews(QRCode.toString().trim());
		}
	}

	boolean bindNFC;
	String bindId;
	CustomProgressDialog bindDialog;

	/**
	 * Arms bind mode: the next tag read in buildTagViews is attached to bindId. The dialog is
	 * shown now and dismissed by buildTagViews once a bind succeeds.
	 */
	public void setBindNFC(boolean bindNFC, String bindId, CustomProgressDialog bindDialog) {
		this.bindNFC = bindNFC;
		this.bindId = bindId;
		this.bindDialog = bindDialog;
		bindDialog.show();
	}

	/**
	 * Reduces the tag to its hardware id rendered as a decimal number by getReversed.
	 */
	private String dumpTagData(Parcelable p) {
		Tag tag = (Tag) p;
		byte[] id = tag.getId();
		return "" + getReversed(id);
	}

	/**
	 * 字节数组转十进制数
	 */
	private long getReversed(byte[] bytes) {
		// Reads the bytes as an unsigned big-endian number: the last byte has weight 1, the one
		// before 256, and so on. Example: {0x01, 0x02} gives 2*1 + 1*256 = 258; masking with 0xFF
		// turns a byte of -1 into 255.
		long result = 0;
		long factor = 1;
		for (int i = bytes.length - 1; i >= 0; --i) {
			long value = bytes[i] & 0xFFl;
			result += value * factor;
			factor *= 256l;
		}
		return result;
	}

	@SuppressLint("SetTextI18n")
	private void buildTagViews(String QRCode) {
		// In bind mode the code is attached to bindId; otherwise it is used to find the site and
		// open its task.
		if (bindNFC) {
			// Codes with characters outside the allowed set are refused before any lookup.
			boolean letterDigit = isLetterDigit(QRCode);
			if (letterDigit) {
				boolean isbing = false;
				// A code already in the unsent queue counts as bound; setting i to the size ends
				// the loop at the first match.
				for (int i = 0; i < bingNFCBeans.size(); i++) {
					String key = bingNFCBeans.get(i).getKey();
					String value = bingNFCBeans.get(i).getValue();
					if (value.equals(QRCode)) {
						isbing = true;
						i = bingNFCBeans.size();
					}
				}
				if (isbing) {
					Toast.makeText(this, "此NFC卡已绑定过了", Toast.LENGTH_SHORT).show();
					return;
				} else {
					// An empty id from getByNFCId means no local task already carries this code,
					// so the bind may go ahead.
					String id = inspectTaskListDAO.getByNFCId(QRCode);
					if ("".equals(id)) { //检索NFC是否已经绑定
						inspectTaskListDAO.updata(bindId, QRCode);
						boolean isExist = false;
						// A task rebound before upload keeps one queue entry: its old value is
						// replaced instead of a second entry being added.
						if (bingNFCBeans.size() > 0) {
							for (BindNFCBean bingNFCBean : bingNFCBeans) {
								if (bindId.equals(bingNFCBean.getKey())) {
									bingNFCBean.setValue(QRCode);
									isExist = true;
								}
							}
						}
						if (!isExist) {
							BindNFCBean bingNFCBean = new BindNFCBean();
							bingNFCBean.setKey(bindId);
							bingNFCBean.setValue(QRCode);
							bingNFCBeans.add(bingNFCBean);
						}
						// The queue is saved at once so a pending bind survives the Activity being
						// destroyed before upNFC runs.
						SPUtils.getInstance(context).save("BingNFCBean", new Gson().toJson(bingNFCBeans));
						if (bingNFCBeans.size() > 0) {
							tv_up_nfccard.setText("上传NFC(" + bingNFCBeans.size() + ")");
						} else {
							tv_up_nfccard.setText("上传NFC");
						}
						((Quarters1Pager) basePagers.get(0)).onResume();
						Toast.makeText(this, "保存成功，点击右上角上传绑定好的NFC数据", Toast.LENGTH_SHORT).show();
						// Bind mode ends after one successful bind; a rejected tag leaves the mode
						// and the dialog up so another tag can be tried.
						bindNFC = false;
						bindDialog.dismiss();
					} else {
						Toast.makeText(this, "此NFC卡已绑定过了", Toast.LENGTH_SHORT).show();
						return;
					}
				}
			} else {
				Toast.makeText(this, "包含非法字符，不允许绑定", Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			// getByNFCId maps the code to a site id, which then selects the site's tasks the same
			// way as a QR scan.
			String SiteID = inspectTaskListDAO.getByNFCId(QRCode);
			ArrayList<InspectTaskBean> inspectTaskBeans = inspectTaskListDAO.getBySiteId(SiteID);
			if (inspectTaskBeans.size() == 0) {
				Toast.makeText(this, "没有扫描巡查设备", Toast.LENGTH_SHORT).show();
			} else {
				if (inspectTaskBeans.size() == 1) {
					Intent intent = new Intent(context, QuartersQRNFCActivity.class);
					intent.putExtra("ID", inspectTaskBeans.get(0).getUVInspectTaskEnt().getID());
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, QuartersChooseItemActivity.class);
					intent.putExtra("SiteID", SiteID);
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * Accepts one or more letters, digits, '-' or '_' only, for example "258" or "A_1"; an empty
	 * string or text with a space fails.
	 */
	public static boolean isLetterDigit(String str) {
		String regex = "^[a-z0-9A-Z-_]+$";
		return str.matches(regex);
	}

	/**
	 * Measures the view with no size limit to learn its full height, then grows its layout height
	 * from 0 to that height.
	 */
	private void animateOpen(final View v) {
		mDensity = getResources().getDisplayMetrics().density;
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int height = v.getMeasuredHeight();
		v.setVisibility(View.VISIBLE);
		ValueAnimator animator = createDropAnimator(v, 0, height);
		animator.start();
	}

	/**
	 * Shrinks from the current height to 0, then sets GONE at the end so the collapsed view leaves
	 * the layout.
	 */
	private void animateClose(final View view) {
		int origHeight = view.getHeight();
		ValueAnimator animator = createDropAnimator(view, origHeight, 0);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setVisibility(View.GONE);
			}
		});
		animator.start();
	}

	/**
	 * Each animated int is written into the view's LayoutParams height and reapplied with
	 * setLayoutParams, which triggers a new layout on every frame.
	 */
	private ValueAnimator createDropAnimator(final View v, int start, int end) {
		ValueAnimator animator = ValueAnimator.ofInt(start, end);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (int) animation.getAnimatedValue();
				ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
				layoutParams.height = value;
				v.setLayoutParams(layoutParams);
			}
		});
		return animator;
	}

	/**
	 * Turns the view 180 degrees about its centre in 100 ms; setFillAfter keeps the final angle
	 * after the animation ends.
	 */
	private void animationIvOpen(View v) {
		RotateAnimation rotateAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setDuration(100);
		v.startAnimation(rotateAnimation);
	}

	private void animationIvClose(View v) {
		RotateAnimation rotateAnimation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setDuration(100);
		v.startAnimation(rotateAnimation);
	}

	/**
	 * A download replaces local data, so when unfinished or unsent tasks exist (local states 0, 1
	 * and 2) the user must confirm first. Example: 2 + 1 + 0 = 3 shows the dialog with 3 items; 0
	 * in all starts straight away.
	 */
	private void openDown(int type) {
		if (!downing) {
			int size0 = inspectTaskListDAO.getSize(0);
			int size1 = inspectTaskListDAO.getSize(1);
			int size2 = inspectTaskListDAO.getSize(2);
			if (size0 + size1 + size2 > 0) {
				NormalDialogDown(size0 + size1 + size2, type);
			} else {
				startDown(type);
			}
		}
	}

	/**
	 * downType is stored for the GetInspectTask URL built later in mInspectSiteCallback.
	 */
	private void startDown(int type) {
		boolean isNetAvailable = Utils.isNetworkAvailable(context);
		if (!isNetAvailable) {
			Toast.makeText(context, "网络已经断开", Toast.LENGTH_SHORT).show();
		} else {
			downDialog = LoadingDialog.getInstance().createLoadingDialog(context, "下载任务中...");
			downDialog.show();
			downType = type;
			downing = true;
			// All local tables are emptied before the first request, so a failure at any later
			// step leaves them cleared rather than half old and half new.
			clear();
			String uri = new Config(this).GetInspectSite;
			OkHttpUtils.getInstance().getData(this, uri, mInspectSiteCallback);
		}
	}

	/**
	 * First step of the download: stores site checklists and classes, then requests the tasks.
	 */
	okhttp3.Callback mInspectSiteCallback = new okhttp3.Callback() {
		@Override
		public void onFailure(Call call, IOException e) {
			QuarterTestActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Partial data is cleared and the counters refreshed so the screen matches the
					// emptied tables.
					downing = false;
					clear();
					resumeData();
					Toast.makeText(QuarterTestActivity.this, "网络异常，下载失败", Toast.LENGTH_SHORT).show();
					downDialog.dismiss();
				}
			});
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			final String s = response.body().string();
			Utils.log("aaa   " + s);
			QuarterTestActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						Gson gson = new Gson();
						InspectSiteBean inspectSiteBean = gson.fromJson(s, InspectSiteBean.class);
						List<InspectSiteBean.UTBaseSiteClassDetialListBean> utBaseSiteClassDetialList = inspectSiteBean.getUTBaseSiteClassDetialList();
						inspectDetialListDAO.save(utBaseSiteClassDetialList);
						List<InspectSiteBean.UTBaseSiteClassListBean> utBaseSiteClassList = inspectSiteBean.getUTBaseSiteClassList();
						inspectListDAO.save(utBaseSiteClassList);
						// The task URL ends with the type and "/1"; for type 0 the suffix is
						// "0/1".
						String uri = new Config(QuarterTestActivity.this).GetInspectTask + downType + "/1";
						Log.e("TAG", "" + uri);
						OkHttpUtils.getInstance().getData(QuarterTestActivity.this, uri, mInspectTaskCallback);
					} catch (Exception e) {
						downing = false;
						clear();
						resumeData();
						downDialog.dismiss();
						Toast.makeText(QuarterTestActivity.this, "接口GetInspectSite异常...", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	};
	/**
	 * Second step: stores the tasks, then starts the paged repair download with
	 * UndealRepairCallback.
	 */
	okhttp3.Callback mInspectTaskCallback = new okhttp3.Callback() {
		@Override
		public void onFailure(Call call, IOException e) {
			QuarterTestActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					clear();
					resumeData();
					downing = false;
					Toast.makeText(QuarterTestActivity.this, "网络异常，下载失败", Toast.LENGTH_SHORT).show();
					downDialog.dismiss();
				}
			});
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			final String s = response.body().string().toString();
			Utils.log("bbb   " + s);
			QuarterTestActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						Gson gson = new Gson();
						ArrayList<InspectTaskBean> inspectTaskBeans = gson.fromJson(s, new TypeToken<ArrayList<InspectTaskBean>>() {
						}.getType());
						// The same list fills both the task table and its detail table.
						inspectTaskListDAO.save(inspectTaskBeans);
						inspectTaskDetailListDAO.save(inspectTaskBeans);
						// Paging starts from page 0; a resume during the download leaves the index alone.
						AllUndealRepairIndex = 0;
						String uir = new Config(context).GetAllUndealRepair + AllUndealRepairIndex;
						OkHttpUtils.getInstance().getData(context, uir, new UndealRepairCallback());
					} catch (Exception e) {
						clear();
						resumeData();
						downDialog.dismiss();
						downing = false;
						Toast.makeText(QuarterTestActivity.this, "接口GetInspectTask异常...", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	};

	/**
	 * Empties all six local tables, including photos and repair records, so it discards anything
	 * not yet uploaded.
	 */
	void clear() {
		allUndealRepairDAO.delete();
		inspectTaskListDAO.delete();
		inspectTaskDetailListDAO.delete();
		inspectDetialListDAO.delete();
		inspectListDAO.delete();
		picPathDAO.delete();
	}

	/**
	 * States 0 to 3 are counted, but only state 0 feeds tv_no_deal_num and states 1 and 2 feed
	 * tv_yuup; for 2 and 3 it shows "5".
	 */
	private void resumeData() {
		int size0 = inspectTaskListDAO.getSize(0);
		int size1 = inspectTaskListDAO.getSize(1);
		int size2 = inspectTaskListDAO.getSize(2);
		int size3 = inspectTaskListDAO.getSize(3);
		tv_no_deal_num.setText(size0 + "");
		int wait = size1 + size2 + size3;
		tv_yuup.setText((size1 + size2) + "");
		// The first call, from the first onResume, skips the pager refresh because initData
		// already loaded the visible page.
		if (!firstStart) {
			switch (pos) {
				case 0:
					((Quarters1Pager) basePagers.get(0)).onResume();
					break;
				case 1:
					((Quarters3Pager) basePagers.get(1)).onResume();
					break;
			}
		}
		firstStart = false;
	}

	/**
	 * Task type chosen when the download started; openDown is called with 0 in the shown code.
	 */
	int downType;

	/**
	 * Builds the full upload payload first, then sends photos one by one and posts the tasks once
	 * the last photo is done.
	 */
	private void upload() {
		upPicBeens = new ArrayList<>();
		inspectTaskBeans = inspectTaskListDAO.getUp();
		for (int i = 0; i < inspectTaskBeans.size(); i++) {
			String id = inspectTaskBeans.get(i).getUVInspectTaskEnt().getID();
			ArrayList<InspectTaskBean.InspectDetialInfoListBean> inspectDetialInfoListBeans = inspectTaskDetailListDAO.getByInspectTaskId(id);
			inspectTaskBeans.get(i).setInspectDetialInfoList(inspectDetialInfoListBeans);
			// A task with no saved details gets one default detail per checklist entry of its
			// site: marked OK, no repair needed, bad level 1, a fresh UUID and an empty file list.
			if (inspectDetialInfoListBeans.size() == 0) {
				String siteID = inspectTaskBeans.get(i).getUVInspectTaskEnt().getSiteID();
				ArrayList<InspectSiteBean.UTBaseSiteClassDetialListBean> uTBaseSiteClassDetialListBeans = inspectDetialListDAO.getByMainID(siteID);
				ArrayList<InspectTaskBean.InspectDetialInfoListBean> inspectDetialInfoListBeens = new ArrayList<>();
				for (int j = 0; j < uTBaseSiteClassDetialListBeans.size(); j++) {
					InspectSiteBean.UTBaseSiteClassDetialListBean utBaseSiteClassDetialListBean = uTBaseSiteClassDetialListBeans.get(j);
					InspectTaskBean.InspectDetialInfoListBean inspectDetialInfoListBean = new InspectTaskBean.InspectDetialInfoListBean();
					InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean utInspectTaskDetialEntBean = new InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean();
					utInspectTaskDetialEntBean.setUVInspectTaskID(id);
					utInspectTaskDetialEntBean.setBadDesc("");
					utInspectTaskDetialEntBean.setCheckInfo(utBaseSiteClassDetialListBean.getCheckInfo());
					utInspectTaskDetialEntBean.setID(UUID.randomUUID().toString());
					utInspectTaskDetialEntBean.setClassDetialID(utBaseSiteClassDetialListBean.getID());
					utInspectTaskDetialEntBean.setTaskID(utBaseSiteClassDetialListBean.getID());
					utInspectTaskDetialEntBean.setIsNeedRepair(0);
					utInspectTaskDetialEntBean.setIsOK(1);
					utInspectTaskDetialEntBean.setBadLevel(1);
					inspectDetialInfoListBean.setUTInspectTaskDetialEnt(utInspectTaskDetialEntBean);
					inspectDetialInfoListBean.setFilelist(new ArrayList<String>());
					inspectDetialInfoListBeens.add(inspectDetialInfoListBean);
				}
				inspectTaskBeans.get(i).setInspectDetialInfoList(inspectDetialInfoListBeens);
			}
			List<InspectTaskBean.InspectDetialInfoListBean> inspectDetialInfoList = inspectTaskBeans.get(i).getInspectDetialInfoList();
			// Flattens every detail into an (outer task index, inner detail index, detail id)
			// entry so a photo reply can find the file list to append to.
			for (int j = 0; j < inspectDetialInfoList.size(); j++) {
				InspectTaskBean.InspectDetialInfoListBean inspectDetialInfoListBean = inspectDetialInfoList.get(j);
				InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean utInspectTaskDetialEnt = inspectDetialInfoListBean.getUTInspectTaskDetialEnt();
				upPicBeens.add(new UpPicBean(i, j, utInspectTaskDetialEnt.getID()));
			}
		}

		upDialog = LoadingDialog.getInstance().createLoadingDialog(context, "上传任务中...");
		upDialog.show();
		upPicBeenPos = 0;
		picPos = 0;
		// The cursors are reset before the chain starts; both the first photo here and later ones
		// in handler use them.
		if (upPicBeens.size() > upPicBeenPos) {
			picPaths = picPathDAO.get(upPicBeens.get(upPicBeenPos).getID());
			// Skips details without photos while another entry follows. Example: details A and B
			// with no photos and C with two move the cursor to C; if none has photos it stops on
			// the last entry and the tasks are posted without photos.
			while (picPaths.size() <= picPos && upPicBeens.size() > upPicBeenPos + 1) {
				upPicBeenPos++;
				picPaths = picPathDAO.get(upPicBeens.get(upPicBeenPos).getID());
			}
			if (picPaths.size() > picPos) {
				Bitmap bitmap = picPaths.get(picPos).getPath();
				String uri = new Config(context).UploadImage;
				new RequestHttpPostImg(context, handler, uri, bitmap).start();
			} else {
				String uri = new Config(this).PostInspectInfo;
				OkHttpUtils.getInstance().postData(context, uri, inspectTaskBeans, mUpCallback);
			}
		} else {
			String uri = new Config(this).PostInspectInfo;
			OkHttpUtils.getInstance().postData(context, uri, inspectTaskBeans, mUpCallback);
		}
	}

	/**
	 * Cursors for the photo chain: upPicBeenPos picks the detail in upPicBeens and picPos the
	 * photo within picPaths.
	 */
	int upPicBeenPos;
	int picPos;
	ArrayList<UpPicBean> upPicBeens;
	ArrayList<PicPath> picPaths;
	ArrayList<InspectTaskBean> inspectTaskBeans;
	/**
	 * Created on the main thread, so RequestHttpPostImg replies arrive here on the UI thread and
	 * the chain moves forward one photo per message.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					@SuppressWarnings("unchecked") HashMap<String, String> map = (HashMap<String, String>) msg.obj;
					String IsSuccess = map.get("IsSuccess");
					String message = map.get("Message");
					Log.e("TAG", IsSuccess + "--------" + message);
					// On IsSuccess "1" the returned Message is added as a file reference to the
					// detail the cursor points at; other message codes add nothing but still move
					// on.
					if ("1".equals(IsSuccess)) {
						inspectTaskBeans.get(upPicBeens.get(upPicBeenPos).getOutPos()).getInspectDetialInfoList().get(upPicBeens.get(upPicBeenPos).getInnerPos()).getFilelist().add(message);
					}
					break;
				case 1:
					break;
				case 2:
					break;
			}
			// Next photo of the same detail if any. Example: C has two photos, so after the first
			// reply picPos is 1 and the second is sent; after the second, picPos 2 moves on to the
			// next detail.
			picPos++;
			if (picPaths.size() > picPos) {
				Bitmap bitmap = picPaths.get(picPos).getPath();
				String uri = new Config(context).UploadImage;
				new RequestHttpPostImg(context, handler, uri, bitmap).start();
			} else {
				// Moving to the next detail resets picPos and reuses the same skip loop as upload
				// before sending a photo or posting the tasks.
				picPos = 0;
				upPicBeenPos++;
				if (upPicBeens.size() > upPicBeenPos) {
					picPaths = picPathDAO.get(upPicBeens.get(upPicBeenPos).getID());
					while (picPaths.size() <= picPos && upPicBeens.size() > upPicBeenPos + 1) {
						upPicBeenPos++;
						picPaths = picPathDAO.get(upPicBeens.get(upPicBeenPos).getID());
					}
					if (picPaths.size() > picPos) {
						Bitmap bitmap = picPaths.get(picPos).getPath();
						String uri = new Config(context).UploadImage;
						new RequestHttpPostImg(context, handler, uri, bitmap).start();
					} else {
						String uri = new Config(QuarterTestActivity.this).PostInspectInfo;
						OkHttpUtils.getInstance().postData(context, uri, inspectTaskBeans, mUpCallback);
					}
				} else {
					String uri = new Config(QuarterTestActivity.this).PostInspectInfo;
					OkHttpUtils.getInstance().postData(context, uri, inspectTaskBeans, mUpCallback);
				}
			}
		}
	};
	/**
	 * Reply to the task post; success hands over to the repair upload, so the upload dialog stays
	 * open.
	 */
	okhttp3.Callback mUpCallback = new okhttp3.Callback() {
		@Override
		public void onFailure(Call call, IOException e) {
			QuarterTestActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					uploading = false;
					resumeData();
					Toast.makeText(QuarterTestActivity.this, "网络异常，上传失败", Toast.LENGTH_SHORT).show();
					upDialog.dismiss();
				}
			});
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			final String s = response.body().string().toString();
			Utils.log("bbb   " + s);
			QuarterTestActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						uploading = false;
						Gson gson = new Gson();
						UpDate upDate = gson.fromJson(s, UpDate.class);
						if (upDate.isIsSuccess() == 1) {
							// Uploaded tasks are removed locally and the server count refreshed
							// before repair records are sent.
							inspectTaskListDAO.deleteUpData();
							String uri = new Config(context).GetInspectInfoCount;
							OkHttpUtils.getInstance().getData(context, uri, mCallback2);
							upDangerDate();
						} else {
							uploading = false;
							resumeData();
							upDialog.dismiss();
							Toast.makeText(QuarterTestActivity.this, "上传失败：" + upDate.getMessage(), Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						uploading = false;
						Toast.makeText(QuarterTestActivity.this, "接口PostInspectInfo异常...", Toast.LENGTH_SHORT).show();
						resumeData();
						upDialog.dismiss();
					}
				}
			});
		}
	};

	//上传隐患信息
	ArrayList<AllUndealRepairBean> allUndealRepairBeans;
	/**
	 * Cursors for the repair upload: UndealRepairIndex picks the record, UndealRepairPicIndex the
	 * photo within undealRepairPicPaths.
	 */
	int UndealRepairIndex;
	int UndealRepairPicIndex;
	ArrayList<PicPath> undealRepairPicPaths;
	/**
	 * One request body reused for every repair: dealinfo and repairid are overwritten each time
	 * and the file list is cleared after each accepted post.
	 */
	PostRepairBean postRepairBean;

	/**
	 * Same photo-by-photo pattern as handler, but successful file references go into
	 * postRepairBean and the end of the photos posts the current repair.
	 */
	@SuppressLint("HandlerLeak")
	private Handler undealRepairPicHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					@SuppressWarnings("unchecked") HashMap<String, String> map = (HashMap<String, String>) msg.obj;
					String IsSuccess = map.get("IsSuccess");
					String message = map.get("Message");
					if ("1".equals(IsSuccess)) {
						postRepairBean.getFilelist().add(message);
					}
					break;
				case 1:
					break;
				case 2:
					break;
			}
			UndealRepairPicIndex++;
			if (undealRepairPicPaths.size() > UndealRepairPicIndex) {
				Bitmap bitmap = undealRepairPicPaths.get(UndealRepairPicIndex).getPath();
				String uri = new Config(QuarterTestActivity.this).UploadImage;
				new RequestHttpPostImg(QuarterTestActivity.this, undealRepairPicHandler, uri, bitmap).start();
			} else {
				// The photo cursor is reset before posting, so the next repair's first photo
				// starts at index 0.
				UndealRepairPicIndex = 0;
				postRepairBean.setDealinfo(allUndealRepairBeans.get(UndealRepairIndex).getDealInfo());
				postRepairBean.setRepairid(allUndealRepairBeans.get(UndealRepairIndex).getID());
				String uri = new Config(QuarterTestActivity.this).PostRepair;
				OkHttpUtils.getInstance().postData(QuarterTestActivity.this, uri, postRepairBean, mCallback);
			}
		}
	};

	okhttp3.Callback mCallback = new okhttp3.Callback() {
		@Override
		public void onFailure(Call call, IOException e) {
			QuarterTestActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					resumeData();
					uploading = false;
					Toast.makeText(QuarterTestActivity.this, "网络异常，上传失败", Toast.LENGTH_SHORT).show();
					upDialog.dismiss();
				}
			});
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			final String s = response.body().string().toString();
			Utils.log("bbb   " + s);
			QuarterTestActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A refused repair ends the upload with the service's message; an accepted one
					// advances to the next repair.
					try {
						UpDate upDate = new Gson().fromJson(s, UpDate.class);
						if (upDate.isIsSuccess() != 1) {
							uploading = false;
							resumeData();
							upDialog.dismiss();
							Toast.makeText(QuarterTestActivity.this, "上传失败：" + upDate.getMessage(), Toast.LENGTH_SHORT).show();
							return;
						}
						// Clearing the file list keeps this repair's photos from being sent with
						// the next one.
						postRepairBean.getFilelist().clear();
						UndealRepairIndex++;
						if (allUndealRepairBeans.size() > UndealRepairIndex) {
							AllUndealRepairBean allUndealRepairBean = allUndealRepairBeans.get(UndealRepairIndex);
							String classDetialID = allUndealRepairBean.getClassDetialID();
							String siteID = allUndealRepairBean.getSiteID();
							// Repair photos are stored under the site id joined with the class
							// detail id, for example "S1" and "C7" give "S1C7".
							undealRepairPicPaths = picPathDAO.get(siteID + classDetialID);
							if (undealRepairPicPaths.size() > 0) {
								// UndealRepairPicIndex is 0 here, since the photo handler resets
								// it before each post.
								Bitmap bitmap = undealRepairPicPaths.get(UndealRepairPicIndex).getPath();
								String uri = new Config(QuarterTestActivity.this).UploadImage;
								new RequestHttpPostImg(QuarterTestActivity.this, undealRepairPicHandler, uri, bitmap).start();
							} else {
								postRepairBean.setDealinfo(allUndealRepairBeans.get(UndealRepairIndex).getDealInfo());
								postRepairBean.setRepairid(allUndealRepairBeans.get(UndealRepairIndex).getID());
								String uri = new Config(QuarterTestActivity.this).PostRepair;
								OkHttpUtils.getInstance().postData(QuarterTestActivity.this, uri, postRepairBean, mCallback);
							}
						} else {
							uploading = false;
							resumeData();
							upDialog.dismiss();
							Toast.makeText(QuarterTestActivity.this, "上传成功...", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						Toast.makeText(QuarterTestActivity.this, "接口PostRepair异常...", Toast.LENGTH_SHORT).show();
						uploading = false;
						resumeData();
						upDialog.dismiss();
					}
				}
			});
		}
	};

	/**
	 * Starts the repair upload after the tasks are posted; it ends the whole upload at once when
	 * no finished repairs exist.
	 */
	private void upDangerDate() {//上传隐患信息
		UndealRepairIndex = 0;
		UndealRepairPicIndex = 0;
		allUndealRepairBeans = allUndealRepairDAO.getFinish();
		postRepairBean = new PostRepairBean();
		MyApplication application = (MyApplication) getApplication();
		// The sender id comes from the application object and is set once for every repair in this
		// run.
		postRepairBean.setSenduserid(application.getID());
		postRepairBean.setFilelist(new ArrayList<String>());
		if (allUndealRepairBeans.size() > 0) {
			String classDetialID = allUndealRepairBeans.get(UndealRepairIndex).getClassDetialID();
			String siteID = allUndealRepairBeans.get(UndealRepairIndex).getSiteID();
			// With photos the first one is uploaded and the post waits for the handler; without
			// photos the repair is posted at once.
			undealRepairPicPaths = picPathDAO.get(siteID + classDetialID);
			if (undealRepairPicPaths.size() > 0) {
				Bitmap bitmap = undealRepairPicPaths.get(UndealRepairPicIndex).getPath();
				new RequestHttpPostImg(QuarterTestActivity.this, undealRepairPicHandler, new Config(this).UploadImage, bitmap).start();
			} else {
				postRepairBean.setDealinfo(allUndealRepairBeans.get(UndealRepairIndex).getDealInfo());
				postRepairBean.setRepairid(allUndealRepairBeans.get(UndealRepairIndex).getID());
				String uri = new Config(QuarterTestActivity.this).PostRepair;
				OkHttpUtils.getInstance().postData(QuarterTestActivity.this, uri, postRepairBean, mCallback);
			}
		} else {
			// This is also the success exit of the whole upload when there are no repairs to send.
			uploading = false;
			resumeData();
			upDialog.dismiss();
			Toast.makeText(QuarterTestActivity.this, "上传成功...", Toast.LENGTH_SHORT).show();
		}
	}

	//AllUndealRepair
	int AllUndealRepairIndex = 0;
	/**
	 * Created in initData before the other DAOs, so clear() can run from the first download.
	 */
	private AllUndealRepairDAO allUndealRepairDAO;

	/**
	 * Shown by upload and dismissed by whichever step of the task or repair chain ends the upload.
	 */
	private Dialog upDialog;

	/**
	 * Final download step; a new instance is used for each page request.
	 */
	private class UndealRepairCallback implements okhttp3.Callback {
		@Override
		public void onFailure(Call call, IOException e) {
			QuarterTestActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					clear();
					resumeData();
					downing = false;
					Toast.makeText(QuarterTestActivity.this, "网络异常，下载失败", Toast.LENGTH_SHORT).show();
					downDialog.dismiss();
				}
			});
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			final String s = response.body().string();
			Utils.log("cccc   " + s);
			QuarterTestActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						Gson gson = new Gson();
						// This local list shadows the field used by the repair upload, which this
						// callback does not touch.
						ArrayList<AllUndealRepairBean> allUndealRepairBeans = gson.fromJson(s, new TypeToken<ArrayList<AllUndealRepairBean>>() {
						}.getType());
						allUndealRepairDAO.save(allUndealRepairBeans);
						if (allUndealRepairBeans.size() >= 30) { //服务器最多返回30条记录
							// Example: 65 records arrive as pages 0 (30), 1 (30) and 2 (5), so the
							// chain ends after three requests; exactly 60 needs a fourth request
							// returning 0.
							AllUndealRepairIndex++;
							String uir = new Config(context).GetAllUndealRepair + AllUndealRepairIndex;
							OkHttpUtils.getInstance().getData(context, uir, new UndealRepairCallback());
						} else {
							downing = false;
							resumeData();
							// Turning the flag off stops initData from starting another download
							// on the next launch.
							SPUtils.getInstance(QuarterTestActivity.this).save("QUARTERDOWN", false);
							Toast.makeText(QuarterTestActivity.this, "下载完成...", Toast.LENGTH_SHORT).show();
							downDialog.dismiss();
						}
					} catch (Exception e) {
						// A bad page discards everything downloaded so far, since clear() empties
						// all tables.
						clear();
						resumeData();
						downDialog.dismiss();
						downing = false;
						Toast.makeText(QuarterTestActivity.this, "接口GetInspectTask异常...", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	/**
	 * Confirmation before a download replaces local data; size is the unfinished or unsent count
	 * from openDown.
	 */
	private void NormalDialogDown(int size, final int type) {
		final NormalDialog dialog = new NormalDialog(this);
		dialog.isTitleShow(false).bgColor(Color.parseColor("#383838")).cornerRadius(5).content("存在未完成或未上传的项目" + size + "条，重新下载?").contentGravity(Gravity.CENTER)
				.contentTextColor(Color.parseColor("#ffffff"))
				.dividerColor(Color.parseColor("#222222")).btnTextSize(15.5f, 15.5f).btnTextColor(Color.parseColor("#ffffff"), Color.parseColor("#ffffff")).btnPressColor(Color.parseColor("#2B2B2B"))
				.widthScale(0.85f).show();
		// The first button only closes the dialog; the second starts the download with the type
		// passed in.
		dialog.setOnBtnClickL(new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				dialog.dismiss();
			}
		}, new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				startDown(type);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Confirmation before uploading; onClick has already checked the network and that tv_yuup is
	 * non-zero.
	 */
	private void NormalDialogUp() {
		final NormalDialog dialog = new NormalDialog(this);
		dialog.isTitleShow(false).bgColor(Color.parseColor("#383838")).cornerRadius(5).content("是否确认上传？").contentGravity(Gravity.CENTER).contentTextColor(Color.parseColor("#ffffff"))
				.dividerColor(Color.parseColor("#222222")).btnTextSize(15.5f, 15.5f).btnTextColor(Color.parseColor("#ffffff"), Color.parseColor("#ffffff")).btnPressColor(Color.parseColor("#2B2B2B"))
				.widthScale(0.85f).show();
		dialog.setOnBtnClickL(new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				dialog.dismiss();
				// Cancelling undoes the uploading flag set in onClick before the dialog was shown.
				uploading = false;
			}
		}, new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				upload();
				dialog.dismiss();
			}
		});
	}

	/**
	 * Each page's view is built by its BasePager, so the adapter only adds and removes that
	 * prebuilt root view.
	 */
	class MyPagerAdapter extends PagerAdapter {
		/**
		 * Number of getItemPosition calls still to answer POSITION_NONE after a
		 * notifyDataSetChanged.
		 */
		private int mChildCount = 0;

		@Override
		public int getCount() {
			return basePagers.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		//更新界面的自动调用的方法
		public void notifyDataSetChanged() {
			mChildCount = getCount();
			super.notifyDataSetChanged();
		}

		/**
		 * After a data change the first mChildCount calls return POSITION_NONE, making ViewPager
		 * rebuild that many pages; with 2 pages the first two calls rebuild and later ones use the
		 * default.
		 */
		public int getItemPosition(Object object) {
			if (mChildCount > 0) {
				mChildCount--;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}

		/**
		 * The returned key is the view itself, which is why isViewFromObject compares by identity
		 * and destroyItem casts the key back to View.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			BasePager basePager = basePagers.get(position);
			View rootView = basePager.rootView;
			container.addView(rootView);
			return rootView;
		}
	}

	/**
	 * Keeps pos and the tab state in step with the page shown, whether it changed by swipe or by
	 * setCurrentItem.
	 */
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// The scan button appears only on page 0, and the selected page's initData runs on
			// each selection so its list is reloaded.
			pos = position;
			tv_zxing.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
			basePagers.get(position).initData();
			setState();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * Tab taps switch pages without animation and set pos directly; when the page changes,
	 * onPageSelected also runs.
	 */
	private class DealOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.ll_no_deal:
					viewpager.setCurrentItem(0, false);
					tv_zxing.setVisibility(View.VISIBLE);
					pos = 0;
					break;
				case R.id.ll_deal_up:
					viewpager.setCurrentItem(1, false);
					tv_zxing.setVisibility(View.GONE);
					pos = 1;
					break;
			}
			// Called even when the tapped tab is already showing, so the highlight is reapplied
			// either way.
			setState();
		}
	}
}
