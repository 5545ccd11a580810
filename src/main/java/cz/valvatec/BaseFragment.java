package cz.valvatec;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cz.valvatec.entity.DaoSession;

/**
 * základní třída pro všechny fragmenty v aplikaci
 *
 */
public class BaseFragment extends Fragment {

	protected DaoSession daoSession;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Taken from the host activity, so daoSession is null before onActivityCreated. The host
		// must be a BaseActivity or the cast throws.
		daoSession = getBaseActivity().daoSession;
	}
	/**
	 * vrátí aktuální nadřazenou aktivitu fragmentu
	 *
	 * @return aktuální nadřazenou aktivitu fragmentu
	 */
	protected BaseActivity getBaseActivity() {
		return (BaseActivity) getActivity();
	}
}
