package zaltevo.v1120api13.sam.storage;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.util.YesConfirmationPanel;
import zaltevo.v1120api13.shared.task.AbstractTask;
import zaltevo.v1120api13.shared.task.Task;
import zaltevo.v1120api13.shared.task.TaskAction;
import zaltevo.v1120api13.shared.task.TaskFactory;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1120api13.symbol.DriveRef;
import zaltevo.v1120api13.symbol.DriveRefList;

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
 * Dialog for performing a "secure erase" operation on the specified drives.  It allows
 * the user to confirm the erase, skip the erase, or cancel the whole operation.  If
 * the erase is confirmed, it calls {@link StorageArrayFacade#reprovisionDrive} repeatedly in a
 * background busy dialog until the erase succeeds or a one-minute timeout occurs.
 */
public class SecureEraseDialog extends MessagePanelWithMixedContents
    implements ActionListener {
    
    // Interval and timeout for attempting the erase.
    private static final long POLL_INTERVAL =  5000; // 5 sec
    private static final long POLL_TIMEOUT  = 60000; // one minute
    
    private StorageArrayFacade	   	 	m_Facade;
    private DriveInfo[]					m_DriveInfos;
    private JButton						m_EraseButton;
    private JButton						m_SkipButton;
    private JButton						m_CancelButton;
    private boolean						m_WasCancelSelected = false;
    private TraceComponent  			m_TraceComponent = Trace.getComponent(120);

    /**
     * Constructor.
     */
    public SecureEraseDialog(
    	Window parent,
        StorageArrayFacade facade,
        HelpBroker helpBroker,
        String entityName,
        DriveInfo[] driveInfos) {
    	
        super(
            Resource.getString("SECURE_ERASE_TITLE"),
            MessageFormat.format(
                Resource.getString("SECURE_ERASE_TEXT"),
                entityName),
            2,
            DialogPanel.ButtonOption.NO_BUTTONS);
        
        m_Facade = facade;
        m_DriveInfos = driveInfos;
        
        m_EraseButton = new JButton(Resource.getString("BUTTON_ERASE"));
        m_EraseButton.setMnemonic(Resource.getChar("BUTTON_ERASE_MNEMONIC"));
        m_EraseButton.setEnabled(false);
        addButton(m_EraseButton);
        
        m_SkipButton = new JButton(Resource.getString("BUTTON_SKIP"));
        m_SkipButton.setMnemonic(Resource.getChar("BUTTON_SKIP_MNEMONIC"));
        addButton(m_SkipButton);
        
        m_CancelButton = addCancelButton();
        
        addHelpButton(helpBroker);
        getContentPanel().setHelpString("fde_secure_erase_confirm");
        addMessageComponent(createDriveListPanel());
        addMessageComponent(new YesConfirmationPanel(m_EraseButton));
        
        // Listen for clicks on the erase and skip buttons
        m_EraseButton.addActionListener(this);
        m_SkipButton.addActionListener(this);
    }

	/**
	 * Handle clicks on buttons
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_EraseButton) {
		    // Perform the erase
			doErase();
		} else if (e.getSource() == m_SkipButton) {
		    // Skip the erase
            close();
		} else if (e.getSource() == m_CancelButton) {
		    // Cancel the whole operation
			m_WasCancelSelected = true;
			close();
		} else {
			super.actionPerformed(e);
		}
	}
	
	/**
	 * Return whether the cancel button was selected.
	 * @return boolean
	 */
	public boolean wasCancelSelected() {
		return m_WasCancelSelected;
	}
	
    /**
     * Create the message panel containing the label above a scrolled
     * list containing information about the drives to erase.
     * @return JPanel
     */
    private JPanel createDriveListPanel() {
        
        final JPanel panel = new JPanel();
        final GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        // Make the list of drives
        JList driveList = new JList<DriveInfo>(m_DriveInfos);
        driveList.setCellRenderer(new DriveLocationCellRenderer(m_Facade));
        driveList.setEnabled(false); // Draw it "graycolor"
        
        JScrollPane driveListScrollPane = new JScrollPane(driveList);

        // Label for the list
        JLabel driveListLabel = new JLabel(
            Resource.getString("DRIVE_LIST_LABEL_TEXT"));

        // Layout the components
        layout.setHorizontalGroup(
            layout.createParallelGroup()
            .addComponent(driveListLabel)
            .addComponent(driveListScrollPane));
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGap(12)
            .addComponent(driveListLabel)
            .addGap(6)
            .addComponent(driveListScrollPane));

        return panel;
    }

    /**
     * Creates the erase task and runs it in a background busy dialog.
     */
    private void doErase() {
        final EraseSecurityTask task = new EraseSecurityTask(m_Facade, m_DriveInfos);
        task.addPropertyChangeListener(new PropertyChangeListener(){
            public void propertyChange(final PropertyChangeEvent event) {
                if (event.getPropertyName() == "error") {
                    m_TraceComponent.printStackTrace(
                        Level.WARNING, (Exception)event.getNewValue());
                    return;
                }
                if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) {
                    if (task.hasErrorOccurred()) {
                    	return;
                    } else { 
                        // If erased successfully, close the dialog.
                    	close();        
                    }
                }
            }
        });
        
        final TaskAction taskAction =
            TaskFactory.createBackgroundBusyTask(task, getParentWindow());
        taskAction.run();
    }

    /**
     * Erase the drives.  If no errors occur, the drives have been erased.
     */    
    private class EraseSecurityTask extends AbstractTask<Void> {
        
        StorageArrayFacade     mi_Facade;
        DriveInfo[]         mi_DriveInfos;
               
        private EraseSecurityTask(StorageArrayFacade facade, DriveInfo[] driveInfos) {
            super();                      
            mi_Facade = facade;
            mi_DriveInfos = driveInfos;
        }
        
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
                    	
            // Build the DriveRef list for all the drives
            DriveRefList driveRefList = new DriveRefList();
            DriveRef[] driveRefs = new DriveRef[mi_DriveInfos.length];
            driveRefList.setDriveRef(driveRefs);
            for (int ii = 0; ii < mi_DriveInfos.length; ii++)
            {
                driveRefs[ii] = mi_DriveInfos[ii].getDriveRef();
            }                

            try {
                // Attempt reprovisioning them all at once.  If successful, then the drives have been erased.
                mi_Facade.reprovisionDrive(driveRefList);
                            
            } 
            // If it failed with return code 19, reprovision the first drive alone and then
            // the rest, polling each until successful or timed out.
            catch (Exception e) {
                if (e instanceof ManagementOperationFailedException
                    && ((ManagementOperationFailedException)e).getJALReturnCode().getValue() == 19) {
    
                    // Restrict the list to the first drive only.
                    driveRefs = new DriveRef[1];
                    driveRefs[0] = mi_DriveInfos[0].getDriveRef();
                    driveRefList.setDriveRef(driveRefs);

                    // Set the end time for polling.
                    long    endTime = System.currentTimeMillis() + POLL_TIMEOUT;
                    
                	// Now do the first one and poll until it works or times out.
                    reprovisionDrives(driveRefList, endTime);
                	
                    if (mi_DriveInfos.length == 1) {
                    	return null;
                    }

                	DriveRefList allButFirst = new DriveRefList();
                    DriveRef[] allButFirstRefs = new DriveRef[mi_DriveInfos.length - 1];
                    allButFirst.setDriveRef(allButFirstRefs);
                    
                    // Build the allButFirst list of DriveRefs
                    for (int ii = 1; ii < mi_DriveInfos.length; ii++)
                    {
                    	allButFirstRefs[ii - 1] = mi_DriveInfos[ii].getDriveRef();
                    }                

                	// Do rest of drives and poll until successful or times out.
                    reprovisionDrives(allButFirst, endTime);
                }
                else
                {
                    // Some other exception, just throw it up
                    throw e;
                }     
            }
        	
        	return null;
        }
        
        private void reprovisionDrives(DriveRefList driveRefList, long endTime) throws Exception {

            Exception   exception = null;
            
            while (true) {
                try {
                    mi_Facade.reprovisionDrive(driveRefList);
                    return;
                }            
                // If failed with return code 19, poll.
                catch (Exception e) {
                    if (e instanceof ManagementOperationFailedException
                        && ((ManagementOperationFailedException)e).getJALReturnCode().getValue() == 19) {
                        // Wait a few seconds.
                        // If times out, throw the exception up.
                        exception = e;
                        if (System.currentTimeMillis() >= endTime) {
                            break;
                        } else {
                            Thread.sleep(POLL_INTERVAL);
                        }
                    }
                    else
                    {
                        // Some other exception, just throw it up
                        throw e;
                    }          
                }
            }
            
            // If reprovisioning timed out, then throw up the last exception recorded
            if (exception != null) {
            	throw exception;
            }
        }
    }
}
