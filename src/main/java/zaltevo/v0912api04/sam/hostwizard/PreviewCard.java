package zaltevo.v0912api04.sam.hostwizard;

import zaltevo.v0912api04.sam.util.AbstractContentCard;
import zaltevo.v0912api04.shared.QuickHelpButton;
import zaltevo.v0912api04.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class PreviewCard extends AbstractContentCard implements ActionListener
{
    private JButton m_SaveScriptButton;
    private JLabel m_HostGroupLabel;
    private JLabel m_HostLabel;
    private JLabel m_DefinitionTextLabel;

    private JPanel m_HostGroupDispalyPanel;
    private JTextArea m_CurrentDefinitionText;
    
    private PreviewTextGenerator m_TextGenerator;
    private HelpBroker m_HelpBroker;
    
    private CreateHostWizard m_HostWizard;
    
    public PreviewCard( CreateHostWizard hostWizard, HelpBroker hb )
    {
        super();
        m_HelpBroker = hb;
        m_HostWizard = hostWizard;
        addListener( hostWizard );
        // Default blank text generator which will be filled in if data added in wizard.
        m_TextGenerator = new PreviewTextGenerator( hostWizard.getStorageArrayFacade().getStorageArrayInfo() );
        initComponents();
    }
    
    public boolean isDataValid()
    {
        return true;
    }
    
    public void setHBAIdentifiers( HbaPortIdentifier[] portIdentifiers )
    {
        m_TextGenerator.setHBAIdentifiers( portIdentifiers );
    }
    
    public void setOSType( boolean isList, String nameOfSelectedType )
    {
        m_TextGenerator.setOSType( isList, nameOfSelectedType );
    }
    
    public void setHostGroup( String hostGroupName )
    {
        Object[] objs = new Object[1];
        objs[0] = hostGroupName;
        
        m_TextGenerator.setHostGroupName( hostGroupName );
        m_HostGroupLabel.setText( MessageFormat.format( Resource.getString(  "PREV_CARD_HOST_GROUP" ), objs ) );
        m_HostGroupLabel.setVisible( true );
    }
    
    public void setHostName( String hostName )
    {
        Object[] objs = new Object[1];
        objs[0] = hostName;
            
        m_TextGenerator.setHostName( hostName );
        m_HostLabel.setText( MessageFormat.format( Resource.getString(  "PREV_CARD_HOST" ), objs ) );
    }
    
   /** 
    * Called to position the label with the host name below the host group
    * name, indented if a host group is selected, or flush left if no host
    * group is selected.
    */
    public void positionHostLabel( boolean isHostGroupSelected )
    {
        if ( m_HostLabel == null )
        {
            m_HostLabel = new JLabel();
        }
        else
        {
            m_HostGroupDispalyPanel.remove( m_HostLabel );
        }
    
        m_HostLabel.setIcon( Resource.getIcon( this.getClass(), "PREV_CARD_HOST_ICON" ) );

        GridBagConstraints hostLabelConstraints = new GridBagConstraints();
        hostLabelConstraints.gridx = 0;
        hostLabelConstraints.gridy = 1;
        hostLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        hostLabelConstraints.anchor = GridBagConstraints.WEST;
        hostLabelConstraints.weightx = 1.0;
        
        if ( isHostGroupSelected )
        {
            hostLabelConstraints.insets = new Insets( 6, 36, 0, 0 );
        }

        m_HostGroupDispalyPanel.add( m_HostLabel, hostLabelConstraints );
    }

    public void show()
    {
        m_CurrentDefinitionText.setText( m_TextGenerator.generateDefinitionText() );
        m_CurrentDefinitionText.setCaretPosition( 0 );
        super.show();
    }
    
    public void resetCard()
    {
        String defaultString = "";
        
        m_CurrentDefinitionText.setText( defaultString );
        m_HostLabel.setText( defaultString );
        m_HostGroupLabel.setVisible( false );
        m_HostGroupLabel.setText( defaultString );
        // Default blank text generator which will be filled in if data added in wizard.
        m_TextGenerator = new PreviewTextGenerator( m_HostWizard.getStorageArrayFacade().getStorageArrayInfo() );
    }
    
    public void actionPerformed( ActionEvent evt )
    {
        if ( evt.getSource() == m_SaveScriptButton )
        {
            m_HostWizard.saveAsScript();
        }
    }
    
    private void initComponents()
    {
//      UI:BEGIN, DO NOT EDIT
        TextAreaNoFocus jTextArea2 = new TextAreaNoFocus();
        JPanel jPanel2 = new JPanel();
        QuickHelpButton jDrawenerFAQHyperLink = new QuickHelpButton(Resource.getString( "PREV_CARD_FAQ_TEXT" ), Resource.getString( "FA_SAVEHOSTDEF_SCRIPT" ), m_HelpBroker  );
        JPanel jPanel4 = new JPanel();
        m_SaveScriptButton = new JButton();

        m_HostGroupDispalyPanel = new JPanel();
        m_HostGroupLabel = new JLabel();
        
        // m_HostLabel is NULL, see positionHostLabel() method to 
        // see where this variable is set.
        m_HostLabel = null;

        m_DefinitionTextLabel = new JLabel();
        JScrollPane definitionScrollPane = new JScrollPane( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
                                                            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        m_CurrentDefinitionText = new JTextArea();
        JPanel jPanel3 = new JPanel();


        setLayout( new GridBagLayout() );

        jTextArea2.setBackground( getBackground() );
        jTextArea2.setText( Resource.getString( "PREV_CARD_INTRO_TEXT" ) );

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new Insets( 12, 12, 24, 18 );
        gridBagConstraints12.anchor = GridBagConstraints.WEST;
        gridBagConstraints12.weightx = 1.0;
        add( jTextArea2, gridBagConstraints12 );
        

        jPanel2.setLayout( new GridBagLayout() );
        
        m_SaveScriptButton.setMnemonic( Resource.getChar( "PREV_CARD_SAVE_BUTTON_MNEMONIC" ) );
        m_SaveScriptButton.setText( Resource.getString( "PREV_CARD_SAVE_BUTTON" ) );
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 2;
        gridBagConstraints13.anchor = GridBagConstraints.EAST;
        m_SaveScriptButton.addActionListener( this );
        jPanel2.add( m_SaveScriptButton, gridBagConstraints13 );
        
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.anchor = GridBagConstraints.WEST;
        jPanel2.add( jDrawenerFAQHyperLink, gridBagConstraints19 );
        
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.weightx = 1.0;
        jPanel2.add( jPanel4, gridBagConstraints18 );

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new Insets( 0, 12, 18, 18 );
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        gridBagConstraints11.weightx = 1.0;
        add( jPanel2, gridBagConstraints11 );


        m_HostGroupDispalyPanel.setLayout( new GridBagLayout() );
        m_HostGroupLabel.setIcon( Resource.getIcon( this.getClass(), "PREV_CARD_HOST_GROUP_ICON" ) );
        m_HostGroupLabel.setVisible( true );
        
        
        GridBagConstraints hostGroupLabelConstraints = new GridBagConstraints();
        hostGroupLabelConstraints.gridx = 0;
        hostGroupLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        hostGroupLabelConstraints.anchor = GridBagConstraints.WEST;
        hostGroupLabelConstraints.weightx = 1.0;
        m_HostGroupDispalyPanel.add( m_HostGroupLabel, hostGroupLabelConstraints );
        
        positionHostLabel( true );

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new Insets( 0, 12, 24, 18 );
        gridBagConstraints14.anchor = GridBagConstraints.WEST;
        add( m_HostGroupDispalyPanel, gridBagConstraints14 );


        m_DefinitionTextLabel.setText( Resource.getString( "PREV_CARD_PANEL_TITLE" ) );
        m_DefinitionTextLabel.setLabelFor( m_CurrentDefinitionText );
        m_DefinitionTextLabel.setDisplayedMnemonic( Resource.getChar( "PREV_CARD_PANEL_TITLE_MNEMONIC" ) );
        m_DefinitionTextLabel.setVisible( true );
        GridBagConstraints definitionTextLabelConstraints = new GridBagConstraints();
        definitionTextLabelConstraints.gridx = 0;
        definitionTextLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        definitionTextLabelConstraints.anchor = GridBagConstraints.WEST;
        definitionTextLabelConstraints.insets = new Insets( 0, 12, 6, 12 );
        definitionTextLabelConstraints.weightx = 1.0;
        add( m_DefinitionTextLabel, definitionTextLabelConstraints );
        
        
        m_CurrentDefinitionText.setMargin( new Insets( 6, 6, 6, 6 ) );
        m_CurrentDefinitionText.setLineWrap( true );
        m_CurrentDefinitionText.setWrapStyleWord( true );
        m_CurrentDefinitionText.setEditable( false );
        definitionScrollPane.setViewportView( m_CurrentDefinitionText );
        
        GridBagConstraints definitionScrollPaneConstraints = new GridBagConstraints();
        definitionScrollPaneConstraints.gridx = 0;
        definitionScrollPaneConstraints.fill = GridBagConstraints.BOTH;
        definitionScrollPaneConstraints.insets = new Insets( 0, 12 , 0, 12 );
        definitionScrollPaneConstraints.anchor = GridBagConstraints.WEST;
        definitionScrollPaneConstraints.weightx = 1.0;
        definitionScrollPaneConstraints.weighty = 1.5;
        add( definitionScrollPane, definitionScrollPaneConstraints );
        
        
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.weightx = 1.0;
        gridBagConstraints17.weighty = 0.1;
        add( jPanel3, gridBagConstraints17 );

//      UI:END, DO NOT EDIT
    }
}
