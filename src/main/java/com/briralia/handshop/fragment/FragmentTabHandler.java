package com.briralia.handshop.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one fragment of a list at a time in a container: the shown tab is added on first use and
 * the others are hidden, so each keeps its state. The list is held, not copied, so a caller that
 * swaps an entry (after remove) gets the new one on the next showTab.
 */
public class FragmentTabHandler<T extends Fragment> {

    private final FragmentManager fragmentManager;
    private final List<? extends Fragment> fragments;
    private final int containerId;
    /**
     * Fragments whose add is committed, tracked here because isAdded() turns true only once the
     * transaction has run.
     */
    private final List<Fragment> added = new ArrayList<>();
    private int currentTab = -1;
    private boolean showAnimation = true;

    public FragmentTabHandler(FragmentActivity activity, List<? extends Fragment> fragments, int containerId) {
        this(activity.getSupportFragmentManager(), fragments, containerId);
    }

    public FragmentTabHandler(FragmentManager fragmentManager, List<? extends Fragment> fragments, int containerId) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.containerId = containerId;
    }

    public void showTab(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (showAnimation) {
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                add(ft, fragment);
                ft.show(fragment);
            } else if (added.contains(fragment)) {
                ft.hide(fragment);
            }
        }
        currentTab = index;
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds the fragment at index hidden, so it is created before its tab is first shown.
     */
    public void preload(int index) {
        if (index < 0 || index >= fragments.size() || index == currentTab) {
            return;
        }
        Fragment fragment = fragments.get(index);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        add(ft, fragment);
        ft.hide(fragment);
        ft.commitAllowingStateLoss();
    }

    private void add(FragmentTransaction ft, Fragment fragment) {
        if (!added.contains(fragment)) {
            if (!fragment.isAdded()) {
                ft.add(containerId, fragment);
            }
            added.add(fragment);
        }
    }

    public void remove(Fragment fragment) {
        if (added.remove(fragment) || fragment.isAdded()) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public T getCurrentFragment() {
        return currentTab < 0 || currentTab >= fragments.size() ? null : getFragment(currentTab);
    }

    @SuppressWarnings("unchecked")
    public T getFragment(int index) {
        return (T) fragments.get(index);
    }
}
