/*
 * Runs a four-step wizard that copies one storage volume onto another, and can create the target
 * volume first. The constructor installs a HashMap model, and setupWizard fills it and builds
 * select-source, select-target, select-priority and confirm cards. The cards get that same map and
 * trade their choices through the string keys declared here. initializeModel fetches the source
 * candidates in a background task and closes the wizard when there are none. performCommitAction
 * reads the model, creates and finds a new target if asked, then starts the copy. success then
 * shows either an error box or a SuccessDialogPanel, whose commit resets the wizard through
 * setupWizard for another run.
 */
package zaltevo.v0970api01.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0970api01.sam.jal.VolumeInfo;
import zaltevo.v0970api01.sam.jal.VolumeInterface;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.wizard.Card;
import zaltevo.v0970api01.shared.wizard.ContentPanel;
import zaltevo.v0970api01.shared.wizard.DialogPanel;
import zaltevo.v0970api01.shared.wizard.ModelContentPanel;
import zaltevo.v0970api01.shared.wizard.WizardPanel;
import zaltevo.v0970api01.symbol.LegacyVolRef;
import zaltevo.v0970api01.symbol.VolumeCopyPriority;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.JLabel;

public class VolumeCopyWizardEmbedded extends WizardPanel
{
    /**
     * Model keys are package-visible so the panels in this package can read and write the same
     * entries that performCommitAction and SuccessDialogPanel read back.
     */
    static final String VOL_COPY_SOURCE_VOLUME         = "VOL_COPY_SOURCE_VOLUME";
    static final String VOL_COPY_TARGET_VOLUME         = "VOL_COPY_TARGET_VOLUME";
    static final String VOL_COPY_NEW_VOLUME_NAME       = "VOL_COPY_NEW_VOLUME_NAME";
    static final String VOL_COPY_CREATE_NEW_VOLUME     = "VOL_COPY_CREATE_NEW_VOLUME";
    static final String VOL_COPY_COPY_PRIORITY         = "VOL_COPY_COPY_PRIORITY";
    static final String STORAGE_ARRAY_FACADE           = "STORAGE_ARRAY_FACADE";
    static final String STORAGE_ARRAY_INFO             = "STORAGE_ARRAY_INFO";
    static final String VOL_COPY_SOURCE_CANDIDATES     = "VOL_COPY_SOURCE_CANDIDATES";
    static final String VOL_COPY_TARGET_CANDIDATES     = "VOL_COPY_TARGET_CANDIDATES";
    static final String VOL_COPY_NEW_VOLUME_CANDIDATE  = "VOL_COPY_NEW_VOLUME_CANDIDATE";
    /**
     * Card names; each card is built with the name of the card that follows it.
     */
    private static final String VOL_COPY_CARD_SELECT_SOURCE   = "VOL_COPY_CARD_SELECT_SOURCE";
    private static final String VOL_COPY_CARD_SELECT_TARGET   = "VOL_COPY_CARD_SELECT_TARGET";
    private static final String VOL_COPY_CARD_SELECT_PRIORITY = "VOL_COPY_CARD_SELECT_PRIORITY";
    private static final String VOL_COPY_CARD_CONFIRM_COPY    = "VOL_COPY_CARD_CONFIRM_COPY";

    /**
     * READ_AHEAD_VALUE is passed to createVolume. CREATE_VOLUME_SLEEP is the wait in milliseconds
     * (3000 ms, or 3 seconds) before the facade is refreshed.
     */
    private static final int READ_AHEAD_VALUE             =  0;
    private static final int CREATE_VOLUME_SLEEP          = 3000;

    /**
     * Used for every array query and operation in this class; SuccessDialogPanel reaches
     * m_IsEmbedded and m_TargetVolume directly through its wizard reference.
     */
    StorageArrayFacade  m_Facade;
    private boolean     m_IsEmbedded;
    Window  m_Parent;
    private HelpBroker  m_HelpBroker;

    /**
     * Commit results: performCommitAction sets them, success and SuccessDialogPanel read them, and
     * setupWizard resets them for each new run.
     */
    private boolean m_VolumeCreateFailed;
    private VolumeInfo m_TargetVolume;


    public VolumeCopyWizardEmbedded(StorageArrayFacade facade, Window parent, HelpBroker helpBroker, boolean isEmbedded)
    {
        super(isEmbedded, false);
        m_IsEmbedded = isEmbedded;
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;

        setOpaque(false);
        // The model must exist before setupWizard runs, because setupWizard clears it and puts the
        // facade into it.
        setModel(new HashMap());
        setupWizard();
        useBackgroundCommitAction(true, true);
    }

    public void performCommitAction() throws ManagementOperationFailedException
    {
        long capacity;

        VolumeInterface sourceVolume = (VolumeInterface)getModel().get(VOL_COPY_SOURCE_VOLUME);
        Integer copyPriority = (Integer)getModel().get(VOL_COPY_COPY_PRIORITY);
        // The flag is unboxed directly, so the model must hold a Boolean under this key; if the
        // key is absent, the unboxing throws a NullPointerException.
        if (((Boolean)getModel().get(VOL_COPY_CREATE_NEW_VOLUME)).booleanValue())
        {
            VolumeCandidateInfo volInfo = (VolumeCandidateInfo)getModel().get(VOL_COPY_NEW_VOLUME_CANDIDATE);

            String volumeName = (String)getModel().get(VOL_COPY_NEW_VOLUME_NAME);
            // Type 0 is cast to VolumeInfo and sized by its capacity, and type 1 is cast to
            // SnapshotVolumeInfo and sized by its extent size. Any other type only logs and
            // returns, so no volume is created and no copy is started.
            switch (sourceVolume.getVolumeType())
            {
            case 0:
                VolumeInfo vol = (VolumeInfo)sourceVolume;
                capacity = vol.getCapacity();
                break;
            case 1:
                SnapshotVolumeInfo snap = (SnapshotVolumeInfo)sourceVolume;
                capacity = snap.getExtentSize();
                break;
            default:
                Trace.println(79,
                    "VolCopWizard: Source volume is not a Volume or Snapshot.");
                return;
            }

            // Uses the first supported segment size; an empty array would throw
            // ArrayIndexOutOfBoundsException here.
            int segmentSize = m_Facade.getStorageArrayInfo().getFeatureParameters().
                getSupportedSegSizes()[0];
            m_Facade.createVolume(SamUtilities.
                selectDefaultOwningController(m_Facade), volInfo,
                volumeName, capacity, segmentSize,
                READ_AHEAD_VALUE, false, true);
            // Waits a fixed time after the create call before refreshing. An interrupt is
            // swallowed and the refresh happens anyway.
            try
            {
                Thread.sleep(CREATE_VOLUME_SLEEP);
            }
            catch (InterruptedException ie){}
            m_Facade.refresh();
            VolumeInfo[] volInfos =
                m_Facade.getStorageArrayInfo().getVolumeInfos();
            // The new volume is found by exact label match; if two volumes share the name, the
            // first one in array order becomes the target.
            for (int i = 0; i < volInfos.length; i++)
            {
                if (volInfos[i].getUserAssignedLabel().equals(volumeName))
                {
                    m_TargetVolume = volInfos[i];
                    break;
                }
            }
            // A missing match sets the failure flag. success() then shows an error box instead of
            // the summary, and no copy is attempted.
            if (m_TargetVolume == null)
            {
                m_VolumeCreateFailed = true;
                if (Trace.isTracing(79))
                    Trace.println(79, "VolumeCopyWizard: Unable to find newly created target volume. Parameters from create volume:\n" +
                        "Name: " + volumeName + "\nCapacity: " + capacity);
                return;
            }
        }
        else
            m_TargetVolume =
                (VolumeInfo)getModel().get(VOL_COPY_TARGET_VOLUME);

        VolumeCopyPriority vcPriority = new VolumeCopyPriority();
        vcPriority.setValue(copyPriority);
        // The target's symbol reference is cast to LegacyVolRef, so a reference of another type
        // would throw ClassCastException.
        m_Facade.createVolumeCopy(sourceVolume.getSymbolReference(),
            (LegacyVolRef)m_TargetVolume.getSymbolReference(),
            true, vcPriority);
    }

    /**
     * Any exception from the commit closes the wizard; nothing is shown here.
     */
    public void handleException(Exception e)
    {
        close();
    }

    public void success()
    {
        // On failure, an error box is shown and the wizard closes only when the user closes that
        // box.
        if (m_VolumeCreateFailed)
        {
            MessageBox mb = new MessageBox(m_Parent,
                Resource.getGlobalString("ERROR"),
                Resource.getString("EMBEDDED_COPY_CREATE_ERROR"),
                2, 35, 10);
            mb.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    close();
                }
            });
            mb.setVisible(true);
            return;
        }
        // The dialog builds its text from m_TargetVolume and the model, so it must be created
        // after a commit that set the target.
        SuccessDialogPanel dialog = new SuccessDialogPanel(this);
        dialog.setTitle(getTitle());
        showChild(dialog, true);
        dialog.setCardName(Resource.getString("EMBEDDED_SUCCESS_TITLE"));
        super.success();
    }

    /**
     * Source candidates are fetched off the calling thread; the source card can only list them
     * once success() has stored them in the model.
     */
    protected void initializeModel()
    {
        try
        {
            new BackgroundTaskAdapter(getParentWindow())
            {
                // Filled by performOp and read by success() in the same task instance.
                VolumeInterface[] sourceCandidates = null;
                public void passwordCancel(){}

                public void performOp() throws Exception
                {
                    sourceCandidates = m_Facade.getVolumeCopySourceCandidates();
                }

                public void handleException(Exception e)
                {
                    VolumeCopyWizardEmbedded.this.close();
                }

                public void success()
                {
                    // A null or empty result shows a notice, and the wizard closes when that
                    // notice is closed.
                    if (sourceCandidates == null || sourceCandidates.length == 0)
                    {
                        MessageBox mb = new MessageBox(m_Parent,
                            Resource.getString("EMBEDDED_NO_SOURCES_TITLE"),
                            Resource.getString("EMBEDDED_NO_SOURCES"),
                            2, 35, 10);
                        mb.addWindowListener(new WindowAdapter()
                        {
                            public void windowClosed(WindowEvent e)
                            {
                                VolumeCopyWizardEmbedded.this.close();
                            }
                        });
                        mb.setVisible(true);
                    }
                    else
                        VolumeCopyWizardEmbedded.this.getModel().put(VOL_COPY_SOURCE_CANDIDATES,
                            sourceCandidates);
                }
            }.start();
        }
        catch (Throwable t)
        {
            // Rethrows whatever starting the task threw, checked or not, without wrapping it; the
            // throw form satisfies the compiler's flow check.
            throw sneakyThrow(t);
        }
    }

    /**
     * Called by the constructor and again by SuccessDialogPanel's commit, so each call must bring
     * the wizard fully back to its first-card state.
     */
    private void setupWizard()
    {
        // Clearing the model first keeps the previous run's selections and candidates from leaking
        // into the new run.
        getModel().clear();

        removeAllCards();

        m_VolumeCreateFailed = false;
        m_TargetVolume = null;
        getModel().put(STORAGE_ARRAY_FACADE, m_Facade);
        // The array info is captured at this moment; a later refresh does not update this entry.
        getModel().put(STORAGE_ARRAY_INFO, m_Facade.getStorageArrayInfo());

        ModelContentPanel selectSourcePanel =
            new VolumeCopySelectSourcePanel(m_Parent, getModel(),
            m_HelpBroker, this, m_IsEmbedded);
        ModelContentPanel selectTargetPanel =
            new VolumeCopySelectTargetPanel(m_Parent, getModel(), m_IsEmbedded);
        ModelContentPanel selectPriorityPanel =
            new VolumeCopySelectPriorityPanel(getModel(), m_IsEmbedded);
        VolumeCopyConfirmCopyPanel confirmPanel =
            new VolumeCopyConfirmCopyPanel(getModel(), m_IsEmbedded);

        selectSourcePanel.setHelpString("faq_config_volcopy_source");
        selectTargetPanel.setHelpString("faq_config_volcopy_target");
        selectPriorityPanel.setHelpString("faq_config_volcopy_priority");

        // The cards form a chain: source, target, priority, then confirm, whose next name is
        // empty.
        Card selectSourceCard = new Card(VOL_COPY_CARD_SELECT_SOURCE,
            selectSourcePanel, VOL_COPY_CARD_SELECT_TARGET);
        Card selectTargetCard = new Card(VOL_COPY_CARD_SELECT_TARGET,
            selectTargetPanel, VOL_COPY_CARD_SELECT_PRIORITY);
        Card selectPriorityCard = new Card(VOL_COPY_CARD_SELECT_PRIORITY,
            selectPriorityPanel, VOL_COPY_CARD_CONFIRM_COPY);
        Card confirmCard = new Card(VOL_COPY_CARD_CONFIRM_COPY,
            confirmPanel, "");

        selectSourceCard.setTitle(Resource.getString(
            "EMBEDDED_SELECT_SOURCE_TITLE"));
        selectTargetCard.setTitle(Resource.getString(
            "EMBEDDED_SELECT_TARGET_TITLE"));
        selectPriorityCard.setTitle(Resource.getString(
            "EMBEDDED_SELECT_PRIORITY_TITLE"));
        confirmCard.setTitle(Resource.getString("EMBEDDED_CONFIRM_COPY_TITLE"));

        addCard(selectSourceCard);
        addCard(selectTargetCard);
        addCard(selectPriorityCard);
        addCard(confirmCard);

        // Each new run starts at the source card.
        setCurrentCard(VOL_COPY_CARD_SELECT_SOURCE);
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast is unchecked and erased at runtime, so the original throwable propagates
        // unchanged.
        throw (T)thrown;
    }

    /**
     * Summarises the finished copy and offers another one; committing resets the wizard, while any
     * other close also closes the wizard.
     */
    private static class SuccessDialogPanel extends DialogPanel
    {
        private final VolumeCopyWizardEmbedded wizard;
        private final int ADDED_HEIGHT = 25;
        /**
         * True from construction, so closing the dialog also closes the wizard unless
         * performCommitAction cleared the flag first.
         */
        private boolean mi_CloseWizard;

        protected SuccessDialogPanel(VolumeCopyWizardEmbedded wizard)
        {
            super(5, wizard.m_IsEmbedded);
            this.wizard = wizard;
            mi_CloseWizard = true;
            // Six format arguments fill placeholders {0} to {5}: source label, source capacity,
            // target label, volume group sequence number, target capacity and priority text.
            Object[] messageArgs = new Object[6];

            ContentPanel panel = new ContentPanel(wizard.m_IsEmbedded);
            panel.setOpaque(false);
            panel.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.anchor = GridBagConstraints.NORTHWEST;

            VolumeInterface srcVol = (VolumeInterface)
                wizard.getModel().get(VOL_COPY_SOURCE_VOLUME);
            Integer copyPriority =
                (Integer)wizard.getModel().get(VOL_COPY_COPY_PRIORITY);
            messageArgs[0] = srcVol.getDisplayLabel();
            // The capacity is narrowed to float before formatting, which can lose precision on
            // very large values.
            messageArgs[1] = Resource.createCapacityString(
                (float)(srcVol.getDisplayCapacity().getDoubleValue()));
            messageArgs[2] = wizard.m_TargetVolume.getDisplayLabel();
            messageArgs[3] = new Integer(wizard.m_TargetVolume.
                getVolumeGroupInfo().getSequenceNum());
            messageArgs[4] = Resource.createCapacityString((float)
                wizard.m_TargetVolume.getDisplayCapacity().getDoubleValue());
            messageArgs[5] = SamUtilities.getVolumeCopyPriority(copyPriority);
            String messageText = MessageFormat.format(
                Resource.getString("EMBEDDED_SUCCESS_MAIN_TEXT"),
                messageArgs);

            JLabel mainLabel = new JLabel(messageText);
            gbc.gridy = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 0, 0, 0);
            panel.add(mainLabel, gbc);

            JLabel againLabel = new JLabel(
                Resource.getString("EMBEDDED_SUCCESS_AGAIN_TEXT"));
            // Row 1 is left empty, and a 12-pixel top inset separates the second label from the
            // main text.
            gbc.gridy = 2;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(12, 0, 0, 0);
            panel.add(againLabel, gbc);

            // The commit only resets the UI, so it runs directly instead of in a background task.
            setRunCommitInBackground(false);
            setContentPanel(panel);
        }

        public void performCommitAction()
        {
            // The flag is cleared before the dialog closes, so the following close() keeps the
            // wizard open for the new run.
            mi_CloseWizard = false;
            wizard.setupWizard();
        }

        public void close()
        {
            if (mi_CloseWizard)
                wizard.close();
            super.close();
        }
    }
}
