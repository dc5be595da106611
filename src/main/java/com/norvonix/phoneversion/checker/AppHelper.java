package com.norvonix.phoneversion.checker;

public class AppHelper {
	 public static String cdmadata = "";
	 /**
	  * Asset path of the shared bold typeface; it must exist under assets.
	  */
	 public static String fontbold 		=	"Roboto-Medium.ttf";

}
