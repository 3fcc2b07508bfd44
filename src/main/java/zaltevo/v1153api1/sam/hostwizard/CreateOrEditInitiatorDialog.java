/*
 * Builds a modal dialog for creating or editing an initiator's name and label, leaving
 * protocol-specific text, limits, validation and the duplicate message to subclasses. Both public
 * constructors run the private one, which lays out the controls, sizes the dialog, sets button
 * state and picks the default button. The public constructors then set the initiator, a saved copy
 * and the field text. On OK or Add the trimmed field text is written into the initiator, checked,
 * and handed to the table model, and any failure restores the saved name and label. A caret
 * listener re-enables or disables the commit buttons as the fields change.
 */
package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

abstract public class CreateOrEditInitiatorDialog extends ParentModalDialog
                                                  implements ActionListener, 
                                                             UserInterfaceConstants
{
    /**
     * Preferred width in pixels for both text fields; each field keeps its own preferred height.
     */
    private static final int    TEXT_FIELD_WIDTH = 300;


    /**
     * True selects the Add button and create text; false selects OK and edit text.
     */
    private boolean                     m_NewInitiator = false;
    /**
     * When false the name field is disabled and only the label can be changed.
     */
    private boolean                     m_ManualEntry = false;
    /**
     * Receives the committed initiator through addInitiator or updateInitiator; either one
     * returning false is treated as a duplicate.
     */
    private SelectedInitiatorsTableModel    m_TableModel;

    
    // Dialog Controls
    private JTextField      m_LabelTextField;
    /**
     * Both commit buttons are always created, but only one is placed in the panel and wired to
     * this listener, depending on m_NewInitiator.
     */
    private JButton         m_ButtonAdd;
    private JButton         m_ButtonCancel;
    private JButton         m_ButtonOK;
    private JTextField      m_NameTextField;   
    
    /**
     * The object edited in place; in edit mode it is the caller's own initiator.
     */
    private GenericInitiator    m_GenericInitiator;   
    /**
     * Snapshot of the name and label that resetInitiator copies back after a failed or cancelled
     * commit.
     */
    private GenericInitiator    m_SavedGenericInitiator;    

    
    /*  ==========================================================================================
        C t o r
        ------------------------------------------------------------------------------------------
    */
    // Constructor #1 - New Initiator
    public
    CreateOrEditInitiatorDialog(
            Window                  parent,
            String                  title,
            SelectedInitiatorsTableModel tableModel,
            String                  defaultLabel)
    {
        
        this(
            parent,
            true, //manualEntry 
            true, //newInitiator 
            tableModel,
            title );

        // Starts empty; the default label goes only into the text field and reaches the initiator
        // when Add copies the field text.
        m_GenericInitiator = new GenericInitiator("","",new Boolean(true));
        // A failed Add therefore resets the initiator to an empty name and label, not to the
        // default label.
        m_SavedGenericInitiator = new GenericInitiator("","",new Boolean(true));

        // Valid only after the delegated constructor, which creates the text fields.
        m_LabelTextField.setText(defaultLabel);
            
    }
    
    
    // Constructor #2 - Edit Initiator
    public
    CreateOrEditInitiatorDialog(
            Window                  parent,
            String                  title,
            GenericInitiator        initiator,
            SelectedInitiatorsTableModel tableModel )
    {
        
        this(
            parent,
            initiator.isUserDefined().booleanValue(),
            false, //newInitiator 
            tableModel,
            title );
            
        // Load initiator information
        m_GenericInitiator = initiator;
        // Taken before any edit so that Cancel or a failed OK can put back the original name and
        // label.
        m_SavedGenericInitiator = new GenericInitiator(initiator);
           
        m_NameTextField.setText(initiator.getName());
        m_LabelTextField.setText(initiator.getLabel());

    }

    
    // Constructor #3 - New/Edit Initiator
    private
    CreateOrEditInitiatorDialog(
                    Window                  parent,
                    boolean                 manualEntry,
                    boolean                 newInitiator,
                    SelectedInitiatorsTableModel tableModel,
                    String                  title )
    {
        super(parent);
        
        
        m_ManualEntry = manualEntry;
        m_NewInitiator = newInitiator;
        m_TableModel = tableModel;
        setTitle(title);
            
        // The subclass hooks run here before the subclass constructor body, so they must not rely
        // on subclass fields; the hooks shown use only resources, constants and their arguments.
        initComponents();
        setDialogSize();
        // Runs before the public constructors fill the fields, so it evaluates empty text at this
        // point.
        enableDisableButtons();

        // Pressing ENTER in this case should always activate Add or OK, not Cancel
        if (m_NewInitiator)
            getRootPane().setDefaultButton(m_ButtonAdd);
        else
            getRootPane().setDefaultButton(m_ButtonOK);
    }


 
    /*  ==========================================================================================
        Implement the ActionListener interface
        ------------------------------------------------------------------------------------------
    */
        public void
        actionPerformed(ActionEvent event)
        {
            Object      source = event.getSource();
            
            // User pressed OK
            if (source == m_ButtonOK)
            {
                // Both commit paths write the field text into the initiator first, because the
                // checks read it from there rather than from the fields.
                updateInitiator();
                if (!checkInitiator()) {
                    resetInitiator();
                    return;
                }
                // The edit path skips checkForUniqueInitiator and relies on the table model alone
                // to reject a duplicate.
                if (!m_TableModel.updateInitiator(m_GenericInitiator)) {
                    launchDuplicateInitiatorDialog();
                    resetInitiator();
                    return;
                }
                closeWindow();
            }
            // User is trying to add a new initiator
            else if (source == m_ButtonAdd)
            {
                updateInitiator();
                if (!checkInitiator()) {
                    resetInitiator();
                    return;
                }

                // Because of the short-circuit, addInitiator is only attempted when the subclass
                // finds no clash; both failures show the same duplicate message.
                if (!checkForUniqueInitiator() || !m_TableModel.addInitiator(m_GenericInitiator)) {
                    // after displaying the dialog return
                    launchDuplicateInitiatorDialog();
                    resetInitiator();
                    return;
                }
                
                // close window on success
                closeWindow();
            }
            // User cancelled
            else if (source == m_ButtonCancel)
            {
                // Restores the snapshot so the initiator matches its state when the dialog opened.
                resetInitiator();
                closeWindow();
            }
        }


    /*  ==========================================================================================
        I n s t a n c e   M e t h o d s
        ------------------------------------------------------------------------------------------
    */
    GenericInitiator
    getGenericInitiator()
    {
        return m_GenericInitiator;
    }

    abstract boolean
    checkForUniqueInitiator();
    
    abstract boolean
    checkInitiator();
    
    abstract void
    launchDuplicateInitiatorDialog();
    
    /**
     *  Get the Maximum length of the protocol specific initiator name (e.g. WWN/iSCSI)
     */
    abstract int
    getInitiatorNameMaxLength();
    

    /**
     *  Get the label text field label
     */
    abstract JLabel
    getInitiatorLabelTextFieldLabel();
        

       /**
        *  Get the name text field label
        */
    abstract JLabel
    getInitiatorNameTextFieldLabel();    
    

    /**
     *  Get the instructional text used in the create dialog
     */
    abstract String
    getInstructionalTextForCreate();


    /**
     *  Get the instructional text used in the edit dialog
     */
    abstract String
    getInstructionalTextForEdit();


    /**
     *  Whether the OK & Add buttons may be enabled
     */
    abstract boolean
    allowCommitAction(String name, String label);


    /**
     *  Enable or disable the OK & Add buttons.
     */
    void
    enableDisableButtons()
    {
        boolean     enableButtons = false;
        
        // Tests trimmed text, the same form updateInitiator stores, so surrounding spaces cannot
        // enable a commit that would be stored as empty.
        if (allowCommitAction(m_NameTextField.getText().trim(), m_LabelTextField.getText().trim()))
            enableButtons = true;
        // Both buttons are set whatever the mode; the one that is not shown is unaffected
        // visually.
        m_ButtonOK.setEnabled(enableButtons);
        m_ButtonAdd.setEnabled(enableButtons);
    }


    /**
     *  Pack & set the dialog's size to it's preferred size.
     */
    private void
    setDialogSize()
    {
        // pack lays out the components first so that getPreferredSize reflects the finished
        // layout.
        pack();
        setSize(getPreferredSize());
    }

    private void 
    updateInitiator()
    {
        // Trimming here matches what enableDisableButtons tested.
        m_GenericInitiator.setName(m_NameTextField.getText().trim());
        m_GenericInitiator.setLabel(m_LabelTextField.getText().trim());       
    }  
    
    private void 
    resetInitiator()
    {
        // Copies values rather than replacing the object, so the caller's and table model's
        // references to m_GenericInitiator stay valid.
        m_GenericInitiator.setName(m_SavedGenericInitiator.getName());
        m_GenericInitiator.setLabel(m_SavedGenericInitiator.getLabel());  
    }
 
    /*
        This method is called from within the constructor to initialize the form.
      */
    private void initComponents() {
        JLabel      initiatorLabelTextFieldLabel;
        JLabel      initiatorNameTextFieldLabel;
        
        initiatorLabelTextFieldLabel = getInitiatorLabelTextFieldLabel();
        initiatorNameTextFieldLabel  = getInitiatorNameTextFieldLabel();

        FieldCaretListener fieldCaretListener = new FieldCaretListener();

        TextAreaNoFocus textArea;
        textArea = new TextAreaNoFocus();

        // The subclass sets the name document's maximum length; the label document below is fixed
        // at 30.
        m_NameTextField      = new JTextField(new FixedLengthDocument(getInitiatorNameMaxLength()),
                                    "",
                                    0);

        m_LabelTextField    = new JTextField(new FixedLengthDocument(30), "", 0);
  

        JPanel buttonPanel;
        buttonPanel = new JPanel();

        m_ButtonAdd      = new JButton();
        m_ButtonOK       = new JButton();
        m_ButtonCancel      = new JButton();
        JPanel filler       = new JPanel();

        GridBagConstraints gridBagConstraints;

        getContentPane().setLayout(new GridBagLayout());

        textArea.setEditable(false);
        textArea.setLineWrap(true);
        if (m_NewInitiator)
            textArea.setText( getInstructionalTextForCreate() );
        else 
            textArea.setText( getInstructionalTextForEdit() );

        // Matching the content pane background makes the read-only text area look like plain text.
        textArea.setBackground(getContentPane().getBackground());

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets (12, 12, 0, 12);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // weightx 1.0 lets the single column stretch to the dialog's width, and the horizontal
        // fill makes the text area follow it.
        gridBagConstraints.weightx = 1.0;

        getContentPane().add(textArea, gridBagConstraints);

        //
        // Initiator Name Label / TextField Objects
        //
        // ********************************************    

        initiatorNameTextFieldLabel.setLabelFor(m_NameTextField);
        gridBagConstraints = new GridBagConstraints ();
        // Every later row also uses gridx 0 with the default relative gridy, so components stack
        // in one column in the order they are added.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets (12, 12, 6, 12);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(initiatorNameTextFieldLabel, gridBagConstraints);
        
        
        m_NameTextField.setPreferredSize(new java.awt.Dimension(TEXT_FIELD_WIDTH,
                                m_NameTextField.getPreferredSize().height));

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets (0, 12, 0, 12);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        getContentPane().add(m_NameTextField, gridBagConstraints);
        
        // Is user allowed to manually enter the initiator name?
        if (!m_ManualEntry) {
            // The name cannot change here, so it gets no caret listener.
            m_NameTextField.setEnabled(false); 
            m_LabelTextField.requestFocus();
        }
        else {
            m_NameTextField.addCaretListener(fieldCaretListener);
            m_NameTextField.requestFocus();
        }

        //
        // Initiator Label Label / TextField Objects
        //
        // ********************************************
        
        initiatorLabelTextFieldLabel.setLabelFor(m_LabelTextField);
        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets (12, 12, 0, 12);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(initiatorLabelTextFieldLabel, gridBagConstraints);
        
        m_LabelTextField.setPreferredSize(new java.awt.Dimension(TEXT_FIELD_WIDTH,
                                m_LabelTextField.getPreferredSize().height));

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets (6, 12, 0, 12);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The label is editable in both modes, so its changes always re-evaluate the buttons.
        m_LabelTextField.addCaretListener(fieldCaretListener);
        getContentPane().add(m_LabelTextField, gridBagConstraints);


        // Centers the buttons with an 18-pixel horizontal and a 6-pixel vertical gap.
        buttonPanel.setLayout(new FlowLayout (FlowLayout.CENTER, 18, 6));

        if (m_NewInitiator) {
            m_ButtonAdd.setMnemonic(Resource.getChar("NEW_INITIATOR_BUTTON_ADD_MNEMONIC"));
            m_ButtonAdd.setText( Resource.getString("NEW_INITIATOR_BUTTON_ADD") );
            m_ButtonAdd.addActionListener(this);
            buttonPanel.add(m_ButtonAdd);
        }
        else {
            // Edit Dialog settings
            m_ButtonOK.setText( Resource.getString("NEW_INITIATOR_BUTTON_OK") );
            m_ButtonOK.addActionListener(this);
            buttonPanel.add(m_ButtonOK);            
        }  
        m_ButtonCancel.setText( Resource.getString("NEW_INITIATOR_BUTTON_CANCEL") );
        m_ButtonCancel.addActionListener(this);
        buttonPanel.add(m_ButtonCancel);

        
        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets (18, 12, 0, 12);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(buttonPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // The filler takes all spare space, so the rows stay packed at the top when the dialog
        // grows.
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(filler, gridBagConstraints);

    } // End initComponents()


    //
    // Class that listens to the caret passing over the text fields for any changes
    //
    // *********************************************************************************
    class FieldCaretListener implements CaretListener
    {
        /**
         * The caret moves on typing, pasting or deleting, so each edit re-evaluates whether a
         * commit is allowed.
         */
        public void caretUpdate(CaretEvent event)
            { enableDisableButtons(); }
    }
}
