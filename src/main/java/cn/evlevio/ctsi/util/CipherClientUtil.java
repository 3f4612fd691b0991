/*
 * Builds and reads the comma-separated key=value messages passed through RSAClient for the
 * A01–A03, B01 and B02 exchanges. Each encrypt method checks the required GardenBean fields and
 * throws ValiditException with a code on the first failure. It then joins the fields as key=value
 * pairs and returns RSAClient.encrypt's output, or null if that call throws. Each decrypt method
 * splits RSAClient.decrypt's text on commas and at the first equals sign into a map, then copies
 * the non-blank keys it knows into the given bean. Exceptions inside the try blocks are printed
 * and swallowed, so callers get a partly filled bean rather than an error.
 */
package cn.evlevio.ctsi.util;

import cn.evlevio.garden.bean.GardenBean;
import cn.evlevio.garden.exception.ValiditException;

import java.util.HashMap;
import java.util.Map;

public class CipherClientUtil {
    /**
     * Fills btime, sno and userid of gb from a decrypted message; a null argument is rejected with
     * code B01007 before any decryption.
     */
    public static void decryptB01(String cipstr, GardenBean gb) {
        if ((cipstr == null) || (gb == null)) throw new ValiditException("B01007");

        Map<String, String> res = new HashMap<String, String>();
        try {
            // Values cannot contain commas, since each comma starts a new pair; split drops
            // trailing empty segments.
            String strtmp[] = RSAClient.decrypt(cipstr).split(",");// 解密明文内容
            for (int i = 0; i < strtmp.length; i++) {
                String s = strtmp[i];
                // Splits at the first '=', so 'msg=a=b' gives key msg and value 'a=b'; a repeated
                // key keeps its last value. A segment without '=' makes substring throw, which
                // skips every setter below.
                res.put(s.substring(0, s.indexOf("=")), s.substring(s.indexOf("=") + 1));
            }
            // A non-numeric btime throws NumberFormatException here, so sno and userid are left
            // unset.
            if (!StringUtil.isBlank(res.get("btime"))) gb.setBtime(Long.valueOf(res.get("btime").toString()));
            if (!StringUtil.isBlank(res.get("sno"))) gb.setSno(res.get("sno").toString());
            if (!StringUtil.isBlank(res.get("userid"))) gb.setUserId(res.get("userid").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;

    }

    /**
     * B01加密接口
     */
    public static String encryptB01(GardenBean gb) {
        String cipstr = null;
        if (gb != null) {
            int status = gb.getStatus();
            long btime = gb.getBtime();
            String msg = gb.getMsg();
            // Status must be 0 or 1, and a message text is required only for status 0; with status
            // 1 and a null msg the plaintext ends in 'msg=null'.
            if ((status != 0) && (status != 1)) throw new ValiditException("B01001");
            // A zero btime counts as missing.
            if (btime == 0) throw new ValiditException("B01002");
            if ((status == 0) && (StringUtil.isBlank(msg))) throw new ValiditException("B01003");

            try {
                // For status 0, btime 1500 and msg 'ok' the plaintext is
                // 'status=0,btime=1500,msg=ok', with no trailing comma, unlike the A messages.
                StringBuffer str = new StringBuffer("status=").append(status).append(",").append("btime=")
                        .append(btime).append(",").append("msg=").append(msg);
                cipstr = RSAClient.encrypt(str.toString());
            } catch (Exception e) {
                e.printStackTrace();
                cipstr = null;
            }
        } else throw new ValiditException("B01007");
        return cipstr;
    }

    public static String encryptA02(GardenBean garden) {
        String cipstr = null;
        if (garden != null) {
            String uid = garden.getUserId();
            int logintype = garden.getLoginType();
            String loginNo = garden.getLoginNo();
            String st = garden.getSt();
            String sno = garden.getSno();
            long btime = garden.getBtime();
            int stype = garden.getStype();
            // Checks run in field order, so the code names the first bad field; logintype and
            // stype accept zero, and only negatives fail.
            if (StringUtil.isBlank(uid)) throw new ValiditException("A02001");
            if (logintype < 0) throw new ValiditException("A02002");
            if (StringUtil.isBlank(loginNo)) throw new ValiditException("A02003");
            if (StringUtil.isBlank(st)) throw new ValiditException("A02004");
            if (StringUtil.isBlank(sno)) throw new ValiditException("A02005");
            if (btime == 0) throw new ValiditException("A02006");
            if (stype < 0) throw new ValiditException("A02007");

            try {
                StringBuffer str = new StringBuffer("");
                str.append("userid=").append(uid).append(",");
                str.append("logintype=").append(logintype).append(",");
                str.append("loginno=").append(loginNo).append(",");
                str.append("st=").append(st).append(",");
                str.append("sno=").append(sno).append(",");
                str.append("btime=").append(btime).append(",");
                // Every pair, the last included, ends with a comma; on the reading side split
                // drops the trailing empty segment.
                str.append("stype=").append(stype).append(",");
                cipstr = RSAClient.encrypt(str.toString());
            } catch (Exception e) {
                e.printStackTrace();
                cipstr = null;
            }
        } else throw new ValiditException("A02011");
        return cipstr;
    }

    /**
     * A blank cipstr leaves gb untouched; gb is not null-checked, so a null bean fails at the
     * first setter reached and the exception is only printed.
     */
    public static void decryptA03(String cipstr, GardenBean gb) {
        Map<String, String> res = new HashMap<String, String>();
        if (StringUtil.isNotBlank(cipstr)) {
            try {
                String strtmp[] = RSAClient.decrypt(cipstr).split(",");// 解密明文内容
                for (int i = 0; i < strtmp.length; i++) {
                    String s = strtmp[i];
                    res.put(s.substring(0, s.indexOf("=")), s.substring(s.indexOf("=") + 1));
                }
                if (!StringUtil.isBlank(res.get("btime"))) gb.setBtime(UtilTools.toLong(res.get("btime").toString()));
                if (!StringUtil.isBlank(res.get("status"))) gb.setStatus(UtilTools.toInt(res.get("status").toString()));
                if (!StringUtil.isBlank(res.get("msg"))) gb.setMsg(res.get("msg").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Neither argument is checked first. Setters run in this order, so a failing conversion leaves
     * earlier fields set and later ones unset; for example logintype 'x' sets only userid.
     */
    public static void decryptB02(String cipstr, GardenBean garden) {
        Map<String, String> res = new HashMap<String, String>();
        try {
            String strtmp[] = RSAClient.decrypt(cipstr).split(",");// 解密明文内容
            for (int i = 0; i < strtmp.length; i++) {
                String s = strtmp[i];
                res.put(s.substring(0, s.indexOf("=")), s.substring(s.indexOf("=") + 1));
            }
            if (!StringUtil.isBlank(res.get("userid"))) garden.setUserId(res.get("userid").toString());
            if (!StringUtil.isBlank(res.get("logintype")))
                garden.setLoginType(Integer.valueOf(res.get("logintype").toString()));
            if (!StringUtil.isBlank(res.get("loginno"))) garden.setLoginNo(res.get("loginno").toString());
            if (!StringUtil.isBlank(res.get("st"))) garden.setSt(res.get("st").toString());
            if (!StringUtil.isBlank(res.get("sno"))) garden.setSno(res.get("sno").toString());
            if (!StringUtil.isBlank(res.get("btime"))) garden.setBtime(UtilTools.toLong(res.get("btime").toString()));
            if (!StringUtil.isBlank(res.get("pno"))) garden.setPno(res.get("pno").toString());
            if (!StringUtil.isBlank(res.get("ptype"))) garden.setPtype(UtilTools.toInt(res.get("ptype").toString()));
            if (!StringUtil.isBlank(res.get("ppay"))) garden.setPpay(UtilTools.toInt(res.get("ppay").toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String encryptA03(GardenBean gb) {
        String cipstr = null;
        if (gb != null) {
            String userId = gb.getUserId();
            String st = gb.getSt();
            String sno = gb.getSno();
            long btime = gb.getBtime();
            String pno = gb.getPno();

            if (StringUtil.isBlank(userId)) throw new ValiditException("A03001");
            if (StringUtil.isBlank(st)) throw new ValiditException("A03002");
            if (StringUtil.isBlank(sno)) throw new ValiditException("A03003");
            if (btime == 0) throw new ValiditException("A03004");
            if (StringUtil.isBlank(pno)) throw new ValiditException("A03005");

            // The plaintext is built outside the try, so only the encryption call is guarded.
            StringBuffer str = new StringBuffer("");
            str.append("userid=").append(userId).append(",");
            str.append("st=").append(st).append(",");
            str.append("sno=").append(sno).append(",");
            str.append("btime=").append(btime).append(",");
            str.append("pno=").append(pno).append(",");

            try {
                cipstr = RSAClient.encrypt(str.toString());
            } catch (Exception e) {
                e.printStackTrace();
                cipstr = null;
            }
        } else throw new ValiditException("A03009");
        return cipstr;
    }

    /**
     * Sends only userid, logintype, loginno, st and sno; no btime is required.
     */
    public static String encryptA01(GardenBean gb) {
        String cipstr = null;
        if (gb != null) {
            String userId = gb.getUserId();
            int loginType = gb.getLoginType();
            String loginNo = gb.getLoginNo();
            String st = gb.getSt();
            String sno = gb.getSno();

            if (StringUtil.isBlank(userId)) throw new ValiditException("A01001");
            if (loginType < 0) throw new ValiditException("A01002");
            if (StringUtil.isBlank(loginNo)) throw new ValiditException("A01003");
            if (StringUtil.isBlank(st)) throw new ValiditException("A01004");
            if (StringUtil.isBlank(sno)) throw new ValiditException("A01005");

            StringBuffer str = new StringBuffer("");
            str.append("userid=").append(userId).append(",");
            str.append("logintype=").append(loginType).append(",");
            str.append("loginno=").append(loginNo).append(",");
            str.append("st=").append(st).append(",");
            str.append("sno=").append(sno).append(",");

            try {
                cipstr = RSAClient.encrypt(str.toString());
            } catch (Exception e) {
                // cipstr keeps its initial null when encryption throws.
                e.printStackTrace();
            }
        } else throw new ValiditException("A01006");

        return cipstr;
    }
}
