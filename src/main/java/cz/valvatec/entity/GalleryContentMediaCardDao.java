/*
 * Maps GalleryContentMediaCard to table GALLERY_CONTENT_MEDIA_CARD, whose six columns keep one
 * fixed order: bindValues writes them at bind indexes 1 to 6, and readEntity reads them at cursor
 * offset plus 0 to 5. The Properties ordinals and createTable use that same order. Deep loading
 * builds one SELECT that joins the gallery content and media card tables, so each result row fills
 * the entity and both to-one relations at once. A cached query lists the link rows of one gallery
 * content, ordered by sort index. deleteCascade deletes only the row itself.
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
 * DAO for table GALLERY_CONTENT_MEDIA_CARD.
 */
public class GalleryContentMediaCardDao extends EternalDao<GalleryContentMediaCard, Long> {

    public static final String TABLENAME = "GALLERY_CONTENT_MEDIA_CARD";



    /**
     * Deep SELECT text, built on the first getSelectDeep call and reused after that.
     */
    private String selectDeep;

    /**
     * Set only by the two-argument constructor. attachEntity hands it to each entity, and the
     * deep-loading methods reach the other DAOs through it.
     */
    private DaoSession daoSession;


    public GalleryContentMediaCardDao(DaoConfig config) {
        super(config);
    }
    
    public GalleryContentMediaCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, running this against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid. The deleted flag
        // is stored as an INTEGER holding 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "'GALLERY_CONTENT_MEDIA_CARD' (" + //
                "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
                "'VERSION' TEXT," + // 1: version
                "'DELETED' INTEGER," + // 2: deleted
                "'GALLERY_CONTENT_MEDIA_CARD_GALLERY_CONTENT' INTEGER," + // 3: galleryContentMediaCardGalleryContent
                "'GALLERY_CONTENT_MEDIA_CARD_MEDIA_CARD' INTEGER," + // 4: galleryContentMediaCardMediaCard
                "'MEDIA_CARD_SORT_INDEX' INTEGER);"); // 5: mediaCardSortIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GALLERY_CONTENT_MEDIA_CARD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GalleryContentMediaCard entity) {
        // Null fields are skipped below, so clearing first makes them bind as NULL instead of
        // keeping a value bound for an earlier entity.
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
            // true is stored as 1 and false as 0; readEntity reverses this with getShort(...) !=
            // 0.
            stmt.bindLong(3, deleted ? 1L : 0L);
        }
 
        Long galleryContentMediaCardGalleryContent = entity.getGalleryContentMediaCardGalleryContent();
        if (galleryContentMediaCardGalleryContent != null) {
            stmt.bindLong(4, galleryContentMediaCardGalleryContent);
        }
 
        Long galleryContentMediaCardMediaCard = entity.getGalleryContentMediaCardMediaCard();
        if (galleryContentMediaCardMediaCard != null) {
            stmt.bindLong(5, galleryContentMediaCardMediaCard);
        }
 
        Integer mediaCardSortIndex = entity.getMediaCardSortIndex();
        if (mediaCardSortIndex != null) {
            // The Integer sort index is widened to long, since SQLite binds integers as 64-bit
            // values.
            stmt.bindLong(6, mediaCardSortIndex);
        }
    }

    @Override
	protected void attachEntity(GalleryContentMediaCard entity) {
        super.attachEntity(entity);
        // Gives each loaded or inserted entity the session it needs for lazy relation loading and
        // for its active methods.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, read at the caller's offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GalleryContentMediaCard readEntity(Cursor cursor, int offset) {
        // The offset lets the same reader handle joined rows; deep loading passes 0, because this
        // entity's columns come first in getSelectDeep.
        GalleryContentMediaCard entity = new GalleryContentMediaCard( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // version
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // deleted
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // galleryContentMediaCardGalleryContent
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // galleryContentMediaCardMediaCard
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // mediaCardSortIndex
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GalleryContentMediaCard entity, int offset) {
        // Overwrites an existing instance in place, field by field, using the same column order as
        // the constructor form above.
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeleted(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setGalleryContentMediaCardGalleryContent(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGalleryContentMediaCardMediaCard(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setMediaCardSortIndex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GalleryContentMediaCard entity, long rowId) {
        // Because GUID is the INTEGER PRIMARY KEY, the rowId returned by the insert is the new
        // GUID.
        entity.setGuid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GalleryContentMediaCard entity) {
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

    /**
     * Built once on first use and shared; each caller gets its own per-thread copy.
     */
    private Query<GalleryContentMediaCard> galleryContent_GalleryContentMediaCardsQuery;

    /** Internal query to resolve the "galleryContentMediaCards" to-many relationship of GalleryContent. */
    public List<GalleryContentMediaCard> _queryGalleryContent_GalleryContentMediaCards(Long galleryContentMediaCardGalleryContent) {
        synchronized (this) {
            if (galleryContent_GalleryContentMediaCardsQuery == null) {
                QueryBuilder<GalleryContentMediaCard> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; each call fills it with the actual key
                // before running the query.
                queryBuilder.where(Properties.GalleryContentMediaCardGalleryContent.eq(null));
                queryBuilder.orderRaw("MEDIA_CARD_SORT_INDEX ASC");
                galleryContent_GalleryContentMediaCardsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for this thread, so setParameter on it does not disturb
        // other threads using the shared query.
        Query<GalleryContentMediaCard> query = galleryContent_GalleryContentMediaCardsQuery.forCurrentThread();
        query.setParameter(0, galleryContentMediaCardGalleryContent);
        return query.list();
    }

    /** Properties of entity GalleryContentMediaCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must match the createTable column order and the cursor offsets used in
         * readEntity.
         */
        public final static Property Guid = new Property(0, Long.class, "guid", true, "GUID");
        public final static Property Version = new Property(1, String.class, "version", false, "VERSION");
        public final static Property Deleted = new Property(2, Boolean.class, "deleted", false, "DELETED");
        public final static Property GalleryContentMediaCardGalleryContent = new Property(3, Long.class, "galleryContentMediaCardGalleryContent", false, "GALLERY_CONTENT_MEDIA_CARD_GALLERY_CONTENT");
        public final static Property GalleryContentMediaCardMediaCard = new Property(4, Long.class, "galleryContentMediaCardMediaCard", false, "GALLERY_CONTENT_MEDIA_CARD_MEDIA_CARD");
        public final static Property MediaCardSortIndex = new Property(5, Integer.class, "mediaCardSortIndex", false, "MEDIA_CARD_SORT_INDEX");
    };

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Columns come in the order T, then T0 (gallery content), then T1 (media card);
            // loadCurrentDeep computes its offsets from this order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getGalleryContentDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getMediaCardDao().getAllColumns());
            builder.append(" FROM GALLERY_CONTENT_MEDIA_CARD T");
            // LEFT JOINs keep a link row in the result even when the referenced gallery content or
            // media card row does not exist.
            builder.append(" LEFT JOIN GALLERY_CONTENT T0 ON T.\"GALLERY_CONTENT_MEDIA_CARD_GALLERY_CONTENT\"=T0.\"GUID\"");
            builder.append(" LEFT JOIN MEDIA_CARD T1 ON T.\"GALLERY_CONTENT_MEDIA_CARD_MEDIA_CARD\"=T1.\"GUID\"");
            // The trailing space lets loadDeep and queryDeep append their clause directly after
            // it.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected GalleryContentMediaCard loadCurrentDeep(Cursor cursor, boolean lock) {
        GalleryContentMediaCard entity = loadCurrent(cursor, 0, lock);
        // This table has 6 columns, so the gallery content columns start at offset 6. If gallery
        // content has n columns, the media card columns start at 6 + n.
        int offset = getAllColumns().length;

        GalleryContent galleryContent = loadCurrentOther(daoSession.getGalleryContentDao(), cursor, offset);
        // The setter also marks the relation as resolved, so later getGalleryContent calls do not
        // query again.
        entity.setGalleryContent(galleryContent);
        offset += daoSession.getGalleryContentDao().getAllColumns().length;

        MediaCard mediaCard = loadCurrentOther(daoSession.getMediaCardDao(), cursor, offset);
        entity.setMediaCard(mediaCard);

        return entity;    
    }

    public GalleryContentMediaCard loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes only string arguments, so the key is passed as its decimal text.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; more than one row throws, with the count in the message.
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
    
    /** Reads all available rows from the given cursor and returns a list of new GalleryContentMediaCard objects. */
    public List<GalleryContentMediaCard> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<GalleryContentMediaCard> list = new ArrayList<GalleryContentMediaCard>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope stays locked for the whole loop and has room reserved for count
            // entries; the finally block unlocks it even if a row fails to load.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // lock is false here because the scope was already locked above for the whole
                    // batch.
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
    
    protected List<GalleryContentMediaCard> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The cursor is closed whether reading succeeds or throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<GalleryContentMediaCard> queryDeep(String where, String... selectionArg) {
        // where is appended raw after the deep SELECT, so it must supply its own keyword, for
        // example "WHERE T.MEDIA_CARD_SORT_INDEX > ?", using alias T for this table, T0 for
        // gallery content and T1 for media card.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

     /**
     * No dependent entities to cascade to; deletes only this entity.
     */
    @Override
    public void deleteCascade(GalleryContentMediaCard entity){
        // No other entity depends on a link row, so cascading is a plain delete.
        delete(entity);
    }

}
