/*
 * Keeps the home screen layout in step with a HomeViewModel and six handler or state objects.
 * LiveData notifications and setter calls set bits in two dirty-flag words, and executeBindings
 * later reads and clears those bits, then writes only the views and included layouts whose inputs
 * changed. Each observed LiveData or included binding has a local id from 0 to 39 equal to its bit
 * in mDirtyFlags. The seven variables use bits 40 to 46, and invalidateAll uses bit 47, which
 * every guard around a view write includes. Clicks on six views reach _internalCallbackOnClick
 * through numbered OnClickListener callbacks and go to the view model current at click time.
 * Pending bindings of the eight included layouts run at the end of each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ActionState;
import app.lannoza.ui.BannerState;
import app.driving.BackPressHandler;
import app.home.ConsecutiveStatusAdapter;
import app.home.DrivingPermissionHandler;
import app.home.HeaderState;
import app.util2.DriveLog;
import app.util2.ViewBindingAdapters;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valvilio.android.ads.runa.AdView;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.consecutiveStatus.ConsecutiveStatus;
import jp.co.valvilio.carlifeapp.data.homeAnnouncement.HomeAnnouncementData;
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;
import jp.co.valvilio.carlifeapp.home.ui.main.HomeViewModel;

import kotlin.jvm.functions.Function0;

public class HomeFragmentBinding extends HomeBinding implements OnClickListener.Listener {

    /**
     * Include table for mapBindings, sized for 54 view slots: the view in slot 0 hosts one include
     * placed in slot 29, and the view in slot 1 hosts seven includes placed in slots 22 to 28.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to the slots (21 and 30 to 53) the constructor reads from the array
     * mapBindings fills, for views located by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root FrameLayout from slot 0, which sIncludes gives the home_lucky_lottery_layout include.
     */
    private final FrameLayout mboundView0;
    /**
     * ConstraintLayout from slot 1, parent of the other seven includes listed in sIncludes.
     */
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * The six callbacks are built in the constructor with dispatch ids 1 to 6, and a field's
     * numeric suffix differs from its id. For example, mCallback8 carries id 4, so it ends in
     * fireStartEvent.
     */
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    /**
     * Pending-change bits. Bits 0 to 39 follow the local ids of onFieldChange, 40 to 46 the seven
     * variable setters, and 47 a full invalidation. Every access shown takes the lock on this.
     */
    private long mDirtyFlags;
    /**
     * Second flag word. The constructor and invalidateAll store into it and executeBindings clears
     * it; during a pass its local copy collects flags derived from LiveData values.
     */
    private long mDirtyFlags1;

    static {
        // 54 matches the view count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(54);
        sIncludes.setIncludes(0, new String[]{"home_lucky_lottery_layout"}, new int[]{29}, new int[]{R.layout.home_lucky_lottery_layout});
        // The name, slot and layout-id arrays line up by position, so
        // driving_app_api_connection_error is inflated twice, into slots 25 and 28, and the
        // constructor casts each to its own AbstractRetryBinding.
        sIncludes.setIncludes(1, new String[]{"home_announcement", "my_car_wari_status", "home_user_status", "driving_app_api_connection_error", "driving_common_toast", "start_driving_button", "driving_app_api_connection_error"}, new int[]{22, 23, 24, 25, 26, 27, 28}, new int[]{R.layout.home_announcement, R.layout.my_car_wari_status, R.layout.home_user_status, R.layout.driving_app_api_connection_error, R.layout.driving_common_toast, R.layout.start_driving_button, R.layout.driving_app_api_connection_error});
        // Keys are resource ids and values are slots in the mapped view array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362953, 21);
        sViewsWithIds.put(2131362901, 30);
        sViewsWithIds.put(2131362870, 31);
        sViewsWithIds.put(2131362975, 32);
        sViewsWithIds.put(2131362974, 33);
        sViewsWithIds.put(2131362861, 34);
        sViewsWithIds.put(2131362860, 35);
        sViewsWithIds.put(2131362897, 36);
        sViewsWithIds.put(2131362896, 37);
        sViewsWithIds.put(2131362869, 38);
        sViewsWithIds.put(2131362954, 39);
        sViewsWithIds.put(2131362964, 40);
        sViewsWithIds.put(2131362855, 41);
        sViewsWithIds.put(2131362854, 42);
        sViewsWithIds.put(2131362857, 43);
        sViewsWithIds.put(2131362856, 44);
        sViewsWithIds.put(2131362808, 45);
        sViewsWithIds.put(2131362849, 46);
        sViewsWithIds.put(2131362898, 47);
        sViewsWithIds.put(2131362864, 48);
        sViewsWithIds.put(2131362899, 49);
        sViewsWithIds.put(2131362865, 50);
        sViewsWithIds.put(2131362900, 51);
        sViewsWithIds.put(2131362866, 52);
        sViewsWithIds.put(2131362848, 53);
    }

    /**
     * Receives the mapped views, indexed as in sIncludes and sViewsWithIds, and passes them to
     * HomeBinding. 40 is the number of local observable ids, matching cases 0 to 39 of
     * onFieldChange. Slot 21 is wrapped with GuidelineLayoutBinding.bind only when that view
     * exists; otherwise null is passed.
     */
    private HomeFragmentBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root, @NonNull Object[] objArr) {
        super(dataBindingComponent, root, 40, (View) objArr[45], (AbstractRetryBinding) objArr[28], (CircularProgressIndicator) objArr[18], (RecyclerView) objArr[17], (HomeAnnouncementBindingBase) objArr[22], (AbstractRetryBinding) objArr[25], (View) objArr[53], (View) objArr[46], (AppCompatTextView) objArr[15], (AppCompatImageView) objArr[16], (RecyclerView) objArr[42], (AppCompatTextView) objArr[41], (RecyclerView) objArr[44], (AppCompatTextView) objArr[43], (Guideline) objArr[35], (Guideline) objArr[34], (ToastBinding) objArr[26], (AdManagerAdView) objArr[48], (AdManagerAdView) objArr[50], (AdManagerAdView) objArr[52], (AppCompatTextView) objArr[5], (Guideline) objArr[38], (Guideline) objArr[31], (AppCompatTextView) objArr[9], (LottieAnimationView) objArr[20], (LuckyLotteryCardBinding) objArr[29], (MemberWariStatusBinding) objArr[23], (AppCompatTextView) objArr[8], (ContentLoadingProgressBar) objArr[19], (Guideline) objArr[37], (Guideline) objArr[36], (AdView) objArr[47], (AdView) objArr[49], (AdView) objArr[51], (NestedScrollView) objArr[30], objArr[21] != null ? GuidelineLayoutBinding.bind((View) objArr[21]) : null, (View) objArr[39], (AppCompatImageView) objArr[4], (AppCompatImageView) objArr[6], (AppCompatTextView) objArr[10], (AppCompatTextView) objArr[11], (AppCompatTextView) objArr[7], (StartDrivingButtonBindingBase) objArr[27], (FloatingActionButton) objArr[12], (AppCompatImageView) objArr[13], (AppCompatTextView) objArr[40], (AppCompatImageView) objArr[14], (MemberWariBinding) objArr[24], (Guideline) objArr[33], (Guideline) objArr[32], (RecyclerView) objArr[2], (View) objArr[3]);
        // Both words are set to all ones only until invalidateAll at the end, which leaves bit 47
        // alone and a cleared second word.
        this.mDirtyFlags = -1;
        this.mDirtyFlags1 = -1;
        // Registering each include as a contained binding makes a rebind request from it go
        // through this binding, so the includes are bound inside this binding's pass.
        setContainedBinding(this.bottomBar);
        // Clearing the tag removes the layout tag mapBindings used to locate the view, leaving the
        // tag free for other uses.
        this.errorQr.setTag((Object) null);
        this.homeShortcutsList.setTag((Object) null);
        setContainedBinding(this.includeSearch);
        setContainedBinding(this.includeToast);
        this.lotteryLabel.setTag((Object) null);
        this.newsListImage.setTag((Object) null);
        setContainedBinding(this.shortcutMessage);
        this.shortcutTitle.setTag((Object) null);
        this.title0.setTag((Object) null);
        this.titleArea.setTag((Object) null);
        setContainedBinding(this.includeLuckyLottery);
        setContainedBinding(this.includeMyLannoZa);
        this.disabledLabel.setTag((Object) null);
        this.loadingProgress.setTag((Object) null);
        this.loadingView1.setTag((Object) null);
        this.loadingView2.setTag((Object) null);
        this.nextStampView.setTag((Object) null);
        this.nextStampDateText.setTag((Object) null);
        this.loadingView3.setTag((Object) null);
        setContainedBinding(this.includeStartDriving);
        this.dismissButton.setTag((Object) null);
        this.activeView1.setTag((Object) null);
        this.activeView2.setTag((Object) null);
        setContainedBinding(this.userStatus);
        this.consecutiveStampView.setTag((Object) null);
        this.disabledOverlay.setTag((Object) null);
        this.mboundView0 = (FrameLayout) objArr[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (ConstraintLayout) objArr[1];
        this.mboundView1.setTag((Object) null);
        // Attaches this binding to the root view so the binding can be found again from that view.
        setRootTag(root);
        // Each listener carries the id that _internalCallbackOnClick switches on. Ids 1 to 6 are
        // each used once.
        this.mCallback8 = new OnClickListener(this, 4);
        this.mCallback12 = new OnClickListener(this, 5);
        this.mCallback10 = new OnClickListener(this, 2);
        this.mCallback9 = new OnClickListener(this, 1);
        this.mCallback11 = new OnClickListener(this, 3);
        this.mCallback13 = new OnClickListener(this, 6);
        // Sets bit 47 and requests a rebind, so the first executeBindings pass reads every input
        // and writes every view.
        invalidateAll();
    }

    /**
     * Builds the 54-slot view array from root with mapBindings and the two static tables, then
     * delegates to the private constructor.
     */
    public HomeFragmentBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 54, sIncludes, sViewsWithIds));
    }

    /**
     * Local id 30, the getDrivingColorRes LiveData. A notification with property id 0 sets bit 30
     * under the lock and returns true, which makes the base class schedule a rebind. The next pass
     * re-reads the value for includeStartDriving.setStatusColor. Any other property id returns
     * false and marks nothing.
     */
    private boolean onChangeEnabledFlag(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1073741824;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7, the getDrivingTextRes LiveData. It marks bit 7 so the next pass re-reads the
     * value for includeStartDriving.setStatusCode. Other property ids return false.
     */
    private boolean onChangeAvatar(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 17, the getDrivingDecorationRes LiveData. Bit 17 leads to shortcutMessage.setIconId
     * with the new value. Only property id 0 is accepted.
     */
    private boolean onChangeRefreshing(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 131072;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 34, the getDrivingMessageRes LiveData. Bit 34 refreshes
     * shortcutMessage.setMessageId on the next pass. Other property ids return false.
     */
    private boolean onChangeNotice(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 17179869184L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 26, the getDismissedFlag LiveData. Bit 26 recomputes the errorQr visibility on the
     * next pass. Only property id 0 marks the bit.
     */
    private boolean onChangeTimeRange(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 67108864;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 33, the getAnnouncementData LiveData. Bit 33 makes the next pass hand the new data
     * to includeSearch.setAnnouncement.
     */
    private boolean onChangeHeaderImage(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8589934592L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 27, the getDrivingStopFlag LiveData. Bit 27 refreshes
     * includeStartDriving.setLoading. Other property ids return false.
     */
    private boolean onChangeFooter(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 134217728;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9, the getLoadingComplete LiveData. Bit 9 updates includeToast.setShowEmpty and the
     * visibility of shortcutTitle, the three loading views and consecutiveStampView.
     */
    private boolean onChangeBadge(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 16, the getTimerRunning LiveData. Bit 16 updates bottomBar.setShowEmpty and the
     * homeShortcutsList visibility on the next pass.
     */
    private boolean onChangeMessage(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 28, the getDismissibleFlag LiveData. Bit 28 makes executeBindings fetch,
     * re-register and read it again. Only property id 0 counts.
     */
    private boolean onChangeIndicator(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 268435456;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 22, the getClickable LiveData. Bit 22 re-applies the titleArea click listener with
     * the new clickable value.
     */
    private boolean onChangeBannerUrl(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4194304;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 0, the getInitialFlag LiveData. Bit 0 belongs to the saved-flag mask, so a change
     * re-reads getDrivingSavedFlag first. The initial flag itself is read again only if the saved
     * flag is true.
     */
    private boolean onChangeLoading(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 23, the getClickableState LiveData. Bit 23 refreshes userStatus.setFlag and the
     * highlight on consecutiveStampView.
     */
    private boolean onChangeLiveStatus(LiveData<Boolean> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8388608;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 12, the getEnableButtonFlag LiveData. Bit 12 recomputes the nextStampDateText
     * visibility and, together with the consecutive status, the nextStampView visibility.
     */
    private boolean onChangeCounter(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 25, the getDrivingSavedFlag LiveData. Bit 25 recomputes both titleArea and the
     * lucky-lottery root visibility, since both depend on the saved flag.
     */
    private boolean onChangeSpinnerVisible(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 33554432;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 38, the getDrivingActiveFlag LiveData. Bit 38 refreshes
     * includeMyLannoZa.setShowFirst. Other property ids return false.
     */
    private boolean onChangeTimeLabel(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 274877906944L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 29, the getPermissionFlag LiveData. Bit 29 refreshes
     * includeMyLannoZa.setShowSecond.
     */
    private boolean onChangeLoadingOverlay(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 536870912;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 24, the getDisableButtonFlag LiveData. Bit 24 recomputes the visibility of title0,
     * disabledLabel and disabledOverlay.
     */
    private boolean onChangeDisableButtonFlag(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16777216;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 32, the getDrivingButtonActive LiveData. Bit 32 recomputes the shared visibility of
     * activeView1 and activeView2. The literal is 2 to the power 32, which needs the long suffix.
     */
    private boolean onChangeLifecycleState(LiveData<Boolean> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4294967296L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 20, the getPermissionRequestFlag LiveData. Bit 20 refreshes
     * shortcutMessage.setIsVisible.
     */
    private boolean onChangeStatusColor(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1048576;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 31, the getDialogTitleRes LiveData. Bit 31 reapplies the Lottie animation on
     * titleArea. The literal 2147483648 is one past the int range, hence the long suffix.
     */
    private boolean onChangeBadgeCount(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2147483648L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 21, the getMemberWariStatus LiveData. Bit 21 pushes the new status to both
     * includeMyLannoZa.setStatus and userStatus.setMemberStatus.
     */
    private boolean onChangeDividerVisible(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2097152;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 14, the getLoadingState LiveData. Bit 14 recomputes the loadingProgress visibility.
     */
    private boolean onChangeLotteryLabel(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 11, the getDrivingConfirmed LiveData. Bit 11 refreshes
     * includeToast.setShowRetryButton.
     */
    private boolean onChangeIconVisible(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2, the getRouteIdText LiveData. Bit 2 refreshes userStatus.setLabel on the next
     * pass.
     */
    private boolean onChangeHasUnread(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 15, dispatched with an included AbstractRetryBinding. Property id 0 marks bit 15
     * and returns true so a rebind is requested.
     */
    private boolean onChangeConnectionError(AbstractRetryBinding abstractRetryBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1, dispatched with the included HomeAnnouncementBindingBase. Property id 0 marks
     * bit 1 and requests a rebind by returning true.
     */
    private boolean onChangeAnnouncement(HomeAnnouncementBindingBase homeAnnouncementBindingBase, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5, dispatched with an included AbstractRetryBinding. It marks bit 5 for property id
     * 0 only.
     */
    private boolean onChangeCardState(AbstractRetryBinding abstractRetryBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8, dispatched with the included ToastBinding. It marks bit 8 for property id 0
     * only.
     */
    private boolean onChangeToast(ToastBinding toastBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 35, dispatched with the included LuckyLotteryCardBinding. It marks bit 35 and
     * returns true for property id 0.
     */
    private boolean onChangeLuckyLottery(LuckyLotteryCardBinding luckyLotteryCardBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 34359738368L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 19, dispatched with the included MemberWariStatusBinding. It marks bit 19 for
     * property id 0.
     */
    private boolean onChangeLannoZa(MemberWariStatusBinding memberWariStatusBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 524288;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 13, dispatched with the included StartDrivingButtonBindingBase. It marks bit 13 for
     * property id 0.
     */
    private boolean onChangeDrivingButton(StartDrivingButtonBindingBase startDrivingButtonBindingBase, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6, dispatched with the included MemberWariBinding. It marks bit 6 for property id
     * 0.
     */
    private boolean onChangeUserStatus(MemberWariBinding memberWariBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 36, the getRouteId LiveData. Bit 36 refreshes includeToast.setMessage.
     */
    private boolean onChangeOverlayVisible(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 68719476736L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10, the getDialogVisible LiveData. Bit 10 feeds the same value to
     * includeSearch.setVisible and includeToast.setShowLoading.
     */
    private boolean onChangeButtonEnabled(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 37, the getFolderName LiveData. Bit 37 refreshes includeToast.setCaption.
     */
    private boolean onChangeFooterText(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 137438953472L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 4, the getConsecutiveStatusData LiveData. Bit 4 refreshes the next-stamp date text,
     * the consecutiveStampView status and the nextStampView visibility.
     */
    private boolean onChangeSubtitle(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3, the getDrivingBackgroundRes LiveData. Bit 3 refreshes
     * includeStartDriving.setWariLimit.
     */
    private boolean onChangeTitle(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 18, the getDrivingStartFlag LiveData. Bit 18 refreshes
     * includeStartDriving.setEnabled.
     */
    private boolean onChangeStampDate(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 262144;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 39, the getDrivingIconRes LiveData. Bit 39 refreshes
     * includeStartDriving.setWariCount.
     */
    private boolean onChangeNoticeVisible(LiveData dataObservable, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 549755813888L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatch target of the six OnClickListener callbacks, keyed by the id each was built with.
     * The view model is read from the field at click time, so a click before setHomeViewModel, or
     * after it was set to null, does nothing. Ids 4 and 5 both call fireStartEvent, so
     * lotteryLabel and newsListImage raise the same event. Unknown ids are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        switch (i) {
            case 1:
                HomeViewModel vm = this.mHomeViewModel;
                if (vm != null) {
                    vm.fireOpenDrivingEvent();
                    return;
                }
                return;
            case 2:
                HomeViewModel vm2 = this.mHomeViewModel;
                if (vm2 != null) {
                    vm2.fireCloseDrivingEvent();
                    return;
                }
                return;
            case 3:
                HomeViewModel vm3 = this.mHomeViewModel;
                if (vm3 != null) {
                    vm3.fireDialogDismissEvent();
                    return;
                }
                return;
            case 4:
                HomeViewModel vm4 = this.mHomeViewModel;
                if (vm4 != null) {
                    vm4.fireStartEvent();
                    return;
                }
                return;
            case 5:
                HomeViewModel vm5 = this.mHomeViewModel;
                if (vm5 != null) {
                    vm5.fireStartEvent();
                    return;
                }
                return;
            case 6:
                HomeViewModel vm6 = this.mHomeViewModel;
                if (vm6 != null) {
                    vm6.fireDialogShowEvent();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Stores the header handler and sets bit 42. The next pass gives it to
     * includeToast.setRetryHandler under mask 0x840000000000 (bits 47 and 42). Id 20 passed to
     * notifyPropertyChanged is the one setVariable routes here.
     */
    @Override
    public void setHomeHeaderState(@Nullable BackPressHandler backPressHandler) {
        this.mHomeHeaderState = backPressHandler;
        synchronized (this) {
            this.mDirtyFlags |= 4398046511104L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Stores the list state and sets bit 46. The next pass gives it to
     * shortcutMessage.setToastListener under mask 0xc00000000000 (bits 47 and 46). Variable id 24
     * matches setVariable.
     */
    @Override
    public void setHomeListState(@Nullable DriveLog bannerState) {
        this.mHomeListState = bannerState;
        synchronized (this) {
            this.mDirtyFlags |= 70368744177664L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * One binding pass in three stages. It snapshots and clears the flags, then re-fetches each
     * LiveData whose bit, the view-model bit 44 or the full bit 47 is set, converting values into
     * visibilities and derived flags. It then writes only the views whose guard mask meets the
     * flags, and finally runs the includes' own bindings. Derived flags are ORed into the local
     * words only, so they steer this pass without creating later work.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags1;
        // Taking and clearing both words in one locked step means a change that arrives during the
        // pass sets fresh bits and schedules another pass instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            dirtyFlags1 = this.mDirtyFlags1;
            this.mDirtyFlags1 = 0L;
        }
        // Local names differ from the fields they copy: bannerState holds mHomeBannerState,
        // listState holds mHomeCardState and cardState holds mHomeListState.
        ActionState bannerState = this.mHomeBannerState;
        BannerState listState = this.mHomeCardState;
        BackPressHandler headerState = this.mHomeHeaderState;
        DrivingPermissionHandler footerState = this.mHomeFooterState;
        HomeViewModel viewModel = this.mHomeViewModel;
        HeaderState tabState = this.mHomeTabState;
        DriveLog cardState = this.mHomeListState;
        // 8 is View.GONE. Elsewhere in this method 0 means VISIBLE and 4 means INVISIBLE.
        int viewGone = 8;
        // Null Boolean fed to safeUnbox when no initial-flag LiveData exists, which yields false.
        Boolean noValue = null;
        boolean enableButtonFlag;
        boolean drivingSavedFlag;
        Boolean drivingActiveFlag;
        Function0 routeCancelAction;
        String routeIdText;
        String nextStampDate;
        Integer drivingBackgroundRes;
        Integer drivingTextRes;
        Function0 resetRouteAction;
        int loadingStateVisibility;
        int enableButtonVisibility;
        Integer drivingDecorationRes;
        Boolean drivingStartFlag;
        Boolean permissionRequestFlag;
        boolean clickable;
        Boolean clickableFlag;
        int disableFlagVisibility;
        boolean clickableFlagValue;
        Boolean dismissibleFlag;
        Boolean permissionFlag;
        Integer drivingColorRes;
        Integer dialogTitleRes;
        Boolean drivingStopFlag;
        Integer drivingMessageRes;
        Integer drivingIconRes;
        int timerVisibility;
        HomeAnnouncementData announcementData;
        LiveData<?> consecutiveStatusLiveData;
        int dismissedVisibility;
        String routeId;
        Boolean dialogVisible;
        Boolean drivingConfirmed;
        Boolean timerRunning;
        Boolean loadingComplete;
        ConsecutiveStatus consecutiveStatus;
        String folderName;
        int loadingCompleteVisibility;
        int disableFlagGoneVisibility;
        MemberWariStatus memberWariStatus;
        int activeVisibility;
        // Each bit of the dirty flags marks a changed variable or observed LiveData
        if ((0x90f7fff75e9dL & dirtyFlags) != 0L) {
            // Apart from bits 44 and 47, the outer mask holds exactly the ids registered in this
            // block, so when it misses, no guarded write below can fire. Each inner mask is
            // 0x900000000000 plus one id's bit, so a LiveData is re-fetched and re-registered on
            // its own change, on a new view model or on invalidateAll. The two reset tasks are
            // plain getters, so only bits 44 and 47 bring them.
            if ((dirtyFlags & 0x900000000000L) != 0L && viewModel != null) {
                resetRouteAction = viewModel.getResetRouteTask();
                routeCancelAction = viewModel.getResetWeeklyDialogTask();
            } else {
                resetRouteAction = null;
                routeCancelAction = null;
            }
            if ((dirtyFlags & 0x900000000004L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getRouteIdText();
                } else {
                    liveData = null;
                }
                // Points the observer for id 2 at the LiveData just fetched, or drops it when that
                // is null. Later changes of that LiveData then arrive through onFieldChange as id
                // 2.
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    routeIdText = (String) liveData.getValue();
                } else {
                    routeIdText = null;
                }
            } else {
                routeIdText = null;
            }
            if ((dirtyFlags & 0x900000000008L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDrivingBackgroundRes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    drivingBackgroundRes = (Integer) liveData.getValue();
                } else {
                    drivingBackgroundRes = null;
                }
            } else {
                drivingBackgroundRes = null;
            }
            if ((dirtyFlags & 0x900000000010L) != 0L) {
                if (viewModel != null) {
                    consecutiveStatusLiveData = viewModel.getConsecutiveStatusData();
                } else {
                    consecutiveStatusLiveData = null;
                }
                updateLiveDataRegistration(4, consecutiveStatusLiveData);
                if (consecutiveStatusLiveData != null) {
                    consecutiveStatus = (ConsecutiveStatus) consecutiveStatusLiveData.getValue();
                } else {
                    consecutiveStatus = null;
                }
                // displayNextStampDate is asked only of a non-null status. A null LiveData or
                // value leaves the date text null.
                if (consecutiveStatus != null) {
                    nextStampDate = consecutiveStatus.displayNextStampDate();
                } else {
                    nextStampDate = null;
                }
            } else {
                consecutiveStatus = null;
                consecutiveStatusLiveData = null;
                nextStampDate = null;
            }
            if ((dirtyFlags & 0x900000000080L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDrivingTextRes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                if (liveData != null) {
                    drivingTextRes = (Integer) liveData.getValue();
                } else {
                    drivingTextRes = null;
                }
            } else {
                drivingTextRes = null;
            }
            long loadingCompleteDirty = dirtyFlags & 0x900000000200L;
            if (loadingCompleteDirty != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLoadingComplete();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    loadingComplete = (Boolean) liveData.getValue();
                } else {
                    loadingComplete = null;
                }
                // safeUnbox turns a null value into false. Example: an unset LiveData counts as
                // not complete, so the loading views get 0, VISIBLE. True gives 8, GONE.
                boolean loadingCompleteValue = ViewDataBinding.safeUnbox(loadingComplete);
                if (loadingCompleteDirty != 0L) {
                    dirtyFlags1 |= loadingCompleteValue ? 2048L : 1024L;
                }
                if (loadingCompleteValue) {
                    loadingCompleteVisibility = 8;
                } else {
                    loadingCompleteVisibility = 0;
                }
            } else {
                loadingComplete = null;
                loadingCompleteVisibility = 0;
            }
            if ((dirtyFlags & 0x900000000400L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDialogVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                if (liveData != null) {
                    dialogVisible = (Boolean) liveData.getValue();
                } else {
                    dialogVisible = null;
                }
            } else {
                dialogVisible = null;
            }
            if ((dirtyFlags & 0x900000000800L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDrivingConfirmed();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                if (liveData != null) {
                    drivingConfirmed = (Boolean) liveData.getValue();
                } else {
                    drivingConfirmed = null;
                }
            } else {
                drivingConfirmed = null;
            }
            // Bit 4 (getConsecutiveStatusData) is in this mask as well as bit 12. A new consecutive status
            // therefore re-reads the enable flag too, because the next-stamp visibility needs both
            // values together.
            if ((dirtyFlags & 0x900000001010L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getEnableButtonFlag();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                enableButtonFlag = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((dirtyFlags & 0x900000001000L) != 0L) {
                    dirtyFlags |= enableButtonFlag ? 562949953421312L : 281474976710656L;
                }
                if ((dirtyFlags & 0x900000001010L) != 0L) {
                    // Bit 1 of the second word is set only for a true enable flag. It later
                    // triggers the isDisplayNextStamp read.
                    if (enableButtonFlag) {
                        dirtyFlags1 |= 2L;
                    } else {
                        dirtyFlags1 |= 1L;
                    }
                }
                // Uses the enable-only mask, which leaves bit 4 out. Example: bit 12 dirty with a
                // false flag gives 8, GONE, for nextStampDateText. A pass started by bit 4 alone
                // keeps 0, and the matching write below is skipped.
                if ((dirtyFlags & 0x900000001000L) != 0L && !enableButtonFlag) {
                    enableButtonVisibility = 8;
                } else {
                    enableButtonVisibility = 0;
                }
            } else {
                enableButtonFlag = false;
                enableButtonVisibility = 0;
            }
            long loadingStateDirty = dirtyFlags & 0x900000004000L;
            if (loadingStateDirty != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLoadingState();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                // A true loading state shows loadingProgress (0). False or null hides it with GONE
                // (8).
                boolean loadingStateValue = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (loadingStateDirty != 0L) {
                    dirtyFlags1 |= loadingStateValue ? 128L : 64L;
                }
                if (!loadingStateValue) {
                    loadingStateVisibility = 8;
                } else {
                    loadingStateVisibility = 0;
                }
            } else {
                loadingStateVisibility = 0;
            }
            long timerRunningDirty = dirtyFlags & 0x900000010000L;
            if (timerRunningDirty != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTimerRunning();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(16, liveData);
                if (liveData != null) {
                    timerRunning = (Boolean) liveData.getValue();
                } else {
                    timerRunning = null;
                }
                // A running timer makes homeShortcutsList INVISIBLE (4), so it keeps its space.
                // The raw Boolean, null included, goes to bottomBar.setShowEmpty.
                boolean timerRunningValue = ViewDataBinding.safeUnbox(timerRunning);
                if (timerRunningDirty != 0L) {
                    dirtyFlags |= timerRunningValue ? 9007199254740992L : 4503599627370496L;
                }
                if (timerRunningValue) {
                    timerVisibility = 4;
                } else {
                    timerVisibility = 0;
                }
            } else {
                timerRunning = null;
                timerVisibility = 0;
            }
            if ((dirtyFlags & 0x900000020000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDrivingDecorationRes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(17, liveData);
                if (liveData != null) {
                    drivingDecorationRes = (Integer) liveData.getValue();
                } else {
                    drivingDecorationRes = null;
                }
            } else {
                drivingDecorationRes = null;
            }
            if ((dirtyFlags & 0x900000040000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDrivingStartFlag();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(18, liveData);
                if (liveData != null) {
                    drivingStartFlag = (Boolean) liveData.getValue();
                } else {
                    drivingStartFlag = null;
                }
            } else {
                drivingStartFlag = null;
            }
            if ((dirtyFlags & 0x900000100000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPermissionRequestFlag();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(20, liveData);
                if (liveData != null) {
                    permissionRequestFlag = (Boolean) liveData.getValue();
                } else {
                    permissionRequestFlag = null;
                }
            } else {
                permissionRequestFlag = null;
            }
            if ((dirtyFlags & 0x900000200000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getMemberWariStatus();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(21, liveData);
                if (liveData != null) {
                    memberWariStatus = (MemberWariStatus) liveData.getValue();
                } else {
                    memberWariStatus = null;
                }
            } else {
                memberWariStatus = null;
            }
            if ((dirtyFlags & 0x900000400000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getClickable();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(22, liveData);
                // Null or missing values give false, and that value is passed as the clickable
                // argument for titleArea.
                clickable = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                clickable = false;
            }
            if ((dirtyFlags & 0x900000800000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getClickableState();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(23, liveData);
                if (liveData != null) {
                    clickableFlag = (Boolean) liveData.getValue();
                } else {
                    clickableFlag = null;
                }
                // Both forms are kept. userStatus.setFlag receives the Boolean as is, null
                // included, and setHighlighted receives the unboxed value.
                clickableFlagValue = ViewDataBinding.safeUnbox(clickableFlag);
            } else {
                clickableFlag = null;
                clickableFlagValue = false;
            }
            long disableButtonDirty = dirtyFlags & 0x900001000000L;
            if (disableButtonDirty != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDisableButtonFlag();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(24, liveData);
                boolean disableButtonValue = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (disableButtonDirty != 0L) {
                    dirtyFlags1 |= disableButtonValue ? 544L : 272L;
                }
                // A true flag shows title0, disabledLabel and disabledOverlay (all 0). False makes
                // title0 INVISIBLE (4) but hides the label and overlay with GONE (8).
                if (disableButtonValue) {
                    disableFlagVisibility = 0;
                } else {
                    disableFlagVisibility = 4;
                }
                if (disableButtonValue) {
                    disableFlagGoneVisibility = 0;
                } else {
                    disableFlagGoneVisibility = 8;
                }
            } else {
                disableFlagGoneVisibility = 0;
                disableFlagVisibility = 0;
            }
            // Bit 0 (getInitialFlag) is in this mask, so a change of the initial flag also
            // re-reads the saved flag. That saved flag decides whether the initial flag is read
            // again below.
            long drivingSavedDirty = dirtyFlags & 0x900002000001L;
            if (drivingSavedDirty != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDrivingSavedFlag();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(25, liveData);
                drivingSavedFlag = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (drivingSavedDirty != 0L) {
                    // True sets bits 63 and 59 in the local word, the value 0x8800000000000000
                    // that the getInitialFlag block tests. False sets bits 62 and 58 instead, so
                    // the initial flag is then not read.
                    dirtyFlags |= drivingSavedFlag ? -8646911284551352320L : 4899916394579099648L;
                }
            } else {
                drivingSavedFlag = false;
            }
            long dismissedDirty = dirtyFlags & 0x900004000000L;
            if (dismissedDirty != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDismissedFlag();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(26, liveData);
                boolean dismissedValue = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (dismissedDirty != 0L) {
                    dirtyFlags |= dismissedValue ? 2251799813685248L : 1125899906842624L;
                }
                // errorQr is shown (0) only for a true dismissed flag. False or null gives GONE
                // (8).
                if (!dismissedValue) {
                    dismissedVisibility = 8;
                } else {
                    dismissedVisibility = 0;
                }
            } else {
                dismissedVisibility = 0;
            }
            if ((dirtyFlags & 0x900008000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDrivingStopFlag();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(27, liveData);
                if (liveData != null) {
                    drivingStopFlag = (Boolean) liveData.getValue();
                } else {
                    drivingStopFlag = null;
                }
            } else {
                drivingStopFlag = null;
            }
            if ((dirtyFlags & 0x900010000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDismissibleFlag();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(28, liveData);
                if (liveData != null) {
                    dismissibleFlag = (Boolean) liveData.getValue();
                } else {
                    dismissibleFlag = null;
                }
            } else {
                dismissibleFlag = null;
            }
            if ((dirtyFlags & 0x900020000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPermissionFlag();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(29, liveData);
                if (liveData != null) {
                    permissionFlag = (Boolean) liveData.getValue();
                } else {
                    permissionFlag = null;
                }
            } else {
                permissionFlag = null;
            }
            if ((dirtyFlags & 0x900040000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDrivingColorRes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(30, liveData);
                if (liveData != null) {
                    drivingColorRes = (Integer) liveData.getValue();
                } else {
                    drivingColorRes = null;
                }
            } else {
                drivingColorRes = null;
            }
            if ((dirtyFlags & 0x900080000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDialogTitleRes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(31, liveData);
                if (liveData != null) {
                    dialogTitleRes = (Integer) liveData.getValue();
                } else {
                    dialogTitleRes = null;
                }
            } else {
                dialogTitleRes = null;
            }
            long activeDirty = dirtyFlags & 0x900100000000L;
            if (activeDirty != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDrivingButtonActive();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(32, liveData);
                boolean activeValue = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (activeDirty != 0L) {
                    dirtyFlags1 |= activeValue ? 8L : 4L;
                }
                // A false or null value makes both active views INVISIBLE (4). True shows them.
                if (!activeValue) {
                    activeVisibility = 4;
                } else {
                    activeVisibility = 0;
                }
            } else {
                activeVisibility = 0;
            }
            if ((dirtyFlags & 0x900200000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getAnnouncementData();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(33, liveData);
                if (liveData != null) {
                    announcementData = (HomeAnnouncementData) liveData.getValue();
                } else {
                    announcementData = null;
                }
            } else {
                announcementData = null;
            }
            if ((dirtyFlags & 0x900400000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDrivingMessageRes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(34, liveData);
                if (liveData != null) {
                    drivingMessageRes = (Integer) liveData.getValue();
                } else {
                    drivingMessageRes = null;
                }
            } else {
                drivingMessageRes = null;
            }
            if ((dirtyFlags & 0x901000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getRouteId();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(36, liveData);
                if (liveData != null) {
                    routeId = (String) liveData.getValue();
                } else {
                    routeId = null;
                }
            } else {
                routeId = null;
            }
            if ((dirtyFlags & 0x902000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFolderName();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(37, liveData);
                if (liveData != null) {
                    folderName = (String) liveData.getValue();
                } else {
                    folderName = null;
                }
            } else {
                folderName = null;
            }
            if ((dirtyFlags & 0x904000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDrivingActiveFlag();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(38, liveData);
                if (liveData != null) {
                    drivingActiveFlag = (Boolean) liveData.getValue();
                } else {
                    drivingActiveFlag = null;
                }
            } else {
                drivingActiveFlag = null;
            }
            if ((dirtyFlags & 0x908000000000L) != 0L) {
                LiveData<?> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDrivingIconRes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(39, liveData);
                if (liveData != null) {
                    drivingIconRes = (Integer) liveData.getValue();
                } else {
                    drivingIconRes = null;
                }
            } else {
                drivingIconRes = null;
            }
        } else {
            // Default values needed for definite assignment. No guarded write below uses them,
            // because each such guard needs a bit that the outer mask just found clear.
            folderName = null;
            loadingComplete = null;
            routeId = null;
            timerRunning = null;
            dialogVisible = null;
            announcementData = null;
            dismissibleFlag = null;
            drivingIconRes = null;
            consecutiveStatus = null;
            drivingMessageRes = null;
            drivingDecorationRes = null;
            drivingConfirmed = null;
            consecutiveStatusLiveData = null;
            permissionRequestFlag = null;
            dialogTitleRes = null;
            drivingActiveFlag = null;
            permissionFlag = null;
            memberWariStatus = null;
            drivingStartFlag = null;
            drivingTextRes = null;
            drivingColorRes = null;
            clickableFlag = null;
            routeIdText = null;
            drivingBackgroundRes = null;
            drivingStopFlag = null;
            resetRouteAction = null;
            routeCancelAction = null;
            nextStampDate = null;
            loadingCompleteVisibility = 0;
            timerVisibility = 0;
            dismissedVisibility = 0;
            enableButtonFlag = false;
            drivingSavedFlag = false;
            disableFlagGoneVisibility = 0;
            clickable = false;
            loadingStateVisibility = 0;
            activeVisibility = 0;
            disableFlagVisibility = 0;
            enableButtonVisibility = 0;
            clickableFlagValue = false;
        }
        boolean initialFlag;
        boolean notInitialFlag;
        // Runs only when the saved-flag block set bits 63 and 59 in this pass, that is, when
        // getDrivingSavedFlag was re-read and was true. The id 0 registration is refreshed only
        // then.
        if ((dirtyFlags & 0x8800000000000000L) != 0L) {
            LiveData<?> liveData;
            if (viewModel != null) {
                liveData = viewModel.getInitialFlag();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(0, liveData);
            initialFlag = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : noValue);
            // Bits 63 and 59 are always set together, so this branch runs whenever the block does
            // and notInitialFlag is the negation of the initial flag.
            if ((dirtyFlags & 0x8000000000000000L) != 0L) {
                notInitialFlag = !initialFlag;
            } else {
                notInitialFlag = false;
            }
        } else {
            initialFlag = false;
            notInitialFlag = false;
        }
        boolean displayNextStamp;
        if ((dirtyFlags1 & 2L) != 0L) {
            // getConsecutiveStatusData is fetched again and id 4 re-registered because the earlier read
            // runs only for bit 4 or a view-model change. This read follows the enable flag
            // instead. Without a view model the earlier local is used, and it is null in that
            // case, so displayNextStamp stays false.
            LiveData<?> liveData = viewModel != null ? viewModel.getConsecutiveStatusData() : consecutiveStatusLiveData;
            updateLiveDataRegistration(4, liveData);
            if (liveData != null) {
                consecutiveStatus = (ConsecutiveStatus) liveData.getValue();
            }
            // isDisplayNextStamp is asked only of a non-null status. A missing status keeps the
            // next stamp hidden.
            if (consecutiveStatus != null) {
                displayNextStamp = consecutiveStatus.isDisplayNextStamp();
            } else {
                displayNextStamp = false;
            }
        } else {
            displayNextStamp = false;
        }
        long savedStateDirty = dirtyFlags & 0x900002000001L;
        int initialVisibility;
        int notInitialVisibility;
        // Both derived flags require a true saved flag. Example: saved true and initial false
        // gives initialVisibility 4 (INVISIBLE) for the lucky-lottery root and
        // notInitialVisibility 0 for titleArea. Saved false gives 4 and 8 (GONE).
        if (savedStateDirty != 0L) {
            if (!drivingSavedFlag) {
                initialFlag = false;
            }
            if (!drivingSavedFlag) {
                notInitialFlag = false;
            }
            if (savedStateDirty != 0L) {
                dirtyFlags |= initialFlag ? 2305843009213693952L : 1152921504606846976L;
            }
            if ((dirtyFlags & 0x900002000001L) != 0L) {
                dirtyFlags |= notInitialFlag ? 144115188075855872L : 72057594037927936L;
            }
            initialVisibility = initialFlag ? 0 : 4;
            if (notInitialFlag) {
                notInitialVisibility = 0;
            } else {
                notInitialVisibility = 8;
            }
        } else {
            notInitialVisibility = 0;
            initialVisibility = 0;
        }
        // nextStampView is shown only when the enable flag and isDisplayNextStamp are both true.
        // Example: enable true and the status says display gives 0. Enable false, or a null
        // status, gives 8 (GONE).
        long nextStampDirty = dirtyFlags & 0x900000001010L;
        int nextStampVisibility;
        if (nextStampDirty != 0L) {
            if (!enableButtonFlag) {
                displayNextStamp = false;
            }
            if (nextStampDirty != 0L) {
                dirtyFlags |= displayNextStamp ? 36028797018963968L : 18014398509481984L;
            }
            nextStampVisibility = displayNextStamp ? 0 : viewGone;
        } else {
            nextStampVisibility = 0;
        }
        // Bit 47 alone: setup done only on full invalidation. It covers the bottomBar message and
        // caption from string resources, its retry button, the expanded start-driving include and
        // five click listeners.
        if ((dirtyFlags & 0x800000000000L) != 0L) {
            this.bottomBar.setMessage(getRoot().getResources().getString(2131886299));
            AbstractRetryBinding bottomBarBinding = this.bottomBar;
            Boolean trueValue = Boolean.TRUE;
            bottomBarBinding.setShowRetryButton(trueValue);
            this.bottomBar.setCaption(getRoot().getResources().getString(2131886302));
            // Ids behind these fields: mCallback8 has 4 and mCallback12 has 5, both
            // fireStartEvent. mCallback9 has 1 (fireOpenDrivingEvent), mCallback10 has 2
            // (fireCloseDrivingEvent) and mCallback11 has 3 (fireDialogDismissEvent).
            this.lotteryLabel.setOnClickListener(this.mCallback8);
            this.newsListImage.setOnClickListener(this.mCallback12);
            this.shortcutTitle.setOnClickListener(this.mCallback9);
            this.title0.setOnClickListener(this.mCallback10);
            this.includeStartDriving.setExpanded(trueValue);
            this.dismissButton.setOnClickListener(this.mCallback11);
        }
        if ((dirtyFlags & 0x900000010000L) != 0L) {
            this.bottomBar.setShowEmpty(timerRunning);
            this.homeShortcutsList.setVisibility(timerVisibility);
        }
        if ((dirtyFlags & 0x900004000000L) != 0L) {
            this.errorQr.setVisibility(dismissedVisibility);
        }
        // Bits 47 and 45: runs after setHomeTabState or a full invalidation.
        if ((dirtyFlags & 0xa00000000000L) != 0L) {
            this.includeSearch.setViewModel(tabState);
        }
        if ((0x900200000000L & dirtyFlags) != 0L) {
            this.includeSearch.setAnnouncement(announcementData);
        }
        if ((dirtyFlags & 0x900000000400L) != 0L) {
            this.includeSearch.setVisible(dialogVisible);
        }
        // Bits 47 and 42: runs after setHomeHeaderState.
        if ((0x840000000000L & dirtyFlags) != 0L) {
            this.includeToast.setRetryHandler(headerState);
        }
        if ((0x901000000000L & dirtyFlags) != 0L) {
            this.includeToast.setMessage(routeId);
        }
        if ((dirtyFlags & 0x900000000400L) != 0L) {
            this.includeToast.setShowLoading(dialogVisible);
        }
        if ((0x902000000000L & dirtyFlags) != 0L) {
            this.includeToast.setCaption(folderName);
        }
        // One value drives five visibilities here, plus the raw Boolean for includeToast, null
        // included.
        if ((dirtyFlags & 0x900000000200L) != 0L) {
            this.includeToast.setShowEmpty(loadingComplete);
            this.shortcutTitle.setVisibility(loadingCompleteVisibility);
            this.loadingView1.setVisibility(loadingCompleteVisibility);
            this.loadingView2.setVisibility(loadingCompleteVisibility);
            this.loadingView3.setVisibility(loadingCompleteVisibility);
            this.consecutiveStampView.setVisibility(loadingCompleteVisibility);
        }
        if ((dirtyFlags & 0x900000000800L) != 0L) {
            this.includeToast.setShowRetryButton(drivingConfirmed);
        }
        if ((dirtyFlags & 0x900000020000L) != 0L) {
            this.shortcutMessage.setIconId(drivingDecorationRes);
        }
        if ((0x900400000000L & dirtyFlags) != 0L) {
            this.shortcutMessage.setMessageId(drivingMessageRes);
        }
        // Bits 47 and 46: runs after setHomeListState.
        if ((0xc00000000000L & dirtyFlags) != 0L) {
            this.shortcutMessage.setToastListener(cardState);
        }
        if ((0x900000100000L & dirtyFlags) != 0L) {
            this.shortcutMessage.setIsVisible(permissionRequestFlag);
        }
        if ((0x900001000000L & dirtyFlags) != 0L) {
            this.title0.setVisibility(disableFlagVisibility);
            this.disabledLabel.setVisibility(disableFlagGoneVisibility);
            this.disabledOverlay.setVisibility(disableFlagGoneVisibility);
        }
        // The lucky-lottery include is hidden through its root view directly, not through a
        // variable of that include.
        if ((dirtyFlags & 0x900002000001L) != 0L) {
            this.titleArea.setVisibility(notInitialVisibility);
            this.includeLuckyLottery.getRoot().setVisibility(initialVisibility);
        }
        if ((0x900080000000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setLottieAnimation(this.titleArea, dialogTitleRes);
        }
        // Sets mCallback13 (id 6, fireDialogShowEvent) as the listener and applies clickable as
        // the view's clickable state, false when the LiveData is null or empty.
        if ((0x900000400000L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setOnClick(this.titleArea, this.mCallback13, clickable);
        }
        // Bits 47 and 43: runs after setHomeFooterState.
        if ((0x880000000000L & dirtyFlags) != 0L) {
            this.includeLuckyLottery.setViewModel(footerState);
        }
        if ((0x904000000000L & dirtyFlags) != 0L) {
            this.includeMyLannoZa.setShowFirst(drivingActiveFlag);
        }
        if ((0x900020000000L & dirtyFlags) != 0L) {
            this.includeMyLannoZa.setShowSecond(permissionFlag);
        }
        if ((0x900000200000L & dirtyFlags) != 0L) {
            this.includeMyLannoZa.setStatus(memberWariStatus);
            this.userStatus.setMemberStatus(memberWariStatus);
        }
        // Bits 47 and 41: runs after setHomeCardState.
        if ((0x820000000000L & dirtyFlags) != 0L) {
            this.includeMyLannoZa.setHandler(listState);
        }
        if ((dirtyFlags & 0x900000004000L) != 0L) {
            this.loadingProgress.setVisibility(loadingStateVisibility);
        }
        // Guarded by bits 4 and 12, since this visibility combines the consecutive status with the
        // enable flag.
        if ((dirtyFlags & 0x900000001010L) != 0L) {
            this.nextStampView.setVisibility(nextStampVisibility);
        }
        if ((dirtyFlags & 0x900000000010L) != 0L) {
            TextViewBindingAdapter.setText(this.nextStampDateText, nextStampDate);
            ConsecutiveStatusAdapter.setConsecutiveStatus(this.consecutiveStampView, consecutiveStatus);
        }
        if ((dirtyFlags & 0x900000001000L) != 0L) {
            this.nextStampDateText.setVisibility(enableButtonVisibility);
        }
        if ((dirtyFlags & 0x900000040000L) != 0L) {
            this.includeStartDriving.setEnabled(drivingStartFlag);
        }
        if ((0x908000000000L & dirtyFlags) != 0L) {
            this.includeStartDriving.setWariCount(drivingIconRes);
        }
        if ((dirtyFlags & 0x900000000008L) != 0L) {
            this.includeStartDriving.setWariLimit(drivingBackgroundRes);
        }
        // Bits 47 and 40: runs after setHomeBannerState.
        if ((0x810000000000L & dirtyFlags) != 0L) {
            this.includeStartDriving.setViewModel(bannerState);
        }
        if ((dirtyFlags & 0x900000000080L) != 0L) {
            this.includeStartDriving.setStatusCode(drivingTextRes);
        }
        if ((0x900040000000L & dirtyFlags) != 0L) {
            this.includeStartDriving.setStatusColor(drivingColorRes);
        }
        if ((0x900008000000L & dirtyFlags) != 0L) {
            this.includeStartDriving.setLoading(drivingStopFlag);
        }
        if ((0x900100000000L & dirtyFlags) != 0L) {
            this.activeView1.setVisibility(activeVisibility);
            this.activeView2.setVisibility(activeVisibility);
        }
        if ((0x900000800000L & dirtyFlags) != 0L) {
            this.userStatus.setFlag(clickableFlag);
            ConsecutiveStatusAdapter.setHighlighted(this.consecutiveStampView, clickableFlagValue);
        }
        // Bits 47 and 44 only: the two reset tasks are replaced whenever a new view model is set.
        if ((dirtyFlags & 0x900000000000L) != 0L) {
            this.userStatus.setOnConfirm(resetRouteAction);
            this.userStatus.setOnDismiss(routeCancelAction);
        }
        if ((dirtyFlags & 0x900000000004L) != 0L) {
            this.userStatus.setLabel(routeIdText);
        }
        // Runs each include's pending bindings now, after this pass set their variables, so the
        // includes show the same state in this same pass.
        ViewDataBinding.executeBindingsOn(this.includeSearch);
        ViewDataBinding.executeBindingsOn(this.includeMyLannoZa);
        ViewDataBinding.executeBindingsOn(this.userStatus);
        ViewDataBinding.executeBindingsOn(this.includeToast);
        ViewDataBinding.executeBindingsOn(this.shortcutMessage);
        ViewDataBinding.executeBindingsOn(this.includeStartDriving);
        ViewDataBinding.executeBindingsOn(this.bottomBar);
        ViewDataBinding.executeBindingsOn(this.includeLuckyLottery);
    }

    /**
     * Stores the footer handler and sets bit 43. The next pass hands it to
     * includeLuckyLottery.setViewModel under mask 0x880000000000. Variable id 41 matches
     * setVariable.
     */
    @Override
    public void setHomeFooterState(@Nullable DrivingPermissionHandler footerState) {
        this.mHomeFooterState = footerState;
        synchronized (this) {
            this.mDirtyFlags |= 8796093022208L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Sets bit 44, which is in the mask of every LiveData block, so the next pass fetches and
     * re-registers every getter on the new model. With null, each registration is dropped and the
     * values become null or false.
     */
    @Override
    public void setHomeViewModel(@Nullable HomeViewModel homeViewModel) {
        this.mHomeViewModel = homeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 17592186044416L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * True when either own flag word is non-zero or any of the eight includes reports pending
     * bindings. The own words are checked under the lock and the includes after it is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            if (this.mDirtyFlags1 != 0) {
                return true;
            }
        }
        if (this.includeSearch.hasPendingBindings()) {
            return true;
        }
        if (this.includeMyLannoZa.hasPendingBindings()) {
            return true;
        }
        if (this.userStatus.hasPendingBindings()) {
            return true;
        }
        if (this.includeToast.hasPendingBindings()) {
            return true;
        }
        if (this.shortcutMessage.hasPendingBindings()) {
            return true;
        }
        if (this.includeStartDriving.hasPendingBindings()) {
            return true;
        }
        if (this.bottomBar.hasPendingBindings()) {
            return true;
        }
        if (this.includeLuckyLottery.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces pending bits with bit 47 alone. Every view-writing guard includes bit 47, so the
     * next pass re-reads all inputs and writes all views. The second word is cleared and each
     * include is invalidated before the rebind request.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 140737488355328L;
            this.mDirtyFlags1 = 0;
        }
        this.includeSearch.invalidateAll();
        this.includeMyLannoZa.invalidateAll();
        this.userStatus.invalidateAll();
        this.includeToast.invalidateAll();
        this.shortcutMessage.invalidateAll();
        this.includeStartDriving.invalidateAll();
        this.bottomBar.invalidateAll();
        this.includeLuckyLottery.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change on local id i to its handler along with the property id i2; ids outside 0 to
     * 39 return false. Which LiveData an id watches is set by the updateLiveDataRegistration calls
     * in executeBindings. Ids 1, 5, 6, 8, 13, 15, 19 and 35 carry included bindings instead.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeLoading((LiveData) obj, i2);
            case 1:
                return onChangeAnnouncement((HomeAnnouncementBindingBase) obj, i2);
            case 2:
                return onChangeHasUnread((LiveData) obj, i2);
            case 3:
                return onChangeTitle((LiveData) obj, i2);
            case 4:
                return onChangeSubtitle((LiveData) obj, i2);
            case 5:
                return onChangeCardState((AbstractRetryBinding) obj, i2);
            case 6:
                return onChangeUserStatus((MemberWariBinding) obj, i2);
            case 7:
                return onChangeAvatar((LiveData) obj, i2);
            case 8:
                return onChangeToast((ToastBinding) obj, i2);
            case 9:
                return onChangeBadge((LiveData) obj, i2);
            case 10:
                return onChangeButtonEnabled((LiveData) obj, i2);
            case 11:
                return onChangeIconVisible((LiveData) obj, i2);
            case 12:
                return onChangeCounter((LiveData) obj, i2);
            case 13:
                return onChangeDrivingButton((StartDrivingButtonBindingBase) obj, i2);
            case 14:
                return onChangeLotteryLabel((LiveData) obj, i2);
            case 15:
                return onChangeConnectionError((AbstractRetryBinding) obj, i2);
            case 16:
                return onChangeMessage((LiveData) obj, i2);
            case 17:
                return onChangeRefreshing((LiveData) obj, i2);
            case 18:
                return onChangeStampDate((LiveData) obj, i2);
            case 19:
                return onChangeLannoZa((MemberWariStatusBinding) obj, i2);
            case 20:
                return onChangeStatusColor((LiveData) obj, i2);
            case 21:
                return onChangeDividerVisible((LiveData) obj, i2);
            case 22:
                return onChangeBannerUrl((LiveData) obj, i2);
            case 23:
                return onChangeLiveStatus((LiveData) obj, i2);
            case 24:
                return onChangeDisableButtonFlag((LiveData) obj, i2);
            case 25:
                return onChangeSpinnerVisible((LiveData) obj, i2);
            case 26:
                return onChangeTimeRange((LiveData) obj, i2);
            case 27:
                return onChangeFooter((LiveData) obj, i2);
            case 28:
                return onChangeIndicator((LiveData) obj, i2);
            case 29:
                return onChangeLoadingOverlay((LiveData) obj, i2);
            case 30:
                return onChangeEnabledFlag((LiveData) obj, i2);
            case 31:
                return onChangeBadgeCount((LiveData) obj, i2);
            case 32:
                return onChangeLifecycleState((LiveData) obj, i2);
            case 33:
                return onChangeHeaderImage((LiveData) obj, i2);
            case 34:
                return onChangeNotice((LiveData) obj, i2);
            case 35:
                return onChangeLuckyLottery((LuckyLotteryCardBinding) obj, i2);
            case 36:
                return onChangeOverlayVisible((LiveData) obj, i2);
            case 37:
                return onChangeFooterText((LiveData) obj, i2);
            case 38:
                return onChangeTimeLabel((LiveData) obj, i2);
            case 39:
                return onChangeNoticeVisible((LiveData) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Passes the owner to all eight includes, so their LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeSearch.setLifecycleOwner(lifecycleOwner);
        this.includeMyLannoZa.setLifecycleOwner(lifecycleOwner);
        this.userStatus.setLifecycleOwner(lifecycleOwner);
        this.includeToast.setLifecycleOwner(lifecycleOwner);
        this.shortcutMessage.setLifecycleOwner(lifecycleOwner);
        this.includeStartDriving.setLifecycleOwner(lifecycleOwner);
        this.bottomBar.setLifecycleOwner(lifecycleOwner);
        this.includeLuckyLottery.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps variable ids 74, 64, 20, 41, 63, 39 and 24 to their setters and returns true. Any other
     * id returns false and changes nothing. A value of the wrong type for a known id fails the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (74 == i) {
            setHomeBannerState((ActionState) obj);
        } else if (64 == i) {
            setHomeCardState((BannerState) obj);
        } else if (20 == i) {
            setHomeHeaderState((BackPressHandler) obj);
        } else if (41 == i) {
            setHomeFooterState((DrivingPermissionHandler) obj);
        } else if (63 == i) {
            setHomeViewModel((HomeViewModel) obj);
        } else if (39 == i) {
            setHomeTabState((HeaderState) obj);
        } else if (24 != i) {
            return false;
        } else {
            setHomeListState((DriveLog) obj);
        }
        return true;
    }

    /**
     * Stores the tab state and sets bit 45. The next pass passes it to includeSearch.setViewModel
     * under mask 0xa00000000000. Variable id 39 matches setVariable.
     */
    @Override
    public void setHomeTabState(@Nullable HeaderState driveLog) {
        this.mHomeTabState = driveLog;
        synchronized (this) {
            this.mDirtyFlags |= 35184372088832L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * Stores the card state and sets bit 41. The next pass passes it to
     * includeMyLannoZa.setHandler under mask 0x820000000000. Variable id 64 matches setVariable.
     */
    @Override
    public void setHomeCardState(@Nullable BannerState homeAnnouncementBinding) {
        this.mHomeCardState = homeAnnouncementBinding;
        synchronized (this) {
            this.mDirtyFlags |= 2199023255552L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * Stores the banner state and sets bit 40. The next pass passes it to
     * includeStartDriving.setViewModel under mask 0x810000000000. Variable id 74 matches
     * setVariable.
     */
    @Override
    public void setHomeBannerState(@Nullable ActionState actionState) {
        this.mHomeBannerState = actionState;
        synchronized (this) {
            this.mDirtyFlags |= 1099511627776L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
}
