package zaltevo.v0912api03.sam;

interface Debug
{
   // compile-time debug switch
   static final boolean DEBUG = true;
}
