/*
 * Wraps a File and answers what a listing line needs: type, read and write permission, link count,
 * size, modification time and name, each read from the file at call time.
 */
package unnamed;

import java.io.File;

/** A file as a listing line describes it. */
public class FileEntry {
  private final File file;

  public FileEntry(File file) {
    this.file = file;
  }

  public boolean isDirectory() {
    return file.isDirectory();
  }

  public boolean isFile() {
    return file.isFile();
  }

  public boolean isReadable() {
    return file.canRead();
  }

  public boolean isWritable() {
    return file.canWrite();
  }

  /**
   * Always 1, whatever the file.
   */
  public int getLinkCount() {
    return 1;
  }

  public long getSize() {
    return file.length();
  }

  public long getLastModified() {
    return file.lastModified();
  }

  public String getName() {
    return file.getName();
  }
}
