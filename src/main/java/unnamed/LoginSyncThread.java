package unnamed;

/*
 * 登入态同步线程
 */
public final class LoginSyncThread extends Thread{
	final LoginShareManager manager;
	
	public LoginSyncThread(LoginShareManager loginShareManager) {
		super();
		manager=loginShareManager;
	}
	
	@Override
	public final void run(){
		try {
			//	等待100ms
			Thread.sleep(100);
			if((this.manager.session==null)&&(this.manager.context!=null)){
				ShareEvent event=new ShareEvent();
				event.action="baidu.share.action.ACTION_LOGIN_SYNC";
				ShareEventHub hub=ShareEventHub.getInstance(this.manager.context);
				hub.dispatch(event);
			}
		} catch (InterruptedException e) {
			ErrorLogger.log(e);
			return;
		}
		
	}

}
