/*
 * Two lowercase constants, ip and dns, for subject alternate entries.
 */
package zaltevo.v1153api1.sam.security;

public enum SubjectAlternateType
{
    ip,dns
}
