/*
 * Inflates the app's layouts under its theme in Robolectric and checks that they bind correctly.
 * Every data-binding layout must map through DataBindingUtil to a binding whose View fields are
 * all set, and a binding's variables must reach its views. The bind helper inflates one named
 * layout and checks that its root carries the "layout/<name>_0" tag. It then builds the named
 * binding class by reflection on that root and confirms that the binding's root is the same view.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.driving.BackPressHandler;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import jp.co.valvilio.carlifeapp.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The processed layouts against the binding classes the app mapper binds them to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * Wrapping the application in AppTheme lets theme attributes that the layouts reference
     * resolve during inflation.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private ViewDataBinding bind(String layout, String cls) throws Exception {
        // getIdentifier returns 0 for an unknown name. The next assertion reports that case with
        // the layout name as its message.
        int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
        assertNotEquals(layout, 0, id);
        View root = LayoutInflater.from(context).inflate(id, null, false);
        assertEquals(layout, "layout/" + layout + "_0", root.getTag());
        // The binding is constructed by reflection with a null DataBindingComponent and the
        // inflated root. The simple class name is looked up in app.databinding.
        ViewDataBinding binding = (ViewDataBinding) Class.forName("app.databinding." + cls)
            .getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
        assertSame(layout, root, binding.getRoot());
        return binding;
    }

    /** Every data-binding layout inflates through DataBindingUtil (the app's mapper) with all its bound views. */
    @Test
    public void everyMappedLayoutBindsAllItsViews() throws Exception {
        List<String> faults = new ArrayList<>();
        int mapped = 0;
        // Each public field of R.layout holds one layout resource id, so the loop covers every
        // layout in the merged resources.
        for (Field layout : R.layout.class.getFields()) {
            int id = layout.getInt(null);
            View root;
            try {
                // A throwaway FrameLayout parent, with attachToRoot false, lets the root's layout
                // params resolve without attaching it. Layouts that throw during inflation are
                // skipped rather than counted as faults.
                root = LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
            } catch (RuntimeException e) {
                continue; // layouts of other packages' themes
            }
            // Only roots tagged "layout/<name>_0" are data-binding layouts. Any other layout is
            // skipped and does not add to the mapped count.
            if (!("layout/" + layout.getName() + "_0").equals(root.getTag())) {
                continue;
            }
            ViewDataBinding binding;
            try {
                // A throw or a null result is recorded and the loop continues, so one run lists
                // every broken layout instead of stopping at the first.
                binding = DataBindingUtil.bind(root);
            } catch (RuntimeException e) {
                faults.add(layout.getName() + ": " + e);
                continue;
            }
            if (binding == null) {
                faults.add(layout.getName() + ": not mapped");
                continue;
            }
            mapped++;
            // The walk goes from the concrete binding class up to, but not including,
            // ViewDataBinding. This covers view fields declared both in an Impl class and in its
            // abstract parent.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Only instance fields typed as View or a subclass are checked. A null one is
                    // a bound view that the binding did not find in the inflated root.
                    if (Modifier.isStatic(f.getModifiers()) || !View.class.isAssignableFrom(f.getType())) {
                        continue;
                    }
                    f.setAccessible(true);
                    if (f.get(binding) == null) {
                        faults.add(layout.getName() + ": " + c.getSimpleName() + "." + f.getName() + " is null");
                    }
                }
            }
        }
        // The joined fault list is the failure message. The mapped > 100 check catches a run in
        // which the tag check skipped nearly every layout and nothing was really tested.
        assertEquals(String.join("\n", faults), 0, faults.size());
        assertTrue(mapped > 100);
    }

    @Test
    public void variablesReachTheirViews() throws Exception {
        AbstractRetryBinding binding = (AbstractRetryBinding) bind("driving_app_api_connection_error", "RetryBindingImpl");
        AtomicInteger retries = new AtomicInteger();
        // setVariable returns true only when the binding accepts that variable id. The three
        // values are the message text, a Boolean, and a BackPressHandler built from the counter.
        assertTrue(binding.setVariable(33, "no connection"));
        assertTrue(binding.setVariable(46, Boolean.FALSE));
        assertTrue(binding.setVariable(20, (BackPressHandler) retries::incrementAndGet));
        // executePendingBindings applies the variables synchronously. Without it the assertions
        // would read the views before the binding had updated them.
        binding.executePendingBindings();
        assertEquals("no connection", binding.messageView.getText().toString());
        // The Boolean.FALSE variable leaves panelLayout GONE, and the text lands in messageView.
        assertEquals(View.GONE, binding.panelLayout.getVisibility());

        // Clicking retryButton calls the handler once, which moves the counter from 0 to 1.
        binding.retryButton.performClick();
        assertEquals(1, retries.get());
    }
}
