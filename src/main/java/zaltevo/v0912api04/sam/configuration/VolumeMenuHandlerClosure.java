/*
 * Window listener that, as the target-volume selection window closes, asks the main frame's
 * configuration view to find whichever volume was picked there.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.main.MainFrame;
import zaltevo.v0912api04.sam.volume.SelectTargetVolume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class VolumeMenuHandlerClosure extends WindowAdapter {

    VolumeMenuHandlerClosure(VolumeMenuHandler volumemenuhandler, SelectTargetVolume selecttargetvolume) {
    	handler = volumemenuhandler;
    	selectTargetVolume = selecttargetvolume;
    }
    public void windowClosing(WindowEvent e) {
    	// A null selection skips the lookup; otherwise handler.m_Parent is cast to MainFrame, so
    	// it must be one.
    	if(selectTargetVolume.getSelectedTarget() != null)
            ((MainFrame)handler.m_Parent).getConfigurationView().findVolume(selectTargetVolume.getSelectedTarget());
    	}

	private final SelectTargetVolume selectTargetVolume;
    private final VolumeMenuHandler handler;
    }
