/*
 * Keeps a copy of each action, the Future of each one handed to the executor service, and one
 * listener per action id. start stores a copy and sends the id to ActionExecutorService, which
 * looks it up with getAction and registers its Future through registerStartedAction. State changes
 * go through changeActionState, which accepts a change only while the stored copy is RUNNING and
 * then tells the listener on its UI thread; cancel uses the same path to mark an action
 * TERMINATED.
 */
package cz.valvatec.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

/**
 * Standardni implementace rozhrani.
 */
public class ActionManagerImpl implements ActionManager {

    private static final String TAG = "ActionManager";

    /**
     * Concurrent map, so listeners can be registered and removed without the manager lock; a
     * second listener for the same id replaces the first.
     */
    private final Map<Integer, ActionListener<? extends Action>> listeners = new ConcurrentHashMap<Integer, ActionListener<? extends Action>>();
    /**
     * Guarded by this manager's lock together with startedActions.
     */
    private final Map<Integer, Action> actions = new HashMap<Integer, Action>();
    private final Map<Integer, Future<?>> startedActions = new HashMap<Integer, Future<?>>();
    private final Context context;

    public ActionManagerImpl(Context context) {
        this.context = context;
    }

    /**
     * Once a change is accepted the stored state is no longer RUNNING, so any later change for
     * that action is logged and dropped.
     */
    public void changeActionState(Action action) {
        Log.i(TAG, "Changing action state to " + action.getState());
        final int actionId = action.getActionId();
        synchronized (this) {
            Action ac = actions.get(actionId);
            if (ac == null || ac.getState() != ActionState.RUNNING) {
                Log.w(TAG, "Action has already been marked as DONE");
                return;
            }
            // A copy is stored, so later changes to the caller's object do not reach the stored
            // action.
            actions.put(actionId, action.makeCopy(this));
            startedActions.remove(actionId);
        }
        // Called outside the lock, so the listener's work never runs while the manager is locked.
        fireActionChanged(actionId);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends Action> T getAction(int actionId) {
        final Action action = actions.get(actionId);
        // Callers get a fresh copy and can change it freely; only changeActionState writes back.
        return (T) (action == null ? null : action.makeCopy(this));
    }

    public synchronized void start(Action action) {
        final int actionId = action.getActionId();
        Log.i(TAG, "Starting ActionExecutorService for " + actionId);
        Action actionCopy = action.makeCopy(this);
        // Stored before the service starts, so the service's getAction lookup finds it.
        actions.put(actionId, actionCopy);

        Intent intent = new Intent(Intent.ACTION_RUN);
        intent.setClass(context, ActionExecutorService.class);
        intent.putExtra(ActionExecutorService.INPUT_PARAM_ACTION_ID, actionId);
        context.startService(intent);
    }

    public synchronized void cancel(int actionId) {
        Future<?> future = startedActions.get(actionId);
        // Only actions with a registered Future can be cancelled; cancel(true) interrupts one that
        // is already running.
        if (future != null) {
            future.cancel(true);
            Action action = getAction(actionId);
            if (action != null) {
                action.setState(ActionState.TERMINATED);
                changeActionState(action);
            }
        }
    }

    public synchronized void registerStartedAction(int actionId, Future<?> future) {
        startedActions.put(actionId, future);
    }

    public void registerListener(int actionId, ActionListener<? extends Action> listener) {
        listeners.put(actionId, listener);
    }

    public void unregisterListener(int actionId, ActionListener<? extends Action> listener) {
        listeners.remove(actionId);
    }

    private void fireActionChanged(final int actionId) {
        Log.d(TAG, "Firing action change of actionId=" + actionId);
        final ActionListener listener = listeners.get(actionId);

        // The cast requires every registered listener to be an Activity.
        if (listener != null) {
            ((Activity) listener).runOnUiThread(new Runnable() {
                public void run() {
                    // The action is read when the UI thread runs this, so the listener sees the
                    // newest stored state, which may be later than the change that fired it.
                    final Action action = getAction(actionId);
                    if (action != null) {
                        listener.onActionChange(action);
                    }
                }
            });
        }
    }

}
