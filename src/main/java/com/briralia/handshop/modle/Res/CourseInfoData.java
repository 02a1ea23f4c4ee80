/*
 * Read-only Jackson bean for one course: title, alias, cover and content strings, plus int score
 * and status codes that read as 0 when absent. Unknown JSON properties are ignored.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseInfoData {
    private String alias;
    private String content;
    private String cover;
    private int score;
    private int status;
    private String title;

    public String getAlias() {
        return alias;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public int getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

}
