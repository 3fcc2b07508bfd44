/*
 * Wraps a tray record from the symbol layer for the object graph and derives display strings from
 * its numeric type, technology type and manufacture date. It also reports which tray functions
 * apply and orders trays by tray id, placing trays whose id is -1 before the rest.
 * swizzleReferences does nothing, because the tray resolves no links here.
 */
package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.symbol.Tray;

import java.text.MessageFormat;

public class TrayInfo extends zaltevo.v0914api00.symbol.Tray implements ManagementObjectVersion, Comparable {

	private ManagementObjectReference	m_Ref;					// identifies this object in the object graph.

	public TrayInfo(Tray tray) {
		super(tray);
		m_Ref = new ManagementObjectReference(tray.getTrayRef().getRefToken());
	}

	public String toString() {
		return "TrayInfo | " + m_Ref;
	}
	public ManagementObjectReference getReference() {
		return m_Ref;
	}
	public boolean isRoot() {
		return false;
	}
	public void swizzleReferences(ObjectGraph graph) {
	}
        
        public String getTypeString() {
            // The one-element array holds the tray id and is passed to MessageFormat for the
            // id-bearing patterns.
            Object[] args = new Object[1];
            int trayId = getTrayId();
            args[0] = new Integer(trayId);
            // Type values come in pairs that share a string, and drive trays use the id-bearing
            // pattern unless the id is -1. For example, type 6 with tray id 3 formats
            // DRIVE_TRAY_ID with 3, while type 6 with id -1 gives plain DRIVE_TRAY.
            switch (getType().getValue()) {
                case 3:
                case 8:
                    return Resource.getString("CONTROLLER_DRIVE_TRAY");
                case 1:
                case 7:
                    return Resource.getString("CONTROLLER_TRAY");
                case 2:
                case 6:
                    if (trayId == -1) {
                        return Resource.getString("DRIVE_TRAY");
                    } else { return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), args); }
                case 4:
                    return Resource.getString("PCI_RAID");
                case 5:
                    // Type 5 is classified by its slot counts. Controller and drive slots give a
                    // controller-drive tray, controller slots alone a controller tray, and drive
                    // slots alone a drive tray. With neither, the counts are traced and the
                    // id-bearing drive string is still returned.
                    if (getNumControllerSlots() > 0) {
                        if (getNumDriveSlots() > 0) {
                            return Resource.getString("CONTROLLER_DRIVE_TRAY");
                        }
                        return Resource.getString("CONTROLLER_TRAY");
                    } else if (getNumDriveSlots() > 0) {
                        if (trayId == -1) {
                            Trace.println(79, "getTrayStringForRef: Invalid tray id.");
                            return Resource.getString("DRIVE_TRAY");
                        } else {
                            return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), args);
                        }
                    }
                    Trace.printf(79,
                                 "buildTrayString: generic tray drive slot %d generic tray controller slot %d\n",
                                 new Integer(getNumDriveSlots()), new Integer(getNumControllerSlots()));
                    return MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), args);
                case 9:
                    // Type 9 is also the only type whose id can be changed; it is labelled as a
                    // controller tray, with its id when the id is not -1.
                    if (trayId == -1) {
                        return Resource.getString("CONTROLLER_TRAY");
                    }
                    return MessageFormat.format(Resource.getString("CONTROLLER_TRAY_ID"), args);
                default:
                    Trace.println(79, "buildTrayString: Unknown tray type.");
                    return Resource.getString("UNABLE_TO_OBTAIN_INFO");
            }
        }
        
        
        public String getTechnologyTypeString() {
                switch (getTrayTechnologyType().getValue()) {
                    case 1:
                        return Resource.getString("TRAY_DRIVE_TYPE_SCSI");
                    case 2:
                        return Resource.getString("TRAY_DRIVE_TYPE_FC");
                    case 3:
                        return Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA");
                    case 4:
                        return Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA");
                    default:
                        return Resource.getString("UNKNOWN");
                }
        }
        
        public String getManufacturerDateString() {
            return JALUtil.getDateString(getManufacturerDate());
        }
        
        public boolean supportsLocateFunction() {
                return getLocateTray();
        }
        
        public boolean supportsChangeTrayIdFunction() {
            // Only type 9 trays allow the tray id to be changed; every other type returns false.
            if (getType().getValue() == 9) {
                return true;
            } else {
                return false;
            }
        }
        
        // trays with an undefined id (-1) sort first
        public int compareTo(Object other) {
            // A tray with id -1 compares as 0 only against itself and as less than any other tray,
            // including other -1 trays. Two defined ids compare by subtraction, so ids 2 and 5
            // give -3. A non-TrayInfo argument gives -1.
            if (other instanceof TrayInfo) {
                Tray other_tray = (TrayInfo) other;
                if (getTrayId() == -1) {
                    if (other_tray.getTrayId() == -1) {
                        if (this == other) {
                            return 0;
                        }
                        return -1;
                    }
                    return -1;
                }
                if (other_tray.getTrayId() == -1) {
                    return 1;
                }
                return (getTrayId() - other_tray.getTrayId());
            }
            return -1;
        }
}
