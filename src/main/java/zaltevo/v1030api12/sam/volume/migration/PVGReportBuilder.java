package zaltevo.v1030api12.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ClusterInfo;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.FreeExtentInfo;
import zaltevo.v1030api12.sam.jal.HostInfo;
import zaltevo.v1030api12.sam.jal.LunMappingInfo;
import zaltevo.v1030api12.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1030api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TopologyElement;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.mapping.DefaultMappingsCluster;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.DocumentTableCell;
import zaltevo.v1030api12.shared.DocumentWrapper;
import zaltevo.v1030api12.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1030api12.shared.HTMLDocumentWrapper;
import zaltevo.v1030api12.shared.TextDocumentWrapper;
import zaltevo.v1030api12.symbol.ExportDependenciesReturned;
import zaltevo.v1030api12.symbol.ImportDependenciesReturned;
import zaltevo.v1030api12.symbol.ImportDependencyType;
import zaltevo.v1030api12.symbol.SnapshotRef;
import zaltevo.v1030api12.symbol.VolumeRef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * <code>PVGReportBuilder</code> serves two main purposes:
 * <ol>
 *   <li>To display information about a Volume Group that has or is being imported or exported from one SAM 
 *   subsystem to another.</li>
 *   <li>To display information about Array configuration and volume population relationships that must be manually
 *   dealt with during Import and Export operations.
 * </ol>
 */
public class PVGReportBuilder implements PVGConstants
{
    private static final String SPACE = " ";
    private final int DRIVES_TABLE_COLUMNS_NUMBER = 5;
    private final int[] DRIVES_TABLE_COLUMN_WIDTHS = {30, 30, 30, 30, 30};
    private final String[] m_DriveTableColumnHeaders = {
                                        Resource.getString("DRIVES_TABLE_HEADER_TRAY"),
					Resource.getString("DRIVES_TABLE_HEADER_SLOT"),
					Resource.getString("DRIVES_TABLE_HEADER_CAPACITY"),
					Resource.getString("DRIVES_TABLE_HEADER_TYPE"),
					Resource.getString("DRIVES_TABLE_HEADER_STATUS")
                                      };		

    // Number of checkboxes in the ExportVGPrep dialog
    private final int NUM_PREPARATION_CHECKBOXES = 11;

    private static final int[] PERSISTENT_RESERVATIONS_TABLE_COLUMN_WIDTHS = {30, 30};
    private static final int[] VOLUME_COPIES_TABLE_COLUMN_WIDTHS = {30, 30};
    private static final int[] HOST_MAPPINGS_TABLE_COLUMN_WIDTHS = {30, 30};
    private static final int[] SNAPSHOT_TABLE_COLUMN_WIDTHS = {30, 30, 30};
    private static final int[] RVM_TABLE_COLUMN_WIDTHS = {30, 30};
    private static final int[] MIRROR_REPOSITORIES_TABLE_COLUMN_WIDTHS = {30, 30};
    
    private static final String[] m_PersistentReservationsTableColumnHeaders = {
                                                    Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_VOLUME_HEADER"),
						    Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_TYPE_HEADER")
                                                };
    private static final String[] m_HostMappingsTableColumnHeaders = {
                                                Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_VOLUME_HEADER"),
					        Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_HOST_HEADER")
                                     };
    private static final String[] m_VolumeCopiesTableColumnHeaders = {
                                                Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_VOLUME_HEADER"),
					        Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_TYPE_HEADER")
                                     };
    private static final String[] m_SnapshotTableColumnHeaders = {
                                                Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_VOLUME_HEADER"),
					        Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_TYPE_HEADER"),
						Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_BASE_VOLUME_HEADER")
                                     };
    private static final String[] m_RVMTableColumnHeaders = {
                                                Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_HEADER"),
						Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_TYPE_HEADER")
                                     };
    private static final String[] m_MirrorRepositoriesTableColumnHeaders = {
                                                Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_VOLUME_HEADER"),
						Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_TYPE_HEADER")
                                     };
    
    private final int VOLUME_GROUP_TABLE_COLUMNS_NUMBER = 2;
    private final int[] VOLUME_GROUP_TABLE_COLUMN_WIDTHS = {40, 40};
    
    private final int VOLUMES_TABLE_COLUMNS_NUMBER = 4;    
    private final int[] VOLUMES_TABLE_COLUMN_WIDTHS = {50, 30, 30, 30};
    private final String[] m_VolumesTableColumnHeaders = {
                                        Resource.getString("VOLUMES_TABLE_HEADER_NAME"),
					Resource.getString("VOLUMES_TABLE_HEADER_CAPACITY"),
					Resource.getString("VOLUMES_TABLE_HEADER_TYPE"),
					Resource.getString("VOLUMES_TABLE_HEADER_STATUS")
                                      };
    
    private StorageArrayInfo m_SaInfo;
    private VolumeGroupInfo m_VolumeGroupInfo;
    private ExportDependenciesReturned m_ExportDependencies;
    private DriveInfo[] m_DriveInfos;
    private VolumeInfo[] m_VolumeInfos;
    private VolumeInfo[] m_PersistentReservations;
    private VolumeInfo[] m_HostMappings;
    private VolumeInfo[] m_VolumeCopies;
    private Map m_SnapShotMap;
    private VolumeInfo[] m_RVMRelationships;
    private VolumeInfo[] m_VolumeMetadataList;
    private VolumeInfo[] m_RVMBaseVolumes;
    
    private TextDocumentWrapper m_TextDocumentWrapper = new TextDocumentWrapper();
    private HTMLDocumentWrapper m_HTMLDocumentWrapper = new HTMLDocumentWrapper();

    // ExportVGPrep dialog gets notified when the current selection state of the preparation
    // checkboxes (used by Import/Export Preparation instructions dialogs) have been changed.
    private ExportVGPrepDialogPanel m_PrepDialogPanel = null;

    // Used for tracking the selection state of the various textual checkboxes (utilized by the
    // import/export preparation instruction dialogs
    private boolean[] m_CheckboxSelectionStatus;

    // PreparationCheckboxSelectionListener gets notified when the current selection state of the 
    // preparation checkboxes (used by the import/export preparation instruction dialogs) have been changed.
    private PreparationCheckboxSelectionListener m_PrepCheckListener = null;

    private int m_ReportKind = 0;
    
    //====================================================================================================================
    // Constructors
    //====================================================================================================================

    // Default constructor
    public PVGReportBuilder() 
    {
        Trace.println(96, "PVGReportBuilder:Empty constructor");
        Trace.println(95, "PVGReportBuilder:Empty constructor");
    }

    
    /**
     * Constructor used to build import-related reports.
     * 
     * @param importDependencies
     * @param volumeGroupInfo
     */
    public PVGReportBuilder(ImportDependenciesReturned importDependencies, VolumeGroupInfo volumeGroupInfo) 
    {
        m_VolumeGroupInfo = volumeGroupInfo;
        
        if(importDependencies != null)
        {
            buildImportNonPortCompReport(this.m_HTMLDocumentWrapper, importDependencies); 
            buildImportNonPortCompReport(this.m_TextDocumentWrapper, importDependencies); 
        }
    }    


    /**
     * Constructor used to build the complete export report and the complete or initial import vol group reports.
     * These reports get built using the drive and volume infos, so they are needed.
     * 
     * @param saInfo The SAInfo of the local subsystem.
     * @param volumeGroupInfo The volume group being imported or exported.
     * @param reportKind An int indicating which kind of report to build - 2 for the complete export report,
     * 4 for the complete import report, any other value for the initial import report.
     */
    public PVGReportBuilder(StorageArrayInfo saInfo, VolumeGroupInfo volumeGroupInfo, int reportKind) 
    {
        m_SaInfo = saInfo;
        m_VolumeGroupInfo = volumeGroupInfo;

        m_VolumeInfos = m_SaInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
        m_DriveInfos = m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());

        m_ReportKind = reportKind;
        switch (m_ReportKind)
        {
            case 2:
                buildExportCompleteReport(this.m_HTMLDocumentWrapper);
                buildExportCompleteReport(this.m_TextDocumentWrapper);
                break;
            case 4:
            	buildImportCompleteReport(this.m_HTMLDocumentWrapper);
            	buildImportCompleteReport(this.m_TextDocumentWrapper);
            	break;
            default:
                buildImportInitialReport(this.m_HTMLDocumentWrapper);
                buildImportInitialReport(this.m_TextDocumentWrapper);
        }    
    }


    /**
     * Constructor used to build both the source and destination export preparation instruction reports.
     *
     * @param saInfo The SAInfo of the local subsystem.
     */
    public PVGReportBuilder(StorageArrayInfo saInfo) 
    { 
        DocumentTableCell[] checkboxCell = new DocumentTableCell[NUM_PREPARATION_CHECKBOXES];
	m_CheckboxSelectionStatus = new boolean[NUM_PREPARATION_CHECKBOXES];
        CheckBoxListener checkboxListener = new CheckBoxListener();

        for(int i = 0; i < NUM_PREPARATION_CHECKBOXES; ++i)
	{
            checkboxCell[i] = new DocumentTableCell();
            m_CheckboxSelectionStatus[i] = false;
	}

        buildSourceExportPreparationReport(saInfo, this.m_HTMLDocumentWrapper, checkboxCell, checkboxListener);
        HTMLDocumentWrapper destHTMLDocumentWrapper = new HTMLDocumentWrapper();
        buildDestinationExportPreparationReport(saInfo, destHTMLDocumentWrapper, checkboxCell, checkboxListener);
        this.m_HTMLDocumentWrapper.addNewLine();
        this.m_HTMLDocumentWrapper.unindent();
        this.m_HTMLDocumentWrapper.unindent();
        this.m_HTMLDocumentWrapper.appendDocument(destHTMLDocumentWrapper);

        this.m_TextDocumentWrapper = new ExportPreparationTextDocument();
        buildSourceExportPreparationReport(saInfo, this.m_TextDocumentWrapper, checkboxCell, checkboxListener);
        this.m_TextDocumentWrapper.addNewLine();
        this.m_TextDocumentWrapper.addNewLine();
        this.m_TextDocumentWrapper.unindent();
        this.m_TextDocumentWrapper.unindent();
        buildDestinationExportPreparationReport(saInfo, this.m_TextDocumentWrapper, checkboxCell, checkboxListener);

    }

    
    /**
     * Constructor used to build the non-portable components report on a subsystem before a volume group is exported.
     * 
     * @param exportDependencies
     * @param saInfo 
     */
    public PVGReportBuilder(ExportDependenciesReturned exportDependencies, StorageArrayInfo saInfo) 
    {
	m_SaInfo = saInfo;
        if(exportDependencies != null && exportDependencies.getDependency().length > 0)
	{
	    m_ExportDependencies = exportDependencies;
            buildExportNonPortCompReport(this.m_HTMLDocumentWrapper,exportDependencies);
            buildExportNonPortCompReport(this.m_TextDocumentWrapper,exportDependencies);
        }
	else
	{
            buildExportNonPortCompNotFoundReport(this.m_HTMLDocumentWrapper);
            buildExportNonPortCompNotFoundReport(this.m_TextDocumentWrapper);
	}
    }

    public void buildSourceExportPreparationReport(StorageArrayInfo saInfo, DocumentWrapper document, 
                                                   DocumentTableCell[] checkboxCell, ActionListener checkboxListener)
    {
        Object[] args = new Object[1];
        args[0] = saInfo.getUserAssignedLabel();
        DocumentTableCell[][] documentTable = new DocumentTableCell[5][1];
        
        document.addIcon(Resource.getIconURL("ICON_ARRAY_RIGHT"));
        document.addText(MessageFormat.format(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS"),args),
                         1);
        document.addNewLine();
        document.addNewLine();
        document.indent();
        document.indent();
        document.addText(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_MORE"));
        document.addNewLine();
        documentTable[0][0] = checkboxCell[0];
        document.addCheckboxToTableCell(checkboxListener, Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_1"),
	                                "0", "0", 1, checkboxCell[0]);
        documentTable[1][0] = checkboxCell[1];
        document.addCheckboxToTableCell(checkboxListener, Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_2"),
	                                "1", "1", 1, checkboxCell[1]);
	documentTable[2][0] = checkboxCell[2];
        document.addCheckboxToTableCell(checkboxListener, Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_3"),
	                                "2", "2", 1, checkboxCell[2]);
	documentTable[3][0] = checkboxCell[3];
        document.addCheckboxToTableCell(checkboxListener, Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_4"),
	                                "3", "3", 1, checkboxCell[3]);
	documentTable[4][0] = checkboxCell[4];
        document.addCheckboxToTableCell(checkboxListener, Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_5"),
	                                "4", "4", 1, checkboxCell[4]);
        document.addTable(documentTable,new int[]{500});
    }


    public void buildDestinationExportPreparationReport(StorageArrayInfo saInfo, DocumentWrapper document, 
                                                        DocumentTableCell[] checkboxCell, ActionListener checkboxListener)
    {
        DocumentTableCell[][] documentTable = new DocumentTableCell[6][1];
        
        document.addIcon(Resource.getIconURL("ICON_ARRAY_LEFT"));
        document.addText(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS"),
                         1);
        document.addNewLine();
        document.addNewLine();
        document.indent();
        document.indent();
        document.addText(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_NOTE"));
        document.addNewLine();
        document.addNewLine();
        document.addText(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_MORE"));
        document.addNewLine();
        
	documentTable[0][0] = checkboxCell[5];
        document.addCheckboxToTableCell(checkboxListener, Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_1"),
	                                "5", "5", 1, checkboxCell[5]);
        documentTable[1][0] = checkboxCell[6];
        document.addCheckboxToTableCell(checkboxListener, Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_2"),
	                                "6", "6", 1, checkboxCell[6]);
	documentTable[2][0] = checkboxCell[7];
        document.addCheckboxToTableCell(checkboxListener, Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_3"),
	                                "7", "7", 1, checkboxCell[7]);
	documentTable[3][0] = checkboxCell[8];
        document.addCheckboxToTableCell(checkboxListener, Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_4"),
	                                "8", "8", 1, checkboxCell[8]);
	documentTable[4][0] = checkboxCell[9];
        document.addCheckboxToTableCell(checkboxListener, Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_5"),
	                                "9", "9", 1, checkboxCell[9]);
	documentTable[5][0] = checkboxCell[10];
        document.addCheckboxToTableCell(checkboxListener, Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_6"),
	                                "10", "10", 1, checkboxCell[10]);
        document.addTable(documentTable,new int[]{500});
    }


    public void setPreparationCheckboxSelectionNotifier(ExportVGPrepDialogPanel prepDialogPanel)
    {
        m_PrepDialogPanel = prepDialogPanel;
    }
    
    
    public void setPreparationCheckboxSelectionNotifier(PreparationCheckboxSelectionListener listener)
    {
        m_PrepCheckListener = listener;
    }

    //==================================================================================================================
    // Private Methods To Build The Export Documents
    //==================================================================================================================

    
    //
    // ######### Methods relating to building contents for source subsystem ##########
    
    
    /**
     * Adds a text indication that no non-portable components have been found.
     * 
     * @param document The Document on which the report will be built.
     */    
    private void buildExportNonPortCompNotFoundReport(DocumentWrapper document)
    {
        document.addText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_NOT_FOUND"));
    }
    
    
    /**
     * Adds the non-portable components report that make it hard or impossible to import the volume group
     * at another subsystem. This report is built using the ExportDependenciesReturned object. 
     *
     * @param document The Document on which the report will be built.
     * @param exportDependenciesReturned The object that contains the list of non-portable components.
     */    
    private void buildExportNonPortCompReport(DocumentWrapper document, ExportDependenciesReturned exportDependenciesReturned)
    {
        // Construct a vector of volumes for each dependency type.
        Vector persistentReservationVols = new Vector();
        Vector hostMappingsVols = new Vector();
        Vector volumeCopyVols = new Vector();
        Vector snapShotVols = new Vector();
        Vector rVMVols = new Vector();
        Vector volumeMetadata = new Vector();
        m_SnapShotMap = new HashMap();
        
        for(int i = 0; i < m_ExportDependencies.getDependency().length; ++ i)
        {
            int dependencyType = 
                m_ExportDependencies.getDependency()[i].getDependency().getType().getValue();
            if(dependencyType == 6)            
            {
                persistentReservationVols.addElement(
                    m_SaInfo.getVolumeInfoFor(
                        m_ExportDependencies.getDependency()[i].getDependentVolume()));                                                            
            }
            else if(dependencyType == 5)            
            {
                hostMappingsVols.addElement(
                    m_SaInfo.getVolumeInfoFor(
                        m_ExportDependencies.getDependency()[i].getDependentVolume()));                                                            
            }
            else if(dependencyType == 2)            
            {
                 volumeCopyVols.addElement(
                    m_SaInfo.getVolumeInfoFor(
                        m_ExportDependencies.getDependency()[i].getDependentVolume()));                                                            
            }
            else if(dependencyType == 1)            
            {
                 m_SnapShotMap.put(
                     m_ExportDependencies.getDependency()[i].getDependentVolume(),        // Volume Ref
                     m_ExportDependencies.getDependency()[i].getDependency().
                         getSnapshotRef());                                               // Snapshot Ref                                    
            }
            else if(dependencyType == 4)
            {
                 rVMVols.addElement(
                    m_SaInfo.getVolumeInfoFor(
                        m_ExportDependencies.getDependency()[i].getDependentVolume()));                                                            
            }
            else if(dependencyType == 3)
            {
                volumeMetadata.addElement(
                    m_SaInfo.getVolumeInfoFor(
                        m_ExportDependencies.getDependency()[i].getDependentVolume()));                                                            
            }
        }        

        if(persistentReservationVols.size() > 0)
        {
            m_PersistentReservations = new VolumeInfo[persistentReservationVols.size()];
            persistentReservationVols.copyInto(m_PersistentReservations);           
        }
        
        if(hostMappingsVols.size() > 0)
        {
            m_HostMappings = new VolumeInfo[hostMappingsVols.size()];
            hostMappingsVols.copyInto(m_HostMappings);           
        }

        if(volumeCopyVols.size() > 0)
        {
            m_VolumeCopies = new VolumeInfo[volumeCopyVols.size()];
            volumeCopyVols.copyInto(m_VolumeCopies);           
        }
        
        if(rVMVols.size() > 0)
        {
            m_RVMRelationships = new VolumeInfo[rVMVols.size()];
            rVMVols.copyInto(m_RVMRelationships);
            
            m_RVMBaseVolumes = new VolumeInfo[m_RVMRelationships.length];

            // Collect the base volumes of the primary and secondary mirror volumes
            for(int j = 0, k = 0; j < m_RVMRelationships.length; ++j)
            {
                if(m_RVMRelationships[j].getVolumeRole().hasRole(0) ||
                  (m_RVMRelationships[j].getVolumeRole().hasRole(1)))
                {
                    MirrorProxyVolumeInfo mpvi = m_SaInfo.getMirrorProxyVolumeInfoFor(m_RVMRelationships[j]); 
                    m_RVMBaseVolumes[k++] = (VolumeInfo) mpvi.getBaseVolumeInfo();
                }
            }
        }

        if(volumeMetadata.size() > 0)
        {
            m_VolumeMetadataList = new VolumeInfo[volumeMetadata.size()];
            volumeMetadata.copyInto(m_VolumeMetadataList);           
        }
        
        if(m_PersistentReservations == null &&
           m_HostMappings == null &&
           m_VolumeCopies == null &&
           m_SnapShotMap.size() == 0 &&
           m_RVMRelationships == null &&
           m_VolumeMetadataList == null)
        {
            document.addText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_NOT_FOUND"),
		             1);
        }
        else
        {
            document.addText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_TABLE_INTRO"),
		             1);
            document.addNewLine();
            document.addNewLine();
            
            if(m_PersistentReservations != null)
            {
                addPersistentReservationsReport(document);
                document.addNewLine();
            }

            if(m_HostMappings != null)
            {
                boolean hostMappingsExist = false;
                
                // First validate to see one exists
                for(int j = 0; j < m_HostMappings.length; ++j)
                {
                    LunMappingInfo[] lmi = m_SaInfo.getLunMappingInfoFor(m_HostMappings[j].getVolumeRef());
                    if(lmi != null && lmi.length > 0)
                    {
                        hostMappingsExist = true;
                        break;
                    }
                }
 
                if(hostMappingsExist)
                {
                    addHostMappingsReport(document);
                    document.addNewLine();
                }
            }

            if(m_VolumeCopies != null)
            {
                addVolumeCopiesReport(document);
                document.addNewLine();
            }

            if(m_SnapShotMap.size() > 0)
            {
                addSnapshotReport(document);
                document.addNewLine();
            }

            if(m_RVMRelationships != null)
            {
                addRVMReport(document);
                document.addNewLine();
            }

            if(m_VolumeMetadataList != null)
            {
                addMirrorRepositoriesReport(document);
            }
        }
    }

   
    
    /**
     * Constructs the complete export report that is used as the export volume group confirmation email content.
     * 
     * @param document The Document on which the email will be built.
     */
    private void buildExportCompleteReport(DocumentWrapper document)
    {
	Object[] args = new Object[1];
        args[0] = m_SaInfo.getUserAssignedLabel();
        DriveInfo[] driveInfos = m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());


        document.addIcon(Resource.getIconURL("ICON_DRIVE_ASSIGNED_OPTIMAL"));
        document.addText(Resource.getString("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS_LABEL"),
		         1);
        document.addNewLine();
        document.addNewLine();
        document.addText(MessageFormat.format(
                         Resource.getString("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS"), args));
                         
        document.addNewLine();
        if(driveInfos.length > 0)
        {
            addDrivesTable(document, driveInfos);
        }

        document.addNewLine();
        document.addText(Resource.getString("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS_IMPORTANT"));
        document.addNewLine();
        document.addNewLine();
        document.addIcon(Resource.getIconURL("ICON_ARRAY_LEFT"));
        document.addText(Resource.getString("EXPORT_DESTINATION_SA_INSTRUCTIONS_LABEL"),
		         1);
        document.addNewLine();
        document.addNewLine();
        document.addText(Resource.getString("EXPORT_DESTINATION_SA_INSTRUCTIONS"));
    }    
    

    public void addPersistentReservationsReport(DocumentWrapper document)
    {
        document.addIcon(Resource.getIconURL("ICON_WARNING_SMALL"));
        document.addText(Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_LABEL"),
		         1);
        document.addText(SPACE);
        
        addPersistentReservationsTable(document);
    }
    
    
    /**
     * Adds a table representation of volumes in the volume group that contain Persistent Reservations.
     * 
     * @param document The Document on which the table will be built.
     */    
    private void addPersistentReservationsTable(DocumentWrapper document) 
    {
        int row = 0;
	DocumentTableCell[][] reservationsTable = new DocumentTableCell[m_PersistentReservations.length + 1][m_PersistentReservationsTableColumnHeaders.length];
        // First build table header row
        for(int i = 0; i < m_PersistentReservationsTableColumnHeaders.length; i++)
        {
            reservationsTable[row][i] = new DocumentTableCell(m_PersistentReservationsTableColumnHeaders[i]);
        }
        row++; // Increment row after headers
        
        // Now add row data
	for (int i = 0; i < m_PersistentReservations.length; i++)
	{
	    reservationsTable[row][0] = new DocumentTableCell(m_PersistentReservations[i].getUserAssignedLabel());
            reservationsTable[row][1] = new DocumentTableCell(String.valueOf(m_PersistentReservations[i].getVolumeType()));
	    row++;
	}

        document.addTable(reservationsTable,PERSISTENT_RESERVATIONS_TABLE_COLUMN_WIDTHS);
    }

    
    public void addHostMappingsReport(DocumentWrapper document)
    {
        document.addIcon(Resource.getIconURL("ICON_VOLUME_HOST_MAPPING"));
        document.addText(Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_LABEL"),
                         1);
        addHostMappingsTable(document);
    }
    
    
    /**
     * Adds a table representation of volumes in the volume group that are mapped to hosts.
     *
     * @param document The Document on which the table will be built.
     */    
    private void addHostMappingsTable(DocumentWrapper document) 
    {
	LunMappingInfo[] lmi;
	String hostName = "";
        int row = 0;
	DocumentTableCell[][] hostMappingsTable = new DocumentTableCell[m_HostMappings.length + 1][m_HostMappingsTableColumnHeaders.length];
        // First build the table header
        for(int i = 0; i < m_HostMappingsTableColumnHeaders.length; i++)
            hostMappingsTable[row][i] = new DocumentTableCell(m_HostMappingsTableColumnHeaders[i]);
        row++; // Increment row after headers
        
        // Now add row data
	for (int i = 0; i < m_HostMappings.length; i++)
	{						   
	    lmi = m_SaInfo.getLunMappingInfoFor(m_HostMappings[i].getVolumeRef());
	    
	    if (lmi != null && lmi.length > 0)
	    {
               	TopologyElement topElement = lmi[0].getTopologyElement();
		if (topElement  instanceof ClusterInfo) 
		{
		    ClusterInfo ci = (ClusterInfo) topElement;
		    hostName = ci.getClusterLabel();
		} 
		else if (topElement instanceof HostInfo) 
		{
		    HostInfo hi = (HostInfo) topElement;
		    hostName = hi.getHostLabel();
		} 
		else if (topElement == null) 
		{
		    DefaultMappingsCluster dmc = new DefaultMappingsCluster(m_SaInfo);
		    hostName = dmc.getUserLabel();
		}

		hostMappingsTable[row][0] = new DocumentTableCell(m_HostMappings[i].getUserAssignedLabel());
		hostMappingsTable[row][1] = new DocumentTableCell(hostName);
	    }
	    row++;
	}
        document.addTable(hostMappingsTable,HOST_MAPPINGS_TABLE_COLUMN_WIDTHS);
    }


    public void addVolumeCopiesReport(DocumentWrapper document)
    {
        document.addIcon(Resource.getIconURL("ICON_VOLUME_COPY"));
        document.addText(Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_LABEL"),
                         1);
        addVolumeCopiesTable(document);
    }
    
    
    /**
     * Adds a table representation of volumes in the volume group that have Volume Copy relationships.
     * 
     * @param document The Document on which the table will be built.
     */    
    private void addVolumeCopiesTable(DocumentWrapper document) 
    {
        int row = 0;
	String type = "";
	DocumentTableCell[][] volumeCopyTable = new DocumentTableCell[m_VolumeCopies.length + 1][m_VolumeCopiesTableColumnHeaders.length];
        // First build the table header
        for(int i = 0; i < m_VolumeCopiesTableColumnHeaders.length; i++)
        {
            volumeCopyTable[row][i] = new DocumentTableCell(m_VolumeCopiesTableColumnHeaders[i]);
        }
        row++; // Increment row after headers
        
        // Now add row data
	for (int i = 0; i < m_VolumeCopies.length; i++)
	{
            volumeCopyTable[row][0] = new DocumentTableCell(m_VolumeCopies[i].getUserAssignedLabel());
            if (m_VolumeCopies[i].getVolumeRole().hasRole(3))
            {
                type = Resource.getString("EXPORT_VOLUME_COPY_PAIRS_VOLUME_TYPE_SOURCE");
            }
            else if (m_VolumeCopies[i].getVolumeRole().hasRole(4))
            {
                type = Resource.getString("EXPORT_VOLUME_COPY_PAIRS_VOLUME_TYPE_TARGET");
            }
            volumeCopyTable[row][1] = new DocumentTableCell(type);
            row++;
        }
        document.addTable(volumeCopyTable,VOLUME_COPIES_TABLE_COLUMN_WIDTHS);
    }


    public void addSnapshotReport(DocumentWrapper document)
    {
        document.addIcon(Resource.getIconURL("ICON_SNAPSHOT_VOLUME"));
        document.addText(Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_LABEL"),
                         1);
        addSnapshotTable(document);
    }
    
    
    /**
     * Adds a table representation of volumes in the volume group that are Snapshot volumes or have Snapshot relationships
     * with other volumes.
     * 
     * @param document The Document on which the table will be built.
     */    
    private void addSnapshotTable(DocumentWrapper document)
    {
        int row = 0;
        
        // Puts spaces above the Snapshot table heading
        document.addNewLine();
        DocumentTableCell[][] snapshotTable = new DocumentTableCell[m_SnapShotMap.size() + 1][m_SnapshotTableColumnHeaders.length];
        // First build the table header
        for(int i = 0; i < m_SnapshotTableColumnHeaders.length; i++)
        {
            snapshotTable[row][i] = new DocumentTableCell(m_SnapshotTableColumnHeaders[i]);
        }
        row++; // Increment row after headers
        
        // Now add the row data
        for(VolumeRef volumeRef : (Set<VolumeRef>) m_SnapShotMap.keySet())
	{
            VolumeInfo dependentVolume = m_SaInfo.getVolumeInfoFor(volumeRef);
	    SnapshotRef snapShotRef = (SnapshotRef)m_SnapShotMap.get(volumeRef);
	    SnapshotVolumeInfo snapShotVolume = m_SaInfo.getSnapshotVolumeInfoFor(snapShotRef);

            if(dependentVolume.isBaseVolume())
            {
                snapshotTable[row][0] = new DocumentTableCell(snapShotVolume.getUserAssignedLabel());
                snapshotTable[row][1] = new DocumentTableCell(Resource.getString("VOLTYPE_HIGH_LEVEL_SNAP_STRING"));
                snapshotTable[row][2] = new DocumentTableCell(dependentVolume.getUserAssignedLabel());
	    }
	    else          
            {
                snapshotTable[row][0] = new DocumentTableCell(dependentVolume.getUserAssignedLabel());
                snapshotTable[row][1] = new DocumentTableCell(Resource.getString("VOLTYPE_RESPOSITORY_STRING"));
                snapshotTable[row][2] = new DocumentTableCell((m_SaInfo.getSnapshotVolumeInfoFor(volumeRef)).getBaseVolumeName());
	    }
	    row++;
        }
        document.addTable(snapshotTable,SNAPSHOT_TABLE_COLUMN_WIDTHS);
    }
   
        
    public void addRVMReport(DocumentWrapper document)
    {
        document.addIcon(Resource.getIconURL("ICON_RVM"));
        document.addText(Resource.getString("EXPORT_REMOTE_VOLUME_MIRROR_LABEL"),
                         1);
        addRVMTable(document);
    }
    
    
    /**
     * Adds a table representation of volumes in the volume group that have RVM relationships.
     * 
     * @param document The Document on which the table will be built.
     */    
    private void addRVMTable(DocumentWrapper document) 
    {
        int row = 0;
	String type = "";
        DocumentTableCell[][] rvmTable = new DocumentTableCell[m_RVMBaseVolumes.length + 1][m_RVMTableColumnHeaders.length];
        // First build the table header
        for(int i = 0; i < m_RVMTableColumnHeaders.length; i++)
        {
            rvmTable[row][i] = new DocumentTableCell(m_RVMTableColumnHeaders[i]);
        }
        row++; // Increment row after headers
        
        // Now add row data
        for(int i = 0; i < m_RVMBaseVolumes.length; ++i)
	{
            rvmTable[row][0] = new DocumentTableCell(m_RVMBaseVolumes[i].getDisplayLabel());
            if (m_RVMBaseVolumes[i].getVolumeRole().hasRole(0))
            {
                type = Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_TYPE_PRIMARY");
            }
            else if (m_RVMBaseVolumes[i].getVolumeRole().hasRole(1))
            {
                type = Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_TYPE_SECONDARY");
            }
            rvmTable[row][1] = new DocumentTableCell(type);
            row++;
        }
        document.addTable(rvmTable,RVM_TABLE_COLUMN_WIDTHS);
    }

    public void addMirrorRepositoriesReport(DocumentWrapper document)
    {
        document.addIcon(Resource.getIconURL("ICON_MIRROR_REPOSITORY"));
        document.addText(Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_LABEL"),
                         1);
        addMirrorRepositoriesTable(document);
    }
    
    
    /**
     * Adds a table representation of volumes in the volume group that are Mirror Repositories.
     * 
     * @param document The Document on which the table will be built.
     */    
    private void addMirrorRepositoriesTable(DocumentWrapper document) 
    {
        int row = 0;
        DocumentTableCell[][] metaDataTable = new DocumentTableCell[m_VolumeMetadataList.length + 1][m_MirrorRepositoriesTableColumnHeaders.length];
        // First build the table header
        for(int i = 0; i < m_MirrorRepositoriesTableColumnHeaders.length; i++)
        {
            metaDataTable[row][i] = new DocumentTableCell(m_MirrorRepositoriesTableColumnHeaders[i]);
        }
        row++; // Increment row after headers
        
        // Now add row data
	for (int i = 0; i < m_VolumeMetadataList.length; i++)
	{
            metaDataTable[row][0] = new DocumentTableCell(m_VolumeMetadataList[i].getUserAssignedLabel());
            metaDataTable[row][1] = new DocumentTableCell(String.valueOf(m_VolumeMetadataList[i].getVolumeType()));
	    row++;
	}
        document.addTable(metaDataTable,MIRROR_REPOSITORIES_TABLE_COLUMN_WIDTHS);
    }
    
    
    //
    // ##### Methods relating to building contents for destination subsystem
    

    /**
     * Adds text indicating that mapped volumes exist in the volume group being imported.
     * 
     * @param document The Document on which the document will be built.
     */
    private void addImportHostMappingWarning(DocumentWrapper document)
    {
        document.addIcon(Resource.getIconURL("ICON_HOST_VOLUME_MAPPING"));
        document.addText(Resource.getString("IMPORT_HOST_TO_VOLUME_MAPPINGS_LABEL"),
	                 1);
        document.addText(SPACE);
        document.addText(Resource.getString("IMPORT_HOST_TO_VOLUME_MAPPINGS_WARNING"));
        this.m_TextDocumentWrapper.addNewLine();
    }   


    /**
     * Adds text indicating that one or more Mirror Repository volumes exist in the volume group being imported.
     * 
     * @param document The Document on which the document will be built.
     */
    private void addImportMirrorRepositoryWarning(DocumentWrapper document)
    {
        document.addIcon(Resource.getIconURL("ICON_REPOSITORY_OPTIMAL"));
        document.addText(Resource.getString("IMPORT_MIRROR_REPOSITORIES_LABEL"),
			 1);
        document.addText(SPACE);
        document.addText(Resource.getString("IMPORT_MIRROR_REPOSITORIES_WARNING"));
    }   
    
    
    /**
     * Indicates that one or more volumes in the volume group to be imported contain Persistent Reservations.
     * 
     * @param document The Document on which the document will be built.
     */
    private void addImportPersistentReservationWarning(DocumentWrapper document)
    {
        document.addIcon(Resource.getIconURL("ICON_WARNING_SMALL"));
        document.addText(Resource.getString("IMPORT_PERSISTENT_RESERVATIONS_LABEL"),
			 1);
        document.addText(SPACE);
        document.addText(Resource.getString("IMPORT_PERSISTENT_RESERVATIONS_WARNING"));
    }       
    
    
    /**
     * Adds text indicating that one or more Remote Volume Mirror volume relationships exist in the volume group
     * being imported.
     * 
     * @param document The Document on which the document will be built.
     */
    private void addImportRemoteVolumeMirrorWarning(DocumentWrapper document)
    {
        document.addIcon(Resource.getIconURL("ICON_RVM"));
        document.addText(Resource.getString("IMPORT_REMOTE_VOLUME_MIRROR_LABEL"),
			 1);
        document.addText(SPACE);
        document.addText(Resource.getString("IMPORT_REMOTE_VOLUME_MIRROR_WARNING"));
    }    
    
    
    /**
     * Adds text indicating that a snapshot volume or base volume with a snapshot association exists in the volume
     * group being imported.
     * 
     * @param document The Document on which the document will be built.
     */
    private void addImportSnapshotWarning(DocumentWrapper document)
    {
        document.addIcon(Resource.getIconURL("ICON_SNAPSHOT_VOLUME"));
        document.addText(Resource.getString("IMPORT_SNAPSHOT_VOLUMES_LABEL"),
			 1);
        document.addText(SPACE);
        document.addText(Resource.getString("IMPORT_SNAPSHOT_VOLUMES_WARNING"));
    }       

    
    /**
     * Adds text indicating that a volume copy pair(s) exists in the volume group being imported.
     * 
     * @param document The Document on which the document will be built.
     */
    private void addImportVolumeCopyWarning(DocumentWrapper document)
    {
        document.addIcon(Resource.getIconURL("ICON_VOLUME_COPY_PAIR"));
        document.addText(Resource.getString("IMPORT_VOLUME_COPY_PAIRS_LABEL"),
			 1);
        document.addText(SPACE);
        document.addText(Resource.getString("IMPORT_VOLUME_COPY_PAIRS_WARNING"));
    }


    /**
     * Adds a table containing two columns that list general information about the volume group to be imported.
     * 
     * @param document The Document on which the document will be built.
     */
    private void addVolumeGroupTable(DocumentWrapper document)
    {
        Vector labelVector = new Vector();
        Vector valueVector = new Vector();
        DocumentTableCell[][] volGrepTabbleCells;
        
        labelVector.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_NAME")));
        valueVector.add(new DocumentTableCell(m_VolumeGroupInfo.getUserAssignedLabel())); 

        labelVector.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_STATUS")));
        valueVector.add(new DocumentTableCell(m_VolumeGroupInfo.getVolumeGroupStateString(m_SaInfo))); 
 
        labelVector.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_DESTINATION_SA")));
        valueVector.add(new DocumentTableCell(m_SaInfo.getUserAssignedLabel())); 

        document.addText(Resource.getString("IMPORT_VG_NOTE_LABEL"),
			 1);
        document.addNewLine();
        document.addNewLine();
        document.addIcon(Resource.getIconURL("ICON_VOLUME_GROUP_OPTIMAL"));
        document.addText(Resource.getString("IMPORT_VG_INFO_LABEL"),
			 1);
        
        volGrepTabbleCells = getTwoDimentionalTable(labelVector, valueVector, VOLUME_GROUP_TABLE_COLUMNS_NUMBER);
        document.addTable(volGrepTabbleCells, VOLUME_GROUP_TABLE_COLUMN_WIDTHS);
    }
    
    
    /**
     * Calculates the capacity of a volume group based on the sum of all its member volume capacities and free
     * extent capacities and returns the result as a long.
     * 
     * @param volGroupInfo The VolumeGroupInfo object to inspect.
     * @return long The capacity in bytes.
     */
    private long calcVolumeGroupCapacity(VolumeGroupInfo volGroupInfo) 
    {
	VolumeInfo[] vInfos = m_SaInfo.getVolumeInfosInVolGroup(volGroupInfo.getVolumeGroupRef());
	FreeExtentInfo[] feInfos = m_SaInfo.getFreeExtentInfosInVolGroup(volGroupInfo.getVolumeGroupRef());
	
	long vgCapacity = 0;
	
	for (int i=0; i<vInfos.length; i++)
	    vgCapacity += vInfos[i].getCapacity();
	
	for (int i=0; i<feInfos.length; i++)
	    vgCapacity += feInfos[i].getRawCapacity();
	
	return vgCapacity;
    }


    /**
     * Adds a more-detailed version of the volume group table containing two columns that list general information 
     * about the volume group being imported.
     * 
     * @param document The Document on which the document will be built.
     */
    private void addVolumeGroupTableComplete(DocumentWrapper document)
    {
        Vector labelVector = new Vector();
        Vector valueVector = new Vector();
        DocumentTableCell[][] volGrepTabbleCells;

        labelVector.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_NAME")));
        valueVector.add(new DocumentTableCell(m_VolumeGroupInfo.getUserAssignedLabel())); 

        labelVector.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_RAID")));
        valueVector.add(new DocumentTableCell((new Integer(m_VolumeGroupInfo.getRaidLevel().getValue())).toString()));

        labelVector.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_CAPACITY")));
        DisplayCapacity capacity = new DisplayCapacity();
        valueVector.add(new DocumentTableCell(capacity.format(calcVolumeGroupCapacity(m_VolumeGroupInfo))));

        labelVector.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_STATUS")));
        valueVector.add(new DocumentTableCell(m_VolumeGroupInfo.getVolumeGroupStateString(m_SaInfo))); 
 
        labelVector.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_DESTINATION_SA")));
        valueVector.add(new DocumentTableCell(m_SaInfo.getUserAssignedLabel())); 

        document.addIcon(Resource.getIconURL("ICON_VOLUME_GROUP_OPTIMAL"));
        document.addText(Resource.getString("IMPORT_VG_COMPLETE_LABEL"),
			 1);

        document.addNewLine();
        volGrepTabbleCells = getTwoDimentionalTable(labelVector, valueVector, VOLUME_GROUP_TABLE_COLUMNS_NUMBER);
        document.addTable(volGrepTabbleCells, VOLUME_GROUP_TABLE_COLUMN_WIDTHS); 
    }


    /**
     * Adds a table containing the volumes in the volume group being imported to the document.
     * 
     * @param document The Document on which the document will be built.
     */    
    private void addVolumesTable(DocumentWrapper document) 
    {
	int row = 0;
	DocumentTableCell[][] volumetableCells = new DocumentTableCell[m_VolumeInfos.length + 1][VOLUMES_TABLE_COLUMNS_NUMBER];
        // First, build table header
        for(int i = 0; i < VOLUMES_TABLE_COLUMNS_NUMBER; i++) 
        {
            volumetableCells[row][i] = new DocumentTableCell(m_VolumesTableColumnHeaders[i]);
        }
        row++; // Increment after headers
        
        // Now add row data
	for(int i = 0; i < m_VolumeInfos.length; i++)
	{
	    volumetableCells[row][0] = new DocumentTableCell(m_VolumeInfos[i].getDisplayLabel()); 
   	    DisplayCapacity capacity = new DisplayCapacity();
	    volumetableCells[row][1] = new DocumentTableCell(capacity.format(m_VolumeInfos[i].getCapacity()));
	    volumetableCells[row][2] = new DocumentTableCell(SamUtilities.driveTypeValueToString(m_VolumeInfos[i].getVolumeType()));
	    volumetableCells[row][3] = new DocumentTableCell(SamUtilities.driveStatusToString(m_VolumeInfos[i].getStatus().getValue()));
	    row++;
	}
        document.addIcon(Resource.getIconURL("ICON_VOLUME_OPTIMAL"));
        document.addText(Resource.getString("IMPORT_VG_VOLUMES_LABEL"), 
			 1);
        document.addTable(volumetableCells, VOLUMES_TABLE_COLUMN_WIDTHS);
    }
    
    
    /**
     * Calls the necessary methods to build the import volume group complete report.
     */
    private void buildImportCompleteReport(DocumentWrapper document)
    {
        addVolumeGroupTableComplete(document);
        document.addNewLine();
	addDrivesTable(document,m_DriveInfos);
	document.addNewLine();
        addVolumesTable(document);
    }
    
    
    /**
     * Calls the necessary methods to build the import volume group initial report.
     */
    private void buildImportInitialReport(DocumentWrapper document)
    {
        addVolumeGroupTable(document);
        document.addNewLine();
	addDrivesTable(document,m_DriveInfos);
    }   
    
    
    /**
     * Builds the import non-portable components report.
     */
    private void buildImportNonPortCompReport(DocumentWrapper document, ImportDependenciesReturned importDependencies)
    {
        ImportDependencyType[] dependencyTypes = importDependencies.getDependencyTypes();
       
        document.addText(Resource.getString("IMPORT_NON_PORTABLE_HEADING"),1);
        document.addNewLine();
        document.addNewLine();

        // Persistent Reservations
        boolean exists = false;
	for(int i = 0; i < dependencyTypes.length; ++i)
	{
	    if(dependencyTypes[i].getValue() == 6)
	    {
		exists = true;
		break;
	    }
	}

        if(exists)
        {
            addImportPersistentReservationWarning(document);
            document.addNewLine();
            document.addNewLine();
        }
        
        // Host Mappings
        exists = false;
	for(int i = 0; i < dependencyTypes.length; ++i)
	{
	    if(dependencyTypes[i].getValue() == 5)
	    {
		exists = true;
		break;
	    }
	}

        if(exists)
        {
            addImportHostMappingWarning(document);
            document.addNewLine();
            document.addNewLine();
        }
 

        // Volume Copies
        exists = false;
	for(int i = 0; i < dependencyTypes.length; ++i)
	{
	    if(dependencyTypes[i].getValue() == 2)
	    {
		exists = true;
		break;
	    }
	}

        if(exists)
        {
            addImportVolumeCopyWarning(document);
            document.addNewLine();
            document.addNewLine();
        }

        // Snapshot Volumes
        exists = false;
	for(int i = 0; i < dependencyTypes.length; ++i)
	{
	    if(dependencyTypes[i].getValue() == 1)
	    {
		exists = true;
		break;
	    }
	}        
        
        if(exists)
        {
            addImportSnapshotWarning(document);
            document.addNewLine();
            document.addNewLine();
        }
 
        // Remote Volume Mirror Relations
        exists = false;
	for(int i = 0; i < dependencyTypes.length; ++i)
	{
	    if(dependencyTypes[i].getValue() == 4)
	    {
		exists = true;
		break;
	    }
	}

        if(exists)
        {
            addImportRemoteVolumeMirrorWarning(document);
            document.addNewLine();
            document.addNewLine();
        }
        
        // Mirror Repositories
        exists = false;
	for(int i = 0; i < dependencyTypes.length; ++i)
	{
	    if(dependencyTypes[i].getValue() == 3)
	    {
		exists = true;
		break;
	    }
	}
        if(exists)
        {
	    addImportMirrorRepositoryWarning(document);
            document.addNewLine();
        }
    }


    
    //
    // ###### Methods relating to building contents for both destination and source subsystems
    //
    private void addDrivesTable(DocumentWrapper document, DriveInfo[] driveInfos) 
    {
	int row = 0;
	DocumentTableCell[][] drivetableCells = new DocumentTableCell[driveInfos.length + 1][DRIVES_TABLE_COLUMNS_NUMBER];
	// First build the header Row
	for(int i = 0; i < DRIVES_TABLE_COLUMNS_NUMBER; i++) 
        {
            drivetableCells[row][i] = new DocumentTableCell(m_DriveTableColumnHeaders[i]);
        }
        row++; // Increment row.
        
	for(int i = 0; i < driveInfos.length; i++)
	{
   	    drivetableCells[row][0] = 
                        new DocumentTableCell(String.valueOf(driveInfos[i].getLocationInfo().
                                                                getTrayInfo().getTrayId()));	    
            drivetableCells[row][1] = new DocumentTableCell(driveInfos[i].getDriveSlotName()); 
   	    DisplayCapacity capacity = new DisplayCapacity();
	    drivetableCells[row][2] = 
                        new DocumentTableCell(capacity.format(driveInfos[i].getUsableCapacity()));
    	    drivetableCells[row][3] = 
                        new DocumentTableCell(SamUtilities.driveTypeValueToString(
                                                               driveInfos[i].getPhyDriveType().getValue()));
	    drivetableCells[row][4] = 
  	                new DocumentTableCell(SamUtilities.driveStatusToString(
                                                                driveInfos[i].getStatus().getValue()));
	    row++;
	}

        if((m_ReportKind == 4) || (m_ReportKind == 12))
        {
            document.addIcon(Resource.getIconURL("ICON_DRIVE_ASSIGNED_OPTIMAL"));
            document.addText(Resource.getString("IMPORT_VG_DRIVES_LABEL"),
			     1);
        }
        document.addTable(drivetableCells, DRIVES_TABLE_COLUMN_WIDTHS);
    }
    
    
    /**
     * Converts a vector pair that contains rows with multiple columns of data into a two dimensional array
     * so it can be used to build a table using the DocumentWrapper.addTable method.
     * 
     * @param labels Vector containing a list of table cells that contain text labels.
     * @param values Vector containing a list of table cells that contain values for the labels.
     * @param columns Numbeer of columns in the table.
     * @return DoumentTableCell[][] A two-dimensional array of TableCell objects to be used to built a table.
     */
    private DocumentTableCell[][] getTwoDimentionalTable(Vector labels, Vector values, int columns)
    {
        DocumentTableCell[][] textarray = new DocumentTableCell[values.size()][columns];
        
        for(int i = 0; i < labels.size(); i++)
        {
            textarray[i][0] = (DocumentTableCell)labels.get(i);
            textarray[i][1] = (DocumentTableCell)values.get(i);
        }

        return textarray;
    }
    
    
    /**
     * Returns the editor pane of the HTML document that this instance is wrapping.
     * 
     * @return EditorPaneForHTMLWithButtons The editor pane of the wrapped HTML document.
     */
    public EditorPaneForHTMLWithButtons getEditorPane()
    {
        return m_HTMLDocumentWrapper.getEditorPane();
    }

    
    public String toString()
    {
        return m_TextDocumentWrapper.getContents().toString();
    }


    private class ExportPreparationTextDocument extends TextDocumentWrapper
    {
        public void addCheckboxToTableCell( ActionListener listener, String text, String cbName, String actionCommand,
                                            int colSpan, DocumentTableCell tc)
        {
            String convertedText;
            String[] formatStrings = ((String)text).split("<br>");
            if(formatStrings.length >= 0)
            {
                convertedText = formatStrings[0].replaceAll("\\<.*?\\>","");
                addText("-" + convertedText);
                addNewLine();
                indent();
                for (int i = 1; i < formatStrings.length; ++i)
                {
                    convertedText = formatStrings[i].replaceAll("\\<.*?\\>","");
                    addText(convertedText);
                    addNewLine();
                }
                unindent();
            }
        }
    }


    private class CheckBoxListener implements ActionListener
    {
        public void actionPerformed(ActionEvent aE)
        {
            boolean areAllChecked = true;

            JCheckBox checkBox = (JCheckBox)aE.getSource();
            int index = Integer.parseInt(checkBox.getActionCommand());
	    m_CheckboxSelectionStatus[index] = checkBox.isSelected();

            for(int i = 0;i < NUM_PREPARATION_CHECKBOXES;++i)
	    {
                if(!m_CheckboxSelectionStatus[i])
		{
		    areAllChecked = false;
                    Trace.println(96,"[Enter]:PVGReportBuilder:actionPerformed:checkbox:"+i+" not selected");
		    break;
		}
            }
	    if(m_PrepDialogPanel != null)
	    {
                m_PrepDialogPanel.allPreparationCheckboxesSelected(areAllChecked);
	    }

            if(m_PrepCheckListener != null)
	    {
                Trace.println(96,"PVGReportBuilder:Notifying m_PrepCheckListener.");
                m_PrepCheckListener.allPreparationCheckboxesSelected(areAllChecked);
                Trace.println(96,"PVGReportBuilder::m_PrepCheckListener returned.");
	    }
        }
    }

}
