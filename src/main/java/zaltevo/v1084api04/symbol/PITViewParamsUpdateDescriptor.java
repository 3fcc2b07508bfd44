package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Contains updateable parameters for a  Pointin-Time image object. 
 */
public class PITViewParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants { 
	private static final long serialVersionUID = 1L;

	public PITViewParamsUpdateDescriptor() { 
	}
	public PITViewParamsUpdateDescriptor(PITViewParamsUpdateDescriptor arg) { 
		viewRef = arg.viewRef;
		fullWarnThreshold = arg.fullWarnThreshold;
		viewLabel = arg.viewLabel;
	}
	/**
	 * Reference to the Point-in-Time image to update.
	 */
	private PITViewRef viewRef = new PITViewRef(); 
	public PITViewRef getViewRef(){
		return viewRef;
	}
	public void setViewRef(PITViewRef arg){
		viewRef = arg;
	}

	/**
	 * Repository utilization warning threshold.
	 */
	private int fullWarnThreshold;
	public int getFullWarnThreshold(){
		return fullWarnThreshold;
	}
	public void setFullWarnThreshold(int arg){
		fullWarnThreshold = arg;
	}

	/**
	 * Updated Point-in-Time image user-label.
	 */
	private UserAssignedLabel viewLabel = new UserAssignedLabel(); 
	public UserAssignedLabel getViewLabel(){
		return viewLabel;
	}
	public void setViewLabel(UserAssignedLabel arg){
		viewLabel = arg;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int lastPosition = stream.prepareLength();

		/* Encode all the fields in order*/
		viewRef.xdrEncode(stream);

		stream.putInt(fullWarnThreshold);

		viewLabel.xdrEncode(stream);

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
		if (stream.getPosition() < stopPosition) this.fullWarnThreshold = stream.getInt();

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition) viewLabel.xdrDecode(stream);

		stream.skip(stopPosition - stream.getPosition());
	}
}
