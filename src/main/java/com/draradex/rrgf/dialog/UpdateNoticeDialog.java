/*
 * Shows a one-button notice about a planned update. The nested Builder gathers the title, message,
 * start and end times, type code, range and level through chained setters, and create() then
 * inflates the layout, fills its views and wires the button. A level of 1 hides the type row and
 * its tips and swaps in a second set of row captions. The summary line puts the time, type and
 * range in a different order and wording depending on AppUtil.getLanInt. The dialog is returned
 * unshown, and pressing the button dismisses it before the optional listener runs.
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
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.util.UpdateNoticeUtil;

import java.util.TimeZone;

/**
 * Dialog subclass with only pass-through constructors; its content is built entirely by
 * Builder.create(), which uses the theme constructor.
 */
public class UpdateNoticeDialog extends Dialog {
    public UpdateNoticeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public UpdateNoticeDialog(Context context, int theme) {
        super(context, theme);
    }

    public UpdateNoticeDialog(Context context) {
        super(context);
    }

    /**
     * Fluent builder: every setter returns this, so calls can be chained in any order before
     * create(), which reads the fields only at that point.
     */
    public static class Builder {

        private Context context;

        private String title;// 标题
        private String updateMessage;//升级内容
        private long updateStartTime;//升级开始时间
        private long updateEndTime;//升级结束时间
        private int updateType;//升级类型
        private String updateRange;//升级范围
        private int level;//级别，为1时隐藏升级类型
        /**
         * By default the back key cancels the dialog but a touch outside it does not.
         */
        private boolean canCancelByBackKey = true;
        private boolean canCancelOnTouchOutSide = false;

        private DialogInterface.OnClickListener buttonClickListener;

        private String buttonText;

        private LinearLayout lyContent;

        /**
         * View references are reassigned on each create() call, so after a second call they point
         * at the newest dialog's views.
         */
        private TextView tvUpdateTitle;
        private TextView tvUpdateTips;
        private TextView tvUpdateTime;
        private TextView tvUpdateType;
        private TextView tvUpdateTypeTips;
        private TextView tvUpdateRange;
        private TextView tvUpdateMsg;
        private Button btnOk;
        private TextView tvTitleTime;
        private TextView tvTitleType;
        private TextView tvTitleRange;
        private TextView tvTitleContent;

        private LinearLayout lyTime;
        private LinearLayout lyType;
        private LinearLayout lyRange;
        private LinearLayout lyMsg;

        public Builder(Context context) {
            this.context = context;
        }

        public int getLevel() {
            return level;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        /**
         * Resolves the resource id right away through the builder's context, so later locale
         * changes don't affect the stored title.
         */
        public Builder setTitle(int titleId) {
            this.title = (String) context.getText(titleId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUpdateMsg(int messageId) {
            this.updateMessage = (String) context.getText(messageId);
            return this;
        }

        public Builder setUpdateMsg(String updateMessage) {
            this.updateMessage = updateMessage;
            return this;
        }

        public Builder setUpdateStartTime(long updateStartTime) {
            this.updateStartTime = updateStartTime;
            return this;
        }

        public Builder setUpdateEndTime(long updateEndTime) {
            this.updateEndTime = updateEndTime;
            return this;
        }

        public Builder setUpdateType(int updateType) {
            this.updateType = updateType;
            return this;
        }

        public Builder setUpdateRange(String updateRange) {
            this.updateRange = updateRange;
            return this;
        }

        public Builder setCancelByBackKey(boolean canCancelByBackKey) {
            this.canCancelByBackKey = canCancelByBackKey;
            return this;
        }

        public Builder setCancelOnTouchOutSide(boolean canCancelOnTouchOutSide) {
            this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
            return this;
        }

        /**
         * Sets the button label and its listener together; passing a null listener makes the
         * button only close the dialog.
         */
        public Builder setButtonStrAndListener(String buttonText, OnClickListener buttonClickListener) {
            this.buttonText = buttonText;
            this.buttonClickListener = buttonClickListener;
            return this;
        }

        public Builder setButtonStrAndListener(int buttonTextId, OnClickListener buttonClickListener) {
            this.buttonText = (String) context.getText(buttonTextId);
            this.buttonClickListener = buttonClickListener;
            return this;
        }

        public UpdateNoticeDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final UpdateNoticeDialog dialog = new UpdateNoticeDialog(context, R.style.AlertActivity_AlertStyle);
            // 是否允许返回键取消
            dialog.setCancelable(canCancelByBackKey);
            // 是否允许点击外部取消
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);

            // Inflated with a null parent, so the size is set by the explicit full-width,
            // wrap-height params on the next line.
            View layout = inflater.inflate(R.layout.update_notice_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            tvUpdateTitle = layout.findViewById(R.id.tvUpdateTitle);
            tvUpdateTips = layout.findViewById(R.id.tvUpdateTips);
            tvUpdateTime = layout.findViewById(R.id.tvUpdateTime);
            tvUpdateType = layout.findViewById(R.id.tvUpdateType);
            tvUpdateTypeTips = layout.findViewById(R.id.tvUpdateTypeTips);
            tvUpdateRange = layout.findViewById(R.id.tvUpdateRange);
            tvUpdateMsg = layout.findViewById(R.id.tvUpdateMsg);
            btnOk = layout.findViewById(R.id.btnOk);
            // A null label leaves the layout's own default text on the button.
            if (buttonText != null) {
                btnOk.setText(buttonText);
            }
            tvTitleTime = layout.findViewById(R.id.tvTitleTime);
            tvTitleType = layout.findViewById(R.id.tvTitleType);
            tvTitleRange = layout.findViewById(R.id.tvTitleRange);
            tvTitleContent = layout.findViewById(R.id.tvTitleContent);

            lyType = layout.findViewById(R.id.lyType);

            tvUpdateTitle.setText(StringUtil.formatStr(title, "--"));
            String startTimeStr = null;
            String endTimeStr = null;
            // A value of 0 means the time is unset, so its string stays null and the range below
            // is not built.
            if (updateStartTime != 0) {
                startTimeStr = DateTimeUtil.getDateTimeFromTimeInMillis(updateStartTime, "yyyy/MM/dd HH:mm", TimeZone.getTimeZone("GMT"), TimeZone.getDefault());
            }
            if (updateEndTime != 0) {
                endTimeStr = DateTimeUtil.getDateTimeFromTimeInMillis(updateEndTime, "yyyy/MM/dd HH:mm", TimeZone.getTimeZone("GMT"), TimeZone.getDefault());
            }
            // Both strings are computed before the level branch because the summary line and the
            // range row use them whatever the level.
            String typeStr = UpdateNoticeUtil.getUpdateNoticeTypeStr(updateType);
            String rangeStr = UpdateNoticeUtil.getUpdateNoticeRange(updateRange);

            // Level 1 hides the type row and tips, so tvUpdateType is filled only in the else
            // branch and the captions come from strings 15 to 17 instead of 3, 5, 10 and 13.
            if (level == 1) {
                lyType.setVisibility(View.GONE);
                tvUpdateTypeTips.setVisibility(View.GONE);
                tvTitleTime.setText(context.getString(R.string.update_notice_dialog_15));
                tvTitleRange.setText(context.getString(R.string.update_notice_dialog_16));
                tvTitleContent.setText(context.getString(R.string.update_notice_dialog_17));
            } else {
                lyType.setVisibility(View.VISIBLE);
                tvUpdateTypeTips.setVisibility(View.VISIBLE);
                tvUpdateType.setText(typeStr);
                tvTitleTime.setText(context.getString(R.string.update_notice_dialog_3));
                tvTitleType.setText(context.getString(R.string.update_notice_dialog_5));
                tvTitleRange.setText(context.getString(R.string.update_notice_dialog_10));
                tvTitleContent.setText(context.getString(R.string.update_notice_dialog_13));
            }

            // Starts empty rather than null, so when either time is missing the format gets "" and
            // the time row shows "--"; with start 0 and a set end, timeStr stays "".
            String timeStr = "";
            int lan = AppUtil.getLanInt(context);
            // Both branches pass their arguments to the same format resource in a different order:
            // time, range, type for language 1, and type, "on "-prefixed time, range plus string
            // 19 for the others, so each localized string must expect its own order.
            if (lan == 1) {
                if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
                    timeStr = startTimeStr + "-" + endTimeStr;
                }
                String typeStrTips = typeStr;
                // For level 1 the type phrase is replaced by fixed text: strings 18 and 19 joined
                // here, but only string 18 in the other branch, where string 19 is appended to the
                // range instead.
                if (level == 1) {
                    typeStrTips = context.getString(R.string.update_notice_dialog_18) + context.getString(R.string.update_notice_dialog_19);
                }
                tvUpdateTips.setText(String.format(context.getResources().getString(R.string.update_notice_dialog_2), timeStr, rangeStr, typeStrTips));
                tvUpdateTime.setText(TextUtils.isEmpty(timeStr) ? "--" : timeStr);
            } else {
                if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
                    timeStr = startTimeStr + "-" + endTimeStr;
                }
                String typeStrTips = typeStr;
                if (level == 1) {
                    typeStrTips = context.getString(R.string.update_notice_dialog_18);
                }
                String timeStrTips = "on " + timeStr;
                String rangeStrTips = rangeStr + context.getString(R.string.update_notice_dialog_19);
                tvUpdateTips.setText(String.format(context.getResources().getString(R.string.update_notice_dialog_2), typeStrTips, timeStrTips, rangeStrTips));
                tvUpdateTime.setText(TextUtils.isEmpty(timeStr) ? "--" : timeStr);
            }
            // Set whatever the level; at level 1 the view was hidden above, so the text is simply
            // not seen.
            tvUpdateTypeTips.setText(UpdateNoticeUtil.getUpdateNoticeTypeTips(updateType));
            tvUpdateRange.setText(rangeStr);
            tvUpdateMsg.setText(StringUtil.formatStr(updateMessage, "--"));

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss() can throw IllegalArgumentException when the window is no longer
                    // attached; it is caught and passed to ExceptionUtil so the listener below
                    // still runs.
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        ExceptionUtil.handleException(e);
                    }
                    // The listener runs after the dismiss attempt, so it always sees a dismissed
                    // or detached dialog.
                    if (buttonClickListener != null) {
                        // -2表示BUTTON_NEGATIVE;-1表示BUTTON_POSITIVE
                        buttonClickListener.onClick(dialog, -2);
                    }
                }
            });

            // Returned without being shown; the caller must call show().
            return dialog;
        }
    }

}
