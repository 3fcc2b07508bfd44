/*
 * Groups the local and remote TCP endpoints of a connection, encoding the local one first and then
 * the remote one inside a single length-prefixed body.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IscsiConnectionEndpoints implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
    
    
        public IscsiConnectionEndpoints() {}
        
        /** copy constructor */
        public IscsiConnectionEndpoints(IscsiConnectionEndpoints other)
        {
            // Both endpoint objects are shared with the source, so editing the copy's endpoints
            // edits the original's.
            localEndpoint = other.localEndpoint;
            remoteEndpoint = other.remoteEndpoint;
        }
    

	private TcpProtocolEndpoint localEndpoint = new TcpProtocolEndpoint();

    

        public TcpProtocolEndpoint getLocalEndpoint() {
		return localEndpoint;
	}

	public void  setLocalEndpoint(TcpProtocolEndpoint localEndpoint) {
		this.localEndpoint = localEndpoint;
	}

        
	private TcpProtocolEndpoint remoteEndpoint = new TcpProtocolEndpoint();

    

        public TcpProtocolEndpoint getRemoteEndpoint() {
		return remoteEndpoint;
	}

	public void  setRemoteEndpoint(TcpProtocolEndpoint remoteEndpoint) {
		this.remoteEndpoint = remoteEndpoint;
	}

        
    

	
	public void xdrEncode(XDROutputStream out) throws RPCError {
		int startPos = out.prepareLength();
		
			 	localEndpoint.xdrEncode(out);
			 	remoteEndpoint.xdrEncode(out);
			
		out.setLength(startPos);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		int length = in.getInt();
		int startPos = in.getPosition();
		int endPos = startPos + length;

			// A body that ends after the local endpoint leaves remoteEndpoint unchanged, and the
			// skip below covers any bytes after the second endpoint.
			if (in.getPosition() < endPos) {
			 	localEndpoint.xdrDecode(in);
			}
			if (in.getPosition() < endPos) {
			 	remoteEndpoint.xdrDecode(in);
			}
		
		in.skip(endPos - in.getPosition());
	}

}
