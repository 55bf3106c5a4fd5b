package gw.pl.util.diff.lcs;

// Stand-in for the platform's diff utility (not part of the product): how a matched pair differs.
public enum DiffType {
  NONE,
  ADD,
  DELETE,
  MOD
}
