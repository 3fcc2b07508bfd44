/*
 * Lets the user choose a copy priority on a five-step slider and writes the choice into the shared
 * wizard model. The constructor stacks an intro label, a mnemonic label bound to the slider, and
 * the slider itself in one grid column, then makes the slider the focused component. updateModel
 * stores the slider value under VOL_COPY_COPY_PRIORITY, the key that
 * VolumeCopyConfirmCopyPanel.refresh reads back to show the priority.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Dictionary;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.UIManager;

/**
 * Panel for selecting the priority for a volume copy that is being created.
 *
 */
public class VolumeCopySelectPriorityPanel extends ModelContentPanel
                                           implements UserInterfaceConstants
{
   private JSlider   m_PrioritySlider;
   
   /**
    * Fixed pixel width of the slider; its height stays whatever the slider itself prefers.
    */
   private static final int SLIDER_WIDTH = 400;
   
   public VolumeCopySelectPriorityPanel(Map theModel, boolean theReadOnlyFlag)
   {
      super(theModel,theReadOnlyFlag);
      
      JLabel label = null;
      
      GridBagConstraints gridBagConstraints = null;
      
     /*
      ****************************************************************
      * Create a blank label that will be used if no other label is
      * to be used for the tick.
      ****************************************************************
      */
      JLabel noLabel = new JLabel();
      
     /*
      ***********************************************************************
      * Make sure to set the layout for the panel.  Then create the label
      * that will explain the purpose of the panel.
      ***********************************************************************
      */
      setLayout(new GridBagLayout());
      
      setOpaque(false);
      
      label = new JLabel(Resource.getString("EMBEDDED_PRIORITY_INTRO"));
      
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill      = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx   = 1.0;
      gridBagConstraints.weighty   = 0.0;
      gridBagConstraints.gridx     = 0;
      gridBagConstraints.gridy     = 0;
      gridBagConstraints.anchor    = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets    = new Insets(0,0,0,0);
      
      add(label,gridBagConstraints);
      
     /*
      ********************************************************************
      * Reset variable values, create the preceding label to the slider
      * and add it to the panel.
      ********************************************************************
      */
      label = new JLabel(Resource.getString("EMBEDDED_PRIORITY_SLIDER_LABEL"));
      
      // The mnemonic moves focus to the slider, because setLabelFor binds this label to it below.
      label.setDisplayedMnemonic(Resource.getChar("EMBEDDED_PRIORITY_SLIDER_LABEL_MNEMONIC"));
      
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill        = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx     = 0.0;
      gridBagConstraints.weighty     = 0.0;
      gridBagConstraints.gridx       = 0;
      gridBagConstraints.gridy       = 1;
      gridBagConstraints.anchor      = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets      = new Insets(12,0,0,0);
      
      add(label,gridBagConstraints);
      
     /*
      **************************************************************
      * Reset the constraints used to layout the slider, create the
      * slider with priorities 0 to 4 (default 2), format the
      * slider as appropriate, and then add it to the panel.
      **************************************************************
      */
      m_PrioritySlider =
         new JSlider(
            0,
            4,
            2);
      
      label.setLabelFor(m_PrioritySlider);
      
      // Snapping, with a major tick every 1, keeps the value on the whole numbers 0 to 4.
      m_PrioritySlider.setSnapToTicks(true);
      m_PrioritySlider.setValueIsAdjusting(true);
      m_PrioritySlider.setPaintTicks(true);
      m_PrioritySlider.setMajorTickSpacing(1);
      // Order matters here. With a major tick spacing already set, turning labels on makes the
      // slider build its standard numeric label table, which getLabelTable returns below for
      // editing.
      m_PrioritySlider.setPaintLabels(true);
      m_PrioritySlider.setBackground(UIManager.getColor("content.bkgColor"));
      
      label.setLabelFor(m_PrioritySlider);
      
      Dictionary table = m_PrioritySlider.getLabelTable();
      
      noLabel.setOpaque(false);
      
      // The numeric labels are replaced. The two ends show the priority names for 0 and 4, and
      // ticks 1 to 3 all get the shared blank label, so only the ends carry text.
      table.put(
         new Integer(0),
         new JLabel(
            SamUtilities.getVolumeCopyPriority(
               0)));
      
      table.put(new Integer(1),noLabel);
      table.put(new Integer(2),noLabel);
      table.put(new Integer(3),noLabel);
      table.put(
         new Integer(4),
         new JLabel(
            SamUtilities.getVolumeCopyPriority(
               4)));
            
      // Setting the table back makes the slider pick up the edited entries.
      m_PrioritySlider.setLabelTable(table);
      
      m_PrioritySlider.setPreferredSize(
         new Dimension(
            SLIDER_WIDTH,
            m_PrioritySlider.getPreferredSize().height));
      
      // Minimum and maximum both equal the preferred size, and fill is NONE, so the layout keeps
      // the slider at 400 pixels wide.
      m_PrioritySlider.setMinimumSize(m_PrioritySlider.getPreferredSize());
      m_PrioritySlider.setMaximumSize(m_PrioritySlider.getPreferredSize());
      
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill        = GridBagConstraints.NONE;
      gridBagConstraints.weightx     = 0.0;
      gridBagConstraints.weighty     = 0.0;
      gridBagConstraints.gridx       = 0;
      gridBagConstraints.gridy       = 2;
      gridBagConstraints.anchor      = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets      = new Insets(6,0,0,0);
      
      add(m_PrioritySlider,gridBagConstraints);
      
      setFocusedComponent(m_PrioritySlider);
   }
   
   /**
    * Always returns true and ignores theValidityFlag, so every slider value is accepted. The value
    * is stored as an Integer from 0 to 4; leaving the slider untouched stores 2.
    */
   public boolean updateModel(boolean theValidityFlag)
   {
      getModel().put(
         "VOL_COPY_COPY_PRIORITY",
         new Integer(m_PrioritySlider.getValue()));
      
      return true;
   }
}
