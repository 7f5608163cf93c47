/*
 * Builds a dialog offering a choice between two radio options, plus up to two action buttons. The
 * Builder collects labels, title, preselection mode and listeners, and create inflates
 * custom_radio_dialog and applies them. A button appears only when its text is set, and when one
 * is absent the other takes the bottom background and the divider is hidden. On a positive click,
 * the chosen option is reported to OnCheckTypeListener as 1 or 2.
 */
package com.draradex.rrgf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.util.ExceptionUtil;

public class CustomRadioDialog extends Dialog {

	public CustomRadioDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public CustomRadioDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomRadioDialog(Context context) {
		super(context);
	}

	/**
	 * Collects settings through chained setters; create reads them all at once, so setter order
	 * does not matter.
	 */
	public static class Builder {
		private Context context;
		private String title;
		/**
		 * Labels for the first and second radio button; null keeps the text from the layout.
		 */
		private String message1, message2;
		private String positiveButtonText;
		private String negativeButtonText;
		private View contentView;
		private android.content.DialogInterface.OnClickListener positiveButtonClickListener,
				negativeButtonClickListener;
		/**
		 * Receives the chosen option as 1 or 2 after a positive click.
		 */
		private OnCheckTypeListener mListener;
		private boolean canCancelOnTouchOutSide = false;
		private boolean canCancelByBackKey = true;
		/**
		 * Preselection: 2 checks the second radio button; any other value, including the default
		 * 0, checks the first.
		 */
		private int mode;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * 设置提示文本
		 * 
		 * @param msg1
		 * @return
		 */
		public CustomRadioDialog.Builder setMessage1(String msg1) {
			this.message1 = msg1;
			return this;
		}

		/**
		 * 设置提示文本
		 * 
		 * @param msg2
		 * @return
		 */
		public CustomRadioDialog.Builder setMessage2(String msg2) {
			this.message2 = msg2;
			return this;
		}

		/**
		 * 设置是否屏蔽BACK键
		 * 
		 * @param canCancelByBackKey
		 * @return
		 */
		public CustomRadioDialog.Builder setCancelByBackKey(
				boolean canCancelByBackKey) {
			this.canCancelByBackKey = canCancelByBackKey;
			return this;
		}

		/**
		 * 设置是否触屏退出中间dialog区域之外取消dialog
		 * 
		 * @param canCancelOnTouchOutSide
		 * @return
		 */
		public CustomRadioDialog.Builder setCancelOnTouchOutSide(
				boolean canCancelOnTouchOutSide) {
			this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
			return this;
		}

		/**
		 * 设置提示文本 根据ID获取String
		 * 
		 * @param message
		 * @return
		 */
		public CustomRadioDialog.Builder setMessage1(int message) {
			this.message1 = (String) context.getText(message);
			return this;
		}

		/**
		 * 设置提示文本 根据ID获取String
		 * 
		 * @param message
		 * @return
		 */
		public CustomRadioDialog.Builder setMessage2(int message) {
			this.message2 = (String) context.getText(message);
			return this;
		}

		public CustomRadioDialog.Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public CustomRadioDialog.Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public CustomRadioDialog.Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Both listeners are stored together; mListener is only ever called from the positive
		 * click handler, which is installed only when the click listener is not null.
		 */
		public CustomRadioDialog.Builder setPositiveButton(
				int positiveButtonText,
				DialogInterface.OnClickListener listener,
				OnCheckTypeListener mListener) {
			this.positiveButtonText = (String) context
					.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			this.mListener = mListener;
			return this;
		}

		public CustomRadioDialog.Builder setPositiveButton(
				String positiveButtonText,
				DialogInterface.OnClickListener listener,
				OnCheckTypeListener mListener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			this.mListener = mListener;
			return this;
		}

		public CustomRadioDialog.Builder setNegativeButton(
				int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context
					.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public CustomRadioDialog.Builder setNegativeButton(
				String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public CustomRadioDialog.Builder setMode(int mode) {
			this.mode = mode;
			return this;
		}

		public CustomRadioDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Uses the same theme as CustomAlertDialog.
			final CustomRadioDialog dialog = new CustomRadioDialog(context, R.style.AlertActivity_AlertStyle);
			dialog.setCancelable(canCancelByBackKey);
			dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
			View layout = inflater.inflate(R.layout.custom_radio_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
			// The title is set as is; a null title leaves the view visible but empty.
			tvTitle.setText(title);
			View line = layout.findViewById(R.id.line);
			final RadioGroup rgCheck = (RadioGroup) layout
					.findViewById(R.id.rgCheck);
			RadioButton rBtn1 = (RadioButton) layout.findViewById(R.id.rBtn1);
			RadioButton rBtn2 = (RadioButton) layout.findViewById(R.id.rBtn2);
			// Example: setMode(2) starts on rBtn2, while setMode(1) or no call starts on rBtn1.
			if (mode == 2)
				rgCheck.check(R.id.rBtn2);
			else
				rgCheck.check(R.id.rBtn1);
			if (positiveButtonText != null) {
				((Button) layout.findViewById(R.id.btnPositive))
						.setText(positiveButtonText);
				if (positiveButtonClickListener != null) {
					((Button) layout.findViewById(R.id.btnPositive))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// Order on a positive click: the click listener, then dismiss,
									// then the radio result, so the choice is delivered after the
									// dialog has closed.
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
									try {
										dialog.dismiss();
									} catch (IllegalArgumentException e) {
										ExceptionUtil.handleException(e);
									}

									// The checked id maps to 1 only for rBtn1; anything else,
									// including -1 when nothing is checked, maps to 2. Choosing
									// the second option, for example, gives 2.
									if (rgCheck != null
											&& mListener != null) {
										int checkedId = rgCheck
												.getCheckedRadioButtonId();
										mListener
												.onInPutStringCompleted(checkedId == R.id.rBtn1 ? 1
														: 2);
									}
								}
							});
				}
			} else {
				// Without positive text, the radio result is never delivered, since only the
				// positive handler reports it; the divider is hidden and the negative button takes
				// the bottom background.
				layout.findViewById(R.id.btnPositive).setVisibility(View.GONE);
				line.setVisibility(View.GONE);
				((Button) layout.findViewById(R.id.btnNegative))
						.setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
			}
			if (negativeButtonText != null) {
				((Button) layout.findViewById(R.id.btnNegative))
						.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					((Button) layout.findViewById(R.id.btnNegative))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
									try {
										dialog.dismiss();
									} catch (IllegalArgumentException e) {
										ExceptionUtil.handleException(e);
									}
								}
							});
				}
			} else {
				// Same fallback for the negative side: hide it and the divider, and give the
				// positive button the bottom background.
				layout.findViewById(R.id.btnNegative).setVisibility(View.GONE);
				line.setVisibility(View.GONE);
				((Button) layout.findViewById(R.id.btnPositive))
						.setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
			}
			if (message1 != null)
				rBtn1.setText(message1);
			if (message2 != null)
				rBtn2.setText(message2);
			// A custom view clears the layout's lyContent children and takes their place at its
			// own size.
			if (contentView != null) {
				((LinearLayout) layout.findViewById(R.id.lyContent))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.lyContent))
						.addView(contentView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// Returned unshown; the caller shows it.
			dialog.setContentView(layout);
			return dialog;
		}
	}

	/**
	 * The result is 1 for the first radio button and 2 otherwise.
	 */
	public interface OnCheckTypeListener {
		public void onInPutStringCompleted(int result);
	}
}
