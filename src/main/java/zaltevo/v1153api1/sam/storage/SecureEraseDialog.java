/*
 * Shows a warning dialog that lists the drives to be erased and, when Erase is pressed, runs a
 * background task asking the facade to re-provision them. Skip and Cancel both close the dialog,
 * and only Cancel sets the flag that callers read through wasCancelSelected. The task first sends
 * every drive in one call. If that call fails with return code 19, it retries the first drive
 * alone, polling until a shared deadline, then sends the remaining drives together. A listener on
 * the task logs errors and closes the dialog once the task finishes without error.
 */
package zaltevo.v1153api1.sam.storage;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.DriveRefList;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Secure Erase dialog.
 *
 */
public class SecureEraseDialog extends MessagePanelWithMixedContents
    implements ActionListener
{
	/*
	 * When a re-provision command is rejected because the drives are locked,
	 * poll for up to 60 seconds at 5 second intervals waiting for the lock
	 * to be cleared.
	 */
	private static final long POLL_INTERVAL = 5000;
	/**
	 * Deadline length counted from the first code 19 rejection. One deadline covers both retry
	 * phases, so the remaining drives get only whatever time the first drive left.
	 */
	private static final long POLL_TIMEOUT = 60000;

	//====================================================================
    // Declarations
    //====================================================================

    private StorageArrayFacade m_Facade;
    private DriveInfo[] m_DriveInfos;
    private JButton m_EraseButton;
    private JButton m_SkipButton;
    private JButton m_CancelButton;
    /**
     * Set only on the cancel path; Skip and a successful erase leave it false.
     */
    private boolean m_WasCancelSelected = false;
    /**
     * Used by the task listener to log error stack traces at WARNING level.
     */
    private TraceComponent m_TraceComponent = Trace.getComponent(
        120);

    // constructor
    //====================================================================

    /**
     * Create a SecureEraseDialog.
     * @param parent parent <code>Window</code>.
     * @param facade <code>StorageArrayFacade</code> containing the physical
     * drives to erase.
     * @param helpBroker <code>HelpBroker</code> for displaying help.
     * @param entityName <code>String</code> name inserted into the message text
     * @param driveInfos <code>DriveInfo[]</code> list of the drives to be
     * erased.
     */
    public SecureEraseDialog(
        Window parent,
        StorageArrayFacade facade,
        HelpBroker helpBroker,
        String entityName,
        DriveInfo[] driveInfos)
    {
        // NO_BUTTONS means the button row holds only the buttons added below.
        super(
            Resource.getString("SECURE_ERASE_TITLE"),
            MessageFormat.format(
                Resource.getString("SECURE_ERASE_TEXT"),
                entityName),
            JOptionPane.WARNING_MESSAGE,
            DialogPanel.ButtonOption.NO_BUTTONS);
        m_Facade = facade;
        m_DriveInfos = driveInfos;

        m_EraseButton = new JButton(Resource.getString("BUTTON_ERASE"));
        m_EraseButton.setMnemonic(
            Resource.getChar("BUTTON_ERASE_MNEMONIC"));
        // Starts disabled and nothing in this class enables it; the button is handed to the
        // YesConfirmationPanel added below.
        m_EraseButton.setEnabled(false);
        addButton(m_EraseButton);

        m_SkipButton = new JButton(Resource.getString("BUTTON_SKIP"));
        m_SkipButton.setMnemonic(
            Resource.getChar("BUTTON_SKIP_MNEMONIC"));
        addButton(m_SkipButton);

        m_CancelButton = addCancelButton();

        addHelpButton(helpBroker);
        getContentPanel().setHelpString("GUID-834929E5-21C9-41B9-8CB3-02F0909E4C14");

    	addMessageComponent(createDriveListPanel());
    	addMessageComponent(new YesConfirmationPanel(m_EraseButton));

        m_EraseButton.addActionListener(this);
        m_SkipButton.addActionListener(this);
    }

    // action handling
    //====================================================================

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent ev)
    {
        // Erase does not close the dialog itself; closing happens in the task listener in doErase,
        // and only on success.
        if (ev.getSource() == m_EraseButton)
        {
            doErase();
        }
        else if (ev.getSource() == m_SkipButton)
        {
            close();
        }
        // Trap the cancel button to record that cancel was selected
        // before closing the dialog.
        else if (ev.getSource() == m_CancelButton)
        {
        	// The flag is set before close() so it is already true when the caller checks it after
        	// the dialog goes away.
        	m_WasCancelSelected = true;
            close();
        }
        else
        {
            super.actionPerformed(ev);
        }
    }

    // public methods
    //====================================================================

    public boolean wasCancelSelected()
    {
    	return m_WasCancelSelected;
    }

    // private methods
    //====================================================================

    private JPanel createDriveListPanel()
    {
    	JPanel panel = new JPanel();
    	GroupLayout layout = new GroupLayout(panel);
    	panel.setLayout(layout);

    	// Displays the same array that the task later erases. Disabling the list makes it
    	// display-only, and each cell is drawn by DriveLocationCellRenderer using the facade.
    	JList driveList = new JList(m_DriveInfos);
    	driveList.setCellRenderer(new DriveLocationCellRenderer(m_Facade));
    	driveList.setEnabled(false);

    	JScrollPane driveListScrollPane = new JScrollPane(driveList);

    	JLabel driveListLabel = new JLabel(Resource.getString("DRIVE_LIST_LABEL_TEXT"));

    	layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(driveListLabel)
    		.addComponent(driveListScrollPane)
    	);
        // Leaves a 12 pixel gap above the label and 6 pixels between the label and the scrolling
        // list.
        layout.setVerticalGroup(layout.createSequentialGroup()
    		.addGap(12)
    		.addComponent(driveListLabel)
    		.addGap(6)
    		.addComponent(driveListScrollPane)
    	);

    	return panel;
    }

    private void doErase()
    {
        // A new task is built on every Erase press, each with its own listener.
        final EraseSecurityTask task =
            new EraseSecurityTask(m_Facade, m_DriveInfos);

        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent ev)
            {
                // An error event carries the exception as its new value, which is cast and logged;
                // the dialog stays open.
                if (ev.getPropertyName() == "error")
                {
                    m_TraceComponent.printStackTrace(Level.WARNING,
                        (Exception) ev.getNewValue());
                }
                else if (ev.getPropertyName() == "state"
                    && ev.getNewValue() == Task.State.DONE)
                {
                    // Close the dialog on success
                    if (!task.hasErrorOccurred())
                    {
                        // Runs only when the state reaches DONE and no error was recorded. After a
                        // failure the dialog stays open with its buttons available.
                        close();
                    }
                }
            }
        });

        // The task is wrapped with the parent window as its owner, and run() starts it.
        TaskAction taskAction =
            TaskFactory.createBackgroundBusyTask(task, getParentWindow());
        taskAction.run();
    }

    // shared inner classes
    //====================================================================

    private class EraseSecurityTask extends AbstractTask
        <Void>
    {
        StorageArrayFacade mi_Facade;
        DriveInfo[] mi_DriveInfos;

        private EraseSecurityTask(
            StorageArrayFacade facade,
            DriveInfo[] driveInfos)
        {
            mi_Facade = facade;
            mi_DriveInfos = driveInfos;
        }

		@Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
            throws Exception
        {
            // Holds references to every selected drive, so the first attempt re-provisions all of
            // them in a single facade call.
            DriveRefList refList = new DriveRefList();
            DriveRef[] drvRefs = new DriveRef[mi_DriveInfos.length];
            refList.setDriveRef(drvRefs);
            for (int i = 0; i < mi_DriveInfos.length; i++)
            {
                drvRefs[i] = mi_DriveInfos[i].getDriveRef();
            }

            try
            {
                mi_Facade.reprovisionDrive(refList);
            }
            catch (Exception ex)
            {
            	// Only a ManagementOperationFailedException whose return code is 19 leads into the
            	// retry path. Any other exception is rethrown unchanged and fails the task.
            	if (ex instanceof ManagementOperationFailedException
            		&& ((ManagementOperationFailedException) ex).getJALReturnCode().getValue() ==
            			19)
            	{
            		// Ensure at least one disk gets erased
		            drvRefs = new DriveRef[1];
		            drvRefs[0] = mi_DriveInfos[0].getDriveRef();
		            refList.setDriveRef(drvRefs);

		            // Example: if the first rejection happens at time 0, the deadline is 60000. If
		            // the first drive succeeds at 40000, the other drives have 20000 ms of polling
		            // left.
		            long timeout = System.currentTimeMillis() + POLL_TIMEOUT;
		            reprovisionDrives(refList, timeout);

		            // We've taken care of the first drive. Do the rest in one go.
            		if (mi_DriveInfos.length == 1)
            		{
            			// With a single drive, the retry above already covered everything.
            			return null;
            		}

		            drvRefs = new DriveRef[mi_DriveInfos.length - 1];
		            refList.setDriveRef(drvRefs);

		            for (int i = 1; i < mi_DriveInfos.length; i++)
		            {
		                // Indices shift down by one. With three drives, drives 1 and 2 go into
		                // slots 0 and 1.
		                drvRefs[i - 1] = mi_DriveInfos[i].getDriveRef();
		            }

		            reprovisionDrives(refList, timeout);
            	}
            	else
            	{
            		throw ex;
            	}
            }

            return null;
        }

        private void reprovisionDrives(DriveRefList refList, long timeout)
            throws Exception
        {
        	Exception lastException = null;
        	// Retries until success, a different error, or a code 19 rejection that arrives at or
        	// after the deadline. The deadline is checked before sleeping, so one more attempt can
        	// happen up to POLL_INTERVAL after the deadline. Example: starting at 0 with a 60000
        	// deadline, attempts come roughly every 5000 ms, about 13 in all, ignoring call time.
        	while (true)
        	{
        		try
        		{
        			mi_Facade.reprovisionDrive(refList);
        			// A successful call returns at once and discards any earlier saved rejection.
        			return;
        		}
        		catch (Exception ex)
        		{
		        	if (ex instanceof ManagementOperationFailedException
		        		&& ((ManagementOperationFailedException) ex).getJALReturnCode().getValue() ==
		        			19)
		        	{
		        		// save the latest exception
		        		lastException = ex;

		        		// check timeout
		        		if (System.currentTimeMillis() >= timeout)
		        		{
		        			break;
		        		}

		        		// If the thread is interrupted, the InterruptedException propagates out of
		        		// doTask and fails the task.
		        		Thread.sleep(POLL_INTERVAL);
		        	}
		            else
		        	{
		        		// Errors other than code 19 end polling immediately, even if time remains
		        		// before the deadline.
		        		throw ex;
		        	}
        		}
        	}

        	// timed out - rethrow the exception
        	if (lastException != null)
        	{
        		// The loop exits only through the break, which comes after lastException is
        		// assigned, so the last code 19 rejection is what surfaces as the task error.
        		throw lastException;
        	}
        }
    }
}
