/*
 * Lets the user choose where a repository volume's capacity comes from: a free extent of an
 * existing volume group, picked from a list, or unconfigured capacity for a new group.
 * populateFreeExtentList shows a busy window and fetches candidates on a BackgroundTask, giving it
 * this panel as its completion handler. done() then rebuilds the list, applies the defaults and
 * sets the radio buttons, while handleException reports a failed fetch. The setDefault and
 * setMinimumVolumeSize values take effect only if set before done() runs. Each change of candidate
 * or new-group flag reaches registered listeners as a ListSelectionEvent whose source is this
 * panel.
 */
package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.FreeExtentInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.util.DisplayCapacity;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.symbol.RAIDLevel;
import zaltevo.v0912api04.symbol.VolumeGroup;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;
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

public class RVMSelectRepositoryPanel extends JPanel 
								      implements ActionListener,
										     	 BackgroundTaskComplete,
												 ListSelectionListener {
		
	/**
	 * The chosen free-extent candidate; null when unconfigured capacity is chosen or no list row
	 * is selected.
	 */
	private VolumeCandidateInfo	 m_VolumeCandidate;
	/**
	 * True when the repository is to go on a new volume group built from unconfigured capacity.
	 */
	private boolean m_NewVolumeGroup;
	private boolean m_ExcludeRaidZero = true;
	private boolean m_DefaultUnconfiguredCapacity = true;
	/**
	 * True while done() rebuilds the controls, so every event fired meanwhile reports
	 * getValueIsAdjusting() true; listeners can wait for the final event, which reports false.
	 */
	private boolean m_IsValueAdjusting = false;
	private boolean m_IsUnconfiguredCapacityPresent = false;
	
	StorageArrayFacade m_Facade;
	Window m_Parent;

	private BusyWindow m_BusyWindow;
	private JRadioButton m_UnConfiguredRadioButton = new JRadioButton();
	private JRadioButton m_FreeCapacityRadioButton = new JRadioButton();
	private JList  m_FreeExtentJList = null;
	private DefaultListModel m_FreeExtentsForJList = new DefaultListModel();
	
	/**
	 * Written by the background task and read by done(); starts empty so done() never loops over
	 * null.
	 */
	VolumeCandidateInfo [] m_FreeExtentVolumeCandidateInfos = new VolumeCandidateInfo[0];
	
	/**
	 * Extent that done() tries to preselect; done() may replace it with the largest extent of the
	 * default volume group, and each list selection also updates it.
	 */
	private FreeExtentInfo m_DefaultFreeExtent;
	private VolumeGroupInfo m_DefaultVolumeGroup;
	/**
	 * Candidates whose usable size is below this are left out of the list; the default 0 admits
	 * any candidate with a non-negative usable size.
	 */
	private double m_MinimumVolumeSize = 0;
	
	private Vector m_ListSelectionListeners = new Vector(1);
	
	/**
	 * Lays out the free capacity button, the indented list and then the unconfigured button from
	 * top to bottom. The shared ButtonGroup keeps the two buttons mutually exclusive. Free
	 * capacity starts selected, but done() may change that once candidates are loaded.
	 */
	public RVMSelectRepositoryPanel(Window parent, StorageArrayFacade facade, boolean excludeRaidZero)
	{
	    super();
		
		JPanel freeCapJListPanel = new JPanel();
		ButtonGroup bG = new ButtonGroup();
		
		m_Parent = parent;
		m_Facade = facade;
		m_ExcludeRaidZero = excludeRaidZero;
		
		bG.add(m_FreeCapacityRadioButton);
		bG.add(m_UnConfiguredRadioButton);
		
   		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		m_FreeCapacityRadioButton.setText(Resource.getString("RVM_FREE_CAPACITY_RADIO_BUTTON"));
		m_FreeCapacityRadioButton.setMnemonic(Resource.getChar("RVM_FREE_CAPACITY_RADIO_BUTTON_MNEMONIC"));
		m_FreeCapacityRadioButton.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(m_FreeCapacityRadioButton);
		m_FreeCapacityRadioButton.setSelected(true);
		m_FreeCapacityRadioButton.addActionListener(this);
		
		m_FreeExtentJList = new JList(m_FreeExtentsForJList);
		m_FreeExtentJList.setCellRenderer(new SelectFreeCapListRenderer());
		m_FreeExtentJList.addListSelectionListener(this);
		m_FreeExtentJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A very large visible row count makes the list ask for a tall viewport, so the scroll
		// pane takes the panel's spare height instead of a fixed number of rows.
		m_FreeExtentJList.setVisibleRowCount(Short.MAX_VALUE);
		JComponent scrl = new JScrollPane(m_FreeExtentJList);
		scrl.setBorder(BorderFactory.createEtchedBorder());
		
		freeCapJListPanel.setLayout(new BoxLayout(freeCapJListPanel, BoxLayout.X_AXIS));
		// The strut indents the list 20 pixels under its radio button.
		freeCapJListPanel.add(Box.createHorizontalStrut(20));
		freeCapJListPanel.add(scrl);
		freeCapJListPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(freeCapJListPanel);
		
		m_UnConfiguredRadioButton.setText(Resource.getString("UNCONFIGURED_RADIO_BUTTON"));
		m_UnConfiguredRadioButton.setMnemonic(Resource.getChar("UNCONFIGURED_RADIO_BUTTON_MNEMONIC"));
		add(Box.createVerticalStrut(3));
		m_UnConfiguredRadioButton.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(m_UnConfiguredRadioButton);
		m_UnConfiguredRadioButton.addActionListener(this);
	}
	public void addListSelectionListener(ListSelectionListener l)
	{
		// A listener that is already registered (by equals) is not added again, so it is not
		// notified twice.
		if(!m_ListSelectionListeners.contains(l))
			m_ListSelectionListeners.addElement(l);
	}
	public void removeListSelectionListener(ListSelectionListener l)
	{
		m_ListSelectionListeners.removeElement(l);
	}
	private void fireListSelectionEvent()
	{
		// The indexes 0,0 carry no meaning; listeners must read getVolumeCandidate() and
		// isNewVolumeGroup() to learn the new state.
		ListSelectionEvent lse = 
			new ListSelectionEvent(this, 0, 0, m_IsValueAdjusting);
		for(int j=0; j<m_ListSelectionListeners.size(); j++)
			((ListSelectionListener)m_ListSelectionListeners.elementAt(j)).valueChanged(lse);
	}
	public void setNewVolumeGroup(boolean newGroup)
	{
	    m_NewVolumeGroup = newGroup;
		fireListSelectionEvent();
	}
	public boolean isNewVolumeGroup()
	{
		return m_NewVolumeGroup;
	}
	
	/**
	 * Notifies listeners even when the value is unchanged.
	 */
	public void setVolumeCandidate(VolumeCandidateInfo vCandidateInfo)
	{
	    m_VolumeCandidate = vCandidateInfo;
		fireListSelectionEvent();
	}
	public VolumeCandidateInfo getVolumeCandidate()
	{
		return m_VolumeCandidate;
	}
	public void setDefaultFreeExtent(FreeExtentInfo defaultFreeExtent)
	{
		m_DefaultFreeExtent = defaultFreeExtent;
	}
	public void setDefaultUnconfiguredCapacity(boolean useUnconfCap)
	{
		m_DefaultUnconfiguredCapacity = useUnconfCap;
	}
	public void setDefaultVolumeGroup(VolumeGroupInfo defaultVolGroup)
	{
		m_DefaultVolumeGroup = defaultVolGroup;
	}
	public void setMinimumVolumeSize(double minVolumeSize)
	{
	    m_MinimumVolumeSize = minVolumeSize;
	}
	/**
	 * Keeps the list enabled only while free capacity is chosen, and updates the candidate and the
	 * new-group flag to match the chosen button.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();
	
		if (source == m_FreeCapacityRadioButton)
		{
            m_FreeExtentJList.setEnabled(true);
            m_FreeExtentJList.requestFocus();
            
            // when the unconfigured radiobutton is selected by default and 
			// the free capacity radiobutton is *then* selected, make sure 
			// something is selected in the list
            m_FreeExtentJList.setSelectedIndex(0);
			
			// setSelectedIndex(0) has already set the candidate through valueChanged if the list
			// has rows. With an empty list it selects nothing and the candidate is left as it was.
			setNewVolumeGroup(false);
		}
		else if (source == m_UnConfiguredRadioButton)
		{
		    m_FreeExtentJList.setEnabled(false);
			
			// The field is set directly so that the single event fired by setVolumeCandidate
			// reports both changes at once.
			m_NewVolumeGroup = true;
			
            setVolumeCandidate(null);
            
            // clear out any FE selection
            m_FreeExtentJList.clearSelection();
		}
	}
	
	/**
	 * Ignores intermediate adjusting events and maps the selected row to its candidate, or to null
	 * when nothing is selected.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
	    if(!e.getValueIsAdjusting())
	    {
            // The size check guards against a stale index while the model is being emptied.
            if(m_FreeExtentJList.getSelectedIndex() != -1 && 
               m_FreeExtentsForJList.getSize() != 0)
            {
               Object item = 
			   		m_FreeExtentsForJList.elementAt(m_FreeExtentJList.getSelectedIndex());
               setVolumeCandidate(((FreeCapacity)item).mi_VolumeCandidate);
               // Recording the extent as the default lets a later done() reselect the same row by
               // matching references.
               setDefaultFreeExtent(((FreeCapacity)item).mi_FreeExtent);
            } 
            else 
            {
               // unselect FE info
               setVolumeCandidate(null);
            }
	    }
	}
	/**
	 * Returns at once; the result arrives later through done() or handleException.
	 */
	public void populateFreeExtentList()
	{
		showBusyWindow(true);
		
		new BackgroundTask(this) 
			{
				// Runs off the event thread and only stores the fetched array; all Swing updates
				// happen later in done().
				public void performOp() throws ManagementOperationFailedException
				{
					m_FreeExtentVolumeCandidateInfos = 
						m_Facade.getFreeExtentVolumeCandidates(new RAIDLevel(-1),
																m_Facade.getStorageArrayInfo());
				}
			}.start();
	}
	
	/**
	 * Reuses one BusyWindow while it is shown. Hiding it sends WINDOW_CLOSING and drops the
	 * reference, so the next show creates a new window.
	 */
	private void showBusyWindow(boolean show)
	{
	    if(show)
	    {
	    	if(m_BusyWindow == null)
	    		m_BusyWindow = new BusyWindow(m_Parent);
	    	m_BusyWindow.setVisible(true);
	    	m_BusyWindow.toFront();
	    }
	    else
	    {
	        if(m_BusyWindow != null)
	        {
	        	m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
	        	m_BusyWindow = null;
	        }
		}
	}
	
    /**
     * Hides the busy window and shows an error dialog. A ManagementOperationFailedException is
     * reported through the error text for its JAL return code; any other exception is reported
     * through its toString().
     */
    public void handleException(Exception e)
    {
		Object [] arguments = new Object[1];
		
		WindowAdapter closeAdapter = 
			new WindowAdapter()
				{
					// When a window this adapter is registered on closes, a WINDOW_CLOSING is sent
					// to the parent so that it closes too.
					public void windowClosed(WindowEvent evt)
					{
						m_Parent.dispatchEvent(new WindowEvent(m_Parent,
												WindowEvent.WINDOW_CLOSING));
					}
				};
		showBusyWindow(false);
		if(e instanceof ManagementOperationFailedException)
		{
		   arguments[0] = SamResource.getErrorString(((ManagementOperationFailedException)e).getJALReturnCode());
		}
		else
		   arguments[0] = e.toString();
		   
		ExceptionHandler.showDialog(m_Parent, 
			e,
			MessageFormat.format(Resource.getString("CANNOT_CREATE_VOLUME_MESSAGE"), arguments),
			Resource.getString("SELECT_FREE_SPACE_PANEL_POP_FE_LIST_OP_MESSAGE"),
			m_Facade,
			closeAdapter);
    }
	public boolean getUnconfiguredCapacityPresent()
	{
	    return m_IsUnconfiguredCapacityPresent;
	}
	
	/**
	 * Called after a successful fetch to rebuild the list and choose the initial selection.
	 */
	public void done()
    {
	   VolumeCandidateInfo selectedVc = null;
       long maxFECapacity = 0;

	   showBusyWindow(false);
	
	   // Every event fired from here until the end of done() is marked as adjusting. The loop
	   // below skips RAID 0 candidates when m_ExcludeRaidZero is set and any candidate smaller
	   // than m_MinimumVolumeSize. For example, with a minimum of 5 GB a candidate with 4 GB
	   // usable is dropped.
	   m_IsValueAdjusting = true;
	
	   // repopulate controls:  free extents and unconfigured capacity
       m_FreeExtentsForJList.removeAllElements();

	   // get free extent volume candidates for display in m_FreeExtentJList
	   for(int i=0;i<m_FreeExtentVolumeCandidateInfos.length;++i)
	   {
	       // do not allow RAID 0 capacity to be shown in 'CREATE REPOSITORY' wizard
	       if (m_ExcludeRaidZero && (m_FreeExtentVolumeCandidateInfos[i].getFreeExtentInfo().getVolumeGroupInfo().getRaidLevel().getValue() == 0))
	           continue;
	
	       // if a minimum volume size was specified, then include vc's with suitable sized free extents
	       if (m_FreeExtentVolumeCandidateInfos[i].getUsableSize() >= m_MinimumVolumeSize)
		       m_FreeExtentsForJList.addElement(new FreeCapacity(m_FreeExtentVolumeCandidateInfos[i]));
	   } // end for

 	   // find the free extent with the most free capacity
 	   if (m_DefaultVolumeGroup != null)
 	   {
 	       // Among listed extents whose volume group has the default group's sequence number, the
 	       // one with the most usable space becomes m_DefaultFreeExtent. For example, with sizes
 	       // 10, 30 and 20 the 30 wins.
 	       if (m_DefaultVolumeGroup != null && m_DefaultVolumeGroup.getContainsFreeExtents())
 	       {
 	           // examine free extents of the default volume group
 	           for(int i = 0; i < m_FreeExtentsForJList.getSize(); ++i)
 	           {
 	               // get next VolumeCandidateInfo a per-volume basis (free capacity)
 	               FreeCapacity freeCap = (FreeCapacity)m_FreeExtentsForJList.elementAt(i);
 	
 	               if (m_DefaultVolumeGroup.getSequenceNum() == freeCap.mi_FreeExtent.getVolumeGroupInfo().getSequenceNum())
 	               {
 	                   // Strict comparison keeps the first of equal sizes, and an extent of size 0
 	                   // never wins because the maximum starts at 0.
 	                   if (freeCap.mi_VolumeCandidate.getUsableSize() > maxFECapacity)
 	                   {
 	                       m_DefaultFreeExtent = freeCap.mi_FreeExtent;
 	                       selectedVc = freeCap.mi_VolumeCandidate;
 	
 	                       maxFECapacity = selectedVc.getUsableSize();
 	                   }
 	               }
 	           } // end for
 	       }
 	   }

 	   HashMap dCntHm = SamUtilities.buildDriveCountHashMap(m_Facade.getStorageArrayInfo().getDriveInfos());
 	
       // Uses the same size minimum and RAID 0 rule as the list, so the unconfigured button is
       // enabled only when usable unconfigured space exists.
       m_IsUnconfiguredCapacityPresent = 
	                SamUtilities.isUnconfiguredCapacityPresent(m_Facade,
													           dCntHm,
													           m_MinimumVolumeSize,
													           m_ExcludeRaidZero);
       m_UnConfiguredRadioButton.setEnabled(m_IsUnconfiguredCapacityPresent);

       // if no default space assume 'unconfigured space'
       if(m_DefaultUnconfiguredCapacity && 
		  m_UnConfiguredRadioButton.isEnabled())
       {
            // Unconfigured capacity becomes the default choice here. The free capacity button
            // stays usable only if the list has rows.
            if(m_FreeExtentsForJList.getSize() > 0) 
            {
               m_FreeCapacityRadioButton.setEnabled(true);
            }
            else
            {
               m_FreeCapacityRadioButton.setEnabled(false);
               m_FreeExtentJList.setEnabled(false);
            }
            // The list is disabled in both branches because unconfigured capacity is the
            // selection.
            m_FreeExtentJList.setEnabled(false);
            // unselect any default selection of free extents
            m_FreeExtentJList.clearSelection();
            // Requires the parent to be a ParentModalDialog; any other Window throws
            // ClassCastException here.
            m_UnConfiguredRadioButton.setSelected(true);
            ((ParentModalDialog)m_Parent).getInitialFocusComponent().requestFocus();
        } 
        else 
        {       
            // Free capacity is preferred here, falling back to unconfigured capacity when no
            // extent qualifies.
            if(m_FreeExtentsForJList.getSize() > 0)
            {        
               // determine default selected free extent
               // set the default selection on the free extent list, if applicable
               if (m_DefaultFreeExtent != null)
               {
                   for(int i=0; i< m_FreeExtentsForJList.size(); ++i)
                   {
                       FreeCapacity freeCap = (FreeCapacity)m_FreeExtentsForJList.elementAt(i);
                       FreeExtentInfo fe = freeCap.mi_FreeExtent;

                       // Matches by reference. If the default extent was filtered out, no row gets
                       // selected and the buttons keep their current state.
                       if (m_DefaultFreeExtent.getReference().equals(fe.getReference()))
                       {
                          m_FreeCapacityRadioButton.setSelected(true);
                          m_UnConfiguredRadioButton.setSelected(false);
                          m_FreeExtentJList.setSelectedIndex(i);

                          // ensure that previous selected FE is shown
                          m_FreeExtentJList.ensureIndexIsVisible(i);

                          break;
                       }
                   }
               }
               else
               {
                   // With no default extent, the first row becomes the selection.
                   m_FreeExtentJList.setSelectedIndex(0);
                   m_FreeCapacityRadioButton.setSelected(true);
                   m_FreeCapacityRadioButton.setEnabled(true);
               }

               m_FreeExtentJList.setEnabled(true);
               m_FreeExtentJList.requestFocus();
            }
            else
            {
               // No extent qualifies, so unconfigured capacity is selected even if its button is
               // disabled.
               m_FreeCapacityRadioButton.setEnabled(false);
               m_FreeExtentJList.setEnabled(false);

               // unselect any default selection of free extents
               m_FreeExtentJList.clearSelection();
               m_UnConfiguredRadioButton.setSelected(true);
               ((ParentModalDialog)m_Parent).getInitialFocusComponent().requestFocus();
            }    
       }
       // A new group is reported only if unconfigured capacity is both available and selected.
       setNewVolumeGroup(m_UnConfiguredRadioButton.isEnabled() && 
							m_UnConfiguredRadioButton.isSelected());
		m_IsValueAdjusting = false;
		// The final, non-adjusting event tells listeners that the rebuilt state is settled.
		fireListSelectionEvent();
    }

	// inner class for populating free extent refs in jList
	private class FreeCapacity
	{
       /**
        * The extent shown by this row; valueChanged copies it into m_DefaultFreeExtent.
        */
       FreeExtentInfo mi_FreeExtent;
	   VolumeCandidateInfo mi_VolumeCandidate;
	   String mi_DisplayString;
       static final int ONE_GIGA_BYTE = (1 << 30);
       Object[] mi_ThreeArguments = new Object[3];

       /**
        * Builds the row text once so the renderer only has to read it. The text is filled with the
        * extent's raw capacity, its volume group's sequence number and the group's RAID level
        * value.
        */
       public FreeCapacity(VolumeCandidateInfo vc)
       {
          mi_FreeExtent = vc.getFreeExtentInfo();
          mi_VolumeCandidate = vc;

          VolumeGroup volGroup = mi_FreeExtent.getVolumeGroupInfo();
          long rawCapacityOfFE = mi_FreeExtent.getRawCapacity();

          DisplayCapacity dRawCapacityOfFE = new DisplayCapacity(rawCapacityOfFE, true);

          mi_ThreeArguments[0] = dRawCapacityOfFE.toString();
          mi_ThreeArguments[1] = Integer.toString(volGroup.getSequenceNum());
          mi_ThreeArguments[2] = Integer.toString(volGroup.getRaidLevel().getValue());
          mi_DisplayString = MessageFormat.format(Resource.getString("CREATE_VOLUME_FREE_EXTENT"), mi_ThreeArguments);
       }
	}

	// inner class for free cap list renderer
	private class SelectFreeCapListRenderer extends DefaultListCellRenderer
    {
        private Icon mi_LabelIcon;

        /**
         * Loads the icon once and shares it across all rows.
         */
        private SelectFreeCapListRenderer()
        {
           super();
           mi_LabelIcon = SamResource.getGlobalIcon("ICON_FREE_CAPACITY");
        }

        /**
         * Lets DefaultListCellRenderer set colours and borders, then replaces the icon and text.
         */
        public Component getListCellRendererComponent(JList list, Object value,
                                               int index,
                                               boolean isSelected,
                                               boolean cellHasFocus)
        {
           // call super; ignore the return value
           super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

           setIcon(mi_LabelIcon);

		   // Looks the row up in the panel's model by index instead of using value. An index
		   // outside the model keeps the text set by super.
		   if(index > -1 && 
			  index < m_FreeExtentsForJList.size())
			{
				FreeCapacity freeCap = (FreeCapacity)m_FreeExtentsForJList.elementAt(index);
				setText(freeCap.mi_DisplayString);
			}

           return this;
       }
    }
}
