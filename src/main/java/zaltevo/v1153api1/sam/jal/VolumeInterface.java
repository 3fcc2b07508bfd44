package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.VolumePerms;

/**
 * Common view of volumes.
 */
public interface VolumeInterface {

    /**
     * Indicates the visible name of the volume.
     *
     * @return the volume's visible name
     */
    public String getDisplayLabel();

    public ComparableUserLabel getComparableUserLabel();

    public String getWorldWideNameString();

    public String toString();

    /**
     * Indicates the reference of the volume.
     *
     * @return the volume's reference
     */
    public ManagementObjectReference getReference();

    /**
     * Indicates the symbol reference of the volume
     *
     * @return the volume's symbol reference
     */
    public AbstractVolRef getSymbolReference();

    public int getVolumeType();

    public VolumeRole getVolumeRole();

    public boolean hasVolumeRole(int volumeRole);

    public boolean isBasicVolume();

    public ProtectionType getProtectionType();

    public boolean isBasicGhostVolume();

    public void setVolumeRole(int volumeRole);

    public VolumePerms getPerms();

    public String getVolumeCapacity();

    public long getCapacity();

    public VolumeGroupInfo getVolumeGroupInfo();

    public RAIDLevel getRaidLevel();

    public int getNumMappings();
}
