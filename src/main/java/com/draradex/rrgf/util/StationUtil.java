/*
 * Translates plant settings between the integer codes of the Type enums, the enum values
 * themselves, radio-button ids in layouts, drawable ids, and localized strings read through the
 * application context. Most converters come in pairs, code to button id and back or enum to button
 * id and back. Each one falls back to a fixed default when nothing matches, so an unknown code
 * never throws, and the defaults are not the same in both directions. The class also derives
 * capacity from area, a yield ratio, an orientation label from an azimuth, a station type from an
 * area, and whether the logged-in user owns a plant.
 */
package com.draradex.rrgf.util;

import com.dorvovel.home.R;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.Constant;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;

import java.math.BigDecimal;

public class StationUtil {

    /**
     * Returns the empty string for any code other than the two repayment kinds.
     */
    public static String parseRepay(int returnPayType) {
        String rtn = "";
        if (returnPayType == Type.Repay.AverageCapital.toNum())
            rtn = MyApplication.getAppContext().getString(R.string.stationutil_9);
        else if (returnPayType == Type.Repay.FixedPaymentMortgage.toNum())
            rtn = MyApplication.getAppContext().getString(R.string.stationutil_8);
        return rtn;
    }


    /***********************************************************************************************
     *---------------------------- Int to StationType --------------------------------------------
     ***********************************************************************************************/
    public static Type.StationType parseStationType(int plantType) {
        // Compares against each constant's toNum in turn. Any unmatched code, for example a
        // negative one, becomes DOMESTIC.
        if (plantType == Type.StationType.DOMESTIC.toNum()) return Type.StationType.DOMESTIC;
        if (plantType == Type.StationType.COMMERCIAL.toNum()) return Type.StationType.COMMERCIAL;
        if (plantType == Type.StationType.INDUSTRIAL.toNum()) return Type.StationType.INDUSTRIAL;
        if (plantType == Type.StationType.GROUND.toNum()) return Type.StationType.GROUND;
        return Type.StationType.DOMESTIC;
    }

    /**
     * DOMESTIC has no case of its own and keeps the initial ic_domestic value, as does any
     * constant not listed. A null type throws NullPointerException from the enum switch.
     */
    public static int parsePlantTypeResId(Type.StationType type) {

        int id = R.drawable.ic_domestic;
        switch (type) {
            case COMMERCIAL:
                id = R.drawable.ic_commercial;
                break;
            case GROUND:
                id = R.drawable.ic_ground;
                break;
            case INDUSTRIAL:
                id = R.drawable.ic_industrial;
                break;
        }
        return id;
    }

    /***********************************************************************************************
     *---------------------------- Type.StationType转成字符串 ------------------------------------
     ***********************************************************************************************/
    public static String parseStationTypeStr(Type.StationType type) {
        // Returns "" for a constant outside the four listed. A null type throws
        // NullPointerException.
        switch (type) {
            case COMMERCIAL:
                return MyApplication.getAppContext().getString(R.string.stationutil_2);
            case DOMESTIC:
                return MyApplication.getAppContext().getString(R.string.stationutil_1);
            case INDUSTRIAL:
                return MyApplication.getAppContext().getString(R.string.stationutil_3);
            case GROUND:
                return MyApplication.getAppContext().getString(R.string.stationutil_4);
            default:
                return "";
        }
    }

    /***********************************************************************************************
     *---------------------------- Repay to id ---------------------------------------------------
     ***********************************************************************************************/
    public static int convertRepayToRes(int returnPayType) {
        // AverageCapital maps to rdBtn_32. FixedPaymentMortgage and every unknown code map to
        // rdBtn_31, so an unset value preselects that button.
        if (returnPayType == Type.Repay.AverageCapital.toNum()) return R.id.rdBtn_32;
        else if (returnPayType == Type.Repay.FixedPaymentMortgage.toNum()) return R.id.rdBtn_31;
        return R.id.rdBtn_31;
    }

    /**
     * The reverse falls back the other way: an id other than rdBtn_31 or rdBtn_32 yields
     * AverageCapital. An unknown code sent through convertRepayToRes and back therefore comes out
     * as FixedPaymentMortgage.
     */
    public static int reverseRepayResToValue(int repayRes) {
        switch (repayRes) {
            case R.id.rdBtn_31:
                return Type.Repay.FixedPaymentMortgage.toNum();
            case R.id.rdBtn_32:
                return Type.Repay.AverageCapital.toNum();
        }
        return Type.Repay.AverageCapital.toNum();
    }

    /***********************************************************************************************
     *---------------------------- Checked id to StationType -------------------------------------
     ***********************************************************************************************/
    public static Type.StationType parseStationTypeFromCheckId(int plantTypeCheckedId) {
        // An unchecked group or any other id yields GROUND, whereas parseStationType falls back to
        // DOMESTIC.
        int id = plantTypeCheckedId;
        switch (id) {
            case R.id.rdBtn_1:
                return Type.StationType.DOMESTIC;
            case R.id.rdBtn_2:
                return Type.StationType.COMMERCIAL;
            case R.id.rdBtn_3:
                return Type.StationType.INDUSTRIAL;
            case R.id.rdBtn_4:
                return Type.StationType.GROUND;
        }
        return Type.StationType.GROUND;
    }

    /***********************************************************************************************
     *---------------------------- StationType to id --------------------------------------------
     ***********************************************************************************************/
    public static int parseStationResidByType(Type.StationType plantType) {
        // The initial rdBtn_1 is what a constant outside the four cases receives. A null type
        // throws NullPointerException.
        int id = R.id.rdBtn_1;
        switch (plantType) {
            case DOMESTIC:
                id = R.id.rdBtn_1;
                break;
            case COMMERCIAL:
                id = R.id.rdBtn_2;
                break;
            case INDUSTRIAL:
                id = R.id.rdBtn_3;
                break;
            case GROUND:
                id = R.id.rdBtn_4;
                break;
        }
        return id;
    }

    /***********************************************************************************************
     *---------------------------- Int to InstallationType对应的id -------------------------------
     ***********************************************************************************************/
    public static int parseInstalltionResByInstallation(int installation) {
        // STORAGE has no test here. It and any unrecognised code fall through to rdBtn_24, which
        // parseInstallationByCheckedId turns into STORAGE.
        if (installation == Type.InstallationType.ALL_IN_DISTRIBUTED.toNum())
            return R.id.rdBtn_21;
        if (installation == Type.InstallationType.REMAIN_IN.toNum()) return R.id.rdBtn_22;
        if (installation == Type.InstallationType.NO_IN.toNum()) return R.id.rdBtn_23;
        if (installation == Type.InstallationType.ALL_IN_GROUND.toNum()) return R.id.rdBtn_25;
        return R.id.rdBtn_24;
    }

    /**
     * Unlike the button mapping above, an unrecognised code here becomes ALL_IN_DISTRIBUTED rather
     * than STORAGE.
     */
    public static Type.InstallationType parseInstallation(int installation) {
        if (installation == Type.InstallationType.ALL_IN_DISTRIBUTED.toNum()) {
            return Type.InstallationType.ALL_IN_DISTRIBUTED;
        } else if (installation == Type.InstallationType.NO_IN.toNum()) {
            return Type.InstallationType.NO_IN;
        } else if (installation == Type.InstallationType.REMAIN_IN.toNum()) {
            return Type.InstallationType.REMAIN_IN;
        } else if (installation == Type.InstallationType.STORAGE.toNum()) {
            return Type.InstallationType.STORAGE;
        } else if (installation == Type.InstallationType.ALL_IN_GROUND.toNum()) {
            return Type.InstallationType.ALL_IN_GROUND;
        } else {
            return Type.InstallationType.ALL_IN_DISTRIBUTED;
        }
    }

    /***********************************************************************************************
     *---------------------------- Checked id to InstallationType --------------------------------
     ***********************************************************************************************/
    public static Type.InstallationType parseInstallationByCheckedId(int checkId) {
        // Inverse of parseInstalltionResByInstallation. An id other than rdBtn_21 to rdBtn_25
        // yields ALL_IN_DISTRIBUTED.
        switch (checkId) {
            case R.id.rdBtn_21:
                return Type.InstallationType.ALL_IN_DISTRIBUTED;
            case R.id.rdBtn_22:
                return Type.InstallationType.REMAIN_IN;
            case R.id.rdBtn_23:
                return Type.InstallationType.NO_IN;
            case R.id.rdBtn_24:
                return Type.InstallationType.STORAGE;
            case R.id.rdBtn_25:
                return Type.InstallationType.ALL_IN_GROUND;
        }
        return Type.InstallationType.ALL_IN_DISTRIBUTED;
    }

    /***********************************************************************************************
     *---------------------------- InstallationType to String -----------------------------------
     ***********************************************************************************************/
    public static String parseInstallationStr(Type.InstallationType installation) {
        // The stationutil_44 text is used only for a constant outside the five listed. A null
        // value throws NullPointerException.
        switch (installation) {
            case ALL_IN_DISTRIBUTED:
                return MyApplication.getAppContext().getString(R.string.stationutil_41);
            case NO_IN:
                return MyApplication.getAppContext().getString(R.string.stationutil_38);
            case REMAIN_IN:
                return MyApplication.getAppContext().getString(R.string.stationutil_42);
            case STORAGE:
                return MyApplication.getAppContext().getString(R.string.stationutil_40);
            case ALL_IN_GROUND:
                return MyApplication.getAppContext().getString(R.string.stationutil_43);
            default:
                return MyApplication.getAppContext().getString(R.string.stationutil_44);
        }

    }

    /**
     * Capacity is area times 64.8; for example 10 becomes 648.0. A null area throws.
     */
    public static BigDecimal caculateCapacity(BigDecimal area) {
        double eachSquareMeter = 64.8;
        // BigDecimal.valueOf(64.8) has scale 1, so the product's scale is the area's scale plus
        // one. For example, an area of 2.50 gives 162.000.
        BigDecimal capacity = area.multiply(BigDecimal.valueOf(eachSquareMeter));
        return capacity;
    }

    /**
     * Passes yearly energy and capacity to BigDecimalUtils.divide with 2 as the third argument.
     * toPlainString keeps the result out of exponent notation. A NumberFormatIncorrectException or
     * ArithmeticException from the call leaves the "--" placeholder.
     */
    public static String caculateEfficiency(String caculatedYearEnergy, String capacity) {
        String eff = "--";
        try {
            eff = BigDecimalUtils.divide(caculatedYearEnergy, capacity, 2).toPlainString();
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            eff = "--";
        } catch (ArithmeticException e) {
            e.printStackTrace();
            eff = "--";
        }
        return eff;
    }


    public static String calculateOrient(int azimuth) {

        // The exact angles 0, 90, 180 and 270 each get a string of their own. Each open range
        // between them gets a prefix followed by the angle, so 135 gives the stationutil_31 text
        // plus "135°".
        if (azimuth == 0) {
            return MyApplication.getAppContext().getString(R.string.stationutil_28);
        } else if (azimuth > 0 && azimuth < 90) {
            return MyApplication.getAppContext().getString(R.string.stationutil_29) + azimuth + "°";
        } else if (azimuth == 90) {
            return MyApplication.getAppContext().getString(R.string.stationutil_30);
        } else if (azimuth > 90 && azimuth < 180) {
            return MyApplication.getAppContext().getString(R.string.stationutil_31) + azimuth + "°";
        } else if (azimuth == 180) {
            return MyApplication.getAppContext().getString(R.string.stationutil_32);
        } else if (azimuth > 180 && azimuth < 270) {
            return MyApplication.getAppContext().getString(R.string.stationutil_33) + azimuth + "°";
        } else if (azimuth == 270) {
            return MyApplication.getAppContext().getString(R.string.stationutil_34);
        } else if (azimuth > 270 && azimuth < 360) {
            return MyApplication.getAppContext().getString(R.string.stationutil_35) + azimuth + "°";
        } else {
            // Any negative azimuth, or one of 360 or more, lands here, so 360 is not treated like
            // 0.
            return MyApplication.getAppContext().getString(R.string.stationutil_36);
        }

    }

    public static Type.StationType parseStationTypeByArea(double totalArea) {
        // The domestic range excludes both bounds, the commercial range includes only its lower
        // bound, and the industrial range includes both. An area that fits none of them, such as
        // one exactly at the domestic lower bound that no later range covers, becomes GROUND.
        if (totalArea > Constant.DOMESTIC_AREA[0] && totalArea < Constant.DOMESTIC_AREA[1])
            return Type.StationType.DOMESTIC;
        else if (totalArea >= Constant.COMMERCIAL_AREA[0] && totalArea < Constant.COMMERCIAL_AREA[1])
            return Type.StationType.COMMERCIAL;
        else if (totalArea >= Constant.INDUSTRIAL_AREA[0] && totalArea <= Constant.INDUSTRIAL_AREA[1])
            return Type.StationType.INDUSTRIAL;
        return Type.StationType.GROUND;
    }

    public static boolean isOwner(long plantDefaultOwer) {
        // A stored uid of 0 never counts as ownership, even against an owner id of 0. Otherwise
        // the stored uid must equal the plant's owner id exactly.
        if (UserDao.getInStance().getUid() != 0 && UserDao.getInStance().getUid() == plantDefaultOwer)
            return true;
        return false;
    }

    public static Type.AccountRelationshipInPlant parseAccoutRelationshipInPlant(int accountRelationshipInPlant) {

        // Codes 1, 2 and 3 map to OWNER, GUEST and AUTHORIZED_USER. Any other code is treated as
        // GUEST.
        switch (accountRelationshipInPlant) {

            case 1:
                return Type.AccountRelationshipInPlant.OWNER;
            case 2:
                return Type.AccountRelationshipInPlant.GUEST;
            case 3:
                return Type.AccountRelationshipInPlant.AUTHORIZED_USER;
        }

        return Type.AccountRelationshipInPlant.GUEST;
    }

    public static String parseCompanyType(int companyType) {

        // Codes outside 1 to 3 give "" rather than a "--" placeholder.
        switch (companyType) {
            case 1:
                return MyApplication.getAppContext().getString(R.string.stationutil_45);
            case 2:
                return MyApplication.getAppContext().getString(R.string.stationutil_46);
            case 3:
                return MyApplication.getAppContext().getString(R.string.stationutil_47);
        }
        return "";

    }


}
