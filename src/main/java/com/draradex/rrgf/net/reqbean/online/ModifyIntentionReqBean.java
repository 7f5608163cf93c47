/*
 * Extends CompleteIntentionReqBean with an intention_id. Of its three constructors, only the long
 * one and the ModifyIntentionReqBean copy set the id; copying a plain CompleteIntentionReqBean
 * leaves it 0.
 */
package com.draradex.rrgf.net.reqbean.online;

public class ModifyIntentionReqBean extends CompleteIntentionReqBean {

    private long intention_id;

    public ModifyIntentionReqBean(long intention_id) {
        this.intention_id = intention_id;
    }

    public ModifyIntentionReqBean(CompleteIntentionReqBean bean) {
        super(bean);
    }

    public ModifyIntentionReqBean(ModifyIntentionReqBean bean) {
        super(bean);
        intention_id = bean.getIntention_id();
    }

    public long getIntention_id() {
        return intention_id;
    }

    public void setIntention_id(long intention_id) {
        this.intention_id = intention_id;
    }
}
