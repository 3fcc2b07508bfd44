/*
 * Declares the view of a volume that callers use: its labels, world wide name, references, type,
 * role codes, permissions, capacity, volume group and RAID level.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.RAIDLevel;
import zaltevo.v0912api01.symbol.VolumePerms;

public interface VolumeInterface {
	public String getDisplayLabel();
	public ComparableUserLabel getComparableUserLabel();
	public String getWorldWideNameString();
	public String toString();
	public ManagementObjectReference getReference();
	public AbstractVolRef getSymbolReference();
	public int getVolumeType();
	/**
	 * The int is a role code; VolumeRole defines the matching constants from 0 to 4.
	 */
	public boolean hasVolumeRole(int volRole);
	public void setVolumeRole(int volRole);
	public VolumePerms getPerms();
	public DisplayCapacity getDisplayCapacity();
	public VolumeGroupInfo getVolumeGroupInfo();
	public RAIDLevel getRaidLevel();
}
