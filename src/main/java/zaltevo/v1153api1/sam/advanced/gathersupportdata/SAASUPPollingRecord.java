package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.shared.ASUPPollingRecord;
import zaltevo.shared.SharedUtilities;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * An object class representing data polling interval for support.
 * This will indicate how often the preferred client will poll
 * the storage array for statuses, etc. In seconds.
 *
 */

public class SAASUPPollingRecord
	extends ASUPPollingRecord
	implements XDRType {

 /**
  * Constructs an SAASUPPollingRecord object that can decoded
  * to from a method's return.
  */
	public SAASUPPollingRecord() {
	}

 /**
  * Constructs an SAASUPPollingRecord with the supplied polling interval.
  *
  * @param  pollingInterval - The prefered polling interval, in seconds.
  *
  */
	public SAASUPPollingRecord(int pollingInterval){
		super(pollingInterval);
	}

 /**
  * Constructs a SAASUPPollingRecord from the supplied data structure as in 
  * an accessor situation.
  *
  * @param  pollingRecord - The record used to obtain the polling interval.
  *
  */
	public SAASUPPollingRecord(ASUPPollingRecord pollingRecord)
	{
		super(pollingRecord);
	}
    

 /**
  * Decodes an SAASUPPollingRecord.
  *
  * @param  xdr - The XDR input stream to decode from.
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
                    
			// Read in the polling interval (seconds).
            if(xdr.getPosition() < endPos)
                setPollingInterval(xdr.getInt());
		}
        //Skip any remaining bytes of the length-prefixed structure
        xdr.skip(endPos - xdr.getPosition());

	} // end of xdrDecode

    public void xdrEncode(XDROutputStream xdr)
        throws RPCError{
            
            int len = xdr.prepareLength(); 
            xdr.putInt(getVersion());
            xdr.putInt(getSlotNumber());
            xdr.putInt(getRecordType().getRecordTypeNumber());
            xdr.putInt(getPollingInterval());
            
            //Set the length
            xdr.setLength(len);
            
        }// End xdrEncode

}// end of SAASUPPollingRecord class
