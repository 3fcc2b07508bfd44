/*
 * Names the volume operations that VolumeInfo supplies to other code: display and sortable labels,
 * the world wide name, management and symbol references, type and role queries, and permissions,
 * capacity, volume group and RAID level.
 */
package zaltevo.v0914api02.sam.jal;

import zaltevo.v0914api02.sam.util.DisplayCapacity;
import zaltevo.v0914api02.symbol.AbstractVolRef;
import zaltevo.v0914api02.symbol.RAIDLevel;
import zaltevo.v0914api02.symbol.VolumePerms;

/**
 * An interface common to VolumeInfo that defines a core set of later used methods
 * on a volume.
 */
public interface VolumeInterface
{
	public String getDisplayLabel();
	public ComparableUserLabel getComparableUserLabel();
    public String getWorldWideNameString();
    public String toString();

    public ManagementObjectReference getReference();
    public AbstractVolRef getSymbolReference();
    public int           getVolumeType();
    public VolumeRole    getVolumeRole();
    public boolean       hasVolumeRole(int role);
    public boolean       isBasicVolume();
    public boolean       isBasicGhostVolume();
    /**
     * In VolumeInfo this adds a role to those already held rather than replacing them.
     */
    public void          setVolumeRole(int r);

    public VolumePerms   getPerms();
    public DisplayCapacity getDisplayCapacity();
    public VolumeGroupInfo getVolumeGroupInfo();
    public RAIDLevel getRaidLevel();
}
