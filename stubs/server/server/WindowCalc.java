/*
 * Part of the stand-in server (see StandInServer): stands in for the real server's calculations on
 * window documents (SERVER-API.md D39, D44, D45, D46, D47, D62), in their plainest form, from the
 * frames and sizes the stored windows hold (canvas units = mm) and the series (server.series):
 * - the next window number of an order (the highest number among its window names + 1);
 * - the glass pieces: every FrameGlass with its drawn size, or, for the glass the app generates
 *   without a size, the size of its sash (a sliding sash split evenly into its SashCount panels)
 *   or of its equal divider (split into Count); "扇" for sash glass, "固" otherwise;
 * - the profile cuts: per frame its 4 sides (框料), per sash leaf its 4 sides (扇料), per ting its
 *   length (梃料), per glass piece its 4 sides (压线), each at its full drawn length and matched
 *   to the series' profiles of that kind (kindOf); plus the glass rows ("玻璃");
 * - the fittings: the series' fittings once per sash leaf (by area for square-metre units, by
 *   perimeter for metre/mm units);
 * - the display fields of a window (Area, AllArea, WidthStr/HeightStr in mm, series/factory,
 *   glass and colour names).
 * No deductions, angles or formulas (GongShi) are applied.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class WindowCalc {
    /** Window classes of sliding series (推拉窗, 推拉门): a sash holds SashCount panels side by side. */
    private static final Set<Integer> SLIDING = Set.of(4, 5);
    /** Fitting codes the app counts in mm (it shows CountWin / 1000). */
    private static final Set<String> MM_CODES = Set.of("SJTS", "SJTK", "SBJTW", "SBJTN", "FKJT", "GBJT", "T_MT");
    private static final String GLASS = "玻璃";

    private final StandInServer server;
    private final JsonArray glassTypes;
    private final JsonArray frameColors;
    private final JsonArray glassColors;
    private final WindowApi windowApi;
    private final Map<String, JsonObject> seriesCache = new HashMap<>();
    private Map<String, String> factoryNames;

    WindowCalc(StandInServer server, JsonArray glassTypes, JsonArray frameColors, JsonArray glassColors, WindowApi windowApi) {
        this.server = server;
        this.glassTypes = glassTypes;
        this.frameColors = frameColors;
        this.glassColors = glassColors;
        this.windowApi = windowApi;
    }

    // ---------------------------------------------------------------- D39

    /** The next number among the windows' names ("001号", "002号" ... gives "003"), with NameFirst as prefix. */
    static String nextNumber(List<JsonObject> windows, String nameFirst) {
        String prefix = nameFirst == null ? "" : nameFirst.trim();
        long max = 0;
        for (JsonObject window : windows) {
            String name = Records.text(window, "Name").trim();
            if (!name.startsWith(prefix)) {
                continue;
            }
            String rest = name.substring(prefix.length());
            int end = 0;
            while (end < rest.length() && end < 9 && Character.isDigit(rest.charAt(end))) {
                end++;
            }
            if (end > 0) {
                max = Math.max(max, Long.parseLong(rest.substring(0, end)));
            }
        }
        return prefix + pad(String.valueOf(max + 1));
    }

    /** A window number with at least 3 digits ("7" gives "007"); other text is kept. */
    static String pad(String number) {
        if (!number.matches("\\d{1,9}")) {
            return number;
        }
        return String.format(Locale.ROOT, "%03d", Long.parseLong(number));
    }

    // ---------------------------------------------------------------- window display fields

    /** Fills the computed display fields of a window document in place and returns it. */
    JsonObject decorate(JsonObject window) {
        WindowApi.Docs.bindWindowId(window);
        int count = (int) num(window, "Count");
        if (count <= 0) {
            count = 1;
            window.addProperty("Count", 1);
        }
        JsonArray frames = WindowApi.Docs.array(window, "Frames");
        double width = num(window, "Width");
        double height = num(window, "Height");
        if (width <= 0 || height <= 0) {
            double[] box = bounds(frames);
            if (width <= 0) {
                width = box[2] / 1000.0;
                window.addProperty("Width", round(width, 4));
            }
            if (height <= 0) {
                height = box[3] / 1000.0;
                window.addProperty("Height", round(height, 4));
            }
        }
        double area = width * height;
        window.addProperty("Area", round(area, 4));
        window.addProperty("AllArea", round(area * count, 4));
        window.addProperty("WidthStr", round(width * 1000, 1));
        window.addProperty("HeightStr", round(height * 1000, 1));

        double sashArea = 0;
        int leaves = 0;
        for (JsonObject frame : objects(frames)) {
            boolean sliding = SLIDING.contains((int) num(series(Records.text(frame, "SeriesId")), "WindowClass"));
            for (JsonObject sash : objects(WindowApi.Docs.array(frame, "FrameSashs"))) {
                sashArea += num(sash, "Width") * num(sash, "Height") / 1_000_000.0;
                leaves += sliding ? Math.max(1, (int) num(sash, "SashCount")) : 1;
            }
        }
        window.addProperty("SashArea", round(sashArea, 4));
        if (num(window, "SashCount") <= 0) {
            window.addProperty("SashCount", leaves);
        }
        if (num(window, "GlassCnt") <= 0) {
            window.addProperty("GlassCnt", pieces(window).size());
        }

        JsonObject first = frames.size() > 0 && frames.get(0).isJsonObject() ? frames.get(0).getAsJsonObject() : null;
        if (first != null) {
            JsonObject series = series(Records.text(first, "SeriesId"));
            String fullName = Records.text(series, "FullName").isEmpty() ? Records.text(series, "Name") : Records.text(series, "FullName");
            window.addProperty("SeriesFullName", fullName);
            window.addProperty("FactoryName", factoryName(Records.text(series, "UFid")));
        } else {
            window.addProperty("SeriesFullName", Records.text(window, "SeriesFullName"));
            window.addProperty("FactoryName", Records.text(window, "FactoryName"));
        }
        window.addProperty("GlassTypeName", glassTypeName(Records.text(window, "GlassTypeId")));
        window.addProperty("GlassColorName", glassColorName(Records.text(window, "GlassColor")));
        return window;
    }

    /** A window as answered (D37, D40, D41): the document with its display fields. */
    JsonObject out(JsonObject window) {
        return decorate(window);
    }

    /** A window for the drawing screen (D38): each frame carries its Series and MFrameColor. */
    JsonObject forEditing(JsonObject window) {
        for (JsonObject frame : objects(WindowApi.Docs.array(window, "Frames"))) {
            frame.add("Series", series(Records.text(frame, "SeriesId")).deepCopy());
            frame.add("MFrameColor", frameColorOf(Records.text(frame, "ColorId")));
        }
        return window;
    }

    /** A mould for the drawing screen (D49): each frame carries its MFrameColor. */
    JsonObject forMould(JsonObject mould) {
        for (JsonObject frame : objects(WindowApi.Docs.array(mould, "MouldFrames"))) {
            frame.add("MFrameColor", frameColorOf(Records.text(frame, "ColorId")));
        }
        return mould;
    }

    // ---------------------------------------------------------------- D44, D45

    /** D44: SampleDefaultData, dataList = [windows, frames, series, glass types, SamplePageSet or null]. */
    JsonObject sampleData(List<JsonObject> windows, JsonObject pageSet) {
        JsonArray dataList = new JsonArray();
        dataList.add(StandInServer.GSON.toJson(windowsWithoutParts(windows)));
        dataList.add(StandInServer.GSON.toJson(framesOf(windows)));
        dataList.add(StandInServer.GSON.toJson(seriesOf(windows)));
        dataList.add(StandInServer.GSON.toJson(glassTypes));
        if (pageSet == null) {
            dataList.add(JsonNull.INSTANCE);
        } else {
            dataList.add(StandInServer.GSON.toJson(pageSet));
        }
        JsonObject data = Store.record(null);
        data.add("listSeries", JsonNull.INSTANCE);
        data.add("listWindow", JsonNull.INSTANCE);
        data.add("glassTypes", JsonNull.INSTANCE);
        data.add("samplePageSet", JsonNull.INSTANCE);
        data.add("listFrame", JsonNull.INSTANCE);
        data.add("dataList", distinct(dataList));
        return data;
    }

    /**
     * D45: CuttingDefaultData0, dataList = [windows, frames, series, WindowProfileClass rows,
     * WindowAmont rows, CuttingPageSet or "null", [designer], RdlcCostFitting rows, WindowFitting
     * rows]; all strings (the app walks the list with RxJava, which takes no null items), kept
     * distinct, as the app finds each slot by indexOf.
     */
    JsonObject cuttingData(List<JsonObject> windows, JsonArray amounts, JsonObject pageSet, JsonObject designer) {
        JsonArray profileRows = new JsonArray();
        JsonArray windowFittings = new JsonArray();
        for (JsonObject window : windows) {
            for (JsonObject row : profileRows(window)) {
                profileRows.add(row);
            }
            for (JsonObject fitting : windowFittings(window)) {
                windowFittings.add(fitting);
            }
        }
        JsonArray designers = new JsonArray();
        designers.add(designer);

        JsonArray dataList = new JsonArray();
        dataList.add(StandInServer.GSON.toJson(windowsWithoutParts(windows)));
        dataList.add(StandInServer.GSON.toJson(framesOf(windows)));
        dataList.add(StandInServer.GSON.toJson(seriesOf(windows)));
        dataList.add(StandInServer.GSON.toJson(profileRows));
        dataList.add(StandInServer.GSON.toJson(amounts));
        if (pageSet == null) {
            dataList.add("null");
        } else {
            dataList.add(StandInServer.GSON.toJson(pageSet));
        }
        dataList.add(StandInServer.GSON.toJson(designers));
        dataList.add(StandInServer.GSON.toJson(costFittings(windows)));
        dataList.add(StandInServer.GSON.toJson(windowFittings));

        JsonObject data = Store.record(null);
        for (String name : new String[]{"listWindow", "listFrame", "listWindowAmont", "listSeries", "listWindowProfile",
                "listRdlcCostFitting", "listWindowFitting", "cuttingPageSet"}) {
            data.add(name, JsonNull.INSTANCE);
        }
        data.add("dataList", distinct(dataList));
        return data;
    }

    /** Makes equal strings of a dataList differ (JSON with trailing spaces reads the same). */
    private static JsonArray distinct(JsonArray dataList) {
        Set<String> seen = new HashSet<>();
        JsonArray out = new JsonArray();
        for (JsonElement element : dataList) {
            if (element.isJsonNull()) {
                out.add(element);
                continue;
            }
            String text = element.getAsString();
            while (!seen.add(text)) {
                text = text + " ";
            }
            out.add(text);
        }
        return out;
    }

    /** The windows (display fields filled) without their frames, profiles and fittings (sent apart). */
    private JsonArray windowsWithoutParts(List<JsonObject> windows) {
        JsonArray out = new JsonArray();
        for (JsonObject window : windows) {
            JsonObject copy = decorate(window.deepCopy());
            copy.remove("Frames");
            copy.remove("WindowProfiles");
            copy.remove("listWindowProfile");
            copy.remove("listFitting");
            out.add(copy);
        }
        return out;
    }

    /** All frames of the windows, each with its WindowId and MFrameColor. */
    private JsonArray framesOf(List<JsonObject> windows) {
        JsonArray out = new JsonArray();
        for (JsonObject window : windows) {
            String id = Records.text(window, "Id");
            for (JsonObject frame : objects(WindowApi.Docs.array(window, "Frames"))) {
                JsonObject copy = frame.deepCopy();
                copy.addProperty("WindowId", id);
                copy.add("MFrameColor", frameColorOf(Records.text(frame, "ColorId")));
                out.add(copy);
            }
        }
        return out;
    }

    /** The series of the windows' frames (each once); a stand-in record for a series that is gone. */
    private JsonArray seriesOf(List<JsonObject> windows) {
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject window : windows) {
            for (JsonObject frame : objects(WindowApi.Docs.array(window, "Frames"))) {
                JsonObject series = series(Records.text(frame, "SeriesId"));
                if (seen.add(Records.text(series, "Id").toLowerCase(Locale.ROOT))) {
                    out.add(series.deepCopy());
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- D46, D47

    /** D46: the glass pieces of the windows (FrameGlass records with their sizes). */
    JsonArray glassPieces(List<JsonObject> windows) {
        JsonArray out = new JsonArray();
        for (JsonObject window : windows) {
            for (Piece piece : pieces(window)) {
                JsonObject glass = piece.glass.deepCopy();
                glass.addProperty("FrameId", Records.text(piece.frame, "Id"));
                glass.addProperty("Width", round(piece.width, 1));
                glass.addProperty("Height", round(piece.height, 1));
                glass.addProperty("Color", piece.color);
                glass.addProperty("GlassTypeId", piece.glassTypeId);
                out.add(glass);
            }
        }
        return out;
    }

    /** D47: the glass list, one WindowProfile row per kind of piece of a window (Area in mm²). */
    JsonArray glassList(List<JsonObject> windows) {
        JsonArray out = new JsonArray();
        for (JsonObject window : windows) {
            int count = Math.max(1, (int) num(window, "Count"));
            String windowName = Records.text(window, "Name");
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (Piece piece : pieces(window)) {
                String key = piece.tip + "|" + piece.color + "|" + round(piece.width, 1) + "|" + round(piece.height, 1);
                JsonObject row = rows.get(key);
                if (row == null) {
                    JsonObject series = series(piece.seriesId);
                    row = Store.record(null);
                    row.addProperty("SeriesName", Records.text(series, "Name"));
                    row.addProperty("WindowId", Records.text(window, "Id"));
                    row.addProperty("WindowName", windowName);
                    row.addProperty("ProfileId", Records.text(piece.glass, "Id"));
                    row.addProperty("ProfileClassUId", Store.NIL_ID);
                    row.addProperty("Section", "");
                    row.addProperty("Area", round(piece.width * piece.height, 1));
                    row.addProperty("P", 0);
                    row.addProperty("Count", 0);
                    row.addProperty("Amount", 0);
                    row.addProperty("Tip", piece.tip);
                    row.addProperty("State", "");
                    row.addProperty("HeightS", 0);
                    row.addProperty("HeightL", round(piece.height, 1));
                    row.addProperty("WidthL", round(piece.width, 1));
                    row.addProperty("Color", piece.color);
                    row.addProperty("SeriesId", piece.seriesId);
                    row.addProperty("WinCount", 0);
                    rows.put(key, row);
                }
                int total = (int) num(row, "WinCount") + count;
                row.addProperty("WinCount", total);
                row.addProperty("Count", total);
                JsonObject perName = new JsonObject();
                perName.addProperty(windowName, total);
                row.add("WinName_cnt", perName);
            }
            for (JsonObject row : rows.values()) {
                out.add(row);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- D62

    /** D62: CostData from the windows' profile cuts, glass pieces and fittings, and their series. */
    JsonObject costData(List<JsonObject> windows) {
        JsonArray seriesList = seriesOf(windows);
        JsonArray profileUs = new JsonArray();
        for (JsonObject series : objects(seriesList)) {
            for (JsonObject profile : objects(WindowApi.Docs.array(series, "ProfileClassUs"))) {
                JsonObject copy = profile.deepCopy();
                if (Records.text(copy, "Ids").isEmpty()) {
                    copy.addProperty("Ids", Records.text(copy, "Id"));
                }
                if (Records.text(copy, "SeriesId").isEmpty()) {
                    copy.addProperty("SeriesId", Records.text(series, "Id"));
                }
                if (Records.text(copy, "CostomName").isEmpty()) {
                    copy.addProperty("CostomName", Records.text(copy, "Name"));
                }
                profileUs.add(copy);
            }
        }

        JsonArray winProfiles = new JsonArray();
        Map<String, JsonObject> glasses = new LinkedHashMap<>();
        for (JsonObject window : windows) {
            int count = Math.max(1, (int) num(window, "Count"));
            for (JsonObject row : profileRows(window)) {
                if (GLASS.equals(Records.text(row, "CostomName")) || WindowApi.isNil(Records.text(row, "ProfileClassUId"))) {
                    continue;
                }
                JsonObject profile = Store.record(null);
                profile.addProperty("SeriesName", Records.text(series(Records.text(row, "SeriesId")), "Name"));
                profile.addProperty("WindowId", Records.text(window, "Id"));
                profile.addProperty("WindowName", Records.text(window, "Name"));
                profile.addProperty("ProfileId", Records.text(row, "ProfileId"));
                profile.addProperty("ProfileClassUId", Records.text(row, "ProfileClassUId").toLowerCase(Locale.ROOT));
                profile.addProperty("Section", "");
                profile.addProperty("Area", 0);
                profile.addProperty("P", 0);
                int pieces = (int) num(row, "Count") * count;
                profile.addProperty("Count", pieces);
                profile.addProperty("WinCount", pieces);
                profile.addProperty("Amount", 0);
                profile.addProperty("Tip", Records.text(row, "Tip"));
                profile.addProperty("State", "");
                profile.addProperty("HeightS", 0);
                profile.addProperty("HeightL", 0);
                profile.addProperty("WidthL", num(row, "WidthL"));
                profile.addProperty("Color", Records.text(row, "Color"));
                profile.addProperty("SeriesId", Records.text(row, "SeriesId"));
                winProfiles.add(profile);
            }
            for (Piece piece : pieces(window)) {
                String style = piece.color + (glassTypeName(piece.glassTypeId).isEmpty() ? "" : " " + glassTypeName(piece.glassTypeId));
                if (style.trim().isEmpty()) {
                    style = GLASS;
                }
                JsonObject glass = glasses.get(style);
                if (glass == null) {
                    glass = Store.record(null);
                    glass.addProperty("ColorStyle", style.trim());
                    glass.addProperty("Amount", 0);
                    glass.addProperty("Area", 0);
                    glass.addProperty("Price", 0);
                    glass.addProperty("Cost", 0);
                    glasses.put(style, glass);
                }
                glass.addProperty("Area", round(num(glass, "Area") + piece.width * piece.height * count, 1));
            }
        }
        JsonArray costGlasses = new JsonArray();
        for (JsonObject glass : glasses.values()) {
            costGlasses.add(glass);
        }

        JsonObject data = Store.record(null);
        data.add("profileUs", profileUs);
        data.add("winProfiles", winProfiles);
        data.add("rdlcCostGlasses", costGlasses);
        data.add("rdlcCostFittings", costFittings(windows));
        data.add("seriesList", seriesList);
        return data;
    }

    // ---------------------------------------------------------------- glass pieces

    private static final class Piece {
        JsonObject frame;
        JsonObject glass;
        String seriesId;
        double width;
        double height;
        String tip;
        String color;
        String glassTypeId;
    }

    /** The glass pieces of one window (see the header). */
    private List<Piece> pieces(JsonObject window) {
        List<Piece> list = new ArrayList<>();
        for (JsonObject frame : objects(WindowApi.Docs.array(window, "Frames"))) {
            String seriesId = Records.text(frame, "SeriesId");
            boolean sliding = SLIDING.contains((int) num(series(seriesId), "WindowClass"));
            Map<String, JsonObject> sashes = byId(WindowApi.Docs.array(frame, "FrameSashs"));
            Map<String, JsonObject> dividers = byId(WindowApi.Docs.array(frame, "FrameTingDFs"));
            List<JsonObject> glasses = objects(WindowApi.Docs.array(frame, "FrameGlasss"));
            Set<String> drawnSashes = new HashSet<>();
            for (JsonObject glass : glasses) {
                if (num(glass, "Width") > 0 && num(glass, "Height") > 0 && !WindowApi.isNil(Records.text(glass, "FrameSashId"))) {
                    drawnSashes.add(Records.text(glass, "FrameSashId").toLowerCase(Locale.ROOT));
                }
            }
            for (JsonObject glass : glasses) {
                String sashId = Records.text(glass, "FrameSashId");
                String dividerId = Records.text(glass, "FrameTingDFId");
                double width;
                double height;
                String tip;
                if (num(glass, "Width") > 0 && num(glass, "Height") > 0) {
                    width = num(glass, "Width");
                    height = num(glass, "Height");
                    tip = WindowApi.isNil(sashId) ? "固" : "扇";
                } else if (!WindowApi.isNil(sashId) && sashes.containsKey(sashId.toLowerCase(Locale.ROOT))
                        && !drawnSashes.contains(sashId.toLowerCase(Locale.ROOT))) {
                    JsonObject sash = sashes.get(sashId.toLowerCase(Locale.ROOT));
                    int panels = sliding ? Math.max(1, (int) num(sash, "SashCount")) : 1;
                    width = num(sash, "Width") / panels;
                    height = num(sash, "Height");
                    tip = "扇";
                } else if (!WindowApi.isNil(dividerId) && dividers.containsKey(dividerId.toLowerCase(Locale.ROOT))) {
                    JsonObject divider = dividers.get(dividerId.toLowerCase(Locale.ROOT));
                    int parts = Math.max(1, (int) num(divider, "Count"));
                    boolean upDown = num(divider, "UpDown") == 1;
                    width = upDown ? num(divider, "Width") : num(divider, "Width") / parts;
                    height = upDown ? num(divider, "Height") / parts : num(divider, "Height");
                    tip = "固";
                } else {
                    continue;
                }
                if (width <= 0 || height <= 0) {
                    continue;
                }
                Piece piece = new Piece();
                piece.frame = frame;
                piece.glass = glass;
                piece.seriesId = seriesId;
                piece.width = width;
                piece.height = height;
                piece.tip = tip;
                String colorRef = Records.text(glass, "Color").isEmpty() ? Records.text(glass, "ColorCode") : Records.text(glass, "Color");
                if (colorRef.isEmpty()) {
                    colorRef = Records.text(window, "GlassColor");
                }
                piece.color = glassColorName(colorRef);
                piece.glassTypeId = Records.text(glass, "GlassTypeId").isEmpty() ? Records.text(window, "GlassTypeId") : Records.text(glass, "GlassTypeId");
                list.add(piece);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- profile cuts

    /** The WindowProfileClass rows of one window (per single window; the app multiplies by Count). */
    private List<JsonObject> profileRows(JsonObject window) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        String windowId = Records.text(window, "Id");
        List<Piece> pieces = pieces(window);
        for (JsonObject frame : objects(WindowApi.Docs.array(window, "Frames"))) {
            String seriesId = Records.text(frame, "SeriesId");
            JsonObject series = series(seriesId);
            boolean sliding = SLIDING.contains((int) num(series, "WindowClass"));
            String color = Records.text(frameColorOf(Records.text(frame, "ColorId")), "ColorName");
            List<JsonObject> profiles = objects(WindowApi.Docs.array(series, "ProfileClassUs"));
            List<JsonObject> frameProfiles = ofType(profiles, "框料");
            List<JsonObject> sashProfiles = ofType(profiles, "扇料");
            List<JsonObject> tingProfiles = ofType(profiles, "梃料");
            List<JsonObject> beadProfiles = ofType(profiles, "压线");

            double width = num(frame, "Width");
            double height = num(frame, "Height");
            if (width > 0 && height > 0) {
                add(rows, windowId, seriesId, color, pick(frameProfiles, 0), "框", width, 1);
                add(rows, windowId, seriesId, color, pick(frameProfiles, 1), "框", width, 1);
                add(rows, windowId, seriesId, color, pick(frameProfiles, 2), "框", height, 2);
            }
            for (JsonObject sash : objects(WindowApi.Docs.array(frame, "FrameSashs"))) {
                int leaves = sliding ? Math.max(1, (int) num(sash, "SashCount")) : 1;
                double leafWidth = num(sash, "Width") / leaves;
                double leafHeight = num(sash, "Height");
                if (leafWidth <= 0 || leafHeight <= 0) {
                    continue;
                }
                add(rows, windowId, seriesId, color, pick(sashProfiles, 0), "扇", leafHeight, leaves);
                add(rows, windowId, seriesId, color, pick(sashProfiles, 1), "扇", leafHeight, leaves);
                add(rows, windowId, seriesId, color, pick(sashProfiles, 2), "扇", leafWidth, 2 * leaves);
            }
            for (JsonObject ting : objects(WindowApi.Docs.array(frame, "FrameTings"))) {
                double length = Math.hypot(num(ting, "X2") - num(ting, "X1"), num(ting, "Y2") - num(ting, "Y1"));
                if (length > 0) {
                    add(rows, windowId, seriesId, color, pick(tingProfiles, 0), "中梃", length, 1);
                }
            }
            if (!beadProfiles.isEmpty()) {
                for (Piece piece : pieces) {
                    if (piece.frame == frame) {
                        add(rows, windowId, seriesId, color, beadProfiles.get(0), "压线", piece.width, 2);
                        add(rows, windowId, seriesId, color, beadProfiles.get(0), "压线", piece.height, 2);
                    }
                }
            }
        }
        for (Piece piece : pieces) {
            String key = GLASS + "|" + piece.seriesId + "|" + piece.tip + "|" + piece.color + "|" + round(piece.width, 1) + "|" + round(piece.height, 1);
            JsonObject row = rows.get(key);
            if (row == null) {
                row = profileRow(windowId, piece.seriesId, piece.color, null, GLASS, piece.width);
                row.addProperty("ProfileId", Records.text(piece.glass, "Id"));
                row.addProperty("Code", "BL");
                row.addProperty("HeightL", round(piece.height, 1));
                row.addProperty("Area", round(piece.width * piece.height, 1));
                row.addProperty("Tip", piece.tip);
                row.addProperty("OrderBy", 999);
                rows.put(key, row);
            }
            row.addProperty("Count", (int) num(row, "Count") + 1);
        }
        return new ArrayList<>(rows.values());
    }

    /**
     * What a profile is cut as: 梃料 (a mullion), 压线 (a bead) or 包套 (a wrap) by its name, else by
     * the type the app writes: 框料 for 框型材, 扇料 for 扇型材 and 纱扇型材.
     */
    static String kindOf(JsonObject profile) {
        String name = Records.text(profile, "Name");
        if (name.contains("梃")) {
            return "梃料";
        } else if (name.contains("压线")) {
            return "压线";
        } else if (name.contains("包套")) {
            return "包套";
        }
        return Records.text(profile, "Type").startsWith("框") ? "框料" : "扇料";
    }

    private static List<JsonObject> ofType(List<JsonObject> profiles, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject profile : profiles) {
            if (type.equals(kindOf(profile))) {
                list.add(profile);
            }
        }
        return list;
    }

    /**
     * The profile for a position: frames 0 top, 1 bottom, 2 sides (上滑, 下滑, 边封); sashes 0 and
     * 1 the two sides, 2 top and bottom (光企, 勾企, 上下方). One profile serves every position; with
     * two, the first serves 0 and 1 and the second 2.
     */
    private static JsonObject pick(List<JsonObject> profiles, int position) {
        if (profiles.isEmpty()) {
            return null;
        }
        if (profiles.size() == 1) {
            return profiles.get(0);
        }
        if (profiles.size() == 2) {
            return profiles.get(position < 2 ? 0 : 1);
        }
        return profiles.get(position);
    }

    /** Adds count pieces of a profile at a length (merged with equal pieces). */
    private void add(Map<String, JsonObject> rows, String windowId, String seriesId, String color, JsonObject profile,
                     String fallbackName, double length, int count) {
        String profileId = profile == null ? fallbackName : Records.text(profile, "Id");
        String key = profileId + "|" + seriesId + "|" + color + "|" + round(length, 1);
        JsonObject row = rows.get(key);
        if (row == null) {
            row = profileRow(windowId, seriesId, color, profile, fallbackName, length);
            rows.put(key, row);
        }
        row.addProperty("Count", (int) num(row, "Count") + count);
    }

    private static JsonObject profileRow(String windowId, String seriesId, String color, JsonObject profile, String fallbackName, double length) {
        JsonObject row = Store.record(null);
        String name = profile == null ? fallbackName
                : !Records.text(profile, "CostomName").isEmpty() ? Records.text(profile, "CostomName")
                : !Records.text(profile, "Name").isEmpty() ? Records.text(profile, "Name") : fallbackName;
        row.addProperty("ProfileClassUId", profile == null ? Store.NIL_ID : Records.text(profile, "Id"));
        row.addProperty("WindowId", windowId);
        row.addProperty("ProfileId", profile == null ? Store.NIL_ID : Records.text(profile, "Id"));
        row.addProperty("Section", "");
        row.addProperty("Code", profile == null ? "" : Records.text(profile, "Code"));
        row.addProperty("Area", 0);
        row.addProperty("P", 0);
        row.addProperty("Count", 0);
        row.addProperty("Amount", 0);
        row.addProperty("Tip", "");
        row.addProperty("State", "");
        row.addProperty("HeightL", 0);
        row.addProperty("HeightS", 0);
        row.addProperty("WidthL", round(length, 1));
        row.addProperty("Color", color);
        row.addProperty("SeriesId", seriesId);
        row.addProperty("Name", profile == null ? fallbackName : Records.text(profile, "Name"));
        row.addProperty("CostomName", name);
        row.addProperty("OrderBy", profile == null ? 0 : (int) num(profile, "OrderBy"));
        row.addProperty("Separate", profile != null && bool(profile, "Separate"));
        row.addProperty("IsPrint", profile == null || bool(profile, "IsPrint"));
        return row;
    }

    // ---------------------------------------------------------------- fittings

    /** The WindowFitting rows of one window (per single window). */
    private List<JsonObject> windowFittings(JsonObject window) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        String windowId = Records.text(window, "Id");
        for (JsonObject frame : objects(WindowApi.Docs.array(window, "Frames"))) {
            JsonObject series = series(Records.text(frame, "SeriesId"));
            int windowClass = (int) num(series, "WindowClass");
            boolean sliding = SLIDING.contains(windowClass);
            int leaves = 0;
            double area = 0;
            double perimeter = 0;
            for (JsonObject sash : objects(WindowApi.Docs.array(frame, "FrameSashs"))) {
                int n = sliding ? Math.max(1, (int) num(sash, "SashCount")) : 1;
                double w = num(sash, "Width") / n;
                double h = num(sash, "Height");
                leaves += n;
                area += n * w * h / 1_000_000.0;
                perimeter += n * 2 * (w + h);
            }
            if (leaves == 0 || server.series == null) {
                continue;
            }
            for (JsonElement element : server.series.fittingsOf(Records.text(frame, "SeriesId"), windowClass)) {
                JsonObject fitting = element.getAsJsonObject();
                String code = Records.text(fitting, "CodeName").isEmpty() ? Records.text(fitting, "Code") : Records.text(fitting, "CodeName");
                String unit = Records.text(fitting, "Unit");
                double amount;
                if (MM_CODES.contains(code)) {
                    amount = perimeter;
                } else if (unit.contains("平方") || unit.contains("㎡") || unit.equalsIgnoreCase("m2")) {
                    amount = area;
                } else if (unit.equals("米") || unit.equalsIgnoreCase("m")) {
                    amount = perimeter / 1000.0;
                } else {
                    amount = leaves;
                }
                String key = Records.text(fitting, "Id");
                JsonObject row = rows.get(key);
                if (row == null) {
                    row = Store.record(null);
                    row.addProperty("CodeName", code);
                    row.addProperty("CountWin", 0);
                    row.addProperty("CustomName", Records.text(fitting, "CustomName").isEmpty() ? Records.text(fitting, "Name") : Records.text(fitting, "CustomName"));
                    row.addProperty("Unit", unit);
                    row.addProperty("WindowId", windowId);
                    row.addProperty("FittingAUserId", key);
                    row.addProperty("Count", 0);
                    row.add("_Price", fitting.get("Price"));
                    row.addProperty("_Style", Records.text(fitting, "Style"));
                    rows.put(key, row);
                }
                double total = round(num(row, "CountWin") + amount, 3);
                row.addProperty("CountWin", total);
                row.addProperty("Count", (int) Math.round(total));
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows.values()) {
            JsonObject copy = row.deepCopy();
            copy.remove("_Price");
            copy.remove("_Style");
            list.add(copy);
        }
        return list;
    }

    /** RdlcCostFitting rows: the windows' fittings summed over the windows and their counts. */
    private JsonArray costFittings(List<JsonObject> windows) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject window : windows) {
            int count = Math.max(1, (int) num(window, "Count"));
            for (JsonObject fitting : windowFittingsWithPrice(window)) {
                double price = num(fitting, "_Price");
                String style = Records.text(fitting, "_Style");
                String key = Records.text(fitting, "CustomName") + "|" + Records.text(fitting, "CodeName") + "|"
                        + Records.text(fitting, "Unit") + "|" + price + "|" + style;
                JsonObject row = rows.get(key);
                if (row == null) {
                    row = Store.record(null);
                    row.addProperty("Amount", 0);
                    row.addProperty("CodeName", Records.text(fitting, "CodeName"));
                    row.addProperty("Cost", 0);
                    row.addProperty("CountWin", 0);
                    row.addProperty("Price", price);
                    row.addProperty("Unit", Records.text(fitting, "Unit"));
                    row.addProperty("Style", style);
                    row.addProperty("CustomName", Records.text(fitting, "CustomName"));
                    rows.put(key, row);
                }
                double total = round(num(row, "CountWin") + num(fitting, "CountWin") * count, 3);
                row.addProperty("CountWin", total);
                row.addProperty("Amount", round(total * price, 2));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject row : rows.values()) {
            out.add(row);
        }
        return out;
    }

    private List<JsonObject> windowFittingsWithPrice(JsonObject window) {
        // windowFittings drops the price; take it again from the series' fittings by Id.
        List<JsonObject> list = windowFittings(window);
        Map<String, JsonObject> fittings = new HashMap<>();
        for (JsonObject frame : objects(WindowApi.Docs.array(window, "Frames"))) {
            JsonObject series = series(Records.text(frame, "SeriesId"));
            if (server.series == null) {
                break;
            }
            for (JsonElement element : server.series.fittingsOf(Records.text(frame, "SeriesId"), (int) num(series, "WindowClass"))) {
                fittings.put(Records.text(element.getAsJsonObject(), "Id"), element.getAsJsonObject());
            }
        }
        for (JsonObject row : list) {
            JsonObject fitting = fittings.get(Records.text(row, "FittingAUserId"));
            row.addProperty("_Price", fitting == null ? 0 : num(fitting, "Price"));
            row.addProperty("_Style", fitting == null ? "" : Records.text(fitting, "Style"));
        }
        return list;
    }

    // ---------------------------------------------------------------- lookups

    /** The series (with its ProfileClassUs), or a stand-in record when it is unknown. */
    private JsonObject series(String id) {
        String key = id == null ? "" : id.toLowerCase(Locale.ROOT);
        JsonObject series = seriesCache.get(key);
        if (series == null) {
            series = server.series == null || WindowApi.isNil(id) ? null : server.series.seriesById(id);
            if (series == null) {
                series = Store.record(WindowApi.isNil(id) ? Store.NIL_ID : id);
                series.addProperty("Name", "未知系列");
                series.addProperty("FullName", "未知系列");
                series.addProperty("WindowClass", 1);
                series.addProperty("UFid", Store.NIL_ID);
                series.add("ProfileClassUs", new JsonArray());
            } else if (!series.has("ProfileClassUs") || !series.get("ProfileClassUs").isJsonArray()) {
                series.add("ProfileClassUs", new JsonArray());
            }
            seriesCache.put(key, series);
        }
        return series;
    }

    private String factoryName(String factoryId) {
        if (factoryNames == null) {
            factoryNames = new HashMap<>();
            if (server.series != null) {
                for (JsonObject factory : objects(server.series.factoryList())) {
                    factoryNames.put(Records.text(factory, "Id").toLowerCase(Locale.ROOT), Records.text(factory, "Name"));
                }
            }
        }
        return factoryId == null ? "" : factoryNames.getOrDefault(factoryId.toLowerCase(Locale.ROOT), "");
    }

    /** The FrameColor of a frame: the user's, then any user's; a nameless stand-in when unknown. */
    private JsonObject frameColorOf(String colorId) {
        for (JsonObject color : objects(frameColors)) {
            if (Records.text(color, "Id").equalsIgnoreCase(colorId)) {
                return color.deepCopy();
            }
        }
        JsonObject color = windowApi.frameColor(colorId);
        if (color == null) {
            color = Store.record(WindowApi.isNil(colorId) ? Store.NIL_ID : colorId);
            color.addProperty("WinId", Store.NIL_ID);
            color.addProperty("UId", Store.NIL_ID);
            color.addProperty("ColorName", "");
        }
        return color;
    }

    private String glassTypeName(String id) {
        for (JsonObject type : objects(glassTypes)) {
            if (!id.isEmpty() && Records.text(type, "Id").equalsIgnoreCase(id)) {
                return Records.text(type, "Name");
            }
        }
        return "";
    }

    /** The name of a glass colour given by Id or Code; other text is kept, an unknown Id gives "". */
    private String glassColorName(String ref) {
        if (ref == null || ref.isEmpty()) {
            return "";
        }
        for (JsonObject color : objects(glassColors)) {
            if (Records.text(color, "Id").equalsIgnoreCase(ref) || Records.text(color, "Code").equals(ref)) {
                return Records.text(color, "Name");
            }
        }
        return ref.matches("(?i)\\{?[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}}?") ? "" : ref;
    }

    // ---------------------------------------------------------------- helpers

    /** The bounding box (x, y, width, height) of the frames, in mm. */
    private static double[] bounds(JsonArray frames) {
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        for (JsonObject frame : objects(frames)) {
            minX = Math.min(minX, num(frame, "X"));
            minY = Math.min(minY, num(frame, "Y"));
            maxX = Math.max(maxX, num(frame, "X") + num(frame, "Width"));
            maxY = Math.max(maxY, num(frame, "Y") + num(frame, "Height"));
        }
        return minX > maxX ? new double[]{0, 0, 0, 0} : new double[]{minX, minY, maxX - minX, maxY - minY};
    }

    private static Map<String, JsonObject> byId(JsonArray list) {
        Map<String, JsonObject> map = new HashMap<>();
        for (JsonObject item : objects(list)) {
            map.put(Records.text(item, "Id").toLowerCase(Locale.ROOT), item);
        }
        return map;
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            if (element.isJsonObject()) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    /** A number field (numbers, numeric text, booleans as 1/0), 0 when missing. */
    static double num(JsonObject record, String name) {
        JsonElement value = record == null ? null : record.get(name);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            return 0;
        }
        if (value.getAsJsonPrimitive().isBoolean()) {
            return value.getAsBoolean() ? 1 : 0;
        }
        try {
            double number = Double.parseDouble(value.getAsString().trim());
            return Double.isNaN(number) || Double.isInfinite(number) ? 0 : number;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean bool(JsonObject record, String name) {
        JsonElement value = record.get(name);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            return false;
        }
        return value.getAsJsonPrimitive().isBoolean() ? value.getAsBoolean() : num(record, name) != 0;
    }

    static double round(double value, int digits) {
        double scale = Math.pow(10, digits);
        return Math.round(value * scale) / scale;
    }
}
