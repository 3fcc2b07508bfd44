/*
 * Presents a dialog for picking an output file and starting support data collection, either built
 * inline as an embedded content panel or handed to a separate modal wrapper. The path comes from
 * the text field or from a file chooser whose closing listener fills that field, and both
 * keystrokes and the chooser switch the start button on or off. Pressing start runs fileIsGood,
 * which adds the output extension and, for an existing file not picked in the chooser, leads to an
 * overwrite prompt before the execution summary dialog starts gathering. The last used directory
 * is kept under one preference store key, which is read whenever a chooser is created.
 */
package zaltevo.v0970api01.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.shared.ExtensionFileFilter;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.PMJFileChooser;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.shared.wizard.ContentPanel;
import zaltevo.v0970api01.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class GatherSupportDataUI extends DialogPanel
    implements ActionListener
{
    static final int COLUMNS = 45;
    static final Dimension MSG_AREA_SIZE = new Dimension( 275, 50 );

    static final String GATHER_SUPPORT_DATA_HELP = "gather_support_data";

    static final int SUMMARY_BOX_HEIGHT = 120;
    
    /**
     * Passed as the modal flag to both the non-embedded wrapper and the execution summary dialog.
     */
    static final boolean m_ThisDialogIsModal = true;

    StorageArrayFacade m_StorageArrayFacade;
    HelpBroker m_HelpBroker;
	File m_OutputFile;

    protected JTextField m_FileTextField;
    protected JButton m_BrowseButton;
    protected JButton m_HelpButton;
    protected KeyAdapter m_KeyAdapter;
    protected JButton m_CancelButton;
    protected JButton m_StartOkButton;
    private JButton m_CloseButton;

	protected PMJFileChooser m_PMChooser;
	protected BrowserListener m_BrowserListener;

    protected Window m_Parent;
    
    private ShowExecutionSummaryDialog m_ExecutionSummaryDialog;
    protected PMJFileChooser m_FileChooser;
    
    private GatherSupportDataNonEmbeddedUI m_GatherSupportDataNonEmbeddedUI;
    
    protected boolean m_IsStartText = true; // Tracks the text of the start button.
    
    private boolean m_IsEmbedded;
    protected boolean m_IsBrowserUsed = false;  // tracks whether the file chooser dialog was used
    protected boolean m_IsFileReusable = false;  // used to confirm overwrite a filename
    /**
     * Absolute path of the chooser's starting directory, or null when the chooser reports none.
     */
    protected String m_FileChooserPath = null;

    /**
     * Stores the collaborators before building, because both builders read m_Parent and the
     * embedded one reads m_IsEmbedded.
     */
    public GatherSupportDataUI( Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker, boolean isEmbedded )
    {
    	super( 6, isEmbedded );
    	Trace.println( 66, "Creating GatherSupportDataUI." );

        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;
        m_IsEmbedded = isEmbedded;
        
        if ( m_IsEmbedded )
        {
        	buildEmbeddedGatherSupportDataDialog();
        }
        else
        {
        	buildNonEmbeddedGatherSupportDataDialog();
        }
    }
    
    /**
     * Skips both builders, so no components or collaborators are set up by this constructor.
     */
    protected GatherSupportDataUI( boolean isEmbedded )
    {
    	super( 6, isEmbedded );
    }

    // Event Handling for the JComponents
    public void actionPerformed( ActionEvent e )
    {
        Object o = e.getSource();

        // Enter in the text field acts like pressing start, but only while the start button shows
        // its start text.
        if ( o == m_FileTextField )
        {
            if ( m_IsStartText )
            {
				m_StartOkButton.doClick();
            }
        }
        else if ( o == m_BrowseButton )
        {
            selectFileFromBrowser();
        }
        else if ( o == m_CloseButton )
        {
        	Trace.println( 66, "Click close button." );
			super.actionPerformed( e );
        }
        else if ( o == m_StartOkButton )
        {
        	Trace.println( 66, "Click start button." );
            startButtonPress();
        }
        else if ( o == m_CancelButton )
        {
        	Trace.println( 66, "Click close button." );
			super.actionPerformed( e );
        }
        else if ( o == m_HelpButton )
        {
        	super.actionPerformed( e );
        }
    }

	/**
	 * Clears both flags so the next start validates an existing file again instead of reusing an
	 * earlier overwrite answer or chooser pick.
	 */
	void disableGatherSupportDataUI()
	{
		m_IsFileReusable = false;
		m_IsBrowserUsed = false;
	}

	protected void createAndInitializeFileChooser()
    {
        m_FileChooser = createFileChooser();

        // Records the chooser's directory so the branches below can decide how to prefill the text
        // field.
        if ( m_FileChooser.getDirectory() != null )
        {
	        m_FileChooserPath = m_FileChooser.getDirectory().getAbsolutePath();
        }

        // An empty or missing path puts the chooser directory plus a trailing separator in the
        // field, and the start button state is then recomputed from that text.
        if ( m_FileChooserPath == null || m_FileChooserPath.length() <= 0 )
        {
	        m_FileTextField.setText( m_FileChooser.getDirectory().getAbsolutePath() + File.separatorChar );
        }
        else if ( m_FileChooserPath.charAt( m_FileChooserPath.length() - 1 ) == File.separatorChar )
        {
            m_FileTextField.setText( m_FileChooser.getDirectory().getAbsolutePath() );
        }

        fileTextAreaChangeHandler();
    }

    /**
     * Returns true only when the path names a file rather than a directory and needs no overwrite
     * confirmation; on true, the file's parent becomes the remembered directory.
     */
    protected boolean fileIsGood( String filename )
    {
		String fileExtension = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT");

        File file = new File(filename);
		// A trailing separator or an existing directory means no file name was given, so a warning
		// is shown and nothing else is changed.
		if( filename.endsWith( File.separator ) || file.isDirectory() )
		{
                  MessageBox msgBox = new MessageBox( getParentWindow(),
					Resource.getString( "NO_FILENAME_WARNING_TITLE" ),
					Resource.getString( "NO_FILENAME_WARNING" ),
				        2,
					4,
					10 );
				  msgBox.setVisible( true );

			return false;
		}
		else // Append the output file extension when it is missing.
		{
			// For input "out" and a resource extension value E, the field and m_OutputFile become
			// "out.E"; a name already ending in ".E" is kept as is.
			if( !filename.endsWith( "." + fileExtension ) )
			{
				filename = filename + "." + fileExtension;
				m_FileTextField.setText(filename);
			}

			m_OutputFile = new File( filename );
		}

		// Shows the full absolute path of an existing file so the user sees exactly what would be
		// overwritten.
		if (m_OutputFile.exists())
		{
			m_FileTextField.setText(m_OutputFile.getAbsolutePath());
		}
		
        // only perform validation if the file is not a reusable file
        // and the browser was not used
        if ( !m_IsBrowserUsed && m_OutputFile.exists() && !m_IsFileReusable )
        {
            // Reached only while m_IsFileReusable is false, so this returns false and
            // startButtonPress then shows the overwrite prompt.
            return canReuseFile();
        }
        // Written only once validation passes; createFileChooser reads this key back on the next
        // browse.
        PreferenceStore.getInstance().put( "zaltevo.v0970api01.sam.advanced.gathersupportdata.GatherSupportData_DIR", m_OutputFile.getParentFile() );
        return true;
    }

    /**
     * Returns the current reuse flag after forcing it to false when the file is not writable,
     * which also shows a permissions message.
     */
    private boolean canReuseFile()
    {
        m_FileTextField.requestFocus();
        if (!m_OutputFile.canWrite())
        {
            PMJFileChooser.displayNoPermissionsMessageBox(getParentWindow(), m_OutputFile);
            m_IsFileReusable = false;
        }

        return m_IsFileReusable;
    }
    
	/**
	 * Called on every key release and after chooser setup, so the start button follows whether the
	 * trimmed field text is empty.
	 */
	protected void fileTextAreaChangeHandler()
	{
		// start button disabled when the text field is empty
		if ( m_FileTextField.getText().trim().length() == 0 )
		{
			m_StartOkButton.setEnabled( false );
		}
		else
		{
			// Enable "Start Button"
			m_StartOkButton.setEnabled( true);
			// Makes Enter trigger start once a non-blank path exists.
			setDefaultButton( m_StartOkButton );
		}
	}

	/**
	 * Each call builds a new chooser and resets m_IsBrowserUsed, so an earlier chooser pick no
	 * longer skips the overwrite check.
	 */
	protected PMJFileChooser createFileChooser()
	{
		m_IsBrowserUsed = false;
		
		File path = (File) PreferenceStore.getInstance().get( "zaltevo.v0970api01.sam.advanced.gathersupportdata.GatherSupportData_DIR" );

		// One listener is created lazily and reused for every chooser this dialog opens.
		if ( m_BrowserListener == null )
			m_BrowserListener = new BrowserListener(this);

		m_PMChooser = new PMJFileChooser( m_Parent, m_BrowserListener, path, 28 );
		m_PMChooser.setTitle( Resource.getString( "FILE_CHOOSER_TITLE" ) );

		return m_PMChooser;
	}

	/**
	 * Copies the chooser's result back into the owning dialog when the chooser window closes.
	 */
	static class BrowserListener extends WindowAdapter
	{
		private final GatherSupportDataUI dialog;

		BrowserListener(GatherSupportDataUI dialog)
		{
			this.dialog = dialog;
		}

		public void windowClosing(WindowEvent e)
		{
			// Only a response of 14 is acted on; for any other response the field, the flags and
			// the stored directory stay unchanged.
			if (((PMJFileChooser) e.getWindow()).getResponse() == 14)
			{
				PreferenceStore.getInstance().put("zaltevo.v0970api01.sam.advanced.gathersupportdata.GatherSupportData_DIR", dialog.m_PMChooser.getDirectory());

				if (dialog.m_PMChooser.getFile() != null)
				{
					// Marking the chooser as used makes fileIsGood skip its reuse check for this
					// file.
					dialog.m_IsBrowserUsed = true;
					dialog.m_FileTextField.setText(dialog.m_PMChooser.getFilePath());
					dialog.m_StartOkButton.setEnabled(true);
					dialog.m_StartOkButton.requestFocus(); // gain focus to set default button

					// make the start button the default button
					dialog.getRootPane().setDefaultButton(dialog.m_StartOkButton);
				}
			}
		}
	}

	/**
	 * Opens a fresh chooser restricted to plain files, offering a filter for the output extension;
	 * the result arrives later through BrowserListener.
	 */
	private void selectFileFromBrowser()
	{
		// Create the PM Chooser (works like a JFileChooser except to add additional functionality)
		PMJFileChooser pmchooser = createFileChooser();
		// get the file chooser
		JFileChooser chooser = pmchooser.getPMJFileChooser();
		// add the file filter for support data output files
		chooser.addChoosableFileFilter( new ExtensionFileFilter(Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT"), Resource.getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION")));

		// allows the user to only choose files (Directories are not files)
		chooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
		pmchooser.setVisible( true );
	}

    //is called when using this UI in embedded mode
    private void buildEmbeddedGatherSupportDataDialog()
    {
    	ContentPanel where = new ContentPanel( m_IsEmbedded );

        setTitle( Resource.getString( "TITLE_BAR" ) );

		//////////////////////////////////////////////////////////
		// Set the frame
		//
		where.setOpaque( false );
		where.setLayout( new GridBagLayout() );
        where.setHelpString( "faq_support_gather" );

		//////////////////////////////////////////////////////////
		// Assemble the contents
		//
    	JTextArea msgArea = new TextAreaNoFocus( Resource.getString( "CONFIRM_GATHER_SUPPORT_DATA_EMBEDED_MESSAGE" ) );
    	msgArea.setOpaque( false );
		msgArea.setSize( MSG_AREA_SIZE );
    	// The message spans both columns of row 1, above the label in row 2 and the field with its
    	// Browse button in row 3.
    	GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0; gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = 2;
		gbc.insets = new Insets( 12, 12, 0, 12 );
    	where.add( msgArea, gbc );

		JLabel inputFileLabel = new JLabel( Resource.getString( "FILE_PANEL_FILE" ) );
		inputFileLabel.setDisplayedMnemonic( Resource.getChar( "FILE_PANEL_MNEMONIC" ) );

		gbc = new GridBagConstraints();
		gbc.gridx      = 0;
		gbc.gridy      = 2;
		gbc.weightx    = 0;
		gbc.weighty    = 0;
		gbc.fill       = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth  = 2;
		gbc.insets     = new Insets( 12, 12, 0, 12 );
		where.add( inputFileLabel, gbc );

		m_FileTextField = new JTextField();
		inputFileLabel.setLabelFor( m_FileTextField );
		m_FileTextField.setColumns( COLUMNS );
		// Pins the minimum width to the 45-column preferred size so the layout cannot shrink the
		// field.
		m_FileTextField.setMinimumSize( m_FileTextField.getPreferredSize() );
		gbc = new GridBagConstraints();
		gbc.gridx      = 0;
		gbc.gridy      = 3;
		gbc.weightx    = 0.0;
		gbc.weighty    = 0.0;
		gbc.fill       = GridBagConstraints.NONE;
		gbc.gridwidth  = 1;
		gbc.anchor     = GridBagConstraints.WEST;
		gbc.insets     = new Insets( 6, 12, 0, 0 );
		where.add( m_FileTextField, gbc );

		m_BrowseButton = createButton( Resource.getString( "BROWSE_BUTTON_TEXT" ), new Character( Resource.getChar( "BROWSE_BUTTON_MNEMONIC" ) ) );
		setEnabled( true );
		gbc = new GridBagConstraints();
		gbc.gridx      = 1;
		gbc.gridy      = 3;
		gbc.weightx    = 0.0;
		gbc.weighty    = 0.0;
		gbc.fill       = GridBagConstraints.NONE;
		gbc.anchor     = GridBagConstraints.WEST;
		gbc.gridwidth  = 1;
		gbc.insets     = new Insets( 6, 12, 0, 12 );
		where.add( m_BrowseButton, gbc );

        m_StartOkButton = createButton( Resource.getString( "START_BUTTON_TEXT_START" ), new Character( Resource.getChar( "START_BUTTON_MNEMONIC" ) ) );
		// Disabled until the field holds non-blank text or a file is picked in the chooser.
		m_StartOkButton.setEnabled( false );
        m_CloseButton = addCloseButton();

        gbc.anchor = GridBagConstraints.NORTHWEST;

		// set the listeners
		m_FileTextField.addActionListener( this );
		m_BrowseButton.addActionListener( this );
		m_StartOkButton.addActionListener( this );
		m_CloseButton.addActionListener( this );

        // KeyAdapter
        m_KeyAdapter = new KeyAdapter()
        {

            // Event Handling for the JComponents
            public void keyReleased( KeyEvent e )
            {
                fileTextAreaChangeHandler();
            }
        };

        // Add the keyAdapter to the "TextArea"
        m_FileTextField.addKeyListener( m_KeyAdapter );

		// Must follow creation of the text field and the start button, because it sets the field
		// text and enables or disables the start button.
		createAndInitializeFileChooser();

        // match the color of the background to the selected tab pane color
        where.setBackground( UIManager.getColor( "tabpane.selectedColor" ) );

        setContentPanel( where );
    }

    //is called when using this UI as a pop-up modal dialog
    private void buildNonEmbeddedGatherSupportDataDialog()
    {
    	// The wrapper receives this panel and is shown modally over the parent.
    	m_GatherSupportDataNonEmbeddedUI = new GatherSupportDataNonEmbeddedUI( this );
    	m_GatherSupportDataNonEmbeddedUI.showDialog( m_Parent, m_ThisDialogIsModal );
    }
    
	/**
	 * With start text shown, validates the path and starts gathering; otherwise the button only
	 * closes the dialog.
	 */
	private void startButtonPress()
	{
		if( !m_IsStartText )
		{
			close();
		}
		else
		{
		   if( fileIsGood( m_FileTextField.getText().trim() ) )
		   {
			  // The summary dialog is shown first and gathering is started on it afterwards.
			  m_ExecutionSummaryDialog = new ShowExecutionSummaryDialog( false, this );
			  m_ExecutionSummaryDialog.showDialog( getParentWindow(), m_ThisDialogIsModal );
			  m_ExecutionSummaryDialog.initiateGatheringSupportData();
		   }
		   else if (! ( m_FileTextField.getText().trim().endsWith( File.separator ) || (new File(m_FileTextField.getText().trim())).isDirectory() ) )
		   {
				  // Reached only when validation failed on an existing file, since directory-like
				  // input was already warned about in fileIsGood.
				  PMJFileChooser.displayOverwriteMessageBox( getParentWindow(), m_OutputFile, new WindowAdapter()
				{
				   public void windowClosed( WindowEvent e )
				   {
					  if ( ((MessageBox) e.getSource()).getResponse() == 16 )
					  {
						 // A response of 16 keeps the file unconfirmed and re-enables start so the
						 // user can enter another name.
						 m_IsFileReusable = false;
						 m_StartOkButton.setEnabled( true );
					  }
					  else if ( ((MessageBox) e.getSource()).getResponse() == 14 )
					  {
						 // A response of 14 sets the reuse flag and retries, so fileIsGood now
						 // skips the check and returns true.
						 m_IsFileReusable = true;
						 startButtonPress();
					  }
				   }
				} );
		   }
		}
	}
}
