// Stand-in for the unit's WCF service: the in-memory data of StandInServer, seeded from seed.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.gw.gdsystem.workguangdongmanagersys.bean.AlarmListBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectSiteBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.InspectTaskBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.LoginBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.RepairInfoBean;
import com.gw.gdsystem.workguangdongmanagersys.bean.UpdateBean;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class Data {
    public LoginBean.UTUnitBaseInfoEntBean unit;
    public List<LoginBean.UTSYSUserEntBean> users;
    public List<Map<String, String>> servers;
    public UpdateBean apk;
    public List<AlarmListBean> alarms;
    public Map<String, List<String>> alarmFiles;
    public List<Repair> repairs;
    public List<InspectSiteBean.UTBaseSiteClassListBean> siteClasses;
    public List<InspectSiteBean.UTBaseSiteClassDetialListBean> checkItems;
    public List<Site> sites;
    public List<InspectTaskBean> tasks;
    public List<String> seedImages;
    public transient Map<String, byte[]> images = new HashMap<>();
    /** The user of the last successful Login. */
    public transient LoginBean.UTSYSUserEntBean current;
    public transient int seq = 100;

    /** state: 1 未处理, 2 处理中, 3 处理完成; AlarmID links a RepairType 0 repair, DetialID a RepairType 1 one. */
    public static class Repair {
        public int state;
        public boolean delayAsked;
        public String AlarmID;
        public String DetialID;
        public RepairInfoBean.UVLZRepairEntBean UVLZRepairEnt;
        public List<RepairInfoBean.UTBaseAttachmentListBean> UTBaseAttachmentList = new ArrayList<>();
        public List<RepairInfoBean.UTLZRepairDetialListBean> UTLZRepairDetialList = new ArrayList<>();
    }

    public static class Site {
        public String ID, SiteName, SiteCode, SiteDesc, SiteClassID, NFCCode;
    }

    static final String[] OPERATE = {"处理", "处理", "已整改", "申请延期", "延期确认", "接单", "误报", "退单"};

    static Data load(Gson gson) {
        JsonElement tree = gson.fromJson(new InputStreamReader(Data.class.getResourceAsStream("seed.json"), java.nio.charset.StandardCharsets.UTF_8), JsonElement.class);
        Data d = gson.fromJson(relDates(tree), Data.class);
        d.prepare();
        return d;
    }

    private static final Pattern REL = Pattern.compile("@(-?\\d+) (\\d\\d):(\\d\\d)");

    /** Seed dates "@<day offset from today> HH:mm" become "/Date(ms+0800)/". */
    private static JsonElement relDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(relDates(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, relDates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL.matcher(e.getAsString());
            if (m.matches()) return new JsonPrimitive(wcf(day(Integer.parseInt(m.group(1)))
                    + (Integer.parseInt(m.group(2)) * 60 + Integer.parseInt(m.group(3))) * 60000L));
        }
        return e;
    }

    static long day(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTimeInMillis();
    }

    static String wcf(long ms) {
        return "/Date(" + ms + "+0800)/";
    }

    public static long ms(String wcf) {
        Matcher m = Pattern.compile("\\((-?\\d+)").matcher(wcf == null ? "" : wcf);
        return m.find() ? Long.parseLong(m.group(1)) : 0;
    }

    private void prepare() {
        for (AlarmListBean a : alarms) {
            a.setUnitID(unit.getID());
            if (a.getCurrentDealUser() != null) a.setCurrentDealUserName(user(a.getCurrentDealUser()).getUserName());
        }
        for (InspectSiteBean.UTBaseSiteClassListBean c : siteClasses) c.setUnitID(unit.getID());
        for (InspectSiteBean.UTBaseSiteClassDetialListBean c : checkItems) {
            c.setUnitID(unit.getID());
            c.setSiteClassID(c.getMainID());
            for (InspectSiteBean.UTBaseSiteClassListBean k : siteClasses) if (k.getID().equals(c.getMainID())) c.setSiteClassName(k.getSiteClassName());
        }
        for (InspectTaskBean t : tasks) {
            InspectTaskBean.UVInspectTaskEntBean e = t.getUVInspectTaskEnt();
            Site s = site(e.getSiteID());
            e.setSiteName(s.SiteName);
            e.setSiteCode(s.SiteCode);
            e.setSiteDesc(s.SiteDesc);
            e.setSiteClassID(s.SiteClassID);
            e.setUnitID(unit.getID());
            if (e.getInspectUserID() == null) e.setInspectUserID(users.get(1).getID());
            e.setUserName(user(e.getInspectUserID()).getUserName());
            if (e.getIsInspect() == 1) fillDetails(t, t.getInspectDetialInfoList());
        }
        for (Repair r : repairs) {
            RepairInfoBean.UVLZRepairEntBean e = r.UVLZRepairEnt;
            e.setUnitID(unit.getID());
            e.setUnitName(unit.getUnitName());
            e.setLiableUserName(user(e.getLiableUser()).getUserName());
            if (r.AlarmID != null) {
                AlarmListBean a = alarm(r.AlarmID);
                e.setRepairSite(a.getAlarmSite());
                if (e.getBadDesc() == null) e.setBadDesc(a.getAlarmInfo());
            } else {
                InspectTaskBean t = taskOfDetail(r.DetialID);
                e.setRepairSite(t.getUVInspectTaskEnt().getSiteName());
                if (e.getBadDesc() == null) e.setBadDesc(detail(t, r.DetialID).getBadDesc());
            }
            for (RepairInfoBean.UTBaseAttachmentListBean f : r.UTBaseAttachmentList) {
                f.setBaseID(e.getID());
                f.setShowName(f.getFileName());
            }
            for (RepairInfoBean.UTLZRepairDetialListBean h : r.UTLZRepairDetialList) {
                LoginBean.UTSYSUserEntBean u = user(h.getDealUserID());
                h.setID("H" + (++seq));
                h.setRepairID(e.getID());
                h.setDealUserName(u.getUserName());
                h.setUserRole(u.getUserRole());
                h.setUserType(u.getUserType());
                h.setOperateUserID(u.getID());
                h.setOperateInfo(OPERATE[h.getDealType()]);
                h.setDealDate(h.getOperateTime());
            }
        }
        int i = 0;
        for (String name : seedImages) images.put(name, jpeg(new Color[]{Color.RED, Color.ORANGE, Color.BLUE, Color.GREEN}[i++ % 4]));
    }

    /** Gives every check item of the task's site class a detail row (the given ones by ClassDetialID, the rest OK) and sets IsOK. */
    void fillDetails(InspectTaskBean t, List<InspectTaskBean.InspectDetialInfoListBean> given) {
        InspectTaskBean.UVInspectTaskEntBean e = t.getUVInspectTaskEnt();
        List<InspectTaskBean.InspectDetialInfoListBean> all = new ArrayList<>();
        int ok = 1;
        for (InspectSiteBean.UTBaseSiteClassDetialListBean c : checkItems) {
            if (!c.getMainID().equals(e.getSiteClassID())) continue;
            InspectTaskBean.InspectDetialInfoListBean d = null;
            if (given != null) for (InspectTaskBean.InspectDetialInfoListBean g : given)
                if (c.getID().equals(g.getUTInspectTaskDetialEnt().getClassDetialID())) d = g;
            if (d == null) {
                d = new InspectTaskBean.InspectDetialInfoListBean();
                d.setUTInspectTaskDetialEnt(new InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean());
                d.getUTInspectTaskDetialEnt().setClassDetialID(c.getID());
                d.getUTInspectTaskDetialEnt().setIsOK(1);
                d.getUTInspectTaskDetialEnt().setBadDesc("");
            }
            InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean u = d.getUTInspectTaskDetialEnt();
            if (u.getID() == null) u.setID(e.getID() + "-" + c.getID());
            u.setUVInspectTaskID(e.getID());
            u.setTaskID(c.getID());
            u.setCheckInfo(c.getCheckInfo());
            if (u.getBadLevel() == 0) u.setBadLevel(1);
            u.setFinish(1);
            u.setCreateUser(e.getInspectUserID());
            u.setCreateDate(e.getInspectTime());
            if (d.getFilelist() == null) d.setFilelist(new ArrayList<String>());
            ok &= u.getIsOK();
            all.add(d);
        }
        e.setIsOK(ok);
        t.setInspectDetialInfoList(all);
    }

    private static byte[] jpeg(Color c) {
        try {
            BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, (x + y) % 8 < 4 ? c.getRGB() : Color.WHITE.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            return out.toByteArray();
        } catch (java.io.IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    public LoginBean.UTSYSUserEntBean user(String id) {
        for (LoginBean.UTSYSUserEntBean u : users) if (u.getID().equals(id)) return u;
        return null;
    }

    public AlarmListBean alarm(String id) {
        for (AlarmListBean a : alarms) if (a.getID().equals(id)) return a;
        return null;
    }

    public Repair repair(String id) {
        for (Repair r : repairs) if (r.UVLZRepairEnt.getID().equals(id)) return r;
        return null;
    }

    /** Names of the PathType 1 attachments: served only under /webimages/, all other images only under /images/. */
    public Set<String> webImages() {
        Set<String> s = new HashSet<>();
        for (Repair r : repairs) for (RepairInfoBean.UTBaseAttachmentListBean a : r.UTBaseAttachmentList) if (a.getPathType() == 1) s.add(a.getFileName());
        return s;
    }

    public Site site(String id) {
        for (Site s : sites) if (s.ID.equals(id)) return s;
        return null;
    }

    public InspectTaskBean task(String id) {
        for (InspectTaskBean t : tasks) if (t.getUVInspectTaskEnt().getID().equals(id)) return t;
        return null;
    }

    public InspectTaskBean taskOfDetail(String detailId) {
        for (InspectTaskBean t : tasks) if (detail(t, detailId) != null) return t;
        return null;
    }

    public InspectTaskBean.InspectDetialInfoListBean.UTInspectTaskDetialEntBean detail(InspectTaskBean t, String detailId) {
        if (t.getInspectDetialInfoList() != null) for (InspectTaskBean.InspectDetialInfoListBean d : t.getInspectDetialInfoList())
            if (d.getUTInspectTaskDetialEnt().getID().equals(detailId)) return d.getUTInspectTaskDetialEnt();
        return null;
    }

    public List<String> files(InspectTaskBean t, String detailId) {
        for (InspectTaskBean.InspectDetialInfoListBean d : t.getInspectDetialInfoList())
            if (d.getUTInspectTaskDetialEnt().getID().equals(detailId)) return d.getFilelist();
        return new ArrayList<>();
    }
}
