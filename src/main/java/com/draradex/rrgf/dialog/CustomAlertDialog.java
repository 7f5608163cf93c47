/*
 * Builds a themed alert with an optional title, a message or custom view, and up to two buttons.
 * The Builder collects the values through chained setters, and create inflates custom_alert_dialog
 * and fills it from them. A button appears only when its text is set; a click calls its listener
 * and then dismisses the dialog. When just one button remains, it takes the bottom background and
 * the divider between them is hidden.
 */
package com.draradex.rrgf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.util.ExceptionUtil;

/**
 * @explain 公共提示框
 */
public class CustomAlertDialog extends Dialog {
	public CustomAlertDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public CustomAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomAlertDialog(Context context) {
		super(context);
	}

	/**
	 * Holds settings until create; setters return the builder so calls can be chained, and a later
	 * call to the same setter overwrites the earlier value.
	 */
	public static class Builder {
		private Context context;
		private CharSequence title;
		private CharSequence message;
		private String positiveButtonText;
		private String negativeButtonText;
		private View contentView;
		private android.content.DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;
		/**
		 * Defaults: touching outside does not cancel, the back key does.
		 */
		private boolean canCancelOnTouchOutSide = false;
		private boolean canCancelByBackKey = true;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * 设置提示文本
		 * 
		 * @param message
		 * @return
		 */
		public CustomAlertDialog.Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * The CharSequence overload keeps styling such as spans, which a String cannot carry.
		 */
		public CustomAlertDialog.Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		/**
		 * 设置是否屏蔽BACK键
		 * 
		 * @param canCancelByBackKey
		 * @return
		 */
		public CustomAlertDialog.Builder setCancelByBackKey(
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
		public CustomAlertDialog.Builder setCancelOnTouchOutSide(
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
		public CustomAlertDialog.Builder setMessage(int message) {
			// The other id-based setters cast to String, which fails with ClassCastException if the
			// resource text is styled and getText returns a non-String CharSequence.
			this.message = context.getText(message);
			return this;
		}

		public CustomAlertDialog.Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public CustomAlertDialog.Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public CustomAlertDialog.Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		/**
		 * Used only when no message is set; see create.
		 */
		public CustomAlertDialog.Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public CustomAlertDialog.Builder setPositiveButton(
				int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) context
					.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public CustomAlertDialog.Builder setPositiveButton(
				String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public CustomAlertDialog.Builder setNegativeButton(
				int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context
					.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public CustomAlertDialog.Builder setNegativeButton(
				String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Each call inflates a fresh layout and dialog from the builder's current values; the
		 * dialog is returned unshown and the caller must show it.
		 */
		public CustomAlertDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The dialog uses the AlertActivity_AlertStyle theme rather than the context's default
			// dialog theme.
			final CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.AlertActivity_AlertStyle);
			dialog.setCancelable(canCancelByBackKey);
			dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
			View layout = inflater.inflate(R.layout.custom_alert_dialog, null);
			// The layout is attached with full width and content height before the views inside it
			// are filled.
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
			// isEmpty treats both null and "" as no title, hiding the title view.
			if (TextUtils.isEmpty(title)) {
				tvTitle.setVisibility(View.GONE);
			} else {
				tvTitle.setVisibility(View.VISIBLE);
				tvTitle.setText(title);
			}
			View line = layout.findViewById(R.id.line);
			// Without positive text, the positive button and divider are hidden and the negative
			// button takes the bottom background; with text but no listener, the button shows, yet
			// a click neither reports nor dismisses.
			if (positiveButtonText != null) {
				((Button) layout.findViewById(R.id.btnPositive))
						.setText(positiveButtonText);
				if (positiveButtonClickListener != null) {
					((Button) layout.findViewById(R.id.btnPositive))
							.setOnClickListener(new View.OnClickListener() {
								// The listener runs before dismiss, so it can still use the
								// dialog; an IllegalArgumentException from dismiss, as when the
								// window is no longer attached, is printed instead of thrown.
								public void onClick(View v) {
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
									try {
										dialog.dismiss();
									} catch (IllegalArgumentException e) {
										e.printStackTrace();
									}
								}
							});
				}
			} else {
				layout.findViewById(R.id.btnPositive).setVisibility(View.GONE);
				line.setVisibility(View.GONE);
				((Button) layout.findViewById(R.id.btnNegative))
						.setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
			}
			// Mirrors the positive case; when both texts are null, both buttons and the divider
			// are hidden, leaving only cancellation to close the dialog.
			if (negativeButtonText != null) {
				((Button) layout.findViewById(R.id.btnNegative))
						.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					((Button) layout.findViewById(R.id.btnNegative))
							.setOnClickListener(new View.OnClickListener() {
								// Negative clicks report BUTTON_NEGATIVE and route dismiss
								// failures to ExceptionUtil rather than printing them.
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
				layout.findViewById(R.id.btnNegative).setVisibility(View.GONE);
				line.setVisibility(View.GONE);
				((Button) layout.findViewById(R.id.btnPositive))
						.setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
			}
			// A message takes precedence; otherwise a custom view replaces the content, and with
			// neither the content area is hidden.
			if (message != null) {
				((TextView) layout.findViewById(R.id.tvMessage))
						.setText(message);
			} else if (contentView == null) {
				((LinearLayout) layout.findViewById(R.id.lyContent))
						.setVisibility(View.GONE);
			} else if (contentView != null) {
				((LinearLayout) layout.findViewById(R.id.lyContent))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.lyContent))
						.addView(contentView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
