/*
 * Lets callers read the ReturnCode of any reply type that implements it.
 */
package zaltevo.v1084api04.symbol;

public interface ReturnCodeType {
   ReturnCode getReturnCode();
}
