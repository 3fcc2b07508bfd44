package zaltevo.v0912api01.sam;

/**
 * This class interface sets the boolean constant DEBUG which may be used by any
 * class that implements this interface to turn on debug printing.
 */
interface Debug
{
  /**
   * <code>DEBUG</code> is used by a class to turn on debug printing to standard
   * out.
   */
  static boolean DEBUG = true;
}
