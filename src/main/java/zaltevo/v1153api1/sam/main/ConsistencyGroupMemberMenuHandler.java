package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.PiTGroupPropertiesDialog;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.ChangeMediaScanSettingDialog;
import zaltevo.v1153api1.sam.volume.ChangeModificationPriorityDialog;
import zaltevo.v1153api1.sam.volume.ChangeRedundancyCheckSettingDialog;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.consistencygroup.RemoveMemberVolumeFromCGDialog;
import zaltevo.v1153api1.sam.volume.pitgroup.RevivePitObjectDialog;

import java.awt.Window;
import java.util.logging.Level;

import javax.help.HelpBroker;

public class ConsistencyGroupMemberMenuHandler extends AbstractActionMenuHandler
{

  //** Common constants (action method names)
    // The remove Member volume
    public static final String REMOVE_MEMBER_VOLUME = "removeMemberVolume";

    // Increase repository capacity menu handler
    public static final String INCREASE_CAPACITY = "increaseRepositoryCapacity";

    // Decrease repository capacity menu handler
    public static final String DECREASE_CAPACITY = "decreaseRepositoryCapacity";


    // Change Repo Modification Priority
    public static final String CHANGE_MODIFICATION_PRIORITY = "changeRepoModificationPriority";

    // Change Repo Media Scan settings
    public static final String CHANGE_MEDIA_SCAN_SETTINGS = "changeMediaScanSettings";

    // Change Pre Redundancy Check settings
    public static final String CHANGE_PREREDUNDANCY_SETTINGS = "changePreReadRedundancyCheck";

    // Revive the consistency group member
    public static final String REVIVE_MEMBER_VOLUME = "revivePiTGroup";

    // Show properties action
    public static final String SHOW_PROPERTIES = "displayPropertiesDialog";

    //** Member variables
    // Dialog parent
    private Window m_Parent;

    // JNI Facade
    private StorageArrayFacade m_Facade;

    // Help system broker
    private HelpBroker m_HelpBroker;

    /**
     * Construct the handler with the Dialog parent
     *
     * @param parent Window parent
     * @param facade JNI proxy
     * @param helpBroker JavaHelp broker
     */
    public ConsistencyGroupMemberMenuHandler(Window parent,
                                             StorageArrayFacade facade,
                                             HelpBroker helpBroker)
    {
        // Cache the values
        this.m_Parent = parent;
        this.m_Facade = facade;
        this.m_HelpBroker = helpBroker;
    }

    /**
     * Remove the member volume from its consistency group
     */
    public void removeMemberVolume()
    {
        // Use a SelectionEvent and cast
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

        // Verify again that it is a not a null or group selection
        if (selectionEvent.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_VOLUME)
        {
            // Display the base volume removal dialog
            new RemoveMemberVolumeFromCGDialog(this.m_Parent,
                                               this.m_Facade,
                                               selectionEvent.getPITGroup().getBaseVolumeInfo(),
                                               this.m_HelpBroker);
        }
    }

    public void revivePiTGroup()
    {

        // Get the selected event
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

        // Verify again that it is a not a null or group selection
        if (selectionEvent.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_VOLUME)
        {
            PITGroupInfo pitGroupInfo = selectionEvent.getPITGroup();

            // Display the trace message
            Trace.getComponent(119).println(Level.INFO,
                                            "ConsistencyGroupMemberMenuHandler : revivePiTGroup() is invoked" +
                                            "for the pit group: " + pitGroupInfo.getUserAssignedLabel());

            // Get the revive pit/cpgv/snapshot group
            RevivePitObjectDialog revivePitObjectDialog =
                            new RevivePitObjectDialog(m_Parent,
                                                      m_Facade,
                                                      pitGroupInfo);

            // Show the dialog
            revivePitObjectDialog.setVisible(true);
        }
    }

    /**
     * Display the PitGroupProperties Dialog.
     */
    public void displayPropertiesDialog()
    {
        // Use a SelectionEvent and cast
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

        if (selectionEvent.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_VOLUME)
        {
            PITGroupInfo pitGroup = selectionEvent.getPITGroup();
            PiTGroupPropertiesDialog.showDialog(m_Parent,
                                                m_Facade,
                                                pitGroup.getPitGroupRef());
        }
    }

    /**
     * Decrease the repository capacity of a PITGroup dialog.
     */
    public void decreaseRepositoryCapacity()
    {
        // Get the selected event
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        PITGroupInfo pitGroupInfo = selectionEvent.getPITGroup();

        // Verify again that it is a not a null or group selection
        if (selectionEvent.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_VOLUME)
        {
            // Get the concatenated volume
            ConcatVolumeInfo concatVolumeInfo =
                    pitGroupInfo.getConcatVolumeInfo();

            // Display the decrease capacity repository dialog
            RepositoryUtils.decreaseRepositoryCapacityRepositoryDialog(m_Parent,
                                                                       m_Facade,
                                                                       concatVolumeInfo,
                                                                       Resource.getString("OBJECT_TYPE_CG_MEMBER_VOLUME"),
                                                                       m_HelpBroker,
                                                                       selectionEvent);
        }
    }

    /**
     * Increase the repository capacity or create a new repository capacity for a given PITGroup
     */
    public void increaseRepositoryCapacity()
    {
        // Get the selected event and volumeInfo
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        PITGroupInfo pitGroupInfo = selectionEvent.getPITGroup();
        VolumeInfo volumeInfo = pitGroupInfo.getBaseVolumeInfo();

        // Verify again that it is a not a null or group selection
        if (selectionEvent.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_VOLUME)
        {
            // Create or increase repository dialog
            RepositoryUtils.displayIncreaseCapacityDialog(m_Parent,
                                                          m_Facade,
                                                          volumeInfo,
                                                          pitGroupInfo.getConcatVolumeInfo(),
                                                          Resource.getString("OBJECT_TYPE_CG_MEMBER_VOLUME"),
                                                          m_HelpBroker,
                                                          selectionEvent);
        }
    }

    /**
     * Change the Repository modification priority.
     */
    public void changeRepoModificationPriority()
    {
        // Get the selected event
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

        // Initialize the volume and name
        String cgName = "";
        String typeLabel = "";
        ConcatVolumeInfo concatVolumeInfo = null;

        // Verify again that it is a not a null or group selection
        if (selectionEvent.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_VOLUME)
        {
            // Get the volume and name
            PITGroupInfo pitGroupInfo = ((SelectionEvent) getSavedSelectionEvent()).getPITGroup();
            concatVolumeInfo = pitGroupInfo.getConcatVolumeInfo();
            typeLabel = Resource.getString("OBJECT_TYPE_CG_MEMBER_VOLUME");
            cgName = pitGroupInfo.getUserAssignedLabel();
        }

        // Display the change modification priority dialog
        ChangeModificationPriorityDialog dlg = new ChangeModificationPriorityDialog(m_Parent,
                                                                                    concatVolumeInfo,
                                                                                    m_Facade,
                                                                                    typeLabel,
                                                                                    cgName,
                                                                                    m_HelpBroker);
        dlg.setVisible(true);
    }

    /**
     * Change the media scan settings for the volume
     */
    public void changeMediaScanSettings()
    {
        // Get the selected event
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

        // Initialize the volume and name
        String cgName = "";
        String typeLabel = "";
        ConcatVolumeInfo concatVolumeInfo = null;

        // Verify again that it is a not a null or group selection
        if (selectionEvent.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_VOLUME)
        {
            // Get the concat volume and name
            PITGroupInfo pitGroupInfo = ((SelectionEvent) getSavedSelectionEvent()).getPITGroup();
            concatVolumeInfo = pitGroupInfo.getConcatVolumeInfo();
            typeLabel = Resource.getString("OBJECT_TYPE_CG_MEMBER_VOLUME");
            cgName = pitGroupInfo.getUserAssignedLabel();

            // Display the change media scan dialog
            ChangeMediaScanSettingDialog dlgScan = new ChangeMediaScanSettingDialog(m_Parent,
                                                                                    m_Facade,
                                                                                    concatVolumeInfo,
                                                                                    typeLabel,
                                                                                    cgName,
                                                                                    m_HelpBroker);
            dlgScan.setVisible(true);
        }
    }

    /**
     * Change the pre-read redundancy check setting
     */
    public void changePreReadRedundancyCheck()
    {
        // Get the selected event
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

        // Initialize the volume and name
        String cgName = "";
        String typeLabel = "";
        ConcatVolumeInfo concatVolumeInfo = null;

        // Verify again that it is a not a null or group selection
        if (selectionEvent.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_VOLUME)
        {
            // Get the concat volume and name
            PITGroupInfo pitGroupInfo = ((SelectionEvent) getSavedSelectionEvent()).getPITGroup();
            concatVolumeInfo = pitGroupInfo.getConcatVolumeInfo();
            typeLabel = Resource.getString("OBJECT_TYPE_CG_MEMBER_VOLUME");
            cgName = pitGroupInfo.getUserAssignedLabel();

            // Display the redundancy check setting dialog box
            ChangeRedundancyCheckSettingDialog.showDialog(m_Parent,
                                                          concatVolumeInfo,
                                                          m_Facade,
                                                          typeLabel,
                                                          cgName,
                                                          m_HelpBroker);
        }
    }
}
