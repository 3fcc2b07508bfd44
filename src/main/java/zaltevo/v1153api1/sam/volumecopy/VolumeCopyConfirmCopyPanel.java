package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.shared.wizard.PanelChangeListener;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;

public class VolumeCopyConfirmCopyPanel extends ModelContentPanel
                                        implements UserInterfaceConstants,
                                                   PanelChangeListener
{
   private TextAreaNoFocus  m_ChoicesLabel;
   
   private YesConfirmationPanel  m_ConfirmPanel;
   
   private boolean  m_IsDataValid = false;

   public VolumeCopyConfirmCopyPanel(Map theModel, boolean theReadOnlyFlag)
   {
      super(theModel,theReadOnlyFlag);
      
      setLayout(new GridBagLayout());
      
      setOpaque(false);
      
      JLabel label = null;
      
      GridBagConstraints gridBagConstraints = null;
      
     /*
      **********************************************************
      * Create the introductory label and add it to the panel.
      **********************************************************
      */
      label = new JLabel(Resource.getString("EMBEDDED_CONFIRM_INTRO"));
      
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
      ************************************************************************
      * Create the text pane used to display the choices specified by the
      * user for the volume copy and add it to the panel.  Its text is
      * filled in by refresh().
      ************************************************************************
      */
      m_ChoicesLabel = new TextAreaNoFocus();
      
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill        = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx     = 0.0;
      gridBagConstraints.weighty     = 0.0;
      gridBagConstraints.gridx       = 0;
      gridBagConstraints.gridy       = 1;
      gridBagConstraints.anchor      = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets      = new Insets(12,0,0,0);
      
      m_ChoicesLabel.setOpaque(false);
      add(m_ChoicesLabel,gridBagConstraints);
      
     /*
      * Create the warning label and add it to the panel.
      */
      label = new JLabel(Resource.getString("EMBEDDED_CONFIRM_WARNING"));
      
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill      = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx   = 0.0;
      gridBagConstraints.weighty   = 0.0;
      gridBagConstraints.gridx     = 0;
      gridBagConstraints.gridy     = 2;
      gridBagConstraints.anchor    = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets    = new Insets(12,0,0,0);
      
      add(label,gridBagConstraints);
      
     /*
      ******************************************************************
      * Create the volume copy confirmation panel.
      ******************************************************************
      */
      m_ConfirmPanel = YesConfirmationPanel.buildYesPanelLeft();
      
      m_ConfirmPanel.setChangeListener(this);
      
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill        = GridBagConstraints.BOTH;
      gridBagConstraints.weightx     = 0.0;
      gridBagConstraints.weighty     = 1.0;
      gridBagConstraints.gridx       = 0;
      gridBagConstraints.gridy       = 3;
      gridBagConstraints.anchor      = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets      = new Insets(12,0,0,0);
      
      add(m_ConfirmPanel,gridBagConstraints);
      
      setFocusedComponent(m_ConfirmPanel.getDefaultFocusComponent());
   }
   
   public void refresh()
   {
      boolean            createVolumeFlag  = false;
      Object[]           arguments         = new Object[6];
      Vector             oneElement        = new Vector(1);
      VolumeCandidateInfo  newVolCandInfo  = null;
      VolumeInterface      sourceVolume      = null;
      VolumeInterface      tmpVolume         = null;
      long                capacity          = 0;
      String              labelObject       = null;
      String              volumeGroupObject = null;
      
      sourceVolume = (VolumeInterface)(getModel().get("VOL_COPY_SOURCE_VOLUME"));
      
      createVolumeFlag =
         ((Boolean)(getModel().get("VOL_COPY_CREATE_NEW_VOLUME"))).
            booleanValue();
      
     /*
      **********************************************************************
      * See whether the target volume should be newly created or not.
      * If so, then form the values to be displayed accordingly.
      * Otherwise they will come from the existing volume.
      *
      * NOTE: If a volume is to be created, then its capacity is the
      * same as the capacity of the source volume.
      **********************************************************************
      */
      if ( createVolumeFlag )
      {
         labelObject = (String)(getModel().get("VOL_COPY_NEW_VOLUME_NAME"));
         
         capacity = sourceVolume.getCapacity();
         
        /*
         *************************************************************************
         * See whether there was available capacity on an existing volume group
         * or not, and thus which text format should be used to display the
         * information about this aspect.
         *************************************************************************
         */
         newVolCandInfo =
            (VolumeCandidateInfo)(getModel().get("VOL_COPY_NEW_VOLUME_CANDIDATE"));
         
         if ( newVolCandInfo.getFreeExtentInfo() != null )
         {
            oneElement.removeAllElements();
            oneElement.
               addElement(
                  newVolCandInfo.getFreeExtentInfo().getVolumeGroupInfo().
                     getSequenceNum());
            
            volumeGroupObject = MessageFormat.format(Resource.getString("EMBEDDED_CONFIRM_EXISTING_VOLUME_GROUP"),oneElement.toArray());
         }
         else
            volumeGroupObject = Resource.getString("EMBEDDED_CONFIRM_NEW_VOLUME_GROUP");
      }
      else
      {
         tmpVolume = (VolumeInterface)getModel().get("VOL_COPY_TARGET_VOLUME");
         
         labelObject  = tmpVolume.getDisplayLabel();
         
         oneElement.removeAllElements();
         oneElement.addElement(tmpVolume.getVolumeGroupInfo().getSequenceNum());
         
         volumeGroupObject = MessageFormat.format(Resource.getString("EMBEDDED_CONFIRM_EXISTING_VOLUME_GROUP"),oneElement.toArray());
         
         capacity = tmpVolume.getCapacity();
      }
      
     /*
      *******************************************************
      * Collect all the arguments that will be substituted
      * into the message shown in the text pane.
      *******************************************************
      */
      arguments[0] = sourceVolume.getDisplayLabel();
      
     /*
      ***********************************************
      * Calculate the capacity object to display.
      ***********************************************
      */
      DisplayCapacity displayCapacity =
         new DisplayCapacity();
      
      displayCapacity.setMinimumFractionDigits(0);
      
      arguments[1] = displayCapacity.format(sourceVolume.getCapacity());
      
      arguments[2] = labelObject;
      
      arguments[3] = volumeGroupObject;
      
      arguments[4] = displayCapacity.format(capacity);
      
      arguments[5] =
         SamUtilities.getVolumeCopyPriority(
            (Integer)(getModel().get("VOL_COPY_COPY_PRIORITY")));
      
     /*
      *******************************************************
      * Format the string that will be presented to the
      * user and set it as the text of the text pane.
      *******************************************************
      */
      m_ChoicesLabel.setText(
         MessageFormat.format(
            Resource.getString("EMBEDDED_CONFIRM_CHOICES_LABEL"),
            arguments));
      
      m_IsDataValid = false;
      
      m_ConfirmPanel.clearConfirmationText();
      
      m_ConfirmPanel.requestFocusOnTextField();
      
      fireValidityChanged(m_IsDataValid);
   }
   
   public boolean isDataValid()
   {
      return m_IsDataValid;
   }
   
   public void validityChanged(boolean theValue)
   {
      m_IsDataValid = theValue;
      
      fireValidityChanged(m_IsDataValid);
   }
   
   public void requestClose()
   {
   }
   
   public void requestSetDefaultButton(JButton theComponent)
   {
   }
   
   public void requestResetDefaultButton()
   {
   }

   public void dataChanged(boolean hasDataChanged)
   {
   }
}
