/*
 * Modal dialog for entering a new host port identifier with an alias, or for editing the alias
 * (and, for manual entries, the identifier) of an existing one. Both constructors set the mode
 * flags before initComponents runs, because the form reads them to choose the intro text, the Add
 * or OK button and whether the identifier field is editable. Each caret move in an active field
 * calls enableDisableButtons. On Add or OK, actionPerformed copies the fields into the shared
 * HbaPortIdentifier, validates it with checkPortIdentifier and hands it to the
 * SelectedPortTableModel; Add first also runs checkForDuplicatePort against the array and the list
 * model.
 */
package zaltevo.v0912api02.sam.hostwizard;

import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.shared.FixedLengthDocument;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.SharedResource;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.Utilities;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class NewHbaPortDialog extends ParentModalDialog implements ActionListener 
{

    /**
     * Alias field width in columns, and the size given to its FixedLengthDocument.
     */
    private static int      PORT_ALIAS_SIZE = 30;
    /**
     * Exact length a port identifier must have; enableDisableButtons and checkPortIdentifier both
     * test for equality with it, so a shorter name never passes.
     */
    private static int      HOST_PORT_NAME_SIZE = 16;
    /**
     * Set only by the add constructor; selects the Add button, intro text and default button, and
     * stops Cancel from restoring original values.
     */
    private boolean         m_NewPort = false;
    /**
     * When false the identifier field is disabled and gets no caret listener, so only the alias
     * can be changed.
     */
    private boolean         m_ManualEntry = false;
    private SelectedPortTableModel      m_TableModel;
    /**
     * List scanned by checkForDuplicatePort; set only by the add constructor, which is the only
     * mode that shows the Add button leading to that check.
     */
    private ListModel       m_ListModel;
    private JTextField m_Alias;
    private JButton m_ButtonAdd;
    private JButton m_ButtonCancel;
    private JButton m_ButtonOK;
    private JTextField m_PortName;
    /**
     * The identifier being built or edited; in edit mode this is the caller's object, so
     * updatePortIdentifier changes it in place.
     */
    HbaPortIdentifier m_PortIdentifier;    
    StorageArrayFacade m_Facade;
    /**
     * Result of checkForDuplicatePort, written by both the background thread and the dialog thread
     * and read only after join.
     */
    boolean m_Unique = true;
    /**
     * Alias as typed, before trimming; checkPortIdentifier rejects input when this is empty, while
     * the identifier stores the trimmed form.
     */
    private String m_UntrimmedAlias;
    /**
     * Captured at construction so Cancel can undo values that a rejected OK already wrote into the
     * shared identifier.
     */
    private String m_OriginalName;
    private String m_OriginalAlias;
    
    /** 
    * Constructs a dialog for adding a new port to a host.
    * 
    * @param owner Window that is the owner of this dialog 
    * @param title title of dialog window
    */  
    public NewHbaPortDialog(Window owner, String title, SelectedPortTableModel tableModel, ListModel list) 
     {
         super(owner);

         m_ManualEntry = true;                
         m_NewPort = true;
         m_TableModel = tableModel;
         m_ListModel = list;
         // The owner must be a CreateHostWizard or the cast throws; its facade is queried later
         // when checking for duplicates.
         m_Facade = ((CreateHostWizard)owner).getStorageArrayFacade();
         // Starts as an empty, manually entered identifier that the Add path fills from the text
         // fields.
         m_PortIdentifier = new HbaPortIdentifier("", "", new Boolean(true));
         m_UntrimmedAlias = "";
         setTitle(title);
                 
         // initComponents must follow the mode flags, and enableDisableButtons must follow
         // initComponents, since it reads the fields and buttons created there.
         initComponents();       
         setDialogSize();

         enableDisableButtons();
         
         // Makes Enter trigger whichever of Add or OK initComponents placed in the button panel.
         if (m_NewPort)
         {
             getRootPane().setDefaultButton(m_ButtonAdd);
         }
         else
         {
             getRootPane().setDefaultButton(m_ButtonOK);
         }
     }

     public NewHbaPortDialog(Window owner, String title, HbaPortIdentifier portIdentifier, SelectedPortTableModel tableModel) 
     {
         super(owner);

         // Edit mode: m_NewPort stays false and m_ListModel and m_Facade stay null, so only the OK
         // path, which uses neither, is offered.
         m_ManualEntry = portIdentifier.getIsManual();
         m_TableModel = tableModel;
         m_PortIdentifier = portIdentifier;
         m_OriginalName = portIdentifier.getName();
         m_OriginalAlias = portIdentifier.getAlias();
         
         setTitle(title);
                 
         initComponents();       
         
         // Fields are filled after initComponents creates them and before sizing, so pack sees the
         // current text.
         m_PortName.setText(portIdentifier.getName());
         m_Alias.setText(portIdentifier.getAlias());
         m_UntrimmedAlias = portIdentifier.getAlias();
         setDialogSize();
         enableDisableButtons();         
         
         if (m_NewPort)
         {
             getRootPane().setDefaultButton(m_ButtonAdd);
         }
         else
         {
             getRootPane().setDefaultButton(m_ButtonOK);
         }
     }

     /**
      * Packs to the layout's preferred size, then applies that size explicitly.
      */
     private void setDialogSize()
     {
        pack();
        setSize(getPreferredSize());
     }

    /** Handles the OK, Add and Cancel buttons.
     * 
     * @param evt event of the pushed button
     */  
    public void actionPerformed(ActionEvent evt) 
    {
        // Add or Ok button pushed
        Object source = evt.getSource();
        // Edit path: the identifier is updated in place and validated, then handed to the table
        // model; a false return from updatePort is reported as a duplicate and the dialog stays
        // open.
        if (source == m_ButtonOK) 
        {
            /* The button says 'OK' */
            updatePortIdentifier();
            if (!checkPortIdentifier())
            {
                return;
            }
            if (!m_TableModel.updatePort(m_PortIdentifier))
            {
                launchDuplicatePortDialog();
	      	    return;
            }
            closeWindow();
        } 
        else 
        {
	        if (source == m_ButtonAdd) 
            {
	        /* The button says 'Add' */
	        updatePortIdentifier();
	        if (!checkPortIdentifier())
	            {
	            return;
	            }	        	
	        // Short-circuit: the table model is asked to add the port only when neither the array
	        // nor the list already has the name; either failure shows the same duplicate message.
	        if (!checkForDuplicatePort() || !m_TableModel.addPortToList(m_PortIdentifier))
	        {
	            launchDuplicatePortDialog();
	      	    return;
	        }
	        closeWindow();
	    } 
            else 
            {
	        if (source == m_ButtonCancel) 
            {
		    // In edit mode an earlier rejected OK may have written new values into the caller's
		    // identifier, so the originals are put back before closing.
		    if (!m_NewPort)
		    {
		        m_PortIdentifier.setName(m_OriginalName);
		        m_PortIdentifier.setAlias(m_OriginalAlias);
		    }
		    closeWindow();
	        }
        }
    }
    }

    /** Check for the port already being in use
     *
     * Queries the storage array in the background to see if there
     * is a duplicate and also checks its own list to see
     * if name is already there.
     * Starting the background query first lets it run
     * while the local list is checked. 
     *    
     * @return boolean true if port not found
     *                 false if port name found      
     */  
     private boolean checkForDuplicatePort()
     {
         Object duplicateDialog = null;
         Object obj = null;
         // Reset before each check, because an earlier rejected Add may have left it false.
         m_Unique = true;
         // The array query runs on its own thread while this thread scans the local list; both
         // only ever set m_Unique to false.
         Thread t = new BackgroundTaskAdapter(this, m_Facade)
         {
	         HostPortInfo[] hostPorts = null;	 
	         public void performOp() throws Exception 
	         {	 
                 hostPorts = m_Facade.getStorageArrayInfo().getHostPortInfos();
                 
                 for (int x = 0; x < hostPorts.length; x++) 
                 {
		           // String.equals is exact and case-sensitive, so 21000024FF3A5B7C and
		           // 21000024ff3a5b7c count as different names.
		           if (m_PortIdentifier.getName().equals(hostPorts[x].getHostPortIdentifierNoSpace())) 
                   {
	                   m_Unique = false;
                       break;
                   }		         
	             }
	         }
 
             public void passwordCancel() 
             {
             }
         };
         t.start();  
         // Needs m_ListModel to be non-null, which holds only in add mode.
         for (int x = 0; x < m_ListModel.getSize(); x++) 
         {
             HbaPortIdentifier port = (HbaPortIdentifier) m_ListModel.getElementAt(x);
             if (m_PortIdentifier.getName().equals(port.getName())) 
             {
                 m_Unique = false;
                 break;
             }		         
         }
 
         try
         {
             // Waits so the array result is seen before returning; if interrupted, the current
             // m_Unique is returned, which may not yet reflect the array query.
             t.join();
         }
         catch(InterruptedException ie)
         {
         }
         return m_Unique;         
     }
     
     private boolean checkPortIdentifier()
     {
         Object[] objs = new Object[1];        	        
         // Returns false with no message for an empty alias or a name other than 16 characters;
         // the buttons are normally disabled in those cases.
         if ((m_UntrimmedAlias.length() == 0) || (m_PortIdentifier.getName().length() != HOST_PORT_NAME_SIZE))
         {
             return false;
         }
 
         // The port identifier must be a hexadecimal number.
         try
         {
             // Parsed only to validate: 21000024ff3a5b7c parses, while a name containing g throws
             // and shows the error with 16 filled into the message.
             BigInteger bi = new BigInteger(m_PortIdentifier.getName(), 16);
         }        
         catch (Exception e)
         {
             objs[0] = String.valueOf(HOST_PORT_NAME_SIZE);
             MessageBox mb = new MessageBox(NewHbaPortDialog.this,
             Resource.getString("ERROR"),
             MessageFormat.format( SharedResource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"), objs),
             18, 4, 10);
             mb.setVisible(true);
             return false;
         }  
         
         // The trimmed alias must pass Utilities.isNameValid and must not equal the resource text
         // FC_CARD_REQUIRE_ALIAS_NAME.
         if (!Utilities.isNameValid(m_PortIdentifier.getAlias()) || 
             m_PortIdentifier.getAlias().equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")))
         {
             MessageBox mb = new MessageBox(NewHbaPortDialog.this,
                                            SharedResource.getString("INVALID_NAME_ERROR"),
                                            SharedResource.getString("INVALID_NAME"), 
                                            18, 4, 
                                            11);
             mb.setVisible(true);
             return false;
         }
         
         return true;
     }

     private void launchDuplicatePortDialog()
     {
         MessageBox mb = new MessageBox(this,
            Resource.getString("ERROR"),
            Resource.getString("DUPLICATE_HOST_PORT_MESSAGE"),
            2, 4, 10);
         mb.setVisible(true);
     }

     private void updatePortIdentifier()    
     {
         // The name is stored exactly as typed, while the alias is trimmed; the untrimmed copy is
         // kept for the emptiness test in checkPortIdentifier.
         m_PortIdentifier.setName(m_PortName.getText());
         m_UntrimmedAlias = m_Alias.getText();
         m_PortIdentifier.setAlias(m_UntrimmedAlias.trim());                 
     }     

     /** Enable disable the OK and Add buttons
     */  

     private void enableDisableButtons()
     {
         boolean enable = false;
	     // Example: a 16-character identifier with alias db1 enables both buttons; 15 characters,
	     // or an empty alias field, disables both.
	     if (m_PortName.getText().length() == HOST_PORT_NAME_SIZE) 
         {
	        // Port name field is the correct size.
	        enable = true;
	    }
	    // If there is no alias, turn off the add button.
        if (m_Alias.getText().length() == 0) 
        {
	        enable = false;
	    }
	    m_ButtonOK.setEnabled(enable);
	    m_ButtonAdd.setEnabled(enable);
     }
     
             
    private void initComponents() 
    {
        TextAreaNoFocus textArea;
        FieldCaretListener fieldCaretListener = new FieldCaretListener();

        /**
         * Label text box containing informational text displayed at top of dialog
         */

        textArea = new TextAreaNoFocus();
        JLabel label1 = new JLabel();
        // Created with 0 columns, so the field's width comes from its text and the layout rather
        // than a column count.
        m_PortName = new JTextField(new FixedLengthDocument(HOST_PORT_NAME_SIZE), "", 0);
        JLabel label2 = new JLabel();
        m_Alias = new JTextField(new FixedLengthDocument(PORT_ALIAS_SIZE), "", 0);
        JPanel panel1 = new JPanel();
        m_ButtonAdd = new JButton();
        m_ButtonOK = new JButton();
        m_ButtonCancel = new JButton();
        JPanel panel2 = new JPanel();

        // Every row uses gridx 0, so components stack vertically in the order they are added.
        getContentPane().setLayout(new GridBagLayout());
        textArea.setBackground(this.getBackground());        
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        if (m_NewPort)
        {
            textArea.setText(Resource.getString("NEW_HBA_INTRO_TEXT"));
        }
        else
        {
            textArea.setText(Resource.getString("NEW_HBA_INTROB_TEXT"));
        }
        textArea.setBackground(getContentPane().getBackground());
        textArea.setFont(this.getFont());
        
        textArea.setSize(textArea.getPreferredSize());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(12, 12, 12, 12);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(textArea, gridBagConstraints);

        /**
         * Text 'Host Port Label' text box
         */

        label1.setDisplayedMnemonic(Resource.getChar("NEW_HBA_PORT_LABEL_MNEMONIC"));
        label1.setLabelFor(m_PortName);
        label1.setText(Resource.getString("NEW_HBA_PORT_LABEL"));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.insets = new Insets(6, 12, 6, 12);
        //Set anchor to WEST
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        getContentPane().add(label1, gridBagConstraints1);

        // Host Port Name text box
        m_PortName.setSize(m_PortName.getPreferredSize());
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        // The 200-pixel right inset keeps the field narrower than the intro text above it.
        gridBagConstraints3.insets = new Insets(0, 12, 0, 200);
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        getContentPane().add(m_PortName, gridBagConstraints3);
        // Add the caret listener to the component.
        if (m_ManualEntry == false)
        {
            m_PortName.setEnabled(false);
            m_Alias.requestFocus();
        }
        else
        {
            m_PortName.addCaretListener(fieldCaretListener); 
            m_PortName.requestFocus();
        }

        /**
         * Text 'Friendly Name (Alias)' text box
         */
        label2.setDisplayedMnemonic(Resource.getChar("NEW_HBA_PORT_ALIAS_MNEMONIC"));
        label2.setLabelFor(m_Alias);
        label2.setText(Resource.getString("NEW_HBA_PORT_ALIAS"));
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.insets = new Insets(18, 12, 0, 12);
        //Set anchor to WEST
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        getContentPane().add(label2, gridBagConstraints5);

        // Alias text box
        // Add the caret listener to the component.
        m_Alias.setColumns(PORT_ALIAS_SIZE);
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.insets = new Insets(6, 12, 0, 200);
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        m_Alias.addCaretListener(fieldCaretListener); 
        getContentPane().add(m_Alias, gridBagConstraints7);


        // Button panel
        // Add and Cancel buttons are centered in the panel.
        panel1.setLayout(new FlowLayout(FlowLayout.CENTER, 12, 6));        
        // Only one of Add or OK is placed in the panel and given a listener; the other is still
        // created because enableDisableButtons sets both.
        if (m_NewPort)
        {
            m_ButtonAdd.setMnemonic(Resource.getChar("NEW_HBA_BUTTON_ADD_MNEMONIC"));        
            m_ButtonAdd.setText(Resource.getString("NEW_HBA_BUTTON_ADD"));
            m_ButtonAdd.addActionListener(this);
            panel1.add(m_ButtonAdd);
        }
        else
        {
            m_ButtonOK.setText(Resource.getString("NEW_HBA_BUTTON_OK"));
            m_ButtonOK.addActionListener(this);
            panel1.add(m_ButtonOK);
        }

        m_ButtonCancel.setText(Resource.getString("NEW_HBA_BUTTON_CANCEL"));
        m_ButtonCancel.addActionListener(this);
        panel1.add(m_ButtonCancel);
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new Insets(24, 12, 0, 12);
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        getContentPane().add(panel1, gridBagConstraints9);

        // Filler panel
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        // The only row with nonzero weighty, so it takes all extra height and keeps the form at
        // the top when the dialog grows.
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.weightx = 1.0;
        gridBagConstraints11.weighty = 1.0;
        getContentPane().add(panel2, gridBagConstraints11);
    }


     /** Enable disable the OK and Add buttons
    * 
    */  
     class FieldCaretListener implements CaretListener
     {
          // This method is called when the caret in a text box moves.
          public void caretUpdate(CaretEvent e) 
          {
	          // Runs on every caret move, including each typed or deleted character, so the
	          // buttons follow the field contents.
	          enableDisableButtons();
          }
     }     
}
