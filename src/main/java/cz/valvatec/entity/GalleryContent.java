package cz.valvatec.entity;

import de.greenrobot.dao.DaoException;

import java.util.List;

import org.taltevik.SyncObject;

/**
 * Package of related {@link GalleryGuide}s and {@link GalleryPlace}s
 */
public class GalleryContent extends SyncObject implements GuideEntity {

    private Short language;
    private String version;
    private String thumbnailPath;
    private String title;
    private String updateUrl;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GalleryContentDao myDao;

    private List<GalleryPlace> galleryPlaces;
    private List<GalleryGuide> galleryGuides;
    private List<GalleryContentMediaCard> galleryContentMediaCards;

    public GalleryContent() {
    }

    /**
     * guid is inherited from SyncObject.
     */
    public GalleryContent(Long guid) {
        this.guid = guid;
    }

    public GalleryContent(Long guid, Short language, String version, String thumbnailPath, String title, String updateUrl) {
        this.guid = guid;
        this.language = language;
        this.version = version;
        this.thumbnailPath = thumbnailPath;
        this.title = title;
        this.updateUrl = updateUrl;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null, so delete, update and refresh
        // throw, and unresolved relations can no longer be loaded.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGalleryContentDao() : null;
    }

    public Short getLanguage() {
        return language;
    }

    public void setLanguage(Short language) {
        this.language = language;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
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

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<GalleryPlace> getGalleryPlaces() {
        // The query runs outside the lock, so two threads may both query; only the first result is
        // kept and both callers return that list.
        if (galleryPlaces == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryPlaceDao targetDao = daoSession.getGalleryPlaceDao();
            // Rows are matched by this entity's guid.
            List<GalleryPlace> galleryPlacesNew = targetDao._queryGalleryContent_GalleryPlaces(guid);
            synchronized (this) {
                if (galleryPlaces == null) {
                    galleryPlaces = galleryPlacesNew;
                }
            }
        }
        return galleryPlaces;
    }

    /**
     * The list is stored as given and returned by the getter until reset; nothing is written to
     * the database.
     */
    public void setGalleryPlaces(List<GalleryPlace> galleryPlaces) {
        this.galleryPlaces = galleryPlaces;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryPlaces() {
        // Synchronized on the same lock as the assignment in getGalleryPlaces(), so a reset is not
        // overwritten by a load that is already in the lock.
        galleryPlaces = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<GalleryGuide> getGalleryGuides() {
        if (galleryGuides == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryGuideDao targetDao = daoSession.getGalleryGuideDao();
            List<GalleryGuide> galleryGuidesNew = targetDao._queryGalleryContent_GalleryGuides(guid);
            synchronized (this) {
                if (galleryGuides == null) {
                    galleryGuides = galleryGuidesNew;
                }
            }
        }
        return galleryGuides;
    }

    public void setGalleryGuides(List<GalleryGuide> galleryGuides) {
        this.galleryGuides = galleryGuides;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryGuides() {
        // The next getGalleryGuides() call queries again.
        galleryGuides = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<GalleryContentMediaCard> getGalleryContentMediaCards() {
        if (galleryContentMediaCards == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GalleryContentMediaCardDao targetDao = daoSession.getGalleryContentMediaCardDao();
            List<GalleryContentMediaCard> galleryContentMediaCardsNew = targetDao
                    ._queryGalleryContent_GalleryContentMediaCards(guid);
            synchronized (this) {
                if (galleryContentMediaCards == null) {
                    galleryContentMediaCards = galleryContentMediaCardsNew;
                }
            }
        }
        return galleryContentMediaCards;
    }

    public void setGalleryContentMediaCards(List<GalleryContentMediaCard> galleryContentMediaCards) {
        this.galleryContentMediaCards = galleryContentMediaCards;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGalleryContentMediaCards() {
        // The next getGalleryContentMediaCards() call queries again.
        galleryContentMediaCards = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws when the entity was never attached or was detached with a null session.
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
    public void updateProperty(String name, final Object value) {

        // Names are matched exactly; unknown names, including the relation names, go to
        // SyncObject. A value of the wrong type throws ClassCastException, and null sets the field
        // to null.
        if (false) {
        } else if (name.equals("language")) {
            this.language = ((Short) value);
        } else if (name.equals("version")) {
            this.version = ((String) value);
        } else if (name.equals("thumbnailPath")) {
            this.thumbnailPath = ((String) value);
        } else if (name.equals("title")) {
            this.title = ((String) value);
        } else if (name.equals("updateUrl")) {
            this.updateUrl = ((String) value);
        } else {
            super.updateProperty(name, value);
        }
    }

    @Override
    public Object getProperty(String name) {
        // Reading a relation name runs the lazy query, so it can hit the database and throws
        // DaoException on a detached entity whose relation is not yet loaded.
        Object result = null;
        if (false) {
        } else if (name.equals("language")) {
            result = this.language;
        } else if (name.equals("version")) {
            result = this.version;
        } else if (name.equals("thumbnailPath")) {
            result = this.thumbnailPath;
        } else if (name.equals("title")) {
            result = this.title;
        } else if (name.equals("updateUrl")) {
            result = this.updateUrl;
        } else if (name.equals("galleryPlaces")) {
            result = this.getGalleryPlaces();
        } else if (name.equals("galleryGuides")) {
            result = this.getGalleryGuides();
        } else if (name.equals("galleryContentMediaCards")) {
            result = this.getGalleryContentMediaCards();
        }else {
            result = super.getProperty(name);
        }
        return result;
    }

}
