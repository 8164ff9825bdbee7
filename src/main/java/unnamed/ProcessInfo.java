package unnamed;

/** A running process of this app. */
public interface ProcessInfo {
}
