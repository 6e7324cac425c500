/*
 * Part of the backend stand-in (see BackendServer): courses, the questionnaire and body weight,
 * sport records with their statistics, stars (points) and welfare donations, and the sport goal.
 * Every figure is computed from the course data file and from what the app stored in this run.
 *
 * Rules the stand-in uses (they are its own, stated here):
 * - Stars for a finished session (treadmill, elliptical, power pump): 1 star per full 5 minutes of
 *   duration plus 1 star per full 50 kcal burned (duration / 300 + calorie / 50).
 * - Food equivalent: the food of settings.json with the largest calorie value not above the
 *   calories burned (else the smallest), counted as calories / food calories, one decimal.
 * - BMI from the app's units (height in feet, weight in pounds): 703 * lb / (ft * 12)^2.
 * - Course figures: a treadmill course's distance is the sum of speed * time over its control
 *   steps, its calories 1 kcal per kg per km for settings.referenceWeightKg; a power course burns
 *   settings.powerKcalPerMinute per minute.
 * - Periods (queryType): 1 a day (today or queryDate), 2 the last 7 days, 3 the last 30 days,
 *   4 the last 12 calendar months, 5 everything; all in this machine's time zone.
 * - Today's completion rates compare today's totals with the user's goal (goalType 1 seconds,
 *   2 kcal); the kind without a goal is compared with settings.defaultGoals. Capped at 100 %.
 * - Welfare activities are upcoming (1) before their start day, open (2) until their end day,
 *   ended (3) after; the days count from the day the data was loaded.
 */
package stubs.backend;

import static stubs.backend.BackendServer.ApiError;
import static stubs.backend.BackendServer.Req;
import static stubs.backend.BackendServer.d;
import static stubs.backend.BackendServer.dateOf;
import static stubs.backend.BackendServer.fmt;
import static stubs.backend.BackendServer.i;
import static stubs.backend.BackendServer.nowSec;
import static stubs.backend.BackendServer.o;
import static stubs.backend.BackendServer.page;
import static stubs.backend.BackendServer.round1;
import static stubs.backend.BackendServer.s;
import static stubs.backend.BackendServer.startOf;
import static stubs.backend.BackendServer.today;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SportApi {

    /** A time range [from, to) of a statistic with its chart label. */
    static class Bucket {
        final String label;
        final long from;
        final long to;

        Bucket(String label, long from, long to) {
            this.label = label;
            this.from = from;
            this.to = to;
        }

        boolean holds(long t) {
            return t >= from && t < to;
        }
    }

    private static final String[] SPORT_NAMES = {"", "Treadmill", "Elliptical Machine", "Power Pump"};

    private final BackendServer srv;

    SportApi(BackendServer srv) {
        this.srv = srv;
    }

    // ---------------------------------------------------------------- periods

    /** The whole period of a queryType (see the rules at the top). */
    static Bucket period(int type, String queryDate) {
        LocalDate today = today();
        LocalDate end = today.plusDays(1);
        switch (type) {
            case 1:
                LocalDate day = queryDate == null || queryDate.isEmpty() ? today : LocalDate.parse(queryDate);
                return new Bucket(day.toString(), startOf(day), startOf(day.plusDays(1)));
            case 2:
                return new Bucket("week", startOf(today.minusDays(6)), startOf(end));
            case 3:
                return new Bucket("month", startOf(today.minusDays(29)), startOf(end));
            case 4:
                return new Bucket("year", startOf(today.withDayOfMonth(1).minusMonths(11)), startOf(end));
            case 5:
                return new Bucket("total", Long.MIN_VALUE, Long.MAX_VALUE);
            default:
                throw new ApiError(400, "Unknown queryType " + type);
        }
    }

    /** The chart buckets of a period: 4-hour blocks of a day, days of a week or month, months of a year. */
    static List<Bucket> buckets(int type, String queryDate) {
        List<Bucket> out = new ArrayList<>();
        Bucket whole = period(type, queryDate);
        if (type == 1) {
            for (int h = 0; h < 24; h += 4) {
                out.add(new Bucket(String.format("%02d:00", h), whole.from + h * 3600L, whole.from + (h + 4) * 3600L));
            }
        } else if (type == 2 || type == 3) {
            for (LocalDate day = dateOf(whole.from); startOf(day) < whole.to; day = day.plusDays(1)) {
                out.add(new Bucket(String.format("%02d/%02d", day.getMonthValue(), day.getDayOfMonth()),
                        startOf(day), startOf(day.plusDays(1))));
            }
        } else if (type == 4) {
            for (LocalDate month = dateOf(whole.from); startOf(month) < whole.to; month = month.plusMonths(1)) {
                out.add(new Bucket(String.format("%d/%02d", month.getYear(), month.getMonthValue()),
                        startOf(month), startOf(month.plusMonths(1))));
            }
        } else {
            out.add(whole);
        }
        return out;
    }

    static int queryType(Req r) {
        return i(r.body, "queryType", 0);
    }

    // ---------------------------------------------------------------- routes

    void register() {
        registerCourses();
        registerBody();
        registerSport();
        registerPoints();
    }

    private void registerCourses() {
        srv.route("POST", "app/sport/courseCategory/getPage", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : srv.courses.getAsJsonArray("categories")) {
                list.add(c.getAsJsonObject().deepCopy());
            }
            return page(list, r);
        });
        srv.route("POST", "app/sport/course/getPage", false, r -> {
            String category = s(r.body, "courseCategoryId", "0");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : courseList()) {
                // "0" (or no category) means every category; null filters are not sent.
                if ((category.isEmpty() || "0".equals(category) || category.equals(s(c, "categoryId")))
                        && matches(r.body, c, "difficulty") && matches(r.body, c, "equipmentType")
                        && matches(r.body, c, "sportType")) {
                    list.add(o("calorie", calorie(c), "courseName", s(c, "courseName"),
                            "coverUrl", srv.url(s(c, "coverUrl")), "difficulty", i(c, "difficulty", 1),
                            "equipmentType", i(c, "equipmentType", 2), "id", s(c, "id")));
                }
            }
            return page(list, r);
        });
        srv.route("GET", "app/sport/course/getDetail/{id}", false, r -> {
            JsonObject c = course(r.pathId);
            if (c == null) {
                return null;
            }
            JsonArray controls = new JsonArray();
            JsonArray steps = c.getAsJsonArray("controls");
            for (int k = 0; steps != null && k < steps.size(); k++) {
                JsonObject step = steps.get(k).getAsJsonObject();
                double speed = d(step, "speed", 0);
                controls.add(o("courseId", s(c, "id"), "eventTimeSecond", i(step, "at", 0),
                        "id", s(c, "id") + "-" + (k + 1), "slopeDegree", i(step, "slope", 0),
                        "playSpeed", speed <= 6 ? 1.0 : 1.5, "speed", speed));
            }
            return o("courseControlsTreadMillVOList", controls, "courseDescription", s(c, "courseDescription", ""),
                    "courseName", s(c, "courseName"), "coverUrl", srv.url(s(c, "coverUrl")),
                    "equipmentType", i(c, "equipmentType", 2), "id", s(c, "id"),
                    "isCorrelationEquipment", controls.size() > 0 ? 1 : 0, "mediumName", mediumName(c),
                    "mediumType", i(c, "mediumType", 1), "mediumUrl", srv.url("/files/" + mediumName(c)),
                    "sportType", i(c, "sportType", 1));
        });
        srv.route("POST", "app/sport/treadMill/getTreadMillSportList", false, r -> sportList("treadmill", 2));
        srv.route("POST", "app/sport/powerPump/getPowerPumpSportList", false, r -> sportList("power", 1));
    }

    private static boolean matches(JsonObject filter, JsonObject course, String key) {
        String wanted = s(filter, key);
        return wanted == null || wanted.isEmpty() || "0".equals(wanted) || i(filter, key, 0) == i(course, key, 0);
    }

    private List<JsonObject> courseList() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement c : srv.courses.getAsJsonArray("courses")) {
            list.add(c.getAsJsonObject());
        }
        return list;
    }

    private JsonObject course(String id) {
        for (JsonObject c : courseList()) {
            if (s(c, "id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static String mediumName(JsonObject c) {
        return "course-" + s(c, "id") + (i(c, "mediumType", 1) == 1 ? "-music" : "-video") + ".wav";
    }

    /** Kilometres a treadmill course runs: speed (km/h) times the seconds until the next step. */
    private static double distanceKm(JsonObject c) {
        JsonArray steps = c.getAsJsonArray("controls");
        double km = 0;
        for (int k = 0; steps != null && k < steps.size(); k++) {
            JsonObject step = steps.get(k).getAsJsonObject();
            int until = k + 1 < steps.size() ? i(steps.get(k + 1).getAsJsonObject(), "at", 0) : i(c, "seconds", 0);
            km += d(step, "speed", 0) * Math.max(0, until - i(step, "at", 0)) / 3600.0;
        }
        return km;
    }

    private int calorie(JsonObject c) {
        if (i(c, "equipmentType", 2) == 1) {
            return (int) Math.round(i(c, "seconds", 0) / 60.0 * d(srv.settings, "powerKcalPerMinute", 8));
        }
        return (int) Math.round(distanceKm(c) * d(srv.settings, "referenceWeightKg", 70));
    }

    /** The training tab's groups for one kind of equipment (1 power pump, 2 treadmill). */
    private JsonArray sportList(String groupName, int equipmentType) {
        JsonArray out = new JsonArray();
        for (JsonElement g : srv.courses.getAsJsonObject("groups").getAsJsonArray(groupName)) {
            JsonObject group = g.getAsJsonObject();
            int sportType = i(group, "sportType", 1);
            JsonArray list = new JsonArray();
            for (JsonObject c : courseList()) {
                if (i(c, "equipmentType", 2) == equipmentType && i(c, "sportType", 1) == sportType) {
                    list.add(o("briefWords", s(c, "briefWords", ""), "courseName", s(c, "courseName"),
                            "mainImageUrl", srv.url(s(c, "coverUrl")), "difficulty", i(c, "difficulty", 1),
                            "duration", i(c, "seconds", 0), "id", s(c, "id"), "mediumName", mediumName(c),
                            "equipmentType", equipmentType,
                            "mile", equipmentType == 2 ? String.format("%.2f", distanceKm(c) / 1.609344) : ""));
                }
            }
            out.add(o("id", groupName + "-" + sportType, "imageUrl", srv.url(s(group, "imageUrl")),
                    "sportCourseListVOList", list, "sportType", sportType));
        }
        return out;
    }

    /** Files made on request: course media (silent WAV of the course length) and progress bars. */
    byte[] generatedFile(String name) {
        for (JsonObject c : courseList()) {
            if (mediumName(c).equals(name)) {
                byte[] wav = BackendServer.silentWav(Math.max(1, i(c, "seconds", 60)));
                srv.putFile(name, wav, "audio/wav");
                return wav;
            }
        }
        Matcher m = Pattern.compile("progress-(.+)-(\\d{1,3})\\.png").matcher(name);
        if (m.matches()) {
            int filled = 200 * Math.min(100, Integer.parseInt(m.group(2))) / 100;
            return BackendServer.png(200, 16, (x, y) -> x < filled ? 0xCF2121 : 0xE6E6E6);
        }
        return null;
    }

    // ---------------------------------------------------------------- questionnaire and weight

    private static final String[] SURVEY_KEYS = {"birthday", "goalPosition", "goalWeight", "mainGoal", "pastSport",
            "sportGrade", "step", "userHeight", "userWeight", "wantWhat"};

    private JsonObject survey(JsonObject user) {
        if (!user.has("survey")) {
            user.add("survey", new JsonObject());
        }
        return user.getAsJsonObject("survey");
    }

    private void registerBody() {
        srv.route("GET", "app/sys/userSurvey/getDetail", true, r -> {
            JsonObject out = new JsonObject();
            JsonObject survey = survey(r.user);
            for (String key : SURVEY_KEYS) {
                out.add(key, survey.has(key) ? survey.get(key) : com.google.gson.JsonNull.INSTANCE);
            }
            String birthday = s(survey, "birthday");
            out.addProperty("age", birthday == null ? null : String.valueOf(today().getYear() - Integer.parseInt(birthday)));
            out.addProperty("id", s(r.user, "id"));
            return out;
        });
        srv.route("POST", "app/sys/userSurvey/updateUserSurvey", true, r -> {
            JsonObject survey = survey(r.user);
            for (String key : SURVEY_KEYS) {
                if (r.body.has(key) && !r.body.get(key).isJsonNull()) {
                    survey.add(key, r.body.get(key));
                }
            }
            if (r.body.has("userHeight") && r.body.has("userWeight")) {
                addWeight(r.user, d(r.body, "userHeight", 0), d(r.body, "userWeight", 0));
            }
            r.user.addProperty("surveyState", 2);
            return o("flag", true);
        });
        srv.route("POST", "app/sys/userSurvey/updateUserSurveyState", true, r -> {
            // The user chose not to fill it in now: stop prompting.
            if (i(r.user, "surveyState", 1) == 1) {
                r.user.addProperty("surveyState", 0);
            }
            return o("flag", true);
        });
        srv.route("POST", "app/sys/userWeightRecord/updateUserWeight", true, r -> {
            addWeight(r.user, d(r.body, "userHeight", 0), d(r.body, "userWeight", 0));
            return o("flag", true);
        });
        srv.route("GET", "app/sys/userSurvey/getDetailUserWeight", true, r -> {
            List<JsonObject> weights = srv.userRows("weights", r.user);
            return weights.isEmpty() ? null : weightEntity(weights.get(weights.size() - 1), "yyyy-MM-dd HH:mm");
        });
        srv.route("POST", "app/sys/userSurvey/weightAndBmiReport", true, r -> {
            // Day: every record of today; week / month / total: the last record of each day;
            // year: the last record of each month.
            int type = queryType(r);
            Bucket whole = period(type, null);
            String key = type == 4 ? "yyyy/MM" : type == 5 ? "yyyy/MM/dd" : "MM/dd";
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : srv.userRows("weights", r.user)) {
                long t = (long) d(w, "time", 0);
                if (!whole.holds(t)) {
                    continue;
                }
                if (type == 1) {
                    out.add(weightEntity(w, "HH:mm"));
                    continue;
                }
                JsonObject entity = weightEntity(w, key);
                if (!out.isEmpty() && s(out.get(out.size() - 1), "detectionTime").equals(s(entity, "detectionTime"))) {
                    out.set(out.size() - 1, entity);
                } else {
                    out.add(entity);
                }
            }
            JsonArray array = new JsonArray();
            out.forEach(array::add);
            return array;
        });
    }

    private void addWeight(JsonObject user, double heightFt, double weightLb) {
        if (heightFt <= 0 || weightLb <= 0) {
            throw new ApiError(400, "Please enter your height and weight");
        }
        double inches = heightFt * 12;
        double bmi = round1(703 * weightLb / (inches * inches));
        srv.rows("weights").add(o("id", srv.newId(), "userId", s(user, "id"), "userHeight", heightFt,
                "userWeight", weightLb, "bodyMassIndex", bmi, "time", nowSec()));
        survey(user).addProperty("userHeight", heightFt);
        survey(user).addProperty("userWeight", weightLb);
    }

    private static JsonObject weightEntity(JsonObject w, String pattern) {
        return o("bodyMassIndex", d(w, "bodyMassIndex", 0), "id", s(w, "id"), "userWeight", d(w, "userWeight", 0),
                "detectionTime", fmt((long) d(w, "time", 0), pattern));
    }

    // ---------------------------------------------------------------- sport records and statistics

    private void registerSport() {
        srv.route("POST", "app/sport/treadMill/updateTreadMillEndSport", true, r -> endSport(r, 1));
        srv.route("POST", "app/sport/ellipticals/updateEllipticalsEndSport", true, r -> endSport(r, 2));
        srv.route("POST", "app/sport/powerPump/updatePowerPumpEndSport", true, r -> endSport(r, 3));
        srv.route("POST", "app/sport/equipmentSportStatistics/getPage", true, r -> {
            List<JsonObject> records = srv.userRows("sportRecords", r.user);
            List<JsonObject> list = new ArrayList<>();
            for (int k = records.size() - 1; k >= 0; k--) {
                JsonObject rec = records.get(k);
                list.add(o("calorie", i(rec, "calorie", 0), "createTime", fmt((long) d(rec, "end", 0), "yyyy-MM-dd HH:mm"),
                        "duration", i(rec, "duration", 0), "id", s(rec, "id"), "integral", i(rec, "integral", 0),
                        "sportType", i(rec, "sportType", 1), "sportName", s(rec, "sportName")));
            }
            return page(list, r);
        });
        srv.route("POST", "app/sport/dailyStatistics/mySportDataStatisticsTotal", true, r -> {
            JsonObject t = totals(srv.userRows("sportRecords", r.user), period(queryType(r), null));
            t.remove("last");
            return t;
        });
        srv.route("POST", "app/sport/dailyStatistics/mySportDataStatistics", true, r -> {
            int type = queryType(r);
            List<JsonObject> records = srv.userRows("sportRecords", r.user);
            JsonArray out = new JsonArray();
            for (Bucket b : buckets(type, null)) {
                JsonObject t = totals(records, b);
                long first = b.from;
                long last = b.to - 1;
                if (type == 5) {
                    // Everything: from the first record to the last one (today when there are none).
                    first = records.isEmpty() ? nowSec() : (long) d(records.get(0), "end", 0);
                    last = records.isEmpty() ? nowSec() : (long) d(records.get(records.size() - 1), "end", 0);
                }
                t.addProperty("startDate", fmt(first, "yyyy-MM-dd"));
                t.addProperty("endDate", fmt(last, "yyyy-MM-dd"));
                t.addProperty("sportTime", type == 5 ? fmt(first, "yyyy-MM-dd") : b.label);
                long lastRecord = (long) d(t, "last", 0);
                t.addProperty("sportEndTime", lastRecord == 0 ? "" : fmt(lastRecord, "yyyy-MM-dd HH:mm"));
                t.remove("last");
                out.add(t);
            }
            return out;
        });
        srv.route("POST", "app/sport/equipmentSportStatistics/getTodaySportStatistics", true, r -> {
            JsonObject t = totals(srv.userRows("sportRecords", r.user), period(1, null));
            JsonObject goal = goal(r.user);
            JsonObject defaults = srv.settings.getAsJsonObject("defaultGoals");
            int durationGoal = i(goal, "goalType", 1) == 1 ? i(goal, "goalValue", 0) : i(defaults, "duration", 1800);
            int calorieGoal = i(goal, "goalType", 1) == 2 ? i(goal, "goalValue", 0) : i(defaults, "calorie", 300);
            return o("durationCompletionRate", rate(i(t, "duration", 0), durationGoal),
                    "expendCompletionRate", rate(i(t, "consume", 0), calorieGoal), "id", s(r.user, "id"),
                    "sportDuration", i(t, "duration", 0), "sportExpend", i(t, "consume", 0));
        });
        srv.route("POST", "app/sport/equipmentSportStatistics/getWeekAndMonthSportStatistics", true, r -> {
            JsonArray out = new JsonArray();
            for (int type = 1; type <= 2; type++) {
                JsonObject t = totals(srv.userRows("sportRecords", r.user), period(type + 1, null));
                JsonObject food = food(i(t, "consume", 0));
                out.add(o("foodImageUrl", s(food, "foodImageUrl"), "foodCount", d(food, "foodCount", 0),
                        "foodUnit", s(food, "foodUnit"), "foodName", s(food, "foodName"), "queryType", type,
                        "sportDuration", i(t, "duration", 0), "sportExpend", i(t, "consume", 0)));
            }
            return out;
        });
        srv.route("GET", "app/sport/userSportSet/getDetail", true, r -> goal(r.user));
        srv.route("POST", "app/sport/userSportSet/updateUserGoal", true, r -> {
            int type = i(r.body, "goalType", 0);
            int value = i(r.body, "goalValue", -1);
            if ((type != 1 && type != 2) || value < 0) {
                throw new ApiError(400, "Please choose a goal");
            }
            r.user.add("goal", o("goalType", type, "goalValue", value, "id", s(r.user, "id")));
            return o("flag", true);
        });
    }

    private JsonObject goal(JsonObject user) {
        if (user.has("goal")) {
            return user.getAsJsonObject("goal").deepCopy();
        }
        JsonObject goal = srv.settings.getAsJsonObject("defaultGoal").deepCopy();
        goal.addProperty("id", s(user, "id"));
        return goal;
    }

    private static double rate(int done, int goal) {
        return goal <= 0 ? 0 : Math.min(100, round1(done * 100.0 / goal));
    }

    /** Sums of the records that ended inside a bucket. */
    private static JsonObject totals(List<JsonObject> records, Bucket b) {
        int consume = 0;
        int duration = 0;
        int times = 0;
        long last = 0;
        Set<LocalDate> days = new HashSet<>();
        for (JsonObject rec : records) {
            long end = (long) d(rec, "end", 0);
            if (b.holds(end)) {
                consume += i(rec, "calorie", 0);
                duration += i(rec, "duration", 0);
                times++;
                days.add(dateOf(end));
                last = Math.max(last, end);
            }
        }
        return o("consume", consume, "days", days.size(), "duration", duration, "times", times, "last", last);
    }

    /** Stores a finished session (sportType 1 treadmill, 2 elliptical, 3 power pump), awards stars. */
    private JsonObject endSport(Req r, int sportType) {
        int calorie = i(r.body, "calorie", 0);
        int duration = i(r.body, "duration", 0);
        if (calorie < 0 || duration < 0) {
            throw new ApiError(400, "Calories and duration cannot be negative");
        }
        int integral = duration / 300 + calorie / 50;
        long end = nowSec();
        JsonObject rec = o("id", srv.newId(), "userId", s(r.user, "id"), "sportType", sportType,
                "sportName", SPORT_NAMES[sportType], "calorie", calorie, "duration", duration,
                "distance", d(r.body, "sportDistance", 0), "courseId", s(r.body, "courseId"),
                "equipmentCode", s(r.body, "equipmentCode"), "integral", integral, "end", end, "sent", r.body);
        srv.rows("sportRecords").add(rec);
        if (integral > 0) {
            addIntegral(r.user, integral, 1, SPORT_NAMES[sportType] + " workout");
        }
        JsonObject food = food(calorie);
        return o("calorie", calorie, "duration", duration, "foodCount", d(food, "foodCount", 0),
                "foodImageUrl", s(food, "foodImageUrl"), "foodName", s(food, "foodName"),
                "foodUnit", s(food, "foodUnit"), "id", s(rec, "id"), "integral", integral,
                "sportEndTime", fmt(end, "yyyy-MM-dd HH:mm:ss"));
    }

    private JsonObject food(int calories) {
        JsonObject best = null;
        JsonObject smallest = null;
        for (JsonElement f : srv.settings.getAsJsonArray("foods")) {
            JsonObject food = f.getAsJsonObject();
            int kcal = i(food, "calorie", 1);
            if (kcal <= calories && (best == null || kcal > i(best, "calorie", 0))) {
                best = food;
            }
            if (smallest == null || kcal < i(smallest, "calorie", 0)) {
                smallest = food;
            }
        }
        JsonObject food = best != null ? best : smallest;
        return o("foodName", s(food, "foodName"), "foodUnit", s(food, "foodUnit"),
                "foodImageUrl", srv.url(s(food, "imageUrl")), "foodCount", round1(calories / d(food, "calorie", 1)));
    }

    // ---------------------------------------------------------------- stars and welfare

    private void addIntegral(JsonObject user, int count, int type, String item) {
        user.addProperty("integral", i(user, "integral", 0) + (type == 1 ? count : -count));
        srv.rows("integralRecords").add(o("id", srv.newId(), "userId", s(user, "id"), "integralCount", count,
                "integralType", type, "itemName", item, "createTime", fmt(nowSec(), "yyyy-MM-dd HH:mm")));
    }

    private void registerPoints() {
        srv.route("GET", "app/sport/userIntegral/getDetail", true,
                r -> o("id", s(r.user, "id"), "integralCount", i(r.user, "integral", 0)));
        srv.route("POST", "app/sport/userIntegralRecord/getPage", true, r -> {
            List<JsonObject> mine = srv.userRows("integralRecords", r.user);
            List<JsonObject> list = new ArrayList<>();
            for (int k = mine.size() - 1; k >= 0; k--) {
                JsonObject rec = mine.get(k);
                list.add(o("createTime", s(rec, "createTime"), "id", s(rec, "id"),
                        "integralCount", i(rec, "integralCount", 0), "integralType", i(rec, "integralType", 1),
                        "itemName", s(rec, "itemName")));
            }
            return page(list, r);
        });
        srv.route("POST", "app/sport/welfareActivity/getPage", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement w : srv.welfare) {
                list.add(welfareEntity(w.getAsJsonObject()));
            }
            return page(list, r);
        });
        srv.route("GET", "app/sport/welfareActivity/getDetail/{id}", false, r -> {
            JsonObject w = welfare(r.pathId);
            if (w == null) {
                return null;
            }
            JsonArray images = new JsonArray();
            w.getAsJsonArray("images").forEach(img -> images.add(srv.url(img.getAsString())));
            int percent = (int) (progress(w) * 100);
            return o("activityBrief", s(w, "activityBrief"), "activityCondition", s(w, "activityCondition"),
                    "activityImageUrlList", images, "activityName", s(w, "activityName"),
                    "activityProgressUrl", srv.url("/files/progress-" + s(w, "id") + "-" + percent + ".png"),
                    "activityState", state(w), "activityTime", fmt(startOf(day(w, "startDay")), "yyyy-MM-dd")
                            + " ~ " + fmt(startOf(day(w, "endDay")), "yyyy-MM-dd"),
                    "cooperativeAgency", s(w, "cooperativeAgency"), "id", s(w, "id"));
        });
        srv.route("POST", "app/sport/welfareActivityDonate/insert", true, r -> {
            JsonObject w = welfare(s(r.body, "activityId", ""));
            int quantity = i(r.body, "donateQuantity", 0);
            int balance = i(r.user, "integral", 0);
            if (w == null) {
                throw new ApiError(400, "No such activity");
            }
            if (state(w) != 2) {
                throw new ApiError(400, "This activity is not open for donations");
            }
            if (quantity <= 0) {
                throw new ApiError(400, "Please enter the stars to donate");
            }
            if (quantity > balance) {
                throw new ApiError(400, "Not enough stars: you have " + balance);
            }
            addIntegral(r.user, quantity, 2, "Donation: " + s(w, "activityName"));
            srv.rows("donations").add(o("id", srv.newId(), "userId", s(r.user, "id"), "activityId", s(w, "id"),
                    "donateQuantity", quantity, "createTime", fmt(nowSec(), "yyyy-MM-dd HH:mm:ss")));
            return welfareEntity(w);
        });
    }

    private JsonObject welfare(String id) {
        for (JsonElement w : srv.welfare) {
            if (s(w.getAsJsonObject(), "id").equals(id)) {
                return w.getAsJsonObject();
            }
        }
        return null;
    }

    private LocalDate day(JsonObject w, String key) {
        return srv.loadedOn.plusDays(i(w, key, 0));
    }

    private int state(JsonObject w) {
        LocalDate today = today();
        return today.isBefore(day(w, "startDay")) ? 1 : today.isAfter(day(w, "endDay")) ? 3 : 2;
    }

    private int donated(JsonObject w) {
        int sum = 0;
        for (JsonObject row : srv.rows("donations")) {
            if (s(row, "activityId").equals(s(w, "id"))) {
                sum += i(row, "donateQuantity", 0);
            }
        }
        return sum;
    }

    private double progress(JsonObject w) {
        int target = i(w, "targetIntegral", 1);
        return Math.min(1.0, donated(w) / (double) Math.max(1, target));
    }

    private JsonObject welfareEntity(JsonObject w) {
        int target = i(w, "targetIntegral", 0);
        return o("activityImageUrl", srv.url(w.getAsJsonArray("images").get(0).getAsString()),
                "activityName", s(w, "activityName"), "activityState", state(w), "id", s(w, "id"),
                "pointsToBeDonated", Math.max(0, target - donated(w)),
                "progressPercentage", Math.round(progress(w) * 1000) / 1000.0, "targetIntegral", target);
    }
}
