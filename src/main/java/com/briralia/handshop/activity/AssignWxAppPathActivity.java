/*
 * Lets the user pick the page an icon navigator points to, across five tabs of the same fragment
 * type. Each tab is created with its own type: 1, 2, 4, 3 and 5. All five tabs share
 * categoryListener, which reads and replaces the single category field. The field starts from the
 * IconNavigator passed in, and toTab opens the tab that matches its type. Pressing the right
 * button returns the latest category as a RESULT_OK extra under "category".
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.AssignWxAppFragment;
import com.briralia.handshop.modle.Category;
import com.briralia.handshop.modle.navigator.IconNavigator;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AssignWxAppPathActivity extends ViewPagerAct {

    @BindView(R.id.btn_right_txt)
    TextView btnSave;

    /**
     * Current selection; it starts from the navigator and is swapped out by any tab through
     * setSelectCategory, so the last tab to set it wins.
     */
    Category category;

    @Override
    protected void initView() {
        super.initView();
        txtTitle.setText("指向页面");
        btnSave.setVisibility(View.VISIBLE);
        btnSave.setText("完成");
        // The "iconNavigator" extra is required; without it, the cast gives null and building the
        // category throws.
        IconNavigator iconNavigator = (IconNavigator) getIntent().getSerializableExtra("iconNavigator");
        category = new Category(iconNavigator.getCategoryId(), iconNavigator.getType(),
                iconNavigator.getCategoryIdFirst(), iconNavigator.getIconNameFirst());
        category.setName(iconNavigator.getCategoryName());
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("category", category);
                setResult(Activity.RESULT_OK, intent);
                // Only this button sets a result; leaving by back returns without a "category"
                // extra.
                finish();
            }
        });
        // Runs after super.initView so the tab layout already exists when a tab is selected.
        toTab(category.getType());
    }

    // Tab order follows getFragments(): 1, 2, 4, 3, 5
    private void toTab(int type) {
        // For example, type 4 selects index 2, which holds newInstance(4), and type 3 selects
        // index 3. Any unlisted type, such as 0 or 6, falls back to the first tab.
        switch (type) {
            case 1:
                tablayout.setCurrentTab(0);
                break;
            case 2:
                tablayout.setCurrentTab(1);
                break;
            case 3:
                tablayout.setCurrentTab(3);
                break;
            case 4:
                tablayout.setCurrentTab(2);
                break;
            case 5:
                tablayout.setCurrentTab(4);
                break;
            default:
                tablayout.setCurrentTab(0);
                break;
        }
    }

    /**
     * Each fragment gets this same instance, so a selection made in one tab is what
     * getCurrentCategory returns in every other tab.
     */
    AssignWxAppFragment.CategoryListener categoryListener = new AssignWxAppFragment.CategoryListener() {

        @Override
        public Category getCurrentCategory() {
            return category;
        }

        @Override
        public void setSelectCategory(Category category) {
            AssignWxAppPathActivity.this.category = category;
        }
    };

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AssignWxAppFragment.newInstance(1, categoryListener));
        fragments.add(AssignWxAppFragment.newInstance(2, categoryListener));
        fragments.add(AssignWxAppFragment.newInstance(4, categoryListener));
        fragments.add(AssignWxAppFragment.newInstance(3, categoryListener));
        fragments.add(AssignWxAppFragment.newInstance(5, categoryListener));
        return fragments;
    }

    @Override
    public List<String> getTabNames() {
        // Names are matched to fragments by index; the third name labels the type-4 fragment, and
        // the fourth labels type 3.
        List<String> tabNames = new ArrayList<>();
        tabNames.add("系统功能页");
        tabNames.add("分类页");
        tabNames.add("活动页");
        tabNames.add("标签页");
        tabNames.add("自定义页面");
        return tabNames;
    }

    /**
     * The caller gets the chosen Category back in onActivityResult under the requestCode it passes
     * here.
     */
    public static void start(FragmentActivity context, IconNavigator iconNavigator, int requestCode) {
        Intent intent = new Intent(context, AssignWxAppPathActivity.class);
        intent.putExtra("iconNavigator", iconNavigator);
        ViewUtils.startActivityForResult(intent, context, requestCode);
    }


}
