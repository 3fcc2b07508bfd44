/*
 * Describes a request to add a local volume as the secondary side of a mirror group member that is
 * not yet complete. It carries the incomplete member's reference, the local volume and a creation
 * descriptor for a new local repository. Unlike the primary-member descriptor in this package, it
 * holds no group reference and no remote authenticator. Encoding writes the three fields in order
 * inside a length-prefixed body. Decoding reads them in the same order and stops at the body's
 * end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupAddSecondaryMemberDescriptor
      implements XDRType, SYMbolAPIConstants
{
   public AsyncMirrorGroupAddSecondaryMemberDescriptor() { }

   /**
    * Copies the three references, so the nested objects are shared with the original.
    */
   public AsyncMirrorGroupAddSecondaryMemberDescriptor(AsyncMirrorGroupAddSecondaryMemberDescriptor original)
   {
      incompleteMemberRef = original.incompleteMemberRef;
      localVolume = original.localVolume;
      repositoryCandidate = original.repositoryCandidate;
   }

   // Reference to a member of an asynchronous mirror group.
   private AsyncMirrorGroupIncompleteMemberRef incompleteMemberRef = new AsyncMirrorGroupIncompleteMemberRef();
   public AsyncMirrorGroupIncompleteMemberRef getIncompleteMemberRef()
   {
      return this.incompleteMemberRef;
   }
   public AsyncMirrorGroupAddSecondaryMemberDescriptor setIncompleteMemberRef(AsyncMirrorGroupIncompleteMemberRef _x)
   {
      this.incompleteMemberRef = _x;
      return this;
   }

   // AbstractVolRef of selected local volume.
   private AbstractVolRef localVolume = new AbstractVolRef();
   public AbstractVolRef getLocalVolume()
   {
      return this.localVolume;
   }
   public AsyncMirrorGroupAddSecondaryMemberDescriptor setLocalVolume(AbstractVolRef _x)
   {
      this.localVolume = _x;
      return this;
   }

   // descriptor for newly created local repository.
   private ConcatVolumeCreationDescriptor repositoryCandidate = new ConcatVolumeCreationDescriptor();
   public ConcatVolumeCreationDescriptor getRepositoryCandidate()
   {
      return this.repositoryCandidate;
   }
   public AsyncMirrorGroupAddSecondaryMemberDescriptor setRepositoryCandidate(ConcatVolumeCreationDescriptor _x)
   {
      this.repositoryCandidate = _x;
      return this;
   }

   /**
    * The order must stay incompleteMemberRef, localVolume, repositoryCandidate, to match
    * xdrDecode.
    */
   public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
   {
      int _base = xdrs.prepareLength();
      incompleteMemberRef.xdrEncode(xdrs);
      localVolume.xdrEncode(xdrs);
      repositoryCandidate.xdrEncode(xdrs);
      xdrs.setLength(_base);
   }
   public void xdrDecode(XDRInputStream xdrs)
         throws RPCError
   {
      // _last is the body length plus the position after the length word, marking where this
      // descriptor's bytes end.
      int _last = xdrs.getInt()+xdrs.getPosition();
      if (xdrs.getPosition() < _last) incompleteMemberRef.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last) localVolume.xdrDecode(xdrs);
      // If the body ends before this field, repositoryCandidate keeps its current object.
      if (xdrs.getPosition() < _last) repositoryCandidate.xdrDecode(xdrs);
      // Skips any bytes after the last known field so the next read starts after this body.
      xdrs.skip(_last-xdrs.getPosition());
   }


   private static final long serialVersionUID = 1L;
}
