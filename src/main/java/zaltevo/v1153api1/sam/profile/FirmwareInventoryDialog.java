/*
 * Shows a storage array's firmware inventory in a modal dialog and lets the user save it as text.
 * The constructor lays out the array name, the inventory label and a scroll pane, then runs a task
 * whose performOp renders the inventory twice: as HTML for display and as plain text kept in
 * m_Text. The dialog is shown only from the task's success. Save As opens a file chooser, and its
 * window listener writes m_Text to the chosen file in a background task when the chooser closes
 * with OK. Close drops the facade and sends a closing event, which disposes the dialog.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.AbstractTaskAdapter;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class FirmwareInventoryDialog extends ParentModalDialogV2 implements ActionListener
{
    /**
     * Read by setupMainScreenDialog and by setTextScrollPane during the construction task, and set
     * to null on Close.
     */
    private StorageArrayFacade m_StorageArrayFacade = null;
    private Window m_ParentWindow = null;
    private static final String EMPTY_STRING = "";
    private JButton m_SaveAsButton = null;
    private JScrollPane m_ScrollPane = null;
    /**
     * Plain-text form of the inventory, set by setTextScrollPane; the save writes whatever it
     * holds when the background task runs.
     */
    private String m_Text = null;
	/**
	 * Replaced on every Save As; the window listener reads the chosen file from this field.
	 */
	private PMJFileChooser m_PMChooser = null;
	private BusyWindow m_BusyWindow = null;
	private HelpBroker m_HelpBroker = null;

    public FirmwareInventoryDialog( Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker )
    {
        super( parent, DialogPanel.ButtonOption.CLOSE, null );
        setTitle( Resource.getString( "FIRMWARE_INVENTORY_TITLE" ) );

        m_ParentWindow = parent;
        m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = helpBroker;
		// Set before setupMainScreenDialog, which calls getHelpBroker to add the help button.
		setHelpBroker(m_HelpBroker);
        // Must run before the task starts, because setTextScrollPane adds the editor pane to the
        // m_ScrollPane created here.
        setupMainScreenDialog();
        m_BusyWindow = new BusyWindow( parent );
		
		// Rendering runs through AbstractTaskAdapter with the busy window. success makes the
		// dialog visible, so it appears only after performOp has finished.
		AbstractTaskAdapter setFirmwareTask = new AbstractTaskAdapter(this,m_BusyWindow)
		{
            public void performOp() throws Exception
			{
                setTextScrollPane();
			}
			public void passwordCancel(){}		
			public void success()
			{			
				super.success();
				FirmwareInventoryDialog.this.setVisible( true );
				Trace.println( 79, Level.INFO,"Exiting Success method of" +
                 " FirmwareInventoryDialog constructor");
			}
        };
        setFirmwareTask.start();
    }

    private void setupMainScreenDialog()
    {
        JButton helpButton = null;
        JLabel inventoryLabel;        
        ContentPanel contentPanel = null;
        JLabel arrayLabel = null;
        String arrayName;
        String nameLabel;

        contentPanel = new ContentPanel();
        super.setContentPanel( contentPanel );
        
        m_SaveAsButton = createButton( Resource.getString( "FIRMWARE_INVENTORY_SAVE_AS" ),
                                       Resource.getChar( "FIRMWARE_INVENTORY_SAVE_AS_MNEMONIC" ) );
        
        helpButton = addHelpButton( getHelpBroker() );
        
        m_SaveAsButton.addActionListener( this );

        contentPanel.setLayout( new GridBagLayout() );
        contentPanel.setBorder( BorderFactory.createEmptyBorder( 6, 6, 6, 6 ) );

		
		// For a locked-down array the name comes from the raw label in the SA data through
		// UnicodeTranslator, and an empty result is replaced by a resource string. Otherwise the
		// user-assigned label is used without that empty check.
		if(m_StorageArrayFacade.isLockedDown()){
            arrayName = UnicodeTranslator.getString(m_StorageArrayFacade.getSaData().getStorageArrayLabel().getValue());
			if(arrayName.equals(EMPTY_STRING)) 
			{ 
				arrayName =  Resource.getString("UNKNOWN_STORAGE_ARRAY_NAME");
			}
		}
		else{
			arrayName = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
		}
		// The array name is the only MessageFormat argument to the label pattern.
		nameLabel = MessageFormat.format(Resource.getString("FIRMWARE_INVENTORY_ARRAY_LABEL"),(Object[])new String[]{arrayName});
        arrayLabel = new JLabel( nameLabel ,SwingConstants.LEFT);
        arrayLabel.setOpaque( false );

        GridBagConstraints gridBagConstraints  = new GridBagConstraints();
        gridBagConstraints.anchor  = GridBagConstraints.NORTHWEST;
        contentPanel.add( arrayLabel, gridBagConstraints );

        inventoryLabel = new JLabel( Resource.getString( "FIRMWARE_INVENTORY_LABEL" ) );
        // Row 1, with 20 pixels of space above, places the inventory label under the array name in
        // row 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets( 20, 0, 0, 0 );
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        inventoryLabel.setDisplayedMnemonic( Resource.getChar( "FIRMWARE_INVENTORY_MNEMONIC" ) );

        m_ScrollPane = new JScrollPane( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        contentPanel.add( inventoryLabel, gridBagConstraints );
        // Binding the label to the scroll pane lets its mnemonic move focus there.
        inventoryLabel.setLabelFor( m_ScrollPane );
        

        gridBagConstraints.gridx = 0;
        // RELATIVE puts the scroll pane in the row after the last component added, and fill BOTH
        // with nonzero weights lets it take any extra space when the dialog grows.
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 2;
		gridBagConstraints.insets = new Insets( 5, 0, 0, 0 );
        contentPanel.add( m_ScrollPane, gridBagConstraints );
        
        contentPanel.setHelpString(
                "firmware_inventory" );
        
        if ( this.m_HelpBroker != null )
        {
			m_HelpBroker.enableHelpKey(this,"firmware_inventory",null);
			m_HelpBroker.enableHelpOnButton(helpButton,"firmware_inventory",null);
        }

        // With DISPOSE_ON_CLOSE, the WINDOW_CLOSING event sent in actionPerformed disposes the
        // dialog.
        super.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
        this.setPreferredSize(new Dimension(800, 700));
    }

    private void setTextScrollPane()
    {
        HTMLDocumentWrapper htmlDocWrapper = new HTMLDocumentWrapper();
        TextDocumentWrapper textDocWrapper = new TextDocumentWrapper();

        FirmwareInventory firmwareInventory = new FirmwareInventory( m_StorageArrayFacade,false );

		// One FirmwareInventory fills both wrappers, HTML for display and text for m_Text, so the
		// saved file has the same content as the view.
		firmwareInventory.addFirmwareInventory(htmlDocWrapper);
        m_ScrollPane.getViewport().add( htmlDocWrapper.getEditorPane() );
		m_ScrollPane.setFocusable( false );
		
		// Focus starts in the editor pane, because the scroll pane is made non-focusable just
		// above.
		setInitialFocusTo(htmlDocWrapper.getEditorPane());
		
		firmwareInventory.addFirmwareInventory(textDocWrapper);
		m_Text = textDocWrapper.getContents().toString();

    }
	
    public void setVisible( boolean visible )
    {
        super.setVisible( visible );
    }

    public void actionPerformed( ActionEvent e )
    {
        Object source = e.getSource();
        String command = e.getActionCommand();

        // Save As is identified by its event source, and Close by its action command.
        if( source == m_SaveAsButton )
        {
            saveFirmwareInventory();
        }
        else if( ( command == zaltevo.v1153api1.shared.wizard.DialogPanel.CLOSE_LABEL ) )
        {
			// The facade reference is dropped first. closeWindow then runs, and the dispatched
			// WINDOW_CLOSING event disposes the window.
			m_StorageArrayFacade = null;
			super.closeWindow();
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
    }

    private void saveFirmwareInventory()
    {
        File m_File = null;

        // The starting location is read from the preference stored under this key and cast to
        // File.
        m_File = ( File )PreferenceStore.getInstance().get( "zaltevo.v1153api1.sam.profile.FirmwareInventoryDialogSave_DIR" );


        m_PMChooser = new PMJFileChooser( this, new PMJWindowListener(), m_File, 28 );

        m_PMChooser.setTitle(Resource.getString("FIRMWARE_INVENTORY_FILE_CHOOSER_TITLE"));

        JFileChooser pFileChooser = m_PMChooser.getPMJFileChooser();
        // Only files can be picked, and the filter's extension and description come from resource
        // strings.
        pFileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
        pFileChooser.addChoosableFileFilter( new ExtensionFileFilter( Resource.getString( "FIRMWARE_INVENTORY_FILE_FILTER_EXTENSION" ),
                                             Resource.getString( "FIRMWARE_INVENTORY_FILE_CHOOSER_TITLE" ) ) );

        // Showing the chooser writes nothing; the write happens in PMJWindowListener.windowClosed
        // after the chooser closes.
        m_PMChooser.setVisible( true );
    }

    class PMJWindowListener extends WindowAdapter
    {
        /**
         * The cast depends on this listener being attached only to a PMJFileChooser, as in
         * saveFirmwareInventory.
         */
        public void windowClosed( WindowEvent ev )
		{
            PMJFileChooser chooser = ( PMJFileChooser )ev.getWindow();

            // Any response other than ID_OK writes nothing.
            if( chooser.getResponse() == PMJFileChooser.ID_OK )
			{
                // The file write runs through a BackgroundTaskAdapter tied to the parent window,
                // not on the caller's thread.
                BackgroundTaskAdapter bkTask = new BackgroundTaskAdapter( m_ParentWindow )
                {
                    public void performOp() throws Exception
                    {
                        try
                        {
                            // FileWriter creates the chosen file or overwrites an existing one.
                            // m_PMChooser is the chooser from the latest Save As.
                            PrintWriter pWriter = new PrintWriter( new FileWriter( m_PMChooser.getFile() ), true );

                            pWriter.print( m_Text );
                            pWriter.flush();
                        }
                        catch( Exception e)
                        {
                            Trace.println( 79, Level.ALL,
                            "Exception occurred while writing Firmware Inventory data" );
                            Trace.printStackTrace( 79, Level.ALL, e );
                            // The message panel is built through invokeLater because performOp
                            // runs outside the Swing event thread.
                            SwingUtilities.invokeLater( new Runnable()
                            {
                                public void run()
                                {
                                    MessagePanel messagePanel = new MessagePanel
                                    ( Resource.getString( "FIRMWARE_INVENTORY_SAVE_ERROR_MSG_TITLE" ),
                                      Resource.getString( "FIRMWARE_INVENTORY_ERROR_WRITING_FILE" ),
                                      JOptionPane.WARNING_MESSAGE, DialogPanel.ButtonOption.OK );
                                    messagePanel.setVisible( true );
                                }
                            } );
                        }
                    }
                    public void passwordCancel()
                    {
                    }
                };
                bkTask.start();
            }
        }
    }
}
