/*
 * Lets the user build a search from an object name, a RAID level, or a volume or free extent
 * capacity compared against a GB value, and hands that search to every searchable panel. The
 * constructor fills the controls from the first panel's existing criteria, registers the dialog as
 * a selection listener on every panel and shows it. Each checkbox, radio button, caret or
 * view-type change runs enableGUIComponents, which decides which controls and the Find Next button
 * are enabled. Find Next builds new criteria, stores them in every panel and asks one panel,
 * chosen by the current view type, to search; Cancel, Escape or closing the window unregisters the
 * listener.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.DecimalSpinBox;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.util.FindPanelInterface;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.util.SelectionListener;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelJComboBox;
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
 * Dialog for finding objects by name and/or by RAID level, volume capacity
 * or free extent capacity in the searchable panels.
 */

public class FindDialog extends JDialog implements ActionListener, CaretListener, SelectionListener
{
    /**
     * Layout spacing in pixels: BUTTON_SPACING is the horizontal gap between the bottom buttons,
     * COMPONENT_SPACING the gap between controls and rows, INDENT_VALUE the left indent of
     * controls under a checkbox, and MARGIN_VALUE the outer margin.
     */
    private static final int BUTTON_SPACING = 25;
    private static final int COMPONENT_SPACING = 8;
    private static final int INDENT_VALUE = 28;
    private static final int MARGIN_VALUE = 10;
    private static final int NUM_COLUMNS = 30;
    /**
     * SPIN_BOX_WIDTH is the fixed pixel width of both capacity spin boxes, and SPIN_BOX_CHARACTERS
     * is the maximum length of their text.
     */
    private static final int SPIN_BOX_WIDTH = 100;
    private static final int SPIN_BOX_CHARACTERS = 11;
    /**
     * Range of both capacity spin boxes in GB, from 0.001 to 1,024,000; both start at the minimum
     * unless earlier criteria hold a capacity.
     */
    private static final double MIN_SPIN_VALUE = 0.001;
    private static final double MAX_SPIN_VALUE = 1.024E06;
    private DecimalSpinBox m_VolumeCapacitySpinBox;
    private DecimalSpinBox m_FreeExtentCapacitySpinBox;
    /**
     * Holds the first panel's criteria at construction, then a fresh object built on every Find
     * Next and shared with all panels.
     */
    private FindCriteria m_FindCriteria;
    private Frame m_MainFrame;
    private HelpBroker m_HelpBroker;
    private JButton m_FindNextButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;
    private JCheckBox m_UserLabelCheckBox;
    private JCheckBox m_CriteriaCheckBox;
    private JComboBox m_VolumeCapacityOperatorComboBox;
    private JComboBox m_FreeExtentCapacityOperatorComboBox;
    private JLabel m_FreeExtentCapacityUnitLabel;
    private JLabel m_TextBoxLabel;
    private JLabel m_VolumeCapacityUnitLabel;
    private JRadioButton m_RaidLevelRadioButton;
    private JRadioButton m_VolumeCapacityRadioButton;
    private JRadioButton m_FreeExtentCapacityRadioButton;
    private JTextField m_UserLabel;
    private RAIDLevelJComboBox m_RaidLevel;
    /**
     * Latest selection event; its view type picks which panel searches and whether free extent
     * search is allowed, and null is handled like view type 101.
     */
    private SelectionEvent m_CurrentSelection;
    /**
     * Index 0 is the less-than text and index 1 the greater-than text; the selected index is
     * stored as the capacity operator.
     */
    private Vector m_OperatorComboBoxItems;
    /**
     * Becomes true once Find Next has handed criteria to the panels, and is reported by
     * getFindExercised.
     */
    private boolean m_FindExercised;
    private FindPanelInterface []m_SearchablePanels;

    /**
     * This constructor builds the dialog box.
     */
    public FindDialog(StorageArrayFacade storageArrayFacade, Frame mainFrame, SelectionEvent selectionContext,
        FindPanelInterface []searchablePanels, HelpBroker helpBroker)
    {
        // JDialog(Frame) makes a non-modal dialog owned by the main frame, so setVisible at the
        // end of the constructor returns right away and the listeners keep working while the
        // dialog is open.
        super(mainFrame);
        m_FindExercised = false;
        m_MainFrame = mainFrame;
        m_HelpBroker = helpBroker;
        m_CurrentSelection = selectionContext;
        m_SearchablePanels = searchablePanels;
        
        // Requires at least one searchable panel; element 0's criteria, which may be null, decide
        // the controls' starting state.
        m_FindCriteria =  m_SearchablePanels[0].getFindCriteria();
        m_OperatorComboBoxItems = new Vector();
        m_OperatorComboBoxItems.addElement(Resource.getString("LESS_THAN_OPERATOR"));
        m_OperatorComboBoxItems.addElement(Resource.getString("GREATER_THAN_OPERATOR"));
        // Must run after the criteria and the operator items are set, since it builds both
        // operator combo boxes from the items and initializeGUIComponents reads the criteria.
        buildDialog(storageArrayFacade);
        // Registered only after the controls are built, so a selection event cannot reach
        // enableGUIComponents while they are still null.
        for(int count = 0; count < m_SearchablePanels.length; count++)
        	m_SearchablePanels[count].addSelectionListener(this);        
        setVisible(true);
    }

    /**
     * This method is the action listener for the dialog.
     * 
     * @param event An ActionEvent object describing the event source.
     */
    public void actionPerformed(ActionEvent event)
    {
        // The dialog listens to the checkboxes, radio buttons, name field, buttons and the Escape
        // key, so the event source chooses the branch.
        Object source = event.getSource();
        
        // Any checkbox or radio button toggle changes which controls and whether Find Next may be
        // enabled.
        if( (source instanceof JRadioButton) || (source instanceof JCheckBox))
        	enableGUIComponents();
        else if(source == m_UserLabel) // Enter in the textfield.
        { 
        	// Enter in the name field searches only when the Find Next rules allow it; doClick
        	// re-enters this method with Find Next as the source.
        	if(m_FindNextButton.isEnabled())
        		m_FindNextButton.doClick();
        }
        else if(source == m_FindNextButton)
        { 
        	// A new criteria object each time means conditions from an earlier search do not carry
        	// over; only checked sections are filled in.
        	m_FindCriteria = new FindCriteria();
        	
            if(m_UserLabelCheckBox.isSelected())
            	m_FindCriteria.setUserLabel(m_UserLabel.getText());
        
            if(m_CriteriaCheckBox.isSelected())
            {
	             // The radio buttons share a ButtonGroup, so at most one of the RAID, volume
	             // capacity and free extent conditions is set.
	             if(m_RaidLevelRadioButton.isSelected())
	            	 m_FindCriteria.setRaidLevel(m_RaidLevel.getSelectedRAIDLevel());
	             else if(m_VolumeCapacityRadioButton.isSelected())
	             {
	            	// The operator is the combo box index itself, so 0 means less than and 1
	            	// greater than.
	            	m_FindCriteria.setCapacityOperator(m_VolumeCapacityOperatorComboBox.getSelectedIndex());
	            	m_FindCriteria.setVolumeCapacity(DisplayCapacity.convertFromCapacityUnits(
	            			m_VolumeCapacitySpinBox.getValue(), DisplayCapacity.Unit.GB));
	             }
	             else if(m_FreeExtentCapacityRadioButton.isSelected() && m_FreeExtentCapacityRadioButton.isEnabled())
	             {
	            	m_FindCriteria.setCapacityOperator(m_FreeExtentCapacityOperatorComboBox.getSelectedIndex());        
	            	m_FindCriteria.setFreeExtentCapacity(DisplayCapacity.convertFromCapacityUnits(
	            			m_FreeExtentCapacitySpinBox.getValue(), DisplayCapacity.Unit.GB));
	             }
            }
            
            // Every panel receives the same criteria object, so later searches from any panel use
            // the same conditions.
            for(int count =0; count <m_SearchablePanels.length;count++)
            {
            	m_SearchablePanels[count].setFindCriteria(m_FindCriteria);
            	m_FindExercised = true;
            }
            
            // Decide which tree/table should be searched.
            if((m_CurrentSelection != null) && (m_CurrentSelection.getViewType() == 100))
            {
            	for(int count =0; count <m_SearchablePanels.length;count++)
            		if((m_SearchablePanels[count].getFindPanelType() == 1))
	            	{
            			m_SearchablePanels[count].find(this);
	            		return;
	            	}
            }
            else if((m_CurrentSelection == null) || (m_CurrentSelection.getViewType() == 101))
            {
            	for(int count =0; count <m_SearchablePanels.length;count++)
            		if((m_SearchablePanels[count].getFindPanelType() == 2))
	            	{
            			m_SearchablePanels[count].find(this);
	            		return;
	            	}
            }            
        }
        else if(source == m_CancelButton)
        {
        	// The listener is removed before dispose so the panels stop sending selection events
        	// to the closed dialog.
        	removeSelectionListeners();
        	dispose();
        }
        else
        {
        	// Reached by the Escape keystroke registered on the root pane, whose events match none
        	// of the controls above, so Escape closes the dialog like Cancel.
        	removeSelectionListeners();
        	dispose(); 
        }
    }

    /**
     * This method removes the dialog as selection listener from the searchable panels.
     */
    private void removeSelectionListeners()
    {
        // Undoes the addSelectionListener calls made in the constructor, and is called on every
        // close path.
        for(int count =0; count <m_SearchablePanels.length;count++)
        	m_SearchablePanels[count].removeSelectionListener(this);
    }

    /**
     * This method responds to selection events.
     */
    public void actionPerformed(SelectionEvent selectionContext)
    {
    	// Only the first event or a change of view type refreshes the controls, since the view
    	// type is the only selection detail that enableGUIComponents reads; for example moving
    	// from view 101 to 100 disables free extent search.
    	boolean contextHasChanged = (m_CurrentSelection == null) || (m_CurrentSelection.getViewType() != selectionContext.getViewType());
    	m_CurrentSelection = selectionContext;
        if(contextHasChanged)
            enableGUIComponents();
    }

    /**
     * This method is the caret listener for the dialog. 
     * 
     * @param event A caret event object describing the event source.
     */
    public void caretUpdate(CaretEvent event)
    {
        // Runs on every edit or caret move in the name field, so Find Next follows the text
        // becoming empty or non-empty.
        enableGUIComponents();
    }

    /**
     * This private method builds the GUI of the Find dialog.
     * 
     * @param storageArrayFacade A facade to access jal in the mad layer.
     */
    private void buildDialog(StorageArrayFacade storageArrayFacade)
    {
    	Object [] nameArray = new Object [1];
    	// The main frame must implement SamSourceProvider or this cast throws; an empty array name
    	// is replaced by the unnamed-array text before being formatted into the title.
    	nameArray[0] = ((SamSourceProvider)m_MainFrame).getStorageArrayName();
    	if(((String)nameArray[0]).length() <1)
    		nameArray[0] = Resource.getString("UNNAMED_ARRAY_NAME");
        setTitle(MessageFormat.format(Resource.getString("FIND_DIALOG_TITLE"), nameArray));
        getContentPane().setLayout(new BorderLayout(COMPONENT_SPACING, COMPONENT_SPACING));
        // Handles closing from the window frame and sets the first focus when the dialog opens.
        addWindowListener(new FindDialogListener());

        // Create the name panel.
        JPanel namePanel = new JPanel();
        // Each row below is a horizontal Box with a leading strut for the indent and trailing glue
        // that keeps its controls left-aligned, stacked vertically in the panel.
        namePanel.setLayout(new BoxLayout(namePanel, BoxLayout.Y_AXIS));
        namePanel.add(Box.createVerticalStrut(MARGIN_VALUE));

        // Add the name checkbox.
        Box nameCheckBoxBox = new Box(BoxLayout.X_AXIS);
        nameCheckBoxBox.add(Box.createHorizontalStrut(MARGIN_VALUE));
        m_UserLabelCheckBox = new JCheckBox(Resource.getString("FIND_NAME_CHECK_BOX"));
        m_UserLabelCheckBox.setMnemonic(Resource.getChar("FIND_NAME_CHECK_BOX_MNEMONIC"));
        m_UserLabelCheckBox.addActionListener(this);
        nameCheckBoxBox.add(m_UserLabelCheckBox);
        nameCheckBoxBox.add(Box.createHorizontalGlue());
        namePanel.add(nameCheckBoxBox);

        // Add the name text box label.
        Box nameBoxLabelBox = new Box(BoxLayout.X_AXIS);
        nameBoxLabelBox.add(Box.createHorizontalStrut(INDENT_VALUE));
        m_TextBoxLabel = new WorkaroundJLabel(Resource.getString("FIND_NAME_TEXT_FIELD_LABEL"));
        m_TextBoxLabel.setDisplayedMnemonic(Resource.getChar("FIND_NAME_TEXT_FIELD_LABEL_MNEMONIC"));
        nameBoxLabelBox.add(m_TextBoxLabel);
        nameBoxLabelBox.add(Box.createHorizontalGlue());
        namePanel.add(nameBoxLabelBox);

        // Add the name text box.
        Box nameBox = new Box(BoxLayout.X_AXIS);
        nameBox.add(Box.createHorizontalStrut(INDENT_VALUE));
        m_UserLabel = new JTextField();
        m_UserLabel.setDocument(new FixedLengthDocument(NUM_COLUMNS));
        // The caret listener keeps Find Next's enabled state in step with the text, and the action
        // listener handles Enter.
        m_UserLabel.addCaretListener(this);
        m_UserLabel.addActionListener(this);
        // Lets the label's mnemonic move focus to the text field.
        m_TextBoxLabel.setLabelFor(m_UserLabel);
        nameBox.add(m_UserLabel);
        nameBox.add(Box.createHorizontalStrut(INDENT_VALUE));
        namePanel.add(nameBox);

        // Create the criteria panel
        JPanel criteriaPanel = new JPanel();
        criteriaPanel.setLayout(new BoxLayout(criteriaPanel, BoxLayout.Y_AXIS));

        // Add the search criteria check box.
        Box criteriaCheckBoxBox = new Box(BoxLayout.X_AXIS);
        criteriaCheckBoxBox.add(Box.createHorizontalStrut(MARGIN_VALUE));
        m_CriteriaCheckBox = new JCheckBox(Resource.getString("FIND_CRITERIA_CHECK_BOX"));
        m_CriteriaCheckBox.setMnemonic(Resource.getChar("FIND_CRITERIA_CHECK_BOX_MNEMONIC"));
        m_CriteriaCheckBox.addActionListener(this);
        criteriaCheckBoxBox.add(m_CriteriaCheckBox);
        criteriaCheckBoxBox.add(Box.createHorizontalGlue());
        criteriaPanel.add(criteriaCheckBoxBox);
        criteriaPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

        // Add the RAID level radio button and combo box.
        Box raidLevelRadioButtonBox = new Box(BoxLayout.X_AXIS);
        raidLevelRadioButtonBox.add(Box.createHorizontalStrut(INDENT_VALUE));
        m_RaidLevelRadioButton = new JRadioButton(Resource.getString("FIND_RAID_LEVEL_RADIO_BUTTON"));
        m_RaidLevelRadioButton.setMnemonic(Resource.getChar("FIND_RAID_LEVEL_RADIO_BUTTON_MNEMONIC"));
        m_RaidLevelRadioButton.addActionListener(this);
        raidLevelRadioButtonBox.add(m_RaidLevelRadioButton);
        raidLevelRadioButtonBox.add(Box.createHorizontalStrut(COMPONENT_SPACING));
        m_RaidLevel = new RAIDLevelJComboBox(storageArrayFacade);
        // Capping the maximum size at the preferred size stops BoxLayout from stretching the combo
        // box across the row; the operator boxes and spin boxes use the same approach.
        m_RaidLevel.setMaximumSize(m_RaidLevel.getPreferredSize());
        raidLevelRadioButtonBox.add(m_RaidLevel);
        raidLevelRadioButtonBox.add(Box.createHorizontalStrut(INDENT_VALUE));
        raidLevelRadioButtonBox.add(Box.createHorizontalGlue());
        // Starts disabled; enableGUIComponents enables it once the RAID level radio button and the
        // criteria checkbox are both selected.
        m_RaidLevel.setEnabled(false);
        criteriaPanel.add(raidLevelRadioButtonBox);
        criteriaPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

        // Add the volume capacity comparison.
        Box volumeCapacityRadioButtonBox = new Box(BoxLayout.X_AXIS);
        volumeCapacityRadioButtonBox.add(Box.createHorizontalStrut(INDENT_VALUE));
        m_VolumeCapacityRadioButton = new JRadioButton(Resource.getString("FIND_VOLUME_CAPACITY_RADIO_BUTTON"));
        m_VolumeCapacityRadioButton.setMnemonic(Resource.getChar("FIND_VOLUME_CAPACITY_RADIO_BUTTON_MNEMONIC"));
        m_VolumeCapacityRadioButton.addActionListener(this);
        volumeCapacityRadioButtonBox.add(m_VolumeCapacityRadioButton);
        volumeCapacityRadioButtonBox.add(Box.createHorizontalStrut(COMPONENT_SPACING));
        // Both operator combo boxes are built from the same Vector, so a given index means the
        // same operator in either one.
        m_VolumeCapacityOperatorComboBox = new JComboBox(m_OperatorComboBoxItems);
        m_VolumeCapacityOperatorComboBox.setMaximumSize(m_VolumeCapacityOperatorComboBox.getPreferredSize());
        volumeCapacityRadioButtonBox.add(m_VolumeCapacityOperatorComboBox);
        volumeCapacityRadioButtonBox.add(Box.createHorizontalStrut(COMPONENT_SPACING));
        m_VolumeCapacityOperatorComboBox.setEnabled(false);
        m_VolumeCapacitySpinBox = new DecimalSpinBox();
        m_VolumeCapacitySpinBox.setMinimum(MIN_SPIN_VALUE);
        m_VolumeCapacitySpinBox.setMaximum(MAX_SPIN_VALUE);
        m_VolumeCapacitySpinBox.setPosition(MIN_SPIN_VALUE);
        m_VolumeCapacitySpinBox.setMaximumLength(SPIN_BOX_CHARACTERS);
        // Keeps the spin box's own minimum height but forces the width to SPIN_BOX_WIDTH, then
        // sets preferred and maximum to the same size so it neither shrinks nor grows.
        m_VolumeCapacitySpinBox.setMinimumSize(new Dimension(SPIN_BOX_WIDTH,
            m_VolumeCapacitySpinBox.getMinimumSize().height));
        m_VolumeCapacitySpinBox.setPreferredSize(m_VolumeCapacitySpinBox.getMinimumSize());
        m_VolumeCapacitySpinBox.setMaximumSize(m_VolumeCapacitySpinBox.getPreferredSize());
        volumeCapacityRadioButtonBox.add(m_VolumeCapacitySpinBox);
        volumeCapacityRadioButtonBox.add(Box.createHorizontalStrut(COMPONENT_SPACING));
        m_VolumeCapacitySpinBox.setEnabled(false);
        m_VolumeCapacityUnitLabel = new WorkaroundJLabel(DisplayCapacity.Unit.GB.getLabel());
        m_VolumeCapacityUnitLabel.setDisplayedMnemonic(Resource.getChar("GB_MNEMONIC1"));
        m_VolumeCapacitySpinBox.setLabelOf(m_VolumeCapacityUnitLabel);
        volumeCapacityRadioButtonBox.add(m_VolumeCapacityUnitLabel);
        volumeCapacityRadioButtonBox.add(Box.createHorizontalStrut(INDENT_VALUE));
        volumeCapacityRadioButtonBox.add(Box.createHorizontalGlue());
        criteriaPanel.add(volumeCapacityRadioButtonBox);
        criteriaPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));
        
        // Add the free extent capacity comparison.
        Box freeExtentCapacityRadioButtonBox = new Box(BoxLayout.X_AXIS);
        freeExtentCapacityRadioButtonBox.add(Box.createHorizontalStrut(INDENT_VALUE));
        m_FreeExtentCapacityRadioButton = new JRadioButton(Resource.getString("FIND_FREE_EXTENT_CAPACITY_RADIO_BUTTON"));
        m_FreeExtentCapacityRadioButton.setMnemonic(Resource.getChar("FIND_FREE_EXTENT_CAPACITY_RADIO_BUTTON_MNEMONIC"));
        m_FreeExtentCapacityRadioButton.addActionListener(this);
        freeExtentCapacityRadioButtonBox.add(m_FreeExtentCapacityRadioButton);
        freeExtentCapacityRadioButtonBox.add(Box.createHorizontalStrut(COMPONENT_SPACING));
        m_FreeExtentCapacityOperatorComboBox = new JComboBox(m_OperatorComboBoxItems);
        m_FreeExtentCapacityOperatorComboBox.setMaximumSize(m_FreeExtentCapacityOperatorComboBox.getPreferredSize());
        freeExtentCapacityRadioButtonBox.add(m_FreeExtentCapacityOperatorComboBox);
        freeExtentCapacityRadioButtonBox.add(Box.createHorizontalStrut(COMPONENT_SPACING));
        m_FreeExtentCapacityOperatorComboBox.setEnabled(false);
        m_FreeExtentCapacitySpinBox = new DecimalSpinBox();
        m_FreeExtentCapacitySpinBox.setMinimum(MIN_SPIN_VALUE);
        m_FreeExtentCapacitySpinBox.setMaximum(MAX_SPIN_VALUE);
        m_FreeExtentCapacitySpinBox.setPosition(MIN_SPIN_VALUE);
        m_FreeExtentCapacitySpinBox.setMaximumLength(SPIN_BOX_CHARACTERS);
        // Sized from the volume capacity spin box so both spin boxes have the same dimensions.
        m_FreeExtentCapacitySpinBox.setMinimumSize(new Dimension(SPIN_BOX_WIDTH,
            m_VolumeCapacitySpinBox.getMinimumSize().height));
        m_FreeExtentCapacitySpinBox.setPreferredSize(m_VolumeCapacitySpinBox.getMinimumSize());
        m_FreeExtentCapacitySpinBox.setMaximumSize(m_VolumeCapacitySpinBox.getPreferredSize());
        freeExtentCapacityRadioButtonBox.add(m_FreeExtentCapacitySpinBox);
        freeExtentCapacityRadioButtonBox.add(Box.createHorizontalStrut(COMPONENT_SPACING));
        m_FreeExtentCapacitySpinBox.setEnabled(false);
        m_FreeExtentCapacityUnitLabel = new WorkaroundJLabel(DisplayCapacity.Unit.GB.getLabel());
        m_FreeExtentCapacityUnitLabel.setDisplayedMnemonic(Resource.getChar("GB_MNEMONIC2"));
        m_FreeExtentCapacitySpinBox.setLabelOf(m_FreeExtentCapacityUnitLabel);
        freeExtentCapacityRadioButtonBox.add(m_FreeExtentCapacityUnitLabel);
        freeExtentCapacityRadioButtonBox.add(Box.createHorizontalStrut(INDENT_VALUE));
        freeExtentCapacityRadioButtonBox.add(Box.createHorizontalGlue());
        criteriaPanel.add(freeExtentCapacityRadioButtonBox);
        criteriaPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

        // Add radio buttons to radio button group.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(m_RaidLevelRadioButton);
        buttonGroup.add(m_VolumeCapacityRadioButton);
        buttonGroup.add(m_FreeExtentCapacityRadioButton);
        criteriaPanel.add(freeExtentCapacityRadioButtonBox);
        criteriaPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

        // Create the button panel.
        JPanel buttonPanel = new JPanel();
        // Centers the buttons with BUTTON_SPACING between them and COMPONENT_SPACING above and
        // below.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, BUTTON_SPACING,
            COMPONENT_SPACING));

        // Add the "Find Next" button.
        m_FindNextButton = new JButton(Resource.getString("FIND_NEXT_BUTTON"));
        m_FindNextButton.setMnemonic(Resource.getChar("FIND_NEXT_BUTTON_MNEMONIC"));
        m_FindNextButton.addActionListener(this);
        buttonPanel.add(m_FindNextButton);

        // Add the "Cancel" button.
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        // Escape anywhere in the focused window sends an action event to this dialog's
        // actionPerformed.
        getRootPane().registerKeyboardAction(this,
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        buttonPanel.add(m_CancelButton);

        // Add the "Help" button.
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        // Without a help broker the Help button is still shown but has no help attached, and the
        // help key does nothing.
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpKey(getRootPane(), "find_objects", null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "find_objects", null);
        }
        buttonPanel.add(m_HelpButton);

        // Add the panels to the content panel.
        getContentPane().add(namePanel, BorderLayout.NORTH);
        getContentPane().add(criteriaPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Set the initial state of the GUI.
        initializeGUIComponents();
        enableGUIComponents();

        // Set size and position dialog.
        int dialogWidth = getPreferredSize().width;
        int dialogHeight = getPreferredSize().height;

        // Enforces a minimum size of 425 by 320 pixels; for example a preferred size of 390 by 350
        // becomes 425 by 350.
        if (dialogWidth < 425)
            dialogWidth = 425;

        if (dialogHeight < 320)
            dialogHeight = 320;

        setSize(new Dimension(dialogWidth, dialogHeight));
        setLocationRelativeTo(m_MainFrame);
    }
    /**
     * Whether the find was exercised or not.
     */
    public boolean getFindExercised()
    {
    	// True after any Find Next click, even if no panel of the wanted type was found to run the
    	// search.
    	return m_FindExercised;
    }
    
    /**
     * Initialize the gui based on the current search criteria.
     */
    private void initializeGUIComponents()
    {
    	boolean isVirtualCapacity = false;
        // With null criteria nothing is restored and only the name checkbox is ticked, so the
        // dialog opens ready for a name search.
        if(m_FindCriteria != null)
        {
            String userLabel = m_FindCriteria.getUserLabel();
            RAIDLevel raidLevel = m_FindCriteria.getRaidLevel();
            int capacityOperator = m_FindCriteria.getCapacityOperator();
            long volumeCapacity;
            // A negative volume capacity is taken to mean none was set, so the free extent
            // capacity is used instead and restored into the free extent controls.
            if (m_FindCriteria.getVolumeCapacity() >= 0)
            	volumeCapacity = m_FindCriteria.getVolumeCapacity();
            else
            {
            	// No volume capacity set, so the criteria holds a free extent capacity.
            	volumeCapacity = m_FindCriteria.getFreeExtentCapacity();
            	isVirtualCapacity = true;
            }
            
            if (userLabel != null) 
            {
            	m_UserLabelCheckBox.setSelected(true);
            	m_UserLabel.setText(userLabel);
            }
            
            if (raidLevel != null)
            {
            	m_CriteriaCheckBox.setSelected(true);
            	m_RaidLevelRadioButton.setSelected(true);
            	m_RaidLevel.setStartupRAIDLevel(raidLevel);
            }
            
            // A non-negative operator marks a capacity condition; convertToUnit turns the stored
            // capacity back into GB for the spin box, the reverse of the convertFromCapacityUnits
            // call in actionPerformed.
            if(capacityOperator >= 0)
            {
            	m_CriteriaCheckBox.setSelected(true);
            	if(isVirtualCapacity)
            	{
            		m_FreeExtentCapacityRadioButton.setSelected(true);
            		m_FreeExtentCapacityOperatorComboBox.setSelectedIndex(capacityOperator);
            		m_FreeExtentCapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(volumeCapacity, DisplayCapacity.Unit.GB));
            	}
            	else
            	{
            		m_VolumeCapacityRadioButton.setSelected(true);
	            	m_VolumeCapacityOperatorComboBox.setSelectedIndex(capacityOperator);
	            	m_VolumeCapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(volumeCapacity, DisplayCapacity.Unit.GB));
            	}
            }
            
        }
        else
            m_UserLabelCheckBox.setSelected(true);
    }

    /**
     * This private method enables user interface components.
     */
    private void enableGUIComponents()
    {
        // Find Next is enabled in three cases: a name search alone with non-empty text; a criteria
        // search alone with a radio button selected, where free extent counts only with no
        // selection or view type 101; or both, with non-empty text and RAID level or volume
        // capacity selected. For example name vol1 plus free extent leaves it disabled, and
        // unticking the name checkbox in view 101 enables it.
        boolean userLabelChecked = m_UserLabelCheckBox.isSelected();
        boolean searchCriteriaChecked = m_CriteriaCheckBox.isSelected();

        // Toggle check boxes.
        m_TextBoxLabel.setEnabled(userLabelChecked);
        m_UserLabel.setEnabled(userLabelChecked);
        m_RaidLevelRadioButton.setEnabled(searchCriteriaChecked);
        // Each criteria control is enabled only when its own radio button is selected and the
        // criteria checkbox is checked; the capacity rows below follow the same pattern.
        m_RaidLevel.setEnabled(m_RaidLevelRadioButton.isSelected() && searchCriteriaChecked);

        // Enable GUI components associated with capacity comparisons.
        m_VolumeCapacityRadioButton.setEnabled(searchCriteriaChecked );
        m_VolumeCapacityOperatorComboBox.setEnabled(m_VolumeCapacityRadioButton.isSelected() &&
        		searchCriteriaChecked);
        m_VolumeCapacitySpinBox.setEnabled(m_VolumeCapacityRadioButton.isSelected() && searchCriteriaChecked);
        m_VolumeCapacityUnitLabel.setEnabled(m_VolumeCapacityRadioButton.isSelected() &&
        		searchCriteriaChecked);

        // Enable free capacity comparison GUI components.
        m_FreeExtentCapacityRadioButton.setEnabled(searchCriteriaChecked);
        m_FreeExtentCapacityOperatorComboBox.setEnabled(m_FreeExtentCapacityRadioButton.isSelected() &&
        		searchCriteriaChecked);
        m_FreeExtentCapacitySpinBox.setEnabled(m_FreeExtentCapacityRadioButton.isSelected() &&
        		searchCriteriaChecked);
        m_FreeExtentCapacityUnitLabel.setEnabled(m_FreeExtentCapacityRadioButton.isSelected() &&
        		searchCriteriaChecked);
        
        // Suppress free extent capacity if the name check box is checked or the view type is 100.
        if((userLabelChecked || ((m_CurrentSelection != null) && (m_CurrentSelection.getViewType() == 100))) &&
        		m_FreeExtentCapacityRadioButton.isEnabled())
        {
            // Applied after the general rules so it overrides them: free extent search is disabled
            // whenever a name search is active or the view type is 100, though the radio button
            // may stay selected.
            m_FreeExtentCapacityRadioButton.setEnabled(false);
            m_FreeExtentCapacityOperatorComboBox.setEnabled(false);
            m_FreeExtentCapacitySpinBox.setEnabled(false);
            m_FreeExtentCapacityUnitLabel.setEnabled(false);
        }
        //  case 1.
        
        if((userLabelChecked &&  (m_UserLabel.getText().length()>0) && !searchCriteriaChecked)||
           	//  case 2.
              (!userLabelChecked && (m_RaidLevelRadioButton.isSelected() ||
                    m_VolumeCapacityRadioButton.isSelected() ||
                    (m_FreeExtentCapacityRadioButton.isSelected() && ((m_CurrentSelection == null) || (m_CurrentSelection.getViewType() == 101)))) && searchCriteriaChecked) ||
            	//  case 3.
            (userLabelChecked &&  (m_UserLabel.getText().length()>0) && searchCriteriaChecked && (m_RaidLevelRadioButton.isSelected() ||
                    m_VolumeCapacityRadioButton.isSelected()))
           )
            m_FindNextButton.setEnabled(true);
        else  // Disable find next button otherwise.
        	m_FindNextButton.setEnabled(false);
    }

    /**
     * This inner class is a window adapter for the find dialog box.
     */
    class FindDialogListener extends WindowAdapter
    {
        /**
         * This method responds to the window_closing event by removing the
         * dialog as selection listener from the searchable panels.
         * 
         * @param event A window-closing event object.
         */
        public void windowClosing(WindowEvent event)
        {
           // Closing from the window frame also unregisters the dialog from every searchable
           // panel.
           removeSelectionListeners();
        }

    	/**
         * This method responds to the window_opened event by setting the focus
         * on the user label text field and selecting its contents.
         * 
         * @param event A window-opened event object.
         */
        public void windowOpened(WindowEvent event)
        {
            // Focuses and selects the name text when the name checkbox is ticked and the field is
            // enabled; otherwise Find Next gets the focus.
            if(m_UserLabel.isEnabled())
            {
                m_UserLabel.requestFocus();
                m_UserLabel.selectAll();
            }
            else
                m_FindNextButton.requestFocus();
        }
    }
}
