/*
 * Pairs a list of RewardMoney rows with a sum. sum is boxed, so it is null when the JSON omits it,
 * and it is not computed from the list.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.briralia.handshop.modle.spread.RewardMoney;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RewardMoneyData {
    private List<RewardMoney> list;
    private Integer sum;

    public List<RewardMoney> getList() {
        return list;
    }

    public Integer getSum() {
        return sum;
    }

}
