/*
 * Abstract modal dialog for creating a new initiator entry or editing an existing one, with
 * subclasses supplying labels, limits, instructional text and the validation and
 * duplicate-handling rules. The public constructors delegate to a private one that builds the
 * form, then fill the text fields. A caret listener re-runs enableDisableButtons on each caret
 * change, gating the commit button through allowCommitAction. On Add or OK, the trimmed field
 * values are written into m_GenericInitiator, validated, then handed to the table model. Any
 * rejection restores the name and label from m_SavedGenericInitiator and keeps the dialog open.
 */
package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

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

public abstract class CreateOrEditInitiatorDialog extends ParentModalDialog implements ActionListener, UserInterfaceConstants {

    /**
     * Preferred pixel width for both text fields; each field keeps its own preferred height.
     */
    private static final int TEXT_FIELD_WIDTH = 300;
    private SelectedInitiatorsTableModel m_TableModel;
    private JButton m_ButtonAdd;
    private JButton m_ButtonCancel;
    private JButton m_ButtonOK;
    private JTextField m_LabelTextField;
    private JTextField m_NameTextField;
    /**
     * Chooses the Add button and create text when true, and the OK button and edit text when
     * false.
     */
    private boolean m_NewInitiator = false;
    /**
     * When false the name field is disabled and only the label can be changed.
     */
    private boolean m_ManualEntry = false;
    /**
     * The object the dialog edits in place and passes to the table model on commit.
     */
    private GenericInitiator m_GenericInitiator;
    /**
     * Holds the name and label to restore when a commit is rejected or the dialog is cancelled.
     */
    private GenericInitiator m_SavedGenericInitiator;
    
    /**
     * Create mode: the name is always manually entered and both initiators start with empty name
     * and label; only the label field is prefilled, with nickName.
     */
    public CreateOrEditInitiatorDialog(Window parent, String title, SelectedInitiatorsTableModel tableModel, String nickName) {
        this(parent, true, true, tableModel, title);
        m_GenericInitiator = new GenericInitiator("", "", new Boolean(true));
        m_SavedGenericInitiator = new GenericInitiator("", "", new Boolean(true));
        m_LabelTextField.setText(nickName);
    }
 
    /* This CreateOrEditInitiatorDialog is being opened to edit an Initiator that has already been created  */
    public CreateOrEditInitiatorDialog(Window parent, String title, GenericInitiator genericInitiator, SelectedInitiatorsTableModel tableModel) {
        // The name field is editable only when the initiator is user defined; edits are applied to
        // the passed object itself, while a second initiator built from it keeps the values to
        // restore.
        this(parent, genericInitiator.isUserDefined().booleanValue(), false, tableModel, title);
        
        m_GenericInitiator = genericInitiator;
        m_SavedGenericInitiator = new GenericInitiator(genericInitiator);
                
        m_NameTextField.setText(genericInitiator.getName());
        m_LabelTextField.setText(genericInitiator.getLabel());
    }
    
    /**
     * The mode fields must be set before initComponents, which reads them to pick text, buttons
     * and focus. initComponents must run before pack and enableDisableButtons, since both need the
     * components. The default button follows the mode, so Enter triggers Add in create mode and OK
     * in edit mode.
     */
    private CreateOrEditInitiatorDialog(Window parent, boolean manualEntry, boolean newInitiator, SelectedInitiatorsTableModel tableModel, String title) {
        super(parent);
        
        m_ManualEntry = manualEntry;
        m_NewInitiator = newInitiator;
        m_TableModel = tableModel;
        
        setTitle(title);
        initComponents();
        setDialogSize();
        enableDisableButtons();
        
        if (m_NewInitiator) {
            getRootPane().setDefaultButton(m_ButtonAdd);
        }
        else {
            getRootPane().setDefaultButton(m_ButtonOK);
        }
    }
    
    /** 
     * Implement ActionListener.
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        
        if (source == m_ButtonOK) {
            updateInitiator();
            
            // checkInitiator sees the trimmed values already written into the initiator, so it
            // judges exactly what would be committed.
            if (!checkInitiator()) {
                resetInitiator();
                return;
            }
            
            if (!m_TableModel.updateInitiator(m_GenericInitiator)) {
                launchDuplicateInitiatorDialog();
                resetInitiator();
                return;
            }
            
            closeWindow();
        }
        else if (source == m_ButtonAdd) {
            updateInitiator();
            
            if (!checkInitiator()) {
                resetInitiator();
                return;
            }
            
            // The || short-circuits, so addInitiator is never called when the subclass reports the
            // initiator is not unique.
            if ((!checkForUniqueInitiator()) || !m_TableModel.addInitiator(m_GenericInitiator)) {
                launchDuplicateInitiatorDialog();
                resetInitiator();
                return;
            }
            
            closeWindow();            
        }
        else if (source == m_ButtonCancel) {
            // Cancel leaves the initiator holding the saved name and label.
            resetInitiator();
            closeWindow();
        }
    }
    
    /**
     * Returns the live edited object, not a copy.
     */
    GenericInitiator getGenericInitiator() {
        return m_GenericInitiator;
    }
    
    abstract boolean checkForUniqueInitiator();
    abstract boolean checkInitiator();
    
    /**
     * Launches the duplicate initiator dialog which is based on the initiator type
     */
    abstract void launchDuplicateInitiatorDialog();

    abstract int getInitiatorNameMaxLength();
    abstract JLabel getInitiatorLabelTextFieldLabel();
    abstract JLabel getInitiatorNameTextFieldLabel();
    abstract String getInstructionalTextForCreate();
    abstract String getInstructionalTextForEdit();
    /**
     * Receives the trimmed name and label; its result alone decides whether the commit buttons are
     * enabled.
     */
    abstract boolean allowCommitAction(String name, String label);

    /**
     * Both buttons get the same state even though only one is placed on screen. A field holding
     * only spaces reaches allowCommitAction as an empty string.
     */
    void enableDisableButtons() {
        boolean enableButton = false;
        String nameText = m_NameTextField.getText().trim();
        String nicknameText = m_LabelTextField.getText().trim();

        if (allowCommitAction(nameText, nicknameText)) {
            enableButton = true;
        }
        
        m_ButtonOK.setEnabled(enableButton);
        m_ButtonAdd.setEnabled(enableButton);
    }
    
    private void setDialogSize() {
        pack();
        // Sizes the dialog to its preferred size after pack has laid out the components.
        setSize(getPreferredSize());
    }
    
    /**
     * Trims before storing; for example " host1 " is saved as "host1".
     */
    private void updateInitiator() {
        m_GenericInitiator.setName(m_NameTextField.getText().trim());
        m_GenericInitiator.setLabel(m_LabelTextField.getText().trim());
    }
    
    /**
     * Restores only name and label; any other state of the initiator is left as it is.
     */
    private void resetInitiator() {
        m_GenericInitiator.setName(m_SavedGenericInitiator.getName());
        m_GenericInitiator.setLabel(m_SavedGenericInitiator.getLabel());
    }
    
    /**
     * Builds a single-column GridBagLayout where rows stack in the order they are added. A
     * trailing filler with full weight takes the spare space so the form stays at the top.
     */
    private void initComponents() {
        JLabel labelForLabelTextField = getInitiatorLabelTextFieldLabel();
        JLabel labelForNameTextField = getInitiatorNameTextFieldLabel();
        FieldCaretListener caretListener = new FieldCaretListener();

        TextAreaNoFocus instructionalTextArea = new TextAreaNoFocus();
        // The name field document is built with the subclass's maximum name length; the label
        // field uses 30.
        m_NameTextField = new JTextField(new FixedLengthDocument(getInitiatorNameMaxLength()), "", 0);
        m_LabelTextField = new JTextField(new FixedLengthDocument(30), "", 0);
        JPanel buttonPanel = new JPanel();
        m_ButtonAdd = new JButton();
        m_ButtonOK = new JButton();
        m_ButtonCancel = new JButton();
        JPanel filler = new JPanel();
        
        GridBagConstraints gridBagConstraints;
        
        getContentPane().setLayout(new GridBagLayout());

        instructionalTextArea.setEditable(false);
        instructionalTextArea.setLineWrap(true);
        
        if (m_NewInitiator) {
            instructionalTextArea.setText(getInstructionalTextForCreate());
        }
        else {
            instructionalTextArea.setText(getInstructionalTextForEdit());        
        }
        // Matches the dialog background so the read-only text area reads as plain text.
        instructionalTextArea.setBackground(getContentPane().getBackground());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(12, 12, 0, 12);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(instructionalTextArea, gridBagConstraints);

        labelForNameTextField.setLabelFor(m_NameTextField);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(12, 12, 6, 12);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(labelForNameTextField, gridBagConstraints);

        m_NameTextField.setPreferredSize(new Dimension(TEXT_FIELD_WIDTH, m_NameTextField.getPreferredSize().height));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 12, 0, 12);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;        

        getContentPane().add(m_NameTextField, gridBagConstraints);
        
        if (!m_ManualEntry) {
            // The name text field is only editable for manually entered initiators
            m_NameTextField.setEnabled(false);
            m_LabelTextField.requestFocus();
        }
        else {
            // Only an editable name field needs the caret listener; a disabled field cannot
            // change.
            m_NameTextField.addCaretListener(caretListener);
            m_NameTextField.requestFocus();
        }
        labelForLabelTextField.setLabelFor(m_LabelTextField);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(12, 12, 0, 12);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(labelForLabelTextField, gridBagConstraints);
        
        m_LabelTextField.setPreferredSize(new Dimension(TEXT_FIELD_WIDTH, m_LabelTextField.getPreferredSize().height));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(6, 12, 0, 12);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        
        // The label field is always watched, since it is editable in both modes.
        m_LabelTextField.addCaretListener(caretListener);
        getContentPane().add(m_LabelTextField, gridBagConstraints);
        
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 18, 6));
        // Only one of Add and OK is added to the panel; the other is created but never shown or
        // wired to this listener.
        if (m_NewInitiator) {
            m_ButtonAdd.setMnemonic(Resource.getChar("NEW_INITIATOR_BUTTON_ADD_MNEMONIC"));
            m_ButtonAdd.setText(Resource.getString("NEW_INITIATOR_BUTTON_ADD"));
            m_ButtonAdd.addActionListener(this);
            buttonPanel.add(m_ButtonAdd);
        }
        else {
            m_ButtonOK.setText(Resource.getString("NEW_INITIATOR_BUTTON_OK"));
            m_ButtonOK.addActionListener(this);
            buttonPanel.add(m_ButtonOK);
        }
        
        m_ButtonCancel.setText(Resource.getString("NEW_INITIATOR_BUTTON_CANCEL"));
        m_ButtonCancel.addActionListener(this);
        buttonPanel.add(m_ButtonCancel);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(18, 12, 0, 12);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(buttonPanel, gridBagConstraints);
        
        // Absorbs leftover width and height so the rows above keep their preferred sizes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(filler, gridBagConstraints);
    }
    
    /**
     * Any caret move or text change in a watched field re-evaluates the buttons, so their state
     * follows each keystroke.
     */
    class FieldCaretListener implements CaretListener {
        public void caretUpdate(CaretEvent e) {
            enableDisableButtons();
        }
    }
}
