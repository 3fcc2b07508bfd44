/*
 * Carries the result of an asynchronous mirror group action as an XDR union keyed on the integer
 * value of its return code. The code is always sent. A list of group member references follows
 * only when the code's value is 665. Both directions wrap the union in a length-prefixed body.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

// union[MODE=INTEGER] AsyncMirrorGroupActionResult switch (ReturnCode returnCode)
public class AsyncMirrorGroupActionResult
      implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
   public AsyncMirrorGroupActionResult() { }

   /**
    * Shares returnCode and the member list with the original rather than copying them.
    */
   public AsyncMirrorGroupActionResult(AsyncMirrorGroupActionResult original)
   {
      returnCode = original.returnCode;
      membersRequiringDeletion = original.membersRequiringDeletion;
   }

   // rpcgen: MODE=INTEGER
   private ReturnCode returnCode = new ReturnCode();
   public ReturnCode getReturnCode()
   {
      return this.returnCode;
   }
   public AsyncMirrorGroupActionResult setReturnCode(ReturnCode _x)
   {
      this.returnCode = _x;
      return this;
   }

   // member references for members that should be deleted
   private AsyncMirrorGroupMemberRefList membersRequiringDeletion = new AsyncMirrorGroupMemberRefList(); // case 665
   public AsyncMirrorGroupMemberRefList getMembersRequiringDeletion()
   {
      return this.membersRequiringDeletion;
   }
   public AsyncMirrorGroupActionResult setMembersRequiringDeletion(AsyncMirrorGroupMemberRefList _x)
   {
      this.membersRequiringDeletion = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
   {
      int _base = xdrs.prepareLength();
      returnCode.xdrEncode(xdrs);
      // The case labels must match those in xdrDecode. Otherwise the reader would expect a list
      // the writer never sent, or the other way round.
      switch (returnCode.getValue())
      {
      case 665:
         membersRequiringDeletion.xdrEncode(xdrs);
        break;
      default:
         break;
      }
      xdrs.setLength(_base);
   }
   public void xdrDecode(XDRInputStream xdrs)
         throws RPCError
   {
      int _last = xdrs.getInt()+xdrs.getPosition();
      // Unlike the struct decoders, this one reads the code with no position check, because the
      // switch below needs it.
      returnCode.xdrDecode(xdrs);
      switch (returnCode.getValue())
      {
      case 665:
         membersRequiringDeletion.xdrDecode(xdrs);
         break;
      // For any code other than 665, membersRequiringDeletion keeps its previous contents.
      default:
         break;
      }
      // Moves the stream to the body's end whether or not the list was read.
      xdrs.skip(_last-xdrs.getPosition());
   }

   private static final long serialVersionUID = 1L;
}
