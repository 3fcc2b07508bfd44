/*
 * Carries one channel's status and cable length as two ints inside a length-prefixed body, read
 * back field by field only while the body has bytes left.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IscsiCableDiagChannelResults implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
    
    
        public IscsiCableDiagChannelResults() {}
        
        /** copy constructor */
        public IscsiCableDiagChannelResults(IscsiCableDiagChannelResults other)
        {
            channelStatus = other.channelStatus;
            cableLength = other.cableLength;
        }
    

	private int channelStatus;

        public int getChannelStatus() {
		return channelStatus;
	}

	public void  setChannelStatus(int channelStatus) {
		this.channelStatus = channelStatus;
	}

        
	private int cableLength;

        public int getCableLength() {
		return cableLength;
	}

	public void  setCableLength(int cableLength) {
		this.cableLength = cableLength;
	}

        
    

	
	public void xdrEncode(XDROutputStream out) throws RPCError {
		// prepareLength and setLength bracket the two ints, matching the length word that
		// xdrDecode reads first.
		int startPos = out.prepareLength();
		
			 	out.putInt(channelStatus); 
			 	out.putInt(cableLength); 
			
		out.setLength(startPos);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		int length = in.getInt();
		int startPos = in.getPosition();
		int endPos = startPos + length;

			// Each field is read only while bytes remain in the body: with a length of 4 only
			// channelStatus is read and cableLength keeps its prior value; with 12 both are read
			// and the last 4 bytes are skipped below.
			if (in.getPosition() < endPos) {
                channelStatus = in.getInt(); 
			}
			if (in.getPosition() < endPos) {
                cableLength = in.getInt(); 
			}
		
		in.skip(endPos - in.getPosition());
	}

}
