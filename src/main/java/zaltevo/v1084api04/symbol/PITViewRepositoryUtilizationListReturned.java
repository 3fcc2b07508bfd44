package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Returned result for PITViewRepositoryUtilizationList.
 */
public class PITViewRepositoryUtilizationListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public PITViewRepositoryUtilizationListReturned() {
	}
	public PITViewRepositoryUtilizationListReturned(PITViewRepositoryUtilizationListReturned arg) {
		returnCode = arg.returnCode;
		utilization = arg.utilization;
	}

	private ReturnCode returnCode = new ReturnCode();
	/**
	 * The return code for this function.
	 */
	@Override
	public ReturnCode getReturnCode(){
		return returnCode;
	}
	public void setReturnCode(ReturnCode arg){
		returnCode = arg;
	}

	private PITViewRepositoryUtilizationList utilization = new PITViewRepositoryUtilizationList();
	/**
	 * Variably-sized list of utilization metrics for Series of Pointin-Time (&quot;PiT&quot;) image repositories.
	 */
	public PITViewRepositoryUtilizationList getUtilization(){
		return utilization;
	}
	public void setUtilization(PITViewRepositoryUtilizationList arg){
		utilization = arg;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int lastPosition = stream.prepareLength();

		returnCode.xdrEncode(stream);

		// The utilization list is only present for return code 1
		switch(returnCode.getValue()) {
		case 1:
			utilization.xdrEncode(stream);
			break;
		default:
			// default for the union is empty
			break;
		}

		// Go back and encode the message length
		stream.setLength( lastPosition );
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int stopPosition = stream.getInt();
		stopPosition += stream.getPosition();

		returnCode.xdrDecode(stream);

		// The utilization list is only present for return code 1
		switch(returnCode.getValue()) {
		case 1:
			utilization.xdrDecode(stream);
			break;
		default:
			// default for the union is empty
			break;
		}

		stream.skip(stopPosition - stream.getPosition());
	}
}
