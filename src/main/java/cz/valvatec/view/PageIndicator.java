/*
 * Inflates one circle view per page into container and swaps their images so that only the
 * selected page's circle shows the active drawable.
 */
package cz.valvatec.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import cz.valvatec.R;

/**
 * One circle per page in container; the selected page's circle is the active one.
 */
public class PageIndicator {

    private final ImageView[] circles;

    public PageIndicator(ViewGroup container, int count, LayoutInflater inflater) {
        circles = new ImageView[count];
        for (int i = 0; i < count; i++) {
            // With attachToRoot false, inflate returns the circle itself, so the layout's root
            // must be an ImageView; addView then attaches it.
            circles[i] = (ImageView) inflater.inflate(R.layout.point_detail_page_indicator_circle, container, false);
            container.addView(circles[i]);
        }
        // With count 0 there are no circles and this call does nothing.
        setSelected(0);
    }

    public void setSelected(int position) {
        for (int i = 0; i < circles.length; i++) {
            // A position outside 0 to count-1 leaves every circle inactive.
            circles[i].setImageResource(i == position ? R.drawable.page_indicator_active_circle
                    : R.drawable.page_indicator_inactive_circle);
        }
    }
}
