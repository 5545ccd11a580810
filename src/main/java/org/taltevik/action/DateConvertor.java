/*
 * Turns a day.month.year hour:minute:second string into a Date and queues a command that sets it
 * on the entity under the attribute name, so the property is only written when that command later
 * runs.
 */
package org.taltevik.action;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.taltevik.ImportContext;
import org.taltevik.ImporterException;
import org.taltevik.SyncObject;
import org.taltevik.command.SetPropertyCommand;

public class DateConvertor implements DataTypeAction {
	
	private static SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

	/**
	 * Converts timestamp in format
	 * dd.MM.yyyy HH:mm:ss to Date.
	 */
	@Override
	public void perform(ImportContext context, SyncObject entity, String attributeName, String attributeValue) {
		try {
			Date value = formatter.parse(attributeValue);
			context.getCommandList().add(new SetPropertyCommand(entity, attributeName, value));
		} catch (ParseException e) {
			// Text that does not match the pattern is rethrown as a DATA_FORMAT_ERROR that keeps
			// the parse cause.
			throw new ImporterException(ImporterException.Reason.DATA_FORMAT_ERROR, "Error while parsing date " + attributeValue, e);
		}
	}
}
