/*
 * A non-modal dialog that collects find criteria and hands them to the searchable panels of the
 * main frame. The criteria are a user label and, optionally, one of a RAID level, a volume
 * capacity bound or a free-extent capacity bound. The constructor seeds the controls from the
 * criteria held by the first panel, builds the layout, registers itself as a selection listener on
 * every mapping or configuration panel, and shows itself. Checkbox, radio button, caret and
 * selection events all funnel into enableGUIComponents, which recomputes which controls, and
 * whether Find Next, are enabled. Find Next builds a fresh FindCriteria, pushes it to every panel,
 * then asks one view to search, chosen by the type of the latest selection; Cancel, Escape and
 * closing the window remove the listeners.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.v0912api02.sam.DecimalSpinBox;
import zaltevo.v0912api02.sam.FindCriteria;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.configuration.ConfigurationView;
import zaltevo.v0912api02.sam.mapping.MappingView;
import zaltevo.v0912api02.sam.util.DisplayCapacity;
import zaltevo.v0912api02.sam.util.RAIDLevelJComboBox;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.sam.util.SelectionListener;
import zaltevo.v0912api02.shared.FixedLengthDocument;
import zaltevo.v0912api02.shared.SamSourceProvider;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.RAIDLevel;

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
* Use this dialog class to specify criteria for finding objects in the mapping or configuration views.
**/
@SuppressWarnings("unchecked")
public class FindDialog extends JDialog implements ActionListener, CaretListener, SelectionListener
{
	// Instance variables
	private DecimalSpinBox			m_VolumeCapacitySpinBox;
	/**
	 * Both spin boxes share the range MIN_SPIN_VALUE to MAX_SPIN_VALUE, and their values pass
	 * through DisplayCapacity before being stored in the criteria.
	 */
	private DecimalSpinBox			m_FreeExtentCapacitySpinBox;
	/**
	 * Holds the criteria taken from the first panel or last built by Find Next; it is null when
	 * the first panel is neither view type, and then the dialog opens with only the user label box
	 * checked.
	 */
	private FindCriteria			m_FindCriteria;
	/**
	 * The frame is cast both to MainFrame and to SamSourceProvider, so the frame passed in must be
	 * both.
	 */
	private Frame					m_MainFrame;
	private HelpBroker				m_HelpBroker;
	/**
	 * Enabled only when enableGUIComponents finds a complete set of inputs; Enter in the label
	 * field clicks it only while it is enabled.
	 */
	private JButton					m_FindNextButton;
	private JButton					m_CancelButton;
	private JButton					m_HelpButton;
	/**
	 * Gates the label field, and while checked it also forces the free-extent row off.
	 */
	private JCheckBox				m_UserLabelCheckBox;
	/**
	 * Gates the three criteria radio buttons and, through them, their detail controls.
	 */
	private JCheckBox				m_CriteriaCheckBox;
	private JComboBox				m_VolumeCapacityOperatorComboBox;
	private JComboBox				m_FreeExtentCapacityOperatorComboBox;
	private JLabel					m_FreeExtentCapacityUnitLabel;
	private JLabel					m_TextBoxLabel;
	private JLabel					m_VolumeCapacityUnitLabel;
	/**
	 * Supplied by the main frame; element 0 seeds the initial criteria, and every element that is
	 * a MappingView or ConfigurationView receives this listener and each new criteria.
	 */
	private	JPanel[]				m_SearchablePanels;
	private JRadioButton			m_RaidLevelRadioButton;
	private JRadioButton			m_VolumeCapacityRadioButton;
	private JRadioButton			m_FreeExtentCapacityRadioButton;
	private JTextField				m_UserLabel;
	private RAIDLevelJComboBox		m_RaidLevel;
	/**
	 * Latest selection event; its view type decides which view Find searches and whether the
	 * free-extent option is allowed.
	 */
	private SelectionEvent			m_CurrentSelection;
	/**
	 * Two entries, less-than then greater-than, so index 0 or 1 of either operator box is what
	 * setCapacityOperator receives.
	 */
	private Vector					m_OperatorComboBoxItems;
	/**
	 * Becomes true when Find Next first pushes criteria into a panel and is never reset.
	 */
	private boolean					m_FindExercised;

	// Class constants
	private static final int		BUTTON_SPACING			= 25;
	private static final int		COMPONENT_SPACING		= 8;
	private static final int		INDENT_VALUE			= 28;
	private static final int		MARGIN_VALUE			= 10;
	private static final int		NUM_COLUMNS				= 30;
	private static final int		SPIN_BOX_WIDTH			= 100;
	/**
	 * The largest value written with three decimals, 1024000.000, is exactly 11 characters.
	 */
	private static final int		SPIN_BOX_CHARACTERS		= 11;
	/**
	 * Lower bound of both spin boxes, which also start at this value.
	 */
	private static final double		MIN_SPIN_VALUE			= 0.001;
	private static final double		MAX_SPIN_VALUE			= 1.024E06;

	// Constructors
	/**
	* Construct a FindDialog with a reference to the Frame underneath it and the Help Broker which
	* helps with the help text.
	* @param mainFrame  A reference to the Frame beneath this dialog. Used for reaching the current
	*				selection and the searchable views (panels).
	* @param helpBroker  A reference to the Help Broker for the help text of this dialog.
	**/
	public FindDialog(Frame mainFrame, HelpBroker helpBroker)
	{
		super(mainFrame);
		m_FindExercised = false;
		m_MainFrame = mainFrame;
		m_HelpBroker = helpBroker;
		// Read before building, because enableGUIComponents, run inside buildDialog, consults the
		// selection for the free-extent option and Find Next.
		m_CurrentSelection = ((MainFrame)m_MainFrame).getCurrentSelection();
		m_SearchablePanels = ((MainFrame)m_MainFrame).getPanels();
		// Only the first panel seeds the dialog; if it is neither view type, m_FindCriteria stays
		// null.
		if (m_SearchablePanels[0] instanceof MappingView)
			m_FindCriteria = ((MappingView)m_SearchablePanels[0]).getFindCriteria();
		else if (m_SearchablePanels[0] instanceof ConfigurationView)
			m_FindCriteria = ((ConfigurationView)m_SearchablePanels[0]).getFindCriteria();
		// The operator list must exist before buildDialog, which creates both operator combo boxes
		// from it.
		m_OperatorComboBoxItems = new Vector();
		m_OperatorComboBoxItems.addElement(Resource.getString("LESS_THAN_OPERATOR"));
		m_OperatorComboBoxItems.addElement(Resource.getString("GREATER_THAN_OPERATOR"));
		// Listeners are registered only after building, so no selection event can reach
		// enableGUIComponents while the controls are still null.
		buildDialog();
		for (int i = 0; i < m_SearchablePanels.length; i++)
		{
			if (m_SearchablePanels[i] instanceof MappingView)
				((MappingView)m_SearchablePanels[i]).addSelectionListener(this);
			else if (m_SearchablePanels[i] instanceof ConfigurationView)
				((ConfigurationView)m_SearchablePanels[i]).addSelectionListener(this);
		}
		// The dialog is shown from inside the constructor, so it is already visible when
		// construction returns.
		setVisible(true);
	}


	// Inner classes
	/**
	* Handle the closing of the dialog.  At that time, remove the corresponding listener
	* from the panel it was listening to.
	**/
	static class FindDialogListener extends WindowAdapter
	{
		/**
		 * Window listener added in buildDialog; it reads the dialog's private fields directly.
		 */
		private final FindDialog dialog;

		FindDialogListener(FindDialog dialog)
		{
			this.dialog = dialog;
		}

		/**
		* Stop listening when the Find dialog is closed.
		**/
		public void windowClosing(WindowEvent win_evt)
		{
			// Removes the closing window as listener from the same set of panels the constructor
			// registered with.
			for (int i = 0; i < dialog.m_SearchablePanels.length; i++)
				if (dialog.m_SearchablePanels[i] instanceof MappingView)
					((MappingView)dialog.m_SearchablePanels[i]).removeSelectionListener((FindDialog)win_evt.getWindow());
				else if (dialog.m_SearchablePanels[i] instanceof ConfigurationView)
					((ConfigurationView)dialog.m_SearchablePanels[i]).removeSelectionListener((FindDialog)win_evt.getWindow());
		}


		/**
		 * On first showing, focus goes to the label field with its text selected so typing
		 * replaces it, or to Find Next when the field is disabled.
		 */
		public void windowOpened(WindowEvent event)
		{
	    if (dialog.m_UserLabel.isEnabled())
		  {
	      dialog.m_UserLabel.requestFocus();
		    dialog.m_UserLabel.selectAll();
		  }
	    else
	    	dialog.m_FindNextButton.requestFocus();
		}
	}


	// Public methods
	/**
	* Handle user input information for this dialog.
	* @param evt  The user input event detected.
	**/
	public void actionPerformed(ActionEvent evt)
	{
		// Dispatches by event source; any source not matched below, including the Escape keystroke
		// registered on the root pane, closes the dialog just like Cancel.
		Object eventSource = evt.getSource();
		// Toggling either checkbox or any radio button only re-evaluates which controls are
		// enabled.
		if ((eventSource instanceof JRadioButton) || (eventSource instanceof JCheckBox))
			enableGUIComponents();
		else if (eventSource == m_UserLabel)
		{
	        // Enter in the label field acts as Find Next, but only when the current inputs enable
	        // it.
	        if (m_FindNextButton.isEnabled())
	            (m_FindNextButton).doClick();
		}
		else if (eventSource == m_FindNextButton)
		{
			// A fresh criteria object is built on each press, so fields from an earlier search do
			// not carry over.
			m_FindCriteria = new FindCriteria();
			// An empty label never gets here with its box checked, because Find Next is then
			// disabled.
			if (m_UserLabelCheckBox.isSelected())
				m_FindCriteria.setUserLabel(m_UserLabel.getText());
			if (m_CriteriaCheckBox.isSelected())
			{
				// The radio buttons share a button group, so at most one criterion beyond the
				// label is stored.
				if (m_RaidLevelRadioButton.isSelected())
					m_FindCriteria.setRaidLevel(m_RaidLevel.getSelectedRAIDLevel());
				else if (m_VolumeCapacityRadioButton.isSelected())
				{
					// Stores the operator index, then the spin box value converted through
					// DisplayCapacity with unit argument 1.
					m_FindCriteria.setCapacityOperator(m_VolumeCapacityOperatorComboBox.getSelectedIndex());
					m_FindCriteria.setVolumeCapacity(DisplayCapacity.convertFromCapacityUnits(m_VolumeCapacitySpinBox.getValue(), 1));
				}
				else if ((m_FreeExtentCapacityRadioButton.isSelected()) && (m_FreeExtentCapacityRadioButton.isEnabled()))
				{
					// Also checks isEnabled, because the free-extent button can stay selected
					// after enableGUIComponents disables it; in that case no capacity criterion is
					// stored.
					m_FindCriteria.setCapacityOperator(m_FreeExtentCapacityOperatorComboBox.getSelectedIndex());
					m_FindCriteria.setFreeExtentCapacity(DisplayCapacity.convertFromCapacityUnits(m_FreeExtentCapacitySpinBox.getValue(), 1));
				}
			}
			// Every mapping or configuration panel receives the same criteria object.
			for (int i = 0; i < m_SearchablePanels.length; i++)
			{
				if (m_SearchablePanels[i] instanceof MappingView)
				{
					((MappingView)m_SearchablePanels[i]).setFindCriteria(m_FindCriteria);
				}
				else if (m_SearchablePanels[i] instanceof ConfigurationView)
				{
					((ConfigurationView)m_SearchablePanels[i]).setFindCriteria(m_FindCriteria);
				}
				// Because this is inside the loop, it is set only if the main frame supplied at
				// least one panel.
				m_FindExercised = true;
			}
			// View type 100 searches the mapping view; 101 or no selection searches the configuration view
			if (m_CurrentSelection != null && m_CurrentSelection.getViewType() == 100)
			{
				// Only the first MappingView found searches, and it is given this dialog.
				for (int i = 0; i < m_SearchablePanels.length; i++)
					if (m_SearchablePanels[i] instanceof MappingView)
					{
						((MappingView)m_SearchablePanels[i]).find(this);
						break;
					}
			}
			else if (m_CurrentSelection == null || m_CurrentSelection.getViewType() == 101)
			{
				// A missing selection falls back to the configuration view; any view type other
				// than 100 or 101 searches nothing.
				for (int i = 0; i < m_SearchablePanels.length; i++)
					if (m_SearchablePanels[i] instanceof ConfigurationView)
					{
						((ConfigurationView)m_SearchablePanels[i]).find(this);
						break;
					}
			}
		}
		else if (eventSource == m_CancelButton)
		{
			// Listeners are removed before dispose so that the panels stop sending selection
			// events to a closed dialog.
			removeSelectionListeners();
			dispose();
		}
		else
		{
			removeSelectionListeners();
			dispose();
		}
	}  // endof actionPerformed


	/**
	* Keep abreast of which view is currently in the forefront by listening for when the state changes.
	**/
	public void actionPerformed(SelectionEvent evt)
	{
		// The first event, arriving with no earlier selection, always counts as a change.
		boolean changedState = m_CurrentSelection == null || m_CurrentSelection.getViewType() != evt.getViewType();
		m_CurrentSelection = evt;
        // Controls are re-evaluated only when the view type changes, since within this dialog only
        // the type affects the free-extent option and Find Next.
        if (changedState)
        	enableGUIComponents();
	}


    /**
     * Listen to enable or disable the Find button as appropriate when a component is updated.
     */
    public void caretUpdate(CaretEvent evt)
    {
    	// Fires on every caret move in the label field, so Find Next turns on or off as the text
    	// becomes non-empty or empty.
    	enableGUIComponents();
	}


    /**
    * Discern whether the Find button was exercised by the user.
    **/
	public boolean getFindExercised()
	{
		// Lets the caller learn whether any criteria were applied to the panels.
		return m_FindExercised;
	}


	// Private methods
    /**
    * Build, i.e. assemble and place, all components into this dialog.
    **/
	private void buildDialog()
	{
	    // Parameterize title and text to one array of objects
	    // Observe this String is empty when there is no storage array name.
	    Object[] tempObject = new Object[1];
	    tempObject[0] = ((SamSourceProvider)m_MainFrame).getStorageArrayName();
	    // An empty storage array name is replaced by the unnamed-array text before being
	    // substituted as argument 0 into the title pattern.
	    if (((String)tempObject[0]).length() < 1)
	    	tempObject[0] = SamResource.getString("UNNAMED_ARRAY_NAME");
	    setTitle(MessageFormat.format(Resource.getString("FIND_DIALOG_TITLE"), tempObject));
	    getContentPane().setLayout(new BorderLayout(COMPONENT_SPACING, COMPONENT_SPACING));
	    addWindowListener(new FindDialogListener(this));

	    // Set up the "user label" panel
	    JPanel userLabelPanel = new JPanel();
	    // Three rows are stacked: the checkbox at the margin, then the field caption and the text
	    // field, both indented by INDENT_VALUE.
	    userLabelPanel.setLayout(new BoxLayout(userLabelPanel, BoxLayout.Y_AXIS));
	    userLabelPanel.add(Box.createVerticalStrut(MARGIN_VALUE));
	    Box unlCBPanel = new Box(BoxLayout.X_AXIS);
	    unlCBPanel.add(Box.createHorizontalStrut(MARGIN_VALUE));
	    m_UserLabelCheckBox = new JCheckBox(Resource.getString("FIND_NAME_CHECK_BOX"));
        m_UserLabelCheckBox.setMnemonic(Resource.getChar("FIND_NAME_CHECK_BOX_MNEMONIC"));
	    m_UserLabelCheckBox.addActionListener(this);
	    unlCBPanel.add(m_UserLabelCheckBox);
	    unlCBPanel.add(Box.createHorizontalGlue());
	    userLabelPanel.add(unlCBPanel);
	    Box unfPanel = new Box(BoxLayout.X_AXIS);
	    unfPanel.add(Box.createHorizontalStrut(INDENT_VALUE));
	    m_TextBoxLabel = new WorkaroundJLabel(Resource.getString("FIND_NAME_TEXT_FIELD_LABEL"));
	    m_TextBoxLabel.setDisplayedMnemonic(Resource.getChar("FIND_NAME_TEXT_FIELD_LABEL_MNEMONIC"));
	    unfPanel.add(m_TextBoxLabel);
	    unfPanel.add(Box.createHorizontalGlue());
	    userLabelPanel.add(unfPanel);
	    Box unPanel = new Box(BoxLayout.X_AXIS);
	    unPanel.add(Box.createHorizontalStrut(INDENT_VALUE));
	    m_UserLabel = new JTextField();
	    // The field's document is constructed with NUM_COLUMNS, 30.
	    m_UserLabel.setDocument(new FixedLengthDocument(NUM_COLUMNS));
	    // Caret events drive enableGUIComponents, while action events from Enter reach
	    // actionPerformed.
	    m_UserLabel.addCaretListener(this);
	    m_UserLabel.addActionListener(this);
	    // Ties the caption's mnemonic to the text field so that the mnemonic moves focus there.
	    m_TextBoxLabel.setLabelFor(m_UserLabel);
	    unPanel.add(m_UserLabel);
	    unPanel.add(Box.createHorizontalStrut(INDENT_VALUE));
	    userLabelPanel.add(unPanel);

	    //Set up the "search criteria" panel
	    JPanel criteriaPanel = new JPanel();
	    criteriaPanel.setLayout(new BoxLayout(criteriaPanel, BoxLayout.Y_AXIS));
	    Box cPanel = new Box(BoxLayout.X_AXIS);
	    cPanel.add(Box.createHorizontalStrut(MARGIN_VALUE));
	    m_CriteriaCheckBox = new JCheckBox(Resource.getString("FIND_CRITERIA_CHECK_BOX"));
        m_CriteriaCheckBox.setMnemonic(Resource.getChar("FIND_CRITERIA_CHECK_BOX_MNEMONIC"));
	    m_CriteriaCheckBox.addActionListener(this);
	    cPanel.add(m_CriteriaCheckBox);
		cPanel.add(Box.createHorizontalGlue());
	    criteriaPanel.add(cPanel);
        criteriaPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));
	    Box srlPanel = new Box(BoxLayout.X_AXIS);
	    srlPanel.add(Box.createHorizontalStrut(INDENT_VALUE));
	    m_RaidLevelRadioButton = new JRadioButton(Resource.getString("FIND_RAID_LEVEL_RADIO_BUTTON"));
        m_RaidLevelRadioButton.setMnemonic(Resource.getChar("FIND_RAID_LEVEL_RADIO_BUTTON_MNEMONIC"));
	    m_RaidLevelRadioButton.addActionListener(this);
	    srlPanel.add(m_RaidLevelRadioButton);
	    srlPanel.add(Box.createHorizontalStrut(COMPONENT_SPACING));
	    m_RaidLevel = new RAIDLevelJComboBox();
	    // Capping the maximum size at the preferred size keeps BoxLayout from stretching the combo
	    // box across the row; the operator boxes and spin boxes get the same cap.
	    m_RaidLevel.setMaximumSize(m_RaidLevel.getPreferredSize());
	    srlPanel.add(m_RaidLevel);
	    srlPanel.add(Box.createHorizontalStrut(INDENT_VALUE));
	    srlPanel.add(Box.createHorizontalGlue());
	    // Detail controls start disabled; enableGUIComponents at the end of buildDialog sets their
	    // real state.
	    m_RaidLevel.setEnabled(false);
	    criteriaPanel.add(srlPanel);
        criteriaPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));
	    Box svcPanel = new Box(BoxLayout.X_AXIS);
	    svcPanel.add(Box.createHorizontalStrut(INDENT_VALUE));
	    m_VolumeCapacityRadioButton = new JRadioButton(Resource.getString("FIND_VOLUME_CAPACITY_RADIO_BUTTON"));
        m_VolumeCapacityRadioButton.setMnemonic(Resource.getChar("FIND_VOLUME_CAPACITY_RADIO_BUTTON_MNEMONIC"));
	    m_VolumeCapacityRadioButton.addActionListener(this);
	    svcPanel.add(m_VolumeCapacityRadioButton);
	    svcPanel.add(Box.createHorizontalStrut(COMPONENT_SPACING));
	    // Both operator boxes are built from the same two-entry list, so their indexes mean the
	    // same operator.
	    m_VolumeCapacityOperatorComboBox = new JComboBox(m_OperatorComboBoxItems);
	    m_VolumeCapacityOperatorComboBox.setMaximumSize(m_VolumeCapacityOperatorComboBox.getPreferredSize());
	    svcPanel.add(m_VolumeCapacityOperatorComboBox);
	    svcPanel.add(Box.createHorizontalStrut(COMPONENT_SPACING));
	    m_VolumeCapacityOperatorComboBox.setEnabled(false);
	    m_VolumeCapacitySpinBox = new DecimalSpinBox();
	    m_VolumeCapacitySpinBox.setMinimum(MIN_SPIN_VALUE);
	    m_VolumeCapacitySpinBox.setMaximum(MAX_SPIN_VALUE);
        m_VolumeCapacitySpinBox.setPosition(MIN_SPIN_VALUE);
	    m_VolumeCapacitySpinBox.setMaximumLength(SPIN_BOX_CHARACTERS);
		// The spin box gets a fixed width of SPIN_BOX_WIDTH, 100, at its own minimum height, with
		// preferred and maximum sizes pinned to that.
		m_VolumeCapacitySpinBox.setMinimumSize(new Dimension(SPIN_BOX_WIDTH, m_VolumeCapacitySpinBox.getMinimumSize().height));
		m_VolumeCapacitySpinBox.setPreferredSize(m_VolumeCapacitySpinBox.getMinimumSize());
		m_VolumeCapacitySpinBox.setMaximumSize(m_VolumeCapacitySpinBox.getPreferredSize());
	    svcPanel.add(m_VolumeCapacitySpinBox);
	    svcPanel.add(Box.createHorizontalStrut(COMPONENT_SPACING));
		m_VolumeCapacitySpinBox.setEnabled(false);
		m_VolumeCapacityUnitLabel = new WorkaroundJLabel(DisplayCapacity.getGBCapacityUnitAsString());
		m_VolumeCapacityUnitLabel.setDisplayedMnemonic(Resource.getChar("GB_MNEMONIC1"));
		// Each unit label has its own mnemonic and points at its spin box, so the mnemonic focuses
		// the spin box.
		m_VolumeCapacityUnitLabel.setLabelFor(m_VolumeCapacitySpinBox);
		svcPanel.add(m_VolumeCapacityUnitLabel);
		svcPanel.add(Box.createHorizontalStrut(INDENT_VALUE));
	    svcPanel.add(Box.createHorizontalGlue());
	    criteriaPanel.add(svcPanel);
        criteriaPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));
	    Box secPanel = new Box(BoxLayout.X_AXIS);
	    secPanel.add(Box.createHorizontalStrut(INDENT_VALUE));
	    m_FreeExtentCapacityRadioButton = new JRadioButton(Resource.getString("FIND_FREE_EXTENT_CAPACITY_RADIO_BUTTON"));
        m_FreeExtentCapacityRadioButton.setMnemonic(Resource.getChar("FIND_FREE_EXTENT_CAPACITY_RADIO_BUTTON_MNEMONIC"));
	    m_FreeExtentCapacityRadioButton.addActionListener(this);
	    secPanel.add(m_FreeExtentCapacityRadioButton);
	    secPanel.add(Box.createHorizontalStrut(COMPONENT_SPACING));
	    m_FreeExtentCapacityOperatorComboBox = new JComboBox(m_OperatorComboBoxItems);
	    m_FreeExtentCapacityOperatorComboBox.setMaximumSize(m_FreeExtentCapacityOperatorComboBox.getPreferredSize());
	    secPanel.add(m_FreeExtentCapacityOperatorComboBox);
	    secPanel.add(Box.createHorizontalStrut(COMPONENT_SPACING));
	    m_FreeExtentCapacityOperatorComboBox.setEnabled(false);
	    m_FreeExtentCapacitySpinBox = new DecimalSpinBox();
	    m_FreeExtentCapacitySpinBox.setMinimum(MIN_SPIN_VALUE);
	    m_FreeExtentCapacitySpinBox.setMaximum(MAX_SPIN_VALUE);
        m_FreeExtentCapacitySpinBox.setPosition(MIN_SPIN_VALUE);
	    m_FreeExtentCapacitySpinBox.setMaximumLength(SPIN_BOX_CHARACTERS);
		// The free-extent spin box takes its sizes from the volume spin box, so both rows line up.
		m_FreeExtentCapacitySpinBox.setMinimumSize(new Dimension(SPIN_BOX_WIDTH, m_VolumeCapacitySpinBox.getMinimumSize().height));
		m_FreeExtentCapacitySpinBox.setPreferredSize(m_VolumeCapacitySpinBox.getMinimumSize());
		m_FreeExtentCapacitySpinBox.setMaximumSize(m_VolumeCapacitySpinBox.getPreferredSize());
	    secPanel.add(m_FreeExtentCapacitySpinBox);
	    secPanel.add(Box.createHorizontalStrut(COMPONENT_SPACING));
		m_FreeExtentCapacitySpinBox.setEnabled(false);
		m_FreeExtentCapacityUnitLabel = new WorkaroundJLabel(DisplayCapacity.getGBCapacityUnitAsString());
		m_FreeExtentCapacityUnitLabel.setDisplayedMnemonic(Resource.getChar("GB_MNEMONIC2"));
		m_FreeExtentCapacityUnitLabel.setLabelFor(m_FreeExtentCapacitySpinBox);
		secPanel.add(m_FreeExtentCapacityUnitLabel);
		secPanel.add(Box.createHorizontalStrut(INDENT_VALUE));
	    secPanel.add(Box.createHorizontalGlue());
	    criteriaPanel.add(secPanel);
        criteriaPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));
	    // The group makes the three criteria radio buttons mutually exclusive; none is selected
	    // until the user or initializeGUIComponents picks one.
	    ButtonGroup usButtonGroup = new ButtonGroup();
	    usButtonGroup.add(m_RaidLevelRadioButton);
	    usButtonGroup.add(m_VolumeCapacityRadioButton);
	    usButtonGroup.add(m_FreeExtentCapacityRadioButton);
	    criteriaPanel.add(secPanel);
        criteriaPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

	    //Set up the "button" panel
	    JPanel buttonPanel = new JPanel();
	    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, BUTTON_SPACING, COMPONENT_SPACING));
	    m_FindNextButton = new JButton(Resource.getString("FIND_NEXT_BUTTON"));
        m_FindNextButton.setMnemonic(Resource.getChar("FIND_NEXT_BUTTON_MNEMONIC"));
	    m_FindNextButton.addActionListener(this);
	    buttonPanel.add(m_FindNextButton);
	    m_CancelButton = new JButton(Resource.getString("CANCEL"));
	    m_CancelButton.addActionListener(this);
        // Escape anywhere in the focused window sends an action event to this dialog, which
        // reaches the closing branch of actionPerformed.
        getRootPane().registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
        buttonPanel.add(m_CancelButton);
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
      // Without a help broker, the Help button is still shown but gets no help action here.
      if (m_HelpBroker != null)
      {
        m_HelpBroker.enableHelpKey(getRootPane(), "find_objects", null);
        m_HelpBroker.enableHelpOnButton(m_HelpButton, "find_objects", null);
      }
      buttonPanel.add(m_HelpButton);

	    // Attach the contents of all the panels
        getContentPane().add(userLabelPanel, BorderLayout.NORTH);
        getContentPane().add(criteriaPanel, BorderLayout.CENTER);
	    getContentPane().add(buttonPanel, BorderLayout.SOUTH);

	    // initialize and enable the component states
	    initializeGUIComponents();
	    // Must follow initialization, because enabled states depend on which boxes and radio
	    // buttons it selected.
	    enableGUIComponents();

	    // place the dialog in a reasonable location which makes sense in light of the parent dialog
	    int dialogWidth = getPreferredSize().width;
	    // The dialog is at least 425 by 320; for example, a preferred size of 380 by 350 becomes
	    // 425 by 350.
	    int dialogHeight = getPreferredSize().height;
	    if (dialogWidth < 425)
	    	dialogWidth = 425;
	    if (dialogHeight < 320)
	    	dialogHeight = 320;
	    setSize(new Dimension(dialogWidth, dialogHeight));
	    setLocationRelativeTo(m_MainFrame);
	}  // endof buildDialog


	/**
	 * Counterpart of the constructor's registration, used by Cancel and the Escape path.
	 */
	private void removeSelectionListeners()
	{
		for (int i = 0; i < m_SearchablePanels.length; i++)
			if (m_SearchablePanels[i] instanceof MappingView)
				((MappingView)m_SearchablePanels[i]).removeSelectionListener(this);
			else if (m_SearchablePanels[i] instanceof ConfigurationView)
				((ConfigurationView)m_SearchablePanels[i]).removeSelectionListener(this);
	}


	private void initializeGUIComponents()
	{
		// Set when the stored criteria hold no volume capacity, so any capacity value is read as a
		// free-extent one.
		boolean freeExtent = false;
		if (m_FindCriteria != null)
		{
			String userLabel = m_FindCriteria.getUserLabel();
			RAIDLevel raidLevel = m_FindCriteria.getRaidLevel();
			int	capacityOperator = m_FindCriteria.getCapacityOperator();
			long capacityValue;
			// A negative volume capacity marks it unset; for example, volume -1 and free extent
			// 5000 give capacityValue 5000 and freeExtent true.
			if (m_FindCriteria.getVolumeCapacity() >= 0)
				capacityValue = m_FindCriteria.getVolumeCapacity();
			else
			{
				capacityValue = m_FindCriteria.getFreeExtentCapacity();
				freeExtent = true;
			}
			if (userLabel != null)
			{
				m_UserLabelCheckBox.setSelected(true);
				m_UserLabel.setText(userLabel);
			}
			// A stored RAID level checks the criteria box and selects the RAID row with that level
			// preset.
			if (raidLevel != null)
			{
				m_CriteriaCheckBox.setSelected(true);
				m_RaidLevelRadioButton.setSelected(true);
				m_RaidLevel.setStartupRAIDLevel(raidLevel);
			}
			// A negative operator means no capacity criterion; otherwise the matching row is
			// restored, for example operator 1 selects greater-than.
			if (capacityOperator >= 0)
			{
				m_CriteriaCheckBox.setSelected(true);
				if (freeExtent)
				{
					m_FreeExtentCapacityRadioButton.setSelected(true);
					m_FreeExtentCapacityOperatorComboBox.setSelectedIndex(capacityOperator);
					// Uses the same unit argument 1 that Find Next passes to
					// convertFromCapacityUnits.
					m_FreeExtentCapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(capacityValue, 1));
				}
				else
				{
					m_VolumeCapacityRadioButton.setSelected(true);
					m_VolumeCapacityOperatorComboBox.setSelectedIndex(capacityOperator);
					m_VolumeCapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(capacityValue, 1));
				}
			}
		}
		else
			m_UserLabelCheckBox.setSelected(true);
	}


	private void enableGUIComponents()
	{
		// Each detail control is enabled only when its own radio button is selected and the
		// criteria box is checked; the radio buttons follow the criteria box alone.
		boolean ULCBChecked = m_UserLabelCheckBox.isSelected();
		boolean CCBChecked = m_CriteriaCheckBox.isSelected();
		m_TextBoxLabel.setEnabled(ULCBChecked);
		m_UserLabel.setEnabled(ULCBChecked);
		m_RaidLevelRadioButton.setEnabled(CCBChecked);
		m_RaidLevel.setEnabled(m_RaidLevelRadioButton.isSelected() && CCBChecked);
		m_VolumeCapacityRadioButton.setEnabled(CCBChecked);
		m_VolumeCapacityOperatorComboBox.setEnabled(m_VolumeCapacityRadioButton.isSelected() && CCBChecked);
		m_VolumeCapacitySpinBox.setEnabled(m_VolumeCapacityRadioButton.isSelected() && CCBChecked);
		m_VolumeCapacityUnitLabel.setEnabled(m_VolumeCapacityRadioButton.isSelected() && CCBChecked);
		m_FreeExtentCapacityRadioButton.setEnabled(CCBChecked);
		m_FreeExtentCapacityOperatorComboBox.setEnabled(m_FreeExtentCapacityRadioButton.isSelected() && CCBChecked);
		m_FreeExtentCapacitySpinBox.setEnabled(m_FreeExtentCapacityRadioButton.isSelected() && CCBChecked);
		m_FreeExtentCapacityUnitLabel.setEnabled(m_FreeExtentCapacityRadioButton.isSelected() && CCBChecked);
		// The free-extent row is then forced off whenever the label box is checked or the
		// selection has view type 100, overriding the states just set.
		if ((ULCBChecked || (m_CurrentSelection != null && m_CurrentSelection.getViewType() == 100))
				&& m_FreeExtentCapacityRadioButton.isEnabled())
		{
			m_FreeExtentCapacityRadioButton.setEnabled(false);
			m_FreeExtentCapacityOperatorComboBox.setEnabled(false);
			m_FreeExtentCapacitySpinBox.setEnabled(false);
			m_FreeExtentCapacityUnitLabel.setEnabled(false);
		}
		// Find Next is enabled for a non-empty label alone; for no label with criteria and RAID
		// level or volume selected, or free extent with no selection or view type 101; or for a
		// non-empty label with criteria and RAID level or volume. For example, label disk1 with
		// criteria checked and free extent selected leaves it disabled.
		if (((ULCBChecked && m_UserLabel.getText().length() > 0 && !CCBChecked) || (!ULCBChecked
			&& (m_RaidLevelRadioButton.isSelected() || m_VolumeCapacityRadioButton.isSelected() ||
			(m_FreeExtentCapacityRadioButton.isSelected() && (m_CurrentSelection == null || m_CurrentSelection.getViewType() == 101)))
			&& CCBChecked)) || (ULCBChecked && m_UserLabel.getText().length() > 0 && CCBChecked &&
			(m_RaidLevelRadioButton.isSelected() || m_VolumeCapacityRadioButton.isSelected())))
				m_FindNextButton.setEnabled(true);
		else
			m_FindNextButton.setEnabled(false);
	}
}
