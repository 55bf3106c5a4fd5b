package gw.lang;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stand-in for the Gosu runtime (platform, not part of the product): marks a class whose getters are simple
// properties.
@Retention(RetentionPolicy.RUNTIME)
public @interface SimplePropertyProcessing {
}
