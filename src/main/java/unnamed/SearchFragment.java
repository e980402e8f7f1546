/*
 * Drives the search screen: a keyword box, a floating hot-word area, a suggestion list, and a
 * frame that holds one of two result fragments. Text edits post a delayed message that asks
 * SuggestionLoader for suggestions. Searches go through doSearch, which resets the SearchPage
 * given to both result fragments and requests results. handleMessage maps message codes to the
 * finish callbacks, which fill the suggestion list, start the hot-word flow, or swap in a result
 * fragment. The suggestEnabled flag is shared with the text watcher and the listeners, and it
 * keeps suggestions from coming back after a search.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.net.HttpCallBack;
import com.baidu.video.model.NetRequestCommand;
import com.baidu.video.ui.widget.ErrorView;
import com.baidu.video.ui.widget.KeywordsFlow;

/**
 * 搜索主界面
 */
public class SearchFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * Other classes in this package also use this tag in their log lines.
     */
    static final String TAG = SearchFragment.class
            .getSimpleName();
    /**
     * The result fragment now in the frame, or null. doSearch and handleBackKey remove it and
     * clear this.
     */
    private BaseFragment currentFragment;
    private SearchFragment2 searchResultFragment;
    private SearchResultFragment listResultFragment;
    /**
     * Given to both result fragments in onCreateView. Every doSearch resets it and fills in the
     * new keyword.
     */
    private SearchPage searchRequest = new SearchPage();
    /**
     * Cleared by doSearch and by emptying the box. While it is false, suggestion replies are
     * ignored and the next text change skips its request.
     */
    boolean suggestEnabled = true;
    private Animation slideOutAnimation;
    private Animation slideInAnimation;
    private Animation fadeOutAnimation;
    private View backButton;
    private ErrorView errorView2;
    EditText keywordEdit;
    Button clearButton;
    private Button searchButton;
    KeywordsFlow hotwordArea;
    private ListView suggestList;
    private SuggestAdapter suggestAdapter;
    private SuggestionLoader suggestionRequest;
    HotwordsListener hotSearchData;
    SuggestionParser suggestData;
    
    @Override
    public void handleMessage(Message msg) {
        // Code -1 is the delayed suggestion request. Codes 1 and 2 report search success or
        // failure, 3 and 4 the hot-word load, and 5 and 6 the suggestion load.
        switch(msg.what) {
        case -1:         
            Log.d(TAG,"startReqSuggestion....");
            // The box is read when the message fires, not when it was posted, so the request uses
            // the text after the typing pause.
            String keyword=this.keywordEdit.getText().toString();
            if(!StringUtils2.isEmpty(keyword)) {
                suggestionRequest.requestSuggestion(keyword, suggestData);
            }
            break;
        case 1:
            // For search results, msg.obj carries the exception type that the failure branch maps
            // to a handling code.
            onRefreshSearchFinished(true,(HttpCallBack.EXCEPTION_TYPE) msg.obj);
            break;
        case 2:
            onRefreshSearchFinished(false,(HttpCallBack.EXCEPTION_TYPE) msg.obj);
            break;
        case 3:
            onHotSearchFinished(true);
            break;
        case 4:
            onHotSearchFinished(false);
            break;
        case 5:
            onSuggestionFinished(true);
            break;
        case 6:
            onSuggestionFinished(false);
            break;
            
            // Posted by onResume. It tells the callback, if any, that the fragment is ready.
            case -10000:
                if (callback != null) {
                    callback.onReady(this);
                }
                break;
        default:
            break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Cache for getExceptionCodeMap. It is null until the first failed search.
     */
    private static int[] exceptionCodeMap;

   
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root= null;
        // With no container, nothing is built and null is returned.
        if (container != null) {
            // The views, fragments and loaders are built only once. Later calls reuse them, so
            // their listeners are not wired twice.
            if(rootView==null){
                listResultFragment=new SearchResultFragment();
                listResultFragment.setSearchData(searchRequest);
                searchResultFragment=new SearchFragment2();
                searchResultFragment.setSearchParams(searchRequest);
                suggestionRequest=new SuggestionLoader(context, handler);
                hotSearchData=new HotwordsListener();
                suggestData=new SuggestionParser();
                slideInAnimation=AnimationUtils.loadAnimation(context, R.anim.in_from_top_v);
                slideOutAnimation=AnimationUtils.loadAnimation(context, R.anim.out_to_top_v);
                fadeOutAnimation=AnimationUtils.loadAnimation(context, R.anim.fade_out);
                // Pan mode moves the window with the keyboard instead of resizing the layout.
                getActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                rootView=(ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.search_frame, null);
                backButton=this.rootView.findViewById(R.id.titlebar_back);
                keywordEdit=(EditText) this.rootView.findViewById(R.id.keyworkd_text);
                clearButton=(Button) this.rootView.findViewById(R.id.keyworkd_clear);
                searchButton=(Button) this.rootView.findViewById(R.id.search_button);
                hotwordArea=(KeywordsFlow) this.rootView.findViewById(R.id.hotword_area);
                suggestList=(ListView) this.rootView.findViewById(R.id.suggest_list);
                errorView2=(ErrorView) this.rootView
                        .findViewById(R.id.error_view);
                // Keeps the keyword at 64 characters or fewer.
                keywordEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(64)});
                suggestAdapter = new SuggestAdapter(context, this.suggestData); 
                suggestList.setAdapter(suggestAdapter);
                suggestList.setOnItemClickListener(suggestItemClickListener);
                suggestList.setOnScrollListener(scrollListener);
                keywordEdit.setOnEditorActionListener(editorActionListener);
                keywordEdit.addTextChangedListener(textWatcher);
                backButton.setOnClickListener(this);
                this.clearButton.setOnClickListener(this);
                this.searchButton.setOnClickListener(this);
                
                this.hotwordArea.setOnItemClickListener(keywordsClickListener);
                this.hotwordArea.setOnFlingListener(flingListener);
                errorView2.setOnClickListener(new RetryClickListener(this));
                
            }
            // The view returned comes from the base class, which is expected to place rootView.
            root = super.onCreateView(inflater, container, savedInstanceState);
        }
        return root;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for hot words into hotSearchData, which onHotSearchFinished later reads. This needs
        // onCreateView to have created the loader first.
        suggestionRequest.requestChannels(hotSearchData);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Posted instead of called directly, so onReady runs after this method returns.
        handler.sendEmptyMessage(-10000);
        // The flow restarts only when the hot-word area is showing.
        if(this.hotwordArea.getVisibility()==View.VISIBLE) {
            hotwordArea.startFlow();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        hotwordArea.stopFlow();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseViews();
    }
    
    /**
     * An empty keyword shows a warning toast and returns, with no state changed. Otherwise the old
     * result fragment is removed, loading is shown, and a new request is made.
     */
    void doSearch(String keyword, boolean sourceIsHotKeywords) {
        if (StringUtils2.isEmpty(keyword)) {
            Toast.makeText(activity.getApplicationContext(),
                    getString(R.string.search_empty_keywords_warning),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Keeps an in-flight suggestion reply from opening the list over the results.
        this.suggestEnabled=false;
        hideKeyboard(keywordEdit);
        
        // The old result fragment goes now, so only the loading view shows until
        // onRefreshSearchFinished adds a new one.
        if (currentFragment != null) {
            getFragmentManager().beginTransaction().remove(currentFragment)
                    .commit();
            currentFragment = null;
        }
        showLoading();
        this.errorView2.setVisibility(View.GONE);
        // The request is reset before the new keyword and command are set, so each search starts
        // from a fresh request object.
        searchRequest.reset();
        searchRequest.setKeyword(keyword);
        searchRequest.setCommand(NetRequestCommand.LOAD);
        this.suggestionRequest.requestTrend(searchRequest);
        
        // Taps on hot words or suggestions are logged as item clicks. Typed searches are logged as
        // keyword searches.
        if(sourceIsHotKeywords){
            StatsReporter.getInstance();
            StatsReporter.trackHomeItemClick(context, 10050, "search", keyword);
        }else{
            StatsReporter.getInstance();
            StatsReporter.trackSearchKeyword(context, keyword);
        }
    }

    /**
     * Returns true only when the input method is active for this box and hiding it succeeds. A
     * null box returns false.
     */
    boolean hideKeyboard(EditText et) {
        if (null == et) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if ((null != imm) && imm.isActive(et)) {
            return imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
        return false;
    }
    /**
     * Acts only when the visibility really changes, so repeated calls do not replay the animation.
     */
    void setSuggestListVisible(boolean visible,boolean withAnimation){
    
    
        boolean isVisible=suggestList.getVisibility() == View.VISIBLE;
        if(isVisible!=visible){
            if(visible){
                suggestList.setVisibility(View.VISIBLE);
                if(withAnimation){
                    suggestList.startAnimation(slideInAnimation);
                }
            }else{
                // The list becomes GONE first, then the slide-out animation plays over it.
                suggestList.setVisibility(View.GONE);
                if(withAnimation){
                    suggestList.startAnimation(slideOutAnimation);
                    
                }
            }
        }
    
    }
    /**
     * Puts the cursor after the last character. A null box or empty keyword returns false and
     * leaves the box as it was.
     */
    static boolean setKeywordAndSelect(EditText keywordEdit, String keyword) {
        if(keywordEdit==null||TextUtils.isEmpty(keyword))return false;
        keywordEdit.setText(keyword);
        Editable editable = keywordEdit.getText();
        Selection.setSelection(editable, editable.length());
        return true;
    }
    
    
    /**
     * These listeners are built when the fields are set, each holding this fragment, and
     * onCreateView wires them to the views.
     */
    private TextView.OnEditorActionListener editorActionListener=new SearchEditorActionListener(this);
    private TextWatcher textWatcher=new SearchTextWatcher(this);
    private OnKeywordClickListener keywordsClickListener=new KeywordsClickListener(this);
    private OnKeywordsFlingListener flingListener=new KeywordsFlingListener(this);
    private AbsListView.OnScrollListener scrollListener=new SuggestScrollListener(this);
    private AdapterView.OnItemClickListener suggestItemClickListener=new SuggestItemClickListener(this);
    

    private void onHotSearchFinished(boolean succeeded) {
        Log.d(TAG, "onHotSearchFinished."+succeeded);
        
        // On failure the hot-word area stays as it was.
        if(succeeded){
            Log.d(TAG, "mHotSearchs.len="+this.hotSearchData.hotWords.size());
            this.hotwordArea.setHotTopics(this.hotSearchData.hotWords);
            this.hotwordArea.startFlow();
        }
    }
    private void onSuggestionFinished(boolean succeeded) {
        Log.d(TAG, "onSuggestionFinished."+succeeded);
        
        // Example: a reply with zero suggestions hides the list with animation, while one or more
        // shows it. Then the adapter is told the query and redrawn.
        if(succeeded&&suggestEnabled){
            setSuggestListVisible(suggestData.suggestions.size()>0,true);
            
            suggestAdapter.setKeyword(suggestData.query);
            suggestAdapter.notifyDataSetChanged();
        }
    }
    private void onRefreshSearchFinished(boolean succeeded,HttpCallBack.EXCEPTION_TYPE exception) {
        Log.d(TAG, "onRefreshSearchFinished..successed=" + succeeded);
        // The loading view is dismissed on both success and failure.
        this.dismissLoadingAnimated(fadeOutAnimation);
        if(succeeded){
            // With hasProduct, searchResultFragment is shown; otherwise listResultFragment is. The
            // isAdded check skips replacing a fragment that is already in the frame.
            if(this.searchRequest.hasProduct()){
                if(!this.searchResultFragment.isAdded()){
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    
                    ft.replace(R.id.search_result_frame_container, this.searchResultFragment);
                    // Commits even after state was saved, so a late reply does not throw.
                    ft.commitAllowingStateLoss();
                    currentFragment = searchResultFragment;
                }
            }else{
                if(!this.listResultFragment.isAdded()){
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.search_result_frame_container, this.listResultFragment);
                    ft.commitAllowingStateLoss();
                    this.currentFragment = this.listResultFragment;
                }
            }   
            // The hot-word flow stops while results cover it.
            hotwordArea.stopFlow();
        }else{
        switch (
                getExceptionCodeMap() [exception.ordinal()]) {
        case 2: 
            Log.d(TAG, "net exception....");
            errorView2.show(ErrorView.ErrorType.NetError, null);

            break;
        default:
        Toast.makeText(context,  getString(R.string.net_error), Toast.LENGTH_LONG).show();
            break;
        }
        }
        
        // The suggestion list is always hidden without animation, whatever the result.
        setSuggestListVisible(false,false);
    }

    // 异常类型到处理分支编号的映射，按需初始化
    private static int[] getExceptionCodeMap() {
        // Every slot starts at 0. Each store is in its own NoSuchFieldError catch, so a constant
        // missing at run time leaves only its own slot at 0. Example: NET_EXCEPTION.ordinal() gets
        // 2.
        int[] exceptionCodeMaps = exceptionCodeMap;
        if (exceptionCodeMaps == null) {
            exceptionCodeMaps = new int[HttpCallBack.EXCEPTION_TYPE.values().length];
            try {
                exceptionCodeMaps[HttpCallBack.EXCEPTION_TYPE.FILE_NOT_FOUND_EXCEPITON.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                exceptionCodeMaps[HttpCallBack.EXCEPTION_TYPE.IO_EXCEPTION.ordinal()] = 5;
            } catch (NoSuchFieldError e2) {
            }
            try {
                exceptionCodeMaps[HttpCallBack.EXCEPTION_TYPE.NET_EXCEPTION.ordinal()] = 2;
            } catch (NoSuchFieldError e3) {
            }
            try {
                exceptionCodeMaps[HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION.ordinal()] = 1;
            } catch (NoSuchFieldError e4) {
            }
            try {
                exceptionCodeMaps[HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION.ordinal()] = 3;
            } catch (NoSuchFieldError e5) {
            }
            try {
                exceptionCodeMaps[HttpCallBack.EXCEPTION_TYPE.SERVER_EXCEPTION.ordinal()] = 7;
            } catch (NoSuchFieldError e6) {
            }
            try {
                exceptionCodeMaps[HttpCallBack.EXCEPTION_TYPE.UNKNOW_EXCEPTION.ordinal()] = 6;
            } catch (NoSuchFieldError e7) {
            }
            exceptionCodeMap = exceptionCodeMaps;
        }
        return exceptionCodeMaps;
    }
    
    @Override
    protected void onViewCreated(View v) {
        // Branches on the Integer tag of the clicked view. The full retry runs the search again
        // with the box text; the bottom retry only hides the error view.
        switch (((Integer) v.getTag())) {
        case R.id.btn_full_retry: 
            Log.d(TAG, "click ConnectErrorView.RETRY_FULL_VIEWTAG");
            String keyWord = keywordEdit.getText().toString();
            doSearch(keyWord, false);
            errorView2.setVisibility(View.GONE);
            return;
        case R.id.btn_bottom_retry: 
            Log.d(TAG, "click ConnectErrorView.RETRY_BOTTOM_VIEWTAG");
            errorView2.setVisibility(View.GONE);
            return;
        default:
            return;
        }
    }
@Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.search_button:
                Log.d(TAG,"keyworkd_clear onClick....");
                // The search button runs a typed search with the box text.
                doSearch(this.keywordEdit.getText().toString(), false);
            break;
            case R.id.keyworkd_clear:
                Log.d(TAG,"keyworkd_clear onClick....");
                // Clearing the box goes through the text watcher, which disables and hides
                // suggestions.
                keywordEdit.setText("");
                break;

            case R.id.titlebar_back:
                getActivity().onBackPressed();
                break;
            
        }
    }
    
    @Override
    public boolean handleBackKey() {
        
        // Back is handled in order: first an open suggestion list, then the result fragment. It
        // returns false only when neither is present.
        if(suggestList.getVisibility()==View.VISIBLE){
            this.setSuggestListVisible(false,true);
            return true; 
        }else if(currentFragment != null) {
            // If the result fragment does not use the back key itself, it is removed with a
            // slide-out, and the hot-word flow starts again.
            if (!this.currentFragment.handleBackKey()) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setCustomAnimations(0, R.anim.out_to_right);
                ft.remove(this.currentFragment).commit();
                currentFragment = null;
                this.hotwordArea.startFlow();
            }
            return true;
        }else{
        return false;
        }
    }
    
}
