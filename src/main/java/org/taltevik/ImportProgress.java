/*
 * Keeps the import's phase, the URL being fetched, and expected and transferred byte counts keyed
 * by URL string. After every setter it calls onProgress on the config's delegate.
 */
package org.taltevik;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Phase of the import and bytes transferred per URL. Every change is reported to the config's
 * delegate.
 */
public class ImportProgress {

    private final ImporterConfig config;

    /**
     * Keyed by url.toString(), so setting a total again for the same URL replaces it instead of
     * adding to it; url must be non-null.
     */
    private final Map<String, Long> totals = new LinkedHashMap<String, Long>();

    private final Map<String, Long> transferred = new LinkedHashMap<String, Long>();

    private int phase;

    private URL fetchURL;

    public ImportProgress(ImporterConfig config) {
        this.config = config;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
        fireProgress();
    }

    public URL getFetchURL() {
        return fetchURL;
    }

    public void setFetchURL(URL fetchURL) {
        this.fetchURL = fetchURL;
        fireProgress();
    }

    public void setTotal(URL url, long total) {
        totals.put(url.toString(), total);
        fireProgress();
    }

    /**
     * bytesSoFar is the running total for url.
     */
    public void setProgress(URL url, long bytesSoFar) {
        transferred.put(url.toString(), bytesSoFar);
        fireProgress();
    }

    /**
     * Sums every recorded total. For example, totals of 100 and 250 give 350; before any setTotal
     * the sum is 0.
     */
    public long getTransferTotal() {
        long sum = 0;
        for (Long total : totals.values()) {
            sum += total;
        }
        return sum;
    }

    private void fireProgress() {
        // The delegate is read on each change, so changes made while no delegate is set are not
        // reported.
        if (config.getImporterDelegate() != null) {
            config.getImporterDelegate().onProgress(this);
        }
    }
}
