/*
 * Callback interface with one method, which receives the action whose state changed.
 */
package cz.valvatec.action;

/**
 * Told of each state change of an action; implemented by activities, called on their UI thread.
 */
public interface ActionListener<T extends Action> {

    public void onActionChange(T action);
}
