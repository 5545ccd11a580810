/*
 * Runs one data import as an action. It checks storage and, for remote URLs, the network, then
 * configures the taltevik Importer with the directories, the entity factory, a DAO-backed
 * ObjectContextImpl and the context's HTTP client, and calls importData with url and xmlFileName.
 * Before that call, appendDBGuids walks the locally stored entities below either a gallery point
 * or a gallery content, and sends each non-deleted entity's guid and version as a parameter.
 * Importer failures are recorded in errorReason, and an interrupted import is rethrown as
 * InterruptedException. url and the directories must be set before execution; makeCopy carries
 * every field over.
 */
package cz.valvatec.importer;

import android.util.Log;

import cz.valvatec.action.AbstractAction;
import cz.valvatec.action.ActionExecutionContext;
import cz.valvatec.action.ActionManager;
import cz.valvatec.entity.GalleryContent;
import cz.valvatec.entity.GalleryContentDao;
import cz.valvatec.entity.GalleryContentMediaCard;
import cz.valvatec.entity.GalleryGuide;
import cz.valvatec.entity.GalleryGuideGalleryPoint;
import cz.valvatec.entity.GalleryGuideMediaCard;
import cz.valvatec.entity.GalleryPlace;
import cz.valvatec.entity.GalleryPlaceMediaCard;
import cz.valvatec.entity.GalleryPoint;
import cz.valvatec.entity.GalleryPointDao;
import cz.valvatec.entity.GalleryPointMediaCard;
import cz.valvatec.entity.GuideEntity;
import cz.valvatec.entity.MediaCard;
import cz.valvatec.entity.ObjectFactoryImpl;
import cz.valvatec.utils.GuideUtils;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.taltevik.ImportProgress;
import org.taltevik.Importer;
import org.taltevik.ImporterConfig;
import org.taltevik.ImporterDelegate;
import org.taltevik.ImporterException;
import org.taltevik.Parameter;
import org.taltevik.Parameters;
import org.taltevik.utils.ImportUtils;

public class ImportAction extends AbstractAction {
    private static final String TAG = "ImportAction";

    private String url;
    private File tmpDir;
    private File appDataDir;
    private String xmlFileName = GuideUtils.OVERALL_UPDATE_XML_FILENAME;
    /**
     * Reason of the last importer failure: null until doExecute catches an ImporterException, and
     * copied by makeCopy.
     */
    private ImporterException.Reason errorReason;
    /**
     * When set, only this point's subtree is reported and galleryContentGuid is ignored; when both
     * guids are null, no guid parameters are sent.
     */
    private Long galleryPointGuid;
    private Long galleryContentGuid;

    public ImportAction(ActionManager actionManager) {
        super(actionManager);
    }

    /**
     * Used by makeCopy; it copies every configured field, including any earlier errorReason.
     */
    private ImportAction(ActionManager actionManager, ImportAction values) {
        super(actionManager, values);
        setUrl(values.getUrl());
        setTmpDir(values.getTmpDir());
        setAppDataDir(values.getAppDataDir());
        setXmlFileName(values.getXmlFileName());
        setErrorReason(values.getErrorReason());
        setGalleryContentGuid(values.getGalleryContentGuid());
        setGalleryPointGuid(values.getGalleryPointGuid());
    }

    @Override
    public ImportAction makeCopy(ActionManager actionManager) {
        return new ImportAction(actionManager, this);
    }

    @Override
    protected void doExecute(final ActionExecutionContext context) throws Exception {
        Log.i(TAG, "Import execution start");
        GuideUtils.checkExternalStorageState(true);
        try {
            // Only remote URLs need the connectivity check. A malformed url throws
            // MalformedURLException here, which is not an ImporterException and so passes the
            // catch below without being recorded in errorReason.
            if (ImportUtils.isRemoteImport(new URL(url))) {
                if (!GuideUtils.checkConnection(context.getAndroidContext())) {
                    throw new ImporterException(ImporterException.Reason.NO_CONNECTION_AVAILABLE);
                }
            }

            final ImporterConfig config = ImporterConfig.defaultConfig();
            config.setAppDataDir(appDataDir);
            config.setTmpDir(tmpDir);
            config.setObjectFactory(new ObjectFactoryImpl());
            // Opens its own DAO session for the importer's reads and writes, separate from the
            // sessions appendDBGuids opens to read the local tree.
            config.setObjectContext(new ObjectContextImpl(context.getGuideDB().newSession()));
            config.setImporterHttpClient(context.getHttpClient());
            config.setCleanIfSuccess(true);

            config.setImporterDelegate(new ImporterDelegate() {
                @Override
                public void onProgress(final ImportProgress prg) {
                    // Only the phase is published; the second argument is always 0, so listeners
                    // get no finer progress within a phase.
                    ImportProgressBroadcaster.publish(getActionId(), prg.getPhase(), 0);
                }

                @Override
                public void retreiveData(final Set newSyncObjects) {
                    // do nothing
                }

                @Override
                public void addData(final Set newSyncObjects) {
                    // do nothing
                }

                @Override
                public String resolveImportFileName(final URL url) {
                    // Only the package is stored under this name; other fetched files keep their own.
                    return url.toString().equals(ImportAction.this.url) ? "package.zip" : null;
                }
            });

            final Importer importer = new Importer(config);
            final Parameters parameters = new Parameters();
            appendDBGuids(context, parameters);

            importer.importData(url, parameters, xmlFileName);
        } catch (final ImporterException ie) {
            Log.i(TAG, "Error while importing data " + ie.getReason(), ie);
            errorReason = ie.getReason();
            // Turns the importer's INTERRUPTED reason into InterruptedException, so callers see a
            // cancellation rather than an import error. Every other reason rethrows the original
            // exception, and errorReason stays set in both cases.
            if (errorReason == ImporterException.Reason.INTERRUPTED) {
                throw new InterruptedException();
            } else {
                throw ie;
            }
        }
        Log.i(TAG, "Data imported");
    }

    private void appendDBGuids(final ActionExecutionContext context, final Parameters params) {

        // Keyed by guid, so an entity reachable along several paths is sent once, such as a point
        // linked from more than one guide.
        final Map<Long, String> guidToObjectVersion = new HashMap<Long, String>();

        if (galleryPointGuid != null) {

            final GalleryPointDao galleryPointDao = context.getGuideDB().newSession().getGalleryPointDao();
            final GalleryPoint galleryPoint = galleryPointDao.loadByRowId(galleryPointGuid);

            addGalleryPointTree(guidToObjectVersion, galleryPoint);

        } else if (galleryContentGuid != null) {

            final GalleryContentDao galleryContentDao = context.getGuideDB().newSession().getGalleryContentDao();
            final GalleryContent galleryContent = galleryContentDao.loadByRowId(galleryContentGuid);

            // The gallery content itself is added without a deletion check, unlike the places,
            // guides and media card links below it.
            appendGuids(galleryContent, guidToObjectVersion);

            for (final GalleryPlace galleryPlace : galleryContent.getGalleryPlaces()) {
                addGalleryPlaceTree(guidToObjectVersion, galleryPlace);
            }

            for (final GalleryGuide galleryGuide : galleryContent.getGalleryGuides()) {
                addGalleryGuideTree(guidToObjectVersion, galleryGuide);
            }

            for (final GalleryContentMediaCard gcmc : galleryContent.getGalleryContentMediaCards()) {
                if (GuideUtils.isNotDeleted(gcmc)) {
                    appendGuids(gcmc, guidToObjectVersion);
                    addMediaCardTree(guidToObjectVersion, gcmc.getMediaCard());
                }
            }


        }

        // each known entity is sent as g[guid]=version
        final StringBuilder b = new StringBuilder();
        // Example: guid 42 with version "7" becomes a parameter named "g[42]" with value "7".
        // Parameter order follows HashMap iteration, so it is not fixed. The builder is cleared
        // and reused for each entry.
        for (final Map.Entry<Long, String> entry : guidToObjectVersion.entrySet()) {
            final Long guid = entry.getKey();
            final String objectVersion = entry.getValue();
            b.setLength(0);
            b.append("g");
            b.append("[");
            b.append(guid);
            b.append("]");
            params.add(new Parameter(b.toString(), objectVersion));
        }

    }

    /**
     * Adds a non-deleted place, its guides through addGalleryGuideTree, and its non-deleted media
     * card links with their cards. A deleted place skips its whole subtree.
     */
    private void addGalleryPlaceTree(final Map<Long, String> params, final GalleryPlace galleryPlace) {
        if (GuideUtils.isNotDeleted(galleryPlace)) {
            appendGuids(galleryPlace, params);

            for (final GalleryGuide galleryGuide : galleryPlace.getGalleryGuides()) {
                addGalleryGuideTree(params, galleryGuide);
            }

            for (final GalleryPlaceMediaCard gpmc : galleryPlace.getGalleryPlaceMediaCards()) {
                if (GuideUtils.isNotDeleted(gpmc)) {
                    appendGuids(gpmc, params);
                    addMediaCardTree(params, gpmc.getMediaCard());
                }
            }
        }
    }


    /**
     * For each non-deleted guide-to-point link, both the link and its point are added, but the
     * point's own media cards are not, unlike addGalleryPointTree. The point is added without its
     * own deletion check.
     */
    private void addGalleryGuideTree(final Map<Long, String> params, final GalleryGuide galleryGuide) {
        if (GuideUtils.isNotDeleted(galleryGuide)) {
            appendGuids(galleryGuide, params);
            for (final GalleryGuideGalleryPoint gggp : galleryGuide.getGalleryGuideGalleryPoints()) {
                if (GuideUtils.isNotDeleted(gggp)) {
                    appendGuids(gggp, params);
                    appendGuids(gggp.getGalleryPoint(), params);
                }
            }
            for (final GalleryGuideMediaCard ggmc : galleryGuide.getGalleryGuideMediaCards()) {
                if (GuideUtils.isNotDeleted(ggmc)) {
                    appendGuids(ggmc, params);
                    addMediaCardTree(params, ggmc.getMediaCard());
                }
            }
        }
    }

    /**
     * Only reached from the galleryPointGuid branch; it covers the point and its non-deleted media
     * card links and cards.
     */
    private void addGalleryPointTree(final Map<Long, String> params, final GalleryPoint galleryPoint) {
        if (GuideUtils.isNotDeleted(galleryPoint)) {
            appendGuids(galleryPoint, params);
            for (final GalleryPointMediaCard gpmc : galleryPoint.getGalleryPointMediaCards()) {
                if (GuideUtils.isNotDeleted(gpmc)) {
                    appendGuids(gpmc, params);
                    addMediaCardTree(params, gpmc.getMediaCard());
                }
            }
        }
    }

    /**
     * Every media card passes through here, so a deleted card is left out even when the link that
     * points to it is kept.
     */
    private void addMediaCardTree(final Map<Long, String> params, final MediaCard mediaCard) {
        if (GuideUtils.isNotDeleted(mediaCard)) {
            appendGuids(mediaCard, params);
        }
    }

    /**
     * put overwrites, so a repeated guid keeps the version of the last entity seen; for the same
     * entity the value does not change.
     */
    private void appendGuids(final GuideEntity entity, final Map<Long, String> params) {
        params.put(entity.getGuid(), entity.getVersion());
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public File getAppDataDir() {
        return appDataDir;
    }

    public void setAppDataDir(File appDataDir) {
        this.appDataDir = appDataDir;
    }

    public File getTmpDir() {
        return tmpDir;
    }

    public void setTmpDir(File tmpDir) {
        this.tmpDir = tmpDir;
    }

    public String getXmlFileName() {
        return xmlFileName;
    }

    public void setXmlFileName(String xmlFileName) {
        this.xmlFileName = xmlFileName;
    }

    public ImporterException.Reason getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(ImporterException.Reason errorReason) {
        this.errorReason = errorReason;
    }

    public Long getGalleryPointGuid() {
        return galleryPointGuid;
    }

    public void setGalleryPointGuid(Long galleryPointGuid) {
        this.galleryPointGuid = galleryPointGuid;
    }

    public Long getGalleryContentGuid() {
        return galleryContentGuid;
    }

    public void setGalleryContentGuid(Long galleryContentGuid) {
        this.galleryContentGuid = galleryContentGuid;
    }
}
