/*
 * Checks under Robolectric that the running application is the one App.getInstance returns, and
 * that its generated component is an AppComponent pointing back at that application. It then
 * checks there is only one component: a second generatedComponent call returns it again.
 */
package jp.co.valvilio.carlifeapp.common;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsWithItsComponent() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        Object component = app.generatedComponent();
        assertTrue(component instanceof AppComponent);
        assertSame(app, ((AppComponent) component).application());
        // one component for the whole process, reached the way Hilt's managers reach it
        assertSame(component, app.generatedComponent());
        FragmentComponentManager.FragmentComponentBuilderEntryPoint entry =
                EntryPoints.get(app, FragmentComponentManager.FragmentComponentBuilderEntryPoint.class);
        // The fragment component builder reached through Hilt's EntryPoints must build that same
        // component object, not a new one.
        assertSame(component, entry.fragmentComponentBuilder().build());
    }
}
