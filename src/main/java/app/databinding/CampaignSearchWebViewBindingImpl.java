/*
 * Connects the campaign list layout to its view model. The constructor maps the six views, hands
 * them to the parent and schedules a full bind. Setters and invalidateAll only raise dirty bits
 * and request a rebind. executeBindings later takes and clears those bits under the object's lock
 * and acts on them, so several changes before a frame collapse into one pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.campaign.CampaignSearchBindingAdapters;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.common.HostSettings;
import jp.co.valvilio.carlifeapp.campaign.CampaignSearchWebViewViewModel;
import webview.WebViewUtils;

/**
 * Binds a web view with a drawer; 0x1 marks a new view model and 0x2 the initial full bind.
 */
public class CampaignSearchWebViewBindingImpl extends
    CampaignSearchWebViewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Views without binding expressions still get fixed indexes 2 to 5 so they can be passed to
    // the parent constructor.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.header, 3);
    sViewsWithIds.put(R.id.navigation, 4);
    sViewsWithIds.put(R.id.left_drawer_menu, 5);
  }

  // state
  private long mDirtyFlags = -1;

  public CampaignSearchWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects 6 views: index 0 is the root drawer, 1 is the tagged web view, and 2 to
    // 5 come from sViewsWithIds.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CampaignSearchWebViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: nothing here is observed, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3],
        (androidx.drawerlayout.widget.DrawerLayout) bindings[0], (android.widget.ExpandableListView) bindings[5],
        (com.google.android.material.navigation.NavigationView) bindings[4], (androidx.appcompat.widget.Toolbar) bindings[2],
        (android.webkit.WebView) bindings[1]);
    // Clearing the binding tags the layout carries frees the views' tag slot. setRootTag then
    // marks the root as belonging to this binding.
    this.drawerLayout.setTag(null);
    this.webView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning instead of OR-ing drops any pending 0x1 bit, which is harmless because
      // executeBindings tests 0x3 and 0x2 covers the same step.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 63 is the view model's id, the same one setViewModel notifies. Any other id is refused with
    // false and changes nothing.
    if (63 == variableId) {
      setViewModel((CampaignSearchWebViewViewModel) variable);
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CampaignSearchWebViewViewModel ViewModel) {
    // The field is written before the dirty bit is raised, so the rebind reads the new model. A
    // null model is passed on to the adapter, which then leaves the current web view client in
    // place.
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags in one synchronized block means a setter running during this
    // pass raises its bit for the next pass instead of losing it.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CampaignSearchWebViewViewModel viewModel = this.viewModel;
    // 0x3 reapplies the view model both on a new view model and on the initial bind.
    if ((dirtyFlags & 0x3L) != 0) {

      CampaignSearchBindingAdapters.setViewModel(this.webView, viewModel);
    }
    // Only the initial bind loads the page and applies settings; setting a new view model does not
    // reload it.
    if ((dirtyFlags & 0x2L) != 0) {

      WebViewUtils.loadUrlWithCookies(this.webView,
          HostSettings.url("campaign-site", "https://campaign-site.example/app/campaign/index.html"));
      WebViewUtils.configureSettings(this.webView, true);
    }
  }
}
