/*
 * Immutable product tap posted on EventBus: the product id, plus the page url and title for the
 * page that opens.
 */
package com.seldalix.linhuaqianjiujinew.event;

public class SubmitEvent {
    public final int id;
    public final String url;
    public final String title;

    public SubmitEvent(int id, String url, String title) {
        this.id = id;
        this.url = url;
        this.title = title;
    }
}
