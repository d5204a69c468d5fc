/*
 * Declares a radio group with five radio buttons and a wash search view model variable that the
 * concrete subclass binds through setViewModel. The constructor passes the local field count to
 * the base class and stores the group and buttons.
 */
package app.databinding;

import android.view.View;

public abstract class RadioGroupBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatRadioButton firstRadioButton;
  public final androidx.appcompat.widget.AppCompatRadioButton fifthRadioButton;
  public final androidx.appcompat.widget.AppCompatRadioButton fourthRadioButton;
  public final android.widget.RadioGroup radioGroup;
  public final androidx.appcompat.widget.AppCompatRadioButton secondRadioButton;
  public final androidx.appcompat.widget.AppCompatRadioButton thirdRadioButton;
  /**
   * Holds the model given to setViewModel. It is protected so the subclass can read it while
   * binding and in callbacks.
   */
  protected app.wash.search.WashSearchViewModel mViewModel;

  /**
   * The group comes first, then the buttons from first to fifth. WashCourseBindingImpl passes its
   * binding slots in this order.
   */
  protected RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RadioGroup radioGroup, androidx.appcompat.widget.AppCompatRadioButton firstRadioButton,
      androidx.appcompat.widget.AppCompatRadioButton secondRadioButton,
      androidx.appcompat.widget.AppCompatRadioButton thirdRadioButton,
      androidx.appcompat.widget.AppCompatRadioButton fourthRadioButton,
      androidx.appcompat.widget.AppCompatRadioButton fifthRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRadioButton = firstRadioButton;
    this.fifthRadioButton = fifthRadioButton;
    this.fourthRadioButton = fourthRadioButton;
    this.radioGroup = radioGroup;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
  }

  public abstract void setViewModel(app.wash.search.WashSearchViewModel viewModel);
}
