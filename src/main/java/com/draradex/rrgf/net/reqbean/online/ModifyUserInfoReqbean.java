/*
 * Collects optional profile changes for one request. Unlike the other request beans it has no
 * constructor taking values, so each field is filled through its setter. A field left alone keeps
 * its Java default: null for the strings and 0 for the numbers.
 */
package com.draradex.rrgf.net.reqbean.online;

/**
 * Changes the user's profile: nickname, signature, portrait (Base64 with its file type) and residence; empty values are left as they are.
 */
public class ModifyUserInfoReqbean extends BaseUidReqBean {

    private String nick_name;
    private String signature;
    /**
     * Image content as text; it goes with ext, which names its file type.
     */
    private String photo;
    private String ext;
    /**
     * locale_id and the localeId below are two separate fields of different types, long and int;
     * setting one never changes the other.
     */
    private long locale_id;
    private int localeId;
    /**
     * Plain int, 0 until set.
     */
    private int city_id;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public long getLocale_id() {
        return locale_id;
    }

    public void setLocale_id(long locale_id) {
        this.locale_id = locale_id;
    }

    public int getLocaleId() {
        return localeId;
    }

    public void setLocaleId(int localeId) {
        this.localeId = localeId;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }
}
