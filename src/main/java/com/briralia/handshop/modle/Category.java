/*
 * Describes a page target with an id, a type, a name, a first-level category and icon names and
 * URLs, readable from JSON and through Java serialization. Classification and IconSystem extend
 * it, so they share these fields and the four-argument constructor.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A page a navigation icon can point at: a category, label, activity or custom page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Category implements Serializable {
    private long categoryIdFirst;
    private String iconDefaultName;
    private String iconDefaultUrl;
    private String iconNameFirst;
    private String iconUrl;
    @Expose
    private long id;
    private String name;
    private int type;

    public long getCategoryIdFirst() {
        return categoryIdFirst;
    }

    public void setCategoryIdFirst(long categoryIdFirst) {
        this.categoryIdFirst = categoryIdFirst;
    }

    public String getIconDefaultName() {
        return iconDefaultName;
    }

    public String getIconDefaultUrl() {
        return iconDefaultUrl;
    }

    public String getIconNameFirst() {
        return iconNameFirst;
    }

    public void setIconNameFirst(String iconNameFirst) {
        this.iconNameFirst = iconNameFirst;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The no-argument constructor lets Jackson create an instance before filling its fields.
     */
    public Category() {
    }

    /**
     * Sets only the fields that identify a target; name and the icon default name and URLs stay
     * null.
     */
    public Category(long id, int type, long categoryIdFirst, String iconNameFirst) {
        this.id = id;
        this.type = type;
        this.categoryIdFirst = categoryIdFirst;
        this.iconNameFirst = iconNameFirst;
    }
}
