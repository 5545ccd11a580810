/*
 * Turns entity names from import data into entity classes and into new entity objects keyed by a
 * guid, and supplies a comparator that orders entities by type. resolveClass and createEntity test
 * the same names in the same order with an else-if chain, so the first matching branch wins. An
 * unmatched name ends in an ImporterException, with reason UNKNOWN_ENTITY_CLASS or
 * CANNOT_CREATE_ENTITY respectively. One shared instance is built when the class loads and is
 * handed out by getInstance.
 */
package cz.valvatec.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.taltevik.EntityOrderComparator;
import org.taltevik.ImporterException;
import org.taltevik.ObjectFactory;
import org.taltevik.RelationObject;
import org.taltevik.SyncObject;

public class ObjectFactoryImpl implements ObjectFactory {

	/**
	 * Created eagerly during class initialisation, so getInstance needs no locking and returns the
	 * same object to every caller.
	 */
	private static ObjectFactoryImpl instance = new ObjectFactoryImpl(); 
	
	public static ObjectFactoryImpl getInstance() {
		return instance;
	}

	@Override
	public Class<? extends SyncObject> resolveClass(String entityName) {
		// Matching is exact and case-sensitive through String.equals; a null entityName throws
		// NullPointerException at the first test rather than ImporterException.
		Class<? extends SyncObject> obj = null;

		if (false) {

		} else if (entityName.equals("Settings")) {
			obj = Settings.class;
		} else if (entityName.equals("GuideEntity")) {
			obj = Settings.class;
		} else if (entityName.equals("GalleryContent")) {
			obj = GalleryContent.class;
		} else if (entityName.equals("GuideEntity")) {
			obj = GalleryContent.class;
		} else if (entityName.equals("GalleryPlace")) {
			obj = GalleryPlace.class;
		} else if (entityName.equals("GuideEntity")) {
			obj = GalleryPlace.class;
		} else if (entityName.equals("GalleryGuide")) {
			obj = GalleryGuide.class;
		} else if (entityName.equals("GuideEntity")) {
			obj = GalleryGuide.class;
		} else if (entityName.equals("GalleryPoint")) {
			obj = GalleryPoint.class;
		} else if (entityName.equals("GuideEntity")) {
			obj = GalleryPoint.class;
		} else if (entityName.equals("GalleryGuideGalleryPoint")) {
			obj = GalleryGuideGalleryPoint.class;
		} else if (entityName.equals("GuideEntity")) {
			obj = GalleryGuideGalleryPoint.class;
		} else if (entityName.equals("MediaCard")) {
			obj = MediaCard.class;
		} else if (entityName.equals("GuideEntity")) {
			obj = MediaCard.class;
		} else if (entityName.equals("GalleryPointMediaCard")) {
			obj = GalleryPointMediaCard.class;
		} else if (entityName.equals("GuideEntity")) {
			obj = GalleryPointMediaCard.class;
		} else if (entityName.equals("GalleryContentMediaCard")) {
			obj = GalleryContentMediaCard.class;
		} else if (entityName.equals("GuideEntity")) {
			obj = GalleryContentMediaCard.class;
		} else if (entityName.equals("GalleryPlaceMediaCard")) {
			obj = GalleryPlaceMediaCard.class;
		} else if (entityName.equals("GuideEntity")) {
			obj = GalleryPlaceMediaCard.class;
		} else if (entityName.equals("GalleryGuideMediaCard")) {
			obj = GalleryGuideMediaCard.class;
		} else if (entityName.equals("GuideEntity")) {
			obj = GalleryGuideMediaCard.class;
} else {
			// This branch is reached by any name not listed above; for example, "galleryPoint"
			// with a lowercase g lands here.
			throw new ImporterException(
					ImporterException.Reason.UNKNOWN_ENTITY_CLASS,
					"Cannot resolve entity " + entityName);
		}
	
		return obj;
	}
	
	@Override
	public SyncObject createEntity(String entityName, long guid) {
		SyncObject obj = null;
		
		if (false) {
			
		} else if (entityName.equals("Settings")) {
			// The long guid is boxed to Long for the constructor, so the new Settings never has a
			// null guid.
			obj = new Settings(guid);
		} else if (entityName.equals("GuideEntity")) {
			// As in resolveClass, "GuideEntity" is matched at this point and produces a Settings.
			obj = new Settings(guid);
		} else if (entityName.equals("GalleryContent")) {
			obj = new GalleryContent(guid);
		} else if (entityName.equals("GuideEntity")) {
			obj = new GalleryContent(guid);
		} else if (entityName.equals("GalleryPlace")) {
			obj = new GalleryPlace(guid);
		} else if (entityName.equals("GuideEntity")) {
			obj = new GalleryPlace(guid);
		} else if (entityName.equals("GalleryGuide")) {
			obj = new GalleryGuide(guid);
		} else if (entityName.equals("GuideEntity")) {
			obj = new GalleryGuide(guid);
		} else if (entityName.equals("GalleryPoint")) {
			obj = new GalleryPoint(guid);
		} else if (entityName.equals("GuideEntity")) {
			obj = new GalleryPoint(guid);
		} else if (entityName.equals("GalleryGuideGalleryPoint")) {
			obj = new GalleryGuideGalleryPoint(guid);
		} else if (entityName.equals("GuideEntity")) {
			obj = new GalleryGuideGalleryPoint(guid);
		} else if (entityName.equals("MediaCard")) {
			obj = new MediaCard(guid);
		} else if (entityName.equals("GuideEntity")) {
			obj = new MediaCard(guid);
		} else if (entityName.equals("GalleryPointMediaCard")) {
			obj = new GalleryPointMediaCard(guid);
		} else if (entityName.equals("GuideEntity")) {
			obj = new GalleryPointMediaCard(guid);
		} else if (entityName.equals("GalleryContentMediaCard")) {
			obj = new GalleryContentMediaCard(guid);
		} else if (entityName.equals("GuideEntity")) {
			obj = new GalleryContentMediaCard(guid);
		} else if (entityName.equals("GalleryPlaceMediaCard")) {
			obj = new GalleryPlaceMediaCard(guid);
		} else if (entityName.equals("GuideEntity")) {
			obj = new GalleryPlaceMediaCard(guid);
		} else if (entityName.equals("GalleryGuideMediaCard")) {
			obj = new GalleryGuideMediaCard(guid);
		} else if (entityName.equals("GuideEntity")) {
			obj = new GalleryGuideMediaCard(guid);
} else {
			// Unknown names fail with reason CANNOT_CREATE_ENTITY here, while resolveClass uses
			// UNKNOWN_ENTITY_CLASS for the same name.
			throw new ImporterException(ImporterException.Reason.CANNOT_CREATE_ENTITY,
					"Cannot create entity " + entityName);
		}
		return obj;
	}
	
	@Override
	public RelationObject createRelation(String entityName, long meGuid,
			long refGuid) {
		RelationObject obj = null;
		
		if (true) {
			throw new ImporterException(ImporterException.Reason.CANNOT_CREATE_ENTITY,"Cannot create entity "+ entityName);
		}
	
		return obj;
	}

	@Override
	public Comparator<SyncObject> getEntityComparator() {
		// The insertion order below is the order handed to EntityOrderComparator. It differs from
		// the order of the name tests above; for example, GalleryPlace comes after
		// GalleryContentMediaCard. Moving a name here changes that order.
		List<String> entitiyNames = new ArrayList<String>();
entitiyNames.add("Settings");
entitiyNames.add("GalleryContent");
entitiyNames.add("GalleryPoint");
entitiyNames.add("MediaCard");
entitiyNames.add("GalleryPointMediaCard");
entitiyNames.add("GalleryContentMediaCard");
entitiyNames.add("GalleryPlace");
entitiyNames.add("GalleryPlaceMediaCard");
entitiyNames.add("GalleryGuide");
entitiyNames.add("GalleryGuideGalleryPoint");
entitiyNames.add("GalleryGuideMediaCard");
		// A new list and a new comparator are built on every call.
		return new EntityOrderComparator(entitiyNames);
	}

}
