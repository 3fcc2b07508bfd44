/*
 * Builds the tree node and report data for a tray's batteries. The constructor reorders the given
 * battery records by slot, then counts how many fall into each non-optimal status, and those
 * counts choose the optimal or needs-attention icons and tooltip. The icon and tooltip are
 * computed on first request and then cached. The counting runs only in the constructor, so a
 * profile reflects the records it was built with. For the report, each battery becomes a
 * two-column label/value table, widened to three columns for the button table layout.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;

import java.net.URL;
import java.util.Vector;

import javax.swing.Icon;
import zaltevo.v1153api1.symbol.BatteryStatus;

/**
 * Battery component profile class.
 */
public class BatteryProfile extends TrayComponentProfile	 {

	//--- public class fields (action command strings)
	public static final String ACTION_COMMAND_RESET_BATTERY = "Reset Battery:";

	//--- private class fields
	private static final int NUMBER_COLUMNS_BUTTON_TABLE_INNER = 3;
	/**
	 * Label column plus value column, the shape built by the private getTableFor.
	 */
	private static final int NUMBER_COLUMNS_REPORT_TABLE = 2;

	/**
	 * Three widths, one per column of the three-column button table, with the middle column taking
	 * almost all the space.
	 */
	private static final int[] TABLE_COLUMN_WIDTHS = {1, 98, 1};

	//--- private only instance fields
	private BatteryInfo[]                  m_BatteryInfos;
	private TrayInfo					   m_TrayInfo;
	private Icon                           m_StatusIcon;
	private String                         m_ToolTip;
	private int                            m_ResetBatteryOffset;
	private AMWConfirmationBox  		   m_ResetMessageBox;
	private java.awt.Window 			   m_Parent;
	private StorageArrayFacade			   m_StorageArrayFacade;
	/**
	 * Listeners added through addResetButtonListener or addActionListener; an equal listener is
	 * never stored twice.
	 */
	private Vector 						   m_ResetButtonListeners = new Vector();
	/**
	 * Status counters filled by updateBatteryStatus; a zero means no battery in that status, and
	 * allComponentsAreOptimal requires all of them to be zero.
	 */
	private int 						   m_FailedCount = 0;
	private int 						   m_NearExpirationCount = 0;
	private int 						   m_UnknownCount = 0;
	private int 						   m_RemovedCount = 0;
	private int 						   m_NotInConfigurationCount = 0;
	private int 						   m_ReplacementRequiredCount = 0;
	private int 						   m_NotAvailableCount = 0;

	//--- constructor method
	public BatteryProfile(BatteryInfo[] batteryInfos, TrayInfo trayInfo, StorageArrayFacade facade, java.awt.Window parent) {
		// The sorted array is what getComponentInfos hands out, so report rows follow slot order
		// rather than the caller's order.
		m_BatteryInfos = sort(batteryInfos);
		m_TrayInfo = trayInfo;
		m_StorageArrayFacade = facade;
		m_Parent = parent;
		// Must run after m_BatteryInfos is assigned because it loops over that array; it also
		// clears the cached icon and tooltip.
		updateBatteryStatus();
	}

	//--- public interface methods
	public Icon getTreeIcon() {
		// Evaluated on every call, but the icon is only chosen when the cache is empty.
		boolean usesBatteryPacks = SamUtilities.trayHasBatteryPacks(m_TrayInfo);
		if (m_StatusIcon == null) {
			if (allComponentsAreOptimal()) {
				if (usesBatteryPacks) {
					m_StatusIcon = Resource.getIcon(getClass(), "BATTERY_PACK_OPTIMAL_TREENODE");
				} else {
					m_StatusIcon = Resource.getIcon(getClass(), "BATTERY_OPTIMAL_TREENODE");
				}
			} else {
				if (usesBatteryPacks) {
					m_StatusIcon = Resource.getIcon(getClass(), "BATTERY_PACK_NEEDS_ATTENTION_TREENODE");
				} else {
					m_StatusIcon = Resource.getIcon(getClass(), "BATTERY_NEEDS_ATTENTION_TREENODE");
				}
			}
		}
		return m_StatusIcon;
	}

	public String getDescription() {
		if (SamUtilities.trayHasBatteryPacks(m_TrayInfo)) {
			// Plural only for more than one record; an empty array still gets the singular
			// wording.
			if (m_BatteryInfos.length > 1) {
				return Resource.getString("BATTERY_PACKS");
			}
			return Resource.getString("BATTERY_PACK");
		}
		if (m_BatteryInfos.length > 1) {
			return Resource.getString("BATTERIES");
		}
		return Resource.getString("BATTERY");
	}

 	/**
 	 * Batteries have no sub-profiles, so a fresh empty Vector is returned each time.
 	 */
 	public Vector getAggregateComponentProfiles() {
	    return new Vector();
  	}

	public String getToolTip() {
		if (m_ToolTip == null) {
			if (allComponentsAreOptimal()) {
				m_ToolTip = Resource.getString("BATTERIES_OPTIMAL");
			} else {
				m_ToolTip = Resource.getString("BATTERIES_NEED_ATTENTION");
			}
		}
		return m_ToolTip;
	}

	public boolean allComponentsAreOptimal() {
		// With no battery records every counter stays zero, so an empty tray reports as optimal.
		return ((m_FailedCount == 0) &&
				(m_NearExpirationCount == 0) &&
				(m_RemovedCount == 0) &&
				(m_UnknownCount == 0) &&
				(m_NotInConfigurationCount == 0) &&
				(m_NotAvailableCount == 0) &&
				(m_ReplacementRequiredCount == 0));
	}

    public void addResetButtonListener(java.awt.event.ActionListener listener) {
    	// Vector.contains compares with equals, so re-registering the same listener is ignored.
    	if (!m_ResetButtonListeners.contains(listener)) {
    		m_ResetButtonListeners.add(listener);	
    	}
	}
    
	//--- provide formatting to report subtables of table component
	protected String getReportHeaderComponentName() {
		return Resource.getString("BATTERIES_DETECTED");
	}

	protected DocumentTableCell[][] getTableFor(Object componentInfo,
												DocumentWrapper document,
												int index) {

		//--- copy the two-column report table into the wider button table layout
		BatteryInfo	batteryInfo = (BatteryInfo)componentInfo;
		DocumentTableCell[][] cellArray = getTableFor(batteryInfo);
		// The third column of every row is left null; only the label and value cells are copied
		// over.
		DocumentTableCell[][] response = new DocumentTableCell[cellArray.length][NUMBER_COLUMNS_BUTTON_TABLE_INNER];
		for (int y=0; y < cellArray.length; y++) {
			for (int x=0; x < cellArray[y].length; x++) {
				response[y][x] = cellArray[y][x];
			}
		}
		return response;
	}

	private DocumentTableCell[][] getTableFor(Object componentInfo) {
		BatteryInfo	batteryInfo = (BatteryInfo)componentInfo;
		Vector labels = new Vector();
		Vector values = new Vector();

		//--- status

		DocumentTableCell cell = new DocumentTableCell(Resource.getString("BATTERY_STATUS"));
		// Both status cells get attribute value 1, while every other row keeps the cell's default
		// attributes.
		cell.setAttributes(1);
		labels.add(cell);

		cell = new DocumentTableCell(batteryInfo.getStatusString());
		cell.setIconURL(SamUtilities.getBatteryStatusIconURLFor(batteryInfo));
		cell.setAttributes(1);
		values.add(cell);

        //--- location

        if (batteryInfo.hasLocationString()) {
			labels.add(new DocumentTableCell(Resource.getString("LOCATION")));
			values.add(new DocumentTableCell(batteryInfo.getLocationString()));
        }

		//--- age, days of life remaining, last, next learn cycle and cycle interval

		labels.add(new DocumentTableCell(Resource.getString("BATTERY_AGE")));
		values.add(new DocumentTableCell(batteryInfo.getBatteryAgeString()));

		labels.add(new DocumentTableCell(Resource.getString("BATTERY_DAYS_UNTIL_REPLACEMENT")));
		values.add(new DocumentTableCell(batteryInfo.getBatteryLifeRemainingString()));

		// The three learn-cycle rows appear only when the array's feature parameters report smart
		// battery technology.
		if (m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getSmartBatteryTechnology()) {
			labels.add(new DocumentTableCell(Resource.getString("BATTERY_LAST_LEARN")));
			values.add(new DocumentTableCell(getLearnCycleDate(batteryInfo.getLearnCycleData().getLastBatteryLearnCycle())));

			labels.add(new DocumentTableCell(Resource.getString("BATTERY_NEXT_LEARN")));
			values.add(new DocumentTableCell(getLearnCycleDate(batteryInfo.getLearnCycleData().getNextBatteryLearnCycle())));

			labels.add(new DocumentTableCell(Resource.getString("BATTERY_WEEKS_BETWEEN_LEARN_CYCLE")));
			values.add(new DocumentTableCell(String.valueOf(batteryInfo.getLearnCycleData().getBatteryLearnCycleInterval())));
		}

		//--- part number, serial number, and date of manufacture

		labels.add(new DocumentTableCell(Resource.getString("BATTERY_PACK_REPLACEMENT_PART_NUMBER")));
		values.add(new DocumentTableCell(batteryInfo.getVendorPN()));

		labels.add(new DocumentTableCell(Resource.getString("SERIAL_NUMBER")));
		values.add(new DocumentTableCell(batteryInfo.getVendorSN()));

   		labels.add(new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE")));
		values.add(new DocumentTableCell(batteryInfo.getManufacturerDateString()));

		//--- pack the output table from the vectors
		DocumentTableCell[][] table = new DocumentTableCell[labels.size()][NUMBER_COLUMNS_REPORT_TABLE];
		for (int i = 0; i < labels.size(); i++) {
			table[i][0] = (DocumentTableCell)labels.get(i);
			table[i][1] = (DocumentTableCell)values.get(i);
		}
		return table;
	}

 	/**
 	 * Starting from zero and null lets the next getTreeIcon or getToolTip call pick its result
 	 * from fresh counts.
 	 */
 	private void updateBatteryStatus() {
		m_ToolTip = null;
		m_StatusIcon = null;
		m_FailedCount = 0;
		m_RemovedCount = 0;
		m_UnknownCount = 0;
		m_NearExpirationCount = 0;
		m_NotInConfigurationCount = 0;
		m_NotAvailableCount = 0;
		m_ReplacementRequiredCount = 0;
		for (int i=0; i < m_BatteryInfos.length; i++) {
			BatteryInfo batteryInfo = m_BatteryInfos[i];
			// Statuses in the first group need no attention. Value 3 counts toward near expiration
			// and value 4 toward failed. Any value not listed falls to the default branch.
			switch(batteryInfo.getStatus().getValue()) {
				case BatteryStatus.BATTERY_STAT_OPTIMAL:
				case 2:
				case BatteryStatus.BATTERY_STAT_NOT_IN_CONFIG:
				case BatteryStatus.BATTERY_STAT_LEARNING:
				case BatteryStatus.BATTERY_STAT_MAINTENANCE_CHARGING:
					//--- correct values
					break;
				case 3:
					m_NearExpirationCount ++;
					break;
				case 4:
					m_FailedCount ++;
					break;
				case BatteryStatus.BATTERY_STAT_REMOVED:
					m_RemovedCount ++;
					break;
				case BatteryStatus.BATTERY_STAT_UNKNOWN:
					m_UnknownCount ++;
					break;
				case BatteryStatus.BATTERY_STAT_CONFIG_MISMATCH:
					m_NotInConfigurationCount ++;
					break;
				case BatteryStatus.BATTERY_STAT_REPLACEMENT_REQUIRED:
					m_ReplacementRequiredCount ++;
					break;
				// Unlisted status values are counted as not available, which also makes the
				// battery profile non-optimal.
				default:
					m_NotAvailableCount++;
					break;
			}
		}
	}
    
    //--- sort to put battery 1 row first, followed by battery 2 row, then all other slots
    private BatteryInfo[] sort(BatteryInfo[] batteryInfos) {
    	Vector v0 = new Vector();
    	Vector v1 = new Vector();
    	BatteryInfo[] sorted = new BatteryInfo[batteryInfos.length];
    	for (int i =0; i < batteryInfos.length; i++) {
    		BatteryInfo batteryInfo = batteryInfos[i];
    		// Both branches below place records by the same slot rule, regardless of
    		// isControllerSpecific.
    		int slot = batteryInfos[i].getLocationInfo().getSlot();
    		if (!batteryInfo.isControllerSpecific()) {
	    		if (slot == 1 ) {
	    			// Slot 1 goes to the front and slot 2 to the back of v0. For input slots 2, 3,
	    			// 1 the passes give v0 = [2], v1 = [3], then v0 = [1, 2], and the result is 1,
	    			// 2, 3.
	    			v0.add(0, batteryInfo);
	    		} else if (slot == 2) {
	    			v0.add(v0.size(), batteryInfo);
	    		} else {
	    			v1.add(batteryInfo);	
	    		}
	    	} else {
	    		if (slot == 1 ) {
	    			v0.add(0, batteryInfo);
	    		} else if (slot == 2) {
	    			v0.add(v0.size(), batteryInfo);
	    		} else {
	    			v1.add(batteryInfo);	
	    		}
	    	}
    	}
    	// i keeps counting after the v0 copy, so v1 records fill the remaining positions; v0 and
    	// v1 together hold every input record, so no entry stays null.
    	int i = 0;
    	while (i < v0.size()) {
    		sorted[i] = (BatteryInfo)v0.get(i);
    		i++;
    	}
    	int iv1 = 0;
    	while (iv1 < v1.size()) {
    		sorted[i] = (BatteryInfo)v1.get(iv1);
    		iv1++; i++;
    	}
    	return sorted;
    }
    
	//--- provide formatting to report subtables of table component
	private String getLearnCycleDate(long learnCycleDate) {
		// Zero or negative timestamps show the UNKNOWN resource string instead of a formatted
		// date.
		return (learnCycleDate > 0) ? JALUtil.getDateString(learnCycleDate) : Resource.getString("UNKNOWN");
	}

	//--- report formatting of table component
	protected int getComponentCount() {
		// Counts records of every status, including removed or unknown ones.
		return m_BatteryInfos.length;
	}

	protected Object[] getComponentInfos() {
		return m_BatteryInfos;
	}

	protected URL getReportHeaderIconURL() {
		URL url = null;
		boolean usesBatteryPacks = SamUtilities.trayHasBatteryPacks(m_TrayInfo);
		// Unlike getTreeIcon, this is recomputed on every call rather than cached.
		if (allComponentsAreOptimal()) {
			if (usesBatteryPacks) {
				url = Resource.getIconURL(getClass(), "BATTERY_PACK_OPTIMAL_BULLET");
			} else {
				url = Resource.getIconURL(getClass(), "BATTERY_OPTIMAL_BULLET");
			}
		} else {
			if (usesBatteryPacks) {
				url = Resource.getIconURL(getClass(), "BATTERY_PACK_NEEDS_ATTENTION_BULLET");
			} else {
				url = Resource.getIconURL(getClass(), "BATTERY_NEEDS_ATTENTION_BULLET");
			}
		}
		return url;
	}

	protected URL getStatusIconURL(Object componentInfo) {
		BatteryInfo batteryInfo = (BatteryInfo)componentInfo;
		return SamUtilities.getBatteryStatusIconURLFor(batteryInfo);
	}

	protected int[] getTableColumnWidths() {
		return TABLE_COLUMN_WIDTHS;
	}
    
    protected void addActionListener(java.awt.event.ActionListener actionListener) {
    	// Action listeners from the parent class are routed into the reset-button listener list,
    	// so the duplicate check applies here as well.
    	addResetButtonListener(actionListener);
    }
}
