/*
 * Builds a Swing panel that shows repository capacity figures and lets the user pick a
 * warning-threshold percentage and a repository-full policy. The constructor lays every component
 * out in one left-aligned GridBagLayout column, seeds the spinner from the given percentage and
 * selects a radio button from the given policy. The panel registers itself as the spinner's change
 * listener, so the threshold field follows the user's edits. Callers read the choices back through
 * the two getters once the user is done.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.RepositoryFullPolicy;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This panel configures the settings on the Specify Parameters panel
 */
public class CapacitySettingsPanel extends JPanel implements ChangeListener
{

   private static final int SPINBOX_WIDTH                   = 60;
   /**
    * Three characters is enough for the largest allowed threshold, 100.
    */
   private static final int SPINBOX_MAX_CHARACTERS          = 3;
   private static final int THRESHOLD_WARN_PERCENTAGE_MIN   = 1;
   private static final int THRESHOLD_WARN_PERCENTAGE_MAX   = 100;
   private static final int COMPONENT_SPACING_4             = 4;

   /**
    * Both buttons join one ButtonGroup in the constructor, and exactly one is selected there, so
    * afterwards one is always on.
    */
   private JRadioButton m_FailSnapshotJRadioButton = new JRadioButton();
   private JRadioButton m_FailBaseJRadioButton     = new JRadioButton();
   private SpinBox m_ThresholdWarningPercentageSpinner = new SpinBox();
   /**
    * Holds the threshold percentage that getRepositoryPercentFull returns; the constructor sets it
    * and stateChanged keeps it updated.
    */
   private int m_ThresholdWarning;

   /**
    * Constructor
    */
   CapacitySettingsPanel(long repositoryCapacity, long availableCapacity, int repositoryPercentFull, RepositoryFullPolicy repositoryFullPolicy)
   {
      JLabel reqAvailableCapacityLabel = new WorkaroundJLabel();
      JLabel reqRepositoryCapacityLabel = new WorkaroundJLabel();
      // These arrays hold the MessageFormat arguments: one slot for the first label's pattern, and
      // two for the second ({0} percentage, {1} formatted capacity).
      Object[] reqAvailableCapacityLabelObj = new Object[1];
      Object[] reqRepositoryCapacityLabelObj = new Object[2];

      JLabel thresholdWarnParamLabel = new WorkaroundJLabel(Resource.getString("SS_CARD_5_THRESHOLD_WARN_PARAM_LABEL"));
      JLabel repositoryFullParamLabel = new WorkaroundJLabel(Resource.getString("SS_CARD_5_REPOSITORY_FULL_PARAM_LABEL"));
      JLabel percentFullLabel = new WorkaroundJLabel(Resource.getString("SS_CARD_5_PERCENT_FULL_LABEL"));
      ButtonGroup fullPolicyGroup = new ButtonGroup();
      Box box = new Box(BoxLayout.X_AXIS);

      // One constraints object is reused for every component: gridx 0, a relative gridy and a
      // REMAINDER width give each component its own row, anchored northwest.
      GridBagConstraints gc = new GridBagConstraints();
      gc.gridx = 0;
      gc.gridy = GridBagConstraints.RELATIVE;
      gc.anchor = GridBagConstraints.NORTHWEST;
      gc.fill = GridBagConstraints.NONE;
      gc.gridwidth = GridBagConstraints.REMAINDER;
      gc.gridheight = 1;
      gc.weightx = 1.0;
      gc.weighty = 0.0;

      GridBagLayout layout = new GridBagLayout();
      this.setLayout(layout);

      this.setBorder(BorderFactory.createEmptyBorder(15, 18, 10, 18));

      // The formatted repositoryCapacity fills slot {0} of the CAPACITY_AVAILABLE_CAPACITY
      // pattern.
      String availableCapacityString = DisplayCapacity.format(repositoryCapacity, true).toString();
      reqAvailableCapacityLabelObj[0] = availableCapacityString;
      String reqAvailableCapacityLabelString = Resource.getString("CAPACITY_AVAILABLE_CAPACITY");
      String availableCapacityResult = MessageFormat.format(
          reqAvailableCapacityLabelString, reqAvailableCapacityLabelObj);
      reqAvailableCapacityLabel.setText(availableCapacityResult);
      layout.setConstraints(reqAvailableCapacityLabel, gc);
      this.add(reqAvailableCapacityLabel);

      // The fraction is computed in double and then truncated by the int cast. For example, 25 of
      // 100 gives 25, and 339 of 1000 gives 33.9, which becomes 33.
      int repositoryPercentageFull = (int)(100*((double)availableCapacity / repositoryCapacity));
      String repositoryPercentageFullStr = Integer.toString(repositoryPercentageFull).toString();
      reqRepositoryCapacityLabelObj[0] = repositoryPercentageFullStr;
      String repositoryCapacityStr = DisplayCapacity.format(availableCapacity, true).toString();
      reqRepositoryCapacityLabelObj[1] = repositoryCapacityStr;

      String repositoryCapacityString = Resource.getString("CAPACITY_CAPACITY_USED");
      String capacityResult = MessageFormat.format(
          repositoryCapacityString, reqRepositoryCapacityLabelObj);
      reqRepositoryCapacityLabel.setText(capacityResult);

      layout.setConstraints(reqRepositoryCapacityLabel, gc);
      this.add(reqRepositoryCapacityLabel);

      this.add(Box.createVerticalStrut(20));

      // Threshold Warn Percentage Spinner info
      layout.setConstraints(thresholdWarnParamLabel, gc);
      this.add(thresholdWarnParamLabel);

      m_ThresholdWarning = repositoryPercentFull;

      m_ThresholdWarningPercentageSpinner.setMinimum(THRESHOLD_WARN_PERCENTAGE_MIN);
      m_ThresholdWarningPercentageSpinner.setMaximum(THRESHOLD_WARN_PERCENTAGE_MAX);
      m_ThresholdWarningPercentageSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
      m_ThresholdWarningPercentageSpinner.setPosition(m_ThresholdWarning);
      // These calls fix the width at 60 pixels while keeping the spinner's own minimum height.
      // Preferred and maximum sizes are then set equal to the minimum, so the horizontal Box
      // cannot stretch the spinner.
      m_ThresholdWarningPercentageSpinner.setMinimumSize(
          new Dimension(SPINBOX_WIDTH, m_ThresholdWarningPercentageSpinner.getMinimumSize().height));
      m_ThresholdWarningPercentageSpinner.setPreferredSize(
          m_ThresholdWarningPercentageSpinner.getMinimumSize());
      m_ThresholdWarningPercentageSpinner.setMaximumSize(
          m_ThresholdWarningPercentageSpinner.getPreferredSize());
      m_ThresholdWarningPercentageSpinner.addChangeListener(this);

      // Construct and add percentage label to box layout
      percentFullLabel.setDisplayedMnemonic(Resource.getChar("SS_CARD_5_PERCENT_FULL_MNEMONIC"));
      m_ThresholdWarningPercentageSpinner.setLabelOf(percentFullLabel);
      box.add(m_ThresholdWarningPercentageSpinner);
      box.add(Box.createHorizontalStrut(COMPONENT_SPACING_4));
      box.add(percentFullLabel);

      layout.setConstraints(box, gc);
      this.add(box);

      this.add(Box.createVerticalStrut(20));

      gc.gridx = 0;
      layout.setConstraints(repositoryFullParamLabel, gc);
      this.add(repositoryFullParamLabel);

      m_FailSnapshotJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_SNAPSHOT"));
      m_FailBaseJRadioButton.setText(Resource.getString("RADIOBUTTON_FAIL_BASE"));
      m_FailSnapshotJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_SNAPSHOT_MNEMONIC"));
      m_FailBaseJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_FAIL_BASE_MNEMONIC"));

      fullPolicyGroup.add(m_FailSnapshotJRadioButton);
      fullPolicyGroup.add(m_FailBaseJRadioButton);

      layout.setConstraints(m_FailSnapshotJRadioButton, gc);
      this.add(m_FailSnapshotJRadioButton);

      layout.setConstraints(m_FailBaseJRadioButton, gc);
      this.add(m_FailBaseJRadioButton);

      // The constraints change only for the final glue component, so all earlier rows keep weighty
      // 0. With fill BOTH and weighty 1 the glue takes all spare vertical space, which keeps the
      // rows above packed at the top.
      gc.fill = GridBagConstraints.BOTH;
      gc.gridheight = GridBagConstraints.REMAINDER;
      gc.weighty = 1.0;
      Component glueStrut = Box.createGlue();
      layout.setConstraints(glueStrut, gc);
      this.add(glueStrut);

      // policy value 2 fails the snapshot, anything else fails the base volume
      if (repositoryFullPolicy.getValue() == RepositoryFullPolicy.REPFULLPOLICY_FAILSNAP)
      {
         m_FailSnapshotJRadioButton.setSelected(true);
      }
      else // fail base (default)
      {
         m_FailBaseJRadioButton.setSelected(true);
      }

      // set the tab sequence
      m_ThresholdWarningPercentageSpinner.setNextFocusableComponent(m_FailSnapshotJRadioButton);
      m_FailSnapshotJRadioButton.setNextFocusableComponent(m_FailBaseJRadioButton);
   }

   /**
    * Only events from the threshold spinner update the stored value; events from any other source
    * are ignored.
    */
   public void stateChanged(ChangeEvent e)
   {
      // keep the threshold value in step with the spinner
      if(e.getSource() == m_ThresholdWarningPercentageSpinner)
      {
         m_ThresholdWarning = m_ThresholdWarningPercentageSpinner.getValue();
      }
   }

   /**
    * Returns the spinner's last reported value, or the constructor's repositoryPercentFull if the
    * spinner has not changed since construction.
    */
   public int getRepositoryPercentFull()
   {
      return m_ThresholdWarning;
   }

   /**
    * Builds a new policy object on each call from the radio state: REPFULLPOLICY_FAILSNAP when the
    * snapshot button is selected, otherwise REPFULLPOLICY_FAILWRITES. A policy passed to the
    * constructor with any value other than FAILSNAP therefore comes back as FAILWRITES.
    */
   public RepositoryFullPolicy getRepositoryFullPolicy()
   {
      RepositoryFullPolicy repositoryFullPolicy = new RepositoryFullPolicy();
      if(m_FailSnapshotJRadioButton.isSelected())
      {
         repositoryFullPolicy.setValue(RepositoryFullPolicy.REPFULLPOLICY_FAILSNAP);
      }
      else
      {
         repositoryFullPolicy.setValue(RepositoryFullPolicy.REPFULLPOLICY_FAILWRITES);
      }
      return repositoryFullPolicy;
   }
}
