package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The session's favorites, kept in the favorites table (session, kind, item_id, item JSON) that
 * the favourites page reads; category is the item's kind (live, movie or series).
 */
public class FavoriteMap extends ConcurrentHashMap {
    public final AccountState repository;

    public FavoriteMap(AccountState repository) {
        this.repository = repository;
    }

    /** Adds the item to the favorites of its kind, or removes it when it is there. */
    public void toggle(MediaItem item, String category) {
        SQLiteOpenHelper helper = repository.dbHelper;
        synchronized (helper) {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (db.delete("favorites", "session=? AND kind=? AND item_id=?", new String[]{repository.session, category, item.id}) == 0) {
                ContentValues row = new ContentValues();
                row.put("session", repository.session);
                row.put("kind", category);
                row.put("item_id", item.id);
                row.put("item", item.season.toString());
                db.insert("favorites", null, row);
            }
        }
    }

    public boolean contains(MediaItem item, String category) {
        SQLiteOpenHelper helper = repository.dbHelper;
        synchronized (helper) {
            try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT 1 FROM favorites WHERE session=? AND kind=? AND item_id=?",
                    new String[]{repository.session, category, item.id})) {
                return cursor.moveToFirst();
            }
        }
    }
}
