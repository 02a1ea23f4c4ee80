/*
 * Holds commission settings read from JSON: a distribution type plus three optional amounts. The
 * class can be passed through Java serialization.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommissionInfo implements Serializable {
    /**
     * The amounts are Integer, so a null value marks one the JSON left out or sent as null, which
     * is distinct from 0. Unboxing a null amount into an int throws NullPointerException.
     */
    private Integer commonDistribution;
    /**
     * distributionType is a primitive int, so a missing value reads as 0.
     */
    private int distributionType;
    private Integer shareToSuperMemberGainGold;
    private Integer superMemberDistribution;

    public Integer getCommonDistribution() {
        return commonDistribution;
    }

    public void setCommonDistribution(Integer commonDistribution) {
        this.commonDistribution = commonDistribution;
    }

    public int getDistributionType() {
        return distributionType;
    }

    public void setDistributionType(int distributionType) {
        this.distributionType = distributionType;
    }

    public Integer getShareToSuperMemberGainGold() {
        return shareToSuperMemberGainGold;
    }

    public void setShareToSuperMemberGainGold(Integer shareToSuperMemberGainGold) {
        this.shareToSuperMemberGainGold = shareToSuperMemberGainGold;
    }

    public Integer getSuperMemberDistribution() {
        return superMemberDistribution;
    }

    public void setSuperMemberDistribution(Integer superMemberDistribution) {
        this.superMemberDistribution = superMemberDistribution;
    }

}
