package zaltevo.v1142api8.symbol;

public interface ReturnCodeType {

	/* Returns the return code carried by this object */
	ReturnCode getReturnCode();
}
