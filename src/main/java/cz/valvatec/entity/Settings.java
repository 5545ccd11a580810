/*
 * Holds a settings record: a version string, a QR URL prefix and a Short value, with the guid kept
 * in the SyncObject base class. updateProperty and getProperty give access by attribute name,
 * handling the three local fields and passing any other name to the base class.
 */
package cz.valvatec.entity;

import org.taltevik.SyncObject;

public class Settings extends SyncObject implements GuideEntity {

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }

    private String version;
    private String qrUrlPrefix;
    private Short onlineMapGuide;
    
    public Settings() {
    }

    public Settings(Long guid) {
        // guid is a field inherited from the base class; this constructor leaves the other three
        // fields null.
        this.guid = guid;
    }

    public Settings(Long guid, String version, String qrUrlPrefix, Short onlineMapGuide) {
        this.guid = guid;
        this.version = version;
        this.qrUrlPrefix = qrUrlPrefix;
        this.onlineMapGuide = onlineMapGuide;
    }


    public String getQrUrlPrefix() {
        return qrUrlPrefix;
    }

    public void setQrUrlPrefix(String qrUrlPrefix) {
        this.qrUrlPrefix = qrUrlPrefix;
    }

    public Short getOnlineMapGuide() {
        return onlineMapGuide;
    }

    public void setOnlineMapGuide(Short onlineMapGuide) {
        this.onlineMapGuide = onlineMapGuide;
    }

	@Override
	public void updateProperty(String attributeName, Object attributeValue) {
		boolean updated = true;
if (false) {
	
		} else if (attributeName.equals("version")) {
			this.version = (String) attributeValue;
		} else if (attributeName.equals("qrUrlPrefix")) {
			this.qrUrlPrefix = (String) attributeValue;
		} else if (attributeName.equals("onlineMapGuide")) {
			// The cast throws ClassCastException for a value of another type; for example, an
			// Integer fails here rather than being narrowed to a Short.
			this.onlineMapGuide = (Short) attributeValue;
} else {
		   // Unmatched names are passed to the base class below, so inherited properties are still
		   // handled there.
		   updated = false;	
		}
		if (! updated) {
		   super.updateProperty(attributeName, attributeValue);
		}
		
	}
	
	@Override
	public Object getProperty(String attributeName) {
if (false) {
			return null;
		} else if (attributeName.equals("version")) {
			return this.version;
		} else if (attributeName.equals("qrUrlPrefix")) {
			return this.qrUrlPrefix;
		} else if (attributeName.equals("onlineMapGuide")) {
			return this.onlineMapGuide;
} else {
		   return super.getProperty(attributeName);		   
		}		
	}
		

}
