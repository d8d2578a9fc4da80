// Stand-in for com.vungle.warren.error.VungleException (Vungle SDK, not served): the error handed
// to the Vungle callbacks.
package com.vungle.warren.error;

/**
 * Keeps no code; Vungle's exception has getExceptionCode().
 */
public class VungleException extends Exception {
    /** code: the real SDK's error code (1 = NO_SERVE, no ad available). */
    public VungleException(int code) {
        super(code == 1 ? "No ad available" : "Vungle error " + code);
    }
}
