/*
 * Holds the views of the terms_of_use_layout layout: seventy-four AppCompatTextView fields, one
 * AppCompatImageView and four Guidelines, with no data variables. Every inflate overload ends in
 * inflateInternal with that layout id, and both bind overloads go through ViewDataBinding.bind. A
 * caller can therefore either inflate a new instance or wrap a view already inflated from the same
 * layout. Overloads without a component fill in DataBindingUtil.getDefaultComponent before
 * delegating, so each path has exactly one place that names the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Base of the binding of layout terms_of_use_layout: its views, variables and inflaters. */
public abstract class ShopDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV76;

  /**
   * Fields are declared in neither ascending nor descending order of their numeric suffix. The
   * constructor takes them in this same declared order, not by number.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV75;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV9;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV78;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV77;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV11;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV12;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV13;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV14;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV10;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV8;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV16;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV18;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV36;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV37;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV19;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV20;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV21;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV22;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV23;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV24;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV25;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV26;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV27;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV28;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV29;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV30;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV31;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV32;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV33;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV34;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV35;

  /**
   * V17 sits after V35 in declaration order, and V15 after V39. Code that walks the fields by
   * suffix has to sort them itself.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV17;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV38;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV39;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV15;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV41;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV43;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV45;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV47;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV49;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV51;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV53;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV55;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV46;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV42;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV44;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV48;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV50;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV52;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV54;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV56;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV40;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV58;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV59;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV60;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV61;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV57;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV63;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV64;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV65;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV66;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV62;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV68;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV67;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV70;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV69;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV72;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV71;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV74;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV73;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV79;

  /**
   * The only image view. Every other termsOfUseLayoutV field is a text view, apart from V4 and V1.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView termsOfUseLayoutV5;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV7;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV6;

  /**
   * V4 and V1, like guidelineStart and guidelineEnd, are Guidelines. They only position other
   * views and hold no content to set.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline termsOfUseLayoutV4;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline termsOfUseLayoutV1;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineStart;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineEnd;

  /**
   * Seventy-nine view parameters, seventy-four of them the same AppCompatTextView type. A
   * reordering here that the caller does not mirror still compiles and puts each text in the wrong
   * field.
   */
  protected ShopDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV76,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV75,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV9,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV78,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV77,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV11,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV12,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV13,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV14,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV10,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV8,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV16,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV18,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV36,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV37,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV19,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV20,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV21,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV22,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV23,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV24,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV25,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV26,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV27,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV28,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV29,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV30,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV31,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV32,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV33,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV34,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV35,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV17,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV38,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV39,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV15,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV41,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV43,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV45,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV47,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV49,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV51,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV53,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV55,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV46,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV42,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV44,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV48,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV50,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV52,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV54,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV56,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV40,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV58,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV59,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV60,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV61,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV57,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV63,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV64,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV65,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV66,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV62,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV68,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV67,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV70,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV69,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV72,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV71,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV74,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV73,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV79,
      androidx.appcompat.widget.AppCompatImageView termsOfUseLayoutV5,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV7,
      androidx.appcompat.widget.AppCompatTextView termsOfUseLayoutV6,
      androidx.constraintlayout.widget.Guideline termsOfUseLayoutV4,
      androidx.constraintlayout.widget.Guideline termsOfUseLayoutV1,
      androidx.constraintlayout.widget.Guideline guidelineStart,
      androidx.constraintlayout.widget.Guideline guidelineEnd) {
    // _localFieldCount comes from the caller, since this class declares no variables of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.termsOfUseLayoutV76 = termsOfUseLayoutV76;
    this.termsOfUseLayoutV75 = termsOfUseLayoutV75;
    this.termsOfUseLayoutV9 = termsOfUseLayoutV9;
    this.termsOfUseLayoutV78 = termsOfUseLayoutV78;
    this.termsOfUseLayoutV77 = termsOfUseLayoutV77;
    this.termsOfUseLayoutV11 = termsOfUseLayoutV11;
    this.termsOfUseLayoutV12 = termsOfUseLayoutV12;
    this.termsOfUseLayoutV13 = termsOfUseLayoutV13;
    this.termsOfUseLayoutV14 = termsOfUseLayoutV14;
    this.termsOfUseLayoutV10 = termsOfUseLayoutV10;
    this.termsOfUseLayoutV8 = termsOfUseLayoutV8;
    this.termsOfUseLayoutV16 = termsOfUseLayoutV16;
    this.termsOfUseLayoutV18 = termsOfUseLayoutV18;
    this.termsOfUseLayoutV36 = termsOfUseLayoutV36;
    this.termsOfUseLayoutV37 = termsOfUseLayoutV37;
    this.termsOfUseLayoutV19 = termsOfUseLayoutV19;
    this.termsOfUseLayoutV20 = termsOfUseLayoutV20;
    this.termsOfUseLayoutV21 = termsOfUseLayoutV21;
    this.termsOfUseLayoutV22 = termsOfUseLayoutV22;
    this.termsOfUseLayoutV23 = termsOfUseLayoutV23;
    this.termsOfUseLayoutV24 = termsOfUseLayoutV24;
    this.termsOfUseLayoutV25 = termsOfUseLayoutV25;
    this.termsOfUseLayoutV26 = termsOfUseLayoutV26;
    this.termsOfUseLayoutV27 = termsOfUseLayoutV27;
    this.termsOfUseLayoutV28 = termsOfUseLayoutV28;
    this.termsOfUseLayoutV29 = termsOfUseLayoutV29;
    this.termsOfUseLayoutV30 = termsOfUseLayoutV30;
    this.termsOfUseLayoutV31 = termsOfUseLayoutV31;
    this.termsOfUseLayoutV32 = termsOfUseLayoutV32;
    this.termsOfUseLayoutV33 = termsOfUseLayoutV33;
    this.termsOfUseLayoutV34 = termsOfUseLayoutV34;
    this.termsOfUseLayoutV35 = termsOfUseLayoutV35;
    this.termsOfUseLayoutV17 = termsOfUseLayoutV17;
    this.termsOfUseLayoutV38 = termsOfUseLayoutV38;
    this.termsOfUseLayoutV39 = termsOfUseLayoutV39;
    this.termsOfUseLayoutV15 = termsOfUseLayoutV15;
    this.termsOfUseLayoutV41 = termsOfUseLayoutV41;
    this.termsOfUseLayoutV43 = termsOfUseLayoutV43;
    this.termsOfUseLayoutV45 = termsOfUseLayoutV45;
    this.termsOfUseLayoutV47 = termsOfUseLayoutV47;
    this.termsOfUseLayoutV49 = termsOfUseLayoutV49;
    this.termsOfUseLayoutV51 = termsOfUseLayoutV51;
    this.termsOfUseLayoutV53 = termsOfUseLayoutV53;
    this.termsOfUseLayoutV55 = termsOfUseLayoutV55;
    this.termsOfUseLayoutV46 = termsOfUseLayoutV46;
    this.termsOfUseLayoutV42 = termsOfUseLayoutV42;
    this.termsOfUseLayoutV44 = termsOfUseLayoutV44;
    this.termsOfUseLayoutV48 = termsOfUseLayoutV48;
    this.termsOfUseLayoutV50 = termsOfUseLayoutV50;
    this.termsOfUseLayoutV52 = termsOfUseLayoutV52;
    this.termsOfUseLayoutV54 = termsOfUseLayoutV54;
    this.termsOfUseLayoutV56 = termsOfUseLayoutV56;
    this.termsOfUseLayoutV40 = termsOfUseLayoutV40;
    this.termsOfUseLayoutV58 = termsOfUseLayoutV58;
    this.termsOfUseLayoutV59 = termsOfUseLayoutV59;
    this.termsOfUseLayoutV60 = termsOfUseLayoutV60;
    this.termsOfUseLayoutV61 = termsOfUseLayoutV61;
    this.termsOfUseLayoutV57 = termsOfUseLayoutV57;
    this.termsOfUseLayoutV63 = termsOfUseLayoutV63;
    this.termsOfUseLayoutV64 = termsOfUseLayoutV64;
    this.termsOfUseLayoutV65 = termsOfUseLayoutV65;
    this.termsOfUseLayoutV66 = termsOfUseLayoutV66;
    this.termsOfUseLayoutV62 = termsOfUseLayoutV62;
    this.termsOfUseLayoutV68 = termsOfUseLayoutV68;
    this.termsOfUseLayoutV67 = termsOfUseLayoutV67;
    this.termsOfUseLayoutV70 = termsOfUseLayoutV70;
    this.termsOfUseLayoutV69 = termsOfUseLayoutV69;
    this.termsOfUseLayoutV72 = termsOfUseLayoutV72;
    this.termsOfUseLayoutV71 = termsOfUseLayoutV71;
    this.termsOfUseLayoutV74 = termsOfUseLayoutV74;
    this.termsOfUseLayoutV73 = termsOfUseLayoutV73;
    this.termsOfUseLayoutV79 = termsOfUseLayoutV79;
    this.termsOfUseLayoutV5 = termsOfUseLayoutV5;
    this.termsOfUseLayoutV7 = termsOfUseLayoutV7;
    this.termsOfUseLayoutV6 = termsOfUseLayoutV6;
    this.termsOfUseLayoutV4 = termsOfUseLayoutV4;
    this.termsOfUseLayoutV1 = termsOfUseLayoutV1;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
  }

  @NonNull
  public static ShopDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called. This
    // overload passes it on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The generic argument only types the result. The cast to ShopDetailBaseBinding happens on
    // return, so the runtime must map terms_of_use_layout to a subclass of this type, or this line
    // throws ClassCastException.
    return ViewDataBinding.<ShopDetailBaseBinding>inflateInternal(inflater, jp.co.valvilio.carlifeapp.R.layout.terms_of_use_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment. The caller adds binding.getRoot() to a container
   * itself.
   */
  @NonNull
  public static ShopDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the root's layout attributes have no parent to build params
    // from until the view is added somewhere.
    return ViewDataBinding.<ShopDetailBaseBinding>inflateInternal(inflater, jp.co.valvilio.carlifeapp.R.layout.terms_of_use_layout, null, false, component);
  }

  /**
   * Wraps a view that already exists, using the default component.
   */
  public static ShopDetailBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ShopDetailBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding to build over the view, so the view must come
    // from terms_of_use_layout. The cast is needed because the inherited bind returns
    // ViewDataBinding.
    return (ShopDetailBaseBinding) bind(component, view, jp.co.valvilio.carlifeapp.R.layout.terms_of_use_layout);
  }
}
