package com.dordevan.yijian.bean;

/**
 * EventBus event: the app came back from the background and the splash has finished.
 */
public class EB_BackToFront {
    /**
     * Set at construction; handlers read this public field directly.
     */
    public boolean isBackToFront;

    public EB_BackToFront(boolean isBackToFront) {
        this.isBackToFront = isBackToFront;
    }
}
