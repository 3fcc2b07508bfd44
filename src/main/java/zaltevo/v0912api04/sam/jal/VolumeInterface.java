package zaltevo.v0912api04.sam.jal;

import zaltevo.v0912api04.sam.util.DisplayCapacity;
import zaltevo.v0912api04.symbol.AbstractVolRef;
import zaltevo.v0912api04.symbol.RAIDLevel;
import zaltevo.v0912api04.symbol.VolumePerms;

/** The VolumeInterface interface describes some of the operations common
 * to all types of Volume objects. */

public interface VolumeInterface
{
	/** Returns a string that may be displayed for a user to identify
	 * this volume. */
	public String getDisplayLabel();

	/** Returns a comparable version of this volume's label
	 * so it may be sorted with other volumes. */
	public ComparableUserLabel getComparableUserLabel();
	
	/** Returns a hex numeric string representing this volume's world-wide
	 * name. */
	public String getWorldWideNameString();


	/** Returns a unique string describing this object. */
	public String toString();

	/** Returns a unique, opaque reference to the volume. */
	public ManagementObjectReference getReference();

	/** Returns a volume reference that is based on the reference 
	 * used internally by the storage array. */
	public AbstractVolRef getSymbolReference();

	/** Returns the volume type */
	public int getVolumeType();
	
	/** Returns true if the volume has the specified role. */
	public boolean hasVolumeRole(int role);

	/** Sets the volume role. */
	public void setVolumeRole(int role);

	/** Returns the volume's permissions. */
	public VolumePerms getPerms();
	
	public DisplayCapacity getDisplayCapacity();
	public VolumeGroupInfo getVolumeGroupInfo();
	public RAIDLevel getRaidLevel();
	
}
