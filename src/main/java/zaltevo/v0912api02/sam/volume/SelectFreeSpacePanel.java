package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.FreeExtentInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api02.sam.util.DisplayCapacity;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.symbol.VolumeGroup;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This Panel will be used to populate the free and unconfigured capacity.
 */

public class	SelectFreeSpacePanel extends JPanel
		implements ActionListener, BackgroundTaskComplete, ListSelectionListener	
{

	private static final int INVALID_VOLUME_GROUP_NUM = -999;
	private static final int INVALID_DRIVE_TYPE = -1;

	/**
	 * the selected free extent, or null if none is selected.
	 */
	private VolumeCandidateInfo		m_VolumeCandidate;
	private boolean			m_NewVolumeGroup = false;
	private boolean			m_ExcludeRaidZero = true;

	private boolean			m_DefaultUnconfiguredCapacity = false;
	private boolean			m_IsValueAdjusting = false;
	private boolean			m_IsUnconfiguredCapacityPresent = false;
	/** m_Facade - the facade for the array;	*/
	StorageArrayFacade		m_Facade;
	
	/** the volume group to use; */
	private int m_DefaultVolumeGroupNum;
	/** the type of unconfigured drive;	*/
	private int				m_UnconfiguredDriveType;		
	/** m_Parent - parent window; used to display busy window;  		*/
	Window					m_Parent;
	/**
	 * The window that is displayed when a background process is running.
	 */
	private BusyWindow		m_BusyWindow;
	
	/**
	 * m_UnconfiguredRadioButton - the radio button to specify if the free
	 * extent is on unconfigured capacity.
	 */
	private JRadioButton	m_UnconfiguredRadioButton = new JRadioButton();
	
	/**
	 * m_FreeCapacityRadioButton - the radio button to specify if the free
	 * extent is on free capacity with in the volume group.
	 */
	private JRadioButton	m_FreeCapacityRadioButton = new JRadioButton();
	
	/**
	 * m_DiffGroupRadioButton - the radio button to specify if the free
	 * extent is on free capacity within a different volume group.
	 */
	private JRadioButton	m_DiffGroupRadioButton = new JRadioButton();

	private JList			m_FreeExtentJList = null;

	private JList 			m_DiffGroupJList = null;
		
	/**
	 * m_UnconfiguredJList - used to specify capacity of unconfigured drives.
	 */
	private JList		m_UnconfiguredJList = null;				
	
	/**
	 * m_FreeExtentForJList - is a list model used by Swing to populate the free extent choices.
	 */
	private DefaultListModel	m_FreeExtentsForJList = new DefaultListModel();
	
	/** m_DiffGroupForJList - is a list model used by Swing to populate the free extents of other volume groups.	*/
	private DefaultListModel	m_DiffGroupForJList = new DefaultListModel();		
										
	/**
	 * m_UnconfiguredForJList - is a list model used by Swing to populate the unconfigured drives.
	 */
	private DefaultListModel	m_UnconfiguredForJList = new DefaultListModel();
	
	/**
	 * The free extent volume candidates used to populate the lists.
	 */
	VolumeCandidateInfo[]		m_FreeExtentVolumeCandidateInfos = new VolumeCandidateInfo[0];
	
	/** m_DefaultFreeExtent - the default free extent;	*/
	private FreeExtentInfo m_DefaultFreeExtent = null;
	
	/** double containing minimum volume size; */
	private double				m_MinimumVolumeSize = 0;

	private Vector				m_ListSelectionListeners = new Vector(1);
																

	/**
     * Constructor
     *	
     * @param parent - parent Window; used for busy window and as parent of dialog.
     * @param facade - facade for array.
     * @param excludeRaidZero - should raid zero be excluded.
     */
	public SelectFreeSpacePanel(Window parent, StorageArrayFacade facade,
								boolean excludeRaidZero)
	{
		ButtonGroup buttonGroup = new ButtonGroup();
		
		this.m_Parent =  parent;
		this.m_Facade = facade;
		this.m_ExcludeRaidZero = excludeRaidZero;

		// Now we are ready to set-up the window.

		buttonGroup.add(m_FreeCapacityRadioButton);

		buttonGroup.add(m_DiffGroupRadioButton);

		buttonGroup.add(m_UnconfiguredRadioButton);

		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));	
			
		m_FreeCapacityRadioButton.setText(
			Resource.getString("FREE_CAPACITY_RADIO_BUTTON"));
		m_FreeCapacityRadioButton.setMnemonic(
			Resource.getChar("FREE_CAPACITY_RADIO_BUTTON_MNEMONIC"));
		m_FreeCapacityRadioButton.setAlignmentX(LEFT_ALIGNMENT);
		add(m_FreeCapacityRadioButton);
		m_FreeCapacityRadioButton.setSelected(true);
		m_FreeCapacityRadioButton.addActionListener(this);

		m_FreeExtentJList = new JList(m_FreeExtentsForJList);
		m_FreeExtentJList.setCellRenderer(new SelectFreeCapListRenderer());
		m_FreeExtentJList.addListSelectionListener(this);
		m_FreeExtentJList.setSelectionMode(
			ListSelectionModel.SINGLE_SELECTION);
		m_FreeExtentJList.setVisibleRowCount(Short.MAX_VALUE);
		JComponent viewer = new JScrollPane(m_FreeExtentJList);
		viewer.setBorder(BorderFactory.createEtchedBorder());
		JPanel	panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(Box.createHorizontalStrut(20));
		panel.add(viewer);
		panel.setAlignmentX(LEFT_ALIGNMENT);
		add(panel);						

		m_DiffGroupRadioButton.setText(
			Resource.getString("DIFF_GROUP_RADIO_BUTTON"));
		m_DiffGroupRadioButton.setMnemonic(
			Resource.getChar("DIFF_GROUP_RADIO_BUTTON_MNEMONIC"));
		m_DiffGroupRadioButton.setAlignmentX(LEFT_ALIGNMENT);
		add(m_DiffGroupRadioButton);
		m_DiffGroupRadioButton.addActionListener(this);

		m_DiffGroupJList = new JList(m_DiffGroupForJList);
		m_DiffGroupJList.setCellRenderer(new SelectFreeCapListRenderer());
		m_DiffGroupJList.addListSelectionListener(this);
		m_DiffGroupJList.setSelectionMode(
			ListSelectionModel.SINGLE_SELECTION);
		m_DiffGroupJList.setVisibleRowCount(Short.MAX_VALUE);
		viewer = new JScrollPane(m_DiffGroupJList);
		viewer.setBorder(BorderFactory.createEtchedBorder());
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(Box.createHorizontalStrut(20));
		panel.add(viewer);
		panel.setAlignmentX(LEFT_ALIGNMENT);
		add(panel);						

		m_UnconfiguredRadioButton.setText(
			Resource.getString("UNCONFIGURED_RADIO_BUTTON"));
		m_UnconfiguredRadioButton.setMnemonic(
			Resource.getChar("UNCONFIGURED_RADIO_BUTTON_MNEMONIC"));
		add(Box.createVerticalStrut(3));
		m_UnconfiguredRadioButton.setAlignmentX(LEFT_ALIGNMENT);
		add(m_UnconfiguredRadioButton);
		m_UnconfiguredRadioButton.addActionListener(this);
		
		m_UnconfiguredJList = new JList(m_UnconfiguredForJList);
		m_UnconfiguredJList.setCellRenderer(new SelectUnconfiguredListRenderer());
		m_UnconfiguredJList.addListSelectionListener(this);
		m_UnconfiguredJList.setSelectionMode(
			ListSelectionModel.SINGLE_SELECTION);
		m_UnconfiguredJList.setVisibleRowCount(Short.MAX_VALUE);
		viewer = new JScrollPane(m_UnconfiguredJList);
		viewer.setBorder(BorderFactory.createEtchedBorder());
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(Box.createHorizontalStrut(20));
		panel.add(viewer);
		panel.setAlignmentX(LEFT_ALIGNMENT);
		add(panel);						
	}

	public void	setDefaultTextDiffGroupRadioButtonLabel() {
		m_DiffGroupRadioButton.setText(
			Resource.getString("DIFF_GROUP_RADIO_BUTTON"));
		m_DiffGroupRadioButton.setMnemonic(
			Resource.getChar("DIFF_GROUP_RADIO_BUTTON_MNEMONIC"));
	}

	public void	setDiffGroupRadioButtonLabel(String text, char mnemonic) {
		m_DiffGroupRadioButton.setText(text);
		m_DiffGroupRadioButton.setMnemonic(mnemonic);
	}

	public void addListSelectionListener(ListSelectionListener listener) {
		if (!m_ListSelectionListeners.contains(listener)) {
			m_ListSelectionListeners.addElement(listener);
		}
	}

	public void removeListSelectionListener(ListSelectionListener listener) {
		m_ListSelectionListeners.removeElement(listener);
	}


	private void fireListSelectionEvent() {
		ListSelectionEvent lse = 
			new ListSelectionEvent(this, 
									0, 
									0,
									m_IsValueAdjusting);
		for (int listenerIndex = 0; listenerIndex < m_ListSelectionListeners.size(); listenerIndex++)
			((ListSelectionListener) m_ListSelectionListeners.elementAt(listenerIndex)).valueChanged(lse);
	}

	public void setNewVolumeGroup(boolean newVolumeGroup) {
		m_NewVolumeGroup = newVolumeGroup;
		fireListSelectionEvent();
	}

	public boolean isNewVolumeGroup() {
		return m_NewVolumeGroup;
	}

	/**
	 * Set the selected volume candidate.  If unconfigured capacity is
	 * selected, volumeCandidate will be null.
	 *
	 * @param volumeCandidate
	 */
	public void setVolumeCandidate(VolumeCandidateInfo volumeCandidate) {
		m_VolumeCandidate = volumeCandidate;
		fireListSelectionEvent();
	}

	public VolumeCandidateInfo getVolumeCandidate() {
		return m_VolumeCandidate;
	}


	public int	getUnconfiguredDriveType() {
		return m_UnconfiguredDriveType;
	}

	/**
	 * Specify a default free extent.
	 */
	public void setDefaultFreeExtent(FreeExtentInfo defaultFreeExtent) {
		m_DefaultFreeExtent = defaultFreeExtent;
	}


	/**
	 * Specify that unconfigured capacity will initially be selected as the
	 * default capacity source, without a drive type.
	 *
	 * @param defaultUnconfiguredCapacity
	 */
	public void	setDefaultUnconfiguredCapacity(boolean defaultUnconfiguredCapacity) {
		this.m_DefaultUnconfiguredCapacity = defaultUnconfiguredCapacity;
		// since no drive type given, use zero.
		this.m_UnconfiguredDriveType = 0;
	}


	/**
	 * Specify that unconfigured capacity will initially be selected as the
	 * default capacity source.
	 *
	 * @param defaultUnconfiguredCapacity
	 * @param unconfiguredTypeRaid
	 */
	public void setDefaultUnconfiguredCapacity(boolean defaultUnconfiguredCapacity, int unconfiguredTypeRaid) {
		this.m_DefaultUnconfiguredCapacity = defaultUnconfiguredCapacity;
		this.m_UnconfiguredDriveType = unconfiguredTypeRaid;
	}


	public void setMinimumVolumeSize(double minimumVolumeSize) {
		this.m_MinimumVolumeSize = minimumVolumeSize;
	}		


	/**
	 * Enables and focuses the list belonging to the radio button that was chosen.
	 * 
	 * @param e ActionEvent.
	 */
	public void actionPerformed(ActionEvent e) {

		focusOnListForButton(e.getSource());
	}


	public void focusOnListForButton(Object source) {

		// Enable/disable the appropriate JLists based on which radioButton is chosen.
		if (source == m_FreeCapacityRadioButton) {
			m_NewVolumeGroup = false;
			m_UnconfiguredDriveType = INVALID_DRIVE_TYPE;
			m_FreeExtentJList.setEnabled(true);
			m_DiffGroupJList.clearSelection();
			m_DiffGroupJList.setEnabled(false);
			m_UnconfiguredJList.clearSelection();
			m_UnconfiguredJList.setEnabled(false);
			m_FreeExtentJList.requestFocus();
			m_FreeExtentJList.setSelectedIndex(0);
		}else if (source == m_DiffGroupRadioButton) {
			m_NewVolumeGroup = false;
			m_UnconfiguredDriveType = INVALID_DRIVE_TYPE;
			m_DiffGroupJList.setEnabled(true);
			m_FreeExtentJList.clearSelection();
			m_FreeExtentJList.setEnabled(false);
			m_UnconfiguredJList.clearSelection();
			m_UnconfiguredJList.setEnabled(false);
			m_DiffGroupJList.requestFocus();
			m_DiffGroupJList.setSelectedIndex(0);
		}else if (source == m_UnconfiguredRadioButton) {
			m_NewVolumeGroup = true;
 			m_UnconfiguredJList.setEnabled(true);
			m_FreeExtentJList.clearSelection();
			m_FreeExtentJList.setEnabled(false);
			m_DiffGroupJList.clearSelection();
			m_DiffGroupJList.setEnabled(false);
			m_UnconfiguredJList.requestFocus();		// get focus ready for JList
			m_UnconfiguredJList.setSelectedIndex(0);
			m_VolumeCandidate = null;	// No Volume Candidate is selected
		}
		if (!m_IsValueAdjusting) {
			fireListSelectionEvent();
		}

	}


	public void valueChanged(ListSelectionEvent e) {
		
		Object	source = e.getSource();
		if (e.getValueIsAdjusting()) {
			return;
		}		

		// Determine which conditions caused this value changed event
		if (source == m_FreeExtentJList) {
			// A creatable candidate (free capacity) has been chosen. The drive type is
			// irrelevant.

			if (m_FreeExtentJList.getSelectedIndex() != -1  && 
				m_FreeExtentsForJList.getSize() != 0) {
				setVolumeCandidate(
					((FreeCapacity) m_FreeExtentsForJList.elementAt(
						m_FreeExtentJList.getSelectedIndex())).mi_VolumeCandidate);
			}		
		}else if (source == m_DiffGroupJList){
			
			if (m_DiffGroupJList.getSelectedIndex() != -1 && 
				m_DiffGroupForJList.getSize() != 0) {
				setVolumeCandidate(
					((FreeCapacity) m_DiffGroupForJList.elementAt(
						m_DiffGroupJList.getSelectedIndex())).mi_VolumeCandidate);
			}		
		}else if (source == m_UnconfiguredJList) {
			// get the drive type of the selected unconfigured capacity.
			if (m_UnconfiguredJList.getSelectedIndex() != -1  && 
				m_UnconfiguredForJList.getSize() != 0) {			
				m_UnconfiguredDriveType = ((UnconfiguredCapacity) m_UnconfiguredForJList.
					elementAt(m_UnconfiguredJList.getSelectedIndex())).mi_DriveType;
				setVolumeCandidate(null);
			}
		}
	}

	public void	populateFreeExtentList() {
		populateFreeExtentList(INVALID_VOLUME_GROUP_NUM);
	}

	public void	populateFreeExtentList(int volumeGroupNum) {
		this.m_DefaultVolumeGroupNum = volumeGroupNum;
		showBusyWindow(true);
		new SelectFreeSpacePanelClosure(this, this).start();
	}

	private void showBusyWindow(boolean show) {
		if (show) {
			if (m_BusyWindow == null) {
				m_BusyWindow = new BusyWindow(m_Parent);	
			}
			m_BusyWindow.setVisible(true);
			m_BusyWindow.toFront();
		}else if (m_BusyWindow != null) {
			m_BusyWindow.dispatchEvent(
				new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null;
		}

	}
		
	
	public void handleException(Exception cause) {
		Object[]				arguments = new Object[1];
		SelectFreeSpacePanelClosure2	callback = new SelectFreeSpacePanelClosure2(this);
		
		showBusyWindow(false);
		if (cause instanceof ManagementOperationFailedException) {
			arguments[0] = SamResource.getErrorString(((ManagementOperationFailedException) cause).
				getJALReturnCode());
		}else {
			arguments[0] = cause.toString();
		}
		ExceptionHandler.showDialog(m_Parent, cause,
			MessageFormat.format(Resource.getString("CANNOT_CREATE_VOLUME_MESSAGE"),
			arguments), 
			Resource.getString("SELECT_FREE_SPACE_PANEL_POP_FE_LIST_OP_MESSAGE"),
			m_Facade, callback);						
	}
	
	public void	done() {
		StorageArrayInfo arrayInfo = null;
		FreeExtentInfo	fei = null;
		VolumeGroup	vg = null;
		long			totalUnconfiguredCapacity = 0L;
		long			raid2Unconfigured = 0L;
		long			raid3Unconfigured = 0L;
		long			raid4Unconfigured = 0L;
		int				raid2DriveCount = 0;
		int				raid3DriveCount = 0;
		int				raid4DriveCount = 0;
		int				driveTypeIndex = INVALID_DRIVE_TYPE;
		showBusyWindow(false);
					
		// Unless unconfigured capacity is the default, use free extent capacity if it
		// exists, else free capacity of other volume groups, else unconfigured capacity.
		// If none exists, then nothing is set.
		
		arrayInfo = m_Facade.getStorageArrayInfo();
		m_IsValueAdjusting = true; // Don't fire a list selection event
		m_FreeExtentsForJList.removeAllElements();
		m_DiffGroupForJList.removeAllElements();
		for (int vccIndex = 0;
			  vccIndex < m_FreeExtentVolumeCandidateInfos.length; vccIndex++) {
			if ((!m_ExcludeRaidZero ||
					m_FreeExtentVolumeCandidateInfos[vccIndex].getFreeExtentInfo().
				getVolumeGroupInfo().getRaidLevel().getValue() != 0) &&
				m_FreeExtentVolumeCandidateInfos[vccIndex].getUsableSize() >=
				m_MinimumVolumeSize) {
					fei = arrayInfo.getFreeExtentInfoFor(
						m_FreeExtentVolumeCandidateInfos[vccIndex].getFreeExtentRef());

					if (fei.getVolumeGroupInfo().getSequenceNum() == 
						m_DefaultVolumeGroupNum) {
						m_FreeExtentsForJList.addElement(new FreeCapacity(m_FreeExtentVolumeCandidateInfos[vccIndex]));
					}else {
						m_DiffGroupForJList.addElement(new FreeCapacity(m_FreeExtentVolumeCandidateInfos[vccIndex]));
					}
			}
		}
		// Find the unconfigured capacity and drive count for each drive type.
		DriveInfo[] driveInfos = arrayInfo.getDriveInfos();
		
		// Get drive counts foreach drive type; this is needed later.
		HashMap driveTypeHM = SamUtilities.buildDriveCountHashMap(driveInfos);

		m_IsUnconfiguredCapacityPresent = SamUtilities.isUnconfiguredCapacityPresent(m_Facade,
			driveTypeHM, m_MinimumVolumeSize, m_ExcludeRaidZero);

		m_FreeCapacityRadioButton.setEnabled(m_FreeExtentsForJList.getSize() > 0);
		m_DiffGroupRadioButton.setEnabled(m_DiffGroupForJList.getSize() > 0);
		m_UnconfiguredRadioButton.setEnabled(m_IsUnconfiguredCapacityPresent);

		m_UnconfiguredForJList.removeAllElements();
		if (m_IsUnconfiguredCapacityPresent) {
                        raid2Unconfigured = (long)SamUtilities.getUnconfiguredBytes(driveInfos, 2);
                        raid3Unconfigured = (long)SamUtilities.getUnconfiguredBytes(driveInfos, 3);
                        raid4Unconfigured = (long)SamUtilities.getUnconfiguredBytes(driveInfos, 4);

			if (m_ExcludeRaidZero) {
				for (Iterator itr = driveTypeHM.keySet().iterator(); itr.hasNext();) {
					Integer	oKey = (Integer) itr.next();
					switch (oKey.intValue()) {
						case 2: {
							raid2DriveCount = ((Integer) driveTypeHM.get(oKey)).intValue();
							break;
						}
						case 3: {
							raid3DriveCount = ((Integer) driveTypeHM.get(oKey)).intValue();
							break;
						}
						
						case 4: {
							raid4DriveCount = ((Integer) driveTypeHM.get(oKey)).intValue();
							break;
						}
					}
				}
			}
					
			m_UnconfiguredForJList.removeAllElements();
			if ((raid2Unconfigured >= m_MinimumVolumeSize) 
				&& (raid2Unconfigured > 0) && ((!m_ExcludeRaidZero) || (raid2DriveCount > 1))) {
				 m_UnconfiguredForJList.addElement(new UnconfiguredCapacity(2, raid2Unconfigured));
			}
			if ((raid3Unconfigured >= m_MinimumVolumeSize) 
				&& (raid3Unconfigured > 0) && ((!m_ExcludeRaidZero) 
				|| (raid3DriveCount > 1))) {
				 m_UnconfiguredForJList.addElement(new UnconfiguredCapacity(3, raid3Unconfigured));
			 }
			if ((raid4Unconfigured >= m_MinimumVolumeSize) 
				&& (raid4Unconfigured > 0) && ((!m_ExcludeRaidZero)
				|| (raid4DriveCount > 1))) {
				 m_UnconfiguredForJList.addElement(new UnconfiguredCapacity(4, raid4Unconfigured));
			 }
		}
		 
		if (m_DefaultUnconfiguredCapacity && m_UnconfiguredRadioButton.isEnabled()) {
			int requestedDriveType = m_UnconfiguredDriveType;
			m_UnconfiguredRadioButton.setSelected(true);
			focusOnListForButton(m_UnconfiguredRadioButton);
			for (int unconfCapacIndex =  0; unconfCapacIndex < m_UnconfiguredForJList.size(); unconfCapacIndex++) {
				UnconfiguredCapacity	uc = (UnconfiguredCapacity) m_UnconfiguredForJList.elementAt(unconfCapacIndex);
				if (requestedDriveType == uc.mi_DriveType) {
					m_UnconfiguredJList.setSelectedIndex(unconfCapacIndex);
					m_UnconfiguredJList.ensureIndexIsVisible(unconfCapacIndex);
					break;
				}
			}
		}else if (m_FreeExtentsForJList.getSize() > 0) {
			m_FreeCapacityRadioButton.setSelected(true);	
			focusOnListForButton(m_FreeCapacityRadioButton);
			if (m_DefaultFreeExtent != null) {
				for (int freeCapacIndex = 0; freeCapacIndex < m_FreeExtentsForJList.size(); freeCapacIndex++) {
					FreeExtentInfo	cmp = ((FreeCapacity) m_FreeExtentsForJList.elementAt(freeCapacIndex)).mi_FreeExtent;
					if (m_DefaultFreeExtent.getReference().equals(cmp.getReference())) {
						m_FreeExtentJList.setSelectedIndex(freeCapacIndex);
						m_FreeExtentJList.ensureIndexIsVisible(freeCapacIndex);
						break;
					}
				}
			}
		}else if (m_DiffGroupForJList.getSize() > 0) {
			m_DiffGroupRadioButton.setSelected(true);	
			focusOnListForButton(m_DiffGroupRadioButton);
		}else if (m_UnconfiguredForJList.getSize() > 0) {
			m_UnconfiguredRadioButton.setSelected(true);
			focusOnListForButton(m_UnconfiguredRadioButton);
		}					 
		
					
		m_IsValueAdjusting = false;
		
		fireListSelectionEvent(); // sync state in this panel with state in dialogs owning this panel

		((ParentModalDialog) this.m_Parent).getInitialFocusComponent().requestFocus();
	}


	public boolean getUnconfiguredCapacityPresent() {
		
		return m_IsUnconfiguredCapacityPresent;		
	}


	private class UnconfiguredCapacity {

		String mi_DisplayString;
		int mi_DriveType;
		public UnconfiguredCapacity(int driveType, long capacity) {

			Object[]	allArguments = new Object[2];		
			mi_DriveType = driveType;
			DisplayCapacity	dc = new DisplayCapacity(capacity, true);				
			allArguments[0] = SamUtilities.driveTypeValueToString(driveType);
			allArguments[1] = dc.toString();
			
			mi_DisplayString =
				MessageFormat.format(Resource.getString("CREATE_VOLUME_UNCONFIGURED"),
					 allArguments);
		}

	}


	/**
	 * The JList needs an extra thing to display: info about the icon used for Unconfigured Capacity.
	 */
	private static class SelectUnconfiguredListRenderer extends DefaultListCellRenderer {
			
		private Icon	mi_LabelIcon ;
	
		private SelectUnconfiguredListRenderer() {
		
			mi_LabelIcon = SamResource.getGlobalIcon("ICON_UNCONFIGURED_CAPACITY");
		}		

		public Component getListCellRendererComponent(
			JList list,
			Object value,			// value to display
			int index,				// cell index
			boolean isSelected,		// is the cell selected
			boolean cellHasFocus)	// the list and the cell have the focus
		{

			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			setIcon(mi_LabelIcon);
			setText(((UnconfiguredCapacity) value).mi_DisplayString);			
		
			return this;
		}
																
	}
	
	private class FreeCapacity {

		FreeExtentInfo mi_FreeExtent;
		VolumeCandidateInfo mi_VolumeCandidate;
		String mi_DisplayString;
		Object[] mi_ThreeArguments = new Object[3];

		public FreeCapacity(VolumeCandidateInfo vci) {
			
			mi_FreeExtent = vci.getFreeExtentInfo();
			mi_VolumeCandidate = vci;
			VolumeGroup	vg = mi_FreeExtent.getVolumeGroupInfo();

			long capacity = mi_FreeExtent.getRawCapacity();
			DisplayCapacity dc = new DisplayCapacity(capacity, true);

			mi_ThreeArguments[0] = dc.toString();
			mi_ThreeArguments[1] = Integer.toString(vg.getSequenceNum());
			mi_ThreeArguments[2] = Integer.toString(vg.getRaidLevel().getValue());
			
			mi_DisplayString = MessageFormat.format(Resource.getString("CREATE_VOLUME_FREE_EXTENT"), mi_ThreeArguments);
		}

	}

	/**
	 * The JList needs an extra thing to display: info about the icon used for Free Capacity.
	 */
	private static class SelectFreeCapListRenderer extends DefaultListCellRenderer {
			
		private Icon	mi_LabelIcon ;
	
		private SelectFreeCapListRenderer() {
			
			mi_LabelIcon = SamResource.getGlobalIcon("ICON_FREE_CAPACITY");
		}		

		public Component getListCellRendererComponent(
			JList list,
			Object value,			// value to display
			int index,				// cell index
			boolean isSelected,		// is the cell selected
			boolean cellHasFocus)	// the list and the cell have the focus
		{

			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			setIcon(mi_LabelIcon);
			setText(((FreeCapacity) value).mi_DisplayString);			
		
			return this;
		}
																
	}

}// end class SelectFreeSpacePanel
