/*
 * Extends a Swing tree node with an integer node kind, an info object, an active flag and an
 * associated flag, all kept next to the display user object. equals decides whether two nodes
 * stand for the same item by comparing identifying fields of their info objects, and falls back to
 * the user object text for kinds it does not single out. isDifferent reports whether the display
 * text or status fields have changed, and update copies the info and user object from a node of
 * the same kind. setType must be called before these comparisons mean anything. The info object's
 * class must match the node kind, or the casts throw ClassCastException.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.FreeExtentInfo;
import zaltevo.v0914api00.sam.jal.GhostVolumeInfo;
import zaltevo.v0914api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api00.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.symbol.PhysicalDriveType;
import zaltevo.v0914api00.symbol.SnapshotVolume;
import zaltevo.v0914api00.symbol.Volume;

import javax.swing.tree.DefaultMutableTreeNode;

public class LogicalViewTreeNode extends DefaultMutableTreeNode {
   /**
    * Node kinds held in m_NodeType; equals and isDifferent switch on these to pick the info class
    * to cast to and the fields to compare.
    */
   public static final int NODE_ROOT                    = 0;
   public static final int NODE_VOLUME                  = 1;
   public static final int NODE_VOLUME_GROUP            = 2;
   public static final int NODE_FREE_EXTENT             = 3;
   public static final int NODE_UNCONFIGURED            = 4;
   public static final int NODE_SNAPSHOT                = 5;
   public static final int NODE_REPOSITORY              = 6;
   public static final int NODE_GHOST_VOLUME            = 7;
   public static final int NODE_GHOST_VOLUME_GROUP      = 8;
   public static final int NODE_BASE_GHOST_VOLUME       = 9;
   public static final int NODE_REPOSITORY_GHOST_VOLUME = 10;
   public static final int NODE_SNAPSHOT_GHOST_VOLUME   = 11;
   public static final int NODE_MIRROR_PRIMARY_VOLUME  = 12;
   public static final int NODE_MIRROR_SECONDARY_LOCAL_VOLUME  = 13;
   public static final int NODE_MIRROR_SECONDARY_REMOTE_VOLUME  = 14;
   public static final int NODE_MIRROR_PRIMARY_GHOST_VOLUME  = 15;
   public static final int NODE_MIRROR_SECONDARY_GHOST_VOLUME  = 16;
   public static final int NODE_MIRROR_REPOSITORY_VOLUME  = 17;
   public static final int NODE_MIRROR_REPOSITORY_GHOST_VOLUME  = 18;
   public static final int NODE_UNCONFIGURED_ORGANIZER  = 19;
   
   /**
    * Left at 0 (NODE_ROOT) until setType is called, because the constructor does not set it.
    */
   protected int m_NodeType;
   /**
    * Its runtime class must suit m_NodeType, for example VolumeInfo for NODE_VOLUME and
    * NODE_REPOSITORY, or PhysicalDriveType for the unconfigured kinds.
    */
   protected Object m_InfoObject = null;
   protected boolean m_ActiveNode = true;
   protected boolean m_IsAssociated = false;


   /**
    * Assigns the inherited fields directly, so the node starts with no parent, accepts children
    * and holds the given user object.
    */
   public LogicalViewTreeNode(Object userObject) {
      super();
      this.parent = null;
      this.allowsChildren = true;
      this.userObject = userObject;
   }


   public void setInfoObject(Object infoObject) {
      m_InfoObject = infoObject;
   }


   public Object getInfoObject() {
      return m_InfoObject;
   }


   public void setActive(boolean active) {
      m_ActiveNode = active;
   }


   public boolean isActive() {
      return m_ActiveNode;
   }


   
        
   /**
    * Takes a LogicalViewTreeNode rather than Object, so it overloads Object.equals and is chosen
    * only when the argument's static type is LogicalViewTreeNode. A null argument throws at the
    * first getType call.
    */
   public boolean equals (LogicalViewTreeNode b) {
      boolean result = false;
      
      if (m_NodeType != b.getType ()) {
         return false;
      }
      
      if (this == b) {
         return true;
      }
      switch (b.getType ()) {
         // Volumes and repositories match only when both the reference and the sector offset are
         // equal; the same reference at offsets 0 and 2048 counts as different.
         case NODE_VOLUME : // intentionally flows down
         case NODE_REPOSITORY :
            boolean isRefRef = 
               ((VolumeInfo)m_InfoObject).getReference ().equals 
                  (((VolumeInfo)b.getInfoObject ()).getReference ());
            boolean isOffsetRef = 
               ((VolumeInfo)m_InfoObject).getSectorOffset () == 
                  ((VolumeInfo)b.getInfoObject ()).getSectorOffset ();
              
            if (isRefRef && isOffsetRef) {
               return true;
            }  
         // Each break leads to the final return of result, which is never set to true, so a
         // mismatch in these cases yields false.
         break;
         
         case NODE_VOLUME_GROUP:
            isRefRef = 
               ((VolumeGroupInfo)m_InfoObject).getReference ().equals 
                  (((VolumeGroupInfo)b.getInfoObject ()).getReference ());
            if (isRefRef) {
               return true;
            }
         break;
         case NODE_FREE_EXTENT:
            isRefRef = 
               ((FreeExtentInfo)m_InfoObject).getReference ().equals 
                  (((FreeExtentInfo)b.getInfoObject ()).getReference ());
                 
            isOffsetRef = 
               ((FreeExtentInfo)m_InfoObject).getSectorOffset () == 
                  ((FreeExtentInfo)b.getInfoObject ()).getSectorOffset ();
              
            if (isRefRef && isOffsetRef) {
               return true;
            }  
         break;
         case NODE_UNCONFIGURED:
         case NODE_UNCONFIGURED_ORGANIZER:
            // Unconfigured nodes compare only the numeric value of their drive type.
            PhysicalDriveType unconfigA  = 
               (PhysicalDriveType)m_InfoObject;
            PhysicalDriveType unconfigB  = 
               (PhysicalDriveType)b.getInfoObject ();
            
            return (unconfigA.getValue () == unconfigB.getValue ());            
            
         case NODE_SNAPSHOT:  // intentionally falls down
         case NODE_SNAPSHOT_GHOST_VOLUME:
            
            isRefRef = 
               ((SnapshotVolumeInfo)m_InfoObject).getReference ().equals 
                  (((SnapshotVolumeInfo)b.getInfoObject ()).getReference ());
               
            if (isRefRef) {
               return true;
            }
            
         break;
         // Ghost volume kinds compare only the reference of their GhostVolumeInfo.
         case NODE_GHOST_VOLUME:
         case NODE_BASE_GHOST_VOLUME:
         case NODE_REPOSITORY_GHOST_VOLUME:
            isRefRef = 
                  ((GhostVolumeInfo)m_InfoObject).getReference ().equals (((GhostVolumeInfo)b.getInfoObject ()).getReference ());

            return isRefRef;
         
         case NODE_GHOST_VOLUME_GROUP:
            // Any two ghost volume group nodes are equal; their info objects are not examined.
            return true;
            
         default:
            // Reached for NODE_ROOT, the mirror kinds 12 to 18 and any unlisted value. A null user
            // object on either side throws here.
            return (userObject.toString ().equals (b.getUserObject ().toString ()));            
      }
      
      return (result);
   } //  equals


   /**
    * Returns true as soon as both user objects are non-null and their text differs. Otherwise it
    * compares status fields chosen by b's kind, so the caller must pass a node of this node's kind
    * for the cast of m_InfoObject to hold.
    */
   public boolean isDifferent (LogicalViewTreeNode b) {
      if ((userObject != null) && (b.userObject != null)) {
         if (!userObject.toString ().equals (b.userObject.toString ())) {
            return true;
         }
      }
     
      switch (b.getType ()) {
         case NODE_VOLUME : // intentionally flows down
         case NODE_REPOSITORY:
            // The VolumeInfo casts are held as Volume, and only the offline flag, action value and
            // status value are compared.
            Volume vb  = 
               (VolumeInfo)b.getInfoObject ();
            
            Volume va  = 
               (VolumeInfo)m_InfoObject;
        
            boolean bb1 = (va.getOffline () != vb.getOffline());
            boolean bb2 = (va.getAction ().getValue () != 
               vb.getAction ().getValue ());
         
            boolean bb3 = (va.getStatus ().getValue () != 
               vb.getStatus ().getValue ());
         
            if (bb1 || bb2 || bb3) {
               return true;
            }
            else {
               return false;
            }
         
            // Snapshots compare action and status values only, with no offline check.
            case NODE_SNAPSHOT:
               SnapshotVolume sb  = 
                  (SnapshotVolumeInfo)b.getInfoObject ();
         
               SnapshotVolume sa  = 
                  (SnapshotVolumeInfo)m_InfoObject;
         
               bb1 = (sa.getAction ().getValue () != 
                  sb.getAction ().getValue ());
         
               bb2 = (sa.getStatus ().getValue () != 
                  sb.getStatus ().getValue ());
         
               if (bb1 || bb2) {
                  return true;
               }
               else {
                  return false;
               }
            default:
               // Every other kind counts as changed, even when nothing differs.
               return true;
      }  
   } // isDifferent

  
   /**
    * Nodes of another kind are ignored without notice. The active and associated flags are kept,
    * and only the references to the info and user objects are taken from a.
    */
   public void update (LogicalViewTreeNode a) {
      if (m_NodeType != a.getType ()) {
         return;
      }
      m_InfoObject = a.getInfoObject ();
      userObject = a.userObject;
   } // update

   
   public void setType (int type) {
      m_NodeType = type;
   }

   
   public int getType () {
      return m_NodeType;
   }

   
   public void setAssociated (boolean f) {
      m_IsAssociated = f;
   }

   
   public boolean isAssociated () {
      return m_IsAssociated;
   }

    
}
