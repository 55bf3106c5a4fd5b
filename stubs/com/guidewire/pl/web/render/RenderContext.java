package com.guidewire.pl.web.render;

// Stand-in for the platform's web framework (not part of the product): the context of a page being rendered.
public class RenderContext {
}
