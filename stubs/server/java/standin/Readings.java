/*
 * Part of the stand-in for the app's servers (see ApiServer): the readings that a plant's devices
 * have sent, one every five minutes from the plant's creation up to now. An inverter's output
 * follows the sun over its rated power, scaled by that day's sky (drawn once per inverter and
 * day); the house draws the plant's load; the plant's installation type splits the two into
 * self use, grid export and import, and a storage plant's battery takes the surplus and covers
 * the deficit. Sums over these readings make every chart and total.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Random;

class Readings {
    static final int STEP_MINUTES = 5;
    static final int POINTS = 24 * 60 / STEP_MINUTES;
    private static final double BATTERY_WH = 10000;
    private static final double BATTERY_W = 3000;

    /** One day of a plant, point by point, in W; soc in percent. */
    static class Day {
        final double[] production = new double[POINTS];
        final double[] consumption = new double[POINTS];
        final double[] export = new double[POINTS];
        final double[] imported = new double[POINTS];
        final double[] charge = new double[POINTS];
        final double[] discharge = new double[POINTS];
        final double[] soc = new double[POINTS];
        /** Points that have been read: all of a past day, up to now today, none for a later day. */
        int count;

        static double kwh(double[] watts) {
            double sum = 0;
            for (double w : watts) {
                sum += w;
            }
            return sum * STEP_MINUTES / 60 / 1000;
        }
    }

    private final ApiServer server;

    Readings(ApiServer server) {
        this.server = server;
    }

    static LocalDateTime time(LocalDate day, int point) {
        return day.atStartOfDay().plusMinutes((long) point * STEP_MINUTES);
    }

    /** The output of one inverter in W at this point of the day. */
    static double inverter(JSONObject inverter, LocalDate day, int point) {
        double hour = point * STEP_MINUTES / 60.0;
        if (hour <= 6 || hour >= 18 || isOff(inverter, time(day, point))) {
            return 0;
        }
        double sky = 0.35 + 0.65 * new Random((inverter.getString("sn") + day).hashCode()).nextDouble();
        return Math.round(inverter.getDoubleValue("rated_w") * Math.sin(Math.PI * (hour - 6) / 12) * sky);
    }

    private static boolean isOff(JSONObject inverter, LocalDateTime t) {
        JSONArray off = inverter.getJSONArray("off");
        if (off != null) {
            for (Object o : off) {
                JSONArray period = (JSONArray) o;
                LocalDateTime from = LocalDateTime.parse(period.getString(0));
                if (!t.isBefore(from) && (period.size() < 2 || t.isBefore(LocalDateTime.parse(period.getString(1))))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What the house draws at this point: a base load with morning and evening peaks. */
    static double load(JSONObject plant, int point) {
        double hour = point * STEP_MINUTES / 60.0;
        double peaks = Math.exp(-Math.pow(hour - 7.5, 2) / 2) + 1.5 * Math.exp(-Math.pow(hour - 19.5, 2) / 3);
        return Math.round(plant.getDoubleValue("load_w") * (0.5 + peaks));
    }

    Day day(JSONObject plant, LocalDate day) {
        Day d = new Day();
        LocalDateTime now = LocalDateTime.now();
        LocalDate created = LocalDate.parse(plant.getString("create_time"));
        if (day.isBefore(created)) {
            return d;
        }
        int installation = plant.getIntValue("installation");
        double stored = BATTERY_WH * 0.3;
        for (int i = 0; i < POINTS && !time(day, i).isAfter(now); i++) {
            d.count = i + 1;
            for (Object o : server.table("inverters")) {
                JSONObject inverter = (JSONObject) o;
                if (inverter.getLongValue("plant_id") == plant.getLongValue("plant_id")) {
                    d.production[i] += inverter(inverter, day, i);
                }
            }
            d.consumption[i] = load(plant, i);
            double self = installation == 1 || installation == 5 ? 0 : Math.min(d.production[i], d.consumption[i]);
            double surplus = d.production[i] - self;
            double deficit = d.consumption[i] - self;
            if (installation == 4) {
                d.charge[i] = Math.min(surplus, Math.min(BATTERY_W, (BATTERY_WH - stored) * 60 / STEP_MINUTES));
                d.discharge[i] = Math.min(deficit, Math.min(BATTERY_W, stored * 60 / STEP_MINUTES));
                stored += (d.charge[i] - d.discharge[i]) * STEP_MINUTES / 60;
                surplus -= d.charge[i];
                deficit -= d.discharge[i];
            }
            d.soc[i] = Math.round(stored * 100 / BATTERY_WH);
            d.export[i] = installation == 3 ? 0 : surplus;
            d.imported[i] = deficit;
        }
        return d;
    }

    /** The day's self-use rate at each point: the share of the production used in the house. */
    static double selfUse(Day d, int point) {
        return d.production[point] <= 0 ? 0 : 1 - (d.export[point] + d.charge[point]) / d.production[point];
    }
}
