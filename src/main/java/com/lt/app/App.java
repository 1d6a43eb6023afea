package com.lt.app;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.c.b.x;
import com.lt.app.model.LT;
import com.tencent.stat.StatService;
import com.tencent.tauth.Tencent;

/**
 * 
 * @ClassName: App
 * @Description: application代理对象，为应用提供配置和基础方法，整个系统只有一个实例
 */
public class App extends Application {

	/**
	 * 
	 * @Fields instance :全局代理对象
	 */
	private static App instance;

	/**
	 * 
	 * @Fields lt ：运行配置参数
	 */
	LT lt;
	
	/**
	 * 推送是否已经创始化
	 */
	private boolean pushInitialized;

	/**
	 * 
	 * @Fields tencent ：qq登录对象
	 */
	private Tencent tencent;
	
	/**
	 * 
	 * @Fields qq登录appid
	 */
	private String qqAppId;
	/**
	 * 
	 * @Fields 微信登录appid
	 */
	private String weixinId;
	
	public static final String SF_NAME="LT-APP";
	
	public static final String VERSION="2.2.0";

	/**
	 * 
	 * @Title: getLt
	 * @Description: 运行参数数据
	 * @return LT 返回类型
	 */
	public static LT getLt() {
		return instance.lt;
	}

	/**
	 * 
	 * @Title: getInstance @Description: 全局代理 @return App 返回类型
	 */
	public static App getInstance() {
		return instance;
	}

	/**
	 * 版本号
	 */
	private int versionCode;

	/**
	 * 包名
	 */
	private String packageName;
	/**
	 * 应用名称
	 */
	private String appName;
	/**
	 * 推送key
	 */
	private String jpushKey;
	
	/**
	 * 分析key
	 */
	private String statKey;
	
	/**
	 * BAISC key
	 */
	private String baiscKey;

	/**
	 * 
	 * @Title: refreshPush
	 * @Description: 更新与推送集成
	 * @return void 返回类型
	 */
	final void refreshPush() {
		if (lt != null) {
			if (lt.push && !TextUtils.isEmpty(jpushKey)) {
				// 开启推送
				if (!pushInitialized) {
					JPushInterface.init(this);
					pushInitialized = true;
				}
				if (JPushInterface.isPushStopped(this)) {
					JPushInterface.resumePush(this);
				}
			} else if (pushInitialized) {
				// 停止推送
				JPushInterface.stopPush(this);
			}

		}
	}

	/**
	 * 
	 * @Title: buildUrl
	 * @Description: 创建url
	 * @param url
	 * @return String 返回类型
	 */
	public String buildUrl(String url) {
		Uri.Builder urlBuilder = Uri.parse("https://gate.shop.example/" + url)
				.buildUpon()
				.appendQueryParameter("", "1");
		urlBuilder.appendQueryParameter("", packageName);
		return urlBuilder.build().toString();
	}

	/**
	 * 
	 * @Title: fetchLt
	 * @Description: 获取运行参数
	 * @param listener
	 * @return 请求对象，参数已有效时为null
	 */
	public static com.c.a.b.f fetchLt(LtReadyListener listener) {
		return instance.requestLt(listener);
	}

	/**
	 * 
	 * @Title: requestLt
	 * @Description: 请求获取运行参数
	 * @param listener
	 * @return 请求对象，参数已有效时为null
	 */
	private com.c.a.b.f requestLt(LtReadyListener listener) {
		if (lt != null && lt.isFresh()) {
			if (listener != null) {
				listener.onLtReady(lt);
			}
			return null;
		}
		getPackageName();
		final String url = buildUrl("gate/android/");
		return x.a(this).b(url).b(15000).a(LT.class)
				.a(new LtLoadCallback(this, listener));
	}

	/**
	 * 
	 * @Title: isLtLoaded
	 * @Description: 是否已经加载参数
	 * @return boolean 返回类型
	 */
	public boolean isLtLoaded() {
		return lt != null;
	}

	/**
	 * 
	 * @Title: clearLt
	 * @Description: 清除参数
	 * @return void 返回类型
	 */
	public void clearLt() {
		lt = null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		try {
			packageName = getPackageName();
			PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
			versionCode = packageInfo.versionCode;
			ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			Bundle metaData = applicationInfo.metaData;
			appName = metaString(metaData, "APP_NAME");
			jpushKey = metaString(metaData, "JPUSH");
			qqAppId = metaString(metaData, "QQ");
			statKey = metaString(metaData, "");
			weixinId = metaString(metaData, "WEIXIN");
			baiscKey = metaString(metaData, "BAISC");
			//统计初始化
			if(!TextUtils.isEmpty(statKey)){
				StatService.startStatService(this, statKey,VERSION);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** A meta-data value as text; null when the manifest lacks the entry. */
	private static String metaString(Bundle metaData, String key) {
		Object value = metaData.get(key);
		return value == null ? null : String.valueOf(value);
	}

	@Override
	public void registerComponentCallbacks(ComponentCallbacks callback) {
		super.registerComponentCallbacks(callback);
	}
	
	public int getVersionCode() {
		return instance.versionCode;
	}
	public String getAppPackage() {
		return packageName;
	}
	public String getAppName() {
		return appName;
	}
	
	public boolean hasBaiscKey(){
		return !TextUtils.isEmpty(baiscKey);
	}
	public String getWeixinId() {
		return weixinId;
	}
	
	public String getQqAppId() {
		return qqAppId;
	}
	public SharedPreferences getAppPreferences() {
		return instance.getSharedPreferences(SF_NAME, Context.MODE_PRIVATE);
	}
	
	/**
	 * 
	 * @Title: getTencent
	 * @Description: 获取qq对象
	 * @return Tencent 返回类型
	 */
	public  Tencent getTencent(){
		if (!TextUtils.isEmpty(qqAppId)) {
			if(tencent!=null) return tencent;
			tencent = Tencent.createInstance(qqAppId, instance);
			return tencent;
		}
		return null;
	}
	
}
