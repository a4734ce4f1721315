package com.dordevan.yijian.bean;

/**
 * EventBus event for a click; clickFromAdd marks a click that came from an ad.
 */
public class EB_ClickEvent {
    public boolean clickEvent;
    public boolean clickFromAdd;

    /**
     * clickFromAdd stays false unless it is set after construction.
     */
    public EB_ClickEvent(boolean clickEvent) {
        this.clickEvent = clickEvent;
    }
}
