/*
 * Routes each added command into lists by its type, so callers can iterate size queries, file work
 * and entity changes separately.
 */
package org.taltevik.command;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Queued commands, sorted by kind and kept in the order they were added. Commands that change
 * entities are modifying; downloads, file sizes and moves are not.
 */
public class CommandList {

	private final List<Command> modificatingCommands = new ArrayList<Command>();
	private final List<Command> noModificatingCommands = new ArrayList<Command>();
	private final List<Command> downloadSizeCommands = new ArrayList<Command>();

	public void add(Command command) {
		if (command instanceof DownloadedFileSizeCommand) {
			// A size query goes into both lists, so the non-modifying iterator also returns it.
			downloadSizeCommands.add(command);
			noModificatingCommands.add(command);
		} else if (command instanceof DownloadFileCommand || command instanceof MoveCommand) {
			noModificatingCommands.add(command);
		} else {
			// Everything else, such as SetPropertyCommand, PersistEntityCommand and the relation
			// commands, counts as modifying.
			modificatingCommands.add(command);
		}
	}

	public Iterator<Command> getModificatingCommandsIterator() {
		return modificatingCommands.iterator();
	}

	public Iterator<Command> getNoModificatingCommandsIterator() {
		return noModificatingCommands.iterator();
	}

	public Iterator<Command> getDownloadSizeCommandsIterator() {
		return downloadSizeCommands.iterator();
	}
}
