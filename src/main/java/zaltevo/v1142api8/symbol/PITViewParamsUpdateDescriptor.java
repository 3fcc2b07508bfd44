/*
 * Holds the changes to apply to one PiT view (its reference, full-warning threshold and label) and
 * moves them through an XDR stream as one length-prefixed body. Encode and decode must list the
 * fields in the same order, since nothing on the wire names them.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
    Description: This structure defines the attributes which may be modified on a PiT view.
 */

public class PITViewParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public PITViewParamsUpdateDescriptor()
    {
    }

    /**
     * Copies references only, so the copy shares its view reference and label objects with the
     * original.
     */
    public PITViewParamsUpdateDescriptor(PITViewParamsUpdateDescriptor original)
    {
        viewRef = original.viewRef;
        fullWarnThreshold = original.fullWarnThreshold;
        viewLabel = original.viewLabel;
    }

    private PITViewRef viewRef = new PITViewRef();
    public PITViewRef getViewRef()
    {
        return viewRef;
    }

    public void setViewRef(PITViewRef _x)
    {
        viewRef = _x;
    }

    private int fullWarnThreshold;
    public int getFullWarnThreshold()
    {
        return fullWarnThreshold;
    }

    public void setFullWarnThreshold(int _x)
    {
        fullWarnThreshold = _x;
    }

    private UserAssignedLabel viewLabel = new UserAssignedLabel();
    public UserAssignedLabel getViewLabel()
    {
        return viewLabel;
    }

    public void setViewLabel(UserAssignedLabel _x)
    {
        viewLabel = _x;
    }

    /**
    	*
    		Encode the data for transmission via XDR
    	*
    */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // The value from prepareLength is handed back to setLength once every field is written.
        int _base = xdrs.prepareLength();
        viewRef.xdrEncode(xdrs);
        xdrs.putInt(fullWarnThreshold);
        viewLabel.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    /**
    	*
    		Decode the data received via XDR
    	*
    */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // End offset of this body: the byte count just read plus the position after it. A body
        // that stops early leaves later fields as they were; for example, a body holding only the
        // view reference keeps the threshold at its old value.
        int _last = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < _last)
        viewRef.xdrDecode(xdrs);
        
      if(xdrs.getPosition() < _last)
        fullWarnThreshold = xdrs.getInt();
        
      if(xdrs.getPosition() < _last)
        viewLabel.xdrDecode(xdrs);
        
        // Skips any bytes left in the body after the known fields.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
