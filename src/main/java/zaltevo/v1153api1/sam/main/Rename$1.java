package zaltevo.v1153api1.sam.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**This class is called when Message Box is closed due to
* invalid name entry by the user.
*/
class Rename$1 extends WindowAdapter {
        private final Rename rename;

        Rename$1(Rename rename) {
            super();
            this.rename = rename;
        }

        public void windowClosed(WindowEvent _ev)
        {
            rename.m_TextField.requestFocus();
            rename.m_TextField.selectAll();
        }


    }
