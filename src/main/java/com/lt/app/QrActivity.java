/*
 * Scans a code through the camera view and opens a gateway link built from the scanned text. Each
 * onStart runs requestCameraPermission, and the same two scanner calls run either after a passing
 * check or in the granted callback. A scan result arrives in a(String), which vibrates,
 * URL-encodes the text, passes it through App.buildUrl, opens the link and finishes.
 */
package com.lt.app;

import android.Manifest;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import c.a.a.b_2;
import cn.bingoogolapple.qrcode.a.h;
import cn.bingoogolapple.qrcode.a.k;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.upin158.a.x1101.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class QrActivity extends AppCompatActivity implements c.a.a.f,
	k {
	private h scannerView;
	
	private void vibrateDevice() {
		((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
	}

	@c.a.a.a_2(a = 1)
	private void requestCameraPermission() {
		String[] permission = new String[] { Manifest.permission.CAMERA ,Manifest.permission.WRITE_EXTERNAL_STORAGE};
		// Both the camera and external storage permissions are checked together; when the check
		// fails, nothing starts until a callback fires.
		if(!b_2.a(this, permission)){
			b_2.a(this, getString(R.string.ask), 1, permission);
		}else{
			scannerView.b();
			scannerView.d();
		}
	}
	/**
	 * 权限被允许
	 */
	@Override
	public void a(int requestCode, List<String> perms) {
		scannerView.b();
		scannerView.d();
	}

	@Override
	public void a(String result) {
		try {
			vibrateDevice();
			// UTF-8 encoding keeps the text in one path segment, for example "a b/c" becomes
			// "a+b%2Fc".
			String url = URLEncoder.encode(result, "UTF-8");
			ActivityLauncher.openLink(
					QrActivity.this,
					App.getInstance().buildUrl(
							"" + url));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Runs even when encoding fails, so any scan result ends the activity.
		finish();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_qr);

		scannerView = (ZXingView) findViewById(R.id.zxingview);

		scannerView.setDelegate(this);
	}

	@Override
	protected void onDestroy() {
		scannerView.g();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		requestCameraPermission();
	}
	
	@Override
	protected void onStop() {
		scannerView.c();
		super.onStop();
	}
	@Override
	public void f_() {
		Toast.makeText(this, getString(R.string.qr_error,App.getInstance().getAppName()), Toast.LENGTH_LONG).show();

	}
	@Override
	public void b(int requestCode, List<String> perms) {
		b_2.a(this, getString(R.string.rationale_ask_again),R.string.setting, R.string.cancel,perms);
	}


	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		 b_2.a(requestCode, permissions, grantResults, this);
	}
}
