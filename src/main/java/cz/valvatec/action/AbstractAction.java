/*
 * Runs a background action as a template method: subclasses supply doExecute, and execute turns
 * its outcome into a final state and reports it to the ActionManager. Start, cancel and listener
 * calls are forwarded to the manager and keyed by the action's id. New actions take their id from
 * a counter shared by the whole process. The copy constructor reuses an existing id and state, so
 * a copy stands for the same action.
 */
package cz.valvatec.action;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the actions: an id unique in the process, the state, and execution that ends in
 * SUCCESS, FAILURE (an exception) or TERMINATED (an interrupt).
 */
public abstract class AbstractAction implements Action {

    private static final String TAG = "AbstractAction";

    /**
     * Shared by all actions, and getAndIncrement is atomic, so constructors running at the same
     * time still get distinct ids: the first is 1, then 2, and so on.
     */
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final ActionManager actionManager;
    private final int actionId;
    private ActionState state = ActionState.NEW;

    public AbstractAction(ActionManager actionManager) {
        this.actionManager = actionManager;
        this.actionId = nextId.getAndIncrement();
    }

    /**
     * Takes the source's id and state without advancing the counter, so the copy and the source
     * share an id while reporting to the given manager.
     */
    protected AbstractAction(ActionManager actionManager, AbstractAction values) {
        this.actionManager = actionManager;
        this.actionId = values.actionId;
        this.state = values.state;
    }

    protected abstract void doExecute(ActionExecutionContext context) throws Exception;

    @Override
    public void execute(ActionExecutionContext context) {
        try {
            doExecute(context);
            // A doExecute that returns normally but leaves the thread's interrupt flag set counts
            // as TERMINATED, not SUCCESS.
            setState(Thread.currentThread().isInterrupted() ? ActionState.TERMINATED : ActionState.SUCCESS);
        } catch (InterruptedException e) {
            setState(ActionState.TERMINATED);
        } catch (Exception e) {
            Log.w(TAG, "Action " + actionId + " failed", e);
            setState(ActionState.FAILURE);
        }
        // Reached after every outcome, because all exceptions are caught above, so the manager
        // hears exactly once per execute.
        actionManager.changeActionState(this);
    }

    @Override
    public void start() {
        // The state is RUNNING before the manager schedules the action, so isDone is false from
        // here on.
        setState(ActionState.RUNNING);
        actionManager.start(this);
    }

    @Override
    public void cancel() {
        actionManager.cancel(actionId);
    }

    @Override
    public void registerListener(ActionListener<? extends Action> listener) {
        actionManager.registerListener(actionId, listener);
    }

    @Override
    public void unregisterListener(ActionListener<? extends Action> listener) {
        actionManager.unregisterListener(actionId, listener);
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public ActionState getState() {
        return state;
    }

    @Override
    public void setState(ActionState state) {
        this.state = state;
    }

    @Override
    public boolean isDone() {
        // NEW and RUNNING are the only states that are not done.
        return isSuccess() || isFailure() || isTerminated();
    }

    @Override
    public boolean isSuccess() {
        return state == ActionState.SUCCESS;
    }

    @Override
    public boolean isFailure() {
        return state == ActionState.FAILURE;
    }

    @Override
    public boolean isTerminated() {
        return state == ActionState.TERMINATED;
    }
}
