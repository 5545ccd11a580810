/*
 * Declares the hooks through which the importer reports its progress, hands over sets of
 * SyncObject entities through retreiveData and addData, and asks for local file names.
 */
package org.taltevik;

import java.net.URL;
import java.util.Set;

/**
 * Callbacks from the importer to its user.
 */
public interface ImporterDelegate {

    public void onProgress(ImportProgress progress);

    public void retreiveData(Set<SyncObject> newSyncObjects);

    public void addData(Set<SyncObject> newSyncObjects);

    /**
     * Name of the local file that url is stored under; null keeps the URL's own file name.
     */
    public String resolveImportFileName(URL url);
}
