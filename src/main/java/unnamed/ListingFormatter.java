package unnamed;

/** Formats a file entry as one listing line. */
public interface ListingFormatter {
  String formatListing(FileEntry file);
}
