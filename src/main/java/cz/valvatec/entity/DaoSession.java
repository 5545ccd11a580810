/*
 * Builds one working context over the database. For each of the eleven entity types it takes the
 * master's DaoConfig, copies it, gives the copy an identity scope of the requested type, and
 * creates the DAO bound to this session. The DAOs are then registered by entity class with the
 * EternalDaoSession base. Getters expose them, and entities attached to the session use these to
 * resolve relations and to update or delete themselves. clear empties every per-DAO identity
 * scope, so later loads read fresh rows instead of cached objects.
 */
package cz.valvatec.entity;

import android.database.sqlite.SQLiteDatabase;

import cz.jalmevel.greendao.EternalDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the DAOs of all entities.
 */
public class DaoSession extends EternalDaoSession {

    /**
     * One config per DAO, private to this session; each holds the identity scope that clear()
     * empties.
     */
    private final DaoConfig settingsDaoConfig;
    private final DaoConfig galleryContentDaoConfig;
    private final DaoConfig galleryPlaceDaoConfig;
    private final DaoConfig galleryGuideDaoConfig;
    private final DaoConfig galleryPointDaoConfig;
    private final DaoConfig galleryGuideGalleryPointDaoConfig;
    private final DaoConfig mediaCardDaoConfig;
    private final DaoConfig galleryPointMediaCardDaoConfig;
    private final DaoConfig galleryContentMediaCardDaoConfig;
    private final DaoConfig galleryPlaceMediaCardDaoConfig;
    private final DaoConfig galleryGuideMediaCardDaoConfig;

    /**
     * Created once in the constructor and returned by the getters, so all callers of one session
     * share the same DAO and its cache.
     */
    private final SettingsDao settingsDao;
    private final GalleryContentDao galleryContentDao;
    private final GalleryPlaceDao galleryPlaceDao;
    private final GalleryGuideDao galleryGuideDao;
    private final GalleryPointDao galleryPointDao;
    private final GalleryGuideGalleryPointDao galleryGuideGalleryPointDao;
    private final MediaCardDao mediaCardDao;
    private final GalleryPointMediaCardDao galleryPointMediaCardDao;
    private final GalleryContentMediaCardDao galleryContentMediaCardDao;
    private final GalleryPlaceMediaCardDao galleryPlaceMediaCardDao;
    private final GalleryGuideMediaCardDao galleryGuideMediaCardDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope so that the scope belongs to this session
        // alone and the master's config is left unchanged. get returns null for a DAO class that
        // DaoMaster did not register, and clone then throws NullPointerException.
        settingsDaoConfig = daoConfigMap.get(SettingsDao.class).clone();
        settingsDaoConfig.initIdentityScope(type);

        galleryContentDaoConfig = daoConfigMap.get(GalleryContentDao.class).clone();
        galleryContentDaoConfig.initIdentityScope(type);

        galleryPlaceDaoConfig = daoConfigMap.get(GalleryPlaceDao.class).clone();
        galleryPlaceDaoConfig.initIdentityScope(type);

        galleryGuideDaoConfig = daoConfigMap.get(GalleryGuideDao.class).clone();
        galleryGuideDaoConfig.initIdentityScope(type);

        galleryPointDaoConfig = daoConfigMap.get(GalleryPointDao.class).clone();
        galleryPointDaoConfig.initIdentityScope(type);

        galleryGuideGalleryPointDaoConfig = daoConfigMap.get(GalleryGuideGalleryPointDao.class).clone();
        galleryGuideGalleryPointDaoConfig.initIdentityScope(type);

        mediaCardDaoConfig = daoConfigMap.get(MediaCardDao.class).clone();
        mediaCardDaoConfig.initIdentityScope(type);

        galleryPointMediaCardDaoConfig = daoConfigMap.get(GalleryPointMediaCardDao.class).clone();
        galleryPointMediaCardDaoConfig.initIdentityScope(type);

        galleryContentMediaCardDaoConfig = daoConfigMap.get(GalleryContentMediaCardDao.class).clone();
        galleryContentMediaCardDaoConfig.initIdentityScope(type);

        galleryPlaceMediaCardDaoConfig = daoConfigMap.get(GalleryPlaceMediaCardDao.class).clone();
        galleryPlaceMediaCardDaoConfig.initIdentityScope(type);

        galleryGuideMediaCardDaoConfig = daoConfigMap.get(GalleryGuideMediaCardDao.class).clone();
        galleryGuideMediaCardDaoConfig.initIdentityScope(type);

        // Each DAO gets its prepared config and this session, so the entities it serves can reach
        // sibling DAOs through the getters below.
        settingsDao = new SettingsDao(settingsDaoConfig, this);
        galleryContentDao = new GalleryContentDao(galleryContentDaoConfig, this);
        galleryPlaceDao = new GalleryPlaceDao(galleryPlaceDaoConfig, this);
        galleryGuideDao = new GalleryGuideDao(galleryGuideDaoConfig, this);
        galleryPointDao = new GalleryPointDao(galleryPointDaoConfig, this);
        galleryGuideGalleryPointDao = new GalleryGuideGalleryPointDao(galleryGuideGalleryPointDaoConfig, this);
        mediaCardDao = new MediaCardDao(mediaCardDaoConfig, this);
        galleryPointMediaCardDao = new GalleryPointMediaCardDao(galleryPointMediaCardDaoConfig, this);
        galleryContentMediaCardDao = new GalleryContentMediaCardDao(galleryContentMediaCardDaoConfig, this);
        galleryPlaceMediaCardDao = new GalleryPlaceMediaCardDao(galleryPlaceMediaCardDaoConfig, this);
        galleryGuideMediaCardDao = new GalleryGuideMediaCardDao(galleryGuideMediaCardDaoConfig, this);

        // Registers each DAO under its entity class with the base session, matching the eleven
        // types created above.
        registerDao(Settings.class, settingsDao);
        registerDao(GalleryContent.class, galleryContentDao);
        registerDao(GalleryPlace.class, galleryPlaceDao);
        registerDao(GalleryGuide.class, galleryGuideDao);
        registerDao(GalleryPoint.class, galleryPointDao);
        registerDao(GalleryGuideGalleryPoint.class, galleryGuideGalleryPointDao);
        registerDao(MediaCard.class, mediaCardDao);
        registerDao(GalleryPointMediaCard.class, galleryPointMediaCardDao);
        registerDao(GalleryContentMediaCard.class, galleryContentMediaCardDao);
        registerDao(GalleryPlaceMediaCard.class, galleryPlaceMediaCardDao);
        registerDao(GalleryGuideMediaCard.class, galleryGuideMediaCardDao);
    }
    
    /**
     * Drops cached entities only; rows in the database stay. Afterwards a load by the same key
     * builds a new instance instead of returning an object a caller may already hold.
     */
    public void clear() {
        settingsDaoConfig.getIdentityScope().clear();
        galleryContentDaoConfig.getIdentityScope().clear();
        galleryPlaceDaoConfig.getIdentityScope().clear();
        galleryGuideDaoConfig.getIdentityScope().clear();
        galleryPointDaoConfig.getIdentityScope().clear();
        galleryGuideGalleryPointDaoConfig.getIdentityScope().clear();
        mediaCardDaoConfig.getIdentityScope().clear();
        galleryPointMediaCardDaoConfig.getIdentityScope().clear();
        galleryContentMediaCardDaoConfig.getIdentityScope().clear();
        galleryPlaceMediaCardDaoConfig.getIdentityScope().clear();
        galleryGuideMediaCardDaoConfig.getIdentityScope().clear();
    }

    public SettingsDao getSettingsDao() {
        return settingsDao;
    }

    /**
     * GalleryContent.__setDaoSession stores this as the entity's own DAO for delete, update and
     * refresh.
     */
    public GalleryContentDao getGalleryContentDao() {
        return galleryContentDao;
    }

    /**
     * GalleryContent.getGalleryPlaces queries through this DAO using the content's guid.
     */
    public GalleryPlaceDao getGalleryPlaceDao() {
        return galleryPlaceDao;
    }

    /**
     * GalleryContent.getGalleryGuides loads its guides through this DAO.
     */
    public GalleryGuideDao getGalleryGuideDao() {
        return galleryGuideDao;
    }

    public GalleryPointDao getGalleryPointDao() {
        return galleryPointDao;
    }

    public GalleryGuideGalleryPointDao getGalleryGuideGalleryPointDao() {
        return galleryGuideGalleryPointDao;
    }

    public MediaCardDao getMediaCardDao() {
        return mediaCardDao;
    }

    public GalleryPointMediaCardDao getGalleryPointMediaCardDao() {
        return galleryPointMediaCardDao;
    }

    /**
     * GalleryContent.getGalleryContentMediaCards queries this DAO for the content's media cards.
     */
    public GalleryContentMediaCardDao getGalleryContentMediaCardDao() {
        return galleryContentMediaCardDao;
    }

    public GalleryPlaceMediaCardDao getGalleryPlaceMediaCardDao() {
        return galleryPlaceMediaCardDao;
    }

    public GalleryGuideMediaCardDao getGalleryGuideMediaCardDao() {
        return galleryGuideMediaCardDao;
    }

}
