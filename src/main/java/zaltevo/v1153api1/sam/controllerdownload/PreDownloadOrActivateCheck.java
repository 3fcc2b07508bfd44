/*
 * Runs a set of pre-upgrade condition checks on a storage array and, depending on what they
 * report, either shows the waiting firmware window, asks about a needs-attention state, or shows
 * an error dialog. preUpgradeCheckWarning asks for confirmation, and on OK checkConditionTask runs
 * a CheckConditionsThread inside a background busy task with this object registered as its
 * listener. propertyChange turns each reported condition into a title, message and property triple
 * in m_ErrorStrings, or sets m_NeedsAttnWaring. When the task finishes, done() reads that shared
 * state to choose the next dialog. Both pieces of state build up across a run and are reset only
 * by the Recheck button of the event-log error dialog.
 */
package zaltevo.v1153api1.sam.controllerdownload;

import zaltevo.fwutility.Configuration;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.fwutility.CheckConditionsThread;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.GatherSupportDataUI;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * This class performs the pre-upgrade checks.
 */

public class PreDownloadOrActivateCheck implements PropertyChangeListener
{

    /**
     * Separates the header and the entries in the text of the multiple-error list.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");

    /**
     * Passed to the check thread and to the support data dialog opened from the error panel.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * Selects which preflight check configuration Configuration returns for the check run.
     */
    private String m_CurrentFirmwareVersion; // The current firmware version

    /**
     * Replaced on every check run, including each Recheck.
     */
    private CheckConditionsThread m_CheckConditionsThread;

    /**
     * Owner of every dialog and of the busy task started here.
     */
    private Window m_Parent;

    /**
     * Shown once the checks pass or the user accepts the remaining issues, and disposed when an
     * error panel reports it has closed.
     */
    private ParentModalDialog m_FutureWindow;

    // error list. This vector will contain a Object[] array of three elements
    // 1. title for the error,
    // 2. message string for the error and
    // 3. property name of the error condition.
    private Vector<Object[]> m_ErrorStrings = new Vector<Object[]>();

	/**
	 * Handed to GatherSupportDataUI when the support data link is used.
	 */
	private HelpBroker m_HelpBroker = null;

    /**
     * Set when the checks report AllConditionsOK-NeedsAttention, so a Yes/No warning comes before
     * the future window, in both done() and the Continue button.
     */
    private boolean m_NeedsAttnWaring = false;


    /**
     * Constructor for the class.
     */
    public PreDownloadOrActivateCheck(Window parent, StorageArrayFacade facade, String currentFWVersion, ParentModalDialog futureWindow, HelpBroker helpBroker)
    {
        // Only stores the collaborators; no check runs until preUpgradeCheckWarning is called.
        m_Parent = parent;
        m_StorageArrayFacade = facade;
        m_CurrentFirmwareVersion = currentFWVersion;
        m_FutureWindow = futureWindow;
		m_HelpBroker      = helpBroker;
    }

    /**
     * Display a warning dialog about the pre-upgrade checks. If the OK button is
     * selected then run the check conditions task.
     */
    public void preUpgradeCheckWarning()
    {

        MessagePanel messagePanel = new MessagePanel(Resource
                .getString("PRE_UPGRADE_CHECKS_WARNING_TITLE"), Resource
                .getString("PRE_UPGRADE_CHECKS_WARNING_MESSAGE"),
                                2,
                                DialogPanel.ButtonOption.OK_CANCEL);

        // display the message panel
        messagePanel.showDialog(m_Parent, true);

        messagePanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                MessagePanel messagePanel = (MessagePanel)event.getSource();
                // Only the OK response starts the checks; any other response ends the flow without
                // showing or disposing the future window.
                if (messagePanel.getResponse().equals(MessagePanel.OK_LABEL))
                {
                    // Perform the check condition task.
                    checkConditionTask(m_Parent);
                }
            }
        });
    }

    /**
     * Create and run a background busy task to perform the check conditions.
     * 
     */
    private void checkConditionTask(Window parent)
    {

        // create the task to check the status of the array
        AbstractTask<Void> task = new AbstractTask<Void>()
        {
            // Both flags are ignored, and calling run() directly makes the checks execute on this
            // task's own thread rather than on a separate one.
            protected Void doTask(final boolean canceled, final boolean interuptAllOperations)
                    throws Exception
            {
                // Create a thread to check the error conditions
                m_CheckConditionsThread = new CheckConditionsThread(
                        m_StorageArrayFacade, Configuration
                                .getPreflightCheckConfiguration(m_CurrentFirmwareVersion), null);
                // Routes every condition the checks report to propertyChange, which fills the
                // shared fields that done() reads once this method returns.
                m_CheckConditionsThread.addPropertyChangeListener(PreDownloadOrActivateCheck.this);
                // Run the checks in this task's thread
                m_CheckConditionsThread.run();

                // The task has no result of its own; its outcome is carried only in m_ErrorStrings
                // and m_NeedsAttnWaring.
                return null;
            }

            // Errors take priority over the needs-attention warning, which takes priority over
            // showing the future window. For example, a run that reports only
            // AllConditionsOK-NeedsAttention leaves the list empty with the flag set, so the
            // Yes/No warning appears.
            protected void done()
            {
                // If the task itself failed, none of the three outcomes runs and the future window
                // is neither shown nor disposed.
                super.done();
                // Don't show the future window if an error occurred in checking the conditions.
                if (!hasErrorOccurred())
                {
					if (m_ErrorStrings.size() > 0)
					{
						showErrorDialog(m_ErrorStrings);
					}
					else if (m_NeedsAttnWaring)
					{
						showWarningDialog();
					}
					else
					{
						// No errors: show the future window
						m_FutureWindow.setVisible(true);
					}
				}
			}
        };

        // create the busy task and run it in the background
        TaskFactory.createBackgroundBusyTask(task, parent).run();

    }


	/**
	 * Asks whether to go on despite a needs-attention state; only Yes shows the future window,
	 * while No leaves it hidden without disposing it.
	 */
	private void showWarningDialog()
	{
        String title = Resource.getString("MB_CHECK_CONDITIONS_OK_NEEDS_ATTN_TITLE");
        String message = Resource.getString("MB_CHECK_CONDITIONS_OK_NEEDS_ATTN_TEXT");

        // The listener is added before showDialog so that the response is handled when the modal
        // panel closes.
        MessagePanel messagePanel = new MessagePanel(title, message, 2, DialogPanel.ButtonOption.YES_NO);
        messagePanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                MessagePanel messagePanel = (MessagePanel)event.getSource();
                if (messagePanel.getResponse().equals(MessagePanel.YES_LABEL))
                {
					// Show the future window
					m_FutureWindow.setVisible(true);
				}
            }
        });

        messagePanel.showDialog(m_Parent, true);
	}


    /**
     * This method will show a dialog if one or more errors has occurred.
     * 
     * @param errors
     *            The vector that holds the error strings
     */
    private void showErrorDialog(Vector errors)
    {
        // Set from the result of showDialog and captured by the support data, Recheck and Continue
        // listeners that are attached after it.
        JDialog errorDialog;
        TextAreaNoFocus errorMessage = new TextAreaNoFocus("");
        StringBuffer errorMessages = new StringBuffer();
        String title = "";
        // Default heading for the multiple-error panel; the single-error branch replaces it with
        // the error's own message text.
        String message = Resource.getString("MB_ERRORS_PREVENTING_FIRMWARE_UPGRADE");
        String messageText = "";
        String subTitle = "";
        // These three stay null except in the event-log threshold branch, and the null checks
        // after showDialog decide which listeners are attached.
        HyperlinkButton collectSupportDataHyperlink = null;
        JButton recheckButton = null;
        JButton continueButton = null;

        Trace.println(16, Level.WARNING, "Inside showErrorDialog()");

        MessagePanelWithMixedContents panelWithMixedContents;

        // Callers pass a non-empty vector, as done() does; with exactly one entry the else branch
        // reads index 0.
        if (errors.size() > 1)
        {
            // multiple error handling
            title = Resource.getString("MULTIPLE_ERRORS_TITLE");

            // For three errors the text starts with "3" followed by the count text and a blank
            // line, then each error's title, its message and a blank line.
            errorMessages.append(errors.size() + Resource.getString("ERROR_NUMBER_INFO")
                    + NEW_LINE);
            errorMessages.append(NEW_LINE);

            for (int i = 0; i < errors.size(); i++)
            {
                // Only elements 0 and 1 are read here, so an event-log threshold error among
                // several others appears as plain text without Recheck or Continue.
                subTitle = ((Object[])errors.get(i))[0].toString();
                messageText = ((Object[])errors.get(i))[1].toString();

                errorMessages.append(subTitle + NEW_LINE);
                errorMessages.append(messageText + NEW_LINE);
                errorMessages.append(NEW_LINE);
            }

            errorMessage = new TextAreaNoFocus(errorMessages.toString(), 10, 5);

            JScrollPane messageListScrollPane = new JScrollPane(errorMessage,
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

            // Offers only OK; closing it disposes the future window through the listener added
            // below.
            panelWithMixedContents = new MessagePanelWithMixedContents(title, message,
                    4, DialogPanel.ButtonOption.OK);
            panelWithMixedContents.addMessageComponent(messageListScrollPane);
        }
        else
        {
            // If single error, display as regular message panel
            title = ((Object[])errors.get(0))[0].toString();
            message = ((Object[])errors.get(0))[1].toString();
            // The property name stored by propertyChange decides which panel layout a single error
            // gets.
            String property = ((Object[])errors.get(0))[2].toString();

            // Only the event-log threshold error offers Recheck and Continue; every other single
            // error gets a plain OK panel.
            if (property.equals("MELThresholdsExceeded"))
            {
                // Show the event log threshold error dialog.
                String eventMessage = Resource.getString("MB_EVENT_LOG_VERIFICATION_TEXT");
                recheckButton = new JButton(Resource.getString("RECHECK_BUTTON_LABEL"));
                recheckButton.setMnemonic(Resource.getChar("RECHECK_BUTTON_MNEMONIC"));

                // Continue button stays disabled until the checkbox is checked.
                continueButton = new JButton(Resource.getString("CONTINUE_BUTTON_LABEL"));
                continueButton.setMnemonic(Resource.getChar("CONTINUE_BUTTON_MNEMONIC"));
                // Continue starts disabled so that the user must first tick the acknowledgement
                // checkbox.
                continueButton.setEnabled(false);

                JButton cancelButton = new JButton(DialogPanel.CANCEL_LABEL);
                // The panel itself is registered as this button's listener below, so Cancel is
                // handled by the panel's own action handling.
                cancelButton.setActionCommand(DialogPanel.CANCEL_LABEL);

                collectSupportDataHyperlink = new HyperlinkButton(Resource.getString(
                        "COLLECT_SUPPORT_DATA_LINK"));

                final JCheckBox continueCheckBox = new JCheckBox(Resource.getString("ALLOW_CHECKBOX_TEXT"));

                continueCheckBox.setMnemonic(Resource.getChar("ALLOW_CHECKBOX_MNEMONIC"));

                JLabel warningLabel = new JLabel(MessageFormat.format(Resource.getString(
                        "CAUTION_FORMAT"),
                            Resource.getString("CAUTION_LABEL"),
                            Resource.getString("MB_EVENT_LOG_VERIFICATION_WARNING_TEXT")));

                // Final copy so that the anonymous item listener can reach the Continue button.
                final JButton button = continueButton;

                // Built without stock buttons because Recheck, Continue and Cancel are added by
                // hand.
                panelWithMixedContents = new MessagePanelWithMixedContents(title, eventMessage,
                        4, DialogPanel.ButtonOption.NO_BUTTONS);

                panelWithMixedContents.addMessage(Resource.getString("EVENT_LOG_ISSUES"),
                        0, true, false);
                panelWithMixedContents.addMessage(message,
                        18, false, true);
                panelWithMixedContents.addMessageComponent(continueCheckBox,
                        0, false, false);
                panelWithMixedContents.addMessageComponent(warningLabel,
                        18, false, true);
                panelWithMixedContents.addMessageComponent(collectSupportDataHyperlink,
                        0, true, true);

                panelWithMixedContents.addButton(recheckButton);
                panelWithMixedContents.addButton(continueButton);
                panelWithMixedContents.addButton(cancelButton);

                // Recheck is the default button, so pressing Enter reruns the checks rather than
                // going ahead.
                panelWithMixedContents.setDefaultButton(recheckButton);

                recheckButton.requestFocusInWindow();

                // Add an action listener to enable/disable the continue button.
                final MessagePanelWithMixedContents contentsPanel = panelWithMixedContents;
                cancelButton.addActionListener(contentsPanel);
                continueCheckBox.addItemListener(new ItemListener()
                {
                    public void itemStateChanged(ItemEvent e)
                    {
                        // Follows the checkbox both ways, so clearing it disables Continue again.
                        button.setEnabled(continueCheckBox.isSelected());
                    }
                });
            }
            else
            {
                // Any other type of error.

                panelWithMixedContents = new MessagePanelWithMixedContents(title, message,
                        4, DialogPanel.ButtonOption.OK);
            }
        }

        // display the error dialog
        panelWithMixedContents.addDialogPanelListener(new DialogPanelListener()
        {
            // Dispose the future window when the error panel is closed
            public void panelClosed(DialogPanelEvent evt)
            {
                // Disposes the future window whenever this panel reports it has closed, for
                // example after OK on a plain error panel, so the upgrade window cannot be shown
                // afterwards.
                m_FutureWindow.dispose();
            }
        });

        // The returned dialog is what the support data, Recheck and Continue actions hide or use
        // as owner.
        errorDialog = panelWithMixedContents.showDialog(m_Parent, true);

        // Link to Support Data button
        if (collectSupportDataHyperlink != null)
        {
            collectSupportDataHyperlink.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Opens support data collection owned by the error dialog, which stays as it
                    // is.
                    new GatherSupportDataUI(errorDialog,
                            m_StorageArrayFacade, m_HelpBroker, false);
                }
            });
        }

        // Recheck button
        if (recheckButton != null)
        {
            recheckButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The dialog is only hidden, not closed through the panel, before the whole
                    // check task runs again and ends in done() once more.
                    errorDialog.setVisible(false);
                    // Without clearing both fields, errors and the attention flag from the earlier
                    // run would carry over, and the same error dialog could reappear even after
                    // the conditions are resolved.
                    m_ErrorStrings.clear();
					m_NeedsAttnWaring = false;
                    checkConditionTask(m_Parent);
                }
            });
        }

        if (continueButton != null)
        {
            continueButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Applies the same rule as done(): when a needs-attention state was also
                    // reported, the Yes/No warning comes before the future window.
                    errorDialog.setVisible(false);

					if (m_NeedsAttnWaring)
					{
						showWarningDialog();
					}
					else
					{
	                    // Show the future window
			            m_FutureWindow.setVisible(true);
					}
                }
            });
        }
        Trace.println(16, Level.WARNING, "Exit from showErrorDialog()");

    }

    /**
     * Update the error list
     * 
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        // The property name alone decides which title and message are filled in.
        String property = event.getPropertyName();
        // Index 2 keeps the property name so that showErrorDialog can recognise the event-log
        // threshold case.
        Object[] obj = new Object[3];

        Trace.println(16, Level.WARNING,
                "Inside the propertyChange - " + property);
        obj[2] = property;

        // Each error condition that can prevent an upgrade to take place is given a
        // title and text description.
        if (property.equals("NonoptimalController"))
        {
            obj[0] = Resource.getString("CONTROLLER_NEEDS_ATTENTION_ERROR_TITLE");
            obj[1] = Resource.getString("MB_CONTROLLER_NEEDS_ATTENTION_TEXT");
        }
        else if (property.equals("DriveFailed"))
        {
            obj[0] = Resource.getString("FAILED_DRIVE_ERROR_TITLE");
            obj[1] = Resource.getString("MB_FAILED_DRIVE_TEXT");
        }
        else if (property.equals("ExclusiveOperationInProgress"))
        {
            obj[0] = Resource.getString("EXCLUSIVE_OPERATION_ERROR_TITLE");
            obj[1] = Resource.getString("MB_EXCLUSIVE_OPERATION_TEXT");
        }
        else if (property.equals("MissingVolume"))
        {
            obj[0] = Resource.getString("MISSING_VOLUME_ERROR_TITLE");
            obj[1] = Resource.getString("MB_MISSING_VOLUME_TEXT");
        }
        else if (property.equals("InvalidDACstoreRegion"))
        {
            obj[0] = Resource.getString("DACSTORE_REGION_TITLE");
            // The event's new value fills the placeholder in the message pattern; the same applies
            // to the other MessageFormat branches below.
            obj[1] = MessageFormat.format(Resource.getString("MB_DACSTORE_REGION_TEXT"),
                    event.getNewValue());
        }
        else if (property.equals("NeedsAttentionConditionExists"))
        {
            obj[0] = Resource.getString("STORAGE_ARRAY_NEEDS_ATTENTION_ERROR_TITLE");
            obj[1] = Resource.getString("MB_STORAGE_ARRAY_NEEDS_ATTENTION_TEXT");
        }
        else if (property.equals("HotSpareInUse"))
        {
            obj[0] = Resource.getString("INUSE_HOT_SPARE_ERROR_TITLE");
            obj[1] = Resource.getString("MB_INUSE_HOT_SPARE_TEXT");
        }
        else if (property.equals("VolumeGroupIncomplete"))
        {
            obj[0] = Resource.getString("INCOMPLETE_VOLUME_GROUP_ERROR_TITLE");
            obj[1] = Resource.getString("MB_INCOMPLETE_VOLUME_GROUP_TEXT");
        }
        else if (property.equals("CorruptSPMDatabase"))
        {
            obj[0] = Resource
                    .getString("STORAGE_PARTITIONS_DATABASE_CORRUPTION_ERROR_TITLE");
            obj[1] = MessageFormat.format(Resource
                    .getString("MB_STORAGE_PARTITIONS_DATABASE_CORRUPTION_TEXT"), event
                    .getNewValue());
        }
        else if (property.equals("AllConditionsOK-NeedsAttention"))
        {
			// Sets only the flag; obj[0] and obj[1] stay null, so no error entry is added. Any
			// unrecognised property name ends the same way.
			m_NeedsAttnWaring = true;
        }
        else if (property.equals("MELThresholdsExceeded"))
        {
            obj[0] = Resource.getString("EVENT_LOG_VERIFICATION_ERROR_TITLE");
            // The event's new value is used directly as the message, with no resource pattern
            // around it, and the single-error panel shows it under the EVENT_LOG_ISSUES heading.
            obj[1] = (String)event.getNewValue();
        }
        else if (property.equals("DriveTrayCablingIsNonRedundant"))
        {
            obj[0] = Resource.getString("DRIVE_TRAY_CABLING_REDUNDANCY_ERROR_TITLE");
            obj[1] = Resource.getString("MB_DRIVE_TRAY_CABLING_REDUNDANCY_TEXT");
        }
        else if (property.equals("ErrorOccurred"))
        {
            obj[0] = Resource.getString("ARRAY_UNEXPECTED_ERROR_TITLE");
            obj[1] = Resource.getString("MB_ARRAY_UNEXPECTED_ERROR_TEXT");
        }
        else if (property.equals("ControllerIsUnresponsive"))
        {
            obj[0] = Resource.getString("CONTROLLER_COMMUNICATION_ERROR_TITLE");
            // The new value is cast to String before it is placed into the message pattern.
            obj[1] = MessageFormat.format(Resource
                    .getString("MB_CONTROLLER_COMMUNICATION_ERROR_TEXT"), (String)event
                    .getNewValue());
        }
        else if (property.equals("AdminPasswordLockOut"))
        {
            obj[0] = Resource.getString("ARRAY_PASSWORD_ERROR_TITLE");
            obj[1] = Resource.getString("MB_ARRAY_ADMIN_PASSWORD_LOCK_OUT_ERROR_TEXT");
        }
        else if (property.equals("ArrayIsUnresponsive"))
        {
            obj[0] = Resource.getString("ARRAY_UNRESPONSIVE_ERROR_TITLE");
            obj[1] = Resource.getString("MB_ARRAY_UNRESPONSIVE_ERROR_TEXT");
        }
        else if (property.equals("DriveCount"))
        {
            // A DriveCount report always counts as the drives-not-present error, whatever its new
            // value is.
            obj[0] = Resource.getString("DRIVES_NOT_PRESENT_TITLE");
            obj[1] = Resource.getString("MB_DRIVES_NOT_PRESENT_TEXT");
        }
        else if (property.equals("ConfigurationDatabaseValidation"))
        {
            obj[0] = Resource.getString("CONFIG_DATABASE_VALIDATION_ERROR_TITLE");
            obj[1] = Resource.getString("MB_CONFIG_DATABASE_VALIDATION_TEXT");
        }
        else if (property.equals("PasswordNotProvided"))
        {
            obj[0] = Resource.getString("ARRAY_PASSWORD_ERROR_TITLE");
            obj[1] = Resource.getString("MB_ARRAY_PASSWORD_ERROR_TEXT");
        }
        else if (property.equals("ObjectGraphsInconsistent"))
        {
            obj[0] = Resource.getString("DATA_VALIDATION_ERROR_TITLE");
            obj[1] = Resource.getString("MB_DATA_VALIDATION_TEXT");
        }
        else if (property.equals("ControllerUnsynchronized"))
        {
            obj[0] = Resource.getString("CONTROLLER_UNSYNCHRONIZED_TITLE");
            obj[1] = MessageFormat.format(Resource
                    .getString("MB_CONTROLLER_UNSYNCHRONIZED_TEXT"), event.getNewValue());
        } // End error condition checks.


        // Add the error to the list unless there is no error.
        if ((null != obj[0]) && (null != obj[1]))
        {
            // Entries keep the order of arrival, and each event adds a new entry, so a property
            // reported twice appears twice in the multiple-error list.
            m_ErrorStrings.add(obj);
        }
        Trace.println(16, Level.WARNING, "Exiting the propertyChange");
    }

}
