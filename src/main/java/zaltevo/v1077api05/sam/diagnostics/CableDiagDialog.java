/*
 * Shows a cable-diagnostics dialog around a CableDiagnosticsPanel, with Run, Save, Close and Help
 * buttons. Run first asks for confirmation in a yes/no message panel. On yes, it runs diagnostics
 * either on every port through SamUtilities or on the port and controller picked in the panel
 * through the facade, and puts the formatted status text in the panel's result area. Save hosts a
 * file chooser in m_FileDialog. On approval, the nested listener writes that same text as a
 * one-heading CSV report and then closes the host dialog.
 */
package zaltevo.v1077api05.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.jal.ControllerInfo;
import zaltevo.v1077api05.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1077api05.sam.jal.ManagementOperationFailedException;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.util.CSVWriter;
import zaltevo.v1077api05.sam.util.SamUtilities;
import zaltevo.v1077api05.shared.ExtensionFileFilter;
import zaltevo.v1077api05.shared.ParentModalDialog;
import zaltevo.v1077api05.shared.WorkaroundJFileChooser;
import zaltevo.v1077api05.shared.wizard.ContentPanel;
import zaltevo.v1077api05.shared.wizard.DialogPanel;
import zaltevo.v1077api05.shared.wizard.DialogPanelEvent;
import zaltevo.v1077api05.shared.wizard.DialogPanelListener;
import zaltevo.v1077api05.shared.wizard.MessagePanel;
import zaltevo.v1077api05.shared.wizard.ParentModalDialogV2;
import zaltevo.v1077api05.symbol.IOInterfaceTypeData;
import zaltevo.v1077api05.symbol.IscsiCableDiagnosticsReturn;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * The content panel handed to the superclass is read back by casting getContentPanel(), so it must
 * stay a CableDiagnosticsPanel.
 */
public class CableDiagDialog extends ParentModalDialogV2 implements ActionListener
{

    private JButton         m_RunButton;
    
    private JButton 		m_SaveButton;
    
    /**
     * Kept in a field so the anonymous close listener can read the user's answer after the panel
     * closes; each Run replaces it.
     */
    private MessagePanel m_WarningMsgPanel;

    private JFrame m_Parent;
    
    private StorageArrayFacade m_facade;
    
    /**
     * Shared with CableDiagFileChooseActionListener, which sets its wait cursor and closes it;
     * replaced on each Save.
     */
    ParentModalDialog m_FileDialog;
    

    public CableDiagDialog(JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker)
	{
		// NO_BUTTONS leaves the button row to initComponents. The help broker is stored before
		// initComponents because that method reads it back through getHelpBroker.
		super(parent, DialogPanel.ButtonOption.NO_BUTTONS, new CableDiagnosticsPanel(facade));
		m_Parent = parent;
		m_facade = facade;
		setHelpBroker(helpBroker);
        initComponents();
	}
    
    
    
    
    /**
     * Buttons appear in the order added: Run, Save, then Close and Help. The help topic id matches
     * the content panel's help string, and the key and button bindings are skipped when no broker
     * was given.
     */
    private void initComponents() 
    {                         
        m_RunButton = new javax.swing.JButton();
        m_SaveButton= new javax.swing.JButton();
        
        setTitle(Resource.getString("CABLE_DIALOG_CAPTION"));
        
        m_RunButton.setText(Resource.getString("CABLE_DIAG_RUN_BUTTON_TEXT"));
        m_RunButton.setMnemonic(Resource.getChar("CABLE_DIAG_RUN_BUTTON_TEXT_MNEMONIC"));
        m_RunButton.addActionListener(this);
        
        m_SaveButton.setText(Resource.getString("CABLE_DIAG_SAVE_BUTTON_TEXT"));
        m_SaveButton.setMnemonic(Resource.getChar("CABLE_DIAG_SAVE_BUTTON_TEXT_MNEMONIC"));
        m_SaveButton.addActionListener(this);
         
        addButton(m_RunButton );
        addButton(m_SaveButton );
        
        addCloseButton();
        HelpBroker helpBroker = getHelpBroker();
        JButton helpButton = addHelpButton(helpBroker);
        getContentPanel().setHelpString("cable_diagnostics");
        if (helpBroker != null)
        {
        	helpBroker.enableHelpKey(this, "cable_diagnostics", null);
        	helpBroker.enableHelpOnButton(helpButton, "cable_diagnostics", null);
        }

    }


    public void actionPerformed(ActionEvent ae) {
    	Object source = ae.getSource();
    	if(source == m_RunButton)
    		doRunButtonAction(); 
    	else if(source == m_SaveButton)
    		doSaveButtonAction(); 
    }

    
    public void doRunButtonAction()
	{
    	m_WarningMsgPanel = new MessagePanel(Resource.getString("CABLE_DIALOG_CAPTION"), Resource.getString("CABLE_DIALOG_WARNING"), 2 ,DialogPanel.ButtonOption.YES_NO);
		m_WarningMsgPanel.addDialogPanelListener(new DialogPanelListener() {
            public void panelClosed(DialogPanelEvent evt)
    		{
            	String output = "";
            	StringBuilder sb = new StringBuilder();
    			// Diagnostics run only when the response equals YES_LABEL; any other answer leaves
    			// the result area untouched.
    			if(m_WarningMsgPanel.getResponse().equals(MessagePanel.YES_LABEL)){
    				String data = "";
    				CableDiagnosticsPanel Panel = (CableDiagnosticsPanel)getContentPanel();
    				// Clearing first means a failed or empty run ends with an empty area instead
    				// of stale results.
    				Panel.set_ResultListText(""); // clear the result list
    				// The flag starts true and follows the combo box, so the all-ports path is
    				// taken until the user picks a single port.
    				if(Panel.is_allPortsSelected()){
    					Map<IOInterfaceTypeData,Map<IscsiCableDiagnosticsReturn,ControllerInfo>> hmCableDiag = SamUtilities.runCableDiagnosticsForAllPorts(m_facade);
    					// Each outer entry is one port. Its interface ref gives the port name and
    					// HIC slot, both parsed as integers for the formatter, and each status
    					// string is appended in the map's iteration order.
    					for(Map.Entry<IOInterfaceTypeData,Map<IscsiCableDiagnosticsReturn,ControllerInfo>> port :hmCableDiag.entrySet()){
            				IscsiInterfaceInfo iscsiInterfaceInfo = null;
            				iscsiInterfaceInfo = m_facade.getStorageArrayInfo().getIscsiInterfaceInfoFor(port.getKey().getIscsi().getInterfaceRef());
                    		int portInd = Integer.parseInt(iscsiInterfaceInfo.getPortName());
                    		int slotId = Integer.parseInt(SamUtilities.getHICSlotFor(iscsiInterfaceInfo.getInterfaceRef(), m_facade));
                    		
                    		Map<IscsiCableDiagnosticsReturn,ControllerInfo> res=  port.getValue();
                    		// The array has one slot. For an empty inner map, Collection.toArray
                    		// sets that slot to null, which the check below skips. With several
                    		// keys, only the first in key-set order is reported.
                    		IscsiCableDiagnosticsReturn[] cableReturnValues =  (IscsiCableDiagnosticsReturn[])res.keySet().toArray(new IscsiCableDiagnosticsReturn[1]);
                    		IscsiCableDiagnosticsReturn cableValue = cableReturnValues[0];
                    		if (cableValue != null)
                            {
                                /* Passing controller label in place of controller ref */
                                sb.append(SamUtilities.getIscsiCopperCableDiagnosticsStatus(cableValue, portInd, slotId, res.get(cableValue).getControllerSlotName())) ;
                            }
                    	}
    					// With no ports returned, the error dialog is shown and sb stays empty, so
    					// the area ends up blank.
    					if (hmCableDiag.size() == 0){
    						showErrorDialog();
    					}
    					output = sb.toString();
    				}else {
    					// The port and controller name come from the panel's last combo selection;
    					// that controller name is also passed to the formatter.
    					IscsiInterfaceInfo selectedInterface = m_facade.getStorageArrayInfo().getIscsiInterfaceInfoFor(Panel.get_selectedPort().getIscsi().getInterfaceRef());
                    	// Run cable diagnostics
                    	try{
	                    	IscsiCableDiagnosticsReturn cableDiagDetails = m_facade.runIscsiCopperCableDiagnostics(Panel.get_selectedCntlr(), Panel.get_selectedPort());
	                    	output = SamUtilities.getIscsiCopperCableDiagnosticsStatus(cableDiagDetails,
	                                Integer.parseInt(selectedInterface.getPortName()),
	                                Integer.parseInt(SamUtilities.getHICSlotFor(selectedInterface.getInterfaceRef(), m_facade)),
	                                Panel.get_selectedCntlr());
                    	} catch (ManagementOperationFailedException ex)
                        {
                            // On failure output is still empty, so the result area is set to an
                            // empty string.
                            showErrorDialog();  
                        }
    				}
    				Panel.set_ResultListText(output);
    			}
    		}
        });
		m_WarningMsgPanel.setVisible(true);
		m_WarningMsgPanel.showDialog(this, true);	
		
				
	}
	

    /**
     * An empty result area returns before any chooser is built; the listener reads the text again
     * at approval time.
     */
    public void doSaveButtonAction(){
    	
    	String [] d = { "" };
    	ContentPanel Panel = (ContentPanel)getContentPanel();
    	d[0] = ((CableDiagnosticsPanel)Panel).get_ResultListText();
    	if( d[0].isEmpty() )
    		return;
    	
		m_FileDialog = new ParentModalDialog(this);
        // The chooser is placed inside m_FileDialog rather than opened with its own show methods,
        // so its approve and cancel actions reach CableDiagFileChooseActionListener, which closes
        // the host dialog itself.
        JFileChooser m_fileChooser = new WorkaroundJFileChooser();
        m_fileChooser.setVisible(true);
        ExtensionFileFilter fileFilter = new ExtensionFileFilter(Resource.getString("RLS_FILE_DEFAULT_EXTENSION"),
        		Resource.getString("CABLE_DIAG_FILE_FILTER_DESCRIPTION"));

        m_fileChooser.setApproveButtonText(Resource
                .getString("CABLE_DIAG_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
        m_fileChooser.setApproveButtonMnemonic(Resource
                .getChar("CABLE_DIAG_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
        m_fileChooser.setApproveButtonToolTipText(Resource
                .getString("CABLE_DIAG_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));
        m_fileChooser.addChoosableFileFilter(fileFilter);
        m_fileChooser.setFileFilter(fileFilter);

        m_FileDialog.getContentPane().setLayout(new BorderLayout());
        
        m_FileDialog.setTitle(Resource.getString("CABLE_DIAG_FILE_SELECTION_DIALOG_TITLE"));
        m_FileDialog.getContentPane().add(BorderLayout.CENTER, m_fileChooser);
        m_FileDialog.setSize(m_fileChooser.getPreferredSize());
        m_FileDialog.setLocationRelativeTo(this);

        m_fileChooser.addActionListener(new CableDiagFileChooseActionListener());
        m_FileDialog.setVisible(true);
        m_fileChooser.removeActionListener(this);
    		
    }

    
    /**
     * Every chooser action, cancel included, ends by posting WINDOW_CLOSING to m_FileDialog so the
     * host dialog goes through its normal closing handling; only the approve command writes a
     * file.
     */
    public class CableDiagFileChooseActionListener implements ActionListener
    {

        /**
        * {@inheritDoc}
        */
        public void actionPerformed(ActionEvent e)
        {
            final JFileChooser fileChooser = (JFileChooser) e.getSource();

            // ApproveSelection is the command JFileChooser fires for its approve button; the
            // cancel command falls through to the close below.
            if (e.getActionCommand().equals("ApproveSelection"))
            {
                CSVWriter m_RLSWriter = null;
                m_FileDialog.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
                try
                {
                    String selectedFileName = SamUtilities.addExtensionIfNeeded(fileChooser.getSelectedFile().getAbsolutePath(),
                                                                                          Resource.getString("RLS_FILE_DEFAULT_EXTENSION"));
                    File selectedFile = new File(selectedFileName);

                    if (selectedFile.exists())
                    {
                        // Any file already at the chosen path is deleted before the writer opens
                        // it, so the old report is not kept.
                        selectedFile.delete();
                    }
                    m_RLSWriter = new CSVWriter(selectedFile);
                    m_RLSWriter.openWriter();

                    ContentPanel Panel = getContentPanel();
                    // The report holds one heading, the dialog caption, and one row whose single
                    // cell is the whole result text, line breaks included.
                    String[] headings = new String[1];
                    headings[0] = Resource.getString("CABLE_DIALOG_CAPTION");
                    String [] d = { "" };
                    d[0] = ((CableDiagnosticsPanel)Panel).get_ResultListText();
                    // If the text was emptied after Save was pressed, the writer is still opened
                    // and closed but no report is written.
                    if(!d[0].isEmpty()){ //Save only if Results list is not empty
                    ArrayList<String[]> outputData = new ArrayList<String[]>();	
                    outputData.add(d);

                    m_RLSWriter.setHeadings(headings);
                    m_RLSWriter.setOutputData(outputData);

                    m_RLSWriter.writeSimpleReport();
                    }
                    m_RLSWriter.closeWriter();
                    
                }
                catch (IOException ioe)
                {
                    // Write failures are only traced, with the component name and exception
                    // message; the user sees no error and the chooser still closes.
                    Trace.println(79, Level.SEVERE, "Cable Diagnostics Saving Failed. "+ CableDiagDialog.this.getName() + ", error code: " + ioe.getMessage());
                    Trace.printStackTrace(79, Level.SEVERE, ioe);
                }
            }
            m_FileDialog.dispatchEvent(new WindowEvent(m_FileDialog, WindowEvent.WINDOW_CLOSING));
        }
    }
    /**
     * Shows the fixed execution-error message with an OK button over this dialog. It is used when
     * the all-ports run returns no ports and when the single-port run throws.
     */
    private void showErrorDialog(){
    	MessagePanel msgPanel = new MessagePanel(Resource.getString("CABLE_DIALOG_CAPTION"), 
    			Resource.getString("CABLE_DIALOG_EXECUTION_ERROR"), 
    			4,
    			DialogPanel.ButtonOption.OK);

    	msgPanel.setVisible(true);
    	msgPanel.showDialog(CableDiagDialog.this, true);    		

    }
}
