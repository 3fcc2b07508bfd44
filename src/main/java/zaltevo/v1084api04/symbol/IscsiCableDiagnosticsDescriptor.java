/*
 * Wraps a single InterfaceRef in a length-prefixed XDR body, so it travels as a struct of its own
 * rather than as a bare reference.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IscsiCableDiagnosticsDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
    
    
        public IscsiCableDiagnosticsDescriptor() {}
        
        /** copy constructor */
        public IscsiCableDiagnosticsDescriptor(IscsiCableDiagnosticsDescriptor other)
        {
            // Shares the other descriptor's InterfaceRef object instead of copying it.
            interfaceRef = other.interfaceRef;
        }
    

	private InterfaceRef interfaceRef = new InterfaceRef();

    

        public InterfaceRef getInterfaceRef() {
		return interfaceRef;
	}

	public void  setInterfaceRef(InterfaceRef interfaceRef) {
		this.interfaceRef = interfaceRef;
	}

        
    

	
	public void xdrEncode(XDROutputStream out) throws RPCError {
		int startPos = out.prepareLength();
		
			 	interfaceRef.xdrEncode(out);
			
		out.setLength(startPos);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		int length = in.getInt();
		int startPos = in.getPosition();
		int endPos = startPos + length;

			// An empty body, length 0, skips the read and leaves interfaceRef as it was; a longer
			// body has its unread tail skipped below.
			if (in.getPosition() < endPos) {
			 	interfaceRef.xdrDecode(in);
			}
		
		in.skip(endPos - in.getPosition());
	}

}
