/*
 * Lists the articles of one notice type: the NoticeType passed to start supplies the title and the
 * id that the list fragment loads.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.SystemMessageListFragment;
import com.briralia.handshop.modle.Res.NoticeType;
import com.briralia.handshop.utils.ViewUtils;

public class ArticleListActivity extends BasicAct {
    @BindView(R.id.txt_title)
    TextView txtTitle;

    NoticeType noticeType;

    @Override
    protected int layoutId() {
        return R.layout.activity_article_list;
    }

    @Override
    protected void initView() {
        // The "noticeType" extra is required; if start() was bypassed and it is absent, the cast
        // yields null and the next line throws.
        noticeType = (NoticeType) getIntent().getSerializableExtra("noticeType");
        txtTitle.setText(noticeType.getName());
        SystemMessageListFragment systemMessageListFragment = SystemMessageListFragment.newInstance();
        // The id is set on the fragment before it is added, so it is in place when the fragment is
        // attached.
        systemMessageListFragment.setArticleId(noticeType.getId());
        addFragmentToActivity(getSupportFragmentManager(),systemMessageListFragment, R.id.layoutContent);
    }

    /**
     * NoticeType travels as a Serializable extra under "noticeType", the key initView reads back.
     */
    public static void start(FragmentActivity context, NoticeType noticeType){
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra("noticeType",noticeType);
        ViewUtils.startActivity(intent,context);

    }
}
