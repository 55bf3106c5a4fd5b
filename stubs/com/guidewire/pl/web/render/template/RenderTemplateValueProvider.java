package com.guidewire.pl.web.render.template;

// Stand-in for the platform's web framework (not part of the product): values a rendered template panel asks for.
public class RenderTemplateValueProvider {
}
