/*
 * Maps GalleryPointMediaCard objects to the GALLERY_POINT_MEDIA_CARD table for greenDAO. It
 * creates and drops the table, binds entity fields to statement parameters and reads cursor rows
 * back into entities. Column positions are shared by createTable, Properties, bindValues and both
 * readEntity methods, so all must change together. Deep loads join the gallery point and media
 * card rows and fill both relations in one query. A cached query lists the cards of one gallery
 * point in sort order. The session passed to the second constructor goes to each attached entity
 * and is needed by the deep-load code.
 */
package cz.valvatec.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cz.jalmevel.greendao.EternalDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table GALLERY_POINT_MEDIA_CARD.
 */
public class GalleryPointMediaCardDao extends EternalDao<GalleryPointMediaCard, Long> {

    public static final String TABLENAME = "GALLERY_POINT_MEDIA_CARD";

    /**
     * Properties of entity GalleryPointMediaCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the column positions used by readKey and readEntity; guid is the
         * primary key.
         */
        public final static Property Guid = new Property(0, Long.class, "guid", true, "GUID");
        public final static Property Version = new Property(1, String.class, "version", false, "VERSION");
        public final static Property Deleted = new Property(2, Boolean.class, "deleted", false, "DELETED");
        public final static Property GalleryPointMediaCardGalleryPoint = new Property(3, Long.class, "galleryPointMediaCardGalleryPoint", false, "GALLERY_POINT_MEDIA_CARD_GALLERY_POINT");
        public final static Property GalleryPointMediaCardMediaCard = new Property(4, Long.class, "galleryPointMediaCardMediaCard", false, "GALLERY_POINT_MEDIA_CARD_MEDIA_CARD");
        public final static Property MediaCardSortIndex = new Property(5, Integer.class, "mediaCardSortIndex", false, "MEDIA_CARD_SORT_INDEX");
    }

    /**
     * Null when built with the single-argument constructor; attachEntity passes it on to entities,
     * and the deep-load methods dereference it.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and then reused, guarded by the DAO's own lock.
     */
    private Query<GalleryPointMediaCard> galleryPoint_GalleryPointMediaCardsQuery;

    public GalleryPointMediaCardDao(DaoConfig config) {
        super(config);
    }
    
    public GalleryPointMediaCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS, so a repeated call on an existing
        // table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is INTEGER PRIMARY KEY, which SQLite treats as the row id, so an insert without a
        // guid gets one assigned; booleans are stored as INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "'GALLERY_POINT_MEDIA_CARD' (" + //
                "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
                "'VERSION' TEXT," + // 1: version
                "'DELETED' INTEGER," + // 2: deleted
                "'GALLERY_POINT_MEDIA_CARD_GALLERY_POINT' INTEGER," + // 3: galleryPointMediaCardGalleryPoint
                "'GALLERY_POINT_MEDIA_CARD_MEDIA_CARD' INTEGER," + // 4: galleryPointMediaCardMediaCard
                "'MEDIA_CARD_SORT_INDEX' INTEGER);"); // 5: mediaCardSortIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GALLERY_POINT_MEDIA_CARD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GalleryPointMediaCard entity) {
        // Clearing first leaves each null field bound as SQL NULL rather than a value left over
        // from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        Long guid = entity.getGuid();
        if (guid != null) {
            // Parameter indexes are 1-based, one above the Properties ordinal.
            stmt.bindLong(1, guid);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            // Stored as 1 or 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(3, deleted ? 1L: 0L);
        }
 
        Long galleryPointMediaCardGalleryPoint = entity.getGalleryPointMediaCardGalleryPoint();
        if (galleryPointMediaCardGalleryPoint != null) {
            stmt.bindLong(4, galleryPointMediaCardGalleryPoint);
        }
 
        Long galleryPointMediaCardMediaCard = entity.getGalleryPointMediaCardMediaCard();
        if (galleryPointMediaCardMediaCard != null) {
            stmt.bindLong(5, galleryPointMediaCardMediaCard);
        }
 
        Integer mediaCardSortIndex = entity.getMediaCardSortIndex();
        if (mediaCardSortIndex != null) {
            // The Integer sort index widens to long for binding.
            stmt.bindLong(6, mediaCardSortIndex);
        }
    }

    @Override
    protected void attachEntity(GalleryPointMediaCard entity) {
        super.attachEntity(entity);
        // Giving the entity the session lets its lazy relation getters and its delete, update and
        // refresh calls work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GalleryPointMediaCard readEntity(Cursor cursor, int offset) {
        // offset lets this read a block of columns inside a wider row, as the deep join does with
        // offset 0 for this table.
        GalleryPointMediaCard entity = new GalleryPointMediaCard( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // version
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // deleted
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // galleryPointMediaCardGalleryPoint
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // galleryPointMediaCardMediaCard
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // mediaCardSortIndex
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GalleryPointMediaCard entity, int offset) {
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Fills an existing instance, e.g. on refresh, with the same conversions as the
        // constructor path.
        entity.setDeleted(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setGalleryPointMediaCardGalleryPoint(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGalleryPointMediaCardMediaCard(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setMediaCardSortIndex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GalleryPointMediaCard entity, long rowId) {
        // rowId equals the GUID column because GUID is the row-id primary key, so the entity gets
        // the key SQLite assigned.
        entity.setGuid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GalleryPointMediaCard entity) {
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
    
    /** Internal query to resolve the "galleryPoint_GalleryPointMediaCards" to-many relationship of GalleryPoint. */
    public List<GalleryPointMediaCard> _queryGalleryPoint_GalleryPointMediaCards(Long galleryPointMediaCardGalleryPoint) {
        // The query is built once under the DAO lock; eq(null) only reserves a placeholder, which
        // is filled per call below.
        synchronized (this) {
            if (galleryPoint_GalleryPointMediaCardsQuery == null) {
                QueryBuilder<GalleryPointMediaCard> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.GalleryPointMediaCardGalleryPoint.eq(null));
                queryBuilder.orderRaw("MEDIA_CARD_SORT_INDEX ASC");
                galleryPoint_GalleryPointMediaCardsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for this thread, so setting the parameter does not
        // disturb other threads using the shared query.
        Query<GalleryPointMediaCard> query = galleryPoint_GalleryPointMediaCardsQuery.forCurrentThread();
        query.setParameter(0, galleryPointMediaCardGalleryPoint);
        // Returns the cards of one gallery point ordered by MEDIA_CARD_SORT_INDEX ascending, e.g.
        // rows with indexes 2, 0, 1 come back as 0, 1, 2.
        return query.list();
    }

    /**
     * Cached SQL prefix for deep loads, built once by getSelectDeep.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Columns are listed as this table, then gallery point, then media card;
            // loadCurrentDeep reads them in that same order by offset.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getGalleryPointDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getMediaCardDao().getAllColumns());
            builder.append(" FROM GALLERY_POINT_MEDIA_CARD T");
            // Left joins keep a card row even when a linked row is missing; the linked columns
            // then come back null.
            builder.append(" LEFT JOIN GALLERY_POINT T0 ON T.\"GALLERY_POINT_MEDIA_CARD_GALLERY_POINT\"=T0.\"GUID\"");
            builder.append(" LEFT JOIN MEDIA_CARD T1 ON T.\"GALLERY_POINT_MEDIA_CARD_MEDIA_CARD\"=T1.\"GUID\"");
            // The trailing space lets callers append WHERE or another clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected GalleryPointMediaCard loadCurrentDeep(Cursor cursor, boolean lock) {
        GalleryPointMediaCard entity = loadCurrent(cursor, 0, lock);
        // Example: this table has 6 columns, so the gallery point columns start at offset 6, and
        // the media card columns start at 6 plus the gallery point column count.
        int offset = getAllColumns().length;

        GalleryPoint galleryPoint = loadCurrentOther(daoSession.getGalleryPointDao(), cursor, offset);
        // The setters also record the resolved keys, so the entity's getters will not query again
        // for these relations.
        entity.setGalleryPoint(galleryPoint);
        offset += daoSession.getGalleryPointDao().getAllColumns().length;

        MediaCard mediaCard = loadCurrentOther(daoSession.getMediaCardDao(), cursor, offset);
        entity.setMediaCard(mediaCard);

        return entity;    
    }

    public GalleryPointMediaCard loadDeep(Long key) {
        // Deep load by key needs a single primary-key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the key column condition with a placeholder, which is bound to keyArray below.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; more than one row throws, and the finally block still closes the
            // cursor.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new GalleryPointMediaCard objects. */
    public List<GalleryPointMediaCard> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<GalleryPointMediaCard> list = new ArrayList<GalleryPointMediaCard>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for all rows and sized for count, so each row is
            // loaded with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor even if reading throws.
     */
    protected List<GalleryPointMediaCard> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<GalleryPointMediaCard> queryDeep(String where, String... selectionArg) {
        // where is appended unchanged after the select prefix, so it must supply its own keyword,
        // e.g. "WHERE T.\"GUID\"=?" with its argument in selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    @Override
    public void deleteCascade(GalleryPointMediaCard obj) {
        // Only this row is deleted; the linked gallery point and media card rows stay.
        delete(obj);
    }
    
}
