package pcf.api;

// Stand-in for the platform's web framework (not part of the product): a page to go to, with its arguments.
public interface Destination {

  Location push();
}
