/*
 * Carries the apn column that ApnUtil.getPreferredApn reads from the preferred APN row.
 */
package sdoj.oisp;

/**
 * 接入点(APN)信息
 */
public class ApnInfo {
    public String apnName;
}
