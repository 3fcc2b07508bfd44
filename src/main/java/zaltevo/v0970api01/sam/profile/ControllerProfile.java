/*
 * Builds the controller section of a storage-array profile by reading controller, volume,
 * host-board and interface data through a StorageArrayFacade and writing it to a DocumentWrapper
 * as text lines and two-column attribute/value tables. buildControllerSection orders the located
 * controllers by slot, writes a header, and then calls addControllerProfileFor for each one. That
 * call writes the summary (properties table, owned-volume list, ethernet tables) and, when the
 * status is neither 2 nor 3, adds the drive-interface and host-interface tables. Each table is
 * built by appending cells to two parallel Vectors and copying them row by row into a
 * DocumentTableCell[n][2] array, so every attribute add must be paired with exactly one value add.
 * Host interfaces for the slot 1 and slot 2 controllers are fetched through the facade when first
 * needed and cached in fields. A flag set by buildControllerSection makes every later properties
 * table indent itself.
 */
package zaltevo.v0970api01.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.factory.SoftwareComponentID;
import zaltevo.v0970api01.factory.VariationFactory;
import zaltevo.v0970api01.sam.SamResource;
import zaltevo.v0970api01.sam.jal.ChannelPortInfo;
import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.JALUtil;
import zaltevo.v0970api01.sam.jal.ManagementObjectReference;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.VolumeInfo;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.DocumentTableCell;
import zaltevo.v0970api01.shared.DocumentWrapper;
import zaltevo.v0970api01.shared.TextDocumentWrapper;
import zaltevo.v0970api01.symbol.ControllerTime;
import zaltevo.v0970api01.symbol.Convert;
import zaltevo.v0970api01.symbol.EthernetInterface;
import zaltevo.v0970api01.symbol.FibreInterface;
import zaltevo.v0970api01.symbol.HostBoard;
import zaltevo.v0970api01.symbol.IOInterfaceTypeData;
import zaltevo.v0970api01.symbol.IscsiInterface;
import zaltevo.v0970api01.symbol.NetInterfaceTypeData;
import zaltevo.v0970api01.symbol.SATAInterface;
import zaltevo.v0970api01.symbol.SCSIInterface;
import zaltevo.v0970api01.symbol.SasInterface;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

public class ControllerProfile
{
	
    // Constants
	private static final String EMPTY_STRING									= "";
	/**
	 * Line budget for the comma-separated volume list in getControllerVolumeData; once the running
	 * length reaches 80, the next label starts a new line.
	 */
	private static final int MAX_LINE_LENGTH								= 80;
	private static final int TWO_COLUMNS									= 2;
	private static final int ATTRIBUTE_COLUMN								= 0;
	/**
	 * The attribute and value widths (50 and 40) are passed with every addTable call in this
	 * class.
	 */
	private static final int ATTRIBUTE_COLUMN_WIDTH							= 50;
	private static final int VALUE_COLUMN									= 1;
	private static final int VALUE_COLUMN_WIDTH								= 40;
	/**
	 * Initial StringBuffer capacities only; the buffers grow past them if a long volume list needs
	 * more room.
	 */
	private static final int VOLUME_DATA_STRING_SIZE						= 1024;
	private static final int TEMP_VOLUME_DATA_STRING_SIZE					= 512;
	private static final String COMMA										= ",";
	private static final String COMMA_SPACE									= ", ";
    /**
     * Appended to the ENABLED rlogin text and prefixed to the rlogin footnote line, so the mark in
     * the table matches the note below it.
     */
    private static final String FOOTNOTE_SYMBOL                             = "*";

    // Instance Variables
	private StorageArrayFacade			m_Facade;
	/**
	 * Cached host interfaces of the controller whose location slot is 1; null until
	 * getHostInterfaces runs, and reset to null when that fetch throws.
	 */
	private IOInterfaceTypeData[]		m_HostInterfaceListA;
	/**
	 * Same cache for the controller in slot 2.
	 */
	private IOInterfaceTypeData[]		m_HostInterfaceListB;
	/**
	 * Once true, addControllerPropertiesFor wraps its status line and table in an extra
	 * indent/unindent pair.
	 */
	private boolean						m_MultipleControllerContext								= false;
	
    /**
     * Only stores the facade; no data is read until a build method runs.
     */
    public ControllerProfile( StorageArrayFacade Facade )
    {
        m_Facade = Facade;
    }

	/**
	 * 	Gets the information necessary to build the controller section of the profile document.  Loops
	 *  through all the controllers in slot order, getting relevant information for each controller
	 *  and adding it to the document wrapper.
	 *
	 *  @param doc - the DocumentWrapper to add the section to
	 */    
	void buildControllerSection(DocumentWrapper doc)
	{
		// Sort the controllers based on their slot
		ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
		// The controllers are insertion-sorted into this Vector by physical slot, so a small array
		// needs no separate sort step.
		Vector orderedControllers = new Vector();
		Object[] objs = new Object[1];
		for ( int ii = 0; ii < controllers.length; ii++ )
		{
		    // Controllers with no physical location cannot be ordered by slot, so they are left
		    // out of the section entirely.
		    if (controllers[ii].getPhysicalLocation() == null) continue;
			int jj;
			for ( jj = 0; jj < orderedControllers.size(); jj++ )
			{
				// The comparison is strict, so a controller whose slot equals one already placed
				// goes after it. If slots arrive as 2, 1, 2, the Vector becomes [2], then [1,2],
				// and then the second 2 fails every comparison and is appended: [1,2,2].
				if (controllers[ii].getPhysicalLocation().getSlot() < ((ControllerInfo)orderedControllers.elementAt(jj)).getPhysicalLocation().getSlot())
				{
					orderedControllers.insertElementAt(controllers[ii], jj);
					break;
				}
			}
			// jj reaches the size only when no break happened, meaning the new slot is not smaller
			// than any placed slot; this also covers the empty Vector on the first pass.
			if (jj == orderedControllers.size())
			{
				orderedControllers.addElement(controllers[ii]);
			}
		}

		// Add the header
		doc.addTextLine(ProfileResource.getString("PROFILE_CONTROLLERS"));
		// The count comes from the ordered Vector, so controllers skipped for a null location are
		// not counted in the header.
		objs[0] = Integer.toString(orderedControllers.size());
		doc.addTextLine("   " + MessageFormat.format(ProfileResource.getString("PROFILE_NUM_CONTROLLERS"), objs));
		doc.addNewLine();
		// This indent covers every controller block and is undone after the loop.
		doc.indent();

		// Loop through the ordered controllers
		// and get the profile information
		m_MultipleControllerContext = true;
		for (int i=0; i<orderedControllers.size(); i++)
		{
			// The Vector holds Objects, so each element is cast back to ControllerInfo.
			addControllerProfileFor((ControllerInfo)orderedControllers.elementAt(i), doc);
		}

		//  Reset the indentation
		doc.unindent();
	}

	/**
	 * Writes one controller's full block, indented, followed by a blank line: first the summary,
	 * then the interface tables when the status allows.
	 */
	public void addControllerProfileFor(ControllerInfo controller, DocumentWrapper doc)
	{
		doc.indent();
		addControllerSummaryFor(controller, doc);
		// failed (2) and removed (3) controllers have no interface data
		if ((controller.getStatus().getValue() != 2) && (controller.getStatus().getValue() != 3))
        {
    		// Drive-interface tables are written before host-interface tables, which sets their
    		// order in the document.
    		addControllerDriveInterfaceData(controller, doc);
    		addControllerHostInterfaceData(controller, doc);
		}
		doc.unindent();
		// The blank line comes after the unindent, so the gap between controller blocks uses the
		// outer indentation.
		doc.addNewLine();
	}
	
	/**
	 * Renders one controller's summary into a fresh TextDocumentWrapper instead of a caller's
	 * document and returns its contents as a String; the instance's indentation flag still affects
	 * the properties part.
	 */
	String buildControllerSummaryFor( ControllerInfo controller)
	{
		TextDocumentWrapper doc = new TextDocumentWrapper();
		addControllerSummaryFor( controller, doc );
		return doc.getContents().toString();
	}

	/**
	 * Writes, in order, the heading/status/properties table, the owned-volume text, the ethernet
	 * and host name tables, and a closing blank line.
	 */
	public void addControllerSummaryFor(ControllerInfo controller, DocumentWrapper doc)
	{
		addControllerPropertiesFor(controller, doc);
		// For status 3, getControllerVolumeData returns an empty string, and that empty string is
		// what gets passed here.
		doc.addTextLine(getControllerVolumeData( controller ));
		addControllerNetworkProperties( controller, doc );
        doc.addNewLine();
	}
	
	/**
	 * Writes the controller heading, a status line and a two-column properties table. It writes
	 * nothing for a null controller and stops after the status line for status 3.
	 */
	public void addControllerPropertiesFor( ControllerInfo controller, DocumentWrapper doc )
	{
		DocumentTableCell[][] infoTable;
		Vector attrVector;
		Vector valueVector;
		URL url = null;
		// Widths are listed in column order: attribute first, then value.
		int[] columnWidths = {
			ATTRIBUTE_COLUMN_WIDTH,
			VALUE_COLUMN_WIDTH};
		// objs has two slots because the tray heading pattern takes a tray id and a slot name; the
		// same array is later reused for one-argument patterns.
		Object[] objs = new Object[2];
		String tempString = EMPTY_STRING;
		DocumentTableCell tableCell = null;

		if( controller != null )
		{
            //  Put "Controller In Slot 'n'" on a row by itself
			if( controller.getLocationInfo().getTrayInfo().getTrayId() == -1 )
			{
				// A tray id of -1 selects the heading without a tray number, and only objs[0] is
				// filled. Otherwise objs[0] holds the tray id and objs[1] the slot name.
				objs[0] = controller.getControllerSlotName();
				// Status 2, which getStatusString shows as FAILED, selects the OLD_DATA variant of
				// the heading key.
				if( controller.getStatus().getValue() == 2 )
					doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_IN_OLD_DATA"), objs), 1 );
				else
					doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_IN"), objs), 1 );
			}
			else
			{
				objs[0] = Integer.toString(controller.getLocationInfo().getTrayInfo().getTrayId());
				objs[1] = controller.getControllerSlotName();
				if( controller.getStatus().getValue() == 2 )
					doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_IN_TRAY_OLD_DATA"), objs), 1 );
				else
					doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_IN_TRAY"), objs), 1 );
			}
			// A blank line separates the heading from the status line.
			doc.addNewLine();

			//  Build the status message
			if (m_MultipleControllerContext)
				doc.indent();
			// Status text comes from getStatusString, so values outside 1 to 6 show as an empty
			// string after the label.
			String controllerStatusString = getStatusString(controller);
			// if status is "Optimal", add an icon
			if( controller.getStatus().getValue() == 1 )
			{
				try
				{
					// Only status 1 (ONLINE in getStatusString) gets an icon. If the lookup
					// throws, the failure is traced and url stays null, so the status text is
					// written without an icon.
					url = SamResource.getGlobalIconURL( "ICON_STORAGE_ARRAY_OPTIMAL" );
				}
				catch (Exception e)
				{
					url = null;
					Trace.println(79, "Failed to get icon image file: " + e.toString());
				}
			}
			else
			{
				url = null;
			}
			// The label, the optional icon and the status text share one output line: addText
			// writes the label and addTextLine ends the line after the status.
			doc.addText(ProfileResource.getString("PROFILE_CONTROLLER_STATUS"), 1 );
			if (url != null)
			{
				doc.addIcon(url);
			}
			doc.addTextLine(" " + controllerStatusString, 1 );
			// If controller status is "Removed", there is no profile info
			if (controller.getStatus().getValue() == 3)
			{
				  	//  Reset the indentation
				doc.unindent();
				// A removed controller ends here, so it has no properties table and no trailing
				// blank line from this method.
				return;
			}

			// Now go profile the controller
			attrVector = new Vector();
			// attrVector and valueVector are parallel: row i of the table is attrVector[i] beside
			// valueVector[i], so every add to one needs exactly one add to the other.
			valueVector = new Vector();
			// Section header cells get attribute 1 and a single-space value cell, so the header
			// row still has two cells.
			tableCell = new DocumentTableCell();	
			tableCell.setText(ProfileResource.getString("PROFILE_CONTROLLER_ACTIVE_AREA"));
			tableCell.setAttributes( 1 );
			attrVector.add(tableCell);
			valueVector.add( new DocumentTableCell(" "));
			attrVector.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_FIRMWARE_VERSION")) );
			valueVector.add( new DocumentTableCell(controller.getAppVersion()) );
			attrVector.add( new DocumentTableCell("      " + ProfileResource.getString("PROFILE_APPWARE_VERSION")) );  
			// The appware row and the firmware row above both show getAppVersion.
			valueVector.add( new DocumentTableCell(controller.getAppVersion()) );
			attrVector.add( new DocumentTableCell("      " + ProfileResource.getString("PROFILE_BOOTWARE_VERSION")) );
			valueVector.add( new DocumentTableCell(controller.getBootVersion()) );
			attrVector.add( new DocumentTableCell("   " + ProfileResource.getString( "PROFILE_NVSRAM_VERSION" )) );
			// The NVSRAM version comes from the array-wide info rather than from the controller,
			// so every controller shows the same value.
			valueVector.add( new DocumentTableCell(m_Facade.getStorageArrayInfo().getNvsramVersionString()) );

			// add the staged area information
			tableCell = new DocumentTableCell();	
			tableCell.setText(ProfileResource.getString("PROFILE_CONTROLLER_STAGED_AREA"));
			tableCell.setAttributes( 1 );
			attrVector.add(tableCell);
			// Each staged-area value makes the same three-way choice: the staged value when the
			// staged area is valid, otherwise STAGED_NONE when staged download is supported,
			// otherwise STAGED_NOT_APPLICABLE.
			valueVector.add( new DocumentTableCell(" "));
			if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
				tempString = Convert.toVersionString(m_Facade.getStorageArrayInfo().getStagedFirmware().getAppVersion());
			else
			{
				if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
					tempString = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE");
				else
					tempString = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
			}
			attrVector.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_FIRMWARE_VERSION")) );
			// tempString still holds the staged application version here, so the firmware and
			// appware rows show the same text.
			valueVector.add( new DocumentTableCell( tempString ));
			attrVector.add( new DocumentTableCell("      " + ProfileResource.getString("PROFILE_APPWARE_VERSION")) );
			valueVector.add( new DocumentTableCell( tempString ));
			if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
				tempString = Convert.toVersionString(m_Facade.getStorageArrayInfo().getStagedFirmware().getBootVersion());
			else
			{
				if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
					tempString = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE");
				else
					tempString = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
			}
			attrVector.add( new DocumentTableCell("      " + ProfileResource.getString("PROFILE_BOOTWARE_VERSION")) );
			valueVector.add( new DocumentTableCell(tempString) );
			if (m_Facade.getStorageArrayInfo().isStagedAreaValid() 
			        && SamUtilities.stagedNVSRAMValid(m_Facade.getStorageArrayInfo()))
				tempString = SamUtilities.trimByteArray(m_Facade.getStorageArrayInfo().getStagedFirmware().getNvsramVersion());
			else
			{
				// The NVSRAM row also requires SamUtilities.stagedNVSRAMValid. If the area is
				// valid but that check fails, one of the fallback texts is shown.
				if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
					tempString = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE");
				else
					tempString = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
			}
			attrVector.add( new DocumentTableCell("   " + ProfileResource.getString( "PROFILE_NVSRAM_VERSION" )) );
			valueVector.add( new DocumentTableCell(tempString) );
			// The timestamp is multiplied by 1000L because java.util.Date takes milliseconds. For
			// example, a stored value of 90 becomes 90000 ms. The long literal keeps the product
			// in long arithmetic.
			if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
				tempString = (new Date(m_Facade.getStorageArrayInfo().getStagedFirmware().getTimeStamp() * 1000L)).toString();
			else
			{
				if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
					tempString = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE");
				else
					tempString = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
			}
			attrVector.add( new DocumentTableCell("   " + ProfileResource.getString( "PROFILE_CONTROLLER_STAGED_AREA_TRANSFERRED_ON" )) );
			valueVector.add( new DocumentTableCell(tempString) );
			
			// Drive interfaces are scanned here only to report one fibre loop ID; the full drive
			// tables come from addControllerDriveInterfaceData.
			IOInterfaceTypeData[] drvIFList = controller.getDriveInterfaces();

			// Only the first fibre drive interface is reported
			driveLoop:
			for( int tt = 0; tt < drvIFList.length; tt++ ){
				// Only type 2 has a case, so other interface types are stepped over and the scan
				// continues.
				switch( drvIFList[tt].getInterfaceType().getValue() )
				{
					case 2:
						// The CURRENT_ID_ALPA header row is added only when the fibre interface
						// sits at index 0. A fibre interface found at a later index gets its
						// channel row without that header.
						if( tt == 0 )
						{
							tableCell = new DocumentTableCell();	
							tableCell.setText(ProfileResource.getString("PROFILE_CONTROLLER_CURRENT_ID_ALPA"));
							tableCell.setAttributes( 1 );
							attrVector.add(tableCell);
							valueVector.add( new DocumentTableCell(" "));
						}
						// The channel number is boxed into objs[0] for the ON_DRIVE_CHANNEL
						// pattern; objs[1] keeps the slot name left over from the heading.
						objs[0] = new Integer(drvIFList[tt].getFibre().getChannel());
						attrVector.add( new DocumentTableCell("   " + MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_ON_DRIVE_CHANNEL"), objs)));
						valueVector.add(new DocumentTableCell(ControllerProfileUtils.formatLoopID(drvIFList[tt].getFibre().getLoopID())));
						// The labeled break leaves the for loop and not just the switch, so at
						// most one fibre interface is reported. A plain break would exit only the
						// switch and report every fibre interface.
						break driveLoop;
				}
			}

			//  Add info on the controller's CRU card
			attrVector.add( new DocumentTableCell(ProfileResource.getString("CONTROLLER_CRU_PART_NUMBER")) );
			// The CRU rows have no leading spaces, so they line up with the section headers rather
			// than with the indented version rows.
			valueVector.add( new DocumentTableCell( controller.getOemPartNumber()) );
			attrVector.add( new DocumentTableCell(ProfileResource.getString("CONTROLLER_BOARD_ID")) );	 
			valueVector.add( new DocumentTableCell( controller.getBoardID() ));
			// The submodel row is present only when the controller reports submodel support, so
			// the table length varies by one.
			if (controller.getSubmodelSupported())
			{
				attrVector.add( new DocumentTableCell(ProfileResource.getString("CONTROLLER_SUBMODEL_ID")) );	 
				valueVector.add( new DocumentTableCell( controller.getBoardSubmodelID() ));
			}
			attrVector.add( new DocumentTableCell(ProfileResource.getString("CONTROLLER_PRODUCT_ID")) );
			valueVector.add( new DocumentTableCell( controller.getProductID() ));
			attrVector.add( new DocumentTableCell(ProfileResource.getString("CONTROLLER_PRODUCT_REV_LEVEL")) );
			valueVector.add( new DocumentTableCell( controller.getProductRevLevel() ));
			attrVector.add( new DocumentTableCell(ProfileResource.getString("CONTROLLER_SERIAL_NUMBER")) );
			valueVector.add( new DocumentTableCell( controller.getSerialNumber() ));

			//  Add day-time stamp for controller's CRU card's date of manufacture
			String	dateString = JALUtil.getDateString( controller.getManufacturerDate());
			// The manufacture date is converted to text by JALUtil.getDateString; the same helper
			// is used for the host board date below.
			attrVector.add( new DocumentTableCell(ProfileResource.getString("CONTROLLER_DATE_CODE")));
			valueVector.add(new DocumentTableCell(dateString));

			tableCell = new DocumentTableCell();
			tableCell.setText(ProfileResource.getString("CONTROLLER_CACHE"));
			tableCell.setAttributes( 1 );
			attrVector.add(tableCell);
			valueVector.add(new DocumentTableCell(" "));
			
			// The sizes are turned into Strings before formatting, so MessageFormat inserts them
			// as-is instead of applying locale digit grouping. For example, 4096 stays 4096 rather
			// than becoming 4,096.
			tempString = Integer.toString( controller.getPhysicalCacheMemorySize());
			//Physical Cache Memory Size
			attrVector.add( new DocumentTableCell("   " + ProfileResource.getString( "CONTROLLER_PHYSICAL_CACHE_MEMORY_SIZE" )) );	
			objs[0]	= tempString;
			valueVector.add(  new DocumentTableCell(MessageFormat.format(ProfileResource.getString("CONTROLLER_CACHE_IN_MB"), objs)));
		
			tempString = Integer.toString( controller.getProcessorMemorySize());
			//Processor Cache Size
			attrVector.add( new DocumentTableCell( "   " + ProfileResource.getString( "CONTROLLER_PROCESSOR_CACHE_SIZE" )) );	
			objs[0]	= tempString;
			valueVector.add(  new DocumentTableCell(MessageFormat.format(ProfileResource.getString("CONTROLLER_CACHE_IN_MB"), objs)));
				
			//  Get the Host Board
			HostBoard[] Hbs = m_Facade.getStorageArrayInfo().getHostBoards();
			//  Search the parent controller to get this controller's Host Board
			for(int ii = 0; ii < Hbs.length; ii++)
			{
				// A host board belongs to this controller when the facade resolves its
				// parent-controller reference to a ControllerInfo equal to this one. Each matching
				// board appends its own header plus six rows, so two matches give two blocks.
				if(controller.equals(m_Facade.getStorageArrayInfo().getControllerInfoFor(Hbs[ii].getParentController())))
				{
					tableCell = new DocumentTableCell();
					tableCell.setText( ProfileResource.getString( "HOST_INTERFACE_BOARD" ) );
					tableCell.setAttributes( 1 );
					attrVector.add( tableCell );
					valueVector.add( new DocumentTableCell(" "));
					attrVector.add( new DocumentTableCell( "   " + ProfileResource.getString( "HOST_INTERFACE_BOARD_MODEL" )) );

					// The model row uses the controller's host board ID, while serial number,
					// date, part number and vendor come from the matched HostBoard.
					valueVector.add( new DocumentTableCell(controller.getHostBoardID()));

					attrVector.add( new DocumentTableCell( "   " + ProfileResource.getString( "HOST_INTERFACE_BOARD_STATUS" )) );
	
					// Board status 2 shows NEED_ATTENTION; every other value, including
					// unrecognised ones, shows OPTIMAL.
					switch (Hbs[ii].getStatus().getValue())
					{
						case 2:
							tempString = ProfileResource.getString( "NEED_ATTENTION" );
							break;
						default:
							tempString = ProfileResource.getString( "OPTIMAL" );
							break;
					}
	
					valueVector.add(new DocumentTableCell(tempString));
					attrVector.add( new DocumentTableCell( "   " + ProfileResource.getString("HOST_INTERFACE_BOARD_SERIAL" )) );

					valueVector.add( new DocumentTableCell( Hbs[ii].getSerialNumber()));
					dateString = JALUtil.getDateString( Hbs[ii].getManufacturerDate());
					attrVector.add( new DocumentTableCell( "   " + ProfileResource.getString( "DATE_OF_MANUFACTURE" )) );
					valueVector.add(new DocumentTableCell(dateString));
					attrVector.add( new DocumentTableCell( "   " + ProfileResource.getString( "PART_NUMBER" )) );
					valueVector.add( new DocumentTableCell( Hbs[ii].getPartNumber()));
					attrVector.add( new DocumentTableCell( "   " + ProfileResource.getString( "VENDOR" )) );
					valueVector.add( new DocumentTableCell( Hbs[ii].getVendorName()));
				}
			}
											
			//  Layout the table
			infoTable = new DocumentTableCell[attrVector.size()][TWO_COLUMNS];
			// Copies the parallel Vectors into the n-by-2 array that addTable takes, with n equal
			// to attrVector.size(). A shorter valueVector would make Vector.get throw
			// ArrayIndexOutOfBoundsException.
			for( int i = 0; i < attrVector.size(); i++)
			{
				infoTable[i][ATTRIBUTE_COLUMN] = (DocumentTableCell)attrVector.get(i);
				infoTable[i][VALUE_COLUMN] = (DocumentTableCell)valueVector.get(i);
			}

			doc.addTable(infoTable, columnWidths );
			
			//  Reset the indentation
			if (m_MultipleControllerContext)
				doc.unindent();
			// The unindent above runs only when the flag is set, mirroring the indent before the
			// status line.
			doc.addNewLine();
		}
	}

	/**
	 * Maps status values 1 to 6 to resource strings; any other value gives an empty string.
	 * Several methods here also test 2 and 3 directly, with the meaning this switch gives them.
	 */
	public String getStatusString(ControllerInfo controller)
	{
		String controllerStatusString = new String();

		switch (controller.getStatus().getValue())
		{
			case 1:
					controllerStatusString = ProfileResource.getString( "ONLINE" );
					break;
				case 2:
					controllerStatusString = ProfileResource.getString( "FAILED");
					break;
				case 3:
					controllerStatusString = ProfileResource.getString( "REMOVED");
					break;
				case 4:
					controllerStatusString = ProfileResource.getString( "MEMORY_PARITY_ERROR");
					break;
				case 5:
					controllerStatusString = ProfileResource.getString( "IN_SERVICE_MODE");
					break;
				case 6:
					controllerStatusString = ProfileResource.getString( "SUSPENDED");
					break;
				default:
					controllerStatusString = "";
					break;
		}
		return controllerStatusString;

	}

	/**
	 * Wraps the text from getControllerTimeValue in the CONTROLLER_TIME pattern.
	 */
	public String	getControllerTime( ControllerInfo controller)
	{
		Object[] objs = new Object[1];
		StringBuffer timeBuf = new StringBuffer();
		objs[0] = getControllerTimeValue(controller);
		timeBuf.append(MessageFormat.format(ProfileResource.getString("CONTROLLER_TIME"), objs));
		return timeBuf.toString();
	}

	/**
	 * Returns NOT_AVAILABLE when the controller is null, when the facade call throws, or when the
	 * selected time is 0. Otherwise the value, taken as seconds, becomes a Date string.
	 */
	public String getControllerTimeValue( ControllerInfo controller )
	{
		ControllerTime cTime;
		long time = 0;
		String ctTime = new String();

		if (controller != null)
		{
			try
			{
				// The facade is queried on every call, and one ControllerTime carries the times
				// for both controllers.
				cTime = m_Facade.getControllerTime();
			}
			catch (Exception e)
			{
				return ProfileResource.getString("NOT_AVAILABLE");
			}

			// Slot 1 reads the A time, and every other slot value reads the B time.
			if (controller.getLocationInfo().getSlot() == 1)
				time = cTime.getControllerATime();
			else
				time = cTime.getControllerBTime();
		}

		// Zero is treated as "no reading". A nonzero value such as 60 becomes new Date(60000),
		// which is formatted by Date.toString in the default time zone.
		if (time == 0)
			ctTime = ProfileResource.getString("NOT_AVAILABLE");
		else
			ctTime = ((new Date(time * 1000L)).toString());
		return ctTime;
	}

    /**
     * A static method that uses no instance state. It does nothing for a null controller or status
     * 3. It builds an ethernet-port table and a separate host name/rlogin table, and writes the
     * name table first.
     */
    public static void addControllerNetworkProperties( ControllerInfo controller, DocumentWrapper doc )
    {
		DocumentTableCell[][] infoTable;
		Vector attrVector;
		Vector valueVector;
		String tempString = null;
		int ii;
		int[] columnWidths = {
			ATTRIBUTE_COLUMN_WIDTH,
			VALUE_COLUMN_WIDTH};
		DocumentTableCell tableCell;
		DocumentTableCell hostNameCell = null,
							rloginCell = null;			
		boolean showFootnote = false;
		NetInterfaceTypeData[] Interfaces;

        if( (controller != null) && (controller.getStatus().getValue() != 3) )
        {
    	    //  Get the network interfaces on the controller
            Interfaces = controller.getNetInterfaces();
            //  Traverse the net interface list, looking for the ethernet ones
            attrVector = new Vector();
            // The attribute and value Vectors must grow in step, because the layout loop below
            // reads both at the same index.
            valueVector = new Vector();
			boolean foundEthernet = false;
            // Only interfaces of type 1 are treated as ethernet and read through getEthernet;
            // other types are ignored.
            for ( ii = 0; ii < Interfaces.length; ii++)
            {
                if (Interfaces[ii].getInterfaceType().getValue() == 1)
                {
                	foundEthernet = true;
                	//  get and layout the ethernet interface data INCLUDING the host name for this controller
                    EthernetInterface ethIf = Interfaces[ii].getEthernet();
	                
	                // Each ethernet interface adds seven rows: the header row carrying the channel
	                // number, then MAC, configuration, IP, subnet mask, gateway, and a blank
	                // spacer.
	                tableCell = new DocumentTableCell();
	                tableCell.setText(ProfileResource.getString("CONTROLLER_ETHERNET_PORT"));
	                tableCell.setAttributes( 1 );
	                attrVector.add( tableCell );
	                valueVector.add( new DocumentTableCell(Integer.toString(ethIf.getChannel())) );
					attrVector.add( new DocumentTableCell("   " + ProfileResource.getString("CONTROLLER_MAC_ADDRESS")) );
					valueVector.add( new DocumentTableCell(SamUtilities.macAddressToString(ethIf.getMacAddr())) );
                    if (ethIf.getBootpUsed())
                        tempString = ProfileResource.getString("CONTROLLER_DHCP_BOOTP");
                    else
                        tempString = ProfileResource.getString("CONTROLLER_STATIC");
					// The BOOTP flag selects the DHCP/BOOTP text; otherwise the row shows STATIC.
					attrVector.add( new DocumentTableCell("   " + ProfileResource.getString("CONTROLLER_CONFIGURATION")) );
					valueVector.add( new DocumentTableCell(tempString) );
					attrVector.add( new DocumentTableCell("   " + ProfileResource.getString("CONTROLLER_IP_ADDRESS")) );
					valueVector.add( new DocumentTableCell(SamUtilities.ipAddressToString(ethIf.getIp())) );
					attrVector.add( new DocumentTableCell("   " + ProfileResource.getString("CONTROLLER_SUBNET_MASK")) );
					valueVector.add( new DocumentTableCell(SamUtilities.ipAddressToString(ethIf.getSubnetMask())) );
					attrVector.add( new DocumentTableCell("   " + ProfileResource.getString("CONTROLLER_GATEWAY")) );
					valueVector.add( new DocumentTableCell(SamUtilities.ipAddressToString(ethIf.getGatewayIp())) );
					
					// put an empty row in the table between ethernet port blocks
					attrVector.add( new DocumentTableCell(" "));
					// In the spacer row, both Vectors get a single-space cell so they stay the
					// same length.
					valueVector.add( new DocumentTableCell(" "));

					//  save the host name and rlogin status for later use - rlogin status only once per controller
                	if (hostNameCell == null)
                    {
                    	// Only the first ethernet interface's alias becomes the host name; aliases
                    	// of later interfaces are ignored.
                    	hostNameCell = new DocumentTableCell(ethIf.getAlias());
                    }

                	if (rloginCell == null)
                	{
	                    // The rlogin state also comes from the first ethernet interface only.
	                    // Enabled gives the ENABLED text with the footnote mark and a warning
	                    // icon; disabled gives plain DISABLED. Both get attribute 1.
	                    rloginCell = new DocumentTableCell();
	                    if (ethIf.getRloginEnabled())
	                    {
	                    	showFootnote = true;
	                    	rloginCell.setText(ProfileResource.getString( "ENABLED" ) + FOOTNOTE_SYMBOL);
	                    	rloginCell.setAttributes( 1 );
	                    	try
	                    	{
	                    		// If the icon lookup throws, the failure is traced and the cell
	                    		// keeps its text. showFootnote is already true, so the footnote
	                    		// still prints.
	                    		rloginCell.setIconURL(ProfileResource.getIconURL(ControllerProfile.class, "ICON_WARNING"));
	                    	}
	                    	catch (Exception e)
	                    	{
							    Trace.println(79, "Failed to get icon image file: " + e.toString());
	                    	}
	                    }
	                    else
	                    {
	                    	rloginCell.setText(ProfileResource.getString( "DISABLED" ));
	                    	rloginCell.setAttributes( 1 );
	                    }
                	}
                }
            }
			// if no ethernet port was found, at least let the user know
			if (!foundEthernet)
			{
                // When no type-1 interface exists, the table has only this row. The host name and
                // rlogin cells stay null, so the name table is skipped.
                attrVector.add( new DocumentTableCell("   " + ProfileResource.getString("CONTROLLER_ETHERNET_PORT")) );
                valueVector.add( new DocumentTableCell(ProfileResource.getString("NONE")) );
			}
     	    //  Layout the ethernet interface values table
            infoTable = new DocumentTableCell[attrVector.size()][TWO_COLUMNS];
            // The ethernet table is laid out here but added to the document only after the name
            // table.
            for( int i = 0; i < attrVector.size(); i++)
            {
               	infoTable[i][ATTRIBUTE_COLUMN] = (DocumentTableCell)attrVector.elementAt( i );
                infoTable[i][VALUE_COLUMN] = (DocumentTableCell)valueVector.elementAt( i );
            }

			// now create the host name/rlogin status table
			if ((hostNameCell != null) && (rloginCell != null))
			{
				// The two cells are set together in the loop, so this branch runs exactly when at
				// least one ethernet interface was found. The fresh Vectors do not touch
				// infoTable, which already holds its own cell references.
				attrVector = new Vector();
				valueVector = new Vector();
				tableCell = new DocumentTableCell();
				tableCell.setText(ProfileResource.getString( "CONTROLLER_HOST_NAME" ));
				tableCell.setAttributes( 1 );
				attrVector.add(tableCell);
				valueVector.add(hostNameCell);
				tableCell = new DocumentTableCell();
				tableCell.setText("   " + ProfileResource.getString( "CONTROLLER_RLOGIN_STATUS" ));
				tableCell.setAttributes( 1 );
				attrVector.add(tableCell);
				valueVector.add(rloginCell);

     			//  Layout the host name/rlogin status values table
				DocumentTableCell[][] nameTable;
            	nameTable = new DocumentTableCell[attrVector.size()][TWO_COLUMNS];
				for( int i = 0; i < attrVector.size(); i++)
				{
					nameTable[i][ATTRIBUTE_COLUMN] = (DocumentTableCell)attrVector.elementAt( i );
					nameTable[i][VALUE_COLUMN] = (DocumentTableCell)valueVector.elementAt( i );
				}
				// add the table to the document and leave a blank space after it
				doc.addTable(nameTable, columnWidths);
				// The blank line separates the name table from the ethernet table that follows.
				doc.addNewLine();
			}

			// now add the ethernet data table
			doc.addTable(infoTable, columnWidths);
			
			//  If rlogin is enabled, add the footnote for it
			if (showFootnote)
			{
				// The footnote follows the ethernet table and is written only when the first
				// ethernet interface had rlogin enabled.
				doc.addTextLine(FOOTNOTE_SYMBOL + ProfileResource.getString( "CONTROLLER_RLOGIN_FOOTNOTE" ));
			}
		}
	}


    /**
     * Fills the slot 1 and slot 2 caches from the facade. A fetch that throws leaves its cache
     * null, and controllers with null location info or another slot are ignored. If two
     * controllers report the same slot, the later one in the array overwrites the earlier.
     */
    void getHostInterfaces()
    {
        //  For the controllers in slots 1 and 2, get their host interfaces.
    	ControllerInfo[] controllerArray = m_Facade.getStorageArrayInfo().getControllerInfos();

    	for (int i=0; i<controllerArray.length; i++)
    	{
	   		if (controllerArray[i].getLocationInfo() != null)
	   		{
		    	if (controllerArray[i].getLocationInfo().getSlot() == 1)
		    	{
			    	try
			        {
			        	// Each facade call can throw; the catch keeps one failed controller from
			        	// stopping the other controller's fetch.
			        	m_HostInterfaceListA = m_Facade.getControllerHostInterfaces(controllerArray[i]);
			        }
			        catch(Exception e)
			        {
			        	m_HostInterfaceListA = null;
			        }
		    	}
		    	else if (controllerArray[i].getLocationInfo().getSlot() == 2)
		    	{
			    	try
			        {
			        	m_HostInterfaceListB = m_Facade.getControllerHostInterfaces(controllerArray[i]);
			        }
			        catch(Exception e)
			        {
			        	m_HostInterfaceListB = null;
			        }
		    	}
	   		}
    	}
    }

    /**
     * Writes one table per host interface of a recognised type. The list comes from the slot 1 or
     * slot 2 cache when available; otherwise it comes from the controller's own host interface
     * list, preceded by an old-data notice.
     */
    private void addControllerHostInterfaceData(ControllerInfo controller, DocumentWrapper doc)
    {
		String tempString = "";
		Object[] objs1 = new Object[1];
		Object[] objs2 = new Object[2];
		Vector table1Attr = new Vector();
		Vector table1Value = new Vector();
		DocumentTableCell[][] infoTable1 = null;
		FibreInterface fi = null;
		IOInterfaceTypeData[] hostIFList = null;
	
		int[] columnWidths = {
			ATTRIBUTE_COLUMN_WIDTH,
			VALUE_COLUMN_WIDTH};
		// query for the host interface data if it hasn't been gotten already
		if ((m_HostInterfaceListA == null) && (m_HostInterfaceListB == null))
		{
			// Runs when both caches are null, such as on the first call or when every earlier
			// fetch failed. If only one cache is set, the other slot is not fetched again.
			getHostInterfaces();
		}

		// Get controller A's host interface
		if ((controller.getLocationInfo() != null) && controller.getLocationInfo().getSlot() == 1 && m_HostInterfaceListA != null)
		{
			// Both the location check and the non-null cache check must pass; otherwise control
			// falls to the else branch and its old-data path.
			hostIFList = m_HostInterfaceListA;
		}
		// Get controller B's host interface
		else if ((controller.getLocationInfo() != null) && controller.getLocationInfo().getSlot() == 2 && m_HostInterfaceListB != null)
		{
			hostIFList = m_HostInterfaceListB;
		}
		else
		{
			// inform users if the controller's host interface data is old
			if (controller.getStatus().getValue() != 2)
			{
				// The old-data notice, surrounded by blank lines, is written for every status
				// except 2.
				doc.addNewLine();
				doc.addTextLine(ProfileResource.getString("PROFILE_HOST_IF_OLD_DATA"));
				doc.addNewLine();
			}
			// This list can be null, in which case nothing more is written for the host side.
			hostIFList = controller.getHostInterfaces();
		}
	
		// A null list writes nothing further; the method then ends without any table.
		if (hostIFList != null)
		{
			//  Find the host interfaces
			for( int i = 0; i < hostIFList.length; i++) 
			{
				// Null entries and entries without an interface type are skipped without output.
				if (hostIFList[i] != null)
				{
					if (hostIFList[i].getInterfaceType() != null)
					{
						// Types 1, 2, 4 and 5 each produce a table. Any other value, including 3,
						// falls out of the switch and writes nothing.
						switch( hostIFList[i].getInterfaceType().getValue() )
						{
							case 1:
								//  Host interface is SCSI
								table1Attr.clear();
								// The two Vectors are shared across loop iterations, so each case
								// clears them first to drop the rows of the previous interface.
								table1Value.clear();
								SCSIInterface scsi = hostIFList[i].getScsi();
								table1Attr.add( new DocumentTableCell(ProfileResource.getString("CONTROLLER_HOST_IF")) );
								table1Value.add( new DocumentTableCell(ProfileResource.getString("CONTROLLER_HOST_IF_SCSI")) );
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("CONTROLLER_SCSI_ID")) );
								table1Value.add( new DocumentTableCell(Integer.toString(scsi.getScsiID()))) ;
                                // The SCSI table has two rows: the interface type and the SCSI ID.
                                infoTable1 = new DocumentTableCell[table1Attr.size()][TWO_COLUMNS];
                                for( int j = 0; j < table1Attr.size(); j++)
                                {
                                    infoTable1[j][ATTRIBUTE_COLUMN] = (DocumentTableCell)table1Attr.elementAt( j );
                                    infoTable1[j][VALUE_COLUMN] = (DocumentTableCell)table1Value.elementAt( j );
                                }
                                doc.addTable(infoTable1, columnWidths);
								break;
							case 2:
								//  Host interface is FIBRE
								//
								DocumentTableCell tableCell;
								table1Attr.clear();
								table1Value.clear();
								fi = hostIFList[i].getFibre();
                                tableCell = new DocumentTableCell();
                                tableCell.setText(ProfileResource.getString("CONTROLLER_HOST_IF"));
                                tableCell.setAttributes( 1 );
                                table1Attr.add( tableCell );
                                
								table1Value.add( new DocumentTableCell(ProfileResource.getString("CONTROLLER_HOST_IF_FIBRE")) );
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL")) );
								table1Value.add( new DocumentTableCell(String.valueOf(fi.getChannel())) );
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID")) );
								// The current ID is the loop ID and the preferred ID is the hard
								// address; both are formatted by SamUtilities.idToString.
								table1Value.add( new DocumentTableCell(SamUtilities.idToString(fi.getLoopID())) );
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_PREFERRED_ID")) );
								table1Value.add( new DocumentTableCell(SamUtilities.idToString(fi.getHardAddress())) );
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_NL_PORT_ID")) );
								// The port ID bytes are turned into text by
								// SamUtilities.byteToString with its flag set to true.
								table1Value.add( new DocumentTableCell(SamUtilities.byteToString(fi.getPortId(), true)) );
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED")) );
								// Fibre speeds use SamUtilities.getInterfaceSpeedString, not this
								// class's getInterfaceSpeed, which only the iSCSI rows use.
								tempString = SamUtilities.getInterfaceSpeedString(fi.getMaximumInterfaceSpeed().getValue());
								tableCell = new DocumentTableCell();
								tableCell.setText(tempString);
								table1Value.add( tableCell );
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED")) );
								tempString = SamUtilities.getInterfaceSpeedString(fi.getCurrentInterfaceSpeed().getValue());
								tableCell = new DocumentTableCell();
								tableCell.setText(tempString);
								table1Value.add( tableCell );
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL")) );
								table1Value.add( new DocumentTableCell(SamUtilities.getInterfaceControlString(fi) ));
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS")) );
								table1Value.add( new DocumentTableCell(ControllerProfileUtils.getLinkStatus(fi) ));
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_TOPOLOGY")));
								tableCell = new DocumentTableCell();
								// Topology values 1 to 4 each have their own text; anything else
								// shows NOT_AVAILABLE.
								switch( fi.getTopology().getValue() )
								{
									case 1:
										tableCell.setText( ProfileResource.getString("PROFILE_POINT_TO_POINT") ); 
										break;
									case 2:
										tableCell.setText( ProfileResource.getString("PROFILE_FABRIC_ATTACH") ); 
										break;
									case 3:
										tableCell.setText( ProfileResource.getString("PROFILE_ARBITRATED_PRIVATE") ); 
										break;
									case 4:
										tableCell.setText( ProfileResource.getString("PROFILE_ARBITRATED_PUBLIC") ); 
										break;
									default:
										tableCell.setText( ProfileResource.getString("NOT_AVAILABLE") ); 
								}
								table1Value.add( tableCell );
							
								// display the host port's world-wide port name and node name
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_WW_PORT_NAME")) );
								// The world-wide port and node names are printed as hex with colon
								// separators by Convert.
								table1Value.add( new DocumentTableCell(Convert.toHexWithColonSeparator(fi.getPortName())) );
								table1Attr.add( new DocumentTableCell("   "+ ProfileResource.getString("PROFILE_CNTRL_WW_NODE_NAME")) );
								table1Value.add( new DocumentTableCell(Convert.toHexWithColonSeparator(fi.getNodeName())) );

								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_FIBRE_PART")) );
								tableCell = new DocumentTableCell();
								// objs2 is shared by the fibre and SAS cases; both slots are
								// overwritten before each format, so no earlier values carry over.
								objs2[0] = fi.getPart();
								objs2[1] = Integer.toString(fi.getRevision());
								tableCell.setText(MessageFormat.format(ProfileResource.getString("PROFILE_CNTRL_FIBRE_PART_TYPE_REVISION"), objs2));
								table1Value.add( tableCell );
                                // The fibre table length is fixed, since every row above is added
                                // unconditionally.
                                infoTable1 = new DocumentTableCell[table1Attr.size()][TWO_COLUMNS];
                                for( int j = 0; j < table1Attr.size(); j++)
                                {
                                    infoTable1[j][ATTRIBUTE_COLUMN] = (DocumentTableCell)table1Attr.elementAt( j );
                                    infoTable1[j][VALUE_COLUMN] = (DocumentTableCell)table1Value.elementAt( j );
                                }
                                doc.addTable(infoTable1, columnWidths);
								break;
							case 4:
								//  Host interface is SAS
								table1Attr.clear();
								table1Value.clear();
								SasInterface sas = hostIFList[i].getSas();
                                tableCell = new DocumentTableCell();
                                tableCell.setText(ProfileResource.getString("CONTROLLER_HOST_IF"));
                                tableCell.setAttributes( 1 );
                                table1Attr.add( tableCell );

								table1Value.add( new DocumentTableCell(ProfileResource.getString("CONTROLLER_HOST_IF_SAS")));
								// The channel-status row appears only for a degraded SAS
								// interface; otherwise the table has one row fewer.
								tempString = null;
								if (sas.getIsDegraded())
								{
									tempString = ProfileResource.getString("PROFILE_CHANNEL_DEGRADED");
								}
								if (tempString != null)
								{
									table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CHANNEL_STATUS")));
									table1Value.add( new DocumentTableCell(tempString));
								}
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL")) );
								tempString = String.valueOf(sas.getChannel());
								table1Value.add( new DocumentTableCell(tempString) );
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CONTROLLER_PORT")) );
								// The port column text comes from
								// JALUtil.getHostChannelPortsString for this interface, with its
								// flag set to true.
								table1Value.add( new DocumentTableCell(JALUtil.getHostChannelPortsString(hostIFList[i], m_Facade.getStorageArrayInfo() , true)));

								table1Attr.add( new DocumentTableCell("      " + ProfileResource.getString("PROFILE_CONTROLLER_STATUS")) );
								tempString = null;
								// A nonzero miswire type appends PROFILE_DASH and
								// PROFILE_CHANNEL_MISWIRE to the link status; zero leaves the link
								// text unchanged.
								if (sas.getIocPort().getMiswireType().getValue() != 0)
								{
									tempString = ProfileResource.getString("PROFILE_DASH") + ProfileResource.getString("PROFILE_CHANNEL_MISWIRE");
								}
								table1Value.add( new DocumentTableCell(ControllerProfileUtils.getLinkStatus(sas) + ((tempString == null) ? "" : tempString)) );
								
								table1Attr.add( new DocumentTableCell("      " + ProfileResource.getString("PROFILE_CNTRL_WW_IDENTIFIER")));
								// The world-wide identifier is read from the IOC port's port type
								// data, not from the interface itself.
								table1Value.add( new DocumentTableCell(Convert.toHexWithColonSeparator(sas.getIocPort().getPortTypeData().getPortIdentifier().getValue())));
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED")));
								tableCell = new DocumentTableCell();
								tableCell.setText(SamUtilities.getInterfaceSpeedString(sas.getMaximumInterfaceSpeed().getValue()));
								table1Value.add( tableCell );
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED")));
								tableCell = new DocumentTableCell();
								tableCell.setText(SamUtilities.getInterfaceSpeedString( sas.getCurrentInterfaceSpeed().getValue()));
								table1Value.add( tableCell );
								
								// Now add the part information
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_FIBRE_PART")) );
								tableCell = new DocumentTableCell();
								objs2[0] = sas.getPart();
								objs2[1] = Integer.toString(sas.getRevision());
								tableCell.setText(MessageFormat.format(ProfileResource.getString("PROFILE_CNTRL_FIBRE_PART_TYPE_REVISION"), objs2));
								table1Value.add( tableCell );
                                infoTable1 = new DocumentTableCell[table1Attr.size()][TWO_COLUMNS];
                                for( int j = 0; j < table1Attr.size(); j++)
                                {
                                    infoTable1[j][ATTRIBUTE_COLUMN] = (DocumentTableCell)table1Attr.elementAt( j );
                                    infoTable1[j][VALUE_COLUMN] = (DocumentTableCell)table1Value.elementAt( j );
                                }
                                doc.addTable(infoTable1, columnWidths);
								break;
							case 5:
								//  Host interface is iSCSI
								IscsiInterface iscsiIf = hostIFList[i].getIscsi();
								// The iSCSI interface is read before the Vectors are cleared,
								// which has no effect on the result.
								table1Attr.clear();
								table1Value.clear();
								
								table1Attr.add( new DocumentTableCell(ProfileResource.getString("CONTROLLER_HOST_IF")) );
								table1Value.add( new DocumentTableCell(ProfileResource.getString("CONTROLLER_HOST_IF_ISCSI")) );
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL")) );
								table1Value.add( new DocumentTableCell(String.valueOf(iscsiIf.getChannel())) );
								table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CONTROLLER_PORT")) );
								// The channel port is looked up twice through the facade. When the
								// lookup returns null, the row shows UNKNOWN instead of a port
								// name.
								if (m_Facade.getStorageArrayInfo().getChannelPortInfoFor(iscsiIf.getChannelPortRef()) != null)
                                {
									table1Value.add( new DocumentTableCell(String.valueOf(m_Facade.getStorageArrayInfo().getChannelPortInfoFor(iscsiIf.getChannelPortRef()).getPortName())) );
                                }
								else
                                {
									table1Value.add( new DocumentTableCell(ProfileResource.getString("UNKNOWN")) );
                                }
								table1Attr.add( new DocumentTableCell("   "+ ProfileResource.getString("ISCSI_LINK_STATUS")) );
								// Link status 0 reuses the PROFILE_SUMMARY_STAGED_NONE text; 1 to
								// 3 map to connected, disconnected and failed; any other value
								// shows the UNKNOWN link text.
								switch(iscsiIf.getInterfaceData().getEthernetData().getLinkStatus().getValue())
								{
									case 0:
										tempString = ProfileResource.getString("PROFILE_SUMMARY_STAGED_NONE");
										break;
									case 1:
										tempString = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_CONNECTED");
										break;
									case 2:
										tempString = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_DISCONNECTED");
										break;				
									case 3:
										tempString = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_FAILED");
										break;
									default:
										tempString = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_UNKNOWN");
										break;
								}
								table1Value.add( new DocumentTableCell(tempString ));
								table1Attr.add( new DocumentTableCell("   "+ ProfileResource.getString("CONTROLLER_MAC_ADDRESS")) );
								table1Value.add( new DocumentTableCell( SamUtilities.macAddressToString(iscsiIf.getInterfaceData().getEthernetData().getMacAddress().getValue()) ));

								table1Attr.add( new DocumentTableCell("   "+ ProfileResource.getString("ISCSI_DUPLEX_MODE")) );
								if (iscsiIf.getInterfaceData().getEthernetData().getFullDuplex())
								{
									tempString = ProfileResource.getString("ISCSI_FULL_DUPLEX");
								}
								else
								{
									tempString = ProfileResource.getString("ISCSI_HALF_DUPLEX");
								}
								table1Value.add( new DocumentTableCell(tempString) );
								//Current Speed
								table1Attr.add( new DocumentTableCell("   "+ ProfileResource.getString("ISCSI_CURRENT_PORT_SPEED")) );
								// Speed value 1 shows UNKNOWN directly. Other values go through
								// getInterfaceSpeed and then the ISCSI_SPEED_FORMAT pattern; for
								// example, 5 gives the INTERFACE_SPEED_10_GIG text inside that
								// pattern.
								if (iscsiIf.getInterfaceData().getEthernetData().getCurrentInterfaceSpeed().getValue() == 1)
								{
									tempString = ProfileResource.getString("UNKNOWN");
								}
								else
								{
									tempString = String.valueOf(getInterfaceSpeed(iscsiIf.getInterfaceData().getEthernetData().getCurrentInterfaceSpeed().getValue()));
									// objs1 is replaced with a new one-slot array here and reused
									// by the maximum-speed and MTU rows below.
									objs1 = new Object[1];
									objs1[0] = tempString;
									tempString = MessageFormat.format(ProfileResource.getString("ISCSI_SPEED_FORMAT"), objs1);
								}
								table1Value.add( new DocumentTableCell(tempString) );
								//Max Speed
								table1Attr.add( new DocumentTableCell("   "+ ProfileResource.getString("ISCSI_MAXIMUM_PORT_SPEED")) );
								if (iscsiIf.getInterfaceData().getEthernetData().getMaximumInterfaceSpeed().getValue() == 1)
								{
									tempString = ProfileResource.getString("UNKNOWN");
								}
								else
								{
									tempString = String.valueOf(getInterfaceSpeed(iscsiIf.getInterfaceData().getEthernetData().getMaximumInterfaceSpeed().getValue()));
									objs1[0] = tempString;
									tempString = MessageFormat.format(ProfileResource.getString("ISCSI_SPEED_FORMAT"), objs1);
								}
								table1Value.add( new DocumentTableCell(tempString) );

								//  Add the "ISCSI Controller" subheader
								table1Attr.add( new DocumentTableCell("   "+ ProfileResource.getString("ISCSI_CONTROLLER")) );
								// The ISCSI Controller subheader has an empty value cell; the four
								// interposer rows beneath it are indented a further three spaces.
								table1Value.add( new DocumentTableCell());
									
								//Interposer vendor name
								table1Attr.add( new DocumentTableCell("      "+ ProfileResource.getString("PROFILE_INTERPOSER_VENDOR")) );
								table1Value.add( new DocumentTableCell(iscsiIf.getInterfaceData().getEthernetData().getPartData().getVendorName() ));
								//Interposer part number
								table1Attr.add( new DocumentTableCell("      "+ ProfileResource.getString("PART_NUMBER")) );
								table1Value.add( new DocumentTableCell( iscsiIf.getInterfaceData().getEthernetData().getPartData().getPartNumber() ));
								//Interposer serial number
								table1Attr.add( new DocumentTableCell("      "+ ProfileResource.getString("SERIAL_NUMBER")) );
								table1Value.add( new DocumentTableCell( iscsiIf.getInterfaceData().getEthernetData().getPartData().getSerialNumber() ));
								//Interposer version
								table1Attr.add( new DocumentTableCell("      "+ ProfileResource.getString("ISCSI_FIRMWARE_REVISION")) );
								table1Value.add( new DocumentTableCell( iscsiIf.getInterfaceData().getEthernetData().getPartData().getRevisionNumber() ));
							
								//TCP Listening Port
								table1Attr.add( new DocumentTableCell("   "+ ProfileResource.getString("ISCSI_TCP_LISTENING_PORT")) );
								// The TCP listen port is printed as a plain number.
								table1Value.add( new DocumentTableCell( String.valueOf(iscsiIf.getTcpListenPort())));
								//MTU 
								objs1[0] = String.valueOf(iscsiIf.getInterfaceData().getEthernetData().getMaximumFramePayloadSize());
								table1Attr.add( new DocumentTableCell("   "+ ProfileResource.getString("ISCSI_MAXIMUM_TRANSMISSION_UNIT")) );
								table1Value.add( new DocumentTableCell(MessageFormat.format(ProfileResource.getString("ISCSI_MAXIMUM_TRANSMISSION_UNIT_FORMAT"), objs1)));

								table1Attr.add( new DocumentTableCell("   "+ ProfileResource.getString("ISCSI_ICMP_PING_RESPONSES")) );
								// The ICMP ping setting comes from the array-wide iSCSI entity
								// data, so every iSCSI port shows the same value.
								if (m_Facade.getStorageArrayInfo().getIscsiEntityData().getIcmpPingResponseEnabled())
								{
									tempString = ProfileResource.getString("ENABLED");
								}
								else
								{
									tempString = ProfileResource.getString("DISABLED");
								}
								table1Value.add( new DocumentTableCell( tempString) );

								// indentStr3 controls how deep the IPv4 rows sit: three spaces
								// normally, six when the IPv6 component is present so the rows
								// nest under the IPv4 header. Rows that add another three spaces
								// nest one level deeper.
								String indentStr3 = "   ";
								// Check to see if IPv6 is supported
								if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6))
								{
									indentStr3 = "      ";
									//  Add header row for IPv4
									//
									table1Attr.add( new DocumentTableCell("   "+ ProfileResource.getString("ISCSI_IPV4")) );
									// The IPv4 enabled row exists only with the IPv6 component.
									// Without it, the IPv4 settings appear with no IPv4 header.
									if (iscsiIf.getIpv4Enabled())
									{
										table1Value.add( new DocumentTableCell( ProfileResource.getString("ENABLED") ));
									}
									else
									{
										table1Value.add( new DocumentTableCell(ProfileResource.getString("DISABLED") ));
									}
								}

								table1Attr.add( new DocumentTableCell(indentStr3+ ProfileResource.getString("CONTROLLER_CONFIGURATION")) );
								// Configuration method 0 shows DHCP, 1 shows STATIC, and any other
								// value shows UNKNOWN.
								if (iscsiIf.getIpv4Data().getIpv4AddressConfigMethod().getValue() == 0)
								{		 
									tempString = ProfileResource.getString("ISCSI_DHCP");
								}
								else if (iscsiIf.getIpv4Data().getIpv4AddressConfigMethod().getValue() == 1)
								{
									tempString = ProfileResource.getString("ISCSI_STATIC");
								}
								else
									tempString = ProfileResource.getString("UNKNOWN");
								table1Value.add( new DocumentTableCell( tempString ));

								//  IP Address
								table1Attr.add( new DocumentTableCell(indentStr3+ ProfileResource.getString("ISCSI_IP_ADDRESS")) );
								// The address, mask and gateway are converted by
								// JALUtil.getJavaIPv4Address and printed through getHostAddress.
								tempString = JALUtil.getJavaIPv4Address(iscsiIf.getIpv4Data().getIpv4AddressData().getIpv4Address()).getHostAddress();
								table1Value.add( new DocumentTableCell( tempString));

								//  Address Status
								table1Attr.add( new DocumentTableCell(indentStr3+"   "+ ProfileResource.getString("ISCSI_CONFIGURATION_STATUS")) );
								// getConfigurationStatus turns the address's configuration state
								// into text; values outside 1 to 4 show UNKNOWN.
								tempString = this.getConfigurationStatus(iscsiIf.getIpv4Data().getIpv4AddressData().getConfigState().getValue());
								table1Value.add( new DocumentTableCell(tempString));

								//  Subnet Mask
								table1Attr.add( new DocumentTableCell(indentStr3+ ProfileResource.getString("CONTROLLER_SUBNET_MASK")) );
								tempString = JALUtil.getJavaIPv4Address(iscsiIf.getIpv4Data().getIpv4AddressData().getIpv4SubnetMask()).getHostAddress();
								table1Value.add( new DocumentTableCell( tempString));

								//  Gateway
								table1Attr.add( new DocumentTableCell(indentStr3+ ProfileResource.getString("CONTROLLER_GATEWAY")) );
								tempString = JALUtil.getJavaIPv4Address(iscsiIf.getIpv4Data().getIpv4AddressData().getIpv4GatewayAddress()).getHostAddress();
								table1Value.add( new DocumentTableCell( tempString));

								//  Ethernet Priority
								table1Attr.add( new DocumentTableCell(indentStr3+ ProfileResource.getString("ISCSI_ETHERNET_PRIORITY")) );
								// The priority rows are a flag row followed by the numeric
								// priority, which is printed whether or not the flag is set.
								if (iscsiIf.getIpv4Data().getIpv4OutboundPacketPriority().getIsEnabled())
								{
									table1Value.add( new DocumentTableCell( ProfileResource.getString("ENABLED") ));
								}
								else
								{
									table1Value.add( new DocumentTableCell( ProfileResource.getString("DISABLED")));
								}

								//  Priority
								table1Attr.add( new DocumentTableCell(indentStr3+"   "+ ProfileResource.getString("ISCSI_PRIORITY")) );
								table1Value.add( new DocumentTableCell(String.valueOf(iscsiIf.getIpv4Data().getIpv4OutboundPacketPriority().getValue())));

								//  Virtual LAN
								table1Attr.add( new DocumentTableCell(indentStr3+ ProfileResource.getString("ISCSI_VIRTUAL_LAN")) );

								// The VLAN rows follow the same pattern: an enabled flag, then the
								// VLAN ID printed regardless of the flag.
								if (iscsiIf.getIpv4Data().getIpv4VlanId().getIsEnabled())
								{
									table1Value.add( new DocumentTableCell(ProfileResource.getString("ENABLED") ));
								}
								else
								{
									table1Value.add( new DocumentTableCell( ProfileResource.getString("DISABLED")));
								}

								//  VLAN ID
								table1Attr.add( new DocumentTableCell(indentStr3+"   "+ ProfileResource.getString("ISCSI_VLAN_ID")) );
								table1Value.add( new DocumentTableCell(String.valueOf( iscsiIf.getIpv4Data().getIpv4VlanId().getValue())));

								// Do IPv6 addresses, if IPv6 is supported
								if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6))
								{
									// This second IPv6 check adds the IPv6 block to the same
									// table. Without the component, the table ends after the IPv4
									// VLAN ID.
									table1Attr.add( new DocumentTableCell("   "+ ProfileResource.getString("ISCSI_IPV6")) );
									if (iscsiIf.getIpv6Enabled())
									{
										table1Value.add( new DocumentTableCell( ProfileResource.getString("ENABLED") ));
									}
									else
									{
										table1Value.add( new DocumentTableCell(ProfileResource.getString("DISABLED") ));
									}

									table1Attr.add( new DocumentTableCell(indentStr3+ ProfileResource.getString("ISCSI_AUTO_CONFIGURATION")) );
									// Auto-configuration shows ENABLED only for configuration
									// method 1.
									if (iscsiIf.getIpv6Data().getIpv6AddressConfigMethod().getValue() == 1)
									{
										tempString = ProfileResource.getString("ENABLED");
									}
									else
									{
										tempString = ProfileResource.getString("DISABLED");
									}
									table1Value.add( new DocumentTableCell( tempString));

									//  Local IP Address
									table1Attr.add( new DocumentTableCell(indentStr3+ ProfileResource.getString("ISCSI_LOCAL_IP_ADDRESS")) );
									// Only the first local address is shown. Its status row is
									// added in the same branch as the address, so the Vectors stay
									// aligned. A null or empty list gives one UNKNOWN row and no
									// status row.
									if (iscsiIf.getIpv6Data().getIpv6LocalAddresses().getValue() != null && iscsiIf.getIpv6Data().getIpv6LocalAddresses().getValue().length>0)
									{
										table1Value.add(new DocumentTableCell(JALUtil.getJavaIPv6Address(iscsiIf.getIpv6Data().getIpv6LocalAddresses().getValue()[0].getAddress()).getHostAddress() ));
										// Local Address status
										table1Attr.add( new DocumentTableCell(indentStr3+"   "+ ProfileResource.getString("ISCSI_CONFIGURATION_STATUS")) );
										tempString = this.getConfigurationStatus(iscsiIf.getIpv6Data().getIpv6LocalAddresses().getValue()[0].getAddressState().getInterfaceAddressState().getValue());
										table1Value.add( new DocumentTableCell(tempString));
									}
									else
									{
										table1Value.add( new DocumentTableCell( ProfileResource.getString("UNKNOWN") ));
									}

									//  1st Routable IP Address 
									table1Attr.add( new DocumentTableCell(indentStr3+ ProfileResource.getString("ISCSI_ROUTABLE_IP_ADDRESS_1")) );

									// Routable addresses use index 0 and index 1, guarded by
									// length > 0 and length > 1, so a one-entry list shows its
									// address and then UNKNOWN for the second.
									if (iscsiIf.getIpv6Data().getIpv6RoutableAddresses().getValue() != null && iscsiIf.getIpv6Data().getIpv6RoutableAddresses().getValue().length>0)
									{
										table1Value.add( new DocumentTableCell(JALUtil.getJavaIPv6Address(iscsiIf.getIpv6Data().getIpv6RoutableAddresses().getValue()[0].getAddress()).getHostAddress() ));
									
										// 1st Routable Address status
										table1Attr.add( new DocumentTableCell(indentStr3+"   "+ ProfileResource.getString("ISCSI_CONFIGURATION_STATUS")) );
										tempString = this.getConfigurationStatus(iscsiIf.getIpv6Data().getIpv6RoutableAddresses().getValue()[0].getAddressState().getInterfaceAddressState().getValue());
										table1Value.add( new DocumentTableCell(tempString));
									}
									else
									{
										table1Value.add( new DocumentTableCell( ProfileResource.getString("UNKNOWN") ));
									}
									//  2nd Routable IP Address 
									table1Attr.add( new DocumentTableCell(indentStr3+ ProfileResource.getString("ISCSI_ROUTABLE_IP_ADDRESS_2")) );
									if (iscsiIf.getIpv6Data().getIpv6RoutableAddresses().getValue() != null && iscsiIf.getIpv6Data().getIpv6RoutableAddresses().getValue().length>1)
									{
										table1Value.add( new DocumentTableCell(JALUtil.getJavaIPv6Address(iscsiIf.getIpv6Data().getIpv6RoutableAddresses().getValue()[1].getAddress()).getHostAddress() ));
										// 2nd Routable Address status
										table1Attr.add( new DocumentTableCell(indentStr3+"   "+ ProfileResource.getString("ISCSI_CONFIGURATION_STATUS")) );
										tempString = this.getConfigurationStatus(iscsiIf.getIpv6Data().getIpv6RoutableAddresses().getValue()[1].getAddressState().getInterfaceAddressState().getValue());
										table1Value.add( new DocumentTableCell(tempString));
									}
									else
									{
										table1Value.add( new DocumentTableCell( ProfileResource.getString("UNKNOWN") ));
									}

									//  Port router IP address
									table1Attr.add( new DocumentTableCell(indentStr3+ ProfileResource.getString("ISCSI_PORT_ROUTER_IP_ADDRESS")) );
									table1Value.add( new DocumentTableCell(JALUtil.getJavaIPv6Address(iscsiIf.getIpv6Data().getIpv6PortRouterAddress().getAddress()).getHostAddress() ));

									//  Packet priority enable
									table1Attr.add( new DocumentTableCell(indentStr3+ ProfileResource.getString("ISCSI_ETHERNET_PRIORITY")) );
									if (iscsiIf.getIpv6Data().getIpv6OutboundPacketPriority().getIsEnabled())
									{
										table1Value.add(new DocumentTableCell(ProfileResource.getString("ENABLED") ));
									}
									else
									{
										table1Value.add( new DocumentTableCell( ProfileResource.getString("DISABLED")));
									}

									//  Packet priority value
									table1Attr.add( new DocumentTableCell(indentStr3+"   "+ ProfileResource.getString("ISCSI_PRIORITY")) );
									table1Value.add( new DocumentTableCell( String.valueOf(iscsiIf.getIpv6Data().getIpv6OutboundPacketPriority().getValue())));

									//  VLAN enable
									table1Attr.add( new DocumentTableCell(indentStr3+ ProfileResource.getString("ISCSI_VIRTUAL_LAN")) );

									if (iscsiIf.getIpv4Data().getIpv4VlanId().getIsEnabled())
									{
										table1Value.add(new DocumentTableCell( ProfileResource.getString("ENABLED") ));
									}
									else
									{
										table1Value.add(new DocumentTableCell( ProfileResource.getString("DISABLED")) );
									}

									//  VLAN ID
									table1Attr.add( new DocumentTableCell(indentStr3+"   "+ ProfileResource.getString("ISCSI_VLAN_ID")) );
									table1Value.add( new DocumentTableCell( String.valueOf(iscsiIf.getIpv4Data().getIpv4VlanId().getValue())));

									//  Hop limit
									table1Attr.add( new DocumentTableCell(indentStr3+ ProfileResource.getString("ISCSI_HOP_LIMIT")) );
									// The hop limit is printed as a plain number.
									table1Value.add( new DocumentTableCell( String.valueOf(iscsiIf.getIpv6Data().getIpv6HopLimit())));

									//  Neighbor discovery 
									table1Attr.add( new DocumentTableCell(indentStr3+ ProfileResource.getString("ISCSI_NEIGHBOR_DISCOVERY")) );

									// Neighbor discovery is a subheader with an empty value cell.
									// The three timing rows beneath it all use the
									// ISCSI_REACHABLE_TIME_FORMAT pattern.
									table1Value.add( new DocumentTableCell());
										
									//  Reachable time
									table1Attr.add( new DocumentTableCell(indentStr3+"   "+ ProfileResource.getString("ISCSI_REACHABLE_TIME")) );
									objs1 = new Object[1];
									objs1[0] = String.valueOf(iscsiIf.getIpv6Data().getIpv6NdReachableTime());
									table1Value.add( new DocumentTableCell(MessageFormat.format(ProfileResource.getString("ISCSI_REACHABLE_TIME_FORMAT"), objs1)));
									//  Retransmit time
									table1Attr.add( new DocumentTableCell(indentStr3+"   "+ ProfileResource.getString("ISCSI_RETRANSMIT_TIME")) );
									objs1 = new Object[1];
									objs1[0] = String.valueOf(iscsiIf.getIpv6Data().getIpv6NdRetransmitTime());
									table1Value.add( new DocumentTableCell(MessageFormat.format(ProfileResource.getString("ISCSI_REACHABLE_TIME_FORMAT"), objs1)));
									//  Stale timeout
									table1Attr.add( new DocumentTableCell(indentStr3+"   "+ ProfileResource.getString("ISCSI_STALE_TIMEOUT")) );
									objs1 = new Object[1];
									objs1[0] = String.valueOf(iscsiIf.getIpv6Data().getIpv6NdStaleTimeout());
									table1Value.add( new DocumentTableCell(MessageFormat.format(ProfileResource.getString("ISCSI_REACHABLE_TIME_FORMAT"), objs1)));
								}

                                // The iSCSI table length depends on the IPv6 component and on how
                                // many IPv6 addresses exist, so it is sized from the Vector.
                                infoTable1 = new DocumentTableCell[table1Attr.size()][TWO_COLUMNS];
                                for( int j = 0; j < table1Attr.size(); j++)
                                {
                                    infoTable1[j][ATTRIBUTE_COLUMN] = (DocumentTableCell)table1Attr.elementAt( j );
                                    infoTable1[j][VALUE_COLUMN] = (DocumentTableCell)table1Value.elementAt( j );
                                }
                                doc.addTable(infoTable1, columnWidths);

								// add the duplicate address detection count if IPv6 is supported
                                if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6))
								{
	                                // The duplicate address detection count is written as a
	                                // separate text line after the table, indented nine spaces,
	                                // and only when the IPv6 component is present.
	                                objs1 = new Object[1];
	                                objs1[0] = String.valueOf(iscsiIf.getIpv6Data().getIpv6DuplicateAddressDetectionAttempts());
									doc.addTextLine("         " + MessageFormat.format(ProfileResource.getString("ISCSI_DUPLICATE_ADDRESS_DETECTION_TRANSMIT_COUNT"), objs1));
		    					}
								// Only the iSCSI case ends with a blank line; the other host
								// tables are written back to back.
								doc.addNewLine();
								break;
						}
					}
				}
			}
		}
    }

	/**
	 * Builds the text listing the volumes this controller currently manages: sorted, marked when
	 * the controller is their preferred owner, and wrapped near 80 characters. The result is
	 * formatted through Profile.appendIndentedString.
	 */
	private String getControllerVolumeData(ControllerInfo controller)
	{
		StringBuffer volData = new StringBuffer(VOLUME_DATA_STRING_SIZE);
		Vector volumeVector = new Vector();
		VolumeInfo[] volArray;
		VolumeInfo volInfo;
		StringBuffer volLabel = new StringBuffer(TEMP_VOLUME_DATA_STRING_SIZE);
		Object[] objs = new Object[1];
		String tempString;
		int i;
		int previousLength = 0;
		boolean firstRow = true;
		Object[] objs2 = new Object[3];

		// Status 3 gets an empty string, so no volume text is built for it.
		if (controller.getStatus().getValue() == 3)
		{
			return EMPTY_STRING;
		}
		else
		{
			//  Get the volume info and find the pertinent data
			volArray = m_Facade.getStorageArrayInfo().getVolumeInfos();
			for (i = 0; i < volArray.length; i++)
			{
				// A volume counts when its current-manager reference equals this controller's
				// reference; the preferred owner is used only for marking.
				ManagementObjectReference volArrayRef = volArray[i].getCurrentManagerInfo().getReference();
				// check to see if the volume is owned by this controller
				if (controller.getReference().equals(volArrayRef))
				{
					// valid volume, add to the vector
					volumeVector.addElement(volArray[i]);
				}
			}

			VolumeInfo[] validArray = new VolumeInfo[volumeVector.size()];
			volumeVector.copyInto(validArray);
			// Arrays.sort uses VolumeInfo's natural ordering through Comparable, so the list
			// follows that order rather than the facade's.
			Arrays.sort(validArray);

			for (i = 0; i < validArray.length; i++)
			{
				volInfo = (VolumeInfo)validArray[i];
				tempString = volInfo.getUserAssignedLabel();
				// An empty user label is shown as the UNNAMED text.
				if (tempString.length() == 0)
				{
					tempString = ProfileResource.getString("UNNAMED");
				}
				// The preferred-owner symbol is appended only when the preferred manager exists
				// and its reference matches this controller.
				if (   volInfo.getPreferredManagerInfo() != null
				    && volInfo.getPreferredManagerInfo().getReference().equals(controller.getReference()))
				{
					tempString = tempString + ProfileResource.getString("PREFERRED_OWNER_SYMBOL");
				}

				if (firstRow == false)
				{
					objs[0] = tempString;

					// The running length adds each label plus 2 for the separator. With
					// 30-character labels: the first sets 30, the second makes 62 and stays on the
					// line, and the third makes 94, which is at least 80, so it wraps.
					previousLength += (tempString.length() + 2);	// allow for the leading ", "
					if (previousLength < MAX_LINE_LENGTH)
					{
						volLabel.append(COMMA_SPACE);
						volLabel.append(tempString);
					}
					else
					{
						// On a wrap, the comma stays at the end of the line and the label starts a
						// new line after nine spaces. previousLength restarts at the label length,
						// and the indent is not counted.
						volLabel.append(COMMA);
						volLabel.append(Profile.m_NewLine);
						volLabel.append("         ");
						volLabel.append(tempString);
						previousLength = tempString.length();
					}
				}
				else
				{
					// The first label has no separator before it and seeds the running length.
					volLabel.append(tempString);
					firstRow = false;
					previousLength = tempString.length();
				}
			}

			// build the string and return it
			//  If there were no volumes found for the controller, indicate that
			if (volLabel.length() == 0)
			{
				// With no volumes, the pattern gets the owner symbol, an empty string and the NONE
				// text.
				objs2[0] = ProfileResource.getString("PREFERRED_OWNER_SYMBOL");
				objs2[1] = EMPTY_STRING;
				objs2[2] = ProfileResource.getString("ASSOC_COMPONENTS_NONE");
				Profile.appendIndentedString(volData, ProfileResource.getString("ASSOC_COMPONENTS_VOLUMES"), objs2, 0);
			}
			else
			{
				// With volumes, the pattern gets the symbol, Profile.m_NewLine, and the list
				// prefixed with the same nine spaces used for wrapped lines.
				objs2[0] = ProfileResource.getString("PREFERRED_OWNER_SYMBOL");
				objs2[1] = Profile.m_NewLine;
				objs2[2] = ("         " + volLabel);
				Profile.appendIndentedString(volData, ProfileResource.getString("ASSOC_COMPONENTS_VOLUMES"), objs2, 0);
			}
			return volData.toString();
		}
	}

	/**
	 * Maps an interface speed value to a resource string; the values are not in numeric order. For
	 * example, 9 gives INTERFACE_SPEED_100_MEG and 6 gives INTERFACE_SPEED_1_5_GIG.
	 */
	private String getInterfaceSpeed(int speed)
	{
		switch (speed)
		{
		case 8:
			return (ProfileResource.getString("INTERFACE_SPEED_10_MEG"));
		case 9:
			return (ProfileResource.getString("INTERFACE_SPEED_100_MEG"));
		case 2:
			return (ProfileResource.getString("INTERFACE_SPEED_1_GIG"));
		case 3:
			return (ProfileResource.getString("INTERFACE_SPEED_2_GIG"));
		case 4:
			return (ProfileResource.getString("INTERFACE_SPEED_4_GIG"));
		case 5:
			return (ProfileResource.getString("INTERFACE_SPEED_10_GIG"));
		case 6:
			return (ProfileResource.getString("INTERFACE_SPEED_1_5_GIG"));
		case 7:
			return (ProfileResource.getString("INTERFACE_SPEED_3_GIG"));
		// Values 0, 1 and anything above 9 fall through to UNKNOWN.
		default:
			return (ProfileResource.getString("UNKNOWN"));
		}
	}

	/**
	 * 	The following method is used to return
	 * 	the string representation of link status	
	 *
	 *  @param value - enumerated value of LinkStatus.
	 */ 
	private String getLinkStatusString(int value)
	{
		//  Convert the link status to a string.  
		String linkStatus;
		// Value 0 reuses the PROFILE_SUMMARY_STAGED_NONE text; 1 to 3 map to up, down and failed;
		// any other value shows the UNKNOWN link text.
		switch(value)
		{
		case 0:
			linkStatus = ProfileResource.getString("PROFILE_SUMMARY_STAGED_NONE");
			break;
		case 1:
			linkStatus = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_UP");
			break;
		case 2:
			linkStatus = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_DOWN");
			break;
		case 3:
			linkStatus = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_FAILED");
			break;
		default:
			linkStatus = ProfileResource.getString("PROFILE_CNTRL_LINK_STATUS_UNKNOWN");
			break;
		}
    	return linkStatus;
	}


	/**
	 * 	The following method is used to return
	 * 	the string representation of the configuration status
	 *
	 *  @param value - enumerated value of the configuration status.
	 */ 
	private String getConfigurationStatus(int value)
	{
		//  Convert the configuration status to a string.  
		String configStatus;
		// Values 1 to 4 map to unconfigured, acquiring, configured and invalid; any other value
		// shows UNKNOWN.
		switch(value)
		{
		case 1:
			configStatus = ProfileResource.getString("ISCSI_UNCONFIGURED");
			break;
		case 2:
			configStatus = ProfileResource.getString("ISCSI_ACQUIRING");
			break;
		case 3:
			configStatus = ProfileResource.getString("ISCSI_CONFIGURED");
			break;
		case 4:
			configStatus = ProfileResource.getString("ISCSI_INVALID");
			break;
		default:
			configStatus = ProfileResource.getString("UNKNOWN");
			break;
		}
		return configStatus;
	}

	/**
	 * Writes one table per drive interface of the controller, based on the interface type. It
	 * writes nothing when the list is null or the status is 2.
	 */
	private void addControllerDriveInterfaceData(ControllerInfo controller, DocumentWrapper doc)
	{

		String tempString = "";
		Vector table1Attr = null;
		Vector table1Value = null;
		FibreInterface fi = null;
		IOInterfaceTypeData[] drvIFList = null;
		int[] columnWidths = {
			ATTRIBUTE_COLUMN_WIDTH,
			VALUE_COLUMN_WIDTH};

 		drvIFList = controller.getDriveInterfaces();
		// The null check comes first so the loop below never dereferences a missing list.
		if (drvIFList == null)
		{
			return;
		}

		// Status 2 ends the method before any drive table is written.
		if (controller.getStatus().getValue() == 2)
		{
		    return;
		}

		//  Find the drive interface

		for( int i = 0; i < drvIFList.length; i++) 
		{
			DocumentTableCell tableCell;
			// Fresh Vectors are created for each interface, so each one produces its own separate
			// table.
			table1Attr = new Vector();
			table1Value = new Vector();
			// Types 1, 2, 4 and 3 are handled, in that order in the code; other values still reach
			// the layout step with empty Vectors.
			switch( drvIFList[i].getInterfaceType().getValue() )
			{
				case 1:
					//  Drive interface is SCSI
					SCSIInterface scsiIf = drvIFList[i].getScsi();
                    tableCell = new DocumentTableCell();
                    tableCell.setText(ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
                    tableCell.setAttributes( 1 );
                    table1Attr.add( tableCell );
					table1Value.add( new DocumentTableCell(ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_SCSI") ));
					table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL") ));
					tempString = Integer.toString(scsiIf.getChannel());
					table1Value.add( new DocumentTableCell(tempString) );
					table1Attr.add( new DocumentTableCell("   " +ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID") ));
					tempString = Integer.toString(scsiIf.getScsiID());
					table1Value.add( new DocumentTableCell(tempString) );
					break;
				case 2:
					//  Drive interface is Fibre
					fi = drvIFList[i].getFibre();
                    tableCell = new DocumentTableCell();
                    tableCell.setText(ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
                    tableCell.setAttributes( 1 );
                    table1Attr.add( tableCell );
					table1Value.add( new DocumentTableCell(ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_FIBRE") ));
					String statusText = null;
					// Miswire and degraded together get the combined text. Otherwise either flag
					// alone gets its own text; with neither, statusText stays null and no status
					// row is added.
					if ( fi.getChanMiswire() && fi.getIsDegraded() )
					{
						statusText = ProfileResource.getString("PROFILE_CHANNEL_MISWIRE_AND_DEGRADED");
					}
					else if ( fi.getChanMiswire() )
					{
						statusText = ProfileResource.getString("PROFILE_CHANNEL_MISWIRE");
					}
					else if ( fi.getIsDegraded() )
					{
						statusText = ProfileResource.getString("PROFILE_CHANNEL_DEGRADED");
					}
					if (statusText != null)
					{
						table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CHANNEL_STATUS")));
						table1Value.add( new DocumentTableCell(statusText));
					}
					table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL")) );
					// The channel name comes from JALUtil. The port string is computed for the
					// whole controller, not for this interface, so two fibre interfaces show the
					// same port text.
					tempString = JALUtil.getDriveChannelName(fi.getChannel(), m_Facade.getStorageArrayInfo());
					table1Value.add( new DocumentTableCell(tempString) );
					table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CONTROLLER_PORT")) );
					tempString = JALUtil.getFCControllerDriveChannelPortString(controller, m_Facade.getStorageArrayInfo(), true);
					table1Value.add( new DocumentTableCell(tempString));
					table1Attr.add( new DocumentTableCell("   " +ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID")) );
					tempString = SamUtilities.idToString(fi.getLoopID());
					table1Value.add( new DocumentTableCell(tempString) );
					table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED")));
					tableCell = new DocumentTableCell();
					tableCell.setText(SamUtilities.getInterfaceSpeedString(fi.getMaximumInterfaceSpeed().getValue()));
					table1Value.add( tableCell );
					table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED")));
					tableCell = new DocumentTableCell();
					tableCell.setText(SamUtilities.getInterfaceSpeedString( fi.getCurrentInterfaceSpeed().getValue()));
					table1Value.add( tableCell );
					table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL")));
					table1Value.add( new DocumentTableCell(SamUtilities.getInterfaceControlString(fi) ));
					table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS")));
					table1Value.add( new DocumentTableCell(ControllerProfileUtils.getLinkStatus(fi) ));
					break;
				case 4:
					//  Drive interface is Sas
					//
					SasInterface controllerIf = drvIFList[i].getSas();
					// The channel port is looked up before the rows are built; a null result shows
					// UNKNOWN in the port row.
					ChannelPortInfo portInfo = m_Facade.getStorageArrayInfo().getChannelPortInfoFor(controllerIf.getIocPort().getChannelPortRef());
                    tableCell = new DocumentTableCell();
                    tableCell.setText(ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
                    tableCell.setAttributes( 1 );
                    table1Attr.add( tableCell );
					table1Value.add( new DocumentTableCell(ProfileResource.getString("CONTROLLER_IF_SAS") ));
					tempString = null;
					if (controllerIf.getIsDegraded())
					{
						tempString = ProfileResource.getString("PROFILE_CHANNEL_DEGRADED");
					}
					if (tempString != null)
					{
						table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CHANNEL_STATUS")));
						table1Value.add( new DocumentTableCell(tempString));
					}
					table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL")) );
					tempString = String.valueOf(controllerIf.getChannel());
					table1Value.add( new DocumentTableCell(tempString) );
					table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CONTROLLER_PORT")) );
					if (portInfo != null)
					{
						table1Value.add( new DocumentTableCell(portInfo.getPortName()) );
					}
					else
					{
						table1Value.add( new DocumentTableCell(ProfileResource.getString("UNKNOWN")));
					}

					table1Attr.add( new DocumentTableCell("      " + ProfileResource.getString("PROFILE_CONTROLLER_STATUS")) );
					tempString = null;
					// A nonzero miswire type appends the dash and MISWIRE text to the link status,
					// as on the host side.
					if (controllerIf.getIocPort().getMiswireType().getValue() != 0)
					{
						tempString = ProfileResource.getString("PROFILE_DASH") + ProfileResource.getString("PROFILE_CHANNEL_MISWIRE");
					}
					table1Value.add( new DocumentTableCell(ControllerProfileUtils.getLinkStatus(controllerIf) + ((tempString == null) ? "" : tempString)) );
					table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED")));
					tableCell = new DocumentTableCell();
					tableCell.setText(SamUtilities.getInterfaceSpeedString(controllerIf.getMaximumInterfaceSpeed().getValue()));
					table1Value.add( tableCell );
					table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED")));
					tableCell = new DocumentTableCell();
					tableCell.setText(SamUtilities.getInterfaceSpeedString(controllerIf.getCurrentInterfaceSpeed().getValue() ));
					table1Value.add( tableCell );							
					break;
				case 3:
					//  Drive interface is SATA
					SATAInterface sataIf = drvIFList[i].getSata();
                    // The SATA table shows channel, maximum and current speed, and a speed-control
                    // row from SamUtilities.getSataDriveInterfaceControlString.
                    tableCell = new DocumentTableCell();
                    tableCell.setText(ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
                    tableCell.setAttributes( 1 );
                    table1Attr.add( tableCell );
					table1Value.add( new DocumentTableCell(ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_SATA") ));
					table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL")) );
					tempString = Integer.toString(sataIf.getChannel());
					table1Value.add( new DocumentTableCell(tempString) );
                    table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_SATA_MAX_SPEED")) );
                    tableCell = new DocumentTableCell();
                    tableCell.setText(SamUtilities.getInterfaceSpeedString(sataIf.getMaximumInterfaceSpeed().getValue()));
                    table1Value.add( tableCell );
                    table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_SATA_CURRENT_SPEED")) );
                    tableCell = new DocumentTableCell();
                    tableCell.setText(SamUtilities.getInterfaceSpeedString(sataIf.getCurrentInterfaceSpeed().getValue()));
                    table1Value.add( tableCell );
                    table1Attr.add( new DocumentTableCell("   " + ProfileResource.getString("PROFILE_CNTRL_SATA_SPEED_CONTROL")) );
                    table1Value.add( new DocumentTableCell(SamUtilities.getSataDriveInterfaceControlString(sataIf))); 
					break;
				// Other types leave both Vectors empty, so a zero-row table is still passed to
				// addTable.
				default:
					break;
			}

            // The array is sized from attrVector, so it is 0-by-2 for an unhandled interface type.
            DocumentTableCell[][] infoTable = new DocumentTableCell[table1Attr.size()][TWO_COLUMNS];
			for( int j = 0; j < table1Attr.size(); j++)
			{
			    infoTable[j][ATTRIBUTE_COLUMN] = (DocumentTableCell)table1Attr.get( j );
			    infoTable[j][VALUE_COLUMN] = (DocumentTableCell)table1Value.get( j );
			}

			doc.addTable(infoTable, columnWidths);
		}
	}

}
