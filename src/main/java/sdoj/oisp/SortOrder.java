/*
 * Maps each sort choice to a fixed ORDER BY text on the _id or time column, which toOrderBy
 * returns unchanged.
 */
package sdoj.oisp;

/**
 * 查询的排序方式
 */
public enum SortOrder {
    ID_ASC("_id ASC"),
    ID_DESC("_id DESC"),
    TIME_ASC("time ASC"),
    TIME_DESC("time DESC");

    private String orderBy;

    SortOrder(String orderBy) {
        this.orderBy = orderBy;
    }

    /* SQL的ORDER BY子句 */
    public String toOrderBy() {
        return orderBy;
    }
}
