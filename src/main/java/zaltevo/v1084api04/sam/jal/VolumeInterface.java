/*
 * Declares the shared read surface that labels, ordering, role checks and display rely on for a
 * volume: label and comparable label, world wide name, references, roles, type, protection,
 * permissions, capacity, group, RAID level and mapping count. VolumeInfo implements it, and its
 * compareTo accepts any implementer.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.symbol.AbstractVolRef;
import zaltevo.v1084api04.symbol.ProtectionType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.VolumePerms;

public interface VolumeInterface {

   String getDisplayLabel();
   ComparableUserLabel getComparableUserLabel();
   String getWorldWideNameString();
   String toString();
   int getVolumeType();
   
   ManagementObjectReference getReference();
   AbstractVolRef getSymbolReference();
   VolumeRole getVolumeRole();
   boolean hasVolumeRole(int role);
   boolean isBasicVolume();
   ProtectionType getProtectionType();
   boolean isBasicGhostVolume();
   void setVolumeRole(int role);
   VolumePerms getPerms();
   String getVolumeCapacity();
   long getCapacity();
   VolumeGroupInfo getVolumeGroupInfo();
   RAIDLevel getRaidLevel();
   int getNumMappings();
}
