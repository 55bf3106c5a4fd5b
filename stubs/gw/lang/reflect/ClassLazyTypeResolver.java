package gw.lang.reflect;

// Stand-in for the Gosu runtime (platform, not part of the product): resolvers of the common Java types.
public class ClassLazyTypeResolver extends LazyTypeResolver {
  public static final ClassLazyTypeResolver String = new ClassLazyTypeResolver(java.lang.String.class);
  public static final ClassLazyTypeResolver Date = new ClassLazyTypeResolver(java.util.Date.class);
  public static final ClassLazyTypeResolver Integer = new ClassLazyTypeResolver(java.lang.Integer.class);

  private ClassLazyTypeResolver(Class javaClass) {
    super(() -> TypeSystem.get(javaClass));
  }
}
