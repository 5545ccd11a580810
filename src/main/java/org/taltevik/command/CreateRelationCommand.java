/*
 * Holds the relation name and the two guids until it is performed, then builds the relation
 * through the configured factory and stores it through the configured context.
 */
package org.taltevik.command;

import org.taltevik.ImportContext;
import org.taltevik.RelationObject;

/**
 * Creates a relation through the object factory and stores it.
 */
public class CreateRelationCommand implements Command {

	private final String relationName;
	private final long meGuid;
	private final long refGuid;

	public CreateRelationCommand(String relationName, long meGuid, long refGuid) {
		this.relationName = relationName;
		this.meGuid = meGuid;
		this.refGuid = refGuid;
	}

	@Override
	public void perform(ImportContext context) {
		// The relation object is created only at perform time, so nothing exists in the store
		// before the command runs.
		RelationObject relation = context.getConfig().getObjectFactory().createRelation(relationName, meGuid, refGuid);
		context.getConfig().getObjectContext().persistRelation(relation);
	}
}
