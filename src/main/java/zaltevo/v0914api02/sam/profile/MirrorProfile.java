/*
 * Builds the mirroring section of a storage array profile, either as a formatted document or as
 * plain text. The constructor copies the array's mirror proxy volume infos, sorts the copy and
 * records whether any remote volume is unresponsive, and later calls read that shared copy and
 * flag. addMirrorReport writes a heading, a summary (mirror count, consistency group list, pair
 * table) and then one detail block per mirror, made of a status line with its table, a local
 * volume table and a remote volume table. buildMirrorSection renders that same report through a
 * TextDocumentWrapper into a StringBuffer. buildMirrorSummarySection instead builds a text summary
 * with TextTablePrinter, reading mirrors from the array again unless an array is passed in. Mirror
 * status and synchronization priority values are mapped to icon resource keys.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.Convert;
import zaltevo.v0914api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeInterface;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.shared.TextDocumentWrapper;
import zaltevo.v0914api02.shared.TextTablePrinter;
import zaltevo.v0914api02.symbol.MirrorProxyRole;
import zaltevo.v0914api02.symbol.MirrorProxyStatus;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;

/**
 * One instance serves one storage array: the sorted mirror list and the unresponsive flag are
 * fixed at construction, so every report call on the instance describes the same set of mirrors.
 */
public class MirrorProfile
{
	/**
	 * Column count shared by the document summary table (local, remote, status) and the text
	 * summary header and row arrays, so the width array below must keep three entries.
	 */
	private static final int SUMMARY_MIRROR_COLUMNS = 3;
	/**
	 * One width per summary column, in the same order as the header cells built in
	 * addMirrorSummaryTable.
	 */
	private static final int[] COLUMN_WIDTHS_SUMMARY_TABLE = {50, 50, 30};
	
	/**
	 * Attribute/value tables hold a label cell and a value cell per row; addMirrorSummaryTable
	 * also sizes its one-slot format bindings as this value minus one.
	 */
	private static final int ATTRIBUTE_VALUE_TABLE_COLUMNS = 2;
	
	private static final int[] COLUMN_WIDTHS_MIRROR_TABLE = {50, 50};
	/**
	 * Matches the three rows filled by getMirrorStatusTable: write mode, synchronization priority
	 * and resynchronization.
	 */
	private static final int ROWS_MIRROR_TABLE = 3;
	
	private static final int[] COLUMN_WIDTHS_LOCAL_VOLUME_TABLE = {40, 60};
	/**
	 * Matches the four rows filled by addLocalDetailReportFor: volume label, role, volume ID and
	 * capacity.
	 */
	private static final int ROWS_LOCAL_TABLE = 4;
	
	private static final int[] COLUMN_WIDTHS_REMOTE_VOLUME_TABLE = {40, 60};
	/**
	 * Matches the five rows filled by addRemoteDetailReportFor: volume label, role, world wide
	 * name, capacity and remote array name.
	 */
	private static final int ROWS_REMOTE_TABLE = 5;
	
	private static final int[] COLUMN_WIDTHS_REMOTE_BASE_TABLE = {40, 60};
	/**
	 * Matches the two rows filled by addRemoteSecondaryReportFor: capacity and volume ID.
	 */
	private static final int ROWS_REMOTE_BASE_TABLE = 2;
	
	private static final String SPACE = " ";	
	/**
	 * Prefixed to the label cell of every row after the first, so those rows read as attributes of
	 * the volume named in row zero.
	 */
	private static final String TABLE_INDENT = "   ";
	
	/**
	 * BOLD and STRONG are passed as the style argument of the DocumentWrapper text calls.
	 */
	private static final int BOLD = 1;
	private static final int STRONG = 8;
	/**
	 * Appended to the status cell of a summary row whose remote volume is unresponsive, linking
	 * that row to the last-known-data note printed after the table.
	 */
	private static final String ASTERISK = "*";
	
	private StorageArrayInfo m_StorageArrayInfo;
	/**
	 * Taken from the facade at construction; addRemoteDetailReportFor checks it for null before
	 * looking up the remote array's name.
	 */
	private ServiceBroker m_ServiceBroker;
	
	/**
	 * Sorted copy made by initializeMirrors; Arrays.sort needs the elements to be Comparable, or
	 * it throws ClassCastException. Length zero means the array has no mirrors.
	 */
	private MirrorProxyVolumeInfo [] m_MirrorProxyVolumeInfos;
	
	/**
	 * Set once by initializeMirrors and never cleared; it decides whether the summary ends with
	 * the last-known-data note.
	 */
	private boolean m_IsAnyRemoteVolUnresponsive = false;
	
	public MirrorProfile(StorageArrayFacade saFacade, StorageArrayInfo storageArrayInfo)
	{		
		m_StorageArrayInfo = storageArrayInfo;
		m_ServiceBroker = saFacade.getServiceBroker();
		
		// Must run after m_StorageArrayInfo is assigned, because initializeMirrors reads the
		// mirror list from it.
		initializeMirrors();
		
	}
	
	/**
	 * 
	 * Purpose of this method is to add mirroring reports into profile
	 * 
	 * @param documentWrapper
	 * 
	 */
	public void addMirrorReport(DocumentWrapper documentWrapper)
	{
		// Passed as summaryLocation to every detail block, so detail reports use the local status
		// string, local status icon and local synchronization priority.
		boolean isRemote = false; 
		Object[] bindings = new Object[2];
		
		// With no mirrors, only a heading and a count line are written, and only when feature 13
		// is enabled and remote mirroring is active; otherwise nothing is added. For example, with
		// a maximum of 8 the count line is formatted from "0" and "8".
		if (m_MirrorProxyVolumeInfos.length == 0)
		{
			if ((m_StorageArrayInfo.isPremiumFeatureEnabled(13) == true) &&
					(m_StorageArrayInfo.getRemoteMirroringActive() == true))
			{
				documentWrapper.addTextLine(ProfileResource.getString("PROFILE_MIRRORS"), BOLD);
				
				documentWrapper.addNewLine();
				
				// Length is zero on this branch, so the first binding is always "0".
				bindings[0] = Integer.toString (m_MirrorProxyVolumeInfos.length);
				bindings[1] = Integer.toString (m_StorageArrayInfo.getFeatureParameters().getMaxMirrors());
				documentWrapper.indent ();
				// Written with addText, so no line ending is added after the count line.
				documentWrapper.addText(MessageFormat.format(ProfileResource.getString("PROFILE_NUM_MIRRORS"), bindings), BOLD);
				documentWrapper.unindent ();
			}
				
			return;
		}
		
		documentWrapper.addTextLine(ProfileResource.getString("PROFILE_MIRRORS"), BOLD);
		
		documentWrapper.addNewLine();
		
		documentWrapper.addTextLine(ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), BOLD);
		
		documentWrapper.addNewLine();
		
		// Each indent is paired with the unindent after the nested call, so the document's
		// indentation is back to its starting level when this method returns.
		documentWrapper.indent();
		
		addMirrorSummaryReport(documentWrapper);		
		documentWrapper.unindent();
		
		documentWrapper.addNewLine();
		
		documentWrapper.addTextLine(ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
		
		documentWrapper.addNewLine();
		
		documentWrapper.indent();
		
		// Mirrors come out in sorted order, each followed by a blank line.
		for (int i = 0; i < m_MirrorProxyVolumeInfos.length; i++)
		{				
			addMirrorDetailReportFor(documentWrapper, m_MirrorProxyVolumeInfos[i], isRemote);
			
			documentWrapper.addNewLine();
		}
			
		documentWrapper.unindent();
	}
	
	/**
	 * 
	 * Purpose of this method is to add mirror summary report into profile
	 * This method is invoked from AddMirrorReport method.
	 * 
	 * @param documentWrapper
	 * 
	 */
	public void addMirrorSummaryReport(DocumentWrapper documentWrapper)
	{
	    Object [] bindings = new Object[2];
	    Object [] consistencyGroupBindings;
	    StringBuffer sb = new StringBuffer ();
		
	    // Keeps a separator from being written before the first label; for primaries A and B the
	    // buffer becomes A, then the comma resource, then B.
	    boolean initializeFlag = true;
	    
	    // just in case the size of the array is 0, simply return
	    if (m_MirrorProxyVolumeInfos.length == 0)
	        return; 

	    // Count of mirrors on this array against the feature's maximum, both as strings for the
	    // message pattern.
	    bindings [0] = Integer.toString (m_MirrorProxyVolumeInfos.length);
	    bindings [1] = Integer.toString (m_StorageArrayInfo.getFeatureParameters().getMaxMirrors ());
		
	    documentWrapper.addTextLine (MessageFormat.format (ProfileResource.getString("PROFILE_NUM_MIRRORS"), bindings), BOLD);

	    // for each entry in the array (which is sorted as well)..it could also be 0 !

	    for (int i = 0; i < m_MirrorProxyVolumeInfos.length; i++)
	    {
	        // identify which volume is primary and which one is secondary          
	        if (m_MirrorProxyVolumeInfos [i].getLocalWriteMode().getValue() == 2)     
	        {
	            // if this is not a secondary mirror ... for primary volume we need to 
	            // add the volume..note we do it just once..so the volume group only lists
	            // the local primary volumes ....
	          
	            if (m_MirrorProxyVolumeInfos [i].getLocalRole().getValue() != MirrorProxyRole.SECONDARY_VALUE)
	            {
	                // Only mirrors whose local write mode value is 2 and whose local role is not
	                // secondary contribute a name, so the group lists local volumes that are not
	                // secondary.
	                if (initializeFlag == false)
	                    sb.append (ProfileResource.getString("SPECIAL_CHAR_COMMA"));
	                else
	                    initializeFlag = false;

	                // this needs to be the local volume
	                sb.append(((VolumeInterface) m_MirrorProxyVolumeInfos [i].getBaseVolumeInfo()).getDisplayLabel());
	            }
	        }
	    }
	    
	    // The StringBuffer is bound as is; MessageFormat renders a non-number, non-date argument
	    // through its toString.
	    consistencyGroupBindings = new Object[1];
	    consistencyGroupBindings [0] = sb;
		
	    // print the consistency group
	    documentWrapper.addTextLine(MessageFormat.format (ProfileResource.getString("PROFILE_MIRROR_CONSISTENCY_GROUP"), consistencyGroupBindings), BOLD);
	    documentWrapper.addNewLine();
	    
	    // print the primary and secondary heading
	    documentWrapper.addTextLine(ProfileResource.getString("PROFILE_MIRROR_PAIR_PRIMARY_VOLUME"));
	    documentWrapper.addTextLine(ProfileResource.getString("PROFILE_MIRROR_PAIR_SECONDARY_VOLUME"));
	    documentWrapper.addNewLine();
		
	    // lets print the actual table now
	    addMirrorSummaryTable(documentWrapper);
	    
	    documentWrapper.addNewLine ();
	    
	    // The note goes after the table, where the asterisks added by addMirrorSummaryTable point
	    // to it.
	    if (m_IsAnyRemoteVolUnresponsive == true)
	    {
	        // if any of the remote mirror volume is unresponsive then add this message
	        // into profile
			
	        documentWrapper.addTextLine (ProfileResource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"));
	    }  
		
	    return;
	}
	
	/**
	 * Writes the pair heading and then the status, local and remote blocks, indented one level;
	 * summaryLocation only affects the status block.
	 */
	public void addMirrorDetailReportFor(DocumentWrapper documentWrapper, MirrorProxyVolumeInfo mirror, boolean summaryLocation)
	{

		// Slot 0 receives the primary name and slot 1 the secondary name for the
		// PROFILE_MIRROR_PAIR_NAMES pattern.
		Object[] bindings = new Object [2];
	
	    // lets print the local and remote volumes now (user lables)
	    
		/**
		 * Get the mirror proxy volume label
		 */	  
		VolumeInterface vol = (VolumeInterface) mirror.getBaseVolumeInfo();

		String localName = vol.getDisplayLabel();
		String remoteName = mirror.getRemoteUserLabel();
	    
	    // The local name comes first when the local side is primary or the remote side is
	    // secondary. For local SECONDARY and remote PRIMARY this test fails and the next one puts
	    // the remote name first; if neither side matches, local comes first and the volume is
	    // traced.
	    if (mirror.getLocalRole().getValue () == MirrorProxyRole.PRIMARY_VALUE || mirror.getRemoteRole().getValue () == MirrorProxyRole.SECONDARY_VALUE)       
	    {
	        bindings [0] = localName;
	        bindings [1] = remoteName;
	    }
	    else
		{
	        if (mirror.getLocalRole().getValue() == MirrorProxyRole.SECONDARY_VALUE || mirror.getRemoteRole().getValue() == MirrorProxyRole.PRIMARY_VALUE)
	        {
	            bindings [0] = remoteName;
	            bindings [1] = localName;
	        }
	        else
	        {
	            bindings [0] = localName;
	            bindings [1] = remoteName;
	            
	            // Traces the message and then the volume's toString; the report still goes on with
	            // local-first order.
	            Trace.println(64, "Array Profile - invalid mirror role for volume -- ");
	            Trace.println(64, vol.toString ());
	        }
		}
	    
	    // add the name to the document
	    documentWrapper.addText(ProfileResource.getString("PROFILE_MIRRORED_PAIR"), STRONG);
	    // Printed on the same line as the heading text above, separated by one space.
	    documentWrapper.addTextLine(SPACE + MessageFormat.format(ProfileResource.getString("PROFILE_MIRROR_PAIR_NAMES"), bindings), BOLD);
	    documentWrapper.addNewLine();
	    
	    // now indent the stuff
	    documentWrapper.indent();
	    
	    // The blank lines between the three blocks rely on each block ending its own last line.
	    addMirrorStatusReportFor(documentWrapper, mirror, summaryLocation);
	    
	    documentWrapper.addNewLine();
	    
	    addLocalDetailReportFor(documentWrapper, mirror);
	    
	    documentWrapper.addNewLine();
	    
	    addRemoteDetailReportFor(documentWrapper, mirror);
    		    
	    // now unindent it
	    documentWrapper.unindent();
	}	
	
	/**
	 * Adds the percent text only when the value is strictly between 0 and 100: 40 yields a line
	 * ending with the formatted "40", while 0, 100 or a negative value fall through to the
	 * three-argument overload, which shows no percentage.
	 */
	public void addMirrorStatusReportFor(DocumentWrapper documentWrapper, MirrorProxyVolumeInfo mirror, boolean summaryLocation, int percentOutOfSync)
	{

		Object [] bindings = new Object [1];
	    
	    // lets print the status now
	    
	    bindings [0] = String.valueOf(percentOutOfSync);
	    
	    // under status print the status icon, status description and synchronization priority
	    if ((percentOutOfSync > 0) && (percentOutOfSync < 100))
	    {
	        documentWrapper.addText(ProfileResource.getString("MIRROR_STATUS") + SPACE, BOLD);
	        // Icon for the remote mirror status when summaryLocation is true, otherwise for the
	        // local one.
	        documentWrapper.addIcon(getStatusIconURLFor(mirror, summaryLocation));
	        
	        if (summaryLocation == true)
			{
	        	// addText keeps the status string on the same line, so the percentage appended
	        	// next ends that line.
	        	documentWrapper.addText(SPACE + mirror.getRemoteStatusString(), BOLD);
			}
	        else
			{
	        	documentWrapper.addText(SPACE + mirror.getLocalStatusString(), BOLD);
			}
	        
	        
	        documentWrapper.addTextLine(SPACE + MessageFormat.format(ProfileResource.getString("MIRROR_PERCENT_OUT_OF_SYNC"), bindings));
	        // Same table as the other overload, so the priority shown follows the same
	        // summaryLocation choice.
	        documentWrapper.addTable(getMirrorStatusTable(mirror, summaryLocation), COLUMN_WIDTHS_MIRROR_TABLE);
	    }
	    else
		{
	        addMirrorStatusReportFor(documentWrapper, mirror, summaryLocation);
		}
	    
	}
	
	/**
	 * Writes the status label, icon and status string on one line and then the three-row status
	 * table. With summaryLocation true the remote status string, remote status icon and peer
	 * priority are used; with false, the local ones.
	 */
	public void addMirrorStatusReportFor(DocumentWrapper documentWrapper, MirrorProxyVolumeInfo mirror, boolean summaryLocation)
	{
	    
	    // lets print the status now
	    
	    
	    // under status print the status icon, status description and synchronization priority
	    
	    {
	        documentWrapper.addText(ProfileResource.getString("MIRROR_STATUS") + SPACE, BOLD);
	        
	        documentWrapper.addIcon(getStatusIconURLFor(mirror, summaryLocation));
	        
	        if (summaryLocation == true)
			{
	        	documentWrapper.addTextLine(SPACE + mirror.getRemoteStatusString(), BOLD);
			}
	        else
			{
	        	documentWrapper.addTextLine(SPACE + mirror.getLocalStatusString(), BOLD);
			}
			
	        documentWrapper.addTable(getMirrorStatusTable(mirror, summaryLocation), COLUMN_WIDTHS_MIRROR_TABLE);
	    }
		
	}
	
	/**
	 * Builds the local volume table from the mirror's base volume, which must implement
	 * VolumeInterface or the cast throws ClassCastException.
	 */
	public void addLocalDetailReportFor(DocumentWrapper documentWrapper, MirrorProxyVolumeInfo mirror)
	{

		Object[] bindings = new Object [1];
	    
	    // lets print the local and remote volumes details now
	    VolumeInterface vol = (VolumeInterface) mirror.getBaseVolumeInfo();
	    String localRole = mirror.getLocalRoleString();
	    String localVolUserLabel = vol.getDisplayLabel();
	    String localVolId = vol.getWorldWideNameString();
	    // When the volume's displayed capacity exceeds the mirror's usable capacity, the usable
	    // figure is appended in parentheses; equal or smaller capacity leaves the string
	    // unchanged.
	    String localCapacity = SamResource.createCapacityString(vol.getDisplayCapacity());
	    
	    // Compares a double display value against the usable capacity, so a volume showing 200
	    // against a usable capacity of 150 gets the usable note.
	    if (vol.getDisplayCapacity().getDoubleValue() > mirror.getUsableCapacity())
	    {
	        bindings[0] = SamResource.createCapacityString(mirror.getUsableCapacity());        
	        localCapacity += SPACE + MessageFormat.format(ProfileResource.getString("MIRROR_USABLE_IN_PARENS"), bindings);
	    }
	    
		// Rows are filled by index and must stay within ROWS_LOCAL_TABLE.
		DocumentTableCell[][] localTable  = new DocumentTableCell[ROWS_LOCAL_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];
		
		localTable[0][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_LOCAL_VOLUME"));
		localTable[0][1] = new DocumentTableCell(localVolUserLabel);
		
		localTable[1][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_ROLE"));
		localTable[1][1] = new DocumentTableCell(localRole);
		
		localTable[2][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("VOLUME_ID"));
		localTable[2][1] = new DocumentTableCell(localVolId);
		
		localTable[3][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_CAPACITY"));
		localTable[3][1] = new DocumentTableCell(localCapacity);
		
		documentWrapper.addTable(localTable, COLUMN_WIDTHS_LOCAL_VOLUME_TABLE);
	}
	
	/**
	 * Builds the five-row remote volume table; for an unresponsive remote volume only the label
	 * column changes, and a note follows the table.
	 */
	public void addRemoteDetailReportFor(DocumentWrapper documentWrapper, MirrorProxyVolumeInfo mirror)
	{

		Object [] bindings = new Object [1];
	
		String remoteVolUserLabel = mirror.getRemoteUserLabel();
	    String remoteRole = mirror.getRemoteRoleString();
	    // The remote world wide name bytes are rendered as hex with colon separators.
	    String remoteVolWWN = Convert.toHexWithColonSeparator (mirror.getRemoteVolWWN());
	    String remoteCapacity = SamResource.createCapacityString(mirror.getRemoteVolumeInfo().getRemoteVolCapacity());
	    String deviceName;
	    
	    // Same usable-capacity rule as the local table, applied to the remote volume's reported
	    // capacity.
	    if (mirror.getRemoteVolumeInfo().getRemoteVolCapacity() > mirror.getUsableCapacity())
	    {
	        bindings[0] = SamResource.createCapacityString(mirror.getUsableCapacity());
	        remoteCapacity += SPACE + MessageFormat.format(ProfileResource.getString("MIRROR_USABLE_IN_PARENS"), bindings);
	    }
	    
	    byte[] remoteSAID  = mirror.getRemoteSAID();
	    
	    // Falls back to the not-available text when there is no broker or the broker knows no
	    // device with the remote array ID; otherwise getDeviceWithWWN is called a second time to
	    // get the device for its name.
	    if ((m_ServiceBroker == null) || (m_ServiceBroker.getDeviceWithWWN(remoteSAID) == null))
	        deviceName = ProfileResource.getString("NOT_AVAILABLE");            
	    else
	        {
	            deviceName = m_ServiceBroker.getDeviceName(m_ServiceBroker.getDeviceWithWWN(remoteSAID));
	        }
	    
	    // A device that is found but has an empty name is shown as unnamed instead of as a blank
	    // cell.
	    if (deviceName.length() == 0)
	        deviceName = ProfileResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
	    
	    DocumentTableCell[][] remoteTable = new DocumentTableCell[ROWS_REMOTE_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];
	    
	    // Both branches fill column 0 of all five rows; column 1 is filled the same way for both
	    // below.
	    if (mirror.isRemoteVolumeUnresponsive() == true)
	    {
	        remoteTable [0][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_UNRESPONSIVE_REMOTE_VOLUME"));
	        remoteTable [1][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_UNRESPONSIVE_ROLE"));
	        remoteTable [2][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_UNRESPONSIVE_WW_NAME"));
	        remoteTable [3][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_UNRESPONSIVE_ACTUAL_USABLE_CAPACITY"));
	        remoteTable [4][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_UNRESPONSIVE_REMOTE_STORAGE_ARRAY"));
	    }
	    else
	    {
	        remoteTable [0][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_REMOTE_VOLUME"));
	        remoteTable [1][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_ROLE"));
	        remoteTable [2][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("VOLUME_ID"));
	        remoteTable [3][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_CAPACITY"));
	        remoteTable [4][0] = new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("MIRROR_REMOTE_STORAGE_ARRAY"));
	    }	    
	    

	    remoteTable[0][1] = new DocumentTableCell(remoteVolUserLabel);
	    remoteTable[1][1] = new DocumentTableCell(remoteRole);
	    remoteTable[2][1] = new DocumentTableCell(remoteVolWWN);
	    remoteTable[3][1] = new DocumentTableCell(remoteCapacity);
	    remoteTable[4][1] = new DocumentTableCell(deviceName);
	    
	    documentWrapper.addTable(remoteTable, COLUMN_WIDTHS_REMOTE_VOLUME_TABLE);
	    
	    // Matches the unresponsive labels above with a last-known-data note under this mirror's
	    // table.
	    if (mirror.isRemoteVolumeUnresponsive() == true)
	    {                      
	        documentWrapper.addTextLine(ProfileResource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"));
	    }    
	}
	
	/**
	 * Compact remote-only block: name line, status line with the remote status icon and string,
	 * then a two-row capacity and ID table, with the same usable-capacity suffix and unresponsive
	 * handling as addRemoteDetailReportFor.
	 */
	public void addRemoteSecondaryReportFor(DocumentWrapper documentWrapper, MirrorProxyVolumeInfo mirror)
	{
	    // Fixed to true so the icon reflects the remote mirror status, matching the remote status
	    // string printed next to it.
	    boolean summaryLocation = true;
		
	    Object [] bindings = new Object [1];	
	    
	    long remoteCapacity = mirror.getRemoteVolumeInfo().getRemoteVolCapacity();
	    long usableMirrorCapacity = mirror.getUsableCapacity();
	
	    String remoteCapacityString = SamResource.createCapacityString(remoteCapacity);
	    String remoteName = mirror.getRemoteUserLabel ();	
	    String remoteId = Convert.toHexWithColonSeparator (mirror.getRemoteVolWWN());
	    
	    // Usable capacity is appended only when the remote volume is larger than it.
	    if (remoteCapacity > usableMirrorCapacity)
	    {
	        bindings [0] = SamResource.createCapacityString(usableMirrorCapacity);
	        
	        remoteCapacityString += SPACE + MessageFormat.format(ProfileResource.getString("MIRROR_USABLE_IN_PARENS"), bindings);
	    }
	    
	    documentWrapper.addText(ProfileResource.getString("MIRROR_NAME") + SPACE, BOLD);
	    documentWrapper.addTextLine(remoteName, BOLD);
	    documentWrapper.addNewLine();
	  
	    documentWrapper.addText(ProfileResource.getString("MIRROR_STATUS"), BOLD);
	    documentWrapper.addIcon(getStatusIconURLFor(mirror, summaryLocation));
	    documentWrapper.addTextLine(mirror.getRemoteStatusString());
	    documentWrapper.addNewLine();
	    
	    DocumentTableCell[][] remoteTable = new DocumentTableCell[ROWS_REMOTE_BASE_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];
	    
	    if (mirror.isRemoteVolumeUnresponsive())
	    {
	        remoteTable[0][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_UNRESPONSIVE_ACTUAL_USABLE_CAPACITY"));
	        remoteTable[1][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_UNRESPONSIVE_WW_NAME"));
	    }
	    else
	    {
	        remoteTable[0][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_CAPACITY"));
	        remoteTable[1][0] = new DocumentTableCell(ProfileResource.getString("VOLUME_ID"));
	    }
	    
	    remoteTable[0][1] = new DocumentTableCell(remoteCapacityString);
	    remoteTable[1][1] = new DocumentTableCell(remoteId);
	    
	    documentWrapper.addTable(remoteTable, COLUMN_WIDTHS_REMOTE_BASE_TABLE);
	    
	    if (mirror.isRemoteVolumeUnresponsive() == true)
	    {                      
	        documentWrapper.addTextLine(ProfileResource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"));
	    }
	}
	
	/**
	 * Renders the full document report into text and appends it to the caller's buffer; the buffer
	 * gains nothing when addMirrorReport writes nothing.
	 */
	void buildMirrorSection(StringBuffer sb)
	{
		 // A new wrapper per call, so indentation state does not carry over between calls.
		 TextDocumentWrapper documentWrapper = new TextDocumentWrapper();
		 
		 this.addMirrorReport (documentWrapper);
		 
		 sb.append(documentWrapper.getContents().toString());
	}
	
	 /**
	  * Returns an empty string when feature 13 is off, remote mirroring is inactive or the array
	  * reports no mirrors, even if the caller passes a non-empty array. A null argument makes it
	  * copy and sort the array's own list; a caller's array is used in its given order.
	  */
	 String buildMirrorSummarySection(MirrorProxyVolumeInfo[] mirrorProxyVolumeInfos)
	    {	
		
			/**
			 * Get the mirror information
			 */	       
	        boolean copiedMirrors = false;
	        boolean initializeFlag = true;

	        Object [] bindings = new Object [2];
	        Object [] consistencyGroupBindings;
	        
	        StringBuffer buffer = new StringBuffer ("");
	        StringBuffer mirrorSummaryString = new StringBuffer(); 
	        
	        MirrorProxyVolumeInfo[] localMirrorProxyVolumeInfos = m_StorageArrayInfo.getMirrorProxyVolumeInfos();

	        // lets print the premium fearture - only if it is a premium fearture
	        
	        int mirrorTableColumnBounds[] = { 100, 40 };	

	        // just in case the mirror feature (premium feature) is not enabled ..
	        // don't do anything and return an empty string

	        if (m_StorageArrayInfo.isPremiumFeatureEnabled(13) == false ||
	        		m_StorageArrayInfo.getRemoteMirroringActive() == false)
	            return mirrorSummaryString.toString ();
	        
	        // lets print the actual mirror related info now
	        else
	        {
	            // make sure that the mirror volume is not 0 length .. that is there are
	            // actual mirrors out 
	            if (localMirrorProxyVolumeInfos.length == 0)
	                return mirrorSummaryString.toString ();
	            
	            // Copying before sorting leaves the array returned by getMirrorProxyVolumeInfos in
	            // its own order.
	            if (mirrorProxyVolumeInfos == null)
	            {
	                copiedMirrors = true;
	                mirrorProxyVolumeInfos = new MirrorProxyVolumeInfo[localMirrorProxyVolumeInfos.length];

	                System.arraycopy(localMirrorProxyVolumeInfos, 0, mirrorProxyVolumeInfos, 0, localMirrorProxyVolumeInfos.length);
	                Arrays.sort(mirrorProxyVolumeInfos);
	            }
	            
	            // Count of the mirrors being listed, which is the caller's array length when one
	            // was passed.
	            bindings[0] = Integer.toString(mirrorProxyVolumeInfos.length);
	            bindings[1] = Integer.toString(m_StorageArrayInfo.getFeatureParameters().getMaxMirrors());
	        
	            // Indent level 1 for every summary line built here.
	            Profile.appendIndentedString(mirrorSummaryString, ProfileResource.getString("PROFILE_NUM_MIRRORS"), bindings, 1);
	        
	            // for each entry in the array (which is sorted as well)..it could also be 0 !
	        
	            buffer.delete(0, buffer.length());
	            
	            for (int i = 0; i < mirrorProxyVolumeInfos.length; i++)
	            {
	                // identify which volume is primary and which one is secondary
	                
	                if (mirrorProxyVolumeInfos[i].getLocalWriteMode().getValue() == 2)     
	                {
	                    // if this is not a secondary mirror ... for primary volume we need to 
	                    // add the volume..note we do it just once..so the volume group only lists
	                    // the local primary volumes ....
	                    
	                    if (mirrorProxyVolumeInfos [i].getLocalRole().getValue () != MirrorProxyRole.SECONDARY_VALUE)
	                    {
	                        // Same comma rule as addMirrorSummaryReport: a separator before every
	                        // name except the first.
	                        if (initializeFlag == false)
	                            buffer.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
	                        else
	                            initializeFlag = false;
	    
	                        // this needs to be the local volume
	                        VolumeInterface vol = (VolumeInterface) mirrorProxyVolumeInfos[i].getBaseVolumeInfo ();
	                        
	                        String userLabel = vol.getDisplayLabel();    
  	                      	
	                        buffer.append(userLabel);
	                    }
	                }
	            }
            
	            // buffer holds the consistency group names at this point and is bound directly
	            // into the message.
	            consistencyGroupBindings = new Object[1];
	            consistencyGroupBindings[0] = buffer;
	            
	            // print the consistency group
	            Profile.appendIndentedString(mirrorSummaryString, 
                        MessageFormat.format(ProfileResource.getString("PROFILE_MIRROR_CONSISTENCY_GROUP"), consistencyGroupBindings), 1);
	            
	            // print the primary and secondary heading
                Profile.appendIndentedString(mirrorSummaryString, ProfileResource.getString("PROFILE_MIRROR_PAIR_PRIMARY_VOLUME"), 1);
                Profile.appendIndentedString(mirrorSummaryString, ProfileResource.getString("PROFILE_MIRROR_PAIR_SECONDARY_VOLUME"), 1);
	            
                // Blank line between the headings and the text table.
                mirrorSummaryString.append (Profile.m_NewLine);
                
                // Cleared so the same buffer can hold the optional note below; when no note is
                // written it stays empty and appending it changes nothing.
                buffer.delete(0, buffer.length());
                
                // Header array comes from getMirrorSummaryTableHeaders and each row from
                // getMirrorSummaryTableRow.
                TextTablePrinter table = 
                    new TextTablePrinter(getMirrorSummaryTableHeaders());
	            table.setMaxColWidths(mirrorTableColumnBounds);
	            // Rows and header are shifted right by three spaces.
	            table.setIndentation(3); // indent by 3 spaces

	            // One row per mirror in the order of the array being summarized.
	            for (int i = 0; i < mirrorProxyVolumeInfos.length; i++)
	            {
	                table.addRowData(getMirrorSummaryTableRow(mirrorProxyVolumeInfos[i]));
	            }
	            mirrorSummaryString.append(table.getColHeader()).append (Profile.m_NewLine);
                mirrorSummaryString.append(table.getTableData()).append (Profile.m_NewLine);
	            
	            // if any remote volume is unresponsive, print a message after the table
	            // (only when the mirror list was read here)
	            if (m_IsAnyRemoteVolUnresponsive == true)
	            {
	                // The note is added only when the mirror list was read here; with a caller's
	                // array it is left out even if the flag is set.
	                if (copiedMirrors == true)            
	                {
	                    Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"), 1);
	                    buffer.append(Profile.m_NewLine);
	                }
	            }
	            
	            // Adds the note, or nothing when buffer is empty.
	            mirrorSummaryString.append(buffer);
	            return mirrorSummaryString.toString();
	        }	        
	    }

	/**
	 * Reads the pair and status column titles; these line up with the two cells
	 * getMirrorSummaryTableRow fills.
	 */
	private String[] getMirrorSummaryTableHeaders()
	{
		String[] headers = new String[SUMMARY_MIRROR_COLUMNS];
		headers[0] = ProfileResource.getString("PROFILE_SUMMARY_MIRROR_COLUMN_1");
		   headers[1] = ProfileResource.getString("PROFILE_SUMMARY_MIRROR_COLUMN_2");
		
		return headers;
	}
	
	/**
	 * Orders the pair by the local role: local PRIMARY gives local then remote, local SECONDARY
	 * gives remote then local, and any other role leaves both names empty. A base volume that is
	 * not a VolumeInterface leaves its side empty instead of failing.
	 */
	private String[] getMirrorSummaryTableRow(MirrorProxyVolumeInfo mirrorProxyVolumeInfo)
	{
		String[] row = new String[SUMMARY_MIRROR_COLUMNS];		
		String primaryVolume = "";
		 String secondaryVolume = "";
		 Object[] labelBindings = new Object[1];
		 Object[] mirrorPairBindings = new Object[2];
		 
		 MirrorProxyRole localRole = mirrorProxyVolumeInfo.getLocalRole();
		 Object baseVolumeInfo = mirrorProxyVolumeInfo.getBaseVolumeInfo();
		 
		 if (localRole.getValue() == MirrorProxyRole.PRIMARY_VALUE)
		 {
			 if (baseVolumeInfo instanceof VolumeInterface)
			 {
				 primaryVolume = ((VolumeInterface) baseVolumeInfo).getDisplayLabel();
			 }
			 secondaryVolume = mirrorProxyVolumeInfo.getRemoteUserLabel();
		 }
		 else if (localRole.getValue() == MirrorProxyRole.SECONDARY_VALUE)
		 {
			 primaryVolume = mirrorProxyVolumeInfo.getRemoteUserLabel();
			 if (baseVolumeInfo instanceof VolumeInterface)
			 {
				 secondaryVolume = ((VolumeInterface) baseVolumeInfo).getDisplayLabel();
			 }
		 }
		 
		 mirrorPairBindings[0] = primaryVolume;
		 mirrorPairBindings[1] = secondaryVolume;
		 // Slot 0 of the row holds the formatted primary/secondary pair text.
		 row[0] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_MIRROR_PAIR"), 
				 mirrorPairBindings);
		 
		 // The status column uses the local status string, whatever the local role.
		 labelBindings[0] = mirrorProxyVolumeInfo.getLocalStatusString();
		 row[1] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_MIRROR_PAIR_STATUS"), 
				 labelBindings);
		 
		return row;
	}
	
	/*
	 * Get the URL to an icon depicting the mirror's status based on the local
	 * mirror status, or on the remote one when summaryLocation is set.
	 */
	private URL getStatusIconURLFor(MirrorProxyVolumeInfo mirrorProxyVolumeInfo, boolean summaryLocation) 
	{		
		// Starts from the local status and switches to the remote status when summaryLocation is
		// true.
		MirrorProxyStatus status = mirrorProxyVolumeInfo.getLocalMirrorStatus();
		if (summaryLocation == true)
		{
			status  = mirrorProxyVolumeInfo.getRemoteMirrorStatus();
		}
		
		// Maps values 0, 3, 7 and 8 to the optimal icon, 1 and 5 to unsynchronized, 2 to
		// synchronizing and 4 and 6 to suspended; any other value is traced and gets the
		// needs-attention icon.
		switch (status.getValue())
		{
		case 0:
		case 3:
		case 7:
		case 8:
			return ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL");
			
	    case 1:
	    case 5:
			return ProfileResource.getIconURL(getClass(), "ICON_PROPS_UNSYNCHED");
			
	    case 2:
	    	return ProfileResource.getIconURL(getClass(), "ICON_PROPS_SYNCING");
	    	
	    case 4:
	    case 6:
	    	return ProfileResource.getIconURL(getClass(), "ICON_PROPS_SUSP");
	    	
	    default:
	        Trace.println(79, 
	        		"Unknown mirror proxy volume status value : "+status.getValue());
	    	return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
		}
	}
	
	/**
	 * Copies the array's mirror list, sorts the copy and sets m_IsAnyRemoteVolUnresponsive, all
	 * during construction.
	 */
	private void initializeMirrors()
	{
	      
	      // get the mirror proxy volume infos and copy them over..	      
	      
	      MirrorProxyVolumeInfo[] mirrorProxyVolumeInfos =  m_StorageArrayInfo.getMirrorProxyVolumeInfos();
	      // A zero-length source gives an empty array, which the report methods treat as having no
	      // mirrors.
	      m_MirrorProxyVolumeInfos = new MirrorProxyVolumeInfo[mirrorProxyVolumeInfos.length];
	      
	      System.arraycopy(mirrorProxyVolumeInfos, 0, m_MirrorProxyVolumeInfos, 0, mirrorProxyVolumeInfos.length);
	      
	      // sort the mirror proxy volume info..so they are in order...
	      
	      Arrays.sort(m_MirrorProxyVolumeInfos);

	      // Stops at the first unresponsive remote volume, because one is enough to set the flag.
	      for (int i = 0; i < m_MirrorProxyVolumeInfos.length && m_IsAnyRemoteVolUnresponsive == false; i++)
	      {
	          if (m_MirrorProxyVolumeInfos [i].isRemoteVolumeUnresponsive())
	              m_IsAnyRemoteVolUnresponsive = true;
	      }
	          
	}
	
	/**
	 * Uses the peer priority when isSecondaryVolume is true and the local priority otherwise;
	 * values 0 to 4 map to the lowest through highest icons, and any other value is traced and
	 * shown with the highest icon.
	 */
	private URL getSynchronizationPriorityURL(MirrorProxyVolumeInfo mirror, boolean isSecondaryVolume)
	{

	    int localPriorityValue = -1;
	    
	    if (isSecondaryVolume == true)
	        localPriorityValue = mirror.getPeerPriority().getValue();
	    else
	        localPriorityValue = mirror.getLocalPriority().getValue();
	        
	    switch (localPriorityValue)
	    {
	        case 0:
	            return ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_LOWEST");            
	        case 1:
	            return ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_LOW"); 
	        case 2:
	            return ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_MEDIUM");
	        case 3:
	            return ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_HIGH");       
	        case 4:
	            return ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_HIGHEST");
		        default:
		            Trace.println(79, "Unknown mirror sync priority value : " + localPriorityValue);
		        	return ProfileResource.getIconURL(getClass(), "ICON_PRIORITY_HIGHEST");
	    }
	}

	/**
	 * Builds the three-column summary table: local name, remote name and status with icon.
	 */
	private void addMirrorSummaryTable(DocumentWrapper documentWrapper)
	{
		/*
		 * Get the table headers
		 */
		DocumentTableCell[] headerItems = new DocumentTableCell[SUMMARY_MIRROR_COLUMNS];
	    
	    // Header cells are passed separately from the body rows in the addTable call at the end.
	    headerItems[0] = new DocumentTableCell(ProfileResource.getString("MIRROR_SUMMARY_COLUMN_LOCAL"));
	    headerItems[1] = new DocumentTableCell(ProfileResource.getString("MIRROR_SUMMARY_COLUMN_REMOTE"));
	    headerItems[2] = new DocumentTableCell(ProfileResource.getString("MIRROR_SUMMARY_COLUMN_STATUS"));
	    
	    
	    /*
	     * Build the mirror summary table
		 */
	    String primaryVolume = "";
	    String secondaryVolume = "";
	    // One slot, since each role pattern takes a single volume name.
	    Object[] labelBindings = new Object[ATTRIBUTE_VALUE_TABLE_COLUMNS - 1];
	    boolean summaryLocation = true;
		
	    // One row per mirror; an empty mirror list gives a table with no rows.
	    DocumentTableCell[][] mirrorTable  = new DocumentTableCell[m_MirrorProxyVolumeInfos.length][SUMMARY_MIRROR_COLUMNS];
	    
	    for (int i = 0; i < m_MirrorProxyVolumeInfos.length; i++)
	    {
	    	MirrorProxyVolumeInfo info = m_MirrorProxyVolumeInfos[i];
	    	
	    	MirrorProxyRole localRole = info.getLocalRole();
	    	VolumeInterface vol = (VolumeInterface) info.getBaseVolumeInfo();
	    	
	    	String remoteName = info.getRemoteUserLabel();
	    	String localName = vol.getDisplayLabel();
	    	
	    	
	    	// The first column always gets the local name and the second the remote name; only the
	    	// role pattern swaps. A local SECONDARY volume is shown with the secondary pattern and
	    	// its remote peer with the primary pattern; any other role is treated as primary.
	    	if (localRole.getValue() == MirrorProxyRole.SECONDARY_VALUE)
	    	{
	    		labelBindings[0] = localName;
	    		primaryVolume = MessageFormat.format(ProfileResource.getString("MIRROR_SUMMARY_SECONDARY"), 
	    				   labelBindings);
	    		labelBindings[0] = remoteName;
				secondaryVolume = MessageFormat.format(ProfileResource.getString("MIRROR_SUMMARY_PRIMARY"), 
	    				   labelBindings);
	    	}
	    	else 
	    	{
	    		labelBindings[0] = localName;
	    		primaryVolume = MessageFormat.format(ProfileResource.getString("MIRROR_SUMMARY_PRIMARY"), 
	    				   labelBindings);
	    		labelBindings[0] = remoteName;
				secondaryVolume = MessageFormat.format(ProfileResource.getString("MIRROR_SUMMARY_SECONDARY"), 
	    				   labelBindings);
	    	}
	    	mirrorTable[i][0] = new DocumentTableCell(primaryVolume);
	    	mirrorTable[i][1] = new DocumentTableCell(secondaryVolume);
	    	
	    	
	    	// The text is the local status string while the icon comes from the remote status,
	    	// because summaryLocation is true here.
	    	mirrorTable[i][2] = new DocumentTableCell(info.getLocalStatusString());
	    	mirrorTable[i][2].setIconURL(getStatusIconURLFor(info, summaryLocation));
	    	
	    	// if any of the remote volumes are unresponsive then append this string to status in the mirror volume list
	    	if (info.isRemoteVolumeUnresponsive() == true)
	    	{
	    		// The cell text is extended in place, so the asterisk follows the local status
	    		// string.
	    		mirrorTable[i][2].setText(mirrorTable[i][2].getText() + ASTERISK);
	    	}
	    }
	    
	    documentWrapper.addTable(headerItems, mirrorTable, COLUMN_WIDTHS_SUMMARY_TABLE);
	}
	
	/**
	 * Builds the three-row status table: write mode, synchronization priority with icon, and
	 * automatic resynchronization.
	 */
	private DocumentTableCell[][] getMirrorStatusTable(MirrorProxyVolumeInfo mirror, boolean summaryLocation)
	{
		DocumentTableCell[][] mirrorStatusTable  = new DocumentTableCell[ROWS_MIRROR_TABLE][ATTRIBUTE_VALUE_TABLE_COLUMNS];
	    
		mirrorStatusTable[0][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_WRITE_MODE"));
		mirrorStatusTable[0][1] = new DocumentTableCell(mirror.getLocalWriteModeString());
	    
		mirrorStatusTable[1][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY"));
		
		// add the "secondary" or local based on the new paramater..both strings exists as part of mirror object
		if (summaryLocation == true)
		{
			// With summaryLocation true the peer priority string is shown, otherwise the local
			// one.
			mirrorStatusTable[1][1] = new DocumentTableCell(mirror.getPeerSynchronizationPriorityString());
		}
		else
		{
			mirrorStatusTable[1][1] = new DocumentTableCell(mirror.getLocalSynchronizationPriorityString());
		}
		// The icon follows the same flag, so the string and icon always describe the same side.
		mirrorStatusTable[1][1].setIconURL(getSynchronizationPriorityURL(mirror, summaryLocation));
	    
		mirrorStatusTable[2][0] = new DocumentTableCell(ProfileResource.getString("MIRROR_RESYNCHRONIZATION"));
		mirrorStatusTable[2][1] = new DocumentTableCell(mirror.getAutoResynchronizationString());
	    
		return mirrorStatusTable;	    	    
	}
}
