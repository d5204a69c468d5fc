/*
 * Base activity for every DrivingActivity screen, wired to Hilt. It creates the activity component
 * on demand, reached through the application's component. Its view model factory is built through
 * Hilt. Injection of DrivingActivity's members is registered in the constructor, so it runs once a
 * context is available. That point comes during onCreate, before the subclass's own setup runs.
 */
package app.driving;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of every DrivingActivity screen: holds the activity's component (reached through the
 * application's), makes the screen's view models through it, and injects the members once a
 * context is available. The Hilt-style bases below override {@link #inject()} with their own
 * injector.
 */
public abstract class DrivingBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * The field is volatile so the double-checked creation in componentManager() never hands
     * another thread a manager that is only partly built.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * This flag makes inject() run at most once per instance, even if it is called again.
     */
    private boolean injected = false;

    protected DrivingBaseActivity() {
        super();
        // Registered in the constructor because ComponentActivity dispatches this listener inside
        // onCreate. Members are therefore set by the time a subclass's onCreate continues after
        // super.onCreate().
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory. View models that Hilt knows get their dependencies, and
        // all others fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** Injects the members of DrivingActivity; the screens' Hilt-style bases override it. */
    protected void inject() {
        // The component must implement DrivingActivityInjector and this must be a DrivingActivity.
        // Otherwise the casts throw ClassCastException.
        if (!injected) {
            injected = true;
            ((DrivingActivityInjector) generatedComponent())
                    .injectDrivingActivity((DrivingActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
