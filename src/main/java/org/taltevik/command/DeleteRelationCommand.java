/*
 * Holds a relation object that is already loaded and passes that same object to
 * ObjectContext.deleteRelation when performed; the context decides how it is matched.
 */
package org.taltevik.command;

import org.taltevik.ImportContext;
import org.taltevik.RelationObject;

/**
 * Deletes a stored relation through the object context.
 */
public class DeleteRelationCommand implements Command {

	private final RelationObject relation;

	public DeleteRelationCommand(RelationObject relation) {
		this.relation = relation;
	}

	@Override
	public void perform(ImportContext context) {
		context.getConfig().getObjectContext().deleteRelation(relation);
	}
}
