/*
 * Carries the reply to a request for thin volume repository expansion history: a return code and,
 * only when that code is 1, a counted array of history entries. Encoding writes the code, then the
 * count and each entry, inside one length-prefixed record. Decoding reads the code first and uses
 * it to decide whether an array follows, then skips any leftover bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeRepositoryExpansionHistoryListReturned implements ReturnCodeType, XDRType,
                SYMbolAPIConstants
{
     private static final long serialVersionUID = 1L;

     public ThinVolumeRepositoryExpansionHistoryListReturned()
     {
     }

     /**
      * Shallow copy; the return code object and the data array itself are shared, not duplicated.
      */
     public ThinVolumeRepositoryExpansionHistoryListReturned(ThinVolumeRepositoryExpansionHistoryListReturned original)
     {
          returnCode = original.returnCode;
          data = original.data;
     }

     private ReturnCode returnCode = new ReturnCode();
     @Override
     public ReturnCode getReturnCode() { return returnCode; }
     public ThinVolumeRepositoryExpansionHistoryListReturned setReturnCode(ReturnCode _x) {  returnCode = _x; return this; }

     /**
      * Null until it is set or decoded with code 1; the encoder treats null as an empty list.
      */
     private ThinVolumeRepositoryExpansionHistoryData[] data;
     public ThinVolumeRepositoryExpansionHistoryData[] getData() { return data; }
     public ThinVolumeRepositoryExpansionHistoryListReturned setData(ThinVolumeRepositoryExpansionHistoryData[] _x) { data = _x; return this; }
     @Override
     public void xdrEncode(XDROutputStream xdrs) throws RPCError
     {
          int _base = xdrs.prepareLength();
          returnCode.xdrEncode(xdrs);
          // the history list is only present on a successful return code
          switch(returnCode.getValue())
          {
          case 1:
               { int _cnt = data==null ? 0 : data.length;
               xdrs.putInt(_cnt);
               // Entries are written in array order, each with its own length prefix from
               // ThinVolumeRepositoryExpansionHistoryData.xdrEncode.
               for(int _i=0; _i<_cnt; _i++) { data[_i].xdrEncode(xdrs); } }
               break;
          default:
               break;
          }
          xdrs.setLength(_base);
     }

     @Override
     public void xdrDecode(XDRInputStream xdrs) throws RPCError
     {
          int _last = xdrs.getInt() + xdrs.getPosition();
          returnCode.xdrDecode(xdrs);
          switch(returnCode.getValue())
          {
          case 1:
               { int _cnt = xdrs.getInt();
               data = new ThinVolumeRepositoryExpansionHistoryData[_cnt];
               // Each entry is a new object that decodes its own length-prefixed record, so the
               // entry size need not be known here.
               for(int _i=0; _i<_cnt; _i++) { data[_i] = new ThinVolumeRepositoryExpansionHistoryData(); data[_i].xdrDecode(xdrs); } }
               break;
          // For any other code no array is read, and data keeps whatever it held before decoding.
          default:
               break;
          }
          xdrs.skip(_last - xdrs.getPosition());
     }

}

// end of class ThinVolumeRepositoryExpansionHistoryListReturned
