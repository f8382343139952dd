/*
 * Holds four String fields, each with a plain getter and setter and no logic; all start null until
 * set.
 */
package com.dorvovik.GameCenter.bean;

public class ExchangeInfo {

    private String settleway_id;
    private String settleway_type;
    private String settleway_name;
    /**
     * settleway_permoney is text, so any amount calculation must parse it first and handle null or
     * non-numeric values, which make Java's number parsers throw NumberFormatException.
     */
    private String settleway_permoney;


    public String getSettleway_id() {
        return settleway_id;
    }

    public void setSettleway_id(String settleway_id) {
        this.settleway_id = settleway_id;
    }

    public String getSettleway_type() {
        return settleway_type;
    }

    public void setSettleway_type(String settleway_type) {
        this.settleway_type = settleway_type;
    }

    public String getSettleway_name() {
        return settleway_name;
    }

    public void setSettleway_name(String settleway_name) {
        this.settleway_name = settleway_name;
    }

    public String getSettleway_permoney() {
        return settleway_permoney;
    }

    public void setSettleway_permoney(String settleway_permoney) {
        this.settleway_permoney = settleway_permoney;
    }
}
