/*
 * Fetches update notices from the server once initUpdate has stored the activity, filters them,
 * and shows the remaining ones one dialog at a time in list order. A notice is kept only if its
 * isPub parses to 1, its isDel parses to 2, its terminate list holds 1 or 2, and its id is absent
 * from the comma-wrapped id list stored in shared preferences under NOTICE_ID_STR. Pressing the
 * dialog button appends that id to the list and opens the next notice, with curIndex holding the
 * position between clicks. The static helpers turn type and range codes into display strings.
 */
package com.draradex.rrgf.util;

import android.content.DialogInterface;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.dialog.UpdateNoticeDialog;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.UpdateServiceImpl;
import com.draradex.rrgf.net.retbean.online.GetUpdateNoticeRetBean;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class UpdateNoticeUtil {

    /**
     * Set by initUpdate and used for the request, the preferences and the dialogs, so initUpdate
     * must run before the rest of the chain.
     */
    private RxFragmentActivity mContext;
    /**
     * Position of the notice on screen within the filtered list. Each initUpdate resets it to 0.
     */
    private int curIndex = 0;

    public void initUpdate(RxFragmentActivity ctx) {
        mContext = ctx;
        curIndex = 0;
        getUpdate();
    }

    private void getUpdate() {
        new UpdateServiceImpl(mContext).getUpdateNotice().subscribe(new CommonSubscriber<GetUpdateNoticeRetBean>(mContext) {
            @Override
            protected void onRightReturn(GetUpdateNoticeRetBean getUpdateNoticeRetBean) {
                // A null bean, null list or empty list ends the chain silently without showing a
                // dialog.
                if (getUpdateNoticeRetBean == null || getUpdateNoticeRetBean.getListData() == null || getUpdateNoticeRetBean.getListData().isEmpty())
                    return;
                updateNotice(getUpdateNoticeRetBean.getListData());
            }
        });
    }

    private void updateNotice(List<GetUpdateNoticeRetBean.ListDataBean> listData) {
        List<GetUpdateNoticeRetBean.ListDataBean> noticeListData = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            GetUpdateNoticeRetBean.ListDataBean bean = listData.get(i);
            // getIntValue turns a missing or non-numeric flag into 0, so such a notice is skipped.
            if (StringUtil.getIntValue(bean.getIsPub()) != 1
                    || StringUtil.getIntValue(bean.getIsDel()) != 2)
                continue;
            // terminate contains 1 or 2, and the notice has not been confirmed before
            String str = "," + (bean.getTerminate() == null ? "" : bean.getTerminate()) + ",";
            // Wrapping the id in commas makes the lookup an exact token match. With a stored list
            // of ",5,17,", the id 7 becomes ",7," and is not found, while 17 is found.
            String id = "," + (bean.getId() == null ? "" : bean.getId()) + ",";
            String idStr = SharedPrefUtil.getString(mContext, SharedPreKey.NOTICE_ID_STR, "");
            if ((str.contains(",1,") || str.contains(",2,"))
                    && !idStr.contains(id))
                noticeListData.add(bean);
        }
        if (noticeListData.isEmpty()) return;
        showNoticeDialog(noticeListData, 0);
    }

    private void showNoticeDialog(final List<GetUpdateNoticeRetBean.ListDataBean> listData, int index) {
        // An index past the end stops the chain once the last notice has been confirmed.
        if (listData == null || listData.isEmpty() || listData.size() <= index)
            return;
        curIndex = index;
        GetUpdateNoticeRetBean.ListDataBean bean = listData.get(index);
        //1 ch, otherwise en
        int lan = AppUtil.getLanInt(MyApplication.getAppContext());
        // Captured for the click listener. A null id is recorded as an empty entry.
        String id = bean.getId() == null ? "" : bean.getId();
        String dataStr;
        if (lan == 1) {
            dataStr = bean.getDataCn();
        } else {
            dataStr = bean.getDataEn();
        }
        String title;
        if (lan == 1) {
            title = bean.getTitleCn();
        } else {
            title = bean.getTitleEn();
        }
        String range;
        if (bean.getTerminate() == null) {
            range = "";
        } else {
            range = bean.getTerminate();
        }
        new UpdateNoticeDialog.Builder(mContext)
                .setLevel(bean.getLevel())
                .setTitle(title)
                .setUpdateMsg(dataStr)
                .setUpdateRange(range)
                .setUpdateType(StringUtil.getIntValue(bean.getType()))
                .setUpdateStartTime(bean.getStartTime())
                .setUpdateEndTime(bean.getEndTime())
                .setButtonStrAndListener(mContext.getResources().getString(R.string.update_notice_dialog_14), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The first confirmation starts the list with ",", so after ids 5 and 7
                        // the stored value is ",5,7,", which is the form updateNotice searches.
                        String key = SharedPrefUtil.getString(mContext, SharedPreKey.NOTICE_ID_STR, "");
                        if (key.equals("")) {
                            key += ",";
                        }
                        key += id + ",";
                        // The id is saved before the next dialog opens, so notices already
                        // confirmed stay filtered out on later runs even if the chain stops
                        // midway.
                        SharedPrefUtil.putString(mContext, SharedPreKey.NOTICE_ID_STR, key);
                        // The pre-increment updates the shared field and passes the new value,
                        // moving on within the same filtered list.
                        showNoticeDialog(listData, ++curIndex);
                    }
                }).create().show();
    }

    public static String getUpdateNoticeTypeStr(int type) {
        // Codes other than 1 and 2 show "--", as they do in getUpdateNoticeTypeTips.
        switch (type) {
            case 1:
                return MyApplication.getAppContext().getResources().getString(R.string.update_notice_util_2);
            case 2:
                return MyApplication.getAppContext().getResources().getString(R.string.update_notice_util_1);
            default:
                return "--";
        }
    }

    public static String getUpdateNoticeTypeTips(int type) {
        switch (type) {
            case 1:
                return MyApplication.getAppContext().getResources().getString(R.string.update_notice_util_8);
            case 2:
                return MyApplication.getAppContext().getResources().getString(R.string.update_notice_util_7);
            default:
                return "--";
        }
    }

    public static String getUpdateNoticeRange(String range) {
        if (range == null || range.equals("")) return "--";
        // The comma wrap makes 1 a whole-token test, so "1,3" returns only the text for 1 while
        // "11,3" does not match here.
        String tempRange = "," + range + ",";
        if (tempRange.contains(",1,")) return getUpdateNoticeRangeStr(1);
        if (range.contains(",")) {
            // String.split drops trailing empty parts, so "2,3," gives two items and "," gives
            // none, which shows the text for 2. An empty middle part, as in "2,,3", parses to 0
            // and shows "--".
            String[] rangeArray = range.split(",");
            if (rangeArray == null || rangeArray.length <= 0)
                return getUpdateNoticeRangeStr(2);
            else {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < rangeArray.length; i++) {
                    sb.append(getUpdateNoticeRangeStr(StringUtil.getIntValue(rangeArray[i])));
                    sb.append(",");
                }
                String showRange = sb.toString();
                // Removes the separator appended after the last item.
                if (showRange.endsWith(",")) {
                    showRange = showRange.substring(0, showRange.length() - 1);
                }
                return showRange;
            }
        }
        // A single code without commas, such as "3", maps directly. Non-numeric text gives "--".
        return getUpdateNoticeRangeStr(StringUtil.getIntValue(range));
    }

    public static String getUpdateNoticeRangeStr(int rangeNum) {
        switch (rangeNum) {
            case 1:
                return MyApplication.getAppContext().getResources().getString(R.string.update_notice_util_3);
            case 2:
                return MyApplication.getAppContext().getResources().getString(R.string.update_notice_util_4);
            case 3:
                return MyApplication.getAppContext().getResources().getString(R.string.update_notice_util_5);
            case 4:
                return MyApplication.getAppContext().getResources().getString(R.string.update_notice_util_6);
            default:
                return "--";
        }
    }

}
