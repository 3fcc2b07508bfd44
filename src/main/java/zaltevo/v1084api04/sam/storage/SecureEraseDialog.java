/*
 * Asks the user to confirm a secure erase of the listed drives, offering Erase, Skip, Cancel and
 * Help buttons. Erase starts disabled and is handed to a YesConfirmationPanel. Pressing it runs
 * EraseSecurityTask as a background busy task, and the dialog closes only if that task finishes
 * without error. The task first reprovisions all drives in one call. On return code 19 it retries
 * the first drive alone and then the rest, polling every five seconds until a single sixty-second
 * deadline. Callers read wasCancelSelected to tell Cancel apart from Skip or a completed erase.
 */
package zaltevo.v1084api04.sam.storage;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.YesConfirmationPanel;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1084api04.symbol.DriveRef;
import zaltevo.v1084api04.symbol.DriveRefList;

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
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dialog for secure erase.
 */
public class SecureEraseDialog extends MessagePanelWithMixedContents implements ActionListener {
    /**
     * 5000 ms wait between retries after return code 19.
     */
    private static final long POLL_INTERVAL = 5L * 1000L;
    /**
     * 60000 ms retry budget; both retry phases share one deadline.
     */
    private static final long POLL_TIMEOUT = 60L * 1000L;

    private StorageArrayFacade m_Facade;

    private DriveInfo[] m_DriveInfos;

    private JButton m_EraseButton; // if selected, executes the Erase Task
    private JButton m_SkipButton;
    private JButton m_CancelButton;

    /**
     * Only the Cancel button sets this; Skip and a successful erase leave it false.
     */
    private boolean m_WasCancelSelected = false;
    private TraceComponent m_TraceComponent = Trace.getComponent(120);


    /**
     * Secure erase dialog constructor
     * @param parent frame
     * @param facade the StoreArrayFacade
     * @param helpBroker help broker
     * @param title
     * @param drives
     */
    public SecureEraseDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker,
                             String title, DriveInfo[] drives) {
        super(Resource.getString("SECURE_ERASE_TITLE"), MessageFormat.format(Resource.getString("SECURE_ERASE_TEXT"), title),
                2, DialogPanel.ButtonOption.NO_BUTTONS);

        // Initialize Private Data
        m_Facade = facade;
        m_DriveInfos = drives;

        // Add buttons
        m_EraseButton = new JButton(Resource.getString("BUTTON_ERASE"));
        m_EraseButton.setMnemonic(Resource.getChar("BUTTON_ERASE_MNEMONIC"));
        // Stays disabled here; apart from this dialog, only the YesConfirmationPanel below is
        // given the button.
        m_EraseButton.setEnabled(false);
        addButton(m_EraseButton);

        m_SkipButton = new JButton(Resource.getString("BUTTON_SKIP"));
        m_SkipButton.setMnemonic(Resource.getChar("BUTTON_SKIP_MNEMONIC"));
        addButton(m_SkipButton);

        // Stored so actionPerformed can recognize Cancel by identity.
        m_CancelButton = addCancelButton();
        addHelpButton(helpBroker);

        getContentPanel().setHelpString("fde_secure_erase_confirm");

        // Adds the drive list before the confirmation panel, so it appears above it.
        addMessageComponent(createDriveListPanel());

        addMessageComponent(new YesConfirmationPanel(m_EraseButton));

        // set the action listeners
        m_EraseButton.addActionListener(this);
        m_SkipButton.addActionListener(this);
    }


    public void actionPerformed(ActionEvent ae) {
        // Each branch compares the event source by reference against the stored buttons.
        if (ae.getSource() == m_EraseButton) {
            // Erase selected, perform erase
            doErase();
        }
        else if (ae.getSource() == m_SkipButton) {
        	// Closes without setting the cancel flag, so the caller sees Skip as "not cancelled".
        	close();
        }
        // user has pressed the cancel button
        else if (ae.getSource() == m_CancelButton) {
            m_WasCancelSelected = true;
            close();
        }
        else {
            // Events from any other source go to the superclass.
            super.actionPerformed(ae);
        }
    }

    /** Returns whether the cancel button was selected.
     * @return true if cancel was selected.
     */
    public boolean wasCancelSelected() {
        return m_WasCancelSelected;
    }

    // Creates the Panel for the Jlist the drive names
    private JPanel createDriveListPanel() {
        JPanel driveListPanel = new JPanel();
        GroupLayout layout = new GroupLayout(driveListPanel);
        driveListPanel.setLayout(layout);

        // Disabled so the list is display-only; each entry is rendered as its
        // enclosure/drawer/slot location.
        JList driveList = new JList(m_DriveInfos);
        driveList.setCellRenderer(new DriveLocationCellRenderer(m_Facade));
        driveList.setEnabled(false);
        JScrollPane scrollPane = new JScrollPane(driveList);
        JLabel scrollPaneText = new JLabel(Resource.getString("DRIVE_LIST_LABEL_TEXT"));

        layout.setHorizontalGroup(layout.createParallelGroup()
                                  .addComponent(scrollPaneText)
                                  .addComponent(scrollPane));
        // Adds a 12-pixel gap above the label and a 6-pixel gap between the label and the list.
        layout.setVerticalGroup(layout.createSequentialGroup()
                                  .addGap(12)
                                  .addComponent(scrollPaneText)
                                  .addGap(6)
                                  .addComponent(scrollPane));


        return driveListPanel;
    }

    private void doErase() {

    	// Final so the anonymous listener can ask the task whether an error occurred.
    	final EraseSecurityTask task = new EraseSecurityTask(m_Facade, m_DriveInfos);

        // Listen for errors and completion of the erase
        task.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                // Check for failure
                if (evt.getPropertyName() == "error") {
                    // A failure is only logged at WARNING; the dialog stays open.
                    m_TraceComponent.printStackTrace(Level.WARNING, (Exception)evt.getNewValue());
                }
                else if (evt.getPropertyName() == "state" && evt.getNewValue() == Task.State.DONE) {
                    // Secure Erase successfully completed, and close the dialog
                    if (!task.hasErrorOccurred()) {
                    	// Closes only on DONE without an error, so after a failed erase the user
                    	// can still Skip or Cancel.
                    	close();
                    }
                }
            }
        });

        // Runs through a busy task tied to the parent window, so the dialog does not drive the
        // progress display itself.
        TaskFactory.createBackgroundBusyTask(task, getParentWindow()).run();
    }



    private class EraseSecurityTask extends AbstractTask<Void> {
    	StorageArrayFacade mi_Facade;

        DriveInfo[] mi_DriveInfos;

        private EraseSecurityTask(StorageArrayFacade driver, DriveInfo[] drives) {
            mi_Facade = driver;
            mi_DriveInfos = drives;
        }

        protected Void doTask(boolean logMessages, boolean showProgress) throws Exception {
            DriveRefList driveRefList = new DriveRefList();

            // One DriveRefList covering every drive, so the first attempt is a single call for all
            // of them.
            DriveRef[] driveRefs = new DriveRef[mi_DriveInfos.length];
            driveRefList.setDriveRef(driveRefs);
            for (int i = 0; i < mi_DriveInfos.length; i++) {
                driveRefs[i] = ((DriveInfo) mi_DriveInfos[i]).getDriveRef();
            }

            try {
                mi_Facade.reprovisionDrive(driveRefList);
            }
            catch (Exception managementOperationFailedException) {
                // Any exception other than a ManagementOperationFailedException with return code
                // 19 is rethrown unchanged by the throw below.
                if (managementOperationFailedException instanceof ManagementOperationFailedException) {
                    // on return code 19, erase the first drive and then the rest, retrying until the timeout
                    if (((ManagementOperationFailedException) managementOperationFailedException).getJALReturnCode().getValue() == 19) {
                        // The deadline is computed once, so the second phase gets only what the
                        // first leaves: if the first drive needs 40 s of retries, the rest have
                        // about 20 s.
                        long retryUntil = System.currentTimeMillis() + POLL_TIMEOUT;
                        DriveRef[] driveRefs1=  new DriveRef[1];
                        driveRefList.setDriveRef(driveRefs1);

                        // Erases the first drive on its own before the others.
                        driveRefs1[0] = mi_DriveInfos[0].getDriveRef();
                        reprovisionDrives(driveRefList,  retryUntil);
                        // With one drive there is nothing left to erase.
                        if(mi_DriveInfos.length ==1)
                        {
                            return null;
                        }
                        // Copies the remaining drives down by one: with 4 drives, indices 1 to 3
                        // go into slots 0 to 2.
                        driveRefs1=  new DriveRef[mi_DriveInfos.length-1];
                        driveRefList.setDriveRef(driveRefs1);
                        for (int i = 1; i < mi_DriveInfos.length; i++) {

                            driveRefs1[i-1] = mi_DriveInfos[i].getDriveRef();
                        }
                        reprovisionDrives(driveRefList,  retryUntil);



                        return null;
                    }
                }
                throw managementOperationFailedException;

            }
            // Reached only when the first call for all drives succeeded.
            return null;

        }

        /**
         * Repeats reprovisionDrive until it succeeds. After code 19 it sleeps POLL_INTERVAL while
         * the deadline has not passed; once the deadline has passed it throws that last exception.
         * Any other failure is thrown at once.
         */
        private void reprovisionDrives(DriveRefList driveRefList, long retryUntil) throws Exception{

            Exception storedException = null;
            while (true) {
                try {
                    mi_Facade.reprovisionDrive(driveRefList);
                    break;
                } catch (Exception managementOperationFailedException) {
                    if (managementOperationFailedException instanceof ManagementOperationFailedException) {
                        if (((ManagementOperationFailedException) managementOperationFailedException).getJALReturnCode().getValue() == 19) {
                            // The time is checked before sleeping, so the last attempt can start
                            // up to five seconds after retryUntil.
                            if (System.currentTimeMillis() < retryUntil) {
                                // Runs outside the try block, so an interrupt during the sleep
                                // leaves the loop with InterruptedException.
                                Thread.sleep(POLL_INTERVAL);
                            }
                            else {
                                // our poll has expired, rethrow the last exception
                                storedException = managementOperationFailedException;
                                break;
                            }
                            continue;
                        }
                    }
                    throw managementOperationFailedException;
                }
            }
            // Set only when the deadline expired, so a successful break returns normally.
            if (storedException != null) {
                throw storedException;
            }
        }
     }
 }
