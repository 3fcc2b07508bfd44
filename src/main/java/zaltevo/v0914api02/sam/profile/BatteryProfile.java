/*
 * Builds status reports and tree-node presentation for the batteries of one tray, and lets a user
 * reset a battery's age. The constructor orders the batteries by slot and tallies them by status
 * value into six counters. The tree icon and tool tip read those counters, while the status icons
 * and bullets read each battery's raw status. Report methods write tables into a DocumentWrapper;
 * in the non-pack layout each table carries a button whose command "Reset Battery:<index>" comes
 * back to actionPerformed. A reset shows a confirmation box, then a ResetBatteryTask sends the
 * request, replaces the battery entry, recounts, and notifies registered reset listeners on the
 * Swing event thread.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.BatteryInfo;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.sam.util.AMWConfirmationBox;
import zaltevo.v0914api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0914api02.sam.util.ExceptionHandler;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v0914api02.symbol.ComponentRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

public class BatteryProfile
    implements TrayComponentProfile,
               ActionListener {


    /**
     * Outer bullet table widths: the first column holds the bullet icon, the second the battery's
     * detail table.
     */
    private final static int[] BUTTON_TABLE_OUTER_COLUMN_WIDTHS = new int[] {10,95};
    /**
     * Widths for a detail table inside the bullet layout; three entries give the non-pack table's
     * third, button column a width, and two-column pack tables are passed the same array.
     */
    private final static int[] TABLE_COLUMN_WIDTHS = new int[] {20, 30, 60};
    /**
     * Two report columns plus one extra column for the reset button.
     */
    private final static int NUMBER_COLUMNS_BUTTON_TABLE_INNER = 3;
    private final static int NUMBER_COLUMNS_BUTTON_TABLE_OUTER = 2;
    /**
     * Report tables are key/value pairs, with the label in column 0 and the value in column 1.
     */
    private final static int NUMBER_COLUMNS_REPORT_TABLE = 2;
    private final static int[] REPORT_TABLE_COLUMN_WIDTHS = new int[] {30,50};


    /**
     * Sorted by sort() in the constructor; an index into this array is the number embedded in each
     * reset button command, and ResetBatteryTask replaces entries in place after a reset.
     */
    private BatteryInfo[] m_BatteryInfos;
    private TrayInfo m_TrayInfo;

    /**
     * Lazily built cache, cleared by updateBatteryStatus so it is rebuilt from fresh counts.
     */
    private Icon m_StatusIcon;
    /**
     * Lazily built cache, cleared by updateBatteryStatus together with the status icon.
     */
    private String m_ToolTip;

    /**
     * Set by resetBattery and read by ResetBatteryTask when performOp runs, not when the task is
     * created, so it holds whichever index was set last.
     */
    private int m_ResetBatteryOffset;

    // Windows
    private AMWConfirmationBox m_ResetMessageBox;

    /**
     * Owner window for the confirmation box and the error dialog.
     */
    private Window m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;

    // Listeners
    private Vector m_ResetButtonListeners = new Vector();

    // Status counters
    private int m_FailedCount = 0;
    /**
     * Each counter counts batteries with particular status values; updateBatteryStatus holds the
     * mapping.
     */
    private int m_NearExpirationCount = 0;
    private int m_UnknownCount = 0;
    private int m_RemovedCount = 0;
    private int m_NotInConfigurationCount = 0;
    private int m_NotAvailableCount = 0;

    //================================================================================
    // constructors
    //================================================================================
    public BatteryProfile(BatteryInfo[] batteryInfos,
                          TrayInfo trayInfo,
                          StorageArrayFacade storageArrayFacade,
                          Window parent) {
        // first sort by battery slot
        m_BatteryInfos = sort(batteryInfos);
        m_TrayInfo  = trayInfo;
        m_StorageArrayFacade = storageArrayFacade;
        m_Parent   = parent;
        // Counters must be filled before getTreeIcon, getToolTip or allComponentsAreOptimal are
        // used, since those read only the counters.
        updateBatteryStatus();
    }

    //================================================================================
    // methods
    //================================================================================
    public void addReport(DocumentWrapper doc) {

        // Header wording depends on the battery count and on the pack versus battery layout.
        doc.addTextLine(getReportHeader(),1);
        doc.addNewLine();
        // indent and unindent bracket every battery table so they sit under the header.
        doc.indent();
        for (int i=0; i < m_BatteryInfos.length; i++) {
            doc.addTable(getTableFor(m_BatteryInfos[i]),REPORT_TABLE_COLUMN_WIDTHS);
            doc.addNewLine();
        }
        doc.unindent();
    }

    /**
     * Same layout with no listener registered, because addResetButtonListener ignores null.
     */
    public void addBulletReport(DocumentWrapper doc) {
        addBulletReport(doc,null);
    }

    public void addBulletReport(DocumentWrapper doc,
                                ActionListener resetButtonListener) {
        // Header is drawn at a larger font, then the font returns to default before the tables.
        doc.incrementFontSize();
        doc.addTextLine(getReportHeader(),1);
        doc.addNewLine();
        doc.setFontSizeToDefault();
        for (int i=0; i < m_BatteryInfos.length; i++) {
            // get bullet icon for battery status (state of health)
            URL bulletURL = getBulletURLFor(m_BatteryInfos[i]);
            // create a 1 row 2 column table holding the bullet and the battery table.
            DocumentTableCell outerTable[][] = new DocumentTableCell[1][NUMBER_COLUMNS_BUTTON_TABLE_OUTER];
            DocumentTableCell specialCell = new DocumentTableCell();
            specialCell.setIconURL(bulletURL);
            outerTable[0][0] = specialCell;
            DocumentTableCell docCell = new DocumentTableCell();
            // Only non-pack batteries get the three-column table with a reset button; the loop
            // index i becomes the button's battery index, matching the sorted m_BatteryInfos
            // order.
            if (isBatteryPack()) {
                docCell.setCellContents(getTableFor(m_BatteryInfos[i]),TABLE_COLUMN_WIDTHS);
            } else {
                docCell.setCellContents(getTableFor(m_BatteryInfos[i], doc, i), TABLE_COLUMN_WIDTHS);
            }
            outerTable[0][1] = docCell;
            doc.addTable(outerTable,BUTTON_TABLE_OUTER_COLUMN_WIDTHS);
            doc.addNewLine();
        }
        // Repeated calls with the same listener add nothing, because duplicates are rejected.
        addResetButtonListener(resetButtonListener);
    }



    /**
     * Returns an icon that indicates the state of health of all battery components
     * contained in this profile.
     *
     * @return The status icon Icon
     */

    public Icon getTreeIcon() {
	// Computed once per count; updateBatteryStatus nulls it to force recomputation.
	if (m_StatusIcon == null) {
	    // Failure-like counts take priority: one battery with status 4 and one with status 3 gives
	    // the failed icon, not the needs-attention icon.
	    if ((m_FailedCount > 0) || (m_RemovedCount > 0) || (m_NotInConfigurationCount > 0))  {
		// there are batteries that are in a failed condition
		if (isBatteryPack()) {
		    m_StatusIcon = ProfileResource.getIcon(this.getClass(),
							   "BATTERY_PACK_FAILED_TREENODE");
		} else {
		    m_StatusIcon = ProfileResource.getIcon(this.getClass(),
							   "BATTERY_FAILED_TREENODE");
		}
	    } else if ((m_UnknownCount > 0) ||
		       (m_NearExpirationCount > 0) ||
		       (m_NotAvailableCount > 0)) {
		// there are batteries that need to be serviced
		if (isBatteryPack()) {
		    m_StatusIcon = ProfileResource.getIcon(this.getClass(),
			"BATTERY_PACK_NEEDS_ATTENTION_TREENODE");
		} else {
		    m_StatusIcon = ProfileResource.getIcon(this.getClass(),
			"BATTERY_NEEDS_ATTENTION_TREENODE");
		}
	    } else {
		// all components are in good state.
		if (isBatteryPack()) {
		    // Reached only when all six counters are zero, including when there are no batteries.
		    m_StatusIcon = ProfileResource.getIcon(this.getClass(),
							   "BATTERY_PACK_OPTIMAL_TREENODE");
		} else {
		    m_StatusIcon = ProfileResource.getIcon(this.getClass(),
							   "BATTERY_OPTIMAL_TREENODE");
		}
	    }
	}
	return m_StatusIcon;
    }

    /**
     * Returns a description of this profile.
     *
     * @return A String that describes the profile.
     */

    public String getDescription() {
        // Plural only when more than one battery; zero or one uses the singular key.
        if (isBatteryPack()) {
            if (m_BatteryInfos.length > 1) {
                return ProfileResource.getString("BATTERY_PACKS");
            } else {
                return ProfileResource.getString("BATTERY_PACK");
            }
        } else {
            if (m_BatteryInfos.length > 1) {
                return ProfileResource.getString("BATTERIES");
            } else {
                return ProfileResource.getString("BATTERY");
            }
        }
    }

    /**
     * Returns a Vector containing any sub profiles which are available.
     *
     * @return A Vector of SamProfiles.
     */

    public Vector getSupportedSubProfiles() {
	// No sub profiles; a fresh empty Vector is returned on each call.
	return new Vector();
    }


    /**
     * Handles the battery reset buttons.
     */
    public void actionPerformed(ActionEvent e) {
        // Commands come from the buttons built in getTableFor(batteryInfo, doc, index); any other
        // command is ignored.
        if (e.getActionCommand().startsWith("Reset Battery:")) {
            String componentIndex =
                e.getActionCommand().substring("Reset Battery:".length());
            try {
                // A non-numeric suffix throws NumberFormatException, which is reported by dialog
                // and trace; a numeric but out-of-range index is dropped silently by resetBattery.
                resetBattery(Integer.valueOf(componentIndex));
            } catch (NumberFormatException ee) {
                String message = "Could not identify button pressed on Tray Components html page.\n" +
                    "Button identifier : "+e.getActionCommand()+"\n" +
                    "Generated exception: "+ee.toString();
                ExceptionHandler.showDialog(m_Parent,
                                            ee,
                                            message,
                                            e.getActionCommand(),
                                            m_StorageArrayFacade);
                Trace.print(79, message);
            }
        }
    }

    public void resetBattery(int index) {
        // Example: index 2 with two batteries returns without showing any box.
        if (index < 0 || index >= m_BatteryInfos.length) {
            return;
        }
        Object[] boxArgs = new Object[1];
        this.m_ResetBatteryOffset = index;
        String resetMsg;
        // With several batteries the message names the slot of the battery's parent controller; if
        // that controller is not found, or there is only one battery, the generic text is used.
        if (m_BatteryInfos.length > 1) {
            StorageArrayInfo saInfo =
                m_StorageArrayFacade.getStorageArrayInfo();
            ComponentRef controller =
                m_BatteryInfos[m_ResetBatteryOffset].getBatteryTypeData().getParentController();
            ControllerInfo controllerInfo = saInfo.getControllerInfoFor(controller);
            if (controllerInfo != null) {
                boxArgs[0]=controllerInfo.getControllerSlotName();
                resetMsg = MessageFormat.format(ProfileResource.getString("CONFIRM_DUAL_RESET_TEXT"),boxArgs);
            } else {
                resetMsg = ProfileResource.getString("CONFIRM_RESET_TEXT");
            }
        } else {
            resetMsg = ProfileResource.getString("CONFIRM_RESET_TEXT");
        }
        // Kept in a field because ResetBatteryTask hands it to its base class and calls done() on
        // it in cleanup.
        m_ResetMessageBox = new AMWConfirmationBox(m_Parent,
                                                   ProfileResource.getString("CONFIRM_RESET_TITLE"),
                                                   resetMsg,
                                                   3,
                                                   8,
                                                   11,
                                                   m_StorageArrayFacade);
        // Confirming starts the background reset, built from this profile's current box and
        // offset.
        m_ResetMessageBox.setActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    new ResetBatteryTask(BatteryProfile.this).start();
                }
            });
        m_ResetMessageBox.setVisible(true);
    }

    /**
     * Returns a String that describes this profile.
     *
     * @return The tool tip String.
     */

    public String getToolTip() {
	// build the tool tip once.
	if (m_ToolTip == null) {
	    // Built once from the counters and cleared again by updateBatteryStatus.
	    if (allComponentsAreOptimal()) {
		m_ToolTip = ProfileResource.getString("BATTERIES_OPTIMAL");
	    } else {
		m_ToolTip = ProfileResource.getString("BATTERIES_NEED_ATTENTION");
	    }
	}
	return m_ToolTip;
    }

    public boolean allComponentsAreOptimal() {
	// True only when every battery has status 1, 2 or 7, or there are no batteries.
	return (m_FailedCount == 0) && (m_NearExpirationCount == 0) && (m_RemovedCount == 0) &&
	    (m_UnknownCount == 0)&& (m_NotInConfigurationCount == 0) && (m_NotAvailableCount == 0);
    }

    public void addResetButtonListener(ActionListener listener) {
        // Nulls and duplicates are skipped, so each registered listener gets one event per
        // success() call.
        if (listener != null && ! m_ResetButtonListeners.contains(listener)) {
            m_ResetButtonListeners.add(listener);
        }
    }

    private String getReportHeader() {
        Object[] headerArgs = new Object[1];
        // Battery count is the only MessageFormat argument.
        headerArgs[0] = new Integer(m_BatteryInfos.length);
        // Pack wording uses the singular key only for exactly one, while non-pack wording uses the
        // plural only above one, so zero gives the pack plural but the battery singular.
        if (isBatteryPack()) {
            if (m_BatteryInfos.length == 1) {
                return MessageFormat.format(ProfileResource.getString("BATTERY_PACK_COUNT"),headerArgs);
            } else {
                return MessageFormat.format(ProfileResource.getString("BATTERY_PACKS_COUNT"),headerArgs);
            }
        } else {
            if (m_BatteryInfos.length > 1) {
                return MessageFormat.format(ProfileResource.getString("BATTERIES_COUNT"),headerArgs);
            } else {
                return MessageFormat.format(ProfileResource.getString("BATTERY_COUNT"),headerArgs);
            }
        }
    }

    /**
     * Rebuilds the battery table adding a reset button cell to the second row.
     */
    private DocumentTableCell[][] getTableFor(BatteryInfo batteryInfo,
                                              DocumentWrapper doc, int index) {
        // Copies the two-column rows into wider rows; column 2 stays null except in row 1.
        DocumentTableCell[][] cell = getTableFor(batteryInfo);
        DocumentTableCell[][] retVal = new DocumentTableCell[cell.length][NUMBER_COLUMNS_BUTTON_TABLE_INNER];
        for (int i=0; i < cell.length; i++) {
            for (int j=0; j < cell[i].length; j++) {
                retVal[i][j] = cell[i][j];
            }
        }
        DocumentTableCell button = new DocumentTableCell();
        // A keyboard mnemonic is attached only when a single battery is shown, so several buttons
        // never share one mnemonic.
        if (m_BatteryInfos.length == 1) {
            // doesn't matter which battery is reset.
            doc.addButtonToTableCell(this,
                                     ProfileResource.getString("BATTERY_AGE_RESET"),
                                     ProfileResource.getChar("BATTERY_AGE_RESET_MNEMONIC"),
                                     "Reset Battery:"+index,
                                     button);
        } else {
            doc.addButtonToTableCell(this,
                                     ProfileResource.getString("BATTERY_AGE_RESET"),
                                     "Reset Battery:"+index,
                                     button);
        }
        // Row 1 exists because the non-pack table has three rows; a table of one row would throw
        // ArrayIndexOutOfBoundsException here.
        retVal[1][2] = button;
        return retVal;
    }

    /**
     * returns a table of information pertaining to the specified battery info.
     * This table does not contain a battery reset button.
     */
    private DocumentTableCell[][] getTableFor(BatteryInfo batteryInfo) {
        Vector key = new Vector();
        Vector value = new Vector();
        DocumentTableCell tmpCell;

        String notAvailable = ProfileResource.getString("NOT_AVAILABLE");

        // The status row always comes first, with attribute value 1 on both its cells and the
        // status icon on the value cell.
        tmpCell = new DocumentTableCell(ProfileResource.getString("BATTERY_STATUS"));
        tmpCell.setAttributes(1);
        key.add(tmpCell);
        tmpCell = new DocumentTableCell(batteryInfo.getStatusString());
        tmpCell.setIconURL(getStatusIconURLFor(batteryInfo));
        tmpCell.setAttributes(1);
        value.add(tmpCell);


        if (isBatteryPack()) {
            String batteryPackReplacePartNum = null;
            String batteryPackSerialNumber = null;
            String batteryPackVendor = null;

            String tmpStr = batteryInfo.getVendorPN();
            // A null or empty vendor part number is shown as the NOT_AVAILABLE text, and the same
            // rule applies to serial number and vendor name below.
            if ((tmpStr != null) && (tmpStr.length() >= 1)) {
                batteryPackReplacePartNum = tmpStr;
            } else {
                batteryPackReplacePartNum = notAvailable;
            }
            tmpStr = batteryInfo.getVendorSN();
            if ((tmpStr != null) && (tmpStr.length() >= 1)) {
                batteryPackSerialNumber = tmpStr;
            } else {
                batteryPackSerialNumber = notAvailable;
            }
            tmpStr = batteryInfo.getVendorName();
            if ((tmpStr != null) && (tmpStr.length() >= 1)) {
                batteryPackVendor = tmpStr;
            } else {
                batteryPackVendor = notAvailable;
            }
            // Pack tables get six rows in total: status, location, part number, serial number,
            // vendor and manufacture date.
            key.add(new DocumentTableCell(ProfileResource.getString("LOCATION")));
            value.add(new DocumentTableCell(batteryInfo.getLocationString()));


            key.add(new DocumentTableCell(ProfileResource.getString("BATTERY_PACK_REPLACEMENT_PART_NUMBER")));
            value.add(new DocumentTableCell(batteryPackReplacePartNum));
            key.add(new DocumentTableCell(ProfileResource.getString("SERIAL_NUMBER")));
            value.add(new DocumentTableCell(batteryPackSerialNumber));
            key.add(new DocumentTableCell(ProfileResource.getString("VENDOR")));
            value.add(new DocumentTableCell(batteryPackVendor));
            key.add(new DocumentTableCell(ProfileResource.getString("DATE_OF_MANUFACTURE")));
            value.add(new DocumentTableCell(batteryInfo.getManufacturerDateString()));
        } else {
            // Non-pack tables get three rows: status, age and days until replacement.
            key.add(new DocumentTableCell(ProfileResource.getString("BATTERY_AGE")));
            value.add(new DocumentTableCell(batteryInfo.getBatteryAgeString()));
            key.add(new DocumentTableCell(ProfileResource.getString("BATTERY_DAYS_UNTIL_REPLACEMENT")));
            value.add(new DocumentTableCell(batteryInfo.getBatteryLifeRemainingString()));
        }
        // Key and value vectors grow in step, so row i pairs key i with value i.
        DocumentTableCell retVal[][] = new DocumentTableCell[key.size()][NUMBER_COLUMNS_REPORT_TABLE];
        for (int i=0; i < key.size(); i++) {
            retVal[i][0] = (DocumentTableCell)key.get(i);
            retVal[i][1] = (DocumentTableCell)value.get(i);
        }
        return retVal;
    }


    /** get url for status icon */
    private URL getStatusIconURLFor(BatteryInfo batteryInfo) {
        // Values 1, 2 and 7 give the optimal icon, 3 to 6 and 8 the needs-attention icon, and any
        // other value is traced and also shown as needs attention.
        int status = batteryInfo.getStatus().getValue();
        switch (status) {
        case 1:
        case 2:
        case 7:
            return ProfileResource.getIconURL(this.getClass(),"ICON_OPTIMAL");
        case 3:
        case 4:
        case 5:
        case 6:
        case 8:
            return ProfileResource.getIconURL(this.getClass(),"ICON_NEEDATT");
        default:
            Trace.println(79,"Unexpected Battery status : "+status);
            return ProfileResource.getIconURL(this.getClass(),"ICON_NEEDATT");
        }
    }

    private URL getBulletURLFor(BatteryInfo batteryInfo) {
        // Bullet mapping differs from the status icon: 1 and 7 give optimal, 2 and 3 needs
        // attention, 4, 5 and 8 failed; 6 has no case and falls to the default, which traces and
        // shows needs attention.
        int status = batteryInfo.getStatus().getValue();
        if (isBatteryPack()) {
            switch (status) {
            case 1:
            case 7:
                return ProfileResource.getIconURL(this.getClass(),"BATTERY_PACK_OPTIMAL_BULLET");
            case 2:
            case 3:
                return ProfileResource.getIconURL(this.getClass(),"BATTERY_PACK_NEEDS_ATTENTION_BULLET");
            case 4:
            case 5:
            case 8:
                return ProfileResource.getIconURL(this.getClass(),"BATTERY_PACK_FAILED_BULLET");
            default:
                Trace.print(79, "Unexpected battery status "+status);
                return ProfileResource.getIconURL(this.getClass(),"BATTERY_PACK_NEEDS_ATTENTION_BULLET");
                
            }
        } else {
            switch (status) {
            case 1:
            case 7:
                return ProfileResource.getIconURL(this.getClass(),"BATTERY_OPTIMAL_BULLET");
            case 2:
            case 3:
                return ProfileResource.getIconURL(this.getClass(),"BATTERY_NEEDS_ATTENTION_BULLET");
            case 4:
            case 5:
            case 8:
                return ProfileResource.getIconURL(this.getClass(),"BATTERY_FAILED_BULLET");
            default:
                Trace.print(79, "Unexpected battery status "+status);
                return ProfileResource.getIconURL(this.getClass(),"BATTERY_NEEDS_ATTENTION_BULLET");
            }
        }

    }


    /**
     * This method counts the number of batteries by state of health.
     * It should be called anytime a battery state of health is changed
     * i.e. after reset.
     */
    private void updateBatteryStatus() {
        // Clearing both caches makes the next getTreeIcon or getToolTip call reflect the new
        // counts.
        m_ToolTip = null;
	m_StatusIcon = null;

        // Counters restart at zero so that repeated calls, as after a reset, do not accumulate.
        m_FailedCount = 0;
        m_RemovedCount = 0;
        m_UnknownCount = 0;
        m_NearExpirationCount = 0;
        m_NotInConfigurationCount = 0;
        m_NotAvailableCount = 0;

        for (int i = 0; i < m_BatteryInfos.length; i++) {
            switch (m_BatteryInfos[i].getStatus().getValue()) {
            // Values 1, 2 and 7 add to no counter.
            case 1:
            case 2:
            case 7:
                break;
            case 3:
                m_NearExpirationCount++;
                break;
            case 4:
                m_FailedCount++;
                break;
            case 5:
                m_RemovedCount++;
                break;
            case 6:
                m_UnknownCount++;
                break;
            case 8:
                m_NotInConfigurationCount++;
                break;
            // Any value without a case counts as not available; a battery with status 9 raises
            // m_NotAvailableCount to 1.
            default:
                m_NotAvailableCount++;
            }
        }
    }

    private boolean isBatteryPack() {
        // Tray type value 9 selects the pack wording, icons and table layout throughout this
        // class.
        return m_TrayInfo.getType().getValue() == 9;
    }

    // slot 2 first, then slot 1, then the rest in input order
    private BatteryInfo[] sort(BatteryInfo[] batteryInfo) {
        Vector slotTwoAndOne = new Vector();
        Vector slotOther = new Vector();
        // Same length as the input, and every element is placed exactly once, so no slot stays
        // null.
        BatteryInfo[] retVal = new BatteryInfo[batteryInfo.length];

        for (int i=0; i < batteryInfo.length; i++) {
            BatteryInfo bat = batteryInfo[i];
            if (bat.getLocationInfo().getSlot() == 2) {
                // Each slot-2 battery goes to the front, so several slot-2 entries end up in
                // reverse input order, while slot-1 entries are appended in input order; input
                // slots [1, 3, 2] give [2, 1, 3].
                slotTwoAndOne.add(0,bat);
            } else if (bat.getLocationInfo().getSlot() == 1) {
                slotTwoAndOne.add(slotTwoAndOne.size(),bat);
            } else {
                slotOther.add(bat);
            }
        }
        int counter = 0;
        for (int i=0; i < slotTwoAndOne.size(); i++) {
            retVal[counter++] = (BatteryInfo)slotTwoAndOne.get(i);
        }
        for (int i=0; i < slotOther.size(); i++) {
            retVal[counter++] = (BatteryInfo)slotOther.get(i);
        }
        return retVal;
    }

    /**
     * Holds the profile so that it can read the profile's box, facade, offset and listener list,
     * and write the refreshed battery back.
     */
    static class ResetBatteryTask extends BackgroundTaskAdapter {
        private final BatteryProfile batteryProfile;
        public ResetBatteryTask(BatteryProfile batteryProfile) {
            // Box and facade are read from the profile here, so the task must be created after
            // resetBattery has set m_ResetMessageBox.
            super(batteryProfile.m_ResetMessageBox,
                  batteryProfile.m_StorageArrayFacade);
            this.batteryProfile = batteryProfile;
        }
        public void performOp() throws ManagementOperationFailedException {
            // The battery ref is kept so the refreshed info can be looked up by that same ref.
            ComponentRef id = batteryProfile.m_BatteryInfos[batteryProfile.m_ResetBatteryOffset].getBatteryRef();
            BatteryParamsUpdateDescriptor desc = new BatteryParamsUpdateDescriptor();
            // Only the age-reset flag is set on the descriptor.
            desc.setResetBatteryAge(true);
            desc.setComponent(id);
            batteryProfile.m_StorageArrayFacade.setBatteryParams(desc);
            // Refresh comes before reading StorageArrayInfo so that the replaced entry reflects
            // the reset.
            batteryProfile.m_StorageArrayFacade.refresh();

            StorageArrayInfo saInfo = batteryProfile.m_StorageArrayFacade.getStorageArrayInfo();
            // Replacing the entry in place keeps the sorted order and the button indexes
            // unchanged.
            batteryProfile.m_BatteryInfos[batteryProfile.m_ResetBatteryOffset] = saInfo.getBatteryInfoFor(id);
            // Recounting also clears the cached icon and tool tip.
            batteryProfile.updateBatteryStatus();
        }
        public void success() {
            Iterator resetButtonListenerIter = batteryProfile.m_ResetButtonListeners.iterator();
            // Event source is the profile, and its command matches the button command for the same
            // index.
            final ActionEvent event =  new ActionEvent(batteryProfile,
                                                       0,
                                                       "Reset Battery:"+batteryProfile.m_ResetBatteryOffset);
            while (resetButtonListenerIter.hasNext()) {
                final ActionListener resetButtonListener = (ActionListener)resetButtonListenerIter.next();
                // Each listener call is queued with invokeLater, so it runs on the Swing event
                // dispatch thread.
                SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            resetButtonListener.actionPerformed(event);
                        }
                    });
            }
        }
        /**
         * Only traces; no counts, entries or caches change.
         */
        public void passwordCancel() {
            Trace.println(79, "Battery reset aborted because of password cancel.");
        }
        public void cleanup() {
            // Closes the confirmation box held by the profile.
            batteryProfile.m_ResetMessageBox.done();
        }
    }
}
