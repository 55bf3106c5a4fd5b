package gw.transaction;

import com.guidewire.pl.web.codegen.LocationBase;

import gw.pl.persistence.core.Bundle;

import java.util.function.Consumer;

// Stand-in for the platform's database layer (not part of the product): the current bundle is the current
// location's; a block can also run in a new bundle, committed at its end.
public class Transaction {

  public static Bundle getCurrent() {
    LocationBase location = LocationBase.current();
    return location != null ? location.getBundle() : new Bundle();
  }

  public static void runWithNewBundle(Consumer<Bundle> block) {
    Bundle bundle = new Bundle();
    block.accept(bundle);
    bundle.commit();
  }
}
