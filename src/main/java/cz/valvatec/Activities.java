/*
 * String constants in two groups: keys starting with the package name plus ".param." and names
 * starting with ".action.". Code that uses the same constant on both sides always gets the
 * identical string.
 */
package cz.valvatec;

public class Activities {

    /**
     * The parameter keys all share one prefix and differ only in their last segment.
     */
    public static final String PARAM_PLACE_GUID = "cz.valvatec.param.PLACE_GUID";
    public static final String PARAM_GUIDE_GUID = "cz.valvatec.param.GUIDE_GUID";
    public static final String PARAM_POINT_GUID = "cz.valvatec.param.POINT_GUID";
    public static final String PARAM_CONTENT_GUID = "cz.valvatec.param.CONTENT_GUID";
    public static final String PARAM_CARD_GUID = "cz.valvatec.param.CARD_GUID";
    public static final String PARAM_LANGUAGE_CODE = "cz.valvatec.param.LNG";
    public static final String PARAM_IMAGE_PATH = "cz.valvatec.param.IMAGE_PATH";
    public static final String PARAM_URL = "cz.valvatec.param.URL";
    public static final String PARAM_TARGET_FILE_PATH = "cz.valvatec.param.TARGET_FILE_PATH";
    /**
     * The action names all share one prefix, which differs from the parameter prefix.
     */
    public static final String ACTION_PLACE = "cz.valvatec.action.PLACE";
    public static final String ACTION_GUIDE = "cz.valvatec.action.GUIDE";
    public static final String ACTION_GUIDEPICKER = "cz.valvatec.action.GUIDEPICKER";
    public static final String ACTION_CONTENT = "cz.valvatec.action.CONTENT";
    public static final String ACTION_POINT = "cz.valvatec.action.POINT";
    public static final String ACTION_LANGUAGE = "cz.valvatec.action.LANGUAGE";
    public static final String ACTION_IMAGEVIEWER = "cz.valvatec.action.IMAGEVIEWER";
    public static final String ACTION_COVERFLOWHINT = "cz.valvatec.action.COVERFLOWHINT";
    /**
     * Listed among the action names, but it carries the param prefix like the keys above.
     */
    public static final String PARAM_POINT_CODE = "cz.valvatec.param.POINT_CODE";
    public static final String ACTION_DOWNLOADFILE = "cz.valvatec.action.DOWNLOADFILE";
}
