/*
 * Stores a speaker's avatar, title, description and quotations. The getters return cleaned copies
 * and leave the stored strings untouched.
 */
package com.selderia.module_home.bean;

/**
 * Speaker entry. Description and quotations are cleaned of CRLF pairs and empty "<p>&nbsp;</p>"
 * paragraphs when read.
 */
public class SceneSpeakerItemEntity {
    String avatar;
    String title;
    String description;
    String quotations;

    public SceneSpeakerItemEntity(String avatar, String title) {
        this.avatar = avatar;
        this.title = title;
    }

    public SceneSpeakerItemEntity(String avatar, String title, String description, String quotations) {
        this.avatar = avatar;
        this.title = title;
        this.description = description;
        this.quotations = quotations;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Removes CRLF pairs first and then empty paragraphs, so "<p>a</p>\r\n<p>&nbsp;</p>" becomes
     * "<p>a</p>". Needs description to be set, which the two-argument constructor does not do.
     */
    public String getDescription() {
        return description.replace("\r\n", "").replace("<p>&nbsp;</p>", "");
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuotations() {
        // Applies the same two replacements as getDescription to the quotations.
        return quotations.replace("\r\n", "").replace("<p>&nbsp;</p>", "");
    }

    public void setQuotations(String quotations) {
        this.quotations = quotations;
    }
}
