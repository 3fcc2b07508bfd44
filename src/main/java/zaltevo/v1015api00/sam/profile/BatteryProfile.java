/*
 * Builds the tray-component view of a group of batteries and lets the user reset a battery's age.
 * The constructor sorts the batteries into display order and tallies their statuses into counters,
 * which drive a cached tree icon, a tooltip and the optimal check. The report methods write one
 * table per battery into a DocumentWrapper; the bullet form adds a reset button whose action
 * command "Reset Battery:<index>" comes back to actionPerformed. Confirming the dialog starts
 * ResetBatteryTask, which resets the age on the array, refreshes, replaces that battery's entry
 * and recounts. It then notifies the registered reset listeners on the Swing event thread. The
 * pending index and dialog are shared fields between resetBattery and the task.
 */
package zaltevo.v1015api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.BatteryInfo;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.sam.util.AMWConfirmationBox;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;
import zaltevo.v1015api00.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v1015api00.symbol.ComponentRef;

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
				ActionListener
{
	/**
	 * Batteries in the order produced by sort; every index used in button commands, mnemonic keys
	 * and resets is a position in this array.
	 */
	private BatteryInfo [] m_BatteryInfos;
	private TrayInfo m_TrayInfo;
	private StorageArrayFacade m_StorageArrayFacade;
	/**
	 * The icon and tooltip are caches cleared by updateBatteryStatus and rebuilt on first use by
	 * getTreeIcon and getToolTip.
	 */
	private Icon m_StatusIcon;
	private String m_ToolTip;

	/**
	 * Index of the battery being reset; resetBattery writes it and ResetBatteryTask reads it
	 * later, both in performOp and in success.
	 */
	private int m_ResetBatteryOffset;
	private AMWConfirmationBox m_ResetMessageBox;

	/**
	 * Listeners told about a completed reset; addResetButtonListener keeps out null and repeated
	 * entries.
	 */
	private Vector m_ResetButtonListeners = new Vector();

	private Window m_Parent;
	/**
	 * Per-status tallies filled by updateBatteryStatus; any nonzero count makes
	 * allComponentsAreOptimal false.
	 */
	private int m_FailedCount = 0;
	private int m_NearExpirationCount = 0;
	private int m_UnknownCount = 0;
	private int m_RemovedCount = 0;
	private int m_NotInConfigurationCount = 0; 
	private int m_NotAvailableCount = 0;
	
	/**
	 * The outer button table holds an icon column and an info column, whose inner table has label,
	 * value and button columns; the plain report table has only label and value.
	 */
	private static final int [] BUTTON_TABLE_OUTER_COLUMN_WIDTHS = { 10,95 };
	private static final int [] TABLE_COLUMN_WIDTHS = { 20,30,60 };
	private static final int NUMBER_COLUMNS_BUTTON_TABLE_INNER = 3;
	private static final int NUMBER_COLUMNS_BUTTON_TABLE_OUTER = 2;
	private static final int NUMBER_COLUMNS_REPORT_TABLE = 2;
	private static final int [] REPORT_TABLE_COLUMN_WIDTHS = { 30,50 };

	// BatteryProfile Constructor
	public BatteryProfile(BatteryInfo [] batteryInfos, TrayInfo trayInfo,
		StorageArrayFacade storageArrayFacade, Window parent)
	{
		// Sorting comes first so the status tally and all later indexes refer to display order.
		m_BatteryInfos = sort(batteryInfos);
		m_TrayInfo = trayInfo;
		m_StorageArrayFacade = storageArrayFacade;
		m_Parent = parent;
		updateBatteryStatus();
	}

	// Update DocumentWrapper object with battery info
	public void addReport(DocumentWrapper document)
	{
		// The plain report uses the two-column table from getTableFor(BatteryInfo) and adds no
		// buttons, so it never routes actions back to this profile.
		document.addTextLine(getReportHeader(), 1);
		document.addNewLine();
		document.indent();
		for(int i=0; i<m_BatteryInfos.length; i++)
		{			
			document.addTable(
					getTableFor(m_BatteryInfos[i]), 
					REPORT_TABLE_COLUMN_WIDTHS);
			document.addNewLine();
		}
		document.unindent();
	}	

	// Update DocumentWrapper object with battery info and reset buttons
	public void addBulletReport(DocumentWrapper document)
	{
		// A null listener is ignored by addResetButtonListener, but each battery still gets a
		// reset button wired to this profile.
		addBulletReport(document,null);
	}
	public void addBulletReport(DocumentWrapper document, 
                                    ActionListener actionListener)
	{
		document.incrementFontSize();
		document.addTextLine(getReportHeader(), 1);
		document.addNewLine();
		document.setFontSizeToDefault();
		// Each battery becomes a one-row outer table: its icon cell, then a cell holding the
		// three-column info table with the reset button.
		for(int i=0; i<m_BatteryInfos.length; i++)
		{
			URL iconURL = SamUtilities.getBatteryIconURLFor(m_BatteryInfos[i]);
			DocumentTableCell [][] buttonTable = 
			new DocumentTableCell[1][NUMBER_COLUMNS_BUTTON_TABLE_OUTER];
			DocumentTableCell icon = new DocumentTableCell();
			icon.setIconURL(iconURL);
			buttonTable[0][0] = icon;

			DocumentTableCell infoColumn = new DocumentTableCell();
			infoColumn.setCellContents(
					getTableFor(m_BatteryInfos[i], document, i), 
					TABLE_COLUMN_WIDTHS);
			buttonTable[0][1] = infoColumn;
			document.addTable(buttonTable, BUTTON_TABLE_OUTER_COLUMN_WIDTHS);
			document.addNewLine();
		}
		// Registered listeners are called only from ResetBatteryTask.success, not when the button
		// is pressed.
		addResetButtonListener(actionListener);
	}

	// Battery Status Icon
	public Icon getTreeIcon()
	{
		// Pack mode picks the BATTERY_PACK icon keys instead of the BATTERY ones.
		boolean onePacketMode = SamUtilities.trayHasBatteryPacks(m_TrayInfo);

		// Counts change only in updateBatteryStatus, which also clears this cache, so a cached
		// icon always matches the current tally.
		if (m_StatusIcon == null) {
			// Failed, removed and not-in-configuration outrank the attention states; for example
			// one failed and one near-expiration battery gives the failed icon.
			if ((m_FailedCount > 0) || (m_RemovedCount > 0) ||
			    (m_NotInConfigurationCount > 0))
			{
				if (onePacketMode)
					m_StatusIcon = 
						Resource.getIcon(getClass(), 
								"BATTERY_PACK_FAILED_TREENODE"); 
				else
					m_StatusIcon = 
						Resource.getIcon(getClass(), 
								"BATTERY_FAILED_TREENODE"); 
			}
			else if ((m_UnknownCount > 0) || (m_NearExpirationCount > 0) ||
					(m_NotAvailableCount > 0))
			{
				if (onePacketMode)
					m_StatusIcon = 
						Resource.getIcon(getClass(), 
								"BATTERY_PACK_NEEDS_ATTENTION_TREENODE"); 
				else
					m_StatusIcon = 
						Resource.getIcon(getClass(), 
								"BATTERY_NEEDS_ATTENTION_TREENODE"); 
			}
			else {
				if (onePacketMode)
					m_StatusIcon = 
						Resource.getIcon(getClass(), 
								"BATTERY_PACK_OPTIMAL_TREENODE"); 
				else
					m_StatusIcon = Resource.getIcon(getClass(), 
							"BATTERY_OPTIMAL_TREENODE"); 
			}

			
		}
		return m_StatusIcon;
	}

	// Get tray description
	public String getDescription()
	{
		// The plural key is used when there is more than one battery, in both pack and non-pack
		// trays.
		if (SamUtilities.trayHasBatteryPacks(m_TrayInfo))
		{
			if (m_BatteryInfos.length > 1) 
				return Resource.getString("BATTERY_PACKS");
			return Resource.getString("BATTERY_PACK");
		}
		if (m_BatteryInfos.length > 1) 
			return Resource.getString("BATTERIES");
		return Resource.getString("BATTERY");
	}

	// Battery Sub Profiles
	public Vector getSupportedSubProfiles()
	{
		return new Vector(); // none
	}


	// Initiates battery reset process
	public void actionPerformed(ActionEvent ae)
	{
		String command = ae.getActionCommand();
		// Commands without this prefix are ignored. For "Reset Battery:1" the suffix is "1",
		// giving index 1.
		if (command.startsWith("Reset Battery:"))
		{
			String batteryIndexString = 
				command.substring("Reset Battery:".length());
			try {
				// A suffix that is not a number throws NumberFormatException, which is shown in a
				// dialog and traced; a numeric but out-of-range index is dropped silently by
				// resetBattery.
				int batteryIndex = (new Integer(batteryIndexString)).intValue();
				resetBattery(batteryIndex);
			}
			catch (NumberFormatException e)
			{
				String message = Resource.getString("COMMAND_STRING_CORRUPTED");
				ExceptionHandler.showDialog(m_Parent,e,message,
						ae.getActionCommand(),m_StorageArrayFacade);
				Trace.print(79,"Could not identify button pressed "+
						"on Tray Components html page.\n"+
						"Button identifier : "+ae.getActionCommand()+"\n"+
						"Generated exception: "+e.toString());
			}
		}
	}



	// Reset battery routine header
	public void resetBattery(int batteryIndex)
	{
		Object [] messageArgs = new Object[1];
		// An out-of-range index opens no dialog and leaves m_ResetBatteryOffset unchanged.
		if ( (batteryIndex >= 0) && (batteryIndex < m_BatteryInfos.length))
		{
			String confirmText;
			m_ResetBatteryOffset = batteryIndex;
			// Only a controller-specific battery among several gets the text naming its controller
			// slot; if the controller lookup returns null the generic text is used.
			if (m_BatteryInfos.length > 1 &&
					(m_BatteryInfos[m_ResetBatteryOffset].
					isControllerSpecific()))
			{
				ControllerInfo controllerInfo = 
					m_StorageArrayFacade.
					getStorageArrayInfo().
					getControllerInfoFor(m_BatteryInfos[m_ResetBatteryOffset].
					getParentControllerRef());
	
				if (controllerInfo != null)
				{
					messageArgs[0] =
						controllerInfo.getControllerSlotName();
	
					confirmText = MessageFormat.
						format(Resource.getString("CONFIRM_DUAL_RESET_TEXT"), 
										messageArgs);
				}
				else // could not find controller info
					confirmText = Resource.getString("CONFIRM_RESET_TEXT");
			}
			else	// single battery or battery not tied to a controller
				confirmText = Resource.getString("CONFIRM_RESET_TEXT");
			

			// A new confirmation box is made for each request and kept in a field, because
			// ResetBatteryTask hands it to its base class and calls done on it in cleanup.
			m_ResetMessageBox = 
				new AMWConfirmationBox(m_Parent, 
 									Resource.getString("CONFIRM_RESET_TITLE"),
									confirmText,
									3,
									8,
									11,
									m_StorageArrayFacade);
		
			// Confirming the box starts the background task, which reads the offset stored above.
			m_ResetMessageBox.setActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					new ResetBatteryTask(BatteryProfile.this).start();
				}
			});
			m_ResetMessageBox.setVisible(true);
		}
	}

	// Battery status summary tooltip
	public String getToolTip()
	{
		// Same lazy caching as the icon; updateBatteryStatus clears it.
		if (m_ToolTip == null)
		{
			if (allComponentsAreOptimal())
				m_ToolTip = Resource.getString("BATTERIES_OPTIMAL");
			else
				m_ToolTip = Resource.getString("BATTERIES_NEED_ATTENTION");
		}
		return m_ToolTip;
	}

	// Returns true if all batteries are optimal
	public boolean allComponentsAreOptimal()
	{
		return ( (m_FailedCount == 0) && (m_NearExpirationCount == 0) &&
					(m_RemovedCount == 0) && (m_UnknownCount == 0) &&
					(m_NotInConfigurationCount == 0) &&
					(m_NotAvailableCount == 0));
	}

	// Adds batttery reset listener
	public void addResetButtonListener(ActionListener listener)
	{
		// contains uses equals, so a listener that is already registered is not added again.
		if (listener != null && m_ResetButtonListeners.contains(listener) == false)
			m_ResetButtonListeners.add(listener);
	}



	// Header for summary report
	private String getReportHeader()
	{
		Object [] messageArgs = new Object[1];
		// The battery count is the single message argument for every header form.
		messageArgs[0] = new Integer(m_BatteryInfos.length);

		if (SamUtilities.trayHasBatteryPacks(m_TrayInfo))
		{
			// In pack mode only exactly one battery takes the singular key, so zero gets the
			// plural form. In non-pack mode only more than one takes the plural, so zero gets the
			// singular.
			if (m_BatteryInfos.length == 1)
				return MessageFormat.format(
							Resource.getString("BATTERY_PACK_COUNT"),
							messageArgs);

			return MessageFormat.format(
							Resource.getString("BATTERY_PACKS_COUNT"),
							messageArgs);
		}

		if (m_BatteryInfos.length > 1)
			return MessageFormat.format(
					Resource.getString("BATTERIES_COUNT"),
					messageArgs);

		return MessageFormat.format(
				Resource.getString("BATTERY_COUNT"),
				messageArgs);

	}


	private DocumentTableCell [][] getTableFor(BatteryInfo batteryInfo, 
						DocumentWrapper document, int batteryIndex)
	{
		// The two-column info table is copied into a wider table; column 2 stays null in every row
		// except the one given the button.
		DocumentTableCell [][] infoTable = getTableFor(batteryInfo);

		DocumentTableCell [][] table =
							new DocumentTableCell
								[infoTable.length][NUMBER_COLUMNS_BUTTON_TABLE_INNER];

		for (int i=0; i<infoTable.length; i++)
			for (int j=0; j<infoTable[i].length; j++)
				table[i][j] = infoTable[i][j];

		// getTableFor(BatteryInfo) always returns eight rows (status, location, age, life
		// remaining, part number, serial number, vendor, manufacture date), so row 1, the location
		// row, exists for the button.
		DocumentTableCell button = new DocumentTableCell();
	
		// A mnemonic resource is looked up per index, for example "BATTERY_AGE_RESET_MNEMONIC_0"
		// for the first battery, so each index shown needs its own key.
		String batteryResetMnemonicText = "BATTERY_AGE_RESET_MNEMONIC_"+batteryIndex;

		// The command "Reset Battery:"+batteryIndex matches the prefix parsed in actionPerformed,
		// with this profile as the listener.
		document.addButtonToTableCell(this,
			Resource.getString("BATTERY_AGE_RESET"),
			Resource.getChar(batteryResetMnemonicText),
			"Reset Battery:"+batteryIndex,
			button);

		// reset button goes into the third column of the second row
		table[1][2] = button;

		return table;
	}

	// Creates table for one battery
	private DocumentTableCell [][] getTableFor(BatteryInfo batteryInfo)
	{
		String lineValue;
		// A missing or empty value shows this not-available text; a location the battery does not
		// have shows the not-applicable text instead.
		String notAvailableText = Resource.getString("NOT_AVAILABLE");
		// Each section adds exactly one label and one value, so both vectors stay the same length
		// and line up row by row in the loop that builds the table.
		Vector displayVector = new Vector();
		Vector valueVector = new Vector();
	
		DocumentTableCell displayCell;
		DocumentTableCell statusValueCell;
		DocumentTableCell valueCell;
	
		// Status
		displayCell = new DocumentTableCell(Resource.getString("BATTERY_STATUS"));
		displayCell.setAttributes(1);
	
		displayVector.add(displayCell);

		statusValueCell = new DocumentTableCell(batteryInfo.getStatusString());
		statusValueCell.setIconURL(
				SamUtilities.getBatteryStatusIconURLFor(batteryInfo));
		statusValueCell.setAttributes(1);

		valueVector.add(statusValueCell);


		// Location
		lineValue = batteryInfo.getLocationString();
		displayCell = new DocumentTableCell(Resource.getString("LOCATION"));
		displayVector.add(displayCell);

		// hasLocationString separates "no location for this battery" (not applicable) from
		// "location expected but empty" (not available, also traced).
		if (batteryInfo.hasLocationString())
		{
			if ((lineValue == null) || (lineValue.equals("")))
			{
				valueCell = new DocumentTableCell(notAvailableText);
				valueVector.add(valueCell);
				Trace.println(56,
						"Battery Location not available from the controller.");
			}
			else
			{
				valueCell = new DocumentTableCell(lineValue);
				valueVector.add(valueCell);
			}
		}
		else // battery has no location string
		{
			valueCell = 
				new DocumentTableCell(Resource.getString("NOT_APPLICABLE"));
			valueVector.add(valueCell);
		}


		// Age
		lineValue = batteryInfo.getBatteryAgeString();
		displayCell = new DocumentTableCell(Resource.getString("BATTERY_AGE"));
		displayVector.add(displayCell);
		// The same null-or-empty check and trace pattern repeats for age, life remaining, part
		// number, serial number, vendor and manufacture date.
		if ((lineValue == null) || (lineValue.equals("")))
		{
			valueCell = new DocumentTableCell(notAvailableText);
			valueVector.add(valueCell);
			Trace.println(56,
						"Battery Age not available from the controller.");
		}
		else
		{
			valueCell = new DocumentTableCell(lineValue);
			valueVector.add(valueCell);
		}


		// Life Remaining
		lineValue = batteryInfo.getBatteryLifeRemainingString();
		displayCell = new DocumentTableCell
									(Resource.getString("BATTERY_DAYS_UNTIL_REPLACEMENT"));
		displayVector.add(displayCell);
		if ((lineValue == null) || (lineValue.equals("")))
		{
			valueCell = new DocumentTableCell(notAvailableText);
			valueVector.add(valueCell);
			Trace.println(56,
						"Battery Life remaining not available from the controller.");
		}
		else
		{
			valueCell = new DocumentTableCell(lineValue);
			valueVector.add(valueCell);
		}


		// Vendor Part Number
														  
		lineValue = batteryInfo.getVendorPN();                                         
		displayCell = new DocumentTableCell                           
								(Resource.getString("BATTERY_PACK_REPLACEMENT_PART_NUMBER"));
		displayVector.add(displayCell);                  
		if ((lineValue == null) || (lineValue.equals("")))                            
		{                
			valueCell = new DocumentTableCell(notAvailableText);
			valueVector.add(valueCell);
			Trace.println(79,
						"No battery part number available from the controller.");
		}                    
		else                                                                          
		{                                                                             
			valueCell = new DocumentTableCell(lineValue);        
			valueVector.add(valueCell);                   
		}                                                                             

	
		// Vendor Serial Number
		lineValue = batteryInfo.getVendorSN();
		displayCell = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
		displayVector.add(displayCell);
		if ((lineValue == null) || (lineValue.equals("")))
		{
			valueCell = new DocumentTableCell(notAvailableText);
			valueVector.add(valueCell);
			Trace.println(56,
						"No Vendor Serial Number available from the controller.");
			Trace.println(79,
						"No battery serial number available from the controller.");
		}
		else
		{
			valueCell = new DocumentTableCell(lineValue);
			valueVector.add(valueCell);
		}


		// Vendor Name
		lineValue = batteryInfo.getVendorName();
		displayCell = new DocumentTableCell(Resource.getString("VENDOR"));
		displayVector.add(displayCell);
		if ((lineValue == null) || (lineValue.equals("")))
		{
			valueCell = new DocumentTableCell(notAvailableText);
			valueVector.add(valueCell);
			Trace.println(56,
						"No Vendor Name available from the controller.");
			Trace.println(79,
						"No battery vendor name available from the controller.");
		}
		else
		{
			valueCell = new DocumentTableCell(lineValue);
			valueVector.add(valueCell);
		}


		// Manufacturer Date
		lineValue = batteryInfo.getManufacturerDateString();
		displayCell = new DocumentTableCell
								(Resource.getString("DATE_OF_MANUFACTURE"));
		displayVector.add(displayCell);
		if ((lineValue == null) || (lineValue.equals("")))
		{
			valueCell = new DocumentTableCell(notAvailableText);
			valueVector.add(valueCell);
			Trace.println(56,
						"No Date Of Manufacture available from the controller.");
		}
		else
		{
			valueCell = new DocumentTableCell(lineValue);
			valueVector.add(valueCell);
		}


		// Column 0 holds the labels and column 1 the values, taken from the two vectors in order.
		DocumentTableCell [][] table = new DocumentTableCell
						[displayVector.size()][NUMBER_COLUMNS_REPORT_TABLE];
		for (int i=0; i<displayVector.size(); i++)
		{
			table[i][0] = (DocumentTableCell)displayVector.get(i);
			table[i][1] = (DocumentTableCell)valueVector.get(i);
		}

		return table;
	}

	// Update battery status
	private void updateBatteryStatus()
	{
		// Clearing the caches makes getTreeIcon and getToolTip recompute from the fresh counts
		// after a reset.
		m_ToolTip = null;
		m_StatusIcon = null;
		m_FailedCount = 0;
		m_RemovedCount = 0;
		m_UnknownCount = 0;
		m_NearExpirationCount = 0;
		m_NotInConfigurationCount = 0;
		m_NotAvailableCount = 0;

		for (int i=0; i<m_BatteryInfos.length; i++)
		{
			// Statuses 1, 2 and 7 change no counter; any value not listed, such as 0 or 9, counts
			// as not available. For example, statuses 4, 3 and 1 give one failed, one near
			// expiration and nothing else.
			switch (m_BatteryInfos[i].getStatus().getValue())
			{
				case 1 :
				case 2 :
				case 7 :
					break;

				case 3 :
					m_NearExpirationCount++;
					break;

				case 4 :
					m_FailedCount++;
					break;

				case 5 :
					m_RemovedCount++;
					break;

				case 6 :
					m_UnknownCount++;
					break;

				case 8 :
					m_NotInConfigurationCount++;
					break;

				default :
					m_NotAvailableCount++;
					break;
			}
		}
	}

	// Sort the batteries for displaying: batteries in slots 1 and 2 first,
	// ordered by slot depending on whether they are controller specific,
	// then the rest.
	private BatteryInfo [] sort(BatteryInfo [] batteryInfos)
	{
		// Batteries in slots 1 and 2 are put at the front or back of the sortable list. All others
		// keep their input order and follow after.
		Vector sortablePacks = new Vector();
		Vector unSortablePacks = new Vector();
		// Each battery lands in exactly one list, so the output array is filled to the input
		// length.
		BatteryInfo [] orderedBatteries =
			new BatteryInfo[batteryInfos.length];
		for (int i=0; i<batteryInfos.length; i++)
		{
			BatteryInfo battery = batteryInfos[i];

			// getLocationInfo must be non-null for every battery, or the sort fails in the
			// constructor.
			int ownerController = 
			batteryInfos[i].getLocationInfo().getSlot();

			// Without controller ties, slot 2 goes first: slot 1 then slot 2 in the input gives
			// [slot 2, slot 1]. Two batteries in slot 2 would end up in reverse input order.
			if (battery.isControllerSpecific() == false) {
				if (ownerController == 2)
					sortablePacks.add(0, battery); // stuff at beginning
				else if (ownerController == 1)
					sortablePacks.add(sortablePacks.size(), battery); // stuff at end
				else
					unSortablePacks.add(battery); // stuff somewhere
			}
			else { // controller specific battery
				// Controller-specific batteries are ordered the other way: slot 1 goes first and
				// slot 2 last.
				if (ownerController == 1)
					sortablePacks.add(0, battery);
				else if (ownerController == 2)
					sortablePacks.add(sortablePacks.size(), battery);
				else
					unSortablePacks.add(battery);
			}
		}

		int orderedIndex = 0;
		for (int i=0; i<sortablePacks.size(); i++)
			orderedBatteries[orderedIndex++] = 
				(BatteryInfo)sortablePacks.get(i);
		for (int i=0; i<unSortablePacks.size(); i++)
			orderedBatteries[orderedIndex++] = 
				(BatteryInfo)unSortablePacks.get(i);

		return orderedBatteries;
	}

	// Reset battery age async reset control
	static class ResetBatteryTask extends BackgroundTaskAdapter
	{
		private final BatteryProfile batteryProfile;

		public ResetBatteryTask(BatteryProfile batteryProfile)
		{
			super(batteryProfile.m_ResetMessageBox, 
					batteryProfile.m_StorageArrayFacade);
			this.batteryProfile = batteryProfile;
		}
		
		public void performOp() throws ManagementOperationFailedException
		{
			// The offset is read when the task runs, not when it was created.
			ComponentRef batteryRef = batteryProfile.m_BatteryInfos[
					batteryProfile.m_ResetBatteryOffset].getBatteryRef();
			BatteryParamsUpdateDescriptor batteryParams = 
					new BatteryParamsUpdateDescriptor();
			// The descriptor asks only for an age reset on this one battery.
			batteryParams.setResetBatteryAge(true);
			batteryParams.setComponent(batteryRef);
			
			batteryProfile.m_StorageArrayFacade.setBatteryParams(batteryParams);
	

			// Refreshing before the lookup makes the replaced entry reflect the reset; the battery
			// is found again by its reference, so its array position is unchanged.
			batteryProfile.m_StorageArrayFacade.refresh();
	
			StorageArrayInfo storageArrayInfo = 
				batteryProfile.m_StorageArrayFacade.getStorageArrayInfo();
			batteryProfile.m_BatteryInfos[batteryProfile.m_ResetBatteryOffset] =
			storageArrayInfo.getBatteryInfoFor(batteryRef);

			// Recounting also clears the cached icon and tooltip.
			batteryProfile.updateBatteryStatus();
		}
		
		public void success()
		{
			Iterator iterator = batteryProfile.m_ResetButtonListeners.iterator();
			// The event uses the same command format as the buttons, so listeners can read the
			// index the same way actionPerformed does; one event object is shared by all
			// listeners.
			final ActionEvent ae = 
				new ActionEvent(batteryProfile, 0, 
						"Reset Battery:"+batteryProfile.m_ResetBatteryOffset);
			while (iterator.hasNext())
			{
				final ActionListener listener = (ActionListener)iterator.next();
				// invokeLater runs each listener call on the Swing event dispatch thread.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						listener.actionPerformed(ae);
					}
				});
			}
		}			
		
		public void passwordCancel()
		{
			Trace.println(79,
						"Battery reset aborted because of password cancel.");
		}
		
		public void cleanup()
		{
			// The stored confirmation box is told the operation has finished.
			batteryProfile.m_ResetMessageBox.done();
		}
	}
}
