/*
 * Shows a URL input, a clear button, a go button and a list of suggestions drawn from the search
 * history. Views are inflated in onCreateView and wired in onActivityCreated. Text edits reach the
 * adapter's filter through UrlTextWatcher, and the buttons act through ClearClickListener and
 * GoClickListener. A go click or a list tap passes a URL to the UrlSubmitListener given to
 * setCallback. Several fields are package-visible because those listener classes read them.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.movie.R;

import java.util.List;

public final class SuggestFragment extends BaseFragment {
    private View rootView;
    EditText urlEditText;
    ImageView clearButton;
    private TextView goTextView;
    /**
     * May stay null, in which case go clicks and item taps do nothing.
     */
    UrlSubmitListener callback;
    private String query = "";
    SuggestAdapter2 adapter = new SuggestAdapter2();

    private View.OnClickListener clearListener = new ClearClickListener(this);
    private TextWatcher textWatcher = new UrlTextWatcher(this);
    private View.OnClickListener goListener = new GoClickListener(this);

    // 生命周期
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void setCallback(UrlSubmitListener callback) {
        this.callback = callback;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.rootView = inflater.inflate(R.layout.browser_suggest_fragment, container, false);
    }

    /**
     * Looks views up in rootView, so onCreateView must already have run; search and the listeners
     * rely on the fields set here.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        urlEditText = (EditText) this.rootView.findViewById(R.id.browser_suggest_fragment_url_edittext);
        urlEditText.addTextChangedListener(this.textWatcher);

        // 清空按钮的事件监听器
        clearButton = (ImageView) this.rootView.findViewById(R.id.browser_suggest_fragment_clear_input);
        clearButton.setOnClickListener(this.clearListener);

        // 前往按钮的事件监听器
        goTextView = (TextView) this.rootView.findViewById(R.id.browser_suggest_fragment_go_textview);
        goTextView.setOnClickListener(this.goListener);
        ListView list = (ListView) this.rootView.findViewById(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(position);
            }
        });
    }

    @Override
    public final View getContentView() {
        return this.rootView;
    }

    /**
     * Must run after onActivityCreated, because urlEditText is assigned there. Setting the text
     * fires UrlTextWatcher before the new suggestions are set; the later steps reload history,
     * reapply the same filter and refresh the list.
     */
    public final void search(String query) {
        this.query = query;
        this.urlEditText.setText(this.query);

        List suggestions = AppDatabase.getInstance().getSearchHistory();
        this.adapter.setSuggestions(suggestions);
        this.adapter.setFilterText(this.query);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * The position indexes the adapter's suggestions, and the chosen record's url is submitted.
     */
    public final void onItemSelected(int position) {
        if (this.callback != null) {
            BrowseHistoryRecord item = this.adapter.getSuggestionAt(position);
            this.callback.onUrlSubmitted(item.url);
        }
    }
}
