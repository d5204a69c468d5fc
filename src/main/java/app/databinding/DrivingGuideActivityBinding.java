/*
 * Binds the driving guide activity layout: a ConstraintLayout root with a FrameLayout container
 * found by id. It holds no variables and observes nothing, so the binding pass only resets the
 * single dirty bit set at construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;

public class DrivingGuideActivityBinding extends FrameContainerBinding {

	@Nullable
	private static final IncludedLayouts includes;

	@Nullable
	private static final SparseIntArray viewsWithIds;
	private long dirtyFlags;

	static {
		includes = null;
		viewsWithIds = new SparseIntArray();
		// The container sits in slot 1 and the root ConstraintLayout in slot 0, which gives the
		// two-slot array mapped below.
		viewsWithIds.put(R.id.fragment_container_main, 1);
	}

	public DrivingGuideActivityBinding(DataBindingComponent component, @NonNull View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 2, includes, viewsWithIds));
	}

	private DrivingGuideActivityBinding(DataBindingComponent component, View root, Object[] bindings) {
		// The local field count is 0 because there are no observables. The root is passed to the
		// base as rootLayout, and its tag is cleared next.
		super(component, root, 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1]);
		this.dirtyFlags = -1L;
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Accepts any id and returns true, although this layout declares no variables.
		return true;
	}

	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	public void invalidateAll() {
		// Bit 1 is the only flag; it marks a pending pass until executeBindings sets it back to 0.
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
