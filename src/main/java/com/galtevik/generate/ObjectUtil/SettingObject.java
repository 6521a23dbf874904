/*
 * Carries two selector flags, isVibration and isRinging, plus the values to store.
 * Management.getSetting checks isVibration before isRinging, while saveSettings checks isRinging
 * first, so an object with both flags true reads vibration but writes ringing.
 */
package com.galtevik.generate.ObjectUtil;

public class SettingObject {

    private boolean isVibration;
    private boolean isRinging;
    private boolean ringCondition;
    private boolean vibrationCondition;

    /**
     * Leaves both conditions false, which is enough for getSetting because it reads only the
     * flags.
     */
    public SettingObject(boolean isVibration, boolean isRinging) {
        this.isVibration = isVibration;
        this.isRinging = isRinging;
    }

    /**
     * Argument order differs from the flags: ringCondition comes before vibrationCondition.
     */
    public SettingObject(boolean isVibration, boolean isRinging, boolean ringCondition, boolean vibrationCondition) {
        this.isVibration = isVibration;
        this.isRinging = isRinging;
        this.ringCondition = ringCondition;
        this.vibrationCondition = vibrationCondition;
    }

    public boolean isVibration() {
        return isVibration;
    }

    public void setVibration(boolean vibration) {
        isVibration = vibration;
    }

    public boolean isRinging() {
        return isRinging;
    }

    public void setRinging(boolean ringing) {
        isRinging = ringing;
    }

    public boolean isRingCondition() {
        return ringCondition;
    }

    public void setRingCondition(boolean ringCondition) {
        this.ringCondition = ringCondition;
    }

    public boolean isVibrationCondition() {
        return vibrationCondition;
    }

    public void setVibrationCondition(boolean vibrationCondition) {
        this.vibrationCondition = vibrationCondition;
    }
}
