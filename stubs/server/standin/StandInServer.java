// Stand-in for the unit's WCF service (serviceMobileClient.svc/webHttp): answers the app's JSON calls from in-memory data.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gw.gdsystem.workguangdongmanagersys.bean.AlarmListBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.AllUndealRepairBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectListBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectSiteBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.LZAlarmDetailBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.LoginBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.MainInfoBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.PostRepairBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.PostUTLZAlarmBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.RepairInfoBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.RepairListBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.Data.Repair;

public class StandInServer {
    static final String ROOT = "/wcf/serviceMobileClient.svc/webHttp/";
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    public final Data data = Data.load(gson);
    /** The endpoint whose answer stops before its end, as when the connection drops while the app reads it; null for none. */
    public volatile String cutOff;
    private HttpServer server;
    /** When set, the update package is sent chunked, with no Content-Length, as many servers send a download. */
    public boolean apkChunked;

    public static StandInServer start() {
        StandInServer s = new StandInServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    /** Stops serving. The proxy settings stay, so a late call of the app's fixed hosts still stays on this machine. */
    public void stop() {
        server.stop(0);
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = read(ex.getRequestBody());
            synchronized (data) {
                if (path.startsWith(ROOT)) wcf(ex, path.substring(ROOT.length()).split("/"), body);
                else if (path.startsWith("/images/") || path.startsWith("/webimages/")) {
                    String name = path.substring(path.indexOf('/', 1) + 1);
                    byte[] img = path.startsWith("/webimages/") == data.webImages().contains(name) ? data.images.get(name) : null;
                    if (img == null) send(ex, 404, "text/plain", "无此图片".getBytes(StandardCharsets.UTF_8));
                    else send(ex, 200, "image/jpeg", img);
                } else if (path.equals("/apk/app.apk") && apkChunked) {
                    ex.sendResponseHeaders(200, 0);
                    try (OutputStream o = ex.getResponseBody()) {
                        o.write(apk());
                    }
                } else if (path.equals("/apk/app.apk")) send(ex, 200, "application/vnd.android.package-archive", apk());
                else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(status(0, "服务器错误：" + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void wcf(HttpExchange ex, String[] p, byte[] body) throws IOException {
        String in = new String(body, StandardCharsets.UTF_8);
        Object out;
        switch (p[0]) {
            case "Login": out = login(gson.fromJson(in, LoginBean.class)); break;
            case "GetAllServer": out = servers(); break;
            case "GetApkVersion": data.apk.setDownLoadUrl(base() + "/apk/app.apk"); out = data.apk; break;
            case "GetMainInfo": out = mainInfo(); break;
            case "GetRepairList": out = repairList(num(p[1]), num(p[2]), num(p[3])); break;
            case "GetRepairUndealcount": out = repairs(1).size(); break;
            case "GetRepairDealcount": out = repairs(2).size(); break;
            case "GetRepairInfo": out = repairInfo(p[1]); break;
            case "PostRepair": out = postRepair(gson.fromJson(in, PostRepairBean.class)); break;
            case "GetAlarmList": out = page(alarms(num(p[1])), num(p[2]), num(p[3])); break;
            case "GetAlarmUndealcount": out = alarms(0).size(); break;
            case "GetLZAlarmDetial": out = alarmDetail(p[1]); break;
            case "PostUTLZAlarm": out = postAlarm(gson.fromJson(in, PostUTLZAlarmBean.class)); break;
            case "UploadImage": upload(ex, body); return;
            case "GetInspectSite": out = inspectSite(); break;
            case "GetInspectTask": out = inspectTasks(num(p[1]), num(p[2])); break;
            case "GetAllUndealRepair": out = undealRepairs(num(p[1])); break;
            case "PostNFCCode": out = postNfc(gson.fromJson(in, JsonElement.class)); break;
            case "PostInspectInfo": out = postInspect(gson.<List<InspectTaskBean>>fromJson(in, new TypeToken<List<InspectTaskBean>>() {}.getType())); break;
            case "GetInspectInfoCount": out = inspectInfoCount(); break;
            case "GetInspectList": out = page(inspectList(p[1], p[2], num(p[3])), num(p[4]), num(p[5])); break;
            case "GetInspectListCount": out = inspectListCount(p[1], p[2], num(p[3])); break;
            case "GetInspectInfo": out = inspectInfo(p[1]); break;
            default: send(ex, 404, "text/plain", ("no endpoint " + p[0]).getBytes(StandardCharsets.UTF_8)); return;
        }
        byte[] json = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        if (p[0].equals(cutOff)) { // one byte short of the length it announces, then closed
            ex.sendResponseHeaders(200, json.length + 1);
            ex.getResponseBody().write(json);
            ex.getResponseBody().flush();
            ex.close();
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", json);
    }

    // ---- users, servers, version, dashboard

    private Object login(LoginBean req) {
        LoginBean res = new LoginBean();
        res.setResponseMessage(new LoginBean.ResponseMessageBean());
        LoginBean.UTSYSUserEntBean ask = req == null ? null : req.getUTSYSUserEnt();
        LoginBean.UTSYSUserEntBean u = null;
        if (ask != null) for (LoginBean.UTSYSUserEntBean x : data.users)
            if (x.getAccount().equals(ask.getAccount()) && x.getPassword().equals(ask.getPassword())) u = x;
        if (u == null) {
            res.getResponseMessage().setMessage("用户名或密码错误");
            return res;
        }
        data.current = u;
        res.getResponseMessage().setIsSuccess(1);
        res.getResponseMessage().setMessage("登录成功");
        res.setUTSYSUserEnt(conv(u, LoginBean.UTSYSUserEntBean.class));
        res.getUTSYSUserEnt().setPassword(null);
        res.setUTUnitBaseInfoEnt(data.unit);
        return res;
    }

    private Object servers() {
        data.servers.get(0).put("ServerAddress", base());
        return data.servers;
    }

    private Object mainInfo() {
        MainInfoBean m = new MainInfoBean();
        int[] byType = new int[4];
        for (AlarmListBean a : alarms(0)) byType[a.getAlarmType() & 3]++;
        m.setFireAlarmCount(byType[1]);
        m.setWaterAlarmCount(byType[2]);
        m.setEleAlarmCount(byType[3]);
        m.setAlarmCount(alarms(0).size());
        List<InspectTaskBean> today = tasksOfDay(0);
        m.setInspectCount(today.size());
        m.setUnInspectCount(undone(today));
        m.setFineProblemCount(repairs(1).size() + repairs(2).size());
        m.setDealProblemCount(repairs(3).size());
        List<MainInfoBean.SocreInfoListBean> scores = new ArrayList<>();
        for (int d = -6; d <= 0; d++) {
            int alarms = 0, found = 0;
            for (AlarmListBean a : data.alarms) if (within(a.getAlarmTime(), Data.day(d), Data.day(d + 1))) alarms++;
            for (Repair r : data.repairs) if (within(r.UVLZRepairEnt.getCreateTime(), Data.day(d), Data.day(d + 1))) found++;
            List<InspectTaskBean> ts = tasksOfDay(d);
            MainInfoBean.SocreInfoListBean s = new MainInfoBean.SocreInfoListBean();
            s.setSocreA(Math.max(0, 100 - 10 * alarms - 5 * found));
            s.setSocreB(found);
            s.setSocreC(ts.isEmpty() ? 0 : (ts.size() - undone(ts)) * 100 / ts.size());
            s.setSocreDate(Data.wcf(Data.day(d) + 12 * 3600000L));
            scores.add(s);
        }
        m.setSocreInfoList(scores);
        return m;
    }

    // ---- alarms

    private List<AlarmListBean> alarms(int processed) {
        List<AlarmListBean> l = new ArrayList<>();
        for (AlarmListBean a : data.alarms) if (a.getDealStatus() == processed) l.add(a);
        l.sort(newest(AlarmListBean::getAlarmTime));
        return l;
    }

    private Object alarmDetail(String id) {
        AlarmListBean a = data.alarm(id);
        if (a == null) return status(0, "未找到该告警");
        LZAlarmDetailBean d = new LZAlarmDetailBean();
        d.setUTLZAlarmEnt(conv(a, LZAlarmDetailBean.UTLZAlarmEntBean.class));
        List<LZAlarmDetailBean.FileListBean> files = new ArrayList<>();
        for (String f : filesOf(id)) {
            LZAlarmDetailBean.FileListBean b = new LZAlarmDetailBean.FileListBean();
            b.setBaseID(id);
            b.setFileName(f);
            b.setShowName(f);
            b.setUploadDate(a.getDealDate());
            files.add(b);
        }
        d.setFileList(files);
        List<LZAlarmDetailBean.UTLZAlarmDealListBean> deals = new ArrayList<>();
        if (a.getDealStatus() == 1) {
            LZAlarmDetailBean.UTLZAlarmDealListBean r = new LZAlarmDetailBean.UTLZAlarmDealListBean();
            r.setAlarmID(id);
            r.setDealUserID(a.getCurrentDealUser());
            r.setDealUserName(a.getCurrentDealUserName());
            r.setDealType(a.getDealResult());
            r.setDealInfo(a.getDealInfo());
            r.setDealDate(a.getDealDate());
            r.setOperateInfo("处理告警");
            r.setOperateTime(a.getDealDate());
            deals.add(r);
        }
        d.setUTLZAlarmDealList(deals);
        return d;
    }

    private List<String> filesOf(String alarmId) {
        List<String> l = data.alarmFiles.get(alarmId);
        if (l == null) data.alarmFiles.put(alarmId, l = new ArrayList<>());
        return l;
    }

    private Object postAlarm(PostUTLZAlarmBean req) {
        PostUTLZAlarmBean.UTLZAlarmEntBean e = req == null ? null : req.getUTLZAlarmEnt();
        AlarmListBean a = e == null || e.getID() == null ? null : data.alarm(e.getID());
        if (a == null) return status(0, "未找到该告警");
        a.setDealStatus(1);
        a.setDealInfo(e.getDealInfo());
        a.setDealResult(e.getDealResult());
        a.setIsNeedRepair(e.getIsNeedRepair());
        a.setDealDate(Data.ms(e.getDealDate()) > 0 ? e.getDealDate() : now());
        a.setDealTime(now());
        if (data.current != null) {
            a.setCurrentDealUser(data.current.getID());
            a.setCurrentDealUserName(data.current.getUserName());
        }
        if (req.getFileList() != null) filesOf(a.getID()).addAll(req.getFileList());
        boolean open = false;
        for (Repair r : data.repairs) open |= a.getID().equals(r.AlarmID);
        if (a.getIsNeedRepair() == 1 && !open) {
            Repair r = newRepair(0, a.getAlarmSite(), a.getAlarmInfo());
            r.AlarmID = a.getID();
            for (String f : filesOf(a.getID())) r.UTBaseAttachmentList.add(attachment(r, f));
        }
        return status(1, "处理成功");
    }

    // ---- repairs

    private List<Repair> repairs(int state) {
        List<Repair> l = new ArrayList<>();
        for (Repair r : data.repairs) if (r.state == state || state == 0 && r.state < 3) l.add(r);
        l.sort(newest(r -> r.UVLZRepairEnt.getCreateTime()));
        return l;
    }

    private Object repairList(int state, int size, int page) {
        List<RepairListBean> l = new ArrayList<>();
        for (Repair r : page(repairs(state), size, page)) l.add(conv(r.UVLZRepairEnt, RepairListBean.class));
        return l;
    }

    private Object undealRepairs(int page) {
        List<AllUndealRepairBean> l = new ArrayList<>();
        for (Repair r : page(repairs(0), 30, page)) {
            AllUndealRepairBean b = conv(r.UVLZRepairEnt, AllUndealRepairBean.class);
            if (r.DetialID != null) {
                InspectTaskBean t = data.taskOfDetail(r.DetialID);
                b.setSiteID(t.getUVInspectTaskEnt().getSiteID());
                b.setClassDetialID(data.detail(t, r.DetialID).getClassDetialID());
            }
            l.add(b);
        }
        return l;
    }

    private Object repairInfo(String id) {
        Repair r = data.repair(id);
        if (r == null) return status(0, "未找到该隐患");
        RepairInfoBean b = new RepairInfoBean();
        b.setUVLZRepairEnt(r.UVLZRepairEnt);
        b.setUTBaseAttachmentList(r.UTBaseAttachmentList);
        b.setUTLZRepairDetialList(r.UTLZRepairDetialList);
        if (r.AlarmID != null) b.setUVLZAlarmEnt(conv(data.alarm(r.AlarmID), RepairInfoBean.UVLZAlarmEntBean.class));
        if (r.DetialID != null) {
            InspectTaskBean t = data.taskOfDetail(r.DetialID);
            RepairInfoBean.UVInspectTaskDetialEntBean v = conv(data.detail(t, r.DetialID), RepairInfoBean.UVInspectTaskDetialEntBean.class);
            InspectTaskBean.UVInspectTaskEntBean te = t.getUVInspectTaskEnt();
            v.setInspectTime(te.getInspectTime());
            v.setInspectUserID(te.getInspectUserID());
            v.setInspectUserName(data.user(te.getInspectUserID()).getUserName());
            v.setSiteName(te.getSiteName());
            v.setSiteDesc(te.getSiteDesc());
            v.setUnitID(te.getUnitID());
            b.setUVInspectTaskDetialEnt(v);
            List<RepairInfoBean.UTInspectTaskDetialFileListBean> files = new ArrayList<>();
            for (String f : data.files(t, r.DetialID)) {
                RepairInfoBean.UTInspectTaskDetialFileListBean fb = new RepairInfoBean.UTInspectTaskDetialFileListBean();
                fb.setFileName(f);
                fb.setTaskDetialID(r.DetialID);
                files.add(fb);
            }
            b.setUTInspectTaskDetialFileList(files);
        }
        b.setIscanaccept(r.state == 1 ? 1 : 0);
        b.setIscancancel(r.state < 3 ? 1 : 0);
        b.setIscandeal(r.state == 2 ? 1 : 0);
        b.setIscanreturn(r.state == 2 ? 1 : 0);
        b.setIscandelay(r.state == 2 && !r.delayAsked ? 1 : 0);
        b.setIscandelayconfirm(r.state == 2 && r.delayAsked ? 1 : 0);
        return b;
    }

    /** dealtype: 2 已整改, 3 申请延期, 4 延期确认, 5 接单, 6 误报, 7 退单; any other adds a plain 处理 row. */
    private Object postRepair(PostRepairBean req) {
        Repair r = req == null || req.getRepairid() == null ? null : data.repair(req.getRepairid());
        if (r == null) return status(0, "未找到该隐患");
        LoginBean.UTSYSUserEntBean u = req.getSenduserid() == null ? null : data.user(req.getSenduserid());
        if (u == null) return status(0, "用户不存在");
        int t = req.getDealtype();
        boolean ok = t == 5 ? r.state == 1 : t == 2 || t == 7 ? r.state == 2 : t == 3 ? r.state == 2 && !r.delayAsked
                : t == 4 ? r.state == 2 && r.delayAsked : t == 6 ? r.state < 3 : true;
        if (!ok) return status(0, "当前状态不能执行该操作");
        RepairInfoBean.UVLZRepairEntBean e = r.UVLZRepairEnt;
        if (t == 5) r.state = 2;
        if (t == 2 || t == 6) r.state = 3;
        if (t == 7) r.state = 1;
        if (t == 3) {
            r.delayAsked = true;
            e.setDelayDay(req.getDelayday());
        }
        if (t == 4) {
            r.delayAsked = false;
            if (e.getRequirementDate() != null) e.setRequirementDate(Data.wcf(Data.ms(e.getRequirementDate()) + e.getDelayDay() * 86400000L));
        }
        if (req.getLiableuser() != null && data.user(req.getLiableuser()) != null) {
            e.setLiableUser(req.getLiableuser());
            e.setLiableUserName(data.user(req.getLiableuser()).getUserName());
        }
        RepairInfoBean.UTLZRepairDetialListBean h = new RepairInfoBean.UTLZRepairDetialListBean();
        h.setID("H" + (++data.seq));
        h.setRepairID(e.getID());
        h.setDealType(t);
        h.setDealInfo(req.getDealinfo());
        h.setDealDate(now());
        h.setDealUserID(u.getID());
        h.setDealUserName(u.getUserName());
        h.setUserRole(u.getUserRole());
        h.setUserType(u.getUserType());
        h.setOperateUserID(u.getID());
        h.setOperateInfo(t >= 0 && t < Data.OPERATE.length ? Data.OPERATE[t] : "处理");
        h.setOperateTime(now());
        r.UTLZRepairDetialList.add(h);
        if (req.getFilelist() != null) for (String f : req.getFilelist()) r.UTBaseAttachmentList.add(attachment(r, f));
        e.setDealInfo(req.getDealinfo());
        e.setDealDate(now());
        e.setLastUpdateTime(now());
        e.setLastUpdateUser(u.getID());
        e.setLastUpdateUserName(u.getUserName());
        e.setCurrentDealUser(u.getID());
        e.setCurrentDealUserName(u.getUserName());
        return status(1, "提交成功");
    }

    private Repair newRepair(int type, String site, String desc) {
        Repair r = new Repair();
        r.state = 1;
        RepairInfoBean.UVLZRepairEntBean e = r.UVLZRepairEnt = new RepairInfoBean.UVLZRepairEntBean();
        e.setID("R" + (++data.seq));
        e.setRepairCode("YH" + data.seq);
        e.setRepairType(type);
        e.setRepairSite(site);
        e.setBadDesc(desc);
        e.setCreateTime(now());
        e.setRequirementDate(Data.wcf(System.currentTimeMillis() + 7 * 86400000L));
        e.setUnitID(data.unit.getID());
        e.setUnitName(data.unit.getUnitName());
        e.setLiableUser(data.users.get(0).getID());
        e.setLiableUserName(data.users.get(0).getUserName());
        data.repairs.add(r);
        return r;
    }

    private RepairInfoBean.UTBaseAttachmentListBean attachment(Repair r, String f) {
        RepairInfoBean.UTBaseAttachmentListBean a = new RepairInfoBean.UTBaseAttachmentListBean();
        a.setBaseID(r.UVLZRepairEnt.getID());
        a.setFileName(f);
        a.setShowName(f);
        a.setUploadDate(now());
        return a;
    }

    // ---- images and the APK

    private void upload(HttpExchange ex, byte[] body) throws IOException {
        String name = "";
        if (body.length > 0) data.images.put(name = "up" + (++data.seq) + "_" + System.currentTimeMillis() + ".jpg", body);
        String xml = "<ResponseMessage><IsSuccess>" + (body.length > 0 ? 1 : 0) + "</IsSuccess><Message>"
                + (body.length > 0 ? name : "图片为空") + "</Message></ResponseMessage>";
        send(ex, 200, "application/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] apk() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            // The update package built here is a zip with a single text entry. It has no manifest
            // and no signature, so Android cannot install it. A real Android package must carry
            // both.
            z.putNextEntry(new ZipEntry("stand-in.txt"));
            z.write("stand-in update package".getBytes(StandardCharsets.UTF_8));
        }
        return b.toByteArray();
    }

    // ---- inspection

    private Object inspectSite() {
        InspectSiteBean b = new InspectSiteBean();
        b.setUTBaseSiteClassList(data.siteClasses);
        b.setUTBaseSiteClassDetialList(data.checkItems);
        return b;
    }

    private List<InspectTaskBean> tasksOfDay(int d) {
        List<InspectTaskBean> l = new ArrayList<>();
        for (InspectTaskBean t : data.tasks) if (within(t.getUVInspectTaskEnt().getTaskStart(), Data.day(d), Data.day(d + 1))) l.add(t);
        return l;
    }

    private static int undone(List<InspectTaskBean> ts) {
        int n = 0;
        for (InspectTaskBean t : ts) if (t.getUVInspectTaskEnt().getIsInspect() == 0) n++;
        return n;
    }

    /** type 0: tasks not yet inspected, 1: all tasks; days: how many days from today on. */
    private Object inspectTasks(int type, int days) {
        List<InspectTaskBean> l = new ArrayList<>();
        for (InspectTaskBean t : data.tasks) {
            InspectTaskBean.UVInspectTaskEntBean e = t.getUVInspectTaskEnt();
            if (!within(e.getTaskStart(), Data.day(0), Data.day(days)) || type == 0 && e.getIsInspect() == 1) continue;
            InspectTaskBean c = conv(t, InspectTaskBean.class);
            c.getUVInspectTaskEnt().setNFCCode(data.site(e.getSiteID()).NFCCode);
            l.add(c);
        }
        return l;
    }

    private Object inspectInfoCount() {
        List<InspectTaskBean> today = tasksOfDay(0);
        return status(1, undone(today) + "/" + today.size());
    }

    /** type 1: inspections done (by InspectTime), 2: tasks not inspected whose TaskEnd has passed (by TaskEnd). */
    private List<InspectListBean> inspectList(String start, String end, int type) {
        long from = date(start), to = date(end) + 86400000L;
        List<InspectListBean> l = new ArrayList<>();
        for (InspectTaskBean t : data.tasks) {
            InspectTaskBean.UVInspectTaskEntBean e = t.getUVInspectTaskEnt();
            boolean in = type == 1 ? e.getIsInspect() == 1 && within(e.getInspectTime(), from, to)
                    : type == 2 && e.getIsInspect() == 0 && within(e.getTaskEnd(), from, Math.min(to, System.currentTimeMillis()));
            if (in) l.add(conv(e, InspectListBean.class));
        }
        l.sort(newest(type == 1 ? InspectListBean::getInspectTime : InspectListBean::getTaskEnd));
        return l;
    }

    private Object inspectListCount(String start, String end, int ok) {
        int n = 0;
        for (InspectListBean b : inspectList(start, end, 1)) if (b.getIsOK() == ok) n++;
        return n;
    }

    private Object inspectInfo(String id) {
        InspectTaskBean t = data.task(id);
        if (t == null) return status(0, "未找到该巡查记录");
        InspectTaskBean c = conv(t, InspectTaskBean.class);
        if (c.getInspectDetialInfoList() == null) c.setInspectDetialInfoList(new ArrayList<>()); // not inspected: nothing recorded
        for (InspectTaskBean.InspectDetialInfoListBean d : c.getInspectDetialInfoList())
            d.setUVInspectTaskDetialEnt(conv(d.getUTInspectTaskDetialEnt(), InspectTaskBean.InspectDetialInfoListBean.UVInspectTaskDetialEntBean.class));
        return c;
    }

    private Object postNfc(JsonElement in) {
        if (in == null || !in.isJsonArray()) return status(0, "数据格式错误");
        Map<Data.Site, String> set = new LinkedHashMap<>();
        for (JsonElement e : in.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String site = str(o, "key", "Key"), code = str(o, "value", "Value");
            Data.Site s = site == null ? null : data.site(site);
            if (s == null) return status(0, "巡查点不存在：" + site);
            for (Data.Site x : data.sites)
                if (x != s && code != null && code.equals(x.NFCCode)) return status(0, "该NFC已绑定巡查点：" + x.SiteName);
            set.put(s, code);
        }
        for (Map.Entry<Data.Site, String> en : set.entrySet()) en.getKey().NFCCode = en.getValue();
        return status(1, "绑定成功");
    }

    private Object postInspect(List<InspectTaskBean> in) {
        if (in == null) return status(0, "数据格式错误");
        for (InspectTaskBean t : in)
            if (t.getUVInspectTaskEnt() == null || data.task(t.getUVInspectTaskEnt().getID()) == null)
                return status(0, "巡查任务不存在：" + (t.getUVInspectTaskEnt() == null ? null : t.getUVInspectTaskEnt().getID()));
        for (InspectTaskBean p : in) {
            InspectTaskBean t = data.task(p.getUVInspectTaskEnt().getID());
            InspectTaskBean.UVInspectTaskEntBean e = t.getUVInspectTaskEnt();
            e.setIsInspect(1);
            e.setStatus(p.getUVInspectTaskEnt().getStatus());
            e.setInspectTime(Data.ms(p.getUVInspectTaskEnt().getInspectTime()) > 0 ? p.getUVInspectTaskEnt().getInspectTime() : now());
            if (data.current != null) {
                e.setInspectUserID(data.current.getID());
                e.setUserName(data.current.getUserName());
            }
            data.fillDetails(t, p.getInspectDetialInfoList());
            for (InspectTaskBean.InspectDetialInfoListBean d : t.getInspectDetialInfoList()) {
                InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean u = d.getUTInspectTaskDetialEnt();
                if (u.getIsNeedRepair() != 1 || openRepairAt(e.getSiteID(), u.getClassDetialID())) continue;
                Repair r = newRepair(1, e.getSiteName(), u.getBadDesc());
                r.DetialID = u.getID();
            }
        }
        return status(1, "上传成功");
    }

    private boolean openRepairAt(String siteId, String classDetialId) {
        for (Repair r : repairs(0)) {
            if (r.DetialID == null) continue;
            InspectTaskBean t = data.taskOfDetail(r.DetialID);
            if (t.getUVInspectTaskEnt().getSiteID().equals(siteId) && data.detail(t, r.DetialID).getClassDetialID().equals(classDetialId)) return true;
        }
        return false;
    }

    // ---- helpers

    static Map<String, Object> status(int ok, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("IsSuccess", ok);
        m.put("Message", msg);
        return m;
    }

    <T> T conv(Object o, Class<T> c) {
        return gson.fromJson(gson.toJsonTree(o), c);
    }

    static <T> List<T> page(List<T> l, int size, int page) {
        int from = Math.min(l.size(), Math.max(0, page) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static <T> Comparator<T> newest(java.util.function.Function<T, String> date) {
        return Collections.reverseOrder(Comparator.comparingLong(x -> Data.ms(date.apply(x))));
    }

    static boolean within(String wcf, long from, long to) {
        long t = Data.ms(wcf);
        return wcf != null && t >= from && t < to;
    }

    static long date(String yyyyMMdd) {
        try {
            return new SimpleDateFormat("yyyyMMdd").parse(yyyyMMdd).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("日期格式错误：" + yyyyMMdd);
        }
    }

    static String now() {
        return Data.wcf(System.currentTimeMillis());
    }

    static int num(String s) {
        return Integer.parseInt(s);
    }

    static String str(JsonObject o, String a, String b) {
        JsonElement e = o.has(a) ? o.get(a) : o.get(b);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}
