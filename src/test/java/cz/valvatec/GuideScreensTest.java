/*
 * Robolectric tests of GuideActivity, the screen that walks one guide's points through a
 * coverflow, a QR scanner, a schema with pins and a map. They also cover the hint screen, in-app
 * links and the zxing sample screen. Each test imports the Czech content first. The open and tab
 * helpers wait 500 ms of looper time after each step, so delayed selection and animation callbacks
 * finish before assertions run. Scans go through scan, which plays the whole round trip: tab, scan
 * button, capture activity, decoded text, result delivered back to the guide.
 */
package cz.valvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.zxing.lib.android.CaptureActivity;
import com.google.zxing.lib.android.TestActivity;

import cz.valvatec.coverflow.CoverFlow;
import cz.valvatec.schema.SchemaMarkerImageView;
import cz.valvatec.utils.GuidePreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest extends AppTest {

    /**
     * The Robolectric application, which is used for intents, string lookups and the package
     * manager shadow.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private GuidePreferences prefs;

    @Before
    public void importContent() {
        importPackage("content/cz", "main.xml");
        // Preferences come from the application singleton, so changes made here are what the
        // activities read.
        prefs = BaseApplication.getInstance().getPreferences();
    }

    private GuideActivity open(Intent intent) {
        // Turned off before the build, because otherwise GuideActivity starts
        // CoverflowHintActivity on top of itself, as coverflowHintShowsUntilRefused shows.
        prefs.setShowConverflowHint(false);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        settle();
        return guide;
    }

    private static void settle() {
        // Plain idle runs only tasks that are due now, while idleFor also moves the clock on by
        // 500 ms so delayed posts run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Reads the current text of a TextView by id.
     */
    private static String shown(GuideActivity guide, int id) {
        return ((TextView) guide.findViewById(id)).getText().toString();
    }

    private static void tab(GuideActivity guide, int id) {
        guide.findViewById(id).performClick();
        settle();
    }

    /**
     * A point is shown when the points tab (toolbar button 2) is checked and the title field holds
     * that point's title.
     */
    private static void assertOnPoint(GuideActivity guide, String title) {
        assertTrue(((ToggleButton) guide.findViewById(R.id.btnToolbar2)).isChecked());
        assertEquals(title, shown(guide, R.id.txtTitle));
    }

    @Test
    public void coverflowShowsTheSelectedPoint() {
        // Guide 1020 opens on its first point, Portrait.
        GuideActivity guide = open(GuideActivity.intent(app, 1020L));
        assertEquals("Painting tour", shown(guide, R.id.txtTitlebar));
        assertOnPoint(guide, "Portrait");
        ((CoverFlow) guide.findViewById(R.id.coverflowReflect)).setSelection(1);
        settle();
        assertEquals("Landscape", shown(guide, R.id.txtTitle));
        assertEquals("Painter B", shown(guide, R.id.txtArtist));
        WebView shortText = (WebView) guide.findViewById(R.id.txtShortText);
        // The short text is HTML loaded with loadDataWithBaseURL, so the test checks the last data
        // handed to the WebView.
        assertTrue(shadowOf(shortText).getLastLoadDataWithBaseURL().data.contains("Landscape by Painter B, 100% oil #2."));

        // An intent that also names point 1032 opens the guide on that point instead of the first
        // one.
        assertOnPoint(open(GuideActivity.intent(app, 1020L, 1032L)), "Still life");

        // Guide 1024 has no points: opening it only shows a toast, and the detail button then
        // starts nothing.
        guide = open(GuideActivity.intent(app, 1024L));
        assertEquals(app.getString(R.string.emptyGalleryGuide), ShadowToast.getTextOfLatestToast());
        guide.findViewById(R.id.btnDetail).performClick();
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void coverflowHintShowsUntilRefused() {
        // The activity is built directly here, not through open, so the hint stays enabled and is
        // the first thing started.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, GuideActivity.intent(app, 1020L)).setup().get();
        CoverflowHintActivity hint = next(guide, CoverflowHintActivity.class);
        ((CheckBox) hint.findViewById(R.id.chckNoMore)).setChecked(true);
        hint.findViewById(R.id.btnClose).performClick();
        assertTrue(hint.isFinishing());

        guide = Robolectric.buildActivity(GuideActivity.class, GuideActivity.intent(app, 1020L)).setup().get();
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    /** Scans text on the QR tab of guide, as the scanner hands it back. */
    private void scan(GuideActivity guide, String text) {
        // The scan button lives on the QR tab (toolbar button 3), so the tab is selected first.
        tab(guide, R.id.btnToolbar3);
        guide.findViewById(R.id.btnQRScan).performClick();
        CaptureActivity capture = next(guide, BaseCaptureActivity.class);
        // handleDecode stands in for the camera recognising text, and the capture activity sets
        // its result from it. deliverResult then returns that result to the guide.
        capture.handleDecode(text);
        deliverResult(guide, capture);
        settle();
    }

    @Test
    public void qrCodesSelectOrResolveTheirPoint() {
        GuideActivity guide = open(GuideActivity.intent(app, 1020L));
        tab(guide, R.id.btnToolbar3);
        guide.findViewById(R.id.btnQRScan).performClick();
        // Until the camera feature is declared, the scan button only shows a toast and starts no
        // capture.
        assertEquals(app.getString(R.string.cameraNotAvailable), ShadowToast.getTextOfLatestToast());
        // From here on the package manager reports a camera, so the scan helper can reach the
        // capture activity.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);

        // P1031 belongs to the open guide 1020, so the scan selects that point in place and stores
        // KEY31 as the guide key.
        scan(guide, "http://127.0.0.1:18080/check-in/P1031/KEY31");
        assertOnPoint(guide, "Landscape");
        assertEquals("KEY31", prefs.getGuideKey());

        scan(guide, "http://127.0.0.1:18080/check-in/P1033/KEY33");
        // P1033 is in guide 1023 only, so QRResolverActivity opens that guide on that point.
        QRResolverActivity resolver = next(guide, QRResolverActivity.class);
        Intent opened = shadowOf(resolver).getNextStartedActivity();
        assertEquals(1023L, opened.getLongExtra(Activities.PARAM_GUIDE_GUID, 0));
        assertEquals(1033L, opened.getLongExtra(Activities.PARAM_POINT_GUID, 0));

        scan(guide, "http://127.0.0.1:18080/check-in/P1034/KEY34");
        resolver = next(guide, QRResolverActivity.class);
        // P1034 is in two guides, so the resolver asks which one, with one list item per guide.
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, choice.getListView().getAdapter().getCount());
        // Picking item 1 opens the chosen guide on point 1034.
        shadowOf(choice).clickOnItem(1);
        assertEquals(1034L, shadowOf(resolver).getNextStartedActivity().getLongExtra(Activities.PARAM_POINT_GUID, 0));

        // No guide holds P9999, so the resolver only shows the not-found alert.
        scan(guide, "http://127.0.0.1:18080/check-in/P9999/KEY99");
        next(guide, QRResolverActivity.class);
        assertEquals(app.getString(R.string.noGalleryPointFoundForThisQR),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Scanning the customer debug URL with /on appended switches debug mode on and confirms it
        // with a toast.
        scan(guide, prefs.getCustomerDebugUrl() + "/on");
        assertTrue(prefs.isCustomerDebugEnabled());
        assertEquals(app.getString(R.string.appIsInDebugMode), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void schemaPinsAndMapMarkersSelectTheirPoint() {
        // Guide 1023 has no schema, so its schema tab is hidden.
        assertEquals(View.GONE, open(GuideActivity.intent(app, 1023L)).findViewById(R.id.btnToolbar4).getVisibility());
        GuideActivity guide = open(GuideActivity.intent(app, 1020L));
        tab(guide, R.id.btnToolbar4);
        List<SchemaMarkerImageView> pins = new ArrayList<SchemaMarkerImageView>();
        // Pins are the SchemaMarkerImageView children of the first child of the schema layout;
        // other children are skipped.
        ViewGroup tiles = (ViewGroup) ((FrameLayout) guide.findViewById(R.id.guideSchemaLayout)).getChildAt(0);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (tiles.getChildAt(i) instanceof SchemaMarkerImageView) {
                pins.add((SchemaMarkerImageView) tiles.getChildAt(i));
            }
        }
        assertEquals(2, pins.size());
        // the 64x32 schema at scale 0.5: pins at 16,8 and 48,24, centred on their points
        int half = pins.get(0).getMeasuredWidth() / 2;
        assertEquals(8 - half, ((FrameLayout.LayoutParams) pins.get(0).getLayoutParams()).leftMargin);
        assertEquals(24 - half, ((FrameLayout.LayoutParams) pins.get(1).getLayoutParams()).leftMargin);
        assertEquals(12 - half, ((FrameLayout.LayoutParams) pins.get(1).getLayoutParams()).topMargin);
        // Tapping the second pin selects its point, Landscape.
        pins.get(1).performClick();
        settle();
        assertOnPoint(guide, "Landscape");

        // The map tab (toolbar button 5) labels markers with point titles, and tapping one selects
        // that point.
        tab(guide, R.id.btnToolbar5);
        View map = guide.findViewById(R.id.content);
        assertTrue(viewWithText(map, "Portrait") != null && viewWithText(map, "Landscape") != null);
        viewWithText(map, "Still life").performClick();
        settle();
        assertOnPoint(guide, "Still life");
    }

    @Test
    public void linksOpenGuidesAndLeaveTheApp() {
        // A gp link names only a point. LinkActivity finds the point's guide, 1020, and starts the
        // guide with both guids. A gg link names a guide and starts it alone.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gallerynm://gp/P1031"));
        LinkActivity linkScreen = (LinkActivity) Robolectric.buildActivity(LinkActivity.class, link).setup().get();
        Intent guideIntent = shadowOf(linkScreen).getNextStartedActivity();
        assertEquals(1020L, guideIntent.getLongExtra(Activities.PARAM_GUIDE_GUID, 0));
        assertEquals(1031L, guideIntent.getLongExtra(Activities.PARAM_POINT_GUID, 0));
        linkScreen = Robolectric.buildActivity(LinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gallerynm://gg/G1023"))).setup().get();
        assertEquals(1023L, shadowOf(linkScreen).getNextStartedActivity().getLongExtra(Activities.PARAM_GUIDE_GUID, 0));

        GuideActivity guide = open(GuideActivity.intent(app, 1020L));
        WebView shortText = (WebView) guide.findViewById(R.id.txtShortText);
        // Each pair is a link and the intent action it must start: web and app links use VIEW, tel
        // uses DIAL and mailto uses SENDTO.
        String[][] links = { { "http://example.org/", Intent.ACTION_VIEW }, { "tel:123", Intent.ACTION_DIAL },
                { "mailto:a@example.org", Intent.ACTION_SENDTO }, { "gallerynm://gp/P1032", Intent.ACTION_VIEW } };
        for (String[] l : links) {
            // The WebView client must claim every link it is given, so the WebView never loads it
            // itself, and it must start an intent whose data string is the exact link.
            assertTrue(shadowOf(shortText).getWebViewClient().shouldOverrideUrlLoading(shortText, l[0]));
            Intent started = shadowOf(guide).getNextStartedActivity();
            assertEquals(l[1], started.getAction());
            assertEquals(l[0], started.getDataString());
        }
        // a tablet without a dialer or mail app drops those links
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(shortText).getWebViewClient().shouldOverrideUrlLoading(shortText, "tel:123"));
        assertTrue(shadowOf(shortText).getWebViewClient().shouldOverrideUrlLoading(shortText, "mailto:a@example.org"));
        // The app's own scheme is declared to resolve to LinkActivity.
        assertEquals(LinkActivity.class.getName(), app.getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("gallerynm://gp/P1032")), 0).activityInfo.name);
    }

    @Test
    public void scannerSampleShowsTheScannedCode() {
        TestActivity sample = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The sample's button starts the capture activity for a result.
        sample.findViewById(com.google.zxing.lib.android.R.id.btn).performClick();
        Intent scan = shadowOf(sample).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        capture.handleDecode("HELLO");
        // The capture result goes back to the sample, which shows the decoded text on its button
        // with a CODE: prefix.
        shadowOf(sample).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("CODE: HELLO", ((Button) sample.findViewById(com.google.zxing.lib.android.R.id.btn)).getText().toString());
    }
}
