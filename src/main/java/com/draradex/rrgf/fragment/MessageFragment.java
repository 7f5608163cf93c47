package com.draradex.rrgf.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.activity.LoginActivity_;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.activity.MessageListActivity_;
import com.draradex.rrgf.activity.RegisterActivity_;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.message.msgbean.BaseMsgBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.BadgeView;

import java.util.Arrays;
import java.util.List;

public class MessageFragment extends AbstractFragment<MainActivity> implements AdapterView.OnItemClickListener {

	PullToRefreshListView mLv;

	Adapter mAdapter;

	void afterView() {

		mLv.getRefreshableView().setEmptyView(mLyEmptyViewToCreate);
		mLv.setAdapter(mAdapter);
		mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				onUpdateing();
			}
		});
		mLv.setOnItemClickListener(this);
	}

	FrameLayout mLyEmptyViewToCreate;

	public void onResume() {
		super.onResume();

		if (UserDao.getInStance().getUid() != 0) {
			Integer i[] = { 1, 2 };
			mAdapter.setDatas(Arrays.asList(i));
		}
		else {
			mAdapter.setDatas(null);
		}

		onUpdate();
	}

	public void onUpdate() {
		super.onUpdate();

		mLv.setRefreshing();
	}

	void onUpdateing() {

		if (mAdapter == null || mLv == null) {
			return;
		}
		mAdapter.notifyDataSetChanged();
		mLv.onRefreshComplete();

	}

	void register() {
		AppUtil.startActivity_(mPActivity, RegisterActivity_.class, R.anim.activity_open_in_from_bottom, 0);
	}

	void Login() {
		AppUtil.startActivity_(mPActivity, LoginActivity_.class);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle b = new Bundle();
		switch (position) {
		case 1:
			b.putSerializable("type", Type.MsgType.MSG_NOTICE);
			MsgDao.getInStance().setChecked(Type.MsgType.MSG_NOTICE);
			break;
		case 2:
			b.putSerializable("type", Type.MsgType.MSG_WARNING);
			MsgDao.getInStance().setChecked(Type.MsgType.MSG_WARNING);
			break;
		default:

			break;

		}

		AppUtil.startActivity_(mPActivity, MessageListActivity_.class, b);
	}

	static class Adapter extends AbsSingleTypeLvAdapter<Integer, MainActivity> {

		Context mContext;

		@Override
		protected AbsLvItemView<Integer, MainActivity> onCreateItemView() {
			return MessageFragment_.LvItem_.build(mContext);
		}
	}

	static class LvItem extends AbsLvItemView<Integer, MainActivity> {

		TextView tvMsg;

		TextView tvDate;

		TextView tvTypeName;

		BadgeView tvRed;

		ImageView iv;

		public LvItem(Context context) {
			super(context);
		}

		@Override
		public void updateUi(int position, List<Integer> dataList) {
			super.updateUi(position, dataList);

			if (position == 0) {
				iv.setImageResource(R.drawable.ic_message_notice);
				BaseMsgBean bean = MsgDao.getInStance().getLastMsgBean(Type.MsgType.MSG_NOTICE, Type.MsgCheckStatusType.ALL);
				String d = bean != null ? bean.getCreateTimeCurrentTimezone() : "";
				tvDate.setText(d);

				String msg = bean == null ? mAppContext.getString(R.string.messagefragment_1) : bean.toNoticeContentString();
				tvMsg.setText(msg);
				long count = MsgDao.getInStance().queryCount(Type.MsgType.MSG_NOTICE, Type.MsgCheckStatusType.UNCHECKED);
				tvRed.setBadgeCount((int) count);

				tvTypeName.setText(mAppContext.getString(R.string.messagefragment_2));
			}
			else {
				iv.setImageResource(R.drawable.ic_message_warning);
				BaseMsgBean bean = MsgDao.getInStance().getLastMsgBean(Type.MsgType.MSG_WARNING, Type.MsgCheckStatusType.ALL);
				String d = bean != null ? bean.getCreateTimeCurrentTimezone() : "";
				tvDate.setText(d);

				String msg = bean == null ? mAppContext.getString(R.string.messagefragment_3) : bean.toNoticeContentString();
				tvMsg.setText(msg);
				long count = MsgDao.getInStance().queryCount(Type.MsgType.MSG_WARNING, Type.MsgCheckStatusType.UNCHECKED);
				tvRed.setBadgeCount((int) count);
				tvTypeName.setText(mAppContext.getString(R.string.messagefragment_4));
			}
		}
	}

}
