/*
 * Holds a list item's title, thumbnail URL and app URL; only the thumbnail has accessors, and the
 * app URL is a public field.
 */
package com.taldatra.live.random.video.chat.call.utils;

public class Movie {
    private String itemtitle, thumbnailUrl;
	public String appurl;
    public Movie() {
    }

    public Movie(String itemtitle, String thumbnailUrl,String appurl) {
        this.itemtitle = itemtitle;
        this.thumbnailUrl = thumbnailUrl;
        this.appurl=appurl;
    }



    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
    }
