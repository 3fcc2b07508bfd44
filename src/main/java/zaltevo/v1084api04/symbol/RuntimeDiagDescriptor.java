/*
 * Holds the settings for one runtime diagnostic run: a ControllerRef, a RuntimeDiagTestID, a
 * channel, a flag and a 64-byte pattern. xdrEncode writes them in that order inside a
 * length-framed body, and xdrDecode reads them back in the same order, stopping early at the end
 * of a shorter body.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class RuntimeDiagDescriptor implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   public RuntimeDiagDescriptor() {
   }

   public RuntimeDiagDescriptor(RuntimeDiagDescriptor that) {
      // Copies references, so the ControllerRef, the RuntimeDiagTestID and the pattern array are
      // shared with the source.
      this.controllerRef = that.controllerRef;
      this.runtimeDiagTestID = that.runtimeDiagTestID;
      this.channel = that.channel;
      this.usePattern = that.usePattern;
      this.pattern = that.pattern;
   }

   private ControllerRef controllerRef = new ControllerRef();

   public ControllerRef getControllerRef() {
      return this.controllerRef;
   }

   public void setControllerRef(ControllerRef _controllerRef) {
      this.controllerRef = _controllerRef;
   }

   /**
    * Encoded as a bare int inside this body, with no length of its own.
    */
   private RuntimeDiagTestID runtimeDiagTestID = new RuntimeDiagTestID();
   private int channel;
   private boolean usePattern;
   private byte[] pattern;

   public RuntimeDiagTestID getRuntimeDiagTestID() {
      return this.runtimeDiagTestID;
   }

   public void setRuntimeDiagTestID(RuntimeDiagTestID _runtimeDiagTestID) {
      this.runtimeDiagTestID = _runtimeDiagTestID;
   }

   public int getChannel() {
      return this.channel;
   }

   public void setChannel(int _channel) {
      this.channel = _channel;
   }

   public boolean getUsePattern() {
      return this.usePattern;
   }

   public void setUsePattern(boolean _usePattern) {
      this.usePattern = _usePattern;
   }

   public byte[] getPattern() {
      return this.pattern;
   }

   public void setPattern(byte[] _pattern) {
      this.pattern = _pattern;
   }

   public void xdrEncode(XDROutputStream os) throws RPCError {
      int pos = os.prepareLength();
      this.controllerRef.xdrEncode(os);
      this.runtimeDiagTestID.xdrEncode(os);
      os.putInt(this.channel);
      os.putBoolean(this.usePattern);
      // The pattern is fixed opaque data of 64 bytes with no length prefix, so the reader must
      // take exactly 64. It is written even when usePattern is false.
      os.putFixedOpaque(this.pattern, 64);
      os.setLength(pos);
   }

   public void xdrDecode(XDRInputStream is) throws RPCError {
      int _endpos = is.getInt() + is.getPosition();
      if (is.getPosition() < _endpos) {
         this.controllerRef.xdrDecode(is);
      }

      if (is.getPosition() < _endpos) {
         this.runtimeDiagTestID.xdrDecode(is);
      }

      if (is.getPosition() < _endpos) {
         this.channel = is.getInt();
      }

      if (is.getPosition() < _endpos) {
         this.usePattern = is.getBoolean();
      }

      if (is.getPosition() < _endpos) {
         // Replaces pattern with the 64 bytes read; if the body ends earlier, the old array stays.
         this.pattern = is.getFixedOpaque(64);
      }

      is.skip(_endpos - is.getPosition());
   }
}
