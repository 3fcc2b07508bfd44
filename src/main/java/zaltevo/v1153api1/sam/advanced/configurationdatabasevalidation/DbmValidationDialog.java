/*
 * Builds a dialog where the user picks a controller with status code 1, 5 or 7, a disk or memory
 * source and an output file path, then runs a DbmValidation task and shows its result. The
 * constructor lays out the content through initializeGUI, fills the path field with a timestamped
 * name under the data directory, and tries to create that directory. Start disables the inputs,
 * spins the progress bar and hands the chosen controller, source code and file to a new task with
 * the file-system check on and the mirror and content checks off. updateGUI then renames Start to
 * OK and shows completion, cancelling or a problem, while Cancel either flags a live task or
 * closes. Browse opens a chooser whose window listener writes the picked path back into the text
 * field and m_File.
 */
package zaltevo.v1153api1.sam.advanced.configurationdatabasevalidation;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.Convert;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class DbmValidationDialog extends ParentModalDialogV2 implements
        ActionListener
{
    //File path information for the default filename.
    private static final String SEPARATOR = System.getProperty( "file.separator" ); //$NON-NLS-1$
    private static final String DIR_NAME = "FirmwareUpgradeReports"; //$NON-NLS-1$
    /**
     * Reports folder under the directory named by the zaltevo.datadir system property; the
     * constructor tries to create it and the default file path is built inside it.
     */
    private static final String BASEDIR = System.getProperty( "zaltevo.datadir" ) + SEPARATOR + DIR_NAME; //$NON-NLS-1$
    /**
     * Twelve-digit timestamp prefix for the default file name: four-digit year, month, day, hour,
     * minutes; kk counts hours 1 to 24, so the midnight hour prints as 24 rather than 00.
     */
    private static final String DATE_FORMAT_STRING = "yyyyMMddkkmm"; //$NON-NLS-1$
    /**
     * Suffix of the default name only; the chooser's filter extension comes from a resource string
     * instead.
     */
    private static final String DEFAULT_EXTENSION = ".zip"; //$NON-NLS-1$

    /**
     * With FINAL_PROGRESS, the bar's values at start and finish; 100 matches a JProgressBar's
     * default maximum, so a successful run shows a full bar.
     */
    private static final int INITIAL_PROGRESS = 0;
    private static final int FINAL_PROGRESS = 100;
    
    /**
     * Counted in character columns; the field's minimum size is pinned to the preferred size this
     * gives, so the layout won't shrink it.
     */
    private static final int COLUMN_WIDTH = 45; //width of text field
    /**
     * Gives the firmware version for the default name and the controller list, and is passed to
     * every validation task.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Controller read from the combo box when Start is pressed; null until then.
     */
    private ControllerInfo m_ControllerInfo;

    //GUI Components
    private JButton m_StartButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;
    private JButton m_BrowseButton;

    private JTextField m_LogTextField;

    private File m_Directory;
    /**
     * Target file: starts as the default path, is replaced by a chooser pick, and at Start by
     * whatever the text field holds; its parent folder is where the chooser opens.
     */
    private File m_File;

    /**
     * Holds ControllerInfo items, drawn by ComboBoxRenderer.
     */
    private JComboBox m_ControllerSelectionBox;

    /**
     * Disk is selected at start; the two buttons are exclusive through a ButtonGroup, and memory
     * switches the task's source code from 1 to 2.
     */
    private JRadioButton m_DiskLocationButton;
    private JRadioButton m_MemoryLocationButton;

    //PMJFileChooser listener
    protected PMJFileChooserListener m_FileChooserListener;

    //GUI Components
    protected JProgressBar m_ProgressBar;
    protected JLabel m_ProgressBarLabel;
    protected JLabel m_ProgressLabel;
    
    protected PMJFileChooser m_PMChooser;

    protected KeyAdapter m_KeyAdapter;

    //A class variable for object extention
    protected String m_FileChooserPath = null;
    
    /**
     * Current run; null before the first Start. Cancel and updateGUI read its state.
     */
    DbmValidation m_Task = null;

    public DbmValidationDialog( Window parent, StorageArrayFacade facade,
            HelpBroker helpBroker )
    {
        // No built-in buttons: Cancel and Help are added at the end of the constructor, Start and
        // Browse through createButton in initializeGUI.
        super( parent, DialogPanel.ButtonOption.NO_BUTTONS, null );
        
        m_Facade = facade;
        m_ControllerInfo = null;
        // Trailing separator is kept; File normalizes it away.
        m_Directory = new File( BASEDIR + SEPARATOR );
        setHelpBroker( helpBroker );

        // Must follow the m_Facade assignment, since the default file name and the controller list
        // are read from the facade.
        initializeGUI();

        //Create the directory where information will be stored 
        try
        {
            // Only a SecurityException is caught and traced; the dialog opens whether or not the
            // directory exists afterwards.
            if( !m_Directory.exists() )
            {
                m_Directory.mkdir();
            }
        }
        catch( SecurityException e )
        {
            Trace.getComponent( 79 ).println( 
                    Level.SEVERE, "Could not create the directory", //$NON-NLS-1$
                    e.getMessage() );
        }

        //Setup the Cancel and Help buttons.
        m_CancelButton = addCancelButton();
        m_HelpButton = addHelpButton( helpBroker );
    }
    
    /**
     * Update the GUI elements based on the result of the validation task.
     * @param success  indicates if the task was executed successfully
     */
    public void updateGUI( boolean success )
    {
        //Update the Start/OK button.
        m_StartButton.setEnabled( true );
        // The same button becomes OK; actionPerformed tells the two roles apart by this caption,
        // so the next click closes the dialog instead of starting another run.
        m_StartButton.setText( DialogPanel.OK_LABEL );
        m_StartButton.setFocusable( true );
        m_StartButton.requestFocus();

        //Update the Progress bar
        m_ProgressBar.setIndeterminate( false );
        // The bar stops spinning in every case but is filled only on success; on cancel or failure
        // it stays at INITIAL_PROGRESS, set when Start was pressed.
        if( success )
        {
            m_ProgressLabel.setText( Resource
                    .getString( "PROGRESS_LABEL_TEXT_COMPLETE" ) ); //$NON-NLS-1$
            m_ProgressBar.setValue( FINAL_PROGRESS );
        }
        else if( m_Task.isCancelled() )
        {
            // Reached when success is false, so m_Task must be non-null then, because its state
            // picks the message.
            m_ProgressLabel.setText( Resource
                    .getString( "PROGRESS_LABEL_TEXT_CANCELLING" ) ); //$NON-NLS-1$
        }
        else
        {
            m_ProgressLabel
                    .setText( Resource
                            .getString( "PROGRESS_LABEL_TEXT_PROBLEM_OCCURRED" ) ); //$NON-NLS-1$
            
            //If the validation could not be launched because one instance 
            //is already in progress then tell the user.
            boolean multipleRun = m_Task.isValidationInProgress();
            // Other failures only change the progress text; when the task reports a validation
            // already running, a message panel with an OK button is shown as well.
            if ( multipleRun )
            {
                MessagePanel panel = new MessagePanel( Resource.getString( "CONFIGURATION_DATABASE_VALIDATION_DIALOG_ERROR_TITLE_TEXT" ),
                                                       Resource.getString( "RAWDATA_TRANSFER_ALREADY_STARTED_GUI_TEXT" ), 
                                                       4, DialogPanel.ButtonOption.OK );
                //Add a listener so that when the user clicks OK the dialogs will be closed.
                panel.addDialogPanelListener( new DialogPanelListener()
                {
                    public void panelClosed( DialogPanelEvent panelEvent )
                    {
                        if( ( (MessagePanel)panelEvent.getSource() ).getResponse() == MessagePanel.OK_LABEL )
                        {
                            close();
                        }
                    }
                } );
                // The dialog itself is the owner; it is closed only through the listener above,
                // after the user answers OK.
                panel.showDialog( this, true );    
            }
        }
    }
    
    /**
     * Branch order matters: the Start test with the start caption comes before the bare
     * m_StartButton test, so the button starts a run while it reads Start and closes the dialog
     * once updateGUI renamed it OK. The text field also reports here, but Enter in it matches no
     * branch.
     */
    public void actionPerformed( ActionEvent event )
    {
        Object object = event.getSource();

        if( object == m_BrowseButton )
        {
            showFileChooserDialog();
        }
        else if( object == m_StartButton && m_StartButton.getText().equalsIgnoreCase( Resource.getString( "START_BUTTON_TEXT_START" ) ) ) //$NON-NLS-1$
        {
          //Disable gui components
            m_ControllerSelectionBox.setEnabled( false );
            m_DiskLocationButton.setEnabled( false );
            m_MemoryLocationButton.setEnabled( false );
            // Inputs stay disabled for the rest of the dialog's life; updateGUI re-enables only
            // the Start/OK button, so one dialog starts at most one run.
            m_StartButton.setEnabled( false );
            m_LogTextField.setEnabled( false );
            m_BrowseButton.setEnabled( false );

            m_ProgressLabel.setText( Resource .getString( "PROGRESS_LABEL_TEXT_START" ) ); //$NON-NLS-1$
            m_ProgressBar.setValue( INITIAL_PROGRESS );
            // Stays indeterminate until updateGUI switches it back.
            m_ProgressBar.setIndeterminate( true );
            startValidation();
        }
        else if( object == m_CancelButton )
        {
            // Disabled at once so repeat clicks do nothing; a live task is only flagged through
            // setCancelled and the dialog stays open, while with no task or a finished one the
            // dialog closes.
            m_CancelButton.setEnabled( false );
            
            if( m_Task != null && m_Task.isAlive() )
            {
                m_Task.setCancelled();
            }
            else
            {
                close();
            }
        }
        else if( object == m_StartButton )
        {
            // Reached only when the caption no longer matches Start, that is in the OK state after
            // updateGUI.
            close();
        }
    }
    
    /**
     * Closes the Configuration Database Dialog.
     */
    protected void closeDialog()
    {
        close();
    }
    
    /**
     * Creates the PMJFileChooser dialog to retrieve the filename and path
     * specified by the user.
     * 
     * @return  the PMJFileChooser
     */
    protected PMJFileChooser createFileChooser()
    {
    	if( m_FileChooserListener == null )
        {
            m_FileChooserListener = new PMJFileChooserListener();
        }
    	
    	// A fresh chooser is built on every Browse, opening in m_File's folder and preset to its
    	// name; m_File must be non-null here, which initializeGUI ensures. The instance is kept in
    	// m_PMChooser, which the window listener reads.
    	m_PMChooser = new PMJFileChooser( this, new PMJFileChooserListener(), 
                                          m_File.getParent(), 28 );
        m_PMChooser.setTitle( Resource.getString( "CONFIGURATION_DATABASE_VALIDATION_FILE_SELECTION_TITLE" ) ); //$NON-NLS-1$
        m_PMChooser.setFileName(m_File);
        
        return m_PMChooser;
    }

    private void initializeGUI()
    {
        ButtonGroup buttonGroup = new ButtonGroup();
        
    	//Default Filename.
        SimpleDateFormat dateFormatter = new SimpleDateFormat( DATE_FORMAT_STRING );
        // Yields a name of the form twelve-digit timestamp, underscore, firmware version string,
        // .zip.
        String fileName = dateFormatter.format( new Date() ) + "_" + Convert.toVersionString( m_Facade.getSaData().getFwVersion() ) + DEFAULT_EXTENSION; //$NON-NLS-1$
        
        QuickHelpLabel quickHelpLabelLocation = new QuickHelpLabel( Resource
                .getString( "QUICK_HELP_LOCATION" ) ); //$NON-NLS-1$

        ContentPanel contentPanel = new ContentPanel();
        GroupLayout layout = new GroupLayout( contentPanel );
        contentPanel.setLayout( layout );
        
        setTitle( Resource.getString( "CONFIGURATION_DATABASE_VALIDATION_DIALOG_TITLE_TEXT" ) ); //$NON-NLS-1$
        
        JLabel titleText = new JLabel ( Resource.getString( "CONFIGURATION_DATABASE_VALIDATION_MESSAGE" ) );
        
        JLabel locationLabel = new JLabel( Resource.getString( "DATABASE_VALIDATION_LOCATION_LABEL" ) ); //$NON-NLS-1$
        m_DiskLocationButton = new JRadioButton( Resource.getString( "DATABASE_VALIDATION_DISK_LOCATION_RADIO_BUTTON_LABEL" ) ); //$NON-NLS-1$
        m_DiskLocationButton.setSelected( true );
        m_DiskLocationButton.setMnemonic( Resource.getChar( "DATABASE_VALIDATION_DISK_LOCATION_RADIO_BUTTON_LABEL_MNEMONIC" ) ); //$NON-NLS-1$
        m_MemoryLocationButton = new JRadioButton( Resource.getString( "DATABASE_VALIDATION_MEMORY_LOCATION_RADIO_BUTTON_LABEL" ) ); //$NON-NLS-1$
        m_MemoryLocationButton.setMnemonic( Resource.getChar( "DATABASE_VALIDATION_MEMORY_LOCATION_RADIO_BUTTON_LABEL_MNEMONIC" ) ); //$NON-NLS-1$
    	buttonGroup.add( m_DiskLocationButton );
    	buttonGroup.add( m_MemoryLocationButton );
    	
    	
    	//content panel for controller information
        JLabel controllerLabel = new JLabel( Resource .getString( "SELECT_CONTROLLER_LABEL" ) ); //$NON-NLS-1$
        // The filtered, sorted array; a non-empty array leaves its first controller selected, an
        // empty one leaves no selection.
        m_ControllerSelectionBox = new JComboBox( populateControllerLocationComboBox() );
        // Shows each controller by slot name instead of its toString.
        m_ControllerSelectionBox.setRenderer( new ComboBoxRenderer() );
        Utilities.setComboBoxSize( m_ControllerSelectionBox );
        controllerLabel.setDisplayedMnemonic( Resource .getChar( "SELECT_CONTROLLER_LABEL_MNEMONIC" ) ); //$NON-NLS-1$
        controllerLabel.setLabelFor( m_ControllerSelectionBox );
        
        
        m_LogTextField = new JTextField();
        m_LogTextField.setColumns( COLUMN_WIDTH );
        // Keeps the 45-column width as the floor when the layout shrinks.
        m_LogTextField.setMinimumSize( m_LogTextField.getPreferredSize() );
        m_LogTextField.addActionListener( this );
        
        JLabel fileLabel = new JLabel( Resource .getString( "SPECIFY_FILENAME_LABEL" ) );
        fileLabel.setDisplayedMnemonic( Resource.getChar( "SPECIFY_FILENAME_LABEL_MNEMONIC" ) ); //$NON-NLS-1$
        fileLabel.setLabelFor( m_LogTextField );
       	
    	JPanel progressPanel = buildProgressBarPanel();
    	
        m_BrowseButton  = createButton( Resource.getString( "BROWSE_BUTTON_TEXT" ), Resource.getChar( "BROWSE_BUTTON_TEXT_MNEMONIC" ) );
    	m_BrowseButton.setEnabled( true );
    	m_BrowseButton.addActionListener( this );
    	// Not focusable, so Tab moves between the field and the other controls without stopping on
    	// Browse.
    	m_BrowseButton.setFocusable( false );
    	
    	m_StartButton = createButton( Resource.getString( "START_BUTTON_TEXT_START" ), new Character( Resource.getChar( "START_BUTTON_MNEMONIC" ) ) ); //$NON-NLS-1$ //$NON-NLS-2$
    	m_StartButton.setEnabled( true );
    	m_StartButton.addActionListener( this );

        //set the default filename to be saved to disk.
        String path = BASEDIR + SEPARATOR + fileName;
        // Field and m_File start with the same path; they can diverge when the user types, and
        // startValidation re-reads the field.
        m_File = new File( path );
        m_LogTextField.setText( path );
    	
    	//sets all of the group layout horizontal components.
    	layout.setHorizontalGroup(layout.createParallelGroup()
    			.addComponent( titleText , 0, GroupLayout.DEFAULT_SIZE ,Short.MAX_VALUE)
    			.addGroup( layout.createSequentialGroup()
    					.addComponent( locationLabel )
    					.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
    					.addComponent( quickHelpLabelLocation ) )
    			.addComponent( m_DiskLocationButton )
    			.addComponent( m_MemoryLocationButton )
    			.addComponent( controllerLabel )
    			.addComponent( m_ControllerSelectionBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE )
    			.addComponent( fileLabel )
    			.addGroup( layout.createSequentialGroup()
    					.addComponent( m_LogTextField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
    					.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
    					.addComponent( m_BrowseButton ) )
    			.addComponent( progressPanel )
    			);
    	
    	//sets all of the group layout vertical components.
    	layout.setVerticalGroup(layout.createSequentialGroup()
    			.addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
    			.addComponent( titleText )
    			.addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
    			.addGroup( layout.createParallelGroup( GroupLayout.Alignment.CENTER )
    					.addComponent( locationLabel )
    					.addComponent( quickHelpLabelLocation ) )
    			.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
    			.addComponent( m_DiskLocationButton )
    			.addComponent( m_MemoryLocationButton )
    			.addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
    			.addComponent( controllerLabel )
    			.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
    			.addComponent( m_ControllerSelectionBox )
    			.addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
    			.addComponent( fileLabel )
    			.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
    			.addGroup( layout.createParallelGroup()
    					.addComponent( m_LogTextField )
    					.addComponent( m_BrowseButton ) )
    			.addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED)
    			.addComponent( progressPanel));

        
    	contentPanel.setHelpString( "GUID-31393B38-F6AC-407E-9F93-C873336731DE" ); //$NON-NLS-1$
        // Installs the finished panel as the dialog body.
        setContentPanel( contentPanel );
    }
    
    private JPanel buildProgressBarPanel()
    {
        //--Create JPanel Container
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout ( panel );
        panel.setLayout( layout );
        
        // Create Label for the ProgressBar.
        m_ProgressBarLabel = new JLabel( Resource.getString( "PROGRESS_LABEL_TEXT" ) ); //$NON-NLS-1$

        //--Create ProgressBar.
        m_ProgressBar = new JProgressBar();
        // Transparent and without a percentage string, so only the bar itself shows.
        m_ProgressBar.setOpaque( false );
        m_ProgressBar.setStringPainted( false );
        m_ProgressBarLabel.setLabelFor( m_ProgressBar );

        //--Create Progress label
        m_ProgressLabel = new JLabel( "  " ); //$NON-NLS-1$
        // Two spaces give the label a non-zero height before any status text, so the panel keeps
        // its size when text appears.
        m_ProgressLabel.setLabelFor( m_ProgressBar );
   
        // Title label, bar and status label stacked; only the bar stretches across.
        layout.setHorizontalGroup( layout.createParallelGroup ( )
        		.addComponent( m_ProgressBarLabel )
        		.addComponent( m_ProgressBar, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
        		.addComponent( m_ProgressLabel )
        );
        
        layout.setVerticalGroup( layout.createSequentialGroup ( )
        		
        		.addComponent ( m_ProgressBarLabel )
        		.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED)
        		.addComponent ( m_ProgressBar )
        		.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED)
        		.addComponent ( m_ProgressLabel )
        );
        
        return panel;
    }
    
    private ControllerInfo[] populateControllerLocationComboBox()
    {
        // Raw list of every controller the facade reports.
        ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();

        //collect the online controllers in an array list
        ArrayList<ControllerInfo> controllers = new ArrayList<ControllerInfo>();
        
        for( int i = 0; i < controllerInfos.length; i++ )
        {
            int controllerStatus = controllerInfos[i].getStatus().getValue();

            // Keeps only controllers whose status code is 1, 7 or 5; for three controllers with
            // codes 1, 3 and 5, the first and third are listed.
            if( controllerStatus == 1
                    || controllerStatus == 7
                    || controllerStatus == 5 )
            {
                controllers.add( controllerInfos[i] );
            }
        }
        
        // toArray fills this pre-sized array and returns it, so the sort acts on controllersSorted
        // itself, using ControllerInfo's natural ordering; no matches give an empty array.
        ControllerInfo[] controllersSorted = new ControllerInfo[controllers.size()];
        
        //sort controller array
        Arrays.sort(controllers.toArray(controllersSorted));
        
        return controllersSorted;
    }
    
    private void startValidation()
    {
        // Source code 1 for disk and 2 for memory; of the three checks only the file-system check
        // is requested.
        int sourceLocation = 1;
        boolean isFileSystemCheck = true;
        boolean isMirrorCheck = false;
        boolean isContentCheck = false;
        
        m_ControllerInfo = (ControllerInfo)m_ControllerSelectionBox.getSelectedItem();

        if( m_MemoryLocationButton.isSelected() )
            sourceLocation = 2;
            
        // The field wins over an earlier chooser pick, so a hand-edited path is what the task
        // receives.
        m_File = new File( m_LogTextField.getText() );
        m_Task = new DbmValidation( this, m_Facade, m_ControllerInfo, 
            isMirrorCheck, isFileSystemCheck, isContentCheck, sourceLocation, m_File );
        
        // The dialog is passed to the task as its first argument.
        m_Task.start();
    }
    

    /**
     * Displays the FileChooser Dialog. The user selects a file and the 
     * filename and path is stored in a File class variable. 
     * 
     * @see PMJFileChooser
     */
    private void showFileChooserDialog()
    {
    	JFileChooser fileChooser = null;

        PMJFileChooser pmFileChooser = null;
        // Each call gets a new chooser, so the extension filter below is added once per chooser.
        pmFileChooser = createFileChooser();
        fileChooser = pmFileChooser.getPMJFileChooser();

        //Filter on the output file extension.
        fileChooser.addChoosableFileFilter(
        		new ExtensionFileFilter(
        				Resource.getString( "GSD_OUTPUT_FILE_FILTER_EXT" ),
        				Resource.getString( "GSD_OUTPUT_FILE_FILTER_DESCRIPTION" ) ) );

        // Folders can be browsed but not chosen as the target.
        fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
        // The picked file is applied in PMJFileChooserListener.windowClosed, not here.
        pmFileChooser.setVisible( true );
    }

    private class ComboBoxRenderer extends DefaultListCellRenderer
    {
        public ComboBoxRenderer()
        {
            setHorizontalAlignment( SwingConstants.LEFT );
            setVerticalAlignment( SwingConstants.CENTER );
        }

        public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
        {
            // Super call sets the default colors, font and border, then its text is replaced by
            // the CONTROLLER_LABEL pattern filled with the slot name; every value must be a
            // ControllerInfo or the cast fails.
            super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
            String text = MessageFormat.format( Resource
                    .getString( "CONTROLLER_LABEL" ), //$NON-NLS-1$
                    ( ( ControllerInfo )value ).getControllerSlotName() );
            setText( text );
            // Colors are taken from the list each time, since the one renderer is reused for every
            // cell.
            if( isSelected )
            {
                setBackground( list.getSelectionBackground() );
                setForeground( list.getSelectionForeground() );
                
            }
            else
            {
                setBackground( list.getBackground() );
                setForeground( list.getForeground() );
            }
            // Returning itself is how DefaultListCellRenderer works: one component is stamped for
            // each cell.
            return this;
        }
    }

	class PMJFileChooserListener extends WindowAdapter 
	{
        //Takes over the chosen file when the chooser is closed with the first button.
        public void windowClosed( WindowEvent e )
        {
            // Both OK and a non-null file are needed; otherwise the field and m_File keep their
            // earlier values.
            if( ( ( PMJFileChooser )e.getWindow() ).getResponse() == PMJFileChooser.ID_OK
                    && m_PMChooser.getFile() != null )
            {
            	m_LogTextField.setText( m_PMChooser.getFilePath() );
            	m_File = new File( m_PMChooser.getFilePath() );

                m_StartButton.setEnabled( true );
                m_StartButton.requestFocus();
                // Start is made the default button, so Enter then triggers Start through the root
                // pane.
                getRootPane().setDefaultButton( m_StartButton );
            }
        }
	}
}
