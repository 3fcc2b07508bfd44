/*
 * Declares an empty package-private class with no fields or methods.
 */
package zaltevo.v1153api1.sam.configuration.drive;

class DriveTableClosure{
}
