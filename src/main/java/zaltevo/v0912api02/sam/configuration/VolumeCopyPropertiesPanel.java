/*
 * Builds a vertically stacked view of the volume copy records for one volume, reading them from
 * the array facade and sorting them before display. Each record becomes a block of text rows
 * produced by VolumeCopyProfile, with a separator placed between blocks. Records whose status
 * value is 1 also get a CopyProgressPanel registered with one shared CopyProgressActionThread.
 * When the owning window closes, dispose asks that thread to stop, but only if some progress panel
 * was registered.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.profile.VolumeCopyProfile;
import zaltevo.v0912api02.sam.util.CopyProgressActionThread;
import zaltevo.v0912api02.sam.util.EtchedSeparator;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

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
   private StorageArrayFacade   m_Array = null;
   private VolumeInterface      m_Volume = null;
   private CopyProgressActionThread    m_VolumeThread = null;
   /**
    * Set to true once any progress listener has been added in buildPanel, so dispose skips setStop
    * when no record needed progress tracking.
    */
   private boolean              m_ThreadStarted = false;

   public VolumeCopyPropertiesPanel(Window owningWindow, StorageArrayFacade array, VolumeInterface volume)
   {
      m_Array = array;
      m_VolumeThread = new CopyProgressActionThread(m_Array);
      m_Volume = volume;
      buildPanel();

      // Uses windowClosed rather than windowClosing, so the progress thread is stopped only after
      // the window has actually been closed.
      owningWindow.addWindowListener(new WindowAdapter()
         {
            public void windowClosed(WindowEvent windowEvent)
            {
               VolumeCopyPropertiesPanel.this.dispose();
            }
         });
   }

   public void dispose()
   {
      // stop the progress thread
      if( m_ThreadStarted )
         m_VolumeThread.setStop();
   }

   private void buildPanel()
   {
      VolumeCopyInfo[] infos = m_Array.getStorageArrayInfo().getVolumeCopyInfosFor(m_Volume.getSymbolReference());
      
      // With zero or one record there is nothing to order, so the sort is skipped.
      if( infos.length > 1 )
         Arrays.sort(infos, new Comparator()
            {
               // For example, records with status values 2 and 1 order as 1 then 2, and with equal
               // status, priorities 3 and 5 order as 5 then 3. Equal status and priority return 0,
               // leaving their order to the sort.
               public int compare(Object o1, Object o2)
               {
                  VolumeCopyInfo info1 = (VolumeCopyInfo) o1;
                  VolumeCopyInfo info2 = (VolumeCopyInfo) o2;

                  // Sort by status in ascending order
                  if( info1.getStatus().getValue() < info2.getStatus().getValue() )
                     return -1;
                  if( info1.getStatus().getValue() > info2.getStatus().getValue() )
                     return  1;

                  // If the Status is the same, sort by the priority in descending order
                  if( info1.getCopyPriority().getValue() < info2.getCopyPriority().getValue() )
                     return  1;
                  if( info1.getCopyPriority().getValue() > info2.getCopyPriority().getValue() )
                     return -1;

                  return 0;
               }
            });

      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      VolumeCopyInfo info;
      for( int j = 0; j < infos.length; j++ )
      {
         // The first record gets no separator, so separators appear only between blocks, never
         // above the top one.
         if( j > 0 )
         {
            // add a empty line and "etched" separator line between the views.
            WorkaroundJLabel label = new WorkaroundJLabel(" ");
            Box hBox = Box.createHorizontalBox();
            hBox.add(label);
            hBox.add(new EtchedSeparator());
            add(hBox);
         }

         info = infos[j];
         add(buildDetails(info));

         CopyProgressPanel progressPanel = null;
         // Only status value 1 gets a progress panel; other records show their detail rows alone.
         if( info.getStatus().getValue() == 1 )
         {
            progressPanel = new CopyProgressPanel(info);

            // keep the progress panel at its preferred size
            progressPanel.setMaximumSize(progressPanel.getPreferredSize());
            m_VolumeThread.addProgressListener(progressPanel,info);
            m_ThreadStarted = true;
         }

         if( progressPanel != null )
            add(progressPanel);

         // Vertical glue after each block takes up spare height in the BoxLayout.
         add(Box.createVerticalGlue());
      }
   }

   private JPanel buildDetails(VolumeCopyInfo info)
   {
      JPanel panel = new JPanel();
      panel.setLayout( new BoxLayout(panel,BoxLayout.Y_AXIS));

      // Each list element is cast to String and shown as its own row, so the list must hold only
      // strings.
      ArrayList data = VolumeCopyProfile.buildSingleVolumeCopyProfile(m_Volume, info);

      for( int i = 0; i < data.size(); i++ )
         panel.add(createLabelBox(new WorkaroundJLabel((String) data.get(i))));

      return panel;
   }

   private Box createLabelBox(JLabel label)
   {
      // Adds 5 pixels of padding on the left and right, and the trailing horizontal glue keeps
      // each label pushed to the left edge.
      label.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));
      Box box = Box.createHorizontalBox();
      box.add(label);
      box.add(Box.createHorizontalGlue());
      return box;
   }
}
