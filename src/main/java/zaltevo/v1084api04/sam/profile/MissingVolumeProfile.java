package zaltevo.v1084api04.sam.profile;

import zaltevo.v1084api04.sam.jal.GhostVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.TextTablePrinter;

import java.text.MessageFormat;

public class MissingVolumeProfile
{
 // This StorageArrayFacade will provide access to all SAM objects
 // needed to build the missing volume profiles.
 private StorageArrayFacade m_Facade;
 
 // Various constants used by the profile.
 private static final int BOLD = 1;
 
 private static final int NUMBER_COLUMNS_DETAIL_TABLE = 2;
 
 private static final int[] COLUMN_WIDTHS_DETAIL_TABLE = {30, 60};
 private static final int[] COLUMN_WIDTHS_ORGANIZER_TABLE = {50, 30};
	
 public MissingVolumeProfile(StorageArrayFacade facade)
 {
  m_Facade = facade;
 }
 
 /**
  * Adds the Missing Volume organizer information to the DocumentWrapper.
  * This information includes:
  * <ul>
  *   <li>Missing volume count</li>
  * </ul>
  * 
  * @param wrapper  The DocumentWrapper for report generation.
  */
 public void addMissingVolumeOrganizerReport(DocumentWrapper wrapper)
 {
  wrapper.incrementFontSize();
  wrapper.addTextLine(Resource.getString("PROFILE_MISSING_VOLUMES"), BOLD);
  wrapper.decrementFontSize();
  wrapper.addNewLine();
  
  // Build and populate the table which will contain the count.
  DocumentTableCell[][] detailTable = new DocumentTableCell[1][NUMBER_COLUMNS_DETAIL_TABLE];
  detailTable[0][0] = new DocumentTableCell("   " + Resource.getString("PROFILE_MISSING_VOLUME_COUNT"));
  detailTable[0][1] = new DocumentTableCell("   " + Integer.toString(m_Facade.getStorageArrayInfo().getGhostVolumeInfos().length));
  wrapper.addTable(detailTable, COLUMN_WIDTHS_ORGANIZER_TABLE, true);
 }
 
 /**
  * Adds the Missing Volume information to the DocumentWrapper.  This
  * information includes:
  * <ul>
  *   <li>Missing Volume count</li>
  *   <li>The world-wide name of each Missing Volume</li>
  * </ul>
  * 
  * @param wrapper the DocumentWrapper.
  */
 public void addMissingVolumeReport(DocumentWrapper wrapper)
 {
  
  GhostVolumeInfo[] missingVolumes = m_Facade.getStorageArrayInfo().getGhostVolumeInfos();
  
  wrapper.addTextLine(Resource.getString("PROFILE_MISSING_VOLUMES"), BOLD);
  wrapper.addNewLine();

  if (missingVolumes.length == 0)
   {
    wrapper.indent();

    wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_MISSING_VOLUMES"), missingVolumes.length), BOLD);

    wrapper.addNewLine();

    wrapper.unindent();
  
    return;
   }
  
  wrapper.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), BOLD);
  wrapper.addNewLine();

  wrapper.indent();
  
  wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_MISSING_VOLUMES"), missingVolumes.length), BOLD);
  
  wrapper.addNewLine();
  
  wrapper.unindent();
  
  // There are no "parameters" in the details subsection title so just use the title string.
  wrapper.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
  
  wrapper.addNewLine();
  
  DocumentTableCell[][] detailTable = new DocumentTableCell[missingVolumes.length][NUMBER_COLUMNS_DETAIL_TABLE];
  for (int i = 0; i < missingVolumes.length; i++)
   {
    detailTable[i][0] = new DocumentTableCell(Resource.getString("PROFILE_MISSING_VOLUME_WW_NAME"));
    detailTable[i][1] = new DocumentTableCell(missingVolumes[i].getWorldWideNameString());
   }
  wrapper.indent();
  wrapper.addTable(detailTable, COLUMN_WIDTHS_DETAIL_TABLE);
  wrapper.unindent();
  
  wrapper.addNewLine();
  
 }
 
 /**
  * This builds an ASCII style representation of the Missing Volume sections of 
  * the configuration profile.  This text is suitable to be output to a text printer.
  * These sections include:
  * <ul>
  *   <li>Missing Volume Count</li>
  *   <li>Missing Volume Summary Table</li>
  * </ul>
  * @param missingVolumes the list of MissingVolume objects for which the summary table is to be built. If null is passed as value for this parameter, a new array is retrieved from the storage array.
  * @return the text representation of the MissingVolume section of the 
  * configuration profile.
  */
 String buildMissingVolumeSummarySection(GhostVolumeInfo[] missingVolumes)
 {  
  // String used to contain values for parameterizing a message string.
  Object[] messageValues = new Object[1];
    
  String[] rowData = new String[1];
  String[] propertyNames = new String[1];

  StringBuffer buffer = new StringBuffer();

  // Set the flag which will be used to determine if detailed information should printed.
  boolean detailsNotRequested = false;
  
  // Check if the array of volumes to report on has been passed in. If not
  // then the section is for a text summary only then get the list.
  //
  if (missingVolumes == null)
   {
    detailsNotRequested = true;
    missingVolumes = m_Facade.getStorageArrayInfo().getGhostVolumeInfos();
   }

  // Build the property names.
  propertyNames[0] = " ";
  
  if (missingVolumes.length == 0)
   {
    // There's nothing to report just return the blank string.
    return buffer.toString();
   }
  else
   {
    messageValues[0] = Integer.toString(missingVolumes.length);
    Profile.appendIndentedString(buffer, Resource.getString("PROFILE_NUM_MISSING_VOLUMES"), 
                                 messageValues, 1);
                                          
   }

  if (!detailsNotRequested)
   {
    buffer.append(Profile.m_NewLine);
    Profile.appendIndentedString(buffer, Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
   }

  buffer.append(Profile.m_NewLine);
  Profile.appendIndentedString(buffer, Resource.getString("PROFILE_MISSING_VOLUME_COLUMN"), 1);    

  TextTablePrinter printer = new TextTablePrinter(propertyNames);
  printer.setMaxColWidths(Profile.SUMMARY_MISSING_VOL_MAX_COLUMN_WIDTH);
  printer.setIndentation(3);
  for (int i = 0; i < missingVolumes.length; i++)
   {
    rowData[0] = buildMissingVolumeProfileFor(missingVolumes[i]);
    printer.addRowData(rowData);
   }
  buffer.append(printer.getTableData());
  buffer.append(Profile.m_NewLine);
  
  return buffer.toString();

 }
 
 static String buildMissingVolumeProfileFor(GhostVolumeInfo missingVolume)
 {
  return missingVolume.getWorldWideNameString();
 }   
}
