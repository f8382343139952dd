/*
 * Maps an operator code string to a fixed CarrierItem and classifies items by their type code.
 * findOperator returns the table entry whose code equals the input. For an unlisted code it
 * returns a placeholder whose type, region and name are "unknow", so every classifier returns
 * false for it.
 */
package sdoj.oisp;

public class MobileOperators {
	/**
	 * Each entry holds a code, a short type, a region tag and a display name. Several codes share
	 * one type. The codes are all distinct, so the loop's first match is the only one.
	 */
	private static final CarrierItem[] KNOWN_OPERATORS = {
		new CarrierItem("46000", "cm", "CN", "\u4E2D\u56FD\u79FB\u52A8"),
		new CarrierItem("46002", "cm", "CN", "\u4E2D\u56FD\u79FB\u52A8"),
		new CarrierItem("46007", "cm", "CN", "\u4E2D\u56FD\u79FB\u52A8"),
		new CarrierItem("45412", "cmhk", "CNHK", "\u4E2D\u56FD\u79FB\u52A8\u9999\u6E2F"),
		new CarrierItem("45413", "cmhk", "CNHK", "\u4E2D\u56FD\u79FB\u52A8\u9999\u6E2F"),
		new CarrierItem("46001", "cu", "CN", "\u4E2D\u56FD\u8054\u901A"),
		new CarrierItem("46006", "cu", "CN", "\u4E2D\u56FD\u8054\u901A"),
		new CarrierItem("45407", "cuhk", "CNHK", "\u4E2D\u56FD\u8054\u901A\u9999\u6E2F"),
		new CarrierItem("46003", "ct", "CN", "\u4E2D\u56FD\u7535\u4FE1"),
		new CarrierItem("46005", "ct", "CN", "\u4E2D\u56FD\u7535\u4FE1"),
		new CarrierItem("45411", "cthk", "CNHK", "\u4E2D\u56FD\u7535\u4FE1\u9999\u6E2F"),
		new CarrierItem("46020", "cr", "CN", "\u4E2D\u56FD\u94C1\u901A")
	};

    /**
     * Blank input gives null rather than the placeholder. Each unknown code gets a new placeholder
     * object, while known codes return the shared table instances.
     */
    public static CarrierItem findOperator(String mccmnc) {
		if (StringUtils.isBlank(mccmnc)) {
			return null;
		}
		CarrierItem result = new CarrierItem(mccmnc, "unknow", "unknow", "unknow");
        for (int i = 0; i < KNOWN_OPERATORS.length; i++) {
	        if (mccmnc.equals(KNOWN_OPERATORS[i].code)) {
		        result = KNOWN_OPERATORS[i];
		        break;
	        }
        }
		return result;
    }
    /**
     * Only the types "cm", "cu" and "ct" count. The "hk" types such as "cmhk", and the "cr" type,
     * match none of the three checks.
     */
    public static boolean isChinaMobile(CarrierItem mobileOperator) {
        return (mobileOperator != null && "cm".equals(mobileOperator.type));
    }
    public static boolean isChinaUnicom(CarrierItem mobileOperator) {
        return (mobileOperator != null && "cu".equals(mobileOperator.type));
    }
    public static boolean isChinaTelecom(CarrierItem mobileOperator) {
        return (mobileOperator != null && "ct".equals(mobileOperator.type));
    }
    /**
     * Carrier levels for choosing the data SIM: China Mobile is high, China Unicom mid and China
     * Telecom low; any other entry has no level.
     */
    public static boolean findHighLevel(CarrierItem mobileOperator) {
        return isChinaMobile(mobileOperator);
    }
    public static boolean findMidLevel(CarrierItem mobileOperator) {
        return isChinaUnicom(mobileOperator);
    }
    public static boolean findLowLevel(CarrierItem mobileOperator) {
        return isChinaTelecom(mobileOperator);
    }
}
