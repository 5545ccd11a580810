/*
 * Map fragment that keeps the camera position across sessions in private SharedPreferences. On
 * creation it reads the last latitude, longitude and zoom, falling back to the defaults. It adds a
 * child SupportMapFragment with that camera only when none exists yet. On resume it obtains the
 * map once, lets subclasses add markers through prepareMarkers and addMarker, and fits the camera
 * to the markers only when no position was saved. onDestroy writes the current camera back.
 * Info-window clicks are translated to marker ids and passed to fireMarkerAction.
 */
package cz.valvatec;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

public class BaseMapFragment extends BaseFragment implements GoogleMap.OnInfoWindowClickListener
{
	private static final String TAG = "BaseMapFragment";
	private static final String LAST_LATITUDE_PREF_KEY = "lastLatitude";
	private static final String LAST_LONGITUDE_PREF_KEY = "lastLongitude";
	private static final String LAST_ZOOM_PREF_KEY = "lastZoom";
	/**
	 * These defaults also act as the "nothing saved" marker: onResume compares them by exact float
	 * equality to decide whether to fit the markers.
	 */
	private static float defaultLastLatitude = 50.0795f;
	private static float defaultLastLongitude = 14.4279f;
	private static float defaultLastZoom = 9;
	private SupportMapFragment mapFragment;
	protected GoogleMap googleMap;
	private float lastLatitude;
	private float lastLongitude;
	private float lastZoom;
	private HashMap<Marker, Long> markerToId;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The file name must match the one used in onDestroy, or the saved position would never be
		// read back.
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("BaseMapFragment", Context.MODE_PRIVATE);
		lastLatitude = sharedPreferences.getFloat(LAST_LATITUDE_PREF_KEY, defaultLastLatitude); // get last position from preferences
		lastLongitude = sharedPreferences.getFloat(LAST_LONGITUDE_PREF_KEY, defaultLastLongitude);
		lastZoom = sharedPreferences.getFloat(LAST_ZOOM_PREF_KEY, defaultLastZoom);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.map_fragment, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		try
		{
			FragmentManager fm = getChildFragmentManager();

			// Try to obtain the map from the SupportMapFragment.
			mapFragment = (SupportMapFragment)fm.findFragmentById(R.id.google_map_place_container);
			// The child manager keeps an existing map fragment across recreation, so a new one,
			// starting at the last camera position, is added only the first time.
			if (mapFragment == null)
			{
				CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(lastLatitude, lastLongitude)).zoom(lastZoom).build();
				mapFragment = SupportMapFragment.newInstance(new GoogleMapOptions().camera(cameraPosition));
				FragmentTransaction tx = fm.beginTransaction();
				tx.add(R.id.google_map_place_container, mapFragment);
				tx.commit();
			}
		}
		catch (Exception e)
		{
			// no live panic the google map is not here...
			e.printStackTrace();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The map is fetched only once. If getMap returns null, googleMap stays null and the fetch
		// is tried again on the next resume.
		if (googleMap == null)
		{
			googleMap = mapFragment.getMap();
			if (googleMap != null)
			{
				googleMap.setOnInfoWindowClickListener(this);
				prepareMarkers();
				// On a fresh install, the stored values equal the defaults (50.0795, 14.4279), so
				// the camera is fitted to the markers. After any onDestroy has saved a different
				// position, the restored camera is left alone.
				if (defaultLastLatitude == lastLatitude && defaultLastLongitude == lastLongitude)
					zoomMapToFit();
			}
		}
	}

	@Override
	public void onDestroy()
	{
		// Nothing is saved when the map was never obtained, so the previous values stay in place.
		if (googleMap != null)
		{
			SharedPreferences sharedPreferences = getActivity().getSharedPreferences("BaseMapFragment", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// save map position to preferences - lazy
			lastLatitude = (float)googleMap.getCameraPosition().target.latitude;
			lastLongitude = (float)googleMap.getCameraPosition().target.longitude;
			lastZoom = googleMap.getCameraPosition().zoom;
			editor.putFloat(LAST_LATITUDE_PREF_KEY, lastLatitude);
			editor.putFloat(LAST_LONGITUDE_PREF_KEY, lastLongitude);
			editor.putFloat(LAST_ZOOM_PREF_KEY, lastZoom);
			editor.commit();
		}
		super.onDestroy();
	}

	protected void addMarker(String title, String info, Long id, float latitude, float longitude)
	{
		// Needs googleMap to be set, which holds inside prepareMarkers as called from onResume.
		Marker marker = googleMap.addMarker(new MarkerOptions()
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.push_pin))
				.position(new LatLng(latitude, longitude))
				.title(title));
		// The map is created on the first marker; the id may be null.
		if (markerToId == null) markerToId = new HashMap<>();
		markerToId.put(marker, id);
	}

	protected void prepareMarkers()
	{
		Log.i(TAG, "Here prepare markers or set up map!");
	}

	// the map padding is set in the dimens.xml file (google_map_padding)
	private void zoomMapToFit()
	{
		// Only markers added through addMarker are included. With none, the camera is not moved.
		if (markerToId != null)
		{
			final LatLngBounds.Builder builder = LatLngBounds.builder();
			for (Marker m : markerToId.keySet())
			{
				builder.include(m.getPosition());
			}
			// The bounds move waits for the first camera-change callback instead of running at
			// once.
			googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener()
			{
				@Override
				public void onCameraChange(CameraPosition arg0)
				{
					// The padding is converted from the dimension resource into pixels around the
					// bounds.
					googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), getResources().getDimensionPixelSize(R.dimen.google_map_padding)));
					// Remove listener to prevent position reset on camera move.
					googleMap.setOnCameraChangeListener(null);
				}
			});
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker)
	{
		// A marker that was not added through addMarker gives a null id.
		Long markerId = markerToId.get(marker);
		fireMarkerAction(markerId);
	}

	/**
	 * Hook for subclasses; the base version only logs the id.
	 */
	protected void fireMarkerAction(Long id)
	{
		Log.i(TAG, "Click on marker info label with ID " + id);
	}
}
