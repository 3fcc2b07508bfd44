/*
 * Swing dialog for one host: the user picks a single host port from a selection table, then either
 * gives it a new identifier (replace mode, via an editable combo of unlabeled identifiers) or
 * changes only its alias (rename mode). cardChanged records the chosen port and fills the
 * identifier and alias fields, and enableDisableButtonsOnPanel decides whether OK and Apply are
 * enabled. Both buttons lead to replaceHostPort. It converts the identifier to bytes and checks
 * the alias, then runs renameHostPort and a facade refresh as a background task. On success it
 * reloads the combo and resets the card. In replace mode the combo list is fetched in the
 * background each time the dialog is shown.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostPortInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.AbstractContentCard;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.CardChangedListener;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v1015api00.shared.FixedLengthDocument;
import zaltevo.v1015api00.shared.QuickHelpButton;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.symbol.Convert;
import zaltevo.v1015api00.symbol.SCSIInitiatorPortId;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

/**
 * Dialog to replace or rename a host port identifier.
 */

public class ReplaceHostIdentifierDialog extends HostMenuOptionsDialog implements CardChangedListener {
    /**
     * Dialog type codes for the constructor; any other value leaves title and help unset and
     * m_IsReplace false, so the rename layout is built.
     */
    public static final int REPLACE_DIALOG = 1;
    public static final int RENAME_DIALOG  = 2;

    HostIdentifiersTableCard m_SelectionCard;
    private HostInfo         m_LocalHostInfo;
    /**
     * Port currently chosen in the card; null until cardChanged sees valid data, and while null
     * the OK and Apply buttons stay disabled.
     */
    HostPortInfo             m_HBAPortSelected;
    /**
     * Fixed by the constructor; only one of m_PortIDCombo (replace) or m_SelectedHostPortId
     * (rename) is created, so the other stays null and must not be touched in that mode.
     */
    boolean                  m_IsReplace;
    JTextField               m_HBAPortAlias;
    private JLabel           m_SelectedHostPortId;
    WorkaroundEditableJComboBox  m_PortIDCombo;
    /**
     * Unlabeled port identifiers, written by the background task in loadCardComboBox.
     */
    SCSIInitiatorPortId[]    m_Choices;
    /**
     * Display name of the selected port's current identifier; rename mode sends it back unchanged
     * so only the alias differs.
     */
    private String           m_HostPortIdentifier;
    /**
     * Kept in a field so the background callbacks know whether the operation came from OK and the
     * dialog should close.
     */
    boolean                  m_isOkButton;
    
    public ReplaceHostIdentifierDialog(Window theParent, StorageArrayFacade theFacade, HelpBroker theHelpBroker, int inDialogType, 
    									HostInfo inLocalHostInfo) {
        super(theParent, theFacade, theHelpBroker);
        if (inDialogType == REPLACE_DIALOG ) {
           setTitle(Resource.getString("REPLACE_HOST_PORT_TITLE"));
           enableHelp("replace_host_identifier");
           m_IsReplace = true;
        } else if (inDialogType == RENAME_DIALOG) {
           setTitle(Resource.getString("RENAME_HOST_PORT_TITLE"));
           enableHelp("rename_host_identifier");
           m_IsReplace = false;
        }
        
        // Must be set before buildDialog, which reads the host label and hands this host to the
        // selection card; a null value would fail there.
        m_LocalHostInfo = inLocalHostInfo;        
        
        // buildDialog branches on m_IsReplace, so the mode must already be decided above.
        buildDialog();
        
        setSize(getPreferredSize());

    }

    /**
     * Overrides setVisible from Super class. When shown, reloads the port
     * identifier list (replace mode) and resets the selection card.
     * @param isVisible	Boolean for setting the dialog Visible or not
     */
    public void setVisible(boolean isVisible) {
        // The dialog is shown first; the combo reload below is asynchronous, so its items can
        // arrive after the card has been reset.
        super.setVisible(isVisible);
        if (isVisible) {
//        	IsReplace is a flag for differentiating b/w replace and rename
            if (m_IsReplace) {
                loadCardComboBox();
            }
            //force the card to reset its initial state
            m_SelectionCard.resetCard();
        
        }
    }

    /**
     * Implements CardChangedListener interface
     * @param inCard		The card that has changed
     */
    public void cardChanged(AbstractContentCard inCard) {
        // Only valid card data is copied; index 0 is taken because buildDialog restricts the card
        // to a single selection.
        if (inCard.isDataValid()) {
        //if data in the card is valid the updating the selected Host Port and Host AdapterPort Alias Fields
        	m_HBAPortSelected = (HostPortInfo) (m_SelectionCard.getHBAPortsSelected())[0];
            String selectedHostPort = SamUtilities.getInitiatorPortName(m_HBAPortSelected.getPortId());
            // Stored for rename mode, where replaceHostPort converts this name back to the
            // identifier bytes.
            m_HostPortIdentifier=selectedHostPort;
            if (m_IsReplace == false) {
            	m_SelectedHostPortId.setText(selectedHostPort);
                         
            } else {
            	// Setting the editable combo's item shows the port's current identifier even when
            	// it is not among the unlabeled choices.
            	m_PortIDCombo.setSelectedItem(selectedHostPort);
            	
                         
            }
            // The alias field is overwritten with the port's stored label, discarding any text
            // typed for a previous port.
            m_HBAPortAlias.setText(m_HBAPortSelected.getHostPortLabel());
        }
    }

    /*
     * Method called when the user hits the apply button.
     */
    protected void onApply() {
        // Apply is disabled as soon as the background task starts, not when it finishes, so a
        // failed operation leaves it disabled until an edit re-enables it.
        replaceHostPort(false);
        m_ApplyButton.setEnabled(false);
    }

    /*
     * Method called when the user hits the OK button
     */
    protected void onOK() {
        // An enabled Apply means there are valid unsaved changes, so they are sent and the dialog
        // closes on success; otherwise there is nothing to save and the dialog just closes.
        if (m_ApplyButton.isEnabled()) {
            replaceHostPort(true);
        } else {
            onCancel();
        }   
    }
    /**
     *
     * Method for enabling the ok and apply buttons when the entered port identifier or port alias differ from the selected port's.
     */
    protected void enableDisableButtonsOnPanel() {
        // Example in replace mode: original id equals the typed 16-character id and aliases match,
        // so buttons stay disabled; change the alias and they enable; type only 15 characters and
        // they disable again.
        boolean enableButtons = true;
        String originalPortId = "";
        String originalAlias = "";
        String inputPortId = "";
        String inputAlias = "";
        
        if (m_HBAPortSelected == null) {
            enableButtons = false;
        } else {
            originalPortId = SamUtilities.getInitiatorPortName(m_HBAPortSelected.getPortId());
            // Both aliases are trimmed, so adding or removing surrounding spaces alone does not
            // count as a change.
            originalAlias = m_HBAPortSelected.getHostPortLabel().trim();
            inputAlias = m_HBAPortAlias.getText().trim();
            if (m_IsReplace) {
                // Reads the editor text rather than the selected item, so typed but not yet
                // committed text is checked.
                inputPortId = (String) m_PortIDCombo.getEditor().getItem();
            }    
            
            if (m_IsReplace) {
                if ((inputPortId.equals(originalPortId) && originalAlias.equals(inputAlias))
                    || (inputPortId.length() != 16 || inputAlias.length() == 0)) {                   
                    enableButtons = false;
                }
            } else {
                // Rename mode only compares aliases; a blank alias is never accepted.
                if (originalAlias.equals(inputAlias) || inputAlias.length() == 0) {                    
                    enableButtons = false;
                }
            }
        }
        m_OkButton.setEnabled(enableButtons);
        m_ApplyButton.setEnabled(enableButtons);
    }

    /**
     * Method to accept ok or apply information and perform that operation
     */
    private void replaceHostPort(final boolean isOkButton) {       
        final byte[] hostPortIdentifier;
        Object[] args = new Object[1];
        
        m_isOkButton = isOkButton;//set the boolean
        
        // if valid hostport ie. if valid number of hex digits 
        // then overlay.
        try {
            if (m_IsReplace ) {
                // The identifier is converted into an 8-byte array; a NumberFormatException from
                // the conversion shows an error quoting 16 as the digit count and stops before any
                // work starts.
                hostPortIdentifier = Convert.toBin((String) m_PortIDCombo.getSelectedItem(), 8);
            } else {
                // Rename mode re-sends the port's existing identifier.
                hostPortIdentifier = Convert.toBin(m_HostPortIdentifier, 8);
            }
        } catch (NumberFormatException error) {
            args[0] = String.valueOf(16);
            launchErrorDialog(MessageFormat.format
                (Resource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"), args));
            return;
        }

        // The alias is checked after the identifier, and an invalid one also aborts before the
        // background task.
        if (Utilities.isNameValid(m_HBAPortAlias.getText().trim()) == false) {
            launchErrorDialog(Resource.getString("CREATE_HOST_PORT_INVALID_ALIAS"));
            return;
        }
        // Performs the replace or rename in the background; on success the
        // dialog closes (OK button) and the card is reset.
        (new BackgroundTaskAdapter(this) {
            // If the user cancels the password prompt after pressing OK, the dialog closes instead
            // of staying open.
            public void passwordCancel() {
                if (m_isOkButton) {
                    onCancel();
                }
            }
            public void handleException(Exception error) {
            }
            public void performOp() throws ManagementOperationFailedException {
                // The same facade call serves both modes; hostPortIdentifier is final so this
                // anonymous class can capture it.
                m_Facade.renameHostPort(m_HBAPortSelected, hostPortIdentifier,
                                        m_HBAPortAlias.getText().trim());
                /*
                 * Update cache so it can respond to changes by us.
                 */
                m_Facade.refresh();
            }
            // On success the dialog closes when started from OK; the listener is removed before
            // reloading so repopulating the combo does not fire it, and loadCardComboBox adds it
            // back.
            public void success() {
                if (m_isOkButton) {
                    onCancel();
                }
                if (m_IsReplace) {
                    m_PortIDCombo.removeItemListener(m_ItemListener);
                    loadCardComboBox();
                   
                }
                //reset the card ie.card will be displayed in original state
                m_SelectionCard.resetCard();
            }
        }).start();
    }

    /**
     * Helper method to load the unlabeled host port identifiers into the port identifier combo box
     */
    final void loadCardComboBox() {
        (new BackgroundTaskAdapter(this) {
            // Cancelling the password here leaves the combo as it was.
            public void passwordCancel() {
              
            }

            public void performOp() throws Exception {

                m_Choices = m_Facade.getUnlabeledHostPortIDs();             
            }

            public void success() {

                // Old entries are cleared so repeated reloads do not duplicate identifiers.
                if (m_PortIDCombo.getItemCount() != 0) {
                    m_PortIDCombo.removeAllItems();
                }
                String names[] = new String[m_Choices.length];
                for (int ii = 0; ii < m_Choices.length; ii++) {
                    names[ii] = SamUtilities.getInitiatorPortName(m_Choices[ii]);
                }
                // Ascending String.compareTo order, compared by character code, so for example
                // "10" sorts before "9" and "A" before "a".
                Arrays.sort(names, new Comparator() {
                    public int compare(Object arg1, Object arg2) {
                        String s1 = (String) arg1;
                        String s2 = (String) arg2;
                        return s1.compareTo(s2);
                    }
                });
                // A prompt item goes first at index 0, so the sorted names occupy indices 1 to
                // m_Choices.length.
                m_PortIDCombo.addItem(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
                for (int ii = 0; ii < m_Choices.length; ii++) {
                    m_PortIDCombo.addItem(names[ii]);
                }
                // The trace level is checked first so no trace strings are built when tracing is
                // off.
                if (Trace.isTracing(18)) {
                    Trace.println(18, "Port Identifier Combo box initializing");
                    for (int ii = 0; ii < m_Choices.length; ii++) {
                        Trace.println(18, "Identifier "+ii+": "+names[ii]);
                    }
                }
                // Removing before adding keeps exactly one registration, whether or not the
                // listener was already attached.
                m_PortIDCombo.removeItemListener(m_ItemListener);
                m_PortIDCombo.addItemListener(m_ItemListener);
            }
        }).start();

    }
    
    /**
     * Method to build the actual dialog
     */
    private void buildDialog() {
    	// Created in both modes but only added to the panel in replace mode.
    	QuickHelpButton helpLabel = new QuickHelpButton(Resource.getString("REPLACE_HOST_PORT_FAQ"),
                                               "fa_replace_hostadapters", m_HelpBroker);

    	JLabel hostLabel = new JLabel();
        JLabel portLabel = new JLabel();
        String oldIdentifier = new String();
        JLabel newInitiator = new JLabel();
        Object[]        args                = new Object[1];
        JPanel          contentPanel        = new JPanel();
        
        m_HBAPortAlias = new JTextField();
        // The 30 passed here bounds the alias text the user can type.
        m_HBAPortAlias.setDocument(new FixedLengthDocument(30));
        m_HBAPortAlias.setEditable(true);
        
        contentPanel.setLayout(new GridBagLayout());
        TextAreaNoFocus infoArea;
        if (m_IsReplace)
            infoArea = new TextAreaNoFocus(getContentPane().getBackground(), Resource.getString("REPLACE_HOST_PORT_INFO"));
        else 
            infoArea = new TextAreaNoFocus(getContentPane().getBackground(), Resource.getString("RENAME_HOST_PORT_INFO"));
        
        
        // The host's label is substituted into the localized header text as its first argument.
        args[0] = m_LocalHostInfo.getHostLabel();
        hostLabel.setText(MessageFormat.format(Resource.getString("SELECTED_HOST"), args ));

      
        // The constraint objects are reused for several components, so each settings block must
        // reset every field it relies on; unset fields such as fill carry over.
        GridBagConstraints c1 = new GridBagConstraints();
        c1.gridx = 0;
        c1.gridy = 0;
        c1.gridwidth = 2;
        c1.gridheight = 1;
        c1.anchor = GridBagConstraints.NORTHWEST;
        c1.weightx = 1.0;
        c1.insets = WIDE_INSETS_HALF_TOP;
        contentPanel.add(hostLabel, c1);
        
    
        c1.gridx  = 0;
        // RELATIVE gridy stacks each added component in the next row below the previous one.
        c1.gridy  = GridBagConstraints.RELATIVE;
        c1.gridwidth = 3;
        c1.gridheight = 1;
        c1.fill = GridBagConstraints.BOTH;
        c1.anchor   = GridBagConstraints.WEST;
        c1.weightx = 1.0;
        c1.insets = WIDE_INSETS_HALF_TOP;
        contentPanel.add(infoArea, c1);

        if (m_IsReplace) {
            c1.gridx = 0;
            c1.gridy = GridBagConstraints.RELATIVE;
            c1.anchor = GridBagConstraints.WEST;
            c1.fill = GridBagConstraints.HORIZONTAL;
            c1.gridheight = 1;
            c1.gridwidth = 2;
            c1.weightx = 1.0;
            // The large right inset keeps the horizontally filled help button from spanning the
            // full width.
            c1.insets = new Insets(3, 6, 3, 150);
            contentPanel.add(helpLabel, c1);
        }

        //        adding card for selecting host label
        m_SelectionCard = new HostIdentifiersTableCard(this, m_LocalHostInfo, Resource.getString("REPLACE_HOST_PORT_TABLE_LABEL"), 
        													Resource.getChar("REPLACE_HOST_PORT_TABLE_LABEL_MNEMONIC"));

        // Single selection is what lets cardChanged read only the first selected port.
        m_SelectionCard.setAllowMultiple(false);
        GridBagConstraints c3 = new GridBagConstraints();
        c3.gridx = 0;
        c3.gridy = GridBagConstraints.RELATIVE;
        // The card spans three rows and columns and has the only nonzero weighty, so it takes
        // extra height when the dialog grows.
        c3.gridheight = 3;
        c3.gridwidth = 3;
        c3.fill= GridBagConstraints.BOTH;
        c3.anchor = GridBagConstraints.CENTER;
        c3.weightx = 1.0;
        c3.weighty = 1.0;
        c3.insets = new Insets(0,0,0,0);
        contentPanel.add(m_SelectionCard, c3);

        
        newInitiator.setText(Resource.getString("REPLACE_HOST_PORT_NEW_ID"));
        newInitiator.setDisplayedMnemonic(Resource.getChar("REPLACE_HOST_PORT_NEW_ID_MNEMONIC"));
        
        GridBagConstraints c4 = new GridBagConstraints();
        c4.gridx = 0;
        c4.gridy = GridBagConstraints.RELATIVE;
        c4.gridheight = 1;
        c4.gridwidth  = 1;
        c4.anchor = GridBagConstraints.WEST;
        c4.weightx = 1.0;
        c4.insets = STANDARD_INSETS;
        contentPanel.add(newInitiator, c4);
        
        c4.gridx = 0;
        c4.gridy = GridBagConstraints.RELATIVE;
        c4.gridheight = 1;
        c4.gridwidth  = 1;
        c4.anchor = GridBagConstraints.WEST;
        c4.weightx = 1.0;
        c4.insets = WIDE_INSETS_HALF_TOP;

        if (m_IsReplace) {
            m_PortIDCombo = new WorkaroundEditableJComboBox();
            m_PortIDCombo.setEditable(true);
            m_PortIDCombo.setMaximumRowCount(6);
            ((JTextField) m_PortIDCombo.getEditor().getEditorComponent()).addKeyListener
                                    (new HostMenuOptionsDialog.FieldKeyListener(this));
            ((JTextField) m_PortIDCombo.getEditor().getEditorComponent()).setDocument
                                    (new FixedLengthDocument(16));
            ((JTextField) m_PortIDCombo.getEditor().getEditorComponent()).setBackground(UIManager.getColor("window"));
            // Minimum width is 1.3 times the preferred width, e.g. preferred 100 pixels gives 130;
            // height is unchanged.
            m_PortIDCombo.setMinimumSize(new Dimension((int)(m_PortIDCombo.getPreferredSize().width * 1.3),
                                                       m_PortIDCombo.getPreferredSize().height));
            setInitialFocusTo(m_PortIDCombo);
            newInitiator.setLabelFor(m_PortIDCombo);
            m_PortIDCombo.setBorder(new EtchedBorder());
            m_PortIDCombo.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            contentPanel.add(m_PortIDCombo, c4);
            //adding item listener to the ComboBox
            m_PortIDCombo.addItemListener(m_ItemListener);
        } else {
        	// Rename mode shows the current identifier read-only; cardChanged fills its text.
        	m_SelectedHostPortId = new JLabel();
        	m_SelectedHostPortId.setVisible(true);
        	contentPanel.add(m_SelectedHostPortId, c4);
        }

        
        portLabel.setText(Resource.getString("REPLACE_HOST_PORT_PORT_LABEL"));
        portLabel.setDisplayedMnemonic(Resource.getChar("REPLACE_HOST_PORT_PORT_LABEL_MNEMONIC"));
        portLabel.setLabelFor(m_HBAPortAlias);
        
        
        c4.gridx = 0;
        c4.gridy = GridBagConstraints.RELATIVE;
        c4.gridheight = 1;
        c4.gridwidth  = 1;
        c4.anchor = GridBagConstraints.WEST;
        c4.weightx = 1.0;
        c4.insets = STANDARD_INSETS;
        contentPanel.add(portLabel, c4);
        
        m_HBAPortAlias.addKeyListener(new HostMenuOptionsDialog.FieldKeyListener(this));
        c4.gridx = 0;
        c4.gridy = GridBagConstraints.RELATIVE;
        c4.gridheight = 1;
        // The alias field spans two columns and fills horizontally, with a right inset of 120
        // keeping it short of the edge.
        c4.gridwidth  = 2;
        c4.fill = GridBagConstraints.HORIZONTAL;
        c4.anchor = GridBagConstraints.WEST;
        c4.weightx = 1.0;
        c4.insets = new Insets(3,6,3,120);
        contentPanel.add(m_HBAPortAlias, c4);
        m_DialogPanel.add(contentPanel, BorderLayout.CENTER);
        setDefaultButton(0);
        m_OkButton.setVisible(true);
        m_HelpButton.setVisible(true);
        m_CancelButton.setVisible(true);
        m_ApplyButton.setVisible(true);
        // Cancel is always usable; whether OK and Apply are enabled is left to
        // enableDisableButtonsOnPanel.
        m_CancelButton.setEnabled(true);
    }
}
