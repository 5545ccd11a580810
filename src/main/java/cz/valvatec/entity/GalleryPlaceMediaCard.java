/*
 * The DAO attaches each instance through __setDaoSession. Only after that can the relation getters
 * load targets and delete, deleteCascade, update and refresh reach this row's DAO. For each
 * relation, the getter and setter keep the cached object, its resolved key and the raw foreign key
 * consistent, so changing the raw key alone makes the next get reload. updateProperty and
 * getProperty read and write the five column fields by name and pass every other name to
 * SyncObject.
 */
package cz.valvatec.entity;

import de.greenrobot.dao.DaoException;

import org.taltevik.SyncObject;

/**
 * Join row that links one GalleryPlace to one MediaCard, with mediaCardSortIndex giving the card's
 * position. It holds both foreign keys and a cached copy of each target, and each cached copy is
 * tagged with the key it was loaded for.
 */
public class GalleryPlaceMediaCard extends SyncObject implements GuideEntity {

    private String version;
    private Boolean deleted;
    /**
     * Guid of the linked GalleryPlace. When that place is deleted, GalleryPlaceDao.deleteCascade
     * sets this to null and updates the row.
     */
    private Long galleryPlaceMediaCardGalleryPlace;
    private Long galleryPlaceMediaCardMediaCard;
    private Integer mediaCardSortIndex;

    /**
     * Transient, so a deserialized copy has no session or DAO and must be attached again before
     * relations or active methods work.
     */
    private transient DaoSession daoSession;
    private transient GalleryPlaceMediaCardDao myDao;

    private GalleryPlace galleryPlace;
    /**
     * Null means nothing has been resolved yet, so the first getGalleryPlace always reaches the
     * load branch.
     */
    private Long galleryPlace__resolvedKey;

    private MediaCard mediaCard;
    private Long mediaCard__resolvedKey;


    public GalleryPlaceMediaCard() {

    }

    public GalleryPlaceMediaCard(Long guid) {
        this.guid = guid;
    }

    /**
     * Fills only the column fields. Both cached targets stay unresolved, so the first get of each
     * relation loads it from the session.
     */
    public GalleryPlaceMediaCard(Long guid, String version, Boolean deleted, Long galleryPlaceMediaCardGalleryPlace, Long galleryPlaceMediaCardMediaCard, Integer mediaCardSortIndex) {
        this.guid = guid;
        this.version = version;
        this.deleted = deleted;
        this.galleryPlaceMediaCardGalleryPlace = galleryPlaceMediaCardGalleryPlace;
        this.galleryPlaceMediaCardMediaCard = galleryPlaceMediaCardMediaCard;
        this.mediaCardSortIndex = mediaCardSortIndex;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, deleteCascade, update and refresh then
        // throw DaoException.
        myDao = daoSession != null ? daoSession.getGalleryPlaceMediaCardDao() : null;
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

    public Long getGalleryPlaceMediaCardGalleryPlace() {
        return galleryPlaceMediaCardGalleryPlace;
    }

    public void setGalleryPlaceMediaCardGalleryPlace(Long galleryPlaceMediaCardGalleryPlace) {
        this.galleryPlaceMediaCardGalleryPlace = galleryPlaceMediaCardGalleryPlace;
    }

    public Long getGalleryPlaceMediaCardMediaCard() {
        return galleryPlaceMediaCardMediaCard;
    }

    public void setGalleryPlaceMediaCardMediaCard(Long galleryPlaceMediaCardMediaCard) {
        this.galleryPlaceMediaCardMediaCard = galleryPlaceMediaCardMediaCard;
    }

    public Integer getMediaCardSortIndex() {
        return mediaCardSortIndex;
    }

    public void setMediaCardSortIndex(Integer mediaCardSortIndex) {
        this.mediaCardSortIndex = mediaCardSortIndex;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public GalleryPlace getGalleryPlace() {
        Long __key = this.galleryPlaceMediaCardGalleryPlace;
        // The target is reloaded whenever the cached key differs from the current foreign key, so
        // changing the raw id through the setter or updateProperty forces a fresh load on the next
        // call. A null foreign key always takes this branch.
        if (galleryPlace__resolvedKey == null || !galleryPlace__resolvedKey.equals(__key)) {
            // This check is only reached on a cache miss. A target supplied through
            // setGalleryPlace is returned even without a session.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryPlaceDao targetDao = daoSession.getGalleryPlaceDao();
            // The load runs outside the lock. Only the two field writes are synchronized, so the
            // cached entity and its key always change together.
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
            // Setting the entity also rewrites the foreign key and marks it resolved, so the next
            // get returns this object without loading. Passing null clears the key, and so does an
            // entity whose guid is still null.
            galleryPlaceMediaCardGalleryPlace = galleryPlace == null ? null : galleryPlace.getGuid();
            galleryPlace__resolvedKey = galleryPlaceMediaCardGalleryPlace;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public MediaCard getMediaCard() {
        Long __key = this.galleryPlaceMediaCardMediaCard;
        // Same caching rule as getGalleryPlace: the target is reloaded only when the foreign key
        // no longer matches the resolved key.
        if (mediaCard__resolvedKey == null || !mediaCard__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MediaCardDao targetDao = daoSession.getMediaCardDao();
            // When no row has this key, the result is null, and it is still cached under that key
            // so later calls with the same non-null key do not query again.
            MediaCard mediaCardNew = targetDao.load(__key);
            synchronized (this) {
                mediaCard = mediaCardNew;
            	mediaCard__resolvedKey = __key;
            }
        }
        return mediaCard;
    }

    public void setMediaCard(MediaCard mediaCard) {
        synchronized (this) {
            this.mediaCard = mediaCard;
            // Same as setGalleryPlace: the foreign key follows the entity's guid and is marked
            // resolved.
            galleryPlaceMediaCardMediaCard = mediaCard == null ? null : mediaCard.getGuid();
            mediaCard__resolvedKey = galleryPlaceMediaCardMediaCard;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // An instance built with a constructor and not yet attached has a null myDao, so it throws
        // here instead.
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
        // Writes the current column fields, including raw keys rewritten by setGalleryPlace or
        // setMediaCard.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Re-reads the column fields without touching the resolved keys. If the stored foreign key
        // differs from the cached one, the next get reloads the target.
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
            deleted = (Boolean) attributeValue;
        } else if (attributeName.equals("galleryPlaceMediaCardGalleryPlace")) {
            galleryPlaceMediaCardGalleryPlace = (Long) attributeValue;
        } else if (attributeName.equals("galleryPlaceMediaCardMediaCard")) {
            galleryPlaceMediaCardMediaCard = (Long) attributeValue;
        } else if (attributeName.equals("mediaCardSortIndex")) {
            mediaCardSortIndex = (Integer) attributeValue;
        } else {
            // Any other name, including the relation names galleryPlace and mediaCard, goes to
            // SyncObject.
            super.updateProperty(attributeName, attributeValue);
        }

    }

    @Override
    public Object getProperty(String attributeName) {
        // Keep the names here in step with updateProperty.
        if (attributeName.equals("version")) {
            // Only the five column fields can be read by name. The cached GalleryPlace and
            // MediaCard are neither returned nor loaded by this method.
            return version;
        } else if (attributeName.equals("deleted")) {
            return deleted;
        } else if (attributeName.equals("galleryPlaceMediaCardGalleryPlace")) {
            return galleryPlaceMediaCardGalleryPlace;
        } else if (attributeName.equals("galleryPlaceMediaCardMediaCard")) {
            return galleryPlaceMediaCardMediaCard;
        } else if (attributeName.equals("mediaCardSortIndex")) {
            return mediaCardSortIndex;
        } else {
            return super.getProperty(attributeName);
        }
    }

}
