/*
 * Parses the attribute text as a short and queues a command that sets it on the entity.
 */
package org.taltevik.action;

import org.taltevik.ImportContext;
import org.taltevik.SyncObject;
import org.taltevik.command.SetPropertyCommand;

/**
 * Converts string to short.
 */
public class ShortConvertor implements DataTypeAction {

	@Override
	public void perform(ImportContext context, SyncObject entity, String attributeName, String attributeValue) {
		// Values outside -32768..32767, such as 40000, throw NumberFormatException.
		context.getCommandList().add(new SetPropertyCommand(entity, attributeName, Short.valueOf(attributeValue)));
	}
}
