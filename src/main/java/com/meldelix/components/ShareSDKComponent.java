/*
 * Sends share requests from the game to Sina Weibo or WeChat through ShareSDK, and reports each
 * outcome through the inherited shareSuccess, shareFail and shareCancel. onCreate must run first:
 * it initializes the SDK with the configured appKey and 20-second timeouts. share moves to the
 * game activity's UI thread and routes by the "type" entry. "sinaShare" goes to Weibo,
 * "sessionShare" goes to a WeChat chat, and anything else goes to WeChat Moments. Each platform
 * object is configured and given its listener on first use, then cached in a field so later shares
 * reuse it. WeChat errors also post a message to a handler that may show an install prompt.
 */
package com.meldelix.components;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.meldelix.core.MeldelixShareComp;
import com.meldelix.utils.MeldelixLog;

import java.util.HashMap;

public class ShareSDKComponent extends MeldelixShareComp {

	//申明一些platform（Platform用来与微博、微信进行交互）
	private Platform sinaWeibo, wechat, wechatMoments;
	
	public ShareSDKComponent() {
		this.setCompName("ShareSDK");
		this.setCompVersion("2.7.10");
		this.setCfg(mst.getCompConfig("ShareSDK"));
	}
	
/*初始化 Load*/
//******************************************************************
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//初始化ShareSDK
		MeldelixLog.d("share key "+getCfg("appKey"));
		ShareSDK.initSDK(mst.gameAct,getCfg("appKey"));
        //在这里设置连接超时时间和读取超时时间
		ShareSDK.setConnTimeout(20000);
		ShareSDK.setReadTimeout(20000);
	}

/*实现分享逻辑 Logic*/
//******************************************************************
	@Override
	public void share(final HashMap<String,String> shareParams) {
		mst.gameAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MeldelixLog.d("分享参数："+shareParams.toString());
				// A missing type does not equal "sinaShare", so it falls through to wxShare and
				// becomes a Moments share.
				String type = shareParams.get("type");
				//sina微博分享
				if("sinaShare".equals(type)){
					sinaShare(shareParams);
				}else{
					wxShare(type,shareParams);
				}
				
			}
		});
	}
	
	private void sinaShare(HashMap<String,String> shareParams){
		// Developer info is registered before getPlatform, so the returned platform carries the
		// configured keys and redirect URL.
		if (sinaWeibo == null) {
			HashMap<String, Object> sinaConfigs = new HashMap<String, Object>();
			sinaConfigs.put("Id", "1");
			sinaConfigs.put("SortId", "1");
			sinaConfigs.put("AppKey", getCfg("sinaAppKey"));
			sinaConfigs.put("AppSecret", getCfg("sinaAppSecret"));
			sinaConfigs.put("RedirectUrl", getCfg("sinaRedirectUrl"));
			sinaConfigs.put("Enable", "true");
			ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, sinaConfigs);
			sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
			sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
				
				@Override
				public void onError(Platform platform, int action, Throwable throwable) {
					MeldelixLog.d("onError Platform : "+platform + " arg1: " + action );
					shareFail();
					
				}
				
				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> data) {
					MeldelixLog.d("onComplete Platform : "+platform + " arg1: " + action+" arg2:"+data.toString());
					shareSuccess();
				}
				
				@Override
				public void onCancel(Platform platform, int action) {
					MeldelixLog.d("onCancel Platform : "+platform + " arg1: " + action );
					shareCancel();
				}
			});
		}
		
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.setText(shareParams.get("message"));
		sp.setUrl(shareParams.get("url"));
		// An image value starting with "http" is sent as a remote URL. Anything else, such as
		// "/sdcard/a.png", is sent as a local file path. A null value sends no image.
		String imgUrl = shareParams.get("imageUrl");
		if (imgUrl != null) {
			if (imgUrl.startsWith("http")) {
				sp.setImageUrl(imgUrl);
			} else {
				sp.setImagePath(imgUrl);
			}
		}
		sinaWeibo.share(sp);
	}
	
	private void wxShare(String type,final HashMap<String,String> shareParams){
		// Only "sessionShare" selects the chat platform. Both WeChat platforms get the same
		// developer config from getWechatCfg but separate listener instances.
		Platform wx;
		if("sessionShare".equals(type)){
			if(wechat == null){
				ShareSDK.setPlatformDevInfo(Wechat.NAME, getWechatCfg());
				wechat = ShareSDK.getPlatform(Wechat.NAME);
				wechat.setPlatformActionListener(getWechatListener());
			}
			wx = wechat;
		}else{
			if(wechatMoments == null){
				ShareSDK.setPlatformDevInfo(WechatMoments.NAME, getWechatCfg());
				wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
				wechatMoments.setPlatformActionListener(getWechatListener());
			}
			wx = wechatMoments;
		}
		
		//封装分享数据
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.setShareType(4);
		sp.setTitle(shareParams.get("title"));
		sp.setText(shareParams.get("message"));
		sp.setExtInfo(shareParams.get("description"));
		//判断是网络图片还是本地图片
		String imgUrl = shareParams.get("imageUrl");
		if(imgUrl != null){
			if(imgUrl.startsWith("http")){
				sp.setImageUrl(imgUrl);
			}else{
				sp.setImagePath(imgUrl);
			}
		}
		sp.setUrl(shareParams.get("url"));
		//执行图文分享
		wx.share(sp);
	}
	
	
	
/*工具方法*/
//******************************************************************
	private HashMap<String, Object> getWechatCfg(){
		HashMap<String, Object> wechatConfigs = new HashMap<String, Object>();
		wechatConfigs.put("Id", "1");
		wechatConfigs.put("SortId", "1");
		wechatConfigs.put("AppId", getCfg("wechatAppId"));
		wechatConfigs.put("AppSecret", getCfg("wechatSecret"));
		// Here BypassApproval and Enable are Boolean objects, while the Weibo config uses the
		// string "true".
		wechatConfigs.put("BypassApproval", true);
		wechatConfigs.put("Enable", true);
		MeldelixLog.d("WXshare params: AppId=" + wechatConfigs.get("AppId"));
		return wechatConfigs;
	}
	
	/** 微信分享出错时发送给handler的消息类型 */
	private final int WEIXIN_NOT_INSTALL = 1;
	/**
	 * Each call builds a new listener, so the chat and Moments platforms each hold their own.
	 */
	private PlatformActionListener getWechatListener(){
		return new PlatformActionListener(){
			@Override
			public void onCancel(Platform platform, int action) {
				MeldelixLog.d("shareCancel");
				shareCancel();
			}
	
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
				MeldelixLog.d("shareSuccess,Throwable: "+data.toString());
				shareSuccess();
			}
	
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				// The error's Throwable is logged and also carried in the message so the handler
				// can check its class.
				MeldelixLog.d("shareFail,Throwabe: "+throwable.toString());
			    Message msg = new Message();
			    msg.what = WEIXIN_NOT_INSTALL;
			    msg.obj = throwable;
			    // The message is queued before shareFail, so the failure is reported whether or
			    // not a prompt is shown later.
			    handler.sendMessage(msg);
			    shareFail();
			}
		};
	}
	
	/** handle将UI的操作切换至主线程 */
	private Handler handler = new Handler() {
	        private AlertDialog.Builder builder;
	
		public void handleMessage(Message msg) {
	            switch (msg.what) {
	                case WEIXIN_NOT_INSTALL:
	                    // Matches by simple class name, so only an exception named
	                    // WechatClientNotExistException shows the non-cancelable prompt. Other
	                    // errors show nothing beyond the shareFail already sent.
	                    if("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName())){
	                    	builder = new AlertDialog.Builder(mst.gameAct);
	                            builder.setTitle("提示").setMessage("目前您的微信版本过低或未安装微信，需要安装微信才能使用").
					setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                                    @Override
	                                    public void onClick(DialogInterface dialog, int which) {
	                                        dialog.dismiss();
	                                    }
	                                }).
	                                setCancelable(false).show();
	                    }
	                    break;
	            }
	        };
	};
	
	
}
