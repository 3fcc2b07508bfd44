/*
 * Runs a multi-step snapshot creation wizard whose cards share one HashMap model, each card naming
 * the next by a card-name string. Cards go base volume, path, names, then either straight to host
 * mapping (simple path) or through capacity, optional volume group parameters, repository capacity
 * and full policy before mapping. initializeModel seeds defaults and fetches free-extent
 * candidates in a background task, whose success triggers a one-time capacity check.
 * performCommitAction reads the filled model, creates the snapshot through the facade and maps it
 * if asked. success then shows a completion dialog that can rebuild and restart the wizard through
 * setupWizard, initializeModel and setCurrentCard in that order.
 */
package zaltevo.v1015api00.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.FreeExtentInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeCandidateInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.wizard.Card;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;
import zaltevo.v1015api00.shared.wizard.WizardPanel;
import zaltevo.v1015api00.symbol.RAIDLevel;
import zaltevo.v1015api00.symbol.RepositoryFullPolicy;
import zaltevo.v1015api00.symbol.VolumeCandidate;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpBroker;

public class CreateSnapshotWizardPanel
    extends WizardPanel
{
    /**
     * Turns a whole-number percent into a fraction; for example 20 * .01 * a base capacity of
     * 10,000 gives a repository size of 2,000.
     */
    private static final double PERCENTAGE_FACTOR = .01;
    /**
     * Milliseconds to wait after creating the snapshot before refreshing the facade.
     */
    private static final int SLEEP_TIME = 1000;

    /**
     * Card names link the cards: each Card is built with the name of the card after it, so these
     * strings must stay distinct.
     */
    private static final String MAPPINGS_CARD                    = "Mappings Card";
    private static final String REPOSITORY_FULL_POLICIES_CARD    = "Repository Full Policies Card";
    private static final String REPOSITORY_VOLUME_CAPACITY_CARD  = "Repository Volume Capacity Card";
    private static final String VOLUME_GROUP_PARAMETERS_CARD     = "Volume Group Parameters Card";
    private static final String SELECT_SNAPSHOT_PATH_CARD        = "Select Snapshot Path Card";
    private static final String SELECT_CAPACITY_CARD             = "Select Capacity Card";
    private static final String VOLUME_NAMES_CARD                = "Volume Names Card";
    private static final String SELECT_BASE_VOLUME_CARD          = "Select Base Volume Card";

    public static final String OS_WARNING_HELP = "ss_os_specific";

    StorageArrayFacade m_Facade;
    Card m_FirstCard;
    private HelpBroker m_HelpBroker;
    /**
     * Passed to the completion panel; it stays true in this class.
     */
    private boolean m_LunsAvailable = true;
    SelectCapacityContentPanel m_CapacityContentPanel;
    /**
     * Makes checkInitialConfiguration act only once; it is not set back to true here, so a restart
     * from the finish dialog does not repeat the check.
     */
    private boolean m_ShowFirstMessage = true;
    private Window m_Parent;

    /**
     * The model must exist before setupWizard, because setupWizard clears it and hands it to the
     * capacity panel; embedded mode also makes the panel transparent and installs the help broker.
     */
    public CreateSnapshotWizardPanel(StorageArrayFacade facade, 
        HelpBroker helpBroker, Window parent, boolean isEmbedded)
    {
        super(isEmbedded);
        m_HelpBroker = helpBroker;
        m_Facade = facade;
        m_Parent = parent;
        if (isEmbedded()) 
        {
            setOpaque(false);
            setHelpBroker(helpBroker); 
        }
        setModel(new HashMap());
        setupWizard();
    }

    /**
     * Clears the model and every card, so it can be called again to restart the wizard with fresh
     * panels; the chain built here is base volume, path, names, then capacity, volume group
     * parameters, repository capacity, full policies and mappings, with the names and capacity
     * cards choosing their next card at run time.
     */
    final void setupWizard()
    {
        getModel().clear();
        removeAllCards();
        ModelContentPanel contentPanel = new SelectVolumeContentPanel(
            m_Facade,
            isEmbedded(),
            false);
        contentPanel.setHelpString("faq_config_snapshot_base");	
        // Kept so the restart in success can return to the first card.
        m_FirstCard = new Card(SELECT_BASE_VOLUME_CARD, contentPanel, SELECT_SNAPSHOT_PATH_CARD);
        m_FirstCard.setTitle(Resource.getString("SELECT_BASE_VOLUME_CARD_TITLE"));
        addCard(m_FirstCard);

        addCard(new SelectPathCard(SELECT_SNAPSHOT_PATH_CARD, VOLUME_NAMES_CARD));

        addCard(new VolumeNamesCard(this, VOLUME_NAMES_CARD, isEmbedded()));

        // Kept in a field because the background task in initializeModel calls
        // refreshLogicalViewPanel on it; it also gets the model directly.
        m_CapacityContentPanel = new SelectCapacityContentPanel(
            m_Facade,
            m_Parent,
            isEmbedded(),
            getModel());
        m_CapacityContentPanel.setHelpString("faq_config_snapshot_capacity");	
        Card capacityCard = new SelectCapacityCard(
            SELECT_CAPACITY_CARD,
            m_CapacityContentPanel);
        capacityCard.setTitle(Resource.getString("SELECT_CAPACITY_CARD_TITLE"));
        addCard(capacityCard);

        ModelContentPanel volumeGroupParamsContentPanel = 
            new SpecifyVolumeGroupParametersContentPanel(
                m_Facade,
                m_Parent,
                isEmbedded());
        volumeGroupParamsContentPanel.setHelpString("faq_config_snapshot_volgroup");	
        volumeGroupParamsContentPanel.setIntroductionText(
            Resource.getString("VOLUME_GROUP_PARAMETERS_INTRODUCTION"));
        Card volumeGroupParametersCard = new Card(
            VOLUME_GROUP_PARAMETERS_CARD,
            volumeGroupParamsContentPanel,
            REPOSITORY_VOLUME_CAPACITY_CARD);
        volumeGroupParametersCard.setTitle(
            Resource.getString("VOLUME_GROUP_PARAMETERS_CARD_TITLE"));
        addCard(volumeGroupParametersCard);
        ModelContentPanel repositoryVolumeCapacityContentPanel =
            new RepositoryVolumeCapacityContentPanel(isEmbedded());
        repositoryVolumeCapacityContentPanel.setHelpString("faq_config_snapshot_repositorycapacity");	
        Card repositoryVolumeCapacityCard = new Card(
            REPOSITORY_VOLUME_CAPACITY_CARD,
            repositoryVolumeCapacityContentPanel,
            REPOSITORY_FULL_POLICIES_CARD);
        repositoryVolumeCapacityCard.setTitle(Resource.getString("REPOSITORY_CAPACITY_CARD_TITLE"));
        addCard(repositoryVolumeCapacityCard);
        ModelContentPanel repositoryFullPoliciesContentPanel =
            new RepositoryFullPoliciesContentPanel(isEmbedded());
        repositoryFullPoliciesContentPanel.setHelpString("faq_config_snapshot_repositorypolicy");	
        Card repositoryFullPoliciesCard = new Card(
            REPOSITORY_FULL_POLICIES_CARD,
            repositoryFullPoliciesContentPanel,
            MAPPINGS_CARD);
        repositoryFullPoliciesCard.setTitle(Resource.getString("REPOSITORY_FULL_CARD_TITLE"));
        addCard(repositoryFullPoliciesCard);

        SelectHostContentPanel hostCardPanel = 
            new SelectHostContentPanel(this, m_Facade, m_HelpBroker, isEmbedded());
        hostCardPanel.setHelpString("faq_config_snapshot_mapping");	
        hostCardPanel.setIntroductionText(null);
        hostCardPanel.setNoteText(Resource.getString("SNAPSHOT_SELECT_HOST_NOTE"));
        // An empty next-card name makes the mappings card the last one.
        Card hostCard = new Card(MAPPINGS_CARD, hostCardPanel, "");
        hostCard.setTitle(Resource.getString("SELECT_HOST_CARD_TITLE"));
        addCard(hostCard);
    }

    /**
     * Expects SELECTED_VOLUME and RepositoryCapacityPercent to be set, since the capacity is
     * computed before any null check. The size is the percent of the base capacity; on the simple
     * path it is capped at the candidate's usable size, so 2,000 requested with 1,500 usable
     * becomes 1,500.
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
        Map model = getModel();
        VolumeCandidate repositoryCandidate = (VolumeCandidate)model.get("Volume Candidate");
        VolumeInfo baseVolume = (VolumeInfo)model.get("SELECTED_VOLUME");
        String snapshotVolumeName = (String)model.get(SnapshotVolumeNamesContentPanel.SNAPSHOT_VOLUME_NAME);
        double repositoryCapacity = (
            ((Integer)model.get("RepositoryCapacityPercent")).intValue()
            * PERCENTAGE_FACTOR
            * baseVolume.getCapacity());
        Boolean useSimplePath = (Boolean)model.get("Use Simple Path");
        // With no repository candidate in the model nothing is created; the case is only traced.
        if (repositoryCandidate != null)
        {
            if (useSimplePath.booleanValue() && repositoryCapacity > repositoryCandidate.getUsableSize())
            {
                repositoryCapacity = repositoryCandidate.getUsableSize();
            }
            createSnapshot(repositoryCandidate, baseVolume, snapshotVolumeName, repositoryCapacity);
            // Mapping happens only after creation succeeds, using the client info and LUN the
            // mapping card stored; Map Now defaults to false in initializeModel.
            boolean mapNow = ((Boolean)model.get("Map Now")).booleanValue();
            if (mapNow)
            {
                Object clientInfo = getModel().get("Client Info");
                VolumeUtils.MapSnapshotHelper(
                    m_Facade,
                    snapshotVolumeName,
                    baseVolume,
                    clientInfo,
                    (Integer)getModel().get("LUN"));
            }
        }
        else
        {
            Trace.println(
                79,
                "CreateSnapshotWizard: No Repository Volume Candidate");
        }
    }

    /**
     * Seeds the model defaults the later cards and createSnapshot read, then starts the candidate
     * fetch before calling the superclass. Because the task runs asynchronously, this method
     * returns before the candidates are in the model.
     */
    protected void initializeModel()
    {
        Map model = getModel();
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        model.put("ThresholdWarningPercentage",
            new Integer(SamUtilities.getDefaultWarningThresholdPercent()));
        model.put("RepositoryFullPolicyFailSnapshot",
            Boolean.TRUE);
        model.put("RepositoryCapacityPercent",
            new Integer(SamUtilities.getDefaultRepositorySizePercent()));
        model.put("Map Now", Boolean.FALSE);
        model.put("storage array info",storageArrayInfo);
        //fetch the free extent volume candidates in the background
        final StorageArrayInfo storageArrayModelInfo = storageArrayInfo;
        BackgroundTaskAdapter qsi =
            new BackgroundTaskAdapter(getParentWindow())
            {
                // Any failure while fetching candidates closes the whole wizard.
                public void handleException(Exception e)
                {
                    //if we can't get this info we should not proceed with
                    //modification
                    CreateSnapshotWizardPanel.this.close();
                }

                public void passwordCancel()
                {
                }

                // Stores the candidates under the key that checkInitialConfiguration reads, then
                // refreshes the capacity panel's view.
                public void performOp() throws ManagementOperationFailedException
                {
                    VolumeCandidateInfo[] freeExtentVolumeCandidates = m_Facade.getFreeExtentVolumeCandidates(
                        new RAIDLevel(-1),
                        storageArrayModelInfo);
                    getModel().put("Free Extent Volume Candidates",
                        freeExtentVolumeCandidates);

                    m_CapacityContentPanel.refreshLogicalViewPanel(m_Facade);
                }

                // The check runs here, after performOp has put the candidates into the model, so
                // it sees the fetched values.
                public void success()
                {
                    super.success();
                    checkInitialConfiguration();
                }
            };
        qsi.start();
        super.initializeModel();
    }

    /**
     * Shows the completion dialog. Its commit action restarts the wizard in place instead of
     * closing it; closeWizard tells a plain close apart from that restart.
     */
    protected void success()
    {
        ContentPanel completionPanel =
            new CreateSnapshotCompleteContentPanel(getModel(), getEmbeddedPanel() != null, m_LunsAvailable);
        DialogPanel finishDialogPanel =
            new DialogPanel(5, completionPanel, getEmbeddedPanel() != null)
            {
                // Cleared by performCommitAction so a close after a restart leaves the wizard
                // open.
                boolean closeWizard = true;
                public void performCommitAction()
                {
                    closeWizard = false;
                    CreateSnapshotWizardPanel.this.setupWizard();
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
        completionPanel.setOpaque(false);
        finishDialogPanel.setRunCommitInBackground(false);
        finishDialogPanel.setOpaque(false);
        finishDialogPanel.setTitle(getTitle());
        showChild(finishDialogPanel, true);
        finishDialogPanel.setCardName(Resource.getString("SNAPSHOT_SUMMARY_CARD_TITLE"));
    }

    /**
     * Linear search that returns the first candidate whose free extent reference equals fe's, or
     * null when the array is null or nothing matches. fe and every candidate's free extent info
     * must be non-null.
     */
    static VolumeCandidateInfo getVolumeCandidateInfo(
        FreeExtentInfo fe,VolumeCandidateInfo[] volumeCandidateInfos)
    {
        VolumeCandidateInfo vci=null;
        if (volumeCandidateInfos != null)
        {
            for (int i = 0; i < volumeCandidateInfos.length; i++)
            {
                if (volumeCandidateInfos[i].getFreeExtentInfo().getReference().equals(fe.getReference()))
                {
                    vci = volumeCandidateInfos[i];
                    if (Trace.isTracing(63))
                    {
                        Trace.println(
                            63,
                            "Snapshot: getVolumeCandidateInfo: Found VolumeCandidateInfo for "
                            + "FreeExtents: " + vci.getUsableSize());
                    }
                    break;
                }
            }
        }
        return vci;
    }

    /**
     * Runs once, after the candidates arrive. If the array has no free drives, it looks for a free
     * extent at least the minimum repository size that also has a matching candidate. For example,
     * with a minimum of 8 and extents of raw capacity 5 and 10 where only the 10 has a candidate,
     * one is found and no message appears. If none is found, including when the candidates are
     * null, a modal message is shown and the wizard closes once it is dismissed. If there are free
     * drives, an OS warning with a help button is shown instead.
     */
    final void checkInitialConfiguration()
    { 
    	boolean validCandidatesAvailable = false;
    	if (!m_ShowFirstMessage)
    	{
    		return;
    	}
    	m_ShowFirstMessage = false;
    	StorageArrayInfo storageArrayInfo=(StorageArrayInfo)getModel().get("storage array info");
    	VolumeCandidateInfo[] candidates=(VolumeCandidateInfo[])getModel().get("Free Extent Volume Candidates");
    	FreeExtentInfo[] freeExtents=storageArrayInfo.getFreeExtentInfos();
    	double minRepositorySize=storageArrayInfo.getFeatureParameters().getMinRepositorySize();
    	if (!storageArrayInfo.containsFreeDrives())
    	{
    		int i;
    		// The loop stops at the first valid extent.
    		for(i=0;(i < freeExtents.length) && (!validCandidatesAvailable);i++)
    			if (minRepositorySize <= freeExtents[i].getRawCapacity() &&
    					null != getVolumeCandidateInfo(freeExtents[i],candidates))
    				validCandidatesAvailable=true;
    		if (!validCandidatesAvailable)
    		{
    			MessagePanel noCandidatePanel = new MessagePanel(Resource.getString("SS_TITLE_NO_FREE_CAP_OR_UNCONFIGURED"),
					Resource.getString("SS_NO_FREE_OR_UNCONFIGURED_CAPACITY"),
					4, 3,false);
    			noCandidatePanel.setDefaultButton(DialogPanel.OK_LABEL);
    			noCandidatePanel.addDialogPanelListener(new DialogPanelListener() {
					public void panelClosed(DialogPanelEvent e) {
						// Resolves to the wizard's close, since the listener has no close of its
						// own.
						close();
					}});
    			noCandidatePanel.setVisible(true);
    			noCandidatePanel.showDialog(m_Parent, true);
    		}
    	}
    	else 
    	{
    		MessagePanelWithMixedContents multiMsg= new MessagePanelWithMixedContents(
    				Resource.getString("SS_TITLE_WARNING"),
    				Resource.getString("SNAPSHOT_OS_WARNING"),
    				2, 1, false);
    		multiMsg.addHelpButton(m_HelpBroker,OS_WARNING_HELP);
    		multiMsg.setVisible(true);
    	}
    }

    /**
     * The full policy value is 2 when RepositoryFullPolicyFailSnapshot is true, otherwise 1. The
     * size is cut to a whole number, so 2048.7 becomes 2048. The increment is passed as 0 and the
     * usable size as the base volume's capacity.
     */
    private void createSnapshot(
        VolumeCandidate repositoryCandidate,
        VolumeInfo baseVolume,
        String snapshotVolumeName,
        double size)
        throws ManagementOperationFailedException
    {
        Map model = getModel();
        boolean failSnapshot = ((Boolean)model.get("RepositoryFullPolicyFailSnapshot")).booleanValue();
        int warningThresholdPercent = ((Integer)model.get("ThresholdWarningPercentage")).intValue();
        String snapshotRepositoryPoolVolumeName = (String)model.get("RepositoryVolumeName");
        long increment = 0;
        long usableSize = baseVolume.getCapacity();

        RepositoryFullPolicy repoPolicy = new RepositoryFullPolicy();
        repoPolicy.setValue(failSnapshot ? 2 : 1);

        Trace.println(
            63,
            "CreateSnapshotWizard: Create Snapshot Volume");
        m_Facade.createSnapshot(
            baseVolume,
            repositoryCandidate,
            snapshotVolumeName,
            snapshotRepositoryPoolVolumeName,
            (long)size,
            warningThresholdPercent,
            increment,
            usableSize,
            repoPolicy,
            true,
            null);

        try
        {
            // An interrupt just ends the wait early; the refresh still runs.
            Thread.sleep(SLEEP_TIME);
        }
        catch (InterruptedException e) {}

        m_Facade.refresh();
    }

    /**
     * Picks the next card at run time: the simple path skips every capacity card and goes straight
     * to mappings.
     */
    private class VolumeNamesCard extends Card
    {
        public VolumeNamesCard(DialogPanel parent, String name, boolean isEmbedded)
        {
            super(name, new SnapshotVolumeNamesContentPanel(parent, isEmbedded));
            getContentPanel().setHelpString("faq_config_snapshot_volumes");	
            setTitle(Resource.getString("VOLUME_NAMES_CARD_TITLE"));
        }

        public String getNext()
        {
            boolean simplePath = ((Boolean)getModel().get("Use Simple Path")).booleanValue();
            return simplePath ? MAPPINGS_CARD : SELECT_CAPACITY_CARD;
        }
    }

    /**
     * Goes to volume group parameters only when a physical drive type is in the model; otherwise
     * it goes straight to repository capacity.
     */
    private class SelectCapacityCard extends Card
    {
        public SelectCapacityCard(String name, ContentPanel contentPanel)
        {
            super(name, contentPanel);
        }

        public String getNext()
        {
            Object physicalDriveType = getModel().get("Physical Drive Type");
            return physicalDriveType != null
                ? VOLUME_GROUP_PARAMETERS_CARD
                : REPOSITORY_VOLUME_CAPACITY_CARD;
        }

        /**
         * Fills the three MessageFormat arguments of the introduction: the formatted base
         * capacity, the GB unit label and the base volume group's sequence number. The text is set
         * before the superclass display step runs.
         */
        public void aboutToDisplay()
        {
            Object args[] = new Object[3];

	    VolumeInfo baseVolume = (VolumeInfo)getModel().get("SELECTED_VOLUME");
	    args[0] = new DisplayCapacity().format(baseVolume.getCapacity());
	    args[1] = DisplayCapacity.Unit.GB.getLabel();
	    args[2] = Integer.toString(baseVolume.getVolumeGroupInfo().getSequenceNum());
	    ( (SelectCapacityContentPanel) getContentPanel()).setIntroductionText ( MessageFormat.format( Resource.getString("SELECT_CAPACITY_INTRODUCTION"), args));
	    super.aboutToDisplay();
        }
    }

    private class SelectPathCard extends Card
    {
        public SelectPathCard(String name, String nextCard)
        {
            super(
                name,
                new SelectSnapshotPathContentPanel(CreateSnapshotWizardPanel.this, m_HelpBroker, true),
                nextCard);
            getContentPanel().setHelpString("faq_config_snapshot_path");	
            setTitle(Resource.getString("SELECT_PATH_CARD_TITLE"));
        }
    }
}
