package curepillboxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stand-in for the app's server, which can't be had here. It answers on this machine what the app
 * calls: the sync endpoints insertUpdateAndGet*.php of SyncAdapter, uploader.php and the pictures
 * under upload/, and the calls of APIInterface (member lookup by phone, member registration, the
 * directory lists and the medicines). It keeps each member's rows, keyed by each table's id, in
 * memory, hands back the rows changed since the client's last sync, and keeps pictures in a folder.
 * The directory comes from directory.json beside this file. Its address is the setting that the
 * stand-in library stubs/keys gives SyncAdapter (README).
 */
public class CurePillboxServer {

    /**
     * Each sync endpoint: its name in insertUpdateAndGet[name].php, the key of the rows sent, the
     * key of the rows answered, then the columns that identify a row (the table's primary key).
     */
    private static final String[][] TABLES = {
            {"Member", "profile_details_list", "profile_details", "member_id"},
            {"Physician", "physician_list", "physician_details", "physician_id"},
            {"Laboratory", "laboratory_list", "laboratory_details", "laboratory_id"},
            {"Pharmacy", "pharmacy_list", "pharmacy_details", "pharmacy_id"},
            {"CareGiverCompany", "caregiver_company_list", "caregiver_company_details", "caregiver_company_id"},
            {"InsuranceCompany", "insurance_company_list", "insurance_company_details", "insurance_company_id"},
            {"Medicine", "medicine_list", "medicine_details", "medicine_id"},
            {"AppointmentPrescription", "appointment_prescription_list", "appointment_prescription_details",
                    "appointment_prescription_id"},
            {"MedicationSchedule", "medication_schedule_list", "medication_schedule_details", "medication_schedule_id"},
            {"MedicationStatus", "medication_status_list", "medication_status_details", "medication_status_scheduleid",
                    "medication_status_medicine_id", "medication_status_reminder_timestamp"},
            {"Otc", "otc_list", "otc_details", "otc_medicine_id"},
            {"Insurance", "insurance_list", "insurance_details", "insurance_id"},
            {"Reaction", "reaction_list", "reaction_details", "reaction_medicine_id"},
            {"LabTestReport", "lab_test_report_list", "lab_test_report_details", "lab_test_report_id"},
            {"History", "history_list", "history_details", "patient_id"},
            {"CareGiver", "caregiver_list", "caregiver_details", "care_giver_phone_number"},
    };

    /**
     * Each directory call and the key of the list it answers; directory.json holds the lists under
     * the same keys.
     */
    private static final String[][] DIRECTORY = {
            {"getAllPhysicianSortOrderNearBy_Predefined.php", "All_Physician"},
            {"getAllPharmacySortOrderNearBy_Predefined.php", "All_Pharmacy"},
            {"getAllLaboratoriesSortOrderNearBy_Predefined.php", "all_laboratories"},
            {"getAllCaregiverCompaniesSortOrderNearBy_Predefined.php", "all_care_giver_companies"},
            {"getAllInsuranceCompaniesSortOrderNearBy_Predefined.php", "all_insurance_companies"},
            {"getCurepillMedications.php", "All_medications"},
    };

    private static final class Row {
        final JsonObject values = new JsonObject();
        String changed;
    }

    private static CurePillboxServer sForTests;

    private final HttpServer mServer;
    private final File mFiles;
    private final JsonObject mDirectory;
    /** "member/table" to row key to row. */
    private final Map<String, Map<String, Row>> mRows = new HashMap<>();
    private int mMemberCount;

    public CurePillboxServer(URI address, File files) throws IOException {
        mFiles = files;
        try (Reader reader = new InputStreamReader(CurePillboxServer.class.getResourceAsStream("directory.json"),
                StandardCharsets.UTF_8)) {
            mDirectory = new JsonParser().parse(reader).getAsJsonObject();
        }
        mServer = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** The address setting, read as the native library stubs/keys reads it. */
    public static String address() {
        String value = System.getProperty("curepillbox.server");
        if (value == null) {
            value = System.getenv("CUREPILLBOX_SERVER");
        }
        return value != null ? value : "http://127.0.0.1:8765/";
    }

    /**
     * The folder for the uploaded pictures: the system property curepillbox.server.files (default
     * target/server-files). Not an argument: -Dexec.args would also replace the build's own exec step.
     */
    public static void main(String[] args) throws IOException {
        File files = new File(System.getProperty("curepillbox.server.files", "target/server-files"));
        new CurePillboxServer(URI.create(address()), files);
        System.out.println("CurePillBox server stand-in at " + address() + ", pictures in " + files.getAbsolutePath());
    }

    /** The tests' server: one per test JVM, at the address that the build sets. */
    public static synchronized CurePillboxServer startForTests() throws IOException {
        if (sForTests == null) {
            sForTests = new CurePillboxServer(URI.create(address()),
                    Files.createTempDirectory("curepillbox-server").toFile());
        }
        return sForTests;
    }

    public void stop() {
        mServer.stop(0);
        synchronized (CurePillboxServer.class) {
            if (sForTests == this) {
                sForTests = null;
            }
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = read(exchange.getRequestBody());
        try {
            if (path.startsWith("upload/")) {
                serveFile(exchange, path);
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonObject answer = null;
            if (path.equals("uploader.php")) {
                answer = upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            } else if (path.equals("get_registered_member.php")) {
                answer = member(findMember(null, query.get("member_phone_number")));
            } else if (path.equals("insert_registered_member.php")) {
                answer = member(register(parse(body)));
            } else if (path.startsWith("insertUpdateAndGet")) {
                answer = sync(path, parse(body));
                if (answer == null) {
                    send(exchange, 401, status("failure"));
                    return;
                }
            } else {
                for (String[] call : DIRECTORY) {
                    if (call[0].equals(path)) {
                        answer = directory(call[1], query);
                    }
                }
            }
            if (answer == null) {
                send(exchange, 404, status("failure"));
            } else {
                send(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, status("failure"));
        }
    }

    /** Stores the rows sent for the member and answers the member's rows changed since the last sync. */
    private JsonObject sync(String path, JsonObject request) {
        String[] table = null;
        for (String[] t : TABLES) {
            if (path.equals("insertUpdateAndGet" + t[0] + ".php")) {
                table = t;
            }
        }
        String member = text(request, "patient_id");
        Row profile = rows(member, "Member").get(member);
        if (table == null || profile == null
                || !Objects.equals(text(profile.values, "member_token"), text(request, "patient_token"))) {
            return null;
        }
        Map<String, Row> rows = rows(member, table[0]);
        String now = now();
        if (request.has(table[1])) {
            for (JsonElement sent : request.getAsJsonArray(table[1])) {
                List<String> key = new ArrayList<>();
                for (int i = 3; i < table.length; i++) {
                    key.add(text(sent.getAsJsonObject(), table[i]));
                }
                Row row = rows.computeIfAbsent(String.join("/", key), k -> new Row());
                for (Map.Entry<String, JsonElement> value : sent.getAsJsonObject().entrySet()) {
                    row.values.add(value.getKey(), value.getValue());
                }
                row.changed = now;
            }
        }
        String since = Objects.toString(text(request, "last_sync_timestamp"), "");
        JsonArray changed = new JsonArray();
        for (Row row : rows.values()) {
            if (row.changed.compareTo(since) > 0) {
                changed.add(row.values);
            }
        }
        JsonObject answer = status("success");
        answer.add(table[2], changed);
        return answer;
    }

    /** A new member gets an id and a token; a known one (by id, else by phone) is updated and keeps them. */
    private Row register(JsonObject profile) {
        Row row = findMember(text(profile, "member_id"), text(profile, "member_phone_number"));
        if (row == null) {
            String id = String.valueOf(++mMemberCount);
            row = new Row();
            row.values.addProperty("member_id", id);
            row.values.addProperty("member_token", UUID.randomUUID().toString());
            rows(id, "Member").put(id, row);
        }
        profile.remove("member_id");
        profile.remove("member_token");
        for (Map.Entry<String, JsonElement> value : profile.entrySet()) {
            row.values.add(value.getKey(), value.getValue());
        }
        row.changed = now();
        return row;
    }

    private Row findMember(String id, String phone) {
        if (id != null && !id.isEmpty() && rows(id, "Member").containsKey(id)) {
            return rows(id, "Member").get(id);
        }
        for (Map.Entry<String, Map<String, Row>> table : mRows.entrySet()) {
            if (table.getKey().endsWith("/Member")) {
                for (Row row : table.getValue().values()) {
                    String number = text(row.values, "member_phone_number");
                    if (phone != null && number != null
                            && number.replaceAll("\\s", "").equals(phone.replaceAll("\\s", ""))) {
                        return row;
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject member(Row row) {
        if (row == null) {
            return status("failure");
        }
        JsonObject answer = status("success");
        answer.add("member_details", row.values);
        return answer;
    }

    /** The directory list, the entries in the member's city first; medicines of the asked category. */
    private JsonObject directory(String key, Map<String, String> query) {
        String memberId = query.get("member_id");
        Row member = memberId == null ? null : rows(memberId, "Member").get(memberId);
        String city = member == null ? null : text(member.values, "member_address_city");
        String category = query.get("medicine_category");
        List<JsonElement> near = new ArrayList<>();
        List<JsonElement> far = new ArrayList<>();
        for (JsonElement entry : mDirectory.getAsJsonArray(key)) {
            if (category != null && !category.equals(text(entry.getAsJsonObject(), "medicine_category"))) {
                continue;
            }
            boolean inCity = false;
            for (Map.Entry<String, JsonElement> value : entry.getAsJsonObject().entrySet()) {
                inCity |= value.getKey().endsWith("address_city") && value.getValue().getAsString().equals(city);
            }
            (inCity ? near : far).add(entry);
        }
        near.addAll(far);
        JsonArray list = new JsonArray();
        near.forEach(list::add);
        JsonObject answer = status("success");
        answer.add(key, list);
        return answer;
    }

    /** Multipart parts "path", "size" and image0..n: each image is kept as upload/[path]/[its file name]. */
    private JsonObject upload(String contentType, byte[] body) throws IOException {
        byte[] boundary = ("\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9))
                .getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        byte[] data = concat("\r\n".getBytes(StandardCharsets.ISO_8859_1), body);
        int start = indexOf(data, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int next = indexOf(data, boundary, headerStart);
            if (next < 0) {
                break;
            }
            String part = new String(data, headerStart, next - headerStart, StandardCharsets.ISO_8859_1);
            int split = part.indexOf("\r\n\r\n");
            String headers = part.substring(0, split);
            byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
            String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                files.put(headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), content);
            } else {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        File folder = new File(mFiles, "upload/" + fields.get("path"));
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            File target = inside(new File(folder, file.getKey()));
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), file.getValue());
        }
        JsonObject answer = status("success");
        answer.addProperty("uploaded", files.size());
        return answer;
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        File file = inside(new File(mFiles, URLDecoder.decode(path, "UTF-8")));
        if (!file.isFile()) {
            send(exchange, 404, status("failure"));
            return;
        }
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(200, head ? -1 : file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                Files.copy(file.toPath(), out);
            }
        }
    }

    /** The file, if it lies in the server's folder. */
    private File inside(File file) throws IOException {
        if (!file.getCanonicalPath().startsWith(mFiles.getCanonicalPath() + File.separator)) {
            throw new IllegalArgumentException(file.getPath());
        }
        return file;
    }

    private Map<String, Row> rows(String member, String table) {
        return mRows.computeIfAbsent(member + "/" + table, k -> new LinkedHashMap<>());
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject parse(byte[] body) {
        return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int split = pair.indexOf('=');
                if (split > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, split), "UTF-8"),
                            URLDecoder.decode(pair.substring(split + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    /** The answer on one line, as SyncAdapter reads only the first line. */
    private static void send(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        byte[] bytes = (answer + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, exchange.getRequestMethod().equals("HEAD") ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!exchange.getRequestMethod().equals("HEAD")) {
                out.write(bytes);
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] both = new byte[a.length + b.length];
        System.arraycopy(a, 0, both, 0, a.length);
        System.arraycopy(b, 0, both, a.length, b.length);
        return both;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
