/*
 * Describes a request to add a local volume as a primary member of an asynchronous mirror group.
 * It bundles the group reference, the local volume, an authenticator for the remote array and a
 * creation descriptor for a new local repository. Setters chain by returning this. xdrEncode
 * writes the four fields in that order inside a length-prefixed body. xdrDecode reads them back in
 * the same order, leaves any field past the body's end unchanged, and skips unread bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupAddPrimaryMemberDescriptor
      implements XDRType, SYMbolAPIConstants
{
   public AsyncMirrorGroupAddPrimaryMemberDescriptor() { }

   /**
    * A shallow copy: all four nested objects, the remote authenticator included, are shared with
    * the original.
    */
   public AsyncMirrorGroupAddPrimaryMemberDescriptor(AsyncMirrorGroupAddPrimaryMemberDescriptor original)
   {
      groupRef = original.groupRef;
      localVolume = original.localVolume;
      remotePassword = original.remotePassword;
      repositoryCandidate = original.repositoryCandidate;
   }

   // Reference to a asynchronous mirror group.
   private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
   public AsyncMirrorGroupRef getGroupRef()
   {
      return this.groupRef;
   }
   public AsyncMirrorGroupAddPrimaryMemberDescriptor setGroupRef(AsyncMirrorGroupRef _x)
   {
      this.groupRef = _x;
      return this;
   }

   // AbstractVolRef of selected local volume.
   private AbstractVolRef localVolume = new AbstractVolRef();
   public AbstractVolRef getLocalVolume()
   {
      return this.localVolume;
   }
   public AsyncMirrorGroupAddPrimaryMemberDescriptor setLocalVolume(AbstractVolRef _x)
   {
      this.localVolume = _x;
      return this;
   }

   // password for mirror group members on remote array.
   private RemoteArrayAuthenticator remotePassword = new RemoteArrayAuthenticator();
   public RemoteArrayAuthenticator getRemotePassword()
   {
      return this.remotePassword;
   }
   public AsyncMirrorGroupAddPrimaryMemberDescriptor setRemotePassword(RemoteArrayAuthenticator _x)
   {
      this.remotePassword = _x;
      return this;
   }

   // descriptor for newly created local repository.
   private ConcatVolumeCreationDescriptor repositoryCandidate = new ConcatVolumeCreationDescriptor();
   public ConcatVolumeCreationDescriptor getRepositoryCandidate()
   {
      return this.repositoryCandidate;
   }
   public AsyncMirrorGroupAddPrimaryMemberDescriptor setRepositoryCandidate(ConcatVolumeCreationDescriptor _x)
   {
      this.repositoryCandidate = _x;
      return this;
   }

   /**
    * Fields are written in declaration order. xdrDecode depends on that exact order, because
    * nothing on the wire names the fields.
    */
   public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
   {
      int _base = xdrs.prepareLength();
      groupRef.xdrEncode(xdrs);
      localVolume.xdrEncode(xdrs);
      remotePassword.xdrEncode(xdrs);
      repositoryCandidate.xdrEncode(xdrs);
      xdrs.setLength(_base);
   }
   public void xdrDecode(XDRInputStream xdrs)
         throws RPCError
   {
      // The end offset is the length word's value plus the position after reading it. For example,
      // 24 read at position 8 gives 32.
      int _last = xdrs.getInt()+xdrs.getPosition();
      // A field whose turn comes at or after _last is not decoded and keeps its current object.
      if (xdrs.getPosition() < _last) groupRef.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last) localVolume.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last) remotePassword.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last) repositoryCandidate.xdrDecode(xdrs);
      // Skips any bytes after the fourth field so the stream stops at the body's end.
      xdrs.skip(_last-xdrs.getPosition());
   }


   private static final long serialVersionUID = 1L;
}
