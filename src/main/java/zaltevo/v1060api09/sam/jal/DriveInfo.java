package zaltevo.v1060api09.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.symbol.ControllerRef;
import zaltevo.v1060api09.symbol.Drive;
import zaltevo.v1060api09.symbol.ObjectReference;
import zaltevo.v1060api09.symbol.SYMbolRef;

import java.util.ArrayList;

/**
 * Drive Information
 */
public class DriveInfo extends Drive implements ManagementObjectVersion, ComponentWithLocation,
		ChannelDiagnosticDeviceInterface {

	//
	// Fields
	//
	private ManagementObjectReference m_Ref;

	// This holds information about the containing tray/slot.
	private LocationInfo m_LocationInfo = null;

	// These fields hold information about what volume group contains this drive.
	private ManagementObjectReference m_VolumeGroupRef;
	private VolumeGroupInfo m_VolumeGroupInfo = null;

	// These fields hold information about what drive this drive is a hot spare for.
	private ManagementObjectReference m_SparedForDriveRef;
	private DriveInfo m_SparedForDriveInfo = null;

	// These fields hold information about what hardware (if any) can bypass this drive.
	private ManagementObjectReference[] m_BypassSource;

	// These fields hold the bypass sources that are Drives, ESMs, or Controllers.
	private DriveInfo[] m_BypassSourceDrives = null;
	private ControllerInfo[] m_BypassSourceControllers = null;
	private EsmInfo[] m_BypassSourceEsms = null;

	// This is a flag to prevent infinite recursion when swizzlingreferences.
	private boolean m_SwizzlingBypass = false;

	/**
	 * Constructor.
	 */
	public DriveInfo(Drive drive) {
		super(drive);

		// Save the fields.
		m_Ref = new ManagementObjectReference(drive.getDriveRef().getRefToken());
		m_VolumeGroupRef = new ManagementObjectReference(drive.getCurrentVolumeGroupRef().getRefToken());
		m_SparedForDriveRef = new ManagementObjectReference(drive.getSparedForDriveRef().getRefToken());
		ObjectReference[] bypassSource = drive.getBypassSource();
		ArrayList<ManagementObjectReference> temp = new ArrayList<ManagementObjectReference>();
		for (int i = 0; ((bypassSource != null) && (i < bypassSource.length)); i++) {
			switch (bypassSource[i].getRefType().getValue()) {
				case 0: // SYMbol reference
					SYMbolRef ref = bypassSource[i].getSymbolRef();
					temp.add(new ManagementObjectReference(ref.getRefToken()));
					break;
				case 1: // controller reference
					ControllerRef cref = bypassSource[i].getControllerRef();
					temp.add(new ManagementObjectReference(cref.getRefToken()));
					break;
				case 2: // typed reference
					temp.add(new ManagementObjectReference(bypassSource[i].getTypedReference().getSymbolRef()
							.getRefToken()));
					break;
				default:
					Trace.println(79, "DriveInfo#init() - ObjectReferenceType is invalid.");
					break;
			}
		}
		m_BypassSource = (ManagementObjectReference[]) temp.toArray(new ManagementObjectReference[temp.size()]);
	}

	/**
	 * toString() method.
	 */
	public String toString() {
		return "DriveInfo | " + m_Ref + " | " + super.getPhysicalLocation();
	}

	/**
	 * Gets the location info (tray and slot) for this drive's physical location.
	 * @return The location info.
	 */
	public LocationInfo getLocationInfo() {
		return m_LocationInfo;
	}

	/**
	 * Gets the VolumeGroupInfo that this drive belongs to, if it belongs to one.
	 * @return the VolumeGroupInfo that this drive belongs to.
	 */
	public VolumeGroupInfo getVolumeGroupInfo() {
		return m_VolumeGroupInfo;
	}

	/**
	 * Gets the DriveInfo that this drive is a hot spare for.
	 * @return the DriveInfo that this drive is a hot spare for.
	 */
	public DriveInfo getSparedForDriveInfo() {
		return m_SparedForDriveInfo;
	}

	/**
	 * Gets the management object reference.
	 * @return the reference.
	 */
	public ManagementObjectReference getReference() {
		return m_Ref;
	}

	/**
	 * Returns any drives in the bypass source firmware reference.
	 * @return the array of any drives in the bypass source.
	 */
	public DriveInfo[] getBypassSourceDrives() {
		return (m_BypassSourceDrives);
	}

	/**
	 * Returns any controllers in the bypass source firmware reference.
	 * @return the array of any controllers in the bypass source.
	 */
	public ControllerInfo[] getBypassSourceControllers() {
		return (m_BypassSourceControllers);
	}

	/**
	 * Returns any ESMs in the bypass source firmware reference.
	 * @return the array of any ESMs in the bypass source.
	 */
	public EsmInfo[] getBypassSourceEsms() {
		return (m_BypassSourceEsms);
	}

	/**
	 * Returns true if this is a root object
	 * @return ture if root
	 */
	public boolean isRoot() {
		return false;
	}

	/**
	 * returns the slot name.
	 * @return the slot name
	 */
	public String getDriveSlotName() {
		return getPositionName();
	}

	/**
	 * returns the slot name for a given drive slot number.
	 * @param slot The given drive slot number.
	 * @return the slot name
	 */
	public static String getDriveSlotName(int slot) {
		return JALUtil.getPositionName(slot, "DRIVE_LOCATION", new String[] {});
	}

	/**
	 * Returns true if this is bypassed.
	 * @return true if this is bypassed
	 */
	public boolean isBypassed() {
		return (m_BypassSource.length > 0);
	}

	/**
	 * Swizzle underlying references and/or populate firmware reference.
	 * @param globalObjectGraph The global object graph to use to do swizzling.
	 */
	public void swizzleReferences(ObjectGraph globalObjectGraph) {
		if (m_LocationInfo == null) {
			// Setup the location info for this drive.
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(globalObjectGraph);
		}
		if ((m_VolumeGroupInfo == null) && (m_VolumeGroupRef.isNull() == false)) {
			// Setup the VolumeGroupInfo this drive is a member of.
			m_VolumeGroupInfo = (VolumeGroupInfo) globalObjectGraph.resolveReference(m_VolumeGroupRef);
			if (m_VolumeGroupInfo != null) {
				m_VolumeGroupInfo.swizzleReferences(globalObjectGraph);
			} else if (Trace.isTracing(79)) {
				Trace.println(79, "**** DriveInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
						+ " contains bad volumeGroupRef " + Trace.bytesToString(m_VolumeGroupRef.getRawRef()));
			}
		}
		if ((m_SparedForDriveInfo == null) && (m_SparedForDriveRef.isNull() == false)) {
			// Setup the DriveInfo this drive is a spare for.
			m_SparedForDriveInfo = (DriveInfo) globalObjectGraph.resolveReference(m_SparedForDriveRef);
			if (m_SparedForDriveInfo != null) {
				m_SparedForDriveInfo.swizzleReferences(globalObjectGraph);
			} else if (Trace.isTracing(79)) {
				Trace
						.println(79, "**** DriveInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
								+ " contains bad sparedForDriveRef "
								+ Trace.bytesToString(m_SparedForDriveRef.getRawRef()));
			}
		}
		if ((m_BypassSourceControllers == null) && (m_SwizzlingBypass == false)) {
			m_SwizzlingBypass = true;
			// Setup arrays of the various bypass source types.
			ArrayList<ControllerInfo> controllers = new ArrayList<ControllerInfo>();
			ArrayList<DriveInfo> drives = new ArrayList<DriveInfo>();
			ArrayList<EsmInfo> esms = new ArrayList<EsmInfo>();
			for (int i = 0; i < m_BypassSource.length; i++) {
				// Get the bypass source that way we can access its type.
				ManagementObjectVersion mo = globalObjectGraph.resolveReference(m_BypassSource[i]);
				if (mo != null) {
					// Make sure that the bypass source objects are swizzled.
					mo.swizzleReferences(globalObjectGraph);
					if (mo instanceof ControllerInfo)
						controllers.add((ControllerInfo) mo);
					else if (mo instanceof DriveInfo)
						drives.add((DriveInfo) mo);
					else if (mo instanceof EsmInfo)
						esms.add((EsmInfo) mo);
				} else if (Trace.isTracing(79)) {
					Trace.println(79, "**** DriveInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
							+ " contains bad bypassSource item " + Trace.bytesToString(m_BypassSource[i].getRawRef()));
				}
			}
			m_BypassSourceControllers = (ControllerInfo[]) (ControllerInfo[]) controllers
					.toArray(new ControllerInfo[controllers.size()]);
			m_BypassSourceDrives = (DriveInfo[]) drives.toArray(new DriveInfo[drives.size()]);
			m_BypassSourceEsms = (EsmInfo[]) esms.toArray(new EsmInfo[esms.size()]);
			m_SwizzlingBypass = false;
		}
	}

    public int getChannelDiagnosticDeviceType() {
        return 2;
    }

    public String getName() {
        return Resource.getString("DRIVE_NAME");
    }
    
    /**
     * Returns the position name.
     * @return the position name
     */
    public String getPositionName() {
        return JALUtil.getPositionName(this, "DRIVE_LOCATION", new String[] {});
    }

    public ComponentWithLocation getParent() {
        return m_LocationInfo.getParentLocationComponent();
    }
 
	public int getDrawerLocation() {
		ComponentWithLocation parent = getParent();
		if (parent instanceof DrawerInfo)
			return parent.getLocationInfo().getLocationPosition();
		return -1;
	}
}
