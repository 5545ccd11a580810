/*
 * Page for a text card. It only inflates its layout and leaves the title and HTML text to
 * PointFragment, and PointActivity uses it for text cards and as the fallback type.
 */
package cz.valvatec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PointTextFragment extends PointFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.point_text_fragment, container,
				false);
		
		return v;
	}

    public static PointFragment create(long cardGuid) {
        return setParams(new PointTextFragment(), cardGuid);
    }

}
