package zaltevo.v1060api09.sam.jal;

import zaltevo.v1060api09.symbol.PhysicalDriveType;

import java.util.ArrayList;

/**
 * Drive sets
 */
public class DriveSet {

	//
	// Fields.
	//
	private PhysicalDriveType m_PhysicalDriveType;
	private long m_Capacity;
	private ArrayList m_DriveInfos;
	private boolean m_CoveredByHotSpares;

	/**
	 * Constructor.
	 * @param type drive type of this component.
	 * @param rawCapacity the total raw drive sets capacity of this component.
	 */
	public DriveSet(PhysicalDriveType type, long rawCapacity) {
		m_PhysicalDriveType = type;
		m_Capacity = rawCapacity;
		m_CoveredByHotSpares = false;
		m_DriveInfos = new ArrayList();
	}

	public void addDriveInfo(DriveInfo driveInfo) {
		m_DriveInfos.add(driveInfo);
	}

	public void setCoveredByHotSpares(boolean val) {
		m_CoveredByHotSpares = val;
	}

	public PhysicalDriveType getPhyDriveType() {
		return m_PhysicalDriveType;
	}

	public long getRawCapacity() {
		return m_Capacity;
	}

	public DriveInfo[] getDriveInfos() {
		return (DriveInfo[]) (DriveInfo[]) m_DriveInfos.toArray(new DriveInfo[0]);
	}

	public boolean isCoveredByHotSpares() {
		return m_CoveredByHotSpares;
	}
}
