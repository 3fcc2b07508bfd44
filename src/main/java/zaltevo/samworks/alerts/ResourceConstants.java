/*
 * Holds the lookup keys for the alerts settings text as string constants, grouped by prefix into
 * mail server, e-mail and SNMP keys. Each value is spelled exactly like its constant name, and the
 * value, not the name, must match the bundle entry.
 */
package zaltevo.samworks.alerts;

/**
 * Keys into the zaltevo/samworks/alerts/Alerts resource bundle.
 */
interface ResourceConstants
{
	/**
	 * Interface fields are implicitly public, static and final, so the explicit modifiers here add
	 * nothing; the constants stay visible only within this package because the interface itself is
	 * package-private.
	 */
	static final String MAILSERVER_NOTE									= 	"MAILSERVER_NOTE";
	static final String MAILSERVER_SMTP_TEXT							= 	"MAILSERVER_SMTP_TEXT";
    static final String MAILSERVER_SMTP_TEXT_MNEMONIC                  	=   "MAILSERVER_SMTP_TEXT_MNEMONIC";
    static final String MAILSERVER_SMTP_TEXT_EMBEDDED_MNEMONIC        	=   "MAILSERVER_SMTP_TEXT_EMBEDDED_MNEMONIC";
	static final String MAILSERVER_SENDER_ADDRESS						= 	"MAILSERVER_SENDER_ADDRESS";
    /**
     * The embedded and plain mnemonic keys appear here in the reverse order of the SMTP pair
     * above; declaration order has no effect on lookups.
     */
    static final String MAILSERVER_SENDER_ADDRESS_EMBEDDED_MNEMONIC    	=   "MAILSERVER_SENDER_ADDRESS_EMBEDDED_MNEMONIC";
    static final String MAILSERVER_SENDER_ADDRESS_MNEMONIC             	=   "MAILSERVER_SENDER_ADDRESS_MNEMONIC";
	static final String MAILSERVER_INCLUDE_CONTACT_INFORMATION			= 	"MAILSERVER_INCLUDE_CONTACT_INFORMATION";
    static final String MAILSERVER_INCLUDE_CONTACT_INFORMATION_MNEMONIC	=   "MAILSERVER_INCLUDE_CONTACT_INFORMATION_MNEMONIC";
    static final String MAILSERVER_CONFIRM_SAVED                       	=   "MAILSERVER_CONFIRM_SAVED";
    static final String MAILSERVER_CONFIRM_NOT_SAVED                   	=   "MAILSERVER_CONFIRM_NOT_SAVED";
    /**
     * The e-mail group follows the mail server pattern of note, label, mnemonic and a
     * saved/not-saved confirmation pair, with one address field.
     */
    static final String EMAIL_NOTE                                     	=   "EMAIL_NOTE";
	static final String EMAIL_ADDRESS_TEXT								= 	"EMAIL_ADDRESS_TEXT";
    static final String EMAIL_ADDRESS_TEXT_MNEMONIC                    	=   "EMAIL_ADDRESS_TEXT_MNEMONIC";
    static final String EMAIL_CONFIRM_SAVED                            	=   "EMAIL_CONFIRM_SAVED";
    static final String EMAIL_CONFIRM_NOT_SAVED                        	=   "EMAIL_CONFIRM_NOT_SAVED";
    static final String SNMP_NOTE                                      	=   "SNMP_NOTE";
	static final String SNMP_DESTINATION_LABEL							= 	"SNMP_DESTINATION_LABEL";
    static final String SNMP_DESTINATION_LABEL_MNEMONIC                	= 	"SNMP_DESTINATION_LABEL_MNEMONIC";
    static final String SNMP_CONFIRM_SAVED                             	=   "SNMP_CONFIRM_SAVED";
    static final String SNMP_CONFIRM_NOT_SAVED                         	=   "SNMP_CONFIRM_NOT_SAVED";
    /**
     * This key carries no MAILSERVER, EMAIL or SNMP prefix.
     */
    static final String ALERT_CHANGE_COMPLETE                          	=   "ALERT_CHANGE_COMPLETE";    
}
