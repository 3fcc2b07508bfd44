package zaltevo.v1084api04.sam.profile;

import zaltevo.v1084api04.sam.jal.MetadataVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.TextTablePrinter;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

public class MirrorRepositoryProfile extends VolumeProfile
{

 // This VolumeInfo array will hold only VolumeInfo objects 
 // that have the mirror repository volume role.
 private VolumeInfo[] m_MirrorRepositories;
	
 public MirrorRepositoryProfile(StorageArrayFacade facade)
 {
  super();
  
  m_Facade = facade;
  
  m_MirrorRepositories = buildMirrorRepositories();
 }
 
 /**
  * Adds the Mirror Repository information to the DocumentWrapper.  This
  * information includes:
  * <ul>
  *   <li>Mirror Repository count</li>
  *   <li>Summary table of all Mirror Repositories</li>
  *   <li>The property values for each Mirror Repository</li>
  * </ul>
  * 
  * @param wrapper the DocumentWrapper.
  */
 public void addMirrorRepositoryReport(DocumentWrapper wrapper)
 {
  // Build the parameterized string.
  Object[] messageArgs = {Integer.toString(m_MirrorRepositories.length)};
  if (m_MirrorRepositories.length == 0)
   {
    // Feature 6 is remote mirroring.
    if ((m_Facade.getStorageArrayInfo().getFeatureView(6).isEnabled()) && (m_Facade.getStorageArrayInfo().getRemoteMirroringActive()))
     {
      wrapper.addTextLine(Resource.getString("PROFILE_MIRROR_REPOSITORY"), 1);
      wrapper.addNewLine();
      
      wrapper.indent();
      
      wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_MIRROR_REPOSITORY"), messageArgs), 1);
      
      wrapper.unindent();
      
      wrapper.addNewLine();
     }
   }
  else
   {
    wrapper.addTextLine(Resource.getString("PROFILE_MIRROR_REPOSITORY"), 1);
    wrapper.addNewLine();
    wrapper.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), 1);
    wrapper.addNewLine();

    wrapper.indent();
  
    wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_MIRROR_REPOSITORY"), messageArgs), 1);
  
    wrapper.addNewLine();

    // Setup the data for the summary table of mirror repositories.
    DocumentTableCell[][] summaryTable = new DocumentTableCell[m_MirrorRepositories.length][5];
    DocumentTableCell[] columnHeaders = new DocumentTableCell[5];
    columnHeaders[0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_1"));
    columnHeaders[1] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_2"));
    columnHeaders[2] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_3"));
    columnHeaders[3] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_4"));
    columnHeaders[4] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_5"));
    for (int i = 0; i < m_MirrorRepositories.length; i++)
     {
      // Label column data.
      summaryTable[i][0] = new DocumentTableCell(m_MirrorRepositories[i].getUserAssignedLabel());
      // Status column data.
      summaryTable[i][1] = new DocumentTableCell(m_MirrorRepositories[i].getStatusString());
      summaryTable[i][1].setAttributes(1);
      summaryTable[i][1].setIconURL(getStatusIconURLFor(m_MirrorRepositories[i]));
      // Capacity column data.
      summaryTable[i][2] = new DocumentTableCell(DisplayCapacity.format(m_MirrorRepositories[i].getCapacity(), true).toString());
      // RAID level column data.
      summaryTable[i][3] = new DocumentTableCell(Integer.toString(SamUtilities.getRAIDLevelDisplayValue(m_Facade.getStorageArrayInfo(), m_MirrorRepositories[i])));
      // Volume group column data
      summaryTable[i][4] = new DocumentTableCell(m_MirrorRepositories[i].getVolumeGroupInfo().getUserAssignedLabel());
     }
    wrapper.addTable(columnHeaders, summaryTable, COLUMN_WIDTH_SUMMARY_TABLE);

    wrapper.addNewLine();

    wrapper.unindent();

    // There are no "parameters" in the details subsection title so just use the title string.
    wrapper.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);

    wrapper.addNewLine();

    wrapper.indent();

    for (int i = 0; i < m_MirrorRepositories.length; i++)
     {
      addMirrorRepositoryReportFor(wrapper, m_MirrorRepositories[i]);
      wrapper.addNewLine();
     }

    wrapper.unindent();
   }
 }
 
 /**
  * Adds the property information for individual Mirror Repositories
  * to the DocumentWrapper.  The name, status and status icon of the
  * Mirror Repository are also included.
  * 
  * @param wrapper the DocumentWrapper.
  * @param mirrorRepository the volume to be added to the document.
  */
 public void addMirrorRepositoryReportFor(DocumentWrapper wrapper, 
				    VolumeInfo mirrorRepository)
 {
  // Flag indicates if extra properties will be displayed.
  boolean showExtendedProperties = true;
  
  String name = mirrorRepository.getUserAssignedLabel();
  if (name.length() == 0)
   name = Resource.getString("UNNAMED");
  wrapper.addText(Resource.getString("MIRROR_REPOSITORY_VOLUME_NAME"), 8);
  wrapper.addTextLine(" " + name, 1);
  wrapper.addNewLine();
  wrapper.indent();
  wrapper.addText(Resource.getString("MIRROR_REPOSITORY_VOLUME_STATUS"));
  wrapper.addIcon(getStatusIconURLFor(mirrorRepository));
  wrapper.addTextLine(mirrorRepository.getStatusString());
  wrapper.addNewLine();

  // All of the following properties should be displayed.
  addBasePropertiesReport(wrapper, mirrorRepository, showExtendedProperties);
  
  wrapper.unindent();  // Done with individual mirror repository.
 }
 
 /**
  * This builds an ASCII style representation of the Mirror Repository sections of 
  * the configuration profile.  This text is suitable to be output to a text printer.
  * These sections include:
  * <ul>
  *   <li>Mirror Repository Count</li>
  *   <li>Mirror Repository Summary Table</li>
  * </ul>
  * @param metadataVolumes the list of meta data volumes obtained from the MetadataVolumeInfo 
  * objects. If null is passed, then a new list is obtained.
  * @return the text representation of the Mirror Repository section of the 
  * configuration profile.
  */
 String buildMirrorRepositorySummarySection(MetadataVolumeInfo[] metadataVolumes)
 {  
  // String used to contain values for parameterizing a message string.
  Object[] messageValues = new Object[1];

  // Collects the mirror repository volumes.
  Vector mirrorRepositories = new Vector();
    
  StringBuffer buffer = new StringBuffer();

  //Get the array of Metadata Volumes if it has not been passed in.
  if (metadataVolumes == null)
   metadataVolumes = m_Facade.getStorageArrayInfo().getMetadataVolumeInfos();
  
  if (m_Facade.getStorageArrayInfo().getFeatureView(6).isEnabled()
      && m_Facade.getStorageArrayInfo().getRemoteMirroringActive()){  
   //Use a Vector and find out how many Mirror Repository Volumes there are.
   for (int i = 0; i < metadataVolumes.length; i++)
    {
     // Volume role 2 is the mirror repository role.
     if (metadataVolumes[i].getAssociatedVolumeInfo().hasVolumeRole(2))
      {
	mirrorRepositories.addElement(metadataVolumes[i].getAssociatedVolumeInfo());
      }
    }

   if (mirrorRepositories.size() == 0)
    //There are no mirror repositories to report. Just return.
    return buffer.toString();

   //Convert the collected mirror repositories to an array and sort.
   VolumeInfo[] mirrorRepositoriesArray = new VolumeInfo[mirrorRepositories.size()];
   mirrorRepositories.copyInto(mirrorRepositoriesArray);
   Arrays.sort(mirrorRepositoriesArray);

   messageValues[0] = Integer.toString(mirrorRepositories.size());
   Profile.appendIndentedString(buffer, Resource.getString("PROFILE_NUM_MIRROR_REPOSITORY"), messageValues,
				1);

   buffer.append(Profile.m_NewLine);

   TextTablePrinter mirrorRepositoryTable = new TextTablePrinter(getMirrorRepositorySummaryTableHeaders());
   mirrorRepositoryTable.setMaxColWidths(Profile.SUMMARY_MIRROR_REP_MAX_COLUMN_WIDTH);
   mirrorRepositoryTable.setIndentation(3);

   for (int i = 0; i < mirrorRepositoriesArray.length; i++)
    {
     mirrorRepositoryTable.addRowData(getMirrorRepositorySummaryTableRow(mirrorRepositoriesArray[i]));
    }

   buffer.append(mirrorRepositoryTable.getColHeader());
   buffer.append(Profile.m_NewLine);
   buffer.append(mirrorRepositoryTable.getTableData());
   buffer.append(Profile.m_NewLine);

  } // the proper features are enabled.

  return buffer.toString();

 }
  
  
  /**
   * Returns the Mirror Repository Summary table column headers.
   */
  private String[] getMirrorRepositorySummaryTableHeaders()
  {
   String[] mirrorRepositorySummaryTableHeaders = new String[5];
   
   mirrorRepositorySummaryTableHeaders[0] = Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_1");
   mirrorRepositorySummaryTableHeaders[1] = Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_2");
   mirrorRepositorySummaryTableHeaders[2] = Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_3");
   mirrorRepositorySummaryTableHeaders[3] = Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_4");
   mirrorRepositorySummaryTableHeaders[4] = Resource.getString("PROFILE_SUMMARY_VOL_COLUMN_5");
   
   return mirrorRepositorySummaryTableHeaders;
  }
  
  
  /**
   * Returns the Mirror Repository Summary table data for the passed VolumeInfo object.
   * 
   * @param mirrorRepository the VolumeInfo object representing the Mirror Repository to be included in the table.
   * @return the table data for the Mirror Repository.
   */
  private String[] getMirrorRepositorySummaryTableRow(VolumeInfo mirrorRepository)
  {
   Object[] messageValues = new Object[1];

   String[] mirrorRepositorySummaryTableEntry = new String[5];
   
   mirrorRepositorySummaryTableEntry[0] = mirrorRepository.getUserAssignedLabel();
   
   if (mirrorRepository.getOffline())
    mirrorRepositorySummaryTableEntry[1] = Resource.getString("OFFLINE");
   else
    {
     switch(mirrorRepository.getStatus().getValue())
      {
       case 1:
	mirrorRepositorySummaryTableEntry[1] = Resource.getString("OPTIMAL");
	break;
	
       case 2:
	mirrorRepositorySummaryTableEntry[1] = Resource.getString("DEGRADED");
	break;
	
       case 3:
	mirrorRepositorySummaryTableEntry[1] = Resource.getString("FAILED");
	break;
	
       case 4:
	mirrorRepositorySummaryTableEntry[1] = Resource.getString("IMPAIRED");
	break;
	
       default:
	mirrorRepositorySummaryTableEntry[1] = Resource.getString("NOT_AVAILABLE");
	break;
      }
    }
   
   mirrorRepositorySummaryTableEntry[2] = DisplayCapacity.format(mirrorRepository.getCapacity(), true).toString();

   messageValues[0] = Integer.toString(mirrorRepository.getRaidLevel().getValue());
   mirrorRepositorySummaryTableEntry[3] = MessageFormat.format(Resource.getString("PROFILE_SUMMARY_VOL_RAID_LEVEL"), messageValues);

   mirrorRepositorySummaryTableEntry[4] = mirrorRepository.getVolumeGroupInfo().getUserAssignedLabel();
   
   return mirrorRepositorySummaryTableEntry;
  }
  
  
 /**
  * 
  * @return an array of VolumeInfo objects that have the mirror repository volume role
  * assigned to them.  The array is sorted. If remote mirroring on this array is not 
  * enabled, then an array of length zero is returned.
  */
 private VolumeInfo[] buildMirrorRepositories()
 {  
  // Get an array of all MetadataVolume objects.
  MetadataVolumeInfo[] allMetadataVolumes = m_Facade.getStorageArrayInfo().getMetadataVolumeInfos();
  
  // Use a Vector and find out how many Mirror Repositories there are.
  Vector mirrorRepositories = new Vector();
  VolumeInfo[] mirrorRepositoriesArray;
  if (m_Facade.getStorageArrayInfo().getFeatureView(6).isEnabled()
      && m_Facade.getStorageArrayInfo().getRemoteMirroringActive()){
   for (int i = 0; i < allMetadataVolumes.length; i++)
    {
     if (allMetadataVolumes[i].getAssociatedVolumeInfo().hasVolumeRole(2))
      {
	mirrorRepositories.addElement(allMetadataVolumes[i].getAssociatedVolumeInfo());
      }
    }
   
   mirrorRepositoriesArray = new VolumeInfo[mirrorRepositories.size()];
   mirrorRepositories.copyInto(mirrorRepositoriesArray);
   Arrays.sort(mirrorRepositoriesArray);
  }
  else
   mirrorRepositoriesArray = new VolumeInfo[0];
  
  return mirrorRepositoriesArray;
  
 }
}
