/*
 * Imports a data package from a URL into the application's object store. importData runs a fixed
 * pipeline: it fetches the package by local copy or HTTP post into a per-request download
 * directory, unzips it if needed, parses the XML and reads the data-type definitions. It then
 * loads or creates each entity by GUID, merges newer XML attributes and relations, and runs the
 * queued commands. Merging and command elements only queue Command objects into the shared
 * ImportContextImpl list. Non-modifying commands run first, outside a transaction, and modifying
 * ones run afterwards inside the object context's transaction.
 */
package org.taltevik;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.taltevik.ImporterException.Reason;
import org.taltevik.action.DataTypeAction;
import org.taltevik.command.Command;
import org.taltevik.command.CommandList;
import org.taltevik.command.CreateRelationCommand;
import org.taltevik.command.DeleteRelationCommand;
import org.taltevik.command.DownloadedFileSizeCommand;
import org.taltevik.command.PersistEntityCommand;
import org.taltevik.test.LocalHttpClient;
import org.taltevik.test.ObjectContextImpl;
import org.taltevik.test.ObjectFactoryImpl;
import org.taltevik.utils.IOUtils;
import org.taltevik.utils.IOUtils.IOProgress;
import org.taltevik.utils.ImportUtils;
import org.taltevik.utils.XMLUtils;
import org.taltevik.utils.XMLUtils.CommandElement;
import org.taltevik.utils.XMLUtils.CommandIterator;
import org.taltevik.utils.XMLUtils.DataTypeAttribute;
import org.taltevik.utils.XMLUtils.XmlEntity;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Importer {

    private final ImporterConfig config;

    /**
     * Created from config and handed to the import context, the HTTP client and the local-copy
     * callback, so every step reports into this one progress object.
     */
    private final ImportProgress progress;

    public Importer(ImporterConfig config) {
        super();
        this.config = config;
        this.progress = new ImportProgress(config);
    }

    /**
     * Runs the whole import on the calling thread. Any failure surfaces as an ImporterException or
     * RuntimeException and stops all later steps, so the download directory is deleted only after
     * a fully successful run, and only when cleanIfSuccess is set. xmlName is used only for ZIP
     * packages, where it names the XML file inside the unpacked tree.
     */
    public void importData(String dataUrl, Parameters params, String xmlName) {
        URL url = createUrl(dataUrl);
        final ImportContextImpl context = new ImportContextImpl();

        progress.setPhase(1);
        File unzipDir = config.getUnzipDir();
        // Each distinct URL and parameter set gets its own subdirectory under the unzip dir, named
        // by ImportUtils.encodeRequest. Commands reach it through context.getDownloadDir, so it is
        // set before any command can run.
        File downloadDir = new File(unzipDir, ImportUtils.encodeRequest(url, params));
        context.setDownloadDir(downloadDir);

        System.out.println("Importer: Fetching file from URL " + url);
        File fetchedFile = fetchFile(url, params, downloadDir);

        File localXmlFile;
        // The fetched file decides the path: XML is parsed as it is, and ZIP is first unpacked
        // into the same download directory. Any other type aborts the import.
        TargetFileType targetType = TargetFileType.fromURL(fetchedFile);
        switch (targetType) {
        case XML:
            localXmlFile = fetchedFile;
            break;
        case ZIP:
            progress.setPhase(3);
            System.out.println("Importer: Unzipping " + fetchedFile);
            IOUtils.unpack(fetchedFile, downloadDir);
            localXmlFile = new File(downloadDir, xmlName);
            break;
        default:
            throw new ImporterException(Reason.UNKNOWN_TARGET_TYPE, "Unknown targetType " + targetType);
        }

        System.out.println("Importer: Parsing XML");
        progress.setPhase(4);
        final Document doc = parseXML(localXmlFile);

        progress.setPhase(5);
        // Data-type definitions must exist before merging, because each attribute value is
        // dispatched by the code registered here for its name.
        final DataTypes dataTypes = loadDataTypeDefinition(doc);

        System.out.println("Importer: Loading entities");
        Entities entities = new Entities();
        // Loading every entity first lets mergeEntities find any of them by GUID and queue
        // commands that refer to objects already in memory.
        loadEntities(doc, entities);

        System.out.println("Importer: merging entities");
        progress.setPhase(6);
        mergeEntities(context, doc, entities, dataTypes);

        // Command elements under the document root go through the same data-type dispatch as
        // attributes, but with a null entity.
        registerCommands(context, dataTypes, XMLUtils.commandIterator(doc.getDocumentElement()));

        System.out.println("Importer: performing no modificators commands");
        progress.setPhase(9);
        // All non-modifying commands finish here, outside the transaction, before any modifying
        // command starts.
        performNoModificatingCommands(context);

        System.out.println("Importer: performing modificators commands");
        // Every modifying command runs inside this single runInTransaction call, in the order the
        // command list's modifying iterator yields them.
        config.getObjectContext().runInTransaction(new Runnable() {

            @Override
            public void run() {
                progress.setPhase(8);
                performModificatingCommands(context);
            }
        });
        System.out.println("Importer: performing of modificators commands done");

        if (config.isCleanIfSuccess()) {
            // cleaning temp dir
            IOUtils.deleteDir(downloadDir);
        }
    }

    /**
     * A malformed address becomes an ImporterException with MALFORMED_URL, and the original
     * exception is kept as the cause.
     */
    private URL createUrl(String dataUrl) {
        try {
            return new URL(dataUrl);
        } catch (MalformedURLException e) {
            throw new ImporterException(Reason.MALFORMED_URL, "Malformed URL " + dataUrl, e);
        }
    }

    /**
     * External general and parameter entities are switched off where the parser supports those
     * features; a parser that rejects them still parses with its defaults. Any failure, from
     * opening the file to parsing it, becomes XML_PARSING_ERROR, and the stream is closed in every
     * case.
     */
    private Document parseXML(File xmlFile) {
        InputStream is = null;
        try {
            is = new BufferedInputStream(new FileInputStream(xmlFile));
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            try {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // parser does not support these features
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(is);
            // normalize merges adjacent text nodes and drops empty ones, so the later walks over
            // attributes and child nodes see tidy text.
            doc.getDocumentElement().normalize();
            return doc;
        } catch (Exception e) {
            throw new ImporterException(Reason.XML_PARSING_ERROR, "Error while parsing xml file " + xmlFile, e);
        } finally {
            IOUtils.closeStream(is);
        }
    }

    /**
     * Builds the name-to-code map that processAttributeValue consults; each DataTypeAttribute in
     * the document registers its name with its data type.
     */
    private DataTypes loadDataTypeDefinition(Document doc) {
        DataTypes dataTypes = new DataTypes();
        for (DataTypeAttribute dataType : XMLUtils.attributeDataTypeIterator(doc)) {
            dataTypes.register(dataType.getName(), dataType.getDataType());
        }
        return dataTypes;
    }

    /**
     * Resolves each XML entity to an object: the stored one when the object context finds its
     * entity name and GUID, otherwise a fresh one from the object factory. The result is
     * registered by GUID. Thread interruption is checked before each entity and aborts the import
     * with INTERRUPTED.
     */
    private void loadEntities(Document doc, Entities entities) {
        for (XmlEntity xmlEntity : XMLUtils.entityIterator(doc)) {
            if (Thread.currentThread().isInterrupted()) {
                throw new ImporterException(Reason.INTERRUPTED);
            }
            SyncObject entity = config.getObjectContext().loadEntity(xmlEntity.getEntityName(), xmlEntity.getGuid());
            if (entity == null) {
                // Entity wasn't found, so create the new one
                entity = config.getObjectFactory().createEntity(xmlEntity.getEntityName(), xmlEntity.getGuid());
            }
            entities.register(xmlEntity.getGuid(), entity);
        }
    }

    @SuppressWarnings("unchecked")
    private void mergeEntities(ImportContext context, Document doc, Entities entities, DataTypes dataTypes) {
        SyncObject entity;
        for (XmlEntity xmlEntity : XMLUtils.entityIterator(doc)) {
            // loadEntities registered this GUID while walking the same entity iterator over the
            // same document.
            entity = entities.get(xmlEntity.getGuid());

            Long xmlTimestamp = xmlEntity.getTimestamp();
            Long entityTimestamp = entity.getTimestamp();
            // Example: stored timestamp 100 with XML 200 merges; stored 200 with XML 200 or 150
            // skips the entity, queuing no persist or relation commands for it; a null on either
            // side merges.
            if ((xmlTimestamp == null) || (entityTimestamp == null) || (entityTimestamp < xmlTimestamp)) {
                // XML version is newer than ours, or a timestamp is missing:

                for (String attrName : xmlEntity.getAttributeNames()) {
                    String attrValue = xmlEntity.getAttributeValue(attrName);
                    processAttributeValue(context, dataTypes, entity, attrName, attrValue);
                }
                
                // Queued after the attribute actions have already changed the entity, so the
                // persist saves the updated values.
                context.getCommandList().add(new PersistEntityCommand(entity));

                // Proces elements in xml Entity
                NodeList props = xmlEntity.getRawXmlElement().getChildNodes();
                // The null check also covers index getLength, for which NodeList.item returns
                // null.
                for (int propertyIndex = 0; propertyIndex <= props.getLength(); propertyIndex++) {
                    Node prop = props.item(propertyIndex);
                    if (prop != null) {
                        if (prop.getNodeType() == Node.ELEMENT_NODE) {
                            // Child elements whose names contain Command are left for
                            // registerCommands; every other element names a relation property of
                            // the entity.
                            if (!prop.getNodeName().contains("Command")) {
                                // List of many to many objects in database. These needs to be deleted because we are going to ensure fresh links based on xml definitions
                                List<? extends RelationObject> manyToManyObjects;
                                try {
                                    // Each existing link is queued for deletion so that, once the
                                    // modifying commands run, only the links listed in the XML
                                    // remain.
                                    manyToManyObjects = (List<? extends RelationObject>) entity
                                            .getProperty(prop.getNodeName());
                                    for (RelationObject relationObject : manyToManyObjects) {
                                        context.getCommandList().add(new DeleteRelationCommand(relationObject));
                                    }
                                } catch (Exception ex) {
                                    // An exception whose class simple name is DaoException is
                                    // ignored and the relations are still recreated below; any
                                    // other exception aborts the import wrapped in a
                                    // RuntimeException.
                                    String simpleName = ex.getClass().getSimpleName();
                                    if (!simpleName.equals("DaoException")) {
                                        throw new RuntimeException(ex);
                                    }
                                }
                                // The relation name joins the simple class names of both sides,
                                // owner first, each resolved through the object factory: an owner
                                // class Tour and a referenced class Stop give TourStop.
                                String firstEntityName = context.getConfig().getObjectFactory()
                                        .resolveClass(xmlEntity.getEntityName()).getSimpleName();

                                // Recreate links (many to many)
                                NodeList refs = prop.getChildNodes();
                                for (int refIndex = 0; refIndex <= refs.getLength(); refIndex++) {
                                    Element refInOneToManyXMLEntity = null;
                                    Node ref = refs.item(refIndex);
                                    if (ref != null) {
                                        if (ref.getNodeType() == Node.ELEMENT_NODE) {
                                            // This should be link to many-to-one entity
                                            String secondEntityName = context.getConfig().getObjectFactory()
                                                    .resolveClass(ref.getNodeName()).getSimpleName();
                                            refInOneToManyXMLEntity = (Element) ref;
                                            XmlEntity second = new XmlEntity(refInOneToManyXMLEntity);
                                            // The ref attribute holds the referenced GUID and is
                                            // parsed as a Long; a missing or non-numeric value
                                            // throws NumberFormatException, which is not caught
                                            // here.
                                            String refGuid = second.getAttributeValue("ref");
                                            Long result = new Long(refGuid);
                                            String relationName = firstEntityName + secondEntityName;
                                            // The link is queued with the owner's GUID and the
                                            // referenced GUID; the referenced GUID is not checked
                                            // against the loaded entities.
                                            context.getCommandList().add(new CreateRelationCommand(relationName, xmlEntity.getGuid(), result));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void persistEntities(Entities entities) {
        for (SyncObject entity : entities.getValues(config.getObjectFactory().getEntityComparator())) {
            if (Thread.currentThread().isInterrupted()) {
                throw new ImporterException(Reason.INTERRUPTED);
            }
            config.getObjectContext().persistEntity(entity);
        }
    }

    /**
     * Each command element's name and value go through processAttributeValue with a null entity,
     * so its action receives only the context, the name and the value.
     */
    private void registerCommands(final ImportContext context, DataTypes dataTypes, CommandIterator commandIterator) {
        for (CommandElement commadElement : commandIterator) {
            processAttributeValue(context, dataTypes, null, commadElement.getCommandName(),
                    commadElement.getCommandValue());
        }
    }

    /**
     * Runs the queued modifying commands in iterator order, giving each one the context so it can
     * reach the config, the download directory and progress; it is called only inside
     * runInTransaction.
     */
    private void performModificatingCommands(ImportContextImpl context) {
        Iterator<Command> iterator = context.getCommandList().getModificatingCommandsIterator();
        while (iterator.hasNext()) {
            Command command = iterator.next();
            command.perform(context);
        }
    }

    /**
     * Download-size commands run first, so the total transfer size in progress is known before any
     * other non-modifying command runs.
     */
    private void performNoModificatingCommands(final ImportContextImpl context) {
        // Perform commands command to fetch file size
        Iterator<Command> iterator = context.getCommandList().getDownloadSizeCommandsIterator();
        while (iterator.hasNext()) {
            Command command = iterator.next();
            command.perform(context);
        }

        System.out.println("Total size of files to download: " + progress.getTransferTotal());
        // Perform other commands
        iterator = context.getCommandList().getNoModificatingCommandsIterator();
        while (iterator.hasNext()) {
            Command command = iterator.next();
            // DownloadedFileSizeCommand instances already ran in the first loop; skipping them
            // here keeps any of them from running twice.
            if (!(command instanceof DownloadedFileSizeCommand)) {
                command.perform(context);
            }
        }
    }

    /**
     * Looks up the data-type code registered for attrName and hands the value to the action
     * registered for that code; entity is null when the call comes from a command element.
     */
    private void processAttributeValue(ImportContext context, DataTypes dataTypes, SyncObject entity, String attrName,
            String attrValue) {
        int dataTypeCode = dataTypes.getCode(attrName);

        // Get & Call action
        DataTypeAction action = config.getDataTypeActionRegister().get(dataTypeCode);
        action.perform(context, entity, attrName, attrValue);
    }

    /**
     * Metoda stahne nebo zkopiruje soubor z URL do ciloveho adresare.
     * 
     * @param url
     * @param params
     * @param targetDir
     * @return stazeny soubor
     */
    public File fetchFile(URL url, Parameters params, File targetDir) {
        // Report the fetch URL to progress
        progress.setFetchURL(url);

        progress.setPhase(2);
        // The delegate may choose the local file name; when it returns null, the name comes from
        // the URL through ImportUtils.extractFileName.
        String targetFileName = config.getImporterDelegate().resolveImportFileName(url);
        if (targetFileName == null) {
            targetFileName = ImportUtils.extractFileName(url);
        }
        File targetFile = new File(targetDir, targetFileName);

        // Lokalni i vzdaleny import
        if (ImportUtils.isLocalImport(url)) {
            // Lokalni import
            final File file = new File(url.getPath());
            // A local import reads the file at the URL's path directly, and that file's current
            // length becomes the progress total for this URL.
            progress.setTotal(url, file.length());
            IOProgress ioProgress = new IOProgress() {

                @Override
                public void onProgress(long transfered, int progress) {
                    // Importer.this is needed because the parameter named progress hides the field
                    // of the same name.
                    Importer.this.progress.setProgress(url, transfered);
                }

                @Override
                public long getTotalSize() {
                    return file.length();
                }

            };
            IOUtils.copyFile(file, targetFile, ioProgress);
        } else if (ImportUtils.isRemoteImport(url)) {
            // Stahnout ze vzdaleneho umisteni
            config.getImporterHttpClient().post(url, targetFile, params, progress);
        } else {
            // A URL that fails both the local and the remote test aborts with PROTOCOL_NOT_DEFINED
            // before anything is written.
            throw new ImporterException(Reason.PROTOCOL_NOT_DEFINED, "Protocol is not defined");
        }

        // The returned file always lies inside targetDir, even for a local source, so the unzip
        // and parse steps read only from the download directory.
        return targetFile;
    }

    /**
     * Imports a local ZIP package using the test object factory, the test object context and the
     * local HTTP client, reading main.xml from the unpacked package.
     */
    public static void main(String[] args) throws Exception {
        ImporterConfig config = ImporterConfig.defaultConfig();
        config.setAppDataDir(new File("/home/user/Dokumenty/gask/root"));
        config.setTmpDir(new File("/home/user/Dokumenty/gask/download"));

        config.setObjectFactory(new ObjectFactoryImpl());
        config.setObjectContext(new ObjectContextImpl());
        config.setImporterHttpClient(new LocalHttpClient());

        Importer imp = new Importer(config);
        Parameters p = new Parameters();
        File file = new File("/home/user/Dokumenty/gask/remote/root.zip");
        imp.importData(file.toURI().toString(), p, "main.xml");
    }

    // ///////////////////////////////////////////////////
    // / INNER CLASSES
    // ///////////////////////////////////////////////////

    private class ImportContextImpl implements ImportContext {

        /**
         * Set by importData before fetching starts, and null until then.
         */
        private File downloadDir;

        /**
         * One list per import run; mergeEntities adds to it directly, and every action and command
         * receives the context that holds it.
         */
        public final CommandList commandList = new CommandList();

        @Override
        public ImporterConfig getConfig() {
            // As an inner class, it returns the enclosing Importer's config, and getProgress
            // returns that Importer's progress object.
            return config;
        }

        @Override
        public CommandList getCommandList() {
            return commandList;
        }

        @Override
        public File getDownloadDir() {
            return downloadDir;
        }

        public void setDownloadDir(File downloadDir) {
            this.downloadDir = downloadDir;
        }

        @Override
        public ImportProgress getProgress() {
            return progress;
        }

    }
}
