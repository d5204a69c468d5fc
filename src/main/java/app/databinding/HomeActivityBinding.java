/*
 * Binds the home activity layout: a DrawerLayout root with a toolbar, a close button text, a
 * fragment container, a navigation view and an expandable menu list. It declares no variables and
 * observes nothing, so the binding pass only clears the one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import jp.co.valvilio.carlifeapp.R;

public class HomeActivityBinding extends NavMenuBinding {
	@Nullable
	private static final IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	private long mDirtyFlags;

	static {
		sViewsWithIds = new SparseIntArray();
		// Slot 1 is filled from a view whose id is given only as a number; the constructor casts
		// it to Toolbar.
		sViewsWithIds.put(2131362952, 1);
		sViewsWithIds.put(R.id.close_btn, 2);
		sViewsWithIds.put(R.id.fragment_container, 3);
		sViewsWithIds.put(R.id.container, 4);
		sViewsWithIds.put(R.id.localized_drawer_navigation_view, 5);
	}

	public HomeActivityBinding(DataBindingComponent component, @NonNull View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
	}

	private HomeActivityBinding(DataBindingComponent component, View root, Object[] bindings) {
		// The local field count is 0. The six slots map to the container (3), the root drawer (0),
		// the list (5), the close text (2), the navigation view (4) and the toolbar (1).
		super(component, root, 0, (FrameLayout) bindings[3], (DrawerLayout) bindings[0], (ExpandableListView) bindings[5], (AppCompatTextView) bindings[2], (NavigationView) bindings[4], (Toolbar) bindings[1]);
		this.mDirtyFlags = -1L;
		this.drawerLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Bit 1 means a pass is pending. Setting it and calling requestRebind schedules
	 * executeBindings, which clears it.
	 */
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 1L;
		}
		requestRebind();
	}

	/**
	 * Reports only this binding's own flag; there are no included bindings to check.
	 */
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	protected void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0;
		}
	}
}
