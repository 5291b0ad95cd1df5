package android.Utlis;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String checks, formats and the HTML snippets the screens show.
 */
public class StringTools {
    private static final String HIGHLIGHT = "<font color=\"#FF4A4A\">%s</font>";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** an 11-digit mainland mobile number */
    public static boolean isMobile(String str) {
        return str != null && str.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmail(String str) {
        return str != null && str.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** a real name: two to fifteen Chinese characters, a middle dot allowed between them */
    public static boolean verifyName(String str) {
        return str != null && str.matches("[\\u4E00-\\u9FA5]+(·[\\u4E00-\\u9FA5]+)*") && str.length() >= 2 && str.length() <= 15;
    }

    public static boolean isNumeric(String str) {
        return str != null && str.matches("\\d+");
    }

    /** a byte count as B, KB, MB or GB */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }

    /** the image urls in a sample_image text (separated by commas, semicolons or spaces) */
    public static String[] getImageUrls(String sampleImage) {
        List<String> urls = new ArrayList<>();
        if (sampleImage != null) {
            Matcher matcher = Pattern.compile("[^,;|\\s]+").matcher(sampleImage);
            while (matcher.find()) {
                urls.add(matcher.group());
            }
        }
        return urls.toArray(new String[0]);
    }

    public static String getGeaoTextStyled(String award) {
        return "完成签到任务可再领取" + String.format(HIGHLIGHT, award);
    }

    public static String getTextStyled(String award) {
        return "完成试玩后签到可再领取" + String.format(HIGHLIGHT, award);
    }

    public static String setWXTextStyled(String before, String key, String after) {
        return before + String.format(HIGHLIGHT, key) + after;
    }

    public static String setWXTextStyled(String before, String key, String middle, String key2, String after) {
        return before + String.format(HIGHLIGHT, key) + middle + String.format(HIGHLIGHT, key2) + after;
    }

    public static String setCoalitionTextStyled(String head, String text) {
        return String.format(HIGHLIGHT, head) + text;
    }

    /** one line of the withdrawal marquee */
    public static String getTextTixianLunbo(String name, String money) {
        return "恭喜 " + name + " 成功提现 " + money + " 元";
    }

    /** day of a millisecond time */
    public static String formatDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** minute of a millisecond time given as text */
    public static String formatDateTime(String time) {
        try {
            return format("yyyy-MM-dd HH:mm", Long.parseLong(time));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /** minute of a millisecond time */
    public static String formatDateTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** month and day of a millisecond time */
    public static String formatMonthDay(long time) {
        return format("MM月dd日", time);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
