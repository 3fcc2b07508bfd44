/*
 * Builds one wizard card for completing an asynchronous mirror pair, where the user picks between
 * automatic and manual creation of the secondary volume. In automatic mode the user types a name
 * and chooses one free extent from a table. The table lists only extents whose raw capacity covers
 * the primary volume's capacity, and only from volume groups that pass the protection-information,
 * FDE and capacity checks. The constructor must store the facade, data model and incomplete member
 * before initializeComponents runs, because building the table and choosing the default option
 * both query them. Radio buttons, table selection and name edits all end in fireCardChanged, and
 * isDataValid reports whether the current choices can be used.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeType;
import zaltevo.v1153api1.symbol.VolumeTypeParameters;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

@SuppressWarnings("serial")
public class AsyncMirrorPairAutoCompleteCard extends AbstractContentCard 
    implements ListSelectionListener, ChangeListener, ActionListener
{
  /**
   * Despite its name, the vertical layout uses this as the preferred height, in pixels, of the
   * table's scroll pane.
   */
  private static final int SELECT_TABLE_WIDTH = 100;
  /**
   * The table viewport and the empty-list warning pane are both sized to this many rows: row
   * height × 4.
   */
  private static final int VISIBLE_ROW_COUNT = 4;
  private static final int INPUT_COMPONENT_WIDTH = 300;
  /**
   * isDataValid needs a selected row count above this value, so at least one row must be selected.
   */
  private static final int ZERO_SELECTION_COUNT = 0;
  /**
   * An empty table model swaps the table for a warning pane and makes isDataValid return false in
   * automatic mode.
   */
  private static final int ZERO_TABLE_ENTRIES = 0;
    
  /**
   * Receives the warnings logged for a failed name check and for an unexpected radio-button state.
   */
  private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
  private StorageArrayFacade m_Facade;
  private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
  private HelpBroker m_HelpBroker;
  /**
   * Only valueChanged sets this, from a non-empty selection, so clearing the table selection
   * leaves the last chosen extent in place; it stays null until a row is first chosen.
   */
  private FreeExtentInfo m_SelectedFreeExtent;
  /**
   * Filled with the generated default name during setup, then kept in step with the text field by
   * its caret listener.
   */
  private String m_SecondaryVolumeName;
  /**
   * Built once in setupTabularComponent from the filtered free extents and never reloaded while
   * the card lives.
   */
  private FreeExtentTableModel m_VolumeGroupTableModel;
  /**
   * Supplies the primary volume's capacity, protection type, security type and volume parameters
   * that every filter in this card compares against.
   */
  private AsyncMirrorGroupIncompleteMemberInfo m_IncompleteMember;
//components
  private JRadioButton m_AutomaticSelectOption;
  private ObjectJTable m_AutoSelectGroupTable;
  private JRadioButton m_ManualSelectOption;
  private JTextField m_VolNameInputField;
 
    /**
     * Constructor.
     */
	public AsyncMirrorPairAutoCompleteCard(StorageArrayFacade facade, CardChangedListener cardListener,
	                                      String cardTitle, String helpString,
	                                      CreateAsyncMirrorGroupMemberDataModel model, HelpBroker helpBroker)
	{
		super(cardTitle,  helpString);

		this.m_Facade = facade;
		this.m_HelpBroker = helpBroker;
		this.m_DataModel = model;
		this.m_HelpBroker = helpBroker;
		// Must be set before initializeComponents, since getAllQualifiedVolumeGroups and
		// hasAdequateCapacity read it during setup.
		this.m_IncompleteMember = m_DataModel.getIncompleteMemberInfo();
		this.addListener(cardListener);
		initializeComponents();
	}

	/**
	 * In manual mode this always returns true. In automatic mode, an invalid name typed while the
	 * field has no focus opens a modal error, returns false and puts focus back in the field.
	 * Otherwise it returns true only when the table has rows, a row is selected and the name is
	 * valid. An invalid name while the field still has focus gives false with no dialog.
	 */
	@Override
	public boolean isDataValid()
	{
	  boolean isDataValid = false;
	  if (m_AutomaticSelectOption.isSelected())
	  {
	    if (!Utilities.isNameValid(m_VolNameInputField.getText()) && !m_VolNameInputField.hasFocus())
	    {
	      TRACE_COMPONENT.println(Level.WARNING, "Secondary volume name validation failed.");
	      // The message panel is modal, with a single OK button that is also the default button.
	      MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"), Resource.getString("INVALID_NAME"),
	                                                   3, DialogPanel.ButtonOption.OK);
	      isDataValid = false;
	      messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
	      messagePanel.setVisible(true);
	      messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
	      m_VolNameInputField.requestFocusInWindow();
	    }
	    else
	    {
	      // Example: two listed extents, one selected and the name "7" gives true if
	      // Utilities.isNameValid accepts "7"; the same state with no selection gives false.
	      isDataValid = m_VolumeGroupTableModel.getRowCount() > ZERO_TABLE_ENTRIES &&
                        m_AutoSelectGroupTable.getSelectedRowCount() > ZERO_SELECTION_COUNT &&
                        Utilities.isNameValid(m_VolNameInputField.getText());
	    }
	  }
	  else
	  {
	    isDataValid = true;
	  }
	  
			 
	  return isDataValid;
	}

    public boolean isAutomaticModeSelected()
    {
    	return m_AutomaticSelectOption.isSelected();
    }
    /**
     * Runs on every model change of either radio button. It enables the table and name field only
     * in automatic mode. In manual mode, clearing the selection sends an empty-selection event to
     * valueChanged, which notifies listeners but keeps m_SelectedFreeExtent.
     */
    public void stateChanged(ChangeEvent changeEvent)
    {
      if (m_AutomaticSelectOption.isSelected())
      {
        m_AutoSelectGroupTable.setEnabled(true);
        m_VolNameInputField.setEnabled(true);
      }
      else if (m_ManualSelectOption.isSelected())
      {
      //clear the selections of the table.
  	    m_AutoSelectGroupTable.clearSelection();
        m_VolNameInputField.setEnabled(false);
        m_AutoSelectGroupTable.setEnabled(false);
      }
      else
      {
        // Reached when neither button is selected, such as on change events that fire before a
        // default option has been chosen.
        TRACE_COMPONENT.println(Level.WARNING, "Unknown radio button selection encountered.");
      }
    }

    /**
     * Fires only on user actions on either radio button, so card listeners learn that the mode
     * changed.
     */
    public void actionPerformed(ActionEvent e)
    {
      // notify the card listeners of the option change.
      fireCardChanged();
    }

    public void valueChanged(ListSelectionEvent selectionEvent)
    {
      // Skips the intermediate events sent while a selection is still being dragged, so listeners
      // get one notification per final selection.
      if (selectionEvent.getValueIsAdjusting())
      {
        return;
      }
      ListSelectionModel model = (ListSelectionModel)selectionEvent.getSource();

      // An empty selection leaves m_SelectedFreeExtent unchanged and only tells listeners that the
      // card changed.
      if (model.isSelectionEmpty())
      {
        fireCardChanged();
        return;
      }
      //We have only one free extent selected so get it now.
      Object[] selectedItem = m_AutoSelectGroupTable.getSelectedObjects();
      this.m_SelectedFreeExtent = (FreeExtentInfo) selectedItem[0];
	  fireCardChanged();
    }

    /**
     * Returns null when no row has been selected yet, and otherwise the most recently selected
     * extent, even after the manual option cleared the selection.
     */
    public FreeExtentInfo getSelectedFreeExtent()
    {
      return m_SelectedFreeExtent;
    }

    /**
     * Returns the text last seen by the caret listener, or the generated default name if the field
     * was never touched.
     */
    public String getSecondaryVolumeName()
    {
      return m_SecondaryVolumeName;
    }

	/**
	 * @see zaltevo.v1153api1.sam.util.AbstractContentCard#setInitialFocus()
	 */
	public void setInitialFocus()
	{
      // Puts focus on whichever option setupDefaultOptionSelection or the user left selected.
      if (m_AutomaticSelectOption.isSelected())
      {
        m_AutomaticSelectOption.requestFocusInWindow();
      }
      else
      {
        m_ManualSelectOption.requestFocusInWindow();
      }
	}

    /**
     * Initialize this card's components.
     */
    private void initializeComponents()
    {
      // Introduction
      JLabel introductionTitle = new JLabel(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_CARD_INTRO_TITLE"));

      JLabel cardImage = new JLabel(Resource.getIcon("ICON_ARVM_MIRROR_SECONDARY_SELECT"));

      JLabel volumeGroupTableCaption = new JLabel(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_GROUP_TABLE_CAPTION"));
      volumeGroupTableCaption.setDisplayedMnemonic(Resource.getChar("AUTO_MIRROR_PAIR_COMPLETE_GROUP_TABLE_CAPTION_MNEMONIC"));

      //setup user given name input for secondary volume.
      JLabel volNameInputTitle = new JLabel(Resource.getString("ASYNC_MIRROR_VOL_NAME_INPUT_TITLE"));
      volNameInputTitle.setDisplayedMnemonic(Resource.getChar("ASYNC_MIRROR_VOL_NAME_INPUT_TITLE_MNEMONIC"));
      QuickHelpLabel volumeNameQuickHelp = new QuickHelpLabel(Resource.getString("NAME_FORMAT_QUICK_HELP"));    
      //formulate an initial volume name
      m_VolNameInputField = new JTextField();
      // The default name is the smallest positive integer not already used as a volume label, as
      // worked out in getDefaultVolumeName.
      m_VolNameInputField.setText(getDefaultVolumeName());
      // Synchronised here because the caret listener only reacts to later edits, and
      // getSecondaryVolumeName must already return the default.
      m_SecondaryVolumeName = m_VolNameInputField.getText();
      volNameInputTitle.setLabelFor(m_VolNameInputField);
      // Caret events fire on every edit and on every caret move, so the stored name and the card
      // listeners stay current on each keystroke.
      m_VolNameInputField.addCaretListener(new CaretListener() 
      {
		public void caretUpdate(CaretEvent event) 
		{
		  m_SecondaryVolumeName = m_VolNameInputField.getText();
		  fireCardChanged();
		}});
      QuickHelpLabel autoCreateQuickHelp = new QuickHelpLabel(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_AUTOMATIC_METHOD_QUICK_HELP_TEXT"));
      QuickHelpButton autoSelectionHelpButton = new QuickHelpButton(Resource.getString("AUTO_MIRROR_PAIR_GROUP_TABLE_LINK_CAPTION"), "GUID-5728EF0C-D77D-4073-9D1B-849702F77F6C", m_HelpBroker);
      
  //Create the automatic / manual option buttons
      m_AutomaticSelectOption = createOptionButton(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_OPTION_AUTO_CAPTION"),
              Resource.getChar("AUTO_MIRROR_PAIR_COMPLETE_OPTION_AUTO_CAPTION_MNEMONIC"));
      // Both buttons register this card as change and action listener through createOptionButton,
      // so their events reach stateChanged and actionPerformed.
      m_ManualSelectOption = createOptionButton(Resource.getString("AUTO_MIRROR_PAIR_COMPLETE_OPTION_MANUAL_CAPTION"),
              Resource.getChar("AUTO_MIRROR_PAIR_COMPLETE_OPTION_MANUAL_CAPTION_MNEMONIC"));

      // The button group makes the two options mutually exclusive, and it starts with neither
      // selected until setupDefaultOptionSelection picks one.
      ButtonGroup buttonGroup = new ButtonGroup();
      buttonGroup.add(m_AutomaticSelectOption);
      buttonGroup.add(m_ManualSelectOption);

      // Must run before the next lines, which read the table and its model that this call creates.
      setupTabularComponent();
      volumeGroupTableCaption.setLabelFor(m_AutoSelectGroupTable);
      JScrollPane autoSelectTableScroller = new JScrollPane();
      // With no qualifying free extents, a read-only, centred warning text takes the table's place
      // in the scroll pane, sized to the table's width and four rows of height.
      if (m_VolumeGroupTableModel.getRowCount() == ZERO_TABLE_ENTRIES)
      {
        JTextPane warningPane = new JTextPane();
        warningPane.setEditable(false);
        warningPane.setText(Resource.getString("NO_VOLUME_GROUP_FOR_MIRROR_VOL_CREATE_FOUND"));
        StyledDocument textDoc = warningPane.getStyledDocument();
        SimpleAttributeSet centerAttribute = new SimpleAttributeSet();
        StyleConstants.setAlignment(centerAttribute, StyleConstants.ALIGN_CENTER);
        // Applies centre alignment to the paragraphs across the text's length, without replacing
        // other paragraph attributes.
        textDoc.setParagraphAttributes(0, textDoc.getLength() - 1, centerAttribute, false);
      	autoSelectTableScroller.setViewportView(warningPane);
      	warningPane.setPreferredSize(new Dimension(m_AutoSelectGroupTable.getPreferredSize().width,
    	                                           m_AutoSelectGroupTable.getRowHeight() * VISIBLE_ROW_COUNT));
  	  }
      else
      {
       autoSelectTableScroller.setViewportView(m_AutoSelectGroupTable);
      }
      autoSelectTableScroller.setBackground(UIManager.getColor("window"));
      // Must come after the buttons, table and name field exist, because selecting a radio button
      // fires stateChanged, which enables or disables the table and field.
      setupDefaultOptionSelection();

      // Horizontally, the image sits in a left column and everything else stacks in one column to
      // its right, with the name and table rows indented 21 pixels under the automatic option and
      // the help link indented 18.
      GroupLayout layout = new GroupLayout(this);
      setLayout(layout);
      layout.setHorizontalGroup(layout.createSequentialGroup()
              .addContainerGap()
              .addComponent(cardImage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addGap(12)
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addComponent(introductionTitle)
                      .addGroup(layout.createSequentialGroup()
    		   	                    .addComponent(m_AutomaticSelectOption)
	  	                            .addGap(6)
	  	                            .addComponent(autoCreateQuickHelp))
	                  .addGroup(layout.createSequentialGroup()
	  	           	                .addGap(21)
	  	                            .addComponent(volNameInputTitle)
	  	                            .addGap(6)
	  	                            .addComponent(volumeNameQuickHelp))
	                  .addGroup(layout.createSequentialGroup()
	  	           	                .addGap(21)
	  	                            .addComponent(m_VolNameInputField, GroupLayout.PREFERRED_SIZE, INPUT_COMPONENT_WIDTH, GroupLayout.PREFERRED_SIZE))
	                  .addGroup(layout.createSequentialGroup()
  	   	                            .addGap(18)
                                    .addComponent(autoSelectionHelpButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                      .addGroup(layout.createSequentialGroup()
                              .addGap(21)
                              .addComponent(volumeGroupTableCaption, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                      .addGroup(layout.createSequentialGroup()
                              .addGap(21)
                              .addComponent(autoSelectTableScroller, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                      .addComponent(m_ManualSelectOption)
                      ));
      // Vertically, the image and the form column both start at the container gap. The form stacks
      // from the intro title down to the manual option, each option row centring its label with
      // the quick help beside it.
      layout.setVerticalGroup(layout.createParallelGroup()
              .addGroup(layout.createSequentialGroup()
                      .addContainerGap()
                      .addComponent(cardImage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addGroup(layout.createSequentialGroup()
                      .addContainerGap()
                      .addComponent(introductionTitle)
                      .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                              .addComponent(m_AutomaticSelectOption, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                              .addComponent(autoCreateQuickHelp))
		              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
			                      .addComponent(volNameInputTitle)
			                      .addComponent(volumeNameQuickHelp))
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                      .addComponent(m_VolNameInputField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                      .addComponent(autoSelectionHelpButton)
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                      .addComponent(volumeGroupTableCaption)
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                      .addComponent(autoSelectTableScroller, GroupLayout.PREFERRED_SIZE, SELECT_TABLE_WIDTH, GroupLayout.PREFERRED_SIZE)
                      .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                      .addComponent(m_ManualSelectOption)
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                      ));

    }

	/**
	 * Attaches this card as both change and action listener, so a click yields a stateChanged call
	 * for the enable/disable logic and an actionPerformed call for notification.
	 */
	private JRadioButton createOptionButton(String title, char mnemonic)
	{
		JRadioButton radiobutton = new JRadioButton(title);
		radiobutton.setMnemonic(mnemonic);
		radiobutton.addChangeListener(this);
	    radiobutton.addActionListener(this);		
        return radiobutton;
	}

	/**
	 * Re-runs the group query used for the table. If any group qualifies, automatic mode is
	 * selected, which through stateChanged enables the table and field. If none qualifies, the
	 * automatic option and name field are disabled and manual mode is forced.
	 */
	private void setupDefaultOptionSelection()
	{
	  VolumeGroupInfo[] volumeGroupOrDiskPools = getAllQualifiedVolumeGroups();
	  if (volumeGroupOrDiskPools.length > 0) 
	  {      
	    m_AutomaticSelectOption.setSelected(true);
	    m_VolNameInputField.requestFocusInWindow();
      }
	  else
	  {
		// no suitable volume group/disk pool was found so default select the manual way.
		m_AutomaticSelectOption.setEnabled(false);
		m_VolNameInputField.setEnabled(false);
	    m_ManualSelectOption.setSelected(true);
	  }
    }

    /**
     * Creates the table model from extents of qualifying groups that can hold the primary volume.
     * It enables column sorting, allows one row at a time, and registers valueChanged on the
     * selection model.
     */
    private void setupTabularComponent()
    {
    // we need to get all capable volume groups whose free spaces are >= primary volume capacity.
	  VolumeGroupInfo [] volumegroupOrDiskPools = getAllQualifiedVolumeGroups();
      List<FreeExtentInfo> freeExtentList = getFreeExtentsWithAdequateCapacity(volumegroupOrDiskPools, 
                                                                               m_DataModel.getIncompleteMemberInfo().getPrimaryVolCapacity());
      m_VolumeGroupTableModel = new FreeExtentTableModel();
      m_VolumeGroupTableModel.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
      m_VolumeGroupTableModel.setObjectList(freeExtentList);
      m_AutoSelectGroupTable = new ObjectJTable(m_VolumeGroupTableModel);
      m_AutoSelectGroupTable.setPreferredScrollableViewportSize(new Dimension(m_AutoSelectGroupTable.getPreferredSize().width,
                                                                              m_AutoSelectGroupTable.getRowHeight() * VISIBLE_ROW_COUNT));
      m_AutoSelectGroupTable.setAutoCreateRowSorter(true);
      m_AutoSelectGroupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      //we will want to monitor the selections...
      m_AutoSelectGroupTable.getSelectionModel().addListSelectionListener(this);
    }

    /**
     * Keeps every extent whose raw capacity is at least the primary capacity. Example: primary 10
     * GB with extents of 8, 10 and 12 GB keeps the 10 and 12 GB extents. Groups with no extents
     * add nothing, so an empty input gives an empty list.
     */
    private List<FreeExtentInfo>getFreeExtentsWithAdequateCapacity(VolumeGroupInfo[] volumeGroups, long primaryVolCapacity)
    {
      List<FreeExtentInfo> freeExtentList = new ArrayList <FreeExtentInfo>();
      
      for (VolumeGroupInfo volumeGroup : volumeGroups)
      {
        FreeExtentInfo[] freeExtents = m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroup.getVolumeGroupRef());
        for (FreeExtentInfo freeExtentInfo : freeExtents)
        {
          if (freeExtentInfo.getRawCapacity() >= primaryVolCapacity)
          {
            freeExtentList.add(freeExtentInfo);
          }
        }        
      }
      return  freeExtentList;
  }


    /**
     * A thin-provisioned primary volume limits the candidates to disk pools; any other type
     * considers all group types. Each candidate must pass the protection-information, FDE and
     * capacity checks, and the qualifying groups come back as an array, empty when none match.
     */
    private VolumeGroupInfo[] getAllQualifiedVolumeGroups()
	{
	StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
	List <VolumeGroupInfo> volGroupOrDiskPoolList = new ArrayList <VolumeGroupInfo>();
    //filter out based on security type, protection type and disk capacity.
    VolumeTypeParameters primaryVolParameters = m_IncompleteMember.getPrimaryVolumeParameters();
    ProtectionType volumeProtectionType = m_IncompleteMember.getPrimaryVolProtectionType();
    SecurityType volumeSecurityType = m_IncompleteMember.getPrimaryVolSecurityType();
    StorageArrayInfo.VOLUME_GROUP_TYPE volumeGroupType = StorageArrayInfo.VOLUME_GROUP_TYPE.ALL;
    VolumeType primaryVolumeType = primaryVolParameters.getVolumeType();
    if (primaryVolumeType.getValue() == VolumeType.VOLUME_TYPE_THIN_PROVISIONED)
    {
      volumeGroupType = StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL;
    }
    for (VolumeGroupInfo volumeGroupInfo : storageArrayInfo.getVolumeGroupInfos(volumeGroupType))
    {
      if (isPICompatible(volumeProtectionType.getValue(), volumeGroupInfo) &&
          MirrorUtils.isFDECompatible(volumeSecurityType, volumeGroupInfo) &&
          hasAdequateCapacity(volumeGroupInfo))
      {
        volGroupOrDiskPoolList.add(volumeGroupInfo);
      }
    }
    return volGroupOrDiskPoolList.toArray(new VolumeGroupInfo[volGroupOrDiskPoolList.size()]);
 	}


    /**
     * A primary protection type of 0 or less needs nothing from the group, so the result is true.
     * Any positive type requires the group to report that it can provide protection information.
     */
    public boolean isPICompatible(int primaryVolumePIType, VolumeGroupInfo volumeGroupInfo)
    {
  	boolean isPractionInfoCompatible = true;
    if(primaryVolumePIType > 0 )
    {
      isPractionInfoCompatible = volumeGroupInfo.getProtectionInformationCapabilities().getProtectionInformationCapable();
    }
  	return isPractionInfoCompatible;
    }
  
  /**
   * Rejects a group that holds free extents if its total free capacity is not above the primary
   * capacity. Otherwise the group needs one single extent strictly larger than that capacity.
   * Example: primary 10 with extents of 6 and 6 passes the total check (12 > 10) but fails here,
   * since neither extent exceeds 10.
   */
  private boolean hasAdequateCapacity(VolumeGroupInfo volumeGroupInfo)
  {
    long volumeCapacity = m_IncompleteMember.getPrimaryVolCapacity();
    long freeCapacity = StorageUtils.getFreeCapacityForGroup(volumeGroupInfo, m_Facade.getStorageArrayInfo());
    if (volumeGroupInfo.getContainsFreeExtents() && freeCapacity <= volumeCapacity)
    {
      return false;
    }
    
    FreeExtentInfo[] freeExtents = m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
    for (FreeExtentInfo freeExtentInfo : freeExtents)
    {
      if (freeExtentInfo.getRawCapacity() > volumeCapacity )
      {
        return true;
      }
    }
    return false;
  }

   
  /**
   * Tries "1", "2", "3" and so on, returning the first string that matches no volume's
   * user-assigned label. Example: existing labels "1", "2" and "Data" give "3". The loop ends
   * because the number of labels is finite.
   */
  private String getDefaultVolumeName()
  {
    VolumeInfo[] volInfos = m_Facade.getStorageArrayInfo().getVolumeInfos(true);
    int number = 1;
    while (true)
    {
      String generatedName = Integer.toString(number);
      boolean nameAlreadyExists = false;
      for (int i = 0; i < volInfos.length; i++)
      {
        if (generatedName.equals(volInfos[i].getUserAssignedLabel()))
        {
          nameAlreadyExists = true;
          break;
        }
      }
      if (!nameAlreadyExists)
      {
        return generatedName;
      }
      number++;
    }
  } 

}
