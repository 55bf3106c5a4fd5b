package gw.lang.reflect;

import java.util.function.Supplier;

// Stand-in for the Gosu runtime (platform, not part of the product): a type argument resolved when asked.
public class LazyTypeResolver {
  private final Supplier<IType> typeResolver;

  public LazyTypeResolver(Supplier<IType> typeResolver) {
    this.typeResolver = typeResolver;
  }

  public IType get() {
    return typeResolver.get();
  }
}
