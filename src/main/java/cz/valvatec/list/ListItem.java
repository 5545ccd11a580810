/*
 * Immutable row data: an id, two text lines and an icon path that the adapter resolves under the
 * app data directory.
 */
package cz.valvatec.list;

public class ListItem {
	public final long id;
	public final String line1;
	public final String line2;
	public final String iconPath;
	
	public ListItem(long id, String line1, String line2, String imagePath) {
		this.id = id;  
		this.line1 = line1;
		this.line2 = line2;
		this.iconPath = imagePath;
	}
}
