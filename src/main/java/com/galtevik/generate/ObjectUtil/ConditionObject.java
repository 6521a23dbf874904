/*
 * A mutable holder for one boolean flag, which reads false until it is set.
 */
package com.galtevik.generate.ObjectUtil;

public class ConditionObject {

    private boolean condition;

    public boolean isCondition() {
        return condition;
    }

    public void setCondition(boolean condition) {
        this.condition = condition;
    }
}
