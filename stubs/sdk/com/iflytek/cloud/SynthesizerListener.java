/*
 * Stand-in for the iFlytek speech cloud SDK (not served by any registry here): only the members
 * the app calls. See README, "Stand-ins".
 */
package com.iflytek.cloud;

/** Progress of speaking; the app passes none. */
public interface SynthesizerListener {
}
