package zaltevo.v1140api12.sam.jal;

public class ReturnCodeValidation
{
    String m_DefaultString;
    /** 
     * Main method for running the return code validation.
     */
    
    public static void main( String[] args ){
        ReturnCodeValidation program = new ReturnCodeValidation(); 
                
        program.validateReturnCodes();
    }
    
    public void validateReturnCodes(){

        //Get a default string to compare the other return codes against
        m_DefaultString = JALUtil.getValidationErrorString( new JALReturnCode( 948 ) );
        
        validateRange( 0, 108 ); 
        
        validateRange( 113, 928 ); 
               
        validateRange( 1000, 1033 );   
               
   }
   
   private void validateRange( int starting, int ending ){
        String str = "";
        
        for( int i = starting; i <= ending; i++ ){
            
            try{
                //throw the invalid number in there
                str = JALUtil.getValidationErrorString( new JALReturnCode( i ) );
            }
            catch( Exception e ){
                System.out.println( "Exception getting string for error code " + i + ". Exception was " + e );
                //skip to the next code
                continue; 
            }
             
            if( m_DefaultString.equals( str ) || str.length() < 1 )
            {
                System.out.println( "\nNo string for JALReturnCode " + i + "\n" );
            }
        }
   }   
}
