/*
 * Lets the user choose how much capacity to add to the selected snapshot repository volume. The
 * constructor builds an introduction text and two titled group boxes. Changes to the spinner and
 * to the units combo recompute the final-capacity and percentage labels. The Add Drives button
 * puts the array, the volume group and the drive candidates into the shared model and opens a
 * modal drive-selection dialog. When that dialog closes, panelClosed reads DCE_ADDED_CAPACITY
 * back, which raises the free capacity limit that isDataValid checks. updateModel then stores the
 * volume and the new capacity in the model. The free, current and base-volume byte counts are
 * never assigned in this class, so code outside it must set them before updateAllCapacities can
 * show real values.
 */
package zaltevo.v1015api00.sam.volume.expansion;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.ManagementObjectReference;
import zaltevo.v1015api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.util.DecimalSpinBox;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.sam.volume.CapacityUnitsJComboBox;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.WorkaroundJLabel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IncreaseRepositoryCapacityContentPanel extends ModelContentPanel implements ActionListener, ChangeListener, DialogPanelListener, UserInterfaceConstants, ItemListener
{
  /** Smallest value that is not zero. */
  final static double NON_ZERO_MINIMUM = .001;

  /** 1M */
  final static double CAPACITY_EQUALITY_THRESHHOLD = 1048576.0;

  private Window m_Parent;
  StorageArrayFacade m_Facade;
  private HelpBroker m_HelpBroker;
  long m_FreeCapInBytes;
  long m_CurrentCapInBytes;
  /**
   * Bytes gained from drives chosen in the Add Drives dialog. It is read from DCE_ADDED_CAPACITY
   * when that dialog closes and is added to m_FreeCapInBytes for every limit and label.
   */
  private long m_AddedDrivesCapacity = 0L;
  /**
   * Current capacity plus the spinner amount, set by stateChanged and written to the model as
   * "Expansion Size in Bytes".
   */
  long m_NewCapacityInBytes;
  /**
   * Spinner value in bytes under the unit that was active when it was computed. itemStateChanged
   * uses it to keep the same byte amount when the unit changes.
   */
  private long m_SpinnerCapInBytes;
  long m_MaxCapInBytes;
  long m_BaseVolumeCapInBytes;
  /**
   * Current capacity plus the spinner amount, recomputed for the final-capacity label.
   */
  private long m_FinalCapInBytes;
  VolumeInfo m_SelectedVolume;
  DriveInfo[] m_DriveInfos;
  SnapshotVolumeInfo m_Snapshot;
  VolumeInfo m_BaseVolume;

  private JLabel m_FreeCapValueLabel;
  private JLabel m_CurrentCapValueLabel;
  private JLabel m_FinalCapValueLabel;
  private JLabel m_BaseVolumeLabel;
  private JLabel m_BaseVolumeCapLabel;
  JButton m_AddDrivesButton;
  private JPanel m_CurrentCapacityPanel;
  private JPanel m_IncreaseCapacityPanel;
  private TextAreaNoFocus m_IntroductionText;
  DecimalSpinBox m_CapacitySpinBox;
  private CapacityUnitsJComboBox m_CapacityUnitsComboBox;
  private DCESelectDrivesPanel m_SelectDrivesContentPanel;

  public IncreaseRepositoryCapacityContentPanel(StorageArrayFacade facade, Window parent, boolean page, Map model, HelpBroker helpBroker)
  {
    super(model,page);
    GridBagConstraints gbc = new GridBagConstraints();
    m_Facade = facade;
    m_HelpBroker = helpBroker;
    m_Parent = parent;
    setLayout(new GridBagLayout());
    setOpaque(false);

    setValidateOnUpdateModel( true );

    //create select drives content panel
    m_SelectDrivesContentPanel = new DCESelectDrivesPanel( false, m_HelpBroker);
    // Shares this panel's model map, so the entries actionPerformed puts there are visible to the
    // drive panel when it is refreshed.
    m_SelectDrivesContentPanel.setModel(getModel());
    m_SelectDrivesContentPanel.setHelpString("faq_modify_adddrives_capacity");

    //add instructions text
    m_IntroductionText = new TextAreaNoFocus();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0.0D;
    gbc.weighty = 0.0D;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(0, 0, 10, 0);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    add(m_IntroductionText, gbc);

    //create Current Capacity panel
    m_CurrentCapacityPanel = new JPanel();
    m_CurrentCapValueLabel = new WorkaroundJLabel();
    m_CurrentCapacityPanel.setOpaque(false);
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 1.0d;
    gbc.weighty = 1.0d;
    gbc.insets = new Insets(0, 0, 0, 0);
    add(m_CurrentCapacityPanel, gbc);

    //create Increase Capacity panel
    m_IncreaseCapacityPanel = new JPanel();
    m_IncreaseCapacityPanel.setOpaque(false);
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weightx = 0.0D;
    gbc.weighty = 0.0D;
    gbc.insets = new Insets(0, 0, 0, 0);
    add(m_IncreaseCapacityPanel, gbc);

    // Both builders fill the containers added above. The Add Drives button and the spinner exist
    // only after they run, so the listener and focus lines below must stay after these calls or
    // they would dereference null.
    createCurrentCapacityPanel();
    createIncreaseCapacityPanel();

    //add listeners
    m_AddDrivesButton.addActionListener(this);

    setFocusedComponent(m_CapacitySpinBox);
    m_AddDrivesButton.setNextFocusableComponent(m_CapacitySpinBox);

    Trace.println(61, "Finishing constructor execution");
  }

  public void actionPerformed(ActionEvent e)
  {
    if(e.getSource() == m_AddDrivesButton)
    {
      // Fills the shared model before refresh so the drive panel sees the current array, the
      // volume group and the candidates. getDriveList may return null when no usable candidate
      // list exists.
      getModel().put("STORAGE_ARRAY_INFO", m_Facade.getStorageArrayInfo());
      getModel().put("DCE_SELECTED_VOLUME_GROUP", m_SelectedVolume.getVolumeGroupInfo());
      getModel().put("DCE_SELECTED_DRIVE_CANDIDATES",
                     getDriveList(m_SelectedVolume.getVolumeGroupInfo()));
      m_SelectDrivesContentPanel.refresh();

      DialogPanel appDrmDp = new DialogPanel(6,
                                             m_SelectDrivesContentPanel,
                                             false);
      appDrmDp.setTitle(Resource.getString("EXPAND_REPOSITORY_ADD_DRIVES_TITLE"));
      JButton btnAdd = new JButton(Resource.getString("EXPAND_REPOSITORY_ADD_DRIVES_ADD_BUTTON_LABEL"));
      btnAdd.setActionCommand(DialogPanel.OK_LABEL);
      btnAdd.setMnemonic(Resource.getChar("EXPAND_REPOSITORY_ADD_DRIVES_ADD_BUTTON_MNEMONIC"));
      appDrmDp.addButton(btnAdd);
      appDrmDp.setDefaultButton(btnAdd);
      appDrmDp.addCancelButton();
      appDrmDp.addHelpButton(m_HelpBroker);
      // The dialog is modal (true), so this call blocks until the user closes it.
      appDrmDp.showDialog(m_Parent, true);
      appDrmDp.addDialogPanelListener(this);
    }
  }

  /**
   * This function retrieves and stores any inputs from the UI components into
   * the model.
   */
  public boolean updateModel(boolean setupNavigationListeners)
  {
    getModel().put("Selected Snapshot Repository", m_SelectedVolume);
    // Stores the total capacity after the increase, not only the increment, as computed in
    // stateChanged.
    getModel().put("Expansion Size in Bytes", new Long(m_NewCapacityInBytes));
    return(super.updateModel(setupNavigationListeners));
  }

  public void stateChanged(ChangeEvent e)
  {
    double spinBoxInCapUnits = m_CapacitySpinBox.getValue();
    // Adds the spinner amount, converted to bytes, to the current capacity. The unit is taken from
    // the combo's selected index.
    m_NewCapacityInBytes = m_CurrentCapInBytes + DisplayCapacity.convertFromCapacityUnits(spinBoxInCapUnits, m_CapacityUnitsComboBox.getSelectedIndex());
    updateFinalCapValueLabel();
  }

  public void itemStateChanged(ItemEvent e)
  {
    // Re-expresses the byte amount from the previous unit in the newly chosen unit, so switching
    // units keeps the requested size rather than the bare number. The labels are then redrawn in
    // the new unit.
    m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(m_SpinnerCapInBytes, m_CapacityUnitsComboBox.getUnit()));

    updateAllCapacities();
  }

  public void setIntroductionText(String introductionText)
  {
    m_IntroductionText.setText(introductionText);
  }

  /**
   * This method should verify that any input from the user is valid both
   * independently and collaboratively.
   * @return true if all the input is valid, false if not
   */
  public boolean isDataValid()
  {
    // No free or added capacity means nothing can be requested. The panel reports invalid without
    // showing a message.
    if (0 == (m_FreeCapInBytes + m_AddedDrivesCapacity))
    {
      return false;
    }

    // The upper limit is all free capacity plus any added drives, in the displayed unit. For
    // example, 10 GB free, 5 GB added and GB selected give a limit of 15.
    double spinBoxMax = DisplayCapacity.convertToUnit((double) m_FreeCapInBytes + m_AddedDrivesCapacity, m_CapacityUnitsComboBox.getUnit());

    // The spinner's own maximum is Double.MAX_VALUE, so this check is the only upper bound. A
    // value of 20 against a limit of 15 shows the error dialog and resets the spinner to 15.
    if (m_CapacitySpinBox.getValue() > spinBoxMax)
    {
      Object[] msgArgs = {new Double(spinBoxMax),
        m_CapacityUnitsComboBox.getCapacityUnitsAsString()};
      String msg = MessageFormat.format(Resource.getString("EXPAND_REPOSITORY_CAP_EXCEEDED_ERROR"), msgArgs);
      MessagePanel messagePanel = new MessagePanel(Resource.getString("EXPAND_REPOSITORY_CAP_EXCEEDED_TITLE"), msg, 4, 3, false);
      messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
      messagePanel.showDialog(m_Parent, true);
      //Reset the spinner to the available capacity
      m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(m_FreeCapInBytes + m_AddedDrivesCapacity, m_CapacityUnitsComboBox.getUnit()));
      return false;
    }
    return true;
  }

  public void refresh()
  {
    Trace.println(61, "calculateDVECapacity() starting in background task to get max volume capacity.");
    // Runs the capacity lookup in a background task that receives this panel and the parent
    // window.
    new IncreaseRepositoryCapacityContentPanelClosure(this, m_Parent).start();
  }

  public void panelClosed(DialogPanelEvent evt)
  {
    //update the free capacity and the spinbox

    Long addedCapacity = (Long)getModel().get("DCE_ADDED_CAPACITY");
    // If the dialog left no added capacity in the model, the previous value is kept.
    if (addedCapacity != null)
    {
      m_AddedDrivesCapacity = addedCapacity.longValue();
    }

    updateFreeCapValueLabel();
    // Sets the spinner to the full available amount and enables or disables the controls. Validity
    // is then recomputed so the wizard's navigation reflects the new limit.
    updateSpinBox();

    boolean valid = isDataValid();
    fireValidityChanged( valid );
  }


  /*************************HELPER METHODS*****************************/

  private void createCurrentCapacityPanel()
  {
    GridBagLayout gbLayout = new GridBagLayout();
    GridBagConstraints gbConstraints = new GridBagConstraints();
    m_CurrentCapacityPanel.setLayout(gbLayout);

    //create border
    m_CurrentCapacityPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                                     Resource.getString("EXPAND_REPOSITORY_CURRENT_CAPACITY_BORDER")));

    //add  fields...
    gbConstraints.gridx = 0;
    // Row 0 holds the base volume label and its capacity. Row 1 holds the current capacity label
    // and its value.
    gbConstraints.gridy = 0;
    gbConstraints.gridwidth = 1;
    gbConstraints.gridheight = 1;
    gbConstraints.weightx = 0.0;
    gbConstraints.weighty = 0.0;
    gbConstraints.fill = GridBagConstraints.HORIZONTAL;
    gbConstraints.anchor = GridBagConstraints.NORTHWEST;
    gbConstraints.insets = new Insets(0, 12, 0, 12);
    m_BaseVolumeLabel = new WorkaroundJLabel(Resource.getString("EXPAND_REPOSITORY_BASE_VOLUME_CAP_LABEL"));
    m_CurrentCapacityPanel.add(m_BaseVolumeLabel, gbConstraints);
    m_BaseVolumeCapLabel = new WorkaroundJLabel();

    gbConstraints.gridx = 1;
    gbConstraints.gridy = 0;
    gbConstraints.weightx = 1;
    m_BaseVolumeCapLabel = new WorkaroundJLabel();
    m_CurrentCapacityPanel.add(m_BaseVolumeCapLabel, gbConstraints);


    gbConstraints.gridx = 0;
    gbConstraints.gridy = 1;
    gbConstraints.weightx = 0;
    gbConstraints.insets = new Insets(0, 12, 12, 12);
    m_CurrentCapacityPanel.add(new WorkaroundJLabel(Resource.getString("EXPAND_REPOSITORY_CURRENT_CAPACITY_LABEL")), gbConstraints);

    gbConstraints.gridx = 1;
    gbConstraints.gridy = 1;
    gbConstraints.weightx = 0;
    m_CurrentCapacityPanel.add(m_CurrentCapValueLabel, gbConstraints);
  }

  private void createIncreaseCapacityPanel()
  {
    WorkaroundJLabel lblFinalCap = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"));
    JLabel lblIncreaseCap = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_INCREASE_CAP_LABEL"));
    GridBagConstraints gbConstraints = new GridBagConstraints();
    JPanel freeCapPanel = new JPanel();
    JPanel increaseCapPanel = new JPanel();
    GridBagConstraints gbc;
    GridBagConstraints diffCapConstraints;

    freeCapPanel.setLayout(new GridBagLayout());
    freeCapPanel.setOpaque(false);
    increaseCapPanel.setOpaque(false);
    increaseCapPanel.setLayout(new GridBagLayout());
    lblIncreaseCap.setDisplayedMnemonic(Resource.getChar("INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC"));
    m_IncreaseCapacityPanel.setLayout(new GridBagLayout());

    //create border
    m_IncreaseCapacityPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                             Resource.getString("EXPAND_REPOSITORY_INCREASE_CAPACITY_BORDER")));


    //add free capacity and add drives fields...
    gbConstraints.anchor = GridBagConstraints.NORTHWEST;
    // Row 0 holds the free capacity label, with a sub-panel in column 1 that carries the value and
    // the Add Drives button. Row 1 holds the increase label and the spinner and units sub-panel.
    // Row 2 holds the final capacity label and its value.
    gbConstraints.gridx = 0;
    gbConstraints.gridy = 0;
    gbConstraints.gridwidth = 1;
    gbConstraints.gridheight = 1;
    gbConstraints.weightx = 0.0;
    gbConstraints.weighty = 0.0;
    gbConstraints.fill = GridBagConstraints.NONE;
    gbConstraints.insets = new Insets(12, 12, 0, 12);
    m_IncreaseCapacityPanel.add(new WorkaroundJLabel(Resource.getString("EXPAND_REPOSITORY_FREE_CAPACITY_LABEL")), gbConstraints);
    m_FreeCapValueLabel = new WorkaroundJLabel();

    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(12, 0, 0, 12);
    freeCapPanel.add(m_FreeCapValueLabel, gbc);

    m_AddDrivesButton = new JButton(Resource.getString("INCREASE_CAP_ADD_DRIVES_BUTTON"));
    m_AddDrivesButton.setMnemonic(KeyEvent.VK_A);
    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(6, 12, 0, 12);
    gbc.fill = GridBagConstraints.NONE;
    freeCapPanel.add(m_AddDrivesButton, gbc);

    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(0, 0, 0, 12);
    gbc.fill = GridBagConstraints.NONE;
    m_IncreaseCapacityPanel.add(freeCapPanel, gbc);

    gbc = new GridBagConstraints();
    diffCapConstraints = gbc;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(12, 12, 12, 12);
    m_IncreaseCapacityPanel.add(lblIncreaseCap, diffCapConstraints);

    //create the spinner box
    m_CapacitySpinBox = new DecimalSpinBox();
    m_CapacitySpinBox.setUseRounding(false);
    m_CapacitySpinBox.setLabelOf(lblIncreaseCap);
    // Picks the spinner minimum from the free capacity at build time. updateSpinBox applies the
    // same rule again once free and added capacity are known.
    if (m_FreeCapInBytes == 0L)
    {
      m_CapacitySpinBox.setMinimum(0.0);
    }
    else
    {
      m_CapacitySpinBox.setMinimum(NON_ZERO_MINIMUM);
    }

    // Left effectively unbounded. The real limit depends on the free capacity, which changes after
    // drives are added, and isDataValid enforces it.
    m_CapacitySpinBox.setMaximum(Double.MAX_VALUE);
    // Every spinner change flows through stateChanged, which updates m_NewCapacityInBytes and the
    // final-capacity label.
    m_CapacitySpinBox.addChangeListener(this);
    m_CapacitySpinBox.setPreferredSize(new Dimension(100, 23));

    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(9, 0, 0, 12);
    increaseCapPanel.add(m_CapacitySpinBox, gbc);

    //create the units combo-box
    m_CapacityUnitsComboBox = new CapacityUnitsJComboBox();
    // Unit changes go to itemStateChanged, which rescales the spinner and redraws every label.
    m_CapacityUnitsComboBox.addItemListener(this);

    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(12, 0, 0, 12);
    increaseCapPanel.add(m_CapacityUnitsComboBox, gbc);

    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.insets = new Insets(0, 0, 0, 12);
    gbc.fill = GridBagConstraints.NONE;
    m_IncreaseCapacityPanel.add(increaseCapPanel, gbc);

    //add the final capacity fields
    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(6, 12, 12, 12);
    m_IncreaseCapacityPanel.add(lblFinalCap, gbc);
    m_FinalCapValueLabel = new WorkaroundJLabel();

    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridx = 1;
    gbc.gridy = 2;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(6, 0, 0, 12);
    m_IncreaseCapacityPanel.add(m_FinalCapValueLabel, gbc);
  }


  final void updateAllCapacities()
  {
    Object[] msgArgs;

    //Update the base vol capacity
    m_BaseVolumeCapLabel.setText(DisplayCapacity.convertToUnit(m_BaseVolumeCapInBytes, m_CapacityUnitsComboBox.getUnit()) +
                                 " " + m_CapacityUnitsComboBox.getCapacityUnitsAsString());

    String percentString;
    msgArgs = new Object[1];
    // Current capacity as a rounded percentage of the base volume. For example, 2 GB of a 10 GB
    // base gives "20". With a zero base the double division yields NaN or Infinity, which
    // Math.round turns into 0 or Long.MAX_VALUE.
    msgArgs[0] = Long.toString(Math.round((double)m_CurrentCapInBytes / (double)m_BaseVolumeCapInBytes * 100));
    percentString = MessageFormat.format(Resource.getString("INCREASE_CAP_PERCENT_OF_BASE"), msgArgs);

    //Update the current cap value
    m_CurrentCapValueLabel.setText(DisplayCapacity.convertToUnit(m_CurrentCapInBytes, m_CapacityUnitsComboBox.getUnit()) +
                                   " " + m_CapacityUnitsComboBox.getCapacityUnitsAsString() + percentString);

    // Free and final labels are redrawn too, so the whole panel shows one unit after a unit
    // change.
    updateFreeCapValueLabel();
    updateFinalCapValueLabel();
  }

  private void updateFinalCapValueLabel()
  {
    Object[] msgArgs = new Object[1];

    // Also refreshes m_SpinnerCapInBytes, which itemStateChanged later needs to keep the byte
    // amount across a unit change.
    m_SpinnerCapInBytes = DisplayCapacity.convertFromCapacityUnits(m_CapacitySpinBox.getValue(), m_CapacityUnitsComboBox.getUnit());
    // For example, a current capacity of 1 GB plus a 3 GB spinner value gives 4 GB. With an 8 GB
    // base, the appended percentage below reads 50.
    m_FinalCapInBytes = m_CurrentCapInBytes + m_SpinnerCapInBytes;
    m_FinalCapValueLabel.setText(DisplayCapacity.convertToUnit(m_FinalCapInBytes, m_CapacityUnitsComboBox.getUnit()) + " " + m_CapacityUnitsComboBox.getCapacityUnitsAsString());

    msgArgs[0] = Long.toString(Math.round((double)m_FinalCapInBytes / (double)m_BaseVolumeCapInBytes * 100));
    String percentString = MessageFormat.format(Resource.getString("INCREASE_CAP_PERCENT_OF_BASE"), msgArgs);

    m_FinalCapValueLabel.setText((m_FinalCapValueLabel.getText() + percentString));
  }

  private void updateFreeCapValueLabel()
  {
    m_FreeCapValueLabel.setText(DisplayCapacity.convertToUnit(m_FreeCapInBytes + m_AddedDrivesCapacity, m_CapacityUnitsComboBox.getUnit()) +
                                " " + m_CapacityUnitsComboBox.getCapacityUnitsAsString());
  }

  /**
   * update spin box for the added drives
   */
  final void updateSpinBox()
  {
    // Defaults the increase to everything available, so after drives are added the spinner
    // immediately offers their capacity.
    m_CapacitySpinBox.setPosition(DisplayCapacity.convertToUnit(m_FreeCapInBytes + m_AddedDrivesCapacity, m_CapacityUnitsComboBox.getUnit()));
    // With nothing available, the minimum drops to 0 so the spinner can hold the 0 just set, and
    // both controls are disabled.
    if (0 == (m_FreeCapInBytes + m_AddedDrivesCapacity))
    {
      m_CapacitySpinBox.setMinimum(0.0);
      m_CapacitySpinBox.setEnabled(false);
      m_CapacityUnitsComboBox.setEnabled(false);
    }
    else
    {
      m_CapacitySpinBox.setMinimum(NON_ZERO_MINIMUM);
      m_CapacitySpinBox.setEnabled(true);
      m_CapacityUnitsComboBox.setEnabled(true);
    }
  }

  /**
   * This method builds an array of DriveInfo objects representing drives which are candidates for being added to a volume group
   */
  final DriveInfo[] getDriveList( VolumeGroupInfo volGroup )
  {
    ArrayList availableDriveList = null;
    //First extract all the available drives from the array of non-assigned drives
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    // Starts from every drive in the array and keeps only those reporting getAvailable().
    DriveInfo[] allDrives = storageArrayInfo.getDriveInfos();
    
    availableDriveList = new ArrayList();
    for( int i = 0; i < allDrives.length; i ++ )
    {
      if( allDrives[i].getAvailable() )
      {
        availableDriveList.add( allDrives[i] );
      }
    }
    
    DriveInfo availableDrives[] = new DriveInfo[availableDriveList.size()];
    availableDriveList.toArray( availableDrives );
    
    // The volume group's own drives set the drive type, RAID level and minimum size for
    // candidates.
    DriveInfo driveSet[] = storageArrayInfo.getDriveInfosInVolGroup( volGroup.getVolumeGroupRef() );
    
    // Get the capacity of the smallest drive in the volume group
    if( driveSet.length == 0 )
    {
      if( Trace.isTracing( 79 ) )
      {
        Trace.println( 79, "DCE SelectVolumeGroup: Could not find any drives for volume group " + volGroup.getSequenceNum() );
      }
      return null;
    }
    
    // Finds the smallest usable capacity in the group. For example, drives of 500, 450 and 480
    // give 450.
    long smallestCapacity = driveSet[0].getUsableCapacity();
    
    for( int i = 1; i < driveSet.length; i ++ )
    {
      if( driveSet[i].getUsableCapacity() < smallestCapacity )
      {
        smallestCapacity = driveSet[i].getUsableCapacity();
      }
    }
    
    // Narrows the available drives to those SamUtilities accepts for the group's drive type (taken
    // from its first drive) and its RAID level value.
    DriveInfo[] driveCandidates = SamUtilities.buildAvailableDriveArray( availableDrives, 
                                                                         driveSet, 
                                                                         driveSet[0].getPhyDriveType().getValue(), 
                                                                         volGroup.getRaidLevel().getValue(), 
                                                                         false );
    // Reuses the list for the filtered result, since the available drives were already copied into
    // an array.
    availableDriveList.clear();
    
    // Now check each of the drive candidates to ensure they have >= usable capacity of the smallest in the volume group
    for( int i = 0; i < driveCandidates.length; i++ )
    {
      // Smaller drives still pass when SamUtilities.diffWithinAcceptableRange accepts the
      // difference from the smallest group drive.
      if( ((driveCandidates[i].getUsableCapacity() >= smallestCapacity) ||
           SamUtilities.diffWithinAcceptableRange( driveCandidates[i].getUsableCapacity(), smallestCapacity )))
      {
        availableDriveList.add( driveCandidates[i] );
      }	    
    }
    
    DriveInfo[] driveList = new DriveInfo[availableDriveList.size()];
    availableDriveList.toArray( driveList );
    
    //No list if there are too few candidates for the RAID level or the volume group is not in state 1
    if(( driveList.length < 2 && (driveList.length != 1 || 
                                  volGroup.getRaidLevel().getValue() == 1) ) ||
       volGroup.getVolumeGroupState(storageArrayInfo) != 1 )
    {
      return null;
    }
    
    return driveList;
  }
  
  /**
   * Finds the snapshot whose repository volume is the selected volume.
   */
  final SnapshotVolumeInfo getAssociatedSnapshot()
  {
    SnapshotVolumeInfo snapshot = null;

    SnapshotVolumeInfo[] snaps = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos();

    // Wraps the selected volume's token in a ManagementObjectReference so equals can compare it
    // with each snapshot's repository volume reference.
    ManagementObjectReference selectedVolumeToken = new ManagementObjectReference(m_SelectedVolume.getVolumeRef().getRefToken());

    for( int i = 0 ; i < snaps.length ; i++ ){
      // The first match wins; if none matches, null is returned after a trace line.
      if( selectedVolumeToken.equals(snaps[i].getRepositoryVolume()) ){
    	snapshot = snaps[i];
        break;
      }
    }

    if( snapshot == null ){
      Trace.println(61, "getAssociatedSnapshot(): Can't find snapshot");
    }

    return snapshot;
  }
}
