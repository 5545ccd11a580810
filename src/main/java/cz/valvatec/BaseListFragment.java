package cz.valvatec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public abstract class BaseListFragment extends BaseFragment {

	protected ListView listView;

    /**
     * základní implementace najde ListView v layoutu z getListLayoutId()
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return vytvořený layout fragmentu
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain a ListView with id list.
        View view = inflater.inflate(getListLayoutId(), container, false);
        listView = (ListView) view.findViewById(R.id.list);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // hlavicka z getListHeaderLayoutId(), pokud to je povoleno resources
        if (getResources().getBoolean(R.bool.showListHeader)) {
            // The header layout must contain txtListHeader. It is added before setAdapter because
            // older ListView versions reject a header added after the adapter.
            View header = getActivity().getLayoutInflater().inflate(getListHeaderLayoutId(), null);
            TextView txtView = (TextView) header.findViewById(R.id.txtListHeader);
            txtView.setText(getHeaderText());
            listView.addHeaderView(header);
        }
        // Subclasses create the adapter here, after the list view exists.
        listView.setAdapter(createAdapter());
    }

	/**
	 * metoda vraci layout id, jakého má být ListView fragmentu
	 * @return
	 */
	protected abstract int getListLayoutId();

	/**
	 * determinuje layout id hlavičky listview
	 *
	 * @return layout id hlavičky listview
	 */
	protected abstract int getListHeaderLayoutId();

	/**
	 * vytvoří adapter pro listview
	 */
	protected abstract BaseAdapter createAdapter();

	/**
	 * tvorba retezce pro header
	 */
	protected abstract String getHeaderText();
}
