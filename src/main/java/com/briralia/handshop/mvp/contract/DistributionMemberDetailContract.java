/*
 * Builds on the generic list contract, typed to ShareRecordInfo rows, and adds a lookup of one
 * member's DistributionMemberInfo by id.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.DistributionMemberInfo;
import com.briralia.handshop.modle.ShareRecordInfo;

public class DistributionMemberDetailContract {

    public interface View extends  ListViewContract.View<ShareRecordInfo>{
        void getMemberInfoSuc(DistributionMemberInfo items);
    }
    public interface Presenter extends  ListViewContract.Presenter{
        void getMemberInfo(long memberId);
    }
}
