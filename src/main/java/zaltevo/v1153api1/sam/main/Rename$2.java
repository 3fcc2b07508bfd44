/*
 * Reacts to the confirmation MessageBox closing by reading its response. On ID_YES it shows a
 * BusyWindow built with the Rename, stores it in that Rename, and starts a Rename$3 task that
 * applies the new array label. Any other answer closes the rename window.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/* Starts the rename of the storage array once the user has confirmed it.*/
class Rename$2 extends WindowAdapter {
        final Rename rename;

        Rename$2(Rename rename) {
            super();
            this.rename = rename;
        }

        public void windowClosed( WindowEvent  event )
        {
            // The event source is cast without a check, so this listener must only be added to
            // MessageBox windows.
            MessageBox source = (MessageBox)event.getSource();
            int response = source.getResponse();
            if( response == MessageBox.ID_YES )
            {
                rename.m_BusyWindow = new BusyWindow( rename );
                rename.m_BusyWindow.setVisible( true );
                // The Rename itself is passed as the completion callback.
                new Rename$3( this, rename ).start();
            }
            else
                rename.closeWindow();
        }

    }
