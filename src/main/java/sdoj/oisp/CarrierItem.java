/*
 * A plain holder for one carrier's code, type, region and name, all set once by the constructor;
 * the fields stay public and can be changed.
 */
package sdoj.oisp;

/**
 * 运营商信息: mccmnc码, 类型码("cm", "cu", "ct"...), 地区, 名称;
 */
public class CarrierItem {
    public String code;
    public String type;
    public String region;
    public String name;

    public CarrierItem(String code, String type, String region, String name) {
        this.code = code;
        this.type = type;
        this.region = region;
        this.name = name;
    }
}
