/*
 * Blank checks in which text made only of whitespace counts as blank; isValid is the exact
 * negation.
 */
package sdoj.oisp;

/**
 * 字符串判断
 */
public class StringUtils {

    /* null, 空串或只有空白 */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isValid(String s) {
        return !isBlank(s);
    }
}
