/*
 * Holds one section's id, name, type, category, category type, URL and preference. The constructor
 * sets every field and there are no setters, so these values cannot change through this class
 * after construction.
 */
package com.dornenix.jazzmusic.models;

public class SectionDto {
    private int sectionId;
    private String sectionName;
    private String sectionType;
    private int category;
    private String categoryType;
    private String sectionUrl;
    private int preference;

    /**
     * Fields are assigned in parameter order; swapping the int arguments or the String arguments
     * at a call site still compiles but stores values in the wrong fields.
     */
    public SectionDto(int sectionId, String sectionName, String sectionType, int category, String categoryType, String sectionUrl, int preference) {
        this.sectionId = sectionId;
        this.sectionName = sectionName;
        this.sectionType = sectionType;
        this.category = category;
        this.categoryType = categoryType;
        this.sectionUrl = sectionUrl;
        this.preference = preference;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionType() {
        return sectionType;
    }

    public int getCategory() {
        return category;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getSectionUrl() {
        return sectionUrl;
    }

    public int getPreference() {
        return preference;
    }


}
