/*
 * Builds a vertical Swing panel listing every volume copy of one volume, each as rows of text
 * labels taken from VolumeCopyProfile. When there are several copies, they are sorted first, and
 * entries are split by etched separators. Copies whose status value is 1 also get a
 * CopyProgressPanel registered as a listener on the one CopyProgressActionThread created in the
 * constructor. When the owning window closes, dispose asks that thread to stop.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.profile.VolumeCopyProfile;
import zaltevo.v0912api03.sam.util.CopyProgressActionThread;
import zaltevo.v0912api03.sam.util.EtchedSeparator;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.VolumeCopy;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VolumeCopyPropertiesPanel extends JPanel
{
	private StorageArrayFacade m_Array= null;	
	private VolumeInterface m_Volume = null;
	private CopyProgressActionThread m_VolumeThread = null;
	/**
	 * Set by buildPanel once any progress listener is registered, so dispose sends setStop only
	 * when a listener exists.
	 */
	private boolean m_ThreadStarted = false;
	
	public VolumeCopyPropertiesPanel(Window windowFrame, StorageArrayFacade array, VolumeInterface volume)
	{
		super();
		m_Array = array;		
		m_VolumeThread = new CopyProgressActionThread(m_Array);	
		m_Volume = volume;	
		buildPanel();
		
		// Hooks dispose to the window's closed event.
		windowFrame.addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent e)
			{
				dispose();  		
			}
		});
	
	}
	
	public void dispose()
	{
		if(m_ThreadStarted)
			m_VolumeThread.setStop();
	}
	
	private void buildPanel()
	{
	
		VolumeCopyInfo[] volumeCopies = m_Array.getStorageArrayInfo().getVolumeCopyInfosFor(m_Volume.getSymbolReference());
		
		if(volumeCopies.length > 1)
		{
			// order by status ascending, then by copy priority descending
			Arrays.sort(volumeCopies, new Comparator()
			{
				// Example: statuses 0 and 1 give -1, so status 0 comes first; with equal statuses
				// and priorities 3 and 5, the result is 1, so priority 5 comes first.
				public int compare(Object o1, Object o2)
				{			
					VolumeCopy vc1 = (VolumeCopyInfo)o1;
					VolumeCopy vc2 = (VolumeCopyInfo)o2;
										
					if(vc1.getStatus().getValue() < vc2.getStatus().getValue())
						return -1;
					else if(vc1.getStatus().getValue() > vc2.getStatus().getValue())
						return 1;
					else if(vc1.getCopyPriority().getValue() < vc2.getCopyPriority().getValue())
						return 1;
					else if(vc1.getCopyPriority().getValue() > vc2.getCopyPriority().getValue())
						return -1;
					else
						return 0;		
			
				}
			});
		}

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
							
		for(int i = 0; i < volumeCopies.length; i++)
		{	
			// The separator is added only before the second and later entries, so none leads the
			// list.
			if(i > 0)
			{
				Container c = Box.createHorizontalBox();
				c.add(new WorkaroundJLabel(" "));
				c.add(new EtchedSeparator());
				add(c);						
			}
		
			add(buildDetails(volumeCopies[i])); 			
			
			CopyProgressPanel volumePanel = null;
				
			// Only copies with status value 1 get a progress panel and a listener.
			if(volumeCopies[i].getStatus().getValue() == 1)
			{											
				volumePanel = new CopyProgressPanel(volumeCopies[i]);		
				// Capping the maximum size at the preferred size stops BoxLayout from stretching
				// the progress panel.
				volumePanel.setMaximumSize(volumePanel.getPreferredSize());
				m_VolumeThread.addProgressListener(volumePanel, volumeCopies[i]);						
				m_ThreadStarted = true;
			}
				
			if(volumePanel != null)
				add(volumePanel);				
			
			add(Box.createVerticalGlue());	
		}
	}
	
	private JPanel buildDetails(VolumeCopyInfo e)
	{
	
		JPanel detailsCont = new JPanel();
		detailsCont.setLayout(new BoxLayout(detailsCont, BoxLayout.Y_AXIS));	
		
		// Each profile element is cast to String and becomes one label row.
		ArrayList profile = VolumeCopyProfile.buildSingleVolumeCopyProfile(m_Volume, e);
	
		for(int i = 0; i < profile.size(); i++)
		{	
			JLabel label = new WorkaroundJLabel((String)profile.get(i));
			detailsCont.add(createLabelBox(label));				
		}	
		
		return detailsCont;
	}
	
	private Box createLabelBox(JLabel label)
	{
		// Gives 5 pixels of padding left and right, and the trailing glue keeps the label
		// left-aligned.
		label.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));
		
		Box b = Box.createHorizontalBox();
		b.add(label);
		b.add(Box.createHorizontalGlue());	
		
		return b;
	}	
}
