package gw.pl.persistence.core;

// Stand-in for the platform's database layer (not part of the product): an entity kept in the store.
public interface Bean {
}
