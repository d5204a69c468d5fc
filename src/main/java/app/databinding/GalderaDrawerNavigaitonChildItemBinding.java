/*
 * Binds three resource ids to a drawer child row: a colour and a text for labelText, and an icon
 * for labelImage. Each setter stores its value, sets its own dirty bit, announces the change and
 * requests a rebind. executeBindings takes a snapshot of the bits and updates only the views whose
 * value or the full-rebind bit changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a child row of the drawer navigation: the label text, its colour and the link icon
 * come as resource ids.
 */
public class GalderaDrawerNavigaitonChildItemBinding extends LannoZaSummaryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the two guides are looked up through this table; slots 0 to 2 hold the layout, the
    // image and the text.
    sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.start_guide, 3);
    sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.end_guide, 4);
  }

  /**
   * 0x1 marks colour, 0x2 text, 0x4 icon and 0x8 a full rebind. The starting value of -1 sets
   * every bit, so the first pass updates all three views.
   */
  private long mDirtyFlags = -1;

  public GalderaDrawerNavigaitonChildItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private GalderaDrawerNavigaitonChildItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, becomes labelLayout; it is passed after image slot 1 and text slot 2 to
    // follow the base constructor's order.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2],
        (ConstraintLayout) bindings[0], (Guideline) bindings[3], (Guideline) bindings[4]);
    this.labelImage.setTag(null);
    this.labelText.setTag(null);
    this.labelLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags with the full-rebind bit, which every mask in executeBindings includes.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The ids 1, 84 and 60 pick the setter, and each setter passes its own id to
    // notifyPropertyChanged. A value of the wrong type fails the Integer cast.
    if (1 == variableId) {
      setColorRes((Integer) variable);
    } else if (84 == variableId) {
      setTextRes((Integer) variable);
    } else if (60 == variableId) {
      setIconRes((Integer) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setColorRes(@Nullable Integer colorRes) {
    this.colorRes = colorRes;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners registered for id 1 hear about the change before the rebind runs.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setTextRes(@Nullable Integer textRes) {
    this.textRes = textRes;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(84);
    super.requestRebind();
  }

  public void setIconRes(@Nullable Integer iconRes) {
    this.iconRes = iconRes;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so a setter called during the pass sets a
      // bit again and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // safeUnbox turns a null id into 0, which the checks below treat as "no value".
    int color = safeUnbox(colorRes);
    int text = safeUnbox(textRes);
    int icon = safeUnbox(iconRes);
    // 0x9 is the colour bit or the full rebind. For example, a setTextRes alone leaves 0x2, so
    // only the text branch runs. A colour of 0 keeps the current colour.
    if ((dirtyFlags & 0x9L) != 0 && color != 0) {
      this.labelText.setTextColor(ContextCompat.getColor(getRoot().getContext(), color));
    }
    // 0xa is the text bit or the full rebind; a text id of 0 leaves the current text in place.
    if ((dirtyFlags & 0xaL) != 0 && text != 0) {
      this.labelText.setText(text);
    }
    // 0xc is the icon bit or the full rebind. Unlike text and colour, an icon of 0 is still
    // applied: the image is cleared and the view is set to GONE.
    if ((dirtyFlags & 0xcL) != 0) {
      this.labelImage.setImageResource(icon);
      this.labelImage.setVisibility(icon != 0 ? View.VISIBLE : View.GONE);
    }
  }
}
