/*
 * Runs a Swing wizard that creates a view over the member point-in-time images (PiTs) of a PiT
 * consistency group, starting either from the group itself or from one of its existing group PiTs.
 * The two static show methods run a CreateDialogTask in the background, which checks the source
 * and builds the repository candidate selector before constructing the wizard in done(). Every
 * card shares one CreateCGViewDataModel, and the wizard reads the user's selections back from it.
 * Finish first checks for undersized repositories or purged member PiTs, then createView runs a
 * CreateCGViewTask. That task creates repositories, creates a new group PiT when needed, creates
 * the view, and then enables flash cache and maps LUNs.
 */
package zaltevo.v1084api04.sam.volume.consistencygroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.mapping.MappingUtil;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.sam.volume.MappingComboBox;
import zaltevo.v1084api04.sam.volume.MultiRepositoryMemberCandidateSelector;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1084api04.symbol.PITConsistencyGroupViewRef;
import zaltevo.v1084api04.symbol.PITRef;
import zaltevo.v1084api04.symbol.ReturnCodeWithRef;
import zaltevo.v1084api04.symbol.ReturnCodeWithRefList;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This class displays a wizard that allows creating a Consistency Group View.
 */
public class CreateCGViewWizard extends WizardDialog
{
    /**
     * Card keys registered through addCard and matched in showingCard and onNextFinish to choose
     * the title, the back target and the next step.
     */
    private static final String SELECT_CGPIT = "SELECT_CGPIT_CARD";
    private static final String CGVIEW_SETTINGS = "CGVIEW_SETTINGS_CARD";
    private static final String CGVIEW_REPOSITORY_SETTINGS_MANUAL = "CGVIEW_REPO_MANUAL_CARD";
    /**
     * Both constructors apply this size before any card is built.
     */
    private static final int DIALOG_HEIGHT = 730;
    private static final int DIALOG_WIDTH = 850;

    /**
     * Array access shared with the cards and both tasks; CreateCGViewTask refreshes it after each
     * change on the array so later lookups see the new objects.
     */
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private CreateCGViewSelectPiTCard m_CreateCGViewSelectPiTCard = null;
    private CreateCGViewSettingCard m_CreateCGViewSettingCard = null;
    private CreateCGViewManualRepositorySettingCard m_CreateCGViewManualRepositorySettingCard;
    /**
     * Consistency group the view is built from. CreateCGViewTask replaces it with a freshly
     * fetched copy after the array changes.
     */
    private PITConsistencyGroupInfo m_PiTCGInfo = null;
    /**
     * One model instance is handed to every card and to CreateCGViewTask, so choices made on any
     * card are what the task acts on.
     */
    private CreateCGViewDataModel m_ViewDataModel;
    /**
     * True only when the wizard was opened from an existing group PiT. In that case there is no
     * select-PiT card, and the settings card has no back target.
     */
    private boolean m_IsPitSelected = false;
    private MultiRepositoryMemberCandidateSelector m_MultiReposMemCandSelector;
    /**
     * Set inside CreateCGViewTask when creating a new group PiT fails with the pending code. It is
     * cleared at the start of createView and, while true, keeps the wizard open after the task
     * ends.
     */
    private boolean m_IsPendingState = false;

    /**
     * This is a private constructor and should not be called by classes other than this.
     * Using this constructor will enable CG PIT View feature.
     *
     * @param parent Parent frame
     * @param facade array facade
     * @param cg PiT Consistency Group
     * @param multiReposMemCandSelector Instance of MultiRepositoryMemberCandidateSelector
     * @param helpBroker broker
     */
    private CreateCGViewWizard(java.awt.Window parent,
                               StorageArrayFacade facade,
                               PITConsistencyGroupInfo cg,
                               MultiRepositoryMemberCandidateSelector multiReposMemCandSelector,
                               HelpBroker helpBroker)
    {
        // Path used when no PiT has been chosen yet, so initCreateViewWizard builds all three
        // cards, with the select-PiT card first.
        super(parent,
              Resource.getString("CREATE_VIEW_SELECT_PIT_CARD_TITLE"),
              helpBroker,
              "create_CG_PIT_volume");
              
        Trace.getComponent(119).println(Level.WARNING,"CreateCGViewWizard - Constructor");
             
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        // Must be assigned before the data model is created, because CreateCGViewDataModel's field
        // initialiser reads this group's member volumes as the default selection.
        m_PiTCGInfo = cg;
        m_ViewDataModel = new CreateCGViewDataModel();
        m_MultiReposMemCandSelector = multiReposMemCandSelector;
        this.setSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
        initCreateViewWizard();
    }

    /**
     * Using this constructor will enable CG PiT create view feature.
     *
     * @param parent window.
     * @param facade array facade.
     * @param info PiT Consistency Group.
     * @param multiReposMemCandSelector Instance of MultiRepositoryMemberCandidateSelector
     * @param helpBroker broker
     */
     public CreateCGViewWizard(java.awt.Window parent,
                               StorageArrayFacade facade,
                               ConsistencyGroupPITInfo info,
                               MultiRepositoryMemberCandidateSelector multiReposMemCandSelector,
                               HelpBroker helpBroker)
     {
         // Path used when a group PiT is already chosen, so initComponents builds only the
         // settings and manual repository cards.
         super(parent,
               Resource.getString("CREATE_VIEW_SETTING_CARD_TITLE"),
               helpBroker,
               "create_CG_PIT_volume");
        
        Trace.getComponent(119).println(Level.WARNING,"CreateCGViewWizard - Constructor");
        
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_IsPitSelected = true;
        // The group is taken from the PiT and assigned before the data model is built, for the
        // same initialiser reason as in the other constructor.
        m_PiTCGInfo = info.getAssociatedConsistencyGroup();
        m_ViewDataModel = new CreateCGViewDataModel();
        m_MultiReposMemCandSelector = multiReposMemCandSelector;
        // Marks the model as using an existing PiT. CreateCGViewTask then builds the view on this
        // sequence number instead of creating a new group PiT, and the purged-PiT check inspects
        // its member PiTs.
        m_ViewDataModel.setExistingPit(true);
        m_ViewDataModel.setPitSequenceNumber(info.getCGPiTSequenceNumber());            
        this.setSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
        initComponents();
    }

    private void createCGViewSelectPitCard()
    {
        // The card receives the shared Next/Finish button so it can enable or disable it as the
        // user's selection changes.
        m_CreateCGViewSelectPiTCard = new CreateCGViewSelectPiTCard(m_PiTCGInfo, m_Facade, m_HelpBroker, m_ViewDataModel, m_NextFinishButton);
        // set the button to enabled if it's valid initially
        m_NextFinishButton.setEnabled(m_CreateCGViewSelectPiTCard.isDataValid());
        addCard(m_CreateCGViewSelectPiTCard, SELECT_CGPIT, "create_CG_PIT_volume");
    }
    
    
    /**
     * Show the Create View dialog by passing the cg info. This is applicable only when pit is not selected.
     * 
     * @param frame the parent frame for the dialog.
     * @param facade array facade.
     * @param cg PiT Consistency Group.
     * @param helpBroker help broker.
     */
    public static void showCreateCGViewDialogFromCG(Window frame, 
                                                    StorageArrayFacade facade, 
                                                    PITConsistencyGroupInfo cg,
                                                    HelpBroker helpBroker)
    {
        CreateDialogTask createviewdialogtask = new CreateDialogTask(frame, facade, cg, helpBroker);
        TaskFactory.createBackgroundBusyTask(createviewdialogtask, frame).run();
    }
    
    /**
     * Show the Create View dialog by passing the cg pit info. This is applicable only when pit is selected.
     * 
     * @param frame the parent frame for the dialog.
     * @param facade array facade.
     * @param info PiT Consistency Group Pit info.
     * @param helpBroker help broker.
     */
     public static void showCreateCGViewDialogFromCGPit(Window frame, 
                                                        StorageArrayFacade facade, 
                                                        ConsistencyGroupPITInfo info,  
                                                        HelpBroker helpBroker)   
    {
        CreateDialogTask createviewdialogtask = new CreateDialogTask(frame, facade, info, helpBroker);
        TaskFactory.createBackgroundBusyTask(createviewdialogtask, frame).run();
    }
    
    private void createCGViewSettingsCard()
    {
        m_CreateCGViewSettingCard = new CreateCGViewSettingCard(this, m_Facade, m_PiTCGInfo, m_HelpBroker, m_ViewDataModel, m_NextFinishButton, m_MultiReposMemCandSelector);
        // The settings card's data availability decides whether the user can move on from it.
        m_NextFinishButton.setEnabled(m_CreateCGViewSettingCard.isDataAvailable());
        addCard(m_CreateCGViewSettingCard, CGVIEW_SETTINGS, "create_CG_PIT_volume");
    } 
    
    private void createViewManualRepositorySettingsCard()
    {
        m_CreateCGViewManualRepositorySettingCard = new CreateCGViewManualRepositorySettingCard(this, m_Facade, m_HelpBroker, m_ViewDataModel, m_NextFinishButton, m_MultiReposMemCandSelector);
        // This step can only disable the button, never enable it, so it never overrides a disabled
        // state left by the settings card.
        if (!m_CreateCGViewManualRepositorySettingCard.isDataValid())
            m_NextFinishButton.setEnabled(false);
        addCard(m_CreateCGViewManualRepositorySettingCard, CGVIEW_REPOSITORY_SETTINGS_MANUAL, "create_cg_PIT_repos");
    }  
    
    /**
     * Initialize the create view wizard by creating all the cards and show the wizard dialog.
     */
    public void initCreateViewWizard()
    {
        //Create Select PIT card
        createCGViewSelectPitCard();
        //Create view settings card
        createCGViewSettingsCard();
        //create view manual repository settings card
        createViewManualRepositorySettingsCard();
        //Show Create View dialog
        showWizard();
    }
    
    /**
     * Initialize the create view wizard by creating the settings cards and show the wizard dialog.
     */    
    public void initComponents()
    {        
        //Create view settings card
        createCGViewSettingsCard();
        //create view manual repository settings card
        createViewManualRepositorySettingsCard();
        //Show Create View dialog
        showWizard();        
    }
    
    /**
     * Called when a new card is being shown.
     *
     * @param cardName the newly-visible card
     */
    @Override
    protected void showingCard(String cardName)
    {
        Trace.getComponent(119).println(Level.INFO,"CreateCGViewWizard : showingCard");
        // Each branch sets the title and the card that Back returns to; the first card of each
        // path has no back target.
        if (cardName.equals(SELECT_CGPIT))
        {
            Trace.getComponent(119).println(Level.INFO, "CreateCGViewWizard : showingCard - SELECT_PIT");
            setTitle(Resource.getString("CREATE_CG_VIEW_SELECT_PIT_CARD_TITLE"));
            //This is the starting card.  No back possible.
            setBackCard(null);
            changeFinishToNext();
        }
        else if (cardName.equals(CGVIEW_SETTINGS))
        {
            Trace.getComponent(119).println(Level.INFO, "CreateCGViewWizard : showingCard - VIEW_SETTINGS_CARD");
            setTitle(Resource.getString("CREATE_CG_VIEW_SETTING_CARD_TITLE"));
            // Opened from a PiT, the settings card is the first card, so Back is switched off;
            // otherwise Back returns to the select-PiT card.
            if (m_IsPitSelected)
                setBackCard(null);
             else             
                setBackCard(SELECT_CGPIT);
            // The settings card decides for itself whether the button should read Finish or Next.
            m_CreateCGViewSettingCard.changeToFinish();
        }
        else if (cardName.equals(CGVIEW_REPOSITORY_SETTINGS_MANUAL))
        {
            Trace.getComponent(119).println(Level.INFO, "CreateViewWizard : showingCard - VIEW_REPOSITORY_SETTINGS_MANUAL_CARD");
            setTitle(Resource.getString("CREATE_CG_VIEW_MANUAL_CARD_TITLE"));
            setBackCard(CGVIEW_SETTINGS);
            // The repository data is rebuilt on every visit from the current selection, using
            // default capacities derived from the array's default repository percentage, so
            // changes made on the settings card reach this card.
            List<VolumeInfo> selectedVolumes = Arrays.asList(m_ViewDataModel.getSelectedVolumes());
            m_CreateCGViewManualRepositorySettingCard.updatePanelData(selectedVolumes, m_ViewDataModel.getConcatVolumeCandidates(), RepositoryUtils.getRepositoryCapacities(selectedVolumes, RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo())));
        }
     }
     
    private void showWizard()
    {
        // Runs only on the first show. The button state is set after the dialog becomes visible,
        // and the last settings-card check runs in both modes, so its result is what the user
        // finally sees.
        if (!isVisible())
        {
            super.setVisible(true);
            if (m_CreateCGViewSelectPiTCard != null && !m_CreateCGViewSelectPiTCard.isDataValid())
                m_NextFinishButton.setEnabled(false);
            if (m_IsPitSelected)
            {
                if (!m_CreateCGViewSettingCard.isDataAvailable())
                    m_NextFinishButton.setEnabled(false);
                else
                    m_NextFinishButton.setEnabled(true);
            }
            if (!m_CreateCGViewSettingCard.isDataAvailable())
                m_NextFinishButton.setEnabled(false);
            else
                m_NextFinishButton.setEnabled(true);
        }
    }

    /**
     * Called when the next/finish button is selected.
     */
    @Override
    protected void onNextFinish()
    {
        String currentCard = getCurrentCard();
        AbstractContentCard currentPanel;
        currentPanel = (AbstractContentCard)getCardByName(currentCard);
        // Before leaving, the button is synced with the validity of the card the user is on.
        m_NextFinishButton.setEnabled(currentPanel.isDataValid());
        // Leaving the select-PiT card: the settings table is refreshed for the chosen PiT, then
        // the base class advances, and the settings card's availability is queried again after the
        // switch.
        if ((currentCard == SELECT_CGPIT) && (m_CreateCGViewSettingCard != null))
        {
            m_CreateCGViewSettingCard.refreshTable();
            super.onNextFinish();
            m_CreateCGViewSettingCard.isDataAvailable();
        }
        //Going from the Settings card to the Create Card, which may include manual settings
        else if (currentCard == CGVIEW_SETTINGS)
        {
            // Leaving the settings card passes through the purged-PiT check; true asks it to
            // advance to the next card rather than create the view.
            verifyForPurgedPitsAndPerformOp(true);          
        }
        else
            super.onNextFinish();
    }
    
    /**
     * Sorts the chosen member PiTs into usable and purged ones. All purged shows a message and
     * stops. Some purged asks whether to continue without them. None purged goes on directly. The
     * flag chooses whether going on means advancing to the next card or creating the view. When no
     * existing PiT is used there is nothing to check yet, so it goes on at once.
     */
    private void verifyForPurgedPitsAndPerformOp(final boolean fromNext)
    {
        int purgedCount = 0;
        JPanel panel = new JPanel();
        DialogPanel selectionPanel = new DialogPanel(DialogPanel.ButtonOption.YES_NO, panel);
        // Copied into final locals because the anonymous dialog listener below reads them.
        final boolean nextButton = fromNext;
        final java.util.List<String> volumeStr = new ArrayList <String>();
        JScrollPane scrollPane = new JScrollPane();
        JList jlist = new JList();

        JLabel message = new JLabel(Resource.getString("MEMBER_PIT_PURGED_MESSAGE"));
        JLabel message1 = new JLabel(Resource.getString("MEMBER_PIT_PURGED_MESSAGE_CONTINUE"));
        // volumes and pits are filled together in the loop, so index i of each refers to the same
        // member.
        final ArrayList<VolumeInfo> volumes = new ArrayList<VolumeInfo>();
        final ArrayList<PITInfo> pits = new ArrayList<PITInfo>();

        JLabel iconLabel =  new JLabel();
        if (m_ViewDataModel.isExistingPit())
        {
            for (PITInfo pitInfo : m_ViewDataModel.getPitInfos())
            {
                // statuses 2 and 3 are the purged/failed states
                if (pitInfo.getStatus().getValue() != 2
                    && pitInfo.getStatus().getValue() != 3)
                {
                    volumes.add(pitInfo.getBaseVolumeInfo());
                    pits.add(pitInfo);
                }
                else
                {
                    // Example: three PiTs with statuses 1, 2 and 1 give purgedCount 1. Only the
                    // middle base volume's label is listed, and the other two stay in volumes and
                    // pits.
                    purgedCount++;
                    volumeStr.add(pitInfo.getBaseVolumeInfo().getDisplayLabel());
                }
            }
            // Every member PiT is purged: only an information message is shown, and the wizard
            // neither advances nor creates anything.
            if (purgedCount > 0 && purgedCount == m_ViewDataModel.getPitInfos().length)
            {
                MessagePanel messagePanel = new MessagePanel(Resource.getString("MEMBER_PIT_PURGED_TITLE"),
                                                             Resource.getString("ALL_MEMBER_PIT_PURGED_MESSAGE"),
                                                             4,
                                                             DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.setVisible(true);
                messagePanel.showDialog(SwingUtilities.getWindowAncestor(this),true);
            }
            else if (purgedCount > 0 && purgedCount < m_ViewDataModel.getPitInfos().length)
            {
                iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
                // The warning list shows the display labels of the base volumes whose PiTs would
                // be left out.
                jlist.setListData(volumeStr.toArray());
                scrollPane.setViewportView(jlist);

                if (fromNext == true)
                {
                    // Layout the warning panel
                    GroupLayout panelLayout = new GroupLayout(panel);
                    panel.setLayout(panelLayout);
                    panelLayout.setHorizontalGroup(
                        panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelLayout.createSequentialGroup()
                            .addComponent(iconLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(message)
                                .addComponent(scrollPane)
                                .addComponent(message1))));
                    panelLayout.setVerticalGroup(
                        panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(iconLabel)
                        .addGroup(panelLayout.createSequentialGroup()
                            .addComponent(message)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(scrollPane)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(message1)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)));
                    // Layout the warning panel - end
                      
                    selectionPanel.setTitle(Resource.getString("MEMBER_PIT_PURGED_TITLE"));
                    selectionPanel.setVisible(true);
                    // No is the default button, so pressing Enter does not drop members from the
                    // view.
                    selectionPanel.setDefaultButton(DialogPanel.NO_LABEL);
                    selectionPanel.showDialog(SwingUtilities.getWindowAncestor(this),true);
                }
                // On Yes, the model's selection is narrowed to the surviving members, and
                // repository candidates are recomputed for just that set before going on.
                selectionPanel.addDialogPanelListener(new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent e)
                    {
                        // Both arrays are sized from volumes because the two lists always grow
                        // together.
                        VolumeInfo [] volumeInfos = new VolumeInfo[volumes.size()];
                        PITInfo [] pitInfos = new PITInfo[volumes.size()];
                        DialogPanel dialogPanel = (DialogPanel)e.getSource();
                        if  (dialogPanel.getResponse() == DialogPanel.YES_LABEL)
                        {
                            for (int i = 0; i < volumes.size(); i++)
                            {
                                volumeInfos[i] = volumes.get(i);
                            }

                            for (int i = 0; i < pits.size(); i++)
                            {
                                pitInfos[i] = pits.get(i);
                            }

                            m_ViewDataModel.setSelectedVolumes(volumeInfos);
                            m_ViewDataModel.setPitInfos(pitInfos);

                            // The settings table is updated so it shows the narrowed selection.
                            m_CreateCGViewSettingCard.updateTableSelection();

                            List<ConcatVolumeCandidate> concatVolCandidates = new ArrayList<ConcatVolumeCandidate>();
                            if (volumeInfos != null)
                            {             
                                try
                                {                 
                                    // A single member uses RepositoryMemberCandidateSelector over
                                    // the shared candidate list. Several members use the
                                    // multi-member method so candidates are chosen for all of them
                                    // together.
                                    if(volumeInfos.length == 1) 
                                    {                    
                                        VolumeCandidateInfo[] volumeCandidates = m_MultiReposMemCandSelector.getVolumeCandidates();               
                                        RepositoryMemberCandidateSelector reposMemCandSelector = new RepositoryMemberCandidateSelector(volumeInfos[0], volumeCandidates, m_Facade);                 
                                        concatVolCandidates.add(reposMemCandSelector.getAutomaticRepositoryMemberCandidate());   
                                    }
                                    else
                                    {
                                        concatVolCandidates = m_MultiReposMemCandSelector.getAutomaticMultiReposMemberCandidate(Arrays.asList(volumeInfos));
                                    }    
                                }
                                catch (ManagementOperationFailedException mofe)
                                {
                                    // On failure, the error is only logged and the candidate list
                                    // stays empty. An empty list later makes CreateCGViewTask skip
                                    // repository creation.
                                    Trace.getComponent(119).println(Level.SEVERE, "ConsistencyGroupSettingsCard : getCandidateVolumeRepos() : " + "ManagementOperationFailedException "+ mofe.getErrorString());
                                }
                            }
                            // Replaces the candidates chosen earlier, so the repositories match
                            // the narrowed member set.
                            m_ViewDataModel.setConcatVolumeCandidates(concatVolCandidates);
                            // The manual card is rebuilt from the narrowed volumes so it shows the
                            // same set the task will use.
                            m_CreateCGViewManualRepositorySettingCard.updatePanelData(Arrays.asList(volumeInfos), m_ViewDataModel.getConcatVolumeCandidates(), RepositoryUtils.getRepositoryCapacities(Arrays.asList(volumeInfos), RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo()))); 
                            if (nextButton == true)
                                CreateCGViewWizard.super.onNextFinish();
                            else 
                                createView();
                        }
                    }
                });      
            }
            else if (purgedCount == 0)
            {
                // Nothing was purged, so the selection stays as it is.
                if (nextButton == true)
                    CreateCGViewWizard.super.onNextFinish();
                else
                    createView();
            }
        }
        else
            if (nextButton == true)
                CreateCGViewWizard.super.onNextFinish();
            else
                createView();
    }
    
    private void verifyForUnderSizedRepo()
    {
        // The singular message is used only when exactly one repository is undersized.
        String sMessage = Resource.getString("UNDERSIZED_REPOSITORY_MULTIPLE_MESSAGE");
        if (m_CreateCGViewManualRepositorySettingCard.getUnderSizedRepositoryCount() == 1)
            sMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");
        
        MessagePanel messagePanel = new MessagePanel (Resource.getString("UNDERSIZED_REPOSITORY_TITLE"),
                                                      sMessage,
                                                      2,
                                                      DialogPanel.ButtonOption.YES_NO);
        // Yes creates the view anyway; No leaves the wizard open on the manual card.
        messagePanel.showDialog(this, true);
        messagePanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent e)
            {
                MessagePanel messagePanel = (MessagePanel)e.getSource();
                if  (messagePanel.getResponse().equals(DialogPanel.YES_LABEL))
                    createView();
            }
        });
    }
    
    /**
     * Called when the finish button is selected.
     */
    @Override
    protected void onFinish()
    {
        // An invalid settings card only logs and returns, so Finish does nothing visible.
        if (!m_CreateCGViewSettingCard.isDataValid())
        {
            Trace.getComponent(119).println(Level.SEVERE, "CreateCGViewWizard : onFinish() : m_CreateCGViewSettingCard: Data is ot valid");
            return;
        }
        String sCurrentCard = getCurrentCard();
        // The undersized-repository warning applies only when Finish is pressed on the manual card
        // and at least one repository is below its size.
        if (sCurrentCard.equals(CreateCGViewWizard.CGVIEW_REPOSITORY_SETTINGS_MANUAL) &&
            (m_CreateCGViewManualRepositorySettingCard.getUnderSizedRepositoryCount() > 0))
        {
            verifyForUnderSizedRepo();     
        }
        else
        {
            // false makes the purged-PiT check end in createView instead of advancing.
            verifyForPurgedPitsAndPerformOp(false);
        }
    }
    
    /**
     * Called for creating a view.
     */
    private void createView()
    {
        // Cleared before each run because CreateCGViewTask sets it only when creating a new group
        // PiT fails with the pending code.
        m_IsPendingState = false;
        final CreateCGViewTask createCGViewTask = new CreateCGViewTask(m_ViewDataModel);
        // Make sure main frame is closed after creating view
        createCGViewTask.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent e)
            {
                // The wizard reacts only once the task reaches DONE. A task error, or a pending
                // PiT (which also shows its own message), keeps the wizard open. Otherwise the
                // wizard closes itself.
                if (e.getPropertyName() == "state" && e.getNewValue() == Task.State.DONE)
                {
                    //Do not close the panel if the error occurs or pit is pending.
                    if (createCGViewTask.hasErrorOccurred() || m_IsPendingState)
                    {
                        if (m_IsPendingState)
                        {
                            MessagePanel messagePanel = new MessagePanel (Resource.getString("PIT_PENDING_ERROR_TITLE"),
                                                              Resource.getString("PIT_PENDING_ERROR_TEXT"),
                                                              4,
                                                              DialogPanel.ButtonOption.OK);
                            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                            messagePanel.showDialog(CreateCGViewWizard.this, true);
                        }
                    }
                    else
                        dispatchEvent(new WindowEvent(CreateCGViewWizard.this, WindowEvent.WINDOW_CLOSING));
                }
            }
        });
        // The wizard is the parent of the busy indicator while the array calls run.
        TaskFactory.createBackgroundBusyTask(createCGViewTask, this).run();
    }
    
    /** Changes the name of the Next button to "Finish". */
    @Override
    public void changeNextToFinish()
    {
        super.changeNextToFinish();
    }

    /** Changes the name of the Finish button to "Next". */
    @Override
    public void changeFinishToNext()
    {
        super.changeFinishToNext();
    }
    
    /**
     * Inner task that reads the wizard's facade, model and group directly as well as its own model
     * reference. It creates the repository volumes, creates the view on an existing or new group
     * PiT, then enables flash cache and maps LUNs for the view's members.
     */
    public class CreateCGViewTask extends AbstractTask<Void>
    {
        private CreateCGViewDataModel mi_DataModel = null;
        /**
         * Becomes false when there are fewer free LUNs than view members; done() reads it to show
         * an error.
         */
        private boolean mi_AreLunsAvailable = true;
        
        public CreateCGViewTask(CreateCGViewDataModel dataModel)
        {
            mi_DataModel = dataModel;
        }
        
        /** {@inheritDoc} */
        @Override
        protected Void doTask(final boolean inhibit, final boolean allowDuplicates) throws Exception
        {
            ReturnCodeWithRef retWithRef = null;
            // Every new repository descriptor shares these scan parameters, with media scan and
            // parity validation turned on.
            VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();
            ConcatVolumeCreationDescriptor[] concatVolCreationDesc = null;
            String viewLabel = "";
            ReturnCodeWithRefList returnCodewithRefList = null;
            java.util.List<PITInfo> pitInfos = new ArrayList<PITInfo>();
            // Return code compared against the one carried by the exception from createCGPIT to
            // detect the pending case.
            final int pitStatePending = 660;
            viewLabel = mi_DataModel.getViewLabel();
            Trace.getComponent(119).println(Level.INFO, "CreateCGViewWizard :doTask() : is called");
            volumeMediaScanParams.setEnable(true);
            volumeMediaScanParams.setParityValidationEnable(true);
            // Create repositories
            java.util.List<ConcatVolumeCandidate> concatVolCandidates = mi_DataModel.getConcatVolumeCandidates();
            // Repositories are created only when candidates exist. For a read-only view the model
            // returns null, so the descriptors stay null too.
            if (concatVolCandidates != null && concatVolCandidates.size() != 0)
            {
                ConcatVolumeCandidate [] concatVolCandidateArray = concatVolCandidates.toArray(new ConcatVolumeCandidate[concatVolCandidates.size()]);
                RepositoryUtils.createRepositoryVolumes(concatVolCandidateArray, m_ViewDataModel.getSelectedVolumes(), m_Facade);
                RepositoryUtils.createAllRepositoryVolumes(concatVolCandidateArray,m_ViewDataModel.getSelectedVolumes(),m_Facade);
                // Descriptor i wraps candidate i, so descriptors keep the candidates' order.
                concatVolCreationDesc = new ConcatVolumeCreationDescriptor[concatVolCandidateArray.length];
                for (int i = 0; i < concatVolCandidateArray.length; i++)
                {
                    concatVolCreationDesc[i] = new ConcatVolumeCreationDescriptor();
                    concatVolCreationDesc[i].setCandidate(concatVolCandidateArray[i]);
                    concatVolCreationDesc[i].setMediaScanParams(volumeMediaScanParams);
                }
            }
      
            // Create view
            if (mi_DataModel.isExistingPit())
            {
                Trace.getComponent(119).println(Level.INFO, "CreateCGViewWizard :doTask() : Creating a View in an existing Pit or volume"); 
                // Use the default warning threshold for every PiT when none was set
                int []  iWarnThreshold = m_ViewDataModel.getFullWarnThresholds();
                if(iWarnThreshold == null)
                {
                    iWarnThreshold = new int[mi_DataModel.getPitInfos().length];
                    for (int i = 0; i < mi_DataModel.getPitInfos().length; i++)
                        iWarnThreshold[i] = PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_Facade.getStorageArrayInfo());
                }
                // Descriptors are reordered so that position i belongs to the base volume of PiT i
                // before the view call.
                ConcatVolumeCreationDescriptor[] orderedConcatVolumeCreationDescriptors = orderRepositoriesAsPerPits(concatVolCreationDesc);
                retWithRef = m_Facade.createPITConsistencyGroupView (m_PiTCGInfo, mi_DataModel.getPitSequenceNumber(), viewLabel, mi_DataModel.getPitInfos(),orderedConcatVolumeCreationDescriptors, iWarnThreshold);
                // Refreshed so the lookups after the view is created see the new view.
                m_Facade.refresh();
            }
            else
            {
                // No PiT exists yet, so a new group PiT is created first, and the view is then
                // built on its member PiTs.
                PITRef viewPitRef = new PITRef();
                try
                {
                    if (m_PiTCGInfo != null)
                    {
                        returnCodewithRefList = m_Facade.createCGPIT(m_PiTCGInfo);
                        m_Facade.refresh();
                    }
                }
                catch (ManagementOperationFailedException iofe)
                {                                               
                    // The pending code is absorbed and flagged. The reference list then stays
                    // null, no view is created, and the wizard shows the pending message. Any
                    // other code is rethrown and fails the task.
                    int nSymbolRC = iofe.getSymbolReturnCodeValue();

                    switch (nSymbolRC)
                    {
                        case pitStatePending:
                        {                            
                            m_IsPendingState = true;
                            break;
                        }
                        default:
                            throw iofe;                         
                    }
                }
                
                // The first returned reference is read as one new member PiT; its sequence number
                // identifies the whole new group PiT.
                if (returnCodewithRefList !=null && returnCodewithRefList.getRefList().length > 0)
                {
                    viewPitRef.setRefToken(returnCodewithRefList.getRefList()[0].getRefToken());
                    PITInfo viewPitInfo = null;
                    viewPitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor(viewPitRef);
                    m_Facade.refresh();
                    // The group is fetched again after the refresh so its list of group PiTs
                    // includes the one just created.
                    m_PiTCGInfo = m_Facade.getStorageArrayInfo().getPITConsistencyGroupInfoFor(m_PiTCGInfo.getCgRef());

                    // Collects, from every group PiT, each member PiT whose sequence number
                    // matches the new PiT's.
                    for (int i=0; i < m_PiTCGInfo.getAssociatedConsistencyGroupPITInfos().length; i++)
                    {
                        for (int j = 0;  j < m_PiTCGInfo.getAssociatedConsistencyGroupPITInfos()[i].getAssociatedPITInfos().length; j++)
                        {
                           if (m_PiTCGInfo.getAssociatedConsistencyGroupPITInfos()[i].getAssociatedPITInfos()[j].getPitSequenceNumber() == viewPitInfo.getPitSequenceNumber())
                           {
                               pitInfos.add(m_PiTCGInfo.getAssociatedConsistencyGroupPITInfos()[i].getAssociatedPITInfos()[j]);
                           }
                        }
                    }
                    java.util.List<PITInfo> selectedPitInfos = new ArrayList<PITInfo>();
                   /*
                    * Match each selected volume against the newly fetched PiTs so that the
                    * PiTs are kept in the order of the selected volumes.
                    */
                    for (int i = 0; i < m_ViewDataModel.getSelectedVolumes().length; i++)
                    {
                        for (int j = 0; j < pitInfos.size(); j++)
                        {
                            // Example: selected volumes [B, A] and found PiTs [PiT of A, PiT of B]
                            // give [PiT of B, PiT of A].
                            if (pitInfos.get(j).getBaseVolumeInfo().equals(m_ViewDataModel.getSelectedVolumes()[i]))
                            {
                                selectedPitInfos.add(pitInfos.get(j));
                            }
                        }
                    }
                    PITInfo[] selectedviewPitInfos = new PITInfo[selectedPitInfos.size()];
                    for (int i = 0; selectedPitInfos != null && i < selectedPitInfos.size(); i++)
                    {
                        selectedviewPitInfos[i] = selectedPitInfos.get(i);
                    }
                    // Stored in the model because orderRepositoriesAsPerPits and the view call
                    // below both read the PiTs from it.
                    m_ViewDataModel.setPitInfos(selectedviewPitInfos);
                    int[] iWarnThreshold = m_ViewDataModel.getFullWarnThresholds();                
                    if(iWarnThreshold == null)
                    {
                        // The default threshold array is sized to the new member PiTs, one entry
                        // each.
                        iWarnThreshold = new int[selectedviewPitInfos.length]; 
                        for (int i = 0; i < selectedviewPitInfos.length; i++)
                            iWarnThreshold[i] = PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_Facade.getStorageArrayInfo());                        
                    }
                    ConcatVolumeCreationDescriptor[] orderedConcatVolumeCreationDescriptors = orderRepositoriesAsPerPits(concatVolCreationDesc);
                    retWithRef = m_Facade.createPITConsistencyGroupView (m_PiTCGInfo, viewPitInfo.getPitSequenceNumber(), viewLabel, m_ViewDataModel.getPitInfos(),orderedConcatVolumeCreationDescriptors, iWarnThreshold);
                    m_Facade.refresh();
                }
            }
            
            // retWithRef stays null when no view was created, for example in the pending case, and
            // then no follow-up work runs.
            if (retWithRef != null)
            {
                m_Facade.refresh();
                StorageArrayInfo sainfo = m_Facade.getStorageArrayInfo();
                // The group is fetched again so the wizard keeps the array's current state after
                // the view was added.
                m_PiTCGInfo = sainfo.getPITConsistencyGroupInfoFor(m_PiTCGInfo.getCgRef());
                FlashCacheInfo[] flashCacheInfo = sainfo.getFlashCacheInfo();
                PITConsistencyGroupViewRef pitConsistencyGroupViewRef = new PITConsistencyGroupViewRef();
                // The returned reference token is wrapped as a view reference to look up the new
                // view's details.
                pitConsistencyGroupViewRef.setRefToken(retWithRef.getRef().getRefToken());
                PITConsistencyGroupViewInfo cgViewInfo = m_Facade.getStorageArrayInfo().getConsistencyGroupViewInfoFor(pitConsistencyGroupViewRef);
                // Reset before the optional mapping, which is the only step that sets it to false.
                mi_AreLunsAvailable=true;
                // Flash cache is enabled only when feature 47 is on for the array, the user asked
                // for it and the array has at least one cache. Each view member then uses the
                // first cache.
                if (VolumeUtils.isFeatureEnabled(sainfo, 47) && mi_DataModel.isEnableFlashCache() && flashCacheInfo != null && flashCacheInfo.length > 0)
                {
                    // Enable flash cache on each view member
                    for(PITViewInfo PitViewVolume : cgViewInfo.getAssociatedViewInfos())
                    {
                        m_Facade.enableFlashCache(PitViewVolume.getSymbolReference(), flashCacheInfo[0]);
                    }
                }
                
                if(mi_DataModel.getMapping() != null)
                {
                    // The number of LUNs allowed for the chosen host or group bounds the search
                    // for free LUNs.
                    int nMaxLunsAllowed = MappingUtil.findNumberOfLUNsAllowed(m_Facade.getStorageArrayInfo(), mi_DataModel.getMapping().getTopologyElement());
                    // Get available LUNs in the mappable view.
                    Integer [] LUNs = MappingUtil.getAvailableLUNs(m_Facade.getStorageArrayInfo(), mi_DataModel.getMapping().getTopologyElement(), nMaxLunsAllowed);
                    // create LUN mapping for the view created.
                    if(LUNs.length >= cgViewInfo.getAssociatedViewInfos().length)
                    {
                        for(int viewCounter = 0; viewCounter < cgViewInfo.getAssociatedViewInfos().length; viewCounter++)
                        {
                            // Member i gets free LUN i; the value 15 is passed through as it
                            // stands.
                            m_Facade.createLUNMapping(cgViewInfo.getAssociatedViewInfos()[viewCounter].getSymbolReference(),
                                                  LUNs[viewCounter],15,mi_DataModel.getMapping().getTopologyElement());
                        }
                    }
                    else
                    {
                        Trace.getComponent(79).println(Level.SEVERE, "No available luns for mapping the cg view members.");
                        mi_AreLunsAvailable = false;
                    }
                }
            }
            return null;
        }
        
        @Override
        public void done()
        {
            // Runs once the task has finished. Only the LUN shortage is reported here; closing the
            // wizard is left to createView's listener.
            if(!mi_AreLunsAvailable)
            {
                MessagePanel errorMessagePanel = new MessagePanel(Resource.getString("NO_LUNS_ERROR_TITLE"), Resource.getString("NO_LUNS_ERROR_TEXT"), 
                                                                  4, 
                                                                  DialogPanel.ButtonOption.OK);
                errorMessagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                errorMessagePanel.setVisible(true);
                errorMessagePanel.showDialog(SwingUtilities.getWindowAncestor(CreateCGViewWizard.this), true);
            }
        }
    }
    
    /**
     * Generate a new view name from the consistency group label
     * @param label the CG label
     * @return a name to use for the volume. 
     */
    public String getNewViewName(String label)
    {
        // Builds the first free name of the form truncated label, VIEW_SUFFIX, then a four-digit
        // counter. Example: if label plus suffix plus 0001 is already used by a group view, 0002
        // is tried next. If all 9999 names are taken, it logs and returns "Unknown".
        String viewName = "";     
        int volumeIndex = 1;
        PITConsistencyGroupViewInfo [] cgViewInfos = m_Facade.getStorageArrayInfo().getAllConsistencyGroupViews();
            
        final int MAX_LABEL_LENGTH = 22;
        final int MAX_VIEW_SIZE = 9999; // sequence runs from 0001 up to 9999
            
        // shorten original volume label
        if (label.length() >= MAX_LABEL_LENGTH)
        {  
            // Labels of 22 characters or more are cut to their first 22.
            label = label.substring(0, MAX_LABEL_LENGTH);
        }
        viewName = label + Resource.getString("VIEW_SUFFIX");
            
        // check that no view exists for the named volume, if it does then increase sequence # of the view name.
        while(volumeIndex <= MAX_VIEW_SIZE)
        {               
                String viewExt = Integer.toString(volumeIndex);
                // Zero-pads the counter to four digits, so 7 becomes 0007; the loop bound keeps it
                // at four digits or fewer.
                while (viewExt.length() < 4)
                {
                    viewExt = "0" + viewExt;
                }
                String generatedViewName = viewName + viewExt;               
           
                boolean found = false;
                // Compared with String.equals against every group view on the array, so the match
                // is exact and case-sensitive.
                for (int viewLoop =0; viewLoop < cgViewInfos.length; viewLoop++)
                {
                    if (cgViewInfos[viewLoop].getUserAssignedLabel().equals(generatedViewName))
                    {

                        found = true;
                        break;
                    }
                }
                if (!found)
                {
                    return generatedViewName;
                }
                volumeIndex ++;
        }
        Trace.getComponent(119).println(Level.SEVERE, "Unable to find view name");
        return "Unknown";
    }
    
    PITInfo[] getPITInfo(PITConsistencyGroupInfo cgInfo, long pitSeqNumber)
    {
        // Returns the member PiTs of the first group PiT whose first member PiT has the given
        // sequence number, or an empty array if none does. Each group PiT needs at least one
        // member PiT, or index 0 throws.
        ConsistencyGroupPITInfo[] pits = cgInfo.getAssociatedConsistencyGroupPITInfos();
        
        // search through the pit's to get the single pit we need. The pits have the sequence number
        // attribute.  First pit found wins.
        for (ConsistencyGroupPITInfo pit : pits)
        {
            PITInfo[] pitInfos = pit.getAssociatedPITInfos();
            if (pitInfos[0].getPitSequenceNumber() == pitSeqNumber)
                return pitInfos;
        }
        
        return new PITInfo[0];
    }
    
    /**
     * Static background task that checks the source before any wizard exists and builds the
     * candidate selector off the dialog. Exactly one of mi_sourceCG and mi_SourceCGPit is set,
     * depending on which constructor was used.
     */
    private static class CreateDialogTask extends AbstractTask<Void>
    {
        private java.awt.Window mi_Parent;

        private HelpBroker mi_HelpBroker;

        private StorageArrayFacade mi_Facade;
        
        private PITConsistencyGroupInfo mi_sourceCG;
        
        private ConsistencyGroupPITInfo mi_SourceCGPit;
        
        private boolean mi_NoMemberVolumes = false;         //Put the flag if member volumes count is zero.
        
        private boolean mi_CGPitPurgedOrFailed = false;     //Put the flag if CG PiT is in purged or failed state.
        
        private MultiRepositoryMemberCandidateSelector mi_MultiReposMemCandSelector;

        private CreateDialogTask(java.awt.Window parent, StorageArrayFacade facade, ConsistencyGroupPITInfo srcCGPIT,
                                 HelpBroker helpBroker)
        {
            // Both source-specific constructors chain here for the shared window, facade and help
            // broker.
            this(parent, facade, helpBroker);
            mi_SourceCGPit = srcCGPIT;
        }
        
        private CreateDialogTask(java.awt.Window parent, StorageArrayFacade facade, PITConsistencyGroupInfo sourceCG,
                                 HelpBroker helpBroker)
        {
            this(parent, facade, helpBroker);
            mi_sourceCG = sourceCG;
        }
        
        private CreateDialogTask(java.awt.Window parent, StorageArrayFacade facade,
                                 HelpBroker helpBroker)
        {
            mi_Parent = parent;
            mi_HelpBroker = helpBroker;
            mi_Facade = facade;
        }

        /** {@inheritDoc} */
        @Override
        protected Void doTask(final boolean inhibit, final boolean allowDuplicates) throws Exception
        {   
            // Checks in order: a group with no member volumes, then a group PiT in status 2 or 3,
            // and only otherwise builds the selector. A failed build is only logged, and the
            // selector field stays unassigned.
            if(null != mi_sourceCG && mi_sourceCG.getAssociatedConsistencyGroupMemberInfos().length == 0)
            {
                mi_NoMemberVolumes = true;
            }
            // statuses 2 and 3 are the purged/failed states
            else if (null != mi_SourceCGPit && (mi_SourceCGPit.getStatus() == 2 || mi_SourceCGPit.getStatus() == 3))
            {
                mi_CGPitPurgedOrFailed = true;
            }
            else
            {
                try
                {
                 mi_MultiReposMemCandSelector = new MultiRepositoryMemberCandidateSelector(mi_Facade);   
                }
                catch (ManagementOperationFailedException moe)
                {
                    Trace.getComponent(79).printStackTrace(Level.SEVERE, moe);
                }
            }
            return null;
        }
        
        @Override
        protected void done()
        {
            CreateCGViewWizard wizard = null;
            // When doTask threw, nothing is shown and no wizard is opened.
            if (!hasErrorOccurred())
            {
                if (mi_NoMemberVolumes)
                {
                    MessagePanel messagePanel = new MessagePanel(Resource.getString("NO_MEMBER_VOLUMES_TITLE"),
                    Resource.getString("NO_MEMBER_VOLUMES_MESSAGE"),
                    4,
                    DialogPanel.ButtonOption.OK);
                    messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                    messagePanel.setVisible(true);
                    messagePanel.showDialog(mi_Parent, true);
                }
                else if (mi_CGPitPurgedOrFailed) 
                {
                    MessagePanel messagePanel = new MessagePanel(Resource.getString("NO_CGPIT_PURGED_TITLE"),
                    Resource.getString("NO_CGPIT_PURGED_MESSAGE"),
                    4,
                    DialogPanel.ButtonOption.OK);
                    messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                    messagePanel.setVisible(true);
                    messagePanel.showDialog(mi_Parent, true);
                }
                else
                {                
                    // A group source opens the three-card wizard; a group-PiT source opens the
                    // two-card wizard without the select-PiT card.
                    if (null != mi_sourceCG)
                        wizard = new CreateCGViewWizard(mi_Parent,mi_Facade,mi_sourceCG, mi_MultiReposMemCandSelector, mi_HelpBroker);
                    else if (null != mi_SourceCGPit)
                        wizard = new CreateCGViewWizard(mi_Parent,mi_Facade,mi_SourceCGPit, mi_MultiReposMemCandSelector, mi_HelpBroker); 
                    wizard.setVisible(true);
                }
            }
        }
    }

    /**
     * Inner model holding every choice the cards make; it is read by the wizard, the cards and
     * CreateCGViewTask.
     */
    class CreateCGViewDataModel
    {
        private String mi_viewLabel = "";
        private PITInfo [] mi_PITInfo = null;
        private boolean mi_UseExistingPit = false;
        private boolean mi_CreateAutoRepos = false;
        private boolean mi_UseFlashCache = false; 
        private boolean mi_IsReadOnlyView = false;
        private long mi_PitSequenceNumber = 0;
        /**
         * null means no threshold was chosen; CreateCGViewTask then uses the array default for
         * each member PiT.
         */
        private int[] mi_FullWarnThresholds = null;
        private java.util.List<ConcatVolumeCandidate> mi_ConcatVolCandidates = null;
        /**
         * Defaults to the group's current member volumes. Because this reads the outer
         * m_PiTCGInfo, that field must be set before the model is constructed.
         */
        private VolumeInfo[] mi_SelectedVolumes = m_PiTCGInfo.getAssociatedConsistencyGroupMemberInfos();
        private MappingComboBox.MappableEntity  mi_MappableEntity;
        
        public String getViewLabel()
        {
            return mi_viewLabel;
        }
        public void setViewLabel(String viewLabel)
        {
            mi_viewLabel = viewLabel;
        }
        public PITInfo[] getPitInfos()
        {
            return mi_PITInfo;
        }
        public void setPitInfos(PITInfo[] pitinfo)
        {
            mi_PITInfo = pitinfo;
        }
        public boolean isExistingPit()
        {
            return mi_UseExistingPit;
        }
        public boolean isCreateAutoRepos()
        {
            return mi_CreateAutoRepos;
        }
        public boolean isEnableFlashCache()
        {
            return mi_UseFlashCache;
        }
        public boolean isReadOnlyView()
        {
            return mi_IsReadOnlyView;
        }
        public void setReadOnlyView(boolean readOnlyView)
        {
            mi_IsReadOnlyView = readOnlyView;
        }
        public void setExistingPit(boolean existingPit)
        {
            mi_UseExistingPit = existingPit;
        }
        public void setCreateAutoRepos(boolean createAutoRepos)
        {
            mi_CreateAutoRepos = createAutoRepos;
        }
        public void setFlashCache(boolean enableFlashChache)
        {
            mi_UseFlashCache = enableFlashChache;
        }
        public long getPitSequenceNumber()
        {
            return mi_PitSequenceNumber;
        }
        public int[]  getFullWarnThresholds()
        {
            return mi_FullWarnThresholds;
        }
        public void setPitSequenceNumber(long pitSequenceNumber)
        {
            mi_PitSequenceNumber = pitSequenceNumber;
        }
        public void setFullWarnThresholds(int iWarnThreshold)
        {
            // Sized from the selection at call time. Example: three selected volumes and a value
            // of 80 give [80, 80, 80].
            mi_FullWarnThresholds = new int[mi_SelectedVolumes.length];
            for(int i = 0; i < mi_SelectedVolumes.length; i++)
            {                 
                mi_FullWarnThresholds[i] = iWarnThreshold;
            }
        }
        public java.util.List<ConcatVolumeCandidate> getConcatVolumeCandidates()
        {
            // A read-only view returns null here, which makes CreateCGViewTask skip repository
            // creation.
            if (mi_IsReadOnlyView)
                return null;
            else
                return mi_ConcatVolCandidates;
        }
        public void setConcatVolumeCandidates(java.util.List<ConcatVolumeCandidate> candidates)
        {
            mi_ConcatVolCandidates = candidates;
        }
        
        public void setSelectedVolumes(VolumeInfo[] selectedVolumes)
        {
            mi_SelectedVolumes = selectedVolumes;
        }
        
        public VolumeInfo[] getSelectedVolumes()
        {
            return mi_SelectedVolumes;
        }

        public void setMapping(MappingComboBox.MappableEntity  mappableEntity)
        {
            mi_MappableEntity = mappableEntity;
        }
        
        public MappingComboBox.MappableEntity getMapping()
        {
            return mi_MappableEntity;
        }
    }
    
    private ConcatVolumeCreationDescriptor[] orderRepositoriesAsPerPits(ConcatVolumeCreationDescriptor[] concatVolCreationDesc)
    {
        // Treats descriptor j as belonging to selectedVolumes[j] and builds a new array in which
        // position i holds the descriptor for the base volume of PiT i.
        VolumeInfo[] selectedVolumes = m_ViewDataModel.getSelectedVolumes();
        PITInfo[] pitInfos = m_ViewDataModel.getPitInfos();
        // Returned unchanged when there are no descriptors or their count differs from the PiT
        // count.
        if (concatVolCreationDesc == null || concatVolCreationDesc.length != pitInfos.length)
            return concatVolCreationDesc;
        
        // Perform node reordering now
        ConcatVolumeCreationDescriptor[] orderedconcatVolumeCreationDescriptors = new ConcatVolumeCreationDescriptor[concatVolCreationDesc.length];
        for (int i = 0; i < pitInfos.length; i++)
        {
            // When the volume at this position is already the PiT's base volume, the descriptor
            // stays at the same position.
            VolumeInfo volume = selectedVolumes[i];
            VolumeInfo baseVol = pitInfos[i].getBaseVolumeInfo();
            
            // If both are same, then nodes are ordered correctly
            if (volume.equals(baseVol))
            {
                orderedconcatVolumeCreationDescriptors[i] = concatVolCreationDesc[i];
                continue;
            }
            
            // Find the base volume equivalent for volume, in the given selectedVolumes
            for (int j = 0; j < selectedVolumes.length; j++)
            {
                // Example: selected [A, B, C] with descriptors [dA, dB, dC] and PiTs for [C, A, B]
                // give [dC, dA, dB]. A base volume with no match leaves its slot null.
                if (selectedVolumes[j].equals(baseVol)) 
                {
                    orderedconcatVolumeCreationDescriptors[i] = concatVolCreationDesc[j];
                    break;
                }
            }
        }
        return orderedconcatVolumeCreationDescriptors;
    }
}
