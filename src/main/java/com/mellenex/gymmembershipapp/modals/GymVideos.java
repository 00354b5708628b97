/*
 * Holds four text values describing one video entry and its thumbnail, with no logic beyond
 * storing and returning them. An object is either built empty and filled through the setters, or
 * built in one step with the four-argument constructor.
 */
package com.mellenex.gymmembershipapp.modals;

public class GymVideos {

    /**
     * These fields are package-private, so classes in this package can read or write them directly
     * without the setters. Nothing checks for null or empty values.
     */
    String thumbnail,thumbnailstoragepath,videopath,videostoragepath;

    public GymVideos() {
    }

    public GymVideos(String thumbnail, String thumbnailstoragepath, String videopath, String videostoragepath) {
        this.thumbnail = thumbnail;
        this.thumbnailstoragepath = thumbnailstoragepath;
        this.videopath = videopath;
        this.videostoragepath = videostoragepath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getThumbnailstoragepath() {
        return thumbnailstoragepath;
    }

    public String getVideopath() {
        return videopath;
    }

    public String getVideostoragepath() {
        return videostoragepath;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThumbnailstoragepath(String thumbnailstoragepath) {
        this.thumbnailstoragepath = thumbnailstoragepath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    public void setVideostoragepath(String videostoragepath) {
        this.videostoragepath = videostoragepath;
    }
}
