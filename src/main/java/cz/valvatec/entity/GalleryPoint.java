/*
 * Holds one gallery point row with its code, texts, image paths, coordinates, status and sync
 * fields. It also carries two lazily loaded lists of link rows, one tying it to gallery guides and
 * one to media cards. Once the DAO calls __setDaoSession, each list getter queries its link DAO by
 * this point's guid on first use and keeps the result until the matching reset method clears it.
 * delete, deleteCascade, update and refresh pass this instance to GalleryPointDao and need the
 * same session. updateProperty and getProperty give name-based access to every column field, and
 * getProperty also returns both lists, loading them if needed.
 */
package cz.valvatec.entity;

import de.greenrobot.dao.DaoException;

import java.util.List;

import org.taltevik.SyncObject;

/**
 * Entity mapped to table "GALLERY_POINT".
 */
public class GalleryPoint extends SyncObject implements GuideEntity {

    private String code;
    private String version;
    private Boolean deleted;
    /**
     * Kept as Integer, though updateProperty accepts any Number for it and truncates, so a Double
     * 2.7 becomes 2.
     */
    private Integer status;
    private String thumbnailPath;
    private String imagePath;
    private String title;
    private String perex;
    private String artist;
    private String shortText;
    private String mediaCardsDefinitionUrl;
    /**
     * updateProperty accepts only Float for latitude and longitude, unlike status.
     */
    private Float latitude;
    private Float longitude;
    private String markerText;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GalleryPointDao myDao;

    /**
     * Null until the first load and again after resetGalleryPointGalleryGuides. A loaded empty
     * list is non-null, so a point with no links is not queried again.
     */
    private List<GalleryGuideGalleryPoint> galleryPointGalleryGuides;
    /**
     * Follows the same rule: null means not loaded, and an empty list counts as loaded.
     */
    private List<GalleryPointMediaCard> galleryPointMediaCards;

    public GalleryPoint() {
    }

    public GalleryPoint(Long guid) {
        this.guid = guid;
    }

    /**
     * Sets every column field. Both relation lists start unloaded.
     */
    public GalleryPoint(Long guid, String code, String version, Boolean deleted, Integer status, String thumbnailPath, String imagePath, String title, String perex, String artist, String shortText, String mediaCardsDefinitionUrl, Float latitude, Float longitude, String markerText) {
        this.guid = guid;
        this.code = code;
        this.version = version;
        this.deleted = deleted;
        this.status = status;
        this.thumbnailPath = thumbnailPath;
        this.imagePath = imagePath;
        this.title = title;
        this.perex = perex;
        this.artist = artist;
        this.shortText = shortText;
        this.mediaCardsDefinitionUrl = mediaCardsDefinitionUrl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.markerText = markerText;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session also clears myDao. After that, a list getter with nothing cached and all
        // four active methods throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGalleryPointDao() : null;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPerex() {
        return perex;
    }

    public void setPerex(String perex) {
        this.perex = perex;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getShortText() {
        return shortText;
    }

    public void setShortText(String shortText) {
        this.shortText = shortText;
    }

    public String getMediaCardsDefinitionUrl() {
        return mediaCardsDefinitionUrl;
    }

    public void setMediaCardsDefinitionUrl(String mediaCardsDefinitionUrl) {
        this.mediaCardsDefinitionUrl = mediaCardsDefinitionUrl;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public String getMarkerText() {
        return markerText;
    }

    public void setMarkerText(String markerText) {
        this.markerText = markerText;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<GalleryGuideGalleryPoint> getGalleryPointGalleryGuides() {
        // The first check runs without the lock, so once a list is cached it is returned without
        // synchronizing. The query below also runs outside the lock.
        if (galleryPointGalleryGuides == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryGuideGalleryPointDao targetDao = daoSession.getGalleryGuideGalleryPointDao();
            // Queries with the guid this point has now. If the guid changes later, the old list
            // stays until reset.
            List<GalleryGuideGalleryPoint> galleryPointGalleryGuidesNew = targetDao._queryGalleryPoint_GalleryPointGalleryGuides(guid);
            synchronized (this) {
                // Checked again under the lock. If another thread stored a list in the meantime,
                // that list wins and this thread's result is dropped, so all callers share one
                // instance.
                if(galleryPointGalleryGuides == null) {
                    galleryPointGalleryGuides = galleryPointGalleryGuidesNew;
                }
            }
        }
        // Every caller gets the same list object, so an edit made by one caller is seen by all
        // until a reset.
        return galleryPointGalleryGuides;
    }

    public void setGalleryPointGalleryGuides(List<GalleryGuideGalleryPoint> list) {
        // Replaces the cache without the lock and without writing to the database. Passing null
        // works like a reset.
        this.galleryPointGalleryGuides = list;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryPointGalleryGuides() {
        // Synchronized on the same monitor as the getter's inner block, so a reset cannot fall
        // between that block's check and its write.
        galleryPointGalleryGuides = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<GalleryPointMediaCard> getGalleryPointMediaCards() {
        if (galleryPointMediaCards == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryPointMediaCardDao targetDao = daoSession.getGalleryPointMediaCardDao();
            // Same lazy, double-checked load as getGalleryPointGalleryGuides, run against the
            // media card link rows.
            List<GalleryPointMediaCard> galleryPointMediaCardsNew = targetDao._queryGalleryPoint_GalleryPointMediaCards(guid);
            synchronized (this) {
                if(galleryPointMediaCards == null) {
                    galleryPointMediaCards = galleryPointMediaCardsNew;
                }
            }
        }
        return galleryPointMediaCards;
    }

    public void setGalleryPointMediaCards(List<GalleryPointMediaCard> list) {
        this.galleryPointMediaCards = list;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryPointMediaCards() {
        galleryPointMediaCards = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Only this row is handed to the DAO. The lists cached in this instance are not cleared
        // here.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#deleteCascade(Object)}. Entity must attached to an entity context. */
    public void deleteCascade() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.deleteCascade(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    @Override
    public void updateProperty(String attributeName, Object attributeValue) {
        // A value of the wrong type throws ClassCastException. Unknown names go to SyncObject.
        if (attributeName.equals("code")) {
            // Names are compared exactly and case-sensitively, so "Code" falls through to
            // SyncObject.
            code = (String) attributeValue;
        } else if (attributeName.equals("version")) {
            version = (String) attributeValue;
        } else if (attributeName.equals("deleted")) {
            deleted = (Boolean) attributeValue;
        } else if (attributeName.equals("status")) {
            // Guides share the attribute name with a Short status, so any number is taken.
            status = attributeValue == null ? null : ((Number) attributeValue).intValue();
        } else if (attributeName.equals("thumbnailPath")) {
            thumbnailPath = (String) attributeValue;
        } else if (attributeName.equals("imagePath")) {
            imagePath = (String) attributeValue;
        } else if (attributeName.equals("title")) {
            title = (String) attributeValue;
        } else if (attributeName.equals("perex")) {
            perex = (String) attributeValue;
        } else if (attributeName.equals("artist")) {
            artist = (String) attributeValue;
        } else if (attributeName.equals("shortText")) {
            shortText = (String) attributeValue;
        } else if (attributeName.equals("mediaCardsDefinitionUrl")) {
            mediaCardsDefinitionUrl = (String) attributeValue;
        } else if (attributeName.equals("latitude")) {
            // A Double such as 50.08 throws ClassCastException even though it is numeric. Only
            // status is converted.
            latitude = (Float) attributeValue;
        } else if (attributeName.equals("longitude")) {
            longitude = (Float) attributeValue;
        } else if (attributeName.equals("markerText")) {
            markerText = (String) attributeValue;
        } else {
            // The two relation list names also land here, because the lists cannot be set by name
            // in this method.
            super.updateProperty(attributeName, attributeValue);
        }
    }

    @Override
    public Object getProperty(String attributeName) {
        if (attributeName.equals("code")) {
            return code;
        } else if (attributeName.equals("version")) {
            return version;
        } else if (attributeName.equals("deleted")) {
            return deleted;
        } else if (attributeName.equals("status")) {
            return status;
        } else if (attributeName.equals("thumbnailPath")) {
            return thumbnailPath;
        } else if (attributeName.equals("imagePath")) {
            return imagePath;
        } else if (attributeName.equals("title")) {
            return title;
        } else if (attributeName.equals("perex")) {
            return perex;
        } else if (attributeName.equals("artist")) {
            return artist;
        } else if (attributeName.equals("shortText")) {
            return shortText;
        } else if (attributeName.equals("mediaCardsDefinitionUrl")) {
            return mediaCardsDefinitionUrl;
        } else if (attributeName.equals("latitude")) {
            return latitude;
        } else if (attributeName.equals("longitude")) {
            return longitude;
        } else if (attributeName.equals("markerText")) {
            return markerText;
        } else if (attributeName.equals("galleryPointGalleryGuides")) {
            // Unlike the field cases, reading a list by name triggers its lazy load. That can
            // query the database, or throw DaoException if the point is detached.
            return getGalleryPointGalleryGuides();
        } else if (attributeName.equals("galleryPointMediaCards")) {
            return getGalleryPointMediaCards();
        } else {
            return super.getProperty(attributeName);
        }
    }

}
