/*
 * A ListItem-typed list model with no behaviour of its own.
 */
package cz.valvatec.list;

public class ListModel extends AbstractListModel<ListItem> {
}
