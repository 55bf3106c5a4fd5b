package gw.lang.parser.template;

// Stand-in for the Gosu runtime (platform, not part of the product): escapes the text a template prints.
public interface StringEscaper {

  String escape(String text);
}
