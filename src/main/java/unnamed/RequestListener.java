package unnamed;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

/**
 * Result callback for HttpTask. A failure carries only its type, not the exception.
 */
public interface RequestListener {

	/***
	 * 请求成功
	 * @param task 任务
	 */
    void onSuccess(HttpTask task);
    
    /***
     * 请求失败
     * @param task 任务
     * @param type 异常类型
     */
    void onFailure(HttpTask task, EXCEPTION_TYPE type);
}
