/*
 * Maps Settings objects to rows of the SETTINGS SQLite table and back, built on EternalDao.
 * createTable and dropTable manage the four-column schema, bindValues fills insert and update
 * statements, and readKey and the two readEntity methods read a row starting at a given cursor
 * offset. Property ordinal n, table column n, cursor column offset + n and statement parameter n +
 * 1 all refer to the same field, so a new column has to be added at the same position in each.
 */
package cz.valvatec.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cz.jalmevel.greendao.EternalDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class SettingsDao extends EternalDao<Settings, Long> {

	public static final String TABLENAME = "SETTINGS";

	/**
	 * Properties of entity Settings.<br/> Can be used for QueryBuilder and for
	 * referencing column names.
	 */
	public static class Properties {
		/**
		 * The true argument marks GUID as the primary key; these ordinals fix the cursor offsets
		 * used in readEntity.
		 */
		public final static Property Guid = new Property(0, Long.class, "guid",
				true, "GUID");
		public final static Property Version = new Property(1, String.class,
				"version", false, "VERSION");
		public final static Property QrUrlPrefix = new Property(2,
				String.class, "qrUrlPrefix", false, "QR_URL_PREFIX");
		public final static Property OnlineMapGuide = new Property(3,
				Short.class, "onlineMapGuide", false, "ONLINE_MAP_GUIDE");
	};


	public SettingsDao(DaoConfig config) {
		super(config);
	}

	public SettingsDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// GUID as INTEGER PRIMARY KEY is SQLite's rowid alias, so an insert with GUID left unbound
		// is assigned a key, which updateKeyAfterInsert copies back.
		db.execSQL("CREATE TABLE " + constraint + "'SETTINGS' ("
				+ "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
				"'VERSION' TEXT," + // 1: version
				"'QR_URL_PREFIX' TEXT," + // 2: qrUrlPrefix
				"'ONLINE_MAP_GUIDE' INTEGER);"); // 3: onlineMapGuide
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "'SETTINGS'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Settings entity) {
		// Required because null fields are skipped below; otherwise a reused statement would keep
		// the previous entity's values in place of NULL.
		stmt.clearBindings();

		Long guid = entity.getGuid();
		if (guid != null) {
			stmt.bindLong(1, guid);
		}

		String version = entity.getVersion();
		if (version != null) {
			stmt.bindString(2, version);
		}

		String qrUrlPrefix = entity.getQrUrlPrefix();
		if (qrUrlPrefix != null) {
			stmt.bindString(3, qrUrlPrefix);
		}

		Short onlineMapGuide = entity.getOnlineMapGuide();
		if (onlineMapGuide != null) {
			// The Short is widened to long at parameter 4 (ordinal 3 plus one); getShort narrows
			// it again on reading.
			stmt.bindLong(4, onlineMapGuide);
		}
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key is the first of this entity's columns, at offset; a NULL GUID gives null.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Settings readEntity(Cursor cursor, int offset) {
		Settings entity = new Settings( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // version
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // qrUrlPrefix
				cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) // onlineMapGuide
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Settings entity, int offset) {
		entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setQrUrlPrefix(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		// Refreshes an existing Settings in place, writing null wherever a column is NULL.
		entity.setOnlineMapGuide(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(Settings entity, long rowId) {
		// The insert's rowId equals GUID for this table, so it becomes the entity's key.
		entity.setGuid(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(Settings entity) {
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
	public void deleteCascade(Settings entity) {
		// Deletes only this row; nothing here touches other tables.
		delete(entity);
	}	
}
