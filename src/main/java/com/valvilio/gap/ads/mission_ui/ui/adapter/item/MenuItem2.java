/*
 * Enumerates the entries of a menu, each giving a string resource for its title and a drawable
 * resource for its icon through two abstract methods that every constant overrides. POINT_HISTORY
 * and NOTICE share one icon, while TERMS, PRIVACY_POLICY and HELP share another.
 */
package com.valvilio.gap.ads.mission_ui.ui.adapter.item;

import com.valvilio.gap.ads.mission_core.R;


public enum MenuItem2 {

    /**
     * Declaration order sets ordinal() and the order values() returns, so reordering constants
     * reorders any list built from values().
     */
    POINT_HISTORY{
        @Override
        public final int getTitleRes() {
            return R.string.menuPointHistory;
        }

        @Override
        public final int getIconRes() {
            return R.drawable.menuItemIcon;
        }
    },

    NOTICE{
        @Override
        public final int getTitleRes() {
            return R.string.menuNotice;
        }

        @Override
        public final int getIconRes() {
            return R.drawable.menuItemIcon;
        }
    },

    TERMS{
        @Override
        public final int getTitleRes() {
            return R.string.menuTerms;
        }

        @Override
        public final int getIconRes() {
            return R.drawable.menuLinkIcon;
        }
    },

    PRIVACY_POLICY{
        @Override
        public final int getTitleRes() {
            return R.string.menuPrivacyPolicy;
        }

        @Override
        public final int getIconRes() {
            return R.drawable.menuLinkIcon;
        }
    },

    HELP{
        @Override
        public final int getTitleRes() {
            return R.string.menuHelp;
        }

        @Override
        public final int getIconRes() {
            return R.drawable.menuLinkIcon;
        }
    },

    LOGOUT{
        @Override
        public final int getTitleRes() {
            return R.string.menuLogout;
        }

        @Override
        public final int getIconRes() {
            // 0 is never a valid Android resource id, so a caller can test for it to show LOGOUT
            // without an icon.
            return 0;
        }
    };

    /**
     * Each constant overrides both methods as final inside its own body, so there is no shared
     * default to fall back on.
     */
    public abstract int getTitleRes();

    public abstract int getIconRes();
}
