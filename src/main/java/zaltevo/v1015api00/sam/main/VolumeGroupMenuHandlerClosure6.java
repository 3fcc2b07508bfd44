package zaltevo.v1015api00.sam.main;

import zaltevo.v1015api00.sam.configuration.ParityScanJDialog;
import zaltevo.v1015api00.sam.util.SelectionEvent;
import zaltevo.v1015api00.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class VolumeGroupMenuHandlerClosure6 extends WindowAdapter
{
    private final VolumeGroupMenuHandler handler;

    public void windowClosed(WindowEvent event)
    {
        int response = ((MessageBox)event.getSource()).getResponse();
        if(response == 14)
            (new ParityScanJDialog(handler.m_Parent, handler.m_StorageArrayFacade, ((SelectionEvent)handler.getSavedSelectionEvent()).getVolumeGroup(), handler.m_HelpBroker)).setVisible(true);
    }

    VolumeGroupMenuHandlerClosure6(VolumeGroupMenuHandler handler)
    {
        this.handler = handler;
    }
}
