/*
 * Stands in for the user records of the apps' backend, which cannot be had here: one account per
 * device, its money and its income records, kept in memory by BackendServer.
 */
package server;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One user of the stand-in backend. The fields are public so that tests can read them and set up a
 * case (a locked account, a bound phone) directly.
 */
public class User {
    /** claim keys of one-time things that are not tasks of the catalogue */
    public static final String NEWCOMER_EXCLUSIVE = "newcomer-exclusive";
    public static final String NEWCOMER_ENVELOPE = "newcomer-envelope";
    public static final String ONE_YUAN_WITHDRAWAL = "one-yuan-withdrawal";

    /** user_status of a normal and of a locked account */
    public static final int NORMAL = 1;
    public static final int LOCKED = 22;

    public final int uid;
    /** the device the account belongs to: its uuid, or its imei when the uuid is empty */
    public final String device;
    public String imei;
    public String channel;
    public final int inviteCode;
    /** the TooMee token the user info carries */
    public final String token;
    public String nickName;
    public String headImgUrl;
    public String phone = "";
    public boolean weixin;
    public String zhifubao = "";
    /** uid of the user whose invite code this user entered, 0 for none */
    public int mentorUid;
    /** when this user entered that invite code (ms) */
    public long mentorTime;
    public int status = NORMAL;
    public BigDecimal balance = BigDecimal.ZERO;
    public BigDecimal totalIncome = BigDecimal.ZERO;
    public final List<Income> incomes = new ArrayList<>();
    /** what this user has claimed or done once, by claim key */
    public final Set<String> claims = new HashSet<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    /** mids of the messages this user has read */
    public final Set<Integer> readMessages = new HashSet<>();
    /** the phone the last SMS code went to and that code, and the code the official account gave
     *  this user for binding WeChat; "" when none is open */
    public String codePhone = "", phoneCode = "", weixinCode = "";

    User(int uid, String device, int inviteCode, String token) {
        this.uid = uid;
        this.device = device;
        this.inviteCode = inviteCode;
        this.token = token;
    }

    /** the sum of today's income records */
    public BigDecimal todayIncome() {
        BigDecimal sum = BigDecimal.ZERO;
        for (Income income : incomes) {
            if (income.isToday()) {
                sum = sum.add(income.amount);
            }
        }
        return sum;
    }

    /** how many income records of this kind were made today */
    public int countToday(String kind) {
        int count = 0;
        for (Income income : incomes) {
            if (income.kind.equals(kind) && income.isToday()) {
                count++;
            }
        }
        return count;
    }

    /** one credit, with the field names of the app's income list */
    public static class Income {
        /** what was credited (e.g. "trial", "xiaoyouxi"); transient, so the income list leaves it out */
        public final transient String kind;
        public final String description;
        public final BigDecimal amount;
        public final long trading_time;

        Income(String kind, String description, BigDecimal amount, long time) {
            this.kind = kind;
            this.description = description;
            this.amount = amount;
            this.trading_time = time;
        }

        boolean isToday() {
            return Instant.ofEpochMilli(trading_time).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now());
        }
    }

    /** one withdrawal, with the field names of the app's withdrawal records */
    public static class Withdrawal {
        public final String description;
        public final BigDecimal amount;
        public final long issue_time;

        public Withdrawal(String description, BigDecimal amount, long time) {
            this.description = description;
            this.amount = amount;
            this.issue_time = time;
        }
    }
}
