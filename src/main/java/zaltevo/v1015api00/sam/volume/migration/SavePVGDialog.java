package zaltevo.v1015api00.sam.volume.migration;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.ExtensionFileFilter;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.WorkaroundJFileChooser;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

//------------------------------------------------------------------------------
/**
 * The dialog box that is presented when the user wants to save the PVG table to
 * file.
 */
class SavePVGDialog extends ParentModalDialog implements ActionListener
{
	/**
	 * The default width for this dialog
	 */
	private static final int DEFAULT_WIDTH  = 450;
	/**
	 * The default height for this dialog
	 */
	private static final int DEFAULT_HEIGHT = 500;
    
	// the file choser dialog for selecting the file
    private JFileChooser m_FileSelection;
    // the report builder representing the information to be saved to file
    private PVGReportBuilder m_PVGReportBuilder = null;
    
    
    public SavePVGDialog( Window parent, PVGReportBuilder reportBuilder )
    {
        super( parent );
        m_PVGReportBuilder = reportBuilder;

        Container contentPane = getContentPane();
        contentPane.setLayout( new BorderLayout() );

        setTitle( Resource.getString( "PVG_SAVE_AS_DIALOG_TITLE" ) );
        
        buildUserInterface();

        setVisible( true );
    }
    
    
    // event handler for the file chooser entity
    public void actionPerformed( ActionEvent event )
    {
        if ( event.getSource() == m_FileSelection )
        {
            // user wants to save the file to the selected destination
            if ( event.getActionCommand().equals( "ApproveSelection" ) )
            {
                File selectedFile = m_FileSelection.getSelectedFile(); 
                
                PreferenceStore.getInstance().put( "zaltevo.v1015api00.sam.volume.migration.Import_Volumegroup_Report_DIR",           
                                     m_FileSelection.getCurrentDirectory() );
                
                // attempt save if file is selected
                if ( selectedFile != null )
                {
                    try 
                    {
                        saveFile( selectedFile );
                        closeWindow();
                    } 
                    catch ( IOException ioe )
                    {
                        // show error message if could not write to file
                        SwingUtilities.invokeLater(
                            new Runnable()
                            {
                                public void run()
                                {
                                    new MessagePanel( 
                                        Resource.getString( "SAVE_AS_IO_EXCEPTION_TITLE" ), 
                                        Resource.getString( "ERROR_WRITING_FILE" ),
                                        2, 
                                        3, 
                                        false ).showDialog( SavePVGDialog.this, true );
                                }
                            } );
                    }
                }
            }
            // user wants to cancel this operation
            else
                dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
    }
    
    
    // builds the dialog contents: the JFileChooser panel
    private void buildUserInterface()
    {
        JPanel panel = new JPanel();
        panel.setBorder( new TitledBorder( Resource.getString( "SAVE_PVG_FILE_TITLE" ) ) );
        panel.setLayout( new BorderLayout() );

        // define the file filter for the file chooser
        ExtensionFileFilter extensionFileFilter = new ExtensionFileFilter(
            Resource.getString( "PVG_FILE_FILTER_EXTENSION" ),
            Resource.getString( "PVG_FILE_FILTER_DESCRIPTION" ) );

        // create a JFileChooser with certain properties
        m_FileSelection = new WorkaroundJFileChooser(
            (File)PreferenceStore.getInstance().get( "zaltevo.v1015api00.sam.profile.ProfileDialogSave_DIR" ) );
        
        m_FileSelection.setApproveButtonText( Resource.getString( "SAVE_PVG_BUTTON_TEXT" ) );
        m_FileSelection.setApproveButtonMnemonic( 'Z' );
        m_FileSelection.setApproveButtonToolTipText( Resource.getString( "SAVE_PVG_TOOLTIP_TEXT" ) );
        m_FileSelection.setFileSelectionMode( JFileChooser.FILES_ONLY );
        m_FileSelection.addChoosableFileFilter( extensionFileFilter );
        m_FileSelection.setFileFilter( extensionFileFilter );
        m_FileSelection.addActionListener( this );

        panel.add( m_FileSelection, BorderLayout.CENTER );
        
        Container contentPane = getContentPane();
        contentPane.add( panel, BorderLayout.CENTER );
        
        // set default size for the dialog
        int actualWidth = getPreferredSize().width;
        int actualHeight = getPreferredSize().height;
        
        if ( actualWidth < DEFAULT_WIDTH )
            actualWidth = DEFAULT_WIDTH;
            
        if ( actualHeight < DEFAULT_HEIGHT )
            actualHeight = DEFAULT_HEIGHT;
 
        setSize( new Dimension( actualWidth, actualHeight ) );
    }
    
    
    // save string version of PVG information to the specified file
    private void saveFile( File outputFile ) throws IOException
    {
        Object response = null;
        
        final File theFile = new File( SamUtilities.addExtensionIfNeeded( 
	        		outputFile.getAbsolutePath(), Resource.getString( "PVG_FILE_FILTER_EXTENSION" ) ) );
        boolean fileExistsWarning = theFile.exists();
        
        // if file exists, warn about over-writing
        if ( fileExistsWarning )
		{
	    	MessagePanel messagePanelExisting = 
	    		new MessagePanel(
	    			Resource.getString( "PVG_MESSAGE_BOXES_TITLE" ),
					Resource.getString( "FILE_OVERWRITE_CONFIRM" ),
					3,
					5, false );
	    		
	    	messagePanelExisting.showDialog( SavePVGDialog.this, true );
	    	messagePanelExisting.addDialogPanelListener(
	    		new DialogPanelListener()
	        	{ 
            		public void panelClosed( DialogPanelEvent dpe )
            		{
            			if ( ( (MessagePanel)dpe.getSource() ).
            				getResponse().equals( MessagePanel.YES_LABEL ) )
    					{
    						try
    						{
    							savePVG( theFile );  // save, ok to overwrite
    						}
    						catch ( IOException ioe )
	    					{
    	                        // show error message if could not write to file
        	                    SwingUtilities.invokeLater(
								new Runnable()
								{
	                                public void run()
	                                {
	                                    new MessagePanel( 
	                                        Resource.getString( "SAVE_AS_IO_EXCEPTION_TITLE" ), 
	                                        Resource.getString( "ERROR_WRITING_FILE" ),
	                                        2, 
	                                        3, 
	                                        false ).showDialog( SavePVGDialog.this, true );
	                                }
	                            } );
	                    	}
    					}
            		}
	    		} );
		}
		
		// if file does not exist, go ahead and save
		if ( !fileExistsWarning )
	    	savePVG( theFile );
    }
    
    // outputs string version of PVG info to the specified file
    private void savePVG( File outputFile ) throws IOException
    {
        FileWriter fileWriter = new FileWriter( outputFile );
        BufferedWriter bufferedWriter = new BufferedWriter( fileWriter );
        PrintWriter pw = new PrintWriter( bufferedWriter, true );

        pw.print( m_PVGReportBuilder.toString() );
        pw.flush();
        
        fileWriter.close(); 
    }
    
    
}
