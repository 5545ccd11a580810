/*
 * Defers one named property write on an entity until the command is performed.
 */
package org.taltevik.command;

import org.taltevik.ImportContext;
import org.taltevik.ImporterException;
import org.taltevik.SyncObject;

/**
 * Sets one property of an entity.
 */
public class SetPropertyCommand implements Command {

	private final SyncObject entity;
	private final String name;
	private final Object value;

	public SetPropertyCommand(SyncObject entity, String name, Object value) {
		this.entity = entity;
		this.name = name;
		this.value = value;
	}

	@Override
	public void perform(ImportContext context) {
		try {
			// The entity's updateProperty checks the name. A value of the wrong class surfaces as
			// ClassCastException, which is rewrapped here with the property name and value; an
			// unknown name already throws an ImporterException.
			entity.updateProperty(name, value);
		} catch (ClassCastException e) {
			throw new ImporterException(ImporterException.Reason.CANNOT_UPDATE_PROPERTY,
					"Wrong type of " + name + ": " + value, e);
		}
	}

	@Override
	public String toString() {
		return "Sets property " + name + "=" + value;
	}
}
