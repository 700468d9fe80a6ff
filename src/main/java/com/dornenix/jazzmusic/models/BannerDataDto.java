/*
 * Describes one banner entry: its title and image, the album, category and content it points to,
 * and a nested ContentDataDto. The isActive and isMain flags are ints rather than booleans, so
 * callers compare numbers. Album and content ids are longs, while id and categoryId are ints.
 */
package com.dornenix.jazzmusic.models;

public class BannerDataDto {

    private int id;
    private String title;
    private long albumId;
    private int categoryId;
    private String categoryTitle;
    private String imageName;
    private int isActive;
    private int isMain;
    private String type;
    private long contentId;
    /**
     * Null when not filled, so callers reading it need a null check.
     */
    private ContentDataDto bannerContent;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getAlbumId() {
        return albumId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getImageName() {
        return imageName;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsMain() {
        return isMain;
    }

    public String getType() {
        return type;
    }

    public long getContentId() {
        return contentId;
    }

    public ContentDataDto getBannerContent() {
        return bannerContent;
    }
}
