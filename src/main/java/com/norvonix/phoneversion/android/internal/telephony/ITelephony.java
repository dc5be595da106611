/*
 * Declares two call-control operations: ending the current call and answering a ringing one.
 */
package com.norvonix.phoneversion.android.internal.telephony;

public interface ITelephony {
	
	   boolean endCall();
	   void  answerRingingCall();
	 
	   
	}
