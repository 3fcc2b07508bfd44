/*
 * Runs a Swing wizard that creates a point-in-time view of a volume. It can take a new PIT first,
 * create a repository, enable flash cache on the view and map it to a host. The constructor used
 * decides the flow: starting from a volume adds a PIT-selection card ahead of the settings and
 * manual-repository cards, while starting from an existing PIT adds only the last two. Every card
 * gets the same CreateViewDataModel, which CreateViewTask reads on finish. That task runs in a
 * background busy task, and its completion listener either closes the wizard or reports a pending
 * PIT. getNewViewName derives a label that no existing view uses.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.mapping.MappingUtil;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.sam.volume.MappingComboBox;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1084api04.symbol.PITRef;
import zaltevo.v1084api04.symbol.ReturnCodeWithRefList;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;

public class CreateViewWizard extends WizardDialog {

    /**
     * Card names passed to addCard and matched in showingCard; the three constants must stay
     * distinct.
     */
    private static final String SELECT_PIT = "SELECT_PIT_CARD";

    private static final String VIEW_SETTINGS = "VIEW_SETTINGS_CARD";

    private static final String VIEW_REPOSITORY_SETTINGS_MANUAL = "VIEW_REPO_MANUAL_CARD";

    /**
     * Source of every array query and every create, refresh, flash-cache and mapping call made by
     * the wizard and its task.
     */
    private StorageArrayFacade m_Facade;

    private HelpBroker m_HelpBroker;

    private CreateViewSelectPiTCard m_CreateViewSelectPiTCard = null;

    private CreateViewSettingCard m_CreateViewSettingCard = null;

    private CreateViewManualRepositorySettingCard m_CreateViewManualRepositorySettingCard;
    /**
     * Base volume of the view. The PIT constructor takes it from the PIT's base volume, and doTask
     * replaces it with a refreshed copy after the view is created.
     */
    private VolumeInfo m_VolumeInfo = null;

    /**
     * Set by the PIT constructor; doTask overwrites it with the PIT the view is actually built on.
     */
    private PITInfo m_PitInfo = null;
    /**
     * Single model shared by all cards and the task, so a value set on one card is seen by the
     * task at finish.
     */
    private CreateViewDataModel m_ViewDataModel = new CreateViewDataModel();

    /**
     * True only for the PIT constructor; it means the select card was never added, so showWizard,
     * onNextFinish and showingCard must not touch or go back to it.
     */
    private boolean m_IsPitSelected = false;

    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;

    private List<PITGroupInfo> m_PitGroupList;

    private List<Long> m_AvailableCapacityList;

    /**
     * Set inside doTask when PIT creation fails with return code 660, reset at the start of each
     * createView, and read by the task's completion listener.
     */
    private boolean m_IsPendingState = false;

    /**
     * Pause, in milliseconds, between issuing the create calls and reloading the array state to
     * look for the new view.
     */
    private static final int PIT_VIEW_CREATE_WAIT_TIME_MIL = 5000;

    private static final int DIALOG_HEIGHT = 600;

    private static final int DIALOG_WIDTH = 910;

    /**
     * Constructor for Wizard flow starting from existing Volume
     * 
     */
    public CreateViewWizard(Window i_Parent, StorageArrayFacade i_Facade, VolumeInfo i_VolumeInfo,
            HelpBroker i_HelpBroker, List<PITGroupInfo> i_PitGroupList, List<Long> i_AvailableCapacityList,
            RepositoryMemberCandidateSelector i_ReposMemCandSelector) {
        // The title is that of the select card because this flow opens on PIT selection.
        super(i_Parent, Resource.getString("CREATE_VIEW_SELECT_PIT_CARD_TITLE"), i_HelpBroker, "create_PIT_volume"); //$NON-NLS-1$
        Trace.getComponent(119).println(Level.INFO,
                "CreateViewWizard - Constructor"); //$NON-NLS-1$

        m_Facade = i_Facade;
        m_HelpBroker = i_HelpBroker;
        m_VolumeInfo = i_VolumeInfo;
        m_PitGroupList = i_PitGroupList;
        m_AvailableCapacityList = i_AvailableCapacityList;
        m_ReposMemCandSelector = i_ReposMemCandSelector;
        setSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));

        // Builds all three cards, then shows the dialog.
        initCreateViewWizard();
    }

    /**
     * Constructor for Wizard flow starting from existing pit selection
     * 
     */
    public CreateViewWizard(Window i_Parent, StorageArrayFacade i_Facade, PITInfo i_PitInfo, HelpBroker i_HelpBroker,
            RepositoryMemberCandidateSelector i_ReposMemCandSelector) {
        super(i_Parent, Resource.getString("CREATE_VIEW_SETTING_CARD_TITLE"), i_HelpBroker, "create_PIT_volume"); //$NON-NLS-1$
        Trace.getComponent(119).println(Level.INFO,
                "CreateViewWizard - Constructor"); //$NON-NLS-1$

        m_Facade = i_Facade;
        m_HelpBroker = i_HelpBroker;
        m_PitInfo = i_PitInfo;
        // i_PitInfo must be non-null, since its base volume becomes the volume the view is built
        // for.
        m_VolumeInfo = m_PitInfo.getBaseVolumeInfo();
        m_IsPitSelected = true;
        // Marking the PIT as existing makes doTask call createPITView directly and skip createPIT.
        m_ViewDataModel.setExistingPit(true);
        m_ViewDataModel.setPitInfo(m_PitInfo);
        m_ViewDataModel.setPitGroupInfo(m_PitInfo.getPITGroupInfo());
        m_ReposMemCandSelector = i_ReposMemCandSelector;

        setSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
        // Unlike initCreateViewWizard this skips the select card, so m_CreateViewSelectPiTCard
        // stays null.
        initComponents();
    }

    private void createViewSelectPitCard() {
        // The card receives the shared Next/Finish button so it can toggle it itself; the initial
        // state then follows the card's own validity.
        m_CreateViewSelectPiTCard = new CreateViewSelectPiTCard(m_Facade, m_VolumeInfo, m_HelpBroker, m_ViewDataModel,
                m_NextFinishButton, m_PitGroupList, m_AvailableCapacityList);
        if (!m_CreateViewSelectPiTCard.isDataValid()) {
            m_NextFinishButton.setEnabled(false);
        } else {
            m_NextFinishButton.setEnabled(true);
        }
        addCard(m_CreateViewSelectPiTCard, SELECT_PIT, "create_PIT_volume"); //$NON-NLS-1$

    }

    /**
     * Unlike the select card, this only ever disables the button; an earlier disable by another
     * card is not undone here.
     */
    private void createViewSettingsCard() {
        m_CreateViewSettingCard = new CreateViewSettingCard(this, m_Facade, m_VolumeInfo, m_HelpBroker,
                m_ViewDataModel, m_NextFinishButton, m_ReposMemCandSelector);

        // disable the OK button if any data is not valid
        if (!m_CreateViewSettingCard.isDataValid()) {
            m_NextFinishButton.setEnabled(false);
        }
        addCard(m_CreateViewSettingCard, VIEW_SETTINGS, "create_PIT_volume"); //$NON-NLS-1$

    }

    private void createViewManualRepositorySettingsCard() {
        // Built for both flows and always last, reached from the settings card when repository
        // members are picked by hand.
        m_CreateViewManualRepositorySettingCard = new CreateViewManualRepositorySettingCard(m_Facade, m_VolumeInfo,
                m_HelpBroker, m_ViewDataModel, m_NextFinishButton, m_ReposMemCandSelector);

        // disable the OK button if any data is not valid
        if (!m_CreateViewManualRepositorySettingCard.isDataValid()) {
            m_NextFinishButton.setEnabled(false);
        }
        addCard(m_CreateViewManualRepositorySettingCard, VIEW_REPOSITORY_SETTINGS_MANUAL, "create_PIT_volume_repos"); //$NON-NLS-1$

    }

    /**
     * Adds the cards in the order select, settings, manual repository, then shows the dialog.
     */
    public void initCreateViewWizard() {
        // Select PiT card will be shown only when user starts
        // from Volume
        createViewSelectPitCard();
        createViewSettingsCard();
        createViewManualRepositorySettingsCard();
        showWizard();
    }

    public void initComponents() {
        createViewSettingsCard();
        createViewManualRepositorySettingsCard();
        showWizard();
    }

    /**
     * Called as each card is shown; it sets the title and the card that Back returns to.
     */
    protected void showingCard(String i_CardName) {
        Trace.getComponent(119).println(Level.INFO,
                "CreateViewWizard : showingCard"); //$NON-NLS-1$
        if (i_CardName.equals(SELECT_PIT)) {
            Trace.getComponent(119).println(Level.INFO,
                    "CreateViewWizard : showingCard - SELECT_PIT"); //$NON-NLS-1$

            setTitle(Resource.getString("CREATE_VIEW_SELECT_PIT_CARD_TITLE"));//$NON-NLS-1$

            // No cards will preceed to the pit selection card
            setBackCard(null);
            // The select card is never the last step, so its button must read Next.
            changeFinishToNext();
        }
        else if (i_CardName.equals(VIEW_SETTINGS)) {
            Trace.getComponent(119).println(Level.INFO,
                    "CreateViewWizard : showingCard - VIEW_SETTINGS_CARD"); //$NON-NLS-1$

            setTitle(Resource.getString("CREATE_VIEW_SETTING_CARD_TITLE"));//$NON-NLS-1$

            // When started from a PIT the select card does not exist, so Back is disabled instead
            // of pointing at it.
            if (m_IsPitSelected) {
                setBackCard(null);
            }
            else {
                setBackCard(SELECT_PIT);
            }
            // The settings card can finish the wizard, so it switches the button to Finish itself.
            m_CreateViewSettingCard.changeToFinish();
        }
        else if (i_CardName.equals(VIEW_REPOSITORY_SETTINGS_MANUAL)) {
            Trace.getComponent(119).println(Level.INFO,
                    "CreateViewWizard : showingCard - VIEW_REPOSITORY_SETTINGS_MANUAL_CARD"); //$NON-NLS-1$

            setTitle(Resource.getString("CREATE_VIEW_MANUAL_CARD_TITLE"));//$NON-NLS-1$

            // View Repository setting card should preceed to View
            // Repositopry Manual Settings
            setBackCard(VIEW_SETTINGS);
        }
    }

    /**
     * Shows the dialog only once; after it is visible, the button is disabled again if the first
     * card of the active flow is invalid.
     */
    private void showWizard() {
        if (!isVisible()) {
            super.setVisible(true);

            if (m_CreateViewSelectPiTCard != null) {
                if (!m_CreateViewSelectPiTCard.isDataValid()) {
                    m_NextFinishButton.setEnabled(false);
                }
            }
            // In the PIT flow the settings card is the first card, so its validity decides the
            // initial button state.
            if (m_IsPitSelected) {
                if (!m_CreateViewSettingCard.isDataValid()) {
                    m_NextFinishButton.setEnabled(false);
                }
            }
        }
    }

    /**
     * Enables the button if any card present is valid and never disables it; the base class then
     * moves on or finishes.
     */
    protected void onNextFinish() {
        if (!m_IsPitSelected) {
            if (m_CreateViewSelectPiTCard.isDataValid()) {
                m_NextFinishButton.setEnabled(true);
            }
        }
        if (m_CreateViewSettingCard.isDataValid()) {
            m_NextFinishButton.setEnabled(true);
        }
        if (m_CreateViewManualRepositorySettingCard.isDataValid()) {
            m_NextFinishButton.setEnabled(true);
        }
        super.onNextFinish();
    }

    /**
     * Finishing does not create the view directly; it first passes the undersized-repository
     * check.
     */
    protected void onFinish() {
        verifyForUnderSizedRepoAndCreateView();
    }

    /**
     * This method will check and show up underSized message
     * 
     */
    private void verifyForUnderSizedRepoAndCreateView() {
        String sizedRepoMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");

        boolean isReadOnlyView = m_ViewDataModel.isReadOnlyView();
        if (isReadOnlyView) {
            createView();
        }
        else if (getCurrentCard().equals(VIEW_REPOSITORY_SETTINGS_MANUAL)
                && m_CreateViewManualRepositorySettingCard.isUnderSizedRepositorySelected()) {

            // Show warning message
            MessagePanel panel = new MessagePanel(Resource.getString("UNDERSIZED_REPOSITORY_TITLE"), sizedRepoMessage,
                    2, DialogPanel.ButtonOption.YES_NO);
            panel.showDialog(this, true);
            panel.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent event) {
                    MessagePanel msgPanel = (MessagePanel) event.getSource();
                    String resp = msgPanel.getResponse();
                    // Any answer other than Yes leaves the wizard open without creating anything.
                    if (resp.equals(DialogPanel.YES_LABEL)) {
                        createView();
                    }
                }
            });
        }
        else {
            createView();
        }
    }

    private void createView() {
        // Cleared before each run so a 660 result from an earlier attempt does not show the
        // pending message again.
        m_IsPendingState = false;
        final CreateViewTask createViewTask = new CreateViewTask(m_ViewDataModel);

        // Reacts only when the task reaches DONE; any other property or state is ignored.
        createViewTask.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if ((e.getPropertyName() == "state") && (e.getNewValue() == Task.State.DONE)) {
                    // On a pending PIT only the pending message is shown; on any other error this
                    // listener shows nothing and keeps the wizard open.
                    if (createViewTask.hasErrorOccurred() || m_IsPendingState) {
                        if (m_IsPendingState) {
                            // We are in pending state, Just show the error
                            MessagePanel panel = new MessagePanel(Resource.getString("PIT_PENDING_ERROR_TITLE"),
                                    Resource.getString("PIT_PENDING_ERROR_TEXT"), 4,
                                    DialogPanel.ButtonOption.OK);

                            panel.setDefaultButton(MessagePanel.OK_LABEL);
                            panel.showDialog(CreateViewWizard.this, true);
                        }
                    }
                    else {
                        // Success closes the wizard by sending it a window-closing event, as if
                        // the user had closed it.
                        dispatchEvent(new WindowEvent(CreateViewWizard.this, WindowEvent.WINDOW_CLOSING));
                    }
                }

            }
        });

        // Perform the task with a busy dialog
        TaskFactory.createBackgroundBusyTask(createViewTask, this).run();
    }

    /**
     * Delegates unchanged to WizardDialog.
     */
    public void changeNextToFinish() {
        super.changeNextToFinish();
    }

    public void changeFinishToNext() {
        super.changeFinishToNext();
    }

    /**
     * Task that actually creates the View
     * 
     */
    public class CreateViewTask extends AbstractTask<Void> {
        private CreateViewDataModel mi_DataModel = null;

        public CreateViewTask(CreateViewDataModel i_DataModel) {
            mi_DataModel = i_DataModel;
        }

        /**
         * Two branches depend on whether the view is read-only. Each then either uses the existing
         * PIT or first takes a new one in the chosen PIT group. After that it waits, reloads the
         * volume, finds the view by its label and applies flash cache and host mapping.
         */
        protected Void doTask(boolean isForeground, boolean isCancelAllowed) throws Exception {
            StorageArrayInfo sainfo = m_Facade.getStorageArrayInfo();
            VolumeMediaScanParams concatVolMediaScanParams = new VolumeMediaScanParams();
            ConcatVolumeCreationDescriptor concatVolDescriptor = new ConcatVolumeCreationDescriptor();
            // Fixed percent-full value passed for read-only views, which are created with a null
            // repository descriptor.
            int repacityPercentFull = 75;
            int viewIntRep = 0;

            String viewLabel = mi_DataModel.getViewLabel();

            Trace.getComponent(119).println(Level.INFO,
                    "CreateViewWizard :doTask() : is called"); //$NON-NLS-1$

            if (mi_DataModel.isReadOnlyView()) {

                m_PitInfo = mi_DataModel.getPitInfo();

                if (mi_DataModel.isExistingPit()) {
                    Trace.getComponent(119).println(Level.INFO,
                            "CreateViewWizard :doTask() : Creating a View in an existing Pit or volume"); //$NON-NLS-1$

                    // Each create is followed by a refresh so the facade's cached state includes
                    // the new object.
                    m_Facade.createPITView(m_PitInfo, viewLabel, repacityPercentFull, null);
                    m_Facade.refresh();
                }

                // if you created the PIT on the fly you need to set the Pit
                // info
                else {
                    ReturnCodeWithRefList retCodeRedRefList = null;
                    try {
                        retCodeRedRefList = m_Facade.createPIT(mi_DataModel.getPitGroupInfo());
                        m_Facade.refresh();
                    }
                    catch (ManagementOperationFailedException e) {
                        // Return code 660 is recorded as a pending state and not rethrown; any
                        // other failure propagates and marks the task as failed.
                        if (e.getSymbolReturnCodeValue() == 660) {
                            m_IsPendingState = true;
                        }
                        else {
                            throw e;
                        }
                    }
                    // The PIT just taken is found from the token of the first reference returned,
                    // for example refList[0], then looked up in the refreshed array info.
                    if (retCodeRedRefList != null) {
                        PITRef firstPITRef = new PITRef();
                        firstPITRef.setRefToken(retCodeRedRefList.getRefList()[0].getRefToken());
                        m_PitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor(firstPITRef);
                    }

                    // A view is created only when a PIT is known; after a 660 result no reference
                    // list is returned, so m_PitInfo keeps the value it had before.
                    if (m_PitInfo != null) {
                        m_Facade.createPITView(m_PitInfo, viewLabel, repacityPercentFull, null);
                        m_Facade.refresh();
                    }
                }
            }
            else {
                // This is where we know that repository should be created on
                // the fly.
                viewIntRep = mi_DataModel.getRepoThreshold();

                // The repository volume copies the base volume's media-scan and parity-validation
                // settings.
                concatVolMediaScanParams.setEnable(m_VolumeInfo.getMediaScan().getEnable());
                concatVolMediaScanParams.setParityValidationEnable(m_VolumeInfo.getMediaScan()
                        .getParityValidationEnable());

                // The descriptor carries the member candidate chosen on the cards and is passed to
                // every createPITView call in this branch.
                concatVolDescriptor.setCandidate(mi_DataModel.getConcatVolumeCandidate());
                concatVolDescriptor.setMediaScanParams(concatVolMediaScanParams);

                if (mi_DataModel.isExistingPit()) {

                    m_Facade.createPITView(mi_DataModel.getPitInfo(), mi_DataModel.getViewLabel(), viewIntRep,
                            concatVolDescriptor);
                    m_Facade.refresh();
                }

                // if you create the PIT on the fly, you need to
                // set the Pit info
                else {
                    ReturnCodeWithRefList retCodeRedRefListInternal = null;
                    try {
                        retCodeRedRefListInternal = m_Facade.createPIT(mi_DataModel.getPitGroupInfo());
                        m_Facade.refresh();
                    }
                    catch (ManagementOperationFailedException e) {
                        if (e.getSymbolReturnCodeValue() == 660) {
                            m_IsPendingState = true;
                        }
                        else {
                            throw e;
                        }
                    }
                    if (retCodeRedRefListInternal != null) {
                        PITRef firstPITRef = new PITRef();
                        firstPITRef.setRefToken(retCodeRedRefListInternal.getRefList()[0].getRefToken());
                        m_PitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor(firstPITRef);
                    }

                    if (m_PitInfo != null) {
                        m_Facade.createPITView(m_PitInfo, mi_DataModel.getViewLabel(), viewIntRep, concatVolDescriptor);
                        m_Facade.refresh();
                    }
                }
            }

            // Wait for a small amount of time for the creation of the
            // pit view. Then reload the facade with VolumeInfo for
            // this volume.
            Thread.sleep(PIT_VIEW_CREATE_WAIT_TIME_MIL);
            m_Facade.refresh();
            sainfo = m_Facade.getStorageArrayInfo();
            // Replaces the wizard's volume with the refreshed copy, whose view list includes the
            // new view.
            m_VolumeInfo = sainfo.getVolumeInfoFor(m_VolumeInfo.getVolumeRef());

            PITViewInfo[] viewInfos = m_VolumeInfo.getAssociatedPITViewInfos();
            if (viewInfos != null && viewInfos.length > 0) {
                for (PITViewInfo viewInfo : viewInfos) {
                    // The new view is found by comparing labels, so a label shared with another of
                    // this volume's views would match that view too.
                    if (viewInfo.getUserAssignedLabel().equals(mi_DataModel.getViewLabel())) {

                        // Enable flash cache if the feature is supported.
                        if (VolumeUtils.isFeatureEnabled(sainfo, 47)
                                && mi_DataModel.isEnableFlashCache()) {
                            // Only the first flash cache instance reported by the array is used.
                            FlashCacheInfo[] flashCacheInstances = sainfo.getFlashCacheInfo();
                            if (flashCacheInstances != null && flashCacheInstances.length > 0) {
                                m_Facade.enableFlashCache(viewInfo.getSymbolReference(), flashCacheInstances[0]);
                            }
                        }

                        // A null mappable entity means no host was chosen, and the view stays
                        // unmapped.
                        if (mi_DataModel.getMappableEntity() != null) {
                            // if map to host selected then
                            // get the first available lun
                            int numLunsAllowed = MappingUtil.findNumberOfLUNsAllowed(m_Facade.getStorageArrayInfo(),
                                    mi_DataModel.getMappableEntity().getTopologyElement());
                            Integer[] lunNumbers = MappingUtil.getAvailableLUNs(m_Facade.getStorageArrayInfo(),
                                    mi_DataModel.getMappableEntity().getTopologyElement(), numLunsAllowed);
                            m_Facade.createLUNMapping(viewInfo.getSymbolReference(), lunNumbers[0].intValue(),
                                    15, mi_DataModel.getMappableEntity().getTopologyElement());
                        }

                    }
                }
            }
            // The task's result type is Void, so success is signalled by reaching DONE without an
            // error.
            return null;
        }
    }

    /**
     * Truncates the base to 22 characters, then appends the view suffix and a counter from 1 to
     * 9999, returning the first label not used by any view on the array. If every counter is taken
     * it logs the failure and returns "Unknown".
     */
    public String getNewViewName(String i_BaseName) {
        PITViewInfo[] pitViewInfos = m_Facade.getStorageArrayInfo().getAllPITViews();
        String tmpBase = i_BaseName;
        if (tmpBase.length() >= 22) {
            tmpBase = tmpBase.substring(0, 22);
        }
        // The first candidate uses counter 1; with base "Vol" and a suffix S this gives "VolS1".
        String newName = tmpBase + Resource.getString("VIEW_SUFFIX") + 1;
        for (int j = 1; j <= 9999; j++) {
            boolean duplicate = false;
            for (int k = 0; k < pitViewInfos.length; k++) {
                if (pitViewInfos[k].getUserAssignedLabel().equals(newName)) {
                    duplicate = true;
                    break;
                }
            }
            if (duplicate == false) {
                return newName;
            }

            // strip the suffix and the current number before appending the next one
            int index = Resource.getString("VIEW_SUFFIX").length() + String.valueOf(j).length();
            tmpBase = newName.substring(0, newName.length() - index);
            newName = tmpBase + Resource.getString("VIEW_SUFFIX") + (j + 1);
        }
        Trace.getComponent(119).println(Level.SEVERE, "Unable to find view name");
        return "Unknown";
    }

    /**
     * Values collected by the cards and read by CreateViewTask. Its defaults are an empty label,
     * threshold 75, every flag false and no PIT group, PIT, candidate or host.
     */
    public class CreateViewDataModel {
        private String mi_viewLabel = "";

        private int mi_Threshold = 75;

        private ConcatVolumeCandidate mi_ConcatVolume = null;

        private PITGroupInfo mi_PITGroupInfo = null;

        private PITInfo mi_PITInfo = null;

        /**
         * True makes doTask use mi_PITInfo directly, and false makes it take a new PIT in
         * mi_PITGroupInfo first.
         */
        private boolean mi_UseExistingPit = false;

        private boolean mi_UseFlashCache = false;

        /**
         * True creates the view without a repository, so the candidate and threshold are ignored.
         */
        private boolean mi_IsReadOnlyView = false;
        
        /**
         * Null means the view is not mapped to any host.
         */
        private MappingComboBox.MappableEntity mi_MappableEntity;

        public String getViewLabel() {
            return mi_viewLabel;
        }

        public void setViewLabel(String i_viewLabel) {
            mi_viewLabel = i_viewLabel;
        }

        public PITGroupInfo getPitGroupInfo() {
            return mi_PITGroupInfo;
        }

        public void setPitGroupInfo(PITGroupInfo i_PITGroupInfo) {
            mi_PITGroupInfo = i_PITGroupInfo;
        }

        public PITInfo getPitInfo() {
            return mi_PITInfo;
        }

        public void setPitInfo(PITInfo i_PITInfo) {
            mi_PITInfo = i_PITInfo;
        }

        public int getRepoThreshold() {
            return mi_Threshold;
        }

        public void setRepoThreshold(int i_Threshold) {
            mi_Threshold = i_Threshold;
        }

        public ConcatVolumeCandidate getConcatVolumeCandidate() {
            return mi_ConcatVolume;
        }

        public void setConcatVolumeCandidate(ConcatVolumeCandidate i_ConcatVolume) {
            mi_ConcatVolume = i_ConcatVolume;
        }

        public boolean isExistingPit() {
            return mi_UseExistingPit;
        }

        public boolean isEnableFlashCache() {
            return mi_UseFlashCache;
        }

        public boolean isReadOnlyView() {
            return mi_IsReadOnlyView;
        }

        public void setReadOnlyView(boolean i_IsReadOnlyView) {
            mi_IsReadOnlyView = i_IsReadOnlyView;
        }

        public void setExistingPit(boolean i_UseExistingPit) {
            mi_UseExistingPit = i_UseExistingPit;
        }

        public void setFlashCache(boolean i_UseFlashCache) {
            mi_UseFlashCache = i_UseFlashCache;
        }
        
        public void setMappableEntity(MappingComboBox.MappableEntity i_MappableEntity) {
            mi_MappableEntity = i_MappableEntity;
        }

        public MappingComboBox.MappableEntity getMappableEntity() {
            return mi_MappableEntity;
        }
    }


}
