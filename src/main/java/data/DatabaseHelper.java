/*
 * Creates quran.db on first use with one table of names from a string array, and hands out an
 * ordered cursor over it once open has been called.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belnorex.quran.sharif.R;

/** quran.db: the modules (juz) table, filled with the 30 juz names when the database is made. */
public class DatabaseHelper extends SQLiteOpenHelper {
    private final Context context;
    private SQLiteDatabase db;

    public DatabaseHelper(Context context) {
        // This is version 1, and onCreate runs only when the file does not yet exist.
        super(context, "quran.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE modules(_id INTEGER PRIMARY KEY, name TEXT)");
        for (String name : context.getResources().getStringArray(R.array.juz_names)) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            // _id is left out, so SQLite assigns 1, 2, 3 and on in insert order, matching the
            // array order.
            db.insert("modules", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        // query uses this handle, so open must come first.
        db = getReadableDatabase();
    }

    /** The modules rows in order. */
    public Cursor query() {
        // Ordering by _id returns the names in array order.
        return db.query("modules", null, null, null, null, null, "_id");
    }
}
