/*
 * Collects the outcome of a cable diagnostic run: a long timestamp, an interface reference, a
 * completion code and one result entry per channel. Encoding writes these four fields in that
 * order inside a length-prefixed body, sending the channel array as a count followed by each
 * element's own length-prefixed body. Decoding reads them back in the same order and stops early
 * when the body runs out, leaving later fields as they were.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IscsiCableDiagResults implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
    
    
        public IscsiCableDiagResults() {}
        
        /** copy constructor */
        public IscsiCableDiagResults(IscsiCableDiagResults other)
        {
            // The copy shares the interface, status and channel array objects with the original
            // rather than duplicating them.
            timeStamp = other.timeStamp;
            interfaceRef = other.interfaceRef;
            completionStatus = other.completionStatus;
            channelResults = other.channelResults;
        }
    

	private long timeStamp;

        public long getTimeStamp() {
		return timeStamp;
	}

	public void  setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

        
	private InterfaceRef interfaceRef = new InterfaceRef();

    

        public InterfaceRef getInterfaceRef() {
		return interfaceRef;
	}

	public void  setInterfaceRef(InterfaceRef interfaceRef) {
		this.interfaceRef = interfaceRef;
	}

        
	private IscsiCableDiagCompletionStatus completionStatus = new IscsiCableDiagCompletionStatus();

    

        public IscsiCableDiagCompletionStatus getCompletionStatus() {
		return completionStatus;
	}

	public void  setCompletionStatus(IscsiCableDiagCompletionStatus completionStatus) {
		this.completionStatus = completionStatus;
	}

        
	/**
	 * Null until set or decoded; encode treats null as an empty array, and every element must be
	 * non-null because each one is encoded directly.
	 */
	private IscsiCableDiagChannelResults channelResults[];

        public IscsiCableDiagChannelResults[] getChannelResults() {
		return channelResults;
	}

	public void  setChannelResults(IscsiCableDiagChannelResults[] channelResults) {
		this.channelResults = channelResults;
	}

        
    

	
	public void xdrEncode(XDROutputStream out) throws RPCError {
		int startPos = out.prepareLength();
		
			 	out.putLong(timeStamp); 
			 	interfaceRef.xdrEncode(out);
			 	completionStatus.xdrEncode(out);
			 	// A null array and an empty one both encode as a count of 0, so after a round trip
			 	// a null array comes back as a zero-length array.
			 	out.putInt(channelResults == null ? 0 : channelResults.length); 
				for (int i = 0, arrayLength = channelResults == null ? 0 : channelResults.length; i < arrayLength; i++) {
                channelResults[i].xdrEncode(out);
          		}
			
		out.setLength(startPos);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		int length = in.getInt();
		int startPos = in.getPosition();
		int endPos = startPos + length;

			if (in.getPosition() < endPos) {
                timeStamp = in.getLong(); 
			}
			if (in.getPosition() < endPos) {
			 	interfaceRef.xdrDecode(in);
			}
			if (in.getPosition() < endPos) {
			 	completionStatus.xdrDecode(in);
			}
			if (in.getPosition() < endPos) {
                // The count comes before the elements: a count of 3 allocates three fresh entries,
                // each decoded from its own length-prefixed body, while a negative count makes the
                // allocation throw NegativeArraySizeException.
                channelResults = new IscsiCableDiagChannelResults[in.getInt()];
				for (int i = 0, arrayLength = channelResults == null ? 0 : channelResults.length; i < arrayLength; i++) {
                channelResults[i] = new IscsiCableDiagChannelResults();
                channelResults[i].xdrDecode(in);
          		}
			}
		
		in.skip(endPos - in.getPosition());
	}

}
