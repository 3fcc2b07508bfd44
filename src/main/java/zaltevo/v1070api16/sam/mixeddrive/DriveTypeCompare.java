package zaltevo.v1070api16.sam.mixeddrive;

import zaltevo.v1070api16.symbol.AutoConfigCandidate;
import zaltevo.v1070api16.symbol.AutoConfigTemplate;

import java.util.Comparator;

class DriveTypeCompare implements Comparator
{
    @Override
    public int compare( Object t1, Object t2 )
    {
        //Get drive type and media type data from template 1
        AutoConfigTemplate template1 = ( (AutoConfigCandidate)t1 ).getAutoConfigTemplate();
        int value1A = template1.getPhyDriveType().getValue();
        int value1B = template1.getDriveMediaType().getValue();
    
        //Get drive type and media type data from template 2
        AutoConfigTemplate template2 = ( (AutoConfigCandidate)t2 ).getAutoConfigTemplate();
        int value2A = template2.getPhyDriveType().getValue();
        int value2B = template2.getDriveMediaType().getValue();
        
        //  If drive types are not equal...
        if( value1A != value2A )
        {
            switch( value1A )
            {
                case 2:
                    //Drive type 2 always sorts before the others
                    return( -1 );
                    
                case 3:
                    //Drive type 3 sorts after types 2 and 5, before the rest
                    if( ( value2A != 2 ) && ( value2A != 5 ) )
                    {
                        return( -1 );
                    }
                    else
                    {
                        return( 1 );
                    }
                    
                case 4:
                    //Drive type 4 sorts before type 0 only
                    if( value2A == 0 )
                    {
                        return( -1 );
                    }
                    else
                    {
                        return( 1 );
                    }
                    
                case 5:
                    //Drive type 5 sorts after type 2, before the rest
                    if( value2A == 2 )
                    {
                        return( 1 );
                    }
                    else
                    {
                        return( -1 );
                    }
                    
                default:
                    //Any other drive type sorts after
                    return( 1 );
            }
        }

        // If drive types are equal, but media types are not...
        else if( value1B != value2B )
        {
            //Candidate 1 sorts first if its media type is 2.  Otherwise second.
            if( value1B == 2 )
            {
                return( -1 );
            }
            else
            {
                return( 1 );
            }
        }

        // Drive Type and Media Type are the same for each template, so return 0.
        return( 0 );
    }
}
