/*
 * Shows the stored messages of one type as a pull-to-refresh list in which date header rows are
 * placed among the message rows. afterView sets up the empty view, the adapter, the title and a
 * local receiver, then starts a refresh. Both the refresh and every received inner broadcast run
 * update, which reads the messages from MsgDao and builds a flat list of type 0 (date) and type 1
 * (message) rows for the adapter. The receiver is registered in onResume and removed in onPause.
 * LvItem rows open a detail screen chosen by the list's message type.
 */
package com.draradex.rrgf.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsMultiTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.MessageListLvBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.message.msgbean.BaseMsgBean;
import com.draradex.rrgf.receiver.LocalReceiver;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.view.NodataView;
import com.draradex.rrgf.view.NodataView_;
import com.draradex.rrgf.widget.SubToolbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 消息列表
 */
public class MessageListActivity extends AbstractActivity {

	/**
	 * Decides which messages update loads, which title is shown and which detail screen
	 * LvItem.toDetail opens.
	 */
	Type.MsgType mType;
	PullToRefreshListView mLv;
	SubToolbar subtoolbar;

	Adapter mAdapter;
	/**
	 * Created in afterView and registered or unregistered with LocalBroadcastManager on each
	 * resume and pause.
	 */
	private LocalReceiver mMsgLocalReceiver;

	void afterView() {
		NodataView nodataView = NodataView_.build(MessageListActivity.this);
		nodataView.setText(mAppContext.getString(R.string.warningsactivity_1));
		nodataView.setDrawable(R.drawable.ic_warning_no_data);
		// The ListView shows this view whenever the adapter reports no rows.
		mLv.getRefreshableView().setEmptyView(nodataView);

		mLv.setAdapter(mAdapter);
		mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				onUpdateing();
			}
		});

		// Only MSG_NOTICE and MSG_WARNING set a title; any other type leaves the toolbar text as
		// it was.
		switch (mType) {
			case MSG_NOTICE:
				subtoolbar.setMidText(mAppContext
						.getString(R.string.messagelistactivity_1));
				break;
			case MSG_WARNING:
				subtoolbar.setMidText(mAppContext
						.getString(R.string.messagelistactivity_2));
				break;
		}

		mMsgLocalReceiver = new LocalReceiver();
		mMsgLocalReceiver
				.addOnMessageReceivedListener(new LocalReceiver.SimpleLocalReceiver() {
					@Override
					public void onInnerMsgReceived(Intent intent) {
						super.onInnerMsgReceived(intent);
						// Each inner broadcast rebuilds the rows straight from the database,
						// without the pull indicator.
						update();
					}
				});

		// Puts the list into its refreshing state, which fires the listener above and so performs
		// the first load.
		mLv.setRefreshing();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The action must match the one the sender broadcasts. Broadcasts that arrive while the
		// screen is paused are not received, so the dirty flag below is the other way a reload
		// happens.
		IntentFilter filter = new IntentFilter("com.draradex.rrgf.innermsg");
		LocalBroadcastManager.getInstance(mAppContext).registerReceiver(
				mMsgLocalReceiver, filter);

		// 列表被标记为脏时重新刷新
		boolean isdirty = SharedPrefUtil.getBoolean(mAppContext,
				SharedPreKey.MESSAGE_LIST_IS_DIRTY, false);
		if (isdirty) {
			mLv.setRefreshing();
			// The flag is cleared after the refresh starts, so later resumes do not reload again
			// unless something sets the flag once more.
			SharedPrefUtil.putBoolean(mAppContext,
					SharedPreKey.MESSAGE_LIST_IS_DIRTY, false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// 注销广播接收器
		LocalBroadcastManager.getInstance(mAppContext).unregisterReceiver(
				mMsgLocalReceiver);
	}

	/**
	 * Loads every message of mType, whatever its check status, and builds the adapter rows. For
	 * example, messages stamped 09:15, 09:15 and 09:20 (all on the same day) give the rows header,
	 * message, message, header, message.
	 */
	private void update() {
		List<BaseMsgBean> datas = MsgDao.getInStance().getMsg(mType,
				Type.MsgCheckStatusType.ALL);
		// Reverses, in place, the list MsgDao returned, so rows appear in the opposite of the DAO
		// order.
		Collections.reverse(datas);

		// The list stays null when there are no messages, so the adapter then receives null
		// instead of an empty list.
		List<MessageListLvBean> list = null;
		String preDateTime = null;
		for (BaseMsgBean dataItem : datas) {
			if (list == null) {
				list = new ArrayList<MessageListLvBean>();
			}

			MessageListLvBean item = new MessageListLvBean();
			// 时间与上一条不同时插入一个日期项
			if (preDateTime == null
					|| !DateTimeUtil.isSameField(preDateTime,
							"yyyy-MM-dd HH:mm",
							dataItem.getCreateTimeCurrentTimezone(),
							"yyyy-MM-dd HH:mm",
							Calendar.MINUTE)) {
				MessageListLvBean dateItem = new MessageListLvBean();
				// 0 is the type the Adapter turns into an LvItemDate header; message rows always
				// get 1.
				dateItem.setLvType(0);
				dateItem.setDateTime(dataItem.getCreateTimeCurrentTimezone());
				// preDateTime changes only when a header is inserted, so each message is compared
				// with the time that opened the current group, not with the message just before
				// it.
				preDateTime = dataItem.getCreateTimeCurrentTimezone();

				list.add(dateItem);

				item.setLvType(1);
			} else {
				item.setLvType(1);
			}

			item.setBaseMsgBean(dataItem);

			list.add(item);
		}

		// Replaces the adapter's contents with the rebuilt rows.
		mAdapter.setDatas(list);
	}

	/**
	 * Runs the load on the calling thread, then ends the pull indicator. Without onRefreshComplete
	 * the list would stay in its refreshing state.
	 */
	void onUpdateing() {
		update();
		mLv.onRefreshComplete();
	}

	static class LvItemDate extends
			AbsLvItemView<MessageListLvBean, MessageListActivity> {

		TextView tvDate;

		public LvItemDate(Context context) {
			super(context);
		}

		@Override
		public void updateUi(int position, List<MessageListLvBean> datas) {
			super.updateUi(position, datas);
			// Cuts the stored time from yyyy-MM-dd HH:mm down to the day part, so a header that
			// stores a value ending in 09:15 shows only its date.
			String output = DateTimeUtil.changeStringFormat(
					entity.getDateTime(),
					"yyyy-MM-dd HH:mm",
					"yyyy-MM-dd");
			tvDate.setText(output);
		}
	}

	static class LvItem extends
			AbsLvItemView<MessageListLvBean, MessageListActivity> {

		TextView tvDate;
		TextView tvStationName;
		TextView tvInfo;

		public LvItem(Context context) {
			super(context);

		}

		/**
		 * Does nothing for a row with no message. For notices, only message types 10, 11 and 12
		 * open StationMainActivity_ with the plant id under "stationId"; any other type does
		 * nothing.
		 */
		void toDetail() {
			if (entity == null || entity.getBaseMsgBean() == null) {
				return;
			}

			final BaseMsgBean bl = entity.getBaseMsgBean();

			final Bundle extras = new Bundle();
			// The switch is on the list's mType, not on the type of the message itself.
			switch (mPActivity.mType) {
				case MSG_NOTICE:
					switch (entity.getBaseMsgBean().getType()) {
						case 10: {
							extras.putLong("stationId", bl.getPlantId());
							AppUtil.startActivity_(mPActivity,
									StationMainActivity_.class, extras);
							break;
						}
						case 11: {
							extras.putLong("stationId", bl.getPlantId());
							AppUtil.startActivity_(mPActivity,
									StationMainActivity_.class, extras);
							break;
						}
						case 12: {
							extras.putLong("stationId", bl.getPlantId());
							AppUtil.startActivity_(mPActivity,
									StationMainActivity_.class, extras);
							break;
						}
						default:
							break;
					}
					break;
				case MSG_WARNING:
					extras.putSerializable("fromObject",
							WarningDetailActivity.FromObject.MESSAGE_BOX);
					extras.putLong("plantId", entity.getBaseMsgBean()
							.getPlantId());
					// The same message id is sent under both "eventId" and "id".
					extras.putLong("eventId", entity.getBaseMsgBean()
							.getMessageId());
					extras.putLong("id", entity.getBaseMsgBean()
							.getMessageId());
					AppUtil.startActivity_(mPActivity,
							WarningDetailActivity_.class, extras);
					break;
				default:
					break;
			}
		}

		@Override
		public void updateUi(int position, List<MessageListLvBean> datas) {
			super.updateUi(position, datas);

			if (entity == null || entity.getBaseMsgBean() == null) {
				return;
			}

			// Shows the full creation time string, while the header row shows only the date.
			tvDate.setText(entity.getBaseMsgBean().getCreateTimeCurrentTimezone());
			tvStationName.setText(entity.getBaseMsgBean().getPlantName());
			tvInfo.setText(entity.getBaseMsgBean().toNoticeContentString());
		}

	}

	/**
	 * Maps lvType 0 to a date header view and 1 to a message view. Any other type would give a
	 * null view.
	 */
	static class Adapter extends
			AbsMultiTypeLvAdapter<MessageListLvBean, MessageListActivity> {

		Context mContext;

		@Override
		protected AbsLvItemView<MessageListLvBean, MessageListActivity> onCreateItemView(
				int viewType) {
			AbsLvItemView<MessageListLvBean, MessageListActivity> view = null;

			// 0: 日期项, 1: 消息项
			switch (viewType) {
				case 0:
					view = MessageListActivity_.LvItemDate_.build(mContext);
					break;
				case 1:
					view = MessageListActivity_.LvItem_.build(mContext);
					break;
			}

			return view;
		}

		@Override
		protected int onGetTypeCount() {
			// Matches the two lvType values, 0 and 1, that update produces.
			return 2;
		}
	}

}
