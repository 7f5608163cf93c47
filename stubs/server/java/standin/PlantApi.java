/*
 * Part of the stand-in for the app's servers (see ApiServer): plants, their figures and charts
 * (summed from Readings), pictures, finances, companies, time zones, currencies and areas.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class PlantApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The plant fields that the modify calls may set, as the app names them. */
    private static final String[] EDITABLE = {"name", "about", "phone", "latitude", "longitude", "city_code",
            "map_type", "rectangle", "addr", "area", "capacity", "type", "installation", "azimuth", "dip",
            "time_zone", "currencyId", "benchmark_price", "price", "price_net", "subsidy", "subsidy_years",
            "subsidy_local", "subsidy_local_years", "subsidy_city", "subsidy_city_years", "subsidy_county",
            "subsidy_county_years", "cost", "subsidy_build", "percent", "interest", "years", "repay",
            "spontaneousRate", "fee_elc", "energy_type"};
    /** Where a request name differs from the stored one. */
    private static final String[][] RENAMED = {{"addr", "address"}, {"time_zone", "time_zone_id"},
            {"currencyId", "currency_id"}, {"angle", "dip"}};

    private final ApiServer server;
    final Readings readings;

    PlantApi(final ApiServer s) {
        server = s;
        readings = new Readings(s);
        s.add("plant/find_plant_list", true, c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject plant : plantsOf(c.user.getLongValue("uid"))) {
                Readings.Day today = readings.day(plant, LocalDate.now());
                JSONObject row = new JSONObject();
                row.put("plant_id", plant.getLongValue("plant_id"));
                for (String key : new String[]{"name", "installation", "latitude", "capacity"}) {
                    row.put(key, plant.get(key));
                }
                row.put("longtitude", plant.get("longitude"));
                row.put("state", state(plant));
                row.put("path", files());
                row.put("url", pics(plant));
                row.put("currency", currency(plant));
                double power = now(today.production, today);
                row.put("power", num(power));
                row.put("rate", rate(power / capacityW(plant)));
                row.put("energy_day", num(Readings.Day.kwh(today.production)));
                row.put("income_day", num(income(plant, today, 0)));
                rows.add(row);
            }
            long sort = c.number("sort_type");
            if (sort == 3) {
                rows.sort(Comparator.comparingDouble((JSONObject r) -> r.getDoubleValue("energy_day")).reversed());
            } else if (sort == 4) {
                rows.sort(Comparator.comparingDouble((JSONObject r) -> r.getDoubleValue("capacity")).reversed());
            }
            return list(rows);
        });
        s.add("user/get_my_plant", false, c -> {
            long owner = c.has("owner_id") ? c.number("owner_id") : c.number("uid");
            JSONObject user = s.userById(owner);
            if (user == null) {
                return ApiServer.result(12);
            }
            JSONObject answer = ApiServer.ok();
            JSONArray rows = new JSONArray();
            double total = 0;
            double energyToday = 0;
            double incomeToday = 0;
            for (JSONObject plant : plantsOf(owner)) {
                Readings.Day today = readings.day(plant, LocalDate.now());
                double lifetime = lifetime(plant, (p, d, item) -> Readings.Day.kwh(d.production));
                JSONObject row = new JSONObject();
                row.put("id", plant.getLongValue("plant_id"));
                row.put("name", plant.getString("name"));
                row.put("type", plant.getIntValue("type"));
                row.put("capcity", plant.getString("capacity"));
                row.put("total_energy", num(lifetime));
                row.put("avrg_energy", num(lifetime / Math.max(1, days(plant)) / plant.getDoubleValue("capacity")));
                row.put("distance", num(distance(c, plant)));
                row.put("path", files() + "/");
                row.put("owner_photo", user.getString("photo"));
                row.put("url", pics(plant));
                rows.add(row);
                total += lifetime;
                energyToday += Readings.Day.kwh(today.production);
                incomeToday += income(plant, today, 0);
            }
            answer.put("list", rows);
            answer.put("total_energy", num(total));
            answer.put("today_energy", num(energyToday));
            answer.put("today_income", num(incomeToday));
            return answer;
        });
        s.add("plant/get_plant_condition", false, c -> {
            JSONObject plant = s.find("plants", "plant_id", c.text("plant_id"));
            if (plant == null) {
                return ApiServer.result(41);
            }
            LocalDate today = LocalDate.now();
            double sky = 0;
            int inverters = 0;
            for (JSONObject inverter : devicesOf(plant, "inverters")) {
                sky += Readings.inverter(inverter, today, Readings.POINTS / 2) / inverter.getDoubleValue("rated_w");
                inverters++;
            }
            sky = inverters == 0 ? 0.7 : sky / inverters;
            String[] weather = sky > 0.75 ? new String[]{"Clear", "晴", "01d.png"}
                    : sky > 0.5 ? new String[]{"Clouds", "多云", "03d.png"} : new String[]{"Rain", "雨", "10d.png"};
            double summer = Math.cos(2 * Math.PI * (today.getDayOfYear() - 196) / 365.0);
            JSONObject data = new JSONObject();
            data.put("main", weather[0]);
            data.put("desc", weather[1]);
            data.put("icon", weather[2]);
            data.put("temp", num(14 + 12 * summer + 4 * sky));
            data.put("sunrise", String.format("%02d:%02d", 6 - (int) Math.round(summer), 0));
            data.put("sunset", String.format("%02d:%02d", 18 + (int) Math.round(summer), 0));
            JSONObject answer = ApiServer.ok();
            answer.put("path", files() + "/weather/");
            answer.put("weather", LocalDateTime.now().format(TIME));
            answer.put("weather_data", data);
            return answer;
        });
        chart("powerout", (d, item) -> d.production);
        chart("powerin", (d, item) -> d.consumption);
        chart("powernet", (d, item) -> item == 0 ? d.export : d.imported);
        chart("battery", (d, item) -> item == 0 ? d.charge : d.discharge);
        chart("usageself", null);
        perPeriod("plant/get_plant_income_statics", "value", PlantApi::income, false);
        s.add("plant/get_plant_overview", true, c -> {
            JSONObject plant = plant(c);
            return plant == null ? ApiServer.result(41) : overview(plant);
        });
        s.add("plant/get_plant_intro", true, c -> {
            JSONObject plant = plant(c);
            return plant == null ? ApiServer.result(41) : intro(plant);
        });
        for (String call : new String[]{"modify_plant_about", "modify_plant_location", "modify_plant_cost",
                "modify_plant_name", "modify_plant_finace_profile", "modify_plant_setting_profile", "modifyPlant",
                "modify_plant_type"}) {
            s.add("plant/" + call, true, c -> {
                JSONObject plant = plant(c);
                if (plant == null) {
                    return ApiServer.result(41);
                }
                edit(plant, c);
                return ApiServer.ok();
            });
        }
        s.add("plant/modifyPlantPhone", true, c -> {
            JSONObject plant = plant(c);
            if (plant == null) {
                return ApiServer.result(41);
            }
            plant.put("phone", c.text("phone"));
            return ApiServer.ok();
        });
        s.add("plant/doChangeEnergyType", true, c -> {
            JSONObject plant = s.find("plants", "plant_id", c.text("plantId"));
            if (plant == null || plant.getLongValue("owner") != c.user.getLongValue("uid")) {
                return ApiServer.result(41);
            }
            plant.put("energy_type", c.number("energyType"));
            return ApiServer.ok();
        });
        s.add("plant/delete_plant", true, c -> {
            JSONObject plant = plant(c);
            if (plant == null) {
                return ApiServer.result(41);
            }
            s.table("plants").remove(plant);
            for (String table : new String[]{"loggers", "inverters"}) {
                for (JSONObject device : devicesOf(plant, table)) {
                    device.put("plant_id", 0);
                }
            }
            return ApiServer.ok();
        });
        s.add("plant/get_plant_pics", false, c -> {
            JSONObject plant = s.find("plants", "plant_id", c.text("plant_id"));
            if (plant == null) {
                return ApiServer.result(41);
            }
            JSONObject answer = ApiServer.ok();
            answer.put("path", files());
            answer.put("pics", plant.getJSONObject("pics").toJSONString());
            return answer;
        });
        s.add("plant/upload_plant_pic", true, c -> {
            JSONObject plant = plant(c);
            if (plant == null) {
                return ApiServer.result(41);
            }
            String name = "plant_" + plant.getLongValue("plant_id") + "_" + c.number("num") + "_"
                    + System.currentTimeMillis() + "." + c.text("ext");
            s.files.put(name, Base64.getMimeDecoder().decode(c.text("pic_data")));
            plant.getJSONObject("pics").put("pic_" + c.number("num"), name);
            return ApiServer.ok();
        });
        s.add("plant/upload_plant_default_pic", true, c -> {
            JSONObject plant = plant(c);
            if (plant == null) {
                return ApiServer.result(41);
            }
            String url = c.text("url");
            plant.getJSONObject("pics").put("pic_" + c.number("num"), url.substring(url.lastIndexOf('/') + 1));
            return ApiServer.ok();
        });
        s.add("plant/delete_plant_pic", true, c -> {
            JSONObject plant = plant(c);
            if (plant == null) {
                return ApiServer.result(41);
            }
            plant.getJSONObject("pics").remove("pic_" + c.number("index"));
            return ApiServer.ok();
        });
        s.add("plant/get_pics_list", false, c -> {
            JSONArray rows = new JSONArray();
            for (Object o : s.table("pictures")) {
                JSONObject picture = (JSONObject) o;
                if (c.number("type") < 0 || picture.getIntValue("type") == c.number("type")) {
                    rows.add(picture);
                }
            }
            JSONObject answer = list(rows);
            answer.put("path", files() + "/");
            return answer;
        });
        s.add("plant/get_company_list", false, c -> {
            JSONArray rows = new JSONArray();
            for (Object o : s.table("companies")) {
                JSONObject company = (JSONObject) o;
                if (company.getString("name").toLowerCase(Locale.ROOT).contains(c.text("name").toLowerCase(Locale.ROOT))
                        && (c.number("company_type") <= 0 || company.getIntValue("type") == c.number("company_type"))) {
                    rows.add(company);
                }
            }
            return list(rows);
        });
        s.add("plant/get_company", false, c -> {
            JSONObject company = s.find("companies", "id", c.text("company_id"));
            if (company == null) {
                return ApiServer.result(999);
            }
            JSONObject answer = ApiServer.ok();
            answer.putAll(company);
            answer.put("baisc_path", files() + "/");
            return answer;
        });
        s.add("plant/add_association", true, c -> associate(c.text("plant_id"), c.text("company_id"), c.user, true));
        s.add("plant/addEpcAssociation", true, c -> associate(c.text("plantId"), c.text("companyId"), c.user, true));
        s.add("plant/delEpcAssociation", true, c -> associate(c.text("plantId"), c.text("companyId"), c.user, false));
        s.add("plant/delete_association", true, c -> associate(c.text("plant_id"), null, c.user, false));
        s.add("plant/find_timezone_list", false, c -> list(s.table("timezones")));
        s.add("plant/allCurrency", false, c -> {
            JSONObject answer = ApiServer.ok();
            answer.put("currencies", s.table("currencies"));
            return answer;
        });
        s.add("plant/find_area_list", false, c -> {
            JSONArray rows = new JSONArray();
            for (Object o : s.table("areas")) {
                JSONObject area = (JSONObject) o;
                if ((c.number("level") <= 0 || area.getIntValue("level") == c.number("level"))
                        && (area.getString("name") + " " + area.getString("google_code")).toLowerCase(Locale.ROOT)
                        .contains(c.text("area_name").toLowerCase(Locale.ROOT))) {
                    rows.add(area);
                }
            }
            JSONObject answer = ApiServer.ok();
            answer.put("arealist", rows);
            JSONArray favor = new JSONArray();
            for (Object o : s.table("areas")) {
                if (((JSONObject) o).getBooleanValue("favor")) {
                    // a copy: the same object in both lists would go out as a "$ref"
                    favor.add(new JSONObject((JSONObject) o));
                }
            }
            answer.put("favorlist", favor);
            return answer;
        });
        s.add("plant/compute_finace", false, c -> finance(c));
        s.add("plant/create_plant", false, c -> {
            double latitude = Math.abs(c.decimal("latitude"));
            double light = yearLight(latitude);
            JSONObject answer = ApiServer.ok();
            answer.put("year_effect_irradiance", num(light * 3.6));
            answer.put("year_effect_light", num(light));
            answer.put("irradiance", (int) Math.round(light / 365 * 1000 / 5));
            answer.put("time_zone", timezoneAt(c.decimal("longitude")));
            answer.put("area", c.has("area") ? c.text("area") : "40");
            double kw = c.has("capacity") ? c.decimal("capacity") : 5;
            answer.put("capacity", num(kw));
            answer.put("azimuth", c.decimal("latitude") >= 0 ? 180 : 0);
            answer.put("angle", (int) Math.round(latitude * 0.9));
            JSONObject tariffs = s.state.getJSONObject("tariffs");
            for (String key : new String[]{"price", "price_net", "subsidy_local", "subsidy_city", "subsidy_county"}) {
                answer.put(key, tariffs.getString(key));
            }
            answer.put("subsidy", tariffs.getString("subsidyCountry"));
            answer.put("subsidy_years", tariffs.getDoubleValue("subsidyCountry") > 0 ? 20 : 0);
            // the build cost and its subsidy are tariffs per kW
            answer.put("subsidy_build", num(kw * tariffs.getDoubleValue("subsidy_build")));
            answer.put("buildCost", num(kw * tariffs.getDoubleValue("buildCost")));
            answer.put("income_annual_rate", rate(0.1));
            return answer;
        });
        s.add("plant/complete_plant", true, c -> {
            JSONObject plant = new JSONObject();
            plant.put("plant_id", s.nextId("plants", "plant_id"));
            plant.put("owner", c.user.getLongValue("uid"));
            plant.put("create_time", LocalDate.now().toString());
            plant.put("load_w", 600);
            plant.put("pics", new JSONObject());
            plant.put("companies", new JSONArray());
            edit(plant, c);
            if (plant.getIntValue("time_zone_id") == 0) {
                // the app gives none: the server takes the zone of the plant's place
                plant.put("time_zone_id", timezoneAt(plant.getDoubleValue("longitude")));
            }
            s.table("plants").add(plant);
            JSONObject answer = ApiServer.ok();
            answer.put("plantId", plant.getLongValue("plant_id"));
            return answer;
        });
    }

    /** A figure of a plant that the charts show: its points through a day, for the item asked. */
    interface Figure {
        double[] of(Readings.Day day, long item);
    }

    /** What one day adds to a month, year or lifetime chart. */
    interface Daily {
        double of(JSONObject plant, Readings.Day day, long item);
    }

    /** The day, month (month2), year (month) and lifetime (year) charts of one figure; self use without one. */
    private void chart(String name, final Figure figure) {
        server.add("plant/get_plant_" + name + "_statics_day", false, c -> {
            JSONObject plant = server.find("plants", "plant_id", c.text("plant_id"));
            if (plant == null) {
                return ApiServer.result(41);
            }
            LocalDate date = date(c);
            Readings.Day day = readings.day(plant, date);
            JSONArray rows = new JSONArray();
            for (int i = 0; i < day.count; i++) {
                JSONObject row = new JSONObject();
                row.put("time", Readings.time(date, i).format(TIME));
                row.put("value", figure == null ? Readings.selfUse(day, i) : figure.of(day, c.number("item"))[i]);
                rows.add(row);
            }
            JSONObject answer = list(rows);
            answer.put("date", date.toString());
            answer.put("energy", num(figure == null ? selfUse(day) : Readings.Day.kwh(figure.of(day, c.number("item")))));
            answer.put("current", num(day.count == 0 ? 0 : figure == null ? Readings.selfUse(day, day.count - 1)
                    : figure.of(day, c.number("item"))[day.count - 1]));
            return answer;
        });
        perPeriod("plant/get_plant_" + name + "_statics", "energy", figure == null ? (p, d, item) -> selfUse(d)
                : (p, d, item) -> Readings.Day.kwh(figure.of(d, item)), figure == null);
    }

    /** The month2, month and year charts of a daily figure: its days, months and years. */
    void perPeriod(String prefix, final String key, final Daily daily, final boolean average) {
        server.add(prefix + "_month2", false, c -> {
            JSONObject plant = server.find("plants", "plant_id", c.text("plant_id"));
            if (plant == null) {
                return ApiServer.result(41);
            }
            YearMonth month = YearMonth.from(date(c));
            JSONArray rows = new JSONArray();
            for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                JSONObject row = new JSONObject();
                row.put("month", d.toString());
                row.put(key, daily.of(plant, readings.day(plant, d), c.number("item")));
                rows.add(row);
            }
            JSONObject answer = list(rows);
            answer.put("start", month.atDay(1).toString());
            answer.put("end", month.atEndOfMonth().toString());
            answer.put("current", num(rows.isEmpty() ? 0 : rows.getJSONObject(rows.size() - 1).getDoubleValue(key)));
            return answer;
        });
        server.add(prefix + "_month", false, c -> {
            JSONObject plant = server.find("plants", "plant_id", c.text("plant_id"));
            if (plant == null) {
                return ApiServer.result(41);
            }
            int year = date(c).getYear();
            JSONArray rows = new JSONArray();
            for (YearMonth m = YearMonth.of(year, 1); m.getYear() == year && !m.isAfter(YearMonth.now()); m = m.plusMonths(1)) {
                JSONObject row = new JSONObject();
                row.put("month", m.toString());
                row.put(key, sum(plant, m.atDay(1), m.atEndOfMonth(), daily, c.number("item"), average));
                rows.add(row);
            }
            JSONObject answer = list(rows);
            answer.put("date", String.valueOf(year));
            answer.put("current", num(rows.isEmpty() ? 0 : rows.getJSONObject(rows.size() - 1).getDoubleValue(key)));
            return answer;
        });
        server.add(prefix + "_year", false, c -> {
            JSONObject plant = server.find("plants", "plant_id", c.text("plant_id"));
            if (plant == null) {
                return ApiServer.result(41);
            }
            int first = LocalDate.parse(plant.getString("create_time")).getYear();
            JSONArray rows = new JSONArray();
            for (int y = first; y <= LocalDate.now().getYear(); y++) {
                JSONObject row = new JSONObject();
                row.put("year", String.valueOf(y));
                row.put(key, sum(plant, LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31), daily, c.number("item"), average));
                rows.add(row);
            }
            JSONObject answer = list(rows);
            answer.put("start", String.valueOf(first));
            answer.put("end", String.valueOf(LocalDate.now().getYear()));
            return answer;
        });
    }

    private double sum(JSONObject plant, LocalDate from, LocalDate to, Daily daily, long item, boolean average) {
        double sum = 0;
        int days = 0;
        for (LocalDate d = from; !d.isAfter(to) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
            Readings.Day day = readings.day(plant, d);
            if (day.count > 0) {
                sum += daily.of(plant, day, item);
                days++;
            }
        }
        return average ? sum / Math.max(1, days) : sum;
    }

    static double selfUse(Readings.Day d) {
        double production = Readings.Day.kwh(d.production);
        return production <= 0 ? 0 : 1 - (Readings.Day.kwh(d.export) + Readings.Day.kwh(d.charge)) / production;
    }

    double lifetime(JSONObject plant, Daily daily) {
        return sum(plant, LocalDate.parse(plant.getString("create_time")), LocalDate.now(), daily, 0, false);
    }

    /** What a day's energy earned: self use at the price, export at the grid price. */
    static double income(JSONObject plant, Readings.Day d, long item) {
        double exported = Readings.Day.kwh(d.export);
        double self = Readings.Day.kwh(d.production) - exported - Readings.Day.kwh(d.charge) + Readings.Day.kwh(d.discharge);
        return self * plant.getDoubleValue("price") + exported * plant.getDoubleValue("price_net");
    }

    private JSONObject overview(JSONObject plant) {
        JSONObject owner = server.userById(plant.getLongValue("owner"));
        LocalDate today = LocalDate.now();
        Readings.Day day = readings.day(plant, today);
        JSONObject timezone = server.find("timezones", "id", plant.getString("time_zone_id"));
        JSONObject answer = ApiServer.ok();
        answer.put("uid", owner.getLongValue("uid"));
        answer.put("nikename", owner.getString("nikename"));
        answer.put("owner_name", owner.getString("nikename"));
        answer.put("photo", owner.getString("photo"));
        answer.put("sig", owner.getString("signature"));
        answer.put("owner_type", 1);
        for (String key : new String[]{"type", "installation", "capacity", "energy_type", "name", "about"}) {
            answer.put(key, plant.get(key));
        }
        answer.put("state", state(plant));
        answer.put("date", LocalDateTime.now().format(TIME));
        answer.put("path", files() + "/");
        answer.put("url", plant.getJSONObject("pics").getString("pic_1"));
        answer.put("currency", currency(plant));
        double energyAccu = lifetime(plant, (p, d, item) -> Readings.Day.kwh(d.production));
        JSONObject out = new JSONObject();
        double power = now(day.production, day);
        out.put("power", num(power));
        out.put("rate", rate(power / capacityW(plant)));
        out.put("energy_day", num(Readings.Day.kwh(day.production)));
        out.put("average_hours", num(Readings.Day.kwh(day.production) / plant.getDoubleValue("capacity")));
        out.put("energy_accu", num(energyAccu));
        out.put("energy_accu_real", num(energyAccu));
        out.put("time_zone", timezone == null ? "" : timezone.getString("name"));
        out.put("time_zone_display", timezone == null ? "" : timezone.getString("display_en"));
        out.put("update_time", day.count == 0 ? "" : Readings.time(today, day.count - 1).format(TIME));
        JSONArray points = new JSONArray();
        for (int i = 0; i < day.count; i++) {
            JSONObject point = new JSONObject();
            point.put("time", Readings.time(today, i).format(TIME));
            point.put("power", day.production[i]);
            points.add(point);
        }
        out.put("power_list", points);
        answer.put("power_out", out);
        JSONObject income = new JSONObject();
        double incomeAccu = lifetime(plant, (p, d, item) -> income(p, d, 0));
        income.put("income", num(income(plant, day, 0)));
        income.put("income_accu", num(incomeAccu));
        income.put("income_accu_real", num(incomeAccu));
        income.put("saving", num(energyAccu * 0.997));
        answer.put("income", income);
        YearMonth month = YearMonth.now();
        JSONObject net = new JSONObject();
        net.put("energy_sal_day", num(Readings.Day.kwh(day.export)));
        net.put("energy_buy_day", num(Readings.Day.kwh(day.imported)));
        net.put("energy_sal_month", num(sum(plant, month.atDay(1), today, (p, d, item) -> Readings.Day.kwh(d.export), 0, false)));
        net.put("energy_buy_month", num(sum(plant, month.atDay(1), today, (p, d, item) -> Readings.Day.kwh(d.imported), 0, false)));
        double grid = now(day.export, day) - now(day.imported, day);
        net.put("power", num(grid));
        net.put("state", grid > 0 ? "1" : grid < 0 ? "2" : "0");
        answer.put("power_net", net);
        JSONObject consumption = new JSONObject();
        consumption.put("power", num(now(day.consumption, day)));
        consumption.put("energy_useage_day", num(Readings.Day.kwh(day.consumption)));
        consumption.put("energy_useage_month", num(sum(plant, month.atDay(1), today, (p, d, item) -> Readings.Day.kwh(d.consumption), 0, false)));
        consumption.put("energy_useage_total", num(lifetime(plant, (p, d, item) -> Readings.Day.kwh(d.consumption))));
        answer.put("power_in", consumption);
        JSONObject self = new JSONObject();
        self.put("rate", num(day.count == 0 ? 0 : Readings.selfUse(day, day.count - 1)));
        self.put("rate_day", num(selfUse(day)));
        self.put("rate_month", num(sum(plant, month.atDay(1), today, (p, d, item) -> selfUse(d), 0, true)));
        answer.put("usage_self", self);
        // a plant without storage still gets an empty battery entry, which the energy flow card reads
        answer.put("battery", new JSONObject());
        if (plant.getIntValue("installation") == 4) {
            JSONObject battery = new JSONObject();
            double flow = now(day.charge, day) - now(day.discharge, day);
            battery.put("soc", num(day.count == 0 ? 0 : day.soc[day.count - 1]));
            battery.put("power", num(Math.abs(flow)));
            battery.put("battery_in", num(Readings.Day.kwh(day.charge)));
            battery.put("battery_out", num(Readings.Day.kwh(day.discharge)));
            battery.put("state", flow > 0 ? "1" : flow < 0 ? "2" : "0");
            answer.put("battery", battery);
            JSONObject bypass = new JSONObject();
            bypass.put("power", num(now(day.consumption, day)));
            answer.put("power_bypass", bypass);
        }
        return answer;
    }

    JSONObject intro(JSONObject plant) {
        JSONObject owner = server.userById(plant.getLongValue("owner"));
        JSONObject answer = ApiServer.ok();
        for (String key : new String[]{"name", "about", "phone", "capacity", "type", "installation", "azimuth", "dip",
                "create_time", "latitude", "longitude", "city_code", "rectangle", "area", "benchmark_price", "price",
                "price_net", "subsidy_years", "subsidy_local", "subsidy_local_years", "subsidy_city", "subsidy_city_years",
                "subsidy_county", "subsidy_county_years", "cost", "subsidy_build", "percent", "interest", "years", "repay",
                "time_zone_id"}) {
            answer.put(key, plant.get(key));
        }
        answer.put("address", plant.getString("address"));
        answer.put("subsidyCountry", plant.getString("subsidy"));
        answer.put("owner_name", owner == null ? "" : owner.getString("nikename"));
        answer.put("owner_type", 1);
        answer.put("state", state(plant));
        JSONObject timezone = server.find("timezones", "id", plant.getString("time_zone_id"));
        if (timezone != null) {
            answer.put("time_zone_name", timezone.getString("name"));
            answer.put("time_zone_display", timezone.getString("display"));
            answer.put("time_zone_display_en", timezone.getString("display_en"));
        }
        answer.put("currency", currency(plant));
        JSONArray companies = new JSONArray();
        for (Object id : plant.getJSONArray("companies")) {
            JSONObject company = server.find("companies", "id", id);
            if (company != null) {
                JSONObject row = new JSONObject();
                row.put("company_id", company.getIntValue("id"));
                row.put("company_name", company.getString("name"));
                row.put("company_type", company.getIntValue("type"));
                row.put("company_basic_path", files() + "/");
                row.put("company_logo1", company.getString("logo1"));
                companies.add(row);
            }
        }
        answer.put("company", companies);
        return answer;
    }

    /** Estimates a plant's yield and finances from the parameters a user gives. */
    /** A number that a request or the tariffs give as text; 0 where none is given. */
    private static double decimal(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * A plant's figures from its capacity and prices. With isCompute "true" the prices and
     * subsidies are the tariffs, not the request's; the build cost and its subsidy follow the
     * capacity from the tariffs per kW unless the request gives them.
     */
    JSONObject finance(ApiServer.Call c) {
        JSONObject tariffs = server.state.getJSONObject("tariffs");
        boolean compute = "true".equals(c.text("isCompute"));
        java.util.function.BiFunction<String, String, String> tariff = (key, requestKey) ->
                compute ? tariffs.getString(key) : c.text(requestKey);
        double capacity = c.decimal("capacity");
        // a request without hours of sun takes them from its place
        double light = c.decimal("year_effect_light") > 0 ? c.decimal("year_effect_light")
                : c.has("latitude") ? yearLight(c.decimal("latitude")) : 1200;
        double energyYear = capacity * light * 0.8;
        double selfRate = c.decimal("spontaneousRate");
        double price = decimal(tariff.apply("price", "price"));
        double priceNet = decimal(tariff.apply("price_net", "price_net"));
        String[] subsidy = {tariff.apply("subsidyCountry", "subsidy"), tariff.apply("subsidy_local", "subsidy_local"),
                tariff.apply("subsidy_city", "subsidy_city"), tariff.apply("subsidy_county", "subsidy_county")};
        double subsidies = 0;
        for (String value : subsidy) {
            subsidies += decimal(value);
        }
        double incomeYear = energyYear * (selfRate * price + (1 - selfRate) * priceNet) + energyYear * subsidies;
        double cost = !compute && c.decimal("buildCost") > 0 ? c.decimal("buildCost") : capacity * tariffs.getDoubleValue("buildCost");
        double buildSubsidy = !compute && c.decimal("subsidy_build") > 0 ? c.decimal("subsidy_build")
                : capacity * tariffs.getDoubleValue("subsidy_build");
        double own = cost - buildSubsidy;
        int years = (int) Math.max(1, c.number("years"));
        double loan = own * (1 - c.decimal("percent"));
        double repayYear = loan * (1 + c.decimal("interest") * years) / years;
        double energyTotal = 0;
        for (int y = 0; y < 25; y++) {
            energyTotal += energyYear * Math.pow(0.993, y);
        }
        JSONObject answer = ApiServer.ok();
        answer.put("price", num(price));
        answer.put("priceNet", num(priceNet));
        answer.put("energy_save", num(energyYear * 0.997));
        answer.put("energy_annual", num(energyYear));
        answer.put("energy_total", num(energyTotal));
        answer.put("income_year", num(incomeYear - (loan > 0 ? repayYear : 0)));
        answer.put("income_annual", num(incomeYear));
        answer.put("income_all", num(energyTotal / energyYear * incomeYear));
        answer.put("income_annual_rate", rate(own <= 0 ? 0 : incomeYear / own));
        answer.put("cost_all", num(cost));
        answer.put("buildSubsidy", num(buildSubsidy));
        String[] names = {"countrySubsidy", "stateSubsidy", "citySubsidy", "subsidy_county"};
        String[] yearKeys = {"subsidy_years", "subsidy_local_years", "subsidy_city_years", "subsidy_county_years"};
        for (int i = 0; i < names.length; i++) {
            answer.put(names[i], decimal(subsidy[i]) > 0 ? subsidy[i] : "0");
            // a subsidy from the tariffs runs for twenty years
            answer.put(i == 3 ? names[i] + "_years" : names[i] + "Year",
                    compute ? (decimal(subsidy[i]) > 0 ? 20 : 0) : c.number(yearKeys[i]));
        }
        answer.put("cover_cost_years", num(incomeYear <= 0 ? 0 : own / incomeYear));
        return answer;
    }

    /** The company type of installers (Type.CompanyType.INSTALLER). */
    private static final int INSTALLER = 3;

    private JSONObject associate(String plantId, String companyId, JSONObject user, boolean add) {
        JSONObject plant = server.find("plants", "plant_id", plantId);
        if (plant == null || plant.getLongValue("owner") != user.getLongValue("uid")) {
            return ApiServer.result(41);
        }
        JSONArray companies = plant.getJSONArray("companies");
        JSONObject company = companyId == null ? null : server.find("companies", "id", companyId);
        if (companyId == null || add && company != null && company.getIntValue("type") == INSTALLER) {
            // a plant has one installer: delete_association, which names no company, unbinds it
            companies.removeIf(id -> server.find("companies", "id", id).getIntValue("type") == INSTALLER);
        }
        if (companyId == null) {
            return ApiServer.ok();
        } else if (!add) {
            companies.remove(Integer.valueOf(companyId));
        } else if (company == null) {
            return ApiServer.result(999);
        } else if (!companies.contains(Integer.valueOf(companyId))) {
            companies.add(Integer.valueOf(companyId));
        }
        return ApiServer.ok();
    }

    private void edit(JSONObject plant, ApiServer.Call c) {
        for (String key : EDITABLE) {
            if (c.params.containsKey(key)) {
                String stored = key;
                for (String[] pair : RENAMED) {
                    stored = pair[0].equals(key) ? pair[1] : stored;
                }
                plant.put(stored, c.text(key));
            }
        }
        if (c.params.containsKey("angle")) {
            plant.put("dip", c.text("angle"));
        }
    }

    /** The plant named by plant_id, if the calling user owns it. */
    private JSONObject plant(ApiServer.Call c) {
        JSONObject plant = server.find("plants", "plant_id", c.text("plant_id"));
        return plant != null && plant.getLongValue("owner") == c.user.getLongValue("uid") ? plant : null;
    }

    List<JSONObject> plantsOf(long uid) {
        List<JSONObject> plants = new ArrayList<>();
        for (Object o : server.table("plants")) {
            if (((JSONObject) o).getLongValue("owner") == uid) {
                plants.add((JSONObject) o);
            }
        }
        return plants;
    }

    List<JSONObject> devicesOf(JSONObject plant, String table) {
        List<JSONObject> devices = new ArrayList<>();
        for (Object o : server.table(table)) {
            if (((JSONObject) o).getLongValue("plant_id") == plant.getLongValue("plant_id")) {
                devices.add((JSONObject) o);
            }
        }
        return devices;
    }

    /** 1 normal, 2 offline, 3 alarm, 4 no device. */
    int state(JSONObject plant) {
        List<JSONObject> loggers = devicesOf(plant, "loggers");
        if (loggers.isEmpty()) {
            return 4;
        }
        for (JSONObject logger : loggers) {
            if (logger.getIntValue("status") != 1) {
                return 2;
            }
        }
        for (Object o : server.table("events")) {
            JSONObject event = (JSONObject) o;
            if (event.getLongValue("plant_id") == plant.getLongValue("plant_id") && event.getIntValue("type") == 1) {
                return 3;
            }
        }
        return 1;
    }

    JSONObject currency(JSONObject plant) {
        JSONObject currency = server.find("currencies", "id", plant.getString("currency_id"));
        return currency == null ? server.table("currencies").getJSONObject(0) : currency;
    }

    private double capacityW(JSONObject plant) {
        return Math.max(1, plant.getDoubleValue("capacity") * 1000);
    }

    private long days(JSONObject plant) {
        return LocalDate.parse(plant.getString("create_time")).until(LocalDate.now()).toTotalMonths() * 30 + 1;
    }

    private static double distance(ApiServer.Call c, JSONObject plant) {
        if (!c.has("latitude") || !c.has("longitude")) {
            return 0;
        }
        double dLat = Math.toRadians(plant.getDoubleValue("latitude") - c.decimal("latitude"));
        double dLng = Math.toRadians(plant.getDoubleValue("longitude") - c.decimal("longitude"));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(c.decimal("latitude")))
                * Math.cos(Math.toRadians(plant.getDoubleValue("latitude"))) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private int timezoneAt(double longitude) {
        int offset = (int) Math.round(longitude / 15);
        for (Object o : server.table("timezones")) {
            JSONObject timezone = (JSONObject) o;
            if (timezone.getIntValue("offset") == offset) {
                return timezone.getIntValue("id");
            }
        }
        return server.table("timezones").getJSONObject(0).getIntValue("id");
    }

    static double now(double[] series, Readings.Day day) {
        return day.count == 0 ? 0 : series[day.count - 1];
    }

    static LocalDate date(ApiServer.Call c) {
        String text = c.text("date");
        return text.length() >= 10 ? LocalDate.parse(text.substring(0, 10)) : LocalDate.now();
    }

    /** The plant's pictures, or null (no "url" sent) when it has none. */
    static JSONObject pics(JSONObject plant) {
        JSONObject pics = plant.getJSONObject("pics");
        return pics.isEmpty() ? null : pics;
    }

    String files() {
        return server.updateBase() + "/files";
    }

    static String num(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** A share, with the decimals of the tenth of a percent that the app shows. */
    static String rate(double value) {
        return String.format(Locale.ROOT, "%.4f", value);
    }

    /** Full-load hours of sun a year at a latitude. */
    static double yearLight(double latitude) {
        return Math.round(1700 - 12 * Math.abs(latitude));
    }

    static JSONObject list(List<?> rows) {
        JSONObject answer = ApiServer.ok();
        answer.put("list", rows);
        return answer;
    }
}
