// Local stand-in for the app's backend: a user account as the server keeps it.
package localapi;

import java.math.BigDecimal;

/**
 * Server-side record of a user. password holds the text exactly as the client sends it
 * (the client's UserFieldProcessor has already encrypted it), so a login compares like with like.
 */
public class Account {

    public int uid;
    public String mobile;
    public String password;
    public String nickname;
    public String icon = "";
    /** Third-party id as the client sends it, and its login type (1 WeChat, 2 Weibo, 3 QQ, -1 Douban). */
    public String otheruid;
    public int othertype;
    public String inviteCode;
    /** uid of the user whose invite code was given at registration or binding, 0 if none. */
    public int invitedBy;
    public String phonemodels;
    public String imei;
    public int isexpert;
    public int did;
    public int credit;
    public BigDecimal storedvalue = BigDecimal.ZERO;
    public BigDecimal giveBanlance = BigDecimal.ZERO;
    public long createdate;
    /** The last position the app uploaded (app/user/uploaduserposition), null until one arrives. */
    public String province;
    public String city;
    public String area;
    public String position;
}
