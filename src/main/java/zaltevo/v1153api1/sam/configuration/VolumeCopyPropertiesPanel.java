/*
 * Builds a vertically stacked Swing panel describing every volume copy recorded for one volume.
 * The constructor fetches the copy infos from the array facade, sorts them, and renders each as an
 * HTML report in one shared scrollable editor pane. Below that pane it adds a progress panel for
 * each copy whose status is in progress. It also registers a listener so that closing the owning
 * window calls dispose.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.profile.VolumeCopyProfile;
import zaltevo.v1153api1.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;

/**
 *  Volume Copy Properties Panel used to display the volume copies of a volume
 *
 *
 */
public class VolumeCopyPropertiesPanel extends JPanel
{
  private StorageArrayFacade        m_Array                     = null;
  private VolumeInterface            m_Volume                   = null;
  private Window                    m_Window                    = null;
  /**
   * Becomes true once at least one progress panel has been created and initialized during
   * building.
   */
  private boolean                   m_ThreadStarted             = false;

  /**
   * VolumeCopyPropertiesPanel class constructor
   */
  public VolumeCopyPropertiesPanel(Window a_Window, StorageArrayFacade a_Array, VolumeInterface a_Volume)
  {
    m_Array			= a_Array;
    m_Window		= a_Window;
    m_Volume		= a_Volume;

    // Runs only after all three fields are assigned, because building reads the array, the volume
    // and the window.
    buildPanel();
    
    a_Window.addWindowListener(new WindowAdapter()
    {
      public void windowClosed(WindowEvent e)
      {
        dispose();
      }
    });
  }

  public void dispose()
  {
    // each CopyProgressPanel stops its own progress checker when the window closes
  }
  /**
   * build up this panel
   *
   */
  private void buildPanel()
  {
    // An empty result adds no reports, but the scroll pane is still added.
    VolumeCopyInfo[]      l_VolumeCopyInfo  = m_Array.getStorageArrayInfo().
                                              getVolumeCopyInfosFor(m_Volume.getSymbolReference());
    HTMLDocumentWrapper   l_Wrapper         = new HTMLDocumentWrapper();     
    VolumeCopyProfile     l_Profile         = new VolumeCopyProfile(m_Array);

    // Sorting is skipped for zero or one copy, since there is nothing to order.
    if (l_VolumeCopyInfo.length > 1)
    {
      //
      // Sort the volume copies by status, then by descending priority
      //
      Arrays.sort(l_VolumeCopyInfo, new Comparator()
      {
        public int compare(Object a_Object1, Object a_Object2)
        {
          VolumeCopyInfo l_VolumeCopyInfo1 = (VolumeCopyInfo)a_Object1;
          VolumeCopyInfo l_VolumeCopyInfo2 = (VolumeCopyInfo)a_Object2;
          
          // Lower status values sort first, and within the same status a higher priority sorts
          // first. For example, with equal status and priorities 1 and 3, the comparison returns
          // 1, so the priority-3 copy comes first.
          if (l_VolumeCopyInfo1.getStatus().getValue() < l_VolumeCopyInfo2.getStatus().getValue())
            return -1;
          if (l_VolumeCopyInfo1.getStatus().getValue() > l_VolumeCopyInfo2.getStatus().getValue())
            return 1;
          if (l_VolumeCopyInfo1.getCopyPriority().getValue() < l_VolumeCopyInfo2.getCopyPriority().getValue())
            return 1;
          if (l_VolumeCopyInfo1.getCopyPriority().getValue() > l_VolumeCopyInfo2.getCopyPriority().getValue())
            return -1;
          
          return 0;
        }
      });
    }
    
    // The Y axis layout puts the report pane on top, with the progress panels stacked beneath it
    // in sorted order.
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    
    for (int l_Index = 0; l_Index < l_VolumeCopyInfo.length; l_Index++)
    {
      l_Profile.addSingleVolumeCopyReport(l_Wrapper, m_Volume, l_VolumeCopyInfo[l_Index]);
      
      // The new line separates consecutive copy reports within the one shared document.
      l_Wrapper.addNewLine(); 
    }

    EditorPaneForHTMLWithButtons l_Pane = l_Wrapper.getEditorPane();

    add(new JScrollPane(l_Pane));

    for (int l_Index = 0; l_Index < l_VolumeCopyInfo.length; l_Index++)
    {
      CopyProgressPanel l_CopyProgressPanel = null;
      
      // a progress panel is shown only for copies in progress
      if (l_VolumeCopyInfo[l_Index].getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS)
      {            
        l_CopyProgressPanel = new CopyProgressPanel(m_Window, m_Array, l_VolumeCopyInfo[l_Index]);
        
        // Capping the maximum size at the preferred size stops BoxLayout from stretching the
        // progress panel.
        l_CopyProgressPanel.setMaximumSize(l_CopyProgressPanel.getPreferredSize());
        
        l_CopyProgressPanel.initialize();
        
        m_ThreadStarted = true;
      }
      
      // The reference is non-null only for in-progress copies, so other statuses add nothing here.
      if (l_CopyProgressPanel != null)
        add(l_CopyProgressPanel);
    }
  }
}
