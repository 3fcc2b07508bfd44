package zaltevo.v1084api04.sam.volumecopy;

import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.JSliderPanel;
import zaltevo.v1084api04.sam.util.YesConfirmationPanel;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.wizard.ContentPanel;

import java.text.MessageFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Panel displaying a preview of the copy that is about to be performed. The specific wording of the intro and confirmation
 * text is supplied by the caller.
 * <p>
 * The preview panel is initialized by reference to the source and target volumes (used for displaying their names and capacities). If
 * the source has a protection type (PI) and the target does not, a warning message is displayed.
 */
class VolumeCopyPreviewPanel extends ContentPanel
{
  
  /** Slider panel used to select the copy priority.*/
  private JSliderPanel m_PrioritySliderPanel;
  /** Source volume.*/
  private VolumeInterface m_Source;
  /** Target volume.*/
  private VolumeInterface m_Target;
  /** Flag selecting the online caution text and the additional text label.*/
  private boolean m_CloneCopy;
  /** Flag set true if source has a non-zero PI type and target has PI type 0.*/
  private boolean m_PiMismatch;

  /** Panel focused on field for user to indicate YES. */
  private YesConfirmationPanel m_ConfirmPanel;

  /** Text displayed above source/target information.*/
  private String m_IntroText; 
  
  /** Text displayed above the confirmation field.*/
  private String m_ConfirmationText; 

  /**
   * Constructor
   * @param nextButton Button handed to the confirmation panel.
   * @param introLabelText Text displayed above source/target information.
   * @param confirmText Text displayed above the confirmation field.
   */
  VolumeCopyPreviewPanel(final JButton nextButton, final String introLabelText, final String confirmText)
  {
    m_IntroText  = introLabelText;
    m_ConfirmationText = confirmText;
    m_ConfirmPanel = new YesConfirmationPanel(nextButton);
  }

  /**
   * Wipes the previously displayed information and redraws the panel with new content.
   * @param source Source volume.
   * @param target Target volume.  
   * @param cloneCopy Flag selecting the online caution text and the additional text label.
   */
  void update(final VolumeInterface source, final VolumeInterface target, final boolean cloneCopy)
  {
    m_Source = source;
    m_Target = target;
    m_CloneCopy = cloneCopy;
    
    m_PiMismatch = ((source.getProtectionType().getValue() != 0) &&
                    (target.getProtectionType().getValue() == 0));
   
    initializeComponents();
    m_ConfirmPanel.clearConfirmationText();
  }
  
  /**
   * Returns the current position of the priority slider.
   * @return Slider value.
   */
  int getPrioritySelection()
  {
  	return m_PrioritySliderPanel.getValue();
  }
  
  void setInitialFocus()
  {
    m_ConfirmPanel.requestFocusOnTextField();
  }
  
  /**
   * Rebuilds and redraws the entire panel.
   */
  private void initializeComponents()
  {
    m_PrioritySliderPanel = new JSliderPanel(2, 
                                             Resource.getString("COPY_PRIORITY_SLIDER_TITLE"), 
                                             Resource.getString("COPY_PRIORITY_SLIDER_TEXT"), 
                                             getBackground());
    

    JLabel introLabel = new JLabel(m_IntroText);
    JPanel sourceTargetPanel = buildSourceTargetPanel(m_Source, m_Target);
    JLabel wornLifeCautionLabel;
    if (m_CloneCopy)
    {
      wornLifeCautionLabel = new JLabel(Resource.getString("CREATE_COPY_CAUTION_TEXT_ONLINE"));
    }
    else
    {
      wornLifeCautionLabel = new JLabel(Resource.getString("CREATE_COPY_CAUTION_TEXT_OFFLINE"));
    }

    JLabel confirmationLabel = new JLabel(m_ConfirmationText);

    removeAll();
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    ParallelGroup hGroup =
        layout.createParallelGroup()
            .addComponent(introLabel)
            .addComponent(sourceTargetPanel)
            .addComponent(m_PrioritySliderPanel)
            .addComponent(wornLifeCautionLabel)
            .addComponent(confirmationLabel)
            .addComponent(m_ConfirmPanel);

    SequentialGroup vGroup =
        layout.createSequentialGroup()
            .addComponent(introLabel)
            .addPreferredGap(ComponentPlacement.UNRELATED)       
            .addComponent(sourceTargetPanel)
            .addPreferredGap(ComponentPlacement.UNRELATED);
    
    if (m_CloneCopy)
    {
      JLabel additionalTextLabel = new JLabel(Resource.getString("CREATE_COPY_ADDITIONAL_TEXT"));
      vGroup.addComponent(additionalTextLabel)
            .addPreferredGap(ComponentPlacement.UNRELATED);
      hGroup.addComponent(additionalTextLabel);
    }
          
    vGroup.addComponent(m_PrioritySliderPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addPreferredGap(ComponentPlacement.UNRELATED)
          .addComponent(wornLifeCautionLabel)
          .addPreferredGap(ComponentPlacement.UNRELATED);
    
    if (m_PiMismatch)
    {
      JLabel pitypeMismatchLabel = new JLabel(Resource.getString("NON_DA_COPY_WARNING_TEXT"));    
      vGroup.addComponent(pitypeMismatchLabel)
            .addPreferredGap(ComponentPlacement.UNRELATED);
      hGroup.addComponent(pitypeMismatchLabel);
    }
          
    vGroup.addComponent(confirmationLabel)
          .addPreferredGap(ComponentPlacement.UNRELATED)
          .addComponent(m_ConfirmPanel);
          
    layout.setHorizontalGroup(hGroup);
    layout.setVerticalGroup(vGroup);
    
    setFocusedComponent(m_ConfirmPanel.getDefaultFocusComponent());
  }

  /**
   * Builds a panel displaying the names and capacities of the source and target volumes.
   * 
   * @param source The source volume.
   * @param target The target volume.
   * 
   * @return The source/target panel.
   */
  private JPanel buildSourceTargetPanel(final VolumeInterface source, final VolumeInterface target)
  {    
    JLabel sourceLabel = new JLabel(Resource.getString("SOURCE_LABEL"));
    sourceLabel.setIcon(VolumeUtils.getVolumeIcon(source.getVolumeType()));
    JLabel targetLabel = new JLabel(Resource.getString("TARGET_LABEL"));
    targetLabel.setIcon(VolumeUtils.getVolumeIcon(target.getVolumeType()));
    JLabel sourceValueLabel = new JLabel(MessageFormat.format(Resource.getString("SOURCE_TARGET_VALUE"), 
                                                              VolumeUtils.getVolumeTypeAndName(source),
                                                              DisplayCapacity.format(source.getCapacity(), true)));
    JLabel targetValueLabel = new JLabel(MessageFormat.format(Resource.getString("SOURCE_TARGET_VALUE"), 
                                                              VolumeUtils.getVolumeTypeAndName(target),
                                                              DisplayCapacity.format(target.getCapacity(), true)));
    
    JPanel snapshotPanel = new JPanel();
    GroupLayout layout = new GroupLayout(snapshotPanel);
    snapshotPanel.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createSequentialGroup()
            .addGap(18)
            .addGroup(layout.createParallelGroup()
                            .addComponent(sourceLabel)
                            .addComponent(targetLabel))
            .addPreferredGap(ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup()
                            .addComponent(sourceValueLabel)
                            .addComponent(targetValueLabel))
                );
    layout.setVerticalGroup(
        layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(sourceLabel)
                            .addComponent(sourceValueLabel))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(targetLabel)
                            .addComponent(targetValueLabel))
                );
    
    return snapshotPanel;
  }
}
