/*
 * Entity of a link row between a guide and a point, which greenDAO loads and saves through
 * GalleryGuideGalleryPointDao. The two foreign keys are plain Long fields. getGalleryGuide and
 * getGalleryPoint turn them into entities lazily through the session that __setDaoSession stores,
 * and the matching setters keep each key and its cache in step. delete, deleteCascade, update and
 * refresh forward to the DAO taken from that same session. updateProperty and getProperty give
 * access to the same fields by name and leave other names to SyncObject.
 */
package cz.valvatec.entity;

import de.greenrobot.dao.DaoException;

import org.taltevik.SyncObject;

/**
 * Join row that links one GalleryGuide to one GalleryPoint, with galleryPointSortIndex giving the point's
 * position. It holds both foreign keys and a cached copy of each target, and each cached copy is
 * tagged with the key it was loaded for.
 */
public class GalleryGuideGalleryPoint extends SyncObject implements GuideEntity {

    private String version;
    /**
     * Boxed, so null means unset; the DAO stores it as NULL.
     */
    private Boolean deleted;
    /**
     * Raw foreign key to a GalleryGuide guid. getGalleryGuide compares it with
     * galleryGuide__resolvedKey to decide whether the cached entity still applies.
     */
    private Long galleryGuideGalleryPointGalleryGuide;
    private Long galleryGuideGalleryPointGalleryPoint;
    private Integer galleryPointSortIndex;

    /**
     * Transient, so Java serialization skips the session and the DAO. After deserialization both
     * are null and the entity acts as detached until __setDaoSession runs again.
     */
    private transient DaoSession daoSession;
    private transient GalleryGuideGalleryPointDao myDao;

    /**
     * Cached target of the foreign key, valid only while galleryGuide__resolvedKey equals that
     * key. It is null before the first load and when the key matches no row.
     */
    private GalleryGuide galleryGuide;
    /**
     * The key that galleryGuide was loaded or set for; null means no key has been resolved yet.
     */
    private Long galleryGuide__resolvedKey;

    /**
     * Same cache-and-key pair as above, for the GalleryPoint relation.
     */
    private GalleryPoint galleryPoint;
    private Long galleryPoint__resolvedKey;


    /**
     * Every field is null and no session is set, so lazy getters and DAO shortcuts throw until the
     * entity is attached.
     */
    public GalleryGuideGalleryPoint() {

    }

    /**
     * Sets only guid, a field of SyncObject; everything else stays null.
     */
    public GalleryGuideGalleryPoint(Long guid) {
        this.guid = guid;
    }

    /**
     * Arguments follow the column order, and the relation caches stay empty, so the first call to
     * either getter loads its target.
     */
    public GalleryGuideGalleryPoint(Long guid, String version, Boolean deleted, Long galleryGuideGalleryPointGalleryGuide, Long galleryGuideGalleryPointGalleryPoint, Integer galleryPointSortIndex) {
        this.guid = guid;
        this.version = version;
        this.deleted = deleted;
        this.galleryGuideGalleryPointGalleryGuide = galleryGuideGalleryPointGalleryGuide;
        this.galleryGuideGalleryPointGalleryPoint = galleryGuideGalleryPointGalleryPoint;
        this.galleryPointSortIndex = galleryPointSortIndex;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, deleteCascade, update and refresh then
        // throw DaoException.
        myDao = daoSession != null ? daoSession.getGalleryGuideGalleryPointDao() : null;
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

    public Long getGalleryGuideGalleryPointGalleryGuide() {
        return galleryGuideGalleryPointGalleryGuide;
    }

    public void setGalleryGuideGalleryPointGalleryGuide(Long galleryGuideGalleryPointGalleryGuide) {
        this.galleryGuideGalleryPointGalleryGuide = galleryGuideGalleryPointGalleryGuide;
    }

    public Long getGalleryGuideGalleryPointGalleryPoint() {
        return galleryGuideGalleryPointGalleryPoint;
    }

    public void setGalleryGuideGalleryPointGalleryPoint(Long galleryGuideGalleryPointGalleryPoint) {
        this.galleryGuideGalleryPointGalleryPoint = galleryGuideGalleryPointGalleryPoint;
    }

    public Integer getGalleryPointSortIndex() {
        return galleryPointSortIndex;
    }

    public void setGalleryPointSortIndex(Integer galleryPointSortIndex) {
        this.galleryPointSortIndex = galleryPointSortIndex;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public GalleryGuide getGalleryGuide() {
        Long __key = this.galleryGuideGalleryPointGalleryGuide;
        // The target is reloaded whenever the cached key differs from the current foreign key, so
        // changing the raw id through the setter or updateProperty forces a fresh load on the next
        // call. A null foreign key always takes this branch.
        if (galleryGuide__resolvedKey == null || !galleryGuide__resolvedKey.equals(__key)) {
            // This check is only reached on a cache miss. A target supplied through
            // setGalleryGuide is returned even without a session.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // When __key is null, greenDAO's load returns null without querying. A missing foreign
            // key therefore yields null, but every call repeats this branch and still needs a
            // session.
            GalleryGuideDao targetDao = daoSession.getGalleryGuideDao();
            // The load runs outside the lock. Only the two field writes are synchronized, so the
            // cached entity and its key always change together.
            GalleryGuide galleryGuideNew = targetDao.load(__key);
            synchronized (this) {
                galleryGuide = galleryGuideNew;
            	galleryGuide__resolvedKey = __key;
            }
        }
        return galleryGuide;
    }

    public void setGalleryGuide(GalleryGuide galleryGuide) {
        synchronized (this) {
            this.galleryGuide = galleryGuide;
            // Setting the entity also rewrites the foreign key and marks it resolved, so the next
            // get returns this object without loading. Passing null clears the key, and so does an
            // entity whose guid is still null.
            galleryGuideGalleryPointGalleryGuide = galleryGuide == null ? null : galleryGuide.getGuid();
            // For example, passing a guide whose guid is 5 sets both the key and the resolved key
            // to 5, so getGalleryGuide then returns that same object without a query.
            galleryGuide__resolvedKey = galleryGuideGalleryPointGalleryGuide;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public GalleryPoint getGalleryPoint() {
        Long __key = this.galleryGuideGalleryPointGalleryPoint;
        // Same caching rule as getGalleryGuide: the target is reloaded only when the foreign key
        // no longer matches the resolved key.
        if (galleryPoint__resolvedKey == null || !galleryPoint__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryPointDao targetDao = daoSession.getGalleryPointDao();
            // Loaded outside the lock, then the entity and its key are written together, as in
            // getGalleryGuide.
            GalleryPoint galleryPointNew = targetDao.load(__key);
            synchronized (this) {
                galleryPoint = galleryPointNew;
            	galleryPoint__resolvedKey = __key;
            }
        }
        return galleryPoint;
    }

    public void setGalleryPoint(GalleryPoint galleryPoint) {
        synchronized (this) {
            this.galleryPoint = galleryPoint;
            // Same as setGalleryGuide: the foreign key follows the entity's guid and is marked
            // resolved.
            galleryGuideGalleryPointGalleryPoint = galleryPoint == null ? null : galleryPoint.getGuid();
            // Passing null clears the key and marks null as resolved, so the next get, finding no
            // resolved key, goes to the session again.
            galleryPoint__resolvedKey = galleryGuideGalleryPointGalleryPoint;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null until __setDaoSession runs with a session, for example on an entity
        // created with a constructor.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#deleteCascade(Object)}. Entity must attached to an entity context. */
    public void deleteCascade() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Forwards to the DAO's own deleteCascade, which EternalDao leaves for each subclass to
        // define.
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
        // Overwrites this object's fields with the stored row through the DAO; the relation caches
        // are reloaded only when a foreign key no longer matches its resolved key.
        myDao.refresh(this);
    }

    @Override
    public void updateProperty(String attributeName, Object attributeValue) {
        // Name-based setter. Names must match the field names exactly, and values must already
        // have the field's boxed type, otherwise the cast throws ClassCastException. Unlisted
        // names go to the superclass.
        if (attributeName.equals("version")) {
            version = (String) attributeValue;
        } else if (attributeName.equals("deleted")) {
            // For example, updateProperty("deleted", 1) throws ClassCastException because an
            // Integer is not a Boolean, while updateProperty("deleted", null) sets the field to
            // null.
            deleted = (Boolean) attributeValue;
        } else if (attributeName.equals("galleryGuideGalleryPointGalleryGuide")) {
            galleryGuideGalleryPointGalleryGuide = (Long) attributeValue;
        } else if (attributeName.equals("galleryGuideGalleryPointGalleryPoint")) {
            galleryGuideGalleryPointGalleryPoint = (Long) attributeValue;
        } else if (attributeName.equals("galleryPointSortIndex")) {
            galleryPointSortIndex = (Integer) attributeValue;
        } else {
            super.updateProperty(attributeName, attributeValue);
        }

    }

    @Override
    public Object getProperty(String attributeName) {
        // Keep the names here in step with updateProperty.
        if (attributeName.equals("version")) {
            return version;
        } else if (attributeName.equals("deleted")) {
            return deleted;
        } else if (attributeName.equals("galleryGuideGalleryPointGalleryGuide")) {
            return galleryGuideGalleryPointGalleryGuide;
        } else if (attributeName.equals("galleryGuideGalleryPointGalleryPoint")) {
            return galleryGuideGalleryPointGalleryPoint;
        } else if (attributeName.equals("galleryPointSortIndex")) {
            return galleryPointSortIndex;
        } else {
            // Names not listed above are answered by SyncObject.
            return super.getProperty(attributeName);
        }
    }

}
