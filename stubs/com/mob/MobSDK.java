/*
 * Stand-in for MobSDK (com.mob.MobSDK), the base of ShareSDK, which no registry serves. The
 * ShareSDK stand-in needs no set-up and sends nothing anywhere, so the user's answer to the privacy
 * policy changes nothing.
 */
package com.mob;

public class MobSDK {

    /**
     * @param callback the real SDK's completion callback; the app passes null, nothing is reported
     */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
