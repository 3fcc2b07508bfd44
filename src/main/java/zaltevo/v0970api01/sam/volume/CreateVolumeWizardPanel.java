/*
 * Builds and runs a six-card wizard that creates a volume, either on existing free space or on a
 * new volume group, with one HashMap model shared by the content panels. setupWizard clears the
 * model and rebuilds the cards; two card subclasses choose the next card from model keys.
 * initializeModel then loads free-extent candidates in a background task, seeds the usage and
 * drive-selection flags, and warns when there is no free capacity or no host. On commit,
 * gatherUsageValues turns the usage flags into a segment size and read-ahead, the volume is
 * created, the facade refreshed after a pause, and the volume mapped if asked. success shows a
 * summary whose commit restarts the wizard instead of closing it.
 */
package zaltevo.v0970api01.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.wizard.Card;
import zaltevo.v0970api01.shared.wizard.ContentPanel;
import zaltevo.v0970api01.shared.wizard.DialogPanel;
import zaltevo.v0970api01.shared.wizard.WizardPanel;
import zaltevo.v0970api01.symbol.RAIDLevel;
import zaltevo.v0970api01.symbol.VolumeCandidate;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.help.HelpBroker;

/**
 * This class is implementation of create volume wizard.
 */
public class CreateVolumeWizardPanel extends WizardPanel
{
    /**
     * Keys shared with the content panels; the capacity entry is read back as a Long in
     * performCommitAction.
     */
    static final String CREATE_VOLUME_VOLUME_CAPACITY = "Volume Capacity";
    static final String CREATE_VOLUME_LOGICAL_VIEW_TREE_SELECTED_ROW = "Logical View Tree Selected Row";
    static final String CREATE_VOLUME_HOST_TREE_SELECTED_ROW = "Host Tree Selected Row";
    static final String CREATE_VOLUME_VOLUME_CAPACITY_MEASURE = "Volume Capacity Measure Unit";

    /**
     * Used for every array query and for the create, refresh and map operations.
     */
    StorageArrayFacade m_Facade;
    /**
     * Owner window for the message boxes and content panels.
     */
    Window m_Parent;
    /**
     * The same map is handed to the WizardPanel and to several content panels; setupWizard clears
     * it in place, so those references stay valid across a restart.
     */
    private HashMap m_DataModel = new HashMap();

    /**
     * Package-visible because initializeModel's background task reaches its content panel to
     * refresh the available capacity.
     */
    Card m_SelectCapacityCard;
    private Card m_VolumeGroupParametersCard;
    private Card m_DriveSelectionTypeCard;
    private Card m_ManualDriveSelectionCard;
    private Card m_VolumeParametersCard;
    private Card m_MappingsCard;
    HelpBroker m_HelpBroker;
    /**
     * Never reset by setupWizard, so after a restart from the summary the no-hosts warning is not
     * shown again.
     */
    boolean m_HostMessageShown = false;

    /**
     * Cleared when mapping fails after creation; success() then shows no summary.
     */
    private boolean m_IsSuccessful = true;

    /** Read ahead value.*/
    private final static int READ_AHEAD_VALUE = 0;
    /** The milliseconds to wait after creating the volume */
    private final static int SLEEP_TIME = 3000;

    /**
     * Card names; the fixed next-card links in setupWizard and the values returned by the card
     * subclasses must match these.
     */
    private static final String SELECT_CAPACITY_CARD = "SelectCapacityCard";
    private static final String VOLUME_GROUP_PARAMETERS_CARD = "VolumeGroupParametersCard";
    private static final String DRIVE_SELECTION_TYPE_CARD = "DriveSelectionTypeCard";
    private static final String MANUAL_DRIVE_SELECTION_CARD = "ManualDriveSelectionCard";
    private static final String VOLUME_PARAMETERS_CARD = "VolumeParametersCard";
    private static final String MAPPINGS_CARD = "MappingsCard";

    /** Whether card is embedded in another wizard.*/
    private boolean m_Embedded;

    /** Controls the encoding and use of read ahead information.*/
    private int m_ReadAheadMultiplier;

    /** Segment size for the volume.*/
    private int m_SegmentSize;

    /**
     * Creates wizard to create volume.
     *
     * @param helpBroker Help broker.
     * @param facade Array facade.
     * @param parent Parent component.
     * @param embedded Whether wizard will be embedded in other wizard.
     */
    public CreateVolumeWizardPanel(HelpBroker helpBroker,
                                   StorageArrayFacade facade,
                                   Window parent,
                                   boolean embedded)
    {
        super(embedded, false);
        m_Facade = facade;
        m_Parent = parent;
        m_Embedded = embedded;
        m_HelpBroker = helpBroker;

        // Set default read ahead multiplier, and segment size to the first one supported by the array
        m_ReadAheadMultiplier = READ_AHEAD_VALUE;

        // Defaults to the first supported segment size, which needs a non-empty array from the
        // facade; gatherUsageValues overwrites it at commit.
        m_SegmentSize =
            m_Facade.getStorageArrayInfo().getFeatureParameters().getSupportedSegSizes()[0];

        // An embedded wizard is drawn transparent over its host and is given the help broker
        // explicitly.
        if (m_Embedded)
        {
            setOpaque(false);
            setHelpBroker(m_HelpBroker);
        }

        // The model is registered before setupWizard builds the cards, whose next-card logic reads
        // it through getModel().
        setModel(m_DataModel);
        setupWizard();
    }

    /**
     * The method that are performed when committed the
     * wizard.
     *
     * @exception Exception if an error was occured.
     */
    public void performCommitAction() throws Exception
    {
        // Must run before createVolume, which takes the segment size and read-ahead it sets; the
        // model must also hold Volume Candidate, Volume Name, a Long capacity and a Boolean Map
        // Now, or the casts and unboxing here fail.
        gatherUsageValues();

        // Create Volume
        m_Facade.createVolume(SamUtilities.selectDefaultOwningController(m_Facade), // ControllerInfo
                              (VolumeCandidate) m_DataModel.get("Volume Candidate"), // Volume Candidate
                              (String) m_DataModel.get("Volume Name"), // Volume Name
                              ((Long) m_DataModel.get(CreateVolumeWizardPanel.CREATE_VOLUME_VOLUME_CAPACITY)).longValue(), // Volume Capacity
                              m_SegmentSize, // Segment Size
                              m_ReadAheadMultiplier, // Read Ahead Multiplier
                              false, // Write zeros flag
                          true);

        // An interrupt only shortens the pause; the commit still refreshes and maps.
        try
        {
            // Wait before refreshing the array data.
            Thread.sleep(SLEEP_TIME);
        }
        catch (InterruptedException e)
        {
            //Swallow and ignore
        }

        // The refresh comes before mapping, and the mapping helper is given only the new volume's
        // name.
        m_Facade.refresh();

        // When Map Now is false the commit ends after the refresh with no mapping.
        if (((Boolean) m_DataModel.get("Map Now")).booleanValue())
        {
            try
            {
                // The mapping uses the model's client info and LUN as chosen on the mappings card.
                VolumeUtils.MapVolumeHelper(m_Facade,
                                       (String) m_DataModel.get("Volume Name"),
                                       m_DataModel.get("Client Info"),
                                       (Integer) m_DataModel.get("LUN"));
            }
            catch (ManagementOperationFailedException managementOperationFailedException) {
                // Management failures are rethrown unchanged and left to the wizard's
                // commit-failure handling; any other exception is reported in a message box here.
                throw managementOperationFailedException;
            }
            catch (Exception e)
            {
                // Marks the commit as failed so success() shows no summary; the wizard closes
                // instead when this message box is closed.
                m_IsSuccessful = false;
                MessageBox noVolumeMessageBox =
                    new MessageBox(m_Parent,
                                   Resource.getString("CREATE_VOLUME_NO_VOLUME_TITLE"),
                                   e.getMessage(),
                                   18,
                                   4,
                                   10);

                noVolumeMessageBox.addWindowListener(new WindowAdapter()
                {
                    public void windowClosed(WindowEvent e)
                    {
                        CreateVolumeWizardPanel.this.close();
                    }
                });
                noVolumeMessageBox.setVisible(true);
            }
        }

    }


    /**
     * Closes the wizard when the commit fails.
     *
     * @param e The exception.
     */
    protected void handleException(Exception e)
    {
        close();
    }


    /**
     * The method that must be called if a commit is successful.
     */
    protected void success()
    {
        // Show a summary panel.
        ContentPanel summaryPanel =
        		new CreateVolumeWizardResultContentPanel(m_DataModel,
                    m_Facade.getStorageArrayInfo(), m_Embedded);

        // The summary panel is built before the failure check, so after a failed mapping it is
        // created but never shown.
        summaryPanel.setOpaque(false);
        summaryPanel.setHelpString("faq_config_createvol_complete");

        // After a mapping failure the message box from performCommitAction closes the wizard, so
        // nothing more is shown here.
        if (!m_IsSuccessful)
        {
            return;
        }

        // The wrapper's commit restarts the wizard, and its close also closes the wizard unless a
        // restart was chosen.
        DialogPanel summaryWrapperPanel = new DialogPanel(5, // Buttons
                                                          summaryPanel, // New Panel
                                                          m_Embedded)
        {
            // Stays true unless the wrapper's commit ran, so a plain close of the summary also
            // closes the outer wizard.
            boolean closeWizard = true;

            public void performCommitAction()
            {
                closeWizard = false;
                // Order matters: setupWizard clears the model and rebuilds the cards before
                // initializeModel reloads candidates and flags into that model.
                CreateVolumeWizardPanel.this.setupWizard();
                CreateVolumeWizardPanel.this.initializeModel();
            }

            public void close()
            {
                if (closeWizard)
                    CreateVolumeWizardPanel.this.close();

                // The wrapper itself is closed in both cases.
                super.close();
            }
        };

        // The restart runs without a background task; initializeModel starts its own background
        // task for the array work.
        summaryWrapperPanel.setRunCommitInBackground(false);
        summaryWrapperPanel.setOpaque(false);
        summaryWrapperPanel.setTitle(getTitle());
        showChild(summaryWrapperPanel, true);

        // The summary title replaces the card name shown by the wizard.
        setCardName(Resource.getString("CREATE_VOLUME_SUMMARY_CARD_TITLE"));
    }


    /**
     * Initializes the panel.
     */
    protected void initializeModel()
    {
        // The array info is fetched once here and used both to query candidates and for the
        // free-space and host checks in success.
        try
        {
            // Kick off a background task to fetch the properties of the
            // array.
            final StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

            // performOp fills the model from the array, and success then checks capacity and hosts
            // with the same array info.
            new BackgroundTaskAdapter(getParentWindow())
            {
                public void handleException(Exception e)
                {
                    // Any failure while loading the candidates closes the wizard.
                    CreateVolumeWizardPanel.this.close();
                }

                public void performOp() throws ManagementOperationFailedException
                {
                    // Candidates fetched for RAIDLevel(-1) are stored under Free Extent Volume
                    // Candidates for the capacity card.
                    VolumeCandidateInfo[] freeExtentVolumeCandidates =
                        m_Facade.getFreeExtentVolumeCandidates(new RAIDLevel(-1),
                                                               storageArrayInfo);

                    CreateVolumeWizardPanel.this.getModel().put("Free Extent Volume Candidates",
                            freeExtentVolumeCandidates);
                    // Usage and drive-selection flags all start false; gatherUsageValues and
                    // SelectDriveSelectionTypeCard unbox them, so they must be present before
                    // commit or Next. With all usage flags false, gatherUsageValues keeps usage 3.
                    CreateVolumeWizardPanel.this.getModel().put("File System Usage",
                            new Boolean(false));
                    CreateVolumeWizardPanel.this.getModel().put("Database Usage",
                            new Boolean(false));
                    CreateVolumeWizardPanel.this.getModel().put("Multimedia Usage",
                            new Boolean(false));

                    CreateVolumeWizardPanel.this.getModel().put("Automatic Drive Selection",
                                   new Boolean(false));
                    CreateVolumeWizardPanel.this.getModel().put("Manual Drive Selection",
                                   new Boolean(false));

                    // Update available capacity
                    SelectCapacityContentPanel contentPanel =
                        (SelectCapacityContentPanel) m_SelectCapacityCard.getContentPanel();

                    // The capacity card's logical view is reloaded from the facade so it shows the
                    // current free capacity.
                    contentPanel.refreshLogicalViewPanel(m_Facade);
                }

                // Cancelling the password prompt takes no action here.
                public void passwordCancel()
                {
                }

                public void success()
                {
                    // The base success runs first, then the capacity and host checks.
                    super.success();

                    // Only when the array has neither free drives nor free space is the user told,
                    // and the wizard then closes when that message closes.
                    if (!storageArrayInfo.containsFreeDrives() &&
                        !storageArrayInfo.containsFreeSpace())
                    {
                        // Show user error message.
                        MessageBox noCapacityMessageBox =
                            new MessageBox(m_Parent,
                                           Resource.getString("CREATE_VOLUME_NO_FREE_CAPACITY_TITLE"),
                                           Resource.getString("CREATE_VOLUME_NO_FREE_CAPACITY"),
                                           18,
                                           4,
                                           10);

                        noCapacityMessageBox.addWindowListener(new WindowAdapter()
                        {
                            public void windowClosed(WindowEvent e)
                            {
                                CreateVolumeWizardPanel.this.close();
                            }
                        });

                        noCapacityMessageBox.setVisible(true);
                    }
                    else if (!m_HostMessageShown &&
                             storageArrayInfo.getHostInfos().length == 0)
                    {
                        // The flag is set before showing, so a later initializeModel call skips
                        // the warning; unlike the capacity message, this one leaves the wizard
                        // open.
                        m_HostMessageShown = true;

                        MessageBox noHostsDefinedMessageBox =
                            new MessageBox(m_Parent,
                                           Resource.getString("NO_HOSTS_CONFIGURED_TITLE"),
                                           Resource.getString("NO_HOSTS_CONFIGURED_TEXT"),
                                           3,
                                           5,
                                           10);

                        noHostsDefinedMessageBox.setHelpID(m_HelpBroker, "host_configure_access_why");

                        noHostsDefinedMessageBox.setVisible(true);
                    }
                }
            }.start();

            // The base initialization runs after the background task has been started.
            super.initializeModel();
        }
        catch (Throwable thrown)
        {
            // Any Throwable, checked or not, is rethrown without wrapping; rethrowUnchecked never
            // returns, and the throw here only satisfies the compiler.
            throw rethrowUnchecked(thrown);
        }
    }


    /**
     * Sets up the wizard.
     */
    final void setupWizard()
    {
        // The shared model is cleared in place and old cards removed, so a restart from the
        // summary begins with no earlier selections.
        m_DataModel.clear();
        removeAllCards();

        // Panels given m_DataModel write their selections into it directly; the group parameter,
        // volume parameter and host panels get no model here.
        SelectCapacityContentPanel selectCapacityContentPanel =
            new SelectCapacityContentPanel(m_Facade,
                                           m_Parent,
                                           m_Embedded,
                                           m_DataModel);

        SpecifyVolumeGroupParametersContentPanel specifyVolumeGroupParametersContentPanel =
            new SpecifyVolumeGroupParametersContentPanel(m_Facade,
                                                         m_Parent,
                                                         m_Embedded);

        SelectDriveSelectionTypeContentPanel selectDriveSelectionTypeContentPanel =
            new SelectDriveSelectionTypeContentPanel(m_Embedded,
                                                     m_DataModel);

        // The manual drive panel is limited to the RAID levels the array reports as supported.
        ManualDriveSelectionContentPanel manualDriveSelectionContentPanel =
            new ManualDriveSelectionContentPanel(m_Facade,
                                                 m_Parent,
                                                 m_Embedded,
                                                 m_DataModel,
                                                 m_Facade.getStorageArrayInfo().
                                                     getSupportedRAIDLevels());

        SpecifyVolumeParametersContentPanel specifyVolumeParametersContentPanel =
            new SpecifyVolumeParametersContentPanel(m_Facade,
                                                    m_Parent,
                                                    m_Embedded);

        // The host panel receives this wizard itself.
        SelectHostContentPanel selectHostContentPanel =
            new SelectHostContentPanel(this,
                                       m_Facade,
                                       m_HelpBroker,
                                       m_Embedded);

        selectCapacityContentPanel.setHelpString("faq_config_createvol_select");
        specifyVolumeGroupParametersContentPanel.setHelpString("faq_config_createvol_volgroup");
        selectDriveSelectionTypeContentPanel.setHelpString("faq_config_createvol_select");
        manualDriveSelectionContentPanel.setHelpString("faq_config_createvol_select");
        specifyVolumeParametersContentPanel.setHelpString("faq_config_createvol_size");
        selectHostContentPanel.setHelpString("faq_config_createvol_map");

        selectCapacityContentPanel.setIntroductionText(Resource.getString("SELECT_CAPACITY_CARD_DESCRIPTION_TEXT"));
        // SelectCapacityCard works out its next card from the model instead of using a fixed link.
        m_SelectCapacityCard = new SelectCapacityCard(SELECT_CAPACITY_CARD, selectCapacityContentPanel);

        specifyVolumeGroupParametersContentPanel.setIntroductionText(Resource.getString("CREATE_VOLUME_GROUP_CARD_DESCRIPTION_TEXT"));
        // Fixed links: group parameters and manual drive selection both lead to volume parameters,
        // which leads to mappings.
        m_VolumeGroupParametersCard = new Card(VOLUME_GROUP_PARAMETERS_CARD,
                                               specifyVolumeGroupParametersContentPanel,
                                               VOLUME_PARAMETERS_CARD);

        // The drive selection type card chooses at run time between manual drive selection and
        // group parameters.
        m_DriveSelectionTypeCard = new SelectDriveSelectionTypeCard(DRIVE_SELECTION_TYPE_CARD, selectDriveSelectionTypeContentPanel);

        m_ManualDriveSelectionCard = new Card(MANUAL_DRIVE_SELECTION_CARD,
                                              manualDriveSelectionContentPanel,
                                              VOLUME_PARAMETERS_CARD);

        m_VolumeParametersCard = new Card(VOLUME_PARAMETERS_CARD,
                specifyVolumeParametersContentPanel,
                MAPPINGS_CARD);

        m_MappingsCard = new Card(MAPPINGS_CARD,
                selectHostContentPanel,
                "");

        m_SelectCapacityCard.setTitle(Resource.getString("SELECT_CAPACITY_CARD_TITLE"));
        m_VolumeGroupParametersCard.setTitle(Resource.getString("VOLUME_GROUP_PARAMETERS_CARD_TITLE"));
        m_VolumeParametersCard.setTitle(Resource.getString("VOLUME_PARAMETERS_CARD_TITLE"));
        m_DriveSelectionTypeCard.setTitle(Resource.getString("DRIVE_SELECTION_TYPE_CARD_TITLE"));
        m_ManualDriveSelectionCard.setTitle(Resource.getString("MANUAL_DRIVE_SELECTION_CARD_TITLE"));
        m_MappingsCard.setTitle(Resource.getString("MAPPINGS_CARD_TITLE"));

        // Example flows: a free extent goes capacity, volume parameters, mappings; a drive type
        // goes capacity, drive selection type, then manual drive selection or group parameters,
        // then volume parameters and mappings.
        addCard(m_SelectCapacityCard);
        addCard(m_VolumeGroupParametersCard);
        addCard(m_DriveSelectionTypeCard);
        addCard(m_ManualDriveSelectionCard);
        addCard(m_VolumeParametersCard);
        addCard(m_MappingsCard);

        // Every rebuild starts on the capacity card.
        setCurrentCard(SELECT_CAPACITY_CARD);
    }

    private void gatherUsageValues()
    {
        // 1 = multimedia, 2 = database, 3 = other
        int usage = 3;

        // Multimedia is checked before database, so if both flags are true the usage is 1; File
        // System Usage is not read and falls under 3.
        if (((Boolean) getModel().get("Multimedia Usage")).
                booleanValue())
        {
            usage = 1;
        }
        else if (((Boolean) getModel().get("Database Usage")).
                booleanValue())
        {
            usage = 2;
        }

        // These overwrite the constructor defaults just before createVolume uses them.
        m_ReadAheadMultiplier = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, usage);
        m_SegmentSize = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, usage);
    }

    /**
     * Rethrows a checked throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Capacity card whose next card depends on what the capacity panel put into the model.
     */
    private class SelectCapacityCard extends Card
    {
        public SelectCapacityCard(String name, ContentPanel contentPanel)
        {
            super(name, contentPanel);
        }

        public String getNext()
        {
            // Physical Drive Type wins when both keys are set, so a drive type and a free extent
            // chosen together lead to drive selection type.
            if (m_DataModel.get("Physical Drive Type") != null)
            {
                // They want to create a volume group, and then create a volume on it, so send
                // them off to do that.
                return DRIVE_SELECTION_TYPE_CARD;
            }
            else if (m_DataModel.get("Volume Candidate") != null)
            {
                // They want to create a volume using existing free space, so let them define it's
                // parameters.
                return VOLUME_PARAMETERS_CARD;
            }
            else
            {
                // With neither key set the wizard stays on this card; the trace is written only
                // when the model holds other entries, such as the flags initializeModel puts in.
                if (!m_DataModel.isEmpty())
                {
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79,
                                      "Next button was pressed, but data model contains no data for a selected free extent or physical drive type");
                    }
                }
                return SELECT_CAPACITY_CARD;
            }
        }
    }

    private class SelectDriveSelectionTypeCard extends Card
    {
        public SelectDriveSelectionTypeCard(String name, ContentPanel contentPanel)
        {
            super(name, contentPanel);
        }

        public String getNext()
        {
            // Manual Drive Selection must be a Boolean in the model; initializeModel seeds it
            // false, so by default the route goes to group parameters.
            if (((Boolean) getModel().get("Manual Drive Selection")).
                booleanValue())
            {
                return MANUAL_DRIVE_SELECTION_CARD;
            }
            else
            {
                return VOLUME_GROUP_PARAMETERS_CARD;
            }
        }
    }
}
