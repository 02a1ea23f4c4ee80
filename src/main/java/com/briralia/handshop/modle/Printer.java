/*
 * Mutable Jackson bean for one printer's name, number and int status. Unknown JSON properties are
 * ignored, and an absent status reads as 0. number is kept as a String, so its text is held
 * exactly as delivered.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Printer {
    private String name;
    private String number;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
