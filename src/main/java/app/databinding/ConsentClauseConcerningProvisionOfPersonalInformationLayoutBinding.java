/*
 * Declares the views of the personal-information consent clause layout as public final fields and
 * offers static ways to get the binding. inflate builds the view tree from the layout resource,
 * and bind attaches to a tree that is already inflated. Both routes go through ViewDataBinding,
 * which builds the concrete binding for the layout id and calls the protected constructor with the
 * views it found. No variables are declared, so the binding serves only for typed access to views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Base of the binding of layout consent_clause_concerning_provision_of_personal_information_layout: its views, variables and inflaters. */
public abstract class ConsentClauseConcerningProvisionOfPersonalInformationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView firstItem;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView secondItem;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView phoneText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView thirdItem;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView dateOfBirthText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView postCodeText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView genderText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView addressText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nameConditionText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView fifthItem;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nameDetails;

  /**
   * nameChoiceImage is declared as a text view, not an image view, and that type is what callers
   * get when they use it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nameChoiceImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView phoneConditionText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView fourthItem;

  /**
   * clauseImageView is the only image view among these fields.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView clauseImageView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nameItem;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nameText;

  /**
   * The three guidelines are kept only so callers can reach them, since a ConstraintLayout
   * guideline draws nothing.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline consentClauseConcerningProvisionOfPersonalInformationLayoutV3;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline verticalGuideline3;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline verticalGuideline2;

  /**
   * The views are taken by position, and most of them share the type AppCompatTextView. Passing
   * them in another order still compiles but puts the wrong view behind a field name.
   */
  protected ConsentClauseConcerningProvisionOfPersonalInformationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView firstItem,
      androidx.appcompat.widget.AppCompatTextView secondItem,
      androidx.appcompat.widget.AppCompatTextView phoneText,
      androidx.appcompat.widget.AppCompatTextView thirdItem,
      androidx.appcompat.widget.AppCompatTextView dateOfBirthText,
      androidx.appcompat.widget.AppCompatTextView postCodeText,
      androidx.appcompat.widget.AppCompatTextView genderText,
      androidx.appcompat.widget.AppCompatTextView addressText,
      androidx.appcompat.widget.AppCompatTextView nameConditionText,
      androidx.appcompat.widget.AppCompatTextView fifthItem,
      androidx.appcompat.widget.AppCompatTextView nameDetails,
      androidx.appcompat.widget.AppCompatTextView nameChoiceImage,
      androidx.appcompat.widget.AppCompatTextView phoneConditionText,
      androidx.appcompat.widget.AppCompatTextView fourthItem,
      androidx.appcompat.widget.AppCompatImageView clauseImageView,
      androidx.appcompat.widget.AppCompatTextView nameItem,
      androidx.appcompat.widget.AppCompatTextView nameText,
      androidx.constraintlayout.widget.Guideline consentClauseConcerningProvisionOfPersonalInformationLayoutV3,
      androidx.constraintlayout.widget.Guideline verticalGuideline3,
      androidx.constraintlayout.widget.Guideline verticalGuideline2) {
    // _localFieldCount is passed on unchanged, so the caller decides how many observable slots the
    // base keeps.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.phoneText = phoneText;
    this.thirdItem = thirdItem;
    this.dateOfBirthText = dateOfBirthText;
    this.postCodeText = postCodeText;
    this.genderText = genderText;
    this.addressText = addressText;
    this.nameConditionText = nameConditionText;
    this.fifthItem = fifthItem;
    this.nameDetails = nameDetails;
    this.nameChoiceImage = nameChoiceImage;
    this.phoneConditionText = phoneConditionText;
    this.fourthItem = fourthItem;
    this.clauseImageView = clauseImageView;
    this.nameItem = nameItem;
    this.nameText = nameText;
    this.consentClauseConcerningProvisionOfPersonalInformationLayoutV3 = consentClauseConcerningProvisionOfPersonalInformationLayoutV3;
    this.verticalGuideline3 = verticalGuideline3;
    this.verticalGuideline2 = verticalGuideline2;
  }

  /**
   * This overload uses the process-wide default component, which is null when none was ever set.
   */
  @NonNull
  public static ConsentClauseConcerningProvisionOfPersonalInformationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConsentClauseConcerningProvisionOfPersonalInformationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout, adds it to root only when attachToRoot is true, and
    // returns the binding for the layout's own root view cast to this type.
    return ViewDataBinding.<ConsentClauseConcerningProvisionOfPersonalInformationLayoutBinding>inflateInternal(inflater, jp.co.valvilio.carlifeapp.R.layout.consent_clause_concerning_provision_of_personal_information_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ConsentClauseConcerningProvisionOfPersonalInformationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes of the layout's root element
    // until the view is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConsentClauseConcerningProvisionOfPersonalInformationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root and false returns a detached tree for the caller to place.
    return ViewDataBinding.<ConsentClauseConcerningProvisionOfPersonalInformationLayoutBinding>inflateInternal(inflater, jp.co.valvilio.carlifeapp.R.layout.consent_clause_concerning_provision_of_personal_information_layout, null, false, component);
  }

  /**
   * This binds a tree that was inflated already, such as one set through setContentView, and
   * inflates nothing again.
   */
  public static ConsentClauseConcerningProvisionOfPersonalInformationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ConsentClauseConcerningProvisionOfPersonalInformationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view. The cast
    // relies on that class extending this one.
    return (ConsentClauseConcerningProvisionOfPersonalInformationLayoutBinding) bind(component, view, jp.co.valvilio.carlifeapp.R.layout.consent_clause_concerning_provision_of_personal_information_layout);
  }
}
