package unnamed;

/*
 * 统计信息.<br>
 *  统计数据以http POST的形式传给服务端.<br>
 *  因此统计Task会起一个新的线程POST数据，并且不需要等待返回值
 * */
public final class StatisticReporter {
	String template = null;
	String appId = null;
	public boolean enabled = false;

	public StatisticReporter(String loginTemplate, String appId) {
		this.template = loginTemplate;
		this.appId = appId;
	}

	final void report(int type, String bduss) {
		if (!this.enabled)
			return;

		if (!NetworkUtil.isNotEmpty(bduss))
			return;
		
		StatisticPostTask task = null;
		switch(type){
		case 2:
			task = new StatisticPostTask(this, UrlConfig.resolve("http://passport.example/v2/intercomm/statistic"), bduss, "ServiceAppCount");
			break;
		case 1:
			task = new StatisticPostTask(this, UrlConfig.resolve("http://passport.example/v2/intercomm/statistic"), bduss, "EffectUserCount");
			break;
		}
		
		if(task != null){
			new Thread(task).start();
		}
	}
}
