package com.valvilio.gap.ads.mission_ui.ui.adapter.item;

import com.valvilio.gap.ads.mission_ui.DrawableIds;
import com.valvilio.gap.ads.mission_ui.StringIds;

/**
 * Menu entries; each constant supplies its own title and icon resources, and declaration order
 * gives ordinal() and values() order.
 */
public enum MenuItem2 {

    POINT_HISTORY{
        @Override
        public final int getTitleRes() {
            return StringIds.menuPointHistory;
        }

        @Override
        public final int getIconRes() {
            // Point history and notice share the item icon, while terms, privacy policy and help
            // share the link icon.
            return DrawableIds.menuItemIcon;
        }
    },

    NOTICE{
        @Override
        public final int getTitleRes() {
            return StringIds.menuNotice;
        }

        @Override
        public final int getIconRes() {
            return DrawableIds.menuItemIcon;
        }
    },

    TERMS{
        @Override
        public final int getTitleRes() {
            return StringIds.menuTerms;
        }

        @Override
        public final int getIconRes() {
            return DrawableIds.menuLinkIcon;
        }
    },

    PRIVACY_POLICY{
        @Override
        public final int getTitleRes() {
            return StringIds.menuPrivacyPolicy;
        }

        @Override
        public final int getIconRes() {
            return DrawableIds.menuLinkIcon;
        }
    },

    HELP{
        @Override
        public final int getTitleRes() {
            return StringIds.menuHelp;
        }

        @Override
        public final int getIconRes() {
            return DrawableIds.menuLinkIcon;
        }
    },

    LOGOUT{
        @Override
        public final int getTitleRes() {
            return StringIds.menuLogout;
        }

        @Override
        public final int getIconRes() {
            // Zero is not a valid resource id, so callers must treat it as meaning logout shows no
            // icon.
            return 0;
        }
    };

    public abstract int getTitleRes();

    public abstract int getIconRes();
}
