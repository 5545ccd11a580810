/*
 * A queued step receives the ImportContext it acts through when it is performed.
 */
package org.taltevik.command;

import org.taltevik.ImportContext;

/**
 * One queued step of an import.
 */
public interface Command {

	public void perform(ImportContext context);
}
