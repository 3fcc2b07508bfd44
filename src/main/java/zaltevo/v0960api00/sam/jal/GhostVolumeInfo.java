/*
 * Presents a GhostVolume through VolumeInterface by filling in the values a ghost lacks with
 * placeholders: role 7, every permission false, RAID level -1, a detached volume group with
 * sequence number -1 and capacity -1. Its display label and toString use the world wide name
 * formatted as colon-separated hex. Ordering is handed to a ComparableUserLabel built over this
 * object, so ghosts sort together with other VolumeInterface objects.
 */
package zaltevo.v0960api00.sam.jal;

import zaltevo.v0960api00.sam.util.DisplayCapacity;
import zaltevo.v0960api00.symbol.AbstractVolRef;
import zaltevo.v0960api00.symbol.GhostVolume;
import zaltevo.v0960api00.symbol.RAIDLevel;
import zaltevo.v0960api00.symbol.VolumeGroup;
import zaltevo.v0960api00.symbol.VolumePerms;

public class GhostVolumeInfo extends GhostVolume
   implements ManagementObjectVersion, VolumeInterface, Comparable
{
   public GhostVolumeInfo(GhostVolume gvol)
   {
      super(gvol);
      // A fresh placeholder group, not one from the object graph, so getVolumeGroupInfo is never
      // null even though swizzleReferences links nothing.
      VolumeGroup vgrp = new VolumeGroup();
      m_Ref = new ManagementObjectReference(gvol.getVolumeRef().getRefToken());

      m_VolumeType = new VolumeType();
      m_VolumeRole = new VolumeRole();
      // Role 7 is set at construction; setVolumeRole and clearVolumeRole add or remove roles, and
      // isBasicGhostVolume depends on the role set that results.
      m_VolumeRole.addRole(7);

      // Every permission flag is set to false and none is changed anywhere in this class.
      m_VolumePerms = new VolumePerms();
      m_VolumePerms.setMapToLUN(false);
      m_VolumePerms.setSnapShot(false);
      m_VolumePerms.setFormat(false);
      m_VolumePerms.setReconfigure(false);
      m_VolumePerms.setMirrorPrimary(false);
      m_VolumePerms.setMirrorSecondary(false);
      m_VolumePerms.setCopySource(false);
      m_VolumePerms.setCopyTarget(false);
      m_VolumePerms.setReadable(false);
      m_VolumePerms.setWritable(false);

      m_RAIDLevel = new RAIDLevel(-1);

      vgrp.setSequenceNum(-1);
      m_VolumeGroupInfo = new VolumeGroupInfo(vgrp);

      m_ComparableUserLabel = new ComparableUserLabel(this);
   }

   public String getWorldWideNameString()
   {
      return Convert.toHexWithColonSeparator(getWorldWideName());
   }

   public String toString()
   {
      StringBuffer buf = new StringBuffer();
      buf.append("GhostVolumeInfo");
      buf.append(" | ");
      buf.append(m_Ref);
      buf.append(" | Ghost Volume = ");
      buf.append(getWorldWideNameString());
      return buf.toString();
   }

   public String getDisplayLabel()
   {
      return(getWorldWideNameString());
   }

   public ComparableUserLabel getComparableUserLabel()
   {
      return m_ComparableUserLabel;
   }

   public VolumeGroupInfo getVolumeGroupInfo()
   {
      return m_VolumeGroupInfo;
   }

   public VolumeRole getVolumeRole()
   {
      return m_VolumeRole;
   }

   public void setVolumeRole(int role)
   {
      m_VolumeRole.addRole(role);
   }

   public void clearVolumeRole(int role)
   {
      m_VolumeRole.clearRole(role);
   }

   public boolean hasVolumeRole(int role)
   {
      return m_VolumeRole.hasRole(role);
   }

   public boolean isBasicVolume()
   {
      return false;
   }

   public boolean isBasicGhostVolume()
   {
      return m_VolumeRole.hasBasicRoles();
   }

   public VolumePerms getPerms()
   {
      return m_VolumePerms;
   }

   public RAIDLevel getRaidLevel()
   {
      return m_RAIDLevel;
   }

   /**
    * A new object is returned on each call, always holding -1.
    */
   public DisplayCapacity getDisplayCapacity()
   {
      return new DisplayCapacity(-1L);
   }

   public ManagementObjectReference getReference()
   {
      return m_Ref;
   }
   
   public boolean isRoot()
   {
      return false;
   }

   public AbstractVolRef getSymbolReference()
   {
      return getVolumeRef();
   }

   // Ghost volumes don't have any sub references.
   public void swizzleReferences(ObjectGraph dummy)
   {
   }

   protected void setVolumeType(int type)
   {
      m_VolumeType.setType(type);
   }

   public int getVolumeType()
   {
      return m_VolumeType.getType();
   }
   
   /**
    * Any object that is not a VolumeInterface throws ClassCastException; otherwise the order comes
    * from comparing the two ComparableUserLabel objects.
    */
   public int compareTo(Object o)
   {
      VolumeInterface other = (VolumeInterface) o;
      return m_ComparableUserLabel.compareTo(other.getComparableUserLabel());
   }

   private ManagementObjectReference m_Ref;
   
   private ComparableUserLabel m_ComparableUserLabel;
   
   private VolumeGroupInfo m_VolumeGroupInfo = null;

   /**
    * Package-visible rather than private, unlike the other fields.
    */
   VolumeType m_VolumeType;
   VolumeRole m_VolumeRole;
   private VolumePerms m_VolumePerms;
 
   private RAIDLevel m_RAIDLevel = null;
}
