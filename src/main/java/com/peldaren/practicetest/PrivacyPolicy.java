/*
 * Shows the privacy policy by loading a fixed remote page into the layout's WebView. No settings
 * are changed on the view before loading.
 */
package com.peldaren.practicetest;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicy extends AppCompatActivity {
WebView webView;
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_privacy_policy);
	
	     webView=findViewById(R.id.web);
	    	webView.loadUrl("http://policy.example/admin/privacy-policy/asvab-privacy-policy.php");
	  }

}
