package zaltevo.v1015api00.sam.hostwizard;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostValuesIndex;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.shared.FixedLengthDocument;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.SharedResource;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * This class contains components that enable a user to specify a host name and
 * select a host type.
 * 
 */
class HostNameAndTypeContentPanel extends ModelContentPanel
    implements ActionListener
{
    private static final int MAX_COMBO_ROWS = 6;

    /** The parent dialog panel */
    private DialogPanel          m_ParentDialog;

    /** The field used to type in the host name information */
    private JTextField           m_HostNameTextField;

    /** The combo box containing the HostValuesIndex entries */
    private JComboBox            m_HostTypeComboBox;

    /** The default cluster info described by this panel */
    private ClusterInfo          m_DefaultClusterInfo;

    /**
     * Constructor.
     *
     * @param m_ParentDialog the parent dialog panel
     * @param model the model that holds the host name and host type values
     * @param m_DefaultClusterInfo the default cluster info described by this panel
     * @param allowPreviousDisable whether or not the Previous Button is disabled
     */
    public HostNameAndTypeContentPanel(DialogPanel m_ParentDialog, Map model,
                                       ClusterInfo m_DefaultClusterInfo,
                                       boolean allowPreviousDisable)
    {
        super(model, allowPreviousDisable); 
        this.m_ParentDialog = m_ParentDialog;
        this.m_DefaultClusterInfo = m_DefaultClusterInfo;

        setLayout(new GridBagLayout());
        setOpaque(false);
        createComponents();
                
        setDataValid(false);
    }

    /** 
     * Enable/disable the next button if the necessary data fields are valid 
     *
     * @param e the ActionEvent
     */
    public void actionPerformed(ActionEvent e)
    {
        setDataValid(isInputValid());
    }

    /**
     * Refresh the GUI so it's consistent with the contents of this
     * ContentPanel's data model.
     */
    public void refresh()
    {
        // Get the host name from the model if it exists.
        String hostName = (String) getModel().get("Host Name");
        if (hostName != null)
        {
            m_HostNameTextField.setText(hostName);
        }

        // Get the host type from the model if it exists.
        Object hostType = getModel().get("Host Type");
        if (hostType != null)
        {
            m_HostTypeComboBox.setSelectedItem(hostType);
        }
    }

    /**
     * Specifies whether or not the data in this content panel
     * is valid.
     *
     * @return true if all data is valid; false otherwise.
     */
    private boolean isInputValid()
    {
        if (m_HostNameTextField.getText().trim().length() > 0 &&
            m_HostTypeComboBox.getSelectedIndex() != 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Update the model with this Panel's data.
     *
     * @param isValidationNeeded true if and only if a data validation
     *      test must be performed before the model is updated.
     * @return true if this model was successfully updated; false
     *      otherwise.
     */
    public boolean updateModel(boolean isValidationNeeded)
    {
        boolean retVal = false;
        String errTitle = null;
        String errMsg = null;
        // Check to see if validation is needed.
        if (!isValidationNeeded || isInputValid())
        {
            retVal = true;
            String hostName = m_HostNameTextField.getText().trim();
            if (Utilities.isNameValid(hostName))
            {
                getModel().put("Host Name", hostName);
                getModel().put("Host Type", m_HostTypeComboBox.getSelectedItem());
            }
            else
            {
                retVal = false;
                errTitle = Resource.getString("MB_INVALID_HOST_NAME_ERROR_TITLE");
                errMsg = SharedResource.getString("INVALID_NAME");
            }
        }

        if (errTitle != null && errMsg != null)
        {
            // Indicate the error to the user.
            MessageBox mb = new MessageBox(m_ParentDialog.getParentWindow(),
                                           errTitle, errMsg, 18,
                                           4,
                                           10);
            mb.setVisible(true);
        }

        return retVal;
    }

    /**
     * Create the components and add them to the content panel.
     */
    private void createComponents()
    {
        JLabel instructionsLabel = new JLabel();
        instructionsLabel.setOpaque(false);
        instructionsLabel.setText(Resource.getString("HOST_NAME_AND_TYPE_TEXT"));
        GridBagConstraints instructionsLabelConstraints = new GridBagConstraints();
        instructionsLabelConstraints.gridx = 0;
        instructionsLabelConstraints.gridy = 0;
        instructionsLabelConstraints.weightx = 1.0f;
        instructionsLabelConstraints.weighty = 1.0f;
        instructionsLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        instructionsLabelConstraints.fill = GridBagConstraints.BOTH;
        instructionsLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        add(instructionsLabel, instructionsLabelConstraints);

        // Enter Host Name label.
        JLabel enterHostNameLabel = new JLabel(Resource.getString("ENTER_HOST_NAME_LABEL"));
        enterHostNameLabel.setDisplayedMnemonic(Resource.getChar("ENTER_HOST_NAME_MNEMONIC"));
        GridBagConstraints enterHostNameLabelConstraints = new GridBagConstraints();
        enterHostNameLabelConstraints.gridx = 0;
        enterHostNameLabelConstraints.gridy = 1;
        enterHostNameLabelConstraints.weightx = 0.0f;
        enterHostNameLabelConstraints.weighty = 0.0f;
        enterHostNameLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        enterHostNameLabelConstraints.fill = GridBagConstraints.NONE;
        enterHostNameLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        enterHostNameLabelConstraints.insets = new Insets(12, 0, 0, 0);
        add(enterHostNameLabel, enterHostNameLabelConstraints);

        // Host Name text field.
        m_HostNameTextField = new JTextField();
        m_HostNameTextField.setDocument(new FixedLengthDocument(30));
        m_HostNameTextField.addKeyListener(new KeyAdapter()
            {
                /**
                 * Invoked when a key has been released.  Verify the
                 * validity of this data, and set the model's valid state
                 * accordingly.
                 * 
                 * @param keyEvent the KeyEvent
                 */
                public void keyReleased(KeyEvent keyEvent)
                {
                    // If the key is not an action key.
                    if (!keyEvent.isActionKey())
                    {
                        // Set the data valid flag.
                        setDataValid(isInputValid());
                    }
                }
            });
        GridBagConstraints hostNameTextFieldConstraints = new GridBagConstraints();
        hostNameTextFieldConstraints.gridx = 0;
        hostNameTextFieldConstraints.gridy = 2;
        hostNameTextFieldConstraints.weightx = 0.0f;
        hostNameTextFieldConstraints.weighty = 0.0f;
        hostNameTextFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
        hostNameTextFieldConstraints.fill = GridBagConstraints.NONE;
        hostNameTextFieldConstraints.gridwidth = GridBagConstraints.REMAINDER;
        hostNameTextFieldConstraints.insets = new Insets(6, 0, 0, 0);
        add(m_HostNameTextField, hostNameTextFieldConstraints);
        enterHostNameLabel.setLabelFor(m_HostNameTextField);

        // Select Host Type label.
        JLabel selectHostTypeLabel = new JLabel(Resource.getString("SELECT_HOST_TYPE_LABEL"));
        selectHostTypeLabel.setDisplayedMnemonic(Resource.getChar("SELECT_HOST_TYPE_MNEMONIC"));
        GridBagConstraints selectHostTypeLabelConstraints = new GridBagConstraints();
        selectHostTypeLabelConstraints.gridx = 0;
        selectHostTypeLabelConstraints.gridy = 3;
        selectHostTypeLabelConstraints.weightx = 0.0f;
        selectHostTypeLabelConstraints.weighty = 0.0f;
        selectHostTypeLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        selectHostTypeLabelConstraints.fill = GridBagConstraints.NONE;
        selectHostTypeLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        selectHostTypeLabelConstraints.insets = new Insets(12, 0, 0, 0);
        add(selectHostTypeLabel, selectHostTypeLabelConstraints);

        // Host Type Combo Box.
        m_HostTypeComboBox = new JComboBox();
        m_HostTypeComboBox.setEditable(false);
        m_HostTypeComboBox.setMaximumRowCount(MAX_COMBO_ROWS);
        m_HostTypeComboBox.addActionListener(this);

        loadCombo();

        GridBagConstraints typeComboConstraints = new GridBagConstraints();
        typeComboConstraints.gridx = 0;
        typeComboConstraints.gridy = 4;
        typeComboConstraints.weightx = 0.0f;
        typeComboConstraints.weighty = 0.0f;
        typeComboConstraints.anchor = GridBagConstraints.NORTHWEST;
        typeComboConstraints.fill = GridBagConstraints.NONE;
        typeComboConstraints.gridwidth = GridBagConstraints.REMAINDER;
        typeComboConstraints.insets = new Insets(6, 0, 12, 0);
        add(m_HostTypeComboBox, typeComboConstraints);
        selectHostTypeLabel.setLabelFor(m_HostTypeComboBox);

        // Make the host name text field the current focused component.
        setFocusedComponent(m_HostNameTextField);
        
        // Set the preferred size of the host name text field to be the same
        // as the combo box.
        Dimension dimension = new Dimension(m_HostTypeComboBox.getPreferredSize().width,
                                            m_HostNameTextField.getPreferredSize().height);
        m_HostNameTextField.setMinimumSize(dimension);
        m_HostNameTextField.setPreferredSize(dimension);
    }
    
    /**
     * Load the combo box entries, then select the host type of the first
     * host in the default cluster, if there is one.
     */
    private void loadCombo()
    {
        int newIndex = -1;
        int comboIndex = -1;
        HostValuesIndex[] hostValuesIndex = 
            ((StorageArrayInfo) getModel().get("Storage Array Info")).getHostValuesIndexes();
        
        if (hostValuesIndex == null)
        {
            Trace.println(79, "HostNameAndTypeContentPanel - " +
                          "getHostValuesIndexes() returned null");
            return;
        }
        
        if(m_DefaultClusterInfo != null && 
           m_DefaultClusterInfo.getChildren().length > 0)
        {
            HostInfo hostInfo = (HostInfo)m_DefaultClusterInfo.getChildren()[0];
            if(hostInfo != null)
            {
                // Get the host type
                newIndex = hostInfo.getHostTypeIndex();
            }
        }
        
        // Add the prompt entry at index zero
        m_HostTypeComboBox.addItem(Resource.
                                   getString("SELECT_HOST_COMBO_INDEX_ZERO"));

        // Add an entry for each host type
        for (int i = 0; i < hostValuesIndex.length; i++)
        {
            m_HostTypeComboBox.addItem(hostValuesIndex[i]);
            if (newIndex != -1 && comboIndex == -1)
            {
                if (hostValuesIndex[i].getIndex() == newIndex)
                {
                    comboIndex = i + 1; // index zero is the prompt entry
                }
            }
        }
        
        if(comboIndex != -1)
        {
            m_HostTypeComboBox.setSelectedIndex(comboIndex);
        }
    }    
}
