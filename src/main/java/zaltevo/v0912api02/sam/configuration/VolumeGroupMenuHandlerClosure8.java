package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * <p>The purpose of this class is to show ParityScanJDialog once the
 *  confirming message box has been closed with response 14.</p>
 */
class VolumeGroupMenuHandlerClosure8 extends WindowAdapter
{
    //Data Members///////////////////////////////////////////////////////////
    private final VolumeGroupMenuHandler handler;

    //Constructors///////////////////////////////////////////////////////////
    VolumeGroupMenuHandlerClosure8 (VolumeGroupMenuHandler handler)
    {
        this.handler = handler;
    }

    //Operations/////////////////////////////////////////////////////////////

    /**
     * Invoked when a window has been closed as the result of calling dispose on the window
     */
    public void windowClosed (WindowEvent windowEvent)
    {
        MessageBox messageBox = (MessageBox)windowEvent.getSource ();
        int messageBoxResponse = messageBox.getResponse ();

        if (messageBoxResponse == 14)
        {
            ParityScanJDialog paritySlide = new ParityScanJDialog(this.handler.m_Parent,
                                                                           this.handler.m_StorageArrayFacade,
                                                                           ((SelectionEvent)this.handler.getSavedSelectionEvent()).getVolumeGroup(),
                                                                           this.handler.m_HelpBroker);
            paritySlide.setVisible (true);
        }
    }
}
