/*
 * Holds one inverter's live readings as fastjson binds them from a response with short-coded keys,
 * each key tied to a String field by @JSONField, so every reading is kept as text. Most members
 * are plain setters that store their argument. A few getters turn the stored text into
 * NumStrParseUtil.FloatV values, so callers can check validity before using a number.
 * getHoleBatteryStatus combines the sensor code with the battery status reading to pick a
 * Type.BatteryStatus. The grid power factor setter and the sensor setter share one rule, and each
 * checks the other's stored value, so a "0" power factor under sensor "7802" is stored as "-"
 * whichever is set first.
 */
package com.draradex.rrgf.net.retbean.online;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.util.NumStrParseUtil;

/**
 * 逆变器请求对应的结果
 */

public class InverterDataEntityForAll {

    /**
     * Every field in this class is a String, whatever kind of reading it holds. Values are kept
     * exactly as received, and nothing is parsed until one of the FloatV getters near the end of
     * the class is called.
     */
    @JSONField(name = "g")
    private String sn;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @JSONField(name = "1s")
    private String dcP1;
    @JSONField(name = "1t")
    private String dcP2;
    @JSONField(name = "1u")
    private String dcP3;
    /**
     * Grid readings run from here to gridPowerFactor. Each one has a plain setter except
     * gridPowerFactor, whose setter may store "-" in place of "0".
     */
    @JSONField(name = "1bw")
    private String gridTodayInEnergy;
    @JSONField(name = "1bx")
    private String gridTodayOutEnergy;
    @JSONField(name = "1bj")
    private String gridUR;
    /**
     * The ...Xiang fields have keys separate from gridUR, gridUS and gridUT, and each pair is set
     * by its own setter. Writing one field of a pair never touches the other.
     */
    @JSONField(name = "1bg")
    private String gridURXiang;
    @JSONField(name = "1bk")
    private String gridUS;
    @JSONField(name = "1bh")
    private String gridUSXiang;
    @JSONField(name = "1bl")
    private String gridUT;
    @JSONField(name = "1bi")
    private String gridUTXiang;
    @JSONField(name = "1bm")
    private String gridIR;
    @JSONField(name = "1bn")
    private String gridIS;
    @JSONField(name = "1bo")
    private String gridIT;
    @JSONField(name = "1bp")
    private String gridFre;
    @JSONField(name = "1bq")
    private String gridTotalPower;
    @JSONField(name = "1br")
    private String gridTotalUselessPower;
    @JSONField(name = "1bs")
    private String gridTotalApparentPower;
    /**
     * gridPowerFactor is the only field whose stored value can differ from what was passed in.
     * Both setGridPowerFactor and setSensor can rewrite it, so any new code that writes it
     * directly skips the "7802" substitution.
     */
    @JSONField(name = "1bt")
    private String gridPowerFactor;

    /**
     * gridState and batteryTemp use keys from other code blocks than the grid group above.
     * batteryTemp is returned by getBatteryTemp as raw text, while batteryI and batteryPower are
     * parsed by their getters.
     */
    @JSONField(name = "1fe")
    private String gridState;
    @JSONField(name = "1jp")
    private String batteryTemp;
    /**
     * Load-side readings. Single-phase values start here, and the per-phase S and T values are
     * declared further down with consumeUS and consumeIS.
     */
    @JSONField(name = "1cj")
    private String consumeTotalPower;
    @JSONField(name = "1co")
    private String consumeTodayEnergy;
    @JSONField(name = "1ci")
    private String consumeFre;
    @JSONField(name = "1cc")
    private String consumeUR;
    @JSONField(name = "1cf")
    private String consumeIR;
    @JSONField(name = "1cl")
    private String consumeTotalApparentPower;
    @JSONField(name = "1ck")
    private String consumeTotalUselessPower;
    /**
     * Read as a FloatV by getDcInTotalPower, which parses this text again on every call.
     */
    @JSONField(name = "1ab")
    private String dcInTotalPower;
    /**
     * Continues the per-channel DC values after dcP3. dcP4 to dcP9 use one key run and dcP10 to
     * dcP32 another, and every one has a setter of matching name.
     */
    @JSONField(name = "1v")
    private String dcP4;
    @JSONField(name = "1w")
    private String dcP5;
    @JSONField(name = "1x")
    private String dcP6;
    @JSONField(name = "1y")
    private String dcP7;
    @JSONField(name = "1z")
    private String dcP8;
    @JSONField(name = "1aa")
    private String dcP9;
    @JSONField(name = "1os")
    private String dcP10;
    @JSONField(name = "1ot")
    private String dcP11;
    @JSONField(name = "1ou")
    private String dcP12;
    @JSONField(name = "1ov")
    private String dcP13;
    @JSONField(name = "1ow")
    private String dcP14;
    @JSONField(name = "1ox")
    private String dcP15;
    @JSONField(name = "1oy")
    private String dcP16;
    @JSONField(name = "1oz")
    private String dcP17;
    @JSONField(name = "1pa")
    private String dcP18;
    @JSONField(name = "1pb")
    private String dcP19;
    @JSONField(name = "1pc")
    private String dcP20;
    @JSONField(name = "1pd")
    private String dcP21;
    @JSONField(name = "1pe")
    private String dcP22;
    @JSONField(name = "1pf")
    private String dcP23;
    @JSONField(name = "1pg")
    private String dcP24;
    @JSONField(name = "1ph")
    private String dcP25;
    @JSONField(name = "1pi")
    private String dcP26;
    @JSONField(name = "1pj")
    private String dcP27;
    @JSONField(name = "1pk")
    private String dcP28;
    @JSONField(name = "1pl")
    private String dcP29;
    @JSONField(name = "1pm")
    private String dcP30;
    @JSONField(name = "1pn")
    private String dcP31;
    @JSONField(name = "1po")
    private String dcP32;
    /**
     * Per-channel DC values dcU5 to dcU32. dcU9 down to dcU5 are declared first and dcU10 upward
     * after, but declaration order has no effect on binding because each field names its own key.
     */
    @JSONField(name = "1i")
    private String dcU9;
    @JSONField(name = "1h")
    private String dcU8;
    @JSONField(name = "1g")
    private String dcU7;
    @JSONField(name = "1f")
    private String dcU6;
    @JSONField(name = "1e")
    private String dcU5;
    @JSONField(name = "1mq")
    private String dcU10;
    @JSONField(name = "1mr")
    private String dcU11;
    @JSONField(name = "1ms")
    private String dcU12;
    @JSONField(name = "1mt")
    private String dcU13;
    @JSONField(name = "1mu")
    private String dcU14;
    @JSONField(name = "1mv")
    private String dcU15;
    @JSONField(name = "1mw")
    private String dcU16;
    @JSONField(name = "1mx")
    private String dcU17;
    @JSONField(name = "1my")
    private String dcU18;
    @JSONField(name = "1mz")
    private String dcU19;
    @JSONField(name = "1na")
    private String dcU20;
    @JSONField(name = "1nb")
    private String dcU21;
    @JSONField(name = "1nc")
    private String dcU22;
    @JSONField(name = "1nd")
    private String dcU23;
    @JSONField(name = "1ne")
    private String dcU24;
    @JSONField(name = "1nf")
    private String dcU25;
    @JSONField(name = "1ng")
    private String dcU26;
    @JSONField(name = "1nh")
    private String dcU27;
    @JSONField(name = "1ni")
    private String dcU28;
    @JSONField(name = "1nj")
    private String dcU29;
    @JSONField(name = "1nk")
    private String dcU30;
    @JSONField(name = "1nl")
    private String dcU31;
    @JSONField(name = "1nm")
    private String dcU32;
    /**
     * Per-channel DC values dcI5 to dcI32, with dcI5 to dcI9 on one key run and dcI10 to dcI32 on
     * another. Each is stored as given by its setter.
     */
    @JSONField(name = "1n")
    private String dcI5;
    @JSONField(name = "1o")
    private String dcI6;
    @JSONField(name = "1p")
    private String dcI7;
    @JSONField(name = "1q")
    private String dcI8;
    @JSONField(name = "1r")
    private String dcI9;
    @JSONField(name = "1nn")
    private String dcI10;
    @JSONField(name = "1no")
    private String dcI11;
    @JSONField(name = "1np")
    private String dcI12;
    @JSONField(name = "1nq")
    private String dcI13;
    @JSONField(name = "1nr")
    private String dcI14;
    @JSONField(name = "1ns")
    private String dcI15;
    @JSONField(name = "1nt")
    private String dcI16;
    @JSONField(name = "1nu")
    private String dcI17;
    @JSONField(name = "1nv")
    private String dcI18;
    @JSONField(name = "1nw")
    private String dcI19;
    @JSONField(name = "1nx")
    private String dcI20;
    @JSONField(name = "1ny")
    private String dcI21;
    @JSONField(name = "1nz")
    private String dcI22;
    @JSONField(name = "1oa")
    private String dcI23;
    @JSONField(name = "1ob")
    private String dcI24;
    @JSONField(name = "1oc")
    private String dcI25;
    @JSONField(name = "1od")
    private String dcI26;
    @JSONField(name = "1oe")
    private String dcI27;
    @JSONField(name = "1of")
    private String dcI28;
    @JSONField(name = "1og")
    private String dcI29;
    @JSONField(name = "1oh")
    private String dcI30;
    @JSONField(name = "1oi")
    private String dcI31;
    @JSONField(name = "1oj")
    private String dcI32;
    /**
     * productFactor, unlike the load's consumeFactor and per-phase factors, has no rewrite rule;
     * only gridPowerFactor can be turned into "-".
     */
    @JSONField(name = "1au")
    private String productFactor;

    /**
     * Running totals for grid and load. They are kept as received text, so a caller that needs a
     * number has to parse them itself.
     */
    @JSONField(name = "1bu")
    private String totalEnergyInGrid;
    @JSONField(name = "1bv")
    private String totalEnergyBuyFromGrid;
    @JSONField(name = "1cw")
    private String totalChargeDisChargeCount;
    @JSONField(name = "1cn")
    private String consumeTotalEnergy;

    /**
     * Battery readings. getBatteryI and getBatteryPower parse batteryI and batteryPower into
     * FloatV; the rest of this block is written only through setters.
     */
    @JSONField(name = "1cv")
    private String batterycapacity;
    @JSONField(name = "1cs")
    private String batteryI;
    @JSONField(name = "1cr")
    private String batteryU;
    @JSONField(name = "1ct")
    private String batteryPower;
    @JSONField(name = "1cz")
    private String batteryInEnergy;
    @JSONField(name = "1da")
    private String batteryOutEnergy;
    @JSONField(name = "1dp")
    private String batteryMaxTemp;

    @JSONField(name = "1dq")
    private String batteryMinTemp;
    @JSONField(name = "1ag")
    private String acUS;

    @JSONField(name = "1cm")
    private String consumeFactor;

    /*电池的充电功率*/
    @JSONField(name = "1qx")
    private String batteryPowerCharge;
    /*电池的放电功率*/
    @JSONField(name = "1qy")
    private String batteryPowerDisCharge;

    /*上月用电*/
    @JSONField(name = "1ru")
    private String lastMonthEnergy;
    /*本月用电*/
    @JSONField(name = "1be")
    private String thisMonthEnergy;
    /*电池进功率*/
    @JSONField(name = "1mi")
    private String batteryPowerIn;
    /**
     * The raw battery state code. getBatteryStatus parses it, and getHoleBatteryStatus maps the
     * parsed number to a Type.BatteryStatus. A malformed value is stored without complaint and
     * only shows up as ERROR when the status is read.
     */
    @JSONField(name = "1ff")
    private String batteryStatus;

    /**
     * Decimal text read by getCountOfMppt. Null or empty text gives -1 there, and anything that is
     * not a plain decimal integer makes Integer.parseInt throw.
     */
    @JSONField(name = "1rf")
    private String countOfMppt;

    /**
     * Sensor code text. getHoleBatteryStatus reads it as hexadecimal, but the power factor rule
     * compares it with the exact string "7802". So "07802" counts as the 0x7802 case for battery
     * status but does not trigger the "-" substitution.
     */
    @JSONField(name = "b")
    private String sensor;

    /**
     * AC side per-phase currents, frequency and voltages. Each is stored as given; setAcUR,
     * setAcUS and setAcUT write the voltages independently.
     */
    @JSONField(name = "1ai")
    private String acIR;
    @JSONField(name = "1aj")
    private String acIS;
    @JSONField(name = "1ak")
    private String acIT;
    @JSONField(name = "1ar")
    private String acfreqR;

    @JSONField(name = "1af")
    private String acUR;

    @JSONField(name = "1ah")
    private String acUT;
    @JSONField(name = "1df")
    private String inverterTemp;
    @JSONField(name = "1je")
    private String invLaodLeve;


    /**
     * Per-phase voltages and currents of the load for the S and T phases, completing the consumeUR
     * and consumeIR values declared earlier.
     */
    @JSONField(name = "1cd")
    private String consumeUS;
    @JSONField(name = "1ch")
    private String consumeIT;
    @JSONField(name = "1ce")
    private String consumeUT;
    @JSONField(name = "1cg")
    private String consumeIS;

    /**
     * Three per-phase groups of four readings each (useful, useless, apparent and factor) for
     * phases R, S and T. None of these takes part in the power factor substitution that applies to
     * gridPowerFactor.
     */
    @JSONField(name = "1ql")
    private String consumePowerUsefulR;
    @JSONField(name = "1qm")
    private String consumePowerUsefulS;
    @JSONField(name = "1qn")
    private String consumePowerUsefulT;

    @JSONField(name = "1qo")
    private String consumePowerUselessR;
    @JSONField(name = "1qp")
    private String consumePowerUselessS;
    @JSONField(name = "1qq")
    private String consumePowerUselessT;

    @JSONField(name = "1qr")
    private String consumePowerApparentR;
    @JSONField(name = "1qs")
    private String consumePowerApparentS;
    @JSONField(name = "1qt")
    private String consumePowerApparentT;

    @JSONField(name = "1qu")
    private String consumePowerFactorR;
    @JSONField(name = "1qv")
    private String consumePowerFactorS;
    @JSONField(name = "1qw")
    private String consumePowerFactorT;

    /**
     * Eight MPPT voltage and current pairs, numbered 1 to 8. countOfMppt is a separate reading;
     * nothing in this class ties how many of these are filled to that count.
     */
    @JSONField(name = "1pp")
    private String mpptU1;
    @JSONField(name = "1pq")
    private String mpptU2;
    @JSONField(name = "1pr")
    private String mpptU3;
    @JSONField(name = "1ps")
    private String mpptU4;
    @JSONField(name = "1pt")
    private String mpptU5;
    @JSONField(name = "1pu")
    private String mpptU6;
    @JSONField(name = "1pv")
    private String mpptU7;
    @JSONField(name = "1pw")
    private String mpptU8;

    @JSONField(name = "1px")
    private String mpptI1;
    @JSONField(name = "1py")
    private String mpptI2;
    @JSONField(name = "1pz")
    private String mpptI3;
    @JSONField(name = "1qa")
    private String mpptI4;
    @JSONField(name = "1qb")
    private String mpptI5;
    @JSONField(name = "1qc")
    private String mpptI6;
    @JSONField(name = "1qd")
    private String mpptI7;
    @JSONField(name = "1qe")
    private String mpptI8;

    /**
     * Per-phase power fields. The setters are named setrPower, setsPower and setTPower, following
     * the field names letter for letter, including the case of the first letter.
     */
    @JSONField(name = "1al")
    private String rPower;
    @JSONField(name = "1am")
    private String sPower;
    @JSONField(name = "1an")
    private String TPower;

    /**
     * Fields from here on are named after their own keys with a leading underscore, because a Java
     * identifier cannot begin with a digit. Most have only a setter; _1ao and _1lh are parsed by
     * getters and _1ez is returned raw.
     */
    @JSONField(name = "1ac")
    private String _1ac;
    @JSONField(name = "1ad")
    private String _1ad;
    @JSONField(name = "1ae")
    private String _1ae;
    @JSONField(name = "1es")
    private String _1es;
    @JSONField(name = "1xx")
    private String _1xx;
    @JSONField(name = "1vg")
    private String _1vg;


    @JSONField(name = "1dk")
    private String _1dk;

    @JSONField(name = "1dw")
    private String _1dw;
    @JSONField(name = "1dy")
    private String _1dy;
    @JSONField(name = "1ap")
    private String _1ap;


    @JSONField(name = "1b")
    private String _1b;

    @JSONField(name = "1a")
    private String _1a;
    @JSONField(name = "1c")
    private String _1c;
    @JSONField(name = "1d")
    private String _1d;
    @JSONField(name = "1j")
    private String _1j;
    @JSONField(name = "1k")
    private String _1k;
    @JSONField(name = "1l")
    private String _1l;
    @JSONField(name = "1m")
    private String _1m;

    @JSONField(name = "1li")
    private String _1li;

    @JSONField(name = "1lh")
    private String _1lh;

    @JSONField(name = "1el")
    private String _1el;

    @JSONField(name = "1yc")
    private String _1yc;


    @JSONField(name = "1ek")
    private String _1ek;
    @JSONField(name = "1ea")
    private String _1ea;
    @JSONField(name = "1eb")
    private String _1eb;
    @JSONField(name = "1ec")
    private String _1ec;

    @JSONField(name = "1ss")
    private String _1ss;
    @JSONField(name = "1st")
    private String _1st;
    @JSONField(name = "1su")
    private String _1su;
    @JSONField(name = "1sv")
    private String _1sv;
    @JSONField(name = "1sw")
    private String _1sw;
    @JSONField(name = "1sx")
    private String _1sx;
    @JSONField(name = "1sy")
    private String _1sy;
    @JSONField(name = "1sz")
    private String _1sz;

    @JSONField(name = "1ta")
    private String _1ta;
    @JSONField(name = "1tb")
    private String _1tb;
    @JSONField(name = "1tc")
    private String _1tc;
    @JSONField(name = "1td")
    private String _1td;
    @JSONField(name = "1te")
    private String _1te;
    @JSONField(name = "1tf")
    private String _1tf;
    @JSONField(name = "1tg")
    private String _1tg;
    @JSONField(name = "1th")
    private String _1th;
    @JSONField(name = "1ti")
    private String _1ti;
    @JSONField(name = "1tj")
    private String _1tj;
    @JSONField(name = "1tk")
    private String _1tk;
    @JSONField(name = "1tl")
    private String _1tl;
    @JSONField(name = "1tq")
    private String _1tq;

    @JSONField(name = "1tu")
    private String _1tu;

    @JSONField(name = "1jx")
    private String _1jx;
    @JSONField(name = "1fb")
    private String _1fb;
    @JSONField(name = "1dl")
    private String _1dl;
    @JSONField(name = "1dm")
    private String _1dm;
    @JSONField(name = "1sc")
    private String _1sc;
    @JSONField(name = "1eo")
    private String _1eo;
    @JSONField(name = "1jf")
    private String _1jf;
    @JSONField(name = "1ez")
    private String _1ez;
    @JSONField(name = "1ji")
    private String _1ji;
    @JSONField(name = "1jj")
    private String _1jj;
    @JSONField(name = "1fd")
    private String _1fd;
    @JSONField(name = "1dx")
    private String _1dx;


    @JSONField(name = "1bc")
    private String _1bc;

    @JSONField(name = "1bd")
    private String _1bd;


    /**
     * Exposed as a FloatV by getAcOutTotalPower, whose name does not follow the field name, so
     * searches for a get_1ao will not find it.
     */
    @JSONField(name = "1ao")
    private String _1ao;


    /**
     * Returns ERROR for a missing sensor. For sensor 0x7802 it compares the parsed status against
     * 0 to 3; for every other sensor it converts the status with toInt and matches 0 to 4. Only
     * the second path can return NONE_BATTERY.
     */
    public Type.BatteryStatus getHoleBatteryStatus() {
        // A null or empty sensor returns ERROR before any parsing, so the base-16 parse below
        // never receives empty text.
        if (TextUtils.isEmpty(sensor)) {
            return Type.BatteryStatus.ERROR;
        }

        // The sensor must be hexadecimal text. "7802" parses to 0x7802, while text such as "78G2"
        // makes parseInt throw NumberFormatException, which this method does not catch. Leading
        // zeros are accepted, so "07802" also lands in the 0x7802 branch.
        Integer sensorType = Integer.valueOf(Integer.parseInt(sensor,16));
        // For the 0x7802 sensor the status is compared numerically with compareTo rather than
        // converted with toInt, and no value here maps to NONE_BATTERY.
        if (sensorType.intValue() == 0x7802) {

            // getBatteryStatus parses the batteryStatus text on each call; this branch calls it
            // once and keeps the result in a local variable.
            NumStrParseUtil.FloatV batteryStatus = getBatteryStatus();
            // The field isValid is read here, while the other branch calls isValid(); both come
            // from FloatV. If the parse is not valid, the else branch returns ERROR.
            if (batteryStatus.isValid) {
                // The tests run in the order 0, 2, 1, 3. Each value can match at most one of them,
                // so this order does not change the result.
                if (batteryStatus.compareTo(0) == 0) {
                    return Type.BatteryStatus.STATIC;
                }
                if (batteryStatus.compareTo(2) == 0) {
                    return Type.BatteryStatus.DISCHARGING;
                }
                if (batteryStatus.compareTo(1) == 0) {
                    return Type.BatteryStatus.CHARGING;
                }
                //电池故障
                if (batteryStatus.compareTo(3) == 0) {
                    return Type.BatteryStatus.ERROR;
                }

                // Any other value, for example 4 or 7, also gives ERROR in this branch. The
                // explicit test for 3 above therefore returns the same result as this fallback.
                return Type.BatteryStatus.ERROR;
            }else {
            return Type.BatteryStatus.ERROR;
        }
    }
    // Every sensor other than 0x7802 takes this path. getBatteryStatus is called twice here, once
    // for the validity check and once for toInt, and it parses the same text each time.
    if (getBatteryStatus().isValid()) {
        try {
            // toInt can throw NumberFormatIncorrectException. The catch below prints the stack
            // trace and returns ERROR, so the caller never sees the exception.
            int batteryStatus = getBatteryStatus().toInt();
            if (batteryStatus == 0) {
                return Type.BatteryStatus.STATIC;
            } else if (batteryStatus == 1) {
                return Type.BatteryStatus.CHARGING;
            } else if (batteryStatus == 2) {
                return Type.BatteryStatus.DISCHARGING;
            } else if (batteryStatus == 3) {
                return Type.BatteryStatus.ERROR;
            } else if (batteryStatus == 4) {
                // 4 maps to NONE_BATTERY only on this path. With sensor 0x7802 the same code gives
                // ERROR.
                return Type.BatteryStatus.NONE_BATTERY;
            } else {
                // Codes outside 0 to 4, such as 5 or -1, give ERROR.
                return Type.BatteryStatus.ERROR;
            }
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            return Type.BatteryStatus.ERROR;
        }
    }
    // Reached when the status text does not parse as valid. Such a reading is reported as ERROR,
    // never as NONE_BATTERY.
    return Type.BatteryStatus.ERROR;
}

    /**
     * Setters from here on store their argument unchanged, with two exceptions: setGridPowerFactor
     * and setSensor.
     */
    public void setTPower(String TPower) {
        this.TPower = TPower;
    }

    public void set_1yc(String _1yc) {
        this._1yc = _1yc;
    }

    public void set_1tq(String _1tq) {
        this._1tq = _1tq;
    }

    public void set_1dw(String _1dw) {
        this._1dw = _1dw;
    }

    public void set_1dk(String _1dk) {
        this._1dk = _1dk;
    }

    public void set_1jx(String _1jx) {
        this._1jx = _1jx;
    }

    public void set_1fb(String _1fb) {
        this._1fb = _1fb;
    }

    public void set_1dl(String _1dl) {
        this._1dl = _1dl;
    }

    public void set_1dm(String _1dm) {
        this._1dm = _1dm;
    }


    public void set_1sc(String _1sc) {
        this._1sc = _1sc;
    }

    public void set_1xx(String _1xx) {
        this._1xx = _1xx;
    }

    public void set_1vg(String _1vg) {
        this._1vg = _1vg;
    }

    public void set_1dy(String _1dy) {
        this._1dy = _1dy;
    }

    public void set_1ac(String _1ac) {
        this._1ac = _1ac;
    }

    public void set_1ad(String _1ad) {
        this._1ad = _1ad;
    }

    public void set_1ae(String _1ae) {
        this._1ae = _1ae;
    }

    public void set_1ap(String _1ap) {
        this._1ap = _1ap;
    }

    public void set_1es(String _1es) {
        this._1es = _1es;
    }

    @JSONField(name = "za")
    private String loggerSn;

    public String getLoggerSn() {
        return loggerSn;
    }

    public void setLoggerSn(String loggerSn) {
        this.loggerSn = loggerSn;
    }

    /**
     * Returns the raw sensor text, not the base-16 value that getHoleBatteryStatus derives from
     * it.
     */
    public String getSensor() {
        return sensor;
    }

    public void setGridTotalPower(String gridTotalPower) {
        this.gridTotalPower = gridTotalPower;
    }

    public void setGridTodayInEnergy(String gridTodayInEnergy) {
        this.gridTodayInEnergy = gridTodayInEnergy;
    }

    public void setGridTodayOutEnergy(String gridTodayOutEnergy) {
        this.gridTodayOutEnergy = gridTodayOutEnergy;
    }

    public void setGridUR(String gridUR) {
        this.gridUR = gridUR;
    }

    public void setGridUS(String gridUS) {
        this.gridUS = gridUS;

    }

    public void setGridUT(String gridUT) {
        this.gridUT = gridUT;
    }

    public void setGridIR(String gridIR) {
        this.gridIR = gridIR;
    }

    public void setGridIS(String gridIS) {
        this.gridIS = gridIS;
    }

    public void setGridIT(String gridIT) {
        this.gridIT = gridIT;
    }

    public void setGridFre(String gridFre) {
        this.gridFre = gridFre;
    }

    /**
     * Stores "-" instead of "0" when sensor already holds exactly "7802". For example, "0" with
     * sensor "7802" stores "-"; "0.0" or " 0" with that sensor is stored unchanged; and "0" with a
     * null sensor stays "0".
     */
    public void setGridPowerFactor(String gridPowerFactor) {
        // This test sees only the sensor already stored. If the sensor arrives after this call,
        // setSensor applies the same substitution to the value stored here.
        if ( !TextUtils.isEmpty(gridPowerFactor) && "0".equals(gridPowerFactor) && !TextUtils.isEmpty(sensor) && "7802".equals(sensor)) {
            this.gridPowerFactor = "-";
        } else {
            this.gridPowerFactor = gridPowerFactor;
        }
    }

    public void setGridTotalApparentPower(String gridTotalApparentPower) {
        this.gridTotalApparentPower = gridTotalApparentPower;
    }

    public void setGridTotalUselessPower(String gridTotalUselessPower) {
        this.gridTotalUselessPower = gridTotalUselessPower;
    }

    public void setGridState(String gridState) {
        this.gridState = gridState;
    }

    public void setConsumeTotalPower(String consumeTotalPower) {
        this.consumeTotalPower = consumeTotalPower;
    }

    public void setConsumeTodayEnergy(String consumeTodayEnergy) {
        this.consumeTodayEnergy = consumeTodayEnergy;
    }

    public void setConsumeFre(String consumeFre) {
        this.consumeFre = consumeFre;
    }

    public void setConsumeUR(String consumeUR) {
        this.consumeUR = consumeUR;
    }

    public void setConsumeIR(String consumeIR) {
        this.consumeIR = consumeIR;
    }

    public void setConsumeTotalApparentPower(String consumeTotalApparentPower) {
        this.consumeTotalApparentPower = consumeTotalApparentPower;
    }

    public void setConsumeTotalUselessPower(String consumeTotalUselessPower) {
        this.consumeTotalUselessPower = consumeTotalUselessPower;
    }

    public void setDcInTotalPower(String dcInTotalPower) {
        this.dcInTotalPower = dcInTotalPower;
    }

    public void setDcP1(String dcP1) {
        this.dcP1 = dcP1;
    }

    public void setDcP2(String dcP2) {
        this.dcP2 = dcP2;
    }

    public void setBatteryPower(String batteryPower) {
        this.batteryPower = batteryPower;
    }

    public void setBatteryU(String batteryU) {
        this.batteryU = batteryU;
    }

    public void setBatteryI(String batteryI) {

        this.batteryI = batteryI;
    }

    /**
     * Returns the raw text, unlike getBatteryI and getBatteryPower, which parse into FloatV.
     */
    public String getBatteryTemp() {
        return batteryTemp;
    }

    public void setBatteryTemp(String batteryTemp) {
        this.batteryTemp = batteryTemp;
    }

    public void setBatteryMaxTemp(String batteryMaxTemp) {
        this.batteryMaxTemp = batteryMaxTemp;
    }

    public void setBatteryMinTemp(String batteryMinTemp) {
        this.batteryMinTemp = batteryMinTemp;
    }

    public void setBatteryInEnergy(String batteryInEnergy) {
        this.batteryInEnergy = batteryInEnergy;
    }

    public void setBatteryOutEnergy(String batteryOutEnergy) {
        this.batteryOutEnergy = batteryOutEnergy;
    }

    public void setAcUR(String acUR) {
        this.acUR = acUR;
    }

    public void setAcUS(String acUS) {
        this.acUS = acUS;
    }

    public void setAcUT(String acUT) {
        this.acUT = acUT;
    }

    public void setAcIR(String acIR) {
        this.acIR = acIR;
    }

    public void setAcIS(String acIS) {
        this.acIS = acIS;
    }

    public void setAcIT(String acIT) {
        this.acIT = acIT;
    }

    public void setInverterTemp(String inverterTemp) {
        this.inverterTemp = inverterTemp;
    }

    public void setrPower(String rPower) {
        this.rPower = rPower;
    }

    public void setsPower(String sPower) {
        this.sPower = sPower;
    }


    public void setDcP3(String dcP3) {
        this.dcP3 = dcP3;
    }

    public void setTotalEnergyInGrid(String totalEnergyInGrid) {
        this.totalEnergyInGrid = totalEnergyInGrid;
    }

    public void setTotalEnergyBuyFromGrid(String totalEnergyBuyFromGrid) {
        this.totalEnergyBuyFromGrid = totalEnergyBuyFromGrid;
    }

    public void setTotalChargeDisChargeCount(String totalChargeDisChargeCount) {
        this.totalChargeDisChargeCount = totalChargeDisChargeCount;
    }

    public void setConsumeTotalEnergy(String consumeTotalEnergy) {
        this.consumeTotalEnergy = consumeTotalEnergy;
    }

    public void setBatterycapacity(String batterycapacity) {
        this.batterycapacity = batterycapacity;
    }

    public void setDcU5(String dcU5) {
        this.dcU5 = dcU5;
    }

    public void setDcU6(String dcU6) {
        this.dcU6 = dcU6;
    }

    public void setDcU7(String dcU7) {
        this.dcU7 = dcU7;
    }

    public void setDcU8(String dcU8) {
        this.dcU8 = dcU8;
    }

    public void setDcU9(String dcU9) {
        this.dcU9 = dcU9;
    }

    public void setDcU10(String dcU10) {
        this.dcU10 = dcU10;
    }

    public void setDcU11(String dcU11) {
        this.dcU11 = dcU11;
    }

    public void setDcU12(String dcU12) {
        this.dcU12 = dcU12;
    }

    public void setDcU13(String dcU13) {
        this.dcU13 = dcU13;
    }

    public void setDcU14(String dcU14) {
        this.dcU14 = dcU14;
    }

    public void setDcU15(String dcU15) {
        this.dcU15 = dcU15;
    }

    public void setDcU16(String dcU16) {
        this.dcU16 = dcU16;
    }

    public void setDcU17(String dcU17) {
        this.dcU17 = dcU17;
    }

    public void setDcU18(String dcU18) {
        this.dcU18 = dcU18;
    }

    public void setDcU19(String dcU19) {
        this.dcU19 = dcU19;
    }

    public void setDcU20(String dcU20) {
        this.dcU20 = dcU20;
    }

    public void setDcU21(String dcU21) {
        this.dcU21 = dcU21;
    }

    public void setDcU22(String dcU22) {
        this.dcU22 = dcU22;
    }

    public void setDcU23(String dcU23) {
        this.dcU23 = dcU23;
    }

    public void setDcU24(String dcU24) {
        this.dcU24 = dcU24;
    }

    public void setDcU25(String dcU25) {
        this.dcU25 = dcU25;
    }

    public void setDcU26(String dcU26) {
        this.dcU26 = dcU26;
    }

    public void setDcU27(String dcU27) {
        this.dcU27 = dcU27;
    }

    public void setDcU28(String dcU28) {
        this.dcU28 = dcU28;
    }

    public void setDcU29(String dcU29) {
        this.dcU29 = dcU29;
    }

    public void setDcU30(String dcU30) {
        this.dcU30 = dcU30;
    }

    public void setDcU31(String dcU31) {
        this.dcU31 = dcU31;
    }

    public void setDcU32(String dcU32) {
        this.dcU32 = dcU32;
    }

    public void setDcI5(String dcI5) {
        this.dcI5 = dcI5;
    }

    public void setDcI6(String dcI6) {
        this.dcI6 = dcI6;
    }

    public void setDcI7(String dcI7) {
        this.dcI7 = dcI7;
    }

    public void setDcI8(String dcI8) {
        this.dcI8 = dcI8;
    }

    public void setProductFactor(String productFactor) {
        this.productFactor = productFactor;
    }

    public void setDcI9(String dcI9) {
        this.dcI9 = dcI9;
    }

    public void setDcI10(String dcI10) {
        this.dcI10 = dcI10;
    }

    public void setDcI11(String dcI11) {
        this.dcI11 = dcI11;
    }

    public void setDcI12(String dcI12) {
        this.dcI12 = dcI12;
    }

    public void setDcI13(String dcI13) {
        this.dcI13 = dcI13;
    }

    public void setDcI14(String dcI14) {
        this.dcI14 = dcI14;
    }

    public void setDcI15(String dcI15) {
        this.dcI15 = dcI15;
    }

    public void setDcI16(String dcI16) {
        this.dcI16 = dcI16;
    }

    public void setDcI17(String dcI17) {
        this.dcI17 = dcI17;
    }

    public void setDcI18(String dcI18) {
        this.dcI18 = dcI18;
    }

    public void setDcI19(String dcI19) {
        this.dcI19 = dcI19;
    }

    public void setDcI20(String dcI20) {
        this.dcI20 = dcI20;
    }

    public void setDcI21(String dcI21) {
        this.dcI21 = dcI21;
    }

    public void setDcI22(String dcI22) {
        this.dcI22 = dcI22;
    }

    public void setDcI23(String dcI23) {
        this.dcI23 = dcI23;
    }

    public void setDcI24(String dcI24) {
        this.dcI24 = dcI24;
    }

    public void setDcI25(String dcI25) {
        this.dcI25 = dcI25;
    }

    public void setDcI26(String dcI26) {
        this.dcI26 = dcI26;
    }

    public void setDcI27(String dcI27) {
        this.dcI27 = dcI27;
    }

    public void setDcI28(String dcI28) {
        this.dcI28 = dcI28;
    }

    public void setDcI29(String dcI29) {
        this.dcI29 = dcI29;
    }

    public void setDcI30(String dcI30) {
        this.dcI30 = dcI30;
    }

    public void setDcI31(String dcI31) {
        this.dcI31 = dcI31;
    }

    public void setDcI32(String dcI32) {
        this.dcI32 = dcI32;
    }

    public void setDcP4(String dcP4) {
        this.dcP4 = dcP4;
    }

    public void setDcP5(String dcP5) {
        this.dcP5 = dcP5;
    }

    public void setDcP6(String dcP6) {
        this.dcP6 = dcP6;
    }

    public void setDcP7(String dcP7) {
        this.dcP7 = dcP7;
    }

    public void setDcP8(String dcP8) {
        this.dcP8 = dcP8;
    }

    public void setDcP9(String dcP9) {
        this.dcP9 = dcP9;
    }

    public void setDcP10(String dcP10) {
        this.dcP10 = dcP10;
    }

    public void setDcP11(String dcP11) {
        this.dcP11 = dcP11;
    }

    public void setDcP12(String dcP12) {
        this.dcP12 = dcP12;
    }

    public void setDcP13(String dcP13) {
        this.dcP13 = dcP13;
    }

    public void setDcP14(String dcP14) {
        this.dcP14 = dcP14;
    }

    public void setDcP15(String dcP15) {
        this.dcP15 = dcP15;
    }

    public void setDcP16(String dcP16) {
        this.dcP16 = dcP16;
    }

    public void setDcP17(String dcP17) {
        this.dcP17 = dcP17;
    }

    public void setDcP18(String dcP18) {
        this.dcP18 = dcP18;
    }

    public void setDcP19(String dcP19) {
        this.dcP19 = dcP19;
    }

    public void setDcP20(String dcP20) {
        this.dcP20 = dcP20;
    }

    public void setDcP21(String dcP21) {
        this.dcP21 = dcP21;
    }

    public void setDcP22(String dcP22) {
        this.dcP22 = dcP22;
    }

    public void setDcP23(String dcP23) {
        this.dcP23 = dcP23;
    }

    public void setDcP24(String dcP24) {
        this.dcP24 = dcP24;
    }

    public void setDcP25(String dcP25) {
        this.dcP25 = dcP25;
    }

    public void setDcP26(String dcP26) {
        this.dcP26 = dcP26;
    }

    public void setDcP27(String dcP27) {
        this.dcP27 = dcP27;
    }

    public void setDcP28(String dcP28) {
        this.dcP28 = dcP28;
    }

    public void setDcP29(String dcP29) {
        this.dcP29 = dcP29;
    }

    public void setDcP30(String dcP30) {
        this.dcP30 = dcP30;
    }

    public void setDcP31(String dcP31) {
        this.dcP31 = dcP31;
    }

    public void setDcP32(String dcP32) {
        this.dcP32 = dcP32;
    }

    public void setMpptU1(String mpptU1) {
        this.mpptU1 = mpptU1;
    }

    public void setMpptU2(String mpptU2) {
        this.mpptU2 = mpptU2;
    }

    public void setMpptU3(String mpptU3) {
        this.mpptU3 = mpptU3;
    }

    public void setMpptU4(String mpptU4) {
        this.mpptU4 = mpptU4;
    }

    public void setMpptU5(String mpptU5) {
        this.mpptU5 = mpptU5;
    }

    public void setMpptU6(String mpptU6) {
        this.mpptU6 = mpptU6;
    }

    public void setMpptU7(String mpptU7) {
        this.mpptU7 = mpptU7;
    }

    public void setMpptU8(String mpptU8) {
        this.mpptU8 = mpptU8;
    }

    public void setMpptI1(String mpptI1) {
        this.mpptI1 = mpptI1;
    }

    public void setMpptI2(String mpptI2) {
        this.mpptI2 = mpptI2;
    }

    public void setMpptI3(String mpptI3) {
        this.mpptI3 = mpptI3;
    }

    public void setMpptI4(String mpptI4) {
        this.mpptI4 = mpptI4;
    }

    public void setMpptI5(String mpptI5) {
        this.mpptI5 = mpptI5;
    }

    public void setMpptI6(String mpptI6) {
        this.mpptI6 = mpptI6;
    }

    public void setMpptI7(String mpptI7) {
        this.mpptI7 = mpptI7;
    }

    public void setMpptI8(String mpptI8) {
        this.mpptI8 = mpptI8;
    }

    public void setConsumeUS(String consumeUS) {
        this.consumeUS = consumeUS;
    }

    public void setConsumeIS(String consumeIS) {
        this.consumeIS = consumeIS;
    }

    public void setConsumeUT(String consumeUT) {
        this.consumeUT = consumeUT;
    }

    public void setConsumeIT(String consumeIT) {
        this.consumeIT = consumeIT;
    }

    public void setConsumePowerUsefulR(String consumePowerUsefulR) {
        this.consumePowerUsefulR = consumePowerUsefulR;
    }

    public void setConsumePowerUsefulS(String consumePowerUsefulS) {
        this.consumePowerUsefulS = consumePowerUsefulS;
    }

    public void setConsumePowerUsefulT(String consumePowerUsefulT) {
        this.consumePowerUsefulT = consumePowerUsefulT;
    }

    public void setConsumePowerUselessR(String consumePowerUselessR) {
        this.consumePowerUselessR = consumePowerUselessR;
    }

    public void setConsumePowerUselessS(String consumePowerUselessS) {
        this.consumePowerUselessS = consumePowerUselessS;
    }

    public void setConsumePowerUselessT(String consumePowerUselessT) {
        this.consumePowerUselessT = consumePowerUselessT;
    }

    public void setConsumePowerApparentR(String consumePowerApparentR) {
        this.consumePowerApparentR = consumePowerApparentR;
    }

    public void setConsumePowerApparentS(String consumePowerApparentS) {
        this.consumePowerApparentS = consumePowerApparentS;
    }

    public void setConsumePowerApparentT(String consumePowerApparentT) {
        this.consumePowerApparentT = consumePowerApparentT;
    }

    public void setConsumePowerFactorR(String consumePowerFactorR) {
        this.consumePowerFactorR = consumePowerFactorR;
    }

    public void setConsumePowerFactorS(String consumePowerFactorS) {
        this.consumePowerFactorS = consumePowerFactorS;
    }

    public void setConsumePowerFactorT(String consumePowerFactorT) {
        this.consumePowerFactorT = consumePowerFactorT;
    }

    public void setConsumeFactor(String consumeFactor) {
        this.consumeFactor = consumeFactor;
    }

    public void setGridURXiang(String gridURXiang) {
        this.gridURXiang = gridURXiang;
    }

    public void setGridUSXiang(String gridUSXiang) {
        this.gridUSXiang = gridUSXiang;
    }

    public void setGridUTXiang(String gridUTXiang) {
        this.gridUTXiang = gridUTXiang;
    }

    public void setBatteryPowerCharge(String batteryPowerCharge) {

        this.batteryPowerCharge = batteryPowerCharge;
    }

    public void setBatteryPowerDisCharge(String batteryPowerDisCharge) {
        this.batteryPowerDisCharge = batteryPowerDisCharge;
    }

    public void setAcfreqR(String acfreqR) {
        this.acfreqR = acfreqR;
    }

    public void setLastMonthEnergy(String lastMonthEnergy) {

        this.lastMonthEnergy = lastMonthEnergy;
    }

    public void setThisMonthEnergy(String thisMonthEnergy) {
        this.thisMonthEnergy = thisMonthEnergy;
    }

    public void setBatteryPowerIn(String batteryPowerIn) {
        this.batteryPowerIn = batteryPowerIn;
    }

    /**
     * Stores the code as text. Nothing is checked until getBatteryStatus or getHoleBatteryStatus
     * parses it.
     */
    public void setBatteryStatus(String batteryStatus) {

        this.batteryStatus = batteryStatus;
    }


    /**
     * Assigns sensor first, then re-runs the power factor rule against the gridPowerFactor already
     * stored. This way the result does not depend on which of the two setters runs first.
     */
    public void setSensor(String sensor) {
        this.sensor = sensor;
        // The parameter sensor and this.sensor hold the same value at this point, since it was
        // just assigned. A stored "0" with a new sensor of "7802" becomes "-".
        if ( !TextUtils.isEmpty(gridPowerFactor) && "0".equals(gridPowerFactor) && !TextUtils.isEmpty(sensor) && "7802".equals(this.sensor)) {
            this.gridPowerFactor = "-";
        } else {
            // The else branch writes gridPowerFactor back to itself, leaving it as it was. A "-"
            // stored under an earlier "7802" sensor therefore stays "-" even if the sensor is
            // later changed to another code.
            this.gridPowerFactor = gridPowerFactor;
        }
    }


    public void set_1ek(String _1ek) {
        this._1ek = _1ek;
    }

    public void set_1ss(String _1ss) {
        this._1ss = _1ss;
    }

    public void set_1st(String _1st) {
        this._1st = _1st;
    }

    public void set_1su(String _1su) {
        this._1su = _1su;
    }

    public void set_1sv(String _1sv) {
        this._1sv = _1sv;
    }

    public void set_1sw(String _1sw) {
        this._1sw = _1sw;
    }

    public void set_1sx(String _1sx) {
        this._1sx = _1sx;
    }

    public void set_1sy(String _1sy) {
        this._1sy = _1sy;
    }

    public void set_1sz(String _1sz) {
        this._1sz = _1sz;
    }

    public void set_1ta(String _1ta) {
        this._1ta = _1ta;
    }

    public void set_1tb(String _1tb) {
        this._1tb = _1tb;
    }

    public void set_1tc(String _1tc) {
        this._1tc = _1tc;
    }

    public void set_1td(String _1td) {
        this._1td = _1td;
    }

    public void set_1te(String _1te) {
        this._1te = _1te;
    }

    public void set_1tf(String _1tf) {
        this._1tf = _1tf;
    }

    public void set_1tg(String _1tg) {
        this._1tg = _1tg;
    }

    public void set_1th(String _1th) {
        this._1th = _1th;
    }

    public void set_1ti(String _1ti) {
        this._1ti = _1ti;
    }

    public void set_1tj(String _1tj) {
        this._1tj = _1tj;
    }

    public void set_1tk(String _1tk) {
        this._1tk = _1tk;
    }

    public void set_1tl(String _1tl) {
        this._1tl = _1tl;
    }

    public void set_1ea(String _1ea) {
        this._1ea = _1ea;
    }

    public void set_1eb(String _1eb) {
        this._1eb = _1eb;
    }

    public void set_1ec(String _1ec) {
        this._1ec = _1ec;
    }

    public void set_1tu(String _1tu) {
        this._1tu = _1tu;
    }

    public void set_1ao(String _1ao) {
        this._1ao = _1ao;
    }

    public void set_1bc(String _1bc) {
        this._1bc = _1bc;
    }

    public void set_1bd(String _1bd) {
        this._1bd = _1bd;
    }


    public void set_1a(String _1a) {
        this._1a = _1a;
    }

    public void set_1b(String _1b) {
        this._1b = _1b;
    }

    public void set_1c(String _1c) {
        this._1c = _1c;
    }

    public void set_1d(String _1d) {
        this._1d = _1d;
    }

    public void set_1j(String _1j) {
        this._1j = _1j;
    }

    public void set_1k(String _1k) {
        this._1k = _1k;
    }

    public void set_1l(String _1l) {
        this._1l = _1l;
    }

    public void set_1m(String _1m) {
        this._1m = _1m;
    }


    /**
     * Parses _1ao on each call. Callers should check the FloatV's validity before using its
     * number, since empty or malformed text is stored here without complaint.
     */
    public NumStrParseUtil.FloatV getAcOutTotalPower() {
        return NumStrParseUtil.parseFloat(_1ao);
    }

    public void setCountOfMppt(String countOfMppt) {
        this.countOfMppt = countOfMppt;
    }

    public void set_1li(String _1li) {
        this._1li = _1li;
    }

    public void set_1lh(String _1lh) {
        this._1lh = _1lh;
    }

    public void set_1el(String _1el) {
        this._1el = _1el;
    }

    public void set_1eo(String _1eo) {
        this._1eo = _1eo;
    }

    public void set_1jf(String _1jf) {
        this._1jf = _1jf;
    }

    public void set_1ez(String _1ez) {
        this._1ez = _1ez;
    }

    public void set_1ji(String _1ji) {
        this._1ji = _1ji;
    }

    public void set_1jj(String _1jj) {
        this._1jj = _1jj;
    }

    public void set_1fd(String _1fd) {
        this._1fd = _1fd;
    }

    public void set_1dx(String _1dx) {
        this._1dx = _1dx;
    }

    /**
     * Returns _1lh parsed into a FloatV on each call rather than the raw String, so the getter's
     * type differs from its field's.
     */
    public NumStrParseUtil.FloatV get_1lh() {
        return NumStrParseUtil.parseFloat(_1lh);
    }

    /**
     * Returns the raw text, unlike get_1lh, which parses its field.
     */
    public String get_1ez() {
        return _1ez;
    }

    /**
     * Returns -1 for null or empty text. "4" gives 4, while "4.0" or " 4" makes Integer.parseInt
     * throw NumberFormatException, because it reads only plain decimal integers.
     */
    public Integer getCountOfMppt() {
        if (!TextUtils.isEmpty(countOfMppt)) {
            return Integer.parseInt(countOfMppt);
        }

        // The -1 is boxed to Integer, so this getter never returns null.
        return -1;
    }

    /*直流总功率*/
    public NumStrParseUtil.FloatV getDcInTotalPower() {
        // Parses the text again on every call; no parsed value is cached in the object.
        return NumStrParseUtil.parseFloat(dcInTotalPower);
    }

    /*
    电池当前所处状态：	0：静止	1：充电中	2：放电中	3：故障	4：无电池
     */
    public NumStrParseUtil.FloatV getBatteryStatus() {
        // getHoleBatteryStatus calls this once in the 0x7802 branch and twice in the other branch.
        // Each call parses batteryStatus afresh.
        return NumStrParseUtil.parseFloat(batteryStatus);
    }

    /**
     * Parses batteryI on each call into a FloatV, so a caller can test validity before using the
     * current.
     */
    public NumStrParseUtil.FloatV getBatteryI() {
        return NumStrParseUtil.parseFloat(batteryI);
    }

    /**
     * Parses batteryPower on each call. It is separate from batteryPowerCharge,
     * batteryPowerDisCharge and batteryPowerIn, which are stored only as text.
     */
    public NumStrParseUtil.FloatV getBatteryPower() {
        return NumStrParseUtil.parseFloat(batteryPower);
    }

    /**
     * Declared last but bound by its own key like the others. Its getter returns raw text.
     */
    @JSONField(name = "1du")
    private String acCoolingtemp;

    public String getAcCoolingtemp() {
        return acCoolingtemp;
    }

    public void setAcCoolingtemp(String acCoolingtemp) {
        this.acCoolingtemp = acCoolingtemp;
    }

}
