/*
 * Links page-level browser events to the app. JavaScript alert and confirm become native dialogs
 * whose result resolves the page's JsResult; progress and title go to the view's listener; file
 * choosers are handed to the listener together with a wrapped callback. The listener is read from
 * the owning LTWebView on each event, so it can change at any time.
 */
package com.lt.app.views;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class WebChromeHandler extends WebChromeClient {
	final LTWebView webView;
	
	WebChromeHandler(LTWebView webView){
		this.webView = webView;
	}
	
	private DialogHelper dialog = null;

	/**
	 * Creates the DialogHelper on the first prompt from the view's context and reuses it after
	 * that.
	 */
	private void ensureDialog(){
		if(dialog == null) this.dialog = new DialogHelper(webView.getContext());
	}
	
	@Override
	public boolean onJsAlert(WebView arg0, String arg1, String arg2,
			JsResult arg3) {
		ensureDialog();
		this.dialog.showAlert(arg2, new JsAlertResultCallback(this, arg3));
		// Returning true marks the prompt as handled here, so the JsResult has to be resolved,
		// which the result callback does.
		return true;
	}
	

	@Override
	public boolean onJsConfirm(WebView arg0, String arg1, String arg2
		    , JsResult arg3)
	{
		ensureDialog();
		this.dialog.showConfirm(arg2, new JsConfirmResultCallback(this, arg3));
		return true;
	}
	
	
	
	@Override
	public void onProgressChanged(WebView webView, int arg1) {
		if (this.webView.listener != null)
			this.webView.listener.onProgress(this.webView, arg1);
		super.onProgressChanged(webView, arg1);
	}

	@Override
	public void onReceivedTitle(WebView arg0, String arg1) {
		if (webView.listener != null)
			webView.listener.onTitle(webView, arg1);

		super.onReceivedTitle(arg0, arg1);
	}

	@Override
	public boolean onShowFileChooser(WebView mWebView,
			ValueCallback<Uri[]> filePathCallback,
			IX5WebChromeClient.FileChooserParams fileChooserParams) {

		
		// With no listener, nothing opens and false reports the chooser as not handled.
		if (this.webView.listener != null) {
			FileValueCallback<Uri[]> callback = null;
			
			// A null filePathCallback reaches the listener as a null callback.
			if(filePathCallback != null)
				callback = new UriArrayCallback(this, filePathCallback);
			
			Intent intent = fileChooserParams.createIntent();
			this.webView.listener.onFileChooser(callback, intent, null);
		}
		return this.webView.listener != null;
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadFile,
			String acceptType, String capture) {

		if (webView.listener != null) {
			// This path passes no intent, only the accept type in a one-element mime array.
			SingleUriCallback callback = new SingleUriCallback(this, uploadFile);
			webView.listener.onFileChooser(callback, null, new String[] { acceptType });
		}
	}

}
