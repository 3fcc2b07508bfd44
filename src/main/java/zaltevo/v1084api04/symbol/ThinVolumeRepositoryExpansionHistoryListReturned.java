package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * A result object for the thin-volume repository history request.
 * The data field contains an array of thin volume repository expansion history objects.
 *
 */
public class ThinVolumeRepositoryExpansionHistoryListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   /** default constructor */
   public ThinVolumeRepositoryExpansionHistoryListReturned() {}

   /** copy constructor */
   public ThinVolumeRepositoryExpansionHistoryListReturned(ThinVolumeRepositoryExpansionHistoryListReturned source)
   {
      this.returnCode = source.returnCode;
      this.data = source.data;
   }

   private ReturnCode returnCode = new ReturnCode();

   /** Returns the value of the returnCode data field */
   public ReturnCode getReturnCode()
   {
      return returnCode;
   }

   /** Sets the value of the returnCode data field */
   public void setReturnCode(ReturnCode returnCode)
   {
      this.returnCode = returnCode;
   }

   private ThinVolumeRepositoryExpansionHistoryData[] data;

   /** Returns the value of the data data field */
   public ThinVolumeRepositoryExpansionHistoryData[] getData()
   {
      return data;
   }

   /** Sets the value of the data data field */
   public void setData(ThinVolumeRepositoryExpansionHistoryData[] data)
   {
      this.data = data;
   }

   /** Encodes the object to the stream as XDR. */
   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      int headerOff = xdrs.prepareLength();

      returnCode.xdrEncode(xdrs);
      // the data array is only sent for return code 1
      switch(returnCode.getValue())
      {
         case 1:
         {
            int size = data == null ? 0 : data.length;
            xdrs.putInt(size);
            for(int i = 0; i < size; i++)
               data[i].xdrEncode(xdrs);
            break;
         }
      }
      xdrs.setLength(headerOff);
   }

   /** Decodes the object from the stream as XDR. */
   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      int stopPos = xdrs.getInt() + xdrs.getPosition();

      returnCode.xdrDecode(xdrs);
      switch(returnCode.getValue())
      {
         case 1:
            {
               int size = xdrs.getInt();
               if(size < 0)
                  throw new IllegalArgumentException("invalid array size: " + size);
               List<ThinVolumeRepositoryExpansionHistoryData> items = new ArrayList<ThinVolumeRepositoryExpansionHistoryData>();
               for(int i = 0; i < size; i++)
               {
                  ThinVolumeRepositoryExpansionHistoryData item = new ThinVolumeRepositoryExpansionHistoryData();
                  item.xdrDecode(xdrs);
                  items.add(item);
               }
               data = items.toArray(new ThinVolumeRepositoryExpansionHistoryData[items.size()]);
         }
         break;
      }
      xdrs.skip(stopPos - xdrs.getPosition());
   }
}
