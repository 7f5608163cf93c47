/*
 * Builds and tracks a chart selector with two parts: a row of date-range radio buttons and one or
 * two rows of chart items, chosen by installation type through updateItem(InstallationType). Each
 * user change goes through handleDateChanged or handleItemChanged, which write shared fields
 * (colour, axis and chart type numbers, date key and unit conversion flag). notifyListener then
 * packs those fields into a PlantChartParam via getCurrentParam. Date changes also relabel the
 * item texts and show INCOME only outside the day range. setChartType and createParam set the same
 * state from code, the first with or without moving the views.
 */
package com.draradex.rrgf.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.bean.chart.PlantChartParam;
import com.draradex.rrgf.constant.Type.InstallationType;
import com.draradex.rrgf.constant.Type.PlantChartDate;
import com.draradex.rrgf.constant.Type.PlantChartItem;
import com.draradex.rrgf.util.ViewIdGenerator;
import com.draradex.rrgf.widget.ERadioButton;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.yingzhen.mutilspinner.SpinnerGroup;
import com.yingzhen.mutilspinner.SpinnerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationChartParamPicker extends AbsFrameLayout<Activity> {

	/**
	 * The item last passed to handleItemChanged; it stays null until a rebuild, setChartType or
	 * createParam chooses one, and getCurrentParam switches on it.
	 */
	private PlantChartItem currentPlantchartItem;
	private PlantChartDate currentPlantChartDate = PlantChartDate.DAY;
	private OnParamPickedListener listener;

	public void setOnParamPickedListener(OnParamPickedListener listener) {
		this.listener = listener;
	}

	RadioGroupLinear rgDate;
	SpinnerGroup rgItem;

	private int unitKey;
	private int colorRes;
	private Map<String, String> showNames;
	private PlantChartDate dateKey;

	private int chartType;
	private int xAxisType;
	private boolean enableFill;
	private boolean enableCircle;
	private boolean enableUnitConver;
	private InstallationType installationType;

	/**
	 * Records the item, then sets the chart colour and whether values may be unit-converted. Only
	 * SELF_CONSUME_PERCENT turns conversion off, and an item outside these cases keeps the
	 * previous colour and flag.
	 */
	private void handleItemChanged(PlantChartItem item) {
		currentPlantchartItem = item;

		switch (item) {
		case PRODUCT:
			colorRes = R.color.device_chart_power_lanse;//蓝
			enableUnitConver = true;
			break;
		case CHARGE_BATTERY:
			colorRes = R.color.device_chart_huangse;//黄
			enableUnitConver = true;
			break;
		case CONSUME:
			colorRes = R.color.device_chart_lvse;//绿色
			enableUnitConver = true;
			break;
		case DISCHARGE_BATTERY:
			colorRes = R.color.device_chart_qianlan;//浅蓝
			enableUnitConver = true;
			break;
		case FROM_GRID:
			colorRes = R.color.device_chart_lanse;//蓝
			enableUnitConver = true;
			break;
		case IN_GRID:
			colorRes = R.color.device_chart_zise;//紫
			enableUnitConver = true;
			break;
		case SELF_CONSUME_PERCENT:
			colorRes = R.color.device_chart_anhong;//暗红
			enableUnitConver = false;
			break;
		case INCOME:
			colorRes = R.color.device_chart_fense;//粉色
			enableUnitConver = true;
			break;

		default:
			break;
		}
	}

	/**
	 * Maps the range to the date key and two chart numbers, then relabels the item texts for that
	 * range. For example, MONTH gives xAxisType 5 and chartType 2, while DAY alone gives chartType
	 * 1.
	 */
	private void handleDateChanged(PlantChartDate date) {
		currentPlantChartDate = date;
		switch (date) {
		case DAY:
			dateKey = PlantChartDate.DAY;
			xAxisType = 1;
			chartType = 1;
			updateItemStr(PlantChartDate.DAY);
			break;

		case MONTH:
			dateKey = PlantChartDate.MONTH;
			xAxisType = 5;
			chartType = 2;
			updateItemStr(PlantChartDate.MONTH);
			break;
		case YEAR:
			dateKey = PlantChartDate.YEAR;
			xAxisType = 4;
			chartType = 2;
			updateItemStr(PlantChartDate.YEAR);
			break;
		case TOTAL:
			dateKey = PlantChartDate.TOTAL;
			xAxisType = 0;
			chartType = 2;
			updateItemStr(PlantChartDate.TOTAL);
			break;

		default:
			break;
		}

	}

	/**
	 * The private updateItem fills these together: itemTexts in item order, and the maps keyed by
	 * enum so listener ids can be matched back. All three are cleared on each rebuild because view
	 * ids are generated anew.
	 */
	private List<TextView> itemTexts = new ArrayList<TextView>();
	private Map<PlantChartItem, SpinnerItem> itemMap = new HashMap<PlantChartItem, SpinnerItem>();
	private Map<PlantChartDate, ERadioButton> dateMap = new HashMap<PlantChartDate, ERadioButton>();

	LinearLayout ly1;
	LinearLayout ly2;
	/**
	 * Index at which items wrap to the second row: indices 0 to 4 go into ly1, and 5 and above go
	 * into ly2.
	 */
	private int ITEM_DIVIDE_COUNT = 5;

	public StationChartParamPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Rebuilds both groups for an installation type; asking again for the current non-null type
	 * does nothing. Every type offers the same four date ranges and only the item list differs,
	 * for example ALL_IN_GROUND gets just PRODUCT and INCOME.
	 */
	public void updateItem(InstallationType t) {
		if (t != null && t == installationType) {
			return;
		}
		rgDate.removeAllViews();
		ly1.removeAllViews();
		ly2.removeAllViews();

		PlantChartItem[] items = null;
		PlantChartDate[] dates = { PlantChartDate.DAY, PlantChartDate.MONTH, PlantChartDate.YEAR, PlantChartDate.TOTAL };
		switch (t) {
		case NO_IN:
			items = new PlantChartItem[] { PlantChartItem.PRODUCT, PlantChartItem.CONSUME, PlantChartItem.CHARGE_BATTERY,
					PlantChartItem.DISCHARGE_BATTERY, PlantChartItem.INCOME };
			dates = new PlantChartDate[] { PlantChartDate.DAY, PlantChartDate.MONTH, PlantChartDate.YEAR, PlantChartDate.TOTAL };

			break;
		case REMAIN_IN:
			items = new PlantChartItem[] { PlantChartItem.PRODUCT, PlantChartItem.CONSUME, PlantChartItem.IN_GRID,
					PlantChartItem.FROM_GRID, PlantChartItem.SELF_CONSUME_PERCENT,  PlantChartItem.INCOME };
			dates = new PlantChartDate[] { PlantChartDate.DAY, PlantChartDate.MONTH, PlantChartDate.YEAR,
					PlantChartDate.TOTAL };

			break;
		case STORAGE:
			items = new PlantChartItem[] { PlantChartItem.PRODUCT, PlantChartItem.CONSUME, PlantChartItem.IN_GRID,
					PlantChartItem.FROM_GRID, PlantChartItem.CHARGE_BATTERY, PlantChartItem.DISCHARGE_BATTERY,
					PlantChartItem.SELF_CONSUME_PERCENT };
			break;
		case ALL_IN_DISTRIBUTED:
		case ALL_IN_GROUND:
			items = new PlantChartItem[] { PlantChartItem.PRODUCT, PlantChartItem.INCOME };
			break;
		}
		// Recorded before the rebuild, so the next call with the same type is skipped.
		installationType = t;
		updateItem(dates, items);
	}

	/**
	 * Both arrays must be non-null. Listeners are detached first so that inflating, the default
	 * checks and the PRODUCT selection fire no callbacks; they are attached again at the end.
	 */
	private void updateItem(final PlantChartDate[] plantChartDateExcept, PlantChartItem[] plantChartItemExcept) {
		if (plantChartDateExcept == null || plantChartItemExcept == null) {
			return;
		}

		rgDate.setOnCheckedChangeListener(null);
		rgItem.setOnChoosedChangeListener(null);

		itemTexts.clear();
		itemMap.clear();
		dateMap.clear();

		mCurPlantChartItems = plantChartItemExcept;

		// Each date button is a quarter of the screen wide, so four ranges fill one row.
		int w0 = MeasureUtils.getScreenWidth(mAppContext) / 4;
		int h0 = SizeUtils.dip2px(mAppContext, 40);
		LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(w0, h0);
		for (int i = 0; i < plantChartDateExcept.length; i++) {
			ERadioButton button = (ERadioButton) inflate(mAppContext, R.layout.station_chart_date_item_layout, null);
			// The first range starts checked; with the listener detached this only marks the view
			// and does not run handleDateChanged.
			if (i == 0) {
				button.setChecked(true);
			}
			button.setText(getResources().getString(plantChartDateExcept[i].getTextRes()));
			int dateId = ViewIdGenerator.generateViewId();
			dateMap.put(plantChartDateExcept[i], button);
			button.setId(dateId);
			rgDate.addView(button, layoutParams0);
		}
		rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
				// The length checks keep dateMap lookups off ranges that were not built. Their
				// order follows the DAY, MONTH, YEAR, TOTAL array, so each index lines up with its
				// range.
				if (plantChartDateExcept.length > 0 && checkedId == dateMap.get(PlantChartDate.DAY).getId()) {
					handleDateChanged(PlantChartDate.DAY);
				} else if (plantChartDateExcept.length > 1 && checkedId == dateMap.get(PlantChartDate.MONTH).getId()) {
					handleDateChanged(PlantChartDate.MONTH);
				} else if (plantChartDateExcept.length > 2 && checkedId == dateMap.get(PlantChartDate.YEAR).getId()) {
					handleDateChanged(PlantChartDate.YEAR);
				} else if (plantChartDateExcept.length > 3 && checkedId == dateMap.get(PlantChartDate.TOTAL).getId()) {
					handleDateChanged(PlantChartDate.TOTAL);
				}
				// Runs for any checked id, even one matching no range, so the listener gets the
				// current param on each change.
				notifyListener();

			}
		});

		int w = SizeUtils.dip2px(mAppContext, 100);
		int h = SizeUtils.dip2px(mAppContext, 30);
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(w, h);
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(w, h);
		for (int i = 0; i < plantChartItemExcept.length; i++) {
			SpinnerItem item = (SpinnerItem) inflate(mAppContext, R.layout.station_chart_item_layout, null);
			ImageView iv = (ImageView) item.findViewById(R.id.iv);
			TextView tv = (TextView) item.findViewById(R.id.tv);
			tv.setText(getResources().getString(plantChartItemExcept[i].getTextRes1()));
			itemTexts.add(tv);
			iv.setImageResource(plantChartItemExcept[i].getDrawableRes());
			int dateId = ViewIdGenerator.generateViewId();
			itemMap.put(plantChartItemExcept[i], item);
			item.setId(dateId);
			// INCOME starts hidden because the first range is DAY; updateItemStr shows it for the
			// other ranges.
			if (plantChartItemExcept[i] == PlantChartItem.INCOME) {// 收益项默认隐藏
				item.setVisibility(View.GONE);
			}
			// Trace for the seven STORAGE items: index 0 goes to ly1 with no margin, and 1 to 4 go
			// to ly1 with a 20dp left margin. Index 5 starts ly2 with no margin, and 6 follows it
			// with the margin.
			if (i == 0 || i == ITEM_DIVIDE_COUNT) {
				layoutParams1.setMargins(0, 0, 0, 0);
			} else {
				layoutParams2.setMargins(SizeUtils.dip2px(mAppContext, 20), 0, 0, 0);
			}
			if (i == 0) {
				ly1.addView(item, layoutParams1);
			} else if (i < ITEM_DIVIDE_COUNT && i != 0) {
				ly1.addView(item, layoutParams2);
			} else if (i == ITEM_DIVIDE_COUNT) {
				ly2.addView(item, layoutParams1);
			} else if (i > ITEM_DIVIDE_COUNT) {
				ly2.addView(item, layoutParams2);
			}
		}
		// Registers the items of both rows with rgItem, whose ids the listener below compares.
		rgItem.addAllComponentButton(ly1);
		rgItem.addAllComponentButton(ly2);
		// The default choice is set with the listener detached, so nothing fires and the item
		// state is recorded directly. This assumes PRODUCT is in every item array, otherwise the
		// lookup throws.
		if (plantChartItemExcept.length > 0) {// 默认选中
			rgItem.setChoosedIdBySet(itemMap.get(PlantChartItem.PRODUCT).getId());
			handleItemChanged(PlantChartItem.PRODUCT);
		}
		rgItem.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener() {

			@Override
			public void onChoosedChanged(SpinnerGroup group, int id) {
				// The null checks skip items absent for this installation type. The first matching
				// id wins, and any other id changes nothing before notifyListener.
				if (itemMap.get(PlantChartItem.PRODUCT) != null && id == itemMap.get(PlantChartItem.PRODUCT).getId()) {
					handleItemChanged(PlantChartItem.PRODUCT);
				} else if (itemMap.get(PlantChartItem.CONSUME) != null && id == itemMap.get(PlantChartItem.CONSUME).getId()) {
					handleItemChanged(PlantChartItem.CONSUME);
				} else if (itemMap.get(PlantChartItem.IN_GRID) != null && id == itemMap.get(PlantChartItem.IN_GRID).getId()) {
					handleItemChanged(PlantChartItem.IN_GRID);
				} else if (itemMap.get(PlantChartItem.FROM_GRID) != null
						&& id == itemMap.get(PlantChartItem.FROM_GRID).getId()) {
					handleItemChanged(PlantChartItem.FROM_GRID);
				} else if (itemMap.get(PlantChartItem.CHARGE_BATTERY) != null
						&& id == itemMap.get(PlantChartItem.CHARGE_BATTERY).getId()) {
					handleItemChanged(PlantChartItem.CHARGE_BATTERY);
				} else if (itemMap.get(PlantChartItem.DISCHARGE_BATTERY) != null
						&& id == itemMap.get(PlantChartItem.DISCHARGE_BATTERY).getId()) {
					handleItemChanged(PlantChartItem.DISCHARGE_BATTERY);
				} else if (itemMap.get(PlantChartItem.SELF_CONSUME_PERCENT) != null
						&& id == itemMap.get(PlantChartItem.SELF_CONSUME_PERCENT).getId()) {
					handleItemChanged(PlantChartItem.SELF_CONSUME_PERCENT);
				} else if (itemMap.get(PlantChartItem.INCOME) != null && id == itemMap.get(PlantChartItem.INCOME).getId()) {
					handleItemChanged(PlantChartItem.INCOME);
				}

				notifyListener();

			}
		});

	}

	/**
	 * Relabels every item text: DAY uses getTextRes1 and any other range uses getTextRes2. It
	 * returns unchanged if there are fewer current items than texts, which keeps the index into
	 * mCurPlantChartItems in range.
	 */
	private void updateItemStr(PlantChartDate date) {
		if (mCurPlantChartItems == null || mCurPlantChartItems.length < itemTexts.size()) {
			return;
		}
		for (int i = 0; i < itemTexts.size(); i++) {
			if (date == PlantChartDate.DAY) {
				itemTexts.get(i).setText(mCurPlantChartItems[i].getTextRes1());
			} else {
				itemTexts.get(i).setText(mCurPlantChartItems[i].getTextRes2());
			}
		}
		// When INCOME was built, it is visible for MONTH, YEAR and TOTAL and hidden for DAY.
		SpinnerItem ssss =itemMap.get(PlantChartItem.INCOME);
		if (date!=PlantChartDate.DAY && ssss!=null) {//日不显示收益，其它显示
			ssss.setVisibility(View.VISIBLE);
		}else if(ssss!=null){
			ssss.setVisibility(View.GONE);
		}

	}

	/**
	 * Called after each user change on either group; without a listener the change only updates
	 * fields.
	 */
	private void notifyListener() {
		if (listener != null) {
			listener.onParamPicked(getCurrentParam());
		}

	}

	/**
	 * 根据用户的选择生成对应的参数配置信息
	 */
	public PlantChartParam getCurrentParam() {

		// Fill on and circles off are set only for DAY. For the other ranges both flags keep
		// whatever they held, which is false if they were never set.
		if (dateKey == PlantChartDate.DAY) {
			enableCircle = false;
			enableFill = true;
		}

		// Energy items use unit key 1 for DAY and 2 for any other range. SELF_CONSUME_PERCENT
		// always gets 12 and INCOME gets 9, whatever the range; for example CONSUME with YEAR
		// gives 2.
		switch (currentPlantchartItem) {
		case PRODUCT:
			unitKey = (dateKey == PlantChartDate.DAY) ? 1 : 2;
			break;
		case CONSUME:
			unitKey = (dateKey == PlantChartDate.DAY) ? 1 : 2;
			break;
		case IN_GRID:
			unitKey = (dateKey == PlantChartDate.DAY) ? 1 : 2;
			break;
		case FROM_GRID:
			unitKey = (dateKey == PlantChartDate.DAY) ? 1 : 2;
			break;
		case CHARGE_BATTERY:
			unitKey = (dateKey == PlantChartDate.DAY) ? 1 : 2;
			break;
		case DISCHARGE_BATTERY:
			unitKey = (dateKey == PlantChartDate.DAY) ? 1 : 2;
			break;
		case SELF_CONSUME_PERCENT:
			unitKey = 12;
			break;
		case INCOME:
			unitKey = 9;
			break;

		default:
			break;
		}

		PlantChartParam param = new PlantChartParam(unitKey, showNames, dateKey, chartType, colorRes, enableFill,
				enableCircle, xAxisType, enableUnitConver, currentPlantchartItem);

		return param;
	}

	public static interface OnParamPickedListener {
		void onParamPicked(PlantChartParam param);
	}

	/**
	 * 设置日期和用量选择状态
	 * 
	 * @param notifyUser
	 */
	public void setChartType(PlantChartDate date, PlantChartItem item, boolean notifyUser) {
		// Without notification, the views are set through the BySet calls and the state handlers
		// run directly. The date handler runs first, so the item texts are relabelled before the
		// item's colour and flags are set.
		if (!notifyUser) {
			rgItem.setChoosedIdBySet(itemMap.get(item).getId());
			rgDate.checkBySet(dateMap.get(date).getId(), false);
			handleDateChanged(date);
			handleItemChanged(item);
		} else {
			// On this path no state is set here; only the selections of the two groups change.
			if (itemMap == null || dateMap == null) {
				return;
			}
			rgItem.setChoosed(itemMap.get(item).getId());
			rgDate.check(dateMap.get(date).getId());
		}
	}

	/**
	 * Computes a param for any item and date without selecting views. It still overwrites the
	 * picker's current item, date and derived fields and relabels the item texts, so later
	 * getCurrentParam calls reflect it.
	 */
	public PlantChartParam createParam(PlantChartItem item, PlantChartDate date) {
		handleItemChanged(item);
		handleDateChanged(date);
		return getCurrentParam();
	}

	public PlantChartDate getCurrentChartDate() {
		return currentPlantChartDate;
	}

	public PlantChartItem getCurrentChartItem() {
		return currentPlantchartItem;
	}

	/**
	 * Items built by the last rebuild, in display order; updateItemStr indexes it alongside
	 * itemTexts.
	 */
	private PlantChartItem[] mCurPlantChartItems;

}
