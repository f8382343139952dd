/*
 * Maps an installed package's name, version, path, md5 and size to and from a database row whose
 * columns are time and q1 to q5, in that order. toContentValues builds the row to write,
 * fromCursor fills this object from the row at the cursor's current position, and toString gives a
 * one-line dump of both.
 */
package sdoj.oisp;

import android.content.ContentValues;
import android.database.Cursor;

public class AppInfoRecord extends BaseRecord {
    /**
     * APK名称
     */
    public String apkName = null;

    /**
     * 版本号
     */
    public int apkVersion = 0;

    /**
     * 路径
     */
    public String apkPath = null;

    /**
     * md5
     */
    public String md5 = null;

    /**
     * 文件大小
     */
    public long size = 0;

    @Override
    protected ContentValues toContentValues() {

        ContentValues cv = new ContentValues();
        try {

            cv.put("time", this.time);

            // A null name, path or md5 is written as "uk", so fromCursor reads it back as that
            // string and not as null.
            cv.put("q1", apkName != null ? apkName : "uk");

            cv.put("q2", this.apkVersion);

            cv.put("q3", this.apkPath != null ? apkPath : "uk");

            cv.put("q4",
                    this.md5 != null ? this.md5 : "uk");

            cv.put("q5", this.size);

        } catch (Exception e) {

        }

        return cv;

    }

    public AppInfoRecord fromCursor(Cursor c) {

        // Columns are found by name, so the cursor must include _id and time as well as q1 to q5.
        // The method returns this object so the call can be chained.
        id = c.getInt(c.getColumnIndex("_id"));
        time = c.getString(c.getColumnIndex("time"));
        this.apkName = c.getString(c
                .getColumnIndex("q1"));
        this.apkVersion = c.getInt(c
                .getColumnIndex("q2"));
        this.apkPath = c.getString(c
                .getColumnIndex("q3"));
        this.md5 = c.getString(c
                .getColumnIndex("q4"));
        this.size = c
                .getInt(c.getColumnIndex("q5"));

        return this;
    }

    @Override
    public String toString() {
        String baseFields = "_id=" + id + ",time=" + time;
        String apkFields = "apkname=" + apkName
                + ",apkversion=" + apkVersion
                + ",apkpath=" + apkPath + ",md5="
                + md5 + ",size=" + size;

        return baseFields + "," + apkFields;
    }
}
