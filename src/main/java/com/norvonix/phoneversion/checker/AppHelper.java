package com.norvonix.phoneversion.checker;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;

public class AppHelper extends Application {
	 public static String cdmadata = "";
	 /**
	  * Asset path of the shared bold typeface; it must exist under assets.
	  */
	 public static String fontbold 		=	"Roboto-Medium.ttf";

	 @Override
	 public void onCreate() {
		 super.onCreate();
		 // Every screen reads its stored flags through FastSave, so it is started with the app.
		 FastSave.init(this);
	 }
}
