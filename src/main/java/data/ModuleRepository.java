/*
 * Reads all names from the modules table into a list, opening and closing its own database helper
 * on each call.
 */
package data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ModuleRepository {
    /** The module (juz) names of the modules table, in order. */
    public List<String> getModules(Context context) {
        DatabaseHelper db = new DatabaseHelper(context);
        db.open();
        Cursor cursor = db.query();
        // Names are read with getColumnIndexOrThrow, which throws if the table has no name column.
        List<String> modules = new ArrayList<>();
        while (cursor.moveToNext()) modules.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        cursor.close();
        db.close();
        return modules;
    }
}
