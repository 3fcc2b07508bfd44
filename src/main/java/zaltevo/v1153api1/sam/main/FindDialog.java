package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.DecimalSpinBox;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.configuration.ConfigurationView;
import zaltevo.v1153api1.sam.mapping.MappingView;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.util.FindPanelInterface;
import zaltevo.v1153api1.sam.util.RAIDLevelJComboBox;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.util.SelectionListener;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.SamSourceProvider;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Provides a Find dialog box to search storage array objects.
 */
public class FindDialog extends JDialog implements ActionListener, CaretListener,
        SelectionListener {

    /**
     * Internal class implementation of WindowListener.
     * This class overrides windowClosing and windowOpened.
     */
    static class FindDialogListener extends WindowAdapter {

        private final FindDialog dialog;

        /**
         * Invoked when a window has been opened.
         *
         * @param e Contains event information.
         */
        public void windowOpened(WindowEvent e) {
            if (dialog.m_UserLabel.isEnabled()) {
                dialog.m_UserLabel.requestFocus();
                dialog.m_UserLabel.selectAll();
            } else {
                dialog.m_FindNextButton.requestFocus();
            }
        }

        FindDialogListener(FindDialog dialog) {
            this.dialog = dialog;

        }

        /**
         * Invoked when the window is in the process of being closed.
         * Removes the dialog as selection listener from every searchable view.
         *
         * @param e Contains event information.
         */
        public void windowClosing(WindowEvent e) {
            dialog.removeSelectionListeners();
        }
    }

    private static final int BUTTON_SPACING = 25;       // The horizontal spacing between the
    // find next, cancel, and help buttons.
    private static final int COMPONENT_SPACING = 8;     // The vertical spacing between horizontal   
    // panels.
    private static final int INDENT_VALUE = 28;         // The amount of indentation for the text  
    // field label, text field, criteria panel,
    // and header area.
    private static final int MARGIN_VALUE = 10;         // The margin for the find dialog.
    private static final int NUM_COLUMNS = 30;          // The number of columns for the     
    // text field.
    private static final int SPIN_BOX_WIDTH = 100;      // The width for the spin box.
    private static final int SPIN_BOX_CHARACTERS = 11;  // The number of characters in the   
    // spin box.
    private static final double MIN_SPIN_VALUE = 0.001; // The allowable minimum value for the
    // capacity spin box.
    private static final double MAX_SPIN_VALUE = 1.024E06; // The allowable maximum value for the
    // capacity spin box.
    private DecimalSpinBox m_VolumeCapacitySpinBox;     // Spin box for the volume capacity   
    // measurement field.
    private DecimalSpinBox m_FreeExtentCapacitySpinBox; // Spin box for the free extent  
    // capacity field.
    private FindCriteria m_FindCriteria;                // Contains find criteria.
    private Frame m_MainFrame;                          // The parent frame of the find dialog. 
    private HelpBroker m_HelpBroker;                    // The helpbroker for this help file.
    private JButton m_FindNextButton;                   // The find next button.
    private JButton m_CancelButton;                     // The cancel button.
    private JButton m_HelpButton;                       // The help button.
    private JCheckBox m_UserLabelCheckBox;              // The user label check box.
    private JCheckBox m_CriteriaCheckBox;               // The criteria check box.
    private JComboBox m_VolumeCapacityOperatorComboBox; // The volume capacity operator combo    
    // box.
    private JComboBox m_FreeExtentCapacityOperatorComboBox; // The free extent operator combo    
    // box.
    private JLabel m_FreeExtentCapacityUnitLabel;       // The free extent capacity unit label.
    private JLabel m_TextBoxLabel;                      // The label for the text box.
    private JLabel m_VolumeCapacityUnitLabel;           // The volume capacity unit label.
    private FindPanelInterface[] m_SearchablePanels;                // Collection to keep track of all views.
    private JRadioButton m_RaidLevelRadioButton;        // The RAID level radio button.
    private JRadioButton m_VolumeCapacityRadioButton;   // The volume capacity radio button.
    private JRadioButton m_FreeExtentCapacityRadioButton; // The free extent capacity radio  
    // button.
    private JTextField m_UserLabel;                     // The text box.
    private RAIDLevelJComboBox m_RaidLevel;             // The combo box for the raid levels.
    private SelectionEvent m_CurrentSelection;          // Holds the current selection.
    private Vector m_OperatorComboBoxItems;             // The collection that contains the     
    // string values for the operator combo box
    // items.
    private boolean m_FindExercised = false;            // States whether the find was exercised.

    /**
     * Creates a new instance of FindDialog.
     *
     * @param mv MainFrame to associate with.
     * @param hb The helpbroker for this help file.
     */
    public FindDialog(Frame mv, HelpBroker hb) {
        super(mv);

        // Acquire a reference to the MainFrame.
        m_MainFrame = mv;

        // Acquire a reference to the HelpBroker
        m_HelpBroker = hb;

        // Acquire a reference to the current selection.
        m_CurrentSelection = ((MainFrame) m_MainFrame).getCurrentSelection();

        // Acquire a reference to the searchable panels.
        m_SearchablePanels = ((MainFrame) m_MainFrame).getPanels();

        // Store the last find criteria passed from m_MainFrame
        // to the find dialog for next find option.
        if (m_SearchablePanels[0] instanceof MappingView) {
            m_FindCriteria = ((MappingView) m_SearchablePanels[0]).getFindCriteria();
        } else if (m_SearchablePanels[0] instanceof ConfigurationView) {
            m_FindCriteria = ((ConfigurationView) m_SearchablePanels[0]).getFindCriteria();
        }

        // Instantiate a new vector object for the combo box items.
        m_OperatorComboBoxItems = new Vector();

        // Populate the vector that contains the operator combo box items.
        // This vector is used twice, so construct it once.
        m_OperatorComboBoxItems.addElement(Resource.getString("LESS_THAN_OPERATOR"));
        m_OperatorComboBoxItems.addElement(Resource.getString("GREATER_THAN_OPERATOR"));

        // Build the dialog.
        buildDialog();

        // Add the FindDialog as a listener for custom selection events.
        for (int i = 0; i < m_SearchablePanels.length; ++i) {
            if (m_SearchablePanels[i] instanceof MappingView) {
                ((MappingView) m_SearchablePanels[i]).addSelectionListener(this);
            } else if (m_SearchablePanels[i] instanceof ConfigurationView) {
                ((ConfigurationView) m_SearchablePanels[i]).addSelectionListener(this);
            }
        }

        setVisible(true);
    }

    //**********************************************************************
    //******  Event Listeners    *******************************************
    //**********************************************************************
    /**
     * Handles an invocation from ActionListener when the corresponding
     * button is pressed, checkbox is pressed, or radio button is pressed.
     *
     * @param e Contains event information.
     */
    public void actionPerformed(ActionEvent e) {
        Object source;

        // Acquire a reference the object that caused this ActionEvent.
        source = e.getSource();

        // If any of the radio buttons are pressed, enable
        // or disable the corresponding enter field.
        if ((source instanceof JRadioButton) || (source instanceof JCheckBox)) {
            // This method enables and disables all the GUI
            // components in the find dialog box.
            enableGUIComponents();

            // If the enter key is pressed from the text field
            // press the find next button.
        } else if (source == m_UserLabel) {
            if (m_FindNextButton.isEnabled()) {
                m_FindNextButton.doClick();
            }

            // The find next button was pressed.
        } else if (source == m_FindNextButton) {
            // Instantiate the find criteria object.
            m_FindCriteria = new FindCriteria();

            // If the user label check box is selected, get the string from
            // the text field and pass it to the store contents method.
            if (m_UserLabelCheckBox.isSelected()) {
                m_FindCriteria.setUserLabel(m_UserLabel.getText());
            }

            if (m_CriteriaCheckBox.isSelected()) {
                if (m_RaidLevelRadioButton.isSelected()) {
                    // Get the RAID level value
                    // from the RAID level combo box
                    // and pass it to setRaidLevel().
                    m_FindCriteria.setRaidLevel(m_RaidLevel.getSelectedRAIDLevel());
                } else if (m_VolumeCapacityRadioButton.isSelected()) {
                    m_FindCriteria.setCapacityOperator(m_VolumeCapacityOperatorComboBox.getSelectedIndex());
                    m_FindCriteria.setVolumeCapacity(DisplayCapacity.convertFromCapacityUnits(m_VolumeCapacitySpinBox.getValue(),
                            DisplayCapacity.Unit.GB));
                } else if (m_FreeExtentCapacityRadioButton.isSelected() && m_FreeExtentCapacityRadioButton.isEnabled()) {
                    m_FindCriteria.setCapacityOperator(m_FreeExtentCapacityOperatorComboBox.getSelectedIndex());
                    m_FindCriteria.setFreeExtentCapacity(DisplayCapacity.convertFromCapacityUnits(m_FreeExtentCapacitySpinBox.getValue(),
                            DisplayCapacity.Unit.GB));
                }
            }

            // Pass the find criteria to all views.
            for (int i = 0; i < m_SearchablePanels.length; ++i) {
                if (m_SearchablePanels[i] instanceof MappingView) {
                    ((MappingView) m_SearchablePanels[i]).setFindCriteria(m_FindCriteria);
                } else if (m_SearchablePanels[i] instanceof ConfigurationView) {
                    ((ConfigurationView) m_SearchablePanels[i]).setFindCriteria(m_FindCriteria);
                }
                m_FindExercised = true;
            }

            // View type 100 is the mapping view, 101 the configuration view.
            if ((m_CurrentSelection == null) || (m_CurrentSelection.getViewType() != SelectionEvent.SELECTION_VIEW_MAPPING)) {
                if ((m_CurrentSelection == null) || (m_CurrentSelection.getViewType() == SelectionEvent.SELECTION_VIEW_CONFIGURATION)) {
                    // If we have a selected configuration view, invoke find on it.
                    for (int i = 0; i < m_SearchablePanels.length; ++i) {
                        if (m_SearchablePanels[i] instanceof ConfigurationView) {
                            ((ConfigurationView) m_SearchablePanels[i]).find(this);
                            break;
                        }
                    }
                }
            } else {
                // If we have a selected mapping view, invoke find on it.
                for (int i = 0; i < m_SearchablePanels.length; ++i) {
                    if (m_SearchablePanels[i] instanceof MappingView) {
                        ((MappingView) m_SearchablePanels[i]).find(this);
                        break;
                    }
                }
            }

        } else {
            removeSelectionListeners();
            // If the cancel button is pressed dispose the dialog box.
            if (source == m_CancelButton) {
                dispose();
            } // Dispose the dialog box
            else {
                dispose();
            }
        }// ...else if any of the other buttons were selected
    }

    /**
     * Handles an invocation from SelectionListener when a selection
     * has been made.
     *
     * @param e Contains event information.
     */
    public void actionPerformed(SelectionEvent e) {
        boolean findEnabled = false;

        // Compare the current selection with the event
        // parameter.
        if ((m_CurrentSelection == null) || (m_CurrentSelection.getViewType() != e.getViewType())) {
            findEnabled = true;
        }

        // Update the selection for the find dialog.
        m_CurrentSelection = e;

        // Call this method to update the
        // GUI components for the new view.
        if (findEnabled) {
            enableGUIComponents();
        }
    }

    /**
     * Handles an invocation from CaretListener when a key is pressed
     * from the  user label text field.
     *
     * @param e Contains event information.
     */
    public void caretUpdate(CaretEvent e) {
        enableGUIComponents();
    }

    //**********************************************************************
    //******  Public and private methods     *******************************
    /**
     * Removes the dialog as selection listener from every searchable view.
     */
    private void removeSelectionListeners() {
        for (int i = 0; i < m_SearchablePanels.length; i++) {
            if (m_SearchablePanels[i] instanceof MappingView) {
                ((MappingView) m_SearchablePanels[i]).removeSelectionListener(this);
            } else if (m_SearchablePanels[i] instanceof ConfigurationView) {
                ((ConfigurationView) m_SearchablePanels[i]).removeSelectionListener(this);
            }
        }
    }

    //**********************************************************************
    /**
     * Builds the find dialog.
     */
    private void buildDialog() {
        // Title object to be constructed.
        Object[] obj = new Object[1];

        // Set the title of the find dialog.
        obj[0] = ((SamSourceProvider) m_MainFrame).getStorageArrayName();

        // If the name of the array is blank ("") use
        // "unnamed" as the default.
        if (((String) obj[0]).length() < 1) {
            obj[0] = SamResource.getString("UNNAMED_ARRAY_NAME");
        }

        setTitle(MessageFormat.format(Resource.getString("FIND_DIALOG_TITLE"), obj));

        // Set the BorderLayout with the provided hgap and vgap.
        getContentPane().setLayout(new BorderLayout(COMPONENT_SPACING, COMPONENT_SPACING));

        // Add a listener to close the window.
        addWindowListener(new FindDialogListener(this));

        // Top, middle, and bottom panels
        ////////////////////////////////////////////////////////////////////
        ////////////////////////// Top Panel **************************////
        ////////////////////////////////////////////////////////////////////
        // Set up the top panel.
        JPanel topPanel = new JPanel();

        BoxLayout topBoxLayout = new BoxLayout(topPanel, BoxLayout.Y_AXIS);
        topPanel.setLayout(topBoxLayout);
        topPanel.add(Box.createVerticalStrut(MARGIN_VALUE));

        ////////////////////////////////////////////////////////////////////
        ////////////////////////// User Label *************************////
        ////////////////////////////////////////////////////////////////////
        Box title = new Box(BoxLayout.X_AXIS);
        title.add(Box.createHorizontalStrut(MARGIN_VALUE));

        m_UserLabelCheckBox = new JCheckBox(Resource.getString("FIND_NAME_CHECK_BOX"));
        m_UserLabelCheckBox.setMnemonic(Resource.getChar("FIND_NAME_CHECK_BOX_MNEMONIC"));
        m_UserLabelCheckBox.addActionListener(this);
        title.add(m_UserLabelCheckBox);
        title.add(Box.createHorizontalGlue());
        topPanel.add(title);

        Box box = new Box(BoxLayout.X_AXIS);
        box.add(Box.createHorizontalStrut(INDENT_VALUE));

        m_TextBoxLabel = new WorkaroundJLabel(Resource.getString("FIND_NAME_TEXT_FIELD_LABEL"));
        m_TextBoxLabel.setDisplayedMnemonic(Resource.getChar("FIND_NAME_TEXT_FIELD_LABEL_MNEMONIC"));
        box.add(m_TextBoxLabel);
        box.add(Box.createHorizontalGlue());
        topPanel.add(box);

        Box text = new Box(BoxLayout.X_AXIS);
        text.add(Box.createHorizontalStrut(INDENT_VALUE));

        m_UserLabel = new JTextField();
        m_UserLabel.setDocument(new FixedLengthDocument(NUM_COLUMNS));
        m_UserLabel.addCaretListener(this);
        m_UserLabel.addActionListener(this);
        m_TextBoxLabel.setLabelFor(m_UserLabel);
        text.add(m_UserLabel);
        text.add(Box.createHorizontalStrut(INDENT_VALUE));
        topPanel.add(text);

        ////////////////////////////////////////////////////////////////////
        ////////////////////////// Middle Panel ***********************////
        ////////////////////////////////////////////////////////////////////
        JPanel middlePanel = new JPanel();
        BoxLayout middleBoxLayout = new BoxLayout(middlePanel, BoxLayout.Y_AXIS);
        middlePanel.setLayout(middleBoxLayout);

        Box criteria = new Box(BoxLayout.X_AXIS);
        criteria.add(Box.createHorizontalStrut(MARGIN_VALUE));

        m_CriteriaCheckBox = new JCheckBox(Resource.getString("FIND_CRITERIA_CHECK_BOX"));
        m_CriteriaCheckBox.setMnemonic(Resource.getChar("FIND_CRITERIA_CHECK_BOX_MNEMONIC"));
        m_CriteriaCheckBox.addActionListener(this);
        criteria.add(m_CriteriaCheckBox);
        criteria.add(Box.createHorizontalGlue());
        middlePanel.add(criteria);

        middlePanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

        criteria = new Box(BoxLayout.X_AXIS);
        criteria.add(Box.createHorizontalStrut(INDENT_VALUE));

        m_RaidLevelRadioButton = new JRadioButton(Resource.getString("FIND_RAID_LEVEL_RADIO_BUTTON"));
        m_RaidLevelRadioButton.setMnemonic(Resource.getChar("FIND_RAID_LEVEL_RADIO_BUTTON_MNEMONIC"));
        m_RaidLevelRadioButton.addActionListener(this);
        criteria.add(m_RaidLevelRadioButton);
        criteria.add(Box.createHorizontalStrut(COMPONENT_SPACING));

        m_RaidLevel = new RAIDLevelJComboBox();
        // Set the maximum size of the
        // RAID level combo box.
        m_RaidLevel.setMaximumSize(m_RaidLevel.getPreferredSize());
        criteria.add(m_RaidLevel);
        criteria.add(Box.createHorizontalStrut(INDENT_VALUE));
        criteria.add(Box.createHorizontalGlue());
        m_RaidLevel.setEnabled(false);
        middlePanel.add(criteria);

        middlePanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

        criteria = new Box(BoxLayout.X_AXIS);
        criteria.add(Box.createHorizontalStrut(INDENT_VALUE));

        m_VolumeCapacityRadioButton = new JRadioButton(Resource.getString("FIND_VOLUME_CAPACITY_RADIO_BUTTON"));
        m_VolumeCapacityRadioButton.setMnemonic(Resource.getChar("FIND_VOLUME_CAPACITY_RADIO_BUTTON_MNEMONIC"));
        m_VolumeCapacityRadioButton.addActionListener(this);
        criteria.add(m_VolumeCapacityRadioButton);
        criteria.add(Box.createHorizontalStrut(COMPONENT_SPACING));

        m_VolumeCapacityOperatorComboBox = new JComboBox(m_OperatorComboBoxItems);
        // Set the maximum size of the
        // operator combo box.
        m_VolumeCapacityOperatorComboBox.setMaximumSize(m_VolumeCapacityOperatorComboBox.getPreferredSize());
        criteria.add(m_VolumeCapacityOperatorComboBox);
        criteria.add(Box.createHorizontalStrut(COMPONENT_SPACING));
        m_VolumeCapacityOperatorComboBox.setEnabled(false);

        m_VolumeCapacitySpinBox = new DecimalSpinBox();
        m_VolumeCapacitySpinBox.setMinimum(MIN_SPIN_VALUE);
        m_VolumeCapacitySpinBox.setMaximum(MAX_SPIN_VALUE);
        m_VolumeCapacitySpinBox.setPosition(MIN_SPIN_VALUE);
        m_VolumeCapacitySpinBox.setMaximumLength(SPIN_BOX_CHARACTERS);
        // Set the size of the spin box explicitly.
        m_VolumeCapacitySpinBox.setMinimumSize(new Dimension(SPIN_BOX_WIDTH, m_VolumeCapacitySpinBox.getMinimumSize().height));
        m_VolumeCapacitySpinBox.setPreferredSize(m_VolumeCapacitySpinBox.getMinimumSize());
        m_VolumeCapacitySpinBox.setMaximumSize(m_VolumeCapacitySpinBox.getPreferredSize());
        criteria.add(m_VolumeCapacitySpinBox);
        criteria.add(Box.createHorizontalStrut(COMPONENT_SPACING));
        m_VolumeCapacitySpinBox.setEnabled(false);

        m_VolumeCapacityUnitLabel = new WorkaroundJLabel(DisplayCapacity.Unit.GB.getLabel());
        m_VolumeCapacityUnitLabel.setDisplayedMnemonic(Resource.getChar("GB_MNEMONIC1"));
        m_VolumeCapacityUnitLabel.setLabelFor(m_VolumeCapacitySpinBox);
        criteria.add(m_VolumeCapacityUnitLabel);
        criteria.add(Box.createHorizontalStrut(INDENT_VALUE));
        criteria.add(Box.createHorizontalGlue());
        middlePanel.add(criteria);

        middlePanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

        criteria = new Box(BoxLayout.X_AXIS);
        criteria.add(Box.createHorizontalStrut(INDENT_VALUE));

        m_FreeExtentCapacityRadioButton = new JRadioButton(Resource.getString("FIND_FREE_EXTENT_CAPACITY_RADIO_BUTTON"));
        m_FreeExtentCapacityRadioButton.setMnemonic(Resource.getChar("FIND_FREE_EXTENT_CAPACITY_RADIO_BUTTON_MNEMONIC"));
        m_FreeExtentCapacityRadioButton.addActionListener(this);
        criteria.add(m_FreeExtentCapacityRadioButton);
        criteria.add(Box.createHorizontalStrut(COMPONENT_SPACING));

        m_FreeExtentCapacityOperatorComboBox = new JComboBox(m_OperatorComboBoxItems);
        // Set the maximum size of the
        // operator combo box.
        m_FreeExtentCapacityOperatorComboBox.setMaximumSize(m_FreeExtentCapacityOperatorComboBox.getPreferredSize());
        criteria.add(m_FreeExtentCapacityOperatorComboBox);
        criteria.add(Box.createHorizontalStrut(COMPONENT_SPACING));
        m_FreeExtentCapacityOperatorComboBox.setEnabled(false);

        m_FreeExtentCapacitySpinBox = new DecimalSpinBox();
        m_FreeExtentCapacitySpinBox.setMinimum(MIN_SPIN_VALUE);
        m_FreeExtentCapacitySpinBox.setMaximum(MAX_SPIN_VALUE);
        m_FreeExtentCapacitySpinBox.setPosition(MIN_SPIN_VALUE);
        m_FreeExtentCapacitySpinBox.setMaximumLength(SPIN_BOX_CHARACTERS);
        // Set the size of the spin box explicitly.
        m_FreeExtentCapacitySpinBox.setMinimumSize(new Dimension(SPIN_BOX_WIDTH, m_VolumeCapacitySpinBox.getMinimumSize().height));
        m_FreeExtentCapacitySpinBox.setPreferredSize(m_VolumeCapacitySpinBox.getMinimumSize());
        m_FreeExtentCapacitySpinBox.setMaximumSize(m_VolumeCapacitySpinBox.getPreferredSize());
        criteria.add(m_FreeExtentCapacitySpinBox);
        criteria.add(Box.createHorizontalStrut(COMPONENT_SPACING));
        m_FreeExtentCapacitySpinBox.setEnabled(false);

        m_FreeExtentCapacityUnitLabel = new WorkaroundJLabel(DisplayCapacity.Unit.GB.getLabel());
        m_FreeExtentCapacityUnitLabel.setDisplayedMnemonic(Resource.getChar("GB_MNEMONIC2"));
        m_FreeExtentCapacityUnitLabel.setLabelFor(m_FreeExtentCapacitySpinBox);
        criteria.add(m_FreeExtentCapacityUnitLabel);
        criteria.add(Box.createHorizontalStrut(INDENT_VALUE));
        criteria.add(Box.createHorizontalGlue());
        middlePanel.add(criteria);

        middlePanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

        ButtonGroup actionButton = new ButtonGroup();
        actionButton.add(m_RaidLevelRadioButton);
        actionButton.add(m_VolumeCapacityRadioButton);
        actionButton.add(m_FreeExtentCapacityRadioButton);
        // Add the free extent capacity components to middle panel.
        middlePanel.add(criteria);
        middlePanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

        ////////////////////////////////////////////////////////////////////
        ////////////////////////// Button Panel ***********************////
        ////////////////////////////////////////////////////////////////////
        // Set up the button panel.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, BUTTON_SPACING, COMPONENT_SPACING));

        m_FindNextButton = new JButton(Resource.getString("FIND_NEXT_BUTTON"));
        m_FindNextButton.setMnemonic(Resource.getChar("FIND_NEXT_BUTTON_MNEMONIC"));
        m_FindNextButton.addActionListener(this);
        buttonPanel.add(m_FindNextButton);

        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        getRootPane().registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
        buttonPanel.add(m_CancelButton);

        // Create the help button.
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

        // Enable the help key for this dialog.
        if (m_HelpBroker != null) {
            m_HelpBroker.enableHelpKey(this.getRootPane(), "find_objects", null);

            // Assign this button a help id of find_objects.
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "find_objects", null);
        }

        buttonPanel.add(m_HelpButton);

        getContentPane().add(topPanel, BorderLayout.NORTH);
        getContentPane().add(middlePanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Initialize all the GUI components in
        // the find dialog box to the current
        // find criteria or default values.
        initializeGUIComponents();

        // Call this method to enable all the
        // corresponding fields and buttons.
        enableGUIComponents();

        // Set the size of the dialog.
        // The user can resize as needed.
        int width = getPreferredSize().width;
        int height = getPreferredSize().height;

        if (width < 425) {
            width = 425;
        }
        if (height < 320) {
            height = 320;
        }

        setSize(new Dimension(width, height));

        // Center the Find dialog relative to the MainFrame.
        setLocationRelativeTo(m_MainFrame);
    }

    /**
     * Inquires whether find was invoked by a panel.
     *
     * @return True or false, corresponding to whether find was invoked.
     */
    public boolean getFindExercised() {
        return m_FindExercised;
    }

    /**
     * Initializes the GUI components all to the values
     * of the stored Find Criteria object values.
     */
    private void initializeGUIComponents() {
        boolean volumeCapacityValueStored = true;
        long capacity = 0;
        RAIDLevel tempLevel;
        int tempOperator;
        String tempLabel;

        // If a find action has been invoked in the
        // past, update the GUI components with the
        // parameters in the m_FindCriteria object.
        if (m_FindCriteria != null) {
            // Get the stored user label, RAID level
            // and capacity operator.
            tempLabel = m_FindCriteria.getUserLabel();

            tempLevel = m_FindCriteria.getRaidLevel();

            tempOperator = m_FindCriteria.getCapacityOperator();

            if (m_FindCriteria.getVolumeCapacity() >= 0) {
                capacity = m_FindCriteria.getVolumeCapacity();
            } else {
                capacity = m_FindCriteria.getFreeExtentCapacity();
                volumeCapacityValueStored = false;
            }

            // If there is a string in the user label provided
            // pre-select the user label check box
            // and display the label entered.
            if (tempLabel != null) {
                m_UserLabelCheckBox.setSelected(true);
                m_UserLabel.setText(tempLabel);
            }

            // If there is a RAID level provided pre-select the
            // corresponding check box and radio button and choice.
            if (tempLevel != null) {
                m_CriteriaCheckBox.setSelected(true);
                m_RaidLevelRadioButton.setSelected(true);
                m_RaidLevel.setStartupRAIDLevel(tempLevel);
            }

            if (tempOperator >= 0) {
                m_CriteriaCheckBox.setSelected(true);
                if (volumeCapacityValueStored) {
                    m_VolumeCapacityRadioButton.setSelected(true);
                    m_VolumeCapacityOperatorComboBox.setSelectedIndex(tempOperator);
                    m_VolumeCapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(capacity, DisplayCapacity.Unit.GB));
                } else {
                    m_FreeExtentCapacityRadioButton.setSelected(true);
                    m_FreeExtentCapacityOperatorComboBox.setSelectedIndex(tempOperator);
                    m_FreeExtentCapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(capacity, DisplayCapacity.Unit.GB));
                }
            }

            // Otherwise m_FindCriteria is null...
        } else {
            // Preselect the user label check box.
            m_UserLabelCheckBox.setSelected(true);
        }
    }

    /**
     * Enables or disables all the GUI components in the find dialog.
     */
    private void enableGUIComponents() {
        boolean userLabelSelected;
        boolean criteriaSelected;

        // If the user label check box is selected
        // enable the corresponding user label
        // text fields and labels.
        userLabelSelected = m_UserLabelCheckBox.isSelected();

        // If the criteria check box is selected
        // enable the corresponding criteria radio
        // buttons.
        criteriaSelected = m_CriteriaCheckBox.isSelected();

        // If the user label check box is selected
        // enable the corresponding components.
        m_TextBoxLabel.setEnabled(userLabelSelected);
        m_UserLabel.setEnabled(userLabelSelected);

        // If the criteria check box and the RAID level
        // radio button is selected, enable the RAID
        // level choice button.
        m_RaidLevelRadioButton.setEnabled(criteriaSelected);
        m_RaidLevel.setEnabled((m_RaidLevelRadioButton.isSelected()) && criteriaSelected);

        // If the criteria check box and the volume capacity
        // radio button are selected, enable the volume capacity
        // and related capacity buttons and components.
        m_VolumeCapacityRadioButton.setEnabled(criteriaSelected);
        m_VolumeCapacityOperatorComboBox.setEnabled((m_VolumeCapacityRadioButton.isSelected()) && criteriaSelected);
        m_VolumeCapacitySpinBox.setEnabled((m_VolumeCapacityRadioButton.isSelected()) && criteriaSelected);
        m_VolumeCapacityUnitLabel.setEnabled((m_VolumeCapacityRadioButton.isSelected()) && criteriaSelected);

        // If the criteria check box and the free extent capacity
        // radio button are selected, enable the free extent capacity
        // and related capacity buttons and components.
        m_FreeExtentCapacityRadioButton.setEnabled(criteriaSelected);
        m_FreeExtentCapacityOperatorComboBox.setEnabled((m_FreeExtentCapacityRadioButton.isSelected()) && criteriaSelected);
        m_FreeExtentCapacitySpinBox.setEnabled((m_FreeExtentCapacityRadioButton.isSelected()) && criteriaSelected);
        m_FreeExtentCapacityUnitLabel.setEnabled((m_FreeExtentCapacityRadioButton.isSelected()) && criteriaSelected);

        // If a label is set or the mapping view (type 100) is
        // selected, do not enable the free extent capacity button.
        if ((userLabelSelected) || ((m_CurrentSelection != null) && (m_CurrentSelection.getViewType() == SelectionEvent.SELECTION_VIEW_MAPPING))) {
            // If the free extent capacity button is
            // enabled, disable it and all its
            // corresponding fields.
            if (m_FreeExtentCapacityRadioButton.isEnabled()) {
                m_FreeExtentCapacityRadioButton.setEnabled(false);
                m_FreeExtentCapacityOperatorComboBox.setEnabled(false);
                m_FreeExtentCapacitySpinBox.setEnabled(false);
                m_FreeExtentCapacityUnitLabel.setEnabled(false);
            }
        }

        // If the text criteria check box is selected and the text
        // field is not empty and the criteria check box is not
        // selected, enable the find next button.
        //
        // If the text criteria check box is not selected, the
        // criteria check box is selected and either the
        // RAID level or volume capacity radio button, or the free
        // extent capacity radio button in the configuration view
        // (type 101), is selected, enable the find next button.
        //
        // If the text criteria check box is selected and the text
        // field is not empty and the criteria check box is
        // selected and either the RAID level or volume
        // capacity radio button in the criteria panel is selected,
        // enable the find next button.
        if ((userLabelSelected && (m_UserLabel.getText().length() > 0) && (!criteriaSelected))
                || (!userLabelSelected)
                && ((m_RaidLevelRadioButton.isSelected()) || (m_VolumeCapacityRadioButton.isSelected())
                || ((m_FreeExtentCapacityRadioButton.isSelected()) && ((m_CurrentSelection == null) || (m_CurrentSelection.getViewType() == SelectionEvent.SELECTION_VIEW_CONFIGURATION)))) && (criteriaSelected)
                || (userLabelSelected) && (m_UserLabel.getText().length() > 0) && (criteriaSelected)
                && ((m_RaidLevelRadioButton.isSelected()) || (m_VolumeCapacityRadioButton.isSelected()))) {
            // Enable the find next button.
            m_FindNextButton.setEnabled(true);

            //If none of the above conditions are met,
            //disable the find next button.
        } else {
            // disable the find next button.
            m_FindNextButton.setEnabled(false);
        }
    }
}
