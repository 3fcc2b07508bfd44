/*
 * Builds the tray-view profile for a set of ESMs. The constructor sorts each ESM into status
 * counters once. For ESMs with status value 1, it also uses the shared TrayInfo mismatch and
 * miswire flags. Those counters later drive the cached tree icon, the cached tooltip and the
 * optimal check. Both report methods write a header line into a DocumentWrapper, then one
 * two-column property table per ESM built by getTableFor. The bullet form wraps each table in an
 * outer row whose first cell shows a per-ESM bullet icon from getBulletURLFor.
 */
package zaltevo.v1015api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.EsmInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**
 * The arrays and TrayInfo passed in are stored as given, and the counters change only inside the
 * constructor, so the lazily cached icon and tooltip stay valid for the object's life.
 */
public class EsmProfile implements TrayComponentProfile {

	/**
	 * Relative widths of the name and value columns in each per-ESM property table.
	 */
	private static final int [] INNER_TABLE_COLUMN_WIDTHS = { 50, 50 };
	/**
	 * Relative widths of the bullet icon column and the nested table column in each bullet-report
	 * row.
	 */
	private static final int [] OUTER_TABLE_COLUMN_WIDTHS = { 20, 80 };

	private EsmInfo [] m_EsmInfos;
	private TrayInfo m_TrayInfo;
	private Icon m_StatusIcon;
	private String m_ToolTip;
	/**
	 * Counters are filled only by the constructor. A status-1 ESM adds to at most one of the
	 * lost-redundancy or mis-wire counters, and adds to none when it has redundant access and no
	 * tray flag is set.
	 */
	private int m_FailedCount = 0;
	private int m_UnknownCount = 0;
	private int m_RemovedCount = 0;
	private int m_MisWireCount = 0;
	private int m_UncertifiedCount = 0;
	private int m_LostRedundancyCount = 0;
	private int m_UnsupportedCount = 0;

	public EsmProfile(EsmInfo [] esmInfos, TrayInfo trayInfo){
		m_EsmInfos = esmInfos;
		m_TrayInfo = trayInfo;

		// gather counts from ESMs
		for (int count = 0; count < m_EsmInfos.length; count++){
			EsmInfo esmInfo = m_EsmInfos[count];
			// Status values outside 1 to 6 are only traced and counted nowhere, so they leave the
			// tree icon, tooltip and optimal check unaffected.
			switch(esmInfo.getStatus().getValue()){
			case 1:
			   // Lost redundancy takes precedence, so a status-1 ESM with non-redundant access
			   // counts only there even when a tray flag is set. The flags belong to the tray, so
			   // one set flag counts every other status-1 ESM: two such ESMs with a tray ID
			   // mismatch give m_MisWireCount of 2.
			   if (esmInfo.getNonRedundantAccess())
			      m_LostRedundancyCount++;
            else if (m_TrayInfo.getEsmVersionMismatch() ||
                     m_TrayInfo.getEsmFactoryDefaultsMismatch() ||
                     m_TrayInfo.getEsmHardwareMismatch() ||
                     m_TrayInfo.getTrayIDMismatch() ||
                     m_TrayInfo.getEsmMiswire())
			      m_MisWireCount++;
				break;
			case 2:
				m_FailedCount++;
				break;
			case 3:
				m_RemovedCount++;
				break;
			case 4:
				m_UnknownCount++;
				break;
			case 5:
				m_UnsupportedCount++;
				break;
			case 6:
				m_UncertifiedCount++;
				break;
			default:
				Trace.print(79, "Unexpected ESM status : " + esmInfo.getStatus().getValue());
				break;
			}
		}
	}

	/**
	 * Writes the header, then one indented table per ESM in array order. indent and unindent must
	 * stay paired so that later output in the same document returns to the caller's indent.
	 */
	public void addReport(DocumentWrapper reporter){
		// report the header
		reporter.addTextLine(getReportHeader(), 1);
		reporter.addNewLine();

		reporter.indent();

		// report the individual ESM info
		for (int count = 0; count < m_EsmInfos.length; count++){
			reporter.addTable(getTableFor(m_EsmInfos[count]), INNER_TABLE_COLUMN_WIDTHS);
			reporter.addNewLine();
		}

		// go back to the original indent
		reporter.unindent();

	}

	/**
	 * No indent is used here. Only the header is written at the larger font, and the size is then
	 * reset to the default rather than to its earlier value before the rows are added.
	 */
	public void addBulletReport(DocumentWrapper reporter){
		// increase the font size
		reporter.incrementFontSize();
		// report the header
		reporter.addTextLine(getReportHeader(), 1);
		reporter.addNewLine();

		reporter.setFontSizeToDefault();
		// report the individual ESM info
		for (int count = 0; count < m_EsmInfos.length; count++){
			URL iconURL = getBulletURLFor(m_EsmInfos[count]);
			// Each ESM gets its own one-row, two-column outer table: a cell holding only the
			// bullet icon, and a cell holding the nested property table.
			DocumentTableCell cells[][] = new DocumentTableCell[1][2];
			DocumentTableCell cell = new DocumentTableCell();
			cell.setIconURL(iconURL);
			cells[0][0] = cell;
			DocumentTableCell tableCell = new DocumentTableCell();
			tableCell.setCellContents(getTableFor(m_EsmInfos[count]), INNER_TABLE_COLUMN_WIDTHS);
			cells[0][1] = tableCell;
			reporter.addTable(cells, OUTER_TABLE_COLUMN_WIDTHS);
			reporter.addNewLine();
		}

	}

	public void addBulletReport(DocumentWrapper reporter, ActionListener jumper){
		// ESMs do not support jumping, delegate to the non-jump aware method
		addBulletReport(reporter);
	}

	/**
	 * The icon is chosen on the first call and then cached. Failed or removed counts outrank every
	 * other non-optimal count, so one failed ESM plus one lost-redundancy ESM gives the failed
	 * icon.
	 */
	public Icon getTreeIcon(){
		if (m_StatusIcon == null){

			if (m_FailedCount > 0 || m_RemovedCount > 0)
				m_StatusIcon = Resource.getIcon( getClass(), "ESM_FAILED_TREENODE");
			else if (m_UnknownCount > 0 || m_LostRedundancyCount > 0 || m_MisWireCount > 0 ||
					 m_UncertifiedCount > 0 || m_UnsupportedCount > 0)
			   // We want to use the same icon when ESM needs attention and when it has lost path redundancy
				m_StatusIcon = Resource.getIcon( getClass(), "ESM_NEEDS_ATTENTION_TREENODE");
			else
				m_StatusIcon = Resource.getIcon( getClass(), "ESM_OPTIMAL_TREENODE");
		}

		return m_StatusIcon;
	}

	/**
	 * The plural string is used only for more than one ESM, so an empty array gets the singular
	 * one.
	 */
	public String getDescription(){
		if (m_EsmInfos.length > 1)
			return Resource.getString("ESM_CANISTERS");
		else
			return Resource.getString("ESM_CANISTER");
	}

	/**
	 * Returns a fresh empty Vector on each call, so an ESM profile offers no sub-profiles.
	 */
	public Vector getSupportedSubProfiles(){
		return new Vector();
	}

	public String getToolTip(){
		// Built on first call from allComponentsAreOptimal, then cached for later calls.
		if (m_ToolTip == null){
			// note: we treat all non-optimal statuses the same and group them into "needs attention"
			if (allComponentsAreOptimal()){
				m_ToolTip = Resource.getString("ESM_CANISTERS_OPTIMAL");
			}else{
				m_ToolTip = Resource.getString("ESM_CANISTERS_NEED_ATTENTION");
			}
		}

		return m_ToolTip;
	}

	public boolean allComponentsAreOptimal(){
		// lost path redundancy and mismatches count as not optimal here, matching getTreeIcon
		return m_FailedCount == 0 && m_RemovedCount == 0 &&
			   m_UnknownCount == 0 && m_LostRedundancyCount == 0 && m_MisWireCount == 0 &&
			   m_UncertifiedCount == 0 && m_UnsupportedCount == 0;
	}

	private String getReportHeader(){
		// Pick the correct canister description
		String description;
		// The count is turned into a string first, so MessageFormat inserts it as plain digits
		// rather than as a locale-formatted number.
		Object [] arguments = { Integer.toString(m_EsmInfos.length) };
		// A tray type value of 2 always uses the ESM_ONE_CANISTER pattern, whatever the ESM count.
		// Otherwise the plural pattern is used for any count other than 1, including 0.
		if (m_TrayInfo.getType().getValue() == 2){
			description = MessageFormat.format(Resource.getString("ESM_ONE_CANISTER"), arguments);
		}else{
			if (m_EsmInfos.length != 1){
				description = MessageFormat.format(Resource.getString("ESMS_COUNT"), arguments);
			}else{
				description = MessageFormat.format(Resource.getString("ESM_COUNT"), arguments);
			}
		}

		return description;
	}

	/**
	 * Rows are built as parallel name and value vectors, so every branch below must add exactly
	 * one cell to each to keep them aligned. Twelve rows are always produced, and a thirteenth is
	 * added when the tray reports a tray ID mismatch.
	 */
	private DocumentTableCell [][] getTableFor(EsmInfo esmInfo){
		Object[] arguments = new Object[1];
		// One cell object is shared by every empty product ID, part number, serial number or
		// manufacturer value in this table.
		final DocumentTableCell missing = new DocumentTableCell(Resource.getString("NOT_AVAILABLE"));
		final int COLUMNS = 2;
		Vector rowNames = new Vector();
		Vector rowValues = new Vector();

		DocumentTableCell temp;

		// get the status row
		temp = new DocumentTableCell(Resource.getString("ESM_STATUS"));
		temp.setAttributes(1);
		rowNames.add(temp);
		// For status 1 only, a set tray flag replaces the status text. The flags are checked in
		// the order below and only the first one set is shown. Non-redundant access does not
		// change this text; it appears in the path redundancy row and in the icon.
		if (esmInfo.getStatus().getValue() == 1){
			if (m_TrayInfo.getEsmVersionMismatch()){
			   // the firmware version mismatch is reported first
			   temp = new DocumentTableCell(Resource.getString("ESM_FIRMWARE_VERSION_MISMATCH"));
			}else if (m_TrayInfo.getTrayIDMismatch()){
			   // next a mismatched tray ID
				temp = new DocumentTableCell(Resource.getString( "ESM_ID_MISMATCH" ));
			}else if (m_TrayInfo.getEsmMiswire()){
			   // then a miswired ESM
			   temp = new DocumentTableCell(Resource.getString( "ESM_MISWIRED" ));
			}else if (m_TrayInfo.getEsmHardwareMismatch()){
			   // then a hardware mismatch
			   temp = new DocumentTableCell(Resource.getString("ESM_HARDWARE_MISMATCH"));
			}else if (m_TrayInfo.getEsmFactoryDefaultsMismatch()){
			   // then an ESM NVRAM (factory defaults) mismatch
			   temp = new DocumentTableCell(Resource.getString("PROFILE_BYPASSED_DRIVE_NVRAM_MISMATCH"));
			}else {
			   // use status normally.
			   temp = new DocumentTableCell(esmInfo.getStatusString());
			}
		}else{
		   // use status normally.
			temp = new DocumentTableCell(esmInfo.getStatusString());
		}
		// The icon is attached after the text is chosen, so it applies whichever branch created
		// the cell.
		temp.setIconURL( getStatusIconURLFor(esmInfo) );
		temp.setAttributes(1);

		rowValues.add(temp);

		// get the firmware version row

		rowNames.add(new DocumentTableCell(Resource.getString("ESM_FIRMWARE_VERSION")));
		// arguments is reused: it holds the ESM's version here and the tray ID later.
		arguments[0] = esmInfo.getSoftwareVersion();
		// handle the version mismatch correctly if need be
		if (m_TrayInfo.getEsmVersionMismatch()){
			rowValues.add(new DocumentTableCell(MessageFormat.format(Resource.getString("ESM_FW_VERSION_MISMATCH"), arguments)));
		}else{
			// Without a version mismatch the raw version string is shown with no message pattern.
			rowValues.add(new DocumentTableCell((String)arguments[0]));
		}


		// get the factory defaults version row
      String factoryDefaultsVersion = "";

      rowNames.add(new DocumentTableCell(Resource.getString("PROFILE_BYPASSED_DRIVE_NVRAM_VERSION")));
      // Unsupported factory defaults show not applicable. Supported ones whose version string
      // SamUtilities judges corrupt show not available instead of the string.
      if (esmInfo.getFactoryDefaultsData().getIsSupported())
      {
         if (SamUtilities.isESMFirmwareCorrupt(esmInfo.getFactoryDefaultsVersionString()))
         {
            factoryDefaultsVersion = Resource.getString("NOT_AVAILABLE");
         }
         else {
            factoryDefaultsVersion = esmInfo.getFactoryDefaultsVersionString();
         }
      }
		else
      {
         factoryDefaultsVersion = Resource.getString("NOT_APPLICABLE");
      }
      rowValues.add(new DocumentTableCell(factoryDefaultsVersion));


		// get the max speed row
		rowNames.add(new DocumentTableCell(Resource.getString("ESM_MAXIMUM_DATA_RATE")));
		rowValues.add(new DocumentTableCell(SamUtilities.getInterfaceSpeedString(esmInfo.getMaxSpeed().getValue())));


		// get the current speed row
		rowNames.add(new DocumentTableCell(Resource.getString("ESM_CURRENT_DATA_RATE")));
		rowValues.add(new DocumentTableCell(SamUtilities.getInterfaceSpeedString(esmInfo.getCurrentSpeed().getValue())));


		// get the location row
		rowNames.add(new DocumentTableCell(Resource.getString("LOCATION")));
		rowValues.add(new DocumentTableCell(esmInfo.getPhysicalLocationString()));

		// get the path redundancy row
		rowNames.add(new DocumentTableCell(Resource.getString("ESM_CARD_PATH_REDUNDANCY")));
		if (esmInfo.getNonRedundantAccess())
         rowValues.add(new DocumentTableCell(Resource.getString("PATH_REDUNDANCY_LOST")));
			else
		rowValues.add(new DocumentTableCell(Resource.getString("OK")));

		// get the product id row
		rowNames.add(new DocumentTableCell(Resource.getString("ESM_PRODUCT_ID")));
		// An empty product ID shows the shared not-available cell; the next three rows apply the
		// same rule to their own values.
		if (esmInfo.getProductID().length() == 0){
			rowValues.add(missing);
		}else{
			rowValues.add(new DocumentTableCell(esmInfo.getProductID()));
		}

		// get the part number row
		rowNames.add(new DocumentTableCell(Resource.getString("ESM_PART_NUMBER")));
		if (esmInfo.getPartNumber().length() == 0){
			rowValues.add(missing);
		}else{
			rowValues.add(new DocumentTableCell(esmInfo.getPartNumber()));
		}

		// get the serial number row
		rowNames.add(new DocumentTableCell(Resource.getString("ESM_SERIAL_NUMBER")));
		if (esmInfo.getSerialNumber().length() == 0){
			rowValues.add(missing);
		}else{
			rowValues.add(new DocumentTableCell(esmInfo.getSerialNumber()));
		}

		// get the manufacturer row
		rowNames.add(new DocumentTableCell(Resource.getString("ESM_MANUFACTUERER")));
		if (esmInfo.getManufacturer().length() == 0){
			rowValues.add(missing);
		}else{
			rowValues.add(new DocumentTableCell(esmInfo.getManufacturer()));
		}

		// get the manufacturer date row
		rowNames.add(new DocumentTableCell(Resource.getString("ESM_DATE_CODE")));
		rowValues.add(new DocumentTableCell(esmInfo.getManufacturerDateString()));

		// This row appears only on a tray ID mismatch. It shows the tray's ID, the same for every
		// ESM, formatted into the mismatch message.
		if( m_TrayInfo.getTrayIDMismatch() )
	    {
		 // get the trayid row, reported as a tray ID mismatch
		 rowNames.add(new DocumentTableCell(Resource.getString("ESM_TRAYID")));
		 arguments[0] = Integer.toString( m_TrayInfo.getTrayId() );
           rowValues.add(new DocumentTableCell(
            MessageFormat.format(
             Resource.getString( "ESM_TRAYID_MISMATCH" ), arguments)));
		}

		// now transfer the collected rows over to a table
		DocumentTableCell [][] table = new DocumentTableCell [rowNames.size()][COLUMNS];
		// rowNames and rowValues have equal sizes here because each row above adds one cell to
		// each.
		for (int rowCount = 0; rowCount < rowNames.size(); rowCount++){
			table[rowCount][0] = (DocumentTableCell)rowNames.get(rowCount);
			table[rowCount][1] = (DocumentTableCell)rowValues.get(rowCount);
		}

		return table;
	}

	/**
	 * Maps every status to one of the two generic table icons. Only a status-1 ESM with redundant
	 * access and no tray flag set gets the optimal icon; every other status, including unexpected
	 * values, gets needs attention.
	 */
	private URL getStatusIconURLFor(EsmInfo esmInfo){
		URL iconURL;

		// note: we want to return compatible icons for the icons we used in the bullet reports
		switch (esmInfo.getStatus().getValue()){
		case 1 :
			// use needs attention if path redundancy is lost or there is a mismatch
			if (esmInfo.getNonRedundantAccess())
            iconURL = Resource.getIconURL(getClass(), "ICON_NEEDATT");
			else if (m_TrayInfo.getEsmVersionMismatch() ||
                  m_TrayInfo.getEsmFactoryDefaultsMismatch()||
                  m_TrayInfo.getEsmHardwareMismatch()||
			         m_TrayInfo.getTrayIDMismatch()||
                  m_TrayInfo.getEsmMiswire())
				iconURL = Resource.getIconURL(getClass(), "ICON_NEEDATT");
			else
				iconURL = Resource.getIconURL(getClass(), "ICON_OPTIMAL");
			break;
		case 2 :
		case 3 :
		case 4 :
		case 5 :
		case 6 :
			iconURL = Resource.getIconURL(getClass(), "ICON_NEEDATT");
			break;
		default:
			Trace.println(79, "Unexpected ESM status : " + esmInfo.getStatus().getValue());
			iconURL = Resource.getIconURL(getClass(), "ICON_NEEDATT");
		}

		return iconURL;
	}

	/**
	 * Bullets separate more cases than the table icons: lost redundancy has its own bullet,
	 * statuses 2 and 3 share the failed bullet, and 6 has the uncertified bullet. Any value
	 * without its own case, such as 5, is traced and shown with the needs-attention bullet.
	 */
	private URL getBulletURLFor(EsmInfo esmInfo){
		URL iconURL;

		switch (esmInfo.getStatus().getValue()){
		case 1 :
			if (esmInfo.getNonRedundantAccess())
				iconURL = Resource.getIconURL(getClass(), "ESM_LOST_REDUNDANCY_BULLET");
			else if (m_TrayInfo.getEsmVersionMismatch()|| m_TrayInfo.getEsmHardwareMismatch()||
			         m_TrayInfo.getTrayIDMismatch()|| m_TrayInfo.getEsmMiswire())
				iconURL = Resource.getIconURL(getClass(), "ESM_NEEDS_ATTENTION_BULLET");
			else
				iconURL = Resource.getIconURL(getClass(), "ESM_OPTIMAL_BULLET");
			break;
		case 2 :
		case 3 :
			iconURL = Resource.getIconURL(getClass(), "ESM_FAILED_BULLET");
			break;
		case 4 :
         iconURL = Resource.getIconURL( getClass(), "ESM_NEEDS_ATTENTION_BULLET");
			break;
		case 6 :
         iconURL = Resource.getIconURL( getClass(), "ESM_UNCERTIFIED_BULLET");
			break;
		default:
			Trace.println(79, "Unexpected ESM status : " + esmInfo.getStatus().getValue());
			iconURL = Resource.getIconURL(getClass(), "ESM_NEEDS_ATTENTION_BULLET");
		}

		return iconURL;
	}

}
