/*
 * Names the kind of client; APP is the only constant.
 */
package sdoj.oisp;

/**
 * APP类型
 */
public enum ClientType {
    APP
}
