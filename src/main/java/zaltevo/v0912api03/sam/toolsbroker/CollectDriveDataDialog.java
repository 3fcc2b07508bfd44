package zaltevo.v0912api03.sam.toolsbroker;

import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.ExtensionFileFilter;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.PMJFileChooser;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.SequencerProgressBarPanel;
import zaltevo.v0912api03.shared.SequencerUpdateListener;
import zaltevo.v0912api03.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/* 
 * Dialog that collects drive diagnostic data into a user-chosen file.
 */
public class CollectDriveDataDialog extends ParentModalDialog
implements ActionListener, SequencerUpdateListener
{
    
    
    /**
     * Constructor
     */
    public CollectDriveDataDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(parent);
        
        
        m_PreferenceStoreProvider = (PreferenceStoreProvider)parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        
        m_DriveDiagnosticData = new DriveDiagnosticData(m_Facade);
        m_DriveDiagnosticData.getSequencer().addUpdateListener(this);
        
        buildDialog();
    }
    
    
    /** ActionListener method */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        
        // Start/Ok button
        if (source == m_StartOkButton)
        {
            if (m_OperationFinished)
            {
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
            else
            {
                m_StartOkButton.setEnabled(false);
                m_BrowseButton.setEnabled(false);
                
                String filePath = m_FileTextField.getText().trim();
                String extension = Resource.getString("COLLECT_DRIVE_DATA_FILE_FILTER_EXT");
                filePath = SamUtilities.addExtensionIfNotPresent(filePath, extension);
                File outputFile = new File(filePath);
                
                m_DriveDiagnosticData.gatherDriveDiagnosticDataWithoutWait(outputFile);
            }
        }

        // Browse button
        else if (source == m_BrowseButton)
        {
            selectFileFromBrowser();
        }

        // Cancel button
        else if (source == m_CancelButton)
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    
    /**
     * SequencerUpdateListener method
     */
    public void setup()
    {
    }

    
    /**
     * SequencerUpdateListener method
     */
    public void update(int operationNumber, int activityNumber)
    {
        // We don't need to do anything here since the progress panel
        // will update itself.
    }
    

    /**
     * SequencerUpdateListener method
     */
    public void finalUpdate(final int operationNumber, final int activityNumber, final boolean success)
    {
        SwingUtilities.invokeLater(new Runnable() 
        {
            public void run()
            {
                int operationStatus = m_DriveDiagnosticData.getOperationStatus();
                
                if (operationStatus == 0)
                {
                    m_OperationFinished = true;
                    
                    m_StartOkButton.setText(SamResource.getGlobalString("OK"));
                    m_StartOkButton.setEnabled(true);
                    
                    m_ProgressBoxTitledBorder.setTitle(Resource.getString("COLLECT_DRIVE_DATA_COMPLETE"));
            
                    // Since the text of the title border is longer, we need to repaint
                    repaint();
                }
                else
                {
                    m_StartOkButton.setEnabled(true);
                    m_BrowseButton.setEnabled(true);

                    String message;
                    
                    if (m_DriveDiagnosticData.getOperationStatus() == 1)
                        message = Resource.getString("COLLECT_DRIVE_DATA_FILE_ERROR");
                    else
                        message = Resource.getString("COLLECT_DRIVE_DATA_ARRAY_UNRESPONSIVE");
                        
                    
                    MessageBox warningMsgBox = new MessageBox(CollectDriveDataDialog.this, SamResource.getGlobalString("ERROR"), 
                        message, 18, 4, 10);
                    
                    warningMsgBox.addWindowListener(new WindowAdapter()
                    {
                        public void windowClosed(WindowEvent e)
                        {
                            // If the array isn't responsive, we want to close down the dialog.
                            // Otherwise, just let the user try again with another filename.
                            if (m_DriveDiagnosticData.getOperationStatus() == 2)
                                dispatchEvent(new WindowEvent(CollectDriveDataDialog.this, WindowEvent.WINDOW_CLOSING));

                            else
                                m_ProgressPanel.setup();
                        }
                    });
                    
                    warningMsgBox.setVisible(true);    
                }
            }
        });
    }
    

    
    private void buildDialog()
    {
        setTitle(Resource.getString("COLLECT_DRIVE_DATA_TITLE"));
        getContentPane().setLayout(new BorderLayout());
        
        JPanel masterPanel = new JPanel();
        masterPanel.setLayout(new BoxLayout(masterPanel, BoxLayout.Y_AXIS));
        masterPanel.setBorder(new EmptyBorder(10, 15, 10, 15));

        
        // Add the text at the top
        //
        String promptText = Resource.getString("COLLECT_DRIVE_DATA_TEXT");

        TextAreaNoFocus promptMessage = new TextAreaNoFocus(getContentPane().getBackground());
        promptMessage.setText(promptText);
        masterPanel.add(promptMessage);
        masterPanel.add(Box.createVerticalStrut(10));

        
        // Specify File(s) Panel contains a label, file text field and the browse button
        JPanel fileSpecificationPanel = new JPanel();
        fileSpecificationPanel.setLayout(new BoxLayout(fileSpecificationPanel, BoxLayout.Y_AXIS));
        
        // Create a panel for the label, text field and browse button
        JPanel inputGroup = new JPanel();
        inputGroup.setLayout(new BoxLayout(inputGroup, BoxLayout.X_AXIS));

        // Labels the file text field
        JLabel fileLabel = new JLabel(Resource.getString("COLLECT_DRIVE_DATA_FILE"));
        fileLabel.setDisplayedMnemonic(Resource.getChar("COLLECT_DRIVE_DATA_FILE_MNEMONIC"));
        Box labelPanel = Box.createHorizontalBox();
        labelPanel.add(fileLabel);
        labelPanel.add(Box.createHorizontalGlue());
        fileSpecificationPanel.add(labelPanel);

        // Panel has one text field for entering the file path.
        m_FileTextField = new JTextField();
        m_FileTextField.setPreferredSize(new Dimension(350,20));
        m_FileTextField.getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e) { textFieldUpdated(); }
            public void removeUpdate(DocumentEvent e) { textFieldUpdated(); }
            public void changedUpdate(DocumentEvent e) { textFieldUpdated(); }
        });
        fileLabel.setLabelFor(m_FileTextField);
        inputGroup.add(m_FileTextField);

        // Add a strut
        inputGroup.add(Box.createHorizontalStrut(25));
        
        // The button for bringing up the Browse window
        m_BrowseButton = new JButton(Resource.getString("COLLECT_DRIVE_DATA_BROWSE_DOT"));
        m_BrowseButton.setMnemonic(Resource.getChar("COLLECT_DRIVE_DATA_BROWSE_MNEMONIC"));
        m_BrowseButton.addActionListener(this);
        inputGroup.add(m_BrowseButton);
        
        // Add the text field/browse button group to the file specification panel
        fileSpecificationPanel.add(inputGroup);
            
            
        fileSpecificationPanel.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(Resource.getString("COLLECT_DRIVE_DATA_SPECIFY_FILE")),BorderFactory.createEmptyBorder(10, 20, 10, 20)));        

        masterPanel.add(fileSpecificationPanel);
        
        masterPanel.add(Box.createVerticalStrut(10));
        

        // The progress panel displays the progress of the operation
        m_ProgressPanel = new SequencerProgressBarPanel(m_DriveDiagnosticData.getSequencer());
        m_DriveDiagnosticData.getSequencer().addUpdateListener(m_ProgressPanel);
        
        m_ProgressBoxTitledBorder = BorderFactory.createTitledBorder(
            Resource.getString("COLLECT_DRIVE_DATA_PROGRESS"));
        
        m_ProgressPanel.setBorder(
            BorderFactory.createCompoundBorder(m_ProgressBoxTitledBorder,
            BorderFactory.createEmptyBorder(10, 20, 10, 20)));
        
        masterPanel.add(m_ProgressPanel);

        masterPanel.add(Box.createVerticalStrut(10));

        getContentPane().add(masterPanel, BorderLayout.CENTER);
        
        
        //Botton panel
        
        JPanel bottomPanel = new JPanel();
        
        m_StartOkButton = new JButton();
        m_CancelButton = new JButton();
        
        m_StartOkButton.setText(Resource.getString("COLLECT_DRIVE_DATA_START"));
        m_StartOkButton.setMnemonic(Resource.getChar("COLLECT_DRIVE_DATA_START_MNEMONIC"));
        m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
        
        m_StartOkButton.addActionListener(this);
        m_StartOkButton.setEnabled(false);
        
        m_CancelButton.addActionListener(this);
        
        bottomPanel.add(m_StartOkButton);
        bottomPanel.add(Box.createHorizontalStrut(15));
        bottomPanel.add(m_CancelButton);
        bottomPanel.add(Box.createHorizontalStrut(15));
        m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "collect_drive_data", null);
            m_HelpBroker.enableHelpKey(getRootPane(), "collect_drive_data", null);
        }
        
        bottomPanel.add(m_HelpButton);
        
        bottomPanel.setBorder(BorderFactory.createEmptyBorder(10,20,10,20));
        
        getContentPane().add(bottomPanel, BorderLayout.SOUTH);  
        
        
        getRootPane().setDefaultButton(m_CancelButton);
        
        setSize(getPreferredSize());
        
        // Register a window listener to receive window events
        addWindowListener(
            new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    // If we are shutting down and the sequencer is running, that means that the user
                    // canceled the operation while it was running.
                    //
                    if (m_DriveDiagnosticData.getSequencer().isRunning())
                        m_DriveDiagnosticData.getSequencer().abortOperation();
                }
            });
    }
    
    
    public void dispose()
    {
        // Since we won't need to browse anymore, get rid of the listener
        m_BrowserListener = null;
        
        super.dispose();
    }
    
    
    /**
     * Called when the file text field is updated in any way (insert, remove, change).  We
     * need to enable/disable the OK button following updates.
     */
    private void textFieldUpdated()
    {
        // The Browse button is disabled while an operation is running or after it has finished.
        if (!m_BrowseButton.isEnabled())
            return;
        
        if (m_FileTextField.getText().trim().length() == 0)
        {
            m_StartOkButton.setEnabled(false);
            getRootPane().setDefaultButton(m_CancelButton);
        }
        else
        {
            m_StartOkButton.setEnabled(true);
            getRootPane().setDefaultButton(m_StartOkButton);
        }
    }
    
    
    /**
     * Lets the user choose the output file with a file chooser.
     */
    private void selectFileFromBrowser()
    {
        // Get the previous directory where this was saved.  Our preference is stored
        // in the preferences store under the package name: CollectDriveData + "_DIR".
        // This may be null if the preference has not been set.
        //
        File previousDirectory = null;
        File previousFile = null;
        String prefName = "zaltevo.v0912api03.sam.toolsbroker.CollectDriveData" + "_DIR";
        previousDirectory = 
            (File)m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference(prefName);
        
        
        m_PMFileChooser = new PMJFileChooser(this, 
            getBrowserListener(), previousDirectory, 28);
        
        m_PMFileChooser.setTitle(Resource.getString("COLLECT_DRIVE_DATA_TITLE"));
        
        JFileChooser chooser = m_PMFileChooser.getPMJFileChooser();
        
        chooser.addChoosableFileFilter(
            new ExtensionFileFilter(Resource.getString("COLLECT_DRIVE_DATA_FILE_FILTER_EXT"),
            Resource.getString("COLLECT_DRIVE_DATA_FILE_FILTER_DESCRIPTION")));
            
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // Display the PMFileChooser
        m_PMFileChooser.setVisible(true);
        
        // The chosen file is handled by the BrowserListener when the chooser is dismissed.
    }
    
    private BrowserListener getBrowserListener()
    {
        if (m_BrowserListener == null)
            m_BrowserListener = new BrowserListener(this);
            
        return m_BrowserListener;
    }
    
    
    static class BrowserListener extends WindowAdapter
    {
        private final CollectDriveDataDialog dialog;
        
        BrowserListener(CollectDriveDataDialog dialog)
        {
            this.dialog = dialog;
        }
        
        
        /* Handles the dismissal of the PMJFileChooser.
         */    
        public void windowClosing(WindowEvent event)
        {
            int response = ((PMJFileChooser)event.getWindow()).getResponse();
            
            if (response == 14)
            {
                // Save file location in the preferences
                String prefName = "zaltevo.v0912api03.sam.toolsbroker.CollectDriveData" + "_DIR";
                dialog.m_PreferenceStoreProvider.getPreferenceStore().
                    putApplicationPreference( prefName, dialog.m_PMFileChooser.getDirectory());
                
                
                // Put the selected file path into the text field
                if (dialog.m_PMFileChooser.getFile() != null)
                {
                    dialog.m_FileTextField.setText( dialog.m_PMFileChooser.getFilePath() );
                }
            }
        }
    }
    
    JButton m_StartOkButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;
    JButton m_BrowseButton;
    private JTextField m_FileTextField;
    TitledBorder m_ProgressBoxTitledBorder;
    
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private PreferenceStoreProvider m_PreferenceStoreProvider;
    private PMJFileChooser m_PMFileChooser;
    private BrowserListener m_BrowserListener;
    
    SequencerProgressBarPanel m_ProgressPanel;
    
    DriveDiagnosticData m_DriveDiagnosticData;
    boolean m_OperationFinished = false;

}

// End of file CollectDriveDataDialog.java
