/*
 * Fetches the newest update notice through UpdateServiceFactory instead of ServiceFactory,
 * composing apiTransformer with the activity and false.
 */
package com.draradex.rrgf.net.http.serviceimpl;

import com.draradex.rrgf.net.http.UpdateServiceFactory;
import com.draradex.rrgf.net.retbean.online.GetUpdateNoticeRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import rx.Observable;

public class UpdateServiceImpl {

    private RxFragmentActivity ctx;

    public UpdateServiceImpl(RxFragmentActivity ctx) {
        super();
        this.ctx = ctx;
    }

    /**
     * 获取最新的版本更新公告
     */
    public Observable<GetUpdateNoticeRetBean> getUpdateNotice(){
        // The fixed argument 2 is sent with every notice request.
        return UpdateServiceFactory.instanceUpdateService().getUpdateNotice(2)
                .compose(Transformer.<GetUpdateNoticeRetBean>apiTransformer(ctx, false));
    }
}
