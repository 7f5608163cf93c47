/*
 * Shows a full-screen popup holding a single-choice list. afterInject must run first, because
 * initPop builds the PopupWindow and binds mAdapter to the ListView; until then showAsDropDown
 * does nothing. Selection state lives in two places that are kept in step: the choosed flag on
 * each LvItemData and the adapter's choosedPos index. Row clicks move that selection through
 * LvItem and report it to the onItemChoosedListener, while a click on the layout's root view is
 * reported to the OnItemOutSideClickedListener.
 */
package com.draradex.rrgf.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.Variant;

import java.util.List;

/**
 * @desc popup 上列表
 */
public class ListViewPop {
    Context mContext;

    private PopupWindow mPopupWindow;
    /**
     * 列表的内容适配器
     */
    @SuppressWarnings({"unused", "SpellCheckingInspection", "WeakerAccess"})
    Adapter mAdapter;
    /**
     * 点击在pop之外时的listener
     */
    private OnItemOutSideClickedListener mListener;

    // 初始化时调用
    void afterInject() {
        // 初始化 pop
        initPop();
    }

    /**
     * 指定在哪个view 之下弹出
     * @param anchor view
     * @param xOff x
     * @param yOff y
     */
    @SuppressWarnings("NullableProblems")
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        // Any exception while showing, including a failed cast of mContext to Activity, is passed
        // to ExceptionUtil instead of being thrown to the caller.
        try {
            // 如果已经初始化且不显示
            if (mPopupWindow != null && !mPopupWindow.isShowing()) {
                // 适配7.0以上系统
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 获取anchor 的location信息
                    int[] location = new int[2];
                    // On Android N and later the popup is placed in the decor view at x 0 and a
                    // computed y, and xOff is not used on this path. For an anchor whose top is at
                    // 200 with height 100 and a yOff of 10, the popup opens at y 310.
                    anchor.getLocationInWindow(location);
                    // 计算show的y坐标
                    int y = location[1] + anchor.getHeight() + yOff;
                    // showAtLocation,主要是减少了anchor的控制
                    mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), 0, 0, y);
                } else {
                    // Older versions let PopupWindow place the popup below the anchor using both
                    // offsets.
                    mPopupWindow.showAsDropDown(anchor, xOff, yOff);
                }
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 更新列表
     * @param mLvItemDatas new datas
     */
    public void updateLvDatas(List<LvItemData> mLvItemDatas) {
        // Goes through Adapter.setDatas, which also recomputes choosedPos from the new items'
        // flags.
        mAdapter.setDatas(mLvItemDatas);
    }

    /**
     * 初始化popwindow
     */
    private void initPop() {
        mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 必须不刻在pop 之外操作
        mPopupWindow.setOutsideTouchable(false);
        // 可以touch
        mPopupWindow.setTouchable(true);
        // 背景透明
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rect_half_transparent));
        // 输入模式 当出现输入键盘的时候调整界面
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // pop 出现和消息时候的动画
        mPopupWindow.setAnimationStyle(R.style.popuStyle);
        // dismiss 的时候的事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // 获取视图
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.warning_type_picker_pop_view, null);
        // A click on the layout's root FrameLayout is forwarded to mListener, so
        // setOnItemOutSideClickedListener must have been called before such a click.
        FrameLayout root = view.findViewById(R.id.root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通知外部
                mListener.onItemOutSideClicked();
            }
        });
        // 初始化列表
        ListView lv = view.findViewById(R.id.lv);
        lv.setAdapter(mAdapter);
        // 设置为itme 的布局
        mPopupWindow.setContentView(view);
    }

    /**
     * 清除所有选择
     */
    public void clearChoosed() {
        // Delegates to Adapter.clearChoosed, which does nothing when no item is chosen.
        mAdapter.clearChoosed();
    }

    /**
     * setter
     * @param listener l
     */
    public void setOnItemChoosedListener(onItemChoosedListener listener) {
        // Has no effect if called before mAdapter is assigned. The listener is stored on the
        // adapter, where both clearChoosed and row clicks call it.
        if (mAdapter != null) {
            mAdapter.setOnItemChoosedListener(listener);
        }
    }
    /**
     * setter
     * @param listener l
     */
    public void setOnItemOutSideClickedListener(OnItemOutSideClickedListener listener) {
        this.mListener = listener;
    }

    /**
     * 接口 itme选择时的回调
     */
    public interface onItemChoosedListener {
        /**
         * @param type type
         * @param pos pos
         * @param extra extra
         */
        void onItemChoosed(String type, int pos, Variant extra);
    }

    /**
     * 接口itme 未选择的回调
     */
    public interface OnItemOutSideClickedListener {
        /**
         * 点击了非选择区域的回调
         */
        void onItemOutSideClicked();
    }

    // adapter
    static class Adapter extends AbsSingleTypeLvAdapter<LvItemData, Activity> {
        // 上下文
        Activity mContext;
        // 选择项目的pos
        private int choosedPos = -1;
        // 列表item选择回调
        private onItemChoosedListener mItemChoosedListener;

        /**
         * setter
         * @param mItemChoosedListener l
         */
        public void setOnItemChoosedListener(onItemChoosedListener mItemChoosedListener) {
            this.mItemChoosedListener = mItemChoosedListener;
        }

        /**
         * getter
         * @return p
         */
        public int getChoosedPos() {
            return choosedPos;
        }

        /**
         * setter
         * @param choosedPos p
         */
        public void setChoosedPos(int choosedPos) {
            this.choosedPos = choosedPos;
        }

        /**
         * 清除所有选择
         */
        public void clearChoosed() {
            // Acts only when choosedPos points inside the current list. It clears that item's
            // flag, resets the index to -1, refreshes the rows and calls the listener with null,
            // -1 and null to report that nothing is chosen.
            if (choosedPos > -1 && choosedPos < getDatas().size()) {
                getDatas().get(choosedPos).setChoosed(false);
                choosedPos = -1;
                notifyDataSetChanged();
                mItemChoosedListener.onItemChoosed(null, -1, null);
            }
        }

        /**
         * 设置列表数据
         * @param datas l
         */
        @Override
        public void setDatas(List<LvItemData> datas) {
            // Scans for chosen items and keeps the last one, so flags of true, false, true give a
            // choosedPos of 2. With no item chosen it stays -1.
            choosedPos = -1;
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isChoosed()) {
                    choosedPos = i;
                }
            }
            super.setDatas(datas);
        }

        @Override
        protected AbsLvItemView<LvItemData, Activity> onCreateItemView() {
            // Each row gets this adapter so that its click handler can read and update choosedPos
            // and reach the item listener.
            LvItem lvitem = ListViewPop_.LvItem_.build(mContext);
            lvitem.setAdapter(this);
            return lvitem;
        }

    }

    // ListView 的itme 对象
    static class LvItem extends AbsLvItemView<LvItemData, Activity> {
        TextView tv;
        /**
         * pos and lvItemDatas are set by updateUi, so a click acts on the position and list the
         * row was most recently bound to.
         */
        int pos;
        List<LvItemData> lvItemDatas;

        private ListViewPop.Adapter adapter;

        public LvItem(Context context) {
            super(context);
        }

        public void setAdapter(ListViewPop.Adapter adapter) {
            this.adapter = adapter;
        }

        void onItemClicked() {
            // If a different, valid previous choice exists, the chosen flag moves from it to this
            // row. If there is no previous choice (-1), this row becomes chosen. Otherwise, as
            // when the chosen row is clicked again, the flags stay unchanged. The listener is then
            // called with this row's content, position and extra.
            int choosedPos = adapter.getChoosedPos();
            // 之前的选择有效 且 不是当前点击的位置
            if (choosedPos > -1 && choosedPos < lvItemDatas.size() && choosedPos != pos) {
                // 设置当前的选择
                lvItemDatas.get(pos).setChoosed(true);
                lvItemDatas.get(choosedPos).setChoosed(false);
                // 更新adpter数据选择
                adapter.setChoosedPos(pos);
                // 通知更新
                adapter.notifyDataSetChanged();
            } else if (choosedPos == -1) {
                // 设置当前的选择
                lvItemDatas.get(pos).setChoosed(true);
                // 更新adpter数据选择
                adapter.setChoosedPos(pos);
                // 通知更新
                adapter.notifyDataSetChanged();
            }
            // 回调
            adapter.mItemChoosedListener.onItemChoosed(lvItemDatas.get(pos).getContent(),
                    pos, lvItemDatas.get(pos).getExtra());
        }

        @Override
        public void updateUi(int pos, List<LvItemData> datas) {
            // Remembers pos and the list for onItemClicked, then colors the text blue for the
            // chosen item and light black otherwise.
            this.pos = pos;
            this.lvItemDatas = datas;
            // 添加数据
            tv.setText(datas.get(pos).getContent());
            // 是否选择
            tv.setTextColor(datas.get(pos).isChoosed() ? getResources()
                    .getColor(R.color.text_blue) : getResources().getColor(R.color.text_light_black));
        }
    }

    /**
     * 列表的item数据类型
     */
    static class LvItemData {
        // 内容
        private String content;
        // 额外的信息
        @SuppressWarnings("CanBeFinal")
        private Variant extra;
        // 是否选择
        private boolean choosed;

        /**
         * 构造
         * @param content s
         * @param choosed b
         * @param extra e
         */
        public LvItemData(String content, boolean choosed, Variant extra) {
            // Holds a row's text, its chosen flag and an extra Variant that is passed back to the
            // listener when the row is clicked.
            this.content = content;
            this.extra = extra;
            this.choosed = choosed;
        }

        /**
         * 是否选择
         * @return b
         */
        public boolean isChoosed() {
            return choosed;
        }

        /**
         * set是否选择
         * @param choosed b
         */
        public void setChoosed(boolean choosed) {
            // Changed by Adapter.clearChoosed and LvItem.onItemClicked; whoever changes it must
            // also update the adapter's choosedPos so that both stay in step.
            this.choosed = choosed;
        }

        /**
         * getter
         * @return s
         */
        public String getContent() {
            return content;
        }

        /**
         * setter
         * @param content content
         */
        public void setContent(String content) {
            this.content = content;
        }


        /**
         * setter
         * @param extra variant
         */
        public void setExtra(Variant extra) {
            this.extra = extra;
        }

        /**
         * getter
         * @return variant
         */
        public Variant getExtra() {
            return extra;
        }
    }
}
