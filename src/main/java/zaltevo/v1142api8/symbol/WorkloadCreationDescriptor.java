/*
 * Holds one label describing a workload to create and carries it over XDR as a length-prefixed
 * record. xdrEncode wraps the label in a length word, and xdrDecode reads that length, decodes the
 * label only if bytes remain, then skips the rest.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class WorkloadCreationDescriptor implements XDRType, SYMbolAPIConstants
{
 private static final long serialVersionUID = 1L;
 
 public WorkloadCreationDescriptor() {
 }
 
 /**
  * The copy shares the original's label object, so edits to it show through both.
  */
 public WorkloadCreationDescriptor(WorkloadCreationDescriptor original) {
  this.description = original.description;
 }

    private UserAssignedLabel description = new UserAssignedLabel();

    public UserAssignedLabel getDescription()
    {
        return this.description;
    }

    public void setDescription(UserAssignedLabel _x)
    {
        this.description = _x;
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        int _base = xdr.prepareLength();
        description.xdrEncode(xdr); 
         xdr.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        int _last = xdr.getInt() + xdr.getPosition();
        if (xdr.getPosition() < _last)
            description.xdrDecode(xdr); 
        xdr.skip(_last - xdr.getPosition());
    }
}
