package cz.valvatec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import cz.valvatec.BaseApplication;
import cz.valvatec.entity.GalleryContentMediaCard;
import cz.valvatec.entity.GalleryGuide;
import cz.valvatec.entity.GalleryGuideGalleryPoint;
import cz.valvatec.entity.GalleryGuideMediaCard;
import cz.valvatec.entity.GalleryPlace;
import cz.valvatec.entity.GalleryPlaceMediaCard;
import cz.valvatec.entity.GalleryPoint;
import cz.valvatec.entity.GalleryPointMediaCard;
import cz.valvatec.entity.MediaCard;

import java.io.File;
import java.net.URL;

public class GuideUtils {

    private static final String TAG = "GuideUtils";

    public static final int MEDIA_CARD_TYPE_TEXT = 1;
    public static final int MEDIA_CARD_TYPE_IMAGE = 2;
    public static final int MEDIA_CARD_TYPE_AUDIO = 3;
    public static final int MEDIA_CARD_TYPE_VIDEO = 4;
    public static final int MEDIA_CARD_TYPE_ONLINE = 5;
    public static final int MEDIA_CARD_TYPE_REFERENCE = 6;
    public static final int MEDIA_CARD_TYPE_SEPARATOR = 7;
    public static final int MEDIA_CARD_TYPE_AUDIO_REFERENCE = 8;
    public static final int MEDIA_CARD_TYPE_VIDEO_REFERENCE = 9;
    public static final int MEDIA_CARD_TYPE_IMAGE_MAP = 10;

    public static final int GALLERY_GUIDE_BACKGROUND_COLOR_NUMBER_1 = 1;
    public static final int GALLERY_GUIDE_BACKGROUND_COLOR_NUMBER_2 = 2;
    public static final int GALLERY_GUIDE_BACKGROUND_COLOR_NUMBER_3 = 3;
    public static final int GALLERY_GUIDE_BACKGROUND_COLOR_NUMBER_4 = 4;

    public static final int GALLERY_GUIDE_STATUS_LIVE = 1;
    public static final int GALLERY_GUIDE_STATUS_DEAD = 2;

    public static final String HTTP_GUIDE_KEY_PARAM_NAME = "X-key";
    public static final String HTTP_PROTOCOL_PARAM_NAME = "protokol";
    public static final String HTTP_CUSTOMER_DEBUG_PARAM_NAME = "send-unpublished";
    public static final String HTTP_PLATFORM_PARAM_NAME = "platform";
    public static final String HTTP_DENSITY_PARAM_NAME = "density";

    /**
     * 426 is the standard HTTP status "Upgrade Required".
     */
    public static final int HTTP_STATUS_UPDATE_AVAILABLE = 426;

    public static final String HTTP_PLATFORM_ANDROID_SMALL = "AndroidSmall";
    public static final String HTTP_PLATFORM_ANDROID_NORMAL = "AndroidNormal";
    public static final String HTTP_PLATFORM_ANDROID_LARGE = "AndroidLarge";
    public static final String HTTP_PLATFORM_ANDROID_XLARGE = "AndroidXLarge";

    public static final String HTTP_DENSITY_LDPI = "ldpi";
    public static final String HTTP_DENSITY_MDPI = "mdpi";
    public static final String HTTP_DENSITY_HDPI = "hdpi";
    public static final String HTTP_DENSITY_XHDPI = "xhdpi";
    public static final String HTTP_DENSITY_XXHDPI = "xxhdpi";
    public static final String HTTP_DENSITY_XXXHDPI = "xxxhdpi";

    public static final String PREFERENCES_FILE_NAME = "gask.preferences";
    public static final String OVERALL_UPDATE_XML_FILENAME = "main.xml";
    public static final String GALLERYPOINT_UPDATE_XML_FILENAME = "point.xml";

    /**
     * Returns the /Android/data/&lt;app's package name&gt; directory in the external storage,
     * creating it if needed.
     *
     * @return File
     */
    private static File externalStorageAppRoot() {
        File root = Environment.getExternalStorageDirectory();
        String packageName = BaseApplication.getInstance().getPackageName();

        // The path is built from the shared external storage root, not from
        // Context.getExternalFilesDir.
        File ret = new File(root.getPath() + "/Android/data/" + packageName);

        // Ensure dir does exist
        ensureDirExists(ret);
        return ret;
    }

    /**
     * Returns the path where application data are stored - /Android/data/package/data
     *
     * @return File
     */
    public static File getAppDataDirectory() {
        File ret = new File(externalStorageAppRoot(), "data");
        ensureDirExists(ret);
        return ret;
    }

    /**
     * Returns the path where temporary files are stored - /Android/data/package/tmp
     *
     * @return File
     */
    public static File getTmpDirectory() {
        File ret = new File(externalStorageAppRoot(), "tmp");
        ensureDirExists(ret);
        return ret;
    }

    /**
     * Get this application's Android/data/package/img-cache directory in the external storage
     *
     * @return File
     */
    public static File getImageCacheDirectory() {
        File ret = new File(externalStorageAppRoot(), "img-cache");
        ensureDirExists(ret);

        return ret;
    }

    /**
     * Create bitmap from given file
     *
     * @param pathpart File's path. Is proccessed as getAppDataDirectory/pathpart
     * @return Bitmap
     */
    public static Bitmap createBitmap(String pathpart) {
        File file = new File(getAppDataDirectory(), pathpart);
        Log.i("GalleryPoinotList", "creating bitmap " + file);

        BitmapFactory.Options op = new BitmapFactory.Options();
        // This decodes at the stored pixel size, with no scaling for screen density. decodeFile
        // returns null when the file is missing or cannot be decoded.
        op.inScaled = false;

        Bitmap ret = BitmapFactory.decodeFile(file.getAbsolutePath(), op);
        return ret;
    }

    /**
     * Decodes the image at the given path, halving its size when either side exceeds 2048 px.
     * Gives null when the file is missing or is no image.
     */
    public static Bitmap createBitmapFromAbsolutePath(String file) {
        Log.i("GalleryPoinotList", "creating bitmap " + file);

        int desiredSampleSize = 1;
        final int height;
        final int width;

        {
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inScaled = false;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel
            // memory is allocated. This lets the sample size be chosen before the real decode.
            op.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(file, op);

            height = op.outHeight;
            width = op.outWidth;

            Log.d(TAG, "Original image " + width + "x" + height);
            // A sample size of 2 halves each side and quarters the memory, so 4000x3000 is decoded
            // as 2000x1500. The factor is never larger than 2, so an 8192 px side still comes out
            // at 4096.
            if (height > 2048 || width > 2048) {
                Log.d(TAG, "Original image too large - decreasing size");
                desiredSampleSize = 2;
            }
        }

        {
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inScaled = false;
            op.inSampleSize = desiredSampleSize;

            // decodeFile returns null when the file is missing or cannot be decoded.
            Bitmap ret = BitmapFactory.decodeFile(file, op);
            if (ret != null) {
                Log.d(TAG, "Image in memory " + ret.getWidth() + "x" + ret.getHeight());
            }

            return ret;
        }
    }

    /**
     * Cleans this application's Android/data/package directory in the external storage
     * (ie delete all files and directories inside this path)
     */
    public static void cleanAppRoot() {
        // Every failure while cleaning is logged and swallowed, so the caller cannot tell whether
        // the root was emptied.
        try {
            File root = externalStorageAppRoot();

            // listFiles() returns null when the root is not a directory or cannot be listed, and
            // then nothing is deleted.
            File[] children = root.listFiles();
            if (children != null) {
                for (File file : children) {
                    deleteRecursive(file);
                }
            }
        } catch (Exception e) {
            Log.i("UTILS", "CANNOT CLEAN APP ROOT" + e);
        }
    }

    /**
     * Ensure the given pathname directory does exist. If it doesn't, it is created.
     *
     * @param dir
     * @return the input dir file.
     */
    public static File ensureDirExists(File dir) {
        // When a plain file already occupies the path, nothing is created and the same File is
        // returned. The result of mkdirs() is ignored.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Recursively deletes given file or directory (+ all descendants).
     *
     * @param fileOrDirectory
     */
    private static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        // Children are removed first because File.delete() fails on a non-empty directory. The
        // result of delete() is not checked.
        fileOrDirectory.delete();
    }

    /**
     * Checks the availability of external storage
     *
     * @param readOnly True if read-only access required
     * @throws RuntimeException When required access is not available
     */
    public static void checkExternalStorageState(final boolean readOnly) throws RuntimeException {
        boolean writeable;
        boolean readOnlyAvailable;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            writeable = readOnlyAvailable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            readOnlyAvailable = true;
            writeable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            //  to know is we can neither read nor write
            writeable = readOnlyAvailable = false;
        }

        // This throws unless the requested access is available. A read-only request passes on both
        // mounted states, while a writable request passes only on MEDIA_MOUNTED.
        if (!(readOnly && readOnlyAvailable) && !(!readOnly && writeable)) {
            throw new RuntimeException("External storage cannot be used (readonly=" + readOnly + ")");
        }
    }

    /* **************************
     *  Generic util  functions
     * **************************/

    /**
     * Check if internet is available and accessible.
     *
     * @return true if internet connection is available or false if not
     */
    public static boolean checkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // getActiveNetworkInfo() returns null when there is no default network, and that case
        // counts as not connected.
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    /**
     * QR Kod may contain data in format http://guide.example/check-in/{gallery-point.guid}/{guide-key}
     * The goal of this method is to extract gallery point.guid code from this url.
     * Eg. qr code with data "http://guide.example/check-in/POINTGUID/GUIDEKEY"
     * will have code "POINTGUID"
     *
     * @return code eg. "POINTGUID" or null if problem occured
     */
    public static String extractGalleryPointCodeFromQR(String data) {
        String code = null;
        try {
            final URL myUrl = new URL(data);
            final String path = myUrl.getPath();
            final int lastPartBorder = path.lastIndexOf("/");
            // Searching backwards from just before the last slash finds the slash that opens the
            // second-to-last segment. For the path "/check-in/POINTGUID/GUIDEKEY", the last slash
            // is at index 19 and the one before it at index 9. A path with no slash at all makes
            // the substring below throw, so null is returned. A path with a single slash yields an
            // empty string, not null.
            final int secondToLastPartBorder = path.lastIndexOf("/", lastPartBorder - 1);

            // This takes the text between the two slashes, which is "POINTGUID" in the example. A
            // trailing slash shifts both borders one segment to the right.
            code = path.substring(secondToLastPartBorder + 1, lastPartBorder);

            return code;
        } catch (Exception e) {
            Log.w(TAG, "Unknown format of qr code - cannot extract galleryPointGuid: " + data);
        }

        return code;
    }

    /**
     * Point url may looks e.g. like this
     * http://guide.example/e/g/GUIDEID/gp/POINTCODE
     * This method returns code of GalleryPoint from such point url.
     * In this example it'd be "POINTCODE"
     * <p/>
     * If problem reading code happened, null is returned
     * <p/>
     * If url is not GalleryPoint url, null is also returned and warning is logged
     *
     * @return code (eg "POINTCODE")
     * or null
     */
    public static String extractGalleryPointCodeFromPointUrl(String url) {
        String code = null;
        try {
            final int lastPartBorder = url.lastIndexOf("/");
            // This works on the raw string, not on a parsed URL, so a query or fragment after the
            // last slash stays part of the returned code.
            final int secondToLastPartBorder = url.lastIndexOf("/", lastPartBorder - 1);

            final String strGP = url.substring(secondToLastPartBorder + 1, lastPartBorder);
            // Only the segment directly before the code is checked. "/e/g/GUIDEID" is not
            // verified, so any URL ending in "/gp/X" is accepted.
            if (!"gp".equals(strGP)) {
                Log.w(TAG, "Parse only point url - cannot extract GalleryPoint.Code: " + url);
                return code;
            }

            // Everything after the last slash is returned, so a URL ending in "/gp/" returns an
            // empty string.
            code = url.substring(lastPartBorder + 1, url.length());
        } catch (Exception e) {
            Log.w(TAG, "Unknown format of point url - cannot extract GalleryPoint.Code: " + url);
        }

        return code;
    }

    /**
     * QR Kod may contain data in format http://guide.example/check-in/{gallery-point.guid}/{guide-key}
     * The goal of this method is to extract the guide key from this url.
     * Eg. qr code with data "http://guide.example/check-in/POINTGUID/GUIDEKEY"
     * will have guideKey "GUIDEKEY"
     *
     * @return guideKey eg. "GUIDEKEY" or null if problem occured
     */
    public static String extractGuideKeyFromQR(String data) {
        String guideKey = null;
        try {
            final URL myUrl = new URL(data);
            final String path = myUrl.getPath();
            // URL.getPath() excludes the query and fragment, so "?x=1" is not part of the key. A
            // malformed or null URL throws MalformedURLException, which is caught, and null is
            // returned.
            final int secondToLastPart = path.lastIndexOf("/");
            guideKey = path.substring(secondToLastPart + 1);

            return guideKey;
        } catch (Exception e) {
            Log.w(TAG, "Unknown format of qr code - cannot extract guideKey: " + data);
        }
        return guideKey;
    }

    /**
     * The array is ordered {width, height}. These are the metrics of the display the activity's
     * window is on.
     */
    public static int[] getDisplayParam(Activity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        final int height = displaymetrics.heightPixels;
        final int width = displaymetrics.widthPixels;

        final int[] data = {width, height};

        return data;
    }

    /**
     * This uses the system resources, so no Activity is needed. The array order is the same as in
     * the Activity variant: {width, height}.
     */
    public static int[] getDisplayParam() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        final int height = displayMetrics.heightPixels;
        final int width = displayMetrics.widthPixels;

        final int[] data = {width, height};
        return data;
    }

    /**
     * Determine the size class of the device
     *
     * @param activity
     * @return
     */
    public static String resolvePlatformSize(final Activity activity) {
        int[] disp = getDisplayParam(activity);

        // The shorter side is used, so the class does not depend on orientation. The values are
        // physical pixels, not dp: 1080x1920 gives 1080, which is Large, and 1440x2560 gives
        // XLarge.
        final int resolution = Math.min(disp[0], disp[1]);
        String platform;
        if (resolution <= 320) {
            platform = HTTP_PLATFORM_ANDROID_SMALL;
        } else if (resolution <= 540) {
            platform = HTTP_PLATFORM_ANDROID_NORMAL;
        } else if (resolution <= 1080) {
            platform = HTTP_PLATFORM_ANDROID_LARGE;
        } else {
            platform = HTTP_PLATFORM_ANDROID_XLARGE;
        }

        return platform;
    }

    /**
     * Determine the DPI of the device
     *
     * @param activity
     * @return
     */
    public static String resolvePlatformDensity(final Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        String platform;
        // Only exact density constants match. In-between values such as 420 or 560 dpi fall
        // through to the mdpi default. TV (213 dpi) is reported as mdpi and 400 dpi as xhdpi.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                platform = HTTP_DENSITY_LDPI;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                platform = HTTP_DENSITY_MDPI;
                break;
            case DisplayMetrics.DENSITY_TV:
                platform = HTTP_DENSITY_MDPI;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                platform = HTTP_DENSITY_HDPI;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                platform = HTTP_DENSITY_XHDPI;
                break;
            case DisplayMetrics.DENSITY_400:
                platform = HTTP_DENSITY_XHDPI;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                platform = HTTP_DENSITY_XXHDPI;
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                platform = HTTP_DENSITY_XXXHDPI;
                break;
            default:
                platform = HTTP_DENSITY_MDPI;
                break;
        }

        return platform;
    }

    /**
     * Checks if given string is empty or null.
     * <p/>
     * Note: Following examples are accepted as empty strings:
     * <ul>
     * <li>null</li>
     * <li>""</li>
     * <li>"   <unicode spaces> </li>
     * </ul>
     *
     * @param string The tested string
     * @return True if the string is null or its length is 0
     */
    public static boolean isEmpty(final String string) {
        // String.trim() strips only characters up to U+0020, so a string made only of U+00A0
        // non-breaking spaces counts as not empty.
        return string == null || string.trim().length() == 0;
    }


    /**
     * Checks if given string is empty, null or starts with the given prefix.
     * <p/>
     * Note: Following examples are accepted as empty strings:
     * <ul>
     * <li>null</li>
     * <li>""</li>
     * <li>"   <unicode spaces> </li>
     * </ul>
     *
     * @param string The tested string
     * @param prefix The prefix looked for at the start of the trimmed string
     * @return True if the string is null, its trimmed length is 0 or the trimmed string starts with prefix
     */
    public static boolean isEmptyOrPrefixed(final String string, final String prefix) {
        // The prefix is matched against the trimmed string, so " #x" with prefix "#" returns true.
        // A null prefix throws when the string is not blank.
        return string == null || string.trim().length() == 0 || string.trim().startsWith(prefix);
    }

    public static String getNonEmptyString(final String string, final String alternative) {
        // When the string is not blank, it is returned untrimmed.
        return isEmpty(string) ? alternative : string;
    }

    /**
     * Only for Boolean type!
     * Null value means false.
     *
     * @param value Value of Boolean type.
     * @return Result of comparison value and true. Null is treated as false.
     */
    public static boolean isTrue(final Boolean value) {
        // Calling equals on the constant makes a null value return false instead of throwing.
        return Boolean.TRUE.equals(value);
    }

    /**
     * Only for Boolean type!
     * Null value means false.
     *
     * @param value Value of Boolean type.
     * @return Result of NEGATION of comparison value and true. Null is treated as false.
     */
    public static boolean isFalse(final Boolean value) {
        return !(isTrue(value));
    }

    /**
     * Checks if given GalleryPlace is not deleted.
     * A null deleted flag counts as not deleted.
     *
     * @param entity Input value
     * @return false for deleted entities, true for others.
     */
    public static boolean isNotDeleted(final GalleryPlace entity) {
        // The entity itself must not be null. Only its deleted flag may be null.
        return isFalse(entity.getDeleted());
    }

    /**
     * Checks if given GalleryPointMediaCard is not deleted.
     * A null deleted flag counts as not deleted.
     *
     * @param entity Input value
     * @return false for deleted entities, true for others.
     */
    public static boolean isNotDeleted(final GalleryPointMediaCard entity) {
        return isFalse(entity.getDeleted());
    }

    /**
     * Checks if given GalleryContentMediaCard is not deleted.
     * A null deleted flag counts as not deleted.
     *
     * @param entity Input value
     * @return false for deleted entities, true for others.
     */
    public static boolean isNotDeleted(final GalleryContentMediaCard entity) {
        return isFalse(entity.getDeleted());
    }

    /**
     * Checks if given GalleryGuideMediaCard is not deleted.
     * A null deleted flag counts as not deleted.
     *
     * @param entity Input value
     * @return false for deleted entities, true for others.
     */
    public static boolean isNotDeleted(final GalleryGuideMediaCard entity) {
        return isFalse(entity.getDeleted());
    }

    /**
     * Checks if given GalleryPlaceMediaCard is not deleted.
     * A null deleted flag counts as not deleted.
     *
     * @param entity Input value
     * @return false for deleted entities, true for others.
     */
    public static boolean isNotDeleted(final GalleryPlaceMediaCard entity) {
        return isFalse(entity.getDeleted());
    }

    /**
     * Checks if given GalleryPoint is deleted.
     * A null deleted flag counts as not deleted.
     *
     * @param entity Input value
     * @return true for deleted entities, false for others.
     */
    public static boolean isDeleted(final GalleryPoint entity) {
        // This is the exact complement of isNotDeleted(GalleryPoint), since both treat a null flag
        // as not deleted.
        return isTrue(entity.getDeleted());
    }

    /**
     * Checks if given GalleryPoint is not deleted.
     * A null deleted flag counts as not deleted.
     *
     * @param entity Input value
     * @return false for deleted entities, true for others.
     */
    public static boolean isNotDeleted(final GalleryPoint entity) {
        return isFalse(entity.getDeleted());
    }

    /**
     * Checks if given MediaCard is not deleted.
     * A null deleted flag counts as not deleted.
     *
     * @param entity Input value
     * @return false for deleted entities, true for others.
     */
    public static boolean isNotDeleted(final MediaCard entity) {
        return isFalse(entity.getDeleted());
    }

    /**
     * Checks if given GalleryGuide is not deleted.
     * A null deleted flag counts as not deleted.
     *
     * @param entity Input value
     * @return false for deleted entities, true for others.
     */
    public static boolean isNotDeleted(final GalleryGuide entity) {
        return isFalse(entity.getDeleted());
    }

    /**
     * Checks if given GalleryGuideGalleryPoint is not deleted.
     * A null deleted flag counts as not deleted.
     *
     * @param entity Input value
     * @return false for deleted entities, true for others.
     */
    public static boolean isNotDeleted(final GalleryGuideGalleryPoint entity) {
        return isFalse(entity.getDeleted());
    }

    /**
     * Generic formatter.
     * <p/>
     * This function returns string representation of the number with any "," replaced by ".".
     *
     * @param number
     * @return
     */
    public static String format(final float number) {
        // String.valueOf does not depend on the locale. Large or small values come out in exponent
        // form, for example 1e10f gives "1.0E10". replaceAll takes a regex, but "," has no special
        // meaning in one.
        return String.valueOf(number).replaceAll(",", ".");
    }

    /**
     * Generic formatter.
     * <p/>
     * This function returns string representation of the number with any "," replaced by ".".
     *
     * @param number
     * @return
     */
    public static String format(final double number) {
        return String.valueOf(number).replaceAll(",", ".");
    }

    /**
     * Returns the upper-case form of the given name, or null for null.
     *
     * @param name
     * @return
     */
    public static String capitalize(final String name) {
        // The whole name is upper-cased, not just its first letter. The default locale applies, so
        // in a Turkish locale "i" becomes "İ".
        return (name == null) ? null : name.toUpperCase();
    }
}
