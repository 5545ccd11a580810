/*
 * Routes progress reports to at most one receiver per action id through a static
 * ConcurrentHashMap, so one thread can publish while another registers or unregisters.
 */
package cz.valvatec.importer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands the progress of running imports to the receiver registered for each action id.
 */
public class ImportProgressBroadcaster {

    /**
     * Called on the importing thread.
     */
    public interface ImportProgressReceiver {

        public void onProgress(int phase, int progress);
    }

    private static final Map<Integer, ImportProgressReceiver> receivers = new ConcurrentHashMap<Integer, ImportProgressReceiver>();

    /**
     * A second register for the same id replaces the earlier receiver; ConcurrentHashMap rejects a
     * null receiver with NullPointerException.
     */
    public static void register(int actionId, ImportProgressReceiver receiver) {
        receivers.put(actionId, receiver);
    }

    public static void unregister(int actionId) {
        receivers.remove(actionId);
    }

    /**
     * Publishing for an id with no receiver does nothing, and onProgress runs on the publishing
     * thread.
     */
    public static void publish(int actionId, int phase, int progress) {
        ImportProgressReceiver receiver = receivers.get(actionId);
        if (receiver != null) {
            receiver.onProgress(phase, progress);
        }
    }
}
