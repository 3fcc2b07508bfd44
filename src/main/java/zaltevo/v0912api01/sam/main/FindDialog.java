/*
 * Builds and runs a non-modal search dialog over the main frame's views. The dialog lets the user
 * search by user label, by one extra criterion (RAID level, volume capacity or free extent
 * capacity), or by both. The constructor reads the current selection, the panels and any earlier
 * criteria from the parent frame, builds the controls, then subscribes to every MappingView and
 * ConfigurationView panel so view changes re-run enableGUIComponents. Find Next packs the selected
 * options into a fresh FindCriteria, pushes it to each of those panels, and calls find on one of
 * them chosen by the current view type. Listeners are removed again in the windowClosing handler.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.v0912api01.sam.DecimalSpinBox;
import zaltevo.v0912api01.sam.FindCriteria;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.configuration.ConfigurationView;
import zaltevo.v0912api01.sam.mapping.MappingView;
import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.sam.util.RAIDLevelJComboBox;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.sam.util.SelectionListener;
import zaltevo.v0912api01.shared.FixedLengthDocument;
import zaltevo.v0912api01.shared.SamSourceProvider;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.RAIDLevel;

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
 * Serves as its own listener for buttons, check boxes, radio buttons, the text field's Enter and
 * caret events, the Escape binding and panel selection changes, so every input is routed through
 * the two actionPerformed overloads or caretUpdate.
 */
public class FindDialog extends JDialog implements ActionListener,
                                                   CaretListener,
                                                   SelectionListener
{
  //------------------------------
  // GUI layout variables
  //------------------------------
  private static final int   BUTTON_SPACING         = 25;
  /**
   * Used both as the gap in the content pane's BorderLayout and as the vertical gap in the button
   * row's FlowLayout.
   */
  private static final int   COMPONENT_SPACING      = 8;
  /**
   * Left strut for the rows under each check box, so they sit further in than the check boxes,
   * which use MARGIN_VALUE.
   */
  private static final int   INDENT_VALUE           = 28;
  private static final int   MARGIN_VALUE           = 10;
  /**
   * Passed to the FixedLengthDocument that backs the user label text field.
   */
  private static final int   NUM_COLUMNS            = 30;
  /**
   * Fixed pixel width given to both spin boxes; their height is left at the volume spin box's own
   * minimum height.
   */
  private static final int   SPIN_BOX_WIDTH         = 100;  
  /**
   * Passed to setMaximumLength on both spin boxes.
   */
  private static final int   SPIN_BOX_CHARACTERS    = 11; 
  /**
   * MIN_SPIN_VALUE and MAX_SPIN_VALUE bound both spin boxes, and each box starts at the minimum
   * until initializeGUIComponents restores an earlier value.
   */
  private static final double MIN_SPIN_VALUE         = 0.001;
  private static final double MAX_SPIN_VALUE         = 1.024E06;
  /**
   * Holds a volume capacity that actionPerformed converts with DisplayCapacity before storing it
   * in FindCriteria.
   */
  private DecimalSpinBox     m_VolumeCapacitySpinBox;
  private DecimalSpinBox     m_FreeExtentCapacitySpinBox;
  
  
  //------------------------------
  // Other member variables
  //------------------------------
  private FindCriteria        m_FindCriteria;
  /**
   * Must be a MainFrame and a SamSourceProvider, because the constructor and buildDialog cast it
   * to both.
   */
  private Frame               m_MainFrame;
  /**
   * May be null, in which case the Help button is shown but no help topic is attached to it or to
   * the help key.
   */
  private HelpBroker          m_HelpBroker;
  private JButton             m_FindNextButton;
  private JButton             m_CancelButton;
  private JButton             m_HelpButton;
  private JCheckBox           m_UserLabelCheckBox;
  private JCheckBox           m_CriteriaCheckBox;
  private JComboBox           m_VolumeCapacityOperatorComboBox;
  private JComboBox           m_FreeExtentCapacityOperatorComboBox;
  private JLabel              m_FreeExtentCapacityUnitLabel;
  private JLabel              m_TextBoxLabel;
  private JLabel              m_VolumeCapacityUnitLabel;
  /**
   * Panels from the parent frame. Only MappingView and ConfigurationView entries are used; other
   * entries are skipped in every loop.
   */
  private JPanel[]            m_SearchablePanels;
  private JRadioButton        m_RaidLevelRadioButton;
  private JRadioButton        m_VolumeCapacityRadioButton;
  private JRadioButton        m_FreeExtentCapacityRadioButton;
  private JTextField          m_UserLabel;
  private RAIDLevelJComboBox   m_RaidLevel;
  /**
   * Last selection from the frame or from a panel event. Its view type decides both the routing of
   * Find Next and whether the free extent controls are disabled.
   */
  private SelectionEvent      m_CurrentSelection;
  /**
   * The two operator strings are shared by both operator combo boxes. A combo box's selected index
   * is stored as the FindCriteria capacity operator: 0 for the first entry (LESS_THAN_OPERATOR)
   * and 1 for the second (GREATER_THAN_OPERATOR).
   */
  private Vector              m_OperatorComboBoxItems;
  /**
   * Set once Find Next has pushed criteria to a panel, and read by callers through
   * getFindExercised.
   */
  private boolean             m_FindExercised = false;
  


/**
 * Constructor for the FindDialog class.
 * 
 * @param mainFrame Frame: Parent window
 * @param helpBroker HelpBroker: Help broker, may be null
 */
  public FindDialog(Frame mainFrame,
                    HelpBroker helpBroker)
  {
    // A JDialog built from only an owner frame is modeless, so setVisible(true) at the end of the
    // constructor returns right away.
    super(mainFrame);
          
    m_MainFrame = mainFrame;
    m_HelpBroker = helpBroker;

    // initialize the member variables
    m_CurrentSelection = (SelectionEvent)((MainFrame)m_MainFrame).
                                         getCurrentSelection();
    // Only panel 0 supplies starting criteria. If it is neither a MappingView nor a
    // ConfigurationView, m_FindCriteria stays null and initializeGUIComponents falls back to
    // checking the user label box.
    m_SearchablePanels = (JPanel[])((MainFrame)m_MainFrame).getPanels();
    if (m_SearchablePanels[0] instanceof MappingView)
    {
      m_FindCriteria = (FindCriteria)((MappingView)m_SearchablePanels[0]).
                                                     getFindCriteria();
    }
    else
    if (m_SearchablePanels[0] instanceof ConfigurationView)
    {
      m_FindCriteria = (FindCriteria)((ConfigurationView)m_SearchablePanels[0]).
                                                        getFindCriteria();
    }

    // The operator items must exist before buildDialog, because both operator combo boxes are
    // built from this Vector.
    m_OperatorComboBoxItems = new Vector();
    m_OperatorComboBoxItems.addElement(Resource.getString("LESS_THAN_OPERATOR"));
    m_OperatorComboBoxItems.addElement(Resource.getString("GREATER_THAN_OPERATOR"));
    // buildDialog also restores the earlier criteria and sets the enabled states, so it has to run
    // after m_FindCriteria and m_CurrentSelection are set.
    buildDialog();

    // add the listener to the source panels    
    for (int i = 0; i < m_SearchablePanels.length; i++)
    {
      // Registering with each panel lets a change of view reach actionPerformed(SelectionEvent)
      // while the dialog is open.
      if (m_SearchablePanels[i] instanceof MappingView)
      {
        ((MappingView)m_SearchablePanels[i]).addSelectionListener(this); 
      }
      else
      if (m_SearchablePanels[i] instanceof ConfigurationView)
      {
        ((ConfigurationView)m_SearchablePanels[i]).addSelectionListener(this);
      }
    }

    setVisible(true);                
  }
  
  
  
/**
 * Invoked when an action occurs.
 */
  public void actionPerformed(ActionEvent event)
  {
    // Dispatch goes by the event source. Radio buttons and check boxes only refresh enabled
    // states, Enter in the text field acts like Find Next, and Cancel or any other source closes
    // the dialog.
    Object source = event.getSource();
    if (source instanceof JRadioButton ||
        source instanceof JCheckBox)
    {
      enableGUIComponents();
    }
    else
    // Enter in the text field presses the "Find Next" button if it is enabled
    if (source == m_UserLabel)
    {
      // Enter is ignored while Find Next is disabled, so a search never runs with criteria the
      // enable rules reject.
      if (m_FindNextButton.isEnabled())
      {
        m_FindNextButton.doClick();
      }  
    }       
    else
    if (source == m_FindNextButton)
    {
      // Each search starts from a fresh FindCriteria, so options the user has since unchecked are
      // not carried over. Only checked options are set.
      m_FindCriteria = new FindCriteria();
      if (m_UserLabelCheckBox.isSelected())
      {
        m_FindCriteria.setUserLabel(m_UserLabel.getText());
      }
      if (m_CriteriaCheckBox.isSelected())
      {
        // The radio buttons share a ButtonGroup, so at most one branch applies, tested in the
        // order RAID level, volume capacity, free extent capacity.
        if (m_RaidLevelRadioButton.isSelected())
        {
          m_FindCriteria.setRaidLevel(m_RaidLevel.getSelectedRAIDLevel());
        }
        else
        if (m_VolumeCapacityRadioButton.isSelected())
        {
          m_FindCriteria.setCapacityOperator(
                           (int)m_VolumeCapacityOperatorComboBox.getSelectedIndex());   
          // The spin box value is converted with DisplayCapacity using the same unit argument, 1,
          // that initializeGUIComponents passes to convertToUnit when it restores the value.
          m_FindCriteria.setVolumeCapacity(
                          DisplayCapacity.
                          convertFromCapacityUnits((double)
                          m_VolumeCapacitySpinBox.getValue(), 
                          1));
        }
        else
        if (m_FreeExtentCapacityRadioButton.isSelected() &&
            m_FreeExtentCapacityRadioButton.isEnabled())
        {
          m_FindCriteria.setCapacityOperator(
                           (int)m_FreeExtentCapacityOperatorComboBox.
                           getSelectedIndex());   
          m_FindCriteria.setFreeExtentCapacity(
                              DisplayCapacity.
                              convertFromCapacityUnits((double)
                              m_FreeExtentCapacitySpinBox.getValue(), 
                              1));
        }
      }
      
      // Every searchable panel gets the same criteria object, so a later find on any of them uses
      // the latest options.
      for (int i = 0; i < m_SearchablePanels.length; i++)
      {
        if (m_SearchablePanels[i] instanceof MappingView)
        {
          ((MappingView)m_SearchablePanels[i]).setFindCriteria(m_FindCriteria);
        }
        else
        if (m_SearchablePanels[i] instanceof ConfigurationView)
        {
          ((ConfigurationView)m_SearchablePanels[i]).setFindCriteria(m_FindCriteria);
        }
        m_FindExercised = true;
      }
      // Routing by view type: 100 runs find on the first MappingView only, any other non-null type
      // except 101 ends without a search, and 101 or a null selection falls through to the first
      // ConfigurationView.
      if (m_CurrentSelection != null &&
          m_CurrentSelection.getViewType() == 100)
      {
        for (int i = 0; i < m_SearchablePanels.length; i++)
        {
          if (m_SearchablePanels[i] instanceof MappingView)
          {
           ((MappingView)m_SearchablePanels[i]).find(this);
           break;
          }
        }
        return;
      }
      else
      if (m_CurrentSelection != null &&
          m_CurrentSelection.getViewType() != 101)
      {
        return;
      }  
      for (int i = 0; i < m_SearchablePanels.length; i++)
      {
        if (m_SearchablePanels[i] instanceof ConfigurationView)
        {
          ((ConfigurationView)m_SearchablePanels[i]).find(this);
          break;
        }
      }
    }
    else        
    if (source == m_CancelButton)
    {
      // Cancel and the Escape binding only dispose the dialog. Panel listeners are removed in
      // FindDialogListener.windowClosing.
      dispose();
    }
    else
    {
      // The Escape key closes the dialog
      dispose();
    }
  }
  
 
/**
 * Invoked when the selected panel has changed.
 */
  public void actionPerformed(SelectionEvent event)
  {
    // Enabled states are refreshed only when the view type differs from the previous selection. A
    // new selection within the same view just replaces m_CurrentSelection.
    boolean viewTypeChanged = false;
    if (m_CurrentSelection.getViewType() != event.getViewType())
    {
      viewTypeChanged = true;
    }
    m_CurrentSelection  = event;   
    if (viewTypeChanged)
    {
      enableGUIComponents();
    }
  }
  
  
   
/**
 * Invoked when a user key input occurs.
 */
  public void caretUpdate(CaretEvent event) 
  {
    // Runs on every caret move or edit in the user label field, so Find Next follows whether the
    // text is empty.
    enableGUIComponents();
  }
 
  
   
/**
 * Method to build the find dialog GUI.
 */ 
  private void buildDialog()
  {
    // Set dialog's title
    Object arguments[] = new Object[1];  
    // The parent frame supplies the array name for the title. An empty name is replaced by the
    // UNNAMED_ARRAY_NAME resource before being formatted into FIND_DIALOG_TITLE.
    arguments[0] = (String)((SamSourceProvider)m_MainFrame).getStorageArrayName();
    if (((String)arguments[0]).length() < 1)
    {
      arguments[0] = SamResource.getString("UNNAMED_ARRAY_NAME");
    }
    setTitle(MessageFormat.format(Resource.getString("FIND_DIALOG_TITLE"), 
                                  arguments));
    
    // Initialize the dialog and use border layout
    getContentPane().setLayout(new BorderLayout(COMPONENT_SPACING,
                                                COMPONENT_SPACING));
    // The listener keeps a reference to this dialog, so it can reach the panels and fields when
    // the window is closed or opened.
    addWindowListener(new FindDialogListener(this));
        
    //-------------------------------------
    // The userLabelPanel fits in the north
    // of the find dialog
    //-------------------------------------
    Container userLabelPanel = new JPanel();
    userLabelPanel.setLayout(new BoxLayout(userLabelPanel, BoxLayout.Y_AXIS));
    userLabelPanel.add(Box.createVerticalStrut(MARGIN_VALUE));    
     
    // First the user label check box
    Container userLabelCheckQButtonRow = new Box(BoxLayout.X_AXIS);
    userLabelCheckQButtonRow.add(Box.createHorizontalStrut(MARGIN_VALUE));
    m_UserLabelCheckBox = new JCheckBox(Resource.getString("FIND_NAME_CHECK_BOX"));
    m_UserLabelCheckBox.setMnemonic(Resource.getChar("FIND_NAME_CHECK_BOX_MNEMONIC"));
    m_UserLabelCheckBox.addActionListener(this);
    userLabelCheckQButtonRow.add(m_UserLabelCheckBox);
    userLabelCheckQButtonRow.add(Box.createHorizontalGlue());
    userLabelPanel.add(userLabelCheckQButtonRow);
    
    // Next the user label text field label 
    Container userLabelTextFieldLabelRow = new Box(BoxLayout.X_AXIS);
    userLabelTextFieldLabelRow.add(Box.createHorizontalStrut(INDENT_VALUE));
    m_TextBoxLabel = new WorkaroundJLabel(Resource.getString("FIND_NAME_TEXT_FIELD_LABEL"));
    m_TextBoxLabel.setDisplayedMnemonic(Resource.getChar("FIND_NAME_TEXT_FIELD_LABEL_MNEMONIC"));
    userLabelTextFieldLabelRow.add(m_TextBoxLabel);
    userLabelTextFieldLabelRow.add(Box.createHorizontalGlue());
    userLabelPanel.add(userLabelTextFieldLabelRow);
        
    // Lastly the user label text field
    Container userLabelTextFieldRow = new Box(BoxLayout.X_AXIS);
    userLabelTextFieldRow.add(Box.createHorizontalStrut(INDENT_VALUE));
    m_UserLabel = new JTextField();
    // FixedLengthDocument is built with NUM_COLUMNS (30). The caret and action listeners drive the
    // Find Next state and let Enter run a search.
    m_UserLabel.setDocument(new FixedLengthDocument(NUM_COLUMNS));
    m_UserLabel.addCaretListener(this);
    m_UserLabel.addActionListener(this);
    // Linking the label to the field lets the label's mnemonic move focus into the text field.
    m_TextBoxLabel.setLabelFor(m_UserLabel);    
    userLabelTextFieldRow.add(m_UserLabel);
    userLabelTextFieldRow.add(Box.createHorizontalStrut(INDENT_VALUE));
    userLabelPanel.add(userLabelTextFieldRow);
    
    //----------------------------------
    // The criteriaPanel fits in the
    // center of the find dialog
    //----------------------------------
    Container criteriaPanel = new JPanel();
    criteriaPanel.setLayout(new BoxLayout(criteriaPanel, BoxLayout.Y_AXIS));
       
    // First the criteria check box
    Container criteriaRadioButtonsRow = new Box(BoxLayout.X_AXIS);
    criteriaRadioButtonsRow.add(Box.createHorizontalStrut(MARGIN_VALUE));
    m_CriteriaCheckBox = new JCheckBox(Resource.getString("FIND_CRITERIA_CHECK_BOX"));
    m_CriteriaCheckBox.setMnemonic(Resource.getChar("FIND_CRITERIA_CHECK_BOX_MNEMONIC"));
    m_CriteriaCheckBox.addActionListener(this);    
    criteriaRadioButtonsRow.add(m_CriteriaCheckBox);
    criteriaRadioButtonsRow.add(Box.createHorizontalGlue());
    criteriaPanel.add(criteriaRadioButtonsRow);                     
    criteriaPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));

    // Next the RAID level radio button
    Container raidLevelRadioButtonRow = new Box(BoxLayout.X_AXIS);
    raidLevelRadioButtonRow.add(Box.createHorizontalStrut(INDENT_VALUE));
    m_RaidLevelRadioButton = new JRadioButton(Resource.getString("FIND_RAID_LEVEL_RADIO_BUTTON"));
    m_RaidLevelRadioButton.setMnemonic(Resource.getChar("FIND_RAID_LEVEL_RADIO_BUTTON_MNEMONIC"));
    m_RaidLevelRadioButton.addActionListener(this);
    raidLevelRadioButtonRow.add(m_RaidLevelRadioButton);
    raidLevelRadioButtonRow.add(Box.createHorizontalStrut(COMPONENT_SPACING));
    m_RaidLevel = new RAIDLevelJComboBox();
    // Capping the maximum size at the preferred size stops BoxLayout from stretching the combo box
    // across the row. The same is done for both operator combo boxes.
    m_RaidLevel.setMaximumSize(m_RaidLevel.getPreferredSize());
    raidLevelRadioButtonRow.add(m_RaidLevel);
    raidLevelRadioButtonRow.add(Box.createHorizontalStrut(INDENT_VALUE));
    raidLevelRadioButtonRow.add(Box.createHorizontalGlue());
    // Criteria controls start disabled, and enableGUIComponents, called at the end of buildDialog,
    // sets their real state.
    m_RaidLevel.setEnabled(false);
    criteriaPanel.add(raidLevelRadioButtonRow);
    criteriaPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));
    
    // Next the volume capacity radio button
    Container volCapacityRadioButtonRow = new Box(BoxLayout.X_AXIS);
    volCapacityRadioButtonRow.add(Box.createHorizontalStrut(INDENT_VALUE));
    m_VolumeCapacityRadioButton = new JRadioButton(
                                          Resource.getString("FIND_VOLUME_CAPACITY_RADIO_BUTTON"));
    m_VolumeCapacityRadioButton.setMnemonic(Resource.getChar("FIND_VOLUME_CAPACITY_RADIO_BUTTON_MNEMONIC"));
    m_VolumeCapacityRadioButton.addActionListener(this);
    volCapacityRadioButtonRow.add(m_VolumeCapacityRadioButton);
    volCapacityRadioButtonRow.add(Box.createHorizontalStrut(COMPONENT_SPACING));
    m_VolumeCapacityOperatorComboBox = new JComboBox(m_OperatorComboBoxItems);    
    m_VolumeCapacityOperatorComboBox.setMaximumSize(
                                     m_VolumeCapacityOperatorComboBox.getPreferredSize());
    volCapacityRadioButtonRow.add(m_VolumeCapacityOperatorComboBox);
    volCapacityRadioButtonRow.add(Box.createHorizontalStrut(COMPONENT_SPACING));
    m_VolumeCapacityOperatorComboBox.setEnabled(false);
    
    // The volume capacity spin box
    m_VolumeCapacitySpinBox = new DecimalSpinBox();
    m_VolumeCapacitySpinBox.setMinimum(MIN_SPIN_VALUE);
    m_VolumeCapacitySpinBox.setMaximum(MAX_SPIN_VALUE);
    m_VolumeCapacitySpinBox.setPosition(MIN_SPIN_VALUE);
    m_VolumeCapacitySpinBox.setMaximumLength(SPIN_BOX_CHARACTERS);    
    // The spin box is pinned to SPIN_BOX_WIDTH by making its minimum, preferred and maximum sizes
    // equal, so the row layout cannot resize it.
    m_VolumeCapacitySpinBox.setMinimumSize(new Dimension(SPIN_BOX_WIDTH, 
                                               m_VolumeCapacitySpinBox.getMinimumSize().height));      
    m_VolumeCapacitySpinBox.setPreferredSize(m_VolumeCapacitySpinBox.getMinimumSize());
    m_VolumeCapacitySpinBox.setMaximumSize(m_VolumeCapacitySpinBox.getPreferredSize());
    volCapacityRadioButtonRow.add(m_VolumeCapacitySpinBox);
    volCapacityRadioButtonRow.add(Box.createHorizontalStrut(COMPONENT_SPACING));
    m_VolumeCapacitySpinBox.setEnabled(false);
    m_VolumeCapacityUnitLabel = new WorkaroundJLabel(DisplayCapacity.getGBCapacityUnitAsString());
    m_VolumeCapacityUnitLabel.setDisplayedMnemonic(Resource.getChar("GB_MNEMONIC1"));
    // The unit label's mnemonic moves focus to the spin box. The free extent row uses a separate
    // mnemonic resource, GB_MNEMONIC2.
    m_VolumeCapacityUnitLabel.setLabelFor(m_VolumeCapacitySpinBox);
    volCapacityRadioButtonRow.add(m_VolumeCapacityUnitLabel);
    volCapacityRadioButtonRow.add(Box.createHorizontalStrut(INDENT_VALUE));
    volCapacityRadioButtonRow.add(Box.createHorizontalGlue());
    criteriaPanel.add(volCapacityRadioButtonRow);
    criteriaPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));
    
    // Next the free extent capacity radio button
    Container freeCapacityRadioButtonRow = new Box(BoxLayout.X_AXIS);
    freeCapacityRadioButtonRow.add(Box.createHorizontalStrut(INDENT_VALUE));
    
    m_FreeExtentCapacityRadioButton = new JRadioButton(
                                          Resource.getString("FIND_FREE_EXTENT_CAPACITY_RADIO_BUTTON"));
    m_FreeExtentCapacityRadioButton.setMnemonic(Resource.getChar("FIND_FREE_EXTENT_CAPACITY_RADIO_BUTTON_MNEMONIC"));
    m_FreeExtentCapacityRadioButton.addActionListener(this);
    freeCapacityRadioButtonRow.add(m_FreeExtentCapacityRadioButton);
    freeCapacityRadioButtonRow.add(Box.createHorizontalStrut(COMPONENT_SPACING));    
    m_FreeExtentCapacityOperatorComboBox = new JComboBox(m_OperatorComboBoxItems);    
    m_FreeExtentCapacityOperatorComboBox.setMaximumSize(
                                       m_FreeExtentCapacityOperatorComboBox.getPreferredSize());    
    freeCapacityRadioButtonRow.add(m_FreeExtentCapacityOperatorComboBox);
    freeCapacityRadioButtonRow.add(Box.createHorizontalStrut(COMPONENT_SPACING));
    m_FreeExtentCapacityOperatorComboBox.setEnabled(false);
    
    // The free extent capacity spin box
    m_FreeExtentCapacitySpinBox = new DecimalSpinBox();
    m_FreeExtentCapacitySpinBox.setMinimum(MIN_SPIN_VALUE);
    m_FreeExtentCapacitySpinBox.setMaximum(MAX_SPIN_VALUE);
    m_FreeExtentCapacitySpinBox.setPosition(MIN_SPIN_VALUE);
    m_FreeExtentCapacitySpinBox.setMaximumLength(SPIN_BOX_CHARACTERS);    
    // The free extent spin box copies its height and preferred and maximum sizes from the volume
    // spin box, which must therefore be sized first. This keeps both boxes the same size.
    m_FreeExtentCapacitySpinBox.setMinimumSize(new Dimension(SPIN_BOX_WIDTH, 
                                                 m_VolumeCapacitySpinBox.getMinimumSize().height));      
    m_FreeExtentCapacitySpinBox.setPreferredSize(m_VolumeCapacitySpinBox.getMinimumSize());
    m_FreeExtentCapacitySpinBox.setMaximumSize(m_VolumeCapacitySpinBox.getPreferredSize());
    freeCapacityRadioButtonRow.add(m_FreeExtentCapacitySpinBox);
    freeCapacityRadioButtonRow.add(Box.createHorizontalStrut(COMPONENT_SPACING));
    m_FreeExtentCapacitySpinBox.setEnabled(false);    
    m_FreeExtentCapacityUnitLabel = new WorkaroundJLabel(DisplayCapacity.getGBCapacityUnitAsString());
    m_FreeExtentCapacityUnitLabel.setDisplayedMnemonic(Resource.getChar("GB_MNEMONIC2"));
    m_FreeExtentCapacityUnitLabel.setLabelFor(m_FreeExtentCapacitySpinBox);
    freeCapacityRadioButtonRow.add(m_FreeExtentCapacityUnitLabel);
    freeCapacityRadioButtonRow.add(Box.createHorizontalStrut(INDENT_VALUE));
    freeCapacityRadioButtonRow.add(Box.createHorizontalGlue());
    criteriaPanel.add(freeCapacityRadioButtonRow);
    criteriaPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));    

       
    // Ensure only the RAID level, volume capacity, and free extent capacity
    // radio buttons can be selected at any one time
    ButtonGroup group = new ButtonGroup();
    group.add(m_RaidLevelRadioButton);
    group.add(m_VolumeCapacityRadioButton);
    group.add(m_FreeExtentCapacityRadioButton);
    criteriaPanel.add(freeCapacityRadioButtonRow);
    criteriaPanel.add(Box.createVerticalStrut(COMPONENT_SPACING));
    
    //----------------------------------
    // The buttonPanel fits in the
    // bottom part of the find dialog
    //----------------------------------
    Container buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 
                                         BUTTON_SPACING, 
                                         COMPONENT_SPACING));
            
    m_FindNextButton = new JButton(Resource.getString("FIND_NEXT_BUTTON"));
    m_FindNextButton.setMnemonic(Resource.getChar("FIND_NEXT_BUTTON_MNEMONIC"));
    m_FindNextButton.addActionListener(this);
    buttonPanel.add(m_FindNextButton);
            
    // The Cancel button and the Escape key both close the dialog
    m_CancelButton  = new JButton(Resource.getString("CANCEL"));
    m_CancelButton.addActionListener(this);
    KeyStroke escKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
                                              0,
                                              false);                                              
    // Binding Escape with WHEN_IN_FOCUSED_WINDOW makes it work whichever control has focus. The
    // event reaches actionPerformed's final branch.
    getRootPane().registerKeyboardAction(this,
                                         escKey,
                                         JComponent.WHEN_IN_FOCUSED_WINDOW);                                            
    buttonPanel.add(m_CancelButton);
            
          
    // The Help button opens the find help topic
    m_HelpButton  = new JButton(Resource.getString("HELP"));
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    if (m_HelpBroker != null)
    {   
      // Both the help key on the root pane and the Help button open the find_objects topic.
      // Neither is attached when no broker was given.
      m_HelpBroker.enableHelpKey(this.getRootPane(), 
                                 "find_objects", 
                                 null);
      m_HelpBroker.enableHelpOnButton(m_HelpButton, 
                                      "find_objects", 
                                       null);
    }
    buttonPanel.add(m_HelpButton);
    
    
    
    // Add the three panels to the dialog's content pane
    getContentPane().add(userLabelPanel, BorderLayout.NORTH);
    getContentPane().add(criteriaPanel, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);  
    
    // Set dialog's size
    initializeGUIComponents();  
    enableGUIComponents();
    int preferredWidth = getPreferredSize().width;
    int preferredHeight = getPreferredSize().height;
    // The preferred size is raised to at least 425 by 320. For example, a preferred size of 380 by
    // 400 becomes 425 by 400.
    if (preferredWidth < 425) 
    {
      preferredWidth = 425;
    }
    if (preferredHeight < 320)
    {
      preferredHeight = 320;
    }
    setSize(new Dimension(preferredWidth, preferredHeight));
    setLocationRelativeTo(m_MainFrame);
  }


/**
 * Accessor method for the m_FindExercised member variable.
 * 
 * @return boolean: true if find has been performed on any of the views
 */
  public boolean getFindExercised()
  {
    // Set by the first Find Next that reaches a searchable panel, and never cleared afterwards.
    return m_FindExercised;
  }
	


/**
 * Method to initialize the GUI components.
 */
  private void initializeGUIComponents()
  {
    String userLabel;
    RAIDLevel raidLevel;
    int capacityOperator;
    long capacity;
    boolean volumeCapacity = true;
    
    if (m_FindCriteria != null)
    {
      userLabel = m_FindCriteria.getUserLabel();
      raidLevel = m_FindCriteria.getRaidLevel();
      capacityOperator = m_FindCriteria.getCapacityOperator();
      // A non-negative volume capacity selects the volume row. Otherwise the free extent capacity
      // is used. For example, a volume capacity of -1 with operator 1 selects the free extent
      // radio button and its second operator entry.
      if (m_FindCriteria.getVolumeCapacity() >= 0L)
      {
        capacity = m_FindCriteria.getVolumeCapacity();
      }
      else
      {
        capacity = m_FindCriteria.getFreeExtentCapacity();
        volumeCapacity = false; 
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
        // A RAID level is applied first, but if a capacity operator is also set, the capacity
        // radio selected below replaces it within the ButtonGroup.
        m_RaidLevel.setStartupRAIDLevel(raidLevel);
      }
      if (capacityOperator >= 0)
      {
        m_CriteriaCheckBox.setSelected(true);
        if (volumeCapacity)
        {
          m_VolumeCapacityRadioButton.setSelected(true);
          m_VolumeCapacityOperatorComboBox.setSelectedIndex(capacityOperator); 
          // The stored capacity is converted back to the spin box unit with convertToUnit and unit
          // argument 1, the reverse of what Find Next does.
          m_VolumeCapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(
                                                     capacity, 1));
        }
        else  
        {
          m_FreeExtentCapacityRadioButton.setSelected(true);
          m_FreeExtentCapacityOperatorComboBox.setSelectedIndex(capacityOperator);
          m_FreeExtentCapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(
                                                          capacity, 1));
        }
      }
    }
    else
    {
      // With no earlier criteria, the user label search is checked so the dialog opens with the
      // text field active.
      m_UserLabelCheckBox.setSelected(true);
    }
  }
 
  
    
/** 
 * Method will activate or deactivate GUI components based on several conditions.
 * 1) Free Extent Capacity is only valid in the Configuration View.
 * 2) The Find Next button state varies based on the Find Criteria check box, the
 *    Find By User Label check box, and the current panel selection.
 */  
  private void enableGUIComponents()
  {
    // Each control under a check box or radio button is enabled only when its owning check box,
    // and its radio button if it has one, is selected. This is recomputed from scratch on every
    // call.
    boolean userLabel = m_UserLabelCheckBox.isSelected();
    boolean criteria = m_CriteriaCheckBox.isSelected();
    
    m_TextBoxLabel.setEnabled(userLabel);
    m_UserLabel.setEnabled(userLabel);
    
    m_RaidLevelRadioButton.setEnabled(criteria); 
    m_RaidLevel.setEnabled(m_RaidLevelRadioButton.isSelected() && criteria);
    
    m_VolumeCapacityRadioButton.setEnabled(criteria);
    m_VolumeCapacityOperatorComboBox.setEnabled(m_VolumeCapacityRadioButton.isSelected() &&
                                                criteria);
    m_VolumeCapacitySpinBox.setEnabled(m_VolumeCapacityRadioButton.isSelected() && criteria);
    m_VolumeCapacityUnitLabel.setEnabled(m_VolumeCapacityRadioButton.isSelected() && criteria);
    
    m_FreeExtentCapacityRadioButton.setEnabled(criteria);
    m_FreeExtentCapacityOperatorComboBox.setEnabled(m_FreeExtentCapacityRadioButton.isSelected() &&
                                                    criteria);
    m_FreeExtentCapacitySpinBox.setEnabled(m_FreeExtentCapacityRadioButton.isSelected() && criteria);
    m_FreeExtentCapacityUnitLabel.setEnabled(m_FreeExtentCapacityRadioButton.isSelected() && criteria);
    
    // The Free Extent Capacity criterion is only valid for the Configuration View
    // and cannot be combined with a user label search.
    if (userLabel || m_CurrentSelection.getViewType() == 100)
    {
      if (m_FreeExtentCapacityRadioButton.isEnabled())
      {
        m_FreeExtentCapacityRadioButton.setEnabled(false);
        m_FreeExtentCapacityOperatorComboBox.setEnabled(false);
        m_FreeExtentCapacitySpinBox.setEnabled(false);
        m_FreeExtentCapacityUnitLabel.setEnabled(false);
      }
    }    
   
    // The Find Next button has several enable/disable options from the intersection
    // of all multi value fields.
    if ((userLabel && m_UserLabel.getText().length() > 0 && !criteria)   ||
       (!userLabel &&
         (m_RaidLevelRadioButton.isSelected() ||  
          m_VolumeCapacityRadioButton.isSelected() ||
          (m_FreeExtentCapacityRadioButton.isSelected() &&
            m_CurrentSelection.getViewType() == 101)) &&
            criteria)                                                               ||
       (userLabel && m_UserLabel.getText().length() > 0 && criteria &&
         (m_RaidLevelRadioButton.isSelected() || m_VolumeCapacityRadioButton.isSelected())))
    {      
      m_FindNextButton.setEnabled(true);
    }         
    else
    {      
      m_FindNextButton.setEnabled(false);
    }
  }
  
  
  
/**
 * Private window listener class.
 */
  static class FindDialogListener extends WindowAdapter
  {
    /**
     * The dialog whose panels and fields the handlers use. Being static, the class reaches them
     * through this reference and not through an enclosing instance.
     */
    private final FindDialog dialog;
 
  
    FindDialogListener(FindDialog dialog)
    {
      this.dialog = dialog;
    }
    
    
/**
 * Invoked when a window is in the process of being closed.
 */
    public void windowClosing(WindowEvent event)
    {
      //----------------------------
      // Remove all of the listeners
      //----------------------------        
      for ( int i = 0; i < dialog.m_SearchablePanels.length; i++ )
      {
        // Unsubscribes the dialog from every MappingView and ConfigurationView, reversing the
        // registration done in the constructor. The cast holds because this listener is only added
        // to a FindDialog.
        if (dialog.m_SearchablePanels[i] instanceof MappingView)
        {
          ((MappingView)dialog.m_SearchablePanels[i]).   
            removeSelectionListener((FindDialog)event.getWindow());
        }
        else
        if (dialog.m_SearchablePanels[i] instanceof ConfigurationView)
        {
          ((ConfigurationView)dialog.m_SearchablePanels[i]).   
            removeSelectionListener((FindDialog)event.getWindow());
        }  
      }          
    }
    
        
/**
 * Invoked when a window has been opened. 
 */  
    public void windowOpened(WindowEvent event) 
    {
      // Focus goes to the user label field, with its text selected for overtyping, when that
      // search is enabled. Otherwise it goes to Find Next.
      if (dialog.m_UserLabel.isEnabled())
      {
        dialog.m_UserLabel.requestFocus();
        dialog.m_UserLabel.selectAll();
      }
      else
      {
        dialog.m_FindNextButton.requestFocus();
      }
    }    
  }  
}
