/*
 * Shows the user comments for a city and district. onCreate makes the loader and adapter, and
 * onCreateView wires the title bar and list. onViewCreated shows loading and requests data into
 * commentData. Either result message then pushes commentData's comments into the adapter, with a
 * fallback message when the list is empty.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.movie.R;
import com.baidu.video.ui.widget.ErrorView;
import com.baidu.video.ui.widget.ThirdaryTitleBar;

public final class UserCommentFragment extends BaseFragment {
	private CinemaDetailLoader loader;
	/**
	 * The same object is passed to the request and read back in hideLoading.
	 */
	private CinemaInfo commentData = new CinemaInfo();
	private ThirdaryTitleBar titleBar;
	private ListView listView;
	private UserCommentAdapter adapter;
	private View.OnClickListener backClickListener = new CommentBackClickListener(this);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.loader = new CinemaDetailLoader(this.activity, this.handler);
		this.adapter = new UserCommentAdapter(this.activity);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = (ViewGroup) inflater.inflate(R.layout.cinema_user_comment_layout, null);
		this.titleBar = (ThirdaryTitleBar) this.rootView.findViewById(R.id.titlebar);
		this.listView = (ListView) this.rootView.findViewById(R.id.uc_list_view);
		// The title bar's tag carries the title text.
		this.titleBar.setTag(getString(R.string.cinema_comment));
		this.titleBar.setOnClickListener(this.backClickListener);
		this.listView.setAdapter(this.adapter);
		this.listView.setDividerHeight(0);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showLoading();
		// setLocation must run before this point for the city and district to be part of the
		// request.
		this.loader.requestCinema(this.commentData);
	}
	
	public final void setLocation(String city, String district) {
		this.commentData.setCity(city);
		this.commentData.setDistrict(district);
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages 0 and 1 both end loading and show whatever comments commentData holds; other
		// messages are ignored.
		switch (msg.what) {
		case 0:
			hideLoading();
			return;
		case 1:
			hideLoading();
			return;
		default:
			return;
		}
	}

	/**
	 * Besides hiding the spinner, this fills the adapter and shows the no-comments error when the
	 * list is empty.
	 */
	private void hideLoading() {
		this.adapter.setItems(this.commentData.getComments());
		dismissLoading();
		if (this.commentData.getComments().isEmpty()) {
			showErrorOfType(ErrorView.ErrorType.OtherError, "暂无用户评论");
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
	}
	
	@Override
	public final void onStop() {
		super.onStop();
	}
	
	@Override
	public final void onResume() {
		super.onResume();
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
}
