/*
 * Holds references to a tab bar's root layout, three tab views and two side icons, and offers
 * static inflate methods that build the binding from a layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.ui.ImageTextView;

public abstract class TabBarBinding extends ViewDataBinding {

	public final ImageView iconLeft;
	public final ImageView iconRight;
	public final LinearLayout rootLayout;
	public final ImageTextView tabFirst;
	public final ImageTextView tabSecond;
	public final ImageTextView tabThird;

	/**
	 * Stores each view once; the fields are final and never reassigned.
	 */
	protected TabBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout rootLayout, ImageTextView tabFirst, ImageTextView tabSecond,
			ImageTextView tabThird, ImageView iconLeft, ImageView iconRight) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.tabFirst = tabFirst;
		this.tabSecond = tabSecond;
		this.tabThird = tabThird;
		this.iconLeft = iconLeft;
		this.iconRight = iconRight;
	}

	public static TabBarBinding inflate(LayoutInflater inflater) {
		// Uses the app-wide default binding component.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static TabBarBinding inflate(LayoutInflater inflater, Object component) {
		// Inflates layout 2131558502 with no parent and without attaching, so the caller must add
		// binding.getRoot() to a view hierarchy itself.
		return ViewDataBinding.<TabBarBinding>inflateInternal(inflater, 2131558502, null, false, component);
	}
}
