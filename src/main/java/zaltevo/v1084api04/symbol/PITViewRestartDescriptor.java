package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Contains parameters to use for restarting and resynchronizing a Pointin-Time image.
 */
public class PITViewRestartDescriptor implements XDRType, SYMbolAPIConstants { 
	private static final long serialVersionUID = 1L;

	public PITViewRestartDescriptor() { 
	}
	public PITViewRestartDescriptor(PITViewRestartDescriptor arg) { 
		viewRef = arg.viewRef;
		basePIT = arg.basePIT;
	}
	/**
	 * Reference to the Point-in-Time image view that is to be restarted.
	 */
	private PITViewRef viewRef = new PITViewRef(); 
	public PITViewRef getViewRef(){
		return viewRef;
	}
	public void setViewRef(PITViewRef arg){
		viewRef = arg;
	}

	/**
	 * Reference to the Point-in-Time base image that will be used to restart the Point-in-Time image.
	 */
	private PITRef basePIT = new PITRef(); 
	public PITRef getBasePIT(){
		return basePIT;
	}
	public void setBasePIT(PITRef arg){
		basePIT = arg;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int lastPosition = stream.prepareLength();

		/* Encode all the fields in order*/
		viewRef.xdrEncode(stream);

		basePIT.xdrEncode(stream);

		/* Go back and encode the message length*/
		stream.setLength( lastPosition );
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int stopPosition = stream.getInt();
		stopPosition += stream.getPosition();

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition) viewRef.xdrDecode(stream);

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition) basePIT.xdrDecode(stream);

		stream.skip(stopPosition - stream.getPosition());
	}
}
