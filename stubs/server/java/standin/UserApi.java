/*
 * Part of the stand-in for the app's servers (see ApiServer): accounts, their codes, tokens,
 * third-party bindings and message settings.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

class UserApi {
    private static final String[] THIRD = {"", "qq", "wx", "wb"};
    private final ApiServer server;

    UserApi(final ApiServer s) {
        server = s;
        s.add("user/login", false, c -> {
            JSONObject user = s.user(c.text("user_id"));
            if (user == null) {
                return ApiServer.result(12);
            }
            if (!user.getString("password").equals(c.text("user_pass"))) {
                return ApiServer.result(13);
            }
            return login(user);
        });
        s.add("user/reg_by_email", false, c -> {
            String email = c.text("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return ApiServer.result(7);
            }
            if (s.user(email) != null) {
                return ApiServer.result(8);
            }
            if (c.text("pwd").isEmpty()) {
                return ApiServer.result(10);
            }
            return login(newUser(c.text("nike"), c.text("pwd"), "email", email));
        });
        s.add("user/reg_by_phone", false, c -> {
            String phone = c.text("phone");
            if (!phone.matches("\\+?\\d{6,15}")) {
                return ApiServer.result(3);
            }
            if (s.user(phone) != null) {
                return ApiServer.result(52);
            }
            JSONObject pending = new JSONObject();
            pending.put("nike", c.text("nike"));
            pending.put("pwd", c.text("pwd"));
            pending.put("code", s.newCode(phone));
            s.state.getJSONObject("pending").put(phone, pending);
            return ApiServer.ok();
        });
        s.add("user/sms_reg_confirm", false, c -> {
            String phone = c.text("mobile");
            JSONObject pending = s.state.getJSONObject("pending").getJSONObject(phone);
            if (pending == null) {
                return ApiServer.result(12);
            }
            if (!pending.getString("code").equals(c.text("sms_code"))) {
                return ApiServer.result(4);
            }
            s.state.getJSONObject("pending").remove(phone);
            return login(newUser(pending.getString("nike"), pending.getString("pwd"), "mobile", phone));
        });
        s.add("user/find_pwd_by_phone", false, c -> sendCode(c.text("phone"), 38));
        s.add("user/find_pwd_by_email", false, c -> sendCode(c.text("email"), 12));
        s.add("user/sms_login_confirm", false, c -> confirm(c.text("mobile"), c.text("sms_code"), 4));
        s.add("user/email_login_confirm", false, c -> confirm(c.text("email"), c.text("code"), 6));
        s.add("user/reset_user_password", true, c -> setPassword(c));
        s.add("user/modify_user_password", true, c -> setPassword(c));
        s.add("user/logout", true, c -> {
            c.user.remove("token");
            return ApiServer.ok();
        });
        s.add("user/modify_by_email", true, c -> {
            String email = c.text("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return ApiServer.result(7);
            }
            if (s.user(email) != null) {
                return ApiServer.result(8);
            }
            s.newCode(email);
            return ApiServer.ok();
        });
        s.add("user/email_modify_confirm", true, c -> {
            String email = c.text("email");
            if (!c.text("code").equals(s.sentCode(email))) {
                return ApiServer.result(6);
            }
            s.codes.remove(email);
            c.user.put("email", email);
            JSONObject answer = ApiServer.ok();
            answer.put("uid", c.user.getLongValue("uid"));
            answer.put("token", c.user.getString("token"));
            answer.put("usrname", c.user.getString("usrname"));
            return answer;
        });
        s.add("user/modify_by_phone", true, c -> {
            String phone = c.text("phone");
            if (!phone.matches("\\+?\\d{6,15}")) {
                return ApiServer.result(3);
            }
            if (s.user(phone) != null) {
                return ApiServer.result(52);
            }
            s.newCode(phone);
            return ApiServer.ok();
        });
        s.add("user/sms_modify_confirm", true, c -> {
            String phone = c.text("mobile");
            if (!c.text("sms_code").equals(s.sentCode(phone))) {
                return ApiServer.result(4);
            }
            s.codes.remove(phone);
            c.user.put("mobile", phone);
            return ApiServer.ok();
        });
        s.add("user/get_user_info", true, c -> {
            JSONObject answer = profile(c.user);
            for (String key : new String[]{"password", "signature", "city", "googleCity", "locate"}) {
                answer.put(key, c.user.getString(key));
            }
            return answer;
        });
        s.add("user/modify_user_signature", true, c -> {
            c.user.put("signature", c.text("signature"));
            return ApiServer.ok();
        });
        s.add("user/modify_user_info", true, c -> {
            if (c.has("nick_name")) {
                c.user.put("nikename", c.text("nick_name"));
            }
            if (c.has("signature")) {
                c.user.put("signature", c.text("signature"));
            }
            if (c.has("photo")) {
                String name = "user_" + c.user.getLongValue("uid") + "_" + System.currentTimeMillis() + "." + c.text("ext");
                s.files.put(name, Base64.getMimeDecoder().decode(c.text("photo")));
                c.user.put("photo", name);
            }
            if (c.has("city_id")) {
                JSONObject area = s.find("areas", "id", c.text("city_id"));
                if (area == null) {
                    return ApiServer.result(37);
                }
                c.user.put("city", area.getString("name"));
                c.user.put("googleCity", area.getString("google_code"));
                c.user.put("locate", area.getString("gaode_code"));
            }
            return ApiServer.ok();
        });
        s.add("user/bind_thirdparty", true, c -> {
            String type = THIRD[(int) Math.max(0, Math.min(3, c.number("user_type")))];
            JSONObject owner = s.find("users", type + "_code", c.text("user_code"));
            if (type.isEmpty() || owner != null && owner != c.user) {
                return ApiServer.result(203);
            }
            c.user.put("is_" + type, 1);
            c.user.put(type + "_code", c.text("user_code"));
            c.user.put(type + "_name", c.text("nike_name"));
            JSONObject answer = profile(c.user);
            answer.put("password", c.user.getString("password"));
            return answer;
        });
        s.add("user/ubind_thirdparty", true, c -> {
            String type = THIRD[(int) Math.max(0, Math.min(3, c.number("user_type")))];
            if (type.isEmpty() || !c.text("user_code").equals(c.user.getString(type + "_code"))) {
                return ApiServer.result(302);
            }
            c.user.put("is_" + type, 0);
            c.user.remove(type + "_code");
            c.user.remove(type + "_name");
            return ApiServer.ok();
        });
        s.add("user/reg_thirdparty", false, c -> {
            String type = THIRD[(int) Math.max(0, Math.min(3, c.number("user_type")))];
            if (type.isEmpty()) {
                return ApiServer.result(22);
            }
            if (c.text("user_code").isEmpty()) {
                return ApiServer.result(21);
            }
            JSONObject user = s.find("users", type + "_code", c.text("user_code"));
            if (user == null) {
                user = newUser(c.text("nike_name"), "", type + "_code", c.text("user_code"));
                user.put("is_" + type, 1);
                user.put(type + "_name", c.text("nike_name"));
            }
            return login(user);
        });
        s.add("setting/get_my_mind_profile", true, c -> {
            JSONObject answer = ApiServer.ok();
            answer.put("email", c.user.getString("email"));
            answer.put("mobile", c.user.getString("mobile"));
            JSONObject setting = c.user.getJSONObject("message_setting");
            answer.put("message_setting", setting == null ? "{}" : setting.toJSONString());
            return answer;
        });
        s.add("setting/set_my_mind_profile", true, c -> {
            JSONObject setting = new JSONObject();
            setting.put("is_my_station_alarm", c.number("is_mind"));
            setting.put("is_my_station_notification", c.number("is_msg"));
            setting.put("is_my_station_alarm_email", c.number("is_email"));
            setting.put("is_my_station_alarm_sms", c.number("is_sms"));
            setting.put("is_hidden", c.number("is_hidden"));
            setting.put("is_manage_msg", c.number("is_manage_msg"));
            setting.put("is_offline_msg", c.number("is_offline_msg"));
            c.user.put("message_setting", setting);
            return ApiServer.ok();
        });
    }

    private JSONObject newUser(String nickname, String password, String key, String value) {
        JSONObject user = new JSONObject();
        long uid = server.nextId("users", "uid");
        user.put("uid", uid);
        user.put("usrname", "user" + uid);
        user.put("nikename", nickname);
        user.put("password", password);
        user.put(key, value);
        server.table("users").add(user);
        return user;
    }

    private JSONObject sendCode(String to, int unknown) {
        if (server.user(to) == null) {
            return ApiServer.result(unknown);
        }
        server.newCode(to);
        return ApiServer.ok();
    }

    /** A code sent to a phone or mailbox, given back: the user is logged in, e.g. to set a new password. */
    private JSONObject confirm(String to, String code, int wrong) {
        JSONObject user = server.user(to);
        if (user == null) {
            return ApiServer.result(12);
        }
        if (code.isEmpty() || !code.equals(server.sentCode(to))) {
            return ApiServer.result(code.isEmpty() ? 9 : wrong);
        }
        server.codes.remove(to);
        return login(user);
    }

    private JSONObject setPassword(ApiServer.Call c) {
        if (c.text("password").isEmpty()) {
            return ApiServer.result(10);
        }
        c.user.put("password", c.text("password"));
        return ApiServer.ok();
    }

    private JSONObject login(JSONObject user) {
        JSONObject answer = profile(user);
        answer.put("uid", user.getLongValue("uid"));
        answer.put("token", server.newToken(user));
        return answer;
    }

    private JSONObject profile(JSONObject user) {
        JSONObject answer = ApiServer.ok();
        for (String key : new String[]{"email", "mobile", "nikename", "photo", "usrname", "qq_name", "wx_name", "wb_name"}) {
            answer.put(key, user.getString(key));
        }
        for (String type : new String[]{"qq", "wx", "wb"}) {
            answer.put("is_" + type, user.getIntValue("is_" + type));
        }
        answer.put("path", server.updateBase() + "/files/");
        return answer;
    }
}
