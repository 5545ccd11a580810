/*
 * Maps GalleryGuideGalleryPoint entities to the GALLERY_GUIDE_GALLERY_POINT table, where each row
 * links one gallery guide to one gallery point and carries a sort index. The Properties ordinals
 * fix one column order, and createTable, bindValues and both readEntity methods all depend on it.
 * The two _query methods back the to-many lists on the guide and point sides; each builds its
 * ordered query once and then reuses it per thread. For deep loads, getSelectDeep builds one
 * SELECT with two LEFT JOINs, and loadCurrentDeep splits each joined row by column counts into the
 * link, its guide and its point. The session passed to the second constructor is required by
 * attachEntity and by every deep-load method.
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
 * DAO for table GALLERY_GUIDE_GALLERY_POINT.
 */
public class GalleryGuideGalleryPointDao extends EternalDao<GalleryGuideGalleryPoint, Long> {

    public static final String TABLENAME = "GALLERY_GUIDE_GALLERY_POINT";

    /**
     * Properties of entity GalleryGuideGalleryPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's ordinal (0 to 5) is the cursor offset that readEntity reads and is one
         * less than the bind index used in bindValues. Only Guid is flagged as the primary key.
         */
        public final static Property Guid = new Property(0, Long.class, "guid", true, "GUID");
        public final static Property Version = new Property(1, String.class, "version", false, "VERSION");
        public final static Property Deleted = new Property(2, Boolean.class, "deleted", false, "DELETED");
        public final static Property GalleryGuideGalleryPointGalleryGuide = new Property(3, Long.class, "galleryGuideGalleryPointGalleryGuide", false, "GALLERY_GUIDE_GALLERY_POINT_GALLERY_GUIDE");
        public final static Property GalleryGuideGalleryPointGalleryPoint = new Property(4, Long.class, "galleryGuideGalleryPointGalleryPoint", false, "GALLERY_GUIDE_GALLERY_POINT_GALLERY_POINT");
        public final static Property GalleryPointSortIndex = new Property(5, Integer.class, "galleryPointSortIndex", false, "GALLERY_POINT_SORT_INDEX");
    };

    /**
     * Kept so that attachEntity can hand it to each entity and the deep-load code can reach the
     * GalleryGuide and GalleryPoint DAOs. It stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call of the matching _query method and reused afterwards. Creation is
     * guarded by synchronizing on this DAO.
     */
    private Query<GalleryGuideGalleryPoint> galleryPoint_GalleryPointGalleryGuidesQuery;
    private Query<GalleryGuideGalleryPoint> galleryGuide_GalleryGuideGalleryPointsQuery;
    /**
     * Cached SELECT prefix produced by getSelectDeep; it is null until first built.
     */
    private String selectDeep;

    public GalleryGuideGalleryPointDao(DaoConfig config) {
        super(config);
    }
    
    public GalleryGuideGalleryPointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must stay in step with the Properties ordinals and the bind/read
        // indices. Because GUID is declared INTEGER PRIMARY KEY, it becomes the SQLite rowid,
        // which updateKeyAfterInsert writes back.
        db.execSQL("CREATE TABLE " + constraint + "'GALLERY_GUIDE_GALLERY_POINT' (" + //
                "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
                "'VERSION' TEXT," + // 1: version
                "'DELETED' INTEGER," + // 2: deleted
                "'GALLERY_GUIDE_GALLERY_POINT_GALLERY_GUIDE' INTEGER," + // 3: galleryGuideGalleryPointGalleryGuide
                "'GALLERY_GUIDE_GALLERY_POINT_GALLERY_POINT' INTEGER," + // 4: galleryGuideGalleryPointGalleryPoint
                "'GALLERY_POINT_SORT_INDEX' INTEGER);"); // 5: galleryPointSortIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GALLERY_GUIDE_GALLERY_POINT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GalleryGuideGalleryPoint entity) {
        // Clearing first means a null field below stays bound as SQL NULL instead of keeping a
        // value from an earlier use of the statement.
        stmt.clearBindings();
 
        Long guid = entity.getGuid();
        if (guid != null) {
            stmt.bindLong(1, guid);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            // Booleans are stored as 1 or 0 in the INTEGER column, and readEntity turns any
            // non-zero value back into true.
            stmt.bindLong(3, deleted ? 1L: 0L);
        }
 
        Long galleryGuideGalleryPointGalleryGuide = entity.getGalleryGuideGalleryPointGalleryGuide();
        if (galleryGuideGalleryPointGalleryGuide != null) {
            stmt.bindLong(4, galleryGuideGalleryPointGalleryGuide);
        }
 
        Long galleryGuideGalleryPointGalleryPoint = entity.getGalleryGuideGalleryPointGalleryPoint();
        if (galleryGuideGalleryPointGalleryPoint != null) {
            stmt.bindLong(5, galleryGuideGalleryPointGalleryPoint);
        }
 
        Integer galleryPointSortIndex = entity.getGalleryPointSortIndex();
        if (galleryPointSortIndex != null) {
            stmt.bindLong(6, galleryPointSortIndex);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(GalleryGuideGalleryPoint entity) {
        super.attachEntity(entity);
        // Giving the entity the session lets its lazy relation getters and its active
        // delete/update/refresh calls work. After the one-argument constructor, this passes null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor, so the same reader
        // also works on joined rows where other tables' columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GalleryGuideGalleryPoint readEntity(Cursor cursor, int offset) {
        // Column i of this entity is read at offset + i, so the argument order must match both the
        // constructor parameters and the Properties ordinals.
        GalleryGuideGalleryPoint entity = new GalleryGuideGalleryPoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // version
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // deleted
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // galleryGuideGalleryPointGalleryGuide
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // galleryGuideGalleryPointGalleryPoint
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // galleryPointSortIndex
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GalleryGuideGalleryPoint entity, int offset) {
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeleted(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setGalleryGuideGalleryPointGalleryGuide(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGalleryGuideGalleryPointGalleryPoint(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setGalleryPointSortIndex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GalleryGuideGalleryPoint entity, long rowId) {
        // The rowid returned by the insert equals GUID, so an entity inserted with a null guid
        // gets its generated key written back here.
        entity.setGuid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GalleryGuideGalleryPoint entity) {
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
    
    /** Internal query to resolve the "galleryPoint_GalleryPointGalleryGuides" to-many relationship of GalleryPoint. */
    public List<GalleryGuideGalleryPoint> _queryGalleryPoint_GalleryPointGalleryGuides(Long guid) {
        // Synchronized so that two threads cannot both build the shared query. The null in
        // eq(null) only reserves parameter 0, which is filled with guid below.
        synchronized (this) {
            if (galleryPoint_GalleryPointGalleryGuidesQuery == null) {
                QueryBuilder<GalleryGuideGalleryPoint> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.GalleryGuideGalleryPointGalleryPoint.eq(null));
                queryBuilder.orderRaw("GALLERY_POINT_SORT_INDEX ASC");
                galleryPoint_GalleryPointGalleryGuidesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a per-thread instance, so setting parameter 0 does not disturb
        // other threads using the cached query. Rows come back ordered by GALLERY_POINT_SORT_INDEX
        // ascending.
        Query<GalleryGuideGalleryPoint> query = galleryPoint_GalleryPointGalleryGuidesQuery.forCurrentThread();
        query.setParameter(0, guid);
        return query.list();
    }

    /** Internal query to resolve the "galleryGuide_GalleryGuideGalleryPoints" to-many relationship of GalleryGuide. */
    public List<GalleryGuideGalleryPoint> _queryGalleryGuide_GalleryGuideGalleryPoints(Long guid) {
        // Same pattern as the gallery point query, but filtered on the guide column, so it returns
        // one guide's links in sort-index order.
        synchronized (this) {
            if (galleryGuide_GalleryGuideGalleryPointsQuery == null) {
                QueryBuilder<GalleryGuideGalleryPoint> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.GalleryGuideGalleryPointGalleryGuide.eq(null));
                queryBuilder.orderRaw("GALLERY_POINT_SORT_INDEX ASC");
                galleryGuide_GalleryGuideGalleryPointsQuery = queryBuilder.build();
            }
        }
        Query<GalleryGuideGalleryPoint> query = galleryGuide_GalleryGuideGalleryPointsQuery.forCurrentThread();
        query.setParameter(0, guid);
        return query.list();
    }

    /**
     * Columns are appended as T (this table), T0 (GALLERY_GUIDE) and T1 (GALLERY_POINT), which is
     * exactly the order loadCurrentDeep walks the offsets. The trailing space lets callers append
     * a WHERE clause directly. LEFT JOIN keeps link rows whose guide or point is absent, with
     * nulls in those columns.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getGalleryGuideDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getGalleryPointDao().getAllColumns());
            builder.append(" FROM GALLERY_GUIDE_GALLERY_POINT T");
            builder.append(" LEFT JOIN GALLERY_GUIDE T0 ON T.\"GALLERY_GUIDE_GALLERY_POINT_GALLERY_GUIDE\"=T0.\"GUID\"");
            builder.append(" LEFT JOIN GALLERY_POINT T1 ON T.\"GALLERY_GUIDE_GALLERY_POINT_GALLERY_POINT\"=T1.\"GUID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Worked example: this table has 6 columns, so the guide's columns start at offset 6. If
     * GalleryGuideDao reports n columns, the point's columns start at 6 + n. lock is passed only
     * to the load of this entity.
     */
    protected GalleryGuideGalleryPoint loadCurrentDeep(Cursor cursor, boolean lock) {
        GalleryGuideGalleryPoint entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        GalleryGuide galleryGuide = loadCurrentOther(daoSession.getGalleryGuideDao(), cursor, offset);
        entity.setGalleryGuide(galleryGuide);
        offset += daoSession.getGalleryGuideDao().getAllColumns().length;

        GalleryPoint galleryPoint = loadCurrentOther(daoSession.getGalleryPointDao(), cursor, offset);
        entity.setGalleryPoint(galleryPoint);

        return entity;    
    }

    /**
     * Loads one link row by key together with its guide and point. A null key returns null without
     * running any query.
     */
    public GalleryGuideGalleryPoint loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a bound string argument for the primary-key placeholder that
        // appendColumnsEqValue added.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because no identity-scope lock is held yet, unlike in
            // loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closed in finally so the cursor is released on every path, including the exception
            // above.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new GalleryGuideGalleryPoint objects. */
    public List<GalleryGuideGalleryPoint> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<GalleryGuideGalleryPoint> list = new ArrayList<GalleryGuideGalleryPoint>(count);
        
        // An empty cursor skips the loop, so an empty list is returned.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole batch and sized for count
                // entries, which is why each row below is loaded with lock set to false.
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
    
    protected List<GalleryGuideGalleryPoint> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The cursor is closed even if loading throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<GalleryGuideGalleryPoint> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the deep SELECT, so it must start with its own clause
        // keyword and refer to columns through the T, T0 and T1 aliases. selectionArg fills its ?
        // placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    @Override
    public void deleteCascade(GalleryGuideGalleryPoint galleryGuideGalleryPoint) {
        // Delegates to delete for this entity only; nothing here removes the linked guide or
        // point.
        delete(galleryGuideGalleryPoint);
    }
}
