/*
 * Parses a response holding a goods QR code URL and a page path, then fetches that image. It turns
 * it into a bitmap, scales it to 810 by 810, and writes it into a temp folder under external
 * storage. The getters only return values after parseData has run. Every failure surfaces as an
 * AppException.
 */
package com.briralia.handshop.modle.Res;

import android.os.Environment;
import android.text.TextUtils;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ImageUtil;
import com.briralia.handshop.utils.WaterUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsQrCodeData implements ParseData {
    /**
     * Base share folder on external storage; savePath is the temp subfolder where the processed
     * image is written.
     */
    final  String shareImagePaht=Environment.getExternalStorageDirectory().getPath()+File.separator+"handshop/share"+File.separator;
    String savePath=shareImagePaht+"temp"+File.separator;//保存图片临时文件目录

    String goodsQrCode;
    String goodsQrImgPath;
    String pagePath;
    public String getGoodsQrCode() {
        return goodsQrCode;
    }
    public String getGoodsQrImgPath() {
        return goodsQrImgPath;
    }

    public String getPagePath() {
        return pagePath;
    }

    @Override
    public void parseData(String data) throws AppException {

        try {
            JSONObject json = new JSONObject(data);
            goodsQrCode = json.optString("qrcode");
            pagePath = json.optString("pagePath");
            // An absent or empty "qrcode" aborts parsing before any file work happens.
            if(TextUtils.isEmpty(goodsQrCode)){
                throw new AppException("该商品无太阳码");
            }
            // The file name is the text after the last slash, so "a/b/c.png" gives "c.png". When
            // the only slash is at index 0, or there is none, the whole string is used.
            int index = goodsQrCode.lastIndexOf("/");
            String  fileName = (index>0)?goodsQrCode.substring(index+1):goodsQrCode;
            goodsQrImgPath = savePath+fileName;
            //清理缓存 生成的文件
            FileUtils.deleteDir(savePath);
            // The chain is makeHttpUrl, downloadFile, WaterUtil.getBitmap with 100, scaleWithWH to
            // 810.0 by 810.0, then save to goodsQrImgPath.
            FileUtils.saveBitmapToSDCard(ImageUtil.scaleWithWH(WaterUtil.getBitmap(FileUtils.downloadFile(ImageProxy.makeHttpUrl(goodsQrCode)),
                    100), 810.0, 810.0), goodsQrImgPath);
        } catch (AppException e) {
            // Rethrown unchanged so the final catch-all does not replace its specific message.
            throw e;
        } catch (JSONException e) {
            throw new AppException("数据解析异常");
        } catch (IOException e) {
            throw new AppException("图片处理异常");
        }catch (Exception e){
            throw new AppException("未知异常");
        }
    }
}
