/*
 * Shows the signed-in user's ticket orders. Depending on login and phone-binding state, it shows a
 * login prompt, a bind prompt or the order list. onCreateView builds the views once, onResume
 * posts the ready message and then calls hideLoading, and a load runs through OrderLoader into
 * handleMessage. Message 1 carries the orders to the adapter, and message 2 shows a network error.
 * The logout and unbind listeners call hideLoading again after they change the saved phone.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.ErrorView;
import com.baidu.video.ui.widget.PersonalTitleBar;

public final class PersonalOrderFragment extends BaseFragment {

    private View.OnClickListener titleClickListener = new OrderTitleBarClickListener(this);

    private VideoActivity videoActivity;

    private ListView orderList;

    private PersonalTitleBar titleBar;
    
    private OrderLoader orderLoader;

    private TextView bindPhoneText;

    private OrderListAdapter orderAdapter;

    private View listContainer;

    private View loginBindView;

    private View toLoginView;

    private View toBindView;
    
    View.OnClickListener navigationClickListener;
    
    View.OnClickListener searchClickListener;



    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Posted by onResume; it tells the registered callback, if any, that the fragment is
            // ready.
            case -10000:
                if (callback != null) {
                    callback.onReady(this);
                }
                break;
            case 1:
                dismissLoading();
                // The label is "已绑定手机号：" followed by the phone number, read fresh from
                // PhoneBindingHelper.
                bindPhoneText.setText("已绑定手机号：" +PhoneBindingHelper.getBoundPhone(activity));
                
                OrderInfo data = (OrderInfo) msg.obj;
                // A null OrderInfo only clears the spinner and leaves the earlier orders in place.
                if (data != null){
                    data.getServiceTel();
                    orderAdapter.setOrders(data.getOrders());
                }
                break;
            case 2:
                dismissLoading();
                showErrorOfType(ErrorView.ErrorType.NetError, "");
                break;   
            default:
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nothing to attach to, so no view is built.
        if (container == null) {
            return null;
        }
        // rootView is kept between calls, so the loader, listeners and adapter are set up once,
        // however often the view is created again.
        if (rootView == null) {
            videoActivity = (VideoActivity) activity;
            orderLoader = new OrderLoader(videoActivity, handler);
            context = activity.getBaseContext();
                    
            rootView = (ViewGroup)activity.getLayoutInflater().inflate(R.layout.personal_order_fragment, null);
            titleBar = (PersonalTitleBar) rootView.findViewById(R.id.titlebar);
            titleBar.init();
            titleBar.setOnClickListener(titleClickListener);
            titleBar.setTag(title);
            
            listContainer = rootView.findViewById(R.id.list_container);
            orderList = (ListView) rootView.findViewById(R.id.order_list);
            toLoginView = rootView.findViewById(R.id.to_login);
            toBindView = rootView.findViewById(R.id.to_bind);
            loginBindView = rootView.findViewById(R.id.login_bind);
            bindPhoneText = (TextView) rootView.findViewById(R.id.bind_phone_num);
            rootView.findViewById(R.id.unlogin).setOnClickListener(new LogoutClickListener(this));
            rootView.findViewById(R.id.unbind).setOnClickListener(new UnbindClickListener(this));
            
            toLoginView.setOnClickListener(new OrderLoginClickListener(this));
            toBindView.setOnClickListener(new BindPhoneClickListener(this));
            
            orderAdapter = new OrderListAdapter(this);
            orderList.setAdapter(orderAdapter);
            
            rootView.setFocusableInTouchMode(true);
            // Focus in touch mode lets the root view receive key events.
            rootView.requestFocus();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        handler.sendEmptyMessage(-10000);
        hideLoading();
    }

    /**
     * Chooses what to show. Logged out shows only the login prompt, and logged in without a bound
     * phone shows only the bind prompt. Otherwise the list is shown, and orders are loaded again
     * when the adapter is empty or the label text differs from the bound phone.
     */
    final void hideLoading(){
        Log.e("check phone num", "num:"+ (TextUtils.isEmpty(PhoneBindingHelper.getBoundPhone(activity)) ? "empty" : "binded"));
        if (!PhoneBindingHelper.isLoggedIn()){
            loginBindView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
            toLoginView.setVisibility(View.VISIBLE);
            toBindView.setVisibility(View.GONE);
            Log.e("check account", "not login");
        } else if (TextUtils.isEmpty(PhoneBindingHelper.getBoundPhone(activity))){
            loginBindView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
            toBindView.setVisibility(View.VISIBLE);
            toLoginView.setVisibility(View.GONE);
            Log.e("check account", "not bind");
        } else {
            loginBindView.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            Log.e("check account", "show order list");
            if (orderAdapter.getCount() == 0){
                showErrorView();
            } else if (!PhoneBindingHelper.getBoundPhone(activity).equals(bindPhoneText.getText().toString())){
                showErrorView();
            }
        }
    }

    /**
     * Starts a load of orders despite its name: it hides any error view, shows loading, cancels
     * the previous task, and submits a new task for the bound phone.
     */
    private void showErrorView() {
        hideErrorView();
        showLoading();
        OrderLoader loader = orderLoader;
        String phone = PhoneBindingHelper.getBoundPhone(activity);
        // cancel the running request before starting a new one
        if (loader.task != null) {
            loader.taskManager.cancel(loader.task);
        }
        // The phone goes into the loader's shared OrderInfo, and the new task is built on that
        // same object.
        loader.orderData.setPhone(phone);
        loader.task = new OrderListTask(loader.listener, loader.orderData);
        // The task is submitted only when RequestQueue.canSubmit accepts it; otherwise no result
        // message arrives and loading stays shown.
        if (RequestQueue.canSubmit(loader.task)) {
            loader.taskManager.submit(loader.task);
        }
    }
    
    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);
        // A load starts as soon as the view exists, even before hideLoading has checked login
        // state.
        showErrorView();
    }

    /**
     * Stored only; nothing in this class reads it.
     */
    public final void setNavigationClickListener(View.OnClickListener listener){
        this.navigationClickListener = listener;
    }

    public final void setSearchClickListener(View.OnClickListener listener){
        this.searchClickListener = listener;
    }

}
