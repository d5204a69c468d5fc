/*
 * Holds references to the views of a layout: twenty image views, sixteen text views, thirty-one
 * guidelines and two plain views, all final and set once by the constructor. The class is abstract
 * and declares no binding variables, observers or binding logic. A concrete subclass must
 * therefore locate the views, pass them to the constructor in its parameter order, and implement
 * the abstract ViewDataBinding methods. Code that shows data on this layout reaches the views
 * through these public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

/**
 * Extends ViewDataBinding directly, so the dirty-flag, rebind and observer machinery comes from
 * the library base class. This class adds only the view references and leaves methods such as
 * executeBindings and setVariable to a subclass.
 */
public abstract class CarValueResultBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView5;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView6;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView7;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView8;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView9;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView10;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView11;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView12;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView5;

  /**
   * Guideline is a ConstraintLayout helper that positions other views and is not drawn; it is
   * exposed here the same way as the visible views.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView6;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView7;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView13;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView14;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline3;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline4;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline5;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView8;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline6;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline7;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline8;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView9;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView15;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline9;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView16;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView10;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView11;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline10;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline11;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline12;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView12;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline13;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline14;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView13;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline15;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline16;

  /**
   * view1 and view2 are typed as plain View, so callers get only the View API from them unless
   * they cast.
   */
  @NonNull
  public final android.view.View view1;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline17;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline18;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView14;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline19;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline20;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline21;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView15;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView16;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline22;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline23;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline24;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView17;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline25;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline26;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline27;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView18;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView19;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView20;

  @NonNull
  public final android.view.View view2;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline28;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline29;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline30;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline31;

  /**
   * Takes the views as positional parameters, whose order must match both the field assignments
   * below and the order a subclass passes them in. Neighbouring parameters of the same type, such
   * as textView1 and textView2, would be swapped without any compile error if a caller reordered
   * them.
   */
  protected CarValueResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView1, AppCompatImageView imageView2, AppCompatTextView textView1,
      AppCompatTextView textView2, AppCompatTextView textView3, AppCompatTextView textView4,
      AppCompatTextView textView5, AppCompatTextView textView6, AppCompatTextView textView7,
      AppCompatTextView textView8, AppCompatTextView textView9, AppCompatImageView imageView3,
      AppCompatTextView textView10, AppCompatTextView textView11, AppCompatTextView textView12,
      AppCompatImageView imageView4, AppCompatImageView imageView5, Guideline guideline1,
      AppCompatImageView imageView6, AppCompatImageView imageView7, Guideline guideline2,
      AppCompatTextView textView13, AppCompatTextView textView14, Guideline guideline3,
      Guideline guideline4, Guideline guideline5, AppCompatImageView imageView8, Guideline guideline6,
      Guideline guideline7, Guideline guideline8, AppCompatImageView imageView9,
      AppCompatTextView textView15, Guideline guideline9, AppCompatTextView textView16,
      AppCompatImageView imageView10, AppCompatImageView imageView11, Guideline guideline10,
      Guideline guideline11, Guideline guideline12, AppCompatImageView imageView12,
      Guideline guideline13, Guideline guideline14, AppCompatImageView imageView13,
      Guideline guideline15, Guideline guideline16, View view1, Guideline guideline17,
      Guideline guideline18, AppCompatImageView imageView14, Guideline guideline19,
      Guideline guideline20, Guideline guideline21, AppCompatImageView imageView15,
      AppCompatImageView imageView16, Guideline guideline22, Guideline guideline23,
      Guideline guideline24, AppCompatImageView imageView17, Guideline guideline25,
      Guideline guideline26, Guideline guideline27, AppCompatImageView imageView18,
      AppCompatImageView imageView19, AppCompatImageView imageView20, View view2, Guideline guideline28,
      Guideline guideline29, Guideline guideline30, Guideline guideline31) {
    // _bindingComponent is typed as Object. _localFieldCount tells the base class how many
    // observable slots to reserve for a subclass's registration calls; a layout with no observed
    // values can pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter is stored unchanged in the field of the same name; the fields are final, so
    // these references cannot change after construction.
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.imageView3 = imageView3;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.guideline1 = guideline1;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.guideline2 = guideline2;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.imageView8 = imageView8;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.imageView9 = imageView9;
    this.textView15 = textView15;
    this.guideline9 = guideline9;
    this.textView16 = textView16;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.imageView12 = imageView12;
    this.guideline13 = guideline13;
    this.guideline14 = guideline14;
    this.imageView13 = imageView13;
    this.guideline15 = guideline15;
    this.guideline16 = guideline16;
    this.view1 = view1;
    this.guideline17 = guideline17;
    this.guideline18 = guideline18;
    this.imageView14 = imageView14;
    this.guideline19 = guideline19;
    this.guideline20 = guideline20;
    this.guideline21 = guideline21;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.guideline22 = guideline22;
    this.guideline23 = guideline23;
    this.guideline24 = guideline24;
    this.imageView17 = imageView17;
    this.guideline25 = guideline25;
    this.guideline26 = guideline26;
    this.guideline27 = guideline27;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.view2 = view2;
    this.guideline28 = guideline28;
    this.guideline29 = guideline29;
    this.guideline30 = guideline30;
    // guideline31 is the last parameter, so adding a view here means adding a field, a constructor
    // parameter and an assignment together, and updating every subclass call.
    this.guideline31 = guideline31;
  }
}
