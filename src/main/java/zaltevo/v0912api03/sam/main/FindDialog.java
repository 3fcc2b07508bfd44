package zaltevo.v0912api03.sam.main;

import zaltevo.v0912api03.sam.DecimalSpinBox;
import zaltevo.v0912api03.sam.FindCriteria;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.configuration.ConfigurationView;
import zaltevo.v0912api03.sam.mapping.MappingView;
import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.sam.util.RAIDLevelJComboBox;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.sam.util.SelectionListener;
import zaltevo.v0912api03.shared.FixedLengthDocument;
import zaltevo.v0912api03.shared.SamSourceProvider;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Container;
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
 * This dialog allows users to search for volumes and logical hardware objects
 * based on user-provided criteria (e.g. user label,RAID level)
 */
public class FindDialog extends JDialog implements ActionListener, CaretListener, SelectionListener {

    //
    // Defines for on-screen control checks
    //

    private static final int BUTTON_SPACING =25;
    private static final int COMPONENT_SPACING =8;
    private static final int INDENT_VALUE =28;
    private static final int MARGIN_VALUE =10;
    private static final int NUM_COLUMNS =30;
    private static final int SPIN_BOX_WIDTH=100;
    private static final int SPIN_BOX_CHARACTERS=11;
    private static final double MIN_SPIN_VALUE = 0.001;
    private static final double MAX_SPIN_VALUE = 1.024E06; // in gig

    //
    // Instance data members
    //
    private boolean m_FindExercised = false;

    // This frame behind this dialog.
    private Frame m_MainFrame = null;

    // This is a reference to the currently selected change;
    private SelectionEvent m_CurrentSelection = null;
    private Vector m_OperatorComboBoxItems = null;

    // Help broker.
    private HelpBroker m_HelpBroker = null;

    // These are GUI component references
    private DecimalSpinBox m_VolumeCapacitySpinBox = null;
    private DecimalSpinBox m_FreeExtentCapacitySpinBox = null;
    private FindCriteria m_FindCriteria = null;
    private JButton m_FindNextButton = null;
    private JButton m_CancelButton = null;
    private JButton m_HelpButton = null;
    private JCheckBox m_UserLabelCheckBox = null;
    private JCheckBox m_CriteriaCheckBox = null;
    private JComboBox m_VolumeCapacityOperatorComboBox = null;
    private JComboBox m_FreeExtentCapacityOperatorComboBox = null;
    private JLabel m_FreeExtentCapacityUnitLabel = null;
    private JLabel m_TextBoxLabel = null;
    private JLabel m_VolumeCapacityUnitLabel = null;
    private JPanel[] m_SearchablePanels = null;
    private JRadioButton m_RaidLevelRadioButton = null;
    private JRadioButton m_VolumeCapacityRadioButton = null;
    private JRadioButton m_FreeExtentCapacityRadioButton = null;
    private JTextField m_UserLabel = null;
    private RAIDLevelJComboBox m_RaidLevel = null;

    /**
     * Create a Find dialog
     *
     * @param mainFrame - the main frame.
     */
    public FindDialog (Frame mainFrame, HelpBroker helpBroker) {
        super (mainFrame);

        // Get and save the references.
        m_MainFrame = mainFrame;
        m_HelpBroker = helpBroker;
        m_CurrentSelection = ((MainFrame)m_MainFrame).getCurrentSelection ();
        m_SearchablePanels = ((MainFrame)m_MainFrame).getPanels ();
        if (m_SearchablePanels[0] instanceof MappingView) {
            m_FindCriteria = ((MappingView)m_SearchablePanels[0]).getFindCriteria ();
        }
        else if (m_SearchablePanels[0] instanceof ConfigurationView) {
            m_FindCriteria = ((ConfigurationView)m_SearchablePanels[0]).getFindCriteria ();
        }

        // Initialize capacity operator combo box
        m_OperatorComboBoxItems = new Vector ();
        m_OperatorComboBoxItems.addElement (Resource.getString ("LESS_THAN_OPERATOR"));
        m_OperatorComboBoxItems.addElement (Resource.getString ("GREATER_THAN_OPERATOR"));

        // Build the GUI.
        buildDialog();

        // Add a listener for selection changes in the available panels.
        for (int i=0; i<m_SearchablePanels.length; i++) {
            if (m_SearchablePanels[i] instanceof MappingView) {
                ((MappingView)m_SearchablePanels[i]).addSelectionListener (this);
            }
            else if (m_SearchablePanels[i] instanceof ConfigurationView) {
                    ((ConfigurationView)m_SearchablePanels[i]).addSelectionListener (this);
            }
        }
        this.setVisible (true);
    }

    /**
     * Handle widget events such as button clicked, escape key pressed,
     * enter pressed in the text field etc.
     *
     * @param actionEvent - event description.
     */
    public void actionPerformed (ActionEvent actionEvent) {
        Object actionEventSrc = actionEvent.getSource ();

        // If a JRadioButton or JCheckBox has changed, then we need to make sure
        // that the corresponding components are enabled.
        if (actionEventSrc instanceof JRadioButton || actionEventSrc instanceof JCheckBox) {
            enableGUIComponents ();
        }

        else if (actionEventSrc == m_UserLabel) {
            if (m_FindNextButton.isEnabled ()) {
                m_FindNextButton.doClick ();
            }
        }
        else if (actionEventSrc == m_FindNextButton) {
            // Create the find criteria
            m_FindCriteria = new FindCriteria ();
            if (m_UserLabelCheckBox.isSelected ()) {
                m_FindCriteria.setUserLabel (m_UserLabel.getText ());
            }
            if (m_CriteriaCheckBox.isSelected ()) {
                if (m_RaidLevelRadioButton.isSelected ()) {
                    m_FindCriteria.setRaidLevel (m_RaidLevel.getSelectedRAIDLevel ());
                }
                else if (m_VolumeCapacityRadioButton.isSelected ()) {
                    m_FindCriteria.setCapacityOperator (m_VolumeCapacityOperatorComboBox.getSelectedIndex ());
                    m_FindCriteria.setVolumeCapacity (DisplayCapacity.convertFromCapacityUnits (m_VolumeCapacitySpinBox.getValue (), 1));
                }
                else if (m_FreeExtentCapacityRadioButton.isSelected () && m_FreeExtentCapacityRadioButton.isEnabled ()){
                    m_FindCriteria.setCapacityOperator (m_FreeExtentCapacityOperatorComboBox.getSelectedIndex ());
                    m_FindCriteria.setFreeExtentCapacity (DisplayCapacity.convertFromCapacityUnits (m_FreeExtentCapacitySpinBox.getValue (), 1));
                }
            }
            // Set the find criteria in all searchable panels
            for (int i=0; i<m_SearchablePanels.length; i++) {
                if (m_SearchablePanels[i] instanceof MappingView) {
                    ((MappingView)m_SearchablePanels[i]).setFindCriteria (m_FindCriteria);
                }
                else if (m_SearchablePanels[i] instanceof ConfigurationView){
                    ((ConfigurationView)m_SearchablePanels[i]).setFindCriteria (m_FindCriteria);
                }
                m_FindExercised=true;
            }
            // Find the first match in the view of the current selection (view type 100 is the mappings view,
            // 101 or no selection searches the configuration view).
            if(m_CurrentSelection != null && m_CurrentSelection.getViewType () == 100){
                for (int i=0; i<m_SearchablePanels.length; i++) {
                    if (m_SearchablePanels[i] instanceof MappingView) {
                        ((MappingView)m_SearchablePanels[i]).find (this);
                        break;
                    }
                }
            }
            else if(m_CurrentSelection == null || m_CurrentSelection.getViewType () == 101){
                    for (int i=0; i<m_SearchablePanels.length; i++) {
                        if (m_SearchablePanels[i] instanceof ConfigurationView) {
                            ((ConfigurationView)m_SearchablePanels[i]).find (this);
                            break;
                        }
                    }
            }
        }
        else if (actionEventSrc == m_CancelButton) {
            dispose ();
        }
        else {
            dispose ();
        }
    }

    /**
     * Respond to changes in selection in the selectable panels.
     */
    public void actionPerformed (SelectionEvent selectionEvent) {
        boolean changed = m_CurrentSelection == null || m_CurrentSelection.getViewType () != selectionEvent.getViewType ();
        m_CurrentSelection = selectionEvent;
        if (changed) {
            enableGUIComponents ();
        }
    }

    /**
     * Listen for changes to the name JTextField object.
     *
     * @param caretEvent - event description.
     */
    public void caretUpdate (CaretEvent caretEvent) {
        enableGUIComponents ();
    }

    /**
     * Build the GUI.
     */
    private void buildDialog () {

        // Set the title of the dialog.
        Object[] msgArg = new Object[1];
        msgArg[0] = ((SamSourceProvider)m_MainFrame).getStorageArrayName ();
        if (((String)msgArg[0]).length () < 1) {
            msgArg[0] = SamResource.getString ("UNNAMED_ARRAY_NAME");
        }
        this.setTitle (MessageFormat.format (Resource.getString ("FIND_DIALOG_TITLE"), msgArg));

        // Set the layout of the dialog.
        getContentPane ().setLayout (new BorderLayout (COMPONENT_SPACING, COMPONENT_SPACING));

        // Establish a window adapter to ensure cleanup when the dialog goes
        // away.
        addWindowListener (new FindDialogListener (this));

        // Set up the upper panel, which will allow users to search for
        // user/external labels with given name
        JPanel topComponent = new JPanel ();
        topComponent.setLayout (new BoxLayout (topComponent, BoxLayout.Y_AXIS));

        // Add empty space first
        topComponent.add (Box.createVerticalStrut (MARGIN_VALUE));

        // Add the user label check box
        Box userLabelBox = new Box (BoxLayout.X_AXIS);
        userLabelBox.add (Box.createHorizontalStrut (MARGIN_VALUE));
        m_UserLabelCheckBox = new JCheckBox (Resource.getString ("FIND_NAME_CHECK_BOX"));
        m_UserLabelCheckBox.setMnemonic (Resource.getChar ("FIND_NAME_CHECK_BOX_MNEMONIC"));
        m_UserLabelCheckBox.addActionListener (this);
        userLabelBox.add (m_UserLabelCheckBox);
        userLabelBox.add (Box.createHorizontalGlue());
        topComponent.add (userLabelBox);

        //Add the text field label for user/external label
        Box userLabelBox2 = new Box (BoxLayout.X_AXIS);
        userLabelBox2.add (Box.createHorizontalStrut (INDENT_VALUE));
        m_TextBoxLabel = new WorkaroundJLabel (Resource.getString ("FIND_NAME_TEXT_FIELD_LABEL"));
        m_TextBoxLabel.setDisplayedMnemonic (Resource.getChar ("FIND_NAME_TEXT_FIELD_LABEL_MNEMONIC"));
        userLabelBox2.add (m_TextBoxLabel);
        userLabelBox2.add (Box.createHorizontalGlue());
        topComponent.add (userLabelBox2);

        // Add the text field for user/external label
        Box userLabelBox3 = new Box (BoxLayout.X_AXIS);
        userLabelBox3.add (Box.createHorizontalStrut (INDENT_VALUE));
        m_UserLabel = new JTextField();
        m_UserLabel.setDocument (new FixedLengthDocument (NUM_COLUMNS));
        m_UserLabel.addCaretListener (this);
        m_UserLabel.addActionListener (this);
        m_TextBoxLabel.setLabelFor (m_UserLabel);
        userLabelBox3.add (m_UserLabel);
        userLabelBox3.add (Box.createHorizontalStrut (INDENT_VALUE));
        topComponent.add (userLabelBox3);

        // Set up the center panel, which will allow users to search for RAID
        // level and capacity
        JPanel centerComponent = new JPanel ();
        centerComponent.setLayout (new BoxLayout (centerComponent, BoxLayout.Y_AXIS));

        // Add check box for find criteria
        Box findCriteriaBox = new Box (BoxLayout.X_AXIS);
        findCriteriaBox.add (Box.createHorizontalStrut (MARGIN_VALUE));
        m_CriteriaCheckBox = new JCheckBox (Resource.getString ("FIND_CRITERIA_CHECK_BOX"));
        m_CriteriaCheckBox.setMnemonic (Resource.getChar ("FIND_CRITERIA_CHECK_BOX_MNEMONIC"));
        m_CriteriaCheckBox.addActionListener (this);
        findCriteriaBox.add (m_CriteriaCheckBox);
        findCriteriaBox.add (Box.createHorizontalGlue());
        centerComponent.add (findCriteriaBox);

        centerComponent.add (Box.createVerticalStrut (COMPONENT_SPACING));

        // Add RAID Level row
        Box RAIDLevelBox = new Box (BoxLayout.X_AXIS);
        RAIDLevelBox.add (Box.createHorizontalStrut (INDENT_VALUE));
        m_RaidLevelRadioButton = new JRadioButton (Resource.getString ("FIND_RAID_LEVEL_RADIO_BUTTON"));
        m_RaidLevelRadioButton.setMnemonic (Resource.getChar ("FIND_RAID_LEVEL_RADIO_BUTTON_MNEMONIC"));
        m_RaidLevelRadioButton.addActionListener (this);
        RAIDLevelBox.add (m_RaidLevelRadioButton);
        RAIDLevelBox.add (Box.createHorizontalStrut (COMPONENT_SPACING));
        m_RaidLevel = new RAIDLevelJComboBox();
        m_RaidLevel.setMaximumSize (m_RaidLevel.getPreferredSize ());
        RAIDLevelBox.add (m_RaidLevel);
        RAIDLevelBox.add (Box.createHorizontalStrut (INDENT_VALUE));
        RAIDLevelBox.add (Box.createHorizontalGlue());
        m_RaidLevel.setEnabled (false);
        centerComponent.add (RAIDLevelBox);

        centerComponent.add (Box.createVerticalStrut (COMPONENT_SPACING));

        // Add capacity row for volume capacity
        Box capacityBox1 = new Box (BoxLayout.X_AXIS);
        capacityBox1.add (Box.createHorizontalStrut (INDENT_VALUE));
        m_VolumeCapacityRadioButton = new JRadioButton (Resource.getString ("FIND_VOLUME_CAPACITY_RADIO_BUTTON"));
        m_VolumeCapacityRadioButton.setMnemonic (Resource.getChar ("FIND_VOLUME_CAPACITY_RADIO_BUTTON_MNEMONIC"));
        m_VolumeCapacityRadioButton.addActionListener (this);
        capacityBox1.add (m_VolumeCapacityRadioButton);
        capacityBox1.add (Box.createHorizontalStrut (COMPONENT_SPACING));
        m_VolumeCapacityOperatorComboBox = new JComboBox (m_OperatorComboBoxItems);
        m_VolumeCapacityOperatorComboBox.setMaximumSize (m_VolumeCapacityOperatorComboBox.getPreferredSize ());
        capacityBox1.add (m_VolumeCapacityOperatorComboBox);
        capacityBox1.add (Box.createHorizontalStrut (COMPONENT_SPACING));
        m_VolumeCapacityOperatorComboBox.setEnabled (false);
        m_VolumeCapacitySpinBox = new DecimalSpinBox ();
        m_VolumeCapacitySpinBox.setMinimum (MIN_SPIN_VALUE);
        m_VolumeCapacitySpinBox.setMaximum (MAX_SPIN_VALUE);
        m_VolumeCapacitySpinBox.setPosition (MIN_SPIN_VALUE);
        m_VolumeCapacitySpinBox.setMaximumLength (SPIN_BOX_CHARACTERS);
        m_VolumeCapacitySpinBox.setMinimumSize (new Dimension (SPIN_BOX_WIDTH, m_VolumeCapacitySpinBox.getMinimumSize ().height));
        m_VolumeCapacitySpinBox.setPreferredSize (m_VolumeCapacitySpinBox.getMinimumSize ());
        m_VolumeCapacitySpinBox.setMaximumSize (m_VolumeCapacitySpinBox.getPreferredSize ());
        capacityBox1.add (m_VolumeCapacitySpinBox);
        capacityBox1.add (Box.createHorizontalStrut (COMPONENT_SPACING));
        m_VolumeCapacitySpinBox.setEnabled (false);
        m_VolumeCapacityUnitLabel = new WorkaroundJLabel (DisplayCapacity.getGBCapacityUnitAsString());
        m_VolumeCapacityUnitLabel.setDisplayedMnemonic (Resource.getChar ("GB_MNEMONIC1"));
        m_VolumeCapacityUnitLabel.setLabelFor (m_VolumeCapacitySpinBox);
        capacityBox1.add (m_VolumeCapacityUnitLabel);
        capacityBox1.add (Box.createHorizontalStrut (INDENT_VALUE));
        capacityBox1.add (Box.createHorizontalGlue());
        centerComponent.add (capacityBox1);

        centerComponent.add (Box.createVerticalStrut (COMPONENT_SPACING));

        // Add capacity row for free extent capacity
        Box capacityBox2 = new Box (BoxLayout.X_AXIS);
        capacityBox2.add (Box.createHorizontalStrut (INDENT_VALUE));
        m_FreeExtentCapacityRadioButton = new JRadioButton (Resource.getString ("FIND_FREE_EXTENT_CAPACITY_RADIO_BUTTON"));
        m_FreeExtentCapacityRadioButton.setMnemonic (Resource.getChar ("FIND_FREE_EXTENT_CAPACITY_RADIO_BUTTON_MNEMONIC"));
        m_FreeExtentCapacityRadioButton.addActionListener (this);
        capacityBox2.add (m_FreeExtentCapacityRadioButton);
        capacityBox2.add (Box.createHorizontalStrut (COMPONENT_SPACING));
        m_FreeExtentCapacityOperatorComboBox = new JComboBox (m_OperatorComboBoxItems);
        m_FreeExtentCapacityOperatorComboBox.setMaximumSize (m_FreeExtentCapacityOperatorComboBox.getPreferredSize ());
        capacityBox2.add (m_FreeExtentCapacityOperatorComboBox);
        capacityBox2.add (Box.createHorizontalStrut (COMPONENT_SPACING));
        m_FreeExtentCapacityOperatorComboBox.setEnabled (false);
        m_FreeExtentCapacitySpinBox = new DecimalSpinBox ();
        m_FreeExtentCapacitySpinBox.setMinimum (MIN_SPIN_VALUE);
        m_FreeExtentCapacitySpinBox.setMaximum (MAX_SPIN_VALUE);
        m_FreeExtentCapacitySpinBox.setPosition (MIN_SPIN_VALUE);
        m_FreeExtentCapacitySpinBox.setMaximumLength (SPIN_BOX_CHARACTERS);
        m_FreeExtentCapacitySpinBox.setMinimumSize (new Dimension (SPIN_BOX_WIDTH, m_VolumeCapacitySpinBox.getMinimumSize ().height));
        m_FreeExtentCapacitySpinBox.setPreferredSize (m_VolumeCapacitySpinBox.getMinimumSize ());
        m_FreeExtentCapacitySpinBox.setMaximumSize (m_VolumeCapacitySpinBox.getPreferredSize ());
        capacityBox2.add (m_FreeExtentCapacitySpinBox);
        capacityBox2.add (Box.createHorizontalStrut (COMPONENT_SPACING));
        m_FreeExtentCapacitySpinBox.setEnabled (false);
        m_FreeExtentCapacityUnitLabel = new WorkaroundJLabel (DisplayCapacity.getGBCapacityUnitAsString());
        m_FreeExtentCapacityUnitLabel.setDisplayedMnemonic (Resource.getChar ("GB_MNEMONIC2"));
        m_FreeExtentCapacityUnitLabel.setLabelFor (m_FreeExtentCapacitySpinBox);
        capacityBox2.add (m_FreeExtentCapacityUnitLabel);
        capacityBox2.add (Box.createHorizontalStrut (INDENT_VALUE));
        capacityBox2.add (Box.createHorizontalGlue());
        centerComponent.add (capacityBox2);

        centerComponent.add (Box.createVerticalStrut (COMPONENT_SPACING));

        // Make the RAID Level, volume capacity and free extent capacity radio buttons mutually exclusive
        ButtonGroup criteriaButtonGroup = new ButtonGroup();
        criteriaButtonGroup.add (m_RaidLevelRadioButton);
        criteriaButtonGroup.add (m_VolumeCapacityRadioButton);
        criteriaButtonGroup.add (m_FreeExtentCapacityRadioButton);

        centerComponent.add (capacityBox2);
        centerComponent.add (Box.createVerticalStrut (COMPONENT_SPACING));

        // Set up the bottom panel with the buttons
        JPanel bottomComponent = new JPanel();
        bottomComponent.setLayout (new FlowLayout (FlowLayout.CENTER, BUTTON_SPACING, COMPONENT_SPACING));
        m_FindNextButton = new JButton (Resource.getString ("FIND_NEXT_BUTTON"));
        m_FindNextButton.setMnemonic (Resource.getChar ("FIND_NEXT_BUTTON_MNEMONIC"));
        m_FindNextButton.addActionListener (this);
        bottomComponent.add (m_FindNextButton);

        m_CancelButton = new JButton (Resource.getString ("CANCEL"));
        m_CancelButton.addActionListener (this);
        getRootPane ().registerKeyboardAction (this, KeyStroke.getKeyStroke (KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
        bottomComponent.add (m_CancelButton);

        m_HelpButton = new JButton (Resource.getString ("HELP"));
        m_HelpButton.setMnemonic (Resource.getChar ("HELP_MNEMONIC"));
        if (m_HelpBroker != null) {
            m_HelpBroker.enableHelpKey (this.getRootPane (),
                                        "find_objects",
                                        null);
            m_HelpBroker.enableHelpOnButton (m_HelpButton,
                                             "find_objects",
                                             null);
        }
        bottomComponent.add (m_HelpButton);

        // Add the total GUI and enable the needed widgets.
        getContentPane ().add (topComponent, BorderLayout.NORTH);
        getContentPane ().add (centerComponent, BorderLayout.CENTER);
        getContentPane ().add (bottomComponent, BorderLayout.SOUTH);
        initializeGUIComponents ();
        enableGUIComponents ();

        // Pack and size.
        int width = this.getPreferredSize ().width;
        int height = this.getPreferredSize ().height;
        if (width < 425)
            width = 425;
        if (height < 320)
            height = 320;
        this.setSize (new Dimension (width, height));
        this.setLocationRelativeTo (m_MainFrame);
    }

    public boolean getFindExercised() {
        return m_FindExercised;
    }

    /**
     *  Initialize GUI components based on the find criteria.
     */
    private void initializeGUIComponents () {
        if (m_FindCriteria != null) {
            // Get search criteria
            String userLabel = m_FindCriteria.getUserLabel ();
            RAIDLevel raidLevel = m_FindCriteria.getRaidLevel ();
            int capacityOperator = m_FindCriteria.getCapacityOperator ();
            long capacity = 0;
            boolean isVolumeCapacity = false;
            if (m_FindCriteria.getVolumeCapacity () >= 0) {
                capacity = m_FindCriteria.getVolumeCapacity ();
                isVolumeCapacity = true;
            } else {
                capacity = m_FindCriteria.getFreeExtentCapacity ();
                isVolumeCapacity = false;
            }

            // Intialize search criteria
            if (userLabel != null) {
                m_UserLabelCheckBox.setSelected (true);
                m_UserLabel.setText (userLabel);
            }
            if (raidLevel != null) {
                m_CriteriaCheckBox.setSelected (true);
                m_RaidLevelRadioButton.setSelected (true);
                m_RaidLevel.setStartupRAIDLevel (raidLevel);
            }
            if (capacityOperator >= 0) {
                m_CriteriaCheckBox.setSelected (true);
                if (isVolumeCapacity) {
                    m_VolumeCapacityRadioButton.setSelected (true);
                    m_VolumeCapacityOperatorComboBox.setSelectedIndex (capacityOperator);
                    m_VolumeCapacitySpinBox.setPosition (DisplayCapacity.convertToUnit (capacity, 1));
                } else {
                    m_FreeExtentCapacityRadioButton.setSelected (true);
                    m_FreeExtentCapacityOperatorComboBox.setSelectedIndex (capacityOperator);
                    m_FreeExtentCapacitySpinBox.setPosition (DisplayCapacity.convertToUnit (capacity, 1));
                }
            }
        } else {
            // Default criteria is to find volumes by user label
            m_UserLabelCheckBox.setSelected (true);
        }
    }

    /**
     * Enable/disable the user interface components as appropriate.
     */
    private void enableGUIComponents () {
        boolean labelSelected = m_UserLabelCheckBox.isSelected ();
        boolean criteriaSelected = m_CriteriaCheckBox.isSelected ();

        // If the label checkbox is checked, enable the text field for the user/external label of the searched volumes/hardware objects.
        m_TextBoxLabel.setEnabled (labelSelected);
        m_UserLabel.setEnabled (labelSelected);

        // If the criteria checkbox is checked, enable the radio buttons. Make sure the corresponding components are
        // (not) enabled when select/deselect radio buttons
        m_RaidLevelRadioButton.setEnabled (criteriaSelected);
        m_RaidLevel.setEnabled (m_RaidLevelRadioButton.isSelected () && criteriaSelected);
        m_VolumeCapacityRadioButton.setEnabled (criteriaSelected);
        m_VolumeCapacityOperatorComboBox.setEnabled (m_VolumeCapacityRadioButton.isSelected () && criteriaSelected);
        m_VolumeCapacitySpinBox.setEnabled (m_VolumeCapacityRadioButton.isSelected () && criteriaSelected);
        m_VolumeCapacityUnitLabel.setEnabled (m_VolumeCapacityRadioButton.isSelected () && criteriaSelected);
        m_FreeExtentCapacityRadioButton.setEnabled (criteriaSelected);
        m_FreeExtentCapacityOperatorComboBox.setEnabled (m_FreeExtentCapacityRadioButton.isSelected () && criteriaSelected);
        m_FreeExtentCapacitySpinBox.setEnabled (m_FreeExtentCapacityRadioButton.isSelected () && criteriaSelected);
        m_FreeExtentCapacityUnitLabel.setEnabled (m_FreeExtentCapacityRadioButton.isSelected () && criteriaSelected);

        // Disable the free extent lookup if the label checkbox is checked or the current selection is in the
        // mappings view (view type 100).
        if ((labelSelected || (m_CurrentSelection != null && m_CurrentSelection.getViewType () == 100)) &&  m_FreeExtentCapacityRadioButton.isEnabled ()) {
            m_FreeExtentCapacityRadioButton.setEnabled (false);
            m_FreeExtentCapacityOperatorComboBox.setEnabled (false);
            m_FreeExtentCapacitySpinBox.setEnabled (false);
            m_FreeExtentCapacityUnitLabel.setEnabled (false);
        }

        // Only if one of the check boxes is selected and for each selected check box the criteria exists in the corresponding text field for user label check box
        // or component for specfic selection is selected from combo box for criteria check box, then enable the "Find Next" button.
        if ((labelSelected && m_UserLabel.getText ().length () > 0 && !criteriaSelected)
            || (!labelSelected && (m_RaidLevelRadioButton.isSelected () || m_VolumeCapacityRadioButton.isSelected ()|| (m_FreeExtentCapacityRadioButton.isSelected () && (m_CurrentSelection == null || m_CurrentSelection.getViewType() == 101))) && criteriaSelected)
            || (labelSelected && m_UserLabel.getText ().length () > 0 && criteriaSelected && (m_RaidLevelRadioButton.isSelected () || m_VolumeCapacityRadioButton.isSelected ()))) {
            m_FindNextButton.setEnabled (true);
        }
        else {
            m_FindNextButton.setEnabled (false);
        }
    }

    //
    // inner window listener that removes the selection listeners from the
    // search panels on closing and sets the initial focus on opening
    //
    static class FindDialogListener extends WindowAdapter {

        private final FindDialog dialog;

        FindDialogListener (FindDialog thisDialog) {
            dialog = thisDialog;
        }

        /**
        * Detect window closing events and remove selection listener from the
        * search panels.
        *
        * @param windowEvent  the window event that signalled the window
        *    closing.
        */
        public void windowClosing (WindowEvent windowEvent) {
            for (int i=0; i<dialog.m_SearchablePanels.length; i++) {
                if (dialog.m_SearchablePanels[i] instanceof MappingView) {
                    ((MappingView)dialog.m_SearchablePanels[i]).removeSelectionListener ((FindDialog)windowEvent.getWindow());
                }
                else if (dialog.m_SearchablePanels[i] instanceof ConfigurationView) {
                        ((ConfigurationView)dialog.m_SearchablePanels[i]).removeSelectionListener ((FindDialog)windowEvent.getWindow());
                }
            }
        }

        /**
         * Set focus either on the user label text field or the find button.
         *
         * @param windowEvent - event description.
         */
        public void windowOpened (WindowEvent windowEvent) {
            if (dialog.m_UserLabel.isEnabled ()) {
                dialog.m_UserLabel.requestFocus ();
                dialog.m_UserLabel.selectAll ();
            }
            else {
                dialog.m_FindNextButton.requestFocus ();
            }
        }
    }
}
