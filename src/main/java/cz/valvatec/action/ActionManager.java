/*
 * Registry of actions by id. AbstractAction forwards its start, cancel and listener calls here and
 * reports each finished execute through changeActionState. registerStartedAction keeps the Future
 * of an action that has started, by id.
 */
package cz.valvatec.action;

import java.util.concurrent.Future;

/**
 * Keeps the actions of the process by id, starts them in ActionExecutorService and tells their
 * listeners of state changes.
 */
public interface ActionManager {

    public void changeActionState(Action action);

    public <T extends Action> T getAction(int actionId);

    public void start(Action action);

    public void cancel(int actionId);

    public void registerStartedAction(int actionId, Future<?> future);

    public void registerListener(int actionId, ActionListener<? extends Action> listener);

    public void unregisterListener(int actionId, ActionListener<? extends Action> listener);
}
