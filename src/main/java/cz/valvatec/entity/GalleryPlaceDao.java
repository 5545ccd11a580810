/*
 * Maps GalleryPlace entities to the GALLERY_PLACE table. createTable and dropTable manage the
 * schema, bindValues writes an entity's ten fields into a statement, and readKey and the two
 * readEntity methods turn a cursor row back into an entity. Each field's position comes from its
 * Properties ordinal, and the CREATE statement, the bind indices (ordinal plus one) and the cursor
 * offsets must all follow that one order. attachEntity hands every entity the shared DaoSession so
 * its relation getters work. deleteCascade relies on that session to detach dependent guides and
 * media cards before it removes a place.
 */
package cz.valvatec.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cz.jalmevel.greendao.EternalDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table GALLERY_PLACE.
 */
public class GalleryPlaceDao extends EternalDao<GalleryPlace, Long> {

    public static final String TABLENAME = "GALLERY_PLACE";

    /**
     * Properties of entity GalleryPlace.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position in the row. Guid is the only primary key
         * (fourth argument true), and readKey reads it at offset 0.
         */
        public final static Property Guid = new Property(0, Long.class, "guid", true, "GUID");
        public final static Property Deleted = new Property(1, Boolean.class, "deleted", false, "DELETED");
        public final static Property Latitude = new Property(2, Float.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Float.class, "longitude", false, "LONGITUDE");
        public final static Property ShortDesc = new Property(4, String.class, "shortDesc", false, "SHORT_DESC");
        public final static Property SortIndex = new Property(5, Integer.class, "sortIndex", false, "SORT_INDEX");
        public final static Property ThumbnailPath = new Property(6, String.class, "thumbnailPath", false, "THUMBNAIL_PATH");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property Version = new Property(8, String.class, "version", false, "VERSION");
        /**
         * Holds the guid of the owning gallery content, and _queryGalleryContent_GalleryPlaces
         * filters on this column.
         */
        public final static Property GalleryPlaceGalleryContent = new Property(9, Long.class, "galleryPlaceGalleryContent", false, "GALLERY_PLACE_GALLERY_CONTENT");
    };

    /**
     * Stays null when the one-argument constructor was used. attachEntity then hands entities a
     * null session, and their relation getters and active methods throw DaoException.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryGalleryContent_GalleryPlaces and reused afterwards, guarded
     * by synchronizing on this DAO.
     */
    private Query<GalleryPlace> galleryContent_GalleryPlacesQuery;

    public GalleryPlaceDao(DaoConfig config) {
        super(config);
    }

    public GalleryPlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'GALLERY_PLACE'
        // (...), so running it against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is INTEGER PRIMARY KEY, which SQLite treats as an alias of the rowid, so
        // updateKeyAfterInsert can take the insert's row id as the guid.
        db.execSQL("CREATE TABLE " + constraint + "'GALLERY_PLACE' (" + //
                "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
                "'DELETED' INTEGER," + // 1: deleted
                "'LATITUDE' REAL," + // 2: latitude
                "'LONGITUDE' REAL," + // 3: longitude
                "'SHORT_DESC' TEXT," + // 4: shortDesc
                "'SORT_INDEX' INTEGER," + // 5: sortIndex
                "'THUMBNAIL_PATH' TEXT," + // 6: thumbnailPath
                "'TITLE' TEXT," + // 7: title
                "'VERSION' TEXT," + // 8: version
                "'GALLERY_PLACE_GALLERY_CONTENT' INTEGER);"); // 9: galleryPlaceGalleryContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GALLERY_PLACE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GalleryPlace entity) {
        // The statement is reused for many entities. Without clearing, a null field, which is
        // never bound, would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long guid = entity.getGuid();
        if (guid != null) {
            stmt.bindLong(1, guid);
        }

        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            // Booleans are stored as 1 or 0, and readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(2, deleted ? 1L: 0L);
        }

        Float latitude = entity.getLatitude();
        if (latitude != null) {
            // The Float is widened to double for the REAL column and read back with getFloat.
            stmt.bindDouble(3, latitude);
        }

        Float longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }

        String shortDesc = entity.getShortDesc();
        if (shortDesc != null) {
            stmt.bindString(5, shortDesc);
        }

        Integer sortIndex = entity.getSortIndex();
        if (sortIndex != null) {
            stmt.bindLong(6, sortIndex);
        }

        String thumbnailPath = entity.getThumbnailPath();
        if (thumbnailPath != null) {
            stmt.bindString(7, thumbnailPath);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(9, version);
        }

        Long galleryPlaceGalleryContent = entity.getGalleryPlaceGalleryContent();
        if (galleryPlaceGalleryContent != null) {
            stmt.bindLong(10, galleryPlaceGalleryContent);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(GalleryPlace entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Positions are counted from offset, so the same method can read a place that starts at
        // any column of a wider joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public GalleryPlace readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. A NULL column becomes a null field, so for example
        // DELETED = 2 gives deleted true and a NULL SORT_INDEX gives sortIndex null.
        GalleryPlace entity = new GalleryPlace( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // deleted
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // latitude
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // longitude
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shortDesc
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sortIndex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbnailPath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // version
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // galleryPlaceGalleryContent
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GalleryPlace entity, int offset) {
        // Every field is overwritten, a NULL column included, so no stale value survives a reload
        // into an existing instance.
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeleted(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setLatitude(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setShortDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSortIndex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setThumbnailPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGalleryPlaceGalleryContent(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GalleryPlace entity, long rowId) {
        // Runs after an insert. When the guid was null, SQLite chose this row id, and writing it
        // back lets later updates and deletes find the row.
        entity.setGuid(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(GalleryPlace entity) {
        if(entity != null) {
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

    /** Internal query to resolve the "galleryContent_GalleryPlaces" to-many relationship. */
    public List<GalleryPlace> _queryGalleryContent_GalleryPlaces(Long galleryPlaceGalleryContent) {
        // The lock only makes sure the shared query is built once when several threads arrive
        // together.
        synchronized (this) {
            if (galleryContent_GalleryPlacesQuery == null) {
                QueryBuilder<GalleryPlace> queryBuilder = queryBuilder();
                // The null given to eq is a placeholder for parameter 0, which is set to the
                // caller's key below.
                queryBuilder.where(Properties.GalleryPlaceGalleryContent.eq(null));
                queryBuilder.orderRaw("SORT_INDEX ASC");
                galleryContent_GalleryPlacesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter
        // cannot disturb a call running on another thread.
        Query<GalleryPlace> query = galleryContent_GalleryPlacesQuery.forCurrentThread();
        query.setParameter(0, galleryPlaceGalleryContent);
        return query.list();
    }

    /**
     * Keeps the guides and media cards that point at this place: each one's reference is set to
     * null and written back through its own DAO, and only then is the place row deleted. Both
     * child DAOs are looked up in the session, so the DAO needs one.
     */
    @Override
    public void deleteCascade(GalleryPlace entity) {

        // Children keep their rows; their reference to this row is cleared first.
        GalleryGuideDao galleryGuideDao = (GalleryGuideDao) getSession().getDao(GalleryGuide.class);
        for (GalleryGuide galleryGuide : entity.getGalleryGuides()) {
            galleryGuide.setGalleryGuideGalleryPlace(null);
            galleryGuideDao.update(galleryGuide);
        }

        // Children keep their rows; their reference to this row is cleared first.
        GalleryPlaceMediaCardDao galleryPlaceMediaCardDao = (GalleryPlaceMediaCardDao) getSession().getDao(GalleryPlaceMediaCard.class);
        for (GalleryPlaceMediaCard galleryPlaceMediaCard : entity.getGalleryPlaceMediaCards()) {
            galleryPlaceMediaCard.setGalleryPlaceMediaCardGalleryPlace(null);
            galleryPlaceMediaCardDao.update(galleryPlaceMediaCard);
        }

        // Runs only after both child lists were updated. If any update throws, the place row
        // stays.
        delete(entity);
    }

}
