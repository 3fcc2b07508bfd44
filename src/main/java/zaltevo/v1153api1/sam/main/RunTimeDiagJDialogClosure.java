/*
 * Declares an empty package-private class with no members.
 */
package zaltevo.v1153api1.sam.main;

class RunTimeDiagJDialogClosure {}
