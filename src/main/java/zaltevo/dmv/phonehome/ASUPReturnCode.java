package zaltevo.dmv.phonehome;

/**
 * A set of constants denoting the result of an ASUP operation.
 */
public enum ASUPReturnCode {
  ASUP_OK,
  ASUP_FAILED,
  ASUP_RESUME
}
