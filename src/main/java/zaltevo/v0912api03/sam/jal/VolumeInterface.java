/*
 * Declares what every volume implementation must supply to callers: display and comparable labels,
 * world wide name, management and symbol references, permissions, type code, settable role flags,
 * display capacity, volume group and RAID level.
 */
package zaltevo.v0912api03.sam.jal;

import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.RAIDLevel;
import zaltevo.v0912api03.symbol.VolumePerms;

public interface VolumeInterface {
   public String getDisplayLabel();
   public ComparableUserLabel getComparableUserLabel();

   public String getWorldWideNameString();
	
	public String toString();

	public ManagementObjectReference getReference();
	public AbstractVolRef getSymbolReference();

	public VolumePerms getPerms();
	public int getVolumeType();

	public boolean hasVolumeRole(int VolumeRole);
	public void setVolumeRole(int VolumeRole);	
	
	public DisplayCapacity getDisplayCapacity();

	public VolumeGroupInfo getVolumeGroupInfo();
	
	public RAIDLevel getRaidLevel();
}
