/*
 * A dialog that either replaces a host port's identifier together with its label, or only renames
 * the port's label, depending on the type passed to the constructor. A selection card lists the
 * local host's ports and reports a choice through cardChanged, which fills the identifier display
 * and the alias field. enableDisableButtonsOnPanel turns OK and Apply on only when the
 * identifier/alias pair differs from the port's current one. OK and Apply call replaceHostPort,
 * which validates the input and then runs a background task that renames the port through the
 * facade, refreshes it, reloads the identifier choices and resets the card. In replace mode, each
 * time the dialog is shown, loadCardComboBox fetches the unnamed port identifiers in the
 * background and fills the editable combo box with them, sorted.
 */
package zaltevo.v1010api33.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1010api33.sam.jal.HostInfo;
import zaltevo.v1010api33.sam.jal.HostPortInfo;
import zaltevo.v1010api33.sam.jal.ManagementOperationFailedException;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.sam.util.AbstractContentCard;
import zaltevo.v1010api33.sam.util.BackgroundTaskAdapter;
import zaltevo.v1010api33.sam.util.CardChangedListener;
import zaltevo.v1010api33.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v1010api33.shared.FixedLengthDocument;
import zaltevo.v1010api33.shared.QuickHelpButton;
import zaltevo.v1010api33.shared.TextAreaNoFocus;
import zaltevo.v1010api33.shared.Utilities;
import zaltevo.v1010api33.symbol.Convert;
import zaltevo.v1010api33.symbol.HostPortName;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

/**
 *  This is the replace host port identifier or Rename Host identifier dialog
 *
 */
public class ReplaceHostIdentifierDialog extends HostMenuOptionsDialog implements CardChangedListener
{
   /**
    * Dialog type codes for the constructor. Any other value sets no title or help topic and leaves
    * m_IsReplace false, so the dialog is built and behaves as a rename.
    */
   public   final static   int   REPLACE_DIALOG = 1;
   public   final static   int   RENAME_DIALOG = 2;

   /**
    * Table card of the local host's ports, set to single selection in buildDialog. Its state
    * changes arrive in cardChanged.
    */
   HostIdentifiersTableCard      m_SelectionCard;
   private HostInfo              m_LocalHostInfo;
   /**
    * Port picked in the selection card. It stays null until cardChanged sees valid data, and while
    * it is null enableDisableButtonsOnPanel keeps OK and Apply disabled.
    */
   HostPortInfo                  m_HBAPortSelected;
   /**
    * True for replace mode. buildDialog creates m_PortIDCombo only when this is true and
    * m_SelectedHostPortId only when it is false, so any code touching either field must test this
    * flag first.
    */
   boolean                       m_IsReplace;
   JTextField                    m_HBAPortAlias;
   private JLabel                m_SelectedHostPortId;
   WorkaroundEditableJComboBox               m_PortIDCombo;
   /**
    * Unnamed host port names written by loadCardComboBox's background operation and read by its
    * success step.
    */
   HostPortName[]                m_Choices;
   /**
    * Current name of the selected port as a string from Convert.toHexNoSpaces, set in cardChanged.
    * In rename mode replaceHostPort converts this same string back to bytes, so the port keeps its
    * identifier and only the label changes.
    */
   private String                m_HostPortIdentifier;
   /**
    * Records whether the running replaceHostPort came from OK. The background task's success and
    * passwordCancel callbacks close the dialog only when it is true, so Apply leaves the dialog
    * open.
    */
   boolean                       m_isOkButton;

   /**
    * Creates the replace or rename host port identifier dialog.
    * @param parent         The modal parent of this dialog.
    * @param facade         The JAL
    * @param helpBroker     The Help Broker
    * @param dialogType     Which dialog do we want, Rename or Replace
    * @param localHostInfo A local hostInfo
    */
   public ReplaceHostIdentifierDialog( Window parent, StorageArrayFacade facade, HelpBroker helpBroker, int dialogType,
         HostInfo localHostInfo )
   {
      super( parent, facade, helpBroker );

      // The mode must be settled before buildDialog runs, because the layout and the widgets that
      // get created depend on m_IsReplace.
      if ( dialogType == REPLACE_DIALOG )
      {
         setTitle(Resource.getString("REPLACE_HOST_PORT_TITLE"));
         enableHelp( "replace_host_identifier" );  //Context sensitive help needs to be set.
         m_IsReplace=true;
      }
      else if ( dialogType == RENAME_DIALOG )
      {
         setTitle(Resource.getString("RENAME_HOST_PORT_TITLE"));
         enableHelp( "rename_host_identifier" );  //Context sensitive help needs to be set.
         m_IsReplace=false;
      }

      // Must be assigned before buildDialog, which reads the host label from it and passes it to
      // the selection card.
      m_LocalHostInfo =localHostInfo;
      buildDialog();
      setSize(getPreferredSize());
   }

   /**
    * Every time the dialog is shown, replace mode reloads the identifier choices from the array
    * and the card is reset. Hiding the dialog does neither.
    */
   public void setVisible(boolean visible)
   {
      super.setVisible(visible);
      if (visible)
      {
         if ( m_IsReplace )
         {
            loadCardComboBox();
         }
         m_SelectionCard.resetCard();
      }
   }

   /**
    * Method to get notified when the selection card state changes.
    * This is how we get notified that a HBA has been selected to replace
    * or rename
    * @param   changedCard       Card that experienced the change.
    */
   public void cardChanged( AbstractContentCard changedCard )
   {
      // Ignores changes that leave the card without valid data. Because the card allows only one
      // selection, the first selected port is the chosen one.
      if ( changedCard.isDataValid() )
      {
         m_HBAPortSelected = m_SelectionCard.getHBAPortsSelected()[0];
         String hexPortId = Convert.toHexNoSpaces( m_HBAPortSelected.getHostPortName().getValue() );
         m_HostPortIdentifier = hexPortId;

         if ( !m_IsReplace )
         {
            // Just changing a port name, so just display the port's id
            m_SelectedHostPortId.setText( m_HostPortIdentifier );
         }
         else
         {
            // replacing an ID
            m_PortIDCombo.setSelectedItem( hexPortId );
         }

         // Prefills the current label. With both the identifier and the alias unchanged, the
         // buttons stay disabled.
         m_HBAPortAlias.setText( m_HBAPortSelected.getHostPortLabel() );
      }
   }

   /**
    * User hit Apply button, so apply the changed info for this HBA port.
    */

   protected void onApply()
   {
      // Passing false keeps the dialog open after success. The rename runs in the background, so
      // the listener removal and the disabling of Apply below happen right away, even when
      // validation fails. The success step of the task re-adds m_ItemListener through
      // loadCardComboBox.
      replaceHostPort( false );
            if ( m_IsReplace ) 
            { 
	            m_PortIDCombo.removeItemListener(m_ItemListener);
      	}
      	m_ApplyButton.setEnabled( false );
   }
   /**
    * A disabled Apply means there is no change to send, so OK simply cancels. Otherwise OK sends
    * the change and the task closes the dialog on success.
    */
   protected void onOK()
   {
      if( m_ApplyButton.isEnabled() )
           replaceHostPort( true );
       else 
           onCancel();
   }




   /**
    * Enables or disables the OK and Apply buttons depending on
    * the selected port, the new identifier and the port alias.
    */
   protected void enableDisableButtonsOnPanel()
   {
      // Despite its name, this is true only when there is a valid change worth sending. Both
      // buttons take its value at the end.
      boolean          isNewIdentifierUnused = false;

      String oldPortID = ""; //Remembers old port name
      String oldPortAlias = "";  //Remembers old port alias

      //
      // Enable / Disable the OK button based on the port aliases  and New id chosen
      //
      if (m_HBAPortSelected == null )
      {
         isNewIdentifierUnused = false;
      } //HBA Port not selected
      else
      {
         oldPortID = Convert.toHexNoSpaces(m_HBAPortSelected.getHostPortName().getValue());
         // Both aliases are trimmed, so a change in leading or trailing spaces alone does not
         // count as a new alias.
         oldPortAlias =  m_HBAPortSelected.getHostPortLabel().trim(); //gets the port name

         String tmpHBAPort = m_HBAPortAlias.getText().trim();
         if ( m_IsReplace )
         {
            // see if the new identifier has changed
            String newIdentifer = (String)m_PortIDCombo.getEditor().getItem();

            // Example: the old identifier 0011223344556677 is kept but the alias changes from "a"
            // to "b", so this test fails. The length test also passes, and the buttons turn on. A
            // 15-character identifier or a blank alias keeps them off.
            if ( newIdentifer.equals(oldPortID) && oldPortAlias.equals(tmpHBAPort))
            {
               isNewIdentifierUnused = false; // this is not a new name/id pair.
            }
            else  if (newIdentifer.length() != 16 || tmpHBAPort.length() == 0)
            {
               isNewIdentifierUnused = false;
            }
            else
            {
               isNewIdentifierUnused = true;
            }
         }
         else // this is a rename
         {
            // Rename only needs a non-blank alias that differs from the current label. The
            // identifier is not editable in this mode.
            if (oldPortAlias.equals(tmpHBAPort) || tmpHBAPort.length()== 0)
            {
               isNewIdentifierUnused = false;
            }
            else
            {
               //previous and current aliases different
               isNewIdentifierUnused = true;
            }
         }
      }

      m_OkButton.setEnabled(isNewIdentifierUnused);
      m_ApplyButton.setEnabled(isNewIdentifierUnused);
   }

   private void replaceHostPort( final boolean okeypress )
   {
      Object[]                aa = new Object[1];
      final byte[]            id;
      // Stored in a field so the anonymous task's callbacks can read it after this method returns.
      m_isOkButton = okeypress;
      
      //
      // Make sure that the new identifier entered is valid. If not display error msg to that effect
      // Also ensure that can create a valid binary buffer from the supplied id.
      //
      try
      {

         if ( m_IsReplace )
         {
            // Replace mode uses the combo's selected item. Convert.toBin is asked for 8 bytes, and
            // a NumberFormatException from it leads to the error dialog below.
            id = Convert.toBin((String)m_PortIDCombo.getSelectedItem(), 8);
         }
         else
         {
            id = Convert.toBin(m_HostPortIdentifier, 8);
         }
      }
      catch( NumberFormatException nfe )
      {
         // Fills the message's placeholder with 16, the same identifier length that
         // enableDisableButtonsOnPanel requires.
         aa[0] = String.valueOf( 16 );
         launchErrorDialog( MessageFormat.format( Resource.getString( "CREATE_HOST_PORT_INVALID_IDENTIFIER"), aa ) );
         
         // On this early return no task is started and the dialog stays open.
         return;
      }

      //
      // Make sure that the new host port label is valid. If not display error message to that effect.
      //
      if ( !Utilities.isNameValid( m_HBAPortAlias.getText().trim() ) )
      {
         launchErrorDialog( Resource.getString( "CREATE_HOST_PORT_INVALID_ALIAS" ) );
         return;
      }
      
      // The facade call runs through a BackgroundTaskAdapter tied to this dialog. The overridden
      // callbacks decide what happens after success or after a password cancel.
      BackgroundTaskAdapter  bt = new BackgroundTaskAdapter( ReplaceHostIdentifierDialog.this )
                                  {
                                     public void passwordCancel()
                                     {
                                        if ( m_isOkButton    == true )
                                        {
                                           onCancel();
                                        }
                                     }

                                     public void handleException( Exception   ex )
                                     {
                                     }

                                     // Sends the selected port, the new identifier bytes and the
                                     // trimmed alias, then refreshes the facade so the reloaded
                                     // combo and the reset card read current data.
                                     public void performOp()
                                               throws ManagementOperationFailedException
                                     {
                                        m_Facade.renameHostPort( m_HBAPortSelected, id,
                                              m_HBAPortAlias.getText().trim() );
                                        m_Facade.refresh();
                                     }

                                     // After success, OK closes the dialog. Replace mode then
                                     // refetches the unnamed identifiers, which also restores
                                     // m_ItemListener, and the card is reset for the next choice.
                                     public void success()
                                     {
                                       if ( m_isOkButton == true )
                                        {
                                           onCancel();
                                        }
                                        if (m_IsReplace )
                                        {
                                          loadCardComboBox();
                                        }
                                        m_SelectionCard.resetCard();
                                     }
                                  };

      bt.start();
   }

   /**
    * load Card Combo box drop down
    */
   final  void loadCardComboBox()
   {
      // Two-phase load: performOp fetches the unnamed port names off the event thread, and success
      // rebuilds the combo's items from them.
      BackgroundTaskAdapter                  bt = new BackgroundTaskAdapter(ReplaceHostIdentifierDialog.this)
                                          {
                                             public void passwordCancel()
                                             {
                                             }
                                             public void performOp()
                                                     throws Exception
                                             {
                                                  m_Choices = m_Facade.getUnnamedHostPortIDs();
                                             }
                                             public void success()
                                             {
                                                String[]    hostPortIDs;
                                                int         i;
                                                // Clears the earlier choices, including the sizing
                                                // entry added in buildDialog, before refilling.
                                                if ( m_PortIDCombo.getItemCount()!=0 )
                                                 m_PortIDCombo.removeAllItems();
                                                hostPortIDs = new String[ m_Choices.length ];

                                                for ( i = 0; i < m_Choices.length; i++ )
                                                {
                                                   hostPortIDs[i] = Convert.toHexNoSpaces( m_Choices[i].getValue() );
                                                }
                                                 //
                                                // sort so easier to read HostPortIDs in a combobox
                                                //
                                                Arrays.sort( hostPortIDs, new Comparator()
                                                {
                                                   public int compare( Object id1, Object id2 )
                                                   {
                                                      return( ( (String)id1 ).compareTo( (String)id2 ) );
                                                   }
                                                } );
                                                // The instruction text is always item 0, so the
                                                // identifiers start at index 1. The instruction text
                                                // is longer or shorter than 16 characters only as
                                                // its resource makes it, so it is never an
                                                // identifier.
                                                m_PortIDCombo.addItem( Resource.getString("TYPE_OR_SELECT_FROM_LIST") ); //adds the string stating what to do
                                                for ( i = 0; i < m_Choices.length; i++ )
                                                {
                                                   m_PortIDCombo.addItem( hostPortIDs[i] );
                                                }

                                             // Logs each loaded identifier at trace level 18 only
                                             // when that level is active.
                                             if(Trace.isTracing(18))
                                             {
                                                Trace.println(18, "Port Identifier Combo box initializing");
                                                for ( i = 0; i < m_Choices.length; i++ )
                                                {
                                                Trace.println(18, "Identifier " + i + ": " + hostPortIDs[i]);
                                                }
                                                }
                                                // Removing and then re-adding leaves exactly one
                                                // registration, whether or not onApply removed the
                                                // listener earlier.
                                                m_PortIDCombo.removeItemListener(m_ItemListener);
                                                m_PortIDCombo.addItemListener(m_ItemListener);
                                             }
                                             
                                             
                                          };



      bt.start();


   }

   /**
    * build basic UI
    *
    */

   private void buildDialog()
   {
      // Called once from the constructor after m_IsReplace and m_LocalHostInfo are set. It creates
      // every widget that the other methods use.
      int                  gridY;
      QuickHelpButton   proxy = null;
      proxy = new QuickHelpButton(Resource.getString("REPLACE_HOST_PORT_FAQ"), "fa_replace_hostadapters", m_HelpBroker );
      JLabel            selectionCardHostLabel = new JLabel();
      JLabel            hbaPortAliasLabel = new JLabel();
      String            proposedHostNameValue = new String();
      JLabel            idLabel = new JLabel();
      Object[]          aa = new Object[1];
      JPanel            topPanel = new JPanel();
      TextAreaNoFocus   replaceHostPortInfoAv;
      m_HBAPortAlias = new JTextField();
      // The alias field gets a FixedLengthDocument sized 30 and is editable in both modes.
      m_HBAPortAlias.setDocument(new FixedLengthDocument(30));
      m_HBAPortAlias.setEditable(true);

      //
      // Top panel with labels and text fields for editing.
      // Using gridBagLayout with varying column widths forcing
      // messy gridX, gridY placement.
      //
      topPanel.setLayout( new GridBagLayout() );

      //
      // Start with an information message,
      //
      if( m_IsReplace )
         replaceHostPortInfoAv = new TextAreaNoFocus(getContentPane().getBackground(),Resource.getString("REPLACE_HOST_PORT_INFO"));
      else
         replaceHostPortInfoAv = new TextAreaNoFocus(getContentPane().getBackground(),Resource.getString("RENAME_HOST_PORT_INFO"));

      // MessageFormat puts the local host's label into the SELECTED_HOST resource text.
      aa[0] = m_LocalHostInfo.getHostLabel();
      selectionCardHostLabel.setText( MessageFormat.format( Resource.getString("SELECTED_HOST"), aa ) );
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridY = 0;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = gridY;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.weightx = 1;
      gridBagConstraints.insets = WIDE_INSETS_HALF_TOP;
      topPanel.add( selectionCardHostLabel, gridBagConstraints );

      // Line of hilighted text explaining what is going on!

      gridBagConstraints.gridx = 0;
      // GridBagConstraints.RELATIVE puts each following component on the row after the previous
      // one, so the order of the add calls sets the vertical order.
      gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.weightx = 1;
      gridBagConstraints.insets = WIDE_INSETS_HALF_TOP;
      topPanel.add(replaceHostPortInfoAv, gridBagConstraints);



      // The FAQ quick-help button is added only in replace mode.
      if (m_IsReplace )
      {
         // Help button with width of 2
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
         gridBagConstraints.anchor = GridBagConstraints.WEST;
         gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
         gridBagConstraints.gridheight = 1;
         gridBagConstraints.gridwidth = 2;
         gridBagConstraints.weightx = 1;
         gridBagConstraints.insets = new Insets(3, 6, 3, 150);
         topPanel.add( proxy, gridBagConstraints );

      }

      // Table selection area to display proposed host name data,
      // allows user to select a particular nameless port.
      //


      m_SelectionCard = new HostIdentifiersTableCard( this, m_LocalHostInfo,Resource.getString("REPLACE_HOST_PORT_TABLE_LABEL"),Resource.getChar("REPLACE_HOST_PORT_TABLE_LABEL_MNEMONIC") );
      // Single selection is what lets cardChanged take element 0 as the chosen port.
      m_SelectionCard.setAllowMultiple( false );
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = GridBagConstraints.RELATIVE;
      // Only the card has a weighty, so it takes all extra vertical space when the dialog grows.
      gridBagConstraints3.gridheight = 3;
      gridBagConstraints3.gridwidth = 3;
      gridBagConstraints3.fill = GridBagConstraints.BOTH;
      gridBagConstraints3.anchor = GridBagConstraints.CENTER;
      gridBagConstraints3.weightx = 1;
      gridBagConstraints3.weighty = 1;
      gridBagConstraints3.insets =  new Insets( 0, 0, 0, 0 );
      topPanel.add( m_SelectionCard, gridBagConstraints3 );

      // ID edit field.
      idLabel.setText(Resource.getString("REPLACE_HOST_PORT_NEW_ID"));
      idLabel.setDisplayedMnemonic(Resource.getChar("REPLACE_HOST_PORT_NEW_ID_MNEMONIC"));
      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = GridBagConstraints.RELATIVE;
      gridBagConstraints4.gridheight = 1;
      gridBagConstraints4.gridwidth = 1;
      gridBagConstraints4.anchor = GridBagConstraints.WEST;
      gridBagConstraints4.weightx = 1;
      gridBagConstraints4.insets = STANDARD_INSETS;
      topPanel.add(idLabel, gridBagConstraints4);

      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = GridBagConstraints.RELATIVE;
      gridBagConstraints5.gridheight = 1;
      gridBagConstraints5.gridwidth = 1;
      gridBagConstraints5.anchor = GridBagConstraints.WEST;
      gridBagConstraints5.weightx = 1;
      gridBagConstraints5.insets = WIDE_INSETS_HALF_TOP;

      if ( m_IsReplace )
      {
         // The identifier can be typed or picked from the list. The editor gets a
         // FixedLengthDocument sized 16 and a FieldKeyListener, like the alias field.
         m_PortIDCombo = new WorkaroundEditableJComboBox();
         m_PortIDCombo.setEditable(true);
         m_PortIDCombo.setMaximumRowCount(6);
         ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).addKeyListener( new FieldKeyListener() );
         ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setDocument( new FixedLengthDocument( 16 ) );
         ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setBackground( UIManager.getColor("window")); //added for color

         // bogus entry to get combo box the right size.
         m_PortIDCombo.addItem(Convert.toHexNoSpaces(new byte[19]));
         setInitialFocusTo(m_PortIDCombo); //sets initial focus
         idLabel.setLabelFor(m_PortIDCombo);

         m_PortIDCombo.setBorder(new EtchedBorder());
         m_PortIDCombo.setAlignmentX(LEFT_ALIGNMENT);
         topPanel.add(m_PortIDCombo, gridBagConstraints5);
         // First registration of m_ItemListener. onApply and loadCardComboBox remove it and add it
         // back later.
         m_PortIDCombo.addItemListener(m_ItemListener);
      }
      else
      {
         // static label contains previously selected port ID.
         m_SelectedHostPortId = new JLabel();
         m_SelectedHostPortId.setVisible(true);
         topPanel.add(m_SelectedHostPortId, gridBagConstraints5);
      }

      //
      // Port Label edit field
      //
      hbaPortAliasLabel.setText(Resource.getString("REPLACE_HOST_PORT_PORT_LABEL"));
      hbaPortAliasLabel.setDisplayedMnemonic(Resource.getChar("REPLACE_HOST_PORT_PORT_LABEL_MNEMONIC"));
      hbaPortAliasLabel.setLabelFor(m_HBAPortAlias);
      GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
      gridBagConstraints7.gridx = 0;
      gridBagConstraints7.gridy = GridBagConstraints.RELATIVE;
      gridBagConstraints7.gridheight = 1;
      gridBagConstraints7.gridwidth = 1;
      gridBagConstraints7.anchor = GridBagConstraints.WEST;
      gridBagConstraints7.weightx = 1;
      gridBagConstraints7.insets =STANDARD_INSETS;
      topPanel.add(hbaPortAliasLabel, gridBagConstraints7);
      // Both editable fields get a FieldKeyListener.
      m_HBAPortAlias.addKeyListener( new FieldKeyListener() );

      GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
      gridBagConstraints8.gridx = 0;
      gridBagConstraints8.gridy = GridBagConstraints.RELATIVE;
      gridBagConstraints8.gridheight = 1;
      gridBagConstraints8.gridwidth = 2;
      gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints8.anchor = GridBagConstraints.WEST;
      gridBagConstraints8.weightx = 1;
      gridBagConstraints8.insets =  new Insets( 3, 6, 3, 120 );
      topPanel.add( m_HBAPortAlias, gridBagConstraints8 );

      // The whole grid panel fills the center of m_DialogPanel.
      m_DialogPanel.add(topPanel, BorderLayout.CENTER);


      //
      // Adapt the base dialog and enable some of the buttons.
      //

      setDefaultButton( 0 );
      // All four standard buttons are shown. Only Cancel is explicitly enabled here, and OK and
      // Apply follow enableDisableButtonsOnPanel.
      m_OkButton.setVisible(true); //Set the OK button to yes.
      m_HelpButton.setVisible(true); //Set the Help button to yes.
      m_CancelButton.setVisible(true);
      m_ApplyButton.setVisible(true);
      m_CancelButton.setEnabled(true); //Cancel button will be enabled

   }

}
