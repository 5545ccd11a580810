/*
 * Five states in all; AbstractAction.isDone treats SUCCESS, FAILURE and TERMINATED as done.
 */
package cz.valvatec.action;

/**
 * Life of an action: NEW until started, RUNNING, then one of the final states.
 */
public enum ActionState {
    NEW, RUNNING, SUCCESS, FAILURE, TERMINATED
}
