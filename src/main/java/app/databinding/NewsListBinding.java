/*
 * Declares the views of a screen with a drawer layout, toolbar, title text, navigation view,
 * expandable list and recycler view, plus a news list view model field. Its constructor only
 * passes the local field count to the base class and stores the six views it receives. No inflate
 * helpers or setters are declared here, so instances come from a concrete subclass.
 */
package app.databinding;

import android.view.View;

public abstract class NewsListBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
  public final android.widget.ExpandableListView expandableListView;
  public final androidx.appcompat.widget.AppCompatTextView titleText;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final com.google.android.material.navigation.NavigationView navigationView;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  /**
   * No setter is declared here, so only subclasses or code in the same package can assign this
   * field.
   */
  protected jp.co.valvilio.carlifeapp.news.NewsListActivityViewModel mViewModel;

  /**
   * The argument order differs from the field order, so subclasses must pass the views in this
   * parameter order.
   */
  protected NewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      android.widget.ExpandableListView expandableListView,
      androidx.appcompat.widget.AppCompatTextView titleText,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.google.android.material.navigation.NavigationView navigationView,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.expandableListView = expandableListView;
    this.titleText = titleText;
    this.navigationView = navigationView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
