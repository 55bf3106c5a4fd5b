package gw.transaction;

import gw.pl.persistence.core.Bundle;

import java.util.function.Consumer;

// Stand-in for the platform's database layer (not part of the product): runs a block in a new bundle and
// commits it.
public class Transaction {

  public static void runWithNewBundle(Consumer<Bundle> block) {
    Bundle bundle = new Bundle();
    block.accept(bundle);
    bundle.commit();
  }
}
