/*
 * Robolectric tests that import the Czech content package before each test and then walk
 * ContentActivity and PlaceActivity through their four toolbar tabs. They check the list rows, the
 * rendered card text and the guid that a tapped row or map marker passes to the next screen. The
 * helpers list and tab idle the main looper before any view is read, so work the screens post,
 * such as filling adapters or swapping tab content, has already run.
 */
package cz.valvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest extends AppTest {

    /**
     * Runs before every test, so each test starts from the same imported content.
     */
    @Before
    public void importContent() {
        importPackage("content/cz", "main.xml");
    }

    /**
     * Idles the main looper first, because the list is filled by posted work. Each tab puts its
     * own list under the same R.id.list, so the list must be looked up again after every tab
     * switch rather than kept.
     */
    private static ListView list(BaseActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) screen.findViewById(R.id.list);
    }

    private static void tab(BaseActivity screen, int id) {
        // The click goes through the toggle's own listener, as a user tap would.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toolbar must act as a radio group: after the click only the clicked toggle is
        // checked and the other three are not.
        for (int button : new int[] { R.id.btnToolbar1, R.id.btnToolbar2, R.id.btnToolbar3, R.id.btnToolbar4 }) {
            assertEquals(button == id, ((ToggleButton) screen.findViewById(button)).isChecked());
        }
    }

    @Test
    public void contentTabsShowPlacesMapAndCards() throws Exception {
        // Content guid 1 opens on its first tab, the list of places.
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class,
                ContentActivity.intent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        assertEquals("Gallery", ((TextView) content.findViewById(R.id.txtTitlebar)).getText().toString());

        ListView places = list(content);
        // rows gives one entry per row: the first row is a section header, and each place row
        // shows its title and its subtitle. Only two places are listed.
        assertEquals(Arrays.asList("[Places]", "[Sbírky: Main building] [Permanent exhibition]", "[Sbírky: Garden] [Sculptures]"),
                rows(places));
        // Place rows carry an icon view, which the header row at index 0 is not checked for.
        assertTrue(places.getAdapter().getView(1, null, places).findViewById(R.id.listRowIcon) != null);
        // Row indexes count the header, so row 2 is the second place, the Garden, and the screen
        // it opens must carry place guid 1011.
        tapRow(places, 2);
        assertEquals(1011L, next(content, PlaceActivity.class).getIntent().getLongExtra(Activities.PARAM_PLACE_GUID, 0));

        tab(content, R.id.btnToolbar2);
        // On the map tab, markers are found by their title text anywhere in the window.
        viewWithText(content.getWindow().getDecorView(), "Sbírky: Main building").performClick();
        assertEquals(1010L, next(content, PlaceActivity.class).getIntent().getLongExtra(Activities.PARAM_PLACE_GUID, 0));
        // A place titled Closed wing must not get a marker on the map.
        assertTrue(viewWithText(content.getWindow().getDecorView(), "Closed wing") == null);

        tab(content, R.id.btnToolbar3);
        ListView highlights = list(content);
        // The highlight card's body renders markup as paragraphs, so the two list items and the
        // link arrive as text separated by blank lines.
        assertEquals(Arrays.asList("[Highlights]", "[Highlight] [Highlights:\n\nFirst\n\nSecond\n\nweb]", "[Picture of the week]"),
                rows(highlights));
        TextView body = (TextView) highlights.getAdapter().getView(1, null, highlights).findViewById(R.id.cardListBody);
        // Each list item becomes its own BulletSpan, so the two items First and Second give
        // exactly two spans.
        assertEquals(2, ((android.text.Spanned) body.getText()).getSpans(0, body.length(), android.text.style.BulletSpan.class).length);
        // Without LinkMovementMethod a URLSpan in a TextView is drawn but does not respond to
        // taps.
        assertTrue(body.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals("http://127.0.0.1:18080/", ((android.text.Spanned) body.getText()).getSpans(0, body.length(), URLSpan.class)[0].getURL());

        tab(content, R.id.btnToolbar4);
        assertEquals(Arrays.asList("[Information]", "[Opening hours] [Daily 10-18]"), rows(list(content)));
    }

    @Test
    public void placeTabsShowCardsAndGuides() throws Exception {
        // Place 1010 opens on its guides tab (toolbar button 2), not on the first tab.
        PlaceActivity place = Robolectric.buildActivity(PlaceActivity.class,
                PlaceActivity.intent(RuntimeEnvironment.getApplication(), 1010L)).setup().get();
        ListView guides = list(place);
        assertTrue(((ToggleButton) place.findViewById(R.id.btnToolbar2)).isChecked());
        assertEquals(Arrays.asList("[Guides]", "[Painting tour] [Painting tour of Sbírky]"), rows(guides));
        // Row 1 is the first guide after the header, and tapping it must open guide 1020.
        tapRow(guides, 1);
        assertEquals(1020L, next(place, GuideActivity.class).getIntent().getLongExtra(Activities.PARAM_GUIDE_GUID, 0));

        tab(place, R.id.btnToolbar3);
        ListView archive = list(place);
        // The archive tab lists older guides in the same row layout, and tapping one opens guide
        // 1021.
        assertEquals(Arrays.asList("[Archive]", "[Last year tour] [Last year tour of Sbírky]"), rows(archive));
        tapRow(archive, 1);
        assertEquals(1021L, next(place, GuideActivity.class).getIntent().getLongExtra(Activities.PARAM_GUIDE_GUID, 0));

        tab(place, R.id.btnToolbar1);
        // The first and fourth tabs show cards, not guides, so their rows are only checked.
        assertEquals(Arrays.asList("[About the place]", "[About the building] [Built 1900]"), rows(list(place)));
        tab(place, R.id.btnToolbar4);
        assertEquals(Arrays.asList("[Contact]", "[Contact] [Phone 123 456 789]"), rows(list(place)));
    }
}
