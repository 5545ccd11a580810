/*
 * Keeps an entity and hands it to ObjectContext.persistEntity when performed, so the write happens
 * in the order the commands are run.
 */
package org.taltevik.command;

import org.taltevik.ImportContext;
import org.taltevik.SyncObject;

/**
 * Writes an entity through the object context.
 */
public class PersistEntityCommand implements Command {

	private final SyncObject entity;

	public PersistEntityCommand(SyncObject entity) {
		this.entity = entity;
	}

	@Override
	public void perform(ImportContext context) {
		context.getConfig().getObjectContext().persistEntity(entity);
	}
}
