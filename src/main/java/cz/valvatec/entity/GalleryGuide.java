/*
 * Holds one gallery guide record with its column fields and two foreign keys, and loads related
 * rows lazily through the DAO session passed to __setDaoSession. Each to-one relation caches the
 * loaded object together with the key it was loaded for, and reloads when the foreign-key field no
 * longer matches. Each to-many list stays null until it is first read or after a reset. Delete,
 * update and refresh forward to the entity's own DAO, so relation loading and persistence calls
 * need an attached session. updateProperty and getProperty give access to the same fields by name
 * and pass unknown names to SyncObject.
 */
package cz.valvatec.entity;

import de.greenrobot.dao.DaoException;

import java.util.List;

import org.taltevik.SyncObject;

public class GalleryGuide extends SyncObject implements GuideEntity {

    private java.lang.String version;
    private java.lang.String code;
    private java.lang.Short color;
    private java.lang.Boolean deleted;
    /**
     * Foreign key of the related GalleryContent; getGalleryContent compares it with
     * galleryContent__resolvedKey to decide whether the cached object is stale.
     */
    private java.lang.Long galleryGuideGalleryContent;
    private java.lang.Long galleryGuideGalleryPlace;
    private java.lang.String title;
    private java.lang.String shortDesc;
    private java.lang.String thumbnailPath;
    private java.lang.Short status;
    private java.lang.Integer sortIndex;
    private java.lang.Boolean visited;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GalleryGuideDao myDao;

    private GalleryContent galleryContent;
    /**
     * Key that galleryContent was loaded or set for; while it is null, every getGalleryContent
     * call queries the DAO again.
     */
    private Long galleryContent__resolvedKey;

    private GalleryPlace galleryPlace;
    private Long galleryPlace__resolvedKey;

    /**
     * Both lists are null until the first get call or after a reset; once a list is non-null it is
     * returned as it is, without a new query.
     */
    private List<GalleryGuideGalleryPoint> galleryGuideGalleryPoints;
    private List<GalleryGuideMediaCard> galleryGuideMediaCards;

    public GalleryGuide() {
    }

    /**
     * Sets only the guid inherited from SyncObject; every other field stays null.
     */
    public GalleryGuide(Long guid) {
        this.guid = guid;
    }

    /**
     * Fills every column field but leaves the relation caches and the DAO session empty, so
     * relation getters that need a load throw until __setDaoSession is called.
     */
    public GalleryGuide(Long guid, java.lang.String version, java.lang.String code, java.lang.Short color, java.lang.Boolean deleted, java.lang.Long galleryGuideGalleryContent, java.lang.Long galleryGuideGalleryPlace, java.lang.String title, java.lang.String shortDesc, java.lang.String thumbnailPath, java.lang.Short status, java.lang.Integer sortIndex, java.lang.Boolean visited) {
        this.guid = guid;
        this.version = version;
        this.code = code;
        this.color = color;
        this.deleted = deleted;
        this.galleryGuideGalleryContent = galleryGuideGalleryContent;
        this.galleryGuideGalleryPlace = galleryGuideGalleryPlace;
        this.title = title;
        this.shortDesc = shortDesc;
        this.thumbnailPath = thumbnailPath;
        this.status = status;
        this.sortIndex = sortIndex;
        this.visited = visited;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, deleteCascade, update and refresh throw
        // DaoException afterwards.
        myDao = daoSession != null ? daoSession.getGalleryGuideDao() : null;
    }

    @Override
    public java.lang.String getVersion() {
        return version;
    }

    @Override
    public void setVersion(java.lang.String version) {
        this.version = version;
    }

    public java.lang.String getCode() {
        return code;
    }

    public void setCode(java.lang.String code) {
        this.code = code;
    }

    public java.lang.Short getColor() {
        return color;
    }

    public void setColor(java.lang.Short color) {
        this.color = color;
    }

    public java.lang.Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(java.lang.Boolean deleted) {
        this.deleted = deleted;
    }

    public java.lang.Long getGalleryGuideGalleryContent() {
        return galleryGuideGalleryContent;
    }

    public void setGalleryGuideGalleryContent(java.lang.Long galleryGuideGalleryContent) {
        this.galleryGuideGalleryContent = galleryGuideGalleryContent;
    }

    public java.lang.Long getGalleryGuideGalleryPlace() {
        return galleryGuideGalleryPlace;
    }

    public void setGalleryGuideGalleryPlace(java.lang.Long galleryGuideGalleryPlace) {
        this.galleryGuideGalleryPlace = galleryGuideGalleryPlace;
    }

    public java.lang.String getTitle() {
        return title;
    }

    public void setTitle(java.lang.String title) {
        this.title = title;
    }

    public java.lang.String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(java.lang.String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public java.lang.String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(java.lang.String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public java.lang.Short getStatus() {
        return status;
    }

    public void setStatus(java.lang.Short status) {
        this.status = status;
    }

    public java.lang.Integer getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(java.lang.Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    public java.lang.Boolean getVisited() {
        return visited;
    }

    public void setVisited(java.lang.Boolean visited) {
        this.visited = visited;
    }

    /** To-one relationship, resolved on first access. */
    public GalleryContent getGalleryContent() {
        Long __key = this.galleryGuideGalleryContent;
        // Reloads when nothing is cached or the foreign key has changed since the last load. For
        // example, after setGalleryGuideGalleryContent(9) replaces key 7 the keys differ and a
        // query runs; a matching key returns the cached object without a query.
        if (galleryContent__resolvedKey == null || !galleryContent__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // Thrown only when a load is actually needed, so a detached entity still returns
                // an object that was cached earlier.
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryContentDao targetDao = daoSession.getGalleryContentDao();
            // The query runs outside the lock, so two threads may both load; the lock only keeps
            // the object and its key written as a pair.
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
            // The key is taken from the object's guid, so the caller does not set the foreign key
            // separately; passing null clears both the object and the key.
            galleryGuideGalleryContent = galleryContent == null ? null : galleryContent.getGuid();
            // Marking the key as resolved lets the next getGalleryContent return this object
            // without a query. If the object's guid is null, the resolved key is null too and the
            // next get loads again.
            galleryContent__resolvedKey = galleryGuideGalleryContent;
        }
    }

    /** To-one relationship, resolved on first access. */
    public GalleryPlace getGalleryPlace() {
        Long __key = this.galleryGuideGalleryPlace;
        // Works like getGalleryContent, with galleryGuideGalleryPlace as the key and
        // galleryPlace__resolvedKey as the cache marker.
        if (galleryPlace__resolvedKey == null || !galleryPlace__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryPlaceDao targetDao = daoSession.getGalleryPlaceDao();
            GalleryPlace galleryPlaceNew = targetDao.load(__key);
            synchronized (this) {
                galleryPlace = galleryPlaceNew;
            	galleryPlace__resolvedKey = __key;
            }
        }
        return galleryPlace;
    }

    public void setGalleryPlace(GalleryPlace galleryPlace) {
        synchronized (this) {
            this.galleryPlace = galleryPlace;
            // Same pairing as setGalleryContent: the object, its guid as foreign key and the
            // resolved key are stored together under the lock.
            galleryGuideGalleryPlace = galleryPlace == null ? null : galleryPlace.getGuid();
            galleryPlace__resolvedKey = galleryGuideGalleryPlace;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<GalleryGuideGalleryPoint> getGalleryGuideGalleryPoints() {
        if (galleryGuideGalleryPoints == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryGuideGalleryPointDao targetDao = daoSession.getGalleryGuideGalleryPointDao();
            // Loads the rows that point at this guide through the inherited guid. The result is a
            // snapshot, so rows added or changed later only appear after
            // resetGalleryGuideGalleryPoints.
            List<GalleryGuideGalleryPoint> galleryGuideGalleryPointsNew = targetDao._queryGalleryGuide_GalleryGuideGalleryPoints(guid);
            synchronized (this) {
                // Checks again under the lock, so a list stored first by another thread is kept
                // and this one is dropped.
                if(galleryGuideGalleryPoints == null) {
                    galleryGuideGalleryPoints = galleryGuideGalleryPointsNew;
                }
            }
        }
        return galleryGuideGalleryPoints;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public void setGalleryGuideGalleryPoints(List<GalleryGuideGalleryPoint> galleryGuideGalleryPoints) {
        // Replaces the cached list directly without touching the database; passing null has the
        // same effect as a reset.
        this.galleryGuideGalleryPoints = galleryGuideGalleryPoints;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryGuideGalleryPoints() {
        // Only the cache is cleared; the stored rows are untouched and the next get queries them
        // again.
        galleryGuideGalleryPoints = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<GalleryGuideMediaCard> getGalleryGuideMediaCards() {
        if (galleryGuideMediaCards == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryGuideMediaCardDao targetDao = daoSession.getGalleryGuideMediaCardDao();
            // Same lazy load as the gallery points, keyed by this guide's guid, with the same
            // check under the lock afterwards.
            List<GalleryGuideMediaCard> galleryGuideMediaCardsNew = targetDao._queryGalleryGuide_GalleryGuideMediaCards(guid);
            synchronized (this) {
                if(galleryGuideMediaCards == null) {
                    galleryGuideMediaCards = galleryGuideMediaCardsNew;
                }
            }
        }
        return galleryGuideMediaCards;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public void setGalleryGuideMediaCards(List<GalleryGuideMediaCard> galleryGuideMediaCards) {
        this.galleryGuideMediaCards = galleryGuideMediaCards;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryGuideMediaCards() {
        galleryGuideMediaCards = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // myDao is non-null only after __setDaoSession has received a non-null session.
        myDao.delete(this);
    }

    public void deleteCascade(){
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The cascade is carried out by the DAO; this method only checks that the entity is
        // attached.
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

    public void updateProperty(java.lang.String attributeName, java.lang.Object attributeValue) {
        boolean hasAttribute = false;
        if (! hasAttribute) {
            // Names must match the field names exactly, including case. A null attributeName
            // throws NullPointerException at the first equals, and a value of the wrong type, such
            // as an Integer for color, throws ClassCastException at the cast.
            if(attributeName.equals("version")) {
                this.version = (java.lang.String) attributeValue;
            }  else if(attributeName.equals("code")) {
                this.code = (java.lang.String) attributeValue;
            }  else if(attributeName.equals("color")) {
                this.color = (java.lang.Short) attributeValue;
            }  else if(attributeName.equals("deleted")) {
                this.deleted = (java.lang.Boolean) attributeValue;
            }  else if(attributeName.equals("galleryGuideGalleryContent")) {
                // Only the raw key changes here; getGalleryContent sees that the key differs from
                // the cached one and reloads.
                this.galleryGuideGalleryContent = (java.lang.Long) attributeValue;
            }  else if(attributeName.equals("galleryGuideGalleryPlace")) {
                this.galleryGuideGalleryPlace = (java.lang.Long) attributeValue;
            }  else if(attributeName.equals("title")) {
                this.title = (java.lang.String) attributeValue;
            }  else if(attributeName.equals("shortDesc")) {
                this.shortDesc = (java.lang.String) attributeValue;
            }  else if(attributeName.equals("thumbnailPath")) {
                this.thumbnailPath = (java.lang.String) attributeValue;
            }  else if(attributeName.equals("status")) {
                this.status = (java.lang.Short) attributeValue;
            }  else if(attributeName.equals("sortIndex")) {
                // Takes an Integer, unlike color and status, which take Short; for example,
                // passing 3 boxed as Integer works here but fails for status.
                this.sortIndex = (java.lang.Integer) attributeValue;
            }  else if(attributeName.equals("visited")) {
                this.visited = (java.lang.Boolean) attributeValue;
            } else {
                // Any other name, including the names of the relation objects, is handled by
                // SyncObject.
                super.updateProperty(attributeName, attributeValue);
            }
        }
    }

    public java.lang.Object getProperty(java.lang.String attributeName) {
        boolean hasAttribute = false;
        if (hasAttribute) {
            return null;
        }
        if(attributeName.equals("version")) {
            return this.version;
        } else if(attributeName.equals("code")) {
            return this.code;
        } else if(attributeName.equals("color")) {
            return this.color;
        } else if(attributeName.equals("deleted")) {
            return this.deleted;
        } else if(attributeName.equals("galleryGuideGalleryContent")) {
            return this.galleryGuideGalleryContent;
        } else if(attributeName.equals("galleryGuideGalleryPlace")) {
            return this.galleryGuideGalleryPlace;
        } else if(attributeName.equals("title")) {
            return this.title;
        } else if(attributeName.equals("shortDesc")) {
            return this.shortDesc;
        } else if(attributeName.equals("thumbnailPath")) {
            return this.thumbnailPath;
        } else if(attributeName.equals("status")) {
            return this.status;
        } else if(attributeName.equals("sortIndex")) {
            return this.sortIndex;
        } else if(attributeName.equals("visited")) {
            return this.visited;
        } else if(attributeName.equals("galleryGuideGalleryPoints")) {
            // Reading a to-many name runs the lazy query, so it throws DaoException on a detached
            // entity whose list is not cached yet.
            return getGalleryGuideGalleryPoints();
        } else if(attributeName.equals("galleryGuideMediaCards")) {
            return getGalleryGuideMediaCards();
        }
        // Names not matched above, such as galleryContent or galleryPlace, are left to SyncObject.
        return super.getProperty(attributeName);
    }
}
