/*
 * Holds one gallery place: coordinates, short description, sort index, thumbnail path, title,
 * version, a deleted flag and the key of its GalleryContent. Once __setDaoSession attaches a
 * session, the relation getters load the related content, guides and media cards through the
 * session's DAOs and cache them. delete, deleteCascade, update and refresh forward to this
 * entity's own DAO. updateProperty and getProperty map attribute names to fields for name-based
 * access and pass unknown names to the superclass. Without a session, the session-dependent calls
 * throw DaoException.
 */
package cz.valvatec.entity;

import de.greenrobot.dao.DaoException;

import java.util.List;

import org.taltevik.SyncObject;

/**
 * Entity mapped to table "GALLERY_PLACE".
 */
public class GalleryPlace extends SyncObject implements GuideEntity {

    private Boolean deleted;
    private Float latitude;
    private Float longitude;
    private String shortDesc;
    private Integer sortIndex;
    private String thumbnailPath;
    private String title;
    private String version;
    /**
     * Foreign key of the related GalleryContent. getGalleryContent compares it with
     * galleryContent__resolvedKey to decide whether its cached object is stale.
     */
    private Long galleryPlaceGalleryContent;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GalleryPlaceDao myDao;

    private GalleryContent galleryContent;
    /**
     * Key that the cached galleryContent was loaded for. Null means nothing has been resolved yet.
     */
    private Long galleryContent__resolvedKey;

    /**
     * Both lists are null until first read or after a reset. A non-null list is returned as
     * cached, without a new query.
     */
    private List<GalleryGuide> galleryGuides;
    private List<GalleryPlaceMediaCard> galleryPlaceMediaCards;

    public GalleryPlace() {
    }

    /**
     * Only the key is set, and every other field stays null.
     */
    public GalleryPlace(Long guid) {
        this.guid = guid;
    }

    /**
     * Sets all stored fields but leaves the relation caches empty and no session attached, so
     * relations resolve only after __setDaoSession.
     */
    public GalleryPlace(Long guid, Boolean deleted, Float latitude, Float longitude, String shortDesc, Integer sortIndex, String thumbnailPath, String title, String version, Long galleryPlaceGalleryContent) {
        this.guid = guid;
        this.deleted = deleted;
        this.latitude = latitude;
        this.longitude = longitude;
        this.shortDesc = shortDesc;
        this.sortIndex = sortIndex;
        this.thumbnailPath = thumbnailPath;
        this.title = title;
        this.version = version;
        this.galleryPlaceGalleryContent = galleryPlaceGalleryContent;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: session and myDao both become null, after which the
        // relation loads and delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getGalleryPlaceDao() : null;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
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

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }

    public Long getGalleryPlaceGalleryContent() {
        return galleryPlaceGalleryContent;
    }

    public void setGalleryPlaceGalleryContent(Long galleryPlaceGalleryContent) {
        this.galleryPlaceGalleryContent = galleryPlaceGalleryContent;
    }

    /** To-one relationship, resolved on first access. */
    public GalleryContent getGalleryContent() {
        // Loads again whenever the foreign key differs from the key last resolved. For example,
        // after resolving for key 5 and then setting the key to 7, the next call loads 7. A null
        // key never counts as resolved, so every call goes back to the DAO.
        Long __key = this.galleryPlaceGalleryContent;
        if (galleryContent__resolvedKey == null || !galleryContent__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryContentDao targetDao = daoSession.getGalleryContentDao();
            // The load runs outside the lock. Only the paired assignments are synchronized, so the
            // cached object and its key are updated together.
            GalleryContent galleryContentNew = targetDao.load(__key);
            synchronized (this) {
                galleryContent = galleryContentNew;
            	galleryContent__resolvedKey = __key;
            }
        }
        return galleryContent;
    }

    public void setGalleryContent(GalleryContent galleryContent) {
        synchronized (this) {
            this.galleryContent = galleryContent;
            // Also rewrites the foreign key from the object's guid and marks it as resolved, so
            // the next get returns this object without loading. Passing null clears both.
            galleryPlaceGalleryContent = galleryContent == null ? null : galleryContent.getGuid();
            galleryContent__resolvedKey = galleryPlaceGalleryContent;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<GalleryGuide> getGalleryGuides() {
        if (galleryGuides == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryGuideDao targetDao = daoSession.getGalleryGuideDao();
            // Queries guides by this place's guid. The result is kept only if no other thread
            // filled the list first, so concurrent first calls end up sharing one list.
            List<GalleryGuide> galleryGuidesNew = targetDao._queryGalleryPlace_GalleryGuides(guid);
            synchronized (this) {
                if(galleryGuides == null) {
                    galleryGuides = galleryGuidesNew;
                }
            }
        }
        return galleryGuides;
    }

    public void setGalleryGuides(List<GalleryGuide> list) {
        // Replaces only the in-memory list. Nothing is written to the database.
        this.galleryGuides = list;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryGuides() {
        galleryGuides = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<GalleryPlaceMediaCard> getGalleryPlaceMediaCards() {
        if (galleryPlaceMediaCards == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryPlaceMediaCardDao targetDao = daoSession.getGalleryPlaceMediaCardDao();
            // Same lazy pattern as getGalleryGuides: the query is keyed by this place's guid, and
            // the first list stored wins.
            List<GalleryPlaceMediaCard> galleryPlaceMediaCardsNew = targetDao._queryGalleryPlace_GalleryPlaceMediaCards(guid);
            synchronized (this) {
                if(galleryPlaceMediaCards == null) {
                    galleryPlaceMediaCards = galleryPlaceMediaCardsNew;
                }
            }
        }
        return galleryPlaceMediaCards;
    }

    public void setGalleryPlaceMediaCards(List<GalleryPlaceMediaCard> list) {
        this.galleryPlaceMediaCards = list;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryPlaceMediaCards() {
        galleryPlaceMediaCards = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity that is built with a constructor and
        // never attached throws here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }
    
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

    @SuppressWarnings("unchecked")
    @Override
    public void updateProperty(String attributeName, Object attributeValue) {
        boolean debugMode = false;
        if (!debugMode) {
            
            // Names must match the field names exactly, and a value of the wrong type fails its
            // cast with ClassCastException. The relation lists have no branch here, so names such
            // as galleryGuides go to the superclass.
            if(attributeName.equals("deleted")) {
                deleted = (Boolean) attributeValue;
            } else if(attributeName.equals("latitude")) {
                latitude = (Float) attributeValue;
            } else if(attributeName.equals("longitude")) {
                longitude = (Float) attributeValue;
            } else if(attributeName.equals("shortDesc")) {
                shortDesc = (String) attributeValue;
            } else if(attributeName.equals("sortIndex")) {
                sortIndex = (Integer) attributeValue;
            } else if(attributeName.equals("thumbnailPath")) {
                thumbnailPath = (String) attributeValue;
            } else if(attributeName.equals("title")) {
                title = (String) attributeValue;
            } else if(attributeName.equals("version")) {
                version = (String) attributeValue;
            } else if(attributeName.equals("galleryPlaceGalleryContent")) {
                galleryPlaceGalleryContent = (Long) attributeValue;
            } else {
                super.updateProperty(attributeName, attributeValue);
            }
        }
    }
    
    @Override
    public Object getProperty(String attributeName) {
        
        boolean debugMode = false;
        if (debugMode) {
            return null;
        } else {
            // Unlike updateProperty, this also answers galleryGuides and galleryPlaceMediaCards.
            // Those go through the lazy getters, so they may query the database or throw when the
            // entity is detached.
            return  attributeName.equals("deleted") ?  deleted  : 
                    attributeName.equals("latitude") ?  latitude  : 
                    attributeName.equals("longitude") ?  longitude  : 
                    attributeName.equals("shortDesc") ?  shortDesc  : 
                    attributeName.equals("sortIndex") ?  sortIndex  : 
                    attributeName.equals("thumbnailPath") ?  thumbnailPath  : 
                    attributeName.equals("title") ?  title  : 
                    attributeName.equals("version") ?  version  : 
                    attributeName.equals("galleryPlaceGalleryContent") ?  galleryPlaceGalleryContent  : 
                    attributeName.equals("galleryGuides") ?  getGalleryGuides()  : 
                    attributeName.equals("galleryPlaceMediaCards") ?  getGalleryPlaceMediaCards()  : 
                        super.getProperty(attributeName);
        }
    }

}
