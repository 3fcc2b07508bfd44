/*
 * VolumeInfo implements every method here: getPerms and getRaidLevel come from its Volume
 * superclass, and the rest are its own. VolumeInfo.compareTo casts its argument to this type, so
 * callers can sort, label, check roles and type, and read permissions, capacity and group through
 * this interface alone.
 */
package zaltevo.v0914api00.sam.jal;

import zaltevo.v0914api00.sam.util.DisplayCapacity;
import zaltevo.v0914api00.symbol.AbstractVolRef;
import zaltevo.v0914api00.symbol.RAIDLevel;
import zaltevo.v0914api00.symbol.VolumePerms;

/**
* Interface definition for Volumes created from either controller Volumes or Snapshot Volumes
*/
public interface VolumeInterface
{
    String getDisplayLabel();
    
    ComparableUserLabel getComparableUserLabel();
    
    String getWorldWideNameString();
    
    String toString();
    
    ManagementObjectReference getReference();

    AbstractVolRef getSymbolReference();

    public int getVolumeType();
    
    VolumeRole  getVolumeRole();

    boolean hasVolumeRole( int role );
    
    boolean isBasicVolume();
    
    boolean isBasicGhostVolume();

    /**
     * This is the only method in the interface that changes the volume; the others only read it.
     */
    void setVolumeRole( int role );

    VolumePerms getPerms();

    DisplayCapacity getDisplayCapacity();

    VolumeGroupInfo getVolumeGroupInfo();
 
    RAIDLevel getRaidLevel();
}
