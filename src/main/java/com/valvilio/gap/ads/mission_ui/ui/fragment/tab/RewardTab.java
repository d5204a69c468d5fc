/*
 * Describes the four tabs of a reward screen. Each RewardTab holds a numeric id, a title string
 * and two icon drawables, and builds its content Fragment through createFragment. The nested
 * RewardTabs helper lists the four singleton instances in fixed order and looks one up by id. The
 * home, mission, unclaim and more tabs use ids 0 to 3 in that order.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.tab;

import com.valvilio.gap.ads.mission_core.R;

import androidx.fragment.app.Fragment;


public abstract class RewardTab {

    /**
     * Unique among the four tabs, from 0 to 3; findById and resolveIcon compare against it.
     */
    public final int id;
    public final int titleRes;
    public final int iconRes;
    public final int selectedIconRes;

    public RewardTab(int id, int titleRes, int iconRes, int selectedIconRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
    }

    public final int getId() {
        return id;
    }

    public final int getSelectedIconRes() {
        return selectedIconRes;
    }

    public final int getIconRes() {
        return iconRes;
    }

    // The tab with id 0 uses its regular icon, every other tab its selected icon.
    public final int resolveIcon() {
        // For example, HomeTab yields homeTabIcon here, while MissionTab with id 1 yields
        // missionTabSelectedIcon.
        return 0 == id ? iconRes : selectedIconRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    /**
     * Each implementation here returns a new fragment on every call, so two calls give two
     * distinct fragments.
     */
    public abstract Fragment createFragment();

    public static abstract class RewardTabs {

        /**
         * Linear scan over getAll() that returns the first tab whose id matches, or null for any
         * id outside 0 to 3, so callers must null-check.
         */
        public static RewardTab findById(int id) {
            for (RewardTab fragment : getAll()) {
                if (id == fragment.id) {
                    return fragment;
                }
            }
            return null;
        }

        public static RewardTab[] getAll() {
            // Builds a fresh array on each call, so changing it does not affect later calls. Index
            // equals id, so getAll()[2] is UnclaimTab.
            return new RewardTab[]{HomeTab.INSTANCE, MissionTab.INSTANCE, UnclaimTab.INSTANCE, MoreTab.INSTANCE};
        }
    }

    public static final class HomeTab extends RewardTab {

        /**
         * This is the instance listed by RewardTabs.getAll, and so the only HomeTab that findById
         * can return.
         */
        public static final HomeTab INSTANCE = new HomeTab();

        public HomeTab() {
            super(0, R.string.tabHome, R.drawable.homeTabIcon, R.drawable.homeTabSelectedIcon);
        }

        @Override
        public final Fragment createFragment() {
            return new RakutenRewardHomeFragment();
        }
    }

    public static final class MissionTab extends RewardTab {

        public static final MissionTab INSTANCE = new MissionTab();

        public MissionTab() {
            super(1, R.string.tabMission, R.drawable.missionTabIcon, R.drawable.missionTabSelectedIcon);
        }

        @Override
        public final Fragment createFragment() {
            return new RakutenRewardMissionFragment();
        }
    }

    public static final class UnclaimTab extends RewardTab {

        public static final UnclaimTab INSTANCE = new UnclaimTab();

        public UnclaimTab() {
            super(2, R.string.tabUnclaim, R.drawable.unclaimTabIcon, R.drawable.unclaimTabSelectedIcon);
        }

        @Override
        public final Fragment createFragment() {
            return new RakutenRewardUnclaimFragment();
        }
    }

    public static final class MoreTab extends RewardTab {

        public static final MoreTab INSTANCE = new MoreTab();

        public MoreTab() {
            super(3, R.string.tabMore, R.drawable.moreTabIcon, R.drawable.moreTabSelectedIcon);
        }

        @Override
        public final Fragment createFragment() {
            return new RakutenRewardMoreFragment();
        }
    }
}
