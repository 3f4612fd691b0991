/*
 * Fills one bean, then sends it through two encrypt-then-decrypt pairs and prints what comes back.
 * Text from encryptA02 is read with decryptB02, and text from encryptB01 with decryptA03.
 */
import cn.evlevio.ctsi.util.CipherClientUtil;
import cn.evlevio.garden.bean.GardenBean;

/**
 * Run after the build: java -cp target/classes example/Example.java
 */
public class Example {
    public static void main(String[] args) {
        GardenBean gb = new GardenBean();
        gb.setUserId("u1");
        gb.setLoginType(0);
        gb.setLoginNo("13800000000");
        gb.setSt("ticket");
        gb.setSno("s1");
        // The current time in milliseconds, so the printed btime differs on every run.
        gb.setBtime(System.currentTimeMillis());
        gb.setStype(1);
        gb.setStatus(0);
        gb.setMsg("ok");

        String a02 = CipherClientUtil.encryptA02(gb);
        System.out.println("A02: " + a02);
        GardenBean b02 = new GardenBean();
        // The decrypt methods fill the bean passed in, so a new empty one is needed.
        CipherClientUtil.decryptB02(a02, b02);
        System.out.println("B02: userid=" + b02.getUserId() + " logintype=" + b02.getLoginType() + " loginno="
                + b02.getLoginNo() + " st=" + b02.getSt() + " sno=" + b02.getSno() + " btime=" + b02.getBtime());

        String b01 = CipherClientUtil.encryptB01(gb);
        System.out.println("B01: " + b01);
        GardenBean a03 = new GardenBean();
        CipherClientUtil.decryptA03(b01, a03);
        System.out.println("A03: status=" + a03.getStatus() + " btime=" + a03.getBtime() + " msg=" + a03.getMsg());
    }
}
