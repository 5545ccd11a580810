/*
 * Holds one link row between a gallery content and a media card: a version string, a deleted flag,
 * the two foreign keys as plain Long values and a sort index. Calls to getGalleryContent and
 * getMediaCard turn those keys into objects on demand through the DaoSession that __setDaoSession
 * installs, and cache each result against the key it was loaded for. The delete, deleteCascade,
 * update and refresh methods forward to this entity's own DAO, so they work only after the DAO has
 * attached the entity. updateProperty and getProperty give name-keyed access to the five local
 * columns and pass any other name to the superclass.
 */
package cz.valvatec.entity;

import de.greenrobot.dao.DaoException;

import org.taltevik.SyncObject;

/**
 * Entity mapped to table GALLERY_CONTENT_MEDIA_CARD.
 */
public class GalleryContentMediaCard extends SyncObject implements GuideEntity {

    private String version;
    private Boolean deleted;
    /**
     * Raw key of the linked gallery content; changing it through the setter makes the next
     * getGalleryContent call reload, because the cached resolved key no longer matches.
     */
    private Long galleryContentMediaCardGalleryContent;
    private Long galleryContentMediaCardMediaCard;
    /**
     * The DAO's to-many query orders link rows by this value, ascending.
     */
    private Integer mediaCardSortIndex;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GalleryContentMediaCardDao myDao;

    private GalleryContent galleryContent;
    /**
     * Key that the cached galleryContent was loaded for; null means nothing has been resolved yet.
     */
    private Long galleryContent__resolvedKey;

    private MediaCard mediaCard;
    private Long mediaCard__resolvedKey;

    public GalleryContentMediaCard() {
    }

    public GalleryContentMediaCard(Long guid) {
        this.guid = guid;
    }

    /**
     * Used by the DAO's readEntity, which passes the column values in table order.
     */
    public GalleryContentMediaCard(Long guid, String version, Boolean deleted, Long galleryContentMediaCardGalleryContent, Long galleryContentMediaCardMediaCard, Integer mediaCardSortIndex) {
        this.guid = guid;
        this.version = version;
        this.deleted = deleted;
        this.galleryContentMediaCardGalleryContent = galleryContentMediaCardGalleryContent;
        this.galleryContentMediaCardMediaCard = galleryContentMediaCardMediaCard;
        this.mediaCardSortIndex = mediaCardSortIndex;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Clearing the session also clears myDao, so the active-entity methods below throw instead
        // of acting.
        myDao = daoSession != null ? daoSession.getGalleryContentMediaCardDao() : null;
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

    public Long getGalleryContentMediaCardGalleryContent() {
        return galleryContentMediaCardGalleryContent;
    }

    public void setGalleryContentMediaCardGalleryContent(Long galleryContentMediaCardGalleryContent) {
        this.galleryContentMediaCardGalleryContent = galleryContentMediaCardGalleryContent;
    }

    public Long getGalleryContentMediaCardMediaCard() {
        return galleryContentMediaCardMediaCard;
    }

    public void setGalleryContentMediaCardMediaCard(Long galleryContentMediaCardMediaCard) {
        this.galleryContentMediaCardMediaCard = galleryContentMediaCardMediaCard;
    }

    public Integer getMediaCardSortIndex() {
        return mediaCardSortIndex;
    }

    public void setMediaCardSortIndex(Integer mediaCardSortIndex) {
        this.mediaCardSortIndex = mediaCardSortIndex;
    }

    /** To-one relationship, resolved on first access. */
    public GalleryContent getGalleryContent() {
        Long __key = this.galleryContentMediaCardGalleryContent;
        // Reloads when nothing is cached yet or the key has moved. For example, if key 5 was
        // resolved and the foreign key is then set to 7, the next call loads row 7.
        if (galleryContent__resolvedKey == null || !galleryContent__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryContentDao targetDao = daoSession.getGalleryContentDao();
            // The load runs outside the lock, and only the two assignments are synchronized so the
            // object and its resolved key are always updated as a pair.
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
            // Setting the foreign key and the resolved key together lets the next
            // getGalleryContent return this object without a database load; passing null clears
            // both.
            galleryContentMediaCardGalleryContent = galleryContent == null ? null : galleryContent.getGuid();
            galleryContent__resolvedKey = galleryContentMediaCardGalleryContent;
        }
    }

    /** To-one relationship, resolved on first access. */
    public MediaCard getMediaCard() {
        Long __key = this.galleryContentMediaCardMediaCard;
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
            // Same pairing as setGalleryContent: the key comes from the object's guid, and the
            // resolved key matches so no lazy load follows.
            galleryContentMediaCardMediaCard = mediaCard == null ? null : mediaCard.getGuid();
            mediaCard__resolvedKey = galleryContentMediaCardMediaCard;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null until the DAO attaches the entity with a session, or after the session is
        // cleared.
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
    public void updateProperty(String propertyName, Object value) {
        // Each name matches a field exactly, and the value is cast to that field's type, so a
        // wrong type throws ClassCastException; unmatched names go to the superclass.
        if (propertyName.equals("version")) {
            this.version = (String) value;
        } else if (propertyName.equals("deleted")) {
            this.deleted = (Boolean) value;
        } else if (propertyName.equals("galleryContentMediaCardGalleryContent")) {
            this.galleryContentMediaCardGalleryContent = (Long) value;
        } else if (propertyName.equals("galleryContentMediaCardMediaCard")) {
            this.galleryContentMediaCardMediaCard = (Long) value;
        } else if (propertyName.equals("mediaCardSortIndex")) {
            this.mediaCardSortIndex = (Integer) value;
        } else {
            super.updateProperty(propertyName, value);
        }
    }

    @Override
    public Object getProperty(String propertyName) {
        // Mirrors updateProperty: the same five names are read here, and every other name is
        // delegated.
        if (propertyName.equals("version")) {
            return this.version;
        } else if (propertyName.equals("deleted")) {
            return this.deleted;
        } else if (propertyName.equals("galleryContentMediaCardGalleryContent")) {
            return this.galleryContentMediaCardGalleryContent;
        } else if (propertyName.equals("galleryContentMediaCardMediaCard")) {
            return this.galleryContentMediaCardMediaCard;
        } else if (propertyName.equals("mediaCardSortIndex")) {
            return this.mediaCardSortIndex;
        } else {
            return super.getProperty(propertyName);
        }
    }
}
