package com.briralia.handshop.modle.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The staff member or promoter an order came through. grade 1 is staff; status 2 means rewarded
 * with bonus (fen).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonnelInfo {
    private int bonus;
    private int grade;
    private String headIcon;
    private String nickName;
    private int status;

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getGrade() {
        return grade;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
