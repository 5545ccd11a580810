/*
 * Shows a play image for a point card and, when it is tapped, hands the card's media URL to an
 * external video player. The click listener is attached only in onActivityCreated, after
 * onCreateView has looked up imgPlay. A tap first checks the network, then asks the package
 * manager whether any activity handles the video intent, and shows a PointActivity dialog if
 * either check fails.
 */
package cz.valvatec;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cz.valvatec.utils.GuideUtils;

import java.util.List;

public class PointVideoFragment extends PointFragment implements View.OnClickListener {

	private ImageView imgPlay;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.point_video_fragment, container, false);

		imgPlay = (ImageView)view.findViewById(R.id.imgPlay);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		imgPlay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (!GuideUtils.checkConnection(getActivity())) {
			getActivity().showDialog(PointActivity.DIALOG_NO_NETWORK_CONNECTION);
		}
		else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(card.getMediaUrl()), "video/*");

			List<ResolveInfo> activities = getActivity().getPackageManager().queryIntentActivities(intent, 0);
			boolean isIntentSafe = !activities.isEmpty();

			if (!isIntentSafe) {
				getActivity().showDialog(PointActivity.DIALOG_NO_VIDEO_PLAYER);
			}
			else {
				getActivity().startActivity(intent);
			}
		}
	}

	/**
	 * Factory that passes the new fragment and the card guid through setParams.
	 */
	public static PointFragment create(long cardGuid) {
		return setParams(new PointVideoFragment(), cardGuid);
	}

}
