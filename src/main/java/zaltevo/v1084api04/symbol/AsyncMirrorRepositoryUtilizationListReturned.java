/*
 * Pairs a return code with a repository utilization list as one XDR reply. The return code is
 * always written and read first, and its value decides whether the list follows. Encode and decode
 * use the same switch, so the two must stay in step.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorRepositoryUtilizationListReturned
   implements ReturnCodeType, XDRType, SYMbolAPIConstants
   {
   private static final long serialVersionUID = 1L;

   private ReturnCode returnCode = new ReturnCode();

   /**
    * Return code
    * 
    * The utilization list is encoded only when the code's value is 1.
    */
   @Override
   public ReturnCode getReturnCode()
      {
      return returnCode;
      }

   public void setReturnCode(ReturnCode _data)
      {
      this.returnCode = _data;
      }

   /**
    * Starts non-null because both xdr methods call into it whenever the code is 1.
    */
   private AsyncMirrorRepositoryUtilizationList utilization = new AsyncMirrorRepositoryUtilizationList();

   public AsyncMirrorRepositoryUtilizationList getUtilization()
      {
      return utilization;
      }

   public void setUtilization(AsyncMirrorRepositoryUtilizationList _data)
      {
      this.utilization = _data;
      }

   public void xdrEncode(XDROutputStream _xdr) throws RPCError
      {
      int _xdr_lengthStartPosition = _xdr.prepareLength();

      returnCode.xdrEncode(_xdr);

      // A code of 1 writes the code and then the full list, while any other value writes the code
      // alone.
      switch(returnCode.getValue())
         {
         case 1:
            utilization.xdrEncode(_xdr);
            break;
         default:
            break;
         }

      _xdr.setLength(_xdr_lengthStartPosition);
      }

   public void xdrDecode(XDRInputStream _xdr) throws zaltevo.v1084api04.jrpc.RPCError
      {
      int _xdr_lengthOfStructure = 0;
      int _xdr_endPosition = 0;

      _xdr_lengthOfStructure = _xdr.getInt();
      _xdr_endPosition = _xdr.getPosition() + _xdr_lengthOfStructure;

      // Unlike the fields of the plain structures, the return code is read without checking the
      // body's end position, because the branch below depends on it.
      returnCode.xdrDecode(_xdr);

      // On any code other than 1 the utilization field keeps whatever object it already held, so
      // the code must be checked before the list is relied on.
      switch(returnCode.getValue())
         {
         case 1:
            utilization.xdrDecode(_xdr);
            break;
         default:
            break;
         }

      // Passes over any bytes the declared length covers beyond what was read, including a body
      // sent with a code this switch does not decode.
      _xdr.skip(_xdr_endPosition - _xdr.getPosition());
      }

   public AsyncMirrorRepositoryUtilizationListReturned() {}

   public AsyncMirrorRepositoryUtilizationListReturned(AsyncMirrorRepositoryUtilizationListReturned _source)
      {
      // Both members are shared with the source, not duplicated.
      this.returnCode              = _source.returnCode;
      this.utilization             = _source.utilization;
      }
   }
