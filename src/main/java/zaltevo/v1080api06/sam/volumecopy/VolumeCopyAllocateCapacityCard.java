package zaltevo.v1080api06.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.FreeExtentInfo;
import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeCandidateInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.sam.util.ExceptionHandler;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.util.SpinBox;
import zaltevo.v1080api06.sam.volume.VolumeUtils;
import zaltevo.v1080api06.shared.BackgroundTask;
import zaltevo.v1080api06.shared.BackgroundTaskComplete;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.QuickHelpButton;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.FreeExtentRef;
import zaltevo.v1080api06.symbol.RAIDLevel;
import zaltevo.v1080api06.symbol.VolumeCandidate;
import zaltevo.v1080api06.symbol.VolumeRef;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class VolumeCopyAllocateCapacityCard
	implements ActionListener, ListSelectionListener, ChangeListener, BackgroundTaskComplete
{
	private static final int DIFFERENT_PANEL_VERTICAL_SPACING = 8;
	private static final int ASSOCIATED_COMPONENTS_VERTICAL_SPACING = 4;

	/**
	 * A number to use when converting a whole number percentage to a
	 * fractional value. For example, after reading 75 from a spinner,
	 * multiply by this constant to obtain the representative
	 * fractional value; in this example, it would be 0.75.
	 */
	private static final double PERCENTAGE_FACTOR = 0.01;
	
	/**
	 * A number to use for converting a fractional number to a whole number percentage.
	 * For example, after reading .75 from somewhere, multiply by this constant to
	 * convert the fractional value to the representative whole percentage value; in
	 * this example, it would be 75. 
	 */
	private static final int PERCENTAGE_MULTIPLY = 100;
	
	/** The minimum percentage allowed for the repository capacity. */
	private static final int REP_CAPACITY_PERCENTAGE_MIN = 1;
	
	/** The maximum percentage allowed for the repository capacity. */
	private static final int REP_CAPACITY_PERCENTAGE_MAX = 120;
	
	private static final int SPINBOX_MAX_CHARACTERS = 3;
	
	private double m_Min_Repository_Size = 8388608;
	private JRadioButton m_SameFreeCapacityJRadioButton = new JRadioButton();
	private JRadioButton m_OtherFreeCapacityJRadioButton = new JRadioButton();
	private SpinBox m_RepositoryCapacityPercentageSpinner = new SpinBox();
	private JList m_SameVolGroupJList = new JList();
	private JList m_OtherVolGroupJList = new JList();
	private Vector m_SameVGFreeCap = new Vector();
	private Vector m_OtherVGFreeCap = new Vector();
	private FreeExtentInfo[] m_FreeExtents = null;
	private VolumeCandidate m_VolCandidateSaved = null;
	private VolumeCandidateInfo[] m_FEVolCandidateInfos = null;
	private Object[] m_MessageParameters = new Object[4];
	private String m_FormattedCapacity = Resource.getString("SS_0_GB_CAPACITY_STRING");

	private Window m_Parent;
	private StorageArrayFacade m_StorageArrayFacade;
	private HelpBroker m_HelpBroker;

	private JPanel m_AllocateCapacityCard;
	private StorageArrayInfo m_StorageArrayInfo;
	
	private JLabel m_CapacityUsedFromLabel = new JLabel();
	private JLabel m_FreeCapacityRemainingLabel = new JLabel();
	
	private JLabel m_RepositoryCapacityLabel = new JLabel();
	private JLabel m_RepositoryCapLocLabel = new JLabel();
	
	private JLabel m_FinalRepositoryCapacityLabel = new JLabel();
	private JLabel m_ThresholdWarningLabel = new JLabel();
	private JLabel m_RepositoryNameLabel1 = new JLabel();
	
	private SpinBox m_ThresholdWarningPercentageSpinner = new SpinBox();
	
	private BusyWindow m_BusyWindow;
		
	protected String m_SnapshotVolumeName="";
	protected String m_RepositoryName="";
	protected int m_ThresholdWarning = SamUtilities.getDefaultWarningThresholdPercent();
	protected int m_RepositoryCapacityPercentage = SamUtilities.getDefaultRepositorySizePercent();
	protected long m_ExtentSize;
	protected double m_RepositoryCapacity = 1.0;
	protected VolumeCandidate m_VolCandidate = null;
	protected VolumeInfo m_BaseVolume = null;
	
	/**
	 * Constructor.
	 * The card is not built until createAllocateCapacityCard() is called.
	 * @param parentWindow
	 * @param facade
	 * @param createCloneBaseVolume
	 * @param helpBroker
	 */
	public VolumeCopyAllocateCapacityCard(Window parentWindow, StorageArrayFacade facade, VolumeInterface createCloneBaseVolume,
		HelpBroker helpBroker)
	{
		m_Parent = parentWindow;
		m_BaseVolume = (VolumeInfo)facade.getStorageArrayInfo().getVolumeInfoFor(
			(VolumeRef)createCloneBaseVolume.getSymbolReference());
		m_StorageArrayFacade = facade;
		m_HelpBroker = helpBroker;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_ExtentSize = createCloneBaseVolume.getCapacity();
		m_Min_Repository_Size = m_StorageArrayInfo.getFeatureParameters().getMinRepositorySize();

		m_AllocateCapacityCard = new JPanel();
	}

	/**
	 * Handles the case where the free capacity radio button from the
	 * same volume group is selected, or the radio button from a
	 * different volume group is selected.
	 * @param theEvent The event to be processed.
	 */
	public void actionPerformed(ActionEvent theEvent)
	{
		Object aSource = theEvent.getSource();
		
		if(aSource == m_SameFreeCapacityJRadioButton)
                {
			setSameFreeCapacityData();
		}
		else if(aSource == m_OtherFreeCapacityJRadioButton)
		{
			m_OtherVolGroupJList.setEnabled(true);
			m_SameVolGroupJList.clearSelection();
			m_SameVolGroupJList.setEnabled(false);

			m_VolCandidate = getPreferredFreeExtentInfo(m_OtherVGFreeCap).getVolumeCandidate();
			m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
			if (m_VolCandidate != null)
			{
				updateCapacityUsedFromLabel();
					updateFreeCapacityLocLabel();
				updateFreeCapacityRemainingLabel();
				updateRepositoryCapPercentageMax();
			}
		}
		
	}

	/**
	 * Builds the card's components. Card construction is not done 
	 * until this method is invoked.
	 */
	protected void createAllocateCapacityCard()
	{
		// Declare panel components
		JPanel aCapacityPanel = new JPanel();
		JLabel mySnapshotCapacityLabel = new JLabel();
		JLabel myBaseVolGroupLabel = new JLabel();
		JPanel aPopUpOptionPanel = new JPanel();
		JLabel anInstructionalLabel = new JLabel();
		JLabel specifyRepositoryPercentageLabel = new JLabel();
		JLabel maxRepCapLabel = new JLabel();
		JLabel snapshotNameLabel1 = new JLabel();
		JScrollPane sameVolGroupScrollPane = new JScrollPane(m_SameVolGroupJList);
		JScrollPane otherVolGroupScrollPane = new JScrollPane(m_OtherVolGroupJList);
		ButtonGroup fcRadioGroup = new ButtonGroup();
		SelectFreeCapListRenderer aFreeListRenderer = new SelectFreeCapListRenderer();

		// Remove all components from the panel
		m_AllocateCapacityCard.removeAll();

		// Begin construction of this panel component.  Use a BorderLayout for the card panel
		// and a vertical BoxLayout for the popup option panel.
		m_AllocateCapacityCard.setLayout(new BorderLayout());
		aPopUpOptionPanel.setLayout(new BoxLayout(aPopUpOptionPanel, BoxLayout.Y_AXIS));
		
		// The section header panel is where we place the snapshotVolumeName, repositoryCapacity and 
		// baseVolumeGroup labels
		m_SameFreeCapacityJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_SAME_GROUP_CAPACITY_MNEMONIC"));
		m_OtherFreeCapacityJRadioButton.setMnemonic(Resource.getChar("RADIOBUTTON_OTHER_GROUP_CAPACITY_MNEMONIC"));
		anInstructionalLabel.setText(Resource.getString("SS_ALLOCATE_CARD_INTRO_TEXT"));
		
		m_SnapshotVolumeName = SamUtilities.getCloneSnapshotName((VolumeInfo)
		m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor((VolumeRef)m_BaseVolume.getSymbolReference()),
			m_StorageArrayFacade.getStorageArrayInfo());

		m_RepositoryName = SamUtilities.getCloneRepositoryName((VolumeInfo)
		m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor((VolumeRef)m_BaseVolume.getSymbolReference()),
			m_StorageArrayFacade.getStorageArrayInfo());

		m_MessageParameters[0] = m_SnapshotVolumeName;
		m_MessageParameters[1] = null;
		m_MessageParameters[2] = null;
		m_MessageParameters[3] = null;

		snapshotNameLabel1.setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_SNAPSHOT_NAME"), m_MessageParameters));

		m_MessageParameters[0] = m_RepositoryName;
		m_MessageParameters[1] = null;
		m_MessageParameters[2] = null;
		m_MessageParameters[3] = null;

		m_RepositoryNameLabel1.setText(MessageFormat.format(
			Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_NAME"), m_MessageParameters));
		
		m_FormattedCapacity = DisplayCapacity.format(m_BaseVolume.getCapacity(), true).toString();
		
		m_MessageParameters[0] = m_FormattedCapacity;
		m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
		m_MessageParameters[2] = null;
		m_MessageParameters[3] = null;
		
		mySnapshotCapacityLabel.setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_BASE_VOL_CAPACITY"), m_MessageParameters));

		m_MessageParameters[0] = m_BaseVolume.getVolumeGroupInfo().getUserAssignedLabel();
		m_MessageParameters[1] = new Integer(SamUtilities.getRAIDLevelDisplayValue(m_StorageArrayInfo, m_BaseVolume));
		m_MessageParameters[2] = null;
		m_MessageParameters[3] = null;

		myBaseVolGroupLabel.setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_VOL_GROUP_OF_BASE_VOL"), m_MessageParameters));
			
		m_SameVolGroupJList.setCellRenderer(aFreeListRenderer);
			m_SameVolGroupJList.addListSelectionListener(this);
		m_SameVolGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		m_OtherVolGroupJList.setCellRenderer(aFreeListRenderer);
			m_OtherVolGroupJList.addListSelectionListener(this);
		m_OtherVolGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		m_SameFreeCapacityJRadioButton.addActionListener(this);
		m_OtherFreeCapacityJRadioButton.addActionListener(this);

		fcRadioGroup.add(m_SameFreeCapacityJRadioButton);
		fcRadioGroup.add(m_OtherFreeCapacityJRadioButton);
		
		JPanel headerPanel = new JPanel();
		GroupLayout headerPanelLayout = new GroupLayout(headerPanel);
		headerPanel.setLayout(headerPanelLayout);
		headerPanelLayout.setAutoCreateGaps(true);
		
		headerPanelLayout.setHorizontalGroup(
			headerPanelLayout.createParallelGroup().addComponent(anInstructionalLabel)
			.addGroup(headerPanelLayout.createSequentialGroup()
				.addGap(10)
				.addGroup(headerPanelLayout.createParallelGroup()
					.addComponent(snapshotNameLabel1)
					.addComponent(m_RepositoryNameLabel1)
					.addComponent(mySnapshotCapacityLabel)
					.addComponent(myBaseVolGroupLabel))));
		
		headerPanelLayout.setVerticalGroup(
			headerPanelLayout.createSequentialGroup().addComponent(anInstructionalLabel)
			.addGap(DIFFERENT_PANEL_VERTICAL_SPACING)
			.addComponent(snapshotNameLabel1)
			.addComponent(m_RepositoryNameLabel1)
			.addComponent(mySnapshotCapacityLabel)
			.addComponent(myBaseVolGroupLabel)
			.addGap(DIFFERENT_PANEL_VERTICAL_SPACING));
		
		// Configure the popUpOption component: 
		aPopUpOptionPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_ALLOCATE_CARD_REPOSITORY_ALLOCATION_PANEL_TITLE")));
			
		// Set fixed height from top of popup option panel to top of free capacity radio button
		aPopUpOptionPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));
		
		// Create a box surrounding the free capacity radio buttons and volume group JLists		
		Box aFCRadioBox = new Box(BoxLayout.Y_AXIS);
		
		// Add the same volume group free capacity radio button
		Box aGroup1_R1 = new Box(BoxLayout.X_AXIS);
		aGroup1_R1.add(Box.createHorizontalStrut(0));
		aGroup1_R1.add(m_SameFreeCapacityJRadioButton);
		aGroup1_R1.add(Box.createHorizontalGlue());
		aFCRadioBox.add(aGroup1_R1);
						
		// Add suitable spacing between same volume group free capacity radio button
		// and corresponding volume group list
		Box aGroup1_R2 = new Box(BoxLayout.X_AXIS);
		aGroup1_R2.add(Box.createHorizontalStrut(20));
		aGroup1_R2.add(sameVolGroupScrollPane);
		aGroup1_R2.add(Box.createHorizontalStrut(10));
		aFCRadioBox.add(aGroup1_R2);
		
		// Add other volume group free capacity radio button
		Box aGroup2_R1 = new Box(BoxLayout.X_AXIS);
		aGroup2_R1.add(Box.createHorizontalStrut(0));
		aGroup2_R1.add(m_OtherFreeCapacityJRadioButton);
		aGroup2_R1.add(Box.createHorizontalGlue());
		aFCRadioBox.add(aGroup2_R1);
		
		// Add suitable spacing between other volume group free capacity radio button
		// and corresponding volume group list
		Box aGroup2_R2 = new Box(BoxLayout.X_AXIS);
		aGroup2_R2.add(Box.createHorizontalStrut(20));
		aGroup2_R2.add(otherVolGroupScrollPane);
		aGroup2_R2.add(Box.createHorizontalStrut(10));
		aFCRadioBox.add(aGroup2_R2);

		aPopUpOptionPanel.add(aFCRadioBox);
		
		// Add spacing after the radio button and before the help button
		aPopUpOptionPanel.add(Box.createVerticalStrut(DIFFERENT_PANEL_VERTICAL_SPACING));

		final QuickHelpButton createFreeCapacityHelpButton =
			new QuickHelpButton(Resource.getString("CREATE_FREE_CAPACITY_HYPER_LINK"), "create_copy_wiz_unconfigured_cap", m_HelpBroker);

		// Put the create free capacity help button on its own line, aligned on the
		// left (leading) edge
		Box aHelpBox = new Box(BoxLayout.X_AXIS);
		aHelpBox.add(createFreeCapacityHelpButton);
		aHelpBox.add(Box.createHorizontalGlue());
		aPopUpOptionPanel.add(aHelpBox);
		
		// Place the header panel at the top of the card panel
		Box aPopUpOptionSection = new Box(BoxLayout.X_AXIS);
		aPopUpOptionSection.add(headerPanel);
		
		//Place the popUpOption Panel in the card panel
		m_AllocateCapacityCard.add(aPopUpOptionSection, BorderLayout.NORTH);
		m_AllocateCapacityCard.add(aPopUpOptionPanel, BorderLayout.CENTER);
		
		m_FormattedCapacity = DisplayCapacity.format(m_RepositoryCapacity, true).toString();
		
		m_MessageParameters[0] = m_FormattedCapacity;
		m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
		m_MessageParameters[2] = null;
		m_MessageParameters[3] = null;

		m_RepositoryCapacityLabel.setText(MessageFormat.format(Resource.getString("SS_ANY_CARD_REPOSITORY_VOL_CAPACITY"), m_MessageParameters));
		specifyRepositoryPercentageLabel.setText(Resource.getString("SS_SPECIFY_REP_CAP_CARD_REPOSITORY_PERCENT_LABEL"));
		specifyRepositoryPercentageLabel.setDisplayedMnemonic(Resource.getChar("PERCENTAGE_MNEMONIC"));

		m_RepositoryCapacityPercentageSpinner.setLabelOf(specifyRepositoryPercentageLabel);
	
		maxRepCapLabel.setText(Resource.getString("SS_MAX_REP_CAPACITY"));
		
		m_RepositoryCapacity = m_RepositoryCapacityPercentage * PERCENTAGE_FACTOR * (double)m_BaseVolume.getCapacity();
		m_FormattedCapacity = DisplayCapacity.format(m_RepositoryCapacity, true).toString();

		m_MessageParameters[0] = m_FormattedCapacity;
		m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
		m_MessageParameters[2] = new Integer(m_RepositoryCapacityPercentage);
		m_MessageParameters[3] = null;

		m_FinalRepositoryCapacityLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_CAPACITY"), m_MessageParameters));

		updateCapacityUsedFromLabel();
		if (m_VolCandidate == null)
			m_FormattedCapacity = Resource.getString("SS_0_GB_CAPACITY_STRING");
		else		
			m_FormattedCapacity = DisplayCapacity.format(m_VolCandidate.getUsableSize() - m_RepositoryCapacity, true).toString();
		
		m_MessageParameters[0] = m_FormattedCapacity;
		m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
		m_MessageParameters[2] = null;
		m_MessageParameters[3] = null;

		m_FreeCapacityRemainingLabel.setText(MessageFormat.format(Resource.getString("SS_ANY_CARD_FREE_CAPACITY_LEFT"), m_MessageParameters));
		
		GroupLayout capacityPanelLayout = new GroupLayout(aCapacityPanel);
		aCapacityPanel.setLayout(capacityPanelLayout);
		capacityPanelLayout.setAutoCreateGaps(true);
		
		capacityPanelLayout.setHorizontalGroup(
			capacityPanelLayout.createParallelGroup()
				.addGroup(capacityPanelLayout.createSequentialGroup()
					.addComponent(specifyRepositoryPercentageLabel)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 35, 35)
					.addComponent(m_RepositoryCapacityPercentageSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(maxRepCapLabel))
				.addComponent(m_FinalRepositoryCapacityLabel)
				.addComponent(m_FreeCapacityRemainingLabel));
		
		capacityPanelLayout.setVerticalGroup(
			capacityPanelLayout.createSequentialGroup()
				.addGroup(capacityPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(specifyRepositoryPercentageLabel)
					.addComponent(m_RepositoryCapacityPercentageSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(maxRepCapLabel))
				.addComponent(m_FinalRepositoryCapacityLabel)
				.addComponent(m_FreeCapacityRemainingLabel));

		aCapacityPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("SS_ALLOCATE_CARD_ALLOCATION_CAPACITY_TITLE")));
			
		//Place the capacity panel in the card panel
		m_AllocateCapacityCard.add(aCapacityPanel, BorderLayout.SOUTH);
	}		

	/**
	 * Updates the label that displays the amount of free capacity remaining 
	 * as that value changes.
	 */
	private void updateFreeCapacityRemainingLabel()
	{
		m_FormattedCapacity = DisplayCapacity.format(m_VolCandidate.getUsableSize() - m_RepositoryCapacity, true).toString();
		m_MessageParameters[0] = m_FormattedCapacity;
		m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
		m_MessageParameters[2] = null;
		m_MessageParameters[3] = null;

		m_FreeCapacityRemainingLabel.setText(MessageFormat.format(Resource.getString("SS_ANY_CARD_FREE_CAPACITY_LEFT"), m_MessageParameters));
		m_FreeCapacityRemainingLabel.revalidate();
	}
	
	/**
	 * Handles the case where a user initiated change has occurred to the free capacity
	 * JList or the other volume group free capacity JList.
	 * @param theEvent The event to be processed.
	 */
	public void valueChanged(ListSelectionEvent theEvent)
	{
		Object aSource = theEvent.getSource();

		if(theEvent.getValueIsAdjusting() || ((JList) aSource).getSelectedValue()==null)
			return;

		if (aSource == m_SameVolGroupJList)
		{
			if(m_SameVolGroupJList.getSelectedIndex() >= 0)
			{
				if (((RepositoryVolumeCandidate)m_SameVolGroupJList.getSelectedValue()).getVolumeCandidate() != null)
					m_VolCandidate = ((RepositoryVolumeCandidate)m_SameVolGroupJList.getSelectedValue()).getVolumeCandidate();
				else
				{
					m_SameVolGroupJList.clearSelection();
					m_SameVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_SameVGFreeCap));
				}
			}
		}
		else if (aSource == m_OtherVolGroupJList)
		{
			if(m_OtherVolGroupJList.getSelectedIndex() >= 0)
			{
				if (((RepositoryVolumeCandidate)m_OtherVolGroupJList.getSelectedValue()).getVolumeCandidate() != null)
					m_VolCandidate = ((RepositoryVolumeCandidate)m_OtherVolGroupJList.getSelectedValue()).getVolumeCandidate();
				else
				{
					m_OtherVolGroupJList.clearSelection();
					m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
				}
			}
		}

		if (m_VolCandidate != null)
		{
			updateCapacityUsedFromLabel();
			updateFreeCapacityLocLabel();
			updateFreeCapacityRemainingLabel();
			updateRepositoryCapPercentageMax();
		}
	}

	/**
	 * Updates the label that displays the amount of the free capacity
	 * used when it changes.
	 */
	private void updateCapacityUsedFromLabel()
	{	
		if (m_VolCandidate != null)
			m_FormattedCapacity = DisplayCapacity.format(m_VolCandidate.getUsableSize(), true).toString();
		else
			m_FormattedCapacity = DisplayCapacity.format(1.0, true).toString();
		
		m_MessageParameters[0] = m_FormattedCapacity;
		m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
		m_MessageParameters[2] = null;
		m_MessageParameters[3] = null;


		if (m_VolCandidate != null)
		{
			m_MessageParameters[2] =  getVolCandidateName(m_VolCandidate.getFreeExtentRef());
		m_CapacityUsedFromLabel.setText(
			MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_FREE_CAPACITY_USED"), m_MessageParameters));

		}	
		m_CapacityUsedFromLabel.revalidate();		
	}

		private void updateFreeCapacityLocLabel()
		{	
			m_FormattedCapacity = DisplayCapacity.format(m_VolCandidate.getUsableSize(), true).toString();
		
			m_MessageParameters[0] = m_FormattedCapacity;
			m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
			m_MessageParameters[3] = null;

			m_MessageParameters[2] =  getVolCandidateName(m_VolCandidate.getFreeExtentRef());
			m_RepositoryCapLocLabel.setText(MessageFormat.format(Resource.getString("SS_SPECIFY_REP_CAP_CARD_FREE_CAPACITY_USED"), m_MessageParameters));

			m_RepositoryCapLocLabel.revalidate();		
	}

	private String getVolCandidateName(FreeExtentRef theFreeExtentRef)
	{
			String aVolGroupName = "";
		ManagementObjectReference aRef = m_StorageArrayInfo.getFreeExtentInfoFor(theFreeExtentRef).getReference();

		if(aRef != null)
		{
			for(int i=0; i < m_FreeExtents.length; i++)
		{
				if(m_FreeExtents[i].getReference().equals(aRef))
			{ 
					aVolGroupName = m_FreeExtents[i].getVolumeGroupInfo().getUserAssignedLabel();
				break;
			}
		}
		}
		return aVolGroupName;
	}

	/**
	 * Limits the repository percentage spinner to the percentage of the base
	 * volume that the selected volume candidate can hold, capped at
	 * REP_CAPACITY_PERCENTAGE_MAX, and lowers the current value if it exceeds that.
	 */
	private void updateRepositoryCapPercentageMax()
	{
		int aNewMax = (int) (100 * m_VolCandidate.getUsableSize() / m_BaseVolume.getCapacity());

		if(aNewMax < REP_CAPACITY_PERCENTAGE_MAX)
			m_RepositoryCapacityPercentageSpinner.setMaximum(aNewMax);
		else
			m_RepositoryCapacityPercentageSpinner.setMaximum(REP_CAPACITY_PERCENTAGE_MAX);
		

		if(m_RepositoryCapacityPercentageSpinner.getValue() > aNewMax)
			m_RepositoryCapacityPercentageSpinner.setPosition(aNewMax);

	}

	private void setSameFreeCapacityData()
	{
		m_SameVolGroupJList.setEnabled(true);
		m_OtherVolGroupJList.clearSelection();
		m_OtherVolGroupJList.setEnabled(false);
		m_VolCandidate = getPreferredFreeExtentInfo(m_SameVGFreeCap).getVolumeCandidate();
		m_SameVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_SameVGFreeCap));
		if (m_VolCandidate != null)
		{
			updateCapacityUsedFromLabel();
				updateFreeCapacityLocLabel();
			updateFreeCapacityRemainingLabel();
			updateRepositoryCapPercentageMax();
		}
		
	}

	private RepositoryVolumeCandidate getPreferredFreeExtentInfo(Vector freeExtents)
{
		FreeExtentInfo aFreeExtentInfo = null;
	Vector aMatchedFEVector = new Vector();
		RepositoryVolumeCandidate bestFreeExtentInfo = null;

	if(freeExtents.isEmpty())
	{
			Trace.println(71, Level.INFO, "Online Copy - CreateSnapshot: getPreferredFreeExtentInfo: No Free Extents! - returning null");
		
		return null;
	}

	// Step 1 - Collect free extents at least as large as the repository that match the base volume RAID level (not necessarily the disk type) 
		if (! freeExtents.isEmpty())
	{
		for(int i = 0; i<freeExtents.size(); i++)
		{
				aFreeExtentInfo = ((RepositoryVolumeCandidate)freeExtents.elementAt(i)).getFreeExtentInfo();
				if (aFreeExtentInfo.getRawCapacity() >= m_RepositoryCapacity)
					if (aFreeExtentInfo.getVolumeGroupInfo().getRaidLevel().getValue() == m_BaseVolume.getVolumeGroupInfo().getRaidLevel().getValue())
					aMatchedFEVector.addElement(freeExtents.elementAt(i));
		}

		if(! aMatchedFEVector.isEmpty())
		{
				bestFreeExtentInfo = (RepositoryVolumeCandidate)aMatchedFEVector.firstElement();

				for(int i = 1; i<aMatchedFEVector.size(); i++)

					// Pick the smallest matching free extent that has a volume candidate
					if((((RepositoryVolumeCandidate)aMatchedFEVector.elementAt(i)).getFreeExtentInfo().getRawCapacity() <= bestFreeExtentInfo.getFreeExtentInfo().getRawCapacity()) &&
						((RepositoryVolumeCandidate)aMatchedFEVector.elementAt(i)).getVolumeCandidate() != null)
						bestFreeExtentInfo = ((RepositoryVolumeCandidate)aMatchedFEVector.elementAt(i));
		}

		// Step 2 - If none are found above, then look for a free extent, which is the smallest free extent
		else if (! freeExtents.isEmpty())
		{
				bestFreeExtentInfo = (RepositoryVolumeCandidate)freeExtents.firstElement();

				for(int i = 1; i<freeExtents.size(); i++)
				if((((RepositoryVolumeCandidate)freeExtents.elementAt(i)).getFreeExtentInfo().getRawCapacity() <= bestFreeExtentInfo.getFreeExtentInfo().getRawCapacity()) &&
					((RepositoryVolumeCandidate)freeExtents.elementAt(i)).getVolumeCandidate() != null)
						bestFreeExtentInfo = (RepositoryVolumeCandidate)freeExtents.elementAt(i);
		}
	}
	
	// If the chosen free extent has no volume candidate, fall back to the first one that has
		if (bestFreeExtentInfo.getVolumeCandidate() == null)
			for(int i = 0; i<freeExtents.size(); i++)
			if(((RepositoryVolumeCandidate)freeExtents.elementAt(i)).getVolumeCandidate() != null)
			{
				bestFreeExtentInfo = (RepositoryVolumeCandidate)freeExtents.elementAt(i);
				break;
			}

		if (bestFreeExtentInfo != null )
			Trace.println(71, Level.INFO, "Online Copy - CreateSnapshot: getPreferredFreeExtentInfo: Returning Free Extent: " + bestFreeExtentInfo.getFreeExtentInfo().getRawCapacity());
			
		return bestFreeExtentInfo;
	}

	private int getDefaultVolCandidateJListIndex(Vector theVector)
	{
		for (int j=0; j < theVector.size(); j++)
		{
			if (m_StorageArrayInfo.getFreeExtentInfoFor(m_VolCandidate.getFreeExtentRef()).getReference().equals(
				((RepositoryVolumeCandidate)theVector.elementAt(j)).getFreeExtentInfo().getReference()) &&
				((RepositoryVolumeCandidate)theVector.elementAt(j)).getVolumeCandidate() != null)
				return j;
		}

		return -1;
	}

	//This method populates the Vectors m_SameVGFreeCap and m_OtherVGFreeCap 
	// and adds free extents to them that are at least the minimum snapshot repository capacity
	private void buildFreeCapacityVectors()
	{
			RepositoryVolumeCandidate aRepositoryVolumeCandidate = null;

		m_FreeExtents = (FreeExtentInfo[])m_StorageArrayInfo.getFreeExtentInfos();
		
		Trace.println(71, Level.INFO, "Online Copy - CreateSnapshot: Found " + m_FreeExtents.length + " Free Extents");

		for(int i = 0; i<m_FreeExtents.length; i++)
		{
			//Reject secure groups on non-secure arrays (security type 3 is enabled)
			 if (((m_BaseVolume.getVolumeGroupInfo().getSecurityType()).getValue() != 3) &&
				(m_FreeExtents[i].getVolumeGroupInfo().getSecurityType()).getValue() == 3)
				continue;

			 //Reject nonsecured groups on secure arrays
			 if (((m_BaseVolume.getVolumeGroupInfo().getSecurityType()).getValue() == 3) &&
				(m_FreeExtents[i].getVolumeGroupInfo().getSecurityType()).getValue() != 3)
				continue;
			 
			 //REJECT FREE EXTENTS ON VOLUME GROUPS THAT AREN'T PI CAPABLE IF BASE VOLUME IS TYPE 1 PI. 
			if((m_BaseVolume.getProtectionType().getValue() == 1) && 
			 !m_FreeExtents[i].getVolumeGroupInfo().getProtectionInformationCapabilities().getProtectionInformationCapable())
			{
				continue;
			}
			
			//DO NOT ALLOW ANY FREE EXTENTS THAT ARE LESS THEN THE MINIMUM THRESHOLD FOR A SNAPSHOT REPOSITORY
			else if (m_Min_Repository_Size > m_FreeExtents[i].getRawCapacity())
			{
				continue;
			}
						
			//DO NOT ALLOW FREE EXTENTS SMALLER THAN ONE PERCENT OF THE BASE VOLUME
			else if (m_FreeExtents[i].getRawCapacity() < (.01 * m_BaseVolume.getCapacity()))
			{
				continue;
			}
			
			else if((m_FreeExtents[i].getVolumeGroupInfo().getReference()).equals(
				m_BaseVolume.getVolumeGroupInfo().getReference()))
			{
				// The free extent is in the base volume's own volume group
					aRepositoryVolumeCandidate = new RepositoryVolumeCandidate(m_FreeExtents[i]);
					aRepositoryVolumeCandidate.setVolumeCandidate(getVolumeCandidateInfo(m_FreeExtents[i]));
					m_SameVGFreeCap.addElement(aRepositoryVolumeCandidate);
					
				if( Trace.isTracing(71, Level.INFO) )
					Trace.println(71, Level.INFO, "Online Copy - CreateSnapshot: Adding Same Group Free Extents: " + m_FreeExtents[i].getRawCapacity());
			}
			else
			{
					aRepositoryVolumeCandidate = new RepositoryVolumeCandidate(m_FreeExtents[i]);
					aRepositoryVolumeCandidate.setVolumeCandidate(getVolumeCandidateInfo(m_FreeExtents[i]));
					m_OtherVGFreeCap.addElement(aRepositoryVolumeCandidate);

				if( Trace.isTracing(71, Level.INFO) )
					Trace.println(71, Level.INFO, "Online Copy - CreateSnapshot: Adding Other Group Free Extents: " + m_FreeExtents[i].getRawCapacity());
			}
		}
	}

		private VolumeCandidateInfo getVolumeCandidateInfo(FreeExtentInfo theFEInfo)
		{
			VolumeCandidateInfo aVCInfo = null;
				for (int i=0; i<m_FEVolCandidateInfos.length; i++)
					if (m_FEVolCandidateInfos[i].getFreeExtentInfo().getReference().equals(theFEInfo.getReference()))
					{
						aVCInfo = m_FEVolCandidateInfos[i];	
							Trace.println(71, Level.INFO, "Online Copy - Snapshot: getVolumeCandidateInfo: Found VolumeCandidateInfo for FreeExtents: " + aVCInfo.getUsableSize());
						break;
						}
			return aVCInfo;
		}

		protected void getFEVolCandidateInfos(Window parentWindow)
		{
			showBusyWindow(parentWindow);

			(new BackgroundTask(this)
			{
				public void performOp() throws ManagementOperationFailedException
				{
					m_FEVolCandidateInfos = VolumeUtils.getAllFreeExtentVolumeCandidates(new RAIDLevel(-1),(StorageArrayFacade)m_StorageArrayFacade,false);
			}
			}).start();
	}
	
	/**
	 * Displays a BusyWindow with the specified parent.
	 * The BusyWindow is closed in done().
	 * @param parentWindow
	 */
	private void showBusyWindow(Window parentWindow)
	{
		if (m_BusyWindow == null)
			m_BusyWindow = new BusyWindow(parentWindow);
			
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
	}


	//Method to initialize components.  Called after the free extent volume candidates are loaded.
	private void initializeComponents()
	{
		RepositoryVolumeCandidate anInitialFC = null;
		boolean hasSameVGFreeSpace = false;
		boolean hasOtherVGFreeSpace = false;
		int aDefaultIndex = -1;
		
		//Initialize spin boxes		
		m_RepositoryCapacityPercentageSpinner.setPosition(m_RepositoryCapacityPercentage);
		m_RepositoryCapacityPercentageSpinner.setMinimum(REP_CAPACITY_PERCENTAGE_MIN);
		m_RepositoryCapacityPercentageSpinner.setMaximumLength(SPINBOX_MAX_CHARACTERS);
		m_RepositoryCapacityPercentageSpinner.setValueTextFieldEnabled(true);
		m_RepositoryCapacityPercentageSpinner.addChangeListener(this);
		m_RepositoryCapacity = m_RepositoryCapacityPercentage * PERCENTAGE_FACTOR * (double)m_BaseVolume.getCapacity();

		//Initialize radio buttons.
		m_SameFreeCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_SAME_GROUP_CAPACITY"));
		m_OtherFreeCapacityJRadioButton.setText(Resource.getString("RADIOBUTTON_OTHER_GROUP_CAPACITY"));
	
		m_SameFreeCapacityJRadioButton.setEnabled(false);
		m_SameVolGroupJList.setEnabled(false);
		m_OtherFreeCapacityJRadioButton.setEnabled(false);
		m_OtherVolGroupJList.setEnabled(false);

		buildFreeCapacityVectors();

		//Initialize the volume candidate
		if((anInitialFC = getPreferredFreeExtentInfo(m_SameVGFreeCap)) != null)
			m_VolCandidate = anInitialFC.getVolumeCandidate();
		
		if (m_VolCandidate == null)
			if ((anInitialFC = getPreferredFreeExtentInfo(m_OtherVGFreeCap)) != null)
				m_VolCandidate = anInitialFC.getVolumeCandidate();
			
			if (m_VolCandidate != null)
				Trace.println(71, Level.INFO, "Online Copy - CreateSnapshot: initializeComponents: Volume Candidate Selection Type: " + m_VolCandidate.getCandidateSelectionType().getValue());

		m_SameVolGroupJList.setListData(m_SameVGFreeCap);
		m_OtherVolGroupJList.setListData(m_OtherVGFreeCap);

		if(m_VolCandidate != null)
		{	
			updateRepositoryCapPercentageMax();
			// First search for a matching the same volume group free extents JList
			aDefaultIndex = getDefaultVolCandidateJListIndex(m_SameVGFreeCap);
		
			if (aDefaultIndex >= 0)
					m_SameVolGroupJList.setSelectedIndex(aDefaultIndex);
			else
				m_OtherVolGroupJList.setSelectedIndex(getDefaultVolCandidateJListIndex(m_OtherVGFreeCap));
		}

			// This is to see if there are candidates in same vg free caps...
			for(int k = 0; k<m_SameVGFreeCap.size(); k++)
				if(((RepositoryVolumeCandidate)m_SameVGFreeCap.elementAt(k)).getVolumeCandidate() != null)
				{
					hasSameVGFreeSpace = true;
					break;
				}

			// This is to see if there are candidates in other vg free caps...
			for(int k = 0; k<m_OtherVGFreeCap.size(); k++)
				if(((RepositoryVolumeCandidate)m_OtherVGFreeCap.elementAt(k)).getVolumeCandidate() != null)
				{
					hasOtherVGFreeSpace = true;
					break;
		}

			if(hasSameVGFreeSpace)
			{
			m_SameFreeCapacityJRadioButton.setEnabled(true);
			m_SameVolGroupJList.setEnabled(true);	
		}
			
			if(hasOtherVGFreeSpace)
			{
			m_OtherFreeCapacityJRadioButton.setEnabled(true);
			m_OtherVolGroupJList.setEnabled(true);
		}
	
			if(hasSameVGFreeSpace)
		{
					m_SameFreeCapacityJRadioButton.setSelected(true);
			m_OtherVolGroupJList.clearSelection();
			m_OtherVolGroupJList.setEnabled(false);
				}
			else if (hasOtherVGFreeSpace)
			{
				m_OtherFreeCapacityJRadioButton.setSelected(true);
			}

			m_VolCandidateSaved = m_VolCandidate;


			// Lets automatically select a default name and snapshot repository name...
			if( m_SnapshotVolumeName == null || m_RepositoryName == null )
			{
				m_SnapshotVolumeName = SamUtilities.getDefaultSnapshotName(m_BaseVolume, m_StorageArrayInfo);
				m_RepositoryName = SamUtilities.getDefaultRepositoryName(m_BaseVolume, m_StorageArrayInfo);
			}
		}

	
	/**
	 * Checks if the free capacity list is empty.
	 * @return True if the free capacity is empty, False otherwise.
	 */
	public boolean isFreeCapacityListEmpty()
	{	
			//Check if ONLY BOTH Free Capacity Lists are empty.  Then return TRUE!
		if( (m_SameVGFreeCap.isEmpty()) && (m_OtherVGFreeCap.isEmpty()) )
		{
			return true;
		}
		
		return false;
	}
		
	//Action to be taken when no free capacity candidate for the base volume is 
	//found.  
	protected void noFreeCandidatesAvailableAction()
	{	
			//Using the message panel to alert user that there is no suitable
			//free capacity available for this feature to function.
			MessagePanel message = new MessagePanel(
					Resource.getString("ONLINE_COPY_NOT_POSSIBLE_TITLE"),
					MessageFormat.format(Resource.getString("ONLINE_COPY_NOT_POSSIBLE"),
							new Object[] { m_BaseVolume.getDisplayLabel() }),
							4,
							DialogPanel.ButtonOption.OK);

			message.setDefaultButton(MessagePanel.OK_LABEL);
			//Show the dialog.
			message.showDialog(m_Parent, true);
			message.addDialogPanelListener(new DialogPanelListener()
			{
				public void panelClosed(DialogPanelEvent theEvent)
				{
					((CreateCopyWizard)m_Parent).returnToStartingCard();
				}
			});
			//Set message window visible.
			message.setVisible(true);
	}

	/**
	 * Handles the case where the value in the spinner components has changed.
	 * @param theEvent The event to be processed.
	 */
	public void stateChanged(ChangeEvent theEvent)
	{
		Object aSource = theEvent.getSource();

		if(aSource == m_RepositoryCapacityPercentageSpinner)
		{
			m_RepositoryCapacityPercentage = m_RepositoryCapacityPercentageSpinner.getValue();
			m_RepositoryCapacity = m_RepositoryCapacityPercentage * PERCENTAGE_FACTOR * (double)m_BaseVolume.getCapacity();
			updateRepositoryCapacityValueLabel();
			if (m_VolCandidate != null)
				updateFreeCapacityRemainingLabel();		
		}
		else if(aSource == m_ThresholdWarningPercentageSpinner)
		{
			m_ThresholdWarning = m_ThresholdWarningPercentageSpinner.getValue();
			updateThresholdWarningLabel();
		}
	}

	/**
	 * Updates the label describing the threshold warning percentage if
	 * it changes.
	 */
	private void updateThresholdWarningLabel()
	{
		m_MessageParameters[0] = new Integer(m_ThresholdWarning);
		m_MessageParameters[1] = null;
		m_MessageParameters[2] = null;
		m_MessageParameters[3] = null;

		m_ThresholdWarningLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_THRESHOLD_WARNING_PERCENTAGE"),
			m_MessageParameters));
		m_ThresholdWarningLabel.revalidate();
	}

	/**
	 * Updates the label describing the repository capacity
	 * if it changes.
	 */
	private void updateRepositoryCapacityValueLabel()
	{
		m_FormattedCapacity = DisplayCapacity.format(m_RepositoryCapacity, true).toString();
		
		m_MessageParameters[0] = m_FormattedCapacity;
		m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
		m_MessageParameters[2] = null;
		m_MessageParameters[3] = null;

		m_RepositoryCapacityLabel.setText(MessageFormat.format(Resource.getString("SS_ANY_CARD_REPOSITORY_VOL_CAPACITY"), m_MessageParameters));
	
		m_RepositoryCapacityLabel.revalidate();
		
		m_FormattedCapacity = DisplayCapacity.format(m_RepositoryCapacity, true).toString();
		m_MessageParameters[0] = m_FormattedCapacity;
		m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
		m_MessageParameters[2] = new Integer(m_RepositoryCapacityPercentage);
		m_MessageParameters[3] = null;

		m_FinalRepositoryCapacityLabel.setText(MessageFormat.format(Resource.getString("SS_PREVIEW_CARD_REPOSITORY_CAPACITY"),
			m_MessageParameters));
	}
	
	/**
	 * Allows proper handling of exceptions.
	 * @param theException
	 */
	public void handleException(Exception theException)
	{
		WindowAdapter aWinListener = new WindowAdapter()
		{
			public void windowClosed(WindowEvent theEvent)
			{
			}
		};

		closeBusyWindow();

		if (theException instanceof ManagementOperationFailedException)
		{
			ManagementOperationFailedException e = (ManagementOperationFailedException)theException;
			ExceptionHandler.showDialog(m_Parent, e, m_StorageArrayFacade, aWinListener);
		}
		else
		{
			ExceptionHandler.showDialog(m_Parent, theException, theException.toString(), Resource.getString("CREATE_VOLUME_FREE_EXTENT_OP_MESSAGE"),
				m_StorageArrayFacade, aWinListener);
		}
	}

	public void done()
	{
		initializeComponents();
		closeBusyWindow();
	}

	/**
	 * Closes the BusyWindow if one was opened.  Sets the reference of
	 * the BusyWindow to null, so the BusyWindow can be garbage collected.
	 */
	private void closeBusyWindow()
	{
		if (m_BusyWindow != null)
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null;
		}
	}


	/**
	 * Obtains the AllocateCapacityCard's JPanel.
	 * @return The JPanel for the AllocateCapacityCard
	 */
	public JPanel getCard()
	{
		return m_AllocateCapacityCard;
	}

	/**
	 * Replaces the facade and array info and resets the cached free capacity data.
	 * @param theFacade
	 * @param theInfo
	 */
	public void updateInfos(StorageArrayFacade theFacade, StorageArrayInfo theInfo)
	{
		m_StorageArrayFacade = theFacade;
	m_StorageArrayInfo = theInfo;

		m_SameVolGroupJList = new JList();
		m_OtherVolGroupJList = new JList();
		m_SameVGFreeCap = new Vector();
		m_OtherVGFreeCap = new Vector();
		m_FreeExtents = null;
		m_VolCandidate = null;
		m_VolCandidateSaved = null;
		m_FEVolCandidateInfos = null;
	}

	public void updateBaseVolume(VolumeInfo theBaseVolume)
	{
		m_BaseVolume = theBaseVolume;
	}

	/**
	 * The JList renderer used to render the volume group names within the JLists for
	 * the free capacity selection card.
	 * 
	 *
	 * @see javax.swing.JList
	 */
	class SelectFreeCapListRenderer extends DefaultListCellRenderer
	{
		/** Free capacity label icon resource constant */
		private Icon m_FreeCapLabelIcon = Resource.getIcon("ICON_FREE_CAPACITY");

		/**
		 * The method which gets called to get a cell renderer for a
		 * list component.  All overridden methods must call super.
		 * 
		 * @param theList The list reference being rendered.
		 * @param theValue The value being added to this list.
		 * @param theIndex The selected index integer.
		 * @param isSelected The selected boolean value.
		 * @param theCellHasFocus Has cell focus boolean value.
		 * @return The cell renderer component with the containing values.
		 */
		public Component getListCellRendererComponent (
			JList theList, Object theValue, int theIndex, boolean isSelected, boolean theCellHasFocus)
		{
			super.getListCellRendererComponent(theList, theValue, theIndex, isSelected, theCellHasFocus);
			setIcon(m_FreeCapLabelIcon);

			m_FormattedCapacity = DisplayCapacity.format(((RepositoryVolumeCandidate)theValue).getFreeExtentInfo().getRawCapacity(),
				true).toString();
						
			m_MessageParameters[0] = m_FormattedCapacity;
			m_MessageParameters[1] = Resource.getString("EMPTY_STRING");
			m_MessageParameters[2] = ((RepositoryVolumeCandidate)theValue).getFreeExtentInfo().getVolumeGroupInfo().getUserAssignedLabel();
			VolumeGroupInfo aNewGroup = ((RepositoryVolumeCandidate)theValue).getFreeExtentInfo().getVolumeGroupInfo();
				
				m_MessageParameters[3] = new Integer(SamUtilities.getRAIDLevelDisplayValue(m_StorageArrayInfo, aNewGroup));
				setText(MessageFormat.format(Resource.getString("SS_ALLOCATE_CARD_JLIST_REPOSITORY_INFO"), m_MessageParameters));

				if (((RepositoryVolumeCandidate)theValue).getVolumeCandidate() == null)
					setEnabled(false);

			return this;
		}

	}
	
	class RepositoryVolumeCandidate
	{
		FreeExtentInfo m_FreeExtentInfo = null;
		VolumeCandidate m_VolumeCandidate = null;

		public RepositoryVolumeCandidate(FreeExtentInfo theFreeExtentInfo)
		{
				m_FreeExtentInfo = theFreeExtentInfo;
		}

		public void setVolumeCandidate(VolumeCandidate theVolCandidate)
		{
			m_VolumeCandidate = theVolCandidate;
		}

		public FreeExtentInfo getFreeExtentInfo()
		{
				return m_FreeExtentInfo;
		}

		public VolumeCandidate getVolumeCandidate()
		{
			return m_VolumeCandidate;
		}
	}
}
