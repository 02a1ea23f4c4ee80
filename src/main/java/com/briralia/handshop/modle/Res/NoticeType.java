/*
 * Describes one notice category by id, image and name. It is Serializable, as NoticeData is.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeType implements Serializable {
    /**
     * Boxed, so null when the JSON has no id.
     */
    private Integer id;
    private String img;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

}
