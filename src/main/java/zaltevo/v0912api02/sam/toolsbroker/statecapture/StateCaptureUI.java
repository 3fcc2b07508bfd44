/*
 * Runs a modal dialog that takes an output file path, asks the user to confirm, writes a header
 * into that file and then starts a StateCapture thread that writes the capture into the same file.
 * A path comes from the text field or from the file browser. The Start click goes through
 * startCapture, then either the confirmation dialog or an overwrite prompt, and then
 * initiateCapture. The capture thread reports back through updateProgress, which hands each update
 * to GUIUpdater on the event dispatch thread. When progress reaches 100, the Start button turns
 * into a Done button that closes the dialog. Closing the window while the task is alive cancels
 * it.
 */
package zaltevo.v0912api02.sam.toolsbroker.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.VersionStamp;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.ConfirmationDialog;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.ExtensionFileFilter;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.PMJFileChooser;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class is used to construct state capture UI.
 */
public class StateCaptureUI extends ParentModalDialog implements ActionListener
{
    /**
     * Source of the array label and worldwide name written into the header, and the facade handed
     * to the StateCapture thread.
     */
    private     StorageArrayFacade      m_Facade;               // GUI's connection to the storagearray
    /**
     * Holds the path typed by the user or filled in by BrowserListener. It is made read-only from
     * the moment Start is pressed until a failure or a cancel path re-enables it.
     */
    JTextField                          m_FileTextField;
    private     JButton                 m_BrowseButton;
    private     TextAreaNoFocus         m_MsgTextArea;
    private     JProgressBar            m_ProgressBar;
    /**
     * One button serves as both Start and Done; m_IsStartText records which role it currently has.
     */
    JButton                             m_StartDoneButton;
    private     JButton                 m_CancelButton;
    private     JButton                 m_HelpButton;
    /**
     * Stays null until initiateCapture runs. The key listener and the window-closed listener both
     * check isAlive() on it before acting.
     */
    StateCapture                        m_Task;                 // reference to the thread of printing messages
    /**
     * Set by initiateCapture to the writer that already holds the header, then passed to
     * StateCapture. The key listener sets it back to null.
     */
    FileWriter                          m_Writer = null;        // reference to the writer used to write message
    /**
     * True while the button reads Start. GUIUpdater sets it false at 100 percent, and any key
     * release in the text field sets it true again.
     */
    boolean                             m_IsStartText = true;   // indicate the text showed in Start/Done button
    private     PMJFileChooser          m_PMChooser;            // reference to file browser
    /**
     * Reset at the start of each browse and set true only by BrowserListener once a file is
     * chosen. While it is true, startCapture goes straight to the confirmation dialog and skips
     * the existing-file check.
     */
    private     boolean                 m_IsBrowserUsed = false;// indicate if browser is used to get capture file
    /**
     * Assigned by startCapture after the extension is added, then read by
     * initiateCaptureToExistingFile and initiateCapture.
     */
    private     File                    m_OutputFile;           // used to keep the pathname of capture file
    /**
     * Created lazily by getBrowserListener, so every chooser opened from this dialog shares the
     * same listener.
     */
    private     BrowserListener         m_BrowserListener;      // reference to browser listener
    private     PreferenceStoreProvider m_PreferenceStoreProvider;


    /**
     * @param aOwner Parent frame
     * @param aFacade GUI's connection to the storagearray
     * @param aHelpBroker JavaHelp broker
     */
    public StateCaptureUI( Window aOwner, StorageArrayFacade aFacade,
                           HelpBroker aHelpBroker)
    {
        super( aOwner);
        final int BORDER = 5;

        Trace.println( 59, "Creating StateCaptureUI.");

        m_Facade = aFacade;
        m_Task = null;
        // The owner window must implement PreferenceStoreProvider, or this cast throws
        // ClassCastException; the store keeps the browser's last directory.
        m_PreferenceStoreProvider = (PreferenceStoreProvider)aOwner;

        m_FileTextField = new JTextField();
        m_FileTextField.setPreferredSize( new Dimension( 350, 20) );
        m_FileTextField.setMaximumSize( new Dimension( Short.MAX_VALUE, 20) );
        m_FileTextField.addActionListener( this);
        m_FileTextField.setFocusAccelerator(
            Resource.getChar("FILE_TEXT_FOCUS_ACCELERATOR") );
		m_FileTextField.addKeyListener(
            new KeyAdapter()
            {
                // Runs after every key release. Editing the path drops the old writer reference,
                // turns a Done button back into Start, and recomputes whether Start is enabled.
                public void keyReleased( KeyEvent aEvent)
                {
                    m_Writer = null;
                    if( !m_IsStartText)
                    {
                        m_StartDoneButton.setText(
                            Resource.getString("START_BUTTON_TEXT_START") );
                        m_IsStartText = true;
                    }
                    // Start is enabled only if the trimmed text is non-empty and no capture thread
                    // is alive. For example, a field holding only spaces leaves Start disabled,
                    // and so does typing during a running capture.
                    if( (m_FileTextField.getText().trim()).length() == 0 ||
                        (m_Task != null && m_Task.isAlive()) )
                    {
                        m_StartDoneButton.setEnabled( false);
                    }
                    else
                    {
                        m_StartDoneButton.setEnabled( true);
                    }
                }
            } );

        m_BrowseButton = new JButton();
        m_BrowseButton.setText( Resource.getString("BROWSE_BUTTON_TEXT") );
        m_BrowseButton.setMnemonic(
            Resource.getChar("BROWSE_BUTTON_MNEUMONIC") );
        m_BrowseButton.addActionListener( this);

        // Construct file panel
        JPanel filePanel = new JPanel();
        filePanel.setPreferredSize( new Dimension( 480, 75) );
        filePanel.setBorder( new TitledBorder(
            Resource.getString("FILE_PANEL_BORDER_LABEL") ) );
        filePanel.setLayout( new BoxLayout( filePanel, BoxLayout.Y_AXIS) );
        final int INDENT = 20;
        JLabel fileLabel = new JLabel(
            Resource.getString("FILE_LABEL_TEXT"));
        // The label row uses a 20-pixel rigid area as an indent. The same dimension spaces the
        // text field and the Browse button on the row below.
        Container boxTmp = Box.createHorizontalBox();
        Dimension dimensionTmp = new Dimension( INDENT, 0);
        boxTmp.add( Box.createRigidArea(dimensionTmp));
        boxTmp.add( fileLabel);
        boxTmp.add( Box.createHorizontalGlue());
        filePanel.add( boxTmp);

        fileLabel.setLabelFor( m_FileTextField);

        JPanel textPanel = new JPanel();
        textPanel.setPreferredSize( new Dimension( 480, 75) );
        textPanel.setLayout( new BoxLayout( textPanel, BoxLayout.X_AXIS) );
        textPanel.add( Box.createRigidArea( dimensionTmp));
        textPanel.add( m_FileTextField);
        textPanel.add( Box.createRigidArea( dimensionTmp));
        textPanel.add( m_BrowseButton);
        textPanel.add( Box.createRigidArea( dimensionTmp));
        filePanel.add( textPanel);

        // Construct message panel
        m_MsgTextArea = new TextAreaNoFocus(
            UIManager.getColor("window") );
        JScrollPane msgPanel = new JScrollPane( m_MsgTextArea);
        msgPanel.setPreferredSize( new Dimension( 480, 235) );
        msgPanel.setBorder( new CompoundBorder(
            new TitledBorder(Resource.getString("MSG_PANEL_BORDER_LABEL")),
            new EtchedBorder(EtchedBorder.LOWERED) ) );

        // Construct progress bar
        m_ProgressBar = new JProgressBar();
        // The bar runs from 0 to 100 percent and has no painted string; GUIUpdater sets its value.
        m_ProgressBar.setStringPainted( false);
        m_ProgressBar.setMinimum( 0);
        m_ProgressBar.setMaximum( 100);
        m_ProgressBar.setValue( 0);
        m_ProgressBar.setPreferredSize( new Dimension( 480, 40) );
        m_ProgressBar.setBorder( new TitledBorder(
            Resource.getString("PROGRESS_LABEL_TEXT")));

        m_StartDoneButton = new JButton();
        m_StartDoneButton.setText(
            Resource.getString("START_BUTTON_TEXT_START") );
        m_StartDoneButton.setMnemonic(
            Resource.getChar("START_BUTTON_MNEUMONIC") );
        // Start stays disabled until the key listener sees non-blank text or BrowserListener fills
        // in a chosen file.
        m_StartDoneButton.setEnabled( false);
        m_StartDoneButton.addActionListener( this);

        m_CancelButton = new JButton();
        m_CancelButton.setText( Resource.getString("CANCEL_BUTTON_TEXT") );
        m_CancelButton.addActionListener( this);

        // Set m_HelpButton and enable help
        m_HelpButton = new JButton();
        m_HelpButton.setText( Resource.getString("HELP_BUTTON_TEXT") );
        m_HelpButton.setMnemonic(
            Resource.getChar("HELP_BUTTON_MNEUMONIC") );
        // Help is wired only when a broker is supplied. Both the root pane's help key and the Help
        // button open the "state_capture" topic.
        if( aHelpBroker != null)
        {
            aHelpBroker.enableHelpKey(
                getRootPane(), "state_capture", null);
            aHelpBroker.enableHelpOnButton(
                m_HelpButton, "state_capture", null);
        }

        // Construct button panel
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBorder( new EmptyBorder( 0, BORDER, 15, BORDER) );
        buttonPanel.setLayout( new FlowLayout(FlowLayout.CENTER, 20, 5) );
        buttonPanel.add( m_StartDoneButton);
        buttonPanel.add( m_CancelButton);
        buttonPanel.add( m_HelpButton);

        JPanel panelTmp = new JPanel();
        panelTmp.setBorder( new EmptyBorder( BORDER, BORDER, BORDER, BORDER) );
        panelTmp.setLayout( new BorderLayout());
        panelTmp.add( filePanel, BorderLayout.NORTH);
        panelTmp.add( msgPanel, BorderLayout.CENTER);
        panelTmp.add( m_ProgressBar, BorderLayout.SOUTH);

        Container contentPane = getContentPane();
        contentPane.setLayout( new BorderLayout());
        contentPane.add( panelTmp, BorderLayout.CENTER);
        contentPane.add( buttonPanel, BorderLayout.SOUTH) ;

        setSize( new Dimension( 480, 425) );
        setTitle( Resource.getString("TITLE_BAR") );
        // Making Start/Done the default button lets Enter start a capture or, once finished, close
        // the dialog.
        getRootPane().setDefaultButton( m_StartDoneButton);

        // When the dialog is closed while a capture is running, this listener asks the thread to
        // stop, so the capture does not run on behind a disposed window.
        addWindowListener(
            new WindowAdapter()
            {
                public void windowClosed( WindowEvent aEvent)
                {
                    if( m_Task != null && m_Task.isAlive() )
                    { m_Task.setCancelled();}

                    // The listener unregisters itself after the close it handles.
                    aEvent.getWindow().removeWindowListener( this);
                }
            } );

        m_BrowseButton.setNextFocusableComponent( m_StartDoneButton);
    }


    /**
     * Called when user triggers event.
     * 
     * @param aEvent Action event passed to the listeners
     * @see #selectFileFromBrowser
     * @see #startCapture
     */
    public void actionPerformed( ActionEvent aEvent)
    {
        // Dispatches on the event source; the text field, Browse, Cancel and Start/Done all share
        // this one listener.
        final Object eventSrc = aEvent.getSource();
        if( eventSrc == m_FileTextField)
        {
            // Enter in the text field is routed through the Start/Done button, so the same state
            // checks apply. doClick has no effect while the button is disabled.
            m_StartDoneButton.doClick();
        }
        else if( eventSrc == m_BrowseButton)
        {
            selectFileFromBrowser();
        }
        else if( eventSrc == m_CancelButton)
        {
            // Cancel sends a synthetic WINDOW_CLOSING, so the dialog's normal close handling runs
            // just as it would for the title-bar close.
            dispatchEvent(
                new WindowEvent( this, WindowEvent.WINDOW_CLOSING) );
        }
        else if( eventSrc == m_StartDoneButton)
        {
            Trace.println( 59, "Click start button." );
            // After a capture completes, the button reads Done and a click closes the dialog
            // instead of starting another capture.
            if( !m_IsStartText)
            {
                dispatchEvent(
                    new WindowEvent( this, WindowEvent.WINDOW_CLOSING) );
            }
            else
            {
                startCapture(
                    (m_FileTextField.getText()).trim() );
            }
        }
    }


    /**
     * Updates the progress bar and m_MsgTextArea periodically. This function 
     * can be called by an alternate thread, so it does the actual updating at 
     * the next convenient time.
     * 
     * @param aPercent Completion percent
     * @param aMsg     Complete message
     * @see GUIUpdater#run
     */
    public void updateProgress( int aPercent, String aMsg)
    {
        // May be called from the capture thread. The Swing components are touched only later, on
        // the event dispatch thread, with one GUIUpdater queued per call.
        SwingUtilities.invokeLater(
            new GUIUpdater( aPercent, aMsg) );
    }

    /**
     * Cancel the StateCaptureUI
     */
    protected void cancel()
    {
        // Closes the dialog the same way the Cancel button does.
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING) );
    }


    /**
     * Select path and filename to write out state capture dump
     */
    private void selectFileFromBrowser()
    {
        File defaultFile = null;
        // Cleared first, so a browse that is cancelled does not keep the flag from an earlier
        // selection.
        m_IsBrowserUsed = false;
        // Reads the last directory stored under the StateCapture_DIR preference key;
        // BrowserListener writes that key back after a confirmed choice.
        File chooserFile = (File)m_PreferenceStoreProvider.
            getPreferenceStore().getApplicationPreference(
                "zaltevo.v0912api02.sam.toolsbroker.statecapture.StateCapture_DIR");
        m_PMChooser = new PMJFileChooser(this,
            getBrowserListener(), chooserFile, 28);
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));

        JFileChooser fc = m_PMChooser.getPMJFileChooser();
        // Set extension filter   
        final String extSC = Resource.getString("SC_OUTPUT_FILE_FILTER_EXT");
        final String descrSC =
            Resource.getString("SC_OUTPUT_FILE_FILTER_DESCRIPTION");

        // Offers a filter for the capture file extension, the same extension that startCapture
        // appends when it is missing.
        ExtensionFileFilter extFilter = new ExtensionFileFilter(extSC, descrSC);
        fc.addChoosableFileFilter(extFilter);

        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // The selection is not read here; BrowserListener.windowClosing handles the result when
        // the chooser window closes.
        m_PMChooser.setVisible(true);
    }

    /**
     * Display msg box to show the file could not be opened.
     * 
     * @param aParentFrame  parent of line message box
     */
    private void showErrorOpeningMsgBox(Window aParentFrame)
    {
        new MessageBox(aParentFrame, Resource.getString("ERROR_OPEN_FILE_TITLE"),
                Resource.getString("ERROR_OPEN_FILE_MESSAGE"), 2, 4, 10).setVisible(true);
    }

    /**
     * Creates given pathname and append header to it.
     * 
     * @param aOutputFile   file used for message
     * @param aHeader       header
     * @return  FileWriter
     */
    private FileWriter createAndWriteFile( File aOutputFile, String aHeader)
    {
        // Returns null if the file is null, if an existing file cannot be deleted, or if opening
        // or writing throws. On success, the caller owns the returned open writer and must close
        // it.
        FileWriter writer = null;
        if( aOutputFile == null)
        {
            return null;
        }
        // Delete an existing file so the file is always recreated
        if( aOutputFile.exists() )
        {
            // A file that cannot be deleted is treated the same as an open failure, and
            // initiateCapture then shows the error box.
            if( !aOutputFile.delete() )
            {
                return null;
            }
        }
        try
        {
            // The writer opens in append mode. Because any existing file was deleted first, the
            // new file starts with just the header.
            writer = new FileWriter( aOutputFile.getAbsolutePath(), true);
            writer.write( aHeader);
        }
        catch( IOException e)
        {
            Trace.println(
                79, "Create file and write header to it fails.");
            Trace.printStackTrace( 79, e);
            
            if( writer != null)
            {
                // If closing also fails, the exception is ignored, because null is returned either
                // way.
                try{ writer.close(); }catch( IOException anexc){ }
            }
            return null;
        }

        return writer;
    }

    /**
     * Calls other functions depends on whether file is selected. 
     * Call functions to display fileoverwrite box, 
     * initiate state capture or check if the file exist.
     * 
     * @param aFilePath Absolute path of file
     * @see #displayConfirmationDialog()
     * @see #initiateCaptureToExistingFile()
     * @see #initiateCapture()
     */
    private void startCapture( String aFilePath)
    {
        // Locks the path while the capture is being set up. The permission-failure,
        // overwrite-declined and header-write-failure paths each make the field editable again.
        m_FileTextField.setEditable( false);
        // Add extension if not present
        aFilePath = SamUtilities.addExtensionIfNotPresent( aFilePath, Resource.getString("SC_OUTPUT_FILE_FILTER_EXT"));
        
       
        m_OutputFile = new File( aFilePath);

        // A browsed path or a new file goes straight to confirmation. Only a typed path that
        // already exists gets the overwrite check.
        if( m_IsBrowserUsed || !m_OutputFile.exists() )
        {
            displayConfirmationDialog();          
        }
        else
        {
            initiateCaptureToExistingFile();
        }
    }
    
    /**
     * Handles a typed path that already exists. If the file is writable, the overwrite box is
     * shown; response 16 unlocks the field for editing, and response 14 moves on to the
     * confirmation dialog. If the file is not writable, a permissions message is shown and the
     * field is unlocked.
     */
    private void initiateCaptureToExistingFile()
    {
        if( m_OutputFile.canWrite() )
        {
            PMJFileChooser.displayOverwriteMessageBox( this, m_OutputFile, 
                new WindowAdapter()
                {
                    public void windowClosed( WindowEvent aEvent)
                    {
                        // The MessageBox's response is read only after the box has closed;
                        // responses other than 16 and 14 take neither branch.
                        if( ( (MessageBox)aEvent.getSource() ).
                            getResponse() == 16 )
                        {
                            m_FileTextField.setEditable( true);
                            m_FileTextField.requestFocus();
                        }
                        else 
                        {
                            if( ( (MessageBox)aEvent.getSource() ).
                                getResponse() == 14 )
                            {
                                displayConfirmationDialog();
                            }
                        }
                    }
                } );  
        }
        else
        {
            PMJFileChooser.displayNoPermissionsMessageBox( this, m_OutputFile);
            m_FileTextField.setEditable( true);
         }
         m_FileTextField.requestFocus();
    }
    

    /**
     * Function is called by the confirmation dialog if 
     * user confirmed the state capture. It displays header, 
     * sets up thread and starts capturing. 
     * 
     */
    final void initiateCapture()
    {
        // Runs only after the user confirms. It shows the absolute path, which includes any
        // extension added by startCapture, in the text field.
        String absPath = m_OutputFile.getAbsolutePath();
        m_FileTextField.setText( absPath);
        m_CancelButton.setEnabled( true);

        // Construct the header and write the header to the file
        Object[] patternArgs = new Object[6];
        patternArgs[0] = new Date().toString();
        patternArgs[1] = VersionStamp.getVersion();
        patternArgs[2] = VersionStamp.getBuildTime();
        patternArgs[3] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        patternArgs[4] = Convert.toHexNoSpaces( m_Facade.getStorageArrayInfo().
                                 getSaData().getSaId().getWorldWideName() );
        String header = MessageFormat.format(
            Resource.getString("FILE_HEADER"), patternArgs);
        // Creates or recreates the file with the header in it. A null result means nothing further
        // is started.
        m_Writer = createAndWriteFile( m_OutputFile, header);
        
        if( m_Writer == null)
        {
            // On failure, the error box is shown, the path is unlocked and focused so the user can
            // correct it, and no thread is created.
            showErrorOpeningMsgBox(this);
            m_FileTextField.setEditable( true);
            m_FileTextField.requestFocus();
            return;
        }
        Trace.println( 59, "Header is written to file.");

        // Start and Browse are disabled while the capture runs, and Cancel stays enabled. The key
        // listener also keeps Start disabled while m_Task is alive.
        m_StartDoneButton.setEnabled( false);
        m_BrowseButton.setEnabled( false);
        ( (TitledBorder)m_ProgressBar.getBorder() ).setTitle(
            Resource.getString("PROGRESS_LABEL_TEXT") );

        // The thread gets this dialog, the facade and the open writer that already holds the
        // header.
        m_Task = new StateCapture( this, m_Facade, m_Writer);
        m_Task.start();
    }

    /**
     * Creates and displays the confimation dialog. When dialog closings, 
     * it checks if the action is confirmed. If it is confirmed, 
     * it initiate the state capture, otherwise closes this window.
     * 
     * @see #initiateCapture()
     */
    final void displayConfirmationDialog()
    {
        // If the user confirms, the capture starts. If not, the whole state capture dialog closes
        // rather than returning to path editing.
        ConfirmationDialog dialog = new ConfirmationDialog( this,
            Resource.getString("CONFIRM_STATE_CAPTURE_TITLE"),
            Resource.getString("CONFIRM_STATE_CAPTURE_MESSAGE"),
            UIManager.getIcon("OptionPane.warningIcon") );
        dialog.addWindowListener(
            new WindowAdapter()
            {
                public void windowClosed( WindowEvent aEvent)
                {
                    // The dialog's answer is read from the event source once it has closed.
                    if( ( (ConfirmationDialog)aEvent.getSource() ).
                        wasConfirmed() )
                    {
                        initiateCapture();
                    }
                    else
                    {
                        dispatchEvent( new WindowEvent(
                            StateCaptureUI.this, WindowEvent.WINDOW_CLOSING) );
                    }
                }
            } );
        dialog.setVisible( true);
    }
    
    /**
     * Creates the listener on first use only, so repeated browses register the same instance.
     */
    private BrowserListener getBrowserListener()
    {
        if(null == m_BrowserListener)
        {
            m_BrowserListener = new BrowserListener(this);
        }
        return m_BrowserListener;
    }

    /**
     * A static nested listener that holds an explicit owner reference and reads the owner's
     * chooser and fields through it.
     */
    static class BrowserListener extends WindowAdapter
    {
        private final StateCaptureUI owner;
        
        BrowserListener(StateCaptureUI anOwner)
        {
            owner = anOwner;
        }
        public void windowClosing( WindowEvent anEvent)
        {
            // On response 14, the chosen directory is stored in preferences even when no file was
            // picked. If a file was picked, its path goes into the text field, the browser flag is
            // set and Start is enabled. Any other response changes nothing.
            int response = ( (PMJFileChooser)anEvent.getWindow() ).getResponse();
            final PMJFileChooser fc = owner.m_PMChooser;

            if( response == 14)
            {
                owner.m_PreferenceStoreProvider.
                    getPreferenceStore().putApplicationPreference(
                        "zaltevo.v0912api02.sam.toolsbroker.statecapture.StateCapture_DIR",
                        owner.m_PMChooser.getDirectory());
                if( owner.m_PMChooser.getFile() != null)
                {
                    owner.m_IsBrowserUsed = true;
                    owner.m_FileTextField.setText( owner.m_PMChooser.getFilePath() );
                    owner.m_StartDoneButton.setEnabled( true);
                }
            }
            
        }
    }

    /**
     * This class is used to update progress bar and m_MsgTextArea.
     * This class is created because when there are actions which may 
     * intercept with each other(start/close dialog, update the progress bar), 
     * an AWT thread is needed to handle the actions.
     */
    private class GUIUpdater implements Runnable
    {
        private int     m_Percent;
        private String  m_Msg;

        GUIUpdater( int aPercent, String aMsg)
        {
            m_Percent = aPercent;
            m_Msg = aMsg;
        }

        /**
         * Run GUI update on an AWT thread if update was 
         * requested at a convenient time.
         */
        public void run()
        {
            // Each run sets the bar and appends the message as-is, so any line breaks must come
            // from the caller. Values above 100 are clamped by the bar's range.
            m_ProgressBar.setValue( m_Percent);
            m_MsgTextArea.append( m_Msg);
            // Any value of 100 or more counts as completion; for example, both 100 and 105 switch
            // the dialog into its finished state.
            if( m_Percent >= 100)
            {
                // change caption.
                ( (TitledBorder)m_ProgressBar.getBorder() ).setTitle(
                    Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE") );

                // enable the buttons
                m_IsStartText = false;
                m_StartDoneButton.setText(
                    Resource.getString("START_BUTTON_TEXT_DONE") );
                m_StartDoneButton.setEnabled( true);
                m_StartDoneButton.requestFocus();
                m_CancelButton.setEnabled( false);

            }
        }
    }

}
