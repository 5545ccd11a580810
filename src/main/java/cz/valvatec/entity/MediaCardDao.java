/*
 * Maps MediaCard objects to rows of the MEDIA_CARD SQLite table and back, on top of the EternalDao
 * base class. The static createTable and dropTable manage the schema, bindValues fills an insert
 * or update statement, and the two readEntity methods either build a new object from a cursor row
 * or refresh an existing one. One column order ties these together: Property ordinal n is table
 * column n, cursor column offset + n and statement parameter n + 1. Booleans are kept as INTEGER 1
 * or 0, and every column may be null.
 */
package cz.valvatec.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cz.jalmevel.greendao.EternalDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class MediaCardDao extends EternalDao<MediaCard, Long> {

	/**
	 * createTable and dropTable spell the table name as a literal rather than using this constant,
	 * so a rename has to change all three places.
	 */
	public static final String TABLENAME = "MEDIA_CARD";

	/**
	 * Properties of entity MediaCard.<br/> Can be used for QueryBuilder and for
	 * referencing column names.
	 */
	public static class Properties {
		/**
		 * The true argument marks GUID as the primary key; the ordinals in this class must stay in
		 * step with the column order in createTable and the offsets read in readEntity.
		 */
		public final static Property Guid = new Property(0, Long.class, "guid",
				true, "GUID");
		public final static Property Version = new Property(1, String.class,
				"version", false, "VERSION");
		public final static Property Deleted = new Property(2, Boolean.class,
				"deleted", false, "DELETED");
		public final static Property Title = new Property(3, String.class,
				"title", false, "TITLE");
		public final static Property Timestamp = new Property(4, Long.class,
				"timestamp", false, "TIMESTAMP");
		public final static Property Type = new Property(5, Short.class,
				"type", false, "TYPE");
		public final static Property DirtyText = new Property(6, Boolean.class,
				"dirtyText", false, "DIRTY_TEXT");
		public final static Property Text = new Property(7, String.class,
				"text", false, "TEXT");
		public final static Property MediaUrl = new Property(8, String.class,
				"mediaUrl", false, "MEDIA_URL");
		public final static Property ThumbnailPath = new Property(9,
				String.class, "thumbnailPath", false, "THUMBNAIL_PATH");
	};

	public MediaCardDao(DaoConfig config) {
		super(config);
	}

	public MediaCardDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeat call
		// leaves an existing table alone; with false, a second call fails in SQLite because the
		// table already exists.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// GUID declared as INTEGER PRIMARY KEY is SQLite's rowid alias, so an insert with no GUID
		// bound is given a fresh key, which updateKeyAfterInsert then copies back onto the entity.
		db.execSQL("CREATE TABLE " + constraint + "'MEDIA_CARD' ("
				+ "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
				"'VERSION' TEXT," + // 1: version
				"'DELETED' INTEGER," + // 2: deleted
				"'TITLE' TEXT," + // 3: title
				"'TIMESTAMP' INTEGER," + // 4: timestamp
				"'TYPE' INTEGER," + // 5: type
				"'DIRTY_TEXT' INTEGER," + // 6: dirtyText
				"'TEXT' TEXT," + // 7: text
				"'MEDIA_URL' TEXT," + // 8: mediaUrl
				"'THUMBNAIL_PATH' TEXT);"); // 9: thumbnailPath
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "'MEDIA_CARD'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, MediaCard entity) {
		// Clearing first matters because null fields are skipped below: without it, a reused
		// statement would keep the previous entity's value for that parameter instead of NULL.
		stmt.clearBindings();

		Long guid = entity.getGuid();
		if (guid != null) {
			// Parameters are 1-based, one above the Property ordinal: guid (ordinal 0) binds at 1
			// and thumbnailPath (ordinal 9) at 10.
			stmt.bindLong(1, guid);
		}

		String version = entity.getVersion();
		if (version != null) {
			stmt.bindString(2, version);
		}

		Boolean deleted = entity.getDeleted();
		if (deleted != null) {
			// Stored as 1 or 0, matching the getShort(...) != 0 test used when reading back.
			stmt.bindLong(3, deleted ? 1L : 0L);
		}

		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(4, title);
		}

		Long timestamp = entity.getTimestamp();
		if (timestamp != null) {
			stmt.bindLong(5, timestamp);
		}

		Short type = entity.getType();
		if (type != null) {
			// The Short is widened to long; readEntity narrows it again with getShort.
			stmt.bindLong(6, type);
		}

		Boolean dirtyText = entity.getDirtyText();
		if (dirtyText != null) {
			stmt.bindLong(7, dirtyText ? 1L : 0L);
		}

		String text = entity.getText();
		if (text != null) {
			stmt.bindString(8, text);
		}

		String mediaUrl = entity.getMediaUrl();
		if (mediaUrl != null) {
			stmt.bindString(9, mediaUrl);
		}

		String thumbnailPath = entity.getThumbnailPath();
		if (thumbnailPath != null) {
			stmt.bindString(10, thumbnailPath);
		}
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// offset is where this entity's columns begin in the cursor row, so the key is the first
		// of them; a NULL GUID gives null, not 0.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public MediaCard readEntity(Cursor cursor, int offset) {
		// The constructor's argument order must match the column order. Each NULL column becomes
		// null rather than 0 or false, and any nonzero flag reads as true, so a stored 2 for
		// deleted gives true.
		MediaCard entity = new MediaCard( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // version
				cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // deleted
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
				cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // timestamp
				cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5), // type
				cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // dirtyText
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // text
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mediaUrl
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // thumbnailPath
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, MediaCard entity, int offset) {
		// Uses the same mapping as the constructor form but writes into an existing object,
		// overwriting every field, with null where a column is NULL.
		entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setDeleted(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
		entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setTimestamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
		entity.setType(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5));
		entity.setDirtyText(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
		entity.setText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setMediaUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setThumbnailPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(MediaCard entity, long rowId) {
		// For an INTEGER PRIMARY KEY table, the rowId returned by the insert is the GUID, so it is
		// stored on the entity and returned as its key.
		entity.setGuid(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(MediaCard entity) {
		// A null entity gives a null key instead of throwing.
		if (entity != null) {
			return entity.getGuid();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	@Override
	public void deleteCascade(MediaCard entity) {
		// Removes only this card's row; nothing here touches rows in other tables.
		delete(entity);
	}

}
