package gw.api.contact;

// Stand-in for the platform's web framework (not part of the product): what a text input offers as the user
// types; the stand-in offers nothing.
public class AutocompleteHandler {
}
