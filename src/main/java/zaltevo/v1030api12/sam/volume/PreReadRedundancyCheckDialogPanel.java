/*
 * Runs a confirm-then-apply flow that turns the pre-read redundancy check on or off for a set of
 * volumes and then reports the outcome. The constructor creates one map model and passes it to
 * both the content panel and the completion panel. performCommitAction reads the target state from
 * that map and shows a yes/no message. On Yes, it runs a sequencer inside a background task, and
 * the sequencer applies the property to each selected volume in turn. When the sequencer finishes,
 * finalUpdate writes the completed, failed and cancelled lists into the same map and refreshes the
 * completion panel.
 */
package zaltevo.v1030api12.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1030api12.shared.SequencerUpdateListener;
import zaltevo.v1030api12.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1030api12.shared.wizard.DialogPanelListener;
import zaltevo.v1030api12.shared.wizard.MessagePanel;
import zaltevo.v1030api12.symbol.VolumeChangeableProperties;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpBroker;

public class PreReadRedundancyCheckDialogPanel extends AbstractDialogPanelWithCompletePanel
{
    /**
     * Keys into the shared map: the selected volumes and the target state are read at commit time,
     * and the three result keys are written by finalUpdate.
     */
    static final String SELECTED_VOLUMES = "Selected Volumes";

    static final String CHANGE_TO_STATE = "Change to state";

    static final String COMPLETED_OPERATIONS = "Completed Operations";

    static final String FAILED_OPERATIONS = "Failed Operations";

    static final String CANCELLED_OPERATIONS = "Cancelled Operations";

    private Window m_Parent;

    private PreReadRedundancyCheckContentPanel m_MainContentPanel;

    private StorageArrayFacade m_Facade;

    /**
     * The same map instance is passed to the content panel and the complete panel, so values put
     * here are visible to both without copying.
     */
    private Map m_DataModel;
    private PreReadCompleteContentPanel m_CompletePanel;

    public PreReadRedundancyCheckDialogPanel(Window parent, StorageArrayFacade facade, boolean advanced, HelpBroker helpBroker)
    {
        super(2, advanced);
        m_Facade = facade;
        m_Parent = parent;
        Trace.println(102, "PreReadRedundancyCheckDialogPanel#Constructor[Enter]");

        // Create the model
        m_DataModel = new HashMap();

        // Create and set the main content panel
        m_MainContentPanel = new PreReadRedundancyCheckContentPanel(m_Facade, m_DataModel, advanced);
        m_MainContentPanel.setHelpString("faq_preread_redun_check");
        this.setContentPanel(m_MainContentPanel);
        // Refreshed only after the map is passed in, so the panel works from the model this dialog
        // owns.
        m_MainContentPanel.refresh();
        m_CompletePanel = new PreReadCompleteContentPanel(facade, m_DataModel, advanced);
        this.setCompletePanel(m_CompletePanel);
        this.setCompleteCardName(Resource.getString("PRE_READ_COMPLETE_TITLE"));
        // The commit action itself runs without a background wrapper; only the volume changes,
        // started after a Yes, are moved into a BackgroundTaskAdapter.
        this.setRunCommitInBackground(false);
        Trace.println(102, "PreReadRedundancyCheckDialogPanel#Constructor[Exit]");

    }

    /**
     * Left empty on purpose, so the base success behaviour does not run when the commit returns;
     * the background task calls the superclass version explicitly once the work succeeds.
     */
    protected void success()
    {
    }

    public void performCommitAction() throws Exception
    {
        // Keeps the dialog open after commit returns, because the real work starts later from the
        // confirmation listener.
        this.setCloseOnSuccess(false);
        int messageType;
        Object[] args = new Object[2];
        Trace.println(102, "PreReadRedundancyCheckDialogPanel#performCommitAction");
        // Expects a Boolean under CHANGE_TO_STATE; a missing entry fails with a
        // NullPointerException at the unboxing on the next line. True selects the enable texts
        // with message type 2; false selects the disable text, an empty first argument and type 3.
        Boolean change = (Boolean) m_DataModel.get(CHANGE_TO_STATE);
        if (change.booleanValue())
        {
            args[0] = Resource.getString("PRE_READ_CHECK_MESSAGE_ENABLE");
            args[1] = Resource.getString("PRE_READ_CONFIRMATION_ENABLE");
            messageType = 2;
        }
        else
        {
            args[0] = "";
            args[1] = Resource.getString("PRE_READ_CONFIRMATION_DISABLE");
            messageType = 3;
        }
        // args fill placeholders 0 and 1 of the PRE_READ_CHECK_MESSAGE pattern through
        // MessageFormat.
        MessagePanel panel = new MessagePanel(Resource.getString("PRE_READ_PROGRESS_TITLE"), MessageFormat.format(Resource.getString("PRE_READ_CHECK_MESSAGE"), args),
                messageType, 5, false);
        panel.setDefaultButton(DialogPanel.YES_LABEL);
        panel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent e)
            {
                // Only a YES response starts any work; any other response closes the message and
                // leaves every volume unchanged.
                if (((DialogPanel) e.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
                {
                    new BackgroundTaskAdapter(m_Parent)
                    {
                        public void success()
                        {
                            // The qualified super call reaches the base class success, bypassing
                            // the empty override in this class.
                            PreReadRedundancyCheckDialogPanel.super.success();
                        }

                        public void performOp() throws Exception
                        {
                            Trace.println(102, "Pre-Read Redundancy Check: Yes button on confirmation dialog clicked");
                            // The model is read again here, when Yes is clicked, so
                            // SELECTED_VOLUMES must hold the Object array of VolumeInfo that
                            // performOp casts each element to.
                            PreReadCheckTaskSequencer sequencer = new PreReadCheckTaskSequencer(m_Facade, (Object[]) m_DataModel.get(SELECTED_VOLUMES), ((Boolean) m_DataModel.get(CHANGE_TO_STATE)).booleanValue());
                            // The progress dialog is handed the sequencer before start() is
                            // called.
                            new SequencerVolumeProgressDialog(getParentWindow(), sequencer, Resource.getString("PRE_READ_PROGRESS_TITLE"));
                            sequencer.start();
                        }

                        public void passwordCancel()
                        {

                        }

                        public void handleException(Exception e)
                        {
                            // Any exception from the background work closes this whole dialog
                            // panel.
                            PreReadRedundancyCheckDialogPanel.this.close();
                        }
                    }.start();
                }
            }
        });
        panel.showDialog(m_Parent, true);
    }

    /**
     * Applies the target state to one volume per operation argument and, at the end, turns the
     * sequencer's result and failure arrays into the model entries that the complete panel reads.
     */
    private class PreReadCheckTaskSequencer extends AMWGuiTaskSequencer implements SequencerUpdateListener
    {

        Object[] mi_OperationArguments;

        boolean mi_ChangeToState = false;

        public PreReadCheckTaskSequencer(StorageArrayFacade facade, Object[] operation_arguments, boolean change)
        {
            super(facade, operation_arguments);
            this.mi_OperationArguments = operation_arguments;
            this.mi_ChangeToState = change;
            Trace.println(102, "PreReadCheckTaskSequencer#Constructor[Enter]");
            // Registers this object as its own update listener, which is how update and
            // finalUpdate below are reached.
            addUpdateListener(this);
        }

        public Object performOp(Object v) throws Exception
        {
            // The property setter takes a boolean array, so the single target state is wrapped in
            // a one-element array.
            boolean[] enabled = new boolean[] { this.mi_ChangeToState };
            Trace.println(102, "PreReadCheckTaskSequencer#performOp[Enter]");
            VolumeChangeableProperties vcp = new VolumeChangeableProperties();
            vcp.setPreReadRedundancyCheckEnabled(enabled);
            Trace.println(102, "Call to facade's setVolumeProperties()");
            // v is one element of the selected-volume array and must be a VolumeInfo. The facade
            // is refreshed after each volume, so later operations and the result panel see current
            // state.
            m_Facade.setVolumeProperties((VolumeInfo) v, vcp);
            Trace.println(102, "Call to facade's setVolumeProperties() completed");
            m_Facade.refresh();
            return v;
        }

        public void setup()
        {

        }

        public void update(int numComplete, int numTotal)
        {

        }

        /**
         * For example, take five volumes cancelled with numComplete 3. lastSuccess becomes 2, so
         * cancelledVolumes has slots 3 and 4 filled and slots 0 to 2 left null, and failures are
         * checked only for indexes 0 and 1. Without cancellation and with numComplete 5, indexes 0
         * to 4 are checked.
         */
        public void finalUpdate(int numComplete, int numTotal, boolean cancelled)
        {
            Object[] failedVolumes = null;
            Object[] cancelledVolumes = null;
            int lastSuccess;
            Trace.println(102, "PreReadCheckTaskSequencer#finalUpdate[Enter]");
            if (cancelled)
            {
                lastSuccess = numComplete - 1;
                cancelledVolumes = new Object[mi_OperationArguments.length];
                for (int i = numComplete; i < mi_OperationArguments.length; i++)
                {
                    cancelledVolumes[i] = (VolumeInfo) mi_OperationArguments[i];
                }
            }
            else
            {
                lastSuccess = numComplete;
            }
            // Both result arrays are as long as the argument array and keep the same index
            // positions; slots without a failure stay null.
            failedVolumes = new VolumeInfo[mi_OperationArguments.length];
            Object[] result = this.getResultArray();
            Exception[] failures = this.getFailureArray();
            for (int i = 0; i < lastSuccess; i++)
            {
                if (failures[i] != null)
                {
                    failedVolumes[i] = mi_OperationArguments[i];
                    Trace.println(102, "PreReadCheckTaskSequencer#finalUpdate: Failed to set.");
                }
            }
            // The map is written before the complete panel refreshes, so the refresh reads these
            // three entries.
            m_DataModel.put(COMPLETED_OPERATIONS, result);
            m_DataModel.put(FAILED_OPERATIONS, failedVolumes);
            m_DataModel.put(CANCELLED_OPERATIONS, cancelledVolumes);
            m_CompletePanel.refresh();
        }
    }
}
