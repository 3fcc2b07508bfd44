/*
 * Lets callers read the ReturnCode from any implementing result type.
 */
package zaltevo.v1153api1.symbol;

public interface ReturnCodeType {

	public abstract ReturnCode getReturnCode();

}
