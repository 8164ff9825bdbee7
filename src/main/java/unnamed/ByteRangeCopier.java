package unnamed;

/** Copies length bytes starting at from. */
public interface ByteRangeCopier {
  byte[] copyRange(int from, byte[] bytes, int length);
}
