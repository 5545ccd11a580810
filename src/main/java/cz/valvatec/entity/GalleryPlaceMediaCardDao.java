/*
 * Maps GalleryPlaceMediaCard entities to the GALLERY_PLACE_MEDIA_CARD SQLite table, a link row
 * joining a gallery place to a media card with a sort index. Writes go through bindValues, which
 * fills six statement parameters in the column order fixed by Properties and createTable, and
 * readEntity reads them back in that same order. The DaoSession from the two-argument constructor
 * is handed to attached entities and also supplies the GalleryPlace and MediaCard DAOs for the
 * deep-load path. On that path getSelectDeep builds a two-join SELECT and loadCurrentDeep splits
 * each joined row by column counts. The to-many query for a gallery place is built once and then
 * reused.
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

public class GalleryPlaceMediaCardDao extends EternalDao<GalleryPlaceMediaCard, Long> {

    /**
     * Table name, matching the literal used in createTable, dropTable and getSelectDeep.
     */
    public static final String TABLENAME = "GALLERY_PLACE_MEDIA_CARD";

    /**
     * Properties of entity GalleryPlaceMediaCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n of each Property equals cursor offset n in readEntity and bind index n + 1 in
         * bindValues; only Guid is marked as the primary key.
         */
        public final static Property Guid = new Property(0, Long.class, "guid", true, "GUID");
        public final static Property Version = new Property(1, String.class, "version", false, "VERSION");
        public final static Property Deleted = new Property(2, Boolean.class, "deleted", false, "DELETED");
        public final static Property GalleryPlaceMediaCardGalleryPlace = new Property(3, Long.class, "galleryPlaceMediaCardGalleryPlace", false, "GALLERY_PLACE_MEDIA_CARD_GALLERY_PLACE");
        public final static Property GalleryPlaceMediaCardMediaCard = new Property(4, Long.class, "galleryPlaceMediaCardMediaCard", false, "GALLERY_PLACE_MEDIA_CARD_MEDIA_CARD");
        public final static Property MediaCardSortIndex = new Property(5, Integer.class, "mediaCardSortIndex", false, "MEDIA_CARD_SORT_INDEX");
    };

    /**
     * Set only by the two-argument constructor; getSelectDeep and loadCurrentDeep dereference it,
     * so deep loading needs a DAO built with a session.
     */
    private DaoSession daoSession;

    /**
     * Lazily built template for _queryGalleryPlace_GalleryPlaceMediaCards, created under a lock on
     * this DAO and reused for every later call.
     */
    private Query<GalleryPlaceMediaCard> galleryPlace_GalleryPlaceMediaCardsQuery;

    public GalleryPlaceMediaCardDao(DaoConfig config) {
        super(config);
    }
    
    public GalleryPlaceMediaCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it again once the
        // table exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid; an insert with no
        // GUID bound gets one assigned, which updateKeyAfterInsert copies back.
        db.execSQL("CREATE TABLE " + constraint + "'GALLERY_PLACE_MEDIA_CARD' (" + //
                "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
                "'VERSION' TEXT," + // 1: version
                "'DELETED' INTEGER," + // 2: deleted
                "'GALLERY_PLACE_MEDIA_CARD_GALLERY_PLACE' INTEGER," + // 3: galleryPlaceMediaCardGalleryPlace
                "'GALLERY_PLACE_MEDIA_CARD_MEDIA_CARD' INTEGER," + // 4: galleryPlaceMediaCardMediaCard
                "'MEDIA_CARD_SORT_INDEX' INTEGER);"); // 5: mediaCardSortIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GALLERY_PLACE_MEDIA_CARD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GalleryPlaceMediaCard entity) {
        // The statement is reused, so clearing first stops values from the previous entity staying
        // bound where this entity's field is null; unbound parameters go in as SQL NULL.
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
            // Booleans are stored as integers, true as 1 and false as 0; readEntity turns any
            // non-zero value back into true.
            stmt.bindLong(3, deleted ? 1L: 0L);
        }
 
        Long galleryPlaceMediaCardGalleryPlace = entity.getGalleryPlaceMediaCardGalleryPlace();
        if (galleryPlaceMediaCardGalleryPlace != null) {
            stmt.bindLong(4, galleryPlaceMediaCardGalleryPlace);
        }
 
        Long galleryPlaceMediaCardMediaCard = entity.getGalleryPlaceMediaCardMediaCard();
        if (galleryPlaceMediaCardMediaCard != null) {
            stmt.bindLong(5, galleryPlaceMediaCardMediaCard);
        }
 
        Integer mediaCardSortIndex = entity.getMediaCardSortIndex();
        if (mediaCardSortIndex != null) {
            stmt.bindLong(6, mediaCardSortIndex);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(GalleryPlaceMediaCard entity) {
        super.attachEntity(entity);
        // Gives the attached entity this DAO's session, which is null if the one-argument
        // constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(final Cursor cursor, final int indexOffset) {
        // The key is column 0 relative to indexOffset; the offset is non-zero when this table's
        // columns follow another table's in a joined row.
        return cursor.isNull(indexOffset + 0) ? null : cursor.getLong(indexOffset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GalleryPlaceMediaCard readEntity(final Cursor cursor, final int indexOffset) {
        // Each column is checked for NULL first, so a missing value becomes a null wrapper rather
        // than 0 or false; for example DELETED stored as NULL gives deleted == null, while 2 gives
        // true.
        final GalleryPlaceMediaCard entity = new GalleryPlaceMediaCard(
            cursor.isNull(indexOffset + 0) ? null : cursor.getLong(indexOffset + 0), // guid
            cursor.isNull(indexOffset + 1) ? null : cursor.getString(indexOffset + 1), // version
            cursor.isNull(indexOffset + 2) ? null : cursor.getShort(indexOffset + 2) != 0, // deleted
            cursor.isNull(indexOffset + 3) ? null : cursor.getLong(indexOffset + 3), // galleryPlaceMediaCardGalleryPlace
            cursor.isNull(indexOffset + 4) ? null : cursor.getLong(indexOffset + 4), // galleryPlaceMediaCardMediaCard
            cursor.isNull(indexOffset + 5) ? null : cursor.getInt(indexOffset + 5) // mediaCardSortIndex
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(final Cursor cursor, final GalleryPlaceMediaCard entity, final int indexOffset) {
        // Same mapping as the constructor form above, but overwrites the fields of an existing
        // instance.
        entity.setGuid(cursor.isNull(indexOffset + 0) ? null : cursor.getLong(indexOffset + 0));
        entity.setVersion(cursor.isNull(indexOffset + 1) ? null : cursor.getString(indexOffset + 1));
        entity.setDeleted(cursor.isNull(indexOffset + 2) ? null : cursor.getShort(indexOffset + 2) != 0);
        entity.setGalleryPlaceMediaCardGalleryPlace(cursor.isNull(indexOffset + 3) ? null : cursor.getLong(indexOffset + 3));
        entity.setGalleryPlaceMediaCardMediaCard(cursor.isNull(indexOffset + 4) ? null : cursor.getLong(indexOffset + 4));
        entity.setMediaCardSortIndex(cursor.isNull(indexOffset + 5) ? null : cursor.getInt(indexOffset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GalleryPlaceMediaCard entity, long rowId) {
        // The row id returned by SQLite is the GUID because GUID aliases the rowid; writing it
        // back keeps the entity's key in step with its row.
        entity.setGuid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GalleryPlaceMediaCard entity) {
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
    
    /** Internal query to resolve the "galleryPlaceMediaCards" to-many relationship of GalleryPlace. */
    public List<GalleryPlaceMediaCard> _queryGalleryPlace_GalleryPlaceMediaCards(Long galleryPlaceMediaCardGalleryPlace) {
        // Only the lazy build is synchronized; without it two threads making the first call could
        // each build and assign a query.
        synchronized (this) {
            if (galleryPlace_GalleryPlaceMediaCardsQuery == null) {
                QueryBuilder<GalleryPlaceMediaCard> queryBuilder = queryBuilder();
                // eq(null) only creates parameter slot 0; the real foreign-key value is set on
                // each call by setParameter below.
                queryBuilder.where(Properties.GalleryPlaceMediaCardGalleryPlace.eq(null));
                // The raw ORDER BY makes the returned list follow MEDIA_CARD_SORT_INDEX ascending.
                queryBuilder.orderRaw("MEDIA_CARD_SORT_INDEX ASC");
                galleryPlace_GalleryPlaceMediaCardsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting its
        // parameter does not disturb other threads sharing the template.
        Query<GalleryPlaceMediaCard> query = galleryPlace_GalleryPlaceMediaCardsQuery.forCurrentThread();
        query.setParameter(0, galleryPlaceMediaCardGalleryPlace);
        return query.list();
    }

    /**
     * Cached deep SELECT built on first use by getSelectDeep; it ends with a space so a WHERE
     * clause can be appended directly.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column order is this table's columns under alias T, then GalleryPlace's under T0,
            // then MediaCard's under T1; loadCurrentDeep relies on exactly this order to compute
            // its offsets.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getGalleryPlaceDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getMediaCardDao().getAllColumns());
            builder.append(" FROM GALLERY_PLACE_MEDIA_CARD T");
            // LEFT JOINs keep link rows whose gallery place or media card is unset or has no
            // matching row; those joined columns come back NULL.
            builder.append(" LEFT JOIN GALLERY_PLACE T0 ON T.\"GALLERY_PLACE_MEDIA_CARD_GALLERY_PLACE\"=T0.\"GUID\"");
            builder.append(" LEFT JOIN MEDIA_CARD T1 ON T.\"GALLERY_PLACE_MEDIA_CARD_MEDIA_CARD\"=T1.\"GUID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected GalleryPlaceMediaCard loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the link columns starting at position 0; lock is passed through to greenDAO's
        // loadCurrent for the identity scope.
        GalleryPlaceMediaCard entity = loadCurrent(cursor, 0, lock);
        // For example, with this table's 6 columns the GalleryPlace columns start at offset 6, and
        // if GalleryPlace has n columns the MediaCard columns start at 6 + n.
        int offset = getAllColumns().length;

        GalleryPlace galleryPlace = loadCurrentOther(daoSession.getGalleryPlaceDao(), cursor, offset);
        entity.setGalleryPlace(galleryPlace);
        offset += daoSession.getGalleryPlaceDao().getAllColumns().length;

        MediaCard mediaCard = loadCurrentOther(daoSession.getMediaCardDao(), cursor, offset);
        entity.setMediaCard(mediaCard);

        return entity;    
    }

    public GalleryPlaceMediaCard loadDeep(Long key) {
        // Deep loading by key needs a single-column primary key, which GUID is.
        assertSinglePk();
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the primary-key equality with a placeholder under alias T, such as T."GUID"=?,
        // which keyArray fills below.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Zero rows returns null; if the first row is not also the last, more than one row
            // matched and an exception is thrown.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this is a standalone single load, unlike the batch loop, which
            // locks the scope once around all rows.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the thrown
            // exception.
            cursor.close();
        }
    }
    
    
    /** Reads all available rows from the given cursor and returns a list of new GalleryPlaceMediaCard objects. */
    public List<GalleryPlaceMediaCard> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<GalleryPlaceMediaCard> list = new ArrayList<GalleryPlaceMediaCard>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole batch with room reserved for
                // count entries, so each row below is loaded with lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // A do-while is valid here because moveToFirst already succeeded; an empty
                    // cursor skips the loop and yields an empty list.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps a failure on one row from leaving the scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<GalleryPlaceMediaCard> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The cursor is closed even when loading throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<GalleryPlaceMediaCard> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the deep SELECT, so it must begin with WHERE or another
        // clause keyword and refer to columns through the aliases T, T0 and T1; selectionArg fills
        // its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 

    @Override
    public void deleteCascade(GalleryPlaceMediaCard entity) {
        // Deletes only this link row; no related GalleryPlace or MediaCard is changed here.
        delete(entity);
    }

}
