package unnamed;

import java.io.Serializable;

/** A request to FTPService, sent as the "request" extra. */
public class ServiceRequest implements Serializable {
  public int type;
}
