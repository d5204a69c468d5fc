/*
 * An abstract base that keeps references to the seventeen views of the layout and to eleven bound
 * values, but binds nothing itself. A subclass passes the views to the constructor and implements
 * every setter, which is where values are stored and pushed into the views. Callers work only
 * through the public view fields and the setters.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the drive-log common view: title, subtitle, score, range and hint texts with their guides.
 */
public abstract class ErrorBinding extends ViewDataBinding {

  public final ConstraintLayout mboundView0;
  public final Guideline leftGuide;
  public final Guideline iconImage;
  public final AppCompatTextView badgeText1;
  public final Guideline middleGuide;
  /**
   * Unlike the other guides this field is typed as a plain View, so Guideline methods need a cast.
   */
  public final View rightGuide;
  public final AppCompatTextView extraText;
  public final AppCompatTextView rangeMinText;
  public final AppCompatTextView hintRowText;
  public final AppCompatTextView subtitleText;
  public final AppCompatTextView subtitleBadge;
  public final AppCompatTextView mboundView1;
  public final AppCompatTextView scoreText;
  public final AppCompatTextView titleText;
  public final AppCompatTextView badgeText;
  public final AppCompatTextView headerText;
  public final AppCompatTextView hintText;
  /**
   * These hold the values last passed to the setters, for the subclass to read when it binds. All
   * of them are boxed types, so each can be null.
   */
  protected Integer score;
  protected String hint;
  protected String unit;
  protected Integer rangeMax;
  protected String label;
  protected Integer rangeMin;
  protected Integer badgeCount;
  protected String subtitle;
  protected String title;
  protected Integer step;
  protected Boolean expanded;

  /**
   * The constructor only stores the references. _localFieldCount goes to ViewDataBinding, which
   * sizes its table of observed fields from it.
   */
  protected ErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout mboundView0, Guideline leftGuide, Guideline iconImage, AppCompatTextView badgeText1, Guideline middleGuide, View rightGuide, AppCompatTextView extraText, AppCompatTextView rangeMinText, AppCompatTextView hintRowText, AppCompatTextView subtitleText, AppCompatTextView subtitleBadge, AppCompatTextView mboundView1, AppCompatTextView scoreText, AppCompatTextView titleText, AppCompatTextView badgeText, AppCompatTextView headerText, AppCompatTextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mboundView0 = mboundView0;
    this.leftGuide = leftGuide;
    this.iconImage = iconImage;
    this.badgeText1 = badgeText1;
    this.middleGuide = middleGuide;
    this.rightGuide = rightGuide;
    this.extraText = extraText;
    this.rangeMinText = rangeMinText;
    this.hintRowText = hintRowText;
    this.subtitleText = subtitleText;
    this.subtitleBadge = subtitleBadge;
    this.mboundView1 = mboundView1;
    this.scoreText = scoreText;
    this.titleText = titleText;
    this.badgeText = badgeText;
    this.headerText = headerText;
    this.hintText = hintText;
  }

  /**
   * Every setter is abstract, so whether a value is stored, marks a rebind or is ignored depends
   * entirely on the subclass.
   */
  public abstract void setScore(Integer Score);

  public abstract void setHint(String Hint);

  public abstract void setUnit(String Unit);

  public abstract void setRangeMax(Integer RangeMax);

  public abstract void setLabel(String Label);

  public abstract void setRangeMin(Integer RangeMin);

  public abstract void setBadgeCount(Integer BadgeCount);

  public abstract void setSubtitle(String Subtitle);

  public abstract void setTitle(String Title);

  public abstract void setStep(Integer Step);

  public abstract void setExpanded(Boolean Expanded);
}
