/*
 * Walks a parsed DOM document and turns its parts into small lists: declared data types, entity
 * elements and document-level commands. Each method collects its results into a new list at once,
 * though each XmlEntity keeps reading its live element. Only direct element children are looked
 * at; text, comments and deeper elements are skipped.
 */
package org.taltevik.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the import document:
 * <pre>
 * &lt;import&gt;
 *   &lt;dataTypes&gt;&lt;attribute name="title" type="1"/&gt;...&lt;/dataTypes&gt;
 *   &lt;entities&gt;&lt;EntityName guid="1" timestamp="2" title="..."/&gt;...&lt;/entities&gt;
 *   &lt;fileCommand file="http://..."/&gt;
 * &lt;/import&gt;
 * </pre>
 * Each attribute of a root child whose name contains "Command" is one document-level command.
 */
public class XMLUtils {

	public static Iterable<DataTypeAttribute> attributeDataTypeIterator(Document doc) {
		List<DataTypeAttribute> result = new ArrayList<DataTypeAttribute>();
		// Several dataTypes sections are allowed, and their attributes are read in document order.
		for (Element dataTypes : childElements(doc.getDocumentElement(), "dataTypes")) {
			for (Element attribute : childElements(dataTypes, "attribute")) {
				// The type attribute must be an integer. A missing one reads as an empty string,
				// and Integer.parseInt then throws NumberFormatException.
				result.add(new DataTypeAttribute(attribute.getAttribute("name"),
						Integer.parseInt(attribute.getAttribute("type"))));
			}
		}
		return result;
	}

	public static Iterable<XmlEntity> entityIterator(Document doc) {
		List<XmlEntity> result = new ArrayList<XmlEntity>();
		for (Element entities : childElements(doc.getDocumentElement(), "entities")) {
			// Every element child of entities is taken as an entity, whatever its tag name.
			for (Element entity : childElements(entities, null)) {
				result.add(new XmlEntity(entity));
			}
		}
		return result;
	}

	public static CommandIterator commandIterator(Element root) {
		List<CommandElement> result = new ArrayList<CommandElement>();
		for (Element command : childElements(root, null)) {
			// The match is a case-sensitive substring test, so fileCommand qualifies but command
			// in lower case does not.
			if (command.getNodeName().contains("Command")) {
				NamedNodeMap attributes = command.getAttributes();
				for (int i = 0; i < attributes.getLength(); i++) {
					Node attribute = attributes.item(i);
					// Each attribute becomes a separate command, so an element fileCommand with
					// attributes x="a" and y="b" yields two commands, x=a and y=b. Their order
					// comes from the DOM's NamedNodeMap, which need not follow the source text.
					result.add(new CommandElement(attribute.getNodeName(), attribute.getNodeValue()));
				}
			}
		}
		return new CommandIterator(result);
	}

	private static List<Element> childElements(Element parent, String name) {
		List<Element> result = new ArrayList<Element>();
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			// A null name accepts any element; otherwise the tag must match exactly, including any
			// prefix.
			if (child.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(child.getNodeName()))) {
				result.add((Element) child);
			}
		}
		return result;
	}

	/**
	 * An entity element: its name is the entity name, its attributes the properties.
	 */
	public static class XmlEntity {

		private final Element element;

		public XmlEntity(Element element) {
			this.element = element;
		}

		public String getEntityName() {
			// The tag name itself is the entity name: an Item element with guid="12" gives Item.
			return element.getNodeName();
		}

		public long getGuid() {
			// A missing guid reads as an empty string and fails with NumberFormatException.
			return Long.parseLong(element.getAttribute("guid"));
		}

		/**
		 * @return null when the element has no timestamp
		 */
		public Long getTimestamp() {
			// Unlike guid, a missing timestamp is allowed; a timestamp that is present but not
			// numeric throws NumberFormatException.
			return element.hasAttribute("timestamp") ? Long.valueOf(element.getAttribute("timestamp")) : null;
		}

		/**
		 * Every attribute name but guid, which identifies the entity.
		 */
		public List<String> getAttributeNames() {
			List<String> names = new ArrayList<String>();
			NamedNodeMap attributes = element.getAttributes();
			for (int i = 0; i < attributes.getLength(); i++) {
				String name = attributes.item(i).getNodeName();
				// timestamp stays in the list, so callers see it among the other attributes.
				if (!"guid".equals(name)) {
					names.add(name);
				}
			}
			return names;
		}

		public String getAttributeValue(String name) {
			// Returns an empty string for an attribute that is not there, as the DOM API does.
			return element.getAttribute(name);
		}

		public Element getRawXmlElement() {
			return element;
		}
	}

	/**
	 * A declared attribute name with its data type code.
	 */
	public static class DataTypeAttribute {

		private final String name;
		private final int dataType;

		public DataTypeAttribute(String name, int dataType) {
			this.name = name;
			this.dataType = dataType;
		}

		public String getName() {
			return name;
		}

		public int getDataType() {
			return dataType;
		}
	}

	/**
	 * A document-level command: the attribute name picks the data type, its value is the input.
	 */
	public static class CommandElement {

		private final String commandName;
		private final String commandValue;

		public CommandElement(String commandName, String commandValue) {
			this.commandName = commandName;
			this.commandValue = commandValue;
		}

		public String getCommandName() {
			return commandName;
		}

		public String getCommandValue() {
			return commandValue;
		}
	}

	public static class CommandIterator implements Iterable<CommandElement> {

		private final List<CommandElement> commands;

		public CommandIterator(List<CommandElement> commands) {
			this.commands = commands;
		}

		@Override
		public Iterator<CommandElement> iterator() {
			return commands.iterator();
		}
	}
}
