/*
 * Shows a station's pictures in a pull-to-refresh grid with a sticky header over each run of
 * same-type pictures, and opens the detail screen for a tapped one. afterview wires the refresh
 * listener and wraps the list adapter in the sectioned adapter. onResume starts a refresh, which
 * runs doGet, and doGet rebuilds the sections and the data from the response and keeps its path
 * prefix in urlPath. Items join that prefix with their own url to load thumbnails, and onItemClick
 * sends it, with every picture's url, to the detail screen.
 */
package com.draradex.rrgf.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStickyHeaderGridView;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.online.GetPicsListRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.StationUtil;

import dev.dworks.libs.astickyheader.SimpleSectionedGridAdapter;
import dev.dworks.libs.astickyheader.ui.PinnedSectionGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册
 */
public class PictureGalleryActivity extends AbstractActivity implements AdapterView.OnItemClickListener {
    PullToRefreshStickyHeaderGridView gridview;

    /**
     * Not used on this screen; it is sent on to the detail screen unchanged, as are ownerType and
     * stationId.
     */
    int index;

    int ownerType;

    long stationId;

    Adapter adapter;

    /**
     * Header positions for the sectioned adapter, rebuilt on each successful load.
     */
    private ArrayList<SimpleSectionedGridAdapter.Section> sections = new ArrayList<SimpleSectionedGridAdapter.Section>();
    private SimpleSectionedGridAdapter simpleSectionedGridAdapter;

    /**
     * Path prefix from the latest response; thumbnails and the detail screen join it with each
     * picture's relative url.
     */
    private String urlPath = null;

    /**
     * Must run before onResume's refresh, since the refresh listener and the sectioned adapter are
     * set here; the sectioned adapter puts header cells between runs of data items.
     */
    void afterview() {
        gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<PinnedSectionGridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<PinnedSectionGridView> refreshView) {
                doGet();
            }
        });
        gridview.setOnItemClickListener(this);
        simpleSectionedGridAdapter = new SimpleSectionedGridAdapter(this, adapter, R.layout.pic_grallery_item_head, R.id.header_layout, R.id.header);
        gridview.setAdapter(simpleSectionedGridAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes every time the screen returns to the front, so changes made on the detail
        // screen show up; the refresh listener then calls doGet.
        gridview.setRefreshing();
    }

    private void doGet() {
        HttpApi.getPicsList(null, new AbsHttpResponseListener<GetPicsListRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(final GetPicsListRetBean retBean) {
                super.onSuccessResultCode(retBean);
                urlPath = retBean.getPath();

                // Cleared first so headers from an earlier load do not pile up.
                sections.clear();
                int oldType = -1;
                for (int i = 0; i < retBean.getList().size(); i++) {
                    int type = retBean.getList().get(i).getType();
                    // A new section starts at each index whose type differs from the one before
                    // it: types 1,1,2,2,1 give headers at 0, 2 and 4, so a type that comes back
                    // after another type gets a second header.
                    if (oldType != type) {
                        oldType = type;
                        sections.add(new SimpleSectionedGridAdapter.Section(i, StationUtil.parseStationTypeStr(StationUtil.parseStationType(type))));
                    }
                }
                simpleSectionedGridAdapter.setGridView(gridview.getRefreshableView());
                simpleSectionedGridAdapter.setSections(sections.toArray(new SimpleSectionedGridAdapter.Section[0]));
                adapter.setDatas(retBean.getList());
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Stops the pull-to-refresh indicator that onResume or a pull started.
                gridview.onRefreshComplete();
            }

        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle b = new Bundle();
        b.putInt("index", index);
        b.putLong("stationId", stationId);
        // Urls are taken in data-list order, with no header cells, so an index into pics matches
        // an index from adapter.getDatas().
        ArrayList<String> pics = new ArrayList<String>();
        for (GetPicsListRetBean.ListEntity data : adapter.getDatas()
                ) {
            pics.add(data.getUrl());
        }
        b.putStringArrayList("pics", pics);
        b.putString("path", urlPath);
        b.putInt("ownerType", ownerType);
        b.putSerializable("type", PhotoDetailActivity.Type.FOR_PIC_GALLERY);

        // Grid positions count header cells, so the item is looked up through the sectioned
        // adapter; a tap that gives no entity leaves calleryClickedPos out of the bundle.
        Object object = simpleSectionedGridAdapter.getItem(position);
        if (object != null && object instanceof GetPicsListRetBean.ListEntity) {
            GetPicsListRetBean.ListEntity listEntity = (GetPicsListRetBean.ListEntity) object;
            // Takes the item's position in the data list as its index in the detail list.
            int calleryClickedPos = adapter.getDatas().indexOf(listEntity);
            b.putInt("calleryClickedPos", calleryClickedPos);
        }

        // Started for a result, with request code 3, so the detail screen can report back.
        AppUtil.startActivityForResult_(mPActivity, PhotoDetailActivity_.class, b, 3);
    }

    void onSetPicbyGralleyResult(int resultCode) {
        // A cancelled detail screen leaves this screen's result as it was.
        if (resultCode == RESULT_CANCELED)
            return;
        setResult(RESULT_OK);//所有图片的操作都代表 可能修改了 ，返回准许上层更新 
    }

    static class LvItem extends AbsLvItemView<GetPicsListRetBean.ListEntity, PictureGalleryActivity> {
        ImageView iv;

        public LvItem(Context context) {
            super(context);
        }

        @Override
        public void updateUi(int position, List<GetPicsListRetBean.ListEntity> datas) {
            super.updateUi(position, datas);
            // The thumbnail address is the shared prefix from the latest load plus the item's
            // relative url.
            LoadImageUtil.loadStationPicThumb(mPActivity.urlPath + entity.getUrl(), iv);
        }
    }

    static class Adapter extends AbsSingleTypeLvAdapter<GetPicsListRetBean.ListEntity, PictureGalleryActivity> {
        Context mContext;

        @Override
        protected AbsLvItemView<GetPicsListRetBean.ListEntity, PictureGalleryActivity> onCreateItemView() {
            // Builds the generated LvItem_ subclass with mContext.
            return PictureGalleryActivity_.LvItem_.build(mContext);
        }
    }

}
