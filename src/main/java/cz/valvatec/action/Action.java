/*
 * Contract of a background task. It covers the id and state queries, the lifecycle calls start,
 * cancel and execute, and listeners per action. It also has makeCopy, which binds the action to
 * another manager and keeps its id and state.
 */
package cz.valvatec.action;

/**
 * A background task run by ActionExecutorService.
 */
public interface Action {

    public int getActionId();

    public ActionState getState();

    public void setState(ActionState state);

    public boolean isDone();

    public boolean isSuccess();

    public boolean isFailure();

    public boolean isTerminated();

    public void start();

    public void cancel();

    public void registerListener(ActionListener<? extends Action> listener);

    public void unregisterListener(ActionListener<? extends Action> listener);

    public void execute(ActionExecutionContext context);

    /**
     * @return a copy bound to actionManager, with the same id and state
     */
    public Action makeCopy(ActionManager actionManager);
}
