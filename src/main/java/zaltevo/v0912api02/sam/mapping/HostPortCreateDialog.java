/*
 * Builds and runs a modal dialog that defines a new host port for one host on a storage array: the
 * user types or picks a port identifier, picks a host type and edits a suggested port label, then
 * presses Add. loadComboBoxes fills the host-type combo from the array info and proposes a free
 * label; it runs from the constructor and again whenever the dialog is shown or an operation
 * finishes. actionPerformed, DocListener and EnterKeyListener keep two flags, m_PortIDValid and
 * m_PortTypeValid, and enable Add only when both are true. createHostPort checks the type,
 * identifier and label, then hands the facade call to a BackgroundTask, mapping the sorted combo
 * choice back to the array's own type index through NVSRamStringIndex.
 */
package zaltevo.v0912api02.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api02.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.FixedLengthDocument;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.SharedResource;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.Utilities;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.UserAssignedLabel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * This is a modal dialog which lists host port types and their ids, and the current host.
*/
class HostPortCreateDialog extends MappingModalDialog implements ActionListener 
{
   // CONSTANTS
   public static final int COMBO_VIEWPORT_ROWS  = 4;
   /**
    * Pixel size given to the intro text area; the dialog is later sized from its preferred size.
    */
   private static final int TEXTAREA_WIDTH     = 235; // in pixels
   private static final int TEXTAREA_HEIGHT    = 70;  //  in pixels
   /**
    * Length passed to the document of the port ID editor; it is also the length that DocListener
    * requires before it marks the identifier valid, and the number shown in the invalid-identifier
    * message.
    */
   private static final int FIXED_DOC_LENGTH   = 16;  //  16 characters
   /**
    * Length passed to the document of the port label field.
    */
   private static final int MAX_CHARACTERS     = 30;  //  30 characters

   /**
    * Trimmed editor text length that actionPerformed requires before a port ID combo selection
    * counts as valid; it equals FIXED_DOC_LENGTH, so DocListener and actionPerformed agree on the
    * length.
    */
   private static final int PORT_ID_LENGTH     = 16; //  16 characters

   // MEMBERS
   StorageArrayFacade        m_Facade;
   /**
    * Host the new port is created for; its label seeds the suggested port label and the header
    * line.
    */
   HostInfo                  m_Host;
   TextAreaNoFocus           m_TextArea;
   JLabel                    m_HostLabel;
   JTextField                m_PortLabelField; 
   JPanel                    m_TextFieldPanel;
   JComboBox                 m_PortIDCombo;
   JComboBox                 m_PortTypeCombo;
   JButton                   m_AddButton;
   JButton                   m_CloseButton;
   JButton                   m_HelpButton;
   JButton                   m_RefreshButton;
   /**
    * Identifier converted from the editor text by validHostPortIdentifier; the background task in
    * createHostPort sends it to the facade, so it must be set by a successful validation first.
    */
   byte []                   m_HostPortIdentifier;
   // The following is the index of the port type which was last selected.
   int                       m_LastSelectedPortType = -1;
   // The following is the last index into the port type combo box which
   // was selected
   int                       m_PortTypeComboIndex = -1;
   /**
    * Add is enabled only while both flags are true; each is recomputed by actionPerformed,
    * DocListener or loadComboBoxes.
    */
   boolean                   m_PortIDValid     = false;
   boolean                   m_PortTypeValid   = false;
   /**
    * Translated host type labels paired with their positions in the array's type list; rebuilt on
    * every loadComboBoxes call and searched by findNVSRamIndex after the combo is sorted.
    */
   NVSRamStringIndex []      m_NVSRamStringIndex;  // class to be able to sort
   JTextField                m_PortNameText;
   /**
    * Index into the array's type list of its default host type, as reported by the array info; -1
    * means none.
    */
   int                       m_DefaultHostOSTypeIndex = -1;
   /**
    * Combo position of the default host type after sorting; createHostPort refuses any other
    * selection when no partition feature is enabled.
    */
   int                       m_DefaultTypeComboIndex = -1;
   /**
    * Translated label of the default host type; stays null when the default index matches no
    * entry.
    */
   String                    m_DefaultPortTypeLabel = null;
   /**
    * Trimmed label text captured in createHostPort and read later by the background task.
    */
   String                    m_PortLabel = null;

   //----------
   public HostPortCreateDialog(Window window,   StorageArrayFacade facade, StorageArrayInfo info, 
                               HostInfo host, HelpBroker broker)
   //----------
   {
      // The superclass receives the facade as well; m_Facade keeps its own reference for the
      // reloads and the create call.
      super(window, facade);

      JPanel           portIdLabelPanel = new JPanel();
      FixedLengthDocument      doc;
      // Single-slot argument array for MessageFormat, filled with the host label below.
      Object [] o     = new Object[1];
      m_Facade        = facade; 
      m_Host          = host;

      // setup basic dialog properties
      //---------------------------
      setTitle(Resource.getString("CREATE_HOST_PORT_DIALOG_TITLE"));
      // Content is laid out left to right: a 20 pixel strut, the vertical box holding everything,
      // and a closing 20 pixel strut.
      getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
      getContentPane().add(Box.createHorizontalStrut(20));
      // Help is wired only when a broker is given; the help ID string on the Help button is set
      // either way.
      if (broker != null)
         broker.enableHelpKey(getRootPane(), "spool_def_host_port", null);

      // setup container boxes
      //---------------------
      Container vertBox = Box.createVerticalBox();
      vertBox.add(Box.createVerticalStrut(10));
      Container horizBox = Box.createHorizontalBox();
      Container topVertBox = Box.createVerticalBox();
      Container refreshButtonBox = Box.createHorizontalBox();
      
      // add descriptive text to top of dialog
      //--------------------------------------
      m_TextArea      = new TextAreaNoFocus(getContentPane().getBackground(), 
                                              Resource.getString("CREATE_HOST_PORT_INTRO") );
      m_TextArea.setFont(new Font("SansSerif", Font.PLAIN, 12));
      m_TextArea.setSize(new Dimension(TEXTAREA_WIDTH, TEXTAREA_HEIGHT));
      topVertBox.add(m_TextArea);
      topVertBox.add(Box.createVerticalStrut(10));
      // headline host chosen to operate on by user
      //-------------------------------------------
      Container hostBox = Box.createHorizontalBox();
      // The host label fills the first placeholder of the header text pattern.
      o[0]            = m_Host.getHostLabel();
      m_HostLabel     = new WorkaroundJLabel( MessageFormat.format(
                                    Resource.getString("CREATE_HOST_PORT_HOST_LABEL"), o) );
      hostBox.add(m_HostLabel);
      hostBox.add(Box.createHorizontalGlue());
      topVertBox.add(hostBox);
      vertBox.add(topVertBox);
      vertBox.add(Box.createVerticalStrut(10));
      horizBox.add(vertBox);
      horizBox.add(Box.createHorizontalGlue());
      // buttons
      //--------
      m_AddButton     = new JButton( Resource.getString("ADD") );

      // port Id name and combo box
      //--------------------------------
      Container portSelectNameBox = Box.createVerticalBox();

      portIdLabelPanel.setLayout(new BoxLayout(portIdLabelPanel, BoxLayout.Y_AXIS));
      portIdLabelPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
      WorkaroundJLabel portIdLabel = new WorkaroundJLabel(Resource.getString("CREATE_HOST_PORT_PORT_ID"));
      portIdLabel.setDisplayedMnemonic(Resource.getChar("CREATE_HOST_PORT_PORT_ID_MNEMONIC"));
      portIdLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
      portSelectNameBox.add(portIdLabel);
      // create and initialize the combo box with port wwns
      //--------------------------------
      m_PortIDCombo = new WorkaroundEditableJComboBox();
      m_PortIDCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
      // The combo is editable so an identifier can be typed as well as picked; the editor text
      // field gets the Enter/Escape key listener, a length-limited document and DocListener, in
      // that order, so the listener is attached to the new document rather than the replaced one.
      m_PortIDCombo.setEditable(true);
      m_PortIDCombo.setMaximumRowCount(COMBO_VIEWPORT_ROWS);
      ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).addKeyListener(new EnterKeyListener());
      ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setDocument(new FixedLengthDocument(FIXED_DOC_LENGTH));
      ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).getDocument().addDocumentListener(new DocListener());
      
      // Selecting or confirming an item reaches actionPerformed, which re-derives m_PortIDValid
      // from the selected index and the trimmed text length.
      m_PortIDCombo.addActionListener(this);
      // Prompt entry at index 0; actionPerformed treats index 0 as no identifier chosen.
      m_PortIDCombo.addItem(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
      portIdLabel.setBorder(new EmptyBorder(m_PortIDCombo.getInsets())); // to align mnemonic with combo
      portSelectNameBox.add(m_PortIDCombo);
      portSelectNameBox.add(Box.createVerticalStrut(5));
      // The editor field, not the combo itself, receives initial focus so typing starts at once.
      setInitialFocus((JComponent)(m_PortIDCombo.getEditor().getEditorComponent()));
      portIdLabel.setLabelFor(m_PortIDCombo);

      // Refresh button
      m_RefreshButton = new JButton (Resource.getString("REFRESH")); 
      m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_MNEMONIC"));
      // Refresh constructs a PortComboInitializer for the identifier combo, as loadComboBoxes does
      // when fireAction is true.
      m_RefreshButton.addActionListener(this);
      refreshButtonBox.add(Box.createHorizontalGlue());
      refreshButtonBox.add(m_RefreshButton);
      portIdLabelPanel.add(refreshButtonBox);
      portSelectNameBox.add(portIdLabelPanel);

      portSelectNameBox.add(Box.createVerticalStrut(10));

      // create and initialize the combo box with port types
      //----------------------------------------------
      WorkaroundJLabel portTypeLabel = new WorkaroundJLabel(Resource.getString("CREATE_HOST_PORT_PORT_TYPE"));
      portTypeLabel.setDisplayedMnemonic(Resource.getChar("CREATE_HOST_PORT_PORT_TYPE_MNEMONIC"));
      portTypeLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
      portSelectNameBox.add(portTypeLabel);
      // Filled by loadComboBoxes, whose item 0 is either the select-from-list prompt or, when the
      // array has no host types, the only default host type entry.
      m_PortTypeCombo = new JComboBox<>();
      portTypeLabel.setLabelFor(m_PortTypeCombo);
      m_PortTypeCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
      m_PortTypeCombo.addActionListener(this);
      m_PortTypeCombo.setMaximumRowCount(COMBO_VIEWPORT_ROWS);
      // align mnemonic with combo
      portTypeLabel.setBorder(new EmptyBorder(m_PortTypeCombo.getInsets())); 
      portSelectNameBox.add(m_PortTypeCombo);
      portSelectNameBox.add(Box.createVerticalGlue()); 

      //Put the Port Identifier text box, label and refresh in one row
      Container firstRowBox = Box.createHorizontalBox();
      firstRowBox.add(portSelectNameBox);
      firstRowBox.add(Box.createHorizontalGlue());
      firstRowBox.add(Box.createHorizontalStrut(20));
      portSelectNameBox.add(Box.createVerticalStrut(10));

      // setup port label text box
      //---------------------------
      WorkaroundJLabel  portLabel = new WorkaroundJLabel(Resource.getString("CREATE_HOST_PORT_PORT_LABEL"));
      portLabel.setDisplayedMnemonic(Resource.getChar("CREATE_HOST_PORT_PORT_LABEL_MNEMONIC"));
      portLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
      portSelectNameBox.add(portLabel);
      // setup document to restrict input to certain number of chars
      //------------------------------------------------------------
      doc = new FixedLengthDocument(MAX_CHARACTERS);
      // create text field
      m_PortNameText = new JTextField(doc, "", 0);
      m_PortNameText.setAlignmentX(Component.LEFT_ALIGNMENT);
      m_PortNameText.setEditable(true);
      portSelectNameBox.add(m_PortNameText);
      portLabel.setBorder(new EmptyBorder(m_PortNameText.getInsets())); // to align mnemonic with text field
      portLabel.setLabelFor(m_PortNameText);
      portSelectNameBox.add(Box.createVerticalGlue());
      portSelectNameBox.add(Box.createVerticalStrut(10));

      // add first two boxes to horizontal box
      //--------------------------------------
      firstRowBox.add(portSelectNameBox);
      firstRowBox.add(Box.createHorizontalGlue());
      firstRowBox.add(Box.createHorizontalStrut(20));
      // add the first row box to the vertical box
      //------------------------------------------
      vertBox.add(firstRowBox);
      vertBox.add(Box.createVerticalStrut(10));

      // setup button box across the bottom
      //----------------------------------
      Container butBox = Box.createHorizontalBox();
      m_AddButton.addActionListener(this);
      m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
      // Starts disabled; only the two validity flags turn it on.
      m_AddButton.setEnabled(false);
      butBox.add(m_AddButton);
      butBox.add(Box.createHorizontalStrut(10));
      m_CloseButton = new JButton( Resource.getString("CLOSE") );
      m_CloseButton.addActionListener(this);
      m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
      butBox.add(m_CloseButton);
      butBox.add(Box.createHorizontalStrut(10));
      m_HelpButton = new JButton( Resource.getString("HELP") );
      m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
      butBox.add(m_HelpButton);
      if (broker != null)
         broker.enableHelpOnButton(m_HelpButton, "spool_def_host_port", null);
      // Help ID is attached to the button even when no broker exists, for context-sensitive help
      // lookup.
      CSH.setHelpIDString(m_HelpButton, "spool_def_host_port");
      vertBox.add(butBox);
      // add vertical box to content pane
      //---------------------------------
      vertBox.add(Box.createVerticalStrut(10));
      getContentPane().add(vertBox);
      getContentPane().add(Box.createHorizontalStrut(20));

      // align labels and components
      //---------------------------
      m_HostLabel.setBorder(new EmptyBorder(m_PortTypeCombo.getInsets()));

      // set focus traversal among components
      //--------------------------------------------
      m_PortIDCombo.setNextFocusableComponent(m_RefreshButton);
      m_RefreshButton.setNextFocusableComponent(m_PortTypeCombo);
      m_PortTypeCombo.setNextFocusableComponent(m_PortNameText);
      m_PortNameText.setNextFocusableComponent(m_AddButton);

      // escape handling for the input components
      //----------------------------------------------------------
      createEscapeListener(m_PortIDCombo);
      createEscapeListener(m_PortNameText);
      createEscapeListener(m_PortTypeCombo);

      // Add is the default button; its enabled state therefore also decides whether the default
      // button can fire.
      getRootPane().setDefaultButton(m_AddButton);
      // fireAction is false here, so the identifier combo is not loaded until setVisible(true)
      // reloads with fresh array info.
      loadComboBoxes(false, info, m_Host);

      // Sized to its preferred size once all rows exist, and not resizable afterwards.
      setSize(getPreferredSize());
      setResizable(false);

   }

   //----------
   public void setVisible(boolean flag)
   //----------
   {
      // Showing the dialog first, then reloading both the label suggestion and the host types from
      // the facade's current array info, so each showing reflects the array as it is now and
      // starts the identifier combo loader.
      super.setVisible(flag);
      if (flag == true)
      {
        loadComboBoxes(true, m_Facade.getStorageArrayInfo(), m_Host);
    }
    }

   //----------------
   public void loadComboBoxes(boolean fireAction, StorageArrayInfo info,
   //----------------
                              HostInfo host)
   {
      // Stays true unless at least one host type value has a non-zero length; an empty type list
      // also leaves it true.
      boolean emptyHPT   = true;
      UserAssignedLabel   ua[];
      int defaultIndex   = 1;
      String s1 = null;

      // Loop thru the real hostports and find a name
      // that is not used already
      //--------------------------
      HostPortInfo hpInfo[] = info.getHostPortInfos();
      // Host type values in the array's own order; that order is what createHostPort sends back as
      // the type index.
      ua = info.getHostPortType();
      
      String sa[] = new String[hpInfo.length];
      for (int i=0; i<hpInfo.length; i++)
      {
         sa[i] = hpInfo[i].getHostPortLabel();
      }

      // Our first guess at a Host Port Name
      defaultIndex = 1;
      // Suggested label is the host label plus a counter starting at 1, e.g. host "Srv" gives
      // "Srv1".
      s1 = host.getHostLabel().concat(Integer.toString(defaultIndex));
      
      // step the number while the ports starting with the host label use the guessed name
      for (int x=0; x<hpInfo.length; x++)
      {
         // Ports whose label starts with the host label are compared in array order: each match of
         // the current guess bumps the counter, and the first prefixed port that differs stops the
         // search. With "Srv1" then "Srv2" the guess becomes "Srv3"; with "Srv2" listed first the
         // loop stops at once and "Srv1" is kept.
         if (host.getHostLabel().regionMatches(0, hpInfo[x].getHostPortLabel(), 0, host.getHostLabel().length()))
         {
            if (!s1.equals(hpInfo[x].getHostPortLabel()) || hpInfo[x].getHostPortLabel() == null)
            {
               break;
            }
            defaultIndex += 1;
            s1 = host.getHostLabel().concat(Integer.toString(defaultIndex));
         }
       }
       // Assign the first one that wont cause a conflict
       m_PortNameText.setText(s1);
       // Selecting the suggestion lets the user overwrite it by just typing.
       m_PortNameText.selectAll();

      // Sorts the copy of existing port labels; the sorted array is not read afterwards in this
      // method.
      StringSorter.sortStringArray(sa);

       // free previous ones if any
       if (m_PortTypeCombo.getItemCount() != 0)
       {
          // Clearing first keeps repeated loads from appending duplicate entries.
          m_PortTypeCombo.removeAllItems();
    }

       //--------------------------------------------------------------------
       // Retrieve from the array of NVSRAMStrings the specific string in an
       // array so that it can be sorted. The indexes have to be remembered.
       //--------------------------------------------------------------------
       m_NVSRamStringIndex = new NVSRamStringIndex[ua.length];

       String [] nvsRamStringArray = new String[m_NVSRamStringIndex.length];
       // Default type index is read before the loop so the matching translated label can be
       // captured while iterating.
       m_DefaultHostOSTypeIndex = info.getDefaultHostPortTypeIndex();
       // The user can select either the "default host type" or select off of a list
       //--------------------------------------------------------------------------
       m_PortTypeCombo.addItem(Resource.getString("SELECT_FROM_LIST"));
       for (int iHPT=0; iHPT<ua.length; iHPT++)
       {
          // the combo box will show translated host type
          //---------------------------------------------
          String hostType = HostTypeLabelTranslator.getTranslatedLabel(ua[iHPT].getValue());
          // Pairs each translated label with its unsorted position so the choice can be mapped
          // back after sorting.
          m_NVSRamStringIndex[iHPT] = new NVSRamStringIndex(hostType,iHPT);
          if (iHPT == m_DefaultHostOSTypeIndex)
          {
        m_DefaultPortTypeLabel = hostType;
    }
          
          // A separate copy of the labels is sorted for display, leaving m_NVSRamStringIndex in
          // array order.
          nvsRamStringArray[iHPT] = new String(hostType);

          if (ua[iHPT].getValue().length > 0)
          {
            emptyHPT = false;
          }
      }

       // sort the Array
       StringSorter.sortStringArray(nvsRamStringArray);

       // Sorted labels go in after the prompt, so combo position i+1 holds sorted label i.
       // Example: labels Windows, Linux, AIX give prompt, AIX, Linux, Windows.
       for (int i=0; i<ua.length; i++)
       {
          // add in the sorted nvsRamStringArray
          //------------------------------------
          m_PortTypeCombo.addItem(nvsRamStringArray[i]);
      }

       // find the combo box position of the default host type
       for (int i=0; i<ua.length; i++)
    {
          // Finds where the default label landed after sorting; with default Linux in the example
          // above, m_DefaultTypeComboIndex becomes 2.
          if (m_PortTypeCombo.getItemAt(i+1).equals(m_DefaultPortTypeLabel))
          {
        m_DefaultTypeComboIndex = i+1;
    }
    }
       //-----------------------------------------------
       // the user can only select the "default host type"
       //-----------------------------------------------
       if (emptyHPT == true)
       {
          // With no usable host types the list is replaced by one default host type entry, which
          // is valid at once and sits at combo index 0 so createHostPort's default check passes.
          m_PortTypeCombo.removeAllItems();
          m_PortTypeCombo.addItem(Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE"));
      m_PortTypeValid = true;
      // the only entry is the default host type
      m_DefaultTypeComboIndex = 0;
    }
       else
       {
          // First load of the dialog: with partitions enabled the prompt is preselected, forcing a
          // choice; without them the default type is preselected.
          if (m_LastSelectedPortType < 0)
          {
        if(info.isAnyPartitionsFeatureEnabled())
        {
           // preselect the "select from list" option
           //--------------------------------------------
           m_PortTypeCombo.setSelectedIndex(0);
           }
        else if (m_DefaultHostOSTypeIndex >= 0)
        {
           // Selection is by label, so it works after sorting moved the default entry.
           m_PortTypeCombo.setSelectedItem(m_DefaultPortTypeLabel);
        }
      }
          else if (m_PortTypeComboIndex >= 0)
          {
             // After a successful type lookup in an earlier create, the combo position used then
             // is restored.
             m_PortTypeCombo.setSelectedIndex(m_PortTypeComboIndex);
         }
      }

      if (fireAction == true)
	    {
		    // Loading the identifier combo is left to PortComboInitializer and only happens on
		    // this path.
		    new PortComboInitializer(this, m_Facade, m_PortIDCombo);
	    }
   }
    
   //----------------
   public void createHostPort()
   //----------------
   {
      // Checks run in order: host type against the partition rule, identifier conversion, then
      // label validity; any failure shows a message and returns before the busy window appears.
      MessageBox    messageBox  = null;

      //----------------------------------------------------------------------------------
      // If more than one host OS type has been selected and no partition is configured,
      // then present message
      //----------------------------------------------------------------------------------
      if (m_PortTypeCombo.getSelectedIndex() != m_DefaultTypeComboIndex &&
         m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled() == false)
      {
         // Without a partition feature only the default host type may be chosen; closing this
         // message returns the combo to the default label through GetOkListener.
         messageBox = new MessageBox( this, Resource.getString("OPERATION_NOT_ALLOWED"),
            Resource.getString("CREATE_HOST_PORT_HET_HOSTS_DISABLED"),
            18, 4, 10);
          messageBox.addWindowListener(new GetOkListener(this));
          messageBox.setVisible(true);
          return;
       }

       // is the host Port Identifier valid
       //---------------------------------
       if (!validHostPortIdentifier())
      {
         // validHostPortIdentifier has already shown its own error and stored nothing new.
         return;
      }

       // Check to see if name is valid
       //------------------------------------------
       m_PortTypeComboIndex = m_PortTypeCombo.getSelectedIndex();
       // Captured on the event thread before the background task starts, together with the combo
       // position restored by the next loadComboBoxes.
       m_PortLabel = (m_PortNameText.getText()).trim();

       if (!Utilities.isNameValid(m_PortLabel))
      {
           messageBox = new MessageBox( this,
                       SharedResource.getString("INVALID_NAME_ERROR"),
                       SharedResource.getString("INVALID_NAME"),
                       18, 4, 11);
           messageBox.setVisible(true);

           // Listener is added after setVisible, so whether it sees the close depends on
           // setVisible returning before the box closes; when it runs it puts focus back in the
           // label field with its text selected.
           messageBox.addWindowListener(new WindowAdapter()
            {
               public void windowClosed(WindowEvent event)
               {
                   m_PortNameText.requestFocus();
                   m_PortNameText.selectAll();
               }
           });
           return;
       }

       // Busy window is shown only after all checks have passed.
       showBusyWindow();
       //--------------------------------------
       // Create the host port in background
       //--------------------------------------
       new BackgroundTask(this)
       {
          public void performOp()
        throws ManagementOperationFailedException

          {
             // Selected display label is trimmed and looked up to recover the array's type index.
             final String portTypeName = ((String)m_PortTypeCombo.getSelectedItem()).trim();

        // will get the index of the combo box selection from the NVSRamStringIndex class
        //-------------------------------------------------------------------------------
        m_LastSelectedPortType = findNVSRamIndex(portTypeName);

        // A label with no match gives -1, in which case no port is created and no refresh is made.
        if (m_LastSelectedPortType != -1)
        {
            m_Facade.createHostPort(m_HostPortIdentifier, m_PortLabel,
                m_LastSelectedPortType, m_Host);

            // Refreshing after the create updates the array info that done() reloads from.
            m_Facade.refresh();
        }
        }
      }.start();
   }

   //-----------------------------------------------------------------------
   public void actionPerformed(ActionEvent actionEvent)
   //-----------------------------------------------------------------------
   {
      // Each source updates its own part of the state, then the shared block at the end recomputes
      // the Add button from both flags.
      Object    source         = (Object) actionEvent.getSource();

      // Handle the Add Button
      //---------------
      if (source == m_AddButton)
      {
          // Flag is cleared before the create and read back after a 100 ms pause; when it has been
          // set to true by then, the identifier combo is reset to its prompt and its validity
          // cleared so the same identifier is not submitted twice.
          m_CloseAfterOperation = false;
          createHostPort();
           try
        {
             Thread.sleep(100);
         }
           catch(InterruptedException e){};

           if (m_CloseAfterOperation == true)
         {
             ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setText(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
             m_PortIDCombo.setSelectedIndex(0);
             m_PortIDValid = false;
         } //end if

           ((JComponent)(m_PortIDCombo.getEditor().getEditorComponent())).requestFocus();
     }
      // Handle the Close Button
      //----------------
      else if (source == m_CloseButton)
      {
         // Closing goes through a WINDOW_CLOSING event so the dialog's normal window-closing
         // handling runs.
         dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
     }
      // Handle the refresh button
      //--------------------------
      else if (source == m_RefreshButton)
	    {
		    new PortComboInitializer(this, m_Facade, m_PortIDCombo);
	    }
	    else if (source == m_PortIDCombo)
      {
       // Trimmed length must equal PORT_ID_LENGTH and the prompt at index 0 must not be selected;
       // e.g. a 15-character entry leaves the flag false.
       int wwnLength = ((JTextField)(m_PortIDCombo.getEditor().getEditorComponent())).getText().trim().length();
         if (m_PortIDCombo.getSelectedIndex() != 0 && wwnLength == PORT_ID_LENGTH)
         {
             m_PortIDValid = true;
         }
         else
         {
             m_PortIDValid = false;
         }
     }

     else if (source == m_PortTypeCombo)
      {
         // Index 0 is invalid only while it is the select-from-list prompt; when it is the lone
         // default host type entry it counts as a valid choice.
         if (m_PortTypeCombo.getSelectedIndex() == 0 &&
        !((String)m_PortTypeCombo.getItemAt(0)).equals(Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE")))
         {
             m_PortTypeValid = false;
         }
         else // port type is valid.
         {
             m_PortTypeValid = true;
         }
     }

      // enable the Add button
      //-----------------------
      if ((m_PortIDValid == true) && (m_PortTypeValid == true))
      {
         m_AddButton.setEnabled(true);
     }
      else    // disable the Add button
      {
         m_AddButton.setEnabled(false);
     }
   }

   /**
    * Calls the super class done() and then reloads the combo boxes.
    */
   public void done()
   {
      // Reload runs after the superclass finishes its own handling, picking up the array state
      // produced by the operation.
      super.done();

      loadComboBoxes(true, m_Facade.getStorageArrayInfo(), m_Host);
   }

   //-------------------------------------------------------------------------
   protected String getOperationString()
   //-------------------------------------------------------------------------
   {
      // Resource text identifying this dialog's operation, supplied to the superclass.
      return Resource.getString("CREATE_HOST_PORT_DIALOG_OP_MESG");
  }

   //-------------------------------------------------------------------------
   final int findNVSRamIndex(String propName)
   //-------------------------------------------------------------------------
   {
      // Returns the array's type index for a displayed label, or -1 when nothing matches.
      int retval = -1;

      // When only the default host type entry exists, 1 is the fallback result unless a stored
      // label matches the given name.
      if (((String)m_PortTypeCombo.getItemAt(0)).equals(Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE")))
      {
         retval = 1;
      }

      // First match in array order wins, so identical translated labels resolve to the lowest
      // array position.
      for(int i=0; i<m_NVSRamStringIndex.length; i++)
      {
         if(propName.equals(m_NVSRamStringIndex[i].getString()))
         {
            retval = m_NVSRamStringIndex[i].getIndex();
      break;
      }
    }
       return retval;
   }

   //-------------------------------------------------------------------------
   private boolean validHostPortIdentifier()
   //-------------------------------------------------------------------------
   {
       Object [] o        = new Object[1];
       try
    {
           // Conversion is given the raw editor item with 8; a NumberFormatException marks the
           // identifier invalid and leaves m_HostPortIdentifier unchanged.
           m_HostPortIdentifier = Convert.toBin((String)m_PortIDCombo.getEditor().getItem(), 8);
       }
       catch (NumberFormatException e)
    {
           // Error text is formatted with the expected identifier length.
           o[0] = String.valueOf(FIXED_DOC_LENGTH);
           MessageBox messageBox = new MessageBox(this, SamResource.getGlobalString("ERROR"),
                       MessageFormat.format(SharedResource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"), o),
                                            18, 4,
                                            10);
           messageBox.setVisible(true);
           // Also clears the flag that the Add and Enter handlers read after a create.
           m_CloseAfterOperation = false;  // don't close after operation
           return false;
       }
       return true;
   }

   //--------------------------------------------------------------
   // HOST TYPE STRING AND ITS INDEX
   //--------------------------------------------------------------
   private class NVSRamStringIndex
   {
      /**
       * Translated label as shown in the combo.
       */
      private String str;
      /**
       * Position of the label in the array's unsorted host type list.
       */
      private int    index;

      public NVSRamStringIndex (String string, int idx)
      {
         str = string;
         index = idx;
      }

      public void setString (String string)
      {
         str = string;
      }

      public void setIndex (int idx)
      {
         index = idx;
      }

      public String getString()
      {
         return str;
      }

      public int getIndex()
      {
        return index;
      }
    }
   //--------------------------------------------------------------
   // DOCUMENT LISTENER
   //--------------------------------------------------------------
   class DocListener implements DocumentListener
   {
      public void insertUpdate(DocumentEvent e)
      {
         checkLength();
      }

      public void removeUpdate(DocumentEvent e)
      {
         checkLength();
      }

      public void changedUpdate(DocumentEvent e)
      {
         checkLength();
      }
      /**
       * Runs on every insert, remove or attribute change in the identifier editor; unlike
       * actionPerformed it compares the untrimmed length and ignores which combo index is
       * selected.
       */
      private void checkLength()
      {
          String wwnum = null;
          Document doc = ((JTextField)(m_PortIDCombo.getEditor().getEditorComponent())).getDocument();
          // Whole document text is read so its length can be compared with FIXED_DOC_LENGTH.
          int x = doc.getLength();
          try
        {
             wwnum = doc.getText(0, x);
        }
          catch (BadLocationException ble)
        {
             Trace.println(17, "HostPortCreateDialog: checkLength - bad location excep.");
        }

          if(wwnum.length() == FIXED_DOC_LENGTH)
          {
         m_PortIDValid = true;
          }
          else
          {
         m_PortIDValid = false;
          }

          // Same enable rule as actionPerformed, applied on each edit so Add follows typing
          // without an action event.
          if ((m_PortIDValid == true) && (m_PortTypeValid == true))
          {
        // enable the Add button
        //---------------
        m_AddButton.setEnabled(true);
          }
          else    // disable the Add button
          {
        m_AddButton.setEnabled(false);
          }
       }

   }
      /**
       * Static so it holds the dialog explicitly; on close it selects the default host type label
       * again after the heterogeneous-hosts message.
       */
      static class GetOkListener extends WindowAdapter
      {
          private final HostPortCreateDialog dialog;

	      GetOkListener(HostPortCreateDialog dialog)
       {
              this.dialog = dialog;
          }

	      public void windowClosed(WindowEvent event)
          {
              dialog.m_PortTypeCombo.setSelectedItem(dialog.m_DefaultPortTypeLabel);
          }
      }

  private class EnterKeyListener extends KeyAdapter
  {
      @Override
      public void keyPressed(KeyEvent e)
      {

          // Enter in the identifier editor: with Add disabled it only validates the identifier and
          // reselects it; otherwise it runs the same create sequence as the Add button.
          if(KeyEvent.VK_ENTER == e.getKeyCode())
          {
              if(m_AddButton.isEnabled() == false)
              {
                  // Selecting the text after a successful check lets the user retype the
                  // identifier; a failed check has already shown its error box.
                  if ( validHostPortIdentifier() )
                  {
                     ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).selectAll();
                     ((JComponent)(m_PortIDCombo.getEditor().getEditorComponent())).requestFocus();
                  }
                  return;
              }
              // Same pattern as the Add button: clear the flag, create, wait 100 ms, and reset the
              // identifier combo if the flag was set to true in the meantime.
              m_CloseAfterOperation = false;
              createHostPort();
              try
              {
                  Thread.sleep(100);
              }
              catch(InterruptedException ie){};

              if (m_CloseAfterOperation == true)
              {
                  ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setText(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
                  m_PortIDCombo.setSelectedIndex(0);
                  m_PortIDValid = false;
              } //end if
              ((JComponent)(m_PortIDCombo.getEditor().getEditorComponent())).requestFocus();
          }
          else if(KeyEvent.VK_ESCAPE == e.getKeyCode())
          {
              // Escape in the identifier editor closes the dialog through a WINDOW_CLOSING event,
              // the same way as the Close button.
              dispatchEvent(new WindowEvent(HostPortCreateDialog.this, WindowEvent.WINDOW_CLOSING));
          }
      }
  }
}
