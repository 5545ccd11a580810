/*
 * Parses the attribute text as a decimal int and queues a command that sets it on the entity.
 */
package org.taltevik.action;

import org.taltevik.ImportContext;
import org.taltevik.SyncObject;
import org.taltevik.command.SetPropertyCommand;

/**
 * Converts string to integer.
 */
public class IntegerConvertor implements DataTypeAction {

	@Override
	public void perform(ImportContext context, SyncObject entity, String attributeName, String attributeValue) {
		// Non-numeric or out-of-range text throws NumberFormatException.
		context.getCommandList().add(new SetPropertyCommand(entity, attributeName, Integer.valueOf(attributeValue)));
	}
}
