/*
 * Static helpers that post form data to a ranking server: RegisterScore sends a score and a level,
 * and GetRanking asks for a ranking list and passes the reply to a listener. Both do nothing over
 * the network when offline or when AppManager.PHONE_NUM is empty. Every form value goes through
 * AceLogPost.StringSimpleEncrypt before WebTask posts it.
 */
package com.dalmedor.Game;

import com.ace.Framework.NetworkStatus;
import com.ace.Framework.WebTask;
import com.ace.Manager.AppManager;
import com.dalmedor.Assist.AceLogPost;
import com.dalmedor.Assist.B;
import com.dalmedor.Assist.S;

import java.util.HashMap;
import java.util.Map;

public class CiderRanking {
	/**
	 * Posts with no listener, so the caller never learns whether the score was stored; offline or
	 * with no phone number it returns silently.
	 */
	public static void RegisterScore(String score, int iLevel) {
		//네트워크 연결 체크
		if(NetworkStatus.isConnected()) {
			//전화번호 체크
			if(S.U().IsStringEmptyOrNull(AppManager.PHONE_NUM) == true)
				return;		
			
			String webUrl = "http://203.0.113.10:8080/rank/dayscoreregister";
			
			//parameter list
			Map<String, String> mapFormData = new HashMap<String, String>();
			
			mapFormData.put("appid", AceLogPost.StringSimpleEncrypt("YOUR_APP_ID"));
			mapFormData.put("store", AceLogPost.StringSimpleEncrypt(B.GetStoreNumString()));
			mapFormData.put("phone", AceLogPost.StringSimpleEncrypt(AppManager.PHONE_NUM));
			mapFormData.put("score", AceLogPost.StringSimpleEncrypt(score));
			mapFormData.put("level", AceLogPost.StringSimpleEncrypt(Integer.toString(iLevel)));			
			
			// A new WebTask is bound to the main activity for each request.
			WebTask webTask = new WebTask(AppManager.GetMainActivity(), null);
			webTask.Post(webUrl, mapFormData, null);
		}
	}
	
	/**
	 * On either early exit the listener, if given, is called once with null, so listeners must
	 * handle a null result; otherwise the listener is handed to WebTask.Post.
	 */
	public static void GetRanking(String rankingType, WebTask.StringListener infoListener) {
		//네트워크 연결 체크
		if(NetworkStatus.isConnected() == false) {
			if(infoListener != null)
				infoListener.onComplete(null);
			return;
		}				
		
		//전화번호 체크
		if(S.U().IsStringEmptyOrNull(AppManager.PHONE_NUM) == true) {
			if(infoListener != null)
				infoListener.onComplete(null);
			return;
		}			
			
		String webUrl = "http://203.0.113.10:8080/rank/dayscoreranking";
			
		//parameter list
		Map<String, String> mapFormData = new HashMap<String, String>();
			
		mapFormData.put("appid", AceLogPost.StringSimpleEncrypt("YOUR_APP_ID"));
		mapFormData.put("phone", AceLogPost.StringSimpleEncrypt(AppManager.PHONE_NUM));
		mapFormData.put("rtype", AceLogPost.StringSimpleEncrypt(rankingType));			
			
		WebTask webTask = new WebTask(AppManager.GetMainActivity(), null);
		webTask.Post(webUrl, mapFormData, infoListener);		
	}
}
