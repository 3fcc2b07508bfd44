/*
 * Builds a vertical Swing panel that lists every copy record the array reports for one volume.
 * Records are ordered by ascending status value and then by descending copy priority. Each record
 * shows a stack of text lines from VolumeCopyProfile, with an etched separator before every record
 * except the first. Records with status value 1 also get a CopyProgressPanel registered with one
 * shared CopyProgressActionThread. Closing the parent window calls dispose(), which stops that
 * thread only if some progress panel was registered.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.profile.VolumeCopyProfile;
import zaltevo.v0912api04.sam.util.CopyProgressActionThread;
import zaltevo.v0912api04.sam.util.EtchedSeparator;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.VolumeCopy;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VolumeCopyPropertiesPanel extends JPanel
{
   private StorageArrayFacade m_Array = null;
   private VolumeInterface m_Volume = null;
   /**
    * One progress thread is shared by all progress panels in this panel, and it is created even
    * when no copy is in progress.
    */
   private CopyProgressActionThread m_VolumeThread = null;
   /**
    * Becomes true as soon as any progress listener is registered, so that dispose() calls setStop
    * only on a thread that was given work.
    */
   private boolean m_ThreadStarted = false;


   public VolumeCopyPropertiesPanel(Window parent, StorageArrayFacade array, VolumeInterface volume)
   {
      m_Array = array;
      m_VolumeThread = new CopyProgressActionThread(m_Array);
      m_Volume = volume;
      // Must follow the m_Volume assignment because buildPanel reads the volume's symbol
      // reference.
      buildPanel();
      parent.addWindowListener(new WindowAdapter(){
         public void windowClosed(WindowEvent evt) {
            dispose();
         }
      });
   }

   /**
    * Called when the owning window is closed.  Stops the copy progress
    * thread if it was started.
    */
   public void dispose()
   {
      if (m_ThreadStarted) m_VolumeThread.setStop();
   }

   //-----------------------------------------------------------------------------------------
   // Private Functions
   //-----------------------------------------------------------------------------------------
   private void buildPanel()
   {
      VolumeCopyInfo[] volCopyInfos = m_Array.getStorageArrayInfo().getVolumeCopyInfosFor(m_Volume.getSymbolReference());
      // Zero or one record needs no sorting.
      if (volCopyInfos.length > 1) {
         // sort by ascending status value, then by descending copy priority
         java.util.Arrays.sort(volCopyInfos, new java.util.Comparator() {
            public int compare(Object obj1, Object obj2) {
               VolumeCopy copy1 = (VolumeCopyInfo)obj1;
               VolumeCopy copy2 = (VolumeCopyInfo)obj2;
               if (copy1.getStatus().getValue() < copy2.getStatus().getValue()) {
                  return -1;
               }
               else if (copy1.getStatus().getValue() > copy2.getStatus().getValue()) {
                  return 1;
               }
               else { // have equality
                  if (copy1.getCopyPriority().getValue() < copy2.getCopyPriority().getValue()) { return 1; }
                  else if (copy1.getCopyPriority().getValue() > copy2.getCopyPriority().getValue()) { return -1; }
                  else return 0;
               }
            }
         });
      }

      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      for (int i = 0; i < volCopyInfos.length; i++) {
         // The blank label sits before the separator line in the box, so the line starts one space
         // in from the left edge.
         if (i > 0) {
            WorkaroundJLabel lab = new WorkaroundJLabel(" ");
            Box lineBox = Box.createHorizontalBox();
            lineBox.add(lab);
            EtchedSeparator line = new EtchedSeparator();
            lineBox.add(line);
            add(lineBox);
         }
         add(buildDetails(volCopyInfos[i]));
         CopyProgressPanel progPanel = null;
         // status value 1: copy in progress
         if (volCopyInfos[i].getStatus().getValue() == 1) {
            progPanel = new CopyProgressPanel(volCopyInfos[i]);
            // Capping the maximum size at the preferred size stops BoxLayout from stretching the
            // progress panel across the free height.
            progPanel.setMaximumSize(progPanel.getPreferredSize());
            m_VolumeThread.addProgressListener(progPanel, volCopyInfos[i]);
            m_ThreadStarted = true;
         }
         if (progPanel != null) add(progPanel);
         // Glue after each record soaks up the extra vertical space, so the rows stay packed
         // rather than spread apart.
         add(Box.createVerticalGlue());
      }
   }

   private JPanel buildDetails(VolumeCopyInfo incVolCopyInfo)
   {
      JPanel details = new JPanel();
      details.setLayout(new BoxLayout(details, BoxLayout.Y_AXIS));
      // Each string in the profile list becomes one label row, so an empty list leaves an empty
      // details panel.
      ArrayList list = VolumeCopyProfile.buildSingleVolumeCopyProfile(m_Volume, incVolCopyInfo);
      for (int item = 0; item < list.size(); item++)
         details.add(createLabelBox(new WorkaroundJLabel((String)list.get(item))));
      return details;
   }

   private Box createLabelBox(JLabel label)
   {
      // The empty border adds 5 pixels of padding on the left and right, and the trailing glue
      // keeps the label left-aligned within its box.
      label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
      Box box = Box.createHorizontalBox();
      box.add(label);
      box.add(Box.createHorizontalGlue());
      return box;
   }
} // end class VolumeCopyPropertiesPanel
