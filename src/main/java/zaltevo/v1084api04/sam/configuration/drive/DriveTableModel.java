package zaltevo.v1084api04.sam.configuration.drive;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.DriveIconFactory;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.LocationInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.profile.DriveProfile;
import zaltevo.v1084api04.sam.util.DriveCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JLabel;

public class DriveTableModel extends
        AbstractObjectsTableModel {

    /**
     * Use no filter to indicate there are no type of drives to filter.
     */
    static public final int TYPE_ALL_DRIVES = 0;

    /**
     * Use assigned filter to exclude removed drivers from the list and to only show any assigned hot spares and any
     * missing drives.
     */
    static public final int TYPE_HOT_SPARE_DRIVES = 1;

    /**
     * Filter for displaying only hot spare drives and removed drives for the configure drives task.
     */
    static public final int TYPE_HOT_SPARE_FOR_CONFIGURE = 2;

    protected static final int COLUMN_DRIVE    = 0;
    protected static final int COLUMN_TRAY     = 1;
    protected static final int COLUMN_SLOT     = 2;
    protected static final int COLUMN_TYPE     = 3;
    protected static final int COLUMN_CAPACITY = 4;
    protected static final int COLUMN_STATUS   = 5;
    protected static final int COLUMN_MODE     = 6;
    public static final int COLUMN_DRIVE_INFO  = 7;

    private static String[] m_Headers = {
        Resource.getString("DRIVE"), Resource.getString("TRAY"), Resource.getString("SLOT"),
        Resource.getString("TYPE"), Resource.getString("CAPACITY"), Resource.getString("STATUS"),
        Resource.getString("MODE")
    };

    private int m_Filter = TYPE_ALL_DRIVES;

    /**
     * Set the filter for the table.
     *
     * @param filter The type of filter to use.
     */
    public void setFilter (int filter) {
        m_Filter = filter;
    }

    protected Object getColumnAt(Object target, int columnId) {
        return ((ArrayList)target).get(columnId);
    }

    public int getColumnCount() {
        return m_Headers.length;
    }

    /**
     * Return the column class of the column. If the
     * table data exists then return the classes of the
     * actual data. Otherwise return the default classes.
     * @param col the column of interest
     * @return the class of the specified column
     */
   public Class getColumnClass(int col) {
        if ( getRowCount() > 0 ) {
            return getValueAt(0, col).getClass();
        } else {
            switch (col) {
            case COLUMN_DRIVE:
                return JLabel.class;
            case COLUMN_TRAY:
                return Integer.class;
            case COLUMN_SLOT:
                return SlotNumber.class;
            case COLUMN_CAPACITY:
                return DriveCapacity.class;
            case COLUMN_DRIVE_INFO:
                return DriveInfo.class;
            default:
                return String.class;
            }
        }
   }

   public String getColumnName(int columnId) {
        return m_Headers[columnId];
    }

    /**
     * Method used to update the data in the model with the given drives.
     *
     * @param info The storage array info.
     * @param drives The drives for the table.
     */
    public void updateData(StorageArrayInfo info, DriveInfo[] drives) {
        int        i;
        ArrayList  row;
        ArrayList  data = new ArrayList();

        for (i = 0; i < drives.length; i++) {
            row = new ArrayList(m_Headers.length+1);
            if (drives[i] != null &&
                (m_Filter != TYPE_HOT_SPARE_DRIVES &&
                m_Filter != TYPE_HOT_SPARE_FOR_CONFIGURE || drives[i].getHotSpare())) {
                addDriveRow(info, row, drives[i], false);
                data.add(row);
            }
        }
        setObjectList(data);
    }

    /**
     * Update the data in the model.
    */
    public void updateData(StorageArrayInfo info)
    {
        int       driveInSlot;
        TrayInfo[] trayInfos = info.getTrayInfos();

        ArrayList data = new ArrayList();

        info.getRemovedDriveInfos();
        DriveInfo   driveInfo         = null;
        DriveInfo   usedDriveInfo     = null;

        for (int j = 0; j < trayInfos.length; j++) {
            int numDriveSlots = trayInfos[j].getNumDriveSlots();
            if (numDriveSlots > 0) {
                int trayId = trayInfos[j].getTrayId();
                for (int i = 0; i < numDriveSlots; i++) {
                    driveInfo     = null;
                    usedDriveInfo = null;
                    boolean removedDrive = false;
                    int slotId = i+1;

                    driveInSlot = trayId;
                    driveInfo = info.getDriveInfoAtTraySlot(trayId, slotId);
                    DriveInfo[] removedDrivesInSlot = info.getRemovedDriveInfosAtTraySlot(trayId, slotId);

                    if (removedDrivesInSlot.length > 0) {

                        ArrayList filteredRemovedDrivesInSlot = new ArrayList();

                        for (int k= 0; k < removedDrivesInSlot.length; k++) {
                            if (removedDrivesInSlot[k].getHotSpare()) {
                                filteredRemovedDrivesInSlot.add(removedDrivesInSlot[k]);
                            }
                        }

                        // We only want the removed drive information when the mode is TYPE_HOT_SPARE_FOR_CONFIGURE and
                        // there are removed drives. When there isn't a drive info we will add a removed row in the drive
                        // creation below. Need to add removed rows for all removed hot spares for the tray and slot.
                        // Removed, regular drives are added below as part of the drive information.
                        if (m_Filter == TYPE_HOT_SPARE_FOR_CONFIGURE && filteredRemovedDrivesInSlot.size() > 0) {
                            for (Iterator it = filteredRemovedDrivesInSlot.iterator(); it.hasNext();) {
                                ArrayList row = new ArrayList(m_Headers.length+1);
                                addDriveRow(info, row, (DriveInfo)it.next(), false);
                                data.add(row);
                            }
                        // We have filtered results to show. If there isn't a drive but there is
                        // a removed drive we will show the removed drive.
                        }  else if (m_Filter == TYPE_HOT_SPARE_DRIVES && filteredRemovedDrivesInSlot.size() > 0) {
                            removedDrive = true;
                            usedDriveInfo = (DriveInfo)filteredRemovedDrivesInSlot.get(0);

                        } else if (m_Filter == TYPE_ALL_DRIVES) {
                            removedDrive = true;
                            // Only the first removed drive of the slot is shown.
                            usedDriveInfo = removedDrivesInSlot[0] ;
                        }
                    }

                    ArrayList row = new ArrayList(m_Headers.length+1);
                    if (driveInfo != null) {
                        // If we are only showing assigned drives then this one can not be assigned so
                        // don't worry about it.
                        if ((m_Filter != TYPE_HOT_SPARE_DRIVES && m_Filter != TYPE_HOT_SPARE_FOR_CONFIGURE) || driveInfo.getHotSpare()) {
                            addDriveRow(info, row, driveInfo, false);
                            data.add(row);
                        }
                    } else if (usedDriveInfo != null) {
                        addDriveRow(info, row, usedDriveInfo, removedDrive);
                        data.add(row);

                    } else {

                        // If we are only showing assigned drives then there is nothing to see here.
                        if (m_Filter != TYPE_HOT_SPARE_DRIVES && m_Filter != TYPE_HOT_SPARE_FOR_CONFIGURE) {
                            JLabel label = new JLabel();
                            DriveIconFactory factory = DriveIconFactory.getFactory(trayInfos[j]);
                            Icon icon = factory.getDriveIcon(info, null, 1,
                                    DriveIconFactory.getTraysDriveOrientation(trayInfos[j]));
                            label.setIcon(icon);
                            label.setText("  ");
                            row.add(label);
                            row.add(new Integer(driveInSlot));
                            try {
                                row.add(new SlotNumber(Integer.valueOf(JALUtil.getPositionName(slotId,
                                    "DRIVE_LOCATION", new String[0])).intValue()));
                            } catch (NumberFormatException e) {
                                row.add(new SlotNumber(JALUtil.getPositionName(slotId,
                                    "DRIVE_LOCATION", new String[0])));
                                if (Trace.isTracing(79)) {
                                    Trace.println(79, "DriveTableModel: Slot number from the DriveInfo wasn't an Integer.\n" +
                                            "Tray Location: " + driveInSlot + "Slot Location: " +
                                            JALUtil.getPositionName(slotId, "DRIVE_LOCATION", new String[0]));
                                }
                            }
                            row.add(Resource.getString("DASH"));
                            row.add(new DriveCapacity(Resource.getString("DASH")));
                            row.add(Resource.getString("DASH"));
                            row.add(Resource.getString("DASH"));
                            row.add(null);
                            data.add(row);
                        }
                    }
                }
            }
        }
        setObjectList(data);
    }

    /**
     * Add a drive row in the table for the given drive.
     *
     * @param info Used to get the drive icons.
     * @param target The row the drive information is being added to.
     * @param drive The drive information to display.
     * @param removed Set to true if the drive is removed.
     */
    private void addDriveRow(StorageArrayInfo info, ArrayList target, DriveInfo drive, boolean removed) {
        JLabel     label;
        label = new JLabel();
        if (drive == null) {
            return;
        }
        LocationInfo tlocation = drive.getLocationInfo();

        String[] driveModeAndIcon = DriveProfile.calculateDriveModeAndIcon(drive);

        DriveIconFactory factory = DriveIconFactory.getFactory(drive.getLocationInfo().getTrayInfo());
        Icon icon = factory.getDriveIcon(info, drive, DriveIconFactory.IconSize.SMALL);
        label.setIcon(icon);

        if (removed) {
           label.setText(Resource.getString("ASTERISK"));
        } else {
           label.setText("  ");
      }
        target.add(label);

        // This is an integer.
        target.add(new Integer(tlocation.getTrayInfo().getTrayId()));
        try {
            target.add(new SlotNumber(Integer.valueOf(drive.getDriveSlotName()).intValue()));
        } catch (NumberFormatException e) {
            target.add(new SlotNumber(drive.getDriveSlotName()));
            if (Trace.isTracing(79)) {
                Trace.println(79, "DriveTableModel: Slot number from the DriveInfo wasn't an Integer.\n" +
                        "Tray Location: " + tlocation.getTrayInfo().getTrayId() + "Slot Location: " +
                        drive.getDriveSlotName());
            }
        }

        if (drive.getInvalidDriveData()) {
           target.add(Resource.getString("DASH"));
           target.add(new DriveCapacity(Resource.getString("DASH")));
           if (m_Filter == TYPE_HOT_SPARE_FOR_CONFIGURE && drive.getStatus().getValue() == 6) {
               target.add(Resource.getString("MISSING"));
           } else if (removed) {
               target.add(Resource.getString("DASH"));
           } else {
               target.add(Resource.getString("NEEDS_ATTENTION"));
           }
           target.add(Resource.getString("DASH"));
        } else {
           target.add(SamUtilities.driveTypeValueToString(drive.getPhyDriveType().getValue()));
           target.add(new DriveCapacity(drive.getRawCapacity()));
           target.add(DriveProfile.getCalculatedDriveStatusString(drive));
           target.add(driveModeAndIcon[0]);
        }
        target.add(drive);
    }

    protected class SlotNumber implements Comparable {
        private int    m_Slot;
        private String m_SlotString;

        SlotNumber(int slot) {
            m_SlotString = null;
            m_Slot = slot;
        }

        SlotNumber(String slotString) {
            m_Slot = Integer.MAX_VALUE;
            m_SlotString = slotString;
        }

        public int getSlot() {
            return m_Slot;
        }

        public String getSlotString() {
            return m_SlotString;
        }

        public int compareTo(Object object) {
            int sortSlot = ((SlotNumber)object).getSlot();
            String sortSlotString = ((SlotNumber)object).getSlotString();
            if (sortSlotString == null || m_SlotString == null) {
                return (Integer.valueOf(m_Slot)).compareTo(Integer.valueOf(sortSlot));
            } else {
                return m_SlotString.compareTo(sortSlotString);
            }
        }

        public String toString() {
            if (m_SlotString == null) {
                return String.valueOf(m_Slot);
            } else {
                return m_SlotString;
            }
        }
   }
}
