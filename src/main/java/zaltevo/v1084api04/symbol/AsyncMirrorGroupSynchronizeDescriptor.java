package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *API mirroring the data structures used in the SYMbol structures.

 */
public class AsyncMirrorGroupSynchronizeDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    
    /* Constructors */
    public AsyncMirrorGroupSynchronizeDescriptor() {
    }


    public AsyncMirrorGroupSynchronizeDescriptor(AsyncMirrorGroupSynchronizeDescriptor copyFrom) {
                       this.groupRef = copyFrom.groupRef;                          this.deleteRecoveryPointIfNecessary = copyFrom.deleteRecoveryPointIfNecessary; 
    }

    
    private AsyncMirrorGroupRef   groupRef = new AsyncMirrorGroupRef();                         // group to synchronize
        
    public AsyncMirrorGroupRef getGroupRef() {
        return groupRef;
    }

    public void setGroupRef(AsyncMirrorGroupRef groupRef) {
        this.groupRef = groupRef;
    }

    
    private boolean               deleteRecoveryPointIfNecessary;  // whether a recovery point may be deleted if necessary
      
    public boolean getDeleteRecoveryPointIfNecessary() {
        return deleteRecoveryPointIfNecessary;
    }

    public void setDeleteRecoveryPointIfNecessary(boolean deleteRecoveryPointIfNecessary) {
        this.deleteRecoveryPointIfNecessary = deleteRecoveryPointIfNecessary;
    }

    
/* XDR encode/decode */
    @Override
        public void xdrEncode(XDROutputStream out) throws RPCError
        {
            // encode the length
            int length = out.prepareLength();

            // encode each field
            groupRef.xdrEncode(out);                         // group to synchronize
            out.putBoolean(deleteRecoveryPointIfNecessary);  // whether a recovery point may be deleted if necessary

            // Store (rewrite) the length of the items.
            out.setLength(length);
        }

        @Override
        public void xdrDecode(XDRInputStream in) throws RPCError
        {
            // decode the length
            int end = in.getInt() + in.getPosition();

            // decode each field
                if (in.getPosition() < end) {              this.groupRef.xdrDecode(in);                                            }                     if (in.getPosition() < end) {              this.deleteRecoveryPointIfNecessary = in.getBoolean();                                            }                      
            // Skip remaining bytes.
            in.skip(end - in.getPosition());
        }

}
