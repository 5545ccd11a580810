/*
 * Maps GALLERY_GUIDE_MEDIA_CARD rows, which tie a GALLERY_GUIDE row to a MEDIA_CARD row with a
 * sort index, to GalleryGuideMediaCard objects and back. createTable and dropTable manage the
 * schema. bindValues writes an entity's six fields into a prepared statement, and readKey and
 * readEntity read them back from a cursor starting at a given column offset. The per-guide list
 * query is built once, cached and then copied per thread with the guide key as its parameter. The
 * deep-load methods share one cached SELECT that left-joins the guide and media card tables, and
 * loadCurrentDeep reads the joined columns in the same order that SELECT lists them.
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
 * DAO for table "GALLERY_GUIDE_MEDIA_CARD".
*/
public class GalleryGuideMediaCardDao extends EternalDao<GalleryGuideMediaCard, Long> {

    public static final String TABLENAME = "GALLERY_GUIDE_MEDIA_CARD";

    /**
     * Properties of entity GalleryGuideMediaCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 5 match the column order in createTable and the cursor offsets
         * used by readEntity. Guid is the only property flagged as the primary key.
         */
        public final static Property Guid = new Property(0, Long.class, "guid", true, "GUID");
        public final static Property Version = new Property(1, String.class, "version", false, "VERSION");
        public final static Property Deleted = new Property(2, Boolean.class, "deleted", false, "DELETED");
        public final static Property GalleryGuideMediaCardGalleryGuide = new Property(3, Long.class, "galleryGuideMediaCardGalleryGuide", false, "GALLERY_GUIDE_MEDIA_CARD_GALLERY_GUIDE");
        public final static Property GalleryGuideMediaCardMediaCard = new Property(4, Long.class, "galleryGuideMediaCardMediaCard", false, "GALLERY_GUIDE_MEDIA_CARD_MEDIA_CARD");
        public final static Property MediaCardSortIndex = new Property(5, Integer.class, "mediaCardSortIndex", false, "MEDIA_CARD_SORT_INDEX");
    }

    /**
     * Held so attachEntity can give the session to each entity and the deep-load code can reach
     * the guide and media card DAOs. It stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call of _queryGalleryGuide_GalleryGuideMediaCards and reused afterwards.
     * Building is guarded by synchronizing on this DAO.
     */
    private Query<GalleryGuideMediaCard> galleryGuide_GalleryGuideMediaCardsQuery;

    public GalleryGuideMediaCardDao(DaoConfig config) {
        super(config);
    }
    
    public GalleryGuideMediaCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // 'GALLERY_GUIDE_MEDIA_CARD' (...), so running it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is an INTEGER PRIMARY KEY, so SQLite uses it as the row id. An insert without a
        // guid therefore receives a generated one, which updateKeyAfterInsert copies back.
        db.execSQL("CREATE TABLE " + constraint + "'GALLERY_GUIDE_MEDIA_CARD' (" + //
                "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
                "'VERSION' TEXT," + // 1: version
                "'DELETED' INTEGER," + // 2: deleted
                "'GALLERY_GUIDE_MEDIA_CARD_GALLERY_GUIDE' INTEGER," + // 3: galleryGuideMediaCardGalleryGuide
                "'GALLERY_GUIDE_MEDIA_CARD_MEDIA_CARD' INTEGER," + // 4: galleryGuideMediaCardMediaCard
                "'MEDIA_CARD_SORT_INDEX' INTEGER);"); // 5: mediaCardSortIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GALLERY_GUIDE_MEDIA_CARD'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GalleryGuideMediaCard entity) {
        // A null field skips its bind, so clearing first ensures that parameter is NULL rather
        // than a value left from an earlier use of the statement.
        stmt.clearBindings();
 
        // Bind indexes are one-based, so each is the Property ordinal plus one. A null guid leaves
        // GUID unbound, and SQLite assigns the key.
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
            // Booleans are stored as 1 or 0 in an INTEGER column, and readEntity maps any non-zero
            // value back to true.
            stmt.bindLong(3, deleted ? 1L: 0L);
        }
 
        Long galleryGuideMediaCardGalleryGuide = entity.getGalleryGuideMediaCardGalleryGuide();
        if (galleryGuideMediaCardGalleryGuide != null) {
            stmt.bindLong(4, galleryGuideMediaCardGalleryGuide);
        }
 
        Long galleryGuideMediaCardMediaCard = entity.getGalleryGuideMediaCardMediaCard();
        if (galleryGuideMediaCardMediaCard != null) {
            stmt.bindLong(5, galleryGuideMediaCardMediaCard);
        }
 
        Integer mediaCardSortIndex = entity.getMediaCardSortIndex();
        if (mediaCardSortIndex != null) {
            stmt.bindLong(6, mediaCardSortIndex);
        }
    }

    @Override
    protected void attachEntity(GalleryGuideMediaCard entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session so its own relation getters can resolve. After the
        // one-argument constructor this passes null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at column offset plus 0, so the same code works on a joined row where
        // this table's columns do not start at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GalleryGuideMediaCard readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first, so absent values come back as null wrappers
        // instead of 0 or false.
        GalleryGuideMediaCard entity = new GalleryGuideMediaCard( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // version
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // deleted
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // galleryGuideMediaCardGalleryGuide
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // galleryGuideMediaCardMediaCard
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // mediaCardSortIndex
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GalleryGuideMediaCard entity, int offset) {
        // Fills an existing instance in place, using the same offset-to-field mapping as the
        // constructor form above.
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeleted(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setGalleryGuideMediaCardGalleryGuide(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGalleryGuideMediaCardMediaCard(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setMediaCardSortIndex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GalleryGuideMediaCard entity, long rowId) {
        // After an insert the row id is the GUID value, so the entity takes it as its guid. For
        // example, an insert returning row id 42 sets guid to 42.
        entity.setGuid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GalleryGuideMediaCard entity) {
        // A null entity yields a null key instead of throwing.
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
    
    /** Internal query to resolve the "galleryGuideMediaCards" to-many relationship of GalleryGuide. */
    public List<GalleryGuideMediaCard> _queryGalleryGuide_GalleryGuideMediaCards(Long galleryGuideMediaCardGalleryGuide) {
        // The lock covers only building and caching the shared query. The per-thread copy and its
        // parameter are handled outside the lock.
        synchronized (this) {
            if (galleryGuide_GalleryGuideMediaCardsQuery == null) {
                QueryBuilder<GalleryGuideMediaCard> queryBuilder = queryBuilder();
                // eq(null) only creates a placeholder parameter at index 0. The real guide key is
                // set on every call below.
                queryBuilder.where(Properties.GalleryGuideMediaCardGalleryGuide.eq(null));
                // Rows come back ordered by MEDIA_CARD_SORT_INDEX ascending, so a guide's card
                // list follows the stored sort order.
                queryBuilder.orderRaw("MEDIA_CARD_SORT_INDEX ASC");
                galleryGuide_GalleryGuideMediaCardsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting the
        // parameter here does not disturb other threads using the cached query.
        Query<GalleryGuideMediaCard> query = galleryGuide_GalleryGuideMediaCardsQuery.forCurrentThread();
        query.setParameter(0, galleryGuideMediaCardGalleryGuide);
        return query.list();
    }

    /**
     * Cached by the first getSelectDeep call. The check is not synchronized, so concurrent first
     * calls may each build the same string.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Columns are listed in this order: the link table as T, then GALLERY_GUIDE as T0,
            // then MEDIA_CARD as T1. loadCurrentDeep computes its offsets from exactly this order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getGalleryGuideDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getMediaCardDao().getAllColumns());
            builder.append(" FROM GALLERY_GUIDE_MEDIA_CARD T");
            // LEFT JOIN keeps the link row even when the referenced guide or media card row is
            // missing. In that case all of its joined columns are NULL.
            builder.append(" LEFT JOIN GALLERY_GUIDE T0 ON T.\"GALLERY_GUIDE_MEDIA_CARD_GALLERY_GUIDE\"=T0.\"GUID\"");
            builder.append(" LEFT JOIN MEDIA_CARD T1 ON T.\"GALLERY_GUIDE_MEDIA_CARD_MEDIA_CARD\"=T1.\"GUID\"");
            // The trailing space lets loadDeep and queryDeep append their clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected GalleryGuideMediaCard loadCurrentDeep(Cursor cursor, boolean lock) {
        GalleryGuideMediaCard entity = loadCurrent(cursor, 0, lock);
        // The offset advances by each table's column count. For example, this table has 6 columns,
        // so the guide's columns start at 6 and the media card's at 6 plus the guide's column
        // count.
        int offset = getAllColumns().length;

        GalleryGuide galleryGuide = loadCurrentOther(daoSession.getGalleryGuideDao(), cursor, offset);
        entity.setGalleryGuide(galleryGuide);
        offset += daoSession.getGalleryGuideDao().getAllColumns().length;

        MediaCard mediaCard = loadCurrentOther(daoSession.getMediaCardDao(), cursor, offset);
        entity.setMediaCard(mediaCard);

        return entity;    
    }

    public GalleryGuideMediaCard loadDeep(Long key) {
        // Needs a single-column primary key. A null key returns null without querying.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on T's primary-key column with a ? placeholder, which is filled
        // with the key's string form below.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // More than one row for one key is treated as an error. The message reports the
                // cursor's row count.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock as true because only one row is read. loadAllDeepFromCursor instead
            // locks the identity scope once around its loop and passes false.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new GalleryGuideMediaCard objects. */
    public List<GalleryGuideMediaCard> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // The list is sized to the cursor's row count. An empty cursor returns an empty list and
        // never touches the identity scope.
        List<GalleryGuideMediaCard> list = new ArrayList<GalleryGuideMediaCard>(count);
        
        if (cursor.moveToFirst()) {
            // When an identity scope exists, it is locked for the whole read and reserves room for
            // count entries, and it is unlocked in the finally block even if a row fails.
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
     * Closes the cursor whether loading succeeds or throws.
     */
    protected List<GalleryGuideMediaCard> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<GalleryGuideMediaCard> queryDeep(String where, String... selectionArg) {
        // The where text is appended unchanged after the deep SELECT, so it must include the WHERE
        // keyword itself and refer to the aliases T, T0 and T1. selectionArg fills its ?
        // placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
    
    @Override
    public void deleteCascade(GalleryGuideMediaCard obj) {
        delete(obj);
    }

}
