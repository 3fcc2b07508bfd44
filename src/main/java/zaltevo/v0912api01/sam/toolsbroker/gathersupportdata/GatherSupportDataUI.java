/*
 * Modal dialog that lets the user pick an output file, then runs GatherSupportData as a started
 * task and shows its progress. A typed or browsed path goes through fileIsGood, which appends the
 * extension and may ask before overwriting; initiateGatheringSupportData then locks the inputs and
 * starts the task. The task's updateProgress calls are queued to GUIUpdater on the event thread,
 * and at 100 percent the Start button turns into a Done button. Cancel and closing the window ask
 * a running task to stop instead of closing at once.
 */
package zaltevo.v0912api01.sam.toolsbroker.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.shared.ExtensionFileFilter;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.PMJFileChooser;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.QuickHelpButton;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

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
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/** Class to handle gathering support data wizard
 */
public class GatherSupportDataUI
extends ParentModalDialog
implements ActionListener, GatherSupportDataInterface
{

    /**
     * Passed unchanged to each GatherSupportData task; the dialog never calls it itself.
     */
    private StorageArrayFacade m_Facade;
    /**
     * When null, neither the dialog's help key nor the Help button gets a help action.
     */
    private HelpBroker m_HelpBroker;
    /**
     * Holds the output path; it becomes read-only once gathering starts and is rewritten to the
     * absolute path of the file actually used.
     */
    JTextField m_FileTextField;
    private JButton m_BrowseButton;
    private TextAreaNoFocus m_MsgTextArea;
    private JProgressBar m_ProgressBar;
    /**
     * Serves as both the Start and the Done button; m_IsStartText tells which role it currently
     * has.
     */
    JButton m_StartOkButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;
    // Task that gathers the support data,
    // defined here so that it can be canceled if user closes dialog.
    GatherSupportData m_Task;
    /**
     * True until an update of 100 percent or more arrives; while true the button starts gathering,
     * afterwards it closes the dialog.
     */
    private boolean m_IsStartText = true;
    private PMJFileChooser m_PMChooser;
    /**
     * Set when the path came from the chooser, which skips the overwrite prompt in fileIsGood; any
     * key release in the text field clears it.
     */
    private boolean m_IsBrowserUsed = false;
    /**
     * The entered path with the extension appended, set by fileIsGood before the task is built.
     */
    private File m_OutputFile;
    private BrowserListener m_BrowserListener;
    /**
     * Set by the overwrite prompt; once true, it is never reset, so existing files are not
     * questioned again for the life of the dialog.
     */
    boolean m_IsFileReusable = false;
    /**
     * Remembered so that GUIUpdater can close the dialog itself when a completion update arrives
     * after Cancel.
     */
    private boolean m_UserPressedCancel = false;
    /**
     * Supplies the preference store that keeps the last browse directory between chooser openings.
     */
    private PreferenceStoreProvider m_PreferenceStoreProvider;

    /**
     * Boilerplate constructor
     * @param parent the parent component
     * @param fa the storage array facade.
     * @param help_broker the help broker, may be null
     */
    
    public GatherSupportDataUI( Window parent,
                                StorageArrayFacade fa,
                                HelpBroker help_broker )
    {
        super(parent);
        Trace.println( 66, "Creating GatherSupportDataUI." );
        m_Facade = fa;
        m_HelpBroker = help_broker;
        m_Task = null;
        // The parent must implement PreferenceStoreProvider; otherwise this cast throws
        // ClassCastException.
        m_PreferenceStoreProvider = (PreferenceStoreProvider)parent;
        // Runs after the help broker is stored, because the help wiring inside checks it for null.
        buildGatherSupportDataDialog();
    } // GatherSupportDataUI

    /**
     * Handle actions the user takes in the UI to gather support data
     * @param action_event the ActionEvent triggered by the user
     */
    
    public void actionPerformed(ActionEvent action_event)
    {
        // All four controls share this listener, so the action is chosen by which component fired
        // the event.
        Object event = action_event.getSource();
        if ( event == m_FileTextField )
        {
            // Enter in the text field acts as a Start click only while the button still has its
            // Start role.
            if ( m_IsStartText )
                m_StartOkButton.doClick();
        }
        else if ( event == m_BrowseButton  )
        {
            selectFileFromBrowser();
        }
        else if ( event == m_CancelButton )
        {
            Trace.println( 66, "Click cancel button." );

            // Recorded before the task check so that a cancel during gathering can still close the
            // dialog when completion is reported.
            m_UserPressedCancel = true;
            // A running task is only asked to stop and the dialog stays open; with no running task
            // the dialog closes at once.
            if( m_Task != null && m_Task.isAlive() )
                m_Task.setCancelled();
            else 
                cancel();

        }
        else if ( event == m_StartOkButton )
        {
            Trace.println( 66, "Click start button." );

            // After completion the same button reads Done and closes the dialog.
            if (!m_IsStartText)
                cancel();
            else
            {
                // The path is trimmed first; fileIsGood returns false when overwriting is not
                // confirmed or not permitted, and then nothing starts.
                if (fileIsGood( m_FileTextField.getText().trim() ))
                    initiateGatheringSupportData();
            }
        }
    }

    /**
     * Update user progress indication
     */

    public void updateProgress(int percent, String mesg)
    {

        // The task may call this from another thread, so each Swing change is queued to the event
        // dispatch thread through invokeLater, which keeps the updates in call order.
        SwingUtilities.invokeLater(new GUIUpdater(percent, mesg) );
    }

    /**
     * Handle the error when opening the file
     */

    public void handleFileOpenError()
    {
        (new MessageBox(this, 
                        Resource.getString("ERROR_OPEN_FILE_TITLE"),
                        Resource.getString("ERROR_OPEN_FILE_MESSAGE"),
                        2,
                        4,
                        10 )).setVisible(true);
    }

    /**
     * Handle the handleFileZipError 
     */

    public void handleFileZipError()
    {
        (new MessageBox(this, 
                        Resource.getString("ERROR_ZIP_FILE_TITLE"),
                        Resource.getString("ERROR_ZIP_FILE_MESSAGE"),
                        2,
                        4,
                        10 )).setVisible(true);
    }

    /**
     * Builds what the user sees when 
     * they're going to write the support data
     */
    
    private void buildGatherSupportDataDialog()
    {
        // Minimum dialog size; the final size is the larger of these values and the content pane's
        // preferred size.
        final int MAIN_WIDTH = 480;
        final int MAIN_HEIGHT = 425;
        final int NONE = 0;
        final int COMPONENT_MARGIN = 5;
        final int BORDER_MARGIN = 15;
        final int GROUP_BUTTON_GAP = 20;
        // Extra right-hand margin on the instruction text.
        final int NO_WRAP_MARGIN = 25;

        //Browse mode components

        m_FileTextField = new JTextField();
        // Allow long file names to be entered.
        m_FileTextField.setMaximumSize( new Dimension( Short.MAX_VALUE, 20 ) );
        // Lets Enter in the field reach actionPerformed.
        m_FileTextField.addActionListener( this );
        m_FileTextField.addKeyListener( new KeyAdapter()
            {
                public void keyReleased( KeyEvent e )
                {
                    // Typing means the path no longer comes from the chooser, so the overwrite
                    // check applies again.
                    m_IsBrowserUsed = false;
                    // Because && binds tighter than ||, this reads as: the field is empty, OR a
                    // task exists and is still alive; either case keeps Start disabled.
                    if ( m_FileTextField.getText().trim().length() == 0 ||
                         m_Task != null && m_Task.isAlive() == true )
                    {
                        m_StartOkButton.setEnabled( false );
                    }
                    else
                    {
                        m_StartOkButton.setEnabled( true );
                        // Makes Enter anywhere in the dialog press Start.
                        getRootPane().setDefaultButton( m_StartOkButton );
                    }
                }
            } );

        m_BrowseButton = new JButton();
        m_BrowseButton.setText( Resource.getString ("BROWSE_BUTTON_TEXT") );
        m_BrowseButton.setMnemonic
             ( Resource.getChar( "BROWSE_BUTTON_MNEUMONIC" ) );
        m_BrowseButton.addActionListener( this );

        JLabel file_label = new JLabel(Resource.getString("FILE_PANEL_FILE"));
        file_label.setDisplayedMnemonic( Resource.getChar( "FILE_PANEL_MNEUMONIC"));
        // Lets the label's mnemonic move focus to the text field.
        file_label.setLabelFor( m_FileTextField );

        JPanel file_panel = new JPanel();
        file_panel.setLayout( new BoxLayout( file_panel, BoxLayout.Y_AXIS ) );
        file_panel.setBorder( new TitledBorder
            (Resource.getString("FILE_PANEL_BORDER_LABEL") ) );

        //
        // File name label.
        //
        JPanel l_panel_1 = new JPanel();
        l_panel_1.setLayout( new BoxLayout( l_panel_1, BoxLayout.X_AXIS ) );
        // The rigid area indents the label by the border margin, and the glue pushes it to the
        // left.
        l_panel_1.add( Box.createRigidArea( new Dimension( BORDER_MARGIN, 0 ) ) );
        l_panel_1.add( file_label );
        l_panel_1.add( Box.createHorizontalGlue() );
    
        //
        // Text Field and Browse button.
        //
        JPanel l_panel_2 = new JPanel();
        l_panel_2.setLayout( new BoxLayout( l_panel_2, BoxLayout.X_AXIS ) );
        // The text field stretches across the row because its maximum width is Short.MAX_VALUE,
        // while the fixed gaps keep the Browse button beside it.
        l_panel_2.add( Box.createRigidArea( new Dimension( BORDER_MARGIN,0 ) ) );
        {
            l_panel_2.add( m_FileTextField );
            l_panel_2.add( Box.createRigidArea
            ( new Dimension( GROUP_BUTTON_GAP, NONE ) ) );
            l_panel_2.add( m_BrowseButton );
            l_panel_2.add( Box.createRigidArea
            ( new Dimension( COMPONENT_MARGIN, NONE ) ) );
        }

        // Add label, and text field & browse button panes.
        file_panel.add( l_panel_1 );
        file_panel.add( l_panel_2 );
        // Add component margin to bottom of panel, before collection of components
        // are themselves added to a pane.
        file_panel.add( Box.createRigidArea( new Dimension( NONE, COMPONENT_MARGIN) ) );

        //
        // Message results panel.
        //

        // Build panel.
        JPanel msg_panel = new JPanel();
        msg_panel.setLayout( new BorderLayout() );
        msg_panel.setBorder( new TitledBorder( Resource.getString("MSG_PANEL_BORDER_LABEL") ) );

        // Read-only log of progress messages; each update appends its text here.
        m_MsgTextArea = new TextAreaNoFocus( UIManager.getColor( "window" ) );
        JScrollPane text_pane = new JScrollPane( m_MsgTextArea );     
        msg_panel.add( Box.createRigidArea( new Dimension
             ( BORDER_MARGIN, NONE ) ), BorderLayout.WEST );
        msg_panel.add( text_pane, BorderLayout.CENTER );
        msg_panel.add( Box.createRigidArea( new Dimension
             ( COMPONENT_MARGIN, NONE ) ), BorderLayout.EAST );
        msg_panel.add( Box.createRigidArea( new Dimension
             ( NONE, COMPONENT_MARGIN ) ), BorderLayout.SOUTH );

        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setStringPainted( false );
        // The range 0 to 100 matches the percent passed to updateProgress; GUIUpdater treats 100
        // or more as completion.
        m_ProgressBar.setMinimum( 0 );
        m_ProgressBar.setMaximum( 100 );
        m_ProgressBar.setValue( 0 );
        m_ProgressBar.setBorder( new TitledBorder
             ( Resource.getString("PROGRESS_LABEL_TEXT") ) );

        //
        // Console button panel.
        //

        // Build button panel.
        m_StartOkButton = new JButton();
        m_StartOkButton.setText(Resource.getString("START_BUTTON_TEXT_START"));
        m_StartOkButton.setMnemonic
        ( Resource.getChar( "START_BUTTON_MNEUMONIC" ) );
        // Disabled until the user types a path or approves one in the chooser.
        m_StartOkButton.setEnabled( false );
        m_StartOkButton.addActionListener( this );

        m_CancelButton = new JButton();
        m_CancelButton.setText( Resource.getString( "CANCEL_BUTTON_TEXT" ) );
        m_CancelButton.addActionListener( this );

        m_HelpButton = new JButton();
        m_HelpButton.setText( Resource.getString( "HELP_BUTTON_TEXT" ) );
        m_HelpButton.setMnemonic( Resource.getChar( "HELP_BUTTON_MNEUMONIC" ) );

        // Enable Help if the help broker object is not null.
        if ( m_HelpBroker != null )
        {
            // The dialog's help key and the Help button both open the same help ID.
            m_HelpBroker.enableHelpKey
                (this.getRootPane(), "gather_support_data", null);
            m_HelpBroker.enableHelpOnButton
                (m_HelpButton, "gather_support_data", null);
        }
      
        JPanel console_button_panel =  new JPanel();
        // There is no top inset; the bottom inset separates the buttons from the dialog edge.
        console_button_panel.setBorder( new EmptyBorder
        ( NONE, COMPONENT_MARGIN,  BORDER_MARGIN, COMPONENT_MARGIN));
        console_button_panel.setLayout
              ( new FlowLayout( FlowLayout.CENTER, GROUP_BUTTON_GAP, 
                COMPONENT_MARGIN ) );
        console_button_panel.add( m_StartOkButton );
        console_button_panel.add( m_CancelButton );
        console_button_panel.add( m_HelpButton );

        //
        // Main panel.
        //

        // Build collection panel for message & progress bar.
        JPanel console_panel = new JPanel();
        console_panel.setBorder( new EmptyBorder
             ( COMPONENT_MARGIN, COMPONENT_MARGIN, COMPONENT_MARGIN, COMPONENT_MARGIN ) );
        console_panel.setLayout( new BorderLayout() );
        console_panel.add( file_panel, BorderLayout.NORTH );
        console_panel.add( msg_panel, BorderLayout.CENTER );
        console_panel.add( m_ProgressBar, BorderLayout.SOUTH );

        // Quick help panel.
        QuickHelpButton quick_help_button = new QuickHelpButton
            ( Resource.getString("QUICK_HELP_LINK"),"fa_support_data", 
                                           m_HelpBroker );
        // Zero margin so the quick-help button adds no padding of its own.
        quick_help_button.setMargin
             ( new Insets( NONE, NONE, NONE, NONE ) );
        TextAreaNoFocus status_message = new TextAreaNoFocus
                ( Resource.getString ("CONFIRM_GATHER_SUPPORT_DATA_MESSAGE"));

        // Matches the dialog background so the instruction text reads as a label rather than an
        // input area.
        status_message.setBackground( getContentPane().getBackground() );
        status_message.setMargin
             ( new Insets( COMPONENT_MARGIN, COMPONENT_MARGIN, 
                           COMPONENT_MARGIN, NO_WRAP_MARGIN ) );

        // Build panel for Quick help button and instruction.
        JPanel header_panel = new JPanel();
        header_panel.setBorder
             ( new EmptyBorder
                  (COMPONENT_MARGIN, COMPONENT_MARGIN, COMPONENT_MARGIN, COMPONENT_MARGIN));
        header_panel.setLayout( new BorderLayout() );
        header_panel.add( quick_help_button, BorderLayout.NORTH );
        header_panel.add( status_message, BorderLayout.CENTER );

        // Build main panel.
        Container container = getContentPane();
        container.setLayout( new BorderLayout() );
        container.add( header_panel, BorderLayout.NORTH );
        container.add( console_panel, BorderLayout.CENTER );
        container.add( console_button_panel, BorderLayout.SOUTH );

        // Dialog specifications.

        // Set Dialog and button size based on largest components.
        int frame_width = Math.max( (int) getContentPane().getPreferredSize().getWidth(),
                                    MAIN_WIDTH  
                                    );

        // Width and height are chosen separately, each the larger of preferred and minimum; for
        // example, a preferred size of 520 by 300 gives a dialog of 520 by 425.
        int frame_height = Math.max( (int)  getContentPane().getPreferredSize().getHeight(),
                                     MAIN_HEIGHT
                                     );
        setSize(new Dimension(frame_width, frame_height));

        // Set title.
        setTitle( Resource.getString ("TITLE_BAR" ) );

        // Set close handler for when user chooses close option.
        addWindowListener( new WindowAdapter()
            {
                // Closing the window while a task runs asks it to stop; the listener then removes
                // itself so it acts only once.
                public void windowClosed( WindowEvent e )
                {
                    if ( m_Task != null && m_Task.isAlive() )
                    {
                        m_Task.setCancelled();
                    }
                    e.getWindow().removeWindowListener(this);
                }

                public void windowOpened( WindowEvent e )
                {
                    // Puts the cursor in the path field as soon as the dialog appears.
                    m_FileTextField.requestFocus();
                }
            }
        );
    }

    /**
     * Cancel the dialog
     */
    
    private void cancel()
    {
        // Posts a window-closing event instead of disposing directly, so the close goes through
        // the same handling as the window's own close control.
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    }

    /**
     * Shows a file chooser so the user can pick the output file
     */
    
    private void selectFileFromBrowser()
    {
        String file = null;
        // Stays false unless BrowserListener receives an approved file.
        m_IsBrowserUsed = false;
        // The directory remembered from the last accepted choice, used as the chooser's starting
        // directory.
        File initialDirectory = (File)m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference ("zaltevo.v0912api01.sam.toolsbroker.gathersupportdata.GatherSupportData_DIR");

        // The listener is built once and kept, while a new chooser is made on each Browse.
        if ( m_BrowserListener == null )
            m_BrowserListener = new BrowserListener(this);
        
        // The chooser's result is handled in BrowserListener when its window closes, not after
        // setVisible returns.
        m_PMChooser = new PMJFileChooser( this,
                                          m_BrowserListener,
                                          initialDirectory,
                                          28 );
        
        m_PMChooser.setTitle( Resource.getString("FILE_CHOOSER_TITLE") );
        JFileChooser choo = m_PMChooser.getPMJFileChooser();
        choo.addChoosableFileFilter( new ExtensionFileFilter( Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT"), Resource.getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION")));
        // Only files can be chosen, not directories.
        choo.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_PMChooser.setVisible(true);
        }

    /** Takes the file chosen in the file chooser when it is approved,
     * and remembers its directory.
     */
    
    static class BrowserListener extends WindowAdapter
    {
        /**
         * The owning dialog, whose fields this listener updates directly.
         */
        private final GatherSupportDataUI dialog;
        BrowserListener( GatherSupportDataUI dialog )
        {
            this.dialog = dialog;
        }
        
        public void windowClosing( WindowEvent evt )
        {
            // Only response code 14 saves the directory and fills in the path; any other response
            // leaves the dialog untouched.
            if ( (( PMJFileChooser )evt.getWindow()).getResponse() == 14 )
                {
                    // The directory is saved even when no file is selected, so the next Browse
                    // starts there.
                    dialog.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference( "zaltevo.v0912api01.sam.toolsbroker.gathersupportdata.GatherSupportData_DIR", dialog.m_PMChooser.getDirectory() );

                    if ( dialog.m_PMChooser.getFile() != null )
                    {
                        // Marks the path as coming from the chooser so fileIsGood skips its own
                        // overwrite prompt.
                        dialog.m_IsBrowserUsed = true;
                        dialog.m_FileTextField.setText(dialog.m_PMChooser.getFilePath());
                        dialog.m_StartOkButton.setEnabled(true);
                        dialog.m_StartOkButton.requestFocus();
                        dialog.getRootPane().setDefaultButton(dialog.m_StartOkButton);
                    }
                }
        }
    }

    /**
     * @return true if the file may be written to
     */
    
    private boolean fileIsGood(String file_path)
    {
        // If the extension resource is X, then "out" becomes "out.X" while "out.X" stays as it is;
        // the endsWith check is case-sensitive.
        String file_ext = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT");

        if (!file_path.endsWith("."+file_ext))
            file_path = file_path+"."+file_ext;

        // Stored for initiateGatheringSupportData, which uses this File and not the raw text.
        m_OutputFile = new File( file_path );

        // Shows the full path of an existing file so the user sees which one is affected.
        if ( m_OutputFile.exists() )
            m_FileTextField.setText
                (m_OutputFile.getAbsolutePath());
        
        // Only a typed path to an existing file that has not been approved needs confirmation; a
        // new file, a chooser path or an earlier approval passes straight through.
        if ( !m_IsBrowserUsed &&
             m_OutputFile.exists() &&
             m_IsFileReusable == false )
        {
            return canReuseFile();
        }
        return true;
    }

    /**
     * @return true if the user says it's ok to open a file which already exists
     */
    
    private boolean canReuseFile()
    {
        
        m_FileTextField.requestFocus();
        // An existing file that cannot be written is refused with a message; a writable one brings
        // up the overwrite prompt.
        if ( m_OutputFile.canWrite() )
        {
            PMJFileChooser.displayOverwriteMessageBox
                (this, m_OutputFile,
                 new WindowAdapter()
                 {
                     public void windowClosed(WindowEvent e)
                     {
                         // Response 16 keeps reuse blocked and response 14 allows it; any other
                         // response leaves the flag unchanged.
                         if ((( MessageBox )e.getSource()).getResponse() == 16 )
                         {
                             m_IsFileReusable = false;
                         }
                         else if ((( MessageBox )e.getSource()).getResponse() == 14 )
                         {
                             m_IsFileReusable = true;
                         }
                     }
                 }
                );
        }
        else
        {
            PMJFileChooser.displayNoPermissionsMessageBox
                ( this, m_OutputFile );
            m_IsFileReusable = false;
        }
        // Returns whatever the prompt's listener has set by the time the call above returns; after
        // one approval, later Start clicks pass without asking because the flag stays true.
        return m_IsFileReusable;
    }

    /**
     * Create a GatherSupportData thread to actually write the file and show what's going on.
     */
    private void initiateGatheringSupportData()
    {
        // Stops Enter in the field from reaching actionPerformed while the task runs and after it
        // ends.
        m_FileTextField.removeActionListener( this );
        // Shows the final path, with the extension included.
        m_FileTextField.setText( m_OutputFile.getAbsolutePath() );
        m_FileTextField.setEditable( false );
        m_CancelButton.setEnabled( true );
        m_StartOkButton.setEnabled( false );
        m_BrowseButton.setEnabled( false );

        ((TitledBorder)m_ProgressBar.getBorder()).setTitle( Resource.getString( "PROGRESS_LABEL_TEXT" ) );
        // A new task for each start, with this dialog receiving its progress and error callbacks.
        m_Task = new GatherSupportData( this, m_Facade, m_OutputFile );
        // Kept in m_Task so that Cancel and closing the window can ask it to stop.
        m_Task.start();
    }

    /**
     * Carries one progress update to the event thread; the percent and message are copied when it
     * is built.
     */
    private class GUIUpdater implements Runnable
    {
        GUIUpdater( int percent, String mesg )
        {
            m_Percent = percent;
            m_Msg = mesg;
        }
        
        public void run()
        {
            m_ProgressBar.setValue( m_Percent );
            // Messages are appended exactly as given, so any line breaks must come from the task.
            m_MsgTextArea.append( m_Msg );
            // Any value of 100 or more is the completion signal; lower values only move the bar.
            if ( m_Percent >= 100 )
            {
                ((TitledBorder)m_ProgressBar.getBorder()).setTitle( Resource.getString( "PROGRESS_LABEL_TEXT_COMPLETE" ) );
                // From now on the Start/OK button closes the dialog.
                m_IsStartText = false;
                m_StartOkButton.setText( Resource.getString("START_BUTTON_TEXT_DONE") );
                m_StartOkButton.setEnabled( true );
                // Focus and the default button move to Done so that Enter closes the dialog.
                m_StartOkButton.requestFocus();
                getRootPane().setDefaultButton( m_StartOkButton );
                // If the user pressed cancel while gathering, close the dialog now.
                if ( m_UserPressedCancel )
                    m_StartOkButton.doClick();
            }
        } // run

        private int m_Percent;
        private String m_Msg;
    }

} // GatherSupportDataUI
