/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * serves the calls the app's jobs make, from the data in stubs/backend/data.json. Users, bindings,
 * feedback and document records live in memory while it runs. Every answer carries stateCode
 * (0 = done) and msg. No call here makes a user VIP.
 */
package com.telririx.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    public static final String DATA_FILE = "stubs/backend/data.json";
    private static final int PAGE_SIZE = 30;
    private static final Pattern LOGIN = Pattern.compile("/v1/user/([^/]+)/login");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    static class Data {
        String customer;
        List<ErrTxt> errTxts = new ArrayList<>();
        List<Template> templates = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Feedback> feedbacks = new ArrayList<>();
        Map<String, Integer> records = new HashMap<>();
    }

    static class ErrTxt {
        int id;
        int docType;
        String content;
        int textColor;
    }

    static class Template {
        int id;
        String name;
        int type;
        int categoryId;
    }

    static class Banner {
        int type;
        String title;
    }

    static class User {
        long id;
        String token;
        int vip;
        Map<String, String> user_binding = new HashMap<>(Map.of("mobile", "", "email", ""));
    }

    public static class Feedback {
        public long userId;
        public String contactUs;
        public String description;
    }

    private final Map<String, Integer> requests = new HashMap<>();
    private final Gson gson = new Gson();
    private final Data data;
    private final HttpServer server;

    private BackendServer(Data data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free port with the data in file. */
    public static BackendServer start(String file) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            BackendServer backend = new BackendServer(new Gson().fromJson(reader, Data.class));
            backend.server.start();
            return backend;
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Feedback> getFeedbacks() {
        return new ArrayList<>(data.feedbacks);
    }

    /** How many requests reached path so far. */
    public synchronized int getRequestCount(String path) {
        return requests.getOrDefault(path, 0);
    }

    public synchronized int getRecordCount(String type) {
        return data.records.getOrDefault(type, 0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.merge(path, 1, Integer::sum);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        try (InputStream body = exchange.getRequestBody()) {
            params.putAll(parse(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
        }
        User user = findUser(exchange.getRequestHeaders().getFirst("token"));
        Map<String, Object> answer;
        Matcher login = LOGIN.matcher(path);
        if (login.matches()) {
            answer = login();
        } else if (path.equals("/v1/auth/user/binding")) {
            answer = user == null ? answer(401, "请先登录", null) : binding(user, params);
        } else if (path.equals("/v1/auth/user/feedback")) {
            answer = user == null ? answer(401, "请先登录", null) : feedback(user, params);
        } else if (path.equals("/v1/user/customer/lists")) {
            Map<String, String> customer = new HashMap<>();
            customer.put("suimi_customer", data.customer);
            answer = answer(0, "获取成功", customer);
        } else if (path.equals("/v1/census/err/txt/lists")) {
            answer = errTxts(params);
        } else if (path.equals("/v1/template/select/lists")) {
            answer = templates(params);
        } else if (path.equals("/v1/doc/record")) {
            answer = record(params.get("type"));
        } else {
            answer = answer(404, "接口不存在", null);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> login() {
        User user = new User();
        user.id = data.users.size() + 1;
        user.token = UUID.randomUUID().toString();
        data.users.add(user);
        return answer(0, "登录成功", user);
    }

    /** Binds the one value sent (mobile or email) to the user, unless another user holds it. */
    private Map<String, Object> binding(User user, Map<String, String> params) {
        String field = params.containsKey("mobile") ? "mobile" : params.containsKey("email") ? "email" : null;
        if (field == null) {
            return answer(1, "请输入手机号或邮箱", null);
        }
        String name = field.equals("mobile") ? "手机" : "邮箱";
        String value = params.get(field);
        if (!(field.equals("mobile") ? MOBILE : EMAIL).matcher(value).matches()) {
            return answer(1, name + "格式错误", null);
        }
        for (User other : data.users) {
            if (other != user && value.equalsIgnoreCase(other.user_binding.get(field))) {
                return answer(2, "该" + name + "已绑定其他账号", null);
            }
        }
        user.user_binding.put(field, value);
        return answer(0, "绑定成功", user.user_binding);
    }

    private Map<String, Object> feedback(User user, Map<String, String> params) {
        Feedback feedback = new Feedback();
        feedback.userId = user.id;
        feedback.contactUs = params.get("contactUs");
        feedback.description = params.get("description");
        if (isEmpty(feedback.contactUs) || isEmpty(feedback.description)) {
            return answer(1, "请填写联系方式和反馈内容", null);
        }
        data.feedbacks.add(feedback);
        return answer(0, "提交成功", null);
    }

    private Map<String, Object> errTxts(Map<String, String> params) {
        String search = params.get("search");
        List<ErrTxt> found = new ArrayList<>();
        for (ErrTxt errTxt : data.errTxts) {
            if (isEmpty(search) || errTxt.content.contains(search)) {
                found.add(errTxt);
            }
        }
        int start = Math.min(Math.max(number(params.get("start"), 0), 0), found.size());
        return answer(0, "获取成功", found.subList(start, Math.min(start + PAGE_SIZE, found.size())));
    }

    private Map<String, Object> templates(Map<String, String> params) {
        int type = number(params.get("type"), 0);
        int categoryId = number(params.get("categoryId"), 0);
        List<Template> found = new ArrayList<>();
        for (Template template : data.templates) {
            if (template.type == type && template.categoryId == categoryId) {
                found.add(template);
            }
        }
        int num = Math.max(number(params.get("num"), 40), 1);
        int start = Math.min((Math.max(number(params.get("page"), 1), 1) - 1) * num, found.size());
        Map<String, Object> lists = new LinkedHashMap<>();
        lists.put("temp", found.subList(start, Math.min(start + num, found.size())));
        lists.put("bannerItem", data.banners);
        return answer(0, "获取成功", lists);
    }

    private Map<String, Object> record(String type) {
        if (isEmpty(type)) {
            return answer(1, "缺少记录类型", null);
        }
        int count = data.records.merge(type, 1, Integer::sum);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("type", type);
        record.put("count", count);
        return answer(0, "记录成功", record);
    }

    private User findUser(String token) {
        for (User user : data.users) {
            if (user.token.equals(token)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> answer(int stateCode, String msg, Object body) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("stateCode", stateCode);
        answer.put("msg", msg);
        answer.put("data", body);
        return answer;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (isEmpty(form)) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
