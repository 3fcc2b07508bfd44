/*
 * Runs a multi-card wizard that creates a snapshot of a chosen base volume, backed by a repository
 * volume, and optionally maps the snapshot to a host. setupWizard registers the cards and their
 * next-card links, and VolumeNamesCard and SelectCapacityCard choose their successor at run time
 * from the shared model map. Every card reads and writes that map. initializeModel seeds default
 * values and loads the free-extent volume candidates in a background task, after which
 * checkInitialConfiguration warns the user once. performCommitAction turns the collected model
 * entries into a facade call, and success shows a summary dialog that can either close the wizard
 * or reset it to its first card.
 */
package zaltevo.v0970api01.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.FreeExtentInfo;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0970api01.sam.jal.VolumeInfo;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0970api01.sam.util.DisplayCapacity;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.wizard.Card;
import zaltevo.v0970api01.shared.wizard.ContentPanel;
import zaltevo.v0970api01.shared.wizard.DialogPanel;
import zaltevo.v0970api01.shared.wizard.ModelContentPanel;
import zaltevo.v0970api01.shared.wizard.WizardPanel;
import zaltevo.v0970api01.symbol.RAIDLevel;
import zaltevo.v0970api01.symbol.RepositoryFullPolicy;
import zaltevo.v0970api01.symbol.VolumeCandidate;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpBroker;

public class CreateSnapshotWizardPanel extends WizardPanel
{

    /**
     * Conversion factor that maps the repository capacity percentage
     * (0 - 100) to a fraction (0.00 - 1.00) for the calculation of the
     * snapshot repository capacity.
     */
    private static final double PERCENTAGE_FACTOR = 0.01;

    /**
     * Time in milliseconds to wait after the snapshot was created before
     * the facade is refreshed.
     */
    private static final int SLEEP_TIME = 1000;

    /**
     * BEGIN - Wizard Card Names
     */
    private static final String MAPPINGS_CARD = "Mappings Card";
    /**
     * Card names serve both as the identifiers given to addCard and as next-card targets, so each
     * target string must equal exactly the name of a registered card.
     */
    private static final String REPOSITORY_FULL_POLICIES_CARD = 
        "Repository Full Policies Card";
    private static final String REPOSITORY_VOLUME_CAPACITY_CARD = 
        "Repository Volume Capacity Card";
    private static final String VOLUME_GROUP_PARAMETERS_CARD =
        "Volume Group Parameters Card";
    private static final String SELECT_SNAPSHOT_PATH_CARD =
        "Select Snapshot Path Card";
    private static final String SELECT_CAPACITY_CARD = 
        "Select Capacity Card";
    private static final String VOLUME_NAMES_CARD =
        "Volume Names Card";
    private static final String SELECT_BASE_VOLUME_CARD =
    	"Select Base Volume Card";
    /**
     * END - Wizard Card Names
     */

    /** HTML help page for the OS specific warning message */
    public static final String OS_WARNING_HELP =
            "ss_os_specific";

    private HelpBroker m_HelpBroker;
    private Window m_Parent;
    /**
     * Package-private so the anonymous background task and the inner card classes can reach the
     * facade.
     */
    StorageArrayFacade m_Facade;
    /**
     * Kept so the summary dialog's reset path can jump straight back to the first card.
     */
    Card m_FirstCard;
    /**
     * Passed to the summary panel in success; no code in this class assigns it after
     * initialization.
     */
    private boolean m_LunsAvailable = true;
    /**
     * Kept as a field so the background load in initializeModel can refresh its logical view once
     * the candidates are known.
     */
    SelectCapacityContentPanel m_CapacityContentPanel;

    /**
     * Makes checkInitialConfiguration show its warnings only once per panel, even when
     * initializeModel runs again after a reset.
     */
    private boolean m_ShowFirstMessage = true;

    public CreateSnapshotWizardPanel(StorageArrayFacade facade,
            HelpBroker helpBroker, Window parent, boolean embedded)
    {
        super(embedded);
        m_HelpBroker = helpBroker;
        m_Facade = facade;
        m_Parent = parent;

        if (isEmbedded())
        {
            setOpaque(false);
            setHelpBroker(helpBroker);
        }

        // The model must exist before setupWizard runs, because setupWizard clears it and hands it
        // to SelectCapacityContentPanel.
        setModel(new HashMap());
        setupWizard();
    }
    /**
     * Clears the model and removes all cards first, so it can be rerun from the summary dialog.
     * The default chain is: base volume, path, names, then either mappings (simple path) or
     * capacity. Capacity leads to volume group parameters when a drive type is set, otherwise to
     * repository capacity. Repository capacity then leads to full policies and finally mappings.
     */
    final void setupWizard()
    {
        Map model = getModel();
        model.clear();
        removeAllCards();

        ModelContentPanel content;
        Card card;

        // Select Base Volume Card
        content = new SelectVolumeContentPanel(m_Facade, isEmbedded(), false);
        content.setHelpString("faq_config_snapshot_base");
        m_FirstCard = new Card(SELECT_BASE_VOLUME_CARD, content,
                SELECT_SNAPSHOT_PATH_CARD);
        m_FirstCard.setTitle(Resource.getString("SELECT_BASE_VOLUME_CARD_TITLE"));
        addCard(m_FirstCard);

        // Select Path Card
        card = new SelectPathCard(SELECT_SNAPSHOT_PATH_CARD, VOLUME_NAMES_CARD);
        addCard(card);

        // Names Card
        card = new VolumeNamesCard(this, VOLUME_NAMES_CARD, isEmbedded());
        addCard(card);

        // Select Capacity Card
        m_CapacityContentPanel =
            new SelectCapacityContentPanel(m_Facade,
                    m_Parent, isEmbedded(), getModel());
        m_CapacityContentPanel.setHelpString("faq_config_snapshot_capacity");
        card = new SelectCapacityCard(SELECT_CAPACITY_CARD, m_CapacityContentPanel);
        card.setTitle(Resource.getString("SELECT_CAPACITY_CARD_TITLE"));
        addCard(card);

        // Volume Group Parameters Card (shown when a drive type was selected)
        SpecifyVolumeGroupParametersContentPanel volumeGroupParametersPanel =
            new SpecifyVolumeGroupParametersContentPanel(m_Facade, m_Parent,
                    isEmbedded());
        volumeGroupParametersPanel.setHelpString("faq_config_snapshot_volgroup");
        volumeGroupParametersPanel.setIntroductionText(
            Resource.getString("VOLUME_GROUP_PARAMETERS_INTRODUCTION"));
        card = new Card(VOLUME_GROUP_PARAMETERS_CARD,
            volumeGroupParametersPanel, REPOSITORY_VOLUME_CAPACITY_CARD);
        card.setTitle(Resource.getString("VOLUME_GROUP_PARAMETERS_CARD_TITLE"));
        addCard(card);

        // Repository Volume Capacity Card
        content = new RepositoryVolumeCapacityContentPanel(isEmbedded());
        content.setHelpString("faq_config_snapshot_repositorycapacity");
        card = new Card(REPOSITORY_VOLUME_CAPACITY_CARD, content,
            REPOSITORY_FULL_POLICIES_CARD);
        card.setTitle(Resource.getString("REPOSITORY_CAPACITY_CARD_TITLE"));
        addCard(card);

        // Repository Full Policies Card
        content = new RepositoryFullPoliciesContentPanel(isEmbedded());
        content.setHelpString("faq_config_snapshot_repositorypolicy");
        card = new Card(REPOSITORY_FULL_POLICIES_CARD, content, MAPPINGS_CARD);
        card.setTitle(Resource.getString("REPOSITORY_FULL_CARD_TITLE"));
        addCard(card);

        // Map Now Card
        SelectHostContentPanel snapshotPanel = new SelectHostContentPanel(
                this, m_Facade, m_HelpBroker, isEmbedded());
        snapshotPanel.setHelpString("faq_config_snapshot_mapping");
        snapshotPanel.setIntroductionText(null);
        snapshotPanel.setNoteText(Resource.getString("SNAPSHOT_SELECT_HOST_NOTE"));
        snapshotPanel.setSnapshotFlag(true);
        // The mappings card is the last in the chain, so its next name is empty.
        card = new Card(MAPPINGS_CARD, snapshotPanel, /* default next */"");
        card.setTitle(Resource.getString("SELECT_HOST_CARD_TITLE"));
        addCard(card);
    }

    /**
     * Reads the values the cards stored in the model, creates the snapshot, and then maps it if
     * the user asked for that.
     */
    public void performCommitAction()
        throws ManagementOperationFailedException
    {
        Map model = getModel();
        VolumeCandidate candidate = (VolumeCandidate)model.get("Volume Candidate");
        VolumeInfo baseVolume = (VolumeInfo)model.get("SELECTED_VOLUME");
        String volumeName = (String)model.get(SnapshotVolumeNamesContentPanel.SNAPSHOT_VOLUME_NAME);
        double repositoryCapacity = (Integer)model.get("RepositoryCapacityPercent");
        // The percentage is truncated to a whole number, then scaled to a fraction of the base
        // volume's capacity. For example, 20 percent of a capacity of 10,000,000 gives 20 * 0.01 *
        // 10,000,000 = 2,000,000.
        repositoryCapacity = (long)repositoryCapacity * PERCENTAGE_FACTOR * baseVolume.getCapacity();
        // This entry must be in the model whenever a candidate is present, because it is unboxed
        // in the condition below.
        Boolean usesimpleModel = (Boolean)model.get("Use Simple Path");
        VolumeInfo snapshotVolume = null;

        if (candidate != null)
        {
            // Only the simple path clamps the size: a computed 2,000,000 against a usable size of
            // 1,500,000 becomes 1,500,000. The custom path passes its value through unchanged.
            if (usesimpleModel && repositoryCapacity > candidate.getUsableSize())
            {
                repositoryCapacity = candidate.getUsableSize();
            }

            // The snapshot must exist before mapping, because the mapping helper finds it by name.
            createSnapshot(candidate, baseVolume, volumeName, repositoryCapacity);

            // "Map Now" is seeded to FALSE in initializeModel, so this unboxing finds a value
            // unless a card removed the entry.
            if (((Boolean)model.get("Map Now")).booleanValue())
            {
                Object clientInfoObject = getModel().get(
                        "Client Info");
                VolumeUtils.MapSnapshotHelper(m_Facade, volumeName, baseVolume,
                        clientInfoObject, (Integer)getModel().get(
                                "LUN"));
            }
        }
        else
        {
            // Without a repository candidate nothing is created or mapped; the case is only
            // traced.
            Trace.println(79, "CreateSnapshotWizard: No Repository Volume Candidate");
        }
    }

    protected void initializeModel()
    {
        try
        {
            Map model = getModel();
            // Fetched on the calling thread and captured as final, so the background task and
            // checkInitialConfiguration use the same snapshot of the array state.
            final StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

            // get the default parameters for the
            // rep volume and warning threshold
            int initialWarningThreshold = SamUtilities.getDefaultWarningThresholdPercent();
            model.put("ThresholdWarningPercentage",
                      new Integer(initialWarningThreshold));

            // Initialize the policy full policy
            model.put("RepositoryFullPolicyFailSnapshot", Boolean.TRUE);

            int defaultRepSize = SamUtilities.getDefaultRepositorySizePercent();
            model.put("RepositoryCapacityPercent", new Integer(defaultRepSize));

            model.put("Map Now", Boolean.FALSE);

            model.put("storage array info", storageArrayInfo);

            // The task stores the free-extent candidates in the model and refreshes the capacity
            // panel. On success it runs checkInitialConfiguration, which needs both the candidates
            // and the storage array info. Any exception during the load closes the whole wizard.
            BackgroundTaskAdapter adapter = new BackgroundTaskAdapter(
                    getParentWindow())
            {
                public void handleException(Exception e)
                {
                    CreateSnapshotWizardPanel.this.close();
                }

                public void performOp() throws ManagementOperationFailedException
                {
                    VolumeCandidateInfo[] candidateInfos =
                        m_Facade.getFreeExtentVolumeCandidates(new RAIDLevel(-1),
                            storageArrayInfo);

                    getModel().put("Free Extent Volume Candidates",
                                   candidateInfos);

                    m_CapacityContentPanel.refreshLogicalViewPanel(m_Facade);
                }

                // Cancelling the password prompt leaves the wizard as it is.
                public void passwordCancel()
                {
                }

                public void success()
                {
                    super.success();

                    checkInitialConfiguration();
                }
            };

            adapter.start();

            super.initializeModel();
        }
        catch (Throwable t)
        {
            // Rethrows the caught throwable unchanged, even checked ones, without declaring them;
            // the throw keyword only satisfies the compiler's flow checks.
            throw sneakyThrow(t);
        }
    }

    /**
     * Replaces the wizard view with a summary dialog. Committing that dialog resets the wizard for
     * another snapshot: it rebuilds the cards and the model and returns to the first card. Closing
     * it any other way also closes the wizard.
     */
    protected void success()
    {
        boolean isEmbedded = getEmbeddedPanel() != null;
        ContentPanel panel = new CreateSnapshotCompleteContentPanel(
            getModel(), isEmbedded, m_LunsAvailable);
        DialogPanel dialogPanel = new DialogPanel(
            5, panel,
                isEmbedded)
        {
            // prevents close() from being called when we reset the wizard
            boolean closeWizard = true;

            public void performCommitAction()
            {
                // Cleared before the reset so that a later close of the dialog leaves the
                // restarted wizard open.
                closeWizard = false;
                // setupWizard empties the model and rebuilds every card, and initializeModel then
                // reseeds the defaults and reloads the candidates.
                setupWizard();
                CreateSnapshotWizardPanel.this.initializeModel();
                CreateSnapshotWizardPanel.this.setCurrentCard(m_FirstCard);
                validate();
                repaint();
            }

            public void close()
            {
                super.close();

                if (closeWizard)
                {
                    CreateSnapshotWizardPanel.this.close();
                }
            }
        };
        panel.setOpaque(false);
        // Runs the reset on the calling thread rather than in a background task, since it rebuilds
        // the card components.
        dialogPanel.setRunCommitInBackground(false);
        dialogPanel.setOpaque(false);
        dialogPanel.setTitle(getTitle());
        showChild(dialogPanel, true);
        dialogPanel.setCardName(Resource.getString("SNAPSHOT_SUMMARY_CARD_TITLE"));
    }

    /**
     * Returns the first candidate whose free-extent reference equals the given extent's reference,
     * using equals. Returns null when the array is null or no candidate matches. freeExtentInfo
     * and each candidate's reference must be non-null.
     */
    static VolumeCandidateInfo getVolumeCandidateInfo(FreeExtentInfo freeExtentInfo, VolumeCandidateInfo[] volumeCandidates)
    {
        VolumeCandidateInfo result = null;
        if (volumeCandidates != null)
        {
            for (int i = 0; i < volumeCandidates.length; ++i)
            {
                if (volumeCandidates[i].getFreeExtentInfo().getReference()
                        .equals(freeExtentInfo.getReference()))
                {
                    result = volumeCandidates[i];

                    if (Trace.isTracing(63))
                    {
                        Trace.println(63,
                                new StringBuffer()
                                        .append(
                                                "Snapshot: getVolumeCandidateInfo: Found VolumeCandidateInfo for FreeExtents: ")
                                        .append(result.getUsableSize())
                                        .toString());
                    }

                    break;
                }
            }
        }

        return result;
    }

    /**
     * Called after the candidates are loaded.
     */
    final void checkInitialConfiguration()
    {
        //
        // this method checks for unassigned drives and acceptable free
        // extents, or shows the OS specific warning when unassigned
        // drives exist
        //
        if (m_ShowFirstMessage == false)
        {
            return;
        }

        m_ShowFirstMessage = false;

        boolean foundAcceptableFreeExtent = false;
        final Map model = this.getModel();
        final StorageArrayInfo info =
            (StorageArrayInfo)model.get("storage array info");
        final VolumeCandidateInfo[] volumeCandidates =
            (VolumeCandidateInfo[])model.get("Free Extent Volume Candidates");
        final FreeExtentInfo[] freeExtents = info.getFreeExtentInfos();
        double minCapacitySize =
            info.getFeatureParameters().getMinRepositorySize();

        //
        // First check unassigned drives and free extents
        //
        if (info.containsFreeDrives() == false)
        {
            MessageBox mb;

            for (int i = 0; i < freeExtents.length
                    && foundAcceptableFreeExtent == false; ++i)
            {
                // Does the free extent satisfy the capacity requirement?
                if (minCapacitySize <= freeExtents[i].getRawCapacity())
                {
                    // Is the free extent supported by the array (VCG)?
                    if (getVolumeCandidateInfo(freeExtents[i], volumeCandidates) != null)
                    {
                        foundAcceptableFreeExtent = true;
                    }
                }
            }

            // No usable capacity at all: an error box is shown, and closing it closes the wizard.
            if (foundAcceptableFreeExtent == false)
            {
                mb =
                    new MessageBox(this.getParentWindow(), Resource.getString("SS_TITLE_NO_FREE_CAP_OR_UNCONFIGURED"),
                        Resource.getString("SS_NO_FREE_OR_UNCONFIGURED_CAPACITY"),
                        18, 4,
                        10);

                mb.setHelpID(m_HelpBroker, Resource.getString("SS_NO_FREE_CAPACITY_SAME_VG"));

                mb.addWindowListener(new WindowAdapter()
                {
                    public void windowClosed(WindowEvent e)
                    {
                        CreateSnapshotWizardPanel.this.close();
                    }
                });

                mb.setVisible(true);
            }
        }
        else
        {
            // Free drives exist, so capacity is available. Only the OS-specific warning is shown,
            // and the wizard stays open.
            MessageBox mb =
                new MessageBox(this.getParentWindow(), Resource.getString("SS_TITLE_WARNING"),
                    Resource.getString("SNAPSHOT_OS_WARNING"),
                    2, 36,
                    10);
            mb.setHelpID(m_HelpBroker, OS_WARNING_HELP);
            mb.setVisible(true);
        }
    }

    /**
     * Reads the policy, warning threshold and repository name from the model, asks the facade to
     * create the snapshot, then refreshes the facade.
     */
    private void createSnapshot(VolumeCandidate candidate, VolumeInfo baseVolume,
            String volumeName, double repositoryCapacity)
        throws ManagementOperationFailedException
    {
        Map model = getModel();
        boolean failSnapshot = ((Boolean)model.get("RepositoryFullPolicyFailSnapshot")).booleanValue();
        int warningThreshold = ((Integer)model.get("ThresholdWarningPercentage")).intValue();
        String repositoryName = (String)model.get("RepositoryVolumeName");
        long baseCapacity = baseVolume.getCapacity();

        RepositoryFullPolicy policy = new RepositoryFullPolicy();
        // A TRUE fail-snapshot choice sends policy value 2; otherwise 1 is sent.
        policy.setValue(failSnapshot ? 2 : 1);

        Trace.println(63, "CreateSnapshotWizard: Create Snapshot Volume");
        // The fractional capacity is truncated to a long, so 1,999,999.7 becomes 1,999,999.
        m_Facade.createSnapshot(baseVolume, candidate, volumeName, repositoryName,
                (long)repositoryCapacity, warningThreshold, 0L, baseCapacity, policy, true);

        try
        {
            // An interrupted wait is ignored and the refresh still runs.
            Thread.sleep(SLEEP_TIME);
        }
        catch (InterruptedException e)
        {
        }

        m_Facade.refresh();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
        throws T
    {
        throw (T)thrown;
    }

    /**
     * A path-selection card with a fixed successor. Its panel is given this wizard and the help
     * broker.
     */
    private class SelectPathCard extends Card
    {
        public SelectPathCard(String name, String nextCard)
        {
            super(name, new SelectSnapshotPathContentPanel(
                    CreateSnapshotWizardPanel.this,
                    CreateSnapshotWizardPanel.this.m_HelpBroker,
                    true), nextCard);
            getContentPanel().setHelpString("faq_config_snapshot_path");
            setTitle(Resource.getString("SELECT_PATH_CARD_TITLE"));
        }
    }

    /**
     * No next card is given to the constructor; getNext decides the successor from the model.
     */
    private class VolumeNamesCard extends Card
    {
        public VolumeNamesCard(DialogPanel dialogPanel, String name, boolean isEmbedded)
        {
            super(name, new SnapshotVolumeNamesContentPanel(
                    dialogPanel, isEmbedded));
            getContentPanel().setHelpString("faq_config_snapshot_volumes");
            setTitle(Resource.getString("VOLUME_NAMES_CARD_TITLE"));
        }

        public String getNext()
        {
            // The simple path skips the capacity, volume group and repository cards and goes
            // straight to host mapping. The entry must already be in the model when this runs.
            boolean usesimpleModel = ((Boolean)getModel().get("Use Simple Path")).booleanValue();

            if (usesimpleModel)
            {
                return MAPPINGS_CARD;
            }
            else
            {
                return SELECT_CAPACITY_CARD;
            }
        }
    }

    private class SelectCapacityCard extends Card
    {
        public SelectCapacityCard(String name, ContentPanel panel)
        {
            super(name, panel);
        }

        /**
         * A chosen physical drive type means a new volume group is needed, so the volume group
         * parameters card comes first. Otherwise the flow goes directly to repository capacity.
         */
        public String getNext()
        {
            String nextCard;

            if (getModel().get(
                    "Physical Drive Type") != null)
            {
                nextCard = VOLUME_GROUP_PARAMETERS_CARD;
            }
            else
            {
                nextCard = REPOSITORY_VOLUME_CAPACITY_CARD;
            }

            return nextCard;
        }

        /**
         * Fills the introduction with the base volume's display capacity, the GB unit text and its
         * volume group sequence number, as the three format arguments in that order. The text is
         * rebuilt each time, so it follows the current base volume.
         */
        public void aboutToDisplay()
        {
            VolumeInfo info =
                (VolumeInfo)getModel().get(
                        "SELECTED_VOLUME");

            String[] args = new String[] {
                info.getDisplayCapacity().toString(),
                DisplayCapacity.getGBCapacityUnitAsString(),
                Integer.toString(info.getVolumeGroupInfo().getSequenceNum()) };
            ((SelectCapacityContentPanel)getContentPanel()).setIntroductionText(
                MessageFormat.format(
                    Resource.getString("SELECT_CAPACITY_INTRODUCTION"),
                    args));

            super.aboutToDisplay();
        }
    }
}
