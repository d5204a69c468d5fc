/*
 * Binds a layout whose root is a ConstraintLayout holding one Guideline, looked up by id through
 * ViewBindings rather than data binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import jp.co.valvilio.carlifeapp.R;

public final class GuidelineLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  private GuidelineLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.guideline = guideline;
  }

  @NonNull
  public static GuidelineLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to one error path that names the missing
    // id; a successful lookup returns early.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new GuidelineLayoutBinding((ConstraintLayout) rootView, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the full resource name of the id, taken from the root's resources, rather than the
    // raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
