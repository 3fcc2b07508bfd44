package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a variably-sized list of Series of Pointin-Time (&quot;PiT&quot;) image 'view' references.  These views may be either a reference to an individual PiT image, or a reference to a <em>consistency group</em> of PiT images. 
 */
public class PITViewRefList implements XDRType, SYMbolAPIConstants { 
	private static final long serialVersionUID = 1L;

	public PITViewRefList() { 
	}
	public PITViewRefList(PITViewRefList arg) { 
		pitViewRef = arg.pitViewRef;
	}
	/**
	 * List of references to the Point-in-Time image views.
	 */
	private PITViewRef[] pitViewRef; 
	public PITViewRef[] getPitViewRef(){
		return pitViewRef;
	}
	public void setPitViewRef(PITViewRef[] arg){
		pitViewRef = arg;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int lastPosition = stream.prepareLength();

		/* Output the array length; a null array is encoded as empty*/
		int len0= (pitViewRef == null) ? 0 : pitViewRef.length;
		stream.putInt(len0);

		/* Now encode each element in the array*/
		for (int i0 = 0; i0 < len0; i0++){
			pitViewRef[i0].xdrEncode(stream);
		}

		/* Go back and encode the message length*/
		stream.setLength( lastPosition );
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int stopPosition = stream.getInt();
		stopPosition += stream.getPosition();

		/* If there isn't any data left, the field keeps its default value.*/
		if (stream.getPosition() < stopPosition){ 
			/*Now get the length of the array and allocate space*/ 
			/*accordingly*/
			int len0 = stream.getInt();
			List<PITViewRef> list0 = new ArrayList<PITViewRef>(Math.max(0, Math.min(len0, stopPosition - stream.getPosition())));
			for (int i0 = 0; i0 < len0; i0++) {
				PITViewRef item0 = new PITViewRef();
				item0.xdrDecode(stream);
				list0.add(item0);
			}
			pitViewRef = list0.toArray(new PITViewRef[list0.size()]);

		}
		stream.skip(stopPosition - stream.getPosition());
	}
}
