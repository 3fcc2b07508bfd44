/*
 * Represents a pairing of an initiator port, a target port, a host label and an interface type,
 * serialized as those four parts in that fixed order inside one length-framed body. xdrDecode
 * reads each part only while the body still has bytes left, so a shorter body leaves the later
 * parts at their current values, and it then skips any trailing bytes. Fields start as fresh
 * default objects, and the setters replace references without copying.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

// ITNexus is a tuple comprised of an SCSI initiator port ID, an SCSI
// target port ID, a user assigned label, and an interface type
// represented in an IOInterfaceType value.
public class ITNexus implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public ITNexus()
	{
	}
	/**
	 * Shallow copy: afterwards both instances share the four nested objects.
	 */
	public ITNexus(ITNexus other)
	{
		initiatorPortId = other.initiatorPortId;
		targetPortId = other.targetPortId;
		hostLabel = other.hostLabel;
		interfaceType = other.interfaceType;
	}

    // SCSI initiator port ID.
    private SCSIInitiatorPortId initiatorPortId = new SCSIInitiatorPortId();
    public SCSIInitiatorPortId getInitiatorPortId()
    {
        return initiatorPortId;
    }
    public ITNexus setInitiatorPortId (SCSIInitiatorPortId newInitiatorPortId)
    {
        initiatorPortId = newInitiatorPortId;
        return this;
    }

    // SCSI target port ID.
    private SCSITargetPortId targetPortId = new SCSITargetPortId();
    public SCSITargetPortId getTargetPortId()
    {
        return targetPortId;
    }
    public ITNexus setTargetPortId (SCSITargetPortId newTargetPortId)
    {
        targetPortId = newTargetPortId;
        return this;
    }

    // User assigned host label.
    private UserAssignedLabel hostLabel = new UserAssignedLabel();
    public UserAssignedLabel getHostLabel()
    {
        return hostLabel;
    }
    public ITNexus setHostLabel (UserAssignedLabel newHostLabel)
    {
        hostLabel = newHostLabel;
        return this;
    }
    
    private IOInterfaceType interfaceType = new IOInterfaceType();
    public IOInterfaceType getInterfaceType()
    {
        return interfaceType;
    }
    public ITNexus setInterfaceType (IOInterfaceType newInterfaceType)
    {
        interfaceType = newInterfaceType;
        return this;
    }

    // Field XDR encoding from ITNexus
    public void xdrEncode(XDROutputStream _xdr_stream_) throws RPCError {
        int base = _xdr_stream_.prepareLength();
    
        // The order initiator, target, label, type must match the order in xdrDecode, because
        // fields are identified only by their position in the body.
        initiatorPortId.xdrEncode(_xdr_stream_);
        targetPortId.xdrEncode(_xdr_stream_);
        hostLabel.xdrEncode(_xdr_stream_);
        interfaceType.xdrEncode(_xdr_stream_);
        _xdr_stream_.setLength(base);
    }
    
    // Field XDR decoding from ITNexus
    public void xdrDecode(XDRInputStream _xdr_stream_) throws RPCError 
    {
        int _length_ = _xdr_stream_.getInt();
        int lastPosition = _xdr_stream_.getPosition() + _length_;
    
        // Each guard compares the current position with lastPosition. For example, if the body
        // ends right after hostLabel, interfaceType is not read and keeps its prior value.
        if (_xdr_stream_.getPosition() < lastPosition) {
            initiatorPortId.xdrDecode(_xdr_stream_);
        }
        if (_xdr_stream_.getPosition() < lastPosition) {
            targetPortId.xdrDecode(_xdr_stream_);
        }
        if (_xdr_stream_.getPosition() < lastPosition) {
            hostLabel.xdrDecode(_xdr_stream_);
        }
        if (_xdr_stream_.getPosition() < lastPosition) {
            interfaceType.xdrDecode(_xdr_stream_);
        }
        // Skipping to lastPosition leaves the stream at the start of whatever follows this
        // structure, even when the body holds bytes beyond the four known parts.
        _xdr_stream_.skip(lastPosition - _xdr_stream_.getPosition());
    }
}
