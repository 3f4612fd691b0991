/*
 * Checks CipherClientUtil against RSAClient in three ways. Encrypt outputs are decrypted with
 * RSAClient and compared as exact strings, decrypt inputs are built with RSAClient.encrypt, and
 * one B01-to-A03 round trip goes through both. Validation is checked by filling a bean one field
 * at a time and expecting each error code in turn through assertCode. Further cases cover null and
 * blank input, malformed or non-numeric values, and a plaintext longer than one RSA block.
 */
package cn.evlevio.ctsi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import cn.evlevio.garden.bean.GardenBean;
import cn.evlevio.garden.exception.ValiditException;

public class CipherClientUtilTest {

    /**
     * Sets every field the tested messages use except loginType, status, ptype and ppay, which
     * stay 0. That is why logintype=0 and status=0 appear in the expected texts.
     */
    private static GardenBean full() {
        GardenBean gb = new GardenBean();
        gb.setUserId("u1");
        gb.setLoginNo("n1");
        gb.setSt("t1");
        gb.setSno("s1");
        gb.setBtime(5);
        gb.setStype(2);
        gb.setMsg("m");
        gb.setPno("p1");
        return gb;
    }

    /**
     * Validation failures are expected as a ValiditException whose message is exactly the error
     * code.
     */
    private static void assertCode(String code, ThrowingRunnable call) {
        assertEquals(code, assertThrows(ValiditException.class, call).getMessage());
    }

    @Test
    public void encryptA01() throws Exception {
        // Expected plaintext: key=value pairs in a fixed order, each ending in a comma, with
        // lowercase keys unlike the bean's getter names.
        assertEquals("userid=u1,logintype=0,loginno=n1,st=t1,sno=s1,",
                RSAClient.decrypt(CipherClientUtil.encryptA01(full())));
    }

    @Test
    public void encryptA02() throws Exception {
        assertEquals("userid=u1,logintype=0,loginno=n1,st=t1,sno=s1,btime=5,stype=2,",
                RSAClient.decrypt(CipherClientUtil.encryptA02(full())));
    }

    @Test
    public void encryptA03() throws Exception {
        assertEquals("userid=u1,st=t1,sno=s1,btime=5,pno=p1,", RSAClient.decrypt(CipherClientUtil.encryptA03(full())));
    }

    @Test
    public void encryptB01() throws Exception {
        // B01 text has no trailing comma, unlike the A texts.
        assertEquals("status=0,btime=5,msg=m", RSAClient.decrypt(CipherClientUtil.encryptB01(full())));
    }

    @Test
    public void decryptB01() throws Exception {
        GardenBean gb = new GardenBean();
        // The pairs arrive in a different order from any encrypt output and have no trailing
        // comma, so decryptB01 is expected to match each value by its key.
        CipherClientUtil.decryptB01(RSAClient.encrypt("btime=5,sno=s1,userid=u1"), gb);
        assertEquals(5, gb.getBtime());
        assertEquals("s1", gb.getSno());
        assertEquals("u1", gb.getUserId());
    }

    @Test
    public void decryptA03() {
        GardenBean sent = full();
        sent.setStatus(1);
        GardenBean gb = new GardenBean();
        // The status, btime and msg written by encryptB01 are exactly what decryptA03 is expected
        // to read back.
        CipherClientUtil.decryptA03(CipherClientUtil.encryptB01(sent), gb);
        assertEquals(1, gb.getStatus());
        assertEquals(5, gb.getBtime());
        assertEquals("m", gb.getMsg());
    }

    @Test
    public void decryptB02() throws Exception {
        GardenBean gb = new GardenBean();
        CipherClientUtil.decryptB02(
                RSAClient.encrypt("userid=u1,logintype=2,loginno=n1,st=t1,sno=s1,btime=5,pno=p1,ptype=3,ppay=4,"), gb);
        assertEquals("u1", gb.getUserId());
        assertEquals(2, gb.getLoginType());
        assertEquals("n1", gb.getLoginNo());
        assertEquals("t1", gb.getSt());
        assertEquals("s1", gb.getSno());
        assertEquals(5, gb.getBtime());
        assertEquals("p1", gb.getPno());
        assertEquals(3, gb.getPtype());
        assertEquals(4, gb.getPpay());
    }

    @Test
    public void encryptA01Codes() {
        GardenBean gb = new GardenBean();
        // Each step fills the field the previous call stopped on, so the codes also fix the order
        // in which fields are checked. A null bean gets its own code.
        assertCode("A01001", () -> CipherClientUtil.encryptA01(gb));
        gb.setUserId("u1");
        gb.setLoginType(-1);
        assertCode("A01002", () -> CipherClientUtil.encryptA01(gb));
        gb.setLoginType(0);
        assertCode("A01003", () -> CipherClientUtil.encryptA01(gb));
        gb.setLoginNo("n1");
        assertCode("A01004", () -> CipherClientUtil.encryptA01(gb));
        gb.setSt("t1");
        assertCode("A01005", () -> CipherClientUtil.encryptA01(gb));
        assertCode("A01006", () -> CipherClientUtil.encryptA01(null));
    }

    @Test
    public void encryptA02Codes() {
        GardenBean gb = new GardenBean();
        assertCode("A02001", () -> CipherClientUtil.encryptA02(gb));
        gb.setUserId("u1");
        gb.setLoginType(-1);
        assertCode("A02002", () -> CipherClientUtil.encryptA02(gb));
        gb.setLoginType(0);
        assertCode("A02003", () -> CipherClientUtil.encryptA02(gb));
        gb.setLoginNo("n1");
        assertCode("A02004", () -> CipherClientUtil.encryptA02(gb));
        gb.setSt("t1");
        assertCode("A02005", () -> CipherClientUtil.encryptA02(gb));
        gb.setSno("s1");
        assertCode("A02006", () -> CipherClientUtil.encryptA02(gb));
        gb.setBtime(5);
        gb.setStype(-1);
        assertCode("A02007", () -> CipherClientUtil.encryptA02(gb));
        assertCode("A02011", () -> CipherClientUtil.encryptA02(null));
    }

    @Test
    public void encryptA03Codes() {
        GardenBean gb = new GardenBean();
        assertCode("A03001", () -> CipherClientUtil.encryptA03(gb));
        gb.setUserId("u1");
        assertCode("A03002", () -> CipherClientUtil.encryptA03(gb));
        gb.setSt("t1");
        assertCode("A03003", () -> CipherClientUtil.encryptA03(gb));
        gb.setSno("s1");
        assertCode("A03004", () -> CipherClientUtil.encryptA03(gb));
        gb.setBtime(5);
        assertCode("A03005", () -> CipherClientUtil.encryptA03(gb));
        assertCode("A03009", () -> CipherClientUtil.encryptA03(null));
    }

    @Test
    public void encryptB01CodesAndNullMsg() throws Exception {
        GardenBean gb = new GardenBean();
        gb.setStatus(2);
        // Status 2 fails first. Status 0 then fails on btime 0, and once btime is set it fails on
        // the null msg, which status 1 accepts.
        assertCode("B01001", () -> CipherClientUtil.encryptB01(gb));
        gb.setStatus(0);
        assertCode("B01002", () -> CipherClientUtil.encryptB01(gb));
        gb.setBtime(5);
        assertCode("B01003", () -> CipherClientUtil.encryptB01(gb));
        assertCode("B01007", () -> CipherClientUtil.encryptB01(null));
        gb.setStatus(1);
        assertEquals("status=1,btime=5,msg=null", RSAClient.decrypt(CipherClientUtil.encryptB01(gb)));
    }

    @Test
    public void decryptB01Failures() throws Exception {
        // A null cipher text and a null bean both give B01007, the same code encryptB01 uses for a
        // null bean.
        assertCode("B01007", () -> CipherClientUtil.decryptB01(null, new GardenBean()));
        assertCode("B01007", () -> CipherClientUtil.decryptB01(RSAClient.encrypt("sno=s1"), null));
        GardenBean gb = new GardenBean();
        // The piece without '=' makes decryptB01 write nothing, not even the valid pairs before
        // it. A non-numeric btime below has the same effect.
        CipherClientUtil.decryptB01(RSAClient.encrypt("btime=5,sno=s1,bad"), gb);
        assertEquals(0, gb.getBtime());
        assertNull(gb.getSno());
        CipherClientUtil.decryptB01(RSAClient.encrypt("sno=s1,userid=u1,btime=x"), gb);
        assertNull(gb.getSno());
        assertNull(gb.getUserId());
    }

    @Test
    public void decryptA03BlankCipherAndNonNumericFields() throws Exception {
        GardenBean gb = full();
        gb.setStatus(1);
        // Blank cipher text is ignored without an exception and leaves the bean as it was.
        CipherClientUtil.decryptA03(" ", gb);
        assertEquals(1, gb.getStatus());
        // Here non-numeric values become 0 while msg is still set, unlike decryptB01, which drops
        // the whole message.
        CipherClientUtil.decryptA03(RSAClient.encrypt("status=x,btime=y,msg=n"), gb);
        assertEquals(0, gb.getStatus());
        assertEquals(0, gb.getBtime());
        assertEquals("n", gb.getMsg());
    }

    @Test
    public void decryptB02NullBeanAndLongPlaintext() {
        GardenBean sent = full();
        StringBuilder st = new StringBuilder();
        // 600 letters make the plaintext longer than one RSA block at the usual key sizes, so
        // RSAClient encrypts and decrypts it in several chunks.
        for (int i = 0; i < 600; i++) st.append((char) ('a' + i % 26));
        sent.setSt(st.toString());
        String cipstr = CipherClientUtil.encryptA02(sent);
        // A null bean makes decryptB02 return without an exception, unlike decryptB01.
        CipherClientUtil.decryptB02(cipstr, null);
        GardenBean gb = new GardenBean();
        CipherClientUtil.decryptB02(cipstr, gb);
        assertEquals(st.toString(), gb.getSt());
        assertEquals("s1", gb.getSno());
    }
}
