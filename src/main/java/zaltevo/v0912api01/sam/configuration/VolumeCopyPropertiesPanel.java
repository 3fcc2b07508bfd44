/*
 * Builds a vertically stacked Swing panel describing every volume copy the storage array reports
 * for one volume, with one details block per copy, sorted by ascending status value and then by
 * descending priority. Copies whose status value is 1 also get a progress panel, which is
 * registered with a shared CopyProgressActionThread created in the constructor before the panel is
 * built. When the owning window closes, dispose calls setStop on that thread, but only if at least
 * one progress panel was registered.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.profile.VolumeCopyProfile;
import zaltevo.v0912api01.sam.util.CopyProgressActionThread;
import zaltevo.v0912api01.sam.util.EtchedSeparator;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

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

public class VolumeCopyPropertiesPanel extends JPanel {
    
    //.members
    private StorageArrayFacade m_Array = null;
    private VolumeInterface m_Volume = null;
    
    private CopyProgressActionThread m_VolumeThread = null;
    /**
     * Becomes true once any progress listener is registered, and dispose checks it before calling
     * setStop.
     */
    private boolean m_ThreadStarted = false;
    
    // .constructor
    public VolumeCopyPropertiesPanel(Window window, StorageArrayFacade array, VolumeInterface volume) {
        m_Array = array;
        // The thread must exist before buildPanel runs, because buildPanel registers progress
        // listeners on it.
        m_VolumeThread = new CopyProgressActionThread(m_Array);
        m_Volume = volume;
        buildPanel();
        
        // stop progress updates once the window is closed
        window.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                dispose();
            } // window closed
        });
    }
    
    // .dispose
    public void dispose() {
        // With no status-1 copies no listener was added, so setStop is skipped.
        if (m_ThreadStarted == true) {
            m_VolumeThread.setStop();
        }
    }
    
    // .buildPanel
    private void buildPanel() {
        // get known info
        VolumeCopyInfo[] infos = m_Array.getStorageArrayInfo().getVolumeCopyInfosFor(m_Volume.getSymbolReference());
        
        // need to sort results First on status and then on priority
        if (infos.length > 1) {
            // Status values are sorted ascending: a copy with status 1 comes before one with
            // status 2. Every element is cast to VolumeCopyInfo.
            Arrays.sort(infos,new Comparator() {
                public int compare(Object a, Object b) {
                    VolumeCopyInfo first = (VolumeCopyInfo)a;
                    VolumeCopyInfo second = (VolumeCopyInfo)b;
                    if(first.getStatus().getValue() < second.getStatus().getValue()) {
                        return (-1);
                    }
                    else if(first.getStatus().getValue() > second.getStatus().getValue()) {
                        return (1);
                    }
                    else {
                        // by now status is the same; higher priority first
                        if(first.getCopyPriority().getValue() < second.getCopyPriority().getValue()) {
                            // The signs are reversed here so that equal-status copies sort by
                            // descending priority: priority 3 against priority 1 returns -1, which
                            // puts 3 first.
                            return 1;
                        }
                        else if(first.getCopyPriority().getValue() > second.getCopyPriority().getValue()) {
                            return -1;
                        }
                        return 0;
                    }
                } // end compare
            }); // end of anon class
        };
        
        // panel with box layout Y-Axis
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // presentation orders multiple volume copies in a single panel
        for (int i = 0; i < infos.length; i++) {
            // Separators go only between blocks, so n copies produce n-1 separator rows, and an
            // empty array adds nothing to the panel.
            if (i>0) {
                // separator row: a blank label followed by an etched line
                JLabel fake = new WorkaroundJLabel(" ");
                Box fakebin = Box.createHorizontalBox();
                fakebin.add(fake);
                EtchedSeparator separator = new EtchedSeparator();
                fakebin.add(separator);
                add(fakebin);
            }
            // details of this volume copy
            add(buildDetails(infos[i]));
            
            CopyProgressPanel cpp = null;
            if (infos[i].getStatus().getValue() == 1) {
                // status 1: add a progress panel and register it for periodic updates
                cpp = new CopyProgressPanel(infos[i]);
                // A Y-axis BoxLayout stretches children up to their maximum size, so capping it at
                // the preferred size keeps the progress panel at its natural size.
                cpp.setMaximumSize(cpp.getPreferredSize());
                // The listener is paired with this copy's info, so each progress panel is updated
                // for its own copy.
                m_VolumeThread.addProgressListener(cpp, infos[i]);
                m_ThreadStarted = true;
            }
            // progress panel ?
            if (cpp != null) {
                add(cpp);
            }
            
            // Glue after each block takes up spare vertical space instead of letting the rows
            // themselves grow.
            add(Box.createVerticalGlue());
        }
    }
    
    // .buildDetails
    private JPanel buildDetails(VolumeCopyInfo info) {
        JPanel details = new JPanel();
        
        details.setLayout(new BoxLayout(details, BoxLayout.Y_AXIS));
        
        // Each string in the profile list becomes one label row, kept in list order.
        ArrayList orderedList = VolumeCopyProfile.buildSingleVolumeCopyProfile(m_Volume, info);
        for (int index = 0; index < orderedList.size(); index++) {
            String text = (String)orderedList.get(index);
            
            JLabel element = new WorkaroundJLabel(text);
            Box entry = createLabelBox(element);
            details.add(entry);
        }
        return details;
    }
    
    // .createLabelBox
    private Box createLabelBox(JLabel component) {
        // The empty border gives 5 pixels of left and right padding, and the glue added after the
        // label keeps it left-aligned.
        component.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        Box entry = Box.createHorizontalBox();
        entry.add(component);
        entry.add(Box.createHorizontalGlue());
        return(entry);
    }
    
} // end of VolumeCopyPropertiesPanel
