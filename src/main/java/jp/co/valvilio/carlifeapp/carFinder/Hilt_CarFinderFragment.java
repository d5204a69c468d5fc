/*
 * Hooks Hilt field injection into a fragment built on its superclass. Attach builds a
 * fragment-bound context wrapper once and injects the concrete CarFinderFragment through the
 * component it reaches by casting itself to GeneratedComponentManager. getContext and
 * onGetLayoutInflater then expose that wrapper in place of the bare host context.
 */
package jp.co.valvilio.carlifeapp.carFinder;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import carfinderinjection.CarFinderFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment;




public abstract class Hilt_CarFinderFragment extends RakutenCarNavigationFragment {
    /**
     * Built on the first attach and kept; later attaches and getContext reuse it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds whether the getContext fix is disabled, whatever the name suggests.
     */
    private boolean hasHiltContext;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // androidx Fragment.onAttach(Context) also calls onAttach(Activity) when an activity hosts
        // it, so both overloads can run on one attach. The null check and injected flag turn the
        // second pass into a no-op.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // An instance attached again to another activity fails here, because its wrapper still
        // resolves to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        // With the fix disabled, this returns the retained wrapper even after detach.
        initContextWrapper();
        return this.contextWrapper;
    }

    // Injects the fields only once, on the first attach.
    @Override
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((CarFinderFragmentComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCarFinderFragment((CarFinderFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
