// Stand-in for the Taobao mtop SDK's string helper (mtopsdk), which no registry serves.
package mtopsdk.common.util;

public class StringUtils {
    /** Whether the string is null or has no characters. */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
