/*
 * Holds a user profile response: email, mobile, and a message_setting field that arrives as a JSON
 * string. getMessageSettingEntity parses that string into MessageSettingEntity. That class stores
 * each notification or privacy flag as an int and exposes it as a boolean. message_setting has a
 * setter but no getter, so callers reach it only through the parsed entity.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.JsonUtil;

public class GetMyMindProfileRetBean extends BaseResponseBean {
    private String email;
    private String mobile;
    private String message_setting;


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMessage_setting(String message_setting) {
        this.message_setting = message_setting;
    }

    /**
     * The string is parsed on every call with no caching, and nothing writes an entity back into
     * message_setting, so edits to a returned entity are not kept here.
     */
    public MessageSettingEntity getMessageSettingEntity() {
        // A null or empty string returns null rather than an entity with default flags, so callers
        // must null-check.
        if (message_setting != null && !message_setting.equals("")) {
            return JsonUtil.parseObject(this.message_setting, MessageSettingEntity.class, false, true);
        }
        return null;
    }

    /**
     * Each flag pairs an int setter with a boolean getter, so copying a flag back requires
     * converting true and false to 1 and 0.
     */
    public static class MessageSettingEntity {
        private int is_manage_msg;
        private int is_offline_msg; // 故障信息
        private int is_hidden; // 数据对外隐藏

        // 推送提醒
        private int is_my_station_alarm; // 告警
        private int is_my_station_alarm_email; // 邮件
        private int is_my_station_alarm_sms; // 短信
        private int is_my_station_notification;


        /**
         * Only the exact value 1 reads as true; 0, 2 or -1 all read as false, and every getter in
         * this class follows the same rule.
         */
        public boolean getIs_manage_msg() {
            if (is_manage_msg == 1) {
                return true;
            } else {
                return false;
            }
        }

        public void setIs_manage_msg(int manage_msg) {
            this.is_manage_msg = manage_msg;
        }

        public boolean getIs_offline_msg() {
            if (is_offline_msg == 1) {
                return true;
            } else {
                return false;
            }
        }

        public void setIs_offline_msg(int offline_msg) {
            this.is_offline_msg = offline_msg;
        }


        public boolean getIs_hidden() {
            if (is_hidden == 1) {
                return true;
            } else {
                return false;
            }
        }

        public void setIs_hidden(int hidden) {
            this.is_hidden = hidden;
        }


        public boolean getIs_my_station_alarm() {
            if (is_my_station_alarm == 1) {
                return true;
            } else {
                return false;
            }
        }

        public void setIs_my_station_alarm(int is_my_station_alarm) {
            this.is_my_station_alarm = is_my_station_alarm;
        }

        public boolean getIs_my_station_alarm_email() {
            if (is_my_station_alarm_email == 1) {
                return true;
            } else {
                return false;
            }
        }

        public void setIs_my_station_alarm_email(int is_my_station_alarm_email) {
            this.is_my_station_alarm_email = is_my_station_alarm_email;
        }

        public boolean getIs_my_station_alarm_sms() {
            if (is_my_station_alarm_sms == 1) {
                return true;
            } else {
                return false;
            }
        }

        public void setIs_my_station_alarm_sms(int is_my_station_alarm_sms) {
            this.is_my_station_alarm_sms = is_my_station_alarm_sms;
        }

        public boolean getIs_my_station_notification() {
            // An unset flag keeps the int default of 0 and therefore reads as false.
            if (is_my_station_notification == 1) {
                return true;
            } else {
                return false;
            }
        }

        public void setIs_my_station_notification(int is_my_station_notification) {
            this.is_my_station_notification = is_my_station_notification;
        }

    }

}
