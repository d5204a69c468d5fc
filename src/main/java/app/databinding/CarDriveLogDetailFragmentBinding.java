/*
 * Binds the driving-log detail screen to a CarDriveLogDetailViewModel and a BackPressHandler
 * presenter, and feeds three included child bindings. Each view-model LiveData and each child
 * binding owns a local field id from 0 to 8. When one changes, its handler ORs in one dirty bit
 * and executeBindings later re-reads only the LiveData whose mask is hit, re-registers it and
 * pushes the values into the views and children. setViewModel (bit 512) and invalidateAll (bit
 * 4096) hit every mask, so they refresh everything. The lifecycle owner is passed down to all
 * three children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.valvilio.android.ads.runa.AdView;

import app.driving.BackPressHandler;
import app.util2.ViewBindingAdapters;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import jp.co.valvilio.carlifeapp.carDriveLogDetail.CarDriveLogDetailViewModel;
import jp.co.valvilio.carlifeapp.data.DrivingLogStatus;
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponseData;

public class CarDriveLogDetailFragmentBinding extends CarDriveLogDetailBinding {
   private static final IncludedLayouts includedLayouts;
   private static final SparseIntArray viewIds;
   private final AbstractRetryBinding commonBinding;
   /**
    * Dirty bits: 1 loading, 2 text, 4 and 8 child bindings, 16 subtitle, 32 driving log, 64
    * progress visible, 128 enabled, 256 empty state, 512 view model, 2048 presenter, 4096 full
    * invalidation. The constructor's -1 is replaced by invalidateAll before any pass runs.
    */
   private long dirtyFlags;

   public CarDriveLogDetailFragmentBinding(DataBindingComponent component, View view) {
      // Nineteen slots: 0 is the scroll root and 1 hosts the three includes that land in 7 to 9.
      // Slots 10 to 18 come from viewIds, and the remaining slots are the other bound views.
      this(component, view, mapBindings(component, view, 19, includedLayouts, viewIds));
   }

   private CarDriveLogDetailFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
      // The 9 is the local field count, matching ids 0 to 8 used by onFieldChange and by the
      // updateLiveDataRegistration calls.
      super(component, view, 9, (ConstraintLayout)bindings[1], (View)bindings[14], (ErrorBinding)bindings[9], (View)bindings[12], (Guideline)bindings[11], (Guideline)bindings[10], (View)bindings[16], (View)bindings[15], (AppCompatTextView)bindings[4], (AdManagerAdView)bindings[18], (AppCompatImageView)bindings[3], (AppCompatTextView)bindings[6], (AdView)bindings[17], (NestedScrollView)bindings[0], (View)bindings[13], (AppCompatImageView)bindings[2], (View)bindings[5], (AdBinding)bindings[8]);
      this.dirtyFlags = -1L;
      this.wrapPanel.setTag((Object)null);
      // Each included child is registered as contained in this binding, so its rebind requests go
      // through the parent.
      this.setContainedBinding(this.progressBar);
      this.headerTextView.setTag((Object)null);
      this.iconImageView.setTag((Object)null);
      this.descriptionTextView.setTag((Object)null);
      this.nestedScrollView.setTag((Object)null);
      this.infoIcon.setTag((Object)null);
      this.footerDivider.setTag((Object)null);
      this.setContainedBinding(this.serverError);
      // Slot 7 is kept in a private field. It receives the presenter and five LiveData values in
      // executeBindings.
      AbstractRetryBinding retryBinding = (AbstractRetryBinding)bindings[7];
      this.commonBinding = retryBinding;
      this.setContainedBinding(this.commonBinding);
      super.setRootTag(view);
      this.invalidateAll();
   }

   /**
    * Every change handler follows one rule: only fieldId 0, the whole-object change, marks its bit
    * and returns true. Any other property id returns false and schedules nothing.
    */
   private boolean onErrorBindingChange(ErrorBinding binding, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Handles local field 8 (empty state) and sets bit 256.
    */
   private boolean onEmptyStateLiveDataChange(LiveData liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 256L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onLoadingStateChange(LiveData liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Local field 5 holds the DrivingLogResponseData LiveData. Bit 32 re-reads it and refreshes the
    * child progressBar, the header text and both icons.
    */
   private boolean onToastLiveDataChange(LiveData liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 32L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onMaskingBindingChange(AdBinding binding, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 8L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onTextLiveDataChange(LiveData liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onEnabledLiveDataChange(LiveData liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 128L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onProgressVisibleLiveDataChange(LiveData liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 64L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Handles local field 4 (subtitle) and sets bit 16.
    */
   private boolean onSubtitleLiveDataChange(LiveData liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 16L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Snapshot and clear under the lock. A change arriving during the pass then sets fresh bits
      // for the next pass instead of being lost.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      CarDriveLogDetailViewModel viewModel = this.mViewModel;
      BackPressHandler presenter = this.mPresenter;
      int footerDividerVisibility;
      int pointTextColor;
      int myLannoZaTextColor;
      int iconColor;
      int timeRangeTextColor;
      boolean myLannoZaPointAreaVisible;
      int drivingDistanceText;
      Boolean emptyState;
      Boolean enabled;
      String text;
      String subtitle;
      Boolean progressVisible;
      int commonTextAndIconColor;
      String totalDistance;
      String drivingDistance;
      String drivingPoint;
      String startEndTime;
      String totalTime;
      String acquiredRewardPoint;
      Integer pointStatusPennantImage;
      Boolean loadingState;
      // 5107 is the OR of every LiveData bit (1, 2, 16, 32, 64, 128, 256) with 512 and 4096. A
      // pass caused only by the presenter (2048) or a child bit (4, 8) skips all reads and takes
      // the defaults below.
      if ((dirtyFlags & 5107L) != 0L) {
         // 4609 is 4096 plus 512 plus 1: a full refresh, a new view model, or a loading change.
         long loadingFlags = dirtyFlags & 4609L;
         if (loadingFlags != 0L) {
            androidx.lifecycle.LiveData liveData;
            if (viewModel != null) {
               liveData = viewModel.getLoadingState();
            } else {
               liveData = null;
            }

            // Moves the observer for local field 0 to the current LiveData and drops the old one.
            // With a null view model this clears the registration.
            this.updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
               loadingState = (Boolean)liveData.getValue();
            } else {
               loadingState = null;
            }

            // safeUnbox turns null into false. An unset loading state therefore hides the divider,
            // while the footer still receives the raw null.
            boolean isLoading = ViewDataBinding.safeUnbox(loadingState);
            if (loadingFlags != 0L) {
               dirtyFlags |= isLoading ? 16384L : 8192L;
            }

            // True gives 0 (View.VISIBLE); false gives 4 (View.INVISIBLE), which hides the divider
            // but keeps its space in the layout.
            footerDividerVisibility = isLoading ? 0 : 4;
         } else {
            // These fallbacks never reach a view, because the divider and serverError are updated
            // only under the same 4609 mask.
            footerDividerVisibility = 0;
            loadingState = null;
         }

         // 4610 is text (2) plus 512 plus 4096.
         if ((dirtyFlags & 4610L) != 0L) {
            androidx.lifecycle.LiveData liveData;
            if (viewModel != null) {
               liveData = viewModel.getTextLiveData();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(1, liveData);
            if (liveData != null) {
               text = (String)liveData.getValue();
            } else {
               text = null;
            }
         } else {
            text = null;
         }

         // 4624 is subtitle (16) plus 512 plus 4096. This LiveData is local field 4.
         if ((dirtyFlags & 4624L) != 0L) {
            androidx.lifecycle.LiveData liveData;
            if (viewModel != null) {
               liveData = viewModel.getSubtitleLiveData();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(4, liveData);
            if (liveData != null) {
               subtitle = (String)liveData.getValue();
            } else {
               subtitle = null;
            }
         } else {
            subtitle = null;
         }

         // The labelled block lets a non-null DrivingLogResponseData skip the defaults. A missing
         // view model, LiveData or value all fall through to zeros and nulls.
         bindDrivingLog: {
            // 4640 is 4096 plus 512 plus 32.
            if ((dirtyFlags & 4640L) != 0L) {
               androidx.lifecycle.LiveData liveData;
               if (viewModel != null) {
                  liveData = viewModel.getToastLiveData();
               } else {
                  liveData = null;
               }

               this.updateLiveDataRegistration(5, liveData);
               DrivingLogResponseData data;
               if (liveData != null) {
                  data = (DrivingLogResponseData)liveData.getValue();
               } else {
                  data = null;
               }

               if (data != null) {
                  commonTextAndIconColor = data.displayCommonTextAndIconColor();
                  pointTextColor = data.displayPointTextColor();
                  drivingDistanceText = data.displayDrivingDistanceText();
                  myLannoZaTextColor = data.displayMyLannoZaTextColor();
                  totalDistance = data.displayTotalDistance();
                  drivingDistance = data.displayDrivingDistance();
                  drivingPoint = data.displayDrivingPoint();
                  // iconColor comes from the same accessor as commonTextAndIconColor, so the icon
                  // tint and the progressBar badge count receive one value.
                  iconColor = data.displayCommonTextAndIconColor();
                  startEndTime = data.displayedStartEndTime();
                  totalTime = data.displayTotalTime();
                  acquiredRewardPoint = data.displayedAcquiredRewardPoint();
                  timeRangeTextColor = data.displayTimeRangeTextColor();
                  pointStatusPennantImage = data.displayPointStatusPennantImage();
                  myLannoZaPointAreaVisible = data.isDisplayMyLannoZaPointArea();
                  break bindDrivingLog;
               }
            }

            // Reached when the mask misses or the data is null. With mask hit and data null, the
            // progressBar is still updated and receives 0 or null for every field.
            myLannoZaPointAreaVisible = false;
            drivingDistanceText = 0;
            pointTextColor = 0;
            commonTextAndIconColor = 0;
            myLannoZaTextColor = 0;
            totalDistance = null;
            drivingDistance = null;
            drivingPoint = null;
            iconColor = 0;
            startEndTime = null;
            totalTime = null;
            acquiredRewardPoint = null;
            timeRangeTextColor = 0;
            pointStatusPennantImage = null;
         }

         // 4672 is progress visible (64) plus 512 plus 4096, on local field 6.
         if ((dirtyFlags & 4672L) != 0L) {
            androidx.lifecycle.LiveData liveData;
            if (viewModel != null) {
               liveData = viewModel.getProgressVisibleLiveData();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(6, liveData);
            if (liveData != null) {
               progressVisible = (Boolean)liveData.getValue();
            } else {
               progressVisible = null;
            }
         } else {
            progressVisible = null;
         }

         // 4736 is enabled (128) plus 512 plus 4096, on local field 7.
         if ((dirtyFlags & 4736L) != 0L) {
            androidx.lifecycle.LiveData liveData;
            if (viewModel != null) {
               liveData = viewModel.getEnabledLiveData();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(7, liveData);
            if (liveData != null) {
               enabled = (Boolean)liveData.getValue();
            } else {
               enabled = null;
            }
         } else {
            enabled = null;
         }

         // 4864 is empty state (256) plus 512 plus 4096, on local field 8.
         if ((dirtyFlags & 4864L) != 0L) {
            androidx.lifecycle.LiveData liveData;
            if (viewModel != null) {
               liveData = viewModel.getEmptyStateLiveData();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(8, liveData);
            if (liveData != null) {
               emptyState = (Boolean)liveData.getValue();
            } else {
               emptyState = null;
            }
         } else {
            emptyState = null;
         }
      } else {
         // Defaults for a pass caused only by the presenter or a child bit. None reaches a view,
         // since every setter below that uses them is gated by a mask inside 5107.
         drivingDistance = null;
         drivingPoint = null;
         totalDistance = null;
         loadingState = null;
         footerDividerVisibility = 0;
         commonTextAndIconColor = 0;
         acquiredRewardPoint = null;
         totalTime = null;
         myLannoZaPointAreaVisible = false;
         startEndTime = null;
         pointStatusPennantImage = null;
         drivingDistanceText = 0;
         pointTextColor = 0;
         myLannoZaTextColor = 0;
         iconColor = 0;
         timeRangeTextColor = 0;
         text = null;
         enabled = null;
         subtitle = null;
         emptyState = null;
         progressVisible = null;
      }

      // 6144 is 4096 plus 2048, so the presenter is pushed on a full refresh or after
      // setPresenter.
      long presenterFlags = dirtyFlags & 6144L;
      if ((dirtyFlags & 4640L) != 0L) {
         // Feeds the driving-log values into the child progressBar binding. Its own views change
         // when executeBindingsOn runs at the end of this pass.
         this.progressBar.setBadgeCount(commonTextAndIconColor);
         this.progressBar.setStep(pointTextColor);
         this.progressBar.setRangeMin(pointTextColor);
         this.progressBar.setSubtitle(acquiredRewardPoint);
         this.progressBar.setScore(drivingDistanceText);
         this.progressBar.setLabel(drivingDistance);
         this.progressBar.setExpanded(myLannoZaPointAreaVisible);
         this.progressBar.setRangeMax(myLannoZaTextColor);
         this.progressBar.setTitle(drivingPoint);
         this.progressBar.setUnit(totalDistance);
         this.progressBar.setHint(totalTime);
         TextViewBindingAdapter.setText(this.headerTextView, startEndTime);
         ViewBindingAdapters.setTextColorFromRes(this.headerTextView, timeRangeTextColor);
         ViewBindingAdapters.tintImageWithColor(this.iconImageView, iconColor);
         ViewBindingAdapters.setTagAndImageResource(this.infoIcon, pointStatusPennantImage);
      }

      // Only bit 4096 hits this mask, so the HTML description is set once per invalidateAll and
      // never on LiveData changes.
      if ((dirtyFlags & 4096L) != 0L) {
         AppCompatTextView descriptionText = this.descriptionTextView;
         ViewBindingAdapters.setHtmlText(descriptionText, descriptionText.getResources().getString(2131886149));
      }

      if ((dirtyFlags & 4609L) != 0L) {
         this.footerDivider.setVisibility(footerDividerVisibility);
         // serverError receives the boxed loading value, null included.
         this.serverError.setLoading(loadingState);
      }

      if (presenterFlags != 0L) {
         // A new view model alone (512) misses mask 6144, so it does not reassign the presenter
         // here.
         this.commonBinding.setRetryHandler(presenter);
      }

      if ((dirtyFlags & 4610L) != 0L) {
         this.commonBinding.setCaption(text);
      }

      if ((dirtyFlags & 4736L) != 0L) {
         this.commonBinding.setShowLoading(enabled);
      }

      if ((dirtyFlags & 4624L) != 0L) {
         this.commonBinding.setMessage(subtitle);
      }

      if ((dirtyFlags & 4864L) != 0L) {
         this.commonBinding.setShowEmpty(emptyState);
      }

      if ((dirtyFlags & 4672L) != 0L) {
         this.commonBinding.setShowRetryButton(progressVisible);
      }

      // Children run their pending bindings now, after their variables were set above, so this
      // pass leaves the child views current. They run in this order: commonBinding, serverError,
      // progressBar.
      ViewDataBinding.executeBindingsOn(this.commonBinding);
      ViewDataBinding.executeBindingsOn(this.serverError);
      ViewDataBinding.executeBindingsOn(this.progressBar);
   }

   @Override
   public boolean hasPendingBindings() {
      // Pending work is reported if this binding or any of its three children has dirty bits. The
      // parent's own flags are checked first, under the lock.
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      if (this.commonBinding.hasPendingBindings()) {
         return true;
      } else if (this.serverError.hasPendingBindings()) {
         return true;
      } else {
         return this.progressBar.hasPendingBindings();
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Replaces all bits with 4096, which every mask in executeBindings includes. Each child
         // is then invalidated so its next pass is full as well.
         this.dirtyFlags = 4096L;
      }

      this.commonBinding.invalidateAll();
      this.serverError.invalidateAll();
      this.progressBar.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local ids: 0 loading state, 1 text, 2 and 3 child bindings, 4 subtitle, 5 driving log
      // (toast), 6 progress visible, 7 enabled, 8 empty state.
      switch(localFieldId) {
      case 0:
         return this.onLoadingStateChange((LiveData)object, fieldId);
      case 1:
         return this.onTextLiveDataChange((LiveData)object, fieldId);
      case 2:
         return this.onErrorBindingChange((ErrorBinding)object, fieldId);
      case 3:
         return this.onMaskingBindingChange((AdBinding)object, fieldId);
      case 4:
         return this.onSubtitleLiveDataChange((LiveData)object, fieldId);
      case 5:
         return this.onToastLiveDataChange((LiveData)object, fieldId);
      case 6:
         return this.onProgressVisibleLiveDataChange((LiveData)object, fieldId);
      case 7:
         return this.onEnabledLiveDataChange((LiveData)object, fieldId);
      case 8:
         return this.onEmptyStateLiveDataChange((LiveData)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      // Each child gets the same owner as this binding, so their LiveData is observed with it too.
      super.setLifecycleOwner(lifecycleOwner);
      this.commonBinding.setLifecycleOwner(lifecycleOwner);
      this.serverError.setLifecycleOwner(lifecycleOwner);
      this.progressBar.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public void setPresenter(BackPressHandler presenter) {
      this.mPresenter = presenter;
      synchronized(this) {
         // Bit 2048 hits only mask 6144. The outer 5107 check misses, so no LiveData is re-read.
         this.dirtyFlags |= 2048L;
      }

      this.notifyPropertyChanged(20);
      super.requestRebind();
   }

   public void setStatus(DrivingLogStatus status) {
      // Only stores the status. No bit is set, no rebind is requested and executeBindings does not
      // read it.
      this.mDrivingLogStatus = status;
   }

   @Override
   public void setViewModel(CarDriveLogDetailViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
         // Bit 512 is in every LiveData mask, so a new view model re-reads and re-registers all
         // seven LiveData on the next pass.
         this.dirtyFlags |= 512L;
      }

      this.notifyPropertyChanged(63);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Ids 63, 81 and 20 are accepted. Id 81 returns true but changes no view, since setStatus
      // sets no bit.
      boolean handled = true;
      if (63 == variableId) {
         this.setViewModel((CarDriveLogDetailViewModel)variable);
      } else if (81 == variableId) {
         this.setStatus((DrivingLogStatus)variable);
      } else {
         if (20 != variableId) {
            handled = false;
            return handled;
         }

         this.setPresenter((BackPressHandler)variable);
      }

      return handled;
   }

   static {
      // The view at slot 1 hosts three included layouts whose roots land in slots 7, 8 and 9, the
      // children cast in the constructor.
      IncludedLayouts layouts = new IncludedLayouts(19);
      includedLayouts = layouts;
      layouts.setIncludes(1, new String[]{"driving_app_api_connection_error", "masking_indicator", "car_drive_log_common_view"}, new int[]{7, 8, 9}, new int[]{2131558510, 2131558584, 2131558464});
      // Views found by id fill slots 10 to 18.
      viewIds = new SparseIntArray();
      viewIds.put(2131362079, 10);
      viewIds.put(2131362078, 11);
      viewIds.put(2131362077, 12);
      viewIds.put(2131362090, 13);
      viewIds.put(2131362074, 14);
      viewIds.put(2131362081, 15);
      viewIds.put(2131362080, 16);
      viewIds.put(2131362087, 17);
      viewIds.put(2131362084, 18);
   }
}
