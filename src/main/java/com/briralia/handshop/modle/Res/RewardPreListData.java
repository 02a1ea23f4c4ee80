/*
 * Pairs a list of RewardInfo rows with a total. The total is a boxed Integer that stays null when
 * absent and is never summed here.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.briralia.handshop.modle.spread.RewardInfo;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RewardPreListData {
    private List<RewardInfo> list;
    private Integer sum;

    public List<RewardInfo> getList() {
        return list;
    }

    public Integer getSum() {
        return sum;
    }

}
