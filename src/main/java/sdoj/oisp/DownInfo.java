package sdoj.oisp;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One download: its url, the file's MD5 (sign, which also names the record), where it is kept and
 * its full size. Columns q1 to q6 hold url, sign, path, fileName, size and complete in that order.
 */
public class DownInfo extends BaseRecord {
    public String url = null;
    /** 文件的md5, 也是下载记录的键 */
    public String sign = null;
    /** 本地文件路径 */
    public String path = null;
    public String fileName = null;
    /** 文件大小 */
    public long size = 0;
    /** 已下载完成并通过md5校验 */
    public boolean complete = false;

    @Override
    protected ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("time", time);
        cv.put("q1", url);
        cv.put("q2", sign);
        cv.put("q3", path);
        cv.put("q4", fileName);
        cv.put("q5", size);
        cv.put("q6", complete ? 1 : 0);
        return cv;
    }

    public DownInfo fromCursor(Cursor c) {
        id = c.getInt(c.getColumnIndex("_id"));
        time = c.getString(c.getColumnIndex("time"));
        url = c.getString(c.getColumnIndex("q1"));
        sign = c.getString(c.getColumnIndex("q2"));
        path = c.getString(c.getColumnIndex("q3"));
        fileName = c.getString(c.getColumnIndex("q4"));
        size = c.getLong(c.getColumnIndex("q5"));
        complete = c.getInt(c.getColumnIndex("q6")) == 1;
        return this;
    }
}
