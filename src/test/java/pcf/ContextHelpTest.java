/*
 * Checks that pushing the context-help location makes it the current location and that its
 * expressions report the base URL taken from the gw.baseURL system property.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.guidewire.pl.web.codegen.LocationBase;

import org.junit.jupiter.api.Test;

import pcfc.expressions.ContextHelpExpressions;

class ContextHelpTest {

    @Test
    void pushOpensContextHelpWithTheBaseUrlOfTheSetting() {
        System.setProperty("gw.baseURL", "http://localhost:9090/cc/");
        try {
            ContextHelp help = (ContextHelp) ContextHelp.push();
            assertSame(help, LocationBase.current());
            assertEquals("http://localhost:9090/cc/", new ContextHelpExpressions.ContextHelpExpressionsImpl(help).getbaseURL());
            // Cancelling pops the help location, and the finally block clears the property even
            // when an assertion fails.
            help.cancel();
        } finally {
            System.clearProperty("gw.baseURL");
        }
    }
}
