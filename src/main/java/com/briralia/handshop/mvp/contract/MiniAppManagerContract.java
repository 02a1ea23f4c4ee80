/*
 * Presenter and view for managing the Xcx. initData, refreshXcxInfo and getRenewRecord pair with
 * view callbacks for shop and version info, authorization details, audit status and renewal
 * records.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.RenewRecordInfo;
import com.briralia.handshop.modle.Res.AuditStatusData;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

import java.util.List;

public class MiniAppManagerContract {

    public interface Presenter extends IPresenter<View>{
        void initData();

        void refreshXcxInfo();

        void getRenewRecord();
    }

    public interface View extends IView{
        void showShopInfo(int memberLevel, int xcxLevel, int xcxAmount, int appTempAmount, boolean hasAuth, String shopName, boolean hasActive);

        void showVersionInfo(int result, String currentVersion, int orderAmount, String designUrl);

        /**
         * Authorization details arrive as separate parameters, with expireTime as a long and
         * isOpen and verifyType as int codes.
         */
        void setAuthorizeInfo(String nickName, String authAgent, String qrCodeUrl, String principal, int isOpen,
                              long expireTime, String xcxCode, int verifyType);
        void refreshEnabled(boolean enabled);
        void setAuditStatus(AuditStatusData data);

        void getRenewRecordSuc(List<RenewRecordInfo> list);
    }
}
