/*
 * Declares the HTTP operations the importer relies on; Importer.fetchFile calls post to fetch a
 * remote import into a target file.
 */
package org.taltevik;

import java.io.File;
import java.net.URL;

public interface ImporterHttpClient {

    public void get(URL url, File targetFile, Parameters params, ImportProgress progress);

    public void post(URL url, File targetFile, Parameters params, ImportProgress progress);

    public void close();
    
    public long size(URL url);

}
