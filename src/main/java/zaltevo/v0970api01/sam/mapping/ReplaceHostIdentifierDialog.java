package zaltevo.v0970api01.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.HostInfo;
import zaltevo.v0970api01.sam.jal.HostPortInfo;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.util.AbstractContentCard;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0970api01.sam.util.CardChangedListener;
import zaltevo.v0970api01.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0970api01.shared.FixedLengthDocument;
import zaltevo.v0970api01.shared.QuickHelpButton;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.shared.Utilities;
import zaltevo.v0970api01.symbol.Convert;
import zaltevo.v0970api01.symbol.HostPortName;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

/**
 * The dialog that allows an initiator port on the host to be redefined to
 * a different port identifier, or to be given a new name.
 * <P>
 * Dialog layout (when replace):
 *<pre>
 *  <code>
 * +------------------------------------------------+
 * |            [header message]                    |   
 * |------------------------------------------------|
 * |  +-------------TABLE CARD -----------------+   |
 * |  | [Select Local Host Identifiers: ] +-----+ |  |
 * |  |                                   |     | |  |   
 * |  |                                   |     | |  |
 * |  |             1 ROW high            |     | |  |
 * |  |                                   |     | |  |
 * |  +-----------------------------------------+  |
 * |                                                |        
 * |  [Type or select Host Identifier:         v]   |
 * |  [Name Host Identifier:                 (30)]  |
 *</code>
 *</pre>
 * Dialog layout (when rename):
 *<pre>
 *  <code>
 * +------------------------------------------------+
 * |            [header message]                    |   
 * |------------------------------------------------|
 * |  +-------------TABLE CARD -----------------+   |
 * |  | [Select Local Host Identifiers]   +-----+ |  |
 * |  |                                   |     | |  |   
 * |  |                                   |     | |  |
 * |  |             1 ROW high            |     | |  |
 * |  |                                   |     | |  |
 * |  +-----------------------------------------+  |
 * |                                                |        
 * |  [Current Host Identifier:                  ]  |
 * |  [Name Host Identifier:                 (30)]  |
 *</code>
 *</pre>
 */
public class ReplaceHostIdentifierDialog extends HostMenuOptionsDialog
  implements CardChangedListener
{
  /**
   * Constant indicating that this dialog is to be of "Replace" type
   */
  public static final int REPLACE_DIALOG = 1;

  /**
   * Constant indicating that this dialog is to be of "Rename" type
   */
  public static final int RENAME_DIALOG = 2;

  /**
   * Table of the host's ports to select from
   */
 
  HostIdentifiersTableCard m_SelectionCard;

  // Info about the parent host.
  private HostInfo m_LocalHostInfo;

  // Currently selected host port
  HostPortInfo m_HBAPortSelected;
  
  // Is this a rename or a replace?
  private boolean m_IsReplace;

  // GUI stuff
  JTextField                  m_HBAPortAlias;
  WorkaroundEditableJComboBox m_PortIDCombo;

  // Keeps track of the choice items in the combo box
  HostPortName [] m_Choices;
  private String m_HostPortIdentifier;

  boolean m_isOkButton;

  /**
   * Constructor for creating a ReplaceHostIdentifierDialog.
   * for a particular host
   *
   * @param parent            this form's parent
   *
   * @param facade            the StorageArrayFacade associated with this operation
   * 
   * @param helpBroker        the broker that keeps track of window help
   * 
   * @param dialogType        the type of dialog (RENAME_DIALOG or
   *                            REPLACE_DIALOG)
   *                           
   * @param hostInfo          the parent host of the ports to replace or rename
   *                            
   */                             
  public ReplaceHostIdentifierDialog ( Window parent,
                             StorageArrayFacade facade,
                             HelpBroker helpBroker,
                             int dialogType,
                             HostInfo hostInfo )
  {
    super( parent, facade, helpBroker );
    
    if ( dialogType == REPLACE_DIALOG )
    {
      setTitle( Resource.getString("REPLACE_HOST_PORT_TITLE") );
      enableHelp( "replace_host_identifier" );
      m_IsReplace = true;
    }
    else if ( dialogType == RENAME_DIALOG )
    {
      setTitle( Resource.getString("RENAME_HOST_PORT_TITLE") );
      enableHelp( "rename_host_identifier" );
      m_IsReplace = false;
    }
    m_LocalHostInfo = hostInfo;

    buildDialog();
    setSize(getPreferredSize());
  }
  

  /**
   * If made visible, reloads the identifier combo box and
   * reinitializes the table panel
   */
  public void setVisible( boolean visible )
  {
    super.setVisible( visible );
    if ( visible )
    {
      loadCardComboBox();
      m_SelectionCard.resetCard();
    }
  }

  /**
   * Inherited method from CardChangedListener that gets called when the
   * host port selection in the table panel changes.  The selected port is
   * stored and its identifier and name are shown in the fields below the table.
   */
  public void cardChanged(AbstractContentCard card)
  {
    // If the data is NOT valid, the data must be reloaded.
    // Therefore, ignore any changes to the state of the combo box.
    m_PortIDCombo.removeItemListener(m_ItemListener);

    if (card.isDataValid())
    {
      // Save off the currently selected host port .
      m_HBAPortSelected = m_SelectionCard.getHBAPortsSelected()[0];

      String replacePortName = Convert.toHexNoSpaces(
                              m_HBAPortSelected.getHostPortName().getValue());
    
      
      if( !m_IsReplace )  // Rename...
      {
        m_PortIDCombo.setEnabled( true );
        m_PortIDCombo.setSelectedItem( replacePortName );
        m_PortIDCombo.setVisible( true );
        m_PortIDCombo.setEnabled( false );
        m_HostPortIdentifier = (String)replacePortName;
      }
      else  // Replace
      {
        m_PortIDCombo.setSelectedItem( replacePortName );
      }

      m_HBAPortAlias.setText( m_HBAPortSelected.getHostPortLabel() );

      // Un-ignore changes to the state of the combo box.
      m_PortIDCombo.addItemListener(m_ItemListener);
    }
  }

  /**
   * Applies the change without closing the dialog.
   */
  protected void onApply()
  {
    replaceHostPort( false );
    m_PortIDCombo.removeItemListener(m_ItemListener);

    m_ApplyButton.setEnabled(false);
  }

  /**
   * Applies the change and closes the dialog, or just closes it
   * if there is nothing to apply.
   */
  protected void onOK()
  {
    if (m_ApplyButton.isEnabled())
    {
      replaceHostPort( true );
    }
    else 
    {
      onCancel();
    }
  }


  /**
   * Centralized button enable/disable code.
   */
  protected void enableDisableButtonsOnPanel()
  {

    boolean enabled = true;
    String currentId = "";
    String currentAlias = "";
    String alias = "";
    String id = "";

    if( m_HBAPortSelected == null )
      enabled = false;
    else
    {
      // Compute the currentId,  currentAlias, port identifier and alias.
      currentId = Convert.toHexNoSpaces(
                          m_HBAPortSelected.getHostPortName().getValue());
      currentAlias = m_HBAPortSelected.getHostPortLabel().trim();
      id = (String)m_PortIDCombo.getSelectedItem();
      alias = m_HBAPortAlias.getText().trim();
      
      if ( ( id.equals( currentId ) && alias.equals( currentAlias ) )
              || ( id.length() != 16 ) 
              || ( alias.length() == 0 ) )
      {
        enabled = false;
      }
    }

    m_OkButton.setEnabled( enabled );
    m_ApplyButton.setEnabled( enabled );

  }

  /**
   * Calls the corresponding method at the StorageArrayFacade, to replace
   * currently selected port of the host in the table, using the current
   * port identifier.  Once replaced, gets another
   * list from the facade and reloads the tables.
   *
   * This method is called by the onOk and onApply methods.
   */
  private void replaceHostPort( final boolean isOkButton )
  {
     Object[] args = new Object[1];

     String replaceId = (String)m_PortIDCombo.getSelectedItem();

     m_isOkButton = isOkButton;

     // Check to see if the port identifier is valid
     final byte[] identifier;
     try
     {
       if( m_IsReplace )
         identifier = Convert.toBin(replaceId, 8);
       else // Rename, so retrieve readonly hwid text
         identifier = Convert.toBin( m_HostPortIdentifier, 8);
     }
     catch(java.lang.NumberFormatException ex)
     {
       args[0] = String.valueOf(16);
       launchErrorDialog(
	 MessageFormat.format(Resource.getString(
	   "CREATE_HOST_PORT_INVALID_IDENTIFIER"), args));
       return;
     }

     if (!Utilities.isNameValid(m_HBAPortAlias.getText().trim()))
     {
       launchErrorDialog(
         Resource.getString("CREATE_HOST_PORT_INVALID_ALIAS"));
       return;
     }
      
    // Perform the update in the background.
    new BackgroundTaskAdapter(this)
    {
      public void performOp() throws ManagementOperationFailedException
      {
        m_Facade.renameHostPort( m_HBAPortSelected, identifier, 
                                 m_HBAPortAlias.getText().trim() );
        m_Facade.refresh();
      }

      public void success()
      {
        if ( m_isOkButton )
          onCancel();

        loadCardComboBox();
        m_SelectionCard.resetCard();
        return;
      }

      public void handleException(Exception ex)
      {
        if ( m_isOkButton )
          onCancel();
      }

      public void passwordCancel()
      {
        if ( m_isOkButton )
          onCancel();
      }
    }.start();
  } 


  // Loads up the combo box with the unnamed host port identifiers
  // that can be chosen as the replacement.
  final void loadCardComboBox()
  {
    // Get another list of host ports that are available to be added
    new BackgroundTaskAdapter(this)
    {
      public void performOp() throws Exception
      {
        m_Choices = m_Facade.getUnnamedHostPortIDs();
      }
      public void success()
      {
        if ( (m_PortIDCombo.getItemCount()) != 0 )
        {
          m_PortIDCombo.removeAllItems();
        }

        String[] convertedChoices = new String[m_Choices.length];
        for( int i = 0; i < m_Choices.length; i++ )
        {
          String curr = Convert.toHexNoSpaces(m_Choices[i].getValue());
          convertedChoices[i] = curr;
        }

        StringSorter.sortStringArray(convertedChoices);

        // Add this prompt to the front of the list
        m_PortIDCombo.addItem(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));

        for (int i = 0; i < m_Choices.length; i++)
        {
          m_PortIDCombo.addItem( convertedChoices[i] );
        }

        if (Trace.isTracing(18))
        {
          Trace.println(18,
            "Port Identifier Combo box initializing");
          String outString;
          for (int i = 0; i < m_Choices.length; i++)
          {
            outString = "Identifier " + i + ": " + convertedChoices[i];
            Trace.println(18, outString);
          }
        }
      }
      public void passwordCancel(){}
    }.start();
  }

  // Builds the GUI
  private void buildDialog()
  {
    QuickHelpButton helpButton = new QuickHelpButton(
          Resource.getString("REPLACE_HOST_PORT_FAQ"), 
          "fa_replace_hostadapters",
          m_HelpBroker );

    JLabel localHostLabel = new JLabel();
    JLabel port_aliasNewPortName = new JLabel();
    String port_identifierLabelString = new String();
    JLabel port_identifier = new JLabel();
    Object[] args = new Object[1];

    JPanel panel = new JPanel();

    m_PortIDCombo         = new WorkaroundEditableJComboBox();
    m_HBAPortAlias = new JTextField();
    m_HBAPortAlias.setDocument(new FixedLengthDocument(30));
    m_HBAPortAlias.setEditable( true );
    panel.setLayout(new GridBagLayout());


    // Line 1:  [selected host label]
		TextAreaNoFocus quickHelp;
    if ( m_IsReplace )
    {
      quickHelp = new TextAreaNoFocus( getContentPane().getBackground(), 
    		  Resource.getString( "REPLACE_HOST_PORT_INFO" ) );
    }
    else
    {
      quickHelp = new TextAreaNoFocus( getContentPane().getBackground(), 
    		  Resource.getString( "RENAME_HOST_PORT_INFO" ) );
    }


    args[0] = (String)m_LocalHostInfo.getHostLabel();
    localHostLabel.setText(MessageFormat.format(
      Resource.getString("SELECTED_HOST"), args)); 
    GridBagConstraints gridBagConstraints;
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.insets = WIDE_INSETS_HALF_TOP;
    panel.add(localHostLabel,gridBagConstraints);

    //Line 1.5: quickHelp of dialog
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.insets = WIDE_INSETS_HALF_TOP;
    panel.add(quickHelp,gridBagConstraints);

    if ( m_IsReplace )
    {
      //Line 2:  [Replace Host Port Quick Help FAQ button]
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.weightx = 1;
      gridBagConstraints.insets = new Insets(3, 6, 3, 150);
      panel.add(helpButton,gridBagConstraints);
    }

    // LINE : Selection table.  User selects host port to replace
    m_SelectionCard = new HostIdentifiersTableCard(
                        this, 
                        m_LocalHostInfo,
                        Resource.getString("REPLACE_HOST_PORT_TABLE_LABEL"), 
                        Resource.getChar( 
                          "REPLACE_HOST_PORT_TABLE_LABEL_MNEMONIC" ) );
    m_SelectionCard.setAllowMultiple( false );

    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints1.gridheight = 3; 
    gridBagConstraints1.gridwidth = 3; 
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.anchor = GridBagConstraints.CENTER;
    gridBagConstraints1.weightx = 1;
    gridBagConstraints1.weighty = 1;
    gridBagConstraints1.insets = new Insets( 0,0,0,0 );

    panel.add(m_SelectionCard,gridBagConstraints1);

    // Currently selected replacement host port text
    port_identifier.setText(Resource.getString( 
                            "REPLACE_HOST_PORT_NEW_ID" ));
    port_identifier.setDisplayedMnemonic( 
                            Resource.getChar( 
                            "REPLACE_HOST_PORT_NEW_ID_MNEMONIC" ) );
    port_identifier.setLabelFor( m_PortIDCombo );

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints2.gridheight = 1; 
    gridBagConstraints2.gridwidth = 1; 
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.weightx = 1;
    gridBagConstraints2.insets = STANDARD_INSETS;
    panel.add(port_identifier,gridBagConstraints2);

    // Port identifier combo box -- if rename this is not enabled
    m_PortIDCombo.setBorder(new EtchedBorder());
    m_PortIDCombo.setAlignmentX(Component.LEFT_ALIGNMENT );
    
    if ( m_IsReplace )
    {
      m_PortIDCombo.setEditable( true );
      m_PortIDCombo.setMaximumRowCount( 6 );

      // Used for editing manual port identifiers
      ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).
                                                addKeyListener(
      new FieldKeyListener( this ) );
      ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).
                 setDocument(new FixedLengthDocument(16));
      ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).
                                                setBackground(
                                                UIManager.getColor("window") );
      m_PortIDCombo.addItem(
                    Convert.toHexNoSpaces(new byte[19]));
      this.setInitialFocusTo(m_PortIDCombo);
    }
    else // Rename
    {
      m_PortIDCombo.setEnabled( false );
      this.setInitialFocusTo(m_CancelButton);
    }
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints2.gridheight = 1; 
    gridBagConstraints2.gridwidth = 1; 
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.weightx = 1;
    gridBagConstraints2.insets = WIDE_INSETS_HALF_TOP;
    panel.add( m_PortIDCombo,gridBagConstraints2);

    // Host port associated with new host port name
    port_aliasNewPortName.setText(
                    Resource.getString("REPLACE_HOST_PORT_PORT_LABEL"));
    port_aliasNewPortName.setDisplayedMnemonic(
                    Resource.getChar("REPLACE_HOST_PORT_PORT_LABEL_MNEMONIC"));
    port_aliasNewPortName.setLabelFor( m_HBAPortAlias );

    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints2.gridheight = 1; 
    gridBagConstraints2.gridwidth = 1; 
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.weightx = 1;
    gridBagConstraints2.insets = STANDARD_INSETS;
    panel.add(port_aliasNewPortName,gridBagConstraints2);


    m_HBAPortAlias.addKeyListener(
      new FieldKeyListener( this ) );
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints2.gridheight = 1; 
    gridBagConstraints2.gridwidth = 2; 
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.weightx = 1;
    gridBagConstraints2.insets = new Insets(3, 6, 3, 120);
    panel.add( m_HBAPortAlias,gridBagConstraints2);

    m_DialogPanel.add(panel, BorderLayout.CENTER);

    // Buttons
    setDefaultButton(0);
    m_OkButton.setVisible( true );
    m_HelpButton.setVisible( true );
    m_CancelButton.setVisible( true );
    m_ApplyButton.setVisible( true );
    m_CancelButton.setEnabled( true );
  }
}
