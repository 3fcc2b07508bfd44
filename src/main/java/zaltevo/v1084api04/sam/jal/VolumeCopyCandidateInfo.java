package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.symbol.VolumeCopyCandidate;

public class VolumeCopyCandidateInfo extends VolumeCopyCandidate 
                    implements ManagementObjectVersion 
{
   //
   // Private members
   //
   
   //
   // Remote object references.
   //
   private ManagementObjectReference      m_Ref;            // Ref to struct

//==========================================================================//

//******************************** VolumeCopyCandidateInfo ********************************
   public VolumeCopyCandidateInfo(VolumeCopyCandidate copyCandidate)
   {
      super(copyCandidate);
      m_Ref                = new ManagementObjectReference(copyCandidate.getVolumeRef().getRefToken()); 
   }

//******************************** toString ********************************
   public String toString()
   {
      return("VolumeCopyCandidateInfo | " + m_Ref);
   }

//******************************** getReference ********************************
   /**
     * Get the reference to this object.
     */
   public ManagementObjectReference getReference()
   {
      return m_Ref;
   }

//******************************** isRoot ********************************
   /**
     * Tell whether this info object is a root object.
     */
   public boolean isRoot()
   {
      return false;
   }

//******************************** swizzleReferences ********************************
   /**
     * Swizzle the object references.
     */
   public void swizzleReferences(ObjectGraph objectGraph)
   {
   }
}
