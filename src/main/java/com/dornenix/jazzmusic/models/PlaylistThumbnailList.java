/*
 * Carries four thumbnail strings read from JSON, each bound by @SerializedName to the key of the
 * same name, with getters and no setters.
 */
package com.dornenix.jazzmusic.models;

import com.google.gson.annotations.SerializedName;

public class PlaylistThumbnailList{

	@SerializedName("mobileHorizontal")
	private String mobileHorizontal;

	@SerializedName("horizontal")
	private String horizontal;

	@SerializedName("square")
	private String square;

	@SerializedName("mobileSquare")
	private String mobileSquare;

	public String getMobileHorizontal(){
		return mobileHorizontal;
	}
	public String getHorizontal(){
		return horizontal;
	}
	public String getSquare(){
		return square;
	}
	public String getMobileSquare(){
		return mobileSquare;
	}

	/**
	 * Every field is printed in quotes, so a null one shows as 'null' instead of being left out.
	 */
	@Override
 	public String toString(){
		return 
			"PlaylistThumbnailList{" + 
			"mobileHorizontal = '" + mobileHorizontal + '\'' + 
			",horizontal = '" + horizontal + '\'' + 
			",square = '" + square + '\'' + 
			",mobileSquare = '" + mobileSquare + '\'' + 
			"}";
		}
}
