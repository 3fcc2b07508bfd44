/*
 * Runs a firmware preflight check against a storage array, then opens a waiting dialog, a warning,
 * or an error report depending on what the check finds. The flow starts when the user accepts an
 * OK/Cancel warning. A busy task then runs a CheckConditionsThread, which reports each finding
 * back through propertyChange. Those findings fill m_ErrorStrings and the m_NeedsAttnWaring flag,
 * and the task's completion handler reads both to decide which dialog comes next. A recheck clears
 * that shared state and runs the same task again, so results from one run never carry into the
 * next.
 */
package zaltevo.v1084api04.sam.controllerdownload;

import zaltevo.fwutility.Configuration;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.fwutility.CheckConditionsThread;
import zaltevo.v1084api04.sam.advanced.gathersupportdata.GatherSupportDataUI;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;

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
import javax.swing.ScrollPaneConstants;

/**
 * The PreDownloadOrActivateCheck class performs a preflight check prior to 
 * downloading a firmware file or activating a downloaded file.  If the check
 * passes, the future window is shown; otherwise the errors found are reported.
 */
public class PreDownloadOrActivateCheck implements PropertyChangeListener
{
    /**
     * Used to build the multi-error text block; it uses the platform separator rather than a fixed
     * "\n".
     */
    private static final String NEW_LINE = System.getProperty ("line.separator");

    private StorageArrayFacade m_StorageArrayFacade;
    private String m_CurrentFirmwareVersion;
    private CheckConditionsThread m_CheckConditionsThread;
    private Window m_Parent;
    /**
     * Owned here: it is made visible when the flow may proceed, and disposed when the error dialog
     * closes.
     */
    private ParentModalDialog m_FutureWindow;  // shown if the preflight check passes
    /**
     * Each entry is a three-element array of title, message and check event name. propertyChange
     * appends to it while the check runs, and showErrorDialog reads it afterwards. It is cleared
     * only by the recheck button.
     */
    private Vector<Object[]> m_ErrorStrings = new Vector<Object[]> ();
    private HelpBroker m_HelpBroker = null;
    /**
     * Set only by the "AllConditionsOK-NeedsAttention" event and reset only by a recheck. When no
     * errors were recorded, it inserts a warning dialog before the future window opens.
     */
    private boolean m_NeedsAttnWaring = false;

    /**
     * Constructs the PreDownloadOrActivateCheck instance.
     * @param parent The parent Object.
     * @param storageArrayFacade The interface to the SYMbol API level.
     * @param currentFirmwareVersion The current firmware version.
     * @param future The future window to appear if there are no errors.
     * @param helpBroker The help broker.
     */
    public PreDownloadOrActivateCheck (Window parent, StorageArrayFacade storageArrayFacade, String currentFirmwareVersion,
            ParentModalDialog future, HelpBroker helpBroker)
    {
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_CurrentFirmwareVersion = currentFirmwareVersion;
        m_FutureWindow = future;
        m_HelpBroker = helpBroker;
    }

    /**
     * Show a warning dialog prior to performing the check.
     */
    public void preUpgradeCheckWarning()
    {
        MessagePanel messagePanel = new MessagePanel (
                Resource.getString ("PRE_UPGRADE_CHECKS_WARNING_TITLE"),
                Resource.getString ("PRE_UPGRADE_CHECKS_WARNING_MESSAGE"),
                2,
                DialogPanel.ButtonOption.OK_CANCEL);
        messagePanel.showDialog (m_Parent, true);
        // Only the OK response starts the check; any other response ends the flow without running
        // anything.
        messagePanel.addDialogPanelListener (new DialogPanelListener ()
        {
            public void panelClosed (DialogPanelEvent dpe)
            {
                MessagePanel panel = (MessagePanel)dpe.getSource();

                if (panel.getResponse ().equals (MessagePanel.OK_LABEL))
                {
                    checkConditionTask (m_Parent);
                }
            }
        });
    }

    /**
     * Entry point for check condition task
     * @param w parent
     */
    private void checkConditionTask (Window w)
    {
        // The task's doTask runs the check off the event thread, and done() then picks the
        // follow-up dialog from the state that the check's events left behind.
        AbstractTask downloadOrValidationTask = new AbstractTask<Void>()
        {
            @Override
            protected Void doTask(boolean notOnSwingEventThread, boolean infoOnly)
                throws Exception
            {
                // The preflight settings come from the configuration for the current firmware
                // version, so the conditions checked depend on the version being upgraded from.
                m_CheckConditionsThread = new CheckConditionsThread (m_StorageArrayFacade,
                                Configuration.getPreflightCheckConfiguration (m_CurrentFirmwareVersion),
                                null);
                m_CheckConditionsThread.addPropertyChangeListener (PreDownloadOrActivateCheck.this);
                // Calling run() rather than start() executes the check synchronously inside this
                // task. Every propertyChange callback therefore finishes before done() reads
                // m_ErrorStrings and m_NeedsAttnWaring.
                m_CheckConditionsThread.run ();

                return null;
            }
            @Override
            protected void done()
            {
                super.done();
                // If the task itself failed, no dialog is shown and the future window is neither
                // opened nor disposed.
                if (!hasErrorOccurred ())
                {
                    // Recorded errors take precedence over the needs-attention flag. For example,
                    // one failed-drive entry plus the flag set leads only to the error dialog.
                    if (m_ErrorStrings.size () > 0)
                    {
                        showErrorDialog (m_ErrorStrings);
                    }
                    else // no errors, but a needs-attention warning may be pending
                    {
                        if (m_NeedsAttnWaring)
                        {
                            showWarningDialog ();
                        }
                        else
                        {
                            m_FutureWindow.setVisible (true);
                        }
                    }
                }
            }
        };

        // The busy task is tied to the given window and carries the whole check-and-report
        // sequence; this method returns nothing.
        TaskFactory.createBackgroundBusyTask (downloadOrValidationTask, w).run ();
    }
    /**
     * Display a warning dialog.
     */
    private void showWarningDialog ()
    {
        String title = Resource.getString ("MB_CHECK_CONDITIONS_OK_NEEDS_ATTN_TITLE");
        String text = Resource.getString ("MB_CHECK_CONDITIONS_OK_NEEDS_ATTN_TEXT");

        // Uses OK_CANCEL, so the user can still back out after being told that the array needs
        // attention.
        MessagePanel messagePanel = new MessagePanel (title, text, 2, DialogPanel.ButtonOption.OK_CANCEL);
        messagePanel.addDialogPanelListener (new DialogPanelListener ()
        {
            public void panelClosed (DialogPanelEvent dpe)
            {
                MessagePanel panel = (MessagePanel)dpe.getSource();

                // Only OK opens the future window. Cancel leaves it hidden, and it is not disposed
                // here.
                if (panel.getResponse ().equals (MessagePanel.OK_LABEL))
                {
                    m_FutureWindow.setVisible (true);
                }
            }
        });
        messagePanel.showDialog (m_Parent, true);
    }
    /**
     * Error case:  build the contents to be displayed.
     *
     * @param v - the error strings to be displayed
     */
    private void showErrorDialog (Vector v)
    {
        TextAreaNoFocus textArea = new TextAreaNoFocus ("");
        StringBuffer sb = new StringBuffer ();
        String msg = "";
        String title = Resource.getString ("MB_ERRORS_PREVENTING_FIRMWARE_UPGRADE");
        String msgStr = "";
        String message = "";
        HyperlinkButton link = null;
        JButton recheckButton = null;
        JButton continueButton = null;
        MessagePanelWithMixedContents messagePanelWithMixedContents;

        Trace.println (16, Level.WARNING, "Inside showErrorDialog()");

        // Several errors are always shown as one scrollable read-only list with a single OK
        // button. This holds even if one of them is the event-log case, so recheck and continue
        // are offered only when exactly one error exists.
        if (v.size () > 1)  // it is multiple errors
        {
            String multiTitle = Resource.getString ("MULTIPLE_ERRORS_TITLE");

            // For two errors, the text reads "2" followed by the ERROR_NUMBER_INFO string, a blank
            // line, then each title and message followed by a blank line.
            sb.append (v.size () + Resource.getString ("ERROR_NUMBER_INFO") + NEW_LINE);
            sb.append (NEW_LINE);

            for (int i = 0; i < v.size (); i++)
            {
                // Index 0 is the title and index 1 is the message, as stored by propertyChange.
                String t = ((Object[]) v.get (i)) [0].toString ();
                String m = ((Object[]) v.get (i)) [1].toString ();
                sb.append (t + NEW_LINE);
                sb.append (m + NEW_LINE);
                sb.append (NEW_LINE);
            }

            // The text area is given a preferred size of 10 rows by 5 columns, and the scroll pane
            // supplies scrollbars when the list is longer than that.
            textArea = new TextAreaNoFocus (sb.toString (), 10, 5);
            JScrollPane pane = new JScrollPane (textArea, 
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

            messagePanelWithMixedContents = new MessagePanelWithMixedContents (multiTitle,
                    title,
                    4,
                    DialogPanel.ButtonOption.OK);
            messagePanelWithMixedContents.addMessageComponent (pane);
        }
        else    // only one error
        {
            String errorTitle = ((Object[]) v.get (0)) [0].toString ();
            String errorMsg = ((Object[]) v.get (0)) [1].toString ();

            // only one scenario with a possible recheck error condition = MEL
            if (((Object[]) v.get (0)) [2].toString ().equals ("MELThresholdsExceeded"))
            {
                String verifyTitle = Resource.getString ("MB_EVENT_LOG_VERIFICATION_TEXT");
                recheckButton = new JButton (Resource.getString ("RECHECK_BUTTON_LABEL"));
                recheckButton.setMnemonic (Resource.getChar ("RECHECK_BUTTON_MNEMONIC"));
                continueButton = new JButton (Resource.getString ("CONTINUE_BUTTON_LABEL"));
                continueButton.setMnemonic (Resource.getChar ("CONTINUE_BUTTON_MNEMONIC"));
                // Continue starts disabled and is enabled only by the check-box listener below, so
                // proceeding past an event-log problem needs an explicit acknowledgement.
                continueButton.setEnabled (false);
                JButton cancelButton = new JButton (DialogPanel.CANCEL_LABEL);
                // The cancel button's action command matches the panel's own cancel label, and the
                // panel is registered as its listener, so the panel treats it as its standard
                // cancel.
                cancelButton.setActionCommand (DialogPanel.CANCEL_LABEL);
                link = new HyperlinkButton (Resource.getString ("COLLECT_SUPPORT_DATA_LINK"));
                final JCheckBox checkBox = new JCheckBox (Resource.getString ("ALLOW_CHECKBOX_TEXT"));
                checkBox.setMnemonic (Resource.getChar ("ALLOW_CHECKBOX_MNEMONIC"));                                                     
                msg = Resource.getString ("EVENT_LOG_ISSUES");
                // The message is the text carried by the event itself, not a resource string.
                msgStr = errorMsg;
                JLabel label = new JLabel (MessageFormat.format (Resource.getString ("CAUTION_FORMAT"),
                        Resource.getString ("CAUTION_LABEL"),
                        Resource.getString ("MB_EVENT_LOG_VERIFICATION_WARNING_TEXT")));

                // NO_BUTTONS keeps the panel's default buttons out, so that only recheck, continue
                // and cancel appear.
                messagePanelWithMixedContents = new MessagePanelWithMixedContents (errorTitle,
                        verifyTitle,
                        4,
                        DialogPanel.ButtonOption.NO_BUTTONS);  // the buttons are added below
                messagePanelWithMixedContents.addMessage (msg, 0, true, false);

                // The offset of 18 places the event-log text and the caution label apart from the
                // headline and check box at offset 0.
                messagePanelWithMixedContents.addMessage (msgStr, 18, false, true);
                messagePanelWithMixedContents.addMessageComponent (checkBox, 0, false, false);
                messagePanelWithMixedContents.addMessageComponent (label, 18, false, true);
                messagePanelWithMixedContents.addMessageComponent (link, 0, true, true);
                messagePanelWithMixedContents.addButton (recheckButton);               
                messagePanelWithMixedContents.addButton (continueButton);
                messagePanelWithMixedContents.addButton (cancelButton);
                // Recheck is both the default button and the initial focus, making a fresh check
                // the easiest choice.
                messagePanelWithMixedContents.setDefaultButton (recheckButton);
                recheckButton.requestFocusInWindow ();

                final JButton continueButtonRef = continueButton;  // necessary to push this in as a final to access it within the decl below
                cancelButton.addActionListener (messagePanelWithMixedContents);

                // continuing is only allowed once the user ticks the check box
                checkBox.addItemListener (new ItemListener ()
                {
                    public void itemStateChanged (ItemEvent ie)
                    {
                        // Unticking the box disables continue again, so the button always follows
                        // the box's current state.
                        continueButtonRef.setEnabled (checkBox.isSelected ());
                    }
                }
                		);
            }
            else // all other error cases - which are unrecoverable
            {
                // These errors offer no way forward; the only option is OK, and closing discards
                // the future window.
                messagePanelWithMixedContents = new MessagePanelWithMixedContents (errorTitle,
                        errorMsg,
                        4,
                        DialogPanel.ButtonOption.OK);
            }
        }

        // closing the error dialog in any fashion discards the future window
        messagePanelWithMixedContents.addDialogPanelListener (new DialogPanelListener ()
        {
            public void panelClosed (DialogPanelEvent dpe)
            {
                m_FutureWindow.dispose ();
            }
        });

        // The returned dialog is kept so that the listeners below can hide it and use it as the
        // parent of the support-data window.
        final JDialog dialog = messagePanelWithMixedContents.showDialog (m_Parent, true);

        // to support the unique case of MEL threshold errors where there is a verification issue and future operations are permitted
        if (null != link)
        {
            link.addActionListener (new ActionListener ()
            {
                public void actionPerformed (ActionEvent ae)
                {
                    // The support-data window opens over the error dialog, leaving the error
                    // dialog in place so the user can still recheck or continue afterwards.
                    new GatherSupportDataUI (dialog, m_StorageArrayFacade, m_HelpBroker, false);
                }
            });
        }
        if (null != recheckButton)
        {
            recheckButton.addActionListener (new ActionListener ()
            {
                public void actionPerformed (ActionEvent ae)
                {
                    // The dialog is hidden rather than disposed, and the shared state is reset
                    // before the rerun. Without the reset, the old entries would be reported again
                    // alongside the new ones.
                    dialog.setVisible (false);
                    m_ErrorStrings.clear ();
                    m_NeedsAttnWaring = false;
                    // This reruns the same busy task, so the new results go through done() exactly
                    // as the first run did.
                    checkConditionTask (m_Parent);
                }
            });
        }
        if (null != continueButton)
        {
            continueButton.addActionListener (new ActionListener ()
            {
                public void actionPerformed (ActionEvent ae)
                {
                    // Continuing follows the same rule as a clean check: the warning comes first
                    // when the needs-attention flag is set, otherwise the future window opens.
                    dialog.setVisible (false);

                    if (m_NeedsAttnWaring)
                    {
                        showWarningDialog ();
                    }
                    else
                    {
                        m_FutureWindow.setVisible (true);
                    }
                }
            });
        }
        Trace.println (16, Level.WARNING, "Exit from showErrorDialog()");
    }
    /**
     * The handler for propertyChangeEvents sent to this class.  Here, the property change
     * events are from the CheckConditionsThread instance.  Each recognized check condition
     * violation is recorded as an error to be displayed; the needs-attention condition only
     * sets the warning flag.
     *
     * @param pce - the property change event generated from the CheckConditionsThread
     */
    public void propertyChange (PropertyChangeEvent pce)
    {
        String eventName = pce.getPropertyName ();
        // A fresh array is built for each event, so entries already added to m_ErrorStrings are
        // never overwritten by later events.
        Object [] objArray = new Object [3];

        Trace.println (16, Level.WARNING, "Inside the propertyChange - " + eventName);

        // The event name is stored even when the event yields no entry; in that case the array is
        // simply discarded.
        objArray [2] = eventName;  // used by showErrorDialog to detect the MEL case

        // Simple check conditions
        if (eventName.equals ("NonoptimalController"))
        {
            objArray [0] = Resource.getString ("CONTROLLER_NEEDS_ATTENTION_ERROR_TITLE");
            objArray [1] = Resource.getString ("MB_CONTROLLER_NEEDS_ATTENTION_TEXT");
        }
        else if (eventName.equals ("DriveFailed"))
        {
            objArray [0] = Resource.getString ("FAILED_DRIVE_ERROR_TITLE");
            objArray [1] = Resource.getString ("MB_FAILED_DRIVE_TEXT");
        }
        else if (eventName.equals ("ExclusiveOperationInProgress"))
        {
            objArray [0] = Resource.getString ("EXCLUSIVE_OPERATION_ERROR_TITLE");
            objArray [1] = Resource.getString ("MB_EXCLUSIVE_OPERATION_TEXT");
        }
        else if (eventName.equals ("MissingVolume"))
        {
            objArray [0] = Resource.getString ("MISSING_VOLUME_ERROR_TITLE");
            objArray [1] = Resource.getString ("MB_MISSING_VOLUME_TEXT");
        }
        else if (eventName.equals ("InvalidDACstoreRegion"))
        {
            objArray [0] = Resource.getString ("DACSTORE_REGION_TITLE");
            // MessageFormat inserts the event's new value into the resource pattern's placeholder.
            objArray [1] = MessageFormat.format (Resource.getString ("MB_DACSTORE_REGION_TEXT"), pce.getNewValue ());
        }
        else if (eventName.equals ("NeedsAttentionConditionExists"))
        {
            objArray [0] = Resource.getString ("STORAGE_ARRAY_NEEDS_ATTENTION_ERROR_TITLE");
            objArray [1] = Resource.getString ("MB_STORAGE_ARRAY_NEEDS_ATTENTION_TEXT");
        }
        else if (eventName.equals ("HotSpareInUse"))
        {
            objArray [0] = Resource.getString ("INUSE_HOT_SPARE_ERROR_TITLE");
            objArray [1] = Resource.getString ("MB_INUSE_HOT_SPARE_TEXT");
        }
        else if (eventName.equals ("VolumeGroupIncomplete"))
        {
            objArray [0] = Resource.getString ("INCOMPLETE_VOLUME_GROUP_ERROR_TITLE");
            objArray [1] = Resource.getString ("MB_INCOMPLETE_VOLUME_GROUP_TEXT");
        }
        else if (eventName.equals ("CorruptSPMDatabase"))
        {
            objArray [0] = Resource.getString ("STORAGE_PARTITIONS_DATABASE_CORRUPTION_ERROR_TITLE");
            objArray [1] = MessageFormat.format (Resource.getString ("MB_STORAGE_PARTITIONS_DATABASE_CORRUPTION_TEXT"),
                    pce.getNewValue ());
        }
        // no errors found, but the array needs attention, so a warning is shown before continuing
        else if (eventName.equals ("AllConditionsOK-NeedsAttention"))
        {
            // This event sets only the flag and leaves the title and message null, so it never
            // becomes an error entry.
            m_NeedsAttnWaring = true;
        }
        else if (eventName.equals ("MELThresholdsExceeded"))
        {
            objArray [0] = Resource.getString ("EVENT_LOG_VERIFICATION_ERROR_TITLE");
            // The event-log message is the event's new value cast to String. If that value is
            // null, the entry is dropped by the check below.
            objArray [1] = (String)pce.getNewValue ();
        }
        else if (eventName.equals ("DriveTrayCablingIsNonRedundant"))
        {
            objArray [0] = Resource.getString ("DRIVE_TRAY_CABLING_REDUNDANCY_ERROR_TITLE");
            objArray [1] = Resource.getString ("MB_DRIVE_TRAY_CABLING_REDUNDANCY_TEXT");
        }
        else if (eventName.equals ("ErrorOccurred"))
        {
            // A general failure inside the check is reported as an ordinary error entry, so it is
            // shown in the error dialog rather than failing the task.
            objArray [0] = Resource.getString ("ARRAY_UNEXPECTED_ERROR_TITLE");
            objArray [1] = Resource.getString ("MB_ARRAY_UNEXPECTED_ERROR_TEXT");
        }
        else if (eventName.equals ("AdminPasswordLockOut"))
        {
            objArray [0] = Resource.getString ("ARRAY_PASSWORD_ERROR_TITLE");
            objArray [1] = Resource.getString ("MB_ARRAY_ADMIN_PASSWORD_LOCK_OUT_ERROR_TEXT");
        }
        else if (eventName.equals ("ArrayIsUnresponsive"))
        {
            objArray [0] = Resource.getString ("ARRAY_UNRESPONSIVE_ERROR_TITLE");
            objArray [1] = Resource.getString ("MB_ARRAY_UNRESPONSIVE_ERROR_TEXT");
        }
        else if (eventName.equals ("DriveCount"))
        {
            objArray [0] = Resource.getString ("DRIVES_NOT_PRESENT_TITLE");
            objArray [1] = Resource.getString ("MB_DRIVES_NOT_PRESENT_TEXT");
        }
        else if (eventName.equals ("ConfigurationDatabaseValidation"))
        {
            objArray [0] = Resource.getString ("CONFIG_DATABASE_VALIDATION_ERROR_TITLE");
            objArray [1] = Resource.getString ("MB_CONFIG_DATABASE_VALIDATION_TEXT");
        }
        else if (eventName.equals ("PasswordNotProvided"))
        {
            objArray [0] = Resource.getString ("ARRAY_PASSWORD_ERROR_TITLE");
            objArray [1] = Resource.getString ("MB_ARRAY_PASSWORD_ERROR_TEXT");
        }
        else if (eventName.equals ("ObjectGraphsInconsistent"))
        {
            objArray [0] = Resource.getString ("DATA_VALIDATION_ERROR_TITLE");
            objArray [1] = Resource.getString ("MB_DATA_VALIDATION_TEXT");
        }
        else if (eventName.equals ("ControllerUnsynchronized"))
        {
            objArray [0] = Resource.getString ("CONTROLLER_UNSYNCHRONIZED_TITLE");
            // As with the DACstore and partition-database cases, the event's new value fills the
            // placeholder in the message.
            objArray [1] = MessageFormat.format (Resource.getString ("MB_CONTROLLER_UNSYNCHRONIZED_TEXT"),
                    pce.getNewValue ());
        }
        // Only events that produce both a title and a message are recorded. Unrecognised event
        // names and the needs-attention-OK event add nothing, while an event that repeats adds a
        // duplicate entry.
        if (null != objArray [0] && null != objArray [1])
        {
            // This runs on the check's thread inside the task; m_ErrorStrings is a Vector, whose
            // add and read methods are synchronized.
            m_ErrorStrings.add (objArray);
        }

        Trace.println (16, Level.WARNING, "Exiting the propertyChange");
    }
}
