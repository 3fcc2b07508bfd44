/*
 * Carries a board submodel number and a board ID string, encoded as a length-prefixed XDR record
 * whose decoder accepts records that are shorter or longer than these two fields.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class LockDownInfo implements XDRType, SYMbolAPIConstants
{

   public LockDownInfo()
   {
   }

   public LockDownInfo(LockDownInfo other)
   {
      boardSubmodelID = other.boardSubmodelID;
      boardID = other.boardID;
   }

   private int boardSubmodelID;

   public int getBoardSubmodelID()
   {
      return boardSubmodelID;
   }

   public LockDownInfo setBoardSubmodelID(int _x)
   {
      boardSubmodelID = _x;
      return this;
   }

   private String boardID;

   public String getBoardID()
   {
      return boardID;
   }

   public LockDownInfo setBoardID(String _x)
   {
      boardID = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
   {
      int _base = xdrs.prepareLength();
      xdrs.putInt(boardSubmodelID);
      xdrs.putString(boardID);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
   {
      // Example: a byte count of 4 covers only the XDR int, so boardSubmodelID is read, the
      // position then equals _last, boardID keeps its earlier value and skip is called with 0.
      int _last = xdrs.getInt();
      _last += xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         boardSubmodelID = xdrs.getInt();
      }
      if (xdrs.getPosition() < _last) {
         boardID = xdrs.getString();
      }
      // Skipping to _last passes over any bytes a sender appended after the known fields.
      xdrs.skip(_last - xdrs.getPosition());
   }

   private static final long serialVersionUID = 1L;
}
