/*
 * Checks how ABTestTransitionType.Companion.resolveTransition classifies a configured link. The
 * callback receives a type and a URL, which resolve collects as [type, url]. A trimmed https
 * address gives LINK with the trimmed URL, while plain http, empty and other text give DEFAULT.
 */
package jp.co.valvilio.carlifeapp.galdera;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The side menu opens a Remote Config service list as a web link only for an https address. */
@RunWith(RobolectricTestRunner.class)
public class ABTestTransitionTypeTest {

    private static List<Object> resolve(String link) {
        List<Object> result = new ArrayList<>();
        ABTestTransitionType.Companion.resolveTransition(link, (type, url) -> {
            result.add(type);
            result.add(url);
            // The Kotlin callback returns Unit, so the Java lambda must return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        return result;
    }

    @Test
    public void httpsLinkOpensTheWebPageTrimmed() {
        List<Object> result = resolve("  https://wash.example/list  ");
        assertEquals(ABTestTransitionType.LINK, result.get(0));
        assertEquals("https://wash.example/list", result.get(1));
    }

    @Test
    public void anyOtherValueKeepsTheNativeScreen() {
        // This differs from the https case only in its scheme, so plain http alone leads to
        // DEFAULT.
        assertEquals(ABTestTransitionType.DEFAULT, resolve("http://wash.example/list").get(0));
        assertEquals(ABTestTransitionType.DEFAULT, resolve("").get(0));
        assertEquals(ABTestTransitionType.DEFAULT, resolve("native").get(0));
    }
}
