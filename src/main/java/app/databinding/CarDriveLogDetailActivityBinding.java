/*
 * Binds the drive log detail activity layout, which has a drawer root, a toolbar, a title and an
 * image but no binding variables. Construction maps five slots, and the binding pass only clears
 * the single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import jp.co.valvilio.carlifeapp.R;

public class CarDriveLogDetailActivityBinding extends DrawerHostBinding {

	@Nullable
	private static final IncludedLayouts includes;

	@Nullable
	private static final SparseIntArray viewsWithIds;
	private long dirtyFlags;

	static {
		includes = null;
		// Four views are located by id into slots 1 to 4; slot 0 is the root DrawerLayout.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.fab_help, 1);
		viewsWithIds.put(R.id.toolbar, 2);
		viewsWithIds.put(2131362098, 3);
		viewsWithIds.put(R.id.fragment_container, 4);
	}

	public CarDriveLogDetailActivityBinding(DataBindingComponent component, @NonNull View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 5, includes, viewsWithIds));
	}

	private CarDriveLogDetailActivityBinding(DataBindingComponent component, View root, Object[] bindings) {
		// A local field count of 0 means no observables are tracked, which is why onFieldChange
		// below returns false.
		super(component, root, 0, (FrameLayout) bindings[4], (DrawerLayout) bindings[0], (Toolbar) bindings[1], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[2]);
		this.dirtyFlags = -1L;
		this.drawerLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Returns true for any id, so a caller cannot tell from this method whether a variable
		// exists in this layout.
		return true;
	}

	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	protected void executeBindings() {
		// Nothing is bound from data here; clearing the flag only makes hasPendingBindings report
		// false afterwards.
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1;
		}
		requestRebind();
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags == 0) {
				return false;
			}
			return true;
		}
	}
}
