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

/**
 * Dirty bits:
 */
public class CarDriveLogDetailFragmentBinding extends CarDriveLogDetailBinding {
   private static final IncludedLayouts includedLayouts;
   private static final SparseIntArray viewIds;
   private final AbstractRetryBinding commonBinding;
   private long dirtyFlags;

   public CarDriveLogDetailFragmentBinding(DataBindingComponent component, View view) {
      // There are 19 binding slots. The static block assigns slots 7 to 18.
      this(component, view, mapBindings(component, view, 19, includedLayouts, viewIds));
   }

   private CarDriveLogDetailFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 9, (ConstraintLayout)bindings[1], (View)bindings[14], (ErrorBinding)bindings[9], (View)bindings[12], (Guideline)bindings[11], (Guideline)bindings[10], (View)bindings[16], (View)bindings[15], (AppCompatTextView)bindings[4], (AdManagerAdView)bindings[18], (AppCompatImageView)bindings[3], (AppCompatTextView)bindings[6], (AdView)bindings[17], (NestedScrollView)bindings[0], (View)bindings[13], (AppCompatImageView)bindings[2], (View)bindings[5], (AdBinding)bindings[8]);
      // invalidateAll overwrites this with 4096.
      this.dirtyFlags = -1L;
      this.wrapPanel.setTag((Object)null);
      // Each included layout's binding is registered as contained, so its pending bindings are run
      // from this binding.
      this.setContainedBinding(this.progressBar);
      this.headerTextView.setTag((Object)null);
      this.iconImageView.setTag((Object)null);
      this.descriptionTextView.setTag((Object)null);
      this.nestedScrollView.setTag((Object)null);
      this.infoIcon.setTag((Object)null);
      this.footerDivider.setTag((Object)null);
      this.setContainedBinding(this.serverError);
      AbstractRetryBinding retryBinding = (AbstractRetryBinding)bindings[7];
      this.commonBinding = retryBinding;
      this.setContainedBinding(this.commonBinding);
      super.setRootTag(view);
      this.invalidateAll();
   }

   /**
    * Handles local field 2 and sets bit 4. Only fieldId 0 counts.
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
    * Despite the name, this handles local field 8 (show retry) and sets bit 256.
    */
   private boolean onFifthLiveDataChange(LiveData liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 256L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onFirstLiveDataChange(LiveData liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onFourthLiveDataChange(LiveData liveData, int fieldId) {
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

   private boolean onSecondLiveDataChange(LiveData liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onSeventhLiveDataChange(LiveData liveData, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 128L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onSixthLiveDataChange(LiveData liveData, int fieldId) {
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
    * Despite the name, this handles local field 4 (error message) and sets bit 16.
    */
   private boolean onThirdLiveDataChange(LiveData liveData, int fieldId) {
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
      Boolean showRetry;
      Boolean showError;
      String errorTitle;
      String errorMessage;
      Boolean showClose;
      int commonTextAndIconColor;
      String totalDistance;
      String drivingDistance;
      String drivingPoint;
      String startEndTime;
      String totalTime;
      String acquiredRewardPoint;
      Integer pointStatusPennantImage;
      Boolean loading;
      // 5107 is every live-data bit plus 512 and 4096. 4609 is loading (1) plus 512 plus 4096.
      if ((dirtyFlags & 5107L) != 0L) {
         long loadingFlags = dirtyFlags & 4609L;
         if (loadingFlags != 0L) {
            androidx.lifecycle.LiveData liveData;
            if (viewModel != null) {
               liveData = viewModel.getLoadingState();
            } else {
               liveData = null;
            }

            // Re-registers local field 0 against the current view model's LiveData, so its updates
            // set bit 1.
            this.updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
               loading = (Boolean)liveData.getValue();
            } else {
               loading = null;
            }

            // safeUnbox turns null into false. An unset loading value therefore hides the divider,
            // while the footer still receives the raw null.
            boolean isLoading = ViewDataBinding.safeUnbox(loading);
            if (loadingFlags != 0L) {
               dirtyFlags |= isLoading ? 16384L : 8192L;
            }

            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the divider keeps its space while
            // hidden.
            footerDividerVisibility = isLoading ? 0 : 4;
         } else {
            footerDividerVisibility = 0;
            loading = null;
         }

         // 4610 is error title (2) plus 512 plus 4096.
         if ((dirtyFlags & 4610L) != 0L) {
            androidx.lifecycle.LiveData liveData;
            if (viewModel != null) {
               liveData = viewModel.getTextLiveData();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(1, liveData);
            if (liveData != null) {
               errorTitle = (String)liveData.getValue();
            } else {
               errorTitle = null;
            }
         } else {
            errorTitle = null;
         }

         // 4624 is error message (16) plus 512 plus 4096. This LiveData is local field 4.
         if ((dirtyFlags & 4624L) != 0L) {
            androidx.lifecycle.LiveData liveData;
            if (viewModel != null) {
               liveData = viewModel.getSubtitleLiveData();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(4, liveData);
            if (liveData != null) {
               errorMessage = (String)liveData.getValue();
            } else {
               errorMessage = null;
            }
         } else {
            errorMessage = null;
         }

         // Labeled block. A non-null log breaks out carrying its values. A clean bit or a null log
         // falls through to zero colors and null strings.
         bindDrivingLog: {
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
                  // The text color and the icon color both come from
                  // displayCommonTextAndIconColor.
                  commonTextAndIconColor = data.displayCommonTextAndIconColor();
                  pointTextColor = data.displayPointTextColor();
                  drivingDistanceText = data.displayDrivingDistanceText();
                  myLannoZaTextColor = data.displayMyLannoZaTextColor();
                  totalDistance = data.displayTotalDistance();
                  drivingDistance = data.displayDrivingDistance();
                  drivingPoint = data.displayDrivingPoint();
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

         // 4672 is show close (64) plus 512 plus 4096, on local field 6.
         if ((dirtyFlags & 4672L) != 0L) {
            androidx.lifecycle.LiveData liveData;
            if (viewModel != null) {
               liveData = viewModel.getProgressVisibleLiveData();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(6, liveData);
            if (liveData != null) {
               showClose = (Boolean)liveData.getValue();
            } else {
               showClose = null;
            }
         } else {
            showClose = null;
         }

         // 4736 is show error (128) plus 512 plus 4096, on local field 7.
         if ((dirtyFlags & 4736L) != 0L) {
            androidx.lifecycle.LiveData liveData;
            if (viewModel != null) {
               liveData = viewModel.getEnabledLiveData();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(7, liveData);
            if (liveData != null) {
               showError = (Boolean)liveData.getValue();
            } else {
               showError = null;
            }
         } else {
            showError = null;
         }

         // 4864 is show retry (256) plus 512 plus 4096, on local field 8.
         if ((dirtyFlags & 4864L) != 0L) {
            androidx.lifecycle.LiveData liveData;
            if (viewModel != null) {
               liveData = viewModel.getEmptyStateLiveData();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(8, liveData);
            if (liveData != null) {
               showRetry = (Boolean)liveData.getValue();
            } else {
               showRetry = null;
            }
         } else {
            showRetry = null;
         }
      } else {
         drivingDistance = null;
         drivingPoint = null;
         totalDistance = null;
         loading = null;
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
         errorTitle = null;
         showError = null;
         errorMessage = null;
         showRetry = null;
         showClose = null;
      }

      // 6144 is presenter (2048) plus 4096.
      long presenterFlags = dirtyFlags & 6144L;
      if ((dirtyFlags & 4640L) != 0L) {
         this.progressBar.setBadgeCount(commonTextAndIconColor);
         this.progressBar.setStep(pointTextColor);
         // The point label reuses the point text color.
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

      // This text comes from a fixed string resource, so it is formatted only on a full
      // invalidate.
      if ((dirtyFlags & 4096L) != 0L) {
         AppCompatTextView descriptionText = this.descriptionTextView;
         ViewBindingAdapters.setHtmlText(descriptionText, descriptionText.getResources().getString(2131886149));
      }

      if ((dirtyFlags & 4609L) != 0L) {
         this.footerDivider.setVisibility(footerDividerVisibility);
         this.serverError.setLoading(loading);
      }

      if (presenterFlags != 0L) {
         this.commonBinding.setRetryHandler(presenter);
      }

      if ((dirtyFlags & 4610L) != 0L) {
         this.commonBinding.setCaption(errorTitle);
      }

      if ((dirtyFlags & 4736L) != 0L) {
         this.commonBinding.setShowLoading(showError);
      }

      if ((dirtyFlags & 4624L) != 0L) {
         this.commonBinding.setMessage(errorMessage);
      }

      if ((dirtyFlags & 4864L) != 0L) {
         this.commonBinding.setShowEmpty(showRetry);
      }

      if ((dirtyFlags & 4672L) != 0L) {
         this.commonBinding.setShowRetryButton(showClose);
      }

      // Child bindings run here, after their setters above, so their new values are applied in
      // this same pass.
      ViewDataBinding.executeBindingsOn(this.commonBinding);
      ViewDataBinding.executeBindingsOn(this.serverError);
      ViewDataBinding.executeBindingsOn(this.progressBar);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Pending work in any included binding also counts as pending for this one.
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
         // 4096 is in every mask, so assigning instead of ORing drops nothing.
         this.dirtyFlags = 4096L;
      }

      // Children are invalidated as well, because this binding's flags do not cover their own
      // bindings.
      this.commonBinding.invalidateAll();
      this.serverError.invalidateAll();
      this.progressBar.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local ids: 0 loading, 1 error title, 2 and 3 child bindings, 4 error message, 5 driving
      // log, 6 show close, 7 show error, 8 show retry.
      switch(localFieldId) {
      case 0:
         return this.onFirstLiveDataChange((LiveData)object, fieldId);
      case 1:
         return this.onSecondLiveDataChange((LiveData)object, fieldId);
      case 2:
         return this.onErrorBindingChange((ErrorBinding)object, fieldId);
      case 3:
         return this.onMaskingBindingChange((AdBinding)object, fieldId);
      case 4:
         return this.onThirdLiveDataChange((LiveData)object, fieldId);
      case 5:
         return this.onFourthLiveDataChange((LiveData)object, fieldId);
      case 6:
         return this.onSixthLiveDataChange((LiveData)object, fieldId);
      case 7:
         return this.onSeventhLiveDataChange((LiveData)object, fieldId);
      case 8:
         return this.onFifthLiveDataChange((LiveData)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.commonBinding.setLifecycleOwner(lifecycleOwner);
      this.serverError.setLifecycleOwner(lifecycleOwner);
      this.progressBar.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public void setPresenter(BackPressHandler presenter) {
      this.mPresenter = presenter;
      synchronized(this) {
         // Bit 2048 only passes the presenter to the retry binding. It causes no LiveData
         // re-reads.
         this.dirtyFlags |= 2048L;
      }

      this.notifyPropertyChanged(20);
      super.requestRebind();
   }

   public void setStatus(DrivingLogStatus status) {
      this.mDrivingLogStatus = status;
   }

   @Override
   public void setViewModel(CarDriveLogDetailViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
         // 512 is in every value mask, so a new view model re-registers all seven LiveData
         // observers.
         this.dirtyFlags |= 512L;
      }

      this.notifyPropertyChanged(63);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Accepts id 63 for the view model, 81 for status and 20 for the presenter. Any other id
      // returns false.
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
      // Three layouts are included inside the view at slot 1 and take slots 7, 8 and 9. Slot 7
      // becomes commonBinding.
      IncludedLayouts layouts = new IncludedLayouts(19);
      includedLayouts = layouts;
      layouts.setIncludes(1, new String[]{"driving_app_api_connection_error", "masking_indicator", "car_drive_log_common_view"}, new int[]{7, 8, 9}, new int[]{2131558510, 2131558584, 2131558464});
      // These views have no expressions of their own and map to slots 10 to 18.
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
