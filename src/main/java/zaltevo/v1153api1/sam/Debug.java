package zaltevo.v1153api1.sam;

interface Debug
{
   // compile-time debug switch
   static final boolean DEBUG = true;
}
