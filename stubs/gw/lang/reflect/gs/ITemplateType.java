package gw.lang.reflect.gs;

// Stand-in for the Gosu runtime (platform, not part of the product): the type of a template.
public interface ITemplateType {
}
