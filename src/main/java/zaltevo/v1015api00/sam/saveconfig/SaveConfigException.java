package zaltevo.v1015api00.sam.saveconfig;

import zaltevo.trace.Trace;

/**
 * This class represents an exception occurring while attempting to save
 * the configuration of the storage array.
 *
 */
public class SaveConfigException extends Exception {

  /**
   * Constructs a <code>SaveConfigException</code> with the given message.
   * @param message A message describing the exception
   */
  public SaveConfigException(String message) {
    super(message);
    Trace.printf(65, "%s", message);
  }
}
