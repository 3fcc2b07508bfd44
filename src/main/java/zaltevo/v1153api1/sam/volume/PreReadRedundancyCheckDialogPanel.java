package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.SequencerUpdateListener;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.VolumeChangeableProperties;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.JButton;

/**
 * This class allows users to enable and disable the media scan pre-read redundancy check.
 * The DialogPanel displays currently selected volumes and prompts the user to change the specified state.
 * User can either cancel the operation or commit it. Upon commit, the sequencer call is made to change the state.
 *
 */
public class PreReadRedundancyCheckDialogPanel extends AbstractDialogPanelWithCompletePanel {

	static final String SELECTED_VOLUMES = "Selected Volumes"; //$NON-NLS-1$
	static final String CHANGE_TO_STATE = "Change to state"; //$NON-NLS-1$
	static final String COMPLETED_OPERATIONS = "Completed Operations"; //$NON-NLS-1$
	static final String FAILED_OPERATIONS = "Failed Operations"; //$NON-NLS-1$
	static final String CANCELLED_OPERATIONS = "Cancelled Operations"; //$NON-NLS-1$

	/**
	 * the parent window from which the dialog is initiated
	 */
    private Window m_Parent;

    /**
     * Main content panel
     */
    private PreReadRedundancyCheckContentPanel m_MainContentPanel;

    /**
     * Facade object that wraps the engine's array object
     */
    private StorageArrayFacade m_Facade;

    /**
     * map used to store data
     */
    private Map<String, Object> m_DataModel;

    /**
     * Complete panel
     */
    private PreReadCompleteContentPanel m_CompletePanel;

    /**
     * Constructor
     *
     * @param parent the parent window from which the dialog is initiated
     * @param facade the storage array facade object
     * @param isEmbedded true if this panel is to be embedded somewhere
     */
    public PreReadRedundancyCheckDialogPanel(Window parent,
                                   StorageArrayFacade facade,
                                   boolean isEmbedded, HelpBroker helpBroker)
    {
        this(parent, facade, null, isEmbedded, helpBroker);
    }


    /**
     * Constructor
     *
     * @param parent the parent window from which the dialog is initiated
     * @param facade the storage array facade object
     * @param selectedVolume The default volume to be selected if it's not null
     * @param isEmbedded true if this panel is to be embedded somewhere
     */
    public PreReadRedundancyCheckDialogPanel(Window parent,
                                   StorageArrayFacade facade,
                                   VolumeInfo selectedVolume,
                                   boolean isEmbedded, HelpBroker helpBroker)
    {
        super(2, isEmbedded);

        m_Facade = facade;
        m_Parent = parent;

        Trace.println(102,
                "PreReadRedundancyCheckDialogPanel#Constructor[Enter]");

        // create the dialog panel data modal
        m_DataModel = new HashMap<String, Object>();

        // default the selected volume
        m_DataModel.put("Default Selection", selectedVolume); //$NON-NLS-1$
        m_MainContentPanel = new PreReadRedundancyCheckContentPanel(m_Facade, m_DataModel, isEmbedded);
        //Help button for the content panel.
        m_MainContentPanel.setHelpString("GUID-06BF8D83-A13B-42FB-9D12-949A561A6CBF");
        setContentPanel(m_MainContentPanel);
        m_MainContentPanel.refresh();

        m_CompletePanel = new PreReadCompleteContentPanel(m_Facade, m_DataModel, isEmbedded);
        setCompletePanel(m_CompletePanel);

        // if it's not embedded, set the dialog title
        if(!isEmbedded)
        {
            setTitle(Resource.getString("PRE_READ_PROGRESS_TITLE"));           //$NON-NLS-1$

            //Initialize the help broker for the dialog
            setHelpBroker(helpBroker);
            //Title bar help button for the entire dialog
            m_MainContentPanel.setHelpString("GUID-F2E22C2E-281F-44EB-ABF0-82DE26B98F2F");

            JButton helpButton = addHelpButton(helpBroker);
            getHelpBroker().enableHelpOnButton(helpButton, m_MainContentPanel.getHelpString(), null);
            getHelpBroker().enableHelpKey(this, m_MainContentPanel.getHelpString(), null);
        }

        setRunCommitInBackground(false);

        // set pref size, esp. important for modal dialog
        setPreferredSize(getPreferredSize());

        Trace.println(102,
                "PreReadRedundancyCheckDialogPanel#Constructor[Exit]");
    }


    /**
     * Method that is run after the perform operation in the background is success.
     * important to override so that we don't do anything in success
     */
    @Override
    protected void success()
    {
        // override so we don't do anything in success
    }

    /**
     * Override of AbstractDialogPanel#performCommitAction method. This picks the appropriate
     * MessageDialog and operation to perform (change the selected volume `s to the specified state)
     */
    @Override
    public void performCommitAction() throws Exception
    {
        // turn off close on success
        // we don't want to close because of the background operation
        boolean closeOnSuccess = false;
        setCloseOnSuccess(closeOnSuccess);
        Object[] messagePanelDynamicText = new Object[2];
        int iconType = 3;
        Trace.println(102,
            "PreReadRedundancyCheckDialogPanel#performCommitAction");
        boolean changeToState = (Boolean) m_DataModel.get(CHANGE_TO_STATE);

        // if we can't find selected volumes, we just close this dialog
        if (!m_DataModel.containsKey(SELECTED_VOLUMES))
        {
            close();
            return;
        }
        else
        {
            if(changeToState){
                messagePanelDynamicText[0] = Resource.getString("PRE_READ_CHECK_MESSAGE_ENABLE");
                messagePanelDynamicText[1] = Resource.getString("PRE_READ_CONFIRMATION_ENABLE");
                iconType   = 2;
            }
            else{
                messagePanelDynamicText[0] = "";
                messagePanelDynamicText[1] = Resource.getString("PRE_READ_CONFIRMATION_DISABLE");
                iconType   = 3;
            }

        }

        //Show the confirmation message dialog.
        MessagePanel messagePanel = new MessagePanel(Resource.getString("PRE_READ_CHECK_MESSAGE_TITLE"),
                                MessageFormat.format(Resource.getString("PRE_READ_CHECK_MESSAGE"), messagePanelDynamicText[0], messagePanelDynamicText[1]),
                                iconType, 5, false);
        messagePanel.setDefaultButton(DialogPanel.NO_LABEL);
        messagePanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                DialogPanel panel = (DialogPanel)event.getSource();
                if(panel.getResponse().equals(DialogPanel.YES_LABEL))
                {
                    BackgroundTaskAdapter bgTaskWorker = new BackgroundTaskAdapter(PreReadRedundancyCheckDialogPanel.this.m_Parent)
                    {

                        /**
                         * Success.
                         */
                        @Override
                        public void success()
                        {
                            // trap
                        }

                        /**
                         * Synchronizer operation.
                         */
                        @Override
                        public void performOp()
                            throws Exception
                        {
                            Trace.println(102,
                                "Pre-Read Redundancy Check: Yes button on confirmation dialog clicked");

                            PreReadCheckTaskSequencer task = new PreReadCheckTaskSequencer(PreReadRedundancyCheckDialogPanel.this.m_Facade,
                                (Object[])PreReadRedundancyCheckDialogPanel.this.m_DataModel.get(PreReadRedundancyCheckDialogPanel.SELECTED_VOLUMES),
                                (Boolean) PreReadRedundancyCheckDialogPanel.this.m_DataModel.get(CHANGE_TO_STATE));
                            SequencerVolumeProgressDialog dialog = new SequencerVolumeProgressDialog(PreReadRedundancyCheckDialogPanel.this.getParentWindow(),
                                task, Resource.getString("PRE_READ_PROGRESS_TITLE")); //$NON-NLS-1$

                            dialog.addWindowListener(new WindowAdapter(){

                                /**
                                 * Called when the volume progress dialog is closed.
                                 *
                                 * @param we The event.
                                 */
                                public void windowClosed(WindowEvent we)
                                {
                                    if(!PreReadRedundancyCheckDialogPanel.this.getCompletePanel().isShowing()){
                                        PreReadRedundancyCheckDialogPanel.super.success();
                                    }
                                }
                            });

                            task.start();
                        }

                        /**
                         * Password cancel.
                         */
                        @Override
                        public void passwordCancel()
                        {
                            // trap
                        }

                        /**
                         * handle Exception.
                         */
                        @Override
                        public void handleException(Exception ex)
                        {
                            PreReadRedundancyCheckDialogPanel.this.close();
                        }
                    };

                    bgTaskWorker.start();
                }
            }
        });

        messagePanel.showDialog(getParentWindow(), true);
    }

    protected DialogPanel createCompleteDialogPanel(){
        DialogPanel completeDialog = new DialogPanel(3,
            m_CompletePanel, isEmbedded());
        completeDialog.setTitle(Resource.getString("PRE_READ_COMPLETE_TITLE"));  //$NON-NLS-1$

        completeDialog.addDialogPanelListener(new DialogPanelListener()
        {

            /**
             * We're done here, just close this dialog.
             */
            public void panelClosed(DialogPanelEvent event)
            {
                PreReadRedundancyCheckDialogPanel.this.close();
            }
        });
        return completeDialog;
    }

    /**
     * Sequencer class to change the selected volume's pre-read redundancy check state
     */
    private class PreReadCheckTaskSequencer extends AMWGuiTaskSequencer
        implements SequencerUpdateListener
    {
        /**
         * Operation arguments
         */
        Object[] mi_OperationArguments;

        /**
         * State to change to
         */
        boolean mi_ChangeToState = false;

        /**
         * Constructor
         *
         * @param facade the storage array facade object
         * @param commandInfoArray the volumes to change
         * @param changeToState The valid state of pre-read redundancy check
         */
        public PreReadCheckTaskSequencer(StorageArrayFacade facade,
                                   Object[] commandInfoArray, boolean changeToState)
        {
            super(facade, commandInfoArray);

            mi_OperationArguments = commandInfoArray;
            mi_ChangeToState = changeToState;
            Trace.println(102,
                "PreReadCheckTaskSequencer#Constructor[Enter]");
            // register for updates
            addUpdateListener(this);
        }

        /**
         * Method that performs an operation on an object
         *
         * @param objectArgument The argument to operate on
         * @return The result of the operation
         * @exception Exception Thrown if an exception occurs while performing the operation
         */
        public Object performOp(Object objectArgument)
            throws Exception
        {
            boolean[] preReadRedundancyProperties = { mi_ChangeToState };

                //
                // Set properties on the VolumeInfo.
                //
                Trace.println(102,
                    "PreReadCheckTaskSequencer#performOp[Enter]");
                VolumeChangeableProperties changeableProperties = new VolumeChangeableProperties();
                changeableProperties.setPreReadRedundancyCheckEnabled(preReadRedundancyProperties);

                //
                // Set the VolumeInfo properties.
                //
                Trace.println(102,
                    "Call to facade's setVolumeProperties()");
                PreReadRedundancyCheckDialogPanel.this.m_Facade.setVolumeProperties((VolumeInfo)objectArgument,
                    changeableProperties);
                Trace.println(102,
                    "Call to facade's setVolumeProperties() completed");
                PreReadRedundancyCheckDialogPanel.this.m_Facade.refresh();

            // return the processed volume
            return objectArgument;
        }

        /**
         * Setup
         */
        public void setup()
        { //do nothing
        }

        /**
         * Update
         *
         * @param finishCount the number of operations that have finished
         * @param failCount the number of operations that have completed but failed in some way or the other
         */
        public void update(int finishCount, int failCount)
        { //do nothing
        }

        /**
         * Final update
         *
         * @param finishCount the number of operations that have finished
         * @param failCount the number of operations that have completed but failed in some way or the other
         * @param isCanceled true if the operation was aborted
         */
        public void finalUpdate(int finishCount, int failCount,
                                              boolean isCanceled)
        {
            Object[] cancellations = null;
            Object[] failures;
            int unCancelledOperations;
            Trace.println(102,
                "PreReadCheckTaskSequencer#finalUpdate[Enter]");

            // get the number of completed operations and the cancelled volumes
            if(isCanceled)
            {
                unCancelledOperations = finishCount - 1;
                cancellations = new Object[mi_OperationArguments.length];
                for(int i = finishCount; i < mi_OperationArguments.length; i++){
                    cancellations[i] = (VolumeInfo)mi_OperationArguments[i];
                }
            }
            else
                unCancelledOperations = finishCount;

            // get the completed successful volumes
            Object[] success = getResultArray();

            // get the exceptions
            Exception[] exceptions = getFailureArray();
            failures = new VolumeInfo[mi_OperationArguments.length];
            for(int i = 0; i < unCancelledOperations; i++){
                if(exceptions[i] != null){
                    failures[i] = mi_OperationArguments[i];
                    Trace.println(102,
                                        "PreReadCheckTaskSequencer#finalUpdate: Failed to set.");
                }
            }

            // put the info on our data model
            //
            PreReadRedundancyCheckDialogPanel.this.m_DataModel.put(PreReadRedundancyCheckDialogPanel.COMPLETED_OPERATIONS, success);
            PreReadRedundancyCheckDialogPanel.this.m_DataModel.put(PreReadRedundancyCheckDialogPanel.FAILED_OPERATIONS, failures);
            PreReadRedundancyCheckDialogPanel.this.m_DataModel.put(PreReadRedundancyCheckDialogPanel.CANCELLED_OPERATIONS, cancellations);

            // manually refresh the complete panel
            PreReadRedundancyCheckDialogPanel.this.m_CompletePanel.refresh();
        }
    }

}
