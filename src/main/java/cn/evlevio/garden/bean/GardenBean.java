/*
 * Holds the values passed between CipherClientUtil and its callers as plain fields, each with a
 * getter and a setter that only read or assign the field.
 */
package cn.evlevio.garden.bean;

/**
 * The fields that CipherClientUtil writes into and reads from its messages.
 */
public class GardenBean {

    private String userId;
    /**
     * Left unset it is 0, which the encrypt methods accept; the tests get code A01002 or A02002
     * for -1.
     */
    private int loginType;
    private String loginNo;
    private String st;
    private String sno;
    /**
     * Example fills this with System.currentTimeMillis. The tests treat 0 as missing, getting
     * A02006, A03004 or B01002.
     */
    private long btime;
    private int stype;
    /**
     * The tests see 2 rejected with B01001, while 0 and 1 pass. With 0 a null msg is rejected, and
     * with 1 it is sent as msg=null.
     */
    private int status;
    private String msg;
    /**
     * Among the tested encrypt methods, only encryptA03 writes this. decryptB02 reads it back
     * together with ptype and ppay.
     */
    private String pno;
    private int ptype;
    private int ppay;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public long getBtime() {
        return btime;
    }

    public void setBtime(long btime) {
        this.btime = btime;
    }

    public int getStype() {
        return stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public int getPpay() {
        return ppay;
    }

    public void setPpay(int ppay) {
        this.ppay = ppay;
    }
}
