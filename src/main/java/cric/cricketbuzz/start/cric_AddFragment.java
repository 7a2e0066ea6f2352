/*
 * Fragment that shows the ad list loaded by LoadingActivity in a grid. create stores the page
 * number in the arguments bundle, onCreate reads it back, and onCreateView binds a
 * cric_Adapter_add to cric_Data.getSlide().
 */
package cric.cricketbuzz.start;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import cric.t20.worldcup2016.buzz.R;
import cric.t20.worldcup2016.buzz.cric_Data;

public class cric_AddFragment extends Fragment {

	private int mPage;
	public static final String ARG_PAGE = "ARG_PAGE";
	private Context mContext;
	ImageView add1, add2;

	/**
	 * onCreate reads ARG_PAGE from the arguments, so a fragment built without this factory or
	 * other arguments throws there.
	 */
	public static cric_AddFragment create(int page) {
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, page);
		cric_AddFragment fragment = new cric_AddFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The framework re-creates fragments through this public no-argument constructor when
	 * restoring state, restoring the arguments along with it.
	 */
	public cric_AddFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPage = getArguments().getInt(ARG_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.cric_fragment_add, container,
				false);
		mContext = getActivity().getApplicationContext();
		GridView gv = (GridView) view.findViewById(R.id.cric_gv);
		// Any exception while building the adapter is swallowed, leaving the grid empty.
		try {
			cric_Data.getSlide();
			cric_Adapter_add adap = new cric_Adapter_add(getActivity(),
					cric_Data.getSlide());
			gv.setAdapter(adap);
		} catch (Exception e) {

		}
		return view;
	}
}
