package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1084api04.shared.SequencerUpdateListener;
import zaltevo.v1084api04.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.VolumeChangeableProperties;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.JButton;

/**
 * This is the top-level class of a wizard that enables and disables the Pre-Read Redundancy Check
 * property for each volume.
 */
public class PreReadRedundancyCheckDialogPanel extends AbstractDialogPanelWithCompletePanel
{
    static final String SELECTED_VOLUMES = "Selected Volumes";
    static final String CHANGE_TO_STATE = "Change to state";
    static final String COMPLETED_OPERATIONS = "Completed Operations";
    static final String FAILED_OPERATIONS = "Failed Operations";
    static final String CANCELLED_OPERATIONS = "Cancelled Operations";

    // The parent window on which dialogs are centered.
    private Window m_Parent;

    // The panel that lets the user select the volumes and the state to apply.
    private PreReadRedundancyCheckContentPanel m_MainContentPanel;

    // This facade provides access to operations related to this wizard.
    private StorageArrayFacade m_Facade;

    // This map holds the arguments for each of the operations (volume and the state).
    private Map<String, Object> m_DataModel;

    private PreReadCompleteContentPanel m_CompletePanel;

    public PreReadRedundancyCheckDialogPanel(Window parent, StorageArrayFacade facade, boolean isEmbedded, HelpBroker help)
    {
        this(parent, facade, null, isEmbedded, help);
    }

    public PreReadRedundancyCheckDialogPanel(Window parent, StorageArrayFacade facade, VolumeInfo volumeInfo, boolean isEmbedded, HelpBroker help)
    {
        super(2, isEmbedded);

        m_Facade = facade;
        m_Parent = parent;

        Trace.println(102, "PreReadRedundancyCheckDialogPanel#Constructor[Enter]");

        // Initialize this wizard's data model.
        m_DataModel = new HashMap<String, Object>();
        m_DataModel.put("Default Selection", volumeInfo);

        m_MainContentPanel = new PreReadRedundancyCheckContentPanel(m_Facade, m_DataModel, isEmbedded);
        m_MainContentPanel.setHelpString("faq_preread_redun_check");
        setContentPanel(m_MainContentPanel);
        m_MainContentPanel.refresh();

        m_CompletePanel = new PreReadCompleteContentPanel(m_Facade, m_DataModel, isEmbedded);
        setCompletePanel(m_CompletePanel);

        if (!isEmbedded)
        {
            setTitle(Resource.getString("PRE_READ_PROGRESS_TITLE"));
            setHelpBroker(help);

            m_MainContentPanel.setHelpString("vol_preread_redundancy_check");

            JButton helpButton = addHelpButton(help);
            getHelpBroker().enableHelpOnButton(helpButton, m_MainContentPanel.getHelpString(), null);
            getHelpBroker().enableHelpKey(this, m_MainContentPanel.getHelpString(), null);
        }

        setRunCommitInBackground(false);

        setPreferredSize(getPreferredSize());

        Trace.println(102, "PreReadRedundancyCheckDialogPanel#Constructor[Exit]");
    }

    /**
     * Does nothing; the dialog is finished when the progress dialog closes.
     */
    protected void success()
    {
    }

    /**
     * This method is invoked when the user clicks the Finish button. It shows a confirmation
     * dialog box before executing all the changes to the volumes.
     * @throws Exception In case of an error.
     */
    public void performCommitAction() throws Exception
    {
        setCloseOnSuccess(false);

        Object[] messageArguments = new Object[2];

        int messageType = 3;

        Trace.println(102, "PreReadRedundancyCheckDialogPanel#performCommitAction");

        // Check if the user has chosen to enable or disable this feature.
        boolean changeToState = ((Boolean)m_DataModel.get(CHANGE_TO_STATE)).booleanValue();

        // Check if any volumes have been selected.
        if (m_DataModel.containsKey(SELECTED_VOLUMES) == false)
        {
            close();
            return;
        }

        // Depending on whether the user checked the box to turn enable or disable this property, show a
        // confirmation dialog box accordingly.
        if (changeToState)
        {
            messageArguments[0] = Resource.getString("PRE_READ_CHECK_MESSAGE_ENABLE");
            messageArguments[1] = Resource.getString("PRE_READ_CONFIRMATION_ENABLE");
            messageType = 2;
        }
        else
        {
            messageArguments[0] = "";
            messageArguments[1] = Resource.getString("PRE_READ_CONFIRMATION_DISABLE");
            messageType = 3;
        }

        MessagePanel messagePanel = new MessagePanel(Resource.getString("PRE_READ_CHECK_MESSAGE_TITLE"),
                MessageFormat.format(Resource.getString("PRE_READ_CHECK_MESSAGE"), messageArguments),
                messageType, 5, false);
        messagePanel.setDefaultButton(DialogPanel.NO_LABEL);
        messagePanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                // check if we should proceed with changing the volumes
                if (((DialogPanel)event.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
                {
                    BackgroundTaskAdapter adapter = new BackgroundTaskAdapter(m_Parent) 
                    {
                        public void success()
                        {
                        }

                        /**
                         * Start performing the operation.
                         * @throws Exception in case of any error.
                         */
                        public void performOp()
                        throws Exception
                        {
                            Trace.println(102, "Pre-Read Redundancy Check: Yes button on confirmation dialog clicked");

                            // Create the sequencer.
                            PreReadCheckTaskSequencer taskSequencer = new PreReadCheckTaskSequencer(
                                    PreReadRedundancyCheckDialogPanel.this.m_Facade, (Object[])m_DataModel.get(SELECTED_VOLUMES),
                                    ((Boolean) m_DataModel.get(CHANGE_TO_STATE)).booleanValue());
                            
                            // For each volume that was selected, this sequencer task is executed.
                            SequencerVolumeProgressDialog progressDialog = 
                                new SequencerVolumeProgressDialog(PreReadRedundancyCheckDialogPanel.this.getParentWindow(), taskSequencer,
                                        Resource.getString("PRE_READ_PROGRESS_TITLE"));
                            progressDialog.addWindowListener(new WindowAdapter()
                            {
                                public void windowClosed(WindowEvent event)
                                {
                                    // When the progress dialog closes and the complete panel is not showing,
                                    // finish this dialog.
                                    if (PreReadRedundancyCheckDialogPanel.this.getCompletePanel().isShowing() == false)
                                    {
                                        PreReadRedundancyCheckDialogPanel.super.success();
                                    }
                                }
                            });

                            taskSequencer.start();
                        }

                        public void passwordCancel()
                        {
                        }
                        public void handleException(Exception e)
                        {
                            PreReadRedundancyCheckDialogPanel.this.close();
                        }
                    };
                    adapter.start();
                }
            }
        });
        messagePanel.showDialog(getParentWindow(), true);
    }

    /**
     * Create the complete panel. Set this object as the dialog panel listener and then set the title.
     * @return DialogPanel
     */
    protected DialogPanel createCompleteDialogPanel()
    {
        DialogPanel dialog =  new DialogPanel(3, m_CompletePanel, isEmbedded());
        dialog.setTitle(Resource.getString("PRE_READ_COMPLETE_TITLE"));
        dialog.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                close();
            }
        });

        return dialog;
    }

    private class PreReadCheckTaskSequencer extends AMWGuiTaskSequencer implements SequencerUpdateListener
    {
        Object[] mi_OperationArguments;
        boolean  mi_ChangeToState = false;

        /**
         * Create a pre-read redundancy check performer with the given arguments
         *
         * @param facade Facade to perform the background work
         * @param operationArguments An array of <CODE>VolumeInfo</CODE>s to operate on
         * @param changeToState The state to apply to each volume
         */
        public PreReadCheckTaskSequencer(StorageArrayFacade facade, Object[] operationArguments, boolean changeToState)
        {
            super(facade, operationArguments);
            mi_OperationArguments = operationArguments;
            mi_ChangeToState = changeToState;

            Trace.println(102, "PreReadCheckTaskSequencer#Constructor[Enter]");
            addUpdateListener(this);
        }

        /**
         * This method invokes the facade's method to enable/disable pre-read redundancy check.
         *
         * @param obj Object on which the operation is performed.
         * @return Object
         * @throws Exception In case of an error.
         */
        public Object performOp(Object obj) throws Exception
        {
            boolean[] changeToState = new boolean[1];
            changeToState[0] = mi_ChangeToState;

            Trace.println(102, "PreReadCheckTaskSequencer#performOp[Enter]");

            // Create the volume properties object and set the state of the pre-read redundancy check property.
            VolumeChangeableProperties vp = new VolumeChangeableProperties();
            vp.setPreReadRedundancyCheckEnabled(changeToState);

            Trace.println(102, "Call to facade's setVolumeProperties()");

            // Call the facade.
            PreReadRedundancyCheckDialogPanel.this.m_Facade.setVolumeProperties(((VolumeInfo)obj), vp);

            Trace.println(102, "Call to facade's setVolumeProperties() completed");

            PreReadRedundancyCheckDialogPanel.this.m_Facade.refresh();

            return obj;
        }

        public void setup()
        {
        }

        public void update(int completion, int total)
        {
        }

        /*
        * Set up the main result/failure/cancel statistics and
        * return them to the main dialog to be displayed in a summary panel.
        */
        public void finalUpdate(int count, int total, boolean cancelled)
        {
            int loopIndex = 0;
            Object[] resultsArray = null;
            Exception[] failureArray = null;
            Object[] cancelledArray = null;

            Trace.println(102, "PreReadCheckTaskSequencer#finalUpdate[Enter]");

            // If the user cancelled the operation.
            if (cancelled)
            {
                // Calculate the total progress count.
                loopIndex = count - 1;
                cancelledArray = new Object[mi_OperationArguments.length];
                // The elements from the index to the end are cancelled.
                for (int i = count; i < mi_OperationArguments.length; i++)
                {
                    cancelledArray[i] = (VolumeInfo) mi_OperationArguments[i];
                }
            }
            else
            {
                loopIndex = count;
            }

            resultsArray = getResultArray();
            failureArray = getFailureArray();

            // From all the counted elements from the previous step, any that did not complete normally are added
            // to the failedVolumes array.
            VolumeInfo[] failedVolumes = new VolumeInfo[mi_OperationArguments.length];
            for (int i = 0; i < loopIndex; i++)
            {
                if (failureArray[i] != null)
                {
                    failedVolumes[i] = (VolumeInfo) mi_OperationArguments[i];

                    Trace.println(102, "PreReadCheckTaskSequencer#finalUpdate: Failed to set.");
                }
            }

            // Write the results of the operation to be shown in the complete panel.
            m_DataModel.put(COMPLETED_OPERATIONS, resultsArray);
            m_DataModel.put(FAILED_OPERATIONS, failedVolumes);
            m_DataModel.put(CANCELLED_OPERATIONS, cancelledArray);

            m_CompletePanel.refresh();
        }
    }
}
