/*
 * A wizard panel in which the user picks a repository size as a percentage of the selected base
 * volume's capacity, and which shows the capacity and the free space that choice leaves. The
 * constructor lays out labels and a spin box in a GridBagLayout and registers the panel as the
 * spin box's listener. refresh() reads the base volume, volume candidate, volume group name and
 * stored percentage from the shared model map, caps the spin box range by the usable free space,
 * and recomputes the labels. Each spin box change recomputes them again, and updateModel writes
 * the chosen percentage back under SNAPSHOT_REPOSITORY_CAPACITY_PERCENT.
 */
package zaltevo.v1070api16.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.jal.VolumeInfo;
import zaltevo.v1070api16.sam.util.DisplayCapacity;
import zaltevo.v1070api16.sam.util.SamUtilities;
import zaltevo.v1070api16.sam.util.SpinBox;
import zaltevo.v1070api16.shared.wizard.ModelContentPanel;
import zaltevo.v1070api16.symbol.VolumeCandidate;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RepositoryVolumeCapacityContentPanel extends ModelContentPanel 
   implements ChangeListener, UserInterfaceConstants
{
   /**
    * Converts the spin box percentage to a fraction when the repository capacity is computed.
    */
   private static final double PERCENTAGE_FACTOR                  = 0.01;
   private static final int    PERCENTAGE_MULTIPLY                = 100;
   private static final int    REP_CAPACITY_PERCENTAGE_MIN        = 1;
   /**
    * Upper bound for the spin box maximum, even when the free space would allow a larger
    * percentage.
    */
   private static final int    REP_CAPACITY_PERCENTAGE_MAX        = 120;
   /**
    * Three characters are enough to type the largest allowed value, 120.
    */
   private static final int    SPINBOX_MAX_CHARACTERS             = 3;
   private static final String EMPTY_STRING                       = "";
   private static final String DEFAULT_CAPACITY                   = "0";
   /**
    * Model key for the percentage; refresh reads an Integer from it and updateModel writes one
    * back.
    */
   static final String SNAPSHOT_REPOSITORY_CAPACITY_PERCENT       = "RepositoryCapacityPercent";

   private SpinBox m_RepositoryCapacitySpinner = new SpinBox();
   /**
    * Null until refresh runs; every capacity calculation depends on it.
    */
   private VolumeInfo m_BaseVolume;
   /**
    * Source of the usable free size; like m_BaseVolume, it is set only by refresh.
    */
   private VolumeCandidate m_VolumeCandidate;
   private JLabel m_CapacityForRepositoryLabel = new JLabel();
   private JLabel m_RepositoryCapacity = new JLabel();
   private JLabel m_FreeCapacityRemaining = new JLabel();
   private JLabel m_FreeCapacityRemainingLabel = new JLabel();
   private JLabel m_BaseVolumeLabel = new JLabel();
   private StorageArrayInfo m_StorageArrayInfo;

   public RepositoryVolumeCapacityContentPanel(boolean enabled)
   {
      super(enabled);

      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

      // Created before the spin box is configured because the spin box is linked to it first; its
      // text and mnemonic are set later.
      JLabel repositoryPercentLabel = new JLabel();

      Trace.println(63,"[Enter]:RepositoryVolumeCapacityContentPanel:constructor");

      setOpaque(false);
      setLayout(new GridBagLayout());

      JLabel introLabel = new JLabel(Resource.getString("REPOSITORY_CAPACITY_INTRODUCTION"));
      introLabel.setOpaque(false);

      GridBagConstraints gridBagConstraints2= new GridBagConstraints();
      gridBagConstraints2.insets = new Insets(0, 0, 12, 0);
      gridBagConstraints2.weightx = 1.0D;
      gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints2.gridy = 0;
      gridBagConstraints2.gridx = 0;
      this.add(introLabel, gridBagConstraints2);

      introLabel = new JLabel(Resource.getString("REPOSITORY_CAPACITY_INTRODUCTION_NOTE"));
      gridBagConstraints2= new GridBagConstraints();
      gridBagConstraints2.insets = new Insets(0, 0, 12, 0);
      gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints2.gridy = 1;
      gridBagConstraints2.gridx = 0;
      this.add(introLabel,gridBagConstraints2);

      // Shows a zero capacity until refresh formats the real base volume capacity.
      m_BaseVolumeLabel.setText(MessageFormat.format(Resource.getString("REPOSITORY_CAPACITY_BASE_VOLUME_CAPACITY"), new Object[] {DEFAULT_CAPACITY, EMPTY_STRING} ));
      gridBagConstraints2= new GridBagConstraints();
      gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints2.gridy = 2;
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
      this.add(m_BaseVolumeLabel, gridBagConstraints2);

      gridBagConstraints2= new GridBagConstraints();
      gridBagConstraints2.insets = new Insets(0, 0, 12, 0);
      gridBagConstraints2.gridy = 3;
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
      this.add(m_CapacityForRepositoryLabel, gridBagConstraints2);

      JLabel specifyCapacity= new JLabel(Resource.getString("REPOSITORY_CAPACITY_SPECIFY_CAPACITY"));
      gridBagConstraints2= new GridBagConstraints();
      gridBagConstraints2.gridy = 4;
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
      this.add(specifyCapacity, gridBagConstraints2);

      m_RepositoryCapacitySpinner.setLabelOf(repositoryPercentLabel);
      // Initial percentage from the shared default; refresh later replaces it with the value
      // stored in the model.
      m_RepositoryCapacitySpinner.setPosition(SamUtilities.getDefaultRepositorySizePercent());
      m_RepositoryCapacitySpinner.setMinimum(REP_CAPACITY_PERCENTAGE_MIN);
      m_RepositoryCapacitySpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
      m_RepositoryCapacitySpinner.setValueTextFieldEnabled(true);

      gridBagConstraints2= new GridBagConstraints();
      // The right inset of 6 separates the spin box in column 0 from the percent label in column 1
      // of the same row.
      gridBagConstraints2.insets = new Insets(0, 0, 12, 6);
      gridBagConstraints2.gridy = 5;
      gridBagConstraints2.gridx = 0;
      this.add(m_RepositoryCapacitySpinner, gridBagConstraints2);

      repositoryPercentLabel.setText(Resource.getString("SS_SPECIFY_REP_CAP_CARD_REPOSITORY_PERCENT_LABEL"));
      repositoryPercentLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));

      gridBagConstraints2= new GridBagConstraints();
      gridBagConstraints2.insets = new Insets(0, 0, 12, 0);
      gridBagConstraints2.gridy = 5;
      gridBagConstraints2.gridx = 1;
      gridBagConstraints2.anchor = GridBagConstraints.WEST;
      gridBagConstraints2.gridwidth =2;
      this.add(repositoryPercentLabel, gridBagConstraints2);

      JLabel  repositoryCapacityLabel= new JLabel(Resource.getString("REPOSITORY_CAPACITY_REPOSITORY_CAPACITY_LABEL"));
      gridBagConstraints2= new GridBagConstraints();
      gridBagConstraints2.gridy = 6;
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints2.gridwidth = 2;
      this.add(repositoryCapacityLabel, gridBagConstraints2);

      // Fills the capacity value label before any volume is known; refresh overwrites it.
      updateRepositoryCapacityValueLabel(1);
      gridBagConstraints2= new GridBagConstraints();
      gridBagConstraints2.insets = new Insets(0, 6, 0, 0);
      gridBagConstraints2.gridy = 6;
      gridBagConstraints2.gridx = 2;
      gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints2.gridwidth = 1;
      this.add(m_RepositoryCapacity, gridBagConstraints2);

      gridBagConstraints2= new GridBagConstraints();
      // Rows 6 and 7 use the same pattern: a caption spanning columns 0 and 1 and its value in
      // column 2.
      gridBagConstraints2.gridy = 7;
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints2.gridwidth = 2;
      this.add(m_FreeCapacityRemainingLabel, gridBagConstraints2);

      gridBagConstraints2= new GridBagConstraints();
      gridBagConstraints2.insets = new Insets(0, 6, 0, 0);
      gridBagConstraints2.gridy = 7;
      gridBagConstraints2.gridx = 2;
      gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints2.gridwidth = 1;
      this.add(m_FreeCapacityRemaining, gridBagConstraints2);

      setFocusedComponent(m_RepositoryCapacitySpinner);
      // The listener is registered only after the initial position is set, because
      // updateCapacityLabels dereferences m_BaseVolume and m_VolumeCandidate, which stay null
      // until refresh.
      m_RepositoryCapacitySpinner.addChangeListener(this);

      Trace.println(63,"[Exit]:RepositoryVolumeCapacityContentPanel:constructor");
   }


   /*
     Update the base volume and free capacity notices
     and the spin box range from the model.
   */
   public void refresh()
   {
      Map model = getModel();
      // The model must already hold an Integer under this key; a missing entry fails when it is
      // unboxed.
      int repositoryPercent = ((Integer)model.get(SNAPSHOT_REPOSITORY_CAPACITY_PERCENT)).intValue();
      Object [] args = new Object[] { null, null };
      Trace.println(63,"[Enter]:RepositoryVolumeCapacityContentPanel:refresh");

      // The volume and candidate fields are assigned before the spin box is touched below, so any
      // change handling that the spin box triggers finds them set.
      m_BaseVolume = (VolumeInfo)model.get("SELECTED_VOLUME");

      // Get a handle to the storage array.
      m_StorageArrayInfo = (StorageArrayInfo)(model.get("storage array info"));

      // Get a handle to the free capacity object.

      m_VolumeCandidate = (VolumeCandidate)model.get("Volume Candidate");

      m_BaseVolumeLabel.setText(MessageFormat.format(Resource.getString("REPOSITORY_CAPACITY_BASE_VOLUME_CAPACITY"), new Object[] {(new DisplayCapacity()).format(m_BaseVolume.getCapacity())} ));
      long freeCapacity = m_VolumeCandidate.getUsableSize();
      args[0] = (new DisplayCapacity()).format(freeCapacity);
      // The second format argument names the volume group that supplies the free capacity.
      args[1] = getModel().get("Volume Group Name");
      m_CapacityForRepositoryLabel.setText(MessageFormat.format(Resource.getString("REPOSITORY_CAPACITY_FREE_CAPACITY_USED"), args));

      // Update the percent shown in the spin box.
      // Calculation for figuring out the max valid size.
      int maxSizePercent = (int)((freeCapacity*100)/m_BaseVolume.getCapacity()); 
      // maxSizePercent is truncated integer percent: 50 GB free on a 200 GB base gives 25, and 300
      // GB free gives 150, which is capped to 120. A base capacity of zero makes the long division
      // throw ArithmeticException.
      m_RepositoryCapacitySpinner.setMaximum(Math.min(maxSizePercent, REP_CAPACITY_PERCENTAGE_MAX));
      // The stored percentage is lowered to what fits in the free space: 20 stays 20 with a limit
      // of 25, and 40 becomes 25.
      m_RepositoryCapacitySpinner.setPosition(Math.min(repositoryPercent,maxSizePercent));
      // Brings both value labels in line with the new position and range.
      updateCapacityLabels();

      Trace.println(63,"[Exit]:RepositoryVolumeCapacityContentPanel:refresh");
   }
      
   public void stateChanged(ChangeEvent evt)
   {
      Trace.println(63,"[Enter]:RepositoryVolumeCapacityContentPanel:stateChanged");

      // Runs on every spin box change, so both values follow the user's input.
      updateCapacityLabels();

      Trace.println(63,"[Exit]:RepositoryVolumeCapacityContentPanel:stateChanged");
   }


   /**
    * Updates the model in the dialog box with the latest value in the spinner box.
   */
   public boolean updateModel(boolean stopEditing)
   {
      Trace.println(63,"[Enter]:RepositoryVolumeCapacityContentPanel:updateModel");

      // Boxes the current spin box value into the model; stopEditing is not consulted and the
      // result is always true.
      getModel().put(SNAPSHOT_REPOSITORY_CAPACITY_PERCENT, new Integer(m_RepositoryCapacitySpinner.getValue()));

      Trace.println(63,"[Exit]:RepositoryVolumeCapacityContentPanel:updateModel");
      return true;
   }
      
      
   /*
     Update the repository capacity and
     free capacity remaining numbers.
     Calculation of repository capacity:
       Formula: baseVolumeCapacity * percentOfRepositoryFromTextBox/100;
   */
   private void updateCapacityLabels()
   {
      Trace.println(63,"[Enter]:RepositoryVolumeCapacityContentPanel:updateCapacityLabels");
      // Computed in double: 20 percent of a 200 GB base gives 0.01 * 20 * 200 GB = 40 GB.
      double repositoryCapacity=PERCENTAGE_FACTOR*m_RepositoryCapacitySpinner.getValue()*m_BaseVolume.getCapacity();
      // The displayed repository size is truncated to whole bytes, but the remaining free space
      // below is computed from the unrounded double.
      updateRepositoryCapacityValueLabel((long)repositoryCapacity);
      updateFreeCapacityRemainingLabel(repositoryCapacity);
      Trace.println(63,"[Exit]:RepositoryVolumeCapacityContentPanel:updateCapacityLabels");
   }

   /*
     Method to update the "You have xxx free capacity left" notice.

     @param double usedCapacity is the amount of capacity to subtract from
     the overall capacity (m_VolumeCandidate.getUsableSize()) before
     displaying.
   */

   private void updateFreeCapacityRemainingLabel(double usedCapacity)
   {
      Trace.println(63,"[Enter]:RepositoryVolumeCapacityContentPanel:updateFreeCapacityRemainingLabel");

      DisplayCapacity capacityWithThreeDigitsAfterTheDot = new DisplayCapacity(DisplayCapacity.Unit.GB,true);
      // The caption names the volume group from the model; the cast requires that entry to be a
      // String or null.
      m_FreeCapacityRemainingLabel.setText(MessageFormat.format(Resource.getString("REPOSITORY_CAPACITY_FREE_CAPACITY_LEFT"), new Object[] {(String)getModel().get("Volume Group Name")}));
      // Remaining space is the candidate's usable size minus the repository capacity: 50 GB usable
      // with a 40 GB repository shows 10 GB.
      m_FreeCapacityRemaining.setText(capacityWithThreeDigitsAfterTheDot.format(m_VolumeCandidate.getUsableSize() - usedCapacity));

      Trace.println(63,"[Exit]:RepositoryVolumeCapacityContentPanel:updateFreeCapacityRemainingLabel");
   }

   /*
     Method to update the "Repository capacity" label.
     This is the number which tells the user how
     much capacity will be reserved when the snap volume is created.

     @param long capacity the amount of capacity, in
     bytes, to display in the label.
   */
   private void updateRepositoryCapacityValueLabel(long capacity)
   {
      Trace.println(63,"[Enter]:RepositoryVolumeCapacityContentPanel:updateRepositoryCapacityValueLabel");
      // A new formatter fixed to GB is built on each call; the constructor's early call relies on
      // it needing no model data.
      DisplayCapacity capacityWithThreeDigitsAfterTheDot = new DisplayCapacity(DisplayCapacity.Unit.GB,true);
      m_RepositoryCapacity.setText(capacityWithThreeDigitsAfterTheDot.format(capacity));

      Trace.println(63,"[Exit]:RepositoryVolumeCapacityContentPanel:updateRepositoryCapacityValueLabel");
   }

} // class
