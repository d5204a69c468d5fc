/*
 * Binds a toolbar screen whose back icon forwards clicks to a BackClickHandler view model. The
 * constructor maps five views from the inflated layout, builds one click listener and calls
 * invalidateAll. invalidateAll marks bit 2, so the first executeBindings attaches that listener to
 * the back icon. setVariable and setViewModel swap the handler, and the click callback reads
 * whichever handler is current when the click arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.driving.BackClickHandler;

import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

public class ActivityVallaNexBinding extends ScreenToolbarBinding implements OnClickListener.Listener {
   private static final IncludedLayouts includedLayouts = null;
   private static final SparseIntArray viewIds;
   /**
    * Pending-change bits: 1 marks a new view model and 2 marks a full invalidation.
    * executeBindings reads and clears them under the instance lock.
    */
   private long dirtyFlags;
   private final View.OnClickListener clickListener;
   private final ConstraintLayout rootLayout;

   public ActivityVallaNexBinding(DataBindingComponent component, View view) {
      // The five slots line up with the casts in the private constructor: 0 root, 1 back icon, 2
      // toolbar, 3 text view, 4 frame layout.
      this(component, view, mapBindings(component, view, 5, includedLayouts, viewIds));
   }

   private ActivityVallaNexBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 0, (AppCompatImageView)bindings[1], (FrameLayout)bindings[4], (AppCompatTextView)bindings[3], (Toolbar)bindings[2]);
      this.dirtyFlags = -1L;
      this.backImageIcon.setTag((Object)null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      super.setRootTag(view);
      // Source id 1 comes back to _internalCallbackOnClick, which ignores it because this layout
      // has one clickable view.
      this.clickListener = new OnClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View view) {
      // The handler is read at click time, so a later setViewModel takes effect without rebinding.
      // With no handler set, the click is dropped.
      BackClickHandler viewModel = this.mViewModel;
      if (viewModel != null) {
         viewModel.onBackClick();
      }

   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Variable id 74 is the only one accepted. Any other id reports unhandled by returning
      // false.
      if (74 == variableId) {
         this.setViewModel((BackClickHandler)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setViewModel(BackClickHandler viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
         // Bit 1 is recorded, but executeBindings acts only on bit 2, so a new view model causes
         // no view work.
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(74);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Only a full invalidation attaches the listener. Later passes leave the same listener in
      // place.
      if ((dirtyFlags & 2L) != 0L) {
         this.backImageIcon.setOnClickListener(this.clickListener);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Overwrites rather than ORs, which drops bit 1. That bit triggers no view work.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   static {
      // Maps three view ids to array slots 2, 3 and 4.
      viewIds = new SparseIntArray();
      viewIds.put(2131362578, 2);
      viewIds.put(2131362568, 3);
      viewIds.put(2131362561, 4);
   }
}
