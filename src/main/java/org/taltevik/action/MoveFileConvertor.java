/*
 * Queues the move of the named package file and, for an entity attribute, a SetPropertyCommand
 * that stores the same path.
 */
package org.taltevik.action;

import org.taltevik.ImportContext;
import org.taltevik.SyncObject;
import org.taltevik.command.MoveFileCommand;
import org.taltevik.command.SetPropertyCommand;

/**
 * Moves a file of the package into the data directory and keeps its relative path in the field.
 */
public class MoveFileConvertor implements DataTypeAction {

	@Override
	public void perform(ImportContext context, SyncObject entity, String attributeName, String attributeValue) {
		// The move is queued in every case, including a document-level command where entity is
		// null.
		context.getCommandList().add(new MoveFileCommand(attributeValue));
		if (entity != null) {
			context.getCommandList().add(new SetPropertyCommand(entity, attributeName, attributeValue));
		}
	}
}
