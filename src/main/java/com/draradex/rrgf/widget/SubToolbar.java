/*
 * Builds a three-slot toolbar. The constructor reads styled attributes into fields, then init
 * creates a RelativeLayout with a background and side padding and fills the left, middle and right
 * slots with a widget chosen by each slot's type code. addWidget creates each widget reflectively,
 * applies text, font, color, drawable and placement rules, and wires its clicks to a named handler
 * method on the hosting activity. The created text views and the right view are kept in fields so
 * the public setters can change text, size and visibility later; each setter does nothing when its
 * view was not created.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.CompatUtil;
import com.draradex.commonutil.javautil.ReflectUtil;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.ExceptionUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class SubToolbar extends FrameLayout
{
	/**
	 * Background of the whole bar; when the attribute is absent init falls back to the
	 * bottom_shadow_rect_gray drawable.
	 */
	private Drawable mToolbarBackgroundDrawable;
	// 是否显示左中右组件
	private boolean isShowLeft = true;
	private boolean isShowMid = true;
	private boolean isShowRight = true;
	// 负责显示某些文字
	private String leftStr;
	private String midStr;
	private String rightStr;
	// 负责显示某些文字的样式
	private int leftTextSize = 16;
	private int midTextSize = 17;
	private int rightTextSize = 16;
	private ColorStateList leftTextColor,
		midTextColor,
		rightTextColor;
	// 负责显示的某张图
	private Drawable leftDrawalbe;
	private Drawable midDrawable;
	private Drawable rightDrawable;
	// 显示组件的控件类型
	private int leftWidgetType = 0;// 0代表Button,1代表ImageButton,2代表TextView
	private int midWidgetType = 2;
	private int rightWidgetType = 0;
	// ViewGroup类型的布局文件id
	private int midViewGroupLayout;
	// 右侧组件
	private View rightView;
	//这个TextView是由代码生成的对应位置的组件
	private TextView mTvLeft, mTvMid, mTvMid1, mTvMid2, mTvRight;
	
	/**
	 * Static, so it is shared by every instance; init reads it, so a change only affects toolbars
	 * built afterwards.
	 */
	public static int mPaddingLeftAndRight = 4;
	
	public SubToolbar(Context context)
	{
		this(context, null);
	}

	public SubToolbar(Context context, AttributeSet attrs)
	{
		super(context, attrs, 0);
		// 读取xml配置
		TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.SubToolBar, 0, 0);
		// The finally block recycles the TypedArray even if one of the reads throws.
		try
		{
			mToolbarBackgroundDrawable = mTypedArray.getDrawable(0);
			isShowLeft = mTypedArray.getBoolean(1, true);
			isShowMid = mTypedArray.getBoolean(2, true);
			isShowRight = mTypedArray.getBoolean(4, true);
			leftStr = mTypedArray.getString(6);
			midStr = mTypedArray.getString(12);
			rightStr = mTypedArray.getString(17);
			leftTextSize = mTypedArray.getDimensionPixelSize(8, leftTextSize);
			midTextSize = mTypedArray.getDimensionPixelSize(14, midTextSize);
			rightTextSize = mTypedArray.getDimensionPixelSize(19, rightTextSize);
			leftTextColor = mTypedArray.getColorStateList(7);
			midTextColor = mTypedArray.getColorStateList(13);
			rightTextColor = mTypedArray.getColorStateList(18);
			leftDrawalbe = mTypedArray.getDrawable(5);
			midDrawable = mTypedArray.getDrawable(10);
			rightDrawable = mTypedArray.getDrawable(16);
			leftWidgetType = mTypedArray.getInt(9, 0);
			midWidgetType = mTypedArray.getInt(15, 0);
			rightWidgetType = mTypedArray.getInt(20, 0);
			midViewGroupLayout = mTypedArray.getResourceId(11, -1);
			//特殊处理
			midTextSize = SizeUtils.sp2px(context, 18.0F);
		}
		finally
		{
			mTypedArray.recycle();
		}

		init();

	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The height spec is rebuilt from the layout params height and the parent's mode; e.g. a
		// 144px height with EXACTLY measures the bar at exactly 144px.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				getLayoutParams().height, MeasureSpec.getMode(heightMeasureSpec)));
	}

    /**
     * Takes a View visibility constant such as View.GONE, not a boolean.
     */
    public void setRightViewVisiable(int isVisiable) {
        if (rightView != null) {
            rightView.setVisibility(isVisiable);
        }
    }

    public void setMidText1(String text) {
		if (mTvMid1 != null) {
			mTvMid1.setText(text);
		}
	}

	public void setMidText2(String text) {
		if (mTvMid2 != null) {
			mTvMid2.setText(text);
		}
	}

	public void setMidText2Visiable(int isVisiable) {
		if (mTvMid2 != null) {
			mTvMid2.setVisibility(isVisiable);
		}
	}

	/**
	 * TextView.setTextSize(int) treats the value as sp.
	 */
	public void setMidText1Size(int spValue){
		if(mTvMid1!=null){
			mTvMid1.setTextSize(spValue);
		}
	}

	/**
	 * Returns null when the middle slot holds no TextView, e.g. an inflated view group or an image
	 * button.
	 */
	public String getMidText() {
		if (mTvMid != null) {
			return mTvMid.getText().toString();
		}
		return null;
	}
	
	public String getMidText1() {
		if (mTvMid1 != null) {
			return mTvMid1.getText().toString();
		}
		return null;
	}

	public String getMidText2() {
		if (mTvMid2 != null) {
			return mTvMid2.getText().toString();
		}
		return null;
	}
	
	public void setMidText(String strText) {
		if (mTvMid != null) {
			mTvMid.setText(strText);
		}
	}

	public void setRightText(String strText)
	{
		if(mTvRight!=null){
			mTvRight.setText(strText);
		}
	}

	public void setLeftText(String strText){
		
		if(mTvLeft!=null){
			mTvLeft.setText(strText);
		}		
	}

	private void init()
	{
		Context context = getContext();
		// 配置组件
		RelativeLayout mRelativeLayout = new RelativeLayout(context);
		//设置背景图片
		if(mToolbarBackgroundDrawable!=null){
			CompatUtil.setViewBackGround(mRelativeLayout, mToolbarBackgroundDrawable);
		}else{
			mRelativeLayout.setBackgroundResource(R.drawable.bottom_shadow_rect_gray);
		}
		mRelativeLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Converts dp to px; e.g. 4dp at density 3 gives 12px of padding on each side.
		mRelativeLayout.setPadding(SizeUtils.dip2px(context, mPaddingLeftAndRight), 0,
				SizeUtils.dip2px(context, mPaddingLeftAndRight), 0);
		
		
		// 添加左边组件
		switch (leftWidgetType)
		{
		case ComponentType.WIDGET_TYPE_BUTTON:
			addWidget(mRelativeLayout, SubButton.class, context, Component.LEFT_WIDGET, "onLeftClick",
					leftStr, leftDrawalbe, leftTextSize, leftTextColor, RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.CENTER_VERTICAL);
			break;
		case ComponentType.WIDGET_TYPE_IMAGEBUTTON:
			addWidget(mRelativeLayout, SubImageButton.class, context, Component.LEFT_WIDGET, "onLeftClick",
					leftStr, leftDrawalbe, leftTextSize, leftTextColor,
					RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.CENTER_VERTICAL);
			break;
		case ComponentType.WIDGET_TYPE_TEXTVIEW:
			addWidget(mRelativeLayout, SubTextView.class, context, Component.LEFT_WIDGET, "onLeftClick",
					leftStr, leftDrawalbe, leftTextSize, leftTextColor,
					RelativeLayout.RIGHT_OF, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL, RelativeLayout.RIGHT_OF);
			break;
		default:
			break;
		}
		

		// 添加中间组件
		switch (midWidgetType)
		{
		case ComponentType.WIDGET_TYPE_BUTTON:
			addWidget(mRelativeLayout, SubButton.class, context, Component.MID_WIDGET, "onMidClick",
					midStr, midDrawable, midTextSize, midTextColor, RelativeLayout.CENTER_IN_PARENT);
			break;
		case ComponentType.WIDGET_TYPE_IMAGEBUTTON:
			addWidget(mRelativeLayout, SubImageButton.class, context, Component.MID_WIDGET, "onMidClick",
					midStr, midDrawable, midTextSize, midTextColor, RelativeLayout.CENTER_IN_PARENT);
			break;
		case ComponentType.WIDGET_TYPE_TEXTVIEW:
			addWidget(mRelativeLayout, SubTextView.class, context, Component.MID_WIDGET, "onMidClick",
					midStr, midDrawable, midTextSize, midTextColor, RelativeLayout.CENTER_IN_PARENT);
			break;
		// Inflates the given layout instead of creating a single widget, and keeps its tv_1 and
		// tv_2 views for the setMidText1 and setMidText2 calls.
		case ComponentType.WIDGET_TYPE_VIEW_GROUP:
			if (midViewGroupLayout != -1) {
				LayoutInflater mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated with a null root, so the view gets its placement only from contentLp
				// below.
				View contentView = mInflater.inflate(midViewGroupLayout, null);
				// Either view is null if the layout lacks that id; the mid-text setters and
				// getters check for this.
				mTvMid1 = (TextView) contentView.findViewById(R.id.tv_1);
				mTvMid2 = (TextView) contentView.findViewById(R.id.tv_2);
				// Fixed 48dp height, centered in the bar.
				RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, SizeUtils.dip2px(context, 48));
				contentLp.addRule(RelativeLayout.CENTER_IN_PARENT);
				contentView.setLayoutParams(contentLp);
				mRelativeLayout.addView(contentView);
			}
			break;
		default:
			break;
		}

		// 添加右边组件
		switch (rightWidgetType)
		{
		case ComponentType.WIDGET_TYPE_BUTTON:
			addWidget(mRelativeLayout, SubButton.class, context, Component.RIGHT_WIDGET, "onRightClick",
					rightStr, rightDrawable, rightTextSize, rightTextColor,
					RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.CENTER_VERTICAL);
			break;
		case ComponentType.WIDGET_TYPE_IMAGEBUTTON:
			addWidget(mRelativeLayout, SubImageButton.class, context, Component.RIGHT_WIDGET, "onRightClick",
					rightStr, rightDrawable, rightTextSize, rightTextColor,
					RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.CENTER_VERTICAL);
			break;
		case ComponentType.WIDGET_TYPE_TEXTVIEW:
			addWidget(mRelativeLayout, SubTextView.class, context, Component.RIGHT_WIDGET, "onRightClick",
					rightStr, rightDrawable, rightTextSize, rightTextColor,
					RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
			break;
		default:
			break;
		}
		// The bar is added as a child only after all three slots are filled.
		addView(mRelativeLayout);
	}

	/**
	 * 在ViewGroup中添加组件Button,ImageView,TextView
	 * 
	 * @param viewGroup
	 * @param constructor
	 *            要创建的控件类
	 * @param context
	 *            上下文
	 * @param whichWidget
	 *            在Left_Widget,Mid_Widget,Right_Widget里选一个
	 * @param resText
	 *            显示的文字
	 * @param rules
	 *            控件放置的位置，向左对齐，文字居中等等
	 * */
	private <T extends View> void addWidget(ViewGroup viewGroup,
			Class<T> constructor, Context context, int whichWidget,
			final String clickeHanldler, String resText, Drawable mBackground,
			int textSize, ColorStateList textColor, int... rules)
	{
		// Every widget wraps its content horizontally and fills the bar's height.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		//中间组件两边隔开30dp
		if(whichWidget == Component.MID_WIDGET){
			layoutParams.setMargins(SizeUtils.dip2px(getContext(), 30), 0, SizeUtils.dip2px(getContext(), 30), 0);
		}
		// addRule(int) turns each verb on with no anchor view, e.g. ALIGN_PARENT_LEFT plus
		// CENTER_VERTICAL.
		for (int i = 0; i < rules.length; i++)
		{	
			layoutParams.addRule(rules[i]);
		}
		@SuppressWarnings("unchecked")
		Constructor<T>[] mConstructor = (Constructor<T>[]) constructor
				.getConstructors();
		T t = null;
		try
		{
			// Calls the first public constructor with only the context; if it needs other
			// arguments, IllegalArgumentException is passed to ExceptionUtil and no widget is
			// added.
			t = mConstructor[0].newInstance(context);
			t.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Clicks are handled only when the context is an AbstractActivity; ReflectUtil
					// is then called with the handler name, such as onRightClick, and a missing
					// method goes to ExceptionUtil.
					if (context instanceof AbstractActivity)
					{
						try
						{
							ReflectUtil.invokeMethod(context, clickeHanldler);
						}
						catch (NoSuchMethodException e)
						{
							ExceptionUtil.handleException(e);
						}
					}
				}
			});
			t.setLayoutParams(layoutParams);
			// Text widgets load the font from assets on each creation, then get text, gravity by
			// slot, pixel size and, when given, color.
			if(t instanceof TextView){
				Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf"); 
				((TextView) t).setTypeface(tf);
				((TextView) t).setText(resText);
				if(whichWidget == Component.LEFT_WIDGET){
					((TextView) t).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					mTvLeft = (TextView) t;
				}else if(whichWidget == Component.RIGHT_WIDGET){
					((TextView) t).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					mTvRight = (TextView) t;
				}else if(whichWidget  == Component.MID_WIDGET){
					mTvMid = (TextView) t;
					mTvMid.setEllipsize(TextUtils.TruncateAt.END);
					mTvMid.setMaxLines(2);
					// Caps the middle text at 50 characters for later setText calls, and shows it
					// on at most two lines, ending with an ellipsis.
					mTvMid.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});  
				}
				((TextView) t).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				if(textColor!=null){
					((TextView) t).setTextColor(textColor);
				}
			}
			// A Button gets the drawable as its background; an ImageButton shows it as its image
			// and has its background cleared.
			if(t instanceof Button){
				if(whichWidget == Component.LEFT_WIDGET){
					((Button) t).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				}else if(whichWidget == Component.RIGHT_WIDGET){
					((Button) t).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL); 
				}
				CompatUtil.setViewBackGround(t, mBackground);
			}else if(t instanceof ImageButton){
				((ImageButton) t).setImageDrawable(mBackground);
				CompatUtil.setViewBackGround(((ImageButton) t), null);
			}

			if (whichWidget == Component.RIGHT_WIDGET)
			{
				rightView = t;
			}
			// Reached only when creation succeeded; on the caught exceptions nothing is added and
			// the slot's field stays unset.
			viewGroup.addView(t);
		}
		catch (InstantiationException e)
		{
			ExceptionUtil.handleException(e);
		}
		catch (IllegalAccessException e)
		{
			ExceptionUtil.handleException(e);
		}
		catch (IllegalArgumentException e)
		{
			ExceptionUtil.handleException(e);
		}
		catch (InvocationTargetException e)
		{
			ExceptionUtil.handleException(e);
		}

	}

	
	public String getLeftStr()
	{
		return leftStr;
	}

	/**
	 * These setters only change fields that init has already consumed in the constructor, so they
	 * do not update a built widget; setLeftText, setMidText and setRightText change the shown
	 * text.
	 */
	public void setLeftStr(String leftStr)
	{
		this.leftStr = leftStr;
	}

	public String getMidStr()
	{
		return midStr;
	}

	public void setMidStr(String midStr)
	{
		this.midStr = midStr;
	}

	public String getRightStr()
	{
		return rightStr;
	}

	public void setRightStr(String rightStr)
	{
		this.rightStr = rightStr;
	}

	public Drawable getLeftDrawalbe()
	{
		return leftDrawalbe;
	}

	public void setLeftDrawalbe(Drawable leftDrawalbe)
	{
		this.leftDrawalbe = leftDrawalbe;
	}

	
	public Drawable getMidDrawable()
	{
		return midDrawable;
	}

	public void setMidDrawable(Drawable midDrawable)
	{
		this.midDrawable = midDrawable;
	}

	public Drawable getRightDrawable()
	{
		return rightDrawable;
	}

	public void setRightDrawable(Drawable rightDrawable)
	{
		this.rightDrawable = rightDrawable;
	}
	
	public boolean isShowLeft()
	{
		return isShowLeft;
	}

	public void setShowLeft(boolean isShowLeft)
	{
		this.isShowLeft = isShowLeft;
	}

	public boolean isShowMid()
	{
		return isShowMid;
	}

	public void setShowMid(boolean isShowMid)
	{
		this.isShowMid = isShowMid;
	}

	public boolean isShowRight()
	{
		return isShowRight;
	}

	public void setShowRight(boolean isShowRight)
	{
		this.isShowRight = isShowRight;
	}

	/**
	 * Slot codes that addWidget compares to pick gravity, margins and which field keeps the view.
	 */
	public static class Component
	{
		public static final int LEFT_WIDGET = 1;
		public static final int MID_WIDGET = 2;
		public static final int RIGHT_WIDGET = 3;
	}

	/**
	 * Values matched against the integer type attributes in init's switch statements.
	 */
	public static class ComponentType
	{
		public static final int WIDGET_TYPE_BUTTON = 0;
		public static final int WIDGET_TYPE_IMAGEBUTTON = 1;
		public static final int WIDGET_TYPE_TEXTVIEW = 2;
		public static final int WIDGET_TYPE_VIEW_GROUP = 3;
	}

}
