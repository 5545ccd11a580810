/*
 * Maps GalleryGuide entities to the 13-column GALLERY_GUIDE table for greenDAO and stores booleans
 * as INTEGER 1 or 0. Besides the row conversion, it resolves two to-many relations: the guides of
 * a content and the guides of a place. Both are found through a foreign-key column and ordered by
 * SORT_INDEX. Each relation query is built once, kept in a field, and reused on every thread with
 * a new parameter. deleteCascade clears the guide reference in its gallery points and media cards,
 * updates them, and then deletes the guide.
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
 * DAO for table GALLERY_GUIDE.
 */
public class GalleryGuideDao extends EternalDao<GalleryGuide, Long> {

    /**
     * Same name that createTable and dropTable use.
     */
    public static final String TABLENAME = "GALLERY_GUIDE";

    /**
     * Properties of entity GalleryGuide.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Positions 0 to 12 follow the createTable column order; bindValues uses position + 1 and
         * the readers use offset + position.
         */
        public final static Property Guid = new Property(0, Long.class, "guid", true, "GUID");
        public final static Property Version = new Property(1, String.class, "version", false, "VERSION");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Color = new Property(3, Short.class, "color", false, "COLOR");
        /**
         * Boolean property kept in an INTEGER column as 1 or 0, or NULL when unset.
         */
        public final static Property Deleted = new Property(4, Boolean.class, "deleted", false, "DELETED");
        /**
         * Foreign key to a GalleryContent guid. It is null when no content is linked, for example
         * after GalleryContentDao.deleteCascade cleared it, and _queryGalleryContent_GalleryGuides
         * filters on it.
         */
        public final static Property GalleryGuideGalleryContent = new Property(5, Long.class, "galleryGuideGalleryContent", false, "GALLERY_GUIDE_GALLERY_CONTENT");
        /**
         * Foreign key to a GalleryPlace guid, which _queryGalleryPlace_GalleryGuides filters on.
         */
        public final static Property GalleryGuideGalleryPlace = new Property(6, Long.class, "galleryGuideGalleryPlace", false, "GALLERY_GUIDE_GALLERY_PLACE");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property ShortDesc = new Property(8, String.class, "shortDesc", false, "SHORT_DESC");
        public final static Property ThumbnailPath = new Property(9, String.class, "thumbnailPath", false, "THUMBNAIL_PATH");
        public final static Property Status = new Property(10, Short.class, "status", false, "STATUS");
        /**
         * Both relation queries sort by this column in ascending order.
         */
        public final static Property SortIndex = new Property(11, Integer.class, "sortIndex", false, "SORT_INDEX");
        public final static Property Visited = new Property(12, Boolean.class, "visited", false, "VISITED");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes that null
     * on.
     */
    private DaoSession daoSession;

    /**
     * Built lazily by the matching _query method and then reused; both fields are built under a
     * lock on this DAO.
     */
    private Query<GalleryGuide> galleryContent_GalleryGuidesQuery;
    private Query<GalleryGuide> galleryPlace_GalleryGuidesQuery;

    public GalleryGuideDao(DaoConfig config) {
        super(config);
    }

    public GalleryGuideDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The foreign-key columns are plain INTEGER columns with no constraint, so clearing a
        // reference and deleting its target are ordinary updates and deletes.
        db.execSQL("CREATE TABLE " + constraint + "'GALLERY_GUIDE' (" + //
                "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
                "'VERSION' TEXT," + // 1: version
                "'CODE' TEXT," + // 2: code
                "'COLOR' INTEGER," + // 3: color
                "'DELETED' INTEGER," + // 4: deleted
                "'GALLERY_GUIDE_GALLERY_CONTENT' INTEGER," + // 5: galleryGuideGalleryContent
                "'GALLERY_GUIDE_GALLERY_PLACE' INTEGER," + // 6: galleryGuideGalleryPlace
                "'TITLE' TEXT," + // 7: title
                "'SHORT_DESC' TEXT," + // 8: shortDesc
                "'THUMBNAIL_PATH' TEXT," + // 9: thumbnailPath
                "'STATUS' INTEGER," + // 10: status
                "'SORT_INDEX' INTEGER," + // 11: sortIndex
                "'VISITED' INTEGER);"); // 12: visited
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GALLERY_GUIDE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GalleryGuide entity) {
        // Every parameter starts as NULL, so a null field is stored as NULL and nothing is left
        // over from the previous entity.
        stmt.clearBindings();

        Long guid = entity.getGuid();
        if (guid != null) {
            stmt.bindLong(1, guid);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        Short color = entity.getColor();
        if (color != null) {
            stmt.bindLong(4, color);
        }

        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            // true binds 1 and false binds 0, while a null Boolean stays NULL, so the column has
            // three states.
            stmt.bindLong(5, deleted ? 1L: 0L);
        }

        Long galleryGuideGalleryContent = entity.getGalleryGuideGalleryContent();
        if (galleryGuideGalleryContent != null) {
            stmt.bindLong(6, galleryGuideGalleryContent);
        }

        Long galleryGuideGalleryPlace = entity.getGalleryGuideGalleryPlace();
        if (galleryGuideGalleryPlace != null) {
            stmt.bindLong(7, galleryGuideGalleryPlace);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }

        String shortDesc = entity.getShortDesc();
        if (shortDesc != null) {
            stmt.bindString(9, shortDesc);
        }

        String thumbnailPath = entity.getThumbnailPath();
        if (thumbnailPath != null) {
            stmt.bindString(10, thumbnailPath);
        }

        Short status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }

        Integer sortIndex = entity.getSortIndex();
        if (sortIndex != null) {
            // The Integer is widened to a long for the INTEGER column.
            stmt.bindLong(12, sortIndex);
        }

        Boolean visited = entity.getVisited();
        if (visited != null) {
            stmt.bindLong(13, visited ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(GalleryGuide entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset, and a NULL GUID gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public GalleryGuide readEntity(Cursor cursor, int offset) {
        GalleryGuide entity = new GalleryGuide( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // version
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3), // color
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // deleted
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // galleryGuideGalleryContent
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // galleryGuideGalleryPlace
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shortDesc
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // thumbnailPath
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // sortIndex
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0 // visited
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GalleryGuide entity, int offset) {
        // Fills an existing entity in place with the same column mapping and boolean rule as the
        // constructor-based readEntity.
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColor(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3));
        entity.setDeleted(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setGalleryGuideGalleryContent(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setGalleryGuideGalleryPlace(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShortDesc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThumbnailPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10));
        entity.setSortIndex(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setVisited(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GalleryGuide entity, long rowId) {
        // GUID is the rowid alias, so the rowid returned by the insert becomes the guid.
        entity.setGuid(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(GalleryGuide entity) {
        // A null entity gives a null key and no exception.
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

    /** Internal query to resolve the "galleryContent_GalleryGuides" to-many relationship. */
    public List<GalleryGuide> _queryGalleryContent_GalleryGuides(Long galleryGuideGalleryContent) {
        // The lock guards only the one-time build, so two threads calling first cannot both build
        // a query and overwrite the cached one.
        synchronized (this) {
            if (galleryContent_GalleryGuidesQuery == null) {
                QueryBuilder<GalleryGuide> queryBuilder = queryBuilder();
                // eq(null) only creates the parameter slot in the WHERE clause; each call fills it
                // with setParameter(0, ...) below.
                queryBuilder.where(Properties.GalleryGuideGalleryContent.eq(null));
                // Raw SQL ordering; in ascending order SQLite puts rows with a NULL SORT_INDEX
                // first.
                queryBuilder.orderRaw("SORT_INDEX ASC");
                galleryContent_GalleryGuidesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting its
        // parameter does not change a query another thread is running.
        Query<GalleryGuide> query = galleryContent_GalleryGuidesQuery.forCurrentThread();
        query.setParameter(0, galleryGuideGalleryContent);
        // Runs the query every time it is called, so the result reflects the table at that moment.
        return query.list();
    }

    /** Internal query to resolve the "galleryPlace_GalleryGuides" to-many relationship. */
    public List<GalleryGuide> _queryGalleryPlace_GalleryGuides(Long galleryGuideGalleryPlace) {
        // Same lazy, locked build as the content query, on its own cached field.
        synchronized (this) {
            if (galleryPlace_GalleryGuidesQuery == null) {
                QueryBuilder<GalleryGuide> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.GalleryGuideGalleryPlace.eq(null));
                queryBuilder.orderRaw("SORT_INDEX ASC");
                galleryPlace_GalleryGuidesQuery = queryBuilder.build();
            }
        }
        Query<GalleryGuide> query = galleryPlace_GalleryGuidesQuery.forCurrentThread();
        query.setParameter(0, galleryGuideGalleryPlace);
        return query.list();
    }

    @Override
    public void deleteCascade(GalleryGuide entity) {

        // Children keep their rows; their reference to this row is cleared first.
        GalleryGuideGalleryPointDao galleryGuideGalleryPointDao = (GalleryGuideGalleryPointDao) getSession().getDao(GalleryGuideGalleryPoint.class);
        // Each point is updated separately, so a guide with four points issues four updates here.
        for (GalleryGuideGalleryPoint galleryGuideGalleryPoint : entity.getGalleryGuideGalleryPoints()) {
            galleryGuideGalleryPoint.setGalleryGuideGalleryPointGalleryGuide(null);
            galleryGuideGalleryPointDao.update(galleryGuideGalleryPoint);
        }

        // Children keep their rows; their reference to this row is cleared first.
        GalleryGuideMediaCardDao galleryGuideMediaCardDao = (GalleryGuideMediaCardDao) getSession().getDao(GalleryGuideMediaCard.class);
        for (GalleryGuideMediaCard galleryGuideMediaCard : entity.getGalleryGuideMediaCards()) {
            galleryGuideMediaCard.setGalleryGuideMediaCardGalleryGuide(null);
            galleryGuideMediaCardDao.update(galleryGuideMediaCard);
        }

        // Runs only after both kinds of child are detached, so the children loaded through the
        // getters no longer hold this guid.
        delete(entity);
    }

}
