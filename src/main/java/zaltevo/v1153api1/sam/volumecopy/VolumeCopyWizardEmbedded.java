package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.wizard.Card;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.shared.wizard.WizardPanel;
import zaltevo.v1153api1.symbol.LegacyVolRef;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.VolumeCopyPriority;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.JLabel;

import lombok.SneakyThrows;

/**
 * This wizard handles the volume copy guided creation process.
 */
public class VolumeCopyWizardEmbedded extends WizardPanel
{
    // Objects in the wizard model used to communicate internal state
    static final String VOL_COPY_SOURCE_VOLUME = "VOL_COPY_SOURCE_VOLUME";
    static final String VOL_COPY_TARGET_VOLUME = "VOL_COPY_TARGET_VOLUME";
    static final String VOL_COPY_NEW_VOLUME_NAME = "VOL_COPY_NEW_VOLUME_NAME";
    static final String VOL_COPY_CREATE_NEW_VOLUME = "VOL_COPY_CREATE_NEW_VOLUME";
    static final String VOL_COPY_COPY_PRIORITY = "VOL_COPY_COPY_PRIORITY";
    static final String STORAGE_ARRAY_FACADE = "STORAGE_ARRAY_FACADE";
    static final String STORAGE_ARRAY_INFO = "STORAGE_ARRAY_INFO";
    static final String VOL_COPY_SOURCE_CANDIDATES = "VOL_COPY_SOURCE_CANDIDATES";
    static final String VOL_COPY_TARGET_CANDIDATES = "VOL_COPY_TARGET_CANDIDATES";
    static final String VOL_COPY_NEW_VOLUME_CANDIDATE = "VOL_COPY_NEW_VOLUME_CANDIDATE";


    private static final String VOL_COPY_CARD_SELECT_SOURCE  = "VOL_COPY_CARD_SELECT_SOURCE";
    private static final String VOL_COPY_CARD_SELECT_TARGET  = "VOL_COPY_CARD_SELECT_TARGET";
    private static final String VOL_COPY_CARD_SELECT_PRIORITY = "VOL_COPY_CARD_SELECT_PRIORITY";
    private static final String VOL_COPY_CARD_CONFIRM_COPY   = "VOL_COPY_CARD_CONFIRM_COPY";

    /** The following constant is used to turn on read ahead functionality for volume copy information that needs
      * to be read from the facade.  Currently it is false.
      */
    private static final boolean IS_READ_AHEAD = false;

    /** Milliseconds to wait after creating a volume before refreshing. */
    private static final int CREATE_VOLUME_SLEEP = 3000;

    private StorageArrayFacade m_Facade;        // Storage array facade
    private boolean m_IsEmbedded;               // Whether the wizard is embedded

    private Window m_Parent;                    // Parent for modal dialogs
    private HelpBroker m_HelpBroker;            // Help broker to pass to help hooks in the wizard
    private boolean m_VolumeCreateFailed;
    private VolumeInfo m_TargetVolume;


    /**
     * Construct a volume copy wizard.
     *
     * @param facade storage array facade
     * @param parent parent window
     * @param helpBroker Java Help broker for context sensitive help
     * @param embedded whether the wizard is embedded
     */
    public VolumeCopyWizardEmbedded(StorageArrayFacade facade, Window parent, HelpBroker helpBroker, boolean embedded)
    {
        super(embedded);

        // Setup member objects
        m_IsEmbedded = embedded;
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;

        // Make the wizard transparent
        setOpaque(false);

        // Create the initial model
        setModel(new HashMap<Object,Object>());

        // Setup the wizard cards
        setupWizard();

        // Set that commit will be run in the background
        useBackgroundCommitAction(true, true);
    }

    /**
     * Creates the target volume if requested and then creates the volume copy pair.
     * The model's objects determine what commit action to perform.
     *
     * @throws ManagementOperationFailedException
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
        // Retrieve the source, target and priority from the model.
        VolumeInterface source = (VolumeInterface)getModel().get(VOL_COPY_SOURCE_VOLUME);
        Integer priority = (Integer)getModel().get(VOL_COPY_COPY_PRIORITY);

        // If the user wants to create a new volume, then do it.
        if (((Boolean)getModel().get(VOL_COPY_CREATE_NEW_VOLUME)).booleanValue())
        {
            // Retrieve the candidate and name from the model.
            VolumeCandidateInfo candidate = (VolumeCandidateInfo)getModel().get(VOL_COPY_NEW_VOLUME_CANDIDATE);
            String newVolumeName = (String)getModel().get(VOL_COPY_NEW_VOLUME_NAME);

            // Determine the capacity of the volume that we want to create.
            long capacity;
            switch (source.getVolumeType())
            {
                // We are creating a volume from a volume, so use its capacity.
                case VolumeType.VOLTYPE_STANDARD_VOLUME:
                    capacity = ((VolumeInfo)source).getCapacity();
                    break;

                // We are creating a volume from a snapshot, so use its extent size.
                case VolumeType.VOLTYPE_HIGH_LEVEL_SNAP:
                    capacity = ((SnapshotVolumeInfo)source).getExtentSize();
                    break;

                default:
                    Trace.println(79, "VolCopWizard: Source volume is not a Volume or Snapshot.");
                    return;
            }

            // Create the volume.
            m_Facade.createVolume(SamUtilities.selectDefaultOwningController(m_Facade), candidate, newVolumeName, "",
                capacity, m_Facade.getStorageArrayInfo().getFeatureParameters().getSupportedSegSizes()[0], false,
                false, true, false, new ProtectionType(ProtectionType.TYPE_0_PROTECTION));

            // Wait before refreshing.
            try
            {
                Thread.sleep(CREATE_VOLUME_SLEEP);
            }
            catch (InterruptedException e)
            {
            }

            // Refresh to get the new volume's info from storage array info.
            m_Facade.refresh();
            VolumeInfo[] newVolumes = m_Facade.getStorageArrayInfo().getVolumeInfos();
            for (int i = 0; i < newVolumes.length; i++)
            {
                if (newVolumes[i].getUserAssignedLabel().equals(newVolumeName))
                {
                    m_TargetVolume = newVolumes[i];
                    break;
                }
            }

            // See if the target volume is null.
            if (m_TargetVolume == null)
            {
                m_VolumeCreateFailed = true;
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "VolumeCopyWizard: Unable to find newly created target volume." +
                        " Parameters from create volume:\nName: " +
                        newVolumeName + "\nCapacity: " + capacity);
                }
                return;
            }
        }
        else
        {
            m_TargetVolume = (VolumeInfo)getModel().get(VOL_COPY_TARGET_VOLUME);
        }

        VolumeCopyPriority priorityObject = new VolumeCopyPriority();
        priorityObject.setValue(priority);

        // Perform the actual creation of the volume copy pair.
        m_Facade.createVolumeCopy(source.getSymbolReference(), (LegacyVolRef)m_TargetVolume.getSymbolReference(),
            true, priorityObject);
    }

    /**
     * When we handle an exception, we just close the wizard.
     */
    public void handleException(Exception e)
    {
        close();
    }

    /**
     * Success method displays the success dialog, or an error dialog if the new target volume was not found.
     */
    public void success()
    {
        if (m_VolumeCreateFailed)
        {
            MessagePanel errorPanel = new MessagePanel(Resource.getGlobalString("ERROR"), Resource.getString("EMBEDDED_COPY_CREATE_ERROR"),
                2, 1, false);
            errorPanel.setDefaultButton(MessagePanel.CLOSE_LABEL);
            errorPanel.showDialog(m_Parent, true);
            errorPanel.addDialogPanelListener(new DialogPanelListener(){
                public void panelClosed(DialogPanelEvent e)
                {
                    VolumeCopyWizardEmbedded.this.close();
                }});
            errorPanel.setVisible(true);

            return;
        }

        // Create the success dialog.
        SuccessDialogPanel successDialog = new SuccessDialogPanel();
        successDialog.setTitle(getTitle());

        // Bring up the dialog.
        showChild(successDialog, true);

        // Now set the model to use the success messages.
        successDialog.setCardName(Resource.getString("EMBEDDED_SUCCESS_TITLE"));

        // Have the superclass finish success off to be sure they are done.
        super.success();
    }

    /**
     * Override WizardPanel's method to load the source candidates into the model in the background.
     */
    @SneakyThrows
    protected void initializeModel()
    {
        // Create the background task to populate the source candidate list.
        (new BackgroundTaskAdapter(getParentWindow())
            {
                // We will store the candidate source list here.
                VolumeInterface[] sourceCandidates = null;

                public void passwordCancel()
                {
                }

                /**
                 * Performs the actual background task (to be run in a worker thread).
                 */
                public void performOp() throws Exception
                {
                    sourceCandidates = m_Facade.getVolumeCopySourceCandidates();
                }

                /**
                 * When we handle an exception, we just close the wizard.
                 *
                 * @param e the exception to handle
                 */
                public void handleException(Exception e)
                {
                    VolumeCopyWizardEmbedded.this.close();
                }

                /**
                 * Method invoked when all background processing is completed.
                 */
                public void success()
                {
                    if (sourceCandidates == null || sourceCandidates.length == 0)
                    {
                        MessagePanel noSourcesDialog = new MessagePanel(Resource.getString("EMBEDDED_NO_SOURCES_TITLE"),
                            Resource.getString("EMBEDDED_NO_SOURCES"), 2,
                            1, false);
                        noSourcesDialog.setDefaultButton(MessagePanel.CLOSE_LABEL);
                        noSourcesDialog.showDialog(m_Parent, true);

                        noSourcesDialog.addDialogPanelListener(new DialogPanelListener(){
                            public void panelClosed(DialogPanelEvent e)
                            {
                                VolumeCopyWizardEmbedded.this.close();
                            }});

                        noSourcesDialog.setVisible(true);

                        return;
                    }

                    // Store the source candidates in the model.
                    VolumeCopyWizardEmbedded.this.getModel().put(VOL_COPY_SOURCE_CANDIDATES, sourceCandidates);
                }
            }).start();
    }

    /**
     * Configures the wizard.
     */
    private void setupWizard()
    {
        // Clear the model and the cards
        getModel().clear();
        removeAllCards();

        m_VolumeCreateFailed = false;
        m_TargetVolume = null;

        // Put the facade and storage array info in the model for use in the panels.
        getModel().put(STORAGE_ARRAY_FACADE, m_Facade);
        getModel().put(STORAGE_ARRAY_INFO, m_Facade.getStorageArrayInfo());

        ModelContentPanel selectSource = new VolumeCopySelectSourcePanel(m_Parent, getModel(), m_HelpBroker, this, m_IsEmbedded);
        ModelContentPanel selectTarget = new VolumeCopySelectTargetPanel(m_Parent, getModel(), m_IsEmbedded);
        ModelContentPanel selectPriority = new VolumeCopySelectPriorityPanel(getModel(), m_IsEmbedded);
        VolumeCopyConfirmCopyPanel confirmCopy = new VolumeCopyConfirmCopyPanel(getModel(), m_IsEmbedded);

        // Setup the help strings.
        selectSource.setHelpString("faq_config_volcopy_source");
        selectTarget.setHelpString("faq_config_volcopy_target");
        selectPriority.setHelpString("faq_config_volcopy_priority");

        // Create the cards for the wizard.
        Card selectSourceCard =
            new Card(VOL_COPY_CARD_SELECT_SOURCE, selectSource, VOL_COPY_CARD_SELECT_TARGET);
        Card selectTargetCard =
            new Card(VOL_COPY_CARD_SELECT_TARGET, selectTarget, VOL_COPY_CARD_SELECT_PRIORITY);
        Card selectPriorityCard =
            new Card(VOL_COPY_CARD_SELECT_PRIORITY, selectPriority, VOL_COPY_CARD_CONFIRM_COPY);
        Card confirmCopyCard =
            new Card(VOL_COPY_CARD_CONFIRM_COPY, confirmCopy, "");

        // Set the titles of the cards.
        selectSourceCard.setTitle(Resource.getString("EMBEDDED_SELECT_SOURCE_TITLE"));
        selectTargetCard.setTitle(Resource.getString("EMBEDDED_SELECT_TARGET_TITLE"));
        selectPriorityCard.setTitle(Resource.getString("EMBEDDED_SELECT_PRIORITY_TITLE"));
        confirmCopyCard.setTitle(Resource.getString("EMBEDDED_CONFIRM_COPY_TITLE"));

        // Add the cards to the wizard.
        addCard(selectSourceCard);
        addCard(selectTargetCard);
        addCard(selectPriorityCard);
        addCard(confirmCopyCard);

        // Set the first card.
        setCurrentCard(VOL_COPY_CARD_SELECT_SOURCE);
    }


    /**
     * Panel to be displayed when the volume copy is created.
     */
    private class SuccessDialogPanel extends DialogPanel
    {
        private final int ADDED_HEIGHT = 25;        // Number of vertical pixels added to the dialog
        private boolean mi_CloseWizard = true;      // Dictates whether we will exit once we are out

        /**
         * This constructor builds the success dialog content.
         */
        protected SuccessDialogPanel()
        {
            super(5, VolumeCopyWizardEmbedded.this.m_IsEmbedded);

            ContentPanel successContent = new ContentPanel(VolumeCopyWizardEmbedded.this.m_IsEmbedded);
            successContent.setOpaque(false);
            successContent.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.anchor = GridBagConstraints.NORTHWEST;

            VolumeInterface source = (VolumeInterface)VolumeCopyWizardEmbedded.this.getModel().get(VOL_COPY_SOURCE_VOLUME);
            Integer priority = (Integer)VolumeCopyWizardEmbedded.this.getModel().get(VOL_COPY_COPY_PRIORITY);

            // Capacities are shown in GB without forced fraction digits.
            DisplayCapacity capacityFormat = new DisplayCapacity();
            capacityFormat.setMinimumFractionDigits(0);

            Object[] formatArgs = new Object[] {source.getDisplayLabel(),
                capacityFormat.format(source.getCapacity()),
                m_TargetVolume.getDisplayLabel(),
                new Integer(m_TargetVolume.getVolumeGroupInfo().getSequenceNum()),
                capacityFormat.format(m_TargetVolume.getCapacity()),
                SamUtilities.getVolumeCopyPriority(priority)};

            // Get the instructions string and format it.
            String mainText = MessageFormat.format(Resource.getString("EMBEDDED_SUCCESS_MAIN_TEXT"), formatArgs);
            JLabel mainTextLabel = new JLabel(mainText);

            gbc.gridy = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 0, 0, 0);
            successContent.add(mainTextLabel, gbc);

            // Create the label with the follow-up text.
            JLabel registerAgainLabel = new JLabel(Resource.getString("EMBEDDED_SUCCESS_AGAIN_TEXT"));
            gbc.gridy = 2;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(12, 0, 0, 0);
            successContent.add(registerAgainLabel, gbc);

            setRunCommitInBackground(false);
            setContentPanel(successContent);
        }

        /**
         * Perform the commit action (nothing) and just start the volume copy wizard over.
         */
        public void performCommitAction()
        {
            mi_CloseWizard = false;
            VolumeCopyWizardEmbedded.this.setupWizard();
        }

        /**
         * Closes the success panel and closes or re-initializes the volume copy wizard.
         */
        public void close()
        {
            if (mi_CloseWizard)
            {
                VolumeCopyWizardEmbedded.this.close();
            }
            super.close();
        }

    }
}
