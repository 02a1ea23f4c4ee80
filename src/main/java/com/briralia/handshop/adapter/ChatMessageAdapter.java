/*
 * Renders a chat conversation in a ListView, one row per Message, and runs the image download and
 * upload that image rows start. getView picks a layout from the message's msgType (1 text, 2
 * image, 3 goods card, 4 notice, other values a fallback row) and its direction type (2 received,
 * anything else shown on the sent side). findView caches that layout's views in a ViewHolder, and
 * the handle methods fill them. While binding, getView records the highest positions of received
 * and sent rows. isCanSend reads those positions to limit image sends for basic-edition accounts.
 * Image status changes are written back with message.save(), and showToast appends a local notice
 * row to the same list.
 */
package com.briralia.handshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lqr.emoji.MoonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.AppOperator;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ImagePreviewDelActivity;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.CopyTextDialog;
import com.briralia.handshop.dialog.ReSendDialog;
import com.briralia.handshop.modle.Conversation;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.modle.Message;
import com.briralia.handshop.modle.Res.GoodsMsg;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.MessageUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.UrlUtils;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.BubbleImageView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * 融合接收和发送消息
 *
 */
public class ChatMessageAdapter  extends ObjectAdapter {

    private static final String tag = "ChatMessageAdapter";


    /**
     * Highest list positions, not message ids, of a received row and a sent row that getView has
     * bound so far; they only ever grow, so scrolling back up never lowers them.
     */
    int curReceiveId = 0;  //最新一条接收消息的位置
    int curSendMsgId = 0;  //最新一条发送消息的位置
    /**
     * Set once getView binds any received row and never cleared in this class; it raises the
     * allowed gap in isCanSend from 1 to 2.
     */
    private boolean hasReceiveMsg = false;  //是否已有接收消息

    /**
     * Avatar URL for received rows; while it is null or empty, setHead leaves the avatar view as
     * it is.
     */
    private String receiveHeadUrl;

    // 文本
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    // 图片
    private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    /**
     * View type ids 0 to 3 come from these constants, and getItemViewType returns 4 directly for
     * msgType 4, so the ids must stay distinct from one another.
     */
    private static final int MESSAGE_TYPE_RECV_IMAGE = 3;

    /**
     * Returned by getViewTypeCount; ListView sizes its recycler from it, so it must be larger than
     * every non-negative id getItemViewType returns (0 to 4 here).
     */
    private static final int MESSAGE_TYPE_COUNT = 13;

    /**
     * Receives a text message the user chose to resend in ReSendDialog; image resends are
     * restarted inside this adapter through sendPictureMessage.
     */
    private ParamCallBack<Message> mCallBack;
    private LayoutInflater inflater;
    private Context context;
    private Activity activity;
    private Conversation mConversation;

    /**
     * Shared by every adapter instance: it shows default_image while loading and for an empty URI,
     * and caches bitmaps in memory only, while downloadImage writes its own copy to storage.
     */
    private static DisplayImageOptions imageLoaderOptions =  new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_image)
            .showImageForEmptyUri(R.drawable.default_image)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .build();



    //查看大图
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * Taken from the parent of the first getView call; showToast uses it to refresh and scroll, so
     * at least one row must be drawn before showToast runs.
     */
    private ListView mListView;


    /**
     * ctx must be an Activity: it is cast here and later used for runOnUiThread and to start the
     * image preview.
     */
    public ChatMessageAdapter(Context ctx , ParamCallBack<Message> callBack , Conversation conversation) {
        super(ctx);
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        activity =(Activity) ctx;
        mCallBack = callBack;
        mConversation = conversation;
    }


    /**
     * Only text and image messages are split by direction; type 2 maps to the received variant and
     * any other type to the sent one. For example, msgType 2 with type 1 gives 2
     * (MESSAGE_TYPE_SENT_IMAGE). The -1 of the default branch equals
     * AdapterView.ITEM_VIEW_TYPE_IGNORE, so ListView does not recycle goods or msgType-5 rows, and
     * getView receives a null view for them.
     */
    @Override
    public int getItemViewType(int position) {
        Message message = (Message) getItem(position);
        int type = message.getMsgType();
        switch (type){
            case 1: //文本
                return message.getType()== 2
                        ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;
            case 2: //图片
                return message.getType()== 2
                        ? MESSAGE_TYPE_RECV_IMAGE : MESSAGE_TYPE_SENT_IMAGE;
            case 4:
                return 4;
            default:
                return -1;
        }
    }

    /**
     * The limit applies only when the conversation has no platform name. The two fields hold the
     * highest list positions drawn so far, not message ids. With no received row drawn yet
     * the gap may be at most 1. After one, it may be at most 2: received at 5 and sent at 7
     * passes, but sent at 8 (gap 3) is refused.
     */
    public boolean isCanSend() {
        if(TextUtils.isEmpty(mConversation.getPlatformName())){
            int maxDifSendCount = hasReceiveMsg ? 2 : 1 ;
            if (curSendMsgId - curReceiveId <=  maxDifSendCount) { //可发送
                return true;
            }else { //不可发送
                return false;
            }
        }
        return true;
    }


    /**
     * 获取item类型数
     */
    @Override
    public int getViewTypeCount() {
        return MESSAGE_TYPE_COUNT;
    }



    /**
     * Inflates with a null parent, so ListView supplies the row's layout params. msgType 5 and
     * unknown types fall to the nonsupport layout, whose text view findView stores as
     * txtNonsupport. The position argument is not read.
     */
    private View createViewByMessage(Message message, int position) {
        switch (message.getMsgType()) {
            case 1:
                return message.getType()==2
                        ? inflater.inflate(R.layout.row_received_message, null)
                        : inflater.inflate(R.layout.row_sent_message, null);
            case 2:
                return message.getType()==2
                        ? inflater.inflate(R.layout.row_received_picture, null)
                        : inflater.inflate(R.layout.row_sent_picture, null);
            case 3:  //收到商品消息
                return inflater.inflate(R.layout.row_received_goods, null);
            case 4://    客服消息
                return   inflater.inflate(R.layout.row_toast, null);
            default:
                return   inflater.inflate(R.layout.row_received_nonsupport, null);
        }

    }

    /**
     * Ids are list positions, so they shift whenever rows are inserted before others.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * getView below builds rows itself through createViewByMessage and does not read this value.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The cast assumes this adapter only ever backs a ListView.
        if (mListView==null) {
            mListView = (ListView) parent;
        }
        Message message = (Message) getItem(position);
        ViewHolder holder;
        // A recycled view fits the current message because getItemViewType maps msgType and
        // direction to the same layout createViewByMessage would inflate; rows typed -1 always
        // arrive here as null and are built fresh.
        if (view == null) {
            holder = new ViewHolder();
            view = createViewByMessage(message, position);
            findView(view, message, holder);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only the first row gets 13dp of top padding; every other row resets it to 0, because a
        // recycled view may still carry the first row's padding.
        if (position == 0)
            view.setPadding(0, ViewUtils.dpToPx(context.getResources(),13), 0, view.getPaddingBottom());
        else
            view.setPadding(0, 0, 0, view.getPaddingBottom());

        // Each case fills the holder fields that findView set for the same msgType. Type-4 rows
        // get no timestamp, and types outside 1 to 5 are left as inflated.
        switch (message.getMsgType()) {
            case 1:
                handleTextMessage(message, holder, position);
                setTimeStamp(position, view, message);
                break;
            case 2:
                handleImageMessage(message, holder);
                setTimeStamp(position, view, message);
                break;
            case 3:  //收到商品消息
                handleGoodsMessage(message, holder);
                setTimeStamp(position, view, message);
                break;
            case 4://    客服消息
                holder.txtNonsupport.setText(message.getContent());
                break;
            case 5://提醒消息
                holder.txtNonsupport.setText(message.getContent());
                setTimeStamp(position, view, message);
                break;
        }

        //消息类型为接收时
        if (message.getType()== 2) {
            // Tracking happens while rows are drawn, so curReceiveId and curSendMsgId cover only
            // rows the list has actually bound.
            hasReceiveMsg = true;
            if (position > curReceiveId) {
                curReceiveId = position;
            }
        } else if (message.getType()== 1) {
            if (position > curSendMsgId) {
                curSendMsgId = position;
            }
        }
        return view;
    }

    /**
     * With a null or empty URL the view is not touched, so a recycled row keeps the avatar it last
     * showed.
     */
    private void setHead(SimpleDraweeView imgHead, String url) {

        if(!TextUtils.isEmpty(url))
            imgHead.setImageURI(Uri.parse(url));

    }

    /**
     * Read each time a row is bound, so rows already on screen keep the old avatar until they are
     * bound again.
     */
    public void setReceiveHeadUrl(String receiveHeadUrl) {
        this.receiveHeadUrl = receiveHeadUrl;
    }

    /**
     * The first row always shows its time. A later row shows its time only when
     * TimeUtil.isCloseEnough says it is not close to the previous row's msgTime, so a quick run of
     * messages shares one header. The layout must contain R.id.timestamp.
     */
    private void setTimeStamp(int position, View view, Message message) {
        TextView txtTime = (TextView) view.findViewById(R.id.timestamp);
        if (position == 0) {
            txtTime.setText(TimeUtil.getTimeStamp(new Date(message.getMsgTime())));
            txtTime.setVisibility(View.VISIBLE);
        } else {
            Message preMsg = (Message) getItem(position - 1);
            if (TimeUtil.isCloseEnough(message.getMsgTime(), preMsg.getMsgTime())) {
                txtTime.setVisibility(View.GONE);
            } else {
                txtTime.setText(TimeUtil.getTimeStamp(new Date(message.getMsgTime())));
                txtTime.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets only the holder fields that the chosen layout uses, and the others stay null, so each
     * handle method must match the msgType findView saw. The head, shop-boss and channel views are
     * looked up for every layout and are null wherever the layout lacks them.
     */
    private void findView(View view, Message message, final ViewHolder holder) {
        holder.imgHead = (SimpleDraweeView) view.findViewById(R.id.iv_userhead);
        holder.txtShopBoss = (TextView) view.findViewById(R.id.tv_shop_boss);
        holder.tvMsgChannel = (TextView) view.findViewById(R.id.tvMsgChannel);
        if (message.getMsgType() == 2) {
            holder.bubbleImageView = (BubbleImageView) view.findViewById(R.id.iv_sendPicture);
            holder.txtView = (TextView) view.findViewById(R.id.percentage);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            holder.imgStatus = (ImageView) view.findViewById(R.id.msg_status);
            holder.txtUserId = (TextView) view.findViewById(R.id.tv_userid);
        } else if (message.getMsgType() == 1) {
            holder.progressBar = (ProgressBar) view.findViewById(R.id.pb_sending);
            holder.imgStatus = (ImageView) view.findViewById(R.id.msg_status);
            holder.txtView = (TextView) view.findViewById(R.id.tv_chatcontent);
            holder.txtUserId = (TextView) view.findViewById(R.id.tv_userid);
        } else if (message.getMsgType() == 4) {
            holder.txtNonsupport = (TextView) view.findViewById(R.id.txt_toast);
            holder.txtNonsupport.setText(message.getContent());
        } else if (message.getMsgType() == 3) {

            holder.imgProduct = (SimpleDraweeView) view.findViewById(R.id.img_product);
            holder.tvLabel = (TextView) view.findViewById(R.id.tv_label);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvActivityAame = (TextView) view.findViewById(R.id.tv_activity_name);
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            holder.tvOrgPrice = (TextView) view.findViewById(R.id.tv_org_price);
            holder.tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            holder.tvSendCode = (TextView) view.findViewById(R.id.tv_send_code);
        } else
            holder.txtNonsupport = (TextView) view.findViewById(R.id.txt_nonsupport_content);
    }

    /**
     * UrlUtils first turns links in the content into spans, then MoonUtil replaces emoji codes
     * inside that span text, and LinkMovementMethod makes the spans clickable.
     */
    private void handleTextMessage(final Message message, final ViewHolder holder, final int position) {

        SpannableStringBuilder formattedContent = UrlUtils.formatUrlString(message.getContent(), context, "详情");
        MoonUtil.identifyFaceExpression(context, holder.txtView, formattedContent, 1, 0.7f);
        holder.txtView.setMovementMethod(LinkMovementMethod.getInstance());
        // Long press copies the raw message content, not the formatted span text.
        holder.txtView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new CopyTextDialog(message.getContent()).show();
                return true;
            }
        });
        // Status 2 marks a failed send. A sent row then shows the status icon, which opens
        // ReSendDialog and passes the chosen message to mCallBack. Any other status hides the icon
        // and clears its listener, so a recycled row does not keep a stale handler.
        final int msgState = message.getStatus();
        if (message.getType()==1) {
            setHead(holder.imgHead, AccountHelper.getUser().getLogo());
            if (msgState == 2) {
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.imgStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReSendDialog resendDialog = new ReSendDialog(message);
                        resendDialog.setResendCallBack(new ParamCallBack<Message>() {
                            @Override
                            public void onCall(Message msg) {
                                mCallBack.onCall(msg);
                            }
                        });
                        resendDialog.show();
                    }
                });
            } else {
                holder.imgStatus.setVisibility(View.GONE);
                holder.imgStatus.setOnClickListener(null);
            }
        } else if (message.getType()== 3) {
            // Type 3 rows show the user's own logo like sent rows but never a status icon; the
            // null check covers a layout without msg_status.
            setHead(holder.imgHead, AccountHelper.getUser().getLogo());
            if (holder.imgStatus != null) {
                holder.imgStatus.setVisibility(View.GONE);
            }
        } else {
            // All other directions, including received type 2, use receiveHeadUrl.
            setHead(holder.imgHead, receiveHeadUrl);
        }

    }
    /**
     * Goods rows are typed -1 and never recycled, so the early return on a missing GoodsMsg leaves
     * the freshly inflated layout untouched.
     */
    private void handleGoodsMessage(final Message message,final ViewHolder holder) {


        GoodsMsg goodsMsg = message.getGoodsMsg();
        if (goodsMsg==null){
            return;
        }
        String img  = goodsMsg.getCoverImage();
        String goodsName  = goodsMsg.getName();
        // An empty cover sets an empty URI on the drawee; otherwise ImageProxy.makeHttpUrl builds
        // the URL that Fresco loads.
        if(TextUtils.isEmpty(img)){
            holder.imgProduct.setImageURI("");
        }else{
            Uri uri = Uri.parse(ImageProxy.makeHttpUrl(img));
            // 设置图片url
            holder.imgProduct.setImageURI(uri);
        }
        //售价
        holder.tvPrice.setText(StringUtil.getPriceRMB(goodsMsg.getPrice()));
        //原价
        if (goodsMsg.getOriginalPrice().compareTo(BigDecimal.ZERO)>0){
            // The original price is struck through and shown only when it is greater than zero;
            // getOriginalPrice must not be null, since compareTo is called on it.
            ViewUtils.strikeThruText(holder.tvOrgPrice, StringUtil.getRMBPrice(goodsMsg.getOriginalPrice())); //加删除线
            holder.tvOrgPrice.setVisibility(View.VISIBLE);
        }else{
            holder.tvOrgPrice.setVisibility(View.GONE);
        }

        // Goods type 1 picks the label text, background and color by activity type (1, 2 or 3; any
        // other value hides the label). Any other goods type only sets the label text and clears
        // tvActivityAame, and tvName is not set on that path.
        if (goodsMsg.getType()==1){
            switch (goodsMsg.getActivityType()) {
                default:
                    holder.tvLabel.setVisibility(View.GONE);
                    holder.tvName.setText(goodsName);
                    break;
                case 1:
                    holder.tvLabel.setVisibility(View.VISIBLE);
                    holder.tvLabel.setText("砍价");
                    holder.tvLabel.setBackgroundResource(R.drawable.label_bargain_shape); //背景
                    holder.tvActivityAame.setText("砍后价 ￥ ");
                    holder.tvLabel.setTextColor(Color.parseColor("#008283"));
                    // HTML collapses plain runs of spaces, so the &#160; entities are used to keep
                    // a fixed indent before the name. The default branch sets plain text with no
                    // indent.
                    ViewUtils.setHtmlText(holder.tvName,
                            "&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;  " + goodsName);
                    break;
                case 3:
                    holder.tvLabel.setVisibility(View.VISIBLE);
                    holder.tvLabel.setText("限时");
                    holder.tvActivityAame.setText("限时价 ￥ ");
                    holder.tvLabel.setBackgroundResource(R.drawable.label_limit_shape);
                    holder.tvLabel.setTextColor(Color.parseColor("#ff3600"));
                    ViewUtils.setHtmlText(holder.tvName,
                            "&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;  " + goodsName);
                    break;
                case 2:
                    holder.tvLabel.setVisibility(View.VISIBLE);
                    holder.tvLabel.setText("拼团");
                    holder.tvActivityAame.setText("拼团价 ￥ ");
                    holder.tvLabel.setBackgroundResource(R.drawable.label_pintuan_shape);
                    holder.tvLabel.setTextColor(Color.parseColor("#b917d1"));
                    ViewUtils.setHtmlText( holder.tvName,
                            "&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;  " + goodsName);
                    break;
            }
        }else{
            holder.tvLabel.setText("预约");
            holder.tvActivityAame.setText("");
        }

        // fromType 1 gives the "collected this item" wording and any other value the "browsed"
        // wording; both insert the conversation's platform name as returned.
        if(goodsMsg.getFromType() ==1){
            holder.tvDesc.setText("Ta在"+mConversation.getPlatformName()+"收藏了此商品");
        }else{
            holder.tvDesc.setText("Ta在"+mConversation.getPlatformName()+"浏览了此商品");
        }
    }




    /**
     * Both buttons dismiss the dialog, and only OK then runs callBack. An empty remark hides the
     * remark line instead of showing blank text.
     */
    private void showComfirmDialog(String remark , String alertText , CallBack callBack){

        final CommonConfirmDialog confirmDialog = new CommonConfirmDialog(context, false);
        confirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.getTvOk().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                callBack.onCall();
            }
        });
        confirmDialog.getTvCancel().setText("取消");
        confirmDialog.getTvOk().setText("确定");
        confirmDialog.setAlertStr(alertText);
        if(TextUtils.isEmpty(remark)){
            confirmDialog.setTxtRemarkGone();
        }else{
            confirmDialog.setRemark(remark);
        }
        confirmDialog.getCenter_line().setVisibility(View.VISIBLE);
        confirmDialog.getTvOk().setVisibility(View.VISIBLE);
        confirmDialog.show();
    }

    /**
     * 图片消息
     *
     * @param message
     * @param holder
     */
    private void handleImageMessage(final Message message, final ViewHolder holder) {
        // Long press copies the local file path only when that file exists; otherwise a toast says
        // the image is not downloaded yet. The press is consumed in both cases.
        holder.bubbleImageView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                String localPath  = message.getLocalFilePath();
                if(TextUtils.isEmpty(localPath)||!(new File(localPath).exists())){
                    ViewUtils.showToast("图片未下载完成");
                    return true;
                }
                new CopyTextDialog(localPath).show();
                return true;
            }
        });

        // For received rows, status 0 means not downloaded yet, so downloadImage fetches the
        // content URL. Any other status shows the local file when a path is stored, and downloads
        // again when the path is empty.
        int status = message.getStatus();
        if (message.getType()==2) {
            setHead(holder.imgHead, receiveHeadUrl);
            if (holder.imgStatus != null) {
                holder.imgStatus.setVisibility(View.GONE);
            }
            if (status == 0) {
                downloadImage(message, holder);
            } else {
                String filePath = message.getLocalFilePath();
                if (!TextUtils.isEmpty(filePath)) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.txtView.setVisibility(View.GONE);
                    showImageView(filePath, holder.bubbleImageView);
                } else {
                    downloadImage(message, holder);
                }
            }
        } else if (message.getType()==3) {
            // Type 3 rows use the user's own logo. Unless the status is 0, they load the local
            // file only when its path is non-null.
            setHead(holder.imgHead, AccountHelper.getUser().getLogo());
            if (holder.imgStatus != null) {
                holder.imgStatus.setVisibility(View.GONE);
            }
            if (status == 0) {
                downloadImage(message, holder);
            } else {
                String filePath = message.getLocalFilePath();
                if (filePath != null) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.txtView.setVisibility(View.GONE);
                    showImageView(filePath, holder.bubbleImageView);
                }
            }

        } else { // 发送的消息
            // Sent rows first show the local file. They then act by status: 0 starts the upload, 2
            // shows the failure icon, 1 hides the icon, and 3 (upload running) leaves the row as
            // it is.
            setHead(holder.imgHead, AccountHelper.getUser().getLogo());

            String filePath = message.getLocalFilePath();
            if (filePath != null) {
                showImageView(filePath, holder.bubbleImageView);
            }
            if (status == 0) {
                sendPictureMessage(message, holder);
            } else if (status == 2) {
                sendImgFail(message, holder);
            } else if (status == 1) {
                holder.imgStatus.setVisibility(View.GONE);
            }
        }

    }

    /**
     * runOnUiThread lets this be called both from the send callback and from the UI thread; on the
     * UI thread it runs at once. The whole body is skipped when the layout has no msg_status view.
     */
    private void sendImgFail(final Message msg, final ViewHolder holder) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (holder.imgStatus != null) {
                    holder.txtView.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.bubbleImageView.showShadow(false);
                    holder.imgStatus.setVisibility(View.VISIBLE);
                    holder.imgStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReSendDialog resendDialog = new ReSendDialog(msg);
                            // Resend calls sendPictureMessage directly rather than mCallBack. The
                            // status is 2 at this point, so the in-progress guard there lets the
                            // send through.
                            resendDialog.setResendCallBack(new ParamCallBack() {

                                @Override
                                public void onCall(Object object) {
                                    sendPictureMessage(msg, holder);
                                }
                            });
                            resendDialog.show();
                        }
                    });

                }
            }
        });
    }


    private void showImageView(String localPath, final BubbleImageView imageView) {
        ImageLoader.getInstance().displayImage(Uri.parse("file://" + localPath).toString(), imageView, imageLoaderOptions);

        if (!TextUtils.isEmpty(localPath)) {

                imageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    imageItems.clear();
                    ImageItem imageItem= new ImageItem();
                    imageItem.path = localPath;
                    imageItems.add(imageItem);
                    Intent intent = new Intent(activity, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_image_items", imageItems);
                    intent.putExtra("selected_image_position",0);
                    intent.putExtra("from",true);
                    activity.startActivity(intent);
                }
            });
        }
    }


    /**
     * 下载图片
     *
     * @param message
     * @param holder
     */
    private void downloadImage(final Message message, final ViewHolder holder) {

        // The placeholder is set first so a recycled view does not keep showing the previous row's
        // bitmap while the new load starts.
        holder.bubbleImageView.setImageResource(R.drawable.default_image);
        // For image messages the content field holds the remote image URL.
        ImageLoader.getInstance().displayImage(message.getContent(), holder.bubbleImageView,
                imageLoaderOptions,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.txtView.setVisibility(View.VISIBLE);
                        // No progress listener is passed, so the text is set only to 0% here and
                        // is hidden when the load ends.
                        holder.txtView.setText("0%");
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // A failed load keeps status 0 and saves it, so the next bind of this row
                        // tries the download again.
                        message.setStatus(0);
                        //更新该消息
                        message.save();
                        if (holder.bubbleImageView != null) {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.txtView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadingComplete(final String imageUri, View view, final Bitmap loadedImage) {
                        if (holder.bubbleImageView != null) {

                            holder.progressBar.setVisibility(View.GONE);
                            holder.txtView.setVisibility(View.GONE);

                            // The preview opens the remote URL with isNetImage set, since the
                            // local copy is written later on a background thread and may not exist
                            // yet.
                            holder.bubbleImageView.setOnClickListener(new View.OnClickListener() {


                                @Override
                                public void onClick(View v) {
                                    imageItems.clear();
                                    ImageItem imageItem = new ImageItem();
                                    imageItem.path = message.getContent();
                                    imageItem.isNetImage = true;
                                    imageItems.add(imageItem);
                                    Intent intent = new Intent(activity, ImagePreviewDelActivity.class);
                                    intent.putExtra("extra_image_items", imageItems);
                                    intent.putExtra("selected_image_position", 0);
                                    intent.putExtra("from", true);
                                    activity.startActivity(intent);
                                }
                            });
                        }
                        // Writing the bitmap to storage runs off the UI thread through
                        // AppOperator.runOnThread. Only after the write does the message get the
                        // saved path and status 1; later binds then show that local file instead
                        // of downloading.
                        AppOperator.runOnThread(new Runnable() {
                            @Override
                            public void run() {
                                String filePath = FileUtils.saveToSDCard(loadedImage, message.getContent());
                                message.setLocalFilePath(filePath);
                                message.setStatus(1);
                                message.save();
                            }
                        });
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                }
        );
    }

    /**
     * 发送图片消息
     *
     * @param message
     * @param holder
     */
    private void sendPictureMessage(final Message message, final ViewHolder holder) {
        // Status 3 marks an upload in progress, so binding the same row again returns here instead
        // of starting a second upload. It is set before any limit check, so every path below
        // starts from 3.
        if (message.getStatus() == 3)
            return;
        message.setStatus(3);
        holder.imgStatus.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.txtView.setVisibility(View.VISIBLE);
        holder.bubbleImageView.showShadow(true);
        holder.txtView.setText("0%");

        // Only basic-edition accounts go through the disabled-conversation check and the isCanSend
        // limit; all other accounts upload at once.
        if (AccountHelper.getUser().isBasicEdition()) {

            // In a disabled conversation the message is saved as status 2, the failure icon is
            // shown, and notice 2 is appended to the list.
            if ( mConversation.isDisabled()) {
                if (message.getStatus() != 2) {
                    message.setStatus(2);
                    message.save();
                    sendImgFail(message, holder);
                }
                showToast(2);
                return;
            }
            // When isCanSend refuses, the message is saved as status 2, shown as failed, and
            // notice 1 is appended.
            if (isCanSend()) {
                handlerSend(message, holder);
            } else {
                message.setStatus(2);
                //更新该消息
                message.save();
                sendImgFail(message, holder);
                showToast(1);
            }
        } else {
            handlerSend(message, holder);
        }
    }

    /**
     * MessageUtil.sendImage reports the result through the listener. onOK saves status 1 and then
     * hides the progress views on the UI thread; onFail saves status 2 and shows the failure icon
     * through sendImgFail. In both paths the status is saved before the views change.
     */
    private void handlerSend(final Message message, final ViewHolder holder) {
        MessageUtil.sendImage(message, new MessageUtil.SendStateListener() {
            @Override
            public void onOK() {

                message.setStatus(1);
                //更新该消息
                message.save();
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        holder.txtView.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.bubbleImageView.showShadow(false);
                    }
                });
            }

            @Override
            public void onFail() {
                message.setStatus(2);
                //更新该消息
                message.save();
                sendImgFail(message, holder);
            }

        });
    }


    /**
     * Builds a local msgType-4 row for the current talker; a type other than 1, 2 or 3 leaves its
     * content unset. addItem and updateSingleRow put the row in the list, setSelection scrolls to
     * the new last row, and only then is the message saved. mListView must already be set by
     * getView.
     */
    public void showToast(int type) {
        Message message = new Message();
        message.setMsgType(4);
        message.setTalker(mConversation.getTalker());

        switch (type) {
            case 1:
                message.setContent("发送失败，由于微信的限制，不能连续发送超过3条消息，请等待用户回复后再次发送");
                break;
            case 2:
                message.setContent("对方48小时内未回复，客服会话已过期");
                break;
            case 3:
                message.setContent("消息会话已经结束，如在软件使用中有任何疑问请在「我的-在线客服」中咨询在线客服");
                break;
        }
        addItem(message);
        updateSingleRow(mListView,message);
        mListView.setSelection(getCount() - 1);
        message.save();
    }




    /**
     * One holder per inflated row, filled by findView and stored as the view's tag; fields that
     * the row's layout does not use stay null.
     */
    public static class ViewHolder {

        ProgressBar progressBar;
        SimpleDraweeView imgHead;

        TextView txtView;
        TextView txtUserId;
        TextView txtNonsupport;
        ImageView imgStatus;
        BubbleImageView bubbleImageView;


        /**
         * Most of the following fields are goods-card views that findView sets only for msgType 3;
         * txtShopBoss and tvMsgChannel are looked up for every layout.
         */
        TextView txtShopBoss;
        SimpleDraweeView imgProduct;
        TextView tvLabel;
        TextView tvName;
        TextView tvActivityAame;
        TextView tvPrice;
        TextView tvOrgPrice;
        TextView tvDesc;
        TextView tvSendCode;
        TextView tvMsgChannel;
    }


}
