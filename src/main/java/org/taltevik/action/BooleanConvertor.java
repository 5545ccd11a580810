/*
 * Parses a boolean attribute and queues a SetPropertyCommand, so the value is applied later
 * together with the other commands.
 */
package org.taltevik.action;

import org.taltevik.ImportContext;
import org.taltevik.ImporterException;
import org.taltevik.SyncObject;
import org.taltevik.command.SetPropertyCommand;

/**
 * Converts "true"/"1" and "false"/"0" to boolean.
 */
public class BooleanConvertor implements DataTypeAction {

	@Override
	public void perform(ImportContext context, SyncObject entity, String attributeName, String attributeValue) {
		Boolean value;
		// The words ignore case, so TRUE and False both work, but the digits must be exactly 1 or
		// 0; yes or an empty value goes to the exception.
		if ("true".equalsIgnoreCase(attributeValue) || "1".equals(attributeValue)) {
			value = Boolean.TRUE;
		} else if ("false".equalsIgnoreCase(attributeValue) || "0".equals(attributeValue)) {
			value = Boolean.FALSE;
		} else {
			throw new ImporterException(ImporterException.Reason.DATA_FORMAT_ERROR, "Not a boolean " + attributeValue);
		}
		context.getCommandList().add(new SetPropertyCommand(entity, attributeName, value));
	}
}
