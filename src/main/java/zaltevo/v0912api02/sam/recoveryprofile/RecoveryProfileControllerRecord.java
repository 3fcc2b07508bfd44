package zaltevo.v0912api02.sam.recoveryprofile;

import zaltevo.v0912api02.sam.jal.ControllerInfo;

/**
 * RecoveryProfileControllerRecord.java: base recovery profile record class for
 * storage array controllers.
 */

class RecoveryProfileControllerRecord extends RecoveryProfileRecordBase {
    private static final String    CTL_INDICATOR = "CtlFirmware"; //$NON-NLS-1$

    private String                 m_SerialNumber;
    private String                 m_Firmware;

    /**
     * Constructor. Construct the record for a storage array controller.
     */
    RecoveryProfileControllerRecord( ControllerInfo controllerInfo ) {
        m_SerialNumber = controllerInfo.getSerialNumber();
        m_Firmware = controllerInfo.getAppVersion();

        m_StringGood = CTL_INDICATOR + ","                                       //$NON-NLS-1$
                + m_SerialNumber + ","                                           //$NON-NLS-1$
                + m_Firmware
                + RecoveryProfileRecordBase.EOL;

        m_StringBad = CTL_INDICATOR + ","                                        //$NON-NLS-1$
                + m_SerialNumber + ","                                           //$NON-NLS-1$
                + "Missing"
                + RecoveryProfileRecordBase.EOL;
    }

    /**
     * Compare two RecoveryProfileControllerRecord records.
     * 
     * @param   theRec    A RecoveryProfileControllerRecord to compare against.
     * @return            True if the controller records are equal, false otherwise.
     */
    public boolean equals(Object theRec) {
        if(super.equals(theRec))
            return buildCSVString().equals(((RecoveryProfileControllerRecord)theRec).buildCSVString());
        else
            return false;
    }

}
