/*
 * Holds one row that links a gallery guide to a media card with a sort index, and lets the sync
 * layer read and write its fields by name. The two foreign-key fields hold ids, while galleryGuide
 * and mediaCard cache the loaded objects. Each cached object is paired with the key it was
 * resolved for, so a changed id causes a reload. A DaoSession must be attached through
 * __setDaoSession before the relation getters or delete, deleteCascade, update and refresh can
 * work; otherwise they throw DaoException. The guid key is inherited rather than declared here.
 */
package cz.valvatec.entity;

import de.greenrobot.dao.DaoException;

import org.taltevik.SyncObject;

/**
 * Entity mapped to table GALLERY_GUIDE_MEDIA_CARD.
 */
public class GalleryGuideMediaCard extends SyncObject implements GuideEntity {

    private String version;
    private Boolean deleted;
    private Long galleryGuideMediaCardGalleryGuide;
    private Long galleryGuideMediaCardMediaCard;
    private Integer mediaCardSortIndex;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient GalleryGuideMediaCardDao myDao;

    private GalleryGuide galleryGuide;
    /**
     * Key that the cached galleryGuide was loaded for; null means nothing has been resolved yet.
     */
    private Long galleryGuide__resolvedKey;

    private MediaCard mediaCard;
    private Long mediaCard__resolvedKey;

    public GalleryGuideMediaCard() {
    }

    public GalleryGuideMediaCard(Long guid) {
        // guid is an inherited field; this constructor sets only the key.
        this.guid = guid;
    }

    public GalleryGuideMediaCard(Long guid, String version, Boolean deleted, Long galleryGuideMediaCardGalleryGuide,
            Long galleryGuideMediaCardMediaCard, Integer mediaCardSortIndex) {
        this.guid = guid;
        this.version = version;
        this.deleted = deleted;
        this.galleryGuideMediaCardGalleryGuide = galleryGuideMediaCardGalleryGuide;
        this.galleryGuideMediaCardMediaCard = galleryGuideMediaCardMediaCard;
        this.mediaCardSortIndex = mediaCardSortIndex;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null and the active operations below
        // throw.
        myDao = daoSession != null ? daoSession.getGalleryGuideMediaCardDao() : null;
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

    public Long getGalleryGuideMediaCardGalleryGuide() {
        return galleryGuideMediaCardGalleryGuide;
    }

    public void setGalleryGuideMediaCardGalleryGuide(Long galleryGuideMediaCardGalleryGuide) {
        this.galleryGuideMediaCardGalleryGuide = galleryGuideMediaCardGalleryGuide;
    }

    public Long getGalleryGuideMediaCardMediaCard() {
        return galleryGuideMediaCardMediaCard;
    }

    public void setGalleryGuideMediaCardMediaCard(Long galleryGuideMediaCardMediaCard) {
        this.galleryGuideMediaCardMediaCard = galleryGuideMediaCardMediaCard;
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
    public GalleryGuide getGalleryGuide() {
        Long __key = this.galleryGuideMediaCardGalleryGuide;
        // Reloads whenever the stored id differs from the id last resolved. Example: after
        // resolving for id 5, setting the id to 7 makes the next call load guide 7. When both ids
        // are null the check is true on every call, so the lookup runs each time.
        if (galleryGuide__resolvedKey == null || !galleryGuide__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryGuideDao targetDao = daoSession.getGalleryGuideDao();
            GalleryGuide galleryGuideNew = targetDao.load(__key);
            // Only the cache update is synchronized; the load itself runs outside the lock.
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
            // Setting the object also sets the foreign-key id to its guid (or null) and marks that
            // id resolved, so the next getGalleryGuide returns this object without a lookup.
            galleryGuideMediaCardGalleryGuide = galleryGuide == null ? null : galleryGuide.getGuid();
            galleryGuide__resolvedKey = galleryGuideMediaCardGalleryGuide;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public MediaCard getMediaCard() {
        Long __key = this.galleryGuideMediaCardMediaCard;
        // Same lazy rule as getGalleryGuide, keyed on the media card id.
        if (mediaCard__resolvedKey == null || !mediaCard__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MediaCardDao targetDao = daoSession.getMediaCardDao();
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
            // Keeps the id and the cached media card in step, as setGalleryGuide does for the
            // guide.
            galleryGuideMediaCardMediaCard = mediaCard == null ? null : mediaCard.getGuid();
            mediaCard__resolvedKey = galleryGuideMediaCardMediaCard;
        }
    }

    /**
     * Convenient call for {@link cz.valvatec.entity.GalleryGuideMediaCardDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so a new or detached entity fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Delete entity cascade
     */
    public void deleteCascade() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.deleteCascade(this);
    }

    /**
     * Convenient call for {@link cz.valvatec.entity.GalleryGuideMediaCardDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link cz.valvatec.entity.GalleryGuideMediaCardDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    @Override
    public void updateProperty(String attributeName, Object attributeValue) {
        // Names are matched exactly and case-sensitively. A value of the wrong type fails its cast
        // with ClassCastException, and any unmatched name goes to SyncObject. Setting an id field
        // this way leaves the cached object stale until the next relation getter sees the changed
        // key and reloads.
        boolean handled = false;

        if (!handled) {
            if (attributeName.equals("version")) {
                this.version = (String) attributeValue;
            } else if (attributeName.equals("deleted")) {
                this.deleted = (Boolean) attributeValue;
            } else if (attributeName.equals("galleryGuideMediaCardGalleryGuide")) {
                this.galleryGuideMediaCardGalleryGuide = (Long) attributeValue;
            } else if (attributeName.equals("galleryGuideMediaCardMediaCard")) {
                this.galleryGuideMediaCardMediaCard = (Long) attributeValue;
            } else if (attributeName.equals("mediaCardSortIndex")) {
                this.mediaCardSortIndex = (Integer) attributeValue;
            } else {
                super.updateProperty(attributeName, attributeValue);
            }
        }
    }

    @Override
    public Object getProperty(String attributeName) {
        // Uses the same name list as updateProperty; unmatched names fall through to SyncObject.
        // Values come back boxed and may be null.
        boolean handled = false;
        Object result = null;

        if (!handled) {
            if (attributeName.equals("version")) {
                result = version;
            } else if (attributeName.equals("deleted")) {
                result = deleted;
            } else if (attributeName.equals("galleryGuideMediaCardGalleryGuide")) {
                result = galleryGuideMediaCardGalleryGuide;
            } else if (attributeName.equals("galleryGuideMediaCardMediaCard")) {
                result = galleryGuideMediaCardMediaCard;
            } else if (attributeName.equals("mediaCardSortIndex")) {
                result = mediaCardSortIndex;
            } else {
                result = super.getProperty(attributeName);
            }
        }

        return result;
    }
}
