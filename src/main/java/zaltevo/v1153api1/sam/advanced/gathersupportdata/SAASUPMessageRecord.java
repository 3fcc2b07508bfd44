package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPMessageRecord;
import zaltevo.shared.SharedUtilities;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *	An object class representing data relating the implementation version information
 *	in order to identify the client, as well as other information relating to the client.
 *	This object contains the following information:
 *	<OL>
 *	<LI> the version of the ASUPClientMsgRecord protocol
 *	<LI> the slot number of the storage array where this client record is originated
 *	<LI> the ASUP client record data type
 *	<LI> the ASUP client message task phase (start, ongoing, or end)
 *	<LI> the time stamp of the generation of this message
 *	<LI> the time stamp
 *	<LI> the ASUP client message operation state (scheduled, in progress, success or failure)
 *	<LI> the host name of the storage array
 *	</OL>
 * The XDRType interface allows this object to be
 * encoded and decoded. These routines are contained in this class. <BR>
 *
 */

public class SAASUPMessageRecord
	extends ASUPMessageRecord
	implements XDRType
{
 /**
  * Constructs a blank object, for the purpose of encoding.
  */
	public SAASUPMessageRecord()
	{
	}

 /**
  * Constructs a SAASUPMessageRecord.
  *
  * @param  slotNumber - SlotNumber
  * @param  type - The ASUPClientRecordType
  * @param  taskPhase - The Task Phase
  * @param  generatedTS - The generated time in human readable form
  * @param  timeStamp - The generated time in milliseconds
  * @param  operState - Operation state
  * @param  hostName - Controller host name
  */
	public SAASUPMessageRecord(int slotNumber, ASUPClientRecordType type,  int taskPhase, String generatedTS, long timeStamp, int operState, String hostName)
	{
		super(slotNumber, type, taskPhase, generatedTS, timeStamp, operState, hostName);
	}

 /**
  * Constructs a SAASUPMessageRecord.
  *
  * @param  clientMsgRecord - The ASUPMessageRecord to copy
  */
	public SAASUPMessageRecord(ASUPMessageRecord clientMsgRecord)
	{
		super(clientMsgRecord);
	}

 /**
  * Encodes the SAASUPMessageRecord parameters using XDR, i.e., (Version, SlotNumber, RecordType, 
  * TaskPhase, GeneratedTimeStamp, TimeStamp (in milliseconds), OperationState, HostName).
  *
  * @param  xdr - The stream to encode with.
  * @exception RPCError Thrown if XDR encoding error occurs.
  */
	public void xdrEncode(XDROutputStream xdr)
		throws RPCError
	{
		int len = xdr.prepareLength();

		xdr.putInt(getVersion());
		xdr.putInt(getSlotNumber());
		xdr.putInt(getRecordType().getRecordTypeNumber());
		xdr.putInt(getTaskPhase());
		xdr.putString(getGeneratedOnTimeStamp());
		xdr.putLong(getTimeStamp());
		xdr.putInt(getOperationState());
		xdr.putString(getHostName());
		xdr.setLength(len);
	}

 /**
  * Decodes a SAASUPMessageRecord contruct.
  *
  * @param  xdr - The stream used to decode from.
  * @exception RPCError Thrown if XDR decoding error occurs.
  */
	public void xdrDecode(XDRInputStream xdr)
		throws RPCError
	{

		int len = xdr.getInt();
		int endPos = len + xdr.getPosition();

		// Read in the version number.
        if(xdr.getPosition() < endPos)
            setVersion(xdr.getInt());

		if(this.getVersion() == 1)
		{

			// Read in the slot #.
            if(xdr.getPosition() < endPos)
                setSlotNumber(xdr.getInt());

			// Read in the ASUPClientRecordType.
            if(xdr.getPosition() < endPos)
                setRecordType(
                    SharedUtilities.convertToRecordType(xdr.getInt()));

			// Read in the Task Phase
            if(xdr.getPosition() < endPos)
                setTaskPhase(xdr.getInt());

			// Read in the generated time stamp
            if(xdr.getPosition() < endPos)
                setGeneratedOnTimeStamp(xdr.getString());

			// Read in the time stamp (milliseconds)
            if(xdr.getPosition() < endPos)
                setTimeStamp(xdr.getLong());
            
            // Read in the Operation State
            if(xdr.getPosition() < endPos)
                setOperationState(xdr.getInt());

			// Read in the Controller Host Name
            if(xdr.getPosition() < endPos)
                setHostName(xdr.getString());
        }
        //Skip any remaining bytes of the length-prefixed structure
        xdr.skip(endPos - xdr.getPosition());        
	}

}
