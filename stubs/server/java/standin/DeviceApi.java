/*
 * Part of the stand-in for the app's servers (see ApiServer): data loggers and the inverters
 * behind them (their readings from Readings, remote on/off), events, the plans ("intentions")
 * and the update server's notices.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DeviceApi {
    private final ApiServer server;
    private final PlantApi plants;

    DeviceApi(final ApiServer s, PlantApi plants) {
        server = s;
        this.plants = plants;
        s.add("plant/get_plant_device_list", true, c -> {
            JSONObject plant = owned(c.text("plant_id"), c.user);
            if (plant == null) {
                return ApiServer.result(41);
            }
            JSONObject info = new JSONObject();
            info.put("plant_id", plant.getLongValue("plant_id"));
            info.put("name", plant.getString("name"));
            info.put("type", plant.getString("type"));
            info.put("state", plants.state(plant));
            JSONObject timezone = s.find("timezones", "id", plant.getString("time_zone_id"));
            info.put("time_zone", timezone == null ? "" : timezone.getString("name"));
            info.put("time_zone_display", timezone == null ? "" : timezone.getString("display_en"));
            JSONArray loggers = new JSONArray();
            for (JSONObject logger : plants.devicesOf(plant, "loggers")) {
                loggers.add(logger(logger));
            }
            JSONArray inverters = new JSONArray();
            for (JSONObject inverter : plants.devicesOf(plant, "inverters")) {
                JSONObject row = new JSONObject();
                for (String key : new String[]{"id", "type", "name", "gsn", "sn", "sensor"}) {
                    row.put(key, inverter.get(key));
                }
                row.put("status", inverterStatus(inverter));
                row.put("data", data(inverter).toJSONString());
                inverters.add(row);
            }
            JSONObject answer = ApiServer.ok();
            answer.put("plant_info", info);
            answer.put("logger_list", loggers);
            answer.put("invert_list", inverters);
            return answer;
        });
        s.add("plant/bind_plant_device", true, c -> {
            JSONObject plant = owned(c.text("plant_id"), c.user);
            JSONObject logger = s.find("loggers", "gsn", c.text("gsn"));
            if (plant == null) {
                return ApiServer.result(41);
            }
            if (logger == null) {
                return ApiServer.result(39);
            }
            if (logger.getLongValue("plant_id") != 0) {
                return ApiServer.result(logger.getLongValue("plant_id") == plant.getLongValue("plant_id") ? 53 : 54);
            }
            bind(logger, plant.getLongValue("plant_id"));
            return ApiServer.ok();
        });
        s.add("logger/checkDatalogger", false, c -> {
            JSONObject logger = s.find("loggers", "gsn", c.text("sn"));
            return ApiServer.result(logger == null ? 39 : logger.getLongValue("plant_id") != 0 ? 54 : 1);
        });
        s.add("logger/get_logger_detail", true, c -> {
            JSONObject logger = s.find("loggers", "gsn", c.text("gsn"));
            if (logger == null || owned(logger.getString("plant_id"), c.user) == null) {
                return ApiServer.result(39);
            }
            JSONObject answer = ApiServer.ok();
            answer.put("logger_model", logger.getString("logger_model"));
            JSONObject profile = new JSONObject();
            profile.put("name", logger.getString("name"));
            profile.put("provider", logger.getString("provider"));
            profile.put("info", info(logger).toJSONString());
            answer.put("logger_pofile", profile);
            JSONObject info = new JSONObject();
            for (String key : new String[]{"hardwareVersion", "wifiVersion", "mcuMajorVersion", "gsn", "commandType",
                    "url", "dataloggerVersion", "type", "status", "config_status"}) {
                info.put(key, logger.get(key));
            }
            info.put("extend", logger.getJSONObject("extend").toJSONString());
            info.put("updateDate", lastFrame(logger));
            answer.put("logger_info", info);
            return answer;
        });
        s.add("logger/get_connected_device_list", true, c -> {
            JSONObject logger = s.find("loggers", "gsn", c.text("gsn"));
            if (logger == null || owned(logger.getString("plant_id"), c.user) == null) {
                return ApiServer.result(39);
            }
            JSONArray rows = new JSONArray();
            for (Object o : s.table("inverters")) {
                JSONObject inverter = (JSONObject) o;
                if (logger.getString("gsn").equals(inverter.getString("gsn"))) {
                    JSONObject row = new JSONObject();
                    for (String key : new String[]{"id", "sn", "sensor"}) {
                        row.put(key, inverter.get(key));
                    }
                    row.put("status", inverterStatus(inverter));
                    JSONObject profile = new JSONObject();
                    profile.put("info", info(inverter));
                    row.put("device_pofile", profile);
                    rows.add(row);
                }
            }
            return PlantApi.list(rows);
        });
        s.add("logger/edit_logger", true, c -> {
            JSONObject logger = s.find("loggers", "gsn", c.text("gsn"));
            if (logger == null || owned(logger.getString("plant_id"), c.user) == null) {
                return ApiServer.result(39);
            }
            logger.put("name", c.text("name"));
            return ApiServer.ok();
        });
        s.add("logger/delete_logger", true, c -> {
            JSONObject logger = s.find("loggers", "gsn", c.text("sn"));
            if (logger == null || owned(logger.getString("plant_id"), c.user) == null) {
                return ApiServer.result(39);
            }
            bind(logger, 0);
            return ApiServer.ok();
        });
        s.add("logger/getLastData", false, c -> {
            JSONObject logger = s.find("loggers", "gsn", c.text("sn"));
            if (logger == null) {
                return ApiServer.result(39);
            }
            JSONObject answer = ApiServer.ok();
            answer.put("lastDate", lastFrame(logger));
            return answer;
        });
        s.add("device/doInverterDetail", true, c -> {
            JSONObject inverter = inverter(c.text("deviceId"), c.user);
            if (inverter == null) {
                return ApiServer.result(39);
            }
            JSONObject data = data(inverter);
            JSONObject wrapper = new JSONObject();
            wrapper.put("sn", inverter.getString("sn"));
            wrapper.put("dataloggerSn", inverter.getString("gsn"));
            wrapper.put("deviceName", inverter.getString("name"));
            wrapper.put("modelName", inverter.getString("model"));
            wrapper.put("brandCn", inverter.getString("brand"));
            wrapper.put("brandEn", inverter.getString("brand"));
            wrapper.put("plantId", inverter.getString("plant_id"));
            wrapper.put("updateDate", data.getString("time"));
            wrapper.put("data", data.toJSONString());
            String[] periods = {"Day", "Month", "Year", "All"};
            for (String period : periods) {
                JSONArray selectors = new JSONArray();
                for (Object o : s.table("inverter_params")) {
                    JSONObject param = (JSONObject) o;
                    if (param.getString("history").contains(period.toLowerCase())) {
                        JSONObject selector = new JSONObject();
                        selector.put("key", param.getString("key"));
                        selector.put("name", param.getString("name"));
                        selector.put("unit", param.getString("unit"));
                        selector.put("value", data.getString(param.getString("key")));
                        selectors.add(selector);
                    }
                }
                wrapper.put("param" + period + "Selectors", selectors.toJSONString());
            }
            for (Object o : s.table("inverter_params")) {
                JSONObject param = (JSONObject) o;
                String group = param.getString("group");
                if (group.isEmpty() || "battery".equals(param.getString("needs")) && inverter.getIntValue("type") != 4) {
                    continue;
                }
                if (!wrapper.containsKey(group)) {
                    wrapper.put(group, new JSONArray());
                }
                JSONObject row = new JSONObject();
                row.put("key", param.getString("key"));
                row.put("name", param.getString("name"));
                row.put("unit", param.getString("unit"));
                row.put("value", data.getString(param.getString("key")));
                wrapper.getJSONArray(group).add(row);
            }
            JSONObject answer = ApiServer.ok();
            answer.put("deviceWapper", wrapper);
            return answer;
        });
        s.add("device/doInvOpen", true, c -> onOff(c, true));
        s.add("device/doInvClose", true, c -> onOff(c, false));
        s.add("device/edit_device_info", true, c -> {
            JSONObject inverter = inverter(c.text("device_id"), c.user);
            if (inverter == null) {
                return ApiServer.result(39);
            }
            for (String key : new String[]{"name", "brand", "model"}) {
                if (c.params.containsKey(key)) {
                    inverter.put(key, c.text(key));
                }
            }
            return ApiServer.ok();
        });
        s.add("device/delete_device", true, c -> {
            JSONObject inverter = inverter(c.text("device_id"), c.user);
            if (inverter == null) {
                return ApiServer.result(39);
            }
            inverter.put("plant_id", 0);
            return ApiServer.ok();
        });
        s.add("device/get_invert_data_detail4App", true, c -> deviceChart(c, c.text("device_pk")));
        s.add("device/get_invert_storage_data_detail", true, c -> deviceChart(c, c.text("device_pk")));
        s.add("device/doGraph", true, c -> {
            JSONObject inverter = inverter(c.text("deviceId"), c.user);
            if (inverter == null) {
                return ApiServer.result(39);
            }
            YearMonth month = YearMonth.from(PlantApi.date(c));
            JSONArray rows = new JSONArray();
            for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                JSONObject row = new JSONObject();
                row.put("time", d.toString());
                row.put("data", daily(inverter, c.text("item"), d));
                rows.add(row);
            }
            JSONObject answer = PlantApi.list(rows);
            answer.put("updateTime", data(inverter).getString("time"));
            return answer;
        });
        s.add("event/get_device_event_list", true, c -> events(c, c.text("device_id")));
        s.add("event/get_event_detail", true, c -> {
            JSONObject event = s.find("events", "id", c.text("event_id"));
            if (event == null || owned(event.getString("plant_id"), c.user) == null) {
                return ApiServer.result(999);
            }
            JSONObject answer = ApiServer.ok();
            answer.putAll(event);
            answer.put("plant_name", s.find("plants", "plant_id", event.getString("plant_id")).getString("name"));
            return answer;
        });
        s.add("event/delete_event", true, c -> {
            JSONObject event = s.find("events", "id", c.text("event_id"));
            if (event == null || owned(event.getString("plant_id"), c.user) == null) {
                return ApiServer.result(999);
            }
            s.table("events").remove(event);
            return ApiServer.ok();
        });
        s.add("intention/get_intention_list", true, c -> {
            JSONArray rows = new JSONArray();
            for (Object o : s.table("intentions")) {
                if (((JSONObject) o).getLongValue("owner") == c.user.getLongValue("uid")) {
                    rows.add(plan((JSONObject) o, c.user));
                }
            }
            return PlantApi.list(rows);
        });
        s.add("intention/get_intention_detail", true, c -> {
            JSONObject intention = intention(c);
            if (intention == null) {
                return ApiServer.result(999);
            }
            JSONObject answer = ApiServer.ok();
            answer.putAll(plan(intention, c.user));
            return answer;
        });
        s.add("intention/delete_intention", true, c -> {
            JSONObject intention = intention(c);
            return intention != null && s.table("intentions").remove(intention) ? ApiServer.ok() : ApiServer.result(999);
        });
        s.add("intention/modify_intention", true, c -> {
            JSONObject intention = intention(c);
            if (intention == null) {
                return ApiServer.result(999);
            }
            intention.putAll(c.params);
            return ApiServer.ok();
        });
        s.add("intention/complete_intention", true, c -> {
            JSONObject intention = new JSONObject();
            intention.putAll(c.params);
            intention.put("id", s.nextId("intentions", "id"));
            intention.put("owner", c.user.getLongValue("uid"));
            if (!c.has("name")) {
                // a plan is named after its place until the user names it
                intention.put("name", c.text("addr"));
            }
            s.table("intentions").add(intention);
            JSONObject answer = ApiServer.ok();
            answer.put("intentionid", intention.getLongValue("id"));
            return answer;
        });
        s.add("/upd/getUpdInfo001", false, c -> {
            JSONArray rows = new JSONArray();
            for (Object o : s.table("notices")) {
                JSONObject notice = (JSONObject) o;
                if (("," + notice.getString("terminate") + ",").contains("," + c.text("terminate") + ",")) {
                    rows.add(notice);
                }
            }
            JSONObject answer = ApiServer.ok();
            answer.put("listData", rows);
            return answer;
        });
    }

    private JSONObject onOff(ApiServer.Call c, boolean on) {
        JSONObject inverter = inverter(c.text("deviceId"), c.user);
        if (inverter == null) {
            return ApiServer.result(39);
        }
        JSONArray off = inverter.getJSONArray("off");
        if (off == null) {
            off = new JSONArray();
            inverter.put("off", off);
        }
        JSONArray last = off.isEmpty() ? null : off.getJSONArray(off.size() - 1);
        boolean isOff = last != null && last.size() == 1;
        String now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
        if (on && isOff) {
            last.add(now);
        } else if (!on && !isOff) {
            JSONArray period = new JSONArray();
            period.add(now);
            off.add(period);
        }
        return ApiServer.ok();
    }

    private JSONObject deviceChart(ApiServer.Call c, String device) {
        JSONObject inverter = inverter(device, c.user);
        if (inverter == null) {
            return ApiServer.result(39);
        }
        String item = c.text("item");
        LocalDate date = PlantApi.date(c);
        JSONArray rows = new JSONArray();
        switch ((int) c.number("dury")) {
            case 0:
            case 1: {
                LocalDate from = c.number("dury") == 0 ? date : date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                int step = c.number("dury") == 0 ? 1 : 12;
                for (LocalDate d = from; !d.isAfter(from.plusDays(c.number("dury") == 0 ? 0 : 6)); d = d.plusDays(1)) {
                    for (int i = 0; i < Readings.POINTS && !Readings.time(d, i).isAfter(LocalDateTime.now()); i += step) {
                        JSONObject row = new JSONObject();
                        row.put("time", Readings.time(d, i).format(PlantApi.TIME));
                        row.put("value", value(inverter, item, d, i));
                        rows.add(row);
                    }
                }
                break;
            }
            case 2:
                for (YearMonth m = YearMonth.of(date.getYear(), 1); m.getYear() == date.getYear() && !m.isAfter(YearMonth.now()); m = m.plusMonths(1)) {
                    double sum = 0;
                    for (LocalDate d = m.atDay(1); !d.isAfter(m.atEndOfMonth()); d = d.plusDays(1)) {
                        sum += daily(inverter, item, d);
                    }
                    JSONObject row = new JSONObject();
                    row.put("month", m.toString());
                    row.put("energy", sum);
                    rows.add(row);
                }
                break;
            default:
                for (int y = LocalDate.parse(inverter.getString("since")).getYear(); y <= LocalDate.now().getYear(); y++) {
                    double sum = 0;
                    for (LocalDate d = LocalDate.of(y, 1, 1); d.getYear() == y && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                        sum += daily(inverter, item, d);
                    }
                    JSONObject row = new JSONObject();
                    row.put("year", String.valueOf(y));
                    row.put("energy", sum);
                    rows.add(row);
                }
        }
        JSONObject answer = PlantApi.list(rows);
        answer.put("device_id", inverter.getString("id"));
        answer.put("sensor", inverter.getString("sensor"));
        answer.put("item", item);
        answer.put("dury", c.number("dury"));
        answer.put("data", data(inverter).getString("time"));
        return answer;
    }

    /** An inverter's reading of one parameter at one point of a day. */
    private double value(JSONObject inverter, String key, LocalDate day, int point) {
        double power = Readings.inverter(inverter, day, point);
        double rated = inverter.getDoubleValue("rated_w");
        double dcVolts = power <= 0 ? 0 : 300 + 80 * power / rated;
        switch (key) {
            case "1ao":
            case "1ab":
            case "1bq":
                return power;
            case "1s":
            case "1t":
                return Math.round(power / 2 * 1.03);
            case "1a":
            case "1b":
                return Math.round(dcVolts * 10) / 10.0;
            case "1j":
            case "1k":
                return dcVolts == 0 ? 0 : Math.round(power / 2 * 1.03 / dcVolts * 100) / 100.0;
            case "1af":
                return power <= 0 ? 0 : 230 + Math.round(3 * power / rated * 10) / 10.0;
            case "1ai":
                return Math.round(power / 230 * 100) / 100.0;
            case "1ar":
            case "1bp":
                return power <= 0 ? 0 : 50.0;
            case "1df":
                return Math.round((22 + 25 * power / rated) * 10) / 10.0;
            case "1bd":
                return energy(inverter, day, point + 1);
            default:
                return storage(inverter, key, day, point);
        }
    }

    /**
     * A hybrid inverter's reading of its house, battery, meter, backup and generator ports at one
     * point, from its plant's readings of that day (the plant's battery, load, import and export).
     */
    private double storage(JSONObject inverter, String key, LocalDate day, int point) {
        JSONObject plant = server.find("plants", "plant_id", inverter.getString("plant_id"));
        Readings.Day d = plant == null ? new Readings.Day() : plants.readings.day(plant, day);
        double battery = d.discharge[point] - d.charge[point];
        double batteryVolts = Math.round((48 + 6 * d.soc[point] / 100) * 10) / 10.0;
        switch (key) {
            case "1cj":
                return d.consumption[point];
            case "1ck":
                return Math.round(Readings.Day.kwh(java.util.Arrays.copyOf(d.consumption, point + 1)) * 100) / 100.0;
            case "1ct":
                return battery;
            case "1cu":
                return batteryVolts;
            case "1cw":
                return Math.round(battery / batteryVolts * 10) / 10.0;
            case "1cv":
            case "1bs":
                return d.soc[point];
            case "1bt":
                return Math.round((20 + 8 * Math.abs(battery) / 3000) * 10) / 10.0;
            case "1mw":
                return d.imported[point] - d.export[point];
            case "1mi":
                return Math.round(Readings.Day.kwh(java.util.Arrays.copyOf(d.imported, point + 1)) * 100) / 100.0;
            case "1yv":
            case "1uv":
                return 230;
            case "1yf":
                return 50.0;
            case "1uw":
                // the backup port carries the house's load while the grid is there
                return d.consumption[point];
            case "1el":
                return inverter.getDoubleValue("rated_w");
            case "1ew":
                return d.export[point];
            default:
                // nothing is wired to the generator port
                return 0;
        }
    }

    /** What a parameter adds up to over a day: energy for the energy keys, the day's peak otherwise. */
    private double daily(JSONObject inverter, String key, LocalDate day) {
        if (key.equals("1bd") || key.equals("1be") || key.equals("1bf") || key.equals("1bc")) {
            return energy(inverter, day, Readings.POINTS);
        }
        double peak = 0;
        for (int i = 0; i < Readings.POINTS; i++) {
            peak = Math.max(peak, value(inverter, key, day, i));
        }
        return peak;
    }

    private static double energy(JSONObject inverter, LocalDate day, int points) {
        double sum = 0;
        LocalDateTime now = LocalDateTime.now();
        for (int i = 0; i < points && i < Readings.POINTS && !Readings.time(day, i).isAfter(now); i++) {
            sum += Readings.inverter(inverter, day, i);
        }
        return Math.round(sum * Readings.STEP_MINUTES / 60 / 10) / 100.0;
    }

    /** An inverter's latest reading, keyed as the app's inverter data keys are. */
    JSONObject data(JSONObject inverter) {
        LocalDateTime now = LocalDateTime.now();
        LocalDate today = now.toLocalDate();
        int point = Math.min(Readings.POINTS - 1, (now.getHour() * 60 + now.getMinute()) / Readings.STEP_MINUTES);
        JSONObject data = new JSONObject();
        data.put("g", inverter.getString("sn"));
        data.put("za", inverter.getString("gsn"));
        data.put("b", inverter.getString("sensor"));
        data.put("time", Readings.time(today, point).format(PlantApi.TIME));
        for (Object o : server.table("inverter_params")) {
            String key = ((JSONObject) o).getString("key");
            data.put(key, PlantApi.num(value(inverter, key, today, point)));
        }
        double month = 0;
        double year = 0;
        double total = 0;
        double lastMonth = 0;
        for (LocalDate d = LocalDate.parse(inverter.getString("since")); !d.isAfter(today); d = d.plusDays(1)) {
            double energy = energy(inverter, d, Readings.POINTS);
            total += energy;
            year += d.getYear() == today.getYear() ? energy : 0;
            month += YearMonth.from(d).equals(YearMonth.from(today)) ? energy : 0;
            lastMonth += YearMonth.from(d).equals(YearMonth.from(today).minusMonths(1)) ? energy : 0;
        }
        data.put("1be", PlantApi.num(month));
        data.put("1bf", PlantApi.num(year));
        data.put("1bc", PlantApi.num(total));
        data.put("1ru", PlantApi.num(lastMonth));
        data.put("1eo", PlantApi.num(LocalDate.parse(inverter.getString("since")).until(today, ChronoUnit.DAYS) * 12.0));
        JSONArray off = inverter.getJSONArray("off");
        boolean isOff = off != null && !off.isEmpty() && off.getJSONArray(off.size() - 1).size() == 1;
        data.put("1ez", isOff ? "0" : "1");
        return data;
    }

    private JSONObject events(ApiServer.Call c, String device) {
        JSONObject plant = owned(c.text("plant_id"), c.user);
        if (plant == null) {
            return ApiServer.result(41);
        }
        JSONObject inverter = device == null || device.isEmpty() ? null : inverter(device, c.user);
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : server.table("events")) {
            JSONObject event = (JSONObject) o;
            if (event.getLongValue("plant_id") == plant.getLongValue("plant_id")
                    && (inverter == null || inverter.getString("sn").equals(event.getString("device_sn")))
                    && (c.number("type") <= 0 || event.getIntValue("type") == c.number("type"))) {
                rows.add(event);
            }
        }
        rows.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
        int size = (int) (c.number("pagecount") > 0 ? c.number("pagecount") : 20);
        int page = (int) Math.max(1, c.number("pagenum"));
        return PlantApi.list(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
    }

    private JSONObject logger(JSONObject logger) {
        JSONObject row = new JSONObject();
        for (String key : new String[]{"gsn", "name", "provider", "logger_model", "commandType", "config_status", "url", "status"}) {
            row.put(key, logger.get(key));
        }
        row.put("info", info(logger).toJSONString());
        row.put("extend", logger.getJSONObject("extend").toJSONString());
        row.put("logger_type", logger.getString("type"));
        int all = 0;
        int offline = 0;
        int alarm = 0;
        for (Object o : server.table("inverters")) {
            JSONObject inverter = (JSONObject) o;
            if (logger.getString("gsn").equals(inverter.getString("gsn"))) {
                all++;
                offline += inverterStatus(inverter) == 2 ? 1 : 0;
                alarm += inverterStatus(inverter) == 3 ? 1 : 0;
            }
        }
        row.put("all", all);
        row.put("off_line", offline);
        row.put("online", all - offline);
        row.put("alarm", alarm);
        return row;
    }

    /** When the logger last sent data: every five minutes while it is online, or when it last reported. */
    static String lastFrame(JSONObject logger) {
        if (logger.getIntValue("status") != 1 || logger.getIntValue("config_status") != 4) {
            return logger.getString("last_frame");
        }
        LocalDateTime now = LocalDateTime.now();
        String slot = now.truncatedTo(ChronoUnit.HOURS).plusMinutes(now.getMinute() / Readings.STEP_MINUTES * Readings.STEP_MINUTES)
                .format(PlantApi.TIME);
        // a logger that has just reported (LoggerDevice) sent later than the five-minute slot
        String sent = logger.getString("last_frame");
        return sent != null && sent.compareTo(slot) > 0 ? sent : slot;
    }

    private static JSONObject info(JSONObject device) {
        JSONObject info = new JSONObject();
        info.put("name", device.getString("model"));
        info.put("version", device.getString("version"));
        return info;
    }

    private int inverterStatus(JSONObject inverter) {
        JSONObject logger = server.find("loggers", "gsn", inverter.getString("gsn"));
        if (logger == null || logger.getIntValue("status") != 1) {
            return 2;
        }
        for (Object o : server.table("events")) {
            JSONObject event = (JSONObject) o;
            if (inverter.getString("sn").equals(event.getString("device_sn")) && event.getIntValue("type") == 1) {
                return 3;
            }
        }
        return 1;
    }

    private void bind(JSONObject logger, long plantId) {
        logger.put("plant_id", plantId);
        for (Object o : server.table("inverters")) {
            JSONObject inverter = (JSONObject) o;
            if (logger.getString("gsn").equals(inverter.getString("gsn"))) {
                inverter.put("plant_id", plantId);
            }
        }
    }

    private JSONObject owned(String plantId, JSONObject user) {
        JSONObject plant = server.find("plants", "plant_id", plantId);
        return plant != null && plant.getLongValue("owner") == user.getLongValue("uid") ? plant : null;
    }

    /** The user's inverter with this id or serial number. */
    private JSONObject inverter(String idOrSn, JSONObject user) {
        JSONObject inverter = server.find("inverters", "id", idOrSn);
        inverter = inverter == null ? server.find("inverters", "sn", idOrSn) : inverter;
        return inverter != null && owned(inverter.getString("plant_id"), user) != null ? inverter : null;
    }

    /**
     * A plan as the app reads it: what the user gave, under the names of the app's beans, with
     * the figures that the plant would reach, worked out like compute_finace does.
     */
    private JSONObject plan(JSONObject intention, JSONObject user) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, Object> field : intention.entrySet()) {
            params.put(field.getKey(), String.valueOf(field.getValue()));
        }
        params.put("buildCost", intention.getString("cost"));
        // the hours of sun of the plan's place, as plant/create_plant gives them for a new plan
        double light = PlantApi.yearLight(intention.getDoubleValue("latitude"));
        params.put("year_effect_light", PlantApi.num(light));
        JSONObject figures = plants.finance(new ApiServer.Call(params, user, null));
        JSONObject view = new JSONObject();
        view.putAll(intention);
        for (String key : new String[]{"energy_save", "energy_annual", "energy_total", "income_year", "income_annual",
                "income_annual_rate", "income_all", "cover_cost_years"}) {
            view.put(key, figures.get(key));
        }
        view.put("year_effect_light", PlantApi.num(light));
        view.put("year_effect_irradiance", PlantApi.num(light * 3.6));
        view.put("intentionid", intention.getLongValue("id"));
        view.put("annualYield", figures.get("income_annual_rate"));
        view.put("fee_m_elc", intention.getString("fee_elc"));
        view.put("rectAngle", intention.getString("rectangle"));
        return view;
    }

    private JSONObject intention(ApiServer.Call c) {
        JSONObject intention = server.find("intentions", "id", c.text("intention_id"));
        return intention != null && intention.getLongValue("owner") == c.user.getLongValue("uid") ? intention : null;
    }
}
