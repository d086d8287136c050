/*
 * Integer constants for a debug dialog state: 1 is on, 0 is off.
 */
package com.obrevex.commonlib.utils.debug;

public class DebugDialogState {
    public static final int STATE_ON =1 ;
    public static final int STATE_OFF=0 ;
}
