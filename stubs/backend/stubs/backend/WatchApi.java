/*
 * Part of the backend stand-in (see BackendServer): the watch records the app uploads (steps,
 * sleep, heart rate, blood oxygen, temperature) and the figures its screens show, all computed from
 * the uploaded records. Times arrive as epoch seconds (or milliseconds) in text; a record already
 * stored for the same start time is not stored twice. The "last time" the app asks for before
 * uploading is the newest start time it sent for that kind.
 *
 * Periods follow SportApi.period (1 a day, 2 the last 7 days, 3 the last 30 days, 4 the last 12
 * months, 5 everything). A sleep session belongs to the day it ends on. Sleep stages come from the
 * session's segments (1 deep, 2 light, 3 awake) when it has them, else from its totals; REM from
 * remSleepDuration; awake time without awake segments is what the stages leave of the duration.
 */
package stubs.backend;

import static stubs.backend.BackendServer.ApiError;
import static stubs.backend.BackendServer.Req;
import static stubs.backend.BackendServer.d;
import static stubs.backend.BackendServer.dateOf;
import static stubs.backend.BackendServer.epoch;
import static stubs.backend.BackendServer.fmt;
import static stubs.backend.BackendServer.i;
import static stubs.backend.BackendServer.o;
import static stubs.backend.BackendServer.round1;
import static stubs.backend.BackendServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class WatchApi {

    private static final String[][] KINDS = {{"step", "stepDetailDTOList"}, {"sleep", "sleepDataDTOList"},
            {"heartRate", "heartRateSaveDTOList"}, {"bloodOxygen", "bloodOxygenSaveDTOList"},
            {"temperature", "temperatureSaveDTOList"}};

    private final BackendServer srv;

    WatchApi(BackendServer srv) {
        this.srv = srv;
    }

    void register() {
        for (String[] kind : KINDS) {
            String table = "watch." + kind[0];
            srv.route("POST", "app/watch/" + kind[0] + "/insert", true, r -> insert(r, kind[0], kind[1]));
            srv.route("GET", "app/watch/" + kind[0] + "/getLastTimeByWatchId", true, r -> {
                long last = 0;
                for (JsonObject row : srv.userRows(table, r.user)) {
                    last = Math.max(last, (long) d(row, "sent", 0));
                }
                return o("timeStamp", last == 0 ? null : last);
            });
        }
        srv.route("POST", "app/watch/step/stepStatistics", true, r -> {
            SportApi.Bucket period = SportApi.period(SportApi.queryType(r), s(r.body, "queryDate"));
            int steps = 0;
            int calorie = 0;
            for (JsonObject row : srv.userRows("watch.step", r.user)) {
                if (period.holds((long) d(row, "time", 0))) {
                    steps += i(row, "steps", 0);
                    calorie += i(row, "calorie", 0);
                }
            }
            return o("calorie", calorie, "steps", steps);
        });
        srv.route("POST", "app/watch/heartRate/heartRateGetPage", true, r -> series(r, "watch.heartRate"));
        srv.route("POST", "app/watch/bloodOxygen/bloodOxygenGetPage", true, r -> series(r, "watch.bloodOxygen"));
        srv.route("POST", "app/watch/temperature/temperatureGetPage", true, r -> series(r, "watch.temperature"));
        srv.route("POST", "app/watch/sleep/sleepDayDetail", true, this::sleepDay);
        srv.route("POST", "app/watch/sleep/sleepWeekAndMonthDetail", true, this::sleepWeekMonth);
        srv.route("GET", "app/watch/bloodOxygen/myBodyDataDetail", true, r -> {
            JsonObject sleep = latest(srv.userRows("watch.sleep", r.user));
            return o("bloodOxygen", d(latest(srv.userRows("watch.bloodOxygen", r.user)), "value", 0),
                    "heartRate", i(latest(srv.userRows("watch.heartRate", r.user)), "value", 0),
                    "sleepDuration", i(sleep, "duration", 0),
                    "temperature", d(latest(srv.userRows("watch.temperature", r.user)), "value", 0));
        });
    }

    private static JsonObject latest(List<JsonObject> rows) {
        JsonObject best = null;
        for (JsonObject row : rows) {
            if (best == null || d(row, "time", 0) >= d(best, "time", 0)) {
                best = row;
            }
        }
        return best;
    }

    private Object insert(Req r, String kind, String listKey) {
        String watchMac = s(r.body, "equipmentCode");
        if (watchMac == null || watchMac.isEmpty()) {
            throw new ApiError(400, "The watch address (equipmentCode) is missing");
        }
        JsonArray list = r.body.has(listKey) && r.body.get(listKey).isJsonArray()
                ? r.body.getAsJsonArray(listKey) : new JsonArray();
        String table = "watch." + kind;
        List<JsonObject> mine = srv.userRows(table, r.user);
        int stored = 0;
        for (JsonElement e : list) {
            JsonObject row = normalise(kind, e.getAsJsonObject());
            boolean known = false;
            for (JsonObject old : mine) {
                known |= d(old, "time", 0) == d(row, "time", 0);
            }
            if (!known) {
                row.addProperty("id", srv.newId());
                row.addProperty("userId", s(r.user, "id"));
                row.addProperty("equipmentCode", watchMac);
                srv.rows(table).add(row);
                mine.add(row);
                stored++;
            }
        }
        return o("flag", true, "count", stored);
    }

    /** A stored row: "time" = start (s), "sent" = the start time as the app sent it (s). */
    private static JsonObject normalise(String kind, JsonObject in) {
        switch (kind) {
            case "step": {
                long a = epoch(s(in, "stepStartTime"));
                long b = epoch(s(in, "stepEndTime"));
                return o("time", b == 0 ? a : Math.min(a, b), "end", Math.max(a, b), "sent", a,
                        "steps", i(in, "steps", 0), "calorie", i(in, "calorie", 0), "distance", i(in, "distance", 0));
            }
            case "sleep":
                return sleepRow(in);
            default: {
                // The value field is named like the kind: heartRate, bloodOxygen, temperature.
                long t = epoch(s(in, "detectionTime"));
                return o("time", t, "sent", t, "value", d(in, kind, 0));
            }
        }
    }

    private static JsonObject sleepRow(JsonObject in) {
        long a = epoch(s(in, "sleepStartTime"));
        long b = epoch(s(in, "sleepEndTime"));
        long start = b == 0 ? a : Math.min(a, b);
        long end = Math.max(a, b);
        JsonArray segments = new JsonArray();
        int deep = 0;
        int light = 0;
        int awake = 0;
        JsonArray details = in.has("sleepDetailList") && in.get("sleepDetailList").isJsonArray()
                ? in.getAsJsonArray("sleepDetailList") : new JsonArray();
        for (JsonElement e : details) {
            JsonObject seg = e.getAsJsonObject();
            int type = i(seg, "sleepType", 2);
            int len = i(seg, "duration", 0);
            segments.add(o("start", epoch(s(seg, "sleepStartTime")), "duration", len, "sleepType", type));
            deep += type == 1 ? len : 0;
            light += type == 2 ? len : 0;
            awake += type == 3 ? len : 0;
        }
        if (segments.size() == 0) {
            deep = i(in, "deepSleepDuration", 0);
            light = i(in, "lightSleepDuration", 0);
        }
        int duration = i(in, "duration", 0) > 0 ? i(in, "duration", 0) : (int) (end - start);
        end = Math.max(end, start + duration);
        int rem = i(in, "remSleepDuration", 0);
        if (awake == 0) {
            awake = Math.max(0, duration - deep - light - rem);
        }
        return o("time", start, "end", end, "sent", a, "duration", duration, "deep", deep, "light", light,
                "rem", rem, "awake", awake, "segments", segments);
    }

    /** Heart rate, blood oxygen or temperature: the readings of a day, or a daily average. */
    private JsonObject series(Req r, String table) {
        int type = SportApi.queryType(r);
        String date = type == 1 ? s(r.body, "queryDate") : null;
        SportApi.Bucket period = SportApi.period(type, date);
        List<JsonObject> readings = new ArrayList<>();
        for (JsonObject row : srv.userRows(table, r.user)) {
            if (period.holds((long) d(row, "time", 0))) {
                readings.add(row);
            }
        }
        readings.sort(Comparator.comparingDouble(row -> d(row, "time", 0)));
        double max = 0;
        double min = 0;
        double sum = 0;
        for (int k = 0; k < readings.size(); k++) {
            double v = d(readings.get(k), "value", 0);
            max = k == 0 ? v : Math.max(max, v);
            min = k == 0 ? v : Math.min(min, v);
            sum += v;
        }
        JsonArray list = new JsonArray();
        if (type == 1) {
            for (JsonObject row : readings) {
                list.add(o("detectionData", d(row, "value", 0), "detectionTime", fmt((long) d(row, "time", 0), "HH:mm")));
            }
        } else {
            for (SportApi.Bucket day : SportApi.buckets(type, null)) {
                double daySum = 0;
                int n = 0;
                for (JsonObject row : readings) {
                    if (day.holds((long) d(row, "time", 0))) {
                        daySum += d(row, "value", 0);
                        n++;
                    }
                }
                if (n > 0) {
                    list.add(o("detectionData", round1(daySum / n), "detectionTime", day.label));
                }
            }
        }
        return o("avgData", readings.isEmpty() ? 0 : round1(sum / readings.size()), "id", s(r.user, "id"),
                "maxData", round1(max), "minData", round1(min), "reportDataList", list);
    }

    private List<JsonObject> sleepsEndingIn(Req r, SportApi.Bucket bucket) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : srv.userRows("watch.sleep", r.user)) {
            if (bucket.holds((long) d(row, "end", 0))) {
                out.add(row);
            }
        }
        out.sort(Comparator.comparingDouble(row -> d(row, "time", 0)));
        return out;
    }

    private static int sum(List<JsonObject> rows, String key) {
        int total = 0;
        for (JsonObject row : rows) {
            total += i(row, key, 0);
        }
        return total;
    }

    private Object sleepDay(Req r) {
        List<JsonObject> nights = sleepsEndingIn(r, SportApi.period(1, s(r.body, "queryDate")));
        JsonArray segments = new JsonArray();
        for (JsonObject night : nights) {
            for (JsonElement e : night.getAsJsonArray("segments")) {
                JsonObject seg = e.getAsJsonObject();
                long start = (long) d(seg, "start", 0);
                segments.add(o("duration", i(seg, "duration", 0), "sleepStartTime", fmt(start, "HH:mm"),
                        "sleepEndTime", fmt(start + i(seg, "duration", 0), "HH:mm"), "sleepType", i(seg, "sleepType", 2)));
            }
        }
        return o("daySleepReportVoList", segments, "sleepWeekAndMonthReportVoList", JsonNull.INSTANCE,
                "deepSleepDuration", sum(nights, "deep"), "duration", sum(nights, "duration"),
                "endTime", nights.isEmpty() ? "" : fmt((long) d(nights.get(nights.size() - 1), "end", 0), "HH:mm"),
                "lightSleepDuration", sum(nights, "light"), "remSleepDuration", sum(nights, "rem"),
                "startTime", nights.isEmpty() ? "" : fmt((long) d(nights.get(0), "time", 0), "HH:mm"),
                "wakeDuration", sum(nights, "awake"));
    }

    /** Each day of the last 7 or 30 days; the header figures are averages over the nights slept. */
    private Object sleepWeekMonth(Req r) {
        int type = SportApi.queryType(r);
        if (type != 2 && type != 3) {
            throw new ApiError(400, "queryType must be 2 (week) or 3 (month)");
        }
        JsonArray days = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        int nightsWithSleep = 0;
        for (SportApi.Bucket day : SportApi.buckets(type, null)) {
            List<JsonObject> nights = sleepsEndingIn(r, day);
            all.addAll(nights);
            nightsWithSleep += nights.isEmpty() ? 0 : 1;
            days.add(o("deepSleepDuration", sum(nights, "deep"), "lightSleepDuration", sum(nights, "light"),
                    "remSleepDuration", sum(nights, "rem"), "statisticsDate", fmt(day.from, "yyyy-MM-dd"),
                    "statisticsDateStr", day.label, "wakeDuration", sum(nights, "awake")));
        }
        int n = Math.max(1, nightsWithSleep);
        return o("daySleepReportVoList", JsonNull.INSTANCE, "sleepWeekAndMonthReportVoList", days,
                "deepSleepDuration", sum(all, "deep") / n, "duration", sum(all, "duration") / n, "endTime", "",
                "lightSleepDuration", sum(all, "light") / n, "remSleepDuration", sum(all, "rem") / n,
                "startTime", "", "wakeDuration", sum(all, "awake") / n);
    }
}
