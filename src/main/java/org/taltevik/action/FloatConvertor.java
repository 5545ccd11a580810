/*
 * Queues a SetPropertyCommand with the value parsed by Float.valueOf; a value that cannot be
 * parsed throws NumberFormatException before anything is queued.
 */
package org.taltevik.action;

import org.taltevik.ImportContext;
import org.taltevik.SyncObject;
import org.taltevik.command.SetPropertyCommand;

/**
 * Converts string to float.
 */
public class FloatConvertor implements DataTypeAction {

	@Override
	public void perform(ImportContext context, SyncObject entity, String attributeName, String attributeValue) {
		context.getCommandList().add(new SetPropertyCommand(entity, attributeName, Float.valueOf(attributeValue)));
	}
}
