/*
 * Gives import commands and actions one shared view of the configuration, command list, download
 * directory and progress.
 */
package org.taltevik;

import java.io.File;

import org.taltevik.command.CommandList;

/**
 * Wrapping of some importer data
 * 
 */
public interface ImportContext {

    public ImporterConfig getConfig();

    public CommandList getCommandList();

    public File getDownloadDir();

    public ImportProgress getProgress();

}
