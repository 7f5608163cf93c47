/*
 * A filter bar that builds a StationReqParamBean from the user's choices and reports it through
 * OnParamChangedListener. Two spinner items drive it. Choosing item1 resets the bean and reports
 * at once. Opening item2 shows a ListViewPop filled with sort entries read from a string array,
 * and picking an entry maps its index to a sort type before reporting. afterInject needs
 * mListViewPop already set, and afterview needs the spinner views already bound. Touches in the
 * hosting activity outside this view's on-screen bounds close the open item.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.StationReqParamBean;
import com.draradex.rrgf.util.Variant;
import com.yingzhen.mutilspinner.SpinnerGroup;
import com.yingzhen.mutilspinner.SpinnerItem;

import java.util.ArrayList;
import java.util.List;

public class StationReqParamPicker extends FrameLayout
{
	/**
	 * Tags carried in each popup entry's Variant, so the choose handler can tell which list an
	 * entry came from; only POP_LV_TYPE_SORTTYPE entries are created in this class.
	 */
	public static final int POP_LV_TYPE_SCOPE = 0;
	public static final int POP_LV_TYPE_SORTTYPE = 1;

	/**
	 * One bean instance is mutated and handed out by getReqParam, getCurrentReqParam and the item1
	 * branch, so listeners receive the same object every time.
	 */
	private StationReqParamBean stationReqParamBean = new StationReqParamBean(
			1, 1);

	LinearLayout rootLy;

	SpinnerGroup mSpinnerGroup;

	SpinnerItem item1, item2;

	ListViewPop mListViewPop;

	private OnParamChangedListener mListener;

	/**
	 * Screen-space bounds of this view, rebuilt on every layout; it stays null until the first
	 * layout, so the activity touch handler ignores earlier touches.
	 */
	private Rect ignoreOutsideRect;

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		initIgnoreOutsideRect();
	}

	private void initIgnoreOutsideRect()
	{
		ignoreOutsideRect = new Rect();
		// getLocationOnScreen fills only the first two slots. Example: a 1080x120 view at (0, 200)
		// yields the rect (0, 200, 1080, 320).
		int[] tmp = new int[4];
		getLocationOnScreen(tmp);
		int l = tmp[0];
		int t = tmp[1];
		int w = this.getWidth();
		int h = this.getHeight();
		ignoreOutsideRect.left = l;
		ignoreOutsideRect.top = t;
		ignoreOutsideRect.right = w + l;
		ignoreOutsideRect.bottom = h + t;
	}

	public StationReqParamPicker(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The outside-touch hook is installed only when the view is hosted by an AbstractActivity;
		// in any other context, touches outside never close an open item.
		if (context instanceof AbstractActivity)
		{
			((AbstractActivity) context)
					.setOnActivityTouchDownListener(new AbstractActivity.OnActivityTouchDownListener()
					{
						public void OnActivityTouch(MotionEvent ev)
						{
							float x = ev.getX();
							float y = ev.getY();
							if (ignoreOutsideRect == null)
							{
								return;
							}
							// The strict comparisons count touches on the edges as outside.
							boolean isTouchInSizeRect = (x > ignoreOutsideRect.left
									&& x < ignoreOutsideRect.right && y > ignoreOutsideRect.top
								&& y < ignoreOutsideRect.bottom);
							if (!isTouchInSizeRect)
							{
								mSpinnerGroup.setChoosedItemOpened(false);
							}
						}
					});

		}
	}

	public void setOnParamChangedListener(OnParamChangedListener listener)
	{
		mListener = listener;
	}

	public interface OnParamChangedListener
	{
		public void onParamChanged(StationReqParamBean reqParam);

	}

	private List<ListViewPop.LvItemData> sortTypes = new ArrayList<ListViewPop.LvItemData>();

	void afterInject()
	{

		// Each string becomes an unchosen entry tagged as a sort type; its list index later
		// decides the sort value in getCurrentReqParam.
		String[] sortlist = getResources().getStringArray(
				R.array.station_req_param_sort_type);
		for (String txt : sortlist)
		{
			sortTypes.add(new ListViewPop.LvItemData(txt, false, new Variant(
					POP_LV_TYPE_SORTTYPE)));

		}
		mListViewPop.setOnItemChoosedListener(new ListViewPop.onItemChoosedListener()
		{
			private int pos_scope = 0;
			private int pos_sort_type = 0;

			private int lvType = POP_LV_TYPE_SCOPE;

			public void onItemChoosed(String text, int position, Variant extra)
			{
				mSpinnerGroup.setChoosedItemOpened(false);
				mSpinnerGroup.setChooseItemText(text);
				// Reports only when a listener is set and the entry's tag is one of the two known
				// types; item2 is marked confirmed and item1 cleared before the bean is rebuilt.
				if (mListener != null && extra.toIntegerValue() == POP_LV_TYPE_SCOPE
						|| mListener != null
						&& extra.toIntegerValue() == POP_LV_TYPE_SORTTYPE)
				{
					item1.setConfirmed(false, false);
					item2.setConfirmed(true);
					mListener.onParamChanged(getCurrentReqParam());
				}
				switch (lvType = extra.toIntegerValue())
				{
					case POP_LV_TYPE_SCOPE :
						pos_scope = position;
						break;
					case POP_LV_TYPE_SORTTYPE :
						pos_sort_type = position;
						break;
					default :
						break;
				}
			}
		});
		mListViewPop
				.setOnItemOutSideClickedListener(new ListViewPop.OnItemOutSideClickedListener()
				{
					public void onItemOutSideClicked()
					{
						mSpinnerGroup.setChoosedItemOpened(false);
					}
				});
	}

	void afterview()
	{
		initView();
	}

	private void initView()
	{
		mSpinnerGroup.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener()
		{

			public void onChoosedChanged(SpinnerGroup spinner, int choosedItemId)
			{
				switch (choosedItemId)
				{
					// Choosing item1 sets scope to 0 and sort type to 1. It clears every sort
					// entry's chosen flag, so the next getCurrentReqParam starts fresh, and it
					// reports at once without opening a popup.
					case R.id.item1 :
						mListViewPop.dismiss();
						stationReqParamBean.setScope(0);
						stationReqParamBean
								.setSortType(1);
						item1.setConfirmed(true, false);
						item2.setConfirmed(false, false);
						for (ListViewPop.LvItemData data : sortTypes)
						{
							data.setChoosed(false);
						}
						mListener.onParamChanged(stationReqParamBean);
						break;

					case R.id.item2 :
						// Item2 only loads the entries here; the state listener below shows the
						// popup when the item opens.
						mListViewPop.updateLvDatas(sortTypes);
						break;

					default :
						break;
				}
			}
		});

		mSpinnerGroup
				.setOnSpinnerStateChangedListener(new SpinnerGroup.SimpleOnSpinnerStateChangedListener()
				{
					@Override
					public void onSpinnerStateChanged(View choosedItem,
							View opt, boolean isOpening)
					{
						switch (opt.getId())
						{
							case R.id.item2 :
								if (isOpening)
								{
									// The popup drops down below rootLy with no offset.
									mListViewPop.showAsDropDown(rootLy, 0, 0);
								} else
								{
									mListViewPop.dismiss();
								}
								break;

							default :
								break;
						}
					}
				});
	}

	/**
	 * Forces scope to 0, then maps the chosen entry index to a sort type: index 0 gives 3 and
	 * index 1 gives 4, while other indexes leave the previous value. If several entries are
	 * chosen, the last match wins; if none is, the sort type stays as it was.
	 */
	private StationReqParamBean getCurrentReqParam()
	{
		stationReqParamBean.setScope(0);
		for (int i = 0; i < sortTypes.size(); i++)
		{
			if (sortTypes.get(i).isChoosed())
			{
				switch (i)
				{
					case 0 :
						stationReqParamBean
								.setSortType(3);
						break;
					case 1 :
						stationReqParamBean
								.setSortType(4);
						break;
					default :
						break;
				}
			}
		}
		return stationReqParamBean;
	}

	public StationReqParamBean getReqParam()
	{
		return stationReqParamBean;
	}
}
