/*
 * Clears the staged firmware on each coupler passed in, one coupler per sequencer argument, and
 * asks that same coupler for the operation and description text when its call fails.
 */
package zaltevo.fwutility;

import zaltevo.v1153api1.shared.GuiTaskSequencer;

public class ClearStagedFirmwareTaskSequencer extends GuiTaskSequencer
{
    public ClearStagedFirmwareTaskSequencer( CFWDeviceCouplerInterfaceV2[] couplers )
    {
        super( couplers );
    }// end ctor

    public Object performOp( Object argument )
        throws Exception
    {
        try
        {
            ( (CFWDeviceCouplerInterfaceV2)argument ).invalidateStagedFirmware();
        }
        catch( Exception exception )
        {
            // The exception is rethrown unchanged, so the failure reaches the sequencer's caller
            // of performOp.
            throw( exception );
        }// end try/catch

        // No result is produced; null is returned after a successful clear.
        return( null );
    }// end performOp

    public String getOperationStringForError( Exception e, Object argument )
    {
        return ( (CFWDeviceCouplerInterfaceV2)argument ).getExceptionOperationText( e );
    }// end getOperationStringForError

    public String getDescriptionForError( Exception e, Object argument )
    {
        return ( (CFWDeviceCouplerInterfaceV2)argument ).getExceptionDescriptionText( e );
    }// end getDescriptionForError
}// end class ClearStagedFirmwareTaskSequencer
