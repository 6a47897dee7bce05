/*
 * Holds one mutable string value behind a getter and setter.
 */
package com.taldatra.live.random.video.chat.call.utils;

public class CameraParams {
   
   	String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
