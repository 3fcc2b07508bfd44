/*
 * Builds the confirmation card of a volume copy wizard. The card summarizes the chosen source and
 * target volumes, an optional cloned snapshot with its repository, a copy-priority slider and
 * caution texts, above a confirmation panel with a text field. The card panel and the confirmation
 * panel are created once in the constructor. updatePreviewDialog rebuilds all other content from
 * the volumes and flags passed to it. Repository capacity and percent live in fields, so
 * updateRepositoryPercent and updateRepositoryCapacity must run before updatePreviewDialog for the
 * repository label to show them.
 */
package zaltevo.v1080api06.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.sam.util.JSliderPanel;
import zaltevo.v1080api06.sam.util.YesConfirmationPanel;
import zaltevo.v1080api06.shared.GlobalFeatureState;
import zaltevo.v1080api06.shared.TextAreaNoFocus;
import zaltevo.v1080api06.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

class VolumeCopyPreviewCard
{
  /**
   * Outer BorderLayout panel returned by getCard; updatePreviewDialog fills its regions.
   */
  private JPanel m_PreviewCard;
  /**
   * Replaced by a new slider on every updatePreviewDialog call and null until the first one, so
   * getPrioritySelection must not run before that call.
   */
  private JSliderPanel m_PrioritySliderPanel = null;
  private YesConfirmationPanel m_ConfirmPanel;
  /**
   * MessageFormat argument arrays shared between labels, so each label must be formatted before
   * its slots are overwritten for the next one.
   */
  private Object [] m_TwoArguments = new Object[2];
  private Object [] m_MessageParameters = new Object[3];
  /**
   * These defaults of 1 and 1.0 appear in the repository label unless the update methods store
   * other values first.
   */
  private int m_RepositoryCapacityPercent = 1;
  protected double m_RepositoryCapacity = 1.0;
  /**
   * Gap in pixels between the lower text areas of the main panel.
   */
  private static final int STRUT_SPACING_FOR_COMPONENTS = 5;

  public VolumeCopyPreviewCard(JButton confirmButton)
  {
    m_PreviewCard = new JPanel(new BorderLayout());
    // Holds the north region only until updatePreviewDialog puts the main panel there.
    m_PreviewCard.add(Box.createVerticalStrut(20), BorderLayout.NORTH);
    // Created once, so the confirmation panel and its button stay the same object across repeated
    // rebuilds of the card content.
    m_ConfirmPanel = new YesConfirmationPanel(confirmButton);
  }

  /**
   * Stacks, top to bottom, the preview message, source and target labels, caution, the optional
   * clone-snapshot section, the priority slider, the recommendation text, the optional non-DA
   * warning and the continue prompt, then places them into the card with the confirmation panel.
   * Each label is formatted from a resource pattern with its arguments filled in just before it.
   * Example: with cloneSnapshotIsCandidate false and nonDACopy true, the divider, clone text and
   * snapshot panel are left out, but the warning follows the recommendation text.
   */
  public void updatePreviewDialog(VolumeInterface sourceVolume,
                                  VolumeInterface targetVolume,
                                  VolumeCopyPriority selectedPriority,
                                  JButton confirmButton,
                                  String snapshotName,
                                  String snapshotRepositoryVolumeName,
                                  boolean cloneSnapshotIsCandidate,
                                  boolean nonDACopy)
  {
    JPanel mainPanel;
    JPanel targetPanel;
    JPanel snapshotPanel;
    ImageIcon volumeOptimalIcon = null;
    ImageIcon snapshotOptimalIcon = null;
    ImageIcon repositoryOptimalIcon = null;
    TextAreaNoFocus previewArea;
    TextAreaNoFocus cautionArea;
    TextAreaNoFocus confirmContinue;
    TextAreaNoFocus recommendedArea;
    TextAreaNoFocus cloneSnapshotArea = null;
    TextAreaNoFocus nonDACopyArea = null;
    JLabel srcVolLabel;
    JLabel tgtVolLabel;
    JLabel snapshotLabel;
    JLabel repositoryLabel;
    JSeparator divider;

    final int dialogHeight = 600;
    final int dialogWidth = 460;

    mainPanel = new JPanel();
    targetPanel = new JPanel();
    snapshotPanel = new JPanel();

    volumeOptimalIcon = Resource.getIcon("ICON_VOLUME_OPTIMAL");
    snapshotOptimalIcon = Resource.getIcon("ICON_ONLINE_SNAPSHOT_OPTIMAL");
    repositoryOptimalIcon = Resource.getIcon("ICON_ONLINE_REPOSITORY_OPTIMAL");

	divider = new JSeparator(JSeparator.HORIZONTAL);

	  // A fresh slider each call, so getPrioritySelection reads the one currently on the card; it
	  // takes the card background so it matches.
	  m_PrioritySliderPanel = new JSliderPanel(2, Resource.getString("COPY_PRIORITY_SLIDER_TITLE"),
        Resource.getString("COPY_PRIORITY_SLIDER_TEXT"), m_PreviewCard.getBackground());

    previewArea = (new TextAreaNoFocus(m_PreviewCard.getBackground(),
      Resource.getString("CREATE_COPY_PREVIEW_MSG")));

	divider.setForeground(m_PreviewCard.getBackground().darker());

    // Create the cloned snapshot content if required
    if (cloneSnapshotIsCandidate) {
        m_TwoArguments[0] = sourceVolume.getDisplayLabel();
        m_TwoArguments[1] = sourceVolume.getVolumeCapacity();
        cloneSnapshotArea = (new TextAreaNoFocus(m_PreviewCard.getBackground(), 
			  Resource.getString("CREATE_COPY_CLONE_SNAPSHOT_TEXT")));
        
		m_MessageParameters[0] = snapshotName;
		m_MessageParameters[1] = sourceVolume.getVolumeCapacity();
        // Slot 2 may still hold the repository percent from a previous call, so it is cleared
        // before the snapshot label is formatted from the same array.
        m_MessageParameters[2] = (Object)null;
        snapshotLabel = new JLabel(MessageFormat.format(
            Resource.getString("CLONE_SNAPSHOT_VOLUME"), m_MessageParameters));
		snapshotLabel.setIcon(snapshotOptimalIcon);

		// The repository label reads the capacity and percent fields; for example, a percent of 20
		// stored through updateRepositoryPercent fills slot 2 with 20.
		m_MessageParameters[0] = snapshotRepositoryVolumeName;
		m_MessageParameters[1] = DisplayCapacity.format(m_RepositoryCapacity,
			                               true).toString();
		m_MessageParameters[2] = m_RepositoryCapacityPercent;
		repositoryLabel = new JLabel(MessageFormat.format(
            Resource.getString("CLONE_SNAPSHOT_REPOSITORY"), m_MessageParameters));
		repositoryLabel.setIcon(repositoryOptimalIcon);

		// Two rows in one column, snapshot above repository, each indented 30 pixels from the left
		// and pinned to the top-left corner.
		snapshotPanel.setLayout(new GridBagLayout());
		GridBagConstraints snapshotConstraints = new GridBagConstraints();
		snapshotConstraints.gridx = 0;
		snapshotConstraints.gridy = 0;
		snapshotConstraints.weightx = 1.0;
		snapshotConstraints.insets = new Insets(5, 30, 5, 5);
		snapshotConstraints.anchor = GridBagConstraints.NORTHWEST;
		snapshotPanel.add(snapshotLabel, snapshotConstraints);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.weightx = 1.0;
		constraints.insets = new Insets(5, 30, 5, 5);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		snapshotPanel.add(repositoryLabel, constraints);
    } else {
        m_TwoArguments[0] = sourceVolume.getDisplayLabel();
        m_TwoArguments[1] = sourceVolume.getVolumeCapacity();
    }

    // Formatted now, before m_TwoArguments is overwritten with the target volume's label and
    // capacity.
    srcVolLabel = new JLabel(MessageFormat.format(Resource.getString("SOURCE_VOLUME"),
                                                  m_TwoArguments));
	srcVolLabel.setIcon(volumeOptimalIcon);

    m_TwoArguments[0] = targetVolume.getDisplayLabel();
    m_TwoArguments[1] = targetVolume.getVolumeCapacity();
    tgtVolLabel = new JLabel(MessageFormat.format(Resource.getString("TARGET_VOLUME"),
                                                  m_TwoArguments));
	tgtVolLabel.setIcon(volumeOptimalIcon);

	// Same two-row, 30-pixel indented grid as the snapshot panel, with the source on row 0 and the
	// target on row 1.
	targetPanel.setLayout(new GridBagLayout());
    GridBagConstraints targetConstraints = new GridBagConstraints();
    targetConstraints.gridx = 0;
    targetConstraints.gridy = 0;
    targetConstraints.weightx = 1.0;
    targetConstraints.insets = new Insets(5, 30, 5, 5);
    targetConstraints.anchor = GridBagConstraints.NORTHWEST;
    targetPanel.add(srcVolLabel, targetConstraints);
    // Reusing the constraints object is harmless because GridBagLayout copies the constraints when
    // a component is added, so these changes do not move the source label.
    targetConstraints.gridx = 0;
    targetConstraints.gridy = 1;
    targetConstraints.weightx = 1.0;
    targetConstraints.insets = new Insets(5, 30, 5, 5);
    targetConstraints.anchor = GridBagConstraints.NORTHWEST;
    targetPanel.add(tgtVolLabel, targetConstraints);

    if (nonDACopy) {
      nonDACopyArea = (new TextAreaNoFocus(m_PreviewCard.getBackground(),
          Resource.getString("NON_DA_COPY_WARNING_TEXT")));
    }

    cautionArea = (new TextAreaNoFocus(m_PreviewCard.getBackground(),
      Resource.getString("CREATE_COPY_CAUTION_TEXT")));

	confirmContinue = (new TextAreaNoFocus(m_PreviewCard.getBackground(),
      Resource.getString("CREATE_COPY_CONTINUE_CONFIRMATION")));
	recommendedArea = (new TextAreaNoFocus(m_PreviewCard.getBackground(),
	   Resource.getString("CREATE_COPY_USE_COPY_MGR_TEXT")));

	// Y_AXIS stacks components in the order they are added, so the order of the add calls below is
	// the on-screen order.
	mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

    mainPanel.add(Box.createVerticalStrut(5));
    mainPanel.add(previewArea);
    mainPanel.add(Box.createVerticalStrut(5));
	mainPanel.add(targetPanel);

	mainPanel.add(Box.createVerticalStrut(5));
    mainPanel.add(cautionArea);

	// The divider, clone text and snapshot panel were built only in the earlier branch on the same
	// flag, so they are added only here.
	if (cloneSnapshotIsCandidate) {
        mainPanel.add(Box.createVerticalStrut(5));
        mainPanel.add(divider);    
        mainPanel.add(Box.createVerticalStrut(5));
        mainPanel.add(cloneSnapshotArea);
        mainPanel.add(Box.createVerticalStrut(5));
        mainPanel.add(snapshotPanel);
    }

    mainPanel.add(Box.createVerticalStrut(5));
    mainPanel.add(m_PrioritySliderPanel);
	mainPanel.add(recommendedArea);
	// nonDACopyArea exists only when this flag is set, matching the branch that created it.
	if (nonDACopy) {
	  mainPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
	  mainPanel.add(nonDACopyArea);
	}

    mainPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
    mainPanel.add(confirmContinue);
    mainPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
	m_PreviewCard.add(Box.createHorizontalStrut(5), BorderLayout.WEST);
    // BorderLayout lays out one component per region, so the main panel takes the north slot that
    // the constructor's strut held.
    m_PreviewCard.add(mainPanel, BorderLayout.NORTH);
    // With no constraint, BorderLayout puts this strut in the center region, between the main
    // panel and the confirmation panel.
    m_PreviewCard.add(Box.createVerticalStrut(5));
    m_PreviewCard.add (m_ConfirmPanel,BorderLayout.SOUTH);
	m_PreviewCard.add(Box.createHorizontalStrut(5), BorderLayout.EAST);
  }

  /**
   * Stores the percent shown in the repository label; it shows up at the next updatePreviewDialog
   * call.
   */
  public void updateRepositoryPercent(int percentCapacity)
  {
      m_RepositoryCapacityPercent = percentCapacity;
  }

  /**
   * Stores the capacity formatted into the repository label; it shows up at the next
   * updatePreviewDialog call.
   */
  public void updateRepositoryCapacity(double snapshotRepositoryVolumeCapacity)
  {
      m_RepositoryCapacity = snapshotRepositoryVolumeCapacity;
  }

  public void setInitialFocus()
  {
    m_ConfirmPanel.requestFocusOnTextField();
  }

  public JPanel getCard()
  {
    return m_PreviewCard;
  }

  /**
   * Reads the slider built by the latest updatePreviewDialog call.
   */
  public int getPrioritySelection()
  {
    return m_PrioritySliderPanel.getValue();
  }

  /**
   * Empties the confirmation field and puts focus back on it so the user can type into it again.
   */
  public void clearYesConfirmString()
  {
    m_ConfirmPanel.clearConfirmationText();
    m_ConfirmPanel.requestFocusOnTextField();
  }

  private String getWarningText(VolumeInterface sourceVolume, VolumeInterface targetVolume)
  {
	  VolumeGroupInfo srcGroupInfo = getVolumeGroupInfo(sourceVolume);
	  VolumeGroupInfo tgtGroupInfo = getVolumeGroupInfo(targetVolume);
	  String warningMsg = new String();

	  if ( (srcGroupInfo.getSecurityType().getValue() == 3)
		   &&
		   (tgtGroupInfo.getSecurityType().getValue() != 3) )
	  {
		if (tgtGroupInfo.getSecurityType().getValue() == 2)
		   warningMsg = Resource.getString("WARNING_TARGET_VOLUME_SECURE_CAPABLE");
		else if (tgtGroupInfo.getSecurityType().getValue() == 1)
	  	   warningMsg = Resource.getString("WARNING_TARGET_VOLUME_NOT_SECURE_CAPABLE");
	  }
	  if(!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT)){
		  if( sourceVolume.getVolumeProtectionType().equalsIgnoreCase("1") &&
				  targetVolume.getVolumeProtectionType().equalsIgnoreCase("0")){
			  warningMsg = Resource.getString("WARNING_TARGET_VOLUME_NOT_PI_ENABLED");
		  }
	  }
	  Trace.println(71, Level.INFO, "VolumeCopyPreviewCard:getWarningText():" +
			  "VolumeCopyPreviewCard:getWarningText(): warning message "+warningMsg);
	  return warningMsg;
  }

  private VolumeGroupInfo getVolumeGroupInfo(VolumeInterface volume)
  {
	  VolumeGroupInfo volGrpInfo;
	  // A snapshot volume takes the volume group of its base volume
	  if(volume.getVolumeType() == 1)
	  {
	  		VolumeInfo baseVolumeInfo = (VolumeInfo)((SnapshotVolumeInfo)volume).getBaseVolumeInfo();
	  		volGrpInfo = ((VolumeInfo)baseVolumeInfo).getVolumeGroupInfo();
	  }
	  else
	  {
		  volGrpInfo = volume.getVolumeGroupInfo();
	  }
	  Trace.println(71, Level.INFO, "VolumeCopyPreviewCard:getVolumeGroupInfo():" +
			  "VolumeCopyPreviewCard:getWarningText(): volumeGroupInfo "+volGrpInfo);
	  return volGrpInfo;
  }

}
