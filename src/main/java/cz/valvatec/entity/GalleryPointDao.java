/*
 * Maps GalleryPoint entities to the GALLERY_POINT SQLite table, whose fifteen columns hold a
 * point's text fields, image paths, status and float coordinates. bindValues writes an entity into
 * statement parameters 1 to 15, and readEntity reads cursor positions indexOffset + 0 to + 14 back
 * into one. Both follow the column order fixed by Properties and createTable. The session from the
 * two-argument constructor is handed to each attached entity. deleteCascade first clears the point
 * reference on the point's gallery-guide links and media-card links and saves them, and only then
 * deletes the point row.
 */
package cz.valvatec.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cz.jalmevel.greendao.EternalDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.List;

public class GalleryPointDao extends EternalDao<GalleryPoint, Long> {

    /**
     * Table name, matching the literal in createTable and dropTable.
     */
    public static final String TABLENAME = "GALLERY_POINT";

    /**
     * Properties of entity GalleryPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n of each Property equals cursor offset n in readEntity and bind index n + 1 in
         * bindValues; adding or reordering a column means changing createTable, Properties,
         * bindValues and both readEntity methods together.
         */
        public final static Property Guid = new Property(0, Long.class, "guid", true, "GUID");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Version = new Property(2, String.class, "version", false, "VERSION");
        public final static Property Deleted = new Property(3, Boolean.class, "deleted", false, "DELETED");
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        public final static Property ThumbnailPath = new Property(5, String.class, "thumbnailPath", false, "THUMBNAIL_PATH");
        public final static Property ImagePath = new Property(6, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property Perex = new Property(8, String.class, "perex", false, "PEREX");
        public final static Property Artist = new Property(9, String.class, "artist", false, "ARTIST");
        public final static Property ShortText = new Property(10, String.class, "shortText", false, "SHORT_TEXT");
        public final static Property MediaCardsDefinitionUrl = new Property(11, String.class, "mediaCardsDefinitionUrl", false, "MEDIA_CARDS_DEFINITION_URL");
        public final static Property Latitude = new Property(12, Float.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(13, Float.class, "longitude", false, "LONGITUDE");
        public final static Property MarkerText = new Property(14, String.class, "markerText", false, "MARKER_TEXT");
    };

    /**
     * Set only by the two-argument constructor; otherwise attachEntity hands entities null.
     */
    private DaoSession daoSession;


    public GalleryPointDao(DaoConfig config) {
        super(config);
    }
    
    public GalleryPointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it again once the
        // table exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert with no GUID gets one
        // assigned; LATITUDE and LONGITUDE are REAL columns holding the Float coordinates.
        db.execSQL("CREATE TABLE " + constraint + "'GALLERY_POINT' (" + //
                "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
                "'CODE' TEXT," + // 1: code
                "'VERSION' TEXT," + // 2: version
                "'DELETED' INTEGER," + // 3: deleted
                "'STATUS' INTEGER," + // 4: status
                "'THUMBNAIL_PATH' TEXT," + // 5: thumbnailPath
                "'IMAGE_PATH' TEXT," + // 6: imagePath
                "'TITLE' TEXT," + // 7: title
                "'PEREX' TEXT," + // 8: perex
                "'ARTIST' TEXT," + // 9: artist
                "'SHORT_TEXT' TEXT," + // 10: shortText
                "'MEDIA_CARDS_DEFINITION_URL' TEXT," + // 11: mediaCardsDefinitionUrl
                "'LATITUDE' REAL," + // 12: latitude
                "'LONGITUDE' REAL," + // 13: longitude
                "'MARKER_TEXT' TEXT);"); // 14: markerText
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GALLERY_POINT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GalleryPoint entity) {
        // The statement is reused, so clearing first stops the previous entity's values from
        // staying bound; each null field below then goes in as SQL NULL.
        stmt.clearBindings();
 
        Long guid = entity.getGuid();
        if (guid != null) {
            stmt.bindLong(1, guid);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            // true is stored as 1 and false as 0; readEntity maps any non-zero value back to true.
            stmt.bindLong(4, deleted ? 1L: 0L);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }
 
        String thumbnailPath = entity.getThumbnailPath();
        if (thumbnailPath != null) {
            stmt.bindString(6, thumbnailPath);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(7, imagePath);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String perex = entity.getPerex();
        if (perex != null) {
            stmt.bindString(9, perex);
        }
 
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(10, artist);
        }
 
        String shortText = entity.getShortText();
        if (shortText != null) {
            stmt.bindString(11, shortText);
        }
 
        String mediaCardsDefinitionUrl = entity.getMediaCardsDefinitionUrl();
        if (mediaCardsDefinitionUrl != null) {
            stmt.bindString(12, mediaCardsDefinitionUrl);
        }
 
        Float latitude = entity.getLatitude();
        if (latitude != null) {
            // A Float is widened exactly to double for binding, and getFloat in readEntity narrows
            // it back, so the same float value comes back out.
            stmt.bindDouble(13, latitude);
        }
 
        Float longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(14, longitude);
        }
 
        String markerText = entity.getMarkerText();
        if (markerText != null) {
            stmt.bindString(15, markerText);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(GalleryPoint entity) {
        super.attachEntity(entity);
        // Gives the attached entity this DAO's session, which is null if the one-argument
        // constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(final Cursor cursor, final int indexOffset) {
        // The key is at indexOffset + 0; the offset lets this table's columns follow another
        // table's in a joined row.
        return cursor.isNull(indexOffset + 0) ? null : cursor.getLong(indexOffset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GalleryPoint readEntity(final Cursor cursor, final int indexOffset) {
        // The NULL check on each column keeps absent values as null instead of 0, false or 0.0f;
        // for example STATUS stored as NULL gives status == null, while DELETED stored as 0 gives
        // false.
        final GalleryPoint entity = new GalleryPoint(
            cursor.isNull(indexOffset + 0) ? null : cursor.getLong(indexOffset + 0), // guid
            cursor.isNull(indexOffset + 1) ? null : cursor.getString(indexOffset + 1), // code
            cursor.isNull(indexOffset + 2) ? null : cursor.getString(indexOffset + 2), // version
            cursor.isNull(indexOffset + 3) ? null : cursor.getShort(indexOffset + 3) != 0, // deleted
            cursor.isNull(indexOffset + 4) ? null : cursor.getInt(indexOffset + 4), // status
            cursor.isNull(indexOffset + 5) ? null : cursor.getString(indexOffset + 5), // thumbnailPath
            cursor.isNull(indexOffset + 6) ? null : cursor.getString(indexOffset + 6), // imagePath
            cursor.isNull(indexOffset + 7) ? null : cursor.getString(indexOffset + 7), // title
            cursor.isNull(indexOffset + 8) ? null : cursor.getString(indexOffset + 8), // perex
            cursor.isNull(indexOffset + 9) ? null : cursor.getString(indexOffset + 9), // artist
            cursor.isNull(indexOffset + 10) ? null : cursor.getString(indexOffset + 10), // shortText
            cursor.isNull(indexOffset + 11) ? null : cursor.getString(indexOffset + 11), // mediaCardsDefinitionUrl
            cursor.isNull(indexOffset + 12) ? null : cursor.getFloat(indexOffset + 12), // latitude
            cursor.isNull(indexOffset + 13) ? null : cursor.getFloat(indexOffset + 13), // longitude
            cursor.isNull(indexOffset + 14) ? null : cursor.getString(indexOffset + 14) // markerText
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(final Cursor cursor, final GalleryPoint entity, final int indexOffset) {
        // Overwrites all fifteen fields of an existing instance from the same positions that the
        // constructor form uses.
        entity.setGuid(cursor.isNull(indexOffset + 0) ? null : cursor.getLong(indexOffset + 0));
        entity.setCode(cursor.isNull(indexOffset + 1) ? null : cursor.getString(indexOffset + 1));
        entity.setVersion(cursor.isNull(indexOffset + 2) ? null : cursor.getString(indexOffset + 2));
        entity.setDeleted(cursor.isNull(indexOffset + 3) ? null : cursor.getShort(indexOffset + 3) != 0);
        entity.setStatus(cursor.isNull(indexOffset + 4) ? null : cursor.getInt(indexOffset + 4));
        entity.setThumbnailPath(cursor.isNull(indexOffset + 5) ? null : cursor.getString(indexOffset + 5));
        entity.setImagePath(cursor.isNull(indexOffset + 6) ? null : cursor.getString(indexOffset + 6));
        entity.setTitle(cursor.isNull(indexOffset + 7) ? null : cursor.getString(indexOffset + 7));
        entity.setPerex(cursor.isNull(indexOffset + 8) ? null : cursor.getString(indexOffset + 8));
        entity.setArtist(cursor.isNull(indexOffset + 9) ? null : cursor.getString(indexOffset + 9));
        entity.setShortText(cursor.isNull(indexOffset + 10) ? null : cursor.getString(indexOffset + 10));
        entity.setMediaCardsDefinitionUrl(cursor.isNull(indexOffset + 11) ? null : cursor.getString(indexOffset + 11));
        entity.setLatitude(cursor.isNull(indexOffset + 12) ? null : cursor.getFloat(indexOffset + 12));
        entity.setLongitude(cursor.isNull(indexOffset + 13) ? null : cursor.getFloat(indexOffset + 13));
        entity.setMarkerText(cursor.isNull(indexOffset + 14) ? null : cursor.getString(indexOffset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GalleryPoint entity, long rowId) {
        // The row id returned by SQLite is the GUID because GUID aliases the rowid; storing it
        // keeps the entity's key in step with its row.
        entity.setGuid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GalleryPoint entity) {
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
    
    @Override
    public void deleteCascade(GalleryPoint entity) {
        
        // Looks up the link DAO through the session by entity class; the cast relies on the
        // session registering GalleryGuideGalleryPointDao for GalleryGuideGalleryPoint.
        GalleryGuideGalleryPointDao galleryGuideGalleryPointDao = (GalleryGuideGalleryPointDao) getSession().getDao(GalleryGuideGalleryPoint.class);
        // Guide links are not deleted: each one keeps its row but has its point reference cleared
        // and saved, so it no longer refers to this point.
        List<GalleryGuideGalleryPoint> galleryGuideGalleryPoints = entity.getGalleryPointGalleryGuides();
        for (GalleryGuideGalleryPoint galleryGuideGalleryPoint : galleryGuideGalleryPoints) {
            galleryGuideGalleryPoint.setGalleryGuideGalleryPointGalleryPoint(null);
            // Each link is saved one at a time, and all of them are saved before the point row is
            // deleted below.
            galleryGuideGalleryPointDao.update(galleryGuideGalleryPoint);
        }
        
        // Same treatment for media-card links: each keeps its row with the point reference
        // cleared.
        GalleryPointMediaCardDao galleryPointMediaCardDao = (GalleryPointMediaCardDao) getSession().getDao(GalleryPointMediaCard.class);
        List<GalleryPointMediaCard> galleryPointMediaCards = entity.getGalleryPointMediaCards();
        for (GalleryPointMediaCard galleryPointMediaCard : galleryPointMediaCards) {
            galleryPointMediaCard.setGalleryPointMediaCardGalleryPoint(null);
            galleryPointMediaCardDao.update(galleryPointMediaCard);
        }
        
        // The point row is deleted only after both link lists have been updated; if any update
        // throws, this delete is never reached.
        delete(entity);
    }

}
