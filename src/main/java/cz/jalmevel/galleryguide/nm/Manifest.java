/*
 * Holds two permission-name string constants in a nested permission class.
 */
package cz.jalmevel.galleryguide.nm;

public final class Manifest 
{
    public static final class permission 
    {
        public static final String C2D_MESSAGE="cz.jalmevel.galleryguide.nm.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.example.googlemaps.permission.MAPS_RECEIVE";
    }
}
