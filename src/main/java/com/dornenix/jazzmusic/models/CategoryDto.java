/*
 * Pairs a category name with its id and a main category id. All three are set once in the
 * constructor and only read afterward, since there are no setters.
 */
package com.dornenix.jazzmusic.models;

public class CategoryDto {

    public CategoryDto(String categoryName, int categoryId, int mainCategoryId) {
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.mainCategoryId = mainCategoryId;
    }

    private String categoryName;
    private int categoryId;
    private int mainCategoryId;


    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getMainCategoryId() {
        return mainCategoryId;
    }
}
