package zaltevo.v1015api00.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.ExtensionFileFilter;
import zaltevo.v1015api00.shared.PMJFileChooser;
import zaltevo.v1015api00.shared.QuickHelpButton;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.symbol.Convert;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * A class that implements the automatic collection support data
 * mechanism.
 */
public class AutomaticSupportDataCollectionDialog extends DialogPanel 
implements ActionListener
{
    /** file separator */
    private static final String SEPARATOR = System.getProperty( "file.separator" );

    /** default folder for the collected data */
    private static final String DEFAULT_PATH = 
        System.getProperty( "zaltevo.datadir" ) + SEPARATOR + "monitor" + SEPARATOR;

    /** a dot char */
    private static final String DOT = ".";
    
    /** check box for enabling automatic support data collection */
    private JCheckBox m_AutoCollectCheckBox;
    
    /** button to change the directory */
    private JButton m_ChangeButton;
    
    /** button to reset the directory back to default */
    private JButton m_ResetButton;

    /** button to invoke help */
    private JButton m_HelpButton;    

    private JTextArea m_LocationTextArea;
    
    /** folder the data is written to */
    private String m_CurrentPath;
    
    /** archive file name */
    private String m_ArchiveFile;
    
    /** the array's world wide name */
    private byte[] m_WorldWideName;    
    
    /** whether the automatic data collection is enabled */
    private Boolean m_isAutoSupportEnabled;
    
    private PMJFileChooser m_Chooser;
    
    /**
     * Constructs a new automatic support data collection dialog.
     * 
     * @param arrayFacade The StoreArrayFacade for sending messages to the SA.
     * @param helpBroker the HelpBroker for the Help viewer.
     * @param isEmbedded - true if the dialog is to be frameless.
     */
    public AutomaticSupportDataCollectionDialog(StorageArrayFacade arrayFacade,
                                                HelpBroker helpBroker, boolean isEmbedded)
    {
        super(2, isEmbedded);
        m_WorldWideName = arrayFacade.getStorageArrayInfo().getWorldWideName();
        m_isAutoSupportEnabled = (Boolean)PreferenceStore.getArrayPreference(
            m_WorldWideName, "zaltevo.v1015api00.sam.main.AutomaticSupportDataCollection_ENABLED");
        
        if ( m_isAutoSupportEnabled == null )
        {
            m_isAutoSupportEnabled = new Boolean( false );        
        }

        setHelpBroker(helpBroker);        
        useBackgroundCommitAction( false, false );
        setupLocations();
        buildDialog();        
    }
    
    /**
     * Overridden version enables us to handle new actions, such as 
     * changing the directory or restoring the default settings.
     * 
     * @param event The action event.    
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        if ( source == m_ChangeButton )
        {
            // Update the text for Filename => Location during the file chooser call
            String oldFilenameLabelText = (String)UIManager.get( "FileChooser.fileNameLabelText" );
            UIManager.put( "FileChooser.fileNameLabelText",
                           Resource.getString( "PMJFILECHOOSER_FOLDER_LOCATION_LABEL_TEXT" ) );
            UIManager.put( "FileChooser.enterFileNameLabelText",
                           Resource.getString( "PMJFILECHOOSER_FOLDER_LOCATION_LABEL_TEXT" ) );
            m_Chooser = new PMJFileChooser( getParentWindow(),
                                            new PMJWindowListener( this ),
                                            m_CurrentPath,
                                            29 );
            UIManager.put( "FileChooser.fileNameLabelText", oldFilenameLabelText );
            UIManager.put( "FileChooser.enterFileNameLabelText", oldFilenameLabelText );
            ExtensionFileFilter fileFilter = new ExtensionFileFilter( null, 
                                                                      Resource.getString( "PMJFILECHOOSER_FILTER_TEXT" ) );
            JFileChooser fileChooser = m_Chooser.getPMJFileChooser();
            fileChooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
            fileChooser.setFileFilter( fileFilter );
            fileChooser.setAcceptAllFileFilterUsed( false );
            fileChooser.setApproveButtonText( Resource.getString( "OK" ) );
            fileChooser.setDialogType( JFileChooser.CUSTOM_DIALOG );
            m_Chooser.setTitle( Resource.getString( "PMJFILECHOOSER_TITLE" ) );
            m_Chooser.setVisible( true );
        }
        else if ( source == m_ResetButton )
        {
            setDefaultLocation();
        }
        else
        {
            super.actionPerformed( event );
        }
    }

    /**
     * Use the values that have been input in the dialog to control automatic
     * data collection.  Save the directory and settings as they were when 
     * the user clicked the commit button.
     */ 
    public void performCommitAction()
    {
        // the enabled flag and the folder are saved as separate preferences
        
        // save the new value of isAutoCollect
        PreferenceStore.putArrayPreference(
            m_WorldWideName, "zaltevo.v1015api00.sam.main.AutomaticSupportDataCollection_ENABLED", 
            new Boolean( m_AutoCollectCheckBox.isSelected() ) );
            
        // even if autocollect is unselected, save the directory
        PreferenceStore.putArrayPreference(
            m_WorldWideName, "zaltevo.v1015api00.sam.main.AutomaticSupportDataCollection_DIR",
            m_CurrentPath );
    }
    

    private void buildDialog()
    {
        Font locationFont = (Font) UIManager.get("Label.font");
        Color lineColor = UIManager.getColor("TextArea.inactiveForeground");
        Border lineBorder = BorderFactory.createLineBorder(lineColor);
                        
        setTitle( Resource.getString("AUTO_SUPPORT_DATA_COLLECTION_TITLE" ) );
        
        //--------------------------------------------------------------------
        //  Content Panel
        //--------------------------------------------------------------------
        ContentPanel contentPanel = new ContentPanel(isEmbedded());
        contentPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc   = null;                
                
        //--------------------------------------------------------------------
        //  quick help button
        //--------------------------------------------------------------------
        QuickHelpButton quickHelpButton = new QuickHelpButton(
            Resource.getString("AUTO_SUPPORT_QUICK_LINK_TEXT"), 
            Resource.getString("AUTO_SUPPORT_QUICK_LINK_TOPIC"),
            getHelpBroker());        
        quickHelpButton.setOpaque(false);  
        gbc          = new GridBagConstraints();                         
        gbc.gridx    = 0;
        gbc.gridy    = 0;
        gbc.weightx  = 1;
        gbc.gridwidth = 2;
        gbc.anchor   = GridBagConstraints.NORTHWEST;
        gbc.insets   = new Insets(12, 12, 0, 12);                      
        contentPanel.add(quickHelpButton,gbc);        
       
        //--------------------------------------------------------------------
        //  Check Box
        //--------------------------------------------------------------------
        m_AutoCollectCheckBox = new JCheckBox(Resource.getString( "AUTO_SUPPORT_DATA_CHECKBOX_TEXT" ) );
        m_AutoCollectCheckBox.setMnemonic(
            Resource.getChar("AUTO_SUPPORT_DATA_CHECKBOX_MNEMONIC") );                    
        m_AutoCollectCheckBox.setSelected( m_isAutoSupportEnabled );            
                
        gbc          = new GridBagConstraints();                         
        gbc.gridx    = 0;
        gbc.gridy    = 1;
        gbc.gridwidth = 2;
        gbc.anchor   = GridBagConstraints.NORTHWEST;
        gbc.insets   = new Insets(12, 12, 0, 12);                  
        contentPanel.add(m_AutoCollectCheckBox,gbc);        

        //--------------------------------------------------------------------
        //  Description Label
        //--------------------------------------------------------------------
        JLabel label = new JLabel( Resource.getString( "AUTO_SUPPORT_DATA_DESCRIPTION_TEXT" ) );
        label.setOpaque( false );
        label.setPreferredSize( new Dimension( 5, 25 ) );
        gbc         = new GridBagConstraints();
        gbc.gridx   = 0;
        gbc.gridy   = 2;
        gbc.gridwidth = 2;
        gbc.fill    = GridBagConstraints.HORIZONTAL;
        gbc.anchor  = GridBagConstraints.NORTHWEST;
        gbc.insets  = new Insets( 12, 32, 0, 12 );
        contentPanel.add(label, gbc);   
        //--------------------------------------------------------------------
        //  Folder Location Box
        //--------------------------------------------------------------------
        label = new JLabel( Resource.getString( "AUTO_SUPPORT_DATA_FOLDER_LOCATION_LABEL" ) );
        label.setDisplayedMnemonic( Resource.getChar( 
                                        "AUTO_SUPPORT_DATA_FOLDER_LOCATION_LABEL_MNEMONIC" ) );
        gbc         = new GridBagConstraints();
        gbc.gridx   = 0;
        gbc.gridy   = 3;
        gbc.anchor  = GridBagConstraints.NORTHWEST;
        gbc.insets  = new Insets( 12, 12, 0, 12 );
        contentPanel.add( label, gbc );   
        
        m_LocationTextArea = new JTextArea(m_CurrentPath);
        // fixed column count so the text area keeps a usable size
        m_LocationTextArea.setColumns(60);
        m_LocationTextArea.setEditable(false);
        m_LocationTextArea.setEnabled(true);
        m_LocationTextArea.setOpaque(false);
        m_LocationTextArea.setLineWrap(true);
        m_LocationTextArea.setMinimumSize(m_LocationTextArea.getPreferredSize());
        m_LocationTextArea.setFont(locationFont);
        m_LocationTextArea.setBorder(lineBorder);
        label.setLabelFor(m_LocationTextArea);
        
        // select the name so it is immediately visible
        m_LocationTextArea.selectAll();
        gbc         = new GridBagConstraints();
        gbc.gridx   = 0;
        gbc.gridy   = 4;        
        gbc.gridheight = 2;
        gbc.weightx = 1;        
        gbc.fill   = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 6, 12, 0, 12 );
        contentPanel.add( m_LocationTextArea, gbc );                
        
        //--------------------------------------------------------------------
        //  Change Button
        //--------------------------------------------------------------------
        m_ChangeButton = new JButton( Resource.getString( "AUTO_SUPPORT_DATA_CHANGE_BUTTON_TEXT" ) );
        m_ChangeButton.setMnemonic( Resource.getChar(
                                        "AUTO_SUPPORT_DATA_CHANGE_BUTTON_MNEMONIC" ) );
        m_ChangeButton.addActionListener( this );
        gbc         = new GridBagConstraints();
        gbc.gridx   = 1;
        gbc.gridy   = 4;
        gbc.weightx = 0;
        gbc.fill   = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 6, 0, 0, 12 );
        contentPanel.add( m_ChangeButton, gbc );
        
        //--------------------------------------------------------------------
        //  Reset Button
        //--------------------------------------------------------------------
        m_ResetButton = new JButton( Resource.getString( 
                                         "AUTO_SUPPORT_DATA_RESET_BUTTON_TEXT" ) );
        m_ResetButton.setMnemonic( Resource.getChar( 
                                       "AUTO_SUPPORT_DATA_RESET_BUTTON_MNEMONIC" ) );
        m_ResetButton.addActionListener( this );
        gbc         = new GridBagConstraints();
        gbc.gridx   = 1;
        gbc.gridy   = 5;
        gbc.weightx = 0;
        gbc.fill   = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 6, 0, 0, 12 );
        contentPanel.add( m_ResetButton, gbc );
        
        //--------------------------------------------------------------------
        //  File Name Label
        //--------------------------------------------------------------------
        label = new JLabel( Resource.getString( "AUTO_SUPPORT_DATA_DATA_FILENAME_LABEL" ) );
        label.setDisplayedMnemonic( Resource.getChar( 
                                        "AUTO_SUPPORT_DATA_DATA_FILENAME_LABEL_MNEMONIC" ) ); 
        gbc         = new GridBagConstraints();
        gbc.gridx   = 0;
        gbc.gridy   = 6;
        gbc.anchor  = GridBagConstraints.NORTHWEST;
        gbc.insets  = new Insets( 6, 12, 0, 12 );
        contentPanel.add( label, gbc );
        
        //--------------------------------------------------------------------
        //  File Name Text Area
        //--------------------------------------------------------------------
        JTextArea textArea = new JTextArea( m_ArchiveFile );
        textArea.setEditable( false );
        textArea.setEnabled( true );
        textArea.setOpaque( false );
        textArea.setFont(locationFont);    
        textArea.setBorder(lineBorder);            
        label.setLabelFor( textArea );
        
        // select the name so it is immediately visible
        textArea.selectAll();
        gbc         = new GridBagConstraints();
        gbc.gridx   = 0;
        gbc.gridy   = 7;
        gbc.fill   = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets( 6, 12, 0, 12 );
        contentPanel.add( textArea, gbc );  
        
        //--------------------------------------------------------------------    
        //  Help Button
        //--------------------------------------------------------------------
        contentPanel.setHelpString(Resource.getString("AUTO_SUPPORT_HELP_TOPIC"));
        m_HelpButton = addHelpButton( getHelpBroker() );
        getHelpBroker().enableHelpOnButton(
            m_HelpButton, contentPanel.getHelpString(), null);
        getHelpBroker().enableHelpKey(this, contentPanel.getHelpString(), null);     
                    
        setContentPanel(contentPanel);        
    }
    
    /**
     * Get the previous location of the automatic support data 
     * collection setting.  This information was persisted previously.  If 
     * not found, use a reasonable default instead.
     */
    private void setupLocations()
    {
        m_CurrentPath = (String)PreferenceStore.getArrayPreference(
            m_WorldWideName, "zaltevo.v1015api00.sam.main.AutomaticSupportDataCollection_DIR" );
                    
        // {file prefix}.wwname.{file extension}
        String method = new StringBuffer().append( Resource.getString( "AUTO_SUPPORT_FILE_PREFIX" ) ).append( DOT ).append( Convert.toHexNoSpaces(m_WorldWideName) ).append( DOT ).append( Resource.getString( "AUTO_SUPPORT_FILE_EXTENSION" ) ).toString();
        m_ArchiveFile = method;
                        
        // if we don't have a persisted value, recreate the default value
        if ( m_CurrentPath == null )
        {
            m_CurrentPath = DEFAULT_PATH;
        }        
    }
    
    /**
     * Attempt to restore the location of the file to the default.
     */
    private void setDefaultLocation()
    {
         m_CurrentPath = DEFAULT_PATH;
         m_LocationTextArea.setText( m_CurrentPath );
         m_LocationTextArea.selectAll();
    }
    
    /**
     * WindowListener for the folder chooser.  Listens for the chooser
     * closing and takes over the selected folder when it was confirmed.
     */
    static class PMJWindowListener extends WindowAdapter
    {
        /** the dialog that created us */
        private final AutomaticSupportDataCollectionDialog dialog;
        
        PMJWindowListener( AutomaticSupportDataCollectionDialog jobDialog )
        {
            dialog = jobDialog;
        }
        /**
         * Called when the window is closed so that we can update the UI
         * with the selected folder.
         * 
         * @param event The WindowEvent.
         */
        public void windowClosed( WindowEvent event )
        {
            PMJFileChooser chooser = ( PMJFileChooser )event.getWindow();
            if ( chooser.getResponse() == 14 )
            {
                String currentPath = dialog.m_Chooser.getFilePath();
                if( currentPath != null )
                {
                    if ( currentPath != dialog.m_CurrentPath )
                    {
                         dialog.m_CurrentPath = currentPath + SEPARATOR;
                         dialog.m_LocationTextArea.setText( dialog.m_CurrentPath );
                    }
                }    
            }
        }
    }    
}
