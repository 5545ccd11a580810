/*
 * Maps GalleryContent entities to the GALLERY_CONTENT table for greenDAO. Properties gives each
 * column's position, and createTable and dropTable manage the schema. bindValues and both
 * readEntity methods convert between a row and an entity using that same column order.
 * attachEntity hands the session to each entity it attaches, so the entity's relations can be
 * resolved. deleteCascade first detaches the places, guides and media cards that point at a
 * content row, updating each of them, and then deletes the row.
 */
package cz.valvatec.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cz.jalmevel.greendao.EternalDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table GALLERY_CONTENT.
 */
public class GalleryContentDao extends EternalDao<GalleryContent, Long> {

    public static final String TABLENAME = "GALLERY_CONTENT";

    /**
     * Properties of entity GalleryContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position: it must match the order in createTable,
         * bindValues (position + 1) and readEntity (offset + position).
         */
        public final static Property Guid = new Property(0, Long.class, "guid", true, "GUID");
        public final static Property Language = new Property(1, Short.class, "language", false, "LANGUAGE");
        public final static Property Version = new Property(2, String.class, "version", false, "VERSION");
        public final static Property ThumbnailPath = new Property(3, String.class, "thumbnailPath", false, "THUMBNAIL_PATH");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property UpdateUrl = new Property(5, String.class, "updateUrl", false, "UPDATE_URL");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes that null
     * to every entity.
     */
    private DaoSession daoSession;


    public GalleryContentDao(DaoConfig config) {
        super(config);
    }

    public GalleryContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left alone and the statement does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid alias, so a row
        // inserted with a null guid gets a generated id.
        db.execSQL("CREATE TABLE " + constraint + "'GALLERY_CONTENT' (" + //
                "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
                "'LANGUAGE' INTEGER," + // 1: language
                "'VERSION' TEXT," + // 2: version
                "'THUMBNAIL_PATH' TEXT," + // 3: thumbnailPath
                "'TITLE' TEXT," + // 4: title
                "'UPDATE_URL' TEXT);"); // 5: updateUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GALLERY_CONTENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GalleryContent entity) {
        // Clearing first leaves every parameter NULL unless it is bound below. A null field
        // therefore stores NULL, and no value carries over from the entity last bound to this
        // reused statement.
        stmt.clearBindings();

        Long guid = entity.getGuid();
        if (guid != null) {
            // Parameter indexes start at 1, one above the Properties position, so guid at position
            // 0 binds to index 1.
            stmt.bindLong(1, guid);
        }

        Short language = entity.getLanguage();
        if (language != null) {
            // The Short is widened to a long and stored in the INTEGER column.
            stmt.bindLong(2, language);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }

        String thumbnailPath = entity.getThumbnailPath();
        if (thumbnailPath != null) {
            stmt.bindString(4, thumbnailPath);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String updateUrl = entity.getUpdateUrl();
        if (updateUrl != null) {
            stmt.bindString(6, updateUrl);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(GalleryContent entity) {
        super.attachEntity(entity);
        // Runs after the superclass has attached the entity; with a null session the entity stays
        // unable to resolve its relations.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block of columns, which starts at offset; a
        // NULL GUID gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public GalleryContent readEntity(Cursor cursor, int offset) {
        // Builds a new entity and reads each column only when it is not NULL, so missing values
        // stay null and don't become 0 or an empty value.
        GalleryContent entity = new GalleryContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1), // language
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // version
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbnailPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // updateUrl
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GalleryContent entity, int offset) {
        // Fills an existing entity in place, as greenDAO's refresh does, with the same column
        // mapping as the constructor-based readEntity.
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLanguage(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1));
        entity.setVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbnailPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdateUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GalleryContent entity, long rowId) {
        // After an insert the entity takes the rowid, which is GUID here. For example, inserting
        // with a null guid and getting rowId 7 sets guid to 7 and returns 7.
        entity.setGuid(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(GalleryContent entity) {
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

    @Override
    public void deleteCascade(GalleryContent entity) {

        // Children keep their rows; their reference to this row is cleared first.
        GalleryPlaceDao galleryPlaceDao = (GalleryPlaceDao) getSession().getDao(GalleryPlace.class);
        // Children are updated one at a time, so a content row with three places issues three
        // separate updates here.
        for (GalleryPlace galleryPlace : entity.getGalleryPlaces()) {
            galleryPlace.setGalleryPlaceGalleryContent(null);
            galleryPlaceDao.update(galleryPlace);
        }

        // Children keep their rows; their reference to this row is cleared first.
        GalleryGuideDao galleryGuideDao = (GalleryGuideDao) getSession().getDao(GalleryGuide.class);
        for (GalleryGuide galleryGuide : entity.getGalleryGuides()) {
            galleryGuide.setGalleryGuideGalleryContent(null);
            galleryGuideDao.update(galleryGuide);
        }

        // Children keep their rows; their reference to this row is cleared first.
        GalleryContentMediaCardDao galleryContentMediaCardDao = (GalleryContentMediaCardDao) getSession().getDao(GalleryContentMediaCard.class);
        for (GalleryContentMediaCard galleryContentMediaCard : entity.getGalleryContentMediaCards()) {
            galleryContentMediaCard.setGalleryContentMediaCardGalleryContent(null);
            galleryContentMediaCardDao.update(galleryContentMediaCard);
        }

        // Runs only after all three kinds of child are detached, so the children loaded through
        // the getters no longer hold this guid when the row goes.
        delete(entity);
    }

}
